/*
 * Deploys portlet projects to a WebSphere Portal server, either from a single component or from a
 * collection, optionally as a background job. For each portlet module, startDeploy calls
 * deployPortlet, which calls deployXmlAccess. There, an EAR-based portlet is exported, uploaded
 * and installed as a predeployed portlet, while a standalone WAR is exported and then uploaded or
 * served over the local OSGi HTTP service before an InstallWebApp request is sent. The
 * overwriteLogic bit flags decide whether an existing web application is first located on the
 * server and whether the user is asked about overwriting it. isComplete is set only by the job
 * listener in run().
 */
package com.ibm.etools.portal.server.tools.common.operations;

import com.ibm.etools.portal.internal.utils.VersionUtil;
import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.admin.WPSRemoteAdmin;
import com.ibm.etools.portal.server.tools.common.admin.WebSphereJmxConnection;
import com.ibm.etools.portal.server.tools.common.internal.util.Logger;
import com.ibm.etools.portal.server.tools.common.operations.configurator.Messages;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.InstallPredeployedPortletXmlRequestv7;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.InstallPredeployedPortletXmlRequestv8;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.InstallWebAppXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.LocateWebAppXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.LocateWebAppXmlRequestv8;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.websphere.management.filetransfer.client.FileTransferOptions;
import com.ibm.websphere.management.filetransfer.client.TransferFailedException;
import com.ibm.ws.management.filetransfer.client.FileTransferOptionsImpl;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jst.j2ee.application.internal.operations.EARComponentExportDataModelProvider;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.internal.web.archive.operations.WebComponentExportDataModelProvider;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.server.core.IServer;
import org.osgi.service.http.HttpContext;
import org.osgi.service.http.HttpService;
import org.osgi.service.http.NamespaceException;

public class DeployPortletOperation {
	
	/**
	 * Progress accounting: one tick is reported before the portlet loop, and each portlet is
	 * budgeted three ticks.
	 */
	private final int TICKS_PREPARATION = 1;
	private final int TICKS_PER_PORTLET = 3;
	/**
	 * Name of the subfolder under the plug-in state location that holds exported archives; it is
	 * also served over HTTP at CONTEXTROOT.
	 */
	private final String DEPLOYDIR = "deploy";
	private final String CONTEXTROOT = "/rationalportlets";
	
	/**
	 * Bit flags for overwriteLogic. PROMPT (and its alias UPDATE) is zero, so it means neither ALL
	 * nor NONE is set and the user is asked. REMOVE can be combined with the others.
	 */
	public static final int OVERWRITE_PROMPT = 0x0;
	public static final int OVERWRITE_ALL = 0x1;
	public static final int OVERWRITE_NONE = 0x2;
	public static final int OVERWRITE_UPDATE = OVERWRITE_PROMPT;
	public static final int OVERWRITE_REMOVE = 0x4;
	
	/**
	 * Set to OVERWRITE_ALL by the constructor, which makes deployXmlAccess skip the server lookup
	 * entirely until setOverwriteLogic changes it.
	 */
	private int overwriteLogic;
	
	private boolean anonymousUserAccess = false;
	
	private Shell parentShell;
	
	private IVirtualComponent component;
	private Collection components;
	private IServer server;
	
	/**
	 * Resolved from server again on every deployPortlet call and read by deployXmlAccess and
	 * getEarURL, so those methods depend on deployPortlet having run first.
	 */
	private IWPServer wpServer;
	
	/**
	 * Passed to every XML access request's executeWithLogging; it stays null unless setLogFile is
	 * called.
	 */
	private File log;
	
	private boolean isComplete = false;
	
	/**
	 * Runs on the UI thread through syncExec so deployXmlAccess can block until the user answers,
	 * then read the chosen button from getResult.
	 */
	private class OverwriteMessageBox implements Runnable {
		
		/**
		 * These values are button indexes: MessageDialog.open returns the index of the pressed
		 * button, so the order of the labels must match these constants.
		 */
		public static final int RESULT_YES = 0;
		public static final int RESULT_NO = 1;
		public static final int RESULT_YESTOALL = 2;
		public static final int RESULT_NOTOALL = 3;
		
		private int result;
		private String portletTitle;
		private Shell parentShell;
		private boolean multiplePortlets;
		
		OverwriteMessageBox(String portletTitle, Shell parentShell, boolean multiplePortlets) {
			this.portletTitle = portletTitle;
			this.parentShell = parentShell;
			this.multiplePortlets = multiplePortlets;
		}
		
