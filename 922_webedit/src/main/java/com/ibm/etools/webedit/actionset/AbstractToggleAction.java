/*
 * Marks subclasses as toggles so checked state is mirrored too.
 */
package com.ibm.etools.webedit.actionset;

public abstract class AbstractToggleAction extends AbstractAction {
	
	/**
	 * @see AbstractAction#isToggle()
	 */
	protected final boolean isToggle(){
		return true;
	}
}
