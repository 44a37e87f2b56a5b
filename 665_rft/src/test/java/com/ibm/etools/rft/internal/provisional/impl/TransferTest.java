/*
 * Builds a two-file site in a temporary folder, sends it through the local copy method and through
 * the FTP method, and checks that the files arrive unchanged. The copy test saves its connection
 * data to a .rft file and opens the connection from the data read back from it. The FTP test runs
 * an in-memory FTP server for its own duration, then checks the server's file system directly, the
 * connection's recursive listing, and a file fetched back. A third test checks that passwords
 * round-trip through the xor form.
 */
package com.ibm.etools.rft.internal.provisional.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.rft.api.IConnection;
import com.ibm.etools.rft.api.RemoteFile;
import com.ibm.etools.rft.internal.impl.ftp.password.PasswordUtil;
import com.ibm.etools.rft.internal.provisional.impl.copy.CopyConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.copy.CopyRemoteFileTransfer;
import com.ibm.etools.rft.internal.provisional.impl.ftp.FTPConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.ftp.FTPRemoteFileTransfer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

/**
 * The two transfer methods: a local copy, its connection data saved to a .rft file and read back,
 * and an FTP transfer to a server on localhost.
 */
public class TransferTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Returns a new "site" folder holding index.html and css/site.css. Each test uses both files,
	 * and the nested file makes sendDirectory create a subfolder.
	 */
	private File site() throws Exception {
		File site = tmp.newFolder("site");
		write(new File(site, "index.html"), "<p>home</p>");
		new File(site, "css").mkdir();
		write(new File(site, "css/site.css"), "p { color: red }");
		return site;
	}

	private static void write(File f, String text) throws Exception {
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Turns a listing into sorted strings so it can be compared to an expected set in any order.
	 * Backslashes become slashes, so the result is the same on Windows, and folders get a trailing
	 * slash: a folder whose path is "/css" gives "/css/".
	 */
	private static Set<String> paths(RemoteFile[] files) {
		Set<String> paths = new TreeSet<String>();
		for (RemoteFile f : files) {
			paths.add(f.getPath().replace('\\', '/') + (f.isDirectory() ? "/" : ""));
		}
		return paths;
	}

	@Test
	public void copiesASiteWithConnectionDataReadFromItsFile() throws Exception {
		File site = site();
		File target = tmp.newFolder("published");
		CopyConnectionData data = new CopyConnectionData();
		data.setTargetDir(target.getAbsolutePath());
		// The file goes in the temporary root, outside the published folder, so it is not copied
		// with the site.
		File rft = new File(tmp.getRoot(), "local.rft");
		data.save(rft);

		CopyRemoteFileTransfer method = new CopyRemoteFileTransfer();
		// The loaded data must carry the same target folder that was saved, or the files below
		// would go elsewhere.
		CopyConnectionData loaded = (CopyConnectionData) method.loadConnectionData(rft);
		assertEquals(target.getAbsolutePath(), loaded.getTargetDir());
		IConnection connection = method.openConnection(loaded);
		connection.sendDirectory(site.getAbsolutePath(), "", true, true, null);

		assertEquals("<p>home</p>", read(new File(target, "index.html")));
		assertEquals("p { color: red }", read(new File(target, "css/site.css")));
		assertTrue(connection.exists("css/site.css"));
		connection.close();
	}

	@Test
	public void sendsASiteToAnFtpServerAndListsIt() throws Exception {
		FakeFtpServer server = new FakeFtpServer();
		server.setServerControlPort(0);
		UnixFakeFileSystem files = new UnixFakeFileSystem();
		files.add(new DirectoryEntry("/home/web"));
		server.setFileSystem(files);
		server.addUserAccount(new UserAccount("web", "secret", "/home/web"));
		server.start();
		try {
			File site = site();
			FTPConnectionData data = new FTPConnectionData();
			data.setUrl("localhost:" + server.getServerControlPort());
			data.setUserLogin("web");
			data.setUserPasswd("secret");
			data.setTargetDir("/home/web");
			IConnection connection = new FTPRemoteFileTransfer().openConnection(data);
			assertNotNull(connection);
			connection.sendDirectory(site.getAbsolutePath(), "", true, true, null);

			// Reads the uploaded file from the fake file system itself, so the check does not
			// depend on the connection's own reads.
			FileEntry css = (FileEntry) files.getEntry("/home/web/css/site.css");
			assertNotNull(css);
			byte[] sent = new byte[(int) css.getSize()];
			css.createInputStream().read(sent);
			assertArrayEquals("p { color: red }".getBytes(StandardCharsets.UTF_8), sent);
			// The listing is relative to the target folder, so the expected paths leave out
			// "/home/web".
			assertEquals(new TreeSet<String>(Arrays.asList("/css/", "/css/site.css", "/index.html")),
					paths(connection.listDirectory("", true)));

			File back = new File(tmp.getRoot(), "back.html");
			connection.receiveFiles(new String[] { "index.html" }, new String[] { back.getAbsolutePath() }, false);
			assertEquals("<p>home</p>", read(back));
			connection.close();
			assertFalse(connection.isOpen());
		}
		finally {
			// Stopping in finally frees the server's port even when an assertion above fails.
			server.stop();
		}
	}

	@Test
	public void passwordsAreKeptInXorForm() {
		// Checks the encoded form's prefix, that decoding restores the password, and that a string
		// without the prefix is returned unchanged.
		String kept = PasswordUtil.passwordEncode("secret");
		assertTrue(kept.startsWith("{xor}"));
		assertEquals("secret", PasswordUtil.passwordDecode(kept));
		assertEquals("plain", PasswordUtil.passwordDecode("plain"));
	}
}
