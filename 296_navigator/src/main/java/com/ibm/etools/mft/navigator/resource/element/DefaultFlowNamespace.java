/*
 * Tree node for the flow namespace with no name inside a project. With categories shown it is
 * placed under a new flow virtual folder, and with categories hidden it has no folder. Its
 * children are either the project's top-level flow files or whatever the virtual-folder utilities
 * return for its folder type. Equality and hashing use a string built once from the project path,
 * a fixed tag and the folder text.
 */
package com.ibm.etools.mft.navigator.resource.element;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.interfaces.IRunnableOnServer;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class DefaultFlowNamespace extends FlowNamespace implements IRunnableOnServer {

	public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	private String DEFAULT_NAMESPACE_COMPARE_TAG = "<default_namespace>"; //$NON-NLS-1$
	private String hashCodeSeed;

	public DefaultFlowNamespace(IProject project) {
		// The virtual folder is created only when categories are shown; otherwise null is passed,
		// which leaves the folder text empty in the seed.
		this(VirtualFolderUtils.isHideCategories() ? (AbstractVirtualFolder) null : new VirtualFolderFlow(project),
				project);
	}

	public DefaultFlowNamespace(AbstractVirtualFolder aVF, IProject aParent) {
		super(aVF, aParent, null);
		// For project /P with no virtual folder the seed is "/P/<default_namespace>/"; with a
		// folder, that folder's text is added at the end.
		hashCodeSeed = new StringBuffer(aParent.getFullPath().toString()).append("/").append(DEFAULT_NAMESPACE_COMPARE_TAG).append("/").append( //$NON-NLS-1$ //$NON-NLS-2$
						aVF == null ? "" : aVF.getText()).toString(); //$NON-NLS-1$
	}

	public Object[] getChildren() {
		if (VirtualFolderUtils.isHideCategories()) {
			return getChildrenInNonCategoryMode();
		}
		// Depends on fVirtualFolder being set, which is the case when the node was built while
		// categories were shown.
		return VirtualFolderUtils.getDefaultFlowNamespaceChildren(getProject(), this, fVirtualFolder.getVFType());
	}

	public String getText() {
		return NavigatorMessages.getString("Navigator.defaultSchema"); //$NON-NLS-1$
	}

	/**
	 * The full path is the project's own path, not a path with a namespace segment.
	 */
	public org.eclipse.core.runtime.IPath getFullPath() {
		IResource resource = getProject();
		return resource.getFullPath();
	}

	// equality and hashing are based on a cached string identifying project, tag and virtual folder
	@Override
	public int hashCode() {
		return hashCodeSeed.hashCode();
	}

	@Override
	public boolean equals(Object anotherObject) {
		if (anotherObject == null)
			return false;

		else if (anotherObject == this)
			return true;

		else if (anotherObject instanceof DefaultFlowNamespace)
			return ((DefaultFlowNamespace) anotherObject).hashCodeSeed.equals(hashCodeSeed);

		else
			return false;
	}

	public String toString() {
		return new StringBuffer("DefaultFlowNamespace: ").append(getFullPath()).toString(); //$NON-NLS-1$
	}

	/**
	 * Lists only files directly in the project that have a supported flow extension; folders are
	 * skipped. A closed project gives an empty array.
	 */
	private Object[] getChildrenInNonCategoryMode() {
		Vector children = new Vector();
		IProject project = getProject();

		if (project.isOpen()) {
			try {
				IResource[] projectMembers = null;
				projectMembers = project.members();
				if (projectMembers.length > 0) {
					for (int k = 0; k < projectMembers.length; k++) {
						if (projectMembers[k] instanceof IFile) {
							IFile child = (IFile) projectMembers[k];

							if (NavigatorFlowUtils.isExtensionSupported(child)) {
								addChildFile(children, child);
							}
						}
					}
				}
			}
			catch (CoreException e) {
				// On a failure while reading members, the error is logged and the children
				// gathered so far are returned.
				NavigatorPlugin.getInstance().log(e.getStatus());
			}
		}
		return children.toArray();
	}
}
