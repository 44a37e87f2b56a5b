/*
 * Static helpers that custom tag visualizers use to question a rendering Context about its portal
 * project and to build marker nodes. Most methods first check whether the Context's "ClientName"
 * attribute equals "PortalDesigner". In that mode, marker nodes are built through
 * PortalVCTNodeAdapterUtil and the topology comes from a short-lived read-only artifact edit.
 * Otherwise, marker builders return null and the topology comes from the page designer
 * configuration. Version and project questions start from getComponentFromContext, which maps the
 * context's path URL to a workspace file and its project's virtual component. Per-render state
 * such as the node mapper factory, portal status and call control is read from the Context's
 * "OptionSet" attribute.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.ConfigurationForPageDesigner;
import com.ibm.etools.portal.internal.PortalStatus;
import com.ibm.etools.portal.internal.map.TopologyNodeMapperAdapterFactory;
import com.ibm.etools.portal.internal.map.TopologyNodeMapperUtil;
import com.ibm.etools.portal.internal.map.TopologyRootNodeMapperAdapter;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.navigation.ForEachItemData;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.range.PortalVCTNodeAdapterUtil;
import com.ibm.etools.portal.internal.utils.VersionUtil;
import com.ibm.etools.webedit.internal.vct.ContextEx;
import com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapter;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.viewer.vct.OptionSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VctUtil {

	/**
	 * Parallel arrays: checkString replaces the character at mark[j] with the entity at real[j],
	 * so both arrays must keep the same length and order.
	 */
	static final char mark[] = {'"', '&', '<', '>'};
	static final String real[] = {"&quot;", "&amp;", "&lt;", "&gt;"};
		
	/**
	 * Context attribute key whose value is the real Node of the enclosing navigation loop. The
	 * loop item marker builders and findNavigationLoopTagVisualizer return null when it is absent.
	 */
	static final String ATTRNAME_NAV_LOOP_REAL = "navigation.loop.real";
	
	/**
	 * Return attribute value
	 * @param node Node
	 * @param String attribute name
	 * @return String / attribute value
	 */
	public static String getAttributeValue(Node node, String name) {
		// Returns an empty string, not null, when no attribute matches. Expects a node whose
		// attribute map is non-null, such as an element.
		String value = (String) "";
		NamedNodeMap attributes = node.getAttributes();

		// Names are compared case-insensitively and the first match wins, so asking for "HREF"
		// finds an attribute written "href".
		for (int i = 0; i < attributes.getLength(); i++) {

			Node attribute = attributes.item(i);
			if (attribute.getNodeName().equalsIgnoreCase(name)) {

				value = attribute.getNodeValue();
				break;
			}
		}
		return value;
	}
	/**
	 * Opens a read-only artifact edit for the context's component and disposes it in the finally
	 * block, even if reading the topology throws. Returns null when no edit could be obtained.
	 */
	public static IbmPortalTopology getContentModelForPortalDesigner( Context context ) {
		PortalArtifactEdit editModel = getPortalArtifactEditForRead( context );
		if( editModel == null )
			return null;
		try {
			return editModel.getIbmPortalTopology();
		}finally {
		editModel.dispose();
		}
	}
	/**
	 * Chooses the model source by mode. Outside the portal designer it asks the page designer
	 * configuration, returning null if there is none. Inside it, it reads the project's artifact
	 * edit.
	 */
	public static IbmPortalTopology getContentModel( Context context ) {
		if( !isPortalDesigner( context ) )
		{
			ConfigurationForPageDesigner cnf = getConfigurationForPageDesigner( context );
			if( cnf == null )
				return null;
			return cnf.getContentModel();
		}
		return VctUtil.getContentModelForPortalDesigner( context );
	}
	public static boolean isPortalDesigner( Context context ) {
		boolean portalDesigner = false;
		// The Context must carry a "ClientName" attribute. The comparison is case-sensitive, so
		// "portaldesigner" is not treated as the portal designer.
		String clientName = (String)context.getAttribute( "ClientName" );
		if( clientName.equals( "PortalDesigner" ) )
			portalDesigner = true;
		return portalDesigner;
	}
	public static ConfigurationForPageDesigner getConfigurationForPageDesigner( Context context ) {
		IVirtualComponent component = getComponentFromContext( context );
		return ProjectUtil.getConfigurationForPageDesigner( component );
	}
	/**
	 * Copies a NodeList into an ArrayList in index order. The list keeps the same members even if
	 * the DOM, and with it the live NodeList, changes later.
	 */
	public static List getList( NodeList body ) {
		List nodes = new ArrayList();
		for( int i = 0; i < body.getLength(); i++ )
			nodes.add( body.item( i ) );
		return nodes;
	}
	/**
	 * Three-valued, case-insensitive parse: "true" or "yes" give TRUE, "false" or "no" give FALSE.
	 * Null or any other text, such as "1", gives null so the caller can apply its own default.
	 */
	public static Boolean booleanOf( String aValue ) {
	    Boolean result = null;
	    
	    if( aValue != null ) {
	      if( aValue.equalsIgnoreCase( "true" ) || aValue.equalsIgnoreCase( "yes" ) )
	        result = Boolean.TRUE;
	      else if( aValue.equalsIgnoreCase( "false" ) || aValue.equalsIgnoreCase( "no" ) )
	        result = Boolean.FALSE;
	    }
	    return result;
	}
	/**
	 * Tests whether aItem is a whole entry of a list separated by ',' or ';'. Each occurrence must
	 * start the list or follow a separator, and must end the list or precede one. Example:
	 * included("ab,b;c","b") skips index 1, which follows 'a', then accepts index 3, between ','
	 * and ';'. Spaces are not trimmed, so "a, b" does not include "b".
	 */
	public static boolean included( String aList, String aItem ) {
	    int stringStartPos;
	    int currentOffset = 0;
	    int listLength = aList.length();
	    char preceeding;
	    char trailing;
	    
	    while( ( currentOffset <= listLength ) && ( -1 != ( stringStartPos = aList.indexOf( aItem, currentOffset ) ) ) ) {
	      // Moves one past the current match so that later and overlapping occurrences are still
	      // examined. The loop ends once indexOf returns -1.
	      currentOffset = stringStartPos + 1;
	      if( stringStartPos > 0 ) {
	        preceeding = aList.charAt( stringStartPos-1 );
	        if( ( preceeding != ',' ) && ( preceeding != ';' ) ) {
	          continue;
	        }
	      }
	      int endPos = stringStartPos + aItem.length();
	      // A match that reaches the end of the list counts as whole with no trailing separator.
	      if( endPos >= aList.length() )
	      {
	    	  return true;
	      }
	      trailing = aList.charAt( endPos );
	      if( ( trailing == ',' ) || ( trailing == ';' ) ) {
	    	  return true;
	      }
	      
	    }
	    return false;
	}
	public static boolean isPortalVersion51xx(Context context) {
		IVirtualComponent component = getComponentFromContext( context );
		return ProjectUtil.isPortalVersion51xx( component );			
	}
	public static boolean isSelectionSupported( Context context ) {
		IVirtualComponent component = getComponentFromContext( context );
		String version = ProjectUtil.getPortalVersion( component );
		// VersionUtil compares the project's portal version against "5.1". This is the same test
		// used for titles and level 1.
		return VersionUtil.isGreaterThanOrEqualTo( version, "5.1" );
	}
	public static boolean isTitleSupported(Context context) {
		return isPortalVersionGreaterThanOrEqualTo51xx( context );	
	}
	public static boolean isLevel1Supported(Context context) {
		return isPortalVersionGreaterThanOrEqualTo51xx( context );	
	}
	/**
	 * For-each support needs portal version 6.0 or later, while titles and level 1 need only 5.1.
	 */
	public static boolean isForEachSupported(Context context) {
		return isPortalVersionGreaterThanOrEqualTo60xx( context );
	}
	private static boolean isPortalVersionGreaterThanOrEqualTo51xx(Context context) {
		IVirtualComponent component = getComponentFromContext( context );
		String version = ProjectUtil.getPortalVersion( component );
		return VersionUtil.isGreaterThanOrEqualTo( version, "5.1" );	
	}
	private static boolean isPortalVersionGreaterThanOrEqualTo60xx(Context context) {
		IVirtualComponent component = getComponentFromContext( context );
		String version = ProjectUtil.getPortalVersion( component );
		return VersionUtil.isGreaterThanOrEqualTo( version, "6.0" );	
	}
	public static boolean isPortalVersionGreaterThanOrEqualTo61xx(Context context) {
		IVirtualComponent component = getComponentFromContext( context );
		String version = ProjectUtil.getPortalVersion( component );
		return VersionUtil.isGreaterThanOrEqualTo( version, "6.1" );	
	}
	/**
	 * Only in portal designer mode, registers the node adapter factory on the structured model
	 * behind the context document. The cast expects the document to be an IDOMNode.
	 */
	public static void initializeAdapter(Context context)
	{
		if( !isPortalDesigner( context ) ) return;
		Document document = context.getDocument();
		PortalVCTNodeAdapterUtil.registerAdapterFactory( ((IDOMNode) document).getModel() );
	}
	/**
	 * Item markers need the real source node, taken through the ContextEx cast, and the
	 * "nodeMapperFactory" option so PortalVCTNodeAdapterUtil can tie the marker to portalElement.
	 * Returns null outside portal designer mode.
	 */
	static Node createNavigationTreeItemMarkerNode( Context context, EObject portalElement )
	{
		if( !isPortalDesigner( context ) )
			return null;
		Node realSelf = ((ContextEx)context).getRealNode();
		OptionSet options = (OptionSet)context.getAttribute( "OptionSet" );
		TopologyNodeMapperAdapterFactory factory = (TopologyNodeMapperAdapterFactory)options.getOption( "nodeMapperFactory" );
		return PortalVCTNodeAdapterUtil.createNavigationTreeItemMarkerNode( factory, context.getDocument(), realSelf, portalElement );
	}
	static Node createLayoutItemMarkerNode( Context context, EObject portalElement, String title, IFile xslFile, IFile jspFile )
	{
		if( !isPortalDesigner( context ) )
			return null;
		Node realSelf = ((ContextEx)context).getRealNode();
		OptionSet options = (OptionSet)context.getAttribute( "OptionSet" );
		TopologyNodeMapperAdapterFactory factory = (TopologyNodeMapperAdapterFactory)options.getOption( "nodeMapperFactory" );
		return PortalVCTNodeAdapterUtil.createLayoutItemMarkerNode( factory, context.getDocument(), realSelf, portalElement, title, xslFile, jspFile );
	}
	/**
	 * Level-range markers such as this one need only the context document, not the real node or
	 * mapper factory.
	 */
	static Node createCompositionRenderMarkerNode(Context context, int startLevel, int endLevel)
	{
		if( !isPortalDesigner( context ) )
			return null;
		return PortalVCTNodeAdapterUtil.createCompositionRenderMarkerNode( context.getDocument(), startLevel, endLevel );
	}
	static Node createPageRenderMarkerNode( Context context )
	{
		if( !isPortalDesigner( context ) )
			return null;
		return PortalVCTNodeAdapterUtil.createPageRenderMarkerNode( context.getDocument() );
	}
	static Node createNavigationMarkerNode( Context context, int startLevel, int endLevel )
	{
		if( !isPortalDesigner( context ) )
			return null;
		return PortalVCTNodeAdapterUtil.createNavigationMarkerNode( context.getDocument(), startLevel, endLevel );
	}
	/**
	 * Unlike tree item markers, loop item markers anchor to the loop node stored under
	 * ATTRNAME_NAV_LOOP_REAL rather than the real node. They return null when no loop has set that
	 * attribute.
	 */
	static Node createNavigationLoopItemMarkerNode( Context context, EObject portalElement )
	{
		if( !isPortalDesigner( context ) )
			return null;
		Node realSelf = (Node)context.getAttribute( ATTRNAME_NAV_LOOP_REAL );
		if( realSelf == null ) 
			return null;
		OptionSet options = (OptionSet)context.getAttribute( "OptionSet" );
		TopologyNodeMapperAdapterFactory factory = (TopologyNodeMapperAdapterFactory)options.getOption( "nodeMapperFactory" );
		return PortalVCTNodeAdapterUtil.createNavigationLoopItemMarkerNode( factory, context.getDocument(), realSelf, portalElement );
	}
	/**
	 * Same lookup as createNavigationLoopItemMarkerNode, but it delegates to the side-navigation
	 * variant.
	 */
	static Node createSideNavigationLoopItemMarkerNode( Context context, EObject portalElement )
	{
		if( !isPortalDesigner( context ) )
			return null;
		Node realSelf = (Node)context.getAttribute( ATTRNAME_NAV_LOOP_REAL );
		if( realSelf == null ) 
			return null;
		OptionSet options = (OptionSet)context.getAttribute( "OptionSet" );
		TopologyNodeMapperAdapterFactory factory = (TopologyNodeMapperAdapterFactory)options.getOption( "nodeMapperFactory" );
		return PortalVCTNodeAdapterUtil.createSideNavigationLoopItemMarkerNode( factory, context.getDocument(), realSelf, portalElement );
	}
	static Node createNavigationLabelMarkerNode( Context context )
	{
		if( !isPortalDesigner( context ) )
			return null;
		return PortalVCTNodeAdapterUtil.createNavigationLabelMarkerNode( context.getDocument() );
	}
	static Node createNavigationShiftMarkerNode( Context context, int level, int by )
	{
		if( !isPortalDesigner( context ) )
			return null;
		return PortalVCTNodeAdapterUtil.createNavigationShiftMarkerNode( context.getDocument(), level, by );
	}
	static Node createNavigationDirectionMarkerNode( Context context, boolean horizontal )
	{
		if( !isPortalDesigner( context ) )
			return null;
		return PortalVCTNodeAdapterUtil.createNavigationDirectionMarkerNode( context.getDocument(), horizontal );
	}
	public static Node createExpandIconMarkerNode( Context context )
	{
		if( !isPortalDesigner( context ) )
			return null;
		return PortalVCTNodeAdapterUtil.createExpandIconMarkerNode( context.getDocument() );
	}
	static Node createVisualizerLoopItemMarkerNode( Context context, String uniqueName )
	{
		if( !isPortalDesigner( context ) )
			return null;
		return PortalVCTNodeAdapterUtil.createVisualizerLoopItemMarkerNode( context.getDocument(), uniqueName );
	}
	public static Node createVisualizerForEachItemMarkerNode( Context context, ForEachItemData forEachItemData )
	{
		if( !isPortalDesigner( context ) )
			return null;
		return PortalVCTNodeAdapterUtil.createVisualizerForEachItemMarkerNode( context.getDocument(), forEachItemData );
	}
	public static Node createCrumbTrailMarkerNode(Context context) {
		if( !isPortalDesigner( context ) )
			return null;
		return PortalVCTNodeAdapterUtil.createCrumbTrailMarkerNode( context.getDocument() );
	}
	public static Node createPortalComponentMarkerNode(Context context, String title, IFile xslFile, IFile jspFile) {
		if( !isPortalDesigner( context ) )
			return null;
		return PortalVCTNodeAdapterUtil.createPortalThemeComponentMarkerNode( context.getDocument(), title, xslFile, jspFile );
	}
	/**
	 * Returns only the first segment of the root folder's project-relative path, so a root at
	 * "a/b" gives "a". Returns null when that path is null.
	 */
	static String getContentPath( IVirtualComponent component )
	{
		String contentPath = null;
		IPath path = component.getRootFolder().getUnderlyingFolder().getProjectRelativePath();
		if( path != null )
			contentPath = path.segment( 0 );
		return contentPath;
	}

	/**
	 * Clears the root mapper adapter's map information for the real node. Does nothing outside
	 * portal designer mode, when no model is found, or when the model has no root adapter for the
	 * factory.
	 */
	static void resetMap( Context context ) {
		if( !isPortalDesigner( context ) )
			return;
		IbmPortalTopology model = getContentModel( context );
		if( model != null )
		{
			OptionSet options = (OptionSet)context.getAttribute( "OptionSet" );
			TopologyNodeMapperAdapterFactory factory = (TopologyNodeMapperAdapterFactory)options.getOption( "nodeMapperFactory" );
			TopologyRootNodeMapperAdapter adapter = TopologyNodeMapperUtil.getTopologyRootNodeMapperAdapter( factory, model );
			if( adapter != null )
			{
				Node realSelf = ((ContextEx)context).getRealNode();
				adapter.clearMapInfo( realSelf );
			}
		}
	}
	static Locale getDisplayLocale() {
		return PortalPlugin.getDefault().getUILocale();
	}
	/**
	 * Returns true when no PortalStatus is stored, so a missing status is read as logged in.
	 */
	static boolean getPortalStatusLoggedInForPageDesigner(Context context) {
		PortalStatus ps = getPortalStatus( context );
		if( ps == null )
			return true;
		return ps.isLoggedIn();
	}
	/**
	 * The portal designer always gets "Home". Elsewhere the stored status screen is returned, with
	 * "Home" as the fallback when no status exists.
	 */
	static String getPortalStatusScreen(Context context) {
		String ret = "Home";
		if( isPortalDesigner(context) )
			return ret;
		PortalStatus ps = getPortalStatus( context );
		if( ps == null )
			return ret;
		return ps.getScreen();
	}
	/**
	 * Returns a palette only outside portal designer mode and only when a status is stored;
	 * otherwise null.
	 */
	static String getPortalStatusColorPalette(Context context) {
		if( !isPortalDesigner( context ) )
		{
			PortalStatus ps = getPortalStatus( context );
			if (ps != null)
				return ps.getColorPalette();
		}
		return null;
	}
	private static PortalStatus getPortalStatus(Context context) {
		PortalStatus ret = null;
		OptionSet options = (OptionSet)context.getAttribute( "OptionSet" );
		if( options == null )
			return ret;
		// The PortalStatus is kept in the OptionSet under the tag library path key
		// "/WEB-INF/tld/engine.tld". Returns null when the Context has no OptionSet.
		return (PortalStatus)options.getOption( "/WEB-INF/tld/engine.tld" );
	}
	/**
	 * Builds the context's include element for filePath and appends a jsp:param child named
	 * "VisualizedIncludeFor" with the value "PortalDesigner". The cast expects
	 * createIncludeElement to return an Element.
	 */
	static Element makeIncludeElement(Context context, String filePath) {
		Element element = (Element)context.createIncludeElement( filePath );
		Element param = context.getDocument().createElement("jsp:param");
		param.setAttribute("name", "VisualizedIncludeFor");
		param.setAttribute("value", "PortalDesigner");
		element.appendChild(param);		
		return element;
	}
	/**
	 * Escapes '"', '&', '<' and '>' as entities; "a<b" becomes "a&lt;b". Other characters are
	 * copied unchanged.
	 */
	static String changeString( String str ) {
		StringBuffer strBuf = new StringBuffer();
		
		// Each character is handled on its own by checkString, so an empty input gives an empty
		// string.
		for( int i = 0 ; i < str.length() ; i++ ) {

			char   chr = str.charAt( i );
			strBuf.append( checkString( chr ) ); 
		}
		return strBuf.toString();
	}
	/**
	 * Linear search of mark that returns the entity at the same index in real, or else the
	 * character itself as a one-character string. For example, '&' gives "&amp;" and 'x' gives
	 * "x".
	 */
	static String checkString( char value ) {

		for( int j = 0 ; j < mark.length ; j++ ) {

			if( mark[j] == value ) {

				return real[j];
			}
    }
    Character chr = new Character(value);
    return chr.toString();
	}
	static Node createNavigationTreeMarkerNode( Context context, int startLevel, int endLevel )
	{
		if( !isPortalDesigner( context ) )
			return null;
		return PortalVCTNodeAdapterUtil.createNavigationTreeMarkerNode( context.getDocument(), startLevel, endLevel );
	}
	static Node createUnavailableNavigationMarkerNode( Context context )
	{
		if( !isPortalDesigner( context ) )
			return null;
		return PortalVCTNodeAdapterUtil.createUnavailableNavigationMarkerNode( context.getDocument() );
	}
	/**
	 * Walks from the loop node stored under ATTRNAME_NAV_LOOP_REAL up through its ancestors.
	 * Returns the first custom tag visualizer, reached through an IDesignTimeTagAdapter, that is a
	 * NavigationLoopTagVisualizer. Returns null if the attribute is missing or not a Node, or if
	 * no ancestor qualifies.
	 */
	static NavigationLoopTagVisualizer findNavigationLoopTagVisualizer( Context context )
	{
		Object value = context.getAttribute( VctUtil.ATTRNAME_NAV_LOOP_REAL );
		if( value == null || !(value instanceof Node) )
			return null;
		
		Node orgNode = (Node)value;
		Class target = NavigationLoopTagVisualizer.class;
		if( orgNode == null || target == null )
			return null;
		
		Node p = orgNode;
		while( p != null )
		{
			// Nodes that are not INodeNotifier cannot carry adapters and are passed over, but the
			// walk still continues to their parents.
			if( p instanceof INodeNotifier )
			{
				IDesignTimeTagAdapter adapter = 
					(IDesignTimeTagAdapter)((INodeNotifier)p).getAdapterFor( IDesignTimeTagAdapter.class );
				if( adapter != null ) {
					CustomTagVisualizer handler = adapter.getCustomTagVisualizer();
					if( handler != null )
					{
						if( target.isInstance( handler ) )
							return (NavigationLoopTagVisualizer)handler;
					}
				}
			}
			p = p.getParentNode();
		}
		return null;
	}
	/**
	 * Infers direction from the first row or cell inside the enclosing wps:navigationLoop. A tr
	 * found first means items stack as rows, so false. A td found first means cells sit side by
	 * side, so true. Falls back to defHorizontal when there is no loop or no cell.
	 */
	static boolean isNavigationDirectionHorizontal( Node node, boolean defHorizontal )
	{
		Node n = getNavigationElementTreeFirstCell( node );
		if( n != null )
		{
			if( "tr".equalsIgnoreCase( n.getNodeName() ) )
				return false;
			if( "td".equalsIgnoreCase( n.getNodeName() ) )
				return true;
		}
		return defHorizontal;
	}
	/**
	 * Climbs from node itself toward the root until a node named exactly "wps:navigationLoop" is
	 * found. That match is case-sensitive, unlike the tr and td tests, and the search for a cell
	 * then starts there.
	 */
	static Node getNavigationElementTreeFirstCell( Node node )
	{
		if( "wps:navigationLoop".equals( node.getNodeName() ) )
			return getFirstCell( node );
		Node n = node.getParentNode();
		if( n != null )
			return getNavigationElementTreeFirstCell( n );
		return null;
	}
	/**
	 * Depth-first, pre-order search. Returns node itself if it is a tr or td, otherwise the first
	 * tr or td descendant in document order, so an outer tr is found before any td inside it.
	 */
	static Node getFirstCell( Node node )
	{
		if( "tr".equalsIgnoreCase( node.getNodeName() ) || 
			"td".equalsIgnoreCase( node.getNodeName() ) )
			return node;
		NodeList childs = node.getChildNodes();
		for( int i = 0; i < childs.getLength(); i++ )
		{
			Node cell = getFirstCell( childs.item( i ) );
			if( cell != null )
				return cell;
		}
		return null;
	}
    /**
     * Parses the context's path as a URL and uses its path part as a file-system location, for
     * example "file:/ws/p/a.jsp" becomes "/ws/p/a.jsp". That location is mapped to a workspace
     * file, and a virtual component is built for the file's project. Returns null when the path is
     * not a valid URL.
     */
    public static IVirtualComponent getComponentFromContext(Context context)
    {
        java.net.URL url = null;      
        try
        {
          url = new java.net.URL(context.getMyPath());
        }
        catch(java.net.MalformedURLException e)
        {
          return null;
        }
        if (url==null) return null;
        IPath path = new Path(url.getPath());
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
        return ComponentCore.createComponent( file.getProject() );
    }

	/**
	 * The call control lives in the OptionSet under VisualizerConstants.CALL_CONTROL. This getter
	 * returns null when there is no OptionSet, and setCallControl then does nothing.
	 */
	public static VisualizerCallControlJSP getCallControl( Context context )
	{
		OptionSet options = (OptionSet)context.getAttribute( "OptionSet" );
		if( options != null )
		    return (VisualizerCallControlJSP)options.getOption( VisualizerConstants.CALL_CONTROL );
		return null;
	}
	public static void setCallControl( Context context, VisualizerCallControlJSP callControl )
	{
		OptionSet options = (OptionSet)context.getAttribute( "OptionSet" );
		if( options != null )
		    options.addOption( VisualizerConstants.CALL_CONTROL, callControl );
	}
	/**
	 * Looks up the message key in the plugin's UI locale via getDisplayLocale.
	 */
	public static String getPortletRenderMessage()
	{
		 String message =Messages.getString("_UI_PortletRenderTagVisualizer_0", getDisplayLocale()); //$NON-NLS-1$
		 return message;
	}
	/**
	 * Opens a read-only artifact edit that the caller must dispose, as
	 * getContentModelForPortalDesigner does in its finally block.
	 */
	private static  PortalArtifactEdit getPortalArtifactEditForRead(Context context) {
		IVirtualComponent component = getComponentFromContext( context );
		PortalArtifactEdit editModel = PortalArtifactEdit.getPortalArtifactEditForRead( component );
		return editModel;
	}  
}
