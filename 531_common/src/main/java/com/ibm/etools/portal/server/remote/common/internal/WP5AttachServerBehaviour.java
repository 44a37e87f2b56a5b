/*
 * Manages a remote portal server. The server is only JVM-attached in debug mode and is otherwise
 * just marked started. Publishing an added or changed module deploys it through XML access: portal
 * modules go through a deploy configurator, and portlet modules go through a deploy operation
 * followed by a page request. Removed EAR or portlet modules have their portlet instances and
 * pages removed. The field publishError is cleared in publishStart, set by the first failing
 * module in publishModule, and turned into a CoreException in publishFinish. Workspace changes to
 * associated projects mark the server as needing a full publish.
 */
package com.ibm.etools.portal.server.remote.common.internal;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.operations.DeployPortletOperation;
import com.ibm.etools.portal.server.tools.common.operations.configurator.PortalConfiguratorException;
import com.ibm.etools.portal.server.tools.common.operations.configurator.WpsConfiguratorUtil;
import com.ibm.etools.portal.server.tools.common.operations.configurator.WpsPortalDeployConfigurator;
import com.ibm.etools.portal.server.tools.common.rft.PortalRFTConnectionData;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessLoggingUtil;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.AddPortletPageXmlRequest51;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.RemovePortletPageXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.RemovePortletXmlRequest;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.rft.internal.provisional.impl.RFTConnectionData;
import com.ibm.etools.serverattach.AttachServerBehaviour;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;

/**
 * Server behaviour for a remote portal server. The JVM is only attached in debug mode;
 * publishing deploys portals and portlets remotely through XML access.
 */
