/*
 * Sets the first installed Tomcat server runtime on a service project and a client project.
 * Subclass constructors name the projects through the two setters. execute scans the jst.web
 * runtimes, and on the first whose type id starts with the Tomcat prefix assigns it to each
 * project that opens as a faceted project. When none matches, a warning box is shown on the UI
 * thread.
 */
package com.ibm.etools.webservice.samples;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.ServerUtil;

/**
 * 
 * Abstract class to set ServerTarget for sample project.
 * 1. User need to call setServiceProject and setClientProject to set the projects.
 * 2. This operation will try find the first found Tomcat runtime target and set it to both the sample project.
 * If it can't find any Tomcat server target, it will display warning message.
 *  
 * 
 */
public abstract class SetServerTargetOperation extends WTPOperation{

	/**
	 * Handles filled by the setters; execute reads both, so both setters must run before it.
	 */
	private IProject serviceProject_, clientProject_;
	/**
	 * Matched as a prefix, so any runtime type id that starts with it counts as Tomcat.
	 */
	protected static final String TOMCAT_RUNTIME_TYPE_ID = "org.eclipse.jst.server.tomcat.runtime";

	public SetServerTargetOperation(){
		super();		
	}
	
	/**
	 * Set service project name
	 * @param projectName
	 */
	public void setServiceProject(String projectName){
		// getProject returns a handle whether or not the project exists yet.
		this.serviceProject_ = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName); 
	}

	/**
	 * Set client project name
	 * @param projectName
	 */
	public void setClientProject(String projectName){
		this.clientProject_ = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName); 
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {		

		IRuntime[] runtimes = ServerUtil.getRuntimes("jst.web",null);
		boolean serverTargetFound = false;
		
		// Only the first Tomcat runtime is used; the break ends the scan once both projects have
		// been handled.
		for(int i=0;i<runtimes.length; i++){
			IRuntime runtime = runtimes[i];
			if(isTomcatRuntime(runtime)){
				IFacetedProject serviceFacetedProject = ProjectFacetsManager.create(serviceProject_);
				// A project that cannot be opened as faceted is skipped, yet the runtime still
				// counts as found.
				if (serviceFacetedProject != null) {
					serviceFacetedProject.setRuntime(FacetUtil.getRuntime(runtime),new NullProgressMonitor());
				}
				
				IFacetedProject clientFacetedProject = ProjectFacetsManager.create(clientProject_);
				if (clientFacetedProject != null) {
					clientFacetedProject.setRuntime(FacetUtil.getRuntime(runtime),new NullProgressMonitor());
				}				
				serverTargetFound = true;
				break;
			}
		}
		
		// Reached when the list is empty or no entry is a Tomcat runtime.
		if(!serverTargetFound){
			final IWorkbench workbench = PlatformUI.getWorkbench();
			// The box is built on the display thread, as SWT requires, and syncExec waits until it
			// is closed.
			workbench.getDisplay().syncExec(new Runnable() {
				public void run() {
					// Any failure while building or opening the box is swallowed, so execute still
					// returns normally.
					try {
						MessageBox mb = new MessageBox(workbench.getActiveWorkbenchWindow().getShell(), SWT.ICON_WARNING);
						mb.setText(SamplesPlugin.getResourceString("TITLE_WARNING"));
						mb.setMessage(SamplesPlugin.getResourceString("MSG_WARNING_TOMCAT_SERVERTARGET_UNAVAILABLE"));
						mb.open();
					} catch (Throwable e) {
					}
				}
			});
		}
	}		
	
	private static boolean isTomcatRuntime(IRuntime runtime){
		boolean isTomcatRuntime = false;
		if (runtime != null) {
			IRuntimeType runtimeType = runtime.getRuntimeType();
			if (runtimeType != null 
				&& runtimeType.getId().startsWith(TOMCAT_RUNTIME_TYPE_ID)) {
				isTomcatRuntime = true;
			}
		}
		return isTomcatRuntime;
	}	
}
