/*
 * Builds a properties page for an Invoke node that holds two linked tables of Reply terminals. The
 * input table lists the Reply nodes already in the node's composition. The output table offers new
 * candidate Replies built from the elements of the operation's first fault message. Rows move
 * between the tables: add takes the selection into the input table and opens a name editor, and
 * delete sends it back. Renames are validated against the rows of both tables, and input rows can
 * be reordered with up/down buttons. Both tables share the page's bundle, dialog and inDelete
 * flag, and each handler reaches the other table through the page fields set in createControl.
 */
package com.ibm.etools.seqflow.editor.internal.properties;

import com.ibm.etools.eflow.emf.SeqMOF;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.wsdl.Part;

import org.eclipse.emf.common.util.EList;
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
import org.eclipse.swt.widgets.Label;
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
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.internal.impl.OperationImpl;
import org.eclipse.wst.wsdl.internal.impl.PartImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;

public class TerminalInvokePage extends TerminalEditorPage {

	public static final String copyright = "Licensed Materials - Property of Northwind 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Northwind Ltd. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";


	/**
	 * Paint listener that outlines the children of the composite it paints. Text-like children get
	 * two rectangles in the child's own background colour, one and two pixels outside its bounds.
	 * Lists, trees and tables get one rectangle in the current foreground. Example: a Text at
	 * x=10, y=5, 100x20 gets a first rectangle drawn at (9,4) with size 101x21, which covers
	 * pixels 9..110 and so just encloses the control.
	 */
	class BorderPainter implements PaintListener {
		public static final String copyright =
			"Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";
		public void paintControl(PaintEvent event) {
			Composite composite = (Composite) event.widget;
			Control[] children = composite.getChildren();
			for (int i = 0; i < children.length; i++) {
				Control c = children[i];
				if (c instanceof Text || c instanceof StyledText || c instanceof CCombo) {
					Rectangle b = c.getBounds();
					GC gc = event.gc;
					gc.setForeground(c.getBackground());
					gc.drawRectangle(b.x - 1, b.y - 1, b.width + 1, b.height + 1);
					gc.drawRectangle(b.x - 2, b.y - 2, b.width + 3, b.height + 3);
				} else if (c instanceof List || c instanceof Tree || c instanceof Table) {
					Rectangle b = c.getBounds();
					GC gc = event.gc;
					gc.drawRectangle(b.x - 1, b.y - 1, b.width + 2, b.height + 2);
				}
			}
		}
	}

	/**
	 * One labelled terminal table, made of a table, its viewer, an action button and, for the
	 * input table only, up/down buttons. The input Vector is the viewer's model and is changed
	 * directly together with the viewer's add, remove and insert calls, so both stay in step.
	 * allTerminals true makes the button an add button, which moves the selection into the input
	 * table; false makes it a remove button.
	 */
	protected class TerminalTable {
		public static final String copyright =
			"Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";
		protected Table terminalTable;
		protected TableViewer terminalTableViewer;
		protected Button tableButton;
		protected Button orderUp;
		protected Button orderDown;
		protected Composite parent;
		/**
		 * Holds the Reply rows and is the same object given to the viewer. It stays null until
		 * setInput receives a non-null Vector.
		 */
		protected Vector input;

		protected String termPrefix;

