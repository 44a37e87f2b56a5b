package com.ibm.etools.wdz.devtools.dataset.generation;

import com.ibm.etools.wdz.devtools.dataset.DatasetApplication;
import com.ibm.etools.wdz.devtools.dataset.presentation.DatasetEditorPlugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.jet.JET2Platform;

/**
 * Generator for a Dataset Application.
 */
public class DatasetApplicationGenerator {
	protected String programName;
	protected IProject project;
	protected List<String> encodings;
	protected IContainer container;
	
	//File resources locations (resource model files)
	protected IPath modelPath = new Path("/Generation/COBOL/Model"); //$NON-NLS-1$

	//templates generation folders
	protected IPath sourcePath = new Path("/Generation/COBOL/Source"); //$NON-NLS-1$
	protected IPath driverPath = new Path("/Generation/COBOL/Driver"); //$NON-NLS-1$
	protected IPath copyBookPath = new Path("/Generation/COBOL/Copy"); //$NON-NLS-1$
	protected IPath jclPath = new Path("/Generation/COBOL/JCL"); //$NON-NLS-1$
	protected String driverProgramName; 
	protected String copyBookName;

	/**
	 * Creates a folder and all its missing parent folders.
	 * @param container the parent container
	 * @param folderPath the folder path
	 * @param monitor
	 * @return true if the folder exists afterwards, false otherwise.
	 * @throws CoreException
	 */
	private boolean createFolders (IContainer container, IPath folderPath, IProgressMonitor monitor) 
		throws CoreException {
		// Stays false only when the path has no segments; any folder that exists after the loop
		// sets it to true, so a true result does not mean every folder was created.
		boolean created = false;
		int segmentCount = folderPath.segmentCount();
		for(int i = 0; i < segmentCount; ++i) {
			// Builds each prefix of the path in turn, e.g. for "/Generation/COBOL/Model" (3
			// segments) i=0 keeps "/Generation", i=1 "/Generation/COBOL", i=2 the full path, so
			// parents exist before children are created.
			IPath path = folderPath.removeLastSegments(segmentCount - (i + 1));
			IFolder folder = container.getFolder(path);
			
			if(folder == null || !folder.exists())
				folder.create(true, true, monitor);
			
			if( folder != null && folder.exists()) {
				created = true;
			}
		}
		
		return created;
	}

	/**
	 * @return the modelfile.
	 */
	public IFile getModelFile() {
		IFile file = null;
		String fileName, folderName;
		
		folderName = "/Generation/COBOL/Model"; //$NON-NLS-1$
		fileName = folderName + File.separator + programName + ".dataset"; //$NON-NLS-1$

		// The name is built with File.separator but read back by Path, so the model file lands in
		// the same folder as modelPath, named after programName with a ".dataset" extension.
		file = (IFile)container.getFile(new Path(fileName));
		return file;
	}
	
	/**
	 * @return the encodings.
	 */
	protected List<String> getEncodings() {

		// Create our list of encodings based on the resource.
		//
		ArrayList<String> encodings = new ArrayList<String>();
		// The encoding list comes from a whitespace-separated resource string; the first token
		// becomes the save encoding in generate, so the list must not be empty.
		StringTokenizer stringTokenizer = new StringTokenizer(DatasetEditorPlugin.INSTANCE.getString("_UI_XMLEncodingChoices"));
		while (stringTokenizer.hasMoreTokens()) {
			encodings.add(stringTokenizer.nextToken());
		}
		return encodings;
	}

	/**
	 * Generates the model file and all code templates.
	 * 
	 * @param application the dataset application.
	 * @param project the project.
	 * @param programName the cobol program name.
	 * @param driverProgramName the driver program name.
	 * @param copyBookName the cobol copybook name.
	 * @param monitor the progress monitor.
	 * @return The result status.
	 * @throws IOException, CoreException 
	 */
	@SuppressWarnings("restriction")
	public IStatus generate(DatasetApplication application, IProject project, String programName, String driverProgramName, String copyBookName, IProgressMonitor monitor) throws IOException, CoreException {
		IStatus result = null;

		this.programName = programName;
		this.driverProgramName = driverProgramName;
		this.copyBookName = copyBookName;
		this.project = project;
		// Fields are set before any other step because getModelFile and the template arguments
		// read programName and the other names from these fields.
		encodings = getEncodings();
		
		container = null;

		IResource resource;

		if (project != null && project.exists()) {
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			// Looks the project up again through the workspace root by name, so only an existing
			// container in the workspace is used as the generation target.
			resource = root.findMember(new Path(project.getName()));
			if (resource.exists() && resource instanceof IContainer) {
				container = (IContainer) resource;
			}
		}

		// When the project is missing or not a container nothing is written and the method still
		// returns null.
		if (container != null) {
			// Create folders
			createFolders(container, modelPath, monitor);
			createFolders(container, sourcePath, monitor);
			createFolders(container, driverPath, monitor);
			createFolders(container, copyBookPath, monitor);
			createFolders(container, jclPath, monitor);

			// Save model
			IFile modelFile = getModelFile();
			ResourceSet resourceSet = new ResourceSetImpl();
			// A platform resource URI lets EMF save into the workspace file that lives under the
			// project's model folder.
			URI fileURI = URI.createPlatformResourceURI(modelFile.getFullPath().toString());
			
			Resource res = resourceSet.createResource(fileURI);
			
			DatasetApplication applicationToAdd = (DatasetApplication) application;
			// With a null application an empty resource is still saved and passed to the
			// templates.
			if(applicationToAdd!=null)
			res.getContents().add(applicationToAdd);
			
			Map<String, String> options = new HashMap<String, String>();
			// Saves with the first configured encoding; an empty encoding list makes get(0) throw.
			options.put(XMLResource.OPTION_ENCODING, encodings.get(0));
			res.save(options);

			// Generate code
			String patternId = "com.ibm.etools.wdz.devtools.dataset.templates";
			
			// The saved resource, not the original object, is the template input; the status this
			// returns is not passed on, so the caller always gets null.
			generate(patternId, res, project, programName, driverProgramName, copyBookName, monitor);
		}

		return result;
	}

	/**
	 * Generates the templates.
	 * 
	 * @param patternId the id of the pattern (which templates will be used).
	 * @param model The resource.
	 * @param project the project.
	 * @param programName the cobol program name.
	 * @param driverProgramName the driver program name.
	 * @param copyBookName the cobol copybook name.
	 * @param monitor the progress monitor.
	 * @return The result status.
	 */
	public IStatus generate(String patternId, Resource model, IProject project, String programName,
			String driverProgramName, String copyBookName, IProgressMonitor monitor) {
		IStatus result = null;

		// These keys are the names the templates read; the folder values are the same paths
		// created above, so renaming a key or path here must match the templates.
		Map<String, String> arguments = new HashMap<String, String>();
		arguments.put("projectName", project.getName());
		arguments.put("modelPath", modelPath.toString());
		arguments.put("sourcePath", sourcePath.toString());
		arguments.put("driverPath", driverPath.toString());
		arguments.put("copyBookPath", copyBookPath.toString());
		arguments.put("jclPath", jclPath.toString());
		arguments.put("cobolProgramName", programName);
		arguments.put("driverProgramName", driverProgramName);
		arguments.put("copyBookName", copyBookName);

		// The returned status is whatever the template run reports and is passed straight back.
		result = JET2Platform.runTransformOnObject(patternId, model, arguments, monitor);
		return result;
	}
}
