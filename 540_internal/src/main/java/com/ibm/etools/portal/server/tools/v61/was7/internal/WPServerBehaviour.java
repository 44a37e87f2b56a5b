/*
 * Extends the WebSphere v7 server behaviour so that publishing to a Portal server also runs the
 * Portal's own configuration steps. publish sorts the server's modules into a portlet, portal,
 * iWidget or plain publish and validates runtime versions and SCA feature packs. It decides
 * whether the publish can be skipped, then drives publishStart, publishServer, publishModules and
 * publishFinish in that order. Each phase runs XMLAccess delegates filtered by phase and publish
 * type, and runs a delegate only when the delegates it requires have already succeeded;
 * prevDelegates and prevResponses carry those results from phase to phase. Removal runs XMLAccess
 * and REST requests that take portlets, pages and iWidgets off the Portal. PortalApplicationDelta
 * turns published resource deltas into file lists that decide whether XMLAccess must run again.
 */
package com.ibm.etools.portal.server.tools.v61.was7.internal;

import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.server.tools.common.Logger;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.actions.RestoreWpsEar;
import com.ibm.etools.portal.server.tools.common.admin.WPSRemoteAdmin;
import com.ibm.etools.portal.server.tools.common.internal.WpsEarManager;
import com.ibm.etools.portal.server.tools.common.rest.request.AddIwidgetPageRestRequest;
import com.ibm.etools.portal.server.tools.common.rest.request.AddIwidgetToCatalogRestRequest;
import com.ibm.etools.portal.server.tools.common.rest.request.AddIwidgetToPageRestRequest;
import com.ibm.etools.portal.server.tools.common.rest.request.RemoveIwidgetFromCatalogRestRequest;
import com.ibm.etools.portal.server.tools.common.rest.request.RemoveIwidgetPageRestRequest;
import com.ibm.etools.portal.server.tools.common.rest.request.RemoveRationalIwidgetsPageRestRequest;
import com.ibm.etools.portal.server.tools.common.rest.request.RestException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.IXMLAccessRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessLoggingUtil;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessRepublishChecker;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessResponse;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLDocumentWriter;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegateFilter;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.LocateMashupThemeXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.RemovePortletPageXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.RemovePortletXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.RemoveRationalPortletsPageXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.RetrieveServerVersionXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.ServerCleanUpXmlRequest;
import com.ibm.etools.portal.server.tools.v61.was7.WpsToolsV61Plugin;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.wrd.websphere.v7.ApplicationDelta;
import com.ibm.etools.wrd.websphere.v7.ApplicationDeltaInfo;
import com.ibm.ws.ast.st.common.core.internal.AbstractWASServer;
import com.ibm.ws.ast.st.core.internal.util.J2EEProjectsUtil;
import com.ibm.ws.ast.st.core.internal.util.J2EEUtil;
import com.ibm.ws.ast.st.core.internal.util.ModuleUtil;
import com.ibm.ws.ast.st.core.model.IWebSphereServer;
import com.ibm.ws.ast.st.v7.core.internal.WASServerBehaviour;
import com.ibm.ws.ast.st.v7.core.internal.jmx.WASConfigModelHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IFile;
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
import org.eclipse.jst.server.core.IWebModule;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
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
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;
import org.eclipse.wst.server.core.util.SocketUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Publish state lives in the fields below and is reset by publish and publishStart, so the phases
 * of one publish share it.
 */
public class WPServerBehaviour extends WASServerBehaviour {
	/**
	 * Publish kinds chosen by getPublishType. Each branch passes the value 1, 2 or 4 as the second
	 * argument to XMLAccessDelegateFilter.filter: portal publishing filters with 2, portlet with 1
	 * and iWidget with 4.
	 */
	private final static int PUBLISHTYPE_NONE = 0;
	private final static int PUBLISHTYPE_PORTLET = 1;
	private final static int PUBLISHTYPE_PORTAL = 2;
	private final static int PUBLISHTYPE_IWIDGET = 4;
	
	/**
	 * Progress units: publish adds PUBLISH_WORKITEMS to the total for every module and hands
	 * PUBLISH_STARTWORKITEMS to publishStart and publishServer. publishWrdDelta and the XMLAccess
	 * phase of publishModules each wrap their work in a sub-monitor of PUBLISH_WORKITEMS.
	 */
	private final static int PUBLISH_WORKITEMS = 3500;
	private final static int PUBLISH_STARTWORKITEMS = 1000;
	
	/**
	 * Id of the project facet that marks an iWidget project; getPublishType, getModuleRootURL and
	 * publishModules look it up through ProjectFacetsManager.
	 */
	private static String IWIDGET_FACET = "enabler.widgets";
	
	/**
	 * Kept in step with prevResponses: every XMLAccess request that executes without an exception
	 * appends its delegate here and its response there at the same index. Both lists are null
	 * until publishStart creates them, so isRequirementsSatisfied and the request loops need
	 * publishStart to have run first.
	 */
	protected List prevDelegates = null;
	protected List prevResponses = null;
	/**
	 * Set at the start of publish(int, IProgressMonitor) from getPublishType and read by every
	 * later phase of the same publish.
	 */
	protected int publishType = PUBLISHTYPE_NONE;
	/**
	 * The IServer.PUBLISH_ kind passed to publish; publishStart stops early for PUBLISH_AUTO, and
	 * publishModules checks it before its incremental XMLAccess skip.
	 */
	protected int publishKind;
	/**
	 * Becomes true once publishModules has run RestoreWpsEar, so the restore happens at most once
	 * between two calls of publishStart, which clears it.
	 */
	protected boolean restoredPortal;
	/**
	 * Set true by publish and cleared by publishModules when it meets the wps EAR or a removed EAR
	 * during portal publishing; while true, removal may also delete the shared rational portlets
	 * page.
	 */
	protected boolean removeRationalPage;
	/**
	 * Same rule as removeRationalPage, for the page that holds published iWidgets.
	 */
	protected boolean removeIwidgetPage;
	/**
	 * When true, publishServer is not called. For an automatic portal publish with no resource
	 * deltas, publish returns OK before doing any work.
	 */
	boolean skipPublish;
	/**
	 * Set by publishWrdDelta when the wps EAR alone is being removed in a non-portal publish;
	 * publishModules then restores the wps EAR.
	 */
	private boolean removingPortal = false;
	
	/**
	 * Fails with Messages.WPServerBehaviour_Express when the current publish is a portal publish
	 * and the server's family name is exactly "express"; every other combination passes.
	 */
	public void validate(int type) throws CoreException{
		if(publishType == PUBLISHTYPE_PORTAL && getWPServer().getFamilyName() != null && getWPServer().getFamilyName().equals("express"))
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61.was7", IStatus.ERROR, Messages.WPServerBehaviour_Express, null));
	}
	
