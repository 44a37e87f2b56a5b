package com.ibm.etools.pli.application.translate;

/**
 * Thrown when a conversion fails during the translation of the ast into the
 * model.
 * 
 */
public class PLITranslateException extends Exception {

	/**
	 * Fixed serial version so serialized instances stay compatible while the class shape is
	 * unchanged.
	 */
	private static final long serialVersionUID = -7715618913682887557L;

	/**
	 * All four constructors only forward to Exception; the visitors and resolver catch this type
	 * and skip the failing node.
	 */
	public PLITranslateException() {
		super();
	}

	public PLITranslateException(String message) {
		super(message);
	}

	public PLITranslateException(Throwable cause) {
		super(cause);
	}

	public PLITranslateException(String message, Throwable cause) {
		super(message, cause);
	}
}
