/*
 * Shows a modal database-connection form and returns what the user entered. open() puts the form
 * from DBResourceUI into a new shell under OK and Cancel, then runs the event loop until a button
 * handler disposes the shell. OK stores the form's values and returns its JDBC state; Cancel
 * returns null. Each change to the location, JDBC location, user name or database name fields
 * re-runs checkDBLocationRedundant(). That check refills one reused scratch JDBCState from the
 * fields through reset() and compares a URL-plus-user key against the strings passed in to the
 * constructor.
 */
package com.ibm.etools.logging.parsers.ui;

import com.ibm.etools.logging.parsers.util.IJDBCState;
import com.ibm.etools.logging.parsers.util.JDBCConnectionUtil;
import com.ibm.etools.logging.parsers.util.JDBCState;

import org.eclipse.hyades.loaders.util.LoadersUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog for entering Database information
 */
public class JDBCDialog extends Dialog {

    /**
     * Holds the dialog result; the OK handler sets it just before disposing the shell, and the
     * Cancel handler sets it to null.
     */
    IJDBCState value; // Return value for the user dialog
    DBResourceUI resourceUI;
    /**
     * Created lazily by reset() and then refilled on every duplicate check, so repeated checks
     * allocate nothing new.
     */
    JDBCState tempJDBCStateElement = null;
    String[] jdbcStateList;

    /**
     * The list of existing connection keys is kept only for the duplicate check; a null list means
     * no entry is ever treated as a duplicate.
     */
    public JDBCDialog(Shell parent, IJDBCState initial, String[] jdbcStateList) {
        super(parent);
        this.jdbcStateList = jdbcStateList;
        resourceUI = new DBResourceUI(initial);
    }

    public IJDBCState open() {
        Shell parent = getParent();
        final Shell shell = new Shell(parent, SWT.APPLICATION_MODAL | SWT.TITLE | SWT.BORDER);
        shell.setText("Common Event Infrastructure JDBC Input Dialog");
        shell.setLayout(new GridLayout(2, false));

        // Create the db control here
        Control content = resourceUI.createControl(shell);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        content.setLayoutData(gd);

        // Create the OK and cancel buttons
        final Button buttonOK = new Button(shell, SWT.PUSH);
        buttonOK.setText("OK");
        buttonOK.setEnabled(false);

        // The location field may already be filled from the initial state passed to the
        // constructor.
        if (resourceUI.location.getText() != null && !resourceUI.location.getText().equals("")) {
            buttonOK.setEnabled(true);
        } else {
            buttonOK.setEnabled(false);
        }

        gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
        gd.widthHint = 75;
        gd.heightHint = 25;
        buttonOK.setLayoutData(gd);

        gd = new GridData(GridData.HORIZONTAL_ALIGN_END);
        gd.widthHint = 75;
        gd.heightHint = 25;
        Button buttonCancel = new Button(shell, SWT.PUSH);
        buttonCancel.setLayoutData(gd);
        buttonCancel.setText("Cancel");
        // This last call decides the starting state, so OK starts enabled exactly when the current
        // fields do not match a listed key.
        buttonOK.setEnabled(!checkDBLocationRedundant());

        resourceUI.location.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                if (resourceUI.location.getText() != null && !resourceUI.location.getText().equals("") && resourceUI.jdbcLocation.getText() != null && !resourceUI.jdbcLocation.getText().equals("")) {
                    buttonOK.setEnabled(true);
                } else {
                    buttonOK.setEnabled(false);
                }

                buttonOK.setEnabled(!checkDBLocationRedundant());
            }
        });

        resourceUI.jdbcLocation.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                if (resourceUI.location.getText() != null && !resourceUI.location.getText().equals("") && resourceUI.jdbcLocation.getText() != null && !resourceUI.jdbcLocation.getText().equals("")) {
                    buttonOK.setEnabled(true);
                } else {
                    buttonOK.setEnabled(false);
                }

                buttonOK.setEnabled(!checkDBLocationRedundant());
            }
        });

        resourceUI.username.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                buttonOK.setEnabled(!checkDBLocationRedundant());
            }
        });
        resourceUI.dbName.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                buttonOK.setEnabled(!checkDBLocationRedundant());
            }
        });

        // Add the listeners
        buttonOK.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                // The form's values must be stored before its JDBC state is read, or the returned
                // state would not carry the user's edits.
                resourceUI.storeValues();
                value = resourceUI.getJdbcState();
                shell.dispose();
            }
        });

        buttonCancel.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                value = null;
                shell.dispose();
            }
        });

        // Escape traversal is cancelled, so the shell does not close on Escape and is left through
        // OK or Cancel.
        shell.addListener(SWT.Traverse, new Listener() {
            public void handleEvent(Event event) {
                if (event.detail == SWT.TRAVERSE_ESCAPE)
                    event.doit = false;
            }
        });

        shell.pack();
        shell.open();

        Display display = parent.getDisplay();
        // Blocks the caller until one of the button handlers disposes the shell; only after that
        // is value returned.
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch())
                display.sleep();
        }

        return value;
    }

    public static void main(String[] args) {
        Shell shell = new Shell();
        new JDBCDialog(shell, null, null);
    }

    /**
     * Returns true if the entered JDBC URL and user id are already in the list.
     */
    private boolean checkDBLocationRedundant() {

        // reset() must run first because the key below reads the scratch state it fills.
        reset();
        // With a JDBC URL of jdbc:x and a user name of " bob ", the key is "jdbc:x:bob"; only the
        // user ID is trimmed, not the URL.
        String searchKey = JDBCConnectionUtil.getInstance().getJDBCURL(tempJDBCStateElement) + ":" + tempJDBCStateElement.getUserId().trim();

        if (jdbcStateList == null)
            return false;

        for (int count = 0; count < jdbcStateList.length; count++) {
            // Matching uses exact string equality against each listed entry, so the key's case and
            // spacing must match the list's format.
            if (searchKey.equals(jdbcStateList[count] + ""))
                return true;
        }

        return false;
    }

    private void reset() {
        if (tempJDBCStateElement == null)
            tempJDBCStateElement = new JDBCState();

        tempJDBCStateElement.setJdbcLocation(resourceUI.jdbcLocation.getText());
        tempJDBCStateElement.setDbType(JDBCState.getDbType(resourceUI.storeType.getText()));
        tempJDBCStateElement.setDbLocation(resourceUI.location.getText());
        tempJDBCStateElement.setUserId(resourceUI.username.getText());
        // The password is scrambled before it is stored in the scratch state; it has no part in
        // the duplicate key.
        tempJDBCStateElement.setPassword(LoadersUtils.scramblePassword(resourceUI.password.getText()));
        tempJDBCStateElement.setDatabaseName(resourceUI.dbName.getText());

    }
}
