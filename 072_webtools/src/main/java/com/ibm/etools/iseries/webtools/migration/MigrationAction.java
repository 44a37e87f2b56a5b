package com.ibm.etools.iseries.webtools.migration;

import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.iseries.webtools.WebInt.CreateWebIntOperation;
import com.ibm.etools.iseries.webtools.WebInt.NLHelper;
import com.ibm.etools.iseries.webtools.WebInt.WdtWebProjectSetup;
import com.ibm.etools.iseries.webtools.WebInt.WebIntLauncherHelper;
import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.iseries.webtools.WebInt.WebIntResources;
import com.ibm.etools.iseries.webtools.WebInt.WebIntWebRegionTemplate;
import com.ibm.etools.iseries.webtools.WebInt.WebIntWizardHelpIDs;
import com.ibm.etools.iseries.webtools.WebInt.WebUIParser;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginUtil;
import com.ibm.etools.iseries.webtools.logging.ILoggerFileConfig;
import com.ibm.etools.iseries.webtools.logging.LoggerFileConfigFactory;
import com.ibm.etools.iseries.webtools.webproject.facets.IWCLFacetInstallDelegate;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressIndicator;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.ws.internal.consumption.datamodel.validate.ValidationManager;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.Workbench;

/**
 * Migrates a web project's Web Tools resources (.jsp and .wit files, runtime jars, properties files) to the current version.
 */
public class MigrationAction extends Action implements IObjectActionDelegate {

	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003, 2004, 2005, 2006  All Rights Reserved."; //$NON-NLS-1$

	private IProject xProject = null;

	private boolean xlaunchingFromWizard = false;
	private ConfirmMigrationDialogue confirmMigrationDialog = null;
	
	private IStructuredSelection selection = null;

	private static String DEFAULT_TASKNAME;

	// Process status
	protected ProgressIndicator progressIndicator;

	// Task Label (name of the task currently being processed)
	protected Label taskLabel;

	// Sub-task Label (name of the sub-task currently being processed)
	protected Label subTaskLabel;

	// ArrayList containing the tasks
	protected ArrayList taskList;

	// Table containing the tasks and their status
	protected Table statusTable;

	protected TableItem currentTableItem = null;

	// OK pushbutton
	protected Button ok;

	protected static IStatus globalStatus;
	protected boolean remainOpen = false;
	protected boolean showCancel = false;

	private Exception xModWkspcException;

	private String migrationFileSuffix = new String("_MigrationDetails"); //$NON-NLS-1$

	private String[] xWebContentFiles = {"wdt400br.js", "messages.js" }; //$NON-NLS-1$ //$NON-NLS-2$

	private String[] xLibFiles = {"iwdtrt.jar", "eablib.jar", "recjava.jar", "ccf.jar", "iseriesut.jar", "iwcl.jar", "wcl.jar", "xmlParserAPIs.jar", "jt400.jar",  "xercesImpl.jar", "wdt400rt.jar", "wdt400tb.jar", "iseriesloggingutils.jar" }; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * no-args constructor
	 */
	public MigrationAction() {}

	/**
	 * Constructor used when the migration is launched from a wizard.
	 * 
	 * @param project the project to migrate
	 */
	public MigrationAction(IProject project) {
		this.xProject = project;
		this.xlaunchingFromWizard = true;
	}


	/**
	 * not used
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// nothing specific for now...
	}

	/**
	 * called by platform
	 */
	public void run(IAction action) {
		conversionTool(action);
	}

	/**
	 * Adds to a Vector the IFiles of a folder whose extension equals or whose name ends with the given text.
	 * this method is recursive and will walk down a folder structure finding all of the matching files in the folder 
	 * structure.
	 * 
	 * @return The vector passed in, with the matching IFiles added.
	 */
	private Vector getAllFilesInFolderEndingWithName(Vector vecFiles, IContainer container, String endsWith) throws CoreException {
		// members() throws CoreException for a container that does not exist or is closed; the
		// caller must pass an existing container.
		IResource[] containerMembers = container.members();
		for (int i = 0; i < containerMembers.length; i++) {
	
			// get a member of the current folder:
			if (containerMembers[i] instanceof IFolder) {
				IFolder thisFolder = (IFolder)containerMembers[i];
				// if the member is an IFolder, then iterate through that folder:
				if (thisFolder.exists()) {
					getAllFilesInFolderEndingWithName(vecFiles, thisFolder, endsWith);
				}
			}
			else if (containerMembers[i] instanceof IProject) {
				IProject thisProject = (IProject) containerMembers[i];
				// if the member is an IProject, then iterate through that project:
				if (thisProject.exists()) {
					getAllFilesInFolderEndingWithName(vecFiles, thisProject, endsWith);
				}
			}
			else if (containerMembers[i] instanceof IFile) {
				// if the member is an IFile, then check to see if that file's extension or name
				// matches what we need:
				IFile thisFile = (IFile)containerMembers[i];
				// A file with no extension is never matched, even when its name ends with the
				// given text.
				if (thisFile!=null && thisFile.getName()!=null) {
					String fileExt = thisFile.getFileExtension();
					if (fileExt!=null) {
						if (thisFile.exists() &&
							(fileExt.equalsIgnoreCase(endsWith) || thisFile.getName().endsWith(endsWith)) ) {	
								vecFiles.add(thisFile);
						}
					}
				}
			}
		}
		return vecFiles;
	}
	

	/**
	 * outputs the IFiles of a folder whose name equals or starts with the given text.
	 * this method is recursive and will walk down a folder structure finding all of the matching files in the folder 
	 * structure.
	 * 
	 * @return The resulting vector of IFiles whose names match.
	 */
	private Vector getAllFilesInFolderStartingWithName(IContainer container, String startsWith) throws CoreException {
		Vector vecFiles = new Vector();
		IResource[] containerMembers = container.members();
		for (int i = 0; i < containerMembers.length; i++) {
			// get a member of the current folder:
			if (containerMembers[i] instanceof IFolder) {
				IFolder thisFolder = (IFolder)containerMembers[i];
				// if the member is an IFolder, then iterate through that folder:
				if (thisFolder.exists()) {
					Vector temp = getAllFilesInFolderStartingWithName(thisFolder, startsWith);
					if (temp.size() != 0) {
						for (int j = 0; j < temp.size(); j++) {
							vecFiles.add(temp.get(j));
						}
					}
				}
			}
			else if (containerMembers[i] instanceof IProject) {
				IProject thisProject = (IProject) containerMembers[i];
				// if the member is an IProject, then iterate through that project:
				if (thisProject.exists()) {
					Vector temp = getAllFilesInFolderStartingWithName(thisProject, startsWith);
					if (temp.size() != 0) {
						for (int k = 0; k < temp.size(); k++) {
							vecFiles.add(temp.get(k));
						}
					}
				}
			}
			else if (containerMembers[i] instanceof IFile) {
				// if the member is an IFile, then check to see if that file's name matches 
				IFile thisFile = (IFile)containerMembers[i];
				if (thisFile!=null && thisFile.getName()!=null) {
					String fileName = thisFile.getName();
					if (fileName != null) {
						if (thisFile.exists() &&
							(fileName.equalsIgnoreCase(startsWith) || thisFile.getName().startsWith(startsWith)) ) {	
								vecFiles.add(thisFile);					
						}
					}
				}
			}
		}
		return vecFiles;
	}

