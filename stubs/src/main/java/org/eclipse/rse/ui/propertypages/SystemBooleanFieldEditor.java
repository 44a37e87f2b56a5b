/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.propertypages;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/** A check box field editor with a tooltip and a help id. */
public class SystemBooleanFieldEditor extends BooleanFieldEditor
{
    private final Composite parent;

    public SystemBooleanFieldEditor(String name, String labelText, Composite parent)
    {
        super(name, labelText, parent);
        this.parent = parent;
    }

    public void setToolTipText(String tip)
    {
        Button box = getChangeControl(parent);
        if (box != null)
            box.setToolTipText(tip);
    }

    public void setHelp(String helpId)
    {
        Button box = getChangeControl(parent);
        if (box != null)
            SystemWidgetHelpers.setHelp(box, helpId);
    }
}
