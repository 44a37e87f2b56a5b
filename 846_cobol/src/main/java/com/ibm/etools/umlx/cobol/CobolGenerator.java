/*
 * Copies a UML model, given either as a workspace file or as a file-system path, into the models
 * folder of a target Eclipse project, then runs a JET transformation on it. The constructors set
 * the target project before the source, so a workspace source only supplies its own project when
 * no target was given. generate creates and opens the project if needed and makes the folders. It
 * copies the model in, loads it as an EMF resource and starts the transformation. It records the
 * project as targetContainer and makes the copied file the new sourceFile, so a second call finds
 * the file already in place and skips the copy.
 */
package com.ibm.etools.umlx.cobol;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jet.JET2Platform;
import org.eclipse.osgi.util.NLS;

public class CobolGenerator {

	/**
	 * Transformation ID passed to JET2Platform.runTransformOnObject in generate.
	 */
	public static final String UML_2_COBOL_TRANSFORMATION = "com.ibm.etools.umlx.cobol.transform"; //$NON-NLS-1$

    public static final Object COBOLUML_EXTENSION = "cobolumlmodel"; //$NON-NLS-1$

	public static final String MODELS_PATH = "/models"; //$NON-NLS-1$

	/**
	 * Relative to the target project: createFolders builds each of its segments, and the model
	 * copy is placed beneath it.
	 */
	protected IPath modelsPath = new Path(MODELS_PATH);
	
	protected String sourceFileName;
	
	protected IFile sourceFile;
	
	protected IProject targetProject;
	
	protected IProjectDescription targetProjectDescription;

	protected IContainer targetContainer;
	
	/**
	 * When true, generate creates a missing target project from targetProjectDescription; when
	 * false, a missing project makes generate return quietly.
	 */
	protected boolean createProjectIfNecessary = true;
	
	/**
	 * targetProject is assigned before setSourceFile runs, so the source file's own project is
	 * used only when a null target is passed.
	 */
	public CobolGenerator(IFile sourceFile, IProject targetProject, IProjectDescription targetProjectDesc) {
		this.targetProject = targetProject;
		this.targetProjectDescription = targetProjectDesc;
		setSourceFile(sourceFile);
	}
	
	/**
	 * The path names a file-system location read with FileInputStream; only its last segment
	 * becomes the name of the copy in the models folder.
	 */
	public CobolGenerator(String sourceFileName, IProject targetProject, IProjectDescription targetProjectDesc) {
		this.targetProject = targetProject;
		this.targetProjectDescription = targetProjectDesc;
		setSourceFileName(sourceFileName);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return getClass().getName() + ": " + //$NON-NLS-1$
			"sourceFileName =" + sourceFileName + ", " + //$NON-NLS-1$ //$NON-NLS-2$
			"sourceFile =" + sourceFile + ", " + //$NON-NLS-1$ //$NON-NLS-2$
			"targetProject =" + targetProject + ", " + //$NON-NLS-1$ //$NON-NLS-2$
			"targetProjectDescription =" + targetProjectDescription + ", " +  //$NON-NLS-1$//$NON-NLS-2$
			"targetContainer =" + targetContainer; //$NON-NLS-1$
	}

