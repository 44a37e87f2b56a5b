/*
 * Decides whether a DOM node gets node-list feedback for trigger actions: a null node never does,
 * and any other node does if at least one of three utility checks accepts it.
 */
package com.ibm.etools.portlet.cooperative.actions;

import com.ibm.etools.portlet.cooperative.utils.C2AUtil;
import com.ibm.etools.portlet.designtime.actions.DesignTimeFeedback;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;

import org.w3c.dom.Node;

/**
 * Provides feedback for the event trigger actions
 * 
 */
class TriggerActionFeedBack extends DesignTimeFeedback {

    /**
     * @see DesignTimeFeedback#isNodeListFeedback
     */
    protected boolean isNodeListFeedback(Node target) {
        if (target == null) {
            return false;
        }
        // Rejects the node only when all three checks fail.
        if ((!DesignTimeUtil.isNonJSFBindableValue(target))
                && (!isJSFOutputElement(target)) && (!C2AUtil.isJSFBindableTarget(target))) {
            return false;
        }
        return true;
    }
}
