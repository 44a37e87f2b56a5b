package com.ibm.etools.portal.internal.utils;

import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Window;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model elements reference to each other. This is convenience util to get 
 * referenced elemet/object without need to traverse through models/topology structures.
 */
public class ElementRefUtil {
	
	/**
	 * Finds ancestor (if present) in the model of the given object.
	 * @param eObject - object to find ancestor for.
	 * @return ancestor of the object
	 */
	public static IbmPortalTopology getIbmPortalTopology(EObject eObject) {
		// Walks up the containment chain; null when the object is not inside a topology.
		while(eObject != null) {
			if(eObject instanceof IbmPortalTopology)
				return (IbmPortalTopology) eObject;
			eObject = eObject.eContainer();
		}
		return null;
	}
	
	/**
	 * Finds referenced element in the given object.
	 * @param eSource - element containing reference 
	 * @return referenced object or null
	 */
	public static EObject getLinkedElement(NavigationElement eSource) {
		return getLinkedElement(getIbmPortalTopology(eSource), eSource);
	}
	
	/**
	 * Finds referenced element in the given object.
	 * @param eRoot - container of the element "eSource"
	 * @param eSource - element containing reference 
	 * @return referenced object or null
	 */
	public static EObject getLinkedElement(IbmPortalTopology eRoot, NavigationElement eSource) {
		if(eRoot == null || eSource == null)
			return null;

		// A layout reference wins: when it is set, navigation content is never looked at, even
		// when no layout element matches.
		String uniqName = eSource.getLayoutElementRef();
		if(uniqName != null) {
			// target is layout element
			LayoutTree eLayoutTree = eRoot.getLayoutTree();
			if(eLayoutTree == null)
				return null;
			for(Iterator itr = eLayoutTree.getLayoutElement().iterator(); itr.hasNext(); ) {
				Object obj = itr.next();
				if(obj instanceof LayoutElement && uniqName.equals(((LayoutElement)obj).getUniqueName()))
					return (LayoutElement)obj;
			}
			return null;
		}

		EList eList = eSource.getNavigationContent();
		// Only a navigation element with exactly one content entry can be resolved; none or
		// several yield null.
		if(eList.size() != 1)
			return null;
		NavigationContent eCont = (NavigationContent) eList.get(0);
		uniqName = eCont.getApplicationElementRef();
		// Application element reference is preferred; the window reference is used only when it is
		// absent.
		if(uniqName == null) {
			uniqName = eCont.getWindowRef();
			if(uniqName == null)
				return null;
			
			// lets check Window refs to Container refs
			LayoutTree eLayoutTree = eRoot.getLayoutTree();
			if(eLayoutTree == null)
				return null;

			// Windows are searched in every container of every layout element; the first window
			// whose unique name matches is returned.
			for(Iterator itr = eLayoutTree.getLayoutElement().iterator(); itr.hasNext(); ) {
				Object obj = itr.next();
				if(obj instanceof LayoutElement) {
					LayoutElement eLayout = (LayoutElement)obj;
					for(Iterator itr2 = eLayout.getContainer().iterator(); itr2.hasNext(); ) {
						Object obj2 = itr2.next();
						if(obj2 instanceof Container) {
							Window eWindow = getWindow((Container)obj2, uniqName);
							if(eWindow != null)
								return eWindow;
						}
					}
				}
			}
			return null;
		}

		ApplicationTree eAppTree = eRoot.getApplicationTree();
		if(eAppTree == null)
			return null;
		
		ApplicationElement eAppElement = getApplicationElement(eAppTree, uniqName);
		if(eAppElement != null)
			return eAppElement;
		
		return null;
	}
	
	/**
	 * Finds ApplicationElement with the given id in the given container.
	 * @param eAppTree - tree to search for application element
	 * @param uniqueName - unique name of the element
	 * @return element or null
	 */
	protected static ApplicationElement getApplicationElement(ApplicationTree eAppTree, String uniqueName) {
		// Depth-first: this tree's own elements are checked before any nested tree, so a shallower
		// match wins over a deeper one.
		for(Iterator itr = eAppTree.getApplicationElement().iterator(); itr.hasNext(); ) {
			ApplicationElement eAppElement = (ApplicationElement)itr.next();
			if(uniqueName.equals(eAppElement.getUniqueName()))
				return eAppElement;
		}
		// now lets go deeper
		for(Iterator itr = eAppTree.getApplicationTree().iterator(); itr.hasNext(); ) {
			ApplicationTree eAppT = (ApplicationTree)itr.next();
			ApplicationElement eAppElement = getApplicationElement(eAppT, uniqueName);
			if(eAppElement != null)
				return eAppElement;
		}
		return null;
	}

	/**
	 * Finds referencing element in the navigational tree.
	 * @param eTarget - target element to find it's reference in the navigation tree
	 * @return navigation element
	 */
	public static NavigationElement getNavigationElement(EObject eTarget) {
		String uniqName = null;
		boolean isLayout = false;
		
		// for deep search we have to check what object are we searching for
		if(eTarget instanceof LayoutElement) {
			uniqName = ((LayoutElement)eTarget).getUniqueName();
			isLayout = true;
		} else if(eTarget instanceof ApplicationElement) {
			// Only types 7 and 8 are searched; any other application element type yields null.
			int type = ((ApplicationElement)eTarget).getType().getValue();
			// only application elements of kind 7 or 8 are referenced from navigation content
			if(type == 7 || type == 8) {
				uniqName = ((ApplicationElement)eTarget).getUniqueName();
				isLayout = false;
			}
		}
		
		if(uniqName == null)
			return null;

		IbmPortalTopology eRoot = getIbmPortalTopology(eTarget);
		if(eRoot == null)
			return null;

		// Top-level navigation elements are searched in order, each fully in depth before the
		// next, and the first match is returned.
		for(Iterator itr = eRoot.getNavigationElement().iterator(); itr.hasNext(); ) {
			NavigationElement eNav = (NavigationElement)itr.next();
			// now lets seach nested elements
			NavigationElement eRet = getNavigationElement(eNav, uniqName, isLayout);
			if(eRet != null)
				return eRet;
		}
		return null;
	}
	
