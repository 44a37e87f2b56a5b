package com.ibm.etools.portal.server.tools.common.internal;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.Logger;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.admin.RemoteEARStartCommand;
import com.ibm.etools.portal.server.tools.common.admin.RemoteEARStopCommand;
import com.ibm.etools.portal.server.tools.common.admin.WPSRemoteAdmin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.Serializer;
import org.apache.xml.serialize.SerializerFactory;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.j2ee.application.Application;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.application.internal.operations.AddWebComponentToEARDataModelProvider;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.internal.deployables.J2EEFlexProjDeployable;
import org.eclipse.jst.j2ee.project.facet.EARFacetProjectCreationDataModelProvider;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;
import org.eclipse.ui.wizards.datatransfer.ZipFileStructureProvider;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.util.SocketUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class has the functionality to manage the temporary EARs which are
 * created to deploy or undeploy portal solution projects or the portal
 * component bundeled with the registry driver. Those EARs consist of
 * 
 * a.) references to portal component - to determine the portal that must be
 * deployed to the WebSphere Server b.) references to additional modules or
 * utility jars a portal solution might bring along c.) lib/wps.war - the
 * portal component
 */
public class WpsEarManager {

	/**
	 * Set when testWpsStatus stops the running "wps" EAR on a local 6.1 server, so getWpsEarModule
	 * knows to start it again after the rebuild. It is never reset to false here, so once set it
	 * stays set for the life of the class.
	 */
	private static boolean stopped = false;
	/**
	 * Test to see if wps contains a reference to a specified component that is
	 * also the specified version. This might not return correct results if
	 * someone manually changes the reference
	 * 
	 * @param component
	 * @param wpsPortalVersion
	 * @param server
	 */
	private static boolean testWpsStatus(IVirtualComponent component,
			String wpsPortalVersion, IWPServer server) {
		// A null component can never match a recorded status, so the caller always falls through
		// to rebuilding wps.
		if (component == null)
			return false;
		// status captured when wps was published
		IPath path = WPSDebugPlugin.getInstance().getStateLocation();
		// The status file lives in the plugin state area and records which portal component and
		// version the current "wps" project was built for; createWpsStatus writes the same path.
		path = path.append("deploy").append(
				"wpsStatus.xml");
		File file = path.toFile();
		// No status file means wps was never built by this class or was invalidated, so it must be
		// rebuilt.
		if (!file.exists()) 
			return false;
		Document doc = null;
		try {
			DOMParser parser = new DOMParser();
			InputStream fileIn = new FileInputStream(file);
			parser.parse(new InputSource(fileIn));
			doc = parser.getDocument();
		} catch (FileNotFoundException e) {
			// The file vanished between the exists check and the open; treat it like a missing
			// file without deleting anything.
			return false;
		} catch (IOException e) {
			// An unreadable or malformed status file is deleted so the next call does not keep
			// failing on it.
			file.delete();
			return false;
		} catch (SAXException e) {
			file.delete();
			return false;
		}

		boolean ok = false;
		NodeList nodeList = doc
				.getElementsByTagName("wpsStatus");
		// Any one wpsStatus element matching both the version and the component name is enough;
		// the file written by createWpsStatus holds exactly one.
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			NamedNodeMap nodeMap = node.getAttributes();
			if (nodeMap != null) {
				Node attr = nodeMap
						.getNamedItem("portalversion");
				// Version comparison is exact string equality, so "6.1" and "6.1.0" do not match.
				if (attr != null && attr.getNodeValue().equals(wpsPortalVersion)) {
					attr = nodeMap
							.getNamedItem("component");
					if (attr != null
							&& attr.getNodeValue().equals(component.getName())) {
						ok = true;
					}
				}
			}
		}
		// A mismatch discards the status file; for a local 6.1 server the deployed "wps" EAR is
		// also stopped first, and the stopped flag lets getWpsEarModule restart it after the
		// project is replaced.
		if(!ok){
			file.delete();
			// wpsPortalVersion must be non-null here, otherwise equals throws.
			if(wpsPortalVersion.equals("6.1") && !isServerRemote(server)){
				try{
				RemoteEARStopCommand cmd= WPSRemoteAdmin.generateRemoteEARStopCommand("wps",server);
				cmd.execute();
				stopped = true;
				}
				catch (CoreException e){
					// A failed stop is only printed; stopped stays unchanged, so no restart is
					// attempted later for this failure.
					e.printStackTrace();
				}
			}
			return false;
		}
		
		
		ok = false;
		// Even with a matching status file, the component must still equal the portal module
		// actually referenced by the "wps" EAR, since the file only records a name.
		IVirtualComponent wpsComponent = getWpsPortalComponent();
		if (wpsComponent != null && wpsComponent.exists())
			ok = component.equals(wpsComponent);

