package com.ibm.etools.jsf.extended.vct;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.extension.CommandProvider;

/** The hx container tags' node edit hints: which visual nodes of the design page may take their content. */
public class ExtendedCommandProvidersTest {
	private static final String HX = "http://www.ibm.com/jsf/html_extended";

	@Test
	public void hints() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element column = doc.createElementNS(HX, "hx:columnEx");
		Element table = doc.createElementNS(HX, "hx:dataTableEx");
		Element td = doc.createElement("TD");
		Element th = doc.createElement("TH");
		Element div = doc.createElement("DIV");
		String node = CommandProvider.HINT_NODE;

		// a columnEx takes content in a TH, a SPAN, or a TD holding just one SPAN
		assertNotNull(new ColumnCommandProvider().getEditHint(node, column, th));
		assertNull(new ColumnCommandProvider().getEditHint(node, column, td));
		td.appendChild(doc.createElement("SPAN"));
		assertNotNull(new ColumnCommandProvider().getEditHint(node, column, td));
		assertNull(new ColumnCommandProvider().getEditHint(node, column, div));
		assertNull(new ColumnCommandProvider().getEditHint(CommandProvider.HINT_TRACKER, column, th));

		// a dataTableEx only in an empty TD; the panelBox provider answers for panelBox only
		assertNull(new DataTableCommandProvider().getEditHint(node, table, td));
		assertNotNull(new DataTableCommandProvider().getEditHint(node, table, doc.createElement("td")));
		assertNotNull(new PanelBoxCommandProvider().getEditHint(node, doc.createElementNS(HX, "hx:panelBox"), doc.createElement("TD")));
		assertNull(new PanelBoxCommandProvider().getEditHint(node, table, doc.createElement("TD")));

		// the panel gives no edit hint and a no-op command only for positioning
		assertNull(new JspPanelCommandProvider().getEditHint(node, table, td));
		assertNull(new JspPanelCommandProvider().getCommand("resize", null));
	}
}
