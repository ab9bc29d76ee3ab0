package me.pridanex.dependon.updaters

import net.liftweb.common._
import org.junit.Assert._
import org.junit.Test
import org.kohsuke.github.GHRepository

class UpdaterTest {
  object MavenUpdater extends Updater {
    var received: Option[List[UpdaterInstruction]] = None
    val updaterIdentifier = "maven"
    protected def runUpdate(repository: GHRepository, instructions: List[UpdaterInstruction]) = {
      received = Some(instructions)
      Full(UpdaterResult(instructions, Nil, Nil))
    }
  }

  val core = UpdaterInstruction("maven", "core", Some("org.example"), "2.0")
  val rails = UpdaterInstruction("rubygems", "rails", None, "7.0")
  val upperCase = UpdaterInstruction("Maven", "util", None, "1.1")

  @Test def updatePassesOnlyMatchingInstructions(): Unit = {
    assertEquals(Full(UpdaterResult(List(core), Nil, Nil)), MavenUpdater.update(null, List(rails, core, upperCase)))
    assertEquals(Some(List(core)), MavenUpdater.received)
  }

  @Test def updateWithNoMatchIsEmptyAndSkipsRunUpdate(): Unit = {
    assertEquals(Empty, MavenUpdater.update(null, List(rails, upperCase)))
    assertEquals(None, MavenUpdater.received)
  }
}
