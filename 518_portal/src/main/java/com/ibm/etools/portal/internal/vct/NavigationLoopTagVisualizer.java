/*
 * Renders a navigation loop tag at design time by repeating the tag's body once for each
 * navigation element and adding marker nodes that tie each copy to its element. doStart stores the
 * Context in a field, creates a fresh NavigationLoopTagScriptletUtil, and picks one rendering
 * path. In portal designer mode, forPortalDesignerMode recognises the body's layout (footer,
 * banner top links, theme links, side nav, navigation tree, W3 banner, admin left, or a generic
 * loop) and builds a Vector of markers and cloned or rewritten nodes. In other modes, the
 * page-designer helpers fill uniqueNameList and expand the body in place. The helper's detector
 * and append methods share one scanning scheme: they look for jsp:scriptlet children that hold
 * known text fragments in a fixed order, and the append method replays that scan while it copies
 * nodes.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.internal.ConfigurationForPageDesigner;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.navigation.ItemFinder;
import com.ibm.etools.portal.internal.navigation.ItemFinderFactory;
import com.ibm.etools.portal.internal.selection.PageViewState;
import com.ibm.etools.portal.internal.utils.ContentMetadataUtil;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.internal.vct.ContextEx;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.viewer.vct.OptionSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.provisional.document.ISourceGenerator;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Per-render state is held in instance fields: context, util, uniqueNameList and
 * hasNodeInSelectionPath. All of them are set during doStart, so helper methods see the values of
 * the current render only while doStart is running.
 */
public class NavigationLoopTagVisualizer extends CustomTagVisualizer {

    /**
     * Set by doStart. Several helpers read this field rather than the Context they are given; for
     * example, appendSideNavChildren takes the document from its parameter but uses this field for
     * level and collapse lookups.
     */
    private Context context;
    static final int SCRIPTLET_BUFMAX = 2;
    static final int SCRIPTLET_ROWCSSCLASS = 0;
    static final int SCRIPTLET_NODETITLE = 1;
    /**
     * The mode argument given to ScriptletUtil.replaceData is 0 on the page-designer navigation
     * tree path and 1 on the portal-designer navigation tree path, which matches these two values.
     */
    static final int MODE_PAGE_DESIGNER = 0;
    static final int MODE_PORTAL_DESIGNER = 1;
    static final int NAVIGATION_NODE_FIRST = 1;
    static final int NAVIGATION_NODE_MAX = 3;
    /**
     * Context attribute key. It is set to NAVIGATION_TREE_TYPE when forPortalDesignerMode appends
     * a navigation tree marker.
     */
    static final String MARKERNODE_TYPE = "MarketNodeType";
    static final String NAVIGATION_TREE_TYPE = "NavigationTree";

    /**
     * Pairs of detectors (is*) and generators (append*) for the known body layouts. Each detector
     * walks the tag's direct children, and for some layouts their li and span descendants. It uses
     * the inherited findInScriptlet to look for fragments in jsp:scriptlet elements, and each
     * stage only tests for the next fragment. Being a non-static inner class, it reads the outer
     * context, uniqueNameList, util and hasNodeInSelectionPath.
     */
    class NavigationLoopTagScriptletUtil extends TagScriptletUtil
    {
    	private final String JSP_TAG_EXPRESSION = "jsp:expression";
    	private final String HTML_TAG_UL = "ul";
    	private final String HTML_TAG_LI = "li";
    	private final String HTML_TAG_IMG = "img";
    	private final String HTML_ATTR_SRC  = "src";
    	private final String HTML_ATTR_CLASS = "class";
    	private final String HTML_ATTR_TITLE = "title";
    	private final String HTML_ATTR_ALT = "alt";

    	//footer
    	private final String footerItem1 = "if(pageIcon != null){";
    	/**
    	 * The footer fragments must appear in this order among the scriptlet children of li
    	 * elements: the opening if, then the else, then a closing brace. A brace seen before the
    	 * else does not count.
    	 */
    	private final String footerItem2 = "else {";
    	private final String footerItem3 = "}";

    	/**
    	 * The footer img src has pageIconExpression replaced by the page icon name. The theme
    	 * links img src has pageIconURLExpression replaced instead.
    	 */
    	private final String pageIconExpression = "<%=pageIcon.toString()%>";
    	private final String pageIconURLExpression = "<%=pageIconUrl%>";

    	/***************** Side_nav *****************************/
    	private final String sideNavItem1 = "String rowCssClass = isNodeSelected ?";

    	/**
    	 * A jsp:expression that contains this text adds one to the node-id-list step counted by
    	 * getNodeIdListStep.
    	 */
    	private final String VALUE_GETTITLE = "com.ibm.wps.model.LocaleHelper.getTitle";
    	private final String HTML_TAG_A = "a";
    	private final String HTML_TAG_SPAN = "span";

    	/*****************THEME LINKS *****************************/
    	private final String themeLinkItemForURL1 = "if (!isLabel) {";
    	/**
    	 * themeLinkItemForURL1 opens the non-label branch, whose icon sits in an a element.
    	 * themeLinkItemForURL2 opens the label branch, whose icon sits in a span. themeLinkItem1
    	 * and themeLinkItem2 bracket the icon img inside either branch.
    	 */
    	private final String themeLinkItemForURL2 = "} else {";

    	private final String themeLinkItem1 = "if (null != pageIconUrl) {";
    	private final String themeLinkItem2 = "}";

    	final String themeLinksUniqueNameRoot = "themeLinksUniqueNameRoot";

    	/*****************BANNER TOP LINKS *****************************/
    	private final String bannerTopLinksItem1 = "topLevelLinksCount < numOfLinksToShowInBanner";
    	/**
    	 * Banner stages: item1 in a direct-child scriptlet; item2 and then item3 in scriptlets
    	 * inside li > span; item4 in a direct-child scriptlet after the li. The appender uses
    	 * bannerClassNameString to find the scriptlet that assigns className.
    	 */
    	private final String bannerTopLinksItem2 = "isInSelectionPath && doesLinkHaveImage";
    	private final String bannerTopLinksItem3 = "includeAnchor";
    	private final String bannerTopLinksItem4 = "!showMoreMenu";
    	private final String bannerClassNameString = "className";
    	private final String bannerForClassNameValue1 = "topLevelLinksCount == 0";
    	private final String bannerForClassNameValue2 = "isInSelectionPath";

    	/**
    	 * An li whose class attribute equals exactly this expression gets the className computed
    	 * from the scriptlets. Any other class value is left as it is.
    	 */
    	private final String bannerClassNameExpression = "<%=className%>";

    	/**************** footer *******************************/
    	boolean isFooter(Node self)
    	{
        	// The flags persist across li children, so the three fragments can be split over
        	// several li elements, as long as their document order is kept.
        	NodeList nodeList = self.getChildNodes();
    		int len = nodeList.getLength();
    		boolean found1stItem = false;
    		boolean found2ndItem = false;
    		boolean found3rdItem = false;

    		for (int i=0; i<len; i++) {
    			Node node = nodeList.item(i);

    			// Text nodes, such as whitespace between tags, are skipped. So is any other node
    			// that is not an Element, such as a comment.
    			if (node instanceof Text) {
    				continue;
    			}

    			if (!(node instanceof Element)) {
    				continue;
    			}

    			String name = node.getNodeName();

    			if (HTML_TAG_LI.equals(name)) {
                	NodeList nodeListLiTag = node.getChildNodes();
                	int lenNodeListIfTag = nodeListLiTag.getLength();
                	for (int j=0; j<lenNodeListIfTag; j++) {
                		Node nodeJ = nodeListLiTag.item(j);
                        if (nodeJ instanceof Text) {
                            continue;
                        }

                        if (!(nodeJ instanceof Element)) {
                            continue;
                        }
                        String nameJ = nodeJ.getNodeName();
                        // Only the next expected fragment is tested at each stage. The break stops
                        // the scan of this li; later li elements are still entered, but the result
                        // is already true.
                        if (found2ndItem){
    	                    if ("jsp:scriptlet".equals(nameJ)){
                    			if (findInScriptlet(nodeJ, footerItem3)){
                                    found3rdItem = true;
                                    break;
                    			}
                            }
                        }else if (found1stItem){
                            if ("jsp:scriptlet".equals(nameJ)){
                                if (findInScriptlet(nodeJ, footerItem2)){
                                	found2ndItem = true;
                                }
                            }
                        }else if ("jsp:scriptlet".equals(nameJ)){
                        	if (findInScriptlet(nodeJ, footerItem1)){
                        		found1stItem = true;
                        	}
                        }
                	}
                }//end if
    		}

    		return found3rdItem;
    	}

    	/**************** theme links *******************************/
    	boolean isThemeLinks(Node self)
    	{
        	// Returns true when, inside some li > span, a scriptlet containing themeLinkItem1 is
        	// followed by a later scriptlet containing a closing brace. Scriptlets that appear
        	// directly under li are not examined.
        	NodeList nodeList = self.getChildNodes();
    		int len = nodeList.getLength();
    		boolean found1stItem = false;
    		boolean found2ndItem = false;

    		for (int i=0; i<len; i++) {
    			Node node = nodeList.item(i);

    			if (node instanceof Text) {
    				continue;
    			}

    			if (!(node instanceof Element)) {
    				continue;
    			}

    			String name = node.getNodeName();

    			if (HTML_TAG_LI.equals(name)) {
                	NodeList nodeListLiTag = node.getChildNodes();
                	int lenNodeListLiTag = nodeListLiTag.getLength();
                	for (int j=0; j<lenNodeListLiTag; j++) {
                		Node nodeChildLi = nodeListLiTag.item(j);
                        if (nodeChildLi instanceof Text) {
                            continue;
                        }

                        if (!(nodeChildLi instanceof Element)) {
                            continue;
                        }
                        String nameJ = nodeChildLi.getNodeName();
                        if (HTML_TAG_SPAN.equals(nameJ))
                        {
                           	NodeList nodeListSpan = nodeChildLi.getChildNodes();
                           	int lenNodeListSpan = nodeListSpan.getLength();
                           	for (int k=0;k<lenNodeListSpan;k++){
	                    		Node nodeChildSpan = nodeListSpan.item(k);
	                            if (nodeChildSpan instanceof Text) {
	                                continue;
	                            }

	                            if (!(nodeChildSpan instanceof Element)) {
	                                continue;
	                            }
	                            String nameK = nodeChildSpan.getNodeName();
	                            if (found1stItem){
		                            if ("jsp:scriptlet".equals(nameK)){
	                        			if (findInScriptlet(nodeChildSpan, themeLinkItem2)){
	                        				found2ndItem = true;
	                        			}
		                            }
	                            }else if ("jsp:scriptlet".equals(nameK)){
	                            	if (findInScriptlet(nodeChildSpan, themeLinkItem1)){
	                            		found1stItem = true;
	                            	}
	                            }
                           	}
                        }
                	}
                }//end if
    		}

    		return found2ndItem;
    	}

