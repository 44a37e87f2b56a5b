package com.ibm.etools.portlet.designtime.attributes;

import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AttrViewUtil {
	
	/**
	 * Return the selected element. If the selected node is not an ELEMENT_NODE,
	 * its nearest element ancestor is returned, or null if there is none.
	 * @param mediator
	 * @return the selected element or null
	 */
	public static Node getSelectedNode(HTMLSelectionMediator mediator) {
		NodeList nodeList = mediator.getNodeList();
		nodeList = SelectionUtil.extractNodeList(nodeList, null, mediator.getRange(), mediator.getFocusedNode(), false);
		if(nodeList == null) return null;
		for(int i=0; i<nodeList.getLength(); i++){
			Node node = nodeList.item(i);
			while(node != null && node.getNodeType() != Node.ELEMENT_NODE) node = node.getParentNode();
			// A node with no element ancestor ends the search with null rather than trying later
			// nodes.
			if(node ==  null) return null;
			if(node.getNodeType() == Node.ELEMENT_NODE) return node; 
		}
		return null;
	}
	
	/**
	 * Returns null when the node is not attached to a model.
	 */
	public static String getUri(IDOMNode  node){
		IDOMModel model = node.getModel();
		if(model == null) return null;
		return DesignTimeUtil.getURIForPrefix(node.getPrefix(), model);
	}


}
