package com.ibm.etools.mft.pattern.support.php;

import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternInstance;
import com.ibm.etools.mft.pattern.support.FileUtility;
import com.ibm.etools.mft.pattern.support.ProjectUtility;
import com.ibm.phpj.sapi.FileLoadingStrategy;
import com.ibm.phpj.sapi.RuntimeManager;
import com.ibm.phpj.sapi.ScriptResults;
import com.ibm.phpj.xapi.EnvironmentService;
import com.ibm.phpj.xapi.ExtensionBaseImpl;
import com.ibm.phpj.xapi.InvocationService;
import com.ibm.phpj.xapi.OutputService;
import com.ibm.phpj.xapi.RuntimeContext;
import com.ibm.phpj.xapi.RuntimeServices;
import com.ibm.phpj.xapi.annotations.XAPIExtension;
import com.ibm.phpj.xapi.annotations.XAPIFunction;
import com.ibm.phpj.xapi.types.XAPIString;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * This class is a container for the following native PHP functions: mb_pattern_run_template,
 * mb_pattern_copy_file, mb_pattern_create_project, and mb_pattern_create_path. These functions
 * are called directly from the scriptlet. 
 * <p>
 * This class extends com.ibm.phpj.xapi.ExtensionBaseImpl.
 */
@XAPIExtension("PatternTemplateExtension")
public class PatternTemplateExtension extends ExtensionBaseImpl {
    
    /**
     * Copyright string
     */
    public static final String copyright = 
		"Licensed Material - Property of IBM " +
		"5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * This field contains the name of a Java Virtual Machine System property that can be 
	 * used to override the separator placed between the pattern instance name and the project
	 * name when composing project names for the native functions of this class.
	 */
    public static final String PROJECT_PREFIX_PROPERTY_NAME = "pattern.project.prefix";
	
	/**
	 * Compose the project name for the pattern instance
	 * @param patternInstance PatternInstance
	 * @param projectName project name supplied by the script
	 * @return String composed project name
	 */
	private static String getProjectName(PatternInstance patternInstance, String projectName){
		
        // When this system property is set, its value is placed between the instance name and the
        // project name, e.g. "inst" + "-" + "P" gives "inst-P"; otherwise the shared naming rule
        // is used.
        String projectPrefix = System.getProperty(PROJECT_PREFIX_PROPERTY_NAME);
		// Assumes the pattern model has at least one plug-in with at least one pattern and always
		// takes the first of each.
		Pattern pattern = patternInstance.getPatternModel().getPlugins()[0].getPatterns()[0];
        
        String composedProjectName;
        
        if(projectPrefix != null){
            composedProjectName = patternInstance.getPatternInstanceName() + projectPrefix + projectName;
        }else{
            composedProjectName = ProjectUtility.getProjectInstanceName(pattern, patternInstance, projectName);
        }
		
		return composedProjectName;
	}
	
	/**
	 * Write directly to the .project file of the named project, not to the buffer
	 * @param content Content of file to write
	 */
	private void writeProjectFile(RuntimeServices runtimeServices, String projectName, byte[] content) {
		
		RuntimeManager runtimeManager = runtimeServices.getRuntimeManager();
		PatternInstance patternInstance = (PatternInstance)runtimeManager.getScratchPadData("PATTERN_INSTANCE");
		patternInstance.logInformation("Writing project file [" + projectName + "]");

		NullProgressMonitor monitor = new NullProgressMonitor();

		// Get project file location
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IProject project = workspaceRoot.getProject(projectName);
		
		try
		{
			// Create .project file
			IFile fproject = project.getFile(".project");
			ByteArrayInputStream is = new ByteArrayInputStream(content);
			// Create fails on an existing file and setContents fails on a missing one, so the
			// existence check picks the right call.
			if (!fproject.exists())
				fproject.create(is, true, monitor);
			else
				fproject.setContents(is, true, true, monitor);
		}
		catch (CoreException e)
		{
			patternInstance.logError("Exception writing project file [" + e.getMessage() + "]");
		}
	}

	/**
	 * Write the file created from the scriptlet to a file in the workspace
	 * @param content Content of file to write
	 */
	private void writeTemplateFile(RuntimeServices runtimeServices, File outputFilename, byte[] content) {

		RuntimeManager runtimeManager = runtimeServices.getRuntimeManager();
		EnvironmentService environmentService = runtimeServices.getEnvironmentService();
		
		// Decode the content so it can be logged
		String stringContent = environmentService.decodeBytes(content);
		PatternInstance patternInstance = (PatternInstance)runtimeManager.getScratchPadData("PATTERN_INSTANCE");
		patternInstance.logInformation("Output path [" + outputFilename.getAbsolutePath() + "]");

		String encoding = environmentService.getRuntimeEncoding();
		patternInstance.logInformation("Runtime encoding [" + encoding + "]");
		try{
			// If file already exists, delete it so we can rewrite it
			if(outputFilename.exists()){
				outputFilename.delete();
			}
			
			patternInstance.logInformation(stringContent);

			// Write content to file
			String path = outputFilename.getAbsolutePath();
			// The stream is closed only on success; if write throws, the close is skipped.
			FileOutputStream fos = new FileOutputStream(path);
			fos.write(content);
			fos.close();
		}catch(IOException e){
			patternInstance.logError("Exception writing template file [" + e.getMessage() + "]");
		}
	}
	
