/*
 * Exports a portal project into a directory so it can be installed on a remote portal server.
 * export runs a fixed sequence: optional user confirmation and a server version check, then
 * merging the server's model into the project's edit XML. It then stages and rewrites copies of
 * the WEB-INF descriptors, renames the portal web module to wps.war inside the EAR, and writes the
 * EAR, the portlet WARs with their deployment XML (full export only), modified properties files,
 * an instructions file and the project XML access file. Last, it deletes the staged copies and
 * renames the module back. The staging fields are set by createTemporaryWebAppFiles and read by
 * updateWebAppFiles and deleteTemporaryWebAppFiles, so those three must run in that order.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.ejs.models.base.extensions.webappext.WebAppExtension;
import com.ibm.etools.application.Application;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.j2ee.common.impl.J2EEResourceFactoryRegistry;
import com.ibm.etools.portal.server.tools.common.WpsModelUtil;
import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.ModifyWpsWebAppDataModel;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.ModifyWpsWebAppOperation;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.PortletPreviewException;
import com.ibm.etools.portal.server.tools.common.export.instructions.ExportInstructions;
import com.ibm.etools.portaledit.internal.PortalProjectNature;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.commands.util.PortalEditXmlManager;
import com.ibm.etools.portaledit.internal.model.compare.CompareException;
import com.ibm.etools.portaledit.internal.model.compare.PortalEmfCompare;
import com.ibm.etools.portaledit.internal.project.PortalEARExportDataModel;
import com.ibm.etools.portaledit.internal.project.PortalEarExportOperation;
import com.ibm.etools.portaledit.internal.project.PortletInfo;
import com.ibm.etools.portaledit.internal.project.PortletUtil;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.portaledit.internal.tempweb.editmodel.TempWebEditModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.eclipse.core.internal.resources.ResourceException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Adds the export path to its superclass; silent, monitor, parentShell, project, version,
 * serverId, baseUrl and portletProjects are inherited fields.
 */
public class WpsPortalExportConfigurator extends WpsPortalConfigurator {

	/**
	 * Name of the project XML access file that export writes into the export directory, read from
	 * the message bundle.
	 */
	private static final String DEPLOYPROJECT_XML = Messages.getString("WpsPortalConfigurator.21"); //$NON-NLS-1$
	/**
	 * Name of the portlet deployment XML file written beside the exported WARs, also read from the
	 * message bundle.
	 */
	private static final String DEPLOYPORTLETS_XML = Messages.getString("WpsPortalConfigurator.22"); //$NON-NLS-1$	
	private static final String EXPORT_PORTLET_URL = "file:///$server_root$/installableApps/"; //$NON-NLS-1$
	/**
	 * Total passed to beginTask; export reports at most eight single worked(1) steps against it,
	 * one of them only when the server model stream is non-empty.
	 */
	private final int MONITOR_EXPORT_STEPS = 9;
	/**
	 * When true, portlet WARs and their deployment XML are exported too; export replaces this
	 * value with its own argument at the start.
	 */
	private boolean bFullExport = true;
	
	/**
	 * Staging folder "tempWebInf" in the project root; stays null until createTemporaryWebAppFiles
	 * runs.
	 */
	private IFolder temporaryWebAppFolder;
	/**
	 * Staged copy of web.xml; updateWebAppFiles refuses to run unless this and the two copies
	 * below exist.
	 */
	private IFile copyWebFile;
	private IFile copyExtFile;
	private IFile copyBndFile;
	
	public WpsPortalExportConfigurator(Shell parentShell, String host, String port, String user, String password, String contextRoot, IProject project) {

		super(parentShell, host, port, user, password, contextRoot, project);
		
	}
	
	public WpsPortalExportConfigurator(Shell parentShell, String host, String port, String user) {
		
		super(parentShell, host, port, user);
			
	}
	
