/*
 * A single background job packages queued projects into JAR files. Callers queue projects with
 * addProject and schedule the job; run drains the shared queue inside one workspace operation and
 * calls createJar for each project. createJar takes the files under the project's "componentsrc"
 * source root and exports them into a JAR named after the project, placed in the web component's
 * root folder. The export itself is posted to the display thread with validation suspended, so it
 * finishes after createJar returns.
 */
package com.ibm.etools.jsf.composite.internal.builder;

import com.ibm.etools.jsf.composite.CompositePlugin;
import com.ibm.etools.jsf.composite.internal.nls.Messages;
import com.ibm.etools.jsf.composite.internal.util.Debug;
import com.ibm.etools.jsf.composite.internal.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.jarpackager.IJarExportRunnable;
import org.eclipse.jdt.ui.jarpackager.JarPackageData;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.validation.ValidationFramework;

public class CompositePackageJob extends Job {


    /**
     * Lazily created shared instance, so every caller queues into and schedules the same job.
     */
    private static CompositePackageJob job = null;    

    /**
     * Queue of projects waiting to be packaged, guarded by locking on the list itself; addProject
     * drops duplicates and getNextProject removes from the front.
     */
    private List <IProject> projects;

    private CompositePackageJob() {
        super(Messages.CompositePackageJob_JobName);
        projects = new ArrayList<IProject>();
        setSystem(false);
        setPriority(BUILD);
    }
    
    /**
     * Synchronized so two threads calling at once cannot each create their own instance.
     */
    public static synchronized CompositePackageJob getSingletonJob() {
        if (job == null)
            job = new CompositePackageJob();
        return job;       
    }
    
    protected IStatus run(IProgressMonitor monitor) {
           
        IWorkspaceRunnable myRunnable = new IWorkspaceRunnable() {
            public void run(IProgressMonitor monitor) 
                           throws CoreException {
            	// Total work is sized from the queue length at this point, for example 3 projects
            	// give 300 ticks, and each project uses a 100-tick child.
            	SubMonitor pm = SubMonitor.convert(monitor, 100*projects.size());
            	Debug.trace("CompositePackageJob run");
            	// The loop runs until the queue is empty, so projects added while it runs are
            	// packaged in this same pass.
            	IProject project = getNextProject();
            	while(project != null) {
            		createJar(project, pm.newChild(100));
            		project = getNextProject();
            	}
            	pm.done();
            }
        };
        try {
            SubMonitor pm = SubMonitor.convert(monitor, Messages.CompositePackageJob_ProgressStatus1, 1);
            IWorkspace workspace = ResourcesPlugin.getWorkspace();
            // Runs under the workspace root rule with AVOID_UPDATE, which holds resource change
            // notifications until the whole batch is done.
            workspace.run(myRunnable, workspace.getRoot(), IWorkspace.AVOID_UPDATE, pm);
        } catch (CoreException e) {
            CompositePlugin.log(e);
        } finally {
            monitor.done();
        }
        // Failures are only logged, so the job always reports OK.
        return Status.OK_STATUS;       
    }
    
	protected void createJar(final IProject p, IProgressMonitor m) {
    	SubMonitor pm = SubMonitor.convert(m,NLS.bind(Messages.CompositePackageJob_ProgressStatus2, p.getName()), 10);
    	Debug.trace("\tcreating a JAR for " + p.getName());
    	try {
	    	IJavaProject jproject = JavaCore.create(p);
	    	// Projects without a "componentsrc" folder are skipped.
	    	IFolder f = p.getFolder("componentsrc");
	    	if (!f.exists())
	    		return;
	    	IPackageFragmentRoot r = jproject.getPackageFragmentRoot(f);
	    	final IFolder root = (IFolder) r.getResource();
	    	final IFile file = root.getFile(p.getName()+".jar");
	    	// An old JAR with the same name in the source root is deleted first, because every
	    	// file in that root is collected into the new archive.
	    	if (file!=null && file.exists())
	    		file.delete(true, m);
	    	
	    	//get the webcontent folder for our composite project
	    	IVirtualComponent component = ComponentCore.createComponent(p);
	    	IVirtualFolder vFolder = component.getRootFolder();
	    	IFolder webContent = (IFolder)vFolder.getUnderlyingFolder();
	    	//and create the jar file there
	    	final IFile jarFile = webContent.getFile(p.getName()+".jar");
	    	FileUtil.checkoutFileIfNeeded(jarFile);
	    	
	     	// Exports both sources and class files, compressed and overwriting. Paths are flat,
	     	// with no directory entries, no saved manifest and no output folders, and the project
	     	// is built first if needed.
	     	final JarPackageData description = new JarPackageData();
	        description.setSaveManifest(false);
	        description.setExportJavaFiles(true);
	        description.setOverwrite(true);
	        description.setExportClassFiles(true);
	        description.setBuildIfNeeded(true);
	        description.setExportErrors(true);
	        description.setExportWarnings(true);
	        description.setCompress(true);
	        description.setIncludeDirectoryEntries(false);
	        description.setUseSourceFolderHierarchy(false);
	        description.setExportOutputFolders(false);
	        description.setJarLocation(jarFile.getRawLocation());
	
	        ArrayList <Object> contents = FileUtil.getFilesInFolder(root);
	        
	        description.setElements(contents.toArray());
	        
	        // A null shell is passed, so no parent window is supplied to the export.
	        IJarExportRunnable runnable = description.createJarExportRunnable(null);
	        
	        
	        
	        Runnable r1 = new Runnable() {
	        	public void run() {
	        		//remember the current validation state
	    			boolean isValidationSuspended = ValidationFramework.getDefault().isSuspended();
	    		    try {
	    		    	//turn off validation
	    		    	ValidationFramework.getDefault().suspendAllValidation(true);
	    		    	//run the jar export runnable
	    		    	runnable.run(new NullProgressMonitor());
					} catch (Exception ex) {
						CompositePlugin.log(ex);
						return;
					} finally{
						//turn validation back to its init state
	    				ValidationFramework.getDefault().suspendAllValidation(isValidationSuspended);
	    		    }
	        	}
	        };
	        
	        // asyncExec queues the export on the display thread and returns at once, so the JAR
	        // may be written after the job has finished.
	        Display.getDefault().asyncExec(r1);
    	} catch(Exception ex) {
    		// Errors while preparing the export are logged, not thrown, so one project's failure
    		// does not stop the rest of the queue.
    		CompositePlugin.log(ex);
    	}
    	
    	pm.done();
    }
    
	/**
	 * Adds the project only once; adding A, B, A leaves [A, B].
	 */
	public void addProject(IProject project) {
    	synchronized(projects) {
    		if (!projects.contains(project))
    			projects.add(project);
    	}
    }
	
    /**
     * Removes and returns the oldest queued project, or null when the queue is empty, which ends
     * the loop in run.
     */
    private IProject getNextProject() {
    	synchronized(projects) {
    		if (!projects.isEmpty())
    			return projects.remove(0);
    	}
    	return null;
    }
	
    public boolean shouldRun() {
    	synchronized(projects){
    		if (!projects.isEmpty())
    			return true;
    	}
        return false;
    }
    
    /**
     * With an empty queue, schedule() is refused, because Job consults this method before
     * scheduling.
     */
    public boolean shouldSchedule() {
        return shouldRun();
    }   
	
}
