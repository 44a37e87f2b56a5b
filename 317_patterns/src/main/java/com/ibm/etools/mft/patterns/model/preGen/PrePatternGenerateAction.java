package com.ibm.etools.mft.patterns.model.preGen;

import com.ibm.etools.mft.navigator.workingsets.WorkingSetHelper;
import com.ibm.etools.patterns.model.preGen.AbstractPrePatternGenerateAction;
import com.ibm.etools.patterns.model.preGen.IPatternPreGenUIAction;

/**
 * Deactivates the active working set before the pattern instance is generated.
 */
public class PrePatternGenerateAction extends AbstractPrePatternGenerateAction implements IPatternPreGenUIAction {
	
	/**
	 * Runs before generation so the new working set is not hidden by a filter from the previous
	 * active set.
	 */
	public void run() {
		// deactivate the active working set
		WorkingSetHelper.getInstance().deactivateActiveWorkingSet();
		
	}

}
