/*
 * Builds a preference page for limits on retrieved output, shown only when
 * SUBuilderPlugin.isDB2Installed(false) is true: a row-limit checkbox with a max-rows field, and a
 * max LOB length field. Without DB2 the page holds a single message label instead. Values are read
 * from and written to the SUBuilderOptionsMgr singleton: createContents loads the current values,
 * performDefaults loads the defaults, and performOk and performApply both save through
 * storePreferences. The widget fields stay null when DB2 is absent, so the later methods test
 * bLimitRows before touching any control.
 */
package com.ibm.etools.subuilder.preferences;

import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.view.MultiLineLabel;
import com.ibm.etools.subuilder.view.util.IntegerInputValidator;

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
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Preference page for limits on retrieved output.
 * 
 */
public class SUBuilderOutputPreferencePage extends PreferencePage implements
        IWorkbenchPreferencePage
{

    /**
     * These widget fields are assigned only in the DB2 branch of createContents and remain null
     * otherwise.
     */
    protected Button    bLimitRows;
    protected Text      tMaxRows;
    protected Button    bLimitLobLength;
    protected Text      tMaxLobLength;
    protected Button    bLimitColumnWidth;
    protected Text      tMaxColumnWidth;

    /**
     * Uses a two-column grid: the description, spacers and checkbox each span both columns, and
     * each label sits beside its text field in one row.
     */
    protected Control createContents(Composite parent)
    {
        Composite c = new Composite(parent,SWT.NULL);
        if (SUBuilderPlugin.isDB2Installed(false))
        {
            // Horizontal indent in pixels for the max-rows label, which sets it apart from the
            // unindented LOB label because it depends on the checkbox.
            final int ijustify = 25;
            Composite output = c;
            GridLayout layout = new GridLayout();
            layout.numColumns = 2;
            output.setLayout(layout);
            GridData gd = null;
            //Description of this page
            gd = new GridData();
            gd.horizontalSpan = 2;
            gd.horizontalAlignment = GridData.FILL;
            final MultiLineLabel lb = new MultiLineLabel(output,SWT.WRAP);
            lb.setText(SUBuilderPlugin.getString("PREF_OUT_DESCRIPTION")); //$NON-NLS-1$
            lb.setLayoutData(gd);
            final int iSpan = 2;
            //Blank spacer
            gd = new GridData();
            gd.horizontalSpan = iSpan;
            Label l = new Label(output,SWT.NULL);
            l.setText(""); //$NON-NLS-1$
            l.setLayoutData(gd);
            //Limit Row Retrieval
            gd = new GridData();
            gd.horizontalSpan = 2;
            // The checkbox spans both columns, so the label and text pair below it starts a fresh
            // row.
            bLimitRows = new Button(output,SWT.CHECK);
            bLimitRows.setText(SUBuilderPlugin.getString("PREF_OUT_LIMIT_ROWS_RETRIEVED")); //$NON-NLS-1$
            bLimitRows.setLayoutData(gd);
            WorkbenchHelp.setHelp(bLimitRows,
                    "com.ibm.etools.subuilder.preferences_output_limitrows"); //$NON-NLS-1$
            //Number of Rows to retrieve.
            gd = new GridData();
            gd.horizontalIndent = ijustify;
            Label lRows = new Label(output,SWT.NULL);
            lRows
                    .setText(SUBuilderPlugin.getString("PREF_OUT_MAX_NUMBER_ROWS_RETRIEVED")); //$NON-NLS-1$
            lRows.setLayoutData(gd);
            gd = new GridData();
            gd.horizontalAlignment = GridData.FILL;
            gd.grabExcessHorizontalSpace = true;
            // The width hint of 50 gives the field a preferred width, and
            // grabExcessHorizontalSpace lets it widen with the page.
            gd.widthHint = 50;
            this.tMaxRows = new Text(output,SWT.BORDER);
            this.tMaxRows.setLayoutData(gd);
            WorkbenchHelp.setHelp(tMaxRows,
                    "com.ibm.etools.subuilder.preferences_output_maxrows"); //$NON-NLS-1$
            //Blank spacer
            gd = new GridData();
            gd.horizontalSpan = iSpan;
            Label lb2 = new Label(output,SWT.NULL);
            lb2.setText(" "); //$NON-NLS-1$
            lb2.setLayoutData(gd);
            //Max LOB Length
            gd = new GridData();
            Label lLob = new Label(output,SWT.NULL);
            lLob
                    .setText(SUBuilderPlugin.getString("PREF_OUT_MAX_LOB_LENGTH")); //$NON-NLS-1$
            lLob.setLayoutData(gd);
            gd = new GridData();
            gd.horizontalAlignment = GridData.FILL;
            gd.widthHint = 50;
            gd.grabExcessHorizontalSpace = true;
            this.tMaxLobLength = new Text(output,SWT.BORDER);
            this.tMaxLobLength.setLayoutData(gd);
            WorkbenchHelp
                    .setHelp(
                            tMaxLobLength,
                            "com.ibm.etools.subuilder.preferences_output_maxbytes_lob"); //$NON-NLS-1$
            //Initial values; max rows is only editable while rows are limited
            bLimitRows.setSelection(SUBuilderOptionsMgr.getMgr().getBoolValue(
                    76,
                    380));
            // Keeps the max-rows field enabled only while the checkbox is ticked, as the user
            // clicks it.
            bLimitRows.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent event)
                {
                    tMaxRows.setEnabled(bLimitRows.getSelection());
                }
            });
            tMaxRows
                    .setText(Integer
                            .toString(SUBuilderOptionsMgr
                                    .getMgr()
                                    .getIntValue(
                                            76,
                                            383)));
            tMaxLobLength
                    .setText(Integer
                            .toString(SUBuilderOptionsMgr
                                    .getMgr()
                                    .getIntValue(
                                            76,
                                            382)));
            // Sets the initial enabled state, because setSelection on an SWT Button sends no
            // selection event and the listener does not run for the loaded value.
            tMaxRows.setEnabled(bLimitRows.getSelection());
            //Must be valid integer >= 1.
            String errorMsg = SUBuilderPlugin.getString("PREF_ERROR_INVALID_INT", new Object[] {
                    new Integer(1), new Integer(Integer.MAX_VALUE)});
            // Both fields accept only integers from 1 to Integer.MAX_VALUE, so input such as "0"
            // or "abc" is rejected with errorMsg.
            new IntegerInputValidator(tMaxRows, this, 1, Integer.MAX_VALUE, errorMsg, null);
            new IntegerInputValidator(tMaxLobLength, this, 1, Integer.MAX_VALUE, errorMsg, null);
            lb.resize();
        }
        else
        {
            // Without DB2 the page uses a one-column layout that holds only the message label.
            int oneColumn = 1;
            GridLayout topLayout = new GridLayout();
            topLayout.numColumns = oneColumn;
            c.setLayout(topLayout);
            createNoDB2InstalledLabel(c);
        }
        return c;
    }

    protected void createNoDB2InstalledLabel(Composite parent)
    {
        // The label fills vertically and takes the extra vertical space, so the message occupies
        // the page height.
        Label bottomLabel = new Label(parent,SWT.LEFT | SWT.TOP);
        bottomLabel.setText(SUBuilderPlugin.getString("ERROR_ADC_INSTALLED"));
        GridData gd1 = new GridData();
        gd1.verticalAlignment = GridData.FILL;
        gd1.grabExcessVerticalSpace = true;
        bottomLabel.setLayoutData(gd1);
    }

    public void init(IWorkbench workbench)
    {
        // The cast requires the plugin to be an AbstractUIPlugin; any other type raises
        // ClassCastException here.
        setPreferenceStore(((AbstractUIPlugin) SUBuilderPlugin.getPlugin()).getPreferenceStore());
    }

    /**
     * Only the widgets change, and nothing is saved until OK or Apply runs storePreferences.
     */
    protected void performDefaults() {
		//Controls only exist when DB2 is installed
		if (bLimitRows == null)
		    return;
		bLimitRows.setSelection(SUBuilderOptionsMgr
                .getMgr().getDefaultBoolValue(
                        76,
                    380));
		tMaxRows.setText(Integer.toString(SUBuilderOptionsMgr.getMgr().getDefaultIntValue
		                                  (76,
		                                   383)));
		tMaxLobLength.setText(Integer.toString(SUBuilderOptionsMgr.getMgr().getDefaultIntValue
        			(76,
        	        382)));
		// This step is needed because setSelection fires no event, so without it the field could
		// stay enabled while the checkbox is cleared.
		tMaxRows.setEnabled(bLimitRows.getSelection());
	}

	public boolean performOk() {
	    // Saving happens before super.performOk, and the method returns whatever the superclass
	    // returns.
	    storePreferences();
	    return super.performOk();
	}

	protected void performApply() {
	    storePreferences();
	    super.performApply();
	}

	/**
	 * Saves the checkbox state, then the two numbers, and the max-rows value is saved even while
	 * its field is disabled.
	 */
	private void storePreferences(){
	    //Controls only exist when DB2 is installed
	    if (bLimitRows == null)
	        return;
	    SUBuilderOptionsMgr.getMgr().setValue(
                76,
                380, bLimitRows.getSelection());
        // Starts from the default value, so if parsing fails, for example on "12a", the caught
        // exception leaves the default to be stored.
        int maxRows = SUBuilderOptionsMgr.getMgr().getDefaultIntValue
                (76, 383);
        try{
            maxRows = Integer.parseInt(tMaxRows.getText());
        }catch (Exception e) { /*default to default value*/}
        SUBuilderOptionsMgr.getMgr().setValue
                (76, 383, maxRows);

        // Applies the same fallback to the LOB length, so unparsable text stores the default.
        int maxLobLength = SUBuilderOptionsMgr.getMgr().getDefaultIntValue
                (76, 382);
        try{
            maxLobLength = Integer.parseInt(tMaxLobLength.getText());
        }catch (Exception e) { /*default to default value*/}
        SUBuilderOptionsMgr.getMgr().setValue
                (76, 382, maxLobLength);
	}
}
