/*
 * Checks that UpdateMetaDataCommand leaves a page untouched when the page already names the
 * requested language and location through the older jsf:codeBehind tag. The command must report no
 * change, the tag's location must stay as it was, and no jsf:pagecode tag may be added. The page
 * is parsed in memory, so no workspace file is involved.
 */
package com.ibm.etools.webtools.codebehind.internal.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.text.BasicStructuredDocument;
import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.eclipse.wst.xml.core.internal.parser.XMLSourceParser;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.junit.Test;
import org.w3c.dom.Element;

/** The page code tag (jsf:pagecode, else the older jsf:codeBehind) is kept as it is when language and location already match. */
public class UpdateMetaDataCommandTest {

	/**
	 * Builds a DOM document from markup without a workspace: the text goes into a structured
	 * document with an XML parser, and a DOM model set on that text yields the document.
	 */
	private static IDOMDocument page(String source) {
		BasicStructuredDocument text = new BasicStructuredDocument(new XMLSourceParser());
		text.set(source);
		DOMModelImpl model = new DOMModelImpl();
		model.setStructuredDocument(text);
		return model.getDocument();
	}

	@Test
	public void olderTagWithSameValuesIsLeftAlone() {
		IDOMDocument doc = page("<html><jsf:codeBehind language=\"java\" location=\"/src/pagecode/A.java\"/><body/></html>");
		UpdateMetaDataCommand cmd = new UpdateMetaDataCommand(doc, "java", new Path("/src/pagecode/A.java"), false);
		cmd.execute();
		// Language and location already match, so no rewrite is needed and the command must report
		// the metadata as unmodified.
		assertFalse(cmd.getMetaDataModified());
		Element tag = (Element) doc.getElementsByTagName("jsf:codeBehind").item(0);
		assertEquals("/src/pagecode/A.java", tag.getAttribute("location"));
		assertEquals("no new jsf:pagecode tag", 0, doc.getElementsByTagName("jsf:pagecode").getLength());
	}
}
