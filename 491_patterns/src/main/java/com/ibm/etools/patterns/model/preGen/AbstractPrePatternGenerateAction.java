/*
 * Pre-generation action base that only stores an input object; run does nothing unless a subclass
 * overrides it.
 */
package com.ibm.etools.patterns.model.preGen;

import org.eclipse.jface.action.Action;

public abstract class AbstractPrePatternGenerateAction extends Action implements
		IPatternPreGenUIAction {

	Object input;

	@Override
	public void run() {
	}

	public void setInput(Object input) {
		this.input = input;
	}
	
	public Object getInput() {
		return this.input;
	}

}
