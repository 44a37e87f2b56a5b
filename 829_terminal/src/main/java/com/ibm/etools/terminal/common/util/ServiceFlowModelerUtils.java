package com.ibm.etools.terminal.common.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Finds the projects that belong together in a service flow: a flow project references its
 * terminal application project and its interface message project.
 */
public class ServiceFlowModelerUtils {
	private ServiceFlowModelerUtils() {
	}

	/** The first open project that references p (the flow project that uses it), or null. */
	public static IProject getFlowProjectFromReferencedProject(IProject p) throws CoreException {
		if (p == null) return null;
		IProject[] referencing = p.getReferencingProjects();
		for (int i = 0; i < referencing.length; i++) {
			if (referencing[i].isOpen()) return referencing[i];
		}
		return null;
	}

	/** The referenced project of the flow project that holds terminal connection files (*.hcf), or null. */
	public static IProject getTerminalAppProjectFromFlowProject(IProject flow) throws CoreException {
		return findReferenced(flow, true);
	}

	/** The referenced project of the flow project that holds no terminal connection file, or null. */
	public static IProject getInterfaceMessageProjectFromFlowProject(IProject flow) throws CoreException {
		return findReferenced(flow, false);
	}

	/** The terminal application project of the flow project that references p, or null. */
	public static IProject getTerminalAppProjectFromReferencedProject(IProject p) throws CoreException {
		IProject flow = getFlowProjectFromReferencedProject(p);
		return flow == null ? null : getTerminalAppProjectFromFlowProject(flow);
	}

	private static IProject findReferenced(IProject flow, boolean terminal) throws CoreException {
		if (flow == null || !flow.isOpen()) return null;
		IProject[] refs = flow.getReferencedProjects();
		for (int i = 0; i < refs.length; i++) {
			if (refs[i].isOpen() && hasHostConnection(refs[i]) == terminal) return refs[i];
		}
		return null;
	}

	private static boolean hasHostConnection(IProject p) throws CoreException {
		org.eclipse.core.resources.IResource[] members = p.members();
		for (int i = 0; i < members.length; i++) {
			if ("hcf".equalsIgnoreCase(members[i].getFileExtension())) return true; //$NON-NLS-1$
		}
		return false;
	}
}
