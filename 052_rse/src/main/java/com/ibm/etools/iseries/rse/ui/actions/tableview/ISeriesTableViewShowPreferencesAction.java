/*
 * Opens the preference dialog on the table view page.
 */
package com.ibm.etools.iseries.rse.ui.actions.tableview;

import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

/** Opens the table view preference page. */
public class ISeriesTableViewShowPreferencesAction extends SystemBaseAction
{
	public static final String PREFERENCE_PAGE_ID = "com.ibm.etools.iseries.rse.ui.preferences.tableview"; //$NON-NLS-1$

	public ISeriesTableViewShowPreferencesAction(Shell shell)
	{
		super(IBMiUIResources.RESID_ACTION_TABLEVIEW_PREFERENCES_LABEL, shell);
	}

	public void run()
	{
		// Passing only PREFERENCE_PAGE_ID as the displayed ids limits the dialog to that one page,
		// which must be registered under this id.
		PreferencesUtil.createPreferenceDialogOn(getShell(), PREFERENCE_PAGE_ID, new String[] { PREFERENCE_PAGE_ID }, null).open();
	}
}
