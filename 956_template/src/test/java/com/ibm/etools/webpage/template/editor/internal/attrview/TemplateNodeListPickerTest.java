/*
 * Checks that TemplateNodeListPicker.pickup returns the closest element at or above the given node
 * whose name is in its list, or null when there is none. The test builds a body > tpl:put > p >
 * text tree to check this.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The template tag pages (TemplateGetPage, TemplatePutPage) edit the nearest enclosing tag they name. */
public class TemplateNodeListPickerTest {
	@Test
	public void picksNearestNamedAncestor() {
		// The model's change notifications are overridden with empty bodies so that the document
		// can be built without a running platform.
		Document doc = new DOMModelImpl() {
			public void aboutToChangeModel() {
			}

			public void changedModel() {
			}
		}.getDocument();
		Element body = doc.createElement("body");
		Element put = doc.createElement("tpl:put");
		Element p = doc.createElement("p");
		doc.appendChild(body);
		body.appendChild(put);
		put.appendChild(p);
		p.appendChild(doc.createTextNode("text"));

		TemplateNodeListPicker picker = new TemplateNodeListPicker(new String[] { "tpl:put" });
		NodeList picked = picker.pickup(p);
		assertSame(put, picked.item(0));
		// The node itself counts as a match when its own name is listed.
		assertSame(put, picker.pickup(put).item(0));
		// With no listed name at or above the node, pickup returns null, not an empty list.
		assertNull(picker.pickup(body));
		// Only the names given to the constructor are matched, so a tpl:get picker finds nothing
		// in this tree.
		assertNull(new TemplateNodeListPicker(new String[] { "tpl:get" }).pickup(p));
	}
}
