/*
 * Copies one plugin's generated files from an input tree to an output tree as a JET workspace
 * action, then refreshes the pattern generator project so the workspace sees them. The constructor
 * only stores the context and paths, and performAction does all the work. Under inputPath/pluginId
 * it looks for the pluginPackage directory and its ".doc" and ".nl1" siblings, and hands each one
 * that exists to FileUtility.copyDirectories with a matching target under outputPath/pluginId. Any
 * of the three that is missing is logged and skipped, and failures are logged through the context
 * instead of being thrown.
 */
package com.ibm.etools.mft.pattern.support.actions;

import com.ibm.etools.mft.pattern.support.FileUtility;
import com.ibm.etools.mft.pattern.support.Patterns;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.JET2TagException;
import org.eclipse.jet.taglib.TagInfo;
import org.eclipse.jet.taglib.workspace.IWorkspaceAction;

public class CopyFilesWorkspaceAction implements IWorkspaceAction {

	public static final String copyright = 
		"Licensed Material - Property of IBM " +              //$NON-NLS-1$
        "5724-E11, 5724-E26 " +                               //$NON-NLS-1$
        "(c)Copyright IBM Corp. 2010 - All Rights Reserved." + //$NON-NLS-1$
        " US Government Users Restricted Rights - Use," +     //$NON-NLS-1$
        "duplication or disclosure restricted by GSA ADP" +   //$NON-NLS-1$
        " Schedule Contract with IBM Corp.";                  //$NON-NLS-1$

	/**
	 * Appended to pluginPackage to name sibling directories: for package "a.b" the NLS directory
	 * is "a.b.nl1" and the documentation directory is "a.b.doc".
	 */
	private static final String NLS_DIRECTORY_SUFFIX = ".nl1";
	private static final String DOCUMENTATION_DIRECTORY_SUFFIX = ".doc";
	
	private String inputPath;
	private JET2Context context;
	private String outputPath;
	private String pluginPackage;
	private String pluginId;

	public CopyFilesWorkspaceAction(JET2Context context, String inputPath, String outputPath, String pluginPackage, String pluginId) {
		this.context = context;
		this.inputPath = inputPath;
		this.outputPath = outputPath;
		this.pluginPackage = pluginPackage;
		this.pluginId = pluginId;
	}

	/**
	 * The action is not tied to a workspace resource, tag or template, so these three accessors
	 * return null.
	 */
	public IResource getResource() throws JET2TagException {
		return null;
	}

	public TagInfo getTagInfo() {
		return null;
	}

	public String getTemplatePath() {
		return null;
	}

	public void performAction(IProgressMonitor monitor) throws JET2TagException {
		try {
			context.logInfo("Copy files action ["+pluginId+","+pluginPackage+"]");
			File inputDir = new File(inputPath);
			// If the input root or the plugin directory is missing, the method returns before any
			// copy and also skips the workspace refresh.
			if(!inputDir.exists()) {
				context.logInfo("No input files ["+inputPath+"]");
				return;
			}
			File pluginDir = new File(inputDir, pluginId);
			if(!pluginDir.exists()) {
				String pluginDirName = pluginDir.getAbsolutePath();
				context.logInfo("No plugin directory ["+pluginDirName+"]");
				return;
			}
			File pluginFilesDir = new File(pluginDir, pluginPackage);
			if(pluginFilesDir.exists()) {
				String inPluginFilesDirName = pluginFilesDir.getAbsolutePath();
				// The source is an absolute path, but the target is joined with "/" from
				// outputPath as given: outputPath "out", pluginId "p" and pluginPackage "a.b" give
				// "out/p/a.b".
				String outPluginFilesDirName = outputPath + "/" + pluginId + "/" + pluginPackage;
				FileUtility.copyDirectories(context, inPluginFilesDirName, outPluginFilesDirName);
			} else {
				context.logInfo("No plugin files ["+pluginFilesDir.getAbsolutePath()+"]");
			}
			File documentationDir = new File(pluginDir, pluginPackage+DOCUMENTATION_DIRECTORY_SUFFIX);
			if(documentationDir.exists()) {
				String inDocumentationDirName = documentationDir.getAbsolutePath();
				String outDocumentationDirName = outputPath + "/" + pluginId + "/" + pluginPackage+DOCUMENTATION_DIRECTORY_SUFFIX;
				FileUtility.copyDirectories(context, inDocumentationDirName, outDocumentationDirName);
			} else {
				context.logInfo("No documentation files ["+documentationDir.getAbsolutePath()+"]");
			}
			File NLSDir = new File(pluginDir, pluginPackage+NLS_DIRECTORY_SUFFIX);
			if(NLSDir.exists()) {
				String inNLSDirName = NLSDir.getAbsolutePath();
				String outNLSDirName = outputPath + "/" + pluginId + "/" + pluginPackage+NLS_DIRECTORY_SUFFIX;
				FileUtility.copyDirectories(context, inNLSDirName, outNLSDirName);
			} else {
				context.logInfo("No NLS files ["+NLSDir.getAbsolutePath()+"]");
			}
			context.logInfo("Finished copying files [" + pluginId + "]");
			
			// The copies are made outside the Eclipse resource model, so the project is refreshed
			// to full depth for the workspace to see the new files. This runs even if none of the
			// three directories existed.
			IProgressMonitor refreshMonitor = new NullProgressMonitor();
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot root = workspace.getRoot();
			IProject project = root.getProject(Patterns.PATTERN_GENERATOR_PROJECT);
			project.refreshLocal(IResource.DEPTH_INFINITE, refreshMonitor);
			context.logInfo("Workspace refresh completed ["+pluginId+"]");
		} catch (Exception e) {
			context.logError("Exception copying directories ["+e.getMessage()+"]");
		}
	}

	/**
	 * Files are written directly and not through workspace resources, so no validate-edit check is
	 * requested.
	 */
	public boolean requiresValidateEdit() throws JET2TagException {
		return false;
	}

}
