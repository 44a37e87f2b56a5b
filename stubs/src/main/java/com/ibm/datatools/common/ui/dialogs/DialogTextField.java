// Stand-in for the maker's dialog text field (com.ibm.datatools.common.ui.dialogs.DialogTextField, IBM Data Studio),
// outside code that is not fetched: a one-line text field with a button beside it that opens an input dialog on the
// same text, for entering longer text. Only the members the project calls.
package com.ibm.datatools.common.ui.dialogs;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

import com.ibm.datatools.routines.RoutinesMessages;

public class DialogTextField extends Composite
{
    private final Text text;

    /** The dialog shows the title and message given here; the text field's style is single-line with a border. */
    public DialogTextField(Composite parent, int style, final String dialogTitle, final String dialogMessage)
    {
        super(parent, style & ~SWT.BORDER);
        GridLayout layout = new GridLayout(2, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.horizontalSpacing = 0;
        setLayout(layout);
        text = new Text(this, SWT.SINGLE | SWT.BORDER);
        text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        Button button = new Button(this, SWT.NONE);
        button.setText(RoutinesMessages.DIALOGTEXTFIELD_BUTTON_LABEL);
        button.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e)
            {
                InputDialog dialog = new InputDialog(getShell(), dialogTitle, dialogMessage, text.getText(), null);
                if (dialog.open() == Window.OK)
                    text.setText(dialog.getValue());
            }
        });
    }

    public void setText(String value)
    {
        text.setText(value == null ? "" : value);
    }

    public String getText()
    {
        return text.getText();
    }

    public void setToolTipText(String tip)
    {
        super.setToolTipText(tip);
        text.setToolTipText(tip);
    }
}
