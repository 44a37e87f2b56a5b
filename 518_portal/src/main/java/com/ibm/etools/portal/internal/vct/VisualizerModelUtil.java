/*
 * Reads the portal topology EMF model for visual tag rendering: node and portlet titles, theme and
 * skin names, the current page and selection, and the ordered lists of navigation elements and
 * layout containers to draw. Most entry points first choose their model and selection source from
 * the Context. They use the portal designer's PageViewState when VctUtil.isPortalDesigner holds
 * and ConfigurationForPageDesigner otherwise. Navigation lists come from
 * getSortedNavigationElement, which orders children by the ordinal parameter of the element each
 * links to. Layout containers are flattened by getContainerInfo into a depth-first Vector of
 * VisualizerContainerInfo entries with nesting levels, which getSkin later scans backwards to find
 * a window's enclosing containers. The class holds only constants; the display range end in a
 * DispStartEnd argument is written back to the caller.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.internal.ConfigurationForPageDesigner;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.NlsRef;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.portlet.PortletUtil;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.selection.PageViewState;
import com.ibm.etools.portal.internal.selection.TopologyModelUtil;
import com.ibm.etools.webedit.vct.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class VisualizerModelUtil {
	/**
	 * Type names a VisualizerContainerInfo entry can carry; getContainerInfoFromModel stores
	 * CONTAINER_WINDOW for every window, and getSkin skips entries of that type when looking for
	 * enclosing containers.
	 */
	static final String CONTAINER_ROW = "row";
	
	
	static final String CONTAINER_COLUMN = "column";
	
	
	static final String CONTAINER_WINDOW = "window";
	
	
	/**
	 * Parameter names read from containers and windows; an element without an ordinal parameter is
	 * left out of the container walk entirely, and the ordinal's integer value fixes the order of
	 * the rest.
	 */
	static final String PARAMETER_WIDTH = "width";
	
	
	static final String PARAMETER_ORDINAL = "ordinal";
	
	
	/**
	 * Resource root that getPortalDefaultSkin matches case-insensitively among the model's skins
	 * before falling back to the first skin.
	 */
	static final String DEFAULT_PORTAL_SKIN = "Outline";
	
	
	static final String NODE_TYPE_PAGE = "page";
	static final String NODE_TYPE_LABEL = "label";
	static final String NODE_TYPE_URL = "url";
	
	
	/**
	 * Values returned by getLevel1Selection, compared against the first value of an element's
	 * "uniquename" parameter; SELECTION_HOME is the fallback when nothing matches.
	 */
	static final String SELECTION_SELFCARE = "wps.Selfcare";
	static final String SELECTION_LOGIN = "wps.Login";
	static final String SELECTION_TASKPAGE = "ibm.portal.TaskPageDefinition";
	static final String SELECTION_HOME = "ibm.portal.Home";
	static final String SELECTION_SITEMAP = "ibm.portal.Site Map";
	static final String SELECTION_QUICKLINKS = "ibm.portal.Quick Links";
	
	/**
	 * Slot indexes into the int array that getContainerInfo passes down the container walk;
	 * DATA_ID and DATA_MAXLEVEL share slot 0, and the shown walk reads and writes only the
	 * DATA_LEVEL slot.
	 */
	static final int DATA_ID 	= 0;
	static final int DATA_MAXLEVEL = 0;
	static final int DATA_LEVEL	= 1;
	static final int DATA_NUMBER 	= 2;
	static final int DATA_MAX	= 3;
	
	
	/**
	 * Returns the title of the node.
	 * @param context Context for the tag.
	 * @param uniqueName Unique name of the node.
	 * @return String title of the node.
	 */
	public static String getNodeTitle(final Context context, final String uniqueName){
		// In the portal designer cfpd stays null, which makes the title lookup read titles from
		// the model for the display locale; otherwise the configuration is passed on and titles
		// come from its resource bundles.
		NavigationElement navigationElement = null;
		ConfigurationForPageDesigner cfpd = null;
		if(VctUtil.isPortalDesigner(context)){
			IbmPortalTopology model = (IbmPortalTopology)VctUtil.getContentModelForPortalDesigner(context);
			navigationElement = ModelUtil.getNavigationElement(model, uniqueName);
		}else{
			cfpd = VctUtil.getConfigurationForPageDesigner(context);
			IbmPortalTopology model = cfpd.getContentModel();
			navigationElement = ModelUtil.getNavigationElement(model, uniqueName);
		}
		
		return getNodeTitle(navigationElement, cfpd);
	}
	
	
	
	
	
	/**
	 * Uses the display locale from VctUtil; with a null cfpd titles are resolved by locale, with a
	 * non-null one through the configuration's resource bundles, and the locale is then not used.
	 */
	public static String getNodeTitle(final NavigationElement navigationElement, ConfigurationForPageDesigner cfpd){
		return getNodeTitle(navigationElement, VctUtil.getDisplayLocale(), cfpd);
	}
	
	/**
	 * Returns the navigation element with this uniqueName.
	 * @param context  Context for the tag.
	 * @param uniqueName Unique name of the navigation element.
	 * @return NavigationElement the navigation element with this uniqueName.
	 */
	public static NavigationElement getNavigationElementByUniqueName(final Context context, final String uniqueName){
		IbmPortalTopology model = VctUtil.getContentModel(context);
		return ModelUtil.getNavigationElement(model, uniqueName);
	}
	
	/**
	 * Returns the current theme in the context. 
	 * @param context Context for the tag.
	 * @return current theme in the portal server.
	 */
	public static String getCurrentTheme(final Context context){
		String strTheme = null;
		// The theme is taken from the folder that holds the edited file. For a path
		// a/b/html/Default.jsp with four segments, segment 2 is "html", which is mapped to
		// "WebSphere"; a one-segment path gives size - 2 = -1, so no segment is read.
		IPath path = new Path(context.getMyPath());
		int size = path.segmentCount();
		
		if((size - 2) >= 0){
			strTheme = path.segment(size - 2);
		}
		if(strTheme != null && strTheme.equalsIgnoreCase("html")){
			strTheme = "WebSphere";
		}
		// Reached when the path has fewer than two segments; the default theme then comes from the
		// portal designer model.
		if(strTheme == null){
			strTheme = getDefaultTheme(context);
		}
		return strTheme;
	}
	
	

	
	
	
	/**
	 * Resolves the skin of the window at index current: its own skin reference first,
	 * then the enclosing containers, the theme's default skin, the skin marked as default,
	 * the portal default skin and finally the first skin found.
	 */
	public static String getSkin(final Context context,final Vector containerInfo,int current){
		// The entry at current must describe a window, since its obj is cast to Window, and
		// containerInfo is expected in the depth-first order produced by getContainerInfo.
		String skinRef = null;
		String strSkin = null;
		VisualizerContainerInfo info = (VisualizerContainerInfo)containerInfo.get(current);
		Window window = (Window)info.obj;
		skinRef = (String)ModelUtil.getParameter(window.getParameter(), "skinref");
		strSkin = getSkinBySkinRef(context, skinRef);
		
		if(strSkin == null){
			// Enclosing containers are found by scanning backwards, because in depth-first order
			// the nearest earlier entry one level up is the parent. For a window at level 3 the
			// scan first looks for a level-2 entry; if that container has no resolvable skin,
			// currentLevel drops to 1 and the scan continues towards the grandparent.
			int currentLevel = info.level - 1;

			
			for(int i = current - 1; i >= 0; i--){
				VisualizerContainerInfo parentInfo = (VisualizerContainerInfo)containerInfo.get(i);
				if(parentInfo.level == currentLevel){
					// Window entries are never parents, so they are passed over without lowering
					// the level searched.
					if(!parentInfo.type.equalsIgnoreCase(CONTAINER_WINDOW)){
						Container container = (Container)parentInfo.obj;
						skinRef = (String)ModelUtil.getParameter(container.getParameter(), "skinref");
						strSkin = getSkinBySkinRef(context, skinRef);
						if(strSkin != null){
							
							break;
						}
						currentLevel--;
					}
				}
			}
			
			
		}
		
		// Remaining fallbacks in order: the current theme's default skin reference, a skin whose
		// "default" parameter is "true", a skin whose resource root is the portal default, and the
		// first skin in the model; null remains possible when the model lists no skins.
		if(strSkin == null){
			
			strSkin = getSkinForTheme(context);
			if(strSkin == null){
				
				strSkin = getDefaultSkin(context);
				if(strSkin == null){
					
					strSkin = getPortalDefaultSkin(context);
					if(strSkin == null){
						
						strSkin = getFirstAvailableSkin(context);
					}
				}
			}
		}
		
		return strSkin;
	}

	/**
	 * Reads the theme from the portal designer model. Returns null, not an empty list, when the
	 * theme is unknown; otherwise each "allowed-skin" reference is resolved to its skin's resource
	 * root, and references with no matching skin are dropped, so the list can be shorter than the
	 * theme's parameter list.
	 */
	public static List getAllowedSkin(final Context context,final String strTheme){
		IbmPortalTopology portalModel = (IbmPortalTopology)VctUtil.getContentModelForPortalDesigner(context);

		List skinRefList = null;
		List skinList = new ArrayList();
		ApplicationElement theme = (ApplicationElement)ModelUtil.getTheme(portalModel, strTheme);
		if(theme == null){
			return skinRefList;
		}
		skinRefList = (ModelUtil.getParameters(theme.getParameter(), "allowed-skin"));
		String skin = null;
		for(int i = 0; i < skinRefList.size();i++)
		{
			skin = getSkinByRef(portalModel,(String)skinRefList.get(i));
			if(skin != null){
				skinList.add(skin);
			}
		}
				
		return skinList;
	}
	
	
	
	
	
	
	/**
	 * Looks below the navigation root for the given start level; false when there is no root.
	 */
	public static boolean hasValidNavigationElement(final Context context,final int iStartLevel){
		NavigationElement targetElement = getNavigationRoot(context, iStartLevel);
		if (targetElement != null){
			return hasValidNavigationElement (targetElement);
		}
		return false;
	}
	
	/**
	 * Returns true at the first child that has a layout reference resolving to an element with a
	 * unique name or, when it has no layout reference, any navigation content in its subtree whose
	 * application reference resolves to an element with a unique name. A null element or an empty
	 * child list gives false.
	 */
	public static boolean hasValidNavigationElement(final NavigationElement element){
		if (element != null) {
			Iterator iter = element.getNavigationElement().iterator();
			while (iter.hasNext()) {
				Object obj = iter.next();
				if (obj instanceof NavigationElement) {
					NavigationElement ne = (NavigationElement)obj;
					
					
					Object layoutRef = ne.getLayoutElementRef();
					if(layoutRef != null){
						LayoutElement le = ModelUtil.getLayoutElement(ne, ne.getLayoutElementRef());
						String uName = le.getUniqueName();
						if(uName != null){
							return true;
						}
					}
					else{
						
						
						// eAllContents walks the child's whole subtree, so content nested in
						// deeper navigation elements also counts.
						TreeIterator contentIter= ne.eAllContents();
						while(contentIter.hasNext()){
							Object content = contentIter.next();
							if(content instanceof NavigationContent){
								NavigationContent nc = (NavigationContent)content;
								Object applicationRef = nc.getApplicationElementRef();
								if(applicationRef != null){
									ApplicationElement ae = ModelUtil.getApplicationElement(nc, nc.getApplicationElementRef());
									String uName = ae.getUniqueName();
									if(uName != null){
										return true;
									}
								}
							}
						}
					}
				}
				
			}
		}
		else{
			return false;
		}
		return false;
	}
	
	/**
	 * @param element parent navigation element.
	 * @param deep whether all application references of a child are counted or only the first one.
	 * @return number of child navigation elements that refer to a LayoutElement or ApplicationElement with a unique name.
	 */
	
	public static int hasNavigationElement(final NavigationElement element, boolean deep){
		// Same test as hasValidNavigationElement, but counting instead of stopping at the first
		// hit. A layout-referencing child adds at most 1; for other children every resolving
		// navigation content in the subtree adds 1 when deep is true, and only the first one when
		// false. A child with three portlet contents adds 3 when deep and 1 otherwise.
		int cnt = 0;
		if (element != null) {
			Iterator iter = element.getNavigationElement().iterator();
			while (iter.hasNext()) {
				Object obj = iter.next();
				if (obj instanceof NavigationElement) {
					NavigationElement ne = (NavigationElement)obj;
					
					
					Object layoutRef = ne.getLayoutElementRef();
					if(layoutRef != null){
						LayoutElement le = ModelUtil.getLayoutElement(ne, ne.getLayoutElementRef());
						String uName = le.getUniqueName();
						if(uName != null){
							cnt++;
						}
					}
					else{
						
						
						TreeIterator contentIter= ne.eAllContents();
						while(contentIter.hasNext()){
							Object content = contentIter.next();
							if(content instanceof NavigationContent){
								NavigationContent nc = (NavigationContent)content;
								Object applicationRef = nc.getApplicationElementRef();
								if(applicationRef != null){
									ApplicationElement ae = ModelUtil.getApplicationElement(nc, nc.getApplicationElementRef());
									String uName = ae.getUniqueName();
									if(uName != null){
										cnt++;
										// break leaves only the subtree loop, so counting goes on
										// with the next child.
										if (!deep){
											break;
										}
									}
								}
							}
						}
					}
				}
				
			}
		}
		else{
			return cnt;
		}
		return cnt;
	}
	
	/**
	 * @param context Context for the tag.
	 * @param iStartLevel Level that starts to display.
	 * @return number of child navigation elements of the navigation root that refer to a LayoutElement or ApplicationElement with a unique name.
	 */
	public static int hasNavigationElement(final Context context,final int iStartLevel){
		// Uses the shallow count, so each child adds at most one; returns 0 when there is no
		// navigation root.
		int cnt = 0;
		NavigationElement targetElement = getNavigationRoot(context, iStartLevel);
		if (targetElement != null){
			cnt = hasNavigationElement(targetElement, false);
		}
		return cnt;
	}
	
	/**
	 * @param baseNavElement NavigationElement
	 * @return child navigation elements that have a linked element, sorted by the ordinal of the linked element. 
	 */
	
	
	
	
	
	public static Vector getSortedNavigationElement(final NavigationElement baseNavElement)
	{
		// Children without a linked element are dropped before sorting, so the result can be
		// shorter than the child list.
		EList list = baseNavElement.getNavigationElement();
		Iterator itr = list.iterator();
		ArrayList pairs = new ArrayList();
		while(itr.hasNext())
		{
			NavigationElement eobjN = (NavigationElement)itr.next();
			EObject eobjL = TopologyModelUtil.getLinkedElement(eobjN);
			if(eobjL != null)
				pairs.add(new ElementPair(eobjN,eobjL));
		}
		// Collections.sort is stable, so children whose linked elements have equal ordinals, or
		// none (treated as 1), keep their model order. A non-numeric ordinal makes Integer.valueOf
		// throw NumberFormatException out of the sort.
		Collections.sort(pairs,new Comparator(){ 
							public int compare(final Object arg0,final Object arg1) {
								return compareElementPairByOrdinal(arg0, arg1);
							}
                            });
		Vector ret = new Vector();
		itr = pairs.iterator();
		while(itr.hasNext()){
			ret.add(((ElementPair)itr.next()).navigationElement);
		}
		return ret;
	}
	/**
	 * @param baseNavElement NavigationElement
	 * @param depth number of levels to collect
	 * @return sorted navigation elements below baseNavElement, each followed by its own sorted descendants up to depth.
	 */
	
	
	
	public static Vector getSortedNavigationElement(final NavigationElement baseNavElement, int depth)
	{
		// Builds a pre-order list. With depth 1 it returns the sorted children; with depth 2 and
		// children A and B, where A has A1 and A2, it returns A, A1, A2, B. Each recursion lowers
		// depth by one, and depth 1 or below returns just the sorted children.
		Vector ret = getSortedNavigationElement(baseNavElement);
		NavigationElement root = null;
		if(depth > 1)
		{
			// The first-level list is copied before ret is cleared, since ret is then refilled
			// with each child followed by its own subtree.
			Vector prev = (Vector)ret.clone();
			ret.clear();
			depth--;
			Vector sub = null;
			for(int i=0;i<prev.size();i++)
			{
				root = (NavigationElement)prev.get(i);
				ret.add(root);
				sub = getSortedNavigationElement(root,depth);
				ret.addAll(sub);
			}
			return ret;
		}
		else
		{
			return ret;
		}
  	}
	
	/**
	 * Flattens the layout element's containers, ordered by ordinal, into depth-first
	 * VisualizerContainerInfo entries. Top-level containers get level 1, their children level 2,
	 * and so on; windows get the level of their container's children. Returns an empty Vector for
	 * a null layout element or one with no container that has an ordinal.
	 */
	public static Vector getContainerInfo(final LayoutElement layoutElement){
		Vector containerInfo = new Vector();
		if(layoutElement != null){
			List map = new ArrayList();
			int result = hasContainerElement(layoutElement, map);
			if(result != 0){
				// Only slot DATA_LEVEL is used; it is reset to 1 for every top-level container, so
				// the increment made for one subtree does not carry into the next.
				int[] data = new int[3];
				Iterator iter = map.iterator();
				while(iter.hasNext()){
					Object obj = iter.next();
					data[DATA_LEVEL] = 1;
					if(obj instanceof Container){
						Container container = (Container)obj;
						String containerType = container.getType().toString();
						String containerUniqueName = container.getUniqueName();
						// A container lacking a type or unique name gets no entry, yet its
						// children are still walked one level deeper.
						if(containerType != null && containerUniqueName != null){
							VisualizerContainerInfo info = new VisualizerContainerInfo();
							info.obj = obj;
							info.type = containerType;
							info.uniqueName = containerUniqueName;
							info.level = data[DATA_LEVEL];
							String strWidth = (String)ModelUtil.getParameter(container.getParameter(), PARAMETER_WIDTH);
							if(strWidth != null){
								info.width = strWidth;
							}
							
							String strOrdinal = (String)ModelUtil.getParameter(container.getParameter(), PARAMETER_ORDINAL);
							if(strOrdinal != null){
								info.ordinal = strOrdinal;
							}
							containerInfo.addElement(info);
						}
						data[DATA_LEVEL]++;	
						getContainerInfoFromModel (container, data, containerInfo);
					}
				}
				
			}
		}
		return containerInfo;
	}
	
	
	
	
	
	
	
	
	
	
	
	/**
	 * Scans the portlet entities for the first whose unique name equals portletRef. When the
	 * project has a portlet component for it, the title comes from that component; otherwise the
	 * model title for the display locale is returned at once. Returns null when no portlet entity
	 * matches.
	 */
	public static String getPortletTitle(final Context context, final String portletRef){
		IbmPortalTopology model = VctUtil.getContentModel(context);
		
		String strTitle = null;
		Iterator iter = ModelUtil.getApplicationElements(model, ApplicationElementType.PORTLETENTITY_LITERAL).iterator();
		while(iter.hasNext())
		{
			ApplicationElement portlet = (ApplicationElement)iter.next();
			
			if(portlet.getUniqueName().equals(portletRef))
			{
				
				
				IVirtualComponent component = VctUtil.getComponentFromContext(context);
				IVirtualComponent portletComponent = ProjectUtil.getPortletComponent(component, portletRef);
				if(portletComponent != null){
					strTitle = PortletUtil.getTitle(portletComponent, portlet, VctUtil.getDisplayLocale());
					break;
				}else{
					
					return ModelUtil.getTitleString(portlet.getTitle(), VctUtil.getDisplayLocale());
				}
			}
		}
		return strTitle;
	}

	
	
	
	
	
	/**
	 * In the portal designer the page view state supplies the current layout element, and null is
	 * returned when there is no page view state; otherwise the page designer configuration
	 * supplies it.
	 */
	public static LayoutElement getCurrentLayoutElement(Context context){
		LayoutElement currentLayoutElement = null;
		if(VctUtil.isPortalDesigner(context)){
			PageViewState pageViewState = NavigationTagUtil.getPageViewState(context);
			if (pageViewState != null){
				return pageViewState.getCurrentLayoutElement();
			}
			else{
				return currentLayoutElement;
			}
		}else{
			ConfigurationForPageDesigner cfpd = VctUtil.getConfigurationForPageDesigner(context);
			return cfpd.getCurrentLayoutElement();
		}
		
	}

	
	/**
	 * Outside the portal designer the leaf is derived from the configuration's current layout
	 * element through ModelUtil.getNavigationElementFor.
	 */
	public static NavigationElement getCurrentNavigationLeaf(Context context){
		NavigationElement currentNavigationElement = null;
		if(VctUtil.isPortalDesigner(context)){
			PageViewState pageViewState = NavigationTagUtil.getPageViewState(context);
			if (pageViewState != null){
				currentNavigationElement = pageViewState.getActiveNavigationElementLeaf();
			}
		}else{
			ConfigurationForPageDesigner cfpd = VctUtil.getConfigurationForPageDesigner(context);
			currentNavigationElement = ModelUtil.getNavigationElementFor(cfpd.getCurrentLayoutElement());
		}
		return currentNavigationElement;
	}
	
	
	
	
	
	
	
	/**
	 * Reads the portal designer page view state without the isPortalDesigner check, so it needs
	 * that editor. The active level-1 element is classified first by the "uniquename" parameter of
	 * its layout element, then, if isLabel holds, by that of the application element its first
	 * navigation content refers to.
	 */
	public static String getLevel1Selection(Context context){
		NavigationElement navElement = NavigationTagUtil.getPageViewState(context).getActiveNavigationElement(1);
		String elementRef = navElement.getLayoutElementRef();
		// Both helpers return "" rather than null when nothing is found, so the equals calls need
		// no null check.
		if(elementRef != null && elementRef.length() > 0){
			String paramUniquename = getParamUniquenameOfLayoutElement(navElement, elementRef);
			if(paramUniquename.equals(SELECTION_SELFCARE)){
				return SELECTION_SELFCARE;
			}
			else if(paramUniquename.equals(SELECTION_LOGIN)){
				return SELECTION_LOGIN;
			}
			else if(paramUniquename.equals(SELECTION_SITEMAP)){
				return SELECTION_SITEMAP;
			}
			else if(paramUniquename.equals(SELECTION_TASKPAGE)){
				return SELECTION_TASKPAGE;
			}
		}
		
		if(isLabel(navElement)){
			// isLabel has just confirmed a first navigation content with a resolving reference, so
			// get(0) has an element.
			NavigationContent navigationContent = (NavigationContent)(((NavigationElement)navElement).getNavigationContent().get(0));
			EObject refElement = ModelUtil.getApplicationElement(navElement, navigationContent.getApplicationElementRef());
			String paramUniquename = getParamUniquenameOfApplicationElement(navElement, refElement);
			if(paramUniquename.equals(SELECTION_SITEMAP)){
				return SELECTION_SITEMAP;
			}
			else if(paramUniquename.equals(SELECTION_QUICKLINKS)){
				return SELECTION_QUICKLINKS;
			}
		}
		
		return SELECTION_HOME;
	}
	
	/**
	 * Drops elements whose referenced application element, or else layout element, has a hidden
	 * parameter parsing as true; the remaining order is kept.
	 */
	public static List<NavigationElement> getNonHiddenNavigationElementListForDisplay(Context context, int startLevel, int stopLevel, DispStartEnd info){
		List<NavigationElement> allNavigationList = getNavigationElementListForDisplay(context, startLevel, stopLevel, info);
		List<NavigationElement> nonHiddenElementList = new ArrayList<NavigationElement>();
		for (NavigationElement navElem : allNavigationList) {
			if (!isHidden(navElem)){
				nonHiddenElementList.add(navElem);
			}
        }
		return nonHiddenElementList;
		
	}
	
	
	/**
	 * The root is the active navigation element one level above startLevel.
	 */
	public static List getNavigationElementListForDisplay(Context context, int startLevel, int stopLevel, DispStartEnd info){
		NavigationElement rootNavElement = getNavigationRoot(context, startLevel);
		return getNavigationElementListForDisplay(context, startLevel, stopLevel, info, rootNavElement );
		
	}
	/**
	 * idDispStart and idDispEnd select a range of the root's sorted children, and an idDispEnd of
	 * -2 means up to the last child; that resolved value is written back into info. When
	 * startLevel differs from stopLevel each selected child is followed by its descendants down
	 * stopLevel - startLevel levels, so startLevel 1 and stopLevel 3 bring two more levels under
	 * each child.
	 */
	public static List getNavigationElementListForDisplay(Context context, int startLevel, int stopLevel, DispStartEnd info, NavigationElement rootNavElement){
		List navigationList = null;	
		if(startLevel != stopLevel){
			navigationList = new Vector();
			
			Vector startLevelNavigatioList = getSortedNavigationElement( rootNavElement );
			if(info.idDispEnd == -2){
				info.idDispEnd = startLevelNavigatioList.size()-1;
			}
			// The size bound stops the loop at the last child even when idDispEnd lies beyond it.
			for(int i=info.idDispStart; i<=info.idDispEnd && i< startLevelNavigatioList.size(); i++ ){
				navigationList.add(startLevelNavigatioList.get(i));
				Vector child = getSortedNavigationElement ((NavigationElement)startLevelNavigatioList.get(i), stopLevel - startLevel );
				navigationList.addAll(child);
			}
			return navigationList;
		}else{
			// With equal levels only the root's own children are listed.
			navigationList = getSortedNavigationElement (rootNavElement);
			int size = navigationList.size();
			if(info.idDispEnd == -2){
				info.idDispEnd = navigationList.size()-1;
			}
			// The range is applied only when both ends fit; otherwise the full sorted list is
			// returned. With four children, idDispStart 1 and idDispEnd -2, idDispEnd becomes 3
			// and subList(1, 4) keeps the last three.
			if(info.idDispStart >= 0 && info.idDispStart < size && info.idDispEnd < size){
				// subList returns a view backed by the sorted Vector, not a copy.
				navigationList = navigationList.subList(info.idDispStart, info.idDispEnd+1);	
			}		
		}
		
		return navigationList;
	}
	
	
	/**
	 * Only the sorted direct children of the root are returned; unlike the display variants, no
	 * range or depth applies.
	 */
	public static Vector getNavigationElementList(final Context context, final int iLevelStart){
		NavigationElement rootNavElement = getNavigationRoot(context, iLevelStart);
		return getSortedNavigationElement( rootNavElement );		
	}
	
	/**
	 * Counts child navigation elements directly, without checking whether they link to anything;
	 * null and non-navigation targets give false.
	 */
	public static boolean nodeHasChildren(final EObject target){
		if(target != null && target instanceof NavigationElement){
			NavigationElement element = (NavigationElement)target;
			int childNavigationElementSize = element.getNavigationElement().size();
			if(childNavigationElementSize > 0){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
	/**
	 * Decided by the type of the application element referenced by the first navigation content; a
	 * type value of 7 matches, and an element without navigation content, or whose reference does
	 * not resolve, gives false.
	 */
	public static boolean isLabel(EObject target){
		if(target != null && target instanceof NavigationElement){
			ApplicationElementType type = getRefApplicationElementType((NavigationElement)target);
			if(type != null && type.getValue() == 7){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same lookup as isLabel, matching type value 8.
	 */
	public static boolean isURL(final EObject target){
		if(target != null && target instanceof NavigationElement){
			ApplicationElementType type = getRefApplicationElementType((NavigationElement)target);
			if(type != null && type.getValue() == 8){
				return true;
			}
		} 
		return false;		
	}
	
	/**
	 * Counts navigation element ancestors: an element directly under the topology root has level
	 * 0, its child 1, and so on; anything that is not a navigation element also gives 0.
	 */
	public static int getLevel(EObject target){
		int level = 0;
		if(target != null && target instanceof NavigationElement){
			EObject parent = target.eContainer();
			while(parent != null && parent instanceof NavigationElement){
				level++;
				parent = parent.eContainer();
			}
		}
		return level;
	}
	
	
	/**
	 * The unique-name parameter is looked up first among application elements and then among
	 * layout elements; a match whose navigation element cannot be found falls through to the next
	 * lookup, and null results when both fail.
	 */
	public static NavigationElement getNavigationElementByUniqueParam(Context context, String uniqueNameParam){
		NavigationElement navigationElement = null;
		IbmPortalTopology model  = VctUtil.getContentModel(context);
		ApplicationElement applicationElement = ModelUtil.getApplicationElementByUniqueNameParam(model, uniqueNameParam);
		if(applicationElement != null){
			navigationElement = ModelUtil.getNavigationElementFor(applicationElement);
			if(navigationElement != null){
				return navigationElement;
			}
		}
		LayoutElement layoutElement = ModelUtil.getLayoutElementByUniqueNameParam(model, uniqueNameParam);
		if(layoutElement != null){
			navigationElement = ModelUtil.getNavigationElementFor(layoutElement);
			if(navigationElement != null){
				return navigationElement;
			}
		}		
		return null;
	}
	
	
	
	
	/**
	 * Level numbering is shifted by one: start level 1 asks for the active element at index 0,
	 * whose children form the first level listed by the callers.
	 */
	public static NavigationElement getNavigationRoot(Context context, int iLevelStart){
		if(VctUtil.isPortalDesigner(context)){
			return NavigationTagUtil.getPageViewState(context).getActiveNavigationElement(iLevelStart - 1);	
		}else{
			return PDNavigationElementUtil.getActiveNavigationElement(context, iLevelStart - 1);
		}		
	}	
	
	/**
	 * Only the portal designer tracks expansion, so elsewhere every node counts as expanded.
	 */
	public static boolean isCollapsed(final Context context,final String uniqueName){
		if(VctUtil.isPortalDesigner(context)){
			return !NavigationTagUtil.getPageViewState(context).getExpansionState(uniqueName);
		}else{
			return false;
		}
		
	}
	
	/**
	 * In the portal designer only the active leaf counts as selected. Elsewhere only a node at the
	 * start level can be selected, and it is the node reached by taking index 0 at each level of
	 * the model; any other level gives false.
	 */
	public static boolean isSelected(final Context context,final String uniqueName, int level,final int iStartLevel){
		boolean selected = false;
		
		if(VctUtil.isPortalDesigner(context)){
			NavigationElement navElement = NavigationTagUtil.getPageViewState(context).getActiveNavigationElementLeaf();
			if(uniqueName != null && navElement != null){
				selected = uniqueName.equals(navElement.getUniqueName());
			}
		}else{
			if(iStartLevel == level){
				// For level 2 the path is [0, 0]: the first top-level element with navigation
				// content, then the first of its sorted children.
				List list = new ArrayList();
				for(int i = 0; i < level; i++) {
					list.add(new Integer(0));
				}
				
				String uName = getUNameFromModel(context, list);
				if(uName.equalsIgnoreCase(uniqueName)){
					selected = true;
				}
				return selected;
			}
		}
		return selected;
	}
	
	
	
	
	/**
	 * Walks top-level navigation elements and returns the one at position id when its subtree
	 * holds any navigation content. hitID advances once per top-level element that is not
	 * returned, so if the element at position id has no content, null results rather than a later
	 * element.
	 */
	public static NavigationElement getFirstNavigationElement(IbmPortalTopology model, final int id){
		int 	hitID   = 0;
		NavigationElement element = null;
		Iterator iter = model.getNavigationElement().iterator();
		while (iter.hasNext()) {
			NavigationElement ne = (NavigationElement)iter.next();
			TreeIterator iter2= ne.eAllContents();
			while(iter2.hasNext()){
				Object obj = iter2.next();
				if(obj instanceof NavigationContent){
					if(hitID == id){
						element = ne;
						break;
					}
				}
			}
			if(element != null){
				return element;
			}
			else{
				hitID++;
			}
		}
		return element;
	}
	
	private static String getDefaultTheme(final Context context){
		IbmPortalTopology model = (IbmPortalTopology)VctUtil.getContentModelForPortalDesigner(context);

		String strTheme = ModelUtil.getDefaultTheme(model);
		return strTheme;
	}
	
	

	
	
	
	/**
	 * A null skinRef gives null, which getSkin treats as a cue to try the next source; otherwise
	 * the resource root of the first skin with exactly that unique name is returned.
	 */
	private static String getSkinBySkinRef(final Context context, final String skinRef){
		String strSkin = null;
		if(skinRef == null)
		{
			return strSkin;
		}
		IbmPortalTopology model = VctUtil.getContentModel(context);

		Iterator iter = ModelUtil.getApplicationElements(model, ApplicationElementType.SKIN_LITERAL).iterator();
		while(iter.hasNext())
		{
			ApplicationElement skin = (ApplicationElement)iter.next();
			if(skin.getUniqueName().equals(skinRef))
			{
				strSkin = (String)ModelUtil.getParameter(skin.getParameter(), "resourceroot");
				break;
			}
		}
		return strSkin;
	}
	
	/**
	 * The theme comes from VisualizerStatus, not from the context path used by getCurrentTheme, so
	 * the result depends on the theme VisualizerStatus holds at the time of the call.
	 */
	private static String getSkinForTheme(final Context context){
		IbmPortalTopology model = VctUtil.getContentModel(context);
		String strTheme = VisualizerStatus.getCurrentTheme();
		ApplicationElement theme = (ApplicationElement)ModelUtil.getTheme(model, strTheme);
		if(theme == null){
			return null;
		}
		String skinref = (String)ModelUtil.getParameter(theme.getParameter(), "defaultskinref");
		Iterator iter = ModelUtil.getApplicationElements(model, ApplicationElementType.SKIN_LITERAL).iterator();
		while(iter.hasNext())
		{
			ApplicationElement skin = (ApplicationElement)iter.next();
			if(skin.getUniqueName().equals(skinref))
			{
				return (String)ModelUtil.getParameter(skin.getParameter(), "resourceroot");
			}
		}	
		return null;
	}
	
	/**
	 * Picks the first skin whose "default" parameter is exactly "true"; this comparison is
	 * case-sensitive, unlike Boolean.parseBoolean in isHidden.
	 */
	private static String getDefaultSkin(final Context context){
		IbmPortalTopology model = VctUtil.getContentModel(context);
		Iterator iter = ModelUtil.getApplicationElements(model, ApplicationElementType.SKIN_LITERAL).iterator();
		while(iter.hasNext())
		{
			ApplicationElement skin = (ApplicationElement)iter.next();
			String strSkin = (String)ModelUtil.getParameter(skin.getParameter(), "default");
			if(strSkin != null){
				if(strSkin.equals("true")){
					return (String)ModelUtil.getParameter(skin.getParameter(), "resourceroot");
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the constant spelling rather than the model's whenever a skin's resource root
	 * matches it ignoring case.
	 */
	private static String getPortalDefaultSkin(final Context context){
		IbmPortalTopology model = VctUtil.getContentModel(context);
		Iterator iter = ModelUtil.getApplicationElements(model, ApplicationElementType.SKIN_LITERAL).iterator();
		while(iter.hasNext()){
			ApplicationElement skin = (ApplicationElement)iter.next();
			if(skin != null){
				String resourceRoot = (String)ModelUtil.getParameter(skin.getParameter(), "resourceroot");
				if(resourceRoot.equalsIgnoreCase(DEFAULT_PORTAL_SKIN)){
					return DEFAULT_PORTAL_SKIN;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the resource root of the first non-null skin, which is itself null if that skin
	 * lacks the parameter.
	 */
	private static String getFirstAvailableSkin(final Context context){
		IbmPortalTopology model = VctUtil.getContentModel(context);
		Iterator iter = ModelUtil.getApplicationElements(model, ApplicationElementType.SKIN_LITERAL).iterator();
		while(iter.hasNext()){
			ApplicationElement skin = (ApplicationElement)iter.next();
			if(skin != null){
				return (String)ModelUtil.getParameter(skin.getParameter(), "resourceroot");
			}
		}
		return null;
	}
	
	
	
	/**
	 * Recursive step of getContainerInfo: the container's children that have an ordinal are
	 * sorted, each container child is recorded and then walked one level deeper, and window
	 * children are recorded as leaf entries with their application reference. param[DATA_LEVEL] is
	 * shared across the whole walk, so every increment has to be undone before the next sibling.
	 */
	private static int getContainerInfoFromModel(final Container container, int[] param, final Vector containerInfo){
		int ret = 0;
		List map = new ArrayList();
		if(container != null){
			int result = hasContainerElement(container, map);
			if(result != 0){
				Iterator iter = map.iterator();
				while(iter.hasNext()){
					Object obj = iter.next();
					if(obj instanceof Container){
						Container container2 = (Container)obj;	
						String containerType = container2.getType().toString();
						String containerUniqueName = container2.getUniqueName();
						if(containerType != null && containerUniqueName != null){
							VisualizerContainerInfo info = new VisualizerContainerInfo();
							info.obj = obj;
							info.type = containerType;
							info.uniqueName = containerUniqueName;
							info.level = param[DATA_LEVEL];
							String strWidth = (String)ModelUtil.getParameter(container2.getParameter(), PARAMETER_WIDTH);
							if(strWidth != null){
								info.width = strWidth;
							}
							
							String strOrdinal = (String)ModelUtil.getParameter(container2.getParameter(), PARAMETER_ORDINAL);
							if(strOrdinal != null){
								info.ordinal = strOrdinal;
							}
							containerInfo.addElement(info);
						}
						
						// Raises the level for the child's subtree; the decrement below restores
						// it so the following siblings are recorded at this container's child
						// level.
						param[DATA_LEVEL]++;
						ret = getContainerInfoFromModel(container2, param, containerInfo);
						if(ret != 0){
							return ret;
						}else{
							param[DATA_LEVEL]--;
						}		
					}
					else if(obj instanceof Window){
						Window window = (Window)obj;
						String containerType = CONTAINER_WINDOW;
						String containerUniqueName = window.getUniqueName();
						String applicationElementRef = window.getApplicationElementRef();
						VisualizerContainerInfo info = new VisualizerContainerInfo();
						info.obj = obj;
						info.type = containerType;
						info.uniqueName = containerUniqueName;
						info.level = param[DATA_LEVEL];
						info.applicationElementRef = applicationElementRef;
						String strOrdinal = (String)ModelUtil.getParameter(window.getParameter(), PARAMETER_ORDINAL);
						if(strOrdinal != null){
							info.ordinal = strOrdinal;
						}
						containerInfo.addElement(info);
					}
					
				}
				return ret;
			}
		}
		return ret;
	}
	
	/**
	 * Same lookup as getSkinBySkinRef but on a given model; a reference with no matching skin
	 * gives null.
	 */
	private static String getSkinByRef(IbmPortalTopology model, String skinRef)
	{
		String skin = null;
		Iterator iter = ModelUtil.getApplicationElements(model, ApplicationElementType.SKIN_LITERAL).iterator();
		while(iter.hasNext())
		{
			ApplicationElement aElement = (ApplicationElement)iter.next();
			if(aElement.getUniqueName().equals(skinRef))
			{
				skin = (String)ModelUtil.getParameter(aElement.getParameter(),"resourceroot");
				break;
			}
		}
		
		
		return skin;
	}
	
	
	/**
	 * Adds the layout element's containers that have a unique name and an ordinal to list, sorts
	 * the list by ordinal and returns how many were added. Callers pass a fresh list, since the
	 * whole list is sorted after adding.
	 */
	private static int hasContainerElement(final LayoutElement element, final List list){
		int cnt = 0;
		if(element != null){
			Iterator iter = element.getContainer().iterator();
			while(iter.hasNext()){
				Object obj = iter.next();
				String strOrdinal = getOrdinal(obj);
				if(strOrdinal != null){
					list.add(obj);
					cnt++;
				}			
			}	
			
			
			Collections.sort(list, new Comparator(){ 
				public int compare(final Object arg0,final Object arg1) {
					return compareByOrdinal(arg0, arg1);
				}
            });
		}
		return cnt;
	}
	
	private static int hasContainerElement(final Container container, final List list){
		int cnt = 0;
		if(container != null){
			// eContents yields every direct child object; getOrdinal keeps only containers,
			// windows, layout and application elements with a unique name and ordinal, so
			// parameters and other children are skipped.
			Iterator iter = container.eContents().iterator();
			while(iter.hasNext()){
				Object obj = iter.next();
				String strOrdinal = getOrdinal(obj);
				if(strOrdinal != null){
					list.add(obj);
					cnt++;
				}			
			}	
			
			
			Collections.sort(list, new Comparator(){ 
				public int compare(final Object arg0,final Object arg1) {
					return compareByOrdinal(arg0, arg1);
				}
            });
		}
		return cnt;
	}
	
	/**
	 * Case-insensitive search over the whole topology tree; the first match in tree order wins.
	 */
	private static LayoutElement getLayoutElementByRef(IbmPortalTopology model, final String ref){
		LayoutElement retElement = null;
		TreeIterator iter = model.eAllContents();
		while(iter.hasNext()){
			Object obj = iter.next();
			if(obj instanceof LayoutElement){
				LayoutElement lElement = (LayoutElement)obj;
				if(ref.equalsIgnoreCase(lElement.getUniqueName())){
					retElement = lElement;
					break;
				}
			}
		}
		return retElement;		
	}
	
	
	/**
	 * Climbs eContainer to the topology root, since the layout reference is resolved against the
	 * whole model. Returns the first value of the layout element's "uniquename" parameter, or ""
	 * when the element, the parameter or its values are missing.
	 */
	private static String getParamUniquenameOfLayoutElement(final NavigationElement nElement,final String elementRef){
		EObject obj = nElement.eContainer();
		// The element must sit inside an IbmPortalTopology, since the loop only stops there.
		while(!(obj instanceof IbmPortalTopology)){
			obj = obj.eContainer();
		}
		IbmPortalTopology model = (IbmPortalTopology)obj;
		LayoutElement lElement = getLayoutElementByRef(model, elementRef);
		if(lElement != null){
			EList list = lElement.getParameter();
			for(int i=0;i<list.size();i++){
				Parameter param = (Parameter)list.get(i);
				String name = param.getName();
				EList valuelist = param.getValue();
				if(name != null && name.equals("uniquename")){
					if(valuelist != null && valuelist.size() > 0){
						return valuelist.get(0).toString();
					}
				}
			}
			return "";
		}else{
			return "";
		}
	}
	
	/**
	 * Reads the first value of the application element's "uniquename" parameter; a null element, a
	 * missing parameter or empty values give "", as in the layout variant.
	 */
	private static String getParamUniquenameOfApplicationElement(NavigationElement nElement,EObject refElement){
		EObject obj = nElement.eContainer();
		while(!(obj instanceof IbmPortalTopology)){
			obj = obj.eContainer();
		}
		ApplicationElement aElement = (ApplicationElement)refElement;
		if(aElement != null){
			EList list = aElement.getParameter();
			for(int i=0;i<list.size();i++){
				Parameter param = (Parameter)list.get(i);
				String name = param.getName();
				EList valuelist = param.getValue();
				if(name != null && name.equals("uniquename")){
					if(valuelist != null && valuelist.size() > 0){
						return valuelist.get(0).toString();
					}
				}
			}
			return "";
		}else{
			return "";
		}
	}
	
	
	/**
	 * Only the first navigation content is consulted; null when there is none or its reference
	 * does not resolve.
	 */
	private static ApplicationElementType getRefApplicationElementType(NavigationElement element){
		ApplicationElementType type = null;
		EList childNavigationContent = element.getNavigationContent();
		if(childNavigationContent.size() > 0){
			NavigationContent navigationContent = (NavigationContent)childNavigationContent.get(0);
			EObject refElement = ModelUtil.getApplicationElement(navigationContent, navigationContent.getApplicationElementRef());
			if(refElement != null){
				type = ((ApplicationElement)refElement).getType();
				return type;
			}
		}
		return null;
	}
	

	/**
	 * Same first-content rule as getRefApplicationElementType, returning the element itself.
	 */
	private static ApplicationElement getRefApplicationElement(NavigationElement element){
		ApplicationElement refElement = null;
		EList childNavigationContent = element.getNavigationContent();
		if(childNavigationContent.size() > 0){
			NavigationContent navigationContent = (NavigationContent)childNavigationContent.get(0);
			refElement = ModelUtil.getApplicationElement(navigationContent, navigationContent.getApplicationElementRef());
		}
		return refElement;
	}	

	/**
	 * The layout reference is resolved relative to the navigation element through ModelUtil.
	 */
	private static LayoutElement getRefLayoutElement(NavigationElement element){
		String uniqueName = element.getLayoutElementRef();
		return ModelUtil.getLayoutElement(element, uniqueName);
	}
	
	/**
	 * Missing or blank ordinals count as 1, so such elements sort among those with ordinal 1.
	 * Ordinals "10" and "9" compare numerically and put 9 first, which string comparison would
	 * not.
	 */
	private static int compareByOrdinal(Object arg0, Object arg1){
		
		String ordinal1 = getOrdinal(arg0);
		if(ordinal1==null||ordinal1.trim().length()==0)
			ordinal1 = "1";
		Integer ordinalValue1 = Integer.valueOf(ordinal1);
		String ordinal2 = getOrdinal(arg1);
		if(ordinal2==null||ordinal2.trim().length()==0)
			ordinal2="1";
		Integer ordinalValue2 = Integer.valueOf(ordinal2);
		return ordinalValue1.compareTo(ordinalValue2);
	}
	
	/**
	 * Pairs are ordered by their linked elements, not the navigation elements themselves; anything
	 * that is not a pair compares as equal.
	 */
	private static int compareElementPairByOrdinal(Object arg0, Object arg1){
		if(arg0 instanceof ElementPair && arg1 instanceof ElementPair){
			return compareByOrdinal(((ElementPair)arg0).linkedElement, ((ElementPair)arg1).linkedElement);
		}
		return 0;
	}
	
	/**
	 * Returns the ordinal only for the four element types that carry parameters and only when the
	 * element has a unique name; null otherwise, which is what excludes an object from the
	 * container walk.
	 */
	private static String getOrdinal(Object obj){
		List parameter = null;
		String uName = null;
		if(obj instanceof Container){
			Container container = (Container)obj;
			uName = container.getUniqueName();
			parameter = container.getParameter();
		}
		else if(obj instanceof Window){
			Window window = (Window)obj;
			uName = window.getUniqueName();
			parameter = window.getParameter();
		}
		else if(obj instanceof LayoutElement){
			LayoutElement layoutElement = (LayoutElement)obj;
			uName = layoutElement.getUniqueName();
			parameter = layoutElement.getParameter();
		}
		else if(obj instanceof ApplicationElement){
			ApplicationElement applicationElement = (ApplicationElement)obj;
			uName = applicationElement.getUniqueName();
			parameter = applicationElement.getParameter();
		}
		return uName != null ? (String)ModelUtil.getParameter(parameter, PARAMETER_ORDINAL) : null;
	}
	
	/**
	 * A referenced layout element's title wins. Without one, the subtree's navigation contents are
	 * tried in tree order until an application element yields a non-null title. With a null cfpd
	 * titles are chosen for the locale; with a configuration the title's NlsRef key is looked up
	 * in the resource bundle for its location, where ResourceBundle.getString throws
	 * MissingResourceException for an absent key.
	 */
	private static String getNodeTitle(final NavigationElement nElement,final Locale locale, ConfigurationForPageDesigner cfpd){
		String strTitle = null;
		if(nElement != null)
		{
			LayoutElement lElement = ModelUtil.getLayoutElement(nElement, nElement.getLayoutElementRef());	
			if(lElement == null)
			{
				TreeIterator iter = nElement.eAllContents();
				while(iter.hasNext()){
					Object obj = iter.next();
					if(obj instanceof NavigationContent)
					{
						NavigationContent nContent = (NavigationContent)obj;
						ApplicationElement aElement = ModelUtil.getApplicationElement(nElement, nContent.getApplicationElementRef());
						if(aElement != null){
							if(cfpd == null){
								Title title = aElement.getTitle();
								strTitle = ModelUtil.getTitleString(title, locale);
							}else{
								Title  pobject= aElement.getTitle();
								NlsRef  nlsRef = pobject.getNlsRef();
								ResourceBundle resourceBundle = cfpd.getContentModelResourceBundle( nlsRef.getLocationName());
								strTitle = resourceBundle.getString(nlsRef.getKey());
							}
							if(strTitle != null){
								break;							
							}
						}
					}
				}
			}
			else
			{
				if(cfpd == null){
					Title title = lElement.getTitle();
					strTitle = ModelUtil.getTitleString(title, locale);
				}else{
					Title  pobject= lElement.getTitle();
					NlsRef  nlsRef = pobject.getNlsRef();
					ResourceBundle resourceBundle= cfpd.getContentModelResourceBundle(nlsRef.getLocationName());
					strTitle = resourceBundle.getString(nlsRef.getKey());
				}
			}
		}
		// The VctUtil.changeString conversion is applied only to a found title; null passes
		// through.
		if(strTitle != null){
			strTitle = VctUtil.changeString(strTitle);
		}
		return strTitle;
	}

	
	private static String getUNameFromModel(Context context, List selectedIDList)
	{
		return getNavigationElementFromModel(context, selectedIDList).getUniqueName();
	}
	
	/**
	 * The first id picks a top-level element through getFirstNavigationElement, and each later id
	 * indexes into that element's sorted children; a null top-level element is returned as is.
	 */
	private static NavigationElement getNavigationElementFromModel(Context context, List selectedIDList){
		IbmPortalTopology model = VctUtil.getContentModel(context);
		NavigationElement element = getFirstNavigationElement(model, ((Integer)selectedIDList.get(0)).intValue());
		if(element != null)
		{
			
			int maxId = selectedIDList.size();
			
			// The sorted list is built once from the top-level element, so every later id indexes
			// this same list.
			Vector list = getSortedNavigationElement(element);
			for(int i = 1;i < maxId; i++)
			{
				element = (NavigationElement)list.get(((Integer)selectedIDList.get(i)).intValue());
				if(element == null)
				{
					return element;
				}
			}
			return element;
		}
		return element;
		
	}
	
	
	/**
	 * The application element from the first navigation content is checked first, and the layout
	 * element only when that is absent. The flag is parsed with Boolean.parseBoolean, so only
	 * "true" in any case hides the element, and a missing parameter does not.
	 */
	private static boolean isHidden(EObject target){
		if(target != null && target instanceof NavigationElement){
			EObject ref = getRefApplicationElement((NavigationElement)target);
			if (ref == null){
				ref = getRefLayoutElement((NavigationElement)target);
			}
			
			if (ref != null){
				String value = (String)ModelUtil.getParameter(ref, ModelUtil.convertMetadataName("Hidden"));
				if (value != null){
					return Boolean.parseBoolean(value);
				}
			}
		} 
		return false;
	}
	
	/**
	 * True when the name is that of the active leaf or of any navigation element above it; outside
	 * the portal designer the result is false.
	 */
	public static boolean isNavigationElementInSelectionPath(Context context, String uniqueName){
		boolean selected = false;
		if(VctUtil.isPortalDesigner(context)){
			NavigationElement navElement = NavigationTagUtil.getPageViewState(context).getActiveNavigationElementLeaf();
			if(uniqueName != null && navElement != null){
				selected = uniqueName.equals(navElement.getUniqueName());
				if(!selected){
					EObject parent = navElement.eContainer();
					// The walk stops at the first container that is not a navigation element, such
					// as the topology root.
					while(!selected && parent instanceof NavigationElement){
						selected = uniqueName.equals(((NavigationElement)parent).getUniqueName());
						parent = parent.eContainer();
					}
				}
			}
		}
		return selected;
	}
}
