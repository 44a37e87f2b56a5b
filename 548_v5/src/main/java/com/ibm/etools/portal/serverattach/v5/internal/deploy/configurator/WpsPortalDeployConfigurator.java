package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.etools.portal.server.tools.common.WpsModelUtil;
import com.ibm.etools.portal.server.tools.common.configurator.WpsResponseXml;
import com.ibm.etools.portal.server.tools.common.configurator.WpsXmlAccess;
import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.PortletPreviewException;
import com.ibm.etools.portal.serverattach.v5.internal.exporter.CopyOperation;
import com.ibm.etools.portal.serverattach.v5.internal.exporter.FtpExportOperation;
import com.ibm.etools.portal.serverattach.v5.internal.rft.PortalCopyConnectionData;
import com.ibm.etools.portal.serverattach.v5.internal.rft.PortalFTPConnectionData;
import com.ibm.etools.portal.serverattach.v5.internal.rft.PortalRFTConnectionData;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.commands.util.PortalEditXml;
import com.ibm.etools.portaledit.internal.model.commands.util.PortalEditXmlManager;
import com.ibm.etools.portaledit.internal.model.compare.CompareException;
import com.ibm.etools.portaledit.internal.model.compare.PortalEmfCompare;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.project.PortletInfo;
import com.ibm.etools.portaledit.internal.project.PortletUtil;
import com.ibm.etools.portaledit.internal.utils.VersionUtil;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.ftp.FTPConnectionData;
import com.ibm.etools.rft.internal.impl.ftp.password.PasswordUtil;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.iwt.publish.api.PublishServerInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The WpsPortalDeployConfigurator class is the deploy component of the WebSphere
 * Portal Model based Redeploy and Refresh publishing support. The class contains
 * the logic to configure the changes to project model.
 * This class depends on infrastructure provided in WpsPortalConfigurator.
 */
public class WpsPortalDeployConfigurator extends WpsPortalConfigurator {
	private boolean bFullDeploy;						// true = "Redeploy all"
														// false = "Refresh portlets only"
	private final int MONITOR_FULL_DEPLOY = 10;			// monitor ticks for full deploy.
	private final int MONITOR_PARTIAL_DEPLOY = 9;		// monitor ticks for partial deploy.
	protected PortalRFTConnectionData rft = null;		// optional Remote File Transfer data used to transfer the WAR and properties.
	private int overwriteLogic;							// overwrite logic passed on to the portlet configurator.
	private boolean fPropertiesDeployed = false;		// true = Properties were deployed; false = No properties were deployed. 
	
	private static final String WPSWARDIR = "wps.war"; //$NON-NLS-1$
	private static final String NLSDIR = "nls"; //$NON-NLS-1$
	

	/**
	 * Constructor. Used to create a deploy configurator
	 * 
	 * @param parentShell The Eclipse shell.
	 * @param baseUrl Base url to be used for deploy export operations. Ex: http://localhost:9081/wps
	 * @param userId Used for authentication during import operations.
	 * @param password Used for authentication during import operations.
	 * @param version The version of the server. Ex: 5.x
	 * @param wpsHome installation directory. 
	 * @param rft the Remote File transfer data. 
	 * @param project The DB project containing the selected server.
	 */
    public WpsPortalDeployConfigurator(Shell parentShell, String baseUrl, 
    		String userId, String password, String version, String wpsHome, PortalRFTConnectionData rft, IProject project) {
		super(parentShell, baseUrl, userId, password, version, wpsHome, project);
		this.rft = rft;
	}
    
    /**
     * Constructor without project and remote file transfer data.
     */
    public WpsPortalDeployConfigurator(Shell parentShell, String baseUrl, String userId, String password) {
    	super(parentShell, baseUrl, userId, password);
    }

    public void setFullDeploy(boolean bFullDeploy) {
    	this.bFullDeploy = bFullDeploy;
    }
    
    public void setPortletOverwriteLogic(int overwriteLogic) {
    	this.overwriteLogic = overwriteLogic;
    }
    