	private void displayFailedToOpenMigrationLogError(Shell shell, Logger logger) {
		MessageDialog.openError(shell,
				WebIntResources.com_ibm_etools_iseries_webtools_migration_Dialog_ErrorCouldNotOpenMigrationLogTitle,
				WebIntPlugin.getBinding(WebIntResources.com_ibm_etools_iseries_webtools_migration_Dialog_ErrorCouldNotOpenMigrationLogText,
						new String[]{logger.getMigrationFileName()}));
	}

	private void displayOpenEditorsExistError(Shell shell) {
		MessageDialog.openError(shell, 
				WebIntResources.com_ibm_etools_iseries_webtools_migration_Dialog_OpenEditorsTitle, 
				WebIntResources.com_ibm_etools_iseries_webtools_migration_Dialog_OpenEditorsText);
		}
		
	/* Close all editors, so that Properties files can be migrated successfully.
	 */
	private boolean closeAllEditors(Shell shell){
		if (isEditorOpen()) {
			// Ask the user to confirm closing the editors
			boolean OKPressed = MessageDialog.openConfirm(shell, 
					WebIntResources.com_ibm_etools_iseries_webtools_migration_Dialog_OpenEditorsTitle,
					WebIntResources.com_ibm_etools_iseries_webtools_migration_Dialog_OpenEditorsText1);
			
			// If the user declines, the migration is stopped, because open editors would block the
			// properties file changes.
			if (OKPressed == false) {
				return false;
			}
			else{
				
				// Close all open editors
				Workbench wb = Workbench.getInstance();
				if (wb != null) {
					IWorkbenchWindow w = wb.getActiveWorkbenchWindow();
					if (w != null) {
						IWorkbenchPage p = w.getActivePage();
						if (p != null) {
							// The argument true asks the user to save dirty editors; cancelling
							// that prompt leaves editors open, and the error is shown.
							boolean allEditorsClosed = p.closeAllEditors(true);
							if(allEditorsClosed){
								return true;
							}
							else{
								displayOpenEditorsExistError(shell);
								return false;
							}
						}
					}
				}
			}
		}
		// Also returns true when there is no workbench, window or page, even though editors may
		// still be open.
		return true;
	}



	/*
	 * Returns the package folder given the package
	 * hierarchy starting at the given folder. If part of
	 * the package isn't found, the deepest folder found
	 * is returned.
	 */
	private IContainer getPackageFolderGivenPackageName(IContainer folder, String packageName) {
		// A name without dots is looked up directly; if that lookup fails, the loop below makes
		// the same lookup again.
		if (packageName.indexOf(".") < 0) {
			IResource pkgFolder = folder.findMember(packageName);
			if (pkgFolder instanceof IFolder) {
				return (IFolder)pkgFolder;
			}
		}

		// The trailing dot lets the loop treat the last segment like every other one. Example:
		// "com.ibm" becomes "com.ibm.", which gives the segments "com" and "ibm".
		packageName += "."; //$NON-NLS-1$
		int startIdx = 0;
		int endIdx = packageName.indexOf(".");
		while (endIdx >= 0) {
			String folderName = packageName.substring(startIdx, endIdx);
			// A segment that is not found leaves folder where it is, and later segments are
			// searched from there. Example: for "a.b.c" with no "b", a lookup of "c" is made
			// inside "a".
			if (folder != null) {
				IResource pkgFolder = folder.findMember(folderName);
				if (pkgFolder instanceof IFolder) {		
					folder = (IFolder)pkgFolder;
				}
			}

			startIdx = endIdx+1;
			endIdx = packageName.indexOf(".", startIdx);
		}

		return folder;
	}

	/*
	 * Deletes a java source resource in the java project. Resource 
	 * can be a .java file, a .pcml file, etc.
	 * 
	 * @param packageName      The name used in the package statement of the java resource (ex. com.ibm.data)
	 * @param resourceName     The name of the resource as it appears as the java class or the pcml name
	 * @param resourceExtension The file extension of the java resource (pcml, java, etc)
	 * 
	 */
	private void deleteJavaSourceResource(String packageName, String resourceName, String resourceExtension) throws Exception {
		IFolder javaSourceFolder = PluginUtil.getJ2EEProjectSourceFolder(xProject); // src folder
		
		// find the package folder within src folder. Must match package in the 
		// java source file:
		if (javaSourceFolder != null) {
			IContainer packageFolder = getPackageFolderGivenPackageName(javaSourceFolder, packageName);

			// Delete java resource within package folder, if exists:
			if (packageFolder != null) {
				IResource javaSourceFile = packageFolder.findMember(resourceName + "." + resourceExtension);
				if (javaSourceFile != null && javaSourceFile instanceof IFile) {
					IPath filePath = ((IFile)javaSourceFile).getLocation();
					File javaIOFile = filePath.toFile();
					// The file is removed from disk first, then from the workspace with
					// force=true, which keeps the workspace in step with the disk.
					if (javaIOFile.exists() && javaSourceFile.exists()) {
						javaIOFile.delete();
						javaSourceFile.delete(true, null /*no progress monitor*/);
					}
				}	
			} 
		}
	}

	/*
	 * Deletes java class file of the java project. 
	 * 
	 * @param packageName      The name used in the package statement of the java class (ex. com.ibm.data)
	 * @param javaClassName    The name of the java class
	 * 
	 */
	private void deleteJavaClassFile(String packageName, String javaClassName) throws Exception {
		IContainer buildOutputFolder = PluginUtil.getBuildOutputFolder(xProject);

		if (buildOutputFolder != null) {
			IContainer packageFolder = getPackageFolderGivenPackageName(buildOutputFolder, packageName);

			// Delete java resource within package folder, if exists:
			if (packageFolder != null) {
				IResource javaClassFile = packageFolder.findMember(javaClassName + ".class");
				if (javaClassFile != null && javaClassFile instanceof IFile) {
					IPath filePath = ((IFile)javaClassFile).getLocation();
					File javaIOFile = filePath.toFile();
					// Unlike the source delete, only the disk file's existence is checked before
					// both deletions.
					if (javaIOFile.exists()) {
						javaIOFile.delete();
						javaClassFile.delete(true, null /*no progress monitor*/);
					}
				}	
			} 
		}
	}

	/*
	 * Deletes the java resources associated with a wit
	 * 
	 * @param witName the name of the wit
	 * @param packageName The name used in the package statement of the java resource (ex. com.ibm.data)
	 * @param PCMLProgramCallBeanName The name of the PCML Program Call Bean for the wit
	 * 
	 */
	private void deleteOldJavaResourcesForWit(String witName, String packageName, String PCMLProgramCallBeanName) {
		try {
			// Both spellings, with a lowercase first letter and unchanged, are deleted. Example:
			// "Test" gives "testAction" and "TestAction". An empty witName throws here, and the
			// catch below swallows it.
			String actionClassNameVer1 = witName.substring(0, 1).toLowerCase() + witName.substring(1) + "Action"; //$NON-NLS-1$
			String actionClassNameVer2 = witName + "Action"; //$NON-NLS-1$
			String inputFormClassName = witName + "InputForm"; //$NON-NLS-1$
			String outputFormClassName = witName + "OutputForm"; //$NON-NLS-1$

			// PCML program call beans are not deleted.
			String[] classNames = {actionClassNameVer1, actionClassNameVer2, inputFormClassName, outputFormClassName};
			for (int i = 0; i < classNames.length; i++) {
				deleteJavaSourceResource(packageName, classNames[i], "java"); //$NON-NLS-1$
				deleteJavaClassFile(packageName, classNames[i]);
			}
			
		}
		catch (Exception e) {
			// Errors are ignored; the migration goes on without this step.
		}
	}

