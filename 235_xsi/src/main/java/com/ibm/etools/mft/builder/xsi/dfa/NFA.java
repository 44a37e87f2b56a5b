/*
 * Models a nondeterministic automaton as a start state plus an XSD compositor code that tells how
 * its parts combine. The two static builders each return one tagged as a sequence, with a fresh
 * start state.
 */
package com.ibm.etools.mft.builder.xsi.dfa;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.xsd.XSDCompositor;

public class NFA {

	public static final String copyright = "Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Northwind Software 2005 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
	"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
	"Contract with Northwind Software." ; //$NON-NLS-1$


	/**
	 * Both values are fixed for the life of the NFA, since the fields are final.
	 */
	public NFA(int compositorValue, NFAState startState) {
		this._startState = startState;
		this._compositorValue = compositorValue;
	}
	
	/**
	 * Uses the SEQUENCE compositor, so any code that switches on getCompositorValue treats the
	 * result like a sequence.
	 */
	public static NFA constructEmptyTansition() {
		NFAState startState = new NFAState(true, false);
		NFAState end = new NFAState(false, true);
		NFA answer = new NFA(XSDCompositor.SEQUENCE, startState);
		
		return answer;
	}

	public static NFA constructBasicSymbolTransition(String aCharacter) {
		NFAState startState = new NFAState(true, false);
		NFAState end = new NFAState(false, true);
		NFA answer = new NFA(XSDCompositor.SEQUENCE, startState);
		
		return answer;
	}

	/**
	 * For NFAs built by the factory, this holds the integer from the model group's compositor,
	 * which handleElementDeclaration switches on.
	 */
	public int getCompositorValue() {
		return this._compositorValue;
	}
	
	final Map _targetStates = new HashMap();
	final NFAState _startState;
	final int _compositorValue;
}
