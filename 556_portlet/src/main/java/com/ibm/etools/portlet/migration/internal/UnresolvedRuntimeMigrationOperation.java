/*
 * Migrates an Eclipse faceted project so that its "jsr.portal" or "jsr.was" facet version matches
 * the primary runtime it targets. migrate first removes the "jsr.portal" facet. It then tries a
 * chain of runtime checks in order: a local 6.1 test first, then the PortalversionUtil predicates.
 * The first check that matches installs its facet version. For the portal 8.0 and later branches,
 * it also deletes the com.sun.faces.config.ConfigureListener entry from the web descriptor when
 * the "jsr.faces" facet is present. The facetedProject field is set at the start of migrate and
 * then used by addFacet and removeFacet, so those helpers only work after migrate has set it.
 * getResourcesToChange names the project metadata files that these facet changes rewrite.
 */
package com.ibm.etools.portlet.migration.internal;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.etools.portlet.migration.util.PortalversionUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.j2ee.common.internal.impl.ListenerImpl;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

/**
 * Migrates project with unresolved server runtime.
 *
 */
public class UnresolvedRuntimeMigrationOperation extends AbstractMigration {

    /**
     * Reassigned on every migrate call and read by addFacet and removeFacet. It stays null until
     * migrate has run, so the helpers must not be called before that.
     */
    private IFacetedProject facetedProject;

