// Stand-in for SWT's TableTreeEditor (org.eclipse.swt.custom, removed from the 4.x platform's SWT):
// places an editor control over a cell of a TableTree item, through a TableEditor on the tree's
// table row of the item.
package org.eclipse.swt.custom;

import org.eclipse.swt.widgets.Control;

public class TableTreeEditor extends ControlEditor {

	private final TableEditor tableEditor;

	public TableTreeEditor(TableTree tableTree) {
		super(tableTree);
		tableEditor = new TableEditor(tableTree.getTable());
	}

	public void setEditor(Control editor, TableTreeItem item, int column) {
		tableEditor.horizontalAlignment = horizontalAlignment;
		tableEditor.verticalAlignment = verticalAlignment;
		tableEditor.grabHorizontal = grabHorizontal;
		tableEditor.grabVertical = grabVertical;
		tableEditor.minimumWidth = minimumWidth;
		tableEditor.minimumHeight = minimumHeight;
		if (item == null || item.row == null)
			tableEditor.setEditor(null);
		else
			tableEditor.setEditor(editor, item.row, column);
	}

	public void dispose() {
		tableEditor.dispose();
		super.dispose();
	}
}
