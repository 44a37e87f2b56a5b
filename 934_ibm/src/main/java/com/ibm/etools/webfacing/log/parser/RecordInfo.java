/*
 * Holds one record's name, its compile and convert states, and two LogError lists that the add
 * methods append to. The getters return these same live vectors, so callers see later additions.
 */
package com.ibm.etools.webfacing.log.parser;

import java.util.Vector;

public class RecordInfo implements IErrorInfo {
	public String recName;   //	recName is used in DSPFLogScanner
	public String compileState;
	public String convertState;
	public Vector cmpErrors = new Vector(1, 1);
	public Vector cvtErrors = new Vector(1, 1);

	public void addConvertError(LogError le) {
		cvtErrors.addElement(le);
	}

	public void addCompileError(LogError le) {
		cmpErrors.addElement(le);
	}

	public Vector getCompileErrors() {
		return cmpErrors;
	}

	public Vector getConvertErrors() {
		return cvtErrors;
	}
}
