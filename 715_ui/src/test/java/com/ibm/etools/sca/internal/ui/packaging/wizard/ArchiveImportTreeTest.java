package com.ibm.etools.sca.internal.ui.packaging.wizard;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.sca.internal.core.packaging.ArchiveFileLeveledStructureProvider;

/**
 * The SCA archive import's file tree: the tree the import page shows for an archive, browsed
 * lazily from its structure provider. The archive lists a file under a folder it has no entry for
 * (the harmless mistake): the folder still shows, holding the file.
 */
public class ArchiveImportTreeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void archiveTreeHasFoldersFilesAndPaths() throws Exception {
		File archive = tmp.newFile("shop.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive));
		for (String name : new String[] { "readme.txt", "shop/shop.composite", "shop/lib/" }) {
			out.putNextEntry(new ZipEntry(name));
			out.closeEntry();
		}
		out.close();
		ZipFile zip = new ZipFile(archive);
		try {
			ArchiveFileLeveledStructureProvider provider = new ArchiveFileLeveledStructureProvider(zip);
			MinimizedFileElement archiveRoot = new MinimizedFileElement("/", null, true);
			archiveRoot.setFileSystemObject(provider.getRoot());

			assertEquals(1, archiveRoot.getFiles(provider).size());
			MinimizedFileElement readme = (MinimizedFileElement) archiveRoot.getFiles(provider).getChildren()[0];
			assertEquals("readme.txt", readme.getFileElementName());
			MinimizedFileElement shop = (MinimizedFileElement) archiveRoot.getFolders(provider).getChildren()[0];
			assertEquals("shop", shop.getFileElementName());
			MinimizedFileElement composite = (MinimizedFileElement) shop.getFiles(provider).getChildren()[0];
			assertEquals("/shop/shop.composite", composite.getFilePathString());
			assertEquals(1, shop.getFolders(provider).size());
		} finally {
			zip.close();
		}
	}
}
