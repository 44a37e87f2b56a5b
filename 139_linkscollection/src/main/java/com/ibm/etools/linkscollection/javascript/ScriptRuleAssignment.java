package com.ibm.etools.linkscollection.javascript;

	/**
	 * JavaScriptConfig Rule for Assignment
	 * 
	 */
	public class ScriptRuleAssignment extends ScriptRule {

		/**
		 * Rules of this kind carry only a name.
		 */
		public ScriptRuleAssignment() {
			super();
		}
		/**
		 * @param name  Name of the assigned variable
		 */
		public ScriptRuleAssignment(String name) {
			super(name);
		}
	}
