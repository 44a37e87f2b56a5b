package com.ibm.etools.msg.editor.properties.editors.custom;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.actions.dialogs.AddNamespaceSchemaLocationDialog;
import com.ibm.etools.msg.editor.celleditors.ModifiedTextCellEditor;
import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MRNamespaceHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Table editor for namespace/schema-location pairs. The first row is always the no-namespace
 * entry, which can be edited but never deleted.
 */
public class NamespaceSchemaLocationsFieldEditor extends BaseNamespaceSchemaLocationsFieldEditor {
	protected MRNamespacePreference fNoNamespaceSchemaLocation;

	protected MRXMLMessageSetRep fMRXMLMessageSetRep;
	public NamespaceSchemaLocationsFieldEditor(EditorWidgetFactory aFactory, MRNamespaceHelper aMRNamespaceHelper,
			MRXMLMessageSetRep aMRXMLMessageSetRep) {
		super(aFactory, aMRNamespaceHelper);

		fMRXMLMessageSetRep = aMRXMLMessageSetRep;
		// Every row is a clone, so edits made in the table stay off the message set rep until the
		// caller applies getNewMRNamespacePreferences().
		fNamespaceLocationPairs = new ArrayList();
		MRNamespacePreference aNoNamespaceSchemaLocation = fMRNamespaceHelper.getNoNamespaceSchemaLocation(fMRXMLMessageSetRep);
		// With no stored no-namespace location, a blank preference is created so that row always
		// exists. getNewMRNamespacePreferences() drops it again while its location is null or "".
		if (aNoNamespaceSchemaLocation == null) {
		    fNoNamespaceSchemaLocation = EMFUtil.getMSGModelFactory().createMRNamespacePreference();
		}
		else {
		    fNoNamespaceSchemaLocation = MRNamespaceHelper.cloneMRNamespacePreference(aNoNamespaceSchemaLocation);
		}
		// Added before the other pairs so it stays at index 0, the top row.
		fNamespaceLocationPairs.add(fNoNamespaceSchemaLocation);
		Iterator namespaceSchemaLocationsIter = fMRNamespaceHelper.getNamespaceURILocationPairs(fMRXMLMessageSetRep).iterator();
		while (namespaceSchemaLocationsIter.hasNext()) {
			MRNamespacePreference aMRNamespacePreference = (MRNamespacePreference) namespaceSchemaLocationsIter.next();
			fNamespaceLocationPairs.add(MRNamespaceHelper.cloneMRNamespacePreference(aMRNamespacePreference));
		}
	}
	
	/**
	 * @see BaseNamespaceSchemaLocationsFieldEditor#handleAdd()
	 **/
	protected void handleAdd() {
		Shell aShell = WorkbenchUtil.getActiveWorkbenchShell();

		fAddNamespaceSchemaLocationDialog = new AddNamespaceSchemaLocationDialog(aShell, NLS.bind(IMSGNLConstants.UI_ADD_NS_LOCATION_TITLE, (Object[]) null));

		fAddNamespaceSchemaLocationDialog.create();
		// Set dialog to be block on open.
		fAddNamespaceSchemaLocationDialog.setBlockOnOpen(true);

		int dialogStatus = fAddNamespaceSchemaLocationDialog.open();

		// If the user clicked on OK then we need to get the values from the properties in Dialog.
		if (dialogStatus == Window.OK) {
			fNamespaceLocationPairs.add(fAddNamespaceSchemaLocationDialog.getMRNamespacePreference());
			fTableViewer.refresh();
			fireFieldEditorModifyListener();
		}
		// The dialog field is cleared on both OK and Cancel, so it refers to a dialog only while
		// that dialog is open.
		fAddNamespaceSchemaLocationDialog = null;
	}

	/**
	 * @see BaseNamespaceSchemaLocationsFieldEditor#handleDelete()
	 **/
	protected void handleDelete() {
		Object selection = WorkbenchUtil.getSelection(fTableViewer.getSelection());
		if (selection != null) {
			// No guard against deleting the no-namespace row is needed here, because
			// selectionChanged keeps the delete button disabled for that row.
			fNamespaceLocationPairs.remove(selection);
			fTableViewer.refresh();
			fireFieldEditorModifyListener();
		}
	}

