/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.ui.propertypages.util;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/** Lets the user pick a row of a three-column table; the result is the row's first column. */
public class GeneralTableBrowerDialog extends Dialog
{
    private final String title;
    private final String label;
    private final String description;
    private final String[] headers;
    private List<String> first, second, third;
    private Table table;
    private String result;
    private boolean cancelled = true;

    public GeneralTableBrowerDialog(Shell shell, String title, String label, String description, String column1,
            String column2, String column3)
    {
        super(shell);
        this.title = title;
        this.label = label;
        this.description = description;
        headers = new String[] { column1, column2, column3 };
    }

    /** The rows: one value of each list per row. */
    public void display(List<String> column1, List<String> column2, List<String> column3)
    {
        first = column1;
        second = column2;
        third = column3;
    }

    protected void configureShell(Shell shell)
    {
        super.configureShell(shell);
        shell.setText(title);
    }

    protected Control createDialogArea(Composite parent)
    {
        Composite area = (Composite) super.createDialogArea(parent);
        new Label(area, SWT.NONE).setText(label);
        new Label(area, SWT.WRAP).setText(description);
        table = new Table(area, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
        table.setHeaderVisible(true);
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        for (String header : headers)
        {
            TableColumn column = new TableColumn(table, SWT.LEFT);
            column.setText(header);
            column.setWidth(150);
        }
        for (int i = 0; first != null && i < first.size(); i++)
        {
            TableItem item = new TableItem(table, SWT.NONE);
            item.setText(new String[] { first.get(i), second != null && i < second.size() ? second.get(i) : "", //$NON-NLS-1$
                    third != null && i < third.size() ? third.get(i) : "" }); //$NON-NLS-1$
        }
        return area;
    }

    protected void okPressed()
    {
        if (table.getSelectionCount() > 0)
        {
            result = table.getSelection()[0].getText(0);
            cancelled = false;
        }
        super.okPressed();
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    /** The chosen row's first column; null when none was chosen. */
    public String getResult()
    {
        return result;
    }
}
