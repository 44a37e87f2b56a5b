/*
 * Editor action that puts a global breakpoint on each selected connection of a flow editor.
 * calculateEnabled turns the selected edit parts into their model objects and asks isAllowed
 * whether any of them is a connection that has no breakpoint yet, or only a temporary flow
 * breakpoint. run walks the same selection and calls addBreakpoint for each allowed connection,
 * which builds a GlobalFlowBreakpoint on the editor's marker resource and registers it with the
 * Eclipse breakpoint manager. It then tells the dependent actions to update. The before and after
 * actions reuse the static isAllowed and addBreakpoint.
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
import com.ibm.etools.mft.vfd.flow.breakpoints.GlobalFlowBreakpoint;
import com.ibm.etools.mft.vfd.flow.breakpoints.IFlowBreakpoint;
import com.ibm.etools.vfd.ui.FlowUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.gef.ui.actions.UpdateAction;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The add global breakpoint editor action
 *
 */
public class VFDAddGlobalBreakpointAction extends SelectionAction implements IFCBExternalAction, IFCBObservableAction {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";//$NON-NLS-1$
	
	public static  final String ADD_GLOBAL_BREAKPOINT_ACTION_ID = "AddGlobalBreakpointAction"; //$NON-NLS-1$
	
	/**
	 * Holds the dependent actions registered on this action, so run can tell them to refresh once
	 * breakpoints have changed.
	 */
	private FCBObservableActionDelegate notifierDelegate = new FCBObservableActionDelegate();
	
	public VFDAddGlobalBreakpointAction(FCBGraphicalEditorPart part) {
		super(part);
		
		setText(FlowDebugPlugin.getDefault().getResourceString(ADD_GLOBAL_BREAKPOINT_ACTION_ID));
		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(this, IContextIDs.ADD_GLOBAL_BREAKPOINT_ACTION);
		setId(ADD_GLOBAL_BREAKPOINT_ACTION_ID);
		// Enablement is worked out on each selection change instead of lazily. The action starts
		// disabled until the first check.
		setLazyEnablementCalculation(false);
		setEnabled(false);
	}
	
	public void run() {
		// Every breakpoint created in one run puts its marker on this one editor resource.
		IFile file = ((FCBGraphicalEditorPart)getWorkbenchPart()).getMarkerResource();
		Iterator iterator = getSelectedModelObjects().iterator();
		FCMConnection con = null;
		while (iterator.hasNext()) {
			Object o = iterator.next();
			// Each item is checked again here, so in a mixed selection only the eligible
			// connections get a breakpoint.
			if (isAllowed(o)) {
				con = (FCMConnection)o;
				addBreakpoint(file, con);
			}
		}
		// The selection has not changed, but the set of connections with breakpoints has, so the
		// dependent actions must re-check their enablement.
		notifierDelegate.updateDependentActions();
	}
	
	/**
	 * Allowed only for a connection whose xmi id maps to no breakpoint, or to a temporary flow
	 * breakpoint. A permanent flow breakpoint, or a breakpoint of any other type, blocks it.
	 * Anything that is not a connection, null included, gives false. For example, a connection
	 * with only a temporary breakpoint returns true.
	 */
	public static boolean isAllowed(Object obj) {
		if (obj instanceof FCMConnection) {
			try {
				IBreakpoint bp = FlowBreakpointUtils.getBreakpoint(FlowUtils.getXmiID((FCMConnection)obj));
				if (bp == null) {
					return true;	
				} else {
					if (!(bp instanceof IFlowBreakpoint)) {
						return false;
					} else {
						if (!((IFlowBreakpoint)bp).isTemp()) {
							return false;
						} else {
							return true;
						}
					}
				}
				
			} catch (CoreException ex) {
				// A failed lookup is logged and the connection counts as not allowed, so the
				// action stays disabled rather than throwing.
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
	 * Returns the new breakpoint's marker. It returns null when the connection is null or creation
	 * fails; a failure is also shown to the user.
	 */
	public static IMarker addBreakpoint(IFile file, FCMConnection connection) {
		if (connection == null) {
			return null;
		}
		Map attributes = new HashMap();
		// The xmiid attribute below is the key that isAllowed and the remove action use to find
		// this breakpoint again.
		attributes.put("refID", EcoreUtil.getURI(connection).toString()); //$NON-NLS-1$
		attributes.put("isVisible", new Boolean(true)); //$NON-NLS-1$
		attributes.put(IBreakpoint.ENABLED, new Boolean(true));
		attributes.put("displayID", FlowUtils.getDisplayID(connection)); //$NON-NLS-1$
		attributes.put("xmiid", FlowUtils.getXmiID(connection)); //$NON-NLS-1$
		// Marked as persisted, so the breakpoint manager keeps it across workbench sessions.
		attributes.put(IBreakpoint.PERSISTED, new Boolean(true));
		try {
			IBreakpoint b = new GlobalFlowBreakpoint(file, attributes);
			// The breakpoint must be registered with the manager before the debug framework and
			// its views can see it.
			DebugPlugin.getDefault().getBreakpointManager().addBreakpoint(b);
			return b.getMarker();
		} catch (CoreException ex) {
			MFTUtils.displayError(
				15,
				ex);
		}
		
		return null;
	}
	
	protected boolean calculateEnabled() {
        return isVisibleFor(getSelectedModelObjects());
    }

	private List getSelectedModelObjects() {
		// The list is empty unless the first selected item is an edit part. Each edit part adds
		// its model, in selection order.
		List modelObjects = new ArrayList(getSelectedObjects().size());
		List selectedEditParts = getSelectedObjects();
		Iterator iterator = selectedEditParts.iterator();
		while (iterator.hasNext()) {
			// Only the first item is checked to be an edit part, so this cast relies on the
			// selection holding edit parts only.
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
	 * Returns the selection unchanged when its first element is an EditPart. An empty selection,
	 * or one starting with anything else, gives an empty list, and then nothing below runs.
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