		if (!ok) {
			// The recorded status no longer reflects the workspace, so it is removed and wps gets
			// rebuilt.
			file.delete();
			return false;
		}
		return true;
	}

	
	/**
	 * Returns null when the "wps" project is absent, has no component, cannot be opened as an EAR,
	 * or references no valid portal module.
	 */
	public static IVirtualComponent getWpsPortalComponent() {
		IProject wpsProject = ResourcesPlugin.getWorkspace().getRoot()
				.getProject("wps");
		if (wpsProject == null || !wpsProject.exists())
			return null;
		IVirtualComponent component = ComponentUtilities.getComponent("wps");
		if (component == null) {
			return null;
		}
		// return the first valid portal module referenced by the wps EAR
		EARArtifactEdit earAE = EARArtifactEdit
				.getEARArtifactEditForRead(component);
		if(earAE!=null){
			IVirtualReference[] refs = earAE.getComponentReferences();
			for (int j = 0; j < refs.length; j++) {
				IVirtualComponent comp = refs[j].getReferencedComponent();
				try {
					// References whose URI cannot be resolved, or which are not portal modules,
					// are skipped rather than ending the search.
					if (!PortalArtifactEdit.isValidPortalModule(comp))
						continue;
					return comp;
				} catch (UnresolveableURIException e) {
				}
			}
			return null;
		}
		return null;
	}
	
	/**
	 * Create wpsStatus.xml for the provided portal component
	 * 
	 * @param component
	 * @param wpsPortalVersion
	 */
	private static void createWpsStatus(IVirtualComponent component,
			String wpsPortalVersion) {
		if (component == null)
			return;
		IPath path = WPSDebugPlugin.getInstance().getStateLocation();
		path = path.append("deploy").append(
				"wpsStatus.xml");
		// The file is rewritten from scratch each time, holding one wpsStatus element with the
		// version and component name read back by testWpsStatus.
		Document doc = new DocumentImpl();
		Element element = doc.createElement("wpsStatus");
		element.setAttribute("portalversion",
				wpsPortalVersion);
		element.setAttribute("component", component
				.getName());
		doc.appendChild(element);
		try {
			File file = path.toFile();
			File dir = file.getParentFile();
			// Only the single "deploy" directory is created; the state location itself is expected
			// to exist.
			dir.mkdir();
			file.createNewFile();
			FileOutputStream stream = new FileOutputStream(path.toFile()
					.getAbsolutePath().toString());
			OutputStreamWriter writer = new OutputStreamWriter(stream, "utf-8");
			OutputFormat format = new OutputFormat();
			Serializer serializer = SerializerFactory.getSerializerFactory(
					"xml").makeSerializer(writer, format);
			serializer.asDOMSerializer().serialize(doc);
			writer.close();
		} catch (IOException e) {
			// Failing to write the status only means the next call will rebuild wps again.
			return;
		}
	}

	/**
	 * Delete the wps EAR module. This will remove the wps EAR module from all
	 * Webspere servers in the workspace and then remove the project from the
	 * workspace.
	 */
	private static void deleteWps() {
		IWorkspaceRoot wsRoot = ResourcesPlugin.getWorkspace()
				.getRoot();
		IProject project = wsRoot.getProject("wps");
		// Each server using the wps module is updated first so no server keeps a reference to a
		// deleted project; per-server failures are ignored so the rest still proceed.
		if(project!=null && project.exists()){
		IModule wpsModule = ServerUtil.getModule(project);
		IModule[] removeArray = { wpsModule };
		IServer[] servers = ServerUtil.getServersByModule(wpsModule, null);
		for (int i = 0; i < servers.length; i++) {
			try {
				IServerWorkingCopy serverWC = servers[i].createWorkingCopy();
				serverWC.modifyModules(null, removeArray, null);
				serverWC.save(true, null);
			} catch (CoreException e) {
			}
		}
		try {
			// Deletes project contents from disk too, forcing a full rebuild.
			project.delete(true, true, new NullProgressMonitor());
		} catch (CoreException e) {
		}
		}
	}

	/**
	 * First checks if the existing wps.ear matches the specified portal.
	 * 
	 * If so, the module is returned, otherwise wps.ear is recreated. When the
	 * wps.ear is created, the specified portal would be configured into it. Once
	 * the creation is done the new wps.ear will be returned to the caller
	 * 
	 * @param portal -
	 *            the portal component
	 * @return the IModule representing wps.ear
	 */
	public static IModule getWpsEarModule(IVirtualComponent portal,IWPServer server, String portalVersion) {
		// check if an appropriate wps ear module exists
		if (testWpsStatus(portal, portalVersion, server)) {
			// The status check passed, so the existing "wps" project is reused as-is; only its
			// module of type "jst.ear" is returned, and if none is found the project is rebuilt
			// below.
			IModule[] modules = ServerUtil.getModules(ResourcesPlugin
					.getWorkspace().getRoot().getProject("wps"));
			if (modules != null) {
				for (IModule module : modules) {
					if ("jst.ear".equals(module.getModuleType().getId())) {
						return module;
					}
				}
			}
		}
		// check if wps.ear exists already
		deleteWps();

		// construct wps.ear
		IRuntime runtime = server.getIServer().getRuntime();
		IDataModel model = DataModelFactory
				.createDataModel(new EARFacetProjectCreationDataModelProvider());
		model.setStringProperty(
				"IFacetDataModelProperties.FACET_PROJECT_NAME",
				"wps");
		model.setProperty(
				"IFacetProjectCreationDataModelProperties.FACET_RUNTIME", 
				FacetUtil.getRuntime(runtime));
		IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) model.getProperty(
				"IFacetProjectCreationDataModelProperties.FACET_DM_MAP");
		IDataModel earFacetModel = map.getFacetDataModel("jst.ear");
		IFacetedProjectWorkingCopy fpwc = (IFacetedProjectWorkingCopy) model
				.getProperty("IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY");
		if (null != fpwc) {
			Set<IProjectFacetVersion> facets = new HashSet<IProjectFacetVersion>();
			Set<IProjectFacetVersion> fvs = fpwc.getProjectFacets();
			// Every facet is kept, but the EAR facet is pinned to version 1.4 in both the working
			// copy and the EAR facet model.
			for (IProjectFacetVersion fv : fvs) {
				IProjectFacet pf = fv.getProjectFacet();
				if ("jst.ear".equals(pf.getId())) {
					fv = pf.getVersion("1.4");
					earFacetModel.setProperty(
							"IFacetDataModelPropeties.FACET_VERSION", fv);
				}
				facets.add(fv);
			}
			fpwc.setProjectFacets(facets);
		}
		try {
			model.getDefaultOperation().execute(null, null);
		} catch (ExecutionException e) {
			// If project creation fails the caller gets null instead of a module.
			return null;
		}
		IVirtualComponent ear = ComponentUtilities
				.getComponent("wps");
		try {
			createEarContent(portal, ear, portalVersion);
		} catch (Exception e) {
			return null;
		}
		// The order matters: content is copied first, then the copied wps.war module is removed
		// from the application so the selected portal can be added back under the same URI by
		// addModuleToEarProject.
		removeWpsWebModule(ear);
		addWarModuleReferences(ear);
		addUtilityModuleReferences(portal, ear);
		addModuleToEarProject(portal, ear);
		// The status is written only after the EAR is assembled, so a failure earlier leaves no
		// status file and the next call rebuilds.
		createWpsStatus(portal, portalVersion);
		try {
			ear.getProject().build(IncrementalProjectBuilder.INCREMENTAL_BUILD,
					null);
		} catch (CoreException e) {
		}
		//start the wps ear that was stopped to prevent a republish
		if(portalVersion.equals("6.1") && !isServerRemote(server) && stopped){
			try{
			RemoteEARStartCommand cmd= WPSRemoteAdmin.generateRemoteEARStartCommand("wps",server);
			cmd.execute();
			}
			catch (CoreException e){
				e.printStackTrace();
			}
		}
		return ServerUtil.getModule(ear.getProject());
	}
	/**
	 * Adds references showing internal wars in wps.ear.
	 * 
	 * @param ear
	 */
	private static void addWarModuleReferences(IVirtualComponent ear ){
		EARArtifactEdit earAE = null;
		try {
			earAE = EARArtifactEdit.getEARArtifactEditForRead(ear);
			Iterator it = earAE.getApplication().getModules().iterator();
			// The archive path is "lib" followed by the EAR content folder's workspace path, e.g.
			// "lib/wps/EarContent/x.war" for a content folder at "/wps/EarContent".
			StringBuilder contentPathBuffer = 
				new StringBuilder("lib").append(ear.getRootFolder().getUnderlyingFolder().getFullPath());
			String contentPath = contentPathBuffer.toString(); 
			List<IVirtualReference> warReferences = new ArrayList<IVirtualReference>();
			while(it.hasNext()){
				Module m = (Module)it.next();
				String moduleName = m.getUri();
				// Only modules with a ".war" URI get archive references; other module types are
				// left as listed.
				if(moduleName.endsWith(".war")){
					IVirtualComponent refComponent = ComponentCore.createArchiveComponent(ear.getProject(), 
							new StringBuilder(contentPath).append('/').append(moduleName).toString());
					IVirtualReference ref = ComponentCore.createReference(ear, refComponent);
					ref.setArchiveName(moduleName);
					warReferences.add(ref);
				}
			}
			ear.addReferences((IVirtualReference[])warReferences
					.toArray(new IVirtualReference[warReferences.size()]));
		} finally {
			if (earAE != null)
				earAE.dispose();
		}

	}
	/**
	 * Add additional modules the specified portal or portlet application might have. These modules could consist of module projects
	 * or utility jars. The assumption is that the modules reside within the portal EAR. In the cases where this is not the case
	 * the additional modules must be manually added.
	 * 
	 * @param portal -
	 *            the portal component that should be used in this wps
	 * @param ear -
	 *            a temporary ear that will be modified to mirror the
	 *            currently used portal
	 */
	private static void addUtilityModuleReferences(IVirtualComponent portal,
			IVirtualComponent ear) {
		// Utility references are copied from the portal's own EAR, so modules held elsewhere are
		// not picked up.
		IVirtualComponent portalEAR = WPSDebugUtil.getPortalEAR(portal);
		EARArtifactEdit portalAE = null;
		try {
			portalAE = EARArtifactEdit.getEARArtifactEditForRead(portalEAR);
			IVirtualReference[] moduleReference = portalAE
					.getUtilityModuleReferences();
			if (moduleReference != null) {
				ear.addReferences(moduleReference);
			}
		} finally {
			if (portalAE != null)
				portalAE.dispose();
		}
	}

	/**
	 * Recreate the wps.ear based upon the WPS module the user selected. The
	 * files are replicated from the corresponding ear project under the users
	 * workspace, if it exists. Otherwise the base ear will be imported from the
	 * corresponding archive deployed with the plugin
	 * 
	 * @param portal -
	 *            the portal component
	 * @param ear -
	 *            the "wps" Ear IVirtualComponent
	 * @throws InterruptedException
	 * @throws InvocationTargetException
	 */
	private static void createEarContent(IVirtualComponent portal,
			IVirtualComponent ear,String portalVersion) throws InterruptedException,
			InvocationTargetException {
		IVirtualComponent portalEAR = WPSDebugUtil.getPortalEAR(portal);
		// Copying from a workspace portal EAR is preferred; any CoreException during the copy
		// falls back to importing the bundled base EAR, on top of whatever was already copied.
		if (portalEAR != null) {
			try {
				IVirtualFolder srcRoot = portalEAR.getRootFolder();
				IVirtualFolder earRoot = ear.getRootFolder();
				copyFolder(srcRoot.getUnderlyingFolder(), earRoot
						.getUnderlyingFolder());
				return;
			} catch (CoreException e) {
			}
		}
		importArtifacts(ear,portalVersion);
	}

	private static void copyFolder(IContainer src, IContainer dest)
			throws CoreException {
		IResource[] res = src.members();
		for (int i = 0; i < res.length; i++) {
			// Names starting with "." are skipped, so workspace metadata files are not copied.
			if (res[i].getName().startsWith("."))
				continue;
			if (res[i] instanceof IFile) {
				IFile file = dest.getFile(new Path(res[i].getName()));
				InputStream srcStream = ((IFile) res[i]).getContents();
				if (file.exists()) {
					// Existing files are overwritten, so repeated copies replace rather than fail.
					file.setContents(srcStream, true, false, null);
				} else {
					file.create(srcStream, true, null);
				}
			} else if (res[i] instanceof IContainer) {
				IFolder sub = dest.getFolder(new Path(res[i].getName()));
				if (!sub.exists()) {
					sub.create(true, true, null);
				}
				copyFolder((IContainer) res[i], sub);
			}
		}
	}

	/**
	 * Import the base wps EAR from a directory or ZIP archive deployed with this plugin
	 * 
	 * @param ear -
	 *            the "wps" Ear IVirtualComponent
	 * @throws InterruptedException
	 * @throws InvocationTargetException
	 */
	private static void importArtifacts(IVirtualComponent ear, String portalVersion)
			throws InterruptedException, InvocationTargetException {
		ArrayList fileSystemObjects = new ArrayList();
		IOverwriteQuery overwriteQuery = new IOverwriteQuery() {
			public String queryOverwrite(String pathString) {
				// Every overwrite prompt is answered with ALL, so the import never blocks on a
				// dialog.
				return IOverwriteQuery.ALL;
			}
		};

		IPath containerFullPath = ear.getRootFolder().getUnderlyingFolder()
				.getFullPath();
		IPath sourceDirectoryPath = PortalPlugin.getDefault().getSampleLocator().getEarPath(portalVersion);
		File source = sourceDirectoryPath.toFile();
		ImportOperation operation = null;
		if (source.isDirectory()) {
			// skip the wps.war entry when collecting the EAR contents
			List<IVirtualReference> warReferences = new ArrayList<IVirtualReference>();
			StringBuilder contentPathBuffer = new StringBuilder("lib").append(ear
					.getRootFolder().getUnderlyingFolder().getFullPath());
			String contentPath = contentPathBuffer.toString(); 

			File[] allFiles = source.listFiles();
			for (int cnt = 0; cnt < allFiles.length; cnt++) {
				// The bundled wps.war is skipped because the selected portal is referenced as
				// wps.war instead.
				if (allFiles[cnt].getName().equals("wps.war")) {
					continue;
				}
				// Subdirectory members are imported individually rather than the directory itself;
				// nesting below that level comes from the import operation.
				if (allFiles[cnt].isDirectory()) {
					File[] allSubFiles = allFiles[cnt].listFiles();
					for (int cnt2 = 0; cnt2 < allSubFiles.length; cnt2++) {
						fileSystemObjects.add(allSubFiles[cnt2]);
					}
				} else {
					fileSystemObjects.add(allFiles[cnt]);
					String moduleName = allFiles[cnt].getName();
					if(moduleName.endsWith(".war")){
						IVirtualComponent refComponent = ComponentCore.createArchiveComponent(ear.getProject(), 
								new StringBuilder(contentPath).append('/').append(moduleName).toString());
						IVirtualReference ref = ComponentCore.createReference(ear, refComponent);
						ref.setArchiveName(moduleName);
						warReferences.add(ref);
					}
				}
			}
			operation = new ImportOperation(containerFullPath, source,
					FileSystemStructureProvider.INSTANCE, overwriteQuery,
					fileSystemObjects);
		} else {
			ZipFile zipFile = null;
			try {
				zipFile = new ZipFile(source);
			} catch (IOException e) {
				// An unreadable archive leaves the EAR without base content; no error reaches the
				// caller.
				return;
			}
			@SuppressWarnings("rawtypes")
			Enumeration entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				// Directory entries are skipped because the import recreates parent folders from
				// file entries.
				if (entry.getName().equals("wps.war") || entry.isDirectory())
					continue;

				fileSystemObjects.add(entry);
			}
			operation = new ImportOperation(containerFullPath,
					new ZipEntry("/"), new ZipFileStructureProvider(zipFile),
					overwriteQuery, fileSystemObjects);
		}
		if(operation != null){
			// Paths are imported relative to the source root directly into the EAR content folder.
			operation.setCreateContainerStructure(false);
			operation.setOverwriteResources(true);
			operation.run(new NullProgressMonitor());
		}
	}

	/**
	 * Remove the wps.war file module from the EAR application module. This will
	 * make it easier to reconfigure a new war module reference.
	 * 
	 * @param ear -
	 *            wps EAR IVirutalComonent
	 */
	private static void removeWpsWebModule(IVirtualComponent ear) {
		EARArtifactEdit earAE = null;
		try {
			earAE = EARArtifactEdit.getEARArtifactEditForWrite(ear);
			if (earAE != null) {
				Application application = earAE.getApplication();
				// The module is looked up by the fixed URI "wps.war"; if absent, the save is still
				// attempted and changes nothing.
				Module module = application.getFirstModule("wps.war");
				if (module != null) {
					EList modules = earAE.getApplication().getModules();
					modules.remove(earAE.getApplication()
							.getFirstModule("wps.war"));
				}
				earAE.saveIfNecessary(null);
			}
		} finally {
			if (earAE != null)
				earAE.dispose();
		}
	}

	/**
	 * Add a portal WAR reference module to the wps.ear. This will be used to
	 * configure the wps.war reference into wps.ear.
	 * 
	 * @param comp -
	 *            the portal war module IVirtualComponent
	 * @param earComp -
	 *            the wps.ear IVirtualComponent
	 */
	@SuppressWarnings("unchecked")
	public static void addModuleToEarProject(IVirtualComponent comp, IVirtualComponent earComp) {
		List list = new ArrayList();
		list.add(comp);
		IDataModel model = DataModelFactory.createDataModel(new AddWebComponentToEARDataModelProvider());
		model.setProperty("ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT", earComp);
		model.setProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT", list);
		Map uriMap = (Map)model.getProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENTS_TO_URI_MAP");
		// A null map from the data model is replaced so the portal can still be mapped to the URI
		// "wps.war".
		if(uriMap == null)
			uriMap = new HashMap();
		uriMap.put(comp, "wps.war");
		model.setProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENTS_TO_URI_MAP", uriMap);
		try{
			model.getDefaultOperation().execute(null, null);
		}catch(ExecutionException ee){
			// A failed reference leaves wps without a portal module; it is only logged.
			Logger.println(2, WpsEarManager.class, "addModuleToEarProject", 
				"Could not add portal reference to wps EAR", ee);
		}
	}

	public static IModule[] getNonWpsPortalEARModules(IServer server) {
		IModule[] modules = server.getModules();
		List portalEARModules = new ArrayList();
		for (int i = 0; i < modules.length; i++) {
			// The "wps" module itself is excluded; the rest count as portal EARs if any reference
			// is a valid portal module.
			if(modules[i].getName().equals("wps"))
				continue;
			J2EEFlexProjDeployable ear = (J2EEFlexProjDeployable) modules[i].loadAdapter(J2EEFlexProjDeployable.class, null);
			if (ear != null) {
				EARArtifactEdit earAE = null;
				try {
					earAE = EARArtifactEdit.getEARArtifactEditForRead(ear
							.getProject());
					if (earAE != null) {
						IVirtualReference[] refs = earAE
								.getComponentReferences();
						for (int j = 0; j < refs.length; j++) {
							try {
								if (PortalArtifactEdit.isValidPortalModule(refs[j].getReferencedComponent())){
									portalEARModules.add(modules[i]);
								    // One matching reference is enough; stopping avoids adding the
								    // same module twice.
								    break;
								}
							} catch (UnresolveableURIException e) {
								// ignore
							}
						}
					}
				} finally {
					if (earAE != null)
						earAE.dispose();
				}
			}
		}
		return (IModule[]) portalEARModules
				.toArray(new IModule[portalEARModules.size()]);
	}
	
	// IsServerRemote returns true if the wps server config is such that it has a qualified hostname that is not localhost
	//     or it is localhost but is set to run in the server (not workspace)
	private static boolean isServerRemote(IWPServer server) {
		// Only a localhost server that runs with workspace resources counts as local; every other
		// configuration is treated as remote.
		if( (SocketUtil.isLocalhost(server.getHost())) &&
		    (((Server) server.getIServer()).getAttribute("isRunServerWithWorkspaceResources", false))) {
	        return false;
		} else {
			return true;
		}
	}
}
