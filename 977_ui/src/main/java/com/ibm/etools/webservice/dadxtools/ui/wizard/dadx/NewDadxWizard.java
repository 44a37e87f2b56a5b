/*
 * Wizard that creates a DADX file, routing its pages by the DADX type chosen on the output page.
 * For SQL the path runs from the output page to the source selection of statements and stored
 * procedures, then the .dad file selection, then the DADX page. On that path getNextPage copies
 * each page's choices into dadXPage as it moves on, and Finish is allowed only once the last step
 * is reached. For DQS the output page is the last page and Finish is allowed at once.
 * performFinish hands the output location and description to dadXPage and generates the file. For
 * DQS it also copies the row set schema file into the project's server root.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.dadx;

import com.ibm.datatools.routines.mqudf.selectiondialog.ViewerFileFilter;
import com.ibm.db.models.db2.DB2Procedure;
import com.ibm.etools.webservice.dadxtools.plugin.DadxPlugin;
import com.ibm.etools.webservice.dadxtools.ui.common.SelectMultiFilePage;
import com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages;
import com.ibm.etools.webservice.dadxtools.ui.plugin.DadxUIPlugin;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jst.ws.internal.common.ResourceUtils;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.command.internal.env.common.FileResourceUtils;
import org.eclipse.wst.command.internal.env.core.context.TransientResourceContext;
import org.eclipse.wst.command.internal.env.eclipse.EclipseEnvironment;
import org.eclipse.wst.command.internal.env.ui.eclipse.EclipseStatusHandler;
import org.eclipse.wst.command.internal.env.ui.eclipse.EnvironmentUtils;

public class NewDadxWizard extends Wizard implements INewWizard {

	public static final String	copyright = "(c) Copyright Example Vendor 2000, 2002."; 
	
private DadxOutputPage outputPage;
private DadxPage dadXPage;
 private DadxTypePage dadxTypePage;
private DadxSelectDBTablePage sourceTablesPage;
private SelectMultiFilePage selectDadPage;
/**
 * Finish gate for the SQL path; init sets it false, and it becomes true only when getNextPage
 * moves from the .dad selection page to the DADX page.
 */
private boolean canFinish;

  IStructuredSelection selection;
  IWorkbench workbench;

  /**
   * Constructor for NewDadxWizard.
   */
  public NewDadxWizard() {
	  setDefaultPageImageDescriptor(DadxUIPlugin.getDefault().getImageDescriptor(DADX_WIZ));  
	setWindowTitle(DadxtoolsUIMessages._UI_WIZARD_CREATE_DADX_FILE);
  }

  /**
   * Image path resolved through DadxUIPlugin for the wizard's default page image.
   */
  public static final String DADX_WIZ = "full/dadx16/create_dadx_wiz";  
/**
  * @see INewWizard#init
  */
  public void init( IWorkbench aWorkbench, IStructuredSelection aSelection) {
      selection = aSelection;
      workbench = aWorkbench;
      canFinish = false;
   }
 
/**
 * Pages are added in the order output, DADX, source, .dad selection, but getNextPage decides the
 * actual navigation.
 */
public void addPages() {
	  outputPage = new DadxOutputPage();
	  addPage(outputPage);
	  
	  dadXPage = new DadxPage();
		addPage(dadXPage);
		
	    dadxTypePage = new DadxTypePage();
	     
	    sourceTablesPage  = new DadxSelectDBTablePage();
		addPage(sourceTablesPage);
		sourceTablesPage.setTitle(DadxtoolsUIMessages._UI_WIZARD_SOURCE_QUERY_TITLE);
		sourceTablesPage.setDescription(DadxtoolsUIMessages._UI_WIZARD_SOURCE_QUERY_DESC2);
		
	    selectDadPage = new SelectMultiFilePage(workbench, selection, false);
		selectDadPage.setTitle(DadxtoolsUIMessages._UI_WIZARD_SELECT_DAD_FILES_TITLE);
		selectDadPage.setDescription(DadxtoolsUIMessages._UI_WIZARD_SELECT_DAD_FILES_DESC);
		addPage(selectDadPage);	
		// Only show .dad files
		ViewerFileFilter filter = new ViewerFileFilter();
		String[] patterns = new String[1];
		patterns[0] = ".dad";
		filter.setPatterns(patterns);
		selectDadPage.addFilter(filter);
	}

/**
  * @see IWizard#canFinish
  */
