// Stand-in for Host On-Demand's macro bean MacroActionPrompt (com.ibm.eNetwork.beans.HOD.MacroActionPrompt): asks the
// user for a value and types it into a field at a 1-based row and column.
package com.ibm.eNetwork.beans.HOD;

public class MacroActionPrompt extends MacroAction {
	private String value;
	protected int row, column, length;
	protected String name, promptText, defaultValue;
	protected boolean clearField, encrypted, moveCursor, translateHostKeys;

	public MacroActionPrompt() {
	}

	public MacroActionPrompt(int row, int column, int length, String name, String promptText, String defaultValue,
			boolean clearField, boolean encrypted, boolean moveCursor, boolean translateHostKeys) {
		this.row = row; this.column = column; this.length = length;
		this.name = name; this.promptText = promptText; this.defaultValue = defaultValue;
		this.clearField = clearField; this.encrypted = encrypted; this.moveCursor = moveCursor; this.translateHostKeys = translateHostKeys;
	}

	public int getRow() { return row; }
	public void setRow(int r) { row = r; }
	public int getColumn() { return column; }
	public void setColumn(int c) { column = c; }
	public int getLength() { return length; }
	public void setLength(int l) { length = l; }
	public String getName() { return name; }
	public void setName(String s) { name = s; }
	/** The text the user is asked with. */
	public String getDescription() { return promptText; }
	public void setDescription(String s) { promptText = s; }
	/** The value the user entered for this prompt. */
	public String getValue() { return value; }
	public void setValue(String s) { value = s; }
	public String getDefault() { return defaultValue; }
	public void setDefault(String s) { defaultValue = s; }
	public boolean isClearField() { return clearField; }
	public void setClearField(boolean b) { clearField = b; }
	public boolean isEncrypted() { return encrypted; }
	public void setEncrypted(boolean b) { encrypted = b; }
	public boolean isMoveCursor() { return moveCursor; }
	public void setMoveCursor(boolean b) { moveCursor = b; }
	public boolean isTranslateHostKeys() { return translateHostKeys; }
	public void setTranslateHostKeys(boolean b) { translateHostKeys = b; }
}
