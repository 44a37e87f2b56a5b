package com.ibm.etools.mft.builder.engine.index;

import com.ibm.etools.mft.builder.engine.BuilderEngineException;

/**
 * Base Class for all Exceptions thrown by the Builder index code
 */

public class BuilderColumnIndexException extends BuilderEngineException {

	/**
	 * Thrown when the index map holds a value that is not a List.
	 */
	public BuilderColumnIndexException(String message) {
		super(message);
	}

}
