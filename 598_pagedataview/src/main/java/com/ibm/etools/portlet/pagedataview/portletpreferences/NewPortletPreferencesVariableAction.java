/*
 * Menu action that looks through the root children of the current page data view's model for a
 * portlet preferences node. It opens that node's prompt to create and persist a new preference
 * variable. Other root children are skipped, and the loop stops after the first match.
 */
package com.ibm.etools.portlet.pagedataview.portletpreferences;

import com.ibm.etools.portlet.pagedataview.nls.PortletPageDataUI;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataView;

import java.util.List;

import org.eclipse.jface.action.Action;

/**
 * The action to create a preference variable.
 */
public class NewPortletPreferencesVariableAction extends Action {

	/**
	 * Create the action.
	 */
	public NewPortletPreferencesVariableAction() {
		super(PortletPageDataUI.NewPortletPreferencesVariableAction_0, null);
	}

	public void run() {
		IPageDataModel pdm = PageDataView.getCurrentPageDataViewPage().getPageDataModel();
		List list = pdm.getRoot().getChildren();
		for (int i=0; i<list.size(); i++) {
			IPageDataNode data = (IPageDataNode) list.get(i);
			if (data instanceof PortletPreferencesPageDataNode) {
				((PortletPreferencesPageDataNode) data).createChildByPrompt(true);
				break;
			}
		}
	}
}
