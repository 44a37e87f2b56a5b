/*
 * Enable dependency handler whose enable events carry AND logic instead of the inherited OR.
 */
package com.ibm.etools.patterns.model.dependency;

import com.ibm.etools.patterns.model.edit.event.POVEditorLogic;

public class POVDependencyHandlerAndLogicEnable extends
		POVDependencyHandlerEnable {

	public POVDependencyHandlerAndLogicEnable() {
		super();
		setLogic(POVEditorLogic.AND);
	}

}
