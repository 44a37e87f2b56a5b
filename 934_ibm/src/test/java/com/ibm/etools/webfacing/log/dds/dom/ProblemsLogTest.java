/*
 * Builds a Problems log in memory through ProblemsFactory and checks lookup by the three keys
 * file, server and library, as well as file removal. It also writes the document to a temp file
 * and reads it back. Each test gets a fresh factory from the factory helper, and the load step
 * uses a second one.
 */
package com.ibm.etools.webfacing.log.dds.dom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The DDS conversion log document: files are found by name, server and library; it survives a save and load. */
public class ProblemsLogTest {

	/**
	 * Every factory here gets the same package name, the one both the saving and the loading
	 * factory use.
	 */
	private static ProblemsFactory factory() {
		ProblemsFactory f = new ProblemsFactory();
		f.setPackageName("com.ibm.etools.webfacing.log.dds.dom");
		return f;
	}

	@Test
	public void findsFileByNamesIgnoringCaseAndRemovesIt() {
		ProblemsFactory f = factory();
		Problems problems = f.createRoot("Problems");
		File file = f.createFile("File");
		file.setFileName("DSPF01");
		file.setServerName("<host1>");
		file.setLibraryName("MYLIB");
		Member member = f.createMember("Member");
		member.setMemberName("SCREEN1");
		file.addMember(member);
		problems.addFile(file);

		// File name and library are given in different case from how they were set, and the only
		// file is still found at index 0.
		assertEquals(0, problems.getFileIndex("dspf01", "HOST1", "mylib"));
		// Changing only the server name is enough to get -1.
		assertEquals(-1, problems.getFileIndex("DSPF01", "other", "MYLIB"));
		assertEquals("SCREEN1", problems.getFile("DSPF01", "host1", "MYLIB").getMember("screen1").getMemberName());
		// removeFile returns false when nothing matches and leaves the file in place. The next
		// call then finds and removes it.
		assertFalse(problems.removeFile("DSPF02", "host1", "MYLIB"));
		assertTrue(problems.removeFile("DSPF01", "host1", "MYLIB"));
		assertNull(problems.getFile("DSPF01", "host1", "MYLIB"));
	}

	@Test
	public void savedLogLoadsBack() throws Exception {
		ProblemsFactory f = factory();
		Problems problems = f.createRoot("Problems");
		problems.setProjectName("WFPROJ");
		File file = f.createFile("File");
		file.setFileName("DSPF01");
		problems.addFile(file);
		// The file is deleted when the JVM exits.
		java.io.File xml = java.io.File.createTempFile("ddslog", ".xml");
		xml.deleteOnExit();
		f.save(xml.getPath());

		// The log is read by a new factory from the saved path. Project name, file count and file
		// name must come back as they were set.
		Problems loaded = factory().loadDocument(xml.getPath());
		assertEquals("WFPROJ", loaded.getProjectName());
		assertEquals(1, loaded.getFileCount());
		assertEquals("DSPF01", loaded.getFile(0).getFileName());
	}
}