	/**
	 * Returns a list of MRNamespacePreference objects that have been processed by the
	 * caller changes. Exclude the no namespace schema location if it's empty.
	 *
	 * @return a list of changes MRNamespacePreference.
	 **/
	public List getNewMRNamespacePreferences() {
		List aList = new ArrayList();
		aList.addAll(fNamespaceLocationPairs);
		// A null or "" location means no no-namespace schema location was set, so that entry is
		// left out of the result. For example, with three rows and an empty first row, two are
		// returned.
		if (fNoNamespaceSchemaLocation.getLocation() == null || fNoNamespaceSchemaLocation.getLocation().equals("")) {
			aList.remove(fNoNamespaceSchemaLocation);
		}
		return aList;
	}

	/**
	 * @see ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent anEvent) {
		Object selection = WorkbenchUtil.getSelection(anEvent.getSelection());
		CellEditor[] editors = new CellEditor[2];
		Table table = fTableViewer.getTable();
		if ((selection instanceof MRNamespacePreference)) {
			// Column 0 (namespace URI) never gets a cell editor. Only column 1, the location, can
			// be edited.
			editors[0] = null; // No ability to edited namespace uri.
			editors[1] = new ModifiedTextCellEditor(table);
			// fNoNamespaceSchemaLocation can NOT be removed.
			if (selection != fNoNamespaceSchemaLocation) {
				fDeleteButton.setEnabled(true);
			}
			else {
				fDeleteButton.setEnabled(false);

			}
			// fNoNamespaceSchemaLocation can be modified always, however a namespace's
			// schema location can only be updated if it is enabled.
			if (selection != fNoNamespaceSchemaLocation && !isNamespaceEnabled()) {
				editors[1] = null; // no ability to edited schema location
				fDeleteButton.setEnabled(false); // disable removal.
			}

		}
		else {
			fDeleteButton.setEnabled(false);
		}
		fTableViewer.setCellEditors(editors);
	}

	/**
	 * 
	 * @see BaseNamespaceSchemaLocationsFieldEditor#getValue(java.lang.Object,
	 *      java.lang.String)
	 */
	public Object getValue(Object element, String property) {
		int column = getColumnIndexOfProperty(property);
		MRNamespacePreference  aPair = (MRNamespacePreference) element;
		String result = null;
		switch (column) {
		case 0:
			result = aPair.getNsURI();
			break;
		case 1:
			result = aPair.getLocation();
			break;
		}
		// Null fields are shown as "" so the text cell editor never gets null.
		return result != null ? result : "";
	}

	/**
	 * 
	 *  @see BaseNamespaceSchemaLocationsFieldEditor#modify(java.lang.Object,
	 *      java.lang.String, java.lang.Object)
	 */
	public void modify(Object element, String property, Object value) {
		int column = getColumnIndexOfProperty(property);
		TableItem item = (TableItem) element;
		MRNamespacePreference aPair = (MRNamespacePreference) item.getData();
		String stringValue = (String) value;

		/**
		 * A null value is never accepted; an empty string "" is only accepted
		 * for the fNoNamespaceSchemaLocation.
		 **/
		if ((stringValue == null) || ("".equals(stringValue) && (aPair != fNoNamespaceSchemaLocation))) {
			return;
		}

		switch (column) {
		case 0:
			aPair.setNsURI(stringValue);
			break;

		case 1:
			aPair.setLocation(stringValue);
			break;
		}
		super.modify(element, property, value);
	}

	/**
	 * Creates the label provider for the table viewer.
	 *
	 * @return IBaseLabelProvider
	 **/
	protected IBaseLabelProvider getLabelProvider() {
		return new TableLabelProvider();
	}

	/**
	 * This is a custom class for handling the display of the table.
	 */
	public class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
		public String getColumnText(Object element, int columnIndex) {
			String result = null; // No text
			if ((element instanceof MRNamespacePreference)) {
				if (columnIndex == 0) {
					// The no-namespace row shows a fixed localized label instead of its URI.
					if (element == fNoNamespaceSchemaLocation) {
						result = NLS.bind(IMSGNLConstants._UI_PROP_XMLSCHEMA_NO_TARGETNAMESPACE, (Object[]) null);
					}
					else {
						result = ((MRNamespacePreference) element).getNsURI();
					}
				}
				else if (columnIndex == 1) {
					result = ((MRNamespacePreference) element).getLocation();
				}
			}
			return result != null ? result : "";
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

	};

}
