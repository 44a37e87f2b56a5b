package com.ibm.etools.msg.editor.properties.fieldeditors;
import com.ibm.etools.msg.editor.properties.editors.custom.BaseNamespaceSchemaLocationsFieldEditor;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.AddNamespaceSchemaLocationDialog;
import com.ibm.etools.msg.editor.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.viewers.ModifiedTextCellEditor;
import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MRNamespaceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * A field editor to list namespace schema locations.
 * 
 */
public class NamespaceSchemaLocationsFieldEditor extends
		BaseNamespaceSchemaLocationsFieldEditor {

	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

	protected MRNamespacePreference fNoNamespaceSchemaLocation;

	protected MRXMLMessageSetRep fMRXMLMessageSetRep;

	/**
	 * 
	 * Constructor
	 * 
	 * @param factory
	 * @param namespaceHelper
	 * @param aMRXMLMessageSetRep
	 */
	public NamespaceSchemaLocationsFieldEditor(EditorWidgetFactory factory,
			MRNamespaceHelper namespaceHelper, MRXMLMessageSetRep aMRXMLMessageSetRep) {
		super(factory, namespaceHelper);
		fMRXMLMessageSetRep = aMRXMLMessageSetRep;
		// The list always starts with the no-namespace entry and then the cloned URI/location
		// pairs. The no-namespace entry is told apart by reference identity.
		fNamespaceLocationPairs = new ArrayList();
		// Pick up any preference indicating the schema to associate with no namespace
		MRNamespacePreference aMRNamespacePreference = fMRNamespaceHelper
				.getNoNamespaceSchemaLocation(fMRXMLMessageSetRep);
		if (aMRNamespacePreference == null) {
			// Create a blank entry indicating there no schema associated with the
			// "no namespace" entry
			fNoNamespaceSchemaLocation = MSGUtilitiesPlugin.getPlugin().getMSGModelFactory()
					.createMRNamespacePreference();
		} else {
			// It is cloned so that edits stay local until they are applied.
			fNoNamespaceSchemaLocation = MRNamespaceHelper.cloneMRNamespacePreference(aMRNamespacePreference);
		}
		// Make the entry associated with no namespace the first entry in
		// the list
		fNamespaceLocationPairs.add(fNoNamespaceSchemaLocation);
		List locationPairs = fMRNamespaceHelper
				.getNamespaceURILocationPairs(fMRXMLMessageSetRep);
		for (Iterator iter = locationPairs.iterator(); iter.hasNext();) {
			aMRNamespacePreference = (MRNamespacePreference) iter.next();
			// Clone the preference so the list can be edited without
			// changing the originals
			fNamespaceLocationPairs.add(MRNamespaceHelper
					.cloneMRNamespacePreference(aMRNamespacePreference));
		}
	}

	/**
	 * Handle the add button.
	 */
	protected void handleAdd() {
		Shell shell = WorkbenchUtil.getActiveWorkbenchShell();

		fAddNamespaceSchemaLocationDialog = new AddNamespaceSchemaLocationDialog(
				shell, MSGEditorPlugin
						.getMSGString("Messages.FieldEditor.NSLocation.AddNSLocation.Title")); //$NON-NLS-1$
		fAddNamespaceSchemaLocationDialog.create();
		fAddNamespaceSchemaLocationDialog.setBlockOnOpen(true);
		int rval = fAddNamespaceSchemaLocationDialog.open();
		if (rval == Window.OK) {

			// Add the namespace pair to the list.
			fNamespaceLocationPairs.add(fAddNamespaceSchemaLocationDialog
					.getMRNamespacePreference());

			// Refresh the table.
			fTableViewer.refresh();

			// Fire the modify listener
			fireFieldEditorModifyListener();
		} // if
		fAddNamespaceSchemaLocationDialog = null;
	}

	/**
	 * Handle the delete button.
	 */
	protected void handleDelete() {
		ISelection aSelection = fTableViewer.getSelection();
		Object anObject = WorkbenchUtil.getSelection(aSelection);

		if (anObject != null) {
			// The no-namespace entry cannot reach this call because Delete is disabled for it.
			fNamespaceLocationPairs.remove(anObject);

			// Refresh the viewer to show the deletion.
			fTableViewer.refresh();

			// Fire the modify listener
			fireFieldEditorModifyListener();
		} // if
	}

	/**
	 * Returns the namespace preferences, leaving out the no namespace entry
	 * when it has no location.
	 */
	public List getNewMRNamespacePreferences() {
		ArrayList result = new ArrayList();
		result.addAll(fNamespaceLocationPairs);
		// A no-namespace entry with a null or empty location is dropped, so an unfilled blank row
		// is never returned. An empty string typed into it clears it this way.
		if (fNoNamespaceSchemaLocation.getLocation() == null
				|| fNoNamespaceSchemaLocation.getLocation().equals(""))//$NON-NLS-1$
		{
			result.remove(fNoNamespaceSchemaLocation);

		}
		return result;
	}

	/**
	 * Handle a change to the viewer selection.
	 */
	public void selectionChanged(SelectionChangedEvent anEvent) {

		CellEditor cellEditors[] = new CellEditor[2];

		Object anObject = WorkbenchUtil.getSelection(anEvent.getSelection());
		Table table = fTableViewer.getTable();

		if (anObject instanceof MRNamespacePreference) {
			// Only the location column can be edited. Every other row is locked while namespaces
			// are disabled, but the no-namespace row stays editable.
			cellEditors[0] = null;
			cellEditors[1] = new ModifiedTextCellEditor(table);
			if (anObject != fNoNamespaceSchemaLocation) {
				fDeleteButton.setEnabled(true);
			} else {

				// The no namespace schema entry cannot be deleted.
				fDeleteButton.setEnabled(false);
			}

			// Other entries are read-only while namespaces are disabled
			if (anObject != fNoNamespaceSchemaLocation && !isNamespaceEnabled()) {
				cellEditors[1] = null;
				fDeleteButton.setEnabled(false);

			} // if
		} else {
			fDeleteButton.setEnabled(false);
		} // if

		fTableViewer.setCellEditors(cellEditors);
	}

	// ==============================================
	// Implementation of ICellModifier methods.
	// ==============================================

	public Object getValue(Object element, String property) {
		int columnIndex = getColumnIndexOfProperty(property);
		MRNamespacePreference nsLocationPair = (MRNamespacePreference) element;
		String value = null;

		switch (columnIndex) {
		case 0: // namespace URI
			value = nsLocationPair.getNsURI();
			break;
		case 1: // namespace location
			value = nsLocationPair.getLocation();
			break;
		default:
			break;
		}
		// Null becomes an empty string because the text cell editor needs a non-null string.
		return (value != null) ? value : ""; //$NON-NLS-1$
	}

	public void modify(Object element, String property, Object value) {
		int columnIndex = getColumnIndexOfProperty(property);

		MRNamespacePreference nsLocationPair = (MRNamespacePreference) ((TableItem) element)
				.getData();

		String newValue = (String) value;

		// Return this as nothing to do with empty string; return without
		// modifying unless dealing with the "no namespace schema" entry.

		if ((newValue == null)
				|| (("".equals(newValue)) && nsLocationPair != fNoNamespaceSchemaLocation)) //$NON-NLS-1$
		{
			return;
		}

		switch (columnIndex) {
		case 0: // namespace URI
			nsLocationPair.setNsURI(newValue);
			break;
		case 1: // namespace location
			nsLocationPair.setLocation(newValue);
			break;
		default:
			break;
		}
		// The base class is called after the model is updated, with the same arguments.
		super.modify(element, property, value);
	}

	protected IBaseLabelProvider getLabelProvider() {
		return new TableLabelProvider(this);

	}

	/**
	 * Label provider for the table
	 */
	public static class TableLabelProvider extends LabelProvider implements
			ITableLabelProvider {
		public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

		private final NamespaceSchemaLocationsFieldEditor editor;

		public TableLabelProvider(NamespaceSchemaLocationsFieldEditor anEditor) {
			editor = anEditor;
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			String aString = null;

			if (element instanceof MRNamespacePreference) {
				if (columnIndex == 0) {
					// Its URI is null or blank, so a localized "no target namespace" label is
					// shown instead.
					if (element == editor.fNoNamespaceSchemaLocation) {
						aString = MSGEditorPlugin
								.getMSGString("Messages.Prop.XSDSchema.NoTargetNamespace"); //$NON-NLS-1$
					} else {
						aString = ((MRNamespacePreference) element).getNsURI();
					}
				} else {
					if (columnIndex == 1) {
						aString = ((MRNamespacePreference) element)
								.getLocation();
					}
				}
			} // if
			return (aString != null) ? aString : ""; //$NON-NLS-1$
		}

	}

}
