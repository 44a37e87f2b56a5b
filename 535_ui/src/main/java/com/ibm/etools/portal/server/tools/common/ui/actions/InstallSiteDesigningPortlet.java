package com.ibm.etools.portal.server.tools.common.ui.actions;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.tools.common.core.WPSCommonUtil;
import com.ibm.etools.portal.server.tools.common.core.admin.WPSRemoteAdmin;
import com.ibm.etools.portal.server.tools.common.core.admin.WebSphereJmxConnection;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.request.DeploySDPAndAddOnPage;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.request.LocateSiteDesignPortlet;
import com.ibm.etools.portal.server.tools.common.core.xmlaccess.request.RetrieveServerVersionXmlRequest;
import com.ibm.etools.portal.server.tools.common.ui.WPSCommonUIPlugin;
import com.ibm.websphere.management.filetransfer.client.FileTransferOptions;
import com.ibm.websphere.management.filetransfer.client.TransferFailedException;
import com.ibm.ws.ast.st.ui.internal.util.WebBrowserLauncher;
import com.ibm.ws.management.filetransfer.client.FileTransferOptionsImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.util.SocketUtil;
import org.osgi.framework.Bundle;

public class InstallSiteDesigningPortlet implements IActionDelegate {

  /**
   * Holds the login page URL as rewritten by run; stays null until run is called.
   */
  private URL url;
  /**
   * Set only when the first selected element is an IServer; any other selection leaves the
   * previous value in place but disables the action.
   */
  private IWPServer server;
  
  private static final String SDP_EAR_NAME = "SiteDesignPortletProject"; //$NON-NLS-1$
  private static final String SDP_WEBAPP_ID = "com.ibm.sitedesignportletproject.SiteDesignPortlet"; //$NON-NLS-1$
  private static final String FRIENDLY_URL = "/SiteDesignPortlet"; //$NON-NLS-1$

  public void run(IAction action) {
    // Relies on server being set, which holds while the action is enabled because selectionChanged
    // disables it whenever server is null.
    url = server.getLoginPageURL();
    if (url == null) return;
    
    try {
      url = new URL(url.toString().replaceFirst("portal", "myportal")); //$NON-NLS-1$ //$NON-NLS-2$
    } catch (MalformedURLException e1) {
      // On failure url keeps the unmodified login page URL and deployment still proceeds.
      WPSCommonUIPlugin.log(IStatus.ERROR, e1.getMessage(), e1);
    }
    Job deploy = new Job("Deploy SiteDesigningPortlet") { //$NON-NLS-1$
	    protected IStatus run(IProgressMonitor monitor) {
		    	try {
		    		InstallSiteDesigningPortlet.this.deploySiteDesigningPortlet(monitor);
		    	} catch (CoreException ce) {
		    		// A CoreException becomes an ERROR job status carrying its message; the
		    		// finally block closes the monitor on both outcomes.
		    		return new Status(IStatus.ERROR, WPSCommonUIPlugin.PLUGIN_ID, ce.getMessage(), ce);		            
		    	} finally {
		    		monitor.done();
		    	}
		    	return Status.OK_STATUS;
	    	}
    };
    // Using the server as the scheduling rule keeps this job from running alongside other jobs
    // that hold a conflicting rule on the same server.
    deploy.setRule(server.getIServer());
    deploy.schedule();
  }

  public void selectionChanged(IAction action, ISelection selection) {
    if (selection == null) {
      action.setEnabled(false);
      return;
    }
	  
    // Only the first element counts; the cast assumes the view always supplies a
    // StructuredSelection.
    Object element = ((StructuredSelection)selection).getFirstElement();      
    if (element instanceof IServer) { 
      server = (IWPServer)((IServer)element).loadAdapter(IWPServer.class, null);
      if (server == null) {
        action.setEnabled(false);
      } else {
	String server_version = server.getVersion();

	if (server.getIServer().getServerState() != IServer.STATE_STARTED || (server_version != null && server_version.compareTo("6.1.0.3") < 0)) {
      		action.setEnabled(false);
      	} else {
      		action.setEnabled(true);
      	}
      }
    } else {
      action.setEnabled(false);
    }
   }

