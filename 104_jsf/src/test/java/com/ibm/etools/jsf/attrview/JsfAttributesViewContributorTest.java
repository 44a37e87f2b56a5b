/*
 * Checks that the JSF attributes view contributor returns no folder contents when the selection
 * holds no JSF tag. It also checks that the contributor stores exactly one manager in the view
 * data and reuses it on later calls. The view and context providers are dynamic proxies that share
 * one HashMap, so whatever the contributor stores through setData is visible to the test.
 */
package com.ibm.etools.jsf.attrview;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.webedit.common.attrview.NodeSelection;

/** The JSF attributes view contributor keeps one manager per view and shows no folder for non-JSF selections. */
public class JsfAttributesViewContributorTest {

	/**
	 * Builds a proxy backed by the given map: getData and setData read and write it, and
	 * getSelection returns the given selection. Any other method returning a primitive boolean
	 * gets false, since null could not be unboxed there; all others get null.
	 */
	private static <T> T proxy(Class<T> type, Map<Object, Object> data, Object selection) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, args) -> {
			switch (m.getName()) {
			case "getData": return data.get(args[0]);
			case "setData": data.put(args[0], args[1]); return null;
			case "getSelection": return selection;
			default: return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
			}
		}));
	}

	@Test
	public void nonJsfSelectionsGiveNoFolderThroughOneManagerPerView() throws Exception {
		// A paragraph holding a single text node; its child list becomes the selection, so nothing
		// selected is a JSF tag.
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		doc.appendChild(doc.createElement("p")).appendChild(doc.createTextNode("text"));
		NodeList texts = doc.getDocumentElement().getChildNodes();
		Map<Object, Object> data = new HashMap<>();
		AttributesView view = proxy(AttributesView.class, data, null);
		JsfAttributesViewContributor c = new JsfAttributesViewContributor();

		NodeSelection selection = (NodeSelection) Proxy.newProxyInstance(NodeSelection.class.getClassLoader(),
				new Class[] { NodeSelection.class }, (p, m, args) -> "getNodeList".equals(m.getName()) ? texts : null);
		// A selection of one plain text node yields no contents.
		assertNull(c.getContentsFor(view, proxy(AVEditorContextProvider.class, data, selection)));
		// No selection at all also yields null.
		assertNull(c.getContentsFor(view, proxy(AVEditorContextProvider.class, data, null)));
		// After two calls the shared map holds one entry, and that entry is the manager.
		assertTrue(data.size() == 1 && data.values().iterator().next() instanceof JsfAttributesViewManager);
		Object manager = data.values().iterator().next();
		// A third call must find that manager and reuse it, not replace it.
		c.getContentsFor(view, proxy(AVEditorContextProvider.class, data, null));
		assertSame(manager, data.values().iterator().next());
	}
}
