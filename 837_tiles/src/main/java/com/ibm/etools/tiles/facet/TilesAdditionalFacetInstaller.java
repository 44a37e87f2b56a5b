/*
 * Installs Tiles support into a web project for Tiles version "1.1", "2.0" or "2.1". It copies
 * library jars into WEB-INF/lib, and for JSP 1.1 projects also copies TLD files into WEB-INF, from
 * folders in the Tiles resources bundle. It then edits the web deployment descriptor through EMF
 * commands to add a Tiles servlet, its definitions init-param and, for JSP 1.1, taglib entries.
 * Last, it creates a definitions file. execute must run first: it sets the project and Tiles
 * version that every helper reads, and it fills the cached component and the versionCompatible
 * flag that later steps check.
 */
package com.ibm.etools.tiles.facet;

import com.ibm.etools.tiles.Logger;
import com.ibm.etools.tiles.TilesPlugin;
import com.ibm.etools.tiles.internal.util.TilesDefsFileCreator;
import com.ibm.etools.tiles.internal.util.TilesServletUtil;
import com.ibm.etools.tiles.nls.ResourceHandler;
import com.ibm.etools.tiles.resources.TilesResourcesPlugin;
import com.ibm.etools.tiles.util.ITilesDefinitionFileProvider;
import com.ibm.etools.tiles.util.TilesComponentUtil;
import com.ibm.etools.tiles.util.TilesDefinitionProviderRegistry;
import com.ibm.etools.tiles.util.TilesDefinitionUtil;
import com.ibm.etools.webedit.links.util.ModuleUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.jsp.JSPConfig;
import org.eclipse.jst.j2ee.jsp.JspFactory;
import org.eclipse.jst.j2ee.jsp.JspPackage;
import org.eclipse.jst.j2ee.jsp.TagLibRefType;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.InitParam;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.TagLibRef;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.jst.j2ee.webapplication.WebapplicationPackage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.ArtifactEditModel;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class TilesAdditionalFacetInstaller {

	
	private static final String TILES_DEFS_FILE = "tiles-defs.xml"; //$NON-NLS-1$
	private static final String TILES2_DEFS_FILE = "tiles20-defs.xml"; //$NON-NLS-1$
	private static final String TILES21_DEFS_FILE = "tiles21-defs.xml"; //$NON-NLS-1$

	private static final String STRUTS_FACETS_ID = "web.struts"; //$NON-NLS-1$
	private static final String STRUTS_VERSION_1_3 = "1.3"; //$NON-NLS-1$
	/**
	 * Struts version returned by TilesComponentUtil.getStrutsVersion; execute compares it with 0,
	 * 1 and 2 to decide whether the deployment descriptor is updated.
	 */
	int version;
	
	private static final String[] TLD_FILES= {
			"struts-tiles.tld"}; //$NON-NLS-1$
	private static final String[] TILES2_TLD_FILES= {
			"tiles-api-2.1.0.tld", "tiles-core-2.1.0.tld", "tiles-jsp-2.1.0.tld"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
	/**
	 * Jar names shipped in the shared Tiles/common folder whatever the Tiles version; the list is
	 * static, so every instance adds to and reads the same list.
	 */
	private static ArrayList<String> common = new ArrayList<String>();
	
	private static final String[] TILES_JAR_FILES= {
			"commons-beanutils.jar", "commons-collections.jar", "commons-digester.jar",
			"commons-logging.jar", "struts.jar"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	private static final String[] TILES2_JAR_FILES= {
			"commons-beanutils.jar", "commons-digester.jar", 
			"commons-logging-api-1.1.jar", "tiles-api-2.1.0.jar",
			"tiles-compat-2.1.0.jar", "tiles-core-2.1.0.jar", "tiles-jsp-2.1.0.jar", 
			"tiles-portlet-2.1.0.jar", "tiles-servlet-2.1.0.jar"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	private static final String[] TILES21_JAR_FILES= {
		"commons-beanutils.jar", "commons-digester.jar",
		"commons-logging-api-1.1.jar", "tiles-api-2.1.0.jar", 
		"tiles-compat-2.1.0.jar", "tiles-core-2.1.0.jar",
		"tiles-jsp-2.1.0.jar", "tiles-portlet-2.1.0.jar",
		"tiles-servlet-2.1.0.jar", "commons-collections.jar"};//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	private static final String TILES_FILES_FOLDER_COMMON = "Tiles/common"; //$NON-NLS-1$
	private static final String TILES_FILES_FOLDER = "Tiles/Tiles_Struts_1.1"; //$NON-NLS-1$
	private static final String SERVLET_CLASS_NAME = "org.apache.struts.tiles.TilesServlet"; //$NON-NLS-1$
	private static final String SERVLET_NAME = "TilesServet"; //$NON-NLS-1$
	private static final String DEFINITION_CONFIG_INITPARAM_NAME = "definitions-config"; //$NON-NLS-1$
	private static final String TILES2_FILES_FOLDER  = "Tiles/Tiles_2.0"; //$NON-NLS-1$
	private static final String SERVLET2_CLASS_NAME  = "org.apache.tiles.web.startup.TilesServlet"; //$NON-NLS-1$
	private static final String SERVLET2_NAME  = "Tiles2Servet"; //$NON-NLS-1$
	private static final String DEFINITION21_CONFIG_INITPARAM_NAME = "org.apache.tiles.definition.DefinitionsFactory.DEFINITIONS_CONFIG"; //$NON-NLS-1$
	private static final String TILES21_FILES_FOLDER = "Tiles/Tiles_2.1"; //$NON-NLS-1$
	private static final String DEFINITION2_CONFIG_INITPARAM_NAME = "org.apache.tiles.impl.BasicTilesContainer.DEFINITIONS_CONFIG"; //$NON-NLS-1$
	

	/**
	 * Set for the length of execute and cleared in its finally block; getProgressMonitor
	 * substitutes a NullProgressMonitor while it is null.
	 */
	private IProgressMonitor progressMonitor;
	private IProject project;
	private IVirtualComponent component;
	private String tilesVersion;

	
	/**
	 * Fills the shared common list that getSourcePath and copyJarFiles consult; without these
	 * names, common jars would be looked up in the version folder and would count as version
	 * conflicts.
	 */
	public TilesAdditionalFacetInstaller() {
		common.add("commons-beanutils.jar"); //$NON-NLS-1$
		common.add("commons-collections.jar"); //$NON-NLS-1$
		common.add("commons-digester.jar"); //$NON-NLS-1$
	}
	
	/**
	 * copy required files
	 * create tiles-defs.xml
	 * add servlet entry into web.xml
	 * @param project
	 * @param dataModel
	 * @param monitor
	 */
	public void execute(IProject project, IDataModel dataModel, IProgressMonitor monitor, String tilesVersion) throws CoreException {
		
		
		this.project = project;
		
		this.tilesVersion = tilesVersion;
		
		// getComponent needs the project field set just above, and it caches the component that
		// later helpers, including getTilesDefsFile, read directly from the field.
		version = TilesComponentUtil.getStrutsVersion(getComponent(),tilesVersion);
		// A Struts version of 0 is only fatal for Tiles 1.1; for 2.x it instead lets the
		// descriptor update below run.
		if(version==0 && tilesVersion.equals("1.1")){ //$NON-NLS-1$
			throw new CoreException(new Status(IStatus.ERROR, TilesPlugin.getPluginId(), 0,ResourceHandler._UI_Tiles_Facet_Installer_0,null));
		}		

		// Defaults to JSP 1.1 when no web edit model is available, so TLDs are copied in that
		// case.
		int jspVersion = 11;
		WebArtifactEdit edit = WebArtifactEdit.getWebArtifactEditForRead(component);

		if(edit != null)
		{
			jspVersion = edit.getJSPVersion();
			edit.dispose();
		}
		
		setProgressMonitor(monitor);

		// A pseudo install records the settings above and returns before any file is copied or the
		// descriptor is touched.
		if(dataModel.getBooleanProperty("ITilesFacetDataModelProperties.PSEUDO_INSTALL")){ //$NON-NLS-1$
			return;
		}
		
		try {
			
			// A project that already has the Struts 1.3 facet gets no jars copied from this
			// bundle.
			boolean isStrutsVersionDefined = ModuleUtil.projectHasFacet(project, STRUTS_FACETS_ID, STRUTS_VERSION_1_3);

			try{
				if(!isStrutsVersionDefined){
					copyJarFiles();
				}
			}catch(IncompatibleTilesVersoinException exception){
				exception.getMessage();
				return;
			}
			
			if(jspVersion == 11)
				copyTLDFiles();
			// For Tiles 1.1 the descriptor is updated unless the Struts version is 2; for versions
			// 0 and 1 the next check can call updateWebXML again, and the init-param and taglib
			// builders skip names and locations that are already present.
			if(version!=2 && tilesVersion.equals("1.1")){ //$NON-NLS-1$
				updateWebXML();
			}
			
			if(version==0 && versionCompatible){
				updateWebXML();
			}
			else if(version==1 && versionCompatible){
				updateWebXML();
			}

			// Always reached after a successful jar step; createTilesDefsFile itself checks
			// versionCompatible and whether the file already exists.
			createTilesDefsFile(tilesVersion);
		}
		
		finally {
			setProgressMonitor(null);
		}
	
	}
	
	protected void setProgressMonitor(IProgressMonitor progressMonitor) {
		this.progressMonitor = progressMonitor;
	}
	
	/**
	 * Lazily creates a NullProgressMonitor, so callers can pass the result to workspace operations
	 * without checking for null.
	 */
	protected IProgressMonitor getProgressMonitor(){
		if(progressMonitor == null){
			progressMonitor = new NullProgressMonitor();
		}
		return progressMonitor;
	}
	
	protected IProject getProject(){
		return this.project;
	}
	
	/**
	 * Creates the virtual component from the project on first use and caches it; the project must
	 * already be set by execute.
	 */
	protected IVirtualComponent getComponent(){
		if(this.component == null){
			this.component = ComponentCore.createComponent(getProject());
		}
		return this.component;
	}

	/**
	 * Starts true and becomes false only when copyJarFiles finds a conflicting jar; execute and
	 * createTilesDefsFile read it to skip the descriptor and definitions-file steps.
	 */
	boolean versionCompatible= true;
	/**
	 * For each jar name in the version's list, a copy or check happens only when the name equals
	 * the TILES2_JAR_FILES entry at the same index. Example for "2.0": at index 3,
	 * "tiles-api-2.1.0.jar" matches; if WEB-INF/lib already holds that file and it is not in
	 * common, the flag is cleared and the exception thrown. At index 0, an existing
	 * "commons-beanutils.jar" is in common, so it falls through to the exists check and is left as
	 * is.
	 */
	protected void copyJarFiles() throws IncompatibleTilesVersoinException {
		String[] files = getJarFiles();
		for(int i = 0; i < files.length; i++){
			IFile targetFile = getComponent().getRootFolder().getFolder("WEB-INF/lib").getFile(files[i]).getUnderlyingFile(); //$NON-NLS-1$
			if(files[i].equals(TILES2_JAR_FILES[i])){
				IFile targetFileTest = getComponent().getRootFolder().getFolder("WEB-INF/lib").getFile(TILES21_JAR_FILES[i]).getUnderlyingFile(); //$NON-NLS-1$
				if(targetFileTest.exists() && !common.contains(targetFileTest.getName())){
					versionCompatible = false ; 
					throw new IncompatibleTilesVersoinException();
				}
				else if(!targetFile.exists()){
					copyFile(targetFile);
				}
			}
		}
	}
	
	/**
	 * Returns false without writing when the target exists, no source path is found or opening the
	 * bundle stream fails. A CoreException from create is only logged, and the method still
	 * returns true.
	 */
	private boolean copyFile(IFile targetFile){
		if (targetFile != null && targetFile.exists()) {
			return false;
		}
		IPath sourcePath = getSourcePath(targetFile.getName());
		if (sourcePath == null) {
			return false;
		}
		String traceMsg = ResourceHandler._UI_Tiles_Facet_Installer_1;
		traceMsg = NLS.bind(traceMsg, new Object[] { sourcePath,
				targetFile.getFullPath() });
		Logger.trace(TilesPlugin.getPluginId(), this, traceMsg);

		InputStream sourceStream = null;
		try {
			// The source path is resolved inside the Tiles resources bundle, not the tiles plugin,
			// with no locale substitution since the last argument is false.
			sourceStream = new BufferedInputStream(FileLocator.openStream(
					TilesResourcesPlugin.getDefault().getBundle(), sourcePath,
					false));
			if (sourceStream == null) {
				return false;
			}

			try {
				// The stream is handed to create, and the finally block below still closes it
				// whether or not create succeeded.
				targetFile.create(sourceStream, true, getProgressMonitor());
			} catch (CoreException e) {
				Logger.log(this, e);
			}
		} catch (Exception e) {
			Logger.log(this, e);
			return false;
		} finally {
			if (sourceStream != null) {
				try {
					sourceStream.close();
				} catch (IOException e) {
					Logger.log(this, e);
				}
			}
		}
		return true;
	}
		
	/**
	 * Any version other than "1.1" gets the three Tiles 2 TLDs, so "2.0" and "2.1" share them.
	 */
	protected String[] getTLDFiles() {
		if(tilesVersion.equals("1.1")){ //$NON-NLS-1$
			return TLD_FILES;	
		}
		return TILES2_TLD_FILES;
	}
	
	/**
	 * "1.1" and "2.0" get their own lists; any other string, not only "2.1", gets the 2.1 list.
	 */
	protected String[] getJarFiles() {
		if(tilesVersion.equals("1.1")){ //$NON-NLS-1$
			return TILES_JAR_FILES;
		}
		else if(tilesVersion.equals("2.0")){ //$NON-NLS-1$
			return TILES2_JAR_FILES;
		}
		return TILES21_JAR_FILES ;
	}
	
	/**
	 * Common jars always come from Tiles/common, so "commons-digester.jar" maps to
	 * Tiles/common/commons-digester.jar. Other names go to the version folder, so
	 * "tiles-core-2.1.0.jar" under "2.0" maps to Tiles/Tiles_2.0/tiles-core-2.1.0.jar, and
	 * anything but "1.1" or "2.0" falls to Tiles/Tiles_2.1.
	 */
	protected IPath getSourcePath(String fileName) {
		if (common.contains(fileName)) {
			String location = TILES_FILES_FOLDER_COMMON;
			return new Path(location).append(fileName);
		}
		if (tilesVersion.equals("1.1")) { //$NON-NLS-1$
			String location = TILES_FILES_FOLDER;
			return new Path(location).append(fileName);
		} else if (tilesVersion.equals("2.0")) { //$NON-NLS-1$
			String location = TILES2_FILES_FOLDER;
			return new Path(location).append(fileName);
		}
		String location = TILES21_FILES_FOLDER;
		return new Path(location).append(fileName);
	}

	protected void copyTLDFiles() {
		copyFiles(getTLDFiles(), getWEBINFPath());
	}	

	/**
	 * targetPath is a workspace-absolute path, such as the one from getWEBINFPath, and each file
	 * is resolved through the workspace root; copyFile leaves existing files untouched.
	 */
	protected void copyFiles(String[] fileNames, IPath targetPath){
		for(int i = 0; i < fileNames.length; i++){
			IPath fullPath = targetPath.append(fileNames[i]);
			IFile targetFile = getFile(fullPath);
			
			copyFile(targetFile);

		}
	}
	
	protected IPath getWEBINFPath(){
		return getComponent().getRootFolder().getFolder("WEB-INF").getUnderlyingFolder().getFullPath(); //$NON-NLS-1$
	}
	
	protected IFile getFile(IPath path){
		return ResourcesPlugin.getWorkspace().getRoot().getFile(path);
	}
	
	/**
	 * The descriptor is opened for write only when the component exists. The built command runs on
	 * the edit model's own command stack and is then saved if dirty. Any exception is logged
	 * rather than thrown, and the edit model is disposed on every path.
	 */
	protected final void updateWebXML() {
		WebArtifactEdit webArtifactEdit = getComponent().exists() ? WebArtifactEdit.getWebArtifactEditForWrite(getComponent()) : null;
		if(webArtifactEdit != null) {
			try {
				Command command = createUpdateWebEditModelCommand(webArtifactEdit);
				if(command != null) {
					((ArtifactEditModel)webArtifactEdit.getAdapter(ArtifactEditModel.ADAPTER_TYPE)).getCommandStack().execute(command);
				}
				webArtifactEdit.saveIfNecessary(getProgressMonitor());
			}
			catch(Exception ex) {
				Logger.log(this, "Exception during update of web.xml", ex); //$NON-NLS-1$
			}
			finally {
				webArtifactEdit.dispose();
			}
		}
	}
	
	/**
	 * Wraps the gathered commands: none gives null so nothing executes, one is returned as is, and
	 * more are combined into a CompoundCommand that runs them in list order.
	 */
	private final Command createUpdateWebEditModelCommand(WebArtifactEdit webEditModel) {
		List commands = new ArrayList();
		createUpdateWebEditModelCommands(commands, webEditModel);
		switch(commands.size()) {
			case 0:
				return null;
			case 1:
				return (Command)commands.get(0);
			default:
				return new CompoundCommand(commands);			
		}
	}
	
	/**
	 * Servlet commands are added first so that init-param commands aimed at a newly created
	 * servlet run after that servlet has been added to the web app; taglibs are only registered
	 * for JSP 1.1.
	 */
	protected void createUpdateWebEditModelCommands(List commands, WebArtifactEdit webEditModel) {
		createAddServletCommands(commands, webEditModel);
		if(webEditModel.getJSPVersion() == 11)
		{
			createAddTaglibEntriesCommands(commands, webEditModel);
		}
		
	}
	
	/**
	 * Reuses a Tiles servlet found by TilesServletUtil, trying the action component variant
	 * second. Only when neither is found does it build a new servlet, with class and name chosen
	 * by version and load-on-startup from TilesServletUtil, and queue an AddCommand for it. The
	 * init-param is then queued against whichever servlet was chosen, and that servlet is
	 * returned.
	 */
	private Servlet createAddServletCommands(List commands, WebArtifactEdit webEditModel) {
		Servlet servlet = TilesServletUtil.getTilesServlet(getComponent(),tilesVersion);
		if(servlet == null){
			servlet = TilesServletUtil.getActionComponentTilesServlet(getComponent(),tilesVersion);
		}
		if(servlet == null) {
			WebapplicationFactory factory = WebapplicationPackage.eINSTANCE.getWebapplicationFactory();
			ServletType servletType = factory.createServletType();

			if (tilesVersion.equals("1.1")) { //$NON-NLS-1$
				servletType.setClassName(SERVLET_CLASS_NAME);
			} else if (tilesVersion.equals("2.0") || tilesVersion.equals("2.1")) { //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$
				servletType.setClassName(SERVLET2_CLASS_NAME);
			}

			servlet = factory.createServlet();

			if (tilesVersion.equals("1.1")) { //$NON-NLS-1$
				servlet.setServletName(SERVLET_NAME);
			} else if (tilesVersion.equals("2.0") || tilesVersion.equals("2.1")) { //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-1$
				servlet.setServletName(SERVLET2_NAME);
			}
			servlet.setWebType(servletType);
			servlet.setLoadOnStartup(new Integer(TilesServletUtil.getAppropriateLoadOnStartupValue(getComponent())));
			
			commands.add(AddCommand.create(getEditingDomain(webEditModel), webEditModel.getWebApp(), WebapplicationPackage.eINSTANCE.getWebApp_Servlets(), servlet));
		}
		
		// The param value is the runtime path of the version's definitions file under WEB-INF in
		// the component; a version string outside the three listed adds no init-param.
		if (tilesVersion.equals("1.1")) { //$NON-NLS-1$
			createAddInitParamCommand(commands, webEditModel, servlet, DEFINITION_CONFIG_INITPARAM_NAME, getComponent().getRootFolder().getFolder("WEB-INF").getFile(TILES_DEFS_FILE).getRuntimePath().toString()); //$NON-NLS-1$
		}
		else if (tilesVersion.equals("2.0")) { //$NON-NLS-1$
			createAddInitParamCommand(commands, webEditModel, servlet, DEFINITION2_CONFIG_INITPARAM_NAME, getComponent().getRootFolder().getFolder("WEB-INF").getFile(TILES2_DEFS_FILE).getRuntimePath().toString()); //$NON-NLS-1$
		}
		else if (tilesVersion.equals("2.1")) { //$NON-NLS-1$
			createAddInitParamCommand(commands, webEditModel, servlet, DEFINITION21_CONFIG_INITPARAM_NAME, getComponent().getRootFolder().getFolder("WEB-INF").getFile(TILES21_DEFS_FILE).getRuntimePath().toString()); //$NON-NLS-1$
		}
		return servlet;
	}
	
	/**
	 * Adds the param only if the servlet has none with the same name, so repeated runs do not
	 * duplicate it. J2EE 1.2 and 1.3 use the InitParam list from getParams, and later levels use
	 * the ParamValue list from getInitParams.
	 */
	private void createAddInitParamCommand(List commands, WebArtifactEdit webEditModel, Servlet servlet, String paramName, String paramValue) {
		int j2eeVersionId = webEditModel.getWebApp().getJ2EEVersionID();
		// J2EE 1.2 and 1.3 descriptors use the older init-param model
		if(j2eeVersionId == 12 || j2eeVersionId == 13) {
			Iterator i = servlet.getParams().iterator();
			while (i.hasNext()) {
				InitParam ip = (InitParam)i.next();
				if(paramName.equals(ip.getParamName())) {
					return;
				}				
			}
			WebapplicationFactory factory = WebapplicationPackage.eINSTANCE.getWebapplicationFactory();
			InitParam param = factory.createInitParam();
			param.setParamName(paramName);
			param.setParamValue(paramValue);
			commands.add(AddCommand.create(getEditingDomain(webEditModel), servlet, WebapplicationPackage.eINSTANCE.getServlet_Params(), param));
		}
		else {
			Iterator i = servlet.getInitParams().iterator();
			while(i.hasNext()) {
				ParamValue pv = (ParamValue)i.next();
				if(paramName.equals(pv.getName())) {
					return;
				}
			}
			ParamValue param = CommonFactory.eINSTANCE.createParamValue();
			param.setName(paramName);
			param.setValue(paramValue);
			commands.add(AddCommand.create(getEditingDomain(webEditModel), servlet, WebapplicationPackage.eINSTANCE.getServlet_InitParams(), param));
		}
	}
	
	/**
	 * Builds a new editing domain on each call, with an adapter factory that adapts nothing, but
	 * shares the edit model's command stack so the commands it creates belong to the same stack
	 * that updateWebXML executes on.
	 */
	protected EditingDomain getEditingDomain(WebArtifactEdit webEditModel) {
		return new AdapterFactoryEditingDomain(new AdapterFactory(){

			public boolean isFactoryForType(Object type) {
				return false;
			}

			public Object adapt(Object object, Object type) {
				return null;
			}

			public Adapter adapt(Notifier target, Object type) {
				return null;
			}

			public Adapter adaptNew(Notifier target, Object type) {
				return null;
			}

			public void adaptAllNew(Notifier notifier) {
			}}, ((ArtifactEditModel)webEditModel.getAdapter(ArtifactEditModel.ADAPTER_TYPE)).getCommandStack());
	}
	
	/**
	 * Turns each TLD name into an absolute WEB-INF location, so "struts-tiles.tld" becomes
	 * "/WEB-INF/struts-tiles.tld". That string is used both as location and as URI, and the J2EE
	 * level picks where the entries go.
	 */
	protected void createAddTaglibEntriesCommands(List commands, WebArtifactEdit webEditModel) {
		List taglibs = new ArrayList();
		String[] fileNames = getTLDFiles();
		for(int i = 0; i < fileNames.length; i++){
			IPath path = new Path("WEB-INF"); //$NON-NLS-1$
			path = path.makeAbsolute().addTrailingSeparator();
			taglibs.add(path.append(fileNames[i]).toString());
		}
		int j2eeVersion = webEditModel.getWebApp().getJ2EEVersionID();
		switch(j2eeVersion) {
			case 12 :
			case 13 :
				createAddPre1_4TaglibEntriesCommands(commands, webEditModel, taglibs);
				break;
			default :
				createAdd1_4TaglibEntriesCommands(commands, webEditModel, taglibs);
				break;
		}
	}

	/**
	 * Pre-1.4 descriptors keep taglib entries directly on the web app; a location already
	 * registered there is skipped.
	 */
	private void createAddPre1_4TaglibEntriesCommands(List commands, WebArtifactEdit webEditModel, List taglibs) {
		WebApp webApp = webEditModel.getWebApp();
		List existingTaglibs = webApp.getTagLibs();
		WebapplicationFactory factory = WebapplicationPackage.eINSTANCE.getWebapplicationFactory();
		for (Iterator tit = taglibs.iterator(); tit.hasNext(); ) {
			String taglibLocation = (String)tit.next();
			
			boolean containsTaglib = false;
			for(Iterator eit = existingTaglibs.iterator(); eit.hasNext(); ) {
				TagLibRef curTagLib = (TagLibRef)eit.next();
				if(taglibLocation.equals(curTagLib.getTaglibLocation())){
					containsTaglib = true;
					break;
				}
			}
			if (!containsTaglib) {	// if tagLibRef with same location does not exist
				TagLibRef taglib = factory.createTagLibRef();
				taglib.setTaglibLocation(taglibLocation);
				taglib.setTaglibURI(taglibLocation);	// Using tag location as default for URI
				commands.add(AddCommand.create(getEditingDomain(webEditModel), webApp, WebapplicationPackage.eINSTANCE.getWebApp_TagLibs(), taglib));
			}
		}
	}

	/**
	 * From J2EE 1.4 on, taglibs live under jsp-config. When none exists, a new JSPConfig is
	 * created and queued with a SetCommand ahead of the taglib AddCommands, so it is attached
	 * first. Its list starts empty, which means every location gets added.
	 */
	private void createAdd1_4TaglibEntriesCommands(List commands, WebArtifactEdit webEditModel, List taglibs) {
		WebApp webApp = webEditModel.getWebApp();
		JSPConfig jspConfig = webApp.getJspConfig();
		if (jspConfig == null) {
			jspConfig = JspFactory.eINSTANCE.createJSPConfig();
			commands.add(SetCommand.create(getEditingDomain(webEditModel), webApp, WebapplicationPackage.eINSTANCE.getWebApp_JspConfig(), jspConfig));
		}
		List existingTaglibs = jspConfig.getTagLibs();
		for (Iterator tit = taglibs.iterator(); tit.hasNext(); ) {
			String taglibLocation = (String)tit.next();
			boolean containsTaglib = false;
			for(Iterator eit = existingTaglibs.iterator(); eit.hasNext(); ) {
				TagLibRefType curTagLib = (TagLibRefType)eit.next();
				if(taglibLocation.equals(curTagLib.getTaglibLocation())){
					containsTaglib = true;
					break;
				}
			}
			

			if (!containsTaglib) {	// if tagLibRef with same location does not exist
				TagLibRefType taglib = JspFactory.eINSTANCE.createTagLibRefType();
				taglib.setTaglibLocation(taglibLocation);
				taglib.setTaglibURI(taglibLocation);	// Using tag location as default for URI
				commands.add(AddCommand.create(getEditingDomain(webEditModel), jspConfig, JspPackage.eINSTANCE.getJSPConfig_TagLibs(), taglib));
			}
		}
	}

	/**
	 * Opens the web edit model for read only to obtain the deployment descriptor path and always
	 * disposes it; returns null when no edit model is available.
	 */
	protected static IPath getWebXmlPath(IVirtualComponent component) {
		WebArtifactEdit webArtifact = WebArtifactEdit.getWebArtifactEditForRead(component);
		IPath webXmlPath = null;
		try {
			if (webArtifact != null)
				webXmlPath = webArtifact.getDeploymentDescriptorPath();
		} finally {
			if (webArtifact != null)
				webArtifact.dispose();
		}
		return webXmlPath;
	}
	

	protected TilesDefsFileCreator getTilesDefsFileCreator(){
		return new TilesDefsFileCreator();	
	}
	
	/**
	 * Collects definition file paths from registered providers whose class string maps to this
	 * Tiles version, then takes the version's default file under WEB-INF. If providers supplied
	 * paths and the default is not among them, the first path from the set is used instead; the
	 * set is a HashSet, so which one comes first is not fixed. An existing file yields null, so
	 * nothing is overwritten.
	 */
	protected IFile getTilesDefsFile(String tilesVersion) {
		
		ITilesDefinitionFileProvider [] providers =TilesDefinitionProviderRegistry.getInstance().getProviders();
		Set pathList = new HashSet();
		
		// Reads the component field directly rather than calling getComponent, so it depends on
		// execute having already filled the cache.
		for(int i = 0; providers!=null && i < providers.length; i++){
			HashMap<Object, String> map = TilesDefinitionProviderRegistry.getInstance().getProviderVersionMap();
			String version = map.get(providers[i].getClass().toString());
			if(version!=null && version.equals(tilesVersion))
			{
				String[] paths = providers[i].getDefinitionFiles(component,null);
				if(paths!=null){
					pathList.addAll(Arrays.asList(paths));	
				}
			}
		}

		/*
		 * If no out of box definition provider installed,
		 * return default definition file path
		 */
		
		IFile file = null;
		
		IPath webinfPath = getWEBINFPath();
		if(tilesVersion.equals("1.1")){ //$NON-NLS-1$
			file= getFile(webinfPath.append(TILES_DEFS_FILE));
		}else if(tilesVersion.equals("2.0")){ //$NON-NLS-1$
			file = getFile(webinfPath.append(TILES2_DEFS_FILE));
		}
		else{
			file = getFile(webinfPath.append(TILES21_DEFS_FILE));
		}
		
		String filePath = TilesDefinitionUtil.getWebFilePath(component, file).toString();
		if(pathList.size()>0 && !pathList.contains(filePath)){
			filePath = pathList.iterator().next().toString();
			file = TilesDefinitionUtil.getWebFile(component, new Path(filePath));
		}
		
		if(file.exists()){
			return null;
		}
		
		return file;
	}

	/**
	 * Writes the file only when getTilesDefsFile found one that does not exist yet and no jar
	 * conflict was recorded; write failures are logged, not rethrown.
	 */
	protected void createTilesDefsFile(String tilesVersion) {
		IFile file = getTilesDefsFile(tilesVersion);
		if (file != null && versionCompatible){
			try {
				TilesDefsFileCreator tdfCreator = getTilesDefsFileCreator();
				tdfCreator.writeTo(file, getProgressMonitor(), tilesVersion);
			}catch(Exception e){
				Logger.log(this, e);
			}
		}
	}
	
}
