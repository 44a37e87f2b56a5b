/*
 * Carries one character to insert, together with the selection mediator it applies to, as a GEF
 * request.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import org.eclipse.gef.Request;

public class InsertCharCommandRequest extends Request {

	public static final String INSERT_CHAR = "InsertChar";
	private char insertChar;
	private HTMLSelectionMediator mediator;

	/**
	 * Constructor for InsertCharCommandRequest.
	 * @param c char
	 * @param rangeMediator HTMLSelectionMediator
	 */
	public InsertCharCommandRequest(char c, HTMLSelectionMediator rangeMediator) {
		super();
		// The only constructor sets the type, so every instance reports INSERT_CHAR unless setType
		// is called later.
		setType(INSERT_CHAR);
		insertChar = c;
		mediator = rangeMediator;
	}
	
	public char getChar() {
		return insertChar;
	}
	
	public HTMLSelectionMediator getSelectionMediator() {
		return mediator;
	}
}
