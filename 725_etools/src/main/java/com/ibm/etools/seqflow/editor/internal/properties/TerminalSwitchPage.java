/*
 * Builds a dialog page that lets the user add, rename, delete and reorder the cast-terminal
 * Expression list of the dialog's node, shown in a single-column editable table. createControl
 * reads that list from a TerminalEditorNodeSpec of the dialog's node and hands the same Vector to
 * a TerminalTable, whose add, delete, reorder and cell-edit handlers change that Vector in place
 * alongside the viewer. The content provider wraps each Expression in a Terminal for display. The
 * cell modifier checks each new name through isValid, then writes it as the expression's
 * translation key and marks the dialog complete. The inDelete flag is shared between handleDelete
 * and the modifier so that a pending edit can be committed while rows are removed. BorderPainter
 * separately draws flat borders around text, combo, list, tree and table children of composites
 * registered through paintBordersFor.
 */
package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.eflow.emf.SeqMOF;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.seqflow.Expression;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

import java.text.MessageFormat;
import java.util.ResourceBundle;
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
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.wst.wsdl.Message;

/**
 * Page placed in a TerminalPropertiesDialog; the dialog is kept for the getNode, getNodeName,
 * getNodeOperation and setComplete calls made by the constructor, createControl and the cell
 * modifier.
 */
public class TerminalSwitchPage extends TerminalEditorPage {
	public static final String copyright = "Licensed Materials - Property of Example Vendor "
			+ "5724-E115724-E26"
			+ "AIMCSFM00 5724T07"
			+ " (C) Copyright Example Vendor 2002, 2008 "
			+ "All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Vendor.";

	/**
	 * The single table built by createControl; TerminalTable methods reach it through this outer
	 * field for adding rows and for duplicate checks in isValid, so those paths assume it has been
	 * created.
	 */
	private TerminalTable inTerminalTable;

	/**
	 * Source list for refresh, which casts each element to Message.
	 */
	private Vector allMessages;

	private BorderPainter borderPainter;

	private ResourceBundle bundle;

	private IEditorInput editor;

	/**
	 * Owning dialog; a successful rename marks it complete.
	 */
	private TerminalPropertiesDialog dialog;

	/**
	 * Raised by handleDelete for the length of a delete so InputNameModifier.modify accepts the
	 * committed value without validation.
	 */
	protected boolean inDelete;

	private static final String PROPERTY_QUALIFIER = "PluginNodeEditor.";

	/**
	 * Paint listener that draws flat borders: for each child of the painted composite it draws
	 * outlines just outside the child's bounds.
	 */
	class BorderPainter implements PaintListener {

		public static final String copyright = "Licensed Material - Property of Example Vendor "
				+ "5724-E11, 5724-E26 "
				+ "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. "
				+ "US Government Users Restricted Rights - "
				+ "Use,duplication or disclosure restricted by GSA ADP Schedule "
				+ "Contract with Example Vendor.";

		/*
		 * @see PaintListener#paintControl(PaintEvent)
		 */
		public void paintControl(PaintEvent event) {
			Composite composite = (Composite) event.widget;
			Control[] children = composite.getChildren();
			for (int i = 0; i < children.length; i++) {
				Control c = children[i];
				if (c instanceof Text || c instanceof StyledText
						|| c instanceof CCombo) {
					Rectangle b = c.getBounds();
					GC gc = event.gc;
					// Text-like controls get two outlines in their own background colour, one and
					// two pixels out, e.g. bounds (10,20,100,30) give outlines spanning x 9..110
					// and 8..111. The foreground set here stays on the GC, so a list, tree or
					// table later in the same loop is outlined in that colour too.
					gc.setForeground(c.getBackground());
					gc.drawRectangle(b.x - 1, b.y - 1, b.width + 1,
							b.height + 1);
					gc.drawRectangle(b.x - 2, b.y - 2, b.width + 3,
							b.height + 3);
				} else if (c instanceof List || c instanceof Tree
						|| c instanceof Table) {
					// Lists, trees and tables get one outline starting one pixel left of and above
					// the control, with width and height grown by two.
					Rectangle b = c.getBounds();
					GC gc = event.gc;
					gc.drawRectangle(b.x - 1, b.y - 1, b.width + 2,
							b.height + 2);
				}
			}
		}
	};

	/** **TABLE STUFF*** */

	protected class TerminalTable {

