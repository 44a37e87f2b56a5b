/*
 * Holds one automaton state as two flags: whether it is a start state and whether it is a final
 * (accepting) state. The fields are package-private and not final, so code in the dfa package can
 * read them or change them after construction.
 */
package com.ibm.etools.mft.builder.xsi.dfa;

public class NFAState {
	public static final String copyright = "Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Northwind Software 2005 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Northwind Software." ; //$NON-NLS-1$


	public NFAState(boolean isStart, boolean isFinal) {
		this._isStart = isStart;
		this._isFinal = isFinal;
	}
	
	boolean _isStart;
	boolean _isFinal;
}
