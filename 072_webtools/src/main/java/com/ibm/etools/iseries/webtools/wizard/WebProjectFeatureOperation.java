/*
 * Copies runtime jars, a tag library descriptor, two scripts, a stylesheet and its images from
 * installed plugin folders into a web project, then sets up a struts configuration. execute first
 * resolves pluginPathStr, the folder holding the plugin installs, then calls findPluginsVer to set
 * the static version suffixes on WebIntPlugin, and only then builds source paths from folder,
 * plugin name and suffix. Every copy goes through importFile, which skips files already in the
 * project and answers overwrite prompts with ImportOverwriteQuery. Nothing is done when the
 * project has no J2EE web runtime.
 */
package com.ibm.etools.iseries.webtools.wizard;

import com.ibm.etools.iseries.toolbox.ToolboxPlugin;
import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.iseries.webtools.WebInt.WebIntStrutsConfig;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPlugin;
import com.ibm.etools.webtools.wizards.util.WizardsErrorDisplayer;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import org.eclipse.core.internal.plugins.PluginDescriptor;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;

public class WebProjectFeatureOperation extends WTPOperation {
    public static final String Copyright = "(C) Copyright Example Vendor 2002, 2005  All Rights Reserved.";

    public static final String XERCES_API_JARNAME = "xmlParserAPIs.jar";
    public static final String XERCES_PARSER_JARNAME = "xercesImpl.jar";

    public static final String WEBINT_RUNTIME_JARNAME1 = "iwdtrt.jar";
    public static final String WEBINT_RUNTIME_JARNAME2 = "eablib.jar";
    public static final String WEBINT_RUNTIME_JARNAME3 = "recjava.jar";
    public static final String WEBINT_RUNTIME_JARNAME4 = "ccf.jar";

    public static final String TOOLBOX_JARNAME = "jt400.jar";

    public static final String ISERIESUT_JARNAME = "iseriesut.jar";
    public static final String IWCL_JARNAME = "iwcl.jar";
	public static final String WCL_JARNAME = "wcl.jar";
	public static final String IWCLTLD_FILENAME = "IWCLTagLib.tld";
	public static final String IWCLJS_FILENAME = "wdt400br.js";
	public static final String MESSAGES_JS_FILENAME = "messages.js";
	
	public static final String IWCL_CSS_FOLDER = "iSeriesWebComponents";
	public static final String IWCL_CSS_FILENAME = "iSeriesWebComponents.css";
	public static final String IWCL_IMAGE_FOLDER = "images";
	public static final String[] IWCL_IMAGE_FILENAMES = {
						  "b1.gif","err1.gif","o.gif","req1.gif","tbl1.gif",
						  "tbl10.gif","tbl11.gif","tbl12.gif","tbl13.gif","tbl14.gif",
						  "tbl15.gif","tbl16.gif","tbl17.gif","tbl18.gif","tbl19.gif",
						  "tbl2.gif","tbl20.gif","tbl21.gif","tbl22.gif","tbl23.gif",
						  "tbl24.gif","tbl25.gif","tbl26.gif","tbl27.gif","tbl28.gif",
						  "tbl29.gif","tbl3.gif","tbl30.gif","tbl31.gif","tbl32.gif",
						  "tbl33.gif","tbl34.gif","tbl35.gif","tbl36.gif","tbl37.gif",
						  "tbl38.gif","tbl39.gif","tbl4.gif","tbl42.gif","tbl43.gif",
						  "tbl44.gif","tbl45.gif","tbl46.gif","tbl47.gif","tbl5.gif",
						  "tbl6.gif","tbl7.gif","tbl8.gif","tbl9.gif"
						  };  

    private IWebProjectWizardInfo webProjectInfo;
    private WebProjectFeature webProjectFeature;  
    /**
     * Stays empty if resolving the install URL fails; every source path built below then starts
     * directly with a plugin name.
     */
    private String pluginPathStr = ""; // Folder containing the plugin install locations
	/**
	 * Set by execute when pluginPathStr ends in "workspace/".
	 */
	private boolean runtimeWorkbenchMode = false;
	/**
	 * Filled on the first call to getEclipsePath and reused after that; it is static, so all
	 * instances share it.
	 */
	static Class bootLoaderClass; // Cached class object
  
