/*
 * Imports WebSphere Portal server content into a workspace web project and its EAR project, with
 * all settings read from the operation's IDataModel. execute branches on the target portal
 * version. For versions compatible with 5.1, files come from an FTP or shared directory through
 * importFiles. For other versions, wps.ear is unpacked from the plugin state location, and for
 * 6.0/6.1 it is first exported and downloaded over a JMX connection. The web module is then
 * patched by nested operations, EAR-level files are imported the same way, and the EAR's module
 * references are rebuilt. The component field links these steps, and cleanupMetaData always runs
 * last to delete what the unpacking left in the state location.
 */
package com.ibm.etools.portal.server.tools.common.operations;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.project.ModifyWpsWebAppExtDataModelProvider;
import com.ibm.etools.portal.internal.project.ModifyWpsWebAppExtOperation;
import com.ibm.etools.portal.internal.resource.PortalProjectArchiveInfo;
import com.ibm.etools.portal.runtime.core.internal.VersionUtil;
import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.Logger;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.admin.RemoteEARExportCommand;
import com.ibm.etools.portal.server.tools.common.admin.WPSRemoteAdmin;
import com.ibm.etools.portal.server.tools.common.admin.WebSphereJmxConnection;
import com.ibm.etools.portal.server.tools.common.deploy.ModifyWpsWebAppOperation;
import com.ibm.etools.portal.server.tools.common.importer.CopyOperation;
import com.ibm.etools.portal.server.tools.common.importer.FtpCrawler;
import com.ibm.etools.portal.server.tools.common.importer.FtpImportOperation;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.application.internal.operations.AddWebComponentToEARDataModelProvider;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

/**
 * A single-use operation: execute runs the whole import, and the helpers depend on the component
 * field that execute and the import methods set before the later steps read it.
 */
public class ImportArtifactsOperation extends AbstractDataModelOperation {
	/**
	 * File name of the portal EAR in the plugin state location; the unzip, cleanup and download
	 * steps all resolve it against that location.
	 */
	public static String WPS_EAR_FOLDER="wps.ear";
	/**
	 * Name used both for the wps.war file read from the state location and as the remote directory
	 * for 5.1 imports; modifyApplication also uses it as the module URI that is removed and
	 * re-added.
	 */
	public static String WPS_WAR_FOLDER="wps.war";
	public static String CLASSES_FOLDER="classes";
	public static String NLS_FOLDER="nls";
	public static String CONFIG_FOLDER="config";
	public static String LANGUAGE_PROPS="language.properties";	
	/**
	 * Source folders with exactly this name are skipped when NLS files are copied in the EAR-based
	 * import.
	 */
	private static String FILTER=".apt_generated";
	/**
	 * Relative path "nls", used both as the target subfolder inside a source folder and as the
	 * suffix appended to the shared, library or plugin base path.
	 */
	public static  IPath NLS_FOLDER_PATH=new Path(NLS_FOLDER);
	public static  IPath CONFIG_FOLDER_PATH=new Path(CONFIG_FOLDER);
	/**
	 * Web project component being imported into; execute sets it from PROJECT_NAME, the import
	 * methods replace it through ImportPortalDataModelProvider.getComponent, and unzip,
	 * modifyWpsWebAppExt and modifyApplication read it.
	 */
	private IVirtualComponent component=null;
	public ImportArtifactsOperation (IDataModel model) {
		super(model);
	}