	/**
	 * Checks each module on the server: its project must have a primary runtime, and each portal
	 * or WebSphere runtime component of that runtime must fit the server's version. The first
	 * mismatch throws a CoreException, which publish returns as its status.
	 */
	protected void validateProjectRuntime() throws CoreException{
		IModule[] ears = getServer().getModules();
		for(int i=0; i<ears.length; i++){
			// A module whose project has no primary runtime stops the check at once with
			// WPServerBehaviour_RuntimeNotSet.
			IRuntime runtime = ProjectFacetsManager.create(ears[i].getProject()).getPrimaryRuntime();
			if(runtime == null)
				throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61.was7", IStatus.ERROR, Messages.WPServerBehaviour_RuntimeNotSet, null));
			
			Iterator componentsIter = runtime.getRuntimeComponents().iterator();
			while(componentsIter.hasNext()){
				IRuntimeComponent component = (IRuntimeComponent)componentsIter.next();
				
				if ("com.ibm.etools.portal.runtime".equals(component.getRuntimeComponentType().getId())) {
					String serverVersion = getWPServer().getTargetPortalVersion() + "." + getWPServer().getTargetWASVersion(); //$NON-NLS-1$
					serverVersion = serverVersion.substring(0, 5);
					String projectVersion = component.getRuntimeComponentVersion().getVersionString();
					
					// check if the targeted EAR is a Portal EAR
					// If so runtime version should match targeted portal's version
					// else it should be at least matching with targeted portal runtime components
					if( publishType == PUBLISHTYPE_PORTAL ) {
						try {
							// Child modules are read from the first server module, ears[0]. A
							// portal child must carry exactly serverVersion, and a portlet child
							// may carry any version up to serverVersion. Versions are compared as
							// strings, character by character.
							List childModuleList = J2EEProjectsUtil.getChildModuleLst(ears[0]);
							Iterator itr = childModuleList.iterator();
							while(itr.hasNext()) {
								IModule module = (IModule)itr.next();
								IVirtualComponent comp = ComponentUtilities.getComponent(module.getProject().getName());
								if( PortalArtifactEdit.isValidPortalModule(comp)) {
									// compareTo returns zero only when the strings are equal, so
									// "6.1.7" and "6.1.70" count as different.
									if( serverVersion.compareTo(projectVersion) != 0 ) {
										throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61.was7", IStatus.ERROR, MessageFormat.format(Messages.WPServerBehaviour_3, ears[i].getName(), component.getProperty("name"), serverVersion), null)); //$NON-NLS-1$ //$NON-NLS-2$
									}
								}
								if( PortletArtifactEdit.isValidPortletModule(comp)) {
									if( serverVersion.compareTo(projectVersion) < 0 ) {
										throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61.was7", IStatus.ERROR, MessageFormat.format(Messages.WPServerBehaviour_3, ears[i].getName(), component.getProperty("name"), serverVersion), null)); //$NON-NLS-1$ //$NON-NLS-2$
									}
								}
							}
						} catch (UnresolveableURIException uue) {
							throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61.was7", IStatus.ERROR, uue.getMessage(), uue));
						}
					} else if( publishType == PUBLISHTYPE_IWIDGET ) {
						try {
							
								// For a server on this machine the version comes from the version
								// property of wps.properties under the portal install location;
								// for any other host an XMLAccess request asks the running server.
								if( SocketUtil.isLocalhost(getWPServer().getHost()) ) {
									String portalInstallLoc = getWPServer().getPortalInstallLocation();
								   	IPath wpsProperties = new Path(portalInstallLoc);
								   	wpsProperties = wpsProperties.append("wps.properties");
								   	File propsFile = wpsProperties.toFile();
								   	Properties props = new Properties();
								   	// A missing wps.properties raises FileNotFoundException, which
								   	// the catch below turns into a CoreException carrying the file
								   	// error.
								   	props.load(new FileInputStream(propsFile));
								   	if( props == null )
								   		throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61.was7", IStatus.ERROR, Messages.WPServerBehavoiur_4, null));
								   	
								   	// From here serverVersion holds the full version reported by
								   	// the server, not the five-character target string built
								   	// above.
								   	serverVersion = props.getProperty("version");	
								} else {
									// We will use xmlaccess to find the version of the server 
									RetrieveServerVersionXmlRequest req = new RetrieveServerVersionXmlRequest();
			   						req.executeWithLogging(getWPServer());
			   						serverVersion = req.getServerVersion();
								}
								
								if( (serverVersion.compareTo(projectVersion) >= 0) && projectVersion.startsWith("6.1") && serverVersion.startsWith("6.1")) {
									if( serverVersion.compareTo("6.1.0.3") < 0 ) {
										throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61.was7", IStatus.ERROR, MessageFormat.format(Messages.WPServerBehaviour_3, ears[i].getName(), component.getProperty("name"), serverVersion), null)); //$NON-NLS-1$ //$NON-NLS-2$
									}
								} 	
								
								// iWidget publishing also needs the server to answer the mashup
								// theme lookup; a failure response stops the publish with
								// WPServerBehaviour_5.
								LocateMashupThemeXmlRequest req = new LocateMashupThemeXmlRequest();
								XMLAccessResponse res = req.executeWithLogging(getWPServer());
								if( res.isFailure())
									throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61.was7", IStatus.ERROR, Messages.WPServerBehaviour_5, null));
								
						} catch (FileNotFoundException fnfe) {
							throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61.was7", IStatus.ERROR, fnfe.getLocalizedMessage(), fnfe));
						} catch (IOException ioe) {
							throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61.was7", IStatus.ERROR,  ioe.getLocalizedMessage(), ioe));
						} catch (XMLAccessException xmle) {
							throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61.was7", IStatus.ERROR, xmle.getDescription(), xmle));
						}
					} else {
						// Portlet and plain publishes only require that the project's portal
						// runtime version is not newer than the target string, e.g. project
						// "6.1.5" on target "6.1.7" passes.
						if( serverVersion.compareTo(projectVersion) < 0 ) {
							throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61.was7", IStatus.ERROR, MessageFormat.format(Messages.WPServerBehaviour_3, ears[i].getName(), component.getProperty("name"), getWPServer().getTargetPortalVersion(), getWPServer().getTargetWASVersion()), null)); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
				}
				else if ("com.ibm.ws.ast.st.runtime".equals(component.getRuntimeComponentType().getId())) {
					// The WebSphere runtime component is compared with the version reported by the
					// WAS server, with the same string rule.
					String serverVersion = getWASServer().getServerVersion();
					String projectVersion = component.getRuntimeComponentVersion().getVersionString();
					if(serverVersion.compareTo(projectVersion) < 0)
						throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61.was7", IStatus.ERROR, MessageFormat.format(Messages.WPServerBehaviour_3, ears[i].getName(), component.getProperty("name"), serverVersion), null)); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
	}
	
	/**
	 * Runs one full publish: classify and validate, decide whether to skip, then publishStart,
	 * publishServer, publishModules and publishFinish. Statuses from the later phases are gathered
	 * rather than thrown, so one failing phase does not stop the others.
	 */
	public IStatus publish(int kind, IProgressMonitor monitor) {
		// Classification and page flags are reset for every publish; publishModules may clear the
		// page flags again while it runs.
		publishType = getPublishType();
		publishKind = kind;
		removeRationalPage = true;
		removeIwidgetPage = true;

		try {
			// Any validation failure ends the publish here with that status, before any server
			// work or progress reporting.
			validate(publishType);
			validateProjectRuntime();
			validateSCAFeaturePack();
		}
		catch (CoreException ce) {
			Trace.trace(1, "CoreException publishing to " + toString(), ce);
			return ce.getStatus();
		}
		
		// For incremental or automatic portlet and iWidget publishes to a server on this machine
		// that runs from workspace resources, publishServer can be skipped. That needs no
		// copy-published child module to have changes and only .jsp files to have changed.
		skipPublish = false;
		// Remote servers and full publishes never take this path, so skipPublish stays false for
		// them.
		if ((publishType == PUBLISHTYPE_PORTLET || publishType == PUBLISHTYPE_IWIDGET) && (kind == IServer.PUBLISH_INCREMENTAL || kind == IServer.PUBLISH_AUTO)) {
			if ( !isServerRemote() && !isNonDefaultChange(getServer().getModules())) {
				skipPublish = false;
				HashSet skipPublishExtensions = new HashSet();
				IModule ears[] = getServer().getModules();
				skipPublishExtensions.add(".jsp");
				for (int i=0; i<ears.length; i++) {
					IModuleResourceDelta changedModulesList[] = getPublishedResourceDelta(ears[i]);
					int size = changedModulesList.length;
					if (size != 0) {
						for (int count=0; count<size; count++) {
							IModuleResource changedResourse= changedModulesList[count].getModuleResource();
							String changedResourseName=changedResourse.getName();
							// The extension starts at the first dot, so "view.jsp" gives ".jsp"
							// and counts as skippable, while "Foo.class" or "a.b.jsp" (".b.jsp")
							// force a publish. Names without a dot leave skipPublish as it was.
							int indexOfExtension=changedResourseName.indexOf(".");
							if (indexOfExtension > 0) {
								String changedResourseExtension=changedResourseName.substring(indexOfExtension);
								if (!skipPublishExtensions.contains(changedResourseExtension)) {
									skipPublish = false;
									break;
								}
								else
									skipPublish = true;
							}
						}
						// The first EAR with a non-skippable change ends the scan with skipPublish
						// false, and later EARs are not examined.
						if (!skipPublish) 
							break;
					}
					else {
						// An EAR with no published deltas on its own allows skipping.
						skipPublish = true;					
					}
				}
				if (skipPublish) {
					Logger.println(1, "Skipping publishing because changing jsp or java class does not need it.");
				}
			}
		}	
		
		// An automatic portal publish is skipped when no top-level server module has a published
		// resource delta; one changed EAR is enough to publish.
		if (kind == IServer.PUBLISH_AUTO && publishType == PUBLISHTYPE_PORTAL) {
			skipPublish = true;
			IModule ears[] = getServer().getModules();
			for (int i=0; i<ears.length; i++) {
				IModuleResourceDelta changedModulesList[] = getPublishedResourceDelta(ears[i]);
				if (changedModulesList.length > 0) {
					skipPublish = false;
					break;
				}
			}
			if (skipPublish) {
				Logger.println(1, "Skipping publishing because of 0 length published resource deltas");
				return Status.OK_STATUS;
			}
		
		}
		
		Trace.trace(5, "-->-- Publishing to server: " + toString() + " -->--");
		
		// A server type that needs a runtime but has none fails with the server framework's
		// no-runtime message.
		if (getServer().getServerType().hasRuntime() && getServer().getRuntime() == null)
			return new Status(IStatus.ERROR, "org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.errorPublishNoRuntime, null);

		// deltaKindList is built parallel to moduleList. A module path that was never published is
		// ADDED; otherwise it is CHANGED or NO_CHANGE, depending on whether it has published
		// resource deltas.
		List moduleList = getAllModules();
		List deltaKindList = new ArrayList();
		Iterator iterator = moduleList.iterator();
		while (iterator.hasNext()) {
			IModule module[] = (IModule[])iterator.next();
		
			// check published delta
			if (hasBeenPublished(module)) {
				if (getPublishedResourceDelta(module).length == 0)
					deltaKindList.add(new Integer(ServerBehaviourDelegate.NO_CHANGE));
				else
					deltaKindList.add(new Integer(ServerBehaviourDelegate.CHANGED));
			} else
				deltaKindList.add(new Integer(ServerBehaviourDelegate.ADDED));
		}

		// add any modules that were removed from config but still need to be removed from server
		addRemovedModules(moduleList, deltaKindList);
		// Entries that addRemovedModules appended to moduleList without a kind are padded with
		// REMOVED, so both lists end up the same length.
		while (moduleList.size() > deltaKindList.size()) {
			deltaKindList.add(new Integer(ServerBehaviourDelegate.REMOVED));
		}
		

		// remove portal modules from list.  they will be handled separately.
		List nonPortalModules = new ArrayList();
		List nonPortalDeltas = new ArrayList();
		filterPortalModules(moduleList, deltaKindList, nonPortalModules, nonPortalDeltas);

		// gather the tasks to execute
		PublishOperation[] tasks = getTasks(kind, nonPortalModules, nonPortalDeltas);
		
		// calculate the size of the worked() number
		int size = 2000 + PUBLISH_WORKITEMS * moduleList.size() + (500 * tasks.length);
		
		// The total work is 2000 + 3500 per module + 500 per task; e.g. three module paths and two
		// tasks give 2000 + 10500 + 1000 = 13500 units.
		monitor = ProgressUtil.getMonitorFor(monitor);
		monitor.beginTask(NLS.bind(org.eclipse.wst.server.core.internal.Messages.publishing, getServer().getName()), size);
	
		// Collects statuses from the extended publishers, tasks, publishServer, publishModules and
		// publishFinish; the result is built from it at the end.
		MultiStatus tempMulti = new MultiStatus("org.eclipse.wst.server.core", 0, "", null);
	
		// A cancellation before any work returns CANCEL_STATUS without calling publishStart or
		// publishFinish.
		if (monitor.isCanceled())
			return Status.CANCEL_STATUS;
	
		Trace.trace(5, "Calling publishStart()");
		// The extended publishers receive info2, which holds the info from the latest call to
		// publish(int, List, IProgressMonitor, IAdaptable). A CoreException from them or from
		// publishStart ends the publish with that status.
		try {
			// run the extended publishers before publishStart()
			MultiStatus taskStatus = executePublishers(kind, moduleList, monitor, info2);
			
			if(taskStatus != null && !taskStatus.isOK()) {
				tempMulti.addAll(taskStatus);
			}
			
			// publishStart runs the start-phase XMLAccess delegates and, for portal publishing,
			// may add or remove server modules.
			publishStart(ProgressUtil.getSubMonitorFor(monitor, PUBLISH_STARTWORKITEMS));
		} catch (CoreException ce) {
			Trace.trace(1, "CoreException publishing to " + toString(), ce);
			return ce.getStatus();
		}

		// recompute deltas now that publishStart() may have changed the server's modules
		moduleList = getAllModules();
		deltaKindList = new ArrayList();
		iterator = moduleList.iterator();
		while (iterator.hasNext()) {
			IModule module[] = (IModule[])iterator.next();
		
			// check published delta
			if (hasBeenPublished(module)) {
				if (getPublishedResourceDelta(module).length == 0)
					deltaKindList.add(new Integer(ServerBehaviourDelegate.NO_CHANGE));
				else
					deltaKindList.add(new Integer(ServerBehaviourDelegate.CHANGED));
			} else
				deltaKindList.add(new Integer(ServerBehaviourDelegate.ADDED));
		}

		// add any modules that were removed from config but still need to be removed from server
		addRemovedModules(moduleList, deltaKindList);
		while (moduleList.size() > deltaKindList.size()) {
			deltaKindList.add(new Integer(ServerBehaviourDelegate.REMOVED));
		}
		
		if (!monitor.isCanceled()) {
			// Task failures are added to tempMulti and do not stop the server and module phases.
			MultiStatus taskStatus = performTasks(tasks, monitor);
			
			// add status from tasks
			if(taskStatus != null && !taskStatus.isOK()) {
				tempMulti.addAll(taskStatus);
			}
		}
	
		// publishServer is bypassed when skipPublish was set, but publishModules below still runs
		// for every module.
		try {
			// publish server
			if (!monitor.isCanceled() && !skipPublish)
				publishServer(kind, ProgressUtil.getSubMonitorFor(monitor, PUBLISH_STARTWORKITEMS));
		} catch (CoreException ce) {
			Trace.trace(1, "CoreException publishing to " + toString(), ce);
			tempMulti.add(ce.getStatus());
		} catch (Exception e) {
			Trace.trace(3, "Error publishing configuration to " + toString(), e);
			tempMulti.add(new Status(IStatus.ERROR, "org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.errorPublishing, e));
		}
	
		// publish the modules
		if (!monitor.isCanceled()) {
			try {
				// An unexpected exception from publishModules becomes one errorPublishing status,
				// and publishFinish still runs.
				publishModules(kind, moduleList, deltaKindList, tempMulti, monitor);
			} catch (Exception e) {
				Trace.trace(2, "Error while publishing modules", e);
				tempMulti.add(new Status(IStatus.ERROR, "org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.errorPublishing, e));
			}
		}	
	
		Trace.trace(5, "Calling publishFinish()");
		// publishFinish runs even after a cancellation so the finish-phase XMLAccess delegates
		// still execute; the cancel status is returned after it.
		try {
			publishFinish(ProgressUtil.getSubMonitorFor(monitor, 500));
		} catch (CoreException ce) {
			Trace.trace(1, "CoreException publishing to " + toString(), ce);
			tempMulti.add(ce.getStatus());
		} catch (Exception e) {
			Trace.trace(3, "Error stopping publish to " + toString(), e);
			tempMulti.add(new Status(IStatus.ERROR, "org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.errorPublishing, e));
		}
	
		if (monitor.isCanceled())
			return Status.CANCEL_STATUS;
	
		monitor.done();
	
		Trace.trace(5, "--<-- Done publishing --<--");

		// When exactly one status was gathered, it is returned as it is, without a wrapper.
		if (tempMulti.getChildren().length == 1) 
			return tempMulti.getChildren()[0];
	
		MultiStatus multi = null;
		// With zero or several statuses, a new MultiStatus is chosen whose message matches the
		// combined severity; with no statuses at all the severity is OK and the publishedModule
		// message is used.
		if (tempMulti.getSeverity() == IStatus.OK)
			multi = new MultiStatus("org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.publishedModule, null);
		else if (tempMulti.getSeverity() == IStatus.INFO)
			multi = new MultiStatus("org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.publishingStatusInfo, null);
		else if (tempMulti.getSeverity() == IStatus.WARNING)
			multi = new MultiStatus("org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.publishingStatusWarning, null);
		else if (tempMulti.getSeverity() == IStatus.ERROR)
			multi = new MultiStatus("org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.publishingStatusError, null);
			
		multi.addAll(tempMulti);
		return multi;
	}
	
	/**
	 * Info object from the latest list-based publish call, handed to executePublishers.
	 */
	private IAdaptable info2;

	/**
	 * Keeps info for executePublishers, then lets the WebSphere behaviour carry on as usual.
	 */
	public void publish(int kind, List<IModule[]> modules, IProgressMonitor monitor, IAdaptable info) throws CoreException {
		info2 = info;
		super.publish(kind, modules, monitor, info);
	}
	
	/**
	 * Publishes one module delta. Plain non-removal deltas go straight to the WebSphere behaviour.
	 * Every other delta is published under a sub-monitor, and removals outside portal publishing
	 * are checked for removal of the wps EAR.
	 */
	protected void publishWrdDelta(int kind, int deltaKind, IModule[] module, String sessionID, IProgressMonitor monitor) throws CoreException {
		// Plain publishes that are not removals keep the caller's monitor unchanged.
		if (publishType == PUBLISHTYPE_NONE && deltaKind != REMOVED) {
			super.publishWrdDelta(kind, deltaKind, module, sessionID, monitor);
			return;
		}
		
		// The module is published before the removal check below, so the check can only set
		// removingPortal, not prevent the removal.
		super.publishWrdDelta(kind, deltaKind, module, sessionID, new SubProgressMonitor(monitor, PUBLISH_WORKITEMS));

		// Portal publishes are excluded because they manage the wps EAR through
		// preparePortalPublishing and the second portal pass.
		if (deltaKind == REMOVED && publishType != PUBLISHTYPE_PORTAL) {
			for (int i = 0; i<module.length; i++) {
		    	IProject project = module[i].getProject();
		         if (project != null) {
		         	IVirtualComponent earComp = ComponentUtilities.getComponent(project.getName());
		         	try {	         	
		         		if( earComp != null && EARArtifactEdit.isValidEARModule(earComp)) {
		         			if( WPSDebugUtil.getPortalModules(earComp).size() > 0 ) {
		         				// Only a one-element module path for the project named wps, whose
		         				// EAR holds portal modules, marks the portal as being removed;
		         				// publishModules later restores it.
		         				if( !restoredPortal && module.length == 1 &&
		         					module[0].getProject().getName().equals("wps")) {
		         					removingPortal = true;
		         					return;
		         				}
		         			}
		         		}
		         	} catch (UnresolveableURIException e) {
		    			
		    		}
		         	
		         }
		    }
		}
	}

	
	/**
	 * Resets the cross-phase state, deletes the previous XMLAccess log, prepares portal modules
	 * when needed and runs the start-phase delegates in order. A critical delegate that fails
	 * aborts the publish.
	 */
	public void publishStart(IProgressMonitor monitor) throws CoreException {
		prevDelegates = new ArrayList();
		prevResponses = new ArrayList();
		// Reset for every publish so that a restore or portal removal in an earlier publish does
		// not carry over.
		restoredPortal = false;
		removingPortal = false;
		// Automatic publishes stop after the reset: no WebSphere start step, no log reset and no
		// start-phase delegates.
		if (publishKind==IServer.PUBLISH_AUTO) 
			return;
		super.publishStart(monitor);
		
		// Deleting the log here makes each publish write a fresh XMLAccess log that the start,
		// module and finish phases all append to.
		File log = getXMLAccessLogFile();

		if (log.exists() && log.isFile())
			log.delete();
		
		// A plain publish has no Portal work, so no delegates run.
		if (publishType == PUBLISHTYPE_NONE) return;

		// Phase 1 delegates are filtered by publish type; the second argument of filter follows
		// the publish type.
		XMLAccessDelegate[] delegates = getWPServer().getXMLAccessDelegates();
		if (publishType == PUBLISHTYPE_PORTAL) {
			delegates = XMLAccessDelegateFilter.filter(delegates, 1, 2, 1);
		}
		else if (publishType == PUBLISHTYPE_PORTLET) {
			delegates = XMLAccessDelegateFilter.filter(delegates, 1, 1, 1);
		} else if (publishType == PUBLISHTYPE_IWIDGET) {
			delegates = XMLAccessDelegateFilter.filter(delegates, 1, 4, 1);
		}

		monitor = new SubProgressMonitor(monitor, PUBLISH_STARTWORKITEMS);
		monitor.beginTask(Messages.WPServerBehaviour_0, delegates.length);
		monitor.subTask(Messages.WPServerBehaviour_0);	
		
		// Portal module changes are saved before any delegate runs, and publish recomputes its
		// deltas afterwards.
		if (publishType == PUBLISHTYPE_PORTAL) 
			preparePortalPublishing();
		for (int i = 0; i < delegates.length; i++) {
			// A delegate whose required ids are not all in prevDelegates is skipped but still
			// counts one unit of progress.
			if (isRequirementsSatisfied(delegates[i])) {
				XMLAccessLoggingUtil.logDelegate(delegates[i], log);
				
				IXMLAccessRequest request = delegates[i].createXMLAccessRequest();
				XMLAccessResponse response = null;
				// A delegate that creates no request is only logged and does not join
				// prevDelegates.
				if (request != null) {
					request.init(getWPServer(), null, null, delegates[i].getAttributes(), 
							(XMLAccessDelegate[])prevDelegates.toArray(new XMLAccessDelegate[prevDelegates.size()]), 
							(XMLAccessResponse[])prevResponses.toArray(new XMLAccessResponse[prevResponses.size()]));
					XMLAccessLoggingUtil.logRequest(request, log);
					// Each request sees copies of all earlier delegates and responses, so later
					// delegates can read results of earlier ones.
					try {
						response = request.execute();
						prevDelegates.add(delegates[i]);
						prevResponses.add(response);
					} catch (XMLAccessException xmle) {
						response = xmle.getResponse();
						xmle.log();
						if (delegates[i].isCritical()) {
							XMLAccessLoggingUtil.logResponse(response, log);
							throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61.was7", IStatus.OK, xmle.getDescription(), xmle));
						}
					}
					// The response is logged and postExecution runs for successful and
					// non-critical failed requests alike.
					XMLAccessLoggingUtil.logResponse(response, log);
					
					request.postExecution();
				}
			}
			
			monitor.worked(1);
		}
	}

	/**
	 * Runs the WebSphere finish step first, then the phase 4 delegates for the publish type, with
	 * the same requirement, logging and critical-failure rules as publishStart.
	 */
	protected void publishFinish(IProgressMonitor monitor) throws CoreException {
		super.publishFinish(monitor);
		
		if (publishType == PUBLISHTYPE_NONE) return;
		
		File log = getXMLAccessLogFile();
		
		// Delegates that ran in earlier phases are still in prevDelegates, so finish delegates can
		// require them.
		XMLAccessDelegate[] delegates = getWPServer().getXMLAccessDelegates();
		if (publishType == PUBLISHTYPE_PORTAL) {
			delegates = XMLAccessDelegateFilter.filter(delegates, 4, 2, 1);
		}
		else if (publishType == PUBLISHTYPE_PORTLET) {
			delegates = XMLAccessDelegateFilter.filter(delegates, 4, 1, 1);
		} else if (publishType == PUBLISHTYPE_IWIDGET) {
			delegates = XMLAccessDelegateFilter.filter(delegates, 4, 4, 1);
		}

		monitor = new SubProgressMonitor(monitor, PUBLISH_STARTWORKITEMS);
		monitor.beginTask(Messages.WPServerBehaviour_0, delegates.length);
		monitor.subTask(Messages.WPServerBehaviour_0);

		for (int i = 0; i < delegates.length; i++) {
			if (isRequirementsSatisfied(delegates[i])) {
				XMLAccessLoggingUtil.logDelegate(delegates[i], log);
				
				IXMLAccessRequest request = delegates[i].createXMLAccessRequest();
				XMLAccessResponse response = null;
				if (request != null) {
					request.init(getWPServer(), null, null, delegates[i].getAttributes(), 
							(XMLAccessDelegate[])prevDelegates.toArray(new XMLAccessDelegate[prevDelegates.size()]), 
							(XMLAccessResponse[])prevResponses.toArray(new XMLAccessResponse[prevResponses.size()]));
					XMLAccessLoggingUtil.logRequest(request, log);
					try {
						response = request.execute();
						prevDelegates.add(delegates[i]);
						prevResponses.add(response);
					} catch (XMLAccessException xmle) {
						response = xmle.getResponse();
						xmle.log();
						if (delegates[i].isCritical()) {
							XMLAccessLoggingUtil.logResponse(response, log);
							throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61.was7", IStatus.OK, xmle.getDescription(), xmle));
						}
					}
					XMLAccessLoggingUtil.logResponse(response, log);
				}
			}
			
			monitor.worked(1);
		}
	}

	/**
	 * Determines the kind of publishing needed for the server's modules.
	 * @return one of the PUBLISHTYPE_ constants
	 */
	protected int getPublishType() {
		// Scans every module path and returns at the first portal module or iWidget-faceted
		// project. A portlet module only sets PORTLET and the scan goes on, so paths [EAR,
		// portletWAR] then [portalWAR] give PORTAL.
		int type = PUBLISHTYPE_NONE;
		
		Iterator modules = getAllModules().iterator();
		while (modules.hasNext()) {
			IModule m[] = (IModule[])modules.next();
			for (int i = 0; i < m.length; i++) {
				try {
					IProject project = m[i].getProject();
					if (project == null)
						continue;
					IVirtualComponent component = ComponentUtilities.getComponent(project.getName());
					// The portlet test comes first, so a project that passes it is never tested
					// for the portal type or the iWidget facet.
					if (PortletArtifactEdit.isValidPortletModule(component))
						type = PUBLISHTYPE_PORTLET;
					else if (PortalArtifactEdit.isValidPortalModule(component))
						return PUBLISHTYPE_PORTAL;
					else {
						IFacetedProject fProject = ProjectFacetsManager.create(project);
						IProjectFacet facet = ProjectFacetsManager.getProjectFacet(IWIDGET_FACET);
						if( fProject.hasProjectFacet(facet))
							return PUBLISHTYPE_IWIDGET;
					}
				} catch (UnresolveableURIException e) {
					// was not valid.  Keep searching.
				} catch (CoreException ce) {
					Trace.trace(3, "CoreException publishing to " + toString(), ce);
				}
			}
		}
		return type;
	}
	
	/**
	 * True when each id in the delegate's requires list matches the id of a delegate that already
	 * succeeded in this publish; an empty list is always satisfied, so delegate order within and
	 * across phases decides what can run.
	 */
	protected boolean isRequirementsSatisfied(XMLAccessDelegate delegate) {
		String[] requires = delegate.getRequires();
		for (int i = 0; i < requires.length; i++) {
			boolean found = false;
			for (int j = 0; j < prevDelegates.size(); j++) {
				if (((XMLAccessDelegate)prevDelegates.get(j)).getId().equals(requires[i])) {
					found = true;
					break;
				}
			}
			if (!found)
				return false;
		}
		return true;
	}
	
	/**
	 * The log sits in this plugin's state location as xmlaccess.log; null is returned only when
	 * that location is null.
	 */
	protected File getXMLAccessLogFile() {
		IPath path = WpsToolsV61Plugin.getDefault().getStateLocation();
		
		if (path == null)
			return null;
		return path.append("xmlaccess.log").toFile(); //$NON-NLS-1$
	}
	
	/**
	 * Resolves a working copy to its original server before loading the adapter, and stores the
	 * adapter in the inherited wasServer field. When getServer is null, the previously stored
	 * value is returned.
	 */
	protected WPServer getWPServer() {
		IServer curServer = getServer();
		if( curServer != null ) {
			if( curServer.isWorkingCopy()) {
				curServer = ((IServerWorkingCopy)curServer).getOriginal();
			}
			wasServer = (AbstractWASServer) curServer.loadAdapter(AbstractWASServer.class, null);
		}
		return (WPServer)wasServer;
	}
	
	/**
	 * Portlet, portal, EAR and iWidget-faceted modules open at the Portal login URL; other modules
	 * use the WebSphere root URL. Any exception gives null.
	 */
	public URL getModuleRootURL(IModule deployable) {
		URL url = null;
		try {
			IProject project = deployable.getProject();
			if (project != null) {
		
				IVirtualComponent component = ComponentUtilities.getComponent(project.getName());
				if (component != null) {
					try {
						IFacetedProject fProject = ProjectFacetsManager.create(deployable.getProject());
						IProjectFacet facet = ProjectFacetsManager.getProjectFacet(IWIDGET_FACET);
						// A project whose URI cannot be resolved returns null at once instead of
						// falling back to the WebSphere URL.
						if (	PortletArtifactEdit.isValidPortletModule(component) 	||
								PortalArtifactEdit.isValidPortalModule(component) 		||
								EARArtifactEdit.isValidEARModule(component) ||
								fProject.hasProjectFacet(facet) ) {
							url =  getWPServer().getLoginURL();
							return url;
						}
					} catch (UnresolveableURIException e) {
						return url;
					}
				}
			}
			
			// Reached for projects without a virtual component and for modules none of the tests
			// matched.
			if (url == null) {
				url = super.getModuleRootURL(deployable);
			}
			return url;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Picks the one portal component to publish and brings the server's module list in line with
	 * it. The list gains the wps EAR module and the portlet modules that portal needs, and loses
	 * portal EARs other than wps.
	 */
	private void preparePortalPublishing() throws CoreException {
		IVirtualComponent portal = null;
		
		List portals = WPSDebugUtil.getPortalModules(getServer());
		
		// With one portal it is used. With two, the one that is not the workspace wps portal is
		// used. More than two fail with WPServerBehaviour_1, and none leaves the server unchanged.
		if (portals.size() == 1)
			portal = (IVirtualComponent)portals.get(0);
		else if (portals.size() == 2) {
			IVirtualComponent wpsPortal = WpsEarManager.getWpsPortalComponent();
			if (wpsPortal.equals(portals.get(0)))
				portal = (IVirtualComponent)portals.get(1);
			else
				portal = (IVirtualComponent)portals.get(0);
		} else if (portals.size() > 2) {
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61.was7", IStatus.ERROR, Messages.WPServerBehaviour_1, null)); //$NON-NLS-1$
		}
			
		if (portal != null) {
			// The wps EAR module is looked up for portal version 6.1; if none is found, the
			// server's modules stay as they are.
			IModule wpsModule = WpsEarManager.getWpsEarModule(portal, getWPServer(), "6.1");
			if (wpsModule != null) {
				List toAdd = WPSDebugUtil.getPortletModulesToAdd(portal, getServer());
				
				// Add the wps ear to the list
				IModule[] serverModules = getServer().getModules();
				boolean wpsAssociated = false;
				for (int i = 0; i < serverModules.length; i++) {
					if (wpsModule.equals(serverModules[i])) {
						wpsAssociated = true;
						break;
					}
				}	
				// The wps EAR is added only when the server does not already hold it, so repeated
				// publishes do not add it twice.
				if (!wpsAssociated) 
					toAdd.add(wpsModule);
				
				// May be null, which counts the same as an empty array.
				IModule[] toRemove = WpsEarManager.getNonWpsPortalEARModules(getServer());

				// A working copy is created and saved only when something is added or removed, so
				// an unchanged server is not saved again.
				if (toAdd.size() > 0 || (toRemove != null && toRemove.length > 0)) {
					IServerWorkingCopy workingCopy = getServer().createWorkingCopy();
					
					workingCopy.modifyModules((IModule[])toAdd.toArray(new IModule[toAdd.size()]), toRemove, null);
					workingCopy.save(true, null);
				}
			}
		}
	}
	
	/**
	 * Read by getApplicationLst: while false it lists only EARs without portal modules, while true
	 * only EARs that contain them. publishModules switches it around its two WebSphere passes.
	 */
	private boolean returnPortalApplications = false;
	
	/**
	 * Fills in missing portlet application ids and runs the WebSphere module publish for
	 * non-portal EARs. For portal publishes it runs a second pass for portal EARs. Then it moves
	 * the wps EAR to the end and runs XMLAccess or REST work for each top-level EAR.
	 */
	protected void publishModules(int kind, List modules, List deltaKind, MultiStatus multi, IProgressMonitor monitor) {
		
		// Every portlet module except one named wps gets an application id of its component name
		// plus ".war", e.g. MyPortlet becomes "MyPortlet.war", when the id is null or empty. Both
		// the app10 and the app20 models are handled, and the edit is disposed after each module.
		for( int m = 0; m < modules.size(); m++) {
			PortletArtifactEdit portletAE = null;
			PortletAppModel model = null; 
			IModule[] testModule = (IModule[])modules.get(m);

			for( int n = 0; n < testModule.length; n++) {			
				IProject testProject = testModule[n].getProject();
				if( testProject != null ) {
					IVirtualComponent testComp = ComponentUtilities.getComponent(testProject.getName());
					if( testComp !=null && !testComp.getName().equals("wps")) {
						if( PortletArtifactEdit.isValidPortletModule(testComp)) {
							portletAE = PortletArtifactEdit.getPortletArtifactEditForWrite(testComp);
							if( portletAE != null ) {
								model = portletAE.getPortletAppModel();
								if( model instanceof PortletAppType ) {
									PortletAppType app = (PortletAppType)model;
									if( app.getId() != null ) {
										if( app.getId().equals("")) {
											app.setId(testComp.getName() + ".war");
											portletAE.saveIfNecessary(new NullProgressMonitor());
										}
									}	else {
										app.setId(testComp.getName() + ".war");
										portletAE.saveIfNecessary(new NullProgressMonitor());
									}
								} else if( model instanceof com.ibm.etools.portal.model.app20.PortletAppType ) {
									com.ibm.etools.portal.model.app20.PortletAppType app = (com.ibm.etools.portal.model.app20.PortletAppType)model;
									if( app.getId() != null ) {
										if( app.getId().equals("")) {
											app.setId(testComp.getName() + ".war");
											portletAE.saveIfNecessary(new NullProgressMonitor());
										}
									}	else {
										app.setId(testComp.getName() + ".war");
										portletAE.saveIfNecessary(new NullProgressMonitor());
									}
								}
								portletAE.dispose();
							}
						}
					}
				}
			}
		}
		// First pass: the flag makes getApplicationLst hide portal EARs.
		returnPortalApplications = false;
		super.publishModules(kind, modules, deltaKind, multi, monitor);

		// After a portal removal, the server's checksum folder in the debug plugin's state
		// location is emptied and deleted, then the wps EAR is restored without UI.
		if( removingPortal && !restoredPortal ) {
			File checksumDir = WPSDebugPlugin.getInstance().getStateLocation().append("checksum").append(getServer().getId()).toFile();
			if( checksumDir.exists()) {
				File[] files = checksumDir.listFiles();
				for( int i = 0; i < files.length; i++ )
					files[i].delete();
				checksumDir.delete();
			}
			// restoredPortal makes sure the restore runs at most once per publish.
			RestoreWpsEar restore = new RestoreWpsEar();
			restore.setShowUI(false);
			restore.setServer(getWPServer());
			restore.run(null);
			restoredPortal = true;
		}
		
		// Second pass: getApplicationLst now lists only portal EARs.
		returnPortalApplications = true;
		// publish the portal applications again, skipping removed modules
		if (publishType == PUBLISHTYPE_PORTAL) {
			int size = modules.size();
			List tempDeltaKind = new ArrayList();
			List tempModules = new ArrayList();
			for (int i = 0; i < size; i++) {
				// Removed modules are left out of the second pass; the two lists are filtered
				// together so indexes stay aligned.
				if (((Integer)deltaKind.get(i)).intValue() != ServerBehaviourDelegate.REMOVED) {
					tempModules.add(modules.get(i));
					tempDeltaKind.add(deltaKind.get(i));
				}
			}
			super.publishModules(kind, tempModules, tempDeltaKind, multi, monitor);
		}
		
		// reorder the list of modules so that the wps application is published at the end.
		for (int k = 0; k < modules.size(); k++) {
			IModule[] module = (IModule[])modules.get(k);

			// Only top-level paths are moved; child paths keep their places.
			if (module.length > 1)
				continue;
			
			IProject project = module[0].getProject();
			if (project != null) {
				IVirtualComponent comp = ComponentUtilities.getComponent(project.getName());
				if(comp != null && comp.getName().equals("wps")) {
					modules.add(modules.size(), modules.get(k));
					deltaKind.add(deltaKind.size(), deltaKind.get(k));
					modules.remove(k);
					deltaKind.remove(k);
				}
			}
		}
		
		
	
		// Decides for each module path whether Portal work is needed and, if so, runs removal
		// requests or the phase 2 delegates.
		for (int i = 0; i < modules.size(); i++) {
			
			// A path is processed only when one of its EAR components either has no portal modules
			// or is wps and is not being removed in a portal publish.
			boolean skip = true;
			IModule[] module = (IModule[])modules.get(i);
			
			int deltaKindInt = ((Integer) deltaKind.get(i)).intValue();
			
			for (int j = 0; j < module.length; j++) {
				IProject project = module[j].getProject();
				if( project != null ) {
					IVirtualComponent comp = ComponentUtilities.getComponent(project.getName());
					if( comp != null) {
						try {
							if( !EARArtifactEdit.isValidEARModule(comp))
								continue;
						} catch (UnresolveableURIException e) {
							continue;
			    		}
						// Meeting wps keeps the rational portlets page. Removing an EAR during a
						// portal publish keeps both shared pages and does not process that EAR.
						if( WPSDebugUtil.getPortalModules(comp).size() <= 0 || comp.getName().equals("wps")) {
							if( comp.getName().equals("wps"))  {
								removeRationalPage = false;	
							}
							if( deltaKindInt == ServerBehaviourDelegate.REMOVED 
									&& publishType == PUBLISHTYPE_PORTAL) {
								removeIwidgetPage = false;
								removeRationalPage = false;
							}else {
								skip = false;
							}
						}
					}
				}
			}
			// Only top-level paths of length one get Portal work, so each EAR is handled once and
			// not again for each of its children.
			if (!skip && module.length <= 1) {
				
			// skip xmlaccess when no changed resource requires it
			if (deltaKindInt == IServer.PUBLISH_STATE_INCREMENTAL && publishType == PUBLISHTYPE_PORTLET && publishKind == IServer.PUBLISH_AUTO) {
 			   // When no changed resource of the path needs XMLAccess, the return ends
 			   // publishModules and no further module is processed.
 			   boolean skipXmlAccess = true;
			   for (int j = 0; j < module.length; j++) {
			        if (XMLAccessRepublishChecker.requiresXmlAccessRepublish(getPublishedResourceDelta(module[j]), (publishType == PUBLISHTYPE_PORTAL))) {
			        	skipXmlAccess = false;
			        	break;
			        }
			   }
			   if(skipXmlAccess)
				  return;
			}
					
				// Can be null when the plugin has no state location.
				File log = getXMLAccessLogFile();
				
				// For a removed module the log is restarted, the module's iWidgets are taken off
				// the catalog and their pages removed, and for each portlet the portlet and then
				// its page are removed.
				if (deltaKindInt == ServerBehaviourDelegate.REMOVED) {
					log.delete();
					// These record whether anything was removed, so the shared pages are only
					// removed when this module had portlets or iWidgets.
					Boolean portletsRemoved = false;
					Boolean iWidgetsRemoved = false;
					// remove the portlets and iWidgets of the module
					for (int j = 0; j < module.length; j++) {
						IProject project = ModuleUtil.getProject(module[j]);
						if (project != null) {
							IVirtualComponent moduleComp = ComponentUtilities.getComponent(project.getName());
							if( moduleComp == null )
								continue;
							List comps = null;
							List iWidComps = null;
							try {
								// An EAR contributes its portlet and iWidget modules, a standalone
								// portlet contributes only itself, and anything else is skipped.
								if( EARArtifactEdit.isValidEARModule(moduleComp)) {
									 comps = WPSDebugUtil.getPortletModules(moduleComp);
									 iWidComps = WPSDebugUtil.getIwidgetModules(moduleComp);
								} else if( PortletArtifactEdit.isValidPortletModule(moduleComp)) {
									
									comps = new ArrayList();
									comps.add(moduleComp);
								} else
									continue;
								// Handle iwidgets
								if( iWidComps != null ) {
									// Each iWidget counts as removed even when it has no iWidget
									// facet and no request is sent.
									for( int k = 0; k < iWidComps.size(); k++ ) {
										IVirtualComponent comp = (IVirtualComponent)iWidComps.get(k);
										iWidgetsRemoved = true;
										try {
											IFacetedProject fProject = ProjectFacetsManager.create(comp.getProject());
											IProjectFacet facet = ProjectFacetsManager.getProjectFacet(IWIDGET_FACET);
											if( fProject.hasProjectFacet(facet)) {
												// Catalog removal comes before page removal, and a
												// CoreException or RestException only traces the
												// error and moves on to the next iWidget.
												RemoveIwidgetFromCatalogRestRequest request = new RemoveIwidgetFromCatalogRestRequest(
													getWPServer(), comp, getBaseURL());
												request.execute();
												RemoveIwidgetPageRestRequest removePage = new RemoveIwidgetPageRestRequest(
														getWPServer(),  comp,  getBaseURL());
												removePage.execute();
											}
										} catch (CoreException ce) {
											Trace.trace(3, "core exception", ce); 
										} catch (RestException re) {
											Trace.trace(3, re.getMessage(), re); 
										}
									}
								}
								
								// Handle portlets
								if( comps != null ) {
									// The portlet and its page are removed in separate try blocks,
									// so a failed portlet removal still lets the page removal run.
									for( int k = 0; k < comps.size(); k++ ) {
										portletsRemoved = true;
										IVirtualComponent portlet = (IVirtualComponent)comps.get(k);
										try {
											RemovePortletXmlRequest request = new RemovePortletXmlRequest(getWPServer(), 
												portlet, moduleComp);
											request.executeWithLogging(log);
										} catch (XMLAccessException xmle) {
											xmle.log();
										}
										try {
											// for each portlet remove the page it is added to
											RemovePortletPageXmlRequest request = new RemovePortletPageXmlRequest(getWPServer(), 
											portlet);			
											request.executeWithLogging(log);
										} catch (XMLAccessException xmle) {
											xmle.log();
										}
									}
								}
							} catch (UnresolveableURIException e) {
								continue;
							}
									
						}
					}
					// Remove rationalPortletsPage if needed
					if( WPSDebugUtil.getPortletModules(getServer()).size() == 0 && removeRationalPage && portletsRemoved) {
						// The rational portlets page is removed only when the server has no
						// portlet modules left, removeRationalPage still holds and this module
						// removed at least one portlet.
						RemoveRationalPortletsPageXmlRequest request = 
							new RemoveRationalPortletsPageXmlRequest(getWPServer());
						try {
							request.executeWithLogging(log);
						}catch (XMLAccessException xmlae) {
							xmlae.log();
						}
						
					}
					
					// Remove rationaliWidgets page if needed
					if( WPSDebugUtil.getIwidgetModules(getServer()).size() == 0 && 
						removeIwidgetPage && iWidgetsRemoved ) {
						// The iWidgets page is removed under the matching rule for iWidgets. The
						// published_iwidgets.xml record for this server and its folder are deleted
						// after that, and any error is only traced.
						try {
							RemoveRationalIwidgetsPageRestRequest request = new RemoveRationalIwidgetsPageRestRequest(
									getWPServer(), null, getBaseURL());
							request.execute();
							// The record lives under the debug plugin's state location in
							// iwidget/<server id>; File.delete removes the folder only if it is
							// empty.
							IPath path = WPSDebugPlugin.getInstance().getStateLocation().append("iwidget").append(getWPServer().getIServer().getId());
							File publishedIwidgetFile = path.append("published_iwidgets.xml").toFile();
							if( publishedIwidgetFile.exists()) {
								publishedIwidgetFile.delete();
							}
							File iwidgetDirectory = path.toFile();
							if( iwidgetDirectory.exists()) {
								iwidgetDirectory.delete();
							}
						} catch (Exception e) {
							Trace.trace(2, e.getMessage(), e);
						}
					}
				} else {
					// Phase 2 delegates, filtered by publish type as in publishStart.
					XMLAccessDelegate[] delegates = getWPServer().getXMLAccessDelegates();
					if (publishType == PUBLISHTYPE_PORTAL) {
						delegates = XMLAccessDelegateFilter.filter(delegates, 2, 2, 1);
					}
					else if (publishType == PUBLISHTYPE_PORTLET) {
						delegates = XMLAccessDelegateFilter.filter(delegates, 2, 1, 1);
					} else if (publishType == PUBLISHTYPE_IWIDGET) {
						delegates = XMLAccessDelegateFilter.filter(delegates, 2, 4, 1);
					}
					
					// go through each portlet module (to support one ear w/multiple portlets)
					// with each portlet module, do each of xmlaccess
					Map componentToEarMap = new HashMap();
					// Maps each component to publish to its EAR. EAR paths give their portal,
					// portlet and iWidget modules with the EAR as value. Standalone portlets for
					// portlet publishes, or iWidget projects for iWidget publishes, map to null.
					for (int j = 0; j < module.length; j++) {
						IProject project = ModuleUtil.getProject(module[j]);
						if (project != null) {
							IVirtualComponent component = ComponentUtilities.getComponent(project.getName());
							try {
								// A component already mapped to an EAR keeps that EAR, and
								// standalone entries never replace it.
								if( EARArtifactEdit.isValidEARModule(component)) {
									Iterator components = WPSDebugUtil.getPortalAndPortletModules(component).iterator();
									while (components.hasNext()) {
										componentToEarMap.put((IVirtualComponent)components.next(), component);
									}
									Iterator iWidgets = WPSDebugUtil.getIwidgetModules(component).iterator();
									while( iWidgets.hasNext() ) {
										componentToEarMap.put((IVirtualComponent)iWidgets.next(), component);
									}
								} else if (	PortletArtifactEdit.isValidPortletModule(component) &&
												publishType == PUBLISHTYPE_PORTLET ) {
									if (!componentToEarMap.containsKey(component))
										componentToEarMap.put(component, null);								
								} else { 
									IFacetedProject facetedProject = ProjectFacetsManager.create(project);
									IProjectFacet facet = ProjectFacetsManager.getProjectFacet(IWIDGET_FACET);
									if (facetedProject.hasProjectFacet(facet) &&
											publishType == PUBLISHTYPE_IWIDGET) {
										if (!componentToEarMap.containsKey(component))
											componentToEarMap.put(component, null);
									}
								}
							} catch( UnresolveableURIException e ) {
								
							} catch (CoreException ce) {
								Trace.trace(3, "Core Exception", ce);
							}
						}
					}
					
					
					
					// Portlet and iWidget publishes count one unit per component per delegate,
					// e.g. two components and three delegates give six; portal publishes count one
					// unit per delegate.
					monitor = new SubProgressMonitor(monitor, PUBLISH_WORKITEMS);
					int workItems;
					if (publishType == PUBLISHTYPE_PORTLET || publishType == PUBLISHTYPE_IWIDGET) {
						workItems = componentToEarMap.keySet().size() * delegates.length;
					}
					else {
						workItems = delegates.length;
					}
					monitor.beginTask(Messages.WPServerBehaviour_2, workItems);
					monitor.subTask(Messages.WPServerBehaviour_0);	
					Iterator comps = componentToEarMap.keySet().iterator();;

					// For portlet publishes, when no changed file of the EAR is outside the
					// dynamic extensions, all phase 2 delegates are skipped; e.g. a change to
					// view.jsp alone skips them.
					boolean skipXml = false;
					for( int z = 0; z < module.length; z++) {
						if( publishType == PUBLISHTYPE_PORTLET && !isNeedXmlRepublish(new PortalApplicationDelta(module[0]))) {
							skipXml = true;
						}
					}
					// Each component runs the whole delegate list, passing itself and its EAR to
					// request.init.
					while( comps.hasNext() && skipXml == false ) {
						IVirtualComponent comp = (IVirtualComponent)comps.next();
						
						IVirtualComponent ear = (IVirtualComponent)componentToEarMap.get(comp);
					
						// True for every portlet, iWidget or portal publish; for a plain publish
						// it needs an ADDED or CHANGED delta.
						if((publishType == PUBLISHTYPE_PORTLET || publishType == PUBLISHTYPE_IWIDGET || publishType==PUBLISHTYPE_PORTAL) || deltaKindInt == ServerBehaviourDelegate.ADDED || deltaKindInt == ServerBehaviourDelegate.CHANGED) {
						
							// check if requirements is satisfied, then do each xmlaccess once
							for (int j = 0; j < delegates.length; j++) {
								// Requirements are rechecked for each component, so a delegate
								// that succeeded for one component already counts for the next.
								if (isRequirementsSatisfied(delegates[j])) {
									XMLAccessLoggingUtil.logDelegate(delegates[j], log);	
									IXMLAccessRequest request = delegates[j].createXMLAccessRequest();
									XMLAccessResponse response = null;
									if (request != null) {
										request.init(getWPServer(), comp, ear, delegates[j].getAttributes(), 
												(XMLAccessDelegate[])prevDelegates.toArray(new XMLAccessDelegate[prevDelegates.size()]), 
												(XMLAccessResponse[])prevResponses.toArray(new XMLAccessResponse[prevResponses.size()]));
										XMLAccessLoggingUtil.logRequest(request, log);
										// Unlike publishStart and publishFinish, a critical
										// failure here is only logged and does not stop the
										// remaining components.
										try {
											response = request.execute();
											prevDelegates.add(delegates[j]);
											prevResponses.add(response);
											
								
										} catch (XMLAccessException xmle) {
											response = xmle.getResponse();
											xmle.log();
											if (delegates[j].isCritical())
												XMLAccessLoggingUtil.logResponse(response, log);
										}
										XMLAccessLoggingUtil.logResponse(response, log);
										request.postExecution();
									}
								}	
								
								monitor.worked(1);
							}
						}						
					}
					
					// Handle iWidgets on portal
					if( publishType == PUBLISHTYPE_IWIDGET ) {
						// After XMLAccess, each iWidget-faceted component gets its page, then its
						// catalog entry, then its placement on the page. The three requests share
						// one try block, so a failure skips the rest for that component only.
						Iterator itr = componentToEarMap.keySet().iterator();
						while( itr.hasNext() ) {
							IVirtualComponent comp = (IVirtualComponent)itr.next();
							try {
								IFacetedProject fProject = ProjectFacetsManager.create(comp.getProject());
								IProjectFacet facet = ProjectFacetsManager.getProjectFacet(IWIDGET_FACET);
								if( fProject.hasProjectFacet(facet)) {
									AddIwidgetPageRestRequest pageReq = new AddIwidgetPageRestRequest(
														getWPServer(), comp, getBaseURL());
									pageReq.execute();
									AddIwidgetToCatalogRestRequest request = new AddIwidgetToCatalogRestRequest(
														getWPServer(), comp, getBaseURL());
									request.execute();
									AddIwidgetToPageRestRequest addToPage = 
										new AddIwidgetToPageRestRequest(getWPServer(),comp, getBaseURL());
									addToPage.execute();
								}
							} catch (CoreException ce) {
								Trace.trace(3, "core exception", ce); 
							} catch (RestException re) {
								Trace.trace(3, re.getMessage(), re); 
							}
						}
					}
					
				}
			}
		}
	}
	
	/**
	 * Query 0 lists server modules the server reports as installed, and query 1 lists those it
	 * does not; any other query gives an empty array. The result is then narrowed to portal or
	 * non-portal EARs by returnPortalApplications.
	 */
	public String[] getApplicationLst(int query, Vector cachedInstalledApps) {
		List appList = new ArrayList();
		if (query == 0) {
			IModule[] tentativeApps = getServer().getModules();
			// The cached list is used only when it is non-null and non-empty; otherwise the names
			// are fetched over the JMX connection.
			Vector installedApps = cachedInstalledApps == null || cachedInstalledApps.size() == 0 ? getWebSphereJmxConnection().getInstalledAppNames(): cachedInstalledApps;
			int tentativeAppsLen = tentativeApps.length;
			for (int i = 0; i < tentativeAppsLen; i++) {
				if (installedApps.contains(tentativeApps[i].getName()))
					appList.add(tentativeApps[i].getName());
			}
		} else if (query == 1) {
			IModule[] tentativeApps = getServer().getModules();
			Vector installedApps = cachedInstalledApps == null || cachedInstalledApps.size() == 0 ? getWebSphereJmxConnection().getInstalledAppNames():cachedInstalledApps;
			int tentativeAppsLen = tentativeApps.length;
			for (int i = 0; i < tentativeAppsLen; i++) {
				if (!installedApps.contains(tentativeApps[i].getName()))
					appList.add(tentativeApps[i].getName());
			}
		}
		
		// Entries are removed in place, so i advances only when the current entry is kept.
		if( returnPortalApplications ) {
			int i = 0;
			while( i < appList.size() ) {
				IVirtualComponent ear = ComponentUtilities.getComponent((String)appList.get(i));
				if( WPSDebugUtil.getPortalModules(ear).size() == 0 )
					appList.remove(i);
				else
					i++;
			}
		}
		else {
			int i = 0;
			while( i < appList.size() ) {
				IVirtualComponent ear = ComponentUtilities.getComponent((String)appList.get(i));
				if( WPSDebugUtil.getPortalModules(ear).size() > 0 )
					appList.remove(i);	
				else
					i++;
			}
		}
		
		String[] apps = new String[appList.size()];
		appList.toArray(apps);
		
		return apps;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.ws.ast.st.v7.core.internal.WASServerBehaviour#start(org.eclipse.debug.core.ILaunch, java.lang.String, org.eclipse.core.runtime.IProgressMonitor, boolean, boolean)
	 */
	public void start(ILaunch launch, String launchMode, IProgressMonitor monitor, boolean isPromptForStartServer, boolean isKeepLaunchModeInConfig) throws CoreException {
		// Before starting a server on this machine in debug mode, the -Xp and -Xk options are
		// removed from the generic JVM arguments in server.xml of the WebSphere_Portal server
		// under the portal profile.
		if (SocketUtil.isLocalhost(getServer().getHost())
				&& launchMode.equals("debug")) {
			// Remove -Xp and -Xk JVM arguments from server.xml
			String nodeLoc = WASConfigModelHelper.getNodeLevelLocation(getWPServer().getPortalProfileDir());
			// Without a server-level location, server.xml is left as it is and the server starts
			// normally.
			String curServerLevelLocation = WASConfigModelHelper.getServerLevelLocation(nodeLoc, "WebSphere_Portal");
			
			if ( curServerLevelLocation != null ) {
				try {
					File serverXml = new Path(curServerLevelLocation).append("server.xml").toFile();
					if (serverXml.exists()) {
						Document doc = null;
						boolean changed = false;
						DOMParser parser = new DOMParser();
						// The parser does not load external DTDs or external entities while it
						// reads server.xml.
						parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
						parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
						parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						FileInputStream in = new FileInputStream(serverXml);
						parser.parse(new InputSource(in));
						doc = parser.getDocument();
			            in.close();
			            NodeList nodes = doc.getElementsByTagName("jvmEntries");
			            
			            for (int i = 0; i < nodes.getLength(); i++) {
			            	Node node = nodes.item(i);
			            	Node attrib = node.getAttributes().getNamedItem("genericJvmArguments");
			            	if( attrib != null ) {
			            		// Arguments are split on whitespace and rejoined with single
			            		// spaces, e.g. "-Xms256m -Xp1 -Dx=y" becomes "-Xms256m -Dx=y".
			            		StringTokenizer strTok = new StringTokenizer(attrib.getNodeValue());
			            		String debugArgs = "";
			            		while( strTok.hasMoreTokens() ) {
			            			String token = strTok.nextToken();
				            		if( token.startsWith("-Xp") || token.startsWith("-Xk"))
				            			changed = true;
				            		else {
				            			debugArgs += " ";
				            			debugArgs += token;
				            		}
				            	}
			            		attrib.setNodeValue(debugArgs.trim());
			            	}
			            }
			            
			            // The file is written back only when an option was removed; whitespace
			            // changes alone are not saved.
			            if (changed) {
							// save it
							FileOutputStream out = new FileOutputStream(serverXml);
							XMLDocumentWriter.write(doc, out);
							out.close();
	            		}
					}
				} 
				catch (Exception e) {
					Logger.println(2, "Modifying server.xml: " + e.toString());
				}
			}
		}
	   // The server starts even when server.xml could not be read or written, since those errors
	   // are only logged.
	   super.start(launch, launchMode, monitor, isPromptForStartServer, isKeepLaunchModeInConfig);
	}
	
	/**
	 * Copies into modulesOut and deltasOut, at matching positions, every module path in which no
	 * project is a portal module or contains portal modules.
	 */
	protected void filterPortalModules(List modulesIn, List deltasIn, List modulesOut, List deltasOut) {
		try {
			for (int i = 0; i < modulesIn.size(); i++) {
				IModule[] module = (IModule[])modulesIn.get(i);
		
				boolean add = true;
				for (int j = 0; j < module.length; j++) {
					IProject project = module[j].getProject();
					if (project != null) {
						IVirtualComponent component = ComponentUtilities.getComponent(project.getName());
						// One portal project anywhere in the path drops the whole path, e.g.
						// [portalEAR, portletWAR].
						if (WPSDebugUtil.isPortalModule(component) || WPSDebugUtil.getPortalModules(component).size() > 0) {
							add = false;
							break;
						}
					}
				}
				if (add) {
					modulesOut.add(module);
					deltasOut.add(deltasIn.get(i));
				}
			}
		} catch (Exception e) {
			Logger.println(4, e.getMessage());
			modulesOut = modulesIn;
			deltasOut = deltasIn;
		}
	}
	
	/**
	 * method to decide if the operation is a non default change
	 * 
	 * @param modules
	 *            : list of modules
	 * @return boolean: true if a copy-published child module of one of the modules has published resource changes
	 */
	public boolean isNonDefaultChange(IModule modules[]) {
		for (int i=0; i<modules.length; i++) {
		
			// For each given module, the first two-element path whose parent has that module's
			// name is found in getAllModules; only that child is checked.
			List moduleList = getAllModules();
			int j = 0;
			Iterator iterator=moduleList.iterator();
			while (iterator.hasNext()) {
				IModule module[] = (IModule[])iterator.next();		
				if (module.length == 2 && module[0].getName().equals(modules[i].getName())) {
					break;
				}
				j++;
			}
			// A module with no two-element path is passed over and cannot make the result true.
			if (j == moduleList.size())
				continue;
			if (isCopyPublish((IModule[])moduleList.get(j))) {
				IModuleResourceDelta changedModulesList[] = getPublishedResourceDelta((IModule[])moduleList.get(j));
				if ( changedModulesList.length > 0)
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns whether the path [EAR, WAR] with these names is copy-published; paths are matched by
	 * module name, and a pair not on the server gives false.
	 */
	public boolean isTempPublish(IModule[] earModules, IModule warModule) {
		
		List moduleList = getAllModules();
		int i = 0;
		
		Iterator iterator=moduleList.iterator();
		while (iterator.hasNext()) {
			IModule module[] = (IModule[])iterator.next();
			
			if (module.length == 2 && module[0].getName().equals(earModules[0].getName()) &&
				module[1].getName().equals(warModule.getName())) {
				break;
			}
			i++;
		}
		// i equals the list size only when the loop ended without a match.
		if (i==moduleList.size())
			return false;
		else
			return isCopyPublish((IModule[])moduleList.get(i));
	}
	
	/**
	 * A server counts as local only when its host is this machine and it runs with workspace
	 * resources; every other case counts as remote.
	 */
	protected boolean isServerRemote() {
		return !(SocketUtil.isLocalhost(getServer().getHost()) && ((Server)getServer()).getAttribute("isRunServerWithWorkspaceResources", false));
	}
	
	/*
	 * Portal modules are published into the wps folder.
	 */
	public String getModuleOutputFolderName(IModule module ) {
		// EAR modules and null give an empty folder. Otherwise the module name, or wps for a
		// portal module, gets the extension of its type if it lacks one, plus a trailing slash:
		// web module MyPortlet gives "MyPortlet.war/", and a portal web module gives "wps.war/".
		if( module == null || J2EEUtil.isEnterpriseApplication(module))
			return "";

		String outputFolderName = module.getName();
		
		IVirtualComponent comp = ComponentUtilities.getComponent(module.getProject().getName());
		// Every portal module maps to the same wps folder, so their files share one output
		// location.
		if( WPSDebugUtil.isPortalModule(comp))
			outputFolderName = "wps";

		if (outputFolderName != null) {
			if (J2EEUtil.isWebModule(module)) {
				if (!outputFolderName.toLowerCase().endsWith(".war"))
					outputFolderName = outputFolderName+".war";
			} else if (J2EEUtil.isEJBModule(module)) {
				if (!outputFolderName.toLowerCase().endsWith(".jar"))
					outputFolderName = outputFolderName+".jar";
			} else if (J2EEUtil.isApplicationClientModule(module)) {
				if (!outputFolderName.toLowerCase().endsWith(".jar"))
					outputFolderName = outputFolderName+".jar";
			} else if (J2EEUtil.isConnectorModule(module)) {
				if (!outputFolderName.toLowerCase().endsWith(".rar"))
					outputFolderName = outputFolderName+".rar";
			} else if (J2EEUtil.isUtilityModule(module)) {
				if (!outputFolderName.toLowerCase().endsWith(".jar"))
					outputFolderName = outputFolderName+".jar";
			}
		}
		// The extension check ignores case, so "App.WAR" is kept as it is.
		return outputFolderName == null ? "" : outputFolderName + "/"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Flattens resource deltas into their leaf deltas. Unless zero binary copy is on, leaves whose
	 * path contains one of the private names are left out.
	 */
	protected void computeDelta(IModuleResourceDelta[] deltaArray, List list) {
		if (!getWebSphereJmxConnection().isZeroBinaryCopyEnabled()) {
			// skip private stuff
			String[] skip = new String[] { "classes/nls", "wp.scheduler.ejb", "wps_facade", "wps_xml", ".project", ".settings"};
			
			for (int i = 0; i < deltaArray.length; i++) {
				// A delta with children is not added itself; only its leaves are.
				if (deltaArray[i].getAffectedChildren() == null) {
					// check if excluded
					String name = deltaArray[i].getModuleResource().getModuleRelativePath() + "/" + deltaArray[i].getModuleResource().getName();
					// The name is the module-relative path plus "/" plus the resource name, e.g.
					// "WEB-INF/classes/nls/msgs.properties" contains "classes/nls". A match
					// returns from this call at once, so later entries of the same array are not
					// added.
					for (int t=0; t<skip.length; t++) {
						if (name.indexOf(skip[t]) != -1)
							return;
					}
					
					list.add(deltaArray[i]);
				} else
					computeDelta(deltaArray[i].getAffectedChildren(), list);
			}
			return;
		} else {
			// With zero binary copy enabled, the WebSphere behaviour computes the list.
			super.computeDelta(deltaArray, list);		
		}
	}
	
	/**
	 * Cleans up the portal configuration of the server with xmlaccess and
	 * releases the remote admin connection of the server.
	 */
	public void cleanupWrdServerPublish(boolean isUnpublishApps, IProgressMonitor monitor) {
		// The log is deleted first so the clean-up request writes a fresh one.
		File log = getXMLAccessLogFile();		
		log.delete();
		
		try {
			ServerCleanUpXmlRequest req = new ServerCleanUpXmlRequest();
			req.init(getWPServer());
			req.executeWithLogging(log);
			req.postExecution();
		} catch (XMLAccessException xmle ) {
			xmle.log();
		} finally {
			// The remote admin connection for this server name is destroyed whether or not the
			// clean-up request succeeded.
			WPSRemoteAdmin.getInstance().destroy(getServer().getName());
		}
	}
	
	
	/**
	 * Collects the new, deleted and modified files of the delta and returns true as soon as one is
	 * a file whose extension is not in exts. Files without an extension are ignored, so a change
	 * to portlet.xml gives true and changes to only view.jsp and Foo.class give false.
	 */
	private boolean isNeedXmlRepublish(ApplicationDelta delta) {
		List files = new ArrayList();
		List tempList = delta.getNewFiles();
		if (tempList != null && !tempList.isEmpty())
		{
			files.addAll(tempList);
		}
		tempList = delta.getDeletedFiles();
		if (tempList != null && !tempList.isEmpty())
		{
			files.addAll(tempList);
		}
		tempList = delta.getModifiedFiles();
		if (tempList != null && !tempList.isEmpty())
		{
			files.addAll(tempList);
		}
		if (!files.isEmpty())
		{
			Iterator itr = files.iterator();
			while (itr.hasNext())
			{
				ApplicationDeltaInfo res = (ApplicationDeltaInfo) itr.next();
				IFile deltaFile = res.getDeltaFile();
				// Only file resources are judged.
				if (deltaFile.getType() == IFile.FILE) {
					String fileExt = deltaFile.getFileExtension();
					if (fileExt != null) {
						if (! isDynamicFile(fileExt)) return true;
					}
				}
			}
			return false;
		}
		else
			return false;
	}
	 
	
	/**
	 * Extensions whose changes alone do not need an XMLAccess republish; compared without regard
	 * to case by isDynamicFile.
	 */
	static final String exts[] = { "jsp", "html", "htm", "jpg", "gif", "class", "jpeg" };
	static final int extsLength = exts.length;
	
	/**
	 * True when ext equals one of exts ignoring case, e.g. "JSP" or "Gif".
	 */
	private static boolean isDynamicFile(String ext) {
		for (int i=0; i<extsLength; i++) {
			if (exts[i].equalsIgnoreCase(ext))
				return true;
		}
		
		return false;
	}
	
	/**
	 * Supplies ApplicationDelta file lists for one EAR from the server's published resource
	 * deltas. Each entry pairs a workspace file with its path inside the EAR.
	 */
	protected class PortalApplicationDelta implements ApplicationDelta {
		private IModule earModule; 
		private Hashtable resourceDeltas;
		
		public PortalApplicationDelta (IModule  curEarModule) {
			this.earModule = curEarModule;
		}
		/**
		 * Built once, on the first call, then kept. It maps the EAR, each child module and each
		 * child of a web module to the leaf deltas of its own module path, so later changes are
		 * not seen by this instance.
		 */
		public Hashtable getResourceDeltaLst() {
			// computeDelta also applies its private-name exclusions to these lists.
			if (resourceDeltas == null) {
				resourceDeltas = new Hashtable();
				List earResourceList = new ArrayList();
				IModuleResourceDelta earDelta[] = getPublishedResourceDelta(new IModule[]{earModule});
				computeDelta(earDelta, earResourceList);
				resourceDeltas.put(earModule, earResourceList);
				List childModuleList = J2EEProjectsUtil.getChildModuleLst(earModule);
				Iterator it = childModuleList.iterator();
				while (it.hasNext()) {
					List childModuleResourceLst = new ArrayList();
					IModule module = (IModule) it.next();
					IModuleResourceDelta childDelta[] = getPublishedResourceDelta(new IModule[]{earModule, module});
					computeDelta(childDelta, childModuleResourceLst);
					resourceDeltas.put(module, childModuleResourceLst);
					
					// Modules nested in a web module are keyed by themselves with the
					// three-element path [EAR, web, child].
					IWebModule webModule = (IWebModule) module.loadAdapter(IWebModule.class, null);
	        		if (webModule != null) {
	        			IModule[] webChildModules = webModule.getModules();
	        			for (int j = 0; j < webChildModules.length; j++) {
	        				
	        				List webChildResourceLst = new ArrayList();
	        				IModule curWebChildModule = webChildModules[j];
	        		
		        			childDelta = getPublishedResourceDelta(new IModule[]{earModule, module, curWebChildModule});
		        			computeDelta(childDelta, webChildResourceLst);
		        			resourceDeltas.put(curWebChildModule, webChildResourceLst) ;
	        			}
	        		}
				}
				
			}
			return resourceDeltas;
		}
		
		public List getNewFiles() {
			return getFiles(ADDED);
		}
		
		public List getModifiedFiles() {
			return getFiles(CHANGED);
		}
		
		public List getDeletedFiles() {
			return getFiles(REMOVED);
		}
		
		/**
		 * Gathers every delta of the given kind that adapts to a workspace file, with paths built
		 * from each module's output folder. Null EAR modules and EARs without a project give an
		 * empty list.
		 */
		private List getFiles(int kind) {
			List fileLst = new ArrayList();
			if (earModule == null) return fileLst;
			IProject curProj = earModule.getProject();
			if (curProj == null)return fileLst;
			 
			Hashtable curResourceDeltas = getResourceDeltaLst();
			Enumeration curModuleKeys = curResourceDeltas.keys(); 
			while(curModuleKeys.hasMoreElements()) {
				IModule curChildModule = (IModule) curModuleKeys.nextElement();
				Iterator curResourceDeltaIter = ((List)curResourceDeltas.get(curChildModule)).iterator();
				
				String curModuelOutputFolderName = getModuleOutputFolderName(curChildModule);
				
				// A utility module used by web modules is listed under each parent web module on
				// the server, as folder "MyWeb.war/WEB-INF/lib/Common.jar/". A utility module with
				// no web parent uses its own folder. One whose web parents are not on the server
				// adds nothing.
				if (J2EEUtil.isUtilityModule(curChildModule)) {
                    IModule[] webParents = org.eclipse.jst.server.core.internal.J2EEUtil.getWebModules(curChildModule, null);
                    if(webParents.length <= 0)
                    {
                    	addDeltaFilesToList(fileLst, curResourceDeltaIter, curModuelOutputFolderName, kind);
                    }
                    else
                    {
	                    for (int i = 0; i < webParents.length; i++){
	                    	if( J2EEUtil.isContainModule(getServer(), webParents[i])) {
		                    	String parentWebModuleFolder = getModuleOutputFolderName(webParents[i]);
			                    // The iterator is rebuilt after each parent because
			                    // addDeltaFilesToList consumes it.
			                    parentWebModuleFolder = parentWebModuleFolder + "WEB-INF/lib/" + curModuelOutputFolderName;
			                    addDeltaFilesToList(fileLst, curResourceDeltaIter, parentWebModuleFolder, kind);
			                    // reset the Iterator
			                    curResourceDeltaIter = ((List)curResourceDeltas.get(curChildModule)).iterator();
	                    	} 
                    }
                }}
				else {
					addDeltaFilesToList(fileLst, curResourceDeltaIter, curModuelOutputFolderName, kind);
				}
			
			}
			return fileLst;
		}
		
		/**
		 * Pairs a changed workspace file with its path inside the EAR.
		 */
		protected class PortalApplicationDeltaInfo implements ApplicationDeltaInfo{
			protected IFile file = null;
			protected String earPath = null;
			
			public void setDeltaFile(IFile file) {
				this.file = file;
			}
			public IFile getDeltaFile() {
				return file;
			}
			public void setEarPath (String path) {
				this.earPath = path;
			}
			public String getEarPath(){
				return this.earPath;
			}
		}
		/**
		 * Builds the EAR path from the folder, the module-relative path and the file name:
		 * "MyWeb.war/" with "WEB-INF" and web.xml give "MyWeb.war/WEB-INF/web.xml", and an empty
		 * relative path gives "MyWeb.war/web.xml".
		 */
		protected  PortalApplicationDeltaInfo constructAppDeltInfo(String curModuleOutputFolderName, IFile file, String relativePath) {
			PortalApplicationDeltaInfo info = new PortalApplicationDeltaInfo();
			info.setDeltaFile(file);
			String path = null;
            if (relativePath.length() > 0){
            	path = curModuleOutputFolderName + relativePath + "/" + file.getName();
            }
            else
            	path = curModuleOutputFolderName + file.getName();
            info.setEarPath(path);
            return info;
		}
	
		/**
		 * Consumes the iterator; a delta whose kind differs or that does not adapt to IFile is
		 * passed over.
		 */
		private void addDeltaFilesToList(List fileLst, Iterator curResourceDeltaIter, String curModuelOutputFolderName, int kind) {
			while (curResourceDeltaIter.hasNext()) {
				IModuleResourceDelta curResourceDelta = (IModuleResourceDelta) curResourceDeltaIter.next();
				if (curResourceDelta.getKind() == kind) {
					IModuleResource curModuleResource = curResourceDelta.getModuleResource();
					IFile curProjFile = (IFile) curModuleResource.getAdapter(IFile.class); 
					if (curProjFile != null) {
						fileLst.add(constructAppDeltInfo(curModuelOutputFolderName, curProjFile, curModuleResource.getModuleRelativePath().toString()));
					}
				}
			}			
		}

	}
	
	/**
	 * For a portal publish to a remote server, the wps EAR takes the delta kind of its first child
	 * that is a portal module. The three named wps helper modules and the EAR entry itself are
	 * passed over. Other cases use the WebSphere rule.
	 */
	protected int getEARDeltaKind(String earName, List modulesList, List deltaKindList) {
		if (publishType == PUBLISHTYPE_PORTAL && isServerRemote() && earName.equals("wps")) { //$NON-NLS-1$
			Iterator modules = modulesList.iterator();
			Iterator kinds = deltaKindList.iterator();
			
			while (modules.hasNext() && kinds.hasNext()) {
				int deltakind = ((Integer)kinds.next()).intValue();
				IModule[] module = (IModule[])modules.next();
				// The two iterators advance together, so modulesList and deltaKindList must be
				// parallel.
				if (earName.equals(module[0].getName())) {
					if(module.length == 1) {
						continue;
					}	
					else if (module.length == 2 && !isPortalWarModule(module[1].getName())) {
						continue;
					} 		
					else {
						return deltakind;
					}
	            }
			}
			// When wps has no qualifying child in the lists, it is treated as ADDED.
			return ServerBehaviourDelegate.ADDED;
		}
		return super.getEARDeltaKind(earName, modulesList, deltaKindList);
	}
	
	/**
	 * Only lib/wps/wp.scheduler.ejb.jar, lib/wps/wps_facade.war and lib/wps/wps_xml.war give
	 * false; any other name counts as a portal module.
	 */
	private boolean isPortalWarModule(String moduleName) {
		if (moduleName.equals("lib/wps/wp.scheduler.ejb.jar") || moduleName.equals("lib/wps/wps_facade.war") || moduleName.equals("lib/wps/wps_xml.war")) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Checks that every portlet project with an SCA facet matches the SCA feature pack version the
	 * WAS server reports. The first mismatch throws WPServerBehavious_6 with the project, the
	 * facet label and the needed version.
	 */
	private void validateSCAFeaturePack() throws CoreException{
		List<IVirtualComponent> portletModuleList = WPSDebugUtil.getPortletModules(getServer());
		if( portletModuleList.size() == 0 )
			return;
		IProjectFacet scaFepFacet = null;
		IProjectFacet wasscaFepFacet = null;
		// When either facet is not defined in this workbench, getProjectFacet throws
		// IllegalArgumentException and the check is skipped.
		try {
			scaFepFacet = ProjectFacetsManager.getProjectFacet("com.ibm.ccl.sca");
			wasscaFepFacet = ProjectFacetsManager.getProjectFacet("com.ibm.websphere.scafp");
		} catch (IllegalArgumentException e) {
			return;
		}
		IProjectFacetVersion scafp10 = scaFepFacet.getVersion("1.0");
		IProjectFacetVersion wasscaFep101 = wasscaFepFacet.getVersion("1.0.1");
		IProjectFacetVersion wasscaFep10 = wasscaFepFacet.getVersion("1.0");
		
		IWebSphereServer wasServer = (IWebSphereServer)
		getServer().loadAdapter(IWebSphereServer.class, null);
		// May be null when the server reports no SCA feature pack; any facet requirement then
		// fails.
		String fepVersion = wasServer.getWASProductVersion("com.ibm.websphere.SCAFeaturePackProductVersion");
		
		Iterator<IVirtualComponent> itr = portletModuleList.iterator();
		while( itr.hasNext() )
		{
			IProject proj = itr.next().getProject();
			if( proj != null ) {
				IFacetedProject facetProj = ProjectFacetsManager.create(proj);
				// The com.ibm.ccl.sca 1.0 facet needs a feature pack version starting with "1.0",
				// which "1.0.1" also satisfies.
				if( facetProj.hasProjectFacet(scafp10) && (fepVersion == null || !fepVersion.startsWith("1.0"))) {
						throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61.was7", MessageFormat.format( Messages.WPServerBehavious_6, new Object[] {
							proj.getName(), scaFepFacet.getLabel(), "1.0" })));
				}
				// A project with the scafp 1.0.1 facet needs a version starting with "1.0.1"; its
				// 1.0 facet is then not checked.
				if(facetProj.hasProjectFacet(wasscaFep101)) {
					if( fepVersion != null && fepVersion.startsWith("1.0.1"))
						continue;
					else
						throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61.was7", MessageFormat.format( Messages.WPServerBehavious_6, new Object[] {
							proj.getName(), wasscaFepFacet.getLabel(), "1.0.1" })));
				} else if(facetProj.hasProjectFacet(wasscaFep10)) {
					// Without the 1.0.1 facet, the scafp 1.0 facet accepts any version starting
					// with "1.0".
					if( fepVersion != null && fepVersion.startsWith("1.0"))
						continue;
					else
						throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61.was7", MessageFormat.format( Messages.WPServerBehavious_6, new Object[] {
							proj.getName(), wasscaFepFacet.getLabel(), "1.0" })));
				}
			}
		}
	}

}
