package com.ibm.etools.websphere.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.websphere.tools.servers.util.ApplicationStatus;
import com.ibm.etools.websphere.tools.servers.util.DefaultSocketProtocol;
import com.ibm.etools.websphere.tools.util.FileUtil;

/**
 * The programs of the WebSphere server tools part that build today: the socket protocol's sample
 * main, the status file the test server's runner shares with the workbench, and the folder copy
 * used when the test server publishes.
 */
public class ToolsProgramsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void socketProtocolMainPrintsItsSamples() {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			DefaultSocketProtocol.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		String text = out.toString();
		assertTrue(text, text.contains("The prepared string is: ldafj&&dalkfj&&&&dsfjl"));
		assertTrue(text, text.contains("The actual string is: ldafjdalkfj&dsfj&l"));
		assertTrue(text, text.contains("Pended message string is: asdf&sdflkg&&jgslfdg"));
	}

	@Test
	public void doubledSeparatorsStayInsideAMessage() {
		String wire = DefaultSocketProtocol.pendMsgStr("start", "a&b") + "&" + DefaultSocketProtocol.prepareSendStr("x&&y");
		Vector parts = DefaultSocketProtocol.parseReceivedString(wire);
		// a run of separators inside a message arrives as one
		assertEquals(Arrays.asList("start", "a&b", "x&y"), parts);
		assertTrue(DefaultSocketProtocol.parseReceivedString("").isEmpty());
	}

	@Test
	public void copyDirCopiesTheTreeAndNamesTheSourceWhenATargetCannotBeWritten() throws IOException {
		File from = tmp.newFolder("from");
		new File(from, "sub").mkdir();
		write(new File(from, "a.txt"), "hello");
		write(new File(from, "sub/b.txt"), "deep");
		File to = new File(tmp.getRoot(), "to");
		FileUtil.copyDir(from.getPath(), to.getPath());
		assertEquals("hello", read(new File(to, "a.txt")));
		assertEquals("deep", read(new File(to, "sub/b.txt")));

		// a plain file where the target folder should be: the copy stops, naming the source
		File blocked = tmp.newFile("blocked");
		try {
			FileUtil.copyDir(from.getPath(), blocked.getPath());
			fail("copied into a plain file");
		} catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("does not exist!"));
		}
		// a missing source copies nothing and makes no target
		File none = new File(tmp.getRoot(), "none-out");
		FileUtil.copyDir(new File(tmp.getRoot(), "missing").getPath(), none.getPath());
		assertFalse(none.exists());
	}

	@Test
	public void applicationStatusFileFollowsStartAndStop() throws Exception {
		String name = new File(tmp.getRoot(), "state/app.status").getPath();
		ApplicationStatus status = new ApplicationStatus(name);
		assertTrue(status.startApp());
		assertTrue(ApplicationStatus.getIsAppRunning(name));
		// as an application does, stop while its touch thread runs (it sleeps between touches)
		while (!status.isAlive()) {
			Thread.sleep(10);
		}
		Thread.sleep(200);
		status.stopApp();
		status.join(30000);
		assertFalse(ApplicationStatus.getIsAppRunning(name));

		// a status file whose folder is a plain file cannot be written
		tmp.newFile("plain");
		ApplicationStatus bad = new ApplicationStatus(new File(tmp.getRoot(), "plain/app.status").getPath());
		assertFalse(bad.startApp());
	}

	private static void write(File f, String s) throws IOException {
		FileWriter w = new FileWriter(f);
		w.write(s);
		w.close();
	}

	private static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}
}
