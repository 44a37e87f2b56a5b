/*
 * Builds a two-column group of three radio buttons that choose the RDB schema source, coded 0, 1
 * and 2, plus a text field for a user-defined schema name. The constructor lays out the widgets,
 * applies the initial option through setSelection and only then attaches listeners. Each click or
 * edit runs handleInput, which tells the RDBSchemaSelectionListener whether the input is complete
 * and enables the text field only while the third button is chosen.
 */
package com.ibm.etools.mft.esql.preference;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.ResourceBundle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class RDBSchemaSelection {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private static final String PROPERTY_QUALIFIER = "Preference.CodeGeneration.RDBSchema."; //$NON-NLS-1$

    private static final ResourceBundle fBundle = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();

    private Button rdbSchemaBrokerDefault; // Default RDB schema will be broker default.

    private Button rdbSchemaTableSchema; // Default RDB schema will be table schema.

    private Button rdbSchemaSpecify; // Default RDB schema will be user defined schema.

    private Text rdbSchemaSpecified; // The user defined schema

    private RDBSchemaSelectionListener listener;

    /**
     * Replaces the composite's layout and layout data. Because setSelection runs before listeners
     * are attached, its setText does not notify the listener.
     */
    public RDBSchemaSelection(Composite composite, RDBSchemaSelectionListener listener, int option,
            String userDefinedSchema) {

        this.listener = listener;

        // Initialise the composite
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        composite.setLayout(layout);

        GridData gd = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(gd);

        // 1st row

        rdbSchemaBrokerDefault = new Button(composite, SWT.RADIO);
        rdbSchemaBrokerDefault.setText(fBundle.getString(PROPERTY_QUALIFIER
                + "brokerDefault")); //$NON-NLS-1$
        // The empty label fills the second column so the next radio button starts a new row.
        new Label(composite, SWT.NONE);

        // 2nd row

        rdbSchemaTableSchema = new Button(composite, SWT.RADIO);
        rdbSchemaTableSchema.setText(fBundle.getString(PROPERTY_QUALIFIER + "table")); //$NON-NLS-1$
        new Label(composite, SWT.NONE);

        composite.setLayout(layout);

        // 3rd row

        rdbSchemaSpecify = new Button(composite, SWT.RADIO);
        rdbSchemaSpecify.setText(fBundle.getString(PROPERTY_QUALIFIER
                + "userDefined")); //$NON-NLS-1$

        rdbSchemaSpecified = new Text(composite, SWT.BORDER);
        rdbSchemaSpecified.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Set up the property
        setSelection(option, userDefinedSchema);

        // Add listeners
        rdbSchemaBrokerDefault.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                // SWT sends a selection event to both the newly chosen and the cleared radio
                // button, so one click can call handleInput twice; each call reads current widget
                // state, so both report the same result.
                handleInput();
            }
        });

        rdbSchemaTableSchema.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                handleInput();
            }
        });

        rdbSchemaSpecify.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                handleInput();
            }
        });
        rdbSchemaSpecified.addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                handleInput();
            }
        });

    }

    /**
     * Callback when the selection and/or text has been modified.
     */
    final void handleInput() {

        boolean isValidInput = true;

        // Example: with the user-defined button chosen and an empty field, length is 0 and the
        // listener gets false; one typed character makes it true.
        if (rdbSchemaSpecify.getSelection()) {
            // Only allowed to enter non-empty value if User defined is
            // selected.
            isValidInput = rdbSchemaSpecified.getText().length() > 0;
        }
        // Notify client
        listener.handleRDBSchemaSelectionChange(isValidInput);
        // Runs after the notification, so the field's enabled state follows whichever button is
        // now selected.
        enableControls();
    }

    private void enableControls() {
        rdbSchemaSpecified.setEnabled(rdbSchemaSpecify.getSelection());
    }

    public void setSelection(int option, String userDefinedSchema) {
        // An option other than 0, 1 or 2 leaves every widget untouched. Cases 0 and 1 keep earlier
        // text but disable the field.
        switch (option) {
        case 0:
            rdbSchemaBrokerDefault.setSelection(true);
            rdbSchemaTableSchema.setSelection(false);
            rdbSchemaSpecify.setSelection(false);
            enableControls();
            break;
        case 1:
            rdbSchemaBrokerDefault.setSelection(false);
            rdbSchemaTableSchema.setSelection(true);
            rdbSchemaSpecify.setSelection(false);
            enableControls();
            break;
        case 2:
            rdbSchemaBrokerDefault.setSelection(false);
            rdbSchemaTableSchema.setSelection(false);
            rdbSchemaSpecify.setSelection(true);
            rdbSchemaSpecified.setText(userDefinedSchema);
            enableControls();
            break;
        }
    }

    public int getSelection() {
        if (rdbSchemaBrokerDefault.getSelection()) {
            return 0;
        }
        else if (rdbSchemaTableSchema.getSelection()) {
            return 1;
        }
        else if (rdbSchemaSpecify.getSelection()) {
            return 2;
        }

        // Reached only when no button is selected, for instance after construction with an option
        // outside 0 to 2.
        return EsqlCodeGenerationOptions.getDefaultRDBSchemaOption();
    }

    public String getUserDefiniedSchema() {
        if (rdbSchemaSpecify.getSelection()) {
            return rdbSchemaSpecified.getText();
        }
        // A disabled field may still hold text, but it is reported only while the user-defined
        // option is chosen.
        return "";
    }

}
