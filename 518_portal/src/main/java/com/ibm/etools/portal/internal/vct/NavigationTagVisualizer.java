/*
 * Renders a navigation custom tag in the visual editor. doStart gets the tag's levels from
 * NavigationTagUtil, may read banner link settings from a scriptlet in the tag body into static
 * fields, and records the levels. It then builds the visual node list: a theme component marker
 * for top or side navigation, the tag's children, and a trailing navigation marker. Top or side
 * navigation is chosen from ul class names anywhere in the document or from the IfTagVisualizer
 * flag. An admin table found inside a td child is wrapped in a new table and shown alone after the
 * theme marker.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Visualizer of <navigation> tag.
 * 
 */
public class NavigationTagVisualizer extends CustomTagVisualizer {
	// names of the variables read from the scriptlet in the tag body
	final String topLevelLinksCountSting = "topLevelLinksCount";
	final String numOfLinksToShowInBannerSting = "numOfLinksToShowInBanner";
	final String showMoreMenuSting = "showMoreMenu";

	/**
	 * Banner settings parsed from the scriptlet are held statically, so every instance and the
	 * static getters share the values from the most recent parse.
	 */
	private static int topLevelLinksCount = 0;
	private static int numOfLinksToShowInBanner = 4;
	private static boolean showMoreMenu = false;
	
	
	public static int getTopLevelLinksCount() {
		return topLevelLinksCount;
	}

	public static int getNumOfLinksToShowInBanner() {
		return numOfLinksToShowInBanner;
	}

	public static boolean isShowMoreMenu() {
		return showMoreMenu;
	}
	
	
	/**
	 * Scans the tag's element children for a jsp:scriptlet that declares the banner variables,
	 * using findInScriptlet inherited from TagScriptletUtil.
	 */
	class NavigationTagScriptletUtil extends TagScriptletUtil{
		
		/**
		 * Only the first element child is examined, because the loop returns after it whether or
		 * not that child is a scriptlet.
		 */
		public boolean isTopLevelLinksVariablesPresent(Context context) {
			Node self = context.getSelf() ;
			NodeList childNodes = self.getChildNodes();
			for(int i = 0; i < childNodes.getLength(); i++) {
				Node node = childNodes.item(i);
				if(node.getNodeType() != Node.ELEMENT_NODE) continue;
				Element element = (Element)node;
				String name = element.getNodeName();
				if("jsp:scriptlet".equals(name)) {
					if(findInScriptlet(node, topLevelLinksCountSting) || findInScriptlet(node, numOfLinksToShowInBannerSting) || findInScriptlet(node, showMoreMenuSting)) {
					    return true;
					}
				}
				return false;
			}
			return false;
		}
		
		/**
		 * Only the first element child is handled. Its scriptlet text is split on single spaces,
		 * so the declarations must be space-separated as in the example below.
		 */
		public void setTopLevelLinksVariables(Context context) {
			Node self = context.getSelf() ;
			NodeList childNodes = self.getChildNodes();
			for(int i = 0; i < childNodes.getLength(); i++) {
				Node node = childNodes.item(i);
				if(node.getNodeType() != Node.ELEMENT_NODE) continue;
				Element element = (Element)node;
				String name = element.getNodeName();
				if("jsp:scriptlet".equals(name)) {
					if(findInScriptlet(node, topLevelLinksCountSting)) {
						Node firstChild = node.getFirstChild() ;
						// Takes the scriptlet code from the node's first child, which must exist.
						String scriptlet = firstChild.getNodeValue();
						StringTokenizer strTokenizer = new StringTokenizer(scriptlet, " ");
						while(strTokenizer.hasMoreTokens()) {
							String token;
							token = strTokenizer.nextToken().trim();

							// the variable declarations look something like:
							//     int topLevelLinksCount = 0;
							//     int numOfLinksToShowInBanner = 4;
							//     boolean showMoreMenu = true;
							// and the scriptlet is split into tokens on spaces
							if ( "int".equals(token) ) {
								strTokenizer.nextToken();
								if ( topLevelLinksCountSting.equals(token) ) {
									strTokenizer.nextToken();
									topLevelLinksCount = Integer.parseInt(strTokenizer.nextToken());
								} else if ( numOfLinksToShowInBannerSting.equals(token) ) {
									strTokenizer.nextToken();
									numOfLinksToShowInBanner = Integer.parseInt(strTokenizer.nextToken());
								}
							}
							
							if ( "boolean".equals(token) ) {
								strTokenizer.nextToken();
								if ( showMoreMenuSting.equals(token) ) {
									strTokenizer.nextToken();
									showMoreMenu = Boolean.getBoolean(strTokenizer.nextToken());
								}
							}
						}
					}
				}
				return;
			}
		}
	  }
	
