/*
 * Stand-in for the pattern capture model's ActionType (com.ibm.patterns.capture, an EMF model no
 * registry serves). Built on the dynamic model of util.CaptureModel; only the members callers use.
 */
package com.ibm.patterns.capture;

import com.ibm.patterns.capture.util.CaptureObject;

public class ActionType extends CaptureObject {

	public String getConditionExpression() {
		return string("conditionExpression");
	}

	public String getDefault() {
		return string("default");
	}

	public String getType() {
		return string("type");
	}

	public String getValueExpression() {
		return string("valueExpression");
	}
}