		protected Boolean allTerminals;
		/**
		 * Only a Vector input yields rows, as a snapshot array of its elements; any other input
		 * gives an empty table.
		 */
		class TableContentProvider implements IStructuredContentProvider {
			public Object[] getElements(Object parent) {
				if (parent instanceof Vector) {
					return ((Vector) parent).toArray();
				} else {
					return new Object[0];
				}
			}
			public void dispose() {
			}
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		}
		class TableLabelProvider extends LabelProvider implements ITableLabelProvider {
			public static final String copyright =
				"Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";
			/**
			 * The table has one column, so index is ignored; Reply rows show their display name.
			 */
			public String getColumnText(Object obj, int index) {
				if (obj instanceof Reply) {
					return ((Reply) obj).getDisplayName();
				}
				return obj.toString();
			}
			public Image getColumnImage(Object obj, int index) {
				return null;
			}
		}
		/**
		 * Commits cell edits to the Reply and keeps this table's input in step. The property name
		 * is not checked, because the table has only the "name" column.
		 */
		class InputNameModifier implements ICellModifier {
			public static final String copyright =
				"Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";
			public boolean canModify(Object object, String property) {
				return true;
			}
			public void modify(Object object, String property, Object value) {
				Item item = (Item) object;
				final Reply reply = (Reply) item.getData();
				// An index of -1 means the Reply is shown but not yet in this table's input. This
				// happens after handleAdd, which passes rows to addCast, so a committed edit
				// appends the Reply here.
				int renameIndex = -1;
				if (input != null) {
					renameIndex = input.indexOf(reply);
				}

				String errorMessage = isValid(value.toString(), reply);
				// handleDelete calls handleEnter on an active editor, which reaches this method,
				// and the flag makes that commit skip validation.
				if (inDelete)
					errorMessage = null; // Avoiding validation errors on terminals that are deleted - they are not changed anyway.
				if (errorMessage == null) {
					// The new name is stored as the key of a fresh TranslatableString that becomes
					// the Reply's translation.
					TranslatableString utilityString = MOF.utilityFactory.createTranslatableString();
					utilityString.setKey(value.toString());
					reply.setTranslation(utilityString);
					if (renameIndex >= 0)
						input.setElementAt(reply, renameIndex);
					else
						input.add(reply);
					// The row refresh is queued on the display thread, so it runs after the cell
					// editor has finished its own processing.
					terminalTableViewer.getTable().getDisplay().asyncExec(new Runnable() {
						public void run() {
							terminalTableViewer.update(reply, null);
						}
					});
					dialog.setComplete(true);
				} else {
					MessageBox errorDialog = new MessageBox(getShell(), SWT.ICON_ERROR | SWT.OK);
					errorDialog.setText(
						bundle.getString("PluginNodeEditor.pageOne.errorTitle"));
					errorDialog.setMessage(errorMessage);
					errorDialog.open();
					// Even when the name is rejected, a Reply missing from the input is appended
					// with its old name. Without this, a row moved in by handleAdd would end up in
					// neither table's input.
					if (renameIndex < 0)
						input.add(reply);
				}
			}
			/**
			 * The editor opens with the current display name, the same text the label provider
			 * shows.
			 */
			public Object getValue(Object object, String property) {
				if (object instanceof Reply) {
					return ((Reply) object).getDisplayName();
				} else {
					return object.toString();
				}
			}
		}
		/**
	 * Constructor for TerminalTable.
	 */
		public TerminalTable(Composite parent, String label, String terminalPrefix, Boolean allTerminals) {
			// The widgets are built at once; the table has no input until setInput is called.
			super();
			this.parent = parent;
			this.termPrefix = terminalPrefix;
			this.allTerminals = allTerminals;
			createControl(parent, label);
		}
		private void createControl(Composite composite, String label) {
			Label inTerminalLabel = new Label(composite, SWT.WRAP);
			inTerminalLabel.setText(label);

			// A two-column grid: the table on the left and a column of buttons on the right.
			Composite comp = new Composite(composite, SWT.NO_FOCUS);
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			layout.marginWidth = 2;
			comp.setLayout(layout);
			comp.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.HORIZONTAL_ALIGN_BEGINNING));

