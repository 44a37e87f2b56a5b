/*
 * Copies or cuts the nodes held by a SelectionManager, putting their source text on the system
 * clipboard both as plain text and as a NodePasteData object. If the selection includes a BODY
 * node, the select-all action first replaces the selection with all of the body's children, so the
 * body element itself is never copied. In cut mode each node is removed from its parent after its
 * source is recorded, and the selection is cleared afterwards.
 */
package com.ibm.etools.rpe.internal.commands;

import com.ibm.etools.rpe.commands.AbstractDOMModifyCommand;
import com.ibm.etools.rpe.internal.actions.SelectAllAction;
import com.ibm.etools.rpe.internal.ui.SelectionManager;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class CutCopyCommand extends AbstractDOMModifyCommand {

	private boolean isCopy;

	private SelectionManager selectionManager;

	public CutCopyCommand(boolean isCopy, SelectionManager selectionManager) {
		this.selectionManager = selectionManager;
		this.isCopy = isCopy;
	}

	/**
	 * The node name is compared case-insensitively, so body and BODY both match.
	 */
	private boolean selectionHasBodyNode(Node[] selectedNodes) {
		for (int i = 0; i < selectedNodes.length; i++) {
			if (selectedNodes[i].getNodeName().compareToIgnoreCase("BODY") == 0) //$NON-NLS-1$
				return true;
		}
		return false;
	}

	protected void doExecute() {
		 Display display = null;
		NodePasteData data = new NodePasteData();
		StringBuffer dataStringBuff = new StringBuffer();
		Clipboard clipboard = new Clipboard(display);
		Node[] selectedNodes = selectionManager.getSelectedNodes().toArray(new Node[0]);

		// A selection that contains the body is swapped for the body's children, and the new
		// selection is read back before copying.
		if (this.selectionHasBodyNode(selectedNodes) == true) {
			SelectAllAction selectAllAction = new SelectAllAction(ActionFactory.SELECT_ALL.getId());
			selectAllAction.setSelectionManager(selectionManager);
			selectAllAction.setDocument((IDOMDocument)selectedNodes[0].getOwnerDocument());
			selectAllAction.run();
			selectedNodes = selectionManager.getSelectedNodes().toArray(new Node[0]);
		}

		if (selectedNodes.length > 0) {
			for (int i = 0; i < selectedNodes.length; i++) {
				Node currentNode =selectedNodes[i];
				if (currentNode.getNodeName().compareToIgnoreCase("BODY") == 0) //$NON-NLS-1$
					continue;
				// The same source string goes into the structured paste data and into the
				// plain-text buffer, so both clipboard formats carry the nodes in selection order.
				data.getNodeList().add(((IDOMNode) currentNode).getSource());
				dataStringBuff.append(((IDOMNode) currentNode).getSource());
				if (!isCopy) {
					Node parent = currentNode.getParentNode();
					Node previousSibling = currentNode.getPreviousSibling();
					Node nextSibling = currentNode.getNextSibling();
					// drop one of the two whitespace-only text nodes surrounding the cut node
					if (previousSibling != null && nextSibling != null && previousSibling.getNodeType() == Node.TEXT_NODE && nextSibling.getNodeType() == Node.TEXT_NODE) {
						if ("".equals(previousSibling.getNodeValue().trim()) && "".equals(nextSibling.getNodeValue().trim())) //$NON-NLS-1$ //$NON-NLS-2$
							parent.removeChild(previousSibling);
					}
					currentNode.getParentNode().removeChild(currentNode);
				}
			}
			// Clipboard contents are set only when at least one non-body node was recorded; if the
			// buffer is empty, the clipboard keeps what it held before.
			if (dataStringBuff.length() > 0) {
				String dataString = dataStringBuff.toString();
				Object[] obj = new Object[] { dataString, data};
				Transfer[] trans = new Transfer[] { TextTransfer.getInstance(), NodeTransfer.getInstance()};
				clipboard.setContents(obj, trans );
			}
			clipboard.dispose();
			if (!isCopy) {
				selectionManager.setSelectedNode(null);
			}
		}

	}
}