		public static final String copyright = "Licensed Material - Property of Example Vendor "
				+ "5724-E11, 5724-E26"
				+ " (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. "
				+ "US Government Users Restricted Rights - "
				+ "Use,duplication or disclosure restricted by GSA ADP Schedule "
				+ "Contract with Example Vendor.";

		/**
		 * Table widget owned by this TerminalTable; its items hold Terminal wrappers as data,
		 * which handleDelete, the reorder listener and isValid read back.
		 */
		protected Table terminalTable;

		protected TableViewer terminalTableViewer;

		protected Button removeButton;

		protected Button addButton;

		protected Button orderUp;

		protected Button orderDown;

		protected Composite parent;

		/**
		 * Vector of Expression objects behind the table, set by setInput; handleAdd, handleDelete,
		 * reorder and modify change it directly, so it must be set before those run.
		 */
		protected Vector input;

		protected String termPrefix;

		protected Boolean allTerminals;

		/**
		 * Display wrapper around one Expression; the table shows its display name and renaming
		 * rewrites its translation.
		 */
		class Terminal {

			public static final String copyright = "Licensed Material - Property of Example Vendor "
					+ "5724-E11, 5724-E26"
					+ " (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. "
					+ "US Government Users Restricted Rights - "
					+ "Use,duplication or disclosure restricted by GSA ADP Schedule "
					+ "Contract with Example Vendor.";

			Expression expression;

			Boolean allTerminals;

			public Terminal(Expression expr) {
				this.expression = expr;
			}

			/**
			 * @see java.lang.Object#toString()
			 */
			public String toString() {
				return expression.getDisplayName();
			}

			/**
			 * @return Expression
			 */
			public Expression getExpression() {
				return expression;
			}

			/**
			 * Replaces the translation with a fresh TranslatableString keyed by the new name;
			 * isValid compares names against getTranslation().getStringValue().
			 */
			public void setDisplayName(String displayName) {
				TranslatableString utilityString = MOF.utilityFactory
						.createTranslatableString();
				utilityString.setKey(displayName);
				expression.setTranslation(utilityString);
			}
		}

		class TableContentProvider implements IStructuredContentProvider {

			public static final String copyright = "Licensed Material - Property of Example Vendor "
					+ "5724-E11, 5724-E26"
					+ " (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. "
					+ "US Government Users Restricted Rights - "
					+ "Use,duplication or disclosure restricted by GSA ADP Schedule "
					+ "Contract with Example Vendor.";

			/**
			 * @see IStructuredContentProvider#getElements(Object)
			 */
			public Object[] getElements(Object parent) {
				// Only a Vector input yields rows; anything else, including null, gives an empty
				// table.
				if (parent instanceof Vector) {
					Vector input = (Vector) parent;
					return createTerminals(input.toArray());
				}
				return new Object[0];
			}

			Object[] createTerminals(Object[] terminals) {
				// Builds new Terminal wrappers on every call, so each setInput gives the items
				// fresh objects; every element must be an Expression or the cast fails.
				Terminal[] result = new Terminal[terminals.length];
				for (int i = 0; i < terminals.length; i++) {
					result[i] = new Terminal((Expression) terminals[i]);
				}
				return result;
			}

			/**
			 * @see IContentProvider#dispose()
			 */
			public void dispose() {
			}

			/**
			 * @see IContentProvider#inputChanged(Viewer, Object, Object)
			 */
			public void inputChanged(Viewer viewer, Object oldInput,
					Object newInput) {
			}
		}

		class TableLabelProvider extends LabelProvider implements
				ITableLabelProvider {

			public static final String copyright = "Licensed Material - Property of Example Vendor "
					+ "5724-E11, 5724-E26"
					+ " (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. "
					+ "US Government Users Restricted Rights - "
					+ "Use,duplication or disclosure restricted by GSA ADP Schedule "
					+ "Contract with Example Vendor.";

			/**
			 * @see ITableLabelProvider#getColumnText(Object, int)
			 */
			public String getColumnText(Object obj, int index) {

				// The single column shows the element's toString, which for a Terminal is its
				// display name.
				return obj.toString();
			}

			/**
			 * @see ITableLabelProvider#getColumnImage(Object, int)
			 */
			public Image getColumnImage(Object obj, int index) {
				return null;
			};
		}

		class InputNameModifier implements ICellModifier {

			public static final String copyright = "Licensed Material - Property of Example Vendor "
					+ "5724-E11, 5724-E26"
					+ " (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. "
					+ "US Government Users Restricted Rights - "
					+ "Use,duplication or disclosure restricted by GSA ADP Schedule "
					+ "Contract with Example Vendor.";

