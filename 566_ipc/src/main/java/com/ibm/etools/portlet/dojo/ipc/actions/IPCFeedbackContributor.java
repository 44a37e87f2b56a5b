/*
 * Returns a new IPCFeedback only when the requested type equals the IPC action id
 * "designtime.ipc"; any other type, null included, gets null.
 */
package com.ibm.etools.portlet.dojo.ipc.actions;

import com.ibm.etools.webedit.palette.Feedback;
import com.ibm.etools.webedit.palette.FeedbackContributor;

public class IPCFeedbackContributor implements FeedbackContributor {
	public Feedback getFeedback(String type) {
		if(IPCActionConstant.IPC.equals(type)) {
			return new IPCFeedback();
		}
		return null;
	}
}