    	/**************** banner top links *******************************/
    	boolean isBannerTopLevelLinks(Node self)
    	{
        	// Four-stage scan. Before item1 is found, only direct-child scriptlets are tested.
        	// After item1, li > span scriptlets are searched for item2 and then item3. After
        	// item3, only direct-child scriptlets are tested, for item4. The result is true only
        	// if all four are seen in that order.
        	NodeList nodeList = self.getChildNodes();
    		int len = nodeList.getLength();
    		boolean found1stItem = false;
    		boolean found2ndItem = false;
    		boolean found3rdItem = false;
    	    boolean found4thItem = false;

    		for (int i=0; i<len; i++) {
    			Node node = nodeList.item(i);
    			if (node instanceof Text) {
    				continue;
    			}

    			if (!(node instanceof Element)) {
    				continue;
    			}

    			String name = node.getNodeName();
    			// Once the third fragment has been found, li elements are no longer entered. Only
    			// a later direct-child scriptlet can complete the match.
    			if (found3rdItem){
               		if ("jsp:scriptlet".equals(name)){
                		if (findInScriptlet(node, bannerTopLinksItem4)){
                			found4thItem = true;
                			continue;
                        }
                    }
               	}else if (found1stItem) {
        			if  (HTML_TAG_LI.equals(name)){
	                    	NodeList childsLi = node.getChildNodes();
	                    	for (int j=0; j<childsLi.getLength(); j++){
	                    		Node nodeJ = childsLi.item(j);
	                    		String nameJ = nodeJ.getNodeName();
	                            if (nodeJ instanceof Element) {
	                            	if (HTML_TAG_SPAN.equals(nameJ)){
	                                	NodeList childsSpan = nodeJ.getChildNodes();
		                                for (int k=0; k<childsSpan.getLength(); k++){
		                                    Node nodeK = childsSpan.item(k);
		                                    String nameK = nodeK.getNodeName();
		                                    if (nodeK instanceof Element) {
		                                        if (found2ndItem){
		                                        	if ("jsp:scriptlet".equals(nameK)){
		                                        		if (findInScriptlet(nodeK, bannerTopLinksItem3)){
		                                        			found3rdItem = true;
		                                                    break;
		                                        		}
	                                                }
		                                        }else if ("jsp:scriptlet".equals(nameK)){
	                                                if (findInScriptlet(nodeK, bannerTopLinksItem2)){
	                                                	found2ndItem = true;
	                                                }
		                                        } //end if
		                                    } //end if (nodeK instanceof Element) {
		                                } //end for (int k=0; k<childsSpan.getLength(); k++){
	                            	}
	                            	// Stops the scan of the remaining li children once item3 is
	                            	// found, so that the top-level scan can go on to look for
	                            	// item4.
	                            	if (found3rdItem){
	                            		break;
	                            	}
	                            }
	                    	}//end for (int j=0; j<childsLi.getLength(); j++){
        			}
                }else {
                	if ("jsp:scriptlet".equals(name)){
                    	if (findInScriptlet(node, bannerTopLinksItem1)){
                    		found1stItem = true;
                    	}
                	}
                }//end else
    		}//end for (int i=0; i<len; i++) {

    		return found4thItem;
    	}

    	/****************** side nav_2 **********************/
    	boolean isSideNav(Node self)
    	{
        	// True as soon as any direct-child scriptlet contains sideNavItem1. No ordering with
        	// other fragments is required.
        	NodeList nodeList = self.getChildNodes();
    		int len = nodeList.getLength();
    		boolean found1stItem = false;

    		for (int i=0; i<len; i++) {
    			Node node = nodeList.item(i);

    			if (node instanceof Text) {
    				continue;
    			}

    			if (!(node instanceof Element)) {
    				continue;
    			}

    			String name = node.getNodeName();

                if ("jsp:scriptlet".equals(name)){
                    if (findInScriptlet(node, sideNavItem1)){
                        found1stItem = true;
                        break;
                    }
                }
    		}

    		return found1stItem;
    	}

    	/****************** W3 banner portlet **********************/
    	boolean isW3Banner(Node self)
    	{
        	NodeList nodeList = self.getChildNodes();
    		int len = nodeList.getLength();
    		// For example, a tag written with prefix x yields x:if. This is compared with the
    		// element names further down the body.
    		String ifTagName = getIfTagName(self);
    		boolean found1stItem = false;
    		boolean found2ndItem = false;

    		for (int i=0; i<len; i++) {
    			Node node = nodeList.item(i);

    			if (node instanceof Text) {
    				continue;
    			}

    			if (!(node instanceof Element)) {
    				continue;
    			}

    			String name = node.getNodeName();

    			// Any jsp:scriptlet arms the detector; its text is not inspected. Elements that
    			// come before it are ignored. After it, only prefix:if elements are examined, and
    			// one that directly contains a jsp:expression makes the result true.
    			if (!found1stItem) {
                    if ("jsp:scriptlet".equals(name)){
                    	found1stItem = true;
                    }
    			} else {
                    if (!ifTagName.equals(name)){
                    	continue;
                    }
                    //run following code if it matches the '<prefix>:if' tag
                	NodeList nodeListIfTag = node.getChildNodes();
                	int lenNodeListIfTag = nodeListIfTag.getLength();
                	for (int j=0; j<lenNodeListIfTag; j++) {
                		Node nodeJ = nodeListIfTag.item(j);
                        if (nodeJ instanceof Text) {
                            continue;
                        }

                        if (!(nodeJ instanceof Element)) {
                            continue;
                        }
                        String nameJ = nodeJ.getNodeName();
                        if (JSP_TAG_EXPRESSION.equals(nameJ)){
                            found2ndItem = true;
                            break;
                        } //end if
                	} //end for
    			} //end if
    		}

    		return found2ndItem;
    	}

    	/****************** L&F portlet **********************/
    	/***************** Footer *****************************/
    	void appendFooter(Node self, Context context, Vector childs, int iStartLevel, int iStopLevel, int idDispStart, int idDispEnd)
    	{
    		// search node-id-list@step value
    		int step = findNodeIdListStep(context);
    		// The step is stored before any model lookup or marker creation, so that later calls
    		// in this pass can read it from VisualizerStatus.
    		VisualizerStatus.setNodeIdListStep(step);

    		// The adapter is initialized and the map reset before any marker is created in this
    		// pass.
    		VctUtil.initializeAdapter(context);
    		VctUtil.resetMap(context);

    		// Find root for footer
    		NavigationElement rootNavigationElement = findRootForFooter(context);
    		// With no scope root, the output is a single empty text node rather than an empty
    		// Vector.
    		if (rootNavigationElement == null) {
    			putBlank(context, childs);
    			return;
    		}

    		// Apply discriminator to Array
    		List navigatioList = VisualizerModelUtil.getNavigationElementListForDisplay(context,
    				                                                                    iStartLevel,
    				                                                                    iStopLevel,
    				                                                                    new DispStartEnd(idDispStart, idDispEnd),
    				                                                                    rootNavigationElement);
    		// The value -2 means all elements. For example, a list of 5 with idDispStart 0 becomes
    		// the range 0..4.
    		if (idDispEnd == -2) { // Specification of all
    			idDispEnd = navigatioList.size()-1;
    	    }

    		// An empty list with -2 gives the range 0..-1, so the output is blank. An explicit
    		// idDispEnd must not exceed the list's last index, because get(id) is used without a
    		// bounds check.
    		if (idDispEnd - idDispStart < 0) {
    		    putBlank(context, childs);
    		    return;
    		}

    		for (int id=idDispStart; id<=idDispEnd; id++) {
    			NavigationElement navigationElement = (NavigationElement)navigatioList.get(id);
    			if (navigationElement == null)  continue; // ignore this element

    			String uniqueName = navigationElement.getUniqueName();
    			if (uniqueName == null) continue;  // ignore because unique name does not exist

    			/************ append a marker node for a footer **********************/
    			Node markerNode = VctUtil.createVisualizerLoopItemMarkerNode(context, uniqueName);
    			if (markerNode != null) {
    				childs.add(markerNode);
      			}

    			// create Theme Icon
    			String pageIconName = getPageIconName(navigationElement);
    			// An empty icon name is normalized to null, so the branches below only need to
    			// test for null.
    			if (pageIconName!=null && pageIconName.length()==0) pageIconName = null;

            	NodeList nodeList = self.getChildNodes();
        		int len = nodeList.getLength();
        		// The stage flags are reset for each navigation element, so each element replays
        		// the body from the start.
        		boolean found1stItem = false;
        		boolean found2ndItem = false;
        		boolean found3rdItem = false;

        		for (int i=0; i<len; i++) {
        			Node node = nodeList.item(i);

        			if (node instanceof Text) {
        				continue;
        			}

        			if (!(node instanceof Element)) {
        				continue;
        			}

        			String name = node.getNodeName();

        			if (HTML_TAG_LI.equals(name)) {
        				// The shallow clone keeps only the li's attributes. Its children are added
        				// selectively below, depending on the current stage.
        				Node clonedLINode = node.cloneNode(false);
        				clonedLINode = context.getDocument().importNode(clonedLINode, true);
            			childs.add(clonedLINode);
                    	NodeList nodeListLiTag = node.getChildNodes();
                    	int lenNodeListIfTag = nodeListLiTag.getLength();
                    	for (int j=0; j<lenNodeListIfTag; j++) {
                    		Node nodeJ = nodeListLiTag.item(j);
	                        if (nodeJ instanceof Text) {
	                            continue;
	                        }

	                        if (!(nodeJ instanceof Element)) {
	                            continue;
	                        }

	                        String nameJ = nodeJ.getNodeName();
	                        if (found3rdItem){
	    	                    Node clonedNode = nodeJ.cloneNode(true);
	    	                    clonedLINode.appendChild(clonedNode);
	                        }else if (found2ndItem){
	                        	// In the else branch, the placeholder img is kept only when there
	                        	// is no real icon, so exactly one of the two img variants
	                        	// survives.
	                        	if (HTML_TAG_IMG.equals(nameJ) && pageIconName == null){
		    	                    Node clonedNode = nodeJ.cloneNode(false);
		    	                    clonedLINode.appendChild(clonedNode);
	                            } else if ("jsp:scriptlet".equals(nameJ)){
	                    			if (findInScriptlet(nodeJ, footerItem3)){
	                                    found3rdItem = true;
	                    			}
	                            }
	                        }else if (found1stItem){
	                        	// In the if branch, the img is kept only when an icon exists. The
	                        	// icon expression in its src is replaced with the icon name by the
	                        	// inherited replaceInScriptlet.
	                        	if (HTML_TAG_IMG.equals(nameJ) && pageIconName != null){
		        	                Node clonedNode = nodeJ.cloneNode(false);
                                    clonedLINode.appendChild(clonedNode);
                                    String attrSrc = ((Element)clonedNode).getAttribute(HTML_ATTR_SRC);
                                    attrSrc = replaceInScriptlet(attrSrc, pageIconExpression, pageIconName);
			                        ((Element)clonedNode).setAttribute(HTML_ATTR_SRC, attrSrc);
	                            } else if ("jsp:scriptlet".equals(nameJ)){
		                            if (findInScriptlet(nodeJ, footerItem2)){
		                            	found2ndItem = true;
		                            }
	                           }
	                        }else if ("jsp:scriptlet".equals(nameJ)){
	                        	if (findInScriptlet(nodeJ, footerItem1)){
	                        		found1stItem = true;
	                        	}
	                        }
                    	}//end for
                    }//end if
        		}//end for (int i=0; i<len; i++) {
    		} // end for
    	}

		/**************** footer for PageDesigner *******************************/
    	void appendFooterForPageDesigner(Context context, Node self, int iStartLevel, List childs, List uniqueNameList)
    	{
    		NavigationElement rootNavigationElement = findRootForFooter(context);
    		if (rootNavigationElement == null) {
    			return;
    		}
       		String uniqueName = null;
      	    // Every child of the root is recorded, including any whose unique name is null;
      	    // getCurrentNavigationNodeUniqueName stops advancing at a null entry.
      	    Vector list = VisualizerModelUtil.getSortedNavigationElement(rootNavigationElement);
      	    for(int i=0; i<list.size(); i++){
      	    	uniqueName = ((NavigationElement)list.get(i)).getUniqueName();
      	    	uniqueNameList.add(uniqueName);
      	    }

            NodeList body = self.getChildNodes();
            childs.addAll(VctUtil.getList(body));

            for(int i = 0;i<body.getLength();i++){
                Node cloneNode = body.item(i).cloneNode(true);
                self.getOwnerDocument().importNode(cloneNode, true);
                childs.add(cloneNode);
            }
    	}

