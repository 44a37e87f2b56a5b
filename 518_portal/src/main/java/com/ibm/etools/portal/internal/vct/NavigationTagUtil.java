/*
 * Resolves the start and stop levels, paging window and scope name of the navigation element
 * around the tag being visualized, using a NavigationTagManager and an item finder factory read
 * from the context's OptionSet. Levels are first read from the manager's per-node
 * NavigationTagManagerData. When that data is missing, the node's startLevel, stopLevel and
 * scopeUniqueName attributes are parsed, registered with the manager and returned. The visualizer
 * calls getNavigationLevels and then setNavigationLevel, so the manager's last stop level becomes
 * the default start for a following navigation tag. Outside Portal Designer the level queries
 * return a fixed level of 2.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.internal.navigation.ForEachItemData;
import com.ibm.etools.portal.internal.navigation.ItemFinder;
import com.ibm.etools.portal.internal.navigation.ItemFinderFactory;
import com.ibm.etools.portal.internal.navigation.NavigationTagInitializeData;
import com.ibm.etools.portal.internal.navigation.NavigationTagManager;
import com.ibm.etools.portal.internal.navigation.NavigationTagManagerData;
import com.ibm.etools.portal.internal.selection.PageViewState;
import com.ibm.etools.webedit.internal.vct.ContextEx;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.viewer.vct.OptionSet;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Utility for <navigation> tag handling.
 *
 */
public class NavigationTagUtil {

    /**
     * Level used for both start and stop when the context is not Portal Designer.
     */
    private static final int PD_NAVIGATION_LEVEL = 2;
    /**
     * First display index reported by getDispStartEnd outside Portal Designer, paired with an end
     * index of -1.
     */
    private static final int PD_DISP_START = 0;
    /**
     * Script variable looked up when a stored scope unique name is the literal scriptlet
     * expression that names it (see getScopeUniqueName).
     */
    static final String themeLinksUniqueNameRoot = "themeLinksUniqueNameRoot";
    /**
     * Returns the navigation node's stored start level when it is non-zero. Otherwise the node's
     * attributes are parsed and registered with the manager. If no node is found, or the level is
     * still 0, the manager's current start level is used instead.
     */
    public static int getStartLevel(Context context) {
    	int iStartLevel = 0;
    	if (VctUtil.isPortalDesigner(context)) {
    		NavigationTagManager navigationTagManager = getNavigationTagManager(context);
    		Node cNode = findRealNavigationNode(context);
    		if(cNode != null) {
	        	int startLevel = 0;
	        	NavigationTagManagerData info = navigationTagManager.getNavigationInfo(cNode);
	        	if(info != null) {
	        		startLevel = info.getStartLevel();
	        	}
	    		// Zero means either no stored data or a stored level of 0, and both cases lead to
	    		// fresh attribute parsing and registration for this node.
	    		if(startLevel == 0) {
	        		NavigationTagInitializeData data = getInitializeData(context, cNode);
	        		navigationTagManager.addNavigationInfo(cNode, data);
	        		startLevel = data.start;
	    		}
	    		iStartLevel = startLevel;
    		}
    		// Reached when no navigation node was found or its level resolved to 0.
    		if(iStartLevel == 0) {
        		iStartLevel = navigationTagManager.getCurrentStartLevel();
    		} 
    	} else {
    		iStartLevel = PD_NAVIGATION_LEVEL;
    	}
    	return iStartLevel;
    }

    /**
     * Works like getStartLevel, but attributes are never parsed here. A missing or zero stored
     * stop level means unlimited (Integer.MAX_VALUE), so the manager's last stop level is used
     * only when no navigation node is found.
     */
    public static int getStopLevel(Context context) {
    	int iStopLevel = 0;
    	if (VctUtil.isPortalDesigner(context)) {
    		NavigationTagManager navigationTagManager = getNavigationTagManager(context);
    		Node cNode = findRealNavigationNode(context);
    		if(cNode != null) {
	        	int stopLevel = 0;
	        	NavigationTagManagerData info = navigationTagManager.getNavigationInfo(cNode);
	        	if(info != null) {
	        		stopLevel = info.getStopLevel();
	        	}
	    		if(stopLevel == 0) {
	    			stopLevel = Integer.MAX_VALUE; // MAX ( any level below stop level is ignored )
	    		}
	    		iStopLevel = stopLevel;
    		}
    		if(iStopLevel == 0) {
        		iStopLevel = navigationTagManager.getLastStopLevel();
    		} 
    	} else {
    		iStopLevel = PD_NAVIGATION_LEVEL;
    	}
    	return iStopLevel;
    }

