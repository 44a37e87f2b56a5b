/*
 * Builds a two-level HTML table that displays one data object. The outer row's header shows the
 * node's name, and its data cell holds an inner table with one row per model attribute, pairing
 * the attribute name with a JSTL out element that prints that attribute's value. The table is
 * returned detached.
 */
package com.ibm.etools.webtools.wdotags.vct.dnd;

import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLUtil;
import com.ibm.etools.webtools.pagedataview.sdo.ISDOPageDataNode;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class WDOObjectDefaultOutputFactory implements NodeFactory {

	private ISDOPageDataNode wdoNode;

	public WDOObjectDefaultOutputFactory(ISDOPageDataNode wdoNode) {
		this.wdoNode = wdoNode;
	}

	public boolean canCreateNode(Document doc) {
		return true;
	}

	public Node createNode(Document doc, Range range) {
		Element e = null;
		try {
			Element table = doc.createElement("TABLE");
			Element t = doc.createElement("TBODY");
			Element tr = doc.createElement("TR");
			Element th = doc.createElement("TH");
			Element td = doc.createElement("TD");
			Element it = doc.createElement("TABLE");
			Element itt = doc.createElement("TBODY");

			Iterator fields = wdoNode.getModel().getEAllAttributes().iterator();
			while (fields.hasNext()) {
				Element itr = doc.createElement("TR");
				Element ith = doc.createElement("TH");
				Element itd = doc.createElement("TD");

				String fName = ((EStructuralFeature)fields.next()).getName();
				ith.appendChild(doc.createTextNode(fName));

				// A fresh JSTL factory is made per attribute, at the level found for the node's
				// DOM node, so each pushed value attribute belongs to one out element only.
				int jstlLevel = JSTLUtil.getJSTLLevel(wdoNode.getDOMNode());
				HashMap tagAttrMap = new HashMap();
				CustomTagFactory tagFactory = JSTLUtil.getJSTLTagFactory("jstl.out",tagAttrMap,jstlLevel);

				// For a node "customer" and attribute "city" the pushed value is
				// "${customer.city}".
				tagFactory.pushAttribute("value", "${" + wdoNode.getName() + "." + fName + "}");
				itd.appendChild(tagFactory.createNode(doc,range));

				itr.appendChild(ith);
				itr.appendChild(itd);
				itt.appendChild(itr);
			}
			
			it.appendChild(itt);

			table.appendChild(t);
			t.appendChild(tr);
			tr.appendChild(th);
			tr.appendChild(td);

			th.appendChild(doc.createTextNode(wdoNode.getName()));
			td.appendChild(it);

			// e stays null unless the whole tree is built; DOMException and MediatorException are
			// swallowed without a trace, so callers get null on failure.
			e = table;
		} catch (DOMException e1) {
		} catch (MediatorException e2) {
		}
		return e;
	}
}