    /**
     * The data model goes to WTPOperation, which later supplies the target project to execute.
     */
    public WebProjectFeatureOperation(WTPOperationDataModel dataModel, WebProjectFeature webProjectFeature) {
        super(dataModel); 
        this.webProjectFeature = webProjectFeature;                  
    }

    /**
     * @see com.ibm.wtp.common.operation.WTPOperation#execute(IProgressMonitor)
     */
    protected void execute(IProgressMonitor monitor) throws CoreException, InterruptedException {       
        IProject targetProject = getOperationDataModel().getTargetProject();
        
        // Without a J2EE web runtime the whole operation does nothing.
        J2EEWebNatureRuntime j2EERuntime = WebNatureRuntimeUtilities.getJ2EERuntime(targetProject);       
    	if (j2EERuntime != null) {
            try {          
                // Resolves the WebIntPlugin install URL to a local file path and drops the last
                // segment, leaving the parent folder shared by the plugin installs. The string
                // joins below append plugin names directly, so they rely on this string ending in
                // a separator.
                pluginPathStr = ((new Path(org.eclipse.core.runtime.Platform.resolve(((PluginDescriptor) WebIntPlugin.getDefault().getDescriptor()).getInstallURL()).getFile())).removeLastSegments(1)).toOSString();
            } catch (IOException ioe) {
                WebIntPlugin.logError("WebProjectFeatureOperation: error resolove plugin path : " + ioe.getMessage());

            }

            String stringWord = "workspace/";
            
            // Only the last ten characters are compared, so a path such as /x/runtime-workspace/
            // also matches, while the exact string "workspace/" does not, because the length must
            // be strictly greater.
            if (pluginPathStr.length() > stringWord.length() && stringWord.equals(pluginPathStr.substring(pluginPathStr.length() - stringWord.length()))) {
                runtimeWorkbenchMode = true;
            }

            //Retrieve the library folder for this project/module.
            IContainer libFolder = j2EERuntime.getLibraryFolder();            
            // Must run before importAllJars and the path building below, because it sets the
            // version suffixes those paths contain.
            findPluginsVer();
             
            //If the library exists, then import the jars  
            if (libFolder != null)
            {
                // Jars are copied only when the module has a library folder; the other imports
                // below run either way.
                importAllJars(monitor, libFolder.getFullPath());
            }   


            //Retrieves the WEB-INF folder
            IPath webINFPath = j2EERuntime.getWEBINFPath();
            String stringPath = targetProject.getName();
            IPath oOSpath = targetProject.getFullPath().makeAbsolute();
            String oOSString = oOSpath.toOSString();

            // The WEB-INF path is relative to the project, so it is appended to the project's full
            // path to get the workspace path that importFile expects.
            IPath webINFPathFromRoot = targetProject.getFullPath().append(webINFPath);
            
            // Used as it is as the destination folder for the two script files.
            IPath webModulePath = j2EERuntime.getWebModulePath();

            IPath iwclCssFolderPath = null;
            IPath iwclImageFolderPath = null;            
                    
            // Any failure while creating folders is logged and shown in a dialog on the active
            // window's shell. The stylesheet and image destination paths then stay null.
            try 
            {
             	IContainer themeFolder = j2EERuntime.getCSSFolder();   	
             	IPath themePath = null;            	
            	if(null != themeFolder)	
            	{
            		themePath = themeFolder.getProjectRelativePath();
            	}
            	else
            	{
            		// When the runtime reports no CSS folder, a "theme" folder under the module
            		// server root name is used instead, and the fallback is logged.
            		themePath = new Path(j2EERuntime.getModuleServerRootName() + "/theme");
            		WebIntPlugin.logError("themeFolder is null, " +
            				"themePath is created" +
            				" ["+ themePath +"]" );
            	}

            	// The check is relative to the project, matching the project-relative themePath
            	// from either branch.
            	if(!targetProject.exists(themePath))
            	{
                    	IFolder myThemeFolder = j2EERuntime.createFolder(themePath);
                    	WebIntPlugin.logError("ifolder is created by iSeries WebTools" +
                    			" ["+ myThemeFolder +"]" );            		
             	}

            	IPath iwclCSSPath = themePath.append(IWCL_CSS_FOLDER);
            	
            	// The stylesheet goes in its own subfolder under the theme folder; its full
            	// workspace path is kept for the imports below.
            	IFolder iwclCssFolder = j2EERuntime.createFolder(iwclCSSPath);
            	WebIntPlugin.logError("iwclCssFolder is created by iSeries WebTools" +
            			" ["+ iwclCssFolder +"]" );
            	iwclCssFolderPath=  iwclCssFolder.getFullPath();
            	
            	// The images folder sits inside the stylesheet folder, matching the layout of the
            	// plugin's lib folder used as the source.
            	IFolder iwclImageFolder = j2EERuntime.createFolder(iwclCSSPath.append(IWCL_IMAGE_FOLDER));
            	WebIntPlugin.logError("iwclImageFolder is created by iSeries WebTools" +
            			" ["+ iwclImageFolder +"]" );            	
            	iwclImageFolderPath = iwclImageFolder.getFullPath();
        	
            } catch(Exception e) {
				WebIntPlugin.logExceptionError("IWTL0006", e);
				WizardsErrorDisplayer.displayError(e, PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());            	
            }

            // Example: with pluginPathStr "/p/" and an IWCL suffix of "_1.0", this gives "/p/" +
            // plugin name + "_1.0/lib/". An empty suffix would give "/p/" + plugin name + "/lib/".
            String fullPluginPath = pluginPathStr + WebIntPlugin.IWCL_PLUGIN_NAME + WebIntPlugin.IWCL_PLUGIN_VER + "/lib/";
            // The descriptor goes into WEB-INF, while the scripts go into the module root.
            importFile(monitor, IWCLTLD_FILENAME, webINFPathFromRoot, new Path(fullPluginPath + IWCLTLD_FILENAME ));
            importFile(monitor, IWCLJS_FILENAME, webModulePath, new Path(fullPluginPath + IWCLJS_FILENAME ));
            importFile(monitor, MESSAGES_JS_FILENAME, webModulePath, new Path(fullPluginPath + MESSAGES_JS_FILENAME ));                                    

            //import css files
            String fullCSSPluginPath = fullPluginPath + IWCL_CSS_FOLDER + "/";
            importFile(monitor, IWCL_CSS_FILENAME, iwclCssFolderPath, new Path(fullCSSPluginPath + IWCL_CSS_FILENAME ));            

            //import css image files 
            String fullIwclPluginPath = fullCSSPluginPath +  IWCL_IMAGE_FOLDER + "/";
            // Each of the 49 image names is imported on its own, so images already in the project
            // are skipped one by one.
            for(int i=0; i< IWCL_IMAGE_FILENAMES.length; i++){
            	importFile(monitor, IWCL_IMAGE_FILENAMES[i], iwclImageFolderPath, new Path(fullIwclPluginPath + IWCL_IMAGE_FILENAMES[i] ));
            }            

            // Set up the struts configuration; failures are ignored
            try {
                WebIntStrutsConfig strutsConfig = new WebIntStrutsConfig();
                strutsConfig.setup(targetProject, monitor);
            } catch (Exception e) {}
    	}
	}

