/*
 * Palette drop feedback for the person menu actions. A target counts as node-list feedback when it
 * is a non-JSF bindable value or a JSF output element; null never counts.
 */
package com.ibm.etools.portlet.persontagging.actions;

import com.ibm.etools.portlet.designtime.actions.DesignTimeFeedback;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;

import org.w3c.dom.Node;

class PersonFeedback extends DesignTimeFeedback {

    /**
     * (non-Javadoc)
     * @see com.ibm.etools.portlet.designtime.actions.DesignTimeFeedback#isNodeListFeedback(org.w3c.dom.Node)
     */
    protected boolean isNodeListFeedback(Node target) {
        if (target == null)
            return false;
        
        if (DesignTimeUtil.isNonJSFBindableValue(target))
        	return true;
        
        //check if this is jsf:out
        if (isJSFOutputElement(target)) {
        	return true;
        }
        return false;
    }

}
