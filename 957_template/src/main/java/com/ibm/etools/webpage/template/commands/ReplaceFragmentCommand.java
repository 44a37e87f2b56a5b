/*
 * Writes a "page" attribute onto one selected tpl:insert comment-tag element and then rebuilds the
 * matching template fragment so it shows the new content. doExecute picks the target node from the
 * selection mediator, checks it with isValidNode, and builds the attribute value from either the
 * page string or the file. It then looks up the node in a template model session and rebuilds it
 * if it is a fragment. beforeEdit clears the document's read-only marking before the superclass
 * setup, and afterEdit sets it again after the superclass finishes.
 */
package com.ibm.etools.webpage.template.commands;

import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.PageTemplateCommentConstants;
import com.ibm.etools.webpage.template.internal.model.LinkUtil;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TemplateTaskReporter;
import com.ibm.etools.webpage.template.model.TplFragment;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.etools.webpage.template.readonly.ReadOnlyNodeAdapter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class ReplaceFragmentCommand extends RangeCommand implements
		PageTemplateCommentConstants {
	/**
	 * Set only by the String constructor and read only when file is null; a null page is written
	 * as an empty attribute.
	 */
	private String page;

	/**
	 * Set only by the IFile constructor; when non-null it wins over page.
	 */
	private IFile file;

	public ReplaceFragmentCommand(String page) {
		super(""); //$NON-NLS-1$

		this.page = page;
	}

	public ReplaceFragmentCommand(IFile file) {
		super(""); //$NON-NLS-1$

		this.file = file;
	}

	protected void doExecute() {
		HTMLCommandTarget target = (HTMLCommandTarget) getCommandTarget();
		if (target == null)
			return;
		Node targetNode = null;
		NodeList nodeList = target.getSelectionMediator().getNodeList();
		Node focusNode = target.getSelectionMediator().getFocusedNode();
		Range range = target.getSelectionMediator().getRange();
		// A non-null node list stops the focus and range fallbacks even when it holds two or more
		// nodes, so a two-node selection leaves targetNode null and the command does nothing.
		if (nodeList != null) {
			if (nodeList.getLength() == 1) {
				targetNode = nodeList.item(0);
			}
		} else if (focusNode != null) {
			targetNode = focusNode;
		} else if (range != null
				&& range.getStartContainer() == range.getEndContainer()) {
			targetNode = range.getStartContainer();
		}

		// This check also makes the Element casts below hold, since it accepts only elements.
		if (!isValidNode(targetNode)) {
			return;
		}

		Node contentNode = targetNode;

		if (file != null) {
			FileURL url = new FileURL(file.getLocation());
			IFile baseFile = ResourcesPlugin.getWorkspace().getRoot()
					.getFileForLocation(
							new Path(ModelManagerUtil.getBaseLocation(target
									.getActiveModel())));
			// When both files are in the same project, the value comes from LinkUtil resolved
			// against the page's web component; otherwise it is the file's plain URL.
			if (baseFile.getProject().equals(file.getProject())) {
				((Element) contentNode)
						.setAttribute(
								"page", LinkUtil.getResolvedNonPortalAwareURI(WebComponent.getComponent(baseFile), url)); //$NON-NLS-1$
			} else {
				((Element) contentNode).setAttribute(
						"page", url.getURL()); //$NON-NLS-1$
			}
		} else {
			((Element) contentNode).setAttribute("page",
					page != null ? page : ""); //$NON-NLS-1$//$NON-NLS-2$
		}
		/**
		 * Refresh the template model.
		 */
		TemplateModelSession session = new TemplateModelSession();
		TemplateModel tplModel = session.getTemplateModel(target
				.getActiveModel());
		TplNode node = TemplateModelUtil.findTplNodeOf(tplModel,
				contentNode);
		// 16: fragment node
		if (node != null && node.getNodeType() == 16) {
			IFile referedFile = ((TplFragment) node).getReferedFile();
			String sseId = ModelManagerUtil.calculateSSEModelId(referedFile);
			// The model is fetched for read only when a referred file exists, and the finally
			// block releases it on every path, including when rebuildContent throws.
			IStructuredModel sedModel = referedFile != null ? getModelManager()
					.getExistingModelForRead(sseId) : null;
			try {
				if (sedModel != null) {
					// The returned model is not used; the call only loads the fragment file's
					// model into this session before the rebuild.
					session.getTemplateModel(sedModel);
				}
				TemplateTaskReporter reporter = new TemplateTaskReporter();
				node.rebuildContent(reporter, false);
			} finally {
				if (sedModel != null) {
					sedModel.releaseFromRead();
				}
			}
		}
	}

	private IModelManager getModelManager() {
		return StructuredModelManager.getModelManager();
	}

	/**
	 * A node passes only if it is an element, is a comment tag and is named exactly tpl:insert;
	 * null fails.
	 */
	protected boolean isValidNode(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE
				|| !((IDOMElement) node).isCommentTag()
				|| !node.getNodeName().equals("tpl:insert")) { //$NON-NLS-1$
			return false;
		}
		return true;
	}

	protected void afterEdit() {
		// The superclass finishes first, and read-only marking is set again only after that.
		super.afterEdit();

		IDOMDocument document = getCommandTarget().getActiveModel()
				.getDocument();
		if (document != null) {
			ReadOnlyNodeAdapter adapter = (ReadOnlyNodeAdapter) document
					.getAdapterFor(ReadOnlyNodeAdapter.ADAPTER_KEY);
			if (adapter != null)
				adapter.setReadOnly(document);
		}
	}

	protected void beforeEdit() {
		IDOMDocument document = getCommandTarget().getActiveModel()
				.getDocument();
		// With no document or no registered adapter, the read-only step is skipped and the edit
		// still goes ahead.
		if (document != null) {
			ReadOnlyNodeAdapter adapter = (ReadOnlyNodeAdapter) document
					.getAdapterFor(ReadOnlyNodeAdapter.ADAPTER_KEY);
			if (adapter != null)
				adapter.removeReadOnly(document);
		}

		// Read-only marking is lifted before the superclass begins the edit, so the attribute
		// change is not blocked.
		super.beforeEdit();
	}
}
