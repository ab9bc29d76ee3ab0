/*
 * Deletes a directory tree with a file visitor.
 */
package me.pridanex.dependon.helpers

import java.io.IOException
import java.nio.file._
import java.nio.file.attribute.BasicFileAttributes

object DirectoryHelpers {
  // Deletes path and everything under it; throws when that fails.
  def removeRecursive(path: Path): Unit = Files.walkFileTree(path, new SimpleFileVisitor[Path] {
    override def visitFile(file: Path, attrs: BasicFileAttributes): FileVisitResult = {
      Files.delete(file)
      FileVisitResult.CONTINUE
    }

    // Each directory is deleted only after its entries were visited and removed, so it is already
    // empty here.
    override def postVisitDirectory(dir: Path, exc: IOException): FileVisitResult = {
      Files.delete(dir)
      FileVisitResult.CONTINUE
    }
  })
}
