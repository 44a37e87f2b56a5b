package com.ibm.etools.portal.serverattach.v5.internal.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.net.ResourceElement;
import com.ibm.iwt.crawler.common.ConnectionManager;
import com.ibm.iwt.crawler.common.ConnectionFactory;
import com.ibm.iwt.crawler.common.URLFilter;
import com.ibm.iwt.crawler.ftp.FTPConnectionParams;
import com.ibm.iwt.crawler.ftp.FTPOutputStreamGenerator;
import com.ibm.iwt.crawler.ftp.FTPURL;
import com.ibm.iwt.crawler.ftp.ImportFtpService;
import com.ibm.iwt.crawler.wizards.ftp.FTPCrawlerSession;
import com.ibm.iwt.ftp.FTPRequest;
import com.ibm.iwt.ftp.FTPResponse;
import com.ibm.iwt.ftp.IDirectoryItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.eclipse.core.runtime.NullProgressMonitor;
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

/** The FTP import's site crawl (crawler, connections and FTP session) against a fake FTP server. */
public class FtpCrawlTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private FakeFtpServer server;

	@Before
	public void startServer() {
		server = new FakeFtpServer();
		server.setServerControlPort(0);
		UnixFakeFileSystem files = new UnixFakeFileSystem();
		files.add(new DirectoryEntry("/pub/docs/sub/deeper"));
		files.add(new DirectoryEntry("/pub/docs/skip"));
		files.add(new FileEntry("/pub/docs/a.txt", "alpha"));
		files.add(new FileEntry("/pub/docs/.hidden", "hidden"));
		files.add(new FileEntry("/pub/docs/sub/b.txt", "beta"));
		files.add(new FileEntry("/pub/docs/sub/deeper/c.txt", "gamma"));
		files.add(new FileEntry("/pub/docs/skip/d.txt", "delta"));
		files.add(new FileEntry("/pub/other.txt", "other"));
		server.setFileSystem(files);
		server.addUserAccount(new UserAccount("web", "secret", "/"));
		server.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private URL seed() throws Exception {
		return new URL("ftp://localhost:" + server.getServerControlPort() + "/pub/docs");
	}

	private FTPCrawlerSession session(int depth) throws Exception {
		FTPCrawlerSession session = new FTPCrawlerSession(null);
		FTPConnectionParams params = new FTPConnectionParams();
		params.setHostUrl(new FTPURL(seed(), true));
		params.setUserName("web");
		params.setPassword("secret");
		params.setPasvMode(true);
		session.setFtpConnectionParams(params);
		session.setSeedUrl(seed().toExternalForm());
		session.setConnectionTimeout(10000);
		session.setDepth(depth);
		return session;
	}

	/** Keeps each fetched file's text by URL path. */
	private class Collector implements FtpBodyListener, FTPOutputStreamGenerator {
		final Map<String, String> bodies = new TreeMap<String, String>();
		ConnectionFactory factory;

		public void bodyReceived(FtpConnection fc, FTPRequest fr, FTPResponse response) {
			try {
				InputStream in = response.getBody();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				int b;
				while ((b = in.read()) != -1)
					out.write(b);
				in.close();
				bodies.put(fr.getURL().getPath(), new String(out.toByteArray(), StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		public ConnectionFactory getConnectionFactory() {
			return factory;
		}

		public void setConnectionFactory(ConnectionFactory f) {
			factory = f;
		}

		public boolean getOutputStream(URL url, FTPResponse response) throws IOException {
			response.setOSTempDest(tmp.newFile());
			return true;
		}

		public void cancelStream(FTPResponse response) {
			response.setAbortFlag(true);
		}
	}

	private Collector crawl(int depth, String excluded) throws Exception {
		FTPCrawlerSession session = session(depth);
		ResourceElement start = new ResourceElement(seed(), -1);
		start.setDirectory(true);
		FtpCrawlerConnectionFactory factory = new FtpCrawlerConnectionFactory(start, session);
		factory.setProgressMonitor(new NullProgressMonitor());
		URLFilter filter = new URLFilter(seed(), session.getDepth(), false);
		if (excluded != null)
			filter.addExcludedFolder(excluded);
		factory.setURLFilter(filter);
		Collector collector = new Collector();
		collector.setConnectionFactory(factory);
		factory.addBodyListener(collector);
		factory.setOfsGenerator(collector);
		FtpCrawler.setErrorString(null);
		ConnectionManager crawler = new ConnectionManager(factory, 1);
		crawler.setProgressMonitor(new NullProgressMonitor());
		crawler.run();
		assertEquals(null, FtpCrawler.getErrorString());
		return collector;
	}

	@Test
	public void crawlsTheWholeTreeBelowTheSeedWithoutHiddenFiles() throws Exception {
		Collector c = crawl(-1, null);
		Map<String, String> expected = new TreeMap<String, String>();
		expected.put("/pub/docs/a.txt", "alpha");
		expected.put("/pub/docs/sub/b.txt", "beta");
		expected.put("/pub/docs/sub/deeper/c.txt", "gamma");
		expected.put("/pub/docs/skip/d.txt", "delta");
		assertEquals(expected, c.bodies);
	}

	@Test
	public void depthAndExcludedFoldersLimitTheCrawl() throws Exception {
		// depth 2 of the import (session depth 1): the seed folder's entries and their entries
		Collector c = crawl(1, "/pub/docs/skip");
		assertEquals(new TreeMap<String, String>() {
			{
				put("/pub/docs/a.txt", "alpha");
				put("/pub/docs/sub/b.txt", "beta");
			}
		}, c.bodies);
	}

	@Test
	public void theSessionListsAndFetches() throws Exception {
		FTPConnectionParams params = session(-1).getFtpConnectionParams();
		ImportFtpService service = new ImportFtpService("localhost", server.getServerControlPort(), params, false,
				new NullProgressMonitor());
		service.setConnectionTimeout(10000);
		service.setup();
		Vector items = service.list("/pub/docs/sub");
		assertEquals(2, items.size());
		boolean sawDir = false;
		for (Object o : items) {
			IDirectoryItem item = (IDirectoryItem) o;
			if (item.getName().equals("deeper"))
				sawDir = item.isDirectory();
			else
				assertEquals(4, item.getSize());
		}
		assertTrue(sawDir);

		ResourceElement file = new ResourceElement(new URL(seed() + "/a.txt"), 0);
		FTPResponse response = new FTPResponse();
		File temp = tmp.newFile();
		response.setOSTempDest(temp);
		service.getFile(new FTPRequest(file), response);
		assertEquals("alpha", new String(java.nio.file.Files.readAllBytes(temp.toPath()), StandardCharsets.UTF_8));
		response.getBody().close();

		FTPResponse aborted = new FTPResponse();
		aborted.setAbortFlag(true);
		service.getFile(new FTPRequest(file), aborted);
		assertEquals(null, aborted.getBody());
	}

	@Test
	public void aWrongPasswordIsAnImportError() throws Exception {
		FTPConnectionParams params = session(-1).getFtpConnectionParams();
		params.setPassword("wrong");
		ImportFtpService service = new ImportFtpService("localhost", server.getServerControlPort(), params, false,
				new NullProgressMonitor());
		try {
			service.setup();
			assertFalse("login accepted", true);
		} catch (com.ibm.iwt.crawler.common.ImportException expected) {
			assertTrue(expected.getMessage().contains("refused"));
		}
	}
}
