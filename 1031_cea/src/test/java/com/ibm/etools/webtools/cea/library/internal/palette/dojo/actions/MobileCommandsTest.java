/*
 * Tests two commands that edit HEAD, run against a plain DOM page. Dynamic proxies supply the
 * editor's edit domain, model and document. The @Before method rebuilds an HTML/HEAD page for each
 * test. Each test targets a command, runs doExecute more than once and counts elements to show the
 * insertion happens once.
 */
package com.ibm.etools.webtools.cea.library.internal.palette.dojo.actions;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;

/** The mobile page commands add the viewport META / onload SCRIPT to HEAD once, and leave pages that have them alone. */
public class MobileCommandsTest {
	/**
	 * Rebuilt before each test by page(), so element counts don't carry over between tests.
	 */
	private Document page;
	private Element head;

	/**
	 * Builds a proxy of one interface that sends every call to h.
	 */
	private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler h) {
		return type.cast(Proxy.newProxyInstance(MobileCommandsTest.class.getClassLoader(), new Class<?>[] { type }, h));
	}

	@Before
	public void page() throws Exception {
		page = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element html = page.createElement("HTML");
		page.appendChild(html);
		head = page.createElement("HEAD");
		html.appendChild(head);
	}

	private void target(SimpleEditRangeCommand c) {
		// The document proxy forwards each call to the real page by reflection.
		final IDOMDocument doc = proxy(IDOMDocument.class, (p, m, a) -> m.invoke(page, a));
		// The model answers getDocument with the document proxy and returns null for every other
		// method.
		final IDOMModel model = proxy(IDOMModel.class, (p, m, a) -> "getDocument".equals(m.getName()) ? doc : null);
		// The edit domain returns the model for getActiveModel and null otherwise. This links the
		// command to the page.
		c.setCommandTarget(proxy(HTMLEditDomain.class, (p, m, a) -> "getActiveModel".equals(m.getName()) ? model : null));
	}

	@Test
	public void viewportMetaAddedOnce() {
		InsertMobileMetaCommand c = new InsertMobileMetaCommand();
		target(c);
		c.doExecute();
		// The second run finds the viewport META already in the page and adds nothing.
		c.doExecute();
		assertEquals(1, page.getElementsByTagName("META").getLength());
		assertEquals("viewport", ((Element) page.getElementsByTagName("META").item(0)).getAttribute("name"));
	}

	@Test
	public void onloadScriptNotAddedWhenPageHasOne() {
		Element own = page.createElement("SCRIPT");
		own.appendChild(page.createTextNode("window.onload = init;"));
		// A SCRIPT that already sets window.onload in HEAD makes the command skip its insert.
		head.appendChild(own);
		InsertMobileOnLoadScript c = new InsertMobileOnLoadScript();
		target(c);
		c.doExecute();
		assertEquals(1, page.getElementsByTagName("SCRIPT").getLength());
		head.removeChild(own);
		// With the page's own script gone, the command inserts its own, so the count is back at
		// one.
		c.doExecute();
		assertEquals(1, page.getElementsByTagName("SCRIPT").getLength());
		// The inserted script is HEAD's last child and has type text/javascript.
		assertEquals("text/javascript", ((Element) head.getLastChild()).getAttribute("type"));
	}
}
