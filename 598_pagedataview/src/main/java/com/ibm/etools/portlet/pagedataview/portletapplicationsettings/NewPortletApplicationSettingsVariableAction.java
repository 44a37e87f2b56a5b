/*
 * Adds an application settings variable without needing a selection. run looks through the
 * top-level children of the current page data view's model and hands the prompt to the first
 * settings node it finds.
 */
package com.ibm.etools.portlet.pagedataview.portletapplicationsettings;

import com.ibm.etools.portlet.pagedataview.nls.PortletPageDataUI;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataView;

import java.util.List;

import org.eclipse.jface.action.Action;

/**
 * Action to create a new portlet application settings variable.
 */
public class NewPortletApplicationSettingsVariableAction extends Action {

	public NewPortletApplicationSettingsVariableAction() {
		super(PortletPageDataUI.NewPortletApplicationSettingsVariableAction_0, null);
	}

	public void run() {
		IPageDataModel pdm = PageDataView.getCurrentPageDataViewPage().getPageDataModel();
		List list = pdm.getRoot().getChildren();
		// Only the first matching node prompts; if the root has no such child, the action does
		// nothing.
		for (int i = 0; i < list.size(); i++) {
			IPageDataNode node = (IPageDataNode)list.get(i);
			if (node instanceof PortletApplicationSettingsPageDataNode) {
				((PortletApplicationSettingsPageDataNode)node).createChildByPrompt(true);
				break;
			}
		}
	}

}
