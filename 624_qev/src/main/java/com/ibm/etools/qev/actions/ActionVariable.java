/*
 * A snippet variable that also holds a current value and a list of positions. A null value leaves
 * the insertion dialog to show the default value.
 */
package com.ibm.etools.qev.actions;

import com.ibm.sse.snippets.internal.palette.SnippetVariable;
import com.ibm.sse.snippets.model.ISnippetVariable;

import java.util.ArrayList;

public class ActionVariable extends SnippetVariable {

	private String fValue = null;
	private ArrayList fPositions;

	/**
	 * A null id returns early, which leaves the fields unset and fPositions null.
	 */
	public ActionVariable(String id, String value, String name, String desc, String defaultValue) {
		if (id == null)
			return;
		this.fId = id;
		this.fValue = value;
		this.fName = name;
		this.fDescription = desc;
		this.fDefaultValue = defaultValue;
		fPositions = new ArrayList();
	}
	
	/**
	 * A null var also returns early with fPositions null.
	 */
	public ActionVariable(ISnippetVariable var, String value) {
		if (var == null)
			return;
		this.setId(var.getId());
		this.setName(var.getName());
		this.setDefaultValue(var.getDefaultValue());
		this.setDescription(var.getDescription());
		this.setValue(value);
		fPositions = new ArrayList();		
	}
	
	public ActionVariable(ISnippetVariable var) {
		this(var, null);
	}

	/**
	 * @return Returns the value.
	 */
	public String getValue() {
		return fValue;
	}
	/**
	 * @param value The value to set.
	 */
	public void setValue(String value) {
		this.fValue = value;
	}
	
	
	/**
	 * @return Returns the fPositions.
	 */
	public ArrayList getPositions() {
		// Returns the stored list itself, so any change the caller makes alters this variable's
		// positions.
		return fPositions;
	}

}
