/*
 * Edits the META elements under an HTML document's head through a three-column SWT table
 * (attribute kind, its value, content) with Add, Remove, Up and Down buttons. updateData collects
 * every META under the head into two parallel vectors: origTagList mirrors the document and
 * tagList is the copy the user edits, with row i of the table showing tagList entry i. Clicking a
 * cell opens that column's cell editor, and applyEditorValue writes the committed value back into
 * tagList. After each applied edit, delete or move, updateDocument diffs the two lists, rewrites
 * the DOM through setMetaElements and reloads both lists. createControl must run before
 * initControls or updateControls, because both fill metaTable.
 */
package com.ibm.etools.webedit.proppage.dialogs;

import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.utils.EncodingUtil;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.collector.SelectionTable;
import com.ibm.etools.webedit.editor.internal.proppage.PartsUtil;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Keeps the widgets, the two META lists and the one active cell editor as shared fields, which all
 * the handlers below read and change.
 */
public class MetaInfoPageHelper {

	private IDOMDocument document;
	private Node headNode;
	private Table metaTable;
	private Button upButton;
	private Button downButton;
	private Button newButton;
	private Button deleteButton;
	
	private static final String COLUMN_ATTRIBUTE = ResourceHandler.UI_PROPPAGE_DLG_Attribute_2; //$NON-NLS-1$
	private static final String COLUMN_ITEM = ResourceHandler.UI_PROPPAGE_DLG_Item_3; //$NON-NLS-1$
	private static final String COLUMN_CONTENT = ResourceHandler.UI_PROPPAGE_DLG_Content_4; //$NON-NLS-1$
	private static final String[] COLUMNS = { COLUMN_ATTRIBUTE, COLUMN_ITEM, COLUMN_CONTENT };
	/**
	 * Pixel widths, matched by index to COLUMNS.
	 */
	private static final int[] COLUMN_SIZES = { 100, 100, 150 };

	private static final String NAME= ResourceHandler.UI_PROPPAGE_DLG_NAME_6; //$NON-NLS-1$
	private static final String HTTP_EQUIV= ResourceHandler.UI_PROPPAGE_DLG_HTTP_EQUIV_7; //$NON-NLS-1$
	/**
	 * Index 0 is "name" and index 1 is "http-equiv", in the order added below; activateCellEditor
	 * and applyEditorValue hard-code these two positions.
	 */
	private static SelectionTable attributeChoices = new SelectionTable();
	static {
		attributeChoices.addItem("name", NAME); //$NON-NLS-1$
		attributeChoices.addItem("http-equiv", HTTP_EQUIV); //$NON-NLS-1$
	}
	private static final String NEW = ResourceHandler.UI_PROPPAGE_DLG__Add_8; //$NON-NLS-1$
	private static final String DELETE = ResourceHandler.UI_PROPPAGE_DLG__Remove_9; //$NON-NLS-1$
	private static final String UP = ResourceHandler.UI_PROPPAGE_DLG__Up_1; //$NON-NLS-1$
	private static final String DOWN = ResourceHandler.UI_PROPPAGE_DLG__Down_2; //$NON-NLS-1$
	
	/**
	 * Baseline for the document diff, holding one entry per META as last read from the document;
	 * null when the head has no META.
	 */
	private Vector origTagList;
	/**
	 * Entries the user edits, kept in table row order; null until updateData finds a META or
	 * newEntry creates the vector.
	 */
	private Vector tagList;
	
	private TableEditor tableEditor;
	/**
	 * Non-null only while an edit is open; the three shared listeners check it before committing.
	 */
	private CellEditor cellEditor = null;
	/**
	 * One editor per table column, indexed by column number.
	 */
	private CellEditor[] editors;

	private FocusListener focusListener;
	private KeyListener keyListener;
	private SelectionListener selectionListener;

	public MetaInfoPageHelper() {
		this(null);
	}
	
