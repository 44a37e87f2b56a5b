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

    /** systemTypes null: connections of every type; showNewButton is not offered here. */
    public SystemHostCombo(Composite parent, int style, IRSESystemType[] systemTypes, IHost defaultHost,
            boolean showNewButton)
    {
        super(parent, style);
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        setLayout(layout);
        setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        new Label(this, SWT.NONE).setText("Connection:"); //$NON-NLS-1$
        combo = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY);
        combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        for (IHost host : RSECorePlugin.getTheSystemRegistry().getHosts())
        {
            if (systemTypes == null || contains(systemTypes, host.getSystemType()))
            {
                hosts.add(host);
                combo.add(host.getAliasName());
            }
        }
        select(defaultHost);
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
