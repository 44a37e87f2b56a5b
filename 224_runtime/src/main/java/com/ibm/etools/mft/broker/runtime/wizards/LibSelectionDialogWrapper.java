/*
 * Builds and opens a library selection dialog for a given set, then passes on its OK state and
 * checked projects. open must run first, since the dialog is created there.
 */
package com.ibm.etools.mft.broker.runtime.wizards;

import com.ibm.etools.mft.applib.intf.IMBLibrary;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.core.resources.IProject;

public class LibSelectionDialogWrapper 
{
	private HashSet<IMBLibrary> libs;
	private LibSelectionDialog dialog;
	
	public LibSelectionDialogWrapper(HashSet<IMBLibrary> libs)
	{
		this.libs = libs;
	}
	
	public void open()
	{
		dialog = new LibSelectionDialog(this.libs);
		dialog.open();
	}

	public boolean isOK() 
	{
		return dialog.isOK();
	}
	
	public Collection<IProject> getCheckedLibs()
	{
		return dialog.getCheckedLibs();
	}
}
