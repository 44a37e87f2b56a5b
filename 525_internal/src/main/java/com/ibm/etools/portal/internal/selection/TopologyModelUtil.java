/*
 * Finds, resolves and checks elements in an EMF portal topology model. Most lookups climb the
 * eContainer chain from an object to the first ancestor of a wanted type, returning null when the
 * chain ends. Other methods find the window that shows an application element, resolve inherited
 * themes and skins, and get an element's index in its parent's list. The getOwnerToAdd family
 * takes an add target, dispatches on the type of the new element, and returns the object that may
 * own it, or null when the add is refused; several of these checks compare getLevel with
 * getChangeableRootLevel, which depends on the portal version. The active editor's topology is
 * read through a read-only PortalArtifactEdit, which is disposed before the method returns, and no
 * state is shared apart from two constants.
 */
package com.ibm.etools.portal.internal.selection;

import com.ibm.etools.portal.internal.actions.ActionUtil;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.support.PortalModelHelper;
import com.ibm.etools.portal.internal.model.support.PortalModelHelperFactory;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.pagelayout.StaticPageUtil;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.utils.ContentMetadataUtil;
import com.ibm.etools.portal.internal.utils.ContentNodeUtil;
import com.ibm.etools.portal.internal.utils.ElementRefUtil;
import com.ibm.etools.portal.internal.utils.VersionUtil;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Utilities for topology model.
 * 
 */
public class TopologyModelUtil {
	
	/**
	 * getChangeableRootLevel picks between these two values: the first when VersionUtil does not
	 * rank the project version lower than "6", the second otherwise.
	 */
	private static final int NAVIGATION_CHANGEABLE_ROOT_LEVEL = 1;
	private static final int NAVIGATION_CHANGEABLE_ROOT_LEVEL_V51 = 2;
	
	/**
	 * Check if the object is any marker or not.
	 * 
	 * @param eObject
	 * @return
	 */
	public static boolean isMarkerObject(EObject eObject) {
		// getParentMarkerObject stops at the first ancestor that passes this test, so adding or
		// removing a type here changes what that climb returns.
		if( eObject instanceof IbmPortalTopology ) return true;
		if( eObject instanceof NavigationElement ) return true;
		if( eObject instanceof LayoutElement ) return true;
		if( eObject instanceof Container ) return true;
		if( eObject instanceof Window ) return true;
		
		return false;
	}

