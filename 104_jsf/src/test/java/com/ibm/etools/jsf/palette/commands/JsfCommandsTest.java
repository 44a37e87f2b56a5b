/*
 * Builds a small page DOM in page(): a body holding an h:panelGrid with two children and an
 * h:column with two children. It checks two palette behaviours against that DOM: which node
 * JsfCommandUtil.getTargetNode picks for a collapsed range, and how InsertAsParentCommand wraps an
 * element in a new tag. The drop-target test installs a stub edit domain through EditDomainUtil
 * and removes it in a finally block.
 */
package com.ibm.etools.jsf.palette.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

/** The JSF palette's drop target rule and its insert-as-parent command, on a plain page DOM. */
public class JsfCommandsTest {
	private Document doc;
	private Element body, grid, column, a, b;

	@Before
	public void page() throws Exception {
		doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		body = (Element) doc.appendChild(doc.createElement("body"));
		grid = (Element) body.appendChild(doc.createElementNS("http://java.sun.com/jsf/html", "h:panelGrid"));
		a = (Element) grid.appendChild(doc.createElementNS("http://java.sun.com/jsf/html", "h:inputText"));
		// The grid's children are a then b, so in the grid offset 0 is a, offset 1 is b, and
		// offset 2 lies past the last child.
		b = (Element) grid.appendChild(doc.createElementNS("http://java.sun.com/jsf/html", "h:outputText"));
		column = (Element) body.appendChild(doc.createElementNS("http://java.sun.com/jsf/html", "h:column"));
		column.appendChild(doc.createElementNS("http://java.sun.com/jsf/html", "h:outputText"));
		column.appendChild(doc.createElementNS("http://java.sun.com/jsf/html", "h:inputText"));
	}

	/**
	 * Returns a collapsed range, with start and end at the same offset in container, which is the
	 * form of a caret position.
	 */
	private Range at(Element container, int offset) {
		Range r = ((DocumentRange) doc).createRange();
		r.setStart(container, offset);
		r.setEnd(container, offset);
		return r;
	}

	@Test
	public void dropTargetIsTheChildAtTheOffset() {
		// a page editor that is not a visual editor with facet drop zones
		EditDomainUtil.setEditDomain((HTMLEditDomain) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HTMLEditDomain.class }, (p, m, args) -> null));
		// The edit domain is static state held by EditDomainUtil; the finally block unsets it even
		// when an assertion fails, so later tests do not run against this proxy.
		try {
		assertSame(b, JsfCommandUtil.getTargetNode(at(grid, 1)));
		assertSame(grid, JsfCommandUtil.getTargetNode(at(grid, 2))); // past the last child: the container
		// a column counts one slot less: offset 1 is its first child
		assertSame(column.getFirstChild(), JsfCommandUtil.getTargetNode(at(column, 1)));
		} finally {
			EditDomainUtil.unsetEditDomain();
		}
	}

	@Test
	public void insertAsParentWrapsTheNode() {
		CustomTagFactory form = new CustomTagFactory("h:form");
		form.pushAttribute("id", "form1");
		// doExecute runs the command directly on the DOM, with no edit domain or command stack
		// involved.
		new InsertAsParentCommand(form, a, false).doExecute();
		// After the wrap the form takes a's old place as the grid's first child, so a must be its
		// only child and b its next sibling.
		Element wrapper = (Element) grid.getFirstChild();
		assertEquals("h:form", wrapper.getNodeName());
		assertEquals("form1", wrapper.getAttribute("id"));
		assertSame(a, wrapper.getFirstChild());
		assertSame(b, wrapper.getNextSibling());
	}
}
