/*
 * Copies files and whole directory trees from a GitHub repository into a randomly named folder
 * under /tmp, and later deletes that folder. Each step returns a Lift Box, and tryo turns thrown
 * exceptions into a Failure. Callers create the temporary folder first, download into it, then
 * clean it up.
 */
package me.pridanex.dependon.helpers

import java.io.{File, PrintWriter}
import org.kohsuke.github._
import scala.collection.JavaConversions._
import scala.util.Random

trait DownloadHelpers {
  import net.liftweb.common._
  import net.liftweb.util.Helpers._

  protected def setupTmpFolder: Box[String] = {
    val folder = "/tmp/dependon" + Random.nextLong()
    val dir = new File(folder)

    for {
      // If mkdir returns false, for example because the folder already exists, the guard turns the
      // result into Empty.
      directoryCreateSuccess <- tryo(dir.mkdir()) if directoryCreateSuccess
    } yield folder
  }

  protected def downloadFile(repository: GHRepository, destinationFolder: String, filePath: String): Box[Boolean] = {
    // Only the last path segment is kept, so "a/b/c.txt" is written as destinationFolder/c.txt.
    val fileName = filePath.split("/").last

    for {
      targetFile <- tryo(repository.getFileContent(filePath))
      targetFileContent <- tryo(targetFile.getContent)
      targetFileWriter <- tryo(new PrintWriter(destinationFolder + "/" + fileName))
    } yield {
      targetFileWriter.print(targetFileContent)
      targetFileWriter.close()
      true
    }
  }

  protected def downloadDirectory(repository: GHRepository, destinationFolder: String, directory: String): Box[Boolean] = {

    val directoryName = directory.split("/").last
    val newDir = new File(destinationFolder + "/" + directoryName)
    // The mkdir result is ignored, so an existing folder is reused.
    newDir.mkdir()

    for {
      // The Java list becomes a strict Scala Buffer, so every child is downloaded before the first
      // empty Box is looked for.
      directoryItems <- tryo(repository.getDirectoryContent(directory))
      // A failed child fails the directory.
      _ <- directoryItems.map{ directoryItem =>
        if (directoryItem.isFile) {
          downloadFile(repository, destinationFolder + "/" + directoryName, directoryItem.getPath)
        } else {
          downloadDirectory(repository, destinationFolder + "/" + directoryName, directoryItem.getPath)
        }
      }.find(_.isEmpty).getOrElse(Full(true))
    } yield true
  }

  /**
   * Any exception from the recursive delete becomes a Failure rather than propagating.
   */
  protected def cleanupTmpFolder(folder: String): Box[Boolean] = tryo {
    DirectoryHelpers.removeRecursive(new File(folder).toPath)
    true
  }
}
