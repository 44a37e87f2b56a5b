/*
 * Preference page that hosts a TableViewDatePreferenceDialog and saves its choices. performOk
 * writes the five selections under the same store keys that the dialog reads and saves the plugin
 * preferences. It then passes the values to the TableViewDateFormat singleton and refreshes the
 * object table view if it is open. performDefaults resets the form through the dialog.
 */
package com.ibm.etools.iseries.rse.ui.preferences;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * Preference page for the date and time display format used in the
 * RSE table views.
 */
public class TableViewDatePreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Assigned in createContents and null until then, which is why performDefaults checks it.
	 */
	private TableViewDatePreferenceDialog datePref;
	
	public TableViewDatePreferencePage() {
		setPreferenceStore(IBMiRSEPlugin.getDefault().getPreferenceStore());
	}
	
	public void createControl(Composite parent) {
		super.createControl(parent);
	}
	
	public void init(IWorkbench arg0) {
	}

	/**
	 * Reads the dialog getters, so it relies on createContents having already run. The key strings
	 * must match those used by the dialog to load.
	 */
	public boolean performOk() {		
		IPreferenceStore store = IBMiRSEPlugin.getDefault().getPreferenceStore();
		String datefmt = datePref.getDateFmt();
		String datesep = datePref.getDateSep();
		String timefmt = datePref.getTimeFmt();
		String timesep = datePref.getTimeSep();
		boolean showTime = datePref.getShowTime();
		
		//update the preference store so that we can handle the change elsewhere
		store.setValue("com.ibm.etools.iseries.rse.ui.preferences.tableview.date.datefmt", datefmt); //$NON-NLS-1$
		store.setValue("com.ibm.etools.iseries.rse.ui.preferences.tableview.date.datesep", datesep); //$NON-NLS-1$
		store.setValue("com.ibm.etools.iseries.rse.ui.preferences.tableview.date.timefmt", timefmt); //$NON-NLS-1$
		store.setValue("com.ibm.etools.iseries.rse.ui.preferences.tableview.date.timesep", timesep); //$NON-NLS-1$
		store.setValue("com.ibm.etools.iseries.rse.ui.preferences.tableview.date.showtime", showTime); //$NON-NLS-1$
	
		//actually write the preference store
		IBMiRSEPlugin.getDefault().savePluginPreferences();
		
		//now refresh the object table view
		TableViewDateFormat.getInstance().setFormatChange(datefmt, datesep, timefmt, timesep, showTime);
		// The cast assumes that the view registered under this id is an ObjectTableView.
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		ObjectTableView view = (ObjectTableView) page.findView("com.ibm.etools.iseries.rse.ui.ObjectTableView"); //$NON-NLS-1$
		// findView returns null when the view is not open in the active page, and then nothing is
		// refreshed.
		if (view != null) {
			view.getViewer().refresh();
		}
		
		//now let super class handle apply
		return super.performOk();
	}
	
	protected void performDefaults() {
		super.performDefaults();
		// Skips the widget reset when the contents have not been created yet.
		if (datePref != null) {
			datePref.performDefaults();
		}
	}

	@Override
	protected Control createContents(Composite arg0) {
		datePref = new TableViewDatePreferenceDialog(arg0, SWT.NONE);
		return null;
	}

}