		public void run() {
			String msg = MessageFormat.format(Messages._UI_WpsPortletConfigurator_8,portletTitle);
			MessageDialog dlg;
			// The four-button variant adds the "to all" choices (indexes 2 and 3). The two-button
			// variant can only yield RESULT_YES or RESULT_NO. Button 0 is the default in both.
			if(multiplePortlets){
				dlg = new MessageDialog(parentShell, 
						Messages._UI_WpsPortletConfigurator_7, 
						null, 
						msg + System.getProperty("line.separator") + Messages._UI_WpsPortletConfigurator_11,
						MessageDialog.QUESTION, 
						new String[]{Messages.WpsPortletConfigurator_2,Messages.WpsPortletConfigurator_3, 
									 Messages.WpsPortletConfigurator_4,Messages.WpsPortletConfigurator_5},
									 0);				
			} else {
				dlg = new MessageDialog(parentShell, 
						Messages._UI_WpsPortletConfigurator_7, 
						null, 
						msg + System.getProperty("line.separator") + Messages._UI_WpsPortletConfigurator_11,
						MessageDialog.QUESTION, 
						new String[]{Messages.WpsPortletConfigurator_6,Messages.WpsPortletConfigurator_7},
						0);
			}
			result = dlg.open();
		}
		
		public int getResult() {
			return result;
		}
	}
		
	/**
	 * Both public constructors chain here, so every instance starts in the non-interactive
	 * OVERWRITE_ALL mode.
	 */
	private DeployPortletOperation(IServer server, Shell parentShell) {
		// private constructor to avoid creation for server and/or parentShell not set
		this.server = server;
		this.parentShell = parentShell;
		// overwrite on default, no user interaction for the operation
		overwriteLogic = OVERWRITE_ALL;
	}
	
	
	public DeployPortletOperation(IServer server, IVirtualComponent component, Shell parentShell) {
		this(server,parentShell);
		this.component = component;
	}
	
	public DeployPortletOperation(IServer server, Collection components, Shell parentShell) {
		this(server,parentShell);
		this.components = components;
	}
	
	public void run(IProgressMonitor monitor) throws InvocationTargetException {
		startDeploy(monitor);
	}
	
	/**
	 * When components is set, it takes precedence over component. Each element receives a one-tick
	 * SubProgressMonitor slice, which deployPortlet then subdivides with its own beginTask. A null
	 * monitor is accepted throughout.
	 */
	public void startDeploy(IProgressMonitor monitor) throws InvocationTargetException {
		// deploying a single or multiple of portlet projects
		if (Logger.isShowDebug(2))
			Logger.println(2,this,"startDeploy()","Entering in start Deploy");
		if (components != null) {
			
			if (monitor != null) monitor.beginTask(Messages.DeployPortletOperation_8,components.size());
			for (Iterator it = components.iterator(); it.hasNext(); ) {
				SubProgressMonitor submonitor = null;
				if (monitor != null) submonitor = new SubProgressMonitor(monitor,1);
				if (Logger.isShowDebug(2))
					Logger.println(2,this,"startDeploy()","Calling deploy portlet");
				deployPortlet(submonitor,(IVirtualComponent)it.next());
			}
		} else {
			// single portlet project
			if (component != null && Logger.isShowDebug(2))
				Logger.println(2,this,"startDeploy()","Calling deploy portlet");			
			// The single-component path hands the caller's monitor straight to deployPortlet,
			// which calls beginTask on it.
			deployPortlet(monitor,component);
		}
		if (Logger.isShowDebug(2))
			Logger.println(2,this,"startDeploy()","Exiting from start Deploy");
	}
	
