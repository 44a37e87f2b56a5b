/*
 * Editor action that deletes the breakpoint on each selected connection of a flow editor. For
 * connections, its isAllowed is the exact opposite of the add action's check: it accepts a
 * connection whose xmi id maps to a breakpoint that is not a temporary flow breakpoint. run
 * removes each accepted connection's breakpoint through the Eclipse breakpoint manager and then
 * tells the dependent actions to update, so the add actions re-check their enablement. Edit parts
 * are mapped to model objects first, and a selection that does not start with an edit part counts
 * as empty.
 */
package com.ibm.etools.mft.vfd.flow.editoractions;

import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.fcb.actions.FCBObservableActionDelegate;
import com.ibm.etools.fcb.actions.IFCBExternalAction;
import com.ibm.etools.fcb.actions.IFCBObservableAction;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.mft.vfd.flow.FlowDebugPlugin;
import com.ibm.etools.mft.vfd.flow.IContextIDs;
import com.ibm.etools.mft.vfd.flow.MFTUtils;
import com.ibm.etools.mft.vfd.flow.breakpoints.FlowBreakpointUtils;
import com.ibm.etools.mft.vfd.flow.breakpoints.IFlowBreakpoint;
import com.ibm.etools.vfd.ui.FlowUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.gef.ui.actions.UpdateAction;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The remove global breakpoint editor action
 *
 */
public class VFDRemoveGlobalBreakpointAction extends SelectionAction implements IFCBExternalAction,IFCBObservableAction {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";//$NON-NLS-1$
	
	public static final String REMOVE_GLOBAL_BREAKPOINT_ACTION_ID = "RemoveGlobalBreakpointAction";  //$NON-NLS-1$
	
	/**
	 * Holds the dependent actions that run notifies after it has removed breakpoints.
	 */
	private FCBObservableActionDelegate notifierDelegate = new FCBObservableActionDelegate();
	public VFDRemoveGlobalBreakpointAction(FCBGraphicalEditorPart part) {
		super(part);
		setText(FlowDebugPlugin.getDefault().getResourceString(REMOVE_GLOBAL_BREAKPOINT_ACTION_ID));
		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(this, IContextIDs.REMOVE_GLOBAL_BREAKPOINT_ACTION);
		setId(REMOVE_GLOBAL_BREAKPOINT_ACTION_ID);
		// Enablement is worked out on each selection change. The action starts disabled until the
		// first check.
		setLazyEnablementCalculation(false);
		setEnabled(false);
	}
	
	public void run() {
		Iterator iterator = getSelectedModelObjects().iterator();
		while (iterator.hasNext()) {
			Object obj = iterator.next();
			// Only connections that hold a non-temporary breakpoint are removed. Nodes, and
			// connections with no breakpoint or only a temporary one, are skipped.
			if (isAllowed(obj)) {
				FCMConnection con = (FCMConnection)obj;
				removeBreakpoint(con);
			}
		}
		// The set of connections with breakpoints has changed, so the add actions must re-check
		// whether they are enabled.
		notifierDelegate.updateDependentActions();
	}
	
	/**
	 * False when the connection has no breakpoint, or only a temporary flow breakpoint. True for a
	 * permanent flow breakpoint or a breakpoint of any other type. Anything that is not a
	 * connection gives false. A failed lookup is logged and also gives false. For example, a
	 * connection with a global breakpoint added by the add action returns true.
	 */
	public static boolean isAllowed(Object obj) {
		if (obj instanceof FCMConnection) {
			try {
				IBreakpoint bp = FlowBreakpointUtils.getBreakpoint(FlowUtils.getXmiID((FCMConnection)obj));
				if (bp == null) {
					return false;	
				} else {
					if (!(bp instanceof IFlowBreakpoint)) {
						return true;
					} else {
						if (!((IFlowBreakpoint)bp).isTemp()) {
							return true;
						} else {
							return false;
						}
					}
				}
				
			} catch (CoreException ex) {
				MFTUtils.logError(0, "Unable to get breakpoint", ex); //$NON-NLS-1$
				return false;
			}
			
		} else {
			return false;	
		}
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
	
	/**
	 * The breakpoint is looked up again by xmi id instead of being passed in, so callers only need
	 * the connection. A null connection does nothing.
	 */
	public static void removeBreakpoint(FCMConnection connection) {
		if (connection == null) {
			return;
		}
		try {
			IBreakpoint b = FlowBreakpointUtils.getBreakpoint(FlowUtils.getXmiID(connection));
			IBreakpointManager manager = DebugPlugin.getDefault().getBreakpointManager();
			// Passing true also deletes the breakpoint's marker, so the breakpoint does not come
			// back from the resource. A CoreException is shown to the user, not rethrown.
			manager.removeBreakpoint(b, true);
		} catch (CoreException ex) {
			MFTUtils.displayError(
					12,
				ex);
		}
	}
	
	protected boolean calculateEnabled() {
        // The action is enabled when at least one selected connection has a removable breakpoint.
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
		// Only a change of selection triggers a new enablement check. Command stack and editor
		// property changes do not.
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
	 * list, so run and calculateEnabled see nothing for other selections.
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
