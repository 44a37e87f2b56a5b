/*
 * A dialog for choosing a database operation type and naming a new operation for a selected
 * object. When it is built it proposes a default name, made from the type and the object name and
 * made unique against the existing operation names. createDialogArea creates the type combo and
 * the name field, and initializeWidgets then fills them and wires them up, so it must run after
 * createDialogArea. Changing the type regenerates the proposed name, and editing the name
 * revalidates it through updateStatus. The results are read back with getOperationType and
 * getOperationName.
 */
package com.ibm.etools.mft.connector.dbdiscovery.propertyeditors;

import com.ibm.etools.mft.connector.dbdiscovery.DatabaseConnectorHelper;
import com.ibm.etools.mft.connector.dbdiscovery.Messages;
import com.ibm.etools.mft.connector.dbdiscovery.eclipse.Constants;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import com.ibm.etools.mft.util.ui.wizards.StatusDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class SelectionPropertiesDialog extends StatusDialog {
    public static final String    copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2013  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Starts as the constructor argument, then holds the combo's current text once widgets are
     * initialized.
     */
    private String                fOperationTypeString;
    private String                fOperationNameString;
    private String                fSelectedObjectNameString;
    /**
     * Used both to make the default name unique and to validate typed names; may be null.
     */
    private List<String>          fExistingOperationNames;
    private Combo                 fOperationType;
    private StyledText            fOperationName;

    public SelectionPropertiesDialog(Shell aShell, String operationType, String selectedObjectName,
            List<String> existingOperationNames) {
        super(aShell);
        setTitle(Messages.ADD_OPERATION_DIALOG_TITLE);
        fOperationTypeString = operationType;
        fSelectedObjectNameString = selectedObjectName;
        fExistingOperationNames = existingOperationNames;
        // The operation type must be non-null here, because an unmatched type is lower-cased.
        fOperationNameString = calculateDefaultOperationName();
    }

    /**
     * Builds the name from a verb for the type plus the object name with its first letter
     * capitalized and the rest lower-cased. For example, type "UPDATE" and object "EMPLOYEE" give
     * "updateEmployee" before XML-name conversion and the uniqueness check.
     */
    private String calculateDefaultOperationName() {
        String operationName = ""; //$NON-NLS-1$
        if ("SELECT".equals(fOperationTypeString)) { //$NON-NLS-1$
            operationName = "retrieve"; //$NON-NLS-1$
        } else if ("INSERT".equals(fOperationTypeString)) { //$NON-NLS-1$
            operationName = "create"; //$NON-NLS-1$
        } else {
            // An empty type, as the combo gives for unmatched text, yields an empty verb, so the
            // name is just the object part.
            operationName = fOperationTypeString.toLowerCase();
        }

        if (fSelectedObjectNameString != null) {
            // A single-character name is handled apart so that substring(1) is never needed for
            // it.
            if (fSelectedObjectNameString.length() == 1) {
                operationName += fSelectedObjectNameString.substring(0, 1).toUpperCase();
            } else if (fSelectedObjectNameString.length() > 1) {
                operationName += fSelectedObjectNameString.substring(0, 1).toUpperCase()
                        + fSelectedObjectNameString.substring(1).toLowerCase();
            }
        }

        operationName = DatabaseConnectorHelper.getInstance().toValidXMLName(operationName);
        return getUniqueOperationName(operationName);
    }

    /**
     * Appends 1, 2, … to the base, not to the previous attempt, until the name is absent from the
     * list. With "retrieveEmp" and "retrieveEmp1" taken, the result is "retrieveEmp2". If the list
     * is null, the base is returned unchanged.
     */
    private String getUniqueOperationName(String defaultOperationName) {
        int counter = 1;
        String result = defaultOperationName;

        if (fExistingOperationNames != null) {
            while (fExistingOperationNames.contains(result)) {
                result = defaultOperationName + counter;
                counter++;
            }
        }

        return result;
    }

    public String getOperationType() {
        return fOperationTypeString;
    }

    public String getOperationName() {
        return fOperationNameString;
    }

    @Override
    protected void initializeWidgets() {
        Button okButton = getButton(IDialogConstants.OK_ID);
        // OK starts disabled and is left to the status updates that follow.
        okButton.setEnabled(false);

        fOperationType.setText(fOperationTypeString);

        // determine the valid text we have typed. If the text is in none of
        // the OPERATION_TYPES, an empty string is set.
        fOperationTypeString = fOperationType.getText();

        fOperationType.addSelectionListener(new SelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // determine the valid text we have selected. If the text is in
                // none of
                // the OPERATION_TYPES, an empty string is set.
                fOperationTypeString = fOperationType.getText();
                fOperationNameString = calculateDefaultOperationName();
                // Replacing the field text here lets the proposed name follow each new type
                // choice, discarding any name the user typed.
                fOperationName.setText(fOperationNameString);
            }

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });

        // The initial text is set before the modify listener is attached, so validation first runs
        // through the explicit updateStatus call at the end.
        fOperationName.setText(fOperationNameString);
        fOperationName.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                fOperationNameString = fOperationName.getText();
                updateStatus();
            }
        });

        fOperationType.setFocus();
        updateStatus();
    }

    @Override
    protected void updateStatus() {
        String operationNameError = null;
        // Guards against calls made before the name field exists or after it is disposed; in those
        // cases the status is set to OK.
        if (fOperationName != null && !fOperationName.isDisposed()) {
            operationNameError = DatabaseConnectorHelper.getInstance().isValidOperationName(fOperationName.getText(),
                    fExistingOperationNames);
        }

        // A null result from the helper means the name passed validation.
        if (operationNameError != null) {
            setErrorStatus(operationNameError);
        } else {
            setOkStatus();
        }
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite comp = new Composite(parent, SWT.NONE);
        comp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        comp.setLayout(layout);

        Label label = new Label(comp, SWT.NONE);
        label.setText(Messages.ADD_OPERATION_DIALOG_OPERATION_TYPE_LABEL);
        // A read-only combo accepts only its listed operation types, which is why setting other
        // text leaves it empty.
        fOperationType = new Combo(comp, SWT.READ_ONLY);
        fOperationType.setItems(Constants.OPERATION_TYPES);
        GridData data = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
        fOperationType.setLayoutData(data);

        // Blank labels act as vertical spacers in the single-column layout.
        createEmptyLabel(comp);

        label = new Label(comp, SWT.NONE);
        label.setText(Messages.ADD_OPERATION_DIALOG_OPERATION_NAME_LABEL);
        fOperationName = new StyledText(comp, SWT.BORDER | SWT.SINGLE);
        data = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
        fOperationName.setLayoutData(data);

        createEmptyLabel(comp);

        label = new Label(comp, SWT.NONE);
        // The description embeds the selected object's name in the localized message.
        label.setText(NLS.bind(Messages.ADD_OPERATION_DIALOG_TABLE_PD_TEXT, fSelectedObjectNameString));

        return comp;
    }

    protected Label createEmptyLabel(Composite parent) {
        Label label = new Label(parent, SWT.NONE);
        label.setText(""); //$NON-NLS-1$
        return label;
    }

    @Override
    protected boolean isResizable() {
        return true;
    }

    @Override
    protected Point getInitialSize() {
        // Forces the width to at least 700 and caps the height at 600. A default of 500×800
        // becomes 700×600.
        Point p = super.getInitialSize();
        p.x = Math.max(p.x, 700);
        p.y = Math.min(p.y, 600);
        return p;
    }
}