	/**
	 * doc may be null, in which case the caller fills the page through updateData and
	 * updateControls. The three commit listeners are built once here and are reused by every
	 * activation.
	 */
	public MetaInfoPageHelper(IDOMDocument doc) {
		super();
		this.document = doc;
		createListenersforCellEditor();
	}
	
	/**
	 * Needs metaTable, so it only works after createControl.
	 */
	public void initControls() {
		if (document != null) {
			updateData(document, null);
			updateControls();
		}
	}
	
	/**
	 * Opens the editor for one cell of a row. Column numbers outside the editors array are
	 * ignored.
	 */
	void activateCellEditor(TableItem item, int column){
		if (column < 0 || editors.length <= column) {
			return;
		}
		cellEditor = editors[column];
		if (cellEditor == null)
			return;
		
		// Maps the displayed title to a combo index: the http-equiv title gives 1 and anything
		// else gives 0, so a blank attribute cell opens on "name".
		if (cellEditor instanceof ComboBoxCellEditor) {
			String text = item.getText(column);
			Integer value = null;
			if (text.equals(HTTP_EQUIV))
				value = new Integer(1);
			else
				value = new Integer(0);
			cellEditor.setValue(value);
		} else {
			cellEditor.setValue(item.getText(column));
		}
		cellEditor.activate();
		Control control = cellEditor.getControl();
		// With no control the editor cannot be placed, so the activation is undone and cellEditor
		// goes back to null.
		if (control == null) {
			cellEditor.deactivate();
			cellEditor = null;
			return;
		}
		metaTable.showSelection();		
		// Grays the selected rows while the table has lost focus and clears the gray when it
		// regains focus.
		metaTable.addFocusListener(new org.eclipse.swt.events.FocusListener() {
		public void focusGained(org.eclipse.swt.events.FocusEvent e) {
			TableItem[] items = metaTable.getSelection();
			if (items != null) {
				for (int i = 0; i < items.length; i++) {
					items[i].setGrayed(false);
				}
			}			
		}
			
		public void focusLost(org.eclipse.swt.events.FocusEvent e) {
			TableItem[] items = metaTable.getSelection();
			if (items != null) {
				for (int i = 0; i < items.length; i++) {
					items[i].setGrayed(true);
				}
			}			
		}	
		});
		
		
		// The editor is at least as wide as the cell it covers.
		CellEditor.LayoutData layout = cellEditor.getLayoutData();
		tableEditor.horizontalAlignment = layout.horizontalAlignment;
		tableEditor.grabHorizontal = layout.grabHorizontal;
		tableEditor.minimumWidth = item.getBounds(column).width;
		tableEditor.setEditor(control, item, column);
		cellEditor.setFocus();
		
		// These three listeners are detached again in deactivateCellEditor.
		cellEditor.getControl().addFocusListener(focusListener);
		cellEditor.getControl().addKeyListener(keyListener);
		if (cellEditor.getControl() instanceof Combo)
			((Combo)cellEditor.getControl()).addSelectionListener(selectionListener);
	}
	/**
	 * Commits the open editor into the matching tagList entry and its table row, then pushes the
	 * change to the document.
	 */
	private void applyEditorValue() {
		if (cellEditor == null)
			return;
		int column = tableEditor.getColumn();
		if (column < 0)	
			return;
		TableItem item = tableEditor.getItem();
		if (item != null) {
			// The row index is found by widget identity, because tagList and the table rows share
			// positions.
			int index = -1;
			for (int i = 0; i < metaTable.getItemCount(); i++) {
				if (item == (TableItem)metaTable.getItem(i)) {
					index = i;
					break;
				}
			}
			HeadElement he = (HeadElement)tagList.get(index);
			// A change in the attribute kind moves the existing value across. For example,
			// name="keywords" switched to index 1 becomes http-equiv="keywords", and name is set
			// to null.
			if (column == 0) {
				int selection = ((Integer)cellEditor.getValue()).intValue();
				int oldSelection = attributeChoices.getItemIndexByTitle(item.getText(column));
				if (selection != oldSelection) {
					if (selection == 1) {	// HTTP_EQUIV
						String value = he.getAttribute("name"); //$NON-NLS-1$
						he.pushAttribute("name", null); //$NON-NLS-1$
						he.pushAttribute("http-equiv", value); //$NON-NLS-1$
						item.setText(column, HTTP_EQUIV);
					}
					else {
						String value = he.getAttribute("http-equiv"); //$NON-NLS-1$
						he.pushAttribute("name", value); //$NON-NLS-1$
						he.pushAttribute("http-equiv", null); //$NON-NLS-1$
						item.setText(column, NAME);
					}
				}
			} else if (column == 1) {
				String value = (String)cellEditor.getValue();
				String oldValue = getItem(he);
				if (!value.equals(oldValue)) {
					String attribute =getAttribute(he);
					if (attribute.equals("http-equiv"))				 //$NON-NLS-1$ 
						he.pushAttribute("http-equiv", value); //$NON-NLS-1$
					else
						he.pushAttribute("name", value); //$NON-NLS-1$
					item.setText(column, value);					
				}
			} else {
				String value = (String)cellEditor.getValue();
				String oldText = item.getText(column);
				if (!value.equals(oldText)) {
					he.pushAttribute("content", value); //$NON-NLS-1$
					item.setText(column, value);
				}
			}
		} 
		// The document is written only when a document was supplied; without one, only tagList
		// changes.
		notifyEncodingChange();
		if (document != null)
			updateDocument();
	}
	/**
	 * Writes tagList into the DOM when it differs from origTagList.
	 */
	private void updateDocument() {
		if (HeadElement.compare(tagList, origTagList)) {
			return;
		}

		// toList passes copies, because setMetaElements removes entries from its original list as
		// it matches moved elements; origTagList itself stays intact.
		Node headNode = FindNodeUtil.findHeadNode(document);
		setMetaElements((Element)headNode, toList(origTagList.iterator()), toList(tagList.iterator()));
		// Re-reading the document makes origTagList match the DOM again, so the next compare uses
		// a fresh baseline.
		updateData(document, null); 
	}
	/**
	 * Builds the table, its cell editors and the button row, and wires every handler. It fills the
	 * table at once when a document is set.
	 */
	public Composite createControl(Composite parent) {
		
		Composite root = createComposite(parent, 1);

		metaTable = PartsUtil.createTable(root, true);
		
		for (int i = 0; i < COLUMNS.length; i++) {
			TableColumn col = new TableColumn(metaTable, SWT.NONE);
			col.setText(COLUMNS[i]);
			col.setWidth(COLUMN_SIZES[i]);
		}
		// Sets the table height to twelve text lines of the parent's font.
		PartsUtil.setHeightHint(metaTable, PartsUtil.getTextExtent(parent, "X").y * 12); //$NON-NLS-1$
		createTableEditor();
		
		Composite buttonArea = createComposite(root, 4, 3, 3);
		newButton = PartsUtil.createButton(buttonArea, NEW, SWT.NONE, null);
		deleteButton = PartsUtil.createButton(buttonArea, DELETE, SWT.NONE, null);
		upButton = PartsUtil.createButton(buttonArea, UP, SWT.NONE, null);
		downButton = PartsUtil.createButton(buttonArea, DOWN, SWT.NONE, null);
		PartsUtil.alignWidth(new Control[]{ newButton, deleteButton, upButton, downButton });
		
		metaTable.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				handleTableSelection(e);
			}
		});

		metaTable.addMouseListener(new MouseAdapter() {			
			public void mouseDown(MouseEvent event) {
				handleMouseDown(event);
			}
		});

		upButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleUpButton(e);
			}
		});
		
		downButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleDownButton(e);
			}
		});

		newButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleNewButton(e);
			}
		});

		deleteButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleDeleteButton(e);
			}
		});

		if (document != null)
			initControls();
		return root;
	}
	/**
	 * An open edit commits in three ways: focus leaves the editor, Return is pressed, or the combo
	 * reports a default selection. Each commits and then closes the editor.
	 */
	private void createListenersforCellEditor() {
		focusListener = new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if (cellEditor != null) {
					applyEditorValue();
					deactivateCellEditor();
				}
			}
		};
		keyListener = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (cellEditor != null && e.character == '\r') { // Return key
					applyEditorValue();
					deactivateCellEditor();
				}
			}
		};
		selectionListener = new SelectionAdapter() {
			public void widgetDefaultSelected(SelectionEvent e) {
				if (cellEditor != null) {
					applyEditorValue();
					deactivateCellEditor();
				}
			}
		};
	}
	/**
	 * Editor order must match COLUMNS: a combo for the attribute kind, and text editors for the
	 * value and content.
	 */
	private void createTableEditor() {
		tableEditor = new TableEditor(metaTable);
		
		editors = new CellEditor[] { new ComboBoxCellEditor(metaTable, attributeChoices.getTitles()),
									 new TextCellEditor(metaTable),
									 new TextCellEditor(metaTable)};
	}
	/**
	 * Detaches the control from the cell, removes the listeners added in activateCellEditor and
	 * clears cellEditor. It does not commit the value.
	 */
	private void deactivateCellEditor() {
		tableEditor.setEditor(null, null, tableEditor.getColumn());
		if (cellEditor != null) {
			cellEditor.getControl().removeFocusListener(focusListener);
			cellEditor.getControl().removeKeyListener(keyListener);
			if (cellEditor.getControl() instanceof Combo)
				((Combo)cellEditor.getControl()).removeSelectionListener(selectionListener);
			cellEditor.deactivate();
			cellEditor = null;
		}
	}
	/**
	 * Removes the selected rows from tagList, rebuilds the table and writes the change to the
	 * document.
	 */
	void deleteEntries(){
		int[] selections = metaTable.getSelectionIndices();
		if (selections == null)	{
			return;
		}

		// Indices are taken from the end of the array. For ascending indices, each removal then
		// leaves the positions still to be removed unchanged.
		for (int i = selections.length - 1; i >= 0; i--){
			tagList.remove(selections[i]);
		}
		updateTable();
		enableButtons();
		
		if (document != null)
			updateDocument();	
	}
	/**
	 * Commits and closes any open edit, and does nothing when none is open.
	 */
	private void disableCellEditor() {
		if (cellEditor != null) {
			applyEditorValue();
			deactivateCellEditor();
		}
	}
	/**
	 * Remove needs at least one selected row; Up and Down need exactly one. With 3 rows and row 2
	 * selected, Up is enabled and Down is not, because 2 < 3 - 1 is false.
	 */
	private void enableButtons(){
		int count = metaTable.getSelectionCount();
		deleteButton.setEnabled(count > 0);
		if (count == 1) {
			int selection = metaTable.getSelectionIndex();
			upButton.setEnabled(selection > 0);
			downButton.setEnabled(selection < metaTable.getItemCount() - 1);
		} else {
				upButton.setEnabled(false);
				downButton.setEnabled(false);
		}
	}
	/**
	 * Returns the attribute kind. "name" wins when both attributes are present, and null means
	 * neither is.
	 */
	private static String getAttribute(HeadElement he) {
		if(he.getAttribute("name") != null) return "name"; //$NON-NLS-1$ //$NON-NLS-2$
		if(he.getAttribute("http-equiv") != null) return "http-equiv"; //$NON-NLS-1$ //$NON-NLS-2$
		return null;
	}
	private static String getContent(HeadElement he) {
		return he.getAttribute("content"); //$NON-NLS-1$
	}
	/**
	 * Returns the value of whichever attribute getAttribute picked, or null.
	 */
	private static String getItem(HeadElement he) {
		String attr = getAttribute(he);
		if (attr != null)
			return he.getAttribute(attr);
		return null;
	}
	public Vector getOrigTagList() {
		return origTagList;
	}
	public Vector getTagList() {
		return tagList;
	}
	private void handleDeleteButton(SelectionEvent e){
		deleteEntries();
	}
	private void handleDownButton(SelectionEvent e){
		reorderEntry(false);
	}
	/**
	 * Commits any open edit first. Then, on a left click with exactly one selected row, opens the
	 * editor for the column whose cell bounds contain the pointer.
	 */
	private void handleMouseDown(MouseEvent event) {
		disableCellEditor();
		TableItem[] items = metaTable.getSelection();
		if (event.button == 1 && items.length == 1) {
			TableItem tableItem = items[0];
			int columns = metaTable.getColumnCount();
			for (int i = 0; i < columns; i++) {
				Rectangle bounds = tableItem.getBounds(i);
				if (bounds.contains(event.x, event.y)) {
					activateCellEditor(tableItem, i);
					return;
				}
			}
		}
		applyEditorValue();
	}
	private void handleNewButton(SelectionEvent e){
		newEntry();
	}
	private void handleTableSelection(SelectionEvent e){
		enableButtons();
	}
	private void handleUpButton(SelectionEvent e){
		reorderEntry(true);
	}
	/**
	 * Appends an empty META with name "" and content "" to tagList and to the table, then opens
	 * its attribute combo. The document changes only once an edit is applied.
	 */
	void newEntry() {
		HeadElement he = new HeadElement("META"); //$NON-NLS-1$
		he.pushAttribute("name", ""); //$NON-NLS-1$ //$NON-NLS-2$
		he.pushAttribute("content", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (tagList == null)
			tagList = new Vector();
		tagList.add(he);
		TableItem item = new TableItem(metaTable, SWT.NONE);		
		item.setText(new String[]{NAME, "", ""}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		activateCellEditor(item, 0);
		enableButtons();
	}

	/**
	 * Walks tagList for the first entry whose http-equiv is Content-Type, compared
	 * case-insensitively, and whose content yields a charset, stopping at the first one found.
	 */
	private void notifyEncodingChange() { 
		if (tagList != null) {
			String charset = null;
			for (int i = 0; i < tagList.size(); i++) {
				HeadElement he = (HeadElement)tagList.get(i);
				String http_equiv = he.getAttribute("http-equiv"); //$NON-NLS-1$
				if (http_equiv != null && http_equiv.equalsIgnoreCase("Content-Type")) { //$NON-NLS-1$
					String content = he.getAttribute("content"); //$NON-NLS-1$
					if (EncodingUtil.hasMetaCharset(content)) {
						charset = EncodingUtil.getMetaCharset(content);
						if (charset != null) {
							break;
						}
					}
				}
			}
		}
	}
	/**
	 * Swaps the single selected entry with its neighbour. For example, moving row 2 up removes it
	 * and reinserts it at index 1. Moves past either end return without change.
	 */
	void reorderEntry(boolean up){
		int from = metaTable.getSelectionIndex();
		int to;
		if (up){
			if (from <= 0)
				return;
			to = from - 1;
		} else {
			if (from >= metaTable.getItemCount() - 1)
				return;
			to = from + 1;
		}

		Object heFrom = tagList.get(from);	
		tagList.remove(from);
		tagList.add(to, heFrom);

		updateTable();
		// updateTable rebuilt every row and dropped the selection, so the moved row is selected
		// again for the buttons and further moves.
		metaTable.select(to);
		enableButtons();
		
		if (document != null) {
			updateDocument();
		}
	}
	
	/**
	 * Clears and refills the table from tagList, then refreshes the button states.
	 */
	public void updateControls() {
		metaTable.removeAll();
		updateTable();
		enableButtons();
	}

	/**
	 * Depth-first walk that stops at each META, whose children are not visited. It adds a separate
	 * HeadElement per META to each vector, so edits to tagList entries leave origTagList's entries
	 * alone.
	 */
	private void collectMeta(Node node,Vector v, Vector w) { 
		if (node != null) {
			if (node.getNodeType() != Node.ELEMENT_NODE || !node.getNodeName().equalsIgnoreCase("META")) { //$NON-NLS-1$ //$NON-NLS-2$
				for (Node child = node.getFirstChild (); child != null; child = child.getNextSibling()) {
					collectMeta (child, v, w);
				}
			} else {
				v.add (HeadElement.createInstance ((Element)node));
				w.add (HeadElement.createInstance ((Element)node));
			}
		}
	}
	/**
	 * Resets both lists to null, then fills them only when a head is found and it holds at least
	 * one META.
	 */
	public void updateData(Node node, HTMLSubModelContext subModelContext) {
		headNode = FindNodeUtil.findHeadNode(node);
		origTagList = null;
		tagList = null;
		if (headNode != null) {
			Vector v = new Vector();
			Vector w = new Vector();
			collectMeta(headNode, v, w);
			if (v.size() > 0) {
				origTagList = v;
				tagList = w;
			}
		}
	}
	/**
	 * Rebuilds every row from tagList. An unrecognised attribute kind shows a blank title, and
	 * null values show as empty text.
	 */
	private void updateTable() {
		if (tagList != null) {
			metaTable.removeAll();
			for (int i = 0; i < tagList.size(); i++) {
				HeadElement he = (HeadElement)tagList.get(i);
				int choice = attributeChoices.getItemIndexByValue(getAttribute(he));
				String attribute = choice >=0 ? attributeChoices.getTitle(choice) : ""; //$NON-NLS-1$
				String item = getItem(he);
				if(item == null) item = ""; //$NON-NLS-1$
				String content = getContent(he);
				if(content == null) content = ""; //$NON-NLS-1$
				TableItem tableItem = new TableItem(metaTable, SWT.NONE);
				tableItem.setText(new String[]{attribute, item, content});
			}
		}
	}
	public Table getTable(){
		return metaTable;
	}
	
	
	/**
	 * Helper method to create the Composite used for each groupbox.
	 *
	 */
	protected Composite createComposite(Composite parent, int numColumns) {

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = numColumns;

		GridData gridData = new GridData();
		// The group box takes spare space and fills it in both directions.
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;

		return PartsUtil.createComposite(parent, SWT.NULL, gridLayout, gridData);
	}
	/**
	 * Unlike the two-argument version, this box takes no spare space and is placed by the given
	 * alignments.
	 */
	protected Composite createComposite(Composite parent, int numColumns, int horizontalAlignment, int verticalAlignment) {

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = numColumns;

		GridData gridData = new GridData();
		gridData.horizontalAlignment = horizontalAlignment;
		gridData.verticalAlignment = verticalAlignment;

		return PartsUtil.createComposite(parent, SWT.NULL, gridLayout, gridData);
	}
	
	/**
	 * Rewrites the DOM so its elements follow newList, using orgList as the current order.
	 * Matching elements stay in place. Other new elements are inserted before the current original
	 * element, or appended to the head when the originals run out. Original elements that no new
	 * item claims are removed. It recurses into each item's children. For example, with org [A,B]
	 * and new [B,A], B moves before A and is dropped from orgList, then A matches and stays.
	 */
	private final void setMetaElements(Element root,List orgList, List newList) {
		int orgLen = orgList != null ? orgList.size () : 0;
		int newLen = newList != null ? newList.size () : 0;
		// The outer loop runs at least as many times as there are new items, so a longer newList
		// still drains.
		int orgLoopLen = newLen > orgLen ? newLen : orgLen;
		int newIndex = 0;
		HeadElement orgItem,newItem = null;
		Element orgElement,newElement = null;
		
		int orgIndex = 0;
		// orgLoopLen and orgLen shrink whenever a moved element is found further down orgList.
		while (orgIndex < orgLoopLen || newIndex < newLen) {
			orgElement = null;orgItem=null;
			if (orgIndex < orgLen) {
				orgItem = (HeadElement)orgList.get(orgIndex);
				orgElement = orgItem.getElement ();
			}
			boolean remove = true;
			
			while (newIndex < newLen) {
				remove = false;
				boolean created = false;
				newItem = (HeadElement)newList.get (newIndex);
				newElement = newItem.getElement ();
				// Items with no element, such as those from newEntry, get a fresh element.
				if (newElement == null) {
					newElement = newItem.createElement (document);
					created = true;
				}
				
				if (newElement != null) {
					newItem.setAttributes (newElement);
					// The new item reached the original at this position: keep it, recurse into
					// children and move on to the next original.
					if (newElement == orgElement) {
						setMetaElements(newElement, getChildren (orgItem),getChildren (newItem));
						newIndex++;
						break;
					}
					
					if (newElement.getParentNode () != null) {
						// detach from the current parent before moving it
						newElement = (Element)newElement.getParentNode().removeChild(newElement);
					}

					// Moved or new elements go in just before the current original, which keeps
					// the list order.
					if (orgElement != null) {
					    orgElement.getParentNode ().insertBefore (newElement, orgElement);
					} else {
						Node head = root == null ? FindNodeUtil.findHeadNode(document) : root;
						appendMeta(newElement, head);
					}
					
					// An existing element that moved is removed from the rest of orgList, so that
					// a later pass does not treat its old position as unclaimed and delete it.
					if (!created) {
						int rmIndex = orgIndex;
						while (rmIndex < orgLoopLen) {
							Element rmElement = null;
							HeadElement rmItem = null;
							if (rmIndex < orgLen) {
								rmItem = (HeadElement)orgList.get(rmIndex);
								rmElement = rmItem.getElement();
								if (newElement == rmElement) {
									orgList.remove (rmIndex);
									orgLoopLen--;
									orgLen--;
									break;
								}
							}
							rmIndex++;
						}
						setMetaElements(newElement, getChildren(orgItem),getChildren(newItem));
					}
					remove = true;
				}
				newIndex++;
			}
			// The original was passed over without a match, either because every new item was
			// placed before it or because newList was already used up, so it was deleted by the
			// user.
			if (remove  && orgElement != newElement && orgElement != null) {						
				Node parent = orgElement.getParentNode ();
				if (parent != null) {
					parent.removeChild (orgElement);
				}
			}
			orgIndex++;
		}
	}

	/**
	 * Tries the given parent first, then the head, then the head's editable comment element. If
	 * none is editable, the element is not attached.
	 */
	private final void appendMeta (Node meta, Node parent) {
		if (ReadOnlySupport.isChildEditable(parent)) {
			parent.appendChild (meta);
		} else { 
			Node head = FindNodeUtil.findHeadNode(document);
			if (head != null) {
				if(ReadOnlySupport.isChildEditable(head)) {
					head.appendChild(meta);
				}
				else {
					Node comment = ReadOnlySupport.getChildEditableCommentElement(head, true);
					if (comment != null)
						comment.appendChild(meta);
				}
			}
		}
	}

	private final List getChildren(HeadElement element) {
		if (element == null) return null;
		return  toList(element.getChildList ());
	}

	/**
	 * A null iterator gives null, which setMetaElements treats as an empty list.
	 */
	private final List toList (Iterator ite) {
		if (ite != null) {
			List vec = new ArrayList ();
			while (ite.hasNext()) {
				vec.add (ite.next ());
			}
			return vec;
		} else {
			return null;
		}
	}	
}