    /**
     * Returns the manager's last stop level, as recorded by setNavigationLevel, without looking up
     * any node.
     */
    public static int getLastStopLevel(Context context) {
    	int iStopLevel;
    	if (VctUtil.isPortalDesigner(context)) {
    		NavigationTagManager navigationTagManager = getNavigationTagManager(context);
    		iStopLevel = navigationTagManager.getLastStopLevel();
    	} else {
    		iStopLevel = PD_NAVIGATION_LEVEL;
    	}
    	return iStopLevel;
    }
    
    
    
    /**
     * Records paging state on the data whose start level equals this tag's start level: page size,
     * shift step, last item index and visible window. Example: count 10, maxPages 4 and
     * dispStartId 0 give endId 9 and dispEndId 3. With dispStartId 8, 8+4-1=11 is not below 9, so
     * dispEndId is clamped to 9.
     */
    public static void setNavigationShiftInfo(Context context, int by, int maxPages, int count) {
    	if (VctUtil.isPortalDesigner(context)) {
    		NavigationTagManager navigationTagManager = getNavigationTagManager(context);
    		int iStartLevel = NavigationTagUtil.getStartLevel(context);
    		NavigationTagManagerData navigationInfo = getNavigationTagManagerData(navigationTagManager, iStartLevel);
    		navigationInfo.maxPages = maxPages;
    		// A positive step is stored as the forward shift, and zero or a negative step as the
    		// backward shift. The other direction keeps its earlier value.
    		if(by > 0) {
    			navigationInfo.byNext = by;
    		} else {
    			navigationInfo.byPrevious = by;
    		}
    		// endId is the zero-based index of the last item; a count of 0 or less gives 0.
    		navigationInfo.endId = (count > 0) ? (count - 1) : 0;
            if (navigationInfo.dispStartId + navigationInfo.maxPages - 1 < navigationInfo.endId) {
            	navigationInfo.dispEndId = navigationInfo.dispStartId + navigationInfo.maxPages - 1;
            } else {
            	navigationInfo.dispEndId = navigationInfo.endId;
            }
    		navigationInfo.setShift(true);
    	}
    }
    
    /**
     * Fills levelBuf[0] with the start level and levelBuf[1] with the stop level, so the buffer
     * needs at least two slots.
     */
    public static void getNavigationLevels(Context context, int[] levelBuf) {
    	// if ForEach is supported, its item data already holds the level to use.
        if(VctUtil.isForEachSupported(context)) {
        	ForEachItemData forEachItemData = getForEachItemData(context);
        	if(forEachItemData != null) {
        		// Inside a ForEach iteration, start and stop are both the item's level, so exactly
        		// one level is rendered per item.
        		levelBuf[0] = forEachItemData.level;
        		levelBuf[1] = forEachItemData.level;
        		NavigationTagManager navigationTagManager = getNavigationTagManager(context);
        		Node realNode = findRealNavigationNode(context);
        		NavigationTagManagerData navigationInfo = navigationTagManager.getNavigationInfo(realNode);
        		if(navigationInfo != null) {
        			// When the startLevel or stopLevel attribute refers to the loop variable, the
        			// stored navigation data takes the current item's level.
        			String attr = ((Element)realNode).getAttribute("startLevel");
        			String variableName = ThemePolicyUtil.getVariableName(attr);
        			if(forEachItemData.var.equals(variableName)) {
        				navigationInfo.setStartLevel(forEachItemData.level);
        			}
        			attr = ((Element)realNode).getAttribute("stopLevel");
        			variableName = ThemePolicyUtil.getVariableName(attr);
        			if(forEachItemData.var.equals(variableName)) {
        				navigationInfo.setStopLevel(forEachItemData.level);
        			}
        		}
        		// Returning here skips the attribute-based lookup below.
        		return;
        	}
        }
        // Without ForEach item data, levels come from stored or freshly parsed node data.
        getNavigationInfo(context, levelBuf);
    }
    /**
     * Copies the stored start and stop levels into levelBuf. If nothing is stored, the node's
     * attributes are parsed, registered and copied instead. Unlike getStartLevel, a stored level
     * of 0 is passed on unchanged.
     */
    private static void getNavigationInfo(Context context, int[] levelBuf) {
        NavigationTagManagerData navigationInfo = null;
    	if (VctUtil.isPortalDesigner(context)) {
    		NavigationTagManager navigationTagManager = getNavigationTagManager(context);
    		Node realNode = findRealNavigationNode(context);
    		navigationInfo = navigationTagManager.getNavigationInfo(realNode);
        	if(navigationInfo != null) {
        		int iStartLevel = navigationInfo.getStartLevel();
        		int iStopLevel = navigationInfo.getStopLevel();
        		levelBuf[0] = iStartLevel;
        		levelBuf[1] = iStopLevel;
        	} else {
        		NavigationTagInitializeData data = getInitializeData(context, realNode);
        		navigationTagManager.addNavigationInfo(realNode, data);
        		levelBuf[0] = data.start;
        		levelBuf[1] = data.stop;
        	}
    	} else {
    		int iStartLevel = PD_NAVIGATION_LEVEL;
    		int iStopLevel = PD_NAVIGATION_LEVEL;
    		levelBuf[0] = iStartLevel;
    		levelBuf[1] = iStopLevel;
    	}
    }
    /**
     * Records the levels just rendered on the manager. Because getInitializeData starts an
     * attribute-less tag at last stop level plus one, this call sets the default for a following
     * navigation tag.
     */
    public static void setNavigationLevel(Context context, int iStartLevel, int iStopLevel) {
    	if (VctUtil.isPortalDesigner(context)) {
    		NavigationTagManager navigationTagManager = getNavigationTagManager(context);
    		Node realNavigationNode = findRealNavigationNode(context);
    		navigationTagManager.setCurrentStartLevel(iStartLevel, realNavigationNode);
    		navigationTagManager.setLastStopLevel(iStopLevel);
    	}
    }
    