    /**
	 * Internal method to deploy changes to the server
	 */
    public boolean deploy() throws PortletPreviewException {
    	PortalEditModel dbModel = null;
    	PortalEditXmlManager manager = null;
    	PortalConfiguration newConfig = null;
    	// Reset on every run; the transfer helpers set it to true, and it decides whether the
    	// properties dialog is shown at the end.
    	fPropertiesDeployed = false;
    	try {
			// ask the user to confirm that it's okay to perform a server operation
    		// that might take a while to complete.
			if (!silent) {
		    	// This confirmation runs before the model is acquired, so cancelling leaves
		    	// nothing to release.
		    	ConfirmLongProcessDlg dlg = new ConfirmLongProcessDlg(parentShell, 2);
		    	Display.getDefault().syncExec(dlg);
		    	if (!dlg.confirmation()) {
		    		return false;
		    	}
			}
			// get the portal model instance.
			PortalProjectNature portalNature = (PortalProjectNature)project.getNature("com.ibm.etools.portaledit.portalprojectnature"); //$NON-NLS-1$
			// Write access is taken here and is always released in the finally block below,
			// including on every early return.
			dbModel = portalNature.getPortalEditModelForWrite(this);
        	
        	// initialize the progress monitor.
    		if (monitor != null) {
        		// The tick count must match the worked(1) calls made for each mode; a full deploy
        		// does one extra unit for the artifact transfer.
        		if (bFullDeploy) {
        			monitor.beginTask(Messages.getString("_UI_WpsPortalConfigurator.31"), MONITOR_FULL_DEPLOY); //$NON-NLS-1$
        		}
        		else {
        			monitor.beginTask(Messages.getString("_UI_WpsPortalConfigurator.32"), MONITOR_PARTIAL_DEPLOY); //$NON-NLS-1$	        				        			
        		}
    		}

			// check that the server version supports deploy and export.
    		if (!validateDeployExportVersions(version)) {
    			if (monitor != null) {
    				monitor.done();
    			}
    			return false;
    		}
			
    		if (monitor != null)  {
    			// update the progress monitor.
    			monitor.worked(1);
    			monitor.setTaskName(Messages.getString("_UI_WpsPortalConfigurator.34")); //$NON-NLS-1$
    		}
    		
    		// acquire the config representing the changes done since the last successful deploy/refresh.
    		PreviousPortalConfig ppc = new PreviousPortalConfig(project, getHostName());

    		try {
        		if (monitor != null)  {
        			// update the progress monitor.
        			monitor.worked(1);
        			monitor.setTaskName(Messages.getString("_UI_WpsPortalConfigurator.35")); //$NON-NLS-1$
        		}
        		
    			// acquire the current config representing the existing portal contents
    			// from the server.
        		ByteArrayOutputStream currentStream = importModelConfiguration(true);
        		// A null stream means the server configuration could not be read; an empty stream
        		// skips validation, the overwrite checks and the merge.
        		if (currentStream == null) {
    				throw new PortletPreviewException(Messages.getString("_UI_WpsPortletConfigurator.76"), Messages.getString("WpsPortalConfigurator.1")); //$NON-NLS-1$ //$NON-NLS-2$
    			}
        		if (currentStream.size() > 0) {
        			PortalConfiguration currentConfig = new PortalConfiguration(project);
        			currentConfig.setPaaModelFromStream(currentStream);
        			
        			// every portlet used on a page must be available from the workspace or the server.
        			if (!validateServerPortlets(dbModel.getIbmPortalTopology(), currentConfig.getPaaModel())) {
        				return false;
        			}
        			if (monitor != null)  {
            			// update the progress monitor.
	            		monitor.worked(1);
            		}
        			// Without a previous configuration there is nothing to compare with, so the
        			// user is asked to confirm overwriting the server as it is.
        			if (ppc.getPaaModel() != null) {
        				// check for overwrites
        				if (monitor != null)  {
        	    			// update the progress monitor.
        					monitor.setTaskName(Messages.getString("_UI_WpsPortalConfigurator.36")); //$NON-NLS-1$
        				}
        				// compare the current server contents with the previous deploy/refresh
        				// to detect modifications made on the server in the meantime.
        				CurrentServerToPreviousHandler handler = new CurrentServerToPreviousHandler();
                		PortalEmfCompare compare = new PortalEmfCompare(currentConfig.getPaaModel(), ppc.getPaaModel(), handler);
                		compare.run();
        				// In silent mode server-side changes are overwritten without asking.
        				if (handler.changesFound() && !silent) {
	            			// there are changes between the previous deploy/refresh and the current 
	            			// server contents; warn the user.
        					ConfirmOverwriteDlg dlg = new ConfirmOverwriteDlg(parentShell, 1);
        					Display.getDefault().syncExec(dlg);
        					if (!dlg.confirmation()) {
        						currentStream.close();
        						return false;
        					}
        				}
        			}
        			else {
        				if (!silent) {
	        				// no previous deploy; ask the user before overwriting the server contents.
		        			ConfirmOverwriteDlg dlg = new ConfirmOverwriteDlg(parentShell, 0);
		        			Display.getDefault().syncExec(dlg);
        					if (!dlg.confirmation()) {
        						currentStream.close();
        						return false;
        					}
        				}
	        		}
        			if (monitor != null)  {
            			// update the progress monitor.
	            		monitor.worked(1);
	            		monitor.setTaskName(Messages.getString("_UI_WpsPortalConfigurator.37")); //$NON-NLS-1$
            		}
        			
                	// merge the current server version with the project version.
            		PortalEditXml xml = null;
            		manager = PortalEditXmlManager.getInstance();
            		xml = manager.load(project);
            		ProjectToCurrentHandler handler3 = new ProjectToCurrentHandler(xml);
            		// The project model is compared with the current server contents so the edit
            		// xml records what must change; it is saved only if the handler changed it.
            		PortalEmfCompare compare2 = new PortalEmfCompare(dbModel.getIbmPortalTopology(), currentConfig.getPaaModel(), handler3);
                	compare2.run();
            		if (handler3.isSaveRequired()) {
            			manager.save(project, handler3.getPortalEditXml());
            		}	
            	}
				currentStream.close();
				
				// WAR and properties transfer happens only for "Redeploy all" and only when remote
				// file transfer data was given.
				if (bFullDeploy) {
					// "Redeploy all" also transfers the WAR and properties
					// if rft info is specified.
	        		if (rft != null) {
	        			if (monitor != null)  {
	            			monitor.setTaskName(Messages.getString("_UI_WpsPortalConfigurator.38")); //$NON-NLS-1$
	        			}
	
	        			if (isFTPDeploy()) {
	        				deployArtifactsByFTP(); 
	        			}
	        			else {
	        				deployArtifactsByCopy(); 
	        			}
	        		}
				}
				
				if (monitor != null)  {
        			monitor.setTaskName(Messages.getString("_UI_WpsPortalConfigurator.39")); //$NON-NLS-1$
        		}
				// The portlet project list is computed lazily and reused on later deploys.
				if (portletProjects == null) {
					setPortletProjects();
				}
				// re-deploy the portlet projects if appropriate.
				if (portletProjects.size() > 0) {
					WpsPortletConfigurator portletConfigurator = new WpsPortletConfigurator(baseUrl, adminId, adminPassword, version, parentShell);
					portletConfigurator.setOverwriteLogic(overwriteLogic);
					portletConfigurator.deployProjects(portletProjects);
				} 
				if (monitor != null)  {
					// update the progress monitor.
					monitor.worked(1);
	    			monitor.setTaskName(Messages.getString("_UI_WpsPortalConfigurator.41")); //$NON-NLS-1$ 
				}
				// deploy model config changes
		    	if(!deployModelConfiguration()) {
		    		return false;
		    	}
		    	// The edit xml is cleaned only after the configuration request succeeded; manager
		    	// is null when the server returned no configuration.
		    	if (manager != null) {
		    		manager.clean(project);
		    	}
				if (monitor != null)  {
					monitor.worked(1);
	    			monitor.setTaskName(Messages.getString("_UI_WpsPortalConfigurator.42")); //$NON-NLS-1$	    			
				}
				
				// refresh our model to include the portlets and xmi objects added by the portlet deployer. 
				ByteArrayOutputStream byteArrayOutputStream = importModelConfiguration(false);
				if (byteArrayOutputStream.size() > 0) {
					newConfig = new PortalConfiguration(project);
			    	newConfig.setPaaModelFromStream(byteArrayOutputStream);

			    	if (monitor != null)  {
			    		monitor.worked(1);
		    			monitor.setTaskName(Messages.getString("_UI_WpsPortalConfigurator.43")); //$NON-NLS-1$
			    	}
			    	ProjectUpdatingHandler handler2 = new ProjectUpdatingHandler();
			    	PortalEmfCompare compare = new PortalEmfCompare(dbModel.getIbmPortalTopology(), newConfig.getPaaModel(), handler2);
			    	compare.run();
			    	if (dbModel.isDirty()) {
			    		dbModel.save(this);
			    	}	
				}
				byteArrayOutputStream.close();
			}
			catch (UnknownHostException e) {
				ServerAttachV5Plugin.getInstance().log(e);
				throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.0"), Messages.getString("_UI_WpsPortalConfigurator.1")); //$NON-NLS-1$ //$NON-NLS-2$
			}
			catch (CompareException ce) {
				ServerAttachV5Plugin.getInstance().log(ce);
				throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.6"), ce.getMessage()); //$NON-NLS-1$
			}
			catch (PortletPreviewException ppe) {
				ServerAttachV5Plugin.getInstance().log(ppe);
				throw ppe;				
			}
			catch (Exception e) {
				ServerAttachV5Plugin.getInstance().log(e);
				String error = e.getMessage();
				// Some exceptions have no message, so the toString text is used instead.
				if (error == null) {
					error = e.toString();
				}
				throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.7"), error); //$NON-NLS-1$
			}
			
			if (monitor != null)  {
	    		monitor.worked(1);
    			monitor.setTaskName(Messages.getString("_UI_WpsPortalConfigurator.44")); //$NON-NLS-1$
    		}
    		// The stored previous configuration becomes the server state just read back, or the
    		// project model when nothing was read.
    		if (newConfig != null) {
	    		if (!ppc.updatePreviousConfig(newConfig.getPaaModel())) {
	    			throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.8"), Messages.getString("_UI_WpsPortalConfigurator.9")); //$NON-NLS-1$ //$NON-NLS-2$
	    		}
    		}
    		else {
    			// no server configuration was read back; store the project model instead.
    			if (!ppc.updatePreviousConfig(dbModel.getPortalXmiResource())) {
	    			throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.8"), Messages.getString("_UI_WpsPortalConfigurator.9")); //$NON-NLS-1$ //$NON-NLS-2$
	    		}
    		}
    		
    		// The properties dialog is only shown for a full deploy that did not transfer
    		// properties.
    		if (!silent && bFullDeploy && !fPropertiesDeployed) {
    			DisplayNlsDialog dlg = new DisplayNlsDialog(parentShell, 1);
    			Display.getDefault().syncExec(dlg);
    		}
		} catch (CoreException e) {
			ServerAttachV5Plugin.getInstance().log(e);
			throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.10"), Messages.getString("_UI_WpsPortalConfigurator.11")); //$NON-NLS-1$ //$NON-NLS-2$
		} finally {
			if (dbModel != null) {
				dbModel.releaseAccess(this);
			}
		}	    	
    	return true;
    }

