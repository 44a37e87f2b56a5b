/*
 * Sets up a J2EE web project for this facet by copying runtime jars, a tag library, scripts, a
 * stylesheet, images, logging files and message files from installed plugin directories into the
 * project, then updating the struts configuration and web.xml. execute drives the whole install.
 * It first stores the shared plugins directory in pluginPathStr and has findPluginsVer write
 * version suffixes into static WebIntPlugin fields. Both must happen before any source path is
 * built, because every path is plugin directory plus plugin name plus suffix. importAllJars and
 * execute then hand each file to importFile, which copies a file only when the target does not
 * exist yet. modifyImportedFile afterwards rewrites the copied logging configuration for the
 * project's context root.
 */
package com.ibm.etools.iseries.webtools.webproject.facets;

import com.ibm.etools.iseries.javatools.ISeriesPlugin;
import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.iseries.webtools.WebInt.WebIntStrutsConfig;
import com.ibm.etools.iseries.webtools.WebInt.WebIntWebConfig;
import com.ibm.etools.iseries.webtools.logging.ILoggerFileConfig;
import com.ibm.etools.iseries.webtools.logging.LoggerFileConfigFactory;
import com.ibm.etools.webtools.wizards.util.WizardsErrorDisplayer;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Dictionary;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.osgi.framework.Bundle;

/**
 * Facet install delegate; the facet version and config arguments passed to execute are not read by
 * this code.
 */
public class IWCLFacetInstallDelegate implements IDelegate {
	
	
	/**
	 * Overwrite query that answers "NO" to every prompt, so an ImportOperation using it never
	 * replaces a file already in the workspace.
	 */
	public class ImportOverwriteQuery implements IOverwriteQuery {
		public static final String Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved.";

		public String queryOverwrite(String file) {
			return ("NO");
		}
	}

	public static final String FACET_ID = "facet.id.iwcl"; //$NON-NLS-1$

	public static final String DEFAULT_CSS_FILE_NAME = "Master.css"; //$NON-NLS-1$
	public static final String DEFAULT_CSS_FOLDER_NAME = "theme"; //$NON-NLS-1$
	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2005, 2006  All Rights Reserved."; //$NON-NLS-1$
	public static final String ERROR_PAGE_FILENAME = "error.jsp"; //$NON-NLS-1$
	public static final String ISERIES_LOG_JARNAME = "iseriesloggingutils.jar"; //$NON-NLS-1$
	public static final String ISERIESUT_JARNAME = "iseriesut.jar"; //$NON-NLS-1$
	public static final String IWCL_CSS_FILENAME = "iSeriesWebComponents.css"; //$NON-NLS-1$
	public static final String IWCL_CSS_FOLDER = "iSeriesWebComponents"; //$NON-NLS-1$
	/**
	 * Each image is copied one at a time by the loop in execute, from the plugin's images folder
	 * into the project's images folder.
	 */
	public static final String[] IWCL_IMAGE_FILENAMES = {
		"b1.gif", "err1.gif", "o.gif", "req1.gif", "tbl1.gif", "tbl10.gif",  //$NON-NLS-1$
		"tbl11.gif", "tbl12.gif", "tbl13.gif", "tbl14.gif", "tbl15.gif",  //$NON-NLS-1$
		"tbl16.gif", "tbl17.gif", "tbl18.gif", "tbl19.gif", "tbl2.gif",  //$NON-NLS-1$
		"tbl20.gif", "tbl21.gif", "tbl22.gif", "tbl23.gif", "tbl24.gif",  //$NON-NLS-1$
		"tbl25.gif", "tbl26.gif", "tbl27.gif", "tbl28.gif", "tbl29.gif",  //$NON-NLS-1$
		"tbl3.gif", "tbl30.gif", "tbl31.gif", "tbl32.gif", "tbl33.gif", "tbl34.gif",  //$NON-NLS-1$
		"tbl35.gif", "tbl36.gif", "tbl37.gif", "tbl38.gif", "tbl39.gif", "tbl4.gif",  //$NON-NLS-1$
		"tbl42.gif", "tbl43.gif", "tbl44.gif", "tbl45.gif", "tbl46.gif", "tbl47.gif",  //$NON-NLS-1$
		"tbl5.gif", "tbl6.gif", "tbl7.gif", "tbl8.gif", "tbl9.gif"  //$NON-NLS-1$
	};