	/**
	 * Returns false when the user declines or the version check fails, true once every step has
	 * finished; any other failure surfaces as PortletPreviewException. The project argument is the
	 * EAR project that is renamed and archived, while this.project is the portal project whose
	 * model and edit XML are used.
	 */
	public boolean export(String directory, IProject project, boolean bFullExport) throws PortletPreviewException {
		
		PortalEditXmlManager xmlManager = null;
		// In silent mode no dialog is shown; otherwise syncExec runs the dialog on the UI thread
		// and blocks until the user answers.
		if(!silent) {
			ConfirmLongProcessDlg confirm = new ConfirmLongProcessDlg(parentShell, 1);
			Display.getDefault().syncExec(confirm);
			if(!confirm.confirmation()) return false;
		}
		
		// Stored in the field because exportProjectXmlAccessStream reads it rather than taking a
		// parameter.
		this.bFullExport = bFullExport;
		IPath modulePath = new Path(directory);
		PortalEditModel portalModel = null;
		try {
			PortalProjectNature nature = (PortalProjectNature)this.project.getNature("com.ibm.etools.portaledit.portalprojectnature"); //$NON-NLS-1$
			// Read access is taken with this as accessor and released in the finally block on
			// every exit path, including the early false return.
			portalModel = nature.getPortalEditModelForRead(this);

			if(monitor != null) monitor.beginTask(Messages.getString("_UI_WpsPortalConfigurator.78"), MONITOR_EXPORT_STEPS); //$NON-NLS-1$

			// Validate version of deployed portal app server and exported app server

			if (!validateDeployExportVersions(version)) {
				// The monitor is closed before the early return so the progress task does not stay
				// open.
				if (monitor != null) monitor.done();
				return false;
			}

			try {
				// Synchronize server model and project

				if(monitor != null) {
					monitor.worked(1);
					monitor.setTaskName(Messages.getString("_UI_WpsPortalConfigurator.80")); //$NON-NLS-1$
				}
				
				// A null stream counts as a failure, while an empty stream means there is nothing
				// to compare, so the sync block is skipped and xmlManager stays null.
				ByteArrayOutputStream importModelStream = importModelConfiguration(false);
				if(importModelStream == null) {
					throw new PortletPreviewException(Messages.getString("WpsPortalConfigurator.0"), Messages.getString("WpsPortalConfigurator.1")); //$NON-NLS-1$ //$NON-NLS-2$
				}
				if(importModelStream.size() > 0) {
					PortalConfiguration importModelConfig = new PortalConfiguration(this.project);
					importModelConfig.setPaaModelFromStream(importModelStream);
					if(monitor != null) {
						monitor.worked(1);
						monitor.setTaskName(Messages.getString("_UI_WpsPortalConfigurator.81")); //$NON-NLS-1$
					}
					
					xmlManager = PortalEditXmlManager.getInstance();
					
					// The handler starts from the project's current edit XML; the compare walks
					// the project topology against the server model and records differences in the
					// handler, which is saved back only when it reports a change.
					ProjectToCurrentHandler syncHandler = new ProjectToCurrentHandler(xmlManager.load(this.project));
					// Compare the project model with the server model
					PortalEmfCompare currModelCompare = new PortalEmfCompare(portalModel.getIbmPortalTopology(), importModelConfig.getPaaModel(), syncHandler);
					currModelCompare.run();
					if(syncHandler.isSaveRequired()) {
						xmlManager.save(this.project, syncHandler.getPortalEditXml());
					}
				}
				// Closing a ByteArrayOutputStream has no effect; the stream is not used again.
				importModelStream.close();

				// Create export directory if necessary
				if (!modulePath.toFile().exists()) {
					// mkdir creates only the last directory of the path, so a missing parent
					// directory is not created.
					modulePath.toFile().mkdir();
				}
				
				// Copy the WEB-INF files to a temporary folder
				if (monitor != null) {
					monitor.worked(1);
					monitor.setTaskName(Messages.getString("WpsPortalConfigurator.2")); //$NON-NLS-1$
				}
				// The staged copies must exist before updateWebAppFiles, which throws if any of
				// the three is absent.
				createTemporaryWebAppFiles();
				
				// Modify WEB-INF files to EXPORT Format
				updateWebAppFiles(serverId);
				// Runs before generateExportEAR so the archived application lists the web module
				// under the URI wps.war.
				modifyEarAppFiles(project);
				
				// Export ear file.
				if (monitor != null) {
					monitor.worked(1);
					monitor.setTaskName(Messages.getString("WpsPortalConfigurator.3")); //$NON-NLS-1$
				}
				generateExportEAR(modulePath, project);		
				
				// Copy Export portlets to file system
				if (monitor != null) {
					monitor.worked(1);
					monitor.setTaskName(Messages.getString("WpsPortalConfigurator.5")); //$NON-NLS-1$
				}
				if (this.bFullExport) {
					// Only a full export assigns portletProjects; for a partial export the set
					// passed on below is never iterated, because createExportInstructionsFile
					// reads it only when fullExport is true.
					portletProjects = exportPortletsToFileSystem(modulePath, portalModel);
				}
				
				// Save any properties files that have been modified
				if (monitor != null) {
                    monitor.worked(1);
                    monitor.setTaskName(Messages.getString("WpsPortalConfigurator.4")); //$NON-NLS-1$
                }
			    // The same list is copied into the nls folder and listed in the instructions file,
			    // so both reflect the same set of files.
			    List<IPath> modifiedPropertyFiles = getModifiedPropertiesList();
			    exportModifiedProperties(modulePath, modifiedPropertyFiles);
			    
			    // Create the export instructions file
				createExportInstructionsFile(modulePath, (Set) portletProjects, this.bFullExport, modifiedPropertyFiles);

				// Write out the project XML access file
				if(monitor != null) { 
					monitor.worked(1);
					monitor.setTaskName(Messages.getString("WpsPortalConfigurator.6")); //$NON-NLS-1$
				}
				// The stream is produced before the edit XML is cleaned; xmlManager is non-null
				// only when the server sync above ran.
				ByteArrayOutputStream modelXmlOutputStream = exportProjectXmlAccessStream();
				if(xmlManager != null) {
					xmlManager.clean(this.project);
				}
				File modulePathFile = modulePath.append(DEPLOYPROJECT_XML).toFile();
				
				// An existing file with the same name in the export directory is overwritten.
				FileOutputStream fos = new FileOutputStream(modulePathFile);
				modelXmlOutputStream.writeTo(fos);
				fos.close();
				
				if (monitor != null) {
					monitor.worked(1);
					monitor.setTaskName(Messages.getString("WpsPortalConfigurator.7")); //$NON-NLS-1$
				}
				
				// Cleanup generated WEB-INF files
				deleteTemporaryWebAppFiles();
				// Reverses the staging and the module rename: the temporary WEB-INF copies are
				// removed and the module URI returns from wps.war to <portal project name>.war.
				restoreEarAppFiles(project);
				
			}
			catch (UnknownHostException e) {
				ServerAttachV5Plugin.getInstance().log(e);
				throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.0"), Messages.getString("_UI_WpsPortalConfigurator.1")); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (CompareException e) {
				ServerAttachV5Plugin.getInstance().log(e);
				throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.6"), e.getMessage()); //$NON-NLS-1$
			} catch (PortletPreviewException e) {
				throw e;
			} catch (Exception e) {
				ServerAttachV5Plugin.getInstance().log(e);
				throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.7"), e.getMessage()); //$NON-NLS-1$
			}
				
		} catch (CoreException e) {
			// Only CoreExceptions raised outside the inner try reach here (getting the nature or
			// the edit model), because the inner catch of Exception handles all others.
			ServerAttachV5Plugin.getInstance().log(e);
			throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.10"), Messages.getString("_UI_WpsPortalConfigurator.11")); //$NON-NLS-1$ //$NON-NLS-2$
		} finally {
			if(portalModel != null) {
				portalModel.releaseAccess(this);
			}
		}
		return true;
	}