    /**
     * This method deploy the portal model to the host.
     * @return false if no request could be created, true otherwise.
     * @throws PortletPreviewException If any issues are encountered. The details as to the 
     * exceptions are encoded in the exception's message. 
     */
    public boolean deployModelConfiguration () throws PortletPreviewException {
    	WpsXmlAccess access = new WpsXmlAccess();
    	if (access != null) {
			access.setAdminId(adminId);
			access.setAdminPassword(adminPassword);
			access.setBaseUrl(baseUrl);
		}
    	// Wire deletion is only sent to servers whose version equals 5.1.0.0.
    	if (VersionUtil.isEqual(version, "5.1.0.0")) { //$NON-NLS-1$
    		deleteWires(access);
    	}
    	ByteArrayOutputStream stream = deployProjectXmlAccessStream();
    	// keep a copy of the request in the plug-in's working location.
    	File tempFile = project.getWorkingLocation(ServerAttachV5Plugin.getInstance().getBundle().getSymbolicName()).append("xmlaccess_config.xml").toFile(); //$NON-NLS-1$
    	if (stream != null) {
	    	try {
	    		FileOutputStream fos = new FileOutputStream(tempFile);
	    		OutputStreamWriter writer = new OutputStreamWriter(fos, "UTF8");  //$NON-NLS-1$
	    		writer.write(stream.toString("UTF8")); //$NON-NLS-1$
	    		writer.close();
	    		fos.close();
	    	} catch (FileNotFoundException fnfe) {
	    		// ignore
	    	} catch (IOException ioe) {
	    		// ignore.
	    	}
    	}
    	
    	// No request could be built, so nothing is sent and the caller's deploy stops with false.
    	if (stream == null) {
    		return false;
    	}
    	try {
    		
	    	// A null response skips parsing; the close of results that follows would then throw
	    	// and be reported as a generic deploy error.
	    	InputStream results = access.getResponse(stream);
	    	if (results != null) {	
	    		// Check whether an XML response was received and parse the result if any.
    			WpsResponseXml parser = new WpsResponseXml();
    			String parseError = parser.parse(results);
	    		
    			// A non-null parse result is the server's error text and aborts the deploy.
    			if (parseError != null) {
    				throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.19"), parseError); //$NON-NLS-1$
	    		} 	
    		}
	    	stream.close();
	    	results.close();
    	} catch (UnknownHostException uhe) {
    		ServerAttachV5Plugin.getInstance().log(uhe);
    		throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.20"), Messages.getString("_UI_WpsPortalConfigurator.21")); //$NON-NLS-1$ //$NON-NLS-2$
    	} catch (FileNotFoundException fnfe) {
    		ServerAttachV5Plugin.getInstance().log(fnfe);
    		throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.24"), Messages.getString("_UI_WpsPortalConfigurator.25")); //$NON-NLS-1$ //$NON-NLS-2$
    	} 
    	catch (Exception e) {
			ServerAttachV5Plugin.getInstance().log(e);
			throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.26"), e.getMessage()); //$NON-NLS-1$
    	}   	
    	return true;

    }
            
