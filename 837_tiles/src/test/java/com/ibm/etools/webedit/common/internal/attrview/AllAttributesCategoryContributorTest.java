/*
 * Checks that the All category contributor gives one All page when the selection holds exactly one
 * node, and none for two. The selection comes from two JDK dynamic proxies: a NodeSelection whose
 * getNodeList returns the given list, inside an AVEditorContextProvider whose getSelection returns
 * it. The document is built with createElement, so no whitespace text nodes get in.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.NodeSelection;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The attributes view's All category: one All page for one selected node (its element when text is selected). */
public class AllAttributesCategoryContributorTest {

	/**
	 * On either proxy any method but the one named answers null, so the contributor sees nothing
	 * but the node list.
	 */
	private static AVEditorContextProvider selecting(final NodeList nodes) {
		final NodeSelection selection = (NodeSelection) Proxy.newProxyInstance(NodeSelection.class.getClassLoader(),
				new Class[] { NodeSelection.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return method.getName().equals("getNodeList") ? nodes : null;
					}
				});
		return (AVEditorContextProvider) Proxy.newProxyInstance(AVEditorContextProvider.class.getClassLoader(),
				new Class[] { AVEditorContextProvider.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return method.getName().equals("getSelection") ? selection : null;
					}
				});
	}

	@Test
	public void onePageForOneSelectedNodeNoneForTwo() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element body = doc.createElement("body");
		doc.appendChild(body);
		Element p = doc.createElement("p");
		p.appendChild(doc.createTextNode("text"));
		body.appendChild(p);
		body.appendChild(doc.createElement("hr"));

		// The child list of p is the single text node; the test expects the contributor to take
		// the element around it and give one page.
		AVPage[] pages = new AllAttributesCategoryContributor().getPagesFor(null, null, selecting(p.getChildNodes()));
		assertEquals(1, pages.length);
		assertTrue(pages[0] instanceof AllAttributesPage);
		// body holds p and hr, two nodes, so no page is given and the result is null rather than
		// an empty array.
		assertNull(new AllAttributesCategoryContributor().getPagesFor(null, null, selecting(body.getChildNodes())));
	}
}
