package com.ibm.etools.jsf.composite.internal.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.eclipse.wst.sse.core.internal.text.BasicStructuredDocument;
import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.eclipse.wst.xml.core.internal.parser.XMLSourceParser;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/** Reparenting the composite tag keeps componentAttribute tags and the text before the tag at page level. */
public class ReparentCompositeCommandTest {

	private static IDOMDocument page(String source) {
		BasicStructuredDocument text = new BasicStructuredDocument(new XMLSourceParser());
		text.set(source);
		DOMModelImpl model = new DOMModelImpl() {
			public void aboutToChangeModel() {
			}

			public void changedModel() {
			}
		};
		model.setStructuredDocument(text);
		return model.getDocument();
	}

	private static Element first(IDOMDocument doc, String tag) {
		return (Element) doc.getElementsByTagName(tag).item(0);
	}

	@Test
	public void attributesStayOutsideAndPrecedingTextIsKept() {
		IDOMDocument doc = page("<jsp:directive.taglib uri=\"http://www.ibm.com/jsf/customcomponent\" prefix=\"cc\"/>"
				+ "<cc:componentAttribute name=\"a\" type=\"java.lang.String\"/>\n<cc:composite><p/></cc:composite><h:form/>");
		final Element composite = first(doc, "cc:composite");
		Element form = first(doc, "h:form");
		Element attr = first(doc, "cc:componentAttribute");
		final Range range = ((DocumentRange) doc).createRange();
		range.setStart(form, 0);
		range.setEnd(form, 0);
		new ReparentCompositeCommand(composite) {
			{
				setRange(range);
				doExecute();
			}
		};
		assertSame(composite, form.getParentNode());
		assertSame(doc, attr.getParentNode());
		Node before = composite.getPreviousSibling();
		assertEquals(Node.TEXT_NODE, before.getNodeType());
		assertEquals("\n", before.getNodeValue());
		assertSame(attr, before.getPreviousSibling());
	}
}
