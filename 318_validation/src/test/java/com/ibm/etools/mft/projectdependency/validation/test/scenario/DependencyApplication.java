/*
 * Runs inside the booted platform as an application, and its returned string is the report the
 * platform test compares. It creates four projects with the message flow nature: Orders, Common
 * and Utils reference each other in a ring, and Tools references Orders. It then finds the
 * validator registered for .project files and calls it twice, once with the ring and once after
 * Utils drops its reference. Each call is followed by a sorted listing of markers. The static
 * helpers are reused by PageApplication for the same setup.
 */
package com.ibm.etools.mft.projectdependency.validation.test.scenario;

import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

import com.ibm.etools.mft.builder.IReferentialValidator;
import com.ibm.etools.mft.builder.engine.IRow;

/**
 * Flow projects Orders > Common > Utils, Utils referencing Orders back (the ring), and Tools using
 * Orders; the registered validator runs on the change of Orders' .project, then again once Utils no
 * longer references Orders.
 */
public class DependencyApplication implements IApplication {

	/**
	 * The marker type searched for after each validation; subtypes are included by findMarkers.
	 */
	static final String MARKER = "com.ibm.etools.mft.projectdependency.validation.circularProjectDependencyMarker";

	public Object start(IApplicationContext context) throws Exception {
		StringBuilder out = new StringBuilder();
		NullProgressMonitor monitor = new NullProgressMonitor();
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject orders = project(root, "Orders");
		IProject common = project(root, "Common");
		IProject utils = project(root, "Utils");
		IProject tools = project(root, "Tools");
		references(orders, common);
		references(common, utils);
		references(utils, orders);
		references(tools, orders);

		IReferentialValidator validator = validator();
		// The registration line is written before the first call, so the report shows whether the
		// lookup found anything.
		out.append("validator registered: ").append(validator != null ? "yes" : "no").append("\n");

		// The validator gets three empty row arrays, so the project references are the only input
		// that changes between the two calls.
		validator.processFileIntegrity(orders.getFile(".project"), new IRow[0], new IRow[0], new IRow[0], monitor);
		markers(out, "ring Orders > Common > Utils > Orders", root, true);

		// With no projects given, Utils' reference list becomes empty, which breaks the ring.
		references(utils);
		validator.processFileIntegrity(utils.getFile(".project"), new IRow[0], new IRow[0], new IRow[0], monitor);
		markers(out, "Utils no longer references Orders", root, true);
		return out.toString();
	}

	/** The validator of .project files registered as ProjectDependencyReferentialValidator. */
	static IReferentialValidator validator() throws CoreException {
		IReferentialValidator validator = null;
		// If several elements match, the last one wins. createExecutableExtension creates a new
		// validator instance from the class attribute.
		for (IConfigurationElement element : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("com.ibm.etools.mft.uri.referentialvalidator")) {
			if ("project".equals(element.getAttribute("fileExtension"))
					&& element.getAttribute("class").endsWith(".ProjectDependencyReferentialValidator")) {
				validator = (IReferentialValidator) element.createExecutableExtension("class");
			}
		}
		return validator;
	}

	static IProject project(IWorkspaceRoot root, String name) throws CoreException {
		IProject project = root.getProject(name);
		// Creating a project that already exists fails, which is why the platform test wipes the
		// workspace first.
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { "com.ibm.etools.mft.flow.messageflownature" });
		project.setDescription(description, null);
		return project;
	}

	static void references(IProject project, IProject... referenced) throws CoreException {
		IProjectDescription description = project.getDescription();
		// This replaces the whole reference list instead of adding to it.
		description.setReferencedProjects(referenced);
		project.setDescription(description, null);
	}

	static void markers(StringBuilder out, String when, IWorkspaceRoot root, boolean each) throws CoreException {
		IMarker[] markers = root.findMarkers(MARKER, true, IResource.DEPTH_INFINITE);
		// Sorting by resource name makes the report order stable: Common, Orders, Utils.
		Arrays.sort(markers, new Comparator<IMarker>() {
			public int compare(IMarker a, IMarker b) {
				return a.getResource().getName().compareTo(b.getResource().getName());
			}
		});
		out.append(when).append(": ").append(markers.length).append(" marker(s)\n");
		// With each false, only the count line is written.
		for (IMarker m : each ? markers : new IMarker[0]) {
			out.append(m.getResource().getName()).append(" | ")
					.append(m.getAttribute(IMarker.SEVERITY, -1) == IMarker.SEVERITY_ERROR ? "error" : "not an error").append(" | ")
					.append(m.getAttribute(IMarker.MESSAGE, "")).append(" | ")
					.append(m.getAttribute(IMarker.LOCATION, "")).append("\n");
		}
	}

	public void stop() {
	}
}
