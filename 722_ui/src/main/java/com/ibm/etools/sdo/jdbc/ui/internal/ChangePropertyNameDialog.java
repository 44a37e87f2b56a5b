/*
 * A resizable selection dialog that shows a message and a single text field filled with a default
 * name. It keeps the dialog's selection result as a one-element array holding the field's current
 * text.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;

public class ChangePropertyNameDialog extends SelectionDialog implements Listener {

    private Text fNameText;
    private String fDefaultValue;

    /**
     * Only modify events from the name field are handled, and each one replaces the result, so it
     * ends up holding the last text shown.
     */
    public void handleEvent(Event event) {
        if (event.widget == fNameText) {
            String val = fNameText.getText();
            setSelectionResult(new String[] { val });
        }
    }

    public ChangePropertyNameDialog(String defaultValue, Shell parentShell) {
        super(parentShell);
        fDefaultValue = defaultValue;
        setShellStyle(getShellStyle() | SWT.RESIZE);
        setTitle(ResourceHandler.ChangePropertyNameDialog_Default_Title);
        setMessage(ResourceHandler.ChangePropertyNameDialog_Default_Message);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        createMessageArea(composite);
        fNameText = DialogUtil.createText(composite, SWT.BORDER, new GridData(GridData.FILL_HORIZONTAL));
        fNameText.addListener(SWT.Modify, this);
        // The listener is added before the default is set, so setting it fires a modify event and
        // the result starts as the default even if the user never edits it.
        fNameText.setText(fDefaultValue);
        return composite;
    }
}
