/*
 * Builds a small tree under a temporary folder to check that copyFile overwrites an existing
 * target. It also checks that getFileSize adds up files and directory entries recursively.
 */
package com.ibm.etools.mft.broker.runtime;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** File helpers the broker wizards use: copy, recursive size, directory creation. */
public class FileUtilsTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void copiesAndSumsSizesRecursively() throws Exception {
		File root = tmp.newFolder("r");
		// Creates both a and a/b in one call.
		FileUtils.createDirs(new File(root, "a/b").getPath());
		File src = new File(root, "a/b/x.bin");
		Files.write(src.toPath(), new byte[3000]);
		File dst = new File(root, "y.bin");
		// The target already holds 10 bytes, so a length of 3000 afterwards shows the copy
		// replaced it rather than appending.
		Files.write(dst.toPath(), new byte[10]);

		FileUtils.copyFile(src, dst);
		assertEquals("overwrites the target", 3000, dst.length());

		File a = new File(root, "a"), b = new File(a, "b");
		// Worked sum: the directory entries' own lengths, plus 3000 for a/b/x.bin, plus 3000 for
		// y.bin after the copy.
		double expected = root.length() + a.length() + b.length() + 6000;
		assertEquals(expected, FileUtils.getFileSize(root), 0.0);
		assertEquals(3000, FileUtils.getFileSize(src), 0.0);
	}
}
