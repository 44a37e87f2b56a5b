/*
 * Checks that the template library builder reads a library folder's templatelibrary.xml, nesting
 * categories and resolving each TEMPLATE ref through that folder's template.properties, and that
 * updateDOM writes the changed library back into the same descriptor, which the test then reads as
 * raw XML text.
 */
package com.ibm.etools.rad.templates.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TemplateLibraryBuilderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Creates the parent folders first, so nested paths such as blue1/template.properties can be
	 * written in one call.
	 */
	private static void write(File f, String s) throws Exception {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void readsTheLibraryAndWritesItBack() throws Exception {
		File lib = tmp.getRoot();
		// Blue sits inside Corporate and refers to two template folders, but only blue1 gets a
		// properties file below.
		write(new File(lib, "templatelibrary.xml"), "<LIBRARY name='Web' description='Page templates'>"
				+ "<CATEGORY name='Corporate' description='c'><CATEGORY name='Blue' description='b'>"
				+ "<TEMPLATE ref='blue1'/><TEMPLATE ref='missing'/></CATEGORY></CATEGORY></LIBRARY>");
		write(new File(lib, "blue1/template.properties"), "name=Blue One\ndescription=A blue page\nicon=blue.gif\n");

		Library l = TemplateLibraryBuilder.getInstance().buildLibrary(lib.getPath());
		assertEquals("Page templates", l.getDescription());
		// Nested categories are found by a slash-separated path of category names.
		Category blue = l.findCategory("Corporate/Blue");
		// a template without template.properties is left out
		assertEquals(1, blue.getTemplates().size());
		// The template is looked up by the name in its properties file, and the lower-case query
		// is expected to find "Blue One".
		Template t = l.findTemplate("blue one");
		assertEquals("A blue page", t.getDescription());
		assertNull(l.findTemplate("missing"));

		l.addCategory(new Category("Imported", "from zip"));
		TemplateLibraryBuilder.getInstance().updateDOM(l);
		String xml = new String(Files.readAllBytes(new File(lib, "templatelibrary.xml").toPath()), StandardCharsets.UTF_8);
		// The expected text has the attributes in the order description, then name, and uses
		// double quotes.
		assertTrue(xml, xml.contains("<CATEGORY description=\"from zip\" name=\"Imported\""));
		// templates are written back by name; the one without properties is dropped
		assertTrue(xml, xml.contains("<TEMPLATE ref=\"Blue One\"/>") && !xml.contains("missing"));
	}
}
