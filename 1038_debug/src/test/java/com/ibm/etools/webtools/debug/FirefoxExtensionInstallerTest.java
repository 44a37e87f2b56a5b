package com.ibm.etools.webtools.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.etools.webtools.debug.FirefoxExtensionInstaller.VersionInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Equipping a Firefox profile with a browser extension, as the launch and the Dojo plug-in do. */
public class FirefoxExtensionInstallerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void installsAnExtensionAndReadsItsVersionBack() throws Exception {
		IPath profile = new Path(folder.getRoot().getPath());
		FirefoxExtensionInstaller installer = FirefoxExtensionInstaller.getInstance();
		assertNull(installer.findInstalledVersion(profile, "dojo@example.org"));
		assertNull("no extensions folder yet", FirefoxExtensionInstaller.hasExtension(profile, "dojo@"));

		installer.installFirefoxExtension(profile, "dojo@example.org", xpi("install.rdf",
				"<RDF><Description><em:version>1.2.10</em:version></Description></RDF>", "chrome/content/dojo.js", "//"), null);

		assertTrue(new File(folder.getRoot(), "extensions/dojo@example.org/chrome/content/dojo.js").isFile());
		assertEquals(Boolean.TRUE, FirefoxExtensionInstaller.hasExtension(profile, "dojo@"));
		VersionInfo installed = installer.findInstalledVersion(profile, "dojo@example.org");
		assertEquals("1.2.10", installed.toString());
		assertTrue("newer bundled version installs", new VersionInfo("1.2.11").compareTo(installed) > 0);
		assertTrue("same version does not", new VersionInfo("1.2.10").compareTo(installed) == 0);
	}

	@Test
	public void comparesVersionsPartByPart() {
		assertTrue(new VersionInfo("1.10").compareTo(new VersionInfo("1.9")) > 0);
		assertEquals(0, new VersionInfo("1.2").compareTo(new VersionInfo("1.2.0")));
		assertTrue("a pre-release comes first", new VersionInfo("1.3b1").compareTo(new VersionInfo("1.3")) < 0);
		assertTrue("any version beats none", new VersionInfo("0.1").compareTo(null) > 0);
	}

	@Test
	public void refusesEntriesLeavingTheExtensionFolder() throws Exception {
		IPath profile = new Path(folder.getRoot().getPath());
		try {
			FirefoxExtensionInstaller.getInstance().installFirefoxExtension(profile, "evil@example.org",
					xpi("../../outside.txt", "x"), null);
			fail();
		} catch (IOException expected) {
			assertFalse(new File(folder.getRoot(), "outside.txt").exists());
		}
	}

	static ByteArrayInputStream xpi(String... namesAndTexts) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		for (int i = 0; i < namesAndTexts.length; i += 2) {
			zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
			zip.write(namesAndTexts[i + 1].getBytes("UTF-8"));
			zip.closeEntry();
		}
		zip.close();
		return new ByteArrayInputStream(bytes.toByteArray());
	}
}
