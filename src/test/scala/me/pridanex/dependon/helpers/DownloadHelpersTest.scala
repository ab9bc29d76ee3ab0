package me.pridanex.dependon.helpers

import java.io.File
import java.nio.file.Files
import net.liftweb.common._
import org.junit.Assert._
import org.junit.Test

class DownloadHelpersTest extends DownloadHelpers {
  @Test def setupTmpFolderMakesNewFolder(): Unit = {
    val folder = setupTmpFolder.openOrThrowException("no folder")
    assertTrue(new File(folder).isDirectory)
    cleanupTmpFolder(folder)
  }

  @Test def cleanupTmpFolderRemovesNestedTreeAndFailsWhenMissing(): Unit = {
    val folder = Files.createTempDirectory("dependon")
    Files.write(Files.createDirectories(folder.resolve("a/b")).resolve("f.txt"), "x".getBytes)
    Files.write(folder.resolve("top.txt"), "y".getBytes)
    assertEquals(Full(true), cleanupTmpFolder(folder.toString))
    assertFalse(Files.exists(folder))
    assertTrue(cleanupTmpFolder(folder.toString).isInstanceOf[Failure])
  }
}
