/*
 * Listens for faceted-project events and, when a JSF project's primary runtime changes, cleans up
 * jars tied to the old or new server runtime. handleEvent checks the shared static suspend flag,
 * then that the project is a JSF project, then the event type. It deletes
 * WEB-INF/lib/commons-logging.jar if the old runtime has a Tomcat 6.0 component, then asks
 * WizardOperationUtils to remove RI jars for each WebSphere runtime component of version 7.0 or
 * later. suspend() and resume() toggle the flag for every instance at once, so callers pair them
 * around work that should not trigger this cleanup.
 */
package com.ibm.etools.jsf.internal.wizard;

import com.ibm.etools.jsf.util.JsfProjectUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.events.IPrimaryRuntimeChangedEvent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

public class JsfBaseFacetRuntimeChangedDelegate implements IFacetedProjectListener {
	
	/**
	 * Static, so suspending affects every listener instance, and it stays set until resume() is
	 * called.
	 */
	private static boolean suspend = false;
	
	/*
	 * Facet Runtime is being changed.
	 * Determine if the change is from a version-6.0 of Tomcat.  If the change is from 
	 * Tomcat 6.0, remove "commons-logging.jar".
	 */
	public void handleEvent(IFacetedProjectEvent facetedProjectEvent) {
		// suspend me
		if (suspend) {
			return;
		}
		
		IProject project = facetedProjectEvent.getProject().getProject();
		
		if (!JsfProjectUtil.isJsfProject(project))
		return;
		
		if (facetedProjectEvent.getType() == IFacetedProjectEvent.Type.PRIMARY_RUNTIME_CHANGED) {
			IPrimaryRuntimeChangedEvent event = (IPrimaryRuntimeChangedEvent)facetedProjectEvent;			
			IRuntime oldRuntime = event.getOldPrimaryRuntime();
		    // Only the old runtime matters for this step; a null old runtime makes isTomcat6Server
		    // return false.
		    if (isTomcat6Server(oldRuntime)) {
		    	// remove "commons-logging.jar"
		    	IFolder webInfLib = (IFolder)JsfProjectUtil.getWebInfLibFolder(project);
		    	if (webInfLib != null) {
		    		IFile commonsLogging = webInfLib.getFile("commons-logging.jar"); //$NON-NLS-1$
		    		if (commonsLogging.exists()) {
		    			try {
		    			  commonsLogging.delete(true, null);
		    			} catch (CoreException e) {
		    			  // failed silently
		    			}
		    		}
		    	}
			}
		    // jsf-ri jars should be removed if the runtime component is WAS 7.0 or later
		    IRuntime newRuntime = event.getNewPrimaryRuntime();
		    // Without a new runtime there is nothing to check for RI jar removal; the
		    // commons-logging step above has already run.
		    if (newRuntime == null) return;
		    List<IRuntimeComponent> runtimeComponents = newRuntime.getRuntimeComponents();
			Iterator<IRuntimeComponent> componentsIter = runtimeComponents.iterator();
			
			while(componentsIter.hasNext()) {
				IRuntimeComponent component = componentsIter.next();
				if ("com.ibm.ws.ast.st.runtime".equals(component.getRuntimeComponentType().getId())) { //$NON-NLS-1$
					String versionString = component.getRuntimeComponentVersion().getVersionString();
					if (versionString != null) {
						try {
							// "7.0" parses to 7.0 and triggers removal, while "6.1" does not. A
							// string such as "8.5.5" fails to parse and is skipped by the catch.
							// The loop does not stop after a match, so removal runs once per
							// matching component.
							float version = Float.parseFloat(versionString);
							if (version >= 7.0f) {
								WizardOperationUtils.removeRiJarsFromWAS7Project(project);
							}
						}
						catch (NumberFormatException e) {
							// Continue without the jars being removed
						}
					}
				}
			}
		}	
    }
	
	/**
	 * Returns true on the first component whose type id is the Tomcat server and whose version
	 * string is exactly "6.0".
	 */
	private boolean isTomcat6Server(IRuntime runtime) {
		boolean isTomcat6Server = false;
		if (runtime == null) return false;
		List<IRuntimeComponent> runtimeComponents = runtime.getRuntimeComponents();
		Iterator<IRuntimeComponent> componentsIter = runtimeComponents.iterator();
		while(componentsIter.hasNext()) {
			IRuntimeComponent component = componentsIter.next();
			String runtimeId = component.getRuntimeComponentType().getId();
			String runtimeVersion = component.getRuntimeComponentVersion().getVersionString();
			if ("org.eclipse.jst.server.tomcat".equals(runtimeId) && "6.0".equals(runtimeVersion)) { //$NON-NLS-1$ //$NON-NLS-2$
				isTomcat6Server = true;
				break;
			}
		}
		return isTomcat6Server;
	}
	
	public static void suspend() {
		JsfBaseFacetRuntimeChangedDelegate.suspend = true;
	}
	
	public static void resume() {
		JsfBaseFacetRuntimeChangedDelegate.suspend = false;
	}
}
