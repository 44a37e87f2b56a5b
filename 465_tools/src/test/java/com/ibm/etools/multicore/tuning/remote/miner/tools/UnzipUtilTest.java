/*
 * Tests UnzipUtil through unzipTool, which takes command-line style arguments and returns a status
 * code, and through unzipFile, which takes the zip and output directory directly. A helper builds
 * the input zip from name/content pairs. Each test checks one status: success with nested folders,
 * bad arguments, a missing zip, a file given as the output directory, and an entry whose path
 * climbs out of the output directory.
 */
package com.ibm.etools.multicore.tuning.remote.miner.tools;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UnzipUtilTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Arguments alternate entry name and content, so an odd count would index past the array end.
	 * newFile fails if in.zip already exists, so each test can call this only once.
	 */
	private File zip(String... namesAndContents) throws Exception {
		File f = tmp.newFile("in.zip");
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
			for (int i = 0; i < namesAndContents.length; i += 2) {
				z.putNextEntry(new ZipEntry(namesAndContents[i]));
				z.write(namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
				z.closeEntry();
			}
		}
		return f;
	}

	/** The command-line job: unzip into a new directory, nested folders created. */
	@Test
	public void unzipsIntoNewDirectory() throws Exception {
		File in = zip("a.txt", "hello", "sub/dir/b.txt", "world");
		// out is not created beforehand; unzipTool is expected to create it along with sub/dir.
		File out = new File(tmp.getRoot(), "out");
		assertEquals(UnzipUtil.STATUS_OK, UnzipUtil.unzipTool(new String[] { in.getPath(), out.getPath() }));
		assertEquals("hello", new String(Files.readAllBytes(new File(out, "a.txt").toPath()), StandardCharsets.UTF_8));
		assertEquals("world", new String(Files.readAllBytes(new File(out, "sub/dir/b.txt").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void wrongArgumentCountAndMissingZipAreRefused() throws Exception {
		assertEquals(UnzipUtil.STATUS_BAD_ARGS, UnzipUtil.unzipTool(new String[0]));
		// A single argument naming a missing zip gets BAD_ZIP, so one argument passes the count
		// check here.
		assertEquals(UnzipUtil.STATUS_BAD_ZIP, UnzipUtil.unzipTool(new String[] { new File(tmp.getRoot(), "none.zip").getPath() }));
	}

	@Test
	public void fileAsOutputDirectoryIsRefused() throws Exception {
		File in = zip("a.txt", "x");
		// The zip itself is given as the output directory, so the target is an existing plain
		// file.
		assertEquals(UnzipUtil.STATUS_BAD_DIR, UnzipUtil.unzipTool(new String[] { in.getPath(), in.getPath() }));
	}

	/** An entry that would land outside the output directory stops extraction. */
	@Test
	public void entryEscapingOutputDirectoryIsRejected() throws Exception {
		File in = zip("../escaped.txt", "x");
		File out = tmp.newFolder("out");
		// "../escaped.txt" would resolve to the temporary root, one level above out; the next line
		// checks that nothing was written there.
		assertEquals(UnzipUtil.STATUS_BAD_ENTRY, UnzipUtil.unzipFile(in, out));
		assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
	}
}
