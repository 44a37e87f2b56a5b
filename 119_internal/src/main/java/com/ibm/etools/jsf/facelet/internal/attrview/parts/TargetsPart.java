/*
 * Edits a space-separated list of target ids kept in one attribute of the selected node, using a
 * one-column table with a combo cell editor. Add, delete and edit each rebuild the whole attribute
 * string from the items held by the TargetsData component and launch an EditNodeAttributesCommand
 * through the page. update rebuilds the table rows from those items and restores a saved
 * selection. Candidate ids come from JsfPage when a component type is given, or else from every id
 * attribute in the active document, sorted. Moving rows up or down is turned off.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDirectTableEditorPart;
import com.ibm.etools.attrview.sdk.AVTableComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.facelet.internal.attrview.data.TargetsData;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class TargetsPart extends AVDirectTableEditorPart {

	/**
	 * The table's only column, labelled from the message bundle.
	 */
	private static final String[] COLUMNS = {Messages.Targets_ColumnLabel};
	/**
	 * Separator placed between values when the attribute string is rebuilt.
	 */
	private static final String DELIMITER = " "; //$NON-NLS-1$

	/**
	 * Text of the cell editor when it was last activated; update compares the edited row's item
	 * against it to decide whether the editor may stay open.
	 */
	private String initialValue = null;
	
	/**
	 * Row indices for update to reselect when the table has no selection; set on add and on table
	 * selection, cleared on delete or when any index falls out of range.
	 */
	protected int[] savedSelections;

	protected CellEditor[] cellEditors;
	protected Composite buttonContainer;
	/**
	 * Last usable width applied to the columns, so handleTableResized can skip resizes that do not
	 * change it.
	 */
	private int nCurrentTableWidth = 0;
	/**
	 * When non-null, candidate ids come from JsfPage for this type instead of from a scan of the
	 * document.
	 */
	private String componentType = null;
	
	public TargetsPart(AVData dataComponent, Composite parent,
			String title, String componentType) {
		super(dataComponent, parent, title, false, false, false);
		this.componentType = componentType;
	}
	
	protected void activateCellEditor(TableItem item, int row, int column) {
		// Reset first, so a value from an earlier row does not survive when the new editor is
		// missing or holds null.
		initialValue = null;
		super.activateCellEditor(item, row, column);
		if(null != currentCellEditor && null != currentCellEditor.getValue() ){
			initialValue = currentCellEditor.getValue().toString();
		}
	}

	protected String[] getColumnNames() {
		return COLUMNS;
	}
	protected String[] getMenuColumnNames() {
		return COLUMNS;
	}

	protected int[] getColumnSizes() {
		// Also used as a relative weight by handleTableResized; with one column, it only matters
		// that it is non-zero.
		int[] sizes = {200};
		return sizes;
	} 
	protected int getRowsSize() { 
		return 50;
	}

	/**
	 * Appends item[0] to the current values and writes the result. Example: values a and b with
	 * item {"c"} give "a b c"; with no values it gives just "c". No trailing blank is left,
	 * because the new value comes last.
	 */
	protected void addEntry(String[] item) {
		
		// A null item, for example when getIds finds no active edit domain, writes nothing.
		if (item == null) {
			return;
		}
		Object[] targets = getItems();
		String concat="";//$NON-NLS-1$
		if (null != targets) {
			for (int i = 0; i < targets.length; i++) {
				ValueItem vItem = (ValueItem) targets[i];
	    		concat += vItem.getValue() + DELIMITER;
			}
		}
		// An empty array or a null first element falls back to the literal "id".
		if (0 !=  item.length && item[0] != null){
			concat+=item[0];
		}else{
			concat+="id"; //default.
		}
		Node selectedNode = ((TargetsData)getDataComponent()).getSelectedNode();	
		
		((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(selectedNode,((TargetsData)getDataComponent()).getAttributeName(), concat));
	}
    
	/**
	 * Rebuilds the attribute from every value except the selected row. Example: a, b, c with row 1
	 * selected gives "a c " and then "a c". With no selection the index is -1, so all values are
	 * kept; removing the only value writes an empty string.
	 */
	public void doDelete() {
		int selItem = table.getSelectionIndex();
		Object[] targets = getItems();
		String concat="";//$NON-NLS-1$
		for (int i = 0; i < targets.length; i++) {
			if (i != selItem) {
				ValueItem vItem = (ValueItem) targets[i];
	    		concat += vItem.getValue() + DELIMITER;
			}
		}
		//Strip off the extra blank.
		if( concat.endsWith(" "))
			concat = concat.substring(0,concat.length()-1);
		
		Node selectedNode = ((TargetsData)getDataComponent()).getSelectedNode();	
    	((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(selectedNode,((TargetsData)getDataComponent()).getAttributeName(), concat));
	}
	
	public void doDown() {
	}
	public void doUp() {
	}
	
	/**
	 * Writes newtext into the row's slot, passes the items back through setData, then rebuilds the
	 * attribute. Example: a, b, c with row 2 set to "x" gives "a b x".
	 */
	protected void editEntry(int row, int cell, String newtext) {
        
		Object[] items = getItems();
		// Skipped when there is no text or no data, so nothing is written.
		if (newtext == null || items == null)
			return;
		
		AVData data = getDataComponent();
		items[row] = new ValueItem(newtext,newtext);
		((TargetsData)data).setData(items);
		
		String concat="";//$NON-NLS-1$
		for (int i = 0; i < items.length; i++) {
			if (i == row) {
	    		concat += newtext + DELIMITER;	    		
			}else{
				ValueItem vItem = (ValueItem) items[i];
	    		concat += vItem.getValue() + DELIMITER;
			}
		}
		//Strip off the extra blank.
		if( concat.endsWith(" "))
			concat = concat.substring(0,concat.length()-1);
		
		Node selectedNode = ((TargetsData)getDataComponent()).getSelectedNode();		
    	((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(selectedNode,((TargetsData)getDataComponent()).getAttributeName(), concat));
	}
	/**
	 * Builds the combo editor once. Later calls only reload its choices from getIds, so the list
	 * follows the document. A null id list keeps the previous choices.
	 */
	protected CellEditor[] getCellEditors() {
		if (cellEditors == null) {
			cellEditors = new CellEditor[1];
			
			String[] items = getIds();

			cellEditors[0] = new ComboBoxCellEditor(table, items, SWT.NONE) {
				// Selection index -1 means the text was typed and matches no choice. That raw text
				// is returned and the row's cell is blanked; a chosen item is copied into the row
				// instead. Both branches read table.getSelection()[0], so a row must be selected.
				protected Object doGetValue() {
					CCombo combo = (CCombo) getControl();
					int resultIndex = combo.getSelectionIndex();
					if(-1 == resultIndex ){
						//blank out the table value while typing things arbitrarily
						TableItem ti = table.getSelection()[0];
						ti.setText(0,""); //$NON-NLS-1$
						
						String text = combo.getText();
						return text;
					}else{
						TableItem ti = table.getSelection()[0];
						ti.setText(0, combo.getItem(resultIndex));		
						return combo.getItem(resultIndex);
					}
				}
				// A non-empty string that is not among the choices is shown as free text. A
				// matching string is selected by index. An empty string that is not found passes
				// -1 to the superclass.
				protected void doSetValue(Object value) {
					if (value instanceof String) {
						CCombo combo = (CCombo) getControl();
						int index = combo.indexOf(value.toString());
						// allow arbitrary text other than combo item
						String v = value.toString();
						if(index < 0 && v.length() > 0)
							combo.setText(v);
						else
							super.doSetValue(new Integer(index));
					} else {
						super.doSetValue(value);
					}
				}
				
				protected Control createControl(Composite parent) {
					CCombo combo = (CCombo)super.createControl(parent);
					return combo;
				}
			};

		} else {
			String[] items = getIds();
			if (items != null){
				((ComboBoxCellEditor) cellEditors[0]).setItems(items);
			}
		}
		return cellEditors;
		
	}
	
	/**
	 * Records the current row count, which is the index the new row will take. Example: with 3
	 * rows it stores {3}, and that index is valid once the data holds 4 items.
	 */
	protected void handleAddButton(SelectionEvent event) {
		disableCellEditor();
		savedSelections = new int[1];
		savedSelections[0] = table.getItemCount();
		super.handleAddButton(event);
	}

	/**
	 * Clearing the saved selection means update will not reselect a row after the removal.
	 */
	protected void handleDeleteButton(SelectionEvent event) {
		disableCellEditor();
		savedSelections = null;
		doDelete();
	}

	protected void handleTableSelected(SelectionEvent event) {
		super.handleTableSelected(event);
		
		// Read after the superclass has handled the event, so the stored indices match the new
		// selection.
		savedSelections = table.getSelectionIndices();
		
		enableButtons();
	}

	protected void handleDownButton(SelectionEvent event) {}

	protected void handleUpButton(SelectionEvent event) {
	}

	/**
	 * Always false, so the up and down buttons stay disabled whenever they exist.
	 */
	protected boolean isDownAvailable() {
		return false;
	}

	protected boolean isUpAvailable() {
		return false;
	}

	/**
	 * Delete is enabled only while a row is selected.
	 */
	protected void enableButtons() {
		int selectionCount = table.getSelectionCount();
		deleteButton.setEnabled(selectionCount > 0);
		if (updown) {
			upButton.setEnabled(isUpAvailable());
			downButton.setEnabled(isDownAvailable());
		}		
	    
	}


	/**
	 * Syncs rows with the items. Existing rows are reused, missing rows are created and surplus
	 * rows are removed. The open cell editor is closed unless its row's item still matches
	 * initialValue.
	 */
	protected void update() {
		boolean need_dact = true;
		Object[] items = getItems();
		if (items != null) {
			TableItem item;
			int tableCount = table.getItemCount();
			for (int idx = 0; idx < items.length; idx++) {
				if (idx < tableCount) {
					item = table.getItem(idx);
				} else {
					item = WidgetUtil.createTableItem(getWidgetFactory(), table, SWT.NONE);
				}
				ValueItem vItem = (ValueItem) items[idx];
				item.setText(vItem.getDisplayString());
				// Only the row currently being edited can keep the editor active.
				if (currentCellEditor != null
						&& currentSelection == idx) {
					ValueItem curvItem = (ValueItem) items[idx];
					 if (null != curvItem){
						 if (((AVValueItem) curvItem).matches( initialValue )) {
							 need_dact = false;
						 }
					 }
				}
			}
			int mx = items.length;
			// Example: with 5 rows and 3 items, rows 3 to 4 are removed.
			if (mx < table.getItemCount()) {
				table.remove(mx,table.getItemCount() - 1);
			}

			// Restore the saved selection when the table has none and the saved indices are still valid.
			if (table.getSelectionCount() < 1 && null != savedSelections) {
				boolean appropriateSelections = true;				
				for(int i = 0; i < savedSelections.length; i++){
					// A single index outside 0 to count-1 discards the whole saved set.
					if((savedSelections[i] < 0) || ((table.getItemCount() <= savedSelections[i]))){
						appropriateSelections = false;
						break;
					}
				}
				if(appropriateSelections){
					table.select(savedSelections);
				}else{
					savedSelections = null;
				}

				// Runs even when savedSelections was just set to null.
				setRowSelectionIndex(savedSelections);
				setColumnSelectionIndex(null);

			}

		} else {
			// No data at all clears the table.
			removeAll();
		}
		if (need_dact) {
			deactivateCellEditor();
		}
		enableButtons();
	}
	
	public void dispose() {
		super.dispose();
		if (cellEditors != null) {
			for ( int i = 0; i < cellEditors.length; i++ ) {
				if (cellEditors[i] != null) {
					cellEditors[i].dispose();
					cellEditors[i] = null;
				}
			}
			cellEditors = null;
		}
	}	
	
	/**
	 * Builds a title label spanning both columns, the table on the left and the button column on
	 * the right, then wires selection, direct editing and resize handling.
	 */
	protected void createContents() {
		// Two columns: the left column contains the table and the right column
		// contains the buttons stacked on top of each other.
		GridLayout areaGridLayout = new GridLayout();
		areaGridLayout.numColumns = 2;
		areaGridLayout.marginWidth = 0;
		areaGridLayout.marginHeight = 0;
		areaGridLayout.horizontalSpacing = 5;
		areaGridLayout.verticalSpacing = 1;		
		areaGridLayout.makeColumnsEqualWidth = true;
		
		GridData areaGridData = new GridData();
		areaGridData.grabExcessHorizontalSpace = true;
		areaGridData.grabExcessVerticalSpace = true;
		areaGridData.horizontalAlignment = GridData.FILL;
		areaGridData.verticalAlignment = GridData.BEGINNING;
		
		
		initializeContainer(2);	
		getContainer().setLayout(areaGridLayout);
		getContainer().setLayoutData(areaGridData);
		Label label = WidgetUtil.createLabel(getWidgetFactory(), getContainer(), getTitle());
		
		GridData labelGridData = new GridData();
		labelGridData.horizontalSpan = 2;
		label.setLayoutData(labelGridData);
		
		// First Column Widgets
		Composite tableArea = JsfWidgetUtil.createAreaComposite(getWidgetFactory(), getContainer(), 1, false, 
				0, 0);
		
		// Second Column Widgets (The buttons)
		buttonContainer = JsfWidgetUtil.createAreaComposite(getWidgetFactory(), getContainer(), 1, false, 0, 2);		
		GridLayout buttonLayout = (GridLayout) buttonContainer.getLayout();
		buttonLayout.verticalSpacing = 0;
		buttonContainer.setLayout(buttonLayout);
		
		// The button area reuses the layout data created by JsfWidgetUtil; only its alignment and
		// grab flag are changed.
		GridData gridData = (GridData) buttonContainer.getLayoutData();
		gridData.horizontalAlignment = SWT.TOP;
		gridData.grabExcessHorizontalSpace = false; // Otherwise the buttons get too wide and
													// take up space needed by the list
		buttonContainer.setLayoutData(gridData);
	
		table = getWidgetFactory().createTable(tableArea, SWT.SINGLE|SWT.FULL_SELECTION);
		
		GridData tableGridData = new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_BEGINNING);
		tableGridData.heightHint = 100;
		tableGridData.widthHint = 0;
		table.setLayoutData(tableGridData);
		table.setLinesVisible(true);
		table.setHeaderVisible(false);
		for (int i = 0; i < getColumnNames().length; i++) {
			TableColumn column = WidgetUtil.createTableColumn(getWidgetFactory(), table, SWT.NONE);
			column.setText(getColumnNames()[i]);
			column.setWidth(getColumnSizes()[i]);
		}
		table.addSelectionListener(this);
		createButtons();
		prepareDirectEditing();
		
		
		// Keeps the column widths in proportion whenever the table changes size.
		table.addControlListener(new ControlAdapter (){
			public void controlResized (ControlEvent e){
					handleTableResized();		
			}
		});
		
	}
	
	/**
	 * Creates Add and Remove, plus Move Up and Move Down only when updown is set, and gives the
	 * created buttons equal widths.
	 */
	protected void createButtons() {
		// Add
		GridData gridData = new GridData();
		gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
		addButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.Targets_Add, SWT.PUSH, null); addButton.setLayoutData(gridData);
		addButton.addSelectionListener(this);
		
		// Remove
		gridData = new GridData();
		gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
		deleteButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.Targets_Remove, SWT.PUSH, null); deleteButton.setLayoutData(gridData);
		deleteButton.addSelectionListener(this);

		if ( updown ) {
			// MoveUp
			gridData = new GridData();
			gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
			upButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.Targets_MoveUp, SWT.PUSH, null); upButton.setLayoutData(gridData);
			upButton.addSelectionListener(this);
			
			// MoveDown
			gridData = new GridData();
			gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
			downButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.Targets_MoveDown, SWT.PUSH, null); downButton.setLayoutData(gridData);
			downButton.addSelectionListener(this);
		}
		
		if ( updown ) {
			WidgetUtil.alignWidth(new Control[]{addButton, deleteButton, upButton, downButton});
		}
		else {
			WidgetUtil.alignWidth(new Control[]{addButton, deleteButton});
		}
		
		enableButtons();
	}
	
	/**
	 * Splits the table width minus 20 among the columns by their getColumnSizes weights, with a
	 * floor of 50 pixels each. Example: width 320 gives 300, and the single column with weight 200
	 * of 200 gets 300; width 60 gives 40, which is raised to 50.
	 */
	protected void handleTableResized() {
		if (table == null) return;
        int nWidth = table.getSize().x - 20;
        if (nWidth == nCurrentTableWidth) return;

        nCurrentTableWidth = nWidth;
		
		int sizeLen = getColumnSizes().length;
		int sizeTotal = 0;
		for (int i = 0; i < sizeLen; i++) {
			sizeTotal += getColumnSizes()[i];
		}
		// Guards the division below against all-zero weights.
		if (sizeTotal == 0) return;
		// Redraw is suspended so the columns are not repainted one by one.
		table.setRedraw(false);
		for (int i = 0; i < sizeLen; i++) {
			int size = (nWidth * getColumnSizes()[i]) / sizeTotal;
			if (size < 50) size = 50;
			table.getColumn(i).setWidth(size);
		}
		table.setRedraw(true);
		
	}
	
	/**
	 * Passes the whole sorted id list, so addEntry uses the first id, or "id" when the list is
	 * empty. It then selects the index equal to the row count read after addEntry, the same index
	 * handleAddButton stores.
	 */
	public void doAdd() {
		String[] selection = getIds();
		addEntry(selection);
		
		int idx = table.getItemCount();
		if (table.getSelectionCount() > 0) {
			table.deselectAll();
		}
		
		table.select(idx);
		setRowSelectionIndex(new int[]{idx});
		setColumnSelectionIndex(new int[]{0}); // the only column (getColumnAddIndex() is not in AVDirectTableEditorPart)
	}	
	
	    /**
	     * Returns null when the data component is not an AVTableComponent; addEntry and update
	     * handle null.
	     */
	    public Object[] getItems() {
	        // Need to get the data.
	    	AVData data = getDataComponent();
	    	if( data != null && data instanceof AVTableComponent )
	    		return ((AVTableComponent)data).getItems();
	    	else
	    		return null;
	    }

	    private String[] getIds() {
	    	
	    	if(null != componentType){
	    		String componentIds[] = new String[1];
	    		componentIds[0] = componentType;
	    		// JsfPage looks up ids for a one-element array holding the component type.
	    		return JsfPage.getJsfConponentIds(componentIds, false);
	    	}else{
		    	HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
		    	// Without an active edit domain this returns null, so doAdd writes nothing and the
		    	// combo keeps its old choices.
		    	if (editDomain == null) {
		    		return null;
		    	}
		    	
		    	Document d = editDomain.getActiveModel().getDocument();
		    	
		    	List idsList = getAllIds(d);
		    	String [] ids  = new String[ idsList.size()];
		    	Iterator iter = idsList.iterator();
		    	int i = 0;
		    	while (iter.hasNext()){
		    		ids[i++] = (String)iter.next();
		    	}
		    	// Sorted so the combo lists ids in order and doAdd picks the first one; duplicate
		    	// ids stay in the list.
		    	Arrays.sort(ids);
		    	
		    	return ids;
	    	}
	    }
	    
	    /**
	     * Get all the id values for all the nodes in a document
	     * @param d the document to search
	     * @return the id attribute values found
	     */
	    private List getAllIds(Document d){
	    	// Used as a first-in, first-out queue: children are added at the end and removed from
	    	// the front.
	    	List idsList = new ArrayList();
	    	List nodes = new ArrayList();
	    	
	    	nodes.add(d); //Start with the document. It is a node that can have child nodes.
	    	
	    	//Iterative breadth-first traversal of document for the "id" attribute
	    	while ( ! nodes.isEmpty() ){
	    		Node currentNode = (Node) nodes.remove(0);
	    		    		
	    		for( Node child = currentNode.getFirstChild(); child != null; child = child.getNextSibling() ){
	    			nodes.add(child);
	    		}
	    		
	    		// Only element nodes have an attribute map under DOM, so the document and text
	    		// nodes are skipped here.
	    		NamedNodeMap attrs = currentNode.getAttributes();
	    		if ( attrs != null ){
	    			Node idAttr = attrs.getNamedItem("id"); //$NON-NLS-1$
	    			if ( idAttr != null ){
	    				// Every occurrence is added, so an id repeated in the document appears
	    				// more than once.
	    				idsList.add( idAttr.getNodeValue());	    				
	    			}	    			
	    		}	
	    	}

	    	return idsList;
	    }
}
