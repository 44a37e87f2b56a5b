package com.ibm.etools.webfacing.log.parser;

import java.util.Vector;

/**
 * Holds the errors for one help member. convertState only moves from GOOD to INFO or ERROR and
 * never back.
 */
public class UIMHelpInfo implements IErrorInfo {
	public String sysName;    //  Used in UIMLogParser
	public String libName;    //  Used in UIMLogParser
	public String srcpfName;  //  Used in UIMLogParser
	public String memName;    // 	Used in UIMLogParser

	public String compileState;
	public String convertState;
	public Vector cmpErrors = new Vector(10, 10);
	public Vector cvtErrors = new Vector(10, 10);
	public Vector modules = new Vector(10, 10);

	public UIMHelpInfo() {
		convertState = LogError.GOOD; //start with everything being 'fine'
	}

	public void addModuleInfo(UIMHelpModuleInfo module) {
		// A module that is not GOOD lowers this member from GOOD to INFO only. It never overrides
		// a state that has already changed.
		if (!module.convertState.equalsIgnoreCase(LogError.GOOD)
				&& convertState.equalsIgnoreCase(LogError.GOOD))
			convertState = LogError.INFO;
		modules.addElement(module);
	}

	public void addConvertError(LogError le) {
		// Only severity "E" changes the state, and only while it is still GOOD. A null severity
		// throws here.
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
		//errors from this UIMHelpInfo
		return cvtErrors;
	}

	public String getConvertState() { //summary state of Help members
		// ERROR comes back straight away. Otherwise any module not in ERROR keeps the current
		// state. With no modules at all the loop does nothing, so the state is set to ERROR.
		if (convertState.equalsIgnoreCase(LogError.ERROR))
			return convertState; //quick quit
		//check each submodule
		for (int i = 0; i < modules.size(); i++) {
			if (!((UIMHelpModuleInfo) modules.elementAt(i)).getConvertState()
					.equalsIgnoreCase(LogError.ERROR))
				//only one good is good enough
				return convertState;
		}
		//naw nothing good
		convertState = LogError.ERROR;
		return convertState;
	}
}