	/**
	 * Runs the import steps in a fixed order: web content first, then the web.xml and extension
	 * changes that depend on it, then EAR content, and finally the application references. When
	 * IMPORT_CONFIG_AND_FILES is false, nothing is done and OK is returned.
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		
		component=ComponentUtilities.getComponent((String)model.getStringProperty(
				"ImportPortalDataModel.PROJECT_NAME")); //$NON-NLS-1$
		
			
			if (model.getBooleanProperty("ImportPortalDataModel.IMPORT_CONFIG_AND_FILES")) { //$NON-NLS-1$
				
				// Ten work units, split as 5 for web content, 1 and 1 for the two web app changes,
				// 2 for EAR content and 1 for modifyApplication, adding up to 10.
				monitor.beginTask("", 10); //$NON-NLS-1$
				try {
					String serverID=(String) model.getProperty("PortalServerDataModel.SERVER_ID"); //$NON-NLS-1$
					IServer iServer = ServerCore.findServer(serverID);
		            IWPServer wpServer = (IWPServer) iServer.loadAdapter(IWPServer.class, null);
		            // A missing IWPServer adapter gives an error status before any import, but the
		            // finally block still runs cleanup and monitor.done.
		            if (wpServer == null)
		            	return org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin.createErrorStatus("Server_adapter_not_found"); //$NON-NLS-1$
		            
		            
		            // Versions compatible with 5.1 read loose files from FTP or a shared folder;
		            // any other version goes through the wps.ear archive.
		            if (VersionUtil.isCompatible(wpServer.getTargetPortalVersion(),"5.1")) { //$NON-NLS-1$
				            importPortalArtifacts(new SubProgressMonitor(monitor, 5));
		            } else {
				            importPortalArtifactsEAR(new SubProgressMonitor(monitor, 5));
		            }
				 	// Runs after the content import so the web module files it changes are already
				 	// in the project.
				 	modifyWpsWebApp(new SubProgressMonitor(monitor, 1));
					modifyWpsWebAppExt(new SubProgressMonitor(monitor, 1));	
		            if (VersionUtil.isCompatible(wpServer.getTargetPortalVersion(),"5.1")) { //$NON-NLS-1$
					importPortalEARArtifacts(new SubProgressMonitor(monitor, 2));
		            } else {
						importPortalEARArtifactsEAR(new SubProgressMonitor(monitor, 2));
		            }
					// Runs last because it rebuilds references to the .war modules that the EAR
					// import step just placed in the EAR.
					modifyApplication(new SubProgressMonitor(monitor, 1));	
				} finally {
					// Runs on success, on a thrown exception and on the early return, so files
					// unpacked from wps.ear do not stay in the state location.
					cleanupMetaData();					
					monitor.done();
				}
			}

		return org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin.OK_STATUS;
	}
	
	/**
	 * Two phases: entries of wps.ear are written as plain files under the state location, then
	 * entries of the wps.war file in the state location are written as workspace files under the
	 * component's root folder.
	 */
	protected void unzipEARToPortalContent() {
		try {
			
			BufferedOutputStream destination = null;
			BufferedInputStream bis=null;
			// The archive must already be in the state location, placed there by downloadWpsEarV60
			// or otherwise; if it is missing, the outer catch prints the error and the method
			// returns without importing.
			ZipFile zipfile= new ZipFile(WPSDebugPlugin.getInstance().getStateLocation().
					append(WPS_EAR_FOLDER).toString()); 
			Enumeration e= zipfile.entries();
			try {
				while (e.hasMoreElements()) {
					try {
				 	ZipEntry entry = (ZipEntry) e.nextElement();
	                if(entry.isDirectory()) {
						continue;
					}
	                // Entries that name a device or start with ".." are not written outside the
	                // state location.
	                if (!isEntryInsideBase(entry.getName())) {
	                	continue;
	                }
	                // Creates the entry's parent directory; for example, entry "a/b/c.war" gives
	                // directory "a/b" under the state location. File.mkdir creates only that last
	                // level.
	                if (!entry.isDirectory() && entry.getName().indexOf('/')!=-1) {
	                	// Deployment descriptors named deployment.xml are not extracted at all.
	                	if (entry.getName().endsWith("deployment.xml")) continue; //$NON-NLS-1$
	                	new File(WPSDebugPlugin.getInstance().getStateLocation().
	        					append(entry.getName().substring(0,entry.getName().lastIndexOf('/'))).toString()).mkdir();
	 	               }
	                bis = new BufferedInputStream(zipfile.getInputStream(entry));
	                int count;


	                // Copies in 2048-byte chunks; the inner finally closes both streams even when
	                // a write fails.
	                byte data[] = new byte[2048];
	                // write the files to the disk
	                destination = new BufferedOutputStream(
	                		new FileOutputStream
	                		(WPSDebugPlugin.getInstance().getStateLocation().
	        					append(entry.getName()).toString()),2048);

	                try {
	                
	                	while ((count = bis.read(data, 0, 2048)) != -1) {
	                            destination.write(data, 0, count);
	                    }
	                } finally {  
	                	// flush the output stream and close it
	                	
	                	destination.close();
	                	// call close() on the input stream
	                	bis.close();
	                }
					} catch (IOException ioe) {
						// A failure on one entry is logged at level 4 and the loop goes on with
						// the next entry.
						Logger.println(4,ioe.getMessage());
					}
	            }
			} finally {
				if (zipfile!=null)
					zipfile.close();
			}
            
            // Second phase: this archive is read from the state location, and its entries go into
            // the workspace instead of onto the plain file system.
            zipfile= new ZipFile(WPSDebugPlugin.getInstance().getStateLocation().
					append(WPS_WAR_FOLDER).toString()); 
			e= zipfile.entries();
			// The cast assumes the web component's root maps to a folder, not to the project
			// itself.
			IFolder idir=(IFolder) component.getRootFolder().getUnderlyingFolder();	
			while (e.hasMoreElements()) {
			 	ZipEntry entry = (ZipEntry) e.nextElement();
			 	if(entry.isDirectory()) {
						continue;
					}
			 	if (!isEntryInsideBase(entry.getName())) {
			 		continue;
			 	}
	                if (!entry.isDirectory() && entry.getName().indexOf('/')!=-1) {
	                	// Workspace folders are not created implicitly, so every ancestor of the
	                	// entry is created before the file.
	                	generateParentFolders(idir,entry.getName());
	 	               }
	                bis = new BufferedInputStream(zipfile.getInputStream(entry));
	                IFile ifile=idir.getFile(entry.getName());
	                // Existing files are overwritten with force set and without local history; new
	                // files are created with force.
	                if(ifile.exists()) {
		                ifile.setContents(bis, true, false, null);
		            } else {
		                ifile.create(bis, true, null);
		            }
	                           
	                // call close() on the input stream
	                bis.close();
			}
			zipfile.close();
            
		} catch (Exception e) {
			// Any failure, including a missing archive, is only printed, and execute continues
			// with the next step.
			e.printStackTrace();			
		}
	}
	
