/*
 * Runs insert-item actions on a small DOM. On a div with no list, the action must create a UL and
 * put the new item in it. On an existing list item, the action must insert the new item directly
 * after it.
 */
package com.ibm.etools.rpe.jquery.internal.extension.actions;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** The jQuery "insert item" actions: after the selected list item, into a widget's list, or into a new list. */
public class InsertItemActionTest {

	@Test
	public void insertsAfterSelectionOrIntoANewList() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element div = doc.createElement("DIV");
		doc.appendChild(div);
		// The div has no list yet, so the action creates a UL inside it whose first item is a
		// list-divider.
		new InsertItemAction(div, InsertItemAction.ItemType.DIVIDER).run();
		Element ul = (Element) div.getFirstChild();
		assertEquals("UL", ul.getNodeName());
		assertEquals("list-divider", ((Element) ul.getFirstChild()).getAttribute("data-role"));

		Element first = (Element) ul.getFirstChild();
		ul.appendChild(doc.createElement("LI"));
		// The LINK item goes directly after the selected first item, at index 1, ahead of the
		// appended LI; the UL then holds three children.
		new InsertItemAction(first, InsertItemAction.ItemType.LINK).run();
		assertEquals(3, ul.getChildNodes().getLength());
		Element inserted = (Element) ul.getChildNodes().item(1);
		// A link item holds an A element whose href is "#".
		assertEquals("#", ((Element) inserted.getFirstChild()).getAttribute("href"));
		assertEquals("A", inserted.getFirstChild().getNodeName());
	}
}
