package com.ibm.etools.webtools.cea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.etools.webtools.cea.internal.nls.Messages;
import com.ibm.etools.webtools.cea.internal.ui.project.common.CeaWidgetProjectConfigurationObject;
import com.ibm.etools.webtools.cea.internal.ui.project.common.CeaWidgetProjectConfigurationObject.InstallType;
import com.ibm.etools.webtools.cea.version.CeaWidgetVersion;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Choosing where the CEA widgets come from when the facet is installed: an archive or a folder. */
public class CeaWidgetSourceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void acceptsAWidgetArchiveAndReadsItsVersion() throws Exception {
		File zip = archive("ceadojo.zip", "1.0.0.5", "cea", "dojo", "dijit", "dojox");
		CeaWidgetProjectConfigurationObject config = choose(InstallType.ARCHIVE, zip);
		assertTrue(config.validateConfigurationObject().isOK());
		assertEquals("1.0.0.5", config.getCeaVersion());
	}

	@Test
	public void refusesAnArchiveWithoutTheWidgetFolders() throws Exception {
		File zip = archive("partial.zip", "1.0.0.5", "cea", "dojo", "dijit");
		assertError(Messages.CeaWidgetProjectConfigurationObject_NotACeaArchive, choose(InstallType.ARCHIVE, zip));
	}

	@Test
	public void refusesAFolderOfAnUnknownVersion() throws Exception {
		File dir = folder.newFolder("widgets");
		for (String d : new String[] { "cea", "dojo", "dijit", "dojox" }) {
			new File(dir, d).mkdir();
		}
		Files.write(new File(dir, "cea/version.txt").toPath(), "7.7.7.7".getBytes());
		assertError(Messages.CeaWidgetProjectConfigurationObject_DirectoryContainsInvalidCeaVersion, choose(InstallType.DIRECTORY, dir));
		Files.write(new File(dir, "cea/version.txt").toPath(), "1.0.0.11".getBytes());
		assertEquals("1.0.0.11", choose(InstallType.DIRECTORY, dir).getCeaVersion());
	}

	@Test
	public void comparesVersionsOfFourNumbers() {
		assertTrue(new CeaWidgetVersion("1.0.0.11").compareTo(new CeaWidgetVersion("1.0.0.9")) > 0);
		assertEquals(new CeaWidgetVersion(" 8.0.0.0 "), new CeaWidgetVersion("8.0.0.0"));
		try {
			new CeaWidgetVersion("1.3.1");
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("A CEA widgets version has the form #.#.#.#", e.getMessage());
		}
	}

	CeaWidgetProjectConfigurationObject choose(InstallType type, File source) {
		CeaWidgetProjectConfigurationObject config = new CeaWidgetProjectConfigurationObject(type, new Path("/web/WebContent/ceadojo"));
		config.setInstallationSourcePath(new Path(source.getPath()));
		return config;
	}

	static void assertError(String message, CeaWidgetProjectConfigurationObject config) {
		IStatus status = config.validateConfigurationObject();
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals(message, status.getMessage());
	}

	/** A widget archive: one wrapping folder holding the given folders and cea/version.txt. */
	File archive(String name, String version, String... folders) throws Exception {
		File file = new File(folder.getRoot(), name);
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		for (String f : folders) {
			zip.putNextEntry(new ZipEntry("ceadojo/" + f + "/"));
			zip.closeEntry();
		}
		zip.putNextEntry(new ZipEntry("ceadojo/cea/version.txt"));
		zip.write(version.getBytes());
		zip.closeEntry();
		zip.close();
		return file;
	}
}