	/**
	 * Expands the component into its portlet modules and deploys each one in turn. An
	 * XMLAccessException or ExecutionException for one portlet is reported and the loop continues
	 * with the next.
	 */
	private void deployPortlet(IProgressMonitor monitor, IVirtualComponent component) {
		
		if (Logger.isShowDebug(2))
			Logger.println(2,this,"deployPortlet()","Entering in deployPortlet");
		// Returns silently when the server cannot be adapted to IWPServer, so nothing is deployed
		// and no message is shown.
		wpServer = (IWPServer)server.loadAdapter(IWPServer.class,null);
		
		// if no WP server specified, no chance to do do actions
		if (wpServer == null) return;
		
		List portlets = getPortletComponents(component);
		
		// check component (if it is an EAR or multiple web modules)
		IVirtualComponent ear = null;
		try {
			// An EAR component is passed to deployXmlAccess so its portlets are installed from the
			// exported EAR. A null ear selects the WAR path.
			if (EARArtifactEdit.isValidEARModule(component)) ear = component;
		} catch (UnresolveableURIException uurie) {
			if (Logger.isShowDebug(1))
				Logger.println(1,this,"deployPortlet()",uurie.getMessage(),uurie);
			ear = null;
		}
		
		if (ear != null) {
			if (monitor != null) {
				// Both branches compute the same total. For example, an EAR with two portlet
				// modules gives 1 + 2 * 3 = 7 ticks, of which the following worked(1) consumes the
				// preparation tick.
				int totalWork = TICKS_PREPARATION + portlets.size() * TICKS_PER_PORTLET;
				monitor.beginTask("",totalWork);
			}
		} else {
			// TICKS_PER_PORTLET for each portlet, preparation is not in the loop
			if (monitor != null) {
				int totalWork = TICKS_PREPARATION + portlets.size() * TICKS_PER_PORTLET;
				monitor.beginTask("",totalWork);
			}
		}
		if (monitor != null)
			monitor.worked(1);
		
		// deploy all selected portlets
		for (int i = 0; i < portlets.size(); i++) {
			IVirtualComponent portlet = (IVirtualComponent) portlets.get(i);
			
			try {
				// can throw exception
				if (Logger.isShowDebug(2))
					Logger.println(2,this,"deployPortlet()","Calling deploy XmlAccess");
				// The last argument is true only for the final portlet and is passed as the flag
				// that chooses the four-button overwrite prompt.
				deployXmlAccess(portlet, ear, monitor, (i==portlets.size()-1) ? true : false);
			} catch (XMLAccessException xmle) {
				// log exception in log file
				if (Logger.isShowDebug(0))
					Logger.println(0,this,"deployPortlet()",xmle.getMessage());
				// The error is logged first. The dialog is shown only when a parent shell exists,
				// and it is marshalled to that shell's display thread because this method may run
				// in a Job.
				xmle.log();
				if (parentShell != null) {
					final String msg = portlet.getName() + System.getProperty("line.separator") + xmle.getDescription();
					parentShell.getDisplay().syncExec(new Runnable() {
						public void run() {
							// inform user
							MessageBox msgBox = new MessageBox(parentShell,1);
							msgBox.setText("");
							msgBox.setMessage(msg);
							msgBox.open();
						}
					});
				}
			} catch (ExecutionException ee) {
				// inform user
				WPSDebugPlugin.log(IStatus.ERROR, ee.getMessage(), ee);
				// The message is built outside the Runnable so the anonymous class can capture it
				// as a final local.
				final String msg = portlet.getName() + System.getProperty("line.separator") + ee.getLocalizedMessage();
				if (parentShell != null) {
					parentShell.getDisplay().syncExec(new Runnable() {
						public void run() {
							MessageBox msgBox = new MessageBox(parentShell,1);
							msgBox.setText("");
							msgBox.setMessage(msg);
							msgBox.open();
						}
					});
				}
			}
		}
		if (Logger.isShowDebug(2))
			Logger.println(2,this,"deployPortlet()","Exiting from deployPortlet");
	}
	
