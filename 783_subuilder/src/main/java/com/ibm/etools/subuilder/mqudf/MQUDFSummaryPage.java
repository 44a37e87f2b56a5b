/*
 * Final wizard page that shows the user's choices in two tables and can display the generated SQL.
 * createControl builds an option/value table and a column/data type table. Each is driven by a
 * TableViewer whose label provider turns the stored elements into cell text. createSummary refills
 * both tables: it pulls summary rows from six other pages of MQUDFWizard in a fixed order and
 * column rows from the column page. It must therefore run after createControl and again whenever
 * earlier pages may have changed. handleEvent asks the wizard's UDF manager for the create
 * statements built from the current MQUDFInfo and shows them in a dialog.
 */
package com.ibm.etools.subuilder.mqudf;

import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.mqudf.table.ColumnTableElement;
import com.ibm.etools.subuilder.mqudf.table.ColumnTableLabelProvider;
import com.ibm.etools.subuilder.mqudf.table.SummaryTableLabelProvider;
import com.ibm.etools.subuilder.view.RoutineParameter;

import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.help.WorkbenchHelp;

public class MQUDFSummaryPage extends WizardPage implements Listener
{
    private Button showSqlPB;
    private Table summaryTable;
    private Table columnTable;
    private TableColumn nameColumn;
    private TableColumn valueColumn;
    private TableColumn columnNameColumn;
    private TableColumn columnValueColumn;
    /**
     * Rows are added through these viewers rather than the raw tables, so the label providers
     * supply the cell text.
     */
    private TableViewer summaryTableViewer;
    private TableViewer columnTableViewer;
    
    public MQUDFSummaryPage(String pageName)
    {
        super(pageName);

        setTitle(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_WIZARD_NAME"));
        setDescription(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SUMMARY_PAGE_DESCRIPTION"));
    }

    public void createControl(Composite parent)
    {
        Composite topLevel = new Composite(parent,SWT.NONE);
        // Indicate the associated help docs
        WorkbenchHelp.setHelp(topLevel,"com.ibm.etools.subuilder.mqudf_default");
                
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        topLevel.setLayout(layout);
        topLevel.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        Label summaryLabel = new Label(topLevel,SWT.NONE);
        summaryLabel.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SUMMARY_PAGE_OPTIONS"));
       
        summaryTable = new Table(topLevel,SWT.SINGLE | SWT.BORDER);
        summaryTableViewer = new TableViewer(summaryTable);
        summaryTable.setHeaderVisible(true);
        summaryTable.setLinesVisible(true);
        GridData data = new GridData(GridData.FILL_BOTH);
        summaryTable.setLayoutData(data);
        
        nameColumn = new TableColumn(summaryTable,SWT.SINGLE | SWT.BORDER);
        nameColumn.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SUMMARY_PAGE_OPTNAME"));
        nameColumn.setWidth(225);
       
        valueColumn = new TableColumn(summaryTable,SWT.SINGLE | SWT.BORDER);
        valueColumn.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SUMMARY_PAGE_OPTVALUE"));
        valueColumn.setWidth(225);
        
        // The column properties reuse the localized header text, so each property matches the
        // header the user sees.
        String[] columnProperties = {SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SUMMARY_PAGE_OPTNAME"),SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SUMMARY_PAGE_OPTVALUE")};
        summaryTableViewer.setColumnProperties(columnProperties);
        
        SummaryTableLabelProvider summaryTableLabelProvider = new SummaryTableLabelProvider();
        summaryTableViewer.setLabelProvider(summaryTableLabelProvider);
       
        // The first label is an empty spacer; the same variable is then reused for the heading of
        // the column table.
        Label lab = new Label(topLevel,SWT.NONE);
        lab = new Label(topLevel,SWT.NONE);
        lab.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SUMMARY_PAGE_COLUMNS"));
        
        columnTable = new Table(topLevel,SWT.SINGLE | SWT.BORDER);
        columnTableViewer = new TableViewer(columnTable);
        columnTable.setHeaderVisible(true);
        columnTable.setLinesVisible(true);
        GridData cData = new GridData(GridData.FILL_BOTH);
        columnTable.setLayoutData(cData);
        
        columnNameColumn = new TableColumn(columnTable,SWT.SINGLE | SWT.BORDER);
        columnNameColumn.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_COLUMN_PAGE_HEADING_COLUMN"));
        columnNameColumn.setWidth(225);
       
        columnValueColumn = new TableColumn(columnTable,SWT.SINGLE | SWT.BORDER);
        columnValueColumn.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_COLUMN_PAGE_HEADING_DATA_TYPE"));
        columnValueColumn.setWidth(225);
        
        String[] cColumnProperties = {SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_COLUMN_PAGE_HEADING_COLUMN"),SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_COLUMN_PAGE_HEADING_DATA_TYPE")};
        columnTableViewer.setColumnProperties(cColumnProperties);
        
        ColumnTableLabelProvider columnTableLabelProvider = new ColumnTableLabelProvider();
        columnTableViewer.setLabelProvider(columnTableLabelProvider);
        
        
        // The button is aligned to the right edge, and its Selection event is the only one
        // handleEvent reacts to.
        showSqlPB = new Button(topLevel,SWT.PUSH);
        showSqlPB.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SUMMARY_PAGE_SHOWSQL"));
        showSqlPB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
        showSqlPB.addListener(SWT.Selection,this);
        showSqlPB.setToolTipText(SUBuilderPlugin.getString("TT_MQ_SUMMARYPAGE_SHOWSQL"));
        
        // The page takes no input, so it is complete as soon as it is built.
        setPageComplete(true); 
        setErrorMessage(null);
        setControl(topLevel);
    }
    
