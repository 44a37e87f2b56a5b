/*
 * Decides whether SCA contribution descriptors may be pasted or dropped onto a navigator target,
 * and which workspace folder receives them. Targets are either resources, root and contributions
 * nodes, or contributions themselves; only files named sca-contribution.xml or
 * sca-contribution-generated.xml pass, whether given as workspace resources or as OS file names.
 * getContainer maps the same kinds of target to a folder.
 */
package com.ibm.etools.sca.internal.contribution.ui.navigator.dnd;

import com.ibm.etools.sca.internal.contribution.ui.navigator.node.ContributionsNode;
import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.ui.navigator.ICopyMoveOperation;
import com.ibm.etools.sca.internal.ui.navigator.IPasteAssistant;
import com.ibm.etools.sca.internal.ui.navigator.ISCANode;
import com.ibm.etools.sca.internal.ui.navigator.SCARootNode;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

public class ContributionPasteAssistant implements IPasteAssistant {

	/**
	 * A container is used as is and a resource yields its parent; any node yields its project's
	 * META-INF folder.
	 */
	public IContainer getContainer(Object target) {
		if (target instanceof IContainer) {
			return (IContainer) target;
		}
		else if (target instanceof IResource) {
			return ((IResource) target).getParent();
		}
		else if (target instanceof ISCANode) {
			return ((ISCANode) target).getProject().getFolder("META-INF"); //$NON-NLS-1$
		}
		else {
			// This should be an instance of ISCAContribution
			return ((ISCAContribution) target).getResource().getParent();
		}
	}

	public boolean accept(IStructuredSelection target, IResource[] resources) {
		// An empty selection gives a null first element, which matches no type below, so the paste
		// is refused.
		return accept(target.getFirstElement(), resources);
	}

	public boolean accept(Object target, IResource[] resources) {
		if (target instanceof IResource ||
				target instanceof SCARootNode ||
				target instanceof ContributionsNode ||
				target instanceof ISCAContribution) {
			// Every resource must pass; an empty array therefore returns true for an accepted
			// target.
			for (IResource resource : resources) {
				String resourceName = resource.getName();
				// A folder, a file that no longer exists, or any other file name rejects the whole
				// set.
				if (!(resource.getType() == IResource.FILE) ||
						!resource.exists() ||
						!("sca-contribution.xml".equals(resourceName) || //$NON-NLS-1$
								"sca-contribution-generated.xml".equals(resourceName))) { //$NON-NLS-1$
					return false;
				}
			}
			return true;
		}
		return false;
	}

	public boolean accept(IStructuredSelection selection, String[] filenames) {
		return accept(selection.getFirstElement(), filenames);
	}

	public boolean accept(Object target, String[] filenames) {
		if (target instanceof IResource ||
				target instanceof SCARootNode ||
				target instanceof ContributionsNode ||
				target instanceof ISCAContribution) {
			for (String name : filenames) {
				// Only the last path segment is checked, so "x/y/sca-contribution.xml" passes; a
				// path with no segments gives null and is rejected.
				IPath path = Path.fromOSString(name);
				String segment = path.lastSegment();
				if (!("sca-contribution.xml".equals(segment) || //$NON-NLS-1$
						"sca-contribution-generated.xml".equals(segment))) { //$NON-NLS-1$
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	public ICopyMoveOperation newCopyMoveOperation(Shell shell, IResource[] resources) {
		return null;
	}
}