	/**
	 * Performs one portlet's deployment. Unless overwriteLogic is exactly OVERWRITE_ALL, the web
	 * app is first located on the server to decide whether to skip it. It then exports, transfers
	 * and installs either the whole EAR or the portlet WAR through XML access requests.
	 */
	private void deployXmlAccess(IVirtualComponent portlet, IVirtualComponent ear, IProgressMonitor monitor, boolean lastPortlet) throws XMLAccessException, ExecutionException {
		
		if (Logger.isShowDebug(2))
			Logger.println(2,this,"deployXmlAccess()","Entering in deployXmlAccess");
		LocateWebAppXmlRequest locate = null;
		
		// Only the exact value OVERWRITE_ALL skips the lookup. A combination such as OVERWRITE_ALL
		// | OVERWRITE_REMOVE (5) still locates the web app and then overwrites it.
		if (overwriteLogic != OVERWRITE_ALL) {
			
			if (monitor != null)
				monitor.setTaskName(""+ portlet.getName());
			
			if (Logger.isShowDebug(2))
				Logger.println(2,this,"deployXmlAccess()","Creating locate XmlAcces request");
			// The request class is chosen by the target portal version prefix: "7.0" uses the base
			// locate request and "8.0" the v8 subclass.
			if(wpServer.getTargetPortalVersion().startsWith("7.0")){
				locate = new LocateWebAppXmlRequest();
			}
			if (wpServer.getTargetPortalVersion().startsWith("8.0")) {
	 			locate = new LocateWebAppXmlRequestv8();
	         }
			locate.init(wpServer);
			locate.setComponent(portlet);
			locate.executeWithLogging(log);
			if (Logger.isShowDebug(2))
				Logger.println(2,this,"deployXmlAccess()","Executing locate XmlAcces request");

			// Check to see if web application exists.
			if (Logger.isShowDebug(2))
				Logger.println(2,this,"deployXmlAccess()","Checking availability of portlet on server");
			// When the web app is not found on the server, all of the overwrite logic is skipped
			// and the portlet is installed as new.
			if (locate.isOnServer()) {
				
				if (Logger.isShowDebug(2))
					Logger.println(2,this,"deployXmlAccess()","Portlet is existing on server.");
				boolean overwritePortlet = true;
				
				// portlet already exists. user has to decide:
				// skip, overwrite, update
				if((overwriteLogic & OVERWRITE_ALL)!=0) {
					// overwrite (default)
					overwritePortlet = true;
				} else
					if ((overwriteLogic & OVERWRITE_NONE) != 0) {
						// no overwriting
						overwritePortlet = false;
					} else {
						// ask user what to do
						if (Logger.isShowDebug(2))
							Logger.println(2,this,"deployXmlAccess()","Prompting OverwriteMessageBox ");
						// needs to be synchronized with user interface
						OverwriteMessageBox prompt = new OverwriteMessageBox(portlet.getName(), parentShell, lastPortlet);
						// Display.getDefault is used here, rather than parentShell's display, to
						// run the prompt synchronously on the UI thread.
						Display.getDefault().syncExec(prompt);
						
						int result = prompt.getResult();
						if (Logger.isShowDebug(2))
							Logger.println(2,this,"deployXmlAccess()","User input on Prompting OverwriteMessageBox ="+Integer.toString(result));
						
						// A result outside 0 to 3 matches no case and leaves overwritePortlet at
						// its initial true.
						switch (result) {
						case OverwriteMessageBox.RESULT_YES:
							overwritePortlet = true;
							break;
						case OverwriteMessageBox.RESULT_NO:
							overwritePortlet = false;
							break;
						// Updating overwriteLogic makes the answer stick for the remaining
						// portlets. If only ALL remains set (value 1), later calls skip the locate
						// request altogether.
						case OverwriteMessageBox.RESULT_YESTOALL:
							overwritePortlet = true;
							// everything else is deselected
							overwriteLogic |= OVERWRITE_ALL;
							overwriteLogic &= ~OVERWRITE_NONE;
							break;
						// Clearing ALL and setting NONE makes later portlets that are found on the
						// server skip silently without prompting.
						case OverwriteMessageBox.RESULT_NOTOALL:
							overwritePortlet = false;
							// everything else is deselected
							overwriteLogic &= ~OVERWRITE_ALL;
							overwriteLogic |= OVERWRITE_NONE;
							break;
						}
					}
				
				if (!overwritePortlet) {
					if (Logger.isShowDebug(2))
						Logger.println(2,this,"deployXmlAccess()","Return as user input is not to overwrite");
					// A skipped portlet reports its full three-tick budget, so the overall
					// progress total still adds up.
					if (monitor != null) monitor.worked(TICKS_PER_PORTLET);
					return;
				}
				
				if ((overwriteLogic & OVERWRITE_REMOVE) != 0) {
					if (Logger.isShowDebug(2))
						Logger.println(2,this,"deployXmlAccess()","Removing portlet prior to deployment");
					// only the task name is updated here, no remove request is sent
					if (monitor != null)
						monitor.setTaskName(portlet.getName() + Messages._UI_WpsPortletConfigurator_37);
				}
			}
		}
		
		// TICKS_PER_PORTLET / 3 is integer division: 3 / 3 reports 1 tick here and 1 more at the
		// end of the method.
		if (monitor != null) monitor.worked(TICKS_PER_PORTLET/3);
		if (Logger.isShowDebug(2))
			Logger.println(2,this,"deployXmlAccess()","Creating JmxConnection to install the portlet");
		WebSphereJmxConnection connection = WPSRemoteAdmin.getInstance().generateWebSphereJmxConnection(wpServer);

		// Overwrite is enabled so re-uploading a file with the same remote name replaces it. The
		// names below also carry a millisecond timestamp, e.g. upload/MyEar.1700000000000.ear.
		FileTransferOptions options = new FileTransferOptionsImpl();
		options.setOverwrite(true);
		
		if (ear != null) {
			if (Logger.isShowDebug(2))
				Logger.println(2,this,"deployXmlAccess()","Installing EAR approach to deploy portlet");
			// install EAR approach if the portlet is part of the ear module
			IPath earPath = getEarPath(ear);
			
			// do the EAR export
			if (Logger.isShowDebug(2))
				Logger.println(2,this,"deployXmlAccess()","Exporting EAR to workspace metadata");
			// Export writes the EAR into the deploy temporary directory, replacing any earlier
			// export. Unlike the WAR below, this file is not deleted afterwards.
			exportEar(ear, earPath);
			String remoteLocation = null;
			
			// Upload failures are only logged. remoteLocation then stays null and is still passed
			// to updateOrInstallApplication.
			try {
				remoteLocation =  connection.uploadFile(earPath.toFile(), "upload/" + ear.getName() + "." + System.currentTimeMillis()+ ".ear", options, false);
			} catch(UnknownHostException uhe) {
				if (Logger.isShowDebug(0))
					Logger.println(0,this,"deployXmlAccess()",uhe.getMessage(),uhe);
				uhe.printStackTrace();
			} catch (TransferFailedException tfe) {
				if (Logger.isShowDebug(0))
					Logger.println(0,this,"deployXmlAccess()",tfe.getMessage(),tfe);
				tfe.printStackTrace();
			}
			// sync server
			try {
				if (Logger.isShowDebug(2))
					Logger.println(2,this,"deployXmlAccess()","Updating the EAR if it's has not already been updated");
				// A CoreException from installing or updating the application is rethrown as an
				// ExecutionException, which deployPortlet reports to the user.
				WPSDebugUtil.updateOrInstallApplication(ear.getName(),remoteLocation,wpServer,true,false);
			} catch (CoreException ce) {
				if (Logger.isShowDebug(0))
					Logger.println(0,this,"deployXmlAccess()",ce.getMessage(),ce);
				throw new ExecutionException(ce.getLocalizedMessage(),ce);
			}
			
			// set the name of the portlet
			if (monitor != null)
				monitor.setTaskName(portlet.getName());
			
			// install the EAR reference using xml access
			
			if (Logger.isShowDebug(2))
				Logger.println(2,this,"deployXmlAccess()","XmlAccess to install portlet in the portal");
			// The portlet is registered as predeployed, pointing at its module inside the
			// installed EAR (see getEarURL), and is left unpublished. Only the "7.0" and "8.0"
			// prefixes send a request.
			if(wpServer.getTargetPortalVersion().startsWith("7.0")){
				InstallPredeployedPortletXmlRequestv7 install = new InstallPredeployedPortletXmlRequestv7();
			    install.init(wpServer, portlet, ear, null, null, null);
			    install.setUrl(getEarURL(ear, portlet));
		        install.setPublished(false);
		        install.executeWithLogging(log);
			}
	         if (wpServer.getTargetPortalVersion().startsWith("8.0")) {
	 			InstallPredeployedPortletXmlRequestv8 install = new InstallPredeployedPortletXmlRequestv8();
				install.init(wpServer, portlet, ear, null, null, null);
				install.setUrl(getEarURL(ear, portlet));
		        install.setPublished(false);
		        install.executeWithLogging(log);
	         }
		} else {
			if (Logger.isShowDebug(2))
				Logger.println(2,this,"deployXmlAccess()","Installing WAR approach to deploy portlet");
			// install WAR approach
			if (monitor != null) {
				monitor.setTaskName(portlet.getName());
			}
			
			// do the WAR export
			if (Logger.isShowDebug(2))
				Logger.println(2,this,"deployXmlAccess()","Exporting WAR to workspace metadata");
			IPath warPath = getWarPath(portlet);
			
			exportWar(portlet, warPath);
			
			// Attempt to upload the WAR file
			String warURL = null;
			// Upload through the JMX connection is attempted only for portal version 6.0 or later.
			// On older versions, or when the upload fails, warURL stays null.
			if (VersionUtil.isGreaterThanOrEqualTo(wpServer.getTargetPortalVersion(),"6.0")) {
				if (Logger.isShowDebug(2))
					Logger.println(2,this,"deployXmlAccess()","Getting warURL to upload WAR on server");
				String remoteFilename = portlet.getName()+"."+System.currentTimeMillis()+".war";
				try {
					warURL = connection.uploadFile(warPath.toFile(),"upload/"+remoteFilename,options,true);
				} catch(UnknownHostException uhe) {
					if (Logger.isShowDebug(0))
						Logger.println(0,this,"deployXmlAccess()",uhe.getMessage(),uhe);
					uhe.printStackTrace();
				} catch (TransferFailedException tfe) {
					if (Logger.isShowDebug(0))
						Logger.println(0,this,"deployXmlAccess()",tfe.getMessage(),tfe);
					tfe.printStackTrace();
				}
			}
			
			// Fallback: the local HTTP service serves the deploy directory, and the portal is
			// given a URL to fetch the WAR from this workstation.
			if (warURL == null) {
				servePortletWarDirectory();
				warURL = getWarURL(portlet).toString();
			}
			
			// install the WAR file using an InstallWebApp request
			if (Logger.isShowDebug(0))
				Logger.println(0,this,"deployXmlAccess()","installing portlet from WAR file");
			// anonymousAccess follows the caller's setting, while allAuthenticatedUsers is always
			// sent as true.
			InstallWebAppXmlRequest install = new InstallWebAppXmlRequest(warURL.toString());
			install.init(wpServer, portlet, ear, null, null, null);
			install.setBooleanAttribute("anonymousAccess", isAnonymousUserAccess());
			install.setBooleanAttribute("allAuthenticatedUsers", true);
			install.executeWithLogging(log);
			if (Logger.isShowDebug(0))
				Logger.println(0,this,"deployXmlAccess()","Deleting temporary WAR file");
			// The temporary WAR is removed only after the install request has returned, because in
			// the fallback case the portal downloads it over HTTP during the request.
			warPath.toFile().delete();
		}
		
		if (monitor != null)
			monitor.worked(TICKS_PER_PORTLET/3);
		
		if (Logger.isShowDebug(0))
			Logger.println(0,this,"deployXmlAccess()","Exinting from deployXmlAccess");
	}
	
