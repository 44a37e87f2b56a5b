/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.view;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/** The properties of the element selected in a select dialog's tree: a table of names and values. */
public class SystemPropertySheetForm extends Composite
{
    private final Table table;

    public SystemPropertySheetForm(Shell shell, Composite parent, int style, ISystemMessageLine msgLine)
    {
        super(parent, style);
        setLayout(new GridLayout());
        setLayoutData(new GridData(GridData.FILL_BOTH));
        table = new Table(this, SWT.FULL_SELECTION);
        table.setHeaderVisible(true);
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        new TableColumn(table, SWT.LEFT).setText("Property"); //$NON-NLS-1$
        new TableColumn(table, SWT.LEFT).setText("Value"); //$NON-NLS-1$
    }

    /** Shows the properties of the selection's first element. */
    public void selectionChanged(ISelection selection)
    {
        table.removeAll();
        Object element = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
        IPropertySource source = element instanceof IPropertySource ? (IPropertySource) element
                : element == null ? null : Platform.getAdapterManager().getAdapter(element, IPropertySource.class);
        if (source != null && source.getPropertyDescriptors() != null)
            for (IPropertyDescriptor d : source.getPropertyDescriptors())
            {
                TableItem item = new TableItem(table, SWT.NONE);
                Object value = source.getPropertyValue(d.getId());
                item.setText(new String[] { d.getDisplayName(), value == null ? "" : value.toString() }); //$NON-NLS-1$
            }
        for (TableColumn c : table.getColumns())
            c.pack();
    }
}
