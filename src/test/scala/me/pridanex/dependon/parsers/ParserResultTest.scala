/*
 * Checks completeName: organization and name joined with a dot when an organization is set, the
 * bare name otherwise.
 */
package me.pridanex.dependon.parsers

import org.junit.Assert._
import org.junit.Test

class ParserResultTest {
  @Test def completeNameJoinsOrganizationWhenPresent(): Unit = {
    assertEquals("org.example.core", ParserResult("maven", "core", "1.0", Some("org.example")).completeName)
    assertEquals("core", ParserResult("maven", "core", "1.0").completeName)
  }
}