	/**
	 * A project that is itself a portlet module is returned as a one-element list. Anything else,
	 * such as an EAR, is expanded by WPSDebugUtil.getPortletModules.
	 */
	private List getPortletComponents(IVirtualComponent component) {
		if (PortletArtifactEdit.isValidPortletModule(component)) {
			List list = new ArrayList();
			list.add(component);
			return list;
		} else {
			return WPSDebugUtil.getPortletModules(component);
		}
	}
	
	/**
	 * Publishes the deploy directory under CONTEXTROOT through the OSGi HttpService, so getWarURL
	 * URLs can be resolved. It returns false only when no HttpService is available.
	 */
	private boolean servePortletWarDirectory() {
		final IPath deployDir = getDeployTempDirectoryPath();
		HttpContext context = new HttpContext() {
			public String getMimeType(String resourceName) {
				return "application/zip";
			}
			
			// Under the HttpService resource model, resPath is the request path with the alias
			// replaced by the deploy directory name. Canonicalising both paths and requiring the
			// base-plus-separator prefix rejects requests that resolve outside that directory,
			// such as ones containing "..".
			public URL getResource(String resPath) {
				try {
					File base = deployDir.toFile().getCanonicalFile();
					File target = new File(resPath).getCanonicalFile();
					if (!target.getPath().startsWith(base.getPath() + File.separator)) {
						return null;
					}
					return new java.net.URL("file://localhost/"+resPath);
				} catch (MalformedURLException e) {
					return null;
				} catch (IOException e) {
					return null;
				}
			}
			
			// Every request is accepted without any authentication check.
			public boolean handleSecurity(HttpServletRequest request, HttpServletResponse response) throws IOException {
				return true;
			}
		};
		
		HttpService http = WPSDebugPlugin.getInstance().getHttpService();
		if (http == null) return false;
		
		try {
			// A NamespaceException is thrown when the alias is already registered. Ignoring it
			// means a second deployment reuses the first registration.
			http.registerResources(CONTEXTROOT, deployDir.toString(), context);
		} catch (NamespaceException e) {
			// no handling of this exception, maybe already registered
		}
		return true;
	}
	
