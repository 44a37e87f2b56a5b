/*
 * Wraps an SWT table in a one-column composite that lists RDBColumn objects. The objects are kept
 * in the element list of an EMF ItemProvider, which is the input of a JFace TableViewer using
 * adapter-factory content and label providers. Callers change that list through the add and remove
 * methods. A push button beneath the table calls sortList, which reorders the list by column name
 * and then reselects the rows that were selected before. The third constructor also places a
 * heading label above the table, and the empty-message methods swap it for a blue message while
 * the list is empty. Index-based selection methods assume that table rows follow list order.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.extensions.util.Sorter;
import com.ibm.etools.rsc.ui.view.RSCAdapterFactoryLabelProvider;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBSchemaItemProviderAdapterFactory;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;

public class CTable {

	Table _table;
	/**
	 * Sort button; its selection listener calls sortList.
	 */
	Button _order;
	Composite groupWidget;
	private RDBEditWidgetFactory factory;
	private TableViewer viewer;
	/**
	 * Viewer input; its element list is where every row's data lives.
	 */
	private ItemProvider root;
	/**
	 * Set only by the five-argument constructor, so the empty-message methods do nothing for the
	 * other two.
	 */
	private boolean fShowEmptyMsg = false;
	private Label fViewLabel = null;
	/**
	 * Original heading text, written back by removeEmptyMsg.
	 */
	private String fLabel = null;
	
    /**
     * Takes the sort button's label from the plugin resource bundle.
     */
    public CTable(Composite parent, RDBEditWidgetFactory factory) {
		super();
		this.factory = factory;
		groupWidget = factory.createComposite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		groupWidget.setLayout(gl);	
		GridData gData = new GridData();
		// Width hint paired with grabbing excess space in both directions, so the composite grows
		// beyond 100 pixels when its parent has room.
		gData.widthHint = 100;
		gData.verticalAlignment = GridData.FILL;
		gData.grabExcessVerticalSpace = true;
		gData.grabExcessHorizontalSpace = true;
		gData.horizontalAlignment = GridData.FILL;
		groupWidget.setLayoutData(gData);
		_table = factory.createTable(groupWidget, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		TableLayout layout = new TableLayout();			
		// A single non-resizable column with weight 100 takes the whole table width.
		layout.addColumnData(new ColumnWeightData(100, false));			
		_table.setLayout(layout);			
		// Resource and schema item-provider factories are combined so one factory supplies both
		// content and labels for schema objects such as RDBColumn.
		ComposedAdapterFactory f = new ComposedAdapterFactory(new ResourceItemProviderAdapterFactory());
		f.addAdapterFactory(new RDBSchemaItemProviderAdapterFactory());
		AdapterFactoryContentProvider myContentProvider = new AdapterFactoryContentProvider(f);
		RSCAdapterFactoryLabelProvider myLabelProvider = new RSCAdapterFactoryLabelProvider(f);
		// Any child that is not an RDBColumn is dropped here and never becomes a row.
		viewer = new TableViewer(_table){
			public void insert(Object child, int index) {
				if (!(child instanceof RDBColumn)){
					return;
				}
				super.insert(child, index);
			}
		};
		viewer.setLabelProvider(myLabelProvider);
		viewer.setContentProvider(myContentProvider);
		_order = factory.createButton(groupWidget, RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("SORTBTN_STR_UI_"), SWT.PUSH);
		root = new ItemProvider(f);
		// From here on the viewer shows root's elements.
		viewer.setInput(root);
		// Only widgetSelected acts; a click re-sorts the list.
		_order.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent e){
			}
			
			public void widgetSelected(org.eclipse.swt.events.SelectionEvent e){
			    	sortList();
			}
			
			public void widgetDoubleSelected(org.eclipse.swt.events.SelectionEvent e){
			}
		} );
		factory.paintBordersFor(groupWidget);
	}

    /**
     * Same construction as the first constructor, except that the caller supplies the button
     * label.
     */
    public CTable(Composite parent, RDBEditWidgetFactory factory, String orderBtnLabel) {
		super();
		this.factory = factory;
		groupWidget = factory.createComposite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		groupWidget.setLayout(gl);	
		GridData gData = new GridData();
		gData.widthHint = 100;
		gData.verticalAlignment = GridData.FILL;
		gData.grabExcessVerticalSpace = true;
		gData.grabExcessHorizontalSpace = true;
		gData.horizontalAlignment = GridData.FILL;
		groupWidget.setLayoutData(gData);
		_table = factory.createTable(groupWidget, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		TableLayout layout = new TableLayout();			
		layout.addColumnData(new ColumnWeightData(100, false));			
		_table.setLayout(layout);			
		ComposedAdapterFactory f = new ComposedAdapterFactory(new ResourceItemProviderAdapterFactory());
		f.addAdapterFactory(new RDBSchemaItemProviderAdapterFactory());
		AdapterFactoryContentProvider myContentProvider = new AdapterFactoryContentProvider(f);
		RSCAdapterFactoryLabelProvider myLabelProvider = new RSCAdapterFactoryLabelProvider(f);
		viewer = new TableViewer(_table){
			public void insert(Object child, int index) {
				if (!(child instanceof RDBColumn)){
					return;
				}
				super.insert(child, index);
			}
		};
		viewer.setLabelProvider(myLabelProvider);
		viewer.setContentProvider(myContentProvider);
		_order = factory.createButton(groupWidget, orderBtnLabel, SWT.PUSH);
		root = new ItemProvider(f);
		viewer.setInput(root);
		_order.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent e){
			}
			
			public void widgetSelected(org.eclipse.swt.events.SelectionEvent e){
			    	sortList();
			}
			
			public void widgetDoubleSelected(org.eclipse.swt.events.SelectionEvent e){
			}
		} );
		factory.paintBordersFor(groupWidget);
	}
	
    public CTable(Composite parent, RDBEditWidgetFactory factory, String orderBtnLabel, String viewLabel, boolean showEmty) {
		super();
		this.factory = factory;
		groupWidget = factory.createComposite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		groupWidget.setLayout(gl);	
		// Created before the table, so the single-column grid puts the heading above it.
		fViewLabel = factory.createLabel(groupWidget,viewLabel);
		fViewLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));			
		fLabel = viewLabel;
		GridData gData = new GridData();
		gData.widthHint = 100;
		gData.verticalAlignment = GridData.FILL;
		gData.grabExcessVerticalSpace = true;
		gData.grabExcessHorizontalSpace = true;
		gData.horizontalAlignment = GridData.FILL;
		groupWidget.setLayoutData(gData);
		_table = factory.createTable(groupWidget, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		TableLayout layout = new TableLayout();			
		layout.addColumnData(new ColumnWeightData(100, false));			
		_table.setLayout(layout);			
		ComposedAdapterFactory f = new ComposedAdapterFactory(new ResourceItemProviderAdapterFactory());
		f.addAdapterFactory(new RDBSchemaItemProviderAdapterFactory());
		AdapterFactoryContentProvider myContentProvider = new AdapterFactoryContentProvider(f);
		RSCAdapterFactoryLabelProvider myLabelProvider = new RSCAdapterFactoryLabelProvider(f);
		viewer = new TableViewer(_table){
			public void insert(Object child, int index) {
				if (!(child instanceof RDBColumn)){
					return;
				}
				super.insert(child, index);
			}
		};
		viewer.setLabelProvider(myLabelProvider);
		viewer.setContentProvider(myContentProvider);
		root = new ItemProvider(f);
		viewer.setInput(root);
		// Set after root exists because showEmptyMsg reads it; the list is still empty, so with
		// the flag true the message shows at once.
		fShowEmptyMsg = showEmty;
		showEmptyMsg();
		// Created after the table, so the button sits beneath it.
		_order = factory.createButton(groupWidget, orderBtnLabel, SWT.PUSH);
		_order.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent e){
			}
			
			public void widgetSelected(org.eclipse.swt.events.SelectionEvent e){
			    	sortList();
			}
			
			public void widgetDoubleSelected(org.eclipse.swt.events.SelectionEvent e){
			}
		} );
		factory.paintBordersFor(groupWidget);
	}
	
	/**
	 * Replaces the heading only when the flag is set, the label exists and the list is empty; it
	 * must run on the UI thread, since Display.getCurrent() returns null elsewhere.
	 */
	public void showEmptyMsg(){
		if (fShowEmptyMsg && fViewLabel != null && root.getElements().size() <=0){
			fViewLabel.setText(RSCCoreUIPlugin.getString("CUI_WIZUTILS_PK_NO_VALID_COLUMN_UI_"));
			fViewLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLUE));
		}
	}
	
	/**
	 * Needs at least one element and a saved heading; a null foreground returns the label to its
	 * default colour.
	 */
	public void removeEmptyMsg(){
		if (fShowEmptyMsg && fViewLabel != null && fLabel != null && root.getElements().size() >=1){
			fViewLabel.setText(fLabel);
			fViewLabel.setForeground(null);
		}
	}
	
	public void add(RDBColumn col){
		root.getElements().add(col);
		removeEmptyMsg();
	}

	public void add(EList list){
		root.getElements().addAll(list);
		removeEmptyMsg();
	}

	/**
	 * Index must be between 0 and the current size, or the list throws.
	 */
	public void add(RDBColumn col, int index){
		root.getElements().add(index,col);
		removeEmptyMsg();
	}

	public void clearSelection() {
		_table.deselectAll();
	}

	/**
	 * Membership is tested with equals through indexOf.
	 */
	public boolean contains(final RDBColumn item) {
		if (root.getElements().indexOf(item) != -1){
			return true;
		}
		else{
			return false;
		}
	}

	public void deselect(int index) {
		_table.deselect(index);
	}

	public void disableCList() {
		_order.setEnabled(false);
	}

	/**
	 * Throws on an index outside the list and on a non-RDBColumn element.
	 */
	public RDBColumn getItem(int index) {
		return (RDBColumn)root.getElements().get(index);
	}

	/**
	 * Returns the live list; changes made through it skip the empty-message updates.
	 */
	public EList getItems() {
		return root.getElements();
	}

	public Table getTable() {
		return _table;
	}

	public Button getOrder() {
		return _order;
	}

	public int getSelectedIndex() {
		return _table.getSelectionIndex();
	}

	public int[] getSelectedIndices() {
		return _table.getSelectionIndices();
	}

	public int getItemCount() {
		return root.getElements().size();
	}

	/**
	 * Maps the first selected row index into the list, so it depends on rows matching list order;
	 * null when nothing is selected.
	 */
	public RDBColumn getSelectedItem() {
		if (_table.getSelectionCount() > 0){
			return (RDBColumn)root.getElements().get(_table.getSelectionIndex());
		}
		return null;
	}

	/**
	 * Reads the viewer selection, so it returns the selected objects rather than indices; the
	 * result is empty when nothing is selected.
	 */
	public EList getSelectedItems() {
		EList retVal = new BasicEList();
		IStructuredSelection ss = (IStructuredSelection) viewer.getSelection();
		for (Iterator i = ss.iterator(); i.hasNext();){
    		Object obj = i.next();
    		if (obj instanceof RDBColumn){
    			retVal.add((RDBColumn)obj);
    		}
		}
		return retVal;
	}

	public Composite getWidget() {
		return groupWidget;
	}

	public boolean isSelectedIndex(int index) {
		return _table.isSelected(index);
	}

	public void refresh() {
		viewer.refresh();
	}
	
	/**
	 * Clears the list and re-adds each element in array order; a non-RDBColumn element throws
	 * ClassCastException partway through.
	 */
	public void refreshTable(Object[] array){
		removeAll();
		for (int i = 0; i < array.length; i++){
			add((RDBColumn)array[i]);
		}
	}

	/**
	 * The argument is matched by equals through List.remove(Object), so it is an element, not an
	 * index.
	 */
	public void remove(Object position) {
		root.getElements().remove(position);
		showEmptyMsg();
	}
	
	public void remove(EList list) {
		root.getElements().removeAll(list);
		showEmptyMsg();
	}
	
	 /**
	  * Removes a copied snapshot so the list is not passed to its own removeAll.
	  */
	 public void removeAll () {
		Vector temp = new Vector(root.getElements());
		root.getElements().removeAll(temp);
		showEmptyMsg();
	}	

	/**
	 * Adds the row to the existing selection; does nothing if the item is absent.
	 */
	public void select(RDBColumn item) {
		int idx = root.getElements().indexOf(item);
		if (idx != -1){
			_table.select(idx);
		}
	}

	/**
	 * Adds these rows to the current selection without clearing it.
	 */
	public void selectAll(int[] idxArray) {
		_table.select(idxArray);
	}

	public void setFocus() {
		_table.setFocus();
	}

	/**
	 * Replaces the whole selection with one row.
	 */
	public void setSelectedIndex(int index) {
		_table.setSelection(index);
	}

	public void setToolTipText(String itemToolTip) {
	}

	public void setVisible(boolean visible) {
		groupWidget.setVisible(visible);
	}

	/**
	 * Example: rows b, A, c with b selected become A, b, c, and the loop then finds b at index 1
	 * and calls setSelection with [1].
	 */
	public synchronized void sortList() {
		EList list = root.getElements();
		if (list.size() == 0) {
			return;
		}
		// Captured first, because refreshTable empties the list and its rows lose their selection.
		EList orignList = getSelectedItems();
		// Sorts a copy, since refreshTable clears the list that v was filled from.
		Vector v = new Vector(list);
		sortAscNoCaseString(v);
		refreshTable(v.toArray(new Object[v.size()]));
		// Restore the previous selection by column name
		Vector items2Sel = new Vector();
		if (!orignList.isEmpty()){
			// The list variable is still the live list, now in sorted order.
			for (int i=0;i<list.size();i++) {
				boolean match=false;
				for (int m=0;(!match && (m<orignList.size()));m++) {
					if (((RDBColumn)orignList.get(m)).getName().equals(getItem(i).getName())) {
						match=true;
						// Matching is by name, so every row whose name equals a selected name is
						// reselected; the index is stored as a string and parsed back below.
						items2Sel.addElement(String.valueOf(i));
					}
				}
			}
		}
		int[] idxs = new int[items2Sel.size()];
		for (int i=0;i<items2Sel.size();i++) {
			idxs[i]=Integer.parseInt(items2Sel.elementAt(i).toString());
		}
		// An empty array clears the selection.
		_table.setSelection(idxs);
	}	

	/**
	 * Sorter(true) sorts ascending; needToSwap returns true when the pair is out of order.
	 */
	private void sortAscNoCaseString(Vector v) {
		// Compares column names case-insensitively, ignoring surrounding double quotes
		Sorter r = new Sorter(true){
			public boolean needToSwap(Object o1, Object o2) {
				String t1 = ((RDBColumn)o1).getName();
				String t2 = ((RDBColumn)o2).getName();
				char[] comp1 = t1.toCharArray();
				char[] comp2 = t2.toCharArray();
				// A name that is just one quote character has length 1 and is left as it is;
				// stripping would need a negative length.
				if (comp1[0] == '\"' && comp1[comp1.length-1] == '\"' && comp1.length != 1){
					t1 = new String(comp1, 1, comp1.length-2);
				}
				if (comp2[0] == '\"' && comp2[comp2.length-1] == '\"' && comp2.length != 1){
					t2 = new String(comp2, 1, comp2.length-2);
				}
				// Example: "abc" in quotes against ABD compares abc with ABD, giving a negative
				// result, so there is no swap in ascending order.
				int temp = t1.compareToIgnoreCase(t2);
				if (isAscending()){
					if (temp > 0){
						return true;
					}else{
						return false;
					}
				}else{
					// This branch applies only to a Sorter built as descending, which swaps when
					// the first name sorts lower.
					if (temp < 0){
						return true;
					}else{
						return false;
					}
				}
			}
		};
		r.sort(v);
	}
		
	
}
