/*
 * Rebuilds stored DDS statistics for the selected WebFacing elements and imports the results into
 * each project. run opens a cancelable progress dialog that calls back into run(IProgressMonitor).
 * That method sorts the selection into projects, folders and single files and handles them in that
 * order. Each batch of files from one project gets a fresh temporary directory: StatSaver writes
 * into it, its contents are imported into the project with overwrite, and the directory is then
 * deleted. The AdvancedOptionsUtil convert-with-cache flag is true only during that work.
 */
package com.ibm.etools.webfacing.adv;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebfacingTmpDir;
import com.ibm.etools.webfacing.core.conv.WebFacingDDSConverter;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSFolder;
import com.ibm.etools.webfacing.core.model.IWebFacingElement;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.stats.StatSaver;
import com.ibm.etools.webfacing.wizard.util.FileSystemImportOperation;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;

/**
 * Refreshes the DDS cache information for the current selection in the
 * <code>SelectionListenerAction</code>.
 */
public class ActionRefreshCache extends SelectionListenerAction  implements IRunnableWithProgress
{
	public static final String ID = "com.ibm.etools.webfacing.adv.actionrc"; //$NON-NLS-1$
	private IWebFacingProject fWebFacingProject;
	private Vector vDDSFiles, vFolders, vProjects;
	/**
	 * Assigned by run(IProgressMonitor) before any processing. processDDS and updateStatsFile
	 * report through it, so they depend on that assignment.
	 */
	private IProgressMonitor monitor;
	private Vector problem;

	public ActionRefreshCache()
	{
		super("Refresh DDS Cache");		
		setToolTipText("Refresh DDS cache information.");
	}

	public void run()
	{
		try {
      ProgressMonitorDialog pmd = new ProgressMonitorDialog(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell());
      // Passing this as the runnable forks run(IProgressMonitor) onto a worker thread and gives
      // the dialog a cancel button.
      pmd.run(true,true,this);
		}catch(Exception e){
		    WFTrace.logError("ConvertAction.doIt()", e); //$NON-NLS-1$
		}
	}


	public String getID()
	{
		return ID;
	}
	
	
	public boolean updateSelection(IStructuredSelection s) {
		return super.updateSelection(s);
	}    
	
	private void getDDS(){
		vProjects = new Vector(1,1);
    vFolders = new Vector(1,1);
    vDDSFiles = new Vector(1,1);
 		Iterator iter =getStructuredSelection().iterator();
		while (iter.hasNext()){
  	  Object o = iter.next();
  		if (o instanceof IWebFacingElement){
  		  if (o instanceof IWebFacingProject){
  		  	vProjects.addElement(o);
  		  }else if (o instanceof IDDSFolder){
  		  	vFolders.addElement(o);
  		  }else if (o instanceof IDDSFile){
  		  	 vDDSFiles.addElement(o);
  		  }
  		}
		}  		
	}


  private void processDDS(IWebFacingProject prj,Vector dds)throws Exception {
	  	// Each batch gets its own temporary directory, which is deleted after the stats are
	  	// imported.
	  	WebfacingTmpDir tmpObj = new WebfacingTmpDir();
	  	tmpObj.crtTmpDir();
	  	String tmpDir = tmpObj.getTempDir();

      WebFacingDDSConverter converter = new WebFacingDDSConverter(null,tmpDir);
      converter.setMonitor(monitor);
      String lastHostName = "";;

  	  int ddsCount = dds.size();
  	  for (int i=0;i<ddsCount;i++){
  		  IDDSFile ddsFile = (IDDSFile)dds.elementAt(i);
  			// The subtask shows the file as <host>library/srcpf(member).
  			monitor.subTask("<" + ddsFile.getAs400Name() + ">" + 
  					ddsFile.getLibraryName() + "/" + 
  					ddsFile.getSrcpfName() + "(" + 
  					ddsFile.getMemberName() + ")");
  		  if (lastHostName.equals(ddsFile.getAs400Name()) == false){
  		    lastHostName = ddsFile.getAs400Name();
  		  }
  	  }
  	  // Stats for the whole batch are written once, after the loop over its files.
  	  updateStatsFile(prj,dds,tmpDir);
  	 tmpObj.deleteTmpDir();
    }