	/**
	 * Builds the HTTP URL under which servePortletWarDirectory exposes the exported WAR, using a
	 * non-loopback IPv4 address of this machine so the portal server can reach it.
	 */
	private URL getWarURL(IVirtualComponent component) {
		// falls back to the loopback address when the local host cannot be resolved
		String hostName = "127.0.0.1";
		try
		{
			hostName = InetAddress.getLocalHost().getHostAddress();
		}
		catch (UnknownHostException ex)
		{
			if (Logger.isShowDebug(0))
				Logger.println(0,this,"getWarURL()",ex.getMessage());
			Logger.println(0, ex.getMessage());
		}
		
		if (hostName.equals("127.0.0.1")){
			try
			{
				Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
				while (interfaces.hasMoreElements() && hostName.equals("127.0.0.1"))
				{
					NetworkInterface netInterface = (NetworkInterface)interfaces.nextElement();
					Enumeration addresses = netInterface.getInetAddresses();
					
					while (addresses.hasMoreElements())
					{
						// get the next InetAddress object
						InetAddress address = (InetAddress)addresses.nextElement();
						if (!address.getHostAddress().equals("127.0.0.1")
								&& address.getHostAddress().indexOf(":") == -1)
						{
							// assumes the first non-localhost IPv4 address found should be the server's
							hostName = address.getHostAddress();
							break;
						}
					}
				}
			}
			catch (SocketException ex)
			{
				// do nothing, just assume 127.0.0.1
			}
		}
		
		// The port comes from the standard OSGi HTTP port system property. If it is missing or not
		// numeric, 80 is used.
		int port = 80;
		String portProperty = System.getProperty("org.osgi.service.http.port");
		if (portProperty != null) {
			try {
				port = Integer.parseInt(portProperty);
			} catch (NumberFormatException e) {
				port = 80;
			}
		}
		
		URL url = null;
		try {
			url = new URL("http",hostName, port, CONTEXTROOT + "/" + component.getName().concat(".war"));
		} catch (MalformedURLException e) {
			// url = null
		}
		return url;
	}
	
