package com.ibm.etools.terminal.macro;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalMessages;

/**
*<p> The MacroActionModel is the data model supporting the action views within the Actions Panel.</p>
*<p>It translates data between the xml and the HOD beans for editing purposes.</p>
*/
public class MacroActionModel {
	public final static String copyright = "Licensed Materials - Property of Example Vendor 5724-B75 "
			+ "AIMCSFM00 "
			+ "(C) Copyright Example Vendor 2001, 2005 "
			+ "All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor.";

	/**getOffset()*/
	public int offset;
	/**getLength()*/
	public int length;
	/**getField()*/
	public xmlField field;

	private ScreenDimension dimension;
	private int actionType;
	/**xml base input action*/
	private MacroAction action;

	public MacroActionModel(xmlField f, MacroAction a, ScreenDimension d) {
		super();
		dimension = d;
		field = f;
		action = a;
		setActionType(a);
	}

	/**
	 * the xml element which peers with this object
	 * 
	 * @return the action
	 */
	public MacroAction getAction() {
		return action;
	}

	/**
	 * Gets col # of the field's start position
	 * @return the column
	 */
	public int getCol() {
		// The field stores its start position as a decimal string holding a linear buffer offset,
		// which the screen dimension splits into row and column.
		int cursor = getInt((String) field.get("StartPosition"));
		return dimension.getCol(cursor);
	}

	/**
	 * Gets col #
	 * @param position
	 * @return the column
	 */
	public int getCol(int position) {
		return dimension.getCol(position);
	}

	/**evaluates underlying action for "Encrypted" style*/
	public Boolean getEncrypted() {
		Boolean b = null;
		if (action instanceof MacroActionPrompt) {
			MacroActionPrompt temp = (MacroActionPrompt) action;
			b = new Boolean(temp.isEncrypted());
		}
		return b;
	}
	/**@return the xmlField object peering with the model*/
	public xmlField getField() {
		return field;
	}
	/**
	 * Prompts carry their own length, while an input action counts as a single position because it
	 * sends one key.
	 */
	public int getFieldLength() {
		int l = 0;
		if (action instanceof MacroActionPrompt)
			l = ((MacroActionPrompt) action).getLength();
		else if (action instanceof MacroActionInput)
			l = 1;
		else //fall back to the field's length
			l = getInt((String) field.get("Length"));
		return l;
	}

	/**
	 * Gets the field's location w/in the buffer.
	 * 
	 * @return the position
	 */
	public int getFieldOffset() {
		// Actions that are neither prompt nor input map to row 1, column 1, the first buffer
		// position.
		int row = 1, col = 1;
		if (action instanceof MacroActionPrompt) {
			MacroActionPrompt prompt = (MacroActionPrompt) action;
			row = prompt.getRow();
			col = prompt.getColumn();
		}
		if (action instanceof MacroActionInput) {
			MacroActionInput input = (MacroActionInput) action;
			row = input.getRow();
			col = input.getCol();
		}
		return dimension.getPosition(row, col);
	}

	/**turns string to int, right now it just calls Integer constructor directly*/
	public int getInt(String s) {
		int i = 0;
		i = new Integer(s);
		return i;
	}

	/**
	 * Length of this field, taken from the action if not set.
	 * 
	 * @return the length
	 */
	public int getLength() {
		// Zero doubles as "not set", so a field whose real length is 0 is recomputed from the
		// action on every call.
		if (length == 0)
			length = getFieldLength();
		return length;
	}

	/**
	 * Offset of this field within the buffer.
	 * 
	 * @return the offset
	 */
	public int getOffset() {
		// As with the length, an offset of 0 means "not set", so a value at the very first buffer
		// position is recomputed each time.
		if (offset == 0)
			offset = getFieldOffset();
		return offset;
	}

	/**
	 * Gets row # of the field's start position
	 * @return the row
	 */
	public int getRow() {
		int cursor = getInt((String) field.get("StartPosition"));
		return dimension.getRow(cursor);
	}

	/**
	 * Row #
	 * @param position
	 * @return the row
	 */
	public int getRow(int position) {
		return dimension.getRow(position);
	}

