/*
 * Removes one column or one row from a grid element in the page model. run treats the target
 * block's parent as the grid and detaches it from its own parent while editing. If the affected
 * blocks hold child elements, it first asks for confirmation, and a cancel puts the grid back
 * untouched. It then puts the grid back at its former position. Column removal also renames the
 * grid class to one fewer column and shifts later blocks' class indices down. The column flag
 * picks the id suffix, text, tooltip and icon.
 */
package com.ibm.etools.rpe.jquery.internal.extension.actions;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.jquery.RPEjQueryPlugin;
import com.ibm.etools.rpe.jquery.internal.nls.Messages;
import com.ibm.etools.rpe.jquery.internal.utils.JQueryGridUtils;
import com.ibm.etools.rpe.util.NodeUtil;
import com.ibm.webtools.jquery.ui.internal.util.JQueryWidgetUtil;

import java.util.Stack;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Action to remove a grid column or a row
 */
public class RemoveGridBlockAction extends Action {

	public static final String ID_PREFIX = "com.ibm.etoos.rpe.jquery.RemoveGridBlockAction"; //$NON-NLS-1$
	public static final String ROW_SUFFIX = "row"; //$NON-NLS-1$
	public static final String COLUMN_SUFFIX = "column"; //$NON-NLS-1$

	private IEditorContext editorContext;
	private Element targetBlockElement;
	private boolean column;

	public RemoveGridBlockAction(IEditorContext editorContext, Element targetBlockElement, boolean column) {
		this.editorContext = editorContext;
		this.targetBlockElement = targetBlockElement;
		this.column = column;
		// The id is the prefix with "column" or "row" appended directly, with no separator, so the
		// two variants get distinct ids.
		setId(new StringBuilder(ID_PREFIX).append(column ? COLUMN_SUFFIX : ROW_SUFFIX).toString());
	}

	@Override
	public void run() {
		if (editorContext != null && targetBlockElement != null) {
			Node parentNode = targetBlockElement.getParentNode();
			// When the parent is missing or not an element, run returns before the model
			// notifications, so nothing is announced.
			if (parentNode == null || parentNode.getNodeType() != Node.ELEMENT_NODE) return;

			// This call is paired with changedModel in the finally block, so listeners are
			// notified even after a cancel or an exception.
			editorContext.getPageModel().aboutToChangeModel();
			try {
				// remove from parent for the row/column operation
				Node grandParentNode = parentNode.getParentNode();
				// The sibling is saved before removal so that insertBefore restores the grid at
				// the same spot; a null sibling makes insertBefore append it as the last child.
				Node parentNodeNextSibling = parentNode.getNextSibling();
				grandParentNode.removeChild(parentNode);

				Element parentElement = (Element) parentNode;

				if (column) {

					int blockColumnIndex = JQueryGridUtils.getBlockColumnIndex(targetBlockElement);
					// The dialog appears only when a block of that column has a child element;
					// columns without child elements are removed without asking.
					if (columnHasContent(parentElement, blockColumnIndex)) {
						MessageDialog messageDialog = new MessageDialog(
								editorContext.getEditorSite().getShell(),
								Messages.DIRECT_EDIT_ACTION_DELETE_COLUMN, null,
								Messages.DIRECT_EDIT_ACTION_DELETE_COLUMN_WARNING,
								MessageDialog.WARNING, new String[] { IDialogConstants.OK_LABEL,
										IDialogConstants.CANCEL_LABEL }, 0);
						// Any result other than OK, including closing the dialog, restores the
						// grid unchanged; the finally block still fires changedModel.
						if (messageDialog.open() != MessageDialog.OK) {
							// user cancelled this operation
							grandParentNode.insertBefore(parentNode, parentNodeNextSibling);
							return;
						}
					}
					removeColumn(parentElement, blockColumnIndex);
				} else {
					Element blockAElement = JQueryGridUtils.getCurrentOrPreviousUIBlockAElement(targetBlockElement);
					// With no starting element nothing is removed, but the grid is still
					// reinserted below.
					if (blockAElement != null) {
						// The grid's column count is how many consecutive element siblings make up
						// one row; with 3 columns the start element and its next two element
						// siblings are checked and removed.
						int gridColumnCount = JQueryGridUtils.getGridColumnCount(parentElement);
						if (rowHasContent(blockAElement, gridColumnCount)) {
							MessageDialog messageDialog = new MessageDialog(
									editorContext.getEditorSite().getShell(),
									Messages.DIRECT_EDIT_ACTION_DELETE_ROW, null,
									Messages.DIRECT_EDIT_ACTION_DELETE_ROW_WARNING, MessageDialog.WARNING,
									new String[] { IDialogConstants.OK_LABEL,
											IDialogConstants.CANCEL_LABEL }, 0);
							if (messageDialog.open() != MessageDialog.OK) {
								// user cancelled this operation
								grandParentNode.insertBefore(parentNode, parentNodeNextSibling);
								return;
							}
						}
						removeRow(blockAElement, gridColumnCount);
					}
				}
				// add back to parent
				grandParentNode.insertBefore(parentNode, parentNodeNextSibling);
			} finally {
				editorContext.getPageModel().changedModel();
			}
		}
	}

