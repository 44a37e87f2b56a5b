package com.ibm.etools.msg.editor.properties.editors.custom;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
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
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;

/**
 * Table editor for namespace/schema-location pairs. Entry zero is always the no-namespace
 * location, and every entry is a clone, so edits stay out of the model until the caller applies
 * the list from getNewMRNamespacePreferences.
 */
public class NamespaceSchemaLocationsFieldEditor extends BaseNamespaceSchemaLocationsFieldEditor {

	/**
	 * 
	 */
	protected MRNamespacePreference fNoNamespaceSchemaLocation;

	/**
	 * 
	 */
	protected MRXMLMessageSetRep fMRXMLMessageSetRep;

	public class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

		@Override
		public String getColumnText(Object obj, int column) {

			String result = null;
			if (obj instanceof MRNamespacePreference) {
				if (column == 0) {
					// Identity comparison: only the single no-namespace entry created in the
					// constructor gets the localized label, whatever its URI holds.
					if (obj == fNoNamespaceSchemaLocation) {
						result = MSGEditorPlugin.getMSGString("Messages.Prop.XSDSchema.NoTargetNamespace");
					} else {
						result = ((MRNamespacePreference) obj).getNsURI();
					}
				} else if (column == 1) {
					result = ((MRNamespacePreference) obj).getLocation();
				}
			}
			// Null URI or location shows as an empty cell rather than null text.
			return result != null ? result : ""; //$NON-NLS-1$
		}

