/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.widgets;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.actions.SystemNewConnectionAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/** A labelled drop-down of the defined connections of some system types. */
public class SystemHostCombo extends Composite
{
    private final Combo combo;
    private final List<IHost> hosts = new ArrayList<IHost>();
    protected Label connectionLabel;
    protected Combo connectionCombo;
    protected org.eclipse.swt.widgets.Button newButton;

    /** systemTypes null: connections of every type. */
    public SystemHostCombo(Composite parent, int style, IRSESystemType[] systemTypes, IHost defaultHost,
            boolean showNewButton)
    {
        this(parent, style, systemTypes, defaultHost, showNewButton, null, true);
    }

    /** The connections of one system type. */
    public SystemHostCombo(Composite parent, int style, IRSESystemType systemType, IHost defaultHost, boolean showNewButton)
    {
        this(parent, style, systemType == null ? null : new IRSESystemType[] { systemType }, defaultHost, showNewButton, null, true);
    }

    /** The connections that have a subsystem of the configuration category (all, in the stand-in). */
    public SystemHostCombo(Composite parent, int style, IHost defaultHost, boolean showNewButton, String ssConfigurationCategory, boolean showLabel)
    {
        this(parent, style, (IRSESystemType[]) null, defaultHost, showNewButton, ssConfigurationCategory, showLabel);
    }

    private SystemHostCombo(Composite parent, int style, IRSESystemType[] systemTypes, IHost defaultHost,
            boolean showNewButton, String ssConfigurationCategory, boolean showLabel)
    {
        super(parent, style);
        GridLayout layout = new GridLayout((showLabel ? 2 : 1) + (showNewButton ? 1 : 0), false);
        layout.marginWidth = 0;
        setLayout(layout);
        setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        if (showLabel)
        {
            connectionLabel = new Label(this, SWT.NONE);
            connectionLabel.setText("Connection:"); //$NON-NLS-1$
            connectionLabel.setLayoutData(new GridData());
        }
        combo = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);
        combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        connectionCombo = combo;
        for (IHost host : RSECorePlugin.getTheSystemRegistry().getHosts())
        {
            if (systemTypes == null || contains(systemTypes, host.getSystemType()))
            {
                hosts.add(host);
                combo.add(host.getAliasName());
            }
        }
        if (showNewButton)
        {
            newButton = new org.eclipse.swt.widgets.Button(this, SWT.PUSH);
            newButton.setText("New..."); //$NON-NLS-1$
            newButton.setLayoutData(new GridData());
            newButton.addListener(SWT.Selection, e -> {
                org.eclipse.rse.ui.actions.SystemNewConnectionAction action = getNewConnectionAction(getShell(), null);
                if (action != null)
                    action.run();
            });
        }
        select(defaultHost);
    }

    /** The action of the New... button. */
    protected org.eclipse.rse.ui.actions.SystemNewConnectionAction getNewConnectionAction(org.eclipse.swt.widgets.Shell shell,
            org.eclipse.jface.viewers.ISelectionProvider selectionProvider)
    {
        return new org.eclipse.rse.ui.actions.SystemNewConnectionAction(shell, false, selectionProvider);
    }

    /** The real combo's hook that makes the label, combo and new button; the stand-in makes them in its constructors. */
    protected void init(Composite parent, boolean showNewButton, boolean showLabel)
    {
    }

    public Label getPromptLabel()
    {
        return connectionLabel;
    }

    public Combo getCombo()
    {
        return combo;
    }

    public org.eclipse.swt.widgets.Button getNewButton()
    {
        return newButton;
    }

    public void setLabel(String label)
    {
        if (connectionLabel != null)
            connectionLabel.setText(label);
    }

    public String[] getItems()
    {
        return combo.getItems();
    }

    public void addModifyListener(org.eclipse.swt.events.ModifyListener listener)
    {
        combo.addModifyListener(listener);
    }

    private static boolean contains(IRSESystemType[] types, IRSESystemType type)
    {
        for (IRSESystemType t : types)
            if (type != null && t.getId().equals(type.getId()))
                return true;
        return false;
    }

    /** The chosen connection; null if none. */
    public IHost getHost()
    {
        int i = combo.getSelectionIndex();
        return i < 0 ? null : hosts.get(i);
    }

    /** Chooses a connection (ignored if it is not in the list) and tells the selection listeners. */
    public void select(IHost host)
    {
        int i = hosts.indexOf(host);
        if (i >= 0)
        {
            combo.select(i);
            combo.notifyListeners(SWT.Selection, null);
        }
    }

    /** Chooses the connection at an index of the list (ignored if out of range). */
    public void select(int index)
    {
        if (index >= 0 && index < hosts.size())
            select(hosts.get(index));
    }

    public void addSelectionListener(SelectionListener listener)
    {
        combo.addSelectionListener(listener);
    }

    /** systemType "*": connections of every type; else those of the type of that id. */
    public SystemHostCombo(Composite parent, int style, String systemType, IHost defaultHost, boolean showNewButton)
    {
        this(parent, style, typesOf(systemType), defaultHost, showNewButton);
    }

    private static IRSESystemType[] typesOf(String systemType)
    {
        if (systemType == null || "*".equals(systemType)) //$NON-NLS-1$
            return null;
        return new IRSESystemType[] { RSECorePlugin.getTheCoreRegistry().getSystemTypeById(systemType) };
    }

    /** The chosen connection as "profile.connection"; empty when none is chosen. */
    public String getText()
    {
        IHost host = getHost();
        return host == null ? "" : host.getSystemProfileName() + "." + host.getAliasName(); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
