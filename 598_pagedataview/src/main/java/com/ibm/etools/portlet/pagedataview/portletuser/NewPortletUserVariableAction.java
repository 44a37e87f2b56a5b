/*
 * Adds a portlet user variable to the current page data view page. It finds the first portlet user
 * node among the model root's children and opens that node's creation prompt, which adds and
 * persists the new child.
 */
package com.ibm.etools.portlet.pagedataview.portletuser;

import com.ibm.etools.portlet.pagedataview.nls.PortletPageDataUI;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataView;

import java.util.List;

import org.eclipse.jface.action.Action;

/**
 * Action to create new variables.
 * 
 *
 */
public class NewPortletUserVariableAction extends Action {

	/**
	 * Constructs a NewPortletUserVariableAction.
	 */	
public NewPortletUserVariableAction() {
		super(PortletPageDataUI.NewPortletUserVariableAction_0, null);
	}

	/**
	 * @see IAction#run()
	 */
	public void run() {
		IPageDataModel pdm = PageDataView.getCurrentPageDataViewPage().getPageDataModel();
		List l = pdm.getRoot().getChildren();
		for (int i=0; i<l.size(); i++) {
			IPageDataNode node = (IPageDataNode) l.get(i);
			if(node instanceof PortletUserPageDataNode) {
				((PortletUserPageDataNode) node).createChildByPrompt(true);
				// Stops at the first match; if the root has no such node, the action does nothing.
				break;
			}
		}

	}
}