    	/**************** theme links *******************************/
    	void appendThemeLinks(Node self, Context context, Vector childs, int iStartLevel, int iStopLevel, int idDispStart, int idDispEnd)
    	{
    		// search node-id-list@step value
    		int step = findNodeIdListStep(context);
    		VisualizerStatus.setNodeIdListStep(step);

    		VctUtil.initializeAdapter(context);
    		VctUtil.resetMap(context);

    		// Find root for theme links
    		NavigationElement rootNavigationElement = findRootForFooter(context);
    		if (rootNavigationElement == null) {
    			putBlank(context, childs);
    			return;
    		}

    		// Apply discriminator to Array
    		List navigationList = VisualizerModelUtil.getNavigationElementListForDisplay(context,
    				                                                                    iStartLevel,
    				                                                                    iStopLevel,
    				                                                                    new DispStartEnd(idDispStart, idDispEnd),
    				                                                                    rootNavigationElement);
    		if (idDispEnd == -2) { // Specification of all
    			idDispEnd = navigationList.size()-1;
    	    }

    		if (idDispEnd - idDispStart < 0) {
    		    putBlank(context, childs);
    		    return;
    		}

    		for (int id=idDispStart; id<=idDispEnd; id++) {
    			NavigationElement navigationElement = (NavigationElement)navigationList.get(id);
    			if (navigationElement == null)  continue; // ignore this element

    			String uniqueName = navigationElement.getUniqueName();
    			if (uniqueName == null) continue;  // ignore because unique name does not exist

                // The label test decides which branch is replayed: the anchor branch for ordinary
                // pages and the span branch for labels.
                boolean isLabel = VisualizerModelUtil.isLabel(navigationElement);

    			/************ append a marker node for theme links **********************/
    			Node markerNode = VctUtil.createVisualizerLoopItemMarkerNode(context, uniqueName);
    			if (markerNode != null) {
    				childs.add(markerNode);
      			}

    			// create Theme Icon
    			String pageIconName = getPageIconName(navigationElement);
    			// An empty icon name counts as no icon, so the img is dropped for this element.
    			if (pageIconName!=null && pageIconName.length()==0) pageIconName = null;

            	NodeList nodeList = self.getChildNodes();
        		int len = nodeList.getLength();
        		boolean found1stItem = false;
        		boolean found2ndItem = false;
        		// The icon flags are not reset between li elements. After the closing icon
        		// fragment, later li elements of the same navigation element are still
        		// shallow-cloned, but they receive no children.
        		boolean foundIconURL1 = false;
        		boolean foundIconURL2 = false;

        		for (int i=0; i<len; i++) {
        			Node node = nodeList.item(i);

        			if (node instanceof Text) {
        				continue;
        			}

        			if (!(node instanceof Element)) {
        				continue;
        			}

        			String name = node.getNodeName();

        			if (HTML_TAG_LI.equals(name)) {
        				Node clonedLINode = node.cloneNode(false);
        				clonedLINode = context.getDocument().importNode(clonedLINode, true);
            			childs.add(clonedLINode);
                    	NodeList nodeListChildsLiTag = node.getChildNodes();
                    	int lenNodeListChildsLiTag = nodeListChildsLiTag.getLength();
                    	for (int j=0; j<lenNodeListChildsLiTag; j++) {
                    		Node nodeJ = nodeListChildsLiTag.item(j);
	                        if (nodeJ instanceof Text) {
	                            continue;
	                        }
	                        // Once the icon block has closed, the remaining li children are
	                        // skipped, including the check for themeLinkItemForURL1 further down.
	                        if (!foundIconURL2 && (nodeJ instanceof Element)){
		                        String nameJ = nodeJ.getNodeName();
		                        if (found1stItem){
		                        	if (!isLabel){
			                        	if (HTML_TAG_A.equals(nameJ)){
				    	                    Node clonedANode = nodeJ.cloneNode(false);
				    	                    clonedLINode.appendChild(clonedANode);
				                        	NodeList nodeListChildsATag = nodeJ.getChildNodes();
				                        	int lenChildsA = nodeListChildsATag.getLength();
				                        	for (int k=0;k<lenChildsA;k++){
				                        		Node nodeK = nodeListChildsATag.item(k);
				        	                    String nameK = nodeK.getNodeName();
						                        if (nodeK instanceof Element) {
						        	                nameK = nodeK.getNodeName();
						        	                if (foundIconURL2){
						    	                        Node clonedNode = nodeK.cloneNode(true);
						    	                        clonedANode.appendChild(clonedNode);
						                            }else if (foundIconURL1){
					                                	if (HTML_TAG_IMG.equals(nameK) && pageIconName != null){
							                                Node clonedNode = nodeK.cloneNode(false);
							                                clonedANode.appendChild(clonedNode);
							                                String attrSrc = ((Element)clonedNode).getAttribute(HTML_ATTR_SRC);
							                                attrSrc = replaceInScriptlet(attrSrc, pageIconURLExpression, pageIconName);
			                                                ((Element)clonedNode).setAttribute(HTML_ATTR_SRC, attrSrc);
							                                // The title comes from the node's unique name and
							                                // fills both title and alt. For example, a page
							                                // titled Home yields title="Home" and alt="Home".
							                                String title = VisualizerModelUtil.getNodeTitle(context,navigationElement.getUniqueName());
							                                ((Element)clonedNode).setAttribute(HTML_ATTR_TITLE, title);
							                                ((Element)clonedNode).setAttribute(HTML_ATTR_ALT, title);
	                                                    } else if ("jsp:scriptlet".equals(nameK)){
	                                                        if (findInScriptlet(nodeK, themeLinkItem2)){
 	                                                            foundIconURL2 = true;
	                                                        }
	                                                    }
					    	                        }else if ("jsp:scriptlet".equals(nameK)){
	                                                    if (findInScriptlet(nodeK, themeLinkItem1)){
	                                                        foundIconURL1 = true;
	                                                    }
				                                    }
						                        }
					                        }//end for
				                        }
		                        	}else if (found2ndItem){
		                        		// Label branch. The span is shallow-cloned, and its
		                        		// children go through the same icon stages as the anchor
		                        		// branch above.
		                        		if (HTML_TAG_SPAN.equals(nameJ)){
			                                Node clonedANode = nodeJ.cloneNode(false);
			                                clonedLINode.appendChild(clonedANode);
			                                NodeList nodeListChildsSpanTag = nodeJ.getChildNodes();
			                                int lenChildsSpan = nodeListChildsSpanTag.getLength();
			                                for (int k=0;k<lenChildsSpan;k++){
			                                	Node nodeK = nodeListChildsSpanTag.item(k);
	                                            String nameK = nodeK.getNodeName();
				                                if (nodeK instanceof Element) {
				                                    nameK = nodeK.getNodeName();
				                                    if (foundIconURL2){
				                                        Node clonedNode = nodeK.cloneNode(true);
				                                        clonedANode.appendChild(clonedNode);
	                                                }else if (foundIconURL1){
                                                    	if (HTML_TAG_IMG.equals(nameK) && pageIconName != null){
			                                                Node clonedNode = nodeK.cloneNode(false);
			                                                clonedANode.appendChild(clonedNode);
			                                                String attrSrc = ((Element)clonedNode).getAttribute(HTML_ATTR_SRC);
			                                                attrSrc = replaceInScriptlet(attrSrc, pageIconURLExpression, pageIconName);
                                                            ((Element)clonedNode).setAttribute(HTML_ATTR_SRC, attrSrc);
			                                                String title = VisualizerModelUtil.getNodeTitle(context,navigationElement.getUniqueName());
			                                                ((Element)clonedNode).setAttribute(HTML_ATTR_TITLE, title);
			                                                ((Element)clonedNode).setAttribute(HTML_ATTR_ALT, title);
                                                        }else if ("jsp:scriptlet".equals(nameK)){
                                                            if (findInScriptlet(nodeK, themeLinkItem2)){
 	                                                            foundIconURL2 = true;
                                                            }
                                                        }
			    	                                }else if ("jsp:scriptlet".equals(nameK)){
		                                                if (findInScriptlet(nodeK, themeLinkItem1)){
		                                                    foundIconURL1 = true;
		                                                }
			    	                                }
				                                }//end if (nodeK instanceof Element) {
			                                }//end for
		                        		}
		                        	}else if ("jsp:scriptlet".equals(nameJ)){
                                        if (findInScriptlet(nodeJ, themeLinkItemForURL2)){
                                            found2ndItem = true;
                                        }
		                        	}
		                        }
                                // This check runs for every element child, whatever the stage, so
                                // a later URL1 scriptlet re-arms the first stage.
                                if ("jsp:scriptlet".equals(nameJ)){
                                    if (findInScriptlet(nodeJ, themeLinkItemForURL1)){
                                        found1stItem = true;
                                    }
                                }
	                        }//end if (nodeJ instanceof Element) {
                    	}//end for
        			}//end if
        		}//end for
    		} // end for
    	}


    	/**************** theme links *******************************/
    	void appendThemeLinksForPageDesigner(Context context, Node self, int iStartLevel, List childs, List uniqueNameList)
    	{
    		NavigationElement rootNavigationElement = findRootForFooter(context);
    		if (rootNavigationElement == null) {
    			return;
    		}
       		String uniqueName = null;
      	    Vector list = VisualizerModelUtil.getSortedNavigationElement(rootNavigationElement);
      	    for(int i=0; i<list.size(); i++){
      	    	uniqueName = ((NavigationElement)list.get(i)).getUniqueName();
      	    	uniqueNameList.add(uniqueName);
      	    }

            NodeList body = self.getChildNodes();
            childs.addAll(VctUtil.getList(body));

            for(int i = 0;i<body.getLength();i++){
                Node cloneNode = body.item(i).cloneNode(true);
                self.getOwnerDocument().importNode(cloneNode, true);
                childs.add(cloneNode);
            }
    	}

		/**************** informational side nav *******************************/
    	void appendSideNavForPageDesigner(Context context, Node self, int iStartLevel, List childs, List uniqueNameList)
    	{
    		String uniqueName = null;
    		Vector list = VisualizerModelUtil.getNavigationElementList(context, iStartLevel);
    		for(int i=0; i<list.size(); i++){
      	    	uniqueName = ((NavigationElement)list.get(i)).getUniqueName();
      	    	uniqueNameList.add(uniqueName);
      	    }

            NodeList body = self.getChildNodes();
            childs.addAll(VctUtil.getList(body));
    	}

		/***************** banner_w3 ***************************/
    	void appendW3Banner(Node self, Context context, Vector childs, int iStartLevel)
    	{
    		// create title
    	   NavigationElement element = null;
    	   ConfigurationForPageDesigner cfpd = null;
    	   if(VctUtil.isPortalDesigner(context))
    	   {
    	        element = NavigationTagUtil.getPageViewState(context).getActiveNavigationElement(iStartLevel);
    	   }
    	   else
    	   {
    	       cfpd = VctUtil.getConfigurationForPageDesigner(context);
    	       Vector list = VisualizerModelUtil.getNavigationElementList(context, iStartLevel);
    	       if(list.size() > 0){
    	           element = (NavigationElement)list.get(0);
    	       }
    	   }
    	   String titleString  = VisualizerModelUtil.getNodeTitle(element, cfpd);

    	   NodeList nodeList = self.getChildNodes();
    	   int len = nodeList.getLength();
    	   String ifTagName = getIfTagName(self);
    	   Node bannerContents = null;

    	   for (int i = 0; i < len; i++) {
    	       Node node = nodeList.item(i);

    	       if (!(node instanceof Element) || !ifTagName.equals(node.getNodeName())){
    	           continue;
    	       }
    	       bannerContents = node.cloneNode(false);
    	       Text title = context.getDocument().createTextNode(titleString);
    	       bannerContents.appendChild(title);
    	       break;
    	   }

    	   //null judge
    	   if(bannerContents != null){
    	       childs.add(bannerContents);
    	   }

    	}

