/*
 * Decides whether a node should use its own MQ connection values instead of a policy. The answer
 * is false only for an FCMBlock whose policyUrl attribute holds a non-null value that is not a
 * blank String.
 */
package com.ibm.etools.mft.ibmnodes.editors.policy;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;

public class PolicyUtils {

    public static String POLICY_URL_PROPERTY_NAME = "policyUrl"; //$NON-NLS-1$

    /**
     * Examples: "  " or null gives true, "/MQEndpoint/p" gives false, and a non-String value gives
     * false. Nodes that are not blocks, or have no such attribute, give true.
     */
    public static boolean useMQConnectionValues(FCMNode node) {
        boolean answer = true;

        if (node instanceof FCMBlock) {
            EStructuralFeature feature = MOF.getEAttribute((FCMBlock)node, POLICY_URL_PROPERTY_NAME);
            if (feature != null && feature instanceof EAttribute) {
                Object policyUrlValue = node.eGet((EAttribute)feature);
                if (policyUrlValue != null && (!(policyUrlValue instanceof String) || !"".equals(((String)policyUrlValue).trim()))) {
                    answer = false;
                } else {
                    answer = true;
                }
            }
        }

        return answer;
    }
}