			terminalTable = new Table(comp, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
			ResizableTableLayout tableLayout = new ResizableTableLayout(this);
			terminalTable.setLayout(tableLayout);
			GridData tableGD = new GridData(GridData.FILL_BOTH);
			tableGD.heightHint = 75;
			terminalTable.setLayoutData(tableGD);

			// There is a single column with weight 100, so the resizable layout gives it the full
			// table width.
			new TableColumn(terminalTable, SWT.NONE);
			tableLayout.addColumnData(new ColumnWeightData(100, true));

			MenuManager popupMenuManager = new MenuManager();
			IMenuListener listener = new IMenuListener() {
				public void menuAboutToShow(IMenuManager mng) {
					fillContextMenu(mng);
				}
			};
			popupMenuManager.addMenuListener(listener);
			// Removing all items before each show makes fillContextMenu rebuild the menu every
			// time, so rename and delete follow the current selection.
			popupMenuManager.setRemoveAllWhenShown(true);
			Menu menu = popupMenuManager.createContextMenu(terminalTable);
			terminalTable.setMenu(menu);

			terminalTableViewer = new TableViewer(terminalTable);
			terminalTableViewer.setContentProvider(new TableContentProvider());
			terminalTableViewer.setLabelProvider(new TableLabelProvider());

			// The single editor and the "name" column property link the one column to
			// InputNameModifier.
			CellEditor[] editors = new CellEditor[] { new ModifiedTextCellEditor(terminalTable)};
			terminalTableViewer.setCellEditors(editors);
			terminalTableViewer.setCellModifier(new InputNameModifier());

			String[] properties = new String[1];
			properties[0] = "name";
			terminalTableViewer.setColumnProperties(properties);

			Composite buttonsGroup = new Composite(comp, SWT.NONE);
			buttonsGroup.setLayout(new GridLayout());
			String text = null;

			// allTerminals is unboxed here, so it must not be null.
			if (allTerminals) {
				text = bundle.getString("PluginNodeEditor.pageOne.addButton");
			} else {
				text = bundle.getString("PluginNodeEditor.pageOne.removeButton");
			}

			tableButton = new Button(buttonsGroup, SWT.PUSH | SWT.CENTER);
			if (text != null)
				tableButton.setText(text);

			text = bundle.getString("PluginNodeEditor.pageOne.removeButton");

			tableButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

			// One listener serves both the button and the table: pressing the button adds or
			// deletes, and selecting a row re-enables the button.
			SelectionListener selListener = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if (e.getSource() == tableButton) {
						if (allTerminals) {
							handleAdd();
						} else {
							handleDelete();
						}
					} else if (e.getSource() == terminalTable) {
						tableButton.setEnabled(true);
					}
				}
			};
			tableButton.addSelectionListener(selListener);
			terminalTable.addSelectionListener(selListener);
			//Add UP/DOWN buttons for input Table
			if( label.equals(bundle.getString("PluginNodeEditor.pageOne.inTerminalsLabel"))) {
				SelectionListener scrollListener = new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						// Only the first selected row moves. Example: a row at index 2 is removed
						// from the input and the viewer, i becomes 1, it is reinserted at 1 in
						// both, and its name editor opens. A row already at index 0 stays put.
						if (e.getSource() == orderUp) {
							TableItem[] moveItem = terminalTable.getSelection();
							if (moveItem.length == 0) return;
							int i = input.indexOf((Reply)moveItem[0].getData());
							if(i==0) return;
							input.remove(i); //Remove the old Reply from the table.
							Reply move =(Reply)moveItem[0].getData();
							terminalTableViewer.remove(move);
							input.add(--i,move);
							terminalTableViewer.insert(move, i);
							terminalTableViewer.editElement(move, 0);
						}
						else if (e.getSource() == orderDown) {
							TableItem[] moveItem = terminalTable.getSelection();
							if (moveItem.length == 0) return;
							int i = input.indexOf((Reply)moveItem[0].getData());
							// A row already last, at index size-1, stays put.
							if(i>=input.size()-1) return;

							input.remove(i); //Remove the old Reply from the table.
							Reply move =(Reply)moveItem[0].getData();
							terminalTableViewer.remove(move);
							input.add(++i,move);
							terminalTableViewer.insert(move, i);
							terminalTableViewer.editElement(move, 0);
						}
						else if (e.getSource() == terminalTable) {
							orderUp.setEnabled(false);
							orderDown.setEnabled(false);
							if(input.size()>0){
								if( orderUp!=null && input.firstElement() != orderUp)
									orderUp.setEnabled(true);
								if( orderDown!=null && input.lastElement() != orderDown)
									orderDown.setEnabled(true);
							}
						}
					}
				};
				//Add the button
				orderUp = new Button(buttonsGroup, SWT.PUSH | SWT.CENTER);
				if (orderUp != null) {
					orderUp.setText(	bundle.getString("PluginNodeEditor.pageOne.UPButton"));
				}
				orderUp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

				//Add the button
				orderDown = new Button(buttonsGroup, SWT.PUSH | SWT.CENTER);
				if (orderDown != null) {
					orderDown.setText(bundle.getString("PluginNodeEditor.pageOne.DOWNButton"));
						
				}
				orderDown.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
				
				//add listeners
				orderUp.addSelectionListener(scrollListener);
				orderDown.addSelectionListener(scrollListener);
				terminalTable.addSelectionListener(scrollListener);	
			}
		}
		/**
		 * Add is always offered; rename and delete appear only when some row is selected, which
		 * handleRename relies on when it reads the first selected row.
		 */
		private void fillContextMenu(IMenuManager manager) {
			Object selection = terminalTableViewer.getSelection();
			manager.add(
				new Action(bundle.getString("PluginNodeEditor.pageOne.addMenuItem")) {
					public void run() {
						handleAdd();
					}
			});
			if (selection != null && !((ISelection) selection).isEmpty()) {
				manager.add(new Separator());
				manager.add(
					new Action(bundle.getString("PluginNodeEditor.pageOne.renameMenuItem")) {
						public void run() {
							handleRename();
						}
					});
				manager.add(
					new Action(bundle.getString("PluginNodeEditor.pageOne.deleteMenuItem")) {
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
		 * Any active edit is committed first, so a pending rename passes through modify before
		 * rows move. Each selected Reply leaves this viewer and input and goes to the input
		 * table's viewer through addCast. It reaches that table's input only when its name edit
		 * commits.
		 */
		private void handleAdd() {
			if (terminalTableViewer.isCellEditorActive()) {
				ModifiedTextCellEditor cellEditor = (ModifiedTextCellEditor) terminalTableViewer.getCellEditors()[0];
				cellEditor.handleEnter();
			}
			TableItem[] addItems = terminalTable.getSelection();
			for (int i = 0; i < addItems.length; i++) {
				Reply castTerminal = (Reply) addItems[i].getData();
				terminalTableViewer.remove(castTerminal);
				// Take the terminal out of this table's input.
				input.remove(castTerminal);

				// Add the element to the input terminal table.
				inTerminalTable.addCast(castTerminal);
			}
			tableButton.setEnabled(true);
		}
		/**
		 * Adds the Reply to the viewer only and opens its name editor; the input Vector is filled
		 * later by InputNameModifier.modify.
		 */
		private void addCast(Reply castTerminal) {
			terminalTableViewer.add(castTerminal);
			terminalTableViewer.editElement(castTerminal, 0);
		}
		/**
		 * inDelete is true while the active edit is committed, so that commit skips name
		 * validation. Each selected Reply is then moved from this input into the output table's
		 * input. Resetting both viewers' inputs shows the change, and the flag is cleared at the
		 * end.
		 */
		private void handleDelete() {
			inDelete = true;
			if (terminalTableViewer.isCellEditorActive()) {
				ModifiedTextCellEditor cellEditor = (ModifiedTextCellEditor) terminalTableViewer.getCellEditors()[0];
				cellEditor.handleEnter();
			}

			TableItem[] deletedItems = terminalTable.getSelection();

			for (TableItem item : deletedItems) {
				Reply r = (Reply) item.getData();
				// Remove the element from this table's input.
				input.remove(r);
				// Add it to the input for the other table.
				// It will be put in the table as soon as the
				// OutTerminalTable is refreshed.
				outTerminalTable.input.add(r);
			}
			//Refresh the tables.
			this.setInput(this.input);
			outTerminalTable.setInput(outTerminalTable.input);
			tableButton.setEnabled(true);
			inDelete = false;
		}
		/**
		 * An active edit is committed first, then the first selected row is edited; the context
		 * menu offers this only when the selection is non-empty.
		 */
		private void handleRename() {
			if (terminalTableViewer.isCellEditorActive()) {
				ModifiedTextCellEditor cellEditor = (ModifiedTextCellEditor) terminalTableViewer.getCellEditors()[0];
				cellEditor.handleEnter();
			}
			terminalTableViewer.editElement(terminalTable.getSelection()[0].getData(), 0);
		}
		/**
		 * Returns null for an acceptable name, or else a message. The check looks at the rows
		 * shown in both tables, not their input Vectors, so a Reply added by addCast but not yet
		 * committed still counts. currentItem is excluded by identity. Checks run in order: empty,
		 * then '<', '&' and '"', each formatted into charError, then duplicate. Example: "a&b"
		 * returns the charError for "&" even when it is also a duplicate.
		 */
		public String isValid(String terminalName, Reply currentItem) {
			boolean duplicate = false;
			TableItem[] terminals = inTerminalTable.terminalTable.getItems();
			for (TableItem item : terminals) {
				Reply reply = (Reply) item.getData();
				if (currentItem != reply && terminalName.equals(reply.getDisplayName())) {
					duplicate = true;
					break;
				}
			}
			terminals = outTerminalTable.terminalTable.getItems();
			for (TableItem item : terminals) {
				Reply reply = (Reply) item.getData();
				if (currentItem != reply && terminalName.equals(reply.getDisplayName())) {
					duplicate = true;
					break;
				}
			}
			if (terminalName.equals("")) {
				return bundle.getString("PluginNodeEditor.pageOne.emptyError");
			} else if (terminalName.indexOf('<') >= 0) {
				MessageFormat msgfmt = new MessageFormat(bundle.getString("PluginNodeEditor.pageOne.charError"));
				Object[] parms = { "<" };
				return msgfmt.format(parms);
			} else if (terminalName.indexOf('&') >= 0) {
				MessageFormat msgfmt = new MessageFormat(bundle.getString("PluginNodeEditor.pageOne.charError"));
				Object[] parms = { "&" };
				return msgfmt.format(parms);
			} else if (terminalName.indexOf('"') >= 0) {
				MessageFormat msgfmt = new MessageFormat(bundle.getString("PluginNodeEditor.pageOne.charError"));
				Object[] parms = { "\"" };
				return msgfmt.format(parms);
			} else if (duplicate) {
				return bundle.getString("PluginNodeEditor.pageOne.dupError");
			}
			return null;
		}
		/**
		 * Sets the input.
		 * @param input The input to set
		 */
		public void setInput(Vector input) {
			// A null argument is ignored and the previous input kept; otherwise the viewer is
			// reset and the same Vector is kept, so later changes to it are seen by the handlers.
			if (input != null) {
				terminalTableViewer.setInput(input);
				this.input = input;
			}
		}
	}
	// Properties
	private TerminalTable inTerminalTable;
	private TerminalTable outTerminalTable;
	private Vector allMessages;
	//-------------------------------------------------------------------
	private BorderPainter borderPainter;
	private ResourceBundle bundle;
	private IEditorInput editor;
	private TerminalPropertiesDialog dialog;
	/**
	 * True only for the duration of handleDelete, read by InputNameModifier.modify.
	 */
	protected boolean inDelete;
	private static final String PROPERTY_QUALIFIER = "PluginNodeEditor.";
	/**
	 * Constructor for TerminalInvokePage.
	 */
	public TerminalInvokePage(TerminalPropertiesDialog dialog,Composite parent, int style) {
		super(parent, style);
		this.dialog = dialog;	
		this.editor = editor;
		this.bundle =
			SequenceFlowEditorPlugin.getInstance().getResourceBundle();
		layout(dialog.getNodeName(), dialog.getNodeOperation());
	}
	@Override
	protected void createControl(Composite parent) {
		WorkbenchHelp.setHelp(parent,"com.ibm.etools.sfm.flwe0001");
		Composite comp = new Composite(parent, SWT.NONE);
		// Pressing on the page background gives that control keyboard focus.
		comp.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				Control c = (Control) e.widget;
				c.setFocus();
			}
		});
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		comp.setLayout(layout);
		comp.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Both fields must be set before any table action runs, because each handler and isValid
		// read both. The input table gets false (remove button, plus up/down since its label
		// matches); the output table gets true (add button).
		inTerminalTable = new TerminalTable(comp, bundle.getString("PluginNodeEditor.pageOne.inTerminalsLabel"), bundle.getString("PluginNodeEditor.pageOne.newInputTerminal"), new Boolean(false));
		outTerminalTable = new TerminalTable(comp, bundle.getString("PluginNodeEditor.pageOne.outTerminalsLabel"), bundle.getString("PluginNodeEditor.pageOne.newOutputTerminal"), new Boolean(true));
		Vector interminals = getInTerminals();
		// getOutTerminals calls getInTerminals again to exclude messages already used by input
		// Replies.
		Vector outterminals = getOutTerminals();
		inTerminalTable.setInput(interminals);
		outTerminalTable.setInput(outterminals);
		
		setProperty(interminals);
	}
	/**
	 * Method paintBordersFor.
	 * @param parent
	 */
	//-------------------------------------------------------------------------------------------
	// Makes outlines around table, text fields, etc. to show background color
	public void paintBordersFor(Composite parent) {
		// One painter is created lazily and shared by every parent passed in.
		if (borderPainter == null)
			borderPainter = new BorderPainter();
		parent.addPaintListener(borderPainter);
	}
	/**
	 * Returns an empty Vector unless the node's class is an Invoke whose operation has at least
	 * one fault. The first fault from the faults map's value iteration is used, and every Reply
	 * node in the composition whose message is not that fault's message (compared by identity) is
	 * collected.
	 */
	private Vector getInTerminals() {
		Vector v = new Vector();
		FCMComposite composite = (FCMComposite) dialog.getNode().eClass();
		if (composite instanceof Invoke) {
			Invoke invoke = (Invoke) composite;
			Operation operation = invoke.getOperation();
			if (operation != null
				&& operation.getFaults().values().size() > 0) {
				Fault outMessage = (Fault) operation.getFaults().values().iterator().next();
				if (outMessage != null) {
					Message oMsg = outMessage.getEMessage();
					Composition composition = composite.getComposition();
					Iterator iterator = composition.getNodes().iterator();
					while (iterator.hasNext()) {
						Object o = iterator.next();
						if (o instanceof Reply && ((Reply) o).getMessage() != oMsg) {
							v.add(o);
						}
					}
				} else {
					return v;
				}
			} else {
				return v;
			}
		} else {
			return v;
		}
		return v;
	}
	/**
	 * Maps every message of the operation's definition by the QName of its element, then reads the
	 * first fault message's type. It expects a complex type whose particle holds a model group
	 * with compositor XSDCompositor.get(1). Each element of that group, with references resolved,
	 * is looked up in the map. A new Reply is made for each message that no input Reply uses;
	 * these Replies are only returned, not added to the composition.
	 */
	private Vector getOutTerminals() {
		Vector v = new Vector();
		Vector in = getInTerminals();
		Hashtable outputMessages = new Hashtable();

		FCMComposite composite = (FCMComposite) dialog.getNode().eClass();

		if (composite instanceof Invoke) {
			Invoke invoke = (Invoke) composite;
			Operation operation = invoke.getOperation();
			if (operation != null
				&& operation.getFaults().values().size() > 0) {

				Fault outMessage = (Fault) operation.getFaults().values().iterator().next();
				if (outMessage != null) {
					Message oMsg = outMessage.getEMessage();
					Definition definition = ((OperationImpl) operation).getEnclosingDefinition();
					EList allMsgs = definition.getEMessages();
					//populate all definition messages in to a Hashtable with the element Qname as the key.
					// used later in this method to find Message in wsdl
					XSDElementDeclaration elem;
					for (int i = 0; i < allMsgs.size(); i++) {
						// Messages without an element part are skipped, and a later message with
						// the same element QName replaces an earlier one.
						elem = (XSDElementDeclaration) getMessageElement((Message) allMsgs.get(i));
						if (elem != null)
							outputMessages.put(elem.getQName(), allMsgs.get(i));
					}
					XSDTypeDefinition type = (XSDTypeDefinition) getMessageType(oMsg);
					XSDParticle particle =
						(XSDParticle) ((XSDComplexTypeDefinition) type).getContent();
					if (particle.getContent() instanceof XSDModelGroup) {
						XSDModelGroup group = (XSDModelGroup) particle.getContent();
						if (group.getCompositor() == XSDCompositor.get(1))
							{
							EList flist = group.getContents();
							for (int fld = 0; fld < flist.size(); fld++) {
								XSDElementDeclaration element =
									(XSDElementDeclaration) ((XSDParticle) flist.get(fld)).getContent();
								if (element.isElementDeclarationReference()) {
									element = element.getResolvedElementDeclaration();
								}
								Message msgx =
									(Message) outputMessages.get(element.getQName());

								//check if the message is known in the wsdl
								if (msgx != null) {
									Iterator iterator = in.iterator();
									boolean found = false;
									while (iterator.hasNext()) {
										Object o = iterator.next();
										// Messages are compared by identity, as in getInTerminals.
										if (((Reply) o).getMessage() == msgx) {
											found = true;
											break;
										}
									}
									//Not used by an input terminal yet
									if (!found) {
										Reply sink = SeqMOF.seqFlowFactory.createReply();
										sink.setMessage(msgx);
										// The message's local name serves both as the new Reply's
										// ID in the composite's resource and as its translation
										// key.
										String nodeID = msgx.getQName().getLocalPart();
										MOF.setID(composite.eResource(), sink, nodeID);
										TranslatableString utilityString = MOF.utilityFactory.createTranslatableString();
										utilityString.setKey(nodeID);
										sink.setTranslation(utilityString);
										v.add(sink);
									}
								}
							}
						} else {
							return v;
						}
					} else {
						return v;
					}
				} else {
					return v;
				}
			} else {
				return v;
			}
		} else {
			return v;
		}
		return v;
	}

	/**
	 * Picks the part named "Screen", or else the last part in the map's iteration order. Returns
	 * its element declaration, resolved, or null when the map is empty or the part is defined by a
	 * type. The type is looked up and only printed.
	 */
	private XSDElementDeclaration getMessageElement(Message msg) {
		XSDElementDeclaration elem = null;
		System.out.println("The Message:" + msg.getQName());
		Map parts = msg.getParts();
		if (parts.size() > 0) {
			Iterator itor = parts.values().iterator();
			Part part = null;
			if (itor.hasNext())
				part = (Part) itor.next();
			// Use the part named Screen, otherwise the last part
			while (part != null
				&& (!part.getName().equals("Screen"))
				&& itor.hasNext())
				part = (Part) itor.next();
			if (part == null)
				return null;
			XSDTypeDefinition type = null;
			elem = ((PartImpl) part).getElementDeclaration();
			if (elem != null) {
				elem = elem.getResolvedElementDeclaration();
				type = (XSDTypeDefinition) elem.getTypeDefinition();
			} else {
				type = (XSDTypeDefinition) (((PartImpl) part).getTypeDefinition());
			}
			System.out.println("The Type:" + type);
			return elem;
		}
		return elem;
	}
	
	
	/**
	 * Uses the same part choice as getMessageElement but returns a type: the resolved element's
	 * type, or else the part's own type definition. It calls next() without checking, so the
	 * message must have at least one part.
	 */
	public XSDTypeDefinition getMessageType(Message msg) {
		XSDElementDeclaration elem = null;
		System.out.println("The Message:" + msg.getQName());
		Map parts = msg.getParts();
		Iterator itor = parts.values().iterator();
		Part part = (Part) itor.next();

		// Use the part named Screen, otherwise the last part
		while (part != null && (!part.getName().equals("Screen")) && itor.hasNext())
			part = (Part) itor.next();
		if (part == null)
			return null;

		XSDTypeDefinition type = null;
		elem = ((PartImpl) part).getElementDeclaration();
		if (elem != null) {
			elem = elem.getResolvedElementDeclaration();
			type = (XSDTypeDefinition) elem.getTypeDefinition();
		} else {
			type = (XSDTypeDefinition) (((PartImpl) part).getTypeDefinition());
		}
		System.out.println("The Type:" + type);
		return type;

	}
	

}
