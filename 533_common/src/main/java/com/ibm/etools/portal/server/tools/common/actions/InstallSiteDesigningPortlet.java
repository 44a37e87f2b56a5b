package com.ibm.etools.portal.server.tools.common.actions;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.admin.WPSRemoteAdmin;
import com.ibm.etools.portal.server.tools.common.admin.WebSphereJmxConnection;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.DeployPortletAndAddOnPage;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.DeployPortletAndAddOnPagev7;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.DeployPortletAndAddOnPagev8;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.LocateSiteDesignPortlet;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.LocateSiteDesignPortletv7;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.LocateSiteDesignPortletv8;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.RetrieveServerVersionXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.RetrieveServerVersionXmlRequestv8;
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
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.util.SocketUtil;
import org.osgi.framework.Bundle;

/**
 * 
 * Installs the SiteDesigningPortlet on the server
 *
 */
public class InstallSiteDesigningPortlet implements IActionDelegate {

	/**
	 * Login page URL with its first "portal" replaced by "myportal", e.g. ".../wps/portal" becomes
	 * ".../wps/myportal"; the replacement hits the first match anywhere in the string, host
	 * included.
	 */
	private URL url;


	/**
	 * The server we are working on.
	 */
	private IWPServer server;
	/**
	 * Base name used for the bundled EAR file, the uploaded file name, the installed application
	 * name and the WAR path built in getWARPath.
	 */
	private static final String SDP_EAR_NAME = "SiteDesignPortletProject";
	/**
	 * Prefix of the portlet id; the EAR's SDP-Version is appended to it, so the id changes with
	 * each bundled version.
	 */
	private static final String SDP_WEBAPP_ID = "com.ibm.sitedesignportletproject.SiteDesignPortlet";
	/**
	 * Appended to the myportal URL to reach the portlet's page in the browser.
	 */
	private static final String FRIENDLY_URL = "/SiteDesignPortlet";

	public InstallSiteDesigningPortlet() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		// Dereferences the server stored by selectionChanged, so the action must have been enabled
		// by a selection first.
		url = server.getLoginPageURL();

		// Without a login page URL nothing is scheduled and the action does nothing.
		if (url == null)
			return;
		try {
			// If the rewritten URL is malformed the error is only logged and url keeps the
			// unmodified login URL.
			url = new URL(url.toString().replaceFirst("portal", "myportal")); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (MalformedURLException e1) {
			WPSDebugPlugin.log(IStatus.ERROR, e1.getMessage(), e1);
		}
		
		Job deploy = new Job("Deploy SiteDesigningPortlet") { //$NON-NLS-1$

			@Override
			protected IStatus run(IProgressMonitor monitor) {
				try {
					deploySiteDesigningPortlet(monitor);
				} catch (CoreException ce) {
					// A CoreException from the deployment becomes an error status on the job;
					// other exceptions are not caught here.
					return new Status(IStatus.ERROR, WPSDebugPlugin.PLUGIN_ID, ce.getMessage(), ce);
				} finally {
					// Runs on success and on failure so the progress monitor is always closed.
					monitor.done();
				}
				return Status.OK_STATUS;
			}

		};
		
		// Using the server as the scheduling rule keeps this job from running alongside other jobs
		// that hold a conflicting rule on the same server.
		deploy.setRule((ISchedulingRule) server.getIServer());
		deploy.schedule();


	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// No selection leaves the action disabled and the stored server unchanged.
		if (null == selection) {
			action.setEnabled(false);
			return;
		}

		// Only the first selected element is considered; the selection is assumed to be a
		// StructuredSelection.
		Object element = ((StructuredSelection)selection).getFirstElement();
		if (!(element instanceof IServer)) {
			action.setEnabled(false);
			return;
		}

		// Get the IServer from the selection.
		IServer iServer = (IServer)element;
		// Get the corresponding IWPServer from the server.
		this.server = (IWPServer)iServer.loadAdapter(IWPServer.class, null);

		// Servers that are not portal servers give no adapter and keep the action disabled.
		if (null == this.server) {
			action.setEnabled(false);
			return;
		}
		String server_version = server.getVersion();
		if (this.server.getIServer().getServerState() == IServer.STATE_STARTED && (server_version == null || (server_version.compareTo("6.1.0.3" ) >= 0))) { //$NON-NLS-1$
			action.setEnabled(true);
			return;
		}
		action.setEnabled(false);

	}

