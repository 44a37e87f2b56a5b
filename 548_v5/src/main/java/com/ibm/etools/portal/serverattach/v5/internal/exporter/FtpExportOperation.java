/*
 * Runs an FTP export as a workspace operation. execute gathers the top-level resources, either
 * from the selection with any resource dropped when an ancestor is also selected, or from the
 * single resource. It passes them to one shared FtpExportManager along with the cleanup policy and
 * itself. During the run the manager calls updateMonitor and setStatsString on it. The outer
 * monitor has three units: one for collecting and two for publishing, and a publish error is kept
 * in fErrorString and rethrown as CoreException.
 */
package com.ibm.etools.portal.serverattach.v5.internal.exporter;

import com.ibm.etools.j2ee.plugin.J2EEPlugin;
import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.iwt.ftpexport.IContinueQuery;
import com.ibm.iwt.publish.api.IPublishManager;
import com.ibm.iwt.publish.api.PublishBaseOperation;
import com.ibm.iwt.publish.api.PublishException;
import com.ibm.iwt.publish.api.PublishServerInfo;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;

public class FtpExportOperation extends PublishBaseOperation {

  /**
   * Static, so one manager and its per-run state are shared by every operation instance.
   */
  private static IPublishManager fExportManager = null;
  String fErrorString = null;
  String fStatsString = null;

  protected IContinueQuery fContinueCallback = null;
	protected boolean fCleanup = false;
	protected IPath fBasePath = null;
	
	/**
	 * Full paths of ancestors already visited by hasParentResource, kept for the life of this
	 * operation.
	 */
	private Hashtable checkedParents = new Hashtable();
  
  
  public FtpExportOperation(IResource resource, IStructuredSelection selection,
      PublishServerInfo publishServerInfo, String publishMethod, boolean cleanBeforePublish, IPath projectRelativePath,  IContinueQuery questionImplementor) {
    super(resource, selection, publishServerInfo, publishMethod, questionImplementor);
    this.fContinueCallback = questionImplementor;
    fCleanup = cleanBeforePublish;
    fBasePath = projectRelativePath;
  }


  protected void execute(IProgressMonitor monitor) throws CoreException {

    monitor.beginTask(Messages.getString("_UI_FtpExportOperation.0"), 3); //$NON-NLS-1$
  
    fMonitor = new SubProgressMonitor(monitor, 1);
    fMonitor.beginTask(Messages.getString("_UI_FtpExportOperation.1"), 1); //$NON-NLS-1$
    Vector v = new Vector();
    // When both are given, the selection is used and the single resource is ignored.
    if (fSelection != null) {
      Iterator itr = fSelection.iterator();
      while (itr.hasNext()) {
        IResource resource = (IResource) itr.next();
        if (!hasParentResource(resource)){
          v.addElement(resource);
          }
      }
      
    } else if (fResource != null) {
      v.addElement(fResource);
    }
    fMonitor.worked(1);
    fMonitor.done();
    
    

    // Two units of the outer monitor, split into one unit per top-level element counted by
    // getPublishCount.
    fMonitor = new SubProgressMonitor(monitor, 2);

    fMonitor.beginTask(Messages.getString(
        "_UI_FtpExportOperation.2"), getPublishCount(v)); //$NON-NLS-1$
    
    try {
      FtpExportManager mgr = (FtpExportManager) getExportManager();
			if (mgr != null) {
				mgr.setPublishPolicy(fCleanup, fBasePath);
			}
      try {
      
        mgr.publish(v, fPublishServerInfo, fPublishMethod, fOverwriteCallback, this);
        
      } catch (PublishException pe) {
        // Kept so getErrorString can still report the message after the CoreException has been
        // thrown.
        fErrorString = pe.getMessage();
        throw new CoreException(J2EEPlugin.newErrorStatus(pe.getMessage(), pe));
      }
    } finally {
      fMonitor.worked(2);
      fMonitor.done();
      fMonitor = null;
    	monitor.worked(3); 
    	monitor.done();
    }
  }

  
  public String getErrorString(){
    return fErrorString;
  }
  
  
  /**
   * One unit per file, folder or project in the list; any other resource type adds nothing.
   */
  private int getPublishCount(Vector v){
    int count = 0;
    int	sz = v.size();
    
    for(int i = 0; i < sz;i++){
      IResource resource = (IResource)v.elementAt(i);
      if(resource.getType()==IResource.FILE) count++;
      else if(resource.getType()==IResource.FOLDER) count++;
      else if(resource.getType()==IResource.PROJECT) count++;
    }
    
    return count;
  }
  
  public String getStatsString(){
    return fStatsString;
  }
  
  /**
   * Created lazily and initialized with the plugin install location; initialization errors are
   * only logged and the manager is returned anyway.
   */
  private static IPublishManager getExportManager() {
    if ( fExportManager == null ) {
      fExportManager = new FtpExportManager();
      String pathString = ServerAttachV5Plugin.getInstallLocation().toString();
      try {
    	  fExportManager.initialize(pathString);
      } catch (Exception e) {
    	  ServerAttachV5Plugin.getInstance().log(e);
      }
    }      
    return fExportManager;
  }
  
  /**
   * Returns true on the first ancestor equal to a selected resource. An ancestor already in
   * checkedParents ends the walk without being compared again. E.g. with /P/a and /P/a/x both
   * selected, /P/a visits /P and the root, then x finds its parent /P/a in the selection and is
   * dropped.
   */
  private boolean hasParentResource(IResource resource){
    //walk up the parents of resource
    //and compare each against fSelection
    if (fSelection != null) {
      IResource compareTo = null;
      for ( compareTo = resource.getParent(); (compareTo != null) && (!checkedParents.containsKey(compareTo.getFullPath())); compareTo = compareTo.getParent()){
    	checkedParents.put(compareTo.getFullPath(),compareTo);
    	Iterator itr = fSelection.iterator();
        while (itr.hasNext()) {
          IResource resource2 = (IResource) itr.next();
          if (compareTo.equals(resource2)) {
              return true;
          }
        }
      }
    }
    return false;
  }
  
  /**
   * Called by the manager at the end of each run; it returns its argument unchanged.
   */
  public String setStatsString(String string){
    this.fStatsString = string;
    return string;
  }
  
  public String setErrorString(String string){
    this.fErrorString = string;
    return string;
  }
  
  /**
   * Each call names the element as a subtask and consumes one unit; a null monitor is ignored.
   */
  public void updateMonitor(IProgressMonitor monitor, String message) {
  	if (monitor != null) {
		    monitor.subTask(message);
		    monitor.worked(1);
  	}
  }
	
}
