/*
 * Runs an external swagger-codegen command line against a workspace source folder as an Eclipse
 * data-model operation, then tidies up the output. Callers set the input (workspace file, external
 * file or URL), the target package and the target source folder through the setters; execute then
 * runs commonSetup, populateArgsList and doExecute in that order. commonSetup resolves the core
 * plugin's directory and quotes paths on Windows. It also builds the codegen jar and config paths,
 * resolves the target folder and records which src folders already exist, then calls the subclass
 * hook doPreExecuteSetup. doExecute runs the subclass's CommandRunner against the project's
 * primary runtime, refreshes the folder and lets the subclass delete leftovers; a failing result
 * opens an error dialog.
 */
package com.ibm.etools.swagger.rest.api.ui.commands;

import com.ibm.etools.openapi.core.OpenAPICorePlugin;
import com.ibm.etools.openapi.core.commands.CommandRunner;
import com.ibm.etools.swagger.rest.api.ui.SwaggerUIMessages;
import com.ibm.etools.swagger.rest.api.ui.SwaggerUIPlugin;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.command.internal.env.core.common.StatusUtils;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public abstract class AbstractSwaggerCodeGenCommand extends AbstractDataModelOperation {
	/**
	 * Snapshot of the generator's output root and of whether src/main and src existed before the
	 * run. The subclass deletes only the folders that did not exist then, so folders the user
	 * already had are kept.
	 */
	protected IFolder targetFolder = null;
	protected IResource swaggerGenSrcMainFolder = null;
	protected IResource swaggerGenSrcFolder = null;
	protected boolean srcMainFolderExists = false;
	protected boolean srcFolderExists = false;
	
	protected String codegenJar = null;
	protected String configJson = null;
	/**
	 * Quote character wrapped around every path argument: a double quote on Windows, so that paths
	 * with spaces stay one argument, and empty elsewhere.
	 */
	protected String argSurround = "";
	protected IFolder srcFolder = null;
	protected String pluginLocation = "";
	protected boolean isWindows = true;
	protected IProject project = null;
	
	/**
	 * Inputs supplied through the setters before execute. selectedTargetSourceFolder must be set
	 * for commonSetup to find the folder, and the subclass dereferences targetPackage, so it must
	 * not be null (an empty string selects defaults there).
	 */
	protected String urlOfJsonFile;
	protected String targetPackage;
	protected IFile swaggerJsonFile;
	protected File externalFile;
	protected String selectedTargetSourceFolder;
	

	public AbstractSwaggerCodeGenCommand() {
		super();
	}
	
	public AbstractSwaggerCodeGenCommand(IDataModel dataModel) {
	    super(dataModel);
	}
	
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable adaptable) throws ExecutionException {

		List<String> mainArgsList = new ArrayList<String>();
		
		// A failed setup returns early without a dialog; only failures from doExecute are reported
		// to the user.
		IStatus result = commonSetup();
		if (!result.isOK()) {
			return result;
		}
		
		// The order matters: populateArgsList reads codegenJar, pluginLocation, argSurround and
		// srcFolder, which only commonSetup assigns.
		populateArgsList(mainArgsList);
		result = doExecute(mainArgsList);
		
		if (!result.isOK()) {	
			// If code generation failed, inform user on GUI with error message
			MessageDialog.openError(
			        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
			        SwaggerUIMessages.SWAGGER_CODEGEN_ERROR_TITLE,
			        SwaggerUIMessages.SWAGGER_CODEGEN_ERROR_MSG);
		}
		
		return result;
	}
	
	protected IStatus doExecute(List<String> mainArgsList) {
		IStatus result = null;
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			IRuntime primaryRuntime = facetedProject.getPrimaryRuntime();
			// When the project has no primary runtime, the generator is not started and an error
			// status carrying WADL_MISSING_RUNTIME_ERROR is returned instead.
			if(primaryRuntime != null && result == null){
				// The facet runtime is mapped to its server runtime, which is what the runner
				// receives.
				org.eclipse.wst.server.core.IRuntime runtime = FacetUtil.getRuntime(primaryRuntime);
				CommandRunner swaggerGenRunner =  getCommandRunner(mainArgsList);
				result = swaggerGenRunner.run(runtime);
				if (result.isOK()) {
					// The generator writes to disk outside the workspace API, so the folder is
					// refreshed before the cleanup looks for the new files.
					srcFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
					try {
						// Cleanup failures are only printed; the returned status stays OK because
						// the generation itself succeeded.
						deleteUnneededArtifacts();
					} catch (Exception e){
						e.printStackTrace();
					}
				}
			}else if(result == null){
				result = new Status(IStatus.ERROR, "com.ibm.etools.restapi.documentation.swagger.ui",SwaggerUIMessages.WADL_MISSING_RUNTIME_ERROR);
			}
		}catch (CoreException e){
			// A CoreException from the facet lookup or the refresh becomes an error status with
			// the exception attached as its cause.
			result = new Status(IStatus.ERROR, "com.ibm.etools.restapi.documentation.swagger.ui","SwaggerCodeGenCommand Exception", e);
		}
		return result;
	}
	
	protected abstract CommandRunner getCommandRunner(List<String> mainArgsList);
	
	protected abstract void populateArgsList(List<String> mainArgsList);
	
	protected abstract void doPreExecuteSetup();
	
	protected abstract void deleteUnneededArtifacts() throws CoreException;
	
	protected IStatus commonSetup() {
		String osName = System.getProperty("os.name").toLowerCase();
		isWindows = osName.indexOf("win") >= 0;
		if (isWindows) {
			argSurround = "\"";
		}
		
		try {
			// FileLocator.resolve turns the bundle's root entry into a file URL. On Windows its
			// path looks like /C:/dir/, and the leading slash is dropped to give C:/dir/.
			URL coreURL = FileLocator.resolve(OpenAPICorePlugin.getDefault().getBundle().getEntry("/" ));
			pluginLocation = coreURL.getFile();
			if(isWindows && pluginLocation != null && pluginLocation.startsWith("/")){
				pluginLocation = pluginLocation.substring(1);
			}
		} catch (IOException e) {
			return StatusUtils.errorStatus(e);
		}
		
		// A system property can name another codegen jar, but it is used only if its value
		// contains "swagger-codegen"; otherwise the bundled 2.2.2 jar is used. Example on Windows
		// with pluginLocation C:/dir/: "C:\dir\openAPI\codegen\swagger-codegen-cli-2.2.2.jar",
		// quotes included, once the slashes are swapped below.
		String swaggerCodegenOverride = System.getProperty("com.ibm.etools.openapi.swagger.codegen.jar.path");
		if (swaggerCodegenOverride != null && swaggerCodegenOverride.contains("swagger-codegen")) {
			codegenJar = argSurround + swaggerCodegenOverride + argSurround;
		} else {
			codegenJar = argSurround+pluginLocation+"openAPI/codegen/"+"swagger-codegen-cli-2.2.2.jar"+argSurround; 
		}
		// These concatenations assume pluginLocation ends with a separator, since nothing is
		// inserted before openAPI.
		configJson = argSurround+pluginLocation+"openAPI/codegen/"+"config.json"+argSurround;
		
		if(isWindows){
			codegenJar = codegenJar.replace("/", "\\");
			configJson = configJson.replace("/", "\\");
		}
		
		// selectedTargetSourceFolder must be a workspace-relative path to an existing folder. A
		// missing member gives null and the next line then fails, and a path to a file fails the
		// cast.
		srcFolder = (IFolder) ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(selectedTargetSourceFolder));
		project = srcFolder.getProject(); //Get selected project
		 
		// update target package for use as default next time
		SwaggerUIPlugin.getDefault().getPreferenceStore().setDefault("com.ibm.etools.restapi.documentation.swagger.ui.targetpackage", targetPackage); 
		
		targetFolder = srcFolder;
		// Existence is checked before the generator runs, so the subclass can later tell folders
		// the run created from folders that were already there.
		swaggerGenSrcMainFolder = targetFolder.findMember("src/main");
		swaggerGenSrcFolder = targetFolder.findMember("src");
		srcMainFolderExists = swaggerGenSrcMainFolder != null ? swaggerGenSrcMainFolder.exists() : false;
		srcFolderExists = swaggerGenSrcFolder != null ? swaggerGenSrcFolder.exists() : false;
		// Called last, once targetFolder is set, so the subclass's snapshots can use it.
		doPreExecuteSetup();
		return OK_STATUS;
	}
	
	public void setSwaggerJsonFile(IFile swaggerJsonFile) {
		this.swaggerJsonFile = swaggerJsonFile;
	}
	
	public void setTargetPackage(String targetPackage) {
		this.targetPackage = targetPackage;
	}
	
	public void setSelectedTargetSourceFolder(String selectedTargetSourceFolder) {
		this.selectedTargetSourceFolder = selectedTargetSourceFolder;
	}
	
	public void setUrlOfJsonFile(String urlOfJsonFile) {
		this.urlOfJsonFile = urlOfJsonFile;
	}
	
	public void setExternalFile(File externalFile) {
		this.externalFile = externalFile;
	}
	
	protected void deleteFile(IFolder folder, String fileToDelete, IProgressMonitor pm)
			throws CoreException {
		// The name is resolved relative to folder and may include subfolders. A missing file is
		// skipped, and force=true deletes the file even when it is out of sync with the file
		// system.
		IFile file = folder.getFile("./"+fileToDelete);
		if (file != null && file.exists()) {
			file.delete(true, pm);
		}
	}

	protected void deleteFolder(IFolder folder, String folderToDelete, IProgressMonitor pm)
			throws CoreException {
		// Same rule for folders; deleting a folder removes it together with everything inside it.
		IFolder targetFolder = folder.getFolder("./"+folderToDelete);
		if (targetFolder != null && targetFolder.exists()) {
			targetFolder.delete(true, pm);
		}
	}
}