public class WP5AttachServerBehaviour extends AttachServerBehaviour
        implements IResourceChangeListener {

    public static final String PORTAL_BROWSER_ID = "com.ibm.etools.portal.browser";
    /**
     * Message of the first publish failure in the current publish cycle, or null when every module
     * published; reset by publishStart and read by publishFinish.
     */
    private String publishError = null;

    protected void initialize(IProgressMonitor monitor) {
        super.initialize(monitor);
        // Registers for post-change workspace events so resourceChanged can flag a full republish
        // when an associated project is edited.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
    }

	public void start(ILaunch launch, String mode, IProgressMonitor monitor) throws CoreException {
	    try {
	        WP5AttachServer wpServer = getWP5AttachServer();
	        // Without a server adapter, start returns quietly without changing the server state;
	        // the finally block still calls monitor.done().
	        if (wpServer == null)
	            return;

	        String host = wpServer.getHostname();
	        if (host == null || host.equals(""))
	        {
	            setServerState(IServer.STATE_STOPPED);
	            throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, "Host is required.", null));
	        }
	               
	        // Only debug mode attaches to the remote JVM; run mode just reports the server as
	        // started without contacting it.
	        if (mode.equals(ILaunchManager.DEBUG_MODE)) { 
	        	super.start(launch, mode, monitor);
	        } else {
	            setServerState(IServer.STATE_STARTED);
	        }
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, "The JVM attach failed.", e));
		} finally {
	        monitor.done();
	    }
	}

    protected void publishFinish(IProgressMonitor monitor) throws CoreException {
        // Any failure recorded during this cycle fails the whole publish with status code 4; only
        // a clean cycle clears the publish state.
        if(publishError != null)
            throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.remote.common", 4, publishError, null));
        else
            setServerPublishState(IServer.PUBLISH_STATE_NONE);
    }

	protected IStatus publishModule(int kind, IModule[] module, int deltaKind, IProgressMonitor monitor) {
	    // Only ADDED and CHANGED deltas deploy; REMOVED is handled below, and any other kind falls
	    // through to an OK status.
	    if (deltaKind == ServerBehaviourDelegate.ADDED || deltaKind == ServerBehaviourDelegate.CHANGED) {
	    	WP5AttachServer wpServer = getWP5AttachServer();
	        WPSInfo wpsInfo = getWpsInfo();
	    	for(int j = 0; j < module.length; j++) {

	            IProject project = (IProject) module[j].getProject();
	            if (project == null)
	                continue;

	            IVirtualComponent component = ComponentUtilities.getComponent(project.getName());
	            if (component == null)
	                continue;

	            if (wpsInfo.getIsDeployPortals() && WPSDebugUtil.isPortalModule(component)) {
	                	
	                List components = WPSDebugUtil.getPortalModules(getServer());
	                if (components != null && components.size() > 0) {
	                    // A non-null result from canDeployPortals means portal deployment is
	                    // refused, so the cycle stops with an error.
	                    if (wpServer.canDeployPortals() != null) {
	                    	publishError = Messages.WP5AttachServer_5;
	    	                return new Status(IStatus.ERROR, "com.ibm.etools.portal.server.remote.common", 4, publishError, null);
	                    }
	                    
	                    // The deploy always uses the server's first portal module rather than the
	                    // module being published, and this replacement is also what the portlet
	                    // check further down sees.
	                    component = (IVirtualComponent) components.get(0);
	                    
	                	String baseUrl = null;
	                    RFTConnectionData rft = null;
	                    try {
	                        baseUrl = wpServer.getBaseURL() + wpsInfo.getPortalBaseURI();
	                        rft = wpServer.getRFTConnectionData();
	                    } catch (ClassCastException e) {
	                        wpsInfo = null;
	                        baseUrl = null;
	                        rft = null;
	                    }
	                    
	                    if (wpsInfo == null || baseUrl == null || rft == null) {
	                    	publishError = Messages.WP5AttachServer_1;
	    	                return new Status(IStatus.ERROR, "com.ibm.etools.portal.server.remote.common", 4, Messages.WP5AttachServer_1, null);
	                    }
	                    
	                    // The configurator needs portal-specific connection data, so a plain RFT
	                    // connection is rejected with the same error.
	                    if (! (rft instanceof PortalRFTConnectionData)) {
	                    	publishError = Messages.WP5AttachServer_1;
	    	                return new Status(IStatus.ERROR, "com.ibm.etools.portal.server.remote.common", 4, Messages.WP5AttachServer_1, null);
	                    }
	                    
	                    WpsPortalDeployConfigurator wpsConfigurator = new WpsPortalDeployConfigurator(
	                            null, 
	                            getServer().getId(), 
	                            baseUrl,
	                            wpsInfo.getAdminId(), 
	                            wpsInfo.getAdminPassword(),
	                            wpServer.getWpsTargetVersion(),
	                            (PortalRFTConnectionData) rft,
	                            component, 
	                            null);
	                    
	                    Set portletComponents = WpsConfiguratorUtil.getPortletComponentList(component);
	                    wpsConfigurator.setPortletComponents(portletComponents);
	                    
	                    wpsConfigurator.setProgressMonitor(monitor);
	                    // The configurator receives the portlet components inside the portal
	                    // module, overwrite mode 1 and a full deploy, and reports progress on the
	                    // publish monitor.
	                    wpsConfigurator.setPortletOverwriteLogic(1);
		    	        wpsConfigurator.setFullDeploy(true);
	                    
	                    try {
	                        boolean success = wpsConfigurator.deploy();
	    	                if (success == false) {
	                        	publishError = Messages.WP5AttachServer_1;
	        	                return new Status(IStatus.ERROR, "com.ibm.etools.portal.server.remote.common", 4, Messages.WP5AttachServer_1, null);
	                        }
	                        
	                    }  catch (PortalConfiguratorException ppe) {
	                    	// Falls back to the generic message when the exception has none, so
	                    	// publishFinish always has a non-null error to throw.
	                    	publishError = ppe.getLocalizedMessage();
	                    	if (publishError == null)
	                    		publishError = Messages.WP5AttachServer_1;
	    	                return new Status(IStatus.ERROR, "com.ibm.etools.portal.server.remote.common", 4, ppe.getLocalizedMessage(), null);
	                    } catch (XMLAccessException xmlae) {
	                    	publishError = xmlae.getLocalizedMessage();
		                    if (publishError == null)
		                        publishError = Messages.WP5AttachServer_1;
	    	                return new Status(IStatus.ERROR, "com.ibm.etools.portal.server.remote.common", 4, xmlae.getLocalizedMessage(), null);
	                    }
	                }
	            }
	            
	            // Runs after a successful portal deploy as well, so a module can go through both
	            // paths in one pass.
	            if (wpsInfo.getIsDeployPortlets() && PortletArtifactEdit.isValidPortletModule(component)) {
	        	
		            DeployPortletOperation op = new DeployPortletOperation(getServer(), component, null);
		            op.setOverwriteLogic(1);
		            op.setAnonymousUserAccess(wpsInfo.getIsUseAnonymousUserAccess());
		            op.setLogFile(XMLAccessLoggingUtil.getDefaultLogFile());
		            
		            try {
		                // Runs synchronously with no progress monitor; any failure is wrapped in
		                // InvocationTargetException and ends the publish.
		                op.run(null);
		            } catch (InvocationTargetException ite) {
						publishError = Messages.WP5AttachServer_1;
		                return new Status(IStatus.ERROR, "com.ibm.etools.portal.server.remote.common", 4, ite.getMessage(), null);
		            }
		            
		            // After the portlet is deployed, its page is created, always open to all
		            // authenticated users and optionally to anonymous users or as separate pages
		            // per the server settings.
		            AddPortletPageXmlRequest51 addPagesRequest = new AddPortletPageXmlRequest51();
		
		            addPagesRequest.init(getWP5AttachServer(), component, null);
		            addPagesRequest.setBooleanAttribute("anonymousAccess", wpsInfo.getIsUseAnonymousUserAccess());
		            addPagesRequest.setBooleanAttribute("allAuthenticatedUsers", true);
		            addPagesRequest.setBooleanAttribute("multiplePages", wpsInfo.getIsUseSeparatePage());
		            try 	{
		                addPagesRequest.executeWithLogging();
		            } catch (XMLAccessException xmlae)	{
		            	publishError = Messages.WP5AttachServer_1;
		                return new Status(IStatus.ERROR, "com.ibm.etools.portal.server.remote.common", 4, xmlae.getMessage(), null);
		            }
	        	}
	    	}
	    }

	    // remove portlets and pages
	    if (deltaKind == ServerBehaviourDelegate.REMOVED) {
	        for (int i = 0; i < module.length; i++) {
	            IProject project = (IProject) module[i].getProject();
	            if (project == null)
	                continue;

	            IVirtualComponent moduleComp = ComponentUtilities.getComponent(project.getName());
	            if (moduleComp == null)
	                continue;

	            // For an EAR, its portlet modules are removed; a single portlet module is removed
	            // on its own; any other module type, or an EAR whose URIs can't be resolved, is
	            // skipped.
	            List comps = null;
	            try {
	                if (EARArtifactEdit.isValidEARModule(moduleComp))
	                    comps = WPSDebugUtil.getPortletModules(moduleComp);
	                else if (PortletArtifactEdit.isValidPortletModule(moduleComp)) {
	                    comps = new ArrayList();
	                    comps.add(moduleComp);
	                } else
	                    continue;
	            } catch (UnresolveableURIException e) {
	                continue;
	            }

	            for (int j = 0; j < comps.size(); j++) {
	                IVirtualComponent portlet = (IVirtualComponent) comps.get(j);
	                RemovePortletXmlRequest request;

	                // remove portlet instances
	                try {
	                    request = new RemovePortletXmlRequest(getWP5AttachServer(), portlet, moduleComp);
	                    request.executeWithLogging();
	                } catch (XMLAccessException xmle) {
	                    xmle.log();
	                }

	                // remove the portlet page
	                try {
	                    RemovePortletPageXmlRequest request2 = new RemovePortletPageXmlRequest(getWP5AttachServer(), portlet);
	                    request2.setBooleanAttribute("multiplePages", getWpsInfo().getIsUseSeparatePage());
	                    request2.executeWithLogging();
	                } catch (XMLAccessException xmle) {
	                    xmle.log();
	                }

	            }
	        }
	    }

        // Errors from earlier modules return early, so reaching here means every module in this
        // call was handled.
        return Status.OK_STATUS;
    }

    protected void publishStart(IProgressMonitor monitor) throws CoreException {
        super.publishStart(monitor);
        // Clears the XML access log and any earlier error before modules are published, so
        // publishFinish judges only this cycle.
        XMLAccessLoggingUtil.clearDefaultLog();
        publishError = null;
    }

    public void restart(String launchMode) throws CoreException {
    	super.restart(launchMode);
    }

    
    protected WP5AttachServer getWP5AttachServer() {
		// Looks up the server's adapter with no progress monitor; callers such as start treat a
		// null result as no server.
		return (WP5AttachServer) getServer().loadAdapter(WP5AttachServer.class, null);
	}
    
    protected WPSInfo getWpsInfo() {
    	return getWP5AttachServer().getWpsInfo();
	}

    public void resourceChanged(IResourceChangeEvent event) {
        List associatedModules = new ArrayList();
        // Builds a fresh list of the server's portal and portlet modules on each workspace event
        // and compares it against the changed projects.
        associatedModules.addAll(WPSDebugUtil.getPortalAndPortletModules(getServer()));

        if (isAssociatedModuleAffected(associatedModules, event.getDelta())) {
            setServerPublishState(IServer.PUBLISH_STATE_FULL);
        }
    }

    private boolean isAssociatedModuleAffected(List projects, IResourceDelta delta) {
        // If the delta's own resource belongs to a project, the answer is decided there by list
        // membership, with no recursion. A workspace-root delta has no project, so it falls
        // through to the children.
        IResourceDelta[] children = delta.getAffectedChildren();

        if (children == null) {
            return false;
        } else {
            for (int i = 0; i < children.length; i++) {
                IResource res = delta.getResource();
                if (res != null) {
                    IProject project = res.getProject();
                    if (project != null) {
                        if (projects.contains(project)) {
                            return true;
                        }
                        return false;
                    }
                }
            }
        }	
        // Depth-first search of the children; an empty children array ends with false.
        for (int i = 0; i < children.length; i++) {
            if (isAssociatedModuleAffected(projects, children[i])) {
                return true;
            }
        }
        return false;
    }
    
    public void stop(boolean force) {
        // Calls the inherited stop only when a debugger is still connected; in run mode there is
        // nothing to detach, and the state is set to stopped either way.
        if(debugTarget != null && !debugTarget.isDisconnected()) {
        	super.stop(force);
        }
        setServerState(IServer.STATE_STOPPED);
    }    
}
