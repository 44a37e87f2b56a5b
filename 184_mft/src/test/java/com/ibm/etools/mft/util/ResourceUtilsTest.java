/*
 * Checks two ResourceUtils behaviours: schema hashes that match whether or not an element carries
 * the docRoot extension attribute but differ for other content, and ESQL names that are quoted
 * only when they are not plain identifiers, plus their XML-escaped form.
 */
package com.ibm.etools.mft.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** 190_mft's resource helpers (built in this module). */
public class ResourceUtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes a one-element schema as UTF-8 into the temporary folder; docRoot goes inside the
	 * element tag, so an empty string gives the plain schema.
	 */
	private File schema(String name, String docRoot) throws IOException {
		File f = folder.newFile(name);
		String text = "<?xml version=\"1.0\"?>\n<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
				+ " xmlns:ibmSchExtn=\"http://www.ibm.com/schema/extensions\">\n"
				+ "<xsd:element name=\"order\" type=\"xsd:string\"" + docRoot + "/>\n</xsd:schema>\n";
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes("UTF-8"));
		out.close();
		return f;
	}

	@Test
	public void schemaHashIgnoresTheDocRootExtension() throws IOException {
		byte[] plain = ResourceUtils.getHash(schema("a.xsd", ""));
		byte[] marked = ResourceUtils.getHash(schema("b.xsd", " ibmSchExtn:docRoot=\"true\""));
		assertNotNull(plain);
		// The hash is expected to be 20 bytes long whatever the file holds.
		assertEquals(20, plain.length);
		assertTrue(ResourceUtils.areHashEqual(plain, marked));
		// A document with different content must give a different hash, so the equal result above
		// comes from the attribute being skipped and not from hashes that always match.
		File other = folder.newFile("c.xsd");
		FileOutputStream out = new FileOutputStream(other);
		out.write("<?xml version=\"1.0\"?><x/>".getBytes("UTF-8"));
		out.close();
		assertFalse(ResourceUtils.areHashEqual(plain, ResourceUtils.getHash(other)));
	}

	@Test
	public void esqlNamesAreQuotedOnlyWhenNeeded() {
		// Letters, digits and underscores pass unchanged, but a hyphen or a leading digit brings
		// double quotes, and a name that is already quoted is left as it is.
		assertEquals("Order_1", ResourceUtils.getEscapedEsqlName("Order_1"));
		assertEquals("\"my-field\"", ResourceUtils.getEscapedEsqlName("my-field"));
		assertEquals("\"1st\"", ResourceUtils.getEscapedEsqlName("1st"));
		assertEquals("\"a b\"", ResourceUtils.getEscapedEsqlName("\"a b\""));
		assertEquals("&quot;a-b&quot;", ResourceUtils.getXmlEscapedEsqlName("a-b"));
	}
}