	/**
	 * Copies web.xml, ibm-web-ext.xmi and ibm-web-bnd.xmi from the portal content WEB-INF folder
	 * into tempWebInf. ResourceException extends CoreException, so it is caught first and only
	 * logged; any other CoreException becomes a PortletPreviewException. When a copy fails with a
	 * ResourceException, the missing file is caught later by the existence check in
	 * updateWebAppFiles.
	 */
	private void createTemporaryWebAppFiles() throws PortletPreviewException {
		try {
			temporaryWebAppFolder = project.getFolder("tempWebInf"); //$NON-NLS-1$
			// Created with force and local set to true, and only if it does not already exist.
			if (!temporaryWebAppFolder.exists()) temporaryWebAppFolder.create(true, true, null);
			IFolder webAppInfFolder = project.getFolder(getPortalContent(project)).getFolder("WEB-INF"); //$NON-NLS-1$
			IFile filesToMove[] = { project.getFile(webAppInfFolder.getProjectRelativePath().append("web.xml")),   //$NON-NLS-1$
				project.getFile(webAppInfFolder.getProjectRelativePath().append("ibm-web-ext.xmi")), //$NON-NLS-1$
				project.getFile(webAppInfFolder.getProjectRelativePath().append("ibm-web-bnd.xmi"))}; //$NON-NLS-1$
			
			// Each field is assigned before its copy, so deleteTemporaryWebAppFiles can find
			// whatever was staged even if a later copy throws; a stale copy is deleted first so
			// the copy does not find its target already present.
			copyWebFile = project.getFile(temporaryWebAppFolder.getProjectRelativePath().append("web.xml")); //$NON-NLS-1$
			if(copyWebFile.exists()) copyWebFile.delete(true, null);
			filesToMove[0].copy(copyWebFile.getFullPath(), true, null);

			copyExtFile = project.getFile(temporaryWebAppFolder.getProjectRelativePath().append("ibm-web-ext.xmi")); //$NON-NLS-1$
			if(copyExtFile.exists()) copyExtFile.delete(true, null);
			filesToMove[1].copy(copyExtFile.getFullPath(), true, null);

			copyBndFile = project.getFile(temporaryWebAppFolder.getProjectRelativePath().append("ibm-web-bnd.xmi")); //$NON-NLS-1$
			if(copyBndFile.exists()) copyBndFile.delete(true, null);
			filesToMove[2].copy(copyBndFile.getFullPath(), true, null);
			
		} catch(ResourceException re) {
			ServerAttachV5Plugin.getInstance().log(re);
		} catch (CoreException e) {
			ServerAttachV5Plugin.getInstance().log(e);
			throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.82")); //$NON-NLS-1$
		}
	}
	
