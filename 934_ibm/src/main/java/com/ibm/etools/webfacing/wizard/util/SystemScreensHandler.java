/*
 * Copies the system screens project template from the runtime install location into a project, and
 * removes those screens again. The copy imports the template's config, JavaSource and WebContent
 * subfolders into the project's matching folders. Removal prefers a
 * SystemScreensRemoveList.properties file in the project's config folder, whose keys name
 * project-relative paths; without that file it deletes a fixed set of folders and files under the
 * web content folder. The deletion helpers print their exceptions, and log to WFTrace only for the
 * systemscreens jars. A separate method copies a fixed list of client scripts out of the
 * com.ibm.hsrendering bundle.
 */
package com.ibm.etools.webfacing.wizard.util;

import com.ibm.as400ad.webfacing.common.WebfacingConstants;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.ui.util.ImportUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

public class SystemScreensHandler {
	
	static final String copyRight = new String(
	" (C) Copyright Example Corporation 2006, 2010 All rights reserved.");
	public static final String SYSTEM_SCREENS_JAR = "systemscreens.jar";
	public static final String QSYS_SERVLET_JSP = "QsysServlet.jsp";
	public static final String PROJECT_TEMPLATE_SYSTEM_SCREENS ="ProjectTemplateSystemScreens";
	
	
	/**
	 * Each of the three imports pairs one template subfolder with the project folder of the same
	 * role; the web content and Java source folders come from the plugin, not from fixed names.
	 */
	public static void copySystemScreensProjectTemplate(IProgressMonitor monitor, IProject project) {

		String templatePath = getProjectTemplateSystemScreensLocation();
		
		String templateConfig = templatePath.concat(File.separator).concat("config");
		IFolder configFolder = project.getFolder("config");
		ImportUtils.importObjectToProject(monitor, templateConfig, configFolder.getFullPath());
		
		String templateJavaSource = templatePath.concat(File.separator).concat("JavaSource");
		IFolder l_javaSourceFolder = WebFacingPlugin.getPlugin().getJavaSourceFolder(project.getProject());
		ImportUtils.importObjectToProject(monitor, templateJavaSource, l_javaSourceFolder.getFullPath());
		
		String templateWebContent = templatePath.concat(File.separator).concat("WebContent");
		IFolder l_webContentFolder = WebFacingPlugin.getPlugin().getWebContentFolder(project.getProject());
		ImportUtils.importObjectToProject(monitor, templateWebContent, l_webContentFolder.getFullPath());

	}
	public static void removeSystemScreensProjectTemplate(IProgressMonitor monitor, IProject project) {

		getProjectTemplateSystemScreensLocation();
		
		IFolder l_configFolder = project.getFolder("config");
		IFile systemScreensFileList=null;
		if (l_configFolder!=null) {
		 systemScreensFileList = l_configFolder.getFile("SystemScreensRemoveList.properties");
		}
		// After list-driven removal the list file itself is deleted, so a later call on the same
		// project takes the fixed-path branch.
		if (null!=systemScreensFileList && systemScreensFileList.exists()) {
			removeSystemScreenFilesFromList(monitor, project, l_configFolder, systemScreensFileList);
			// Remove the SystemScreensRemoveList.properties file
			removeFile(l_configFolder, "SystemScreensRemoveList.properties", monitor);
			
		}else {
			// if no properties file is there just remove the known folders and files
			removeFolder(getProjectClientScriptSystemscreensFolder(project), monitor);
			removeFolder(getProjectImageSystemscreensFolder(project), monitor);
			removeFolder(getProjectServiceSystemscreensHtmlFolder(project), monitor);
			// WAS50 is a subfolder of WEB-INF/lib, removed as a whole folder.
			removeFolder(getProjectLibFolder(project).getFolder("WAS50"), monitor);

			removeFile(getProjectLibFolder(project), "systemscreens.jar", monitor);
			removeFile(getProjectJspCommonHTMLFolder(project), "QsysServlet.jsp", monitor);
			
		}

	}
	
