/*
 * Base for edit actions that run a model command on the current selection. On every selection
 * change updateSelection reduces the selection to one object, asks the subclass for a command on
 * it and enables the action when that command can execute; run then executes the prepared command
 * once under a busy cursor and discards it. The constructor registers the action with the domain
 * model's selection manager.
 */
package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.utilities.WorkbenchUtil;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.ui.actions.SelectionListenerAction;

public abstract class MSGCommandActionHandler extends SelectionListenerAction {
	public static final String copyright = 
			"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
	 		"(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted " + //$NON-NLS-1$
	 		"Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";  //$NON-NLS-1$
	
	protected DomainModel fDomainModel;
	protected Object fSelection;
	protected BaseCommandWrapper fCommandWrapper;

public MSGCommandActionHandler(DomainModel domainModel) {
	this(domainModel, ""); //$NON-NLS-1$
}

public MSGCommandActionHandler(DomainModel domainModel, String title) {
	super(title);
	
	fDomainModel = domainModel;
	fDomainModel.getMSGElementSelectionManager().addAction(this);
}
/**
 * Returns the fDomainModel.
 * @return DomainModel
 */
public DomainModel getDomainModel() {
	return fDomainModel;
}
/* (non-Javadoc)
 * @see org.eclipse.jface.action.IAction#run()
 */
public void run() {
	BusyIndicator.showWhile(WorkbenchUtil.getActiveWorkbenchShell().getDisplay(),
		new Runnable() {
			public void run() {
				// The wrapper is disposed and cleared after execution, so a second run without a
				// new selection does nothing.
				if (fCommandWrapper != null) {
					fCommandWrapper.execute();
					fCommandWrapper.dispose();
					fCommandWrapper = null;
				}
			}
		}
	);
}
/* (non-Javadoc)
 * @see org.eclipse.ui.actions.SelectionListenerAction#updateSelection(org.eclipse.jface.viewers.IStructuredSelection)
 */
public boolean updateSelection(IStructuredSelection selection) {
	// With no object to act on, the action is disabled; when the subclass returns no command, a
	// plain BaseCommandWrapper for the model decides enablement through canExecute.
	Object obj = WorkbenchUtil.getSelection(selection);
	fSelection = obj; // Save this so we can run on it later.
	if (fSelection != null) { // Compute command
		fCommandWrapper = createCommand(fSelection);
		if (fCommandWrapper == null) {
			fCommandWrapper = new BaseCommandWrapper(getDomainModel());
		}
		return fCommandWrapper.canExecute();
	} else {
		return false;
	}
}
protected abstract BaseCommandWrapper createCommand(Object selection);
}
