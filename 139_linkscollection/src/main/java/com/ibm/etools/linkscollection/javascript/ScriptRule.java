package com.ibm.etools.linkscollection.javascript;

/**
 * Base class for JavaScript assignment and function rules.
 *
 */
public class ScriptRule {
	/**
	 * Used as the lookup key in JavaScriptConfig.
	 */
	private String fName;
	/**
	 * Constructor for ScriptRule.
	 */
	public ScriptRule() {
	}

	/**
	 * Constructor for ScriptRule.
	 */
	public ScriptRule(String name) {
		this.fName = name;
	}

	/**
	 * @return the rule name
	 */
	public String getName() {
		return fName;
	}

	/**
	 * @param newName the rule name
	 */
	public void setName(String newName) {
		fName = newName;
	}

}