    	/**
    	 * Counts title-producing nodes by walking the tree depth first. A c:set with a non-empty
    	 * var stores its generated child source in PortalScriptResolverUtil under that name and is
    	 * not counted. A jsp:expression with getTitle counts 1, a recognized title tag counts 1,
    	 * and a c:out whose resolved value parses to a fragment with a portal title tag counts 1.
    	 * Any other node is searched recursively; counted nodes are not.
    	 */
    	int getNodeIdListStep(Context context, Node node){
    		int	step = 0;
    		Document document = node.getOwnerDocument();
    		for (Node cNode = node.getFirstChild(); (cNode != null); cNode = cNode.getNextSibling()) {
				if ("c:set".equals(cNode.getNodeName())) {
					if (cNode.getNodeType() == Node.ELEMENT_NODE) {
						String name = null;
						boolean hasAttr = ((Element) cNode).hasAttribute("var");
						if (hasAttr) {
							name = ((Element) cNode).getAttribute("var");
						}
						if (name != null && name.length() > 0) {
							// The c:set body is turned back into source text by the model's
							// generator. A c:out later in document order looks this text up, so a
							// c:set must come before the c:out that uses it.
							ISourceGenerator gen = ((IDOMNode) cNode)
									.getModel().getGenerator();
							String value = gen.generateChild(cNode);

							PortalScriptResolverUtil.setValue(context, name,
									value);
						}
					}
				} else if (cNode.getNodeName().equalsIgnoreCase(JSP_TAG_EXPRESSION)) {
					if (findInScriptlet(cNode, VALUE_GETTITLE)) {
						step++;
					}
				} else if (TagNameUtil.isTitleTag(document, cNode.getNodeName())) {
					step++;
				} else if (cNode.getNodeName().equalsIgnoreCase("c:out")) {
					if (cNode.getNodeType() == Node.ELEMENT_NODE) {
						String name = ((Element) cNode).getAttribute("value");
						if (name != null && name.length() > 0) {
							// Takes the text between the first { and the last }. For example, ${ t
							// } gives t after trimming, which is then looked up among the values
							// stored by earlier c:set elements.
							name = name.substring(name.indexOf("{") + 1, name.lastIndexOf("}"));
							if (name != null) {
								name = name.trim();
							}
							String value = PortalScriptResolverUtil.getValue(context, name);
							if (value != null) {
								// The resolved value is parsed into a DocumentFragment of the
								// target document, with fixup turned off. Only the presence of a
								// portal title tag in it is tested.
								ImportSource importSource = new ImportSource(context.getDocument(), null);
								importSource.doFixup(false);
								DocumentFragment frag = importSource.getFragment(value);

								if (TagNameUtil.getPortalTitleTag(context.getDocument(), frag) != null) {
									step++;
								}
							}
						}
					}
				} else {
					step += getNodeIdListStep(context, cNode);
				}
			}
    		return step;
    	}

    	/**
    	 * Starts the count at the tag's own node. For example, a body with one jsp:expression
    	 * calling getTitle returns 1.
    	 */
    	int findNodeIdListStep(Context context) {
    		// get self node
    		return getNodeIdListStep(context, context.getSelf());
    	}

    	/***************** side_nav ***************************/
		void appendSideNav(Context context, Node self, NodeList children, Vector childs, int iStartLevel, int iStopLevel, int idDispStart, int idDispEnd)
    	{
    		// search node-id-list@step value
    		int step = util.findNodeIdListStep(context);
    		VisualizerStatus.setNodeIdListStep(step);

    		VctUtil.initializeAdapter(context);
    		VctUtil.resetMap(context);

    		// append marker node of navigation tree
    		Node markerNode = VctUtil.createNavigationTreeMarkerNode(context, iStartLevel, iStopLevel);
    		if (markerNode != null) {
    			childs.add(markerNode);
    		}

    		// Under a policy, this passes false to the direction marker, whereas
    		// appendBannerTopLevelLinks passes true in the same case.
    		boolean policy = NavigationTagUtil.isPolicy(context, iStartLevel);
    		if( policy ){
    		    markerNode = VctUtil.createNavigationDirectionMarkerNode(context, false);
    		    if (markerNode != null) {
        		    childs.add(markerNode);
        		}
    		} else {
    		    // append marker node of navigation direction
        		markerNode = VctUtil.createNavigationDirectionMarkerNode(context,VctUtil.isNavigationDirectionHorizontal(self, true));
        		if (markerNode != null) {
        			childs.add(markerNode);
        		}
    		}

    		// Apply discriminator to Array
    		List navigatioList = VisualizerModelUtil.getNavigationElementListForDisplay(context, iStartLevel, iStopLevel, new DispStartEnd(idDispStart, idDispEnd));

    		if (idDispEnd == -2) { // Specification of all
    			idDispEnd = navigatioList.size()-1;
    	    }

    		// Stored in the outer field, which the public hasNodeInSelectionPath() returns.
    		hasNodeInSelectionPath = checkIfNodeInSelectionPath(context.getDocument(), self);

    		List subChildren = appendSideNavChildren(context, idDispStart, idDispEnd, navigatioList, children);
    	    childs.addAll(subChildren);
    	}

    	/***************** Administrative Left ***************************/
    	boolean isAdminLeft(Node self)
    	{
        	// True when any direct-child scriptlet contains nodeImageUrl.
        	NodeList nodeList = self.getChildNodes();
    		int len = nodeList.getLength();

    		for (int i=0; i<len; i++) {
    			Node node = nodeList.item(i);
    			if (node instanceof Text) {
    				continue;
    			}

    			if (!(node instanceof Element)) {
    				continue;
    			}

    			String name = node.getNodeName();
                if ("jsp:scriptlet".equals(name)){
                    if (findInScriptlet(node, "nodeImageUrl")){
                        return true;
                    }
                }
    		}

    		return false;
    	}

		/**
		 * Admin-left rendering. It adds a tree marker and a direction marker taken from self's
		 * layout, with no policy check, and then builds table rows with appendAdminLeftChildren.
		 * It does not update hasNodeInSelectionPath.
		 */
		void appendAdminLeft(Context context, Node self, NodeList children, Vector childs, int iStartLevel, int iStopLevel, int idDispStart, int idDispEnd)
    	{
    		// search node-id-list@step value
    		int step = util.findNodeIdListStep(context);
    		VisualizerStatus.setNodeIdListStep(step);

    		VctUtil.initializeAdapter(context);
    		VctUtil.resetMap(context);

    		// append marker node of navigation tree
    		Node markerNode = VctUtil.createNavigationTreeMarkerNode(context, iStartLevel, iStopLevel);
    		if (markerNode != null) {
    			childs.add(markerNode);
    		}

    		// append marker node of navigation direction
    		markerNode = VctUtil.createNavigationDirectionMarkerNode(context,VctUtil.isNavigationDirectionHorizontal(self, true));
    		if (markerNode != null) {
    			childs.add(markerNode);
    		}

    		// Apply discriminator to Array
    		List navigatioList = VisualizerModelUtil.getNavigationElementListForDisplay(context, iStartLevel, iStopLevel, new DispStartEnd(idDispStart, idDispEnd));

    		if (idDispEnd == -2) { // Specification of all
    			idDispEnd = navigatioList.size()-1;
    	    }

    		List subChildren = appendAdminLeftChildren(context, idDispStart, idDispEnd, navigatioList, children);
    		childs.addAll(subChildren);
    	}

        /***************** administrative left for PageDesigner *******************************/
        Node appendAdminLeftForPageDesigner(Context conext, List childs, int iStartLevel){
            Node self = context.getSelf();
            NodeList children = self.getChildNodes();
            int step = 1;
            VisualizerStatus.setNodeIdListStep(step);
            Vector list = VisualizerModelUtil.getNavigationElementList(context,iStartLevel); // the same level node

            int elementSize = list.size();//element's size
            int nodeSize = children.getLength();
            // extend the tr node in navElementCount
            for(int id = 0 ; id < elementSize-step; id ++){
                for(int i = 0; i < nodeSize; i ++){
                    Node node = children.item(i);
                    Node cloneNode = node.cloneNode(true);
                    self.getOwnerDocument().importNode(cloneNode, true);
                    if(cloneNode.getNodeType() == Node.ELEMENT_NODE){
                     self.appendChild(cloneNode);
                    }
                }
            }

            children = self.getChildNodes();
            String titleString = null;
            Text text = null;
            ConfigurationForPageDesigner cfpd = VctUtil.getConfigurationForPageDesigner(context);
            for(int i=0; i < list.size(); i++){
                titleString = VisualizerModelUtil.getNodeTitle((NavigationElement)list.get(i), cfpd);
                // Passes position i+1 so that the first element maps to n=1.
                Node span = findSpanNodeForAdminLeft(children, i+1);
                if(span != null){
                    text = context.getDocument().createTextNode(titleString);
                    // The text is appended to the span's parent, the a element found by
                    // findSpanNodeForAdminLeft, so it sits after the span rather than inside it.
                    span.getParentNode().appendChild(text);
                }
            }

            return self;
        }

        private Node findSpanNodeForAdminLeft(NodeList children, int n){
            Node nodeSPAN = null;
            Node nodeA    = null;
            Node nodeTD2  = null;
            Node nodeTR2  = null;
            Node nodeTable = null;
            Node nodeTD = null;
            Node nodeTR = null;

            // The row index is doubled before the lookup. The first element asks findNode for tr
            // index 2, the second for index 4, so each body copy takes up two tr positions. The
            // path then continues through td 1 > table 1 > tr 1 > td 4 > a 1 > span 1, and null is
            // returned at the first step that is missing.
            n *= 2;
            nodeTR = findNode(children, "tr", n);
            if(nodeTR != null){
                nodeTD = findNode(nodeTR.getChildNodes(), "td", 1);
                if(nodeTD != null){
                    nodeTable = findNode(nodeTD.getChildNodes(), "table", 1);
                    if(nodeTable !=null){
                        nodeTR2 = findNode(nodeTable.getChildNodes(), "tr", 1);
                        if(nodeTR2 != null){
                            nodeTD2 = findNode(nodeTR2.getChildNodes(), "td", 4);
                            if(nodeTD2 != null){
                                nodeA = findNode(nodeTD2.getChildNodes(), HTML_TAG_A, 1);
                                if(nodeA !=null){
                                    nodeSPAN = findNode(nodeA.getChildNodes(), HTML_TAG_SPAN, 1);
                                    if(nodeSPAN != null){
                                        return nodeSPAN;
                                    }
                                }
                            }
                        }
                    }

                }
            }

            return null;
        }

    	/***************** else ***************************/
		private String getIfTagName(Node self)
		{
			// Uses the tag's own namespace prefix. If the element has no prefix, getPrefix returns
			// null and the string concatenation yields null:if.
			String name = ((Element)self).getPrefix() +":if";
			return name;
		}

    	/**
    	 * Resolves the page icon parameter for an element. A URL element is first redirected to
    	 * the element named by its first content's url parameter, and the result is null when
    	 * there is none. A label reads the parameter from its first content's application element;
    	 * any other element reads it from its layout element. The parameter may be empty, and
    	 * callers treat an empty value as null.
    	 */
    	private String getPageIconName(NavigationElement navigationElementOrg)
    	{
    		EObject applicationElement;
    		NavigationElement navigationElement = navigationElementOrg;
    		NavigationContent navigationContent;

    		if (VisualizerModelUtil.isURL(navigationElementOrg)) {
    			// Assumes that a URL element has at least one navigation content entry.
    			navigationContent = (NavigationContent)navigationElementOrg.getNavigationContent().get(0);
    			applicationElement = ModelUtil.getApplicationElement(navigationElementOrg, navigationContent.getApplicationElementRef());
    			String url = ModelUtil.getParameter(applicationElement, "url");
    			navigationElement = ModelUtil.getNavigationElement(navigationElementOrg, url);
    		}
    		if (navigationElement == null) return null;

   			if (VisualizerModelUtil.isLabel(navigationElement)) {
   				navigationContent = (NavigationContent)navigationElement.getNavigationContent().get(0);
   				applicationElement = ModelUtil.getApplicationElement(navigationElement, navigationContent.getApplicationElementRef());
   		    }else{
                applicationElement = ModelUtil.getLayoutElement(navigationElement, navigationElement.getLayoutElementRef());
   		    }
               // Get page icon name
   		    String pageIconName = ModelUtil.getParameter(applicationElement,ContentMetadataUtil.getPageIconName());
   		    return pageIconName;
    	}


