package com.ibm.etools.msg.editor.properties.fieldeditors;
import com.ibm.etools.msg.editor.properties.editors.custom.BaseNamespaceSchemaLocationsFieldEditor;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.AddNamespaceSchemaLocationDialog;
import com.ibm.etools.msg.editor.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.viewers.ModifiedTextCellEditor;
import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MRNamespaceHelper;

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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * This class is the field editor for the MRXMLMessageRep's list of namespace/schemalocation pairs. It
 * deals with the noNamespaceSchemaLocation specially (the entry in the table with no
 * namespace).
 * 
 */
public class MRMessageNamespaceSchemaLocationsFieldEditor extends BaseNamespaceSchemaLocationsFieldEditor {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The entry in the table with no namespace.
	 */
	protected MRNamespaceURILocation fNoNamespaceSchemaLocation;
	/**
	 * The MRXMLMessageRep whose namespace/schemalocation pairs are to be displayed.
	 */
	protected MRXMLMessageRep fMRXMLMessageRep;

	/**
	 * Creates an MRMessageNamespaceSchemaLocationsFieldEditor.
	 * 
	 * @param editorWidgetFactory
	 *            <code>EditorWidgetFactory</code> for creating widgets in this editor.
	 * @param mrNamespaceHelper
	 *            <code>MRNamespaceHelper</code> utility for manipulating MRNamespaceLocationPairs.
	 * @param mrXMLMessageRep
	 *            <code>MRXMLMessageRep</code> model object whose namespace/schemalocation pairs
	 *            property is to be displayed.
	 */
	public MRMessageNamespaceSchemaLocationsFieldEditor(
		EditorWidgetFactory editorWidgetFactory,
		MRNamespaceHelper mrNamespaceHelper,
		MRXMLMessageRep mrXMLMessageRep) {
		super(editorWidgetFactory, mrNamespaceHelper);
		this.fMRXMLMessageRep = mrXMLMessageRep;

		// The list is built fresh here; the no-namespace entry goes in first, so it is always the
		// first row of the table.
		fNamespaceLocationPairs = new ArrayList();

		// Deal with the no-namespace schema location separately
		MRNamespacePreference mrNamespacePreference =
			fMRNamespaceHelper.getNoNamespaceSchemaLocation(
				fMRXMLMessageRep);
		// With no stored no-namespace preference, a placeholder row with empty strings is used so
		// the row can still be shown and edited.
		if (mrNamespacePreference == null) {
			fNoNamespaceSchemaLocation = new MRNamespaceURILocation("", "", false);
		} else {
			fNoNamespaceSchemaLocation =
				new MRNamespaceURILocation(
					mrNamespacePreference.getNsURI(),
					mrNamespacePreference.getLocation());
			// Entries whose preference belongs to the message set rep are flagged, so they are
			// left out of getNewMRNamespacePreferences and cannot be deleted.
			if (mrNamespacePreference.refContainer() instanceof MRXMLMessageSetRep) {
				fNoNamespaceSchemaLocation.setNamespaceLocationFromMessageSet(true);
			}
		}
		fNamespaceLocationPairs.add(fNoNamespaceSchemaLocation);

		// Deal with remaining MRNamespacePreferences, if any
		List mrNamespacePreferences = fMRNamespaceHelper.getNamespaceURILocationPairs(fMRXMLMessageRep);
		Iterator iterator = mrNamespacePreferences.iterator();
		while (iterator.hasNext()) {
			mrNamespacePreference = (MRNamespacePreference) iterator.next();
			MRNamespaceURILocation namespaceLocation =
				new MRNamespaceURILocation(
					mrNamespacePreference.getNsURI(),
					mrNamespacePreference.getLocation());
			// Same message-set flag as for the no-namespace entry, so inherited pairs stay
			// read-only for deletion and are not written back.
			if (mrNamespacePreference.refContainer() instanceof MRXMLMessageSetRep) {
				namespaceLocation.setNamespaceLocationFromMessageSet(true);
			}
			fNamespaceLocationPairs.add(namespaceLocation);
		}
	}

	/**
	 * Add a namespace/schemalocation pair to the list of pairs. Puts up a dialog in which the user
	 * enters the namespace/schemalocation pair.
	 */
	protected void handleAdd() {
		Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
		fAddNamespaceSchemaLocationDialog =
			new AddNamespaceSchemaLocationDialog(
				shell,
				MSGEditorPlugin.getMSGString("Messages.FieldEditor.NSLocation.AddNSLocation.Title")); //$NON-NLS-1$

		fAddNamespaceSchemaLocationDialog.create();
		fAddNamespaceSchemaLocationDialog.setBlockOnOpen(true);
		// open() blocks until the dialog closes because setBlockOnOpen(true) was called; only OK
		// adds a row.
		int open = fAddNamespaceSchemaLocationDialog.open();
		if (open == Window.OK) {
			MRNamespacePreference mrNamespacePreference =
				fAddNamespaceSchemaLocationDialog.getMRNamespacePreference();
			// Rows added here are never flagged as coming from the message set, so they are always
			// written back and can be deleted.
			fNamespaceLocationPairs.add(
				new MRNamespaceURILocation(
					mrNamespacePreference.getNsURI(),
					mrNamespacePreference.getLocation()));
			fTableViewer.refresh();
			fireFieldEditorModifyListener();
		}
		// The dialog reference is dropped after every open, whether the result was OK or cancel.
		fAddNamespaceSchemaLocationDialog = null;
	}