	/**
	 * Returns true as soon as one of the row's blocks has a child element; blocks holding only
	 * text count as empty.
	 */
	private boolean rowHasContent(Element rowFirstElement, int columns) {
		Element currentElement = rowFirstElement;
		for (int i = 0; i < columns; i++) {
			if (NodeUtil.getChildElementCount(currentElement) > 0) {
				return true;
			}
			currentElement = NodeUtil.getNextElementSibling(currentElement);
		}
		return false;
	}

	/**
	 * Only direct child elements of the grid that carry the block class for this index are
	 * checked.
	 */
	private boolean columnHasContent(Element gridElement, int column) {
		String classNameForBlock = JQueryGridUtils.getClassNameForBlock(column);
		for (Node node = gridElement.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) node;
				if (JQueryWidgetUtil.elementHasClass(element, classNameForBlock)
						&& NodeUtil.getChildElementCount(element) > 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The next sibling is read before each removal, because once the current element is detached
	 * its sibling links no longer lead through the grid.
	 */
	private void removeRow(Element rowFirstElement, int columns) {
		Node parentNode = rowFirstElement.getParentNode();
		Element currentElement = rowFirstElement;
		for (int i = 0; i < columns; i++) {
			Element nextElement = NodeUtil.getNextElementSibling(currentElement);
			parentNode.removeChild(currentElement);
			currentElement = nextElement;
		}
	}

	/**
	 * @param gridElement
	 *            ui-grid-... element
	 * @param column
	 *            index
	 */
	private void removeColumn(Element gridElement, int column) {
		// find column divs and remove them
		Stack<Element> elementsToRemove = new Stack<Element>();
		// The grid class moves down by one, e.g. from the 3-column class to the 2-column class.
		int gridColumnCount = JQueryGridUtils.getGridColumnCount(gridElement);
		JQueryWidgetUtil.replaceClassInElement(gridElement,
				JQueryGridUtils.getClassNameForGrid(gridColumnCount),
				JQueryGridUtils.getClassNameForGrid(gridColumnCount - 1));
		String classNameForBlock = JQueryGridUtils.getClassNameForBlock(column);
		for (Node node = gridElement.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) node;
				if (JQueryWidgetUtil.elementHasClass(element, classNameForBlock)) {
					elementsToRemove.add(element);
				} else {
					int blockColumnIndex = JQueryGridUtils.getBlockColumnIndex(element);
					// Later blocks are renumbered to close the gap; removing index 1 of 3 turns
					// the block with index 2 into index 1.
					if (blockColumnIndex > column) {
						// reduce block column index
						JQueryWidgetUtil.replaceClassInElement(element,
								JQueryGridUtils.getClassNameForBlock(blockColumnIndex),
								JQueryGridUtils.getClassNameForBlock(blockColumnIndex - 1));
					}
				}
			}
		}
		// Removal waits until the scan ends so that detaching a node does not cut short the
		// getNextSibling walk.
		while (!elementsToRemove.isEmpty()) {
			gridElement.removeChild(elementsToRemove.pop());
		}
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		if (column) {
			return RPEjQueryPlugin.getImageDescriptor("icons/etool16/delete_column.gif"); //$NON-NLS-1$
		}
		return RPEjQueryPlugin.getImageDescriptor("icons/etool16/delete_row.gif"); //$NON-NLS-1$
	}

	@Override
	public String getText() {
		if (column) {
			return Messages.DIRECT_EDIT_ACTION_DELETE_COLUMN;
		}
		return Messages.DIRECT_EDIT_ACTION_DELETE_ROW;
	}

	@Override
	public String getToolTipText() {
		// The tooltip repeats the row or column label.
		return getText();
	}
}
