package com.ibm.etools.webfacing.wizard.migration;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Vector;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Test;

/**
 * The import search: folders with config/configuration.xml are projects, the release attribute
 * says who created them and whether they can be imported, .metadata folders are skipped.
 */
public class SearchLogicTest {

	private static void write(File f, String text) throws Exception {
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	@Test
	public void listsImportableProjectsWithCreator() throws Exception {
		File base = Files.createTempDirectory("wfsearch").toFile();
		write(new File(base, "ws/PRJ512/config/configuration.xml"), "<project name=\"PRJ512\" version=\"5.1\" release=\"5.1.2\">\n</project>\n");
		write(new File(base, "ws/PRJ500/config/configuration.xml"), "<project name=\"PRJ500\" version=\"5.0\" release=\"5.0.0\">\n</project>\n");
		write(new File(base, ".metadata/HIDDEN/config/configuration.xml"), "<project name=\"HIDDEN\" release=\"5.1.2\">\n</project>\n");
		write(new File(base, "ws/NOCFG/readme.txt"), "no config");

		SearchLogic search = new SearchLogic(base.getAbsolutePath());
		search.run(new NullProgressMonitor());
		Vector found = search.getData();

		assertEquals(1, found.size());
		ProjectInfo info = (ProjectInfo) found.elementAt(0);
		assertEquals("PRJ512", info.getName());
		assertEquals("WDSC V5.1.2", info.getCreatedBy());
		assertEquals(4, info.getProjectState());
		assertEquals("PRJ512EAR", info.getEARFile());
		assertEquals(new File(base, "ws/PRJ512").getAbsolutePath(), info.getDirectoryLocation());
	}
}
