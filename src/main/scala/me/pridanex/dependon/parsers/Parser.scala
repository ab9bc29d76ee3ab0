package me.pridanex.dependon.parsers

import org.kohsuke.github.GHRepository

import net.liftweb.common._

/**
 * The result of a parser applied to a repo.
 */
case class ParserResult(
  packageManager: String,
  packageName: String,
  packageVersion: String,
  packageOrganization: Option[String] = None,

  // some stuff is interesting, but doesn't fit with the global schema. Put that in here.
  // ex: 'scalaVersion' => '2.10'
  customParameters: Map[String, String] = Map.empty[String, String]
) {
  /**
   * Joins organization and name with a dot, so "org.example" and "core" become "org.example.core";
   * without an organization the bare package name is used.
   */
  val completeName = packageOrganization match {
    case Some(org) => s"${org}.${packageName}"
    case _ => packageName
  }
}

/**
 * To show how a repository depends on other public packages, we scan the repository and see if we
 * can dig up any files which are analogous to a Gemfile or a pom.xml.
 *
 * Parsers turn the contents of those files into a sequence of ParserResults. There should be one
 * Parser for each type of manifest file.
 */
trait Parser {
  /**
   * Returns a Box, so a parser can report a failure instead of a list of results.
   */
  def parse(repository: GHRepository): Box[List[ParserResult]]
}
