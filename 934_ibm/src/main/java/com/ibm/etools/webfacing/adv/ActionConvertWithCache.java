/*
 * Converts the selected DDS members using cached XML rather than converting them from scratch. run
 * sorts the selection into projects, folders and single files. It then asks StatFileControl to
 * copy each file's cached XML into a temporary xml directory, and collects the files it could not
 * retrieve in problem so DialogMissingCache can list them. Cancelling the dialog ends the action.
 * Otherwise a ConvertAction runs on the same selection while the AdvancedOptionsUtil
 * convert-with-cache flag is held true.
 */
package com.ibm.etools.webfacing.adv;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSFolder;
import com.ibm.etools.webfacing.core.model.IWebFacingElement;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.stats.StatFileControl;
import com.ibm.etools.webfacing.ui.actions.ConvertAction;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.actions.SelectionListenerAction;

public class ActionConvertWithCache extends SelectionListenerAction
{
	public static final String ID = "com.ibm.etools.webfacing.adv.actioncwc"; //$NON-NLS-1$
	private IWebFacingProject fWebFacingProject;
	/**
	 * getDDS rebuilds these vectors on every run, so items from an earlier selection are not
	 * carried over.
	 */
	private Vector vDDSFiles, vFolders, vProjects;
	/**
	 * DDS files whose cached XML could not be retrieved. It must be a fresh Vector before
	 * getDDSCache runs, because extractDDS appends to it.
	 */
	private Vector problem;

	public ActionConvertWithCache()
	{
		super("Convert DDS with Cache");		
		setToolTipText("Convert using DDS cache information.");
	}

	public void run()
	{
		AdvancedOptionsUtil.getInstance().setConvertWithCache(true);
		try {
			getDDS();
			problem = new Vector();
			getDDSCache();
		  // An empty problem list skips the dialog and goes straight to conversion.
		  if (problem.size() > 0){
				DialogMissingCache dlg = new DialogMissingCache(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell(),problem);
				int rc = dlg.open();
				// Cancel resets the flag here because the return skips the reset at the end of
				// run. "Skip and Continue" (OK) falls through to the conversion.
				if (rc == Window.CANCEL) {
					AdvancedOptionsUtil.getInstance().setConvertWithCache(false);
					return;
				}
		  }
			ConvertAction cAction  = new ConvertAction();
			cAction.selectionChanged(getStructuredSelection());
		  cAction.run();  
		}catch(Exception e){e.printStackTrace(System.out);}
		// Reached after normal completion and after a caught exception, so the flag is true only
		// while this action works.
		AdvancedOptionsUtil.getInstance().setConvertWithCache(false);
	}


	public String getID()
	{
		return ID;
	}
	
	
	public boolean updateSelection(IStructuredSelection s) {
		return super.updateSelection(s);
	}    
	
	/**
	 * Elements that are not IWebFacingElement, or are some other element type, are ignored.
	 */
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


  private void getDDSCache(){
		try{
  	  // The retrieval root is <plugin temp dir>/xml, created up front so extractDDS can add
  	  // subdirectories beneath it.
  	  String installDir  = (WebFacingPlugin.getPlugin().getWDTtmpDirectory());
  	  installDir = installDir.concat(File.separator);
      installDir = installDir.concat("xml");
      File f = new File(installDir);
  		f.mkdirs();

  		extractDDS(installDir,vDDSFiles);
  		for (int i=0;i<vFolders.size(); i++){
  			IDDSFolder ddsF = (IDDSFolder)vFolders.elementAt(i);
  			// A selected folder or project contributes all of its DDS files, so a file that is
  			// also selected on its own is checked once for each item.
  			extractDDS(installDir,ddsF.getDDSFilesVector());
  		}
  		for (int i=0;i<vProjects.size(); i++){
  			IWebFacingProject wPrj = (IWebFacingProject)vProjects.elementAt(i);
  			IDDSFolder ddsF = wPrj.getDDSFolder();
  			extractDDS(installDir,ddsF.getDDSFilesVector());
  		}
		}catch(Exception e){
			e.printStackTrace(System.out);
		}
	}	
	private void extractDDS(String outDir,Vector vDDS){
		if (vDDS == null)return;
	  if (vDDS.size() == 0)return;
	  try{
  		//extract the files.
  		for (int i=0;i < vDDS.size();i++){
   		  IDDSFile ddsFile = (IDDSFile)vDDS.elementAt(i);
   		  IProject prj = ddsFile.getWebfacingProject().getProject();
  		  String dirs[] = new String[2];
  		  dirs[0] = ddsFile.getConvertedLibraryName(); 
  		  dirs[1] = ddsFile.getConvertedSrcpfName(); 
  		  StatFileControl sfControl = new StatFileControl(prj);
  		  String fileName  = ddsFile.getConvertedMemberName();
  		  fileName = fileName.concat(".xml");
  		  //build retrive path.
  		  String outFileDir = outDir.concat(File.separator);
 		  outFileDir = outFileDir.concat(dirs[0]);
   		  outFileDir = outFileDir.concat(File.separator);
  		  outFileDir = outFileDir.concat(dirs[1]);
  		  File f = new File(outFileDir);
  		  f.mkdirs();
  		  String tmp = sfControl.retrieveFileTo(outFileDir,dirs,fileName);
  		  // A null result from the retrieval counts as missing cache, and the file is listed in
  		  // the dialog.
  		  if (tmp == null){
  		  	problem.addElement(ddsFile);;
  		    return;
  		  }  		  		  
  		}
	  }catch(Exception e){
	  	e.printStackTrace(System.out);
	  }
	}

}
