package com.ibm.etools.references.internal.bplustree.db;

/**
 * An unrecoverable failure of the index files: a read, write or consistency error of an extent,
 * or an access to a closed file.
 */
public class FatalIOException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final int code;

	public FatalIOException(String message) {
		this(message, 0);
	}

	public FatalIOException(String message, Throwable cause) {
		super(message, cause);
		this.code = 0;
	}

	/**
	 * @param code a number telling the kind of failure (1: the file is closed)
	 */
	public FatalIOException(String message, int code) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
