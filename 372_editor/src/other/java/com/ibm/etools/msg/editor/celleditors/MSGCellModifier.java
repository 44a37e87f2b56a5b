/*
 * Connects the viewer's cell editing to each selected element's table-tree adapter. canModify,
 * getValue and modify turn a column property into its index in COLUMN_PROPERTIES and call the
 * adapter only when it reports that column as editable. selectionChanged rebuilds the per-column
 * cell editors when the selection changes, disposing the old CellEditorEntry wrappers first. It
 * registers this object as listener on each new entry, so validation messages reach the viewer's
 * title error area.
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
import org.eclipse.swt.widgets.Composite;

/**
 * This is the cell modifier for MSGTableTreeViewer.
 */
public class MSGCellModifier implements ICellModifier, ISelectionChangedListener, ICellEditorEntryListener {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Trace component that modify uses to log failures while applying a value.
	 */
	private final static MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSGCellModifier.class, "WBIMessageModel"); //$NON-NLS-1$

	/**
	 * Supplies the parent table for new cell editors, receives them through setCellEditors and may
	 * provide a title error area.
	 */
	private MSGTableTreeViewer fMSGTableTreeViewer;
	/**
	 * Wrappers for the editors of the current selection; selectionChanged disposes and empties
	 * them before creating new ones.
	 */
	private Collection fCellEditorEntries = new ArrayList();
	/**
	 * Last element handled by selectionChanged, compared by identity so that reselecting the same
	 * element keeps its editors.
	 */
	private MXSDElementImpl fCurrentObject;

	public MSGCellModifier(MSGTableTreeViewer msgTableTreeViewer) {
		// Set the MSGTableTreeViewer
		fMSGTableTreeViewer = msgTableTreeViewer;
	}

	/**
	 * Min and max occurs share the single isOccursColumnsEditable flag; an unknown property, a
	 * missing adapter or a non-MSGElementImpl object gives false.
	 */
	public boolean canModify(Object object, String property) {
		if (object instanceof MSGElementImpl) {
			MSGElementImpl element = (MSGElementImpl) object;
			IMXSDElementTableTreeAdapter adapter = (IMXSDElementTableTreeAdapter) element.getAdapter(IMXSDElementTableTreeAdapter.class);
			if (adapter != null) {
				if (property.equals(ITableTreeConstants.NAME_COL) && adapter.isNameColumnEditable()) {
					return true;
				}
				if (property.equals(ITableTreeConstants.TYPENESS_COL) && adapter.isTypeColumnEditable()) {
					return true;
				}
				if (property.equals(ITableTreeConstants.MIN_OCCURS) && adapter.isOccursColumnsEditable()) {
					return true;
				}
				if (property.equals(ITableTreeConstants.MAX_OCCURS) && adapter.isOccursColumnsEditable()) {
					return true;
				}
			}
		}
		return false;
	}

	public Object getValue(Object element, String property) {
		// An unknown property yields -1, which falls to the default case and leaves the result
		// null.
		int columnIndex = getColumnIndexOfProperty(property);
		Object result = null;
		if (element instanceof MSGElementImpl) {
			IMXSDElementTableTreeAdapter adapter = (IMXSDElementTableTreeAdapter) ((MSGElementImpl) element).getAdapter(IMXSDElementTableTreeAdapter.class);
			if (adapter != null) {
				// Cases 0 to 3 map to name, type, min occurs and max occurs, the same slots that
				// selectionChanged fills with editors.
				switch (columnIndex) {
				case 0:
					if (adapter.isNameColumnEditable()) {
						result = adapter.getCellEditorNameValue();
					}
					break;

				case 1:
					if (adapter.isTypeColumnEditable()) {
						result = adapter.getCellEditorTypeValue();
					}
					break;

				case 2:
					if (adapter.isOccursColumnsEditable()) {
						result = adapter.getCellEditorMinOccursValue();
					}
					break;

				case 3:
					if (adapter.isOccursColumnsEditable()) {
						result = adapter.getCellEditorMaxOccursValue();
					}
					break;

				default:
					break;
				}
			}
		}
		// Null when the column is not editable, there is no adapter, or the element is not an
		// MSGElementImpl.
		return result;
	}

	public void modify(Object element, String property, Object value) {
		// A null value or the "_DONT_UPDATE_" marker, compared by reference, skips the update
		// entirely.
		if (value == null || value == "_DONT_UPDATE_") //$NON-NLS-1$
			return; // Invalid value

		try {
			// Get the index of the Property
			int columnIndex = getColumnIndexOfProperty(property);

			// Unlike getValue, modify receives the viewer's tree item, so the model element is
			// taken from its data; a different item type throws ClassCastException, which the
			// general catch reports.
			Object data = ((MSGTableTreeViewer.MessageTableTreeItem) element).getData();

			if (data instanceof MSGElementImpl) {
				IMXSDElementTableTreeAdapter adapter = (IMXSDElementTableTreeAdapter) ((MSGElementImpl) data).getAdapter(IMXSDElementTableTreeAdapter.class);
				if (adapter != null) {
					switch (columnIndex) {
					case 0:
						if (adapter.isNameColumnEditable()) {
							adapter.modifyTableNameValue(value);
						}
						break;

					case 1:
						if (adapter.isTypeColumnEditable()) {
							adapter.modifyTableTypeValue(value);
						}
						break;
					case 2:
						if (adapter.isOccursColumnsEditable()) {
							adapter.modifyTableMinOccursValue(value);
						}
						break;
					case 3:
						if (adapter.isOccursColumnsEditable()) {
							adapter.modifyTableMaxOccursValue(value);
						}
						break;

					default:
						break;
					}
				}
			}
		} catch (MSGModelRuntimeException exe) {
			// Model runtime exceptions are only traced; any other exception is also shown to the
			// user as error 113 under a localized title.
			tc.error("modify(), Error modify Table Tree.", new Object[] { exe }); //$NON-NLS-1$
		} catch (Exception exe) {
			String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.PropApplyError.Title"); //$NON-NLS-1$
			CoreModelUtilitiesPlugin.getPlugin().postError(113, title, null, null, exe);
			tc.error("modify(), Error modify Table Tree.", new Object[] { exe }); //$NON-NLS-1$
		}
	}

	/**
	 * Linear search over the column properties; the first match wins and -1 means no match.
	 */
	private int getColumnIndexOfProperty(String property) {
		int result = -1;
		for (int i = 0; i < ITableTreeConstants.COLUMN_PROPERTIES.length; i++) {
			if (property.equals(ITableTreeConstants.COLUMN_PROPERTIES[i])) {
				result = i;
				break;
			}
		}
		return result;
	}

	/**
	 * This method is invoked when the selection has changed within the table tree. When this occurs
	 * we must configure the "cell editors" appropriately.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// Get what is selected
		Object newObject = WorkbenchUtil.getSelection(event.getSelection());

		// On a real change, the previous entries are always disposed and a fresh editor array is
		// always passed to the viewer, even when it stays all null.
		if (fCurrentObject != newObject) {
			// Create a array of cell editors for each column
			CellEditor[] cellEditors = new CellEditor[ITableTreeConstants.COLUMN_PROPERTIES.length];

			// Dispose of the old cell editor entries
			disposeCellEditorEntries();

			if (newObject == null) {
				// With nothing selected, every column is left without an editor, so no cell can be
				// edited.
				fCurrentObject = null;
			} else {
				// Assumes every non-null selection is an MXSDElementImpl; any other type throws
				// ClassCastException here.
				fCurrentObject = (MXSDElementImpl) newObject;

				// Get the Viewer's Composite
				Composite composite = fMSGTableTreeViewer.getTableTree().getTable();

				IMXSDElementTableTreeAdapter adapter = (IMXSDElementTableTreeAdapter) fCurrentObject.getAdapter(IMXSDElementTableTreeAdapter.class);
				// Without an adapter, no entries are created and the all-null array is still
				// assigned below.
				if (adapter != null) {
					if (adapter.isNameColumnEditable()) {
						cellEditors[0] = adapter.getNameCellEditor(composite);
					}
					if (adapter.isTypeColumnEditable()) {
						cellEditors[1] = adapter.getTypeCellEditor(composite);
					}
					// Slots the adapter does not fill stay null, which leaves that column without
					// a cell editor.
					if (adapter.isOccursColumnsEditable()) {
						cellEditors[2] = adapter.getMinOccursCellEditor(composite);
					}
					if (adapter.isOccursColumnsEditable()) {
						cellEditors[3] = adapter.getMaxOccursCellEditor(composite);
					}
					// Create cell editor entry
					createCellEditorEntry(cellEditors);
				}
			}
			// Assign the cell editors to the Viewer
			fMSGTableTreeViewer.setCellEditors(cellEditors);
		}
	}

	/**
	 * Create a cell editor entry for each non-null cell editor and listen to its changes.
	 */
	private void createCellEditorEntry(CellEditor[] cellEditors) {
		// Null slots are skipped, so the entry count equals the number of editable columns, for
		// example two when only name and type are editable.
		for (int idx = 0; idx < cellEditors.length; idx++) {
			CellEditor cellEditor = cellEditors[idx];

			if (cellEditor != null) {
				// Create cell editor entry
				CellEditorEntry cEditorEntry = new CellEditorEntry(cellEditor);
				// Add as going to listen to changes
				cEditorEntry.addCellEditorEntryListener(this);
				// Add to collection
				fCellEditorEntries.add(cEditorEntry);
			}
		}
	}

	/**
	 * Dispose (release) all the old cell editor entries as we no longer need them.
	 */
	private void disposeCellEditorEntries() {
		// Dispose of the old cell editor entries
		Iterator iter = fCellEditorEntries.iterator();
		while (iter.hasNext()) {
			((CellEditorEntry) iter.next()).dispose();
		}
		// Clearing after disposal keeps the next selection change from disposing the same entries
		// again.
		fCellEditorEntries.clear();
	}

	/**
	 * @see com.ibm.etools.msg.editor.celleditors.ICellEditorEntryListener#errorMessageChanged(CellEditorEntry)
	 */
	public void errorMessageChanged(CellEditorEntry cellEditorEntry) {
		// When the viewer has no title error area, the message is dropped.
		if (fMSGTableTreeViewer.getTitleErrorArea() != null) {
			fMSGTableTreeViewer.getTitleErrorArea().setErrorMessage(cellEditorEntry.getErrorText());
		}
	}

	/**
	 * @see com.ibm.etools.msg.editor.celleditors.ICellEditorEntryListener#resetMessage()
	 */
	public void resetMessage() {
		if (fMSGTableTreeViewer.getTitleErrorArea() != null) {
			fMSGTableTreeViewer.getTitleErrorArea().setErrorMessage(null);
		}
	}
}
