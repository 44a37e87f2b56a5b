/*
 * Gives commands what they need from an editor: the active DOM model, a selection mediator, a
 * parent shell for dialogs, and sub model contexts for the active model or any given model.
 */
package com.ibm.etools.webedit.common.editdomain;

import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public interface HTMLCommandTarget {
	// Commonly used functions for commands
	IDOMModel getActiveModel();
	HTMLSelectionMediator getSelectionMediator();
	Shell getDialogParent();
	
	HTMLSubModelContext getActiveSubModelContext();
	HTMLSubModelContext[] getSubModelContextsFor(IDOMModel model);
}