	/*
	 * Deletes the servlet files that are no longer generated (files like TestServlet.java and
	 * TestServlet.class for a wit called Test.wit). This method looks in the java src folder 
	 * for all files that end with [WITName]Servlet.java and within the web-info folder
	 * for all files that end with [WITName]Servlet.class and deletes them.
	 * 
	 */
	private void deleteOldServletFilesForWit(String witName) {
		try {
			Vector thisJavaSrcFile = new Vector();
			Vector thisClassFile = new Vector();
			
			getAllFilesInFolderEndingWithName(thisJavaSrcFile, PluginUtil.getJ2EEProjectSourceFolder(xProject), witName + "Servlet.java");
			getAllFilesInFolderEndingWithName(thisClassFile, PluginUtil.getWEBINF_RootFolder(xProject), witName + "Servlet.class");
			
			if (thisJavaSrcFile.size() != 0) {
				for (int i = 0; i < thisJavaSrcFile.size(); i++) {
					IFile thisFile = (IFile)thisJavaSrcFile.elementAt(i);
					IPath filePath = thisFile.getLocation();
					File svltFile = filePath.toFile();
					if(svltFile.exists()) {
						thisFile.delete(true, null);
						svltFile.delete();
					}
				}
				
				// Class files are only removed when at least one matching source file was found.
				if (thisClassFile.size() != 0) {
					for (int i = 0; i < thisClassFile.size(); i++) {
						IFile thisFile = (IFile)thisClassFile.elementAt(i);
						IPath filePath = thisFile.getLocation();
						File svltFile = filePath.toFile();
						if(svltFile.exists()) {
							thisFile.delete(true, null);
							svltFile.delete();
						}
					}
				}
			}
		}
		catch (Exception e) {
			// Errors are ignored; the migration goes on without this step.
		}
	}
	
	/*
	 * Deletes the ProgramRecord bean files that are no longer generated (files like ProgramRecord_RMV4CA.java
	 * and ProgramRecord_RMV4CA.class). This method looks 
	 * in the java src folder for all files that begin with ProgramRecord_ and within the 
	 * web-info folder for all files that begin with ProgramRecord_ and deletes them.
	 * 
	 */
	private void deleteOldProgramRecordBeansInProject() {
		try {

			// get the old ProgramRecord beans in the java src folder:
			Vector thisJavaSrcFile = getAllFilesInFolderStartingWithName(PluginUtil.getJ2EEProjectSourceFolder(xProject), "ProgramRecord_"); 
			Vector thisClassFile = getAllFilesInFolderStartingWithName(PluginUtil.getWEBINF_RootFolder(xProject), "ProgramRecord_");

			if (thisJavaSrcFile.size() != 0) {
				for (int i = 0; i < thisJavaSrcFile.size(); i++) {
					IFile thisFile = (IFile)thisJavaSrcFile.elementAt(i);
					IPath filePath = thisFile.getLocation();
					File svltFile = filePath.toFile();
					if(svltFile.exists()) {
						thisFile.delete(true, null);
						svltFile.delete();
					}
				}
				
				// As with servlets, class files are deleted only when matching source files exist.
				if (thisClassFile.size() != 0) {
					for (int i = 0; i < thisClassFile.size(); i++) {
						IFile thisFile = (IFile)thisClassFile.elementAt(i);
						IPath filePath = thisFile.getLocation();
						File svltFile = filePath.toFile();
						if(svltFile.exists()) {
							thisFile.delete(true, null);
							svltFile.delete();
						}
					}
				}
			}
		}
		catch (Exception e) {
			// Errors are ignored; the migration goes on without this step.
		}
	}
	

	/* 
	 * removes the old jars from the classpath, such as wdt400rt.jar, wdt400tb.jar, etc.
	 */
	private void removeOldJarsFromClasspath(){
		ClassPathModifier.editClasspath(xProject);
	}
	