	/**
	 * Recursive method to find navigation element with for given element (eSource) referenced
	 * in the parent element (eNav).
	 * @param eNav - tree to search for match
	 * @param uniqName - name of the object to search for
	 * @param isLayout - flag showing type of the object to search for (true if it's layout element, otherwise false)
	 * @return navigation element or null
	 */
	protected static NavigationElement getNavigationElement(NavigationElement eNav, String uniqName, boolean isLayout) {
		// we are comparing here if eTarget is/has referenced element from eNav
		if(!isLayout) {
			// check whether any navigation content of this nav element refers to the target
			for(Iterator itr = eNav.getNavigationContent().iterator(); itr.hasNext(); ) {
				NavigationContent eCont = (NavigationContent)itr.next();
				if(uniqName.equals(eCont.getApplicationElementRef()))
					return eNav;
			}
		} else {
			if(uniqName.equals(eNav.getLayoutElementRef()))
				return eNav;
		}
		
		// now lets go deeper
		for(Iterator itr = eNav.getNavigationElement().iterator(); itr.hasNext(); ) {
			NavigationElement eCont = (NavigationElement)itr.next();
			NavigationElement eRet = getNavigationElement(eCont, uniqName, isLayout);
			if(eRet != null)
				return eRet;
		}

		return null;
	}

	/**
	 * Recursive method to find Window which has element reference equal to 'uniqName'. 
	 * It's needed to process all 2 containment levels b/c windows can be grouped in the containers 
	 * which are grouped in another containers. Notice: there is no test for windows/containers checking 
	 * for circular reference in the containers containment tree.
	 * Taking this into account code traversing (or any related) most be independent of cyclic wrapping scenario, 
	 * which means data stored in the model MUST NOT be cyclic.
	 * @param eContainer
	 * @param uniqName
	 * @return Window
	 */
	protected static Window getWindow(Container eContainer, String uniqName) {
		// Recursion has no visited set, so a container nested inside itself would never return.
		for(Iterator itr = eContainer.getWindow().iterator(); itr.hasNext(); ) {
			Window eWindow = (Window)itr.next();
			if(uniqName.equals(eWindow.getUniqueName()))
				return eWindow;
		}
		// now lets go deeper in the containers
		for(Iterator itr = eContainer.getContainer().iterator(); itr.hasNext(); ) {
			Container eCont = (Container)itr.next();
			Window eWindow = getWindow(eCont, uniqName);
			if(eWindow != null)
				return eWindow;
		}
		return null;
	}

	/**
	 * Get a list of windows that refer to a portlet.
	 * 
	 * Scans all containers of all layout elements, including nested containers. Notice: there is 
	 * no test for circular reference in the containers containment tree, so data stored in the 
	 * model MUST NOT be cyclic.
	 * 
	 * @param appElement
	 * @return List Windows list
	 */
	public static List getWindowForPortletEntity(ApplicationElement appElement) {
		// Always returns a list, empty rather than null when the name or topology is missing.
		List windowList = new ArrayList();
		String portletEntity = appElement.getUniqueName();
		
		if (portletEntity == null)
			return windowList;

		final IbmPortalTopology topology = getIbmPortalTopology(appElement);
		if (topology != null) {
			final LayoutTree layoutTree = topology.getLayoutTree();
			if (layoutTree != null) {
				for (final Iterator itr = layoutTree.getLayoutElement().iterator(); itr.hasNext(); ) {
					final LayoutElement element = (LayoutElement)itr.next();
					for(final Iterator itr2 = element.getContainer().iterator(); itr2.hasNext(); ) {
						final Container container = (Container)itr2.next();
						getWindowForPortletEntity(container, portletEntity, windowList);
					}
				}
			}
		}
		return windowList;
	}
	
	/*
	 * Recursive method to find all windows that refer to a portlet entity.
	 * @param eContainer The layout container to scan.
	 * @param portletEntity The portlet entity name that must be referred.
	 * @param windowList The result list of windows that have referrals
	 */
	protected static void getWindowForPortletEntity(Container eContainer, String portletEntity, List windowList) {
		// Collects every match instead of stopping at the first, in depth-first order; windowList
		// is appended to in place.
		for(final Iterator itr = eContainer.getWindow().iterator(); itr.hasNext(); ) {
			final Window eWindow = (Window)itr.next();
			if(portletEntity.equals(eWindow.getApplicationElementRef())) {
				windowList.add(eWindow);
			}
		}
		// now lets go deeper in the containers
		for(final Iterator itr = eContainer.getContainer().iterator(); itr.hasNext(); ) {
			final Container eCont = (Container)itr.next();
			getWindowForPortletEntity(eCont, portletEntity, windowList);
		}
	}
}
