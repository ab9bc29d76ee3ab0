/*
 * Tests Updater.update with a subclass whose runUpdate records the instructions it receives. This
 * shows which instructions update passes on and whether runUpdate runs at all.
 */
package me.pridanex.dependon.updaters

import net.liftweb.common._
import org.junit.Assert._
import org.junit.Test
import org.kohsuke.github.GHRepository

class UpdaterTest {
  /**
   * A new instance per test method means this starts as Nil in every test.
   */
  var received: List[UpdaterInstruction] = Nil
  val updater = new Updater {
    val updaterIdentifier = "maven"
    protected def runUpdate(repository: GHRepository, instructions: List[UpdaterInstruction]) = {
      received = instructions
      Full(UpdaterResult(instructions, Nil, Nil))
    }
  }
  val core = UpdaterInstruction("maven", "core", Some("org.example"), "2.0")
  /**
   * "Maven" differs from "maven" only in case and is still expected to be filtered out.
   */
  val others = List(UpdaterInstruction("rubygems", "rails", None, "7.0"), UpdaterInstruction("Maven", "util", None, "1.1"))

  @Test def updatePassesOnlyMatchingInstructions(): Unit = {
    assertEquals(Full(UpdaterResult(List(core), Nil, Nil)), updater.update(null, core :: others))
    assertEquals(List(core), received)
  }

  @Test def updateWithNoMatchIsEmptyAndSkipsRunUpdate(): Unit = {
    // received staying Nil shows that runUpdate was never called.
    assertEquals(Empty, updater.update(null, others))
    assertEquals(Nil, received)
  }
}