    /**
     * Helper method to access the RFT data and deploy the WAR if applicable.
     * 
     * (non-API)
     *
     * @throws PortletPreviewException - If any error occurs, the details of the message       
     *            are encoded in PortletPreviewException.               
     */
    private void deployArtifactsByCopy() throws PortletPreviewException {
    	if (rft != null) {
    		IConnectionData connectionData = rft.getActiveConnectionData();
    		if (connectionData != null && connectionData instanceof PortalCopyConnectionData) {
    			PortalCopyConnectionData copyData = (PortalCopyConnectionData) connectionData;
    			// 10 * 1000 = 10000, passed as the connection timeout of both copy descriptions.
    			int ftpMultiple = 10 * 1000;
    			PublishServerInfo serverInfo = new PublishServerInfo();
    			
    			// setting ftp, userid and password to dummy, since it is not relevant.
    			serverInfo.setServerPath(null);
    			serverInfo.setServerName(null);
    			serverInfo.setFtpPort("9999"); //$NON-NLS-1$
    			serverInfo.setPassiveMode(false);
    			serverInfo.setFirewallData(null);
    			serverInfo.setUseFirewall(false);
    			serverInfo.setConnectionTimeout(ftpMultiple);
    			serverInfo.setUserLogin("dummy"); //$NON-NLS-1$
    			serverInfo.setPassword("dummy"); //$NON-NLS-1$
    			
    			// the target folder is the wps.war directory below the target dir.
    			IPath myPath = new Path(copyData.getTargetDir());
    			myPath = myPath.append(WPSWARDIR);
    			serverInfo.setFtpFolder(myPath.toOSString());
    			CopyOperation copyOperation = new CopyOperation(getSpecifiedContainer(), null, serverInfo, "Copy", null); //$NON-NLS-1$
    			StructuredSelection selection = null;
 				CopyOperation copyPropsOperation = null;
				String propsDir = copyData.getPropsDir();
    			List propertiesResources = null;
    			try {
					// A failure to list modified properties is treated as having none.
					propertiesResources = getModifiedPropertiesResourceList();
				} catch (CoreException e) {
					propertiesResources = null;
				}
				// Properties are only considered when a properties directory is set; with no
				// modified properties they count as deployed.
				if (propsDir != null && !propsDir.equals("")) {  //$NON-NLS-1$
					if (propertiesResources != null && propertiesResources.size() > 0) {
						// copy the modified properties files to the properties directory.
						PublishServerInfo propsServerInfo = new PublishServerInfo();
						
						// setting ftp, userid and password to dummy, since it is not relevant.
						propsServerInfo.setServerPath(null);
						propsServerInfo.setServerName(null);
						propsServerInfo.setFtpPort("9999"); //$NON-NLS-1$
						propsServerInfo.setPassiveMode(false);
						propsServerInfo.setFirewallData(null);
						propsServerInfo.setUseFirewall(false);
						propsServerInfo.setConnectionTimeout(ftpMultiple);
						propsServerInfo.setUserLogin("dummy"); //$NON-NLS-1$
						propsServerInfo.setPassword("dummy"); //$NON-NLS-1$
						IPath newPropsTarget = new Path(propsDir);
						propsServerInfo.setFtpFolder(newPropsTarget.toOSString());	
						selection = new StructuredSelection(propertiesResources);
	 					copyPropsOperation = new CopyOperation(null, selection, propsServerInfo, "Copy", null);  //$NON-NLS-1$
					}
					else {
						fPropertiesDeployed = true;	// nothing to deploy; so claim has been deployed.
					}
				}
				try {
					// The monitor is used unguarded here, so these helpers require a non-null
					// monitor.
					monitor.setTaskName(""); //$NON-NLS-1$
					// The WAR copy takes one tick of the caller's monitor; the properties copy
					// does not report progress.
					copyOperation.run(new SubProgressMonitor(monitor, 1));
					if (copyPropsOperation != null) {
						copyPropsOperation.run(new NullProgressMonitor());
						// Set only after the properties copy finished without an exception.
						fPropertiesDeployed = true;
					}
				} catch (InvocationTargetException ite) {
					ServerAttachV5Plugin.getInstance().log(ite);
					throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.73"), ite.getTargetException().getMessage()); //$NON-NLS-1$
				} catch (InterruptedException ie) {
					ServerAttachV5Plugin.getInstance().log(ie);
					throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.74"), ie.getMessage()); //$NON-NLS-1$
				}	
    		}			
    	}
    }
    