	/**
	 * Every file and the folder are checked for null and existence, so this can run after partial
	 * or no staging; a failure is only logged.
	 */
	private void deleteTemporaryWebAppFiles() {
		try {
			if(copyWebFile != null && copyWebFile.exists()) copyWebFile.delete(true, null);
			if(copyExtFile != null && copyExtFile.exists()) copyExtFile.delete(true, null);
			if(copyBndFile != null && copyBndFile.exists()) copyBndFile.delete(true, null);
			
			if(temporaryWebAppFolder != null && temporaryWebAppFolder.exists()) temporaryWebAppFolder.delete(true, null);
		} catch (CoreException e) {
			ServerAttachV5Plugin.getInstance().log("Error deleting temporary WEB-INF files in project."); //$NON-NLS-1$
		}
	}

	/**
	 * Runs the web app modify operation against the staged copies rather than the project's own
	 * WEB-INF, then reloads ibm-web-ext.xmi from the staging folder, turns reloading off in it and
	 * saves it. Edit model access is released in finally.
	 */
	private void updateWebAppFiles(String remoteServerId) throws PortletPreviewException {
		// Check if temporary WEB-INF files are there
		if(!(copyWebFile != null && copyWebFile.exists() &&
				copyExtFile != null && copyExtFile.exists() &&
					copyBndFile != null && copyBndFile.exists())) {
			throw new PortletPreviewException(Messages.getString("_UI_WpsPortalConfigurator.84")); //$NON-NLS-1$
		}
		TempWebEditModel tempWeb = null;
		ModifyWpsWebAppDataModel modifyWpsModel = new ModifyWpsWebAppDataModel();
		try {
			ModifyWpsWebAppOperation operation = new ModifyWpsWebAppOperation(
					modifyWpsModel);

			modifyWpsModel.setProperty(
					"EditModelOperationDataModel.PROJECT_NAME", project.getName()); //$NON-NLS-1$
			modifyWpsModel.setProperty(
					"PortalServerDataModel.SERVER_ID", //$NON-NLS-1$
					remoteServerId);
			// Not a local run time.
			modifyWpsModel.setProperty(
					"ModifyWpsWebAppDataModel.LOCAL_RUNTIME", //$NON-NLS-1$
					Boolean.FALSE);
			// Tell the configuration use a temporary web app for access and modify
			modifyWpsModel.setUseTemporaryWebApp();
			
			// Modify the temporary WEB-INF files.
			operation.run(null);

			// Init model
			PortalProjectNature portalProjectNature = (PortalProjectNature) project.getNature("com.ibm.etools.portaledit.portalprojectnature"); //$NON-NLS-1$
			tempWeb = portalProjectNature.getTempWebWeditModelForRead(this);
			// Every resource held by the temp web edit model is unloaded so its in-memory contents
			// are dropped after the operation changed the files.
			for (Iterator iter = tempWeb.getResources().iterator(); iter.hasNext();) {
				Object element = iter.next();
				if (element instanceof Resource) {
					Resource resource = (Resource) element;
					resource.unload();
				}
			}
			// A fresh resource set with the J2EE factory registry parses the .xmi into the web app
			// extension model; the first root object is taken as the extension.
			ResourceSet resourceSet = new ResourceSetImpl();

			resourceSet
					.setResourceFactoryRegistry(J2EEResourceFactoryRegistry.INSTANCE);
			WebAppExtension extension = null;
			Resource r = null;
			// An absolute file-system path, <project location>/tempWebInf/ibm-web-ext.xmi, loaded
			// as a file URI rather than a workspace path.
			String extPath = project.getLocation().append("tempWebInf")
					.append("ibm-web-ext.xmi").toString();
			extension = (WebAppExtension) resourceSet.getResource(
					URI.createFileURI(extPath), true).getContents().get(0);

			extension.setReloadingEnabled(false);
			r = extension.eResource();
			try {
				r.save(Collections.EMPTY_MAP);
				// Unloading after the save keeps the loaded model from staying in memory after the
				// method returns.
				r.unload();
			} catch (IOException e) {
				ServerAttachV5Plugin.getInstance().log(e);
				throw new PortletPreviewException(Messages
						.getString("WpsPortalConfigurator.12"), //$NON-NLS-1$
						Messages.getString("WpsPortalConfigurator.13")); //$NON-NLS-1$
			}
		} catch (Exception e) {
			ServerAttachV5Plugin.getInstance().log(e);
			throw new PortletPreviewException(Messages
					.getString("_UI_WpsPortalConfigurator.85")); //$NON-NLS-1$
		} finally {
			if (tempWeb != null) {
				tempWeb.releaseAccess(this);
			}
		}
	}

