/*
 * Decides whether a node being dropped gets node-list feedback: null never does, while
 * non-JSF-bindable values and JSF output elements do.
 */
package com.ibm.etools.portlet.dojo.ipc.actions;

import com.ibm.etools.portlet.designtime.actions.DesignTimeFeedback;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;

import org.w3c.dom.Node;

/**
 * Feedback implementation for IPC 
 */

class IPCFeedback extends DesignTimeFeedback {

	protected boolean isNodeListFeedback(Node insertNode) {
		
		if(insertNode == null) {
			return false;
		}
		
		if(!DesignTimeUtil.isNonJSFBindableValue(insertNode) && !isJSFOutputElement(insertNode)){
			return false;
		}else {
			return true;
		}
	}
}
