/*
 * Packs a program binary into an object archive and reads the archive's manifest back, and checks
 * that a manifest with a DOCTYPE is not read.
 */
package com.ibm.etools.iseries.projects.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ObjectArchiveResourceTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void packedArchiveHoldsTheObjectAndAManifestNamingIt() throws Exception {
		File work = tmp.newFolder("work");
		File binary = new File(work, "PGM1.bin");
		FileOutputStream out = new FileOutputStream(binary);
		out.write(new byte[] { 1, 2, 3 });
		out.close();

		// The archive is written into the given folder as PGM1.oar, and the binary is removed once
		// packed.
		File oar = new ObjectArchiveResource("MYLIB", "PGM1", "*PGM", "RPGLE", "PGM1").packObjectArchiveFile(binary, work.getPath());

		assertEquals(new File(work, "PGM1.oar"), oar);
		assertFalse("the packed binary is removed", binary.exists());
		ZipFile zip = new ZipFile(oar);
		List<String> names = new ArrayList<String>();
		for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();)
			names.add(e.nextElement().getName());
		File manifest = new File(work, "read.xml");
		// The manifest is copied to a plain file before the zip is closed, because its stream
		// comes from the open zip and readArchiveManifest takes a file.
		java.nio.file.Files.copy(zip.getInputStream(zip.getEntry("properties.xml")), manifest.toPath());
		zip.close();
		// Two entries: the packed binary and properties.xml.
		assertEquals(2, names.size());
		assertTrue(names.contains("PGM1.bin"));

		// A reader built with null fields must take library, name and type from the manifest.
		ObjectArchiveResource read = new ObjectArchiveResource(null, null, null, null, "x");
		read.readArchiveManifest(manifest);
		assertEquals("MYLIB", read.getObjLibrary());
		assertEquals("PGM1", read.getObjName());
		assertEquals("*PGM", read.getObjType());
	}

	@Test
	public void manifestWithADoctypeIsRefusedAndLeavesFieldsAsTheyWere() throws Exception {
		File manifest = tmp.newFile("evil.xml");
		FileOutputStream out = new FileOutputStream(manifest);
		out.write("<!DOCTYPE object [<!ENTITY x SYSTEM \"file:///etc/passwd\">]><object library=\"&x;\" name=\"N\"/>".getBytes("UTF-8"));
		out.close();
		// Fields start as KEEP so the test can see that the refused manifest set none of them.
		ObjectArchiveResource read = new ObjectArchiveResource("KEEP", "KEEP", "*FILE", "PF", "x");
		read.readArchiveManifest(manifest);
		assertEquals("KEEP", read.getObjLibrary());
	}
}
