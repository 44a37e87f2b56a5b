/*
 * JFace action run after pattern generation: run creates a working set and then shows a view, both
 * left to subclasses, using the input object stored beforehand.
 */
package com.ibm.etools.patterns.model.postGen;

import com.ibm.etools.patterns.PatternsUIPlugin;

import java.util.logging.Level;

import org.eclipse.jface.action.Action;

public abstract class AbstractPostPatternGenerateAction extends Action implements
		IPatternPostGenUIAction {

	Object inputObject;

	public void run () {
		try {
			createWorkingSet();
			// If createWorkingSet throws, showView is skipped; any exception is logged at SEVERE
			// with its message only and not rethrown.
			showView();
		} catch ( Exception e) {
			PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
		}
		
	}

	protected abstract void createWorkingSet();

	protected abstract void showView();

	public void setInputObject(Object input) {
		this.inputObject = input;
		
	}
	
	public Object getInputObject() {
		return this.inputObject;
	}

	
}