	    private NavigationElement findRootForFooter(Context context)
	    {
	        NavigationElement root = null;
	        // Without a scope unique name, there is no root, and the footer and theme-link paths
	        // output a blank text node.
	        String scopeUniqueName = NavigationTagUtil.getScopeUniqueName(context);
	        if (scopeUniqueName != null) {
	        	root = VisualizerModelUtil.getNavigationElementByUniqueParam(context, scopeUniqueName);
	        }

	        return root;
	    }

   		private void putBlank(Context context, List childs)
    	{
    		Document doc = context.getDocument();
    		// An empty text node stands in for an empty rendering, so childs always receives at
    		// least one node on these paths.
    		Text text = doc.createTextNode("");
    		childs.add(text);
    	}

    	/**
    	 * Builds nested ul elements that follow each element's level. The first element creates
    	 * the top ul, whose class depends on the portal version, and this ul is the only node in
    	 * the returned list. A deeper level pushes the current ul onto prevParentUL and opens a
    	 * new ul inside a new li. A shallower level pops one ul for each level of difference. For
    	 * example, levels 2,3,3,2 give U1; U2 inside U1; U2; back to U1.
    	 */
    	private List appendSideNavChildren(Context contxt, int idDispStart, int idDispEnd, List navigatioList, NodeList children)
        {

            ArrayList childs = new ArrayList();

    		Element parentUL = null;
    		ArrayList prevParentUL = new ArrayList();//it is Element array

    		int currentNavLevel = 0;
    		int previousNavLevel = 0;

    		for (int id=idDispStart; id<=idDispEnd; id++) {
    			Node node = null;
    			NavigationElement navigationElement = (NavigationElement)navigatioList.get(id);
    			if (navigationElement == null)  continue; // ignore this element

    			String uniqueName = navigationElement.getUniqueName();
    			if (uniqueName == null) continue;  // ignore because unique name does not exist
    			// Elements under a collapsed ancestor are left out entirely. The level comparison
    			// then only involves elements that are actually shown.
    			if (isAncestorCollapsed(context, uniqueName)) continue;

    			currentNavLevel = this.getLevel(context, uniqueName);

    			// A climb of more than one level still nests only one new ul, while each drop pops
    			// one ul per level. The stack therefore stays consistent only when shown elements
    			// climb by at most one level at a time.
    			if (currentNavLevel > previousNavLevel) {
    				if (parentUL != null) {
    					// nest a new ul inside an li of the current ul
    					Node prev = parentUL;
    					prevParentUL.add(prev);
    					parentUL = contxt.getDocument().createElement(HTML_TAG_UL);
    					Node li = contxt.getDocument().createElement(HTML_TAG_LI);
    					li.appendChild(parentUL);
						prev.appendChild(li);
    				} else {
    					//第一级的ul
    					/* create a ul tag */
    					parentUL = contxt.getDocument().createElement(HTML_TAG_UL);
    					String classValue;
    		            if (VctUtil.isPortalVersionGreaterThanOrEqualTo61xx(context)){
    		            	classValue = "wptheme-sideNav";
    		            } else{
    		            	classValue = "wpsSideNav";
    		            }
    					parentUL.setAttribute(HTML_ATTR_CLASS, classValue);
    					childs.add(parentUL);
    				}
    			} else if (currentNavLevel < previousNavLevel) {
    			    // Each pass takes the last saved ul and removes it. For example, going from
    			    // level 4 to level 2 restores the ul that was saved two climbs earlier.
    			    for(int i = 0;i<(previousNavLevel-currentNavLevel);i++){
    			        parentUL = (Element)prevParentUL.get(prevParentUL.size()-1);
    					prevParentUL.remove(parentUL);
    			    }
    			}

    			previousNavLevel = currentNavLevel;

    			/************ append a marker node for a side_nav **********************/
    			Node markerNode = VctUtil.createVisualizerLoopItemMarkerNode(context, uniqueName);
    			if (markerNode != null) {
    				parentUL.appendChild(markerNode);
      			}

    			boolean isNodeSelected = isSelected(context, navigationElement);

    			for (int i=0; i<children.getLength(); i++) {
    				node = children.item(i);
    				Node cloneNode = node.cloneNode(true);
                    if (HTML_TAG_LI.equals(cloneNode.getNodeName())) {
                        NodeList nl = cloneNode.getChildNodes();

                        for (int j = 0; j < nl.getLength(); j++) {
                            Node c = nl.item(j);
                            String classValue;
				            // From version 6.1 on, the label test uses the node that
				            // getNavigationNode finds from the real node, not the
				            // navigationElement of this iteration.
				            if (VctUtil.isPortalVersionGreaterThanOrEqualTo61xx(context)){
				            	EObject navigationNode = getNavigationNode(context);
				            	boolean isLabel = VisualizerModelUtil.isLabel(navigationNode);
				            	classValue = ClassValueUtil.getRowCssClassValueFor61(isNodeSelected, isLabel);
				            } else{
				            	classValue = ClassValueUtil.getRowCssClassValue(isNodeSelected);
				            }

                            // Only span children of a cloned li get the row class; other children
                            // keep their attributes.
                            if (DOMUtil.isNodeNameEqualsIgnoreCase(c, "span")) {
                                ((Element) c).setAttribute(HTML_ATTR_CLASS, classValue);
                            }
                        }
                    }
    				// The clone comes from the tag's own document and is imported into the target
    				// document before it is attached to the ul.
    				Node importNode = contxt.getDocument().importNode(cloneNode, true);
    				parentUL.appendChild(importNode);
    			}
    		}

    		return childs;
        }

    	private int getLevel(Context context, String uniqueName)
    	{
    		// Resolves the element again by its unique name and returns its level as computed by
    		// VisualizerModelUtil.
    		NavigationElement navigationElement = VisualizerModelUtil.getNavigationElementByUniqueName(context, uniqueName);
    		return VisualizerModelUtil.getLevel(navigationElement);
    	}

    	/**
    	 * Walks up the eContainer chain for as long as the containers are NavigationElements. The
    	 * first ancestor whose expansion state is false makes the result true, and the walk stops
    	 * at the first container that is not a NavigationElement.
    	 */
    	private boolean isAncestorCollapsed(Context context, String uniqueName)
    	{
    		boolean expanded = true;
    		NavigationElement navigationElement = VisualizerModelUtil.getNavigationElementByUniqueName(context, uniqueName);
    		EObject parent = navigationElement.eContainer();

    		PageViewState pageViewState = NavigationTagUtil.getPageViewState(context);

    		// Search up all the ancestors
    		while (parent!=null && (parent instanceof NavigationElement)) {
    			expanded = pageViewState.getExpansionState(((NavigationElement)parent).getUniqueName());
    			if (!expanded) {
    				return true;
    			}
    			parent = parent.eContainer();
    		}

    		return false;
    	}

    	/**
    	 * Compares object identity with the active leaf, so an equal but distinct object does not
    	 * count as selected.
    	 */
    	private boolean isSelected(Context context, EObject navigationNode)
    	{
    		// Does node match the active leaf node?
        	NavigationElement currentElement = NavigationTagUtil.getPageViewState(context).getActiveNavigationElementLeaf();

    		if (currentElement == navigationNode) return true;
       		return false;
       	}

    	/**
    	 * True in three cases. The node is the active leaf. Or, for levels level-1 down to 2, the
    	 * node's ancestor at that level is the active element there; for example, a level-4 node
    	 * whose parent is the active level-3 element. Or the node is an ancestor of the active
    	 * leaf.
    	 */
    	private boolean isInSelectionPath(Context context, EObject navigationNode, int level)
    	{
    		// Does node match the node in selection path for that level?
        	NavigationElement currentElement = NavigationTagUtil.getPageViewState(context).getActiveNavigationElementLeaf();

    		if (currentElement == navigationNode) return true;

       		EObject parent = navigationNode;
            for(int i = level - 1; i >= 2;i--){
                parent = parent.eContainer();
                currentElement = NavigationTagUtil.getPageViewState(context).getActiveNavigationElement(i);
                if(currentElement == parent)
                    return true;
            }
       		// Does node match one of the nodes in selection path?
        	currentElement = NavigationTagUtil.getPageViewState(context).getActiveNavigationElementLeaf();
        	// The last check walks up from the active leaf, so it needs an active leaf to exist.
        	parent = currentElement.eContainer();
        	while (parent != null) {
        		if (navigationNode == parent) return true;
        		parent = parent.eContainer();
        	}

    		return false;
    	}

      	/**
      	 * Builds one tr for each shown element. The tr holds a tree-item marker and a td; the td
      	 * holds a label marker and a span. The indent is the level minus the base level 2.
      	 * Elements deeper than the base that are not on the selection path are skipped. The td
      	 * class marks a selected branch, a selected node or an unselected node, and the span class
      	 * is wpsNavLevel followed by indent+1.
      	 */
      	private List appendAdminLeftChildren(Context contxt, int idDispStart, int idDispEnd, List navigatioList, NodeList children)
    	{

            ArrayList childs = new ArrayList();

    		int currentNavLevel = 0;
    		int baseNavLevel = 2;
    		int nIndent = 0;

    		Node elementTR = null;
    		Node elementTD = null;
    		Node elementSPAN = null;
    		Text elementText = null;
    		String rowCssClass = "";
    		String wpsNavLevel = "";

    		for (int id=idDispStart; id<=idDispEnd; id++) {
    			NavigationElement navigationElement = (NavigationElement)navigatioList.get(id);
    			if (navigationElement == null)  continue; // ignore this element

    			String uniqueName = navigationElement.getUniqueName();
    			if (uniqueName == null) continue;  // ignore because unique name does not exist
    			if (isAncestorCollapsed(context, uniqueName)) continue;

          		elementTR = contxt.getDocument().createElement("tr");

    			currentNavLevel = getLevel(context, uniqueName);
    			nIndent = currentNavLevel - baseNavLevel;

    			boolean inSelectionPath = isInSelectionPath(context, navigationElement, currentNavLevel);

    			if(nIndent > 0 && !inSelectionPath){
    			    //if node is not in selection path and it is deeper than the base level, we do not replicate it
    			    continue;
    			}

    			/************ append a marker node for a site_nav **********************/
      			Node markerNode = VctUtil.createNavigationTreeItemMarkerNode(context, navigationElement);
    			if (markerNode != null) {
    				elementTR.appendChild(markerNode);
      			}

      			elementTD = contxt.getDocument().createElement("td");
      			elementTR.appendChild(elementTD);

      			if (inSelectionPath) {
                    // For example, a level-4 node on the path that is not itself selected has
                    // indent 2 and gets wpsNavSelectedBranch. A level-2 node on the path gets
                    // wpsNavSelectedNode whether it is selected or not.
                    if( nIndent>0 && !isSelected(context, navigationElement) ){
                        rowCssClass = "wpsNavSelectedBranch";
                    }
                    else {
                        rowCssClass = "wpsNavSelectedNode";
                    }
    			}
    			else {
    			    rowCssClass = "wpsNavUnSelectedNode";
    			}

      			((Element)elementTD).setAttribute(HTML_ATTR_CLASS, rowCssClass);

      			/** marker node for href (label) */
      			markerNode = VctUtil.createNavigationLabelMarkerNode(context);
      			if (markerNode != null) {
      				elementTD.appendChild(markerNode);
      			}

    			elementSPAN = contxt.getDocument().createElement(HTML_TAG_SPAN);
    			// For example, indent 2 gives wpsNavLevel3. DOMUtil.appendIndent is then called
    			// with 8, which is four times the indent.
    			wpsNavLevel = "wpsNavLevel" + Integer.toString(nIndent + 1);
    			((Element)elementSPAN).setAttribute(HTML_ATTR_CLASS, wpsNavLevel);
    			elementTD.appendChild(elementSPAN);

    			String titleString  = VisualizerModelUtil.getNodeTitle(navigationElement,null);
    			elementText = contxt.getDocument().createTextNode(titleString);
    			if (nIndent > 0) {
    				DOMUtil.appendIndent(elementText, nIndent*4);
    			}

    			elementSPAN.appendChild(elementText);

    			childs.add(elementTR);
    		}

    		return childs;
    	}

