package com.ibm.etools.terminal;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;

/**
 * Data used during the dialog recording/runtime process that represents static
 * input given by a user. This input can come from actual user interactions with
 * the model, or from simulated interactions due to the replacement of a prompt
 * with a static input action during recording, or when a prompt value is
 * selected for input to a field.
 */
class StaticInputData extends Data
{
	/**
	 * The field to which static input is posted.
	 */
	xmlField field;

	/**
	 * The text that is posted as static input.
	 */
	String text;

	/**
	 * Creates a new StaticInputData.
	 * 
	 * @param d
	 *            is the dimension of the screen
	 * @param n
	 *            is a description of the static input
	 * @param f
	 *            is the field being posted to
	 * @param t
	 *            is the text that is posted
	 */
	StaticInputData(ScreenDimension d, String n, xmlField f, String t)
	{
		super(d, n);
		field = f;
		text = t;
	}

	/**
	 * Compares the data to a recorded action to see whether the action can be
	 * recorded in place of the data. If the respective data items are not equal
	 * then the data will need to be recorded.
	 * 
	 * @param a
	 *            is the action recorded during the current iteration of the
	 *            loop
	 * @return <code>true</code> if the actions are equal, <code>
	 *         false</code>
	 *         if they are not
	 */
	boolean matches(MacroAction a)
	{
		// Only static input to the same field can stand in for this data.
		if (!(a instanceof MacroStaticInput))
			return false;

		MacroStaticInput sia = (MacroStaticInput) a;
		if (!sia.getName().equals(field.getName()))
			return false;
		// encrypted input must go to a field with access type 1, plain input must not
		if (sia.getEncrypted())
		{
			if (field.getAccess() != 1)
				return false;
		}
		else
		{
			if (field.getAccess() == 1)
				return false;
			if (!sia.getValue().equals(text))
				return false;
		}
		return true;
	}

	/**
	 * Prints out the action as it formatted in the macro model.
	 * 
	 * @return a printable String representation of the action
	 */
	public String toString()
	{
		// Row and column are derived from the field's linear position using the screen dimension.
		// The output always writes encrypted="false".
		ScreenDimension d = dimension;
		int r = d.getRow(field.getPosition());
		int c = d.getCol(field.getPosition());
		return "<input" + " value=\"" + text + "\"" + " row=\"" + r + "\"" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				+ " col=\"" + c + "\"" + " movecursor=\"true\"" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ " xlatehostkeys=\"true\"" + " encrypted=\"false\"" //$NON-NLS-1$ //$NON-NLS-2$
				+ " name=\"" + (name == null ? "" : name) + "\"" + "/>"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