	/**
	 * This method represents the native PHP mb_pattern_run_template function referenced by scriptlets.
	 * <p>
	 * 
	 * The script writer uses this function to run other templates from the one being executed.
	 * 
	 * @param context RuntimeContext
	 */
	@XAPIFunction("mb_pattern_run_template")
	public void patternRunTemplate(RuntimeContext context){

		RuntimeServices runtimeServices = this.getRuntimeServices();
		OutputService outputService = runtimeServices.getOutputService();
		RuntimeManager runtimeManager = runtimeServices.getRuntimeManager();
		FileLoadingStrategy fileloadingStrategy = runtimeManager.getFileLoadingStrategy();
		
		InvocationService invocationService = runtimeServices.getInvocationService();
		PatternInstance patternInstance = (PatternInstance)runtimeManager.getScratchPadData("PATTERN_INSTANCE");
		
		// Parse incoming parameters
		Object[] args = invocationService.parseArguments(context, context.countArguments(), "sss", false);
		if (args == null) {
			context.setReturnValue(null);
			return;
		}
		else {
			// Project
			String projectName = ((XAPIString)args[0]).getString();
			patternInstance.logInformation("Project [" + projectName + "]");
			String composedProjectName = getProjectName(patternInstance, projectName);
			
			// In parameter
			String templateFileString = ((XAPIString)args[1]).getString();
			patternInstance.logInformation("Template file [" + templateFileString + "]");
			
			// Out parameter
			String outputFilenameString = ((XAPIString)args[2]).getString();
			patternInstance.logInformation("Output file [" + outputFilenameString + "]");
			
			try{
				// Start buffering data for output to buffer or to file
				outputService.addUserBuffer();
				
				IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
				
				String workspaceRootStr = workspaceRoot.getLocation().toString();
				
				// Resolve the template against the PHP include paths
				templateFileString = fileloadingStrategy.findInIncludePaths(templateFileString);
        				
				// Create the location of the destination file
				File outputFilename = new File(workspaceRootStr + "/" + composedProjectName + "/" + outputFilenameString);
				
				//If the project does not already exist, create it
				IProject project = workspaceRoot.getProject(composedProjectName);
				// The project is created if needed and registered with the instance on every call,
				// before any file is written into it.
				if(!project.exists()){
					ProjectUtility.createProject(patternInstance, project);
				}
				patternInstance.addProjectToPatternInstance(composedProjectName);
				
				//Check if the path of the target file exists and if not, create it
				File parentDir = outputFilename.getParentFile();
				if(!parentDir.exists()){
					parentDir.mkdirs();
				}
				
				// Run the included template
				ScriptResults sr = runtimeManager.executeScriptResults(templateFileString);
				if (sr != null)
				{
					Object returnValue = sr.getReturnValue();
					if (returnValue != null)
					{
						patternInstance.logInformation("Script return value [" + returnValue.toString() + "]");
					}
				}
	
				// Get byte contents of file
				byte[] content = outputService.getCurrentBufferUnflushedContent();
				// A target ending in .project is routed through the workspace API because Eclipse
				// manages that file; all other targets are written directly to disk.
				if(outputFilename.getAbsolutePath().endsWith(".project")){
					writeProjectFile(runtimeServices, composedProjectName, content);
				} else {
					writeTemplateFile(runtimeServices, outputFilename, content);
				}
			}catch(Exception e){
				patternInstance.logError("Exception running template [" + e.getMessage() + "]");
			}finally{
				// Stop buffering data for output to file
				outputService.removeUserBuffer();
			}
			
			patternInstance.logInformation("Finished running template [" + templateFileString + "]");
		}
	}

	/**
	 * This method represents the native PHP mb_pattern_create_path function referenced by scriptlets.
	 * <p>
	 * 
	 * The script writer uses this function to create a directory within a project.
	 * 
	 * @param context RuntimeContext
	 */
	@XAPIFunction("mb_pattern_create_path")
	public void patternCreatePath(RuntimeContext context){
		
		RuntimeServices runtimeServices = this.getRuntimeServices();
		RuntimeManager runtimeManager = runtimeServices.getRuntimeManager();
		InvocationService invocationService = runtimeServices.getInvocationService();
		
		// Parse incoming parameters
		Object[] args = invocationService.parseArguments(context, context.countArguments(), "ss", false);
		if (args == null) {
			context.setReturnValue(null);
			return;
		}
		PatternInstance instance = (PatternInstance)runtimeManager.getScratchPadData("PATTERN_INSTANCE");
		String projectName = ((XAPIString)args[0]).getString();
		instance.logInformation("Project [" + projectName + "]");
			
		String outputDirectory = ((XAPIString)args[1]).getString();
		instance.logInformation("Output path [" + outputDirectory + "]");
		
		try{
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			
			String workspaceRootStr = workspaceRoot.getLocation().toString();
			// The raw name is replaced by the composed one, so the final log message shows the
			// composed name.
			projectName = getProjectName(instance, projectName);
			
        	File f = new File(workspaceRootStr + "/" + projectName + "/" + outputDirectory);
        	
			//If the project does not already exist, create it
			IProject project = workspaceRoot.getProject(projectName);
			if(!project.exists()){
				ProjectUtility.createProject(instance, project);
			}
			instance.addProjectToPatternInstance(projectName);

        	// mkdirs also creates any missing parent directories.
        	if(!f.exists()){
        		f.mkdirs();
        	}
		}catch(CoreException e){
            instance.logError("Exception creating path [" + e.getMessage()+"]");
        }
		
        String text = "Finished creating path [" + projectName + "]";
        instance.logInformation(text);
	}
	
