/*
 * Base of the mappable dialog tree: each node keeps its parent and builds its children lazily
 * through internalGetChildren, caching the list in fChildren until setDirty clears it. hasChildren
 * and getChildren share that cache, so whichever runs first triggers the build and the other
 * reuses the result. dispose walks only children that were already built. Static helpers test and
 * count bits in flag masks and pick an icon for a project from its nature.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.map.ui.util.JsonUIUtils;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

public abstract class AbstractMappableDialogTreeNode {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Null means the children are not yet built or were marked dirty; after a build it holds
	 * whatever list internalGetChildren returned.
	 */
	protected List<AbstractMappableDialogTreeNode> fChildren;
	protected final AbstractMappableDialogTreeNode fParent;

	/**
	 * @param parent
	 */
	public AbstractMappableDialogTreeNode(AbstractMappableDialogTreeNode parent) {
		super();
		this.fParent = parent;
	}

	/**
	 * Called once each time the cache is filled; the result must not be null, since hasChildren
	 * calls isEmpty on it.
	 */
	protected abstract List<AbstractMappableDialogTreeNode> internalGetChildren();

	protected abstract ImageDescriptor getImageDescriptor();

	public abstract String getText();

	/**
	 * Answering this builds and keeps the whole child list, so a later getChildren costs nothing.
	 */
	final boolean hasChildren() {
		if (fChildren == null) {
			fChildren = internalGetChildren();
		}

		return !fChildren.isEmpty();
	}

	public final List<AbstractMappableDialogTreeNode> getChildren() {
		if (fChildren == null) {
			fChildren = internalGetChildren();
		}
		return fChildren;
	}

	public final AbstractMappableDialogTreeNode getParent() {
		return fParent;
	}

	/**
	 * Recurses only into children already in the cache, so it never builds a child list just to
	 * dispose it, and it leaves fChildren in place.
	 */
	protected void dispose() {

		if (fChildren != null) {
			for (int i = 0; i < fChildren.size(); i++) {
				fChildren.get(i).dispose();
			}
		}
	}

	/**
	 * Only drops the cache; the old children are not disposed, and the next getChildren or
	 * hasChildren rebuilds them from scratch.
	 */
	void setDirty() {
		this.fChildren = null;
	}

	/**
	 * Are any of the bits set.
	 * 
	 * @param flags
	 * @param flagToTest
	 * @return boolean
	 */
	public static final boolean bitset(int flags, int flagToTest) {
		// True when any bit of flagToTest is in flags, so a mask of several flags passes if one of
		// them matches: bitset(2, 3) is true, bitset(4, 3) is false.
		if ((flags & flagToTest) != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Return the count of the bits set.
	 * 
	 * @param x
	 * @return int
	 */
	public static final int bitcount(int x) {
		// Replace 32-bit number with sum of 2 16-bit numbers.
		// Replace 16-bit number with sum of 2 8-bit numbers.
		// Replace 8-bit number with sum of 2 4-bit numbers.
		// Replace 4-bit number with sum of 2 2-bit numbers.
		x -= (x >>> 1) & 0x55555555;
		// Worked case x = 11 (binary 1011): the first step gives 6, whose 2-bit fields hold 1 and
		// 2; this step adds them to 3.
		x = ((x >>> 2) & 0x33333333) + (x & 0x33333333);
		// Each byte now holds the count of its own bits, at most 8, so the 4-bit fields cannot
		// overflow; for 11 the value stays 3 and the shifts below add nothing.
		x = ((x >>> 4) + x) & 0x0f0f0f0f;

		x += x >>> 8; // add 4 8-bit numbers
		x += x >>> 16; // final sum is in lower 8 bits.
		// The total is at most 32, so the low byte holds all of it; the mask drops the partial
		// sums left in the upper bytes.
		return x & 0x000000ff;
	}

	public static ImageDescriptor getProjectImageDescriptor(IProject currentProject) {
		ImageDescriptor desc = null;

		// A null project yields a null descriptor.
		if (currentProject != null) {
			// The checks run in this order and the first matching nature wins, so a project with
			// several natures shows the earliest icon; a project with none of them falls back to
			// the icon from its workbench adapter.
			if (isServiceProject(currentProject)) {
				desc = NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/service_app_obj.gif"); //$NON-NLS-1$
			} else if (isRESTAPIProject(currentProject)) {
				desc = NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/rest_api.gif"); //$NON-NLS-1$
			} else if (isApplicationProject(currentProject)) {
				desc = NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/app_obj.gif"); //$NON-NLS-1$
			} else if (isSharedLibraryProject(currentProject)) {
				desc = NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/shared_lib_obj.gif"); //$NON-NLS-1$
			} else if (isStaticLibraryProject(currentProject)) {
				desc = NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/lib_obj.gif"); //$NON-NLS-1$
			} else {
				//Fall Back
				desc = ((IWorkbenchAdapter) currentProject.getAdapter(IWorkbenchAdapter.class)).getImageDescriptor(currentProject);
			}
		}

		return desc;
	}

	private static boolean isApplicationProject(IProject aProject) {
		boolean isApplicationProject = false;
		isApplicationProject = NavigatorUtils.projectHasThisNature(aProject, "com.ibm.etools.msgbroker.tooling.applicationNature", true); //$NON-NLS-1$
		return isApplicationProject;
	}

	private static boolean isStaticLibraryProject(IProject aProject) {
		boolean isStaticLibraryProject = false;
		isStaticLibraryProject = NavigatorUtils.projectHasThisNature(aProject, "com.ibm.etools.msgbroker.tooling.libraryNature", true); //$NON-NLS-1$
		return isStaticLibraryProject;
	}

	private static boolean isSharedLibraryProject(IProject aProject) {
		boolean isSharedLibraryProject = false;
		isSharedLibraryProject = NavigatorUtils.projectHasThisNature(aProject, "com.ibm.etools.msgbroker.tooling.sharedLibraryNature", true); //$NON-NLS-1$
		return isSharedLibraryProject;
	}

	private static boolean isServiceProject(IProject aProject) {
		boolean isServiceProject = false;
		isServiceProject = NavigatorUtils.projectHasThisNature(aProject, "com.ibm.etools.msgbroker.tooling.serviceApplicationNature", true); //$NON-NLS-1$
		return isServiceProject;
	}

	private static boolean isBasicMessageBrokerProject(IProject aProject) {
		boolean isBasicMessageBrokerProject = false;
		if (!(isApplicationProject(aProject) || isStaticLibraryProject(aProject))) {
			isBasicMessageBrokerProject = NavigatorUtils.projectHasThisNature(aProject, "com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature", true); //$NON-NLS-1$
		}
		return isBasicMessageBrokerProject;
	}

	private static boolean isRESTAPIProject(IProject aProject) {
		return JsonUIUtils.isRestApiProject(aProject);
	}
}
