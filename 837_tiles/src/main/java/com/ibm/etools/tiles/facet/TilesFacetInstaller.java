/*
 * Installs Tiles support into a web project for Tiles version "1.1", "2.0" or "2.1". It copies
 * bundled jar and TLD files from the resources plug-in into WEB-INF, registers a Tiles servlet and
 * its definitions init parameter in web.xml (plus taglib entries for JSP 1.1), and writes a
 * default definitions file. execute drives every step and first stores the project and version in
 * fields that the file selectors and web.xml command builders read, so it must run before them.
 * Web.xml changes are collected as EMF commands, run on the edit model's command stack, then
 * saved.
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
import org.eclipse.jst.j2ee.internal.J2EEVersionConstants;
import org.eclipse.jst.j2ee.jsp.JspFactory;
import org.eclipse.jst.j2ee.jsp.JspPackage;
import org.eclipse.jst.j2ee.jsp.TagLibRefType;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.InitParam;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.TagLibRef;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.jst.j2ee.webapplication.WebapplicationPackage;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.ArtifactEditModel;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class TilesFacetInstaller {
	/**
	 * Definitions file names per Tiles version, looked up under WEB-INF by getTilesDefsFile and
	 * used in createAddServletCommands as the servlet's init parameter value.
	 */
	private static final String TILES_DEFS_FILE = "tiles-defs.xml"; //$NON-NLS-1$
	private static final String TILES2_DEFS_FILE = "tiles20-defs.xml"; //$NON-NLS-1$
	private static final String TILES21_DEFS_FILE = "tiles21-defs.xml"; //$NON-NLS-1$
	/**
	 * execute skips copying jars when the project already has this facet at STRUTS_VERSION_1_3.
	 */
	private final static String STRUTS_FACETS_ID = "web.struts"; //$NON-NLS-1$

    private final static String STRUTS_VERSION_1_3 = "1.3"; //$NON-NLS-1$
	
    /**
     * Set in execute from TilesComponentUtil.getStrutsVersion and tested against 0, 1 and 2 to
     * decide whether updateWebXML runs. For tilesVersion "1.1", a value of 0 aborts the install.
     */
    int version;

