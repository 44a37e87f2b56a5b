/*
 * Builds an editor page with two tables, one for input terminal names and one for output terminal
 * names, each backed by a Vector of Strings taken from the editor's node spec. Each TerminalTable
 * wraps its Vector's names in Terminal objects for a JFace TableViewer and accepts changes through
 * Add/Remove buttons, a context menu and in-place cell editing. InputNameModifier checks each edit
 * with isValid against both tables, so a name must be unique across inputs and outputs. It then
 * writes the result into the stored Vector and tells the editor its contents changed.
 */
package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.node.NodeToolingPlugin;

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
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.help.WorkbenchHelp;

public class PluginNodeEditorPageOne extends EditorPage {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Table for the input terminals; isValid in either table also reads this one's items to find
	 * duplicate names.
	 */
	private TerminalTable inTerminalTable;

	private TerminalTable outTerminalTable;

	private PluginNodeEditor editor;

	/**
	 * Set by handleDelete while it commits any open cell edit, so InputNameModifier.modify accepts
	 * that edit without validation instead of showing an error box mid-delete.
	 */
	protected boolean inDelete;

	/**
	 * Prefix shared by every resource key this page passes to NodeToolingPlugin.getString.
	 */
	private static final String PROPERTY_QUALIFIER = "PluginNodeEditor."; //$NON-NLS-1$
	
	public PluginNodeEditorPageOne(Composite parent, int style, PluginNodeEditor e,
			String title, String description, String helpId) {
		super(parent, style);
		// The editor is assigned before layout is called so that code reached from there can use
		// it; createControl below calls editor.getEditorSpec().
		editor = e;
		layout(title, description, helpId);
	}

