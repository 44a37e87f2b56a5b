/*
 * Generates a content spot Java source file from the operation's data model, then adjusts the
 * project's raw classpath and moves folders from the 4.0.1 layout to their new locations. execute
 * runs these three steps in that order. Each step wraps CoreException or JavaModelException in
 * ExecutionException, so a failure in one step stops the later ones. Project name, source folder,
 * package and class name are all read as string properties of the data model. undo and redo return
 * null.
 */
package com.ibm.etools.portlet.personalization.internal.contentspot.wizard;

import com.ibm.etools.portlet.personalization.internal.codegen.templates.ContentSpotGenerator;
import com.ibm.etools.portlet.personalization.internal.util.PznProjectUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * When a ContentSpot is created, the decision has already been made
 * what the new Spot should look like. This action changes the project
 * settings and persists the passed in Spot information into a new
 * java file in the linked src folder.
 *
 */
public class ContentSpotCreationOperation extends AbstractDataModelOperation {

	public ContentSpotCreationOperation(IDataModel model) {
		super(model);
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return null;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return null;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		ContentSpotGenerator contentSpotGenerator = new ContentSpotGenerator();
		// The generator may return null. In that case the package folders are still created, but
		// no file is written.
		String contentSpot = contentSpotGenerator.generate(getDataModel(), null);
		IStatus status = generateContentSpotModelToFile(monitor, contentSpot);
		IProject project = getProject();
		// Each step either returns OK_STATUS or throws, so the returned status is always OK when
		// execution completes.
		status = updateClasspath(project);
		status = migrateDirectories(project);
		return status;
	}

	// If there's content in the V401 rules and/or resource collection directories,
	// move it to the new locations unless those already exist.
	protected IStatus migrateDirectories(IProject project)
			throws ExecutionException {
		IPath oldResourcesPath = PznProjectUtil.getV401ResourceCollectionPath(project);
		IPath oldRulesPath = PznProjectUtil.getV401RulePath(project);
		IFolder oldResourcesFolder = ResourcesPlugin.getWorkspace().getRoot()
				.getFolder(oldResourcesPath);
		IFolder oldRulesFolder = ResourcesPlugin.getWorkspace().getRoot().getFolder(oldRulesPath);
		// Each folder is moved only if its new location does not exist yet. When the target
		// already exists, the old folder is left where it is and nothing is merged.
		if (oldRulesFolder.exists() || oldResourcesFolder.exists()) {
			if (oldRulesFolder.exists()){
				IPath newRulesPath = PznProjectUtil.getRulePath(project);
				IFolder newRulesFolder = ResourcesPlugin.getWorkspace().getRoot()
				.getFolder(newRulesPath);
				if (!newRulesFolder.exists()){
					try {
						// force=true and keepHistory=true, with no progress monitor.
						oldRulesFolder.move(newRulesPath, true, true, null);
					} catch (CoreException e) {
						throw new ExecutionException(null, e);
					}
				}
			}
			if (oldResourcesFolder.exists()){
				IPath newResourcesPath = PznProjectUtil.getResourceCollectionPath(project);
				IFolder newResourcesFolder = ResourcesPlugin.getWorkspace().getRoot()
				.getFolder(newResourcesPath);
				if (!newResourcesFolder.exists()){
					try {
						oldResourcesFolder.move(newResourcesPath, true, true, null);
					} catch (CoreException e) {
						throw new ExecutionException(null, e);
					}
				}
			}
		}
		return Status.OK_STATUS;
	}

	protected IProject getProject() {
		// The property key is a literal string. The returned handle may name a project that does
		// not exist.
		String projectName = getDataModel().getStringProperty("IPersonalizationDataModelProperties.projectName");
		return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	}
	

	// Creates the folder along with any missing parent folders.
	private void createFolder(IFolder folder, boolean force, boolean local, IProgressMonitor monitor) 
		throws CoreException 
	{
		// Recursion climbs to the first ancestor that exists or is not a folder (such as the
		// project), then creates the folders top-down on the way back. Example: for /p/src/a/b
		// with only /p/src present, a is created first and then b.
		if (!folder.exists()) {
			IContainer parent = folder.getParent();
			if (parent instanceof IFolder) 
				createFolder((IFolder) parent, force, local, monitor);
			folder.create(force, local, monitor);
		}
	}

