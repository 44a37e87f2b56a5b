/*
 * Action contract used after generation: an IAction that accepts an input object.
 */
package com.ibm.etools.patterns.model.postGen;

import org.eclipse.jface.action.IAction;

public interface IPatternPostGenUIAction extends IAction {

	public void setInputObject(Object input);

}
