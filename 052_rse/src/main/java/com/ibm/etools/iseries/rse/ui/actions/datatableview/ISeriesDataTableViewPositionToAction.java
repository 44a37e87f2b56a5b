/*
 * Opens a position-to dialog for the data table view and, when the user confirms, hands the
 * dialog's key values to the view's provider to move to a record. A caller can call primeWith
 * first to pass a starting character into the next dialog. createDialog uses that primer and then
 * clears it, so it affects only one opening.
 */
package com.ibm.etools.iseries.rse.ui.actions.datatableview;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseDialogAction;
import com.ibm.etools.iseries.rse.ui.dialogs.datatableview.ISeriesDataTableViewPositionToDialog;
import com.ibm.etools.iseries.rse.ui.view.datatable.ISeriesDataTableView;
import com.ibm.etools.iseries.rse.ui.view.datatable.ISeriesDataTableViewProvider;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.widgets.Shell;

/**
 * Action that positions the data table view to a record
 */
public class ISeriesDataTableViewPositionToAction extends QSYSSystemBaseDialogAction {
	
	// copyright
	public static final String copyright = "© Copyright Sample Vendor 2006, 2008."; //$NON-NLS-1$

	private ISeriesDataTableView view;
	/**
	 * Set by primeWith and reset after each dialog is created; primeChar matters only while this
	 * is true.
	 */
	private boolean hasPrimer = false;
	private char primeChar;

	/**
	 * Constructor for ISeriesDataTableViewPositionToAction.
	 */
	public ISeriesDataTableViewPositionToAction(Shell shell, ISeriesDataTableView as400LibTableView)
	{
		super(IBMiUIResources.ACTION_NFS_POSITIONTO_LABEL,
			  IBMiUIResources.ACTION_DATATABLEVIEW_POSITIONTO_TIP,
			  null, 
			  shell);
		this.view = as400LibTableView;
		SystemWidgetHelpers.setHelp(this, "com.ibm.etools.iseries.rse.ui.dtbv0001"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.rse.ui.actions.SystemBaseDialogAction#createDialog(Shell)
	 */
	protected Dialog createDialog(Shell shell)
	{
		ISeriesDataTableViewPositionToDialog posToDlg = new ISeriesDataTableViewPositionToDialog(shell,view, 
																				hasPrimer, primeChar);
		// Clearing the flag here keeps a primed character from being reused when the dialog opens
		// again without a new primeWith call.
		hasPrimer = false;
		return posToDlg;
	}
	
	/**
	 * @see org.eclipse.rse.ui.actions.SystemBaseDialogAction#getDialogValue(Dialog)
	 */
	protected Object getDialogValue(Dialog dlg)
	{
		ISeriesDataTableViewPositionToDialog posToDlg = (ISeriesDataTableViewPositionToDialog)dlg;
		if (!posToDlg.wasCancelled())
		{
				ISeriesDataTableViewProvider provider;
				provider = view.getProvider();
				// The dialog's output is cast to an Object array of key values, which the provider
				// uses to find the record.
				Object keys[] = (Object [])posToDlg.getOutputObject();
				provider.positionToRecord(keys);
		}
		return null;
	}

	public void primeWith(char c)
	{
		hasPrimer = true;
		primeChar = c;	
	}

}