  // Deploy the SDP and AddOn pages.
  private void deploySiteDesigningPortlet(final IProgressMonitor monitor) throws CoreException {
    // Guards against the job running with no server adapter.
    if (server == null) return;
    
    monitor.beginTask("Deploy SiteDesigningPortlet", 100);
    monitor.worked(0);

    // Make sure target portal server supports the feature
    String server_version = server.getVersion();
    if (server_version == null) {
      // Fallback that reads the version locally or over XML access; it can throw its own
      // CoreException, and a null result aborts with SDP_ERROR_1.
      server_version = getServerVersion();
      if (server_version == null) throw new CoreException(new Status(IStatus.ERROR,
          WPSCommonUIPlugin.PLUGIN_ID, Messages.SDP_ERROR_1));
    }
    
    // Repeats the selection-time check because the version may only now have been obtained.
    if (server_version.compareTo("6.1.0.3") < 0) {
       throw new CoreException(new Status(IStatus.ERROR,
        WPSCommonUIPlugin.PLUGIN_ID, MessageFormat.format(Messages.PORTAL_NOT_SUPPORTED, server_version)));
    }

    try {
      // Determine EAR file location of the SDP
      Bundle bundle = WPSCommonUIPlugin.getInstance().getBundle();
      // toFileURL gives a real file-system location for the bundle root, extracting it first if
      // the bundle is packaged as a jar.
      URL locationUrl = FileLocator.find(bundle, new Path("/"), null); //$NON-NLS-1$
      URL fileUrl = FileLocator.toFileURL(locationUrl);
      // Resolves to <bundle root>/<SDP folder of this server type>/SiteDesignPortletProject.ear.
      IPath earPath = new Path(new File(fileUrl.getFile()).getAbsolutePath()
          .concat(File.separator).concat(server.getSDPFolderName())
          .concat(File.separator).concat(SDP_EAR_NAME + ".ear")); //$NON-NLS-1$
      File earFile = earPath.toFile();
      if ((earFile == null) || !earFile.exists())
        throw new CoreException(new Status(IStatus.ERROR,
            WPSCommonUIPlugin.PLUGIN_ID, Messages.EAR_NOT_FOUND));
      monitor.worked(10);

      // Find SDP version id.
      ZipFile zipedEAR = new ZipFile(earPath.toFile());
      
      // grab the version string out of the MANIFEST.MF
      InputStream inputStream = null;
      // The manifest line "SDP-Version: 1.2" loads as key "SDP-Version" with value "1.2", since
      // Properties accepts ':' as a separator.
      inputStream = zipedEAR.getInputStream(zipedEAR.getEntry("META-INF/MANIFEST.MF"));
	  Properties p = new Properties();
	  p.load(inputStream);
      String version = p.getProperty("SDP-Version");
      
      monitor.worked(30);
      try {
        // Both resources are closed before the version is checked, and close failures are ignored
        // so they cannot mask the result.
        if (inputStream != null) inputStream.close();
        if (zipedEAR != null) zipedEAR.close();
      } catch (Exception ignore) {/* continue */}
      
      //Make sure we found SDP version
      if (version == null) throw new CoreException(new Status(IStatus.ERROR,
          WPSCommonUIPlugin.PLUGIN_ID, Messages.SDP_VERSION_NOT_FOUND));

      //Complete the portlet name
      String currPortletId = SDP_WEBAPP_ID + "." + version; //$NON-NLS-1$
    
      //Check if SDP is deployed, if not current version is deployed, if different version is deprecated
      LocateSiteDesignPortlet locate = new LocateSiteDesignPortlet(
          currPortletId + ".webmod", server.getSchemaVersion()); //$NON-NLS-1$
      // init binds the request to the server; after execution, requiresDeploy, requiresInstall and
      // requiresDelete report what the portal needs.
      locate.init(server);
      locate.executeWithLogging();
      monitor.worked(50);

      // Deploy the SDP if we are requested to do this...
      if (locate.requiresDeploy()) {
     
        //Upload the SDP EAR file to the server node.
        WebSphereJmxConnection connection = WPSRemoteAdmin.getInstance().generateWebSphereJmxConnection(server);
        FileTransferOptions options = new FileTransferOptionsImpl(); 
        options.setOverwrite(true);
        // A timestamped remote name such as "upload/SiteDesignPortletProject.ear.<millis>.ear"
        // gives each upload its own file, and overwrite is on in case the name already exists.
        String remoteLocation = connection.uploadFile(earPath.toFile(), "upload/" + SDP_EAR_NAME + ".ear." + System.currentTimeMillis() + ".ear", options, false);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if (remoteLocation == null)
          throw new CoreException(new Status(IStatus.ERROR,
              WPSCommonUIPlugin.PLUGIN_ID, Messages.SDP_DEPLOY_FAILED));

        //Deploy the EAR file to Portal
        WPSCommonUtil.updateOrInstallApplication(SDP_EAR_NAME, remoteLocation, server, true, false);
      }
      // Deploy the pages, which should succeed even if already deployed
      if (locate.requiresInstall()) {
   	    // The install branch passes the WAR location and the delete flag from the locate request,
   	    // so an older portlet version can be replaced.
   	    DeploySDPAndAddOnPage install = new DeploySDPAndAddOnPage(server.getSchemaVersion(), 
    			  				currPortletId, getWARPath(), locate.requiresDelete(), 
    			  				server.hasIBMThemeSupport(), server.hasFullPageProfile() );
   	    install.init(server);
   	    install.setBooleanAttribute("anonymousAccess", false);
   	    install.setBooleanAttribute("allAuthenticatedUsers", true);
   	    install.executeWithLogging();
      } else {
    	// Without an install, the pages are still deployed against the current portlet id, but
    	// with no WAR path and no delete.
    	DeploySDPAndAddOnPage install = new DeploySDPAndAddOnPage(server.getSchemaVersion(), currPortletId, null,
    		false, server.hasIBMThemeSupport(), server.hasFullPageProfile());
    	install.init(server);
    	install.setBooleanAttribute("anonymousAccess", false);
    	install.setBooleanAttribute("allAuthenticatedUsers", true);
    	install.executeWithLogging();
      }
         
      // worked adds increments to the 100 units begun above instead of setting an absolute
      // position.
      monitor.worked(100);
      // Open Portal page
      Display.getDefault().asyncExec(new Runnable() {
        public void run() {
          // Opens the server's login URL rather than the rewritten url field, under a browser id
          // built from the host name plus ".portalLogin".
          WebBrowserLauncher.open(server.getLoginURL(), server.getHost().concat(".portalLogin")); //$NON-NLS-1$
        }
      });
      
    } catch (IOException ioe) {
      // I/O, XML access and file transfer failures are all wrapped with their cause so the job
      // reports them as ERROR statuses.
      throw new CoreException(new Status(IStatus.ERROR,
          WPSCommonUIPlugin.PLUGIN_ID, ioe.getLocalizedMessage(), ioe));

    } catch (XMLAccessException e) {
      throw new CoreException(new Status(IStatus.ERROR,
          WPSCommonUIPlugin.PLUGIN_ID, e.getLocalizedMessage(), e));

    } catch (TransferFailedException tfe) {
      throw new CoreException(new Status(IStatus.ERROR,
          WPSCommonUIPlugin.PLUGIN_ID, tfe.getLocalizedMessage(), tfe));
    }
  }