	private NavigationTagScriptletUtil util = new NavigationTagScriptletUtil();

    /**
     * Levels are recorded before the visual is built, so a following navigation tag without a
     * startLevel begins one below this tag's stop level.
     */
    @Override
    public VisualizerReturnCode doStart(Context context) {
        int[] levelBuf = new int[2];
        
        // get the startlevel stoplevel
        NavigationTagUtil.getNavigationLevels(context, levelBuf);
        int iStartLevel = levelBuf[0];
        int iStopLevel = levelBuf[1];

        String xslTopNavFile = "xsl/topNavRender.xsl";
        String xslSideNavFile = "xsl/sideNavRender.xsl";
        
        // Banner values change only when a scriptlet naming one of them is present. Otherwise the
        // static values from an earlier tag remain.
        if(util.isTopLevelLinksVariablesPresent(context)) {
        	util.setTopLevelLinksVariables(context);
        	}

		// set the level for display
        NavigationTagUtil.setNavigationLevel(context, iStartLevel, iStopLevel);

        // set up the VCT adapters needed to render
        VctUtil.initializeAdapter(context);
        List nodes = new ArrayList();
        IFile jspFile = PortalThemeComponentUtil.getJSPFile(context);  // the main jsp file for this navigation
        Node portalThemeComponentMarkerNode = null; // theme composition marker node
        boolean foundTopNavNode = false;
        // The IfTagVisualizer flag selects top navigation (1) or side navigation (2) when no
        // matching ul class exists. If neither applies, the theme marker stays null.
        // foundSideNavNode is computed only when the top-navigation branch is not taken.
        boolean foundSideNavNode = false;
        /*
         * we dont have enough information on hand to determine if this is a top or side navigation
         * looking for the string  "wpsPageBar" which will indicate there is top level navigation ul.
         */
        if((foundTopNavNode = containsTopNavClassName(context)) || com.ibm.etools.portal.internal.vct.jstl.IfTagVisualizer.flag == 1){
    		// file to render this page markup
            IFile xslFile = PortalThemeComponentUtil.getXSLFile(context, xslTopNavFile);
            // theme composition marker node.
            portalThemeComponentMarkerNode = VctUtil.createPortalComponentMarkerNode(context, Messages._UI_PortalDesignerActionBarContributor_0, xslFile, jspFile);
        }else if((foundSideNavNode = containsSideNavClassName(context)) || com.ibm.etools.portal.internal.vct.jstl.IfTagVisualizer.flag == 2){
        		IFile xslFile = PortalThemeComponentUtil.getXSLFile(context, xslSideNavFile);
            // theme composition marker node.
            portalThemeComponentMarkerNode = VctUtil.createPortalComponentMarkerNode(context, Messages._UI_PortalDesignerActionBarContributor_1, xslFile, jspFile);        		
        }
        
        Node self = context.getSelf();
        
        NodeList body = self.getChildNodes();
		// When a td child holds a table, that table replaces the whole body, and only the theme
		// marker and the wrapped table are shown.
		Node adminLeftTableNode = findAdminLeftTableNode(body);
		if(adminLeftTableNode != null){
			Node wrappedNode = wrapAdminLeftTable(context, adminLeftTableNode);
            nodes = new ArrayList();
            nodes.add(portalThemeComponentMarkerNode);
            nodes.add(wrappedNode);
		}else{
	        List tempNodes = VctUtil.getList(body);
	        if (tempNodes.size() != 0){
	           // For side navigation the theme marker is placed once, before all children.
	           if (foundSideNavNode) nodes.add(portalThemeComponentMarkerNode);
	           
	           
	           Iterator i = tempNodes.iterator();
	            while (i.hasNext()) {
					Node childNode = (Node)i.next();
					// if we found the top nav node, the marker is added before each ul.
					//  This puts the marker after other dynamic tag 
					//  vis (like jsp:use to get variable and if logic).
		                   if ( foundTopNavNode && (portalThemeComponentMarkerNode!=null) && ("ul".equals(childNode.getNodeName()))){
		                		  // With several ul children, the same marker node is added before
		                		  // each one.
		                		  nodes.add(portalThemeComponentMarkerNode);
		                   }

					nodes.add(childNode);
					
				}
	        }
		}
        // The navigation marker carries both levels and is appended last, after all body content,
        // when one can be created.
        Node markerNode = VctUtil.createNavigationMarkerNode(context, iStartLevel, iStopLevel);
        if (markerNode != null) nodes.add(markerNode);
        context.putVisual(nodes);
        return VisualizerReturnCode.OK;
    }
    
