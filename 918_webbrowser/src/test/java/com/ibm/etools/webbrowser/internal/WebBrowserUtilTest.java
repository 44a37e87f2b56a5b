package com.ibm.etools.webbrowser.internal;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WebBrowserUtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A page opens in the browser program of the preferences, the page in place of %URL%. */
	@Test
	public void launchesTheConfiguredBrowserOnThePage() throws Exception {
		Assume.assumeTrue(new File("/bin/sh").canExecute());
		File seen = new File(folder.getRoot(), "seen.txt");
		File browser = folder.newFile("browser.sh");
		FileOutputStream out = new FileOutputStream(browser);
		out.write(("#!/bin/sh\necho \"$@\" > " + seen.getPath() + "\n").getBytes("UTF-8"));
		out.close();
		browser.setExecutable(true);

		Process p = WebBrowserUtil.launchExternalBrowser(browser.getPath(), "-remote openURL(%URL%)", new URL("http://localhost:9080/shop/index.jsp"));
		assertEquals(0, p.waitFor());
		assertEquals("-remote openURL(http://localhost:9080/shop/index.jsp)", new String(Files.readAllBytes(seen.toPath()), "UTF-8").trim());
	}

	@Test
	public void pageIsAppendedWhenTheParametersDoNotNameIt() {
		assertEquals(Arrays.asList("/usr/bin/firefox", "-new-tab", "file:/tmp/a.html"),
				WebBrowserUtil.createCommand("/usr/bin/firefox", "-new-tab", "file:/tmp/a.html"));
		assertEquals(Arrays.asList("/usr/bin/firefox", "file:/tmp/a.html"),
				WebBrowserUtil.createCommand("/usr/bin/firefox", null, "file:/tmp/a.html"));
	}
}