	/**
	 * Remove a namespace/schemalocation pair from the list of pairs.
	 */
	protected void handleDelete() {
		Object anObject = WorkbenchUtil.getSelection(fTableViewer.getSelection());
		if (anObject != null) {
			// The no-namespace row and message-set rows only reach here if the delete button was
			// left enabled; selectionChanged disables it for them.
			fNamespaceLocationPairs.remove(anObject);
			fTableViewer.refresh();
			fireFieldEditorModifyListener();
		}
	}

	/**
	 * Get the new list, possibly modified through the UI, of namespace/schemalocation pairs.
	 * 
	 * @return List of <code>MRNamespacePreference</code>s from the MRNamespaceLocation pairs, less
	 *         any <code>MRNamespaceLocation</code> objects that come from the message set, and
	 *         less the no-namespace entry when it has no location.
	 */
	public List getNewMRNamespacePreferences() {
		List mrNamespaceLocationPairs = new ArrayList();
		// Work on a copy so that filtering out rows does not remove them from the table's own
		// list.
		mrNamespaceLocationPairs.addAll(fNamespaceLocationPairs);

		// Remove the MRNamespaceURILocation objects that come from the message set.
		Iterator iterator = fNamespaceLocationPairs.iterator();
		while (iterator.hasNext()) {
			MRNamespaceURILocation namespaceURILocation = (MRNamespaceURILocation) iterator.next();
			if (namespaceURILocation.isNamespaceLocationFromMessageSet()) {
				mrNamespaceLocationPairs.remove(namespaceURILocation);
			}
		}

		// The placeholder built with empty strings has a non-null location, so this check does not
		// drop it; it still yields a preference with nothing set.
		if (fNoNamespaceSchemaLocation.getNamespaceLocation() == null
			&& mrNamespaceLocationPairs.contains(fNoNamespaceSchemaLocation)) {
			mrNamespaceLocationPairs.remove(fNoNamespaceSchemaLocation);
		}
		List mrNamespacePreferences = new ArrayList();
		iterator = mrNamespaceLocationPairs.iterator();
		while (iterator.hasNext()) {
			MRNamespaceURILocation namespaceURILocation = (MRNamespaceURILocation) iterator.next();
			mrNamespacePreferences.add(namespaceURILocation.createMRNamespacePreference());
		}

		return mrNamespacePreferences;
	}

