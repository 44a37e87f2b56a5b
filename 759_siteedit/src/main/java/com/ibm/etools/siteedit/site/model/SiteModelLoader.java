/*
 * Builds an in-memory site model tree from a parsed site XML document. It finds the "structure"
 * element under a "website" root and walks its element children recursively, creating page, page
 * link, web project, link and group components and attaching each to its parent. A loader instance
 * collects per-load state as it walks: a map from node ids to components, a set of components
 * without an id, and a queue of pending link references. After the walk, the queued references are
 * resolved against the id map, and components without an id are given fresh ids from the site.
 */
package com.ibm.etools.siteedit.site.model;

import com.ibm.etools.siteedit.core.Logger;
import com.ibm.etools.siteedit.util.SiteParseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A maker of <code>SiteModel</code> from site.xml file.
 */
public class SiteModelLoader implements SiteXmlStrings, SiteXmlDefaultValues{
	
	/**
	 * Key passed to Logger to decide whether trace output for this loader is enabled.
	 */
	private static final String TRACE_KEY = "model/loader";
	
	/**
	 * Creates <code>SiteModel</code> from site.xml file itself.
	 */
	public static SiteModel createSite(String siteFilePath) throws ParsingException {
		// Built outside the try block, so an exception from this constructor reaches the caller
		// unwrapped rather than as a ParsingException.
		SiteParseUtil parseUtil = new SiteParseUtil(siteFilePath);
		try{
			SiteModelLoader maker = new SiteModelLoader();
			// Any exception from reading the document or building the model is printed and
			// rethrown as a ParsingException carrying only its message.
			return maker.createSite(parseUtil.getDocument());
		}catch(Exception e){
			e.printStackTrace();
			throw new ParsingException(e.getMessage());
		}
	}
	/**
	 * Creates <code>SiteModel</code> from <code>Document</code> (DOM model) object as xml.
	 */
	public static SiteModel createSiteFromDocument(Document doc){
		// A fresh loader per call keeps the id map, missing-id set and resolver queue from
		// carrying over between loads.
		SiteModelLoader maker = new SiteModelLoader();
		return maker.createSite(doc);
	}

	private SiteModelLoader(){
	}
	
	// Handles resolution of a shared page reference once all nodes are loaded
	class ReferenceResolver{
		private SiteComponent sc;
		private String refId;
		
		public ReferenceResolver(SiteComponent sc, String refId){
			this.sc = sc;
			this.refId = refId;
			if(_isTracing()) System.out.println("SiteIIModelLoader: add reference cueue: "+refId+" for "+sc);
		}
		/**
		 * Sets the shared page's target to the looked-up component, which may be null, and removes
		 * the link from its parent when nothing matched; exceptions are logged so the remaining
		 * resolvers still run.
		 */
		public void resolve(){
			try{
				SiteComponent resolved = getReference();
				if(sc.getType() == SiteComponentType.SHAREDPAGE){
					((SharedPageModel)sc).setTargetPage((PageModel)resolved);
					if(resolved == null){
						sc.getParent().removeChildAt(sc.getParent().indexOf(sc));
						if(_isTracing()) _trace("SiteIIModelLoader: reference not resolved. "+sc+" is removed.");
					}
				}
			} catch(Exception e) {
				Logger.logException(e);
			}
		}
		private SiteComponent getReference(){
			// Looks up the map filled by appendNodeCommon; if a node id was duplicated, the
			// component registered last is the one found.
			SiteComponent result = (SiteComponent)referenceMap.get(refId);
			if(result == null) Logger.log(2, "SiteIIModelLoader cannot resolve refid: "+refId);
			return result;
		}
	}
	
	/**
	 * Node id attribute value to the component that carried it, used for reference resolution.
	 */
	private HashMap referenceMap = new HashMap(3);
	/**
	 * Components whose element had no or an empty nid attribute; they receive generated ids at the
	 * end of createSite.
	 */
	private HashSet missingNodeIdSet = new HashSet(1);
	/**
	 * ReferenceResolver instances queued by setSharedPageAttributes, in document order.
	 */
	private ArrayList referenceResolver = new ArrayList(1);
	/**
	 * Root model for the current load; the create methods pass it to every component constructor,
	 * so it must be set before children are walked.
	 */
	private SiteModel site;

