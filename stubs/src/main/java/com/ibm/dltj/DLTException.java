// Stand-in for the maker's linguistic toolkit DLT for Java (com.ibm.dltj), which no registry serves:
// a failure of the toolkit (a dictionary that cannot be read or written).
package com.ibm.dltj;

public class DLTException extends Exception {
	private static final long serialVersionUID = 1L;

	public DLTException(String message) {
		super(message);
	}

	public DLTException(String message, Throwable cause) {
		super(message, cause);
	}
}