    /**
     * Helper method to access the RFT data and deploy the WAR if applicable.
     * 
     * (non-API)
     *
     * @throws PortletPreviewException - If any error occurs, the details of the message       
     *            are encoded in PortletPreviewException.               
     */
    private void deployArtifactsByFTP() throws PortletPreviewException {
    	if (rft != null) {
    		IConnectionData connectionData = rft.getActiveConnectionData();
    		if (connectionData != null && connectionData instanceof PortalFTPConnectionData) {
    			PortalFTPConnectionData ftpData = (PortalFTPConnectionData) connectionData;
    			PublishServerInfo serverInfo = new PublishServerInfo();
    			// The server path points at the wps.war directory below the target directory,
    			// while the FTP folder is the target directory itself.
    			serverInfo.setServerPath((new Path(ftpData.getTargetDir())).append(WPSWARDIR).toOSString());
    			serverInfo.setServerName(ftpData.getUrl());
    			serverInfo.setFtpFolder(ftpData.getTargetDir());
    			serverInfo.setFtpPort("21"); //$NON-NLS-1$
    			serverInfo.setPassiveMode(ftpData.getIsPassiveMode());
    			serverInfo.setFirewallData(ftpData.getFirewallData());
    			serverInfo.setUseFirewall(ftpData.getIsUseFirewall());
    			serverInfo.setConnectionTimeout(ftpData.getConnectTimeout());
    			serverInfo.setUserLogin(ftpData.getUserLogin());
    			// The stored password is encrypted and is decoded only for this operation.
    			serverInfo.setPassword(PasswordUtil.passwordDecode(ftpData.getEncryptedUserPasswd()));
    			IPath localPath = null; 
    			// export the specified container
    			FtpExportOperation ftpOperation = new FtpExportOperation(getSpecifiedContainer(), null, serverInfo, "FTP Export", true, getBasePath(), null); //$NON-NLS-1$
    			StructuredSelection selection = null;
 				FtpExportOperation ftpPropsOperation = null;
				String propsDir = ftpData.getPropsDir();
    			List propertiesResources = null;
    			try {
					propertiesResources = getModifiedPropertiesResourceList();
				} catch (CoreException e) {
					propertiesResources = null;
				}
				// With no modified properties, properties count as deployed so the end-of-deploy
				// dialog is not shown.
				if (ftpData.getPropsDir() != null && !ftpData.getPropsDir().equals("")) {  //$NON-NLS-1$
					if (propertiesResources != null && propertiesResources.size() > 0) {
						PublishServerInfo propsServerInfo = new PublishServerInfo();
						IPath newPropsTarget = new Path(ftpData.getPropsDir());
						newPropsTarget = newPropsTarget.append(NLSDIR);
						propsServerInfo.setServerPath(newPropsTarget.toOSString());
						propsServerInfo.setServerName(ftpData.getUrl());
						propsServerInfo.setFtpFolder(ftpData.getPropsDir());
						propsServerInfo.setFtpPort("21"); //$NON-NLS-1$
						propsServerInfo.setPassiveMode(ftpData.getIsPassiveMode());
						propsServerInfo.setFirewallData(ftpData.getFirewallData());
						propsServerInfo.setUseFirewall(ftpData.getIsUseFirewall());
						propsServerInfo.setConnectionTimeout(ftpData.getConnectTimeout());
						propsServerInfo.setUserLogin(ftpData.getUserLogin());
						propsServerInfo.setPassword(PasswordUtil.passwordDecode(ftpData.getEncryptedUserPasswd()));
						// the target folder is the properties directory itself.
						propsServerInfo.setFtpFolder(new Path(propsDir).toOSString());
						
						selection = new StructuredSelection(propertiesResources);
			    		// this will append the nls folder to the base source, so now we have a source
			    		// path that has the nls sub-folder. 
			    		localPath = WebNatureRuntimeUtilities.getJ2EERuntime(project).getSourceFolder().getProjectRelativePath();
			    		localPath = localPath.append(NLSDIR);
						ftpPropsOperation = new FtpExportOperation(null, selection, propsServerInfo, "FTP Export", true, localPath, null); //$NON-NLS-1$
					}
					else {
						fPropertiesDeployed = true;	// nothing to deploy; so claim has been deployed.
					}
				}
				try {
					monitor.setTaskName(""); //$NON-NLS-1$
					ftpOperation.run(new SubProgressMonitor(monitor, 1));
					if (ftpPropsOperation != null) {
						ftpPropsOperation.run(new NullProgressMonitor());
						// Set only after the properties upload finished without an exception.
						fPropertiesDeployed = true;
					}
				} catch (InvocationTargetException ite) {
					ServerAttachV5Plugin.getInstance().log(ite);
					throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.75"), ite.getTargetException().getMessage()); //$NON-NLS-1$
				} catch (InterruptedException ie) {
					ServerAttachV5Plugin.getInstance().log(ie);
					throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.76"), ie.getMessage()); //$NON-NLS-1$
				}		    			
    		}
    	}
    }
    
