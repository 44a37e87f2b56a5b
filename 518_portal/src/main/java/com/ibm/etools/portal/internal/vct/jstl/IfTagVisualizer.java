/*
 * Decides how a JSTL if tag appears in the visual page designer. doStart reads the test attribute
 * first. For isSSA and renderPlaceholdersOnly tests it can show the body at once. Otherwise it
 * records a navigation kind in the shared static flag, creates the scriptlet helper and hands off
 * to the superclass start. needsVisualization resolves the test against portal script values and
 * theme policy settings, and sets modeCrumbtrail or modeNodeSelected. visualize uses those modes
 * to choose between a generated crumb trail, a body filtered by node selection, and the superclass
 * rendering. The helper field holds a value only while that superclass start runs.
 */
package com.ibm.etools.portal.internal.vct.jstl;

import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.navigation.ItemFinder;
import com.ibm.etools.portal.internal.navigation.ItemFinderFactory;
import com.ibm.etools.portal.internal.selection.PageViewState;
import com.ibm.etools.portal.internal.vct.AbstractConditionalVisualizer;
import com.ibm.etools.portal.internal.vct.NavigationTagUtil;
import com.ibm.etools.portal.internal.vct.PortalScriptResolverUtil;
import com.ibm.etools.portal.internal.vct.TagScriptletUtil;
import com.ibm.etools.portal.internal.vct.ThemePolicyUtil;
import com.ibm.etools.portal.internal.vct.VctUtil;
import com.ibm.etools.portal.internal.vct.VisualizerModelUtil;
import com.ibm.etools.webedit.internal.vct.ContextEx;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.viewer.vct.OptionSet;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class IfTagVisualizer extends AbstractConditionalVisualizer {
    
    /**
     * Set by needsVisualization when the test is the crumb trail level comparison, so that
     * visualize builds breadcrumb text instead of the body.
     */
    private boolean modeCrumbtrail;
    /**
     * Set by needsVisualization when the test is the context-menu theme policy and the body holds
     * an isNodeSelected scriptlet.
     */
    private boolean modeNodeSelected;
    private IfTagScriptletUtil util;
    
    /**
     * Scans the direct children of the tag for jsp:scriptlet nodes that open or close an
     * isNodeSelected block.
     */
    class IfTagScriptletUtil extends TagScriptletUtil {
        private final String IF_IS_NODESELECTED = "if(isNodeSelected){";
        
        /**
         * Copies children into the visual but hides those between an opening isNodeSelected
         * scriptlet and the next scriptlet containing a closing brace when the node is not
         * selected. The opening scriptlet follows the selection, while the closing one is always
         * kept. Example: with children A, open, B, close, C and isNodeSelected false, the output
         * is A, close, C.
         */
        void handleNodeSelected(Context context, boolean isNodeSelected) {
            ArrayList output = new ArrayList();
            NodeList nodeList = context.getSelf().getChildNodes();
            boolean visualize = true;
            boolean scriptStart = false;
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                String name = node.getNodeName();
                if ("jsp:scriptlet".equals(name)) {
                    if (!scriptStart && findInScriptlet(node, IF_IS_NODESELECTED)) {
                        scriptStart = true;
                        visualize = isNodeSelected;
                    } else if (scriptStart && findInScriptlet(node, "}")) {
                        scriptStart = false;
                        visualize = true;
                    }
                }
                if (visualize) {
                    output.add(node);
                }
            }
            context.putVisual(output);
        }

        private boolean includesNodeSelected(Context context) {
            NodeList nodeList = context.getSelf().getChildNodes();
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                String name = node.getNodeName();
                if ("jsp:scriptlet".equals(name) && findInScriptlet(node, IF_IS_NODESELECTED)) {
                    return true;
                }
            }
            return false;
        }
    }
    
    public boolean isReadOnlyVisual()
    {
        return false;
    }
    private final String forTopNavDouble="gt";
    /**
     * Shared across all instances and reset to 0 at each doStart. It records which navigation
     * keyword the test attribute named.
     */
    public static int flag=0;
    public  VisualizerReturnCode doStart(Context context) {
    	flag = 0;
        Node self = context.getSelf();
        String value = null;
        boolean hasAttr = ((Element)self).hasAttribute("test");
        if (hasAttr) {
            value = ((Element)self).getAttribute("test");
        }
        
        if (value != null && value.length() > 0) {
        	
            // For test ${isSSA}, the text between the first { and the last } is isSSA, which is
            // then resolved. Only the resolved string true shows the body here; any other result
            // falls through to the general path below.
            if(value.indexOf("isSSA") != -1)
            {
            	value= value.substring(value.indexOf("{")+1, value.lastIndexOf("}"));
                if(value!= null)
            	   value = value.trim();
                value=PortalScriptResolverUtil.getValue(context, value);
            	if(value != null && value.equals("true"))
            	{
            		//display the contents of the tag
                    NodeList body = self.getChildNodes();
                    List nodes = VctUtil.getList(body);
                    context.putVisual(nodes);
                    return VisualizerReturnCode.OK;
                    
            	}
            }
            // check for renderPlaceholdersOnly 
            else if(value.indexOf("renderPlaceholdersOnly") != -1)
            {
                NodeList body = self.getChildNodes();
                List nodes = VctUtil.getList(body);
                context.putVisual(nodes);
                return VisualizerReturnCode.OK;
            }
        }
        
        // needsVisualization and visualize call util, so it is created before the superclass start
        // and dropped right after it.
        util = new IfTagScriptletUtil();
        String topNav = null;
        if(self.getNodeType() == Node.ELEMENT_NODE)
        {
        hasAttr = ((Element)self).hasAttribute("test");
        if (hasAttr) {
            topNav = ((Element)self).getAttribute("test");
        }
        }
        if (topNav != null) {
        	// Keywords are checked in order, so the first one found wins: a test naming both
        	// TopNavigation and SideNavigation gives 1.
        	if(topNav.indexOf("TopNavigation")!=-1)
        		flag=1;
        	else if(topNav.indexOf("SideNavigation")!=-1)
        		flag=2;
        	else if(topNav.indexOf("renderBannerQuickLinks")!=-1)
        		flag=6;
           	else if(topNav.indexOf("renderFavorites")!=-1)
        		flag=4;
           	else if(topNav.indexOf("renderQuickLinksShelf")!=-1)
        		flag=5;
        }
        VisualizerReturnCode rc = super.doStart(context);
        util = null;
        return rc;
    }

    protected boolean needsVisualization(Context context)
    {
        Node self = context.getSelf();
        if(self.getNodeType() == Node.ELEMENT_NODE)
        {
            String value = null;
            boolean hasAttr = ((Element)self).hasAttribute("test");
            if (hasAttr) {
                value = ((Element)self).getAttribute("test");
            }
            // Named render flags are cut down to the expression inside the braces and resolved.
            // The resolved result then goes through the checks further down.
            if (value != null && value.indexOf("{renderTopNavigation}") != -1) {
                
            	value= value.substring(value.indexOf("{")+1, value.lastIndexOf("}"));
            	if(value!= null)
            	value = value.trim();
            	
            	value=PortalScriptResolverUtil.getValue(context, value);
            }
            else if (value != null && value.indexOf("{renderSideNavigation}") != -1) {
               value= value.substring(value.indexOf("{")+1, value.lastIndexOf("}"));
               if(value!= null)
               value = value.trim(); 
               value=PortalScriptResolverUtil.getValue(context, value);
            }
            else if (value != null && value.indexOf(forTopNavDouble)!=-1) {
            	
            	 value= value.substring(value.indexOf("{")+1, value.lastIndexOf("}"));
            	 StringTokenizer strTokenizer=new StringTokenizer(value," ");
                 String topNavigationStartLevel = null;
                 String topNavigationStopLevel = null;
                 int start=0;
                 int stop=0;
            	 topNavigationStopLevel=strTokenizer.nextToken().trim();
                 // skip the comparison operator
                 strTokenizer.nextToken().trim();
                 topNavigationStartLevel=strTokenizer.nextToken().trim();
                 topNavigationStopLevel=PortalScriptResolverUtil.getValue(context, topNavigationStopLevel);
                 if (topNavigationStopLevel != null && ThemePolicyUtil.isThemePolicyValue(topNavigationStopLevel)) {
                	 stop=ThemePolicyUtil.getIntValue(context,topNavigationStopLevel);
                 }
                 topNavigationStartLevel=PortalScriptResolverUtil.getValue(context, topNavigationStartLevel);
                 if (topNavigationStartLevel != null && ThemePolicyUtil.isThemePolicyValue(topNavigationStartLevel)) {
                	 start=ThemePolicyUtil.getIntValue(context,topNavigationStartLevel);
                 }
                 if(stop > start) return true;
                 else return false;
        	
            }
            // Any test starting with this prefix is reduced to the plain expression, so text after
            // the prefix is ignored.
            if (value != null && value.startsWith("${portalThemePolicyMap.renderBannerTitleGraphic")) {
            	value = "${portalThemePolicyMap.renderBannerTitleGraphic}";
            }
            // The empty test is answered as the inverse of evaluating the graphic setting itself.
            if (value != null && value.startsWith("${empty portalThemePolicyMap.bannerTitleGraphic}")){
            	boolean evaluateVal = ThemePolicyUtil.evaluateValue(context, "${portalThemePolicyMap.bannerTitleGraphic}");
            	return !evaluateVal;
            }
            if (value != null && ThemePolicyUtil.isThemePolicyValue(value)) {
                // Depends on util, which doStart creates before the superclass start.
                modeNodeSelected = isRenderContextMenusString(value) && util.includesNodeSelected(context);
                return ThemePolicyUtil.evaluateValue(context, value);
            }
            // Reached only for values that matched none of the checks above; only the exact
            // scriptlet text counts as a crumb trail.
            modeCrumbtrail = isCrumbtrail(value);
            if (modeCrumbtrail) {
                return true;
            }
        }
        return false;
    }

    protected VisualizerReturnCode visualize(Context context)
    {
        // Crumb trail mode takes precedence over node-selected mode. If neither holds, the
        // superclass renders the body.
        if (modeCrumbtrail) {
            visualizeCrumbtrail(context);
            return VisualizerReturnCode.OK;
        }
        else if (modeNodeSelected) {
            EObject o = getNavigationNode(context);
            util.handleNodeSelected(context, isSelected(context, o));
            return VisualizerReturnCode.OK;
        }
        return super.visualize(context);
    }
    
    private boolean isCrumbtrail(String value) {
        if ("<%=currLevel >= startLevel %>".equals(value)) {
            return true;
        }
        return false;
    }
    
    private boolean isRenderContextMenusString(String value) {
        return "${themePolicy.renderContextMenus}".equals(value);
    }
    
    /**
     * Builds the trail by walking up from the active leaf through its containers and prepending
     * the title and a separator at each step. The walk stops after the level-1 active element, or
     * at the first container that is not a navigation element. For leaf Page under Section under
     * level-1 Home, the text is Home > Section > Page > .
     */
    private void visualizeCrumbtrail(Context context) {
        PageViewState pageViewState = NavigationTagUtil.getPageViewState(context);
        NavigationElement ne        = pageViewState.getActiveNavigationElementLeaf();
        NavigationElement ne1       = NavigationTagUtil.getPageViewState(context).getActiveNavigationElement(1);
        StringBuffer st=new StringBuffer();
        for(EObject o = ne; o != null && o instanceof NavigationElement;o = ne.eContainer()) {
            ne=(NavigationElement)o;
            String title=VisualizerModelUtil.getNodeTitle(ne, null);
            st.insert(0, " > ");
            st.insert(0, title);
            if(ne.equals(ne1)) break;
        }
        
        ArrayList visuals = new ArrayList();
        // The marker node, when one is created, comes before the text in the visual.
        VctUtil.initializeAdapter(context);
        Node marker = VctUtil.createCrumbTrailMarkerNode(context);
        if (marker != null) {
            visuals.add(marker);
        }
        Document doc = context.getDocument();
        Text text = doc.createTextNode(st.toString());
        visuals.add(text);
        context.putVisual(visuals);
    }
    
    /**
     * Finds the unique name of the enclosing loop item for the real source node, then looks up the
     * navigation element with that name.
     */
    private EObject getNavigationNode(Context context) {
        OptionSet options = (OptionSet)context.getAttribute("OptionSet");
        ItemFinderFactory itemFinderFactory = (ItemFinderFactory)options.getOption("itemFinderFactory");
        ItemFinder loopItemFinder = itemFinderFactory.createLoopItemFinder();
        String uniqueName = (String) loopItemFinder.find(((ContextEx)(Object)context).getRealNode());
        return VisualizerModelUtil.getNavigationElementByUniqueName(context, uniqueName);
    }
    
    private boolean isSelected(Context context, EObject navigationNode) {
        NavigationElement currentElement = NavigationTagUtil.getPageViewState(context).getActiveNavigationElementLeaf();
        // Compares identity, so only the very same active leaf object counts as selected.
        if (currentElement == navigationNode) {
            return true;
        }
        return false;
    }
    
}
