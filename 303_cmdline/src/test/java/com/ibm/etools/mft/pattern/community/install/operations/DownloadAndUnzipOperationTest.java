package com.ibm.etools.mft.pattern.community.install.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

/** The first step of the command-line pattern install: fetching and extracting the archive. */
public class DownloadAndUnzipOperationTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File archive(String... entries) throws Exception {
		File zip = tmp.newFile("sample.patternzip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String e : entries) {
				out.putNextEntry(new ZipEntry(e));
				out.write(e.getBytes());
				out.closeEntry();
			}
		}
		return zip;
	}

	@Test
	public void extractsALocalArchiveIntoTheRepository() throws Exception {
		File repo = new File(tmp.getRoot(), "patternTemp");
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		new DownloadAndUnzipOperation(archive("features/com.example.Feature_1.0.0.jar", "content.xml").getPath(),
				repo.getPath(), log).run(new NullProgressMonitor());
		assertEquals("features/com.example.Feature_1.0.0.jar",
				new String(Files.readAllBytes(new File(repo, "features/com.example.Feature_1.0.0.jar").toPath())));
		assertTrue(log.toString(), log.toString().contains("INFO:features/com.example.Feature_1.0.0.jar\r\n"));
	}

	@Test
	public void downloadsAnHttpArchiveFirst() throws Exception {
		final byte[] body = Files.readAllBytes(archive("features/com.example.Feature_2.0.0.jar").toPath());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/p/sample.patternzip", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			File repo = new File(tmp.getRoot(), "patternTemp");
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/p/sample.patternzip";
			new DownloadAndUnzipOperation(url, repo.getPath(), new ByteArrayOutputStream()).run(null);
			assertTrue(new File(repo, "features/com.example.Feature_2.0.0.jar").isFile());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void rejectsAnEntryOutsideTheRepository() throws Exception {
		File repo = new File(tmp.getRoot(), "patternTemp");
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		try {
			new DownloadAndUnzipOperation(archive("../escaped.jar").getPath(), repo.getPath(), log).run(null);
			fail("entry outside the repository extracted");
		} catch (InvocationTargetException e) {
			assertTrue(log.toString(), log.toString().startsWith("INFO:"));
			assertTrue(log.toString(), log.toString().contains("ERROR:Entry is outside of the target directory: ../escaped.jar"));
		}
		assertFalse(new File(tmp.getRoot(), "escaped.jar").exists());
	}
}
