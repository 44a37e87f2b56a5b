/*
 * Tests TableGenerator, which turns a LAYOUT document into an HTML TABLE whose cells come from the
 * AREAPART entries. A part with CONTENT gets the body content of that file, found here next to the
 * including page. A part without CONTENT gets the nodes the page kept under that area name. A
 * document whose root is not LAYOUT yields null.
 */
package com.ibm.etools.siteedit.sitetags.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ibm.etools.webedit.vct.Context;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/** The layout tag's table: a layout's areas become cells holding an included page's body or the page's own area. */
public class TableGeneratorTest {
	/**
	 * A fresh temporary folder per test holds the included file.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void areasBecomeCellsOfIncludedPagesAndKeptAreas() throws Exception {
		File dir = folder.getRoot();
		Files.write(new File(dir, "header.html").toPath(),
				"<html><head><title>t</title></head><body><p>Hi<br>there</p></body></html>".getBytes("UTF-8"));
		Document page = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element tag = page.createElement("siteedit:layout");
		page.appendChild(tag);
		Element kept = page.createElement("div");
		kept.appendChild(page.createTextNode("main text"));
		tag.appendChild(kept);
		HashMap areas = new HashMap();
		// Maps an area name to the nodes the page itself supplies; "main" has no CONTENT, so its
		// cell takes these.
		areas.put("main", tag.getChildNodes());
		Document layout = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(
				"<LAYOUT border='0'><AREASET><AREAROW><AREAPART NAME='top' CONTENT='header.html' width='10'/>"
						+ "<AREAPART NAME='main'/></AREAROW></AREASET></LAYOUT>")));

		Context context = new Context(tag, new File(dir, "index.html").toURI().toString().replace("file:/", "file:///"));
		Element table = (Element) new TableGenerator(context, layout, areas).generate();

		assertEquals("TABLE", table.getNodeName());
		assertEquals("0", table.getAttribute("border"));
		Element tr = (Element) table.getFirstChild().getFirstChild();
		Element top = (Element) tr.getFirstChild();
		assertEquals("TD", top.getNodeName());
		assertEquals("10", top.getAttribute("width"));
		// The width attribute is copied to the TD, but NAME and CONTENT are not.
		assertFalse(top.hasAttribute("NAME") || top.hasAttribute("CONTENT"));
		Element p = (Element) top.getFirstChild();
		assertEquals("p", p.getNodeName());
		assertEquals("Hi", p.getFirstChild().getNodeValue());
		assertEquals("br", p.getChildNodes().item(1).getNodeName());
		assertEquals("there", p.getLastChild().getNodeValue());
		// The p is the cell's only child.
		assertNull(p.getNextSibling());
		Element main = (Element) top.getNextSibling();
		assertEquals("main text", main.getTextContent());
	}

	@Test
	public void onlyALayoutRootMakesATable() throws Exception {
		Document layout = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		layout.appendChild(layout.createElement("AREASET"));
		// A root of AREASET rather than LAYOUT gives null.
		assertNull(new TableGenerator(new Context(layout, null), layout, new HashMap()).generate());
	}
}