	public void generate(IProgressMonitor progressMonitor) throws CoreException {
		String fDebugOption = null;
		String fTraceOption = null;
		boolean isTrace = false;
		
		fDebugOption = Platform.getDebugOption("com.ibm.etools.umlx.cobol.transform" + "/debug"); //$NON-NLS-1$ //$NON-NLS-2$
		fTraceOption = Platform.getDebugOption("com.ibm.etools.umlx.cobol.transform" + "/debug/trace"); //$NON-NLS-1$ //$NON-NLS-2$
		// Trace is on only when both debug options exist and each equals "true", ignoring case; a
		// missing option gives false.
		isTrace = (fDebugOption != null && fTraceOption != null)? "true".equalsIgnoreCase(fDebugOption) && "true".equalsIgnoreCase(fTraceOption) : false; //$NON-NLS-1$ //$NON-NLS-2$

		// The display name and copy source is the given path, or else the OS location of the
		// workspace file, for example dir/m.uml.
		String targetFileName = sourceFileName;
		if (sourceFileName == null && sourceFile != null) {
			IPath p = sourceFile.getLocation();
			targetFileName = p.toOSString();
		}
		// Two units of work in total, matching the two worked(1) calls at the end of the container
		// branch.
		progressMonitor.beginTask(NLS.bind(Uml2CobolMessages.CobolGenerator_MSG_GENERATING_BASED_ON, targetFileName), 2);
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		if (isCreateProjectIfNecessary() && !targetProject.exists())
			targetProject.create(targetProjectDescription, new SubProgressMonitor(progressMonitor,50));
		// Reached when creation is turned off or did not produce the project; a message is printed
		// and no exception is raised.
		if (!targetProject.exists()) {
			System.out.println(Uml2CobolMessages.CobolGenerator_MSG_PROJECT_NOT_EXIST);
			return;
		}
		targetProject.open(IResource.BACKGROUND_REFRESH, new SubProgressMonitor(progressMonitor,25));
		// Looks the project up again by name from the workspace root, so that the resource used is
		// the workspace member itself.
		IResource resource = workspaceRoot.findMember(new Path(targetProject.getName()));
		if (resource.exists() && resource instanceof IContainer) {
			targetContainer = (IContainer)resource;
			try {
				createFolders(targetContainer,modelsPath,progressMonitor);
				// Only the file name is kept, so dir/m.uml becomes /models/m.uml inside the target
				// project.
				IPath sourceFilePath = modelsPath.append(sourceFileName != null ? new File(sourceFileName).getName() : sourceFile.getName().toString());
				IFile modelFile = targetProject.getFile(sourceFilePath);
				// The copy is skipped when the source already is this models file, which would
				// otherwise be read and overwritten in place.
				if (sourceFile == null || !sourceFile.getFullPath().equals(modelFile.getFullPath())) {
					if (modelFile.exists()) {
						// An existing copy is replaced with force and keep-history set, so it is
						// overwritten even when out of sync with the file system.
						modelFile.setContents(new FileInputStream(targetFileName),true,true,progressMonitor);
					} else {
						modelFile.create(new FileInputStream(targetFileName),true,progressMonitor);
					}
					// From here on the copy inside the project is the model that gets loaded.
					sourceFile = modelFile;
				}
			} catch (FileNotFoundException fnf) {
				// A missing source path is reported as an ERROR status with code 1, keeping the
				// original exception as its cause.
				throw new CoreException(
						new Status(IStatus.ERROR,"com.ibm.etools.umlx.cobol.project",1, //$NON-NLS-1$
								Uml2CobolMessages.CobolGenerator_MSG_SOURCE_FILE_NOT_FOUND,
								fnf));
			}
			// A platform resource URI makes EMF read the model through the workspace rather than
			// by its OS path.
			URI uri = URI.createPlatformResourceURI(sourceFile.getFullPath().toString());

			ResourceSet resSet = new ResourceSetImpl();
			Resource res = resSet.getResource(uri, true);
			HashMap<Object,Object> properties = new HashMap<Object, Object>();
			// JET receives the target project name and a fixed file name through these properties.
			properties.put("org.eclipse.jet.resource.project.name",targetProject.getName()); //$NON-NLS-1$
			properties.put("org.eclipse.jet.resource.fileName","chain_jet"); //$NON-NLS-1$ //$NON-NLS-2$
			// The transformation gets its own NullProgressMonitor, so its progress is not shown on
			// the caller's monitor.
			JET2Platform.runTransformOnObject(UML_2_COBOL_TRANSFORMATION, res, properties, new NullProgressMonitor());
			progressMonitor.worked(1);
		} else {
			// Raised when the workspace member with the project's name is missing or is not a
			// container.
			throw new CoreException(
					new Status(IStatus.ERROR,"com.ibm.etools.umlx.cobol.project",1, //$NON-NLS-1$
							Uml2CobolMessages.CobolGenerator_MSG_CONTAINER_NOT_EXIST,
							null));
		}
		progressMonitor.worked(1);
	}
	public boolean isCreateProjectIfNecessary() {
		return createProjectIfNecessary;
	}

	public void setCreateProjectIfNecessary(boolean createProjectIfNecessary) {
		this.createProjectIfNecessary = createProjectIfNecessary;
	}
	
	public IFile getSourceFile() {
		return sourceFile;
	}

	/**
	 * When no target project is set yet, the source file's project becomes the target.
	 */
	public void setSourceFile(IFile sourceFile) {
		this.sourceFile = sourceFile;
		if (sourceFile != null && targetProject == null)
			setTargetProject(sourceFile.getProject());
	}
	
	public void setSourceFileName(String sourceFileName) {
		Path path = new Path(sourceFileName);
		this.sourceFileName = sourceFileName;
	}


	public IContainer getTargetContainer() {
		return targetContainer;
	}
	
	public void setTargetContainer(IContainer targetContainer) {
		this.targetContainer = targetContainer;
	}
	
	public IProject getTargetProject() {
		return targetProject;
	}

	public void setTargetProject(IProject targetProject) {
		this.targetProject = targetProject;
	}
	
	public IProjectDescription getTargetProjectDescription() {
		return targetProjectDescription;
	}

	public void setTargetProjectDescription(
			IProjectDescription targetProjectDescription) {
		this.targetProjectDescription = targetProjectDescription;
	}


	/**
	 * Serialises a resource by saving it into a StringWriter; a null enc falls back to UTF-8, and
	 * after an IOException whatever was written so far is returned.
	 */
	public static String resourceToString(Resource rs, String enc) {
		Map<String,String> options = new HashMap<String,String>();
		if (enc == null)
			enc = "UTF-8";
		String encoding = enc;
		
		// Set encoding to file
		options.put("ENCODING", "UTF-8");
		StringWriter sw = new StringWriter();
		// Bridges EMF's byte output to the character writer, decoding with the chosen encoding.
		URIConverter.WriteableOutputStream outputStream = new URIConverter.WriteableOutputStream(sw, encoding);
		try {
			rs.save(outputStream, options);
		} catch (IOException e) {
			e.printStackTrace(System.out);
		}
		String result = sw.toString();
		return result;
	}

	/**
	 * Creates each level of folderPath under rootFolder from the top down; for a/b it handles a,
	 * then a/b. The result is true once any level exists, and false for a path with no segments.
	 */
	private boolean createFolders(IContainer rootFolder, IPath folderPath, IProgressMonitor monitor) throws CoreException {
		boolean result = false;

		int folderLength = folderPath.segmentCount();
		for (int i = 0; i < folderLength; i++) {
			// Drops the deeper segments to keep the first i+1; for a/b with i = 0 this removes one
			// segment and leaves a.
			IPath currentPath = folderPath.removeLastSegments(folderLength-(i+1));
			IFolder currentFolder = rootFolder.getFolder(currentPath);

			if (currentFolder == null || !currentFolder.exists()) {
				currentFolder.create(true, true, monitor);
			}
			if (currentFolder != null) {
				if (currentFolder.exists()) {
					result = true;
				}
			}
		}

		return result;
	}

}
