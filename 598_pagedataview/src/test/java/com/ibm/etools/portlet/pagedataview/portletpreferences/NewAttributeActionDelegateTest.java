package com.ibm.etools.portlet.pagedataview.portletpreferences;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/** "New attribute" is offered on the page's portlet preferences node, not on its preference entries. */
public class NewAttributeActionDelegateTest {
	@Test
	public void enabledOnlyOnTheComponentNode() {
		PageDataModel model = new PageDataModel(null);
		PortletPreferencesPageDataNode preferences = new PortletPreferencesPageDataNode(model, model.getRoot());
		PortletPreferencesPageDataNode color = preferences.createChild("color", "java.lang.String", false); //$NON-NLS-1$ //$NON-NLS-2$
		NewAttributeActionDelegate delegate = new NewAttributeActionDelegate();
		Action action = new Action() {
		};

		delegate.selectionChanged(action, new StructuredSelection(preferences));
		assertTrue(action.isEnabled());
		delegate.selectionChanged(action, new StructuredSelection(color));
		assertFalse(action.isEnabled());
		delegate.pageDataModelToBeReleased(model);
	}
}