	/**
	 * Builds a file URL to the portlet module inside the EAR as installed under the portal
	 * profile: <profile>/installedApps/<cell>/<ear>.ear/<module URI>. The cell name comes from the
	 * remote admin connection, overwriting the host value read first.
	 */
	private String getEarURL(IVirtualComponent ear, IVirtualComponent portlet) {
		String cell = wpServer.getHost();
		cell = WPSRemoteAdmin.getInstance().getCell(wpServer);
		IPath path = new Path(wpServer.getPortalProfileLocation());
		path = path.append("installedApps");
		path = path.append(cell);
		path = path.append(ear.getName().concat(".ear"));
		
		EARArtifactEdit earAE = null;
		try {
			// The read-only artifact edit is disposed in the finally block even when looking up
			// the module URI fails.
			earAE = EARArtifactEdit.getEARArtifactEditForRead(ear);
			path = path.append(earAE.getModuleURI(portlet));
		} finally {
			if (earAE != null) earAE.dispose();
		}
		if (path.toString().startsWith("/"))
			return "file://localhost" + path.toString();
		else
			return "file://localhost/" + path.toString();
	}
	
	/**
	 * Exports the web project's binaries, without sources, to warPath through the J2EE export data
	 * model. The default operation runs synchronously with no progress monitor and may throw
	 * ExecutionException.
	 */
	private void exportWar(IVirtualComponent component, IPath warPath) throws ExecutionException {
		IDataModel model = DataModelFactory.createDataModel(new WebComponentExportDataModelProvider());
		model.setProperty("IJ2EEComponentExportDataModelProperties.PROJECT_NAME",component.getProject().getName());
		model.setProperty("IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION",warPath.toString());
		model.setBooleanProperty("IJ2EEComponentExportDataModelProperties.EXPORT_SOURCE_FILES", false);
		model.setBooleanProperty("IJ2EEComponentExportDataModelProperties.OVERWRITE_EXISTING", true);
		model.getDefaultOperation().execute(null,null);
	}
	
