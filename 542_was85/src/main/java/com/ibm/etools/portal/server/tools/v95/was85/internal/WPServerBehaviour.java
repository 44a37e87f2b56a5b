/*
 * Adapts WebSphere server publishing to a WebSphere Portal server: before delegating to the WAS
 * publish it checks each module's target runtime against the server, and around the inherited
 * publish steps it runs configured xmlaccess delegates whose requests deploy or remove portlet
 * content. publish records the publish kind, publishStart resets the shared
 * prevDelegates/prevResponses lists and runs pre-publish delegates, publishModules fixes portlet
 * application ids and runs per-component delegates or removal requests, and publishFinish runs
 * post-publish delegates. Each request receives the delegates and responses that already succeeded
 * in the same publish, and a delegate runs only when all ids it requires are among them. Every
 * request and response is appended to an xmlaccess.log file in the plugin state location.
 */
package com.ibm.etools.portal.server.tools.v95.was85.internal;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.server.tools.common.core.WPSCommonUtil;
import com.ibm.etools.portal.server.tools.common.core.admin.WPSRemoteAdmin;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.IXMLAccessRequest;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.XMLAccessLoggingUtil;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.XMLAccessResponse;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.delegate.XMLAccessDelegate;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.delegate.XMLAccessDelegateFilter;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.request.RemoveComponentPageXmlRequest;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.request.RemovePortletXmlRequest;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.request.RemoveRationalComponentPageXmlRequest;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.request.ServerCleanUpXmlRequest;
import com.ibm.etools.portal.server.tools.v95.was85.WpsToolsV95Was85Plugin;
import com.ibm.etools.portal.server.tools.v95.was85.internal.util.trace.Logger;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.ws.ast.st.common.core.internal.AbstractWASServer;
import com.ibm.ws.ast.st.core.internal.util.J2EEUtil;
import com.ibm.ws.ast.st.core.model.IWebSphereServer;
import com.ibm.ws.ast.st.v85.core.internal.WASServerBehaviour;

import java.io.File;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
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
import org.eclipse.wst.server.core.model.IModuleResourceDelta;
import org.eclipse.wst.server.core.util.SocketUtil;

/**
 * Functions that differ from normal behavior for a WebSphere Portal server.
 * 1. override publish() to add xmlaccess command. 2. override getModuleRootURL()
 * to return the portal login URL.
 */
public class WPServerBehaviour extends WASServerBehaviour  
{
  /**
   * Delegates that executed without an XMLAccessException during the current publish, in execution
   * order; recreated at every publishStart and appended to by publishStart, publishModules and
   * publishFinish, and read by isRequirementsSatisfied.
   */
  protected List<XMLAccessDelegate> prevDelegates = null;
  /**
   * Responses paired index for index with prevDelegates; both lists are passed as arrays to each
   * new request's init so later requests can see earlier results.
   */
  protected List<XMLAccessResponse> prevResponses = null;
  /**
   * Number of parent-monitor work units handed to each SubProgressMonitor that wraps the delegate
   * loops in publishStart and publishFinish.
   */
  private static final int PUBLISH_STARTWORKITEMS = 1000;
  /**
   * Publish kind saved by publish() so that publishStart, which receives no kind argument, can
   * detect an automatic publish.
   */
  protected int publishKind;
  protected boolean restoredPortal;
  protected static boolean isPassLicenseCheck = true;
    
