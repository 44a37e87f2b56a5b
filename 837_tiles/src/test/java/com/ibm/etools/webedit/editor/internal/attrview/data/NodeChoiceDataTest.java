/*
 * Tests two choice data classes against a hand-built selection: pageOn wraps any number of nodes
 * as the selection of an HTMLPage's editor context. ListStyleData picks the index of the selected
 * element's tag among the given names, and SSIIncludeTypeData picks whichever of file or virtual
 * the include element carries. After each change to the element, updateContents runs again before
 * the selection is read.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.AbstractEditorContextProvider;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/**
 * The attribute pages' choice data on a selection of nodes: which list kind (UL/OL) the list
 * page shows, and which of the alternative attributes (file/virtual) a server-side include uses.
 */
public class NodeChoiceDataTest {

	/**
	 * The context provider and the selection refer to each other, so a one-slot array lets the
	 * selection return the provider created after it.
	 */
	private static HTMLPage pageOn(final Node... nodes) {
		HTMLPage page = new HTMLPage("test") { //$NON-NLS-1$
			protected void create() {
			}
		};
		final AVEditorContextProvider[] context = new AVEditorContextProvider[1];
		final NodeSelection selection = new NodeSelection() {
			public Document getDocument() {
				return nodes[0].getOwnerDocument();
			}

			public NodeList getNodeList() {
				return new NodeList() {
					public Node item(int index) {
						// An index past the end yields null, as the DOM NodeList contract
						// requires.
						return index < nodes.length ? nodes[index] : null;
					}

					public int getLength() {
						return nodes.length;
					}
				};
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

	private static Document document() throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	}

	@Test
	public void listStyleFollowsTheSelectedListKind() throws Exception {
		Document doc = document();
		Element ul = doc.createElement("UL");
		Element ol = doc.createElement("OL");

		ListStyleData data = new ListStyleData(pageOn(ol), new String[] { "UL", "OL" });
		data.updateContents();
		// OL is at index 1 of the names given, so a single selected OL selects 1.
		assertEquals(1, data.getSelectionIndex());
		assertEquals("OL", data.getValue());
		assertTrue(data.isValueSpecified());

		// a numbered and a bulleted list selected together: no single kind
		data = new ListStyleData(pageOn(ul, ol), new String[] { "UL", "OL" });
		data.updateContents();
		// Index -1 together with isAmbiguous marks the mixed selection, and such a value does not
		// count as specified.
		assertEquals(-1, data.getSelectionIndex());
		assertTrue(data.isAmbiguous());
		assertFalse(data.isValueSpecified());
	}

	@Test
	public void includeTypeIsTheAttributeTheDirectiveCarries() throws Exception {
		Document doc = document();
		Element include = doc.createElement("include");
		include.setAttribute("virtual", "/header.html");

		SSIIncludeTypeData data = new SSIIncludeTypeData(pageOn(include), new String[] { "include" }, null);
		data.updateContents();
		// virtual is item 1 and file item 0 in this data's list, as the two checks show.
		assertEquals(1, data.getSelectionIndex());
		assertEquals("virtual", data.getValue());

		include.removeAttribute("virtual");
		include.setAttribute("file", "header.html");
		data.updateContents();
		assertEquals(0, data.getSelectionIndex());
		assertEquals("file", data.getValue());

		include.removeAttribute("file");
		data.updateContents();
		// With neither attribute present, nothing is selected.
		assertEquals(-1, data.getSelectionIndex());
	}
}
