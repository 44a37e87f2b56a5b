/*
 * Holds one message's attributes together with the tree state MessageToolPage2 keeps on it: the
 * selected flag, the control file used for grouping, the display label and the parent group.
 */
package com.ibm.etools.webfacing.messagetool;

public class MsgInfo {
	
	//Message severity
	public int Message_severity;
	//Message ID
	public String Message_ID;
	//Number of substitution variable formats
	public int Number_of_substitution_variable_formats;
	//Value related to EBCDIC codepage
	public int CCSID_of_text_returned;
	//Message info
	public String Message;
	//Message help info
	public String Message_Help;

	/**
	 * Written from the tree's check state by finish, and read when writing files and by
	 * initializeTree.
	 */
	boolean isSelected;
	/**
	 * Grouping key for divideList; when null, the group is labelled with LinkingModule's message
	 * file name.
	 */
	String controlFile;
	/**
	 * Null until the page's label provider calls setLabel; toString returns it as it is.
	 */
	String label;
	
	/**
	 * Set through setParent; the page's content provider passes the group list.
	 */
	Object parent;

	public MsgInfo() {
		super();
	}

	/**
	 * Numeric fields are returned as decimal strings for the attribute rows shown in the tree.
	 */
	public String get_Message_severity() {
		return Integer
				.toString(Message_severity);
	}
	
	public String get_Message_ID() {
		return Message_ID;
	}

	public String get_Number_of_substitution_variable_formats() {
		return Integer
				.toString(Number_of_substitution_variable_formats);
	}
	
	public String get_CCSID_of_text_returned() {
		return Integer
				.toString(CCSID_of_text_returned);
	}
	
	public String get_Message() {
		return Message;
	}

	public String get_Message_Help() {
		return Message_Help;
	}

	public String toString() {
		return label;
	}

	public void setLabel(String string) {
		label = string;
	}

	public void setControlFile(String controlFile) {
		this.controlFile = controlFile;
	}

	public String getControlFile() {
		return controlFile;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public Object getParent() {
		return parent;
	}

	public void setParent(Object parent) {
		this.parent = parent;
	}
}
