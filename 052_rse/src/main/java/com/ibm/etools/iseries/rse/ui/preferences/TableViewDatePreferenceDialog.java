/*
 * Builds a grouped two-column form of read-only combos for a date format, a date separator, a time
 * format and a time separator, plus a show-time checkbox, and a sample label that shows the
 * current time in the chosen format. The constructor calls createChildren, which builds the
 * widgets, selects each stored preference through getOldPreference, runs formatChange once and
 * then attaches one shared listener. formatChange enables or disables the dependent controls,
 * rebuilds sdFormat from the selections and redraws the sample. A hosting page reads the
 * selections through the protected getters and resets them with performDefaults.
 */
package com.ibm.etools.iseries.rse.ui.preferences;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * This class is used by the RSE TableViewDatePreferencePage or any other
 * page that wants to use this preference dialog as base
 */
public class TableViewDatePreferenceDialog extends Composite {
	private Label output;
	private Combo dateFormatEntry;
	private Combo dateSepEntry;
	private Combo timeFormatEntry;
	private Combo timeSepEntry;
	private Button showTimeButton;
	/**
	 * Kept as fields, unlike the other labels, so that formatChange can enable or disable each of
	 * them together with its combo.
	 */
	Label lds, ltf, lts;
	
	public TableViewDatePreferenceDialog(Composite parent, int style) {
		super(parent, style);
		createChildren(parent);
	}
		