	public static void removeSystemScreenFilesFromList(IProgressMonitor monitor,
			IProject project, IFolder l_configFolder, IFile systemScreensFileList) {
	  // Only the property keys are used, as paths; the values are ignored. A null enumeration,
	  // meaning the list could not be loaded, removes nothing.
	  Enumeration filesToBeRemoved = getRemoveFileList(systemScreensFileList);
	  if (null!=filesToBeRemoved){
	    while (filesToBeRemoved.hasMoreElements()){
	      String fileName = (String) filesToBeRemoved.nextElement();
	      // Backslashes become the platform separator, so a list written with Windows paths works
	      // elsewhere; on Unix "\<WebContent>\x.js" becomes "/<WebContent>/x.js".
	      fileName = fileName.replace('\\',File.separator.charAt(0));
	      // The placeholder is replaced by the name of the project's actual web content folder.
	      // For example, a folder named WebContent turns "/<WebContent>/x.js" into
	      // "/WebContent/x.js".
	      if (fileName.indexOf("<WebContent>")>=0){
	        fileName = WebfacingConstants.replaceSubstring(fileName, "<WebContent>", 
			        WebFacingPlugin.getPlugin().getWebContentFolder(project).getName(), 0);
	      }
	      if (fileName.indexOf("<JavaSource>")>=0){
	        fileName = WebfacingConstants.replaceSubstring(fileName, "<JavaSource>", 
			        WebFacingPlugin.getPlugin().getJavaSourceFolder(project).getName(), 0);
	      }
	      // The path is appended directly to the project location, so list entries must start with
	      // a separator.
	      removeFiles(fileName, project.getProject(), monitor);
	    }
	  }
	}
	
	/**
	 * Appends a separator only when the install location lacks one. Both "/opt/rt" and "/opt/rt/"
	 * therefore give "/opt/rt/ProjectTemplateSystemScreens".
	 */
	private static String getProjectTemplateSystemScreensLocation() 
    {
    	String path = WebFacingPlugin.getPlugin().getRuntimeInstallLocation();
    	if (path.endsWith(File.separator)== false){
    		path = path.concat(File.separator);
    	}
    	path = path.concat(SystemScreensHandler.PROJECT_TEMPLATE_SYSTEM_SCREENS);
    	
    	return path;
		
	}
	

	/**
	 * @param project -- cannot be null
	 */
	private static IFolder getProjectImageSystemscreensFolder(IProject project) {
		// These folder helpers only build handles under web content and need not exist;
		// removeFolder checks existence before deleting.
		IFolder webContentFolder = WebFacingPlugin.getPlugin().getWebContentFolder(project);
		IFolder rtnFolder = webContentFolder.getFolder("webfacing").getFolder("images").getFolder("IBM").getFolder("systemscreens");
		return rtnFolder;
	}
		
	/**
	 * @param project -- cannot be null
	 */
	private static IFolder getProjectClientScriptSystemscreensFolder(IProject project) {
		IFolder webContentFolder = WebFacingPlugin.getPlugin().getWebContentFolder(project);
		IFolder rtnFolder = webContentFolder.getFolder("webfacing").getFolder("ClientScript").getFolder("systemscreens");
		return rtnFolder;
	}

	/**
	 * @param project -- cannot be null
	 */
	private static IFolder getProjectJspCommonHTMLFolder(IProject project) {
		IFolder webContentFolder = WebFacingPlugin.getPlugin().getWebContentFolder(project);
		IFolder rtnFolder =  webContentFolder.getFolder("webfacing").getFolder("jsp").getFolder("common").getFolder("html");
		return rtnFolder;
	}
	
	/**
	 * @param project -- cannot be null
	 */
	private static IFolder getProjectServiceSystemscreensHtmlFolder(IProject project) {
		IFolder webContentFolder = WebFacingPlugin.getPlugin().getWebContentFolder(project);
		IFolder rtnFolder = webContentFolder.getFolder("webfacing").getFolder("services").getFolder("systemscreens").getFolder("html");
		return rtnFolder;
	}

	/**
	 * @param project -- cannot be null
	 */
	private static IFolder getProjectLibFolder(IProject project) {
		IFolder webContentFolder = WebFacingPlugin.getPlugin().getWebContentFolder(project);
		IFolder rtnFolder = webContentFolder.getFolder("WEB-INF").getFolder("lib");
		return rtnFolder;
	}

	
	/**
	 * Deletes with force set to true. Failures are printed, and logged to WFTrace only for
	 * systemscreens.jar, so the user is told to remove that jar by hand.
	 */
	public static void removeFile(IFolder folder, String filename, IProgressMonitor monitor) {
		IFile file = folder.getFile(filename);
		if (file!=null && file.exists()) {
			try {
			    file.delete(true, monitor);
			}
			catch (Exception e) {
				System.out.println("File delete exception - removeFile " + e);
				if (filename.equals(SYSTEM_SCREENS_JAR)){
					WFTrace.logError("Exception when deleting file "+file.getFullPath()+". Please manually remove this file from the project", e);
				}
			}
		}
	}
	
	/**
	 * This is the project-relative variant used by list-driven removal; it also logs failures for
	 * systemscreensae.jar.
	 */
	private static void removeFile(IProject project, String filename, IProgressMonitor monitor) {
		IFile file = project.getFile(filename);
		if (file!=null && file.exists()) {
			try {
				file.delete(true, monitor);
			}
			catch (Exception e) {
				System.out.println("File delete exception - removeFile " + e);
				if (filename.equals(SYSTEM_SCREENS_JAR) || filename.equals("systemscreensae.jar")){
					WFTrace.logError("Exception when deleting file "+file.getFullPath()+". Please manaully remove this file from the project", e);
				}
			}
		}
	}
	
