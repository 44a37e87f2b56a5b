/*
 * Declares what a default palette tool reads from its editing context: the active model, the
 * selection mediator, a shell to parent dialogs, and sub-model contexts.
 */
package com.ibm.etools.webedit.common.editdomain;

import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.sse.model.xml.document.XMLModel;

import org.eclipse.swt.widgets.Shell;

/**
 * Target for "default" palette tools. 
 */
public interface HTMLCommandTarget {
	
	public XMLModel getActiveModel();
	
	public HTMLSelectionMediator getSelectionMediator();
	 
	public Shell getDialogParent();

	public HTMLSubModelContext getActiveSubModelContext();

	public HTMLSubModelContext[] getSubModelContextsFor(XMLModel model);
}
