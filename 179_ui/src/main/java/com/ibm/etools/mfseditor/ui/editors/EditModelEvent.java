/*
 * Holds one edit-model notification in public, mutable fields: an int kind taken from the
 * constants below, the element concerned, and, depending on the constructor, the original element,
 * the property that changed and a new-field flag.
 */
package com.ibm.etools.mfseditor.ui.editors;

public class EditModelEvent {
	
	public final static int OPEN		= 0;
	public final static int CLOSE		= 1;
	public final static int SAVE		= 2;
	public final static int CHANGE		= 3;
	public final static int ADD			= 4;
	public final static int DELETE		= 5;
	
	public int		type;
	public Object	element;
	public Object	origElement;
	public Object	property;
	/**
	 * No constructor sets this flag, so it stays false unless a caller assigns it directly.
	 */
	public boolean	newAdapter;
	public boolean  newField = false;
	
	public EditModelEvent(int type, Object element){
		this.type = type;
		this.element = element;	
	}
	
	public EditModelEvent(int type, Object element, Object property){
		this.type = type;
		this.element = element;
		this.property = property;
	}
	
	public EditModelEvent(int type, Object element, Object origElement, Object property){
		this.type = type;
		this.element = element;
		this.origElement = origElement;
		this.property = property;
	}

	public EditModelEvent(int type, Object element, Object origElement, Object property, boolean newField){
		this.type = type;
		this.element = element;
		this.origElement = origElement;
		this.property = property;
		this.newField = newField;
	}

	/**
	 * Always false at this level, but the method is not final, so a subclass can report true for
	 * its own events.
	 */
	public boolean affectsUnderlyingModel() {
		return false;
	}

}
