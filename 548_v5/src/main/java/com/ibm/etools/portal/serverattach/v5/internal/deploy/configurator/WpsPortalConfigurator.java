/*
 * Talks to a remote portal server through XML access requests, using a base URL, admin credentials
 * and portal version stored on the instance. importModelConfiguration sends an export request,
 * checks the reply for server errors, can save the raw reply in the project's working location,
 * and then transforms it into a model stream. getServerPortletList and getServerVersion query the
 * same server, and validateDeployExportVersions compares the project's portal version with the
 * server's. The project must be set through the seven-argument constructor before any method that
 * reads it is called. Project nls property files are also compared with version templates,
 * treating CR and LF mismatches as equal.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.etools.portal.server.tools.common.WpsModelUtil;
import com.ibm.etools.portal.server.tools.common.configurator.Wps5GetServerPortletList;
import com.ibm.etools.portal.server.tools.common.configurator.WpsResponseXml;
import com.ibm.etools.portal.server.tools.common.configurator.WpsXmlAccess;
import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.etools.portal.serverattach.v5.internal.WP5AttachServer;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.PortletPreviewException;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.utils.VersionUtil;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WpsPortalConfigurator {
	
	protected String serverId = "";
	protected String baseUrl = "";
	protected String adminId = "";
	protected String adminPassword = "";
	protected IProject project = null;	
	/**
	 * Used for error-message lookup and for the model transform; stays at this default when the
	 * four-argument constructor is used.
	 */
	protected String version = "5.0.2.2"; //$NON-NLS-1$
	protected Shell parentShell; 
	protected IProgressMonitor monitor;
	/**
	 * When true, validateDeployExportVersions accepts compatible but unequal versions without
	 * asking the user.
	 */
	protected boolean silent = false;
	
	protected static final String TRACE_XML_CONFIG_FILENAME="xmlaccess_config.xml"; //$NON-NLS-1$
	protected static final String TRACE_XML_IMPORT_FILENAME="xmlaccess_import.xml"; //$NON-NLS-1$

	/**
	 * Stays null until one of the two setPortletProjects methods assigns it.
	 */
	protected Collection portletProjects = null;
	
	/**
	 * Only this constructor sets the project, which getSpecifiedContainer, getPortalContent
	 * callers, validateDeployExportVersions, the properties comparison and
	 * importModelConfiguration with createFile all dereference.
	 */
	public WpsPortalConfigurator(Shell parentShell, String serverId, String url, String adminId, String adminPwd, String version, IProject project) {
		this.parentShell = parentShell;
		this.serverId = serverId;
		this.baseUrl = adjustBaseUrl(url);
		this.adminId = adminId;
		this.adminPassword = adminPwd;
		this.project = project;		
		this.version = version;
	}
	
	/**
	 * Leaves serverId empty, project null and version at its default, so only server queries that
	 * never touch the project work after this constructor.
	 */
	public WpsPortalConfigurator(Shell parentShell, String url, String adminId, String adminPwd) {
		this.parentShell = parentShell;
		this.baseUrl = adjustBaseUrl(url);
		this.adminId = adminId;
		this.adminPassword = adminPwd;
	}
	
	public void setPortalVersion(String version) {
		this.version = version;
	}
	
	public void setPortletProjects(Collection portletProjects) {
		this.portletProjects = portletProjects;
	}

	public void setSilent(boolean mode) {
		this.silent = mode;
	}
	
	/**
	 * Returns the transformed model stream, or null when the transform reports failure; server,
	 * network and parse problems surface as PortletPreviewException instead.
	 */
	public ByteArrayOutputStream importModelConfiguration(boolean createFile) throws PortletPreviewException {

		ByteArrayOutputStream in = null;
		WpsXmlAccess wpsXmlAccess = new WpsXmlAccess();
		if(wpsXmlAccess != null) {
			wpsXmlAccess.setAdminId(this.adminId);
			wpsXmlAccess.setAdminPassword(this.adminPassword);
			wpsXmlAccess.setBaseUrl(this.baseUrl);		
		}		
		Wps50ExportXml wpsXmlGenerator = new Wps50ExportXml();		
		ByteArrayOutputStream send = wpsXmlGenerator.create();
		if(send != null) {
			InputStream is;
			try {
				is = wpsXmlAccess.getResponse(send);
				send.close();
				
				
				// clone the InputStream
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// The reply is copied fully into memory so the same bytes can be parsed for
				// errors, written to the trace file and then read again by the transform.
				byte[] buf = new byte[1024];
				int n;
				while ((n = is.read(buf)) >= 0) {
					baos.write(buf, 0, n);
				}				
				is.close();
				is = new ByteArrayInputStream( baos.toByteArray() );			

				
				if(is != null) {
					WpsResponseXml wpsResponseXml = new WpsResponseXml();
					// A non-null result is the server's error text, which is mapped to a message
					// for the configured portal version.
					String msg = wpsResponseXml.parse(is);
					if(msg != null) {
						WpsXmlAccessError xmlAccessError = WpsXmlAccessError.getInstance(this.version);						
						String resultMsg = Messages.getString("_UI_WpsPortalConfigurator.61") + System.getProperty("line.separator");	//$NON-NLS-1$ //$NON-NLS-2$
						resultMsg += xmlAccessError.getXmlAccessErrorMessage(msg);						 
						throw new PortletPreviewException(resultMsg);
					} 
					else {
						if(createFile) {
							File file = null;							
							// Get working directory to store temporary file
							file = project.getWorkingLocation(ServerAttachV5Plugin.getInstance().getBundle().getSymbolicName()).append(TRACE_XML_IMPORT_FILENAME).toFile();							
							// Failures while writing the trace file are swallowed, so the import
							// still returns its model.
							try {
								FileOutputStream fos = new FileOutputStream(file);
								OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF8");  //$NON-NLS-1$
								osw.write(baos.toString("UTF8")); //$NON-NLS-1$
								osw.close();
								fos.close();
							} catch (FileNotFoundException fnfe) {								
							} catch (IOException ee) {								
							}
						} 						
								
						// Parsing consumed the in-memory stream; reset rewinds it to the start
						// (its default mark) so the transform reads the whole reply.
						is.reset();
					}
				}
				
			} catch (UnknownHostException uhe) {
				ServerAttachV5Plugin.getInstance().log(uhe);
				throw new PortletPreviewException (Messages.getString("_UI_WpsPortalConfigurator.12"), Messages.getString("_UI_WpsPortalConfigurator.13")); //$NON-NLS-1$ //$NON-NLS-2$
				
			} catch (Exception e){
				ServerAttachV5Plugin.getInstance().log(e);
				throw new PortletPreviewException (Messages.getString("_UI_WpsPortalConfigurator.18"), e.getMessage()); //$NON-NLS-1$
			}
			
			in = getPaaModelOutputStream(is);
			
		}
		else {
			throw new PortletPreviewException (Messages.getString("_UI_WpsPortalConfigurator.54"), Messages.getString("_UI_WpsPortalConfigurator.55")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return in;
	}

	
	/**
	 * asyncExec returns at once and the dialog opens later on the UI thread, so callers do not
	 * wait for the user to close it.
	 */
	public void showErrDlg(final String dlgTitle, final String message){
		final Shell pShell = this.parentShell; 
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				MessageDialog.openError(pShell, dlgTitle, message);			
			}
		});
	}
	
	private String adjustBaseUrl(String url) {
		String httpHeader = "http://"; //$NON-NLS-1$
		if(url.startsWith(httpHeader))
			return url;
		else
			return httpHeader + url;
	}
	
	protected String getHostName() {
		String hostname = baseUrl.substring(7);
		hostname = hostname.substring(0, hostname.indexOf('/'));
		int pos = 0;
		if((pos = hostname.indexOf(':')) != -1) {
			hostname = hostname.substring(0, pos);		
		}
		return hostname;
	}

	/**
	 * The transform writes into a fresh buffer; a false result means the caller gets null rather
	 * than a partial model.
	 */
	private ByteArrayOutputStream getPaaModelOutputStream(InputStream source) {		
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();		
		boolean success = WpsModelUtil.transformWpsToPaaAsStream(source, out, version, null);
		if(success)
			return out;
		else
			return null;
	}	
	
	
	public void setProgressMonitor(IProgressMonitor monitor) {
		this.monitor = monitor;
	}
	
	/**
	 * A login failure is rethrown as PortletPreviewException carrying the same message; any other
	 * result, including null, is returned unchanged.
	 */
	public String getServerVersion() throws PortletPreviewException {
		String oVersion = null;
		try {
			oVersion = WP5AttachServer.getRemoteServerVersion(this.baseUrl, this.adminId, this.adminPassword);
		} catch(WpsXmlAccessLoginException e) {
			throw new PortletPreviewException(e.getMessage());
		} 
		return oVersion;
	}
	
	/**
	 * Returns the non-empty uid attributes of portlet-app elements in the server's reply, in
	 * document order. A null reply reaches is.close() and the resulting NullPointerException is
	 * reported with the .65/.66 messages.
	 */
	public List getServerPortletList() throws PortletPreviewException {
		List uidList = null;
		WpsXmlAccess wpsAccess =  new WpsXmlAccess();
		if(wpsAccess != null) {
			wpsAccess.setAdminId(this.adminId);
			wpsAccess.setAdminPassword(this.adminPassword);
			wpsAccess.setBaseUrl(this.baseUrl);		
		}
		
		try {
			Wps5GetServerPortletList wps5GetPortlet = new Wps5GetServerPortletList();
			ByteArrayOutputStream send = wps5GetPortlet.create();
			InputStream is = null;
			is = wpsAccess.getResponse(send);				
			if(is != null) {
				// check server response for errors
				WpsResponseXml wpsResponseXml = new WpsResponseXml();
				String msg = wpsResponseXml.parse(is);
				if(msg != null) {
					WpsXmlAccessError xmlAccessError = WpsXmlAccessError.getInstance(this.version);						
					String resultMsg = Messages.getString("WpsPortalConfigurator.28") + System.getProperty("line.separator");	//$NON-NLS-1$ //$NON-NLS-2$
					resultMsg += xmlAccessError.getXmlAccessErrorMessage(msg);						 
					throw new PortletPreviewException(resultMsg);
				} else {
					Document document = wpsResponseXml.getDocument();
					Element root = document.getDocumentElement();
					// getElementsByTagName matches portlet-app elements at any depth below the
					// root, not just direct children.
					NodeList nlList= root.getElementsByTagName("portlet-app"); //$NON-NLS-1$
					if(nlList != null) {
						uidList = new ArrayList();							
						for(int i=0; i<nlList.getLength(); i++) {
							String uid = ((Element)nlList.item(i)).getAttribute("uid");//$NON-NLS-1$ 
							if(uid != null && uid.length() > 0)
								uidList.add(uid);
						}
						
					}
				}					
			}
			is.close();
			send.close();
		} catch (UnknownHostException uhe) {
			ServerAttachV5Plugin.getInstance().log(uhe);
			throw new PortletPreviewException (Messages.getString("_UI_WpsPortalConfigurator.63"), Messages.getString("_UI_WpsPortalConfigurator.64")); //$NON-NLS-1$ //$NON-NLS-2$						
		} catch (NullPointerException npe) {
			ServerAttachV5Plugin.getInstance().log(npe);
			throw new PortletPreviewException (Messages.getString("_UI_WpsPortalConfigurator.65"), Messages.getString("_UI_WpsPortalConfigurator.66")); //$NON-NLS-1$ //$NON-NLS-2$				
		} catch (FileNotFoundException e) {
			ServerAttachV5Plugin.getInstance().log(e);			
			throw new PortletPreviewException (Messages.getString("_UI_WpsPortalConfigurator.67"), Messages.getString("_UI_WpsPortalConfigurator.68")); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			ServerAttachV5Plugin.getInstance().log(e);			
			throw new PortletPreviewException (Messages.getString("_UI_WpsPortalConfigurator.69"), e.getMessage()); //$NON-NLS-1$
		}					
				
		return uidList;
	}

	/**
	 * findMember resolves the module path relative to the project and returns null when no such
	 * member exists.
	 */
	protected IResource getSpecifiedContainer() {
		String strModuleName = getPortalContent(this.project);
		IResource container = this.project.findMember(strModuleName);
		return container;
	}
	
	/**
	 * For a project with the web nature, the first segment of the web module path (the project
	 * name) is dropped, so "/MyProj/WebContent" gives "WebContent"; otherwise, or on
	 * CoreException, the fixed name PortalContent is used.
	 */
	protected String getPortalContent(IProject projectRef) {
		String strModuleName = null;
  		try {
			if(projectRef!=null && projectRef.hasNature("com.ibm.wtp.web.WebNature")) //$NON-NLS-1$
	  		{
	  			J2EEWebNatureRuntime j2eeRuntime = (J2EEWebNatureRuntime) projectRef.getNature("com.ibm.wtp.web.WebNature"); //$NON-NLS-1$
	  			strModuleName = j2eeRuntime.getWebModulePath().removeFirstSegments(1).toString();
	  		}
  			else {
  				strModuleName = "PortalContent";  //$NON-NLS-1$
  			}
  		} catch (CoreException e) {  		
  			strModuleName = "PortalContent";  //$NON-NLS-1$
  		}
		
		return strModuleName;		
	}


	protected boolean validateDeployExportVersions(String restartType) throws PortletPreviewException {
		String projectVersion = ""; //$NON-NLS-1$
		try {
			PortalProjectNature portalpn = (PortalProjectNature)project.getNature("com.ibm.etools.portaledit.portalprojectnature"); //$NON-NLS-1$
			projectVersion =  portalpn.getPortalVersion();
			if(!(VersionUtil.isCompatible(projectVersion, "5.0.2.2") ||  //$NON-NLS-1$
					VersionUtil.isCompatible(projectVersion, "5.1.0.0")))  //$NON-NLS-1$
				throw new PortletPreviewException (Messages.getString("WpsPortalConfigurator.29"), MessageFormat.format(Messages.getString("WpsPortalConfigurator.30"), projectVersion)); //$NON-NLS-1$ //$NON-NLS-2$
			if(!VersionUtil.isCompatible(projectVersion, restartType))
				throw new PortletPreviewException (Messages.getString("WpsPortalConfigurator.29"), Messages.getString("WpsPortalConfigurator.32")); //$NON-NLS-1$ //$NON-NLS-2$
			
			String serverVersion = getServerVersion();
			if(serverVersion == null || serverVersion.length() == 0)
				throw new PortletPreviewException (Messages.getString("WpsPortalConfigurator.29"), Messages.getString("WpsPortalConfigurator.35")); //$NON-NLS-1$ //$NON-NLS-2$
			if (VersionUtil.isEqual(serverVersion, projectVersion))
				return true;
			if (!VersionUtil.isCompatible(serverVersion, projectVersion))
				throw new PortletPreviewException (Messages.getString("WpsPortalConfigurator.29"), MessageFormat.format(Messages.getString("WpsPortalConfigurator.37"), projectVersion, serverVersion)); //$NON-NLS-1$ //$NON-NLS-2$
			if (this.silent)
				return true;
			
			DifferentVersionDlg runnable = new DifferentVersionDlg(this.parentShell, Messages.getString("WpsPortalConfigurator.38"), projectVersion, serverVersion); //$NON-NLS-1$
			// syncExec blocks this thread until the dialog has run on the UI thread, so proceed()
			// reads the user's final answer.
			Display.getDefault().syncExec(runnable);
			if (runnable.proceed())
				return true;
			else {
				return false;
			}

		} catch (CoreException e) {
			throw new PortletPreviewException (Messages.getString("WpsPortalConfigurator.39"), Messages.getString("WpsPortalConfigurator.40")); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	/**
	 * Replaces any list set earlier; a project whose nature check throws CoreException is skipped
	 * instead of aborting the loop.
	 */
	protected void setPortletProjects() {
		Set uniqueProjectList = WpsConfiguratorUtil.getPortletProjectList(project);
		
		portletProjects = new LinkedList();
		for(Iterator it=uniqueProjectList.iterator(); it.hasNext();) {
			IProject refProject = (IProject)it.next();
			try {
				if(refProject.exists() && refProject.hasNature("com.ibm.etools.portal.tools.PortletProjectNature")) //$NON-NLS-1$
					portletProjects.add(refProject);
			} catch(CoreException e) {
				// continue
			}			
		}
	}
	
	public IPath getBasePath() {
		IPath basePath = new Path(getPortalContent(project));
		return basePath;
	}

	/**
	 * Each .properties file in the source folder's nls folder is compared with the same-named
	 * template for the project's portal version; it is listed when the template is missing or the
	 * contents differ, and other files are ignored.
	 */
	protected List/*<IPath>*/ getModifiedPropertiesList() throws PortletPreviewException, CoreException {
		String referenceNlsPropName = ""; //$NON-NLS-1$
		List result = new LinkedList();
		PortalProjectNature portalpn = (PortalProjectNature)project.getNature("com.ibm.etools.portaledit.portalprojectnature"); //$NON-NLS-1$
		String projectVersion =  portalpn.getPortalVersion();
		IFolder nlsDir = WebNatureRuntimeUtilities.getJ2EERuntime(project).getSourceFolder().getFolder("nls"); //$NON-NLS-1$
		IResource[] files = nlsDir.members();
		IPath templateFilePath = PortalEditPlugin.getDefault().getSampleLocator().getNlsPath(projectVersion);
		for(int i=0; i<files.length; i++) {
			IResource resFile = files[i];
			if(resFile.getName().endsWith(".properties")){ //$NON-NLS-1$
				File nlsFile1 = templateFilePath.append(resFile.getName()).toFile();
				File nlsFile2 = resFile.getLocation().toFile();
				
				if(nlsFile1.exists()){	
					if(!compareFiles(nlsFile1, nlsFile2))
						result.add(resFile.getProjectRelativePath());
				}
				else
					result.add(resFile.getProjectRelativePath());
			}
		}
		return result;
	}
	
	/**
	 * Maps each project-relative path back to its resource; findMember gives null for a path that
	 * no longer exists, and that null is added as is.
	 */
	protected List/*<IResource>*/ getModifiedPropertiesResourceList() throws PortletPreviewException, CoreException {
		List modifiedPropertiesList = getModifiedPropertiesList();
		List result = new LinkedList();
		for(Iterator it = modifiedPropertiesList.iterator(); it.hasNext();) {
			IPath filePath = (IPath)it.next();
			result.add(project.findMember(filePath.toOSString()));
		}
		return result;
	}
	
	/**
	 * Compares byte by byte, with next1/next2 holding back a byte for one round so CRLF matches
	 * LF. For "a\r\nb" against "a\nb", '\r' meets '\n', the '\n' is kept for the next round, meets
	 * the next '\n' and the comparison continues.
	 */
	private boolean compareFiles(File f1, File f2) {
		FileInputStream fis1 = null;
		FileInputStream fis2 = null;
		try{
			fis1 = new FileInputStream(f1);
			fis2 = new FileInputStream(f2);
			int n1=1, n2=1, next1 = 0, next2 = 0;
			while(true) {
				if(next1 == 0)
					n1 = fis1.read();
				else
					next1 = 0;
				if(next2 == 0)
					n2 = fis2.read();
				else
					next2 = 0;
				// Both files ending together means equal; one ending first pairs -1 with a byte,
				// which is not a CR/LF case and returns false.
				if(n1 == -1 && n2 == -1)
					return true;
				if(n1 != n2){
					if (n1 == '\r' && n2 == '\n')
						next2 = 1;
					else if (n2 == '\r' && n1 == '\n')
						next1 = 1;
					else
						return false;
				}
			}
		} catch(FileNotFoundException e){
			return false;
		} catch (IOException e){
			return false;
		} finally{
			// The finally block closes both streams on every exit path, including the returns
			// inside the loop.
			if(fis1 != null){
				try{
					fis1.close();
				} catch (IOException ee){
				}
			}
			if(fis2 != null){
				try{
					fis2.close();
				} catch (IOException ee){
				}
			}
		}
	}
}
