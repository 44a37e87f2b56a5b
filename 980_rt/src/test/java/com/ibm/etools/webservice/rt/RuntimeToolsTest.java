/*
 * Runs the runtime's conversion tools against small inputs written to a temporary folder for each
 * test. It covers DTD to XSD translation and its failure on a malformed DTD, validation errors
 * reported by ParseXML, and reading DADX operation names into a deployment descriptor. It also
 * checks the mapping of SQL identifiers and timestamps to XML. Tests that expect diagnostics swap
 * System.err or System.out and restore them in finally blocks.
 */
package com.ibm.etools.webservice.rt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Types;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.webservice.rt.dadx.Dadx2Dd;
import com.ibm.etools.webservice.rt.dtd2xsd.DTDtoXSD;
import com.ibm.etools.webservice.rt.dtd2xsd.ParseXML;
import com.ibm.etools.webservice.rt.dxx.DxxSqlXml;

/**
 * The runtime's tools (DTDtoXSD, ParseXML, Dadx2Dd) and the SQL to XML name rule.
 */
public class RuntimeToolsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the text into a new file under the rule's folder, which JUnit deletes after each
	 * test, so each test can reuse names such as book.dtd.
	 */
	private File write(String name, String text) throws Exception {
		File file = new File(folder.getRoot(), name);
		FileWriter w = new FileWriter(file);
		w.write(text);
		w.close();
		return file;
	}

	@Test
	public void dtdToXsdTranslatesElementsAndRejectsBrokenDtd() throws Exception {
		File dtd = write("book.dtd", "<!ELEMENT book (title, author+)>\n<!ATTLIST book isbn CDATA #REQUIRED>\n" //$NON-NLS-1$
			+ "<!ELEMENT title (#PCDATA)>\n<!ELEMENT author (#PCDATA)>\n"); //$NON-NLS-1$
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Xerces 1 resolves the DTD through a URL system id
		assertTrue(new DTDtoXSD(dtd.toURI().toString(), out, "urn:book").parse()); //$NON-NLS-1$
		String xsd = out.toString("UTF-8"); //$NON-NLS-1$
		assertTrue(xsd, xsd.contains("targetNamespace=\"urn:book\"")); //$NON-NLS-1$
		// The content particle author+ is expected to become minOccurs 1 and maxOccurs unbounded,
		// and the #REQUIRED attribute to become use required.
		assertTrue(xsd, xsd.contains("<element ref=\"tns:author\" minOccurs=\"1\" maxOccurs=\"unbounded\"/>")); //$NON-NLS-1$
		assertTrue(xsd, xsd.contains("<attribute name=\"isbn\" type=\"string\" use=\"required\"/>")); //$NON-NLS-1$

		File broken = write("broken.dtd", "<!ELEMENT book (title, author+>\n"); //$NON-NLS-1$
		PrintStream err = System.err;
		// The broken DTD lacks its closing parenthesis, so the parser prints errors; they are
		// discarded here, and parse() is expected to return false rather than throw.
		System.setErr(new PrintStream(new ByteArrayOutputStream()));
		try {
			assertFalse(new DTDtoXSD(broken.toURI().toString(), new ByteArrayOutputStream(), "urn:x").parse()); //$NON-NLS-1$
		} finally {
			System.setErr(err);
		}
	}

	@Test
	public void parseXmlReportsValidationErrors() throws Exception {
		File dtd = write("book.dtd", "<!ELEMENT book (title)>\n<!ATTLIST book isbn CDATA #REQUIRED>\n<!ELEMENT title (#PCDATA)>\n"); //$NON-NLS-1$
		// The book element omits the required isbn attribute, so validation must report it, while
		// ParseXML still prints its completion line, which must match character for character.
		File bad = write("bad.xml", "<?xml version=\"1.0\"?>\n<!DOCTYPE book SYSTEM \"" + dtd.toURI() + "\">\n<book><title>t</title></book>\n"); //$NON-NLS-1$ //$NON-NLS-2$
		PrintStream stdout = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			ParseXML.main(new String[] { bad.getPath() });
		} finally {
			System.setOut(stdout);
		}
		String text = captured.toString();
		assertTrue(text, text.contains("Attribute \"isbn\" is required")); //$NON-NLS-1$
		assertTrue(text, text.contains("parsed succesfully? true")); //$NON-NLS-1$
	}

	@Test
	public void dadx2DdWritesDeploymentDescriptorOfTheOperations() throws Exception {
		String dadx = "<DADX xmlns=\"http://schemas.ibm.com/db2/dxx/dadx\"><operation name=\"list\"/>" //$NON-NLS-1$
			+ "<operation name=\"add\"/></DADX>"; //$NON-NLS-1$
		String[] methods = Dadx2Dd.readDadx(new StringReader(dadx));
		assertEquals(2, methods.length);
		StringWriter dd = new StringWriter();
		// The descriptor id is expected to be urn: plus the context path plus the file name,
		// urn:/stock/stock.dadx, and the methods to be listed in DADX order, separated by spaces.
		Dadx2Dd.writeDd("stock.dadx", "/stock", "stockGroup", methods, dd); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertTrue(dd.toString(), dd.toString().contains("id='urn:/stock/stock.dadx'")); //$NON-NLS-1$
		assertTrue(dd.toString(), dd.toString().contains("methods='list add'")); //$NON-NLS-1$
		try {
			Dadx2Dd.readDadx(new StringReader("<DADX xmlns=\"http://schemas.ibm.com/db2/dxx/dadx\"/>")); //$NON-NLS-1$
			fail("a DADX without operations is refused"); //$NON-NLS-1$
		} catch (IllegalArgumentException e) {
			assertEquals("service has no methods", e.getMessage()); //$NON-NLS-1$
		}
	}

	@Test
	public void sqlNamesAreEscapedIntoXmlNames() {
		// A leading digit or a space is expected to become _xHHHH_ with the character's hex code
		// (1 is 0031, space 0020), a name starting with xml to get the _xFFFF_ prefix, and the
		// dashed and dotted timestamp to become ISO form with T and colons.
		assertEquals("_x0031_COL", DxxSqlXml.sqlIdentifierToXmlName("1COL", true)); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("FIRST_x0020_NAME", DxxSqlXml.sqlIdentifierToXmlName("FIRST NAME", true)); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("_xFFFF_xmlDATA", DxxSqlXml.sqlIdentifierToXmlName("xmlDATA", true)); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("2001-02-03T04:05:06.000", DxxSqlXml.sqlDataValueToXml("2001-02-03-04.05.06.000", Types.TIMESTAMP)); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
