package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.resources.ADMElement;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The directories (and, when asked, their files) of a UNIX System Services system, for a tree of the system. The
 * tree is read from the system over its connection; no z/OS system is reachable from here, so a
 * system shows no directories.
 */
public class USSADMContentProvider implements ITreeContentProvider {

	private final USSADMDeploymentSystem system;
	private final boolean showMembers;

	/**
	 * @param system the system whose directories are shown
	 * @param showMembers whether directories open to their files
	 */
	public USSADMContentProvider(USSADMDeploymentSystem system, boolean showMembers) {
		this.system = system;
		this.showMembers = showMembers;
	}

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parentElement) {
		// nothing can be listed without a connection to the system
		return new Object[0];
	}

	public Object getParent(Object element) {
		if (element instanceof ADMElement)
			return ((ADMElement) element).getParent() != null ? ((ADMElement) element).getParent() : system;
		return null;
	}

	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

	public void dispose() {
		// nothing held
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// the tree is read when asked
	}
}
