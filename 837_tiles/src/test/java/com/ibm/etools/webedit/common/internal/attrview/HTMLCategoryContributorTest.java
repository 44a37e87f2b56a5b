/*
 * Checks the page lookup of the HTML attributes view specification and the HTML category
 * contributor. The document node maps to the shared common page and a comment to a page named
 * Comment. A selection of two nodes gives an empty page array, unlike the All category, which
 * returns null. The selection comes from the same pair of dynamic proxies as in the All category
 * test.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLAttributesViewSpecification;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The attributes view's HTML category: the page the specification names for the selected node. */
public class HTMLCategoryContributorTest {

	/**
	 * Nested proxies: the provider's getSelection returns a NodeSelection whose getNodeList
	 * returns the given list; every other call gets null.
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
	public void documentAndCommentHaveTheirPagesTwoNodesNone() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element body = doc.createElement("body");
		doc.appendChild(body);
		Comment comment = doc.createComment("note");
		body.appendChild(comment);
		body.appendChild(doc.createElement("hr"));

		assertSame(HTMLAttributesViewSpecification.COMMON_PAGE, HTMLAttributesViewSpecification.findPage(doc));
		assertEquals("Comment", HTMLAttributesViewSpecification.findPage(comment).getName());
		// body holds the comment and hr, so two nodes are selected and no page is offered.
		assertEquals(0, new HTMLCategoryContributor().getPagesFor(null, null, selecting(body.getChildNodes())).length);
	}
}