  /**
   * Checks that the target runtimes of the server's EAR projects are not
   * newer than the server.
   */
  protected void validateProjectRuntime() throws CoreException
  {
    if (Logger.INFO)
    {
      Logger.println("/debug/info", this, "validateProjectRuntime()", "Entering validateProjectRuntime()");
    }
    
    // Every top-level module of the server is checked; any one failing aborts the whole validation
    // with a CoreException.
    IModule[] ears = getServer().getModules();
    for (int i=0; i<ears.length; i++)
    {
      // Uses the project's primary faceted runtime; a null runtime falls through to the else
      // branch, which rejects the project unless it is the mobile browser simulator EAR.
      IRuntime runtime = ProjectFacetsManager.create(ears[i].getProject()).getPrimaryRuntime();
      if (runtime != null)
      {
        Iterator<IRuntimeComponent> componentsIter = runtime.getRuntimeComponents().iterator();
        while (componentsIter.hasNext())
        {
          IRuntimeComponent component = (IRuntimeComponent)componentsIter.next();
          // Only Portal and WAS runtime components are compared; components of any other type are
          // ignored.
          if ("com.ibm.etools.portal.runtime".equals(component.getRuntimeComponentType().getId()))
          {
            // Portal server version must not be older than the Portal runtime of the EAR project
            WPServer wpServer = getWPServer();
            String serverVersion = wpServer.getTargetPortalVersion();
            String projectVersion = component.getRuntimeComponentVersion().getVersionString();
            // Versions compare as plain strings with String.compareTo, e.g. server "8.5" against
            // project "9.0" gives a negative result and the project is rejected.
            if (serverVersion.compareTo(projectVersion) < 0)
            {
              if (Logger.ERROR)
              {
                Logger.println("/debug/error", this, "validateProjectRuntime()", 
                               MessageFormat.format("The project {0} with the target runtime, {1}, is not compatible with WebSphere Portal v{2} Server.", 
                                                    ears[i].getName(), component.getProperty("name"), serverVersion));
              }
              throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v95.was85", IStatus.ERROR, 
                                                 MessageFormat.format(Messages.WPServerBehaviour_3, ears[i].getName(), component.getProperty("name"), serverVersion), 
                                                 null));
            }
          }
          else
            if ("com.ibm.ws.ast.st.runtime".equals(component.getRuntimeComponentType().getId()))
            {
              // WAS server version must not be older than the WAS runtime of the EAR project
              String serverVersion = getWASServer().getServerVersion();
              // Same rule as the Portal branch, but compared against the WAS server version rather
              // than the target Portal version.
              String projectVersion = component.getRuntimeComponentVersion().getVersionString();
              if (serverVersion.compareTo(projectVersion) < 0)
              {
                if (Logger.ERROR)
                {
                  Logger.println("/debug/error", this, "validateProjectRuntime()", 
                                 MessageFormat.format("The project {0} with the target runtime, {1}, is not compatible with WebSphere Portal v{2} Server.", 
                                                      ears[i].getName(), component.getProperty("name"), serverVersion));
                }
                throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v95.was85", IStatus.ERROR, 
                                                   MessageFormat.format(Messages.WPServerBehaviour_3, ears[i].getName(), component.getProperty("name"), serverVersion), 
                                                   null));
              }
            }          
        }
      }
      else
      {
        // The name comparison ignores case, so any casing of "_MobileBrowserSimulatorEAR" is
        // allowed to have no target runtime.
        if (!ears[i].getName().equalsIgnoreCase("_MobileBrowserSimulatorEAR"))
        {
          if (Logger.ERROR)
          {
            Logger.println("/debug/error", this, "validateProjectRuntime()", 
                           new StringBuilder("No target runtime found for the project EAR-").append(ears[i].getProject().getName()).toString());
          }
          throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v95.was85", IStatus.ERROR, Messages.WPServerBehaviour_RuntimeNotSet, null));
        }
      }
    }
  }

  /**
   * Entry point for a publish: a runtime mismatch is returned as an error status before any module
   * is published, otherwise the inherited publish drives publishStart, publishModules and
   * publishFinish.
   */
  public IStatus publish(int kind, IProgressMonitor monitor)
  {
    if (Logger.INFO)
      Logger.println("/debug/info", this, "publish()", "Entering publish()");
    // Must be stored before super.publish so publishStart sees the kind of this publish rather
    // than the previous one.
    publishKind = kind;
    try
    {
      validateProjectRuntime();
    }
    catch (CoreException ce)
    {
      if (Logger.ERROR)
        Logger.println("/debug/error", this, "publish()", ce.getMessage(), ce);
      // The CoreException carries the status built in validateProjectRuntime, so the caller gets
      // its message unchanged.
      return ce.getStatus();
    }
    return super.publish(kind, monitor);
  }

  /**
   * Runs the pre-publish xmlaccess delegates after the inherited publish start, in configured
   * order, stopping with a CoreException when a critical delegate fails.
   */
  public void publishStart(IProgressMonitor monitor)
              throws CoreException
  {
    if (Logger.INFO)
      Logger.println("/debug/info", this, "publishStart()", "Entering publishStart()");
    // The lists are reset before the auto-publish check, so even an automatic publish starts its
    // later stages with no earlier delegates recorded.
    prevDelegates = new ArrayList<XMLAccessDelegate>();
    prevResponses = new ArrayList<XMLAccessResponse>();
    // Prevent xmlaccess from being processed on Auto Publish
    if (publishKind == IServer.PUBLISH_AUTO)
    {
      if (Logger.INFO)
        Logger.println("/debug/info", this, "publishStart()", "Exiting publishStart() - publishKind=PublishAuto");
      return;
    }
    if (Logger.INFO)
      Logger.println("/debug/info", this, "publishStart()", "Calling super.publishStart()");
    // Skipped for automatic publishes because of the early return above.
    super.publishStart(monitor);
    // clear any xmlaccess logs before the start
    File log = getXMLAccessLogFile();
    // The log is cleared so it only holds entries from this publish; later stages append to the
    // same file.
    if (log.exists() && log.isFile())
      log.delete();
    WPServer wcServer = (WPServer)getWPServer();
    List<IVirtualComponent> portletsAssocWithServer = WPSCommonUtil.getPortletModules(getServer());
    // Delegates run only when at least one portlet module is associated with the server.
    if (portletsAssocWithServer.size()>0)
    {
      XMLAccessDelegate[] delegates = wcServer.getXMLAccessDelegates();
      if (Logger.INFO)
        Logger.println("/debug/info", this, "publishStart()", "filter xmlAccess prepublish delegates for publishType:PROJECTTYPE_PORTLET");
      // Only the first filter argument differs from the calls in publishModules (2) and
      // publishFinish (4); this call selects the pre-publish set.
      delegates = XMLAccessDelegateFilter.filter(delegates, 1, 1, 1);
      // The sub-monitor takes PUBLISH_STARTWORKITEMS ticks of the caller's monitor and is split
      // into one unit per filtered delegate.
      monitor = new SubProgressMonitor(monitor, PUBLISH_STARTWORKITEMS);
      monitor.beginTask(Messages.WPServerBehaviour_0, delegates.length);
      monitor.subTask(Messages.WPServerBehaviour_0);
      for (int i = 0; i < delegates.length; i++)
      {
        // A delegate whose required ids are not yet in prevDelegates is skipped, though its
        // progress unit is still reported below.
        if (isRequirementsSatisfied(delegates[i]))
        {
          XMLAccessLoggingUtil.logDelegate(delegates[i], log);
          IXMLAccessRequest request = delegates[i].createXMLAccessRequest();
          XMLAccessResponse response = null;
          if (request != null)
          {
            if (Logger.INFO)
              Logger.println("/debug/info", this, "publishStart()", 
                             new StringBuilder("Call prepublish delegate-").append(delegates[i].getDelegateClass()).toString());
            // Pre-publish requests are not bound to a module or EAR, so both are passed as null;
            // the earlier delegates and responses are copied into new arrays.
            request.init(wcServer, null, null, delegates[i].getAttributes(), prevDelegates.toArray(new XMLAccessDelegate[prevDelegates.size()]), 
                         prevResponses.toArray(new XMLAccessResponse[prevResponses.size()]));
            // log the request to xmlaccess.log
            XMLAccessLoggingUtil.logRequest(request, log);
            try
            {
              // Only successful executions are recorded, so a failed delegate can never satisfy
              // another delegate's requirement.
              response = request.execute();
              // add to existing array
              prevDelegates.add(delegates[i]);
              prevResponses.add(response);
              
              if (Logger.INFO)
                Logger.println("/debug/info", this, "publishStart()", 
                               new StringBuilder("Finished executing prepublish delegate-").append(delegates[i].getDelegateClass()).toString());
            }
            catch (XMLAccessException xmle)
            {
              if (Logger.ERROR)
                Logger.println("/debug/error", this, "publishStart()", 
                               new StringBuilder("Failed executing prepublish xmlAccess delegate-")
                            		   		.append(delegates[i].getDelegateClass()).append("-")
                            		   		.append(xmle.getMessage()).toString(), xmle);
              // On failure the response carried by the exception is logged in place of a normal
              // response.
              response = xmle.getResponse();
              xmle.log();
              // A critical failure ends publishStart immediately; postExecution is then not called
              // for this request and no further delegates run.
              if (delegates[i].isCritical())
              {
                if (Logger.ERROR)
                  Logger.println("/debug/error", this, "publishStart()", xmle.getDescription(), xmle);
                XMLAccessLoggingUtil.logResponse(response, log);
                throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v95.was85", IStatus.OK,
                                                   xmle.getDescription(), xmle));
              }
            }
            XMLAccessLoggingUtil.logResponse(response, log);
            // Called after the response is logged, both after success and after a non-critical
            // failure.
            request.postExecution();
          }
        }
        monitor.worked(1);
      }
    }
    if (Logger.INFO)
      Logger.println("/debug/info", this, "publishStart()", "Exiting publishStart()");
  }

  /**
   * Runs the post-publish xmlaccess delegates after the inherited publish finish, reusing
   * prevDelegates and prevResponses filled by publishStart and publishModules.
   */
  protected void publishFinish(IProgressMonitor monitor)
              throws CoreException
  {
    if (Logger.INFO)
    {
      Logger.println("/debug/info", this, "publishFinish()", "Entering publishFinish()");
      Logger.println("/debug/info", this, "publishFinish()", "calling super.publishFinish()");
    }
    // The inherited finish runs first, so post-publish requests act after the modules have been
    // handled by the base server.
    super.publishFinish(monitor);
    List<IVirtualComponent> portletsAssocWithServer = WPSCommonUtil.getPortletModules(getServer());
    if (portletsAssocWithServer.size()>0)
    {
      if (Logger.INFO)
        Logger.println("/debug/info", this, "publishFinish()", "Portlet module is associted with portal server");
      File log = getXMLAccessLogFile();
      XMLAccessDelegate[] delegates = ((WPServer)getWPServer()).getXMLAccessDelegates();
      if (Logger.INFO)
        Logger.println("/debug/info", this, "publishFinish()", "filter xmlAccess postpublish delegates for publishType:PROJECTTYPE_PORTLET");
      // Selects the post-publish delegate set; the loop mirrors publishStart except that
      // postExecution is not called on these requests.
      delegates = XMLAccessDelegateFilter.filter(delegates, 4, 1, 1);
      monitor = new SubProgressMonitor(monitor, PUBLISH_STARTWORKITEMS);
      monitor.beginTask(Messages.WPServerBehaviour_0, delegates.length);
      monitor.subTask(Messages.WPServerBehaviour_0);
      for (int i = 0; i < delegates.length; i++)
      {
        if (isRequirementsSatisfied(delegates[i]))
        {
          XMLAccessLoggingUtil.logDelegate(delegates[i], log);
          IXMLAccessRequest request = delegates[i].createXMLAccessRequest();
          XMLAccessResponse response = null;
          if (request != null)
          {
            if (Logger.INFO)
              Logger.println("/debug/info", this, "publishFinish()", 
                             new StringBuilder("Execute postpublish xml access delegate-").append(delegates[i].getDelegateClass()).toString());
            // Like the pre-publish requests, no module or EAR is bound; the request sees every
            // delegate that succeeded so far in this publish.
            request.init(getWPServer(), null, null, delegates[i].getAttributes(), prevDelegates.toArray(new XMLAccessDelegate[prevDelegates.size()]), 
                         prevResponses.toArray(new XMLAccessResponse[prevResponses.size()]));
            // log the request to xmlaccess.log
            XMLAccessLoggingUtil.logRequest(request, log);
            try
            {
              response = request.execute();
              prevDelegates.add(delegates[i]);
              prevResponses.add(response);
              if (Logger.INFO)
                Logger.println("/debug/info", this, "publishFinish()", 
                               new StringBuilder("Finished executing postpublish xml access delegate-").append(delegates[i].getDelegateClass()).toString());
            }
            catch (XMLAccessException xmle)
            {
              if (Logger.ERROR)
                Logger.println("/debug/error", this, "publishFinish()", new StringBuilder("XmlAccess failed while-").append(xmle.getMessage()).toString(),
                               xmle);
              response = xmle.getResponse();
              xmle.log();
              // A critical failure aborts with a CoreException; a non-critical one is logged and
              // the loop continues with the next delegate.
              if (delegates[i].isCritical())
              {
                if (Logger.ERROR)
                  Logger.println("/debug/error", this, "publishStart()", xmle.getDescription(), xmle);
                XMLAccessLoggingUtil.logResponse(response, log);
                throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v95.was85", IStatus.OK,
                                                   xmle.getDescription(), xmle));
              }
            }
            XMLAccessLoggingUtil.logResponse(response, log);
          }
        }
        monitor.worked(1);
      }
    }
    if (Logger.INFO)
      Logger.println("/debug/info", this, "publishFinish()", "Exiting publishFinish()");
  }

  /**
   * A delegate with no required ids is always satisfied; otherwise each required id must equal the
   * id of some delegate in prevDelegates, e.g. requires {"a","b"} with prevDelegates ids ["a"]
   * returns false.
   */
  protected boolean isRequirementsSatisfied(XMLAccessDelegate delegate)
  {
    String[] requires = delegate.getRequires();
    boolean done;
    for (int i = 0; i < requires.length; i++)
    {
      done = false;
      // Linear scan over successful delegates; the first match is enough for one requirement.
      for (int j = 0; j < prevDelegates.size(); j++)
        if (((XMLAccessDelegate)prevDelegates.get(j)).getId().equals(requires[i]))
        {
          done = true;
          break;
        }

      // Returns as soon as one requirement is missing, so the remaining ids are not checked.
      if (!done)
        return false;
    }

    return true;
  }

  /**
   * Builds the xmlaccess.log path under the plugin state location; returns null only when the
   * state location is null.
   */
  protected File getXMLAccessLogFile()
  {
    IPath path = WpsToolsV95Was85Plugin.getInstance().getStateLocation();
    if (path == null)
      return null;
    else
      return path.append("xmlaccess.log").toFile();
  }

  /**
   * Resolves the portal server adapter and caches it in the inherited wasServer field; if
   * getServer() returns null, the previously cached value is returned.
   */
  protected WPServer getWPServer()
  {
    IServer curServer = getServer();
    if (curServer != null)
    {
      // A working copy is replaced by its original so the adapter is loaded from the saved server.
      if (curServer.isWorkingCopy())
        curServer = ((IServerWorkingCopy)curServer).getOriginal();
      // The adapter is loaded as AbstractWASServer and cast to WPServer on return, so the server
      // must adapt to a WPServer.
      wasServer = (AbstractWASServer)curServer.loadAdapter(AbstractWASServer.class, null);
    }
    return (WPServer)wasServer;
  }

  /**
   * For accessible projects whose component is a portlet or EAR module, the URL is the portal
   * login URL; other modules use the inherited root URL, and any exception yields null.
   */
  public URL getModuleRootURL(IModule deployable)
  {
    URL url = null;
    try
    {
      IProject project = deployable.getProject();
      if (project != null && project.isAccessible())
      {
        IVirtualComponent component = ComponentUtilities.getComponent(project.getName());
        if (component != null)
        {
          try
          {
            // Returning the login URL here means portlet and EAR modules never reach the inherited
            // URL lookup.
            if (PortletArtifactEdit.isValidPortletModule(component) || EARArtifactEdit.isValidEARModule(component))
              return (url = getWPServer().getLoginURL());
          }
          catch (UnresolveableURIException uurie)
          {
            // The URI could not be resolved, so url is still null and null is returned without
            // trying the inherited lookup.
            return url;
          }
        }
      }
      if (url == null)
        url = super.getModuleRootURL(deployable);
      return url;
    }
    catch (Exception e)
    {
      // Any failure, including one from the inherited lookup, is reported as a null URL.
      return null;
    }
  }

  /**
   * Publishes the modules in three steps: gives portlet applications an id if they lack one,
   * delegates the actual publishing to the WAS behaviour, then runs xmlaccess requests for each
   * EAR that contains portlet modules.
   */
  protected void publishModules(int kind, List modules, List deltaKind, MultiStatus multi, IProgressMonitor monitor)
  {
    // Log Entering method
    if (Logger.INFO)
      Logger.println("/debug/info", this, "publishModules()", "Entering publishModules()");
    
    for (int m = 0; m < modules.size(); m++)
    {
      // Each entry is a module path whose first element is the root; index 0 is skipped below so
      // only child modules are examined.
      IModule testModule[] = (IModule[])modules.get(m);
      PortletArtifactEdit portletAE = null;
      PortletAppModel model = null;
      // Child modules that are valid portlet modules get their portlet application id set before
      // the inherited publish copies them.
      for (int n=1; n<testModule.length; n++)
      {
        IProject testProject = testModule[n].getProject();
        if (testProject != null && testProject.isAccessible())
        {
          IVirtualComponent testComp = ComponentUtilities.getComponent(testProject.getName());
          if (testComp != null && testComp.exists())
          {
            if (PortletArtifactEdit.isValidPortletModule(testComp))
            {
              // The artifact edit is opened for write so the id change can be saved; it is
              // disposed after either model type is handled.
              portletAE = PortletArtifactEdit.getPortletArtifactEditForWrite(testComp);
              if (portletAE != null)
              {
                model = portletAE.getPortletAppModel();
                if (model instanceof PortletAppType)
                {
                  PortletAppType app = (PortletAppType)model;
                  // A null id and an empty id both get "<component name>.war", e.g. component
                  // "MyPortlet" gets "MyPortlet.war"; any other id is left untouched and nothing
                  // is saved.
                  if (app.getId() != null)
                  {
                    if (app.getId().equals(""))
                    {
                      // Set webapp ID
                      app.setId(new StringBuilder(String.valueOf(testComp.getName())).append(".war").toString());
                      portletAE.saveIfNecessary(new NullProgressMonitor());
                    }
                  }
                  else
                  {
                    // Set webapp ID
                    app.setId(new StringBuilder(String.valueOf(testComp.getName())).append(".war").toString());
                    portletAE.saveIfNecessary(new NullProgressMonitor());
                  }
                }
                else
                  if (model instanceof com.ibm.etools.portal.model.app20.PortletAppType)
                  {
                    com.ibm.etools.portal.model.app20.PortletAppType app = (com.ibm.etools.portal.model.app20.PortletAppType)model;
                    if (app.getId() != null)
                    {
                      if (app.getId().equals(""))
                      {
                        // Set webapp ID
                        app.setId(new StringBuilder(String.valueOf(testComp.getName())).append(".war").toString());
                        portletAE.saveIfNecessary(new NullProgressMonitor());
                      }
                    }
                    else
                    {
                      // Set webapp ID
                      app.setId(new StringBuilder(String.valueOf(testComp.getName())).append(".war").toString());
                      portletAE.saveIfNecessary(new NullProgressMonitor());
                    }
                  }
                // Disposed whether or not the id changed, releasing the write access obtained
                // above.
                portletAE.dispose();
              }
            }
          }
        }
      }
    }
    if (Logger.INFO)
      Logger.println("/debug/info", this, "publishModules()", "Call super.publishModules()");
    // The base publish runs after the ids are saved, so the deployed descriptors already carry
    // them.
    super.publishModules(kind, modules, deltaKind, multi, monitor);
    boolean createPages = true;
    
    
    // createPages stays true unless a delegate whose id ends with "xmlaccess.createPages.portlet"
    // exists; the first such delegate's enabled flag decides.
    XMLAccessDelegate[] xmlAccessDelegates = getWPServer().getXMLAccessDelegates();
    for (int i = 0; i<xmlAccessDelegates.length; i++)
    {
      if (xmlAccessDelegates[i].getId().endsWith("xmlaccess.createPages.portlet"))
      {
        createPages = xmlAccessDelegates[i].isEnabled();
        break;
      }
    }
    
    // deltaKind is indexed in parallel with modules, so entry i gives the publish delta for module
    // path i.
    for (int i = 0; i < modules.size(); i++)
    {
      IModule[] module = (IModule[])modules.get(i);
      // Only root paths of length 1 are processed here; child paths were handled by the inherited
      // publish.
      if (module.length <= 1) // EAR module
      {
        IModule earModule = module[0];
    
        int earDeltaKind = ((Integer)deltaKind.get(i)).intValue();
        IProject earProject = earModule.getProject();
        IVirtualComponent portlet = null;
        if (earProject != null && earProject.isAccessible())
        {
          IVirtualComponent earComp = ComponentUtilities.getComponent(earProject.getName());
          if (earComp != null && earComp.exists())
          {
            // Verify EAR is a valid EAR module
            try
            {
                // Components that are not valid EAR modules, or whose URI cannot be resolved, are
                // skipped without running any xmlaccess request.
                if (!EARArtifactEdit.isValidEARModule(earComp))
                  continue;
            }
            catch (UnresolveableURIException urie)
            {
              if (Logger.ERROR) 
              {
                Logger.println("/debug/error", this, "publishModules()", new StringBuilder("Invalid EAR module-").append(urie.getMessage()).toString(), urie);
              }
              continue;
            }
      
            // EARs without portlet modules need no xmlaccess work and are skipped.
            List<IVirtualComponent> portletComps = WPSCommonUtil.getPortletModules(earComp);
      
            if (portletComps.size() == 0)
              continue;
      
            // Remove duplicate modules
            List<IVirtualComponent> allComponents = new ArrayList<IVirtualComponent>();
            // Keeps the first occurrence of each component, e.g. [A, B, A] becomes [A, B]; removal
            // of portlets below still walks the list with duplicates.
            Iterator<IVirtualComponent> it = portletComps.iterator();
            while (it.hasNext())
            {
              IVirtualComponent comp = it.next();
              if (!allComponents.contains(comp))
                allComponents.add(comp);
            }
      
            File log = getXMLAccessLogFile();
            // A removed EAR gets removal requests, each of which logs failures and continues; any
            // other delta runs the configured publish delegates.
            if (earDeltaKind == IModuleResourceDelta.REMOVED)
            {    
              if (Logger.INFO)
                Logger.println("/debug/info", this, "publishModules()", "deltaKind=removed");
              // The log is cleared before removal so it only holds this removal's requests.
              log.delete();
              if (portletComps != null)
              {
                // Remove Portlet
                for (int k = 0; k < portletComps.size(); k++)
                {
                  portlet = (IVirtualComponent)portletComps.get(k);
                  try
                  {
                    RemovePortletXmlRequest request = new RemovePortletXmlRequest(getWPServer().getSchemaVersion(), (WPServer)getWPServer(),
                                                                                  portlet, earComp);
                    request.executeWithLogging(log);
                  }
                  catch (XMLAccessException xmle)
                  {
                    if (Logger.ERROR) 
                      Logger.println("/debug/error", this, "publishModules()", xmle.getMessage(), xmle);
                    xmle.log();
                  }
                }
              }
              // Component pages are removed only when page creation is enabled, matching the pages
              // created during publish.
              if (createPages)
              {
                // Remove Component Recommended Page
                for (int k = 0; k < allComponents.size(); k++)
                {
                  IVirtualComponent comp = (IVirtualComponent)allComponents.get(k);
                  try
                  {
                    RemoveComponentPageXmlRequest request = new RemoveComponentPageXmlRequest(getWPServer().getSchemaVersion(), (WPServer)getWPServer(), comp);
                    request.executeWithLogging(log);
                  }
                  catch (XMLAccessException xmle)
                  {
                    if (Logger.ERROR) 
                      Logger.println("/debug/error", this, "publishModules()", xmle.getMessage(), xmle);
                    xmle.log();
                  }
                }
          
                // Check to see if any more Portlet Applications are associated with the server
                List<IVirtualComponent> runningPortlets = WPSCommonUtil.getPortletModules(getServer());
                // Counts portlet modules still associated with the server after this EAR was
                // removed; the shared wrapper page is removed only when none remain.
                if (runningPortlets.size() == 0)
                {
                  // If no more Portlet Applications then remove page associated with Rational Java Bridge Portlet Wrapper
                  RemoveRationalComponentPageXmlRequest request = new RemoveRationalComponentPageXmlRequest(getWPServer().getSchemaVersion(), (WPServer)getWPServer());
                  try
                  {
                    request.executeWithLogging(log);
                  }
                  catch (XMLAccessException xmlae)
                  {
                    if (Logger.ERROR) 
                      Logger.println("/debug/error", this, "publishModules()", xmlae.getMessage(), xmlae);
                    xmlae.log();
                  }
                }
              }
            }
            else
            {
              // Starts from all delegates and is replaced by the portlet-filtered set for
              // components found in portletComps.
              XMLAccessDelegate[] delegates = getWPServer().getXMLAccessDelegates();
              XMLAccessDelegate[] portletDelegates = null;
              if (portletComps.size() != 0)
              {
                if (Logger.INFO)
                  Logger.println("/debug/info", this, "publishModules()", "filter xmlaccess publish for PROJECTTYPE_PORTLET");
                // Selects the per-module publish delegate set; portletComps is non-empty here
                // because empty EARs were skipped above.
                portletDelegates = XMLAccessDelegateFilter.filter(delegates, 2, 1, 1);
              }
              
              // If there is an EAR project + WAR projects then perform publish for 
              // the EAR family (EAR projects + WAR projects)
              Iterator<IVirtualComponent> compIter = allComponents.iterator();
              while (compIter.hasNext())
              {
                IVirtualComponent comp = (IVirtualComponent)compIter.next();
                // Every component in allComponents comes from portletComps, so each one runs the
                // portlet-filtered delegates.
                if (portletComps.contains(comp))
                  delegates = portletDelegates;
          
                // Every satisfied delegate is run for each component in turn, so a delegate can
                // run once per portlet module of the EAR.
                for (int j = 0; j < delegates.length; j++)
                { 
                  // Requirements are checked against delegates that succeeded earlier in this
                  // publish, including those run for previous components.
                  if (isRequirementsSatisfied(delegates[j]))
                  {
                    XMLAccessLoggingUtil.logDelegate(delegates[j], log);
                    IXMLAccessRequest request = delegates[j].createXMLAccessRequest();
                    if (request != null)
                    {
                      if (Logger.INFO)
                        Logger.println("/debug/info", this, "publishModules()", 
                                       new StringBuilder("Call publish delegate-").append(delegates[j].getDelegateClass()).toString());
                      XMLAccessResponse response = null;
                      // Unlike the pre- and post-publish stages, the request is bound to the
                      // current component and its EAR.
                      request.init(getWPServer(), comp, earComp, delegates[j].getAttributes(), prevDelegates.toArray(new XMLAccessDelegate[prevDelegates.size()]), 
                                   prevResponses.toArray(new XMLAccessResponse[prevResponses.size()]));
                      // log the request to xmlaccess.log
                      XMLAccessLoggingUtil.logRequest(request, log);
                      try
                      {
                        response = request.execute();
                        // add to existing array
                        prevDelegates.add(delegates[j]);
                        prevResponses.add(response);
                        if (Logger.INFO)
                          Logger.println("/debug/info", this, "publishModules()", 
                                         new StringBuilder("Finished executing publish delegate-").append(delegates[j].getDelegateClass()).toString());
                      }
                      catch (XMLAccessException xmle)
                      {
                        // Failures here never stop the publish, even for critical delegates; they
                        // are logged to the trace, the plugin log and xmlaccess.log.
                        response = xmle.getResponse();
                        xmle.log();
                        if (Logger.ERROR)
                          Logger.println("/debug/error", this, "publishModules()", 
                                         new StringBuilder("Failed executing publish xmlAccess delegate-")
                                      		   		.append(delegates[j].getDelegateClass()).append("-")
                                      		   		.append(xmle.getMessage()).toString(), xmle);
                        WpsToolsV95Was85Plugin.log(IStatus.ERROR, xmle.getMessage(), xmle);
                        if (delegates[j].isCritical())
                          XMLAccessLoggingUtil.logResponse(response, log);
                      }
                      XMLAccessLoggingUtil.logResponse(response, log);
                      request.postExecution();
                    }
                  }
                  // Reports one unit per delegate on the caller's monitor, whether or not the
                  // delegate ran.
                  monitor.worked(1);
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * After the inherited start, the portal version is looked up again so version-dependent checks
   * use the running server's value.
   */
  public void start(ILaunch launch, String launchMode, IProgressMonitor monitor, boolean isPromptForStartServer, boolean isKeepLaunchModeInConfig)
              throws CoreException
  {
  	super.start(launch, launchMode, monitor, isPromptForStartServer, isKeepLaunchModeInConfig);
  	getWPServer().findVersion();
  }

  /**
   * The portal version is looked up again after the inherited stop as well.
   */
  public void stop(boolean force)
  {
  	super.stop(force);
  	getWPServer().findVersion();
  }

/**
 * Returns true when any given module is the root of a two-element module path that is published by
 * copying and has resource changes pending.
 */
public boolean isNonDefaultChange(IModule[] modules)
{
  for (int i=0; i<modules.length; i++)
  {
    // j ends as the index of the first matching EAR/child path, or as the list size when none
    // matches, e.g. a match at the third path leaves j at 2 because break skips the increment.
    int j = 0;
    List moduleList = getAllModules();
    Iterator moduleIter = moduleList.iterator();
    while(moduleIter.hasNext())
    {
      IModule[] module = (IModule[])moduleIter.next();
      if (module.length == 2)
      {
        if (module[0].getName().equals(modules[i].getName()))
          break;
      }
      j++;
    }
    // Modules with no matching two-element path are ignored rather than treated as changed.
    if (j == moduleList.size())
      continue;
    // Only copy-published modules are considered; for them any published resource delta counts as
    // a change.
    if (isCopyPublish((IModule[])moduleList.get(j)))
    {
      IModuleResourceDelta[] changedModulesList = getPublishedResourceDelta((IModule[])moduleList.get(j));
      if (changedModulesList.length > 0)
      return true;
    }
  }
  return false;
}

/**
 * Looks up the path [EAR, WAR] matching the given EAR's first module and the WAR by name, and
 * returns whether that path is copy-published; returns false when no such path exists.
 */
public boolean isTempPublish(IModule[] earModules, IModule warModule)
{
  int i = 0;
  List moduleList = getAllModules();
  Iterator moduleIter = moduleList.iterator();
  while(moduleIter.hasNext())
  {
    IModule[] module = (IModule[])moduleIter.next();
    if (module.length == 2)
    {
      if (module[0].getName().equals(earModules[0].getName()))
      {
        if (module[1].getName().equals(warModule.getName()))
          break;
      }
    }
    i++;
  }
  // Reached only when the loop found no matching pair, since break leaves i below the list size.
  if (i == moduleList.size())
    return false;
  return isCopyPublish((IModule[])moduleList.get(i));
}

  /**
   * Return whether the server is a remote server
   * @return <code>true</code> unless the server is local and runs with workspace resources
   */
  protected boolean isServerRemote()
  {
    // Local host with the attribute set to true is the only combination that returns false.
    return !SocketUtil.isLocalhost(getServer().getHost()) || !getServer().getAttribute("isRunServerWithWorkspaceResources", false);
  }  
  /**
   * For a passed in IModule, return the name of the folder that
   * the module will live in while being published to the server.
   * The module name gets the archive extension of its module type,
   * if missing, and a trailing slash; enterprise applications get "".
   *
   * @param module
   * @return java.lang.String
   */
  public String getModuleOutputFolderName(IModule module)
  {
    String outputFolderName = null;
    if (module != null && !J2EEUtil.isEnterpriseApplication(module))
    {
      outputFolderName = module.getName();
      ComponentUtilities.getComponent(module.getProject().getName());
      if (outputFolderName != null)
      {
        if (J2EEUtil.isWebModule(module))
        {
          // Appends the extension only when missing, compared without case, e.g. "MyWeb" becomes
          // "MyWeb.war" and "Shop.WAR" stays as is; the slash is added below.
          if (!outputFolderName.toLowerCase().endsWith(".war"))
            outputFolderName = new StringBuilder(outputFolderName).append(".war").toString();
        }
        else if (J2EEUtil.isEJBModule(module))
        {
          if (!outputFolderName.toLowerCase().endsWith(".jar"))
            outputFolderName = new StringBuilder(outputFolderName).append(".jar").toString();
        }
        else if (J2EEUtil.isApplicationClientModule(module))
        {
          if (!outputFolderName.toLowerCase().endsWith(".jar"))
            outputFolderName = new StringBuilder(outputFolderName).append(".jar").toString();
        }
        else if (J2EEUtil.isConnectorModule(module))
        {
          if (!outputFolderName.toLowerCase().endsWith(".rar"))
            outputFolderName = new StringBuilder(outputFolderName).append(".rar").toString();
        }
        else if (J2EEUtil.isUtilityModule(module))
        {
          if (!outputFolderName.toLowerCase().endsWith(".jar"))
            outputFolderName = new StringBuilder(outputFolderName).append(".jar").toString();
        }
      }

      // Modules of any other type keep their bare name, e.g. "lib" becomes "lib/".
      return outputFolderName == null ? "" : new StringBuilder(outputFolderName).append("/").toString();
    }
 
    return "";
  }

/**
 * Collects leaf resource deltas into list, recursing through folders; when zero binary copy is
 * disabled, portal metadata paths are left out.
 */
protected void computeDelta(IModuleResourceDelta[] deltaArray, List list)
{
  // With zero binary copy enabled, the inherited delta computation is used unchanged.
  if (!getWebSphereJmxConnection().isZeroBinaryCopyEnabled())
  {
    // do not copy any metadata changes
    String[] skip = new String[] { "classes/nls", "wp.scheduler.ejb", "wps_facade", "wps_xml", ".project", ".settings"};
    // A delta with null affected children is treated as a leaf resource; others are folders and
    // are walked recursively.
    for (int i = 0; i < deltaArray.length; i++)
    {
      if (deltaArray[i].getAffectedChildren() == null)
      {
        // The path tested is the module-relative path plus "/" plus the name, e.g.
        // "WEB-INF/classes/nls" and "a.properties" give "WEB-INF/classes/nls/a.properties".
        String name = deltaArray[i].getModuleResource().getModuleRelativePath() + "/" + deltaArray[i].getModuleResource().getName();
        for (int t = 0; t < skip.length; t++)
        {
            // Entries match anywhere in the path as substrings; on the first match this call
            // returns, so the matching leaf and any leaves after it in the same array are not
            // added, while callers higher up continue with their own siblings.
            if (name.indexOf(skip[t]) == -1)
              continue;
            return;
        }
        list.add(deltaArray[i]);
      }
      else
      {
        // Folder deltas contribute only their leaves; the folder delta itself is never added.
        computeDelta(deltaArray[i].getAffectedChildren(), list);
      }
    }
  }
  else
  {
    // compute delta normally like a WAS application server
    super.computeDelta(deltaArray, list);
  }
}

/**
 * Runs the xmlaccess server clean-up request and destroys the
 * remote admin instance of the server.
 */
  public void cleanupWrdServerPublish(boolean isUnpublishApps, IProgressMonitor monitor)
  {
    // The log is cleared so it holds only the clean-up request's output.
    File log = getXMLAccessLogFile();
    log.delete();
    try
    {
      // Failures of the clean-up request are logged only; the finally block destroys the remote
      // admin instance, keyed by server name, in every case.
      ServerCleanUpXmlRequest req = new ServerCleanUpXmlRequest(getWPServer().getSchemaVersion());
      req.init(getWPServer());
      req.executeWithLogging(log);
      req.postExecution();
    }
    catch (XMLAccessException xmle)
    {
      xmle.log();
    } finally {
      // Destroy the corresponding remote admin instance      
      WPSRemoteAdmin.getInstance().destroy(getServer().getName());
    }
  }
  
  /**
   * Throws when a portlet project has an SCA facet whose version the server's SCA feature pack
   * product version does not match by prefix; returns at once when the server has no portlet
   * modules or either facet is not defined.
   */
  private void validateSCAFeaturePack() throws CoreException
  {
    List<IVirtualComponent> portletModuleList = WPSCommonUtil.getPortletModules(getServer());
    if(portletModuleList.size() == 0)
      return;
    
    IProjectFacet scaFepFacet = null, wasscaFepFacet = null;
    // getProjectFacet throws IllegalArgumentException for an unknown facet id, which ends
    // validation without error.
    try
    {
      scaFepFacet = ProjectFacetsManager.getProjectFacet("com.ibm.ccl.sca");
      wasscaFepFacet = ProjectFacetsManager.getProjectFacet("com.ibm.websphere.scafp");
    }
    catch (IllegalArgumentException iae)
    {
      // facets not defined, nothing to validate
      return;
    }
    IProjectFacetVersion scafp10 = scaFepFacet.getVersion("1.0");
    IProjectFacetVersion wasscaFep101 = wasscaFepFacet.getVersion("1.0.1");
    IProjectFacetVersion wasscaFep10 = wasscaFepFacet.getVersion("1.0");
    
    IWebSphereServer wasServer = (IWebSphereServer)getServer().loadAdapter(IWebSphereServer.class, null);
    
    
    // May be null, which fails every facet check below for projects that carry one of the facets.
    String fepVersion = wasServer.getWASProductVersion("com.ibm.websphere.SCAFeaturePackProductVersion");
    
    Iterator<IVirtualComponent> itr = portletModuleList.iterator();
    while (itr.hasNext())
    {
      IVirtualComponent comp = itr.next();
      IProject proj = comp.getProject();
      if (proj != null)
      {
        IFacetedProject facetProj = ProjectFacetsManager.create(proj);
        if (facetProj.hasProjectFacet(scafp10))
        {
          if (fepVersion == null || !fepVersion.startsWith("1.0"))
          {
            throw new CoreException(new Status(IStatus.ERROR, 
                                               "com.ibm.etools.portal.server.tools.v95.was85", 
                                               MessageFormat.format(Messages.WPServerBehavious_6, proj.getName(), scaFepFacet.getLabel(), "1.0")));
          }
        }
        // The WAS facet version 1.0.1 is checked first; version 1.0 is checked only when 1.0.1 is
        // absent, so at most one WAS facet check runs per project.
        if (facetProj.hasProjectFacet(wasscaFep101))
        {
          if (fepVersion == null || !fepVersion.startsWith("1.0.1"))
          {
            throw new CoreException(new Status(IStatus.ERROR, 
                                               "com.ibm.etools.portal.server.tools.v95.was85", 
                                               MessageFormat.format(Messages.WPServerBehavious_6, proj.getName(), wasscaFepFacet.getLabel(), "1.0.1")));
          }
        }
        else if (facetProj.hasProjectFacet(wasscaFep10))
        {
          if (fepVersion == null || !fepVersion.startsWith("1.0"))
          {
            throw new CoreException(new Status(IStatus.ERROR, 
                                               "com.ibm.etools.portal.server.tools.v95.was85", 
                                               MessageFormat.format(Messages.WPServerBehavious_6, proj.getName(), wasscaFepFacet.getLabel(), "1.0")));
          }
        }
      }
    }
  }
}
