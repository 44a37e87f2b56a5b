/*
 * Builds an SWT panel that edits one EditorGroupSpec. The panel has a fixed type field, a custom
 * editor class field, and Hide, Read-only and Mandatory check boxes; each control writes straight
 * into the spec and then calls fEditor.editorContentsChanged(). The public createEnumeration can
 * also add an enumeration-value table to a caller's Group. In that table a content provider wraps
 * a Vector of strings as EnumValue rows, and NameModifier validates in-place renames through
 * isValid. Context-menu actions add, rename and delete rows, and the shared fInDelete flag lets a
 * deletion commit a pending edit without validation. Hiding the group forces read-only off, and
 * either hidden or read-only turns configurable off.
 */
package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.INodePropertyEditor;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.widgets.EditorWidgetFactory;

import java.util.Vector;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class EditorGroupSpecPropertiesComposite extends Composite implements SelectionListener, ModifyListener, FocusListener {

	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	/**
	 * Turns the viewer input into rows: a Vector becomes one EnumValue per element, and any other
	 * input yields no rows.
	 */
	class TableContentProvider implements IStructuredContentProvider {
		public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof Vector)
				return createTerminals(((Vector) inputElement).toArray());
			else
				return new Object[0];
		}

		/**
		 * Each element is cast to String, so a non-String entry throws ClassCastException; for
		 * example, a Vector ["A","B"] gives two rows named A and B.
		 */
		Object[] createTerminals(Object[] ninputTerminals) {
			EnumValue[] terminals = new EnumValue[ninputTerminals.length];
			for (int i = 0; i < ninputTerminals.length; i++)
				terminals[i] = new EnumValue((String) ninputTerminals[i]);
			return terminals;
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public void dispose() {
		}
	}

	/**
	 * Single-column text provider: each row's text is its EnumValue name through toString, with no
	 * image.
	 */
	class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
		public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

		public String getColumnText(Object element, int columnIndex) {
			return element.toString();
		}

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}
	}

	/**
	 * Applies an in-place edit of an enumeration value's name, checking it with isValid first.
	 */
	class NameModifier implements ICellModifier {
		public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

		/**
		 * Every cell is editable, whatever the column property.
		 */
		public boolean canModify(Object element, String property) {
			return true;
		}

		public void modify(Object element, String property, Object value) {
			// Here the element is the table Item, not the row object; the EnumValue is taken from
			// the Item's data.
			if (element != null)
			{
				if (value != null) {
					// get the selected Item
					final EnumValue currentItem = (EnumValue) ((Item) element).getData();

					int selectedIndex = -1;

					// check if new name is valid;
					String newName = value.toString();
					// The duplicate check skips the row being edited, so committing the unchanged
					// name is not reported as a duplicate.
					String errorMessage = isValid(newName, currentItem);
					// While handleDelete commits a pending edit, any validation error is dropped,
					// so the typed name is stored as is and no error dialog opens during deletion.
					if (fInDelete)
						errorMessage = null;

					if (errorMessage == null) {
						// The model object is renamed at once, while the viewer refresh is posted
						// with asyncExec and so runs after the current event has been handled.
						currentItem.name = value.toString();
						// update the current Item
						fEnumTableViewer.getTable().getDisplay().asyncExec(new Runnable() {
							public void run() {
								try {
									fEnumTableViewer.update(currentItem, null);
								}
								catch (SWTException swtexception) {
									// A table disposed before the posted refresh runs is ignored;
									// any other SWT error is rethrown.
									if (swtexception.code != SWT.ERROR_WIDGET_DISPOSED)
										throw swtexception;
								}
							}
						});
						updateValueGroup();
						fEditor.editorContentsChanged();
					}
					else {
						// On a rejected name the EnumValue keeps its old name, and the validation
						// message is shown in a modal error box.
						MessageBox messageBox = new MessageBox(getShell(), SWT.ICON_ERROR | SWT.OK);
						messageBox.setText(NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_enumErrorTitle);
						messageBox.setMessage(errorMessage);
						messageBox.open();
						if (selectedIndex < 0) {
							fEditor.editorContentsChanged();
							updateValueGroup();
						}
					}
				}
			}
		}

		/**
		 * JFace passes the row object here, so the cell editor opens with the EnumValue's current
		 * name.
		 */
		public Object getValue(Object element, String property) {
			return element.toString();
		}

	}

	/**
	 * Mutable row holder: renames replace name on the same object, so the viewer keeps the same
	 * element identity across edits.
	 */
	class EnumValue {
		public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

		public EnumValue(String newName) {
			name = newName;
		}

		String name;

		public String toString() {
			return name;
		}
	}

	protected EditorGroupSpec fEditorGroup;
	protected EditorWidgetFactory fFactory;
	protected PluginNodeEditor fEditor;
	protected PluginNodeEditorPageTwo fEditorPage;
	private Button fMandatoryCheck;
	private Button fHideCheck;
	private Button fReadOnlyCheck;
	private Composite fValueGroup = null;
	private Composite fValueComposite = null;
	private Table fEnumTable;
	private TableViewer fEnumTableViewer;
	private Text fTypeText;
	private Text fEditorText;
	/**
	 * True only while handleDelete runs; NameModifier reads it to skip validation.
	 */
	public boolean fInDelete = false;

	public EditorGroupSpecPropertiesComposite(Composite parent, int style,
			EditorGroupSpec aGroup, EditorWidgetFactory widgetFactory, PluginNodeEditor editor, PluginNodeEditorPageTwo pageTwo) {
		super(parent, style);
		fFactory = widgetFactory;
		fEditor = editor;
		fEditorPage = pageTwo;
		fEditorGroup = aGroup;
		createLayout();
	}

	/**
	 * Copies this group's identity into a property editor: the group label comes from the parent
	 * spec (which must be an EditorGroupSpec, or the cast fails) and the display name from this
	 * group, with read-only and required both off. A null editor is ignored.
	 */
	private void applySettings(IPropertyEditor editor) {
		if (editor != null) {
			editor.setProperty(fEditorGroup);
			editor.setGroup(((EditorGroupSpec) fEditorGroup.getParent(null)).getLabel(null));
			editor.setDisplayName(fEditorGroup.getLabel(null));
			editor.setReadOnly(false);
			editor.setRequired(false);
		}
	}

	/**
	 * Must run before handleAdd, handleDelete, handleRename or any cell edit, since they all use
	 * fEnumTable and fEnumTableViewer, which are only assigned here.
	 */
	public void createEnumeration(Group comp) {
		Composite composite = fFactory.createComposite(comp);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 1;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING));

		fEnumTable = fFactory.createTable(composite, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);

		// One column carries the whole weight, so it fills the table width as this composite
		// resizes.
		ResizableTableLayout fTableLayout1 = new ResizableTableLayout(this);
		new TableColumn(fEnumTable, SWT.NONE);
		fTableLayout1.addColumnData(new ColumnWeightData(100, true));
		fEnumTable.setLayout(fTableLayout1);

		MenuManager menuMgr = new MenuManager();
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				fillContextMenu(manager);
			}
		});
		// The menu is emptied each time it opens and refilled by fillContextMenu, so the actions
		// always match the current selection and item count.
		menuMgr.setRemoveAllWhenShown(true);
		Menu menu = menuMgr.createContextMenu(fEnumTable);
		fEnumTable.setMenu(menu);

		fEnumTableViewer = new TableViewer(fEnumTable);
		fEnumTableViewer.setContentProvider(new TableContentProvider());
		fEnumTableViewer.setLabelProvider(new TableLabelProvider());
		CellEditor[] editors = new CellEditor[1];
		editors[0] = new ModifiedTextCellEditor(fEnumTable);
		fEnumTableViewer.setCellEditors(editors);
		fEnumTableViewer.setCellModifier(new NameModifier());
		String[] properties = new String[1];
		// The single property name matches the single cell editor, which is what routes edits of
		// column 0 to NameModifier.
		properties[0] = "name"; //$NON-NLS-1$
		fEnumTableViewer.setColumnProperties(properties);

		Composite comp2 = fFactory.createComposite(composite);
		GridLayout layout2 = new GridLayout();
		layout2.marginHeight = 0;
		comp2.setLayout(layout2);
		comp2.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		GridData fwGD = new GridData(GridData.FILL_BOTH);
		// Sets the table's preferred height to 60 pixels; FILL_BOTH can still stretch it.
		fwGD.heightHint = 60;
		fEnumTable.setLayoutData(fwGD);

		fFactory.paintBordersFor(composite);
		fFactory.paintBordersFor(comp);
	}

	/**
	 * Lays out the fixed part of the panel: a type row and a custom editor class row in a
	 * three-column grid, then three check boxes, each followed by a label spanning the remaining
	 * two columns.
	 */
	private void createLayout() {
		GridData gd;
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_BOTH));

		GridLayout firstColumnGroupLayout = new GridLayout();
		firstColumnGroupLayout.numColumns = 2;

		fValueGroup = fFactory.createComposite(this);
		GridLayout descLayout = new GridLayout();
		descLayout.numColumns = 3;
		descLayout.marginWidth = 0;
		descLayout.marginHeight = 0;
		fValueGroup.setLayout(descLayout);
		fValueGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fFactory.paintBordersFor(fValueGroup);

		fFactory.createLabel(fValueGroup, NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_type);

		Composite tComp = fFactory.createComposite(fValueGroup);
		tComp.setLayout(new GridLayout());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		tComp.setLayoutData(gd);
		// The type is shown as fixed, non-editable text.
		fTypeText = fFactory.createText(tComp, "User-defined");
		fTypeText.setEditable(false);
		fTypeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		CustomEditorClassComposite cec = new CustomEditorClassComposite(fFactory, fValueGroup);
		fEditorText = cec.getText();

		Composite bottom = fFactory.createComposite(this);
		GridLayout bottomLayout = new GridLayout();
		bottomLayout.numColumns = 3;
		bottomLayout.marginWidth = 0;
		bottomLayout.marginHeight = 0;
		bottom.setLayout(bottomLayout);
		bottom.setLayoutData(new GridData(GridData.FILL_BOTH));

		fHideCheck = fFactory.createButton(bottom, null, SWT.CHECK);
		Label hideLabel = fFactory.createLabel(bottom, NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_hide);
		GridData labelGD = new GridData();
		labelGD.horizontalSpan = 2;
		hideLabel.setLayoutData(labelGD);

		fReadOnlyCheck = fFactory.createButton(bottom, null, SWT.CHECK);
		Label readOnlyLabel = fFactory.createLabel(bottom, NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_readOnly);
		labelGD = new GridData();
		labelGD.horizontalSpan = 2;
		readOnlyLabel.setLayoutData(labelGD);

		fMandatoryCheck = fFactory.createButton(bottom, null, SWT.CHECK);
		Label reqLabel = fFactory.createLabel(bottom, NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_mandatory);
		labelGD = new GridData();
		labelGD.horizontalSpan = 2;
		reqLabel.setLayoutData(labelGD);

		fMandatoryCheck.addSelectionListener(this);
		fHideCheck.addSelectionListener(this);
		fReadOnlyCheck.addSelectionListener(this);

		// Widgets are filled from the spec before the text listeners are attached, so loading the
		// stored editor class does not fire modifyText or call editorContentsChanged.
		initializeWidgets();
		fTypeText.addModifyListener(this);
		fTypeText.addFocusListener(this);

		fEditorText.addModifyListener(this);
		fEditorText.addFocusListener(this);
	}

	private INodePropertyEditor createValueEditor() {
		INodePropertyEditor eiEditor = null;
		IPropertyEditor plEditor = null;
		applySettings(plEditor);
		return eiEditor;
	}

	/**
	 * Fill the context menus with actions
	 * 
	 * @param manager
	 *            org.eclipse.jface.action.IMenuManager
	 */
	private void fillContextMenu(IMenuManager manager) {

		// Add is always offered. Rename and Delete need a non-empty selection, and Delete also
		// needs more than one row, so the menu can never empty the list.
		ISelection selection = fEnumTableViewer.getSelection();
		manager.add(new Action(NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_addMenuItem) {
			public void run() {
				handleAdd();
			}
		});

		if (selection != null && !selection.isEmpty()) {
			manager.add(new Separator());
			manager.add(new Action(NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_renameMenuItem) {
				public void run() {
					handleRename();
				}
			});
			if (fEnumTable.getItemCount() > 1)
				manager.add(new Action(NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_deleteMenuItem) {
					public void run() {
						handleDelete();
					}
				});
		}
	}

	/**
	 * Maps type codes 0 to 8, in order, to the nine built-in type strings; for example, 3 gives
	 * builtIn_type4. Any other code returns null.
	 */
	public String getTypeString(int type) {
		switch (type) {
			case 0:
				return NodeToolingStrings.PluginNodeEditor_pageTwo_builtIn_type1;
			case 1:
				return NodeToolingStrings.PluginNodeEditor_pageTwo_builtIn_type2;
			case 2:
				return NodeToolingStrings.PluginNodeEditor_pageTwo_builtIn_type3;
			case 3:
				return NodeToolingStrings.PluginNodeEditor_pageTwo_builtIn_type4;
			case 4:
				return NodeToolingStrings.PluginNodeEditor_pageTwo_builtIn_type5;
			case 5:
				return NodeToolingStrings.PluginNodeEditor_pageTwo_builtIn_type6;
			case 6:
				return NodeToolingStrings.PluginNodeEditor_pageTwo_builtIn_type7;
			case 7:
				return NodeToolingStrings.PluginNodeEditor_pageTwo_builtIn_type8;
			case 8:
				return NodeToolingStrings.PluginNodeEditor_pageTwo_builtIn_type9;
			default:
				return null;
		}
	}

	private void handleAdd() {
		// A pending edit is committed first so its text is not lost when the editor moves to the
		// new row.
		if (fEnumTableViewer.isCellEditorActive()) {
			// Save the edit
			((ModifiedTextCellEditor) fEnumTableViewer.getCellEditors()[0]).handleEnter();
		}
		String newN = NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_newEnumValue;
		EnumValue newItem = new EnumValue(newN);
		// The new row takes the default name without passing isValid; editing opens on it at once
		// so the user can rename it, and only that rename is validated.
		fEnumTableViewer.add(newItem);
		fEditor.editorContentsChanged();
		updateValueGroup();
		fEnumTableViewer.editElement(newItem, 0);
	}

	private void handleDelete() {
		// Raised before a pending edit is committed so that NameModifier accepts it unchecked; it
		// is cleared after the rows are removed.
		fInDelete = true;
		if (fEnumTableViewer.isCellEditorActive()) {
			// Save the edit
			((ModifiedTextCellEditor) fEnumTableViewer.getCellEditors()[0]).handleEnter();
		}
		TableItem[] selections = fEnumTable.getSelection();
		String[] names = new String[selections.length];
		// Removal stops once one row is left; for example, with three rows all selected, the first
		// two are removed and the last stays.
		for (int i = 0; i < selections.length; i++) {
			if (fEnumTable.getItemCount() > 1) {
				names[i] = ((EnumValue) selections[i].getData()).name;
				fEnumTableViewer.remove(selections[i].getData());
			}
			else
				break;
		}
		fEditor.editorContentsChanged();
		updateValueGroup();
		fInDelete = false;
	}

	private void handleRename() {
		if (fEnumTableViewer.isCellEditorActive()) {
			// Save the edit
			((ModifiedTextCellEditor) fEnumTableViewer.getCellEditors()[0]).handleEnter();
		}
		// Only the first selected row is edited; the menu offers Rename only when something is
		// selected, so index 0 exists.
		fEnumTableViewer.editElement((fEnumTable.getSelection()[0]).getData(), 0);
	}

	/**
	 * Besides loading the widgets, this normalises the spec: a hidden group is forced
	 * non-read-only and non-configurable with the read-only box disabled, and a read-only group is
	 * made non-configurable.
	 */
	public void initializeWidgets() {

		String editorClass = fEditorGroup.getEditorClass();
		if (editorClass != null)
			fEditorText.setText(editorClass);

		fHideCheck.setSelection(fEditorGroup.isHidden());
		if (fEditorGroup.isHidden()) {
			fEditorGroup.setReadOnly(false);
			fReadOnlyCheck.setEnabled(false);
			fEditorGroup.setConfigurable(false);
		}
		if (fEditorGroup.isReadOnly()) {
			fEditorGroup.setConfigurable(false);
		}

		fReadOnlyCheck.setSelection(fEditorGroup.isReadOnly());
	}

	/**
	 * Returns null for an acceptable name, otherwise the first matching message, tested in this
	 * order: empty, contains a space, duplicates another row, then contains <, & or ". For
	 * example, "a b" gets the space error even if it also duplicates another row.
	 */
	public String isValid(String newName, EnumValue currentItem) {
		boolean nameExists = false;

		TableItem[] fItems;
		fItems = fEnumTable.getItems();

		for (int i = 0; i < fItems.length; i++) {
			EnumValue item = (EnumValue) fItems[i].getData();
			// Rows are compared by identity, so only the row being edited is excluded from the
			// duplicate test.
			if (currentItem != item && newName.equals(item.name)) {
				nameExists = true;
				break;
			}
		}

		// Check the name
		if (newName.equals(""))
			return NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_emptyEnumError;
		else if (newName.indexOf(' ') >= 0)
			return NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_spaceEnumError;
		else if (nameExists)
			return NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_dupEnumError;
		else if (newName.indexOf('<') >= 0)
			return NLS.bind(NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_charEnumError, new Object[] { "<" }); //$NON-NLS-1$
		else if (newName.indexOf('&') >= 0)
			return NLS.bind(NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_charEnumError, new Object[] { "&" }); //$NON-NLS-1$
		else if (newName.indexOf('"') >= 0)
			return NLS.bind(NodeToolingStrings.PluginNodeEditor_pageTwo_propertiesGroup_charEnumError, new Object[] { "\"" }); //$NON-NLS-1$

		return null;
	}

	public void modifyText(ModifyEvent e) {
		if (e.getSource() == fEditorText) {
			// Empty text is stored as null, meaning no custom editor class is set.
			fEditorGroup.setEditorClass(fEditorText.getText().length() > 0 ? fEditorText.getText() : null);
			fEditor.editorContentsChanged();
		}
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
		if (e.getSource() == fEditorText) {
			// On leaving the field, the text is reset from the spec, so it shows the stored value,
			// or an empty string for null.
			fEditorText.setText(fEditorGroup.getEditorClass() != null ? fEditorGroup.getEditorClass() : ""); //$NON-NLS-1$
		}
	}

	/**
	 * Does nothing once fValueGroup is gone. The first call creates fValueComposite inside
	 * fValueGroup; later calls dispose its children instead. Each call clears the page's error
	 * message and then lays the three composites out again.
	 */
	private void updateValueGroup() {
		if (fValueGroup == null || fValueGroup.isDisposed())
			return;
		if (fValueComposite != null) {
			Control[] nothings = fValueComposite.getChildren();
			for (int i = 0; i < nothings.length; i++) {
				nothings[i].dispose();
			}
		}
		else {
			fValueComposite = fFactory.createComposite(fValueGroup);
			GridLayout nl = new GridLayout();
			fValueComposite.setLayout(nl);
			fValueComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
		fEditorPage.setErrorMessage(null);

		fValueComposite.layout();
		fValueGroup.layout();
		this.layout();
	}

	public void widgetSelected(SelectionEvent e) {
		Object source = e.getSource();
		// Any active enumeration edit is deactivated before a check-box change is applied.
		if (fEnumTableViewer != null && fEnumTableViewer.isCellEditorActive()) {
			fEnumTableViewer.getCellEditors()[0].deactivate();
		}
		if (source == fMandatoryCheck) {
			fEditorGroup.setMandatory(fMandatoryCheck.getSelection());
			fEditor.editorContentsChanged();
		}
		else if (source == fHideCheck) {
			fEditorGroup.setHidden(fHideCheck.getSelection());
			// Hiding clears read-only in both the spec and the box, disables the box and clears
			// configurable. Un-hiding only re-enables the box, so read-only stays false.
			if (fEditorGroup.isHidden()) {
				fEditorGroup.setReadOnly(false);
				fReadOnlyCheck.setSelection(false);
				fReadOnlyCheck.setEnabled(false);
				fEditorGroup.setConfigurable(false);
			}
			else {
				fReadOnlyCheck.setEnabled(true);
			}
			fEditor.editorContentsChanged();
		}
		else if (source == fReadOnlyCheck) {
			fEditorGroup.setReadOnly(fReadOnlyCheck.getSelection());
			// Clearing read-only leaves configurable unchanged; only setting it forces
			// configurable off.
			if (fEditorGroup.isReadOnly()) {
				fEditorGroup.setConfigurable(false);
			}
			fEditor.editorContentsChanged();
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}
}
