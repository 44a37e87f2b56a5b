/*
 * Connects a table tree viewer's cells to its model elements. On each change of selection it
 * disposes the previous editor entries and asks the newly selected element for one editor per
 * column it supports (name, type, min occurs, max occurs). It wraps each editor in a
 * CellEditorEntry that reports back here, then installs the editors on the viewer. getValue and
 * modify map a column property to its position in COLUMN_PROPERTIES and delegate to the element's
 * provider interface. Error text from the entries goes to the viewer's title error area when one
 * exists.
 */
package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.msg.editor.viewers.elements.ITableColumnNameProvider;
import com.ibm.etools.msg.editor.viewers.elements.ITableColumnOccursProvider;
import com.ibm.etools.msg.editor.viewers.elements.ITableColumnTypeProvider;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import com.ibm.etools.msg.utilities.report.MSGTrace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableTreeViewer;
import org.eclipse.swt.widgets.Table;

/**
 * MSGCellModifier is in charge of the following:
 *  Depending on which property is being modified, set or return the property of the object.
 *  Setting information to the model class and also returning information from it.    
 */
public class MSGCellModifier implements ICellModifier,
		ISelectionChangedListener, ICellEditorEntryListener {

	static final public String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Viewer whose cell editors are replaced on each selection and whose title error area shows
	 * entry messages.
	 */
	private MSGTableTreeViewer fMSGTableTreeViewer;

	/**
	 * Holds only the entries for the current selection's editors; it is disposed and emptied
	 * before each new set is built.
	 */
	private Collection fCellEditorEntries = new ArrayList();

	/**
	 * Last selected element, compared by reference so that reselecting it skips rebuilding the
	 * editors.
	 */
	private MXSDElementImpl fCurrentObject;

	public MSGCellModifier(MSGTableTreeViewer tableTree) {
		fMSGTableTreeViewer = tableTree;
	}

	/**
	 * Only these four columns are editable for any element; whether a column really has an editor
	 * is decided in selectionChanged. property must not be null, because equals is called on it.
	 */
	public boolean canModify(Object element, String property) {
		if (property.equals(ITableTreeConstants.NAME_COL))
			return true;
		if (property.equals(ITableTreeConstants.TYPENESS_COL))
			return true;
		if (property.equals(ITableTreeConstants.MIN_OCCURS))
			return true;
		if (property.equals(ITableTreeConstants.MAX_OCCURS))
			return true;
        
		return false;
	}

	/**
	 * Here the element is the model object itself and is tested directly against the provider
	 * interfaces. An unknown property (index -1) or an element lacking the interface yields null.
	 */
	public Object getValue(Object element, String property) {
		int columnIndex = getColumnIndexOfProperty(property);
		Object value = null;

		switch (columnIndex) {
		case 0: {
			if (element instanceof ITableColumnNameProvider)
				value = ((ITableColumnNameProvider) element)
						.getCellEditorNameValue();
			break;
		}
		case 1: {
			if (element instanceof ITableColumnTypeProvider)
				value = ((ITableColumnTypeProvider) element)
						.getCellEditorTypeValue();
			break;

		}
		case 2: {
			if (element instanceof ITableColumnOccursProvider)
				value = ((ITableColumnOccursProvider) element)
						.getCellEditorMinOccursValue();
			break;
		}
		case 3: {
			if (element instanceof ITableColumnOccursProvider)
				value = ((ITableColumnOccursProvider) element)
						.getCellEditorMaxOccursValue();
			break;
		}
		}
		return value;
	}

	public void modify(Object element, String property, Object value) {
		// A null value or the _DONT_UPDATE_ marker ends the call without touching the model.
		if (value == null || value == "_DONT_UPDATE_") //$NON-NLS-1$
			return;

		try {
			int columnIndex = getColumnIndexOfProperty(property);
			// Unlike in getValue, the element here is the viewer's item and the model object is
			// its data. A cast failure is caught by the generic handler below.
			Object data = ((MSGTableTreeViewer.MessageTableTreeItem) element).getData();

			switch (columnIndex) {
			case 0: {
				if (data instanceof ITableColumnNameProvider) {
					((ITableColumnNameProvider) data)
							.modifyTableNameValue(value);
				}
				break;
			}
			case 1: {
				if (data instanceof ITableColumnTypeProvider) {
					((ITableColumnTypeProvider) data)
							.modifyTableTypeValue(value);
				}
				break;

			}
			case 2: {
				if (data instanceof ITableColumnOccursProvider) {
					((ITableColumnOccursProvider) data)
							.modifyTableMinOccursValue(value);
				}
				break;
			}
			case 3: {
				if (data instanceof ITableColumnOccursProvider) {
					((ITableColumnOccursProvider) data)
							.modifyTableMaxOccursValue(value);
				}
				break;
			}
			}

		} catch (MSGModelRuntimeException ex) {
			// Model exceptions carry their own error id, title and parameters, which are posted as
			// they are before the trace.
			MSGUtilitiesPlugin.getPlugin().postError(ex.getErrorID(),
					ex.getTitle(), ex.getSParms(), ex.getRParms(), ex);
			MSGTrace.error(this, "modify()", //$NON-NLS-1$
					"Error modify Table Tree.", ex); //$NON-NLS-1$
		} catch (Exception ex) {

			// There was some error applying the property.
			String tmpTitle = MSGUtilitiesPlugin
					.getMSGString("MSGModel.PropApplyError.Title"); //$NON-NLS-1$
			// Any other failure is posted under the fixed id 113 with a generic title and no
			// parameters.
			MSGUtilitiesPlugin.getPlugin().postError(
					113, tmpTitle, null,
					null, ex);
			MSGTrace.error(this, "modify()", //$NON-NLS-1$
					"Error modify Table Tree.", ex); //$NON-NLS-1$
		}

	}

	/**
	 * The returned index selects the case in getValue and modify, so COLUMN_PROPERTIES must be
	 * ordered name, type, min occurs, max occurs. A property that matches no entry gives -1, which
	 * no case handles.
	 */
	private int getColumnIndexOfProperty(String property) {
		int index = -1;

		for (int i = 0; i < ITableTreeConstants.COLUMN_PROPERTIES.length; i++) {
			if (property.equals(ITableTreeConstants.COLUMN_PROPERTIES[i])) {
				index = i;
				break;
			}
		}
		return index;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		Object selectedObj = WorkbenchUtil.getSelection(event.getSelection());
		// The same object selected again keeps its existing editors and entries.
		if (fCurrentObject == selectedObj)
			return;

		// Slots left null mean no editor for that column. With no selection, or an external XSD
		// element, the viewer receives an all-null array.
		CellEditor editors[] = new CellEditor[ITableTreeConstants.COLUMN_PROPERTIES.length];

		// Old entries go before new ones are added, so the collection never mixes two selections.
		disposeCellEditorEntries();

		// If nothing is selected, no cell editors
		if (selectedObj == null) {
			fCurrentObject = null;
		} else {
			// The selection must be an MXSDElementImpl, or this cast throws.
			fCurrentObject = ((MXSDElementImpl) selectedObj);

			Table table = ((TableTreeViewer) fMSGTableTreeViewer)
					.getTableTree().getTable();

			// Assign the cell editors to the column properties.
			if (!(fCurrentObject.isExternalXSD())) {
				if (fCurrentObject instanceof ITableColumnNameProvider)
					editors[0] = ((ITableColumnNameProvider) fCurrentObject)
							.getNameCellEditor(table);
				if (fCurrentObject instanceof ITableColumnTypeProvider)
					editors[1] = ((ITableColumnTypeProvider) fCurrentObject)
							.getTypeCellEditor(table);
				if (fCurrentObject instanceof ITableColumnOccursProvider)
					editors[2] = ((ITableColumnOccursProvider) fCurrentObject)
							.getMinOccursCellEditor(table);
				if (fCurrentObject instanceof ITableColumnOccursProvider)
					editors[3] = ((ITableColumnOccursProvider) fCurrentObject)
							.getMaxOccursCellEditor(table);

				createCellEditorEntry(editors);
			}
		}

		((TableTreeViewer) fMSGTableTreeViewer).setCellEditors(editors);
	}

	/**
	 * Only non-null editors get an entry. Each entry has this class registered as its listener, so
	 * errorMessageChanged and resetMessage receive its reports.
	 */
	private void createCellEditorEntry(CellEditor[] editors) {
		for (int i = 0; i < editors.length; i++) {
			CellEditor editor = editors[i];
			if (editor != null) {
				CellEditorEntry cellEditorEntry = new CellEditorEntry(editor);
				cellEditorEntry.addCellEditorEntryListener(this);
				fCellEditorEntries.add(cellEditorEntry);
			}
		}
	}

	private void disposeCellEditorEntries() {
		Iterator it = fCellEditorEntries.iterator();

		while (it.hasNext()) {
			((CellEditorEntry) it.next()).dispose();
		}

		fCellEditorEntries.clear();
	}

	/**
	 * Called by an entry when its error text changes. If the viewer has no title error area, the
	 * message is dropped.
	 */
	public void errorMessageChanged(CellEditorEntry entry) {
		if (fMSGTableTreeViewer.getTitleErrorArea() != null)
			fMSGTableTreeViewer.getTitleErrorArea().setErrorMessage(
					entry.getErrorText());
	}

	/**
	 * Clears any message in the title error area when it exists.
	 */
	public void resetMessage() {

		if (fMSGTableTreeViewer.getTitleErrorArea() != null) {
			fMSGTableTreeViewer.getTitleErrorArea().setErrorMessage(null);
		}
	}

}
