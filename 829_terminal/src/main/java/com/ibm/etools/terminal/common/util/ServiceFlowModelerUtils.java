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

	/** Nature ids of the service flow projects (the ids the flow modeler's code names). */
	private static final String NEO_NATURE = "com.ibm.etools.sfm.NeoNature"; //$NON-NLS-1$
	private static final String MESSAGE_NATURE = "com.ibm.etools.sfm.MessageNature"; //$NON-NLS-1$
	private static final String INTERFACE_MESSAGE_NATURE = "com.ibm.etools.sfm.InterfaceMessageNature"; //$NON-NLS-1$
	private static final String TERMINAL_APP_NATURE = "com.ibm.etools.sfm.TerminalAppNature"; //$NON-NLS-1$

	private static boolean has(IProject p, String nature) throws CoreException {
		return p.isOpen() && p.getDescription().hasNature(nature);
	}

	/** The open projects of the workspace that carry the service flow nature. */
	public static IProject[] getAllSFMProjectsFromWorkspace() throws CoreException {
		java.util.List l = new java.util.ArrayList();
		IProject[] all = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < all.length; i++)
			if (has(all[i], NEO_NATURE)) l.add(all[i]);
		return (IProject[]) l.toArray(new IProject[l.size()]);
	}

	/** Every open project that references p (the flow projects that use it). */
	public static IProject[] getFlowProjectsFromReferencedProject(IProject p) throws CoreException {
		java.util.List l = new java.util.ArrayList();
		if (p != null) {
			IProject[] referencing = p.getReferencingProjects();
			for (int i = 0; i < referencing.length; i++)
				if (referencing[i].isOpen()) l.add(referencing[i]);
		}
		return (IProject[]) l.toArray(new IProject[l.size()]);
	}

	/** The referenced project of the flow project that carries the message project nature, or null. */
	public static IProject getMessageProjectFromFlowProject(IProject flow) throws CoreException {
		if (flow == null || !flow.isOpen()) return null;
		IProject[] refs = flow.getReferencedProjects();
		for (int i = 0; i < refs.length; i++)
			if (has(refs[i], MESSAGE_NATURE)) return refs[i];
		return null;
	}

	private static org.eclipse.jface.viewers.IStructuredSelection refine(org.eclipse.jface.viewers.IStructuredSelection s,
			String[] natures) throws CoreException {
		java.util.List l = new java.util.ArrayList();
		for (java.util.Iterator it = s.iterator(); it.hasNext();) {
			Object o = it.next();
			IProject p = o instanceof org.eclipse.core.resources.IResource ? ((org.eclipse.core.resources.IResource) o).getProject() : null;
			for (int i = 0; p != null && i < natures.length; i++)
				if (has(p, natures[i]) && !l.contains(p)) l.add(p);
		}
		return new org.eclipse.jface.viewers.StructuredSelection(l);
	}

	/** The projects of the selection (or of its resources) that are message projects. */
	public static org.eclipse.jface.viewers.IStructuredSelection refineSelectionToMessageProjects(
			org.eclipse.jface.viewers.IStructuredSelection s) throws CoreException {
		return refine(s, new String[] { MESSAGE_NATURE });
	}

	/** The projects of the selection that are terminal application projects. */
	public static org.eclipse.jface.viewers.IStructuredSelection refineSelectionToTerminalAppProjects(
			org.eclipse.jface.viewers.IStructuredSelection s) throws CoreException {
		return refine(s, new String[] { TERMINAL_APP_NATURE });
	}

	/** The projects of the selection that are message or interface message projects. */
	public static org.eclipse.jface.viewers.IStructuredSelection refineSelectionToMessageAndInterfaceMessageProjects(
			org.eclipse.jface.viewers.IStructuredSelection s) throws CoreException {
		return refine(s, new String[] { MESSAGE_NATURE, INTERFACE_MESSAGE_NATURE });
	}
}
