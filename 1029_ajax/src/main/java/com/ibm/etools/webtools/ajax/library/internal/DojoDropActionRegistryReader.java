/*
 * Picks a Dojo drop-action command delegate for the project of the active HTML editor, chosen by
 * the facet requirements that extensions declare. getDojoDropActionCommandDelegate looks up the
 * extension point's configuration elements and caches them in a static array. It then resolves the
 * project from the active workbench editor and has findMatchingElement test the elements in order.
 * validateElement checks each element's "or" groups and plain facet children against the project
 * through projectHasFacet. The first element that passes is instantiated from its delegateClass
 * attribute, and facet ids met along the way collect in the shared static interestingFacets list.
 */
package com.ibm.etools.webtools.ajax.library.internal;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.ajax.library.AJAXLibraryPlugin;
import com.ibm.etools.webtools.dojo.ui.palette.IDojoDropActionCommandDelegate;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class DojoDropActionRegistryReader {

	private final static String DOJO_DROP_ACTION_DELEGATE_EXT_PT = "facetDojoDropActionCommandDelegate"; //$NON-NLS-1$
	private static final String FACET = "facet"; //$NON-NLS-1$
	private static final String ID = "id"; //$NON-NLS-1$
	private static final String ATTR_CLASS = "delegateClass"; //$NON-NLS-1$
	private static final String OR = "or"; //$NON-NLS-1$

	/**
	 * Set only once the extension point is found; while the point is missing it stays null, so the
	 * lookup is repeated on every call.
	 */
	protected static IConfigurationElement[] configElements = null;
	/**
	 * Shared by all callers and never cleared here; the contains() check before each add keeps
	 * every id in the list only once.
	 */
	protected static List<String> interestingFacets = new ArrayList<String>(); // facet ids seen in the extensions

	protected IProjectFacetVersion ajaxProxyFacetVersion = null;
	protected Object ajaxProxyConfig = null;

	/**
	 * Returns null when no project can be resolved, when no element matches, when the matching
	 * element lacks delegateClass, or when instantiation throws CoreException (its stack trace is
	 * printed).
	 */
	public static IDojoDropActionCommandDelegate getDojoDropActionCommandDelegate() {
		if (configElements == null) {
			IExtensionRegistry extensionRegistry = Platform
					.getExtensionRegistry();
			IExtensionPoint extPoint = extensionRegistry.getExtensionPoint(
					AJAXLibraryPlugin.getDefault().getBundle()
							.getSymbolicName(),
					DOJO_DROP_ACTION_DELEGATE_EXT_PT);

			if (extPoint != null) {
				configElements = extPoint.getConfigurationElements();
			}
		}

		// no project unless an HTML editor is active
		IProject project = getCurrentlyWorkingProject();
		if (project != null) {
			// find the first extension whose facet requirements the project meets
			IConfigurationElement matchingEle = findMatchingElement(project); 

			if (matchingEle != null
					&& matchingEle.getAttribute(ATTR_CLASS) != null) {

				try {
					// createExecutableExtension builds a new instance of the class named by
					// delegateClass on each call, not a cached one.
					IDojoDropActionCommandDelegate dojoDropActionCommandDelegate = (IDojoDropActionCommandDelegate) matchingEle
							.createExecutableExtension(ATTR_CLASS);
					return dojoDropActionCommandDelegate;
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		} 
		return null;
	}

	private static IWorkbenchPage getActiveWorkbenchPage() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		if (workbench == null)
			return null;
		IWorkbenchWindow workbenchWindow = workbench.getActiveWorkbenchWindow();
		return (workbenchWindow != null) ? workbenchWindow.getActivePage()
				: null;
	}

	private static IEditorPart getActiveEditorPart() {
		IWorkbenchPage workbenchPage = getActiveWorkbenchPage();
		if (workbenchPage == null) {
			return null;
		}
		return workbenchPage.getActiveEditor();
	} 

	private static IProject getCurrentlyWorkingProject() {
		IEditorPart activeEditorPart = getActiveEditorPart();
		String activeModelLocation = null;
		// Only editors that are HTMLEditDomain expose a model whose base location can be resolved
		// against the workspace root; any other editor yields no project.
		if (activeEditorPart != null
				&& activeEditorPart instanceof HTMLEditDomain) {
			activeModelLocation = ((HTMLEditDomain) activeEditorPart)
					.getActiveModel().getBaseLocation();
		}
		if (activeModelLocation != null) {
			IResource modelResource = ResourcesPlugin.getWorkspace().getRoot()
					.findMember(activeModelLocation);
			// findMember returns null when no workspace resource has that path, and the exists
			// check then stops a handle for a missing resource from supplying a project.
			if (modelResource != null && modelResource.exists()) {
				return modelResource.getProject();
			}
		}
		return null;
	}

	protected static IConfigurationElement findMatchingElement(IProject project) {
		IConfigurationElement matchingEle = null;
		// Elements are tested in registry order, so when several extensions match, the earliest
		// one wins.
		for (int i=0; i<configElements.length; i++) {
			matchingEle = validateElement(configElements[i], project);
			if (matchingEle != null) {
				break;
			}
		}
		return matchingEle;
	}

	/**
	 * Example: an element with or-groups {a,b} and {c} plus a plain facet d matches a project
	 * having b, c and d, but rejects a project having a and d, because group {c} fails.
	 */
	protected static IConfigurationElement validateElement(
			IConfigurationElement element, IProject project) {
		String mgrClass = element.getAttribute(ATTR_CLASS);

		if (mgrClass != null) {

			boolean projHasFacets = true;
			boolean projHasOrdFacets = true;

			IConfigurationElement[] orGroups = element.getChildren(OR);
			for (IConfigurationElement orGroup : orGroups) {
				IConfigurationElement[] orConfigElems = orGroup
						.getChildren(FACET);
				// A group starts as failed, so an "or" group with no facet children rejects the
				// whole element.
				boolean projHasOrdFacet = false;
				for (IConfigurationElement orElem : orConfigElems) {

					String id = orElem.getAttribute(ID);
					if (!interestingFacets.contains(id))
						interestingFacets.add(id);

					if (projectHasFacet(project, id, null)) {
						projHasOrdFacet = true;
						break; // as soon as we find one that matches this group
								// we can exit this group
					}
				}

				if (!projHasOrdFacet) {
					projHasOrdFacets = false;
					projHasFacets = false;
					break;
				}
			}

			// Every plain facet child must be present; with none, the or-groups alone decide, and
			// an element with no children at all matches any project.
			if (projHasOrdFacets) {
				IConfigurationElement[] configElems = element
						.getChildren(FACET);
				for (IConfigurationElement configElem : configElems) {
					String id = configElem.getAttribute(ID);
					if (!interestingFacets.contains(id))
						interestingFacets.add(id);

					if (!projectHasFacet(project, id, null)) {
						projHasFacets = false;
						break;
					}
				}

				if (projHasFacets) {
					return element;
				} else {
					return null;
				}

			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	private static boolean projectHasFacet(IProject project, String facetID,
			String versionId) {
		boolean hasFacet = false;
		// An undefined facet id counts as absent rather than being looked up.
		if (ProjectFacetsManager.isProjectFacetDefined(facetID)) { // only query facets that are defined
			IFacetedProject facetedProject = null;
			try {
				// If creation throws, facetedProject stays null and the facet counts as absent.
				facetedProject = ProjectFacetsManager.create(project);
			} catch (CoreException ce) {
				ce.printStackTrace();
			}

			if (facetedProject != null) {
				IProjectFacet requiredFacet = ProjectFacetsManager
						.getProjectFacet(facetID);
				if (requiredFacet != null) {
					// Both calls in validateElement pass null, so only the facet itself, in any
					// version, is checked.
					if (versionId != null) {
						IProjectFacetVersion requiredFacetVersion = requiredFacet
								.getVersion(versionId);
						if (requiredFacetVersion != null) {
							hasFacet = facetedProject
									.hasProjectFacet(requiredFacetVersion);
						}
					} else {
						hasFacet = facetedProject
								.hasProjectFacet(requiredFacet);
					}
				}
			}
		}
		return hasFacet;
	}

}
