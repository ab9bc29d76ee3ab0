/*
 * Reads a GitHub repository's dependencies.txt into ParserResults. It downloads the file into a
 * temporary folder, reads its lines and removes the folder, with Box short-circuiting on the first
 * step that fails. main builds a client from an endpoint and a repository name.
 */
package example

import me.pridanex.dependon.helpers.DownloadHelpers
import me.pridanex.dependon.parsers.{Parser, ParserResult}
import net.liftweb.common._
import net.liftweb.util.Helpers._
import org.kohsuke.github.{GHRepository, GitHubBuilder}
import scala.io.Source

// A caller's Parser for dependencies.txt: a line "organization:name:version" a package.
object Example extends Parser with DownloadHelpers {
  def parse(repository: GHRepository): Box[List[ParserResult]] = for {
    folder <- setupTmpFolder
    _ <- downloadFile(repository, folder, "dependencies.txt")
    lines <- tryo(Source.fromFile(folder + "/dependencies.txt").getLines.toList)
    _ <- cleanupTmpFolder(folder)
  } yield lines.map(_.split(":")).collect { case Array(organization, name, version) =>
    // ":plain:0.3" splits to "", "plain", "0.3", so organization becomes None; lines without
    // exactly three fields are dropped by collect.
    ParserResult("example", name, version, Some(organization).filter(_.nonEmpty))
  }

  def main(args: Array[String]): Unit =
    parse(new GitHubBuilder().withEndpoint(args(0)).build().getRepository(args(1))) match {
      case Full(results) => results.foreach(result => println(result.completeName + " " + result.packageVersion))
      case other => println(other)
    }
}