	/*
	 * Copies over all required Web Tools files, such as jars, properties files, tags, javascript files, etc.
	 */
	private void copyNewFiles(IProgressMonitor monitor) throws Exception {
		InputStream is = null;

		// copied to WEB-INF/lib
		String[] webtoolsLibFiles = { "xmlParserAPIs.jar", "xercesImpl.jar" };

		// copied to WEB-INF/lib from the javatools plugin
		String[] javatoolsLibFiles = { "iwdtrt.jar", "eablib.jar", "recjava.jar", "ccf.jar" };
		
		// wcl.jar, IWCLTagLib.tld and the javascript files
		String[] wclLibFiles = { "wcl.jar", "IWCLTagLib.tld", "wdt400br.js", "messages.js" };
		
		// toolbox runtime jars
		String[] toolboxRuntimeFiles = { "jt400.jar", "iseriesut.jar" };
		
		// iwcl runtime jar
		String[] wclRuntimeFiles = { "iwcl.jar" };
		
		// error.jsp, logon.jsp, changePassword.jsp, WebIntLogonMessages.properties, timeout.jsp
		String[] webToolsJSPFiles = { "error.jsp", "logon.jsp", "changePassword.jsp", "WebIntLogonMessages.properties", "timeout.jsp"};
		
		// logging package
		String[] loggingRuntimeFiles = { "iseriesloggingutils.jar" };  //$NON-NLS-1$
		String[] loggingTemplateFiles = { "com.ibm.etools.iseries.webtools.event.xml" }; //$NON-NLS-1$
		
		// IFile.create fails when the destination already exists; deleteOldResourceFiles must run
		// first for the unconditional copies below.
		for (int fileNum = 0; fileNum < webtoolsLibFiles.length; fileNum++) {
			// for each jar, grab the corresponding jar file
			// from the webtools plugin and copy it into WEB-INF/lib.
			IFile dest = PluginUtil.getWEBINF_RootFolder(xProject)
						.getFolder(PluginUtil.J2EE_LIB_DIR_NAME)
						.getFile(webtoolsLibFiles[fileNum]);

			File src = PluginUtil.resolvePluginFile(PluginUtil.J2EE_LIB_DIR_NAME + "/" + webtoolsLibFiles[fileNum], WebIntPlugin.WEBINT_PLUGIN_NAME); //$NON-NLS-1$
			is = new FileInputStream(src);
			dest.create(is, true, null);
		}

		for (int fileNum = 0; fileNum < javatoolsLibFiles.length; fileNum++) {
			// for each jar, grab the corresponding jar file
			// from the javatools plugin and copy it into WEB-INF/lib.
			IFile dest = PluginUtil.getWEBINF_RootFolder(xProject)
						.getFolder(PluginUtil.J2EE_LIB_DIR_NAME)
						.getFile(javatoolsLibFiles[fileNum]);

			File src = PluginUtil.resolvePluginFile(PluginUtil.J2EE_LIB_DIR_NAME + "/" + javatoolsLibFiles[fileNum], com.ibm.etools.iseries.javatools.ISeriesPlugin.JAVATOOLS_PLUGIN_NAME); //$NON-NLS-1$
			is = new FileInputStream(src);
			dest.create(is, true, null);
		}
		
		// Copy the theme folder contents from the iwcl plugin into web content
		copyStyleSheetForPSWCLFiles();	
		
		for (int fileNum = 0; fileNum < wclLibFiles.length; fileNum++) {
			// for each file, grab the corresponding file
			// from the iwcl plugin and copy it into the project.
			IFile dest;
			// The case numbers follow the order of wclLibFiles; reordering that array sends files
			// to the wrong folders.
			switch(fileNum) {
				case 1: // IWCLTagLib.tld
					dest = PluginUtil.getWEBINF_RootFolder(xProject)
							.getFile(wclLibFiles[fileNum]);
					break;
				case 2: // wdt400br.js
					dest = PluginUtil.getWebContentFolder(xProject).getFile(wclLibFiles[fileNum]);
					break;
				case 3: // messages.js
					dest = PluginUtil.getWebContentFolder(xProject).getFile(wclLibFiles[fileNum]);
					break;
				default: // wcl.jar
					dest = PluginUtil.getWEBINF_RootFolder(xProject)
							.getFolder(PluginUtil.J2EE_LIB_DIR_NAME)
							.getFile(wclLibFiles[fileNum]);
					break;
			}

			// This path uses File.separator, whereas the loop above uses "/".
			File src = PluginUtil.resolvePluginFile(PluginUtil.J2EE_LIB_DIR_NAME + File.separator + wclLibFiles[fileNum], "com.ibm.etools.iseries.webtools.iwcl"); //$NON-NLS-1$
			is = new FileInputStream(src);
			dest.create(is, true, null);
		}
		
		for (int fileNum = 0; fileNum < toolboxRuntimeFiles.length; fileNum++) {
			// for each jar, grab the corresponding jar file
			// from the toolbox plugin's runtime 
			// folder and copy it into WEB-INF/lib.
			IFile dest = PluginUtil.getWEBINF_RootFolder(xProject)
						.getFolder(PluginUtil.J2EE_LIB_DIR_NAME)
						.getFile(toolboxRuntimeFiles[fileNum]);

			File src = PluginUtil.resolvePluginFile("runtime" + File.separator + toolboxRuntimeFiles[fileNum], com.ibm.etools.iseries.javatools.ISeriesPlugin.TB_PLUGIN_NAME); //$NON-NLS-1$
			is = new FileInputStream(src);
			dest.create(is, true, null);
		}

		for (int fileNum = 0; fileNum < wclRuntimeFiles.length; fileNum++) {
			// for each jar, grab the corresponding jar file
			// from the iwcl plugin's runtime folder and copy it into WEB-INF/lib.
			IFile dest = PluginUtil.getWEBINF_RootFolder(xProject)
						.getFolder(PluginUtil.J2EE_LIB_DIR_NAME)
						.getFile(wclRuntimeFiles[fileNum]);

			File src = PluginUtil.resolvePluginFile("runtime" + File.separator + wclRuntimeFiles[fileNum], "com.ibm.etools.iseries.webtools.iwcl"); //$NON-NLS-1$ //$NON-NLS-2$
			is = new FileInputStream(src);
			dest.create(is, true, null);
		}
		
		for (int fileNum = 0; fileNum < webToolsJSPFiles.length; fileNum++) {
			// for each file, grab the corresponding file
			// from the webtools plugin and copy it into the project.
			IFile dest;
			// The indexes must match the order of webToolsJSPFiles. Index 3 goes to the source
			// folder; the others go to web content.
			switch(fileNum) {
				case 0: // error.jsp
					dest = PluginUtil.getWebContentFolder(xProject).getFile(webToolsJSPFiles[fileNum]);
					break;
				case 1: // logon.jsp
					dest = PluginUtil.getWebContentFolder(xProject).getFile(webToolsJSPFiles[fileNum]);
					break;
				case 2: // changePassword.jsp
					dest = PluginUtil.getWebContentFolder(xProject).getFile(webToolsJSPFiles[fileNum]);
					break;
				case 3: // WebIntLogonMessages.properties
					dest = PluginUtil.getJ2EEProjectSourceFolder(xProject).getFile(webToolsJSPFiles[fileNum]);
					break;
				case 4: // timeout.jsp
					dest = PluginUtil.getWebContentFolder(xProject).getFile(webToolsJSPFiles[fileNum]);
					break;
				default:
					dest = PluginUtil.getWEBINF_RootFolder(xProject)
						.getFolder(PluginUtil.J2EE_LIB_DIR_NAME)
						.getFile(webToolsJSPFiles[fileNum]);
					break;
			}

			// If the file exists in the destination, we don't want to overwrite it.
			File src = PluginUtil.resolvePluginFile(PluginUtil.J2EE_LIB_DIR_NAME + "/" + webToolsJSPFiles[fileNum], WebIntPlugin.WEBINT_PLUGIN_NAME);
			// These pages and the properties file are copied only when missing, so any user edits
			// survive.
			if (!dest.exists()) {
				is = new FileInputStream(src);
				dest.create(is, true, null);
			}
		}
		
		for (int fileNum = 0; fileNum < loggingRuntimeFiles.length; fileNum++) {
			// for each jar, grab the corresponding jar file
			// from the iSeries logging plugin's runtime 
			// folder and copy it into WEB-INF/lib.
			IFile dest = PluginUtil.getWEBINF_RootFolder(xProject)
						.getFolder(PluginUtil.J2EE_LIB_DIR_NAME)
						.getFile(loggingRuntimeFiles[fileNum]);

			// the logging plugin is located next to this plugin
			IPath pluginPath= new Path(Platform.resolve(WebIntPlugin.getPluginInstallURL()).getFile());
			pluginPath = pluginPath.removeLastSegments(1);
	
			// Builds the path from the folder that holds this plugin, then the logging plugin name
			// and version; no separator is added between the folder and the name.
			String iseriesLoggingJarPath = pluginPath.toOSString() + WebIntPlugin.ISERIES_LOGGING_PLUGIN_NAME + WebIntPlugin.ISERIES_LOGGING_PLUGIN_VER + "/" + "runtime/" + loggingRuntimeFiles[fileNum];
			File src  = new File(iseriesLoggingJarPath);
 			
			is = new FileInputStream(src);
			dest.create(is, true, null);
		}
		
		for (int fileNum = 0; fileNum < loggingTemplateFiles.length; fileNum++) {
			// for each xml file, grab the corresponding file
			// from the iSeries logging plugin folder and copy it to the project

			// If the file exists in the destination, we don't want to overwrite it.
			IFile dest = PluginUtil.getJ2EEProjectSourceFolder(xProject).getFile(loggingTemplateFiles[fileNum]);

			if (!dest.exists()) {
			
				// the logging plugin is located next to this plugin
				IPath pluginPath= new Path(Platform.resolve(WebIntPlugin.getPluginInstallURL()).getFile());
				pluginPath = pluginPath.removeLastSegments(1);
		
				String iseriesLoggingTemplatePath = pluginPath.toOSString() + WebIntPlugin.ISERIES_LOGGING_PLUGIN_NAME + WebIntPlugin.ISERIES_LOGGING_PLUGIN_VER + File.separator + loggingTemplateFiles[fileNum];
				File src  = new File(iseriesLoggingTemplatePath);
	 			
				is = new FileInputStream(src);
				dest.create(is, true, null);
			}
		}
		
		// Only the last stream opened is closed here, and is throws NullPointerException if no
		// stream was ever opened.
		is.close();
	}
	

