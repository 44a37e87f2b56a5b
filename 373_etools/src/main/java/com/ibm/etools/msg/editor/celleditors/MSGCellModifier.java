/*
 * Supplies the cell modifier, selection listener and cell-editor-entry listener for an
 * MSGTableTreeViewer. On each new selection, selectionChanged asks the element's
 * IMXSDElementTableTreeAdapter which columns are editable, builds editors only for those, wraps
 * each in a CellEditorEntry that reports back here, and installs the array on the viewer.
 * canModify, getValue and modify then route the name, type, min-occurs and max-occurs columns to
 * that same adapter, gated by the same editability checks. Error text from the entries is shown in
 * the viewer's title error area.
 */
package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.table.ITableTreeConstants;
import com.ibm.etools.msg.editor.table.MSGTableTreeViewer;
import com.ibm.etools.msg.editor.table.mxsd.IMXSDElementTableTreeAdapter;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Table;

/**
 * 
 * MSGCellModifier needs to determine which CellEditor to use.. And set the
 * values...
 * 
 */
public class MSGCellModifier implements ICellModifier, ISelectionChangedListener, ICellEditorEntryListener {
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft";//$NON-NLS-1$

    /**
     * Trace component that modify uses to log failures when applying a cell value.
     */
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSGCellModifier.class, "WBIMessageModel"); //$NON-NLS-1$

    private MSGTableTreeViewer fMSGTableTreeViewer = null;
    /**
     * Holds the entries built for the current selection; selectionChanged disposes and clears them
     * before building new ones, so entries from earlier selections do not linger.
     */
    private Collection fCellEditorEntries = new ArrayList();
    /**
     * The element the current editors were built for; selectionChanged compares it by identity to
     * skip rebuilding when the same object is reselected.
     */
    private MXSDElementImpl fCurrentObject;

    public MSGCellModifier(MSGTableTreeViewer viewer) {
        super();
        this.fMSGTableTreeViewer = viewer;
    }

    /**
     * Matches the property by name against the column constants, while getValue and modify go by
     * column index; both occurrence columns share isOccursColumnsEditable. Elements that are not
     * MSGElementImpl, or have no adapter, are never editable.
     */
    public boolean canModify(Object element, String property) {

        if (element instanceof MSGElementImpl) {
            IMXSDElementTableTreeAdapter MSGTableAdapter = (IMXSDElementTableTreeAdapter) ((MSGElementImpl) element).getAdapter(IMXSDElementTableTreeAdapter.class);
            if (MSGTableAdapter != null) {
                if ((property.equals(ITableTreeConstants.NAME_COL) && MSGTableAdapter.isNameColumnEditable())) {
                    return true;
                }
                if ((property.equals(ITableTreeConstants.TYPENESS_COL) && MSGTableAdapter.isTypeColumnEditable())) {
                    return true;
                }
                if ((property.equals(ITableTreeConstants.MIN_OCCURS) && MSGTableAdapter.isOccursColumnsEditable())) {
                    return true;
                }
                if ((property.equals(ITableTreeConstants.MAX_OCCURS) && MSGTableAdapter.isOccursColumnsEditable())) {
                    return true;
                }
            }
        }
        return false;
    }

    public Object getValue(Object element, String property) {

        // Index 0 is name, 1 type, 2 min occurs and 3 max occurs; any other index, including -1
        // for an unknown property, falls through the switch and returns null.
        int columnIndex = getColumnIndexOfProperty(property);
        Object retValue = null;

        if (element instanceof MSGElementImpl) {

            IMXSDElementTableTreeAdapter MSGTableAdapter = (IMXSDElementTableTreeAdapter) ((MSGElementImpl) element).getAdapter(IMXSDElementTableTreeAdapter.class);
            if (MSGTableAdapter != null) {
                switch (columnIndex) {
                    case 0:
                        if (MSGTableAdapter.isNameColumnEditable()) {
                            retValue = MSGTableAdapter.getCellEditorNameValue();
                        }
                        break;
                    case 1:
                        if (MSGTableAdapter.isTypeColumnEditable()) {
                            retValue = MSGTableAdapter.getCellEditorTypeValue();
                        }
                        break;
                    case 2:
                        if (MSGTableAdapter.isOccursColumnsEditable()) {
                            retValue = MSGTableAdapter.getCellEditorMinOccursValue();
                        }
                        break;
                    case 3:
                        if (MSGTableAdapter.isOccursColumnsEditable()) {
                            retValue = MSGTableAdapter.getCellEditorMaxOccursValue();
                        }
                        break;
                }
            }
        }
        return retValue;

    }

    /**
     * Unlike getValue, the element here is the viewer's table item, so the model object is taken
     * from its data before the adapter is looked up.
     */
    public void modify(Object element, String property, Object value) {

        // "_DONT_UPDATE_" is a sentinel value meaning the cell must not be applied
        if (value == null || value == "_DONT_UPDATE_") //$NON-NLS-1$
            return;

        try {
            int columnIndex = getColumnIndexOfProperty(property);
            // If element is not a MessageTableTreeItem the cast throws ClassCastException, which
            // the general catch below reports to the user.
            Object data = ((MSGTableTreeViewer.MessageTableTreeItem) element).getData();
            if (data instanceof MSGElementImpl) {
                IMXSDElementTableTreeAdapter MSGTableAdapter = (IMXSDElementTableTreeAdapter) ((MSGElementImpl) data).getAdapter(IMXSDElementTableTreeAdapter.class);
                if (MSGTableAdapter != null) {
                    switch (columnIndex) {
                        case 0:
                            if (MSGTableAdapter.isNameColumnEditable()) {
                                MSGTableAdapter.modifyTableNameValue(value);
                            }
                            break;
                        case 1:
                            if (MSGTableAdapter.isTypeColumnEditable()) {
                                MSGTableAdapter.modifyTableTypeValue(value);
                            }
                            break;
                        case 2:
                            if (MSGTableAdapter.isOccursColumnsEditable()) {
                                MSGTableAdapter.modifyTableMinOccursValue(value);
                            }
                            break;
                        case 3:
                            if (MSGTableAdapter.isOccursColumnsEditable()) {
                                MSGTableAdapter.modifyTableMaxOccursValue(value);
                            }
                            break;
                    }
                }
            }
        } catch (MSGModelRuntimeException e) {
            tc.error("modify(), Error modify Table Tree.", new Object[] { e });
        } catch (Exception e) {
            String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.PropApplyError.Title"); //$NON-NLS-1$
            CoreModelUtilitiesPlugin.getPlugin().postError(113, title, null, null, e);
            tc.error("modify(), Error modify Table Tree.", new Object[] { e });
        }

    }

    /**
     * Returns the index of the given property in the column properties, or -1
     * if it is not a column property.
     */
    private int getColumnIndexOfProperty(String property) {

        // Stays -1 when no entry matches; for example, a property equal to COLUMN_PROPERTIES[2]
        // yields 2, which getValue and modify treat as min occurs.
        int columnIndex = -1;
        for (int i = 0; i < ITableTreeConstants.COLUMN_PROPERTIES.length; i++) {
            if (property.equals(ITableTreeConstants.COLUMN_PROPERTIES[i])) {
                columnIndex = i;
                break;
            }
        }

        return columnIndex;
    }

    /**
     * This is to compute the Cell editor types ONLY WHEN It is necessary to do so.
     * (i.e. conditionally)
     */
    public void selectionChanged(SelectionChangedEvent event) {

        // The extracted selection is compared by reference with fCurrentObject, so an equal but
        // distinct object still causes a rebuild.
        Object newSelection = WorkbenchUtil.getSelection(event.getSelection());

        if (fCurrentObject == newSelection) {
            // The selected object is unchanged, so the cell editors are not re-computed
            return;
        }

        //Allocate a cell editor for each column.
        CellEditor[] editors = new CellEditor[ITableTreeConstants.COLUMN_PROPERTIES.length];
        // Old entries are disposed whether or not there is a new selection, so an empty selection
        // also tears down the previous editors.
        disposeCellEditorEntries();

        if (newSelection == null)
            fCurrentObject = null;
        else {
            // Assumes any non-null selection is an MXSDElementImpl; another type throws
            // ClassCastException here.
            fCurrentObject = (MXSDElementImpl) newSelection;
            Table t = fMSGTableTreeViewer.getTableTree().getTable();

            // Each slot is filled only if its column is editable; slots left null mean no editor
            // for that column.
            IMXSDElementTableTreeAdapter MSGTableAdapter = (IMXSDElementTableTreeAdapter) fCurrentObject.getAdapter(IMXSDElementTableTreeAdapter.class);
            if (MSGTableAdapter != null) {
                if (MSGTableAdapter.isNameColumnEditable()) {
                    editors[0] = MSGTableAdapter.getNameCellEditor(t);
                }
                if (MSGTableAdapter.isTypeColumnEditable()) {
                    editors[1] = MSGTableAdapter.getTypeCellEditor(t);
                }
                if (MSGTableAdapter.isOccursColumnsEditable()) {
                    editors[2] = MSGTableAdapter.getMinOccursCellEditor(t);
                }
                if (MSGTableAdapter.isOccursColumnsEditable()) {
                    editors[3] = MSGTableAdapter.getMaxOccursCellEditor(t);
                }

                // Entries are created only when the adapter exists; without one the array stays
                // all null.
                createCellEditorEntry(editors);
            }
        }

        // The array is installed even when all slots are null, which clears editors left on the
        // viewer by the previous element.
        fMSGTableTreeViewer.setCellEditors(editors);
    }

    /**
     * Create cell entries for the specific editors
     * @param editors
     */
    private void createCellEditorEntry(CellEditor[] editors) {
        // Null slots are skipped; each entry registers this modifier so its error text reaches
        // errorMessageChanged.
        for (int i = 0; i < editors.length; i++) {
            CellEditor theEditor = editors[i];
            if (theEditor != null) {
                CellEditorEntry theCellEditorEntry = new CellEditorEntry(theEditor);
                theCellEditorEntry.addCellEditorEntryListener(this);
                fCellEditorEntries.add(theCellEditorEntry);
            }
        }
    }

    /**
     * Dispose off all the collected cell editor entries
     */
    private void disposeCellEditorEntries() {
        // Each entry is disposed before the collection is cleared, so no entry is dropped without
        // dispose being called.
        for (Iterator iterator = fCellEditorEntries.iterator(); iterator.hasNext();) {
            CellEditorEntry editorEntry = (CellEditorEntry) iterator.next();
            editorEntry.dispose();
            
        }
        fCellEditorEntries.clear();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.msg.editor.celleditors.ICellEditorEntryListener#errorMessageChanged(com.ibm.etools.msg.editor.celleditors.CellEditorEntry)
     */
    public void errorMessageChanged(CellEditorEntry theCellEditorEntry) {
        // When the viewer has no title error area, error messages from entries are dropped.
        if (fMSGTableTreeViewer.getTitleErrorArea() != null)
            fMSGTableTreeViewer.getTitleErrorArea().setErrorMessage(theCellEditorEntry.getErrorText());
    }
    
    /**
     * Clears the error message shown in the title error area.
     */
    public void resetMessage() {
        // Passing null to setErrorMessage clears any message previously set by
        // errorMessageChanged.
        if (fMSGTableTreeViewer.getTitleErrorArea() != null)
            fMSGTableTreeViewer.getTitleErrorArea().setErrorMessage(null);
    }

}