	/**
	 * When prj has no EAR nature (wrong type, a CoreException or a null) the method returns
	 * without changes. Otherwise the first module whose URI is this.project's name plus ".war" is
	 * renamed; portal project "Portal" turns "Portal.war" into "wps.war" and the application model
	 * is saved. A null anywhere in that chain ends the method without saving.
	 */
	private void modifyEarAppFiles(IProject prj) {
		EARNatureRuntime n = null;
		try {
			n = (EARNatureRuntime) prj
				.getNature("com.ibm.wtp.j2ee.EARNature"); //$NON-NLS-1$
		} catch (ClassCastException e) {
		} catch (CoreException e) {
		} catch (NullPointerException e) {
		}
		if (n == null) {
			return;
		}
		try {
			Application appModel = n
					.getApplication();
			appModel.getFirstModule(
							new StringBuffer().append(project.getName()).append(".war").toString()).setUri( //$NON-NLS-1$
							"wps.war"); //$NON-NLS-1$
			appModel.eResource().save(new HashMap<Object,Object>());
		} catch (NullPointerException e) {
			;
		} catch (IOException e) {
		}
	}

	/**
	 * Inverse of modifyEarAppFiles: the module at "wps.war" is renamed back to <portal project
	 * name>.war and saved, with the same early return when there is no EAR nature.
	 */
	private void restoreEarAppFiles(IProject prj) {
		EARNatureRuntime n = null;
		try {
			n = (EARNatureRuntime) prj.getNature("com.ibm.wtp.j2ee.EARNature"); //$NON-NLS-1$
		} catch (ClassCastException e) {
		} catch (CoreException e) {
		} catch (NullPointerException e) {
		}
		if (n == null) {
			return;
		}
		try {
			Application appModel = n
					.getApplication();
			appModel.getFirstModule("wps.war") //$NON-NLS-1$
					.setUri(
							new StringBuffer().append(project.getName()).append(".war").toString()); //$NON-NLS-1$
			appModel.eResource().save(new HashMap<Object,Object>());
		} catch (NullPointerException e) {
			;
		} catch (IOException e) {
		}
	}
	
