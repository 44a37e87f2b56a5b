/*
 * Editor action that adds global breakpoints on the outgoing connections of the selected flow
 * nodes. It is enabled when some selected node has an outbound connection that
 * VFDAddGlobalBreakpointAction.isAllowed accepts. run hands each such connection to
 * VFDAddGlobalBreakpointAction.addBreakpoint, using the editor's marker resource, and then tells
 * the dependent actions to update. Selection handling is the same as in the single-connection
 * action: edit parts are mapped to their models, and a selection whose first item is not an edit
 * part counts as empty.
 */
package com.ibm.etools.mft.vfd.flow.editoractions;

import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.fcb.actions.FCBObservableActionDelegate;
import com.ibm.etools.fcb.actions.IFCBExternalAction;
import com.ibm.etools.fcb.actions.IFCBObservableAction;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.mft.vfd.flow.FlowDebugPlugin;
import com.ibm.etools.mft.vfd.flow.IContextIDs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.gef.ui.actions.UpdateAction;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The add global breakpoints after editor action
 *
 */
public class VFDAddGlobalBreakpointsAfterAction extends SelectionAction implements IFCBExternalAction, IFCBObservableAction {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";//$NON-NLS-1$
	
	public static final String VFD_ADD_GLOBAL_BREAKPOINTS_AFTER_ACTION_ID = "AddGlobalBreakpointsAfterAction"; //$NON-NLS-1$
	
	/**
	 * Holds the dependent actions that run notifies after it has added breakpoints.
	 */
	private FCBObservableActionDelegate notifierDelegate = new FCBObservableActionDelegate();
	
	public VFDAddGlobalBreakpointsAfterAction(FCBGraphicalEditorPart part) {
		super(part);
		setText(FlowDebugPlugin.getDefault().getResourceString(VFD_ADD_GLOBAL_BREAKPOINTS_AFTER_ACTION_ID));
		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(this, IContextIDs.ADD_GLOBAL_BREAKPOINTS_AFTER_ACTION);
		setId(VFD_ADD_GLOBAL_BREAKPOINTS_AFTER_ACTION_ID);
		// Enablement is worked out on each selection change. The action starts disabled until the
		// first check.
		setLazyEnablementCalculation(false);
		setEnabled(false);
	}
	
	public void run() {
		IFile file = ((FCBGraphicalEditorPart)getWorkbenchPart()).getMarkerResource();
		Iterator iterator = getSelectedModelObjects().iterator();
		FCMConnection con = null;
		while (iterator.hasNext()) {
			Object o = iterator.next();
			// isAllowed has already required a non-empty outbound list for this node.
			if (isAllowed(o)) {				
				FCMNode node = (FCMNode)o;
				EList outboundList = node.getOutbound();
				if(outboundList == null || outboundList.size() == 0) return;
				Iterator outbounditerator = outboundList.iterator();
				while(outbounditerator.hasNext()){
					Object outboundobj = outbounditerator.next();
					if(outboundobj instanceof FCMConnection){
						// Connections that already have a permanent breakpoint are skipped, so
						// running again adds no duplicates. For example, a node with three
						// outbound connections, one of them already breakpointed, gets two new
						// breakpoints.
						if(VFDAddGlobalBreakpointAction.isAllowed(outboundobj)) {
							con = (FCMConnection)outboundobj;
							VFDAddGlobalBreakpointAction.addBreakpoint(file, con);
						}
					}
				}				
			}
		}
		// The outgoing connections now have breakpoints, so the dependent actions such as remove
		// must re-check their enablement.
		notifierDelegate.updateDependentActions();
	}
	
	/**
	 * True only for a non-null node with at least one outbound connection that the
	 * single-connection check accepts. A node with no outbound connections, or with only
	 * breakpointed ones, gives false, as does anything that is not a node.
	 */
	public static boolean isAllowed(Object obj) {
		if (obj == null) {
    		return false;
    	}
    	if (obj instanceof FCMNode) {
    		FCMNode node = (FCMNode)obj;
    		EList outboundList = node.getOutbound();
			if(outboundList == null || outboundList.size() == 0) return false;
			Iterator outbounditerator = outboundList.iterator();
			while(outbounditerator.hasNext()){
				Object outboundobj = outbounditerator.next();
				if(outboundobj instanceof FCMConnection){
					if(VFDAddGlobalBreakpointAction.isAllowed(outboundobj)) {
		    			return true;
					}
				}
			}
    	}
    	return false;
	}
	
	public boolean isVisibleFor(List models) {
		Iterator iterator = models.iterator();
		while (iterator.hasNext()) {
			Object obj = iterator.next();
			if (isAllowed(obj)) {
				return true;
			}
		}
		return false;
	}
	
	public String getMenuGroup() {
		return "com.ibm.etools.mft.fcb.group.debug"; //$NON-NLS-1$
	}
	
	protected boolean calculateEnabled() {
        // The action is enabled when at least one selected node passes isAllowed.
        return isVisibleFor(getSelectedModelObjects());
    }

	private List getSelectedModelObjects() {
		// The list is empty unless the first selected item is an edit part. Each edit part adds
		// its model.
		List modelObjects = new ArrayList(getSelectedObjects().size());
		List selectedEditParts = getSelectedObjects();
		Iterator iterator = selectedEditParts.iterator();
		while (iterator.hasNext()) {
			EditPart part = (EditPart) iterator.next();
			modelObjects.add(part.getModel());
		}
		return modelObjects;
	}
	
	/**
	 * @see com.ibm.etools.fcb.actions.IFCBObservableAction#isCommandStackSensitive()
	 */
	public boolean isCommandStackSensitive() {
		return false;
	}
	
	/**
	 * @see com.ibm.etools.fcb.actions.IFCBObservableAction#isEditorPropertySensitive()
	 */
	public boolean isEditorPropertySensitive() {
		return false;
	}
	/**
	 * @see com.ibm.etools.fcb.actions.IFCBObservableAction#isSelectionSensitive()
	 */
	public boolean isSelectionSensitive() {
		// Only a change of selection triggers a new enablement check.
		return true;
	}
	/**
	 * @see com.ibm.etools.fcb.actions.IFCBObservableAction#registerDependentAction(org.eclipse.gef.ui.actions.UpdateAction)
	 */
	public void registerDependentAction(UpdateAction action) {
		notifierDelegate.registerDependentAction(action);
	}

	/**
	 * @see com.ibm.etools.fcb.actions.IFCBObservableAction#unregisterDependentAction(org.eclipse.gef.ui.actions.UpdateAction)
	 */
	public void unregisterDependentAction(UpdateAction action) {
		notifierDelegate.unregisterDependentAction(action);
	}
	
	/**
	 * Returns the selection unchanged when its first element is an EditPart, otherwise an empty
	 * list. The cast in getSelectedModelObjects relies on this.
	 */
	protected List getSelectedObjects()
	{
		List selected = super.getSelectedObjects();
		if (!selected.isEmpty())
		{
			Object obj = selected.get(0);
			if (obj instanceof EditPart)
			{
				return selected;
			}
		}
		return Collections.EMPTY_LIST;
	}
}
