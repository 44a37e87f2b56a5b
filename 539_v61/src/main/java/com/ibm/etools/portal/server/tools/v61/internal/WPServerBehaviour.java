/*
 * Drives publishing of enterprise applications to a WebSphere Portal 6.1 server on top of the
 * WebSphere Application Server behaviour it extends. publish() classifies the associated modules
 * as portlet, portal or iWidget work and validates target runtimes. It may skip work when only
 * JSPs changed or nothing changed, then runs executePublishers, publishStart, tasks,
 * publishServer, publishModules and publishFinish in that order. The start, module and finish
 * phases each run filtered XMLAccess delegates, recording every successful delegate and response
 * in prevDelegates and prevResponses so later delegates can require and read them. Removals use
 * XMLAccess and REST requests to clean up portlets, iWidgets and pages, and start() edits
 * server.xml for local debugging.
 */
package com.ibm.etools.portal.server.tools.v61.internal;

import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.PortletAppType;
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
import com.ibm.etools.portal.server.tools.v61.WpsToolsV61Plugin;
import com.ibm.etools.portal.server.tools.v61.internal.util.Logger;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.wrd.websphere.core.ApplicationDelta;
import com.ibm.etools.wrd.websphere.core.ApplicationDeltaInfo;
import com.ibm.ws.ast.st.common.core.internal.AbstractWASServer;
import com.ibm.ws.ast.st.core.internal.util.J2EEProjectsUtil;
import com.ibm.ws.ast.st.core.internal.util.J2EEUtil;
import com.ibm.ws.ast.st.core.internal.util.ModuleUtil;
import com.ibm.ws.ast.st.v61.core.internal.WASServerBehaviour;
import com.ibm.ws.ast.st.v61.core.internal.jmx.WASConfigModelHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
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
import org.eclipse.jst.server.core.IEnterpriseApplication;
import org.eclipse.jst.server.core.IWebModule;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.ProgressUtil;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.model.IModuleResource;
import org.eclipse.wst.server.core.model.IModuleResourceDelta;
import org.eclipse.wst.server.core.model.PublishOperation;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;
import org.eclipse.wst.server.core.util.SocketUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WPServerBehaviour extends WASServerBehaviour {	
	
    /**
     * Publish type codes stored in publishType. Each equals the second argument passed to
     * XMLAccessDelegateFilter.filter for that type, and PUBLISHTYPE_NONE means the start, finish
     * and module delegate runs do not happen.
     */
    private static final int PUBLISHTYPE_NONE = 0;
    private static final int PUBLISHTYPE_PORTLET = 1;
    private static final int PUBLISHTYPE_PORTAL = 2;
    private static final int PUBLISHTYPE_IWIDGET = 4;
    /**
     * Progress ticks. PUBLISH_WORKITEMS is reserved per module tree in the total and given to each
     * sub-monitor in publishWrdDelta and publishModules. PUBLISH_STARTWORKITEMS sizes the start,
     * server and finish phases.
     */
    private static final int PUBLISH_WORKITEMS = 3500;
    private static final int PUBLISH_STARTWORKITEMS = 1000;
    /**
     * Facet id checked on faceted projects to recognise iWidget projects during publish type
     * detection, root URL lookup, removal and install.
     */
    private static String IWIDGET_FACET = "enabler.widgets";
    /**
     * Parallel lists, index for index, of every XMLAccess delegate that executed without exception
     * and its response. They are recreated in publishStart and grow across the start, module and
     * finish phases, so isRequirementsSatisfied and request.init see earlier results.
     */
    protected List prevDelegates = null;
    protected List prevResponses = null;
    /**
     * Set by publish() from getPublishType() before validation; every later phase branches on it.
     */
    protected int publishType = PUBLISHTYPE_NONE;
    /**
     * The IServer publish kind of the current run. PUBLISH_AUTO makes publishStart return early
     * and enables the XMLAccess republish check in publishModules.
     */
    protected int publishKind;
    /**
     * True once the wps EAR has been restored in this run. It is reset in publishStart and checked
     * so a removal triggers at most one restore.
     */
    protected boolean restoredPortal;
    /**
     * Both start each publish as true. publishModules clears them when the wps EAR is among the
     * removed trees, so the shared Rational portlet and iWidget pages are kept.
     */
    protected boolean removeRationalPage;
    protected boolean removeIwidgetPage;
    /**
     * When true, publishServer is not called. It is set by the JSP-only and unchanged-portal
     * checks in publish().
     */
    boolean skipPublish;
    /**
     * Throws a CoreException when the current publishType is portal and the server family name
     * equals "express". Other publish types, and a null family name, pass.
     */
    public void validate (int type) throws CoreException {
        if (publishType == PUBLISHTYPE_PORTAL && getWPServer().getFamilyName() != null && getWPServer().getFamilyName().equals("express"))
            throw new CoreException (new Status (IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61", IStatus.ERROR, Messages.WPServerBehaviour_Express, null));
    }
    
    /**
     * Check whether the target runtimes on the project(s) associated with the server
     * are compatible with the current server.
     * 
     * @throws CoreException if any project has an incompatible target runtime.
     */
    protected void validateProjectRuntime() throws CoreException {
		// Walks each EAR module on the server, reads the primary runtime of its faceted project
		// and checks each runtime component. Portal components are checked against the target
		// portal version and WebSphere components against the server version. The first mismatch
		// is logged and thrown as a CoreException, which publish() returns as its status. Versions
		// are compared as strings with compareTo, character by character.
		if (Logger.isShowDebug(2)){
			Logger.println(2, this, "validateProjectRuntime()", "Entering validateProjectRuntime()"); 
		} 
        // retrieve a list of all the EARs associated with this server
        IModule[] ears = getServer().getModules();
        // for each EAR retrieve the associated runtime 
        for (int i = 0; i < ears.length; i++) {
          // An EAR without a primary runtime reaches the else branch at the end of the loop and
          // fails, unless it is the simulator EAR.
          IRuntime runtime = ProjectFacetsManager.create(ears[i].getProject()).getPrimaryRuntime();
          if (runtime != null) {
            // check the version of every runtime component
            Iterator componentsIter = runtime.getRuntimeComponents().iterator();
            while (componentsIter.hasNext() ) {
                IRuntimeComponent component = (IRuntimeComponent)componentsIter.next();
                if ("com.ibm.etools.portal.runtime".equals(component.getRuntimeComponentType().getId())) {
                    String serverVersion = getWPServer().getTargetPortalVersion();
                    String projectVersion = component.getRuntimeComponentVersion().getVersionString();
                    // validate the runtime version
                    if (publishType == PUBLISHTYPE_PORTAL) {
						if(Logger.isShowDebug(2)){
							Logger.println(2, this, "validateProjectRuntime()", "PublishType PUBLISHTYPE_PORTAL"); 
						}
                        try {
                            List<IModule> childModuleList = J2EEProjectsUtil.getChildModuleLst (ears[0]);
                            for(IModule module : childModuleList) {
                                IVirtualComponent comp = ComponentUtilities.getComponent(module.getProject().getName());
                                if (PortalArtifactEdit.isValidPortalModule(comp) && serverVersion.compareTo(projectVersion) != 0) {
									if(Logger.isShowDebug(0)){
										Logger.println(0, this, "validateProjectRuntime()", MessageFormat.format("The project {0} with the target runtime, {1}, is not compatible with WebSphere Portal v{2}", ears[i].getName(), component.getProperty("name"), serverVersion)); 
									}
                                    throw new CoreException (new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61",IStatus.ERROR,
										MessageFormat.format(Messages.WPServerBehaviour_3,
												ears[i].getName(), component.getProperty("name"),
												 serverVersion), null));
                                } else if (PortletArtifactEdit.isValidPortletModule(comp) && serverVersion.compareTo(projectVersion) < 0) {
									if(Logger.isShowDebug(0)){
										Logger.println(0, this, "validateProjectRuntime()", MessageFormat.format("The project {0} with the target runtime, {1}, is not compatible with WebSphere Portal v{2}", ears[i].getName(), component.getProperty("name"), serverVersion)); 
									}
                                    throw new CoreException (new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61",IStatus.ERROR, 
											MessageFormat.format(Messages.WPServerBehaviour_3,ears[i].getName(), component.getProperty("name"),serverVersion), null));
                                }
                            }
                        } catch (UnresolveableURIException uue) {
							if(Logger.isShowDebug(0)){
								Logger.println(0, this, "validateProjectRuntime()", uue.getMessage(), uue);
							}
                            throw new CoreException (new Status(IStatus.ERROR,"com.ibm.etools.portal.server.tools.v61", IStatus.ERROR, uue.getMessage(), uue));
                        }
					} else if (publishType == PUBLISHTYPE_IWIDGET) {
						if(Logger.isShowDebug(2)){
							Logger.println(2, this, "validateProjectRuntime()", "PublishType:PUBLISHTYPE_IWIDGET"); 
						}	
						// For iWidget publishing, the installed portal version comes from the
						// version property of wps.properties in the portal install directory when
						// the host is local. Otherwise it comes from an XMLAccess request to the
						// server.
						try {
							String portalVersion;
							if(SocketUtil.isLocalhost(getWPServer().getHost())) {
								String portalInstallLoc = getWPServer().getPortalInstallLocation();
								IPath wpsProperties  = new Path(portalInstallLoc);
								wpsProperties  = wpsProperties .append("wps.properties"); // $NON-NLS-1$				
								File propsFile = wpsProperties.toFile();
					            Properties props = new Properties();			
					            props.load(new FileInputStream(propsFile));
					            if (props != null)
					                portalVersion = props.getProperty("version");
					            else {
									//the WP version could not be found on the localhost
									if(Logger.isShowDebug(0)){
										Logger.println(0, this, "validateProjectRuntime()","Unable to find WebSphere Portal version."); 
									}
									throw new CoreException (new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61",IStatus.ERROR,
											Messages.WPServerBehavoiur_4, null));
					            }
							} else {
								RetrieveServerVersionXmlRequest req = new RetrieveServerVersionXmlRequest();
								req.executeWithLogging(getWPServer());
								portalVersion = req.getServerVersion();
							}

							if( 	portalVersion.compareTo(projectVersion) >= 0 &&
									projectVersion.startsWith("6.1") && portalVersion.startsWith("6.1") && portalVersion.compareTo("6.1.0.3") < 0  /* WP6.1 GA or WP6.1.0.1 or WP6.1.0.2 */
								)
							{
								if(Logger.isShowDebug(0)) {
									Logger.println(0, this, "validateProjectRuntime()",	MessageFormat.format(
													"The project {0} with the target runtime, {1}, is not compatible with WebSphere Portal v{2} Server.",
													ears[i].getName(), component.getProperty("name"), portalVersion)); 
								}
								throw new CoreException (new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61", IStatus.ERROR,
										MessageFormat.format(Messages.WPServerBehaviour_3,	ears[i].getName(), component.getProperty("name"), portalVersion), null));
							}

							//verify that Mashup Theme is present there !
							LocateMashupThemeXmlRequest req = new LocateMashupThemeXmlRequest();
							// A failure response from the theme lookup rejects the project even
							// after the version check passed. A missing wps.properties, a read
							// error or an XMLAccess exception is wrapped in a CoreException by the
							// handlers below.
							XMLAccessResponse res = req.executeWithLogging(getWPServer());
							if(res.isFailure()) {								
								if(Logger.isShowDebug(0)){
									Logger.println(0, this, "validateProjectRuntime()",	MessageFormat.format(
												"The project {0} with the target runtime, {1}, is not compatible with WebSphere Portal v{2} Server.",
												ears[i].getName(), component.getProperty("name"), portalVersion)); 
								}
								throw new CoreException (new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61",IStatus.ERROR,
									Messages.WPServerBehaviour_5, null));
							}
						} catch(FileNotFoundException fnfe) {
							if(Logger.isShowDebug(0)){
								Logger.println(0, this, "validateProjectRuntime()", fnfe.getMessage(), fnfe);
							}
							throw new CoreException (new Status(IStatus.ERROR,"com.ibm.etools.portal.server.tools.v61", IStatus.ERROR, fnfe.getLocalizedMessage(), fnfe));
						} catch(IOException ioe) {
							if(Logger.isShowDebug(0)){
								Logger.println(0, this, "validateProjectRuntime()",ioe.getMessage(), ioe);
							}
                            throw new CoreException (new Status(IStatus.ERROR,"com.ibm.etools.portal.server.tools.v61", IStatus.ERROR, ioe.getLocalizedMessage(), ioe));
						} catch(XMLAccessException xmle) {
							if(Logger.isShowDebug(0)){
								Logger.println(0, this, "validateProjectRuntime()",xmle.getMessage(), xmle);
							}
                            throw new CoreException (new Status(IStatus.ERROR,"com.ibm.etools.portal.server.tools.v61", IStatus.ERROR, xmle.getDescription(), xmle));
						}
					} else if (serverVersion.compareTo(projectVersion) < 0){
						if(Logger.isShowDebug(0)){
							Logger.println(0, this, "validateProjectRuntime()",
							MessageFormat.format("The project {0} with the target runtime, {1}, is not compatible with WebSphere Portal v{2} Server.", ears[i].getName(), component.getProperty("name"), serverVersion)); 
						}
                        throw new CoreException (new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61",IStatus.ERROR,
							MessageFormat.format(Messages.WPServerBehaviour_3,
								ears[i].getName(), component.getProperty("name"),   serverVersion), null));
                    }
                } else if ("com.ibm.ws.ast.st.runtime".equals(component.getRuntimeComponentType().getId())) {
                    String serverVersion = getWASServer().getServerVersion();
                    String projectVersion = component.getRuntimeComponentVersion().getVersionString();
                    if (serverVersion.compareTo(projectVersion) < 0) {
						if(Logger.isShowDebug(0)){
							Logger.println(0, this, "validateProjectRuntime()", 
                                MessageFormat.format("The project {0} with the target runtime, {1}, is not compatible with WebSphere Portal v{2} Server.",
                                        ears[i].getName(), component.getProperty("name"), serverVersion)); 
						}
                        throw new CoreException (new Status(IStatus.ERROR,
												"com.ibm.etools.portal.server.tools.v61", IStatus.ERROR, MessageFormat.format(Messages.WPServerBehaviour_3, ears[i].getName(), component.getProperty("name"), serverVersion), null)); 
                    }
                }  
            }
          } else if(! ears[i].getName().equalsIgnoreCase("_MobileBrowserSimulatorEAR")) { //$NON-NLS-1$
		    /*
			 * _MobileBrowserSimulatorEAR is allowed to have no target runtime.
			 */  
			if(Logger.isShowDebug(0)){
				// The simulator EAR name is matched ignoring case. Any other EAR with no primary
				// runtime stops validation with the runtime-not-set message.
				Logger.println(0, this, "validateProjectRuntime()", "No target runtime found for the project EAR-" + ears[i].getProject().getName()); 
			}
            throw new CoreException (new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61",IStatus.ERROR,
				Messages.WPServerBehaviour_RuntimeNotSet
				, null)); 
          }
        }
		if(Logger.isShowDebug(2)){
			Logger.println(2, this, "validateProjectRuntime()", "Exiting validateProjectRuntime()" ); 
		} 
          
    }
    

	
	/**
	 * Overrides the whole publish sequence. Each step adds its error status to tempMulti rather
	 * than stopping. The exceptions are validation and the executePublishers/publishStart step,
	 * whose CoreException is returned at once. Cancellation is checked between steps.
	 */
	public IStatus publish(int kind, IProgressMonitor monitor) {
		if(Logger.isShowDebug(2)) {
			Logger.println(2, this, "publish()", "Entering publish()"); 
			Logger.println(2, this, "publish()", "Start Publishing to portal server-" + getServer().toString()); 
		}
        // publishType must be set before validate and validateProjectRuntime, which read the
        // field. The page flags start true here and may be cleared later in publishModules.
        publishType = getPublishType();
        publishKind = kind;
        removeRationalPage = true;
        removeIwidgetPage = true;
        try {
            validate(publishType);
            validateProjectRuntime();
        } catch (CoreException ce) {
			if(Logger.isShowDebug(0)){
				Logger.println(0, this, "publish()", ce.getMessage(), ce); 
			}
            return ce.getStatus();
        }
        
        skipPublish = false;
        // JSP-only skipping applies only to portlet or iWidget publishing, on an incremental or
        // auto publish, to a local server running from workspace resources. It also requires that
        // no copy-published EAR has changes.
        if ((publishType == PUBLISHTYPE_PORTLET || publishType == PUBLISHTYPE_IWIDGET) && 
				(kind == IServer.PUBLISH_INCREMENTAL || kind == IServer.PUBLISH_AUTO) && 
				!isServerRemote() && !isNonDefaultChange(getServer().getModules())) {     
            
            //Skip publish if .jsp files are the only things changing
			skipPublish = false;
			// Only .jsp is listed, so any other extension counts as a change that needs
			// publishing.
			HashSet skipPublishExtensions = new HashSet();
			IModule[] ears = getServer().getModules();
			
			skipPublishExtensions.add(".jsp"); //$NON-NLS-1$
			
			for (int i = 0; i < ears.length; i++) {
				
				// Examines the top-level resource deltas of each EAR. Example: an EAR whose deltas
				// are index.jsp and view.jsp leaves skipPublish true. If index.jsp is followed by
				// Foo.class, the flag is set false and the scan stops, because the extension is
				// taken from the first dot and only .jsp is listed.
				IModuleResourceDelta[] changedModulesList = getPublishedResourceDelta(ears[i]);
				int size=changedModulesList.length;
				if (size!=0){
					for(int count=0;count<size;count++){
						IModuleResource changedResourse = changedModulesList[count].getModuleResource();
						String changedResourseName = changedResourse.getName();
						
						// get the extension of the resourse, for A.class it gets .class
						int indexOfExtension = changedResourseName.indexOf("."); //$NON-NLS-1$
						// A name without a dot, or one starting with a dot such as .project, gives
						// index -1 or 0 and leaves skipPublish unchanged.
						if(indexOfExtension>0){
							String changedResourseExtension = changedResourseName.substring(indexOfExtension);
							//get resourse extension
							if(skipPublishExtensions.contains(changedResourseExtension)){
								skipPublish = true;
							}
							else {
								skipPublish = false;
								break;
							}
						}
					}
					if (!skipPublish) {
						break;
					}
				} else {
					// An EAR with no deltas counts as skippable. A later EAR with a non-JSP change
					// still clears the flag and ends the loop.
					skipPublish = true;
				}
			}
			if (skipPublish && Logger.isShowDebug(2)) {
				Logger.println(2, this, "publish()", "Skipping publishing because changing jsp or java class does not need it."); 
			}
        }
        
        // Do not publish a portal on auto publish if no published resource has changed
        if (kind == IServer.PUBLISH_AUTO && publishType == PUBLISHTYPE_PORTAL) {
            skipPublish = true;
            IModule[] ears = getServer().getModules();
            for (int i = 0; i < ears.length; i++) {
                if (!(getPublishedResourceDelta(ears[i]).length <= 0)) {            
                    skipPublish = false;
                    break;
                }
            }
            if (skipPublish) {
    			if(Logger.isShowDebug(2)){
    				Logger.println(2, this, "publish()", "Skipping publishing because of 0 length published resource deltas"); 
    			}
                return Status.OK_STATUS;
            }
        }
        if ((getServer().getServerType().hasRuntime() && getServer().getRuntime() == null))
        	return new Status(IStatus.ERROR, "org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.errorPublishNoRuntime, null);

        // Each module tree gets a delta kind at the same index: NO_CHANGE for a published tree
        // without deltas, CHANGED for one with deltas, ADDED if never published. addRemovedModules
        // appends trees removed from the server. The padding loop then marks any tree still
        // lacking a kind as REMOVED, keeping both lists the same length.
        List moduleList = getAllModules();
        List deltaKindList = new ArrayList();
        
		if(Logger.isShowDebug(2)){
			Logger.println(2, this, "publish()","calculate module list and deltakind list"); }
			
        Iterator iterator = moduleList.iterator();
		while (iterator.hasNext()) {
			IModule[] module = (IModule[]) iterator.next();
			
			if (hasBeenPublished(module)) {
				if (getPublishedResourceDelta(module).length == 0) {
					deltaKindList.add(new Integer(ServerBehaviourDelegate.NO_CHANGE));
				} else
					deltaKindList.add(new Integer(ServerBehaviourDelegate.CHANGED));
			} else
				deltaKindList.add(new Integer(ServerBehaviourDelegate.ADDED));
		}
		addRemovedModules(moduleList, deltaKindList);
		
		// Make sure all module trees have a delta kind
		while (moduleList.size() > deltaKindList.size())
			deltaKindList.add(new Integer(ServerBehaviourDelegate.REMOVED));

		// Only trees holding no portal module, either directly or inside an EAR, are given to
		// getTasks, so publish tasks do not see portal trees.
		List nonPortalModules = new ArrayList();
		List nonPortalDeltas = new ArrayList();
		
		filterPortalModules(moduleList, deltaKindList, nonPortalModules, nonPortalDeltas);
		
		// Calculate the task list size
		PublishOperation[] tasks = getTasks(kind, nonPortalModules, nonPortalDeltas);
		// Total ticks are 2000, plus 3500 per module tree, plus 500 per task. Example: 3 trees and
		// 2 tasks give 2000 + 10500 + 1000 = 13500.
		int size = 2000 + (PUBLISH_WORKITEMS * moduleList.size()) + (500 * tasks.length);
				
		// ProgressUtil turns a null monitor into a usable one before beginTask is called.
		monitor = ProgressUtil.getMonitorFor(monitor);
		monitor.beginTask(NLS.bind(org.eclipse.wst.server.core.internal.Messages.publishing, getServer().getName()), size);
		
		MultiStatus tempMulti = new MultiStatus("org.eclipse.wst.server.core", 0, "", null);

		// A cancel at this point returns before any publisher or phase runs.
		if (monitor.isCanceled())
			return Status.CANCEL_STATUS;
		
		try {
			// Publishers run with info2, the adaptable saved by the list-based publish overload,
			// before publishStart. A CoreException from either call returns its status at once.
			MultiStatus taskStatus = executePublishers(kind, moduleList, monitor,info2);
			if (taskStatus != null && !taskStatus.isOK())
				tempMulti.addAll(taskStatus);

			publishStart(ProgressUtil.getSubMonitorFor(monitor,PUBLISH_STARTWORKITEMS));
		} catch (CoreException ce) {
			if(Logger.isShowDebug(0)){
				Logger.println(0, this, "publish()", "Exception while calling publishStart-"+ce.getMessage(), ce); }
			return ce.getStatus();
		}
		// the deltakinds are recalculated after publishStart() is called
		if(Logger.isShowDebug(2)){
			Logger.println(2, this, "publish()", "recalculate module list and deltakind list"); }
        
        //delta kind needs to be refreshed
        moduleList = getAllModules();
        deltaKindList = new ArrayList();
        iterator = moduleList.iterator();
		while (iterator.hasNext()) {	
			IModule[] module = (IModule[]) iterator.next();		
			if (hasBeenPublished(module)) {
				if (getPublishedResourceDelta(module).length == 0) {
					deltaKindList.add(new Integer(ServerBehaviourDelegate.NO_CHANGE));
				} else
					deltaKindList.add(new Integer(ServerBehaviourDelegate.CHANGED));
			} else
				deltaKindList.add(new Integer(ServerBehaviourDelegate.ADDED));		
		}
		addRemovedModules(moduleList, deltaKindList);
		// Make sure all module trees have a delta kind
		while (moduleList.size() > deltaKindList.size())
			deltaKindList.add(new Integer(ServerBehaviourDelegate.REMOVED));
		// Do the "tasks"
		if (!monitor.isCanceled()) {
			// Tasks computed from the non-portal trees run only if the monitor is not cancelled,
			// and their errors are collected.
			MultiStatus taskStatus = performTasks(tasks, monitor);
			// there was an error
			if (taskStatus != null && !taskStatus.isOK())
				tempMulti.addAll(taskStatus);
		}
		try {
			// publishServer runs unless the monitor is cancelled or skipPublish was set. Any
			// exception becomes an error child status.
			if(!monitor.isCanceled() && !skipPublish)
				publishServer(kind, ProgressUtil.getSubMonitorFor(monitor,PUBLISH_STARTWORKITEMS));
		} catch (CoreException ce) {
			if(Logger.isShowDebug(0)){
				Logger.println(0, this, "publish()", "Exception while calling publishServer-"+ce.getMessage(), ce); }
			tempMulti.add(ce.getStatus());
		} catch (Exception e) {
			if(Logger.isShowDebug(0)){
				Logger.println(0, this, "publish()", "Exception while calling publishServer-"+e.getMessage(), e); }
			tempMulti.add(new Status(IStatus.ERROR, "org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.errorPublishing, e));
		}
		if (!monitor.isCanceled()) {
			try {
				// publishModules reports most problems into tempMulti itself; only an escaping
				// exception is added here.
				publishModules(kind, moduleList, deltaKindList, tempMulti, monitor);
			} catch (Exception e) {
				if(Logger.isShowDebug(0)){
					Logger.println(0, this, "publish()", "Exception while calling publishModules-"+e.getMessage(), e); }
				tempMulti.add(new Status(IStatus.ERROR, "org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.errorPublishing, e));
			}
		}
        
		// publishFinish runs even after a cancel. The cancel check that follows then returns
		// CANCEL_STATUS, and the collected statuses are dropped.
		try {
			//always attempt postpublishing
			publishFinish(ProgressUtil.getSubMonitorFor(monitor,500));
		} catch (CoreException ce) {
			if(Logger.isShowDebug(0)){
				Logger.println(0, this, "publish()", "Exception while calling publishFinish-"+ce.getMessage(), ce); }
			tempMulti.add(ce.getStatus());			
		} catch (Exception e) {
			if(Logger.isShowDebug(0)){
				Logger.println(0, this, "publish()", "Exception while calling publishFinish-"+e.getMessage(), e); }
			tempMulti.add(new Status(IStatus.ERROR, "org.eclipse.wst.server.core", 0, org.eclipse.wst.server.core.internal.Messages.errorPublishing, e));
       }
		
		if (monitor.isCanceled())
			return Status.CANCEL_STATUS;		
		monitor.done();
		
		if(Logger.isShowDebug(2)){
			Logger.println(2, this, "publish()", "Done Publishing to portal server-" + getServer().toString()); 
			Logger.println(2, this, "publish()", "Exiting publish()"); 
		}

		// A single child status is returned unwrapped. Otherwise the children are wrapped in a
		// MultiStatus whose message matches the overall severity, and an empty tempMulti yields
		// the OK published message.
		if (tempMulti.getChildren().length == 1)
			return tempMulti.getChildren()[0];
		
		MultiStatus multi = null;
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
     * Holds the adaptable from the most recent call of the list-based publish overload, for use by
     * executePublishers in publish(int, IProgressMonitor). It is null before any such call.
     */
    private IAdaptable info2;
    @Override
    public void publish(int kind, List<IModule[]> modules, IProgressMonitor monitor, IAdaptable info) throws CoreException {
        info2 = info;
        super.publish(kind, modules, monitor, info);
    }
    
	/**
	 * Called per module tree by the superclass. With no portal-related modules and a non-removal,
	 * it only delegates, using the given monitor. Otherwise it delegates with a sub-monitor of
	 * PUBLISH_WORKITEMS ticks. Then, for a removal outside portal publishing, it sets
	 * removingPortal when the removed tree is the single wps EAR, that EAR holds portal modules,
	 * and the portal has not been restored yet.
	 */
	protected void publishWrdDelta(int kind, int deltaKind, IModule[] module, String sessionString, IProgressMonitor monitor) throws CoreException {
		if(Logger.isShowDebug(2)){
			Logger.println(2, this, "publishWrdDelta()", "Entering publishWrdDelta()"); }
        if (publishType == PUBLISHTYPE_NONE && deltaKind != ServerBehaviourDelegate.REMOVED) {
			if(Logger.isShowDebug(2)){
				Logger.println(2, this, "publishWrdDelta()", "calling super.publishWrdDelta()-publishType=None,deltaKind!=Removed"); 
			}
            super.publishWrdDelta(kind, deltaKind, module, sessionString, monitor);
			if(Logger.isShowDebug(2)){
				Logger.println(2, this, "publishWrdDelta()", "Exiting publishWrdDelta()-publishType=None,deltaKind!=Removed"); 
			}
   			return;
        }
		if(Logger.isShowDebug(2)){
			Logger.println(2, this, "publishWrdDelta()", "calling super.publishWrdDelta()-Not(publishType=None,deltaKind!=Removed)"); }	
        super.publishWrdDelta(kind, deltaKind, module, sessionString, new SubProgressMonitor(monitor, PUBLISH_WORKITEMS));
         
        if (deltaKind == ServerBehaviourDelegate.REMOVED && publishType != PUBLISHTYPE_PORTAL) {
			if(Logger.isShowDebug(2)){
				Logger.println(2, this, "publishWrdDelta()", "deltaKind=remove and PublishType != portal"); 
			}
            // removingPortal is read by publishModules after its first superclass call, to restore
            // the wps EAR. An UnresolveableURIException here is only logged.
            for (int i = 0; i < module.length; i++) {
                IProject project = module[i].getProject(); 
                if (project != null) {
                    IVirtualComponent earComp = ComponentUtilities.getComponent(project.getName());
                    try {
                        if (earComp != null && EARArtifactEdit.isValidEARModule(earComp)) {                    
                            if (WPSDebugUtil.getPortalModules(earComp).size() > 0 && !restoredPortal) {
                                // the wps EAR itself is being removed
                                if (module.length == 1 && module[0].getProject().getName().equals("wps")) {
									if(Logger.isShowDebug(2)){
										Logger.println(2, this, "publishWrdDelta()", "removingPortal = true"); 
									}
                                    removingPortal = true;
                                    break;
                                }                              
                            }
                        }    
                    } catch (UnresolveableURIException uurie) {
						if(Logger.isShowDebug(0)){
							Logger.println(0, this, "publishWrdDelta()", "Exception validating EAR project-"+uurie.getMessage(), uurie);
						}
                    }
                }
            }    
        }
		if(Logger.isShowDebug(2)){
			Logger.println(2, this, "publishWrdDelta()", "Exiting publishWrdDelta()"); 
		} 
	}
        
	/**
	 * Resets the per-run state, then for non-auto publishes calls the superclass, deletes the
	 * previous xmlaccess.log and runs the pre-publish delegates. On auto publish it returns right
	 * after the reset, so the superclass start step and the delegates are skipped.
	 */
	public void publishStart(IProgressMonitor monitor) throws CoreException {
		if(Logger.isShowDebug(2)){
			Logger.println(2, this, "publishStart()", "Entering publishStart()"); }
        prevDelegates = new ArrayList();
        prevResponses = new ArrayList();
        restoredPortal = false;
        removingPortal = false;
        
        if (publishKind == IServer.PUBLISH_AUTO) {
			if(Logger.isShowDebug(2)){
				Logger.println(2, this, "publishStart()", "Exiting publishStart() - publishKind=PublishAuto"); 
			}
            return; //Eliminate publish auto
        }
		if(Logger.isShowDebug(2)){
			Logger.println(2, this, "publishStart()", "Calling super.publishStart()"); }
        super.publishStart(monitor);
        
        // The previous run's xmlaccess.log is deleted before any pre-publish delegate writes to
        // it.
        File log = getXMLAccessLogFile();
        if (log.exists() && log.isFile())
            log.delete();
      
		// With publish type none no delegates run, although the log file has already been deleted.
		if (publishType == PUBLISHTYPE_NONE) {
			if(Logger.isShowDebug(2)){
				Logger.println(2, this, "publishStart()", "Exiting publishStart() - publishKind=PublishType_None"); 
			}
			return;
		}
		
		// The first filter argument is 1 here, 2 in publishModules and 4 in publishFinish; the
		// second is the publish type. Delegates run in the returned order.
		XMLAccessDelegate[] delegates = getWPServer().getXMLAccessDelegates();
		if (publishType == PUBLISHTYPE_PORTAL) {
			if(Logger.isShowDebug(2)){
				Logger.println(2, this, "publishStart()", "filter xmlAccess prepublish delegates for publishType:PUBLISHTYPE_PORTAL");
			}		
			delegates = XMLAccessDelegateFilter.filter(delegates, 1, 2, 1);
		}	
        else if (publishType == PUBLISHTYPE_PORTLET) {
			if(Logger.isShowDebug(2)){
				Logger.println(2, this, "publishStart()", "filter xmlAccess prepublish delegates for publishType:PUBLISHTYPE_PORTLET");
			}
            delegates = XMLAccessDelegateFilter.filter(delegates, 1, 1, 1);
		}
		else if (publishType == PUBLISHTYPE_IWIDGET) {
			if(Logger.isShowDebug(2)){
				Logger.println(2, this, "publishStart()", "filter xmlAccess prepublish delegates for publishType:PUBLISHTYPE_IWIDGET");
			}
			delegates = XMLAccessDelegateFilter.filter(delegates, 1, 4, 1);
		}

		// The sub-monitor takes PUBLISH_STARTWORKITEMS ticks of the caller's monitor and counts
		// one tick per delegate.
		monitor = new SubProgressMonitor(monitor, PUBLISH_STARTWORKITEMS);
		monitor.beginTask(Messages.WPServerBehaviour_0, delegates.length); 
		monitor.subTask(Messages.WPServerBehaviour_0); 
        // Portal publishing first fixes the server's module set, before any delegate runs.
        if (publishType == PUBLISHTYPE_PORTAL)
            preparePortalPublishing();
            
		// A delegate whose required ids are not all among earlier successful delegates is skipped,
		// but it still counts one tick. A successful execution is appended to prevDelegates and
		// prevResponses. A failure is logged, and only for a critical delegate does it end
		// publishStart with a CoreException after logging the response. Failed delegates are not
		// recorded, so delegates that require them are skipped.
		for (int i = 0; i < delegates.length; i++) {
			if (isRequirementsSatisfied(delegates[i])) {
				XMLAccessLoggingUtil.logDelegate(delegates[i], log);
				IXMLAccessRequest request = delegates[i].createXMLAccessRequest();
				XMLAccessResponse response = null;
				if (request != null) {
					if(Logger.isShowDebug(2)){
						Logger.println(2, this, "publishStart()", "Call prepublish delegate-"+delegates[i].getDelegateClass()); }	

					// request.init receives arrays copied from the lists at this moment, so the
					// request sees only the delegates executed before it.
					request.init(getWPServer(), null, null,	delegates[i].getAttributes(), 
					(XMLAccessDelegate[]) prevDelegates.toArray(new XMLAccessDelegate[prevDelegates.size()]),
					(XMLAccessResponse[]) prevResponses.toArray(new XMLAccessResponse[prevResponses.size()]));

					XMLAccessLoggingUtil.logRequest(request, log);
					try {
						response = request.execute();
						prevDelegates.add(delegates[i]);
						prevResponses.add(response);
						if(Logger.isShowDebug(2)){
							Logger.println(2, this, "publishStart()", "Finished executing prepublish delegate-"+delegates[i].getDelegateClass()); }
					} catch (XMLAccessException xmle) {
						if(Logger.isShowDebug(0)){
							Logger.println(0, this, "publishStart()", "Failed executing prepublish xmlAccess delegate-" + delegates[i].getDelegateClass() +"-"+xmle.getMessage(),xmle); }
						response = xmle.getResponse();       
						xmle.log();
						//abort if critical
						if (delegates[i].isCritical()) {
							XMLAccessLoggingUtil.logResponse(response, log);       	
							throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61", 0, xmle.getDescription(), xmle));
                        }
                    }
                    XMLAccessLoggingUtil.logResponse(response, log);
					// postExecution runs after the response is logged, also after a non-critical
					// failure.
					request.postExecution();
                }
            }
			monitor.worked(1);
        }
		
		if(Logger.isShowDebug(2)){
			Logger.println(2, this, "publishStart()", "Exiting publishStart()"); }	
    }
            
	/**
	 * Runs the superclass finish step first, then the post-publish delegates with the same
	 * requirement checks and recording as publishStart. A critical failure throws after its
	 * response is logged, and publish() adds the thrown status as an error.
	 */
	protected void publishFinish(IProgressMonitor monitor) throws CoreException {
	    if(Logger.isShowDebug(2)){
	    	Logger.println(2, this, "publishFinish()", "Entering publishFinish()"); 	
	    	Logger.println(2, this, "publishFinish()", "calling super.publishFinish()"); }
        super.publishFinish(monitor);
        
        if (publishType == PUBLISHTYPE_NONE) {
			if(Logger.isShowDebug(2)){
				Logger.println(2, this, "publishFinish()", "Exiting publishFinish()-publishType=PublishType_none");
			}
	    	return;
		}
        File log = getXMLAccessLogFile();

        XMLAccessDelegate[] delegates = getWPServer().getXMLAccessDelegates();
		if (publishType == PUBLISHTYPE_PORTAL) {
			if(Logger.isShowDebug(2)){
				Logger.println(2, this, "publishFinish()", "filter xmlAccess postpublish delegates for publishType:PUBLISHTYPE_PORTAL"); }
			delegates = XMLAccessDelegateFilter.filter(delegates, 4, 2, 1);		
		}	
        else if (publishType == PUBLISHTYPE_PORTLET) {
			if(Logger.isShowDebug(2)){
				Logger.println(2, this, "publishFinish()", "filter xmlAccess postpublish delegates for publishType:PUBLISHTYPE_PORTLET"); }
            delegates = XMLAccessDelegateFilter.filter(delegates, 4, 1, 1);
		}
		else if (publishType == PUBLISHTYPE_IWIDGET) {
			if(Logger.isShowDebug(2)){
				Logger.println(2, this, "publishFinish()", "filter xmlAccess postpublish delegates for publishType:PUBLISHTYPE_IWIDGET"); }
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
					if(Logger.isShowDebug(2)){
						Logger.println(2, this, "publishFinish()", "Execute postpublish xml access delegate-"+delegates[i].getDelegateClass()); }
					request.init(getWPServer(), null, null, delegates[i].getAttributes(), 
					(XMLAccessDelegate[]) prevDelegates.toArray(new XMLAccessDelegate[prevDelegates.size()]),
					(XMLAccessResponse[]) prevResponses.toArray(new XMLAccessResponse[prevResponses.size()]));

					XMLAccessLoggingUtil.logRequest(request, log);

                    try {
						response = request.execute();
						prevDelegates.add(delegates[i]);
						prevResponses.add(response);
						if(Logger.isShowDebug(2)) {
							Logger.println(2, this, "publishFinish()", "Finished executing postpublish xml access delegate-"+delegates[i].getDelegateClass()); }
					} catch (XMLAccessException xmle) {
						if(Logger.isShowDebug(0)){
							Logger.println(0, this, "publishFinish()", "XmlAccess failed while-"+xmle.getMessage(), xmle); 
						}
						response = xmle.getResponse();       
						xmle.log();
						// abort if critical
						if (delegates[i].isCritical()) {
                            XMLAccessLoggingUtil.logResponse(response, log);       
							throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61", 0, xmle.getDescription(), xmle));
                        }
                    }
                    XMLAccessLoggingUtil.logResponse(response, log);  
                }
            }
            monitor.worked(1);
        }
	
		if(Logger.isShowDebug(2)){
			Logger.println(2, this, "publishFinish()", "Exiting publishFinish()"); }
	}
		
	/**
	 * Scans every module of every tree. A portal module returns PUBLISHTYPE_PORTAL at once, and a
	 * project with the iWidget facet returns PUBLISHTYPE_IWIDGET at once. A portlet module only
	 * marks PUBLISHTYPE_PORTLET, which is returned if the scan ends. Example: a portlet WAR seen
	 * before an iWidget project yields IWIDGET. Projectless modules are skipped and lookup errors
	 * are logged.
	 */
	protected int getPublishType() {	
        int type = PUBLISHTYPE_NONE;
        Iterator modules = getAllModules().iterator();
        while(modules.hasNext()) {
        	IModule[] m = (IModule[]) modules.next();
        	for(int i=0; i<m.length; i++) {
                try {
               
                    IProject project = m[i].getProject(); 
                    if (project == null)
                        continue;	
                    IVirtualComponent component = ComponentUtilities.getComponent(project.getName());
                    if (PortletArtifactEdit.isValidPortletModule(component))
                        type = PUBLISHTYPE_PORTLET;
                    
                    else if(PortalArtifactEdit.isValidPortalModule(component))
                        return PUBLISHTYPE_PORTAL;
                    else{
                   	 IFacetedProject fProject = ProjectFacetsManager.create(project);	
						IProjectFacet facet = ProjectFacetsManager.getProjectFacet(IWIDGET_FACET);
                   	 		if(fProject.hasProjectFacet(facet)){
                   	 			return PUBLISHTYPE_IWIDGET;
                   	 }
                   }
                    
                } catch (UnresolveableURIException uurie) {	
            		WpsToolsV61Plugin.log(IStatus.INFO, uurie.getMessage(), uurie);	
                }  catch (CoreException ce) {
                    WpsToolsV61Plugin.log(IStatus.ERROR, ce.getMessage(), ce);
                }
            }
        }
        
        return type;
	}
	
	/**
	 * Returns true when every id in getRequires() matches the id of some delegate in
	 * prevDelegates; an empty requires array passes. Each required id is checked by a linear scan
	 * of prevDelegates.
	 */
	protected boolean isRequirementsSatisfied(XMLAccessDelegate delegate)
	{
		String[] requires = delegate.getRequires();
		for (int i = 0; i < requires.length; i++)
		{
			boolean found = false;
			for (int j = 0; j < prevDelegates.size(); j++)
			{
				if (((XMLAccessDelegate) prevDelegates.get(j)).getId().equals(requires[i]))
				{
					found = true;
					break;
				}	
			}
			if (found == false)
				return false;	
		}
		
		return true;
	}
	
    /**
     * Every phase writes to the same xmlaccess.log under the plugin state location. The result is
     * null when that location is null.
     */
    protected File getXMLAccessLogFile() {
        IPath path = WpsToolsV61Plugin.getDefault().getStateLocation();
        if (path == null)
            return null;
        return path.append("xmlaccess.log").toFile();    	
    }    
	
    /**
     * Resolves the server adapter from the original server rather than a working copy and caches
     * it in the inherited wasServer field. When getServer() is null, the previously cached value
     * is returned.
     */
    protected WPServer getWPServer() {
        IServer curServer = getServer();
        if (curServer != null) {
            if (curServer.isWorkingCopy()) {
                IServerWorkingCopy wc = (IServerWorkingCopy)curServer;
                curServer = wc.getOriginal();
            }
			wasServer = (AbstractWASServer) curServer.loadAdapter(AbstractWASServer.class, null);
        }
		
        return (WPServer) wasServer;
    }    
    
	/**
	 * Portlet, portal, EAR and iWidget projects all open at the portal login URL; other projects
	 * use the superclass URL. Any exception while checking yields null.
	 */
	public URL getModuleRootURL(IModule deployable) {
	    URL url = null;
	    try{
			IProject project = deployable.getProject(); 
			if (project != null) {
			    IVirtualComponent component = ComponentUtilities.getComponent(project.getName());       
			    if (component != null) {
					try{
					    IFacetedProject facetProject = ProjectFacetsManager.create(deployable.getProject());	
						IProjectFacet facet = ProjectFacetsManager.getProjectFacet(IWIDGET_FACET);
					    if(PortletArtifactEdit.isValidPortletModule(component)||PortalArtifactEdit.isValidPortalModule(component)||EARArtifactEdit.isValidEARModule(component) || (facetProject.hasProjectFacet(facet))){
					        return getWPServer().getLoginURL();
					    }
					} catch (UnresolveableURIException uurie) {
					    return null;
					}
			    }    
            }
	        if (url == null)
			    url = super.getModuleRootURL(deployable);
	    }
	    catch(Exception e){
	    	// no root URL available
	    	return null;
	    }
	    return url;
	}
    /**
     * Picks the portal project. A single one is used; with two, the one that is not the wps portal
     * component is used; more than two is an error; none does nothing. It then adds the portlet
     * modules the portal needs, plus the wps EAR if absent, and removes non-wps portal EARs. A
     * working copy is saved only when something changes.
     */
    private void preparePortalPublishing() throws CoreException {
		if(Logger.isShowDebug(2)){
			Logger.println(2, this, "preparePortalPublishing()", "Entering preparePortalPublishing()"); 
		}
        IVirtualComponent portal = null;
        List portals = WPSDebugUtil.getPortalModules(getServer());
        if (portals.size() == 1) {
            portal = (IVirtualComponent) portals.get(0);
        }        
        else if (portals.size() == 2) {
            //if wps is one of the two portals use the other one
            IVirtualComponent wpsPortal = WpsEarManager.getWpsPortalComponent();
            if (wpsPortal.equals(portals.get(0)))
                portal = (IVirtualComponent) portals.get(1);
            else
                portal = (IVirtualComponent) portals.get(0);
        }
        else if (portals.size() > 2) {
			if(Logger.isShowDebug(0)) {
				Logger.println(0, this, "preparePortalPublishing()", "Only one portal project may be associated with this server. Use the Add and Remove projects"); 
			}	    
			throw new CoreException (new Status (IStatus.ERROR, "com.ibm.etools.portal.server.tools.v61", IStatus.ERROR,
				Messages.WPServerBehaviour_1
				, null)); 
        }
            
        if (portal != null) {
			if(Logger.isShowDebug(2)){
				Logger.println(2, this, "preparePortalPublishing()", "create wps and associate portlet projects"); 
			}
            // The wps EAR module is obtained for version "6.1". When it is null, the server's
            // modules are left as they are.
            IModule wpsModule = WpsEarManager.getWpsEarModule(portal, getWPServer(), "6.1");
			if (wpsModule != null) {
				List toAdd = WPSDebugUtil.getPortletModulesToAdd(portal, getServer());
				IModule[] serverModules = getServer().getModules();
				boolean wpsAssociated = false;
				for(int i=0;i<serverModules.length;i++) {
					if(wpsModule.equals(serverModules[i])){
						wpsAssociated = true;
						break;
					}
				}
				if(!wpsAssociated){
					 toAdd.add(wpsModule);
				}
				
				IModule[] toRemove = WpsEarManager.getNonWpsPortalEARModules(getServer());
                
                // modifyModules and save(true, ...) change the server itself, which is why
                // publish() rebuilds its module list after publishStart.
                if (toAdd.size() > 0 || (toRemove != null && toRemove.length > 0)) {
                    IServerWorkingCopy workingCopy = (IServerWorkingCopy) getServer().createWorkingCopy();
                    workingCopy.modifyModules((IModule[]) toAdd.toArray(new IModule[toAdd.size()]), toRemove, null);
                    workingCopy.save(true, null);
                }
            }
        }            
        
		if(Logger.isShowDebug(2)){
			Logger.println(2, this, "preparePortalPublishing()", "Exiting preparePortalPublishing()");
		}
    }
	
	/**
	 * removingPortal is set in publishWrdDelta when the wps EAR is removed.
	 * returnPortalApplications selects which applications getApplicationLst returns during each
	 * superclass publishModules call.
	 */
	private boolean removingPortal = false;
    private boolean returnPortalApplications = false; 		
	/**
	 * Publishes in stages. It fixes portlet application ids, runs the superclass publish for
	 * non-portal EARs, restores the wps EAR if it was removed, and runs the superclass publish
	 * again for portal EARs. It then runs removal requests, or XMLAccess delegates and iWidget
	 * REST calls, per EAR tree.
	 */
	protected void publishModules(int kind, List modules, List deltaKind, MultiStatus multi, IProgressMonitor monitor) {
	    if(Logger.isShowDebug(2)){
	    	Logger.println(2, this, "publishModules()", "Entering publishModules()"); }
		//Process any portlet application ids to ensure they are available
	    for(int m=0; m < modules.size(); m++)
	    { 
	        // Gives each portlet module other than wps a portlet application id when it has none
	        // or an empty one, and saves it. Example: component "MyPortlet" gets the id
	        // "MyPortlet.war". The app10 and app20 model types are handled the same way.
	        PortletArtifactEdit portletAE = null;
	        PortletAppModel model = null; 
	        IModule[] testModule =(IModule[])modules.get(m);      
	        for(int n=0; n < testModule.length; n++) {      
	            IProject testProject = testModule[n].getProject();
	            if(testProject != null) {
	                IVirtualComponent testComp = ComponentUtilities.getComponent(testProject.getName());
	                if(testComp != null && 
	                   !testComp.getName().equals("wps") &&  //$NON-NLS-1$
	                   PortletArtifactEdit.isValidPortletModule(testComp)){
							portletAE = PortletArtifactEdit.getPortletArtifactEditForWrite(testComp);	                    
	                	    if(portletAE != null){

	                            model = portletAE.getPortletAppModel();
	                            if(model instanceof PortletAppType){ 
		                            PortletAppType app = (PortletAppType) model;	                                                        
		                            if(app.getId() != null) {
		                                if(app.getId().equals("")) { //$NON-NLS-1$
		                                    app.setId(testComp.getName() + ".war"); //$NON-NLS-1$
		                                    portletAE.saveIfNecessary(new NullProgressMonitor()); 
		                                }		                                
		                            } else {
		                                app.setId(testComp.getName() + ".war");//$NON-NLS-1$
		        	                    portletAE.saveIfNecessary(new NullProgressMonitor());		       		                                
		                            }	                            
	                            }  else if (model instanceof com.ibm.etools.portal.model.app20.PortletAppType) { 
		                            com.ibm.etools.portal.model.app20.PortletAppType app = (com.ibm.etools.portal.model.app20.PortletAppType) model;	                                                        
		                            if(app.getId() != null) {
		                                if(app.getId().equals("")) { //$NON-NLS-1$
		                                    app.setId(testComp.getName() + ".war");	//$NON-NLS-1$
		                                    portletAE.saveIfNecessary(new NullProgressMonitor()); 
		                                }		                                
		                            } else {
		                                app.setId(testComp.getName() + ".war"); //$NON-NLS-1$
		        	                    portletAE.saveIfNecessary(new NullProgressMonitor());		       		                                
		                            }
	                            }  
		                	    portletAE.dispose();
	                	    }
	                }
	            }
	        }
		}	    
		
		// With returnPortalApplications false, getApplicationLst drops EARs containing portal
		// modules, so this first pass handles only non-portal applications.
		returnPortalApplications = false;
		if(Logger.isShowDebug(2)) {
			Logger.println(2, this, "publishModules()", "Call super.publishModules() for returnPortalApplications = false"); }		
		super.publishModules(kind, modules, deltaKind, multi, monitor);
        
        // After the wps EAR was removed, this server's checksum files are deleted and the wps EAR
        // is restored without UI. restoredPortal prevents a second restore in the same run.
        if (removingPortal && !restoredPortal) {
			if(Logger.isShowDebug(2)){
				Logger.println(2, this, "publishModules()", "removing and restoring Portal");
			}
            //Need to delete the checksums in case of restore ear
            File checksumDir = WPSDebugPlugin.getInstance().getStateLocation().append("checksum").append(getServer().getId()).toFile();
            if(checksumDir.exists())   {
            	File[] files = checksumDir.listFiles();
            	for (int i=0; i<files.length; i++){
            		files[i].delete();
            	}
            	checksumDir.delete();
            }
            
            //restore the wps ear on the server
            RestoreWpsEar restore = new RestoreWpsEar();
            restore.setShowUI(false);
            restore.setServer(getWPServer());
            restore.run(null);           
            restoredPortal = true;
        }
		// For portal publishing, a second pass handles only EARs that contain portal modules.
		// Removed trees are left out of both lists, so the lists stay index-aligned.
		returnPortalApplications = true;
		if (publishType == PUBLISHTYPE_PORTAL) {
	        //modules and deltakind lists need to be pruned
	        int size = modules.size();
	        List tempDeltaKind = new ArrayList();
	        List tempModules = new ArrayList();
	        for (int i = 0; i < size; i++) {
	            if ((((Integer) deltaKind.get(i)).intValue()) != ServerBehaviourDelegate.REMOVED) {
	                tempModules.add(modules.get(i));
	                tempDeltaKind.add(deltaKind.get(i));
	            }
	        }
			if(Logger.isShowDebug(2)){
				Logger.println(2, this, "publishModules()", "Call super.publishModules() for returnPortalApplications = true"); }
			super.publishModules(kind, tempModules, tempDeltaKind, multi, monitor);			
		}
		
        //Move the wps module to the end of the module and delta kind lists
        for (int k = 0; k < modules.size(); k++) {
                // A single-module tree whose component is named wps is appended to the end and
                // removed from its old index in both lists. This keeps the lists aligned and
                // handles the wps EAR last.
                IModule[] module = (IModule[]) modules.get(k);
                if (module.length <= 1) {
                    IProject project = module[0].getProject(); 
                            if (project != null) {
                            	IVirtualComponent comp = ComponentUtilities.getComponent(project.getName());                     
                                if (comp != null) {
                                    if (comp.getName().equals("wps")) {
                                            modules.add(modules.size(), modules.get(k));
                                            deltaKind.add(deltaKind.size(), deltaKind.get(k));
                                            modules.remove(k);
                                            deltaKind.remove(k);
                                    }
                                }   
                            }
                }
        }
        
        //Keep the Rational pages when the wps module is removed
        for (int i = 0; i < modules.size(); i++) {
            // If the wps tree is being removed, the shared Rational portlet and iWidget pages are
            // kept.
            IModule[] module = (IModule[]) modules.get(i);
            int deltaKindInt = ((Integer) deltaKind.get(i)).intValue();
	    	for (int j = 0; j < module.length; j++) {
	    		IProject project = module[j].getProject();
	    		if (project != null && project.getName().equals("wps") && deltaKindInt == ServerBehaviourDelegate.REMOVED) {
	    			removeRationalPage = false;
	    			removeIwidgetPage = false;
	    			break;
	    		}
	    	}
        }
        
    	//Skip xmlaccess commands when removing a portlet or republishing when the application is an ear 
        for (int i = 0; i < modules.size(); i++) {
            // A tree is processed below only if it holds an EAR that is either the wps EAR or has
            // no portal modules, and the tree is not a removal during portal publishing. Removals
            // during portal publishing also keep the shared pages. Only trees of one module, the
            // EAR alone, go on.
            boolean skip = true;
            IModule[] module = (IModule[]) modules.get(i);
            int deltaKindInt = ((Integer) deltaKind.get(i)).intValue();
            for (int j = 0; j < module.length; j++) {
                IProject project = module[j].getProject();
                if (project == null)
                    continue;                
                IVirtualComponent comp = ComponentUtilities.getComponent(project.getName());                     
                if (comp != null) {
                    try {
                        if (!EARArtifactEdit.isValidEARModule(comp))
                            continue;
                        if (WPSDebugUtil.getPortalModules(comp).size() > 0 && !comp.getName().equals("wps"))
                            continue;
                        
                        if (deltaKindInt == ServerBehaviourDelegate.REMOVED && publishType == PUBLISHTYPE_PORTAL) {
                            removeIwidgetPage = false;
                            removeRationalPage = false;
                        }
                        else
                            skip = false;
                    }
                    catch (UnresolveableURIException uurie) {
				    	if(Logger.isShowDebug(0)){
				    		Logger.println(0, this, "publishModules()", "Invalid EAR module-"+uurie.getMessage(), uurie); 
				    	}
                    }
                }
            }
            if (!skip && module.length <= 1) { 
            
		        //Only for auto publish, check if XMLAccess command to be executed
				if(deltaKindInt == ServerBehaviourDelegate.CHANGED && publishType == PUBLISHTYPE_PORTLET && publishKind == IServer.PUBLISH_AUTO)
				{				
					// On auto publish of a changed portlet EAR, XMLAccess runs only if some module
					// delta requires it. Otherwise the method returns, and trees after this one
					// are not visited.
					boolean skipXmlAccess = true;
					for (int j = 0; j < module.length; j++) {	
						if (XMLAccessRepublishChecker.requiresXmlAccessRepublish(getPublishedResourceDelta(module[j]), publishType == PUBLISHTYPE_PORTAL)) {							
							skipXmlAccess = false;
							break;	
						}
					}
					if(skipXmlAccess) {
						if(Logger.isShowDebug(2)){
							Logger.println(2, this, "publishModules()", "Exiting publishModules()-skipXmlAccess"); }
						return;
					}
				}			
				 
				File log = getXMLAccessLogFile();			
				
				// Removal path. For an EAR, all its portlet and iWidget modules are removed from
				// the portal; for a standalone portlet WAR, just that one. Each iWidget is dropped
				// from the catalog and from its page by REST, and each portlet and its page by
				// XMLAccess. Failures are logged and the next item is tried.
				if (deltaKindInt == ServerBehaviourDelegate.REMOVED) {
					if(Logger.isShowDebug(2)){
						Logger.println(2, this, "publishModules()", "deltaKind=removed"); }
					// The log is deleted for each removed tree, so it ends up holding only the
					// requests of the last one.
					log.delete();                   
					Boolean portletsRemoved = false;
					Boolean iWidgetsRemoved = false;
					for (int j = 0; j < module.length; j++) {                         
						IProject project = ModuleUtil.getProject(module[j]);
						if (project != null) {
							IVirtualComponent moduleComp = ComponentUtilities.getComponent(project.getName());                    	
							if (moduleComp != null) {    
								List comps = null;
								List iWidComps = null;
                        
								try {                                 
									if (EARArtifactEdit.isValidEARModule(moduleComp))
									{
										comps = WPSDebugUtil.getPortletModules(moduleComp);
										iWidComps = WPSDebugUtil.getIwidgetModules(moduleComp);
									}

									else if (PortletArtifactEdit.isValidPortletModule(moduleComp)) {
										comps = new ArrayList();
										comps.add(moduleComp);
									}
									else{
										continue;
									}                            
								} catch (UnresolveableURIException uurie) {
									if(Logger.isShowDebug(0)){
										Logger.println(0, this, "publishModules()", "Invalid EAR module-"+uurie.getMessage(), uurie); }
									continue;
								}
  
								if(iWidComps!=null){
									if(Logger.isShowDebug(2)){
										Logger.println(2, this, "publishModules()", "removing " + iWidComps.size() + " iWidgets"); 
									}
									for (int k = 0; k < iWidComps.size(); k++) {
										IVirtualComponent comp = (IVirtualComponent) iWidComps.get(k);
										iWidgetsRemoved = true;
                            	
										try{
											IFacetedProject fProject = ProjectFacetsManager.create(comp.getProject());	
											IProjectFacet facet = ProjectFacetsManager.getProjectFacet(IWIDGET_FACET);
											if(fProject.hasProjectFacet(facet)){
												RemoveIwidgetFromCatalogRestRequest request = new RemoveIwidgetFromCatalogRestRequest(getWPServer(), comp, getBaseURL());
												request.execute();
												RemoveIwidgetPageRestRequest removePage = new RemoveIwidgetPageRestRequest(getWPServer(), comp, getBaseURL());
												removePage.execute();
											}
										}
										catch(CoreException ce){
											if(Logger.isShowDebug(0)){
												Logger.println(0, this, "publishModules()", "CoreException while removing iwidget and page-"+ce.getMessage(), ce); }
											WpsToolsV61Plugin.log(IStatus.ERROR, ce.getMessage(), ce);
										}
										catch(RestException re){
											if(Logger.isShowDebug(0)){
												Logger.println(0, this, "publishModules()", "RestException while removing iwidget and page-" + re.getMessage(), re); }
											WpsToolsV61Plugin.log(IStatus.ERROR, re.getMessage(), re);
										}
									}
								}
								if(comps!=null){
									if(Logger.isShowDebug(2)){
										Logger.println(2, this, "publishModules()", "removing " + comps.size() + " portlets"); 
									}
									for (int k = 0; k < comps.size(); k++) {  
                            		
										portletsRemoved = true;
										IVirtualComponent portlet = (IVirtualComponent) comps.get(k);
										try {                               
											// The portlet is removed with its containing component
											// as context, then its page is removed in a separate
											// request.
											RemovePortletXmlRequest request = new RemovePortletXmlRequest(getWPServer(), portlet, moduleComp);
											request.executeWithLogging(log);                              
										} catch(XMLAccessException xmle) {
											if(Logger.isShowDebug(0)){
												Logger.println(0, this, "publishModules()", "XMLAccess filed while removing portlet-"+xmle.getMessage(), xmle); 
											}
											xmle.log();                               
										}  

										try {                               
											RemovePortletPageXmlRequest request = new RemovePortletPageXmlRequest(getWPServer(), portlet);
											request.executeWithLogging(log);
										} catch(XMLAccessException xmle) {
											if(Logger.isShowDebug(0)){
												Logger.println(0, this, "publishModules()", "XMLAccess filed while removing portlet page-"+xmle.getMessage() ,xmle);	
											}
											xmle.log();                               
										}  
									}
								}
							}
						}
					}
					// The shared Rational portlet page is removed only when no portlet module is
					// left on the server, the page flag is still set, and this tree removed at
					// least one portlet.
					if (WPSDebugUtil.getPortletModules(getServer()).size() == 0 && removeRationalPage && portletsRemoved) {
						if(Logger.isShowDebug(2)){
							Logger.println(2, this, "publishModules()", "removing Rational Portlet page");
						}
						RemoveRationalPortletsPageXmlRequest request = new RemoveRationalPortletsPageXmlRequest(getWPServer());
						try {   
							request.executeWithLogging(log); 
						} catch(XMLAccessException xmle) {
							if (Logger.isShowDebug(0)) {
								Logger.println(0, this, "publishModules()", "XMLAccess filed while removing rational portlet page-"+xmle.getMessage(), xmle);
							}
							xmle.log();
						}
					}
					// The iWidget page follows the same rule. On success, the
					// published_iwidgets.xml file is deleted from the state path built from
					// published_iwidgets.xml and the server id, and then that folder is deleted.
					if (WPSDebugUtil.getIwidgetModules(getServer()).size() == 0 && removeIwidgetPage && iWidgetsRemoved) {
						if(Logger.isShowDebug(2)){
							Logger.println(2, this, "publishModules()", "removing Rational Iwidget page");
						}
						try{
							RemoveRationalIwidgetsPageRestRequest request = new RemoveRationalIwidgetsPageRestRequest(getWPServer(), null, getBaseURL());
							request.execute();
							//clear the removed iWidgets
							IPath path = WPSDebugPlugin.getInstance().getStateLocation().append("published_iwidgets.xml").append(getWPServer().getIServer().getId());
							File publishedIwidgetFile = path.append("published_iwidgets.xml").toFile();
							if(publishedIwidgetFile.exists()){		
								publishedIwidgetFile.delete();
							}
							File iwidgetDirectory = path.toFile();
							if(iwidgetDirectory.exists()){
								iwidgetDirectory.delete();
							}
						}catch(Exception e){
							if (Logger.isShowDebug(0)) {
								Logger.println(0, this, "publishModules()", "Exception while removing rational Iwidget page-"+e.getMessage(), e); 								
							}
							WpsToolsV61Plugin.log(IStatus.ERROR, e.getMessage(), e);
						}
					}
            
					continue;
				}
				// Publish path: delegates are filtered for the module phase and run once per
				// component found in the tree.
				XMLAccessDelegate[] delegates = getWPServer().getXMLAccessDelegates();
				if (publishType == PUBLISHTYPE_PORTAL) {	
					if(Logger.isShowDebug(2)){
						Logger.println(2, this, "publishModules()", "filter xmlaccess publish delegate-PUBLISHTYPE_PORTAL"); }
					delegates = XMLAccessDelegateFilter.filter(delegates, 2, 2, 1);
				}
				else if (publishType == PUBLISHTYPE_PORTLET) {
					if(Logger.isShowDebug(2)){
						Logger.println(2, this, "publishModules()", "filter xmlaccess publish delegate-PUBLISHTYPE_PORTLET"); }
					delegates = XMLAccessDelegateFilter.filter(delegates, 2, 1, 1);
				}
				else if (publishType == PUBLISHTYPE_IWIDGET) {
					if(Logger.isShowDebug(2)){
						Logger.println(2, this, "publishModules()", "filter xmlaccess publish delegate-PUBLISHTYPE_IWIDGET");
					}	
					delegates = XMLAccessDelegateFilter.filter(delegates, 2, 4, 1);
				}
            
				// Maps each component to publish to its containing EAR. Portal, portlet and
				// iWidget modules of an EAR map to that EAR. A standalone portlet WAR during
				// portlet publishing, or a standalone iWidget project during iWidget publishing,
				// maps to null.
				Map componentToEarMap = new HashMap();
            
				for (int j = 0; j < module.length; j++) {
            	
					IProject project = ModuleUtil.getProject(module[j]);
					if (project != null) {
						IVirtualComponent component = ComponentUtilities.getComponent(project.getName());
						try {
							if (EARArtifactEdit.isValidEARModule(component))
							{
								Iterator components = WPSDebugUtil.getPortalAndPortletModules(component).iterator();
								while(components.hasNext())
									componentToEarMap.put((IVirtualComponent)components.next(), component);
								components = WPSDebugUtil.getIwidgetModules(component).iterator();
								while(components.hasNext())
									componentToEarMap.put((IVirtualComponent)components.next(), component);
							}                            
							else if (PortletArtifactEdit.isValidPortletModule(component) && publishType == PUBLISHTYPE_PORTLET){
								if (!componentToEarMap.containsKey(component))
									componentToEarMap.put(component, null);
							}else{
								IFacetedProject facetedProject = ProjectFacetsManager.create(project);	
								IProjectFacet facet = ProjectFacetsManager.getProjectFacet(IWIDGET_FACET);
								if(facetedProject.hasProjectFacet(facet)){
									if(publishType == PUBLISHTYPE_IWIDGET && !componentToEarMap.containsKey(component)){
										componentToEarMap.put(component, null);
									}
								}
							}
						} catch (UnresolveableURIException uurie) {
							if(Logger.isShowDebug(0)){
								Logger.println(0, this, "publishModules()", "Exception resolving URI-"+ uurie.getMessage(), uurie); }
						} catch (CoreException ce) {
							if(Logger.isShowDebug(0)) {
								Logger.println(0, this, "publishModules()",ce.getMessage(), ce); }
							WpsToolsV61Plugin.log(IStatus.ERROR, ce.getMessage(),ce);
						}					
					}
				} 
			
				// Portlet and iWidget publishing count components times delegates as ticks; other
				// types count delegates only. Example: 3 components and 4 delegates give 12.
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
				Iterator comps = componentToEarMap.keySet().iterator();
				//Skip XMLAccess when a portlet republish only changed dynamic files
				boolean skipXml = false;
	        
				// For portlet publishing, XMLAccess is skipped when the EAR's published deltas
				// hold no new, deleted or modified file with a non-dynamic extension.
				for(int c=0; c < module.length; c++) {
					if(publishType == PUBLISHTYPE_PORTLET && !isNeedXmlRepublish(new PortalApplicationDelta(module[0]))) {
						skipXml = true;
					}
				}
				// Delegates here receive the component and its EAR. A failure is logged and the
				// loop continues whether or not the delegate is critical, and only successes are
				// recorded for later requirement checks.
				while (comps.hasNext() && !skipXml) {
            	
					IVirtualComponent comp = (IVirtualComponent) comps.next();
					IVirtualComponent ear = (IVirtualComponent) componentToEarMap.get(comp);
					if (publishType == PUBLISHTYPE_PORTAL || publishType == PUBLISHTYPE_PORTLET || publishType == PUBLISHTYPE_IWIDGET || deltaKindInt == ServerBehaviourDelegate.ADDED || deltaKindInt == ServerBehaviourDelegate.CHANGED) {
						for (int j = 0; j < delegates.length; j++) {
							if (isRequirementsSatisfied(delegates[j])) {
								XMLAccessLoggingUtil.logDelegate(delegates[j], log);
								IXMLAccessRequest request = delegates[j].createXMLAccessRequest();
								XMLAccessResponse response = null;
								if (request != null) {
									if(Logger.isShowDebug(2)){
										Logger.println(2, this, "publishModules()", "Call publish delegate-"+delegates[j].getDelegateClass()); }
									request.init(getWPServer(), comp, ear, delegates[j].getAttributes(), 
									(XMLAccessDelegate[]) prevDelegates.toArray(new XMLAccessDelegate[prevDelegates.size()]),
									(XMLAccessResponse[]) prevResponses.toArray(new XMLAccessResponse[prevResponses.size()]));
									XMLAccessLoggingUtil.logRequest(request, log);
									try {
										response = request.execute();
										prevDelegates.add(delegates[j]);
										prevResponses.add(response);
										if(Logger.isShowDebug(2)){
											Logger.println(2, this, "publishModules()", "Finished executing publish delegate-"+delegates[j].getDelegateClass()); }
									} catch (XMLAccessException xmle) {
										if(Logger.isShowDebug(0)){
											Logger.println(0, this, "publishModules()", "Failed executing publish xmlAccess delegate-" + delegates[j].getDelegateClass() +"-"+xmle.getMessage(),xmle); }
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
			
				// iWidget projects in the map are installed by REST after the delegates: the page
				// first, then the catalog entry, then the placement on the page. Errors are logged
				// per component.
				if (publishType == PUBLISHTYPE_IWIDGET) {
					if(Logger.isShowDebug(2)){
						Logger.println(2, this, "publishModules()", "Installing iWidgets"); 
					}
					Iterator itr = componentToEarMap.keySet().iterator();
					while(itr.hasNext()){
						IVirtualComponent comp = (IVirtualComponent) itr.next();
						try{
							IFacetedProject fProject = ProjectFacetsManager.create(comp.getProject());	
							IProjectFacet facet = ProjectFacetsManager.getProjectFacet(IWIDGET_FACET);
							if(fProject.hasProjectFacet(facet))
							{
								AddIwidgetPageRestRequest pageReq = new AddIwidgetPageRestRequest(getWPServer(), comp, getBaseURL());
								pageReq.execute();
								AddIwidgetToCatalogRestRequest request = new AddIwidgetToCatalogRestRequest(getWPServer(), comp, getBaseURL());
								request.execute();
								AddIwidgetToPageRestRequest addToPage = new AddIwidgetToPageRestRequest(getWPServer(), comp, getBaseURL());
								addToPage.execute();
							}
						}
						catch(CoreException ce){
							if(Logger.isShowDebug(0)){
								Logger.println(0, this, "publishModules()", "CoreException installing Iwidget-"+ce.getMessage(), ce); }
							WpsToolsV61Plugin.log(IStatus.ERROR, ce.getMessage(), ce);
						}
						catch(RestException re){
							if(Logger.isShowDebug(0)){
								Logger.println(0, this, "publishModules()", "RestException installing Iwidget-"+re.getMessage(), re); }
							WpsToolsV61Plugin.log(IStatus.ERROR, re.getMessage(), re);
						}
					}
				}
			}
		}
                   
		if(Logger.isShowDebug(2)){
			Logger.println(2, this, "publishModules()", "Exiting publishModules()"); }
	}    
	
	/**
	 * Query 0 lists server modules whose names are in the installed application list, and query 1
	 * those not installed; any other value gives an empty array. A non-empty cachedInstalledApps
	 * replaces the JMX lookup. The result keeps only EARs with portal modules when
	 * returnPortalApplications is true, and only those without otherwise.
	 */
	public String[] getApplicationLst(int query, Vector cachedInstalledApps) {
		List appList = new ArrayList();
		if (query == 0) {
			IModule[] tentativeApps = getServer().getModules();
			Vector installedApps = (cachedInstalledApps != null && cachedInstalledApps.size() != 0 ? cachedInstalledApps : getWebSphereJmxConnection().getInstalledAppNames());
			int tentativeAppsLen = tentativeApps.length;
			for (int i = 0; i < tentativeAppsLen; i++) {
				if (installedApps.contains(tentativeApps[i].getName())) {
					appList.add(tentativeApps[i].getName());
				}
			}
		} else if (query == 1) {
			IModule[] tentativeApps = getServer().getModules();
			Vector installedApps = (cachedInstalledApps != null && cachedInstalledApps.size() != 0 ? cachedInstalledApps : getWebSphereJmxConnection().getInstalledAppNames());
			int tentativeAppsLen = tentativeApps.length;
			for (int i = 0; i < tentativeAppsLen; i++) {
				if (!installedApps.contains(tentativeApps[i].getName())) {
					appList.add(tentativeApps[i].getName());
				}
			}
		}

        // Removing by index without incrementing keeps the loop on the element that moved into
        // position i.
        if (returnPortalApplications) {
            int i = 0;
            while (i < appList.size()) {
                IVirtualComponent ear = ComponentUtilities.getComponent((String) appList.get(i));
                if (WPSDebugUtil.getPortalModules(ear).size() == 0) {
                    appList.remove(i);
                }
                else
                    i++;
            }
        }
        else {
            int i = 0;
            while (i < appList.size()) {
                IVirtualComponent ear = ComponentUtilities.getComponent((String) appList.get(i));
                if (WPSDebugUtil.getPortalModules(ear).size() > 0) {
                    appList.remove(i);
                }
                else
                    i++;
            }
        }
		String[] apps = new String[appList.size()];
		appList.toArray(apps);
		return apps;
	}	
	
    /**
     * Start the server with the given launch and monitor.
     * 
     * @param launch  the launch to start the server in
     * @param launchMode  the mode to launch the server in (e.g. run, debug,
     *    profile)
     * @param monitor  the monitor used for showing progress and allowing
     *    the user to cancel
     */
    public void start(ILaunch launch, String launchMode, IProgressMonitor monitor, boolean isPromptForStartServer, boolean isKeepLaunchModeInConfig) throws CoreException {
		// For a local debug launch, the -Xp and -Xk generic JVM arguments are removed from the
		// WebSphere_Portal server.xml of the portal profile before the server starts. Any error is
		// logged and start continues.
		if(SocketUtil.isLocalhost(getServer().getHost()) && launchMode.equals("debug")) { //$NON-NLS-1$
			//When debugging locally, remove the -Xp and -Xk arguments from the
			//generic JVM arguments of the server.
			String curServerLevelLocation = WASConfigModelHelper.getServerLevelLocation(WASConfigModelHelper.
					getNodeLevelLocation(getWPServer().getPortalProfileDir()), "WebSphere_Portal");
			if(curServerLevelLocation != null) {
				try {
					File serverXml = (new Path(curServerLevelLocation)).append("server.xml").toFile();
					if(serverXml.exists()) {
						Document doc = null;
						boolean changed = false;
						// External DTDs and entities are disabled, so parsing reads only
						// server.xml itself.
						DOMParser parser = new DOMParser();
						parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
						parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
						parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						FileInputStream in = new FileInputStream(serverXml);
						parser.parse(new InputSource(in));
						doc = parser.getDocument();
						in.close();
					
						NodeList nodes = doc.getElementsByTagName("jvmEntries");
					
						for(int i=0; i < nodes.getLength(); i++) {
							Node node = nodes.item(i);
							Node attrib = node.getAttributes().getNamedItem("genericJvmArguments");
						
							if(attrib != null) {
								// Kept tokens are rejoined with single spaces. Example: "-Xms256m
								// -Xp -Xk5000 -Dfoo=1" becomes "-Xms256m -Dfoo=1".
								StringTokenizer strTok = new StringTokenizer(attrib.getNodeValue());
								String debugArgs = "";
								while(strTok.hasMoreTokens()) {
									String token = strTok.nextToken();
									if(token.startsWith("-Xp") || token.startsWith("-Xk")) {
										changed = true;
									}
									else {
										debugArgs += " ";
										debugArgs += token;
									}
								}
								attrib.setNodeValue(debugArgs.trim());
							}
						}
						// The file is rewritten only if some jvmEntries attribute lost a token.
						if(changed) {
							FileOutputStream out = new FileOutputStream(serverXml);
							XMLDocumentWriter.write(doc, out);
							out.close();
						}
					}
				}
				catch(Exception e) {
					Logger.println(1, "Modifying server.xml: " + e.toString());
				}
			}
		}
		// After the superclass start, the portal version is looked up again.
		super.start(launch, launchMode, monitor, isPromptForStartServer, isKeepLaunchModeInConfig);
		getWPServer().findVersion();
    }
    
    // this method copies the module trees that contain no portal module, with their
    // delta kinds, to the output lists. the input lists must be the same length
    protected void filterPortalModules(List modulesIn, List deltasIn, List modulesOut, List deltasOut) {
	// A tree is left out when any of its projects is a portal module or a component that contains
	// portal modules.
	try {
	    for (int i = 0; i < modulesIn.size(); i++) {
    		IModule[] modules = (IModule[]) modulesIn.get(i);
    		boolean add = true;
    		for (int j = 0; j < modules.length; j++) {
    			IProject project = modules[j].getProject();
    			if (project != null) {
    				IVirtualComponent component = ComponentUtilities.getComponent(project.getName());
    				if (WPSDebugUtil.isPortalModule(component)||WPSDebugUtil.getPortalModules(component).size() > 0) {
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
	}
	catch (Exception e) {
	    Logger.println(0, e.getMessage());
	    modulesOut = modulesIn;
	    deltasOut = deltasIn;
	}
    }
    
    /**
     * Returns true when one of the given modules heads a two-module tree that is copy-published
     * and has resource deltas. Only the first matching tree per module is checked, and modules
     * without such a tree are passed over.
     */
    public boolean isNonDefaultChange(IModule[] modules){
    	for(int i=0; i < modules.length; i++){
	    	int j = 0;
	    	List moduleList = getAllModules();
				
	        Iterator iterator = moduleList.iterator();
			while (iterator.hasNext()) {
				IModule[] module = (IModule[]) iterator.next();
				
				if (module.length == 2 && module[0].getName().equals(modules[i].getName())) 
					break;											
				
				j++;
			}
			if (j == moduleList.size())
				continue;
	    	if(isCopyPublish((IModule[]) moduleList.get(j)) == true){                    		
	    		IModuleResourceDelta[] changedModulesList = getPublishedResourceDelta((IModule[]) moduleList.get(j));
	    		if (changedModulesList.length > 0)
	    			return true;
	    	}
    	}
    	
    	return false;
    }
    
    /**
     * Finds the first two-module tree whose EAR and child names match and reports whether it is
     * copy-published. Returns false when there is no such tree.
     */
    public boolean isTempPublish(IModule[] earModules, IModule warModule) {
    	int i = 0;
    	List moduleList = getAllModules();
		
        Iterator iterator = moduleList.iterator();
		while (iterator.hasNext()) {
			IModule[] module = (IModule[]) iterator.next();
			
			if (module.length == 2 && module[0].getName().equals(earModules[0].getName()) && module[1].getName().equals(warModule.getName())) 
				break;			
				
			i++;
       	}

    	if (i == moduleList.size()) {
    		return false;    		
    	}
    	else {    		
			return isCopyPublish((IModule[]) moduleList.get(i));
    	}    	    	
    }
    
    /**
     * A server counts as local only when its host is localhost and the
     * isRunServerWithWorkspaceResources attribute is true. A local server that publishes copies is
     * treated as remote.
     */
    protected boolean isServerRemote() {
    	if (SocketUtil.isLocalhost(getServer().getHost()) && ((Server)getServer()).getAttribute("isRunServerWithWorkspaceResources", false)) { //$NON-NLS-1$
    		return false;
    	} else {
    		return true;
    	}    	
    }
    
    /**
     * Gives the folder a module occupies inside its EAR, ending in a slash. EARs and null give "",
     * and portal modules use the name wps. A suffix is added by module type unless already
     * present, ignoring case. Example: web module "MyPortlet" gives "MyPortlet.war/", and EJB
     * module "Foo.JAR" gives "Foo.JAR/".
     */
    public String getModuleOutputFolderName(IModule module) {  
    	if (module == null)
    		return ""; //$NON-NLS-1$
    	
    	if (J2EEUtil.isEnterpriseApplication(module))
    		return ""; //$NON-NLS-1$
    	    	
		String outputFolderName = module.getName();    	
	    IVirtualComponent comp = ComponentUtilities.getComponent(module.getProject().getName());	
	    if (WPSDebugUtil.isPortalModule(comp)) {
	        outputFolderName = "wps"; //$NON-NLS-1$
	    }
	      
		if (outputFolderName != null) {
			if (J2EEUtil.isWebModule(module)) {
				if (!outputFolderName.toLowerCase().endsWith(".war")) { //$NON-NLS-1$
					outputFolderName = outputFolderName + ".war"; //$NON-NLS-1$
				}
			} else if (J2EEUtil.isEJBModule(module)) {
				if (!outputFolderName.toLowerCase().endsWith(".jar")) { //$NON-NLS-1$
					outputFolderName = outputFolderName + ".jar"; //$NON-NLS-1$
				}
			} else if (J2EEUtil.isApplicationClientModule(module)) {
				if (!outputFolderName.toLowerCase().endsWith(".jar")) { //$NON-NLS-1$
					outputFolderName = outputFolderName + ".jar"; //$NON-NLS-1$
				}
			} else if (J2EEUtil.isConnectorModule(module)) {
				if (!outputFolderName.toLowerCase().endsWith(".rar")) { //$NON-NLS-1$
					outputFolderName = outputFolderName + ".rar"; //$NON-NLS-1$
				}
			} else if (J2EEUtil.isUtilityModule(module)) {
				if (!outputFolderName.toLowerCase().endsWith(".jar")) { //$NON-NLS-1$
					outputFolderName = outputFolderName + ".jar"; //$NON-NLS-1$
				}
			}
		}
				
		return outputFolderName == null ? "" : outputFolderName + "/"; //$NON-NLS-1$ //$NON-NLS-2$
	}
      
    @Override
    protected void computeDelta(IModuleResourceDelta[] deltaArray, List list) {
	// Without zero-binary copy, leaf deltas are collected recursively. A leaf whose relative path
	// plus name contains a skip entry makes the method return, so later entries at that level are
	// not added; a return in a nested call ends only that call. With zero-binary copy the
	// superclass rule applies.
	if (!getWebSphereJmxConnection().isZeroBinaryCopyEnabled())
	{
	    // These path fragments are matched as substrings anywhere in the module-relative path and
	    // name.
	    String[] skip = { "classes/nls", "wp.scheduler.ejb", "wps_facade", "wps_xml", ".project", ".settings"};
	    for (int i = 0; i < deltaArray.length; i++) {
	        if (deltaArray[i].getAffectedChildren() == null) {
	            String name = deltaArray[i].getModuleResource().getModuleRelativePath() + "/" + deltaArray[i].getModuleResource().getName();
	            for (int t = 0; t < skip.length; t++)
			if (name.indexOf(skip[t]) != -1)
	    	            return;
		    	    
	            list.add(deltaArray[i]);
	        } else {
	            computeDelta(deltaArray[i].getAffectedChildren(), list);
	        }
	    }
	}
	else 
	    super.computeDelta(deltaArray, list);
   }
   
    /**
     * Runs the server clean-up XMLAccess request with a fresh log. Whatever happens, the remote
     * admin connection for this server name is destroyed in the finally block.
     */
    public void cleanupWrdServerPublish(boolean isUnpublishApps, IProgressMonitor monitor) {
    	File log = getXMLAccessLogFile();
    	log.delete();
    	
    	try {
    		ServerCleanUpXmlRequest req = new ServerCleanUpXmlRequest();
    		req.init(getWPServer());
    		req.executeWithLogging(log);    		
    		req.postExecution();
    	}
    	catch (XMLAccessException e){
    		e.log();
    		return;
    	} finally {
    		// destroy the connection we're using
    		WPSRemoteAdmin.getInstance().destroy(getServer().getName());
    	}

    }
    
    //checks the ApplicationDelta so that XMLAccess is not executed when only dynamic files changed
    private boolean isNeedXmlRepublish(ApplicationDelta delta)
    {
        // Example: if only index.jsp and logo.gif changed, the result is false; a changed
        // portlet.xml gives true. Entries that are not files, and files without an extension, are
        // ignored. No changes at all gives false.
        List files = new ArrayList();
        List tempList = delta.getNewFiles();
        if (tempList != null && !tempList.isEmpty()) files.addAll(tempList);
        tempList = delta.getDeletedFiles();
        if (tempList != null && !tempList.isEmpty()) files.addAll(tempList);
        tempList = delta.getModifiedFiles();
        if (tempList != null && !tempList.isEmpty()) files.addAll(tempList);
        
        if (files.isEmpty()) return false;
        
        Iterator itr = files.iterator();
        while (itr.hasNext())
        {
            ApplicationDeltaInfo res = (ApplicationDeltaInfo)itr.next();
            IFile deltaFile = res.getDeltaFile();
            if (deltaFile.getType() == IResource.FILE)
            {
                String fileExt = deltaFile.getFileExtension();
                if (fileExt != null && !isDynamicFile(fileExt)) return true;
            }
        }
        return false;
    }
    
    /**
     * Extensions treated as dynamic, compared ignoring case. A change limited to these does not
     * trigger an XMLAccess republish.
     */
    final static String[] exts = { "jsp", "html", "htm", "jpg", "gif", "class", "jpeg" };
    final static int extsLength = exts.length;
    
    private static boolean isDynamicFile(String ext)
    {
        for (int i=0; i<extsLength; i++)
            if (exts[i].equalsIgnoreCase(ext)) return true;
        
        return false;
    }
    
    /**
     * Adapts the server's published resource deltas of one EAR tree to the ApplicationDelta
     * interface. Leaf resources are sorted into new, modified and deleted lists with EAR-relative
     * paths.
     */
    protected class PortalApplicationDelta implements ApplicationDelta {
        
        private IModule earModule = null;
        
        private List<ApplicationDeltaInfo> newFiles = null;
        private List<ApplicationDeltaInfo> deletedFiles = null;
        private List<ApplicationDeltaInfo> modifiedFiles = null;

        public PortalApplicationDelta(IModule curEarModule) {
            earModule = curEarModule;
        }

        @Override
        public String toString() {
            return 	"Application delta for " + earModule;
        }

        /**
         * The first call to any of the three getters creates all three lists and fills them once;
         * later calls return the same lists.
         */
        public List<ApplicationDeltaInfo> getDeletedFiles() {
               if (deletedFiles == null) {
                       newFiles = new ArrayList<ApplicationDeltaInfo>();
                       modifiedFiles = new ArrayList<ApplicationDeltaInfo>();
                       deletedFiles = new ArrayList<ApplicationDeltaInfo>();
                       getFiles();
               }
               return deletedFiles;
        }

        public List<ApplicationDeltaInfo> getNewFiles() {
               if (newFiles == null) {
                       newFiles = new ArrayList<ApplicationDeltaInfo>();
                       modifiedFiles = new ArrayList<ApplicationDeltaInfo>();
                       deletedFiles = new ArrayList<ApplicationDeltaInfo>();
                       getFiles();
               }

               return newFiles;
        }

        public List<ApplicationDeltaInfo> getModifiedFiles() {
               if (modifiedFiles == null) {
                       newFiles = new ArrayList<ApplicationDeltaInfo>();
                       modifiedFiles = new ArrayList<ApplicationDeltaInfo>();
                       deletedFiles = new ArrayList<ApplicationDeltaInfo>();
                       getFiles();
               }
               return modifiedFiles;
        }

        /**
         * Builds up the different file lists for the EAR and its child modules.
         */
        protected void getFiles() {
            
            // EAR-level deltas use an empty prefix, child module deltas the child's output folder,
            // and modules inside a web module the folder WEB-INF/lib/ under the WAR. Example:
            // util.jar inside MyPortlet gets the prefix "MyPortlet.war/WEB-INF/lib/util.jar/". A
            // null EAR module or project leaves the lists empty.
            if (earModule != null)
            {
            	IProject earProject = earModule.getProject();
            	if (earProject != null)
            	{
	                Logger.println(2, this, "getFiles()", "Acquiring delta list for EAR project: " + earProject.getName());
	                IModuleResourceDelta[] delta = getDelta(new IModule[] { earModule }, earProject);
	                filterDelta("", delta, true);
	                
	                IEnterpriseApplication curEar = J2EEUtil.getEnterpriseApplication(earModule);
	                if (curEar != null) {
	                    //obtain all the modules below this module in content tree
	                    IModule[] childModules = curEar.getModules();
	                    for (int i = 0; i < childModules.length; i++)
	                    {
				        	Logger.println(2, this, "getFiles()", "Acquiring delta list for child project: " + childModules[i].getProject().getName());
				        	IModuleResourceDelta[] childDelta = getDelta(new IModule[] { earModule, childModules[i] }, childModules[i].getProject());
				        	String childModuleOutputFolder = getModuleOutputFolderName(childModules[i]);
				        	filterDelta(childModuleOutputFolder, childDelta, true);
					
					        if (J2EEUtil.isWebModule(childModules[i]))
					        {
					        	IWebModule webModule = (IWebModule) J2EEUtil.getWebModule(childModules[i]);
					        	if (webModule != null) {
									//obtain all the modules below this module in content tree
									IModule[] webChildModules = webModule.getModules();
									for (int j = 0; j < webChildModules.length; j++)
									{
										Logger.println(2, this, "getFiles()", "Child project '" + childModules[i].getProject().getName() + "' is a web module.  Acquiring delta list for its child project: " + webChildModules[j].getProject().getName());
										IModuleResourceDelta[] webChildDelta = getDelta(new IModule[] { earModule, childModules[i], webChildModules[j] }, webChildModules[j].getProject());
										if (webChildDelta != null && webChildDelta.length > 0)
										{
										    String parentWebModuleFolder = childModuleOutputFolder + "WEB-INF/lib/" + getModuleOutputFolderName(webChildModules[j]);
										    filterDelta(parentWebModuleFolder, webChildDelta, true);
										}
									}
					        	}
							}
	                    }
	                }
            	}
                Logger.println(2, this, "getFiles()", "Done acquiring resource delta for project: " + earProject);
            }
        }

        /**
         * Delegates to the enclosing behaviour's getPublishedResourceDelta for the given module
         * path; the project is used only for tracing.
         */
        protected final IModuleResourceDelta[] getDelta(IModule[] module, IProject project)
        {
        	Logger.println(2, this, "getDelta()", "Acquiring the delta for project: " + project.getName());
        	IModuleResourceDelta[] delta = null;
        	if (module != null && module.length > 0)
        		delta = WPServerBehaviour.this.getPublishedResourceDelta(module);
            Logger.println(2, this, "getDelta()", "Finished acquiring the delta (count: " + delta.length + ") for project: " + project.getName());
            return delta;
        }
        
        /**
         * Sorts the file deltas into the new, modified and deleted file lists
         */
        protected void filterDelta(String modulePath, IModuleResourceDelta[] delta, boolean trace)
        {
        	// Folders recurse with tracing off, so only the top call writes begin and end trace
        	// lines. Leaves go to the list for their kind, and other kinds are dropped.
        	if (trace)
        		Logger.println(2, this, "filterDelta()", "Filtering the delta (count: " + delta.length + ") for module output path '" + modulePath + "'.");
            for (int i = 0; i < delta.length; i++) {

                IModuleResourceDelta[] childDelta = delta[i].getAffectedChildren();
                //only include files
                if (childDelta != null) {
                        filterDelta(modulePath, childDelta, false);
                }
                else
                {
	                switch (delta[i].getKind()) {
		                case ServerBehaviourDelegate.ADDED:
		                        addModuleResourceToList(delta[i].getModuleResource(), modulePath, newFiles);
		                        break;
		                case ServerBehaviourDelegate.CHANGED:
		                        addModuleResourceToList(delta[i].getModuleResource(), modulePath, modifiedFiles);
		                        break;
		                case ServerBehaviourDelegate.REMOVED:
		                        addModuleResourceToList(delta[i].getModuleResource(), modulePath, deletedFiles);
		                        break;
	                }
                }
            }
        	if (trace)
        		Logger.println(2, this, "filterDelta()", "Done filtering the delta for module output path '" + modulePath + "'.");
        }
	        
        /**
         * Carries one changed resource: its absolute path, whether it is a file, and its path
         * inside the EAR.
         */
        protected class PortalApplicationDeltaInfo implements ApplicationDeltaInfo {
            private IPath deltaPath = null;
            private String earPath = null;
            private boolean isFile = false;

            public PortalApplicationDeltaInfo() {
                    super();
            }

            /**
             * Looks up a workspace file handle for the stored path.
             */
            public IFile getDeltaFile() {
                   return ResourcesPlugin.getWorkspace().getRoot().getFile(deltaPath);
            }

            public IPath getUnderlyingResourcePath() {
                   return deltaPath;
            }

            public String getEarRelativeResourceLocation() {
                   return earPath;
            }

            
			public boolean isFile() {
                   return isFile;
            }

            public void setDeltaPath(IPath path) {
                 deltaPath = path;
            }

            public void setIsFile(boolean value) {
                isFile = value;
            }
            
            public void setEarPath(String path) {
                   earPath = path;
            }

            public String getEarPath() {            	
                   return getEarRelativeResourceLocation();
            }
            
            @Override
            public String toString() {
            	return earPath;
            }
        }
        
        /**
         * Example: folder "MyPortlet.war/", relative path "WEB-INF" and name "portlet.xml" give
         * "MyPortlet.war/WEB-INF/portlet.xml". An empty relative path gives
         * "MyPortlet.war/portlet.xml".
         */
        private String getEarPath(String curModuleOutputFolderName, String relativePath, String fileName) {
             StringBuffer earPath = new StringBuffer(curModuleOutputFolderName);
             if (relativePath.length() > 0) {
            	 earPath.append(relativePath);
            	 earPath.append("/"); //$NON-NLS-1$
            	 earPath.append(fileName);
             } else {
                 earPath.append(fileName);
             }
             return earPath.toString();
        }
        
        /**
         * Builds the info for a resource outside the workspace from its absolute file path.
         */
        protected PortalApplicationDeltaInfo constructAppDeltaInfo(File file, String curModuleOutputFolderName, String relativePath) {
             PortalApplicationDeltaInfo info = new PortalApplicationDeltaInfo();
             IPath pathToFile = new Path(file.getAbsolutePath());
             info.setDeltaPath(pathToFile);
             info.setIsFile(file.isFile());
             info.setEarPath(getEarPath(curModuleOutputFolderName, relativePath, file.getName()));
             return info;
        }
        
        /**
         * Builds the info for a workspace resource from its file-system location.
         */
        protected PortalApplicationDeltaInfo constructAppDeltaInfo(IFile file, String curModuleOutputFolderName, String relativePath) {
             PortalApplicationDeltaInfo info = new PortalApplicationDeltaInfo();
             info.setDeltaPath(file.getLocation());
             info.setIsFile(file.getType() == IResource.FILE ? true : false);
             info.setEarPath(getEarPath(curModuleOutputFolderName, relativePath, file.getName()));
             return info;
        }

        /**
         * Prefers the IFile adapter and falls back to java.io.File. A resource that adapts to
         * neither adds nothing.
         */
        protected void addModuleResourceToList(IModuleResource moduleResource, String moduleOutputFolderName, List<ApplicationDeltaInfo> deltaList)
        {
            PortalApplicationDeltaInfo deltaInfo = null;
            IFile curProjFile = (IFile) moduleResource.getAdapter(IFile.class);
            
            if (curProjFile == null)
            {
   			    File externalFile= (File) moduleResource.getAdapter(File.class);
   			    if (externalFile != null)
   			    	deltaInfo = constructAppDeltaInfo(externalFile, moduleOutputFolderName, moduleResource.getModuleRelativePath().toString());
            }
            else 
            	deltaInfo = constructAppDeltaInfo(curProjFile, moduleOutputFolderName, moduleResource.getModuleRelativePath().toString());
            
            if (deltaInfo != null)
            	deltaList.add(deltaInfo);
        }
    }

	/**
	 * For a remote portal publish of the wps EAR, walks module trees and delta kinds in step. It
	 * returns the kind of the first wps tree with more than one module whose second module is not
	 * a listed wps internal module, or which has more than two modules; otherwise it returns
	 * ADDED. Example: [wps, lib/wps/wps_xml.war] is passed over, while [wps, lib/wps/other.war]
	 * returns its kind. All other cases use the superclass.
	 */
	@Override
	protected int getEARDeltaKind(String earName, List modulesList, List deltaKindList) 
	{
		// a case specific for REMOTE portal publishing of the wps EAR
		if(publishType == PUBLISHTYPE_PORTAL && isServerRemote() && earName.equals("wps"))
		{
			int deltakind = ServerBehaviourDelegate.ADDED;

			// get the list of all modules
			Iterator modules = modulesList.iterator();

			// get the deltakind of every module
			Iterator kinds = deltaKindList.iterator();

			// walk both lists at once and check to see if this is our change
			while (modules.hasNext() && kinds.hasNext())
			{
				deltakind = ((Integer) kinds.next()).intValue();
				IModule[] module =(IModule[]) modules.next();
				if(earName.equals(module[0].getName()))
				{	
					// skip the EAR itself, it is a tree of one module
					if(module.length != 1)
					{
						// if we have a WAR it will be the second module in a set of two
						if(module.length != 2 || isPortalWarModule(module[1].getName()))
						{
							return deltakind;
						}
					}
				}
			}
			// no matching module found: returning ADDED as a default 
			return ServerBehaviourDelegate.ADDED;
		}
		
		// fall back to the default behavior
		return super.getEARDeltaKind(earName, modulesList, deltaKindList);
	}

	/*
	 * returns true if this is NOT a Portal war module
	 * @param moduleName the name of the module
	 * @return true if not a Portal war module
	 */
	private boolean isPortalWarModule(String moduleName)
	{
		// check all the known module names
		// need to check the entire path, not just the name
		// this makes it quite case sensitive
		if(moduleName.equals("lib/wps/wp.scheduler.ejb.jar") ||
			moduleName.equals("lib/wps/wps_facade.war") ||
			moduleName.equals("lib/wps/wps_xml.war"))
		{
			// Matching is exact on the full module path, so "wps_xml.war" without the lib/wps/
			// prefix returns true.
			return false;
		}
		// Didn't find one
		// should be a valid module as far as we know
		return true;
	}
}