    public boolean isReadOnlyVisual() {
    	return false;
	}

	/**
	 * Returns the first table that is a direct child of any td in the body, or null when there is
	 * none.
	 */
	private Node findAdminLeftTableNode(NodeList body) {
	        for(int i=0; i<body.getLength(); i++) {
	            Node n = body.item(i);
	            if(!DOMUtil.isNodeNameEqualsIgnoreCase(n, "td")) continue;
	            NodeList nl = n.getChildNodes();
	            for(int j=0; j<nl.getLength(); j++) {
	                Node m = nl.item(j);
	                if(DOMUtil.isNodeNameEqualsIgnoreCase(m, "table")) {
	                    return m;
	                }
	            }
	        }
	        return null;
	 }

	/**
	 * Wraps the admin table in a new full-height table, row and top-aligned cell. appendChild
	 * moves the table out of its original td.
	 */
	private Node wrapAdminLeftTable(Context context, Node adminLeftTableNode) {
	        Element elementTable = context.getDocument().createElement("table");
	        elementTable.setAttribute("height", "100%");
	        Element elementTR = context.getDocument().createElement("tr");
	        elementTable.appendChild(elementTR);
	        Element elementTD = context.getDocument().createElement("td");
	        elementTD.setAttribute("valign", "top");
	        elementTD.setAttribute("class", "wpsNavUnSelectedNode");
	        elementTR.appendChild(elementTD);
	        elementTD.appendChild(adminLeftTableNode);
	        return elementTable;
	   }
    
    /**
     * True when any ul in the whole document, not just inside this tag, has a class attribute
     * containing wpsPageBar.
     */
    private boolean containsTopNavClassName(Context context) {
        NodeList nodeList = context.getDocument().getElementsByTagName("ul");
        for(int i=0; i<nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            NamedNodeMap namedNodeMap = node.getAttributes();
            Node attr = namedNodeMap.getNamedItem("class");
            if(attr != null && attr.getNodeValue().indexOf("wpsPageBar") != -1)
                return true;
        }
        return false;
    }

    /**
     * Runs the same document-wide scan, but matches a ul class containing wpsSideNav or
     * wptheme-sideNav.
     */
    private boolean containsSideNavClassName(Context context) {
        NodeList nl = context.getDocument().getElementsByTagName("ul");
        for(int i=0; i<nl.getLength(); i++) {
            Node node = nl.item(i);
            NamedNodeMap nnm = node.getAttributes();
            Node attr = nnm.getNamedItem("class");
            if(attr != null && (attr.getNodeValue().contains("wpsSideNav") 
            		|| attr.getNodeValue().contains("wptheme-sideNav"))) return true;
        }
        return false;
    }
}