	private void deploySiteDesigningPortlet(IProgressMonitor monitor) throws CoreException {
		if (server == null)
			return;
		// Sets up a task of 100 units; the worked calls below report progress at fixed steps.
		monitor.beginTask("Deploy SiteDesigningPortlet",100);
		monitor.worked(0);
		String server_version = server.getVersion();
		// The adapter may not know the version, so it is fetched from the server; a still-missing
		// version aborts with SDP_ERROR_1.
		if (server_version == null) {
			server_version = getServerVersion();
			if (server_version == null) {
				throw new CoreException(new Status(IStatus.ERROR, WPSDebugPlugin.PLUGIN_ID,Messages.SDP_ERROR_1));
			}
		}
		// Same lexicographic check as in selectionChanged, now enforced after the version is
		// known.
		if (server_version.compareTo("6.1.0.3" ) < 0) { //$NON-NLS-1$
			throw new CoreException(new Status(IStatus.ERROR, WPSDebugPlugin.PLUGIN_ID, MessageFormat.format(Messages.PORTAL_NOT_SUPPORTED, server_version)));
		}
		try {			
				

			// Resolves the plug-in's root folder to a file URL so the bundled EAR can be opened as
			// a plain file.
			Bundle bundle = WPSDebugPlugin.getInstance().getBundle();
		    URL locationUrl = FileLocator.find(bundle, new Path("/"), null); //$NON-NLS-1$
			
	        URL fileUrl = FileLocator.toFileURL(locationUrl);
	        IPath earPath=null;
	        // A target portal of "8.0" picks the sdp80 folder, any other target the sdp folder,
	        // e.g. <bundle root>/sdp80/SiteDesignPortletProject.ear.
	        if(server.getTargetPortalVersion().equalsIgnoreCase("8.0")){
	       earPath = new Path(new File(fileUrl.getFile()).getAbsolutePath().concat(File.separator).concat("sdp80")
					.concat(File.separator + SDP_EAR_NAME).concat(".ear"));
	        }else{
	         earPath = new Path(new File(fileUrl.getFile()).getAbsolutePath().concat(File.separator).concat("sdp")
						.concat(File.separator + SDP_EAR_NAME).concat(".ear"));
	        }
			File earFile = earPath.toFile();
			if (earFile == null || !earFile.exists()) 
				throw new CoreException(new Status(IStatus.ERROR, WPSDebugPlugin.PLUGIN_ID, Messages.EAR_NOT_FOUND));
			monitor.worked(10);
			// The manifest is read as a properties file only to obtain the SDP-Version entry.
			ZipFile zipedEAR = new ZipFile(earPath.toFile());	
			InputStream inputStream = zipedEAR.getInputStream(zipedEAR.getEntry("META-INF/MANIFEST.MF")); //$NON-NLS-1$
			Properties p = new Properties();
			p.load(inputStream);
			String version = p.getProperty("SDP-Version"); //$NON-NLS-1$
			monitor.worked(30);
			// Errors while closing are ignored so they cannot hide the version just read.
			try{
				if(inputStream!=null){
					inputStream.close();
				}
				if(zipedEAR!=null){
					zipedEAR.close();
				}
				
			}catch(Exception e){
				
			}
			
			if( version == null) { 
				throw new CoreException(new Status(IStatus.ERROR, WPSDebugPlugin.PLUGIN_ID, Messages.SDP_VERSION_NOT_FOUND));
			}
			// With SDP-Version "1.0" the portlet id becomes
			// "com.ibm.sitedesignportletproject.SiteDesignPortlet.1.0", and the web module id adds
			// ".webmod".
			String currPortletId = SDP_WEBAPP_ID.concat(".").concat(version); //$NON-NLS-1$
			LocateSiteDesignPortlet locate = null;
			// Request classes are chosen by lexicographic version: "8.0.0" and above use v8,
			// "7.0.0" up to below "8.0.0" use v7, older ones the base class; the same three-way
			// choice recurs below.
			if (server_version.compareTo("8.0.0" ) >= 0) { //$NON-NLS-1$
				locate = new LocateSiteDesignPortletv8(currPortletId+".webmod"); //$NON-NLS-1$
			} else if (server_version.compareTo("7.0.0" ) >= 0) { //$NON-NLS-1$
				locate = new LocateSiteDesignPortletv7(currPortletId+".webmod"); //$NON-NLS-1$
			} else {
				locate = new LocateSiteDesignPortlet(currPortletId+".webmod"); //$NON-NLS-1$
			}
			locate.init(server);
			// The locate request sets requiresDeploy, requiresInstall and requiresDelete, which
			// steer every remaining step.
			locate.executeWithLogging();
			monitor.worked(50);
			// The EAR is uploaded over a JMX connection with overwrite on; the millisecond
			// timestamp in the remote name gives each upload its own file before the application
			// is updated or installed under SDP_EAR_NAME.
			if (locate.requiresDeploy()) {
				WebSphereJmxConnection connection = WPSRemoteAdmin.getInstance().generateWebSphereJmxConnection(server);
				FileTransferOptions options = new FileTransferOptionsImpl();
				options.setOverwrite(true);
				
				String remoteLocation = connection.uploadFile(earPath.toFile(), "upload/"+SDP_EAR_NAME+".ear."+System.currentTimeMillis()+".ear", options, false); //$NON-NLS-1$ //$NON-NLS-2$
				// A null remote location means the upload produced no file, so installation is not
				// attempted.
				if (remoteLocation == null)
					throw new CoreException(new Status(IStatus.ERROR, WPSDebugPlugin.PLUGIN_ID, Messages.SDP_DEPLOY_FAILED));
				WPSDebugUtil.updateOrInstallApplication(SDP_EAR_NAME, remoteLocation, server, true, false);
			}
			// Installing passes the WAR path from getWARPath and whether an older portlet is to be
			// deleted first.
			if (locate.requiresInstall()) {
				DeployPortletAndAddOnPage install = null;
				if (server_version.compareTo("8.0.0" ) >= 0) { //$NON-NLS-1$
					install = new DeployPortletAndAddOnPagev8(currPortletId, getWARPath(), locate.requiresDelete());
				} else if (server_version.compareTo("7.0.0" ) >= 0) { //$NON-NLS-1$
					install = new DeployPortletAndAddOnPagev7(currPortletId, getWARPath(), locate.requiresDelete());
				} else {
					install = new DeployPortletAndAddOnPage(currPortletId, getWARPath(), locate.requiresDelete());
				}
				install.init(server);
				// The portlet page is closed to anonymous users and opened to all authenticated
				// users; the else branch sets the same access.
				install.setBooleanAttribute("anonymousAccess", false); //$NON-NLS-1$
				install.setBooleanAttribute("allAuthenticatedUsers", true); //$NON-NLS-1$
				install.executeWithLogging();
			} else {
				// Here no WAR path and no delete flag are given, with the same portlet id and
				// access attributes.
				DeployPortletAndAddOnPage install = null;
				if (server_version.compareTo("8.0.0" ) >= 0) { //$NON-NLS-1$
					install = new DeployPortletAndAddOnPagev8(currPortletId, null, false);
				} else if (server_version.compareTo("7.0.0" ) >= 0) { //$NON-NLS-1$
					install = new DeployPortletAndAddOnPagev7(currPortletId, null, false);
				} else {
					install = new DeployPortletAndAddOnPage(currPortletId, null, false);
				}
				install.init(server);
				install.setBooleanAttribute("anonymousAccess", false); //$NON-NLS-1$
				install.setBooleanAttribute("allAuthenticatedUsers", true); //$NON-NLS-1$
				install.executeWithLogging();				
			}						
			monitor.worked(100);
			
			// The job runs off the UI thread, so the browser is opened through the display's
			// asyncExec.
			Display.getDefault().asyncExec(new Runnable() {

				public void run() {		
					// The URL joins the myportal URL, FRIENDLY_URL and a j_security_check query
					// carrying the server's login ID and password.
					WebBrowserLauncher.open(46,server.getHost()+".portalLogin", null, null, url.toString().concat(FRIENDLY_URL+"/Administration/j_security_check?j_username="+server.getLoginID()+"&j_password="+server.getLoginPassword())); //$NON-NLS-1$
				}
			});
				
			
		} catch (IOException ioe) {
			throw new CoreException(new Status(IStatus.ERROR, WPSDebugPlugin.PLUGIN_ID, ioe.getLocalizedMessage(), ioe));
		} catch (XMLAccessException e) {
			throw new CoreException(new Status(IStatus.ERROR, WPSDebugPlugin.PLUGIN_ID, e.getLocalizedMessage(), e));
		} catch (TransferFailedException tfe) {
			throw new CoreException(new Status(IStatus.ERROR, WPSDebugPlugin.PLUGIN_ID, tfe.getLocalizedMessage(), tfe));
		}
	}
	/**
	 * For a server on this host the version is the "version" entry of wps.properties in the portal
	 * install folder; otherwise an XML access request is sent to the server.
	 */
	public String getServerVersion() throws CoreException {
		
		try {
			if (SocketUtil.isLocalhost(server.getHost())) {
				String portalInstallLoc = server.getPortalInstallLocation();
				IPath wpsProperties = new Path(portalInstallLoc);
				wpsProperties = wpsProperties.append("wps.properties"); // $NON-NLS-1$
				File propsFile = wpsProperties.toFile();
				Properties props = new Properties();
				props.load(new FileInputStream(propsFile));
				if (props != null)
					return props.getProperty("version"); // $NON-NLS-1$
			} else {
				RetrieveServerVersionXmlRequest req = null ;
				// The second if is not nested in the first: target "8.0" gets the v8 request,
				// target "7.0" the base request.
				if ( server.getTargetPortalVersion().equalsIgnoreCase("8.0")) // $NON-NLS-1$
					req= new RetrieveServerVersionXmlRequestv8();
					if (  server.getTargetPortalVersion().equalsIgnoreCase("7.0")) // $NON-NLS-1$
						req= new RetrieveServerVersionXmlRequest();
				req.setAttemptRestore(false);
				req.executeWithLogging(server);
				return req.getServerVersion();
			}
		} catch (FileNotFoundException fnfe) {
		    // Each failure is rethrown as a CoreException with IStatus.ERROR as its code, so the
		    // deploy job reports it as an error status.
		    throw new CoreException(new Status(IStatus.ERROR, WPSDebugPlugin.PLUGIN_ID, IStatus.ERROR, fnfe.getLocalizedMessage(), fnfe));
		} catch (IOException ioe) {
		    throw new CoreException(new Status(IStatus.ERROR, WPSDebugPlugin.PLUGIN_ID, IStatus.ERROR, ioe.getLocalizedMessage(), ioe));
		} catch (XMLAccessException xmle) {
		    throw new CoreException(new Status(IStatus.ERROR, WPSDebugPlugin.PLUGIN_ID, IStatus.ERROR, xmle.getLocalizedMessage(), xmle));
		}
		
		// A null result makes deploySiteDesigningPortlet fail with SDP_ERROR_1.
		return null;		
	}
		
	/**
	 * Builds the file URL of the installed SiteDesignPortlet WAR.
	 */
	private String getWARPath() {
		// The cell name is one segment of the installed-apps path on the server profile.
		String cell = WPSRemoteAdmin.getInstance().getCell(server);
		
		IPath path = new Path(server.getPortalProfileLocation());
		
		path = path.append("installedApps"); //$NON-NLS-1$
		path = path.append(cell);
		path = path.append(SDP_EAR_NAME+".ear/"+SDP_EAR_NAME+".war"); //$NON-NLS-1$
		
		if(path.toString().startsWith("/"))
			return "file://localhost"+path.toString();
		else
			return "file://localhost/"+path.toString();
	}
}
