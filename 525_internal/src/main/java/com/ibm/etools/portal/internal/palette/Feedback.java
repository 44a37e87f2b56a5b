/*
 * Reports a palette action's activation state as one of three int constants, with a separate
 * disabled message.
 */
package com.ibm.etools.portal.internal.palette;

public interface Feedback {
	public static final int FEEDBACK_ENABLED = 0;
	public static final int FEEDBACK_DISABLED = 1;
	public static final int FEEDBACK_DISABLED_MESSAGE = 2;
	
	public int getActivationFreedback();
	public String getDisabledMessage();
}
