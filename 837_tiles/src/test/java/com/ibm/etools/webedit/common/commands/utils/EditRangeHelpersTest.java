/*
 * Runs ChangeTag and RemoveTag on documents from the JDK DOM parser rather than the editor's
 * structured model. ChangeTag is expected to put an element of the new name at the old one's
 * position, carrying its children and retargeting a range that sat inside it. It should return
 * null and leave the tree alone when the element or the name is null. RemoveTag on this plain
 * document returns null and leaves the node where it was.
 */
package com.ibm.etools.webedit.common.commands.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/** The page editor's DOM edit helpers (ChangeTag, RemoveTag) on a plain DOM document. */
public class EditRangeHelpersTest {

	private static Document parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new java.io.ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	@Test
	public void changeTagRenamesInPlaceAndKeepsTheRange() throws Exception {
		Document doc = parse("<p>a<b>x<i>y</i></b>c</p>");
		Element p = doc.getDocumentElement();
		Element b = (Element) p.getElementsByTagName("b").item(0);
		Range range = ((DocumentRange) doc).createRange();
		// Offsets 1 and 2 in b cover its second child, the i element, so both range containers
		// must move from b to the new element.
		range.setStart(b, 1);
		range.setEnd(b, 2);

		Element strong = new ChangeTag(range).change(b, "strong");

		assertEquals("strong", strong.getNodeName());
		assertSame(p.getChildNodes().item(1), strong);
		// The children are still a, the renamed element and c.
		assertEquals(3, p.getChildNodes().getLength());
		assertEquals("xy", strong.getTextContent());
		assertEquals(0, p.getElementsByTagName("b").getLength());
		assertSame(strong, range.getStartContainer());
		assertSame(strong, range.getEndContainer());
	}

	@Test
	public void changeTagRefusesMissingArguments() throws Exception {
		Document doc = parse("<p><b/></p>");
		Element b = (Element) doc.getElementsByTagName("b").item(0);
		ChangeTag change = new ChangeTag(((DocumentRange) doc).createRange());
		assertNull(change.change(b, null));
		assertNull(change.change(null, "i"));
		assertSame(b, doc.getDocumentElement().getFirstChild());
	}

	@Test
	public void removeTagLeavesADocumentWithoutEditQueryUntouched() throws Exception {
		Document doc = parse("<p><b>x</b></p>");
		Node b = doc.getElementsByTagName("b").item(0);
		assertNull(new RemoveTag(((DocumentRange) doc).createRange()).removeNode(b));
		assertSame(b, doc.getDocumentElement().getFirstChild());
	}
}