	public static final String IWCL_IMAGE_FOLDER = "images"; //$NON-NLS-1$
	public static final String IWCL_JARNAME = "iwcl.jar"; //$NON-NLS-1$
	public static final String IWCLJS_FILENAME = "wdt400br.js"; //$NON-NLS-1$
	public static final String IWCLTLD_FILENAME = "IWCLTagLib.tld"; //$NON-NLS-1$
	public static final String LOGGER_CONFIG_FILENAME = "webtoolslogging.properties"; //$NON-NLS-1$
	public static final String LOGGER_PROPS_FILENAME = "Logger.properties"; //$NON-NLS-1$
	public static final String LOGGER_TEMPLATE_FILENAME = "com.ibm.etools.iseries.webtools.event.xml"; //$NON-NLS-1$
	public static final String LOGON_MESSAGES_FILENAME = "WebIntLogonMessages.properties"; //$NON-NLS-1$
	public static final String LOGON_PAGE_FILENAME = "logon.jsp"; //$NON-NLS-1$
	public static final String MESSAGES_JS_FILENAME = "messages.js"; //$NON-NLS-1$	
	public static final String PASSWORD_PAGE_FILENAME = "changePassword.jsp"; //$NON-NLS-1$
	public static final String RUNTIME_MESSAGES_FILENAME = "WebIntRuntimeMessages.properties"; //$NON-NLS-1$
	public static final String TIMEOUT_PAGE_FILENAME = "timeout.jsp"; //$NON-NLS-1$
	public static final String TOOLBOX_JARNAME = "jt400.jar"; //$NON-NLS-1$
	public static final String WCL_JARNAME = "wcl.jar"; //$NON-NLS-1$
	public static final String WEBINT_RUNTIME_JARNAME1 = "iwdtrt.jar"; //$NON-NLS-1$
	public static final String WEBINT_RUNTIME_JARNAME2 = "eablib.jar"; //$NON-NLS-1$
	public static final String WEBINT_RUNTIME_JARNAME3 = "recjava.jar"; //$NON-NLS-1$
	public static final String WEBINT_RUNTIME_JARNAME4 = "ccf.jar"; //$NON-NLS-1$
	public static final String XERCES_API_JARNAME = "xmlParserAPIs.jar"; //$NON-NLS-1$
	public static final String XERCES_PARSER_JARNAME = "xercesImpl.jar"; //$NON-NLS-1$
	
	
	/**
	 * Directory that holds the installed plugin directories; paths are built by appending a plugin
	 * name directly to this string, and it stays empty if resolving the install location fails on
	 * the first call.
	 */
	private String pluginPathStr ="";  //$NON-NLS-1$
	
	
	/**
	 * Does nothing unless the project is a J2EE web project; otherwise it copies libraries first,
	 * then creates folders, copies web files, then logging and message files, and updates
	 * configuration last.
	 */
	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) {
		IVirtualComponent webComponent = null;			
			
		// 1. Check if web project
		if (PluginUtil.isJ2EEWebProject(project)){
			// Get plugin location in a string
			try
			{
				// Resolves the install URL to a local file URL and drops its last segment, so for
				// a plugin at /x/plugins/p_1/ the result is the shared /x/plugins directory.
				IPath pluginPath = new Path(Platform.resolve(WebIntPlugin.getPluginInstallURL()).getFile())
					.removeLastSegments(1);
				pluginPathStr = pluginPath.toOSString();
				
				
			}catch (IOException e){
				// Only logged; pluginPathStr keeps its earlier value and the install continues
				// with those paths.
				WebIntPlugin.logError("WebProjectFeatureOperation: error resolove plugin path : " +e.getMessage());
			}
			// 2. get lib folder 
			IContainer libFolder = PluginUtil.getWEBINF_RootFolder(project).getFolder(PluginUtil.J2EE_LIB_DIR_NAME);

	
			// Must run before importAllJars and the later imports, since it sets the version
			// suffixes those paths use.
			findPluginsVer();
			if (libFolder != null){
				importAllJars(monitor, libFolder.getFullPath());
			}
			IPath webinfFolder = PluginUtil.getWEBINF_RootFolder(project).getFullPath();
			IPath webContentFolder = PluginUtil.getWebContentFolder(project).getFullPath();
			IPath iwclCssFolderPath = null, iwclImageFolderPath = null;
			
			
			// Makes sure the theme folder, its iSeriesWebComponents subfolder and that folder's
			// images subfolder exist, and records the last two as import destinations.
			try {				
				webComponent = PluginUtil.getProjectVirtualComponent(project);
				IContainer themeFolder = PluginUtil.getDefaultCSSFolder(webComponent);
				IPath themePath = null;
				if (themeFolder != null) {
					themePath = themeFolder.getProjectRelativePath();
				} else {
					// Fallback path is project-relative: the web content folder name plus
					// "/theme", for example WebContent/theme.
					themePath = new Path(PluginUtil.getWebContentFolder(project).getName() + "/" + DEFAULT_CSS_FOLDER_NAME); //$NON-NLS-1$
					WebIntPlugin.logError( "themeFolder is null, themePath is created [" + themePath + "]"); //$NON-NLS-1$
				}
				if (!project.exists(themePath)) {
					IFolder ifolder = PluginUtil.createFolder(project, themePath.toString());
					WebIntPlugin.logError( "ifolder is created by iSeries WebTools [" + ifolder +"]"); //$NON-NLS-1$				
				}								
				// Path relative to the publishable root, "/theme/iSeriesWebComponents", reused
				// below with "/images" appended.
				String sIwclCssPath = "/" + DEFAULT_CSS_FOLDER_NAME+ "/" + IWCL_CSS_FOLDER; //$NON-NLS-1$
				IContainer iSeriesWebComponentsFolder = PluginUtil.getRootPublishableFolder(PluginUtil.getProjectVirtualComponent(project)).getFolder(new Path(sIwclCssPath));
				
				IPath iwclCssPath = null;
				if (iSeriesWebComponentsFolder != null) {
					iwclCssPath = iSeriesWebComponentsFolder.getProjectRelativePath();
				} else {
					iwclCssPath = new Path(PluginUtil.getWebContentFolder(project).getName() + sIwclCssPath); //$NON-NLS-1$
					WebIntPlugin.logError( "iSeriesWebComponents folder is null, iSeriesWebComponents is created [" + iwclCssPath + "]"); //$NON-NLS-1$
				}
				if (!project.exists(iwclCssPath)) {
					IFolder ifolder = PluginUtil.createFolder(project, iwclCssPath.toString());
					WebIntPlugin.logError( "ifolder is created by iSeries WebTools [" + ifolder +"]"); //$NON-NLS-1$
				}	
				
				// The container's workspace path becomes the destination for the stylesheet import
				// further down.
				iwclCssFolderPath = iSeriesWebComponentsFolder.getFullPath();
				String sIwclImagePath = "/" + DEFAULT_CSS_FOLDER_NAME+ "/" + IWCL_CSS_FOLDER + "/" + IWCL_IMAGE_FOLDER; //$NON-NLS-1$
				IContainer imagesFolder = PluginUtil.getRootPublishableFolder(PluginUtil.getProjectVirtualComponent(project)).getFolder(new Path(sIwclImagePath));
				
				IPath iwclImagePath = null;				
				if (imagesFolder != null){
					iwclImagePath = imagesFolder.getProjectRelativePath();
				} else {
					iwclImagePath = new Path(PluginUtil.getWebContentFolder(project).getName() + sIwclImagePath); //$NON-NLS-1$
					WebIntPlugin.logError( "images folder is null, iSeriesWebComponents is created [" + iwclImagePath + "]"); //$NON-NLS-1$
				}
				if (!project.exists(iwclImagePath)) {
					IFolder ifolder = PluginUtil.createFolder(project, iwclImagePath.toString());
					WebIntPlugin.logError( "ifolder is created by iSeries WebTools [" + ifolder +"]"); //$NON-NLS-1$
				}		
				iwclImageFolderPath = imagesFolder.getFullPath();
				
				
			} catch (Exception e1) {
				// Errors are logged and shown in a dialog on the active window's shell, then
				// execution continues with the file imports below.
				WebIntPlugin.logExceptionError("IWTL0006", e1);
				WizardsErrorDisplayer.displayError(e1, PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
			}
			// Import .tld, .js, css and images
			String tldPath = pluginPathStr + WebIntPlugin.IWCL_PLUGIN_NAME + WebIntPlugin.IWCL_PLUGIN_VER + "/lib/"; //$NON-NLS-1$
			// The tag library descriptor goes into WEB-INF, while the two scripts go into the web
			// content root.
			this.importFile(monitor, IWCLTLD_FILENAME, webinfFolder, new Path(tldPath + IWCLTLD_FILENAME));
			this.importFile(monitor, IWCLJS_FILENAME, webContentFolder, new Path(tldPath + IWCLJS_FILENAME));
			this.importFile(monitor, MESSAGES_JS_FILENAME, webContentFolder, new Path(tldPath + MESSAGES_JS_FILENAME));	

			String iwclCssPath = tldPath + IWCL_CSS_FOLDER + "/"; //$NON-NLS-1$
			this.importFile(monitor, IWCL_CSS_FILENAME, iwclCssFolderPath, new Path(iwclCssPath + IWCL_CSS_FILENAME));
			String iwclImagePath = iwclCssPath + IWCL_IMAGE_FOLDER + "/"; //$NON-NLS-1$
			// Copies each image file; importFile skips any image that already exists.
			for (int i = 0; i < IWCL_IMAGE_FILENAMES.length; i++) {
				this.importFile(monitor, IWCL_IMAGE_FILENAMES[i], iwclImageFolderPath, new Path(iwclImagePath + IWCL_IMAGE_FILENAMES[i]));
			}			
			
			IPath fileLocation = null;
			IPath importedFilePath = null;
			File importedFile = null;
			// Logging configuration, logger properties, event template and runtime messages are
			// all copied into the Java source folder.
			IPath javaSourceFolder = PluginUtil.getJ2EEProjectSourceFolder(project).getFullPath();
			// Import webtoolslogging.properties
			fileLocation = new Path(pluginPathStr + WebIntPlugin.ISERIES_LOGGING_PLUGIN_NAME + WebIntPlugin.ISERIES_LOGGING_PLUGIN_VER + File.separator + LOGGER_CONFIG_FILENAME);
			this.importFile(monitor, LOGGER_CONFIG_FILENAME, javaSourceFolder, fileLocation);

			// Builds the file-system location of the copied file: the project's parent directory
			// plus the source folder's workspace path, so a project at /ws/P with source /P/src
			// yields /ws/P/src/webtoolslogging.properties.
			importedFilePath = project.getLocation().removeLastSegments(1).append(PluginUtil.getJ2EEProjectSourceFolder(project).getFullPath()).append(LOGGER_CONFIG_FILENAME);
			importedFile = new File(importedFilePath.toOSString());
			// Only this one logging file is rewritten for the context root; the other copied files
			// are left as shipped.
			modifyImportedFile(project,importedFile,monitor);

			// Import Logger.properties
			fileLocation = new Path(pluginPathStr + WebIntPlugin.ISERIES_LOGGING_PLUGIN_NAME + WebIntPlugin.ISERIES_LOGGING_PLUGIN_VER + File.separator +LOGGER_PROPS_FILENAME);
			this.importFile(monitor, LOGGER_PROPS_FILENAME, javaSourceFolder, fileLocation);

			// Import com.ibm.etools.iseries.webtools.event.xml
			IPath templateFileLocation = new Path(pluginPathStr + WebIntPlugin.ISERIES_LOGGING_PLUGIN_NAME + WebIntPlugin.ISERIES_LOGGING_PLUGIN_VER + File.separator +LOGGER_TEMPLATE_FILENAME);
			this.importFile(monitor, LOGGER_TEMPLATE_FILENAME, javaSourceFolder, templateFileLocation);
			// Import WebIntRuntimeMessages.properties
			String runtimeMsgs = pluginPathStr + WebIntPlugin.WEBINT_PLUGIN_NAME + WebIntPlugin.WEBINT_PLUGIN_VER + "/lib/" + RUNTIME_MESSAGES_FILENAME; //$NON-NLS-1$
			this.importFile(monitor, RUNTIME_MESSAGES_FILENAME, javaSourceFolder, new Path(runtimeMsgs));
			// Import error page
			String errorPage = pluginPathStr + WebIntPlugin.WEBINT_PLUGIN_NAME + WebIntPlugin.WEBINT_PLUGIN_VER + "/lib/" + ERROR_PAGE_FILENAME; //$NON-NLS-1$
			this.importFile(monitor, ERROR_PAGE_FILENAME, webContentFolder, new Path(errorPage));
			
			// struts-config and web.xml
			try {
				WebIntStrutsConfig strutsCfg = new WebIntStrutsConfig();
				strutsCfg.setup(project, monitor);
				
				WebIntWebConfig webConfig = new WebIntWebConfig();
				webConfig.updateWebXml(project, monitor);
			}catch (Exception e){
			}	
		}
	}	
	
	
	/**
	* Returns the workspace file handle for the given path.
	*
	* @return the file handle
	* @param filePath
	*/
	protected IFile createFileHandle(IPath filePath) {
	// Returns a workspace handle whether or not the file exists; the path must be a full workspace
	// path with a project segment and a file name.
	return ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);
	}	
	
		
	/**
	 * For four bundles, reads the Bundle-Version header and, when the bundle's resolved root URL
	 * ends with that version plus "/", sets the matching static suffix to "_" plus the version.
	 * For example, version 6.0.0 with a URL ending "_6.0.0/" gives "_6.0.0". Otherwise the suffix
	 * keeps its existing value. An IOException stops the remaining bundles from being checked.
	 */
	private void findPluginsVer(){
		Bundle pluginBundle = null;		
		String pluginVersion = "";
		Dictionary map = null;
		
		try{   		
			pluginBundle = Platform.getBundle(WebIntPlugin.WEBINT_PLUGIN_NAME);
			map = pluginBundle.getHeaders();
			pluginVersion = (String)map.get("Bundle-Version");
			// Recorded unconditionally, before the URL check, unlike the suffixes below.
			WebIntPlugin.PROJECT_PLUGIN_VER = pluginVersion;
			// This bundle's location comes from the plugin install URL; the other three use the
			// bundle's root entry.
			if(Platform.resolve(WebIntPlugin.getPluginInstallURL()).toString().endsWith(pluginVersion+"/")){
				WebIntPlugin.WEBINT_PLUGIN_VER="_" + pluginVersion;
			}		
			//---------
			pluginVersion = "";
			pluginBundle = Platform.getBundle(WebIntPlugin.IWCL_PLUGIN_NAME);
			map = pluginBundle.getHeaders();
			pluginVersion = (String)map.get("Bundle-Version");
			
			if(Platform.resolve(pluginBundle.getEntry("/")).toString().endsWith(pluginVersion+"/")){
				WebIntPlugin.IWCL_PLUGIN_VER="_" + pluginVersion;
			}
			//---------
			pluginVersion = "";
			pluginBundle = Platform.getBundle(WebIntPlugin.TB_PLUGIN_NAME);
			map = pluginBundle.getHeaders();
			pluginVersion = (String)map.get("Bundle-Version");
			
			if(Platform.resolve(pluginBundle.getEntry("/")).toString().endsWith(pluginVersion+"/")){
				WebIntPlugin.TB_PLUGIN_VER="_" + pluginVersion;
			}	
			//---------
			pluginVersion = "";
			pluginBundle = Platform.getBundle(WebIntPlugin.ISERIES_LOGGING_PLUGIN_NAME);
			map = pluginBundle.getHeaders();
			pluginVersion = (String)map.get("Bundle-Version");
			
			if(Platform.resolve(pluginBundle.getEntry("/")).toString().endsWith(pluginVersion+"/")){
				WebIntPlugin.ISERIES_LOGGING_PLUGIN_VER="_" + pluginVersion;
			}
			//---------
			pluginVersion = "";
		}
		catch (IOException e){
			WebIntPlugin.logExceptionError("IWTL0006", e);
			return;
		}
		
		
	}
	
	/**
	 * Copies eleven jars into destPath, drawing from the toolbox, javatools, web integration,
	 * component library and logging plugin directories. The javatools paths use the ISeriesPlugin
	 * version constant, which findPluginsVer does not set.
	 */
	public void importAllJars(IProgressMonitor monitor, IPath destPath){
		//------------------------------------------------
		String jt400JarPath = pluginPathStr + WebIntPlugin.TB_PLUGIN_NAME + WebIntPlugin.TB_PLUGIN_VER + "/runtime/" + TOOLBOX_JARNAME; //$NON-NLS-1$
		this.importFile(monitor, TOOLBOX_JARNAME, destPath, new Path(jt400JarPath));
		//------------------------------------------------
		String webintJarPath1 = pluginPathStr + ISeriesPlugin.JAVATOOLS_PLUGIN_NAME + ISeriesPlugin.JAVATOOLS_PLUGIN_VERSION + "/lib/" + WEBINT_RUNTIME_JARNAME1; //$NON-NLS-1$
		this.importFile(monitor, WEBINT_RUNTIME_JARNAME1, destPath, new Path(webintJarPath1));
		//------------------------------------------------
		String webintJarPath2 = pluginPathStr + ISeriesPlugin.JAVATOOLS_PLUGIN_NAME + ISeriesPlugin.JAVATOOLS_PLUGIN_VERSION + "/lib/" + WEBINT_RUNTIME_JARNAME2; //$NON-NLS-1$
		this.importFile(monitor, WEBINT_RUNTIME_JARNAME2, destPath, new Path(webintJarPath2));
		//------------------------------------------------
		String webintJarPath3 = pluginPathStr + ISeriesPlugin.JAVATOOLS_PLUGIN_NAME + ISeriesPlugin.JAVATOOLS_PLUGIN_VERSION + "/lib/" + WEBINT_RUNTIME_JARNAME3; //$NON-NLS-1$
		this.importFile(monitor, WEBINT_RUNTIME_JARNAME3, destPath, new Path(webintJarPath3));
		//------------------------------------------------
		String webintJarPath4 = pluginPathStr + ISeriesPlugin.JAVATOOLS_PLUGIN_NAME + ISeriesPlugin.JAVATOOLS_PLUGIN_VERSION + "/lib/" + WEBINT_RUNTIME_JARNAME4; //$NON-NLS-1$
		this.importFile(monitor, WEBINT_RUNTIME_JARNAME4, destPath, new Path(webintJarPath4));
		//------------------------------------------------
		String xercesImplJarPath = pluginPathStr + WebIntPlugin.WEBINT_PLUGIN_NAME + WebIntPlugin.WEBINT_PLUGIN_VER + "/lib/" + XERCES_PARSER_JARNAME; //$NON-NLS-1$
		this.importFile(monitor, XERCES_PARSER_JARNAME, destPath, new Path(xercesImplJarPath));
		//------------------------------------------------
		String xmlParserAPIsJarPath = pluginPathStr + WebIntPlugin.WEBINT_PLUGIN_NAME + WebIntPlugin.WEBINT_PLUGIN_VER + "/lib/" + XERCES_API_JARNAME; //$NON-NLS-1$
		this.importFile(monitor, XERCES_API_JARNAME, destPath, new Path(xmlParserAPIsJarPath));
		//------------------------------------------------
		String toolboxJarPath =  pluginPathStr + WebIntPlugin.TB_PLUGIN_NAME + WebIntPlugin.TB_PLUGIN_VER + "/runtime/" + ISERIESUT_JARNAME; //$NON-NLS-1$
		this.importFile(monitor, ISERIESUT_JARNAME, destPath, new Path(toolboxJarPath));
		//------------------------------------------------
		String iwclJarPath = pluginPathStr + WebIntPlugin.IWCL_PLUGIN_NAME + WebIntPlugin.IWCL_PLUGIN_VER + "/runtime/" + IWCL_JARNAME; //$NON-NLS-1$
		this.importFile(monitor, IWCL_JARNAME, destPath, new Path(iwclJarPath));
		//------------------------------------------------
		String wclJarPath = pluginPathStr + WebIntPlugin.IWCL_PLUGIN_NAME + WebIntPlugin.IWCL_PLUGIN_VER + "/lib/" + WCL_JARNAME; //$NON-NLS-1$
		this.importFile(monitor, WCL_JARNAME, destPath, new Path(wclJarPath));
		//------------------------------------------------		
		String iseriesLoggingJarPath = pluginPathStr + WebIntPlugin.ISERIES_LOGGING_PLUGIN_NAME + WebIntPlugin.ISERIES_LOGGING_PLUGIN_VER + "/runtime/" + ISERIES_LOG_JARNAME; //$NON-NLS-1$
		this.importFile(monitor, ISERIES_LOG_JARNAME, destPath, new Path(iseriesLoggingJarPath));
	}
	
	
	/**
	 * Returns the destination workspace path in every case, whether the file was copied, skipped
	 * because it already existed, or failed to copy.
	 */
	protected IPath importFile(IProgressMonitor monitor, String fileName, IPath destPath, IPath fileLocation) {
	// Create a file handle.
	IPath file_path = destPath.append(fileName);
	IFile file_handle = createFileHandle(file_path);

	// Import the file only if it does not exist yet.
	if (file_handle.exists() == false) {
		Vector list = new Vector();
		// The source is a single file given by its absolute operating-system path.
		list.add(new File(fileLocation.makeAbsolute().toOSString()));
		ImportOperation imp = new ImportOperation(destPath, FileSystemStructureProvider.INSTANCE, new ImportOverwriteQuery(), list);
		// Without this, the import would recreate the source file's directory chain under destPath
		// instead of placing the file directly in it.
		imp.setCreateContainerStructure(false);
		try {
			imp.run(monitor);
		}
		catch (Exception e) {
			// Failures are logged, not rethrown, so callers carry on with the next file.
			WebIntPlugin.logExceptionError("IWCL0001", e);
		}
	}
	return file_path;
	}	
	
	/**
	 * Renames the configured logger in the copied file to "logger.contextRoot", reading and
	 * writing the same file. For example, logger "wt" and context root "My App" become "wt.My App"
	 * with the blank replaced, giving "wt.My_App". A null factory, configuration or logger name
	 * leaves the file unchanged.
	 */
	private void modifyImportedFile(IProject project, File importedFile,IProgressMonitor monitor){
		if (importedFile.exists()){
		// we need to create the proper entries for the context root
		String contextRoot = PluginUtil.getWebProjectContextRootName(project);
		LoggerFileConfigFactory logFactory = LoggerFileConfigFactory.getInstance();
		if (logFactory != null) {
			ILoggerFileConfig loggerFileConfig = logFactory.getLoggerConfig(importedFile.getName());
			if (loggerFileConfig != null) {
				String loggerName = loggerFileConfig.getWebtoolsLoggerName();
				if (loggerName != null) {
					// replace any blanks with _
					contextRoot = contextRoot.replace(' ', '_');
					loggerFileConfig.configurePropertiesFile(loggerName, loggerName + "." + contextRoot, importedFile.getAbsolutePath(), importedFile.getAbsolutePath());
				}
			}
		}
	}else{
		// Reached when the copy did not produce the file at the computed location.
		WebIntPlugin.logError("Failed to import file: " + importedFile.getName());
	}
	}
	
	/**
	 * Returns the install location's path up to the first "plugins"; if the path has no "plugins",
	 * indexOf gives -1 and substring throws StringIndexOutOfBoundsException.
	 */
	public static String getEclipsePath(){
		URL installURL = Platform.getInstallLocation().getURL();
		String installPath = installURL.getFile();
		String eclipsePath = installPath.substring(0, installPath.indexOf("plugins"));
		return eclipsePath;
	}


}
