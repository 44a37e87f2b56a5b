/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.uda;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.internal.useractions.UserActionsResources;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The types of a named type as one blank-separated text field (upper-cased if asked); subclasses replace the
 * field with their own controls in createContents, which the constructor calls.
 */
public class SystemUDSimpleTypesListEditor implements ISystemUDTypeEditPaneTypesSelector
{
    protected Shell shell;
    protected Text textTypes;
    protected ISystemMessageLine msgLine;
    private int domain;
    private String types = ""; //$NON-NLS-1$
    private boolean autoUpperCase, enabled = true;
    private final List<ModifyListener> modifyListeners = new ArrayList<ModifyListener>();

    public SystemUDSimpleTypesListEditor(Composite parent, int nbrColumns)
    {
        shell = parent.getShell();
        createContents(parent, nbrColumns);
    }

    protected void createContents(Composite parent, int nbrColumns)
    {
        textTypes = SystemWidgetHelpers.createLabeledTextField(parent, null, "Types:", null); //$NON-NLS-1$
        textTypes.addModifyListener(e -> { for (ModifyListener l : modifyListeners) l.modifyText(e); });
    }

    public void setMessageLine(ISystemMessageLine line) { msgLine = line; }
    public void setAutoUpperCase(boolean b) { autoUpperCase = b; }
    public void setDomain(int domain) { this.domain = domain; }
    public int getDomain() { return domain; }

    public void setTypes(String types)
    {
        this.types = types == null ? "" : types; //$NON-NLS-1$
        if (textTypes != null && !textTypes.isDisposed())
            textTypes.setText(this.types);
    }

    public String getTypes()
    {
        String t = textTypes != null && !textTypes.isDisposed() ? textTypes.getText().trim() : types;
        return autoUpperCase ? t.toUpperCase() : t;
    }

    public void clearTypes() { setTypes(""); } //$NON-NLS-1$

    public void setEnabled(boolean enable)
    {
        enabled = enable;
        if (textTypes != null && !textTypes.isDisposed())
            textTypes.setEnabled(enable);
    }

    public boolean isEnabled() { return enabled; }

    public void setEditable(boolean editable, String vendor)
    {
        if (textTypes != null && !textTypes.isDisposed())
            textTypes.setEditable(editable);
    }

    public Control getControl() { return textTypes; }

    public SystemMessage validate()
    {
        return getTypes().length() == 0 ? new SimpleSystemMessage("org.eclipse.rse.useractions", "RSEG1190", //$NON-NLS-1$ //$NON-NLS-2$
            org.eclipse.core.runtime.IStatus.ERROR, UserActionsResources.MSG_VALIDATE_UDTTYPES_EMPTY, UserActionsResources.MSG_VALIDATE_UDTTYPES_EMPTY_DETAILS) : null;
    }

    public void addModifyListener(ModifyListener l) { modifyListeners.add(l); }
    public void removeModifyListener(ModifyListener l) { modifyListeners.remove(l); }
}
