/*
 * Adapts the static Tiles helper class TilesUtil to the ITilesUtil interface so callers can use it
 * through an instance. Each TILES_* method returns a fixed type or node-type string, except the
 * definitions content type, which is read from TilesUtil. Every other method forwards its
 * arguments unchanged to the TilesUtil method of the same name (the bundle getter calls getBundle)
 * and returns that method's result as is. The class has no fields, so any number of instances
 * behave the same and need no setup or call order.
 */
package com.ibm.etools.webpage.tiles.template.javaee;

import com.ibm.etools.tiles.util.TilesUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.osgi.framework.Bundle;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class JavaEETilesUtil implements ITilesUtil {

	/**
	 * The type-of-page keys: none, instance and template. Callers compare these strings with
	 * values returned by methods such as getTilesType, so changing a literal changes which pages
	 * match.
	 */
	public String TILES_TYPE_NONE() {
		return "NoRelationToTemplate";
	}

	public String TILES_TYPE_INSTANCE() {
		return "TilesInstance";
	}

	public String TILES_TYPE_TEMPLATE() {
		return "TilesTemplate";
	}

	/**
	 * Node-type keys start here and run to TILES_NODE_TYPE_INSERTTEMPLATE. They are fixed literals
	 * kept here rather than read from TilesUtil, so they must stay equal to whatever
	 * getTilesNodeType returns for a comparison to succeed.
	 */
	public String TILES_NODE_TYPE_TEMPLATE() {
		return "TilesInsert";
	}

	public String TILES_NODE_TYPE_PUT() {
		return "TilesPut";
	}

	public String TILES_NODE_TYPE_PUTLIST() {
		return "TilesPutList";
	}

	public String TILES_NODE_TYPE_ADD() {
		return "TilesAdd";
	}

	public String TILES_NODE_TYPE_GET() {
		return "TilesGet";
	}

	public String TILES_NODE_TYPE_NONE() {
		return "TilesNodeNone";
	}

	public String TILES_NODE_TYPE_PUTATTRIBUTE() {
		return "TilesPutAttribute";
	}

	public String TILES_NODE_TYPE_PUTATTRIBUTELIST() {
		return "TilesPutAttributeList";
	}

	public String TILES_NODE_TYPE_ADDATTRIBUTE() {
		return "TilesAddAttribute";
	}

	public String TILES_NODE_TYPE_ADDLISTATTRIBUTE() {
		return "TilesAddListAttribute";
	}

	public String TILES_NODE_TYPE_INSERTATTRIBUTE() {
		return "TilesInsertAttribute";
	}

	public String TILES_NODE_TYPE_INSERTDEFINITION() {
		return "TilesInsertDefinition";
	}

	public String TILES_NODE_TYPE_INSERTTEMPLATE() {
		return "TilesInsertTemplate";
	}

	/**
	 * Unlike the type keys above, this value is read from the TilesUtil constant, so it follows
	 * any change made there.
	 */
	public String TILES_DEFINITIONS_CONTENT_TYPE() {
		return TilesUtil.TILES_DEFINITIONS_CONTENT_TYPE;
	}

	/**
	 * This one-argument overload passes only the model; the four-argument overload below passes
	 * the withInsert, withGet and withGetAsString flags too.
	 */
	public String[] collectGetAreaNames(IDOMModel model) {
		return TilesUtil.collectGetAreaNames(model);
	}

	public String getTilesTaglibURI(HTMLEditDomain domain, IDOMModel model) {
		return TilesUtil.getTilesTaglibURI(domain, model);
	}

	public String getTilesTaglibPrefix(HTMLEditDomain domain, IDOMModel model) {
		return TilesUtil.getTilesTaglibPrefix(domain, model);
	}

	public String[] getTilesTaglibURIAndPrefixToInsert(HTMLEditDomain domain,
			IProject project, IDOMModel model) {
		return TilesUtil.getTilesTaglibURIAndPrefixToInsert(domain, project,
				model);
	}

	public String[] getPreferredTaglibURI(IProject project) {
		return TilesUtil.getPreferredTaglibURI(project);
	}

	public String[] getAvailableTaglibURI(IProject project) {
		return TilesUtil.getAvailableTaglibURI(project);
	}

	/**
	 * Two overloads share this name. This one passes no start node, and the next one also passes
	 * rootNode; both forward the three boolean flags in the same order.
	 */
	public Map collectGetAreaMap(IDOMModel model, boolean withInsert,
			boolean withGet, boolean withGetAsString) {
		return TilesUtil.collectGetAreaMap(model, withInsert, withGet,
				withGetAsString);
	}

	public Map collectGetAreaMap(IDOMModel model, Node rootNode,
			boolean withInsert, boolean withGet, boolean withGetAsString) {
		return TilesUtil.collectGetAreaMap(model, rootNode, withInsert, withGet,
				withGetAsString);
	}

	public String[] collectGetAreaNames(IDOMModel model, boolean withInsert,
			boolean withGet, boolean withGetAsString) {
		return TilesUtil.collectGetAreaNames(model, withInsert, withGet,
				withGetAsString);
	}

	/**
	 * Forwards the element to TilesUtil.getTilesNodeType. For a comparison to succeed, the string
	 * it returns must equal one of the TILES_NODE_TYPE_* values above.
	 */
	public String getTilesNodeType(Element node) {
		return TilesUtil.getTilesNodeType(node);
	}

	public String getTilesPutTagContentType(Element put) {
		return TilesUtil.getTilesPutTagContentType(put);
	}

	public String getPutValue(Element put) {
		return TilesUtil.getPutValue(put);
	}

	public String getGetValue(Element get) {
		return TilesUtil.getGetValue(get);
	}

	/**
	 * The only setter here. It returns nothing and changes the given put element through
	 * TilesUtil.setPutValue.
	 */
	public void setPutValue(Element put, String value) {
		TilesUtil.setPutValue(put, value);
	}

	public String getTilesType(IDOMModel model) {
		return TilesUtil.getTilesType(model);
	}

	public boolean hasTilesTaglib(HTMLEditDomain domain, IDOMModel model) {
		return TilesUtil.hasTilesTaglib(domain, model);
	}

	public String[] collectPutAreaNames(IDOMModel model) {
		return TilesUtil.collectPutAreaNames(model);
	}

	public Map collectPutAreaMap(IDOMModel model) {
		return TilesUtil.collectPutAreaMap(model);
	}

	public Map collectPutAreaMapWithType(IDOMModel model) {
		return TilesUtil.collectPutAreaMapWithType(model);
	}

	/**
	 * The one-argument overload above passes only the model; this one also passes withPutList.
	 */
	public Map collectPutAreaMapWithType(IDOMModel model, boolean withPutList) {
		return TilesUtil.collectPutAreaMapWithType(model, withPutList);
	}

	/**
	 * Both this method and isPutDirect take an area name. They forward the model and that name to
	 * TilesUtil.
	 */
	public Node getPutAreaNode(IDOMModel model, String area) {
		return TilesUtil.getPutAreaNode(model, area);
	}

	public boolean isPutDirect(IDOMModel model, String area) {
		return TilesUtil.isPutDirect(model, area);
	}

	public Node getTemplateNode(IDOMModel model) {
		return TilesUtil.getTemplateNode(model);
	}

	public String getTemplatePageValue(IDOMModel model) {
		return TilesUtil.getTemplatePageValue(model);
	}

	public String getTemplateDefinitionValue(IDOMModel model) {
		return TilesUtil.getTemplateDefinitionValue(model);
	}

	public boolean isTilesDefinitionsFile(IFile file) {
		return TilesUtil.isTilesDefinitionsFile(file);
	}

	/**
	 * Each tag and attribute-name getter from here down to getInsertDefAttributeName takes a facet
	 * version string. It comes from getTilesFacetVersionFromModel or getTilesProjectFacetVersion
	 * and is forwarded unchanged.
	 */
	public String getTilesInsertAttribTag(String facetVersion) {
		return TilesUtil.getTilesInsertAttribTag(facetVersion);
	}

	public String getTilesInsertPutAttribTag(String facetVersion) {
		return TilesUtil.getTilesInsertPutAttribTag(facetVersion);
	}

	public String getTilesInsertDefinitionTag(String facetVersion) {
		return TilesUtil.getTilesInsertDefinitionTag(facetVersion);
	}

	public String getTilesInsertTemplateTag(String facetVersion) {
		return TilesUtil.getTilesInsertTemplateTag(facetVersion);
	}

	public String getTilesPutTag(String facetVersion) {
		return TilesUtil.getTilesPutTag(facetVersion);
	}

	public String getTilesAddTag(String facetVersion) {
		return TilesUtil.getTilesAddTag(facetVersion);
	}

	public String getTilesPutListTag(String facetVersion) {
		return TilesUtil.getTilesPutListTag(facetVersion);
	}

	public String getTilesFacetVersionFromModel(IStructuredModel model) {
		return TilesUtil.getTilesFacetVersionFromModel(model);
	}

	public String getTilesProjectFacetVersion(IProject project) {
		return TilesUtil.getTilesProjectFacetVersion(project);
	}

	public String getInsertAttributeName(String facetVersion) {
		return TilesUtil.getInsertAttributeName(facetVersion);
	}

	public String getInsertDefAttributeName(String facetVersion) {
		return TilesUtil.getInsertDefAttributeName(facetVersion);
	}

	/**
	 * getMapNode, getMapNodeStartPos and getMapNodeEndPos take a map and a key. They are meant for
	 * maps returned by the collect*Map methods in this class.
	 */
	public Node getMapNode(Map m, Object o) {
		return TilesUtil.getMapNode(m, o);
	}

	public int getMapNodeStartPos(Map areas, Object area) {
		return TilesUtil.getMapNodeStartPos(areas, area);
	}

	public int getMapNodeEndPos(Map areas, Object area) {
		return TilesUtil.getMapNodeEndPos(areas, area);
	}

	/**
	 * The interface method name differs from the delegate: it calls TilesUtil.getBundle.
	 */
	public Bundle getTilesPluginBundle() {
		return TilesUtil.getBundle();
	}
}
