/*
 * Acts as the Eclipse UI plugin activator and helper hub for WebFacing tooling: it keeps one
 * shared instance, works out disk locations of this plugin, the runtime bundle and companion jars,
 * finds WebFacing projects in the workspace, and resolves per-project folders such as web content,
 * styles, lib and Java source. start must run before the home-page, logger and tmp-directory
 * helpers are used: it registers an adapter factory, adds the model manager as a workspace
 * resource listener, clears temporary files and hands a tmp path to the conversion invoker, while
 * stop removes the listener and clears the models. Several path helpers concatenate names directly
 * onto getRuntimeInstallLocation, so they rely on that path ending in a separator. Runtime
 * property files live under ProjectTemplate/JavaSource/conf, and licensing is judged from the
 * licenseHardLimit property of the runtime copy.
 */
package com.ibm.etools.webfacing;

import com.ibm.as400ad.webfacing.convert.WebfaceInvoker;
import com.ibm.etools.iseries.core.NativeWindowsCalls;
import com.ibm.etools.iseries.webfacing.runtime.WebFacingRuntimePlugin;
import com.ibm.etools.iseries.webfacing.runtime.host.core.LicenseReader;
import com.ibm.etools.webfacing.core.WebfacingModelManager;
import com.ibm.etools.webfacing.core.WebfacingTmpDir;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IDefinedElementType;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.j2ee.util.J2EEUtil;
import com.ibm.etools.webfacing.ui.WebFacingProjectExplorer;
import com.ibm.etools.webfacing.ui.properties.WebFacingAdapterFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.security.AccessController;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jem.workbench.utility.JemProjectUtilities;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.rse.logging.Logger;
import org.eclipse.rse.logging.LoggerFactory;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.model.ISystemRegistryUI;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;


public class WebFacingPlugin extends AbstractUIPlugin implements IExecutableExtension {

	public final static String COPYRIGHT = new String("(C) Copyright IBM Corporation 1999, 2015 all rights reserved");

	/**
	 * Singleton returned by getPlugin; the static helpers dereference it, so they fail with a
	 * NullPointerException if called before the plugin has been constructed.
	 */
	private static WebFacingPlugin fWebfacingPlugin;

	public static final String CORE_ID = "com.ibm.etools.iseries.webfacing";

	public static final String RUNTIME_CORE_ID = "com.ibm.etools.iseries.webfacing.runtime";
	
	public WebFacingImagePlugin images;

	/**
	 * Shared generator behind getRandom.
	 */
	public static Random r = new Random();

	/**
	 * Line separator cached by newLineChar on first use; null means not yet read.
	 */
	private static String newLineChar;
		
	/**
	 * Cache for getWDTInstallLocation; null or empty means the native lookup still has to run.
	 */
	private static String WDTHOME = "";
	
	/**
	 * Core id plus a dot, i.e. "com.ibm.etools.iseries.webfacing.", for building help context ids.
	 */
	public static String HELPPREFIX = CORE_ID + ".";
	
	/**
	 * Logger created in start; it stays null until the plugin has started.
	 */
	public static Logger out = null;

	public WebFacingPlugin()
	{
		super();

		// Only the first instance becomes the singleton; later constructions leave it unchanged.
		if (fWebfacingPlugin == null)
			fWebfacingPlugin = this;
	}

