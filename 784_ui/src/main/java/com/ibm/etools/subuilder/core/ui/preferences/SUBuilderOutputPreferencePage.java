package com.ibm.etools.subuilder.core.ui.preferences;

import com.ibm.etools.subuilder.core.SUBuilderCorePlugin;
import com.ibm.etools.subuilder.core.preferences.SUBuilderPreferences;
import com.ibm.etools.subuilder.core.ui.IntegerInputValidator;
import com.ibm.etools.subuilder.core.ui.MultiLineLabel;
import com.ibm.etools.subuilder.core.ui.SUBuilderCoreUIPlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * Preference page for query output limits: an optional cap on rows retrieved and a cap on LOB
 * length, both stored as integers in the core plugin's preference store.
 */
public class SUBuilderOutputPreferencePage extends PreferencePage
    implements IWorkbenchPreferencePage
{
	// Define UI components on pane
	protected Button  bLimitRows;
	protected Text    tMaxRows;
	protected Button  bLimitLobLength;
	protected Text    tMaxLobLength;
	protected Button  bLimitColumnWidth;
	protected Text    tMaxColumnWidth;
	
    /**
     * Builds a two-column grid. Full-width rows span both columns, and each limit is a label in
     * column one with its text field in column two.
     */
    protected Control createContents(Composite parent)
    {
        // Define main component
		Composite cmp = new Composite(parent, SWT.NONE);
		// Pixels of horizontal indent that mark the max-rows label as belonging to the checkbox
		// above it.
		final int INDENT = 25; // used for indenting subsidiary fields
		
		// First divide it into two columns
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		cmp.setLayout(gl);

		// == Row One - pane description
		GridData gd01 = new GridData();
		gd01.horizontalSpan = 2;
		gd01.horizontalAlignment = GridData.FILL;

		// The description wraps, so it must fill both columns to get a width to wrap against.
		MultiLineLabel lblDescr = new MultiLineLabel(cmp, SWT.WRAP);
		lblDescr.setText(SUBuilderCoreUIPlugin.getString("PREF_OUT_DESCRIPTION"));
		lblDescr.setLayoutData(gd01);

		// == Filler row
		GridData gd02 = new GridData();
		gd02.horizontalSpan = 2;
		// An empty label spanning both columns only adds vertical space before the first checkbox.
		Label placeholder = new Label(cmp, SWT.NONE);
		placeholder.setText("");
		placeholder.setLayoutData(gd02);


		// == Row Two - checkbox: Limit number of rows retrieved
		GridData gd11 = new GridData();
		gd11.horizontalSpan = 2;
		
		bLimitRows = new Button(cmp, SWT.CHECK);
		bLimitRows.setText(SUBuilderCoreUIPlugin.getString("PREF_OUT_LIMIT_ROWS_RETRIEVED"));
		bLimitRows.setLayoutData(gd11);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(bLimitRows,"com.ibm.etools.subuilder.core.ui.preferences_output_limitrows");

		// == Row Three - max number of row to be retrieved
		// == Row Three, Col One : action description
		GridData gd12 = new GridData();
		gd12.horizontalIndent = INDENT;

		Label lMaxRows = new Label(cmp, SWT.NONE);
		lMaxRows.setText(SUBuilderCoreUIPlugin.getString("PREF_OUT_MAX_NUMBER_ROWS_RETRIEVED"));
		lMaxRows.setLayoutData(gd12);

		// == Row Three, Col Two : field contents
		GridData gd13 = new GridData();
		gd13.horizontalAlignment = GridData.FILL;
		gd13.grabExcessHorizontalSpace = true;
		// Width hint of 50 gives the field a small starting width. Grabbing excess space then lets
		// it stretch with the page.
		gd13.widthHint = 50;
		
		tMaxRows = new Text(cmp, SWT.BORDER);
		tMaxRows.setLayoutData(gd13);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(tMaxRows,"com.ibm.etools.subuilder.core.ui.preferences_output_maxrows");

		// == Filler row
		GridData gd14 = new GridData();
		gd14.horizontalSpan = 2;
		Label lblFill1 = new Label(cmp, SWT.NONE);
		lblFill1.setText(" ");
		lblFill1.setLayoutData(gd14);

		// == Limit size of LOBS returned
		// == Col One : message description

		GridData gd22 = new GridData();
		Label lMaxLobLength = new Label(cmp, SWT.NONE);
		lMaxLobLength.setText(SUBuilderCoreUIPlugin.getString("PREF_OUT_MAX_LOB_LENGTH"));
		lMaxLobLength.setLayoutData(gd22);

		// == Col Two : field contents
		GridData gd23 = new GridData();
		gd23.horizontalAlignment = GridData.FILL;
		gd23.widthHint = 50;
		gd23.grabExcessHorizontalSpace = true;

		tMaxLobLength = new Text(cmp, SWT.BORDER);
		tMaxLobLength.setLayoutData(gd23);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(tMaxLobLength,"com.ibm.etools.subuilder.core.ui.preferences_output_maxbytes_lob");
	
		// Initialize controls with values from preference store
		
		// bLimitRows
		bLimitRows.setSelection(getPreferenceStore().getBoolean(SUBuilderPreferences.OUTPUT_LIMIT_ROWS_RETRIEVED));
		// Enables the max-rows field only while the checkbox is ticked. The max-LOB field has no
		// checkbox and stays enabled.
		bLimitRows.addSelectionListener(
			new SelectionAdapter() { public void widgetSelected(SelectionEvent e) {
				tMaxRows.setEnabled(bLimitRows.getSelection());
			}}
		);
		
		// MaxRows
		tMaxRows.setText(Integer.toString(getPreferenceStore()
		        .getInt(SUBuilderPreferences.OUTPUT_MAX_NUMBER_ROWS_RETRIEVED)));
		// MaxLobLength
		tMaxLobLength.setText(Integer.toString(getPreferenceStore()
		        .getInt(SUBuilderPreferences.OUTPUT_MAX_LOB_LENGTH)));
	
		// Set field sensitivity using current button status
		tMaxRows.setEnabled(bLimitRows.getSelection());
	
		// == Validators
		// Set up error message
		Object[] obj = {new Integer(1),new Integer(Integer.MAX_VALUE)};
		String errormsg = SUBuilderCoreUIPlugin.getString("PREF_ERROR_INVALID_INT",obj);
	
		// The validators are attached to the fields and the page, so the instances are not kept.
		new IntegerInputValidator(tMaxRows,this,1,Integer.MAX_VALUE,errormsg,null,true);
		new IntegerInputValidator(tMaxLobLength,this,1,Integer.MAX_VALUE,errormsg,null,true);

		// == Resize the label
		lblDescr.resize();

        // Controls are filled from the store here, so performDefaults and storePreferences need
        // createContents to have run first.
        return cmp;
    }

    
    /**
     * Creates a label telling that DB2 is not installed.
     */
    protected void createNoDB2InstalledLabel(Composite parent)
    {
        // Takes the full height of the parent's grid cell so the message sits at the top of an
        // otherwise empty area.
        Label noDB2Label = new Label(parent, SWT.LEFT | SWT.TOP);
        noDB2Label.setText(SUBuilderCoreUIPlugin.getString("ERROR_ADC_INSTALLED"));
        GridData gridData = new GridData();
        gridData.verticalAlignment = GridData.FILL;
        gridData.grabExcessVerticalSpace = true;
        noDB2Label.setLayoutData(gridData);
    }

    /**
     * Points the page at the core plugin's store. This must run before createContents reads any
     * values.
     */
    public void init(IWorkbench workbench) {
        setPreferenceStore(SUBuilderCorePlugin.getPlugin().getPreferenceStore());

    }

    /**
     * Performs special processing when this page's Restore Defaults button has been pressed.
     * <p>
     * Restores the fields from the preference store defaults.
     * </p>
     */
    protected void performDefaults()
    {
		// Fill in defaults from IPreferenceStore
		// bLimitRows
		bLimitRows.setSelection(getPreferenceStore()
			.getDefaultBoolean(SUBuilderPreferences.OUTPUT_LIMIT_ROWS_RETRIEVED));
		
		// MaxRows
		tMaxRows.setText(Integer.toString(getPreferenceStore()
			.getDefaultInt(SUBuilderPreferences.OUTPUT_MAX_NUMBER_ROWS_RETRIEVED)));
		// MaxLobLength
		tMaxLobLength.setText(Integer.toString(getPreferenceStore()
			.getDefaultInt(SUBuilderPreferences.OUTPUT_MAX_LOB_LENGTH)));

		// Set field sensitivity using current button status
		tMaxRows.setEnabled(bLimitRows.getSelection());
    }

    /**
     * The <code>PreferencePage</code> implementation of an <code>IPreferencePage</code>
     * method saves this page's information.
     */
    public boolean performOk()
    {
		// Store preferences and return dialog result
		storePreferences();

		// Storing happens before the inherited handling so the store holds the field values when
		// the dialog closes.
		return super.performOk();
    }

	protected void performApply()
	{
		// Store preferences and invoke inherited processing
		storePreferences();

		// Apply saves the same values as OK but leaves the dialog open.
		super.performApply();
	}

	/**
	 * Writes the checkbox and both limits. The limits are saved even when the checkbox is off, so
	 * the typed value survives.
	 */
	private void storePreferences() {
		// Store current selections in IPreferenceStore

		// Limit rows retrieved
		getPreferenceStore().setValue(SUBuilderPreferences.OUTPUT_LIMIT_ROWS_RETRIEVED,bLimitRows.getSelection());
		
		// Number of rows to be retrieved
		int pint = getPreferenceStore().getDefaultInt(SUBuilderPreferences.OUTPUT_MAX_NUMBER_ROWS_RETRIEVED);
		// Text that does not parse, such as an empty field or a number above Integer.MAX_VALUE,
		// silently falls back to the store default.
		try {pint = Integer.parseInt(tMaxRows.getText());}catch(Exception e){}
		getPreferenceStore().setValue(SUBuilderPreferences.OUTPUT_MAX_NUMBER_ROWS_RETRIEVED, pint);

		// Maximum LOB length
		pint = getPreferenceStore().getDefaultInt(SUBuilderPreferences.OUTPUT_MAX_LOB_LENGTH);
		// Uses the same fallback to the store default as the row limit.
		try {pint = Integer.parseInt(tMaxLobLength.getText());}catch(Exception e){}
		getPreferenceStore().setValue(SUBuilderPreferences.OUTPUT_MAX_LOB_LENGTH, pint);

	}
}
