/*
 * All Attributes page for a panel grid. It offers fixed choices for frame and rules, a text-area
 * dialog for summary, and length checks on the size attributes. Its update also looks for a single
 * view ancestor shared by all the nodes and builds a document helper from that node's model.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.attrview.AllAttributesPage;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.eclipse.swt.custom.TableTreeItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PanelGridAllPage extends AllAttributesPage {
	/**
	 * Set only when every node has the same view ancestor and it is an IDOMNode; otherwise it
	 * keeps its earlier value.
	 */
	private DocumentUtil docUtil;
	
	public PanelGridAllPage() {
		super();
	}
	
	protected boolean fillAttributeData(TableTreeItem item, 
						            String alias) {
		boolean result = true;
		
		
		if (alias.equals("frame")) {
			item.setData("Type", "ENUM");
			item.setData("ENUMValues", new String[] {"void", "above", "below", "hsides", "lhs", "rhs", "vsides", "box", "border"});
		}
		else if (alias.equals("rules")) {
			item.setData("Type", "ENUM");
			item.setData("ENUMValues", new String []{"none", "groups", "rows", "cols", "all"});
		}
		else if (alias.equals("summary")) {
			item.setData("Type", "DIALOG");
			item.setData("DialogType", "TextArea");
		}
		
		else {
			result = super.fillAttributeData(item, alias);
		}
		return result;
	}
	
	public void update(NodeList nodeList){
		super.update(nodeList);
		if(nodeList == null)
			return;
			
		Node controllerNode = null;
		// Returns early, leaving docUtil unchanged, as soon as two nodes have different view
		// ancestors (compared by reference).
		for(int index = 0; index < nodeList.getLength(); index++){
			Node node = FindNodeUtil.findAncestor(nodeList.item(index), 
					new String [] {"view"}, new String [] {"view"});
			if(controllerNode == null)
				controllerNode = node;
			else if (controllerNode != node)
				return;
		}
		
		if(controllerNode != null)
			if (controllerNode instanceof IDOMNode)
				docUtil = DocumentUtilFactory.create(((IDOMNode)controllerNode).getModel());

	}
	
	protected boolean validateAttrValue(String alias, String value){
		// cellpadding, cellspacing and columns are checked as plain lengths. width and height may
		// also be percentages. Any other attribute goes to the superclass.
		if(alias.equals("cellpadding") || alias.equals("cellspacing") ||  alias.equals("columns"))
			return validateValueChangeLength(alias, value);
		else if(alias.equals("width") || alias.equals("height"))
			return validateValueChangeLengthPercent(alias, value);
			
		return super.validateAttrValue(alias, value);
	}
}