	/**
	 * Deletes every file and directory under the state location named by a wps.ear entry, then
	 * wps.ear itself. When there is no wps.ear, as on the 5.1 path, opening it fails, the
	 * exception is ignored, and only the delete of the absent file is tried.
	 */
	private void cleanupMetaData() {
		File stateLocation = WPSDebugPlugin.getInstance().getStateLocation().toFile();
		File wpsEarFile = new File(stateLocation, WPS_EAR_FOLDER);
		ZipFile zipfile = null;
		// Directories are deleted only after all files, in reverse of their entry order, so a
		// child listed after its parent is removed first; File.delete removes only empty
		// directories.
		Stack<String> dirStack = new Stack<String>();
		try {
			zipfile= new ZipFile(wpsEarFile); 
			Enumeration e = zipfile.entries();
			while (e.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) e.nextElement();
				if (!isEntryInsideBase(entry.getName())) {
					continue;
				}
				if (entry.isDirectory()) {
					dirStack.push(entry.getName());
				} else {
					// Files that were skipped during extraction, such as deployment.xml, simply
					// fail to delete, and that result is ignored.
					new File(stateLocation, 
							entry.getName()).delete();
				}
			}
			
			while (!dirStack.isEmpty()) {
				new File(stateLocation, 
						dirStack.pop()).delete();
			}
		} catch (Exception e) {
			//no op
		} finally {
			try {
				if (zipfile!=null)
					zipfile.close();
				if (wpsEarFile!=null)
					wpsEarFile.delete();
			} catch (IOException e) {
				//no op
			}
		}
	}
	
	/**
	 * Accepts a zip entry name only when the parsed path has no device and its first segment is
	 * not ".."; for example, "WEB-INF/web.xml" passes, while "../x.jar" and "C:/x.jar" are
	 * rejected. A name with no segments passes.
	 */
	private static boolean isEntryInsideBase(String entryName) {
		IPath entryPath = new Path(entryName);
		return entryPath.getDevice() == null
				&& (entryPath.segmentCount() == 0 || !"..".equals(entryPath.segment(0))); //$NON-NLS-1$
	}

	/**
	 * Creates each ancestor folder of entry, outermost first. For "a/b/c.txt", it recurses on
	 * "a/b", which creates "a", and then creates "a/b". The entry must contain a '/', which both
	 * callers check, because substring would fail on -1.
	 */
	private void generateParentFolders(IFolder idir, String entry) throws CoreException {
		String new_entry=entry.substring(0, entry.lastIndexOf('/'));
		if (new_entry.indexOf('/')!=-1) generateParentFolders(idir, new_entry);
		if (!idir.getFolder(new_entry).exists()) idir.getFolder(new_entry).create(true, true, null);
	}
	/**
	 * EAR-based import for versions not compatible with 5.1. It downloads wps.ear for 6.0/6.1,
	 * unpacks it into the project, then copies the nls property files from the portal resource
	 * plugin into each source folder, plus those from the library deploy location when one is set.
	 */
	protected void importPortalArtifactsEAR(IProgressMonitor monitor) throws ExecutionException {
		try {
			if (monitor != null)
				monitor.setTaskName(Messages.ImportArtifactsOperation_0); 
			String serverID=(String) model.getProperty("PortalServerDataModel.SERVER_ID"); //$NON-NLS-1$
			
			IServer iServer = ServerCore.findServer(serverID);
	        IWPServer wpServer = (IWPServer) iServer.loadAdapter(IWPServer.class, null);

		    
	        if (wpServer == null)
	        	return;
	        
	        // Only 6.0- or 6.1-compatible targets download the archive; any other version unpacks
	        // whatever wps.ear is already in the state location.
	        if (VersionUtil.isCompatible(wpServer.getTargetPortalVersion(),"6.0") ||  //$NON-NLS-1$
	        		VersionUtil.isCompatible(wpServer.getTargetPortalVersion(),"6.1")) { //$NON-NLS-1$
	    		try {
					// A false result from the download is reported as a failure, and an unknown
					// host is wrapped with the host message in between the two message parts.
					if (!downloadWpsEarV60(wpServer)) {
			        	throw new ExecutionException(Messages.ImportArtifactsOperation_1); 
					}
				} catch (UnknownHostException uhe) {
					throw new ExecutionException(Messages.ImportArtifactsOperation_2+uhe.getMessage()+Messages.ImportArtifactsOperation_3); 
				}
	        }
			component = ImportPortalDataModelProvider.getComponent(model);
			if (component != null && component.exists()) {
				unzipEARToPortalContent();
				IContainer folder= component.
						getRootFolder().getUnderlyingFolder();
				IPackageFragmentRoot[] source = J2EEProjectUtilities.getSourceContainers(component.getProject());
				if (source == null)
					return;
					for (int i = 0; i<source.length; i++){
						IWorkspaceRoot wsRoot= ResourcesPlugin.getWorkspace().getRoot();
						folder=wsRoot.getFolder(source[i].getPath());
						// The null check covers the workspace lookup; the FILTER check leaves
						// folders named .apt_generated out of the NLS copy.
						if (folder!=null && !folder.getName().equals(FILTER)) {
							String projectVersion = WPSDebugUtil.getPortalVersion(component);
							IPath resourcePropertyPath = PortalProjectArchiveInfo.getResourcePluginInstance(projectVersion).getNlsPath();
							// Made absolute, with the last segment dropped, so importFilesByCopy
							// can append "nls" to this base when it builds the source directory.
							resourcePropertyPath = resourcePropertyPath.makeAbsolute().removeLastSegments(1);
							importFilesByCopy(folder.getFolder(NLS_FOLDER_PATH), resourcePropertyPath, NLS_FOLDER_PATH,null,true);
							if (ImportPortalDataModelProvider.isLibraryDeployLocationSet(model)) {
								importFilesFromLibraryLocation(folder.getFolder(NLS_FOLDER_PATH),NLS_FOLDER_PATH,monitor,false);
							}
						}
					}
			}
		} catch (InvocationTargetException ite) {
			throw new ExecutionException(ite.getLocalizedMessage(), ite);
		} catch (InterruptedException ie) {
			throw new ExecutionException(ie.getLocalizedMessage(), ie);
		}
	}
	

	/**
	 * Exports the "wps" application on the server into <staging>/download/wps.ear through a remote
	 * EAR export command, then downloads it over the same JMX connection to wps.ear in the state
	 * location. Returns false when the connection reports no staging location, and otherwise
	 * returns the download result.
	 */
	protected boolean downloadWpsEarV60(IWPServer server) throws ExecutionException, UnknownHostException {
		WebSphereJmxConnection connection = 
    		WPSRemoteAdmin.getInstance().generateWebSphereJmxConnection(server);
		IPath remotePath = null;
		String stagingLocation = connection.getStagingLocation();
		if (stagingLocation == null)
			return false;
		remotePath = new Path(stagingLocation);
		remotePath = remotePath.append("download").append("wps.ear"); //$NON-NLS-1$ //$NON-NLS-2$
		RemoteEARExportCommand export = 
			WPSRemoteAdmin.generateRemoteEARExportCommand("wps",  //$NON-NLS-1$
					remotePath.toString(), server);
		try {
			export.execute();
		} catch (CoreException ce) {
			// A failed export stops the method before any local file is touched.
			throw new ExecutionException(ce.getLocalizedMessage(), ce);
		}
		IPath localPath = WPSDebugPlugin.getInstance().getStateLocation().append("wps.ear"); //$NON-NLS-1$
		File localFile = localPath.toFile();
		// Any older local copy is removed first, so a failed download does not leave a stale
		// archive for unzipEARToPortalContent to read.
		if (localFile.exists()) 
			localFile.delete();
		
		return connection.downloadFile(Messages.ImportArtifactsOperation_4 + "wps.ear", localPath.toFile()); //$NON-NLS-1$
	}

	/**
	 * 5.1 import: pulls the remote wps.war directory into the project root through importFiles.
	 * Then, for each source folder, it copies the nls files from the resource plugin, plus
	 * language.properties into config when the project version is compatible with 5.1, and the
	 * library location nls files when that location is set.
	 */
	protected void importPortalArtifacts(IProgressMonitor monitor) throws ExecutionException {
		try {
			component = ImportPortalDataModelProvider.getComponent(model);
			if (component != null && component.exists()) {
				IContainer folder= component.
					getRootFolder().getUnderlyingFolder();			
							importFiles(folder, new Path(WPS_WAR_FOLDER), monitor, true);
				IPackageFragmentRoot[] source = J2EEProjectUtilities.getSourceContainers(component.getProject());
				if (source == null)
					return;
						for (int i = 0; i<source.length; i++){
							IWorkspaceRoot wsRoot= ResourcesPlugin.getWorkspace().getRoot();
							folder=wsRoot.getFolder(source[i].getPath());
							if (folder!=null) {
								String projectVersion = WPSDebugUtil.getPortalVersion(component);
								IPath resourcePropertyPath = PortalProjectArchiveInfo.getResourcePluginInstance(projectVersion).getNlsPath();
								resourcePropertyPath = resourcePropertyPath.makeAbsolute().removeLastSegments(1);
								importFilesByCopy(folder.getFolder(NLS_FOLDER_PATH), resourcePropertyPath, NLS_FOLDER_PATH, null, true);
								if (VersionUtil.isCompatible(projectVersion, "5.1")) { //$NON-NLS-1$
									//Config file
									IPath langPropertiesPath = PortalPlugin.getDefault().getSampleLocator().getLangPropsPath(projectVersion);
									// Two segments are dropped here, not one, because
									// config/language.properties is appended below as a
									// two-segment path.
									langPropertiesPath = langPropertiesPath.makeAbsolute().removeLastSegments(2);
									importFilesByCopy(folder.getFolder(CONFIG_FOLDER_PATH), 
											langPropertiesPath, 
											CONFIG_FOLDER_PATH.append(LANGUAGE_PROPS), null, true);
								}
								if (ImportPortalDataModelProvider.isLibraryDeployLocationSet(model)) {
									importFilesFromLibraryLocation(folder.getFolder(NLS_FOLDER_PATH), NLS_FOLDER_PATH, monitor, false);
								}
							}
						}
			}
		} catch (InvocationTargetException ite) {
			throw new ExecutionException(ite.getLocalizedMessage(), ite);
		} catch (InterruptedException ie) {
			throw new ExecutionException(ie.getLocalizedMessage(), ie);
		}
	}
	
	/**
	 * Delegates to an operation built on the nested MODIFY_WPS_WEBAPP model; the monitor is not
	 * passed on, and null monitor and info are used.
	 */
	protected void modifyWpsWebApp( IProgressMonitor monitor) throws ExecutionException {
		ModifyWpsWebAppOperation op = 
			new ModifyWpsWebAppOperation(
					model.getNestedModel(
							"ImportPortalDataModel.NESTED_MODEL_MODIFY_WPS_WEBAPP")); //$NON-NLS-1$
		op.execute(null,null);
	}

	protected void modifyWpsWebAppExt(IProgressMonitor monitor) throws ExecutionException {
		// This local model shadows the field; it only carries the current component and a
		// reloading-enabled flag to the extension operation.
		IDataModel model = DataModelFactory.createDataModel(new ModifyWpsWebAppExtDataModelProvider());
		model.setProperty("ModifyWpsWebAppExtDataModelProvider.COMPONENT", component); //$NON-NLS-1$
		model.setBooleanProperty("ModifyWpsWebAppExtDataModelProvider.RELOADING_ENABLED", true); //$NON-NLS-1$
		IDataModelOperation op = new ModifyWpsWebAppExtOperation(model);
		op.execute(null, null);
	}
	
	/**
	 * 5.1 EAR import: finds the EAR project through the jst.web facet model, and returns quietly
	 * if the facet map, facet model or EAR component is missing. It then pulls
	 * wp.scheduler.ejb.jar as a single file, builds wps_facade.war from a remote directory, and
	 * copies META-INF.
	 */
	protected void importPortalEARArtifacts(IProgressMonitor monitor) throws ExecutionException {
		IFacetProjectCreationDataModelProperties.FacetDataModelMap facetMap = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) model.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP"); //$NON-NLS-1$
		if (facetMap == null)
			return;
		IDataModel webProjectModel = facetMap.getFacetDataModel("jst.web"); //$NON-NLS-1$
		if (webProjectModel == null)
			return;
		String earName = webProjectModel.getStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME"); //$NON-NLS-1$
		IVirtualComponent comp = ComponentUtilities.getComponent(earName);
		if (comp != null && comp.exists()) {
			try {
					
						// The static crawler flag is set to false only around the single-file
						// import and set back to true before the directory imports that follow.
						FtpCrawler.setIsDirectory(false);
						importFiles(comp.
								getRootFolder().getUnderlyingFolder(), new Path("wp.scheduler.ejb.jar"), monitor, false); //$NON-NLS-1$
						FtpCrawler.setIsDirectory(true);
						// build the facade war from a temporary folder
						importArchive(comp.getRootFolder().getUnderlyingFolder().getFile(new Path("wps_facade.war")), new Path("wps_facade.war"), monitor); //$NON-NLS-1$ //$NON-NLS-2$
						importFiles(comp.
								getRootFolder().getFolder("META-INF").getUnderlyingFolder(), new Path("META-INF"), monitor, true); //$NON-NLS-1$
					
					
					
			} catch (Exception e) {
				// Any failure, including CoreException from the archive step, is reported as one
				// ExecutionException.
				throw new ExecutionException(e.getLocalizedMessage(), e);
			}			
		}
	}
	/**
	 * Imports the remote directory into a sibling folder named like the output file plus ".tmp".
	 * It jars that folder in memory, replaces the output file with the result, and deletes the
	 * temporary folder. I/O errors while jarring are only printed, so the output file may be left
	 * deleted and not recreated.
	 */
	protected void importArchive(IFile outputFile, IPath pathInRemote, IProgressMonitor monitor) throws ExecutionException, CoreException, InvocationTargetException, InterruptedException {
		IFolder tempFolder = outputFile.getParent().getFolder(new Path(outputFile.getName().concat(".tmp"))); //$NON-NLS-1$
		importFiles(tempFolder, pathInRemote, monitor, true);
		try {
			File file =  tempFolder.getLocation().toFile();
			if (outputFile.exists())
			    outputFile.delete(true, false, null);
			
			// The whole archive is built in memory before being written as one workspace file.
			ByteArrayOutputStream os=new ByteArrayOutputStream();
			JarOutputStream jos= new JarOutputStream(os);
			String basePath = null;
			String absolutePath = file.getAbsolutePath();
			// For a folder, entries are named relative to it; for a single file, basePath is
			// empty, so jarArchiveFile names the entry after the file alone.
			if (file.isDirectory()) {
				basePath = absolutePath;
			} else {
				basePath = ""; //$NON-NLS-1$
			}
			// Level 9 is the highest deflate compression level.
			jos.setLevel(9);
			jarArchiveFile(file, jos, basePath, absolutePath);            
			
			jos.finish();
            jos.close();
            outputFile.create(new ByteArrayInputStream(os.toByteArray()),true,null);
            os.close();
		} catch (FileNotFoundException e){
			e.printStackTrace();
		} catch (IOException e){
			e.printStackTrace();
		}
		tempFolder.delete(true, null);
	}
	/**
	 * Recursively adds each regular file under file to jos. With a non-empty basePath, the entry
	 * name is the absolute path after sourcePath and its separator; for example, sourcePath
	 * /w/x.tmp and file /w/x.tmp/WEB-INF/web.xml give "WEB-INF/web.xml". Directories get no
	 * entries of their own.
	 */
	private  void jarArchiveFile(File file, JarOutputStream jos, String basePath, String sourcePath) {
		if (file.isDirectory()) {
			File[] fList = file.listFiles();
			for (int i = 0; i < fList.length; i++) {
				jarArchiveFile(fList[i], jos, basePath, sourcePath);
			}
			return;
		}
		try {
			final int BUFFER=16384;
			String strAbsPath = file.getAbsolutePath();
			String strZipEntryName = ""; //$NON-NLS-1$
			if(!basePath.equals("")) //$NON-NLS-1$
				strZipEntryName = strAbsPath.substring((sourcePath.length()+1), strAbsPath.length());
			else
				strZipEntryName = file.getName();

			// Windows separators are turned into the '/' that zip entry names use.
			strZipEntryName = strZipEntryName.replace('\\', '/');

			byte[] buf = new byte[BUFFER];

			FileInputStream fis = new FileInputStream(file);
			int len;
			ZipEntry ze=new ZipEntry(strZipEntryName);
	        jos.putNextEntry(ze);
	        int count = 0;
			while ((len = fis.read(buf)) > 0) 
			{
				jos.write(buf, 0, len);
				count += len;
			} 
			jos.closeEntry();
			fis.close();
						
		} catch(Exception e) {
			// A failure on one file is printed and the remaining files are still added.
			e.printStackTrace();
		}
	}

	
	
	/**
	 * EAR-based counterpart of importPortalEARArtifacts: every .war or .jar in the state location
	 * except wps.war is copied into the EAR root, overwriting existing files. Then META-INF is
	 * copied from the state location into the EAR's META-INF.
	 */
	protected void importPortalEARArtifactsEAR(IProgressMonitor monitor) throws ExecutionException {
		IFacetProjectCreationDataModelProperties.FacetDataModelMap facetMap = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) model.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP"); //$NON-NLS-1$
		if (facetMap == null)
			return;
		IDataModel webProjectModel = facetMap.getFacetDataModel("jst.web"); //$NON-NLS-1$
		if (webProjectModel == null)
			return;
		String earName = webProjectModel.getStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME"); //$NON-NLS-1$
		IVirtualComponent comp = ComponentUtilities.getComponent(earName);
		if (comp != null && comp.exists()) {
			IPath localPath = WPSDebugPlugin.getInstance().getStateLocation(); 
			File localDir = localPath.toFile();
			if (localDir.isDirectory()) {
				File[] files = localDir.listFiles();
				for (int i=0; i<files.length; i++) {
					// The state location also holds wps.ear and other files, so only module
					// archives pass; wps.war is left out because it was already unpacked into the
					// web project.
					if (!files[i].getName().endsWith(".war") && !files[i].getName().endsWith(".jar")) continue; //$NON-NLS-1$ //$NON-NLS-2$
					if (files[i].getName().equals("wps.war") ) continue; //$NON-NLS-1$
					FileInputStream fileIn;
					try {
						fileIn = new FileInputStream(files[i]);
						IFile file=comp.
						getRootFolder().getFile(files[i].getName()).getUnderlyingFile();						
						if(file.exists())
							file.setContents(fileIn, true, false, null);
						else
							file.create(fileIn, true, null);	
						fileIn.close();
					} catch (IOException e1) {
						// A file that fails to copy is skipped, and the remaining archives are
						// still copied.
						continue;
					} catch (CoreException e) {
						continue;
					}
				}
			}
			try {
				importFilesByCopy(comp.getRootFolder().getFolder("META-INF").getUnderlyingFolder(), //$NON-NLS-1$
						localPath, new Path("META-INF"), monitor, true);			 //$NON-NLS-1$
			} catch (Exception e) {
				throw new ExecutionException(e.getLocalizedMessage(), e);
			}			
		}
	}
	
	/**
	 * Rebuilds the EAR's module references. It reloads application.xml, removes the wps.war
	 * module, and adds an archive reference for each remaining .war module. Then
	 * AddWebComponentToEAR adds the imported web component back under the URI wps.war.
	 */
	private void modifyApplication(IProgressMonitor monitor) throws ExecutionException {
		IFacetProjectCreationDataModelProperties.FacetDataModelMap facetMap = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) model.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP"); //$NON-NLS-1$
		if (facetMap == null)
			return;
		IDataModel webProjectModel = facetMap.getFacetDataModel("jst.web"); //$NON-NLS-1$
		if (webProjectModel == null)
			return;
		String earName = webProjectModel.getStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME"); //$NON-NLS-1$
		IVirtualComponent earComp = ComponentUtilities.getComponent(earName);
		if (earComp != null) {
			EARArtifactEdit earAE = EARArtifactEdit.getEARArtifactEditForWrite(earComp);
			try {
				Resource resource = earAE.getApplicationXmiResource();
				// Unloading and reloading picks up the application descriptor as it now stands on
				// disk, after the import steps wrote it, and not a cached copy.
				resource.unload();
				resource.load(Collections.EMPTY_MAP);
				IVirtualReference[] refs = earAE.getComponentReferences();
				for (int i = 0; i< refs.length; i++) {	
						IVirtualComponent comp = refs[i].getReferencedComponent();
						if (comp != null) {
							// For each reference whose component resolves, the first wps.war
							// module is removed, so at most one wps.war module goes per such
							// reference.
							Module m = earAE.getApplication().getFirstModule("wps.war");		 //$NON-NLS-1$
							if (m!=null) {
								earAE.getApplication().getModules().remove(m);
							}
						}
				}
				Iterator it= earAE.getApplication().getModules().iterator();
				IContainer container = null;
				container =earComp.getRootFolder().getUnderlyingFolder();
				// Archive path prefix; for example, an EAR root of /MyEAR/EarContent and a module
				// foo.war give "lib/MyEAR/EarContent/foo.war".
				String contentPath = "lib"+container.getFullPath();//$NON-NLS-1$	
				List warReferences = new ArrayList();
				while (it.hasNext()){
					Module m = (Module) it.next();
					String moduleName =m.getUri();
					if (moduleName.endsWith(".war")) { //$NON-NLS-1$
						IVirtualComponent refComponent = ComponentCore.createArchiveComponent(earComp.getProject(), contentPath + '/' + moduleName);
						final IVirtualReference ref = ComponentCore.createReference(earComp, refComponent);
						ref.setArchiveName(moduleName);
						warReferences.add(ref);
					}
				}
				
				earComp.addReferences((IVirtualReference[]) warReferences.
						toArray(new IVirtualReference[warReferences.size()]));
				
			} catch (IOException e) {
				throw new ExecutionException(e.getLocalizedMessage(), e);
			} finally {
				// The edit model is saved only if changed and always disposed, also when loading
				// failed.
				if (earAE != null) {
					earAE.saveIfNecessary(null);
					earAE.dispose();
				}
			}
		}
		IDataModel fixupModel = DataModelFactory.createDataModel(new AddWebComponentToEARDataModelProvider());
		List targetList = new ArrayList();
		targetList.add(component);
		fixupModel.setProperty("ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT", earComp); //$NON-NLS-1$
		fixupModel.setProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT", targetList); //$NON-NLS-1$
		// Existing URI mappings are kept when the model already has a map; otherwise a new one is
		// created, and the web component is mapped to "wps.war".
		Map uriMap = (Map) fixupModel.getProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENTS_TO_URI_MAP"); //$NON-NLS-1$
		if (uriMap == null)
			uriMap = new HashMap();
		uriMap.put(component, "wps.war"); //$NON-NLS-1$
		fixupModel.setProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENTS_TO_URI_MAP", uriMap); //$NON-NLS-1$
		IDataModelOperation op = fixupModel.getDefaultOperation();
		op.execute(monitor, null);

	}

	/**
	 * Chooses the transfer by model flags, with FTP taking precedence over the shared directory;
	 * if neither flag is set, nothing is imported. The base directory comes from the FTP or shared
	 * directory name property, and pathInRemote is appended to it.
	 */
	protected void importFiles(IContainer folder, IPath pathInRemote, IProgressMonitor monitor, boolean createContainers) throws ExecutionException, InvocationTargetException, InterruptedException {
		if (model.getBooleanProperty("PortalServerDataModel.FTP_COPY")) { //$NON-NLS-1$
			importFilesByFtp(folder, new Path(model.getStringProperty("PortalServerDataModel.FTP_DIRECTORY_NAME")), pathInRemote,monitor, createContainers); //$NON-NLS-1$
		} else if (model.getBooleanProperty("PortalServerDataModel.SHARED_COPY")) { //$NON-NLS-1$
			importFilesByCopy(folder, new Path(model.getStringProperty("PortalServerDataModel.SHARED_DIRECTORY_NAME")), pathInRemote,monitor, createContainers); //$NON-NLS-1$
		}
	}

	/**
	 * Same choice as importFiles, but the base directory comes from the PROPS directory properties
	 * of the library deploy location.
	 */
	protected void importFilesFromLibraryLocation(IFolder folder, IPath pathInRemote, IProgressMonitor monitor, boolean createContainers) throws ExecutionException, InvocationTargetException, InterruptedException {
		if (model.getBooleanProperty("PortalServerDataModel.FTP_COPY")) { //$NON-NLS-1$
			importFilesByFtp(folder, new Path(model.getStringProperty("PortalServerDataModel.FTP_PROPS_DIRECTORY_NAME")),pathInRemote, monitor, createContainers); //$NON-NLS-1$
		} else if (model.getBooleanProperty("PortalServerDataModel.SHARED_COPY")) { //$NON-NLS-1$
			importFilesByCopy(folder, new Path(model.getStringProperty("PortalServerDataModel.SHARED_PROPS_DIRECTORY_NAME")),pathInRemote, monitor, createContainers); //$NON-NLS-1$
		}
	}
	
	protected void importFilesByFtp(IContainer folder, IPath ftpPath, IPath pathInRemote, IProgressMonitor monitor, boolean createContainers) throws ExecutionException, InvocationTargetException, InterruptedException {
		ftpPath = ftpPath.append(pathInRemote);
		// Every overwrite prompt is answered "ALL", so existing workspace files are replaced
		// without asking.
		IOverwriteQuery overwriteQuery = new IOverwriteQuery() {
			public String queryOverwrite(String pathString) {
				return "ALL"; //$NON-NLS-1$
			}
		};
		
		// All connection, firewall, SOCKS and timeout settings come from the PortalServerDataModel
		// properties; the createContainers argument is not passed on.
		FtpImportOperation op = new FtpImportOperation(folder, model.getStringProperty("PortalServerDataModel.WPS_HOST_NAME"), ftpPath.toString(), model.getStringProperty("PortalServerDataModel.FTP_USER_ID"), model.getStringProperty("PortalServerDataModel.FTP_PASSWORD"), model.getBooleanProperty("PortalServerDataModel.FTP_PASV_MODE"), model.getBooleanProperty("PortalServerDataModel.FTP_FIREWALL"), model.getIntProperty("PortalServerDataModel.FTP_FIREWALL_TYPE"), model.getStringProperty("PortalServerDataModel.FTP_FIREWALL_HOST_NAME"), model.getIntProperty("PortalServerDataModel.FTP_FIREWALL_HOST_PORT"), model.getStringProperty("PortalServerDataModel.FTP_FIREWALL_USER_ID"), model.getStringProperty("PortalServerDataModel.FTP_FIREWALL_PASSWORD"), model.getBooleanProperty("PortalServerDataModel.FTP_FIREWALL_SAVE_PASSWORD"), model.getBooleanProperty("PortalServerDataModel.FTP_FIREWALL_SOCKS"), model.getStringProperty("PortalServerDataModel.FTP_FIREWALL_SOCKS_HOST_NAME"), model.getIntProperty("PortalServerDataModel.FTP_FIREWALL_SOCKS_HOST_PORT"), model.getIntProperty("PortalServerDataModel.FTP_CONNECTION_TIMEOUT"), overwriteQuery); //$NON-NLS-1$
		op.run(monitor);
		
		// The FTP operation reports failure as a string, not a thrown exception, so a non-empty
		// string is turned into an ExecutionException.
		if (op.getErrorString() != null && op.getErrorString().length() > 0) {
			throw new ExecutionException(op.getErrorString());
		}	
	}
	
	/**
	 * Copies from the local directory sharedPath/pathInRemote into folder. With a null
	 * pathInRemote, sharedPath is used as is. Overwrites are always accepted, and a non-empty
	 * error string from CopyOperation becomes an ExecutionException.
	 */
	protected void importFilesByCopy(IContainer folder, IPath sharedPath, IPath pathInRemote, IProgressMonitor monitor, boolean createContainers) throws ExecutionException, InvocationTargetException, InterruptedException {
		if (pathInRemote!=null) sharedPath = sharedPath.append(pathInRemote);
		IOverwriteQuery overwriteQuery = new IOverwriteQuery() {
			public String queryOverwrite(String pathString) {
				return "ALL"; //$NON-NLS-1$
			}
		};
		
		CopyOperation op = new CopyOperation(folder.getFullPath(), pathInRemote, sharedPath.toFile(), FileSystemStructureProvider.INSTANCE, overwriteQuery);	
		op.setCreateContainerStructure(createContainers);
		op.run(monitor);

		if (op.getErrorString() != null && op.getErrorString().length() > 0) {
			throw new ExecutionException(op.getErrorString());
		}
	}

	/**
	 * No redo is provided; it returns null.
	 */
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return null;
	}

	/**
	 * No undo is provided; imported files are not rolled back, and it returns null.
	 */
	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return null;
	}
}