    	/**
    	 * Banner top links. After a direction marker, it loops over the non-hidden elements and
    	 * stops emitting once the shared link count reaches the banner limit. For each element it
    	 * adds a marker and then replays the four-stage banner scan. After item1, it copies c:set
    	 * blocks, with the urlFindInTheme file set to the icon name, and it reads className from
    	 * scriptlets. It then rebuilds li > span, which gets the icon img after item2 and the
    	 * anchor, or only its text, after item3.
    	 */
    	public void appendBannerTopLevelLinks(Node self, Context context, Vector childs, int startLevel, int stopLevel, int idDispStart, int idDispEnd)
    	{
    	    // search node-id-list@step value
            int step = util.findNodeIdListStep(context);
            VisualizerStatus.setNodeIdListStep(step);

            VctUtil.initializeAdapter(context);
            VctUtil.resetMap(context);

            boolean policy = NavigationTagUtil.isPolicy(context, startLevel);
            // Under a policy, the direction marker is always horizontal (true). Otherwise it is
            // read from self's layout.
            if( policy ){
                Node markerNode = VctUtil.createNavigationDirectionMarkerNode(context,true);
                if (markerNode != null) {
                    childs.add(markerNode);
                }
            }else{
                // append marker node of navigation direction
                Node markerNode = VctUtil.createNavigationDirectionMarkerNode(context,VctUtil.isNavigationDirectionHorizontal(self, true));
                if (markerNode != null) {
                    childs.add(markerNode);
                }
            }

            List navigationList = VisualizerModelUtil.getNonHiddenNavigationElementListForDisplay(context, startLevel, stopLevel, new DispStartEnd(idDispStart, idDispEnd));

    	    hasNodeInSelectionPath = checkIfNodeInSelectionPath(context.getDocument(), self);
    	    // Both values are read once. The count is a local copy that grows with each emitted
    	    // link; in this method it is not written back.
    	    int topLevelLinksCount = NavigationTagVisualizer.getTopLevelLinksCount();
            int numOfLinksToShowInBanner = NavigationTagVisualizer.getNumOfLinksToShowInBanner();

            for (int id = 0; id <= navigationList.size()-1; id++)
            {
                // For example, with a count of 0, a limit of 3 and five elements, the first three
                // get markers and markup, and the last two are skipped. Skipped and null elements
                // do not increase the count.
                if( topLevelLinksCount >= numOfLinksToShowInBanner ) continue;

                NavigationElement navigationElement = null;
                navigationElement = (NavigationElement) navigationList.get(id);
                if (navigationElement == null)  continue; // ignore this element

                String uniqueName = navigationElement.getUniqueName();
                if (uniqueName == null)  continue;

                boolean isNodeInSelectionPath = VisualizerModelUtil.isNavigationElementInSelectionPath(context, uniqueName);
                // create Icon Url
                String pageIconName = getPageIconName(navigationElement);
                if(pageIconName!=null && pageIconName.length()==0) pageIconName = null;
                /************ append a marker node per navigation per level ***********************/
                Node markerNode = VctUtil.createVisualizerLoopItemMarkerNode(context, uniqueName);
                if (markerNode != null) {
                    childs.add(markerNode);
                }
                boolean isLabel = VisualizerModelUtil.isLabel(navigationElement);
                boolean isNodeSelected = VisualizerModelUtil.isSelected(context, navigationElement.getUniqueName(), startLevel, startLevel);
                // The anchor is kept unless the node is in the selection path and is either a
                // label or selected. For example, a node in the path that is neither a label nor
                // selected keeps it; a selected node in the path loses it.
                boolean includeAnchor = (!isNodeInSelectionPath || (!isLabel && !isNodeSelected));
                // className is reset for each element, so the class parsed for one link does not
                // carry over to the next.
                String className = "";
                Node node = null;
                boolean found1stItem = false;
                boolean found2ndItem = false;
                boolean found3rdItem = false;

                NodeList nodeList = self.getChildNodes();
                for (int i=0; i<nodeList.getLength(); i++) {
                    node = nodeList.item(i);
                    if (node instanceof Text) {
                        continue;
                    }
                    if (node instanceof Element) {
                        String name = node.getNodeName();

                        if (found3rdItem){
                         	if ("jsp:scriptlet".equals(name)){
                        		if (findInScriptlet(node, bannerTopLinksItem4)){
                        		}
                            }
                        } else if (found1stItem) {
                        	if  ("c:set".equals(name)){
                        		Node clonedNode = node.cloneNode(true);
                        		NodeList childsCSet = clonedNode.getChildNodes();
                        		for (int j=0; j< childsCSet.getLength(); j++){
                        			Node nodeJ = childsCSet.item(j);
                                    String nameJ = nodeJ.getNodeName();
	                                if (nodeJ instanceof Element) {
	                                	if ("portal-logic:urlFindInTheme".equals(nameJ) && pageIconName != null){
	                                        String attrFile = ((Element)nodeJ).getAttribute("file");
                                            attrFile = pageIconName;
                                            ((Element)nodeJ).setAttribute("file", attrFile);
                                            childs.add(clonedNode);
	                                    }else{
	                                    	childs.add(clonedNode);
	                                    }
	                                }
                        		}
                            } else if ("jsp:scriptlet".equals(name)){
                            	if (findInScriptlet(node, bannerClassNameString)) {
                            		Node firstChild = node.getFirstChild();
		                        	String scriptlet = firstChild.getNodeValue();
		                        	// The first non-empty quoted assignment wins. For example, in
		                        	// className = ""; ... className = "first", the empty match is
		                        	// skipped and className becomes first.
		                        	String regex ="className\\s*=\\s*\"\\S*\"";
		                        	Pattern ptrn = Pattern.compile(regex);
		                        	Matcher matcher = ptrn.matcher(scriptlet);
		                        	while(matcher.find()){
		                        	    String str = matcher.group();
		                        	    String[] strings = str.split("=");
									    className = strings[strings.length-1].trim();
									    if (!"\"\"".equals(className)){
									    	className = className.replaceAll("\"", "");
									    	break;
									    }
		                        	}

		                        	//For className += " value";
		                        	String regex2 ="className\\s*[+]=\\s*\"\\s\\S*\"";
		                        	ptrn = Pattern.compile(regex2);
		                        	matcher = ptrn.matcher(scriptlet);
		                        	String toAddInClassName = "";
		                        	while(matcher.find()){
		                        	    String str = matcher.group();
		                        	    String[] strings = str.split("=");
		                        	    toAddInClassName = strings[strings.length-1].trim();
									    if (!"\"\"".equals(toAddInClassName)){
									    	toAddInClassName = toAddInClassName.replaceAll("\"", "");
									    	break;
									    }
		                        	}
		                        	if (isNodeInSelectionPath || isNodeSelected){
		                        		className = className + toAddInClassName;
		                        	}
                            	}
                            } else if (HTML_TAG_LI.equals(name)) {
                            	Node clonedLINode = node.cloneNode(false);
                            	String attrClass = ((Element)clonedLINode).getAttribute(HTML_ATTR_CLASS);
                            	if (bannerClassNameExpression.equals(attrClass)){
                            		attrClass = className;
                            		((Element)clonedLINode).setAttribute(HTML_ATTR_CLASS, attrClass);
                            	}
                            	childs.add(clonedLINode);

                            	NodeList childsLi = node.getChildNodes();
                            	for (int j=0; j < childsLi.getLength(); j++){
                            		Node nodeJ = childsLi.item(j);
                                    String nameJ = nodeJ.getNodeName();
                                    if (nodeJ instanceof Element) {
                                    	if  (HTML_TAG_SPAN.equals(nameJ)){
                                    		Node clonedSpanNode = nodeJ.cloneNode(false);
                                        	clonedLINode.appendChild(clonedSpanNode);
                                        	NodeList childrenSpan = nodeJ.getChildNodes();
			                                for (int k=0; k < childrenSpan.getLength(); k++){
			                                    Node nodeK = childrenSpan.item(k);
			                                    String nameK = nodeK.getNodeName();
			                                    if (nodeK instanceof Element) {
			                                        if (found3rdItem){
			                                        	if (HTML_TAG_A.equals(nameK)){
			                                               	// Without the anchor, only the c-rt:out children of
			                                               	// the a element are copied into the span, so the
			                                               	// text is shown without a link.
			                                               	if (!includeAnchor){
			                                               		NodeList childrenANode = nodeK.getChildNodes();
			                                               		for (int l=0; l<childrenANode.getLength(); l++){
			                                               			Node nodeL = childrenANode.item(l);
			                                               			String nameL = nodeL.getNodeName();
			                                               			if (nodeL instanceof Element){
			                                               				if ("c-rt:out".equals(nameL)){
		                                                                    Node clonedNode = nodeL.cloneNode(true);
		                                                                    clonedSpanNode.appendChild(clonedNode);
		                                                                }
			                                               			}
			                                               		}
			                                               	} else {
		                                                    	Node clonedNode = nodeK.cloneNode(true);
		                                                    	clonedSpanNode.appendChild(clonedNode);
			                                               	}
			                                        	}
			                                        }else if (found2ndItem){
			                                        	if (HTML_TAG_IMG.equals(nameK)){
			                                        		// The icon img is emitted only for an element in the
			                                        		// selection path that has an icon, and its src is
			                                        		// set to the raw icon name.
			                                        		if (pageIconName != null && isNodeInSelectionPath){
			                			    	                Node clonedNode = nodeK.cloneNode(true);
                                                                ((Element)clonedNode).setAttribute(HTML_ATTR_SRC, pageIconName);
			                			    	                clonedSpanNode.appendChild(clonedNode);
			                                        		}
			                                            } else if ("jsp:scriptlet".equals(nameK)){
			                                            	if (findInScriptlet(nodeK, bannerTopLinksItem3)) {
			                                                    found3rdItem = true;
			                                            	}
			                                            }
			                                        }else if ("jsp:scriptlet".equals(nameK)){
			                                            if (findInScriptlet(nodeK, bannerTopLinksItem2)){
			                                                found2ndItem =true;
			                                            }
			                                        } //end if
			                                    } //end if (nodeK instanceof Element) {
			                                } //end for (int k=0; k < childrenSpan.getLength(); k++){
                                    	}
                                    	if (found3rdItem){
                                    		break;
                                    	}
                                    }
                            	}
                            } //end if
                        } else if ("jsp:scriptlet".equals(name)) {
                        	if (findInScriptlet(node, bannerTopLinksItem1)){
                        		found1stItem = true;
                        	}
                        } //end else

                    } //end if
                } //end for

	            // Counts only elements that got this far; null elements and elements without a
	            // unique name were skipped by continue and are not counted.
	            topLevelLinksCount++;
			} //end for (int id = 0; id <= navigationList.size()-1; id++){
    	}

    }

    // unique names of the replicated navigation elements, consumed by getCurrentNavigationNodeUniqueName
    private ArrayList uniqueNameList = new ArrayList();
    /**
     * Created at the start of doStart and set to null before it returns. Methods that call util,
     * such as appendSideNav, must therefore run inside doStart.
     */
    private NavigationLoopTagScriptletUtil util;
    /**
     * Defaults to true. Only the side nav, banner top links and generic portal-designer paths
     * overwrite it; the other paths leave the last stored value in place.
     */
    private boolean hasNodeInSelectionPath = true;

