/*
 * Finds and reads Tiles tags in JSP DOM models. It works out which Tiles taglib URI and prefix a
 * page declares, or should get; which area names its insert, get and getAsString tags refer to,
 * and where they sit; what its put and add tags hold and their content types; and whether the page
 * acts as a template, an instance or neither. Most queries first resolve the declared prefix and
 * the Tiles facet version of the project that owns the model's file, then build qualified tag
 * names such as prefix:insert and walk the elements with a DOM NodeIterator. Area scanning also
 * re-parses attribute values and style or script text as small JSP documents, so tags written
 * inside text are found with offsets into that text. Every method is static and keeps no state
 * between calls.
 */
package com.ibm.etools.tiles.util;

import com.ibm.etools.tiles.Logger;
import com.ibm.etools.tiles.TilesPlugin;
import com.ibm.etools.tiles.internal.util.TilesActionTaglibURIRegistryReader;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.util.HTMLTaglibDirectiveUtil;
import com.ibm.etools.webedit.util.ITaglibDirective;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDDocument;
import org.eclipse.jst.jsp.core.internal.contentmodel.tld.provisional.TLDElementDeclaration;
import org.eclipse.jst.jsp.core.taglib.ITLDRecord;
import org.eclipse.jst.jsp.core.taglib.ITaglibRecord;
import org.eclipse.jst.jsp.core.taglib.IURLRecord;
import org.eclipse.jst.jsp.core.taglib.TaglibIndex;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.contentmodel.CMNodeWrapper;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.regions.DOMRegionContext;
import org.osgi.framework.Bundle;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Static helpers only. getTilesType returns one of the three TILES_TYPE_* values, and
 * getTilesNodeType returns one of TILES_NODE_TYPE_NONE, _TEMPLATE, _PUT, _PUTLIST, _ADD or _GET.
 */
public class TilesUtil implements ITilesConstants {
	
    /**
     * Returned by getTilesType when no nonblank Tiles prefix is declared, or when no prefixed
     * element classifies as a template or get node.
     */
    public static final String TILES_TYPE_NONE = "NoRelationToTemplate"; //$NON-NLS-1$
  
    /**
     * Returned by getTilesType when a template-kind node (insert without an attribute attribute,
     * insertDefinition or insertTemplate) is present but no get-kind node is.
     */
    public static final String TILES_TYPE_INSTANCE = "TilesInstance"; //$NON-NLS-1$
    
    /**
     * Returned by getTilesType as soon as any get-kind node is met, so it wins over
     * TILES_TYPE_INSTANCE even when insert definitions are also on the page.
     */
    public static final String TILES_TYPE_TEMPLATE = "TilesTemplate"; //$NON-NLS-1$
    
    /**
     * Node type for insert without an attribute attribute, insertDefinition and insertTemplate.
     */
    public static final String TILES_NODE_TYPE_TEMPLATE = "TilesInsert"; //$NON-NLS-1$

    /**
     * Node type for put and for the Tiles 2 putAttribute.
     */
    public static final String TILES_NODE_TYPE_PUT = "TilesPut"; //$NON-NLS-1$

    /**
     * Node type for putList and putAttributeList.
     */
    public static final String TILES_NODE_TYPE_PUTLIST = "TilesPutList"; //$NON-NLS-1$

    /**
     * Node type for add, addAttribute and addListAttribute.
     */
    public static final String TILES_NODE_TYPE_ADD = "TilesAdd"; //$NON-NLS-1$

    /**
     * Node type for get, getAsString, insert carrying an attribute attribute, and insertAttribute.
     */
    public static final String TILES_NODE_TYPE_GET = "TilesGet"; //$NON-NLS-1$
    
    /**
     * Node type for a null element, an element declared by a TLD with a non-Tiles URI, or an
     * unknown local name.
     */
    public static final String TILES_NODE_TYPE_NONE = "TilesNodeNone"; //$NON-NLS-1$
    
    // for tiles2
    public static final String TILES_NODE_TYPE_PUTATTRIBUTE = "TilesPutAttribute"; //$NON-NLS-1$

    /**
     * getTilesNodeType does not return these Tiles 2 constants; it folds putAttribute,
     * putAttributeList, addAttribute, addListAttribute, insertAttribute, insertDefinition and
     * insertTemplate into the generic kinds above.
     */
    public static final String TILES_NODE_TYPE_PUTATTRIBUTELIST = "TilesPutAttributeList"; //$NON-NLS-1$

    public static final String TILES_NODE_TYPE_ADDATTRIBUTE = "TilesAddAttribute"; //$NON-NLS-1$

    public static final String TILES_NODE_TYPE_ADDLISTATTRIBUTE = "TilesAddListAttribute"; //$NON-NLS-1$

    public static final String TILES_NODE_TYPE_INSERTATTRIBUTE = "TilesInsertAttribute"; //$NON-NLS-1$

    public static final String TILES_NODE_TYPE_INSERTDEFINITION = "TilesInsertDefinition"; //$NON-NLS-1$

    public static final String TILES_NODE_TYPE_INSERTTEMPLATE = "TilesInsertTemplate"; //$NON-NLS-1$

	/**
	 * Compared with the id of a file's IContentType in isTilesDefinitionsFile.
	 */
	public static String TILES_DEFINITIONS_CONTENT_TYPE = "com.ibm.etools.tiles.TilesDefinitions";

	/**
	 * Where an area tag was found. It is either a whole element node, with no region, or a span of
	 * offsets inside the value of an attribute or text node where the tag appears as text.
	 */
	public static class ContentArea {

		private final Node node;
		private final int startPosInNode;
		private final int endPosInNode;

		/**
		 * Both positions are -1, so hasRegion is false and getContainerNode returns the node's
		 * parent.
		 */
		public ContentArea(Node node) {
			this.node = node;
			endPosInNode = -1;
			startPosInNode = -1;
		}

		/**
		 * The positions are offsets within the node's value text, taken from the structured
		 * regions of the re-parsed string.
		 */
		public ContentArea(Node node, int startPos, int endPos) {
			this.node = node;
			this.startPosInNode = startPos;
			this.endPosInNode = endPos;
		}

		public Node getNode() {
			return node;
		}

		/**
		 * For an attribute this is the owner element. For an element without a region it is the
		 * parent, so an insert element yields the element holding it. For a text node with a
		 * region, such as script content, it is the text node itself.
		 */
		public Node getContainerNode() {
			if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
				return ((Attr)node).getOwnerElement();
			}
			if (!hasRegion()) {
				return node.getParentNode();
			}
			return node;
		}

		/**
		 * Both offsets must be non-negative; a span of (0, 0) still counts as a region.
		 */
		public boolean hasRegion() {
			return startPosInNode >= 0 && endPosInNode >= 0;
		}

		public int getStartPos() {
			return startPosInNode;
		}

