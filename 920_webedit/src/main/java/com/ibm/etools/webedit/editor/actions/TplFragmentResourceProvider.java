/*
 * Adapts the current editor selection to the workspace file of the template fragment that encloses
 * it, answering only requests for an IResource adapter. getAdapter gets the edit domain through
 * getActionTarget and builds a template model for the active structured model. It then walks from
 * the focused DOM node up to the nearest tpl:insert comment tag that has a page attribute, and
 * findTplNodeOf maps that DOM node back to a template-model node. When that node is a TplFragment,
 * its referred file is returned. Otherwise, if allowPhantom has been set, the result is a file
 * handle named dummy.html in the model's base location.
 */
package com.ibm.etools.webedit.editor.actions;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.PageTemplateCommentConstants;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplContainer;
import com.ibm.etools.webpage.template.model.TplFragment;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.TplNodeList;
import com.ibm.etools.webpage.template.model.TplTemplate;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Provides the resource of the template fragment inserted at the current selection.
 */
public class TplFragmentResourceProvider implements IAdaptable, PageTemplateCommentConstants {
	/**
	 * Set only by the contributor constructor; when non-null, the edit domain is read from it
	 * afresh on every getActionTarget call.
	 */
	private final PageDesignerContributor cont;
	private HTMLEditDomain actionTarget;
	/**
	 * False until setAllowPhantom(true) is called; only then can getAdapter return the dummy.html
	 * handle.
	 */
	private boolean allowPhantom;
	public TplFragmentResourceProvider(PageDesignerContributor cont) {
		this.cont = cont;
	}
	public TplFragmentResourceProvider(HTMLEditDomain actionTarget) {
		this.cont = null;
		this.actionTarget = actionTarget;
	}

	/**
	 * @return IResource
	 */
	public Object getAdapter(Class adapter) {
		// With no active edit domain there is no model to inspect, so every adapter type yields
		// null.
		if (getActionTarget() == null)
			return null;
		if (IResource.class.equals(adapter)) {
			IStructuredModel model = getActionTarget().getActiveModel();
			TemplateModelSession modmgr = new TemplateModelSession();
			TemplateModel tplModel = modmgr.getTemplateModel(model);
			TplTemplate template = (TplTemplate)TemplateModelUtil.findTemplateNodeOf(tplModel);
			// The template's own DOM node is skipped by the upward walk below, so the walk never
			// stops on it; tplNode is null when the model has no template node.
			Node tplNode = (template != null) ? template.getRefNode().getDomNode() : null;
			Node node = getActionTarget().getSelectionMediator().getFocusedNode();
			// Walk up to the nearest tpl:insert comment tag with a page attribute, skipping the template's own node
			for (; node != null && (!(node.getNodeType() == Node.ELEMENT_NODE && ((IDOMElement)node).isCommentTag() && node.getNodeName().startsWith("tpl:insert") && ((Element)node).hasAttribute("page")) || node == tplNode); node = node.getParentNode()) {
			}
			if (node != null) {
				// fragNode may be null or a node that is not a fragment; in both cases control
				// falls through to the phantom fallback.
				TplNode fragNode = findTplNodeOf(tplModel.getRoot(), node);
				if (fragNode instanceof TplFragment) {
					return ((TplFragment)fragNode).getReferedFile();
				}
			} 
			// getFileForLocation returns null for a location outside the workspace, so the phantom
			// handle can still be null.
			if (model != null && isAllowPhantom()) {
				IPath path = new Path(ModelManagerUtil.getBaseLocation(model) + "dummy.html");
				return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);
			}
		}
		return null;
	}

	/*
	 * Searches the template model for the TplNode that refers to the given DOM node
	 */
	private static TplNode findTplNodeOf(TplNode root, Node node) {
		TplNodeList childs = null;
		// Depth-first, pre-order search. Node types whose bits overlap mask 9 are searched through
		// their content list, and type 2 through its put list. Any other type ends the branch with
		// null.
		if ((root.getNodeType() & 9) != 0)
			childs = ((TplContainer)root).getContentNodeList();
		else if (root.getNodeType() == 2)
			childs = ((TplTemplate)root).getPutList();
		if (childs == null)
			return null;
		for (int i = 0; i < childs.getLength(); i ++) {
			TplNode c = childs.item(i);
			// A child is compared against node before its own subtree is searched, so the first
			// match in document order wins. The match uses equals on the DOM node that each
			// template node refers to.
			if (c != null && c.getRefNode().getDomNode().equals(node))
				return c;
			c = findTplNodeOf(c, node);
			if (c != null)
				return c;
		}
		return null;
	}

	protected HTMLEditDomain getActionTarget() {
		// Re-reading the contributor on every call keeps the provider pointed at whichever edit
		// domain the contributor currently targets.
		if (cont != null)
			actionTarget = cont.getActionTarget();
		return actionTarget;
	}
	/**
	 * Returns whether a phantom resource may be returned
	 * @return
	 */
	public boolean isAllowPhantom() {
		return allowPhantom;
	}
	/**
	 * Sets whether a phantom resource may be returned
	 * @param allowPhantom
	 */
	public void setAllowPhantom(boolean allowPhantom) {
		this.allowPhantom = allowPhantom;
	}

}
