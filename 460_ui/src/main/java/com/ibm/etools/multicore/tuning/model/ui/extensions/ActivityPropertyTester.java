/*
 * Answers property-test expressions about an Activity: whether it is in a named state, belongs to
 * a named tool, or is its session's baseline. A receiver that is not an Activity, or any other
 * property name, yields false, and the args are never read.
 */
package com.ibm.etools.multicore.tuning.model.ui.extensions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;

import org.eclipse.core.expressions.PropertyTester;

/**
 * A property tester handler to determine core-related statuses and states for
 * an activity.
 * 
 */
public class ActivityPropertyTester extends PropertyTester {

	private static final String STATE = "state"; //$NON-NLS-1$
	private static final String TOOL_ID = "toolID"; //$NON-NLS-1$
	private static final String IS_BASELINE = "isBaseline"; //$NON-NLS-1$

	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		
		if (! (receiver instanceof Activity)) {
			// This property tester should only be invoked for Activity instances
			return false;
		}
		
		Activity activity = (Activity) receiver;
		
		if (property.equals(STATE)) {
			
			// Text that names no ActivityState constant makes valueOf throw
			// IllegalArgumentException instead of returning false, and a null expected value gets
			// there too once it is mapped to an empty string.
			ActivityState state = ActivityState.valueOf(toString(expectedValue));
			if (state == activity.getState()) {
				return true;
			} else {
				return false;
			}
		} else if (property.equals(TOOL_ID)) {
			// An exact, case-sensitive string match against the ID of the activity's tool
			// extension.
			return toString(expectedValue).equals(activity.getToolExtension().getId());
		} else if (property.equals(IS_BASELINE)) {
			// When the session has no baseline the result is false, so equals is never called on
			// null.
			Activity baseline = activity.getSession().getBaselineActivity();
			return (baseline == null) ? false : baseline.equals(activity);
		} else {
			return false;
		}
	}
	
	/**
	 * Maps null to an empty string so the comparisons above never call a method on a null expected
	 * value.
	 */
	private String toString(Object expectedValue) {
		return (expectedValue == null) ? "" : expectedValue.toString(); //$NON-NLS-1$
	}
}