		public int getEndPos() {
			return endPosInNode;
		}
	}

    /**
     * find all tiles' get tags in this model.
     * 
     * @param model
     */
    public static String[] collectGetAreaNames(IDOMModel model) {
    	// Looks for all three kinds of tag: insert, get and getAsString.
    	return collectGetAreaNames(model, true, true, true);
    }
    
    
    /**
     * Returns a tiles taglib URI which is used in this model. 
     * 
     * @param domain
     * @param model
     * 
     * @return the URI, null if not found 
     */
	public static String getTilesTaglibURI(HTMLEditDomain domain, IDOMModel model) {

		// Without an edit domain, the taglib directives are read straight from the model.
		if (domain == null) {
			return getTilesTaglibURI(HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model));
		}
		// With a domain, the first sub-model context supplies the taglib nodes as of the
		// document's last child. If the domain has no context for this model, the code falls back
		// to the model's own directives.
		HTMLSubModelContext[] contexts = domain.getSubModelContextsFor(model);
		if (contexts != null && contexts.length > 0) {
			Node[] taglibs = contexts[0].getTaglibNodes(model.getDocument().getLastChild());
			return getTilesTaglibURI(taglibs);
		}
		return getTilesTaglibURI(HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model));
	}
	
	/**
	 * Returns the prefix of the tiles taglib which is used in this model.
	 * 
	 * @param domain
	 * @param model
	 * 
	 * @return the prefix, null if not found
	 */
	public static String getTilesTaglibPrefix(HTMLEditDomain domain, IDOMModel model) {

		// Same lookup as getTilesTaglibURI; both resolve the same directive and only read a
		// different field of it.
		if (domain == null) {
			return getTilesTaglibPrefix(HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model));
		}
		HTMLSubModelContext[] contexts = domain.getSubModelContextsFor(model);
		if (contexts != null && contexts.length > 0) {
			Node[] taglibs = contexts[0].getTaglibNodes(model.getDocument().getLastChild());
			return getTilesTaglibPrefix(taglibs);
		}
		return getTilesTaglibPrefix(HTMLTaglibDirectiveUtil.getTaglibDirectivesEx(model));
	}
    
    /**
     * Returns a tiles taglib URI(String[0]) and prefix(String[1]) which is or should be
     * inserted.
     */
    public static String[] getTilesTaglibURIAndPrefixToInsert(HTMLEditDomain domain, IProject project, IDOMModel model) {
    	// Priority: a Tiles taglib the page already declares, then a preferred or indexed taglib
    	// of the project, then fixed defaults chosen by the facet version.
    	String uri = TilesUtil.getTilesTaglibURI(domain, model); 
        if (uri != null) {
        	// The prefix comes from the same declared directive as the URI.
        	return new String[] { uri, TilesUtil.getTilesTaglibPrefix(domain, model) };
        }
        else {
        	String[] taglibInfo = TilesUtil.getAvailableTaglibURI(project);
        	if (taglibInfo != null) {
        		return taglibInfo;
        	}
        	else {
            	// Opened for read only to check the JSP version. The finally block disposes it on
            	// every return path below.
            	WebArtifactEdit webEdit = WebArtifactEdit.getWebArtifactEditForRead(project);
            	// getTilesProjectFacetVersion gives "2.0" when the Tiles facet is not installed,
            	// so such projects get the Tiles 2 default.
            	String tilesVersion = TilesUtil.getTilesProjectFacetVersion(project);
            	try {
            		// On a "1.1" facet, a web artifact reporting JSP version 11 gets the local TLD
            		// path; any other artifact, or none, gets the Struts tiles URI.
            		if (tilesVersion.equals("1.1")) { //$NON-NLS-1$
                		if (webEdit != null && webEdit.getJSPVersion() == 11) {
                			return new String[] { "/WEB-INF/struts-tiles.tld", "tiles" };  //$NON-NLS-1$ //$NON-NLS-2$
                		}
                		else {
                			return new String[] { "http://jakarta.apache.org/struts/tags-tiles", "tiles" }; //$NON-NLS-1$ //$NON-NLS-2$
                		}
            		}
            		else {
            	           // Any version other than "1.1" (for example "2.0" or "2.1") gets the
            	           // Tiles 2 tag URI with prefix "tiles".
            	           return new String[] { "http://tiles.apache.org/tags-tiles", "tiles" }; //$NON-NLS-1$ //$NON-NLS-2$
            		}
            	} finally {
            		if (webEdit != null)
            			webEdit.dispose();
            	}
            }        	
        }
    }
    
    /**
	 * Returns the taglib URI and prefix registered for a facet installed on
	 * the project.
	 * 
	 * @param project
	 * 
	 * @return the first matched taglib URI and its prefix declared in the registry
	 */
    public static String[] getPreferredTaglibURI(IProject project) {
    	// A CoreException is swallowed and leaves facetedProject null, which makes the method
    	// return null.
    	IFacetedProject facetedProject = null;
    	try {
    		facetedProject = ProjectFacetsManager.create(project);
    	} catch (CoreException e) {
    		
    	}
    	if (facetedProject != null) {
    		// Registry elements are checked in the order the reader returns them. The first
    		// element with any of its facet versions installed wins, so that order sets the
    		// preference.
    		TilesActionTaglibURIRegistryReader.Element[] elements = TilesActionTaglibURIRegistryReader.getElements();
    		for (int i = 0; i < elements.length; i++) {
    			TilesActionTaglibURIRegistryReader.Element element = elements[i];
    			for (Iterator iterator = element.facetVersions.iterator(); iterator.hasNext(); ) {
    				IProjectFacetVersion facetVersion = (IProjectFacetVersion) iterator.next();
    				if (facetedProject.hasProjectFacet(facetVersion)) {
    					return new String[] { element.uri, element.prefix };
    				}
    			}
    		}
    	}
    	// Null when the project is not faceted or no registry element's facet version is
    	// installed.
    	return null;
    }
    
	/**
	 * Returns an available tiles taglib URI for display.
	 * 
	 * @param project
	 * 
	 * @return the first matched taglib URI and its prefix declared in the search list
	 */
    public static String[] getAvailableTaglibURI(IProject project) {
		// look for a registered preferred taglib first
		String[] taglibInfo = getPreferredTaglibURI(project);
		if (taglibInfo != null) {
			return taglibInfo;
		}

    	// The taglib index is keyed by the web component's root folder when the project is a
    	// virtual component, and by the project itself otherwise.
    	IResource taglibKey = project;
        IVirtualComponent component = ComponentCore.createComponent(project);
        if (component != null) {
        	taglibKey = component.getRootFolder().getUnderlyingResource();
        }
    	// Every taglib record reachable from that path; the candidates below are matched against
    	// these records.
    	ITaglibRecord[] tagRecs = TaglibIndex.getAvailableTaglibRecords(taglibKey.getFullPath());
    	
    	// The facet version chooses which candidate list is searched.
    	String tilesVersion = TilesUtil.getTilesProjectFacetVersion(project);
		// candidates in search order
    	String[] uri11Candidates = new String[] {
        	"/WEB-INF/struts-tiles.tld", //$NON-NLS-1$ 
    		"http://jakarta.apache.org/struts/tags-tiles", //$NON-NLS-1$
        	"http://struts.apache.org/tags-tiles", //$NON-NLS-1$
        	"http://jakarta.apache.org/struts/tags-tiles-1.1" //$NON-NLS-1$
    	};    
    	// Tiles 2 projects search a single URI.
    	String[] uri20Candidates = new String[] {
        	"http://tiles.apache.org/tags-tiles" //$NON-NLS-1$
    	};    
    	String[] uriCandidates = null; 
    	if (tilesVersion.equals("1.1")) { //$NON-NLS-1$
    		uriCandidates = uri11Candidates;
    	} else {
    		uriCandidates = uri20Candidates;
    	}
    	// The candidate loop is outer, so candidate order beats record order. On 1.1, if the index
    	// holds both the Struts URI and the /WEB-INF/struts-tiles.tld path, the path is returned.
    	if (tagRecs != null) {
    		for (int j = 0; j < uriCandidates.length; j++) {
    			for (int i = 0; i < tagRecs.length; i++) {
    				String uri = null;
    				// Records of type 1 are read through ITLDRecord and type 4 through IURLRecord.
    				// Any other record type leaves uri null, which no candidate equals.
    				if (tagRecs[i].getRecordType() == 1) {
    					uri = ((ITLDRecord)tagRecs[i]).getURI();
    				}
    				else if (tagRecs[i].getRecordType() == 4) {
    					uri = ((IURLRecord)tagRecs[i]).getURI();
    				}
    				if (uriCandidates[j].equals(uri)) {
    					String prefix = null;
    					if (tagRecs[i].getRecordType() == 1) {
    						prefix = ((ITLDRecord)tagRecs[i]).getShortName();
    					}
    					else if (tagRecs[i].getRecordType() == 4) {
    						prefix = ((IURLRecord)tagRecs[i]).getShortName();
    					}
    					// The short name is trimmed and cut at the first space, and "tiles" is
    					// used when nothing is left. For example, "  tiles core " becomes "tiles".
    					prefix = prefix.trim();
    					int len = prefix.indexOf(' ');
    					if (len > 0)
    						prefix = prefix.substring(0, len);
    					if (prefix.length() <= 0)
    						prefix = "tiles"; //$NON-NLS-1$
    					return new String[] {uri, prefix};
    				}
    			}
    		}
    	}

    	// Null when no indexed record carries any candidate URI.
    	return null;
	}
     
    /**
     * Null when no declared taglib has a Tiles URI.
     */
    private static String getTilesTaglibURI(Object[] taglibs) {         
        // find the tiles taglib directive
        ITaglibDirective td = getTilesTaglibEntry(taglibs);
        if (td == null)
            return null;
        return td.getURI();
    }
    
    

    private static String getTilesTaglibPrefix(Object[] taglibs) {         
        // find the tiles taglib directive
        ITaglibDirective td = getTilesTaglibEntry(taglibs);
        if (td == null)
            return null;
        return td.getPrefix();
    }
    
    /**
     * Accepts any URI ending in struts-tiles.tld, whatever its path, plus four exact Tiles URIs;
     * null gives false.
     */
    private static boolean isValidTilesURI(String uri)
    {
        if (uri != null &&
                (uri.endsWith("struts-tiles.tld") || //$NON-NLS-1$
                 uri.equals("http://jakarta.apache.org/struts/tags-tiles") || //$NON-NLS-1$
                 uri.equals("http://jakarta.apache.org/struts/tags-tiles-1.1") || //$NON-NLS-1$
                 uri.equals("http://struts.apache.org/tags-tiles") || //$NON-NLS-1$
                 uri.equals("http://tiles.apache.org/tags-tiles"))) //$NON-NLS-1$
                return true;
        return false;
    }
    
    /**
     * The array may mix ITaglibDirective objects with DOM elements. The first entry with a Tiles
     * URI is returned, so array order decides when several Tiles taglibs are declared. A null
     * array gives null.
     */
    private static ITaglibDirective getTilesTaglibEntry(Object[] taglibs) {
    	if (taglibs == null)
    		return null;
    	
    	for (int i = 0; i < taglibs.length; i++) {
            if (taglibs[i] instanceof ITaglibDirective) {
                ITaglibDirective dirc = (ITaglibDirective) taglibs[i];
                if (isValidTilesURI(dirc.getURI()))
                    return dirc;
        	}
        	else {
        		// taglib declared by an element or by its attributes
        		Element elem = (Element) taglibs[i];
        		// Elements that are not jsp:directive.taglib are searched through their
        		// attributes.
        		String elementName = elem.getTagName();
        		if (elementName != null) {
        			// An XML-syntax taglib directive element is converted to a directive and
        			// checked like the plain ones.
        			if (elementName.equals("jsp:directive.taglib")) {
        				ITaglibDirective td = (ITaglibDirective) HTMLTaglibDirectiveUtil.getTaglibDirective(elem);
        				if (isValidTilesURI(td.getURI()))
                            return td;
        			}
        			else {
                		// Otherwise each attribute whose name
                		// HTMLTaglibDirectiveUtil.getTaglibPrefix maps to a prefix is converted to
                		// a directive. The first one with a Tiles URI is returned.
                		NamedNodeMap map = elem.getAttributes();
                		if (map != null) {
                			int nEntry = map.getLength();
                			for (int j = 0; j < nEntry; j++) {
                				Node attr = map.item(j);
                				if (attr != null && attr.getNodeType() == Node.ATTRIBUTE_NODE) {
                					String pre = HTMLTaglibDirectiveUtil.getTaglibPrefix(attr.getNodeName());
                					if (pre != null) {
                                        ITaglibDirective td = (ITaglibDirective) HTMLTaglibDirectiveUtil.getTaglibDirective(attr);
                                        if (isValidTilesURI(td.getURI()))
                                            return td;
                					}
                				}
                			}
                		}
        			}
        		}
        	}
        }
        return null;
    }
    
    /**
     * Maps each area name found at one node to its ContentArea. An element is matched by its own
     * tag name. An attribute's value and a text node's comment-trimmed value are re-parsed as
     * markup, so tags written as text are found with offsets. A null node gives an empty map.
     */
    private static Map getAreaName(IDOMModel model, Node node, String insertName, String getName, String getAsStringName,
			boolean withInsert, boolean withGet, boolean withGetAsString)
    {
    	Map ret = new HashMap();
    	if (node == null)
    		return ret;
        // Resolved on every call from the model's file and project, and used to choose the
        // attribute that names an inserted area.
        String tilesFacetVersion = getTilesFacetVersionFromModel(model);
    	if (node.getNodeType() == Node.ELEMENT_NODE) {
            String areaName = null;
            Element ele = (Element) node;
            // A 1.1 insert names its area with "attribute"; a 2.0 or 2.1 insert-attribute tag uses
            // "name". Under any other version the insert match leaves areaName null. For example,
            // under 2.1, <tiles:insertAttribute name="body"/> yields the key "body".
            if (withInsert && ele.getNodeName().equals(insertName)) {
                if (tilesFacetVersion.equals("1.1")) { //$NON-NLS-1$ //$NON-NLS-2$
                    areaName = ele.getAttribute("attribute"); //$NON-NLS-1$
                } else if (tilesFacetVersion.equals("2.0") || tilesFacetVersion.equals("2.1")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    areaName = ele.getAttribute("name"); //$NON-NLS-1$
                }
            } else if (withGet && ele.getNodeName().equals(getName)) {
                areaName = ele.getAttribute("name"); //$NON-NLS-1$
            } else if (withGetAsString && ele.getNodeName().equals(getAsStringName)) {
                areaName = ele.getAttribute("name"); //$NON-NLS-1$
            }
            // The whole element is the area, so the ContentArea has no region.
            if (areaName != null) {
        		ret.put(areaName, new ContentArea(node));
            }
    	}
    	else if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
    		// Offsets from the string parse already refer to the attribute value, so they are
    		// stored unchanged.
    		String value = node.getNodeValue();
    		Map subMap = getAreaName(model, value, insertName, getName, getAsStringName, withInsert, withGet, withGetAsString);
    		Iterator it = subMap.keySet().iterator();
    		while (it.hasNext()) {
    			Object area = it.next();
    			int[] pos = (int[]) subMap.get(area);
        		ret.put(area, new ContentArea(node, pos[0], pos[1]));
    		}
    	}
    	else if (node.getNodeType() == Node.TEXT_NODE) {
    		String value = node.getNodeValue(); 
    		// Parsing only the body of the first HTML comment, when there is one, lets tags hidden
    		// in script or style comments be found.
    		int[] reg = getTrimCommentRegion(value);
    		Map subMap = getAreaName(model, value.substring(reg[0], reg[1]), insertName, getName, getAsStringName, withInsert, withGet, withGetAsString);
    		Iterator it = subMap.keySet().iterator();
    		while (it.hasNext()) {
    			Object area = it.next();
    			int[] pos = (int[]) subMap.get(area);
    			// reg[0] shifts offsets from the comment body back into the text node. For
    			// "x<!--<tiles:get name="a"/>-->", reg[0] is 5, the parse gives [0, 21] and the
    			// stored span is [5, 26].
    			ret.put(area, new ContentArea(node, pos[0]+reg[0], pos[1]+reg[0]));
    		}
    	}
    	return ret;
    }
    
    /**
     * Parses the text as a throwaway JSP structured document and walks its tag regions with flags
     * that remember which kind of area tag is open. It returns area name mapped to int[]{start,
     * end} within the text. An empty tag closes its area at once; a start tag stays open until its
     * matching end tag.
     */
    private static Map getAreaName(IDOMModel model, String nodeText, String insertName, String getName, String getAsStringName,
			boolean withInsert, boolean withGet, boolean withGetAsString)
    {
    	Map ret = new HashMap();
        try {
    		// The file name only makes the model manager parse the text as JSP; nothing is read
    		// from or written to disk.
    		IStructuredDocument doc = StructuredModelManager.getModelManager().createStructuredDocumentFor("a.jsp", nodeText, null); //$NON-NLS-1$
    		IStructuredDocumentRegion structuredNode = doc.getFirstStructuredDocumentRegion();
    		boolean insertTag = false;
    		boolean insertAttributeTag = false;
            boolean insertTemplateTag = false;
            boolean insertDefinitionTag = false;
    		boolean getTag = false;
    		boolean getAsStringTag = false;
    		IStructuredDocumentRegion startNode = null;
    		String areaName = null;
            // Decides whether insertName counts as a 1.1 insert (named by "attribute") or a 2.x
            // insert attribute (named by "name").
            String tilesFacetVersion = getTilesFacetVersionFromModel(model);
    		while (structuredNode != null) {
   				String regionType = structuredNode.getType();
   				if (DOMRegionContext.XML_TAG_NAME.equals(regionType)) {
                    // A region whose first piece opens a tag is a start or empty tag and may begin
                    // an area; it is remembered as startNode for the end-tag case.
                    if (DOMRegionContext.XML_TAG_OPEN.equals(structuredNode.getFirstRegion().getType())) {
                        // start tag of insert/get
                        startNode = structuredNode;
                        Iterator it = structuredNode.getRegions().iterator();
                        boolean attrStarted = false;
                        while (it.hasNext()) {
                            ITextRegion region = (ITextRegion) it.next();
                            // The tag name sets exactly one kind flag. A name that matches none of
                            // the enabled kinds breaks out, so the rest of that tag is ignored.
                            if (DOMRegionContext.XML_TAG_NAME.equals(region.getType())){
                                String tagName = structuredNode.getText(region);
                                if (tagName.equals(insertName) && withInsert && tilesFacetVersion.equals("1.1")) { //$NON-NLS-1$
                                    insertTag = true;
                                    continue;
                                } else if (tagName.equals(insertName) && withInsert && (tilesFacetVersion.equals("2.0") || tilesFacetVersion.equals("2.1"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
                                    insertAttributeTag = true;
                                    continue;
                                } else if (tagName.equals(getName) && withGet) {
                                    getTag = true;
                                    continue;
                                } else if (tagName.equals(getAsStringName) && withGetAsString) {
                                    getAsStringTag = true;
                                    continue;
                                }
                                break;
                            } else if (DOMRegionContext.XML_TAG_ATTRIBUTE_NAME.equals(region.getType())) {
                                attrStarted = false;
                                String attrName = structuredNode.getText(region);
                                if (insertTag) {
                                    if (attrName.equals("attribute")) { //$NON-NLS-1$
                                        attrStarted = true;
                                    }
                                } else if (getTag || getAsStringTag || insertAttributeTag || insertTemplateTag || insertDefinitionTag) {
                                    if (attrName.equals("name")) { //$NON-NLS-1$
                                        attrStarted = true;
                                    }
                                } else {
                                    // No kind flag is set, so this attribute is ignored.
                                    continue;
                                }
                            } else if (DOMRegionContext.XML_TAG_ATTRIBUTE_VALUE.equals(region.getType())) {
                                if (attrStarted) {
                                	// Quotes are stripped, so name="body" and name='body' both
                                	// give "body".
                                	areaName = trimQuotes(structuredNode.getText(region));
                                }
                                continue;
                            } else if (DOMRegionContext.XML_EMPTY_TAG_CLOSE.equals(region.getType())) {
                            	// Every flag is cleared so the next tag starts from a clean state.
                            	insertDefinitionTag = false; insertTemplateTag = false; insertAttributeTag = false; getAsStringTag = false; getTag = false; insertTag = false;
                            	startNode = null;
                                if (areaName != null) {
                                    ret.put(areaName, new int[] {structuredNode.getStart(), structuredNode.getEnd()});
                                    areaName = null;
                                }
                            }
                        }
                    } else if (DOMRegionContext.XML_END_TAG_OPEN.equals(structuredNode.getFirstRegion().getType())) {
                        ITextRegion region;

                        Iterator it = structuredNode.getRegions().iterator();
                        boolean isEndTag = false;
                        while (it.hasNext()) {
                            region = (ITextRegion) it.next();
                            if (DOMRegionContext.XML_TAG_NAME.equals(region.getType())) {
                                if (insertTag) {
                                    if(structuredNode.getText(region).equals(insertName)) {
                                        isEndTag = true;
                                    }
                                } else if (insertAttributeTag) {
                                	if(structuredNode.getText(region).equals(insertName)) {
                                		isEndTag = true;
                                	}
                                } else if (getTag) {
                                    if(structuredNode.getText(region).equals(getName)) {
                                        isEndTag = true;
                                    }
                                } else if (getAsStringTag) {
                                    if(structuredNode.getText(region).equals(getAsStringName)) {
                                        isEndTag = true;
                                    }
                                }
                                // Only the first name region of the end tag is examined.
                                break;
                            }
                        }
                        if (isEndTag) {
                		    insertDefinitionTag = false; insertTemplateTag = false; insertAttributeTag = false; getAsStringTag = false; getTag = false; insertTag = false;
            			    // The span runs from the start of the opening tag to the end of this
            			    // end tag. For <t:get name="a"></t:get> it is [0, 24].
            			    ret.put(areaName, new int[] {startNode.getStart(), structuredNode.getEnd()});
                            startNode = null;
                            areaName = null;
                        }
                    }
    			}
   				// Text, comment and other non-tag regions are passed over.
   				structuredNode = structuredNode.getNext();
    		}
    	} catch (IOException ioe) {
    		// On an IOException the failure is logged and whatever was collected so far is
    		// returned.
    		Logger.logException(ioe);
    	}
    	return ret;
    }
    
    /**
     * Removes one pair of matching double or single quotes when the string has at least two
     * characters. "x" in double quotes becomes x, while a value opening with a double quote and
     * closing with a single quote is returned unchanged.
     */
    protected static String trimQuotes(String val) {
    	int length = val.length();
    	if (val != null && length > 1)
    	if ((val.charAt(0) == '"' && val.charAt(length-1) == '"'))
    		return val.substring(1, length-1);
    	else if (val.charAt(0) == '\'' && val.charAt(length-1) == '\'')
    		return val.substring(1, length-1);
    	return val;
    }
    
    /**
     * Returns the [start, end) offsets of the first comment's body, or of the whole string when
     * there is no "<!--". For "a<!--b-->" the result is [5, 6], which selects "b"; an unterminated
     * comment runs to the end of the string.
     */
    protected static int[] getTrimCommentRegion(String val) {
        int commentStartPos = val.indexOf("<!--"); //$NON-NLS-1$
        if (commentStartPos < 0) {
            return new int[] {0, val.length()};
        }
        commentStartPos += "<!--".length(); //$NON-NLS-1$
        // The search starts after the opener, so the end offset is rebased by adding
        // commentStartPos.
        int commentEndPos = val.substring(commentStartPos).indexOf("-->"); //$NON-NLS-1$
        return new int[] {commentStartPos, commentEndPos<0?val.length():commentEndPos+commentStartPos};
    }
    
    /**
     * Copies every entry of src2 into src1 in place and returns src1. On a duplicate key the value
     * from src2 replaces the earlier one.
     */
    private static Map joinMap(Map src1, Map src2) {
		Iterator subIt = src2.keySet().iterator();
		while (subIt.hasNext()) {
			Object key = subIt.next();
			src1.put(key, src2.get(key));
		}
    	return src1;
    }
    
    /**
     * A null root means the whole document is scanned.
     */
    public static Map collectGetAreaMap(IDOMModel model, boolean withInsert, boolean withGet, boolean withGetAsString) {
    	return collectGetAreaMap(model, null, withInsert, withGet, withGetAsString);    
    }
    
    /**
     * Maps area name to ContentArea for insert, get and getAsString tags found under rootNode. For
     * each element, its own tag is tried first. Only elements that are not area tags, and only
     * before the render root is reached, also have their nested attribute values and style or
     * script text scanned. A later area with the same name replaces an earlier one.
     */
    public static Map collectGetAreaMap(IDOMModel model, Node rootNode, boolean withInsert, boolean withGet, boolean withGetAsString) {
    	Map areas = new HashMap();
        String prefix = getTilesTaglibPrefix(null, model);
        DocumentQuery editQuery = EditQueryUtil.getDocumentQuery(model.getDocument());
        if (rootNode == null)
        	rootNode = model.getDocument();
        // Elements only, in document order, starting at rootNode.
        NodeIterator it = ((DocumentTraversal)model.getDocument()).createNodeIterator(rootNode, NodeFilter.SHOW_ELEMENT, null, false);
        Node ele = it.nextNode();
        String tilesFacetVersion = getTilesFacetVersionFromModel(model);
        // Used on 1.1 projects; every other version uses the insertAttribute name in its place.
        String insertName = prefix + ":" + "insert"; //$NON-NLS-1$ //$NON-NLS-2$
        String insertAttributeName = prefix + ":" + "insertAttribute"; //$NON-NLS-1$ //$NON-NLS-2$
        String getName = prefix + ":" + "get"; //$NON-NLS-1$ //$NON-NLS-2$
        String getAsStringName = prefix + ":" + "getAsString"; //$NON-NLS-1$ //$NON-NLS-2$
    	boolean searchHead = true;
        while (ele != null) {
        	Map subMap;
            if (tilesFacetVersion.equals("1.1")) { //$NON-NLS-1$
            	subMap = getAreaName(model, ele, insertName, getName, getAsStringName, withInsert, withGet, withGetAsString);
            } else {
            	subMap = getAreaName(model, ele, insertAttributeName, getName, getAsStringName, withInsert, withGet, withGetAsString);
            }
    		// An element that is itself an area tag is not searched further for embedded tags.
    		if (subMap != null && subMap.size() > 0) {
    			areas = joinMap(areas, subMap);
    		}
    		else if (searchHead) {
    			// No need to search HEAD for attribute value
    			if (editQuery.isRenderRoot(ele)) {
    				searchHead = false;
    				// continue does not advance the iterator. The render root is therefore passed
    				// through getAreaName once more, now with searchHead false, so its attributes
    				// and text are not scanned.
    				continue;
    			}
    			// Only attributes reporting nested values can hold tags written as text inside the
    			// value.
    			NamedNodeMap map = ele.getAttributes();
    			int len = map.getLength();
    			for (int i = 0; i < len; i++) {
    				IDOMAttr attr = (IDOMAttr) map.item(i);
    				if (attr.hasNestedValue()) {
    		            // For a version other than 1.1, 2.0 or 2.1, subMap keeps the element's
    		            // empty map, so nothing is added.
    		            if (tilesFacetVersion.equals("1.1")) { //$NON-NLS-1$
    		            	subMap = getAreaName(model, attr, insertName, getName, getAsStringName, withInsert, withGet, withGetAsString);
    		            } else if (tilesFacetVersion.equals("2.0") || tilesFacetVersion.equals("2.1")){ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    		            	subMap = getAreaName(model, attr, insertAttributeName, getName, getAsStringName, withInsert, withGet, withGetAsString);
    		            }
    					if (subMap != null && subMap.size() > 0) {
    		    			areas = joinMap(areas, subMap);
    					}
    				}
    			}
    			// Matched case-insensitively, so style and STYLE are treated the same. Only a
    			// first child that is a text node is scanned.
    			if (ele.getNodeName().equalsIgnoreCase("STYLE") || ele.getNodeName().equalsIgnoreCase("SCRIPT")) { //$NON-NLS-1$ //$NON-NLS-2$
    				if (ele.getFirstChild() != null && ele.getFirstChild().getNodeType() == Node.TEXT_NODE) {
    		            if (tilesFacetVersion.equals("1.1")) { //$NON-NLS-1$
    		            	subMap = getAreaName(model, ele.getFirstChild(), insertName, getName, getAsStringName, withInsert, withGet, withGetAsString);
    		            } else if (tilesFacetVersion.equals("2.0") || tilesFacetVersion.equals("2.1")){ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    		            	subMap = getAreaName(model, ele.getFirstChild(), insertAttributeName, getName, getAsStringName, withInsert, withGet, withGetAsString);
    		            }
    					if (subMap != null && subMap.size() > 0) {
    		    			areas = joinMap(areas, subMap);
    		    		}
    				}
    			}
    		}
            ele = it.nextNode();
        }
        return areas;
    }
    
    /**
     * Adds every element of src2 into src1 in place and returns src1.
     */
    private static Set joinSet(Set src1, Set src2) {
		Iterator it = src2.iterator();
		while (it.hasNext()) {
			src1.add(it.next());
		}
    	return src1;
    }
    
    /**
     * Same walk as collectGetAreaMap over the whole document, but keeps only the area names. The
     * names go into a HashSet, so duplicates collapse and the order of the returned array is
     * unspecified. A null model gives an empty array.
     */
    public static String[] collectGetAreaNames(IDOMModel model, boolean withInsert, boolean withGet, boolean withGetAsString) {
    	if (model == null)
    		return new String[0];
    	Set areaNames = new HashSet();
        String prefix = getTilesTaglibPrefix(null, model);
        DocumentQuery editQuery = EditQueryUtil.getDocumentQuery(model.getDocument());
        NodeIterator it = ((DocumentTraversal)model.getDocument()).createNodeIterator(model.getDocument(), NodeFilter.SHOW_ELEMENT, null, false);
        Node ele = it.nextNode();
        String insertName = prefix + ":" + "insert"; //$NON-NLS-1$ //$NON-NLS-2$
        String insertAttributeName = prefix + ":" + "insertAttribute"; //$NON-NLS-1$ //$NON-NLS-2$
        String getName = prefix + ":" + "get"; //$NON-NLS-1$ //$NON-NLS-2$
        String getAsStringName = prefix + ":" + "getAsString"; //$NON-NLS-1$ //$NON-NLS-2$
        String tilesVersion = TilesUtil.getTilesFacetVersionFromModel(model);
    	boolean searchHead = true;
        while (ele != null) {
        	Map subMap;
            if (tilesVersion.equals("1.1")) { //$NON-NLS-1$
            	subMap = getAreaName(model, ele, insertName, getName, getAsStringName, withInsert, withGet, withGetAsString);
            } else {
            	subMap = getAreaName(model, ele, insertAttributeName, getName, getAsStringName, withInsert, withGet, withGetAsString);
            }
    		if (subMap != null && subMap.size() > 0) {
    			areaNames = joinSet(areaNames, subMap.keySet());
    		}
    		else if (searchHead) {
    			// Same render-root handling as collectGetAreaMap: the root is revisited once with
    			// searchHead false, and head-only scanning stops from there on.
    			if (editQuery.isRenderRoot(ele)) {
    				searchHead = false;
    				continue;
    			}
    			NamedNodeMap map = ele.getAttributes();
    			int len = map.getLength();
    			for (int i = 0; i < len; i++) {
    				IDOMAttr attr = (IDOMAttr) map.item(i);
    				if (attr.hasNestedValue()) {
        	            if (tilesVersion.equals("1.1")) { //$NON-NLS-1$
        	            	subMap = getAreaName(model, attr, insertName, getName, getAsStringName, withInsert, withGet, withGetAsString);
        	            } else if (tilesVersion.equals("2.0") || tilesVersion.equals("2.1")){ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        	            	subMap = getAreaName(model, attr, insertAttributeName, getName, getAsStringName, withInsert, withGet, withGetAsString);
        	            }
    					if (subMap != null && subMap.size() > 0) {
        	    			areaNames = joinSet(areaNames, subMap.keySet());
        	    		}
    				}
    			}
    			if (ele.getNodeName().equalsIgnoreCase("STYLE") || ele.getNodeName().equalsIgnoreCase("SCRIPT")) { //$NON-NLS-1$ //$NON-NLS-2$
    				if (ele.getFirstChild() != null && ele.getFirstChild().getNodeType() == Node.TEXT_NODE) {
        	            if (tilesVersion.equals("1.1")) { //$NON-NLS-1$
        	            	subMap = getAreaName(model, ele.getFirstChild(), insertName, getName, getAsStringName, withInsert, withGet, withGetAsString);
        	            } else if (tilesVersion.equals("2.0") || tilesVersion.equals("2.1")){ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        	            	subMap = getAreaName(model, ele.getFirstChild(), insertAttributeName, getName, getAsStringName, withInsert, withGet, withGetAsString);
        	            }
    					if (subMap != null && subMap.size() > 0) {
    		    			areaNames = joinSet(areaNames, subMap.keySet());
    		    		}
    				}
    			}
    		}
            ele = it.nextNode();
        }
        // Copies the set into an array sized to the number of distinct names.
        String[] getAreas = new String[areaNames.size()];
        areaNames.toArray(getAreas);
        return getAreas;
    }
    
    /**
     * Returns Tiles node type by tagname.
     * @param node
     */
    public static String getTilesNodeType(Element node) {    
    	// A null element is classified as NONE.
    	if (node == null)
    		return TILES_NODE_TYPE_NONE;
        //check if the child element is the Tiles type by the URI
        ModelQuery modelQuery = ModelQueryUtil.getModelQuery(node.getOwnerDocument());
        // The content-model declaration shows whether the element comes from a taglib.
        CMElementDeclaration elementDecl = modelQuery.getCMElementDeclaration(node);
        // Only wrapped declarations are checked against a TLD URI. An element with no declaration,
        // or with a plain one, skips the check and is classified by local name alone.
        if (elementDecl != null && elementDecl instanceof CMNodeWrapper) {
           CMNode n = ((CMNodeWrapper) elementDecl).getOriginNode();
           TLDElementDeclaration d;
           try {
               // A wrapped node that is not a TLD declaration makes the element NONE.
               d = (TLDElementDeclaration) n;
           } catch (ClassCastException e) {
               d = null;
           }
           if (d == null)
               return TILES_NODE_TYPE_NONE;
           else {
               TLDDocument tldDoc;
               try {
                   tldDoc = (TLDDocument) d.getOwnerDocument();
               } catch (ClassCastException e) {
                   tldDoc = null;
               }
               if (tldDoc == null)
                   return TILES_NODE_TYPE_NONE;
               if (tldDoc.getUri() == null)
            	   return TILES_NODE_TYPE_NONE;
               // A TLD declaration whose document URI is not one of these four Tiles URIs makes
               // the element NONE, even when its local name is a Tiles name.
               if (!tldDoc.getUri().equals("http://jakarta.apache.org/struts/tags-tiles") //$NON-NLS-1$
            		   && !tldDoc.getUri().equals("http://jakarta.apache.org/struts/tags-tiles-1.1") //$NON-NLS-1$
            		   && !tldDoc.getUri().equals("http://struts.apache.org/tags-tiles") //$NON-NLS-1$
            		   && !tldDoc.getUri().equals("http://tiles.apache.org/tags-tiles")) //$NON-NLS-1$
                   return TILES_NODE_TYPE_NONE;
           }
        }
        // Classified by local name, so the prefix does not matter here.
        String name = node.getLocalName();
        if ("put".equals(name)) //$NON-NLS-1$
            return TILES_NODE_TYPE_PUT;
        else if ("putList".equals(name)) //$NON-NLS-1$
            return TILES_NODE_TYPE_PUTLIST;
        else if ("add".equals(name)) //$NON-NLS-1$
            return TILES_NODE_TYPE_ADD;
        else if ("get".equals(name)) //$NON-NLS-1$
            return TILES_NODE_TYPE_GET;
        else if ("getAsString".equals(name)) //$NON-NLS-1$
            return TILES_NODE_TYPE_GET;
        else if ("insert".equals(name)) { //$NON-NLS-1$
            // A 1.1 insert that carries attribute="..." pulls in an area, so it counts as a get;
            // without that attribute it inserts a definition or page.
            if (node.hasAttribute("attribute")) //$NON-NLS-1$
                return TILES_NODE_TYPE_GET;
            return TILES_NODE_TYPE_TEMPLATE;
        } else if ("putAttribute".equals(name)) { //$NON-NLS-1$
        	return TILES_NODE_TYPE_PUT;
        } else if ("putAttributeList".equals(name)) { //$NON-NLS-1$
        	return TILES_NODE_TYPE_PUTLIST;
        } else if ("addAttribute".equals(name)) { //$NON-NLS-1$
        	return TILES_NODE_TYPE_ADD;
        } else if ("addListAttribute".equals(name)) { //$NON-NLS-1$
        	return TILES_NODE_TYPE_ADD;
        } else if ("insertAttribute".equals(name)) { //$NON-NLS-1$
            return TILES_NODE_TYPE_GET;
        } else if ("insertDefinition".equals(name)) { //$NON-NLS-1$
            return TILES_NODE_TYPE_TEMPLATE;
        } else if ("insertTemplate".equals(name)) { //$NON-NLS-1$
            return TILES_NODE_TYPE_TEMPLATE;
        }
        return TILES_NODE_TYPE_NONE;
    }

    /**
     * Returns the content type of a Tiles put or add tag, taken from its
     * 'direct' or 'type' attribute, or guessed from its value.
     * @param put Put Element
     * @return one of values: 'string', 'definition', 'page', 'template', or null if the element is not a put or add tag
     */
    public static String getTilesPutTagContentType(Element put) {
    	// The model, and with it the facet version, is reachable only through IDOMElement; other
    	// elements keep the "1.1" default.
    	IDOMModel mod = null;
    	String tilesFacetVersion = "1.1"; //$NON-NLS-1$
    	if (put instanceof IDOMElement) {
        	mod = ((IDOMElement)put).getModel();
            tilesFacetVersion = getTilesFacetVersionFromModel(mod);
    	}
		String type = getTilesNodeType(put);
        if (TilesUtil.TILES_NODE_TYPE_PUT.equals(type) || TilesUtil.TILES_NODE_TYPE_ADD.equals(type)) {
        	// A nonblank direct attribute decides on its own: "true" gives "string", and any other
        	// value, such as "false", gives "page".
        	String directVal = put.getAttribute("direct"); //$NON-NLS-1$
        	if (directVal != null && !directVal.isEmpty()) {
        		if ("true".equals(directVal)) { //$NON-NLS-1$
        			return "string"; //$NON-NLS-1$
        		}
        		return "page"; //$NON-NLS-1$
        	}
        	// Without direct, an explicit type attribute decides.
        	String typeVal = put.getAttribute("type"); //$NON-NLS-1$
        	if ("string".equals(typeVal)) { //$NON-NLS-1$
        		return "string"; //$NON-NLS-1$
        	} else if ("definition".equals(typeVal)) { //$NON-NLS-1$
        		return "definition"; //$NON-NLS-1$
        	} else if ("page".equals(typeVal)) { //$NON-NLS-1$
        		return "page"; //$NON-NLS-1$
        	} else if ("template".equals(typeVal)) { //$NON-NLS-1$
        		// "template" is kept only on 2.0 and 2.1; on any other version it is reported as
        		// "page".
        		if (tilesFacetVersion.equals("2.0") || tilesFacetVersion.equals("2.1")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            		return "template"; //$NON-NLS-1$
        		}
        		return "page"; //$NON-NLS-1$
        	} else {
        		// With no type attribute, the value is checked without the element body: a value
        		// naming a known definition gives "definition".
        		String value = getPutValue(put, false);
        		if (value != null && value.length()>0 && put instanceof IDOMElement) {
        			mod = ((IDOMElement)put).getModel();
        			// The model's base location is turned into a workspace file so the definitions
        			// of its web component can be searched.
        			IFile file = WebComponent.getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(mod)));
        			if (file != null) {
        				IVirtualComponent component = WebComponent.getComponent(file);
        				// The definition lookup helper is disposed in finally, whether or not a
        				// definition is found.
        				TilesDefinitionUtil util = new TilesDefinitionUtil(component, file);
        				try {
	        				if (util.lookupDefinition(value) != null) {
	        					return "definition"; //$NON-NLS-1$
	        				}
        				} finally {
        					if (util != null)
        						util.dispose();
        				}
        			}
        		} else {
        			// Reached when the value is empty or the element is not an IDOMElement; body
        			// content alone makes it a string put.
        			String directValue = getPutValueFromElementChild(put);
        			if (directValue != null && directValue.length() > 0) {
        				return "string"; //$NON-NLS-1$
        			}
        		}
        		// Fallback. For example, value="Home" with no definition named Home gives "page".
        		return "page"; //$NON-NLS-1$
        	}
        }
    	// Null for elements that are not put or add tags.
    	return null;
    }
    
    /** 
     * returns value of put tag, or null if the element is not a put or add tag.
     * @param put Element
     */
    public static String getPutValue(Element put) {
    	// Falls back to the element body when value and content are missing or empty.
    	return getPutValue(put, true);	
    }

    /**
     * Prefers the value attribute over content. When both are missing or empty, it uses the body
     * text, or "" if considerElementBody is false. Elements that are not put or add tags give
     * null.
     */
    private static String getPutValue(Element put, boolean considerElementBody) {
        String type = getTilesNodeType(put);
        if (TilesUtil.TILES_NODE_TYPE_PUT.equals(type) || TilesUtil.TILES_NODE_TYPE_ADD.equals(type)) {
        	String value = null;
        	if (put.hasAttribute("value")) //$NON-NLS-1$
        		value = put.getAttribute("value"); //$NON-NLS-1$
        	else if (put.hasAttribute("content")) //$NON-NLS-1$
        		value = put.getAttribute("content"); //$NON-NLS-1$
        	if (value == null || value.isEmpty()) {
        		value = considerElementBody ? getPutValueFromElementChild(put) : ""; //$NON-NLS-1$
        	}
        	return value;
        }
        return null;
    }

	/**
	 * returns put string value from its body of html tag.
	 * 
	 * @param put
	 * @return value
	 */
	private static String getPutValueFromElementChild(Element put) {
		// Concatenates the source of every child, so nested tags come back as markup and not only
		// as text.
		StringBuffer buf = new StringBuffer();
		Node child = put.getFirstChild();
		while (child != null) {
			// getSource() keeps the original indentation of the document
			buf.append(((IDOMNode) child).getSource());			
			child = child.getNextSibling();
		}
		return buf.toString();
	}
    
    /** 
     * returns value of get tag, or null if the element is not a get tag.
     * @param get Element
     */
    public static String getGetValue(Element get) {
    	// Reads the area name from the attribute that each get-kind tag uses: attribute for
    	// insert, name for the rest. Other elements give null.
    	String type = getTilesNodeType(get);
        if (TilesUtil.TILES_NODE_TYPE_GET.equals(type)) {
			String areaName = null;
			if (get.getLocalName().equals("insert")) { //$NON-NLS-1$
				areaName = get.getAttribute("attribute"); //$NON-NLS-1$
			} else if (get.getLocalName().equals("get")) { //$NON-NLS-1$
				areaName = get.getAttribute("name"); //$NON-NLS-1$
			} else if (get.getLocalName().equals("getAsString")) { //$NON-NLS-1$
				areaName = get.getAttribute("name"); //$NON-NLS-1$
			} else if (get.getLocalName().equals("insertAttribute")) { //$NON-NLS-1$
				areaName = get.getAttribute("name"); //$NON-NLS-1$
            }
        	return areaName;
        }
        return null;
    }
    
    /** 
     * sets value of put tag; does nothing if the element is not a put or add tag.
     * @param put Element
     */
    public static void setPutValue(Element put, String value) {
    	// A null element or value leaves the document untouched.
    	if (put == null || value == null)
    		return;
    	String type = getTilesNodeType(put);
        if (TilesUtil.TILES_NODE_TYPE_PUT.equals(type) || TilesUtil.TILES_NODE_TYPE_ADD.equals(type)) {
            // Writes value and clears content, so getPutValue, which prefers value, reads back
            // what was set.
            put.setAttribute("value", value); //$NON-NLS-1$
            put.setAttribute("content", null); //$NON-NLS-1$
        }
    	return;
    }

    /**
     * determines the type of the model passed to this method
     * [TILES_TYPE_TEMPLATE, TILES_TYPE_INSTANCE, TILES_TYPE_NONE].
     * @param model
     */
    public static String getTilesType(IDOMModel model) {
        // Only prefixed elements are classified, so a page that declares no Tiles prefix is NONE
        // without being walked.
        String prefix = TilesUtil.getTilesTaglibPrefix(null, model);
        if (prefix != null && prefix.length() > 0) {
        	boolean foundTemplateNode = false;
            NodeIterator nit = ((DocumentTraversal) model.getDocument()).createNodeIterator(model.getDocument(), NodeFilter.SHOW_ELEMENT, null, false);
            Node node = null;

            // Walks every element of the document in order.
            for (; null != (node = nit.nextNode());) {
                if (node.getNodeName().startsWith(prefix +  ":")) { //$NON-NLS-1$
                    String nodeName = getTilesNodeType((Element) node);

                    // The first get-kind node returns TEMPLATE at once. A template-kind node only
                    // sets a flag, so a page with insertDefinition and putAttribute but no
                    // get-kind node is an INSTANCE.
                    if (nodeName.equals(TILES_NODE_TYPE_GET))
                        return TILES_TYPE_TEMPLATE;
                    else if (nodeName.equals(TILES_NODE_TYPE_TEMPLATE)) 
                        foundTemplateNode = true;
                }
            }
            if (foundTemplateNode)
            	return TILES_TYPE_INSTANCE;
        }
        return TILES_TYPE_NONE;
    }

    /**
     * determines if the opened file in the domain has declared tiles taglib or not.
     * @param domain
     * @param model
     */
	public static boolean hasTilesTaglib(HTMLEditDomain domain, IDOMModel model) {
        // True only when the declared prefix has a non-space character; the domain is passed on so
        // its sub-model context is used.
        String prefix = TilesUtil.getTilesTaglibPrefix(domain, model);
        if (prefix != null) {
            if (prefix.trim().length()> 0)
            	return true;
        }
	    return false;
	}
    
    /**
     * finds all tiles' put tags in this model.
     * @param model
     */
    public static String[] collectPutAreaNames(IDOMModel model) {
    	// Uses a list with a contains check, so names keep the order in which they are first seen
    	// and duplicates are dropped.
    	List areaNames = new ArrayList();
        String prefix = getTilesTaglibPrefix(null, model);
		// The walk is rooted at the template node, so only put tags at or under the
		// insert-definition element are seen.
		NodeIterator it = ((DocumentTraversal)model.getDocument()).createNodeIterator(TilesUtil.getTemplateNode(model), NodeFilter.SHOW_ELEMENT, null, false);
        Element ele = (Element) it.nextNode();
        String tilesFacetVersion = getTilesFacetVersionFromModel(model);
        // put on 1.1 and putAttribute on 2.0 and 2.1.
        String putTag = getTilesPutTag(tilesFacetVersion);
        String putName = prefix + ":" + putTag; //$NON-NLS-1$
        while (ele != null) {
            if (ele.getNodeName().equals(putName)) {
                String areaName = ele.getAttribute("name"); //$NON-NLS-1$
                if (!areaNames.contains(areaName))
                    areaNames.add(areaName);
            }
			ele = (Element) it.nextNode();
        }
        String[] putAreas = new String[areaNames.size()];
        areaNames.toArray(putAreas);
        return putAreas;
    }
    
    /** 
     * returns map with content of Tiles put tags in the template node. Map key is put tag 'name' attribute, value is put value.
     * @param model pass IDOMModel with page to get put tag map with.
     */
    public static Map collectPutAreaMap(IDOMModel model) {
    	// Maps put name to getPutValue, body included. Puts with an empty name are skipped, and a
    	// later put with the same name replaces an earlier one.
    	Map areaMap = new HashMap();
        String prefix = getTilesTaglibPrefix(null, model);
        String tilesFacetVersion = getTilesFacetVersionFromModel(model);
        String putTag = getTilesPutTag(tilesFacetVersion);
        NodeIterator it = ((DocumentTraversal)model.getDocument()).createNodeIterator(TilesUtil.getTemplateNode(model), NodeFilter.SHOW_ELEMENT, null, false);
        Element ele = (Element) it.nextNode();
        String putName = prefix + ":" + putTag; //$NON-NLS-1$
        while (ele != null) {
            if (ele.getNodeName().equals(putName)) {
                String areaName = ele.getAttribute("name"); //$NON-NLS-1$
                if (areaName != null && areaName.length()>0)
                	areaMap.put(areaName, TilesUtil.getPutValue(ele));
            }
			ele = (Element) it.nextNode();
        }
        return areaMap;
    }

    /** 
	 * returns the map with definition name and array with two values:
	 * put tag value String value[0] and String value[1] with content type, see
	 * also TilesUtil.getTilesPutTagContentType(Element put). Map key is put
	 * tag 'name' attribute.
	 * 
	 * @param model
	 *            passed IDOMModel with page to get put tag map with.
	 */
    public static Map collectPutAreaMapWithType(IDOMModel model) {
    	// putLists are left out.
    	return collectPutAreaMapWithType(model, false);
    }

    /** 
	 * returns the map with definition name and array with two values:
	 * put tag value String value[0] and String value[1] with content type, see
	 * also TilesUtil.getTilesPutTagContentType(Element put); also collects
	 * putLists if withPutList param is true. Map key is put tag 'name'
	 * attribute.
	 * 
	 * @param model
	 *            passed IDOMModel with page to get put tag map with.
	 * @param withPutList
	 *            flag that states if putLists will be collected as well
	 */
    public static Map collectPutAreaMapWithType(IDOMModel model, boolean withPutList ) {
    	// Each put maps to {value, content type}. With withPutList, each putList maps to {array of
    	// its add entries, "list"}. Only tags under the template node are seen, and the last tag
    	// with a given name wins.
    	Map areaMap = new HashMap();
        String prefix = getTilesTaglibPrefix(null, model);
        String tilesFacetVersion = getTilesFacetVersionFromModel(model);
        String putTag = getTilesPutTag(tilesFacetVersion);
        String putListTag = getTilesPutListTag(tilesFacetVersion);
        NodeIterator it = ((DocumentTraversal)model.getDocument()).createNodeIterator(TilesUtil.getTemplateNode(model), NodeFilter.SHOW_ELEMENT, null, false);
        Element ele = (Element) it.nextNode();
        String putName = prefix + ":" + putTag; //$NON-NLS-1$
        String putListName = prefix + ":" + putListTag; //$NON-NLS-1$
        while (ele != null) {
            if (ele.getNodeName().equals(putName)) {
                String areaName = ele.getAttribute("name"); //$NON-NLS-1$
                if (areaName != null && areaName.length()>0)
                	areaMap.put(areaName, new Object[] {TilesUtil.getPutValue(ele), TilesUtil.getTilesPutTagContentType(ele)});
            }
            else if (withPutList && ele.getNodeName().equals(putListName)) {
                String areaName = ele.getAttribute("name"); //$NON-NLS-1$
                if (areaName != null && areaName.length()>0)
                	areaMap.put(areaName, new Object[] {getAddListWithType(ele, prefix).toArray(), "list"}); //$NON-NLS-1$
            }
			ele = (Element) it.nextNode();
        }
        return areaMap;
    }

	
	/**
	 * Collects only direct children named prefix:add, each as {value, content type}; deeper
	 * elements are not examined. A null element gives null.
	 */
	protected static List getAddListWithType(final Element ele, final String prefix) {
		if (ele == null)
			return null;
		List adds = new ArrayList();
		Node child = ele.getFirstChild();
		final String addTagName = prefix + ":" + "add"; //$NON-NLS-1$ //$NON-NLS-2$
		while (child != null) {
			if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(addTagName))
				adds.add(new Object[] {TilesUtil.getPutValue((Element)child), TilesUtil.getTilesPutTagContentType((Element)child)});
				// Advances for every child, whether or not it matched.
				child = child.getNextSibling();
		}
		return adds;
	}


    /**
     * Returns the first put tag under the template node whose name equals area, or null when none
     * does.
     */
    public static Node getPutAreaNode(IDOMModel model, String area) {
        String prefix = TilesUtil.getTilesTaglibPrefix(null, model);
        NodeIterator it = ((DocumentTraversal)model.getDocument()).createNodeIterator(TilesUtil.getTemplateNode(model), NodeFilter.SHOW_ELEMENT, null, false);
        Element ele = (Element) it.nextNode();
        String tilesFacetVersion = getTilesFacetVersionFromModel(model);
        String putTag = getTilesPutTag(tilesFacetVersion);
        String putName = prefix + ":" + putTag; //$NON-NLS-1$
        while (ele != null) {
            if (ele.getNodeName().equals(putName)) {
                String areaName = ele.getAttribute("name"); //$NON-NLS-1$
                if (areaName.equals(area))
                    return ele;
            }
            ele = (Element) it.nextNode();
        }
        return null;
    }
    
    /**
     * On 1.1 the direct attribute is read first. Otherwise, or when direct is null, the put is
     * direct only when type is "string". A missing put tag gives false.
     */
    public static boolean isPutDirect(IDOMModel model, String area) {       
        Element putNode = (Element) TilesUtil.getPutAreaNode(model, area);
        if (putNode == null)
            return false;
        String tilesFacetVersion = getTilesFacetVersionFromModel(model);
        if (tilesFacetVersion.equals("1.1")) { //$NON-NLS-1$
        	String directValue = putNode.getAttribute("direct"); //$NON-NLS-1$
        	if (directValue != null)
        		return "true".equals(directValue); //$NON-NLS-1$
        }
    	String typeValue = putNode.getAttribute("type"); //$NON-NLS-1$
    	if (typeValue != null)
    		return "string".equals(typeValue); //$NON-NLS-1$
    	return false;
    }
    
    /**
     * Returns the first element named prefix plus the version's insert-definition tag that
     * classifies as a template. On 1.1 this skips insert tags carrying attribute, which count as
     * get nodes. Null when there is none.
     */
    public static Node getTemplateNode(IDOMModel model) {
        String prefix = TilesUtil.getTilesTaglibPrefix(null, model);
        NodeIterator it = ((DocumentTraversal)model.getDocument()).createNodeIterator(model.getDocument(), NodeFilter.SHOW_ELEMENT, null, false);
        Element ele = (Element) it.nextNode();
        String tilesFacetVersion = getTilesFacetVersionFromModel(model);
        String insertDefinitionTag = getTilesInsertDefinitionTag(tilesFacetVersion);
        String insertName = prefix + ":" + insertDefinitionTag; //$NON-NLS-1$
        while (ele != null) {
            if (ele.getNodeName().equals(insertName) && getTilesNodeType(ele).equals(TilesUtil.TILES_NODE_TYPE_TEMPLATE)) {
                return ele;
            }
            ele = (Element) it.nextNode();
        }
        return null;
    }

    /**
     * On 1.1 it tries page, then component, then template; on other versions it reads template. A
     * page without a template node gives null.
     */
    public static String getTemplatePageValue(IDOMModel model) {
        Element ele = (Element) TilesUtil.getTemplateNode(model);
        if (ele == null)
            return null; 
        String tilesFacetVersion = getTilesFacetVersionFromModel(model);
        if (tilesFacetVersion.equals("1.1")) { //$NON-NLS-1$
        	String value = ele.getAttribute("page"); //$NON-NLS-1$
        	if (value != null)
        		return value;
        	value = ele.getAttribute("component"); //$NON-NLS-1$
        	if (value != null && !value.isEmpty())
        		return value;
        	return ele.getAttribute("template"); //$NON-NLS-1$
        } else {
        	return ele.getAttribute("template"); //$NON-NLS-1$      	
        }
    }

    /**
     * The definition's name comes from definition on 1.1 and from name otherwise; a page without a
     * template node gives null.
     */
    public static String getTemplateDefinitionValue(IDOMModel model) {
        Element ele = (Element) TilesUtil.getTemplateNode(model);
        String tilesFacetVersion = getTilesFacetVersionFromModel(model);
        if (tilesFacetVersion.equals("1.1")) { //$NON-NLS-1$
        	return ele != null ? ele.getAttribute("definition") : null; //$NON-NLS-1$
        } else {
        	return ele != null ? ele.getAttribute("name") : null; //$NON-NLS-1$         	
        }
    }

	/**
	 * False when the file has no content description or type, or when reading it throws a
	 * CoreException.
	 */
	public static boolean isTilesDefinitionsFile(IFile file) {
		try {
			IContentDescription contentDescription = file.getContentDescription();
			if (contentDescription == null)
				return false;
			IContentType contentType = contentDescription.getContentType();
			if (contentType == null)
				return false;
			return TILES_DEFINITIONS_CONTENT_TYPE.equals(contentType.getId());
		} catch (CoreException e) {
			//$FALL-THROUGH$
		}
		return false;
	}

	/**
	 * The mappers below return the tag or attribute name for facet versions 2.0, 2.1 and 1.1. Any
	 * other version string, such as "3.0", gives null.
	 */
	public static String getTilesInsertAttribTag(String facetVersion) {
		if (facetVersion.equals("2.0") || facetVersion.equals("2.1")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return "insertAttribute"; //$NON-NLS-1$
		} else if ("1.1".equals(facetVersion)) { //$NON-NLS-1$
			return "insert"; //$NON-NLS-1$
		}
		return null;
	}

	public static String getTilesInsertPutAttribTag(String facetVersion) {
		if (facetVersion.equals("2.0") || facetVersion.equals("2.1")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return "putAttribute"; //$NON-NLS-1$
		} else if ("1.1".equals(facetVersion)) { //$NON-NLS-1$
			return "put"; //$NON-NLS-1$
		}
		return null;
	}

	public static String getTilesInsertDefinitionTag(String facetVersion) {
		if (facetVersion.equals("2.0") || facetVersion.equals("2.1")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return "insertDefinition"; //$NON-NLS-1$
		} else if ("1.1".equals(facetVersion)) { //$NON-NLS-1$
			return "insert"; //$NON-NLS-1$
		}
		return null;
	}
	
	public static String getTilesInsertTemplateTag(String facetVersion) {
		if (facetVersion.equals("2.0") || facetVersion.equals("2.1")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return "insertTemplate"; //$NON-NLS-1$
		} else if ("1.1".equals(facetVersion)) { //$NON-NLS-1$
			return "insert"; //$NON-NLS-1$
		}
		return null;
	}

	public static String getTilesPutTag(String facetVersion) {
		if (facetVersion.equals("2.0") || facetVersion.equals("2.1")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return "putAttribute"; //$NON-NLS-1$
		} else if ("1.1".equals(facetVersion)) { //$NON-NLS-1$
			return "put"; //$NON-NLS-1$
		}
		return null;		
	}
	
	public static String getTilesAddTag(String facetVersion) {
		if (facetVersion.equals("2.0") || facetVersion.equals("2.1")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return "addAttribute"; //$NON-NLS-1$
		} else if ("1.1".equals(facetVersion)) { //$NON-NLS-1$
			return "add"; //$NON-NLS-1$
		}
		return null;		
	}
	
	public static String getTilesPutListTag(String facetVersion) {
		if (facetVersion.equals("2.0") || facetVersion.equals("2.1")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return "putAttributeList"; //$NON-NLS-1$
		} else if ("1.1".equals(facetVersion)) { //$NON-NLS-1$
			return "putList"; //$NON-NLS-1$
		}
		return null;		
	}
	
	/**
	 * The model's base location is taken as a workspace-relative file path, and that file's
	 * project supplies the facet version; a null model fails the assertion.
	 */
	public static String getTilesFacetVersionFromModel(IStructuredModel model) {
	    Assert.isNotNull(model);
	    String baseLocation = model.getBaseLocation();
	    IPath basePath = new Path(baseLocation);
	    IFile baseFile = ResourcesPlugin.getWorkspace().getRoot().getFile(basePath);
	    IProject containerProject = baseFile.getProject();
	    return getTilesProjectFacetVersion(containerProject);
	}

	/**
	 * Returns the installed version string of the Tiles facet, or "2.0" when the facet is not
	 * installed. A CoreException is printed, not thrown.
	 */
	public static String getTilesProjectFacetVersion(IProject project) {
        IFacetedProject facetedProject = null;
        try {
            facetedProject = ProjectFacetsManager.create(project );
        } catch (CoreException e) {
            e.printStackTrace();
        }
        IProjectFacet facet = ProjectFacetsManager.getProjectFacet( "web.struts.tiles" );
        // The facet version lookup runs only on the faceted project created above.
        IProjectFacetVersion facetVersion = facetedProject.getInstalledVersion(facet);
        String tilesFacetVersion = "2.0"; //$NON-NLS-1$
        if (facetVersion != null) {
        	tilesFacetVersion = facetVersion.getVersionString();
        }
        return tilesFacetVersion;		
	}
	
	/**
	 * Attribute naming the area on an insert tag: "name" on 2.0 and 2.1, "attribute" on 1.1.
	 */
	public static String getInsertAttributeName(String facetVersion) {

		if (facetVersion.equals("2.0") || facetVersion.equals("2.1")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return "name"; //$NON-NLS-1$
		} else if ("1.1".equals(facetVersion)) { //$NON-NLS-1$
			return "attribute"; //$NON-NLS-1$
		}
		return null;		
	}

	/**
	 * Attribute naming the definition on an insert-definition tag: "name" on 2.0 and 2.1,
	 * "definition" on 1.1.
	 */
	public static String getInsertDefAttributeName(String facetVersion) {
		if (facetVersion.equals("2.0") || facetVersion.equals("2.1")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return "name"; //$NON-NLS-1$
		} else if ("1.1".equals(facetVersion)) { //$NON-NLS-1$
			return "definition"; //$NON-NLS-1$
		}
		return null;		
	}
    
	/**
	 * Helpers for maps built by collectGetAreaMap. A missing area gives null here.
	 */
	public static Node getMapNode(Map areas, Object area) {
		ContentArea contentArea = (ContentArea)areas.get(area);
		return contentArea != null ? contentArea.getNode() : null;
	}

	/**
	 * Returns -1 both when the area is missing and when its ContentArea has no region, so callers
	 * cannot tell these cases apart from this value.
	 */
	public static int getMapNodeStartPos(Map areas, Object area) {
		ContentArea contentArea = (ContentArea)areas.get(area);
		return contentArea != null ? contentArea.getStartPos() : -1;
	}

	public static int getMapNodeEndPos(Map areas, Object area) {
		ContentArea contentArea = (ContentArea)areas.get(area);
		return contentArea != null ? contentArea.getEndPos() : -1;
	}

    /**
     * The bundle of the running Tiles plugin.
     */
    public static Bundle getBundle() {
    	return TilesPlugin.getDefault().getBundle();
    }

}
