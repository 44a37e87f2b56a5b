/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.propertypages;

import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/** An integer field editor with a tooltip and a help id. */
public class SystemIntegerFieldEditor extends IntegerFieldEditor
{
    private final Composite parent;

    public SystemIntegerFieldEditor(String name, String labelText, Composite parent)
    {
        super(name, labelText, parent);
        this.parent = parent;
    }

    public void setToolTipText(String tip)
    {
        Text text = getTextControl(parent);
        if (text != null)
            text.setToolTipText(tip);
    }

    public void setHelp(String helpId)
    {
        Text text = getTextControl(parent);
        if (text != null)
            SystemWidgetHelpers.setHelp(text, helpId);
    }
}
