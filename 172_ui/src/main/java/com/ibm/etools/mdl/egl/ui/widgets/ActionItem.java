/*
 * Holds an action string, its description and a data set as a mutable value object with plain
 * getters and setters.
 */
package com.ibm.etools.mdl.egl.ui.widgets;

import com.ibm.etools.mdl.model.DataSet;

/**
 * An action with a description and an associated data set.
 */
public class ActionItem {
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	private String action;
	private String description;
	private DataSet ds;

public ActionItem() {
	super();
	
}

/**
 * Fills all three fields through the setters, and nulls are stored as given because no setter
 * checks its argument.
 */
public ActionItem(String _action, String _description, DataSet _ds) {
	super();
	setAction(_action);
	setDescription(_description);
	setDataSet(_ds);
}

public String getAction() {
	return action;
}

public DataSet getDataSet() {
	return ds;
}

public String getDescription() {
	return description;
}

public void setAction(String newAction) {
	action = newAction;
}

public void setDataSet(DataSet newDs) {
	ds = newDs;
}

public void setDescription(String newDescription) {
	description = newDescription;
}
}
