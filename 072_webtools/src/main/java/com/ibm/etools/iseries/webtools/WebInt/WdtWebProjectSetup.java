package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.javatools.ISeriesPlugin;
import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.iseries.util.Trace;
import com.ibm.etools.iseries.webtools.logging.ILoggerFileConfig;
import com.ibm.etools.iseries.webtools.logging.LoggerFileConfigFactory;
import com.ibm.etools.iseries.webtools.webproject.facets.IWCLFacetInstallDelegate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
* Once a WDT web project has been selected,
* this class performs the project-specific functions
* required to prepare that project for use by WDT client-side runtime (jar files).
*
* 
*/
public class WdtWebProjectSetup
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2005  All Rights Reserved.";//$NON-NLS-1$
	
	private IPath _ipathPlugins = null;
	
	// This is a list of the files for this WDT version to be copied
	// into the project's web content folder
	/**
	 * WDT Files
	 */
	private static final String[] _straWdtFiles = 
	{
		"iwdtrt.jar", //$NON-NLS-1$
		"eablib.jar", //$NON-NLS-1$
		"recjava.jar", //$NON-NLS-1$
		"ccf.jar", //$NON-NLS-1$
		"jt400.jar", //$NON-NLS-1$
		"iseriesut.jar", //$NON-NLS-1$
		"iwcl.jar", //$NON-NLS-1$
		"wcl.jar", //$NON-NLS-1$
		"xmlParserAPIs.jar", //$NON-NLS-1$
		"xercesImpl.jar" //$NON-NLS-1$
		, "iseriesloggingutils.jar" //$NON-NLS-1$
		, "IWCLTagLib.tld" //$NON-NLS-1$
		, "error.jsp" //$NON-NLS-1$
		, "timeout.jsp" //$NON-NLS-1$
		, "messages.js" //$NON-NLS-1$
		,"wdt400br.js" //$NON-NLS-1$
		,"logon.jsp" //$NON-NLS-1$
		,"changePassword.jsp" //$NON-NLS-1$
	};

	// version-dependent target locations for above WDT files
	// (relative to the web content folder)
	
	private static final String[] _straWdtFileTargets = 
	{
		"WEB-INF\\lib", //$NON-NLS-1$
		"WEB-INF\\lib", //$NON-NLS-1$
		"WEB-INF\\lib", //$NON-NLS-1$
		"WEB-INF\\lib", //$NON-NLS-1$
		"WEB-INF\\lib", //$NON-NLS-1$
		"WEB-INF\\lib", //$NON-NLS-1$
		"WEB-INF\\lib", //$NON-NLS-1$
		"WEB-INF\\lib", //$NON-NLS-1$
		"WEB-INF\\lib", //$NON-NLS-1$
		"WEB-INF\\lib", //$NON-NLS-1$
		"WEB-INF\\lib", //$NON-NLS-1$
		"WEB-INF\\", //$NON-NLS-1$
		"", //$NON-NLS-1$
		"", //$NON-NLS-1$
		"", //$NON-NLS-1$
		"", //$NON-NLS-1$
		"", //$NON-NLS-1$
		""	//$NON-NLS-1$
	};

	// the corresponding plugin dirs, as relative subdirs to 
	// the "plugins" dir, is listed below and must match the file lists
	// above exactly
	
	private static final String[] _straWdtFileSources = 
	{
		"com.ibm.etools.iseries.javatools"+ISeriesPlugin.JAVATOOLS_PLUGIN_VERSION+"/lib", //$NON-NLS-1$ //$NON-NLS-2$
		"com.ibm.etools.iseries.javatools"+ISeriesPlugin.JAVATOOLS_PLUGIN_VERSION+"/lib", //$NON-NLS-1$ //$NON-NLS-2$
		"com.ibm.etools.iseries.javatools"+ISeriesPlugin.JAVATOOLS_PLUGIN_VERSION+"/lib", //$NON-NLS-1$ //$NON-NLS-2$
		"com.ibm.etools.iseries.javatools"+ISeriesPlugin.JAVATOOLS_PLUGIN_VERSION+"/lib",	//$NON-NLS-1$ //$NON-NLS-2$
		"com.ibm.etools.iseries.toolbox"+WebIntPlugin.TB_PLUGIN_VER+"/runtime", //$NON-NLS-1$ //$NON-NLS-2$
		"com.ibm.etools.iseries.toolbox"+WebIntPlugin.TB_PLUGIN_VER+"/runtime", //$NON-NLS-1$ //$NON-NLS-2$
		"com.ibm.etools.iseries.webtools.iwcl"+WebIntPlugin.IWCL_PLUGIN_VER+"/runtime", //$NON-NLS-1$ //$NON-NLS-2$
		"com.ibm.etools.iseries.webtools.iwcl"+WebIntPlugin.IWCL_PLUGIN_VER+"/lib",		//$NON-NLS-1$ //$NON-NLS-2$
		"com.ibm.etools.iseries.webtools"+WebIntPlugin.WEBINT_PLUGIN_VER+"/lib",     		//$NON-NLS-1$ //$NON-NLS-2$
		"com.ibm.etools.iseries.webtools"+WebIntPlugin.WEBINT_PLUGIN_VER+"/lib" //$NON-NLS-1$ //$NON-NLS-2$
		, ""+WebIntPlugin.ISERIES_LOGGING_PLUGIN_NAME+WebIntPlugin.ISERIES_LOGGING_PLUGIN_VER+"/runtime" //$NON-NLS-1$ //$NON-NLS-2$
		, "com.ibm.etools.iseries.webtools.iwcl"+WebIntPlugin.IWCL_PLUGIN_VER+"/lib" //$NON-NLS-1$ //$NON-NLS-2$
		, "com.ibm.etools.iseries.webtools"+WebIntPlugin.WEBINT_PLUGIN_VER+"/lib" //$NON-NLS-1$ //$NON-NLS-2$
		, "com.ibm.etools.iseries.webtools"+WebIntPlugin.WEBINT_PLUGIN_VER+"/lib" //$NON-NLS-1$ //$NON-NLS-2$
	      ,"com.ibm.etools.iseries.webtools.iwcl"+WebIntPlugin.IWCL_PLUGIN_VER+"/lib" //$NON-NLS-1$ //$NON-NLS-2$
	      ,"com.ibm.etools.iseries.webtools.iwcl"+WebIntPlugin.IWCL_PLUGIN_VER+"/lib" //$NON-NLS-1$ //$NON-NLS-2$
	      ,"com.ibm.etools.iseries.webtools"+WebIntPlugin.WEBINT_PLUGIN_VER+"/lib" //$NON-NLS-1$ //$NON-NLS-2$
	      ,"com.ibm.etools.iseries.webtools"+WebIntPlugin.WEBINT_PLUGIN_VER+"/lib" //$NON-NLS-1$ //$NON-NLS-2$

	};

	private static final String[] _straJSPFiles = 
	{
		"error.jsp"	
	};

	private static final String[] _straJSPFileTargets = 
	{
		""
	};
	
	
	private static final String[] _straJSPFileSources = 
	{
		"com.ibm.etools.iseries.webtools"+WebIntPlugin.WEBINT_PLUGIN_VER+"/lib"	
	};
	
	// Files other than a WDT jar: e.g. a message file, that get copied to the Java source folder
	
	public static final String[] _straWdtJavaFiles = 
		{
			"WebIntLogonMessages.properties"  //$NON-NLS-1$
			,"WebIntRuntimeMessages.properties" //$NON-NLS-1$
		};
		
		private static final String[] _straWdtJavaFileTargets = 
		{
			"" //$NON-NLS-1$
			,"" //$NON-NLS-1$
		};
		
		
		public static final String[] _straWdtJavaFileSources = 
		{
			"com.ibm.etools.iseries.webtools"+WebIntPlugin.WEBINT_PLUGIN_VER+"/lib"	
			,"com.ibm.etools.iseries.webtools"+WebIntPlugin.WEBINT_PLUGIN_VER+"/lib" //$NON-NLS-1$ //$NON-NLS-2$
		};
		

		
		
