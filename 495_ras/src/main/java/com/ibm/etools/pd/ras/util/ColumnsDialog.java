/*
 * Hosts a filter and column options panel inside a JFace dialog and ties it to the plug-in's
 * preference store. createDialogArea builds a three-column grid, then creates the panel's controls
 * and loads its values, so the panel field exists only after the dialog area is built;
 * buttonPressed and okPressed both rely on that. A custom button reloads the panel's values, and
 * OK writes them to the store, closing the dialog only when that write reports success.
 */
package com.ibm.etools.pd.ras.util;

import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.help.ContextIds;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class ColumnsDialog extends Dialog {
    private WASAnalyzerFilterUI _options;

    private static final int _restoreDefaultsButtonId = 1025;

    private String _title;

    /**
     * Create a ColumnsDialog
     */
    public ColumnsDialog(Shell parentShell, String title, org.eclipse.swt.graphics.Image image) {
        super(parentShell);
        this._title = title;
        // setDefaultImage is static, so this image becomes the default for every JFace window that
        // has no image of its own, not just for this dialog.
        Window.setDefaultImage(image);
    }

    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(_title);
    }

    protected Control createDialogArea(Composite parent) {

        Composite composite = (Composite) super.createDialogArea(parent);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        layout.verticalSpacing = 15;
        composite.setLayout(layout);

        GridData data = GridUtil.createFill();
        data.heightHint = 400;
        data.widthHint = 370;
        composite.setLayoutData(data);
        
        ((AbstractUIPlugin) RASPlugin.getDefault()).getPreferenceStore();
       
        this._options = new WASAnalyzerFilterUI();
        this._options.createControl(composite);
        // The panel's controls must exist before initializeValues fills them, so this call has to
        // follow createControl.
        this._options.initializeValues();
        WorkbenchHelp.setHelp(composite, ContextIds.ACTLOG_VIEW_DIALOG_FILTER);
        
        return composite;
    }

    // Add a custom button to restore to default.
    protected void createButtonsForButtonBar(Composite parent) {
        // Passing false keeps this from being the default button, so Enter still triggers the
        // button the base class marks as default; it is created before the base class adds its own
        // buttons.
        createButton(parent, _restoreDefaultsButtonId,
                RASPlugin.getResourceString("STR_COL_DLG_RESTORE_DEFAULTS"), false);
        super.createButtonsForButtonBar(parent);
    }

    // If user clicks restore to default button. Restore to default.
    protected void buttonPressed(int buttonId) {
        // Only the custom id is intercepted; OK and Cancel go to the base class, which routes them
        // to okPressed or cancelPressed.
        if (buttonId == _restoreDefaultsButtonId) {
            // Restore to default files/columns.
            this._options.initializeValues();
        } else {
            // For other buttons send click to base class.
            super.buttonPressed(buttonId);
        }
    }

    // When user clicks OK button.
    protected void okPressed() {
        // Store values. If they are valid then close dialog.
        AbstractUIPlugin plugin = (AbstractUIPlugin) RASPlugin.getDefault();
        IPreferenceStore store = plugin.getPreferenceStore();
        // When storeValues returns false the dialog stays open, so the user can correct the input.
        if (this._options.storeValues(store))
            super.okPressed();
    }
}
