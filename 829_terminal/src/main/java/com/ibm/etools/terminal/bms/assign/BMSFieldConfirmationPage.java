/*
 * Wizard page that shows a two-column table pairing each field of the wizard's captured screen
 * with the BMS field name matched to it. createControl builds the empty table. populateFieldTable
 * fills it and reads the screen, the selected map and mapset, the BMS helper and the application
 * screen size from the owning BMSAssignWizard, so those must already be set when it runs. Each
 * field is wrapped in a BMSFieldNamesHolder and added to a new TableViewer, whose nested label
 * provider turns holders into cell text. After filling, the screen's own dimensions are compared
 * with the application size and a message is shown when they differ.
 */
package com.ibm.etools.terminal.bms.assign;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.bms.BMSMap;
import com.ibm.etools.bms.common.BMSHelper;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalMessages;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.help.WorkbenchHelp;

public class BMSFieldConfirmationPage extends WizardPage
{
	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 " + //$NON-NLS-1$
                                 "(C) Copyright Example Vendor 2005 All Rights Reserved. " + //$NON-NLS-1$
                                 "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

  private IWorkbench workbench;
  protected Composite fieldTableContainer;
  protected Table fieldTable;
  protected TableColumn defaultFieldNamesColumn;
  protected TableColumn bmsFieldNamesColumn;
  protected TableViewer fieldTableViewer;
	/**
	 * Takes an explicit page name; the public constructor passes the localized wizard title as
	 * that name and then sets the title and description.
	 */
	protected BMSFieldConfirmationPage(String pageName,
                                   IWorkbench workbench)
	{
		super(pageName);
		this.workbench = workbench;
	}

	public BMSFieldConfirmationPage(IWorkbench workbench)
	{
		this(TerminalMessages.getMessage("BMSAssignWizardTitle"),workbench);
		setTitle(TerminalMessages.getMessage("BMSFieldConfirmationPageTitle"));
		setDescription(TerminalMessages.getMessage("BMSFieldConfirmationPageDesc"));
	}
	public void createControl(Composite parent)
	{
	  // The help context id is the plugin prefix joined with the page id "asgn0004".
	  WorkbenchHelp.setHelp(parent, "com.ibm.etools.terminal.common.TerminalPlugin."+"asgn0004");
	  
    // The table is the only child of this two-column grid, and its FILL_BOTH data with both grab
    // flags lets it take the spare space.
    fieldTableContainer = new Composite(parent, SWT.NULL);
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    fieldTableContainer.setLayout(layout);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    fieldTableContainer.setLayoutData(data);
        
    // Create a table...
    fieldTable = new Table(fieldTableContainer,
                                 SWT.MULTI |
                                 SWT.FULL_SELECTION |
                                 SWT.H_SCROLL |
                                 SWT.V_SCROLL);
    data = new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL | GridData.GRAB_HORIZONTAL);
    fieldTable.setLayoutData(data);
    // No column data is ever added to this TableLayout, so the fixed 200-pixel widths below apply
    // until populateFieldTable packs the columns.
    TableLayout tableLayout = new TableLayout();
      
    // Initialize the columns...
    defaultFieldNamesColumn = new TableColumn(fieldTable, SWT.LEFT);
    defaultFieldNamesColumn.setWidth(200);
    defaultFieldNamesColumn.setText(TerminalMessages.getMessage("DefaultFieldNames"));

    bmsFieldNamesColumn = new TableColumn(fieldTable, SWT.LEFT);
    bmsFieldNamesColumn.setText(TerminalMessages.getMessage("BMSFieldNames"));
    bmsFieldNamesColumn.setWidth(200);
      
    fieldTable.setLinesVisible(true);
    fieldTable.setHeaderVisible(true);

    fieldTable.setLayout(tableLayout);
    
