/*
 * Lets the user pick one collection ID from a table filled from the database of a given routine.
 * display(Vector) is meant to run before the dialog opens: it fetches the IDs once into existID
 * and finds the index of a wanted ID. createDialogArea then uses that list and index to fill the
 * table and preselect a row. Choosing a row stores its text in result and closes with OK, while
 * cancelling clears result and sets cancel, so callers read getResult and isCancelled after the
 * dialog closes.
 */
package com.ibm.etools.subuilder.view;

import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.db2.tools.dev.dc.svc.util.ConService;
import com.ibm.db2.tools.dev.dc.svc.util.DbUtil;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.subuilder.SUBuilderPlugin;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * CollectionID Dialog.
 */


public class DialogDCBrowserCollectionId extends Dialog {

  private RLDBConnection connection;
  /**
   * Holds the text of the selected or preselected row, and is empty again after cancel.
   */
  protected String result;
  protected Table tblCollID;
  protected Vector existID;
  protected Shell shell;
  /**
   * Index into existID of the ID to preselect; display sets it to -1 when nothing matched, and it
   * stays 0 on a fresh instance if display got a null vector.
   */
  protected int selectionIndex;
  protected boolean cancel = false;

  public DialogDCBrowserCollectionId(Shell parent, RLRoutine routine) {
    super(parent); 
    shell = parent;
    connection = routine.getSchema().getDatabase().getRlCon();
    result = "";    
  }

  @Override
protected void configureShell(Shell shell){
  	super.configureShell(shell);
  	shell.setText(CMResources.getString(514));
  }

  @Override
protected Control createDialogArea(Composite parent){
  	Composite comp = (Composite)super.createDialogArea(parent);
  	WorkbenchHelp.setHelp(comp,"com.ibm.etools.subuilder.colliddialog_default");
  	
  	GridLayout gl = new GridLayout();
  	gl.numColumns = 1;
  	comp.setLayout(gl);  	
  	
  	GridData gData = new GridData();
  	Label lblTable = new Label(comp, SWT.NONE);
  	lblTable.setText(CMResources.getString(515));
  	lblTable.setLayoutData(gData);
  	  	
  	gData = new GridData();
  	gData.grabExcessHorizontalSpace = true;
    gData.horizontalAlignment = GridData.FILL;
    gData.grabExcessVerticalSpace = true;
    gData.verticalAlignment = GridData.FILL;

  	TableLayout tbl = new TableLayout();
  	ColumnWeightData colw = new ColumnWeightData(1, true);
  	tbl.addColumnData(colw);
  	tblCollID = new Table(comp,SWT.SINGLE|SWT.BORDER|SWT.V_SCROLL|SWT.FULL_SELECTION);
  	tblCollID.setLinesVisible(true);
  	tblCollID.setHeaderVisible(true);
  	tblCollID.setLayoutData(gData);
    tblCollID.setLayout(tbl);
  	
    final TableColumn tableColumnName = new TableColumn(tblCollID, SWT.NONE);
	String column = CMResources.getString(513);
    tableColumnName.setText(column);
    int colSize = 100;
    tableColumnName.setWidth(colSize);
    
    WorkbenchHelp.setHelp(tblCollID,"com.ibm.etools.subuilder.collid_table");
    // Any selection change, including one made with the keyboard, copies the row's first column
    // into result and closes the dialog at once, so there is no separate confirm step.
    tblCollID.addListener(SWT.Selection, new Listener() {
        public void handleEvent(Event event) {
        	result = tblCollID.getItem(tblCollID.getSelectionIndex()).getText(0);
        	okPressed();
        }
      });

  	
    if(existID != null){
    	tblCollID.removeAll();
    	Enumeration en = existID.elements();
    	while (en.hasMoreElements()) {
    		new TableItem(tblCollID, 0).setText(0,(String)en.nextElement());
    	}
    	// A -1 from display (no match) is raised to 0, so the first row is preselected and becomes
    	// the result even when no ID matched.
    	if(existID != null && existID.size() != 0)
    	{
    		if(selectionIndex < 0)
				selectionIndex = 0;
    		tblCollID.setSelection(selectionIndex);
    		result = tblCollID.getItem(selectionIndex).getText(0);
		}
    }	
    return comp;
  }
  
  @Override
public void okPressed() {
  		cancel = false;
		super.okPressed();
  	}
  
  @Override
public void cancelPressed(){
  	// Clearing result means a cancelled dialog never hands back the preselected ID.
  	result = "";
	cancel = true;
  	super.cancelPressed();
  }
  
  public String getResult() {
  	return result;
  }

  public boolean isCancelled() {
  	return cancel;
  }
  
  /**
   * Loads the collection IDs and looks up the entry given in the vector.
   */
  public boolean display(Vector e) {
	// This local hides the RLDBConnection field: this.connection is the workspace connection and
	// the local is the JDBC connection held from it.
	Connection connection = null;
    // IDs are loaded only on the first call; later calls reuse existID.
    if(existID == null){
    	try {
   			connection = ConService.holdSharedConnection(this.connection);
			existID = DbUtil.getCollids(connection);
   			ConService.releaseConnection(this.connection,connection);
    	}
    	catch (Exception e1){
    		// On failure the error is shown in a message box and existID stays null, so the next
    		// call tries the fetch again.
    		ConService.checkException(e1,this.connection,connection);
        	MessageBox messageBox = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK);
         	messageBox.setMessage(e1.toString());
          	messageBox.setText(SUBuilderPlugin.getString("COLLID_BROWSE_ERRORMSG_HEADLINE"));
          	messageBox.open();
        }    	
    }
    
    // Only the first element of e is looked up. Example: e holds B and existID is [A, B]; the loop
    // matches at 1, jumps i past the end to stop, and the method returns true. A blank entry
    // leaves -1 and returns false.
    if (e != null) {
    	String temp = (String)e.firstElement();
    	selectionIndex = -1;
    	if(!temp.trim().equals("")){
    		for (int i = 0; i < existID.size(); i++) {
	    		if(temp.equals((String)existID.elementAt(i))){
    				selectionIndex = i ;
    				i = existID.size();
    			}    
    		}	
    	}
    }
    

    if(selectionIndex > -1)
    	return true;
    else
    	return false;

  }  		
}