	public Object getElementProperty(Object el) {
		return null;
	}

	
	/**
	 * Load the resources bundle requested.
	 * 
	 * @param fileName
	 *                   name of resource bundle to be loaded.
	 * @return ResourceBundle - resource bundle pointed to by filename.
	 */
	public static final ResourceBundle loadResourceBundle(String fileName) {
		// The $nl$ segment lets FileLocator try locale-specific variants first, so "messages"
		// looks up $nl$/messages.properties; null comes back when nothing is found or the stream
		// cannot be read.
		URL url = FileLocator.find(WebFacingPlugin.getPlugin().getBundle(), new Path("$nl$/" + fileName + ".properties"), null);
		if (url != null) {
			try {
				return new PropertyResourceBundle(url.openStream());
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	public static URL getLocationInBundle(String pathLoc) {
		// Looks the bundle up by CORE_ID instead of going through the singleton, so it works
		// without getPlugin; a missing entry yields null.
		Bundle bundle = Platform.getBundle(CORE_ID);
		try {
			IPath path = new Path("$nl$/" + pathLoc);
			URL url = FileLocator.find(bundle, path, null);			
			return url;
		} catch (Exception exc) {
			exc.printStackTrace();
			return null;
		}
	}
	
	/*
	 * This method provides the "plugin install location".  Note that this does not
	 * contain any information on where the runtime is installed. 
	 */
	public String getInstallLocation() {
		try {
			URL pluginURL = Platform.getBundle(CORE_ID).getEntry("/");
			String path = Platform.resolve(pluginURL).getPath();
			// Converts the URL path to OS separators, then strips the slash before a drive letter:
			// "/C:/e/p/" becomes "\C:\e\p\" and then "C:\e\p\". Paths without a colon are returned
			// unchanged.
			path = path.replace('/', File.separatorChar);
			if(path.indexOf(":") > 0) {
				if(path.charAt(0) == File.separatorChar) {
					path = path.substring(1);
			}
			}
			return path;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public URL getInstallURL() {
		try {
			// Any failure, including a missing entry, is reported as null.
			return Platform.resolve(getBundle().getEntry("/"));
		} catch (Exception e) {
			return null;
		}
	}

	public static WebFacingPlugin getPlugin()
		{
		return fWebfacingPlugin;
		}
	
	public static WebFacingRuntimePlugin getRuntimePlugin()
	{
		return WebFacingRuntimePlugin.getPlugin();
	}

	public static IWorkspace getPluginWorkspace()
	{
		return ResourcesPlugin.getWorkspace();
	}

	public static IWorkbench getPluginWorkbench()
	{
		return PlatformUI.getWorkbench();
	}
	   
	public static String getRandom() {
		// nextInt(999999) gives 0 to 999998, returned without padding, e.g. "42".
		return Integer.toString(r.nextInt(999999));
	}
	
	/**
	 * Returns a Vector containing the path to the runtime.properties file in the plugin.
	 */
	public static Vector getMasterFileToUpdateForWHT()
	{
		// The vector is empty only when getPluginRuntimePropFilePath returns null, that is when
		// the file could not be created.
		Vector propFiles = new Vector();
		String pluginPropFilePath = getPluginRuntimePropFilePath();
		if(pluginPropFilePath!= null) {
			propFiles.add(pluginPropFilePath);
		}		
		return propFiles;
	}

	/**
	 * Returns a Vector containing the runtime property files defined by the
	 * element types, followed by the runtime.properties file of each WebFacing
	 * project. Missing project files are created empty.
	 */
	public static Vector getPropFilesToUpdateForWHT()
	{
		Vector propFiles = new Vector();

		IProject project = null;
		IFile file = null;
		String path = null;
		Vector wfProjects = findWebfacingProjects();
		Enumeration en = wfProjects.elements();
		StringBuffer initialString = new StringBuffer();
		initialString.append("");
		// A zero-byte stream shared by every create call below; since it holds no bytes, reusing
		// it after the first read still gives empty content.
		ByteArrayInputStream emptyString = new ByteArrayInputStream(initialString.toString().getBytes());
		IDefinedElementType elementType = null;
		Vector types = ExtensionPointManager.getInstance().getDefinedElementTypes();
		boolean found = false;
		// found is never set, so every element type is visited and each non-null runtime property
		// path is added in extension order, ahead of the project files.
		for (int i = 0; i < types.size() && !found; i++) {
			elementType = (IDefinedElementType) types.elementAt(i);
			String pathToFileInExtension = elementType.getRuntimePropFile();
			if(pathToFileInExtension != null ) {
				propFiles.add(pathToFileInExtension);
			}
		}
		
		while (en.hasMoreElements()) {
			project = (IProject)en.nextElement();
			// the path is the default, always created
			path = new StringBuffer("JavaSource").append(File.separator).append("conf").append(File.separator).append("runtime.properties").toString();
			file = project.getFile(path);
			
			if(!file.exists()) {
				//create this file
				try {
					// force is false; a CoreException is only printed, and the file's location is
					// still added below.
					file.create(emptyString, false, null);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			// getLocation yields the absolute file-system path, which is what callers receive.
			propFiles.add(file.getLocation().toString());
		}		

		return propFiles;
	}
	
	private static String getPluginRuntimePropFilePath() {
		// Builds <runtime>/ProjectTemplate/JavaSource/conf/runtime.properties, the same file
		// getRuntimePropFilePath reads.
		String pathToFile = new StringBuffer(String.valueOf(getPlugin().getRuntimeInstallLocation())).append(File.separator)
			.append("ProjectTemplate").append(File.separator)
			.append("JavaSource").append(File.separator)
			.append("conf").append(File.separator)
			.append("runtime.properties").toString();
		
		IPath path = new Path(pathToFile);
		
		File f = new File(pathToFile);
		// Unlike getRuntimePropFilePath, this creates the conf directories and an empty file when
		// missing; null is returned only when createNewFile throws.
		if(!f.exists()) {
			File dir = new File(new StringBuffer(String.valueOf(getPlugin().getRuntimeInstallLocation())).append(File.separator)
					.append("ProjectTemplate").append(File.separator)
					.append("JavaSource").append(File.separator)
					.append("conf").toString());
			if(!dir.exists()) {
				dir.mkdirs();
			}
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		return path.toOSString();
	}
	
	public static boolean isWHTEnabled()
	{
		// A missing runtime file means not enabled; otherwise the decision rests on the
		// licenseHardLimit value.
		String fileName = getRuntimePropFilePath();
		if(fileName == null) {
			return false;
		}
		return isPropertiesFilelicensed(fileName);
	}
	
	public static String getRuntimePropFilePath() {
		
		String pathToFile = new StringBuffer(String.valueOf(getPlugin().getRuntimeInstallLocation())).append(File.separator)
			.append("ProjectTemplate").append(File.separator)
			.append("JavaSource").append(File.separator)
			.append("conf").append(File.separator)
			.append("runtime.properties").toString();
		
		File runtimeFile = new File(pathToFile);
		// Never creates the file; null tells callers it does not exist yet.
		if(runtimeFile.exists()) {
			return runtimeFile.getAbsolutePath();			
		}
		return null;
	}

	public static String getRuntimeDirectory() {
		
		// Returns the conf directory path without checking that it exists.
		String pathToFile = new StringBuffer(String.valueOf(getPlugin().getRuntimeInstallLocation())).append(File.separator)
			.append("ProjectTemplate").append(File.separator)
			.append("JavaSource").append(File.separator)
			.append("conf").toString();
		return pathToFile;
	}

	/**
	 * Checks whether the given file exists in the given directory and prints the result.
	 * @param dir
	 * @param file
	 * @return
	 */
	public static boolean isRuntimeFile(String dir, String file) {
		// String.valueOf turns a null dir into the text "null"; the check result is also printed
		// to standard error.
		File runtimeFile = new File(new StringBuffer(String.valueOf(dir)).append(File.separator).append(file).toString());
		String filename = runtimeFile.toString();
		boolean status = false;
		
		status = runtimeFile.exists();
		System.err.print(new StringBuffer("Filename: ").append(filename).append(" status: ").append(status).append("\n").toString());
		return status;
	}

	/**
	 * Use this method to traverse the workspace and find all
	 * Webfacing Projects in a Vector
	 */
	public static Vector findWebfacingProjects()
	{
		Vector WFProjects = new Vector();
		try
		{
			// A failure on one project is logged and that project skipped; a failure fetching the
			// project list leaves the vector empty.
			IProject projects[] = WebFacingPlugin.getPluginWorkspace().getRoot().getProjects();
			for (int i = 0; i < projects.length; i++)
			{
				try
				{
					if (isWebFacingProject(projects[i]))
					{
						WFProjects.add(projects[i]);
					}
				} catch (Exception part1)
				{
					WFTrace.logError("WebfacingPlugin.findWebfacingProjects(1)", part1);
				}
			}
		} catch (Exception e)
		{
			WFTrace.logError("WebfacingPlugin.findWebfacingProjects(2)", e);
		}
		return WFProjects;
	}
	
	/*
	 * A project is a WebFacing project if it is open and has an accessible
	 * 'config' folder containing an accessible configuration.xml file.
	 */
	public static boolean isWebFacingProject(IProject prj) {
		try {
			if(prj == null) {
				return false;
			}
			if(!prj.isOpen()) {
				return false;
			}
			IFolder f = prj.getFolder("config");
			if(f == null) {
				return false;
			}
			if(!f.exists()) {
				return false;
			}
			if(!f.isAccessible()) {
				return false;
			}
			IFile configFile = f.getFile("configuration.xml");
			if(configFile == null || !configFile.exists() || !configFile.isAccessible()) {
				return false;
			}
		} catch (Exception e) {
			// Any exception while probing counts as not a WebFacing project.
			e.printStackTrace(System.out);
			return false;
		}
		
		return true;
	}

	/**
	 * No resource bundle is provided by this plugin.
	 */
	public ResourceBundle getResourceBundle() {
		return null;
	}

	public static IFolder getProjectStyleFolder(IProject project) {		
		IFolder webContentFolder = WebFacingPlugin.getPlugin().getWebContentFolder(project);
		// getFolder returns handles, so the styles folder need not exist.
		IFolder stylesFolder = webContentFolder.getFolder("webfacing").getFolder("styles");
		
		return stylesFolder;
	}
	
	public static String getProjectStyleFolderPath(IProject project) {
		String path = "";
		IFolder stylesFolder = WebFacingPlugin.getProjectStyleFolder(project);		
		// Appends a trailing separator so callers can concatenate file names directly.
		path = new StringBuffer(String.valueOf(stylesFolder.getLocation().toOSString())).append(File.separator).toString();					
	
		return path;
	}

	public String getStylesDirectory() {
		// No separator is inserted; this relies on the runtime location ending in one.
		return getPlugin().getRuntimeInstallLocation().concat("styles");
	}

	public String getWDTtmpDirectory() {
		String wdtDir = getStateDirectory();
		// The tmp directory is not created here; start creates the one the invoker uses.
		wdtDir = wdtDir.concat(new StringBuffer(String.valueOf(File.separator)).append("tmp").toString()); //$NON-NLS-1$
		return wdtDir;
	}
	
	public String getStateDirectory() {
		String location = this.getStateLocation().toOSString();
		return location;
	}

	public String getLogDirectory() {
		String logDir = getStateDirectory();
		logDir = logDir.concat(new StringBuffer(String.valueOf(File.separator)).append("log").toString());
		File logDirFile = new File(logDir); 
		if(!logDirFile.exists()){
			// Created on demand so callers can write log files straight away.
			logDirFile.mkdirs();
		}
			
		return logDir;
	}
		
	public String getSDKJarPath() {

		// Cuts the lower-cased install path before the first separator-webfacing-separator
		// segment: "c:\w\webfacing\p\" gives "c:\w", then "\" and "sdk\bin\jar.exe". Without that
		// segment indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
		String tag = new StringBuffer(String.valueOf(File.separator)).append("webfacing").append(File.separator).toString();
		String wdtDir = this.getInstallLocation().toLowerCase();
		wdtDir = wdtDir.substring(0, wdtDir.indexOf(tag));
		wdtDir = wdtDir.concat(File.separator);
		wdtDir = wdtDir.concat("sdk\\bin\\jar.exe");
		return wdtDir;
	}

	
	
	public static String newLineChar() {
		if (newLineChar == null) {
			// Read inside doPrivileged so a security manager check applies to this code's
			// permissions, then cached for later calls.
			newLineChar = (String) AccessController.doPrivileged(
					new java.security.PrivilegedAction() { public Object run() { return System.getProperty("line.separator"); } });
		}
		return newLineChar;
	}
	
	/**
	 * Configuration data from the extension declaration is ignored.
	 */
	public void setInitializationData(
			IConfigurationElement config,
			String propertyName,
			Object data)
			throws CoreException {
	}
	
	
	
	public void stop(BundleContext context) throws Exception {
		// The framework stop runs first, then the logger is freed and the listener added in start
		// is removed before the cached models are cleared.
		super.stop(context);
				
		LoggerFactory.freeLogger(this);
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(WebfacingModelManager.getWebfacingModelManager());
		WebfacingModelManager.clearModels();
	}


	public void start(BundleContext context) throws Exception {
		super.start(context);
		
		// Sets the default that setHomePage and getHomePage rely on; before start the field is
		// null and setHomePage would throw.
		homepage = "OverviewPage";
		out = LoggerFactory.getLogger(this);
		out.setDebugLevel(2);
		
		IAdapterManager aManager = Platform.getAdapterManager();
		WebFacingAdapterFactory wfFactory = new WebFacingAdapterFactory();
		// The Class object is resolved by name only once and cached in a static field; a missing
		// class surfaces as NoClassDefFoundError.
		Class c = iWebFacingElementClass;
		if(c == null) {
			try{
				c = Class.forName("com.ibm.etools.webfacing.core.model.IWebFacingElement");
			}catch (ClassNotFoundException e){
				throw new NoClassDefFoundError(e.getMessage());
			}
			iWebFacingElementClass = c;
		}
		// Adapters from the factory become available for any object of the IWebFacingElement type.
		aManager.registerAdapters(wfFactory, c);
		
		// Instantiating the WebfacingModelManager and adding it as a resource listener.
		WebfacingModelManager manager = WebfacingModelManager.getWebfacingModelManager();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// Paired with removeResourceChangeListener in stop so the manager sees workspace changes
		// only while the plugin is active.
		workspace.addResourceChangeListener(manager);
		
		WebfacingTmpDir t = new WebfacingTmpDir();
		t.deleteAllTmps();

		// Uses a literal backslash, unlike getWDTtmpDirectory, which appends File.separator.
		String loggingTmpDir = WebFacingPlugin.getPlugin().getStateDirectory().concat("\\tmp");
		
		File logDir = new File(loggingTmpDir);
		try {
			if(!logDir.exists()) {
				logDir.mkdirs();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// The invoker receives the directory only after the creation attempt; a failed mkdirs is
		// just printed.
		WebfaceInvoker.setLoggingTmpDir(loggingTmpDir);
	}

	/**
	 * Page name handed out once by getHomePage; "DspfLogPage" is sticky until read.
	 */
	private String homepage;
	static Class iWebFacingElementClass;

	public String getWDTInstallLocation() {
		if ((WDTHOME == null) || WDTHOME.length() <= 0) {
			// If the native call returns null the cache stays empty, so the next call tries again;
			// a found path gets a trailing separator.
			WDTHOME = NativeWindowsCalls.getWDTInstallDirectory();
			if(WDTHOME != null && !WDTHOME.endsWith(File.separator)) {
				 WDTHOME = WDTHOME.concat(File.separator); 
			}
		}
		return WDTHOME;
	}

	public void setHomePage(String state)
	{
		// While the current page is "DspfLogPage" (any case) new states are ignored until
		// getHomePage resets it.
		if( !homepage.equalsIgnoreCase("DspfLogPage") )
    		homepage = state;
	}
	
	public String getHomePage(){
		// Read-once: setHomePage("X") then getHomePage gives "X", and the next call gives
		// "OverviewPage".
		String tmp = homepage;
		homepage = "OverviewPage";
		return tmp;
	}
	
	public static IFolder getProjectLibFolder(IProject project) {
		IFolder webContentFolder = WebFacingPlugin.getPlugin().getWebContentFolder(project);
		// Handle to <web content>/WEB-INF/lib; existence is not checked.
		IFolder libFolder = webContentFolder.getFolder("WEB-INF").getFolder("lib");		
		return libFolder;
	}

	public IFolder getWebContentFolder(IProject prj) {
		String webcontentName = J2EEUtil.getWebContentName(prj);
		IFolder fld = null;		
		if(webcontentName != null)
			fld = prj.getFolder(webcontentName);
		// fld is null only when J2EEUtil supplies no name, since getFolder always returns a
		// handle.
		if(fld == null) // Guess the web content folder: the first folder with a WEB-INF subfolder
		{
			File projectDir = new File(prj.getLocation().toOSString());
			File[] allFiles = projectDir.listFiles();
			// File.listFiles has no defined order, so with several candidates which directory wins
			// is not fixed.
			for(int i = 0; i < allFiles.length; i++)
			{
				File file = allFiles[i];
				if(file.isDirectory())
				{
					File[] allChildren = file.listFiles();
					for(int j = 0; j < allChildren.length; j++)
					{
						if(allChildren[j].isDirectory() 	&&
								allChildren[j].getName().equals("WEB-INF")
						){
							webcontentName = file.getName();
							// This break only leaves the inner loop; the check below stops the
							// outer scan.
							break;
						}		
					}						
				}
				if(webcontentName != null)
					break;
			}
			if(webcontentName == null)
				webcontentName = "WebContent";
			fld = prj.getFolder(webcontentName);
			return fld;
		}
		else
			return fld;
	}
	
	/**
	 * Explorer view registered through setView and shared statically.
	 */
	private static WebFacingProjectExplorer WFView;
	public IFolder getJavaSourceFolder(IProject prj) {
		IContainer output = JemProjectUtilities.getJavaProjectOutputContainer(prj);
		List sources = JemProjectUtilities.getSourceContainers(prj);
		// Only a folder as first source container qualifies; no sources, or a project-root source,
		// yield null.
		if(sources != null 	&&
				(! sources.isEmpty()) 				&&
				((IContainer)sources.get(0)).getType() == IResource.FOLDER
		){
			if(output != null && sources.contains(output)) // Always prefer output folder
			{
				return (IFolder)output;
			}
			else
			{
				IPath deployDescPath = null;
				
				// Reads the deployment descriptor path; the artifact edit is disposed as soon as
				// the path is copied.
				IVirtualComponent component = ComponentCore.createComponent(prj);
				WebArtifactEdit webEdit = WebArtifactEdit.getWebArtifactEditForRead(component);
				
				if (webEdit != null) {
			    	deployDescPath = webEdit.getDeploymentDescriptorPath();

					webEdit.dispose();
			    }

				// Picks the first source folder that holds the descriptor; with none, or no
				// descriptor path, the first source folder is used.
				for(int i = 0; deployDescPath != null && i < sources.size(); i++) {
					IFolder source = (IFolder)sources.get(i);
					IFile file = source.getFile(deployDescPath);
					
					if(file.isAccessible()){
						return source;
					}
				}
				return (IFolder)sources.get(0);
			}
		}
		return null;
	}
	
	public IRunnableContext getRunnableContext(Shell shell){
	    // Tries the registry's context, then the active workbench window, and finally a progress
	    // dialog on the given shell or the active window's shell.
	    ISystemRegistryUI sr = RSEUIPlugin.getTheSystemRegistryUI();

	    Object runnableContext = sr.getRunnableContext();
	    if (runnableContext == null)
	    {
	      runnableContext = RSEUIPlugin.getActiveWorkbenchWindow();
	    }
	    if (runnableContext == null)
	    {
	      if (shell == null) {
	        shell = getWorkbench().getActiveWorkbenchWindow().getShell();
	      }
	      runnableContext = new ProgressMonitorDialog(shell);
	    }
	    return (IRunnableContext)runnableContext;
	}

	public String getToolboxJarLocation() {
		// Per getJarLocation this resolves to <toolbox bundle>/runtime/jt400.jar.
		return getJarLocation("com.ibm.etools.iseries.toolbox", "jt400.jar");
	}
	
	public String getWFCommonJarLocation() {
		return getJarLocation("com.ibm.etools.iseries.wfcommon", "WFCommon.jar");
	}
	
	public String getLoggingUtilsJarLocation() {
		return getJarLocation("com.ibm.etools.iseries.logging.utils", "iseriesloggingutils.jar");
	}
	
	public String getLoggerPropertiesLocation() {
		try {
			// Logger.properties sits at the bundle root, not under runtime.
			URL pluginURL = Platform.getBundle("com.ibm.etools.iseries.logging.utils").getEntry("/");
			String path = Platform.resolve(pluginURL).getPath();
			path = path.replace('/', File.separatorChar);
			if(!path.endsWith(File.separator)) {
				path = path.concat(File.separator);
			}
			path = path.concat("Logger.properties");
			return path;
		} catch (IOException e) {
		}
		return null;		
	}
	
	public String getIseriesutJarLocation() {
		return getJarLocation("com.ibm.etools.iseries.toolbox", "iseriesut.jar");
	}
	
	public String getIseriescommJarLocation() {
		return getJarLocation("com.ibm.etools.iseries.toolbox", "iseriescomm.jar");

	}
	public String getHabeansnlv2JarLocation() {
		return getJarLocation("com.ibm.eNetwork.beans.HOD", "habeansnlv2.jar");
	}	

	/**
	 * hsrendering.jar is located at the root of the com.ibm.hsrendering plugin.
	 */
	public String getHsrenderingJarLocation() {
		return getJarLocation("com.ibm.hsrendering", "hsrendering.jar");
	}
	
	public String getHsrenderingStrutsJarsLocation() {
		// "lib" is one of the names kept at the bundle root, so this returns that directory.
		return getJarLocation("com.ibm.hsrendering", "lib");
	}
	
	
	private String getJarLocation(String pluginName, String jarName) {
		try {
			URL pluginURL = Platform.getBundle(pluginName).getEntry("/");
			String path = Platform.resolve(pluginURL).getPath();
			
			path = path.replace('/', File.separatorChar);
			
			if(!path.endsWith(File.separator)) {
				path = path.concat(File.separator);
			}
			// Jars live in a runtime subfolder except habeansnlv2.jar, hsrendering.jar and lib:
			// ("com.ibm.hsrendering", "hsrendering.jar") gives <root>/hsrendering.jar, while
			// jt400.jar gives <root>/runtime/jt400.jar.
			if(!(jarName.equals("habeansnlv2.jar")) &&
					!(jarName.equals("hsrendering.jar"))&&
					!(jarName.equals("lib"))){
				path = path.concat("runtime");
				path = path.concat(File.separator);
			}
			path = path.concat(jarName);
			return path;
		} catch (IOException e) {
		}
		return null;		
	}
	
	public static String getProjectTemplatePath(WebFacingProjectDefinition wfDef) {

		//This is the default location for the Template
		String projectTemplatePath = new StringBuffer(String.valueOf(getPlugin().getRuntimeInstallLocation())).append("ProjectTemplate").toString();
		IDefinedElementType elementType = null;
		Vector types = ExtensionPointManager.getInstance().getDefinedElementTypes();
		boolean found = false;
		for (int i = 0; i < types.size() && !found; i++) {
			elementType = (IDefinedElementType) types.elementAt(i);
			// The first element type whose project type matches case-insensitively replaces the
			// default and stops the loop.
			if (elementType.getProjectType().equalsIgnoreCase(wfDef.getProjectType())) {
				projectTemplatePath = elementType.getProjectTemplatePath();
				found = true;
			}
		}
		return projectTemplatePath;
		
	}


	
	private static Properties readProperties(String filename) throws IOException{
		Properties prop = new Properties();
		File file = new File(filename);

		// A missing or unreadable file propagates as IOException to the caller.
		FileInputStream fis =  new FileInputStream(file);
		prop.load(fis);		
		fis.close();
		
		return prop;
	}

	private static boolean isPropertiesFilelicensed(String propertiesFilename){
		Properties rtp = null;

		try {
			rtp = readProperties(propertiesFilename);
		}catch (IOException e) {
			rtp = new Properties();
			return false;
		}

		// The value may be null if the key is absent; it is passed to LicenseReader as is.
		String licensesString = rtp.getProperty("licenseHardLimit");
		int numLicenses = LicenseReader.getInstance().getLicenses(licensesString);
		
		// Only a result of -1 counts as licensed; any other count, and an unreadable file, mean
		// not licensed.
		if(numLicenses == -1)
			//if we return true, the node is licensed
			return true;
		//else not licensed
		return false;
	}
	
	// Default project template path under the runtime install location
	public String getWFProjectTemplatePath() {

		// Same default as getProjectTemplatePath, without the element-type override.
		String templatePath = getPlugin().getRuntimeInstallLocation();
		templatePath = templatePath.concat("ProjectTemplate");
		return templatePath;
	}
	
	public static void setView(WebFacingProjectExplorer explorer) {
		WFView = explorer;
	}
	
	public static WebFacingProjectExplorer getView() {
		return WFView;
	}
	
	public String getRuntimeInstallLocation() {
		try {
			// the runtime bundle is not in this build: its entries are then looked up in this bundle
			org.osgi.framework.Bundle runtime = Platform.getBundle(RUNTIME_CORE_ID);
			URL pluginURL = (runtime != null ? runtime : getBundle()).getEntry("/");
			String path = Platform.resolve(pluginURL).getPath();
			pluginURL.getPath();

			// Both slash kinds become the OS separator, then a slash before a drive letter is
			// stripped as in getInstallLocation.
			path = path.replace('\\', File.separatorChar);

			path = path.replace('/', File.separatorChar);

			if(path.indexOf(":") > 0) {
				if(path.charAt(0) == File.separatorChar) {
					path = path.substring(1);
				}
			}

			return path;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
