/*
 * Adapts an MFS physical page model for the text-UI editor. It keeps a flat list of device field
 * adapters as its children, including the fields of any DO table added to it, and reports
 * additions, removals and property changes as model events. Its id, name, label and size come from
 * the parent, which these methods cast to MfsDevicePageAdapter. Cursor properties (row, column,
 * physical page number, device field) are read from this page's cursor or from the device page's
 * cursor for this page number, and are written back through applyPropertyValues.
 */
package com.ibm.etools.mfseditor.adapters.format;

import com.ibm.etools.dynamicgui.CustomPropertiesContainer;
import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.emf.mfs.MFSCursor;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSPhysicalPage;
import com.ibm.etools.emf.mfs.MFSPosition;
import com.ibm.etools.mfseditor.MfsEditorPlugin;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.MfsDoAdapter;
import com.ibm.etools.mfseditor.adapters.MfsModelEvent;
import com.ibm.etools.tui.filters.ITuiFilterableItem;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiForm;
import com.ibm.etools.tui.models.ITuiMap;
import com.ibm.etools.tui.models.events.TuiModelEvent;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class MfsPhysicalPageAdapter extends MfsAdapter implements ITuiMap, ITuiContainer, ITuiElement, ICustomPropertySupplier, ITuiForm, ITuiFilterableItem {
	/**
	 * Flat child list: when a DO table is added, its field adapters go here directly and the table
	 * adapter itself is not stored.
	 */
	private java.util.List items = new java.util.ArrayList();
	private int row;
	private int col;
	/**
	 * Starts at 1 and only reaches the model through setPhysicalPageNumber.
	 */
	private int physicalPageNumber = 1;
	/**
	 * Used only while there is no parent, because getSize replaces it with the parent's size
	 * whenever a parent is set.
	 */
	private org.eclipse.draw2d.geometry.Dimension dimension = new org.eclipse.draw2d.geometry.Dimension(80, 24);
	/**
	 * Lazily built by getFilterableItemId and kept afterwards.
	 */
	String filterId = null;

	private static ResourceBundle bundle = MfsEditorPlugin.getInstance().getResourceBundle();

public MfsPhysicalPageAdapter(MFSPhysicalPage model) {
	super(model);
}
/**
 * 
 * @return java.lang.String
 */
public String getFilterableItemId() {
	// Builds the id from the parent's id plus "_PAGE" and the page number, e.g. parent "DP1" with
	// page 2 gives "DP1_PAGE2". The id is cached, so a later page-number change does not alter it.
	// Without a parent, and if nothing was set, this returns null.
	if (filterId == null){
		if (getParent() != null){
			MfsDevicePageAdapter devicePage = (MfsDevicePageAdapter)getParent();
			String devicePageId = devicePage.getFilterableItemId();
			// This local shadows the field; the value is stored through the setter on the next
			// line.
			String filterId = devicePageId + "_PAGE"+getPhysicalPageNumber();
			setFilterableItemId(filterId);
		}		
	}
	return filterId;
}
public void setFilterableItemId(String id){
	 filterId = id;
}
/*
 * (non-Javadoc)
 * @see com.ibm.etools.tui.models.ITuiElement#getName()
 */
public String getName() {
	 // Unlike getFilterableItemId, this is recomputed on every call, so it follows the current
	 // page number; it is "" when there is no parent.
	 if (getParent() != null){
	 	MfsDevicePageAdapter devicePage = (MfsDevicePageAdapter)getParent();
	 	String devicePageId = devicePage.getFilterableItemId();
	 	String filterId = devicePageId + "_PAGE"+getPhysicalPageNumber();
	 	return  filterId;
	 }
	 return "";
}

public void setName(String name) {
}
public int[] getOpaqueRows() {
	return null;
}
public boolean isOpaque() {
	// Because getOpaqueRows here returns null, this returns false.
	if (getOpaqueRows() != null && getOpaqueRows().length > 0) {
		return true;
	}
	return false;
}
public void setOpaque(boolean b) {
}
public void setOpaqueRows(int[] rows) {
}

	/* (non-Javadoc)
 * @see com.ibm.etools.tui.models.ITuiElement#isNameValid(java.lang.String)
 */
public boolean isNameValid(String name) {
	return true;
}	
	public int getFirstCreatableRow() {
	return 0;
}
	public int getLastCreatableRow() {
		return 0;
	}

	public void setFirstCreatableRow(int row) {
	}

	 public void setLastCreatableRow(int row) {
	 }
public java.util.List getChildren() {
	return items;
}
public ITuiElement addChild(ITuiElement child) {
	// Only a field adapter not already in the list is added; a duplicate is skipped and returned
	// unchanged. The child receives this page's factory, parent and encoding before the add (type
	// 1) and page change (type 0) events are sent.
	if (child instanceof MfsDeviceFieldAdapter && items.indexOf(child) == -1) {
	    MfsDeviceFieldAdapter fieldAdapter = (MfsDeviceFieldAdapter) child;
		fieldAdapter.setAdapterFactory(this.adapterFactory);
		fieldAdapter.setParent(this);
		fieldAdapter.setEncoding(getEncoding());
		items.add(fieldAdapter);
		dispatchModelEvent(new TuiModelEvent(1, child));
		dispatchModelEvent(new TuiModelEvent(0, this));
	} else if (child instanceof MfsDoAdapter) {
		MfsDoAdapter table = (MfsDoAdapter) child;
		table.setAdapterFactory(getAdapterFactory());
		table.setParent(this);
		table.setEncoding(getEncoding());
		java.util.List fields = table.getChildren();
		for (int i = 0; i < fields.size(); i++) {
			// Assumes every child of a table is a device field adapter; any other type throws
			// ClassCastException.
			MfsDeviceFieldAdapter adapter = (MfsDeviceFieldAdapter) fields.get(i);
			this.items.add(adapter);
		}
		dispatchModelEvent(new TuiModelEvent(1, child));
		dispatchModelEvent(new TuiModelEvent(0, child));
		dispatchModelEvent(new TuiModelEvent(0, this));

		return child;
	}
	return child;
}
public boolean canRename() {
	return true;
}
public int getColumn() {
	return 1;
}

	public int getRow() {
		return 1;
	}

public void removeChild(ITuiElement child) {
	// Removing a field also removes it from its owning table, so the table and the page stay
	// consistent. The removal event (type 2) is sent before the parent is cleared, so listeners
	// can still read the old parent.
	if (child instanceof MfsDeviceFieldAdapter) {
		MfsDeviceFieldAdapter fieldAdapter = (MfsDeviceFieldAdapter) child;
		items.remove(fieldAdapter);
		if (fieldAdapter.getParent() instanceof MfsDoAdapter) {
			MfsDoAdapter table = (MfsDoAdapter) fieldAdapter.getParent();
			table.removeChild(child);
		}
		dispatchModelEvent(new TuiModelEvent(2, child));
		fieldAdapter.setParent(null);
	} else if (child instanceof MfsDoAdapter) {
		MfsDoAdapter table = (MfsDoAdapter) child;
		table.setParent(null);
		java.util.List fields = table.getChildren();
		for (int i = 0; i < fields.size(); i++) {
			MfsDeviceFieldAdapter adapter = (MfsDeviceFieldAdapter) fields.get(i);
			items.remove(adapter);
		}
		dispatchModelEvent(new TuiModelEvent(2, child));
		dispatchModelEvent(new TuiModelEvent(0, this));
	}
}
public org.eclipse.draw2d.geometry.Dimension getSize() {
	// Refreshed from the parent on every call and stored, so after the page is detached the last
	// parent size is still returned.
	if (getParent() != null) 
	  dimension = ((MfsDevicePageAdapter)getParent()).getSize();
	return dimension;
}
/**
 * @param n
 */
public void setPhysicalPageNumber(int n) {
	// Keeps the adapter's number and the model's page number the same.
	physicalPageNumber= n;
	((MFSPhysicalPage)getModel()).setPageNumber(n);
}
/**
 * Answer the physicalPageNumber
 * @return int
 */
public int getPhysicalPageNumber() {
	return physicalPageNumber;
}
public void setColumn(int col) {
	this.col = col;
}
public void setRow(int row) {
	this.row = row;
}
public void setSize(org.eclipse.draw2d.geometry.Dimension size) {
	this.dimension = size;
	dispatchModelEvent(new MfsModelEvent(0,this,false));
}

public boolean canAddChild(ITuiElement child) {
	if (child instanceof MfsDeviceFieldAdapter  || child instanceof MfsDoAdapter) {
		return true;
	}
	return false;
}

public boolean canMove(Rectangle constraint, ITuiContainer parent) {
	return canMove(constraint,parent,null);
}

public boolean canMove(Rectangle constraint, ITuiContainer parent, List movingParts) {
		return true;
	}
public org.eclipse.ui.views.properties.IPropertyDescriptor[] getPropertyDescriptors() {
	return null;
}
public Object getPropertyValue(Object propName) {
	return null;
}
public static String MFS_PPAGE_NAME = "name"; //$NON-NLS-1$
public static String MFS_PPAGE_CURSOR = "cursor"; //$NON-NLS-1$
public static String MFS_PPAGE_ROW = "row"; //$NON-NLS-1$
public static String MFS_PPAGE_COL = "col"; //$NON-NLS-1$
public static String MFS_PPAGE_DFLD = "dfld"; //$NON-NLS-1$
public static String MFS_PPAGE_NUM = "ppnum"; //$NON-NLS-1$



/* (non-Javadoc)
 * @see com.ibm.etools.dynamicgui.ICustomPropertySupplier#getCustomProperties()
 */
public CustomPropertiesContainer getCustomProperties() {
	CustomPropertiesContainer container = new CustomPropertiesContainer(bundle.getString("MFS_Editor_Division_Propeties"));
	return container; 
}

	/* (non-Javadoc)
 * @see com.ibm.etools.dynamicgui.ICustomPropertySupplier#getPropertyValues()
 */
public Map getPropertyValues() {
	Map propertyValues = new Hashtable();
	MFSPhysicalPage page = (MFSPhysicalPage) getModel();
	// getName never returns null here, so the empty-string branch is not taken.
	propertyValues.put(MFS_PPAGE_NAME, getName() == null ? new String(""):getName());
	if (getDevField() != null) {
		propertyValues.put(MFS_PPAGE_DFLD,getDevField());
	}
	// The row and column come from getCursorRow and getCursorColumn, which read the device page's
	// cursor for this page number rather than this page's own cursor.
	if (page.isSetCursor()) {
		if (page.getCursor().isSetPosition()){
			propertyValues.put(MFS_PPAGE_ROW, new Integer(getCursorRow()));
			propertyValues.put(MFS_PPAGE_COL, new Integer(getCursorColumn()));
		}
		if (page.getCursor().getPosition().isSetPhysicalPageNumber()){
			propertyValues.put(MFS_PPAGE_NUM, new Integer(getCursorPPageNum()));			
		}
	}
	return propertyValues;	
}

/**
 * Returns 0 when the page has no cursor.
 */
private int getCursorPPageNum(){
	MFSPhysicalPage page = (MFSPhysicalPage) model;
	if (page.getCursor() != null){
		return page.getCursor().getPosition().getPhysicalPageNumber();
	}
	return 0;
}

/**
 * Returns the row as text, or "" when there is no cursor or no position. It requires a parent,
 * since the parent is cast and dereferenced.
 */
public String getCursorRow(){
	MFSPhysicalPage page = (MFSPhysicalPage) model;
	MFSDevicePage dPage = (MFSDevicePage)((MfsDevicePageAdapter)getParent()).getModel();	
	MFSCursor cursor = dPage.getCursorFromPhysicalPage(page.getPageNumber());
	if (cursor != null){
		if (cursor.isSetPosition()){
			return Integer.toString(cursor.getPosition().getRow());
		}	
	}
	return "";
}

public String getCursorColumn(){
	MFSPhysicalPage page = (MFSPhysicalPage) model;
	MFSDevicePage dPage = (MFSDevicePage)((MfsDevicePageAdapter)getParent()).getModel();	
	MFSCursor cursor = dPage.getCursorFromPhysicalPage(page.getPageNumber());
	if (cursor != null){
		if (cursor.isSetPosition()){
			return Integer.toString(cursor.getPosition().getColumn());
		}	
	}
	return "";	
}

/**
 * Uses the page's own cursor first, then falls back to the device page's cursor for this page
 * number; returns null when neither exists.
 */
public MFSDeviceField getDevField(){
	MFSPhysicalPage page = (MFSPhysicalPage) model;
	if (page.getCursor() != null){
		return page.getCursor().getDeviceField();	
	}
	else if (getParent() != null){
		MFSDevicePage dPage = (MFSDevicePage)((MfsDevicePageAdapter)getParent()).getModel();	
		MFSCursor cursor = dPage.getCursorFromPhysicalPage(getPhysicalPageNumber());
		if (cursor != null){
			return cursor.getDeviceField();	
		}		
	}
	return null;
}

/* (non-Javadoc)
 * @see com.ibm.etools.dynamicgui.ICustomPropertySupplier#applyPropertyValues(java.util.Map)
 */
public void applyPropertyValues(Map propertyValues) {
	// Any of the four cursor keys rebuilds the whole cursor from all four values, so with several
	// such keys present the same work repeats with the same result. The position is applied only
	// when both row and column are given, e.g. row "3" with column "" unsets the position.
	MFSPhysicalPage page = (MFSPhysicalPage) model;
	Iterator it = propertyValues.keySet().iterator();
	while(it.hasNext()){
		String keyname = (String)it.next();
		if (keyname.equals(MFS_PPAGE_NAME)){
			setName((String)propertyValues.get(keyname));
		}
		else if (keyname.equals(MFS_PPAGE_ROW) ||  keyname.equals(MFS_PPAGE_COL) ||  keyname.equals(MFS_PPAGE_NUM) ||keyname.equals(MFS_PPAGE_DFLD)){
			MFSCursor cursor = null;
			if (page.isSetCursor() && page.getCursor() != null){
				cursor = (MFSCursor)page.getCursor();
			}
			else
				cursor = MFSFactory.eINSTANCE.createMFSCursor();
			// A fresh position is made each time, so values missing from the map clear the old
			// ones.
			MFSPosition pos= MFSFactory.eINSTANCE.createMFSPosition();
			String rowvalue = (String) propertyValues.get(MFS_PPAGE_ROW);
			if (rowvalue != null && !rowvalue.equals("")) {
				int row = Integer.valueOf(rowvalue).intValue();
				pos.setRow(row);
			}
			String colval = (String) propertyValues.get(MFS_PPAGE_COL);
			if (colval != null && !colval.equals("")) {
				int col =  Integer.valueOf(colval).intValue();
				pos.setColumn(col);
			}
			// Accepts any object whose text parses as an int, e.g. Integer 2 or "2"; non-numeric
			// text, like a non-numeric row or column, throws NumberFormatException.
			Object pageVal =  propertyValues.get(MFS_PPAGE_NUM);
			if (pageVal != null && !pageVal.toString().equals("")){
				int ppage = Integer.valueOf(pageVal.toString()).intValue();
				// Changes the page's own number and the model's page number, not the cursor
				// position.
				setPhysicalPageNumber(ppage);
			}
			if (pos.isSetColumn() && pos.isSetRow()){
				cursor.setPosition(pos);
			}
			else 
				cursor.unsetPosition();
			Object val = propertyValues.get(MFS_PPAGE_DFLD);
			// A device field object is added to the page's fields and linked to the cursor. A
			// plain name creates a new field carrying only that label, and it is not added to the
			// page.
			if (val instanceof MFSDeviceField){
				MFSDeviceField fld = (MFSDeviceField)val;
				page.getDeviceFields().add(fld);
				cursor.setDeviceField(fld);
			}
			else if (val != null && !val.equals("") && val instanceof String){
				String fldname = (String)val;
				MFSDeviceField fld = MFSFactory.eINSTANCE.createMFSDeviceField();
				fld.setLabel(fldname);
				cursor.setDeviceField(fld);				
			}
			else
				cursor.unsetDeviceField();	
			// Set last so that a newly created cursor is attached to the page.
			page.setCursor(cursor);					
		}
	}

	// A single change event is sent after all keys have been handled.
	dispatchModelEvent(new TuiModelEvent(0, this));
}
	/* (non-Javadoc)
 * @see com.ibm.etools.dynamicgui.ICustomPropertySupplier#validateValues(java.util.Map)
 */
public IStatus validateValues(Map values) {
	return null; 
}
	/* (non-Javadoc)
 * @see com.ibm.etools.tui.models.ITuiForm#getFormElements()
 */
public List getFormElements() {
	return getChildren();
}

	/* (non-Javadoc)
 * @see java.lang.Object#clone()
 */
@Override
public Object clone() throws CloneNotSupportedException {
	// Deep-copies the EMF model with EcoreUtil, so the clone does not share model objects with
	// this page.
	MFSPhysicalPage ppage = (MFSPhysicalPage) EcoreUtil.copy((EObject)model);
	MfsPhysicalPageAdapter adapter = new MfsPhysicalPageAdapter(ppage);
	// The factory stays null while the cloned children are added and is set on the new page
	// afterwards.
	adapter.setAdapterFactory(null);
	adapter.setEncoding(getEncoding());
	// setSize also sends a change event from the new adapter.
	adapter.setSize(getSize());
	List children = getChildren();
	for(int i=0; i< children.size();i++){
		// Table fields sit in the flat list, so the clone receives them as plain fields and not as
		// tables.
		MfsDeviceFieldAdapter child = (MfsDeviceFieldAdapter)((MfsDeviceFieldAdapter)children.get(i)).clone();
		adapter.addChild(child);
	}
	adapter.setAdapterFactory(this.getAdapterFactory());	
	return adapter;
}



/* (non-Javadoc)
 * @see com.ibm.etools.tui.filters.ITuiFilterableItem#getLabelName()
 */
public String getLabelName() {
	// Yields "PPAGE" plus the page number, prefixed with the parent's label when there is a
	// parent, e.g. parent "DP1" and page 3 give "DP1_PPAGE3". Without a parent it returns the
	// filterable id, which is null unless one was set.
	String name = ""; //$NON-NLS-1$
	if (name.equals("")){ //$NON-NLS-1$
		name = "PPAGE"+getPhysicalPageNumber(); //$NON-NLS-1$
	}
	if (getParent() != null){
		return getParent().getLabelName()+"_"+name; //$NON-NLS-1$
	}
	return getFilterableItemId();
}
}
