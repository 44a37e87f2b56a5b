/*
 * Adds message-flow actions to the flow editor's context menu and chooses the action that a
 * double-click runs. The composition and node methods first add the superclass contributions, then
 * append actions, looked up by ID, to named menu groups. getDoubleClickAction tries to drill down
 * into a non-opaque node, then tries the first property-editor action from the model helper, and
 * otherwise falls back to the Properties action.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.actions.FCBDrillDownAction;
import com.ibm.etools.fcb.plugin.FCBModelHelper;
import com.ibm.etools.fcb.plugin.FCBPrimaryMenuProvider;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.editor.actions.IMFTActionConstants;

import java.util.List;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;

/**
 * Message flow specific context menu code. Refer to
 * {@link com.ibm.etools.fcb.plugin.FCBPrimaryMenuProvider FCBPrimaryMenuProvider} for implementation details.
 *
 */
public class MFTPrimaryMenuProvider extends FCBPrimaryMenuProvider implements IMFTActionConstants {

    public MFTPrimaryMenuProvider(MFTGraphicalEditorPart initEditor, EditPartViewer initViewer) {
        super(initEditor, initViewer);
    }
        
    /**
     * A composition gets Add Subflow, Promote Property and Properties.
     */
    public void getCommonCompositionContributions(Composition comp, IMenuManager menu) {
        super.getCommonCompositionContributions(comp, menu);
        menu.appendToGroup("group.add", getEditorAction("com.ibm.etools.mft.flow.action.AddSubflow")); //$NON-NLS-1$ //$NON-NLS-2$
        menu.appendToGroup("com.ibm.etools.mft.fcb.group.model", getEditorAction("com.ibm.etools.mft.flow.action.PromoteProperty")); //$NON-NLS-1$ //$NON-NLS-2$
        menu.appendToGroup("com.ibm.etools.mft.fcb.group.properties", getEditorAction("com.ibm.etools.mft.flow.action.Properties")); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    public void getCommonNodeContributions(Node node, IMenuManager menu) {
        super.getCommonNodeContributions(node, menu);
        // Locate Subflow is offered only for blocks that MOF reports as proxy nodes.
        if (node instanceof FCMBlock && MOF.isProxyNode((FCMBlock) node)) {
            menu.appendToGroup(GEFActionConstants.GROUP_VIEW, getEditorAction("com.ibm.etools.mft.flow.action.LocateSubflow")); //$NON-NLS-1$
        }
        // Promote Property is added for any FCMBlock, while Properties and Test Message Flow are
        // added for every node.
        if (node instanceof FCMBlock) {
            menu.appendToGroup("com.ibm.etools.mft.fcb.group.model", getEditorAction("com.ibm.etools.mft.flow.action.PromoteProperty")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        menu.appendToGroup("com.ibm.etools.mft.fcb.group.properties", getEditorAction("com.ibm.etools.mft.flow.action.Properties")); //$NON-NLS-1$ //$NON-NLS-2$
		menu.appendToGroup("com.ibm.etools.mft.fcb.group.debug", getEditorAction("com.ibm.etools.mft.flow.action.TestMessageFlow")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public IAction getDoubleClickAction() {
        // With no model helper, the Properties action is returned.
        FCBModelHelper helper = editor.getExtraModelData().getModelHelper();
        if (helper != null) {
            List actions = getModelObjects(getViewer().getSelectedEditParts());
            // Despite its name, the list holds selected model objects; only exactly one object
            // gives a special action.
            if (actions.size() == 1) {
                Object selection = actions.get(0);   
                // A non-opaque block opens its type composite through a drill-down action;
                // wrapping it in a contribution item and unwrapping gives back the same action.
                if (selection instanceof FCMBlock && !FCBUtils.isOpaque((FCMBlock) selection)) {
                    FCMComposite composite = (FCMComposite) ((FCMBlock) selection).eClass();
	                IAction action = new FCBDrillDownAction(editor, composite);
	                action.setEnabled(true);
	                ActionContributionItem contrib = new ActionContributionItem(action);
	                return contrib.getAction();
                }
        
                // Otherwise the first helper item is used only if it is a plain action item; a
                // submenu grouping several editors, a null result or an empty array falls through
                // to Properties.
                IContributionItem[] items = helper.getOpenExternalEditorActions(actions);
                if (items != null && items.length > 0 && items[0] instanceof ActionContributionItem) {
                    ActionContributionItem aci = (ActionContributionItem) items[0];
                    IAction action = aci.getAction();
                    if (action != null) {
                        return action;
                    }
                }
            }
        }
        return getEditorAction("com.ibm.etools.mft.flow.action.Properties"); //$NON-NLS-1$
    }
}
