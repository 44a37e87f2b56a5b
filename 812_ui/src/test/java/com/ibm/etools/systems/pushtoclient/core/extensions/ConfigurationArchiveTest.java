package com.ibm.etools.systems.pushtoclient.core.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.etools.systems.pushtoclient.core.util.ConfigurationUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Configuration trees and the archives that carry them between workbenches. */
public class ConfigurationArchiveTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** An extension offering one setting file, as the contributed extensions do. */
	static class FilesExtension extends ConfigurationExtension {
		File source;

		FilesExtension(File source) {
			super("files", "Files", "Setting files");
			this.source = source;
		}

		public void populateExportElements(IConfigurationElement parent) {
			ConfigurationElement e = new ConfigurationElement(source.getName(), "");
			e.setFile(source);
			e.setToExport(true);
			parent.add(e);
			parent.setToExport(true);
		}

		public void populateImportElements(IConfigurationElement parent) {
			for (File f : parent.getFile().listFiles()) {
				ConfigurationElement e = new ConfigurationElement(f.getName(), "");
				e.setFile(f);
				e.setToExport(!ConfigurationUtils.checkSumsMatch(f, source));
				parent.add(e);
			}
			parent.setToExport(true);
		}

		public void exportToCache(IConfigurationElement element, IFolder cacheFolder, IProgressMonitor monitor) {
		}

		public void importToWorkspace(IConfigurationElement element, IProgressMonitor monitor) {
		}
	}

	@Test
	public void archiveRoundTripOffersOnlyChangedFiles() throws Exception {
		File settings = tmp.newFile("a.prefs");
		Files.write(settings.toPath(), "x=1".getBytes("UTF-8"));
		FilesExtension extension = new FilesExtension(settings);
		ConfigurationRoot root = new ConfigurationRoot();
		root.add(extension.getExportElement());
		IConfigurationElement top = root.getChildren()[0];
		assertSame(extension, ((ConfigurationElement) top).getExtension());
		assertSame(extension, ((ConfigurationElement) top.getChildren()[0]).getExtension());

		// what the manager packs: a folder per extension id
		File cache = tmp.newFolder("cache");
		File folder = new File(cache, extension.getId());
		folder.mkdir();
		ConfigurationUtils.copy(settings, new File(folder, "a.prefs"));
		File archive = new File(tmp.getRoot(), "c.cfg");
		ConfigurationExtensionManager.zip(cache, archive);
		File imported = tmp.newFolder("import");
		ConfigurationExtensionManager.unzip(archive, imported);

		IConfigurationElement same = extension.getImportElement(new File(imported, "files"));
		assertFalse("unchanged file is not offered", same.getChildren()[0].isSetToExport());
		assertSame("made once until reset", same, extension.getImportElement(imported));

		Files.write(settings.toPath(), "x=2".getBytes("UTF-8"));
		extension.resetImportElement();
		IConfigurationElement changed = extension.getImportElement(new File(imported, "files"));
		assertTrue(changed.getChildren()[0].isSetToExport());
		assertEquals("x=1", new String(Files.readAllBytes(changed.getChildren()[0].getFile().toPath()), "UTF-8"));
	}

	@Test
	public void archiveEntriesOutsideTheCacheAreRefused() throws Exception {
		File archive = tmp.newFile("evil.cfg");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive));
		out.putNextEntry(new ZipEntry("../escaped.prefs"));
		out.write(1);
		out.closeEntry();
		out.close();
		try {
			ConfigurationExtensionManager.unzip(archive, tmp.newFolder("import"));
			fail();
		} catch (IOException expected) {
			assertFalse(new File(tmp.getRoot(), "escaped.prefs").exists());
		}
	}
}