    /**
     * Returns an OK status once the facet adjustment finishes, or a status built from the first
     * CoreException raised by the facet framework. The progress budget is 100 ticks: 10 to create
     * the faceted project, 10 for the facet lookups, then the rest is rescaled to 50, with 5 ticks
     * for each removal or install.
     */
    public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {
        // Accepts a null monitor. The 100 ticks set here are shared by every newChild and worked
        // call below.
        final SubMonitor sub = SubMonitor.convert(monitor, 100);
        try {
            // Passing true converts a plain project into a faceted one if needed, so the later
            // calls always have a faceted project to work on.
            facetedProject = ProjectFacetsManager.create(project, true, sub.newChild(10));
            /*
             * Adjust Portal server runtime
             */
            IProjectFacet jsrPortalFacet = ProjectFacetsManager.getProjectFacet("jsr.portal");
            IProjectFacet jsrPortal61Facet = ProjectFacetsManager.getProjectFacet("jsr.portal");                                                      
            // The 6.1 portal version, used only when isPortal61Runtime matches the primary
            // runtime.
            IProjectFacetVersion jsrPortal61FacetVersion = (IProjectFacetVersion) jsrPortal61Facet.getVersion("6.1");   
            
            IProjectFacet jsrWASFacet = ProjectFacetsManager.getProjectFacet("jsr.was");
            // The jsr.was 6.1 version, installed only by the final isWAS61Project branch.
            IProjectFacetVersion jsrWASFacetVersion = (IProjectFacetVersion) jsrWASFacet.getVersion("6.1");   
            
            // Reports the 10 ticks set aside for the facet lookups above.
            sub.worked(10);

            // Collects the portal facet version installed by whichever portal branch runs. The
            // WAS-only branches and the case where nothing matches leave it empty.
            Set portalFacets = new HashSet();
            // be sure to resolve the facets
            facetedProject.getProjectFacets();
            // Rescales the monitor so the removal and install children below, 5 ticks each, draw
            // from 50 remaining ticks rather than the original budget.
            sub.setWorkRemaining(50);

            /*
             * Remove the existing Portal facet and add the Portal facet
             * matching the primary runtime version.
             * 
             * The portal runtime version information is in the "com.ibm.etools.portal.runtime" 
             * component version.
             */
            IRuntime target = facetedProject.getPrimaryRuntime();
            // The removal happens before any runtime check. A runtime that matches none of the
            // portal branches therefore leaves the project with no jsr.portal facet at all. This
            // includes the WAS-only branches and the case where no branch matches.
            removeFacet(jsrPortalFacet,  sub.newChild(5)); //Remove Portal facet for now and replace it with correct version
            // Only the first matching branch runs, so the order of these checks decides the
            // result. For example, a runtime whose portal component version is exactly "6.1" stops
            // here, before any PortalversionUtil check is made.
            if (isPortal61Runtime(target)) {
                addFacet(jsrPortal61FacetVersion, sub.newChild(5));
                portalFacets.add(jsrPortal61FacetVersion);
            } else if(PortalversionUtil.isPortal617Project(target)) {
                IProjectFacet jsrPortal617Facet = ProjectFacetsManager.getProjectFacet("jsr.portal");
                // The version comes from jsrPortalFacet, the same "jsr.portal" facet that was
                // removed above. Here "6.1.7" is installed.
                IProjectFacetVersion jsrPortal617FacetVersion = (IProjectFacetVersion) jsrPortalFacet.getVersion("6.1.7");   
                addFacet(jsrPortal617FacetVersion, sub.newChild(5));
                portalFacets.add(jsrPortal617FacetVersion);
            } else if(PortalversionUtil.isPortal70Project(target)){
                IProjectFacet jsrPortal70Facet = ProjectFacetsManager.getProjectFacet("jsr.portal");
                // Installs jsr.portal version "7.0". No web descriptor change is made in this
                // branch.
                IProjectFacetVersion jsrPortal70FacetVersion =  (IProjectFacetVersion) jsrPortalFacet.getVersion("7.0"); 
                addFacet(jsrPortal70FacetVersion, sub.newChild(5));
                portalFacets.add(jsrPortal70FacetVersion);
            }else if(PortalversionUtil.isPortal80Project(target)){
                IProjectFacet jsrPortal80Facet = ProjectFacetsManager.getProjectFacet("jsr.portal");
                // Installs jsr.portal version "8.0". This is the first branch that also edits the
                // web descriptor.
                IProjectFacetVersion jsrPortal80FacetVersion =  (IProjectFacetVersion) jsrPortalFacet.getVersion("8.0"); 
                addFacet(jsrPortal80FacetVersion, sub.newChild(5));
                portalFacets.add(jsrPortal80FacetVersion);
				
                //Remove the com.sun.faces.config.ConfigureListener listener
                IProjectFacet jsrFacesPortalFacet = ProjectFacetsManager.getProjectFacet("jsr.faces");
                // The listener cleanup runs only when any version of the jsr.faces facet is
                // installed. Without it the descriptor is left untouched.
                if(facetedProject.hasProjectFacet(jsrFacesPortalFacet)){
                	IVirtualComponent module = ComponentCore.createComponent(project);
        	        // Opens the web model for writing. It must be released through dispose in the
        	        // finally block, whatever happens during the edit.
        	        WebArtifactEdit webModel = WebArtifactEdit.getWebArtifactEditForWrite(module);
        	        try {
						WebApp webApp = (WebApp)webModel.getWebApp();
						EList listeners = webApp.getListeners();
						// The null check guards the loop. Each listener is cast to ListenerImpl so
						// that its class name can be read.
						Iterator itr = listeners.iterator();
						if(itr!=null){
							while(itr.hasNext()){
								ListenerImpl sunListener = (ListenerImpl)itr.next();
								// Only an exact class-name match counts, and the break stops after
								// the first one. A second matching entry would stay in the
								// descriptor.
								if(sunListener.getListenerClassName().equals("com.sun.faces.config.ConfigureListener")){
									// Removing through the iterator is what avoids a concurrent
									// modification failure while walking the EMF list.
									itr.remove();
									break;
								}
							}
						}	
						// Saves even when no listener matched. It is called with no progress
						// monitor.
						webModel.save(null);
					}finally{
						// Runs even when save or the loop throws, so the write reference on the
						// model is always released.
						webModel.dispose();
					}
                }
            }else if (PortalversionUtil.isPortal80WAS85Project(target))
            {
                IProjectFacet jsrPortal80WAS85Facet = ProjectFacetsManager.getProjectFacet("jsr.portal");
                // Installs jsr.portal version "8.5" for this runtime combination. It then runs the
                // same listener cleanup as the 8.0 branch.
                IProjectFacetVersion jsrPortal80WAS85FacetVersion =  (IProjectFacetVersion) jsrPortalFacet.getVersion("8.5"); 
                addFacet(jsrPortal80WAS85FacetVersion, sub.newChild(5));
                portalFacets.add(jsrPortal80WAS85FacetVersion);
                
                //Remove the com.sun.faces.config.ConfigureListener listener
                IProjectFacet jsrFacesPortalFacet = ProjectFacetsManager.getProjectFacet("jsr.faces");
                // Same rule as the 8.0 branch: the descriptor is edited only when jsr.faces is
                // installed.
                if(facetedProject.hasProjectFacet(jsrFacesPortalFacet)){
                	IVirtualComponent module = ComponentCore.createComponent(project);
        	        WebArtifactEdit webModel = WebArtifactEdit.getWebArtifactEditForWrite(module);
        	        try {
						WebApp webApp = (WebApp)webModel.getWebApp();
						EList listeners = webApp.getListeners();
						Iterator itr = listeners.iterator();
						if(itr!=null){
							while(itr.hasNext()){
								ListenerImpl sunListener = (ListenerImpl)itr.next();
								if(sunListener.getListenerClassName().equals("com.sun.faces.config.ConfigureListener")){
									itr.remove();
									break;
								}
							}
						}	
						webModel.save(null);
					}finally{
						webModel.dispose();
					}
                }
            }else if(PortalversionUtil.isPortal85Project(target)){
                IProjectFacet jsrPortal85Facet = ProjectFacetsManager.getProjectFacet("jsr.portal");
                // Installs jsr.portal version "8.5.2". The variable reuses the 85 naming, but the
                // facet object is still jsrPortalFacet.
                IProjectFacetVersion jsrPortal85FacetVersion =  (IProjectFacetVersion) jsrPortalFacet.getVersion("8.5.2"); 
                addFacet(jsrPortal85FacetVersion, sub.newChild(5));
                portalFacets.add(jsrPortal85FacetVersion);
						
				//Remove the com.sun.faces.config.ConfigureListener listener
				IProjectFacet jsrFacesPortalFacet = ProjectFacetsManager.getProjectFacet("jsr.faces");
				// The descriptor edit follows the same open, remove first match, save, dispose
				// sequence as the branches above.
				if(facetedProject.hasProjectFacet(jsrFacesPortalFacet)){
					IVirtualComponent module = ComponentCore.createComponent(project);
	                WebArtifactEdit webModel = WebArtifactEdit.getWebArtifactEditForWrite(module);
	                try {
						WebApp webApp = (WebApp)webModel.getWebApp();
						EList listeners = webApp.getListeners();
						Iterator itr = listeners.iterator();
						if(itr!=null){
							while(itr.hasNext()){
								ListenerImpl sunListener = (ListenerImpl)itr.next();
								if(sunListener.getListenerClassName().equals("com.sun.faces.config.ConfigureListener")){
									itr.remove();
									break;
								}
							}
						}	
						webModel.save(null);
					}finally{
						webModel.dispose();
					}
				}
            }else if (PortalversionUtil.isPortal90WAS85Project(target))
            {
                IProjectFacet jsrPortal85Facet = ProjectFacetsManager.getProjectFacet("jsr.portal");
                // Installs jsr.portal version "9.0.85", then repeats the listener cleanup.
                IProjectFacetVersion jsrPortal85FacetVersion =  (IProjectFacetVersion) jsrPortalFacet.getVersion("9.0.85"); 
                addFacet(jsrPortal85FacetVersion, sub.newChild(5));
                portalFacets.add(jsrPortal85FacetVersion);

				//Remove the com.sun.faces.config.ConfigureListener listener
				IProjectFacet jsrFacesPortalFacet = ProjectFacetsManager.getProjectFacet("jsr.faces");
				if(facetedProject.hasProjectFacet(jsrFacesPortalFacet)){
					IVirtualComponent module = ComponentCore.createComponent(project);
	                WebArtifactEdit webModel = WebArtifactEdit.getWebArtifactEditForWrite(module);
	                try {
						WebApp webApp = (WebApp)webModel.getWebApp();
						EList listeners = webApp.getListeners();
						Iterator itr = listeners.iterator();
						if(itr!=null){
							while(itr.hasNext()){
								ListenerImpl sunListener = (ListenerImpl)itr.next();
								if(sunListener.getListenerClassName().equals("com.sun.faces.config.ConfigureListener")){
									itr.remove();
									break;
								}
							}
						}	
						webModel.save(null);
					}finally{
						webModel.dispose();
					}
				}
            	
            }else if(PortalversionUtil.isPortal90Project(target)){
                IProjectFacet jsrPortal85Facet = ProjectFacetsManager.getProjectFacet("jsr.portal");
                // Installs jsr.portal version "9.0". Because this check comes after
                // isPortal90WAS85Project, that combination is matched first.
                IProjectFacetVersion jsrPortal85FacetVersion =  (IProjectFacetVersion) jsrPortalFacet.getVersion("9.0"); 
                addFacet(jsrPortal85FacetVersion, sub.newChild(5));
                portalFacets.add(jsrPortal85FacetVersion);
				  
				//Remove the com.sun.faces.config.ConfigureListener listener
				IProjectFacet jsrFacesPortalFacet = ProjectFacetsManager.getProjectFacet("jsr.faces");
				if(facetedProject.hasProjectFacet(jsrFacesPortalFacet)){
					IVirtualComponent module = ComponentCore.createComponent(project);
	                WebArtifactEdit webModel = WebArtifactEdit.getWebArtifactEditForWrite(module);
	                try {
						WebApp webApp = (WebApp)webModel.getWebApp();
						EList listeners = webApp.getListeners();
						Iterator itr = listeners.iterator();
						if(itr!=null){
							while(itr.hasNext()){
								ListenerImpl sunListener = (ListenerImpl)itr.next();
								if(sunListener.getListenerClassName().equals("com.sun.faces.config.ConfigureListener")){
									itr.remove();
									break;
								}
							}
						}	
						webModel.save(null);
					}finally{
						webModel.dispose();
					}
				}
            	
            }else if (PortalversionUtil.isPortal95WAS85Project(target))
            {
                IProjectFacet jsrPortal85Facet = ProjectFacetsManager.getProjectFacet("jsr.portal");
                // Installs jsr.portal version "9.5.85", then repeats the listener cleanup.
                IProjectFacetVersion jsrPortal85FacetVersion =  (IProjectFacetVersion) jsrPortalFacet.getVersion("9.5.85"); 
                addFacet(jsrPortal85FacetVersion, sub.newChild(5));
                portalFacets.add(jsrPortal85FacetVersion);

				//Remove the com.sun.faces.config.ConfigureListener listener
				IProjectFacet jsrFacesPortalFacet = ProjectFacetsManager.getProjectFacet("jsr.faces");
				if(facetedProject.hasProjectFacet(jsrFacesPortalFacet)){
					IVirtualComponent module = ComponentCore.createComponent(project);
	                WebArtifactEdit webModel = WebArtifactEdit.getWebArtifactEditForWrite(module);
	                try {
						WebApp webApp = (WebApp)webModel.getWebApp();
						EList listeners = webApp.getListeners();
						Iterator itr = listeners.iterator();
						if(itr!=null){
							while(itr.hasNext()){
								ListenerImpl sunListener = (ListenerImpl)itr.next();
								if(sunListener.getListenerClassName().equals("com.sun.faces.config.ConfigureListener")){
									itr.remove();
									break;
								}
							}
						}	
						webModel.save(null);
					}finally{
						webModel.dispose();
					}
				}
            	
            }else if(PortalversionUtil.isPortal95Project(target)){
                IProjectFacet jsrPortal85Facet = ProjectFacetsManager.getProjectFacet("jsr.portal");
                // Installs jsr.portal version "9.5". This check comes after isPortal95WAS85Project
                // in the chain.
                IProjectFacetVersion jsrPortal85FacetVersion =  (IProjectFacetVersion) jsrPortalFacet.getVersion("9.5"); 
                addFacet(jsrPortal85FacetVersion, sub.newChild(5));
                portalFacets.add(jsrPortal85FacetVersion);
				  
				//Remove the com.sun.faces.config.ConfigureListener listener
				IProjectFacet jsrFacesPortalFacet = ProjectFacetsManager.getProjectFacet("jsr.faces");
				if(facetedProject.hasProjectFacet(jsrFacesPortalFacet)){
					IVirtualComponent module = ComponentCore.createComponent(project);
	                WebArtifactEdit webModel = WebArtifactEdit.getWebArtifactEditForWrite(module);
	                try {
						WebApp webApp = (WebApp)webModel.getWebApp();
						EList listeners = webApp.getListeners();
						Iterator itr = listeners.iterator();
						if(itr!=null){
							while(itr.hasNext()){
								ListenerImpl sunListener = (ListenerImpl)itr.next();
								if(sunListener.getListenerClassName().equals("com.sun.faces.config.ConfigureListener")){
									itr.remove();
									break;
								}
							}
						}	
						webModel.save(null);
					}finally{
						webModel.dispose();
					}
				}
            	
            }else if(PortalversionUtil.isWAS7Project(target)){
                IProjectFacet jsrWAS70Facet = ProjectFacetsManager.getProjectFacet("jsr.was");
                // WAS 7 runtimes get jsr.was 7.0. No portal facet is added back, so the project
                // ends up with no jsr.portal facet.
                IProjectFacetVersion jsrWAS70FacetVersion =  (IProjectFacetVersion) jsrWAS70Facet.getVersion("7.0"); 
                addFacet(jsrWAS70FacetVersion, sub.newChild(5));                
            }else if(PortalversionUtil.isWAS8Project(target)){
                IProjectFacet jsrWAS80Facet = ProjectFacetsManager.getProjectFacet("jsr.was");
                // WAS 8 runtimes get jsr.was 8.0, again with no portal facet added back.
                IProjectFacetVersion jsrWAS80FacetVersion =  (IProjectFacetVersion) jsrWAS80Facet.getVersion("8.0"); 
                addFacet(jsrWAS80FacetVersion, sub.newChild(5));                
            }else if (PortalversionUtil.isWAS61Project(target)){
            	// Reuses the jsr.was 6.1 version looked up at the start.
            	addFacet(jsrWASFacetVersion, sub.newChild(5));
            }
            
            // Marks any unused ticks as consumed, for example when no branch matched and no
            // install child was created.
            sub.setWorkRemaining(0);

        } catch (CoreException e) {
            // Changes already committed before the exception stay in place, such as the portal
            // facet removal. No step here rolls them back.
            return new MigrationStatus(e.getStatus());
        } finally {
            // Calls done on the caller's monitor on both the success and failure paths. The null
            // guard covers callers that pass no monitor.
            if (monitor != null)
                monitor.done();
        }
        // Reached only when no CoreException occurred. Unchecked exceptions, such as a failed cast
        // in the listener loop, propagate to the caller.
        return new MigrationStatus(Status.OK_STATUS);
    }
    
