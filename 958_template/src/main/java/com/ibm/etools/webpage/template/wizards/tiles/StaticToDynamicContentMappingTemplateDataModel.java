/*
 * Maps the content areas of a page built on a static template onto the areas of a Tiles
 * definition, builds a preview page for that mapping and checks the mapping for errors.
 * createPreviewModel copies the content of each source put area into its own new content model. It
 * then writes a preview page whose Tiles insert tag points at the template and whose put tags take
 * their values from those models, from the definition, or from values stored per file.
 * getAreasInSourceModel also offers inner elements, attributes or text of source areas that match
 * get areas of the template JSP. It records them in specialPartToAreaMap and
 * partConsumedAreaNames, which getDefaultMapFor reads only after that call has run. Area models
 * made for a preview stay in areaModelsMap until the next preview or releaseAllModel releases
 * them.
 */
package com.ibm.etools.webpage.template.wizards.tiles;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.javaee.tiles.IJavaEETilesConstants;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesConstantsRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.TplPut;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionThumbnailRenderer;
import com.ibm.etools.webpage.template.tiles.util.TilesConfigContentAreaUtil;
import com.ibm.etools.webpage.template.tiles.util.TilesNewFileUtil;
import com.ibm.etools.webpage.template.tiles.util.TilesUtilContentArea;
import com.ibm.etools.webpage.template.wizards.contentareamapping.ContentAreaMappingTable;
import com.ibm.etools.webpage.template.wizards.contentareamapping.MappingUtil;
import com.ibm.etools.webpage.template.wizards.model.ErrorInfo;
import com.ibm.etools.webpage.template.wizards.model.ITemplateErrorInfo;
import com.ibm.etools.webpage.template.wizards.pages.operations.IReplaceTemplateToMultiPageOperation;
import com.ibm.etools.webpage.template.wizards.pages.testpreview.ErrorInfoValidationUtil;
import com.ibm.etools.webpage.template.wizards.util.ApplyTplUtil;
import com.ibm.etools.webpage.template.wizards.util.WizardFileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StaticToDynamicContentMappingTemplateDataModel extends DynamicContentMappingTemplateDataModel implements ITilesPutMapInfo{

	/**
	 * Used only by getAreasInSourceModel to list the source page's current content area names.
	 */
	private MappingUtil util = new MappingUtil();
	
	/** Map - Key: AreaName, Value: IDOMModel */
	private Map areaModelsMap;

	/** Key: fileURL, Values: Map( K:areaName, V:value) */
	private Map putValuesForFile;

	/**
	 * Key: the formatted label offered as a source area. Value: Object[]{template get-area key,
	 * name of the source area holding the part, TilesUtilContentArea}. Filled by
	 * getAreasInSourceModel and read by getDefaultMapFor and getSelectedArea.
	 */
	private Map specialPartToAreaMap = new HashMap();
	
	/**
	 * Source area names that had at least one inner part offered separately, kept without
	 * duplicates; getDefaultMapFor maps them to CONTENT_NONE.
	 */
	private List partConsumedAreaNames = new ArrayList();
	
	/**
	 * Shared by all instances and resolved once, when the class loads, from the registries for the
	 * installed Tiles support.
	 */
	public static IJavaEETilesConstants tilesConstants = TilesConstantsRegistry.getInstance().getIClass();
	public static ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();

    protected final String pageDirectiveTagName = "jsp:directive.page"; //$NON-NLS-1$
    protected final String taglibNodeName = "jsp:directive.taglib"; //$NON-NLS-1$
	
	/**
	 * Constructor.
	 */
	public StaticToDynamicContentMappingTemplateDataModel(TilesDefinitionElement tplElem) {
		super(tplElem);
	}

	/**
	 * Adapts an ArrayList to the DOM NodeList interface so that collected sibling nodes can be
	 * passed to TilesNewFileUtil.createNewContentModel.
	 */
	protected class MyNodeList extends ArrayList implements NodeList {


		private static final long serialVersionUID = 1L;

		public int getLength() {
			return size();
		}

		public Node item(int i) {
			return (Node) get(i);
		}
	};
	
	/**
	 * Returns null when no new file can be assigned, either for an area or for the preview page.
	 * Otherwise the returned model is an instance page of the template, filled with one put tag
	 * for each template area that the mapping data targets. The area models it creates replace
	 * those of the previous call, and the caller must eventually call releaseAllModel.
	 */
	public IDOMModel createPreviewModel(IDOMModel srcModel) {
		IVirtualComponent com = getTilesTemplate().getComponent();
		IFile srcFile = WebComponent.getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(srcModel)));
		IPath srcRuntimePath = WebComponent.getVirtualResource(srcFile).getRuntimePath();
		IPath tplLocation = new Path(ModelManagerUtil.getBaseLocation(getTemplateJspModel()));
		IFile tplFile = WebComponent.getFileForLocation(tplLocation);
		IPath tplRuntimePath = WebComponent.getVirtualResource(tplFile).getRuntimePath();
		
		TemplateModelSession session = new TemplateModelSession();
		TemplateModel sourceTplModel = session.getTemplateModel(srcModel);
		List putNodes = TemplateModelUtil.collectPutNode(sourceTplModel);
		// Includes the special part labels, but only names that equal a source put name find a put
		// node below, so only whole put areas get their own area model.
		Iterator areaits =	getAreasInSourceModel(srcModel).iterator();

		Map newAreaModelsMap = new HashMap(); 
		while (areaits.hasNext()) {
			String areaname = (String) areaits.next();
			Iterator putits = putNodes.iterator();
			Node tmpNode = null;
			while (putits.hasNext()) {
				TplPut put = (TplPut) putits.next();
				// The first put with the area's name wins; later puts with the same name are
				// ignored.
				if (areaname.equals(put.getName())) {
					tmpNode = put.getRefNode().getDomNode();
					break;
				}
			}
			if (tmpNode != null) {
				IFile file = TilesDefinitionThumbnailRenderer.assignNewFile(com, srcRuntimePath);
				if (file == null) {
					return null;
				}
				MyNodeList list = new MyNodeList();
				// When the put refers to a whole document, copying starts at the node where page
				// content would be inserted and takes that node and all its following siblings.
				if (tmpNode instanceof Document) {
					Document contentDocument = (Document)tmpNode;
					EditModelQuery qr = EditQueryUtil.getEditQuery(contentDocument);
					DocumentQuery.InsertionTarget tgt = qr.getPageInsertionTarget(contentDocument);
					IDOMNode node = (IDOMNode) tgt.getRef();
					while(node != null) {
						list.add(node);
						node = (IDOMNode) node.getNextSibling();
					}
				}
				else {
					// Otherwise every child of the put element is copied, in document order.
					IDOMNode node = (IDOMNode) tmpNode.getFirstChild();
					while(node != null) {
						list.add(node);
						node = (IDOMNode) node.getNextSibling();
					}
				}
				IDOMModel newPreviewModel = TilesNewFileUtil.createNewContentModel(null, getTemplate(), file, srcModel, list, false);
				newAreaModelsMap.put(areaname, newPreviewModel);
			}
		}
		// Releases the edit references of the previous preview's area models before replacing
		// them, so each preview holds only its own models.
		if (areaModelsMap != null) {
			Iterator it = areaModelsMap.keySet().iterator();
			while (it.hasNext()) {
				IDOMModel m = (IDOMModel) areaModelsMap.get(it.next());
				if (m != null)
					m.releaseFromEdit();
			}
		}
		areaModelsMap = newAreaModelsMap;
		
		IFile tmpPreviewFile = TilesDefinitionThumbnailRenderer.assignNewFile(com, srcRuntimePath);
		if (tmpPreviewFile == null) {
			return null;
		}
		IDOMModel  previewModel = TilesApplyTemplateDataModel.getInstanceModel(tmpPreviewFile, true);
		Document document = previewModel.getDocument();
		Element root = document.getDocumentElement();
		String tilesVersion = tilesUtil.getTilesFacetVersionFromModel(previewModel);
		// Tiles 2.0 and 2.1 use an insertTemplate tag whose template attribute is set to the
		// template's runtime path; Tiles 1.1 uses an insert tag with a page attribute. The tag is
		// appended to the document as its root.
		if (tilesVersion.equals(tilesConstants.TILES_20()) || tilesVersion.equals(tilesConstants.TILES_21())) {
			root = document.createElement(tilesConstants.TILES_DEFAULT_PREFIX() + tilesConstants.TAG_SEP_COLON() + tilesConstants.TILES_TAG_INSERTTEMPLATE());
			root.setAttribute(tilesConstants.TILES_CONTENT_TYPE_VALUE_TEMPLATE(), tplRuntimePath.toString());
			document.appendChild(root);
		}
		else if (tilesVersion.equals(tilesConstants.TILES_11())) {
			root = document.createElement(tilesConstants.TILES_DEFAULT_PREFIX() + tilesConstants.TAG_SEP_COLON() + tilesConstants.TILES_TAG_INSERT());
			root.setAttribute(tilesConstants.TILES_ATTR_PAGE(), tplRuntimePath.toString());
			document.appendChild(root);
		}
		String[] tplAreaNames = tilesUtil.collectGetAreaNames(getTemplateJspModel(), true, true, false);
		
		Map putAreaMap = null;
		// When the definition file exists, put values and types come from the stored definition;
		// otherwise they are collected from the template JSP itself. Each entry is an
		// Object[]{value, type}.
		if (getTilesTemplate().getFile().exists()) {
			putAreaMap = (getDefinitionUtil() != null) ? getDefinitionUtil().lookupPutAreaMapWithType(getTilesTemplate().getDefinitionName()) : null;
		}
		else {
			putAreaMap = tilesUtil.collectPutAreaMapWithType(getTemplateJspModel());
		}
		for (int i = 0; i < tplAreaNames.length; i++) {
			
			// The mapping data is keyed by source area and holds template area names as values, so
			// this is a reverse lookup. For example, with mapping {"left" -> "nav"}, template area
			// "nav" finds source "left". If several sources map to one template area, the first
			// found in iteration order is used.
			Iterator srcAreaNames = getMappingData().keySet().iterator();
			Object srcName = null;
			while (srcAreaNames.hasNext()) {
				Object tgtAreaName = srcAreaNames.next();
				Object value = getMappingData().get(tgtAreaName);
				if (tplAreaNames[i].equals(value)) {
					srcName = tgtAreaName;
					break;
				}
			}
			// Template areas that no source area maps to get no put tag and keep whatever the
			// template itself provides.
			if (srcName != null) {
				IDOMModel areaModel = (IDOMModel) areaModelsMap.get(srcName);
				Object value = null;
				Object type = null;
				// Value precedence: the runtime path of the copied area model, then the
				// definition's put value for the template area, then the value stored for the
				// source file.
				if (areaModel != null) {
					IFile file = WebComponent.getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(areaModel)));
					value = WebComponent.getVirtualResource(file).getRuntimePath().toString();
					if (tilesVersion.equals(tilesConstants.TILES_20()) || tilesVersion.equals(tilesConstants.TILES_21())) {
						type = tilesConstants.TILES_CONTENT_TYPE_VALUE_TEMPLATE();
					}
					else if (tilesVersion.equals(tilesConstants.TILES_11())) {
						type = tilesConstants.TILES_CONTENT_TYPE_VALUE_PAGE();
					}
				}
				else if (putAreaMap != null) {
					Object[] values = (Object[]) putAreaMap.get(tplAreaNames[i]);
					if (values != null) {
						value = values[0].toString();
						type = values[1].toString();
					}
				}
				// For Tiles 2.x the child tag is putAttribute and for 1.1 it is put; both are
				// named after the template area.
				Element put = root;
				if (tilesVersion.equals(tilesConstants.TILES_20()) || tilesVersion.equals(tilesConstants.TILES_21())) {
					put = document.createElement(tilesConstants.TILES_DEFAULT_PREFIX() + tilesConstants.TAG_SEP_COLON() +tilesConstants.TILES_TAG_PUTATTRIBUTE());
				}
				else if (tilesVersion.equals(tilesConstants.TILES_11())) {
					put = document.createElement(tilesConstants.TILES_DEFAULT_PREFIX() + tilesConstants.TAG_SEP_COLON() +tilesConstants.TILES_TAG_PUT());
				}
				put.setAttribute(tilesConstants.TILES_ATTR_NAME(), tplAreaNames[i]);
				if (value != null) {
					put.setAttribute(tilesConstants.TILES_ATTR_VALUE(), value.toString());
					put.setAttribute(tilesConstants.TILES_ATTR_TYPE(), type.toString());
				}
				// Use source value
				else {
					// Relies on put values having been stored under the source model's id through
					// setPutValuesForFile or setDefaultPutValues.
					Map srcPutValues = getPutValues(srcModel.getId());
					value = srcPutValues.get(tplAreaNames[i]);
					if (value != null) {
						// Type 2 values are reduced to their file path with getFilePath. Type 4
						// values become direct text and are typed as a string. Any other type
						// leaves the put with only its name.
						int putType = TilesConfigContentAreaUtil.getType(value.toString());
						if (putType == 2) {
							IPath relative = TilesConfigContentAreaUtil.getFilePath(value.toString());
							if (relative != null) {
								put.setAttribute(tilesConstants.TILES_ATTR_VALUE(), relative.toString());
							}
						}
						else if (putType == 4) {
							put.setAttribute(tilesConstants.TILES_ATTR_VALUE(),TilesConfigContentAreaUtil.getDirectText(value.toString()));
							put.setAttribute(tilesConstants.TILES_ATTR_TYPE(), tilesConstants.TILES_CONTENT_TYPE_VALUE_STRING());
						}
					}
				}
				root.appendChild(put);
			}
		}
		return previewModel; 
	}

	/**
	 * Releases every area model held from the last preview and clears the map before the
	 * superclass releases its own models; a later preview starts with no models to release.
	 */
	public void releaseAllModel() {
		if (areaModelsMap != null) {
			Iterator  it = areaModelsMap.keySet().iterator();
			while (it.hasNext()) {
				IDOMModel model = (IDOMModel) areaModelsMap.get(it.next());
				if (model != null) {
					model.releaseFromEdit();
				}
			}
			areaModelsMap = null;
		}
		super.releaseAllModel();
	}
	
	/**
	 * Returns the source's content area names, followed by one extra label for each template get
	 * area whose node is found inside a source put element. As a side effect it records each label
	 * in specialPartToAreaMap and each source area that supplied a part in partConsumedAreaNames.
	 * Repeated calls overwrite equal labels and add no duplicate names.
	 */
	public List getAreasInSourceModel(IDOMModel sourceModel) {
		List areas = util.getCurrentContentAreas(sourceModel);
		Element[] eles = getPutNodesInSource(sourceModel);
		Map mapNodes = tilesUtil.collectGetAreaMap(getTemplateJspModel(), false, false, true);
		Iterator it = mapNodes.keySet().iterator();
		while (it.hasNext()) {
			Object key = it.next();
			Node n = tilesUtil.getMapNode(mapNodes, key);
			int sp = tilesUtil.getMapNodeStartPos(mapNodes, key);
			int ep = tilesUtil.getMapNodeEndPos(mapNodes, key);
			// Wraps the node of a template get area and its start and end positions, so its
			// container node can be searched for in the source.
			TilesUtilContentArea area = new TilesUtilContentArea(n, sp, ep);
			short nodetype = area.getNode().getNodeType();
			if (nodetype == Node.ELEMENT_NODE) {
				// The i-th put element in the source is paired with the i-th entry of areas when
				// naming the label.
				for (int i = 0; i < eles.length; i++) {
					// An element area matches when any element with the container's tag name
					// occurs inside the put element; only the first such put element produces a
					// label.
					NodeList lists = eles[i].getElementsByTagName(area.getContainerNode().getNodeName());
					if (lists != null && lists.getLength() > 0) {
						Object text = NLS.bind(ResourceHandler._UI_Static_To_Dynamic_Content_Mapping_Template_DataModel_0, new Object[]{areas.get(i).toString(), area.getContainerNode().getNodeName()});
						areas.add(text);
						specialPartToAreaMap.put(text, new Object[]{key.toString(), areas.get(i).toString(), area});
                        if(!partConsumedAreaNames.contains(areas.get(i))) {
                            partConsumedAreaNames.add(areas.get(i));
                        }
						break;
					}
				}
			}
			else if (nodetype == Node.ATTRIBUTE_NODE) {
				// An attribute area needs a container element of the same name whose other
				// attributes match (see isSimilarNode); the labeled break stops at the first match
				// in any put element.
				out: for (int i = 0; i < eles.length; i++) {
					NodeList lists = eles[i].getElementsByTagName(area.getContainerNode().getNodeName());
					int count = (lists != null) ? lists.getLength() : 0;
					for (int j = 0; j < count; j++) {
						Element tmpNode = (Element) lists.item(j);
						if (isSimilarNode(area, tmpNode)) {
							Object text = NLS.bind(ResourceHandler._UI_Static_To_Dynamic_Content_Mapping_Template_DataModel_1, new Object[]{areas.get(i).toString(), area.getContainerNode().getNodeName(), area.getNode().getNodeName()});
							areas.add(text);
							specialPartToAreaMap.put(text, new Object[]{key.toString(), areas.get(i).toString(), area});
	                        if(!partConsumedAreaNames.contains(areas.get(i))) {
	                            partConsumedAreaNames.add(areas.get(i));
	                        }
							break out;
						}
					}
				}
			}
			else if (nodetype == Node.TEXT_NODE) {
				// A text area is searched by the name of its container's parent, and there is no
				// break, so every put element containing such an element adds its own label.
				for (int i = 0; i < eles.length; i++) {
					NodeList lists = eles[i].getElementsByTagName(area.getContainerNode().getParentNode().getNodeName());
					if (lists != null && lists.getLength() > 0) {
						Object text = NLS.bind(ResourceHandler._UI_Static_To_Dynamic_Content_Mapping_Template_DataModel_0, new Object[]{areas.get(i).toString(), area.getContainerNode().getParentNode().getNodeName()});
						areas.add(text);
						specialPartToAreaMap.put(text, new Object[]{key.toString(), areas.get(i).toString(), area});
	                    if(!partConsumedAreaNames.contains(areas.get(i))) {
	                        partConsumedAreaNames.add(areas.get(i));
	                    }
					}
				}
			}
		}
		return areas;
	}
	
	/**
	 * Returns true when every attribute of the template container, except the area's own
	 * attribute, has an equal value on the source element. For example, a container img src="a"
	 * alt="x" whose area is alt matches a source img src="a" alt="y", because only src is
	 * compared.
	 */
	private static boolean isSimilarNode(TilesUtilContentArea area, Element parent) {
		NamedNodeMap map = area.getContainerNode().getAttributes();
		int count = map.getLength();
		for (int i = 0; i < count; i++ ) {
			Attr attr = (Attr) map.item(i);
			if (!(area.getNode().equals(attr))) {
				String valueInLppFile = attr.getValue();
				String valueInSourceFile = parent.getAttribute(attr.getName());
				if (!valueInLppFile.equals(valueInSourceFile)) {
					return false;
				}
			}
		}
		return true;		
	}
	
	/**
	 * Collects the DOM node behind each put in the source's template model, in the order
	 * collectPutNode returns them; each one must be an Element for the array conversion to
	 * succeed.
	 */
	private static Element[] getPutNodesInSource(IDOMModel sourceModel) {
		TemplateModelSession session = new TemplateModelSession();
		TemplateModel sourceTplModel = session.getTemplateModel(sourceModel);
		List putNodes = TemplateModelUtil.collectPutNode(sourceTplModel);
		Iterator it = putNodes.iterator();
		List tmpNodes = new ArrayList();
		while (it.hasNext()) {
			TplNode node = (TplNode) it.next();
			tmpNodes.add(node.getRefNode().getDomNode());
		}
		// The session is cleared once the DOM nodes have been taken out; the returned elements are
		// read from the source model's DOM.
		session.clear();
		return (Element[]) tmpNodes.toArray(new Element[tmpNodes.size()]);
	}
	
	/**
	 * Returns the first put element in the source whose name equals areaName, or null when there
	 * is none.
	 */
	private static Element getPutNodeInSource(IDOMModel sourceModel, String areaName) {
		TemplateModelSession session = new TemplateModelSession();
		TemplateModel sourceTplModel = session.getTemplateModel(sourceModel);
		List putNodes = TemplateModelUtil.collectPutNode(sourceTplModel);
		Iterator it = putNodes.iterator();
		Element tmpNode = null;
		while (it.hasNext()) {
			TplNode node = (TplNode) it.next();
			if (((TplPut)node).getName().equals(areaName)) {
				tmpNode = (Element)node.getRefNode().getDomNode();
				break;
			}
		}
		session.clear();
		return tmpNode;
	}
	
	  /**
     * Returns a default value for an area of a given name.
     * 
     * @param areaName
     *            the name of the area
     * @return default value for the area
     */
	public String getDefaultMapFor(String areaName) {
		// A mapping from the superclass takes priority; special parts and consumed areas are
		// considered only when it has none.
		String value = super.getDefaultMapFor(areaName);
		if (value != null) {
			return value;
		}
		else if (specialPartToAreaMap != null){
			// A special part label defaults to the template get area it was found for, stored at
			// index 0.
			if (specialPartToAreaMap.containsKey(areaName)) {
				return ((Object[])specialPartToAreaMap.get(areaName))[0].toString();
			}
			else if (partConsumedAreaNames.contains(areaName)) {
				return ContentAreaMappingTable.CONTENT_NONE;
			}
		}
		return null;
	}

	/**
	 * Only files that have a static template applied can be replaced through this model.
	 */
	public boolean replaceable(IFile sourceFile) {
		return ApplyTplUtil.hasStaticTemplate(sourceFile);
	}

	/**
	 * Stores the put values for one file, keyed by template area name, and replaces any earlier
	 * values for that file; the outer map is created when the first file is stored.
	 */
	public void setPutValuesForFile(Object fileurl, Map putValues) {
		if (putValuesForFile == null) {
			putValuesForFile = new HashMap();
		}
		putValuesForFile.put(fileurl, putValues);
	}

	/**
	 * Returns null when nothing has been stored yet or the file has no entry.
	 */
	public Map getPutValues(Object fileUrl) {
		if(putValuesForFile == null) {
			return null;
		}
		return (Map) putValuesForFile.get(fileUrl);
	}
	
	/**
	 * Each call returns a new operation bound to this data model.
	 */
	public IReplaceTemplateToMultiPageOperation getMultiPageOperation() {
		return new StaticToDynamicReplaceTemplateToMultiPageOperation(this);
	}
	
	/**
	 * Generates a default value for every template area and stores the values under destFileURL.
	 * Any value that names a file is resolved to a web file in the definition's component and
	 * added to newFiles once, so newFiles must not be null.
	 */
	public void setDefaultPutValues(String destFileURL, Map contentsMap, List newFiles) {

		TilesDefinitionElement def = (TilesDefinitionElement) getTemplate();
		String[] tplareas = tilesUtil.collectGetAreaNames(getTemplateJspModel(), true, true, true);
		Map putValueMap = new HashMap();
		// Without given contents, the contents selected from the current source model through the
		// mapping data are used.
		if (contentsMap == null) {
			contentsMap = getSelectedAreaInfo(getSourceModel(), getMappingData());
		}
		
		for (int i = 0; i < tplareas.length; i++) {
			// The last segment of destFileURL (its file name) is passed to the value generation.
			String defVal = TilesConfigContentAreaUtil.generateDefaultContentAreaValue(def, getTemplateJspModel(), tplareas[i], contentsMap, new Path(destFileURL).lastSegment(), newFiles);
			IPath ePath = TilesConfigContentAreaUtil.getFilePath(defVal);
			if (ePath != null) {
				ITilesDefinitionUtil dieUtil = TilesDefinitionUtilRegistry.getInstance().getIClass();
				IFile newFile = dieUtil.getWebFile(WebComponent.getComponent(def.getFile()), ePath);
				if (!newFiles.contains(newFile)) {
					newFiles.add(newFile);
				}
			}
			putValueMap.put(tplareas[i], defVal);
		}
		setPutValuesForFile(destFileURL, putValueMap);
	}

	/**
	 * Returns the content of the source put named tplAreaName as its child nodes when such a put
	 * exists. Otherwise the name is treated as a special part label, and the result is the matched
	 * element's children, the matched attribute node, or the children of the text's parent
	 * element. It returns null when the label is unknown or nothing matches.
	 */
	public Object getSelectedArea(IDOMModel sourceModel, Map areaMapsTplToSrc, String tplAreaName) {
		Element vnod = getPutNodeInSource(sourceModel, tplAreaName);
		
		if (vnod == null) {
			// Builds the special part map on demand when nothing has been recorded yet; a
			// non-empty map is not rebuilt.
			if (specialPartToAreaMap.size() <= 0) {
				getAreasInSourceModel(sourceModel);
			}
			Object[] value = (Object[])specialPartToAreaMap.get(tplAreaName);
			if (value == null) {
				return null;
			}
			// Index 1 holds the source area that contains the part, and index 2 the template area
			// describing what to look for inside it.
			String areaName = ((String)value[1]);
			Element putNode = getPutNodeInSource(sourceModel, areaName);
			TilesUtilContentArea area = (TilesUtilContentArea) value[2];
			short nodetype = area.getNode().getNodeType();
			if (nodetype == Node.ELEMENT_NODE) {
				NodeList lists = putNode.getElementsByTagName(area.getContainerNode().getNodeName());
				// As in getAreasInSourceModel, the first matching element in the put is used.
				if (lists != null && lists.getLength() > 0) {
					return lists.item(0).getChildNodes();
				}
			}
			else if (nodetype == Node.ATTRIBUTE_NODE) {
				NodeList lists = putNode.getElementsByTagName(area.getContainerNode().getNodeName());
				int count = (lists != null) ? lists.getLength() : 0;
				for (int j = 0; j < count; j++) {
					Element tmpNode = (Element) lists.item(j);
					if (isSimilarNode(area, tmpNode)) {
						return tmpNode.getAttributeNode(area.getNode().getNodeName());
					}
				}
			}
			else if (nodetype == Node.TEXT_NODE) {
				NodeList lists = putNode.getElementsByTagName(area.getContainerNode().getParentNode().getNodeName());
				if (lists != null && lists.getLength() > 0) {
					return lists.item(0).getChildNodes();
				}
			}

			return null;
		}
		
		return vnod.getChildNodes();
	}
	
	/**
	 * Returns an empty map for sources that are not template instances. Otherwise each mapping key
	 * is resolved with getSelectedArea and stored under the mapped value. For example, mapping
	 * {"left" -> "nav"} yields {"nav" -> children of the source put "left"}.
	 */
	public Map getSelectedAreaInfo(IDOMModel sourceModel, Map areaMapsTplToSrc) {
		Map contentsMap = new HashMap();

		if (!TemplateTypeUtil.isInstance(sourceModel)) {
			return contentsMap;
		}
				
		Iterator kit = areaMapsTplToSrc.keySet().iterator();
		while (kit.hasNext()) {
			Object key = kit.next();
			Object value = areaMapsTplToSrc.get(key);
			contentsMap.put(value, getSelectedArea(sourceModel, areaMapsTplToSrc, key.toString()));
		}
		
		return contentsMap;
	}

	/**
	 * Checks run in a fixed order and each of the first four returns at once: missing model,
	 * differing JSP syntax, source equal to template, then an encoding that differs from the
	 * master encoding. The mapping checks that follow only set flags, and external validation runs
	 * after them.
	 */
	public ITemplateErrorInfo getErrorInfo(IDOMModel sourceModel) {
		ITemplateErrorInfo errorInfo = new ErrorInfo();
		if (sourceModel == null) {
			errorInfo.setUnexpactedError(true);
			return errorInfo;
		}

		IPath tplUrl = getTemplateLocation();
		IPath targetUrl = new Path(ModelManagerUtil.getBaseLocation(sourceModel));

		boolean isTplDOM = WizardFileUtil.isXMLSyntaxJSP(tplUrl);
		boolean isTgtDOM = WizardFileUtil.isXMLSyntaxJSP(targetUrl);
		// The template and the source must both use XML syntax or both use standard JSP syntax.
		if (isTplDOM != isTgtDOM) {
			// syntax error
			errorInfo.setSyntaxError(true);
			return errorInfo;
		}

		if (targetUrl.equals(tplUrl)) {
			errorInfo.setCyclicNestingError(true);
			return errorInfo;
		}

		// The encodings are compared ignoring case.
		String tgtEnc = WizardFileUtil.getIANAEncoding(targetUrl);
		if (!tgtEnc.equalsIgnoreCase(getMasterEncoding())) {
			errorInfo.setEncodingError(true);
			return errorInfo;
		}

		Map specifiedMapping = getMappingData();

		TemplateModelSession session = new TemplateModelSession();
		TemplateModel instanceTPL = session.getTemplateModel(sourceModel);
		List putNodeList = TemplateTypeUtil.collectPutNode(instanceTPL);

		// A source without any put list is a mapping error by itself.
		if (putNodeList != null) {
			List contentAreasList = new ArrayList(0);
			for (Iterator it = putNodeList.iterator(); it.hasNext();) {
				TplPut putNode = (TplPut) it.next();
				String key = putNode.getName();
				if (key != null) {
					contentAreasList.add(key);
				}
			}
			
			if (contentAreasList != null && specifiedMapping != null) {
				Set keyset = specifiedMapping.keySet();
				
				if (keyset == null) {
					errorInfo.setUnexpactedError(true);
				}
				else {
					Iterator kit = keyset.iterator();
					while (kit.hasNext()) {
						Object key = kit.next();
						// Keys that are plain put names are valid at once; any other key must
						// resolve to a special part through getSelectedArea.
						if (!contentAreasList.contains(key)) {
							Object value = getSelectedArea(sourceModel, specifiedMapping, key.toString());
							if (value == null) {
								// specified area is not found
								errorInfo.setMappingError(true);
							}
						}
					}
				}
			}
		}
		else {
			errorInfo.setMappingError(true);
		}
		// Runs only when none of the early checks returned, so it sees the flags set by the
		// mapping checks.
		ErrorInfoValidationUtil.execExternalValidation(errorInfo, this, sourceModel);
		return errorInfo;
	}
}
