package com.ibm.etools.mft.builder.test.scenario;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;

import com.ibm.etools.mft.builder.AbstractPackageBuilder;

/**
 * A flow project Flows with two files, one in a folder whose name has a period (my.flows, the
 * harmless mistake); a full build reports it as a problem marker on that file only; after the
 * folder is renamed, an incremental build leaves no marker.
 */
public class Scenario {

	public static String run() throws CoreException {
		StringBuilder out = new StringBuilder();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		NullProgressMonitor monitor = new NullProgressMonitor();
		IProject project = workspace.getRoot().getProject("Flows");
		project.create(monitor);
		project.open(monitor);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { FlowNature.ID });
		project.setDescription(description, monitor);
		file(project.getFolder("good"), "Main.txt");
		file(project.getFolder("my.flows"), "Orders.txt");

		project.build(IncrementalProjectBuilder.FULL_BUILD, monitor);
		markers(out, "full build", project);

		project.getFolder("my.flows").move(new Path("myflows"), true, monitor);
		project.build(IncrementalProjectBuilder.INCREMENTAL_BUILD, monitor);
		markers(out, "after renaming the folder", project);
		return out.toString();
	}

	private static IFile file(IFolder folder, String name) throws CoreException {
		folder.create(true, true, null);
		IFile file = folder.getFile(name);
		file.create(new ByteArrayInputStream("flow".getBytes()), true, null);
		return file;
	}

	private static void markers(StringBuilder out, String when, IProject project) throws CoreException {
		IMarker[] markers = project.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
		out.append(when).append(": ").append(markers.length).append(" problem(s)\n");
		for (IMarker m : markers) {
			out.append(m.getResource().getProjectRelativePath()).append(" | ")
					.append(m.getType().equals(AbstractPackageBuilder.PACKAGEMARKER) ? "package marker" : m.getType()).append(" | ")
					.append(m.getAttribute(IMarker.SEVERITY, -1) == IMarker.SEVERITY_ERROR ? "error" : "not an error").append(" | ")
					.append(m.getAttribute(IMarker.MESSAGE, "")).append("\n");
		}
	}
}
