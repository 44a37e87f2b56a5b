/*
 * Shows the XSDRepeatableFacet values from the constructor's list as editable EnumValue copies in
 * a one-column table, and adds Add and Delete buttons beside it. Cell edits pass through
 * NameModifier. When spaces are not allowed, typed text is stored with each run of spaces wrapped
 * in brackets (fixWhiteSpaces), and fixBrakets removes the brackets again before the text reaches
 * the cell editor. Every change to the list calls fireApplyPropertyChanges. getResultList returns
 * the same list the table shows, so callers see the EnumValue objects with their edits in place.
 */
package com.ibm.etools.msg.editor.properties.editors.custom;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.IMSGNLConstants;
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
import org.eclipse.osgi.util.NLS;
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
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.xsd.XSDRepeatableFacet;

public class RepeatableFacetFieldEditor extends BaseCompositeEditor {

	/**
	 * Holds only EnumValue objects. It is also the viewer's input, so changing it must be followed
	 * by a refresh.
	 */
	protected java.util.List fRepeatableFacets;
	private TableViewer enumTableViewer;
	private Button fAddButton;
	private Button fDeleteButton;
	/**
	 * Prefix for names made by Add. Change it before Add is pressed; names already made keep the
	 * old prefix.
	 */
	private String fDefaultName = "";

	public class TableContentProvider implements IStructuredContentProvider {

		// This method gets called anytime the user does a setInput call on
		// the viewer.
		public Object[] getElements(Object inputElement) {
			// Any input other than a List gives an empty table, not an error.
			if (inputElement instanceof java.util.List) {
				java.util.List directory = (List) inputElement;
				return directory.toArray();
			} else {
				return new Object[0];
			}
		}

		// This method gets called anytime the user does an inputChange call
		// on the viewer
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}

