package com.ibm.etools.mft.applib.builder.test.scenario;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;

import com.ibm.etools.mft.applib.builder.ApplicationLibraryProjectBuilder;

/**
 * What the application and library builder reports on a small workspace, written down line by line:
 * Billing (an application), Orders (an application that references Billing: the harmless mistake the
 * builder checks for), Common (a library of its own) and Notes (a plain project, not the builder's).
 */
public class Scenario {

	static final String MB = "com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature"; //$NON-NLS-1$
	static final String APP = "com.ibm.etools.msgbroker.tooling.applicationNature"; //$NON-NLS-1$
	static final String LIB = "com.ibm.etools.msgbroker.tooling.libraryNature"; //$NON-NLS-1$

	public static String run() {
		StringBuilder out = new StringBuilder();
		try {
			IWorkspace ws = ResourcesPlugin.getWorkspace();
			IProject billing = project(ws, "Billing", new IProject[0], MB, APP); //$NON-NLS-1$
			IProject orders = project(ws, "Orders", new IProject[] { billing }, MB, APP); //$NON-NLS-1$
			IProject common = project(ws, "Common", new IProject[0], MB, LIB); //$NON-NLS-1$
			IProject notes = project(ws, "Notes", new IProject[0]); //$NON-NLS-1$
			for (IProject p : new IProject[] { billing, orders, common, notes }) {
				p.build(IncrementalProjectBuilder.FULL_BUILD, ApplicationLibraryProjectBuilder.BUILDER_ID, null, null);
				out.append(p.getName()).append(markers(p)).append('\n');
			}
		}
		catch (Throwable t) {
			java.io.StringWriter w = new java.io.StringWriter();
			t.printStackTrace(new java.io.PrintWriter(w));
			out.append("failed: ").append(w); //$NON-NLS-1$
		}
		return out.toString();
	}

	private static String markers(IProject p) throws Exception {
		List<String> found = new ArrayList<String>();
		for (IMarker m : p.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE))
			found.add(m.getType().substring(m.getType().lastIndexOf('.') + 1) + " "
					+ (m.getAttribute(IMarker.SEVERITY, -1) == IMarker.SEVERITY_ERROR ? "error" : "warning") + ": "
					+ m.getAttribute(IMarker.MESSAGE, "")); //$NON-NLS-1$
		Collections.sort(found);
		return found.toString();
	}

	private static IProject project(IWorkspace ws, String name, IProject[] refs, String... natures) throws Exception {
		IProject p = ws.getRoot().getProject(name);
		p.create(null);
		p.open(null);
		IProjectDescription d = p.getDescription();
		d.setNatureIds(natures);
		d.setReferencedProjects(refs);
		p.setDescription(d, null);
		return p;
	}
}
