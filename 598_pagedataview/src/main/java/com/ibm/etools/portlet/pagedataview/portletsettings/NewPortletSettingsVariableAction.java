/*
 * Adds a portlet settings variable from the current Page Data view page. It finds the first
 * portlet settings node among the model root's direct children and opens its add prompt. If there
 * is no such child, run does nothing.
 */
package com.ibm.etools.portlet.pagedataview.portletsettings;

import com.ibm.etools.portlet.pagedataview.nls.PortletPageDataUI;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataView;

import java.util.List;

import org.eclipse.jface.action.Action;

public class NewPortletSettingsVariableAction extends Action {

	public NewPortletSettingsVariableAction() {
		super(PortletPageDataUI.NewPortletSettingsVariableAction_0, null);
	}

	public void run() {
		IPageDataModel model = PageDataView.getCurrentPageDataViewPage().getPageDataModel();
		List list = model.getRoot().getChildren();
		IPageDataNode node = null;
		for (int i=0; i<list.size(); i++){
			node = (IPageDataNode) list.get(i);
			if (node instanceof PortletSettingsPageDataNode) {
				((PortletSettingsPageDataNode)node).createChildByPrompt(true);
				// Stops at the first match so that only one prompt opens.
				break;
			}
		}
	}
}
