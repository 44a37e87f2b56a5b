/*
 * Stand-in for the maker's early Web Tools Java project creation operation (com.ibm.wtp.jdt.integration), which no
 * registry serves: creates and opens the model's project, gives it the Java nature and sets its classpath and output
 * folder from the model's properties.
 */
package com.ibm.wtp.jdt.integration;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

import com.ibm.wtp.common.operation.WTPOperation;

public class JavaProjectCreationOperation extends WTPOperation {

	private final JavaProjectCreationDataModel model;

	public JavaProjectCreationOperation(JavaProjectCreationDataModel model) {
		this.model = model;
	}

	/** Runs the operation in the caller's thread, without wrapping its exceptions. */
	public void doRun(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		execute(monitor == null ? new NullProgressMonitor() : monitor);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		String name = (String) model.getProperty("EditModelOperationDataModel.PROJECT_NAME"); //$NON-NLS-1$
		IProject project = workspace.getRoot().getProject(name);
		if (!project.exists()) {
			IProjectDescription description = workspace.newProjectDescription(name);
			// The location is the folder that holds the project; the workspace root means the default place.
			String location = (String) model.getProperty("ProjectCreationDataModel.PROJECT_LOCATION"); //$NON-NLS-1$
			if (location != null && !new Path(location).equals(Platform.getLocation()))
				description.setLocation(new Path(location).append(name));
			project.create(description, monitor);
		}
		project.open(monitor);
		if (!project.hasNature(JavaCore.NATURE_ID)) {
			IProjectDescription description = project.getDescription();
			String[] natures = description.getNatureIds();
			String[] newNatures = new String[natures.length + 1];
			System.arraycopy(natures, 0, newNatures, 0, natures.length);
			newNatures[natures.length] = JavaCore.NATURE_ID;
			description.setNatureIds(newNatures);
			project.setDescription(description, monitor);
		}
		IJavaProject javaProject = JavaCore.create(project);
		IClasspathEntry[] entries = (IClasspathEntry[]) model.getProperty("JavaProjectCreationDataModel.CLASSPATH_ENTRIES"); //$NON-NLS-1$
		if (entries == null)
			entries = javaProject.getRawClasspath();
		// Source folders of this project are created so that the classpath names existing folders.
		for (int i = 0; i < entries.length; i++) {
			IPath path = entries[i].getPath();
			if (entries[i].getEntryKind() == IClasspathEntry.CPE_SOURCE && path.segmentCount() > 1
					&& path.segment(0).equals(name)) {
				IFolder folder = project.getFolder(path.removeFirstSegments(1));
				if (!folder.exists())
					folder.create(true, true, monitor);
			}
		}
		String output = (String) model.getProperty("JavaProjectCreationDataModel.OUTPUT_LOCATION"); //$NON-NLS-1$
		IPath outputLocation = output == null ? javaProject.getOutputLocation() : project.getFullPath().append(output);
		javaProject.setRawClasspath(entries, outputLocation, monitor);
	}
}