    // Fills the summary and column tables from the data of the wizard's other pages
    protected void createSummary()
    {
        // Remove any previous elements
        summaryTable.removeAll();
        
        // The Vector that will be used to hold the summary table's SummaryTableElement's
        Vector summaryData = new Vector();

        // Load each page's content into the summary table
        summaryData.addAll(((MQUDFWizard)getWizard()).getUdfSelectPage().getSummaryData());
        // The remaining pages follow in the order their rows should appear: name, database,
        // source, message and options, each returning its own Vector of SummaryTableElement rows.
        summaryData.addAll(((MQUDFWizard)getWizard()).getNamePage().getSummaryData());
        summaryData.addAll(((MQUDFWizard)getWizard()).getDbPage().getSummaryData());
        summaryData.addAll(((MQUDFWizard)getWizard()).getSourcePage().getSummaryData());
        summaryData.addAll(((MQUDFWizard)getWizard()).getMessagePage().getSummaryData());
        summaryData.addAll(((MQUDFWizard)getWizard()).getOptionsPage().getSummaryData());
        
        // Go through the summaryData Vector and add each element to the table viewer 
        for(int i = 0; i < summaryData.size(); i++)
        {
            // Each row is added to the viewer one at a time, and SummaryTableLabelProvider
            // produces its two cells.
            summaryTableViewer.add(summaryData.elementAt(i));
        }
        
        // This loop will go through all of the elements of the column table viewer and remove them one by one
        try
        {
            // The viewer is emptied by repeatedly removing its first element until getElementAt
            // returns null past the end. Any exception ends the clearing without being reported.
            Object element = columnTableViewer.getElementAt(0);
            while (element != null)
            {
                columnTableViewer.remove((ColumnTableElement)element);
                element = columnTableViewer.getElementAt(0);
            }
        }
        catch (Exception e) {}
        
        // Column page elements are cast to RoutineParameter, and each is wrapped so it can be
        // shown under the column and data type headers.
        Vector columns = ((MQUDFWizard)getWizard()).getColumnPage().getTableElements();
        for (int i = 0; i < columns.size(); i++)
        {
            // Rows keep the order of the column page's Vector, so index 0 there becomes the first
            // row here.
            columnTableViewer.add(new ColumnTableElement((RoutineParameter)columns.elementAt(i)));
        }
    }
    
    // Listener method
    public void handleEvent(Event event)
    {
        if (event.widget == showSqlPB)
        {
            // The SQL is rebuilt on every click from the wizard's current MQUDFInfo, so it
            // reflects the state at the moment of the click rather than when the page was created.
            MessageDialog.openInformation(getShell(),
                                          SUBuilderPlugin.getPlugin().getResourceBundle().getString("MQ_SUMMARY_PAGE_DIALOG"),
                                          ((MQUDFWizard)this.getWizard()).getUdfManager().getUdfCreateStmtsForDisplay(((MQUDFWizard)this.getWizard()).getMQUDFInfo()));
            
        }
    }
}