	private IStatus generateContentSpotModelToFile(IProgressMonitor monitor, String output)
			throws ExecutionException {
		String srcFolder = getDataModel().getStringProperty("IPersonalizationDataModelProperties.SourceFolder");
		String packageName = getDataModel().getStringProperty("IPersonalizationDataModelProperties.PackageName");
		String className = getDataModel().getStringProperty("IContentSpotDataModelProperties.ClassName");

		// Example: source folder "/p/src" and package "com.x" give "/p/src/com/x".
		String outputFolder = srcFolder + '/' + packageName.replace('.', '/');

		try {
			createFolder(ResourcesPlugin.getWorkspace().getRoot().getFolder(
					new Path(outputFolder)), true, true, monitor);
		} catch (CoreException e) {
			throw new ExecutionException(null, e);
		}

		// Continuing the example, class "Spot" gives "/p/src/com/x/Spot.java".
		IPath filePath = new Path(outputFolder + '/' + className + ".java");

		IFile outputFile = ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);
		try {
			if (output != null) {
				// String.getBytes() encodes with the platform default charset.
				InputStream is = new ByteArrayInputStream(output.getBytes());
				// An existing file is overwritten (force, with local history kept). Otherwise a
				// new file is created.
				if (outputFile.exists())
					outputFile.setContents(is, true, true, monitor);
				else
					outputFile.create(is, true, monitor);
			}
		} catch (Exception e) {
			throw new ExecutionException(null, e);
		}
		return Status.OK_STATUS;
	}	
	
	// Spot requires that 5.1.X classpath vars are on the path but that
	// 4.0.1/5.0.X libs are removed.
	protected IStatus updateClasspath(IProject project) throws ExecutionException {
		// Any failure below surfaces as ExecutionException wrapping the JavaModelException.
		IJavaProject javaProject = JavaCore.create(project);
		IClasspathEntry[] cps = new IClasspathEntry[0];
		try {
			cps = javaProject.getRawClasspath();
		} catch (JavaModelException e) {
			throw new ExecutionException(null, e);
		}
		List newCps = new ArrayList();
		// A mutable copy, so entries can be added and removed before the raw classpath is
		// replaced.
		newCps.addAll(Arrays.asList(cps));
		String[] classpathList = PznProjectUtil.LIBS_V51X;
		for (int i = 0; i < classpathList.length; i++) {
			IPath variableJarPath = new Path(classpathList[i]);
			// Each 5.1.X library is added as a variable entry with no source attachment.
			IClasspathEntry newEntry = JavaCore.newVariableEntry(variableJarPath, null, null);
			if (newEntry != null) {
				boolean found = false;
				// Duplicates are detected against the original raw entries using IClasspathEntry
				// equality, so an entry already on the path is not added twice.
				for (int j = 0; j < cps.length; j++) {
					if (cps[j].equals(newEntry)) {
						found=true;
						break;
					}
				}
				if (!found)
					newCps.add(newEntry);
			}
		}
		// Remove any 4.0.1 cps from classpath
		String[] classpathsToRemove = PznProjectUtil.LIBS_V401;
		// Entries are matched by equality with a freshly built variable entry for each 4.0.1 path.
		for (int i = 0; i < classpathsToRemove.length; i++) { // Remove any 4.0.1 entries on the classpath
			Path pathToRemove = new Path(classpathsToRemove[i]);
			for (int j = 0; j < newCps.size(); j++) {
				if (newCps.get(j).equals(JavaCore.newVariableEntry(pathToRemove, null, null))) {
					newCps.remove(j);
				}
			}
		}	
		
		// Also remove any 5.0.X Spot vars
		classpathsToRemove = PznProjectUtil.LIBS_V50X;
		// Same matching as above, for the 5.0.X paths.
		for (int i = 0; i < classpathsToRemove.length; i++) { // Remove any 5.0.X entries on the classpath
			Path pathToRemove = new Path(classpathsToRemove[i]);
			for (int j = 0; j < newCps.size(); j++) {
				if (newCps.get(j).equals(JavaCore.newVariableEntry(pathToRemove, null, null))) {
					newCps.remove(j);
				}
			}
		}	
		
		try {
			// Replaces the whole raw classpath in one call, with no progress monitor.
			javaProject.setRawClasspath((IClasspathEntry[]) newCps.toArray(new IClasspathEntry[newCps.size()]), null);
		} catch (JavaModelException e) {
			throw new ExecutionException(null, e);
		}
		return Status.OK_STATUS;
	}	
	
}