		// This method gets called for cleanup
		public void dispose() {
			// Disposal of any system resources would go here
		}
	}

	public class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
		public String getColumnText(Object element, int columnIndex) {
			// Shows the trimmed, stored name, so a bracketed space appears with its brackets, for
			// example "a[ ]b".
			if (element instanceof EnumValue) {
				EnumValue item = (EnumValue) element;
				return item.getName();
			} else {
				return (element.toString());
			}
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}
	};

	public class NameModifier implements ICellModifier {
		private boolean spacesAllowed;

		public NameModifier(boolean aSpacesAllowed) {
			spacesAllowed = aSpacesAllowed;
		}

		/**
		 * The table has one column, so editing is allowed on every row and the property argument
		 * is ignored.
		 */
		public boolean canModify(Object element, String property) {
			return true;
		}

		public void modify(Object element, String property, Object value) {
			Item item = (Item) element;
			EnumValue anEnumValue = (EnumValue) item.getData();
			String inputVal = value.toString();
			// Example: typed "a b" is stored as "a[ ]b".
			if (!spacesAllowed) {
				inputVal = fixWhiteSpaces(inputVal);
			}
			// Compares with the trimmed name, so an edit that only adds spaces at the ends stores
			// nothing and fires no change.
			if (!anEnumValue.getName().equals(inputVal)) {
				anEnumValue.setName(inputVal);
				enumTableViewer.refresh();
				fireApplyPropertyChanges();
			}
		}

		public Object getValue(Object element, String property) {
			if (element instanceof EnumValue) {
				EnumValue item = (EnumValue) element;
				String value = item.getName();
				if (!spacesAllowed) {
					// Reverses the bracketing so the editor shows "a b" for a stored "a[ ]b".
					value = fixBrakets(value);
				}
				return value;
			} else {
				return (element.toString());
			}
		}
	};

	/**
	 * A mutable copy of one facet's lexical value, so edits stay out of the facet until a caller
	 * reads getResultList.
	 */
	public class EnumValue {

		private String fName;

		public EnumValue(String aName) {
			fName = aName;
		}

		public EnumValue(XSDRepeatableFacet aRepeatableFacet) {
			fName = aRepeatableFacet.getLexicalValue();
		}

		/**
		 * Trims on every read. Duplicate checks and the label provider therefore compare and show
		 * trimmed text, while fName keeps what was set.
		 */
		public String getName() {
			return fName != null ? fName.trim() : null;
		}

		/** Difference between this method and getName() is trimming
		 */
		public String getNameWithoutTrimming() {
			return fName != null ? fName : null;
		}

		public void setName(String aName) {
			fName = aName;
		}

	}

	public RepeatableFacetFieldEditor(EditorWidgetFactory aFactory, Composite aParent, String aName, java.util.List aRepeatableFacets, boolean spacesAllowed) {
		super(aFactory);

		fComposite = aFactory.createGroupFillBoth(aParent, aName, 2);
		// Wrap the repeatable facets in editable EnumValue copies.
		fRepeatableFacets = new ArrayList();
		// Items that are not XSDRepeatableFacet are skipped silently.
		for (java.util.Iterator anIter = aRepeatableFacets.iterator(); anIter.hasNext();) {
			Object aRepeatableFacet = anIter.next();
			if (aRepeatableFacet instanceof XSDRepeatableFacet) {
				fRepeatableFacets.add(new EnumValue((XSDRepeatableFacet) aRepeatableFacet));
			}
		}

		createEnumeration(fComposite, spacesAllowed);

		addFocusListenerToChildren(getComposite());

	}

	public void createEnumeration(Composite parent, final boolean spacesAllowed) {

		Table table = fWidgetFactory.createTable(parent, 2817);

		enumTableViewer = new TableViewer(table);
		enumTableViewer.setContentProvider(new TableContentProvider());
		enumTableViewer.setLabelProvider(new TableLabelProvider());

		// The viewer gets the live list, not a copy. Add and Delete change this list and then call
		// refresh.
		enumTableViewer.setInput(fRepeatableFacets);
		table.addSelectionListener(this);

		CellEditor[] cellEditors = new CellEditor[1];
		// Editing a cell fires a property change as soon as the editor opens, before any value is
		// entered.
		cellEditors[0] = new ModifiedTextCellEditor(table) {
			public void activate() {
				super.activate();
				fireApplyPropertyChanges();
			}
		};
		enumTableViewer.setCellEditors(cellEditors);
		// Only one cell editor exists, so the handlers below can safely cast getCellEditors()[0]
		// to ModifiedTextCellEditor.
		enumTableViewer.setCellModifier(new NameModifier(spacesAllowed));

		// The localized column label also serves as the column property name.
		String[] columnTitles = { NLS.bind(IMSGNLConstants._UI_FEDITOR_ENUM_GRP_LABEL, (Object[]) null) };
		enumTableViewer.setColumnProperties(columnTitles);

		TableLayout layout = new TableLayout();
		for (int i = 0; i < columnTitles.length; i++) {
			TableColumn column = new TableColumn(enumTableViewer.getTable(), SWT.NONE, i);
			column.setText(columnTitles[i]);
			column.setAlignment(SWT.LEFT);
			layout.addColumnData(new ColumnWeightData(40, true));

		}
		enumTableViewer.getTable().setLayout(layout);

		GridData tableData = new GridData(GridData.FILL_BOTH);
		tableData.widthHint = 200;
		table.setLayoutData(tableData);

		// Create button container for the add and delete buttons.
		Composite buttonContainer = fWidgetFactory.createComposite(fComposite, SWT.NONE);
		GridLayout buttonContainerLayout = new GridLayout();
		buttonContainerLayout.numColumns = 1;
		buttonContainerLayout.makeColumnsEqualWidth = true;
		buttonContainer.setLayout(buttonContainerLayout);
		GridData buttonContainerGridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		buttonContainerGridData.verticalSpan = 1;
		buttonContainer.setLayoutData(buttonContainerGridData);

		// Add button
		String addButtonTxt = NLS.bind(IMSGNLConstants._UI_FEDITOR_ADD_BUTTON, (Object[]) null);
		fAddButton = fWidgetFactory.createPushButton(buttonContainer, addButtonTxt);
		GridData addGridData = new GridData(GridData.FILL_BOTH);
		fAddButton.setLayoutData(addGridData);
		fAddButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAdd();
			}
		});

		// Delete button
		String deleteButtonTxt = NLS.bind(IMSGNLConstants._UI_FEDITOR_DELETE_BUTTON, (Object[]) null);
		fDeleteButton = fWidgetFactory.createPushButton(buttonContainer, deleteButtonTxt);
		GridData deleteGridData = new GridData(GridData.FILL_BOTH);
		fDeleteButton.setLayoutData(deleteGridData);
		fDeleteButton.setEnabled(false);

		fDeleteButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleDelete();
			}
		});

	}

	public java.util.List getResultList() {
		return fRepeatableFacets;
	}

	/**
	 * The user has selected the add button so we create an enum value with the first unused default name
	 * and start editing it.
	 **/
	private void handleAdd() {

		// Calls handleEnter on an open edit before the list changes, so the pending text is
		// handled first.
		if (enumTableViewer.isCellEditorActive()) {
			((ModifiedTextCellEditor) enumTableViewer.getCellEditors()[0]).handleEnter();
		}

		int defaultNameSuffix = 1;
		String aName = fDefaultName;

	
		if (fRepeatableFacets != null) {
			// Tries prefix+1, prefix+2 and so on, and takes the first name not used. With an empty
			// prefix and names "1" and "2" present, the new name is "3".
			for (int i = 1, length = Integer.MAX_VALUE; i < length; i++) {
				String existingName = aName + i;
				if (!hasDuplicateName(fRepeatableFacets.iterator(), existingName)) {
					aName = existingName;
					break;
				}
			}
		} else {
			aName += " " + defaultNameSuffix;
		}

		EnumValue eEnumValue = new EnumValue(aName);

		fRepeatableFacets.add(eEnumValue);
		enumTableViewer.refresh();
		fireApplyPropertyChanges();

		// After creating and adding the enum value rename it.
		enumTableViewer.editElement(eEnumValue, 0);

		fDeleteButton.setEnabled(true);
	}

	/**
	 * The user want the selected item removed from the enumarated list. Do Nothing if the item does not exist.
	 **/
	private void handleDelete() {

		if (enumTableViewer.isCellEditorActive()) {
			((ModifiedTextCellEditor) enumTableViewer.getCellEditors()[0]).handleEnter();
		}

		Object selection = WorkbenchUtil.getSelection(enumTableViewer.getSelection());
		EnumValue anEnumValue = (EnumValue) selection;
		// The index is taken before removal so the row before the deleted one can be selected.
		// Deleting index 2 of [a,b,c] selects b. Deleting index 0 gives -1, so nothing is
		// selected.
		int index1 = fRepeatableFacets.indexOf(anEnumValue) - 1;

		fRepeatableFacets.remove(anEnumValue);
		enumTableViewer.refresh();
		fireApplyPropertyChanges();
		int count = enumTableViewer.getTable().getItemCount();
		// Delete stays enabled while any rows remain, even though no row is selected after
		// deleting the first one.
		fDeleteButton.setEnabled(count >= 1);

		// After deleting an enum value select the previous one;
		if (index1 > -1) {
			Object newSel = fRepeatableFacets.get(index1);
			enumTableViewer.setSelection(new StructuredSelection(newSel));
		}

	}

	/**
	 * The user want the selected item to be renamed.
	 **/
	private void handleRename() {
		if (enumTableViewer.isCellEditorActive()) {
			((ModifiedTextCellEditor) enumTableViewer.getCellEditors()[0]).handleEnter();
		}
		// Throws if no row is selected, so callers must make sure a row is selected.
		TableItem item = enumTableViewer.getTable().getSelection()[0];
		Object anEnumValue = item.getData();
		enumTableViewer.editElement(anEnumValue, 0);
	}

	/**
	 * Checks whether any EnumValue in the iterator has the given name.
	 **/
	private boolean hasDuplicateName(Iterator itr, String aName) {
		while (itr.hasNext()) {
			EnumValue anEnumValue = (EnumValue) itr.next();
			// aName is never null here. The stored name can be null, and equals simply returns
			// false for it.
			if (aName.equals(anEnumValue.getName())) {
				return true;
			}
		}
		return false;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == fAddButton) {
			handleAdd();
		} else if (e.getSource() == fDeleteButton) {
			handleDelete();
		} else if (e.getSource() == enumTableViewer.getTable()) {
			// When a table row is selected, Delete is enabled if the table has at least one row.
			int count = enumTableViewer.getTable().getItemCount();
			fDeleteButton.setEnabled(count >= 1);
		}
	}

	public String getDefaultName() {
		return fDefaultName;
	}

	public void setDefaultName(String aDefaultName) {
		fDefaultName = aDefaultName;
	}
	
	private static String fixWhiteSpaces(String text) {
		// Works on the first space and recurses on the text after its run of spaces. Each pass
		// looks only at the first space it finds.
		int pos = text.indexOf(" ");

		if (pos != -1) {
			// Find the first char diff from white space:
			int i = 0;
			// i ends as the length of the run of spaces that starts at pos.
			while (pos + i < text.length() && text.charAt(pos + i) == ' ') {
				i++;
			}

			// "aa aa "
			// " aa"
			// "aaa "
			// " "
			if (pos - 1 >= 0 && (text.charAt(pos - 1) != '[' || pos - 1 + i + 1 >= text.length() || text.charAt(pos - 1 + i + 1) != ']')) {
				// Brackets the run unless it is already inside "[...]". Example: "a b" gives pos=1
				// and i=1, then "a" + "[ ]" + fixWhiteSpaces("b") = "a[ ]b".
				return text.substring(0, pos) + "[" + text.substring(pos, pos + i) + "]" + (pos + i < text.length() ? fixWhiteSpaces(text.substring(pos + i)) : "");
			}
			// this character is the first char: " aa" or " "
			else if (pos == 0) {
				// A run at the very start has no character before it. Example: " a" becomes "[
				// ]a".
				return "[" + text.substring(pos, pos + i) + "]" + (pos + i < text.length() ? fixWhiteSpaces(text.substring(pos + i)) : "");
			}

		}
		// Returned unchanged when there is no space, or when the first run is already bracketed.
		return text;
	}
	
	/**
	 * Replace [_____...] with _____...
	 */
	private static String fixBrakets(String text) {
		// Only a "[" followed directly by a space starts a bracketed run.
		int pos1 = text.indexOf("[ ");
		int pos2 = pos1 + 1;
		// Only used when pos1 is found. It is the first "]" after the "[".
		int pos9 = text.indexOf("]", pos1);
		// "[ ____...]"
		if (pos1 != -1) {
			int i = 0;
			// skip spaces between [ and the first non space char
			while ((pos2 + i) < text.length() && text.charAt(pos2 + i) == ' ') {
				i++;
			}
			// Now i is the number of spaces after the [
			if (pos9 == pos2 - 1 + i + 1) {
				// Unwraps only when the "]" comes right after the spaces. Example: "a[ ]b" gives
				// pos1=1, pos2=2, i=1 and pos9=3, which returns "a" + " " + fixBrakets("b") = "a
				// b".
				return text.substring(0, pos1) + text.substring(pos2, pos9) + (pos9 + 1 < text.length() ? fixBrakets(text.substring(pos9 + 1)) : "");
			}
		}
		// Other brackets, such as "[x]", stay as they are.
		return text;
	}
}
