/*
 * Tests the FTP transfer method against an in-memory FTP server. A fresh server is started before
 * each test and stopped after it. The account's home folder, /home/web, already holds old.txt, so
 * a download can be tested without a prior upload. One test sends a file, checks exists, and
 * downloads a file. The other checks that a wrong password makes opening the connection fail.
 */
package com.ibm.etools.rft.impl.ftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

import com.ibm.etools.rft.api.IConnection;

/**
 * The first version's FTP transfer method against an FTP server on localhost (port 21, which its
 * connection always uses).
 */
public class FtpTransferTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private FakeFtpServer server;
	private UnixFakeFileSystem files;

	@Before
	public void startServer() {
		server = new FakeFtpServer();
		// A fixed port, unlike a free port picked by the server: startServer fails if port 21 is
		// already taken on the test machine.
		server.setServerControlPort(21);
		files = new UnixFakeFileSystem();
		files.add(new DirectoryEntry("/home/web"));
		files.add(new FileEntry("/home/web/old.txt", "old"));
		server.setFileSystem(files);
		server.addUserAccount(new UserAccount("web", "secret", "/home/web"));
		server.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private FTPConnectionData data(String password) {
		FTPConnectionData data = new FTPConnectionData();
		data.setUrl("localhost");
		data.setUserLogin("web");
		data.setUserPasswd(password);
		data.setTargetDir("/home/web");
		return data;
	}

	@Test
	public void sendsListsAndFetchesFiles() throws Exception {
		File page = tmp.newFile("index.html");
		Files.write(page.toPath(), "<p>home</p>".getBytes(StandardCharsets.UTF_8));
		IConnection connection = new FTPRemoteFileTransfer().openConnection(data("secret"));
		assertNotNull(connection);
		connection.sendFiles(new String[] { page.getAbsolutePath() }, new String[] { "index.html" }, false);
		// Looks the upload up in the server's file system, apart from the connection's own exists
		// check below.
		FileEntry sent = (FileEntry) files.getEntry("/home/web/index.html");
		assertNotNull(sent);
		assertTrue(connection.exists("index.html"));
		assertFalse(connection.exists("missing.html"));

		File back = new File(tmp.getRoot(), "old-back.txt");
		connection.receiveFiles(new String[] { "old.txt" }, new String[] { back.getAbsolutePath() }, false);
		assertEquals("old", new String(Files.readAllBytes(back.toPath()), StandardCharsets.UTF_8));
		connection.close();
	}

	@Test
	public void wrongPasswordIsRefused() {
		try {
			// Opening must throw IOException. If it returns a connection instead, the test fails.
			new FTPRemoteFileTransfer().openConnection(data("wrong"));
			fail("logged in with a wrong password");
		}
		catch (IOException expected) {
			// the connection reports that it could not log in
		}
	}
}
