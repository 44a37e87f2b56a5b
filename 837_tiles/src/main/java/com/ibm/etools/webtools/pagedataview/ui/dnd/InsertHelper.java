package com.ibm.etools.webtools.pagedataview.ui.dnd;

import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Finds where page data nodes inserted into an editor go. Written for the caller that uses it: the portlet
 * preferences page data node (598_pagedataview), which reads the element that will own the inserted reference from
 * the end container of the returned target's range.
 */
public class InsertHelper {

	/**
	 * The target of inserting nodes into editor: the editor's selection range (IExtendedVisualEditor.getRange), its
	 * end moved past any non-element container, so that the range ends in the element that holds the insertion point.
	 * Null when there are no nodes, when editor is not a Page Designer (IExtendedVisualEditor) editor or has no
	 * selection range, or when the selection lies outside every element.
	 */
	public DropTargetObject getDropTargetObject(IPageDataNode[] nodes, IEditorPart editor) {
		if (nodes == null || nodes.length == 0)
			return null;
		IExtendedVisualEditor visualEditor = AbstractDropAction.getVisualEditor(editor);
		Range selection = visualEditor == null ? null : visualEditor.getRange();
		if (selection == null)
			return null;
		Range target = selection.cloneRange();
		Node end = target.getEndContainer();
		while (end != null && end.getNodeType() != Node.ELEMENT_NODE && end.getParentNode() != null) {
			target.setEndAfter(end);
			end = target.getEndContainer();
		}
		return end != null && end.getNodeType() == Node.ELEMENT_NODE ? new DropTargetObject(target) : null;
	}
}