	/**
	 * Returns null when the document has no root element or no website/structure pair; only
	 * component, description and author children of structure are used.
	 */
	private SiteModel createSite(Document doc){
		Node node = doc.getDocumentElement();
		if(node == null) return null;
		node = getSiteNode(node);
		if(node == null) return null;

		site = new SiteModel();
		site.setTemplate(getTemplateFrom(node));
		site.setLayout(((Element)node).getAttribute("layout"));

		NodeList children = node.getChildNodes();
		if(children != null){
			for(int i=0; i<children.getLength(); i++){
				Node aNode = children.item(i);
				if(aNode.getNodeType() == Node.ELEMENT_NODE){
					String aNodeName = aNode.getNodeName();
					// An empty branch means appendNodeCommon already consumed the element as a
					// component.
					if(appendNodeCommon(aNode, site)){
					} else if(aNodeName.equalsIgnoreCase("description")){
						site.setDescription(getDescriptionFrom(aNode));
					}
					else if(aNodeName.equalsIgnoreCase("author")){
						site.setAuthor(getAuthorFrom(aNode));
					}
				}
			}
		}
		// solve reference
		Iterator it = referenceResolver.iterator();
		while(it.hasNext()){
			ReferenceResolver resolver = (ReferenceResolver)it.next();
			resolver.resolve();
		}
		// Called after references are resolved and before any missing id is filled in, so the
		// generated ids come from getNextNodeId on this updated site.
		site.calcurateNextNodeId();
		it = missingNodeIdSet.iterator();
		while(it.hasNext()){
			SiteComponent sc = (SiteComponent)it.next();
			sc.setNodeId(site.getNextNodeId());
		}
		return site;
	}
	/**
	 * Returns false for element names that are not components, so callers can handle other names
	 * such as title. The component's whole subtree is built inside the create call before the
	 * component itself is registered and appended, so descendants' ids enter the map first.
	 */
	private boolean appendNodeCommon(Node aNode, SiteComponent parent){
		String aNodeName = aNode.getNodeName();
		SiteComponent sc = null;
		if(aNodeName.equalsIgnoreCase("page")){
			sc = createPage(aNode);
		}
		else if(aNodeName.equalsIgnoreCase("pagelink")){
			sc = createSharedPage(aNode);
		}
		else if(aNodeName.equalsIgnoreCase("webproject")){
			sc = createWebproject(aNode);
		}
		else if(aNodeName.equalsIgnoreCase("link")){
			sc = createLink(aNode);
		}
		else if(aNodeName.equalsIgnoreCase("group")){
			sc = createGroup(aNode);
		}else{
			return false;
		}
		String nodeId = ((Element)aNode).getAttribute("nid");
		// DOM getAttribute returns an empty string for a missing attribute, so the length check is
		// what catches the absent case.
		if(nodeId != null && nodeId.length() > 0){
			if(referenceMap.containsKey(nodeId)){
				Logger.log("Bad site structure detected.");
				if(_isTracing()) _trace("SiteIIModelLoader: duplicated node id: "+nodeId);
			}
			// On a duplicate id the later component overwrites the earlier mapping; both are still
			// appended to the tree.
			referenceMap.put(nodeId, sc);
			sc.setNodeId(nodeId);
		} else {
			// HashSet iteration order is unspecified, so generated ids are not handed out in
			// document order.
			missingNodeIdSet.add(sc);
		}
		parent.appendChild(sc);
		return true;
	}

	/**
	 * Navigation and sitemap default to true; appendAttributesCommon may override them from
	 * attributes.
	 */
	private void initAttributeCommon(SiteComponent sc){
		if(sc instanceof NavItemSiteComponent){
			NavItemSiteComponent nsc = (NavItemSiteComponent)sc;
			nsc.setNavigation(true);
			nsc.setSiteMap(true);
		}
	}
	/**
	 * Returns true when the attribute is consumed here. nid is always skipped because
	 * appendNodeCommon reads it. Boolean.valueOf accepts only "true" in any case, so "yes" or "1"
	 * set the flag to false.
	 */
	private boolean appendAttributesCommon(Node aNode, SiteComponent sc){
		if(aNode.getNodeName().equalsIgnoreCase("nid")){
			return true;
		}
		if(sc instanceof NavItemSiteComponent){
			NavItemSiteComponent nsc = (NavItemSiteComponent)sc;

			if(aNode.getNodeName().equalsIgnoreCase("navigation")){
				String value = aNode.getNodeValue();
				nsc.setNavigation(Boolean.valueOf(value).booleanValue());
				return true;
			}
			else if(aNode.getNodeName().equalsIgnoreCase("sitemap")){
				String value = aNode.getNodeValue();
				nsc.setSiteMap(Boolean.valueOf(value).booleanValue());
				return true;
			}
		}
		return false;
	}

