/*
 * Signals a lexing failure in an expression, handing the message, line and position unchanged to
 * the parser exception base.
 */
package com.ibm.etools.siteedit.core.internal.el.lexer;

import com.ibm.etools.siteedit.core.internal.el.ELParserException;

/**
 * Exception for parsing expression.
 *
 */
public class LexerException extends ELParserException {

	private static final long serialVersionUID = 1L;
	/**
	 * constructor.
	 * @param msg
	 */
    public LexerException(String msg, int line, int pos) {
        super(msg, line, pos);
    }
}
