/*
 * Builds an HTML table that lists a collection node. A THEAD row holds one TH per model attribute
 * name, and the TBODY holds a JSTL forEach element that repeats one row of JSTL out cells for each
 * item. The table is returned detached for the caller to insert.
 */
package com.ibm.etools.webtools.wdotags.vct.dnd;

import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLUtil;
import com.ibm.etools.webtools.pagedataview.sdo.ISDOPageDataNode;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class WDOListDefaultOutputFactory implements NodeFactory {

	private ISDOPageDataNode wdoNode;

	public WDOListDefaultOutputFactory(ISDOPageDataNode wdoNode) {
		this.wdoNode = wdoNode;
	}

	public boolean canCreateNode(Document doc) {
		return true;
	}

	public Node createNode(Document doc, Range range) {
		Element table = null;
		try {
			Element newTable = doc.createElement("TABLE");
			Element thead = doc.createElement("THEAD");
			Element tbody = doc.createElement("TBODY");
			Element tr = doc.createElement("TR");

			EList fields = wdoNode.getModel().getEAllAttributes();
			Iterator i = fields.iterator();
			// Two iterators over the same attribute list make the header cells and data cells come
			// out in the same order, one column per attribute.
			Iterator fi = fields.iterator();

			while (i.hasNext()) {
				Element th = doc.createElement("TH");
				th.appendChild(doc.createTextNode(((EStructuralFeature) i.next()).getName()));

				tr.appendChild(th);
			}

			int jstlLevel = JSTLUtil.getJSTLLevel(wdoNode.getDOMNode());
			HashMap tagAttrMap = new HashMap();
			CustomTagFactory tagFactory = JSTLUtil.getJSTLTagFactory("jstl.forEach",tagAttrMap,jstlLevel);
			// var reuses the node's name, so inside the loop that name refers to the current item;
			// for a node "orders" the loop gets items="${orders}" and a cell reads
			// "${orders.total}".
			tagFactory.pushAttribute("var", wdoNode.getName());
			tagFactory.pushAttribute("items", "${" + wdoNode.getName() + "}");
			Node forEach = tagFactory.createNode(doc, range);

			// One out-tag factory serves every cell; its value attribute is pushed again before
			// each createNode call.
			CustomTagFactory outFactory = JSTLUtil.getJSTLTagFactory("jstl.out",new HashMap(),jstlLevel);

			Element itr = doc.createElement("TR");

			while (fi.hasNext()) {
				Element itd = doc.createElement("TD");
				outFactory.pushAttribute("value", "${" + wdoNode.getName() + "." + ((EStructuralFeature) fi.next()).getName() + "}");

				itd.appendChild(outFactory.createNode(doc,range));

				itr.appendChild(itd);
			}
			// The row goes inside the forEach element rather than straight into TBODY, so it is
			// repeated once per item.
			forEach.appendChild(itr);

			thead.appendChild(tr);
			tbody.appendChild(forEach);

			newTable.appendChild(thead);
			newTable.appendChild(tbody);
			// table is set only after the whole tree is built; a DOMException or MediatorException
			// is swallowed silently and null is returned.
			table = newTable;
		} catch (DOMException e) {
		} catch (MediatorException e) {
		}
		return table;
	}
}
