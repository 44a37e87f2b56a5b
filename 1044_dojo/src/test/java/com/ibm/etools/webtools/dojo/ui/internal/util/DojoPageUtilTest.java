/*
 * Checks how DojoPageUtil finds or creates the script tag holding the page's AMD require call, and
 * how it reads dojo.requireIf calls. The page helper fakes an edit domain with dynamic proxies.
 * getActiveModel gives a model whose getDocument is a JAXP DOM with a HEAD of SCRIPT elements, and
 * whose getStructuredDocument returns the given text from get. The require search runs on that
 * DOM, while the conditional requires test passes only text, so those are read from the source
 * text.
 */
package com.ibm.etools.webtools.dojo.ui.internal.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

/** Where the mobile layers command puts its script tags: before the page's AMD require script; conditional requires read from the page. */
public class DojoPageUtilTest {

	private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler h) {
		return type.cast(Proxy.newProxyInstance(DojoPageUtilTest.class.getClassLoader(), new Class<?>[] { type }, h));
	}

	private static HTMLEditDomain page(final String text, String... scripts) throws Exception {
		final Document page = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element head = page.createElement("HEAD");
		page.appendChild(head);
		for (String s : scripts) {
			Element script = page.createElement("SCRIPT");
			script.appendChild(page.createTextNode(s));
			head.appendChild(script);
		}
		// Delegates every call to the JAXP document by invoking the called method on it.
		final IDOMDocument doc = proxy(IDOMDocument.class, (p, m, a) -> m.invoke(page, a));
		// Answers get with the page text and any other call with null.
		final IStructuredDocument sdoc = proxy(IStructuredDocument.class, (p, m, a) -> "get".equals(m.getName()) ? text : null);
		final IDOMModel model = proxy(IDOMModel.class, (p, m, a) -> "getDocument".equals(m.getName()) ? doc
				: "getStructuredDocument".equals(m.getName()) ? sdoc : null);
		return proxy(HTMLEditDomain.class, (p, m, a) -> "getActiveModel".equals(m.getName()) ? model : null);
	}

	@Test
	public void findsTheAmdRequireScriptOnlyWhenThereIsOne() throws Exception {
		HTMLEditDomain amd = page("", "var a = 1;", "require([\"dojox/mobile\"], function(mobile) {});");
		Element found = DojoPageUtil.getDojoRequiresScriptTag(amd, false);
		assertEquals("require([\"dojox/mobile\"], function(mobile) {});", found.getTextContent());
		// A require call on another object, as in x.require, is not taken for the AMD require
		// script.
		assertNull(DojoPageUtil.getDojoRequiresScriptTag(page("", "var a = 1;", "x.require(1);"), false));
		HTMLEditDomain none = page("");
		// With true and no matching script, a new element is made and appended under the HEAD
		// element.
		Element created = DojoPageUtil.getDojoRequiresScriptTag(none, true);
		assertSame(none.getActiveModel().getDocument().getElementsByTagName("HEAD").item(0), created.getParentNode());
	}

	@Test
	public void readsConditionalRequiresFromThePageScripts() throws Exception {
		String html = "<html><body onload='x'>dojo.requireIf(!a, 'no')<script type='text/javascript'>\n"
				+ "dojo.requireIf(!dojo.isIE, 'dijit.Dialog');\ndojo.requireIf(c, \"skipped\");</script></body></html>";
		List<String[]> requires = DojoPageUtil.getExistingDojoConditionalRequires(page(html));
		// Neither the requireIf before the script tag nor the double-quoted one inside it is
		// picked up; each result holds the module first and the condition second.
		assertEquals(1, requires.size());
		assertArrayEquals(new String[] { "dijit.Dialog", "!dojo.isIE" }, requires.get(0));
	}
}
