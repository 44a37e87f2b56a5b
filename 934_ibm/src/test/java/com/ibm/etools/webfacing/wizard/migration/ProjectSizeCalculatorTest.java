/*
 * Checks ProjectSizeCalculator.run on a small temp tree and on a path that does not exist.
 */
package com.ibm.etools.webfacing.wizard.migration;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Counts the files under a project folder, folders not counted; a missing folder counts 0. */
public class ProjectSizeCalculatorTest {

	@Test
	public void countsFilesRecursively() throws Exception {
		File dir = Files.createTempDirectory("wfsize").toFile();
		new File(dir, "a/b").mkdirs();
		new File(dir, "x.txt").createNewFile();
		new File(dir, "a/y.jsp").createNewFile();
		new File(dir, "a/b/z.css").createNewFile();
		// Files x.txt, y.jsp and z.css sit at depths 0, 1 and 2, giving 3. Folders a and a/b add
		// nothing.
		assertEquals(3, new ProjectSizeCalculator(dir.getAbsolutePath()).run());
	}

	@Test
	public void missingFolderCountsNothing() {
		// A missing folder gives 0 rather than an exception.
		assertEquals(0, new ProjectSizeCalculator("/no/such/folder/here").run());
	}
}
