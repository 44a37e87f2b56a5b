package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * Copies the files of a selected flow namespace into the same project-relative folders of a
 * destination project. The destination is set through setDestAndRun.
 */
public class FlowCopyNamespaceAction extends ResourceBaseProgressAction {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private IProject destProj;

	private static final String PROPERTY_QUALIFIER = "FlowCopyNamespaceAction."; //$NON-NLS-1$

	/* Lazy */
	static Class defaultFlowNamespaceClass;

	/**
	 * Creates the copy action.
	 */
	public FlowCopyNamespaceAction(Shell shell) {
		super(shell);
	}

	/**
	 * The <code>FlowCopyNamespaceAction</code> implementation of this
	 * <code>ResourceBaseProgressAction</code> returns the selected elements.
	 */
	protected List getActionObjects() {
		List selection = getStructuredSelection().toList();
		return selection;
	}

	/*
	 * (non-Javadoc) Method declared on ResourceBaseProgressAction.
	 */
	/* package */String getOperationMessage() {
		return NavigatorMessages.getString(PROPERTY_QUALIFIER + "progress");//$NON-NLS-1$
	}

	/*
	 * (non-Javadoc) Method declared on ResourceBaseProgressAction.
	 */
	/* package */void invokeOperation(Object o, IProgressMonitor monitor)
			throws CoreException {
		IResource resource = getAdaptedResource(o);
		if (resource == null)
			return;

		// The 1000 units are split as 100 for creating the folders and 900 for copying the files.
		monitor.beginTask("", 1000); //$NON-NLS-1$

		// With no destination set, or when the element is not a FlowNamespace over a container,
		// nothing is copied.
		if (destProj != null && resource instanceof IContainer
				&& o instanceof FlowNamespace) { // We only allow copies of
					// namespaces.
			IContainer destFolder;
			IContainer container = (IContainer) resource;
			// The destination folder repeats the source's project-relative path. For example, a
			// namespace at a/b is copied under destProj/a/b.
			destFolder = NavigatorFlowUtils.createFolders(resource
					.getProjectRelativePath().toString(), destProj
					.getFullPath(), new SubProgressMonitor(monitor, 100));
			// We know it is a namespace
			FlowNamespace namespace = (FlowNamespace) o;
			Object[] children = namespace.getChildren();
			// Children that do not adapt to a resource are skipped.
			List actualChildren = new ArrayList(children.length);
			for (int i = 0; i < children.length; i++) {
				IResource child = getAdaptedResource(children[i]);
				if (child != null)
					actualChildren.add(child);
			}
			// An empty namespace still has its folders created at the destination.
			if (!actualChildren.isEmpty())
				NavigatorUtils.copyResources(actualChildren,
						destFolder, new SubProgressMonitor(monitor, 900));
			monitor.done();
		}
	}

	/**
	 * The <code>FlowCopyNamespaceAction</code> implementation of this
	 * <code>SelectionListenerAction</code> method enables the action if the
	 * selection contains only flow namespaces (other than the default
	 * namespace) that share the same parent.
	 */
	protected boolean updateSelection(IStructuredSelection selection) {
		if (!super.updateSelection(selection))
			return false;

		if (getSelectedNonResources().size() > 0)
			return false;

		List actionElements = selection.toList();
		if (actionElements.size() == 0) {
			return false;
		}
		Object parent = null;
		// There must be at least one Namespace
		Object element1 = actionElements.get(0);

		if (element1 instanceof FlowNamespace) {
			parent = ((FlowNamespace)element1).getParent();
			if (parent == null)
				return false;
		}
		else
			return false;

		// Iterate through the elements
		for (Iterator e = actionElements.iterator(); e.hasNext();) {
			Object object = e.next();
			Class objectClass = object.getClass();
			// The DefaultFlowNamespace class is looked up by name once and cached in a static
			// field. The comparison is by exact class, so subclasses are not caught by it.
			Class objectClass2 = defaultFlowNamespaceClass;
			if (objectClass2 == null) {
				try {
					objectClass2 = Class
							.forName("com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				defaultFlowNamespaceClass = objectClass2;
			}
			if (objectClass == objectClass2)
				return false; // can't copy this object
			// or no parent
			if (object instanceof FlowNamespace) {
				FlowNamespace object2 = (FlowNamespace) object;
				Object parent2 = object2.getParent();
				// Every selected namespace must share the parent of the first one.
				boolean canProceed = parent2.equals(parent);
				if (!canProceed)
					return false;
			} else
				return false;
		}

		return true;
	}

	/**
	 * Sets the single project to which the copies must be made and runs the
	 * action if it is not <code>null</code>.
	 */
	public void setDestAndRun(IProject proj) {
		this.destProj = proj;

		// A null destination means nothing runs.
		if (this.destProj == null)
			return;

		super.run();
	}
}