	/*
	 * copies the theme images and iSeriesWebComponents.css from the iwcl plugin into web content
	 */
	private void copyStyleSheetForPSWCLFiles()throws Exception{
		InputStream is = null;
		// First check to see if the theme folder exists in destination project
		
		if(!PluginUtil.getWebContentFolder(xProject).getFolder("theme").exists()){
			PluginUtil.getWebContentFolder(xProject).getFolder("theme").create(true, false, null);
		}
		
		if(!PluginUtil.getWebContentFolder(xProject).getFolder("theme/iSeriesWebComponents/").exists()){
			PluginUtil.getWebContentFolder(xProject).getFolder("theme/iSeriesWebComponents/").create(true, false, null);
		}
		
		if(!PluginUtil.getWebContentFolder(xProject).getFolder("theme/iSeriesWebComponents/images").exists()){
			PluginUtil.getWebContentFolder(xProject).getFolder("theme/iSeriesWebComponents/images").create(true, false, null);
		}
		
		for (int fileNum=0; fileNum< IWCLFacetInstallDelegate.IWCL_IMAGE_FILENAMES.length;fileNum++){
			IFile dest = PluginUtil.getWebContentFolder(xProject).getFolder("theme/iSeriesWebComponents/images/")
									.getFile(IWCLFacetInstallDelegate.IWCL_IMAGE_FILENAMES[fileNum]);
			File src = PluginUtil.resolvePluginFile(PluginUtil.J2EE_LIB_DIR_NAME+File.separator+"iSeriesWebComponents"+File.separator+"images"+File.separator+IWCLFacetInstallDelegate.IWCL_IMAGE_FILENAMES[fileNum], "com.ibm.etools.iseries.webtools.iwcl");
			
			// Only copy over the images if they don't exist, if they exist, they may have been changed
			if(!dest.exists()){
				is = new FileInputStream(src);
				dest.create(is, true, null);
			}
		}
		
		// Copy over theme/iSeriesWebComponents/iSeriesWebComponents.css
		IFile cssDest = PluginUtil.getWebContentFolder(xProject)
			.getFolder("theme"+File.separator+"iSeriesWebComponents")
			.getFile("iSeriesWebComponents.css");
		File cssSrc = PluginUtil.resolvePluginFile(PluginUtil.J2EE_LIB_DIR_NAME+File.separator +"iSeriesWebComponents"+File.separator+"iSeriesWebComponents.css", "com.ibm.etools.iseries.webtools.iwcl");
		
		// Only copy over the iSeriesWebComponents.css file if it doesn't exist, they may have changed it..
		if(!cssDest.exists()){
			is = new FileInputStream(cssSrc);
			cssDest.create(is, true, null);
		}

		if(is != null){
	    	is.close();
	    }	
	}
	
