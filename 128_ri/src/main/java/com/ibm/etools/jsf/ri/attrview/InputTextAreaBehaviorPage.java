/*
 * Behavior page that drops the inherited maximum length field, action area and auto-tab control.
 */
package com.ibm.etools.jsf.ri.attrview;

import org.eclipse.swt.widgets.Composite;

public class InputTextAreaBehaviorPage   extends InputActionPage {

	protected void createMaxLenField(Composite parent) {
		//do nothing
    }

	protected void CreateActionArea() {
		//do nothing
	}

	protected void createAutoTab(Composite container) {
		//do nothing
	}

}