		@Override
		public Image getColumnImage(Object obj, int index) {

			return null;
		}
	}

	/**
	 * @param widgetFactory
	 * @param helper
	 * @param messageSetRep
	 */
	public NamespaceSchemaLocationsFieldEditor(EditorWidgetFactory widgetFactory, MRNamespaceHelper helper,
			MRXMLMessageSetRep messageSetRep) {

		super(widgetFactory, helper);
		fMRXMLMessageSetRep = messageSetRep;
		fNamespaceLocationPairs = new ArrayList();

		// insert the no targetnamespace schema location at the beginning
		MRNamespacePreference noNamespaceSchemaLocation = fMRNamespaceHelper.getNoNamespaceSchemaLocation(
				fMRXMLMessageSetRep);

		// With no existing no-namespace preference a fresh empty one is created, so the table
		// always has its first row.
		if (noNamespaceSchemaLocation == null) {
			fNoNamespaceSchemaLocation = EMFUtil.getMSGModelFactory().createMRNamespacePreference();
		} else {
			// put pased preference object aside..
			// since the table content provider manipulates contents and we don't want any change in model even without committing changes!
			fNoNamespaceSchemaLocation = (MRNamespacePreference) MRNamespaceHelper.cloneMRNamespacePreference(
					noNamespaceSchemaLocation);
		}

		// Added first, so the no-namespace row leads the list before the other pairs.
		fNamespaceLocationPairs.add(fNoNamespaceSchemaLocation);

		// add rest of the pairs..
		Iterator iter = fMRNamespaceHelper.getNamespaceURILocationPairs(fMRXMLMessageSetRep).iterator();
		while (iter.hasNext()) {
			// put pased preference object aside..
			// since the table content provider manipulates contents and we don't want any change in model even without committing changes!
			MRNamespacePreference aPair = (MRNamespacePreference) (MRNamespaceHelper.cloneMRNamespacePreference((MRNamespacePreference) iter.next()));
			fNamespaceLocationPairs.add(aPair);
		}

	}

	protected void handleAdd() {
		Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
		fAddNamespaceSchemaLocationDialog = new AddNamespaceSchemaLocationDialog(
				shell, MSGEditorPlugin.getMSGString("Messages.FieldEditor.NSLocation.AddNSLocation.Title")); //$NON-NLS-1$
		fAddNamespaceSchemaLocationDialog.create();
		fAddNamespaceSchemaLocationDialog.setBlockOnOpen(true);
		// The dialog blocks, so the pair is added only after OK; on cancel the list is unchanged.
		if (fAddNamespaceSchemaLocationDialog.open() == Window.OK) {
			fNamespaceLocationPairs.add(fAddNamespaceSchemaLocationDialog.getMRNamespacePreference());
			// needs to call refresh completely for proper re-sorting..
			fTableViewer.refresh();
			fireFieldEditorModifyListener();
		}
		// The dialog reference is cleared whether or not OK was pressed.
		fAddNamespaceSchemaLocationDialog = null;
	}

	/**
	 * This method handles the delete event from the button 'Delete'. It also
	 * deletes the entry from its internal list.
	 */
	protected void handleDelete() {
		Object selection = WorkbenchUtil.getSelection(fTableViewer.getSelection());
		if (selection != null) {
			// Removal uses equals on the selected object; the no-namespace entry is never
			// selectable for delete, since selectionChanged disables the button for it.
			fNamespaceLocationPairs.remove(selection);
			fTableViewer.refresh();
			fireFieldEditorModifyListener();
		}
	}

	/**
	 * @return Returns the namespace preferences, without the no-namespace
	 *         entry when its location is blank.
	 */
	public List getNewMRNamespacePreferences() {

		List result = new ArrayList();
		result.addAll(fNamespaceLocationPairs);

		// check for no namespace schema location contents for blankness
		if (fNoNamespaceSchemaLocation.getLocation() == null || fNoNamespaceSchemaLocation.getLocation().equals("")) //$NON-NLS-1$
		{
			result.remove(fNoNamespaceSchemaLocation);
		}

		return result;
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		// get the selection
		Object newObject = WorkbenchUtil.getSelection(event.getSelection());

		// instantiate the array and for each array location instantiate the correct type of Cell Editor.
		// The content of this array must match the number of columns in the table
		CellEditor[] cellEditors = new CellEditor[2];

		Composite composite = fTableViewer.getTable();
		if (newObject instanceof MRNamespacePreference) {
			// namespace column is not editable
			cellEditors[0] = null;

			// enable editing on the location column
			cellEditors[1] = new ModifiedTextCellEditor(composite);

			// disable delete button when any attribute can not be deleted.
			// note for now only 1 element can not be deleted
			if (newObject != fNoNamespaceSchemaLocation) {
				// allows deletion of any other points apart from no-namespace schema location point
				fDeleteButton.setEnabled(true);
			} else {
				// do not allow deletion of no-namespace schema point!
				fDeleteButton.setEnabled(false);
			}

			// For rows other than the no-namespace one, namespace support being off overrides the
			// choices above, so both editing and deletion are turned off.
			if (newObject != fNoNamespaceSchemaLocation && !isNamespaceEnabled()) {
				// namespace is disabled....
				// other locations can then be neither edited nor deleted.
				//
				// column #2 is editable if it is the no-namespace location,
				// or if namespace is on.
				cellEditors[1] = null;
				fDeleteButton.setEnabled(false);
			}
		} else {

			fDeleteButton.setEnabled(false);
		}

		// Cell editors are reset on every selection change, so per-row editability follows the
		// selected row.
		fTableViewer.setCellEditors(cellEditors);
	}

	@Override
	public Object getValue(Object element, String property) {
		int columnIndex = getColumnIndexOfProperty(property);
		MRNamespacePreference pairs = (MRNamespacePreference) element;

		Object result = null;
		switch (columnIndex) {
		case 0:
			result = pairs.getNsURI();
			break;

		case 1:
			result = pairs.getLocation();
			break;
		}

		return result != null ? result : ""; //$NON-NLS-1$
	}

	@Override
	public void modify(Object element, String property, Object value) {
		int columnIndex = getColumnIndexOfProperty(property);
		MRNamespacePreference pairs = (MRNamespacePreference) ((TableItem) element).getData();
		String strValue = (String) value;

		// Empty input is rejected except on the no-namespace row, where clearing the location is
		// how that entry is dropped on save. Null is always ignored.
		if (strValue != null && ("".equals(strValue) == false || pairs == fNoNamespaceSchemaLocation)) //$NON-NLS-1$
		{
			switch (columnIndex) {
			case 0:
				pairs.setNsURI(strValue);
				break;

			case 1:
				pairs.setLocation(strValue);
				break;
			}
			// Reached only when a value was applied; rejected input skips the base class handling.
			super.modify(element, property, value);
		}
	}

	@Override
	protected IBaseLabelProvider getLabelProvider() {
		return new TableLabelProvider();
	}

}