	/**
	 * The root must be an element named website (case-insensitive), and the first child named
	 * structure is returned; otherwise null.
	 */
	private static Node getSiteNode(Node topNode){
		Node siteNode = null;
		if(topNode.getNodeType() == Node.ELEMENT_NODE){
			String nodeName = topNode.getNodeName();
			if(nodeName.equalsIgnoreCase("website")){
				NodeList children = topNode.getChildNodes();
				for(int i=0; i<children.getLength(); i++){
					Node aNode = children.item(i);
					nodeName = aNode.getNodeName();
					if(nodeName.equalsIgnoreCase("structure")){
						siteNode = aNode;
						return siteNode;
					}
				}
			}
		}
		return siteNode;
	}
	/**
	 * Uses only the first text child, trimmed, with CR and LF removed. For example "  Home\n Page
	 * " trims to "Home\n Page" and becomes "Home Page". A whitespace-only first text node yields
	 * an empty title.
	 */
	private static String getTitleFrom(Node node){
		String title = "";
		NodeList children = node.getChildNodes();
		if(children != null){
			for(int i=0; i<children.getLength(); i++){
				Node aNode = children.item(i);
				if(aNode.getNodeType() == Node.TEXT_NODE){
					String tmp = aNode.getNodeValue();
					tmp = tmp.trim();
					
					// drop line breaks from the title text
					String tmp2 = "";
					for(int j=0; j<tmp.length(); j++){
						char c = tmp.charAt(j);
						if(c != '\r' && c != '\n'){
							tmp2 += c;
						}
					}
					return tmp2;
				}
			}
		}
		return title;
	}
	/**
	 * Returns the first text child untrimmed, or an empty string when there is none.
	 */
	private static String getDescriptionFrom(Node node){
		String desc = "";
		NodeList children = node.getChildNodes();
		if(children != null){
			for(int i=0; i<children.getLength(); i++){
				Node aNode = children.item(i);
				if(aNode.getNodeType() == Node.TEXT_NODE){
					return aNode.getNodeValue();
				}
			}
		}
		return desc;
	}
	/**
	 * An absent template attribute yields an empty string.
	 */
	private static String getTemplateFrom(Node node){
		if(node == null) return "";
		String ret = ((Element)node).getAttribute("template");
		if(ret == null) ret = "";
		return ret;
	}
	/**
	 * Each create method sets attributes before children, so defaults and attribute values are in
	 * place before nested elements are processed.
	 */
	private PageModel createPage(Node node){
		PageModel page = new PageModel(site);
		setPageAttributes(page, node);
		setPageChildren(page, node);
		return page;
	}
	private SharedPageModel createSharedPage(Node node){
		SharedPageModel spage = new SharedPageModel(site, null);
		setSharedPageAttributes(spage, node);
		setSharedPageChildren(spage, node);
		return spage;
	}
	private WebprojectModel createWebproject(Node node){
		WebprojectModel wpmodel = new WebprojectModel(site);
		setWebprojectAttributes(wpmodel, node);
		setWebprojectChildren(wpmodel, node);
		return wpmodel;
	}
	private LinkModel createLink(Node node){
		LinkModel link = new LinkModel(site);
		setLinkAttributes(link, node);
		setLinkChildren(link, node);
		return link;
	}
	private GroupModel createGroup(Node node){
		GroupModel group = new GroupModel(site);
		setGroupAttributes(group, node);
		setGroupChildren(group, node);
		return group;
	}
	private void setPageAttributes(PageModel page, Node node){
		initAttributeCommon(page);
		// Navroot defaults to false unless a navroot attribute says otherwise.
		page.setNavroot(false);
		NamedNodeMap attributes = node.getAttributes();
		if(attributes == null) return;
		for(int i=0; i<attributes.getLength(); i++){
			Node aNode = attributes.item(i);
			
			if(appendAttributesCommon(aNode, page)){
			} else if(aNode.getNodeName().equalsIgnoreCase("src")){
				String value = aNode.getNodeValue();
				page.setSRC(value);
			} else if(aNode.getNodeName().equalsIgnoreCase("template")){
				String value = aNode.getNodeValue();
				page.setTemplate(value);
			} else if(aNode.getNodeName().equalsIgnoreCase("status")){
				String value = aNode.getNodeValue();
				page.setDocStatus(value);
			} else if(aNode.getNodeName().equalsIgnoreCase("author")){
				page.setAuthor(aNode.getNodeValue());
			} else if(aNode.getNodeName().equalsIgnoreCase("navroot")){
				String value = aNode.getNodeValue();
				page.setNavroot(Boolean.valueOf(value).booleanValue());
			} else if(aNode.getNodeName().equalsIgnoreCase("id")){
				String value = aNode.getNodeValue();
				page.setId(value);
			} else if(aNode.getNodeName().equalsIgnoreCase("servleturl")){
				String value = aNode.getNodeValue();
				page.setServletUrl(value);
			} else if(aNode.getNodeName().equalsIgnoreCase("layout")){
				page.setLayout(aNode.getNodeValue());
			}
		}
	}
	private void setSharedPageAttributes(SharedPageModel spage, Node node){
		initAttributeCommon(spage);
		// Sync label defaults to true unless a synclabel attribute overrides it.
		spage.setSyncLabel(true);
		NamedNodeMap attributes = node.getAttributes();
		if(attributes == null) return;
		for(int i=0; i<attributes.getLength(); i++){
			Node aNode = attributes.item(i);
			if(appendAttributesCommon(aNode, spage)){
			} else if(aNode.getNodeName().equalsIgnoreCase("id")){
				String value = aNode.getNodeValue();
				spage.setId(value);
			} else if(aNode.getNodeName().equalsIgnoreCase("ref")){
				String value = aNode.getNodeValue();
				// The ref is only queued here; the target stays null until createSite runs the
				// resolvers.
				ReferenceResolver resolver = new ReferenceResolver(spage, value);
				referenceResolver.add(resolver);
			} else if(aNode.getNodeName().equalsIgnoreCase("synclabel")){
				String value = aNode.getNodeValue();
				spage.setSyncLabel(Boolean.valueOf(value).booleanValue());
			}
		}
	}
	private void setWebprojectAttributes(WebprojectModel wproject, Node node){
		initAttributeCommon(wproject);
		NamedNodeMap attributes = node.getAttributes();
		if(attributes == null) return;
		for(int i=0; i<attributes.getLength(); i++){
			Node aNode = attributes.item(i);
			if(appendAttributesCommon(aNode, wproject)){
			} else if(aNode.getNodeName().equalsIgnoreCase("src")){
				String value = aNode.getNodeValue();
				wproject.setSRC(value);
			}
		}
	}
	private void setLinkAttributes(LinkModel link, Node node){
		initAttributeCommon(link);
		NamedNodeMap attributes = node.getAttributes();
		if(attributes == null) return;
		for(int i=0; i<attributes.getLength(); i++){
			Node aNode = attributes.item(i);
			if(appendAttributesCommon(aNode, link)){
			} else if(aNode.getNodeName().equalsIgnoreCase("src")){
				String value = aNode.getNodeValue();
				link.setSRC(value);
			} else if(aNode.getNodeName().equalsIgnoreCase("id")){
				String value = aNode.getNodeValue();
				link.setId(value);
			}
		}
	}
	/**
	 * A page can hold a title and nested components; other element names fall through
	 * appendNodeCommon and are ignored.
	 */
	private void setPageChildren(PageModel page, Node node){
		NodeList children = node.getChildNodes();
		if(children == null) return;
		for(int i=0; i<children.getLength(); i++){
			Node aNode = children.item(i);
			if(aNode.getNodeType() == Node.ELEMENT_NODE){
				String aNodeName = aNode.getNodeName();
				if(aNodeName.equalsIgnoreCase("title")){
					String value = getTitleFrom(aNode);
					page.setTitle(value);
				} else {
					appendNodeCommon(aNode, page);
				}
			}
		}
	}
	/**
	 * Only the title is read, so component elements nested inside a page link are dropped.
	 */
	private void setSharedPageChildren(SharedPageModel page, Node node){
		NodeList children = node.getChildNodes();
		if(children == null) return;
		for(int i=0; i<children.getLength(); i++){
			Node aNode = children.item(i);
			if(aNode.getNodeType() == Node.ELEMENT_NODE){
				String aNodeName = aNode.getNodeName();
				if(aNodeName.equalsIgnoreCase("title")){
					String value = getTitleFrom(aNode);
					page.setTitle(value);
				}
			}
		}
	}
	/**
	 * A web project holds nested components only and has no title handling.
	 */
	private void setWebprojectChildren(WebprojectModel wpmodel, Node node){
		NodeList children = node.getChildNodes();
		if(children == null) return;
		for(int i=0; i<children.getLength(); i++){
			Node aNode = children.item(i);
			if(aNode.getNodeType() == Node.ELEMENT_NODE){
				appendNodeCommon(aNode, wpmodel);
			}
		}
	}
	/**
	 * A link reads only its title; nested elements are not turned into components.
	 */
	private void setLinkChildren(LinkModel link, Node node){
		NodeList children = node.getChildNodes();
		if(children == null) return;
		for(int i=0; i<children.getLength(); i++){
			Node aNode = children.item(i);
			if(aNode.getNodeType() == Node.ELEMENT_NODE){
				String aNodeName = aNode.getNodeName();
				if(aNodeName.equalsIgnoreCase("title")){
					String value = getTitleFrom(aNode);
					link.setTitle(value);
				}
			}
		}
	}
	private void setGroupAttributes(GroupModel group, Node node){
		initAttributeCommon(group);
		// Depth starts at 0, and an unparseable depth value such as "2x" leaves it at 0 because
		// the NumberFormatException is swallowed.
		group.setDepth(0);
		NamedNodeMap attributes = node.getAttributes();
		if(attributes == null) return;
		for(int i=0; i<attributes.getLength(); i++){
			Node aNode = attributes.item(i);
			if(appendAttributesCommon(aNode, group)){
			} else if(aNode.getNodeName().equalsIgnoreCase("id")){
				String value = aNode.getNodeValue();
				group.setId(value);
			} else if(aNode.getNodeName().equalsIgnoreCase("gid")){
				String value = aNode.getNodeValue();
				group.setGroupId(value);
			} else if(aNode.getNodeName().equalsIgnoreCase("depth")){
				try{
					int depth = Integer.parseInt(aNode.getNodeValue());
					group.setDepth(depth);
				} catch (NumberFormatException ex){
				}
			} else if(aNode.getNodeName().equalsIgnoreCase("color")){
				String value = aNode.getNodeValue();
				group.setColor(value);
			}
		}
	}
	/**
	 * Same handling as page children: title text or nested components.
	 */
	private void setGroupChildren(GroupModel group, Node node){
		NodeList children = node.getChildNodes();
		if(children == null) return;
		for(int i=0; i<children.getLength(); i++){
			Node aNode = children.item(i);
			if(aNode.getNodeType() == Node.ELEMENT_NODE){
				String aNodeName = aNode.getNodeName();
				if(aNodeName.equalsIgnoreCase("title")){
					String value = getTitleFrom(aNode);
					group.setTitle(value);
				} else {
					appendNodeCommon(aNode, group);
				}
			}
		}
	}
	/**
	 * Returns the first text child untrimmed, or an empty string when there is none.
	 */
	private static String getAuthorFrom(Node node){
		String desc = "";
		NodeList children = node.getChildNodes();
		if(children != null){
			for(int i=0; i<children.getLength(); i++){
				Node aNode = children.item(i);
				if(aNode.getNodeType() == Node.TEXT_NODE){
					return aNode.getNodeValue();
				}
			}
		}
		return desc;
	}
    /**
     * Sends the message to Logger under this loader's trace key; callers check _isTracing first so
     * the message string is only built when tracing is on.
     */
    private static void _trace(String msg) {
        Logger.trace(TRACE_KEY, msg);
    }
    private static boolean _isTracing() { return Logger.isTracing(TRACE_KEY); }
}
