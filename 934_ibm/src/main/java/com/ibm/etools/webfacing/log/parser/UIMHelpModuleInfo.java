package com.ibm.etools.webfacing.log.parser;

import java.util.Vector;

/**
 * Holds the conversion errors for one help module. Its state starts at GOOD and is the only value
 * getConvertState reports.
 */
public class UIMHelpModuleInfo implements IErrorInfo {
	public String modName; // Used in UIMLogParser

	public String compileState;
	public String convertState;
	public Vector cmpErrors = new Vector(10, 10);
	public Vector cvtErrors = new Vector(10, 10);

	public UIMHelpModuleInfo() {
		convertState = LogError.GOOD; //start with everything being 'fine'
	}

	public void addConvertError(LogError le) {
		// A null severity throws here, so the caller must set severity before adding the error.
		if (convertState.equalsIgnoreCase(LogError.GOOD)
				&& !convertState.equalsIgnoreCase(LogError.ERROR)) {
			//no errors so far
			if (le.severity.equalsIgnoreCase("E")) //is this an error
				convertState = LogError.ERROR;
		}
		cvtErrors.addElement(le);
	}

	public void addCompileError(LogError le) {
		cmpErrors.addElement(le);
	}

	public Vector getCompileErrors() {
		return cmpErrors;
	}

	public Vector getConvertErrors() {
		//errors from this UIMHelpModuleInfo
		return cvtErrors;
	}

	public String getConvertState() { //summary state of Help modules
		return convertState;
	}
}
