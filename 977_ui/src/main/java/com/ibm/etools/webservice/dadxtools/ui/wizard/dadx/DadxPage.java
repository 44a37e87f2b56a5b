/*
 * Wizard page that turns the chosen SQL statement files, DB2 procedures and DAD files into a table
 * of DADX operations and writes them to the output file. The owner passes the inputs in through
 * the setters. Each time the page becomes visible, buildDadxOperations rebuilds the operation list
 * from scratch and hands it to the table viewer. isPageComplete requires a non-empty list in which
 * each operation name occurs once. generate passes the list, the description and the output path
 * to DadxWriter, then refreshes and opens the written file.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.dadx;

import com.ibm.db.models.db2.DB2Procedure;
import com.ibm.etools.webservice.dadxtools.ui.common.WorkbenchUtility;
import com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class DadxPage extends WizardPage implements Listener
{
   public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002.";
	
   public DadxPage()
   {
       super("DADX");
     
       setTitle(DadxtoolsUIMessages._UI_WIZARD_DADX_OPERATION_TITLE);
       setDescription(DadxtoolsUIMessages._UI_LABEL_DADX_OPERATION);
   }
 
   /**
    * Local filesystem path handed to DadxWriter and then used to refresh and open the result.
    */
   String            outputFile;
   String            description;
   DadxTableViewer   tableViewer;
   /**
    * DadxOperation entries in build order, shared by the table viewer input, the uniqueness checks
    * and generate.
    */
   Vector            dadOperationList = new Vector();
   IFile[]           statements;
   DB2Procedure[]          routines;
   IFile[]           dadFiles;
   String            DADX_GROUP = "groups";
				
   public void setStatements(IFile[] statements) {
       this.statements = statements;
   }
   
   public void setRoutines(DB2Procedure[] routines) {
       this.routines = routines;
   }
   
   public void setDadFiles(IFile[] files) {
       dadFiles = files;
   }

   public void createControl(Composite parent)
   {
       tableViewer = new DadxTableViewer(parent, this);
       Control control = tableViewer.getControl();   
   	   
   	   GridData data = new GridData();
       data.horizontalAlignment = GridData.FILL;
       data.grabExcessHorizontalSpace = true;
       data.verticalAlignment = GridData.FILL;
       data.grabExcessVerticalSpace = true;
       control.setLayoutData(data);
       setControl(control);
   }
   
   private void buildDadxOperations() {
       // Clearing the input first detaches the viewer from the old list before it is replaced.
       // Entries are added as statements, then routines, then DAD files, and each new name is
       // checked only against entries already added, so earlier entries keep their names.
       tableViewer.setInput(null);
       tableViewer.setEnabled(true);
       
       dadOperationList = new Vector();
       
       if (statements != null) {
           for (int i = 0; i < statements.length; i++) {
                 DadxOperation oper = new DadxOperation(statements[i]);
              
                 generateUniqueOperationName(oper);
                 
                 dadOperationList.add(oper);
           }
       }
       
       if (routines != null) {
           for (int i = 0; i < routines.length; i++) {
              DadxOperation oper = new DadxOperation(routines[i]);
              generateUniqueOperationName(oper);
              dadOperationList.add(oper);
           }
       }       
   
       if (dadFiles != null) {
           for (int i = 0; i < dadFiles.length; i++) {
              
              DadQuickParse parse = new DadQuickParse(dadFiles[i]);
              
              // A DAD file with an RDB mapping yields a store_ and a retrieve_ operation, one with
              // an SQL statement yields a single operation carrying that statement, and any other
              // DAD file adds nothing.
              if (parse.isRdbMapping()) {
                  //create 2 dadOper: one store and one retrieve
                   DadxOperation storeOper = new DadxOperation(dadFiles[i], "store_");
                   generateUniqueOperationName(storeOper);
                   storeOper.setStoreTag(true);
                   dadOperationList.add(storeOper);
                   
                   DadxOperation retrieveOper = new DadxOperation(dadFiles[i], "retrieve_");
                   generateUniqueOperationName(retrieveOper);
                   retrieveOper.setStoreTag(false);
                   dadOperationList.add(retrieveOper);
              } 
              else if (parse.getSQLStmt() != null) {
                  //create a dadOper
                  DadxOperation oper = new DadxOperation(dadFiles[i], ""); //with sql-mapping
                  generateUniqueOperationName(oper);
                  oper.setSQLStmtNode(parse.getSQLStmt());
                  dadOperationList.add(oper);
              }
           }
       }       

       tableViewer.setInput(dadOperationList);
   }
   
   /**
    * Appends a growing counter to the name on each clash and rescans from the start, so the result
    * differs from every name already in the list. Example: with op and op1 present, a new op
    * becomes op1, clashes again, becomes op12, and then matches nothing.
    */
   private void generateUniqueOperationName(DadxOperation oper) {
       String opName = oper.getOperation();
       int count = 0;
       int i = 0;
       
       for (i=0; i < dadOperationList.size(); i++) {
           DadxOperation dadxOper = (DadxOperation) dadOperationList.elementAt(i);
           String currentOper = dadxOper.getOperation();     
           if (currentOper.equals(opName)) {
               count++;
               opName = opName + count;
               // restart the scan from the first element with the new name
               i = -1;
           }
       }
          
       oper.setOperation(opName);
   }
   
   public void setVisible(boolean visible) {
       super.setVisible(visible);
       
       // Rebuilding on each display picks up inputs changed on earlier pages; it also replaces the
       // list with fresh operations, so names edited in the table earlier are not kept.
       if (visible) {
           buildDadxOperations();
       }
   }

   public void handleEvent(Event event)
   {
      if (event.type == SWT.Modify)
         setPageComplete(isPageComplete());
   }
      
    public boolean isPageComplete() {      
       // An empty list, as before the page is first shown, is incomplete without any error
       // message; otherwise the first duplicate name found becomes the page's error message.
       if (dadOperationList == null || dadOperationList.isEmpty())
           return false;
       
       String error = checkUniqueOperationName();
       
       setErrorMessage(error);
       
       if (error == null)
          return true;
       else
          return false;
    }
    
    /**
     * This is the last page, so Next is never offered.
     */
    public boolean canFlipToNextPage() {
          return false;
       }

   
   private String checkUniqueOperationName() {
       for (int i=0; i < dadOperationList.size(); i++) {
           DadxOperation dadxOper = (DadxOperation) dadOperationList.elementAt(i);
           
           String op = dadxOper.getOperation();
           boolean ok = isUnique(op);
           
           if (!ok) 
             return  op + " " + DadxtoolsUIMessages._ERROR_UNIQUE_OPERATION_NAME; 
                
       }
              
       return null;
   }

   /**
    * A name counts as unique when it occurs exactly once, that one occurrence being the operation
    * itself.
    */
   private boolean isUnique(String operation) {
      int count = 0;
      
      for (int i=0; i < dadOperationList.size(); i++) {
          DadxOperation dadxOper = (DadxOperation) dadOperationList.elementAt(i);
          String oper = dadxOper.getOperation(); 
          if (oper.equals(operation)) 
              count++;
      }
      
      if (count == 1) 
         return true;
      else 
         return false;
   }
   
   public boolean generate(boolean dqs) {      
   	  // In DQS mode the writer receives only the description and the output path, no operations.
   	  // In both modes the file is then refreshed in the workspace from its local location and
   	  // opened in an editor, and the method returns true.
   	  if(dqs) {
   		  new DadxWriter(description, outputFile);
   	  }
   	  else {
	      new DadxWriter(dadOperationList, description, outputFile);
   	  }
      
   	  WorkbenchUtility.refreshLocalWorkspaceFileFromLocalLocation(outputFile, null);
   	  WorkbenchUtility.openEditorFromLocalLocation(outputFile);
      
      return true;
   }

   /**
    * Sets the outputFile.
    * @param outputFile String
    */
   public void setOutputFile(String outputFile) {
       this.outputFile = outputFile;
   }
   
   /**
    * Sets the description.
    * @param description String
    */
   public void setDescription(String description) {
       // This overrides WizardPage.setDescription, so the constructor's call also lands here and
       // stores the message in this field instead of setting the page header text.
       this.description = description;
   }
}
