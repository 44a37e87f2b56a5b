package com.ibm.etools.webfacing.wizard.common;

/**
 * Interface whose implementors will respond to being notified about
 * combo boxes.
*/
 
public interface IComboGroup {
	/**
	 * Called to have the implementor check the current combo input.
	 */
	void validateInput();
	/**
	 * Called to have the implementor move focus on from the combo group.
	 */
	void doTraverse();
}
