/*
 * Deploys a portal project to a remote portal server and keeps a local backup of what ended up
 * deployed. deploy() runs the whole sequence. It exports the server's current configuration over
 * XML access and compares it with the last backup and with the project model. It then deploys the
 * referenced portlet modules, pushes artifacts or properties files by FTP, file copy or EAR
 * upload, sends the generated XML access document and removes deleted components. Finally it
 * exports the server configuration again to update the project and the backup. The setters must be
 * called before deploy(), and the inherited monitor, silent flag, version and server fields are
 * shared by every step.
 */
package com.ibm.etools.portal.server.tools.common.operations.configurator;

import com.ibm.etools.ftp.core.internal.PublishServerInfo;
import com.ibm.etools.portal.internal.edit.support.PortalEditXml;
import com.ibm.etools.portal.internal.edit.support.PortalEditXmlManager;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.portlet.PortletInfo;
import com.ibm.etools.portal.internal.portlet.PortletUtil;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.utils.VersionUtil;
import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.WpsModelUtil;
import com.ibm.etools.portal.server.tools.common.admin.WPSRemoteAdmin;
import com.ibm.etools.portal.server.tools.common.admin.WebSphereJmxConnection;
import com.ibm.etools.portal.server.tools.common.compare.CompareException;
import com.ibm.etools.portal.server.tools.common.compare.PortalEmfCompare;
import com.ibm.etools.portal.server.tools.common.exporter.CopyOperation;
import com.ibm.etools.portal.server.tools.common.exporter.FtpExportOperation;
import com.ibm.etools.portal.server.tools.common.internal.PlaceholderManager;
import com.ibm.etools.portal.server.tools.common.internal.util.Logger;
import com.ibm.etools.portal.server.tools.common.operations.DeployPortletOperation;
import com.ibm.etools.portal.server.tools.common.rft.PortalCopyConnectionData;
import com.ibm.etools.portal.server.tools.common.rft.PortalFTPConnectionData;
import com.ibm.etools.portal.server.tools.common.rft.PortalRFTConnectionData;
import com.ibm.etools.portal.server.tools.common.xmlaccess.ServerAppContent;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessLoggingUtil;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLDocumentWriter;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.ExportPortalXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.ExportServerAppContentXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.OutputStreamWrapperXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.RemoveDeletedComponentsXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.RemovePortalWiresXmlRequest;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.internal.impl.ftp.password.PasswordUtil;
import com.ibm.etools.rft.internal.provisional.impl.ftp.FTPConnectionData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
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

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Configurator that adds deployment on top of the inherited connection, version and model-import
 * support; one instance drives a single deploy() call at a time, because several fields are reset
 * or changed during the run.
 */
public class WpsPortalDeployConfigurator extends WpsPortalConfigurator {

	/**
	 * Selects the full deploy path (artifacts plus properties files) over the partial one
	 * (properties files only, and only on 6.x-compatible servers); it also picks which task name
	 * and total are passed to beginTask.
	 */
	private boolean bFullDeploy;
	/**
	 * Progress total for a full deploy; it is one unit more than the partial total because
	 * deployArtifactsByFTP and deployArtifactsByCopy each consume one unit through a
	 * SubProgressMonitor.
	 */
	private final int MONITOR_FULL_DEPLOY = 10;
	private final int MONITOR_PARTIAL_DEPLOY = 9;

	/**
	 * Holds the active FTP or copy connection data; when null, every artifact and properties
	 * transfer in deploy() is skipped, and isFTPDeploy() throws.
	 */
	protected PortalRFTConnectionData rft = null;

	/**
	 * Passed unchanged to DeployPortletOperation.setOverwriteLogic when portlet modules are
	 * deployed.
	 */
	private int overwriteLogic;
	
	//used for placeholder file
	private boolean usePlaceholder = false;
	
	/**
	 * Passed to PlaceholderManager.createPlaceholderXml when the placeholder path is taken.
	 */
	private boolean requireEars = false;

	// status of the property deploy
	private boolean fPropertiesDeployed = false;

	/**
	 * Subfolder appended to the target directory for artifact transfers, e.g. target "/opt/portal"
	 * becomes "/opt/portal/wps.war" in OS form.
	 */
	private static final String WPSWARDIR = "wps.war"; //$NON-NLS-1$
	/**
	 * Subfolder appended to the properties directory and to each source folder for FTP properties
	 * transfers.
	 */
	private static final String NLSDIR = "nls"; //$NON-NLS-1$
	
	/**
	 * Application component that deployEARArtifacts() exports and uploads as "wps"; it stays null
	 * with the short constructor.
	 */
	private IVirtualComponent earComponent = null;
	
	/**
	 * Uses the caller's target version as given; the connection data and EAR component are kept
	 * for the artifact steps of deploy().
	 */
	public WpsPortalDeployConfigurator(Shell parentShell, String wpServerId, String baseURL, String userName, String password, 
			String targetVersion,  PortalRFTConnectionData rft,  IVirtualComponent component, IVirtualComponent earComponent){
		super( parentShell, wpServerId, baseURL, userName, password, targetVersion, component);
		this.rft = rft;
		this.earComponent = earComponent;
	}
	
	/**
	 * Asks the server for its version; if that query throws XMLAccessException, version stays null
	 * and is handed as is to every later VersionUtil check in deploy().
	 */
	public WpsPortalDeployConfigurator(Shell parentShell, String wpServerId, String baseURL, String userName, String password,  PortalRFTConnectionData rft,  IVirtualComponent component, IVirtualComponent earComponent) {
		this(parentShell, wpServerId, baseURL, userName, password, null, rft, component, earComponent);
		try {
			this.version = getServerVersion(); 
		} catch (XMLAccessException e) {
			this.version = null;
		}
	}
	
	/**
	 * Leaves rft and earComponent null, so a deploy from this instance transfers no artifacts or
	 * properties files.
	 */
	public WpsPortalDeployConfigurator(Shell parentShell, String baseURL, String userName, String password) {
		super(parentShell, baseURL, userName, password);
	}

	public void setFullDeploy(boolean set) {
		bFullDeploy = set;
	}

	public void setPortletOverwriteLogic(int overwriteLogic) {
		this.overwriteLogic = overwriteLogic;
	}