    /**
     * Entry point for each render. It resets the per-render state, saves the real node under
     * navigation.loop.real, resets the VisualizerStatus counters and reads the start level. It
     * then picks a path; the detectors are tried in a fixed order, so a body that matches several
     * layouts takes the first path that applies. In portal designer mode, a start level with no
     * valid element renders as an empty text node.
     */
    @Override
    public VisualizerReturnCode doStart(Context contxt) {
    	util = new NavigationLoopTagScriptletUtil();
    	context = contxt;
    	Node self = context.getSelf();

    	// Clear previous Start entry if exists, not to repeat navigation loop
    	clearTitle();

    	context.setAttribute("navigation.loop.real", ((ContextEx)context).getRealNode());

        VisualizerStatus.resetsetNodeIdListCnt();
        VisualizerStatus.resetsetNodeIdListStep();

        // Necessary process for markers
        int iStartLevel = NavigationTagUtil.getStartLevel(context);

    	NodeList children = self.getChildNodes();

    	if(VctUtil.isPortalDesigner(context))
    	{
    	    if(!VisualizerModelUtil.hasValidNavigationElement(context, iStartLevel))
    	    {
    	        Document doc = context.getDocument();
                Text text = doc.createTextNode("");
                context.putVisual(text);
       			return VisualizerReturnCode.OK;
    	    }
    	    Vector childs = forPortalDesignerMode(context, self, children, iStartLevel);
    		context.putVisual(childs);
    	}
    	else if (util.isSideNav(self)) {

    	    Vector childs = new Vector();

    	    // The page-designer side nav always uses level 3, whatever start level the tag
    	    // specifies.
    	    util.appendSideNavForPageDesigner(context, self, 3, childs, uniqueNameList);

    	    context.putVisual(childs);
    	}else if (util.isFooter(self)) {

    		Vector childs = new Vector();

    		util.appendFooterForPageDesigner(context, self, 1, childs, uniqueNameList);

    		context.putVisual(childs);
    	}else if (util.isThemeLinks(self)) {

    		Vector childs = new Vector();

    		util.appendThemeLinksForPageDesigner(context, self, 1, childs, uniqueNameList);

    		context.putVisual(childs);
    	}else if (ScriptletUtil.isNavigationTree(self)) {

    		Vector childs = forNavigationTreeMode(context, children, iStartLevel);

            // The navigation tree output is rewritten afterwards, so that later copies show slices
            // of the nodes collected from the first copy.
            ReplaceRealNode(childs);

    		context.putVisual(childs);
    	} else if (util.isW3Banner(self)) {

    		Vector childs = new Vector();

    		util.appendW3Banner(self, context, childs, iStartLevel);

    		context.putVisual(childs);
    	} else if (util.isAdminLeft(self)) {

    	    Vector childs = new Vector();

    	    util.appendAdminLeftForPageDesigner(context, childs, iStartLevel);

    	    context.putVisual(childs);
		} else {
    		// The fallback expands self in place and shows self itself rather than a Vector of
    		// copies.
    		self = forPageDesignerMode(context, self, iStartLevel);
    		context.putVisual(self);
      	}

    	util = null;

    	return VisualizerReturnCode.OK;
    }

    /**
     * Portal-designer rendering. If the start level is greater than the stop level, only a tree
     * marker is emitted. Otherwise the detectors are tried in this order: footer, banner top
     * links, theme links, side nav (which must also be confirmed by NavigationTagUtil), navigation
     * tree, W3 banner. Anything else is treated as a generic loop, except an admin-left body,
     * which gets table rows.
     */
    private Vector forPortalDesignerMode(Context contxt, Node self, NodeList children, int iStartLevel) {
        // Necessary process for markers
        int iStopLevel = NavigationTagUtil.getStopLevel(context);
        DispStartEnd info = NavigationTagUtil.getDispStartEnd(context, iStartLevel);
        int idDispStart = info.idDispStart;
        int idDispEnd = info.idDispEnd;

    	Vector childs = new Vector();

    	if (iStartLevel > iStopLevel) {
			VctUtil.initializeAdapter(context);
    		// In case of displaying marker at an empty region
    		Node markerNode = VctUtil.createNavigationTreeMarkerNode(context, iStartLevel, iStartLevel);
    		if (markerNode != null) {
    			childs.add(markerNode);
    		}

    		return childs;
    	}

    	Node markerNode;
    	Node cloneNode;

    	/**************** for footer ************************/
    	if (util.isFooter(self)) {
    		util.appendFooter(self, context, childs, iStartLevel, iStopLevel, idDispStart, idDispEnd);
    		return childs;
       	}

    	/**************** for banner top link ************************/
    	if (util.isBannerTopLevelLinks(self)) {
    		util.appendBannerTopLevelLinks(self, context, childs, iStartLevel, iStopLevel, idDispStart, idDispEnd);
    		return childs;
    	}

    	/**************** for theme links ************************/
    	if (util.isThemeLinks(self)) {
    		util.appendThemeLinks(self, context, childs, iStartLevel, iStopLevel, idDispStart, idDispEnd);
    		return childs;
    	}

    	/**************** for side nav_1 **************************/
    	if (util.isSideNav(self) && NavigationTagUtil.isSideNav(context, iStartLevel)) {
    		util.appendSideNav(context, self, children, childs, iStartLevel, iStopLevel, idDispStart, idDispEnd);
    		return childs;
    	}

    	/**************** for navigation tree *****************/
    	if (ScriptletUtil.isNavigationTree(self)) {
    		// Find the currently selected node at the level x-1 to start displaying
            NavigationElement element = NavigationTagUtil.getPageViewState(context).getActiveNavigationElement(iStartLevel - 1);
            if (element != null) {
            	// search node-id-list@step value
	       		int step = util.findNodeIdListStep(context);
	       		VisualizerStatus.setNodeIdListStep(step);

	       		VctUtil.initializeAdapter(contxt);
	       		VctUtil.resetMap(context);

	       		// append marker node of navigation tree
	       		markerNode = VctUtil.createNavigationTreeMarkerNode(context, iStartLevel, iStopLevel);
	       		if (markerNode != null) {
	       			childs.add(markerNode);
	       			context.setAttribute(MARKERNODE_TYPE, NAVIGATION_TREE_TYPE);
	       		}

	       		markerNode = VctUtil.createNavigationDirectionMarkerNode(context, VctUtil.isNavigationDirectionHorizontal(self, false));
	       		if (markerNode != null) {
	       			childs.add(markerNode);
	       		}

	       		// Two slots, filled by ScriptletUtil.getScriptletVariable; isAllScriptlet reports
	       		// when both are set. nodeCnt is a one-element array, so the count is shared across
	       		// the whole recursion.
	       		String[] scriptletBuf = new String[2];
	       		int[] nodeCnt = new int[1];
	       		nodeCnt[0] = 0;

                appendChildren(contxt, children, childs, element, scriptletBuf, iStartLevel, 1, nodeCnt);
            } else {
	       		// With no active parent element, the tree marker alone is emitted, so the region
	       		// can still be located.
	       		VctUtil.initializeAdapter(contxt);
	       		VctUtil.resetMap(context);
	       		// append marker node of navigation tree
	       		markerNode = VctUtil.createNavigationTreeMarkerNode(context, iStartLevel, iStopLevel);
	       		if (markerNode != null) {
	       			childs.add(markerNode);
	       		}
            }

    		return childs;
    	}

    	/****************** for banner_w3 **********************/
        if( util.isW3Banner(self)){
            util.appendW3Banner(self, context, childs, iStartLevel);
            return childs;
        }

    	if(!util.isAdminLeft(context.getSelf())){
	    	// search node-id-list@step value
	   		int step = util.findNodeIdListStep(context);
	   		VisualizerStatus.setNodeIdListStep(step);

	   		VctUtil.initializeAdapter(contxt);
	   		VctUtil.resetMap(context);

    	    // The policy choice for the direction marker matches appendBannerTopLevelLinks:
    	    // horizontal under a policy, and otherwise read from self's layout.
    	    boolean policy = NavigationTagUtil.isPolicy(context, iStartLevel);
    		if( policy ){
    		    markerNode = VctUtil.createNavigationDirectionMarkerNode(context, true);
    		    if (markerNode != null) {
        		    childs.add(markerNode);
        		}
    		} else {
    		    markerNode = VctUtil.createNavigationDirectionMarkerNode(context, VctUtil.isNavigationDirectionHorizontal(self, true));
        		// append marker node of navigation direction
        		if (markerNode != null) {
        			childs.add(markerNode);
        		}
    		}

    		List navigatioList = VisualizerModelUtil.getNavigationElementListForDisplay(context, iStartLevel, iStopLevel, info);

    		hasNodeInSelectionPath = checkIfNodeInSelectionPath(contxt.getDocument(), self);

    		// Generic loop: the whole body is repeated after one loop-item marker per element.
    		// Only element clones have their getTitle calls rewritten for that element.
    		for (int id = 0; id <= navigatioList.size()-1; id++)
            {
                Node node = null;
                NavigationElement navigationElement = null;

                navigationElement = (NavigationElement) navigatioList.get(id);
                if (navigationElement == null) continue; // ignore this element

                String uniqueName = navigationElement.getUniqueName();
                if (uniqueName == null)			continue;

                /************ append a marker node per navigation per level ***********************/
                markerNode = VctUtil.createVisualizerLoopItemMarkerNode(context, uniqueName);
                if (markerNode != null) {
                    childs.add(markerNode);
                }

                // Replicate scriptlet, and expression and bean code, convert them, and append them
                // after loop marker
                for (int i = 0; i < children.getLength(); i++)
                {
                    node = children.item(i);
                    cloneNode = node.cloneNode(true); // copy contents as well
                    if (cloneNode.getNodeType() == Node.ELEMENT_NODE)
                    {
                        ScriptletUtil.replaceGetTitle(contxt, cloneNode, navigationElement, null);
                        Node importedNode = contxt.getDocument().importNode(cloneNode, true);
                        childs.add(importedNode);
                    }
                    else
                    {
                        // If cloneNode is not an element, simply append it without converting
                        Node importedNode = contxt.getDocument().importNode(cloneNode, true);
                        childs.add(importedNode);
                    }
                }
            }
    	} else {
    	    util.appendAdminLeft(context, self, children, childs, iStartLevel, iStopLevel, idDispStart, idDispEnd);
    	}

        return childs;
    }

