/*
 * Holds one recorded aid key press: the key value and a linear cursor offset on a screen of the
 * inherited dimension. matches accepts only a MacroAidkeyInput whose value equals the key and
 * whose position reference has the same row and column that the dimension derives from the offset.
 * toString renders the same three values as an input element.
 */
package com.ibm.etools.terminal;

import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;

class AidKeyData extends Data {

	String key;
	int cursorPos;

	AidKeyData(ScreenDimension dimension, String name, String key, int cursorPos) {
		super(dimension, name);
		this.key = key;
		this.cursorPos = cursorPos;
	}

	boolean matches(MacroAction action) {
		if (!(action instanceof MacroAidkeyInput)) {
			return false;
		}
		MacroAidkeyInput aidAction = (MacroAidkeyInput) action;
		if (!aidAction.getValue().equals(key)) {
			return false;
		}
		// The position reference is cast to PresentationReference, so any other reference type
		// throws ClassCastException here instead of returning false.
		PresentationReference ref = (PresentationReference) aidAction.getPositionReference();
		ScreenDimension screenDim = dimension;
		int row = screenDim.getRow(cursorPos);
		int col = screenDim.getCol(cursorPos);
		if (row != ref.getRow().intValue()) {
			return false;
		}
		if (col != ref.getCol().intValue()) {
			return false;
		}

		return true;
	}

	public String toString() {
		ScreenDimension screenDim = dimension;
		int row = screenDim.getRow(cursorPos);
		int col = screenDim.getCol(cursorPos);
		return new StringBuffer().append("<input value=\"").append(key).append("\" row=\"").append(row)
				.append("\" col=\"").append(col).append("\" movecursor=\"true\" xlatehostkeys=\"true\" encrypted=\"false\" />").toString();
	}

}