	/**
	 * Collects WAR names only for a full export: each project with the portlet project nature
	 * gives its name with spaces removed plus ".war". configureTE is true only when at least one
	 * such name was found. Returns the result of ExportInstructions.writeFile.
	 */
	private boolean createExportInstructionsFile(IPath destDir, Set eligiblePortletProjects, boolean fullExport, List modifiedPropertyFiles) {
		List<String> modifiedPortletNames = new LinkedList<String>();
        boolean configureTE = false;
        if (fullExport) {
            // if this is a full export, then add the war names of the exported portlet projects
            for (Iterator iter = eligiblePortletProjects.iterator(); iter.hasNext(); ) {
                IProject next = (IProject)iter.next();
                try {
                    if (next.hasNature("com.ibm.etools.portal.tools.PortletProjectNature")) //$NON-NLS-1$
                        modifiedPortletNames.add( next.getName().replaceAll(" ", "") + ".war"); //$NON-NLS-1$ //$NON-NLS-2$
                } catch (CoreException e) {
                    // no need to handle this, if we can't check the nature, then this is not a portlet project
                }
            }
            // only set the configureTE flag if there was at least one portlet war
            if (modifiedPortletNames.size() != 0)
                configureTE = true;
        }
        // get the host name of the server for the export instructions
        URL serverUrl = null;
        String hostname = null;
        try {
            // The host is taken from the inherited baseUrl; a malformed URL falls back to a text
            // from the message bundle.
            serverUrl = new URL(baseUrl);
        	hostname = serverUrl.getHost();
        } catch (MalformedURLException e) {
        	hostname = Messages.getString("WpsPortalConfigurator.14"); //$NON-NLS-1$
        }

        return ExportInstructions.writeFile(destDir, hostname, modifiedPortletNames, fullExport, configureTE, modifiedPropertyFiles);
	}

