package com.ibm.etools.webedit.editor.internal.spellcheck;

/**
 * A spell check that could not be carried out.
 */
public class SpellCheckException extends Exception {
	private static final long serialVersionUID = 1L;

	public SpellCheckException(String message) {
		super(message);
	}

	public SpellCheckException(String message, Throwable cause) {
		super(message, cause);
	}
}