  /**
   * Get the server version. This will work for both local and remote server
   */
  public String getServerVersion() throws CoreException {
    // A local host reads the "version" key of wps.properties under the portal install location;
    // any other host queries the portal with an XML access request.
    try {
      // Using local file in local case
      if (SocketUtil.isLocalhost(server.getHost())) {
        String portalInstallLoc = server.getPortalInstallLocation();
        IPath wpsProperties = new Path(portalInstallLoc);
        // Appends wps.properties to the portal install location, e.g. "/opt/portal" becomes
        // "/opt/portal/wps.properties".
        wpsProperties = wpsProperties.append("wps.properties"); //$NON-NLS-1$
        File propsFile = wpsProperties.toFile();
        Properties props = new Properties();
        props.load(new FileInputStream(propsFile));
        if (props != null)
          return props.getProperty("version"); //$NON-NLS-1$
        else
          return null;
      }
      // Using message call in remote case
      RetrieveServerVersionXmlRequest req = null;
      req = new RetrieveServerVersionXmlRequest(server.getSchemaVersion());
      req.setAttemptRestore(false);
      req.executeWithLogging(server); 
      return req.getServerVersion();
    } catch (FileNotFoundException fnfe) {
      // A missing wps.properties surfaces as a CoreException rather than as a null version.
      throw new CoreException(new Status(IStatus.ERROR,
          WPSCommonUIPlugin.PLUGIN_ID, IStatus.ERROR, fnfe.getLocalizedMessage(), fnfe));
    } catch (IOException ioe) {
      throw new CoreException(new Status(IStatus.ERROR,
          WPSCommonUIPlugin.PLUGIN_ID, IStatus.ERROR, ioe.getLocalizedMessage(), ioe));
    } catch (XMLAccessException xmle) {
      throw new CoreException(new Status(IStatus.ERROR,
          WPSCommonUIPlugin.PLUGIN_ID, IStatus.ERROR, xmle.getLocalizedMessage(), xmle));
    }
  }
  
  private String getWARPath() {
    String cell = WPSRemoteAdmin.getInstance().getCell(server);
    IPath path = new Path(server.getPortalProfileLocation());
    path = path.append("installedApps"); //$NON-NLS-1$
    path = path.append(cell);
    path = path.append("SiteDesignPortletProject.ear/SiteDesignPortletProject.war"); //$NON-NLS-1$
    if (!path.toString().startsWith("/")) { //$NON-NLS-1$
      return "file://localhost/".concat(path.toString()); //$NON-NLS-1$
    }
    return "file://localhost".concat(path.toString()); //$NON-NLS-1$
  }

}
