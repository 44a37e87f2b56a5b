/*
 * Adds the sequence flow editor's retarget actions to the action bar and places some of them in
 * groups of the model menu. buildActions runs first, adding these retarget actions after the
 * superclass ones. contributeToMenu then looks actions up by literal id and appends them to the
 * "add", "additions" and "properties" groups.
 */
package com.ibm.etools.seqflow.editor.internal;

import com.ibm.etools.fcb.plugin.FCBActionBarContributor;
import com.ibm.etools.seqflow.editor.internal.actions.AddInvokeTerminalsAction;
import com.ibm.etools.seqflow.editor.internal.actions.AddOperationsAction;
import com.ibm.etools.seqflow.editor.internal.actions.AddSubflowAction;
import com.ibm.etools.seqflow.editor.internal.actions.IMFTActionConstants;
import com.ibm.etools.seqflow.editor.internal.actions.LocateSubflowAction;
import com.ibm.etools.seqflow.editor.internal.actions.OpenInnerFlowAction;
import com.ibm.etools.seqflow.editor.internal.actions.PromotionAction;
import com.ibm.etools.seqflow.editor.internal.actions.PropertiesAction;
import com.ibm.etools.seqflow.editor.internal.actions.SelectOperationAction;

import org.eclipse.jface.action.IMenuManager;

public class MFTActionBarContributor extends FCBActionBarContributor implements IMFTActionConstants {

    public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Example Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public MFTActionBarContributor() {
        super();
    }

    /**
     * The superclass actions are built first, and then one retarget action per sequence flow
     * command is added. Each one is filled by whichever active editor registers a handler under
     * the same id.
     */
    protected void buildActions() {
        super.buildActions();

        addRetargetAction(AddSubflowAction.createRetargetAction());
        addRetargetAction(SelectOperationAction.createRetargetAction());

        addRetargetAction(OpenInnerFlowAction.createRetargetAction());
        addRetargetAction(AddOperationsAction.createRetargetAction());

        addRetargetAction(AddInvokeTerminalsAction.createRetargetAction());
        addRetargetAction(LocateSubflowAction.createRetargetAction());
        addRetargetAction(PromotionAction.createRetargetAction());
        addRetargetAction(PropertiesAction.createRetargetAction());

    }

    public void contributeToMenu(IMenuManager menuManager) {

        // The superclass contribution runs first. appendToGroup adds at the end of a group, so
        // these entries follow anything already in each group, in the order written here.
        super.contributeToMenu(menuManager);

        getModelMenu().appendToGroup("add", getAction("com.ibm.etools.seqflow.editor.action.AddSubflow"));
        getModelMenu().appendToGroup("add", getAction("com.ibm.etools.seqflow.editor.action.AddOperation"));
        getModelMenu().appendToGroup("additions", getAction("com.ibm.etools.seqflow.editor.action.SelectOperation"));
        getModelMenu().appendToGroup("additions", getAction("com.ibm.etools.seqflow.editor.action.AddITerminal"));
        getModelMenu().appendToGroup("additions", getAction("com.ibm.etools.seqflow.editor.action.PromoteProperty"));

        getModelMenu().appendToGroup("properties", getAction("com.ibm.etools.seqflow.editor.action.Properties"));
    }

}
