/*
 * Runs a PHP template script when a pattern instance is generated. It reads the plugin id,
 * relative script path, output path and project name from the extension's configuration, resolves
 * the script and the absolute output path, and makes sure the target project exists. It then hands
 * everything to a new PatternTemplateManager. Any failure is logged and reported to the pattern
 * instance instead of being thrown.
 */
package com.ibm.etools.mft.pattern.support.php;

import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternException;
import com.ibm.broker.pattern.api.PatternInstance;
import com.ibm.broker.pattern.api.PatternInstanceExtensionPoint;
import com.ibm.broker.pattern.api.PatternReferencedProject;
import com.ibm.broker.pattern.extensions.api.PatternInstanceTransform;
import com.ibm.etools.mft.pattern.support.ProjectUtility;
import com.ibm.etools.patterns.PatternsUIPlugin;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Implements the PatternInstanceTransform for PHP scripts.
 */
public class PhpPatternInstanceTransform implements PatternInstanceTransform
{
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$

	private static final String PLUGIN_KEY_NAME = "pluginId"; //$NON-NLS-1$

	private static final String RELATIVE_PATH_KEY_NAME = "relativePath"; //$NON-NLS-1$

	private static final String OUTPUT_PATH_KEY_NAME = "outputPath"; //$NON-NLS-1$

	private static final String PROJECT_KEY_NAME = "projectName"; //$NON-NLS-1$

	/**
	 * Reads the configuration of the extension point (plugin id, relative script path, output path and project
	 * name) and runs the PHP script for the pattern instance.
	 * 
	 * @param patternInstance
	 * @param pattern
	 * @param extension
	 * @param generationMode
	 */
	@Override
	public void onGenerate(PatternInstance patternInstance, Pattern pattern,
			PatternInstanceExtensionPoint extension, String generationMode)
	{
		/** Get the configuration values defined for this extension */
		Map<String, String> configuration = extension.getConfiguration();

		try
		{
			String pluginId = (String) configuration.get(PLUGIN_KEY_NAME);
			String relativePath = (String) configuration.get(RELATIVE_PATH_KEY_NAME);
			String outputFile = (String) configuration.get(OUTPUT_PATH_KEY_NAME);
			String projectName = (String) configuration.get(PROJECT_KEY_NAME);

			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();

			String filePath = null;
			// An output path is resolved only when one is configured and non-empty; otherwise
			// filePath stays null, and PatternTemplateManager then writes no output file and sends
			// script output to standard output.
			if (outputFile != null && outputFile.length() > 0)
			{
				filePath = PatternInstanceManagerUtility.getAbsoluteWorkspacePath(patternInstance, pattern,
						projectName, outputFile);
			}

			String phpScriptFileName = PatternInstanceManagerUtility
					.getTemplateScript(patternInstance, pluginId, relativePath);

			// A script that cannot be found becomes an IOException, so it is reported through the
			// same catch block as every other failure.
			if (phpScriptFileName == null)
			{
				String exceptionMessage = Messages.FileNotFoundExceptionMessage;
				throw new IOException(exceptionMessage + " " + relativePath + " (" + pluginId + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}

			String projectInstanceName = ProjectUtility.getProjectInstanceName(pattern, patternInstance, projectName);

			patternInstance.logInformation("Template project [" + projectInstanceName + "]"); //$NON-NLS-1$ //$NON-NLS-2$

			PatternReferencedProject referencedProject = pattern.getReferencedProjectByName(projectName);

			// The project is created before the script runs so that the generated file has a
			// project to land in; without an output file no project is needed.
			if (filePath != null)
			{
				IProject project = workspaceRoot.getProject(projectInstanceName);
				if (!project.exists())
				{
					ProjectUtility.createProject(patternInstance, project);
				}
			}

			// For a custom referenced project, generation stops when the output file already
			// exists, so a file that is already in that project is not regenerated.
			if (filePath != null && referencedProject != null && referencedProject.isCustomProject())
			{
				IProject project = workspaceRoot.getProject(projectInstanceName);
				if (project.exists())
				{
					IFile projectFile = project.getFile(outputFile);
					if (!projectFile.exists())
					{
						projectFile.delete(true, null);
					}
					else
					{
						return;
					}
				}
			}

			patternInstance.logInformation("Running script [" + phpScriptFileName + "]"); //$NON-NLS-1$ //$NON-NLS-2$

			// A fresh manager is used for each run because it keeps the instance, pattern, script
			// and output file of the current run in its fields.
			new PatternTemplateManager().runApplication(patternInstance, pattern, phpScriptFileName, filePath);
		}
		catch (Throwable e)
		{
			String message = e.getMessage();
			Status status = new Status(IStatus.ERROR, "com.ibm.etools.patterns.ui", message); //$NON-NLS-1$
			PatternsUIPlugin.getInstance().getLog().log(status);
			patternInstance.onException(new PatternException(patternInstance, pattern, extension, e));
		}
	}
}
