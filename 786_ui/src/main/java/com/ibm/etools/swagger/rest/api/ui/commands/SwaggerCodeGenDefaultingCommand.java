package com.ibm.etools.swagger.rest.api.ui.commands;

import com.ibm.etools.openapi.core.OpenAPICorePlugin;
import com.ibm.etools.swagger.rest.api.ui.SwaggerUIPlugin;
import com.ibm.etools.swagger.rest.api.ui.util.ProjectUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.ws.internal.common.J2EEUtils;
import org.eclipse.wst.command.internal.env.core.common.StatusUtils;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/*
 * Data model command that computes the defaults for code generation:
 * initial project, target paths, runtime jars and target package
 */
public class SwaggerCodeGenDefaultingCommand extends AbstractDataModelOperation {

	IStructuredSelection initialSelection;
	private IProject initialProject;

	private List<String> validTargetPaths;

	private List<IJavaProject> availableWebProjects;
	private List<String> validTargetPathsForProject;

	private IFile swaggerJsonFile;
	private String swaggerJsonFilePath;

	private String targetPackage;

	private List<URL> jarsToCopy; // runtime jars to include

	/*
	 * Constructor to be used when called as stand alone
	 */
	public SwaggerCodeGenDefaultingCommand() {
	}

	/*
	 * Constructor to be used when called from a data model wizard
	 */
	public SwaggerCodeGenDefaultingCommand(IDataModel model) {
		super(model);
	}

	/*
	 * Main entry point for command
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

		try {
			// Load the list of web projects that Java is aware of
			try {
				// The list puts the initial project first, so contains() below checks membership
				// only; a null initial project simply adds nothing at the front.
				availableWebProjects = ProjectUtils.getAvailableWebProjects(this.initialProject);

				// is the initial project one of the web projects that java is aware of
				if (initialProject != null && J2EEUtils.isWebComponent(initialProject)
						&& availableWebProjects.contains(ProjectUtils.getJavaProject(initialProject))) {
					// Get all the valid paths for java folders
					validTargetPaths = ProjectUtils.getAllValidTargetPaths(initialProject);
					// Get valid paths for java folders in the current web project
					validTargetPathsForProject = ProjectUtils
							.getValidTargetPathForProject(ProjectUtils.getJavaProject(initialProject));
				} else {
					// Cleared when the selected project is not a known web 3.1+ project, so
					// callers must treat a null initial project as no default and the target path
					// lists as unset.
					initialProject = null;
				}

			} catch (JavaModelException e) {
				SwaggerUIPlugin.logError("Problem getting source folders", e);
				// Returns before the jars and target package are set, so getJarsToCopy and
				// getTargetPackage stay null after this error.
				return StatusUtils.errorStatus(e);
			}

			// Collect the runtime jars bundled with the core plugin
			jarsToCopy = new ArrayList<URL>();

			// Non-recursive search: only jars directly under openAPI/runtime/ are collected; an
			// empty folder leaves the list empty rather than null.
			Enumeration<URL> findEntries = OpenAPICorePlugin.getDefault().getBundle().findEntries("openAPI/runtime/",
					"*.jar", false);
			while (findEntries.hasMoreElements()) {
				URL nextElement = findEntries.nextElement();
				jarsToCopy.add(nextElement);
			}

			// Starts empty so callers always get a non-null package; an empty or null preference
			// default keeps it empty.
			targetPackage = "";
			// Reads the preference's default value, not the value the user may have set.
			String defaultTargetPackage = SwaggerUIPlugin.getDefault().getPreferenceStore()
					.getDefaultString("com.ibm.etools.restapi.documentation.swagger.ui.targetpackage");

			if (defaultTargetPackage != null && defaultTargetPackage.length() > 0) {
				targetPackage = defaultTargetPackage;
			}
		} catch (Throwable throwable) {
			throw throwable;
		}

		return Status.OK_STATUS;
	}

	public IStructuredSelection getInitialSelection() {
		return initialSelection;
	}

	public void setInitialSelection(IStructuredSelection initialSelection) {
		this.initialSelection = initialSelection;

		// Get the initial project from the current selection
		try {
			if (initialSelection != null) {
				if (!initialSelection.isEmpty()) {
					Object obj = initialSelection.getFirstElement();
					if (obj instanceof IFile) {
						IFile aFile = (IFile)obj;
						// The extension check is case-insensitive, so "API.JSON" also matches; a
						// file with no extension makes getFileExtension null and the catch below
						// swallows it.
						if (aFile.getFileExtension().toLowerCase().equals("json") ||
							aFile.getFileExtension().toLowerCase().equals("yaml")) {
							swaggerJsonFile = (IFile)obj;
							swaggerJsonFilePath = swaggerJsonFile.getFullPath().toString();
						}
						// Runs even when the extension did not match; if no json or yaml file was
						// seen before, swaggerJsonFile is null here and the catch leaves
						// initialProject unchanged.
						initialProject = swaggerJsonFile.getProject();
					}
				else if (obj instanceof IProject) {
						initialProject = (IProject) obj;
					}

				}

			}
		} catch (Exception e) {
			// ignore - selection gives no initial project
		}
	}

	public List<String> getAllValidTargetPaths() {

		return this.validTargetPaths;
	}

	public IProject getInitialProject() {
		return this.initialProject;
	}

	public IFile getSwaggerJsonFile() {
		return this.swaggerJsonFile;
	}
	
	public String getSwaggerJsonFilePath() {
		return this.swaggerJsonFilePath;
	}

	public List<IJavaProject> getAvailableJavaProjects() {
		return this.availableWebProjects;
	}

	public List<String> getValidTargetPathsForProject() {
		return this.validTargetPathsForProject;
	}

	public List<URL> getJarsToCopy() {
		return jarsToCopy;
	}

	public void setJarsToCopy(List<URL> jarsToCopy) {
		this.jarsToCopy = jarsToCopy;
	}

	public String getTargetPackage() {
		return targetPackage;
	}

}