	private void createChildren(Composite parent) {
		Shell shell = parent.getShell();
		Group comp = new Group(parent, SWT.NONE);
		comp.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, true, 1, 1));
		// One GridLayout instance serves the shell and the group: each label sits in the left
		// column and its control in the right, while rows with a horizontal span of 2 fill the
		// whole width.
		GridLayout gridLayout = new GridLayout(); 
		gridLayout.numColumns = 2;
		shell.setLayout(gridLayout);
		comp.setLayout(gridLayout);

		Label l = new Label(comp, SWT.NONE);
		l.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false, 1, 1));
		l.setText(IBMiUIResources.RESID_JOBPROP_DATEFMT);
		dateFormatEntry = new Combo(comp, SWT.DROP_DOWN | SWT.READ_ONLY);
		dateFormatEntry.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false, 1, 1));
		dateFormatEntry.setItems(TableViewDateFormat.dateFormats);
		
		lds = new Label(comp, SWT.NONE);
		lds.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false, 1, 1));
		lds.setText(IBMiUIResources.RESID_JOBPROP_DATESEP);
		dateSepEntry = new Combo(comp, SWT.DROP_DOWN | SWT.READ_ONLY);
		dateSepEntry.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false, 1, 1));
		dateSepEntry.setItems(TableViewDateFormat.dateSeps);

		// This empty label spans both columns and acts only as a vertical spacer between the date
		// rows and the show-time checkbox.
		l = new Label(comp, SWT.NONE);
		l.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, true, 2, 1));
		
		showTimeButton = new Button(comp, SWT.CHECK);
		showTimeButton.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false, 2, 1));
		// This initial value is overwritten by the stored preference after all widgets exist.
		showTimeButton.setSelection(true);
		showTimeButton.setText("  " + IBMiUIResources.RESID_PROPERTY_SHOW_DATE_TIME_LABEL);

		ltf = new Label(comp, SWT.NONE);
		ltf.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false, 1, 1));
		ltf.setText(IBMiUIResources.RESID_PROPERTY_TIMEFMT);
		timeFormatEntry = new Combo(comp, SWT.DROP_DOWN | SWT.READ_ONLY);
		timeFormatEntry.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false, 1, 1));
		timeFormatEntry.setItems(TableViewDateFormat.timeFormats);
		
		lts = new Label(comp, SWT.NONE);
		lts.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false, 1, 1));
		lts.setText(IBMiUIResources.RESID_JOBPROP_TIMESEP);
		timeSepEntry = new Combo(comp, SWT.DROP_DOWN | SWT.READ_ONLY);
		timeSepEntry.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false, 1, 1));
		timeSepEntry.setItems(TableViewDateFormat.timeSeps);

		l = new Label(comp, SWT.NONE);
		l.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, true, 2, 1));

		l = new Label(comp, SWT.NONE);
		l.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, true, 1, 1));
		l.setText(IBMiUIResources.RESID_PROPERTY_SAMPLE);
		
		output = new Label(comp, SWT.NONE);
		output.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, true, 1, 1));
		
		// Each combo is matched by index to its stored string, so a missing or unknown stored
		// value falls back to the first entry of that list.
		IPreferenceStore store = IBMiRSEPlugin.getDefault().getPreferenceStore();
		
		dateFormatEntry.select(getOldPreference(store, "com.ibm.etools.iseries.rse.ui.preferences.tableview.date.datefmt", //$NON-NLS-1$
						TableViewDateFormat.dateFormats));
		dateSepEntry.select(getOldPreference(store, "com.ibm.etools.iseries.rse.ui.preferences.tableview.date.datesep", //$NON-NLS-1$
						TableViewDateFormat.dateSeps));
		timeFormatEntry.select(getOldPreference(store, "com.ibm.etools.iseries.rse.ui.preferences.tableview.date.timefmt", //$NON-NLS-1$
						TableViewDateFormat.timeFormats));
		timeSepEntry.select(getOldPreference(store, "com.ibm.etools.iseries.rse.ui.preferences.tableview.date.timesep", //$NON-NLS-1$
						TableViewDateFormat.timeSeps));
		// The default is registered before the read, so a key that was never set reads as true
		// rather than false.
		store.setDefault("com.ibm.etools.iseries.rse.ui.preferences.tableview.date.showtime", true); //$NON-NLS-1$
		showTimeButton.setSelection(store.getBoolean("com.ibm.etools.iseries.rse.ui.preferences.tableview.date.showtime")); //$NON-NLS-1$
		// This runs before the listeners are attached, so the enabled states and the sample
		// already match the loaded values when the form first appears.
		formatChange();

		// One listener serves all five controls, and both normal and default selection recompute
		// the whole format.
		SelectionListener sl = new SelectionListener() {
			public void widgetSelected(SelectionEvent arg0) {
				formatChange(); 
			}

			public void widgetDefaultSelected(SelectionEvent arg0) {
				formatChange();
			}
		}; 
		dateFormatEntry.addSelectionListener(sl);
		dateSepEntry.addSelectionListener(sl);
		showTimeButton.addSelectionListener(sl);
		timeFormatEntry.addSelectionListener(sl);
		timeSepEntry.addSelectionListener(sl);
	}
	
	/**
	 * Index 0 and a selected checkbox are the same values that getOldPreference and the showtime
	 * default register as defaults, so the form shows what an empty store would load.
	 */
	protected void performDefaults() {
		dateFormatEntry.select(0);
		dateSepEntry.select(0);
		timeFormatEntry.select(0);
		timeSepEntry.select(0);
		showTimeButton.setSelection(true);
		formatChange();
	}
	
	/**
	 * Registers valueSet[0] as the store default, reads the string and searches the list for it.
	 * If nothing matches, the loop ends with i equal to the length and the method returns 0.
	 * valueSet must not be empty, since valueSet[0] is read first.
	 */
	private int getOldPreference(IPreferenceStore store, String prefName, String[] valueSet) {
		store.setDefault(prefName, valueSet[0]);
		String val = store.getString(prefName);
		int i = 0;
		while (i < valueSet.length) {
			if (valueSet[i].equals(val)) {
				break;
			}
			i++;
		}
		if (i >= valueSet.length) {
			i = 0;
		}
		return i;
	}
	
	private void formatChange() {
		int i = dateFormatEntry.getSelectionIndex();
		// getSelectionIndex returns -1 when nothing is selected, so every index read here is
		// clamped to the first item.
		if (i < 0) {
			i = 0;
		}
		String v = dateFormatEntry.getItem(i);
		// The separator combo applies only to formats that contain "/", which serves as the
		// separator placeholder in the date patterns.
		boolean sd = v.contains("/"); //$NON-NLS-1$
		lds.setEnabled(sd);
		dateSepEntry.setEnabled(sd);
		boolean showTime = showTimeButton.getSelection();
		ltf.setEnabled(showTime);
		lts.setEnabled(showTime);
		timeFormatEntry.setEnabled(showTime);
		timeSepEntry.setEnabled(showTime);
		Date date = new Date();
		String fmt = v;
		i = dateSepEntry.getSelectionIndex();
		if (i < 0) {
			i = 0;
		}
		String sep = dateSepEntry.getItem(i);
		// The chosen separator replaces each "/", so, for instance, a pattern MM/dd/yy with "-"
		// becomes MM-dd-yy. When the format has no "/", this step changes nothing.
		if (!"/".equals(sep)) { //$NON-NLS-1$
			fmt = fmt.replaceAll("/", sep); //$NON-NLS-1$
		}
		// The time pattern, with ":" as its separator placeholder, is added after a single space
		// only while the checkbox is selected.
		if (showTime) {
			i = timeFormatEntry.getSelectionIndex();
			if (i < 0) {
				i = 0;
			}
			String tfmt = timeFormatEntry.getItem(i);
			i = timeSepEntry.getSelectionIndex();
			if (i < 0) {
				i = 0;
			}
			sep = timeSepEntry.getItem(i);
			if (!":".equals(sep)) { //$NON-NLS-1$
				tfmt = tfmt.replaceAll(":", sep); //$NON-NLS-1$
			}
			fmt += " " + tfmt; //$NON-NLS-1$
		}
		// A new SimpleDateFormat is built on every change, and an invalid pattern would throw
		// IllegalArgumentException here.
		sdFormat = new SimpleDateFormat(fmt);
		output.setText(sdFormat.format(date));
	}
	
	/**
	 * The getters clamp -1 to 0 in the same way as formatChange, so the page always saves an
	 * actual list entry.
	 */
	protected String getDateFmt() {
		int i = dateFormatEntry.getSelectionIndex();
		if (i < 0) {
			i = 0;
		}
		return dateFormatEntry.getItem(i);
	}
	
	protected String getDateSep() {
		int i = dateSepEntry.getSelectionIndex();
		if (i < 0) {
			i = 0;
		}
		return dateSepEntry.getItem(i);
	}
	
	protected String getTimeFmt() {
		int i = timeFormatEntry.getSelectionIndex();
		if (i < 0) {
			i = 0;
		}
		return timeFormatEntry.getItem(i);
	}
	
	protected String getTimeSep() {
		int i = timeSepEntry.getSelectionIndex();
		if (i < 0) {
			i = 0;
		}
		return timeSepEntry.getItem(i);
	}
	
	protected boolean getShowTime() {
		return showTimeButton.getSelection();
	}

	/**
	 * Holds the last pattern built by formatChange, and it is set when the constructor finishes
	 * because createChildren calls formatChange.
	 */
	protected SimpleDateFormat sdFormat;
	}
