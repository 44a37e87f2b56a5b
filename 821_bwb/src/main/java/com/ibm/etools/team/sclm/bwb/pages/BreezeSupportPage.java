package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.Calendar;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * The Breeze Support page contains selections to create a Breeze scratch 
 * package on the mainframe.
 * 
 * 
 */


public class BreezeSupportPage extends SCLMPage {

	public static final String copyright = "Licensed Materials - Property of Example Corp 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static int DEFAULT_BUTTON_ID = 0;
	
	private static final String PACKAGE_FROM_DATE_COMBO = "packageFromDateCombo";
	private static final String PACKAGE_FROM_TIME_COMBO = "packageFromTimeCombo";
	private static final String PACKAGE_TO_DATE_COMBO = "packageToDateCombo";
	private static final String PACKAGE_TO_TIME_COMBO = "packageToTimeCombo";
	private static final String DESCRIPTION_COMBO = "descriptionCombo";
	
	private static final String STANDARD_PACKAGE_TYPE = "ST";
	private static final String EMERGENCY_PACKAGE_TYPE = "EM";
	
	private Combo packageFromDateCombo;
	private Combo packageFromTimeCombo;
	private Combo packageToDateCombo;
	private Combo packageToTimeCombo;
	private Combo descriptionCombo;
	
	private Button overrideDatesButton;
	private Button forcePackageClearButton;
	private Button standardButton;
	private Button emergencyButton;
	
	private String packageFromDateValue;
	private String packageFromTimeValue;
	private String packageToDateValue;
	private String packageToTimeValue;
	private String descriptionValue;
	
	private boolean overrideDatesSelected;
	private boolean forcePackageClearSelected;

	private String packageType;
	
	/**
	 * Default constructor.
	 */
	public BreezeSupportPage() {
		super(BreezeSupportPage.class.getName(), null, null);
		setTitle(NLS.getString("BreezeSupportPage.Title")); //$NON-NLS-1$
		setDescription(NLS.getString("BreezeSupportPage.PageDesc")); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		/*
		 * Layout this page using a 2 column grid component
		 */
		final Composite composite = createComposite(parent, 2);
		
		createDateComposite(composite);
		createDescriptionComposite(composite);
		createCheckBoxComposite(composite);
		createPackageTypeComposite(composite);

		setControl(parent);
		PlatformUI
		.getWorkbench()
		.getHelpSystem()
		.setHelp(
				parent,
		"com.ibm.etools.team.sclm.bwb.cshelp.Breeze_Supp"); 	 //$NON-NLS-1$

	}