    /**
     * Get a file handle in the workspace
     */
    protected IFile createFileHandle(IPath iFilePath)
    {
        IWorkspace workspace = ResourcesPlugin.getWorkspace();   
        IFile filehandle = workspace.getRoot().getFile(iFilePath);
        return filehandle;
    }

    /**
     * Loads the boot loader class once and returns its code source location up to the first
     * "plugins". Example: /opt/eclipse/plugins/boot/boot.jar gives /opt/eclipse/. The location
     * must contain "plugins".
     */
    public static String getEclipsePath() {
        if (bootLoaderClass == null) {
            bootLoaderClass = findClass("org.eclipse.core.boot.BootLoader");
        }

        URL loc = bootLoaderClass.getProtectionDomain().getCodeSource().getLocation();
        String path = loc.getFile();
        int bin = path.indexOf("plugins");

        return path.substring(0, bin);
    }

    /**
     * Copies jars from three plugin installs. jt400.jar and iseriesut.jar come from the Toolbox
     * runtime folder. The four runtime jars and both Xerces jars come from the WebInt lib folder.
     * iwcl.jar comes from the IWCL runtime folder and wcl.jar from its lib folder. pluginPathStr
     * and the version suffixes must already be set.
     */
    public void importAllJars(IProgressMonitor monitor, IPath libFolderPath) {
        String fullPluginPath = pluginPathStr + WebIntPlugin.TB_PLUGIN_NAME + WebIntPlugin.TB_PLUGIN_VER + "/runtime/";
        importFile(monitor, TOOLBOX_JARNAME, libFolderPath, new Path(fullPluginPath + TOOLBOX_JARNAME ));

        fullPluginPath = pluginPathStr + WebIntPlugin.WEBINT_PLUGIN_NAME + WebIntPlugin.WEBINT_PLUGIN_VER + "/lib/";
        importFile(monitor, WEBINT_RUNTIME_JARNAME1, libFolderPath, new Path(fullPluginPath + WEBINT_RUNTIME_JARNAME1 ));
        importFile(monitor, WEBINT_RUNTIME_JARNAME2, libFolderPath, new Path(fullPluginPath + WEBINT_RUNTIME_JARNAME2 ));
        importFile(monitor, WEBINT_RUNTIME_JARNAME3, libFolderPath, new Path(fullPluginPath + WEBINT_RUNTIME_JARNAME3 ));
        importFile(monitor, WEBINT_RUNTIME_JARNAME4, libFolderPath, new Path(fullPluginPath + WEBINT_RUNTIME_JARNAME4 ));
        importFile(monitor, XERCES_PARSER_JARNAME, libFolderPath, new Path(fullPluginPath + XERCES_PARSER_JARNAME));
        importFile(monitor, XERCES_API_JARNAME, libFolderPath, new Path(fullPluginPath + XERCES_API_JARNAME));

        // add iseriesut.jar
        fullPluginPath = pluginPathStr + WebIntPlugin.TB_PLUGIN_NAME + WebIntPlugin.TB_PLUGIN_VER + "/runtime/";        
        importFile(monitor, ISERIESUT_JARNAME, libFolderPath, new Path(fullPluginPath + ISERIESUT_JARNAME));
        
        // add iwcl.jar
        fullPluginPath = pluginPathStr + WebIntPlugin.IWCL_PLUGIN_NAME + WebIntPlugin.IWCL_PLUGIN_VER + "/runtime/";        
        importFile(monitor, IWCL_JARNAME, libFolderPath, new Path(fullPluginPath + IWCL_JARNAME));

        fullPluginPath = pluginPathStr + WebIntPlugin.IWCL_PLUGIN_NAME + WebIntPlugin.IWCL_PLUGIN_VER + "/lib/";        
        importFile(monitor, WCL_JARNAME, libFolderPath, new Path(fullPluginPath + WCL_JARNAME));
    }
    
