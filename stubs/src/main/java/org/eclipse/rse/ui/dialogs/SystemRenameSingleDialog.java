/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.dialogs;

import org.eclipse.core.runtime.Platform;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for a new name of one element (its current name is proposed); the name validator checks it
 * on OK. In collision mode the dialog says the name is already in use at the target.
 */
public class SystemRenameSingleDialog extends SystemPromptDialog
{
    private ISystemValidator nameValidator;
    private String description;
    private boolean copyCollisionMode;
    private Text newNameText;
    private String newName;

    public SystemRenameSingleDialog(Shell shell)
    {
        this(shell, "Rename"); //$NON-NLS-1$
    }

    public SystemRenameSingleDialog(Shell shell, String title)
    {
        super(shell, title);
    }

    public SystemRenameSingleDialog(Shell shell, boolean copyCollisionMode, Object inputObject, ISystemValidator nameValidator)
    {
        super(shell, copyCollisionMode ? "Duplicate Name Collision" : "Rename", inputObject); //$NON-NLS-1$ //$NON-NLS-2$
        this.copyCollisionMode = copyCollisionMode;
        this.nameValidator = nameValidator;
    }

    public void setNameValidator(ISystemValidator nameValidator)
    {
        this.nameValidator = nameValidator;
    }

    /** The text shown above the name field. */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /** The element's current name: its view adapter's name, else its text. */
    protected String getOldName()
    {
        Object input = getInputObject();
        if (input instanceof org.eclipse.jface.viewers.IStructuredSelection)
            input = ((org.eclipse.jface.viewers.IStructuredSelection) input).getFirstElement();
        if (input == null)
            return ""; //$NON-NLS-1$
        ISystemViewElementAdapter adapter = Platform.getAdapterManager().getAdapter(input, ISystemViewElementAdapter.class);
        return adapter != null ? adapter.getName(input) : input.toString();
    }

    protected Control createInner(Composite parent)
    {
        Composite c = new Composite(parent, SWT.NONE);
        c.setLayout(new GridLayout(2, false));
        c.setLayoutData(new GridData(GridData.FILL_BOTH));
        String text = description != null ? description : copyCollisionMode ? "The name is already in use. Enter a new name." : null; //$NON-NLS-1$
        if (text != null)
        {
            Label l = new Label(c, SWT.WRAP);
            l.setText(text);
            GridData d = new GridData(GridData.FILL_HORIZONTAL);
            d.horizontalSpan = 2;
            l.setLayoutData(d);
        }
        new Label(c, SWT.NONE).setText("New name:"); //$NON-NLS-1$
        newNameText = new Text(c, SWT.BORDER);
        newNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        newNameText.setText(getOldName());
        newNameText.selectAll();
        return c;
    }

    protected Control getInitialFocusControl()
    {
        return newNameText;
    }

    protected boolean processOK()
    {
        String name = newNameText.getText().trim();
        String error = nameValidator == null ? (name.length() == 0 ? "Enter a name" : null) : nameValidator.isValid(name); //$NON-NLS-1$
        if (error != null)
        {
            setErrorMessage(error);
            return false;
        }
        newName = name;
        return true;
    }

    /** The name entered; null when cancelled. */
    public String getNewName()
    {
        return wasCancelled() ? null : newName;
    }
}
