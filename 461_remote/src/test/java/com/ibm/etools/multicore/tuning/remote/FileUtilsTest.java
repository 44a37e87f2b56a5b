/*
 * Exercises FileUtils inside a JUnit temporary folder: a filtered recursive copy, a single file
 * copied into an existing folder, deletion of a whole tree, and creation of a temporary folder.
 */
package com.ibm.etools.multicore.tuning.remote;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A folder is copied whole, less what the filter leaves out; a file copied into a folder keeps its name. */
	@Test
	public void copiesATreeThroughTheFilter() throws IOException {
		// The tree is a.txt at the top and a folder sub holding b.txt and skip.tmp.
		File src = tmp.newFolder("src");
		write(new File(src, "a.txt"), "one");
		new File(src, "sub").mkdir();
		write(new File(src, "sub/b.txt"), "two");
		write(new File(src, "sub/skip.tmp"), "x");
		File dest = new File(tmp.getRoot(), "dest");

		// The filter sees each source and destination pair; returning false for names ending in
		// .tmp keeps skip.tmp out, while its folder sub is still copied.
		assertTrue(FileUtils.copy(src, dest, new FileUtils.ICopyFilter() {
			public boolean isIncluded(File s, File d) {
				return !s.getName().endsWith(".tmp");
			}
		}, new NullProgressMonitor()));

		// "one" is three UTF-8 bytes, so a length of 3 shows the whole content arrived.
		assertEquals(3, new File(dest, "a.txt").length());
		assertTrue(new File(dest, "sub/b.txt").isFile());
		assertFalse(new File(dest, "sub/skip.tmp").exists());

		File into = tmp.newFolder("into");
		// The destination is an existing folder, so the file lands inside it under its own name.
		assertTrue(FileUtils.copy(new File(src, "a.txt"), into, new NullProgressMonitor()));
		assertTrue(new File(into, "a.txt").isFile());
	}

	/** deleteAll removes a whole tree (and a missing file counts as deleted); temp folders are new and empty. */
	@Test
	public void deletesTreesAndMakesTempFolders() throws IOException {
		File dir = FileUtils.createTempDir("run", tmp.getRoot());
		assertTrue(dir.isDirectory());
		assertTrue(dir.getName().startsWith("run"));
		// A new temporary folder is empty and its name starts with the given prefix.
		assertEquals(0, dir.list().length);
		new File(dir, "x/y").mkdirs();
		write(new File(dir, "x/y/z.txt"), "z");

		assertTrue(FileUtils.deleteAll(dir));
		assertFalse(dir.exists());
		// A path that never existed still reports success.
		assertTrue(FileUtils.deleteAll(new File(tmp.getRoot(), "missing")));
	}

	/**
	 * Writes the text as UTF-8 bytes and closes the stream in finally, even when the write fails.
	 */
	private static void write(File f, String text) throws IOException {
		FileOutputStream out = new FileOutputStream(f);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}
}