public boolean canFinish() {
	// SQL waits for the canFinish flag, DQS can finish straight away, and any other type can never
	// finish.
	if (outputPage.getDadxType() == DadxTypePage.SQL_DADX)
		return canFinish;
	else if (outputPage.getDadxType() == DadxTypePage.DQS_DADX)
		return true;
    else return false;
}

public IWizardPage getNextPage(IWizardPage page) {
	WizardPage nextPage = null;
	// A null result means there is no next page. It is also returned for a type that is neither
	// SQL nor DQS, and for the DADX page.
	if (page == outputPage) { // dadx Options page
		if ((outputPage.getDadxType()) == DadxTypePage.SQL_DADX)  
	       nextPage = sourceTablesPage;	
	    else if ((outputPage.getDadxType()) == DadxTypePage.DQS_DADX)  
	       nextPage =  null;
	}  else if (page == dadxTypePage) { // dadx type page
		if ((dadxTypePage.getDadxType()) == DadxTypePage.SQL_DADX)  
	       nextPage = sourceTablesPage;	
	    else if ((dadxTypePage.getDadxType()) == DadxTypePage.DQS_DADX)  
	       nextPage =  null;
	} else if (page == sourceTablesPage) {
       // Each getter returns null rather than an empty array when nothing of its kind is selected,
       // so dadXPage may receive null for either.
       IFile[] statementResult = sourceTablesPage.getStatements();	
	   DB2Procedure[] spResult = sourceTablesPage.getStoredProcedures();
	   dadXPage.setStatements(statementResult);
	   dadXPage.setRoutines(spResult);
	   nextPage = selectDadPage;
	} else if (page == selectDadPage) {
		// Moving to the DADX page is what unlocks Finish on the SQL path.
		dadXPage.setDadFiles(selectDadPage.getFiles());
		nextPage = dadXPage;		
		canFinish = true;
	} 
	return nextPage;
}

/**
  * @see IWizard#performFinish
  */
public boolean performFinish() {
	// The output location and description are pushed into dadXPage before generate is called.
	dadXPage.setOutputFile(outputPage.getOutputFileDirectory());
	dadXPage.setDescription(outputPage.getDescField().getText());
	final boolean dqs =  (outputPage.getDadxType() == DadxTypePage.DQS_DADX);
	dadXPage.generate(dqs);
	if (dqs == true) {
		
		// Source is worfRuntime/worf_v82/runtime/xsd/db2WebRowSet.xsd in the DadxPlugin bundle.
		// The destination is the server root of the selected project, and the copy is skipped if
		// the file is already there.
		copyRuntimeFile("worf_v82", "xsd", "", "db2WebRowSet.xsd");
	}
	return true;
}

public void copySchemaFile() {
	  EclipseStatusHandler statusHandler=new EclipseStatusHandler();
	  TransientResourceContext resourceContext=new TransientResourceContext();
	  EclipseEnvironment environment = new EclipseEnvironment(null, resourceContext, statusHandler);

	  // Server root of the web component in the project chosen on the output page; the schemas
	  // folder is resolved under it.
	  IContainer moduleContainer = ResourceUtils.getWebComponentServerRoot(outputPage.getSelectedProject());
	      	      
	  IPath schemasPath = new Path("schemas");  	      	        	   
	  IFolder schemasFolder = moduleContainer.getFolder(schemasPath);
	  IFile webRowsetFile = moduleContainer.getFile(schemasPath.append("db2WebRowSet.xsd"));

	  try{
		  // Copies only when the folder or the file is missing; when both exist nothing is done.
		  if (schemasFolder.exists() && webRowsetFile.exists())
				 return;  
			  
			  FileResourceUtils.copyFile(EnvironmentUtils.getResourceContext(environment),
					  DadxPlugin.getInstance(),
                    new Path("worf_v82/runtime").append("schemas"),
                    new Path("db2WebRowSet.xsd"),
                    schemasFolder.getFullPath(),
                    null,
                    statusHandler);
		  
	   } catch (Exception e) {
	       		     	 
	     	// A copy failure is reported through the status handler, and any failure while
	     	// reporting is dropped.
	     	try {
				environment.getStatusHandler().report( new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.Status.ERROR, "com.ibm.etools.webservice.dadx.ui", 0, e.getMessage(), e));
			} catch (Exception e2) {
				
			}
	    }
	  
}
/**
 * Copies fileName from worfRuntime/runtimeName/runtime/sourceDir in the DadxPlugin bundle into
 * destDir under the project's server root. It does nothing if the target already exists, and
 * errors go to the status handler as in copySchemaFile.
 */