    /**
     * Installs the version only when that exact version is absent, so calling it twice is
     * harmless. The install passes a null configuration object.
     */
    private void addFacet(IProjectFacetVersion facetVersion, IProgressMonitor monitor) throws CoreException {
        /*
         * The project may already have the requested facet version.
         */
        if (!facetedProject.hasProjectFacet(facetVersion)) {
            // Installs directly on the faceted project, not through a working copy, so the change
            // takes effect immediately.
            facetedProject.installProjectFacet(facetVersion, null, monitor);
        }
    }
    
    /**
     * Although the parameter is named facetVersion, it is a facet, so whichever version of it is
     * installed gets removed.
     */
    private void removeFacet(IProjectFacet facetVersion, IProgressMonitor monitor) throws CoreException
    {
        // Edits made on the working copy take effect only when commitChanges runs on the next
        // lines.
        IFacetedProjectWorkingCopy workingCopy = facetedProject.createWorkingCopy();
        workingCopy.removeProjectFacet(facetVersion);
        // The commit runs without a progress monitor, so the ticks given to this call are not
        // reported by the commit itself.
        workingCopy.commitChanges(null);
    }
       
    /**
     * Matched against each runtime component's type id in isPortal61Runtime.
     */
    private final String PORTAL_RUNTIME = "com.ibm.etools.portal.runtime";
    /**
     * Compared with equals, so only the exact string "6.1" matches. A component at "6.1.7", for
     * example, does not.
     */
    private final String VERSION_61 = "6.1";