	/**
	 * The Dates composite contains controls to set the From and To dates.
	 */
	private void createDateComposite(Composite parent) {
		
		createLabel(parent, NLS.getString("BreezeSupportPage.DateFrom")); //$NON-NLS-1$
		
		Composite fromComposite = createComposite(parent, 3);
		
		// The stored history holds one blank entry when nothing has been saved yet; only in that
		// case is the field seeded with today's date, otherwise the most recent stored value is
		// selected.
		packageFromDateCombo = createEditableCombo(fromComposite, false);
		packageFromDateCombo.setItems(getStoredValues(PACKAGE_FROM_DATE_COMBO));
		if (packageFromDateCombo.getItemCount() == 1 &&
				packageFromDateCombo.getItem(0).trim().length() == 0) {
			packageFromDateCombo.setText(getDefaultFromDate());
		}
		else {
			packageFromDateCombo.select(0);
		}
		packageFromDateCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Validation runs on every keystroke so the page message tracks the field; an
				// empty field counts as valid here and is replaced by the default only in
				// finish().
				validateDate(packageFromDateCombo.getText().trim(),
				NLS.getString("BreezeSupportPage.InvalidFromDate"));						 //$NON-NLS-1$
			}
		});
		
		createLabel(fromComposite, NLS.getString("BreezeSupportPage.TimeFrom")); //$NON-NLS-1$
		
		// Same seeding rule as the date field: one blank stored entry means no history, so the
		// current client time is shown instead.
		packageFromTimeCombo = createEditableCombo(fromComposite, false);
		packageFromTimeCombo.setItems(getStoredValues(PACKAGE_FROM_TIME_COMBO));
		if (packageFromTimeCombo.getItemCount() == 1 &&
				packageFromTimeCombo.getItem(0).trim().length() == 0) {
			packageFromTimeCombo.setText(getDefaultFromTime());
		}
		else {
			packageFromTimeCombo.select(0);
		}
		packageFromTimeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateTime(packageFromTimeCombo.getText().trim(),
				NLS.getString("BreezeSuportPage.InvalidFromTime")); //$NON-NLS-1$
			}
		});

		createLabel(parent, NLS.getString("BreezeSupportPage.DateTo")); //$NON-NLS-1$
		
		Composite toComposite = createComposite(parent, 3);
		
		// The To date is seeded with the fixed default 79/12/31 when there is no history.
		packageToDateCombo = createEditableCombo(toComposite, false);
		packageToDateCombo.setItems(getStoredValues(PACKAGE_TO_DATE_COMBO));
		if (packageToDateCombo.getItemCount() == 1 &&
				packageToDateCombo.getItem(0).trim().length() == 0) {
			packageToDateCombo.setText(getDefaultToDate());
		}
		else {
			packageToDateCombo.select(0);
		}
		packageToDateCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateDate(packageToDateCombo.getText().trim(),
				NLS.getString("BreezeSupportPage.InvalidToDate"));						 //$NON-NLS-1$
			}
		});
		
		createLabel(toComposite, NLS.getString("BreezeSupportPage.TimeTo")); //$NON-NLS-1$
		
		// When there is no history the To time is seeded with 23:59, which together with the To
		// date gives the default end of the range.
		packageToTimeCombo = createEditableCombo(toComposite, false);
		packageToTimeCombo.setItems(getStoredValues(PACKAGE_TO_TIME_COMBO));
		if (packageToTimeCombo.getItemCount() == 1 &&
				packageToTimeCombo.getItem(0).trim().length() == 0) {
			packageToTimeCombo.setText(getDefaultToTime());
		}
		else {
			packageToTimeCombo.select(0);
		}
		packageToTimeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// This reuses the To date error text for a bad To time; finish() passes the same
				// key, so both paths show the same message.
				validateTime(packageToTimeCombo.getText().trim(),
				NLS.getString("BreezeSupportPage.InvalidToDate")); //$NON-NLS-1$
			}
		});

	}
	
	/**
	 * The CheckBox composite contains check boxes to force package clear and 
	 * override dates.
	 */
	private void createCheckBoxComposite(Composite parent) {

		createLabel(parent, NLS.getString("BreezeSupportPage.OverrideDates")); //$NON-NLS-1$
		
		overrideDatesButton = new Button(parent, SWT.CHECK);
		overrideDatesButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// The flag mirrors the check box here, but finish() reads the button state again,
				// so the flag passed on is always the state at finish time.
				if (overrideDatesButton.getSelection()) {
					overrideDatesSelected = true;
				}
				else {
					overrideDatesSelected = false;
				}
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				// Do nothing
			}
		});
		
		createLabel(parent, NLS.getString("BreezeSupportPage.ForcePackageClear")); //$NON-NLS-1$

		forcePackageClearButton = new Button(parent, SWT.CHECK);
		forcePackageClearButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				if (forcePackageClearButton.getSelection()) {
					forcePackageClearSelected = true;
				}
				else {
					forcePackageClearSelected = false;
				}
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				// Do nothing
			}
		});
		
	}

	/**
	 * The Description composite contains the description label and text field.
	 */
	private void createDescriptionComposite(Composite parent) {
		
		createLabel(parent, NLS.getString("BreezeSupportPage.Description")); //$NON-NLS-1$
		
		// The description has no default; an empty description passes validation and is sent as an
		// empty value.
		descriptionCombo = createEditableCombo(parent, false);
		descriptionCombo.setItems(getStoredValues(DESCRIPTION_COMBO));
		descriptionCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateDescription(descriptionCombo.getText().trim());
			}
		});

	}

	/**
	 * The Package Type composite contains controls to select either a 'Standard'
	 * or 'Emergency' package.
	 */
	private void createPackageTypeComposite(Composite parent) {
		
		createLabel(parent, NLS.getString("BreezeSupportPage.PackageType")); //$NON-NLS-1$
		
		/*
		 * Set the package type to Standard by default.
		 */
		packageType = STANDARD_PACKAGE_TYPE;
		
		Composite selectionComposite = createComposite(parent, 2);
		
		standardButton = createRadioButton(selectionComposite, 
				NLS.getString("BreezeSupportPage.Standard"), 1);  //$NON-NLS-1$
		standardButton.setSelection(true);
		standardButton.addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent e) {
				/*
				 * Standard package type is selected
				 */
				packageType = STANDARD_PACKAGE_TYPE;
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				// Do nothing
			}
		});
		
		emergencyButton = createRadioButton(selectionComposite, 
				NLS.getString("BreezeSupportPage.Emergency"), 1); //$NON-NLS-1$
		emergencyButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				/*
				 * Emergency package type is selected
				 */
				packageType = EMERGENCY_PACKAGE_TYPE;
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				// Do nothing
			}
		});

	}
	
	/**
	 * Every field must pass its format check before any value is captured or history is saved; on
	 * failure nothing is stored and the page stays open. The && chain stops at the first failure,
	 * so the page message names only the first bad field.
	 */
	public boolean finish()
	{
		if (validateDate(packageFromDateCombo.getText().trim(),
		NLS.getString("BreezeSupportPage.InvalidFromDate"))						 //$NON-NLS-1$
		&& validateTime(packageFromTimeCombo.getText().trim(),
		NLS.getString("BreezeSuportPage.InvalidFromTime"))		 //$NON-NLS-1$
		&& validateDate(packageToDateCombo.getText().trim(),
		NLS.getString("BreezeSupportPage.InvalidToDate"))						 //$NON-NLS-1$
		&& validateTime(packageToTimeCombo.getText().trim(),
		NLS.getString("BreezeSupportPage.InvalidToDate"))				 //$NON-NLS-1$
		&& validateDescription(descriptionCombo.getText().trim())
		) {
			// A blank field is valid but is replaced by its default here, so setBreezeOptions
			// never sends an empty date or time.
			packageFromDateValue = packageFromDateCombo.getText().trim();
			if (packageFromDateValue.length() == 0) {
				packageFromDateValue = getDefaultFromDate();
			}
			packageFromTimeValue = packageFromTimeCombo.getText().trim();
			if (packageFromTimeValue.length() == 0) {
				packageFromTimeValue = getDefaultFromTime();
			}
			packageToDateValue = packageToDateCombo.getText().trim();
			if (packageToDateValue.length() == 0) {
				packageToDateValue = getDefaultToDate();
			}
			packageToTimeValue = packageToTimeCombo.getText().trim();
			if (packageToTimeValue.length() == 0) {
				packageToTimeValue = getDefaultToTime();
			}
			descriptionValue = descriptionCombo.getText().trim();
			// Re-reading the widgets rather than trusting the listener-set fields keeps the values
			// right even if no selection event fired.
			overrideDatesSelected = overrideDatesButton.getSelection();
			forcePackageClearSelected = forcePackageClearButton.getSelection();
	
			// The radio buttons are exclusive, so anything other than Standard is taken as
			// Emergency.
			if (standardButton.getSelection()) {
				packageType = STANDARD_PACKAGE_TYPE;
			}
			else {
				packageType = EMERGENCY_PACKAGE_TYPE;
			}
			
			// Each combo's text is added to its history and the whole item list is written under
			// its settings key, so the stored list is what the create methods read on the next
			// open.
			addText(packageFromDateCombo, false);
			getSettings().put(PACKAGE_FROM_DATE_COMBO, packageFromDateCombo.getItems()); 
			addText(packageFromTimeCombo, false);
			getSettings().put(PACKAGE_FROM_TIME_COMBO, packageFromTimeCombo.getItems());
			addText(packageToDateCombo, false);
			getSettings().put(PACKAGE_TO_DATE_COMBO, packageToDateCombo.getItems());
			addText(packageToTimeCombo, false);
			getSettings().put(PACKAGE_TO_TIME_COMBO, packageToTimeCombo.getItems());
			addText(descriptionCombo, false);
			getSettings().put(DESCRIPTION_COMBO, descriptionCombo.getItems());
			saveDialogSettings();
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Supplies one extra button label; its position in the list, 0, is the id that buttonPressed
	 * compares against DEFAULT_BUTTON_ID.
	 */
	public ArrayList getButtons() {
		
		ArrayList buttonNames = new ArrayList();
		
		buttonNames.add(NLS.getString("BreezeSupportPage.DefaultButtonName")); //$NON-NLS-1$
		
		return buttonNames;
		
	}
	
	public void buttonPressed(int id) 
	{
		// Resets only the four date and time fields; the description, check boxes and package type
		// keep their values.
		if (id == DEFAULT_BUTTON_ID) {
			packageFromDateCombo.setText(getDefaultFromDate());
			packageFromTimeCombo.setText(getDefaultFromTime());
			packageToDateCombo.setText(getDefaultToDate());
			packageToTimeCombo.setText(getDefaultToTime());
		}
	}

	/**
	 * The default From Time is the current time on the client.
	 * @return String value of the current time in the format HH:MM
	 */
	private String getDefaultFromTime() {

		Calendar cal = Calendar.getInstance();
		// Calendar fields are ints without padding, so single digits are padded by hand; for
		// example 9:05 becomes "09:05".
		String hour = "" + cal.get(Calendar.HOUR_OF_DAY); //$NON-NLS-1$
		String minute = "" + cal.get(Calendar.MINUTE); //$NON-NLS-1$
		if (hour.length() == 1) {
			hour = "0" + hour; //$NON-NLS-1$
		}
		if (minute.length() == 1) {
			minute = "0" + minute; //$NON-NLS-1$
		}
		
		return "" + hour + ":" + minute; //$NON-NLS-1$ //$NON-NLS-2$
		
	}

	/**
	 * The default From Date is the current date on the client.
	 * @return String value of the current date in the format YY/MM/DD
	 */
	private String getDefaultFromDate() {
		
		Calendar cal = Calendar.getInstance();
		String year = "" + cal.get(Calendar.YEAR); //$NON-NLS-1$
		// Keeps the last two digits of the year; 2009 becomes "09".
		year = year.substring(year.length() - 2, year.length());
		// Calendar.MONTH is zero-based, so one is added; January gives 0 + 1 = "01".
		String month = "" + (cal.get(Calendar.MONTH) + 1); //$NON-NLS-1$
		if (month.length() == 1) {
			month = "0" + month; //$NON-NLS-1$
		}
		String day = "" + cal.get(Calendar.DAY_OF_MONTH); //$NON-NLS-1$
		if (day.length() == 1) {
			day = "0" + day; //$NON-NLS-1$
		}
		
		return "" + year + "/" + month + "/" + day; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
	}

	/**
	 * The default To Time is 23:59
	 * @return String value of 23:59
	 */
	private String getDefaultToTime() {
		
		return "23:59"; //$NON-NLS-1$

	}

	/**
	 * The default To Date is 79/12/31
	 * @return String value of 79/12/31
	 */
	private String getDefaultToDate() {

		return "79/12/31"; //$NON-NLS-1$

	}
	
	/**
	 * validate the date in the format YY/MM/DD
	 * @param date The date to validate
	 * @return true if it is valid, false otherwise
	 */
	private boolean validateDate(String date, String errorMsg) {

		// An empty date is accepted because finish() substitutes the default.
		if (date.length() == 0) {
			setMessage(getDescription());
			return true;
		}

		// Only the shape NN/NN/NN, eight characters long, is checked; the digits are not
		// range-checked, so "99/99/99" passes.
		if (date.length() != 8) {
			setMessage(errorMsg, IMessageProvider.ERROR);
			return false;
		}

		if (Character.isDigit(date.charAt(0)) 
				&& Character.isDigit(date.charAt(1))
				&& date.charAt(2) == '/'
				&& Character.isDigit(date.charAt(3))
				&& Character.isDigit(date.charAt(4))		
				&& date.charAt(5) == '/'
				&& Character.isDigit(date.charAt(6))
				&& Character.isDigit(date.charAt(7))) {
			setMessage(getDescription());
			return true;
		}

		setMessage(errorMsg, IMessageProvider.ERROR);
		return false;
		
	}

	/**
	 * validate the time in the format HH:MM
	 * @param time The time to validate
	 * @return true if it is valid, false otherwise
	 */
	private boolean validateTime(String time, String errorMsg) {

		if (time.length() == 0) {
			setMessage(getDescription());
			return true;
		}
		if (time.length() != 5) {
			setMessage(errorMsg, IMessageProvider.ERROR);
			return false;
		}

		// Only the shape NN:NN is checked; "99:99" passes.
		if (Character.isDigit(time.charAt(0)) 
				&& Character.isDigit(time.charAt(1))
				&& time.charAt(2) == ':'
				&& Character.isDigit(time.charAt(3))
				&& Character.isDigit(time.charAt(4))) {
			setMessage(getDescription());
			return true;
		}

		setMessage(errorMsg, IMessageProvider.ERROR);
		return false;
		
	}

	/**
	 * validate the description
	 * @param desc The description to validate
	 * @return true if it is valid, false otherwise
	 */
	private boolean validateDescription(String desc) {
		// The limit is 40 characters after trimming by the callers; an empty description is valid.
		if (desc == null || desc.length() > 40) {
			setMessage(NLS.getString("BreezeSupportPage.InvalidDesc"),  //$NON-NLS-1$
					IMessageProvider.ERROR);
			return false;
		}
		setMessage(getDescription());
		return true;
	}
	
	/**
	 * Add the breeze options form this wizard page to the props object
	 * @param props Add the Breeze related properties to this props object
	 */
	public void setBreezeOptions(SCLMFunctionProperties props) {
		
		// Must be called only after a successful finish(); before that the value fields are null
		// and are concatenated as "null".
		props.setProperty("BZZACTIV", "Y"); //$NON-NLS-1$ //$NON-NLS-2$
		// Date and time are sent as one value separated by a space, for example "09/06/15 14:30".
		props.setProperty("BZZFDAT",  //$NON-NLS-1$
				packageFromDateValue + " " + packageFromTimeValue); //$NON-NLS-1$
		props.setProperty("BZZTDAT",  //$NON-NLS-1$
				packageToDateValue + " " + packageToTimeValue); //$NON-NLS-1$

		props.setProperty("BZZPTYP",  //$NON-NLS-1$
				packageType);
		
		props.setProperty("BZZPCLR",  //$NON-NLS-1$
				(forcePackageClearSelected ? "Y" : "N")); //$NON-NLS-1$ //$NON-NLS-2$
		
		props.setProperty("BZZDRES",  //$NON-NLS-1$
				(overrideDatesSelected ? "Y" : "N")); //$NON-NLS-1$ //$NON-NLS-2$
		
		props.setProperty("BZZPDES",  //$NON-NLS-1$
				descriptionValue);

	}
	
}