    /**
     * True when the visible window ends before the last item, e.g. dispEndId 3 against endId 9.
     */
    public static boolean isPageAvailableNext(NavigationTagManager navigationTagManager, int iLevel) {
        NavigationTagManagerData navigationInfo = getNavigationTagManagerData(navigationTagManager, iLevel);
        return (navigationInfo.dispEndId < navigationInfo.endId);
    }
    /**
     * True when the visible window starts after the first item index.
     */
    public static boolean isPageAvailablePrev(NavigationTagManager navigationTagManager, int iLevel) {
        NavigationTagManagerData navigationInfo = getNavigationTagManagerData(navigationTagManager, iLevel);
        return (navigationInfo.dispStartId > navigationInfo.startId); 
    }
    /**
     * Returns the backward shift step last stored by setNavigationShiftInfo for the data at this
     * start level.
     */
    public static int getByPrevious(NavigationTagManager navigationTagManager, int iLevel) {
        NavigationTagManagerData navigationInfo = getNavigationTagManagerData(navigationTagManager, iLevel);
        return navigationInfo.byPrevious;
    }
    /**
     * Returns the forward shift step last stored by setNavigationShiftInfo for the data at this
     * start level.
     */
    public static int getByNext(NavigationTagManager navigationTagManager, int iLevel) {
        NavigationTagManagerData navigationInfo = getNavigationTagManagerData(navigationTagManager, iLevel);
        return navigationInfo.byNext;
    }
    
    /**
     * Returns the visible item window for the data at this start level. Outside Portal Designer
     * the window is 0 to -1.
     */
    public static DispStartEnd getDispStartEnd(Context context, int iLevel) {
    	if (VctUtil.isPortalDesigner(context)) {
    		NavigationTagManager navigationTagManager = getNavigationTagManager(context);
    		NavigationTagManagerData navigationInfo = getNavigationTagManagerData(navigationTagManager, iLevel);
    		DispStartEnd ret = new DispStartEnd(navigationInfo.dispStartId, navigationInfo.dispEndId);
    		return ret;
    	} else {
    		DispStartEnd ret = new DispStartEnd(PD_DISP_START, -1);
    		return ret;
    	}
    }
    
    /**
     * True only in Portal Designer, and only when the data at this start level is marked as side
     * navigation.
     */
    public static boolean isSideNav(Context context, int iLevel) {
    	if (VctUtil.isPortalDesigner(context)) {
    		NavigationTagManager navigationTagManager = getNavigationTagManager(context);
    		NavigationTagManagerData navigationInfo = getNavigationTagManagerData(navigationTagManager, iLevel);
    		return navigationInfo.isSideNav();
    	} 
    	return false;
    }
    
    /**
     * True only in Portal Designer, and only when the data at this start level came from a theme
     * policy value or a variable.
     */
    public static boolean isPolicy(Context context, int iLevel) {
    	if (VctUtil.isPortalDesigner(context)) {
    		NavigationTagManager navigationTagManager = getNavigationTagManager(context);
    		NavigationTagManagerData navigationInfo = getNavigationTagManagerData(navigationTagManager, iLevel);
    		return navigationInfo.isPolicy();
    	} 
    	return false;
    }
    