    /**
     * Helper method to confirm that each portlet application used on a page in the project
     * model is provided either by a portlet project in the workspace or by the server.
     * An error dialog lists the missing portlet applications unless running silently.
     * 
     * @return false if any portlet application is missing, true otherwise.
     */
    private boolean validateServerPortlets(IbmPortalTopology dbPortalTopology, IbmPortalTopology serverPortalTopology) {    	
		ApplicationElement appElement = null;

		EList applicationTrees = ModelUtil.getPortletApplicationTree(dbPortalTopology).getApplicationElement();
		Iterator portletElements = applicationTrees.iterator();
		HashSet dbPortlets = new HashSet(); 
		while (portletElements.hasNext()) {
			appElement = (ApplicationElement) portletElements.next();
			// Only portlet applications actually placed on a page are required; unused ones are
			// not checked.
			if (WpsConfiguratorUtil.checkIfPortletIsUsed(dbPortalTopology, appElement.getUniqueName())) {
				Object uniqueName = ModelUtil.getParameter(appElement.getParameter(), "portlet-app-uid"); //$NON-NLS-1$
				dbPortlets.add(uniqueName);
			}
		} 
		
		// remove the portlets provided by portlet projects in the workspace.
		Set portletProjects = WpsConfiguratorUtil.getPortletProjectList(project);
		Iterator portletProjectsIterator = portletProjects.iterator();
		IProject xmiProject = null;
		while (portletProjectsIterator.hasNext()) {
			xmiProject = (IProject)portletProjectsIterator.next();
			try {
				// Projects that no longer exist or lack the portlet project nature are skipped; a
				// CoreException for a project is ignored.
				if (!xmiProject.exists() ||
						!xmiProject.hasNature("com.ibm.etools.portal.tools.PortletProjectNature")) { //$NON-NLS-1$
					continue;
				}
				PortletUtil portletUtil = PortletUtil.getInstance();
				Set portletsInProject = portletUtil.getPortlets(xmiProject);
				Iterator iter = portletsInProject.iterator();
				while (iter.hasNext()) {
					PortletInfo portletInfo = (PortletInfo) iter.next();
					String uniqueName = portletInfo.getPortletAppUID();
					if (dbPortlets.contains(uniqueName)) {
						dbPortlets.remove(uniqueName);
					}
				}
			} catch (CoreException ce) {
			}
		}
		
		// remove the portlets already installed on the server.
		EList serverApplicationTrees = ModelUtil.getPortletApplicationTree(serverPortalTopology).getApplicationElement();
		Iterator serverPortletElements = serverApplicationTrees.iterator();
		while (serverPortletElements.hasNext()) {
			appElement = (ApplicationElement)serverPortletElements.next();
			String uniqueName = (String)ModelUtil.getParameter(appElement.getParameter(), "portlet-app-uid"); //$NON-NLS-1$
			// Whatever remains after removing workspace and server portlets is missing from both
			// and blocks the deploy.
			if (dbPortlets.contains(uniqueName)) {
				dbPortlets.remove(uniqueName);
			}
		}
		if (dbPortlets.size() > 0) {
			String portletList = "";
			Iterator iter = dbPortlets.iterator();
			while (iter.hasNext()) {
				portletList += "\t" + iter.next() + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			final String finalPortletsList = portletList;
			// In silent mode no dialog is shown, but the deploy is still refused.
			if (!silent){	        			
				Display.getDefault().syncExec(new Runnable(){
	        		public void run() {
						MessageDialog.openError(parentShell, Messages.getString("WpsPortalConfigurator.41"), MessageFormat.format(Messages.getString("WpsPortalConfigurator.42"),new Object[] {finalPortletsList})); //$NON-NLS-1$ //$NON-NLS-2$
	        		}
	        	});
			}
			return false;
		}
		
		return true;
    }  
    
    /**
     * Helper method to determine if RFT connection data represents an FTP 
     * connection.
     * 
     * @return true if FTP is active data.
     * @throws PortletPreviewException. If there is no RFT data or no active connection data.
     */
    private boolean isFTPDeploy()  throws PortletPreviewException {
    	// given a connection data, check if connection data represents an ftp connection.
    	if (rft == null) {
    		throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.71")); //$NON-NLS-1$
    	}
    	IConnectionData connectionData = rft.getActiveConnectionData();
    	if (connectionData == null) {
    		throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.72")); //$NON-NLS-1$
    	}
    	// Any connection data that is not FTP is treated as a copy deployment.
    	if (connectionData instanceof FTPConnectionData) {
    		return true;
    	}
    	return false;
    }
 
    /**
     * Helper method to build the XML access request for the project's portal configuration.
     * 
     * (non-API)
     *
     * @return A byte stream containing the XML access request.
     */
    private ByteArrayOutputStream deployProjectXmlAccessStream() {
    	PortalEditXmlManager manager = PortalEditXmlManager.getInstance();
    	// The request is built from the project and the edit xml path of the manager.
    	return WpsModelUtil.getWpsXmlAsStream(project, null, manager.getPath(project), null, false);
    }
    
    /**
     * This method is be called to delete wires recorded for deletion on pages.
     * Errors while sending the request are ignored.
     * 
     * @param access previously created wps xml access obj. 
     */
    private void deleteWires(WpsXmlAccess access) {
    	// The wire-delete request is sent before the configuration request, so the wires are gone
    	// before the project model is applied.
    	ByteArrayOutputStream stream = generateWireDeleteXml(getWiresToDelete());
    	if (stream != null) {
    		try {
    			// Failures while deleting wires are swallowed; the configuration deploy goes on
    			// regardless.
    			access.sendRequest(stream);
    		} catch (Exception e) {
    			// do nothing
    		}
    	}
    }
    
    /**
     * This method will retrieve the wires recorded for deletion in the project's
     * portal edit xml. The wires found are removed from the xml document, which is
     * saved if anything was removed.
     * 
     * @return - map of wire- page objectids. Key is page objectid, and value is wire objectis list.
     */
    private Map getWiresToDelete() {
    	Map retMap = new HashMap();
    	boolean doSave = false;
    	PortalEditXmlManager manager = PortalEditXmlManager.getInstance();
    	if (manager == null) return retMap;
    	PortalEditXml portalEditXml = manager.load(project);
    	if (portalEditXml == null) return retMap;
    	
    	NodeList wires = portalEditXml.getDeleteNodes();
    	if (wires == null) return retMap;
    	
    	String wire;
    	Node delNode = null;
    	
    	int i = 0;
    	// The index advances only when a node is skipped; after a wire is removed from the
    	// document the next node moves into slot i, so it is read without incrementing. Example:
    	// with nodes [wireA, wireB], removing wireA leaves wireB at index 0.
    	while (i < wires.getLength()) {
	    	delNode = wires.item(i);
	    	if (delNode.getNodeName().equals("wire")) { //$NON-NLS-1$
	    		NamedNodeMap map = delNode.getAttributes();
	    		
	    		Node wireAttr = map.getNamedItem("objectid"); //$NON-NLS-1$
	    		Node pageNode = map.getNamedItem("parent-objectid"); //$NON-NLS-1$
	    		
	    		// A wire node without both the objectid and parent-objectid attributes is skipped
	    		// and left in the document.
	    		if (pageNode == null || wireAttr == null) {
	    			i++;
		    		continue;
	    		}
	    		wire = wireAttr.getNodeValue();
	    		String page = pageNode.getNodeValue();
	    		List wireList = null;
	    		// Wires are grouped per page objectid, so two wires on page P give one entry P ->
	    		// [w1, w2].
	    		if (!retMap.containsKey(page)) {
	    			wireList = new ArrayList();
	    			retMap.put(page, wireList);
	    		} else {
	    			wireList = (List)retMap.get(page);
	    		}
				wireList.add(wire);
				// Removing the node here means a wire is collected once; on a second deploy the
				// same wire is no longer in the delete list.
				portalEditXml.removeDeleteNode(wire);
				doSave = true;
				// the removed node drops out of the list, so the index stays the same.
				continue;
	    	}
	    	i++;
    	} 
    	// The edit xml is saved only when at least one wire node was taken out of it.
    	if (doSave) {
    		manager.save(project, portalEditXml);
    	}
    	return retMap;
    }
 
    /**
     * This method writes out the xml access request to delete wires on pages.
     *
     * @param wires map of page objectids to their lists of wire objectids.
     * @return The stream that is to be used to delete wires. Note that if there are no 
     * wires to delete in map, then a null can be returned.
     */
    private ByteArrayOutputStream generateWireDeleteXml(Map wires) {	
    	String xml = null;
    	Set keys = wires.keySet();
    	Iterator iter = keys.iterator();
    	while (iter.hasNext()) {
    		String page = (String)iter.next();
    		if (page == null) continue;
    		
    		// The request header is written only once the first non-null page is met, so a map
    		// with no usable pages yields no XML at all.
    		if (xml == null) {
    			xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + //$NON-NLS-1$
    						"<request xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xalan=\"http://xml.apache.org/xslt\" " +     //$NON-NLS-1$
		    						"type=\"update\" create-oids=\"false\" xsi:noNamespaceSchemaLocation=\"PortalConfig_1.3.xsd\">" +     //$NON-NLS-1$
		    						"<portal action=\"locate\">";     //$NON-NLS-1$
    		}
    		// replaceFirst treats the page objectid as a regex replacement, so a '$' or '\' in it
    		// would be interpreted rather than copied.
    		xml += "<content-node action=\"update\" objectid=\"PAGEID\" type=\"page\">".replaceFirst("PAGEID", page);    	//$NON-NLS-1$ //$NON-NLS-2$  
    		List wireL = (List)wires.get(page);
    		Iterator wireIter = wireL.iterator();
    		while (wireIter.hasNext()) {
    			String wire = (String)wireIter.next();
    			if (wire == null) continue;
    			// Each wire gets its own delete element inside the content-node of its page; null
    			// wires are skipped.
    			xml += "<wire action=\"delete\" objectid=\"WIREID\"/>".replaceFirst("WIREID", wire); //$NON-NLS-1$ //$NON-NLS-2$
    		}
			xml += "</content-node>";    	//$NON-NLS-1$	
    	}
    	// Only a started request is closed; xml stays null when no page produced output.
    	if (xml != null) {
    		xml += "</portal></request>";    	//$NON-NLS-1$	
    	}
    	
    	if (xml != null) {
    		ByteArrayOutputStream stream = new ByteArrayOutputStream();
    		try {
    			// getBytes uses the platform default charset even though the header declares
    			// UTF-8.
    			stream.write(xml.getBytes());
    			
    		} catch (IOException ioe) {
    			return null;
    		}
    		return stream;
    	}
    	// Null means there is nothing to delete, and deleteWires then sends no request.
    	return null;
    }
}
