/*
 * Property sheet entry for editing a vector of values through a ValueSetCellEditor, which gets the
 * dialog type, region data and parm passed to the constructor. When the entry is enabled,
 * getEditor builds a new editor on each call and loads the stored vector into it. getValueSet then
 * reads the value back from that editor. The string shown for the entry is kept apart from the
 * vector and only changes through setText.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.webtools.javabean.WTFieldPropertySheetEntry;

import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

public class WTValueSetPropertySheetEntry extends WTFieldPropertySheetEntry {

	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";

	/**
	 * The text is kept empty so the entry for a field doesn't
	 * get updated on the line underneath the field.
	 */
	private String text = "";
	/**
	 * Starts empty; the second constructor replaces it with the caller's vector itself, not a
	 * copy.
	 */
	protected Vector valueSet = new Vector();
	protected boolean bEnabled = true;
	protected int type;
	protected WTWebIntRegionData wtWebIntRegionData = null;
	protected WTParm parm = null;
	
	public WTValueSetPropertySheetEntry(String displayName, int dialogType, WTWebIntRegionData data ,WTParm parm) {
		super(displayName);
		this.type = dialogType;
		this.wtWebIntRegionData = data;
		this.parm = parm;
	}
	
	public WTValueSetPropertySheetEntry(String displayName, Vector init, int dialogType, WTWebIntRegionData data, WTParm parm) {
		super(displayName);
		this.valueSet = init;
		this.type = dialogType;
		this.wtWebIntRegionData = data;
		this.parm = parm;
	}

	/*
	 * Intentionally empty; the value is read from the cell editor in getValueSet().
	 */
	public void editorValueChanged(boolean oldValidState, boolean newValidState) {
	}

	public CellEditor getEditor(Composite parent) {
		// A disabled entry creates no editor and returns null.
		if (!bEnabled)
			return null;
		this.wtCellEditor = new ValueSetCellEditor(parent, type, wtWebIntRegionData , parm);
		
		wtCellEditor.getControl();
		((ValueSetCellEditor) wtCellEditor).setValue((java.util.Vector) valueSet);
		return super.getEditor(parent);
	}
	
	public Vector getValueSet() {
		// Once an editor exists, each call overwrites the stored vector with the editor's current
		// value.
		if (this.wtCellEditor != null)
			this.valueSet = (Vector) ((ValueSetCellEditor)this.wtCellEditor).getValue(); 
		return this.valueSet;
	}

	public void setValueSet(Vector newValueSet) {
		this.valueSet = newValueSet;
		// Also pushes the new vector into the editor last built by getEditor.
		wtCellEditor.setValue(valueSet);
	}

	public void setEnabled(boolean enabled) {
		this.bEnabled = enabled;
	}
	
	public boolean isEnabled() {
		return bEnabled;
	}
	
	public String getValueAsString() {
		return text;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
}
