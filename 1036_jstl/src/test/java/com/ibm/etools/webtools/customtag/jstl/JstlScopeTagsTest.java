/*
 * Tests that the remove, set, choose and url visualizers put the expected nodes in the context's
 * visual list, and that JSTLUtil splits an EL path into scope, object and property.
 */
package com.ibm.etools.webtools.customtag.jstl;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLUtil;
import com.ibm.etools.webtools.customtag.jstl.visualizers.ChooseTagVisualizer;
import com.ibm.etools.webtools.customtag.jstl.visualizers.RemoveTagVisualizer;
import com.ibm.etools.webtools.customtag.jstl.visualizers.URLTagVisualizer;
import com.ibm.etools.webtools.customtag.jstl.visualizers.SetTagVisualizer;

/** The choose, url, remove and set tags in the design page, and the EL decomposition of JSTLUtil. */
public class JstlScopeTagsTest {
	/**
	 * Each test builds its elements in a fresh empty DOM document from the JDK parser factory.
	 */
	private static Document newDocument() throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	}

	@Test
	public void removeShowsScopedVariable() throws Exception {
		Element remove = newDocument().createElement("c:remove");
		remove.setAttribute("var", "cart");
		remove.setAttribute("scope", "session");
		Context context = new Context(remove, "/p.jsp");
		// The text checked is the last child of the first visual node; with scope "session" it
		// reads "{session.cart}".
		new RemoveTagVisualizer().doStart(context);
		Element span = (Element) context.getVisual().get(0);
		assertEquals("{session.cart}", span.getLastChild().getTextContent());
		// An unknown scope drops the scope prefix, so only the variable name is shown.
		remove.setAttribute("scope", "nowhere");
		new RemoveTagVisualizer().doStart(context);
		assertEquals("{cart}", ((Element) context.getVisual().get(0)).getLastChild().getTextContent());
	}

	@Test
	public void setShowsTargetPropertyAsExpression() throws Exception {
		Element set = newDocument().createElement("c:set");
		set.setAttribute("target", "${cart}");
		set.setAttribute("property", "total");
		set.setAttribute("value", "${sum}");
		Context context = new Context(set, "/p.jsp");
		new SetTagVisualizer().doStart(context);
		Element span = (Element) context.getVisual().get(0);
		// Target and property merge into one expression, "${cart}" plus "total" giving
		// "${cart.total}", while the value is shown as written.
		assertEquals("${cart.total}", span.getFirstChild().getTextContent());
		assertEquals("${sum}", span.getLastChild().getTextContent());
	}

	@Test
	public void chooseBracesItsConditions() throws Exception {
		Document doc = newDocument();
		Element choose = doc.createElement("c:choose");
		choose.appendChild(doc.createElement("c:when"));
		Context context = new Context(choose, "/p.jsp");
		new ChooseTagVisualizer().doStart(context);
		java.util.List visual = context.getVisual();
		// The when child stands between a leading node and a closing "}" node.
		assertEquals(3, visual.size());
		assertEquals("c:when", ((org.w3c.dom.Node) visual.get(1)).getNodeName());
		assertEquals("}", ((org.w3c.dom.Node) visual.get(2)).getTextContent());
	}

	@Test
	public void urlPutsContextAfterTheHost() throws Exception {
		Element url = newDocument().createElement("c:url");
		url.setAttribute("value", "http://h:8080/a?x=1");
		url.setAttribute("context", "/app");
		Context context = new Context(url, "/p.jsp");
		new URLTagVisualizer().doStart(context);
		assertEquals("http://h:8080/app/a?x=1{", ((org.w3c.dom.Node) context.getVisual().get(0)).getTextContent());
	}

	@Test
	public void elDataSplitsScopeObjectAndNestedProperty() {
		// The first part is the scope, the second the object and the rest the property; toString
		// drops the scope and rebuilds "${object.property}".
		JSTLUtil.ELData el = JSTLUtil.getELdata("sessionScope.cust.addr.city");
		assertEquals("sessionScope", el.scope);
		assertEquals("cust", el.object);
		assertEquals("addr.city", el.property);
		assertEquals(true, el.isNested());
		assertEquals("${cust.addr.city}", el.toString());
		assertEquals("request", JSTLUtil.getScopeFromELScope("requestScope"));
	}
}
