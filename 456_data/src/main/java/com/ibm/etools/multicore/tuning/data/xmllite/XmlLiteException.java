package com.ibm.etools.multicore.tuning.data.xmllite;

/** A light XML document could not be read. */
public class XmlLiteException extends Exception {

	private static final long serialVersionUID = 1L;

	public XmlLiteException(String message, Throwable cause) {
		super(message, cause);
	}

	/** A document that could not be read, with where (file, line, column) when known. */
	public XmlLiteException(String message, String fileName, Throwable cause, int line, int column) {
		super((fileName == null ? "" : fileName + (line > 0 ? ":" + line + (column > 0 ? ":" + column : "") : "") + ": ") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				+ (message == null ? "" : message), cause); //$NON-NLS-1$
	}
}
