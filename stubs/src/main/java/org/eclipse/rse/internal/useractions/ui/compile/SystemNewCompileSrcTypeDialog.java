/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.compile;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.ISystemMassager;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/** Asks the name of a new compilable source type (massaged, then validated); the name is the output object. */
public class SystemNewCompileSrcTypeDialog extends SystemPromptDialog
{
    private final boolean caseSensitive;
    private String verbiage = "", prompt = "Source type:", tip; //-NLS-1$ //-NLS-2$
    private ISystemMassager massager;
    private ISystemValidator validator;
    private Text typeField;

    public SystemNewCompileSrcTypeDialog(Shell shell, boolean caseSensitive)
    {
        super(shell, "New Source Type"); //-NLS-1$
        this.caseSensitive = caseSensitive;
    }

    public void setMRI(String verbiage, String promptLabel, String promptTooltip)
    {
        this.verbiage = verbiage;
        this.prompt = promptLabel;
        this.tip = promptTooltip;
    }

    public void setSrcTypeMassager(ISystemMassager m) { massager = m; }
    public void setSrcTypeValidator(ISystemValidator v) { validator = v; }

    protected Control createInner(Composite parent)
    {
        Composite c = SystemWidgetHelpers.createComposite(parent, 2);
        SystemWidgetHelpers.createVerbiage(c, verbiage, 2, false, 200);
        typeField = SystemWidgetHelpers.createLabeledTextField(c, null, prompt, tip);
        return c;
    }

    protected Control getInitialFocusControl() { return typeField; }

    protected boolean processOK()
    {
        String type = typeField.getText().trim();
        if (massager != null)
            type = massager.massage(type);
        else if (!caseSensitive)
            type = type.toUpperCase();
        SystemMessage m = validator == null ? null : validator.validate(type);
        if (m != null)
        {
            setErrorMessage(m);
            return false;
        }
        setOutputObject(type);
        return true;
    }
}