// Logging Files other than a WDT jar: e.g. a message file, that get copied to the Java source folder
		
		public static final String[] _straWdtLoggerFiles = 
			{
				 "webtoolslogging.properties" //$NON-NLS-1$
				,"Logger.properties" //$NON-NLS-1$
				,"com.ibm.etools.iseries.webtools.event.xml"  //$NON-NLS-1$
			};
			
			private static final String[] _straWdtLoggerFileTargets = 
			{
				 "" //$NON-NLS-1$
				, ""	 //$NON-NLS-1$
				, "" //$NON-NLS-1$
			};
			
			
			public static final String[] _straWdtLoggerFileSources = 
			{
				  ""+WebIntPlugin.ISERIES_LOGGING_PLUGIN_NAME+WebIntPlugin.ISERIES_LOGGING_PLUGIN_VER //$NON-NLS-1$
				, ""+WebIntPlugin.ISERIES_LOGGING_PLUGIN_NAME+WebIntPlugin.ISERIES_LOGGING_PLUGIN_VER //$NON-NLS-1$
				, ""+WebIntPlugin.ISERIES_LOGGING_PLUGIN_NAME+WebIntPlugin.ISERIES_LOGGING_PLUGIN_VER //$NON-NLS-1$
			};
			
	/**
	 * Holds the source paths for every entry of _straWdtFiles followed by every entry of
	 * _straWdtJavaFiles. The Java file paths start at index _straWdtFiles.length, so with 18 web
	 * files and 2 message files they sit at indexes 18 and 19. setupWdtFiles relies on this same
	 * layout when it pairs targets with sources.
	 */
	private IPath[] _ipathWdtFileSources = new IPath[_straWdtFiles.length + _straWdtJavaFiles.length];	
	private IPath[] _ipathJSPFileSources = new IPath[_straJSPFiles.length];
	/**
	 * The static file lists are already initialized when this instance field is set, so sizing
	 * from _straNonWitFiles works even though that list is declared further down.
	 */
	private IPath[] _ipathNonWitFileSources = new IPath[_straNonWitFiles.length];
	private IPath cssSrcFilePath = null;
	private IPath[] imageSrcFilePaths = new IPath[IWCLFacetInstallDelegate.IWCL_IMAGE_FILENAMES.length];
	private IPath[] _ipathWdtLoggingFiles = new IPath[_straWdtLoggerFiles.length];
	
	/**
	 * WDT Files for projects that are not setup for WIT
	 */
	
	private static final String[] _straNonWitFiles = 
	{
		"iwdtrt.jar", //$NON-NLS-1$
		"eablib.jar", //$NON-NLS-1$
		"recjava.jar", //$NON-NLS-1$
		"ccf.jar", //$NON-NLS-1$
		"jt400.jar", //$NON-NLS-1$
		"xmlParserAPIs.jar", //$NON-NLS-1$
		"xercesImpl.jar" //$NON-NLS-1$
	};

	// version-dependent target locations for above non WIT WDT files
	// (relative to the web content folder)
	
	private static final String[] _straNonWitFileTargets = 
	{
		"WEB-INF\\lib", //$NON-NLS-1$
		"WEB-INF\\lib", //$NON-NLS-1$
		"WEB-INF\\lib", //$NON-NLS-1$
		"WEB-INF\\lib", //$NON-NLS-1$
		"WEB-INF\\lib", //$NON-NLS-1$
		"WEB-INF\\lib", //$NON-NLS-1$
		"WEB-INF\\lib", //$NON-NLS-1$
	};
	
	// the corresponding plugin dirs, as relative subdirs to 
	// the "plugins" dir, is listed below and must match the file lists
	// above exactly
	
	private static final String[] _straNonWitFileSources = 
	{
		"com.ibm.etools.iseries.javatools"+ISeriesPlugin.JAVATOOLS_PLUGIN_VERSION+"/lib", //$NON-NLS-1$ //$NON-NLS-2$
		"com.ibm.etools.iseries.javatools"+ISeriesPlugin.JAVATOOLS_PLUGIN_VERSION+"/lib", //$NON-NLS-1$ //$NON-NLS-2$
		"com.ibm.etools.iseries.javatools"+ISeriesPlugin.JAVATOOLS_PLUGIN_VERSION+"/lib", //$NON-NLS-1$ //$NON-NLS-2$
		"com.ibm.etools.iseries.javatools"+ISeriesPlugin.JAVATOOLS_PLUGIN_VERSION+"/lib",	//$NON-NLS-1$ //$NON-NLS-2$
		"com.ibm.etools.iseries.toolbox"+WebIntPlugin.TB_PLUGIN_VER+"/runtime", //$NON-NLS-1$ //$NON-NLS-2$
		"com.ibm.etools.iseries.webtools"+WebIntPlugin.WEBINT_PLUGIN_VER+"/lib",  //$NON-NLS-1$ //$NON-NLS-2$
		"com.ibm.etools.iseries.webtools"+WebIntPlugin.WEBINT_PLUGIN_VER+"/lib"		//$NON-NLS-1$ //$NON-NLS-2$
	};

	private String _strSourceSubdir = "lib"; //$NON-NLS-1$
	
	private WebIntPlugin _witPlugin = null;
	private IContainer _webModuleServerRoot = null;
	private IContainer _javaFolder = null;
	private IProject _iproject = null;
	private boolean _bSetupValid = true;
	private boolean _bForWit = false;

	public WdtWebProjectSetup(IProject project) {
		_iproject = project;
		// locate the web content and Java source folders of this project
		_webModuleServerRoot = null;
		if (PluginUtil.isJ2EEWebProject(project)) {
			_webModuleServerRoot = PluginUtil.getWebContentFolder(project);
			_javaFolder = PluginUtil.getJ2EEProjectSourceFolder(project);
		}
		if (_bSetupValid) {
			if (_webModuleServerRoot != null) {
				if (webFoldersExist()) 
					_bSetupValid = true;
					else
					_bSetupValid = false;
			} else
				_bSetupValid = false;
		}
		// make sure the source WDT plugin files, sibling directories to our plugin,
		// exist in the same root "plugins" dir
		_witPlugin = WebIntPlugin.getDefault();
		// From here on, every source file that is missing is traced or logged, and the setup is
		// marked invalid. Each check still runs, so all missing files get reported, not only the
		// first one.
		if (_witPlugin != null) {
			_bSetupValid = true;
			try {
				_ipathPlugins = new Path((Platform.resolve(WebIntPlugin.getPluginInstallURL())).getFile()).removeLastSegments(1);
			} catch (IOException e) {
				WebIntPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
			}
			// The loop runs over the sources array but reads _straWdtFiles with the same index.
			// The files, targets and sources arrays are parallel, so an entry added to one must be
			// added at the same position in the other two.
			for (int i = 0; i < WdtWebProjectSetup._straWdtFileSources.length; i++) {
				_ipathWdtFileSources[i] = _ipathPlugins.append(WdtWebProjectSetup._straWdtFileSources[i]).append(WdtWebProjectSetup._straWdtFiles[i]);
				File fSrc = new File(_ipathWdtFileSources[i].toString());
				// test for the physical file
				boolean bExists = fSrc.exists();
				if (!bExists) {
					Trace.string("ERROR : source file, " + _ipathWdtFileSources[i] + ", is missing.");
					WebIntPlugin.logError("ERROR : source file, " + _ipathWdtFileSources[i] + ", is missing."); //$NON-NLS-1$ //$NON-NLS-2$
					_bSetupValid = false;
				}
			}
			// Setup for files from non WIT project Source Dirs
			for (int i = 0; i < WdtWebProjectSetup._straNonWitFileSources.length; i++) {
				_ipathNonWitFileSources[i] = _ipathPlugins.append(WdtWebProjectSetup._straNonWitFileSources[i]).append(WdtWebProjectSetup._straNonWitFiles[i]);
				File fSrc = new File(_ipathNonWitFileSources[i].toString());
				// test for the physical file
				boolean bExists = fSrc.exists();
				if (!bExists) {
					Trace.string("ERROR : source file, " + _ipathNonWitFileSources[i] + ", is missing.");
					WebIntPlugin.logError("ERROR : source file, " + _ipathNonWitFileSources[i] + ", is missing."); //$NON-NLS-1$ //$NON-NLS-2$
					_bSetupValid = false;
				}
			}
			
			for (int i = 0; i < WdtWebProjectSetup._straWdtJavaFileSources.length; i++) {
				// WDT message files get put in Java source folder.
				_ipathWdtFileSources[_straWdtFiles.length + i] = _ipathPlugins.append(_straWdtJavaFileSources[i]).append(_straWdtJavaFiles[i]);
				File fSrc = new File(_ipathWdtFileSources[_straWdtFiles.length + i].toString());
				// test for the physical file
				boolean bExists = fSrc.exists();
				// A missing message file is traced only. It is not written to the plugin log,
				// unlike the missing web files above.
				if (!bExists) {
					Trace.string("ERROR : source file, " + _ipathWdtFileSources[_straWdtFiles.length + i] + ", is missing.");
					_bSetupValid = false;
				}
			}
			
			for (int i = 0; i < WdtWebProjectSetup._straJSPFileSources.length; i++) {
				// Default error.jsp
				_ipathJSPFileSources[i] = _ipathPlugins.append(_straJSPFileSources[i]).append(_straJSPFiles[i]);
				File fSrc = new File(_ipathJSPFileSources[i].toString());
				// test for the physical file
				boolean bExists = fSrc.exists();
				if (!bExists) {
					Trace.string("ERROR : source file, " + _ipathJSPFileSources[i] + ", is missing.");
					WebIntPlugin.logError("ERROR : source file, " + _ipathJSPFileSources[i] + ", is missing."); //$NON-NLS-1$ //$NON-NLS-2$
					_bSetupValid = false;
				}
			}	
			
			for (int i = 0; i < WdtWebProjectSetup._straWdtLoggerFileSources.length; i++) {
				_ipathWdtLoggingFiles[i] = _ipathPlugins.append(WdtWebProjectSetup._straWdtLoggerFileSources[i]).append(WdtWebProjectSetup._straWdtLoggerFiles[i]);
				File fSrc = new File(_ipathWdtLoggingFiles[i].toString()); 
				boolean bExist = fSrc.exists();
				if(!bExist) {
					Trace.string("ERROR : source file, " + _ipathWdtLoggingFiles[i] + ", is missing.");
					_bSetupValid = false;
				}
			}
			
			
			// setup the CSS file		
				IPath cssFolderPath = _ipathPlugins.append(WebIntPlugin.IWCL_PLUGIN_NAME + WebIntPlugin.IWCL_PLUGIN_VER+
														   "/lib/iSeriesWebComponents");	//$NON-NLS-1$
				cssSrcFilePath = cssFolderPath.append("iSeriesWebComponents.css");	//$NON-NLS-1$
				// check for the existence of the iseriesWebComponents.css file
				if(!(new File(cssSrcFilePath.toString())).exists()) {
					WebIntPlugin.logError("ERROR : source file, iSeriesWebComponents.css, is missing."); //$NON-NLS-1$
					_bSetupValid = false;
				}
				
			// setup the iSeries Image files
				IPath cssSrcImagesPath = cssFolderPath.append("images");	//$NON-NLS-1$
				for(int i = 0; i < IWCLFacetInstallDelegate.IWCL_IMAGE_FILENAMES.length; i++) {
					// store off each paths
					imageSrcFilePaths[i] = cssSrcImagesPath.append(IWCLFacetInstallDelegate.IWCL_IMAGE_FILENAMES[i]);
					
					// check each for their existence
					if(!(new File(imageSrcFilePaths[i].toString()).exists())) {
						WebIntPlugin.logError("ERROR : source file, " + IWCLFacetInstallDelegate.IWCL_IMAGE_FILENAMES[i] + ", is missing."); //$NON-NLS-1$ //$NON-NLS-2$
						_bSetupValid = false;
					}
				}
		} else
			_bSetupValid = false;
	}
	
	/**
	 * Forces the full WIT file set in setupWdtFiles, even when the project root holds no .wit
	 * file.
	 */
	public void setForWit(boolean b) {
		_bForWit = b;
	}

	/**
	 * False when the project is not a J2EE web project, lacks WEB-INF/lib, or when any required
	 * plugin source file was found missing.
	 */
	public boolean isSetupValid() {
		return _bSetupValid;
	}
	
	public void setSourceSubdir(String s) {
		_strSourceSubdir = s;
	}

	public void setupWdtFiles()
	{
		// The full WIT file set is used when the caller asked for it or when a .wit file sits at
		// the project root. Otherwise only the smaller non-WIT jar set is copied.
		if (_bForWit || witExists(_iproject)) {
			IFile[] ifExisting = new IFile[_straWdtFiles.length+_straWdtJavaFiles.length];
			for (int i = 0; i < WdtWebProjectSetup._straWdtFiles.length; i++) {
				IPath destPath = new Path(_straWdtFileTargets[i]).append(_straWdtFiles[i]);
				ifExisting[i] = _webModuleServerRoot.getFile(destPath);
				if (ifExisting[i] == null) {
				}
			}
			
			for (int i = 0; i < WdtWebProjectSetup._straWdtJavaFiles.length; i++) {
				IPath destPath = new Path(_straWdtJavaFileTargets[i]).append(_straWdtJavaFiles[i]);
				ifExisting[WdtWebProjectSetup._straWdtFiles.length + i] = _javaFolder.getFile(destPath);
				if (ifExisting[WdtWebProjectSetup._straWdtFiles.length + i] == null) {
				}
			}
			
			for(int i=0; i<_straWdtLoggerFiles.length; i++) {
				
				IPath srcPath = _ipathWdtLoggingFiles[i];
				IPath importPath  = new Path(_straWdtLoggerFileTargets[i]).append(_straWdtLoggerFiles[i]);
				IFile impFile = _javaFolder.getFile( importPath  );
								
				// The target is only created when it does not exist yet, so a logging
				// configuration the user has edited is kept across repeated setups. The
				// project-specific logger name is applied only to files created in this call.
				if(!impFile.exists() ) { // Don't overwrite existing config files.
					File sourceFile = new File(srcPath.toOSString());
					try {
						InputStream stream = new FileInputStream(sourceFile);
						if(stream != null) {
							impFile.create(stream, true, null);
						} 
						// The file is modified through its local file system location after the
						// workspace resource has been created from the plugin copy.
						File importedFile = new File(impFile.getLocation().toOSString()); 
						this.modifyImportedFile(importedFile);
					}catch(FileNotFoundException e) {
						this._witPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
					}
					catch(CoreException e) {
						this._witPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
					}
				}
			}
			
			// ifExisting follows the layout of _ipathWdtFileSources. Indexes 0 to 17 are files
			// under the web content folder and 18 and 19 are files in the Java source folder, so
			// both arrays must keep the same order and length.
			for (int i = 0; i < ifExisting.length; i++) {
				try {
					// Files that are already present are never replaced. A project that already
					// holds an older jar with the same name keeps it.
					if (!ifExisting[i].exists()) {
						File fSrc = null;
						fSrc = _ipathWdtFileSources[i].toFile();
						InputStream stream = new FileInputStream(fSrc);
						if (stream != null) {
							ifExisting[i].create(stream, true, null);
					}
					}
				} catch (IOException e) { // catches FileNotFoundException
					this._witPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
				} catch (CoreException e) {
					this._witPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
				}
				
			}
			
			
			// copy the CSS file 
			try
			{	
				// This folder path is relative to the project and is built from the web content
				// folder's name. cssTargetFile is resolved relative to the web content folder
				// itself. The two refer to the same place when the web content folder is a direct
				// child of the project.
				IPath cssTargetFolderPath = new Path(PluginUtil.getWebContentFolder(_iproject).getName()+"\\theme\\iSeriesWebComponents"); //$NON-NLS-1$
				IPath imageTargetFolderPath = cssTargetFolderPath.append("\\images"); //$NON-NLS-1$
				// The target uses the same relative location as the image targets below:
				// theme/iSeriesWebComponents under the web root.
				IFile cssTargetFile = _webModuleServerRoot.getFile(new Path("\\theme\\iSeriesWebComponents\\iSeriesWebComponents.css")); //$NON-NLS-1$
				// check whether the target folder exists in the project
				if(!_iproject.exists(cssTargetFolderPath)) {
					// if it doesn't, create it
					PluginUtil.createFolder(_iproject, cssTargetFolderPath.toString());
				}
				// check for the css target file
				if(!cssTargetFile.exists() ) {
					File fSrc = cssSrcFilePath.toFile();
					InputStream stream = new FileInputStream(fSrc);
					if (stream != null) {
						cssTargetFile.create(stream, true, null);
					} else { 
						WebIntPlugin.logError("Stream of css target file is null."); //$NON-NLS-1$
					}
				}

				if(!_iproject.exists(imageTargetFolderPath)) {
					// if it doesn't, create it
					PluginUtil.createFolder(_iproject, imageTargetFolderPath.toString());
				}

				// imageSrcFilePaths and IWCL_IMAGE_FILENAMES are indexed together. Both were
				// filled from the same names in the constructor.
				for(int i = 0; i < imageSrcFilePaths.length; i++) {
					IFile imageTargetFile = _webModuleServerRoot.getFile(new Path("\\theme\\iSeriesWebComponents\\images\\"+ IWCLFacetInstallDelegate.IWCL_IMAGE_FILENAMES[i])); //$NON-NLS-1$
					// don't overwrite existing, possibly customized, images
					if(!imageTargetFile.exists()) {
						File fSrc = imageSrcFilePaths[i].toFile();
						InputStream stream = new FileInputStream(fSrc);
						if (stream != null) {
   							imageTargetFile.create(stream, true, null);
						} else {
							WebIntPlugin.logError("Stream of image file, " + IWCLFacetInstallDelegate.IWCL_IMAGE_FILENAMES[i] + " is null."); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
				}
				
			} catch (IOException e)	{
				WebIntPlugin.logError("IOException caught : " + e.getMessage()); //$NON-NLS-1$
			} catch (CoreException e) {
				WebIntPlugin.logError("CoreException caught : " + e.getMessage()); //$NON-NLS-1$
			} catch( Exception e) {
				WebIntPlugin.logError("Exception caught : " + e.getMessage()); //$NON-NLS-1$
			}
		} else {
			// Setup for projects that are not WIT projects: Copy over some WDT jars: NonWIT
			setupNonWitProjectFiles();
		}
	}
	
	/**
	 * Copies the default error page into the root of the web content folder, but only if the
	 * project has no file of that name yet.
	 */
	public void copyErrorJSP() {

			IFile[] ifExisting = new IFile[_straJSPFiles.length];
			for (int i = 0; i < WdtWebProjectSetup._straJSPFiles.length; i++) {
				IPath destPath = new Path(_straJSPFileTargets[i]).append(_straJSPFiles[i]);
				ifExisting[i] = _webModuleServerRoot.getFile(destPath);
				if (ifExisting[i] == null) {
				}
			}

			for (int i = 0; i < ifExisting.length; i++) {
				try {
					if (!ifExisting[i].exists()) {
						File fSrc = null;
						fSrc = _ipathJSPFileSources[i].toFile();
						InputStream stream = new FileInputStream(fSrc);
						if (stream != null) {
							ifExisting[i].create(stream, true, null);
						}
					}
				} catch (IOException e) { // catches FileNotFoundException
					this._witPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
				} catch (CoreException e) {
					this._witPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
				}
			}
	}
	
	/**
	 * This method will handle the verification of the existance of the required JAR
	 * and other resources, and copy them into a non WIT project if they don't exist.
	 */
	private void setupNonWitProjectFiles() {
		// A non-WIT project gets only the seven runtime jars, all placed in WEB-INF/lib. The
		// parallel arrays _straNonWitFiles, _straNonWitFileTargets and _straNonWitFileSources must
		// stay aligned.
		IFile[] ifExisting = new IFile[_straNonWitFiles.length];
		for (int i = 0; i < WdtWebProjectSetup._straNonWitFiles.length; i++) {
			IPath destPath = new Path(_straNonWitFileTargets[i]).append(_straNonWitFiles[i]);
			ifExisting[i] = _webModuleServerRoot.getFile(destPath);
			if (ifExisting[i] == null) {
			}
		}
		for (int i = 0; i < ifExisting.length; i++) {
			try {
				if (!ifExisting[i].exists()) {
					File fSrc = _ipathNonWitFileSources[i].toFile();
					InputStream stream = new FileInputStream(fSrc);
					if (stream != null) {
						ifExisting[i].create(stream, true, null);
					}
				}
			} catch (IOException e) { // catches FileNotFoundException
				this._witPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
			} catch (CoreException e) {
				this._witPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Returns true only when both WEB-INF and WEB-INF/lib exist under the web content folder. A
	 * project that has WEB-INF but no lib folder counts as not set up.
	 */
	private boolean webFoldersExist() {
		boolean bRC = false;  // ret code - return these (root+lib) exist
		// "WEB-INF" and "WEB-INF"\lib
		IPath testPath = new Path("WEB-INF"); //$NON-NLS-1$
		IFolder testFile = _webModuleServerRoot.getFolder(testPath);
		if (testFile.exists()) {  
			testPath = testPath.append("lib"); //$NON-NLS-1$
			testFile = _webModuleServerRoot.getFolder(testPath);
			if (testFile.exists()) {
				bRC = true;
			}
		}
		return bRC;
	}
	
	/**
	 * Determines if an AS/400 WIT (Web Integration Toolkit) project is
	 * installed into the project.
	 *
	 * @param project The IProject object to check for the installation
	 * @return true if the wit project exists, false otherwise
	 */
	private boolean witExists(IProject project) {
		boolean bRC = false;
		
		try {
			// Only direct members of the project root are examined. A .wit file inside a subfolder
			// is not found.
			IResource[] containerMembers = project.members();
			for (int i = 0; i < containerMembers.length; i++)
			{
				if ( containerMembers[i] instanceof IFile ) {
					IFile thisFile = (IFile)containerMembers[i];
					if ( thisFile != null && thisFile.getName() != null) {
						String fileExt = thisFile.getFileExtension();
						if (fileExt != null && thisFile.exists()) {
							// The extension check ignores case, while the name check is
							// case-sensitive. A file with no extension never matches, even if its
							// name ends in "wit".
							if (fileExt.equalsIgnoreCase("wit") || thisFile.getName().endsWith("wit")) { //$NON-NLS-1$ //$NON-NLS-2$
								bRC = true;
							}
						}
					}
				}
			}
		} catch (CoreException ex) {
			// A failure to list the project members is logged and the project is treated as
			// non-WIT.
			this._witPlugin.logExceptionError("IWTL0006", ex); //$NON-NLS-1$
			System.err.println("WdtWebProjectSetup : CoreException caught : " + ex);   //$NON-NLS-1$
			WebIntPlugin.logError("WdtWebProjectSetup : CoreException caught : " + ex); //$NON-NLS-1$
		}
		
		return bRC;
	}
	
	/**
	 * Configures an imported logging file with a logger name qualified
	 * by the project's context root.
	 * @param importedFile
	 */
	private void modifyImportedFile(File importedFile) {
		if(importedFile.exists()) {
			String contextRoot = PluginUtil.getWebProjectContextRootName(this._iproject);
			// Get the correct Configurator
			LoggerFileConfigFactory logFactory = LoggerFileConfigFactory.getInstance();
			if(logFactory != null) {
				// The configurator is chosen by the file name. Files for which the factory has no
				// configurator, or which report no logger name, are left as copied.
				ILoggerFileConfig loggerFileConfig = logFactory.getLoggerConfig(importedFile.getName());
				if(loggerFileConfig != null) {
					String loggerName = loggerFileConfig.getWebtoolsLoggerName();
					if(loggerName != null) {
						 // Spaces in the context root become underscores so the qualified logger
						 // name contains no spaces. For example, root "My App" with logger
						 // "webtools" yields "webtools.My_App".
						 contextRoot = contextRoot.replace( ' ', '_');
						 loggerFileConfig.configurePropertiesFile(loggerName, 
																  loggerName + "." + contextRoot,  //$NON-NLS-1$
																  importedFile.getAbsolutePath(), 
																  importedFile.getAbsolutePath());
					}
				}
			}
			
		}
		else {
			WebIntPlugin.logError("Failed to import file: " + importedFile.getName()); //$NON-NLS-1$
		}
	}
}
