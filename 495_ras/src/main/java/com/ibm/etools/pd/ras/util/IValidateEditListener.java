package com.ibm.etools.pd.ras.util;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPartListener;

/**
 * This interface extends both <code>IPartListener</code> and 
 * <code>ResourceStateValidatorPresenter</code>.  It is used
 * as a listener for parts - typically views and editors.
 */
public interface IValidateEditListener 
extends ResourceStateValidatorPresenter, IPartListener {
	/**
	 * Used by an editor to validate its resources (the resources
	 * that can be edited).
	 * @return an <code>IStatus</code> object indicating whether it is
	 * ok to edit.
	 */
	public IStatus validateState ();
	
	/**
	 * Used by a page to determine if its resources are read-only.
	 * @return <code>true</code> if all resources that the page edits are read-only.
	 */
	public boolean hasReadOnlyFiles ();
	
	/**
	 * Verifies that the element contents have been saved.
	 * @return <code>true</code> if the element contents are confirmed saved.
	 * @throws CoreException if the check fails. 
	 */
	public boolean checkSave() throws CoreException;
	
	/**
	 * Sets the parent <code>Shell</code>.
	 * @param aShell the parent <code>Shell</code>.
	 */
	public void setShell(Shell aShell);
}
