package com.ibm.etools.model2.diagram.web.ui.internal.providers;

import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.AbstractContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.gmf.runtime.diagram.ui.printing.actions.PrintPreviewAction;
import org.eclipse.gmf.runtime.diagram.ui.printing.render.actions.EnhancedPrintActionHelper;
import org.eclipse.jface.action.IAction;

/**
 * Provides the Print Preview action for the web diagram.
 */
public class WebDiagramContributionItemProvider extends
		AbstractContributionItemProvider {

	/**
	 * Create an action of the given type.
	 * 
	 * @param actionId
	 *            the action ID used to identify the action
	 * @param partDescriptor
	 *            the type (and home for the action)
	 * @return the action
	 */
	protected IAction createAction(String actionId,
			IWorkbenchPartDescriptor partDescriptor) {
		// Only the print preview id is handled here; every other id goes to the superclass, which
		// may return null.
		if (actionId.equals("printPreviewAction")) { //$NON-NLS-1$
			return new PrintPreviewAction(new EnhancedPrintActionHelper());
		}
		return super.createAction(actionId, partDescriptor);
	}
}
