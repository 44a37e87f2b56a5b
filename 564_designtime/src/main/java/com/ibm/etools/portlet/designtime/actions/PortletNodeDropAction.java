/*
 * Handles dragging a tag node in the page being edited and dropping it elsewhere in the same
 * editor. It applies only to tags whose prefix maps to one of the URIs collected by
 * LocalDnDTagsLoader. getDropTargetObject decides during the drag whether the drop is offered, and
 * doDrop builds and runs the edit; both check the source node through accept. Only the first
 * selected edit part of the first dropped SelectionContainer is examined.
 */
package com.ibm.etools.portlet.designtime.actions;

import com.ibm.etools.portlet.designtime.commands.CloneNodeFactory;
import com.ibm.etools.portlet.designtime.commands.InsertPortletNodeCommand;
import com.ibm.etools.portlet.designtime.internal.utils.CommandUtil;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.webedit.common.commands.CompoundHTMLCommand;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editparts.NodeEditPart;
import com.ibm.etools.webedit.extension.AbstractEventDropAction;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.range.SelectionContainer;
import com.ibm.etools.webedit.transfers.LocalTransfer;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class PortletNodeDropAction  extends AbstractEventDropAction {
	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.extension.AbstractEventDropAction#getDropTargetObject(org.eclipse.swt.dnd.DropTargetEvent, org.eclipse.ui.IEditorPart, org.eclipse.gef.EditPartViewer)
	 */
	public DropTargetObject getDropTargetObject(DropTargetEvent event, IEditorPart targetEditor, EditPartViewer viewer) {
		// While dragging, event.data is not yet set, so the payload is converted from the current
		// data type.
		Object data = LocalTransfer.getInstance().nativeToJava(event.currentDataType);
		if (data != null && data instanceof List) {
			List droppedList = (List)data;
			if (!droppedList.isEmpty()) {
				// only the first SelectionContainer of the dropped list is inspected
				SelectionContainer target = (SelectionContainer) droppedList.get(0);
				List selection = target.getSelection();
				if (selection != null && !selection.isEmpty()) {
					// The selected part is cast to NodeEditPart; another kind would throw
					// ClassCastException.
					EditPart part = (EditPart) selection.get(0);
					final Node srcNode = ((NodeEditPart) part).getNode();
					if (accept(srcNode)) {
						// An empty DropTargetObject signals that the drop is accepted, and null
						// rejects it.
						return new DropTargetObject();
					}
				}
			}
			
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.extension.AbstractEventDropAction#doDrop(org.eclipse.swt.dnd.DropTargetEvent, org.eclipse.ui.IEditorPart)
	 */
	protected boolean doDrop(DropTargetEvent event, IEditorPart editor) {
		// At drop time, SWT has filled event.data with the transferred list.
		if (event.data != null && event.data instanceof List) {
			List droppedList = (List)event.data;
			if (droppedList.isEmpty()) {
				return false;
			}
			SelectionContainer target = (SelectionContainer) droppedList.get(0);
			List selection = target.getSelection();
			if (selection != null && selection.size() != 0) {
				EditPart part = (EditPart) selection.get(0);
				final Node srcNode = ((NodeEditPart) part).getNode();

				if (accept(srcNode)) {
					CompoundHTMLCommand compound = new CompoundHTMLCommand(null);
					// The inserted node is a clone built from the source. It is appended before
					// any removal, so the insertion comes first in the compound.
					compound.append(new InsertPortletNodeCommand(new CloneNodeFactory(srcNode, true)));
					// A move also removes the source node, while a copy leaves it in place.
					if (event.detail == DND.DROP_MOVE) {
						compound.append(new RemoveNodeCommand(null, srcNode));
					}
					if (compound.canExecute()) {
						// Returns true only when the command was executed in the active edit
						// domain; otherwise the drop is reported as not done.
						HTMLEditDomain domain = getActiveHTMLEditDomain();
						if (domain != null) {
							domain.execCommand(compound);
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	protected boolean accept(Node srcNode) {

		// The portal check and the prefix lookup both use the model of the active editor, which is
		// the drop target.
		HTMLEditDomain domain = getActiveHTMLEditDomain();
		IDOMModel targetModel = domain.getActiveModel();
		
		if (!CommandUtil.canUsePortalCommand(targetModel)) {
			return false;
		}
		
		List uriList = LocalDnDTagsLoader.getInstance().getLocalDragAndDroppableTags();
		if (uriList != null) {
			// at least, one uri should be matched with the source element's prefix.
			for (int i = 0; i < uriList.size(); i++) {
				// Example: if a URI is bound to prefix p in the target model, the prefix becomes
				// p: and a node named p:text matches, while pp:text does not.
				String prefix = DesignTimeUtil.getPrefixForURI((String) uriList.get(i), targetModel) + ':';

				if (srcNode.getNodeName().startsWith(prefix)) {
					return true;
				}
			}
		}
		return false;
	}

}
