package com.ibm.etools.mft.eou.operations.sampleprepwiz;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;
import org.eclipse.ui.wizards.datatransfer.ZipFileStructureProvider;
import org.osgi.framework.Bundle;

/**
 * <p>
 * An operation to the populate the samples available through the sample preparation wizard.
 * </p>
 */
public class ImportSamplesOperation implements IRunnableWithProgress {

	/**
     * The copyright.
     */
	public static final String copyright = 
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights " +
		"- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
	
	// The import or delete?
	private boolean importNotRemove;
	
	// The elements from the extension points file
	private IConfigurationElement projectSetup;
	/**
	 * The workspace root is captured once at construction and reused for the sample project and
	 * every referenced project handle.
	 */
	private IWorkspaceRoot workspaceRoot;
	private IConfigurationElement importElement;
	
	// The root project name
	private String projectName;
	
	// The natures of the root project
	private String []projectNature = new String[1];
	
	// The path to the sample archive
	private String importPath;
	
	// The path to where the sample archive should be unzipped
	private String projectDestination;
	
	// The projects that the sample needs to reference
	private IProject []referencedProjects;


	/**
	 * <p>
	 * Creates a new ImportSamplesOperation.
	 * </p>
	 * <p>
	 * Parameters are passed to this operation to ensure the 
	 * correct settings are read for each sample import/deletion
	 * operation that must be run.
	 * </p>
	 * @param projectSetup The set up infomation from extension point
	 * @param importNotRemove Import or delete?
	 */
	public ImportSamplesOperation(IConfigurationElement projectSetup, boolean importNotRemove) {
		// The constructor reads every setting up front, so a configuration element without an
		// "import" child fails here with an ArrayIndexOutOfBoundsException, not later in run.
		super();
		
		this.importNotRemove = importNotRemove;
		this.projectSetup = projectSetup;
		this.workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		
		// Get the import infomation for this sample
		importElement = this.projectSetup.getChildren("import")[0];
		// Read the sample project create settings
		projectName = this.projectSetup.getAttribute("name");
		// A missing "nature" attribute leaves a null here, and createProject then fails on
		// length(); an empty string means no nature is set.
		projectNature[0] = this.projectSetup.getAttribute("nature");

		// Read the sample archive import and unzip settings
		importPath = importElement.getAttribute("src");
		// A null or empty "dest" means the archive is unzipped straight into the project root.
		projectDestination = importElement.getAttribute("dest");
		
		// Get the referenced projects information for this sample
		IConfigurationElement []elements = this.projectSetup.getChildren("reference");
		// Now get the referenced projects to each sample project
		referencedProjects = new IProject[elements.length];
		// Populate the reference projects array, so they are ready
		for (int i = 0; i < elements.length; i++) {
			// Get the project to reference
			referencedProjects[i] = workspaceRoot.getProject(elements[i].getAttribute("id"));
		}
	}


