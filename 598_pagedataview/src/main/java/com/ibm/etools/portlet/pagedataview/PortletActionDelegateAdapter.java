/*
 * Replaces delete (type 0) and manage (type 1) handling for portlet page data nodes, deciding both
 * whether an action is offered and what it does.
 */
package com.ibm.etools.portlet.pagedataview;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JBActionDelegateAdapter;

/**
 * Handles delete and manage actions for the standard portlet page data model nodes
 * 
 */
public class PortletActionDelegateAdapter extends JBActionDelegateAdapter {
	/**
	 * PortletActionDelegateAdapter constructor.
	 */
	public PortletActionDelegateAdapter(){
		super();
	}
	
	// action type 0 is delete, 1 is manage
	public boolean handleAction(IPageDataNode node, int actionType){
		// The parent must be a PortletPageDataNode for this cast to succeed.
		if(actionType == 0){
			((PortletPageDataNode)node.getParent()).removeChild(node);
			// Returning false after removing the child means DeleteActionDelegate still goes on to
			// call PageDataModelUtil.deletePageData.
			return false;
		}else if(actionType == 1 &&
				node instanceof PortletPageDataNode){
			if(node.getParent() != null && PageDataModelUtil.isComponentNode(node.getParent())){
				((PortletPageDataNode)node).updateByPrompt(true);
			}
			// Manage reports itself handled even when the parent is not a component node and no
			// prompt is shown.
			return true;
		}else{
			return false;
		}
	}
	
	public boolean canHandleAction(IPageDataNode node, int actionType){
		if(actionType == 0){
			// Delete is offered only for children of a component node, never for the component
			// node itself.
			if(node.getParent()!= null && PageDataModelUtil.isComponentNode(node.getParent())){
				return true;
			}
		}else if(actionType == 1){
			if(((PageDataModelUtil.isComponentNode(node)) || (node.getParent() != null && PageDataModelUtil.isComponentNode(node.getParent())))){
				return true;
			}
		}
		return false;
	}
}
