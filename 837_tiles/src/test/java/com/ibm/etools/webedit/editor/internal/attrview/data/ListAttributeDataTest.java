/*
 * Exercises attribute data classes that turn an attribute value into a list of choices or rows.
 * pageOn wraps one DOM element in an HTMLPage whose editor context reports a selection of that
 * element's siblings, and element builds a fresh document with the element under a root. The
 * frameset case calls getItems directly on the element, while the include-date and label cases go
 * through updateContents, which reads from the page's selection.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AbstractEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/**
 * Attribute data that read a value list: the rows and cols of a frameset split into sizes and
 * units, and the date format of a server-side include config (an unknown format shows the first).
 */
public class ListAttributeDataTest {

	/**
	 * The selection and the context provider refer to each other, so the provider is held in a
	 * one-slot array that the selection's method reads after it has been filled in.
	 */
	private static HTMLPage pageOn(final Element node) {
		HTMLPage page = new HTMLPage("test") { //$NON-NLS-1$
			protected void create() {
			}
		};
		final AVEditorContextProvider[] context = new AVEditorContextProvider[1];
		final NodeSelection selection = new NodeSelection() {
			public Document getDocument() {
				return node.getOwnerDocument();
			}

			public NodeList getNodeList() {
				// The node list is every child of the parent, so it holds the element itself plus
				// any siblings added later under root.
				return node.getParentNode().getChildNodes();
			}

			public AVEditorContextProvider getEditorContextProvider() {
				return context[0];
			}
		};
		context[0] = new AbstractEditorContextProvider(null) {
			public AVSelection getSelection() {
				return selection;
			}
		};
		page.setEditorContext(context[0]);
		return page;
	}

	private static Element element(String name) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("root"); //$NON-NLS-1$
		doc.appendChild(root);
		Element e = doc.createElement(name);
		root.appendChild(e);
		return e;
	}

	/**
	 * Each row is an array of value items: column 0 holds the kind (col or row), column 1 the
	 * number and column 2 the unit.
	 */
	private static String cell(Object row, int column) {
		return ((AVValueItem[]) row)[column].getValue();
	}

	@Test
	public void framesetSizesAreSplitIntoValueAndUnit() throws Exception {
		Element frameset = element("FRAMESET"); //$NON-NLS-1$
		frameset.setAttribute("cols", "40pixels,10%,*"); //$NON-NLS-1$ //$NON-NLS-2$
		frameset.setAttribute("rows", "100"); //$NON-NLS-1$ //$NON-NLS-2$
		FramesetEditorData data = new FramesetEditorData(null, new String[] {"FRAMESET"}, new String[] {"cols", "rows"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		Object[] rows = data.getItems(frameset);
		// Three comma-separated cols values plus one rows value give four rows, cols first.
		assertEquals(4, rows.length);
		assertEquals("col", cell(rows[0], 0)); //$NON-NLS-1$
		assertEquals("40", cell(rows[0], 1)); //$NON-NLS-1$
		assertEquals("pixels", cell(rows[0], 2)); //$NON-NLS-1$
		assertEquals("10", cell(rows[1], 1)); //$NON-NLS-1$
		assertEquals("%", cell(rows[1], 2)); //$NON-NLS-1$
		// The star entry has no number, so its value cell is empty and the star lands in the unit
		// column; the bare 100 of rows gets pixels as its unit.
		assertEquals("", cell(rows[2], 1)); //$NON-NLS-1$
		assertEquals("*", cell(rows[2], 2)); //$NON-NLS-1$
		assertEquals("row", cell(rows[3], 0)); //$NON-NLS-1$
		assertEquals("pixels", cell(rows[3], 2)); //$NON-NLS-1$

		frameset.removeAttribute("cols"); //$NON-NLS-1$
		frameset.removeAttribute("rows"); //$NON-NLS-1$
		assertEquals(0, data.getItems(frameset).length);
		// With both attributes gone there are zero rows, but data built with no tag names gives
		// null instead of an empty array.
		assertNull(new FramesetEditorData(null, null, new String[] {"cols"}).getItems(frameset)); //$NON-NLS-1$
	}

	@Test
	public void includeDateFormatFallsBackToTheFirstFormat() throws Exception {
		Element config = element("config"); //$NON-NLS-1$
		config.setAttribute("timefmt", "%H:%M:%S"); //$NON-NLS-1$ //$NON-NLS-2$
		SSIDateAndTimeTypeData data = new SSIDateAndTimeTypeData(pageOn(config), new String[] {"config"}, "timefmt"); //$NON-NLS-1$ //$NON-NLS-2$
		data.updateContents();
		assertEquals("%H:%M:%S", data.getValue()); //$NON-NLS-1$
		String first = data.getItems()[0].getValue();

		config.setAttribute("timefmt", "%j"); //$NON-NLS-1$ //$NON-NLS-2$
		data.updateContents();
		// A format not among the items selects index 0 and reports that first format as the value.
		assertEquals(0, data.getSelectionIndex());
		assertEquals(first, data.getValue());
	}

	@Test
	public void labelOffersTheIdsOfTheFormControls() throws Exception {
		Element label = element("LABEL"); //$NON-NLS-1$
		Document doc = label.getOwnerDocument();
		// INPUT and SELECT carry ids; P is not a form control, so its id must not be offered.
		String[][] controls = {{"INPUT", "name"}, {"SELECT", "city"}, {"P", "intro"}}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		for (int i = 0; i < controls.length; i++) {
			Element e = doc.createElement(controls[i][0]);
			e.setAttribute("id", controls[i][1]); //$NON-NLS-1$
			doc.getDocumentElement().appendChild(e);
		}
		label.setAttribute("for", "city"); //$NON-NLS-1$ //$NON-NLS-2$
		LabelData data = new LabelData(pageOn(label), new String[] {"LABEL"}, "for"); //$NON-NLS-1$ //$NON-NLS-2$
		data.updateContents();
		// Only the two form control ids become items, name first, and the for value city selects
		// index 1.
		assertEquals(2, data.getItemCount());
		assertEquals("name", data.getItems()[0].getValue()); //$NON-NLS-1$
		assertEquals(1, data.getSelectionIndex());
	}
}
