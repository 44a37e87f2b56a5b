package com.ibm.etools.webpage.template.javaee.tiles;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.osgi.framework.Bundle;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Utility for tiles.
 */

public interface ITilesUtil {
	/** Tiles type (none, template, instance). */
	public abstract String TILES_TYPE_NONE();

	/** Tiles type (none, template, instance). */
	public abstract String TILES_TYPE_INSTANCE();

	/** Tiles type (none, template, instance). */
	public abstract String TILES_TYPE_TEMPLATE();

	/** Tiles element types. */
	public abstract String TILES_NODE_TYPE_TEMPLATE();

	/** Tiles element types. */
	public abstract String TILES_NODE_TYPE_PUT();

	/** Tiles element types. */
	public abstract String TILES_NODE_TYPE_PUTLIST();

	/** Tiles element types. */
	public abstract String TILES_NODE_TYPE_ADD();

	/** Tiles element types. */
	public abstract String TILES_NODE_TYPE_GET();

	/** Tiles element types. */
	public abstract String TILES_NODE_TYPE_NONE();

	/** Tiles element types. */
	public abstract String TILES_NODE_TYPE_PUTATTRIBUTE();

	/** Tiles element types. */
	public abstract String TILES_NODE_TYPE_PUTATTRIBUTELIST();

	/** Tiles element types. */
	public abstract String TILES_NODE_TYPE_ADDATTRIBUTE();

	/** Tiles element types. */
	public abstract String TILES_NODE_TYPE_ADDLISTATTRIBUTE();

	/** Tiles element types. */
	public abstract String TILES_NODE_TYPE_INSERTATTRIBUTE();

	/** Tiles element types. */
	public abstract String TILES_NODE_TYPE_INSERTDEFINITION();

	/** Tiles element types. */
	public abstract String TILES_NODE_TYPE_INSERTTEMPLATE();

	/** Tiles definitions content type. */
	public abstract String TILES_DEFINITIONS_CONTENT_TYPE();


	///////////////// Utility for page (DOMModel) ///////////////////

	/**
	 * Returns a string array of name of put in get in this page.
	 * This method returns cached information, which was retrieved from the page.
	 *
	 * directOnly == false
	 * dirtyModel == false
	 * reParseJsp == false
	 */
	public String[] collectGetAreaNames(IDOMModel domModel);
	/**
	 * Returns the URI of a preferred tiles Tag Lib.
	 * If no preference is specified, then the first matched tiles Tag Lib is returned.
	 * @return
	 */
	public String getTilesTaglibURI(HTMLEditDomain editDomain, IDOMModel domModel);

	/**
	 * Returns the prefix to use with a preferred tiles Tag Lib.
	 * Typically, this prefix is the prefix of the first mapping in the first web.xml
	 * @return
	 */
	public String getTilesTaglibPrefix(HTMLEditDomain editDomain, IDOMModel domModel);

	/**
	 * Returns the URI of the preferred or active tiles Tag Library
	 * @param domModel
	 * @return
	 */
	public String[] getTilesTaglibURIAndPrefixToInsert(HTMLEditDomain editDomain, IProject project, IDOMModel domModel);

	/**
	 * Cached values
	 * @param project
	 * @return
	 */
	public String[] getPreferredTaglibURI(IProject project);

	/**
	 * Cached values
	 * @param project
	 * @return
	 */
	public String[] getAvailableTaglibURI(IProject project);

	/**
	 * Returns a map containing get info.
	 * About value, see collectGetAreaNames().
	 */
	public Map collectGetAreaMap(IDOMModel domModel, boolean directOnly, boolean dirtyModel, boolean reParseJsp);

	/**
	 * Returns a map containing get info.
	 * About value, see collectGetAreaNames().
	 */
	public Map collectGetAreaMap(IDOMModel domModel, Node templateNode, boolean directOnly, boolean dirtyModel, boolean reParseJsp);


	/**
	 * Returns a string array of name of put in get in this page.
	 */
	public String[] collectGetAreaNames(IDOMModel domModel, boolean directOnly, boolean dirtyModel, boolean reParseJsp);

	/**
	 * Returns the tiles node type of supplied node:
	 * 	putAttribute, addAttribute, insertAttribute, putAttributeList, addAttributeList.
	 * If not tiles node, return NONE.
	 */
	public String getTilesNodeType(Element element);


	/**
	 * If the specified node is a put tag, then
	 * return the content type of the tiles element including attributes such as beanName and type.
	 * ie. string, page, template, definition, attrib.
	 *
	 * If there is no type specified, then return null.
	 */
	public String getTilesPutTagContentType(Element node);


	/**
	 * Returns the put value of the put node which is either
	 * 	content attribute or direct value for putAttribute tag,
	 * null for else.
	 */
	public String getPutValue(Element node);


	/**
	 * Returns the get value of the get node which is either
	 * 	name attribute or direct value for putAttribute tag,
	 * null for else.
	 * This method works for get tag only.
	 */
	public String getGetValue(Element node);