    /**
     * Reads the manager from the context's OptionSet attribute under the navigationTagManager key.
     */
    private static NavigationTagManager getNavigationTagManager(Context context) {
        OptionSet options = (OptionSet) context.getAttribute("OptionSet");
        return (NavigationTagManager) options.getOption("navigationTagManager");
    }
    
    /**
     * Searches the manager's values in list order, skips null entries, and returns the first entry
     * whose startLevel equals iLevel, or null when none matches. Data is therefore matched by
     * start level here, not by node.
     */
    private static NavigationTagManagerData getNavigationTagManagerData(NavigationTagManager navigationTagManager, int iLevel) {
        NavigationTagManagerData navigationInfo = null;
        List list = navigationTagManager.getValueList();
        for (int i = 0; i < list.size(); i++) {
            navigationInfo = (NavigationTagManagerData) list.get(i);
            if(navigationInfo == null) {
            	continue;
            }
            if (iLevel == navigationInfo.startLevel) {
                return navigationInfo;
            }
        }
        return null;
    }

    /**
     * Reads the page view state from the same OptionSet under the viewState key.
     */
    public static PageViewState getPageViewState(Context context) {
        OptionSet options = (OptionSet) context.getAttribute("OptionSet");
        return (PageViewState) options.getOption("viewState");        
    }
    
    /**
     * Marks the given navigation node as driven by a ForEach loop in the manager. This does
     * nothing outside Portal Designer.
     */
    public static void setForEach(Context context, Node realNavigationNode) {
    	if (VctUtil.isPortalDesigner(context)) {
    		NavigationTagManager navigationTagManager = getNavigationTagManager(context);
    		navigationTagManager.setForEach(realNavigationNode, true);
    	}
    }
    
    /**
     * Builds level data from the node's attributes. An empty startLevel means the level after the
     * last stop level; for example, a previous stop of 1 gives a start of 2. A theme policy value
     * is resolved to its number. Any other variable defaults to 2, except
     * sideNavigationStartLevel, which uses its resolved script value when that is a theme policy
     * value. Anything else is parsed as a plain integer.
     */
    private static NavigationTagInitializeData getInitializeData(Context context, Node cNode) {
    	NavigationTagInitializeData data = new NavigationTagInitializeData();
    	boolean policy = false;
    	boolean sideNav = false;
        int iStartLevel = 0;
        int iStopLevel = Integer.MAX_VALUE;
        String attrStartLevel = VctUtil.getAttributeValue(cNode, "startLevel");
        String attrStopLevel = VctUtil.getAttributeValue(cNode, "stopLevel");
        String attrScopeUniqueName = VctUtil.getAttributeValue(cNode, "scopeUniqueName");
        
        if (attrStartLevel.equalsIgnoreCase("")) {
            // no startLevel condition, display next level.
            iStartLevel = getNavigationTagManager(context).getLastStopLevel() + 1;
        } else if(ThemePolicyUtil.isThemePolicyValue(attrStartLevel)){
    		iStartLevel = ThemePolicyUtil.getIntValue(context, attrStartLevel);
    		policy = true;
    		// Only the side navigation start-level policy expression marks the data as side
    		// navigation.
    		if ("${themePolicy.sideNavigationStartLevel}".equals(attrStartLevel)){
    			sideNav = true;
    		}
    	} else {
    		if(ThemePolicyUtil.isVariable(attrStartLevel)) {
    			iStartLevel = PD_NAVIGATION_LEVEL;
    			policy = true;
    			if ("${sideNavigationStartLevel}".equals(attrStartLevel)) {
    				sideNav = true;
            	    String value = "sideNavigationStartLevel";
            	    // value is a variable name, resolved to its script value.
    	            value = PortalScriptResolverUtil.getValue(context, value);
            		if(value != null && ThemePolicyUtil.isThemePolicyValue(value)) {
            			iStartLevel = ThemePolicyUtil.getIntValue(context, value);
            		}
            	}
    		} else {
    			// A startLevel that is neither empty, a policy value, a variable nor a number
    			// makes parseInt throw NumberFormatException to the caller.
    			iStartLevel = Integer.parseInt(attrStartLevel);
    		}
    	}

        if (attrStopLevel.equalsIgnoreCase("")) {
            // no stopLevel condition, display any level.
            iStopLevel = Integer.MAX_VALUE;
        } else if(ThemePolicyUtil.isThemePolicyValue(attrStopLevel)){
    		iStopLevel = ThemePolicyUtil.getIntValue(context, attrStopLevel);
    		policy = true;
    	} else {
    		if(ThemePolicyUtil.isVariable(attrStopLevel)) {
    			// A variable stop level marks the data as policy-driven but leaves the stop level
    			// unlimited.
    			policy = true;
    		} else {
            	iStopLevel = Integer.parseInt(attrStopLevel);
    		}
        }
        data.start = iStartLevel;
        data.stop = iStopLevel;
        data.policy = policy;
        data.sideNav = sideNav;
        data.scopeUniqueName = attrScopeUniqueName;
        
        return data;
    	
    }

