/*
 * Serves as the wizard data model for applying a Tiles definition to existing JSP pages. The
 * constructor reads the definition's template JSP, copies its page and taglib directives, and
 * registers every template area with a single "self" mapping choice. The preview method turns each
 * mapped area into its own generated content model built from nodes of the source page. It then
 * builds a fresh JSP with a Tiles taglib and an insert tag holding one put per template area.
 * Per-file put values are computed by setDefaultPutValues and kept keyed by file; the multipage
 * operation reads them back through getPutValues, and releaseAllModel frees every model this
 * object holds.
 */
package com.ibm.etools.webpage.template.wizards.tiles;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.javaee.tiles.IJavaEETilesConstants;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesConstantsRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionThumbnailRenderer;
import com.ibm.etools.webpage.template.tiles.util.TilesConfigContentAreaUtil;
import com.ibm.etools.webpage.template.tiles.util.TilesNewFileUtil;
import com.ibm.etools.webpage.template.wizards.model.ApplyTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.model.IApplyTemplateDataModelConstant;
import com.ibm.etools.webpage.template.wizards.pages.operations.IApplyTemplateToMultipageOperation;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TilesApplyTemplateDataModel extends ApplyTemplateDataModel implements IApplyTemplateDataModelConstant, ITilesPutMapInfo{

	/**
	 * The definition being applied; its component, file, definition name and template location
	 * feed every lookup below.
	 */
	final TilesDefinitionElement element;
	
	/**
	 * Obtained with getTempTemplateModelForRead, so it is released from read, not from edit, in
	 * releaseAllModel.
	 */
	private IDOMModel templateJspModel;
	
	/**
	 * key : area name
	 * value : ${@link IDOMModel}
     */
	private Map areaModelsMap;
	
	/**
	 * Assigned only after the template model loads, and disposed and set to null in
	 * releaseAllModel.
	 */
	private ITilesDefinitionUtil defUtil;

	/**
	 * key : file location or ${@link Path}<br>
	 * value : Map(key is area name and value is put value)
	 */
	private Map putValuesForFile;
	
	/**
	 * tiles constants
	 */
	public static IJavaEETilesConstants tilesConstants = TilesConstantsRegistry.getInstance().getIClass();
	
	/**
	 * tiles utility
	 */
	public static ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
	
	/**
	 * Loads the template, hands its directives to the base model and initializes the definition
	 * utility for the element's component. Each area name at index i gets i as its key-turn entry,
	 * a null selection, and a mapping list holding only CANCONTAIN_SELF; for areas
	 * {"header","body"} these entries are header→0 and body→1.
	 */
	public TilesApplyTemplateDataModel(TilesDefinitionElement element){
		super();
		this.element = element;
		templateJspModel = SelectRegionsUtil.getTempTemplateModelForRead(element);
		// Without a template model nothing else can be read, so defUtil stays null and no areas
		// are registered.
		if (templateJspModel == null)
			return;
		Document doc = templateJspModel.getDocument();
		setTemplatePageDirectives(SelectRegionsUtil.getSpecifiedNodes(doc, "jsp:directive.page"));
		setTemplateTaglibs(SelectRegionsUtil.getSpecifiedNodes(doc, "jsp:directive.taglib"));
		ITilesDefinitionUtil util = TilesDefinitionUtilRegistry.getInstance().getIClass();
		util.initComponent(element.getComponent());
		defUtil = util;
		
		// the areas in the template file
		String[] names = tilesUtil.collectGetAreaNames(templateJspModel, true, true, true);
		// A null name array leaves the area info maps empty.
		if (names == null)
			return;
		for (int i =0;i<names.length;i++){
			String name = names[i];
			getKeyTurnInfo().put(name, new Integer(i));
			getSelectedAreaInfo().put(name, null);
			ArrayList list = new ArrayList();
			list.add(CANCONTAIN_SELF);
			getCanMappingInfo().put(name, list);
		}
	}
	
	/**
	 * @param jspFile
	 * @param putToEmpty if true, the model is obtained for edit, otherwise for read
	 * @return the IDOMModel of which the document has only one taglib
	 */
	public static IDOMModel getInstanceModel(IFile jspFile, boolean putToEmpty){
		// Takes a new edit or read model for jspFile, removes every top-level node, and appends
		// one JSP taglib directive using the default Tiles prefix. Facet version 1.1 selects
		// TILES_TLD_URI; any other version selects the 2.0 absolute URI. Returns null when no
		// model can be obtained.
		IDOMModel newModel = null;
		ModelManagerUtil util = new ModelManagerUtil(null,null);
		if (putToEmpty)
			newModel = (IDOMModel)util.getNewModelForEdit(jspFile);
		else
			newModel = (IDOMModel)util.getNewModelForRead(jspFile);
			
		if (newModel == null)
			return null;

		// The facet version is read while the document still holds its original content.
		String facetVersion = tilesUtil.getTilesFacetVersionFromModel(newModel);

		Document doc = newModel.getDocument();
		Node nextChild = doc.getFirstChild();
		// The next sibling is saved before the removal, because a removed node no longer links to
		// the siblings that followed it.
		while(nextChild != null){
			Node child = nextChild;
			nextChild = child.getNextSibling();
			child.getParentNode().removeChild(child);
		}
		Element taglibNode = doc.createElement("jsp:directive.taglib");
		((IDOMElement)taglibNode).setJSPTag(true);
		if (facetVersion.equals(tilesConstants.TILES_11()))
			taglibNode.setAttribute("uri",tilesConstants.TILES_TLD_URI());
		else
			taglibNode.setAttribute("uri",tilesConstants.TILES_TLD_ABS_URI_2_0());
		taglibNode.setAttribute("prefix", tilesConstants.TILES_DEFAULT_PREFIX());
		doc.appendChild(taglibNode);
		
		return newModel;
	}
	
	/**
	 * Delegates unchanged to the superclass.
	 */
	public IDOMModel createPreviewModel(IDOMModel sourceModel) {
		return super.createPreviewModel(sourceModel);
	}

    /**
     * a class implements {@link NodeList}
     */
    protected class MyNodeList extends ArrayList implements NodeList {

    	private static final long serialVersionUID = 1L;

    	/* (non Javadoc)
    	 * @see org.w3c.dom.NodeList#getLength()
    	 */
    	public int getLength() {
    		// Backed by the ArrayList itself, so nodes added in createPreviewModel keep their
    		// insertion order when read back as a DOM NodeList.
    		return size();
    	}

    	/* (non Javadoc)
    	 * @see org.w3c.dom.NodeList#item(int)
    	 */
    	public Node item(int index) {
    		return (Node) get(index);
    	}

    }
	
	/**
	 * @see com.ibm.etools.webpage.template.wizards.model.ApplyTemplateDataModel#createPreviewModel(org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel, java.util.Map)
	 */
	protected IDOMModel createPreviewModel(IDOMModel sourceModel, Map map) {

		// Builds the preview in two stages: first one content model per mapped area, then an
		// insert page that puts those files, or fallback values, into the template's areas.
		// Returns null whenever a new file cannot be assigned.
		IVirtualComponent comp = element.getComponent();
		// create model contents for each area
		IFile baseFile = WebComponent.getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(sourceModel)));
		IVirtualResource vr = WebComponent.getVirtualResource(baseFile);
		IPath webBasePath = null;
		if (vr != null){
			webBasePath = vr.getRuntimePath();
		}
		IPath templatePath = new Path(ModelManagerUtil.getBaseLocation(templateJspModel));
		IVirtualResource vr1 = WebComponent.getVirtualResource(WebComponent.getFileForLocation(templatePath));
		// The template's runtime path becomes the page or template attribute of the insert tag.
		IPath templateOnlyPath = vr1.getRuntimePath();
		// Areas returned for this flag combination are skipped below, so no content file is
		// generated for them.
		List areaNames = Arrays.asList(tilesUtil.collectGetAreaNames(templateJspModel, false, false, true));
		Set areaNameSet = map.keySet();
		Iterator it = areaNameSet.iterator();
		Map areaModelMap = new HashMap();

		while(it.hasNext()){
			String areaName = (String)it.next();
			List nodeList = (List)map.get(areaName);
			if (nodeList == null)
				continue;
			if (areaNames.contains(areaName))
				continue;
			// Each remaining mapped area gets a fresh file; failing to assign one abandons the
			// whole preview.
			IFile newFile = TilesDefinitionThumbnailRenderer.assignNewFile(comp, webBasePath);
			if (newFile == null)
				return null;
			MyNodeList srcNodeList = new MyNodeList();
			Iterator serviceIt = nodeList.iterator();
			// Mapping values are read in parallel with nodeList, but the iterator only advances
			// after both the node and its counterpart in sourceModel are non-null.
			Iterator mappingIt = getCanMapping(areaName, nodeList, sourceModel).iterator();
			while(serviceIt.hasNext()){
	    		IDOMNode node = (IDOMNode)serviceIt.next();
				if (node == null)
					continue;
	    		IDOMNode node2 = (IDOMNode)getSimilarNodeIn(node, sourceModel);
	    		if (node2 == null)
	    			continue;
	    		Integer mappingR = (Integer)mappingIt.next();
	    		if (mappingR == null)
	    			continue;
	    		// A self mapping adds the node itself and a children mapping adds all of its
	    		// children; any other mapping value adds nothing.
	    		if (isSelf(mappingR))
					srcNodeList.add(node2);
				else{
					if (isChildren(mappingR)){
						// For a whole document, the nodes are taken from the page insertion
						// target's reference node onward instead of from the document's first
						// child.
						if (node2 instanceof Document){
							Document doc = (Document)node2;
							EditModelQuery query = EditQueryUtil.getEditQuery(doc);
							DocumentQuery.InsertionTarget pageTarget = query.getPageInsertionTarget(doc);
							IDOMNode child = (IDOMNode)pageTarget.getRef();
							while(child != null){
								srcNodeList.add(child);
								child = (IDOMNode)child.getNextSibling();
							}
							continue;
						}
						IDOMNode child = (IDOMNode)node2.getFirstChild();
						while(child != null){
							srcNodeList.add(child);
							child = (IDOMNode)child.getNextSibling();
						}
					}
				}
			}
			// The collected nodes are written into a new content model for newFile, which then
			// takes the source page's base location.
			IDOMModel contentModel = TilesNewFileUtil.createNewContentModel(null, getTemplate(), newFile, sourceModel, srcNodeList, false);
			contentModel.setBaseLocation(sourceModel.getBaseLocation());
			areaModelMap.put(areaName, contentModel);
		}
		
		// release old model
		if (areaModelsMap != null){
			it = areaModelsMap.keySet().iterator();
			while(it.hasNext()){
				IDOMModel areaModel = (IDOMModel)areaModelsMap.get(it.next());
				if (areaModel != null)
					areaModel.releaseFromEdit();
			}
		}
		
		areaModelsMap = areaModelMap;
		
		/**
		 * create the new file of which name ia random
		 * <br>
		 * <pre>
		 * &lt;%@taglib ...&gt;
		 * ....
		 * &lt;tiles:insert page="/template/tstemp.jsp"&gt;
		 *   &lt;tiles:put name="column02" type="page" value="/col02.jsp"/&gt;
		 * &lt;/tiles:insert&gt;
		 *</pre>
		 */
		IFile newFile = TilesDefinitionThumbnailRenderer.assignNewFile(comp, webBasePath);
		if (newFile == null)
			return null;
		// Starts from a document that holds only the Tiles taglib directive.
		IDOMModel newModel = getInstanceModel(newFile, true);
		Document doc = newModel.getDocument();
		String facetVersion = tilesUtil.getTilesFacetVersionFromModel(newModel);

		String insertTagName = tilesUtil.getTilesInsertTemplateTag(facetVersion);
		String putTagName = tilesUtil.getTilesInsertPutAttribTag(facetVersion);

		Element newElement = doc.createElement(tilesConstants.TILES_DEFAULT_PREFIX() + tilesConstants.TAG_SEP_COLON() + insertTagName);

		// Tiles 1.1 names the template in the page attribute, while 2.0 and 2.1 use the template
		// attribute; any other version sets neither.
		if(facetVersion.equals(tilesConstants.TILES_11())){
			newElement.setAttribute(tilesConstants.TILES_ATTR_PAGE(), templateOnlyPath.toString());
		}else if(facetVersion.equals(tilesConstants.TILES_20()) || facetVersion.equals(tilesConstants.TILES_21())){
			newElement.setAttribute(tilesConstants.TILES_ATTR_TEMPLATE(), templateOnlyPath.toString());
		}
		
		doc.appendChild(newElement);

		String[] areas = tilesUtil.collectGetAreaNames(templateJspModel, true, true, false);
		Map putMap = null;
		// Defaults come from the definition when its file exists (null if defUtil was never set);
		// otherwise they come from the put values in the template itself.
		if (element.getFile().exists()){
			putMap  = 
				defUtil != null ? 
						defUtil.lookupPutAreaMapWithType(element.getDefinitionName()) : null;
		}else 
			putMap = tilesUtil.collectPutAreaMapWithType(templateJspModel);
		// Each area's value is chosen in order: a generated area file, typed page for 1.1 and
		// template for 2.0/2.1; then the default entry {value, type}; then the per-file put values
		// stored for the source model.
		for (int i=0;i<areas.length;i++){
			IDOMModel areaModel = (IDOMModel)areaModelsMap.get(areas[i]);
			// the area is selected
			Object pageValue = null;
			Object typeValue = null;
			if (areaModel != null){
				IFile areaFile = WebComponent.getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(areaModel)));
				pageValue = WebComponent.getVirtualResource(areaFile).getRuntimePath().toString();
				if(facetVersion.equals(tilesConstants.TILES_11())){
					typeValue = tilesConstants.TILES_CONTENT_TYPE_VALUE_PAGE();
				}else if(facetVersion.equals(tilesConstants.TILES_20()) || facetVersion.equals(tilesConstants.TILES_21())){
					typeValue = tilesConstants.TILES_CONTENT_TYPE_VALUE_TEMPLATE();
				}
			}else if (putMap != null){
				// set map info to the file except for the generated area file.
				Object[] r = (Object[])putMap.get(areas[i]);
				if (r != null){
					pageValue = r[0].toString();
					typeValue = r[1].toString();
				}
			}
			Element putNode = doc.createElement(tilesConstants.TILES_DEFAULT_PREFIX() + tilesConstants.TAG_SEP_COLON() + putTagName);
			putNode.setAttribute(tilesConstants.TILES_ATTR_NAME(), areas[i]);
			if (pageValue != null){
				putNode.setAttribute(tilesConstants.TILES_ATTR_VALUE(), pageValue.toString());
				putNode.setAttribute(tilesConstants.TILES_ATTR_TYPE(), typeValue.toString());
			}else{
				// As a last resort, values are looked up by the source model's id. Type code 4
				// writes the direct text with the string type, and type code 2 writes only the
				// file path. Any other code leaves the put with just its name.
				Map sourcePutMap = getPutValues(sourceModel.getId());
				if (sourcePutMap != null){
					Object val = sourcePutMap.get(areas[i]);
					if (val != null){
						int type = TilesConfigContentAreaUtil.getType(val.toString());
						if (type == 4){
							putNode.setAttribute(tilesConstants.TILES_ATTR_VALUE(), TilesConfigContentAreaUtil.getDirectText(val.toString()));
							putNode.setAttribute(tilesConstants.TILES_ATTR_TYPE(), tilesConstants.TILES_CONTENT_TYPE_VALUE_STRING());
						}else if (type == 2){
							IPath f =  TilesConfigContentAreaUtil.getFilePath(val.toString());
							if (f != null)
								putNode.setAttribute(tilesConstants.TILES_ATTR_VALUE(), f.toString());
						}
					}
				}
			}
			newElement.appendChild(putNode);
		}
		
		return newModel;
	}

	/**
	 * Rebuilds the area map from the template on each call and returns the node for areaName, or
	 * null when no map is produced.
	 */
	public Node getContentAreaNode(String areaName) {
		Map areaNodesMap = tilesUtil.collectGetAreaMap(templateJspModel, true, true, true);
		if (areaNodesMap == null)
			return null;
		Node node = tilesUtil.getMapNode(areaNodesMap, areaName);
		return node;
	}

	/**
	 * Releases each model in the mode it was obtained in and nulls each field, so a second call
	 * releases nothing twice before reaching super.
	 */
	public void releaseAllModel() {
		if (defUtil != null){
			defUtil.dispose();
			defUtil = null;
		}
		if (templateJspModel != null){
			templateJspModel.releaseFromRead();
			templateJspModel = null;
		}
		if (areaModelsMap != null){
			Iterator it = areaModelsMap.keySet().iterator();
			while(it.hasNext()){
				IDOMModel areaModel = (IDOMModel)areaModelsMap.get(it.next());
				if (areaModel != null)
					areaModel.releaseFromEdit();
			}
			areaModelsMap = null;
		}
		super.releaseAllModel();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webpage.template.wizards.model.ApplyTemplateDataModel#hasDefaultMap(java.lang.String)
	 */
	public boolean hasDefaultMap(String areaName) {
		// True only when the definition (if its file exists) or the template's own puts hold a
		// non-null value for areaName.
		Map areaNodesMap = null;
		if (element.getFile().exists()){
			areaNodesMap = 
				defUtil.lookupPutAreaMap(element.getDefinitionName());
		}else{
			areaNodesMap = 
				tilesUtil.collectPutAreaMap(templateJspModel);
		}
    	
    	if (areaNodesMap != null && areaNodesMap.get(areaName) != null)
    		return true;
    	return false;
	}
	
	/**
	 * @return TilesDefinitionElement
	 */
	public Object getTemplate() {
		return element;
	}

	public IPath getTemplateLocation() {
		// Resolved from the definition each time, not cached.
		return SelectRegionsUtil.getTemplateLocation(element);
	}

	public IApplyTemplateToMultipageOperation getMultiPageOperation() {
		// Each call creates a new operation bound to this model.
		return new TilesApplyTemplateToMultipageOperation(this);
	}
	
	/**
	 * @param key
	 * @param map
	 * 
	 * @see com.ibm.etools.webpage.template.wizards.tiles.ITilesPutMapInfo#setPutValuesForFile(java.lang.Object, java.util.Map)
	 */
	public void setPutValuesForFile(Object key, Map map){
		// The map is created lazily; storing under an existing key replaces that file's values.
		if (putValuesForFile == null)
			putValuesForFile = new HashMap();
		putValuesForFile.put(key, map);
	}
	
	/**
	 * @param key
	 * 
	 * @see com.ibm.etools.webpage.template.wizards.tiles.ITilesPutMapInfo#getPutValues(java.lang.Object)
	 */
	public Map getPutValues(Object key){
		// Null when nothing has been stored at all or nothing under this key.
		if (putValuesForFile == null)
			return null;
		return (Map)putValuesForFile.get(key);
	}
	
	/**
	 * 
	 * @param fileLocation
	 * @param selectedAreaNodes
	 * @param newFiles
	 * 
	 * @see com.ibm.etools.webpage.template.wizards.tiles.ITilesPutMapInfo#setDefaultPutValues(java.lang.String, java.util.Map, java.util.List)
	 */
	public void setDefaultPutValues(String fileLocation, Map selectedAreaNodes, List newFiles){
		// For each template area, a default value is generated from the selected nodes and the
		// file's last segment ("/ws/web/a.jsp" yields "a.jsp"). A null selection falls back to the
		// wizard's selected area info. Values that resolve to a file path add that web file to
		// newFiles once. The result is stored under fileLocation.
		String[] allAreaNames = tilesUtil.collectGetAreaNames(templateJspModel, true, true, true);
		Map putMap = new HashMap();
		// fall back to the selected area info
		if (selectedAreaNodes == null)
			selectedAreaNodes = getSelectedAreaInfo();
		for (int i=0;i<allAreaNames.length;i++){
			String putValue = 
				TilesConfigContentAreaUtil.generateDefaultContentAreaValue(
						element,
						templateJspModel,
						allAreaNames[i],
						selectedAreaNodes,
		    			new Path(fileLocation).lastSegment(),
		    			newFiles);
			IPath path = TilesConfigContentAreaUtil.getFilePath(putValue);
			if (path != null){
				ITilesDefinitionUtil util = TilesDefinitionUtilRegistry.getInstance().getIClass();
				IFile webFile = util.getWebFile(element.getComponent(),path);
				// The check keeps one file referenced by several areas or pages from being listed
				// twice.
				if (!newFiles.contains(webFile))
					newFiles.add(webFile);
			}
			putMap.put(allAreaNames[i], putValue);
		}
		setPutValuesForFile(fileLocation, putMap);
	}

}
