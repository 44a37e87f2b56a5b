/*
 * Runs the upload against an HttpServer bound to a free port on 127.0.0.1. Its handler records the
 * request path and the zip entry names, then answers with the text in reply: a number, a semicolon
 * and a message. One test drives the command-line entry point and checks the printed message and
 * that the file is gone. The other calls Upload.upload directly with a refusing reply and checks
 * that the file stays.
 */
package com.ibm.etools.performance.monitor.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The upload command against a measurement server on localhost. */
public class UploadCmdTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private HttpServer server;
	private String reply;
	private final List<String> entries = new ArrayList<String>();
	/**
	 * Written by the server's handler thread and read by the test once the upload call returns.
	 */
	private String path;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, which the tests read back from getAddress().
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					path = ex.getRequestURI().getPath();
					ZipInputStream zin = new ZipInputStream(ex.getRequestBody());
					// Only the entry names are kept, in the order the zip stream delivers them.
					for (ZipEntry e; (e = zin.getNextEntry()) != null;) {
						entries.add(e.getName());
					}
					// reply must be set before the upload starts, since the handler sends its
					// bytes as the answer.
					byte[] body = reply.getBytes("UTF-8");
					ex.sendResponseHeaders(200, body.length);
					OutputStream out = ex.getResponseBody();
					out.write(body);
					out.close();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		server.start();
	}

	@After
	public void stop() {
		// A delay of 0 stops the server at once without waiting for open exchanges.
		server.stop(0);
	}

	private File timer() throws Exception {
		File f = tmp.newFile("timer.xml");
		FileOutputStream out = new FileOutputStream(f);
		// A minimal measurement file; the server sees only its bytes inside the zip.
		out.write("<timer/>".getBytes("UTF-8"));
		out.close();
		return f;
	}

	@Test
	public void uploadsAndRenamesTheMeasurementFile() throws Exception {
		reply = "0;Stored";
		File timer = timer();
		PrintStream old = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped so the command's printed message can be checked, and the finally
		// block restores it even if main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			UploadCmd.main(new String[] { "127.0.0.1", String.valueOf(server.getAddress().getPort()), "tester", timer.getAbsolutePath() });
		} finally {
			System.setOut(old);
		}
		assertEquals("/StudioPerf/UploadZip", path);
		assertEquals("[toc.properties, timer.xml]", entries.toString());
		// With the reply "0;Stored", the printed text starts with the part after the semicolon.
		assertTrue(printed.toString(), printed.toString().startsWith("Stored"));
		assertFalse(timer.exists());
		// The measurement file no longer exists under its name, yet exactly one file is left in
		// the folder.
		assertEquals(1, tmp.getRoot().listFiles().length);
	}

	@Test
	public void refusedUploadKeepsTheFile() throws Exception {
		reply = "4;Quota exceeded";
		File timer = timer();
		// With the reply "4;Quota exceeded", the status reports failure and carries the text after
		// the semicolon as its message.
		Upload.Status status = Upload.upload(timer, "127.0.0.1", server.getAddress().getPort(), "tester", null);
		assertFalse(status.success);
		assertEquals("Quota exceeded", status.message);
		assertTrue(timer.exists());
	}
}
