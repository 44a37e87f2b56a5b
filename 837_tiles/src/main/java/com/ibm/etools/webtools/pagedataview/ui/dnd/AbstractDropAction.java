package com.ibm.etools.webtools.pagedataview.ui.dnd;

import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Base of the page data view's drop actions (registered per transfer under org.eclipse.wst.sse.ui.dropTargetTransfers):
 * a subclass reads the dragged page data nodes from its own transfer and names them through their binding attribute.
 * A drop inserts at the editor's selection the full reference of each dropped node (one per line); nothing is inserted
 * when the transfer holds no nodes or no node has a reference. A drop runs through doDropAction, which subclasses extend
 * (the portlet preferences drop action of 598_pagedataview: doDropAction, getTargetRange, getTargetNodeList and
 * getTargetVisualRange are written for it).
 */
public abstract class AbstractDropAction extends org.eclipse.wst.sse.ui.internal.AbstractDropAction {

	/** The dragged nodes held by this action's transfer for data, or null. */
	protected abstract IPageDataNode[] getDropObjectFromTransfer(TransferData data);

	/** The reference of dropObject; dragOperation is the drop's DND operation. */
	public abstract String getDropObjectFullName(IPageDataNode dropObject, short dragOperation);

	public abstract String getDropObjectName(IPageDataNode dropObject);

	public abstract String getDropObjectRuntimeType(IPageDataNode dropObject);

	public abstract String getDropObjectTypeAsString(IPageDataNode dropObject);

	/** The node's binding attribute adapter, or null when it has none. */
	protected IBindingAttribute getBindingAttribute(IPageDataNode node) {
		return (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);
	}

	public boolean isSupportedData(Object data) {
		return data == null || data instanceof IPageDataNode[];
	}

	/**
	 * Drop operation 1, the insert of the dropped nodes at the editor's selection (the numbering of 104_jsf's
	 * JSFDropActionMediator, where 2 binds the nodes to the target control); no drop mediator chooses a binding
	 * here, so every drop is an insert.
	 */
	private static final short INSERT_OPERATION = 1;

	public boolean run(DropTargetEvent event, IEditorPart targetEditor) {
		return doDropAction(event, targetEditor, new DropActionConfig(), INSERT_OPERATION);
	}

	/**
	 * Inserts at the selection of editorPart the references of the nodes event drops; true when something was
	 * inserted. config holds the custom properties of the drop and insertPosition its operation (1 insert, 2 bind to
	 * the target control), for subclasses that change the markup around the inserted references.
	 */
	public boolean doDropAction(DropTargetEvent event, IEditorPart editorPart, DropActionConfig config, short insertPosition) {
		IPageDataNode[] nodes = event.data instanceof IPageDataNode[] ? (IPageDataNode[]) event.data
				: getDropObjectFromTransfer(event.currentDataType);
		String text = getDropText(nodes, (short) event.detail);
		return text != null && insert(text, editorPart);
	}

	/** editor as a Page Designer editor, or null when it is none. */
	static IExtendedVisualEditor getVisualEditor(IEditorPart editor) {
		return editor instanceof IExtendedVisualEditor ? (IExtendedVisualEditor) editor : null;
	}

	/** The selection range of the editor, or null when it has none or is not a Page Designer editor. */
	protected Range getTargetRange(IEditorPart editor) {
		IExtendedVisualEditor visualEditor = getVisualEditor(editor);
		return visualEditor == null ? null : visualEditor.getRange();
	}

	/** The selected nodes of the editor, or null when it is not a Page Designer editor. */
	protected NodeList getTargetNodeList(IEditorPart editor) {
		IExtendedVisualEditor visualEditor = getVisualEditor(editor);
		return visualEditor == null ? null : visualEditor.getSelectedNodeList();
	}

	/** The design view selection range of the editor, or null when it has none or is not a Page Designer editor. */
	protected Range getTargetVisualRange(IEditorPart editor) {
		IExtendedVisualEditor visualEditor = getVisualEditor(editor);
		return visualEditor == null ? null : visualEditor.getVisualRange();
	}

	/** The text a drop of nodes inserts: the nodes' full references, one per line; null when there is none. */
	protected String getDropText(IPageDataNode[] nodes, short dragOperation) {
		if (nodes == null)
			return null;
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < nodes.length; i++) {
			String name = nodes[i] == null ? null : getDropObjectFullName(nodes[i], dragOperation);
			if (name != null && name.length() > 0)
				text.append(text.length() > 0 ? "\n" : "").append(name); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return text.length() > 0 ? text.toString() : null;
	}
}
