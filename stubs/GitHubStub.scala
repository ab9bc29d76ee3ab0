// A stand-in for GitHub's REST API, not GitHub's code: serves a local folder as any repository's
// contents, for github-api's getRepository, getFileContent and getDirectoryContent.
package stubs

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.Base64
import scala.collection.JavaConverters._

object GitHubStub {
  def start(root: File, port: Int): HttpServer = {
    val server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0)
    server.createContext("/repos/", { exchange =>
      val parts = exchange.getRequestURI.getPath.split("/", 6) // "", repos, owner, repo, contents, path
      val file = new File(root, parts.lift(5).getOrElse(""))
      // Entries carry only type, name and path, while GitHub's contents API also returns fields
      // such as sha, size and URLs.
      def entry(f: File) = Map("type" -> (if (f.isFile) "file" else "dir"), "name" -> f.getName,
        "path" -> root.toPath.relativize(f.toPath).toString)
      val (status, body) =
        // Any owner and repository name is answered with only name and full_name; GitHub gives 404
        // for a repository that does not exist.
        if (parts.length == 4) (200, Map("name" -> parts(3), "full_name" -> (parts(2) + "/" + parts(3))).asJava)
        else if (parts.lift(4) != Some("contents") || !file.exists) (404, Map("message" -> "Not Found").asJava)
        else if (file.isFile) (200, (entry(file) + ("encoding" -> "base64") +
          ("content" -> Base64.getEncoder.encodeToString(Files.readAllBytes(file.toPath)))).asJava)
        else (200, file.listFiles.toList.map(entry(_).asJava).asJava)
      val bytes = new ObjectMapper().writeValueAsBytes(body)
      exchange.sendResponseHeaders(status, bytes.length)
      exchange.getResponseBody.write(bytes)
      exchange.close()
    })
    server.start()
    server
  }

  def main(args: Array[String]): Unit = start(new File(args(0)), args(1).toInt)
}
