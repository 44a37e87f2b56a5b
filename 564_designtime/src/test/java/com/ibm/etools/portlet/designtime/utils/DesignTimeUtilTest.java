/*
 * Builds a small DOM model holding one XML-form taglib directive and checks the DesignTimeUtil
 * lookups before and after a VTDManager adapter is attached to the document, and the
 * clone-to-original lookup through that manager's node map.
 */
package com.ibm.etools.portlet.designtime.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webedit.taglib.vct.VTDManager;

import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.junit.Test;
import org.w3c.dom.Element;

/** Prefix/URI lookups of a page's taglib directives, answered only once the page carries its VTD manager. */
public class DesignTimeUtilTest {
	@Test
	public void resolvesTaglibsThroughTheVtdManager() {
		// The two change callbacks are overridden with empty bodies, so the edits below skip
		// whatever the model does around a change.
		IDOMModel model = new DOMModelImpl() {
			public void aboutToChangeModel() {
			}

			public void changedModel() {
			}
		};
		IDOMDocument doc = model.getDocument();
		Element html = doc.createElement("html");
		doc.appendChild(html);
		// The XML form of a JSP taglib directive; after the adapter is added, the lookups below
		// find its prefix and uri.
		Element taglib = doc.createElement("jsp:directive.taglib");
		taglib.setAttribute("prefix", "c2a");
		taglib.setAttribute("uri", "/WEB-INF/tld/c2a.tld");
		html.appendChild(taglib);

		// no design-time manager on the page: nothing is resolved
		assertNull(DesignTimeUtil.getURIForPrefix("c2a", model));
		assertFalse(DesignTimeUtil.containsURI("/WEB-INF/tld/c2a.tld", model));

		// VTDManager reads the directives at each call, so the directive added earlier is seen as
		// soon as the adapter is present.
		doc.addAdapter(new VTDManager(doc));
		assertEquals("/WEB-INF/tld/c2a.tld", DesignTimeUtil.getURIForPrefix("c2a", model));
		// An unknown prefix gives null, not an exception.
		assertNull(DesignTimeUtil.getURIForPrefix("f", model));
		assertEquals("c2a", DesignTimeUtil.getPrefixForURI("/WEB-INF/tld/c2a.tld", model));
		assertTrue(DesignTimeUtil.containsURI("/WEB-INF/tld/c2a.tld", model));
		assertFalse(DesignTimeUtil.containsURI("http://java.sun.com/portlet", model));
		// A URI no directive declares has no prefix, so the reverse lookup also gives null.
		assertNull(DesignTimeUtil.getPrefixForURI("http://java.sun.com/portlet", model));

		// A shallow clone that stands for a design-time copy; the next line maps it to the element
		// it came from.
		Element clone = (Element) taglib.cloneNode(false);
		((VTDManager) doc.getAdapterFor(VTDManager.class)).getNodeManager().getNodeMap().put(clone, taglib);
		assertSame(taglib, DesignTimeUtil.getOriginalNode(doc, clone));
		// A node missing from the map gives null, not the node itself.
		assertNull(DesignTimeUtil.getOriginalNode(doc, html));
	}
}
