/*
 * Declares what each row gives the overview table tree for its name, type and occurrence columns:
 * whether the column can be edited, the value its cell editor opens with, a factory for that
 * editor under a given parent, and a method that applies the edited value.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.viewers.elements.IMSGElementAdapter;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.skins.mxsd.IMXSDNameCommandProvider;
import com.ibm.etools.msg.editor.skins.mxsd.MXSDProviderManager;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDSchema;

/** What the overview table tree asks of the row of an element node: its columns and their cell editing. */
public interface IMXSDElementTableTreeAdapter extends IMSGElementAdapter {
    /**
     * Source of the rename command; the shown adapters' modifyTableNameValue builds the command it
     * runs with it.
     */
    IMXSDNameCommandProvider getNameCommandProvider();
    String getColumnText(int col);
    boolean isNameColumnEditable();
    Object getCellEditorNameValue();
    CellEditor getNameCellEditor(Composite parent);
    void modifyTableNameValue(Object cellEditorChangedValue);
    boolean canModifyTreeItemName();
    boolean isTypeColumnEditable();
    Object getCellEditorTypeValue();
    CellEditor getTypeCellEditor(Composite parent);
    void modifyTableTypeValue(Object cellEditorChangedValue);
    /**
     * A single flag covers both the minimum and maximum occurrence columns.
     */
    boolean isOccursColumnsEditable();
    Object getCellEditorMinOccursValue();
    Object getCellEditorMaxOccursValue();
    CellEditor getMinOccursCellEditor(Composite parent);
    CellEditor getMaxOccursCellEditor(Composite parent);
    void modifyTableMaxOccursValue(Object cellEditorChangedValue);
    void modifyTableMinOccursValue(Object cellEditorChangedValue);
}
