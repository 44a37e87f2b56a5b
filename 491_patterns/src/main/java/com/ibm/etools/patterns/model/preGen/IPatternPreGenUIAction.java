package com.ibm.etools.patterns.model.preGen;

import org.eclipse.jface.action.IAction;

/**
 * Describes a contributed action that is given an input before generation.
 */
public interface IPatternPreGenUIAction extends IAction {

	public void setInput(Object input);
	
}