	/**
	 * Topology model for the active editor.
	 * 
	 * @return
	 */
	public static IbmPortalTopology getIbmPortalTopologyForActiveEditor() {
		// Returns null when no component backs the active editor or no read edit model is
		// obtained; the finally block disposes the edit model whether the getter returns or
		// throws.
		IVirtualComponent component = ActionUtil.getComponentForActiveEditor();
		if( component != null ) {
			PortalArtifactEdit editModel = PortalArtifactEdit.getPortalArtifactEditForRead(component);
			if( editModel != null ) {
				try {
					return editModel.getIbmPortalTopology();
				} finally {
					editModel.dispose();
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Topology model for the given virtual component.
	 * 
	 * @return
	 */
	public static IbmPortalTopology getIbmPortalTopology(IVirtualComponent component) {
		// The edit model is disposed in the finally block on every path out of the try, and null
		// is returned when no edit model is obtained.
		PortalArtifactEdit editModel = PortalArtifactEdit.getPortalArtifactEditForRead(component);
		if( editModel != null ) {
			try {
				return editModel.getIbmPortalTopology();
			} finally {
				editModel.dispose();
			}
		}
		
		return null;
	}
	
	/**
	 * Topology model from the given object.
	 * 
	 * @param eObject
	 * @return
	 */
	public static IbmPortalTopology getIbmPortalTopology(EObject eObject) {
		// The object itself is tested first, so a topology passed in is returned as it is; null
		// comes back when no ancestor is a topology.
		while (eObject != null) {
			if (eObject instanceof IbmPortalTopology) {
				return (IbmPortalTopology)eObject;
			} else {
				eObject = eObject.eContainer();
			}
		}
		return null;
	}
	
	public static EObject getLinkedElement(NavigationElement eSource) {
		return ElementRefUtil.getLinkedElement(eSource);
	}
	
	public static NavigationElement getNavigationElementForObject(EObject eObject, PortalSelectionManager selectionManager) {
		// An application element with type value 1 is first swapped for the window that shows it;
		// values 7 and 8 are resolved directly through ElementRefUtil. Then the upward walk
		// returns the navigation element linked to the first enclosing layout element, or the
		// first enclosing navigation element.
		if( eObject instanceof NavigationElement ) return (NavigationElement)eObject;
		
		if( eObject instanceof ApplicationElement ) {
			ApplicationElement eApp = (ApplicationElement)eObject;
			switch( eApp.getType().getValue() ) {
				case 1:
					Window eWindow = getWindowForPortletEntity(eApp, selectionManager);
					// When no window is found, eObject stays the application element, and the walk
					// below climbs from there.
					if( eWindow != null ) {
						eObject = eWindow;
					}
					break;
					
				case 7:
				case 8:
					return getNavigationElement(eApp);
					
				default:
					break;
			}
		}
		
		while( eObject != null ) {
			if( eObject instanceof LayoutElement ) {
				// A layout element is mapped back to its navigation element through
				// ElementRefUtil, instead of continuing the climb.
				return getNavigationElement(eObject);
			}
			if( eObject instanceof NavigationElement ) return (NavigationElement)eObject;
			
			eObject = eObject.eContainer();
		}
		
		return null;
	}
	
	public static NavigationElement getNavigationElement(EObject eTarget) {
		return ElementRefUtil.getNavigationElement(eTarget);
	}
	
	public static Window getWindowForPortletEntity(ApplicationElement  appElement, PortalSelectionManager selectionManager) {
		// Windows are matched by comparing their application element reference with this unique
		// name. The selected page is searched first, so a match there wins over a window with the
		// same name on another page; after that, the other layout elements are searched in list
		// order.
		String portletEntity = appElement.getUniqueName();
		
		// Without a unique name there is nothing to match, so no search is done.
		if( portletEntity == null ) return null;
		
		// Check the current page first
		LayoutElement layoutElement = selectionManager.getCurrentLayoutElement();
		if( layoutElement != null ) {			
			Iterator itr = layoutElement.getContainer().iterator();
			while( itr.hasNext() ) {
				Container container = (Container)itr.next();
				Window window = getWindowForPortletEntity(container, portletEntity);
				if( window != null ) {
					return window;
				}
			}
		}
		
		IbmPortalTopology topology = getIbmPortalTopology(appElement);
		if( topology == null ) return null;

		LayoutTree layoutTree = topology.getLayoutTree();
		if( layoutTree != null ) {
			Iterator itr = layoutTree.getLayoutElement().iterator();
			while( itr.hasNext() ) {
				LayoutElement element = (LayoutElement)itr.next();
				// Skips the page that was already searched above; when nothing is selected,
				// layoutElement is null and no page is skipped.
				if( element == layoutElement ) continue;
				
				Iterator itr2 = element.getContainer().iterator();
				while( itr2.hasNext() ) {
					Container container = (Container)itr2.next();
					Window window = getWindowForPortletEntity(container, portletEntity);
					if( window != null ) {
						return window;
					}
				}
			}
		}
		return null;
	}
	
	public static Window getWindowForPortletEntity(Container eContainer, String portletEntity) {
		// Depth first: a container's own windows are checked before any nested container, and
		// nested containers are searched in list order, so the first match in that order is
		// returned.
		Iterator itr = eContainer.getWindow().iterator();
		while( itr.hasNext() ) {
			Window eWindow = (Window)itr.next();
			// portletEntity must be non-null because equals is called on it; a window with a null
			// reference does not match.
			if( portletEntity.equals(eWindow.getApplicationElementRef()) ) {
				return eWindow;
			}
		}
		
		itr = eContainer.getContainer().iterator();
		while( itr.hasNext() ) {
			Container eCont = (Container)itr.next();
			Window eWindow = getWindowForPortletEntity(eCont, portletEntity);
			if( eWindow != null ) {
				return eWindow;
			}
		}
		
		return null;
	}
	
	public static ApplicationElement getParentApplicationElement(EObject eObject) {
		if (eObject == null) return null;

		// The climb starts at the parent, so the object itself is never returned, even when it is
		// an application element.
		eObject = eObject.eContainer();
		while (eObject != null) {
			if (eObject instanceof ApplicationElement) return (ApplicationElement)eObject;
			
			eObject = eObject.eContainer();
		}
		
		return null;
	}
	
	public static EObject getParentMarkerObject(EObject eObject) {
		if (eObject == null) return null;

		// The climb starts at the parent, so an object that is itself a marker is skipped.
		eObject = eObject.eContainer();
		while (eObject != null) {
			if (isMarkerObject(eObject)) {
				return eObject;				
			} else {
				eObject = eObject.eContainer();
			}
		}
		return null;
	}
	
	public static ApplicationElement getThemeForNavigationElement( IbmPortalTopology topology, NavigationElement navElement ) {
		// Check parameter whether theme reference specified or not
		if( navElement == null ) return null;

		// The theme reference comes from the 'themeref' parameter of the linked page or
		// application element, and "undefined" counts as no reference. Once a reference is set,
		// whatever ModelUtil resolves for it is returned, with no fallback to the parent.
		EList params = null;	
		EObject eObject = getLinkedElement(navElement);
		if( eObject instanceof LayoutElement ) {
			params = ((LayoutElement)eObject).getParameter();				
		} else
		if( eObject instanceof ApplicationElement ) {
			params = ((ApplicationElement)eObject).getParameter();
		}
		if( params != null ) {
			Object value = ModelUtil.getParameter(params, "themeref");
			if( value != null ) {
				String valueStr = value.toString();
				if( valueStr != null && !valueStr.equals("undefined") ) {
					return (ApplicationElement)ModelUtil.getThemeByUniqueName(topology, valueStr);
				}
			}
		}
		
		// Check parent has theme reference or not
		EObject eContainer = navElement.eContainer();		
		// Without a reference of its own, the element inherits the theme of its nearest ancestor
		// that has one; the recursion ends with null when the parent is the topology.
		if( eContainer instanceof NavigationElement ) {
			return getThemeForNavigationElement(topology, (NavigationElement)eContainer);
		}
		
		return null;
	}
	
	public static ApplicationElement getSkinForWindow(IbmPortalTopology topology, Window window) {
		// Skin resolution order: the window's own 'skinref'; then the 'defaultskinref' of the
		// page's theme, which is inherited or is the topology's default theme; then the topology's
		// default skin. An empty value and "undefined" both count as unset.
		String skinRef = ModelUtil.getParameter(window, "skinref");
		if( skinRef != null && (skinRef.length() > 0) && !"undefined".equals(skinRef) ) {
			return ModelUtil.getApplicationElement(window, skinRef);
		}
		
		// Get navigation element
		LayoutElement layElement = getLayoutElementFromObject(window);
		// A window outside any layout element, or a page with no navigation element, gets null
		// rather than a default skin.
		if( layElement == null ) return null;

		NavigationElement navElement = getNavigationElement(layElement);
		if( navElement == null ) return null;

		// Check active theme
		ApplicationElement theme = getThemeForNavigationElement( topology, navElement );
		// if no theme reference, try to use default theme
		if( theme == null ) {
			theme = ModelUtil.getDefaultThemeElement(topology); 
			if( theme == null ) return null;
		}
		
		String defSkinRef = ModelUtil.getParameter(theme, "defaultskinref");
		if( defSkinRef == null || (defSkinRef.length() == 0) || "undefined".equals(defSkinRef) ) {
			defSkinRef = ModelUtil.getDefaultSkin(topology);
			if( defSkinRef == null ) return null;
		}
		
		// The default skin name is resolved relative to the theme element through
		// getApplicationElement.
		return ModelUtil.getApplicationElement(theme, defSkinRef);
	}
	
	public static NavigationElement getFirstNavigationElement(boolean forPage, IbmPortalTopology topology) {
		if (topology != null) {
			// Top-level elements are visited in ContentNodeUtil's sort order, and the first
			// subtree that yields a match decides the result.
			Object[] children = ContentNodeUtil.sortNavigationElement(topology.getNavigationElement());
			for (int i=0; i<children.length; i++) {
				NavigationElement eNavElement = (NavigationElement)children[i];
				eNavElement = getFirstNavigationElement(forPage, eNavElement);
				if (eNavElement != null) return eNavElement;
			}
		}

		return null;
	}
	
	public static NavigationElement getFirstNavigationElement(boolean forPage, IbmPortalTopology topology, boolean fallback) {
		if( topology == null && fallback ) {
			// The active editor's topology is used only when none is given and fallback is true;
			// otherwise a null topology gives null.
			topology = getIbmPortalTopologyForActiveEditor();			
		}
		
		return getFirstNavigationElement(forPage, topology);
	}
		
	public static NavigationElement getFirstNavigationElement(boolean forPage, NavigationElement eNavElement) {
		// Check navigation element itself first
		if (eNavElement.getLayoutElementRef() != null) return eNavElement;
		if (!forPage && !eNavElement.getNavigationContent().isEmpty()) return eNavElement;
		
		// Check children
		Object[] children = ContentNodeUtil.sortNavigationElement(eNavElement.getNavigationElement());
		for (int i=0; i<children.length; i++) {
			NavigationElement eNext = (NavigationElement)children[i];
			// Check linked page
			if (eNext.getLayoutElementRef() != null) return eNext;
			// Check if link
			if (!forPage && !eNext.getNavigationContent().isEmpty()) return eNext;
			
			// The recursion searches a child's whole subtree before moving to the next sibling,
			// which makes the search depth-first pre-order.
			eNext = getFirstNavigationElement(forPage, eNext);
			if (eNext != null) return eNext;
		}
		
		return null;
	}

	public static int getLevel(NavigationElement navElement) {
		// The level is the root level from ProjectUtil, minus one, plus the number of nested
		// navigation elements. Example: with a root level of 1, a top-level element (whose parent
		// is the topology) gets 0 + 1 = 1, and its child gets 2.
		int level = ProjectUtil.getNavigationRootLevel(navElement) - 1;
		EObject eObject = navElement;
		while (eObject instanceof NavigationElement) {
			level++;
			eObject = eObject.eContainer();
		}
		return level;		
	}
	
	public static EList getSiblingList(NavigationElement eNavElement) {
		EObject eObject = eNavElement.eContainer();
		
		// The parent must be the topology or a navigation element: any other parent type throws
		// ClassCastException, and a null parent throws NullPointerException.
		return (eObject instanceof IbmPortalTopology) ? ((IbmPortalTopology)eObject).getNavigationElement() : ((NavigationElement)eObject).getNavigationElement();
	}

	public static NavigationElement getCurrentLevel1NavigationElement() {
		// Returns null when no portal selection manager is active.
		PortalSelectionManager selectionManager = PortalSelectionUtil.getActivePortalSelectionManager();
		if( selectionManager != null ) {
			return getLevel1NavigationElement(selectionManager.getCurrentNavigationElement());
		}
		
		return null;
	}
	
	public static NavigationElement getLevel1NavigationElement(NavigationElement eNavElement) {
		NavigationElement navElement = eNavElement;
		// Climbs to parents while the level is above 1. Example: with a root level of 1, an
		// element at level 3 climbs twice to its top-level ancestor. If a non-navigation parent is
		// reached first, the result is null.
		while( navElement != null && getLevel(navElement) > 1 ) {
			if( navElement.eContainer() instanceof NavigationElement ) {
				navElement = (NavigationElement)navElement.eContainer();
			} else {
				navElement = null;
			}
		}
		
		return navElement;
	}
		
	public static NavigationElement getNavigationElementFromObject(EObject eObject) {
		// Selecting the topology maps to the selected level-1 navigation element. When there is
		// none, the first element in the topology with a page or navigation content is used.
		if (eObject instanceof IbmPortalTopology) {
			// If user has selected the level one page folder, we need to use this one
			NavigationElement eNavElement = getCurrentLevel1NavigationElement();
			if( eNavElement != null ) return eNavElement;
			
			return getFirstNavigationElement(false, (IbmPortalTopology)eObject, true);
		}
		
		while (eObject != null) {
			if (eObject instanceof NavigationElement) return (NavigationElement)eObject;
			
			eObject = eObject.eContainer();
		}
		return null;
	}
		
	public static LayoutElement getLayoutElementFromObject(EObject eObject) {
		// A navigation element maps to the page it links to. If it has no such link, the object
		// itself and then its ancestors are searched for a layout element.
		if (eObject instanceof NavigationElement) {
			EObject element = getLinkedElement((NavigationElement)eObject);
			if (element != null && element instanceof LayoutElement) {
				return (LayoutElement)element;
			}
		}
		
		while (eObject != null) {
			if (eObject instanceof LayoutElement) return (LayoutElement)eObject;
			
			eObject = eObject.eContainer();
		}
		return null;
	}
	
	public static Container getContainerFromObject(EObject eObject) {
		while (eObject != null) {
			if (eObject instanceof Container) return (Container)eObject;
			
			eObject = eObject.eContainer();
		}
		return null;
	}

	public static Window getWindowFromObject(EObject eObject) {
		// Only a Window itself is returned; unlike the other FromObject methods, no ancestor
		// search is done.
		if (eObject instanceof Window) return (Window)eObject;
		
		return null;
	}
	
	public static EList getCurrentList(EObject eObject) {
		// The list is picked from the pair of the object's type and its parent's type; any pair
		// not handled here, or a null object, gives null.
		EList eList = null;

		if( eObject != null ) {
			EObject eParent = eObject.eContainer();
			if( eObject instanceof Window ) {
				if( eParent instanceof Container ) {
					eList = ((Container)eParent).getWindow();
				}
			} else
			if( eObject instanceof Container ) {
				if( eParent instanceof Container ) {
					eList = ((Container)eParent).getContainer();		
				} else
				if( eParent instanceof LayoutElement ) {
					eList = ((LayoutElement)eParent).getContainer();					
				}
			} else
			if( eObject instanceof LayoutElement ) {
				if( eParent instanceof LayoutTree ) {
					eList = ((LayoutTree)eParent).getLayoutElement();
				}
			} else
			if( eObject instanceof NavigationElement ) {
				if( eParent instanceof NavigationElement ) {
					eList = ((NavigationElement)eParent).getNavigationElement();
				} else
				if( eParent instanceof IbmPortalTopology ) {
					eList = ((IbmPortalTopology)eParent).getNavigationElement();
				}			
			}
		}
		
		return eList;
	}

	public static int getCurrentIndex(EObject eObject) {
		// Linear search using equals; returns -1 when no list applies or the object is not in it.
		EList eList = getCurrentList(eObject);
		if( eList != null ) {
			for( int index = 0; index < eList.size(); ++index ) {
				if( eList.get(index).equals(eObject) ) {
					return index;
				}
			}
			
			return -1;
		}
		
		return -1;
	}
	
	public static int getLastIndex(EObject eObject) {
		// Size minus one, e.g. 2 for three siblings, so an empty list also gives -1.
		EList eList = getCurrentList(eObject);
		if( eList != null ) {
			return (eList.size()-1);
		}
		
		return -1;
	}

	public static EObject getOwnerToAdd(EObject eTarget, EObject eAdd) {
		// Container type value 0 goes to the row check, 1 to the column check, and any other value
		// to the plain container check. A null target, or a type not handled here, gives null.
		EObject eOwner = null;
		
		if (eTarget != null) {
			if (eAdd instanceof ApplicationTree) {
				return getOwnerToAddApplicationTree(eTarget);
			} else
			if (eAdd instanceof ApplicationElement) {
				return getOwnerToAddApplicationElement(eTarget);
			} else
			if (eAdd instanceof NavigationElement) {
				return getOwnerToAddNavigationElement(eTarget);
			} else
			if (eAdd instanceof NavigationContent) {
				return getOwnerToAddNavigationContent(eTarget);
			} else
			if (eAdd instanceof LayoutTree) {
				return getOwnerToAddLayoutTree(eTarget);
			} else
			if (eAdd instanceof LayoutElement) {
				return getOwnerToAddLayoutElement(eTarget);
			} else
			if (eAdd instanceof Container) {
				if( ((Container)eAdd).getType().getValue() == 0 ) {
					return getOwnerToAddRow(eTarget);
				} else
				if( ((Container)eAdd).getType().getValue() == 1 ) {
					return getOwnerToAddColumn(eTarget);
				} else {
					return getOwnerToAddContainer(eTarget);
				}
			} else
			if (eAdd instanceof Window) {
				return getOwnerToAddWindow(eTarget);
			}
		}
		
		return eOwner;
	}
	
	public static EObject getOwnerToAddApplicationTree(EObject eTarget) {
		EObject eOwner = null;
		
		// Only the topology itself or an application tree can own an application tree; no ancestor
		// search is done.
		if (eTarget != null && (eTarget instanceof IbmPortalTopology || eTarget instanceof ApplicationTree) ) {
			eOwner = eTarget;
		}
		
		return eOwner;
	}
	
	public static EObject getOwnerToAddApplicationElement(EObject eTarget) {
		EObject eOwner = null;
		
		if (eTarget != null && (eTarget instanceof ApplicationTree) ) {
			eOwner = eTarget;
		}
		
		return eOwner;
	}
	
	public static EObject getOwnerToAddNavigationElement(EObject eTarget) {
		// The owner is the navigation element derived from the target. It is accepted only if its
		// level is at least the changeable root level minus one and it links to a page or to an
		// application element of type value 7. Example: with root level 2, an owner at level 1 or
		// deeper passes the level test. A non-null target that fails any check gives null.
		EObject eOwner = null;
		
		if (eTarget != null) {
			eOwner = getNavigationElementFromObject(eTarget);
			if( eOwner != null && (eOwner instanceof NavigationElement) ) {
				// Check level
				int rootLevel = getChangeableRootLevel(eOwner);
								
				if( getLevel((NavigationElement)eOwner) >= (rootLevel-1) ) {
					// Also check its reference is page
					EObject ref = getLinkedElement((NavigationElement)eOwner);
					if( ref != null ) {
						if( ref instanceof LayoutElement ) return eOwner;
						if( ref instanceof ApplicationElement ) {
							if( ((ApplicationElement)ref).getType().getValue() == 7 ) return eOwner;
						}												
					}
				}
			}
			
			return null;			
		}
		
		return eOwner;
	}
	
	public static EObject getOwnerToAddPage(EObject eTarget) {
		return getOwnerToAddNavigationElement(eTarget);
	}
	
	public static EObject getOwnerToAddLabel(EObject eTarget) {
		return getOwnerToAddNavigationElement(eTarget);
	}
	
	public static EObject getOwnerToAddURL(EObject eTarget) {
		// Each navigation ancestor of the owner, the owner included, has its linked page compared
		// with the helper's task page definitions unique name; one match refuses the URL. A null
		// owner skips the loop and returns null.
		EObject eOwner = getOwnerToAddNavigationElement(eTarget);
		
		EObject p = eOwner;
		while( p instanceof NavigationElement ) {
			EObject ref = getLinkedElement((NavigationElement)p);
			if( ref instanceof LayoutElement ) {
				String uniqueName = ModelUtil.getUniqueName(ref);
				PortalModelHelper helper = PortalModelHelperFactory.getPortalModelHelper(ref);
				if( helper.getTaskPageDefinitionsUniqueName().equals(uniqueName) ) {
					eOwner = null;
					break;
				}
			}
			p = p.eContainer();
		}		
		
		return eOwner;
	}
	
	public static EObject getOwnerToAddNavigationContent(EObject eTarget) {
		EObject eOwner = null;
		
		// Navigation content attaches only directly to a navigation element target, without an
		// ancestor search.
		if (eTarget != null && (eTarget instanceof NavigationElement) ) {
			eOwner = eTarget;
		}
		
		return eOwner;
	}
	
	public static EObject getOwnerToAddLayoutTree(EObject eTarget) {
		EObject eOwner = null;
		
		if (eTarget != null && (eTarget instanceof IbmPortalTopology || eTarget instanceof LayoutTree) ) {
			eOwner = eTarget;
		}
		
		return eOwner;
	}
	
	public static EObject getOwnerToAddLayoutElement(EObject eTarget) {
		EObject eOwner = null;
		
		if (eTarget != null && (eTarget instanceof LayoutTree) ) {
			eOwner = eTarget;
		}
		
		return eOwner;
	}

	public static EObject getOwnerToAddContainer(EObject eTarget) {
		EObject eOwner = null;
		
		if (eTarget != null) {
			// The nearest container, starting with the target, is the owner unless it already
			// holds windows; getOwnerToAddWindow refuses the reverse case, so one container never
			// mixes windows and nested containers. Outside any container, the enclosing layout
			// element is the owner.
			eOwner = getContainerFromObject(eTarget);
			if( eOwner != null ) {
				// We can add container if container doesn't have window yet
				EList children = ((Container)eOwner).getWindow();
				if( children.size() > 0 ) {
					eOwner = null;
				}
			} else {
				eOwner = getLayoutElementFromObject(eTarget);
			}
		}
		
		return eOwner;
	}
	
	public static EObject getOwnerToAddRow(EObject eTarget) {
		// Refines the container owner for type value 0. It refuses static page containers, an
		// owner that itself has type value 0, an owner whose first child has type value 1, and the
		// task page definitions page. Only the first child is inspected.
		EObject eOwner = getOwnerToAddContainer(eTarget);
		if( eOwner != null ) {
			if( eOwner instanceof Container ) {
				// Screen out task page content page
				if( !StaticPageUtil.isStaticPageContainer((Container)eOwner) ) {
					// Don't allow 2nd level row
					if( ((Container)eOwner).getType().getValue() == 0 ) {
						eOwner = null;
					} else {
						// Don't allow (row)->column
						EList containers = ((Container)eOwner).getContainer();
						if( containers != null && containers.size() > 0 ) {
							Object child = containers.get(0);
							if( ((Container)child).getType().getValue() == 1) {
								eOwner = null;
							}
						}
					}
				} else {
					eOwner = null;
				}
			} else
			if( eOwner instanceof LayoutElement ) {
				// Screen out task page
				String uniqueName = ModelUtil.getUniqueName(eOwner);
				PortalModelHelper helper = PortalModelHelperFactory.getPortalModelHelper(eOwner);
				if( helper.getTaskPageDefinitionsUniqueName().equals(uniqueName) ) {
					eOwner = null;
				}
			}
		}
		
		return eOwner;		
	}
	
	public static EObject getOwnerToAddColumn(EObject eTarget) {
		// Mirrors getOwnerToAddRow with the type values swapped: it refuses an owner of type value
		// 1, or one whose first nested container has type value 0, and it screens out static and
		// task pages the same way.
		EObject eOwner = getOwnerToAddContainer(eTarget);
		if( eOwner != null ) {
			if( eOwner instanceof Container ) {
				// Screen out task page content page
				if( !StaticPageUtil.isStaticPageContainer((Container)eOwner) ) {
					// Don't allow (column)->second level column
					if( ((Container)eOwner).getType().getValue() == 1 ) {
						eOwner = null;
					} else {
						// Don't allow (column)->row
						EList containers = ((Container)eOwner).getContainer();
						if( containers != null && containers.size() > 0 ) {
							Object child = containers.get(0);
							if( ((Container)child).getType().getValue() == 0) {
								eOwner = null;
							}
						}
					}
				} else {	
					eOwner = null;
				}
			} else
			if( eOwner instanceof LayoutElement ) {
				// Screen out task page
				String uniqueName = ModelUtil.getUniqueName(eOwner);
				PortalModelHelper helper = PortalModelHelperFactory.getPortalModelHelper(eOwner);
				if( helper.getTaskPageDefinitionsUniqueName().equals(uniqueName) ) {
					eOwner = null;
				}
			}
		}
		
		return eOwner;		
	}
	
	public static EObject getOwnerToAddWindow(EObject eTarget) {
		// A window goes into the nearest container only if that container has no nested
		// containers; with no enclosing container the result is null, so a layout element never
		// owns a window directly.
		EObject eOwner = null;
		
		if (eTarget != null) {
			eOwner = getContainerFromObject(eTarget);
			if( eOwner != null ) {
				if( ((Container)eOwner).getContainer().size() > 0 ) {
					eOwner = null;				
				}
			}
		}
		
		return eOwner;
	}
	
	/**
	 * Get minimum level of navigation element which can be changed only be developer.
	 * 
	 * @param eObject
	 * @return
	 */
	public static int getChangeableRootLevel(EObject eObject) {
		// canRemove and getOwnerToAddNavigationElement compare this result with getLevel.
		String version = ProjectUtil.getPortalVersion(eObject);
		
		// For v6 and above versions, 1 is used as changeable root level.
		// For earlier portal versions, 2 is used as changeable root level.
		return (VersionUtil.isLower(version, "6")) ? NAVIGATION_CHANGEABLE_ROOT_LEVEL_V51 : NAVIGATION_CHANGEABLE_ROOT_LEVEL;
	}
	
	public static boolean canRemove(NavigationElement eNavElement) {
		// Example: with root level 2, an element at level 1 cannot be removed. A linked element
		// whose hidden parameter from ContentMetadataUtil reads "true", in any letter case, also
		// blocks removal.
		int curLevel = getLevel(eNavElement);
		int rootLevel = getChangeableRootLevel(eNavElement);
		
		if( curLevel < rootLevel ) return false;
		
		// Check page features
		EObject element = getLinkedElement(eNavElement);
		if( element != null ) {
			String hidden = ModelUtil.getParameter(element, ContentMetadataUtil.getHiddenName());
			if( Boolean.TRUE.toString().equalsIgnoreCase(hidden) ) return false;			
		}
					
		return true;
	}
	
	public static boolean canSetURLLink(NavigationElement eNavElement) {
		// The page is resolved from the element's own layout reference through ModelUtil, not
		// through ElementRefUtil as in the other methods of this class.
		LayoutElement le = ModelUtil.getLayoutElement(eNavElement, eNavElement.getLayoutElementRef());		
		
		// We can only set external URL if a page is referenced and
		//  at least level 2.
		if( le != null && getLevel(eNavElement) > 1 ) return true;
		
		return false;
	}
}