	/**
	 * Check if cell editors should be set based on current event.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		Object namespaceURILocation = WorkbenchUtil.getSelection(event.getSelection());
		// Index 0 is the namespace column and index 1 the location column; a null slot leaves that
		// column not editable.
		CellEditor[] cellEditors = new CellEditor[2];
		Table table = fTableViewer.getTable();

		if (namespaceURILocation instanceof MRNamespaceURILocation) {
			MRNamespaceURILocation mrNamespaceLocation = (MRNamespaceURILocation) namespaceURILocation;
			cellEditors[0] = null; // never editable
			cellEditors[1] = new ModifiedTextCellEditor(table);

			// The no-namespace row and rows inherited from the message set can never be deleted.
			if (namespaceURILocation != fNoNamespaceSchemaLocation
				&& !mrNamespaceLocation.isNamespaceLocationFromMessageSet()) {
				fDeleteButton.setEnabled(true);
			} else {
				fDeleteButton.setEnabled(false);
			}

			// When isNamespaceEnabled() is false, only the no-namespace row keeps an editable
			// location; every other row is locked and cannot be deleted.
			if ((namespaceURILocation != fNoNamespaceSchemaLocation)
				&& !isNamespaceEnabled()) {
				cellEditors[1] = null;
				fDeleteButton.setEnabled(false);
			}
		} else
			fDeleteButton.setEnabled(false);

		fTableViewer.setCellEditors(cellEditors);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
	 */
	public boolean canModify(Object element, String property) {
		// Editability is controlled per selection through the cell editors set in
		// selectionChanged, not here.
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
	 */
	public Object getValue(Object element, String property) {
		int columnIndex = getColumnIndexOfProperty(property);
		MRNamespaceURILocation mrNamespaceLocation = (MRNamespaceURILocation) element;
		String elementValue = null;
		switch (columnIndex) {
			case 0 :
				elementValue = mrNamespaceLocation.getNamespaceURI();
				break;
			case 1 :
				elementValue = mrNamespaceLocation.getNamespaceLocation();
				break;
		}

		// Cell editors receive an empty string in place of null.
		return elementValue != null ? elementValue : ""; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object, java.lang.String, java.lang.Object)
	 */
	public void modify(Object item, String property, Object value) {
		int columnIndex = getColumnIndexOfProperty(property);
		MRNamespaceURILocation mrNamespaceLocation =
			(MRNamespaceURILocation) ((TableItem) item).getData();
		String newValue = (String) value;
		// Clearing a value is ignored except on the no-namespace row, whose location may be
		// emptied.
		if ((newValue == null || "".equals(newValue))
			&& fNoNamespaceSchemaLocation != mrNamespaceLocation) {
			return;
		}

		switch (columnIndex) {
			case 0 :
				mrNamespaceLocation.setNamespaceURI(newValue);
				// Once edited, a row inherited from the message set becomes a local pair, so it is
				// written back and can be deleted.
				mrNamespaceLocation.setNamespaceLocationFromMessageSet(false);
				break;
			case 1 :
				mrNamespaceLocation.setNamespaceLocation(newValue);
				mrNamespaceLocation.setNamespaceLocationFromMessageSet(false);
				break;
		}
		// Called after the local update so that the base class sees the new value.
		super.modify(item, property, value);
	}

	/**
	 * Return a label provider for this viewer.
	 * 
	 * @return IBaseLabelProvider
	 */
	protected IBaseLabelProvider getLabelProvider() {
		return new TableLabelProvider(this);
	}

	/**
	 * A namespace URI / schema location pair shown as one row of the table.
	 */
	public class MRNamespaceURILocation {

		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		/**
		 * True when the pair comes from the message set rep and not from this message rep.
		 */
		private boolean fISURILocationFromMessageSet;
		private String fURI;
		private String fLocation;

		public MRNamespaceURILocation(String uri, String location) {
			this(uri, location, false);
		}

		public MRNamespaceURILocation(String uri, String location, boolean isURILocationFromMessageSet) {
			this.fISURILocationFromMessageSet = isURILocationFromMessageSet;
			this.fURI = uri;
			this.fLocation = location;
		}

		public String getNamespaceURI() {
			return fURI;
		}

		public String getNamespaceLocation() {
			return fLocation;
		}

		public void setNamespaceURI(String uri) {
			this.fURI = uri;
		}

		public void setNamespaceLocation(String location) {
			this.fLocation = location;
		}

		public boolean isNamespaceLocationFromMessageSet() {
			return fISURILocationFromMessageSet;
		}

		public void setNamespaceLocationFromMessageSet(boolean isURILocationFromMessageSet) {
			this.fISURILocationFromMessageSet = isURILocationFromMessageSet;
		}

		/**
		 * Creates a model <code>MRNamespacePreference</code> from this pair; empty values are
		 * left unset.
		 */
		public MRNamespacePreference createMRNamespacePreference() {
			// Empty strings and nulls are not set, so a row such as ("", "x.xsd") produces a
			// preference with only a location.
			MRNamespacePreference mrNamespacePreference = fMSGModelFactory.createMRNamespacePreference();
			String namespaceURI = getNamespaceURI();
			if (namespaceURI != null && !namespaceURI.equals("")) { //$NON-NLS-1$
				mrNamespacePreference.setNsURI(namespaceURI);
			}
			String namespaceLocation = getNamespaceLocation();
			if (namespaceLocation != null && !namespaceLocation.equals("")) { //$NON-NLS-1$
				mrNamespacePreference.setLocation(namespaceLocation);
			}
			return mrNamespacePreference;
		}
	}

	/**
	 * This class is the implementation of ITableLabelProvider for this viewer.
	 */
	public static class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		private final MRMessageNamespaceSchemaLocationsFieldEditor fFieldEditor;

		/**
		 * Creates a namespace/schemalocation pair label provider.
		 */
		public TableLabelProvider(MRMessageNamespaceSchemaLocationsFieldEditor aFieldEditor) {
			fFieldEditor = aFieldEditor;
		}

		/**
		 * Gets the text for a column in the viewer.
		 * 
		 * @param element
		 *            The element for which the label is provided
		 * @param columnIndex
		 *            The zero-based index of the column in the viewer
		 * @return String The text displayed in the column
		 */
		public String getColumnText(Object element, int columnIndex) {
			String elementValue = null;
			if (element instanceof MRNamespaceURILocation) {
				if (columnIndex == 0) {
					// The no-namespace row shows a fixed label in place of its stored URI, which
					// may be empty.
					if (element == fFieldEditor.fNoNamespaceSchemaLocation) {
						elementValue =
							MSGEditorPlugin.getMSGString("Messages.Prop.XSDSchema.NoTargetNamespace"); //$NON-NLS-1$
					} else {
						elementValue = ((MRNamespaceURILocation) element).getNamespaceURI();
					}
				} else if (columnIndex == 1) {
					elementValue = ((MRNamespaceURILocation) element).getNamespaceLocation();
				}

			}
			// Null values are shown as empty cells.
			return (elementValue != null ? elementValue : ""); //$NON-NLS-1$
		}

		/**
		 * We do not return an image.
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

	}
}
