/*
 * Builds a two-level HTML table for one data object node. The outer single-row table shows the
 * node's name in its header cell, and its data cell holds an inner table with one row per model
 * attribute, each pairing the attribute name with a text input. The element is returned detached
 * for the caller to insert; nothing is added to the document here.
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

public class WDODefaultInputFactory implements NodeFactory {

	private ISDOPageDataNode wdoNode;

	public WDODefaultInputFactory(ISDOPageDataNode wdoNode) {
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

			// One inner row is built per attribute from getEAllAttributes; with no attributes the
			// inner body stays empty but the outer table is still returned.
			Iterator ai = wdoNode.getModel().getEAllAttributes().iterator();
			while (ai.hasNext()) {
				Element itr = doc.createElement("TR");
				Element ith = doc.createElement("TH");
				Element itd = doc.createElement("TD");

				EStructuralFeature eattr = (EStructuralFeature)ai.next();
				ith.appendChild(doc.createTextNode(eattr.getName()));

				Element name = doc.createElement("INPUT");
				name.setAttribute("type", "text");
				name.setAttribute("name", eattr.getName());
				
				// The JSTL level and out-tag factory are looked up again for every attribute, and
				// the out node is made from an empty attribute map.
				int jstlLevel = JSTLUtil.getJSTLLevel(wdoNode.getDOMNode());
				HashMap tagAttrMap = new HashMap();
				CustomTagFactory tagFactory = JSTLUtil.getJSTLTagFactory("jstl.out",tagAttrMap,jstlLevel);				
				Node newNode = tagFactory.createNode(doc, range);
				// The value string joins the out node's toString text with an expression; for a
				// node named "customer" and an attribute "name" the expression part is
				// "${customer.name}".
				name.setAttribute("value", "<" + newNode.toString() + " value=\"" + "${" + wdoNode.getName() + "." + eattr.getName()
						+ "}" + "\"/>");

				itd.appendChild(name);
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

			// e is assigned only after the whole tree is built, so a DOMException or
			// MediatorException leaves it null; the trace is printed and null is returned.
			e = table;
		} catch (DOMException e1) {
			e1.printStackTrace();
		} catch (MediatorException e2) {
			e2.printStackTrace();
		}
		return e;
	}
}
