/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.propertypages;

import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.rse.ui.ISystemMassager;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.swt.widgets.Composite;

/** A preference text field checked by a validator and changed into canonical form by a massager on store. */
public class SystemStringFieldEditor extends StringFieldEditor
{
    private ISystemValidator validator;
    private ISystemMassager massager;
    private final Composite parent;

    public SystemStringFieldEditor(String name, String labelText, String tooltip, Composite parent)
    {
        super(name, labelText, parent);
        this.parent = parent;
        if (tooltip != null)
            getTextControl(parent).setToolTipText(tooltip);
    }

    public void setValidator(ISystemValidator validator)
    {
        this.validator = validator;
    }

    public void setMassager(ISystemMassager massager)
    {
        this.massager = massager;
    }

    public void setToolTipText(String tip)
    {
        getTextControl(parent).setToolTipText(tip);
    }

    protected boolean doCheckState()
    {
        if (validator == null)
            return true;
        String error = validator.isValid(getStringValue());
        if (error != null)
            setErrorMessage(error);
        return error == null;
    }

    protected void doStore()
    {
        if (massager != null)
            getTextControl(parent).setText(massager.massage(getTextControl(parent).getText()));
        super.doStore();
    }
}
