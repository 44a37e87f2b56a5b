package com.ibm.etools.webtools.ajaxproxy.internal.facets;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.events.IProjectFacetActionEvent;

/**
 * Install-time dispatcher: always lays down the default AjaxProxy config files, then defers any
 * registered custom delegate until the other facet has finished installing.
 */
public class FacetInstallDelegateDispatcher extends FacetDelegateDispatcher {
	private static final String INSTALL = "INSTALL";

	@Override
	public String getDelegateType() {
		return INSTALL;
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.ajaxproxy.internal.facets.FacetDelegateDispatcher#executeDefaultDelegate(org.eclipse.core.resources.IProject, org.eclipse.wst.common.project.facet.core.IProjectFacetVersion, java.lang.Object, org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void executeDefaultDelegate(IProject project,
			IProjectFacetVersion fv, Object config, IProgressMonitor monitor)
			throws CoreException {

		// Add the AjaxProxyConfig files to the third-party directory first
		//(the config files need to be in place, even if a custom IDelegate
		//is being used; otherwise, the facet will install successfully, but
		//the project will not compile, as classes from the config jar will be
		//missing)
		AjaxProxyFacetInstallDelegate sup = new AjaxProxyFacetInstallDelegate();
		// Runs before the listener is added, so the config jar is present even when a custom
		// delegate later replaces it.
		sup.execute(project, fv, config, monitor);
		
		//If there is an IDelegate registered for this install, 
		//which cannot be executed until after the other facet is
		//fully installed, a listener removes the config files and runs
		//the custom delegate once that facet is installed.
		//We register that listener here.
		if (delegateElements != null && delegateElements.length > 0) {
			// Only registered when custom delegate elements exist; with none, the default install
			// is the whole job.
			addFacetListener(project);
		}
	}
	
	/**
	 * Monitors for the installation of any facet that may have a custom
	 * install delegate specified.  This listener delays running the custom
	 * delegate until after the other facet's install is finished.
	 */
	private void addFacetListener(IProject project){
		// If create throws, the trace is printed and facetedProject stays null, so the addListener
		// call below throws a NullPointerException.
		IFacetedProject facetedProject = null;
		try {
			facetedProject = ProjectFacetsManager.create(project);
		} catch (CoreException ce){
			ce.printStackTrace();
		}
		
		// Listens only for POST_INSTALL, so the custom delegate runs after the other facet's
		// install has completed.
		facetedProject.addListener(new FacetListener(),
				new IFacetedProjectEvent.Type[] { 
					IFacetedProjectEvent.Type.POST_INSTALL});

	}
	
	/**
	 * FacetListener, watches the installation of the 'interestingFacets', 
	 * waits for the install to finish, then removes the config jar, executes
	 * the custom installer specified in the found extension point, then stops
	 * listening
	 *
	 */
	private class FacetListener implements IFacetedProjectListener {

		  public void handleEvent(IFacetedProjectEvent event) {
		    if (event.getType() == IFacetedProjectEvent.Type.POST_INSTALL) {
		       // The cast relies on POST_INSTALL events being facet action events.
		       IProjectFacetActionEvent actionEvent = (IProjectFacetActionEvent) event;
		       String id = actionEvent.getProjectFacet().getId();

		       //If this is an 'interesting' Facet
		       if (interestingFacets.contains(id)){
		    	   IProject project = actionEvent.getProject().getProject();
		    	   // A null result means no custom delegate matches this project; the listener
		    	   // then stays registered and checks again on later installs.
		    	   IConfigurationElement ce = findMatchingElement(actionEvent
		    			  		.getProject().getProject());
		    	   
		    	   //If we found a configElement for this selected facet
		    	   if (ce != null){

		    		  try {
		    		   
		    		   //Uninstall the existing config files
			    	   AjaxProxyFacetUninstallDelegate uninstallDel =
			    		   new AjaxProxyFacetUninstallDelegate();
					   // Config files are removed before the custom delegate runs, so the two sets
					   // of files are not both left in the project.
					   uninstallDel.execute(project, ajaxProxyFacetVersion, 
							   ajaxProxyConfig, new NullProgressMonitor());
						
					   //Run the custom install delegate
			    	   IDelegate delegateExecutable = (IDelegate) ce.createExecutableExtension("class"); //$NON-NLS-1$
					   // Uses the AjaxProxy facet version and config held by the dispatcher, not
					   // the version of the facet that triggered the event.
					   delegateExecutable.execute(project,
							   ajaxProxyFacetVersion, ajaxProxyConfig, 
							   new NullProgressMonitor());

					   //Stop listening once the custom delegate has run
					   IFacetedProject facetProj = actionEvent.getProject();
					    
					   // Removal happens only after both steps succeed; a CoreException skips it,
					   // leaving the listener active for the next install event.
					   if (facetProj != null)
						   facetProj.removeListener(this);
						
					  } catch (CoreException e) {
						e.printStackTrace();
					  }
		    	   }
		       }
		    }
		  }
		}
}
