package com.ibm.etools.mapping.viewer.table;

import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;
import com.ibm.etools.model.gplang.Expression;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;

/**
 * Cell modifier of the statement table. The column properties are the column indexes ("0", "1").
 * Only the value column (1) is edited, through its ValueColumnCellEditor: its value is the text
 * of the node's expression, and a changed text becomes a change-expression command. The target
 * column (0) shows the statement and is not edited.
 */
public class EditTableTreeCellModifier implements ICellModifier {

	private static final String VALUE_PROPERTY = Integer.toString(1);

	private final EditMappingTableTreeViewer viewer;

	public EditTableTreeCellModifier(EditMappingTableTreeViewer viewer) {
		this.viewer = viewer;
	}

	private ValueColumnCellEditor getValueEditor() {
		CellEditor[] editors = viewer.getCellEditors();
		if (editors != null && editors.length > 1 && editors[1] instanceof ValueColumnCellEditor)
			return (ValueColumnCellEditor) editors[1];
		return null;
	}

	public boolean canModify(Object element, String property) {
		ValueColumnCellEditor editor = getValueEditor();
		return VALUE_PROPERTY.equals(property) && editor != null && editor.canModify(element);
	}

	public Object getValue(Object element, String property) {
		if (VALUE_PROPERTY.equals(property) && element instanceof AbstractMapTreeNode) {
			Expression expression = ((AbstractMapTreeNode) element).getExpression();
			if (expression != null && expression.getText() != null)
				return expression.getText();
		}
		return ""; //$NON-NLS-1$
	}

	public void modify(Object item, String property, Object value) {
		ValueColumnCellEditor editor = getValueEditor();
		if (VALUE_PROPERTY.equals(property) && editor != null)
			editor.modify(viewer.getEditor().getEditDomain(), item, value);
	}
}
