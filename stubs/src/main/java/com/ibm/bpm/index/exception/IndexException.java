// Stand-in for the BPM index framework's index failure (com.ibm.bpm.index.exception.IndexException,
// the maker's library, not served): what an index handler throws when it cannot index a file.
package com.ibm.bpm.index.exception;

public class IndexException extends Exception {

	private static final long serialVersionUID = 1L;

	public IndexException(String message) {
		super(message);
	}

	public IndexException(String message, Throwable cause) {
		super(message, cause);
	}
}
