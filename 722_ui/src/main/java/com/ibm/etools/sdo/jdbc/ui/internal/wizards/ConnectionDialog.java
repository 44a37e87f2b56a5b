package com.ibm.etools.sdo.jdbc.ui.internal.wizards;

import com.ibm.etools.sdo.jdbc.ui.internal.ConnectionPage;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IConnectionData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IRelationalTagData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.SDODataListData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.ui.internal.data.ISDOData;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

/**
 * This dialog displays a Connection page for editing connection parameters.
 */
public class ConnectionDialog extends Dialog
{
	// SQL Connection page for connection parameters
	private ConnectionPage connectionPage;

	private ISDOData fSDOData;

	/**
	 * Construct the dialog with a parent shell.
	 */
	public ConnectionDialog(Shell parentShell)
	{
		super(parentShell);
		// Adds SWT.RESIZE to the inherited style bits so the user can resize the dialog.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * Lazily creates the data object on first use, so this never returns null and init and
	 * createDialogArea share one instance.
	 */
	public ISDOData getSDOData()
	{
		if (fSDOData == null)
			fSDOData = new SDODataListData();
		return fSDOData;
	}

	/*
	 * @see Window#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent)
	{
		Composite defaultArea = (Composite) super.createDialogArea(parent);

		connectionPage = new ConnectionPage(ResourceHandler.ConnectionDialog_0);

		// The cast assumes the tag data is an IRelationalTagData; any other tag data type throws
		// ClassCastException here.
		IRelationalTagData rtdata = (IRelationalTagData) getSDOData().getTagData();
		IConnectionData fConnectionData = rtdata.getConnectionData();
		connectionPage.setConnectionData(fConnectionData);
		// Connection data is set before the controls are built, so the page can fill its widgets
		// from it.
		connectionPage.createControl(defaultArea);

		// Runs only after createControl, since it needs the page's widgets to exist.
		connectionPage.updateCustomAttributeView();
		return defaultArea;
	}

	/**
	 * Init is called to initialize a dialog with the selection that was active when the dialog was launched.
	 * 
	 * @param workbench
	 * @param selection
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		if (selection != null)
		{
			Object selected = selection.getFirstElement();
			// Only a selected IFile seeds the data; a null selection, an empty one or another
			// element type leaves it untouched.
			if (selected instanceof IFile)
			{
				IFile file = (IFile) selected;

				ISDOData data = getSDOData();
				data.setProject(file.getProject());
				// Stores the file's OS-native path; getLocation is assumed non-null for the
				// selected file.
				data.setExistingFilePath(file.getLocation().toOSString());
				data.setUseExistingFile(true);
			}
		}
	}
}
