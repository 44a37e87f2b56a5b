/*
 * Accepts a target node for event trigger action feedback only when it is a non-JSF bindable
 * value, a JSF output element or a JSF bindable target; a null node is always rejected.
 */
package com.ibm.etools.portlet.event.actions;

import com.ibm.etools.portlet.designtime.actions.DesignTimeFeedback;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.event.util.EventUtil;

import org.w3c.dom.Node;

public class EventTriggerActionFeedBack extends DesignTimeFeedback {
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.portlet.designtime.actions.DesignTimeFeedback#isNodeListFeedback(org.w3c.dom.Node)
	 */
	protected boolean isNodeListFeedback(Node target) {
		if (target == null) {
			return false;
		}
		
        if (DesignTimeUtil.isNonJSFBindableValue(target) ||
        	isJSFOutputElement(target) ||
        	EventUtil.isJSFBindableTarget(target)) {
            return true;
        }

		return false;
	}	
}