    setControl(fieldTableContainer);
	}
  /**
  * Access method for the fieldTable property.
  *
  * @return the current value of the fieldTable property
  */
  public Table getFieldTable()
  {
      return fieldTable;
  }
  
	public void populateFieldTable() {
      
    // Clears any plain message left from an earlier fill; the size warning below goes through
    // setErrorMessage instead.
    this.setMessage(null);
    
    // Make sure we remove any existing items...
    fieldTable.removeAll();
    
    // Create a table viewer for our field name table
    fieldTableViewer = new TableViewer(fieldTable);
    fieldTableViewer.setLabelProvider(
                       new FieldNameTableLabelProvider(this));
    
    // The column properties reuse the localized header strings, in the same order as the columns.
    String [] columnProperties = new String []
                                   {TerminalMessages.getMessage("DefaultFieldNames"),
                                    TerminalMessages.getMessage("BMSFieldNames")};
    
    fieldTableViewer.setColumnProperties(columnProperties);
    
    // Get the screen object...
    xmlScreen screen = ((BMSAssignWizard)this.getWizard()).getXmlScreen();
    
    // Get the vector of fields from the screen object...
    Vector fieldList = screen.getContent();
    
    // Need BMS position info...
    BMSAssignWizard wizard = (BMSAssignWizard)this.getWizard();
    
    // First we must get the selected map name
    String selectedMapName = wizard.getBmsSelectedMapName();        
    BMSHelper bmsHelper = wizard.getBmsHelper();
    // The helper is switched to the selected mapset before the position table is built, so that
    // the map name is looked up within that mapset.
    bmsHelper.setMapset( wizard.getBmsSelectedMapsetName() );
    ScreenDimension screenDimension = wizard.getApplicationScreenSize();
    Hashtable positionTable = wizard.computePositionTable(screenDimension, selectedMapName, bmsHelper);

    // Step through the list populating our table...
    for ( int iCount = 0;
          iCount < fieldList.size();
          iCount++) { 
      
      // One holder is made per screen field, and rows appear in the order of the screen's content
      // vector.
      BMSFieldNamesHolder fieldNamesHolder = new BMSFieldNamesHolder();
      
      xmlField thisField = (xmlField)fieldList.get(iCount);
      fieldNamesHolder.setXmlField(thisField);
      
      String bmsFieldName = null;

      // The BMS name comes from the wizard's position table for this field, and whatever is
      // returned, including null, is stored as is.
      bmsFieldName = wizard.findBmsNameForXmlField(positionTable, thisField);
      fieldNamesHolder.setBmsFieldName(bmsFieldName);
              
      fieldTableViewer.add(fieldNamesHolder);
   }
  
   // Packing sizes each column to its header and cell text, replacing the initial 200-pixel width.
   defaultFieldNamesColumn.pack();
   bmsFieldNamesColumn.pack();
    
   // compare MAP SIZE with APPLICATION SIZE
   // if they are different show a warning message.
   int xmlRows = screen.getDimensions().getRows();
   int xmlCols = screen.getDimensions().getColumns();
   
   BMSMap map = (BMSMap) (bmsHelper.getMapTable().get(selectedMapName) );
   
   int appRows = screenDimension.rows;
   int appCols = screenDimension.columns;
      
   // For example, a 24x80 screen checked against a 27x132 application size shows the size message;
   // a match on both rows and columns shows nothing.
   if ( xmlRows != appRows || xmlCols != appCols ) {
     
     // display a warning message to the user (but they can continue)
     this.setErrorMessage( TerminalMessages.getMessage("BMSAssignSizeWarning") );
       
   } 
	}

	/**
	 * Supplies text only, with no images; the page reference is stored but not read by either
	 * method.
	 */
	static class FieldNameTableLabelProvider
	                                   extends LabelProvider
	                                   implements ITableLabelProvider
	{
  
    private final BMSFieldConfirmationPage page;
   
    FieldNameTableLabelProvider(BMSFieldConfirmationPage page)
    {
        this.page = page;
    }  
	  public Image getColumnImage(Object element, int columnIndex){
	    
      return null;
	  }
	  
	 /**
   *  Returns the label text for the specified table element and
   * column.
   */
	 /* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	 public String getColumnText(Object element, int columnIndex) {
		
		// Column indices other than 0 and 1 get this empty string.
		String retValue = ""; //$NON-NLS-1$
		
		BMSFieldNamesHolder fieldNamesHolder = (BMSFieldNamesHolder)element;
		
		// A null element yields the literal "Error" in every column.
		if (fieldNamesHolder == null)
		  return "Error";
		
		if (columnIndex == 0) { // Default Field Names
  	  
		  // Column 0 shows the screen field's own name.
		  retValue = fieldNamesHolder.getXmlField().getName();
      
		} else if (columnIndex == 1) { // BMS Field Names
		  
		  // Column 1 shows the stored BMS name, which is empty by default in the holder.
		  retValue = fieldNamesHolder.getBmsFieldName();
		
		}
  
    return retValue;
	 } 
 
	}

}
