package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.ICLCommand;
import com.ibm.etools.webfacing.core.model.ICLFolder;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSFolder;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.core.model.IUIMFolder;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.editor.stats.manifest.ManifestEditor;
import com.ibm.etools.webfacing.messages.WebFacingView;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class DeleteWFAction extends SelectionListenerAction
{
  private static final String copyRight = new String("(C) Copyright Example Software Ltd 1999-2005 all rights reserved");

  /**
   * The id of this action.
   */
  public static final String ID = "com.ibm.eclipse.workbench.OpenFileAction";
  /**
   * To allow delete of multiple objects we need a list of each object.
   */
   
  /*
   * Vector to store the ICLCommand objects
   */
  private Vector clCmd = null;
  /*
   * Vector to store the ICLFolder objects
   */
  private Vector clFlder = null;
  /*
   * Vector to store the IDDSFile objects
   */
  private Vector ddsFile = null;
  /*
   * Vector to store the IDDSFolder objects
   */
  private Vector ddsFlder = null;
  /*
   * Vector to store the IUIMFolder objects
   */
  private Vector uimFlder = null;
  /*
   * Vector to store the IUIMFile objects
   */
  private Vector uimFile = null;

  /*
   * Vector to store the WFProjects to be deleted.
   */
  private Vector vPrj = null;
  /**
   * Creates a new instance of the delete action.
   */
  public DeleteWFAction()  {
    // Title and tooltip come from the WebFacingView message constants.
    super(WebFacingView.com_ibm_etools_webfacing_ui_actions_DeleteWFAction_del_title);
    setToolTipText(WebFacingView.com_ibm_etools_webfacing_ui_actions_DeleteWFAction_del_desc);
  }
  /**
   * Always reports the file as local, so no fetch is attempted.
   */
  protected boolean ensureFileLocal(IFile file)
  {
    return true;
  }
  /**
   * Return the ID of this action.
   */
  public String getID() {
    return ID;
  }

  /*
   * Populate the deleteLogic object and run it.
   */
  private void processDelete() {
  	 // Run the delete through a progress monitor dialog to show busy icon.
     // Also, allows "Cancel" operation to stop it
      
     	DeleteLogic dLogic = new DeleteLogic();
  
  	/*
  	 * Populate the ICLCommand Vector.
  	 */
  	dLogic.setVClCommands(clCmd);
  	
  	/*
  	 * Populate the ICLFolder Vector.
  	 */
  	dLogic.setVClFolders(clFlder);
  	
  	/*
  	 * Populate the IDDSFile Vector.
  	 */
  	dLogic.setVDDSFiles(ddsFile);
  	
  	/*
  	 * Populate the IDDSFolder Vector.
  	 */
  	dLogic.setVDDSFolders(ddsFlder);
  	
  	/*
  	 * Populate the IUIMFile Vector.
  	 */
  	dLogic.setVUIMFiles(uimFile);
  	
  	/*
  	 * Populate the IUIMFolder Vector.
  	 */
  	dLogic.setVUIMFolders(uimFlder);
  
  	/*
  	 * Populate the Webfacing Project Vector.
  	 */
  	dLogic.setVProjects(vPrj);
  
  	// Deletion runs as a workspace operation in a forked, cancelable progress dialog.
  	try {
  	  WorkspaceModifyOperation op = new WorkspaceModifyOperation(){
  		/*
  		 * Overridden method that does the physical file processing
  		 */
	    protected void execute(IProgressMonitor monitor) throws CoreException {
		
		dLogic.run(monitor);
	    }};
	    // Blocks until the operation finishes; cancellation or failure throws and skips the log
	    // viewer handling below.
	    new ProgressMonitorDialog(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell()).run(true, true, op);
			
		/*
		 * Close any log viewer open on a target project.
		 */
		Vector prjs = dLogic.getTargetWebfacingProjects();
		boolean rc = false;
		
		for(int i=0; i < prjs.size(); i++){
			// Each target project whose ManifestEditor was closed gets a fresh ViewLogAction run
			// for it.
			rc = this.checkAndCloseLogViewer((IWebFacingProject)prjs.get(i));
			
			 ViewLogAction va;
			 IStructuredSelection sel;
			 
			 // if we closed the log viewer, lets view it
			 if(rc){
			 	va = new ViewLogAction();
				sel = new StructuredSelection(prjs.get(i));
				va.selectionChanged(sel);
				va.run();
			 }
		}	  
	    }catch  (Throwable e) {
		WFTrace.logError("DeleteWFAction.processDelete()", e);	
	}  
	  
  }
  
  /*
   * check for currently open viewers
   */
  private boolean checkAndCloseLogViewer(IWebFacingProject wfPrj) {

	// Returns false when there is no active page, so nothing is reopened.
	IWorkbenchPage p = WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getActivePage();
	
	if(p == null)return false;
	IEditorPart[] editors = p.getEditors();
	ManifestEditor me = null;
	IProject prj = null;
	boolean rc = false;

	for (int i=0; (editors != null) && (i < editors.length); i++)
	{
		// If it is a ManifestEditor editor then check its project
		// against the project being removed, if they are equal
		// then close the opened ManifestEditor
		if(editors[i] instanceof ManifestEditor){
			me = (ManifestEditor)editors[i];
			prj = me.getStats().getStatInfo().getProject();
			// Projects are matched by name, not by identity.
			if(prj.getName().compareTo(wfPrj.getProject().getName()) == 0){
				// Closes without saving.
				p.closeEditor(me, false);
				rc = true;
			}	
		}
	}
	return rc;
  }
   
   
  /**
   * Implementation of method defined on <code>IAction</code>.
   * Calls <code>run(IStructuredSelection)</code> with the current selection.
   */
  public void run() {
    IStructuredSelection selection = getStructuredSelection();
    run(selection);
  }
  /**
   * Asks for confirmation and deletes the WebFacing projects, folders
   * and files in the selection.
   *
   * @param selection the current selection
   */
  public void run(IStructuredSelection selection) {
    // An empty selection does nothing, with no prompt.
    if (!selection.isEmpty()) {
      boolean doDelete;
      String msg;
      if(selection.size() == 1)  {
        msg = WebFacingView.com_ibm_etools_webfacing_ui_actions_DeleteWFAction_del_q1;
      }
      else {
        msg = WebFacingView.com_ibm_etools_webfacing_ui_actions_DeleteWFAction_del_q2;
      }
      // use openConfirm (ok/cancel) instead of openQuestion ("yes/no")
      doDelete = MessageDialog.openConfirm(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell(), WebFacingView.com_ibm_etools_webfacing_ui_actions_DeleteWFAction_del_q3, msg);
      /*
       * Clear out all existing vectors
       */
      
      /*
       * clear WebFacingProjects
       */
      if(vPrj != null)
      	vPrj.clear();
      /*
       * clear ICLFolder Vector
       */
      if(clFlder != null)
      	clFlder.clear();
      /*
       * clear ICLCommand Vector
       */
      if(clCmd != null)
      	clCmd.clear();
      /*
       * clear IDDSFolder Vector
       */
      if(ddsFlder != null)
      	ddsFlder.clear();
      /*
       * clear IDDSFile Vector
       */
      if(ddsFile != null)
      	ddsFile.clear();
      /*
       * clear IUIMFolder Vector
       */
      if(uimFlder != null)
      	uimFlder.clear();
      /*
       * clear IUIMFile Vector
       */
      if(uimFile != null)
      	uimFile.clear();
  
	  Object o;
      // The vectors are cleared even when the user cancels, but nothing is collected or deleted
      // then.
      if(doDelete) {
        // Selected items of other types are ignored; vectors are created lazily, so untouched ones
        // stay null when passed to DeleteLogic.
        for (Iterator iter = selection.iterator(); iter.hasNext();) { 
          o = iter.next();
          /*
           * If a TreeNode of type WebFacingProject is selected
           * add it to the appropriate vector.
           */
          if(o instanceof IWebFacingProject) {
          	if(vPrj == null)                                                              
 		vPrj = new Vector(10, 10);
          	/*
          	* If the TreeObject is a WebFacingProject add it to the
          	* appropriate Vector.
          	*/
          	vPrj.addElement(o);                                                  
          }// end of if(o instanceof IWebFacingProject)
          else if(o instanceof ICLFolder) {
          	  /*
          	   * If the TreeNode is an instance of ICLFolder then
          	   * instantiate the Vector of ICLFolders if needed and 
          	   * add this object to that Vector.
          	   */
          	  if(clFlder == null)
          	  	clFlder = new Vector(10, 10);
          	  clFlder.addElement(o);
          	  
         }// end of if(o instance of ICLFolder)
          else if(o instanceof ICLCommand){
          	  /*
          	   * If the TreeNode is an instance of ICLCommand then
          	   * instantiate the Vector of ICLCommands if needed and 
          	   * add this object to that Vector.
          	   */
          	  if(clCmd == null)
          	  	clCmd = new Vector(10, 10);
          	  clCmd.addElement(o);
          	
          }// end of if(o instanceof ICLCommand)
          else if(o instanceof IDDSFolder){
          	  /*
          	   * If the TreeNode is an instance of IDDSFolder then
          	   * instantiate the Vector of IDDSFolders if needed and 
          	   * add this object to that Vector.
          	   */
          	  if(ddsFlder == null)
		  	ddsFlder = new Vector(10, 10);
          	  ddsFlder.addElement(o);
          	
          }// end of if(o instanceof IDDSFolder)
          else if(o instanceof IDDSFile){
          	  /*
          	   * If the TreeNode is an instance of IDDSFile then
          	   * instantiate the Vector of IDDSFile if needed and 
          	   * add this object to that Vector.
          	   */
          	  if(ddsFile == null)
          	  	ddsFile = new Vector(10, 10);
          	  ddsFile.addElement(o);
          	  
          }// end of if(o instanceof IDDSFile)
          else if(o instanceof IUIMFolder){
          	  /*
          	   * If the TreeNode is an instance of IUIMFolder then
          	   * instantiate the Vector of IUIMFolder if needed and
          	   * add this object to that Vector.
          	   */
          	  if(uimFlder == null)
          	  	uimFlder = new Vector(10, 10);
          	  uimFlder.addElement(o);
          	  
          }// end of if(o instanceof IUIMFolder)
          else if(o instanceof IUIMFile){
          	  /*
          	   * If the TreeNode is an instance of IUIMFile then
          	   * instantiate the Vector of IUIMFile if needed and
          	   * add this object to that Vector.
          	   */
          	  if(uimFile == null)
          	  	uimFile = new Vector(10, 10);
          	  uimFile.addElement(o);
          	  
          }// end of if(o instanceof IUIMFile)
        }// end of for(iter.hasNext())
        processDelete();
      }
    }
  }
  /**
   * Delegates to the <code>SelectionListenerAction</code> implementation.
   */
  public boolean updateSelection(IStructuredSelection s) {
    return super.updateSelection(s);
  }
}