  private void updateStatsFile(IWebFacingProject prj, Vector vDDS,String tmpDir)
    {
          StatSaver saver = new StatSaver(monitor);
          saver.setCreateNow(false);
          saver.setProject(prj);
          saver.setTmpDir(tmpDir);
          saver.process(vDDS, null);

          /* now import the contents of that tmp dir into the project*/
          FileSystemImportOperation fileOp = new FileSystemImportOperation(prj.getProject().getFullPath(),
            	new File(tmpDir), FileSystemStructureProvider.INSTANCE,null);
          // With container structure off, the files under tmpDir land directly under the project
          // path, not under a copy of the temp path.
          fileOp.setCreateContainerStructure(false);
          // Existing stats resources in the project are replaced.
          fileOp.setOverwriteResources(true);
          try{
          	fileOp.run(monitor);
          }catch(Exception e){
              // An import failure is only logged, so processDDS goes on to delete the temp
              // directory.
              WFTrace.logError("WebFacingProcessControl.fileSystemImport", e); //$NON-NLS-1$
          }    	
    }

	public void run(IProgressMonitor mon) throws InvocationTargetException,InterruptedException
	{
		monitor = mon;
		AdvancedOptionsUtil.getInstance().setConvertWithCache(true);
		try {
			monitor.beginTask("Refreshing DDS Cache", IProgressMonitor.UNKNOWN);
			getDDS();
			// A file reachable through several selected items is refreshed once per item.
			processProjects();
			processFolders();
			processDDS();
		}catch(Exception e){e.printStackTrace(System.out);}
		AdvancedOptionsUtil.getInstance().setConvertWithCache(false);
	}


	private void processProjects(){
		for(int i=0; i < vProjects.size(); i++){
			// The try sits inside the loop so a failing project does not stop the projects after
			// it.
			try{
				IWebFacingProject prj = (IWebFacingProject)vProjects.elementAt(i);
				Vector vDDS = prj.getDDSFolder().getDDSFilesVector();
				processDDS(prj,vDDS);		
			}catch(Exception e){
				e.printStackTrace(System.out);
			}
	  }
	}


	private void processFolders(){
		for(int i=0; i < vFolders.size(); i++){
			try{
			  IDDSFolder fld = (IDDSFolder)vFolders.elementAt(i);				
			  IWebFacingProject prj = fld.getWebfacingProject();
			  Vector vDDS = fld.getDDSFilesVector();
			  processDDS(prj,vDDS);		
			}catch(Exception e){
				e.printStackTrace(System.out);
			}
		}
	}

  /**
   * Splits the single selected files into runs that belong to the same project and refreshes each
   * run as one batch. Grouping follows selection order, so files A1, A2, B1, A3 (A and B being
   * projects) give three batches: {A1, A2}, {B1} and {A3}.
   */
  private void processDDS(){
	  try{
  	  Vector ddsList = new Vector();
  	  IWebFacingProject prj = null;
  	  boolean reset = true;
  	  for (int i=0;i<vDDSFiles.size();i++){
  	  IDDSFile f = (IDDSFile)vDDSFiles.elementAt(i);
  	  if (reset){
  	    prj = f.getWebfacingProject();
  	    reset = false;
  	  }
 	  // A change of project flushes the batch collected so far before starting a new one.
 	  if (!prj.equals(f.getWebfacingProject())){
  	      processDDS(prj,ddsList);
  	      ddsList = new Vector();
  	      prj = f.getWebfacingProject();
  	  }
  	  ddsList.addElement(f);
  	  //don't forget last one.
  	  if ((i+1) == vDDSFiles.size()){
  	  	  processDDS(prj,ddsList);
  	  }
  	}
	  }catch(Exception e){
		  e.printStackTrace(System.out);
	  }
	}
}