	/**
	 * Set the put value.
	 * If node is putAttribute tag, then it should have a direct value attribute
	 * eg. directValue = "true".
	 */
	public void setPutValue(Element setPutAttribute, String newPutValue);

	/**
	 * Returns whether the file has tiles or not.
	 * Return values:
	 * 	 - TILES_TYPE_TEMPLATE
	 * 	 - TILES_TYPE_INSTANCE
	 * 	 - TILES_TYPE_NONE
	 */
	public String getTilesType(IDOMModel domModel);

	/**
	 * True if the page declares a tiles taglib that the edit domain can resolve.
	 */
	public boolean hasTilesTaglib(HTMLEditDomain editDomain, IDOMModel domModel);

	/**
	 * Names of the put areas in an instance page, for matching against the template's get areas.
	 */
	public String[] collectPutAreaNames(IDOMModel domModel);

	/**
	 * Map from put name to its value, read from the page.
	 */
	public Map collectPutAreaMap(IDOMModel domModel);

	/**
	 * Like collectPutAreaMap, but the values also record the content type and direct value of each
	 * put.
	 */
	public Map collectPutAreaMapWithType(IDOMModel domModel);
	/**
	 * With dirtyModel true, unsaved edits in the model are read as well.
	 */
	public Map collectPutAreaMapWithType(IDOMModel domModel, boolean dirtyModel);

	/**
	 * Returns the put area node with the specified putName.
	 */
	public Node getPutAreaNode(IDOMModel domModel, String putName);

	/**
	 * Returns true if the specified put is specified as using directValue="true"
	 */
	public boolean isPutDirect(IDOMModel domModel, String putName);

	/**
	 * The insert or template node that an instance page uses to refer to its template, or null if
	 * there is none.
	 */
	public Node getTemplateNode(IDOMModel domModel);
	/**
	 * The page attribute of the template node, which is a JSP path.
	 */
	public String getTemplatePageValue(IDOMModel domModel);
	/**
	 * The definition attribute of the template node, which is a definition name and not a path.
	 */
	public String getTemplateDefinitionValue(IDOMModel domModel);

	/**
	 * Returns true if the file specified is a Tiles definitions file
	 *
	 * @param file
	 * @return
	 */
	public boolean isTilesDefinitionsFile(IFile file);

	/**
	 * Returns the tag name for a tiles insert attribute tag using the specified prefix.
	 *
	 * @param prefix
	 * @return
	 */
	public String getTilesInsertAttribTag(String prefix);

	/**
	 * Returns the tag name for a tiles insert put attribute tag using the specified prefix.
	 *
	 * @param prefix
	 * @return
	 */
	public String getTilesInsertPutAttribTag(String prefix);

	/**
	 * Returns the tag name for a tiles insert definition tag using the specified prefix.
	 *
	 * @param prefix
	 * @return
	 */
	public String getTilesInsertDefinitionTag(String prefix);

	/**
	 * Returns the tag name for a tiles insert template tag using the specified prefix.
	 *
	 * @param prefix
	 * @return
	 */
	public String getTilesInsertTemplateTag(String prefix);

	/**
	 * Returns the tag name for a tiles put tag using the specified prefix.
	 *
	 * @param prefix
	 * @return
	 */
	public String getTilesPutTag(String prefix);

	/**
	 * Returns the tag name for a tiles add tag using the specified prefix.
	 *
	 * @param prefix
	 * @return
	 */
	public String getTilesAddTag(String prefix);

	/**
	 * Returns the tag name for a tiles putList tag using the specified prefix.
	 *
	 * @param prefix
	 * @return
	 */
	public String getTilesPutListTag(String prefix);
    /**
     * Tiles version taken from the taglib declared in the model, for use when the facet is not
     * known.
     */
    public String getTilesFacetVersionFromModel(IStructuredModel incomingModel);
    /**
     * Version of the tiles facet installed on the project.
     */
    public String getTilesProjectFacetVersion(IProject project);

	/**
	 * Name of the attribute on the insert attribute tag for the given prefix.
	 */
	public String getInsertAttributeName(String prefix);
	/**
	 * Name of the attribute on the insert definition tag for the given prefix.
	 */
	public String getInsertDefAttributeName(String prefix);

	/**
	 * Looks up the DOM node stored for key in a map from the collect methods; the map must come
	 * from this util.
	 */
	public Node getMapNode(Map map, Object key);
	/**
	 * Start offset in the document of the node stored for key.
	 */
	public int getMapNodeStartPos(Map map,Object key);
	/**
	 * End offset in the document of the node stored for key; use it with the start offset to get
	 * the node's text span.
	 */
	public int getMapNodeEndPos(Map map,Object key);
    /**
     * Bundle of the tiles plugin, used to load tiles resources.
     */
    public Bundle getTilesPluginBundle();
}