	protected void createControl(Composite parent) {
	
		Composite terminalsComposite = fFactory.createComposite(parent);
		// Two columns because each TerminalTable adds a label and then a table composite, so each
		// table sits on its own row with its label to the left.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		terminalsComposite.setLayout(layout);
		terminalsComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		inTerminalTable = new TerminalTable(this, terminalsComposite, NodeToolingPlugin
				.getString(PROPERTY_QUALIFIER + "pageOne.inTerminalsLabel"), 
				NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "pageOne.newInputTerminal")); //$NON-NLS-1$
		outTerminalTable = new TerminalTable(this, terminalsComposite, NodeToolingPlugin
				.getString(PROPERTY_QUALIFIER + "pageOne.outTerminalsLabel"), 
				NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "pageOne.newOutputTerminal")); //$NON-NLS-1$

		EditorNodeSpec editorSpec = editor.getEditorSpec();
		// TerminalTable.setInput also ignores null, so when the spec has no terminals the table
		// stays empty and its input stays null.
		if (editorSpec.getInputTerminals() != null)
			inTerminalTable.setInput(editorSpec.getInputTerminals());
		if (editorSpec.getOutputTerminals() != null)
			outTerminalTable.setInput(editorSpec.getOutputTerminals());
		
        WorkbenchHelp.setHelp(terminalsComposite, "com.ibm.etools.mft.node.PluginNodeEditorTerminalsView"); //$NON-NLS-1$
	}

	/**
	 * Keeps one terminal table's widgets, its viewer and the Vector of names it edits. The Vector
	 * holds plain Strings, while the viewer shows Terminal wrappers built from them, so the two
	 * are matched by name.
	 */
	protected static class TerminalTable {

		public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
		
		protected Table terminalTable;

		protected TableViewer terminalTableViewer;

		protected Button addButton;

		protected Button removeButton;

		protected Composite parent;

		/**
		 * The Vector given to setInput, kept as the same object. Adds, renames and deletes change
		 * it in place, and null means no input has been set.
		 */
		protected Vector input;

		/**
		 * Text that handleAdd puts in front of a number to build a default name for a new
		 * terminal.
		 */
		protected String termPrefix;
		
		private  final PluginNodeEditorPageOne pageOne;

		public TerminalTable(PluginNodeEditorPageOne one, Composite parent, String labelText, String prefix) {
			this.pageOne = one;
			this.parent = parent;
			this.termPrefix = prefix;
			createControl(parent, labelText);
		}

		private void createControl(Composite parent, String labelText) {
			pageOne.fFactory.createLabel(parent, labelText);

			// Two columns: the table on the left and the Add/Remove button column on the right.
			Composite tableComposite = pageOne.fFactory.createComposite(parent, SWT.NO_FOCUS);
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.marginWidth = 2;
			tableComposite.setLayout(layout);
			tableComposite.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.HORIZONTAL_ALIGN_BEGINNING));

			terminalTable = pageOne.fFactory.createTable(tableComposite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
			ResizableTableLayout tableLayout = new ResizableTableLayout(this);
			terminalTable.setLayout(tableLayout);
			GridData tableData = new GridData(GridData.FILL_BOTH);
			tableData.heightHint = 75;
			terminalTable.setLayoutData(tableData);
			// A single column that takes all the width; its cell editor and its "name" property
			// are the only ones set below.
			new TableColumn(terminalTable, SWT.NONE);
			tableLayout.addColumnData(new ColumnWeightData(100, true));

			MenuManager menuManager = new MenuManager();
			menuManager.addMenuListener(new IMenuListener() {
				public void menuAboutToShow(IMenuManager manger) {
					fillContextMenu(manger);
				}
			});
			// The menu is emptied before each showing so that fillContextMenu can rebuild it for
			// the current selection.
			menuManager.setRemoveAllWhenShown(true);
			Menu menu = menuManager.createContextMenu(terminalTable);
			terminalTable.setMenu(menu);

			terminalTableViewer = new TableViewer(terminalTable);
			terminalTableViewer.setContentProvider(new TableContentProvider());
			terminalTableViewer.setLabelProvider(new TableLabelProvider(this));

			CellEditor[] editors = new CellEditor[] { new ModifiedTextCellEditor(terminalTable) };
			terminalTableViewer.setCellEditors(editors);
			// InputNameModifier ignores the property name, so each commit from this one text
			// editor goes through its rename and validation logic.
			terminalTableViewer.setCellModifier(new InputNameModifier());
			String[] properties = new String[] { "name" }; //$NON-NLS-1$
			terminalTableViewer.setColumnProperties(properties);

			Composite buttonComposite = pageOne.fFactory.createComposite(tableComposite, SWT.NONE);
			buttonComposite.setLayout(new GridLayout());
			addButton = pageOne.fFactory.createButton(buttonComposite, NodeToolingPlugin
					.getString(PROPERTY_QUALIFIER + "pageOne.addButton"), SWT.PUSH); //$NON-NLS-1$
			removeButton = pageOne.fFactory.createButton(buttonComposite, NodeToolingPlugin
					.getString(PROPERTY_QUALIFIER + "pageOne.removeButton"), SWT.PUSH); //$NON-NLS-1$
			// Stays disabled until a row is selected or a terminal is added; handleDelete disables
			// it again.
			removeButton.setEnabled(false);
			addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			// One listener serves the table and both buttons. Any event not from the table or the
			// Add button is treated as the Remove button.
			SelectionListener listener = new SelectionListener() {
				public void widgetDefaultSelected(SelectionEvent e) {
					//Do nothing
				}

				public void widgetSelected(SelectionEvent e) {
					if (e.widget == terminalTable) {
						removeButton.setEnabled(true);
					} else if (e.widget == addButton) {
						handleAdd();
					} else {
						handleDelete();
					}
				}
			};

			addButton.addSelectionListener(listener);
			removeButton.addSelectionListener(listener);
			terminalTable.addSelectionListener(listener);

			pageOne.fFactory.paintBordersFor(tableComposite);
		}

		/**
		 * Ask the menu manager to fill the context menu.
		 */
		final void fillContextMenu(IMenuManager manager) {
			// Add is always offered; Rename and Delete only appear when at least one row is
			// selected, which handleRename relies on.
			ISelection selection = terminalTableViewer.getSelection();

			manager.add(new Action(NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "pageOne.addMenuItem")) { //$NON-NLS-1$
				public void run() {
					handleAdd();
				}
			});

			if (selection != null && !selection.isEmpty()) {
				manager.add(new Separator());
				manager.add(new Action(NodeToolingPlugin
						.getString(PROPERTY_QUALIFIER + "pageOne.renameMenuItem")) { //$NON-NLS-1$
					public void run() {
						handleRename();
					}
				});
				manager.add(new Action(NodeToolingPlugin
						.getString(PROPERTY_QUALIFIER + "pageOne.deleteMenuItem")) { //$NON-NLS-1$
					public void run() {
						handleDelete();
					}
				});
			}
		}

		public Vector getInput() {
			return input;
		}

		/**
		 * Commits any open edit first so the name being typed is applied before a new row appears.
		 * The default name is termPrefix plus the smallest number from 1 not already in input:
		 * with prefix "In" and input ["In1", "In3"] the result is "In2". The new Terminal is only
		 * added to the viewer here. It reaches input when the opened cell editor commits and
		 * modify finds no index for its name.
		 */
		final void handleAdd() {
			if (terminalTableViewer.isCellEditorActive()) {
				((ModifiedTextCellEditor) terminalTableViewer.getCellEditors()[0]).handleEnter();
			}
			String adding = termPrefix;
			if (input != null) {
				for (int i = 1; i < Integer.MAX_VALUE; ++i) {
					if (!input.contains(adding + i)) {
						adding += i;
						break;
					}
				}
			}
			else
				adding += 1;

			Terminal newTerminal = new Terminal(adding);
			terminalTableViewer.add(newTerminal);
			terminalTableViewer.editElement(newTerminal, 0);
			removeButton.setEnabled(true);
		}

		/**
		 * inDelete is raised before handleEnter so that the commit it may trigger skips validation
		 * in modify. Names are copied before the viewer removes the rows, because the viewer's
		 * removal does not touch input. The second loop then removes each name from input;
		 * Vector.remove drops only the first equal entry.
		 */
		final void handleDelete() {
			pageOne.inDelete = true;
			if (terminalTableViewer.isCellEditorActive()) {
				((ModifiedTextCellEditor) terminalTableViewer.getCellEditors()[0]).handleEnter();
			}
			TableItem[] tableItem = terminalTable.getSelection();
			String[] itemNames = new String[tableItem.length];
			for (int i = 0; i < tableItem.length; i++) {
				itemNames[i] = ((Terminal) tableItem[i].getData()).name;
				terminalTableViewer.remove(tableItem[i].getData());
			}
			//Game of catch up, remove the item if still not removed
			for (int i = 0; i < tableItem.length; i++) {
				terminalTableViewer.getInput();
				input.remove(itemNames[i]);
			}

			pageOne.editor.editorContentsChanged();
			removeButton.setEnabled(false);
			pageOne.inDelete = false;
		}

		/**
		 * Commits any open edit, then reopens the editor on the first selected row; it expects a
		 * non-empty selection, as the context menu ensures.
		 */
		final void handleRename() {
			if (terminalTableViewer.isCellEditorActive()) {
				((ModifiedTextCellEditor) terminalTableViewer.getCellEditors()[0]).handleEnter();
			}
			terminalTableViewer.editElement(terminalTable.getSelection()[0].getData(), 0);
		}

		/**
		 * Returns null when the name is acceptable, otherwise a localized error message. Both the
		 * input and output tables are scanned, skipping the terminal being edited by identity, so
		 * a name may not repeat across the two. The checks run in order: empty, '<', '&', '"',
		 * then duplicate. For "a<b&" the message names "<", and an empty name reports the empty
		 * error even if it is also a duplicate.
		 */
		public String isValid(String in, Terminal editerTerminal) {
			boolean duplicate = false;
			TableItem[] items = pageOne.inTerminalTable.terminalTable.getItems();
			for (int j = 0; j < items.length; j++) {
				Terminal t = (Terminal) items[j].getData();
				if (editerTerminal != t) {
					if (in.equals(t.name)) {
						duplicate = true;
						break;
					}
				}
			}
			items = pageOne.outTerminalTable.terminalTable.getItems();
			for (int j = 0; j < items.length; j++) {
				Terminal t = (Terminal) items[j].getData();
				if (editerTerminal != t) {
					if (in.equals(t.name)) {
						duplicate = true;
						break;
					}
				}
			}
			if (in.equals("")) { //$NON-NLS-1$
				return NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "pageOne.emptyError"); //$NON-NLS-1$
			}
			else if (in.indexOf('<') >= 0) {
				return NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "pageOne.charError",new Object[] {"<"}); //$NON-NLS-1$
			}
			else if (in.indexOf('&') >= 0) {
				return NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "pageOne.charError",new Object[] {"&"}); //$NON-NLS-1$
			}
			else if (in.indexOf('"') >= 0) {
				return NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "pageOne.charError",new Object[] {"\""}); //$NON-NLS-1$
			}
			else if (duplicate) {
				return NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "pageOne.dupError"); //$NON-NLS-1$
			}
			return null;
		}

		/**
		 * A null Vector is ignored, leaving the previous viewer input and input field as they
		 * were.
		 */
		public void setInput(Vector terminalVector) {
			if (terminalVector != null) {
				terminalTableViewer.setInput(terminalVector);
				input = terminalVector;
			}
		}

		/**
		 * Applies cell edits to the terminal and to the input Vector, keeping the two matched by
		 * name.
		 */
		class InputNameModifier implements ICellModifier {

			public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
			
			/**
			 * @see ICellModifier#canModify(Object, String)
			 */
			public boolean canModify(Object element, String property) {
				return true;
			}

			/**
			 * @see ICellModifier#modify(Object, String, Object)
			 */
			public void modify(Object element, String property, Object value) {
				// modify receives the table Item, not the element, so the Terminal is taken from
				// its data.
				final Terminal el = (Terminal) ((Item) element).getData();
				int loc=-1;
				if (input != null)
					loc = input.indexOf(el.name);
				String error = isValid(value.toString(), el);
				if (pageOne.inDelete) {
					error = null;
				}
				if (error == null) {
					el.name = value.toString();
					if (loc >= 0) {
						input.setElementAt(el.name, loc);
					}
					else {
						// A row added by handleAdd is recorded here with its validated name; a
						// rename replaces the old entry at loc.
						input.add(el.name);
					}
					// The refresh is posted to run later on the display thread instead of now,
					// while the cell editor is still finishing this commit.
					terminalTableViewer.getTable().getDisplay().asyncExec(
							new Runnable() {
								public void run() {
									terminalTableViewer.refresh(el);
								}
							});
					pageOne.editor.editorContentsChanged();
				}
				else {
					MessageBox msg = new MessageBox(pageOne.getShell(), SWT.ICON_ERROR | SWT.OK);
					msg.setText(NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "pageOne.errorTitle")); //$NON-NLS-1$
					msg.setMessage(error);
					msg.open();
					//Still need to fire the content change, something
					// changed
					if (loc < 0) {
						// On error the Terminal keeps its old name. For a row still missing from
						// input, that old (generated) name is added so the table and input still
						// agree: typing "" over a new "In2" records "In2".
						input.add(el.name);
						pageOne.editor.editorContentsChanged();
					}
				}
			}

			/**
			 * @see ICellModifier#getValue(Object, String)
			 */
			public Object getValue(Object element, String property) {
				// The element here is the Terminal itself, so its name is the text the editor
				// starts with.
				return element.toString();
			}
		}

		/**
		 * the table label provider for the terminal table. It
		 * presents the terminals as strings
		 */
		static class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

			public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
			
			private final TerminalTable terminalTable;

			TableLabelProvider(TerminalTable table) {
				this.terminalTable = table;
			}

			/**
			 * @see ITableLabelProvider#getColumnText(Object, int)
			 */
			public String getColumnText(Object element, int columnIndex) {
				return element.toString();
			}

			/**
			 * @see ITableLabelProvider#getColumnImage(Object, int)
			 */
			public Image getColumnImage(Object element, int columnIndex) {
				return null;
			}
		}

		/**
		 * the table content provider (IStructuredContentProvider)
		 */
		class TableContentProvider implements IStructuredContentProvider {
			public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
			
			/**
			 * @see IStructuredContentProvider#getElements(Object)
			 */
			public Object[] getElements(Object inputElement) {
				if (inputElement instanceof Vector) {
					return createTerminals(((Vector) inputElement).toArray());
				}
				return new Object[0];
			}

			Object[] createTerminals(Object[] objects) {
				Terminal[] terminals = new Terminal[objects.length];
				for (int i = 0; i < objects.length; i++) {
					terminals[i] = new Terminal((String) objects[i]);
				}
				return terminals;
			}

			public void dispose() {
			// Nothing to do
			}

			/**
			 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
			 *      java.lang.Object, java.lang.Object)
			 */
			public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
			}
		}

		/**
		 * Mutable wrapper that gives each table row its own object, so two rows with the same name
		 * can still be told apart by identity in isValid.
		 */
		class Terminal {
			public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
			
			String name;

			public Terminal(String name) {
				this.name = name;
			}

			/**
			 * Used by the label provider and by getValue, so the shown and edited text is always
			 * the current name.
			 */
			public String toString() {
				return name;
			}
		}
	}

}
