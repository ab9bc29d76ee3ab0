/*
 * Defines the data that dependency updaters take in and return, plus a base trait that routes
 * update instructions by source. Callers use update, which keeps only the instructions whose
 * packageSource equals updaterIdentifier and passes them to the implementation's runUpdate for a
 * GitHub repository.
 */
package me.pridanex.dependon.updaters

import org.kohsuke.github._

import net.liftweb.common._

/**
 * Because packageOrganization has a default and comes before newVersion, callers that leave it out
 * must pass newVersion by name.
 */
case class UpdaterInstruction(packageSource: String, packageName: String, packageOrganization: Option[String] = None, newVersion: String)

case class UpdatedFile(filePath: String, fileContent: String)

case class UpdaterResult(
  successful:   List[UpdaterInstruction],
  unsuccessful: List[UpdaterInstruction],
  updatedFiles: List[UpdatedFile]
)

trait Updater {
  def updaterIdentifier: String

  /**
   * Through update, this receives only a non-empty list of instructions that all match
   * updaterIdentifier.
   */
  protected def runUpdate(repository: GHRepository, updaterInstructions: List[UpdaterInstruction]): Box[UpdaterResult]

  // Only instructions whose packageSource matches this updater are passed on; Empty when none match.
  def update(repository: GHRepository, updaterInstructions: List[UpdaterInstruction]): Box[UpdaterResult] = {
    val relevantUpdaterInstructions = updaterInstructions.filter(_.packageSource == updaterIdentifier)
    if (relevantUpdaterInstructions.nonEmpty) {
      runUpdate(repository, relevantUpdaterInstructions)
    } else {
      Empty
    }
  }
}
