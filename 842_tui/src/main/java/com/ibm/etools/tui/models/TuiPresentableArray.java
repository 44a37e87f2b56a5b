/*
 * Holds a Vector of fields together with the horizontal and vertical spacing used to lay them out,
 * defaulting to 1 and 0 when no spacing is given.
 */
package com.ibm.etools.tui.models;

import java.util.Vector;

public class TuiPresentableArray {
	protected static int DEFAULT_HORIZONTAL_SPACING = 1;
	protected static int DEFAULT_VERTICAL_SPACING = 0;
	
	protected int horizontalSpacing;
	protected int verticalSpacing;
	/**
	 * Kept by reference: the constructor, setFields and getFields share the caller's Vector rather
	 * than copying it.
	 */
	protected Vector values;
	
	public TuiPresentableArray(){
		this( new Vector());
	}

	public TuiPresentableArray(Vector fields){
		this( fields, DEFAULT_HORIZONTAL_SPACING, DEFAULT_VERTICAL_SPACING );
	}

	public TuiPresentableArray(Vector fields, int horizontalSpacing, int verticalSpacing){
		super();
		this.horizontalSpacing = horizontalSpacing;
		this.verticalSpacing = verticalSpacing;
		this.values = fields;
	}
	
	public int getHorizontalSpacing() {
		return horizontalSpacing;
	}

	public void setHorizontalSpacing( int colSpacing ) {
		this.horizontalSpacing = colSpacing;
	}

	public Vector getFields() {
		return values;
	}

	public void setFields(Vector newValues) {
		this.values = newValues;
	}
	
	public int getVerticalSpacing() {
		return verticalSpacing;
	}

	public void setVerticalSpacing( int rowSpacing ) {
		this.verticalSpacing = rowSpacing;
	}
}
