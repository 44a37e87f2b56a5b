package com.ibm.etools.mft.builder.test.scenario;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

import com.ibm.etools.mft.builder.AbstractPackageBuilder;
import com.ibm.etools.mft.builder.IReferentialValidator;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.validation.ProjectBuilderValidator;

/**
 * A flow project Flows with two files, one in a folder whose name has a period (my.flows, the
 * harmless mistake); a full build reports it as a problem marker on that file only; after the
 * folder is renamed, an incremental build leaves no marker.
 */
public class Scenario {

	public static String run() throws Exception {
		StringBuilder out = new StringBuilder();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		NullProgressMonitor monitor = new NullProgressMonitor();
		// the builds below are explicit: an auto-build racing them could leave the first one nothing to do
		IWorkspaceDescription auto = workspace.getDescription();
		auto.setAutoBuilding(false);
		workspace.setDescription(auto);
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

		// The project builder validator as registered on com.ibm.etools.mft.uri.referentialvalidator:
		// a flow project whose build spec lost the builder its nature needs (the harmless mistake)
		// gets an error marker when it opens; once the builder is back, a change of its .project
		// clears the marker.
		IReferentialValidator validator = validator(ProjectBuilderValidator.class.getName());
		IProject checked = workspace.getRoot().getProject("Checked");
		checked.create(monitor);
		checked.open(monitor);
		description = checked.getDescription();
		description.setNatureIds(new String[] { FlowNature.ID });
		checked.setDescription(description, monitor);
		description = checked.getDescription();
		ICommand[] builders = description.getBuildSpec();
		// in one workspace operation: the build events sent after it (even with auto-build off) let the
		// flow tools' build listener restore the builder that the project's nature needs
		final IProjectDescription emptied = description;
		workspace.run(new IWorkspaceRunnable() {
			public void run(IProgressMonitor m) throws CoreException {
				emptied.setBuildSpec(new ICommand[0]);
				checked.setDescription(emptied, m);
				validator.processProjectOpen(checked, m);
				markers(out, "builder missing from the build spec", checked);
			}
		}, workspace.getRoot(), IWorkspace.AVOID_UPDATE, monitor);
		description.setBuildSpec(builders);
		checked.setDescription(description, monitor);
		validator.processFileIntegrity(checked.getFile(".project"), new IRow[0], new IRow[0], new IRow[0], monitor);
		markers(out, "builder back in the build spec", checked);
		return out.toString();
	}

	private static IReferentialValidator validator(String className) throws CoreException {
		IConfigurationElement[] elements = Platform.getExtensionRegistry()
				.getConfigurationElementsFor("com.ibm.etools.mft.uri.referentialvalidator");
		for (IConfigurationElement element : elements) {
			if (className.equals(element.getAttribute("class"))) {
				return (IReferentialValidator) element.createExecutableExtension("class");
			}
		}
		throw new IllegalStateException("not registered: " + className);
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
