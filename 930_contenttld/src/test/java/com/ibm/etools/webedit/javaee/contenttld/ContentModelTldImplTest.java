/*
 * Tests ContentModelTldImpl through the IContentModelTld interface. The first test writes a
 * one-tag library file into a temporary folder and resolves it with createCMDocument. It passes a
 * JSP path in that folder and the library's file name, then checks the short name, body content,
 * name, icon and style class against the file's text. The second test checks that an unresolvable
 * library and null arguments give null or false instead of throwing.
 */
package com.ibm.etools.webedit.javaee.contenttld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.common.tld.IContentModelTld;

public class ContentModelTldImplTest {
	/**
	 * The rule deletes the folder and its files after each test, so the two tests never see each
	 * other's files.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final IContentModelTld tld = new ContentModelTldImpl();

	/** The page editor resolves a taglib directive of a JSP and reads the tags of the library. */
	@Test
	public void readsTheTagLibraryAJspRefersTo() throws Exception {
		File lib = folder.newFile("greet.tld");
		FileOutputStream out = new FileOutputStream(lib);
		out.write(("<taglib><short-name>greet</short-name><tag><name>hello</name><body-content>empty</body-content>"
				+ "<small-icon>icons/hello.gif</small-icon></tag></taglib>").getBytes("UTF-8"));
		out.close();
		// index.jsp is never written; the test relies on greet.tld being found beside that path.
		String jsp = new File(folder.getRoot(), "index.jsp").getPath();

		CMDocument doc = tld.createCMDocument(jsp, "greet.tld", false);
		assertEquals("greet", tld.getTLDDocShortName(doc));
		CMNode hello = doc.getElements().getNamedItem("hello");
		assertTrue(tld.isTLDElementDeclaration(hello));
		assertEquals("empty", tld.getTLDElementDeclarationBodyContents(hello));
		assertEquals("hello", tld.getTLDElementDeclarationElementName(hello));
		assertEquals("icons/hello.gif", tld.getTLDElementDeclarationSmallIcon(hello));

		// A plain JAXP element rather than one from an editor model, prefixed with the library's
		// short name.
		Element element = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("greet:hello");
		assertEquals("HTMLStyleCustomTag", tld.getTLDElementDeclarationClassName(element, hello));
	}

	@Test
	public void otherNodesAreNoTagDeclarations() {
		// missing.tld was never written, so nothing resolves and null is expected.
		assertNull(tld.createCMDocument(new File(folder.getRoot(), "index.jsp").getPath(), "missing.tld", false));
		assertFalse(tld.isTLDElementDeclaration(null));
		assertNull(tld.getTLDElementDeclarationBodyContents(null));
		assertNull(tld.getTLDElementDeclarationClassName(null, null));
	}
}
