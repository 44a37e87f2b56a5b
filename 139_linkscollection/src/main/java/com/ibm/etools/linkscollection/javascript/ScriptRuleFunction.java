package com.ibm.etools.linkscollection.javascript;

/**
 * Rule for look for Link Function.
 *
 */
public class ScriptRuleFunction extends ScriptRule {
	/**
	 * Positions 0 to 9 can be stored; higher ones are ignored.
	 */
	private static int MAX = 10;
	boolean[] fArguments = null;

	/**
	 * Constructor for ScriptRuleFunction.
	 */
	public ScriptRuleFunction() {
		super();
		initialize();
	}

	/**
	 * Constructor for ScriptRuleFunction.
	 */
	public ScriptRuleFunction(String name) {
		super(name);
		initialize();
	}

	/** 
	 * Add an argument rule
	 */
	void addArgument(int argno) {
		if (argno >= fArguments.length) {
			return;
		}
		fArguments[argno] = true;
	}
	
	/**
	 * Get maximum index for parameter to be extracted
	 */
	int getMaxParamNo() {
		// -1 when no argument is set.
		for (int i = fArguments.length - 1; i >= 0; i--) {
			if (fArguments[i]) {
				return i;
			}
		}
		return -1;
	}

	
	/** 
	 * Initialize to false
	 */
	public void initialize() {
		fArguments = new boolean[MAX];
		for (int i = 0; i < fArguments.length; i++) {
			fArguments[i] = false;
		}
	}
	
	/** 
	 * Returns indication whether a particular parameter is needed by this Rule.
	 */
	boolean isArgumentToBeExtracted(int argno) {
		// No bound check; a position of 10 or more throws ArrayIndexOutOfBoundsException.
		return fArguments[argno];
	}



}
