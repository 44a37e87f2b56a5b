/*
 * Supplies locations to the library table through a directory dialog: the chosen folder path, or
 * null when the dialog is cancelled, becomes the new row or the Browse result.
 */
package com.ibm.etools.lang.common.ui;

import java.util.Collection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;

public class LocalSystemLibraryTable extends SystemLibraryTable
{
	public LocalSystemLibraryTable( Composite parent )
	{
		super( parent );
	}

	public LocalSystemLibraryTable( Composite parent, Collection tableElements )
	{
		super( parent, tableElements );
	}

	protected String getSystemLibraryLocation()
	{
		DirectoryDialog directoryDialog = new DirectoryDialog( getShell() );
		return directoryDialog.open();
	}
}
