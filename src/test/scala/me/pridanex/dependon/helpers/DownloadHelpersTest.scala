/*
 * Tests DownloadHelpers' temporary folders, recursive cleanup and downloads against a local HTTP
 * server that serves a temporary tree holding dir/sub/deep.txt and dependencies.txt. The
 * repository lives in the companion object, so every test shares one server and tree.
 */
package me.pridanex.dependon.helpers

import java.io.File
import java.nio.file.{Files, Paths}
import net.liftweb.common._
import org.junit.Assert._
import org.junit.Test
import org.kohsuke.github.GitHubBuilder
import scala.io.Source

object DownloadHelpersTest {
  // The GitHub stand-in serving a folder made here.
  lazy val repository = {
    val root = Files.createTempDirectory("dependon")
    Files.write(Files.createDirectories(root.resolve("dir/sub")).resolve("deep.txt"), "deep".getBytes)
    Files.write(root.resolve("dependencies.txt"), "org.example:core:1.2\n:plain:0.3\n".getBytes)
    // Port 0 lets the system pick a free port, which is read back from the bound address.
    val port = stubs.GitHubStub.start(root.toFile, 0).getAddress.getPort
    new GitHubBuilder().withEndpoint("http://127.0.0.1:" + port).build().getRepository("owner/repo")
  }
}

class DownloadHelpersTest extends DownloadHelpers {
  import DownloadHelpersTest.repository
  /**
   * JUnit builds a new instance per test method, so each test gets its own fresh folder.
   */
  val folder = setupTmpFolder.openOrThrowException("no folder")

  @Test def setupTmpFolderMakesNewFolder(): Unit = assertTrue(new File(folder).isDirectory)

  @Test def cleanupTmpFolderRemovesNestedTreeAndFailsWhenMissing(): Unit = {
    Files.write(Files.createDirectories(Paths.get(folder, "a/b")).resolve("f.txt"), "x".getBytes)
    assertEquals(Full(true), cleanupTmpFolder(folder))
    assertFalse(new File(folder).exists)
    // Cleaning a folder that is already gone must give a Failure, not Full(false).
    assertTrue(cleanupTmpFolder(folder).isInstanceOf[Failure])
  }

  @Test def downloadFileKeepsLastSegmentAndFailsWhenMissing(): Unit = {
    // Only the path's last segment is kept, so the file lands directly in folder as deep.txt.
    assertEquals(Full(true), downloadFile(repository, folder, "dir/sub/deep.txt"))
    assertEquals("deep", Source.fromFile(folder + "/deep.txt").mkString)
    assertTrue(downloadFile(repository, folder, "dir/missing.txt").isInstanceOf[Failure])
  }

  @Test def downloadDirectoryCopiesNestedFolders(): Unit = {
    assertEquals(Full(true), downloadDirectory(repository, folder, "dir"))
    assertEquals("deep", Source.fromFile(folder + "/dir/sub/deep.txt").mkString)
    // Downloading into a target folder that does not exist must fail.
    assertTrue(downloadDirectory(repository, folder + "/missing", "dir").isInstanceOf[Failure])
  }
}
