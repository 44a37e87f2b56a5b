/*
 * Holds the state of the wizard that applies a template to pages. It keeps a private editable copy
 * of the source model and records which nodes the user selected for each template content area.
 * For each selected node it computes a containment flag from IApplyTemplateDataModelConstant,
 * which says whether the node, or only its children, may be placed under the content area's
 * parent. The flags are cached per area and recomputed lazily once the area's selection changes.
 * getErrorInfo runs ordered checks on syntax, nesting, encoding and mapping, then external
 * validation. Subclasses supply content area nodes, preview building and the multi-page operation.
 */
package com.ibm.etools.webpage.template.wizards.model;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.Logger;
import com.ibm.etools.webpage.template.wizards.pages.operations.IApplyTemplateToMultipageOperation;
import com.ibm.etools.webpage.template.wizards.pages.testpreview.ErrorInfoValidationUtil;
import com.ibm.etools.webpage.template.wizards.util.WizardFileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class ApplyTemplateDataModel extends TemplateWizardDataModel implements IApplyTemplateDataModelConstant {

	/**
	 * Owned by this object: it is released from edit before it is replaced and in releaseAllModel.
	 */
	private IDOMModel copyModel = null;
	private Map selectedAreaInfo = new HashMap();//Map<content area names, List<selected nodes>>
	/**
	 * Content area name to Integer; getKeyTurn reads absent names as 0.
	 */
	private Map keyTurnInfo = new HashMap();
	/**
	 * Content area name to a List of Integer flags, one for each selected node of that area.
	 */
	private Map canMappingInfo = new HashMap();
	/**
	 * Names whose selection changed since their flags were last computed; getCanMapping(String)
	 * recomputes them on the next read.
	 */
	private Set updateMappingInfo = new HashSet();

	protected final String pageDirectiveTagName = "jsp:directive.page";
	protected final String taglibNodeName = "jsp:directive.taglib";

	private Node[] pageDirectives;
	private Node[] taglibs;

	public void setSourceModel(IDOMModel originalModel) {
		if (copyModel != null) {
			copyModel.releaseFromEdit();
			copyModel = null;
		}
		// Setting the flag makes the preview get rebuilt from the new copy.
		copyModel = createCopyModel(originalModel);
		updateModelForPreview = true;
	}

	public void releaseAllModel() {
		if (copyModel != null) {
			copyModel.releaseFromEdit();
			copyModel = null;
		}
		super.releaseAllModel();
	}

	public IDOMModel getCopyModel() {
		return copyModel;
	}

	/**
	 * Walks up parent links until it reaches a head correspondent (true) or runs out of parents
	 * (false), so the node itself counts too.
	 */
	protected static boolean isUnderHeadNode(EditModelQuery query, Node node) {
		if (node == null)
			return false;

		if (query.isHeadCorrespondent(node))
			return true;
		return isUnderHeadNode(query, node.getParentNode());
	}

	public Set getContentAreaInfoKeys() {
		return Collections.unmodifiableSet(selectedAreaInfo.keySet());
	}

	public Map getSelectedAreaInfo() {
		return selectedAreaInfo;
	}

	/**
	 * Only replaces entries that already exist, so an unknown key adds nothing and marks nothing
	 * stale.
	 */
	public void updateContentAreaInfo(String key, List values) {
		if (!selectedAreaInfo.containsKey(key))
			return;
		selectedAreaInfo.put(key, values);
		updateModelForPreview = true;
		updateMappingInfo.add(key);
	}

	public List getContentAreaInfo(String key) {
		if (!selectedAreaInfo.containsKey(key))
			return null;

		Object valueObj = selectedAreaInfo.get(key);
		if (valueObj instanceof List)
			return (List) valueObj;
		return null;

	}

	protected Map getKeyTurnInfo() {
		return keyTurnInfo;
	}

	public int getKeyTurn(String key) {
		if (!keyTurnInfo.containsKey(key))
			return 0;
		Integer n = (Integer) keyTurnInfo.get(key);
		return n.intValue();
	}

	protected void updateCanMappingInfo(String selectedContentArea) {
		if (selectedContentArea == null)
			return;

		List selectedNodes = getContentAreaInfo(selectedContentArea);
		List canContain = getCanMapping(selectedContentArea, selectedNodes, getCopyModel());
		getCanMappingInfo().put(selectedContentArea, canContain);
	}

	/**
	 * Gives one flag per selected node, in list order. If a check throws DOMException, the error
	 * is logged and that node gets CANNOT_CONTAIN_CHILDREN; for example, two nodes where the
	 * second check throws give [first flag, 1]. A null node list gives the single flag
	 * CANCONTAIN_SELF.
	 */
	public List getCanMapping(String key, List selectedNodes, IDOMModel targetModel) {
		ArrayList result = new ArrayList();

		if (selectedNodes != null) {
			for (Iterator it = selectedNodes.iterator(); it.hasNext();) {
				Node selectedNode = (Node) it.next();
				Object canContainFlag = null;
				try {
					canContainFlag = checkCanContain(selectedNode, targetModel, getContentAreaNode(key));
				} catch (DOMException e) {
					Logger.log(e);
				} finally {
					if (canContainFlag == null)
						canContainFlag = CANNOT_CONTAIN_CHILDREN;
					result.add(canContainFlag);
				}
			}
		} else {
			result.add(CANCONTAIN_SELF);
		}
		return result;
	}

	/**
	 * Finds the node in the target model that matches the selected node. It then builds a probe
	 * element, in the target document, named after the content area's parent. An attribute content
	 * area can never hold content. For a text area, the text node itself is used as the parent.
	 * The loop climbs past comment tags and non-global tags until it reaches a global element,
	 * building a new probe each step, so that containment is judged against a real enclosing tag.
	 */
	protected static Integer checkCanContain(Node selectedNode, IDOMModel targetModel, Node contentAreaNodeOfTemplate) {
		Node currentNode = getSimilarNodeIn(selectedNode, targetModel);

		Node contentAreaNode = contentAreaNodeOfTemplate;
		Node parentOfTemplate = null;

		if (contentAreaNode.getNodeType() == Node.ATTRIBUTE_NODE)
			return CANNOT_CONTAIN_SELF;

		if (contentAreaNode.getNodeType() == Node.TEXT_NODE)
			parentOfTemplate = contentAreaNode;
		else if (contentAreaNode.getNodeType() == Node.ELEMENT_NODE) 
			parentOfTemplate = contentAreaNode.getParentNode();

		String parentTag = parentOfTemplate.getNodeName();
		Element parentElement = targetModel.getDocument().createElement(parentTag);
		Node parentNode = parentElement;

		while (parentOfTemplate instanceof IDOMElement && (((IDOMElement) parentOfTemplate).isCommentTag() || !((IDOMElement) parentOfTemplate).isGlobalTag()) ) {
			parentOfTemplate = parentOfTemplate.getParentNode();
			parentTag = parentOfTemplate.getNodeName();
			parentElement = targetModel.getDocument().createElement(parentTag);
			parentNode = parentElement;
		}
		return checkCanContain(parentNode, currentNode, parentOfTemplate);
	}

	/**
	 * CANCONTAIN_SELF when the probe may hold the node itself. Otherwise the children are tried,
	 * unless the node's parent lies under head while the template parent is the head correspondent
	 * or lies outside head; in that case the result is CANNOT_CONTAIN_SELF.
	 */
	private static Integer checkCanContain(Node parentNode, Node currentNode, Node parentOfTemplate) {
		EditModelQuery emq = EditQueryUtil.getEditQuery(currentNode);
		NodeList currentChildrenNode = currentNode.getChildNodes();

		Integer canContainFlag = null;

		if (emq.canContain(parentNode, currentNode))
			canContainFlag = CANCONTAIN_SELF;
		else {
			EditModelQuery emqTpl = EditQueryUtil.getEditQuery(parentOfTemplate);
			if (emqTpl == null
					|| (isUnderHeadNode(emqTpl, parentOfTemplate) && !emqTpl.isHeadCorrespondent(parentOfTemplate))
					|| !isUnderHeadNode(emq, currentNode.getParentNode())) {
				// Every child must fit for CANCONTAIN_CHILDREN. The first one that does not fit
				// gives CANNOT_CONTAIN_CHILDREN, and a node with no children gives
				// CANCONTAIN_CHILDREN.
				int childrenCount = currentChildrenNode.getLength();
				canContainFlag = CANCONTAIN_CHILDREN;
				for (int i = 0; i < childrenCount; i++) {
					if (!emq.canContain(parentNode, currentChildrenNode.item(i))) {
						canContainFlag = CANNOT_CONTAIN_CHILDREN;
						break;
					}
				}
			} else {
				canContainFlag = CANNOT_CONTAIN_SELF;
			}
		}
		return canContainFlag;
	}

	public Integer checkCanMapping(Node selectedNode, String selectedContentArea, IDOMModel originalModel) {
		if (selectedContentArea == null || selectedNode == null || originalModel == null)
			return CANNOT_CONTAIN_SELF;
		// Checks against a throwaway copy so the shared copy model is left untouched; the finally
		// block releases it on return and on exception.
		IDOMModel model = null;
		try {
			model = createCopyModel(originalModel);
			return checkCanContain(selectedNode, model, getContentAreaNode(selectedContentArea));
		} catch (DOMException e) {
			return CANNOT_CONTAIN_SELF;
		} finally {
			if (model != null) {
				model.releaseFromEdit();
				model = null;
			}
		}
	}

	protected Map getCanMappingInfo() {
		return canMappingInfo;
	}

	/**
	 * Recomputes the cached flags only when the key was marked stale. It returns null when no
	 * flags were ever computed for the key.
	 */
	public List getCanMapping(String key) {
		if (updateMappingInfo.contains(key)) {
			updateCanMappingInfo(key);
			updateMappingInfo.remove(key);
		}
		if (!canMappingInfo.containsKey(key)) {
			return null;
		}
		Object value = canMappingInfo.get(key);
		if (value instanceof List)
			return (List) value;

		return null;
	}

	protected IDOMModel createPreviewModel() {
		return createPreviewModel(getCopyModel(), getSelectedAreaInfo());
	}

	protected IDOMModel createPreviewModel(IDOMModel sourceModel) {
		// Takes the area mapping from the multi-page operation instead of from the user's
		// selections.
		IApplyTemplateToMultipageOperation op = getMultiPageOperation();
		Map mapping = op.getContentsMap(sourceModel);
		return createPreviewModel(sourceModel, mapping);
	}

	protected abstract IDOMModel createPreviewModel(IDOMModel sourceModel, Map mapping);

	protected void setTemplatePageDirectives(Node[] nodes) {
		this.pageDirectives = nodes;
	}

	protected void setTemplateTaglibs(Node[] nodes) {
		this.taglibs = nodes;
	}

	public Node[] getTemplatePageDirectives() {
		return pageDirectives;
	}

	public Node[] getTemplateTagLibs() {
		return taglibs;
	}

	public abstract Node getContentAreaNode(String string);

	/**
	 * Each of these three classifiers compares by equals, so null or any other object gives false.
	 */
	public static boolean isSelf(Object mapinfo) {
		if (CANCONTAIN_SELF.equals(mapinfo) || CANNOT_CONTAIN_SELF.equals(mapinfo))
			return true;
		return false;
	}

	public static boolean isChildren(Object mapinfo) {
		if (CANCONTAIN_CHILDREN.equals(mapinfo) || CANNOT_CONTAIN_CHILDREN.equals(mapinfo))
			return true;
		return false;
	}

	public static boolean isValid(Object mapinfo) {
		if (CANCONTAIN_SELF.equals(mapinfo) || CANCONTAIN_CHILDREN.equals(mapinfo))
			return true;
		return false;
	}

	/**
	 * The checks run in order. A missing template, a syntax mismatch (XML-syntax JSP on one side
	 * only) and an encoding mismatch each return at once. A cyclic nesting, where the page is the
	 * template itself, is flagged but checking goes on.
	 */
	public ITemplateErrorInfo getErrorInfo(IDOMModel soureceModel) {

		ITemplateErrorInfo info = new ErrorInfo();
		if (getTemplate() == null) {
			info.setCommandError(true);
			return info;
		}

		IPath templateLocation = getTemplateLocation();
		IPath destLocation = new Path(ModelManagerUtil.getBaseLocation(soureceModel));
		boolean templateSyntax = WizardFileUtil.isXMLSyntaxJSP(templateLocation);
		boolean destinationSyntax = WizardFileUtil.isXMLSyntaxJSP(destLocation);
		if (templateSyntax != destinationSyntax) {
			info.setSyntaxError(true);
			return info;
		}

		if (ModelManagerUtil.getBaseLocation(soureceModel).equals(getTemplateLocation())) {
			info.setCyclicNestingError(true);
		}

		String destEnc = WizardFileUtil.getIANAEncoding(destLocation);
		// The comparison ignores case, so "UTF-8" and "utf-8" match.
		if (!destEnc.equalsIgnoreCase(getMasterEncoding())) {
			info.setEncodingError(true);
			return info;
		}

		checkMapping(soureceModel, info);
		ErrorInfoValidationUtil.execExternalValidation(info, this, soureceModel);
		return info;
	}

	public void checkMapping(IDOMModel sourceModel, ITemplateErrorInfo info) {
		IApplyTemplateToMultipageOperation appTpl = getMultiPageOperation();
		int check = appTpl.checkMapping(sourceModel);
		// 2: mapping error, 1: mapping has to be expanded
		if (check == 2) {
			info.setMappingError(true);
		} else if (check == 1) {
			info.setExpandMapping(true);
		}

	}

	public abstract IApplyTemplateToMultipageOperation getMultiPageOperation();

}