			/**
			 * @see ICellModifier#canModify(Object, String )
			 */
			public boolean canModify(Object object, String property) {
				// Every cell may be edited; there is only the name column.
				return true;
			}

			/**
			 * @see ICellModifier#modify(Object, String , Object)
			 */
			public void modify(Object object, String property, Object value) {
				// The viewer passes the table item, whose data is the Terminal being renamed.
				final Item item = (Item) object;
				final Terminal currentItem = (Terminal) item.getData();
				// Stays -1 when the expression is not in input yet or input is unset; a valid name
				// is then appended instead of replacing in place.
				int renameIndex = -1;
				if (TerminalTable.this.input != null) {
					renameIndex = input.indexOf(currentItem.getExpression());
				}
				String errorMessage = isValid(value.toString(), currentItem);
				// a delete in progress commits the pending edit without validation
				if (inDelete) {
					errorMessage = null;
				}
				if (errorMessage == null) {
					currentItem.setDisplayName((String) value);
					if (renameIndex >= 0) {
						input.setElementAt(currentItem.getExpression(),
								renameIndex);
					} else {
						input.add(currentItem.getExpression());
					}
					// The row refresh is queued on the display thread so it runs after the cell
					// editor has finished applying its value.
					terminalTableViewer.getTable().getDisplay().asyncExec(
							new Runnable() {
								public void run() {
									TerminalTable.this.terminalTableViewer
											.update(currentItem, null);
								};
							});
					dialog.setComplete(true);
				} else {
					MessageBox errorDialog = new MessageBox(getShell(),
							SWT.ICON_ERROR | SWT.OK);
					errorDialog.setText(bundle
							.getString("PluginNodeEditor.pageOne.errorTitle"));
					errorDialog.setMessage(errorMessage);
					errorDialog.open();
					// On an invalid name an expression missing from input is still appended, so
					// row and list stay in step; the old name is kept.
					if (renameIndex < 0) {
						input.add(currentItem.getExpression());
					}
				}
			}

			/**
			 * @see ICellModifier#getValue(Object, String )
			 */
			public Object getValue(Object object, String property) {
				// Seeds the cell editor with the Terminal's current display name.
				return object.toString();
			}
		}

		/**
		 * Constructor for TerminalTable.
		 * 
		 * @param parent
		 * @param label
		 */
		public TerminalTable(Composite parent, String label,
				String terminalPrefix, Boolean allTerminals) {
			this.parent = parent;
			this.termPrefix = terminalPrefix;
			this.allTerminals = allTerminals;
			createControl(parent, label);
		}

