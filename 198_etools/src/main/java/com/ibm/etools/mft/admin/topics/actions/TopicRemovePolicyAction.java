/*
 * Removes a policy from the topic selected in the topics editor's tree, and decides when that
 * removal is offered. run takes the policy from the inherited getMBDAPolicy and the topic from the
 * tree selection. It asks the topics model to remove the policy only when both exist and
 * MbdaModelUtil.canInitiateCMPChangeOn allows a change on that topic. isValid reads the same
 * selection to refuse a default policy on a topic of type 10, and otherwise defers to the
 * inherited check plus a non-null policy.
 */
package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.model.artifacts.MBDAPolicy;
import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import org.eclipse.jface.viewers.IStructuredSelection;

public class TopicRemovePolicyAction extends MBDAPolicyAction implements ITopicsConstants {
    
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                           "(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
                                           "US Government Users Restricted Rights - " + //$NON-NLS-1$
                                           "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
                                           "Contract with Examplesoft Corp."; //$NON-NLS-1$

    /** 
     * Constructor for TopicRemovePolicyAction
     */
    public TopicRemovePolicyAction() {
        super("TopicPrincipalRemoveAction"); //$NON-NLS-1$
    }
    
    public void run() {
        MBDAPolicy mbdaPolicy = getMBDAPolicy();
        if (mbdaPolicy != null) {
            // The cast assumes the tree viewer always reports an IStructuredSelection; any other
            // selection type throws ClassCastException here.
            IStructuredSelection selection = (IStructuredSelection) getTopicsEditor().getTreeViewer().getSelection();
            Topic topic = MbdaModelUtil.getSelectedTopic(selection);
            // With no topic selected, or when a change on it may not be started, run returns
            // without doing anything and without telling the user.
            if (topic != null && MbdaModelUtil.canInitiateCMPChangeOn(topic)) {
                getTopicsModel().removePolicy(topic, mbdaPolicy);
            }
        }
    }
    
    protected boolean isValid() {
        // Determines whether or not this action is applicable for current selection in topic tree
        boolean isDefaultPolicySelected = false;
        IStructuredSelection selection = (IStructuredSelection) getTopicsEditor().getTreeViewer().getSelection();
        Topic selectedTopic = MbdaModelUtil.getSelectedTopic(selection);
        if ((selectedTopic != null) && (selectedTopic.getType() == 10)) {
            isDefaultPolicySelected = true;
        }
        
        // For example, with a type 10 topic selected and a default policy, this returns false even
        // when super.isValid would accept.
        if (isDefaultPolicySelected && (getMBDAPolicy() != null) && (getMBDAPolicy().isDefaultPolicy())) {
            return false;
        }
        // A non-default policy on a type 10 topic reaches this check too, so it still needs the
        // inherited test to pass.
        if (super.isValid() && (getMBDAPolicy() != null)) {
            return true;
        }
        return false;
    }
}
