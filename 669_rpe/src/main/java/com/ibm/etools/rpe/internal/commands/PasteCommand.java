/*
 * Pastes clipboard content relative to a previously selected node. Nodes copied by CutCopyCommand
 * are read back as NodePasteData source strings and turned into nodes by createNodesFromText. Each
 * new node is appended inside the target or inserted before it, depending on whether a node-edit
 * contributor says the target allows children. When there is no such data, plain clipboard text is
 * inserted before the target as a single text node.
 */
package com.ibm.etools.rpe.internal.commands;

import com.ibm.etools.rpe.commands.AbstractDOMModifyCommand;
import com.ibm.etools.rpe.extension.AbstractNodeEditContributor;
import com.ibm.etools.rpe.internal.extension.ExtensionContributorRegistryReader;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.rpe.util.NodeUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class PasteCommand extends AbstractDOMModifyCommand {

	private Node lastSelected;

	private RichPageEditor editor;

	public PasteCommand(Node lastSelected, RichPageEditor editor) {
		this.lastSelected = lastSelected;
		this.editor = editor;
	}

	/**
	 * A clipboard is opened only for this read and is disposed before the contents are returned;
	 * the contents may be null when the clipboard holds nothing of that transfer type.
	 */
	protected Object getClipboardContents(Transfer transfer) {
		Display display = null;
		Clipboard clipboard = new Clipboard(display);
		Object object = clipboard.getContents(transfer);
		clipboard.dispose();
		return object;
	}

	/**
	 * Each registered contributor is set up with the editor and asked in turn. The first non-null
	 * answer decides, and the result is false when every contributor returns null.
	 */
	private boolean allowsChildren(Node element) {
		Iterator<AbstractNodeEditContributor> contributorsIter = ExtensionContributorRegistryReader.getInstance().getNodeEditContributors(editor.getProject()).iterator();
		while (contributorsIter.hasNext()) {
			AbstractNodeEditContributor contributor = contributorsIter.next();
			contributor.setup(editor);
			Boolean canAllowChildren = contributor.canAllowChildren(element, null);
			if (canAllowChildren != null) {
				return canAllowChildren.booleanValue();
			}
		}
		return false;
	}

	protected void doExecute() {
		if (lastSelected == null || lastSelected.getParentNode() == null) {
			return;
		}

		// A target outside the body is redirected to the body node, so pasted content lands inside
		// the page body.
		if(! NodeUtil.nodeContainedInBody(lastSelected)) {
		Node bodyElement = NodeUtil.getBodyNode(lastSelected.getOwnerDocument());
		if(bodyElement.getNodeName().compareToIgnoreCase("BODY") == 0) {//$NON-NLS-1$
			lastSelected= bodyElement;
			}
		}

		Transfer transfer = NodeTransfer.getInstance();
		NodePasteData nodePasteData = (NodePasteData) getClipboardContents(transfer);

		if (nodePasteData != null) {
			List<String> nodeList = nodePasteData.getNodeList();
			if (nodeList.size() > 0) {
				Iterator nodeListIter = nodeList.iterator();
				Node[] newlyAddedNodeList = new Node[nodeList.size()];
				int i = 0;
				while (nodeListIter.hasNext()) {
					// Only the first node created from each string is inserted. If no node was
					// created, that array slot stays null, and i still advances so the slots line
					// up with the clipboard entries.
					Node[] newNodes = createNodesFromText((String) nodeListIter.next());
					if (newNodes.length > 0) {
						if (allowsChildren(lastSelected)) {
							lastSelected.appendChild(newNodes[0]);
						} else {
							lastSelected.getParentNode().insertBefore(newNodes[0], lastSelected);
						}
						newlyAddedNodeList[i] = newNodes[0];
					}
					i++;
				}
				setNewNodes(newlyAddedNodeList);
			}
		} else {
			transfer = TextTransfer.getInstance();
			String stringPasteData = (String) getClipboardContents(transfer);
			if (stringPasteData != null) {
				Document doc = lastSelected.getOwnerDocument();
				Node newTextNode = doc.createTextNode(stringPasteData);
				lastSelected.getParentNode().insertBefore(newTextNode, lastSelected);
				setNewNodes(newTextNode);
			}
		}
	}
}
