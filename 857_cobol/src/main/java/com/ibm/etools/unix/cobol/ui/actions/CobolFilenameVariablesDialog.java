/*
 * Modal dialog that lets the user pick one file name substitution variable from a two-column table
 * of names and descriptions. The chosen name is stored as "${name}" and returned by getVariable. A
 * single click updates the choice, and a double click or Enter also closes the dialog with OK.
 */
package com.ibm.etools.unix.cobol.ui.actions;

import com.ibm.etools.unix.cobol.projects.CblMessages;

import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class CobolFilenameVariablesDialog extends StatusDialog implements SelectionListener
{

    /**
     * VARIABLES and DESCRIPTIONS are parallel arrays: row i shows VARIABLES[i] with
     * DESCRIPTIONS[i], so both must keep the same length and order.
     */
    protected static String[] VARIABLES = 
    {
            "filename", //$NON-NLS-1$
            "basefilename", //$NON-NLS-1$
            "filelocation", //$NON-NLS-1$
    };
    
    protected static String[] DESCRIPTIONS =
    {
            CblMessages.CobolPreferencePreprocessorVariablesDialog_filenameToolTip,
            CblMessages.CobolPreferencePreprocessorVariablesDialog_basefilenameToolTip,
            CblMessages.CobolPreferencePreprocessorVariablesDialog_filelocationToolTip,                    
    };
    
    private Table table;
    /**
     * Holds the chosen variable already wrapped as "${...}". It is set as soon as the dialog area
     * is built.
     */
    private String variable;
    
    public CobolFilenameVariablesDialog(Shell parentShell)
    {
        super(parentShell);
        setTitle(CblMessages.CobolPreferencePreprocessorVariablesDialog_title);
    }
    
    protected Control createDialogArea(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        GridData gridData = new GridData(GridData.FILL_BOTH); 
        composite.setLayoutData(gridData);
        GridLayout gridLayout = new GridLayout();
        composite.setLayout(gridLayout);
        
        Label label = new Label(composite, SWT.NONE);
        gridData = new GridData();
        label.setLayoutData(gridData);
        label.setText(CblMessages.CobolPreferencePreprocessorVariablesDialog_selectVariable);
        
        table = new Table(composite, SWT.BORDER | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.minimumWidth = 400;
        gridData.minimumHeight = 200;
        table.setLayoutData(gridData);
        table.setLinesVisible(true);
        table.setHeaderVisible(true);

        TableLayout layout = new TableLayout();

        TableColumn aColumn = new TableColumn(table, SWT.NONE, 0);
        aColumn.setResizable(true);
        aColumn.setText(CblMessages.CobolPreferencePreprocessorVariablesDialog_variable);
        layout.addColumnData(new ColumnWeightData(50));
        aColumn = new TableColumn(table, SWT.NONE,1);
        aColumn.setResizable(true);
        aColumn.setText(CblMessages.CobolPreferencePreprocessorVariablesDialog_description);
        layout.addColumnData(new ColumnWeightData(50));
                
        TableItem item;
        // Adds one table row per variable, in array order.
        for (int i = 0; i < VARIABLES.length; i++)
        {
            item = new TableItem(table, SWT.NONE);
            item.setText(0, VARIABLES[i]);
            item.setText(1, DESCRIPTIONS[i]);
        }
        
        // Selecting row 0 first gives rememberSelectedVariable a valid index, so getVariable
        // returns "${filename}" even if the user clicks nothing.
        table.setSelection(0);
        
        table.addSelectionListener(this);
        rememberSelectedVariable();
        
        ((TableColumn) table.getColumn(0)).pack();
        ((TableColumn) table.getColumn(1)).pack();
                
        return composite;
    }

    public String getVariable()
    {
        return variable;
    }
    
    protected void rememberSelectedVariable()
    {
        // Needs a selected row: getSelectionIndex returns -1 when nothing is selected, and
        // getItem(-1) would fail. For example, selecting row 1 gives "${basefilename}".
        int iSelection = table.getSelectionIndex();
        TableItem item = table.getItem(iSelection);
        StringBuffer strb = new StringBuffer();
        strb.append("${"); //$NON-NLS-1$
        strb.append(item.getText(0));
        strb.append("}"); //$NON-NLS-1$
        variable = strb.toString();        
    }
    
    public void widgetDefaultSelected(SelectionEvent event)
    {
        int iSelection = table.getSelectionIndex();
        // Double click or Enter accepts the choice only when a row is selected, then closes the
        // dialog as if OK had been pressed.
        if (iSelection >= 0)
        {
            rememberSelectedVariable();
            okPressed();
        }        
    }

    public void widgetSelected(SelectionEvent event)
    {
        // A single click only records the new choice; the dialog stays open.
        rememberSelectedVariable();
    }
}
