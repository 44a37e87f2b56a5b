package com.ibm.etools.multicore.tuning.views.hotspots.comparison;

/**
 * This class aggregates the module and function names into one key
 * for lookup into a hashMap to gain quick access of symbol information.
 * 
 */
public class ModuleFunctionCUNames {

	/**
	 * Copyright statement
	 */
	public static final String copyright = "(c) Copyright IBM Corp 2011.";

	/**
	 * Module Name
	 */
	private String _moduleName;

	/**
	 * Function Name
	 */
	private String _functionName;

	/**
	 * Constructs this class from module and function names.
	 * @param moduleName name of the module
	 * @param functionName name of the function
	 */
	public ModuleFunctionCUNames(String moduleName, String functionName) {
		_moduleName = moduleName;
		_functionName = functionName;
	}

	/*
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Must use the same two fields as equals so that equal keys hash alike in a HashMap.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((_functionName == null) ? 0 : _functionName.hashCode());
		result = prime * result + ((_moduleName == null) ? 0 : _moduleName.hashCode());
		return result;
	}

	/*
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ModuleFunctionCUNames))
			return false;
		ModuleFunctionCUNames other = (ModuleFunctionCUNames) obj;
		// Two null names count as equal, so a key with a missing module or function can still be
		// looked up.
		if (_functionName == null) {
			if (other._functionName != null)
				return false;
		} else if (!_functionName.equals(other._functionName))
			return false;
		if (_moduleName == null) {
			if (other._moduleName != null)
				return false;
		} else if (!_moduleName.equals(other._moduleName))
			return false;

		return true;
	}

	/**
	 * @return the module name
	 */
	public String getModuleName() {
		return _moduleName;
	}

	/**
	 * @return the function name
	 */
	public String geFunctionName() {
		return _functionName;
	}
}