	/**
	 * method to get the real navigation node
	 */
	public static Node findRealNavigationNode(Context context) {
    	// Prefers the navigation node recorded in the ForEach item data for the current real node,
    	// and otherwise scans the document.
    	if(VctUtil.isForEachSupported(context)) {
        	ForEachItemData forEachItemData = getForEachItemData(context);
        	if(forEachItemData != null) {
        		return forEachItemData.realNavigationNode;
        	}
    	}
    	return findRealNavigationNodeByTraverse(context);
	}
	    
	/**
	 * Climbs from the context's real node to the root of its tree, then visits every element in
	 * document order and returns the first one whose name is a navigation tag. The result is
	 * therefore the first navigation tag in that tree, which need not be an ancestor of the real
	 * node. Returns null for a plain Context or when there is no real node.
	 */
	public static Node findRealNavigationNodeByTraverse(Context context) {
	        int whattoshow = NodeFilter.SHOW_ELEMENT;
	        NodeFilter nodefilter = null;
	        boolean expandreferences = true;
	        Node realNode = null;
	        Node currentNode = null;
	        if(context instanceof ContextEx) {
	            realNode = ((ContextEx)context).getRealNode();
	            currentNode = realNode;
	        } else {
	            return null;
	        }
	        if (realNode != null) {
	            Node pNode = realNode.getParentNode();
	            while(pNode != null) {
	                currentNode = pNode;
	                pNode = pNode.getParentNode();
	            }
	            // The cast needs the document to implement DOM Level 2 Traversal, or it throws
	            // ClassCastException.
	            DocumentTraversal traversal = (DocumentTraversal) context.getDocument();
	            NodeIterator iterator = traversal.createNodeIterator(currentNode, whattoshow, nodefilter, expandreferences);
	            Node cNode = iterator.nextNode();
	            Document document = context.getDocument();
	            while (cNode != null) {
	                if (TagNameUtil.isNavigationTag(document, cNode.getNodeName())) {
	                    return cNode;
	                }
	                cNode = iterator.nextNode();
	            }
	        } else {
	            return null;
	        }
	        return null;
	}
	    
	/**
	 * Returns the scope unique name stored for the navigation node, or null when there is no node
	 * or no stored data. Outside Portal Designer a fixed quick-links name is used.
	 */
	public static String getScopeUniqueName(Context context) {
		String scopeUniqueName  = null;
    	if (VctUtil.isPortalDesigner(context)) {
    		NavigationTagManager navigationTagManager = getNavigationTagManager(context);
    		Node cNode = findRealNavigationNode(context);
    		if(cNode != null) {
	        	NavigationTagManagerData info = navigationTagManager.getNavigationInfo(cNode);
	    		if(info != null) {
	        		scopeUniqueName = info.getScopeUniqueName();
	    		}
    		}
    	} else {
    		scopeUniqueName   	= "ibm.portal.Quick Links"; 
    	}
    	// A stored value equal to the scriptlet expression for themeLinksUniqueNameRoot is
    	// replaced by that variable's script value.
    	if("<%=themeLinksUniqueNameRoot%>".equals(scopeUniqueName)) {
    		scopeUniqueName = PortalScriptResolverUtil.getValue(context, themeLinksUniqueNameRoot);
    	}
    	return scopeUniqueName;
	}

    /**
     * Outside Portal Designer this returns null, which makes both callers fall back to the
     * document scan. Otherwise a ForEach item finder from the OptionSet looks up the loop item for
     * the context's real node. The cast requires a ContextEx.
     */
    private static ForEachItemData getForEachItemData(Context context) {
    	if(!VctUtil.isPortalDesigner(context)) {
    		return null;
    	}
        OptionSet options = (OptionSet) context.getAttribute("OptionSet");
        ItemFinderFactory itemFinderFactory = (ItemFinderFactory) options.getOption("itemFinderFactory");
        ItemFinder forEachItemFinder = itemFinderFactory.createForEachItemFinder();
        return (ForEachItemData) forEachItemFinder.find(((ContextEx) context).getRealNode());
    }

}