	/**
	 * Gets the type of field this field represents ex. prompt, input, etc.
	 * 
	 * @return int identifying the type of this field.
	 */
	public int getType() {
		return actionType;
	}
	/**
	 * Gets a string for this type, for use in table.
	 * 
	 * @return String value for type.
	 */
	public String getTypeAsString() {
		String type = "";
		switch (actionType) {
			case 0 : {
					type = TerminalMessages.getMessage("actPromptType");
					break;
				}
			case 1 : {
					type = TerminalMessages.getMessage("actInputType");
					break;
				}
		}
		return type;
	}

	/**evaluates the underlying action for its value*/
	public String getValue() {
		String s = "";
		// Type 0 is a prompt and type 1 an input, as set in setActionType; any other action
		// returns the empty string.
		switch (actionType) {
			case 0 : {
					s = ((MacroActionPrompt) getAction()).getDefault();
					break;
				}
			case 1 : {
					String s1 = ((MacroActionInput) getAction()).getText();
					s = null;
					for (int i = 0; i < IMacroConstants.MACRO_SEND_KEYS_3270.length; i++) {
						if (s1.equals(IMacroConstants.MACRO_SEND_KEYS_3270[i][1])) {
							s = TerminalMessages.getMessage(IMacroConstants.MACRO_SEND_KEYS_3270[i][0]);
							break;
						}
					}
					// A send-key token with no entry in the table is shown as the raw text.
					if (null == s)
						s = s1;
					break;
				}
		}
		return s;
	}

	/** Sets action type from MacroAction class: 0 for prompt, 1 for input*/
	public void setActionType(MacroAction macroAction) {
		// An action of any other class leaves the type at its default of 0, the prompt value.
		if (macroAction instanceof MacroActionPrompt)
			actionType = 0;
		else if (macroAction instanceof MacroActionInput)
			actionType = 1;
	}

	/**tracks and applies Encrypted/unEncrypted*/
	public void setEncrypted(Boolean b) {
		((MacroActionPrompt) action).setEncrypted(b);
	}

	/**tracks && updates xmlField*/
	public void setField(xmlField f) {
		field = f;
	}

	/**tracks && updates length*/
	public void setFieldLength(int newLength) {
		((MacroActionPrompt) action).setLength(getInt((String) field.get("Length")));
	}

	/**tracks && updates offset(applies privately)*/
	public void setFieldOffset(int newOffset) {
		MacroActionPrompt prompt = (MacroActionPrompt) action;
		int newRow = dimension.getRow(newOffset);
		int newCol = dimension.getCol(newOffset);
		getInt((String) field.get("StartPosition"));
		prompt.setColumn(newCol);
		prompt.setRow(newRow);
	}

	/**convenience method for tracking length*/
	public void setLength(int newLength) {
		length = newLength;
	}

	/**public method for setting offset w/in our action*/
	public void setOffset(int newOffset) {
		offset = newOffset;
		// The field's end is start plus length; a new offset is clamped so offset plus length
		// never passes it, for example start 80, length 10 and offset 85 give a length of 5.
		int boundary = getInt((String) field.get("StartPosition")) + getInt((String) field.get("Length"));
		if (length == 0)
			length = getFieldLength();
		if ((newOffset + length) > boundary)
			length = boundary - newOffset;
	}

	/**tracks and sets backing xml and action */
	public void setValue(String s1) {
		switch (actionType) {
			case 0 : {
					((MacroActionPrompt) getAction()).setDefault(s1);
					break;
				}
			case 1 : {
					// The translated key label shown in the editor is turned back into its macro
					// token before storing; text that matches no label is stored as typed.
					for (int i = 0; i < IMacroConstants.MACRO_SEND_KEYS_3270.length; i++) {
						if (s1.equals(TerminalMessages.getMessage(IMacroConstants.MACRO_SEND_KEYS_3270[i][0]))) {
							s1 = IMacroConstants.MACRO_SEND_KEYS_3270[i][1];
							break;
						}
					}
					((MacroActionInput) getAction()).setText(s1);
					break;
				}
		}
	}

}
