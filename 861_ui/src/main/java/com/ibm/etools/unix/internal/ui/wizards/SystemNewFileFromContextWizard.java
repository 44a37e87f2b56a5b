/*
 * A new-file wizard built from a remote context, which it keeps in a field; finishing is left
 * entirely to the base wizard, whose result is returned unchanged.
 */
package com.ibm.etools.unix.internal.ui.wizards;

import com.ibm.etools.systems.contexts.model.IRemoteContext;

import org.eclipse.rse.internal.files.ui.wizards.SystemNewFileWizard;

public class SystemNewFileFromContextWizard extends SystemNewFileWizard {
	private IRemoteContext _context;
	public SystemNewFileFromContextWizard(IRemoteContext context){
		super();
		_context = context;
	}

	/**
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish()
	{
		boolean result = super.performFinish();
		return result;
		
	}
}