    /**
     * Depth-first search for an if tag, as recognized by TagNameUtil, that has a non-empty
     * nodeInSelectionPath attribute. It also searches the descendants of if tags whose attribute
     * is empty.
     */
    private boolean checkIfNodeInSelectionPath(Document document, Node node) {
        NodeList children = node.getChildNodes();
        int size = children.getLength();
        for (int i=0; i<size; i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                String name = child.getNodeName();
                if (TagNameUtil.isIfTag(document, name)) {
                    String attribute = VctUtil.getAttributeValue(child, "nodeInSelectionPath");
                    if (attribute.length() > 0) {
                        return true;
                    }
                }
            }
            if (child.hasChildNodes()) {
                if (checkIfNodeInSelectionPath(document, child)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first copy of the body for each sorted child of nElement, recursing into children that
     * are not collapsed. The first element clone that is not a scriptlet gets a tree-item marker
     * as its first child, if it has children. Until both scriptletBuf slots are filled, element
     * clones only feed getScriptletVariable and are added unchanged. From then on, every clone is
     * rewritten by replaceData.
     */
    private void appendChildren(Context contxt, NodeList children, Vector childs, NavigationElement nElement, String[] scriptletBuf, int iStartLevel, int mode, int[] nodeCnt){
        Iterator iter = VisualizerModelUtil.getSortedNavigationElement(nElement).iterator();
        while (iter.hasNext())
        {
            NavigationElement element = (NavigationElement) iter.next();
            String uniqueName = element.getUniqueName();
            if (uniqueName == null)
                continue;

            /************ append a marker node per navigation per level ************/
            Node markerNode = VctUtil.createVisualizerLoopItemMarkerNode(context, uniqueName);
            if (markerNode != null)
            {
                childs.add(markerNode);
            }

            Node node = null;
            Node cloneNode;
            boolean itemMarker = false;
            for (int i = 0; i < children.getLength(); i++)
            {
                node = children.item(i);
                cloneNode = node.cloneNode(true); // copy contents as well
                if (cloneNode.getNodeType() == Node.ELEMENT_NODE)
                {
                    // The marker flag is set even when the clone has no children, so each element
                    // gets at most one item marker.
                    if (!itemMarker && !ScriptletUtil.isJspScriptlet(node))
                    {
                        markerNode = VctUtil.createNavigationTreeItemMarkerNode(context, element);
                        if (markerNode != null && cloneNode.hasChildNodes())
                        {
                            cloneNode.insertBefore(markerNode, cloneNode.getFirstChild());
                        }
                        itemMarker = true;
                    }

                    if (!isAllScriptlet(scriptletBuf))
                    {
                        ScriptletUtil.getScriptletVariable(contxt, cloneNode, scriptletBuf);
                    }
                    else
                    {
                        ScriptletUtil.replaceData(contxt, cloneNode, uniqueName, scriptletBuf, iStartLevel, mode, nodeCnt);
                    }
                    childs.add(cloneNode);
                }
                else
                {
                    // If cloneNode is not an element, simply append it without converting
                    childs.add(cloneNode);
                }
            }
            if (uniqueName == null || !VisualizerModelUtil.isCollapsed(contxt, uniqueName))
            {
                appendChildren(context, children, childs, element, scriptletBuf, iStartLevel, mode, nodeCnt);
            }
        }
    }

    /**
     * Expands the body in place. Every original element child is deep-copied elementSize minus
     * step times. For example, 4 elements with a step of 1 give 3 extra copies; a step of 4 or
     * more gives none. The unique names are then stored in level order for
     * getCurrentNavigationNodeUniqueName.
     */
    private Node forPageDesignerMode(Context contxt, Node self, int iStartLevel){

        NodeList children = self.getChildNodes();

        int step = util.findNodeIdListStep(context);
        VisualizerStatus.setNodeIdListStep(step);

        Vector list = VisualizerModelUtil.getNavigationElementList(context,iStartLevel); // the same level node
        int elementSize = list.size();//element's size
        // nodeSize is captured before appending. The live NodeList grows with each clone, so only
        // the original children are copied.
        int nodeSize = children.getLength();
        // extend the tr node in navElementCount
        for(int id = 0 ; id < elementSize-step; id ++){
            for(int i = 0; i < nodeSize; i ++){
                Node node = children.item(i);
                Node cloneNode = node.cloneNode(true);
                if(cloneNode.getNodeType() == Node.ELEMENT_NODE){
                 self.appendChild(cloneNode);
                }
            }
        }
        String uniqueName = null;
        // Store the unique names for later lookup
        for(int i=0; i<list.size(); i++){
            uniqueName = ((NavigationElement)list.get(i)).getUniqueName();
            uniqueNameList.add(uniqueName);
        }
        return self;
    }

    // utility
    public static boolean isAllScriptlet(String[] scriptletBuf) {
        boolean all = false;
        if (scriptletBuf[1] != null && scriptletBuf[0] != null) {
            all = true;
        }
        return all;
    }

    /**
     * Uses the first element at the start level as the root of the tree and starts
     * appendNavigationTree with mode 0.
     */
    private Vector forNavigationTreeMode(Context contxt, NodeList children, int iStartLevel){
        Vector childs = new Vector();
        Vector list = VisualizerModelUtil.getNavigationElementList(context, iStartLevel);
        NavigationElement navigationElement = (NavigationElement) list.get(0);
        if (navigationElement != null) {
            String[] scriptletBuf = new String[2];
            int[] nodeCnt = new int[1];
            nodeCnt[0] = 0;
            appendNavigationTree(contxt, children, childs, navigationElement, scriptletBuf, iStartLevel, 0, nodeCnt);
        }
        return childs;
    }

    /**
     * Walks the sorted children, and nodeCnt counts every visited element. The first visited
     * element reuses the original body nodes directly, and later ones use deep clones. Element
     * nodes are added only once both scriptletBuf slots are filled; non-element nodes are always
     * added.
     */
    private void appendNavigationTree(Context contxt, NodeList children, Vector childs, NavigationElement nElement, String[] scriptletBuf, int iStartLevel, int mode, int[] nodeCnt)
    {
        Iterator iter = VisualizerModelUtil.getSortedNavigationElement(nElement).iterator();
        while (iter.hasNext())
        {
            NavigationElement element = (NavigationElement) iter.next();
            String uniqueName = element.getUniqueName();
            nodeCnt[0]++;
            if (uniqueName != null)
            {
                uniqueNameList.add(uniqueName);
                Node node = null;
                for (int i = 0; i < children.getLength(); i++)
                {
                    node = children.item(i);
                    if(nodeCnt[0] != 1){ // the first node is used in place
                        node = node.cloneNode(true); // copy contents as well
                    }
                    if (node.getNodeType() == Node.ELEMENT_NODE)
                    {
                        if (!isAllScriptlet(scriptletBuf))
                        {
                            ScriptletUtil.getScriptletVariable(contxt, node, scriptletBuf);
                        }
                        else
                        {
                            ScriptletUtil.replaceData(contxt, node, uniqueName, scriptletBuf, iStartLevel, mode, nodeCnt);
                            childs.add(node);
                        }
                    }
                    else
                    {
                        // If node is not an element, simply append it without converting
                        childs.add(node);
                    }
                }
            }
            // Recursion happens only while the count is below 3. For example, with children A, B
            // and A's child A1, the order is A (1), A1 (2), A1's children (3 and up, not
            // expanded), then B, which is not expanded either. So only the first branch is shown
            // in depth.
            if(nodeCnt[0] < 3){
                appendNavigationTree(context, children, childs, element, scriptletBuf, iStartLevel, mode, nodeCnt);
            }
        }
    }

    /**
     * Walks the produced nodes and hands each element to getRealNodeList together with a counter.
     * The counter goes up each time an icon-start scriptlet is handled, so the first match
     * collects nodes and later matches receive slices of them.
     */
    private void ReplaceRealNode(Vector childs)
    {
        int size = childs.size();
        Vector realNodeList = new Vector();
        int nodeCnt = 0;
        for(int i=0; i<size; i++){
            Node node = (Node)childs.get(i);
            if(node.getNodeType() == Node.ELEMENT_NODE){
                boolean realNode = getRealNodeList(node, realNodeList, nodeCnt);
                if(realNode){
                    nodeCnt++;
                }
            }
        }
    }

    /**
     * Searches depth first for a jsp:scriptlet with an icon start and stops at the first match.
     * When nodeCnt is 0, it collects the element siblings that follow the scriptlet. Otherwise it
     * removes the parent's non-scriptlet elements and appends the slice chosen by getNodeInfo. By
     * DOM rules, appendChild moves each appended node out of its earlier parent.
     */
    private boolean getRealNodeList(Node node, Vector realNodeList, int nodeCnt)
    {
        if(ScriptletUtil.isJspScriptlet(node) && ScriptletUtil.hasIconStart(node))
        {
            if(nodeCnt == 0){
                Node realNode = node.getNextSibling();
                while (realNode != null) {
                    if(realNode.getNodeType() == Node.ELEMENT_NODE){
                        realNodeList.add(realNode);
                    }
                    realNode = realNode.getNextSibling();
                }
                return true;
            }
            else{
                // remove the non-scriptlet elements
                NodeList children = node.getParentNode().getChildNodes();

                for(int i = 0; i < children.getLength(); i++)
                {
                    Node delNode = children.item(i);

                    if(delNode.getNodeType() == Node.ELEMENT_NODE && !ScriptletUtil.isJspScriptlet(delNode)){
                        node.getParentNode().removeChild(delNode);
                    }
                }

                // then append the node info
                Vector nodeInfo = getNodeInfo(realNodeList, nodeCnt);
                int infoSize = nodeInfo.size();
                for(int info=0;info<infoSize;info++)
                {
                    node.getParentNode().appendChild((Node)nodeInfo.get(info));
                }
                return true;
            }
        }
        else
        {
            if (node.hasChildNodes())
            {
                NodeList nodeList = node.getChildNodes();
                for (int i = 0; i < nodeList.getLength(); i++) {

                    Node n = nodeList.item(i);

                    if (n != null && n.getNodeType() == Node.ELEMENT_NODE) {

                        if (getRealNodeList(n, realNodeList, nodeCnt)) {
                            return true;
                        }
                    }
                }
                return false;
            }
            else
            {
                return false;
            }
        }
    }
    
    /**
     * Splits realNodeList into segments. Each scriptlet with a non-zero status starts the next
     * segment, and scriptlets with status 0 are dropped. nodeCnt 0 selects segment 0, nodeCnt 1
     * selects segment 2, nodeCnt 2 selects segment 1, and any other value gives an empty result.
     * For example, [e1, S, e2, S, e3] with nodeCnt 2 gives [e2].
     */
    private Vector getNodeInfo(Vector realNodeList, int nodeCnt){

        Vector nodeInfo = new Vector();
        int nodeIndex = 0;
        int nodeStart = 0;
        int nodeEnd   = 0;

        if(nodeCnt == 0){
            nodeStart = 0;
            nodeEnd   = 1;
        }
        else if(nodeCnt == 1){
            nodeStart = 2;
            nodeEnd   = 3;
        }
        else if(nodeCnt == 2){
            nodeStart = 1;
            nodeEnd   = 2;
        }

        for(int i=0; i<realNodeList.size(); i++){
            Node node = (Node)realNodeList.get(i);
            if(ScriptletUtil.isJspScriptlet(node)){
                if(ScriptletUtil.getScriptletStatus(node) != 0){
                    nodeIndex++;
                    continue;
                }
            }else{
                if(nodeIndex >= nodeStart && nodeIndex < nodeEnd){
                    nodeInfo.add(realNodeList.get(i));
                }
            }
        }
        return nodeInfo;
    }

    public boolean isReadOnlyVisual() {
        // The rendered visual can be edited, not only viewed.
        return false;
    }

    /**
     * Takes unique names in the order they were stored. For example, [a, b] yields a, then b, then
     * null. A null entry at the front is returned but not removed, so every later call returns
     * null as well.
     */
    String getCurrentNavigationNodeUniqueName() {
        String uniquename = null;
        if (uniqueNameList.size() > 0) {
            uniquename = (String)uniqueNameList.get(0);
            if (uniquename != null) {
                uniqueNameList.remove(0);
            }
        }
        return uniquename;
    }

    private void clearTitle()
    {
    	uniqueNameList.clear();
    }

    public boolean hasNodeInSelectionPath() {
        return hasNodeInSelectionPath;
    }

    /**
     * Finds the navigation element for the loop item being rendered. It gets the item finder
     * factory from the OptionSet context attribute, creates a loop item finder, runs it on the
     * real node, and looks up the unique name it returns.
     */
    private EObject getNavigationNode(Context context)
    {
        OptionSet options = (OptionSet)context.getAttribute("OptionSet");
        ItemFinderFactory itemFinderFactory = (ItemFinderFactory)options.getOption("itemFinderFactory");
        ItemFinder loopItemFinder = itemFinderFactory.createLoopItemFinder();
        String uniqueName = (String)loopItemFinder.find(((ContextEx)context).getRealNode());

        return VisualizerModelUtil.getNavigationElementByUniqueName(context, uniqueName);
    }
}
