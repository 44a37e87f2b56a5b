/*
 * Opens the QSYS new-context wizard, and when newContext is called it adds the given context to
 * the subsystem in the current selection.
 */
package com.ibm.etools.iseries.contexts.ui.actions;

import com.ibm.etools.iseries.contexts.ui.wizards.QSYSNewContextWizard;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.contexts.ui.wizards.AbstractNewContextWizardAction;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Shell;

/**
 * The action that starts the new context wizard.
 */
public class QSYSNewContextWizardAction extends AbstractNewContextWizardAction
{
	/**
	 * Constructor for QSYSNewContextWizardAction.
	 * @param text
	 * @param image
	 * @param shell
	 */
	protected QSYSNewContextWizardAction(
			String text,
			ImageDescriptor image,
			Shell shell) 
	{
		super(text, image, shell);
	}
	
	protected IWizard createWizard() 
	{
	    // The wizard receives this action as its new-context callback.
	    return new QSYSNewContextWizard(this);
	}
	
	public boolean newContext(IRemoteContext target)
	{
		IStructuredSelection sel = getSelection();
		// The first selected element must be a context subsystem, since any other element fails
		// this cast.
		IRemoteContextSubSystem ss = (IRemoteContextSubSystem)sel.getFirstElement();
		ss.addRemoteContext(target);
		// Always reports success once the subsystem has been given the context.
		return true;
	}

}
