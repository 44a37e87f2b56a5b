/*
 * Behavior page with the inherited action area left out.
 */
package com.ibm.etools.jsf.ri.attrview;

public class InputSecretBehaviorPage  extends InputActionPage {

	protected void CreateActionArea() {
		//do nothing here.
	}
}