    /**
     * The srcfolderpath parameter is the destination folder in the workspace, and srcfilehandle is
     * the source file on disk. It returns the destination path whether or not a copy happened, and
     * any import failure is only logged.
     */
    protected IPath importFile(IProgressMonitor monitor, String filename, IPath srcfolderpath, IPath srcfilehandle) {
        IPath filePath = null;        
        filePath = srcfolderpath.append(filename);        
        IFile file = createFileHandle(filePath);
        ImportOverwriteQuery query = null;
        // Import the file only when it's not in the target project.
        if (!file.exists()) {
            // The source is opened as an absolute file-system path and wrapped in a one-element
            // list, so each call imports exactly one file.
            File iwdtrtJar = new File(srcfilehandle.makeAbsolute().toOSString());
            Vector fileVec = new Vector();
            fileVec.add(iwdtrtJar);
            FileSystemStructureProvider fileSystemProvider = FileSystemStructureProvider.INSTANCE;
            // The import targets the destination folder, and the overwrite query declines any
            // replacement.
            ImportOperation iOperation = new ImportOperation(srcfolderpath, fileSystemProvider, new ImportOverwriteQuery(), fileVec);
            // Without this, ImportOperation would recreate the source's directory chain under the
            // destination instead of placing the file directly in it.
            iOperation.setCreateContainerStructure(false);
            try {
                iOperation.run(monitor);
            } catch (Exception ee) {
                WebIntPlugin.logExceptionError("IWCL0001", ee);
            }
        }
            
        return filePath;
    }

