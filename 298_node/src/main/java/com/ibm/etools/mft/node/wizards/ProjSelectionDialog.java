/*
 * Lets the user pick one workspace project from a single-selection table in a resizable dialog.
 * createDialogArea builds a label showing the dialog message and a table whose viewer takes the
 * workspace as input. The anonymous content provider turns that workspace into its list of
 * projects, and the workbench label provider names each row. When OK is pressed, the selected
 * row's project becomes the dialog's only result, readable through the SelectionDialog result
 * methods after the dialog closes.
 */
package com.ibm.etools.mft.node.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class ProjSelectionDialog extends SelectionDialog {
	public static final String copyright = "Licensed Material - Property of Acme Widgets 5724-E11, 5724-E26 (c)Copyright Acme Widgets 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";

    private TableViewer tableViewer;
    
    public ProjSelectionDialog(Shell parentShell, String message) {
	    super(parentShell);

        if (message != null) {
            setMessage(message);
        }

	    // Resizing is added on top of whatever shell style the superclass already set, so the
	    // table can grow with the window.
	    setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    private IStructuredContentProvider createContentProvider() {
        return new WorkbenchContentProvider() {
            public Object[] getChildren(Object o) {
                // Only the workspace input yields children, namely its projects; any other
                // element, such as a project itself, gets an empty array, so the table stays a
                // flat list of projects.
                if (o instanceof IWorkspace) {
                    return ((IWorkspace)o).getRoot().getProjects();
                }
                return new Object[0];
            }
        };
    }

    protected Control createDialogArea(Composite parent) {
        Composite dialogArea = (Composite)super.createDialogArea(parent);
        Label label = new Label(dialogArea, SWT.NONE);
        label.setText(getMessage());

        // SWT.SINGLE limits the table to one selected row, which is why okPressed reads only index
        // 0 of the selection.
        Table table = new Table(dialogArea, SWT.BORDER | SWT.H_SCROLL | SWT.SINGLE);
        GridData data = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL);
        data.heightHint = 100;
        table.setLayoutData(data);

        tableViewer = new TableViewer(table);
        tableViewer.setLabelProvider(new WorkbenchLabelProvider());
        tableViewer.setContentProvider(createContentProvider());
        // The input is set last, after both providers are in place, so the viewer can fill the
        // table from the workspace straight away.
        tableViewer.setInput(ResourcesPlugin.getWorkspace());
        return dialogArea;
    }

    protected void okPressed() {
        List selection = new ArrayList();
        // Each table item's data is the element the viewer stored for that row, so the result list
        // holds the project itself rather than the table item.
        selection.add(tableViewer.getTable().getSelection()[0].getData());
        setResult(selection);
        super.okPressed();
    }
}
