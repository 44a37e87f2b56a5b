package com.ibm.etools.msg.editor.properties.editors.custom;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.celleditors.ModifiedTextCellEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.xsd.XSDRepeatableFacet;

/**
 * This class is used for displaying and editing the Enumeration restriction
 * facets in a table with 'Add' and 'Delete' buttons.
 */
public class RepeatableFacetFieldEditor extends BaseCompositeEditor {

	/**
	 * The list to keep the repeatable facet/enumeration
	 */
	protected List fRepeatableFacets;

	/**
	 * This table viewer displays the enumeration facet list
	 */
	private TableViewer enumTableViewer;

	/**
	 * 'Add' button widget
	 */
	private Button fAddButton;

	/**
	 * 'Delete' button widget
	 */
	private Button fDeleteButton;

	/*
	 * The name of the default enumeration/facet value
	 */
	private String fDefaultName = ""; //$NON-NLS-1$

	/**
	 * This class represents a single enumeration facet value. It only contains
	 * the value.
	 */
	public class EnumValue {

		/**
		 * The enumeration value
		 */
		private String fName;

		/**
		 * construct

		 * @param name
		 */
		public EnumValue(String name) {
			fName = name;
		}

		/**
		 * constructor

		 * @param facet
		 */
		public EnumValue(XSDRepeatableFacet facet) {
			// The lexical value is copied once; later edits change only this wrapper, not the
			// facet.
			fName = facet.getLexicalValue();
		}

		/**
		 * Gets the enumeration value. This value is trimmed off if it has any
		 * leading/trailing white spaces.
		 * 
		 * @return String
		 */
		public String getName() {
			// Trimmed on read, so names with surrounding spaces compare equal to their trimmed
			// form in duplicate checks and edits.
			return fName != null ? fName.trim() : null;
		}

		/**
		 * Set the enumeration value

		 * @param name
		 */
		public void setName(String name) {
			fName = name;
		}
	}

	/**
	 * This class defines the set of content provider methods implemented for
	 * the enumeration facet table
	 */
	public class TableContentProvider implements IStructuredContentProvider {

		public Object[] getElements(Object parent) {
			if (parent instanceof List) {
				return ((List) parent).toArray();
			} else {
				return new Object[] {};
			}
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public void dispose() {
		}
	}

	/**
	 * This class is the label provider for the enumeration table
	 */
	public class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

		public String getColumnText(Object obj, int index) {
			if (obj instanceof EnumValue) {
				return ((EnumValue) obj).getName();
			}
			// Non-EnumValue rows fall back to toString; a null element would throw here.
			return obj.toString();
		}

		public Image getColumnImage(Object obj, int index) {
			return null;
		}
	}

	/**
	 * This class represents a Modifier which is an adapter between a cell
	 * editor and the underlying model element.
	 */
	public class NameModifier implements ICellModifier {
		public boolean canModify(Object object, String property) {
			return true;
		}

		public void modify(Object object, String property, Object value) {
			Item item = (Item) object;
			EnumValue widgetData = (EnumValue) item.getData();
			// Unchanged text returns early so no refresh or modify event fires. A null name would
			// throw here.
			if ((widgetData.getName()).equals(value.toString())) {
				return;
			}
			widgetData.setName(value.toString());
			enumTableViewer.refresh();
			fireFieldEditorModifyListener();
		}

		public Object getValue(Object object, String property) {
			if (object instanceof EnumValue) {
				return ((EnumValue) object).getName();
			}
			return object.toString();
		}
	}

	/**
	 * constructor.

	 * @param widgetFactory ;
	 *            the widget factory
	 * @param parent ;
	 *            the parent composite
	 * @param label ;
	 *            the group label which goes with the border
	 * @param enumerations ;
	 *            the facets; only XSDRepeatableFacet entries are used
	 * 
	 * Creates the enumeration group and defines the layout
	 */
	public RepeatableFacetFieldEditor(EditorWidgetFactory widgetFactory, Composite parent, String label, List enumerations) {
		super(widgetFactory);
		fComposite = widgetFactory.createGroupFillBoth(parent, label, 2);
		fRepeatableFacets = new ArrayList();
		// Entries that are not XSDRepeatableFacet are skipped silently.
		Iterator iterator = enumerations.iterator();
		while (iterator.hasNext()) {
			Object obj = iterator.next();
			if (obj instanceof XSDRepeatableFacet) {
				fRepeatableFacets.add(new EnumValue((XSDRepeatableFacet) obj));
			}
		}
		createEnumeration(fComposite);
		addFocusListenerToChildren(getComposite());
	}