//  Tiles 1 files
	private final static String[] TLD_FILES = new String[]{"struts-tiles.tld"}; //$NON-NLS-1$
	/**
	 * getTLDFiles returns TLD_FILES only for "1.1" and this array for every other version. The
	 * chosen names are copied into WEB-INF and also become taglib locations in web.xml.
	 */
	private final static String[] TILES2_TLD_FILES = new String[]{"tiles-api-2.0.7.tld", "tiles-core-2.0.7.tld", "tiles-jsp-2.0.7.tld"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    /**
     * getSourcePath checks these names first and resolves them from TILES_COMMON_FILES_FOLDER
     * whatever the version. copyJarFiles copies them after the version-specific jars.
     */
    private final static String[] TILES_COMMON_JAR_FILES = new String[]{"commons-beanutils.jar", "commons-digester.jar", "commons-collections.jar"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	private final static String[] TILES_JAR_FILES = new String[]{"commons-logging.jar", "struts.jar"}; //$NON-NLS-1$ //$NON-NLS-2$
	private final static String[] TILES2_JAR_FILES = new String[]{"commons-logging-api-1.1.jar", "tiles-api-2.1.0.jar", "tiles-compat-2.1.0.jar", "tiles-core-2.1.0.jar", "tiles-jsp-2.1.0.jar", "tiles-portlet-2.1.0.jar", "tiles-servlet-2.1.0.jar"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	private final static String[] TILES21_JAR_FILES = new String[]{"commons-logging-api-1.1.jar", "tiles-api-2.1.0.jar", "tiles-compat-2.1.0.jar", "tiles-core-2.1.0.jar", "tiles-jsp-2.1.0.jar", "tiles-portlet-2.1.0.jar", "tiles-servlet-2.1.0.jar"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	
	/**
	 * Servlet class, servlet name and init parameter name written into web.xml when tilesVersion
	 * is "1.1".
	 */
	private final static String SERVLET_CLASS_NAME = "org.apache.struts.tiles.TilesServlet"; //$NON-NLS-1$
	private final static String SERVLET_NAME = "TilesServet"; //$NON-NLS-1$
	private final static String DEFINITION_CONFIG_INITPARAM_NAME = "definitions-config"; //$NON-NLS-1$
	
//  Tiles 2 files
    private final static String SERVLET2_CLASS_NAME = "org.apache.tiles.web.startup.TilesServlet"; //$NON-NLS-1$
    private final static String SERVLET2_NAME = "Tiles2Servet"; //$NON-NLS-1$
    private final static String DEFINITION21_CONFIG_INITPARAM_NAME = "org.apache.tiles.definition.DefinitionsFactory.DEFINITIONS_CONFIG"; //$NON-NLS-1$
    
    /**
     * Folders inside the resources bundle. getSourcePath appends the file name, for example
     * "Tiles/Tiles_2.0/tiles-api-2.1.0.jar" when tilesVersion is "2.0".
     */
    private final static String TILES_FILES_FOLDER = "Tiles/Tiles_Struts_1.1"; //$NON-NLS-1$
    private final static String TILES2_FILES_FOLDER = "Tiles/Tiles_2.0"; //$NON-NLS-1$
    private final static String TILES21_FILES_FOLDER = "Tiles/Tiles_2.1"; //$NON-NLS-1$
    private final static String TILES_COMMON_FILES_FOLDER = "Tiles/Common";  //$NON-NLS-1$
	
//  Tiles2 file
	private final static String DEFINITION2_CONFIG_INITPARAM_NAME = "org.apache.tiles.impl.BasicTilesContainer.DEFINITIONS_CONFIG"; //$NON-NLS-1$
	
    
	/**
	 * Non-null only while execute runs. getProgressMonitor substitutes a NullProgressMonitor when
	 * it is null.
	 */
	private IProgressMonitor progressMonitor;
	private IProject project;
	/**
	 * Created lazily by getComponent. execute and getTilesDefsFile read the field directly, so
	 * they rely on getComponent having been called first.
	 */
	private IVirtualComponent component;
    /**
     * Compared with "1.1", "2.0" and "2.1". Any other value falls to the final else branch of
     * getJarFiles, getSourcePath and getTilesDefsFile.
     */
    private String tilesVersion;

	public TilesFacetInstaller(){
		super();
	}
	/**
	 * Executes the installation
	 * @param project IProject
	 * @param dataModel IDataModel
	 * @param monitor IProgressMonitor
	 * @param tilesVersion the Tiles version being installed
	 */
	public void execute(IProject project, IDataModel dataModel, IProgressMonitor monitor, String tilesVersion) throws CoreException {
		// Both fields must be set before any other step, because getComponent needs the project
		// and every file and command builder branches on tilesVersion.
		this.project = project;
        this.tilesVersion = tilesVersion;
		// This is the first getComponent call. It caches the component that the WebArtifactEdit
		// lookup below reads straight from the field.
		version = TilesComponentUtil.getStrutsVersion(getComponent(), tilesVersion);
        // A Tiles 1.1 install with a result of 0 is rejected with a CoreException before any file
        // or model is touched.
        if (version == 0 && tilesVersion.equals("1.1")) { //$NON-NLS-1$
			IStatus status = new Status(IStatus.ERROR, TilesPlugin.getPluginId(), 0, ResourceHandler._UI_Tiles_Facet_Installer_0, null);
			throw new CoreException(status);
		}

        // When no web.xml file exists but the model provider supplies a Java EE WebApp model, an
        // empty modification with FORCESAVE asks the provider to save that model.
        if (!getComponent().getRootFolder().getFolder("WEB-INF").getFile("web.xml").exists()) { ////$NON-NLS-1$ //$NON-NLS-2$
            Object modelObject = ModelProviderManager.getModelProvider(project).getModelObject();
            if (modelObject != null && modelObject instanceof WebApp) {
                ModelProviderManager.getModelProvider(project).modify(
                    new Runnable() {
                        public void run() {
                        }
                    }, IModelProvider.FORCESAVE);
            }
        }
        
		// JSP 1.1 is assumed when no read edit can be obtained. The read-only edit is disposed
		// right after its version is read.
		int jspVersion = J2EEVersionConstants.JSP_1_1_ID;
		WebArtifactEdit edit = WebArtifactEdit.getWebArtifactEditForRead(component);
		if (edit != null) {
			jspVersion = edit.getJSPVersion();
			edit.dispose();
		}

		setProgressMonitor(monitor);
		// Pseudo install returns after the checks and model save above, so no file is copied and
		// web.xml is not edited.
		if (dataModel.getBooleanProperty("ITilesFacetDataModelProperties.PSEUDO_INSTALL")) { //$NON-NLS-1$
			// In pseudo-install mode nothing is copied or modified
			return;
		}
		
		try {
		    // Jars are copied only when the project lacks the web.struts facet at version 1.3.
		    boolean isStrutsVersionDefined = ModuleUtil.projectHasFacet(project, STRUTS_FACETS_ID, STRUTS_VERSION_1_3);
		    if (!isStrutsVersionDefined) {
		        copyJarFiles();
		    }
			// TLD files are needed only for JSP 1.1, the same condition under which
			// createUpdateWebEditModelCommands adds taglib entries.
			if (jspVersion == J2EEVersionConstants.JSP_1_1_ID) {
				copyTLDFiles();
			}
            // With tilesVersion "1.1" and version 0, both this call and the one below run. Each
            // pass adds an init parameter or taglib entry only when its name or location is not
            // already present.
            if (version != 2 && tilesVersion.equals("1.1")) { //$NON-NLS-1$
				updateWebXML();
			}
            // if tiles servlet doesn't exist already, add it to the web.xml
			if (version == 0){
				updateWebXML();
            } else if (version == 1) {
                // if tiles servlet exists, the definition file should be added if it doesn't exist.
				updateWebXML();
			}
            // create the tile definition file if one doesn't exist already
			createTilesDefsFile(tilesVersion);
		} finally {
			// Clearing the monitor keeps a caller's monitor from being reused after execute
			// returns.
			setProgressMonitor(null);
		}
	}
	
	/**
	 * Sets the progress monitor to the facade.
	 * This method is protected to allow subclassing of this facet installer
	 * @param progressMonitor An implementation of the IProgressMonitor interface 
	 */
	protected void setProgressMonitor(IProgressMonitor progressMonitor) {
		this.progressMonitor = progressMonitor;
	}
	
	/**
	 * Gets the progress monitor from the facade.
	 * This method is protected to allow subclassing of this facet installer
	 * @return An implementation of the IProgressMonitor interface
	 */
	protected IProgressMonitor getProgressMonitor() {
		// Lazily replaces a null monitor so callers such as IFile.create always receive a non-null
		// monitor.
		if (progressMonitor == null) {
			progressMonitor = new NullProgressMonitor();
		}
		return progressMonitor;
	}
	/**
	 * Gets the project which is being operated on.
	 * This method is protected to allow subclassing of this facet installer
	 * @return IProject The project this facet installer is acting on
	 */
	protected IProject getProject() {
		return project;
	}
	/**
	 * Gets the virtual component of the project, creating it on first use.
	 * This method is protected to allow subclassing of this facet installer
	 * @return IVirtualComponent of the project
	 */
	protected IVirtualComponent getComponent(){
		// Created once from the current project and then reused. execute sets the project before
		// the first call.
		if(component == null){
			component = ComponentCore.createComponent(getProject());
		}
		return component;
	}
	/**
	 * Copy jar libraries into the application's library path
	 * This method is protected to allow subclassing of this facet installer
	 */
	protected void copyJarFiles() {
		// Copies the version-specific jars, then the common jars, into WEB-INF/lib. A jar is
		// copied only when its target file does not already exist.
		String[] jarFiles = getJarFiles();
		for (int i = 0; i < jarFiles.length; i++) {
			// getUnderlyingFile maps the virtual WEB-INF/lib path to the real workspace file that
			// copyFile creates.
			IFile targetFile = getComponent().getRootFolder().getFolder("WEB-INF/lib").getFile(jarFiles[i]).getUnderlyingFile();  //$NON-NLS-1$
			if (!targetFile.exists()) {
				copyFile(targetFile);
			}
		}
		// Common jars are copied whatever the version. getSourcePath sends them to the Common
		// folder by name.
		for (int i = 0; i < TILES_COMMON_JAR_FILES.length; i++) {
			IFile targetFile = getComponent().getRootFolder().getFolder("WEB-INF/lib").getFile(TILES_COMMON_JAR_FILES[i]).getUnderlyingFile();  //$NON-NLS-1$
			if (!targetFile.exists()) {
				copyFile(targetFile);
			}
		}

	}
	/**
	 * Copies a file into the target IFile
	 * @param targetFile IFile which is the target for the copy operation
	 */
	private boolean copyFile(IFile targetFile) {
		// If file exists, don't copy
		if (targetFile != null && targetFile.exists())
			return false;

		InputStream in = null;
		// The source is chosen from the target's simple name alone, so the same name always maps
		// to the same bundled file.
		IPath sourcePath = getSourcePath(targetFile.getName());
		if (sourcePath == null)
			return false;

		// Open file for reading
		String traceMsg = ResourceHandler._UI_Tiles_Facet_Installer_1;
		// The trace message binds the bundle-relative source path and the target's full workspace
		// path.
		traceMsg = NLS.bind(traceMsg, new Object[]{sourcePath, targetFile.getFullPath()});
		Logger.trace(TilesPlugin.getPluginId(), this, traceMsg);
		try {
			in = new BufferedInputStream(FileLocator.openStream(TilesResourcesPlugin.getDefault().getBundle(), sourcePath, false));
			if (in == null)
				return false;
			// Copy file into target
			try {
				// A CoreException from create is logged here and not propagated.
				targetFile.create(in, true, getProgressMonitor());
			} catch (CoreException e) {
				Logger.log(this, e);
			}
		} catch (Exception e) {
			Logger.log(this, e);
			return false;
		} finally {
			// The stream is closed on every path, including after a failed create.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Logger.log(this, e);
				}
			}
		}
		return true;
	}

	/**
	 * Returns the TLD file names for the selected Tiles version.
	 * @return String[]
	 */
	protected String[] getTLDFiles() {
        // Selects Tiles 1 TLDs only for "1.1". Both "2.0" and "2.1" get the Tiles 2 TLDs.
        if (tilesVersion.equals("1.1")) //$NON-NLS-1$
            return TLD_FILES;
        return TILES2_TLD_FILES;
	}

	/**
	 * Returns the jar file names for the selected Tiles version.
	 * @return String[]
	 */
	protected String[] getJarFiles() {
        // Example: "2.0" returns TILES2_JAR_FILES; "2.1" and any other value returns
        // TILES21_JAR_FILES.
        if (tilesVersion.equals("1.1")) //$NON-NLS-1$
            return TILES_JAR_FILES;
        if (tilesVersion.equals("2.0")) //$NON-NLS-1$
            return TILES2_JAR_FILES;
        return TILES21_JAR_FILES;
	}

	/**
	 * Returns the path of the bundled file inside the resources plug-in.
	 * @param fileName name of the bundled file
	 * @return IPath of the file relative to the plug-in
	 */
	protected IPath getSourcePath(String fileName) {
	    // Common jar names win over the version folder. For example, "commons-digester.jar"
	    // becomes "Tiles/Common/commons-digester.jar", while "struts-tiles.tld" with "1.1" becomes
	    // "Tiles/Tiles_Struts_1.1/struts-tiles.tld".
	    for (int i = 0; i < TILES_COMMON_JAR_FILES.length; i++) {
	        if (TILES_COMMON_JAR_FILES[i].equals(fileName)) {
	            String location = TILES_COMMON_FILES_FOLDER;
	            return new Path(location).append(fileName);
	        }
	    }
	    if (tilesVersion.equals("1.1")) { //$NON-NLS-1$
            String location = TILES_FILES_FOLDER;
            return new Path(location).append(fileName);
	    } else if (tilesVersion.equals("2.0")) { //$NON-NLS-1$
            String location = TILES2_FILES_FOLDER;
            return new Path(location).append(fileName);
	    } else {
			String location = TILES21_FILES_FOLDER;
			return new Path(location).append(fileName);
	    }
	}

	/**
	 * Copies the TLD files which must be installed
	 */
	protected void copyTLDFiles() {
		// TLDs go directly into WEB-INF, using its workspace path so getFile can resolve them.
		copyFiles(getTLDFiles(), getWEBINFPath()); 
	}

	/**
	 * Copies files into the application
	 * @param fileNames String[] An array of files to be copied
	 * @param targetPath IPath The target directory for the copy operation
	 */
	protected void copyFiles(String[] fileNames, IPath targetPath) {
		IPath fullPath;
		IFile targetFile;
		// targetPath must be a workspace-absolute path. copyFile skips any name whose file already
		// exists.
		for (int i = 0; i < fileNames.length; i++) {
			fullPath = targetPath.append(fileNames[i]);
			targetFile = getFile(fullPath);
			copyFile(targetFile);
		}

	}

	/**
	 * Returns the workspace path of the WEB-INF folder.
	 * @return IPath
	 */
	protected IPath getWEBINFPath() {
		// Returns the full workspace path of the folder backing the virtual WEB-INF. The
		// workspace-relative paths built on it are passed to getFile.
		return getComponent().getRootFolder().getFolder("WEB-INF").getUnderlyingFolder().getFullPath();  //$NON-NLS-1$
	}

	/**
	 * Gets the IFile for the provided IPath
	 * @param path IPath to obtain the IFile for
	 * @return IFile which has the provided IPath
	 */
	protected IFile getFile(IPath path) {
		// The workspace root returns a handle whether or not the file exists. Callers test exists
		// before creating.
		return ResourcesPlugin.getWorkspace().getRoot().getFile(path); 
	}
	/**
	 * Updates the web.xml file
	 */
	final protected void updateWebXML() {

		// A write edit is requested only when the component exists. Otherwise web.xml is left
		// untouched.
		WebArtifactEdit webArtifactEdit = getComponent().exists() ? WebArtifactEdit.getWebArtifactEditForWrite(getComponent()) : null;
		if (webArtifactEdit != null ) {
			try {

				final Command updateWebEditModelCommand = createUpdateWebEditModelCommand( webArtifactEdit);

				// Executing on the edit model's own command stack applies the changes to that
				// model. null means there was nothing to add.
				if (updateWebEditModelCommand != null)
					((ArtifactEditModel)webArtifactEdit.getAdapter(ArtifactEditModel.ADAPTER_TYPE)).getCommandStack().execute(updateWebEditModelCommand);

				// saveIfNecessary writes web.xml only when the executed commands left the model
				// dirty.
				webArtifactEdit.saveIfNecessary(getProgressMonitor());
				
			} catch (Exception ex) {
				// Failures are logged, not rethrown, so execute continues with creating the
				// definitions file.
				Logger.log(this, "Exception during update of web.xml", ex); //$NON-NLS-1$
			}
			finally {
				// Disposing releases the write access obtained above on every path.
				webArtifactEdit.dispose();
			}

		}
	}

	/**
	 * Returns the command which adds servlet and taglib entries to the web.xml
	 *
	 */

	private final Command createUpdateWebEditModelCommand(WebArtifactEdit webEditModel) {
		// Returns null for no commands and the single command unwrapped for one. Two or more are
		// wrapped in a CompoundCommand that runs them in list order.
		List commands = new ArrayList();
		createUpdateWebEditModelCommands(commands, webEditModel);
		switch (commands.size()) {
			case 0 :
				return null;
			case 1 :
				return (Command) commands.get(0);
			default :
				return new CompoundCommand(commands);
		}
	}

	/**
	 * Servlet commands are added before taglib commands. Subclasses can override this to add
	 * further commands to the same list.
	 */
	protected void createUpdateWebEditModelCommands(List commands, WebArtifactEdit webEditModel) {
		createAddServletCommands(commands, webEditModel);
		if (webEditModel.getJSPVersion() == J2EEVersionConstants.JSP_1_1_ID)
			createAddTaglibEntriesCommands(commands, webEditModel);
	}

	/**
	 * Returns the command which adds a servlet entry to the web.xml
	 *
	 */
	private Servlet createAddServletCommands(List commands, WebArtifactEdit webEditModel) {

		// An existing Tiles servlet is reused, falling back to one found by
		// getActionComponentTilesServlet. A new servlet is built only when both lookups return
		// null.
		Servlet tilesServlet = TilesServletUtil.getTilesServlet(getComponent(), tilesVersion);
        if (tilesServlet == null) {
            tilesServlet = TilesServletUtil.getActionComponentTilesServlet(getComponent(), tilesVersion);
        }
        
		if (tilesServlet == null) {

			// The new servlet's class and name are chosen by version, and its load-on-startup
			// value is supplied by TilesServletUtil.
			WebapplicationFactory factory = WebapplicationPackage.eINSTANCE.getWebapplicationFactory();
			ServletType servletType = factory.createServletType();
			if (tilesVersion.equals("1.1")) { //$NON-NLS-1$
	            servletType.setClassName(SERVLET_CLASS_NAME);
			} else if (tilesVersion.equals("2.0") || tilesVersion.equals("2.1")){ //$NON-NLS-1$ //$NON-NLS-2$
				servletType.setClassName(SERVLET2_CLASS_NAME);
			}
			tilesServlet = factory.createServlet();
			if (tilesVersion.equals("1.1")) { //$NON-NLS-1$
				tilesServlet.setServletName(SERVLET_NAME);
			} else if (tilesVersion.equals("2.0") || tilesVersion.equals("2.1")) { //$NON-NLS-1$ //$NON-NLS-2$
				tilesServlet.setServletName(SERVLET2_NAME);
			}
            tilesServlet.setWebType(servletType);
            tilesServlet.setLoadOnStartup(new Integer(TilesServletUtil.getAppropriateLoadOnStartupValue(getComponent())));
			// The new servlet joins the model only when this command runs. It is added to the list
			// before the init parameter command below, which targets the same servlet, so the
			// compound command adds the servlet first.
			commands.add(AddCommand.create(getEditingDomain(webEditModel), webEditModel.getWebApp(), WebapplicationPackage.eINSTANCE.getWebApp_Servlets(), tilesServlet));
		}

		// The parameter value is the runtime path of the definitions file, such as
		// /WEB-INF/tiles-defs.xml for "1.1".
		if (tilesVersion.equals("1.1")) { //$NON-NLS-1$
			createAddInitParamCommand(commands, webEditModel, tilesServlet, DEFINITION_CONFIG_INITPARAM_NAME, getComponent().getRootFolder().getFolder("WEB-INF").getFile(TILES_DEFS_FILE).getRuntimePath().toString()); //$NON-NLS-1$
		} else if (tilesVersion.equals("2.0")) { //$NON-NLS-1$
			createAddInitParamCommand(commands, webEditModel, tilesServlet, DEFINITION2_CONFIG_INITPARAM_NAME, getComponent().getRootFolder().getFolder("WEB-INF").getFile(TILES2_DEFS_FILE).getRuntimePath().toString()); //$NON-NLS-1$
		} else if (tilesVersion.equals("2.1")) { //$NON-NLS-1$
			createAddInitParamCommand(commands, webEditModel, tilesServlet, DEFINITION21_CONFIG_INITPARAM_NAME, getComponent().getRootFolder().getFolder("WEB-INF").getFile(TILES21_DEFS_FILE).getRuntimePath().toString()); //$NON-NLS-1$
		} 
		return tilesServlet;

	}

	/**
	 * J2EE 1.2 and 1.3 models store InitParam objects in getParams. Every other version stores
	 * ParamValue objects in getInitParams. An existing parameter with the same name stops the
	 * method, and its value is not compared or changed.
	 */
	private void createAddInitParamCommand(List commands, WebArtifactEdit webEditModel, Servlet tilesServlet, String initParamName, String defaultValue) {
		int j2eeVersionId = webEditModel.getWebApp().getJ2EEVersionID();
		switch (j2eeVersionId) {
			case J2EEVersionConstants.J2EE_1_2_ID :
			case J2EEVersionConstants.J2EE_1_3_ID : {
				List initParams = tilesServlet.getParams();
				InitParam initParam;
				for (Iterator i = initParams.iterator(); i.hasNext();) {
					initParam = (InitParam) i.next();
					if (initParamName.equals(initParam.getParamName())) {
						return;
					}
				}
				WebapplicationFactory factory = WebapplicationPackage.eINSTANCE.getWebapplicationFactory();
				initParam = factory.createInitParam();
				initParam.setParamName(initParamName);
				initParam.setParamValue(defaultValue);
				commands.add(AddCommand.create(getEditingDomain(webEditModel), tilesServlet, WebapplicationPackage.eINSTANCE.getServlet_Params(), initParam));
				break;

			}
			default :
			// default sits beside the 1.4 label, so unknown J2EE version IDs follow the 1.4
			// ParamValue path.
			case J2EEVersionConstants.J2EE_1_4_ID : {
				List initParams = tilesServlet.getInitParams();
				ParamValue param;
				for (Iterator i = initParams.iterator(); i.hasNext();) {
					param = (ParamValue) i.next();
					if (initParamName.equals(param.getName())) {
						return;
					}
				}
				param = CommonFactory.eINSTANCE.createParamValue();
				param.setName(initParamName);
				param.setValue(defaultValue);
				commands.add(AddCommand.create(getEditingDomain(webEditModel), tilesServlet, WebapplicationPackage.eINSTANCE.getServlet_InitParams(), param));
				break;
			}

		}

	}

	protected EditingDomain getEditingDomain(WebArtifactEdit webEditModel) {
		// A new editing domain is built on each call, with an adapter factory that adapts nothing.
		// It shares the edit model's command stack, which is all AddCommand.create and
		// SetCommand.create need here.
		return new AdapterFactoryEditingDomain(new AdapterFactory() {
			public boolean isFactoryForType(Object object) {
				return false;
			}

			public Object adapt(Object object, Object key) {
				return null;
			}

			public Adapter adapt(Notifier notifier, Object key) {
				return null;
			}

			public Adapter adaptNew(Notifier notifier, Object key) {
				return null;
			}

			public void adaptAllNew(Notifier notifier) {
			}
		}, ((ArtifactEditModel)webEditModel.getAdapter(ArtifactEditModel.ADAPTER_TYPE)).getCommandStack());
	}

	/**
	 * Adds the commands which add taglib entries to the web.xml
	 *
	 */
	protected void createAddTaglibEntriesCommands(List commands, WebArtifactEdit webEditModel) {
		// Each TLD becomes an absolute location under WEB-INF, for example
		// "/WEB-INF/struts-tiles.tld".
		List taglibs = new ArrayList();
		String[] tldFiles = getTLDFiles();
		for (int i = 0; i < tldFiles.length; i++) {
			IPath path = new Path("WEB-INF");  //$NON-NLS-1$
			path = path.makeAbsolute().addTrailingSeparator();
			taglibs.add(path.append(tldFiles[i]).toString());
		}
	
		int j2eeVersion = webEditModel.getWebApp().getJ2EEVersionID();
		// Same split as the init parameter: 1.2 and 1.3 use top-level taglib entries, while 1.4
		// and unknown IDs use jsp-config.
		switch (j2eeVersion) {
			case J2EEVersionConstants.J2EE_1_2_ID :
			case J2EEVersionConstants.J2EE_1_3_ID : {
				createAddPre1_4TaglibEntriesCommands(commands, webEditModel, taglibs);
				break;
			}
			default :
			case J2EEVersionConstants.J2EE_1_4_ID : {
				createAdd1_4TaglibEntriesCommands(commands, webEditModel, taglibs);
				break;
			}
	
		}
	
	}

	/**
	 * Pre-1.4 taglibs live directly on the WebApp. A location already listed is skipped, and a new
	 * entry uses the same string as both URI and location.
	 */
	private void createAddPre1_4TaglibEntriesCommands(List commands, WebArtifactEdit webEditModel, List taglibs) {
		org.eclipse.jst.j2ee.webapplication.WebApp webApp = webEditModel.getWebApp();
		List existingTaglibs = webApp.getTagLibs();
		WebapplicationFactory factory = WebapplicationPackage.eINSTANCE.getWebapplicationFactory();
	
		TagLibRef curTagLib;
		boolean containsTaglib;
	
		for (Iterator i = taglibs.iterator(); i.hasNext();) {
			String taglibLocation = (String) i.next();
	
			containsTaglib = false;
	
			for (Iterator j = existingTaglibs.iterator(); j.hasNext();) {
				curTagLib = (TagLibRef) j.next();
	
				if (taglibLocation.equals(curTagLib.getTaglibLocation())) {
					containsTaglib = true;
					break;
				}
			}
	
			if (!containsTaglib) {
				TagLibRef taglib = factory.createTagLibRef();
				taglib.setTaglibLocation(taglibLocation);
				taglib.setTaglibURI(taglibLocation);
				commands.add(AddCommand.create(getEditingDomain(webEditModel), webApp, WebapplicationPackage.eINSTANCE.getWebApp_TagLibs(), taglib));
			}
		}
	}

	/**
	 * In 1.4 models, taglibs live under jsp-config. A missing config is created, attached with a
	 * SetCommand, and the taglib AddCommands then target that new object.
	 */
	private void createAdd1_4TaglibEntriesCommands(List commands, WebArtifactEdit webEditModel, List taglibs) {
		org.eclipse.jst.j2ee.webapplication.WebApp webApp = webEditModel.getWebApp();
		org.eclipse.jst.j2ee.jsp.JSPConfig jspConfig = webApp.getJspConfig();
		if (jspConfig == null) {
			jspConfig = JspFactory.eINSTANCE.createJSPConfig();
			commands.add(SetCommand.create(getEditingDomain(webEditModel), webApp, WebapplicationPackage.eINSTANCE.getWebApp_JspConfig(), jspConfig));
		
		}
		
		// For a freshly created config this list is empty, so every TLD location gets an add
		// command.
		List existingTaglibs = jspConfig.getTagLibs();
		TagLibRefType curTagLib;
		boolean containsTaglib;
		
		for (Iterator i = taglibs.iterator(); i.hasNext();) {
			String taglibLocation = (String) i.next();
	
			containsTaglib = false;
	
			for (Iterator j = existingTaglibs.iterator(); j.hasNext();) {
				curTagLib = (TagLibRefType) j.next();
	
				if (taglibLocation.equals(curTagLib.getTaglibLocation())) {
					containsTaglib = true;
					break;
				}
			}
	
			if (!containsTaglib) {
				TagLibRefType taglib = JspFactory.eINSTANCE.createTagLibRefType();
				taglib.setTaglibLocation(taglibLocation);
				taglib.setTaglibURI(taglibLocation);
				commands.add(AddCommand.create(getEditingDomain(webEditModel), jspConfig, JspPackage.eINSTANCE.getJSPConfig_TagLibs(), taglib));
			}
		}
	}
    
    /**
     * Returns the deployment descriptor path from a read-only edit, or null when none is
     * available. The edit is disposed in finally.
     */
    protected static IPath getWebXmlPath(IVirtualComponent component) {
        WebArtifactEdit webArtifact = WebArtifactEdit.getWebArtifactEditForRead(component);
        IPath webXmlPath = null;
        try {
            if(webArtifact!=null){
                webXmlPath = webArtifact.getDeploymentDescriptorPath();
            }
        } finally {
            if(webArtifact!=null){
                webArtifact.dispose();
            }
        }
        return webXmlPath;
    }
    
    /**
     * Subclasses can override this to supply a different writer for the definitions file.
     */
    protected TilesDefsFileCreator getTilesDefsFileCreator(){
        return new TilesDefsFileCreator();
    }
    
    protected IFile getTilesDefsFile(String tilesVersion) {
        // Collects definition file paths from registered providers whose registry version equals
        // tilesVersion. The default file for that version under WEB-INF is used unless providers
        // name paths and the default is not among them; in that case a path from the providers is
        // used instead.
        ITilesDefinitionFileProvider[] providers = TilesDefinitionProviderRegistry.getInstance().getProviders();

        Set pathList = new HashSet();
        for (int i=0; providers!=null && i<providers.length; i++) {
            // The version map is keyed by the provider's Class.toString(), i.e. "class " followed
            // by the class name.
            HashMap<Object, String> map = TilesDefinitionProviderRegistry.getInstance().getProviderVersionMap();
            String version = map.get(providers[i].getClass().toString());
            if (version != null && version.equals(tilesVersion)) {
                // Reads the component field directly, which execute has already filled through
                // getComponent.
                String[] paths = providers[i].getDefinitionFiles(component, null);
                if (paths != null) {
                    pathList.addAll(Arrays.asList(paths));
                }
            }
        }
        IPath webinfPath = getWEBINFPath();
        IFile file;
        if (tilesVersion.equals("1.1")) { //$NON-NLS-1$
            file = getFile(webinfPath.append(TILES_DEFS_FILE));
        } else if (tilesVersion.equals("2.0")) { //$NON-NLS-1$
            file = getFile(webinfPath.append(TILES2_DEFS_FILE));
        } else {
            file = getFile(webinfPath.append(TILES21_DEFS_FILE));
        }
        // The web-relative path lets the default file be compared with the provider strings.
        String filePath = TilesDefinitionUtil.getWebFilePath(component, file).toString();
        
        if (pathList.size() > 0 && !pathList.contains(filePath)) {
            // pathList is a HashSet, so when providers name several paths, which one is taken here
            // is not defined.
            filePath = pathList.iterator().next().toString();
            file = TilesDefinitionUtil.getWebFile(component, new Path(filePath));
        }
        
        // A null return means the file already exists and must not be overwritten.
        return file.exists() ? null : file;
    }
    
    protected void createTilesDefsFile(String tilesVersion) {
        // Failures while writing the definitions file are logged, not thrown, so execute still
        // completes.
        IFile tilesDefsFile = getTilesDefsFile(tilesVersion);
        if (tilesDefsFile != null) {
            try {
                TilesDefsFileCreator tdfCreator = getTilesDefsFileCreator();
                tdfCreator.writeTo(tilesDefsFile, getProgressMonitor(), tilesVersion);
            } catch (Exception e) {
                Logger.log(this, e);
            }
        }
    }
}