	/**
	 * Runs the full deploy and returns false when the user declines a confirmation, when version
	 * validation fails, when required portlets are missing or when the model deploy reports no
	 * stream. It returns true once the server config and backup are updated. Failures surface as
	 * PortalConfiguratorException, with unknown-host, compare and other exceptions wrapped under
	 * their own messages.
	 */
	public boolean deploy() throws PortalConfiguratorException,
			XMLAccessException {
		
		if (Logger.isShowDebug(0)) {
			Logger.println(0,  this, "deploy()", "Entering in deploy");	 //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		PortalArtifactEdit portalAE = null;
		PortalEditXmlManager pexmlm = null;
		PortalConfiguration deployedConfig = null;
		
		// Cleared first so that the XML access log holds only this run's requests.
		XMLAccessLoggingUtil.clearDefaultLog();
		
		fPropertiesDeployed = false;
		
		// Stays null when the server returns an empty configuration, which skips the deletion step
		// after the model deploy.
		RemoveDeletedComponentsXmlRequest deleteComponentsRequest = null;
		try
		{
			// ask for confirmation of the long running deploy
			if (!silent && VersionUtil
					.isCompatible(version, "5.1")) { //$NON-NLS-1$
	
				ConfirmLongProcessDlg confirmDlg = new ConfirmLongProcessDlg(
								parentShell, 2);
				Display.getDefault().syncExec(confirmDlg);
	
				if (!confirmDlg.confirmation()) {
					return false;
				}
			}

			// Opened for write because ProjectUpdatingHandler may change the topology; the finally
			// block disposes it on every exit path, including the early returns.
			portalAE = PortalArtifactEdit.getPortalArtifactEditForWrite(component);

			// initialize current portal config
			PortalConfiguration currentConfig = null;

			if (monitor != null) {
				if (bFullDeploy) {
					if (Logger.isShowDebug(2)) {
						Logger.println( 2,  this, "deploy()", Messages._UI_WpsPortalConfigurator_31); //$NON-NLS-1$
					}
	
					monitor.beginTask(Messages._UI_WpsPortalConfigurator_31,
								MONITOR_FULL_DEPLOY);
				} else {
					if (Logger.isShowDebug(2)) {
						Logger.println(2,  this, "deploy()",Messages._UI_WpsPortalConfigurator_32); //$NON-NLS-1$
					}
	
					monitor.beginTask(Messages._UI_WpsPortalConfigurator_32,
								MONITOR_PARTIAL_DEPLOY);
				}
			}
	
			// The inherited version check can end the deploy here, after the monitor has been
			// closed.
			if (!validateDeployExportVersions(version)) {
						if (monitor != null) {
							monitor.done();
						}
						return false;
			}
	
			if (monitor != null) {
				monitor.worked(1);
				monitor.setTaskName(Messages._UI_WpsPortalConfigurator_34);
			}

			// get previous portal configuration
			if (Logger.isShowDebug(2)) {
				Logger.println(2,  this, "deploy()", "Getting Previous Portal Configuration");	 //$NON-NLS-1$ //$NON-NLS-2$
			}
			// Loads the configuration backed up by the last successful deploy to this host, used
			// to detect changes made on the server since then.
			PreviousPortalConfig previousConfig = new PreviousPortalConfig(component, this.getHostName());

			// get current portal configuration from server
			ByteArrayOutputStream bout = null;
			try {
				if (monitor != null) {
					monitor.worked(1);
					monitor.setTaskName(Messages._UI_WpsPortalConfigurator_35);
				}

				if (Logger.isShowDebug(2)) {
					Logger.println(2,  this, "deploy()",  "Retrieving configuration from the server");	 //$NON-NLS-1$ //$NON-NLS-2$
				}
				// A null stream means the server could not be read and aborts the deploy; an empty
				// stream skips every comparison and leaves currentConfig null.
				bout = importModelConfiguration(true, "deploy"); //$NON-NLS-1$
				if(bout == null){
					if (Logger.isShowDebug(0)) {
						Logger.println(0, this, "deploy()", Messages.WpsPortalConfigurator_1);	 //$NON-NLS-1$
					}
					throw new PortalConfiguratorException(Messages._UI_WpsPortletConfigurator_76, Messages.WpsPortalConfigurator_1);
				}
				
				if (bout.size() > 0) {
					if (Logger.isShowDebug(2)) {
						Logger.println(2,  this, "deploy()",  "Converting result to PAA model"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					currentConfig = new PortalConfiguration(component);
					currentConfig.setPaaModelFromStream(bout);
					
					if (Logger.isShowDebug(2)) {
						Logger.println(2,  this, "deploy()",  "Checking for missing portlets on the server");	 //$NON-NLS-1$ //$NON-NLS-2$
					}
					// Without placeholders, a project that uses portlet applications found neither
					// in referenced modules nor on the server stops the deploy here with false.
					if(usePlaceholder == false) {
						if(!validateServerPortlets(portalAE.getIbmPortalTopology(), currentConfig.getPaaModel())) {
							return false;
						}
					}
					
					if (monitor != null) {
						monitor.worked(1);
					}

					if (Logger.isShowDebug(2)) {
						Logger.println(2,  this, "deploy()",  "Comparing configurations"); //$NON-NLS-1$ //$NON-NLS-2$
					}

					// With a backup, the overwrite dialog (type 1) appears only when the server
					// differs from the backup; without a backup, the dialog (type 0) always
					// appears unless silent.
					if (previousConfig.getPaaModel() != null) {
						if (monitor != null) {
							monitor.setTaskName(Messages._UI_WpsPortalConfigurator_36);
						}
						// Compares the live server model with the backup; the handler only records
						// whether any difference was found.
						CurrentServerToPreviousHandler cstp = new CurrentServerToPreviousHandler();
						PortalEmfCompare comparator = new PortalEmfCompare( currentConfig.getPaaModel(), previousConfig.getPaaModel(), cstp);
						comparator.run();
						if (cstp.changesFound() && !silent) {
									ConfirmOverwriteDlg confirmOverwriteDlg = new ConfirmOverwriteDlg( parentShell, 1);
									Display.getDefault().syncExec(confirmOverwriteDlg);
									if (!confirmOverwriteDlg.confirmation()) {
										bout.close();
										return false;
									}
						}
					} else {
						if (!silent) {
								ConfirmOverwriteDlg confirmOverwriteDlg = new ConfirmOverwriteDlg( parentShell, 0);
								Display.getDefault().syncExec(confirmOverwriteDlg);
								if (!confirmOverwriteDlg.confirmation()) {
									bout.close();
									return false;
								}
						}
					}

					if (monitor != null) {
						monitor.worked(1);
						monitor.setTaskName(Messages._UI_WpsPortalConfigurator_37);
					}

					if (Logger.isShowDebug(2)) {
						Logger.println(2,  this, "deploy()",  "Comparing model and configuration"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					// Compares the project topology with the server model using the portal-edit
					// data, which is saved back only when the handler reports a change, and yields
					// the request that removes deleted components.
					pexmlm = PortalEditXmlManager.getInstance();
					ProjectToCurrentHandler ptch = new ProjectToCurrentHandler(pexmlm.load(component));
					PortalEmfCompare comparator = new PortalEmfCompare( portalAE.getIbmPortalTopology(), currentConfig.getPaaModel(), ptch);
					comparator.run();
					if(ptch.isSaveRequired()) {
						pexmlm.save(component, ptch.getPortalEditXml());
					}
					
					if (Logger.isShowDebug(2)) {
						Logger.println(2,  this, "deploy()",  "deleteComponentsRequest"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					deleteComponentsRequest = ptch.getRequest();
				}

				bout.close();

				if (monitor != null) {
					monitor.setTaskName(Messages._UI_WpsPortalConfigurator_39);
				}
				
				// Exports the server's application content, writes the placeholder XML and
				// installs the placeholder if the server lacks it. A failed install or no need for
				// a placeholder turns the flag off, which changes the stream built in
				// deployProjectXmlAccessStream(); an XMLAccessException is only logged and keeps
				// the flag as it was.
				if(usePlaceholder) {
					//get whether we have placeholder deployed
					try{
						if (Logger.isShowDebug(2)) {
							Logger.println(2,  this, "deploy()",  "Get the server app content"); //$NON-NLS-1$ //$NON-NLS-2$
						}
						//retrieve the app server content
						IWPServer wpServer = this.getWPServer();
						
						ExportServerAppContentXmlRequest exportRequest = new ExportServerAppContentXmlRequest();
						exportRequest.setServer(wpServer);
						exportRequest.execute();

						ServerAppContent appContent = exportRequest.getServerAppContent();
						
						if (Logger.isShowDebug(2)) {
							Logger.println(2,  this, "deploy()",  "Create the placeholder file"); //$NON-NLS-1$ //$NON-NLS-2$
						}
						
						//create placeholder file
						if(PlaceholderManager.createPlaceholderXml(component, wpServer, appContent, requireEars)) {
							
							if (Logger.isShowDebug(2)) {
								Logger.println(2,  this, "deploy()",  "Do we need to deploy the placeholder"); //$NON-NLS-1$ //$NON-NLS-2$
							}
							//do we need to deploy a placeholder?
							if(!appContent.containsPlaceholder()) {
								//deploy placeholder
								if(!PlaceholderManager.deployPlaceholder(wpServer)) {
									//failed installing placeholder
									if (Logger.isShowDebug(2)) {
										Logger.println(2,  this, "deploy()",  "Could not deploy the placeholder"); //$NON-NLS-1$ //$NON-NLS-2$
									}
									usePlaceholder = false;
								}
							}
						}
						else {
							if (Logger.isShowDebug(2)) {
								Logger.println(2,  this, "deploy()",  "No need to use the placeholder"); //$NON-NLS-1$ //$NON-NLS-2$
							}
							usePlaceholder = false;
						}
					} catch(XMLAccessException xmlae){
						if (Logger.isShowDebug(0)) {
							Logger.println(0, this, "deploy()", xmlae.getMessage(), xmlae);	 //$NON-NLS-1$
						}
						xmlae.log();
					}
				}
				
				//deploy portlets
				if(portletComponents == null) {
					setPortletComponents();
				}
				
				if(portletComponents.size() > 0) {
					
					//for 6.0 and later deploy the enclosing ear instead of the portlet module
					if (VersionUtil.isGreaterThanOrEqualTo(version, "6.0") //$NON-NLS-1$
							|| VersionUtil.isGreaterThanOrEqualTo(version, "6.1")) { //$NON-NLS-1$
						
						Set portletSet = new HashSet();
						Iterator it = portletComponents.iterator();
						
						while(it.hasNext()) {
							IVirtualComponent portletComponent = (IVirtualComponent) it.next();
							
							//check for an ear
							IVirtualComponent ear = WPSDebugUtil.findEAR(portletComponent);
							if(ear != null) {
								portletSet.add(ear);
							}
							else {
								portletSet.add(portletComponent);
							}
						}
						portletComponents = portletSet;
					}
					if (Logger.isShowDebug(0)) {
						Logger.println(0, this, "deploy()", "Deploying portlets contained in portal");  //$NON-NLS-1$//$NON-NLS-2$
					}

					// Portlet modules or EARs are deployed before the model configuration, so the
					// XML access document can refer to applications already on the server.
					DeployPortletOperation deployPortletOp = new DeployPortletOperation(wpServer.getIServer(), portletComponents, parentShell);
					deployPortletOp.setOverwriteLogic(overwriteLogic);
					deployPortletOp.startDeploy(monitor);
				}

				if (monitor != null) {
					monitor.worked(1);
				}

				// A full deploy on 6.x-compatible servers sends properties files and uploads the
				// EAR; older servers send artifacts by FTP or file copy depending on the active
				// connection type.
				if (bFullDeploy) {
					if (rft != null) {
						if (monitor != null) {
							monitor.setTaskName(Messages._UI_WpsPortalConfigurator_38);
						}	
						//from version 6.0 we can't use FTP/Copy to deploy images
						if(VersionUtil.isCompatible(version, "6.0") || VersionUtil.isCompatible(version, "6.1")) { //$NON-NLS-1$ //$NON-NLS-2$
		
							if (Logger.isShowDebug(2)) {
								Logger.println(2,  this, "deploy()",  "deployPropertiesFiles");  //$NON-NLS-1$//$NON-NLS-2$
							}
							deployPropertiesFiles();
							
							if (Logger.isShowDebug(2)) {
								Logger.println(2,  this, "deploy()",  "deployEARArtifacts");  //$NON-NLS-1$//$NON-NLS-2$
							}
							deployEARArtifacts();
						}
						else {
							if ( isFTPDeploy()) {
								if (Logger.isShowDebug(2)) {
									Logger.println(2,  this, "deploy()",  "deployArtifactsByFTP");  //$NON-NLS-1$//$NON-NLS-2$
								}
								deployArtifactsByFTP();
							} else {
								if (Logger.isShowDebug(2)) {
									Logger.println(2,  this, "deploy()",  "deployArtifactsByCopy");  //$NON-NLS-1$//$NON-NLS-2$
								}
								deployArtifactsByCopy();
							}
						}
					}
				} else {
					if (rft != null) {
						if (monitor != null) {
							monitor.setTaskName(Messages._UI_WpsPortalConfigurator_38);
						}
						if (VersionUtil.isCompatible(version, "6.0") || VersionUtil.isCompatible(version, "6.1")) { //$NON-NLS-1$ //$NON-NLS-2$
							if (Logger.isShowDebug(2)) {
								Logger.println(2,  this, "deploy()",  "deployPropertiesFiles");  //$NON-NLS-1$//$NON-NLS-2$
							}
							deployPropertiesFiles();
						}
					}
				}

				// deploy generated configuration to the server
				if (monitor != null) {
					monitor
								.setTaskName(Messages._UI_WpsPortalConfigurator_41);
				}
				if (Logger.isShowDebug(2)) {
					Logger.println(2,  this, "deploy()",  "Run XMLAccess to deploy model configuration");  //$NON-NLS-1$//$NON-NLS-2$
				}
				// A false result comes from a null project stream; portalAE is still disposed by
				// the finally block.
				if (!deployModelConfiguration()) {
					return false;
				}
				
				if (Logger.isShowDebug(2)) {
					Logger.println(2,  this, "deploy()",  "Removing deleted components after deploying the model");  //$NON-NLS-1$//$NON-NLS-2$
				}
				//delete components that have been explicitly deleted and whose deletion has not been explicitly synchronized
				if(deleteComponentsRequest != null && deleteComponentsRequest.hasDeleteNodes()) {
					deleteComponentsRequest.setServer(wpServer);
					XMLAccessLoggingUtil.executeWithLogging(deleteComponentsRequest);
				}
				
				if (Logger.isShowDebug(2)) {
					Logger.println(2,  this, "deploy()",  "Delete the portal-edit.xml file");  //$NON-NLS-1$//$NON-NLS-2$
				}

				//clean up portal-edit-xml file
				if(pexmlm != null) {
					pexmlm.clean(component);
				}
				
				// export deployed portal configuration
				if (monitor != null) {
					monitor.worked(1);
					monitor.setTaskName(Messages._UI_WpsPortalConfigurator_42);
				}
				if (Logger.isShowDebug(2)) {
					Logger.println(2,  this, "deploy()",  "Executing ExportPortalXmlRequest");  //$NON-NLS-1$//$NON-NLS-2$
				}
				// 120 attempts with a 5000 ms sleep between them let the export wait roughly 600
				// seconds for the server to settle after the deploy.
				ExportPortalXmlRequest exportXml = new ExportPortalXmlRequest();
				exportXml.setAttempts(120);
				exportXml.setAttemptSleep(5000);
				try {
					exportXml.executeWithLogging(getWPServer());
				} catch (XMLAccessException xmlae) {
					if (Logger.isShowDebug(0)) {
						Logger.println(0, this, "deploy()", xmlae.getLocalizedMessage(), xmlae);  //$NON-NLS-1$
					}
					throw new PortalConfiguratorException(xmlae.getLocalizedMessage());
				}
				// The export response is turned into a PAA stream; an empty result skips the
				// project update and leaves deployedConfig null.
				bout = getPaaModelOutputStream(exportXml.getResponseAsStream(),"deploy"); //$NON-NLS-1$ 

				if (bout.size() > 0) {
					if (Logger.isShowDebug(2)) {
						Logger.println(2,  this, "deploy()",  "Convert result to PAA model"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					deployedConfig = new PortalConfiguration(component);
					deployedConfig.setPaaModelFromStream(bout);
					if (monitor != null) {
						monitor.worked(1);
						monitor
									.setTaskName(Messages._UI_WpsPortalConfigurator_43);
					}
					// Writes server-assigned data from the deployed configuration back into the
					// project topology, which is saved only if the comparison changed it.
					PortalEmfCompare comparator = new PortalEmfCompare( portalAE.getIbmPortalTopology(), deployedConfig.getPaaModel(), new ProjectUpdatingHandler());
					comparator.run();
					
					if( portalAE.isDirty() ){
						portalAE.save(null);
					}
				}

				bout.close();
			} catch (UnknownHostException e) {
				if (Logger.isShowDebug(0)) {
					Logger.println(0, this, "deploy()", e.getLocalizedMessage(), e);  //$NON-NLS-1$
				}
				throw new PortalConfiguratorException(
							Messages._UI_WpsPortalConfigurator_0,
							Messages._UI_WpsPortalConfigurator_1);
			} catch (CompareException ce) {
				if (Logger.isShowDebug(0)) {
					Logger.println(0, this, "deploy()", ce.getLocalizedMessage(), ce);  //$NON-NLS-1$
				}
				throw new PortalConfiguratorException(
							Messages._UI_WpsPortalConfigurator_6, ce.getMessage());
			} catch (PortalConfiguratorException ppe) {
				if (Logger.isShowDebug(0)) {
					Logger.println(0, this, "deploy()", ppe.getLocalizedMessage(), ppe);  //$NON-NLS-1$
				}
				throw ppe; // PortalConfiguratorException
			} catch (Exception e) {
				if (Logger.isShowDebug(0)) {
					Logger.println(0, this, "deploy()", e.getLocalizedMessage(), e);  //$NON-NLS-1$
				}
				String msg = e.getMessage();
				if (msg == null)
					msg = e.toString();
				throw new PortalConfiguratorException( Messages._UI_WpsPortalConfigurator_7, msg);
			}

			// backup the generated PAA model
			if (monitor != null) {
				monitor.worked(1);
				monitor.setTaskName(Messages._UI_WpsPortalConfigurator_44);
			}
			// The backup becomes the exported server model when one was read, otherwise the
			// project's own XMI resource; a failed update aborts with an exception even though the
			// server was already changed.
			if (deployedConfig != null) {
				if (!previousConfig.updatePreviousConfig(deployedConfig.getPaaModel())) {
					if (Logger.isShowDebug(0)) {
						Logger.println(0, this, "deploy()", Messages._UI_WpsPortalConfigurator_9); //$NON-NLS-1$
					}
					throw new PortalConfiguratorException(
								Messages._UI_WpsPortalConfigurator_8,
								Messages._UI_WpsPortalConfigurator_9);
				}
			} else {
				// use project model
				if (!previousConfig.updatePreviousConfig(portalAE.getPortalXmiResource())) {
					if (Logger.isShowDebug(0)) {
						Logger.println(0, this, "deploy()", Messages._UI_WpsPortalConfigurator_9); //$NON-NLS-1$
					}
					throw new PortalConfiguratorException(
								Messages._UI_WpsPortalConfigurator_8,
								Messages._UI_WpsPortalConfigurator_9);
				}
			}
			
			// add a warning here if the properties files have not been deployed
			if (!silent && bFullDeploy) {		
				if (!fPropertiesDeployed) {
					if (Logger.isShowDebug(2)) {
						Logger.println(2,  this, "deploy()",  "Display nls warning if the properties have not been deployed"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					DisplayNlsDialog nlsDlg = new DisplayNlsDialog(parentShell,1);
					Display.getDefault().syncExec(nlsDlg);		
				}
			}
		}
		finally 
		{
			if( null != portalAE ){
				portalAE.dispose();
			}
		}
		
		if (Logger.isShowDebug(2)) {
			Logger.println(2,  this, "deploy()",  "Exiting Deploy"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return true;
	}

	/**
	 * Exports earComponent to the plugin state location under a name made unique by the current
	 * time, for example "wps.<millis>.ear". It uploads the file through a JMX connection into the
	 * server's "upload/" folder and installs or updates the application "wps" from the remote path
	 * the upload returns. The local file is deleted after the install call.
	 */
	private void deployEARArtifacts() throws PortalConfiguratorException{
		
		try{

			//export wps.ear file
			IPath localPath = WPSDebugPlugin.getInstance().getStateLocation();
			String filename = "wps." + System.currentTimeMillis() + ".ear"; //$NON-NLS-1$ //$NON-NLS-2$
			IPath remotePath = null;
			exportEAR(localPath, filename, earComponent);
			if (monitor != null) {
				monitor.setTaskName(Messages._UI_WpsPortalConfigurator_38);
			}
			
			try
			{
				//upload file to the upload folder
				WebSphereJmxConnection connection = WPSRemoteAdmin.getInstance().generateWebSphereJmxConnection(wpServer);
				// The remote path that uploadFile returns, not the local name, is what the install
				// step receives.
				remotePath = new Path(connection.uploadFile(localPath.append(filename).toFile(), "upload/"+filename, null, false)); //$NON-NLS-1$
			}
			catch(UnknownHostException tfe)
			{
				// An unknown host is reported with the host text placed between two message parts;
				// any other upload failure is wrapped with its localized message.
				throw new PortalConfiguratorException(Messages.WpsPortalDeployConfigurator_2 + tfe.getMessage() + Messages.WpsPortalDeployConfigurator_3);
			}
			catch(Exception e)
			{				
				throw new PortalConfiguratorException(e.getLocalizedMessage());
			}
			
			//install ear again to redeploy to the file system
			WPSDebugUtil.updateOrInstallApplication("wps", remotePath.toString(), wpServer, true, false); //$NON-NLS-1$
			
			//Delete the temp ear file
			localPath.append(filename).toFile().delete();
		}
		catch(CoreException ce)
		{
			throw new PortalConfiguratorException(ce.getLocalizedMessage());
		}
	}
	
	public boolean deployModelConfiguration()
			throws PortalConfiguratorException {
		// removing the wires separately is only required for version 5.1.0.0
		if(VersionUtil.isEqual(version, "5.1.0.0")) { //$NON-NLS-1$
		    // getWiresToDelete() also removes those wire entries from the portal-edit data, so
		    // they are not sent again by the main request or the later delete request.
		    Map pageMap = getWiresToDelete();
		    RemovePortalWiresXmlRequest deleteWireXml = new RemovePortalWiresXmlRequest();
		    deleteWireXml.init(getWPServer());
		    deleteWireXml.setPageMap(pageMap);
		    try {
				deleteWireXml.executeWithLogging();
			} catch (XMLAccessException e) {
			}
		}
		
		ByteArrayOutputStream bout = deployProjectXmlAccessStream();
		
		
		
		// The wrapper's document is what gets both traced to disk and sent to the server.
		OutputStreamWrapperXmlRequest deployProjectXmlRequest = new OutputStreamWrapperXmlRequest(bout);
		deployProjectXmlRequest.init(getWPServer());
		
		// write the request document to the project's working location
		IPath traceConfigPath = component.getProject().getWorkingLocation(WPSDebugPlugin.getInstance().getBundle().getSymbolicName()).append("xmlaccess_config.xml"); //$NON-NLS-1$
		File traceConfigFile = traceConfigPath.toFile();
		try {
			FileOutputStream fos = new FileOutputStream(traceConfigFile);
			XMLDocumentWriter.write(deployProjectXmlRequest.getDocument(), fos);
			fos.close();
		} catch (FileNotFoundException e) {
			//TODO: Log exception
		} catch (IOException e) {
			//TODO: Log exception
		}
		
		
		if (bout == null) {
			return false;
		}
	
		try {
			// Same retry setting as the final export: 120 attempts with 5000 ms between them, and
			// a final failure becomes a PortalConfiguratorException.
			deployProjectXmlRequest.setAttempts(120);
			deployProjectXmlRequest.setAttemptSleep(5000);
			deployProjectXmlRequest.executeWithLogging();
		} catch (XMLAccessException xmlae) {
			throw new PortalConfiguratorException(Messages._UI_WpsPortalConfigurator_19, xmlae.getMessage());
		}
		
		return true;
	}

	/**
	 * Copies artifacts to a file system target and then, if any changed, the properties files; it
	 * returns without doing anything unless the active connection data is
	 * PortalCopyConnectionData.
	 */
	private void deployArtifactsByCopy() throws PortalConfiguratorException {
		if (rft == null) {
			return;
		}
		IConnectionData data = rft.getActiveConnectionData();
		if (data == null) {
			return;
		}
		if (!(data instanceof PortalCopyConnectionData)) {
			return;
		}
		final PortalCopyConnectionData copyData = (PortalCopyConnectionData) data;
		
		final int DEFAULT_CONNECTION_TIMEOUT = 10000;
		
		// initialize server service
		final PublishServerInfo si = new PublishServerInfo();
		si.setServerPath(null);
		si.setServerName(null);
		si.setFtpPort(new String("9999")); //$NON-NLS-1$
		si.setPassiveMode(false);
		si.setFirewallData(null);
		si.setUseFirewall(false);		
		si.setConnectionTimeout(DEFAULT_CONNECTION_TIMEOUT); // 10 seconds
		si.setUserLogin("dummy"); //$NON-NLS-1$
		si.setPassword("dummy"); //$NON-NLS-1$

		// deploy WPS artifacts		
		IPath tmpPath = new Path(copyData.getTargetDir());
		 tmpPath = tmpPath.append(WPSWARDIR);
		 si.setFtpFolder(tmpPath.toOSString());
		 
		 // The source is the inherited container and the target folder is targetDir plus
		 // "wps.war".
		 final CopyOperation op = new CopyOperation(getSpecifiedContainer(), null, si, "Copy", null); //$NON-NLS-1$
		
		// deploy properties files
		CopyOperation propertiesOp = null;
		String propsDir = copyData.getPropsDir();
		List modifiedProps = null;
		try {
			// A CoreException leaves the list null, which takes the same branch as an empty list
			// and marks properties as deployed.
			modifiedProps = getModifiedPropertiesResourceList();
		} catch (CoreException e) {
			modifiedProps = null;				
		}
		
		// An empty or null properties directory skips properties entirely, leaving
		// fPropertiesDeployed false so deploy() can warn.
		if ((propsDir != null) && !(propsDir.equals(""))) { //$NON-NLS-1$
			
			if ((modifiedProps != null) && (modifiedProps.size() > 0)) {
				
				PublishServerInfo propsSi = new PublishServerInfo();
				propsSi.setServerPath(null);
				propsSi.setServerName(null);
				propsSi.setFtpPort(new String("9999")); //$NON-NLS-1$
				propsSi.setPassiveMode(false);
				propsSi.setFirewallData(null);
				propsSi.setUseFirewall(false);		
				propsSi.setConnectionTimeout(DEFAULT_CONNECTION_TIMEOUT); // 10 seconds
				propsSi.setUserLogin("dummy"); //$NON-NLS-1$
				propsSi.setPassword("dummy"); //$NON-NLS-1$
				
				tmpPath = new Path(propsDir);
				propsSi.setFtpFolder(tmpPath.toOSString());
				StructuredSelection selection = new StructuredSelection(modifiedProps);
				// Only the modified properties resources are copied, straight into propsDir
				// without an "nls" subfolder.
				propertiesOp = new CopyOperation(null, selection, propsSi, "Copy", null); //$NON-NLS-1$
			}
			else
			{
				// list is empty so we assume all resources are up to date.
				fPropertiesDeployed = true;
			}
		}

		SubProgressMonitor submonitor;
		try {
			monitor.setTaskName(""); //$NON-NLS-1$
			// The artifact copy consumes the one extra progress unit reserved by
			// MONITOR_FULL_DEPLOY; properties run after it without progress reporting.
			submonitor = new SubProgressMonitor(monitor, 1);
			op.run(submonitor);
			if(propertiesOp != null){
				propertiesOp.run(new NullProgressMonitor());
				fPropertiesDeployed = true;
			}
		} catch (InvocationTargetException ite) {
			// The wrapped target exception's message is reported, because
			// InvocationTargetException carries the real cause.
			throw new PortalConfiguratorException(Messages._UI_WpsPortalConfigurator_73, ite.getTargetException().getMessage());
		} catch (InterruptedException ie) {
			throw new PortalConfiguratorException(Messages._UI_WpsPortalConfigurator_74, ie.getMessage());
		}		
	}

	/**
	 * FTP counterpart of deployArtifactsByCopy: it returns without doing anything unless the
	 * active connection data is PortalFTPConnectionData, and it uses the host, firewall, passive
	 * mode, timeout and login stored there.
	 */
	private void deployArtifactsByFTP() throws PortalConfiguratorException {
		if (rft == null) {
			return;
		}
		IConnectionData data = rft.getActiveConnectionData();
		if (data == null) {
			return;
		}
		if (!(data instanceof PortalFTPConnectionData)) {
			return;
		}
		PortalFTPConnectionData ftpData = (PortalFTPConnectionData) data;

		// initialize server service
		PublishServerInfo si = new PublishServerInfo();

		// deploy WPS artifacts
		 IPath tmpPath = new Path(ftpData.getTargetDir());
		 tmpPath = tmpPath.append(WPSWARDIR);
		 si.setServerPath(tmpPath.toOSString());
		si.setServerName(ftpData.getUrl());
		si.setFtpFolder(ftpData.getTargetDir());
		String ftpPort  = "21"; //$NON-NLS-1$
		si.setFtpPort(ftpPort);
		si.setPassiveMode(ftpData.getIsPassiveMode());
		si.setFirewallData(ftpData.getFirewallData());
		si.setUseFirewall(ftpData.getIsUseFirewall());		
		si.setConnectionTimeout(ftpData.getConnectTimeout());
		si.setUserLogin(ftpData.getUserLogin());
		// The stored password is encrypted and is decoded here just before it is handed to the
		// publish settings.
		si.setPassword(PasswordUtil.passwordDecode(ftpData.getEncryptedUserPasswd()));

		FtpExportOperation op = null;
		
			// The export works relative to the configurator's base path so that files keep their
			// project-relative layout under the server path.
			op = new FtpExportOperation(getSpecifiedContainer(), null, si, "FTP Export", true, this.getBasePath(),null);//$NON-NLS-1$
		

		// deploy properties files
		FtpExportOperation propertiesOp = null;
		String propsDir = ftpData.getPropsDir();
		List modifiedProps = null;
		try{
			modifiedProps = getModifiedPropertiesResourceList();
		}
		catch(CoreException e){
			modifiedProps = null;
		}
		// The same null-or-empty rule as the copy path decides whether properties are considered
		// at all.
		if ( (ftpData.getPropsDir() != null) && !(ftpData.getPropsDir().equals(""))) { //$NON-NLS-1$
			
			if ((modifiedProps != null) && (modifiedProps.size() > 0)) {
			
				PublishServerInfo propsSi = new PublishServerInfo();
				
				//only deploy the specific resources
				IPath propsPath = new Path(ftpData.getPropsDir());
				propsPath = propsPath.append(NLSDIR); 
				propsSi.setServerPath(propsPath.toOSString());
				propsSi.setServerName(ftpData.getUrl());
				propsSi.setFtpFolder(ftpData.getPropsDir());
				ftpPort  = "21"; //$NON-NLS-1$
				propsSi.setFtpPort(ftpPort);
				propsSi.setPassiveMode(ftpData.getIsPassiveMode());
				propsSi.setFirewallData(ftpData.getFirewallData());
				propsSi.setUseFirewall(ftpData.getIsUseFirewall());		
				propsSi.setConnectionTimeout(ftpData.getConnectTimeout());
				propsSi.setUserLogin(ftpData.getUserLogin());
				propsSi.setPassword(PasswordUtil.passwordDecode(ftpData.getEncryptedUserPasswd()));
				tmpPath = new Path(propsDir);
				propsSi.setFtpFolder(tmpPath.toOSString());
		
				StructuredSelection selection = new StructuredSelection(modifiedProps);
				IPackageFragmentRoot[] sourceRoots = J2EEProjectUtilities.getSourceContainers( component.getProject());
				for (int i = 0; i < sourceRoots.length; i++) {
					IPath sourceNlsPath = sourceRoots[i].getPath().append(
							NLSDIR);
					propertiesOp = new FtpExportOperation(null,
							selection, propsSi, "FTP Export", true, sourceNlsPath, //$NON-NLS-1$
							null);
				}
			}
		else {			
				// list is empty so we assume all resources are up to date.
				fPropertiesDeployed = true;
			}
		}

		try {			
			// The artifact export runs only when a monitor is present; the properties export runs
			// in either case and marks success only after it returns.
			if(monitor != null){
				monitor.setTaskName(""); //$NON-NLS-1$
				SubProgressMonitor submonitor = new SubProgressMonitor(monitor, 1);
				op.run(submonitor);
			}
												
			if(propertiesOp != null){
				propertiesOp.run(new NullProgressMonitor());
				fPropertiesDeployed = true;
			}
		} catch (InvocationTargetException ite) {
			throw new PortalConfiguratorException(
					Messages._UI_WpsPortalConfigurator_75, ite.getTargetException().getMessage());
		} catch (InterruptedException ie) {
			throw new PortalConfiguratorException(
					Messages._UI_WpsPortalConfigurator_76, ie.getMessage());
		}

	}

	/**
	 * Dispatches properties transfer on the connection type; other types and a null rft or
	 * connection data do nothing. Errors are logged instead of thrown, so deploy() continues and
	 * the unset fPropertiesDeployed later triggers the NLS warning.
	 */
	private void deployPropertiesFiles()
	{
		if (rft == null)	return;
		IConnectionData data = rft.getActiveConnectionData();
		if (data == null)	return;
		try {
			if (data instanceof PortalCopyConnectionData) {
				deployPropertiesFilesByCopy((PortalCopyConnectionData) data);
			} else if (data instanceof PortalFTPConnectionData) {
				deployPropertiesFilesByFTP((PortalFTPConnectionData) data);
			}
		} catch(PortalConfiguratorException pce)
		{
			WPSDebugPlugin.getInstance();
			WPSDebugPlugin.log(IStatus.ERROR,pce.getMessage(),pce);
		}
		return;
	}
	
	/**
	 * Copies only the modified properties resources into propsDir; it sets fPropertiesDeployed
	 * when there is nothing to copy or after the copy succeeds, and wraps copy failures in
	 * PortalConfiguratorException.
	 */
	private void deployPropertiesFilesByCopy(final PortalCopyConnectionData copyData) throws PortalConfiguratorException {
		final int DEFAULT_CONNECTION_TIMEOUT = 10000;
		
		// deploy properties files
		CopyOperation propertiesOp = null;
		String propsDir = copyData.getPropsDir();
		
		List modifiedProps = null;
		try {
			modifiedProps = getModifiedPropertiesResourceList();		
		} catch (CoreException e) {
			modifiedProps = null;				
		}
		
		// When propsDir is null or empty neither branch runs, so fPropertiesDeployed keeps its
		// earlier value.
		if ((propsDir != null) && !(propsDir.equals(""))) { //$NON-NLS-1$
			
			// Deploy properties files here.
			if ((modifiedProps != null) && (modifiedProps.size() > 0)) {
				PublishServerInfo propsSi = new PublishServerInfo();
				propsSi.setServerPath(null);
				propsSi.setServerName(null);
				propsSi.setFtpPort(new String("9999")); //$NON-NLS-1$
				propsSi.setPassiveMode(false);
				propsSi.setFirewallData(null);
				propsSi.setUseFirewall(false);		
				propsSi.setConnectionTimeout(DEFAULT_CONNECTION_TIMEOUT); // 10 seconds
				propsSi.setUserLogin("dummy"); //$NON-NLS-1$
				propsSi.setPassword("dummy"); //$NON-NLS-1$
				IPath tmpPath = new Path(propsDir);
				propsSi.setFtpFolder(tmpPath.toOSString());
				StructuredSelection selection = new StructuredSelection(modifiedProps);
				propertiesOp = new CopyOperation(null, selection, propsSi, "Copy", null); //$NON-NLS-1$
				
			}	else {
					// size == 0 -- no properties files to be deployed.
					fPropertiesDeployed = true;
				}
		}

		try {
			if(monitor != null){
				monitor.setTaskName(""); //$NON-NLS-1$
			}				
			if(propertiesOp != null){
				propertiesOp.run(new NullProgressMonitor());
				fPropertiesDeployed = true;
			}
		} catch (InvocationTargetException ite) {
			throw new PortalConfiguratorException(Messages._UI_WpsPortalConfigurator_73, ite.getTargetException().getMessage());
		} catch (InterruptedException ie) {
			throw new PortalConfiguratorException(Messages._UI_WpsPortalConfigurator_74, ie.getMessage());
		}		
	}

	/**
	 * FTP transfer of modified properties files only, used on 6.x servers where artifacts go
	 * through the EAR upload instead. Connection settings come from the FTP connection data with
	 * the port fixed at 21. The flag is set as in the copy variant.
	 */
	private void deployPropertiesFilesByFTP(final PortalFTPConnectionData ftpData) throws PortalConfiguratorException{
		// initialize server service
		PublishServerInfo si = new PublishServerInfo();

		// deploy WPS artifacts
		 IPath tmpPath = new Path(ftpData.getTargetDir());
		 tmpPath = tmpPath.append(WPSWARDIR);
		 si.setServerPath(tmpPath.toOSString()); 
		si.setServerName(ftpData.getUrl());
		si.setFtpFolder(ftpData.getTargetDir());
		String ftpPort  = "21"; //$NON-NLS-1$
		si.setFtpPort(ftpPort);
		si.setPassiveMode(ftpData.getIsPassiveMode());
		si.setFirewallData(ftpData.getFirewallData());
		si.setUseFirewall(ftpData.getIsUseFirewall());		
		si.setConnectionTimeout(ftpData.getConnectTimeout());
		si.setUserLogin(ftpData.getUserLogin());
		si.setPassword(PasswordUtil.passwordDecode(ftpData.getEncryptedUserPasswd()));
		
		FtpExportOperation propertiesOp = null;
		String propsDir = ftpData.getPropsDir();
		
		List modifiedProps = null;
		try {
			modifiedProps = getModifiedPropertiesResourceList();		
		} catch (CoreException e) {
			modifiedProps = null;				
		}
		if ( (ftpData.getPropsDir() != null) && !(ftpData.getPropsDir().equals(""))) { //$NON-NLS-1$
			
			// Deploy properties files here.
			if ((modifiedProps != null) && (modifiedProps.size() > 0)) {
				PublishServerInfo propsSi = new PublishServerInfo();
				
				//set the ftp path to the NLS folder
				IPath propsPath = new Path(ftpData.getPropsDir());
				propsPath = propsPath.append(NLSDIR); 
							
				propsSi.setServerPath(propsPath.toOSString());
				propsSi.setServerName(ftpData.getUrl());
				propsSi.setFtpFolder(ftpData.getPropsDir());
				ftpPort  = "21"; //$NON-NLS-1$
				propsSi.setFtpPort(ftpPort);
				propsSi.setPassiveMode(ftpData.getIsPassiveMode());
				propsSi.setFirewallData(ftpData.getFirewallData());
				propsSi.setUseFirewall(ftpData.getIsUseFirewall());		
				propsSi.setConnectionTimeout(ftpData.getConnectTimeout());
				propsSi.setUserLogin(ftpData.getUserLogin());
				propsSi.setPassword(PasswordUtil.passwordDecode(ftpData.getEncryptedUserPasswd()));

				tmpPath = new Path(propsDir);
				propsSi.setFtpFolder(tmpPath.toOSString());
				StructuredSelection selection = new StructuredSelection(modifiedProps);
				IPackageFragmentRoot[] sourceRoots = J2EEProjectUtilities.getSourceContainers(component.getProject());
				for (int i = 0; i < sourceRoots.length; i++) {
					IPath sourceNlsPath = sourceRoots[i].getPath().append(NLSDIR);
					propertiesOp = new FtpExportOperation(null,
									selection, propsSi, "FTP Export", true, sourceNlsPath, //$NON-NLS-1$
									null);
					}
				
				}	else {
					// size == 0 -- no properties files to be deployed.
					fPropertiesDeployed = true;
				}
		}
		
	
		try {
			if(monitor != null){
				monitor.setTaskName(""); //$NON-NLS-1$
			}
						
			if(propertiesOp != null){
				// The export runs with a NullProgressMonitor, so it does not use the deploy's
				// progress units.
				propertiesOp.run(new NullProgressMonitor());
				fPropertiesDeployed = true;
			}
		} catch (InvocationTargetException ite) {
			throw new PortalConfiguratorException(Messages._UI_WpsPortalConfigurator_75, ite.getTargetException().getMessage());
		} catch (InterruptedException ie) {
			throw new PortalConfiguratorException(Messages._UI_WpsPortalConfigurator_76, ie.getMessage());
		}		
							
	}

	/**
	 * Validates that all the portlets used in the project are available on the server
	 * or in the referenced portlet components
	 * @param projectModel the project model
	 * @param serverModel the server model
	 * @return if server has all required portlets configuration.
	 */
	private boolean validateServerPortlets(IbmPortalTopology projectModel, IbmPortalTopology serverModel) {
		/* list of application element */
		EList projectPortlets = ModelUtil.getPortletApplicationTree(projectModel).getApplicationElement();
		/* set to hold the portlets used but not deployed */
		HashSet projectPortletAppIds = new HashSet();
		for(Iterator it = projectPortlets.iterator(); it.hasNext(); ) {
			ApplicationElement ae = (ApplicationElement)it.next();
			/* if portlet is used  */
			if(WpsConfiguratorUtil.checkIfPortletIsUsed(projectModel, ae.getUniqueName())) {
				if(ModelUtil.getParameter(ae.getParameter(), "portlet-app-uid") != null) //$NON-NLS-1$
					
					projectPortletAppIds.add(ModelUtil.getParameter(ae.getParameter(), "portlet-app-uid")); //$NON-NLS-1$
			}
		}
		// Application ids supplied by existing, valid portlet modules that the project references
		// count as available.
		Set refComponents = WpsConfiguratorUtil.getPortletComponentList(component);
		/* for portlets in referenced components */
		for(Iterator it = refComponents.iterator(); it.hasNext(); ) {
			IVirtualComponent p = (IVirtualComponent)it.next();
			if (!p.exists()) {
				continue;
			}

			if (!PortletArtifactEdit.isValidPortletModule(p))
				continue;
			Set portletInfos = PortletUtil.getPortlets(p);
			for (Iterator it2 = portletInfos.iterator(); it2.hasNext();) {
				PortletInfo pi = (PortletInfo) it2.next();
				String portletAppId = pi.getPortletAppUID();
				if (projectPortletAppIds.contains(portletAppId)) {
					projectPortletAppIds.remove(portletAppId);
				}
			}
		}
		
		// Ids already installed on the server also count as available; whatever is left is
		// missing.
		EList installedServerPortlets = ModelUtil.getPortletApplicationTree(serverModel).getApplicationElement();
		/* for portlets installed on the server */
		for(Iterator it = installedServerPortlets.iterator(); it.hasNext(); ) {
			ApplicationElement ae = (ApplicationElement)it.next();
			String portletAppId = (String)ModelUtil.getParameter(ae.getParameter(), "portlet-app-uid"); //$NON-NLS-1$
			if (projectPortletAppIds.contains(portletAppId)) {
				projectPortletAppIds.remove(portletAppId);
			}
		}

		// For example, used ids {X, Y, Z}, a referenced module with X and the server with Y leave
		// {Z}. The dialog lists "\tZ\n" and false is returned; in silent mode false is returned
		// without the dialog.
		if(projectPortletAppIds.size() > 0) {
			String portletsList = ""; //$NON-NLS-1$
			for(Iterator it = projectPortletAppIds.iterator(); it.hasNext(); ) {
				portletsList += "\t" + it.next() + "\n";  //$NON-NLS-1$//$NON-NLS-2$
			}
			final String finalPortletsList = portletsList;
			if(!silent){
				Display.getDefault().syncExec(new Runnable(){
					public void run() {
						MessageDialog.openError(parentShell, Messages.WpsPortalConfigurator_41,
								MessageFormat.format(Messages.WpsPortalConfigurator_42, new Object[]{finalPortletsList}));
					}});
			}
			return false;
		}
		
		return true;
	}

	/**
	 *  Helper method to check if FTP transport should be used
	 * @return <i>true</i> if FTP transport should be used
	 * @throws PortalConfiguratorException
	 */
	private boolean isFTPDeploy() throws PortalConfiguratorException {
		// Both missing-connection cases throw rather than return false, so deploy() stops instead
		// of picking the copy path.
		if(rft == null) {
			throw new PortalConfiguratorException(Messages._UI_WpsPortalConfigurator_71);
		}
		IConnectionData data = rft.getActiveConnectionData();
		if(data == null) {
			throw new PortalConfiguratorException(Messages._UI_WpsPortalConfigurator_72);
		} 

		// The check is against the general FTPConnectionData type, while deployArtifactsByFTP acts
		// only on the PortalFTPConnectionData subtype.
		if(data instanceof FTPConnectionData) {
			return true;
		}
		return false;
	}

	/**
	 *  Get the project model as AccessXML for deployment 
	 *  to the server.
	 * @return the project configuration as an XML access stream
	 */
	private ByteArrayOutputStream deployProjectXmlAccessStream() {
		PortalEditXmlManager pexmlm = PortalEditXmlManager.getInstance();
		// The result depends on the portal-edit file and on usePlaceholder as it stands at call
		// time, which deploy() may have switched off during the placeholder step.
		ByteArrayOutputStream ret = WpsModelUtil.getWpsXmlAsStream(component, null, pexmlm.getPath(component), usePlaceholder, false);
		
		return ret;
	}

	/**
	 * Builds a map from parent page id to the list of wire ids to delete, taken from portal-edit
	 * delete nodes named "wire" that carry both "objectid" and "parent-objectid". Nodes [wire w1
	 * on p1, page x, wire w2 on p1] give {p1: [w1, w2]}. Each collected wire is removed from the
	 * portal-edit data, which is saved only if something was removed.
	 */
	private Map getWiresToDelete() {
		Map wires = new HashMap();
		boolean pexmldirty = false;
		PortalEditXmlManager pexmlm = PortalEditXmlManager.getInstance();
		// With no manager, no loaded portal-edit data or no delete nodes, an empty map is returned
		// and nothing is saved.
		if (pexmlm == null) {
			return wires;
		}
		PortalEditXml pexml = pexmlm.load(component);
		if (pexml == null)
			return wires;
		NodeList nodeList = pexml.getDeleteNodes();
		if (nodeList == null)
			return wires;
		Node node = null;
		for (int i = 0; i < nodeList.getLength(); ++i) {
			node = nodeList.item(i);
			if (node.getNodeName().equals("wire")) { //$NON-NLS-1$
				NamedNodeMap attribs = node.getAttributes();
				Node wireAttrib = attribs.getNamedItem("objectid"); //$NON-NLS-1$
				Node pageAttrib = attribs.getNamedItem("parent-objectid"); //$NON-NLS-1$
				// A wire lacking either id cannot be addressed by the removal request and is left
				// among the delete nodes.
				if (pageAttrib == null || wireAttrib == null) {
					continue;
				}
				String wireId = wireAttrib.getNodeValue();
				String pageId = pageAttrib.getNodeValue();
				if (!wires.containsKey(pageId)) {
					wires.put(pageId, new ArrayList());
				}
				((List) wires.get(pageId)).add(wireId);
				pexml.removeDeleteNode(wireId);
				pexmldirty = true;
				// the removed node shifts the next one into this index
				i--;
			}
		}
		if (pexmldirty) {
			pexmlm.save(component, pexml);
		}
		return wires;
	}

	/**
	 * @param usePlaceholder the usePlaceholder to set
	 */
	public void setUsePlaceholder(boolean usePlaceholder) {
		// Must be set before deploy(), which reads it to skip the portlet check and may turn it
		// off when the placeholder is not needed or cannot be installed.
		this.usePlaceholder = usePlaceholder;
	}

	/**
	 * @return the requireEars
	 */
	public boolean isRequireEars() {
		return requireEars;
	}

	/**
	 * @param requireEars the requireEars to set
	 */
	public void setRequireEars(boolean requireEars) {
		// Must be set before deploy() to take effect, since it is only read when the placeholder
		// XML is created.
		this.requireEars = requireEars;
	}
}
