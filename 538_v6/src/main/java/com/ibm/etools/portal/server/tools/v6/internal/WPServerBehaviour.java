/*
 * Publishes portlet and portal projects to a WebSphere Portal server on top of the WAS v6 server
 * behaviour. publish(int, IProgressMonitor) classifies the server's modules as none, portlet or
 * portal, checks their runtime versions and decides whether publishing can be skipped. It then
 * runs publishStart, the publish tasks, publishServer, publishModules and publishFinish in that
 * order. XML access delegates run in three phases: start, once per module, and finish. Each phase
 * checks a delegate's requirements against the shared prevDelegates/prevResponses history, which
 * publishStart resets. publishModules also runs the superclass module publish twice with
 * returnPortalApplications toggled, and getApplicationLst uses that flag to filter EAR names;
 * start() strips some JVM arguments from the portal server.xml for local debug launches.
 */
package com.ibm.etools.portal.server.tools.v6.internal;

import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.server.tools.common.Logger;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.actions.RestoreWpsEar;
import com.ibm.etools.portal.server.tools.common.admin.WPSRemoteAdmin;
import com.ibm.etools.portal.server.tools.common.internal.WpsEarManager;
import com.ibm.etools.portal.server.tools.common.xmlaccess.IXMLAccessRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessLoggingUtil;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessRepublishChecker;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessResponse;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLDocumentWriter;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegateFilter;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.RemovePortletPageXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.RemovePortletXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.RemoveRationalPortletsPageXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.ServerCleanUpXmlRequest;
import com.ibm.etools.portal.server.tools.v6.WpsToolsV6Plugin;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.ws.ast.st.common.core.internal.AbstractWASServer;
import com.ibm.ws.ast.st.core.internal.util.ModuleUtil;
import com.ibm.ws.ast.st.v6.core.internal.WASServerBehaviour;
import com.ibm.ws.ast.st.v6.core.internal.jmx.WASConfigModelHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.ProgressUtil;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.Trace;
import org.eclipse.wst.server.core.model.IModuleResource;
import org.eclipse.wst.server.core.model.IModuleResourceDelta;
import org.eclipse.wst.server.core.model.PublishOperation;
import org.eclipse.wst.server.core.util.SocketUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WPServerBehaviour extends WASServerBehaviour {
    // publish types
    private static final int PUBLISHTYPE_NONE = 0;
    /**
     * getPublishType yields PORTLET when a portlet module is found and no portal module is; PORTAL
     * wins as soon as any portal module is seen.
     */
    private static final int PUBLISHTYPE_PORTLET = 1;
    private static final int PUBLISHTYPE_PORTAL = 2;

    /**
     * Progress ticks per module: publish budgets this many per module, publishEAR gives each
     * non-default EAR publish a sub-monitor of this size, and so does the per-module XML access
     * work in publishModules.
     */
    private static final int PUBLISH_WORKITEMS = 3500;
    /**
     * Sub-monitor size for publishStart and publishServer inside publish.
     */
    private static final int PUBLISH_STARTWORKITEMS = 1000;
    private static final String EAR = "EAR"; //$NON-NLS-1$

    private static IPath PORTLETLIB = new Path("/WEB-INF/lib"); //$NON-NLS-1$

    // list of XMLAccessDelegates and XMLAccessResponses previously executed
    // this is used to check requirements and targets
    protected List prevDelegates = null;
    /**
     * Parallel to prevDelegates: both are appended only together, after a request executes without
     * exception, so index i of one belongs to index i of the other. Both stay null until
     * publishStart first runs, and publishStart replaces them with empty lists on every publish.
     */
    protected List prevResponses = null;

    /**
     * Recomputed by getPublishType at the start of every publish(int, IProgressMonitor) and read
     * by all later phases of that publish.
     */
    protected int publishType = PUBLISHTYPE_NONE;
    /**
     * The IServer publish kind of the current publish; publishStart returns early for
     * PUBLISH_AUTO, and publishModules uses it to skip XML access for unchanged portlets.
     */
    protected int publishKind;
    /**
     * Set once the wps EAR has been restored, so at most one restore happens per publish;
     * publishStart clears it.
     */
    protected boolean restoredPortal;
    /**
     * Set true at the start of each publish and cleared in publishModules when the wps EAR is
     * among the modules or a REMOVED module is seen during a portal publish. It gates the
     * RemoveRationalPortletsPageXmlRequest sent after portlet removal.
     */
    protected boolean removeRationalPage;
    /**
     * Computed in publish; when true, publishServer is not called, though the other phases still
     * run.
     */
    boolean skipPublish;
    /**
     * The info argument of the last four-argument publish call, passed on to executePublishers;
     * null if that overload was never called.
     */
    private IAdaptable info2;

    /**
     * Validate that the current portal runtime is allowed with the selected WAS configuration
     * 
     * @throws CoreException
     */
    protected void validateProjectRuntime() throws CoreException {
    // Every module on the server must have a primary facet runtime, otherwise an error status with
    // code 4 is thrown.
    IModule[] ears = getServer().getModules();
    for (int i = 0; i < ears.length; i++) {
        IRuntime runtime = ProjectFacetsManager.create(ears[i].getProject()).getPrimaryRuntime();
        if (runtime == null){
        throw new CoreException(new Status(IStatus.ERROR,"com.ibm.etools.portal.server.tools.v6",4, //$NON-NLS-1$
                Messages.WPServerBehaviour_RuntimeNotSet, null));
        }
        // Only two runtime component types are checked; any other component of the runtime is
        // ignored.
        Iterator componentsIter = runtime.getRuntimeComponents().iterator();
        while (componentsIter.hasNext()) {
        IRuntimeComponent component = (IRuntimeComponent)componentsIter.next();
        if ("com.ibm.etools.portal.runtime".equals(component.getRuntimeComponentType().getId())) { //$NON-NLS-1$
            String serverVersion = getWPServer().getTargetPortalVersion();
            // Versions are compared with String.compareTo, character by character rather than
            // numerically; for example "6.0".compareTo("6.1") is negative, so a project on 6.1 is
            // rejected by a 6.0 server.
            String projectVersion = component.getRuntimeComponentVersion().getVersionString();
            // a portal project must match the server version exactly, a portlet project may be older
            if(publishType==PUBLISHTYPE_PORTAL){
                if (serverVersion.compareTo(projectVersion) != 0) {
                    throw new CoreException(new Status(IStatus.ERROR,"com.ibm.etools.portal.server.tools.v6",4, //$NON-NLS-1$
                        MessageFormat.format(Messages.WPServerBehaviour_3,new Object[] { ears[i].getName(), component.getProperty("name"), serverVersion }), null)); //$NON-NLS-1$
                }                        
            } else {
                
                if (serverVersion.compareTo(projectVersion) < 0) {
                    throw new CoreException(new Status(IStatus.ERROR,"com.ibm.etools.portal.server.tools.v6",4, //$NON-NLS-1$
                        MessageFormat.format(Messages.WPServerBehaviour_3,new Object[] { ears[i].getName(), component.getProperty("name"), serverVersion }), null)); //$NON-NLS-1$
                }
            }
        } else if ("com.ibm.ws.ast.st.runtime".equals(component.getRuntimeComponentType().getId())) { //$NON-NLS-1$
            // The WAS runtime component uses the same "not newer than the server" rule, against
            // the WAS server version rather than the portal version.
            String serverVersion = getWASServer().getServerVersion();
            String projectVersion = component.getRuntimeComponentVersion().getVersionString();
            if (serverVersion.compareTo(projectVersion) < 0) {
            throw new CoreException(new Status(IStatus.ERROR,"com.ibm.etools.portal.server.tools.v6",4, //$NON-NLS-1$
                    MessageFormat.format(Messages.WPServerBehaviour_3,new Object[] { ears[i].getName(), component.getProperty("name"), serverVersion }), null)); //$NON-NLS-1$
            }
        }
        }
    }
    }

    /**
     * Runs the whole publish sequence itself instead of deferring to the superclass, so the skip
     * logic and the XML access phases can be placed around it. A version validation failure
     * returns its status before any progress or server work starts.
     */
    public IStatus publish(int kind, IProgressMonitor monitor) {
    	publishType = getPublishType();
    	publishKind = kind;
    	removeRationalPage = true;
    	try {
    		validateProjectRuntime();
    	} catch (CoreException ce) {
    		Trace.trace(1, "CoreException publishing to " + toString(), ce); //$NON-NLS-1$
    		return ce.getStatus();
    	}
    	/*
    	 * skip publishing to a local portlet server when only jsp files have changed
    	 */
    	skipPublish = false;
    	// The JSP-only shortcut applies only to portlet publishes that are incremental or
    	// automatic, on a server that runs from workspace resources (see isServerRemote), and when
    	// no copy-published child module has changes.
    	if(publishType == PUBLISHTYPE_PORTLET && (kind == IServer.PUBLISH_INCREMENTAL || kind == IServer.PUBLISH_AUTO) && !isServerRemote() && !isNonDefaultChange(getServer().getModules())){
    		skipPublish = false;
    		HashSet skipPublishExtensions = new HashSet();
    		IModule[] ears = getServer().getModules();
    		// Only ".jsp" is in the set, so any changed resource with another extension prevents
    		// the skip.
    		skipPublishExtensions.add(".jsp"); //$NON-NLS-1$

    		for (int i = 0; i < ears.length; i++) {
    			// Deltas are taken per top-level server module, not per child module path.
    			IModuleResourceDelta[] changedModulesList = getPublishedResourceDelta(ears[i]);
    			int size = changedModulesList.length;

    			// no changed resources in this module
    			if (size == 0) {
    				// A module with no changes counts as skippable; if every module is unchanged
    				// the publish is skipped.
    				skipPublish = true;
    				continue;
    			}

    			for (int count = 0; count < size; count++) {
    				IModuleResource changedResourse = changedModulesList[count].getModuleResource();
    				String changedResourseName = changedResourse.getName();
    				// The extension starts at the first dot, so "view.jsp" gives ".jsp" but
    				// "a.b.jsp" gives ".b.jsp", which is not in the set. Names with no dot or a
    				// leading dot are ignored and leave skipPublish unchanged.
    				int indexOfExtension = changedResourseName.indexOf("."); //$NON-NLS-1$

    				if (indexOfExtension > 0) {
    					String changedResourseExtension = changedResourseName.substring(indexOfExtension);

    					// Example: deltas "view.jsp" then "Foo.class" first set skipPublish true,
    					// then false on ".class", and the break plus the outer check stop the
    					// whole scan.
    					if (!skipPublishExtensions.contains(changedResourseExtension)) {
    						// It contains something non-jsp related, we cannot skip
    						skipPublish = false;
    						break;
    					} else {
    						skipPublish = true;
    					}
    				}
    			}

    			if (skipPublish == false)
    				break;
    		}

    		if (skipPublish == true)
    			Logger.println(1,"Skipping publishing because changing jsp or java class does not need it."); //$NON-NLS-1$
    	}

    	/*
    	 * we should skip publish if the portal has no published resources to portal project
    	 */
    	if(kind == IServer.PUBLISH_AUTO && publishType == PUBLISHTYPE_PORTAL){
    		skipPublish=true;
    		IModule[] ears = getServer().getModules();
    		for (int i = 0; i < ears.length; i++) {
    			if(getPublishedResourceDelta(ears[i]).length>0){
    				skipPublish=false;
    				break;
    			}
    		}
    		if (skipPublish == true){
    			Logger.println(1,"Skipping publishing because of 0 length published resource deltas"); //$NON-NLS-1$
    			return Status.OK_STATUS;
    		}
    	}
    	Trace.trace(5, "-->-- Publishing to server: " + toString() + " -->--"); //$NON-NLS-1$ //$NON-NLS-2$

    	// A server type that needs a runtime but has none fails here with the server core's
    	// standard message.
    	if (getServer().getServerType().hasRuntime() && getServer().getRuntime() == null)
    		return new Status(IStatus.ERROR, "org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.errorPublishNoRuntime, null); //$NON-NLS-1$

    	// moduleList and deltaKindList are parallel: entry i of deltaKindList is the delta kind of
    	// module path i.
    	List moduleList = getAllModules();
    	List deltaKindList = new ArrayList();

    	// work out the delta kind for each module
    	Iterator iterator = moduleList.iterator();
    	while (iterator.hasNext()) {
    		IModule[] module = (IModule[]) iterator.next();

    		// work out the delta kind
    		if (hasBeenPublished(module)) {
    			// A module published before is CHANGED if it has resource deltas and NO_CHANGE
    			// otherwise; one never published is ADDED.
    			if (getPublishedResourceDelta(module).length == 0)
    				deltaKindList.add(new Integer(NO_CHANGE));
    			else
    				deltaKindList.add(new Integer(CHANGED));
    		} else
    			deltaKindList.add(new Integer(ADDED));
    	}

    	// remove previously published modules that are no longer there
    	addRemovedModules(moduleList, deltaKindList);

    	// we might have added modules, add those at the end
    	while (moduleList.size() > deltaKindList.size())
    		deltaKindList.add(new Integer(REMOVED));

    	final List nonPortalModules = new ArrayList();
    	final List nonPortalDeltas = new ArrayList();

    	// Only module paths with no portal content reach getTasks, so PublishOperations never run
    	// for portal modules or EARs that contain them.
    	filterPortalModules(moduleList, deltaKindList, nonPortalModules, nonPortalDeltas);

    	final PublishOperation[] tasks = getTasks(kind, nonPortalModules, nonPortalDeltas);

    	// Example: 2 modules and 3 tasks give 2000 + 3500*2 + 500*3 = 10500 ticks.
    	int size = 2000 +(PUBLISH_WORKITEMS * moduleList.size()) + (500 * tasks.length);

    	monitor = ProgressUtil.getMonitorFor(monitor);

    	monitor.beginTask(NLS.bind(org.eclipse.wst.server.core.internal.Messages.publishing, getServer().getName()), size);
    	MultiStatus tempMulti = new MultiStatus("org.eclipse.wst.server.core", 0, "", null); //$NON-NLS-1$ //$NON-NLS-2$

    	if (monitor.isCanceled())
    		return Status.CANCEL_STATUS;

    	Trace.trace(5, "Calling publishStart()"); //$NON-NLS-1$

    	// publish start work
    	try {IStatus taskStatus;

    	// Publisher failures are collected into the result but do not stop the publish, whereas a
    	// CoreException from publishStart aborts and returns its status.
    	taskStatus =  executePublishers(kind, moduleList, monitor, info2);
    	if (taskStatus != null && !taskStatus.isOK())
    		tempMulti.addAll(taskStatus);

    	publishStart(ProgressUtil.getSubMonitorFor(monitor, PUBLISH_STARTWORKITEMS));
    	} catch (CoreException ce) {
    		Trace.trace(1, "CoreException publishing to " + toString(), ce); //$NON-NLS-1$
    		return ce.getStatus();
    	}

    	/*
    	 * publishStart may have changed the modules on the server, so work out
    	 * the module list and delta kinds again.
    	 */
    	moduleList = getAllModules();
    	deltaKindList = new ArrayList();

    	// work out the delta kind for each module
    	iterator = moduleList.iterator();
    	while (iterator.hasNext()) {
    		IModule[] module = (IModule[]) iterator.next();

    		// work out the delta kind
    		if (hasBeenPublished(module)) {
    			if (getPublishedResourceDelta(module).length == 0)
    				deltaKindList.add(new Integer(NO_CHANGE));
    			else
    				deltaKindList.add(new Integer(CHANGED));
    		} else
    			deltaKindList.add(new Integer(ADDED));
    	}

    	// remove previously published modules that are no longer there
    	addRemovedModules(moduleList, deltaKindList);

    	// we might have added modules, add those at the end
    	while (moduleList.size() > deltaKindList.size())
    		deltaKindList.add(new Integer(REMOVED));


    	if (!monitor.isCanceled()) {
    		// run each of the PublishOperations
    		MultiStatus taskStatus = performTasks(tasks, monitor);

    		if (taskStatus != null && !taskStatus.isOK())
    			tempMulti.addAll(taskStatus);
    	}

    	// publish server
    	try {
    		// publishServer is the only step suppressed by the JSP-only skip; its failures are
    		// collected rather than returned.
    		if (!monitor.isCanceled() && !skipPublish)
    			publishServer(kind, ProgressUtil.getSubMonitorFor(monitor, PUBLISH_STARTWORKITEMS));
    	} catch (CoreException ce) {
    		Trace.trace(1, "CoreException publishing to " + toString(), ce); //$NON-NLS-1$
    		tempMulti.add(ce.getStatus());
    	} catch (Exception e) {
    		Trace.trace(3, "Error publishing configuration to " + toString(), e); //$NON-NLS-1$
    		tempMulti.add(new Status(IStatus.ERROR, "org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.errorPublishing, e)); //$NON-NLS-1$
    	}

    	if (!monitor.isCanceled()) {
    		try {
    				// publish all the modules
    				publishModules(kind, moduleList, deltaKindList, tempMulti, monitor);
    		} catch (Exception e) {
    			Trace.trace(2, "Error while publishing modules", e); //$NON-NLS-1$
    			tempMulti.add(new Status(IStatus.ERROR, "org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.errorPublishing, e)); //$NON-NLS-1$
    		}
    	}

    	Trace.trace(5, "Calling publishFinish()"); //$NON-NLS-1$

    	// publish finish work
    	try {
    		// publishFinish runs even after cancellation; the cancel check follows it.
    		publishFinish(ProgressUtil.getSubMonitorFor(monitor, 500));
    	} catch (CoreException ce) {
    		Trace.trace(1, "CoreException publishing to " + toString(), ce); //$NON-NLS-1$
    		tempMulti.add(ce.getStatus());
    	} catch (Exception e) {
    		Trace.trace(3, "Error stopping publish to " + toString(), e); //$NON-NLS-1$
    		tempMulti.add(new Status(IStatus.ERROR, "org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.errorPublishing, e)); //$NON-NLS-1$
    	}

    	if (monitor.isCanceled())
    		return Status.CANCEL_STATUS;

    	monitor.done();

    	Trace.trace(5, "--<-- Done publishing --<--"); //$NON-NLS-1$

    	// A single collected status is returned as is; otherwise the children are wrapped in a
    	// MultiStatus whose message is picked from the combined severity, with no children giving
    	// the "published" message.
    	if (tempMulti.getChildren().length == 1)
    		return tempMulti.getChildren()[0];

    	MultiStatus multi = null;

    	if (tempMulti.getSeverity() == IStatus.OK)
    		multi = new MultiStatus("org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.publishedModule, null); //$NON-NLS-1$
    	else if (tempMulti.getSeverity() == IStatus.INFO)
    		multi = new MultiStatus("org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.publishingStatusInfo, null); //$NON-NLS-1$
    	else if (tempMulti.getSeverity() == IStatus.WARNING)
    		multi = new MultiStatus("org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.publishingStatusWarning, null); //$NON-NLS-1$
    	else if (tempMulti.getSeverity() == IStatus.ERROR)
    		multi = new MultiStatus("org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.publishingStatusError, null); //$NON-NLS-1$

    	multi.addAll(tempMulti);
    	return multi;
    }
        
    public void publish(int kind, List<IModule[]> modules, IProgressMonitor monitor, IAdaptable info) throws CoreException {
    		// Stored before delegating so publish(int, IProgressMonitor) can hand the same info to
    		// executePublishers.
    		info2 = info;
    		super.publish(kind, modules, monitor, info);
    }

    /**
     * Publish delta to an EAR. Portal EARs other than wps are skipped, and when an EAR with
     * portal content is removed from the server, the original wps EAR is restored.
     * 
     * @param kind
     * @param deltaKind
     * @param module
     * @param monitor
     * @throws CoreException
     */
    protected void publishEAR(int kind, int deltaKind, IModule[] module, IProgressMonitor monitor)
            throws CoreException {
        // An EAR is published only if one of its members is an EAR with no portal modules, or is
        // named "wps", and the delta is not REMOVED during a portal publish. Example: a portal EAR
        // not named wps is always skipped; the wps EAR being REMOVED in a portal publish is
        // skipped too.
        boolean skip = true;
        for (int i = 0; i < module.length; i++) {
            IProject project = module[i].getProject();
            if (project != null) {
                IVirtualComponent comp = ComponentUtilities.getComponent(project.getName());
                try {
                    if (comp != null && EARArtifactEdit.isValidEARModule(comp)) {
                        if ((WPSDebugUtil.getPortalModules(comp).size() <= 0 || comp.getName().equals("wps")) && (deltaKind!=REMOVED || publishType!=PUBLISHTYPE_PORTAL)) //$NON-NLS-1$
                            skip = false;
                    }
                } catch (UnresolveableURIException e) {
                    // not an EAR
                }
            }
        }

        if (skip)
            return;

        // check for Portal removal
        if (deltaKind == REMOVED && publishType != PUBLISHTYPE_PORTAL) {
            boolean removingPortal = false;
            for (int m = 0; m < module.length; m++) {
                IProject project = module[m].getProject();
                if (project != null) {
                    IVirtualComponent earComp = ComponentUtilities.getComponent(project.getName());
                    try {
                        if ((earComp != null) && (EARArtifactEdit.isValidEARModule(earComp))) {
                            List modules = WPSDebugUtil.getPortalModules(earComp);
                            if (modules.size() > 0) {
                                removingPortal = true;
                                break;
                            }
                        }
                    } catch (UnresolveableURIException e) {
                    }
                }
            }
            if (removingPortal) {
                // restore the original EAR
                if (!restoredPortal && module.length == 1 && module[0].getProject().getName().equals("wps")) //$NON-NLS-1$
                    // host project is wps, so lets restore our EAR
                {
                    // first the checksum directory
                    File checksumDir = WPSDebugPlugin.getInstance().getStateLocation().append(
                            "checksum").append(getServer().getId()).toFile(); //$NON-NLS-1$
                    if (checksumDir.exists()) {
                        File[] files = checksumDir.listFiles();
                        for (int f = 0; f < files.length; f++)
                            files[f].delete();
                        checksumDir.delete();
                    }

                    // The restore runs without UI against this portal server; restoredPortal then
                    // blocks a second restore in the same publish.
                    RestoreWpsEar restore = new RestoreWpsEar();
                    restore.setShowUI(false);
                    restore.setServer(getWPServer());
                    restore.run(null);
                    restoredPortal = true;
                }

                return;
            }
        }

        // portal or no portlets, do default publish
        if (publishType == PUBLISHTYPE_NONE && deltaKind != REMOVED)
            super.publishEAR(kind, deltaKind, module, monitor);
        else
            super.publishEAR(kind, deltaKind, module, new SubProgressMonitor(monitor,
                    PUBLISH_WORKITEMS));
    }

    /**
     * Resets the publish state and runs the xml access delegates that are executed before
     * publishing. When publishing a portal, the portal modules on the server are prepared first.
     * 
     * @see org.eclipse.wst.server.core.model.ServerBehaviourDelegate#publishStart
     */
    public void publishStart(IProgressMonitor monitor) throws CoreException {
        // The history and restore flag are reset before the auto-publish return. An automatic
        // publish therefore starts publishModules with an empty history and runs no start-phase
        // delegates.
        prevDelegates = new ArrayList();
        prevResponses = new ArrayList();
        restoredPortal = false;
        if (publishKind == IServer.PUBLISH_AUTO)
            return;
        super.publishStart(monitor);
        // The XML access log is deleted here, so the log holds only the current publish's requests
        // and responses.
        File log = getXMLAccessLogFile();
        
        // Clean up redundant log file as soon as possible
        if (log.exists() && log.isFile())
            log.delete();
        
        if (publishType == PUBLISHTYPE_NONE)
            return;

        // set up delegates
        XMLAccessDelegate[] delegates = getWPServer().getXMLAccessDelegates();
        // The filter is called with 1 as its first argument in this phase, 2 in publishModules and
        // 4 in publishFinish; the second argument is 2 for portal and 1 for portlet publishes. A
        // NONE publish returned above.
        if (publishType == PUBLISHTYPE_PORTAL)
            delegates = XMLAccessDelegateFilter.filter(delegates, 1, 2, 1);
        else if (publishType == PUBLISHTYPE_PORTLET)
            delegates = XMLAccessDelegateFilter.filter(delegates, 1, 1, 1);

        // 1000 ticks of the parent are split into one unit per delegate, worked whether or not the
        // delegate runs.
        monitor = new SubProgressMonitor(monitor, 1000);
        monitor.beginTask(Messages.WPServerBehaviour_0, delegates.length);
        monitor.subTask(Messages.WPServerBehaviour_0);

        // Check to see if we need to add the portal portlet hosting app to the server
        if (publishType == PUBLISHTYPE_PORTAL) {
            // Runs before any delegate, so the delegates see the server's module set after the
            // portal EAR and its portlets have been added and other portal EARs removed.
            preparePortalPublishing();
        }

        // loop through each and execute the xml access delegate
        for (int i = 0; i < delegates.length; i++) {
            // A delegate whose required ids have not all been executed is skipped silently but
            // still counts one unit of work.
            if (isRequirementsSatisfied(delegates[i])) {
                XMLAccessLoggingUtil.logDelegate(delegates[i], log);

                // create the xml access request from the delegate
                IXMLAccessRequest request = delegates[i].createXMLAccessRequest();

                // if a request exists, execute it
                XMLAccessResponse response = null;
                if (request != null) {
                    // initialize the request
                    request.init(getWPServer(), null, null, delegates[i].getAttributes(),
                            (XMLAccessDelegate[]) prevDelegates
                                    .toArray(new XMLAccessDelegate[prevDelegates.size()]),
                            (XMLAccessResponse[]) prevResponses
                                    .toArray(new XMLAccessResponse[prevResponses.size()]));

                    // log output
                    XMLAccessLoggingUtil.logRequest(request, log);

                    // execute
                    try {
                        // Only a request that returns without exception enters the history, so
                        // delegates that require a failed one are skipped later.
                        response = request.execute();
                        prevDelegates.add(delegates[i]);
                        prevResponses.add(response);
                    } catch (XMLAccessException xmle) {
                        response = xmle.getResponse();
                        xmle.log();
                        // A critical delegate's failure logs the response and aborts the publish
                        // by throwing; a non-critical failure is logged and the loop goes on.
                        if (delegates[i].isCritical()) {
                            XMLAccessLoggingUtil.logResponse(response, log);
                            throw new CoreException(new Status(IStatus.ERROR,
                                    "com.ibm.etools.portal.server.tools.v6", 0, //$NON-NLS-1$
                                    xmle.getDescription(), xmle));
                        }
                    }

                    // log output
                    XMLAccessLoggingUtil.logResponse(response, log);

                    // Called after both success and a non-critical failure.
                    request.postExecution();
                }
            }
            monitor.worked(1);
        }
    }

    /**
     * Runs the xml access delegates that are executed after publishing.
     * 
     * @see org.eclipse.wst.server.core.model.ServerBehaviourDelegate#publishFinish
     */
    protected void publishFinish(IProgressMonitor monitor) throws CoreException {
        // The superclass finish runs first; then the phase-4 delegates run against the history
        // built in this publish.
        super.publishFinish(monitor);

        if (publishType == PUBLISHTYPE_NONE)
            return;

        File log = getXMLAccessLogFile();
        // set up delegates
        XMLAccessDelegate[] delegates = getWPServer().getXMLAccessDelegates();
        if (publishType == PUBLISHTYPE_PORTAL)
            delegates = XMLAccessDelegateFilter.filter(delegates, 4, 2, 1);
        else if (publishType == PUBLISHTYPE_PORTLET)
            delegates = XMLAccessDelegateFilter.filter(delegates, 4, 1, 1);

        monitor = new SubProgressMonitor(monitor, 1000);
        monitor.beginTask(Messages.WPServerBehaviour_0, delegates.length);
        monitor.subTask(Messages.WPServerBehaviour_0);

        // loop through each and execute the xml access delegate
        for (int i = 0; i < delegates.length; i++) {
            if (isRequirementsSatisfied(delegates[i])) {
                XMLAccessLoggingUtil.logDelegate(delegates[i], log);

                // create the xml access request from the delegate
                IXMLAccessRequest request = delegates[i].createXMLAccessRequest();

                // if a request exists, execute it
                XMLAccessResponse response = null;
                if (request != null) {
                    // initialize the request
                    request.init(getWPServer(), null, null, delegates[i].getAttributes(),
                            (XMLAccessDelegate[]) prevDelegates
                                    .toArray(new XMLAccessDelegate[prevDelegates.size()]),
                            (XMLAccessResponse[]) prevResponses
                                    .toArray(new XMLAccessResponse[prevResponses.size()]));

                    // log output
                    XMLAccessLoggingUtil.logRequest(request, log);

                    // execute
                    try {
                        response = request.execute();
                        prevDelegates.add(delegates[i]);
                        prevResponses.add(response);
                    } catch (XMLAccessException xmle) {
                        response = xmle.getResponse();
                        xmle.log();
                        if (delegates[i].isCritical()) {
                            XMLAccessLoggingUtil.logResponse(response, log);
                            throw new CoreException(new Status(IStatus.ERROR,
                                    "com.ibm.etools.portal.server.tools.v6", 0, //$NON-NLS-1$
                                    xmle.getDescription(), xmle));
                        }
                    }

                    // log output
                    XMLAccessLoggingUtil.logResponse(response, log);
                }
            }
            monitor.worked(1);
        }
    }

    /**
     * Scans every module path, skipping members without a project or whose component cannot be
     * resolved. Example: paths [EAR, portletWAR] then [portalProject] return PORTAL, and a portlet
     * found after a portal is never reached.
     */
    protected int getPublishType() {
        int type = PUBLISHTYPE_NONE;

        List allModules = getAllModules();
        Iterator modules = allModules.iterator();

        while (modules.hasNext()) {
        	IModule[] m = (IModule[])modules.next();
        	for(int i=0;i<m.length;i++){
				try {
					IProject project = m[i].getProject();
					if (project == null) {
						continue;
					}
					IVirtualComponent component = ComponentUtilities.getComponent(project.getName());
					if (PortletArtifactEdit.isValidPortletModule(component)) {
						type = PUBLISHTYPE_PORTLET;
					}else if (PortalArtifactEdit.isValidPortalModule(component)) {
						type = PUBLISHTYPE_PORTAL;
						// Portal overrides Portlet, no need to check more modules
						return type;
					}
				} catch (UnresolveableURIException e) {}
        	}
        }
        return type;
    }

    /**
     * Every id in getRequires must match the id of a delegate already in prevDelegates; an empty
     * requires array is always satisfied. It reads prevDelegates, so it needs publishStart to have
     * run at least once.
     */
    protected boolean isRequirementsSatisfied(XMLAccessDelegate delegate) {
        String[] requires = delegate.getRequires();

        // loop through each required delegate
        for (int i = 0; i < requires.length; i++) {
            // see if it has been executed
            boolean run = false;
            for (int j = 0; j < prevDelegates.size(); j++) {
                if (((XMLAccessDelegate) prevDelegates.get(j)).getId().equals(requires[i])) {
                    run = true;
                    break;
                }
            }

            if (!run)
                return false;
        }
        return true;
    }

    protected File getXMLAccessLogFile() {
        // The log is "xmlaccess.log" in this plugin's state location; null is returned when there
        // is no state location.
        IPath path = WpsToolsV6Plugin.getDefault().getStateLocation();
        if (path == null)
            return null;
        return path.append("xmlaccess.log").toFile(); //$NON-NLS-1$
    }

    /**
     * Resolves a working copy to its original before adapting, so the adapter belongs to the saved
     * server. The result is stored in the inherited wasServer field and cast to WPServer, and when
     * getServer() is null the last stored value is returned.
     */
    protected WPServer getWPServer() {
        IServer curServer = getServer();
        if (curServer != null) {
            if (curServer.isWorkingCopy())
                curServer = ((IServerWorkingCopy) curServer).getOriginal();
            wasServer = ((AbstractWASServer) curServer.loadAdapter(AbstractWASServer.class, null));
        }
        return (WPServer) wasServer;
    }

    /**
     * Returns the URL for the given module. Overrides URL for portlet, EAR and portal modules.
     */
    public URL getModuleRootURL(IModule deployable) {
    	// Portlet, portal and EAR modules all map to the portal login URL instead of a web context
    	// root; other modules use the superclass URL. An unresolvable component yields null, and
    	// any exception is turned into a null result.
    	URL url = null;
    	try {
			IProject project = deployable.getProject();
			if (project != null) {
				IVirtualComponent component = ComponentUtilities.getComponent(project.getName());
				if (component != null) {
					try {
						if (PortletArtifactEdit.isValidPortletModule(component)) {
							return getWPServer().getLoginURL();
						} else if (PortalArtifactEdit.isValidPortalModule(component)) {
							return getWPServer().getLoginURL();
						} else if (EARArtifactEdit.isValidEARModule(component)) {
							return getWPServer().getLoginURL();
						}
					} catch (UnresolveableURIException e) {
						return url;
					}
				}
			}

			if (url == null) {
				url = super.getModuleRootURL(deployable);
			}
	
	    	return url;
    	} catch (Exception e) {
    		return null;
    	}
    }

    private void preparePortalPublishing() throws CoreException {
        // check to see if we have a portal, if so, check the associated components for portlets. Filter out the
        // wps portlets.
        IVirtualComponent portal = null;
        // Picks the one non-wps portal. With one portal it is used; with two, the one not equal to
        // the wps portal component is taken (the first one whenever the first is not the wps
        // portal); more than two is an error; none means nothing to do.
        List portals = WPSDebugUtil.getPortalModules(getServer());
        if (portals.size() == 1)
            portal = (IVirtualComponent) portals.get(0);
        else if (portals.size() == 2) {
            IVirtualComponent wpsPortal = WpsEarManager.getWpsPortalComponent();
            if (wpsPortal.equals(portals.get(0)))
                portal = (IVirtualComponent) portals.get(1);
            else
                portal = (IVirtualComponent) portals.get(0);
        } else if (portals.size() > 2) {
            throw new CoreException(new Status(Status.ERROR,
                    "com.ibm.etools.portal.server.tools.v6", 4, //$NON-NLS-1$
                    Messages.WPServerBehaviour_1, null));
        }

        if (portal == null)
            return;

        // If the EAR does not exist on the server, we should add it.
        // We include portlets that are in the composite, filter out wps.
        IModule wpsModule = WpsEarManager.getWpsEarModule(portal, getWPServer(), "6.0"); //$NON-NLS-1$
        if (wpsModule == null)
            return;

        // Add all portlet projects associated with the EAR, filter out wps.
        // The EAR may not be associated with the server, take care of that below too.
        List toAdd = WPSDebugUtil.getPortletModulesToAdd(portal, getServer());

        // We also need to add the wps Ear
        IModule[] serverModules = getServer().getModules();
        boolean wpsAssociated = false;
        for (int i = 0; i < serverModules.length; i++) {
            if (wpsModule.equals(serverModules[i])) {
                wpsAssociated = true;
                break;
            }
        }
        if (!wpsAssociated)
            toAdd.add(wpsModule);

        // If we have other portal EARs associated with the server, we will remove them since there can be
        // only 1 portal (or none) associated at any point.
        IModule[] toRemove = WpsEarManager.getNonWpsPortalEARModules(getServer());

        // only do a server modification if we have something to do
        if (toAdd.size() > 0 || (toRemove != null && toRemove.length > 0)) {
            IServerWorkingCopy workingCopy = getServer().createWorkingCopy();
            workingCopy.modifyModules((IModule[]) toAdd.toArray(new IModule[toAdd.size()]), toRemove,
                    null);
            workingCopy.save(true, null);
        }
    }

    /**
     * Read by getApplicationLst to decide whether to keep portal EARs (true) or non-portal EARs
     * (false). publishModules sets it per superclass pass and leaves it true afterwards.
     */
    private boolean returnPortalApplications = false;

    /**
     * Runs in three stages: portlet application ids are filled in, the superclass publishes
     * modules twice, then XML access requests are sent per root module. The modules and deltaKind
     * lists are the caller's, so the reordering here is visible to the caller.
     */
    protected void publishModules(int kind, List modules, List deltaKind, MultiStatus multi,
            IProgressMonitor monitor) {
    	 /*
    	  * This should be moved to a validate step later.
    	  */
    	for(int m=0; m<modules.size();m++)
    	{
    		PortletArtifactEdit portletAE = null;
    		PortletAppModel model = null;
    	
        	IModule[] testModule = (IModule[])modules.get(m);
        	for(int n=0;n<testModule.length;n++)
        	{
        		    IProject testProject = testModule[n].getProject();
        		    if (testProject != null) 
        		    {
        			IVirtualComponent testComp = ComponentUtilities.getComponent(testProject.getName());
        			// The wps component is excluded, so only the workspace's own portlet projects
        			// are edited.
        			if (testComp != null && !testComp.getName().equals("wps") && PortletArtifactEdit.isValidPortletModule(testComp)) //$NON-NLS-1$
        			{
        				portletAE = PortletArtifactEdit.getPortletArtifactEditForWrite(testComp);
        				if(portletAE!=null)
        			    {
        					model = portletAE.getPortletAppModel();
        				
        					// make sure the portlet application has an id
        					if(model instanceof PortletAppType)
        					{
        						PortletAppType app = (PortletAppType)model;
        						// A null or empty id becomes the component name plus ".war"; for
        						// example component "MyPortlet" gets id "MyPortlet.war", and the
        						// model is saved only then.
        						if(app.getId()!=null)
        						{
        							if(app.getId().equals("")) //$NON-NLS-1$
        							{
        								app.setId(testComp.getName()+".war"); //$NON-NLS-1$
        								portletAE.saveIfNecessary(new NullProgressMonitor());
        							}
        						}
        						else
        						{
        							app.setId(testComp.getName()+".war"); //$NON-NLS-1$
        							portletAE.saveIfNecessary(new NullProgressMonitor());
        						}
        					}
        					// Disposed only when an edit was obtained, releasing the write access
        					// taken above.
        					portletAE.dispose();
        				}
        			}
        		    }
        	}
        }

        // Any getApplicationLst call during the first pass returns only non-portal EAR names, and
        // during the second pass only portal EAR names.
        returnPortalApplications = false;
        super.publishModules(kind, modules, deltaKind, multi, monitor);
        returnPortalApplications = true;
        super.publishModules(kind, modules, deltaKind, multi, monitor);

        // The single-module wps entry is moved to the end of both lists together so the indexes
        // stay paired and wps is handled after the other modules.
        for (int k = 0; k < modules.size(); k++) {
            IModule[] module = (IModule[]) modules.get(k);

            // Short circuit the module, not a composite
            if (module.length > 1)
                continue;

            IProject project = module[0].getProject();
            if (project == null) {
                continue;
            }
            IVirtualComponent comp = ComponentUtilities.getComponent(project.getName());
            if (comp != null) {
                if (comp.getName().equals("wps")) //$NON-NLS-1$
                {
                    modules.add(modules.size(), modules.get(k));
                    deltaKind.add(deltaKind.size(), deltaKind.get(k));
                    modules.remove(k);
                    deltaKind.remove(k);
                }
            }
        }
        // Mirrors the filter in publishEAR: only EARs with no portal modules, or named wps, get
        // XML access work. A wps EAR turns off the Rational page removal, and so does any REMOVED
        // module in a portal publish, which is then skipped.
        for (int i = 0; i < modules.size(); i++) {
            boolean skip = true;
            IModule[] module = (IModule[]) modules.get(i);
            int deltaKindInt = ((Integer) deltaKind.get(i)).intValue();
            for (int j = 0; j < module.length; j++) {
                IProject project = module[j].getProject();
                if (project != null) {
                    IVirtualComponent comp = ComponentUtilities.getComponent(project.getName());
                    if (comp != null) {
                        try {
                            if (EARArtifactEdit.isValidEARModule(comp)) {
                                if (WPSDebugUtil.getPortalModules(comp).size() <= 0 || comp.getName().equals("wps")) { //$NON-NLS-1$
                                    if (comp.getName().equals("wps")) //$NON-NLS-1$
                                        removeRationalPage = false;
                                    if (deltaKindInt == REMOVED && publishType == PUBLISHTYPE_PORTAL)
                                        removeRationalPage = false;
                                    else
                                        skip = false;
                                }
                            }
                        } catch (UnresolveableURIException e) {
                            // not an EAR
                        }
                    }
                }
            }
            if (skip)
                continue;

            // short-circuit if there is only one module
            if (module.length > 1)
                continue;

            // On an auto publish of a changed portlet, skip xml access if no changed resource requires it
            if (deltaKindInt == IModuleResourceDelta.CHANGED && publishType == PUBLISHTYPE_PORTLET && publishKind == IServer.PUBLISH_AUTO )
            {
                boolean skipXmlAccess = true;
                for (int j=0; j < module.length; j ++)
                {
                    if (XMLAccessRepublishChecker.requiresXmlAccessRepublish(getPublishedResourceDelta(module[j]), publishType == PUBLISHTYPE_PORTAL))
                    {
                        skipXmlAccess = false;
                        break;
                    }
                }
                // Returns from the whole method, so modules after this one get no XML access work
                // in this publish.
                if (skipXmlAccess)
                	return;
            }

            File log = getXMLAccessLogFile();

            // Special case for portlet remove on portal
            if (deltaKindInt == REMOVED) {
                // Removal starts a fresh XML access log.
                log.delete();
                for (int j = 0; j < module.length; j++) {
                    IProject project = ModuleUtil.getProject(module[j]);
                    if (project != null) {
                        IVirtualComponent moduleComp = ComponentUtilities.getComponent(project
                                .getName());
                        if (moduleComp != null) {
                            // An EAR contributes all its portlet modules, a portlet module stands
                            // for itself, and any other component is passed over.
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

                            for (int k = 0; k < comps.size(); k++) {
                                IVirtualComponent portlet = (IVirtualComponent) comps.get(k);
                                // Removing the portlet and removing its page are attempted
                                // independently; a failure of either is logged and does not stop
                                // the other or the loop.
                                try {
                                    RemovePortletXmlRequest request = new RemovePortletXmlRequest(
                                            getWPServer(), portlet, moduleComp);
                                    request.executeWithLogging(log);
                                } catch (XMLAccessException xmle) {
                                    xmle.log();
                                }
                                try {
                                    RemovePortletPageXmlRequest request = new RemovePortletPageXmlRequest(
                                            getWPServer(), portlet);
                                    request.executeWithLogging(log);
                                } catch (XMLAccessException xmle) {
                                    xmle.log();
                                }
                            }
                        }
                    }
                }
                // The Rational portlets page is removed only when the server has no portlet
                // modules left and no wps EAR or portal-mode removal cleared removeRationalPage.
                if (WPSDebugUtil.getPortletModules(getServer()).size() == 0 && removeRationalPage) {
                    RemoveRationalPortletsPageXmlRequest request = new RemoveRationalPortletsPageXmlRequest(
                            getWPServer());
                    try {
                        request.executeWithLogging(log);
                    } catch (XMLAccessException xmlae) {
                        xmlae.log();
                    }
                }
            } else {
                // get the xml access delegates that act on a module
                XMLAccessDelegate[] delegates = getWPServer().getXMLAccessDelegates();
                if (publishType == PUBLISHTYPE_PORTAL)
                    delegates = XMLAccessDelegateFilter.filter(delegates, 2, 2, 1);
                else if (publishType == PUBLISHTYPE_PORTLET)
                    delegates = XMLAccessDelegateFilter.filter(delegates, 2, 1, 1);

                // scan the project and populate a map of components and their associated ear
                Map componentToEarMap = new HashMap();
                for (int j = 0; j < module.length; j++) {
                    IProject project = ModuleUtil.getProject(module[j]);
                    if (project != null) {
                        IVirtualComponent component = ComponentUtilities.getComponent(project
                                .getName());
                        try {
                            if (EARArtifactEdit.isValidEARModule(component)) {
                                Iterator components = WPSDebugUtil.getPortalAndPortletModules(
                                        component).iterator();
                                while (components.hasNext())
                                    componentToEarMap.put(components.next(), component);
                            } else if (PortletArtifactEdit.isValidPortletModule(component)
                                    && publishType == PUBLISHTYPE_PORTLET) {
                                if (!componentToEarMap.containsKey(component))
                                    componentToEarMap.put(component, null);
                            }
                        } catch (UnresolveableURIException e) {
                            // not an EAR, not a portlet
                        }
                    }
                }

                // set up progress bar
                monitor = new SubProgressMonitor(monitor, PUBLISH_WORKITEMS);
                int workItems = 0;
                // Example: 3 components and 4 delegates budget 12 units in a portlet publish; a
                // portal publish budgets only the 4 delegates, though worked is called per
                // component and delegate.
                if (publishType == PUBLISHTYPE_PORTLET)
                    workItems = componentToEarMap.keySet().size() * delegates.length;
                else
                    workItems = delegates.length;
                monitor.beginTask(Messages.WPServerBehaviour_2, workItems);
                monitor.subTask(Messages.WPServerBehaviour_0);

                // loop through each module and execute the xml access request
                Iterator comps = componentToEarMap.keySet().iterator();
                while (comps.hasNext()) {
                    IVirtualComponent comp = (IVirtualComponent) comps.next();
                    IVirtualComponent ear = (IVirtualComponent) componentToEarMap.get(comp);

                    // If the module needs to be updated
                    if (publishType == PUBLISHTYPE_PORTAL 
                            || publishType == PUBLISHTYPE_PORTLET
                            || deltaKindInt == ADDED || deltaKindInt == CHANGED) {
                        for (int j = 0; j < delegates.length; j++) {
                            if (isRequirementsSatisfied(delegates[j])) {
                                XMLAccessLoggingUtil.logDelegate(delegates[j], log);

                                // create the xml access request from the delegate
                                IXMLAccessRequest request = delegates[j].createXMLAccessRequest();

                                // if a request exists, execute it
                                XMLAccessResponse response = null;
                                if (request != null) {
                                    // initialize the request
                                    request.init(getWPServer(), comp, ear, delegates[j]
                                            .getAttributes(), (XMLAccessDelegate[]) prevDelegates
                                            .toArray(new XMLAccessDelegate[prevDelegates.size()]),
                                            (XMLAccessResponse[]) prevResponses
                                                    .toArray(new XMLAccessResponse[prevResponses
                                                            .size()]));

                                    // log output
                                    XMLAccessLoggingUtil.logRequest(request, log);

                                    // execute
                                    try {
                                        response = request.execute();
                                        // A success goes into the shared history, so one
                                        // successful run for any component satisfies later
                                        // requirements on that id.
                                        prevDelegates.add(delegates[j]);
                                        prevResponses.add(response);
                                    } catch (XMLAccessException xmle) {
                                        response = xmle.getResponse();
                                        xmle.log();
                                        // Unlike the start and finish phases, a critical failure
                                        // here does not throw; the loop moves on to the next
                                        // delegate.
                                        if (delegates[j].isCritical())
                                            XMLAccessLoggingUtil.logResponse(response, log);
                                    }

                                    // log output
                                    XMLAccessLoggingUtil.logResponse(response, log);

                                    request.postExecution();
                                }
                            }
                            monitor.worked(1);
                        }
                    }
                }
            }
        }

    }

    /**
     * Query 0 returns server module names that are installed, query 1 those that are not, and any
     * other value gives an empty list. The installed names come from the cache when it is
     * non-empty and otherwise from the JMX connection.
     */
    public String[] getApplicationLst(int query, Vector cachedInstalledApps) {
        List appList = new ArrayList();
        if (query == 0) {
            // use the cached installed apps if present, else query the server
            IModule[] tentativeApps = getServer().getModules();

            Vector installedApps = ((cachedInstalledApps == null || cachedInstalledApps.size() == 0) ? getWebSphereJmxConnection()
                    .getInstalledAppNames()
                    : cachedInstalledApps);

            int tentativeAppsLen = tentativeApps.length;
            for (int i = 0; i < tentativeAppsLen; i++) {
                if (installedApps.contains(tentativeApps[i].getName())) {
                    appList.add(tentativeApps[i].getName());
                }
            }
        } else if (query == 1) {
            IModule[] tentativeApps = getServer().getModules();

            // use the cached installed apps if present, else query the server
            Vector installedApps = ((cachedInstalledApps == null || cachedInstalledApps.size() == 0) ? getWebSphereJmxConnection()
                    .getInstalledAppNames()
                    : cachedInstalledApps);

            int tentativeAppsLen = tentativeApps.length;
            for (int i = 0; i < tentativeAppsLen; i++) {
                if (!installedApps.contains(tentativeApps[i].getName())) {
                    appList.add(tentativeApps[i].getName());
                }
            }
        }
        
        // filter according to returnPortalApplications
        if (returnPortalApplications) {
            // Remove all EARs that are not portal EARs
            for(int i=0; i<appList.size();) {
                // Application names are looked up as component names, so this relies on EAR names
                // matching workspace component names.
                IVirtualComponent ear = ComponentUtilities.getComponent((String) appList.get(i));
                if (WPSDebugUtil.getPortalModules(ear).size() == 0)
                    appList.remove(i);
                else
                    i++;
            }
        } else {
            // Remove all EARs that are portal EARs
            for(int i=0; i<appList.size();) {
                IVirtualComponent ear = ComponentUtilities.getComponent((String) appList.get(i));
                if (WPSDebugUtil.getPortalModules(ear).size() > 0)
                    appList.remove(i);
                else
                    i++;
            }            
        }
        String [] apps = new String[appList.size()];
        appList.toArray(apps);

        return apps;
    }

    /**
     * When starting a local server in debug mode, removes the -Xp and -Xk arguments
     * from the generic JVM arguments in the portal server.xml before starting.
     */
    public void start(ILaunch launch, String launchMode,
            IProgressMonitor monitor, boolean isPromptForStartServer, boolean isKeepLaunchModeInConfig)
            throws CoreException {
        // The server.xml edit is made only for a local server launched in debug mode, and
        // super.start runs in every case.
        if (SocketUtil.isLocalhost(getServer().getHost()) && launchMode.equals("debug")) //$NON-NLS-1$
        {
            // The server.xml is located under the portal install at the server level of the server
            // named "WebSphere_Portal"; a null location skips the edit.
            String serverXmlLocation = WASConfigModelHelper
                    .getNodeLevelLocation(getWPServer().getPortalInstallLocation());
            String curServerLevelLocation = WASConfigModelHelper.getServerLevelLocation(
                    serverXmlLocation, "WebSphere_Portal"); //$NON-NLS-1$

            if (curServerLevelLocation != null) {
                try {
                    File serverXml = (new Path(curServerLevelLocation)).append("server.xml") //$NON-NLS-1$
                            .toFile();
                    if (serverXml.exists()) {
                        Document doc = null;
                        boolean changed = false;

                        DOMParser parser = new DOMParser();
                        // External DTDs and external general and parameter entities are turned
                        // off, so parsing does not read other files or network resources named by
                        // the document.
                        parser.setFeature(
                                "http://apache.org/xml/features/nonvalidating/load-external-dtd", //$NON-NLS-1$
                                false);
                        parser.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
                        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$

                        FileInputStream in = new FileInputStream(serverXml);
                        parser.parse(new InputSource(in));
                        doc = parser.getDocument();
                        in.close();

                        NodeList nodes = doc.getElementsByTagName("jvmEntries"); //$NON-NLS-1$
                        for (int i = 0; i < nodes.getLength(); i++) {
                            Node node = nodes.item(i);
                            Node attrib = node.getAttributes().getNamedItem("genericJvmArguments"); //$NON-NLS-1$
                            if (attrib != null) {
                                // Arguments are split on whitespace and tokens starting with -Xp
                                // or -Xk are dropped. Example: "-Xms256m -Xp64k -Xk1000 -Dfoo"
                                // becomes "-Xms256m -Dfoo".
                                StringTokenizer strTok = new StringTokenizer(attrib.getNodeValue());
                                String debugArgs = ""; //$NON-NLS-1$
                                while (strTok.hasMoreTokens()) {
                                    String token = strTok.nextToken();
                                    if (token.startsWith("-Xp") || token.startsWith("-Xk")) //$NON-NLS-1$ //$NON-NLS-2$
                                    {
                                        changed = true;
                                    } else {
                                        debugArgs = debugArgs + " "; //$NON-NLS-1$
                                        debugArgs = debugArgs + token;
                                    }
                                }

                                // The value is rewritten with single spaces even when nothing was
                                // removed, but only a removal marks the document as changed.
                                attrib.setNodeValue(debugArgs.trim());
                            }
                        }

                        // write out the file
                        if (changed) {
                            // The file is written back only when an argument was removed.
                            FileOutputStream out = new FileOutputStream(serverXml);
                            XMLDocumentWriter.write(doc, out);
                            out.close();
                        }
                    }
                } catch (Exception e) {
                    // not fatal, the server is started anyway
                    Logger.println(2, "Modifying server.xml: " + e.toString());
                }
            }
        }
        super.start(launch, launchMode, monitor, isPromptForStartServer, isKeepLaunchModeInConfig);
    }

    /**
     * A module path is copied to the output lists, with its delta kind at the same index, only if
     * none of its members is a portal module or an EAR containing portal modules.
     */
    protected void filterPortalModules(List modulesIn, List deltasIn, List modulesOut,
            List deltasOut) {
        try {
            for (int i = 0; i < modulesIn.size(); i++) {
                IModule[] modules = (IModule[]) modulesIn.get(i);
                boolean add = true;
                for (int j = 0; j < modules.length; j++) {
                    IProject project = modules[j].getProject();
                    if (project != null) {
                        IVirtualComponent component = ComponentUtilities.getComponent(project
                                .getName());
                        if (WPSDebugUtil.isPortalModule(component)
                                || WPSDebugUtil.getPortalModules(component).size() > 0) {
                            add = false;
                            break;
                        }
                    }
                }

                if (add) {
                    modulesOut.add(modules);
                    deltasOut.add(deltasIn.get(i));
                }
            }
        } catch (Exception e) {
            Logger.println(4, e.getMessage());
            modulesOut = modulesIn;
            deltasOut = deltasIn;
        }

    }
    
    /*
     * Returns true if a copy-published child module of one of the given modules has changes.
     */
    public boolean isNonDefaultChange(IModule[] modules)
    {
		
    	for (int i = 0; i < modules.length; i++) {
	  	int j = 0;	
	  	List moduleList = getAllModules();
	    Iterator iterator = moduleList.iterator();
	    while (iterator.hasNext()) {
		    IModule[] module = (IModule[]) iterator.next();
		    
		    if (module.length == 2 && module[0].getName().equals(modules[i].getName())){
			    break;
		   }
		     j++;
	    }
	    if (j == moduleList.size())
	        continue;
		boolean isCopyPublish = isCopyPublish((IModule[])moduleList.get(j));
			if(isCopyPublish){	   
		    	IModuleResourceDelta[] changedModulesList = getPublishedResourceDelta((IModule[])moduleList.get(j));
		    	if(changedModulesList.length > 0)
		    		return true;
		    }
  
    	}		
    	return false;
    				
    }
    
    /**
     * Looks for the path [EAR, WAR] by module names, using only earModules[0]; returns false when
     * there is no such path and otherwise whether it is copy-published.
     */
    public boolean isTempPublish(IModule[] earModules, IModule warModule)
    {
		int i = 0;
		List moduleList = getAllModules();
	    Iterator iterator = moduleList.iterator();
	    while (iterator.hasNext()) {
		    IModule[] module = (IModule[]) iterator.next();
		    if (module.length == 2 && module[0].getName().equals(earModules[0].getName()) && module[1].getName().equals(warModule.getName())){
			    break;
		   }
		     i++;
	    }
		if (i == moduleList.size())
			return false;
		else
	   	    return isCopyPublish((IModule[])moduleList.get(i));
    }

    protected boolean isServerRemote()
    {
		// A server counts as remote unless its host is local and the server attribute
		// "isRunServerWithWorkspaceResources" is true; the attribute defaults to false, so a local
		// server without it is treated as remote.
		if (!SocketUtil.isLocalhost(getServer().getHost()) || !((Server)getServer()).getAttribute("isRunServerWithWorkspaceResources", false)) { //$NON-NLS-1$
			   return true;
		}  else
		{
			return false;
		}
    }
    
    public void cleanupWrdServerPublish(boolean isUnpublishApps, IProgressMonitor monitor) {
        File log = getXMLAccessLogFile();
        // The cleanup starts a fresh XML access log.
        log.delete();
        try {
            ServerCleanUpXmlRequest req = new ServerCleanUpXmlRequest();
            req.init(getWPServer());
            req.executeWithLogging(log);
            req.postExecution();
        } catch (XMLAccessException xmle) {
            // A failed clean-up request is logged, not thrown.
            xmle.log();
        }finally{
            // The remote admin entry for this server name is destroyed whether or not the clean-up
            // request succeeded.
            WPSRemoteAdmin.getInstance().destroy(getServer().getName());
        }
    }

}