	/**
	 * Creates the enumeration list table and the 'Add' & 'Delete' buttons

	 * @param typeGroup ;
	 *            the composite on which the widget is drawn
	 */
	public void createEnumeration(Composite typeGroup) {

		/**
		 * Define the table and its attributes
		 */
		Table enumTable = fWidgetFactory.createTable(typeGroup, 2817);

		enumTableViewer = new TableViewer(enumTable);
		enumTableViewer.setContentProvider(new TableContentProvider());
		enumTableViewer.setLabelProvider(new TableLabelProvider());
		enumTableViewer.setInput(fRepeatableFacets);

		/**
		 * Listen to selection changes in the table
		 */
		enumTable.addSelectionListener(this);

		/**
		 * Associate a cell editor with the field 'enumeration value'.
		 */
		CellEditor[] ce = new CellEditor[1];
		ce[0] = new ModifiedTextCellEditor(enumTable);
		enumTableViewer.setCellEditors(ce);
		enumTableViewer.setCellModifier(new NameModifier());

		/**
		 * The column properties name the single editable column.
		 */
		String[] properties = new String[] { MSGEditorPlugin.getMSGString("Messages.FieldEditor.Enumeration.GroupLabel") }; //$NON-NLS-1$
		enumTableViewer.setColumnProperties(properties);
		/**
		 * Set the column attribute
		 */
		TableLayout layout = new TableLayout();

		/**
		 * Create a single column for 'enumeration' name
		 */
		for (int i = 0; i < properties.length; i++) {
			TableColumn column = new TableColumn(enumTableViewer.getTable(), SWT.NONE, i);
			column.setText(properties[i]);
			column.setAlignment(SWT.LEFT);
			ColumnWeightData data = new ColumnWeightData(40, true);
			layout.addColumnData(data);
		}
		enumTableViewer.getTable().setLayout(layout);

		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 200;
		enumTable.setLayoutData(gd);

		/**
		 * Composite is created here to place the 'Add' and 'Delete' buttons
		 */
		Composite rightComposite = fWidgetFactory.createComposite(fComposite, SWT.NONE);
		GridLayout gLayout = new GridLayout();
		gLayout.numColumns = 1;
		gLayout.makeColumnsEqualWidth = true;
		rightComposite.setLayout(gLayout);
		gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gd.verticalSpan = 1;
		rightComposite.setLayoutData(gd);

		/**
		 * 'Add' button
		 */
		String addLabel = MSGEditorPlugin.getMSGString("Messages.FieldEditor.Add.Button"); //$NON-NLS-1$
		fAddButton = fWidgetFactory.createPushButton(rightComposite, addLabel);
		gd = new GridData(GridData.FILL_BOTH);
		fAddButton.setLayoutData(gd);
		fAddButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAdd();
			}
		});

		/**
		 * 'Delete' button
		 */
		String deleteLabel = MSGEditorPlugin.getMSGString("Messages.FieldEditor.Delete.Button"); //$NON-NLS-1$
		fDeleteButton = fWidgetFactory.createPushButton(rightComposite, deleteLabel);
		gd = new GridData(GridData.FILL_BOTH);
		fDeleteButton.setLayoutData(gd);
		fDeleteButton.setEnabled(false);
		fDeleteButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleDelete();
			}
		});
	}

	/**
	 * Returns the enumeration values shown in the table

	 * @return the enumeration facets
	 */
	public List getResultList() {
		// Returns the live list, not a copy; callers see and can change the table contents.
		return fRepeatableFacets;
	}

	/**
	 * Called when the user hits the Add Button.. add a new enum values of the
	 * list if there is not already an enum value of that name
	 */
	private void handleAdd() {
		// Commits any edit in progress first, so the duplicate check below sees the current names.
		if (enumTableViewer.isCellEditorActive()) {
			ModifiedTextCellEditor cellEditor = (ModifiedTextCellEditor) enumTableViewer.getCellEditors()[0];
			cellEditor.handleEnter();
		}
		// determine the enum name
		String defaultName = fDefaultName;

		if (fRepeatableFacets != null) {
			// Finds the first free numeric suffix: with default name "v" and values v1 and v2
			// present, the new value is v3. Names are compared trimmed.
			for (int i = 1; i < Integer.MAX_VALUE; i++) {
				String name = defaultName + i;

				if (!hasDuplicateName(fRepeatableFacets.iterator(), name)) {
					defaultName = name;
					break;
				}
			}
		} else {
			// Unreachable in practice since the list is created in the constructor; also the add
			// below would fail on a null list.
			defaultName += " " + 1; //$NON-NLS-1$
		}
		EnumValue newEnumValue = new EnumValue(defaultName);
		fRepeatableFacets.add(newEnumValue);
		enumTableViewer.refresh();
		fireFieldEditorModifyListener();
		// Opens the new row for editing right away so the generated name can be typed over.
		enumTableViewer.editElement(newEnumValue, 0);
		fDeleteButton.setEnabled(true);

	}

	/**
	 * Called when the user hit the Delete button. Delete the selected enum
	 * values of the list
	 */
	private void handleDelete() {
		if (enumTableViewer.isCellEditorActive()) {
			// cause the contents of the cell editor to be saved
			ModifiedTextCellEditor cellEditor = (ModifiedTextCellEditor) enumTableViewer.getCellEditors()[0];
			cellEditor.handleEnter();
		}
		EnumValue enumValue = (EnumValue) WorkbenchUtil.getSelection(enumTableViewer.getSelection());

		// Index of the row above the deleted one, taken before removal; deleting the first row
		// gives -1, so nothing is reselected.
		int index = (fRepeatableFacets.indexOf(enumValue) - 1);

		fRepeatableFacets.remove(enumValue);
		enumTableViewer.refresh();
		fireFieldEditorModifyListener();
		// Delete stays enabled while any row remains, even if none is selected.
		fDeleteButton.setEnabled(enumTableViewer.getTable().getItemCount() >= 1);
		if (index > -1) {
			enumTableViewer.setSelection(new StructuredSelection(fRepeatableFacets.get(index)));
		}
	}

	/**
	 * Starts editing the selected enum value of the list
	 */
	private void handleRename() {
		if (enumTableViewer.isCellEditorActive()) {
			// cause the contents of the cell editor to be saved
			ModifiedTextCellEditor cellEditor = (ModifiedTextCellEditor) enumTableViewer.getCellEditors()[0];
			cellEditor.handleEnter();

		}

		// Assumes at least one selected row; with none the array access throws.
		enumTableViewer.editElement(enumTableViewer.getTable().getSelection()[0].getData(), 0);
	}

	/**
	 * @param iterator
	 * @param name
	 * @return whether or not there is an enum of that 'name'
	 */
	private boolean hasDuplicateName(Iterator iterator, String name) {
		while (iterator.hasNext()) {
			EnumValue data = (EnumValue) iterator.next();
			// Uses the trimmed name, so a name with only surrounding spaces counts as a duplicate.
			if (name.equals(data.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Default selection is not handled. @param e
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * Called when the 'Add' or 'Delete' button is clicked or the table
	 * selection changes
	 */
	public void widgetSelected(SelectionEvent e) {

		if (e.getSource() == fAddButton) {
			handleAdd();
		} else if (e.getSource() == fDeleteButton) {
			handleDelete();
		} else if (e.getSource() == enumTableViewer.getTable()) {
			/**
			 * Delete is enabled whenever the table has any items
			 */
			fDeleteButton.setEnabled(enumTableViewer.getTable().getItemCount() >= 1);
		}
	}

	/**
	 * Get the default name of the new enumeration facet to be added
	 * 
	 * @return String
	 */
	public String getDefaultName() {
		return fDefaultName;
	}

	/**
	 * Set the default name of the new enumeration facet to be added
	 */
	public void setDefaultName(String defaultName) {
		fDefaultName = defaultName;
	}
}