	/**
	 * Keeps the portlet references that the portal model uses and maps them to web app UIDs. It
	 * then scans the server's portlet project list and exports, as a WAR, each existing portlet
	 * project that has a portlet in one of those web apps. Returns the exported projects, an empty
	 * set when there are no references, and writes the deployment XML only if at least one WAR was
	 * exported.
	 */
	private Set/*<IProject>*/ exportPortletsToFileSystem(IPath destDir, PortalEditModel portalModel) throws PortletPreviewException {
		Iterator serverPortletProjects = WpsConfiguratorUtil.getPortletProjectList(this.project).iterator();
				
		List/*<String>*/ extraPortletURLs = new ArrayList/*<String>*/();
		Set/*<IProject>*/ installedProjects = new HashSet/*<IProject>*/();

		IProject currProject = null;
		boolean foundModuleToExport = false;
		// Get portlet refs list
		Set/*<String>*/ portletRefArray = ProjectUtil.getPortletRefList(this.project);
		
		if(portletRefArray.isEmpty()) {
			return installedProjects;
		}
		// Check which of these are actually references
		Iterator it;
		for(it = portletRefArray.iterator(); it.hasNext(); ) {
			String ref = (String)it.next();
			if(!WpsConfiguratorUtil.checkIfPortletIsUsed(portalModel, ref)) {
				// Drops references the portal model does not use, so their web apps are never
				// exported.
				it.remove();
			}
		}
		// Translate portlet refs into Web Apps
		Set/*<String>*/ webArray = new HashSet();
		for(it = portletRefArray.iterator(); it.hasNext(); ) {
			// Collected in a HashSet, so two references in the same web app give a single UID.
			webArray.add(ModelUtil.getPortletWebAppUid(portalModel.getIbmPortalTopology(), (String)it.next()));
		}

		// Locate portlet projects that contain these references and copy their WAR files
		while(serverPortletProjects.hasNext()) {
			currProject = (IProject)serverPortletProjects.next();
			try {
				// A CoreException while checking one project skips only that project, and the scan
				// goes on with the next.
				if (currProject.exists() && currProject.hasNature("com.ibm.etools.portal.tools.PortletProjectNature")) { //$NON-NLS-1$
					Set/*<PortletInfo>*/ portlets = (Set) PortletUtil.getInstance().getPortlets(currProject);
					for(Iterator/*<PortletInfo>*/ itport = portlets.iterator(); itport.hasNext(); ) {
						PortletInfo portlet = (PortletInfo)itport.next();
						if(webArray.contains(portlet.getWebAppUID())) {
							// We found the project, so copy it to the file system
							installedProjects.add(currProject);
							String warName = currProject.getName().replaceAll(" ", "") + ".war";//$NON-NLS-1$ //$NON-NLS-2$
							extraPortletURLs.add(EXPORT_PORTLET_URL + warName);
							foundModuleToExport = true;
							try {
								WpsConfiguratorUtil.exportWar(currProject, destDir.append(warName));
							} catch (InterruptedException e) {
								ServerAttachV5Plugin.getInstance().log(e);
								throw new PortletPreviewException(Messages.getString("WpsPortalConfigurator.15"), Messages.getString("WpsPortalConfigurator.16"));//$NON-NLS-1$ //$NON-NLS-2$
							} catch (InvocationTargetException e) {
								ServerAttachV5Plugin.getInstance().log(e);
								throw new PortletPreviewException(Messages.getString("WpsPortalConfigurator.17"), Messages.getString("WpsPortalConfigurator.18"));//$NON-NLS-1$ //$NON-NLS-2$
							}
							// One matching portlet is enough; leaving the loop keeps a project
							// from being exported or listed twice.
							break; // Get out of the portlet's for
						}
					}
				}
			} catch (CoreException e) {
				continue;
			}
		}
		
		// If there are references, write the portlet deployment XML

		if(foundModuleToExport) {
			WpsXmlAccessDocumentFactory xmlFactory = WpsXmlAccessDocumentFactory.newInstance();
			WpsSetupXml setupFile = xmlFactory.createSetupXml();
			// The setup XML receives both the exported projects and their installableApps URLs
			// before updatePackages builds the stream.
			setupFile.setProjects(installedProjects);
			setupFile.setUrlTextNodes(extraPortletURLs);
			ByteArrayOutputStream updatedSetupXmlStream = setupFile.updatePackages();
			FileOutputStream fos;
			try {
				File portletconfiguratoren_US = destDir.append(DEPLOYPORTLETS_XML).toFile(); 
				fos = new FileOutputStream(portletconfiguratoren_US);
				updatedSetupXmlStream.writeTo(fos);
				fos.close();
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
				throw new PortletPreviewException(Messages.getString("WpsPortalConfigurator.19"), Messages.getString("WpsPortalConfigurator.20"));					 //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return installedProjects;
	}
	
	private ByteArrayOutputStream exportProjectXmlAccessStream() {
		PortalEditXmlManager portalEditXmlManager = PortalEditXmlManager.getInstance();
		// The last argument is true for a partial export; the project's edit XML path comes from
		// the shared XML manager.
		return WpsModelUtil.getWpsXmlAsStream(project, null, portalEditXmlManager.getPath(project), null, !bFullExport);
	}

	public void setFullExport(boolean b) {
		// export sets this field again from its own argument before it is read.
		bFullExport = b;
	}
	
	/**
	 * Writes <exportPath>/wps.ear from the given EAR project, tied to this.project as the portal
	 * project, without source files or build path and meta files, replacing an existing file.
	 * Interruption and operation failure map to different messages.
	 */
	private void generateExportEAR(IPath exportPath, IProject project) throws PortletPreviewException {
		IPath earPathFile = exportPath.append("wps.ear"); //$NON-NLS-1$
		PortalEARExportDataModel model = new PortalEARExportDataModel();
		model.setProperty("J2EEExportDataModel.PROJECT_NAME", project.getName()); //$NON-NLS-1$
		model.setProperty("J2EEExportDataModel.ARCHIVE_DESTINATION", earPathFile.toString()); //$NON-NLS-1$
		model.setProperty("PortalEARExportDataModel.PORTAL_PROJECT_NAME", this.project.getName()); //$NON-NLS-1$
		model.setProperty("J2EEExportDataModel.EXPORT_SOURCE_FILES", Boolean.FALSE); //$NON-NLS-1$
		model.setProperty("J2EEExportDataModel.INCLUDE_BUILD_PATH_AND_META_FILES", Boolean.FALSE); //$NON-NLS-1$
		model.setProperty("J2EEExportDataModel.OVERWRITE_EXISTING", Boolean.TRUE); //$NON-NLS-1$
		PortalEarExportOperation operation = new PortalEarExportOperation(model);
		try {
			operation.run(null);
		} catch (InterruptedException e) {
			ServerAttachV5Plugin.getInstance().log(e);
			throw new PortletPreviewException(Messages.getString("WpsPortalConfigurator.8"), Messages.getString("WpsPortalConfigurator.9"));//$NON-NLS-1$ //$NON-NLS-2$
		} catch (InvocationTargetException e) {
			ServerAttachV5Plugin.getInstance().log(e);
			throw new PortletPreviewException(Messages.getString("WpsPortalConfigurator.10"), Messages.getString("WpsPortalConfigurator.11"));//$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
    private void exportModifiedProperties(IPath exportDirPath, List modifiedPropertiesFiles) {
        // Copy Resource Bundles back to file system
        if (modifiedPropertiesFiles != null && modifiedPropertiesFiles.size() > 0) {
            IPath nlsFolderPath = exportDirPath.append("nls"); //$NON-NLS-1$
            if (!exportDirPath.toFile().exists()) exportDirPath.toFile().mkdir();
            File nlsFolder = nlsFolderPath.toFile();
            if (!nlsFolder.exists()) nlsFolder.mkdir();
            
            for (ListIterator iter = modifiedPropertiesFiles.listIterator(); iter.hasNext(); ) {
                IPath nlsFileLocation = (IPath)iter.next();
                File destFile = nlsFolderPath.append(nlsFileLocation.lastSegment()).toFile();
                FileInputStream fis = null;
                FileOutputStream fos = null;
                try {
                    destFile.createNewFile();
                    fis = new FileInputStream(nlsFileLocation.toFile());
                    fos = new FileOutputStream(destFile);
                    for (int a = fis.read(); a != - 1; a = fis.read())
                        fos.write(a);
                } catch (FileNotFoundException e) {
                } catch (IOException e) {
                } finally {
                    try {
                        if (fis != null) fis.close();
                    } catch (IOException e) {}
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException e) {}                
                }
            }        
        }
    }
}
