/*
 * Produces one JSTL out tag that displays a single property of a data object. The JSTL level of
 * the parent data node's DOM node picks the tag factory. canCreateNode accepts any document.
 */
package com.ibm.etools.webtools.wdotags.vct.dnd;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLUtil;
import com.ibm.etools.webtools.pagedataview.sdo.EClassPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.ISDOPageDataNode;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class WDOObjPropOutputFactory implements NodeFactory {

	private EClassPageDataNode eclassNode;

	public WDOObjPropOutputFactory(EClassPageDataNode eclassNode) {
		this.eclassNode = eclassNode;
	}

	public Node createNode(Document doc, Range range) {
		ISDOPageDataNode wdoNode = (ISDOPageDataNode) eclassNode.getParent();

		int jstlLevel = JSTLUtil.getJSTLLevel(wdoNode.getDOMNode());
		HashMap tagAttrMap = new HashMap();
		CustomTagFactory tagFactory = JSTLUtil.getJSTLTagFactory("jstl.out",tagAttrMap,jstlLevel);

		// For parent cust and property city the out tag gets value="${cust.city}"; a parent that
		// is not an ISDOPageDataNode makes the cast above throw.
		tagFactory.pushAttribute("value", "${" + wdoNode.getName() + "." + eclassNode.getName() + "}");
		return tagFactory.createNode(doc,range);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.commands.factories.NodeFactory#canCreateNode(org.w3c.dom.Document)
	 */
	public boolean canCreateNode(Document doc) {
		return true;
	}

}
