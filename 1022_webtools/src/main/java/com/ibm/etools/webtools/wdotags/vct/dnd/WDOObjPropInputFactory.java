/*
 * Creates a single text INPUT for one property node of a data object. The INPUT is named after the
 * property, and its value string refers to the property through its parent data node.
 * canCreateNode accepts any document.
 */
package com.ibm.etools.webtools.wdotags.vct.dnd;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLUtil;
import com.ibm.etools.webtools.pagedataview.sdo.EClassPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.ISDOPageDataNode;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class WDOObjPropInputFactory implements NodeFactory {

	private EClassPageDataNode eclassNode;

	public WDOObjPropInputFactory(EClassPageDataNode eclassNode) {
		this.eclassNode = eclassNode;
	}

	public Node createNode(Document doc, Range range) {
		// The parent is cast to ISDOPageDataNode, so a property node must sit under such a node or
		// the cast throws.
		ISDOPageDataNode wdoNode = (ISDOPageDataNode) eclassNode.getParent();
		Element name = doc.createElement("INPUT");

		name.setAttribute("type","text");
		name.setAttribute("name", eclassNode.getName());

		int jstlLevel = JSTLUtil.getJSTLLevel(wdoNode.getDOMNode());
		HashMap tagAttrMap = new HashMap();
		CustomTagFactory tagFactory = JSTLUtil.getJSTLTagFactory("jstl.out",tagAttrMap,jstlLevel);
		Node newNode = tagFactory.createNode(doc,range);
		// For parent cust and property city, the value is "<", then the out tag's toString(), then
		// value="${cust.city}"/>.
		name.setAttribute("value", "<" + newNode.toString() + " value=\"" + "${" + wdoNode.getName() + "." + eclassNode.getName() + "}" + "\"/>");

		return name;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.commands.factories.NodeFactory#canCreateNode(org.w3c.dom.Document)
	 */
	public boolean canCreateNode(Document doc) {
		return true;
	}

}
