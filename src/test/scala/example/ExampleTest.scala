/*
 * Checks that Example.parse, on the served dependencies.txt, yields both lines in order, the
 * second with no organization.
 */
package example

import me.pridanex.dependon.helpers.DownloadHelpersTest.repository
import me.pridanex.dependon.parsers.ParserResult
import net.liftweb.common._
import org.junit.Assert._
import org.junit.Test

class ExampleTest {
  @Test def parseReadsManifestFromRepository(): Unit = assertEquals(
    Full(List(ParserResult("example", "core", "1.2", Some("org.example")), ParserResult("example", "plain", "0.3"))),
    Example.parse(repository))
}
