/*
 * Checks that generateUniqueMobileViewId picks the lowest unused "view<n>": with view0, view1 and
 * view3 in the page, the answer is view2. The page is a plain DOM document reached through proxies
 * of the structured-model interfaces, so no editor or model manager is involved.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.model;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;

/** New mobile views get the first "view<n>" id the page does not use yet. */
public class MobileViewModelUtilTest {

	/**
	 * Builds a dynamic proxy of one interface that sends every call to the handler; the handlers
	 * below return null for any method they don't name.
	 */
	private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler h) {
		return type.cast(Proxy.newProxyInstance(MobileViewModelUtilTest.class.getClassLoader(), new Class<?>[] { type }, h));
	}

	@Test
	public void skipsIdsAlreadyInThePage() throws Exception {
		final Document page = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element body = page.createElement("body");
		page.appendChild(body);
		for (String id : new String[] { "view0", "view1", "view3" }) {
			Element div = page.createElement("div");
			div.setAttribute("id", id);
			body.appendChild(div);
		}
		// the page's DOM seen through the structured model interfaces
		final IDOMDocument doc = proxy(IDOMDocument.class, (p, m, a) -> m.invoke(page, a));
		final IDOMModel model = proxy(IDOMModel.class, (p, m, a) -> "getDocument".equals(m.getName()) ? doc : null);
		HTMLCommandTarget target = proxy(HTMLCommandTarget.class,
				(p, m, a) -> "getActiveModel".equals(m.getName()) ? model : null);
		assertEquals("view2", MobileViewModelUtil.generateUniqueMobileViewId(target));
	}
}
