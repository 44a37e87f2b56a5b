/*
 * Joins the resource state validator presenter with part and shell listening, adding checks for
 * editable state, read-only files and saving, plus a setter for the shell.
 */
package com.ibm.etools.rsc.core.ui.extensions.edit;

import org.eclipse.wst.common.internal.emfworkbench.validateedit.ResourceStateValidatorPresenter;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPartListener;

public interface IRDBValidateEditListener extends ResourceStateValidatorPresenter, IPartListener, ShellListener{
  public IStatus validateState(); 
  public boolean hasReadOnlyFiles();
  public boolean checkSave() throws CoreException;
  public void setShell(Shell s);
}
