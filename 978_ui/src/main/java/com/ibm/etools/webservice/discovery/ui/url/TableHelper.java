/*
 * Builds a bordered single-selection table with one left-aligned column per heading, wraps it in a
 * TableViewer, and exposes the container, viewer and column operations. Subclasses call the
 * three-argument buildViewer from their own buildViewer(Composite), which runs during
 * construction. They must set urlTable and tableColumnResizer there, because dispose and
 * resizeTableColumns use them.
 */
package com.ibm.etools.webservice.discovery.ui.url;

import com.ibm.etools.webservice.discovery.ui.url.table.TableColumnResizer;
import com.ibm.etools.webservice.discovery.ui.url.table.URLTable;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public abstract class TableHelper extends BaseHelper {

  protected Composite            tableComposite;     //Table Container
  protected Table                table;              //parent Table
  protected TableViewer          tableViewer;        //parent TableViewer
  protected TableColumnResizer   tableColumnResizer; //parent TableColumnResizer
  protected URLTable             urlTable;           //parent URLTable

  public TableHelper(
    URLPage       up,
    Composite     parent)
  {
    super(up, parent);
  }

  /**
   * An overload, not the abstract hook. It assigns tableComposite, table and tableViewer in that
   * order, so the viewer wraps a table whose columns already exist.
   */
  protected void buildViewer(
    WidgetFactory wf,
    Composite     parent,
    String[]      columnNames) 
  {                                                                                                                                                                        
    tableComposite = wf.createComposite(parent);
    // Margins of 2 pixels and no spacing keep the table flush inside its container.
    GridLayout gridLayout = new GridLayout();
    gridLayout.marginHeight = 2;
    gridLayout.marginWidth  = 2;
    gridLayout.horizontalSpacing=0;
    gridLayout.verticalSpacing=0;
    tableComposite.setLayout(gridLayout);
    // Fills and grabs space in both directions, so the table takes all the space the container
    // gives it.
    GridData gridData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
    table = wf.createTable(tableComposite, SWT.SINGLE | SWT.FULL_SELECTION | SWT.FLAT);
    table.setLayoutData(gridData);
    wf.paintBordersFor(tableComposite);
    table.setLinesVisible(false);
    // Column i is inserted at index i, so column order matches heading order; each column starts
    // 100 pixels wide.
    for (int i = 0; i < columnNames.length; i++) 
    {
      TableColumn column = new TableColumn(table, SWT.LEFT, i);
      column.setText(columnNames[i]);
      column.setWidth(100);                                                                                   
    }
    int[] colRatios = new int[columnNames.length];
    for (int j = 0; j < colRatios.length; j++){
      colRatios[j] = 10;
    }
    table.setHeaderVisible(true);
    tableViewer = new TableViewer(table);
  }

  /**
   * Does nothing when the table has no rows.
   */
  public void selectFirstRow(){                                                            
    if (table.getItemCount() > 0){
      table.select(0);
    }
  } 

  /**
   * Returns the bordered container rather than the bare table.
   */
  public Control getControl(){
    return tableComposite;
  }

  public StructuredViewer getViewer(){
    return tableViewer;
  }

  public void resizeTableColumns(){
    tableColumnResizer.resizeColumns();
  }

  public void dispose(){
    urlTable.dispose();
  }

}
