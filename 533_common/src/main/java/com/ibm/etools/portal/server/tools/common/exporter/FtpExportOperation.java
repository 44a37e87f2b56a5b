/*
 * Runs an FTP export as a workspace operation. It gathers the resources to send and hands them to
 * one shared FtpExportManager together with the cleanup policy. The manager calls back into this
 * operation for progress, cancellation checks and the final stats string, and this operation keeps
 * the last error message for its caller.
 */
package com.ibm.etools.portal.server.tools.common.exporter;

import com.ibm.etools.ftp.core.internal.PublishException;
import com.ibm.etools.ftp.core.internal.PublishServerInfo;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.iwt.ftpexport.IContinueQuery;
import com.ibm.iwt.publish.api.IPublishManager;
import com.ibm.iwt.publish.api.PublishBaseOperation;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;

public class FtpExportOperation extends PublishBaseOperation {
	
	/**
	 * Static and created lazily, so every operation in the JVM shares one manager and its state.
	 */
	private static IPublishManager fExportManager = null;
	String fErrorString = null;
	String fStatsString = null;
	
	protected IContinueQuery fContinueCallback = null;
	protected boolean fCleanup = false;
	protected IPath fBasePath = null;   
    /**
     * Ancestor paths already compared against the selection, so each ancestor is scanned at most
     * once per operation.
     */
    private Hashtable checkedParents = new Hashtable();

	
	public FtpExportOperation(IResource resource,
	        IStructuredSelection selection, 
	        PublishServerInfo publishServerInfo, 
			String publishMethod, 
			boolean cleanup,
			IPath basePath, 
			IContinueQuery continueImplementor) {
		super(resource, selection, publishServerInfo,publishMethod, continueImplementor);
		fContinueCallback = continueImplementor;
        fCleanup = cleanup;
        fBasePath = basePath;
	}
	
	/**
	 * Progress uses three units: one for collecting resources and two for publishing. A
	 * PublishException from the manager is stored as the error string and rethrown as a
	 * CoreException.
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException {
		monitor.beginTask(Messages._UI_FtpExportOperation_0, 3);
		fMonitor = new SubProgressMonitor(monitor, 1);
		fMonitor.beginTask(Messages._UI_FtpExportOperation_1, 1);
		Vector processElements = new Vector();
		// Collect the selected resources, skipping those whose parent is also selected
		if (fSelection != null) {
			Iterator iter = fSelection.iterator();
			while (iter.hasNext()) {
				IResource resource = (IResource) iter.next();
                // A resource with a selected ancestor is dropped, because publishing that ancestor
                // already covers it.
                if (!hasParentResource(resource)) {
                    processElements.addElement(resource);
                }				
			} 
		}
		else if (fResource != null) {
			processElements.addElement(fResource);	
		}
		fMonitor.worked(1);
		fMonitor.done();

		fMonitor = new SubProgressMonitor(monitor, 2);
		// The task size counts top-level elements only, while the manager reports one unit per
		// uploaded file.
		fMonitor.beginTask(Messages._UI_FtpExportOperation_2, getPublishCount(processElements));
		try	{
			FtpExportManager pm = (FtpExportManager) getExportManager();
            if (pm!=null){
                pm.setPublishPolicy(fCleanup, fBasePath);                
            }				
			try {
				pm.publish(processElements, fPublishServerInfo, fPublishMethod, fOverwriteCallback, this);
			}
			catch (PublishException pe) {
				fErrorString = pe.getMessage();
				throw new CoreException(J2EEPlugin.newErrorStatus(pe.getMessage(),pe));
			}
		}
		finally	{
			fMonitor.worked(2);
			fMonitor.done();
			fMonitor = null;
			monitor.worked(3);
			monitor.done();
		}
	}
	
	public String getErrorString() {
		return fErrorString;
	}
	
	/**
	 * Counts each file, folder or project as one, ignoring any other resource type.
	 */
	private int getPublishCount(Vector elements) {
		int count = 0;
		int elementsSize = elements.size();
		for (int i = 0; i < elementsSize; ++i) {
			IResource resource = (IResource) elements.elementAt(i);
			if (resource.getType() == IResource.FILE) {
				count++;
			}
			else if (resource.getType() == IResource.FOLDER) {
				count++;
			}
			else if (resource.getType() == IResource.PROJECT) {
				count++;
			}
		}
		return count;
	}

	public String getStatsString() {
		return fStatsString;
	}

	/**
	 * If initialization throws, the error is logged as a warning and the manager is still cached
	 * and returned.
	 */
	private static IPublishManager getExportManager(){
		if (fExportManager == null){
			fExportManager = new FtpExportManager();
			String s = WPSDebugPlugin.getInstallLocation().toString();
			try{
				fExportManager.initialize(s);
			} catch(Exception e){
				WPSDebugPlugin.log(IStatus.WARNING, e.getMessage(), e);
			}
		}
		
		return fExportManager;
	}

    /**
     * Climbs from the resource's parent toward the root and compares each new ancestor with every
     * selected resource. The climb stops with false as soon as it reaches an ancestor that was
     * already checked.
     */
    private boolean hasParentResource(IResource resource) {
        if (fSelection!=null) {
            IResource parent = resource.getParent();
            while (parent!=null) {
                if (!checkedParents.containsKey(parent.getFullPath())) {
                    checkedParents.put(parent.getFullPath(), parent);
                    Iterator it = fSelection.iterator();
                    while (it.hasNext()) {
                        IResource res = (IResource)it.next();
                        if (parent.equals(res)) {
                            return true;
                        }
                    }
                    parent = parent.getParent();
                }
                else {
                    break;
                }
            }
        }
        return false;
    }

	/**
	 * Returns its argument; the manager calls it when a run ends.
	 */
	public String setStatsString(String stats) {
		fStatsString = stats;
		return stats;
	}    
	
	public String setErrorString(String error) {
		fErrorString = error;
		return error;
	}
	
	/**
	 * Called once for each file that is sent; it shows the path and advances the monitor by one
	 * unit.
	 */
	public void updateMonitor(IProgressMonitor monitor, String text) {
		if (monitor != null){		
		   monitor.subTask(text);
		   monitor.worked(1);			
		}
	}
}
