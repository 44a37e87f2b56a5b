/*
 * Round-trips a source file through ZipUtil under a new entry name and compares FileInfoUtil's
 * info before and after. It also checks the name tests that pick out C-like files and skip project
 * metadata.
 */
package com.ibm.etools.offline.index.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IndexFilesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void zipsSourcesUnderTheirIndexNamesAndUnzipsThemWithTheSameChecksum() throws Exception {
		File src = tmp.newFile("main.cpp");
		Files.write(src.toPath(), "int main() { return 0; }\n".getBytes("UTF-8"));
		// Taken before zipping because the zip call with true deletes the source, as the next
		// assert shows.
		String before = FileInfoUtil.getFileInfo(src.getPath());
		File zip = new File(tmp.getRoot(), "index.zip");
		assertTrue(ZipUtil.zipFiles(new String[] { src.getPath() },
				Collections.singletonMap(src.getPath(), "indexed_main.cpp"), zip.getPath(), true));
		assertFalse(src.exists());
		File out = tmp.newFolder("out");
		assertTrue(ZipUtil.unzip(zip, out));
		// A zip file that does not exist makes unzip answer false rather than throw.
		assertFalse(ZipUtil.unzip(new File(tmp.getRoot(), "missing.zip"), out));
		assertEquals(before, FileInfoUtil.getFileInfo(new File(out, "indexed_main.cpp").getPath()));
	}

	@Test
	public void recognisesCLikeFilesAndSkipsProjectMetadata() {
		// "vector" has no extension yet counts as a C++ header by name; "README" does not.
		assertTrue(FileSystemUtil.isCXXHeader("vector"));
		assertFalse(FileSystemUtil.isCXXHeader("README"));
		assertTrue(FileSystemUtil.isCLikeFile("calc.cc"));
		assertFalse(FileSystemUtil.isCLikeFile("notes.txt"));
		assertTrue(FileInfoUtil.shouldExclude(new File(".cproject")));
		assertFalse(FileInfoUtil.shouldExclude(new File("calc.cc")));
	}
}