	/*
	 * Find and delete any old resource files: IWCLTagLib.tld, the old jars in WEB-INF/lib
	 * and the javascript files wdt400br.js and messages.js in web content.
	 * 
	 */
	private void deleteOldResourceFiles(IProgressMonitor monitor) throws CoreException {
		
		IFile iFile;
		
		// Delete IWCLTagLib.tld		
		IPath tldFilePath = PluginUtil.getWEBINF_RootFolder(xProject).getFile("IWCLTagLib.tld").getLocation();
		iFile = PluginUtil.getWEBINF_RootFolder(xProject).getFile("IWCLTagLib.tld");
		File tldFile = tldFilePath.toFile();
		if(tldFile.exists()) {
			iFile.delete(true, monitor);
			tldFile.delete();
		}
		
		// Loop through the xLibFiles array
		for( int i = 0; i < xLibFiles.length; i++ ){
			
			// Delete each jar file with the name in the xLibFiles array
			IPath libFilePath = PluginUtil.getWEBINF_RootFolder(xProject).getFolder(PluginUtil.J2EE_LIB_DIR_NAME).getFile(xLibFiles[i]).getLocation();
			iFile = PluginUtil.getWEBINF_RootFolder(xProject).getFolder(PluginUtil.J2EE_LIB_DIR_NAME).getFile(xLibFiles[i]);
			File libFile = libFilePath.toFile();
			if(libFile.exists()) {
				iFile.delete(true, monitor);
				libFile.delete();
			}
		}
		
		// Loop through the xWebContentFiles array
		for( int i = 0; i < xWebContentFiles.length; i++ ){
			
			//  The wdt400br.js and messages.js live in webcontent/ folder
			IPath webContentFilePath = PluginUtil.getWebContentFolder(xProject).getFile(xWebContentFiles[i]).getLocation(); //$NON-NLS-1$			
			iFile = PluginUtil.getWebContentFolder(xProject).getFile(xWebContentFiles[i]);
			File wcFile = webContentFilePath.toFile();
			if(wcFile.exists()){
				iFile.delete(true, monitor);
				wcFile.delete();
			}	
		}		
	}
	
	
	/**
	 * Checks whether any editor is currently open
	 */
	protected boolean isEditorOpen(){
		IWorkbench workbench = WebIntPlugin.getDefault().getWorkbench();
		IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
		
		for (int i = 0; i < windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int x = 0; x < pages.length; x++) {
				IEditorReference[] editors = pages[x].getEditorReferences();
				// Only editor references are counted, so an open editor in any window or page of
				// the workbench counts.
				if (editors != null && editors.length > 0)
					return true;
			}
		}
		return  false;
	}
	
	
	/**
	 * Answers true if the project is OK to convert: all editors are closed, the project exists,
	 * struts support is in place and the iSeries web components feature is available.
	 */
	private boolean migrationToolCanLaunch() throws MigrationException {

		// If editors stay open, stop migration.
		if(!closeAllEditors(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()))
			return false;
		
		// A missing project ends the launch with an exception rather than a false return, so the
		// user sees an error.
		if ( xProject.exists() == false ) {
			throw new MigrationException(WebIntResources.com_ibm_etools_iseries_webtools_migration_exception);
		}

		// find out if struts is being used
		if (!WebIntLauncherHelper.enforceStrutsSupportForMigration(xProject)) {
			return false;
		}

		// to continue, we must have the proper iSeries WebClient features installed:
		if (!IWCLPluginUtil.hasISeriesFeature(xProject)) {
			WebIntLauncherHelper.migrationOpenNoIWCLSupportDialogue();
			return false;
		}
		return true;
	}
	
    /* 
     * Some of the runtime resource bundles in Webtools
     * contain new messages.
     * This method takes the source resource bundle files and extracts in a Vector all of
     * the properties not in the target resource bundle files. The resulting properties
     * are then appended to the target resource bundle files.
     * 
     */
    private void migrateRuntimeResourceBundles() {
    	try {
    		IFolder javaSourceFolder = PluginUtil.getJ2EEProjectSourceFolder(xProject); // src folder

	    	IPath pluginPath = new Path(Platform.resolve(WebIntPlugin.getPluginInstallURL()).getFile());
			pluginPath = pluginPath.removeLastSegments(1);
			
	    	for (int i = 0; i < WdtWebProjectSetup._straWdtJavaFiles.length; i++) {
	    		IPath srcFilePath = pluginPath.append(WdtWebProjectSetup._straWdtJavaFileSources[i])
	    									  .append(WdtWebProjectSetup._straWdtJavaFiles[i]);
	    		File srcFile = new File(srcFilePath.toOSString());
	    		// in the target folder, get the corresponding file to migrate
	    		IResource r = javaSourceFolder.findMember(WdtWebProjectSetup._straWdtJavaFiles[i]);
	    		File tgtFile = null;
	    		if (r != null && r.getType() == IResource.FILE) {
	    			tgtFile = r.getLocation().toFile();
	    		}
	    		
	    		if (srcFile != null && tgtFile != null) {
	    			if (srcFile.exists() && tgtFile.exists()) {
		    			FileInputStream srcStream = new FileInputStream(srcFile);
						FileInputStream tgtStream = new FileInputStream(tgtFile);
						
						PropertyResourceBundle srcBundle = new PropertyResourceBundle(srcStream);
						PropertyResourceBundle tgtBundle = new PropertyResourceBundle(tgtStream);
						
						// compare the source properties with the target ones
						// and store them in a vector to be printed out later
						// to the target file.
						
						Enumeration srcKeys = srcBundle.getKeys();
						Vector newMessages  = new Vector();
						while (srcKeys.hasMoreElements()) {
							String curKey = (String)srcKeys.nextElement();
							
							String tgtValue = null;
							try {
								tgtValue = tgtBundle.getString(curKey);
							}
							catch (MissingResourceException e) {
								// nothing to do. Key not found
								// ignore exception.
							}
							// Keys that already exist in the target are never overwritten; only
							// missing keys are appended. Example: if the source has a, b, c and
							// the target has a, then b and c are added.
							if (tgtValue == null) {	// we found a new message key in the source
								String msg = curKey + "=" + srcBundle.getString(curKey); //$NON-NLS-1$
								newMessages.add(msg);
							}
						}
						
						tgtStream.close();
						srcStream.close();
						
						// now print the new messages to the target file:
						BufferedWriter bw = new BufferedWriter(new FileWriter(tgtFile, true));
						for (int j = 0; bw != null && j < newMessages.size(); j++) {
							String msg = (String)newMessages.get(j);
							
							// A line separator is written only when there is at least one new
							// message.
							if (j == 0) {
								// insert a new line so that if there's no newline
								// character at the end of the file then messages
								// don't get concatenated:
								bw.write(System.getProperty("line.separator"));	//$NON-NLS-1$
							}
							bw.write(msg + System.getProperty("line.separator")); //$NON-NLS-1$
						}
						bw.close();
	    			}	    		
	    		}			
	    	}
    	}
    	catch (Exception e) {
    		// errors are ignored
    		return;
    	}
    }
    
	/*
	 * Uses webUIParser to convert all Struts wizard tags to Web Tools
	 * tags in the web.xml file.
	 * 
	 * If this method fails, the error is logged and the migration goes on.
	 */
    private void migrateWebXML(IProgressMonitor monitor) {
         WebUIParser parser = new WebUIParser();
		 IFile webXML = null;
			try {
				webXML = xProject.getFile(PluginUtil.getWebDeploymentDescriptor(xProject)
						.removeFirstSegments(1));

				// The descriptor path is made relative to the project by dropping its first
				// segment, the project name, before the existence check.
				if (webXML!=null && xProject.exists(PluginUtil.getWebDeploymentDescriptor(xProject)
						.removeFirstSegments(1))) {
					// parse the web.xml file:
					parser.migrateParseXMLTypeFile(webXML);
					parser.migrateUpdateStrutsTagInWebXML();
					parser.saveXMLTypeFile(); // saves the file
				} 
			} catch (Exception e) {
				System.err.println("MigrationAction.migrateWebXML : error migrating web.xml : "+e.getMessage());
				WebIntPlugin.logError("MigrationAction.migrateWebXML : error migrating web.xml : "+e.getMessage());
				return;
			}
			finally {
				// release the cached encodings
				NLHelper.flushEncodings();
			}
	}

	/*
	 * Copies the logging property files from the iSeries logging plugin into the
	 * source folder and configures them for the project.
	 */
	private void migrateLoggerPropertyFiles() {
		InputStream is = null;
		IFolder javaSourceFolder = PluginUtil.getJ2EEProjectSourceFolder(xProject); // src folder
		String[] loggingPropertyFiles = { "webtoolslogging.properties", "Logger.properties" }; //$NON-NLS-1$  //$NON-NLS-2$
	
		try {

			IPath pluginPath = new Path(Platform.resolve(WebIntPlugin.getPluginInstallURL()).getFile());
			pluginPath = pluginPath.removeLastSegments(1);
	
			for (int fileNum=0; fileNum<loggingPropertyFiles.length; fileNum++){
	
				IFile imported = javaSourceFolder.getFile(loggingPropertyFiles[fileNum]);
		
				File src = null;
				File importedFile = new File(imported.getLocation().toOSString());
		
	 			String iseriesLoggingPropertiesPath = pluginPath.toOSString() + WebIntPlugin.ISERIES_LOGGING_PLUGIN_NAME + WebIntPlugin.ISERIES_LOGGING_PLUGIN_VER + File.separator + loggingPropertyFiles[fileNum];
				src  = new File(iseriesLoggingPropertiesPath);
			
				is = new FileInputStream(src);
				// create() fails when the file already exists; the resulting CoreException ends
				// the loop, so later files are neither copied nor configured.
				imported.create(is, true, null);	
				updateLoggerPropertyFile(xProject, importedFile);	
			}	
		}
		catch (CoreException e) {
			// do nothing
		} catch (IOException e) {
			// do nothing
		}
	}
	/**
	 * Update the Logger property file that has just been imported
	 * 
	 */
	private void updateLoggerPropertyFile(IProject project, File importedFile) {		
		if ( !PluginUtil.isJ2EEWebProject(project))
		{
			// do nothing -- you can only configure J2EE web projects
			return;
		}
		
		if (importedFile.exists())
		{
			// The project name assigned here is overwritten at once by the context root on the
			// next line.
			String contextRoot = project.getName();
			contextRoot = PluginUtil.getWebProjectContextRootName(project);
			LoggerFileConfigFactory logFactory = LoggerFileConfigFactory.getInstance();
			if (logFactory != null) {
				ILoggerFileConfig loggerFileConfig = logFactory.getLoggerConfig(importedFile.getName());
			
				if (loggerFileConfig != null) {
				
				// Configure the logger file		
					String loggerName = loggerFileConfig.getWebtoolsLoggerName();
				
					if (loggerName != null){
				
						// Spaces in the context root become underscores in the logger name.
						// Example: the context root "My App" with logger "x" gives "x.My_App".
						contextRoot = contextRoot.replace(' ', '_');
								
						loggerFileConfig.configurePropertiesFile(loggerName, loggerName + "." + contextRoot, importedFile.getAbsolutePath(), importedFile.getAbsolutePath()); //$NON-NLS-1$					
					
					}
				}
			}
		}
		else
		{
			// log that the file was not imported
			WebIntPlugin.logError("Failed to import file: " + importedFile.getName());  //$NON-NLS-1$	
		}

	}
	
	/*
	 * All migration steps happen here; this method pulls out all of the .wit and .jsp files 
	 * from the project and then migrates each .wit or .jsp file of the project.
	 */
	private void conversionTool(IAction action) {

		// Builds the progress dialog on the active window's shell; the migration runs inside it
		// and cannot be cancelled once it starts.
		ProgressMonitorDialog PMD = new ProgressMonitorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		PMD.setCancelable(false);

		// One logger collects the result of every file; its summary afterwards decides which
		// message the user sees and whether the log is opened.
		Logger logger = new Logger(xProject);

		// Display the deprecation message to the user before migrating.
		IWCLPluginUtil.displayDeprecationDialog(true);

		try {
			// Launched from the context menu, the checks run before the migration dialog. Launched
			// from a wizard, the user confirms first and the checks run only after that
			// confirmation.
			if (!xlaunchingFromWizard) {
	    		if (!migrationToolCanLaunch()) { return; }

	    		MigrationDialogue migrate = new MigrationDialogue(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), xProject);

	    		if (migrate.open() == org.eclipse.jface.window.Window.CANCEL) { return; }
	    	}
	    	else {
				confirmMigrationDialog = new ConfirmMigrationDialogue(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), null);
				
				if (confirmMigrationDialog.open() == org.eclipse.jface.window.Window.CANCEL || 
					confirmMigrationDialog.chooseToMigrate() == false) { return; }
	    		if (!migrationToolCanLaunch()) { return; }
	    	}

			// Run the long-running conversion operation as an independent unit:
			
		   	WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
		   		
				// Runs as a WorkspaceModifyOperation so all resource changes are made inside one
				// workspace operation while the progress dialog is shown.
				public void execute(IProgressMonitor monitor) throws CoreException {
					// Disable validation on the project for the duration of the migration
			   		ValidationManager vm = new ValidationManager();
					vm.disableValidationForProject(xProject);

					Vector JSPResources = new Vector();
					Vector WITResources = new Vector();
					
					// JSPs are gathered only under the web content folder, while .wit files are
					// gathered from the whole project, nested projects included.
					getAllFilesInFolderEndingWithName(JSPResources, PluginUtil.getWebContentFolder(xProject), "jsp"); //$NON-NLS-1$
					getAllFilesInFolderEndingWithName(WITResources, xProject, "wit"); //$NON-NLS-1$

					
					// Each .jsp file counts as one unit of work; example: 12 JSPs and 3 wits give
					// 15 units. The .wit loop does not call worked(), so the bar never reaches the
					// total.
					int totalNumFiles = JSPResources.size() + WITResources.size();

					// Setting up which file we are working with and how many steps there are
					DEFAULT_TASKNAME = WebIntPlugin.getBinding(WebIntResources.com_ibm_etools_iseries_webtools_migration_Status_ProjectMigration, 
					   		new Object[] { xProject.getName() });
					// The task name is stored in a static field, so it is shared by every instance
					// of this action.
					monitor.beginTask(DEFAULT_TASKNAME, totalNumFiles);
					
					// Delete the ProgramRecord beans that are no longer generated.
					deleteOldProgramRecordBeansInProject();
					
					//  Remove the old jars, etc. from the WEB-INF/lib folder and any old resources (tld files, javascript files);
					deleteOldResourceFiles(monitor);
					
					//  Remove the old jars from the classpath
					removeOldJarsFromClasspath();
					
					// A failure while copying cannot be thrown out of execute(), so it is kept in
					// xModWkspcException and rethrown on the UI thread after PMD.run returns.
					try {
						// Reset the error status
						xModWkspcException = null;
						copyNewFiles(monitor);
						// This takes the leading character off ".pcml" and passes the project name
						// with an empty package, so findMember is called with the package name
						// itself as the folder name.
						deleteJavaSourceResource("", xProject.getName(), ".pcml".replaceFirst(".", ""));	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					} catch (Exception e) {
						// Set the error status
						xModWkspcException = e;
						
						// re-enable validation before leaving abnormally
						vm.restoreValidationForProjects(true);
						
						// Returning here skips all JSP and wit migration; the logger still
						// summarizes whatever it has recorded.
						return;
					}
					
					int jspNumFiles = JSPResources.size();
					int witNumFiles = WITResources.size();

					// Begin to migrate the resources in this project
					ConversionMapper mapper = new ConversionMapper(logger);
					// An exception on one JSP is logged as E100 and the loop goes on to the next
					// file, so a single bad page does not stop the migration.
					for(int res = 0; res < jspNumFiles; res++)
					{
						Object nextResObj = JSPResources.get(res);

						if(!(nextResObj instanceof IFile))
						{
							continue;
						}

						IFile thisFile = (IFile)nextResObj;

						// a new parser for every .jsp file
						WebUIParser parser = new WebUIParser(logger);

						try {
							monitor.subTask(WebIntPlugin.getBinding(WebIntResources.com_ibm_etools_iseries_webtools_migration_Status_MigratingDTCs, 
									new Object[] { thisFile.getFullPath() }));
									
							// Every JSP shares the same ConversionMapper but gets its own parser,
							// so no parse state carries over from one file to the next.
							parser.migrateJSP(thisFile, mapper, PluginUtil.getWebProjectContextRootName(xProject));
							monitor.worked(1);
						}
						catch (Exception e) {
							// catch any unexpected exceptions and append them
							// to the conversion log.
							logger.logFileProblem(thisFile, "E100"); //$NON-NLS-1$
						}
					}

					// Initialize the web region template .jsp file and all of its resources
				    WebIntWebRegionTemplate.setup(true, logger);			
					
					// Migrate Web.xml (if any)
					migrateWebXML(monitor);
					
					// Now do the migration of the runtime resource bundles (messages.properties, etc)
					migrateRuntimeResourceBundles();
					
					// Migrates the properties files used by iSeries Logger.
					migrateLoggerPropertyFiles();
					
					// Wits are migrated only after the web.xml, the resource bundles and the
					// logger files, so the regeneration below sees the updated project.
					for(int res = 0; res < witNumFiles; res++)
					{
						Object nextResObj = WITResources.get(res);

						if(!(nextResObj instanceof IFile))
						{
							continue;
						}
						
						IFile thisFile = (IFile)nextResObj;

						// a new parser for every .wit file
						WebUIParser parser = new WebUIParser();
						String javaPackage = null;
						boolean success = true;

						IPath fullWitPath = thisFile.getLocation();
						
						IProject project = thisFile.getProject();
						
						IFile xmlFile = null;
						// A Throwable, not just an Exception, is caught here, so even an Error on
						// one wit is logged as E200 and the remaining wits still run.
						try {
							// A .wit file whose first line names an .xml file refers to that
							// file in the source folder; the .xml file is migrated instead.
							FileReader fr = new FileReader(fullWitPath.toOSString());
							BufferedReader in = new BufferedReader(fr);
							String firstLine = "";
							firstLine = in.readLine();
							// A first line that contains ".xml" anywhere is read as a path
							// relative to the source folder. If that file is missing, the .wit
							// itself is parsed.
							if (firstLine != null && firstLine.indexOf(".xml") != -1) {
								IPath sourcePath = PluginUtil.getJ2EEProjectSourceFolder(project).getFullPath();
								String pathStr = firstLine;
								IPath fullXmlPath = new Path(sourcePath.toString() + "/" + pathStr);
								xmlFile = project.getParent().getFile(fullXmlPath);
								if (xmlFile.exists())
									thisFile = xmlFile;
							}
							in.close();

							// Parse the .wit file and update it when it has an FModel
							parser.migrateParseXMLTypeFile(thisFile);

							// Without an FModel the file is not rewritten and its old java
							// resources are kept, but the servlets are still deleted and the wit
							// is still regenerated.
							if (parser.getFModel() != null) {
								parser.migrateAddFailedMigrationInWIT();
								parser.migrateConvertVCTNamesInWIT();

								javaPackage = parser.migrateJavaPackageToJavaPrefixInWIT();

								// True here means the output parameters needed a change that could
								// not be migrated, so the file is logged as E202 and is not
								// counted as a success.
								if (parser.migrateAdvanceMessageHandlingOutputParmsInWIT()) {
									logger.logFileProblem(thisFile, "E202"); //$NON-NLS-1$
									success = false;
								}

								parser.saveXMLTypeFile();
							}

							// release the cached encodings
							NLHelper.flushEncodings();

							// delete any old servlets and java resources for this wit.
							String witName = thisFile.getName();
							// Removes the last four characters, the extension with its dot.
							// Example: "Order.wit" becomes "Order". An .xml substitute such as
							// "Order.xml" gives the same result.
							String witNameNoExt = witName.substring(0, (witName.length() - 4));
							deleteOldServletFilesForWit(witNameNoExt);
							if (parser.getFModel() != null)
								deleteOldJavaResourcesForWit(witNameNoExt, javaPackage, parser.getPCMLProgramlName());

							// Now, regenerate the java files, pcml, and models
							CreateWebIntOperation op = new CreateWebIntOperation(
																	witNameNoExt, 
																	thisFile.getProject());
							// After an E202 problem the wit is regenerated with
							// migrateRegenWIT(false) instead of the default.
							if (success == false)
								op.migrateRegenWIT(false);
							op.run(monitor);

							if (op.migrateJSPContainsDups()) {
								logger.logFileProblem(thisFile, "E201"); //$NON-NLS-1$
								success = false;
							}
							// A file is logged as a success only when neither E202 nor E201 was
							// recorded for it.
							if (success) {
								logger.logFileSuccess(thisFile);
							}
						}
						catch (Throwable T) {
							// catch any unexpected exceptions and append them
							// to the conversion log.
							logger.logFileProblem(thisFile, "E200"); //$NON-NLS-1$
						}
					} // end of loop to process all files for this project
					monitor.subTask(WebIntPlugin.getBinding(WebIntResources.com_ibm_etools_iseries_webtools_migration_Status_CreateLog, 
							new Object[] { xProject.getFullPath() + "/" + xProject.getName() + migrationFileSuffix })); //$NON-NLS-1$
				}
			};

		   	// run the operation in a separate thread by setting the 'fork' parameter to true:
			PMD.run(true /*fork*/, 
					false /*not cancelable*/, 
					op);
			
			// Report a failure of the workspace operation:
			if (xModWkspcException != null) {
				throw xModWkspcException;
			}

			int migrationResult = logger.summarize();
			
			// The summary values are read as follows: -1 means the migration failed, 2 means
			// serious problems, 1 means problems, and anything else means a clean run. Only 1 and
			// 2 open the log.
			if (migrationResult == -1) {
				// migration failed
				throw new MigrationException(WebIntResources.com_ibm_etools_iseries_webtools_migration_exception);
			} else if (migrationResult == 2) {
				// log contains serious problems
				WebIntPlugin.displayMessage(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), "IWTL0002", new Object [] {xProject.getName(), logger.getMigrationFileName() }, true); //$NON-NLS-1$

	 			try {
	 				openFile(logger.getMigrationFile());
	 			} catch (PartInitException pie){
	 				displayFailedToOpenMigrationLogError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), logger);
				}

			} else if (migrationResult == 1) {
				// log contains problems
				WebIntPlugin.displayMessage(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), "IWTL0003", new Object [] {xProject.getName(), logger.getMigrationFileName() }, true); //$NON-NLS-1$

	 			try {
	 				openFile(logger.getMigrationFile());
	 			} catch (PartInitException pie){
	 				displayFailedToOpenMigrationLogError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), logger);
				}

		    } else {
				// log does not contain any failures
				WebIntPlugin.displayMessage(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), "IWTL0004", new Object [] {xProject.getName(), logger.getMigrationFileName() }, true); //$NON-NLS-1$
			}
		}
		catch (Exception e) {
			WebIntPlugin.handleGenericException(e, "IWTL0001", PMD.getShell()); //$NON-NLS-1$
		} 
		finally {
			// Re-enable validation on the project
			ValidationManager vm = new ValidationManager();
			// Runs on every path out of the method, even the early returns before the operation,
			// so validation is restored even when it was never disabled.
			vm.restoreValidationForProjects(true);			
		}
	}

	public static void openMigrationGuide() {
	   	WorkbenchHelp.displayHelpResource(WebIntWizardHelpIDs.MIGRATION_GUIDE_HREF);
	}

	public static IFile getMigrationGuide() {
		return null;
	}

	public static void openFile(IFile file) throws PartInitException
	{
		// A null file does nothing. Without an active window or page the file is not opened and no
		// error is raised.
		if (file == null) return;
		try {
			Workbench wb = Workbench.getInstance();
			if (wb != null){
				IWorkbenchWindow w = wb.getActiveWorkbenchWindow();
				if (w != null){
					IWorkbenchPage p = w.getActivePage();
					if (p != null) {
						IDE.openEditor(p, file, true);
					}
				}
			}
		} catch (PartInitException e) {
			System.err.println("MigrationAction.openFile : error opening file : "+e.getMessage());
			WebIntPlugin.logError("WebIntWebRegionTemplate.openFile : error opening file : "+e.getMessage());
			throw e;
		}
	}

	/**
	 * Remembers the first selected element if it is a project.
	 */
	public void selectionChanged(IAction action, ISelection sel) {
		if (sel instanceof IStructuredSelection) {
			selection = (IStructuredSelection) sel;

			if (!selection.isEmpty()) {
				Iterator selIt = selection.iterator();
				if (selIt.hasNext()) {

				Object next = selIt.next();

				// Only the first selected element is read; if it is not a project, the previously
				// chosen project is kept.
				if (next instanceof IProject) xProject = (IProject) next;
				}
			}
		}
	}

	public ConfirmMigrationDialogue getMigrateDialog()
	{
		return confirmMigrationDialog;
	}
}