	/**
	 * This method represents the native PHP mb_pattern_create_project function referenced by scriptlets.
	 * <p>
	 * 
	 * The script writer uses this function to create a project in the workspace.
	 * 
	 * @param context
	 */
	@XAPIFunction("mb_pattern_create_project")
	public void patternCreateProject(RuntimeContext context){
		RuntimeServices runtimeServices = this.getRuntimeServices();
		RuntimeManager runtimeManager = runtimeServices.getRuntimeManager();
		InvocationService invocationService = runtimeServices.getInvocationService();
		
		// Parse incoming parameters
		Object[] args = invocationService.parseArguments(context, context.countArguments(), "s", false);
		if (args == null) {
			context.setReturnValue(null);
			return;
		}
		
		// Project
		String projectName = ((XAPIString)args[0]).getString();
		
		PatternInstance instance = (PatternInstance)runtimeManager.getScratchPadData("PATTERN_INSTANCE");
		instance.logInformation("Creating project [" + projectName + "]");
		
        try{
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			
			projectName = getProjectName(instance, projectName);

			//If the project does not already exist, create it
			IProject project = workspaceRoot.getProject(projectName);
			if(!project.exists()){
				ProjectUtility.createProject(instance, project);
			}
			instance.addProjectToPatternInstance(projectName);
        }
        catch(CoreException e){
            instance.logError("Exception creating project [" + e.getMessage()+"]");
        }
		
        String text = "Finished creating project [" + projectName + "]";
        instance.logInformation(text);
	}
	
	/**
	 * This method represents the native PHP mb_pattern_copy_file function referenced by scriptlets.
	 * <p>
	 * 
	 * The script writer uses this function to copy a file into a project.
	 * 
	 * @param context RuntimeContext
	 */
	@XAPIFunction("mb_pattern_copy_file")
	public void patternCopyFile(RuntimeContext context){

		RuntimeServices runtimeServices = this.getRuntimeServices();
		RuntimeManager runtimeManager = runtimeServices.getRuntimeManager();
		FileLoadingStrategy fileloadingStrategy = runtimeManager.getFileLoadingStrategy();
		
		InvocationService invocationService = runtimeServices.getInvocationService();
		PatternInstance patternInstance = (PatternInstance)runtimeManager.getScratchPadData("PATTERN_INSTANCE");
		
		// Parse incoming parameters
		Object[] args = invocationService.parseArguments(context, context.countArguments(), "sss", false);
		if (args == null) {
			context.setReturnValue(null);
			return;
		}
		else {
			// Project
			String projectName = ((XAPIString)args[0]).getString();
			patternInstance.logInformation("Project [" + projectName + "]");
			String composedProjectName = getProjectName(patternInstance, projectName);
			
			// In parameter
			String sourceFileString = ((XAPIString)args[1]).getString();
			patternInstance.logInformation("Source file [" + sourceFileString + "]");
			
			// Out parameter
			String outputFileString = ((XAPIString)args[2]).getString();
			patternInstance.logInformation("Output file [" + outputFileString + "]");
			
			try{
				
				IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
				
				String workspaceRootStr = workspaceRoot.getLocation().toString();
				
				// Resolve the source file against the PHP include paths
				sourceFileString = fileloadingStrategy.findInIncludePaths(sourceFileString);
				
				File sourceFile = new File(sourceFileString);
				
				// Create the location of the destination file
				File outputFile = new File(workspaceRootStr + "/" + composedProjectName + "/" + outputFileString);
				
				//If the project does not already exist, create it
				IProject project = workspaceRoot.getProject(composedProjectName);
				if(!project.exists()){
					ProjectUtility.createProject(patternInstance, project);
				}
				patternInstance.addProjectToPatternInstance(composedProjectName);
				
				//Check if the path of the target file exists and if not, create it
				File parentDir = outputFile.getParentFile();
				if(!parentDir.exists()){
					parentDir.mkdirs();
				}
	
				FileUtility.copyFile(sourceFile, outputFile);
			}catch(Exception e){
				patternInstance.logError("Exception copying file [" + e.getMessage() + "]");
			}
			
			patternInstance.logInformation("Finished copying file [" + sourceFileString + "]");
		}
	}


}
