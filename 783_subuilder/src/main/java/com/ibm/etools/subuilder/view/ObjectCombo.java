package com.ibm.etools.subuilder.view;

import java.util.Vector;

import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Keeps a Vector of objects parallel to the Combo's items, where item i shows
 * data.get(i).toString(); every change must update both lists in the same order.
 */
public class ObjectCombo {
	private Vector data;
	private Combo combo;
	public ObjectCombo(Composite parent , int style){
		combo = new Combo( parent, style);
		data = new Vector();
			
	}
	public void addSelectionListener(SelectionListener listener){
		combo.addSelectionListener(listener);	
	}
	/**
	 * A null object throws on toString() after it has already been added to data, leaving the two
	 * lists out of step.
	 */
	public void add(Object obj) {
		
		data.add(obj);
		combo.add(obj.toString());	
		
	}
	public void add( Object obj, int index ) {
		
		data.add( index, obj );
		combo.add( obj.toString(), index );
		
	}
	    /**
	     * Returns the value of the item specified by index
	     * @param index the index of the item
	     * @return Object, the item's value.
	     */
	    public Object getObjItem(int index) {
	        return data.get(index);
	    }
	    /**
	     * Returns an array of Object representing the items in the list.
	     * 
	     * @return an array of Object representing the items in the list
	     */
	    public Object[] getObjItems() {
	        return data.toArray();
	    }
	    public int indexOf(Object obj) {
	        return data.indexOf(obj);
	    }
	    public int indexOf(Object obj, int startIndex) {
	        return data.indexOf(obj, startIndex);
	    }
	    public void remove(int index) {
	    	
	        data.remove(index);
	      	combo.remove(index);
	    }
	//when nothing is selected the selection index of combo is -1
	    public Object getSelectedItem( ) {
	    	int index = combo.getSelectionIndex();
	    	// The Combo reports -1 when nothing is selected; passing that to elementAt would
	    	// throw.
	    	if (index == -1) return null;
	        return data.elementAt(index);
	    }
	    public int getSelectionIndex() {
	        return combo.getSelectionIndex();
	    }
	    /**
	     * Removes the inclusive range start..end; each removal shifts the rest down, so start is
	     * removed every time, e.g. start=2, end=4 removes three items.
	     */
	    public void remove(int start, int end) {
	     
	    	for (int i=start ; i<= end; i++){
	    		data.remove(start);
	    	}
		  
	        combo.remove(start, end);
	    }
	    /**
	     * Vector.remove uses equals(), but the Combo removes the first item with the same string;
	     * if several items share a toString() they can drop different entries.
	     */
	    public void remove(Object obj) {
	        data.remove(obj);
	        combo.remove(obj.toString());
	    }
	    public void select(int start) {
	        
	         
	        combo.select(start);
	    }
	  public void setItem(int index, Object obj) {
	        
	        data.setElementAt(obj, index);
	        combo.setItem(index, obj.toString());
	    }
	    /**
	     * Both lists are cleared first, so a null element partway through leaves only the earlier
	     * items.
	     */
	    public void setItems(Object objItems[]) {
	        data.clear();
	        combo.removeAll();
	    for (int i=0; i< objItems.length; i++){
	    	data.add(objItems[i]);
	        combo.add(objItems[i].toString());	        	  
	    }
	    }
	    public Combo getCombo(){
	    	return combo;
	    }
}
