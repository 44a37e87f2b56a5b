package com.ibm.etools.stacktool;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.stacktool.client.Client;
import com.ibm.etools.stacktool.server.Server;

public class StackToolTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static String runClient(String... args) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			Client.main(args);
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}

	/**
	 * The user runs the client against a workspace; it finds the port the workbench published in
	 * .metadata/stackTool.properties and sends the command there (here a listener in the test
	 * stands in for the workbench's command server).
	 */
	@Test
	public void clientSendsCommandToPublishedPort() throws Exception {
		ServerSocket workbench = new ServerSocket(0, 0, InetAddress.getByName(null));
		try {
			File ws = tmp.newFolder("ws");
			new File(ws, ".metadata").mkdir();
			Files.write(new File(ws, ".metadata/stackTool.properties").toPath(),
					("portNumber=" + workbench.getLocalPort() + "\n").getBytes("ISO-8859-1"));

			String printed = runClient("generatestack", ws.getPath());

			Socket s = workbench.accept();
			assertEquals("generatestack", new BufferedReader(new InputStreamReader(s.getInputStream())).readLine());
			s.close();
			assertTrue(printed, printed.contains("portNumber = " + workbench.getLocalPort()));
			assertTrue(printed, printed.contains("A stack trace log is generated under your workspace successfully."));
		} finally {
			workbench.close();
		}
	}

	@Test
	public void clientRejectsFoldersThatAreNoWorkspace() throws Exception {
		File dir = tmp.newFolder("plain");
		assertTrue(runClient("generatestack", dir.getPath()).contains("is not a valid workspace"));
		new File(dir, ".metadata").mkdir();
		assertTrue(runClient("generatestack", dir.getPath()).contains("stackTool.properties does not exist."));
		assertTrue(runClient("generatestack").startsWith("Usage: Client generatestack"));
	}

	@Test
	public void serverIgnoresUnknownCommandsAndKeepsServing() throws Exception {
		Server server = Server.getInstance();
		// left running (its loop has no exit), so it must not keep the test JVM alive
		server.setDaemon(true);
		server.start(0);
		for (int i = 0; i < 2; i++) {
			Socket s = new Socket(InetAddress.getByName(null), server.getPortNum());
			PrintWriter out = new PrintWriter(s.getOutputStream(), true);
			out.println("status now");
			s.shutdownOutput();
			// the server reads the command, closes the connection and waits for the next
			assertEquals(-1, s.getInputStream().read());
			s.close();
		}
	}
}
