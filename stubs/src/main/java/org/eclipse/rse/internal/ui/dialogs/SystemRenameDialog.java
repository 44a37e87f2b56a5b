/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.dialogs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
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

/** Asks for new names of several elements (the input selection): one row per element, its name and a new-name field. */
public class SystemRenameDialog extends SystemPromptDialog
{
    private ISystemValidator nameValidator;
    private final List<Text> fields = new ArrayList<Text>();
    private String[] newNames;

    public SystemRenameDialog(Shell shell, String title)
    {
        super(shell, title);
    }

    public void setNameValidator(ISystemValidator nameValidator)
    {
        this.nameValidator = nameValidator;
    }

    private Object[] getElements()
    {
        Object input = getInputObject();
        if (input instanceof IStructuredSelection)
            return ((IStructuredSelection) input).toArray();
        if (input instanceof Object[])
            return (Object[]) input;
        return input == null ? new Object[0] : new Object[] { input };
    }

    protected Control createInner(Composite parent)
    {
        Composite c = new Composite(parent, SWT.NONE);
        c.setLayout(new GridLayout(2, false));
        c.setLayoutData(new GridData(GridData.FILL_BOTH));
        for (Object element : getElements())
        {
            ISystemViewElementAdapter adapter = Platform.getAdapterManager().getAdapter(element, ISystemViewElementAdapter.class);
            String name = adapter != null ? adapter.getName(element) : element.toString();
            new Label(c, SWT.NONE).setText(name);
            Text field = new Text(c, SWT.BORDER);
            field.setText(name);
            field.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            fields.add(field);
        }
        return c;
    }

    protected Control getInitialFocusControl()
    {
        return fields.isEmpty() ? null : fields.get(0);
    }

    protected boolean processOK()
    {
        String[] names = new String[fields.size()];
        for (int i = 0; i < names.length; i++)
        {
            names[i] = fields.get(i).getText().trim();
            String error = nameValidator == null ? (names[i].length() == 0 ? "Enter a name" : null) : nameValidator.isValid(names[i]); //$NON-NLS-1$
            if (error != null)
            {
                setErrorMessage(error);
                fields.get(i).setFocus();
                return false;
            }
        }
        newNames = names;
        return true;
    }

    /** The names entered, in the order of the input; null when cancelled. */
    public String[] getNewNames()
    {
        return wasCancelled() ? null : newNames;
    }
}
