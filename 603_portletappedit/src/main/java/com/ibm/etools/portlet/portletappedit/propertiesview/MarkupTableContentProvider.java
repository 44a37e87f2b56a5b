/*
 * Acts as content provider, label provider and cell modifier for a five-column markup table. The
 * first column shows markup text and cannot be edited; view, configure, edit and help are edited
 * through combo boxes. setViewer must be called first, because it wires this object into the
 * viewer and installs the combo editors. Cell text and combo selections are read through
 * getSupportIndex and edits are written back through setSupportIndex. Here those hooks return
 * null, "" or -1, or do nothing.
 */
package com.ibm.etools.portlet.portletappedit.propertiesview;

import com.ibm.etools.portlet.portletappedit.CommonPortletConstants;
import com.ibm.etools.portlet.portletappedit.nls.PortletAppEditUI;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class MarkupTableContentProvider extends LabelProvider implements
		IStructuredContentProvider, ILabelProvider, ICellModifier,
		CommonPortletConstants {

	private final String[] columnProperties = { "markup", "view", "configure", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"edit", "help" }; //$NON-NLS-1$ //$NON-NLS-2$
	protected FlatTableViewer viewer;

	/**
	 * The choices are none, fragment and document at support indexes 0, 1 and 2. The view column
	 * drops "none", so its combo positions are shifted down by one.
	 */
	private String[] getComboText(int column) {
		if(column == 1)	// the view column offers no "none" choice
			return new String[] { PortletAppEditUI.OUTPUT_FRAGMENT_UI_, PortletAppEditUI.OUTPUT_DOCUMENT_UI_ };
		
		return new String[] { PortletAppEditUI.OUTPUT_NONE_UI_,
			PortletAppEditUI.OUTPUT_FRAGMENT_UI_, PortletAppEditUI.OUTPUT_DOCUMENT_UI_ };
	}

	private int getComboIndex(Object element, String property) {
		int nIndex = getSupportIndex(element, property);
		// In the view column, support index 2 (document) becomes combo index 1. Support index 0
		// becomes -1, which is shown blank.
		if (nIndex >= 0 && property.equals(columnProperties[1]))
			nIndex--;
		return nIndex;
	}

	private void setComboIndex(Object element, String property, int newValue) {
		// This is the reverse shift: combo index 0 in the view column is stored as support index
		// 1.
		if (newValue >= 0 && property.equals(columnProperties[1]))
			newValue++;
		setSupportIndex(element, property, newValue);
	}

	public void setViewer(FlatTableViewer tableViewer) {
		viewer = tableViewer;
		viewer.setContentProvider(this);
		viewer.setLabelProvider(this);
		viewer.setCellModifier(this);

		viewer.setColumnProperties(columnProperties);
		Table table = viewer.getTable();
		// The array order matches columnProperties. The markup column has no editor, so it stays
		// read-only alongside canModify.
		CellEditor[] cellEditors = new CellEditor[5];
		cellEditors[0] = null;
		cellEditors[1] = new ComboBoxCellEditor(table, getComboText(1));
		cellEditors[2] = new ComboBoxCellEditor(table, getComboText(2));
		cellEditors[3] = new ComboBoxCellEditor(table, getComboText(3));
		cellEditors[4] = new ComboBoxCellEditor(table, getComboText(4));
		viewer.setCellEditors(cellEditors);
	}

	public Object getSelectedObject() {
		ISelection selection = viewer.getSelection();
		// Returns only the first element of a non-empty structured selection; otherwise it returns
		// null.
		if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
			return ((IStructuredSelection) selection).getFirstElement();
		}
		return null;
	}

	public void dispose() {
	}

	public Object[] getElements(Object element) {
		return getMarkups(element);
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public boolean isDeleted(Object element) {
		return false;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public Image getColumnImage(Viewer viewer, Object element, int columnIndex) {
		return getColumnImage(element, columnIndex);
	}

	public String getColumnText(Object element, int columnIndex) {
		if (columnIndex == 0)
			return getMarkupText(element);
		int nIndex = getComboIndex(element, columnProperties[columnIndex]);
		// A negative index, including -1 from the default hook, displays as an empty string.
		return (nIndex >= 0) ? getComboText(columnIndex)[nIndex] : ""; //$NON-NLS-1$
	}

	public String getColumnText(Viewer viewer, Object element, int columnIndex) {
		return getColumnText(element, columnIndex);
	}

	public Object getValue(Object element, String property) {
		// The combo editor works with Integer positions, so the value is the shifted combo index.
		return new Integer(getComboIndex(element, property));
	}

	public boolean canModify(Object element, String property) {
		return !property.equals(columnProperties[0]);
	}

	public void modify(Object element, String property, Object value) {
		int newValue = ((Integer) value).intValue();
		// A negative value means no combo choice was made, so the edit is ignored.
		if (newValue >= 0) {
			for (int i = 0; i < columnProperties.length; i++) {
				if (property.equals(columnProperties[i])) {
					TableItem item = (TableItem) element;
					String newName = getComboText(i)[newValue];
					// The model is written only when the chosen text differs from the cell's
					// current text. The cell text is then updated directly, and the model object
					// comes from the item's data.
					if (!newName.equals(item.getText(i))) {
						setComboIndex(item.getData(), property, newValue);
						item.setText(i, newName);
					}
					break;
				}
			}
		}
	}

	/**
	 * Returning null here means the viewer gets no rows.
	 */
	protected Object[] getMarkups(Object element) {
		return null;
	}

	protected String getMarkupText(Object element) {
		return "";
	}

	protected int getSupportIndex(Object element, String property) {
		return -1;
	}

	protected void setSupportIndex(Object element, String property, int newValue) {
	}
}