	/**
	 * Same export as exportWar, but through the EAR export provider, so the archive includes the
	 * EAR's modules.
	 */
	private void exportEar(IVirtualComponent component, IPath earPath) throws ExecutionException {
		IDataModel model = DataModelFactory.createDataModel(new EARComponentExportDataModelProvider());
		model.setProperty("IJ2EEComponentExportDataModelProperties.PROJECT_NAME",component.getProject().getName());
		model.setProperty("IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION",earPath.toString());
		model.setBooleanProperty("IJ2EEComponentExportDataModelProperties.EXPORT_SOURCE_FILES", false);
		model.setBooleanProperty("IJ2EEComponentExportDataModelProperties.OVERWRITE_EXISTING", true);
		model.getDefaultOperation().execute(null,null);
	}
	
	/**
	 * The archive is named after the component, so a repeated export of the same portlet reuses
	 * and overwrites one file.
	 */
	private IPath getWarPath(IVirtualComponent component) {
		return getDeployTempDirectoryPath().append(component.getName() + ".war");
	}
	
	private IPath getEarPath(IVirtualComponent component) {
		return getDeployTempDirectoryPath().append(component.getName() + ".ear");
	}
	
	/**
	 * Returns <plug-in state location>/deploy and makes sure it exists as a directory. A plain
	 * file with that name is deleted first. This runs on every call, including each archive path
	 * lookup.
	 */
	private IPath getDeployTempDirectoryPath() {
		IPath path = WPSDebugPlugin.getInstance().getStateLocation();
		path = path.append(DEPLOYDIR);
		File file = path.toFile();
		if (file.exists() && !file.isDirectory()) {
			file.delete();
		}
		
		if (!file.exists()) {
			file.mkdir();
		}
		return path;
	}
	
	/**
	 * Runs startDeploy asynchronously in a workspace Job. The job always returns OK_STATUS,
	 * because errors are logged or shown per portlet. isDeployComplete becomes true once the job
	 * finishes, whatever the outcome.
	 */
	public void run() {
		
		if (Logger.isShowDebug(2))
			Logger.println(2,this,"run()","Entering in Job run of Deploy Portlet");
		Job deployJob = new Job("Deploy Portlet") {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				try {
					startDeploy(monitor);
				} catch (InvocationTargetException itException) {
					WPSDebugPlugin.log(IStatus.ERROR, itException.getMessage(), itException);
				} finally {
					// done is called in finally, so the monitor is closed even when startDeploy
					// throws.
					monitor.done();
				}
				return Status.OK_STATUS;
			}
		};
		deployJob.addJobChangeListener(new IJobChangeListener() {
			
			public void sleeping(IJobChangeEvent event) {}
			public void scheduled(IJobChangeEvent event) {}
			public void running(IJobChangeEvent event) {}
			// This is the only place isComplete is set. The synchronous run(IProgressMonitor) and
			// startDeploy never update it.
			public void done(IJobChangeEvent event) {
				updateDeployStatus(true);
			}
			public void awake(IJobChangeEvent event) {}
			public void aboutToRun(IJobChangeEvent event) {}
			
		});
		
		// Combining the workspace root with the server keeps the job from running alongside other
		// jobs that hold either rule. This relies on the IServer instance also implementing
		// ISchedulingRule, or the cast fails.
		ISchedulingRule rule = MultiRule.combine(ResourcesPlugin.getWorkspace().getRoot(), (ISchedulingRule) server);
		deployJob.setRule(rule);
		deployJob.schedule();
	}
	
	/**
	 * Any value other than exactly OVERWRITE_ALL makes deployXmlAccess look the web app up on the
	 * server first. Setting it to OVERWRITE_PROMPT requires a UI thread for the dialog.
	 */
	public void setOverwriteLogic(int overwriteLogic) {
		this.overwriteLogic = overwriteLogic;
	}
	
	public boolean isAnonymousUserAccess() {
		return anonymousUserAccess;
	}
	
	public void setAnonymousUserAccess(boolean anonymousUserAccess) {
		this.anonymousUserAccess = anonymousUserAccess;
	}
	
	public void setLogFile(File log) {
		this.log = log;
	}
	
	/**
	 * This only reflects deployments started through run(). Polling it after a synchronous
	 * startDeploy call always gives false.
	 */
	public boolean isDeployComplete() {
		return isComplete;
	}
	
	private void updateDeployStatus(boolean status) {
		isComplete = status;
	}
}
