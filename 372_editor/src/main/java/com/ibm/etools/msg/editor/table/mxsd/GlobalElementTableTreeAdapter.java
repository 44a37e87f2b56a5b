/*
 * Supplies the name cell of a global element row: the cell editor opens on the element
 * declaration's current name, checks input with an NCName validator, and the edited value renames
 * the declaration through a command from the name command provider.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDNamedComponent;

import com.ibm.etools.msg.editor.celleditors.ModifiedTextCellEditor;
import com.ibm.etools.msg.editor.celleditors.XSDNamedComponentNCNameValidator;
import com.ibm.etools.msg.editor.elements.mxsd.GlobalElementNode;

/** Table tree row of a global element: its name can be edited in place when the node is editable. */
public class GlobalElementTableTreeAdapter extends MXSDElementTableTreeAdapter {

    public GlobalElementTableTreeAdapter(GlobalElementNode element) {
        super(element);
    }

    public boolean isNameColumnEditable() {
        return getElement().isEditable();
    }

    public boolean canModifyTreeItemName() {
        return getElement().isEditable();
    }

    /**
     * The value the name cell editor opens with is the component's current name.
     */
    public Object getCellEditorNameValue() {
        return ((XSDNamedComponent) getElement().getData()).getName();
    }

    public CellEditor getNameCellEditor(Composite parent) {
        return new ModifiedTextCellEditor(parent, new XSDNamedComponentNCNameValidator());
    }

    public void modifyTableNameValue(Object newValue) {
        XSDNamedComponent component = (XSDNamedComponent) getElement().getData();
        // A non-String value, or one that equals the current name once trimmed, issues no command;
        // for example " order " against "order" is skipped.
        if (component != null && newValue instanceof String && !newValue.toString().trim().equals(component.getName())) {
            Command cmd = getNameCommandProvider().createNameCommand(component, ((String) newValue).trim());
            // Executing on the editing domain's command stack makes the rename undoable.
            getEditingDomain().getCommandStack().execute(cmd);
        }
    }
}
