/*
 * Deploys Eclipse portlet projects to a remote portal server by sending XML access requests.
 * deployProjects keeps only existing portlet projects and sets up the progress monitor. It reads
 * the server version if none was given, then makes sure the local help app server runs a deploy
 * webapp that serves the export directory. For each project, deployPortletProject sends a locate
 * request to see whether the portlet is already on the server. It then decides whether to
 * overwrite: silent mode, the overwrite flags or a dialog on the UI thread. If the remove flag is
 * set it deletes the existing portlet. It exports the project as a WAR into the export directory
 * and sends a setup document whose URL lets the portal fetch that WAR. The fields server and
 * exportPath are set by deployProjects and must be in place before any per-portlet step; endDeploy
 * removes the export directory afterwards.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.etools.portal.server.tools.common.configurator.WpsXmlAccess;
import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.etools.portal.serverattach.v5.internal.WP5AttachServer;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.PortletPreviewException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.help.internal.appserver.AppserverPlugin;
import org.eclipse.help.internal.appserver.IWebappServer;
import org.eclipse.help.internal.appserver.PluginClassLoaderWrapper;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class WpsPortletConfigurator
{
	/**
	 * Bits 0 and 1 choose the overwrite mode. PROMPT is the value with neither the ALL bit (1) nor
	 * the NONE bit (2) set, and in that case deployPortletProject asks the user.
	 */
	public final static int OVERWRITE_PROMPT = 0;
	public final static int OVERWRITE_ALL = 1;
	public final static int OVERWRITE_NONE = 1<<1;
	
	/**
	 * Bit 2 chooses how an existing portlet is replaced. UPDATE (bit clear) redeploys over it;
	 * REMOVE deletes it through deletePortletFromServer before the new WAR is sent.
	 */
	public final static int OVERWRITE_UPDATE = 0;
	public final static int OVERWRITE_REMOVE = 1<<2; //this flag can be combined with OVERWRITE_ALL, but not with OVERWRITE_NONE
	
	
	/**
	 * This name is used three ways: as the webapp id started on the local app server, as the first
	 * path segment of every WAR URL, and as the name of the marker file that deployProjects
	 * probes.
	 */
	private final static String deployWebappName = "com.ibm.etools.portal.serverattach.v5.DeployPortlets";
	
	/**
	 * Each portlet reports exactly 3 units: either 3 at once when it is skipped, or 1 after the
	 * existence check, 1 after export and 1 after sending. One extra preparation unit covers
	 * version detection, so two portlets give 1 + 2*3 = 7.
	 */
	public final static int MONITOR_ITEMS_PER_PORTLET = 3;
	public final static int MONITOR_ITEMS_PREPARATION = 1;
	
	
	/**
	 * Written into each project's working location on every deployment, replacing the previous
	 * copy.
	 */
	private final static String TRACE_XML_PORTLETS_FILENAME = "xmlaccess_portlets.xml";
	
	protected String baseUrl = "";
	protected String adminId = "";
	protected String adminPassword = "";
	/**
	 * A null value means deployProjects asks the server for its version. The value also chooses
	 * how error responses are interpreted.
	 */
	protected String version = null;
	protected String previewerId = "";
	protected String previewerPassword = "";
	/**
	 * The monitor may be null, and every use checks for that. setupMonitor decides whether
	 * deployProjects calls beginTask or the caller has already begun the task.
	 */
	private IProgressMonitor monitor;
	private boolean setupMonitor;
	protected Shell parentShell;
	protected boolean silent = false;
	
	
	/**
	 * Set by deployProjects. getWarUrl reads its port, so no setup document can be built before
	 * deployProjects has run.
	 */
	protected IWebappServer server = null;
	/**
	 * Set by deployProjects and emptied and removed by endDeploy. Exported WARs are placed here
	 * for the deploy webapp to serve.
	 */
	protected IPath exportPath = null;
	
	/**
	 * This bit set is changed during a run: the "to all" answers rewrite it, so later portlets in
	 * the same deployProjects loop are not prompted again.
	 */
	protected int overwriteLogic;
	
	/**
	 * Runs on the UI thread through syncExec and keeps the index of the button that was pressed.
	 * The RESULT_ constants match the button order; with the two-button dialog only 0 or 1 can
	 * come from a button.
	 */
	private class OverwriteMessageBox implements Runnable
	{
		public final static int RESULT_YES = 0;
		public final static int RESULT_NO = 1;
		public final static int RESULT_YESTOALL = 2;
		public final static int RESULT_NOTOALL = 3;
		
		private int result;
		private String portletTitle;
		private Shell parentShell;
		private boolean multiplePortlets;
		
		OverwriteMessageBox(String portletTitle, Shell parentShell, boolean multiplePortlets)
		{
			this.portletTitle = portletTitle;
			this.parentShell = parentShell;
			this.multiplePortlets = multiplePortlets;
		}
		
		public void run()
		{

			// The portlet title is inserted into the localized question, and a second localized
			// line is appended below it.
			String question;
			{
				Object[] insertions = {portletTitle};
				question = java.text.MessageFormat.format(Messages
						.getString("_UI_WpsPortletConfigurator.8"),
						insertions);
			}
			MessageDialog dialog;
			// Only when several portlets are deployed are the "yes to all" and "no to all" buttons
			// offered, because those answers only matter for later portlets.
			if(multiplePortlets)
			{
				dialog = new MessageDialog(parentShell, Messages
						.getString("_UI_WpsPortletConfigurator.7"),
						null,
						question + System.getProperty("line.separator") + Messages.getString("_UI_WpsPortletConfigurator.11"), 
						MessageDialog.QUESTION,    
						new String[] {Messages
								.getString("WpsPortletConfigurator.2"),
								Messages.getString("WpsPortletConfigurator.3"),
								Messages.getString("WpsPortletConfigurator.4"),
								Messages.getString("WpsPortletConfigurator.5")},
						RESULT_YES);
			}
			else
			{
				dialog = new MessageDialog(parentShell, Messages
						.getString("_UI_WpsPortletConfigurator.7"),
						null,
						question + System.getProperty("line.separator") + Messages.getString("_UI_WpsPortletConfigurator.11"), 
						MessageDialog.QUESTION,    
						new String[] {Messages
								.getString("WpsPortletConfigurator.6"),
								Messages.getString("WpsPortletConfigurator.7")},
								RESULT_YES);
			}
							
			// open blocks until the dialog closes. Any value that is not a button index falls into
			// the default branch of deployPortletProject, which skips the portlet.
			result = dialog.open();
		}
		
		/**
		 * @return result
		 */
		public int getResult() {
			return result;
		}
	}
	
	/**
	 * version is null, so the server version is read at the start of deployProjects. The mode
	 * starts as OVERWRITE_PROMPT.
	 */
	public WpsPortletConfigurator(String baseurl, String adminId, String adminPassword, Shell parentShell)
	{
		this.baseUrl = adjustBaseUrl(baseurl);
		this.adminId = adminId;
		this.adminPassword = adminPassword;
		this.previewerId = "";
		this.previewerPassword = "";
		this.version = null;
		this.parentShell = parentShell;
		
		this.overwriteLogic = OVERWRITE_PROMPT;
	}
	
	/**
	 * A non-null version skips the remote version query in deployProjects.
	 */
	public WpsPortletConfigurator(String baseurl, String adminId, String adminPassword, String version, Shell parentShell)
	{
		this.baseUrl = adjustBaseUrl(baseurl);
		this.adminId = adminId;
		this.adminPassword = adminPassword;
		this.previewerId = "";
		this.previewerPassword = "";
		this.version = version;
		this.parentShell = parentShell;
		
		this.overwriteLogic = OVERWRITE_PROMPT;
	}
	
	/**
	 * Setup overwrite logic
	 * 
	 *@param logic  one of OVERWRITE_PROMPT, OVERWRITE_ALL, OVERWRITE_NONE possibly combined with
	 *              (except OVERWRITE_PROMPT)
	 *              OVERWRITE_UPDATE, OVERWRITE_REMOVE 
	 */
	public void setOverwriteLogic(int logic)
	{
		overwriteLogic = logic;
	}
	
	public void setMonitor(IProgressMonitor monitor, boolean setupMonitor)
	{
		this.monitor = monitor;
		this.setupMonitor = setupMonitor;
	}
	
	/**
	 * If set, portlets already on the server are overwritten without asking the user.
	 */
	public void setSilent(boolean silent) {
		this.silent = silent;
	}
	
	private String adjustBaseUrl(String baseurl)
	{
		if( baseurl.startsWith("http://"))
		{
			return baseurl;
		}
		else
		{
			return new StringBuffer().append("http://").append(baseurl).toString();
		}
	}
	
	
	/**
	 * This lies under the plugin's state location, so each workspace has its own directory.
	 */
	private IPath getExportPath()
	{
		
		return ServerAttachV5Plugin.getInstance().getStateLocation().append("Export");
		
	}
	
	/**
	 * Spaces are removed after ".war" is appended, so the project "My Portlet" gives
	 * "MyPortlet.war". The same name is used for the exported file and its URL, which keeps the
	 * two in step.
	 */
	private String getWarName(IProject project)
	{
		return new StringBuffer().append(project.getName()).append(".war").toString().replaceAll(" ", "");
	}
	
	private String getWarUrl(String webapp) throws PortletPreviewException
	{
		String result = null;
		URL testUrl = null;
		
		InetAddress localHost;
		String sWebHostIP; 
		try{
			localHost = InetAddress.getLocalHost();
			sWebHostIP = localHost.getHostAddress();
			
		}
		catch (java.net.UnknownHostException e)
		{ 
			throw new PortletPreviewException(Messages
					.getString("_UI_WpsPortletConfigurator.19"),
					e.getLocalizedMessage());
		}
		
		// the loopback address is not reachable from the portal server,
		// so look for another address of a local network interface
		if (sWebHostIP.equals("127.0.0.1"))
		{
			try
			{
				// The outer condition stops the search once a non-loopback address is found; the
				// inner break only leaves the address loop. If no other address exists, or
				// enumeration throws SocketException, the loopback address is kept.
				for (Enumeration e = NetworkInterface.getNetworkInterfaces(); e
						.hasMoreElements()
						&& sWebHostIP.equals("127.0.0.1");)
				{
					NetworkInterface ni = (NetworkInterface) e.nextElement();
					for (Enumeration a = ni.getInetAddresses(); a.hasMoreElements();)
					{
						InetAddress inet_address = (InetAddress) a.nextElement();
						if (!(inet_address.getHostAddress().equals("127.0.0.1")))
						{
							sWebHostIP = inet_address.getHostAddress();
							break;
						}
					}
				}
			}
			catch (SocketException socketexception)
			{
			}
		}
		
		try
		{
			
			String path = "/" + deployWebappName + "/" + webapp;
			// server must already be set by deployProjects, or this line fails.
			testUrl = new URL("http", sWebHostIP, server.getPort(), path);
			
		}
		catch (MalformedURLException malformedurlexception)
		{
			throw new PortletPreviewException(Messages
					.getString("_UI_WpsPortletConfigurator.23"),
					malformedurlexception.getLocalizedMessage());
		}
		result = testUrl.toString();
		return result;
	}
	
	/**
	 * A null factory or a null setup document is turned into a PortletPreviewException. Otherwise
	 * the document gets the admin id, empty debugger id and id prefix, the project, and the URL of
	 * its WAR.
	 */
	private WpsSetupXml getSetupXml(IProject project) throws PortletPreviewException
	{
		WpsSetupXml result;
		
		WpsXmlAccessDocumentFactory factory = WpsXmlAccessDocumentFactory.newInstance();
		
		if ( factory == null )
		{
			throw new PortletPreviewException(Messages
					.getString("_UI_WpsPortletConfigurator.24"),
					Messages
					.getString("_UI_WpsPortletConfigurator.25"));
		}
		else
		{
			result = factory.createSetupXml();
			if ( result == null )
			{
				throw new PortletPreviewException(Messages
						.getString("_UI_WpsPortletConfigurator.26"),
						Messages
						.getString("_UI_WpsPortletConfigurator.27"));
			}
			else
			{
				result.setAdminId(adminId);
				result.setDebuggerId("");
				result.setProject(project);
				result.setGlobalIdPrefix("");
				result.setUrlTextNode(getWarUrl(getWarName(project)));
				
			}
		}
		return result;
	}
	
	/**
	 * Returns the response text from WpsXmlAccess.sendRequest. Every caller treats null as success
	 * and non-null text as an error description. The base URL is parsed first, so a malformed URL
	 * fails before any request and the host and port are available for the error messages.
	 */
	private String sendXmlAccessDoc(ByteArrayOutputStream xmlaccessdoc) throws PortletPreviewException	
	{
		String result;
		WpsXmlAccess wpxa = new	WpsXmlAccess();
		
		if ( wpxa != null )
		{
			wpxa.setAdminId(adminId);
			wpxa.setAdminPassword(adminPassword);
			wpxa.setBaseUrl(baseUrl);
		}					
		
		URL url = null;
		try
		{
			url = new URL(baseUrl);
			
		}
		catch (MalformedURLException e)
		{
			throw new PortletPreviewException(
					new StringBuffer().append(Messages
							.getString("_UI_WpsPortletConfigurator.30"))
							.append(baseUrl).toString());
		}

		String errorMessage;
		try
		{
			result = wpxa.sendRequest( xmlaccessdoc);
		}
		catch(UnknownHostException e)
		{
			ServerAttachV5Plugin.getInstance().log(e);
			result = new StringBuffer().append(Messages
					.getString("_UI_WpsPortletConfigurator.31"))
					.append(url.getHost()).toString();	
			throw new PortletPreviewException(result);
		}
		catch(ConnectException e)
		{
			ServerAttachV5Plugin.getInstance().log(e);
			// The port is inserted before the host. URL.getPort returns -1 when the base URL has
			// no explicit port.
			errorMessage = java.text.MessageFormat.format(Messages
					.getString("_UI_WpsPortletConfigurator.32"),
					new Object[] { Integer.toString(url.getPort()),	url.getHost()});
			throw new PortletPreviewException(errorMessage);
		}
		catch(java.io.FileNotFoundException e)
		{
			ServerAttachV5Plugin.getInstance().log(e);
			result = new StringBuffer().append(Messages
					.getString("_UI_WpsPortletConfigurator.34"))
					.append(baseUrl).toString();
			throw new PortletPreviewException(result);
		}
		catch(Exception e)
		{
			ServerAttachV5Plugin.getInstance().log(e);
			errorMessage = Messages.getString("_UI_WpsPortletConfigurator.35");
			throw new PortletPreviewException(errorMessage, e.getMessage());
		}
							
		return result;
	}
	
	/**
	 * Returns false only for a null or missing project, and returns true both when the portlet is
	 * deployed and when it is skipped. Failures are thrown. exportPath and server must already be
	 * set by deployProjects.
	 */
	protected boolean deployPortletProject(IProject portlet, boolean multiplePortlets) throws InterruptedException, PortletPreviewException
	{
		if(portlet == null || !portlet.exists())
		{
			return false;
		}
		
		// determine whether to overwrite the portlet if it exists in portal
		// server already
		if(overwriteLogic != OVERWRITE_ALL)
		{
			if(monitor != null)
			{
				monitor.setTaskName(new StringBuffer()
					.append(portlet.getName()).append(Messages
							.getString("_UI_WpsPortletConfigurator.36")).toString());
			}
			boolean onServer = isPortletOnServer(portlet);
			if (onServer)
			{
				// The decision is checked in order: silent mode, then the ALL bit, then the NONE
				// bit, and only otherwise the dialog.
				boolean overwrite = true;
				//do not overwrite if the user choosed to abort
				if(silent)
				{
					//don't ask the user, always do overwriting
				}
				else if( (overwriteLogic & OVERWRITE_ALL) != 0 )
				{
					//do nothing here
				}
				else if( (overwriteLogic & OVERWRITE_NONE) != 0 )
				{
					overwrite = false;
				}
				else
				{
					OverwriteMessageBox omb = new OverwriteMessageBox(portlet.getName(), parentShell, multiplePortlets);
					// syncExec blocks this thread until the dialog on the UI thread is closed, so
					// getResult is read only after run has finished.
					Display.getDefault().syncExec(omb);
					switch(omb.getResult())
					{
					case OverwriteMessageBox.RESULT_YES:
						{
							overwrite = true;
							break;
						}
					case OverwriteMessageBox.RESULT_NO:
						{
							overwrite = false;
							break;
						}
					case OverwriteMessageBox.RESULT_YESTOALL:
						{
							overwrite = true;
							// The REMOVE bit is kept. With no REMOVE bit the logic becomes exactly
							// OVERWRITE_ALL, so later portlets skip the existence check as well.
							overwriteLogic |= OVERWRITE_ALL;
							overwriteLogic &= (~OVERWRITE_NONE);
							break;
						}
					case OverwriteMessageBox.RESULT_NOTOALL:
						{
							overwrite = false;
							// After this, every later portlet that is found on the server is
							// skipped without a prompt.
							overwriteLogic &= (~OVERWRITE_ALL);
							overwriteLogic |= OVERWRITE_NONE;
							break;
						}
					default:
						{
							overwrite = false;
							break;
						}
					}
				}
				if(!overwrite)
				{
					// A skipped portlet still reports all 3 of its units, so the monitor total set
					// in deployProjects is still reached.
					if(monitor != null)
						monitor.worked(MONITOR_ITEMS_PER_PORTLET);
					return true;
				}
				
				if( (overwriteLogic & OVERWRITE_REMOVE) != 0  )
				{
					if(monitor != null)
					{
						monitor.setTaskName(new StringBuffer()
							.append(portlet.getName()).append(Messages
									.getString("_UI_WpsPortletConfigurator.37")).toString());
					}
					// deletePortletFromServer throws itself when the server reports an error. A
					// false result here only means no delete request could be built.
					if (!deletePortletFromServer(portlet))
					{
						throw new PortletPreviewException(Messages
								.getString("_UI_WpsPortletConfigurator.38"),
								Messages
								.getString("_UI_WpsPortletConfigurator.39"));
					}
				}
			}
		}
		
		if(monitor != null)
		{
			monitor.worked(MONITOR_ITEMS_PREPARATION);
		}
		
		//deploy
		
		//EXPORT
		if(monitor != null)
		{
			monitor.setTaskName(new StringBuffer()
				.append(portlet.getName()).append(Messages
						.getString("_UI_WpsPortletConfigurator.40")).toString());
		}
		// The WAR is written into the directory the deploy webapp serves, under the name getWarUrl
		// uses, so the URL in the setup document points to this file.
		IPath projectExportPath = exportPath.append(getWarName(portlet));
		
		try
		{
			WpsConfiguratorUtil.exportWar(portlet, projectExportPath);
		}
		catch(InvocationTargetException e)
		{
			throw new PortletPreviewException(Messages
					.getString("_UI_WpsPortletConfigurator.41"),
					new StringBuffer().append(Messages
							.getString(
									"_UI_WpsPortletConfigurator.42"))
							.append(System.getProperty("line.separator"))
							.append(
									Messages.getString("_UI_WpsPortletConfigurator.44"))
									.append(e.getLocalizedMessage()).toString());
		}
		
		if(monitor != null)
		{
			monitor.worked(MONITOR_ITEMS_PREPARATION);
			monitor.setTaskName(new StringBuffer()
				.append(portlet.getName()).append(Messages
						.getString("_UI_WpsPortletConfigurator.45")).toString());
		}
		
		//DEPLOY PORTLETS
		WpsSetupXml setupxml = getSetupXml(portlet);
		// updatePackage produces the request that tells the portal to install the WAR from that
		// URL.
		ByteArrayOutputStream xmlaccessdoc = setupxml.updatePackage();
	
		//save the doc for trace purposes, failures are ignored
		File file = portlet.getWorkingLocation(ServerAttachV5Plugin.getInstance().getBundle().getSymbolicName()).append(TRACE_XML_PORTLETS_FILENAME).toFile();
		try {
			FileOutputStream fos = new FileOutputStream(file);
			
			xmlaccessdoc.writeTo(fos);
			fos.close();
		} catch (FileNotFoundException e1) {
		} catch (IOException e) {
		}
		
		// A null response means success. Any text is an error response.
		String response = sendXmlAccessDoc( xmlaccessdoc);
	
		if (response != null)
		{
			// The raw response is turned into a readable message according to the server version.
			WpsXmlAccessError wpxae = WpsXmlAccessError.getInstance(version);
			String errorMessage = wpxae.getXmlAccessErrorMessage(response);
			throw new PortletPreviewException(Messages
					.getString("_UI_WpsPortletConfigurator.46"),
					errorMessage);
		}
		if(monitor != null)
		{
			monitor.worked(MONITOR_ITEMS_PREPARATION);
		}
		return true;
	}
	
	/**
	 * A portal project deploys every project in its portlet list, and a portlet project deploys
	 * only itself. Any other project raises an error, and a null or missing project returns false.
	 * Interruption and nature-check failures become PortletPreviewException.
	 */
	public boolean deployProject(IProject proj) throws PortletPreviewException
	{
		if (proj != null && proj.exists() )
		{
			IProject project = proj;
			try
			{
				if ( project.hasNature("com.ibm.etools.portaledit.portalprojectnature"))
				{//Project has Portal Server Support
					return deployProjects(WpsConfiguratorUtil.getPortletProjectList(project));
				}
				else if( project.hasNature( "com.ibm.etools.portal.tools.PortletProjectNature" ))
				{//Project is a Portlet Project
					Set prs = new HashSet();
					prs.add(project);
					return deployProjects(prs);
				}
				else
				{
					throw new PortletPreviewException(
							Messages
							.getString("_UI_WpsPortletConfigurator.47"),
							Messages
							.getString("_UI_WpsPortletConfigurator.48"));
				}
			}
			catch( InterruptedException ie)
			{
				throw new PortletPreviewException(ie.getLocalizedMessage());
			}
			catch ( CoreException coreException)
			{
				throw new PortletPreviewException(Messages
						.getString("_UI_WpsPortletConfigurator.49"),
						Messages
						.getString("_UI_WpsPortletConfigurator.50"));
			}
		}
		return false;
	}
	
	/**
	 * Returns false if any entry is not an existing portlet project or any single deployment
	 * returns false. The remaining projects are still deployed. The first PortletPreviewException
	 * stops the loop after the export directory has been cleaned up.
	 */
	public boolean deployProjects(Collection projects) throws PortletPreviewException, InterruptedException
	{
		boolean result = true;
		ArrayList portletProjects = new ArrayList();
				
		Iterator resourceIterator = projects.iterator();
		while( resourceIterator.hasNext() )
		{
			Object tmpResource = resourceIterator.next();
			if(!(tmpResource instanceof IProject))
			{
				result = false;
				continue;
			}
			IProject proj = (IProject) tmpResource;
			try
			{
				if( proj != null && proj.exists() && proj.hasNature("com.ibm.etools.portal.tools.PortletProjectNature") )
				{
					portletProjects.add(proj);
				}
				else
				{
					result = false;
					continue;
				}
			}
			catch (CoreException e)
			{
				//if nature test can not be performed, we will not add the project
				result = false;
			}
		}
		
		if(monitor != null && setupMonitor)
		{
			int workitems = MONITOR_ITEMS_PREPARATION + portletProjects.size() * MONITOR_ITEMS_PER_PORTLET;
			monitor.beginTask(Messages.getString("_UI_WpsPortletConfigurator.51"), workitems);
		}
		
		
		//automatically get server's WP version if required
		if( version == null )
		{
			try
			{
				version = WP5AttachServer.getRemoteServerVersion(baseUrl, adminId, adminPassword);
			}
			catch (WpsXmlAccessLoginException e)
			{
				throw new PortletPreviewException(
						Messages.getString("WpsPortletConfigurator.0"),
						Messages.getString("WpsPortletConfigurator.1"));
			}
		}
		if(monitor != null)
		{
			monitor.worked(MONITOR_ITEMS_PREPARATION);
		}
		int version_number = 5;
		
		try
		{
			// The cast truncates, so "5.1" gives 5 and "6.0" gives 6. Text that cannot be parsed
			// as a float, such as "6.0.1", falls back to 5.
			version_number = (int) Float.parseFloat(version);
		}
		catch(NumberFormatException e)
		{
			version_number = 5;
		}
		// The version is set on the factory class before any document is created, so every later
		// newInstance call builds documents for that version.
		WpsXmlAccessDocumentFactory.setWpsVersion(version_number);
		
		//Preparations for deployment: Make sure the deploy webapp is up and running
		//this might involve installing and starting the webapp
		boolean ok = false;
		boolean installDeployer = false;
		// ok means the export directory and the marker file named after the webapp both exist.
		// When ok, installDeployer starts as true and is cleared only if the probe below succeeds.
		exportPath = getExportPath();
		//create install directory if necessary
		if(exportPath.toFile().exists() || exportPath.toFile().mkdir())
		{
			try
			{
				File file = exportPath.append(deployWebappName).toFile();
				ok = file.exists() || file.createNewFile();
				installDeployer = ok;
			}
			catch (IOException e1)
			{
				ok = false;
			}
		}
		
		try
		{
			server = AppserverPlugin.getDefault().getAppServer();
			if (server == null)
			{
				throw new PortletPreviewException(
						Messages.getString("_UI_WpsPortletConfigurator.52"),
						Messages.getString("_UI_WpsPortletConfigurator.53"));
			}
			// The probe requests the marker file through the deploy webapp, because
			// deployWebappName appears both as the context and as the file name. A readable
			// response means the webapp is already serving the export directory; any IOException
			// means it must be started.
			if(ok)//export path setup successfully
			{
				String sWebHostIP = InetAddress.getLocalHost().getHostAddress();
				URL url = new URL ("http",sWebHostIP, server.getPort(), "/com.ibm.etools.portal.serverattach.v5.DeployPortlets" + "/" + deployWebappName );
				//check if webapp exists
				try
				{
					URLConnection con = url.openConnection();
					InputStream stream = con.getInputStream();
					installDeployer = false;
					stream.close();
				}
				catch(IOException e)
				{
					installDeployer = true;
				}
					
			}
			if(installDeployer)//deploy webapp is not reachable yet
			{
				// The app server serves exportPath under the webapp id, loading classes through
				// this plugin's class loader.
				server.start("com.ibm.etools.portal.serverattach.v5.DeployPortlets", exportPath, new PluginClassLoaderWrapper("com.ibm.etools.portal.serverattach.v5"));
			}
			
		}
		catch (CoreException e)
		{
			throw new PortletPreviewException(
					Messages.getString("_UI_WpsPortletConfigurator.57"),
					new StringBuffer().append(Messages
							.getString("_UI_WpsPortletConfigurator.58"))
							.append(System.getProperty("line.separator"))
							.append(
									Messages.getString("_UI_WpsPortletConfigurator.60"))
									.append(e.getLocalizedMessage())
									.toString());
		}
		catch(UnknownHostException ue)
		{
			throw new PortletPreviewException(
					Messages.getString("_UI_WpsPortletConfigurator.61"),
					Messages.getString("_UI_WpsPortletConfigurator.62"));
		}
		catch(MalformedURLException e1)
		{
			throw new PortletPreviewException(
					Messages.getString("_UI_WpsPortletConfigurator.63"),
					Messages.getString("_UI_WpsPortletConfigurator.64"));
		}		
		
		resourceIterator = portletProjects.iterator();
		// This decides whether the overwrite dialog offers the "to all" buttons.
		boolean multiplePortlets = portletProjects.size() > 1;
		while( resourceIterator.hasNext() )
		{
			IProject resource = (IProject) resourceIterator.next();
			
			try {
				if(!deployPortletProject(resource, multiplePortlets))
				{
					result = false;
				}
			} catch (PortletPreviewException e) {
				// The export directory is removed before rethrowing. An empty title or message is
				// replaced with a localized default, so the caller always has both to show.
				endDeploy();
				PortletPreviewException e2 = e;
				if(e2.getDlgTitle() == null || e2.getDlgTitle().equals(""))
				{
					e2 = new PortletPreviewException(Messages.getString("_UI_WpsPortletConfigurator.66"), e2.getLocalizedMessage());
				}
				if(e2.getLocalizedMessage() == null || e2.getLocalizedMessage().equals(""))
				{
					e2 = new PortletPreviewException(e2.getDlgTitle(), Messages.getString("_UI_WpsPortletConfigurator.68"));
				}
				throw e2;
			}
		}
		endDeploy();
		return result;
	}
	
	/**
	 * Deletes only the files directly inside the export directory and then the directory itself.
	 * exportPath must already be set by deployProjects.
	 */
	private void endDeploy()
	{
		File fDirectory = exportPath.toFile();
		//delete all files
		File[] children = fDirectory.listFiles();
		for (int i = 0; i < children.length; i++)
		{
			children[i].delete();
		}
		
		//delete the install directory
		fDirectory.delete();
	}
	
	/**
	 * Sends a locate request for the project. A null response means the portlet exists, and a
	 * "resource not found" error means it does not. Any other error is thrown with the project
	 * name. A missing factory or request is treated as not on the server.
	 */
	private boolean isPortletOnServer(IProject project) throws PortletPreviewException
	{
		boolean result = false;
		WpsXmlAccessDocumentFactory xmp = WpsXmlAccessDocumentFactory.newInstance();
		
		if ( xmp == null )
		{
			return result;
		}
		
		WpsLocateXml xml = xmp.createLocateXml();
		xml.setProject(project);
		
		ByteArrayOutputStream locateRequest = xml.create();
		
		if (locateRequest == null )
		{
			return result;
		}
		
		String response = sendXmlAccessDoc( locateRequest);
				
		//a response is only given in case of an error
		if( response == null )
		{
			//the portlet is already on server
			result = true;
		}
		else
		{
			WpsXmlAccessError wpxae = WpsXmlAccessError.getInstance(version);
			if(wpxae.isResourceNotFoundError(response))
			{
				//the resource can not be found
			}
			else
			{
				String message = new StringBuffer().
					append(MessageFormat.format(Messages.getString("_UI_WpsPortletConfigurator.69"),
					new String[]{project.getName()})).
					append(System.getProperty("line.separator")).toString();
				message = new StringBuffer().append(message).
					append(wpxae.getXmlAccessErrorMessage(response)).toString();
				throw new PortletPreviewException(Messages.
						getString("_UI_WpsPortletConfigurator.72"), message);
			}
		}
				
		return result;
	}
	
	/**
	 * Returns true when the server accepts the delete request, and false when no request could be
	 * built, which deployPortletProject turns into an error. An error response is thrown together
	 * with the project name and the decoded server message.
	 */
	private boolean deletePortletFromServer(IProject project) throws PortletPreviewException
	{	
		boolean result = false;
		WpsXmlAccessDocumentFactory xmp = WpsXmlAccessDocumentFactory.newInstance();
		
		if ( xmp == null )
		{
			return result;
		}
		
		WpsDeleteXml xml = xmp.createDeleteXml();
		xml.setProject(project);
						
		ByteArrayOutputStream deleteRequest = xml.create();
		
		if (deleteRequest == null )
		{
			return result;
		}
		
		String response =  sendXmlAccessDoc( deleteRequest);
				
		if (response != null)
		{
			//the delete could not be performed
			String message = new StringBuffer().
				append(MessageFormat.format(Messages.getString("_UI_WpsPortletConfigurator.73"),
						new String[]{project.getName()})).
						append(System.getProperty("line.separator")).toString();
			WpsXmlAccessError wpxae = WpsXmlAccessError.getInstance(version);
			message = new StringBuffer().append(message).
				append(wpxae.getXmlAccessErrorMessage(response)).toString();
			throw new PortletPreviewException(Messages.
				getString("_UI_WpsPortletConfigurator.76"), message);
		}
		else
		{	
			result = true;
		}
		return result;
	}
}
