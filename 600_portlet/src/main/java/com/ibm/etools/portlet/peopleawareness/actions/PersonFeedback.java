/*
 * Feedback for the person palette item: a node qualifies for node-list feedback when it holds a
 * non-JSF bindable value or is a JSF output element; null never qualifies.
 */
package com.ibm.etools.portlet.peopleawareness.actions;

import com.ibm.etools.portlet.designtime.actions.DesignTimeFeedback;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;

import org.w3c.dom.Node;

class PersonFeedback extends DesignTimeFeedback {

	protected PersonFeedback() {
		super();
	}

	protected boolean isNodeListFeedback(Node target) {
		if(target==null)
			return false;
	
		if (DesignTimeUtil.isNonJSFBindableValue(target)
				|| isJSFOutputElement(target)) {
			return true;
		}
		
		return false;
	}

	
	
}
