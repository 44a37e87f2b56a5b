package com.ibm.etools.portlet.pagedataview.portletsession;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

/** "New attribute" is offered on the page's portlet session node, not on its attributes. */
public class NewAttributeActionDelegateTest {
	@Test
	public void enabledOnlyOnTheComponentNode() {
		PageDataModel model = new PageDataModel(null);
		PortletSessionPageDataNode session = new PortletSessionPageDataNode(model, model.getRoot());
		PortletSessionPageDataNode attribute = session.createChild("cart", "java.lang.String", false); //$NON-NLS-1$ //$NON-NLS-2$
		NewAttributeActionDelegate delegate = new NewAttributeActionDelegate();
		Action action = new Action() {
		};

		delegate.selectionChanged(action, new StructuredSelection(session));
		assertTrue(action.isEnabled());
		delegate.selectionChanged(action, new StructuredSelection(attribute));
		assertFalse(action.isEnabled());
		// an empty selection keeps the state
		delegate.selectionChanged(action, StructuredSelection.EMPTY);
		assertFalse(action.isEnabled());
		delegate.pageDataModelToBeReleased(model);
	}
}