    /**
     * Scans the plugin registry for four plugin ids. For each one found, it records "_" plus its
     * version as the shared suffix, but only when the resolved install URL ends with that version
     * and "/". Example: version 5.1.0 with an install URL ending in "_5.1.0/" sets "_5.1.0".
     * Otherwise the suffix keeps its previous value. The Xalan branch resolves the registry
     * descriptor's own URL, while the other three use their plugin singletons.
     */
    private void findPluginsVer() {
        IPluginDescriptor[] descs;
        try {
			descs = Platform.getPluginRegistry().getPluginDescriptors();
			for (int i = 0; i < descs.length; i++) {

				if (descs[i].getUniqueIdentifier().equals(WebIntPlugin.WEBINT_PLUGIN_NAME)) {
					String ver = descs[i].getVersionIdentifier().toString();
					URL installURL = Platform.resolve(((PluginDescriptor) WebIntPlugin.getDefault().getDescriptor()).getInstallURL());
					if (installURL.toString().endsWith(ver + "/")) {
						WebIntPlugin.WEBINT_PLUGIN_VER = "_" + ver;
					}
				} else if (descs[i].getUniqueIdentifier().equals(WebIntPlugin.IWCL_PLUGIN_NAME)) {
					String ver = descs[i].getVersionIdentifier().toString();
					URL installURL = Platform.resolve(((PluginDescriptor) IWCLPlugin.getDefault().getDescriptor()).getInstallURL());
					if (installURL.toString().endsWith(ver + "/")) {
						WebIntPlugin.IWCL_PLUGIN_VER = "_" + ver;
					}
				} else if (descs[i].getUniqueIdentifier().equals(WebIntPlugin.TB_PLUGIN_NAME)) {
					String ver = descs[i].getVersionIdentifier().toString();
					URL installURL = Platform.resolve(((PluginDescriptor) ToolboxPlugin.getDefault().getDescriptor()).getInstallURL());
					if (installURL.toString().endsWith(ver + "/")) {
						WebIntPlugin.TB_PLUGIN_VER = "_" + ver;
					}
				} else if (descs[i].getUniqueIdentifier().equals(WebIntPlugin.XALAN_PLUGIN_NAME)) {
					String ver = descs[i].getVersionIdentifier().toString();
					URL installURL = Platform.resolve(((PluginDescriptor) descs[i]).getInstallURL());
					if (installURL.toString().endsWith(ver + "/")) {
						WebIntPlugin.XALAN_PLUGIN_VER = "_" + ver;
					}
				}
			}
		} catch (IOException e) {
			WebIntPlugin.logExceptionError("IWTL0006", e);
		}
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers such as
     * getEclipsePath need no throws clause.
     */
    static Class findClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		
    }
    

    /**
     * Answers every overwrite prompt with "NO", the IOverwriteQuery.NO value, so an import never
     * replaces an existing file. It is an inner class, so creating one needs an enclosing
     * operation instance.
     */
    public class ImportOverwriteQuery implements IOverwriteQuery 
    {
    	public static final String Copyright = "(C) Copyright Example Vendor 2002  All Rights Reserved.";

        public ImportOverwriteQuery()
        {
            super();
        }

        public String queryOverwrite(String arg0)
        {
            return "NO";
        }
    }

}
