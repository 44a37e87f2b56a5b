package com.ibm.etools.portlet.personalization.internal.resource.wizard.ui;

import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.Item;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Cell modifier of the selected tables and selected columns viewers: only the display name cell
 * ("Alias" of a table, "DisplayName" of a column) is edited. Its editor (AliasCellEditor) takes the
 * table or column itself and shows its display name; the edited text becomes the new display name.
 */
public class Modifier implements ICellModifier {

	private IDataModel dataModel;

	public Modifier(IDataModel dataModel) {
		this.dataModel = dataModel;
	}

	public boolean canModify(Object element, String property) {
		return ("Alias".equals(property) && element instanceof IResourceTable) //$NON-NLS-1$
				|| ("DisplayName".equals(property) && element instanceof IResourceColumn); //$NON-NLS-1$
	}

	public Object getValue(Object element, String property) {
		return element;
	}

	/** Sets the display name and tells the viewers' listeners the selection changed. */
	public void modify(Object element, String property, Object value) {
		if (element instanceof Item)
			element = ((Item) element).getData();
		if (!(value instanceof String))
			return;
		if (element instanceof IResourceTable) {
			((IResourceTable) element).setDisplayName((String) value);
			dataModel.notifyPropertyChange("IResourceDataModelProperties.SelectedTables", IDataModel.VALUE_CHG); //$NON-NLS-1$
		} else if (element instanceof IResourceColumn) {
			((IResourceColumn) element).setDisplayName((String) value);
			dataModel.notifyPropertyChange("IResourceDataModelProperties.SelectedColumns", IDataModel.VALUE_CHG); //$NON-NLS-1$
		}
	}
}
