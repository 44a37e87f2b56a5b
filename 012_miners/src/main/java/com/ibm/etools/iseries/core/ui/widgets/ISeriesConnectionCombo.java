package com.ibm.etools.iseries.core.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import com.ibm.etools.iseries.core.api.ISeriesConnection;

/**
 * A labelled list of the IBM i connections, one of which is selected.
 */
public class ISeriesConnectionCombo extends Composite
{
    private final Combo combo;
    private final ISeriesConnection[] connections;

    public ISeriesConnectionCombo(Composite parent)
    {
        super(parent, SWT.NONE);
        setLayout(new GridLayout(2, false));
        setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        new Label(this, SWT.NONE).setText("Connection:"); //$NON-NLS-1$
        combo = new Combo(this, SWT.READ_ONLY | SWT.DROP_DOWN);
        combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        connections = ISeriesConnection.getConnections();
        for (int i = 0; i < connections.length; i++)
            combo.add(connections[i].getProfileName() + "." + connections[i].getConnectionName()); //$NON-NLS-1$
    }

    /** The list with the given connection selected (the first one when it is null); showNewButton: not offered here. */
    public ISeriesConnectionCombo(Composite parent, ISeriesConnection defaultConnection, boolean showNewButton)
    {
        this(parent);
        select(defaultConnection);
    }

    /** Selects the given connection; the first one when it is null or not listed. */
    public void select(ISeriesConnection connection)
    {
        for (int i = 0; i < connections.length; i++)
            if (connections[i] == connection)
            {
                combo.select(i);
                return;
            }
        if (connections.length > 0)
            combo.select(0);
    }

    /** The selected connection; null when there is none. */
    public ISeriesConnection getISeriesConnection()
    {
        int index = combo.getSelectionIndex();
        return index < 0 ? null : connections[index];
    }

    public void addSelectionListener(SelectionListener listener)
    {
        combo.addSelectionListener(listener);
    }
}
