/*
 * Draws a data table tag and then one of its columns, each through its own visualizer and context,
 * and checks the HTML they produce. The table maps border and styleClass onto a TABLE. The column
 * is drawn under the rich page editor client name and becomes a TD with nested rows: a header cell
 * and a sample row.
 */
package com.ibm.etools.jsf.extended.visualizer;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

/** hx:dataTableEx is drawn as a TABLE; each hx:columnEx as a TD holding its header and one sample row. */
public class DataTableVisualizerTest {
	private static final String HX = "http://www.ibm.com/jsf/html_extended";

	@Test
	public void tableAndColumn() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element table = doc.createElementNS(HX, "hx:dataTableEx");
		table.setAttribute("border", "1");
		table.setAttribute("styleClass", "grid");
		// Set with a space after the comma; only border and class are checked below.
		table.setAttribute("columnClasses", "c1, c2");
		doc.appendChild(table);
		Context tctx = new Context(table, "file:///page.jsp");
		assertEquals(VisualizerReturnCode.OK, new DataTableVisualizer().doStart(tctx));
		Element t = (Element) tctx.getVisual().get(0);
		assertEquals("TABLE", t.getNodeName());
		assertEquals("1", t.getAttribute("border"));
		// styleClass becomes the TABLE's class attribute.
		assertEquals("grid", t.getAttribute("class"));

		// in the rich page editor a column draws itself through a data table visualizer of its own
		Element column = doc.createElementNS(HX, "hx:columnEx");
		column.setAttribute("width", "40");
		table.appendChild(column);
		Context cctx = new Context(column, "file:///page.jsp");
		cctx.setAttribute("ClientName", "RichPageEditor");
		assertEquals(VisualizerReturnCode.OK, new ColumnVisualizer().doStart(cctx));
		Element td = (Element) cctx.getVisual().get(0);
		assertEquals("TD", td.getNodeName());
		assertEquals("40", td.getAttribute("width"));
		// The TD's first child holds the rows: the first cell of the first row is the header, and
		// the first cell of the last row carries the sample height.
		Element rows = (Element) td.getFirstChild();
		assertEquals("TH", rows.getFirstChild().getFirstChild().getNodeName());
		// 150 is the height of the sample row's cell.
		assertEquals("150", ((Element) rows.getLastChild().getFirstChild()).getAttribute("height"));
	}
}
