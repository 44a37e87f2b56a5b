/*
 * Wraps a Tiles definition as a content-mapping template. The constructor opens the definition's
 * template JSP for read and prepares a definition utility for its component. Area names are then
 * read from that template model and from source pages. createPreviewModel works on a copy of a
 * dynamic source page: it points the copy's insert tag at the definition or at the template JSP,
 * depending on the Tiles version and whether the definition file exists, and then rewrites put
 * tags from the mapping data. releaseAllModel disposes the utility and releases the template
 * model, so it should end each use of this object.
 */
package com.ibm.etools.webpage.template.wizards.tiles;

import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.javaee.tiles.IJavaEETilesConstants;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesConstantsRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesDefinitionUtilRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.model.util.TemplateTypeUtil;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.wizards.model.ContentMappingTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.pages.operations.IReplaceTemplateToMultiPageOperation;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Dynamic mapping tiles template data model
 */
public class DynamicContentMappingTemplateDataModel extends
		ContentMappingTemplateDataModel {

	/**
	 * Codes returned by getInstanceType; the Tiles instance test runs first, so a page that passes
	 * both tests counts as DYNAMIC.
	 */
	public static final int STATIC = 0;
	public static final int DYNAMIC = 1;
	public  static final int NONE = -1;

	/**
	 * Returns the instance type of the given model.
	 * 
	 * @param model
	 * @return STATIC, DYNAMIC or NONE
	 */
	public static int getInstanceType(IDOMModel model) {
		ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
		if (tilesUtil.TILES_TYPE_INSTANCE().equals(tilesUtil.getTilesType(model))) {
			return DYNAMIC;
		}
		if (TemplateTypeUtil.isInstance(model)) {
			return STATIC;
		}
		return NONE;
	}

	/**
	 * The definition being mapped into; getTemplate and getTilesTemplate both return it.
	 */
	private TilesDefinitionElement ele;

	/**
	 * Read-only template JSP model, or null if SelectRegionsUtil could not open it.
	 */
	private IDOMModel templateJspModel;

	/**
	 * Utility initialized for the definition's component, owned by this object and disposed in
	 * releaseAllModel.
	 */
	private ITilesDefinitionUtil defUtil;
	
	ITilesUtil tilesUtil =  TilesUtilRegistry.getInstance().getIClass();

	public DynamicContentMappingTemplateDataModel(TilesDefinitionElement element) {
		ele = element;
		templateJspModel = SelectRegionsUtil.getTempTemplateModelForRead(element);
		// Returning early here leaves defUtil null as well as templateJspModel.
		if (templateJspModel == null) {
			return;
		}
		IVirtualComponent component = element.getComponent();
		ITilesDefinitionUtil util = TilesDefinitionUtilRegistry.getInstance()
				.getIClass();
		util.initComponent(component);
		defUtil = util;

		String[] nodes = tilesUtil.collectGetAreaNames(templateJspModel, true, true, true);
		if (nodes == null) {
			return;
		}
	}

	protected ITilesDefinitionUtil getDefinitionUtil() {
		return defUtil;
	}

	public TilesDefinitionElement getTilesTemplate() {
		return ele;
	}

	public List getAreasInSourceModel(IDOMModel model) {
		String[] areaNames = tilesUtil.collectPutAreaNames(model);
		// Arrays.asList gives a fixed-size list backed by the returned array.
		return Arrays.asList(areaNames);
	}

	public List getAreasInTemplate() {
		String[] nodes = tilesUtil.collectGetAreaNames(templateJspModel, true, true, true);
		return Arrays.asList(nodes);
	}

	public Object getTemplate() {
		return ele;
	}

	protected IDOMModel createPreviewModel(IDOMModel sourceModel) {
		// Only DYNAMIC source pages get a preview; static pages and non-instances return null.
		if (getSourceModelType(sourceModel) != DYNAMIC) {
			return null;
		}
		// All later edits go to the model returned by createCopyModel, not to sourceModel.
		IDOMModel modelForPreview = createCopyModel(sourceModel);
		String prefix = tilesUtil.getTilesTaglibPrefix(null, modelForPreview);
		Element template = (Element) tilesUtil.getTemplateNode(modelForPreview);
		String tilesVersion = tilesUtil.getTilesFacetVersionFromModel(modelForPreview);
		String putTag = tilesUtil.getTilesPutTag(tilesVersion);
		Element templateElement = null;
		IJavaEETilesConstants tilesConstants = TilesConstantsRegistry
		.getInstance().getIClass();
		// Tiles 1.1 with an existing definition file keeps the insert tag and retargets it: it
		// sets the definition attribute and drops page.
		if (ele.getFile().exists() && tilesVersion.equals(tilesConstants.TILES_11())) {
			template.setAttribute(tilesConstants.TILES_ATTR_DEFINITION(), ele.getDefinitionName());
			template.removeAttribute(tilesConstants.TILES_ATTR_PAGE());
		} else if (ele.getFile().exists() && 
				(tilesVersion.equals(tilesConstants.TILES_20()) ||
				tilesVersion.equals(tilesConstants.TILES_21()))) {
			// For Tiles 2.0/2.1 the tag itself changes: a new insertDefinition element named after
			// the definition replaces the old tag and takes over its first four child nodes. The
			// siblings are all read before any append, because appendChild detaches a node from
			// template and would change getNextSibling. Children past the fourth are removed
			// together with template.
			templateElement = modelForPreview.getDocument().createElement(tilesConstants.TILES_DEFAULT_PREFIX() + tilesConstants.TAG_SEP_COLON() + tilesConstants.TILES_TAG_INSERTDEFINITION());
			templateElement.setAttribute(tilesConstants.TILES_ATTR_NAME(), ele.getDefinitionName());
			Node parentNode = template.getParentNode();
			Node templateChild = template.getFirstChild();
			Node templateNextChild = templateChild.getNextSibling();
			Node template3rdChild = templateNextChild.getNextSibling();
			Node templateLastChild = template3rdChild.getNextSibling();
			templateElement.appendChild(templateChild);
			templateElement.appendChild(templateNextChild);
			templateElement.appendChild(template3rdChild);
			templateElement.appendChild(templateLastChild);
			parentNode.insertBefore(templateElement, template);
			parentNode.removeChild(template);
		} else {
			// Without a definition file, the preview points at the template JSP through its
			// runtime path in the web component.
			IPath tplLocation = new Path(ModelManagerUtil.getBaseLocation(templateJspModel));
			IPath runtimePath = WebComponent.getVirtualResource(WebComponent.getFileForLocation(tplLocation)).getRuntimePath();
			// Tiles 1.1 uses the page attribute; 2.0/2.1 get an insertTemplate element built the
			// same way as above. Any other version leaves template as it is and templateElement
			// null.
			if (tilesVersion.equals(tilesConstants.TILES_11())) {
				template.setAttribute(tilesConstants.TILES_ATTR_PAGE(), runtimePath.toString());
				template.removeAttribute(tilesConstants.TILES_ATTR_DEFINITION());
			} else if (tilesVersion.equals(tilesConstants.TILES_20()) ||
					tilesVersion.equals(tilesConstants.TILES_21())) {
				templateElement = modelForPreview.getDocument().createElement(tilesConstants.TILES_DEFAULT_PREFIX() + tilesConstants.TAG_SEP_COLON() + tilesConstants.TILES_TAG_INSERTTEMPLATE());
				templateElement.setAttribute(tilesConstants.TILES_ATTR_TEMPLATE(), runtimePath.toString());
				Node parentNode = template.getParentNode();
				Node templateChild = template.getFirstChild();
				Node templateNextChild = templateChild.getNextSibling();
				Node template3rdChild = templateNextChild.getNextSibling();
				Node templateLastChild = template3rdChild.getNextSibling();
				templateElement.appendChild(templateChild);
				templateElement.appendChild(templateNextChild);
				templateElement.appendChild(template3rdChild);
				templateElement.appendChild(templateLastChild);
				parentNode.insertBefore(templateElement, template);
				parentNode.removeChild(template);
			}
		}

		// Keys come from the source page, but nodes are looked up in the copy. For a key "body"
		// mapped to "main", the put node named "body" is renamed "main". A key with no mapping
		// loses its put node. A mapped key with no put node gets a new put element under the 1.1
		// tag or the new 2.x element.
		List keys = getAreasInSourceModel(sourceModel);
		for (Iterator it = keys.iterator(); it.hasNext();) {
			String key = (String) it.next();
			Object value = getMappingData().get(key);
			Node node = null;
			node = tilesUtil.getPutAreaNode(modelForPreview, key);
			if (node != null) {
				if (value != null) {
					((Element) node).setAttribute(tilesConstants.TILES_ATTR_NAME(), value.toString());
				} else {
					node.getParentNode().removeChild(node);
				}
			} else if (value != null) {
				Element put = modelForPreview.getDocument().createElement(prefix + tilesConstants.TAG_SEP_COLON() + putTag);
				put.setAttribute(tilesConstants.TILES_ATTR_NAME(), value.toString());
				if (tilesVersion.equals(tilesConstants.TILES_11())) {
					template.appendChild(put);
				} else {
					templateElement.appendChild(put);
				}
			}
		}
		
		// Clears the dirty flag so the edits made to build the preview are not reported as unsaved
		// changes.
		modelForPreview.setDirtyState(false);
		return modelForPreview;
	}

	/**
	 * Defaults come from the definition in the config file when that file exists, and otherwise
	 * from put tags in the template JSP. Returns true only when the key maps to a non-null value.
	 */
	public boolean hasDefaultMap(String key) {
		Map map = null;
		if (ele.getFile().exists()) {
			map = defUtil.lookupPutAreaMap(ele.getDefinitionName());
		} else {
			map = tilesUtil.collectPutAreaMap(templateJspModel);
		}
		if (map != null && map.get(key) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Each resource is nulled after release, so a second call skips it; the superclass then
	 * releases its own models.
	 */
	public void releaseAllModel() {
		if (defUtil != null) {
			defUtil.dispose();
			defUtil = null;
		}
		if (templateJspModel != null) {
			templateJspModel.releaseFromRead();
			templateJspModel = null;
		}
		super.releaseAllModel();
	}

	public int getSourceModelType() {
		return getSourceModelType(getSourceModel());
	}

	private int getSourceModelType(IDOMModel model) {
		return getInstanceType(model);
	}

	public IPath getTemplateLocation() {
		return SelectRegionsUtil.getTemplateLocation(ele);
	}

	/**
	 * Opens the file's model only to read its Tiles type. The finally block releases it on every
	 * path, including the early false for a non-DOM model.
	 */
	public boolean replaceable(IFile sourceFile) {
		ModelManagerUtil mmu = new ModelManagerUtil(null, null);
		IStructuredModel sourceModel = mmu.getModelForRead(sourceFile);
		try {
			if (!(sourceModel instanceof IDOMModel)) {
				return false;
			}
			return tilesUtil.getTilesType((IDOMModel) sourceModel).equals(tilesUtil.TILES_TYPE_INSTANCE());
		} finally {
			if (sourceModel != null) {
				sourceModel.releaseFromRead();
			}
		}
	}

	public IReplaceTemplateToMultiPageOperation getMultiPageOperation() {
		return new TilesReplaceTemplateToMultiPageOperation(this);
	}
	
	/**
	 * For subclasses; null after releaseAllModel or if the template could not be opened.
	 */
	protected IDOMModel getTemplateJspModel() {
		return templateJspModel;
	}
}
