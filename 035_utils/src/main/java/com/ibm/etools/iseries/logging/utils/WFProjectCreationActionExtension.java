/*
 * Adds logging support to a new project by importing template Java sources, a logging utilities
 * jar and a logger properties file into it. Callers set the target project with setIProject before
 * the operation runs, because execute reads that field. The static copyProjectTemplate does the
 * copying and is also called by the migration action. The label and check-state methods return
 * empty text and false.
 */
package com.ibm.etools.iseries.logging.utils;

import com.ibm.etools.iseries.logging.utils.ui.LoggingUtilsUiPlugin;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.extensions.IProjectCreationAction;
import com.ibm.etools.webfacing.ui.util.ImportUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class WFProjectCreationActionExtension extends WorkspaceModifyOperation implements IProjectCreationAction {

  final static String copyRight = new String(" (C) Copyright Northwind Software 2006. All rights reserved."); 
  private ResourceBundle res;
  private IProject project;
  private String projectType;

 

  public String getDisplayText() {
    return "";
  }

  public String getDescriptionText() {
    return "";
  }

  public boolean getCheckStatus() {
    return false;
  }

  public boolean isCheckByDefault() {
    return false;
  }

  public void setCheckedStatus(boolean b) {
  }
  public void setIProject(IProject project){
	  this.project = project;
  }
  
  public void setProjectType(String type){
	  this.projectType = type;
  }
  
  /**
   * WorkspaceModifyOperation calls this from its run method, so all imports happen as one batched
   * workspace change for the project set earlier.
   */
  public void execute(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
	 
	  copyProjectTemplate(monitor, project);
  }
  
  // Copies the template Java sources, the logging utils jar and the logger properties into the project
  public static void copyProjectTemplate(IProgressMonitor monitor, IProject project){
	  // The Java source template is the JavaSource subdirectory of the plugin's template location;
	  // for example "/tmpl" becomes "/tmpl/JavaSource" on a system whose separator is "/".
	  String templatePath = LoggingUtilsUiPlugin.getDefault().getProjectTemplateLocation();
	  String templateJavaSource = templatePath.concat(File.separator);
	  templateJavaSource = templateJavaSource.concat("JavaSource");
	  // Both target folders are resolved from the project itself, so the files land wherever that
	  // project keeps its Java sources and libraries.
	  IFolder javaSourceFolder = WebFacingPlugin.getPlugin().getJavaSourceFolder(project.getProject());
	  ImportUtils.importObjectToProject(monitor,templateJavaSource, javaSourceFolder.getFullPath());
	  IFolder libFolder = WebFacingPlugin.getPlugin().getProjectLibFolder(project.getProject());
	  ImportUtils.importObjectToProject(monitor, WebFacingPlugin.getPlugin().getLoggingUtilsJarLocation(), libFolder.getFullPath());
	  
	  // The logger properties go into the Java source folder rather than the lib folder, next to
	  // the copied template sources.
	  ImportUtils.importObjectToProject(monitor, WebFacingPlugin.getPlugin().getLoggerPropertiesLocation(), javaSourceFolder.getFullPath());
	 
  } 
  
  
}