		/**
		 * @param label
		 */
		private void createControl(Composite composite, final String label) {
			// Two-column composite: the table on the left, the button column on the right.
			Composite comp = new Composite(composite, SWT.NO_FOCUS);
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.marginWidth = 2;
			comp.setLayout(layout);
			comp.setLayoutData(new GridData(GridData.FILL_BOTH
					| GridData.HORIZONTAL_ALIGN_BEGINNING));
			// terminal table
			terminalTable = new Table(comp, SWT.SINGLE | SWT.V_SCROLL
					| SWT.H_SCROLL | SWT.BORDER);
			// The one column gets all of the weight, 100, in the table layout.
			ResizableTableLayout tableLayout = new ResizableTableLayout(this);
			terminalTable.setLayout(tableLayout);
			GridData tableGD = new GridData(GridData.FILL_BOTH);
			tableGD.heightHint = 75;
			terminalTable.setLayoutData(tableGD);
			new TableColumn(terminalTable, SWT.NONE);
			tableLayout.addColumnData(new ColumnWeightData(100, true));
			// context menu
			MenuManager popupMenuManager = new MenuManager();
			IMenuListener listener = new IMenuListener() {
				public void menuAboutToShow(IMenuManager mng) {
					fillContextMenu(mng);
				}
			};
			popupMenuManager.addMenuListener(listener);
			// Items are removed before each showing, so fillContextMenu rebuilds them against the
			// current selection.
			popupMenuManager.setRemoveAllWhenShown(true);
			Menu menu = popupMenuManager.createContextMenu(terminalTable);
			terminalTable.setMenu(menu);
			// add and remove buttons
			terminalTableViewer = new TableViewer(terminalTable);
			terminalTableViewer.setContentProvider(new TableContentProvider());
			terminalTableViewer.setLabelProvider(new TableLabelProvider());
			ModifiedTextCellEditor cellEditor = new ModifiedTextCellEditor(
					terminalTable);
			CellEditor[] editors = { cellEditor };
			terminalTableViewer.setCellEditors(editors);
			terminalTableViewer.setCellModifier(new InputNameModifier());
			// The viewer passes this property name to InputNameModifier for the only column.
			String[] properties = { "name" };
			terminalTableViewer.setColumnProperties(properties);
			Composite buttonsGroup = new Composite(comp, SWT.NULL);
			buttonsGroup.setLayout(new GridLayout());
			String text = null;
			text = bundle.getString("PluginNodeEditor.pageOne.addButton");
			addButton = new Button(buttonsGroup, SWT.PUSH | SWT.CENTER);
			if (text != null) {
				addButton.setText(text);
			}
			addButton.setLayoutData(new GridData(256));
			text = bundle.getString("PluginNodeEditor.pageOne.removeButton");
			removeButton = new Button(buttonsGroup, SWT.PUSH | SWT.CENTER);
			if (text != null) {
				removeButton.setText(text);
			}
			removeButton.setLayoutData(new GridData(256));
			// listeners
			text = bundle.getString("PluginNodeEditor.pageOne.removeButton");
			// One listener serves both buttons and the table; each button refreshes enablement
			// after its action, and a plain table selection only refreshes enablement.
			SelectionListener selListener = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if (e.getSource() == addButton) {
						handleAdd();
						updateEnablement();
					} else if (e.getSource() == removeButton) {
						handleDelete();
						updateEnablement();
					} else if (e.getSource() == terminalTable) {
						updateEnablement();
					}
				}
			};
			addButton.addSelectionListener(selListener);
			removeButton.addSelectionListener(selListener);
			terminalTable.addSelectionListener(selListener);
			// Up and down buttons exist only when the label matches the input-terminals label;
			// updateEnablement uses them without a null check, and the one table built in
			// createControl passes this label.
			if (label
					.equals(bundle
							.getString("PluginNodeEditor.pageOne.inTerminalsLabel"))) {
				SelectionListener scrollListener = new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						if (e.getSource() == orderUp) {
							TableItem[] moveItem = TerminalTable.this.terminalTable
									.getSelection();
							// The position is looked up in input by expression, then the entry is
							// removed and reinserted one step up in both input and the viewer so
							// their orders match, e.g. index 2 moves to 1; index 0 is left alone.
							int i = input.indexOf(((Terminal) moveItem[0]
									.getData()).getExpression());
							if (i == 0) {
								return;
							}
							input.remove(i);
							Terminal move = (Terminal) moveItem[0].getData();
							terminalTableViewer.remove(move);
							input.add(i - 1, move.getExpression());
							terminalTableViewer.insert(move, i - 1);
						} else if (e.getSource() == orderDown) {
							TableItem[] moveItem = TerminalTable.this.terminalTable
									.getSelection();
							int i = input.indexOf(((Terminal) moveItem[0]
									.getData()).getExpression());
							if (i >= input.size()) {
								return;
							}
							input.remove(i);
							Terminal move = (Terminal) moveItem[0].getData();
							terminalTableViewer.remove(move);
							// Moves the entry one place down the same way; updateEnablement keeps
							// this button disabled on the last row.
							input.add(i + 1, move.getExpression());
							terminalTableViewer.insert(move, i + 1);
						} else if (e.getSource() == terminalTable) {
						}
						updateEnablement();
					}
				};
				orderUp = new Button(buttonsGroup, SWT.PUSH | SWT.CENTER);
				if (orderUp != null) {
					orderUp.setText(bundle
							.getString("PluginNodeEditor.pageOne.UPButton"));
				}
				orderUp.setLayoutData(new GridData(256));
				orderDown = new Button(buttonsGroup, SWT.PUSH | SWT.CENTER);
				if (orderDown != null) {
					orderDown.setText(bundle
							.getString("PluginNodeEditor.pageOne.DOWNButton"));
				}
				orderDown.setLayoutData(new GridData(256));
				orderUp.addSelectionListener(scrollListener);
				orderDown.addSelectionListener(scrollListener);
				// The table also gets this listener so reorder enablement follows selection
				// changes.
				terminalTable.addSelectionListener(scrollListener);
			}
			// Sets the initial button states; with nothing selected yet, remove, up and down all
			// start disabled.
			updateEnablement();
		}

		private void updateEnablement() {
			// Example with three rows: selecting index 0 enables only down, index 2 only up, and
			// index 1 both.
			if (terminalTable.getSelectionCount() != 0) {
				removeButton.setEnabled(true);
				int selIndex = terminalTable.getSelectionIndex();
				int itemCount = terminalTable.getItemCount();
				orderUp.setEnabled(selIndex > 0);
				orderDown.setEnabled(selIndex < itemCount - 1);
			} else {
				removeButton.setEnabled(false);
				orderUp.setEnabled(false);
				orderDown.setEnabled(false);
			}
		}

		/**
		 * @param manager
		 */
		private void fillContextMenu(IMenuManager manager) {
			Object selection = terminalTableViewer.getSelection();
			// Add is always offered; rename and delete, which act on the selection, appear only
			// when something is selected.
			boolean noSelection = (selection == null || ((ISelection) selection)
					.isEmpty()) ? true : false;
			Action action;
			action = new Action(bundle
					.getString("PluginNodeEditor.pageOne.addMenuItem")) {
				public void run() {
					handleAdd();
				}
			};
			manager.add(action);
			if (!noSelection) {
				manager.add(new Separator());
				action = new Action(bundle
						.getString("PluginNodeEditor.pageOne.renameMenuItem")) {
					public void run() {
						handleRename();
					}
				};
				manager.add(action);
				action = new Action(bundle
						.getString("PluginNodeEditor.pageOne.deleteMenuItem")) {
					public void run() {
						handleDelete();
					}
				};
				manager.add(action);
			}
		}

		public Vector getInput() {
			return input;
		}

		private void handleAdd() {
			// Commits any open cell edit first so its value goes through modify before a new row
			// takes the editor.
			if (terminalTableViewer.isCellEditorActive()) {
				ModifiedTextCellEditor cellEditor = (ModifiedTextCellEditor) terminalTableViewer
						.getCellEditors()[0];
				cellEditor.handleEnter();
			}
			Expression castExpr = SeqMOF.seqFlowFactory.createExpression();
			// The default key uses the current count, e.g. two entries give expression_2; after
			// deleting expression_0 from expression_0 and expression_1 the next key is
			// expression_1 again, which isValid reports as a duplicate when committed.
			String nodeID = "expression_" + input.size();
			TranslatableString utilityString = MOF.utilityFactory
					.createTranslatableString();
			utilityString.setKey(nodeID);
			castExpr.setTranslation(utilityString);
			Terminal castTerminal = new Terminal(castExpr);
			// The expression is put in input before the row is shown, so when its name is
			// committed modify finds it and replaces it in place rather than appending a second
			// copy.
			input.add(castExpr);
			// Adds the row through the outer inTerminalTable, which is this page's only table.
			inTerminalTable.addExpression(castTerminal);
			removeButton.setEnabled(true);
		}

		private void addExpression(Terminal castTerminal) {
			terminalTableViewer.add(castTerminal);
			// Opens the name editor on the new row at once so the user can replace the generated
			// key.
			terminalTableViewer.editElement(castTerminal, 0);
		}

		private void refresh() {
			// clear the input first
			input.clear();
			Vector casts = inTerminalTable.getInput();
			for (int i = 0; i < allMessages.size(); i++) {
				Message msg = (Message) allMessages.get(i);
				if (!casts.contains(msg)) {
					input.add(msg);
				}
				terminalTableViewer.add(msg);
			}
			terminalTableViewer.setInput(input);
		}

		private void handleDelete() {
			// Raised before the pending edit is committed below and lowered at the end of the
			// delete.
			inDelete = true;
			if (terminalTableViewer.isCellEditorActive()) {
				ModifiedTextCellEditor cellEditor = (ModifiedTextCellEditor) terminalTableViewer
						.getCellEditors()[0];
				cellEditor.handleEnter();
			}
			// Expressions are recorded while the rows are removed, then dropped from input in a
			// second pass; with SWT.SINGLE there is at most one selected row.
			TableItem[] deletedItems = terminalTable.getSelection();
			Expression[] deletedStrings = new Expression[deletedItems.length];
			for (int i = 0; i < deletedItems.length; i++) {
				deletedStrings[i] = ((Terminal) deletedItems[i].getData())
						.getExpression();
				terminalTableViewer.remove(deletedItems[i].getData());
			}
			for (int i = 0; i < deletedItems.length; i++) {
				terminalTableViewer.getInput();
				input.remove(deletedStrings[i]);
			}
			// Nothing is selected after the removal, so remove is disabled; the button path also
			// calls updateEnablement for the order buttons.
			removeButton.setEnabled(false);
			inDelete = false;
		}

		private void handleRename() {
			if (terminalTableViewer.isCellEditorActive()) {
				ModifiedTextCellEditor cellEditor = (ModifiedTextCellEditor) terminalTableViewer
						.getCellEditors()[0];
				cellEditor.handleEnter();
			}
			// Needs a selection; the context menu only offers rename when one exists.
			terminalTableViewer.editElement(terminalTable.getSelection()[0]
					.getData(), 0);
		}

		/**
		 * Returns null for an acceptable name, otherwise the localized message for the first
		 * failed check in this order: empty, '<', '&', '"', then duplicate or reserved.
		 */
		public String isValid(String terminalName, Terminal currentItem) {
			boolean duplicate = false;
			// Names are checked against the rows of the outer inTerminalTable; the item being
			// renamed is skipped by identity.
			TableItem[] terminals = inTerminalTable.terminalTable.getItems();
			for (int i = 0; i < terminals.length; i++) {
				Terminal data = (Terminal) terminals[i].getData();
				// Default in any letter case counts as a duplicate; the test sits inside the loop,
				// so it applies only when the table has at least one row.
				if (terminalName.equalsIgnoreCase("Default")) {
					duplicate = true;
					break;
				}
				// Other names must differ exactly, letter case included.
				if (currentItem != data
						&& terminalName.equals(data.getExpression()
								.getTranslation().getStringValue())) {
					duplicate = true;
					break;
				}
			}
			if (terminalName.equals("")) {
				return bundle.getString("PluginNodeEditor.pageOne.emptyError");
			}
			if (terminalName.indexOf('<') >= 0) {
				// charError is a MessageFormat pattern filled with the offending character.
				MessageFormat msgfmt = new MessageFormat(bundle
						.getString("PluginNodeEditor.pageOne.charError"));
				Object[] parms = { "<" };
				return msgfmt.format(parms);
			}
			if (terminalName.indexOf('&') >= 0) {
				MessageFormat msgfmt = new MessageFormat(bundle
						.getString("PluginNodeEditor.pageOne.charError"));
				Object[] parms = { "&" };
				return msgfmt.format(parms);
			}
			if (terminalName.indexOf('"') >= 0) {
				MessageFormat msgfmt = new MessageFormat(bundle
						.getString("PluginNodeEditor.pageOne.charError"));
				Object[] parms = { "\"" };
				return msgfmt.format(parms);
			}
			if (duplicate) {
				return bundle.getString("PluginNodeEditor.pageOne.dupError");
			}
			return null;
		}

		public void setInput(Vector input) {
			// A null input is ignored and the previous one kept; the vector is stored, not copied,
			// so later edits change the caller's vector.
			if (input != null) {
				terminalTableViewer.setInput(input);
				this.input = input;
			}
		}
	}

	public TerminalSwitchPage(
			TerminalPropertiesDialog dialog,
			Composite parent,
			int style) {
		super(parent, style);
		this.dialog = dialog;
		this.editor = editor;
		// dialog and bundle are assigned before layout is called; createControl reads both.
		bundle = SequenceFlowEditorPlugin.getInstance()
				.getResourceBundle();
		layout(dialog.getNodeName(), dialog.getNodeOperation());
	}

	/** ** LAYOUT FUNCTIONS ***** */

	/*
	 * This function lays out the control of the page
	 */
	protected void createControl(Composite parent) {
		WorkbenchHelp.setHelp(parent, "com.ibm.etools.sfm.flwe0001");
		Composite comp = new Composite(parent, SWT.NULL);
		// A click on the bare composite gives it focus, moving focus away from any other control
		// such as an open cell editor.
		comp.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				((Control) e.widget).setFocus();
			}
		});
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		comp.setLayout(layout);
		comp.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Built with the input-terminals label, so the up and down buttons are created.
		inTerminalTable = new TerminalTable(comp, bundle
				.getString("PluginNodeEditor.pageOne.inTerminalsLabel"),
				(bundle
						.getString("PluginNodeEditor.pageOne.newInputTerminal")),
				new Boolean(false));
		TerminalEditorNodeSpec data = new TerminalEditorNodeSpec(dialog
				.getNode());
		// Only a non-null list is shown; setProperty receives the value either way.
		if (data.getCastTerminals() != null) {
			inTerminalTable.setInput(data.getCastTerminals());
		}
		setProperty(data.getCastTerminals());
	}

	public void paintBordersFor(Composite parent) {
		// One BorderPainter is created on first use and shared by every composite passed in.
		if (borderPainter == null)
			borderPainter = new BorderPainter();
		parent.addPaintListener(borderPainter);
	}
}