public void copyRuntimeFile(String runtimeName, String sourceDir, String destDir, String fileName) {
	  EclipseStatusHandler statusHandler=new EclipseStatusHandler();
	  TransientResourceContext resourceContext=new TransientResourceContext();
	  EclipseEnvironment environment = new EclipseEnvironment(null, resourceContext, statusHandler);

	  IContainer moduleContainer = ResourceUtils.getWebComponentServerRoot(outputPage.getSelectedProject());
	      	      
	  IPath destPath = new Path(destDir);  	      	        	   
	  IFolder destFolder = moduleContainer.getFolder(destPath);
	  IFile destFile = moduleContainer.getFile(destPath.append(fileName));

	  try{
		  if (destFile.exists())
				 return;  
			  
			  FileResourceUtils.copyFile(EnvironmentUtils.getResourceContext(environment),
					  DadxPlugin.getInstance(),
                    new Path("worfRuntime").append(runtimeName).append("runtime").append(sourceDir),
                    new Path(fileName),
                    destFolder.getFullPath(),
                    null,
                    statusHandler);
		  
	   } catch (Exception e) {
	       		     	 
	     	try {
				environment.getStatusHandler().report( new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.Status.ERROR, "com.ibm.etools.webservice.dadx.ui", 0, e.getMessage(), e));
			} catch (Exception e2) {
				
	     	}
		  }
	  
 } 
public void updateGroupImportsFile() {
}
/**
 * Source page where the user picks SQL statement files and DB2 stored procedures; both getters
 * split the same selection list from RoutineSelectionComp by type.
 */
protected class DadxSelectDBTablePage extends WizardPage implements Listener  {

	RoutineSelectionComp group = null;

  public DadxSelectDBTablePage(){
  	  super("DadxSelectDBTablePage");
  }
  
  public  boolean canFlipToNextPage() {
    return true;
  }
  
  /**
   * Complete when at least one statement file or stored procedure is selected.
   */
  public  boolean isPageComplete() {
    if (getStoredProcedures() == null && getStatements() == null)
      return false;
          
    return true;
  }

  /**
   * Keeps only DB2Procedure entries, in selection order; for example, selections {file a,
   * procedure p, other x} give [p]. createControl must have run first, since group is set there.
   */
  public DB2Procedure[] getStoredProcedures() {
          Vector rlVector = new Vector();
          if (	group.getDataSelections() != null) {
             Iterator dIterator = group.getDataSelections().iterator();
             while(dIterator.hasNext())
             {
              Object dataObject=dIterator.next();
              if(dataObject instanceof DB2Procedure)
                rlVector.add(dataObject);
             }
          }
          if (rlVector.size() > 0) {
       	    DB2Procedure[] data =new DB2Procedure[rlVector.size()];
          int i=0;
          Iterator rIterator = rlVector.iterator();
          while (rIterator.hasNext()) {
             data[i]=(DB2Procedure)rIterator.next();
             i++;
          }
          return data;
        }
        else return null;
      }
        
      /**
       * Applies the same filter for IFile entries, so the example above gives [a].
       */
      public IFile[] getStatements() {
          Vector stmtVector = new Vector();
          if (	group.getDataSelections() != null) {   
             Iterator dIterator = group.getDataSelections().iterator();
             while(dIterator.hasNext())
             {
              Object dataObject=dIterator.next();
              if(dataObject instanceof IFile)
                stmtVector.add(dataObject);
             }
          }
          if (stmtVector.size() > 0) {
       	    IFile[] data =new IFile[stmtVector.size()];
          int i=0;
          Iterator sIterator = stmtVector.iterator();
          while(sIterator.hasNext())
          {
             data[i]=(IFile)sIterator.next();
             i++;
          }
          return data;
        }
        else return null;
      }
      
  			  
  public void createControl(Composite parent) {
      	group = new RoutineSelectionComp(parent, this,
                                         DadxtoolsUIMessages._UI_WIZARD_SOURCE_QUERY_DESC1);
		setControl(group);
  } 
 			  
  /**
   * Only events whose widget is the selection component recompute completion.
   */
  public void handleEvent(Event event) {
    if (event.widget.equals(group)) {
      setPageComplete(getStoredProcedures() != null || getStatements() != null);
    }  
  }
	
 /**
  * Each time the page is shown, its description is reset to the second source-query text.
  */
 public void setVisible (boolean visible) {
    super.setVisible(visible);
    super.setDescription(DadxtoolsUIMessages._UI_WIZARD_SOURCE_QUERY_DESC2);
  }
  
	}
}
