package com.ibm.etools.portlet.cooperative.actions;

import com.ibm.etools.portlet.cooperative.utils.C2AUtil;
import com.ibm.etools.portlet.designtime.actions.DesignTimeFeedback;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;

import org.w3c.dom.Node;

/*
 *Feedback for encodeProperty action and semantic source/target property actions
 */
class EncodePropertyFeedBack extends DesignTimeFeedback {

    /*
     * a node gets feedback when it is a bindable value, a JSF output element,
     * a JSF bindable target or an encodeProperties tag
     */
    protected boolean isNodeListFeedback(Node node) {
        // The checks run cheapest-first and the first match wins; any one of them is enough for
        // feedback.
        if (node == null)
            return false;

        if (DesignTimeUtil.isNonJSFBindableValue(node))
            return true;
        if (isJSFOutputElement(node))
            return true;
        if (C2AUtil.isJSFBindableTarget(node))
            return true;
        if (C2AUtil.isEncodePropertiesTag(node))
            return true;
        return false;
    }
}
