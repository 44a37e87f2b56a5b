/*
 * Enable dependency handler that explicitly sets OR logic, the same logic the parent starts with.
 */
package com.ibm.etools.patterns.model.dependency;

import com.ibm.etools.patterns.model.edit.event.POVEditorLogic;

public class POVDependencyHandlerOrLogicEnable extends
		POVDependencyHandlerEnable {

	public POVDependencyHandlerOrLogicEnable() {
		super();
		setLogic(POVEditorLogic.OR);
	}

}