    /*
     * Utility method which checks if Portal 6.1 is the current runtime version.
     */
    private boolean isPortal61Runtime (IRuntime runtime) {
        // A project with no primary runtime gets false here, and the chain in migrate moves on to
        // the PortalversionUtil checks.
        if (runtime == null)
            return false;
        
        List components = runtime.getRuntimeComponents();
        if (components == null)
            return false;
        
        try {
            // Returns true as soon as any component has both the portal type id and version "6.1".
            // Components of other types are skipped.
            for (Iterator it = components.iterator(); it.hasNext(); ) {
                IRuntimeComponent rc = (IRuntimeComponent) it.next();
                if (PORTAL_RUNTIME.equals(rc.getRuntimeComponentType().getId())) {
                    if (VERSION_61.equals(rc.getRuntimeComponentVersion().getVersionString()))
                        return true;
                }
            }
        }
        catch (Exception e) {
            // Any exception raised while reading component types or versions is treated as not a
            // 6.1 runtime.
            return false;
        }
        
        // Reached when no component matched, including an empty component list.
        return false;
    }


    /**
     * Returns the same three project-relative files every time, whatever the runtime. These are
     * the metadata files that facet install and removal rewrite.
     */
    public List<IFile> getResourcesToChange(IProject project, IProgressMonitor monitor) {
        
        List<IFile> files = new ArrayList<IFile>();
        // .project
        files.add(project.getFile(".project"));
        // classpath
        files.add(project.getFile(".classpath"));
        // .settings file
        files.add(project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml"));
        // The list is built fresh on each call, so callers may change it without affecting later
        // calls.
        return files;
    }
}