	/**
	 * A null or missing folder is skipped. A failed delete is only printed, so removal of the
	 * other items continues.
	 */
	private static void removeFolder(IFolder folder, IProgressMonitor monitor) {
		try {
			if (folder	!= null && folder.exists() == true) {
				folder.delete(true,monitor);
			}
		} catch (Exception e) {
			System.out.println ("Exception when deleting directory " + e);
		}
	}
	/**
	 * Returns null when reading or parsing the list throws, and the key names otherwise.
	 */
	private static Enumeration getRemoveFileList(IFile removeList) {
		Properties removeListProp = new Properties();
		Enumeration removeListEnum = null;
		try{
			InputStream is = removeList.getContents();
			removeListProp.load(is);
			removeListEnum = removeListProp.propertyNames();
			is.close();
		}
		catch (Exception e) {
			System.out.println("load SystemScreensRemoveList.properties exception - getRemoveFiles " + e);
		}
		return removeListEnum;
	}
	
	/**
	 * Deletes the named file, or the directory if it is empty, then recurses on the parent path so
	 * that emptied ancestors go too. For "/WebContent/a/b.js" it deletes b.js, then
	 * "/WebContent/a" if empty, then "/WebContent" if empty. A path that does not exist stops the
	 * walk.
	 */
	private static void removeFiles(String fileName, IProject project, IProgressMonitor monitor){
		File file = new File(project.getLocation().toString()+fileName);
		
        int index = fileName.lastIndexOf(File.separator);
        String parentName = null;
        // Requiring index greater than 0 stops at the leading separator, so the walk never reaches
        // the project root itself.
        if (index>0){
	        parentName = fileName.substring(0, index);
        }
        
        if (file.isFile()){
			removeFile(project, fileName, monitor);
        	if (null!=parentName){
        		removeFiles(parentName, project, monitor);
        	}
        }else if (file.isDirectory()){
        	File files[] = file.listFiles();
        	// A directory that still has content ends the upward walk; non-empty directories are
        	// left in place.
        	if (files.length==0){
	
        		removeFolder(project.getFolder(fileName), monitor);
        		if (null!=parentName){
        			removeFiles(parentName, project, monitor);
        		}
        	}
        	
        }
	}
	
	
	/**
	 * Resolves the bundle's root entry to a file-system path, turns slashes into the platform
	 * separator, and appends the "Web Content" folder. An IOException leaves srcPath empty.
	 */
	public static void copyClientScriptsFromHSRendering (IProgressMonitor monitor, IProject project) 
    {
        String srcPath = "";
        try {
            URL pluginURL = Platform.getBundle("com.ibm.hsrendering").getEntry("/");
            srcPath=Platform.resolve(pluginURL).getPath();
            srcPath = srcPath.replace('/',File.separatorChar);
        	if (srcPath.endsWith(File.separator)== false){
        		srcPath = srcPath.concat(File.separator);
        	}
        	srcPath = srcPath.concat("Web Content").concat(File.separator);
        } catch (IOException e) {
        }
		IFolder webContentFolder = WebFacingPlugin.getPlugin().getWebContentFolder(project);
		IFolder trgtPath = webContentFolder.getFolder("webfacing".concat(File.separator).concat("ClientScript").concat(File.separator).concat("systemscreens"));
		// The ten files are imported one by one into webfacing/ClientScript/systemscreens under
		// the project's web content folder.
		ImportUtils.importObjectToProject(monitor,srcPath.concat("bidishape.js"),trgtPath.getFullPath());
		ImportUtils.importObjectToProject(monitor,srcPath.concat("dbcs.js"),trgtPath.getFullPath());
		ImportUtils.importObjectToProject(monitor,srcPath.concat("env.js"),trgtPath.getFullPath());
		ImportUtils.importObjectToProject(monitor,srcPath.concat("KBS.js"),trgtPath.getFullPath());
		ImportUtils.importObjectToProject(monitor,srcPath.concat("lxgwfunctions.js"),trgtPath.getFullPath());
	    ImportUtils.importObjectToProject(monitor,srcPath.concat("SignedJs.jar"),trgtPath.getFullPath());
		ImportUtils.importObjectToProject(monitor,srcPath.concat("vif_jsf.js"),trgtPath.getFullPath());
		ImportUtils.importObjectToProject(monitor,srcPath.concat("vif_jsp_ad.js"),trgtPath.getFullPath());
		ImportUtils.importObjectToProject(monitor,srcPath.concat("visualfield.js"),trgtPath.getFullPath());
		ImportUtils.importObjectToProject(monitor,srcPath.concat("xhtmlbasic.js"),trgtPath.getFullPath());
}
	
	

}