	/**
	 * <p>
	 * Imports a sample into the workspace from its archive in the bundle,
	 * or removes it from the workspace.
	 * </p>
	 * @param monitor The progress monitor
	 * @throws InvocationTargetException 
	 * @throws InterruptedException 
	 * @see #importProject(IProgressMonitor)
	 */
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// A null monitor is replaced so the rest of the method can report progress without null
		// checks.
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		
		try {
			// One unit of work is begun; the import path hands that unit to a sub-monitor, while
			// the remove path reports no progress.
			monitor.beginTask("", 1); //$NON-NLS-1$
			
			// Check if we are importing or deleteing the sample
			if (importNotRemove) {
				// Import the project
				importProject(new SubProgressMonitor(monitor, 1));
			} else {
				removeProject();
			}
			
		} catch (InvocationTargetException ite) {
			throw ite;
		} catch (InterruptedException ite) {
			throw ite;
		} finally {
			// done() runs even when the import or removal throws, so the monitor is always closed.
			monitor.done();
		}
	}


	/**
	 * <p>
	 * Imports a sample into the workspace from its archive in the bundle.
	 * </p>
	 * @param monitor The progress monitor
	 * @throws InterruptedException 
	 * @throws InvocationTargetException 
	 * @see #createProject()
	 * @see #importFiles(IProject, IProgressMonitor)
	 */
	private void importProject(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		
		// The sub-monitor begins one unit of work; ImportOperation receives this same monitor in
		// importFiles.
		monitor.beginTask("", 1); //$NON-NLS-1$

		// Create (open if exists) the project
		IProject projectHandle = createProject();
	
		// Populate the project with contents
		importFiles(projectHandle, monitor);
		
		// done() is skipped if creation or import throws; run's finally block still closes the
		// parent monitor.
		monitor.done();
	}
	
	/**
	 * <p>
	 * Removes a sample from the workspace.
	 * </p>
	 * @see #importProject(IProgressMonitor)
	 */
	private void removeProject() throws InvocationTargetException {
		// Deleting a project that does not exist is a no-op, so removal can be repeated safely.
		try {
			IProject projectHandle = workspaceRoot.getProject(projectName);
			
			// Check if this project exists in the workspace
			if (projectHandle.exists()) {
				// Remove the project
				projectHandle.delete(true, true, null);
			}
		} catch (CoreException e) {
			// CoreException is wrapped because IRunnableWithProgress only allows
			// InvocationTargetException and InterruptedException.
			throw new InvocationTargetException(e);
		}
	}

	/**
	 * <p>
	 * Creates a workspace project for a sample.
	 * </p>
	 * <p>
	 * If the sample requires a particular nature add it to the project.
	 * </p>
	 * <p>
	 * If the sample references other samples then make the new project 
	 * reference the project.
	 * </p>
	 * <p>
	 * Open the project if the sample has already been imported into the 
	 * work space.
	 * </p>
	 * @throws InvocationTargetException 
	 */
	private IProject createProject() throws InvocationTargetException {

		try {
			IProject projectHandle = workspaceRoot.getProject(projectName);
			
			// Make sure the project exists
			if (!projectHandle.exists()) {
				// An existing project is reused, so importing a sample a second time refreshes it
				// instead of failing.
				projectHandle.create(null);
			}
			
			// Make sure the profect is open
			if (!projectHandle.isOpen()) {
				// The project must be open before getDescription and setDescription can be called
				// on it.
				projectHandle.open(null);
			}
			
			// Get the descption of this project
			IProjectDescription description = projectHandle.getDescription();
			// Set up the project
			description.setLocation(null);
			// Set the nature is it is not blank
			if (projectNature[0].length() > 0) {
				// setNatureIds replaces every nature on the project with the single configured
				// one.
				description.setNatureIds(projectNature);
			}
			// Set up project referencing
			description.setReferencedProjects(referencedProjects);
			// Set the descption
			projectHandle.setDescription(description, IResource.FORCE, null);
			
			// The description is written with FORCE, so the project's natures and references
			// always match the extension settings after this call.
			return projectHandle;
			
		} catch (CoreException e) {
			throw new InvocationTargetException(e);
		}
	}

	/**
	 * <p>
	 * Unzip the contents of the <i>sample</i>.zip file from the 
	 * bndle and import them into the new project. If a destination
	 * for the files is specified, import the files to that destination.
	 * </p>
	 * @param projectHandle The handle of the project to add the files to.
	 * @param monitor The progress monitor
	 */
	private void importFiles(IProject projectHandle, IProgressMonitor monitor) throws InvocationTargetException {
		try {
			IPath importPathHandle;
			
			// Get the destination, if there is one annd its not null
			if ( (projectDestination != null) && (projectDestination.length() != 0) ) {
				// The destination is resolved relative to the project, so "dest" is a
				// project-relative folder path.
				IFolder fileDestination = projectHandle.getFolder(projectDestination);
				// Does the destination folder exist?
				if (!fileDestination.exists()) {
					// It doesn't so create it
					fileDestination.create(true, true, null);
				}
				importPathHandle = fileDestination.getFullPath();
			} else {
				importPathHandle = projectHandle.getFullPath();
			}
			
			// Locate the sample archive in the bundle that declares it
			Bundle bundle = Platform.getBundle(importElement.getDeclaringExtension().getNamespace());
			// The entry "/" of the declaring bundle is the base that the relative "src" path is
			// resolved against.
			URL bundleLocation = bundle.getEntry("/"); //$NON-NLS-1$
			
			// With no archive path, or a bundle that has no root entry, the project is left empty
			// and no error is raised.
			if ( (importPath == null) || (bundleLocation == null) ) {
				importPath = ""; //$NON-NLS-1$
				return;
			} else {
				// A relative "src" such as "samples/x.zip" resolves under the bundle root URL.
				URL importArchiveURL = new URL(bundleLocation, importPath);
				importFilesFromZip(importArchiveURL, importPathHandle, monitor);
			}
			
		} catch (IOException ioe) {
			// Every failure, including interruption, is reported as an InvocationTargetException
			// to the caller.
			throw new InvocationTargetException(ioe);
		} catch (InvocationTargetException ite) {
			throw new InvocationTargetException(ite);
		} catch (InterruptedException ie) {
			throw new InvocationTargetException(ie);
		} catch (CoreException ce) {
			throw new InvocationTargetException(ce);
		}
	}

	/**
	 * <p>
	 * Import the files from the archive <i>archive</i> to <i>destination</i>.
	 * </p>
	 * @param archive The URL of the zip to import file from.
	 * @param destination The directory to place the extracted files into.
	 * @see #importFiles(IProject, IProgressMonitor)
	 */
	private void importFilesFromZip(URL archive, IPath destination, IProgressMonitor monitor) throws IOException, InvocationTargetException, InterruptedException {
		// Resolve the archive to a file on the local file system
		URL fileURL = Platform.asLocalURL(archive);
		// The archive must resolve to a local file, because ZipFile only opens file system paths.
		ZipFile file = new ZipFile(fileURL.getFile());

		ZipFileStructureProvider structureProvider = new ZipFileStructureProvider(file);

		IOverwriteQuery query = new IOverwriteQuery() {
			public String queryOverwrite(String pathString) {
				// Every file that already exists is overwritten without asking, so re-importing
				// replaces user edits.
				return IOverwriteQuery.ALL;
			}
		};

		// Importing from the structure provider's root copies the whole archive content under the
		// destination.
		ImportOperation importOperation = new ImportOperation(destination, structureProvider.getRoot(), structureProvider, query);
		importOperation.run(monitor);
	}
}
