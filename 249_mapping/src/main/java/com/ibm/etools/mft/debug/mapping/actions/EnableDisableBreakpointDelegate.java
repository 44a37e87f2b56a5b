package com.ibm.etools.mft.debug.mapping.actions;

import com.ibm.etools.mft.debug.mapping.breakpoints.IMappingBreakpoint;
import com.ibm.etools.mft.debug.mapping.utils.MappingDebugUtils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;

/**
 * Enables or disables the breakpoint associated with the line
 * where the caret is positioned in the Map Editor.
 */
public final class EnableDisableBreakpointDelegate extends RulerActionDelegate {
  public static final String copyright = "Licensed Material - Property of Acme 5724-E11, " + //$NON-NLS-1$
    "5724-E26 (c)Copyright Acme Corp. 2002, 2012 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use,duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Prefixes for the ".label" and ".tooltip" resource strings used by modifyAction.
	 */
	private static final String KEY_ENABLE = "EnableBreakpointAction_popMenu";  //$NON-NLS-1$
	private static final String KEY_DISABLE = "DisableBreakpointAction_popMenu";  //$NON-NLS-1$
	/**
	 * Enables the specified breakpoint.
	 * @param b the breakpoint to enable
	 */
	protected static void enableBreakpoint(IMappingBreakpoint b) {
		try {
      b.setEnabled(true);
		} catch (CoreException e) {
      MappingDebugUtils.logError(
			  0,
			  "Cannot modify breakpoint", e); //$NON-NLS-1$
		}
	}
	
	/**
	 * Disables the specified breakpoint.
	 * @param b the breakpoint to disable
	 */
	protected static void disableBreakpoint(IMappingBreakpoint b) {
    try {
      b.setEnabled(false);
    } catch (CoreException e) {
      MappingDebugUtils.logError(
			  0, 
			  "Cannot modify breakpoint", e); //$NON-NLS-1$
    }
	}

	/**
	 * @see IActionDelegate#run
	 */
	public void run(IAction action) {
		// Without an editor, a mapping file and a selected statement, there is nothing to toggle.
		if (fStatement == null || fEditor == null || fEditor.getMappingFile() == null) return;
		// Only a breakpoint at this statement's exact start offset is found; a breakpoint placed
		// on a later mappable statement is not.
		IMappingBreakpoint b = getBreakpointForStatement(fStatement, fEditor.getMappingFile());
		if (b == null) return;
		try { 
			// Toggles the state: enabled becomes disabled and disabled becomes enabled.
			if (b.isEnabled()) {
				disableBreakpoint(b);
			} else {
				enableBreakpoint(b);
			}
		} catch (CoreException e) {
      MappingDebugUtils.logError(
			  0,
			  "Cannot read breakpoint properties", e); //$NON-NLS-1$
		}
	}
	
	/**
	 * @see com.ibm.etools.mft.debug.mapping.actions.RulerActionDelegate#refreshActionState(IAction)
	 */
	protected void refreshActionState(IAction action) {
		// When there is no target, the action shows the disable text and is greyed out.
		if (fStatement == null || fEditor == null || fEditor.getMappingFile() == null) {
			modifyAction(action, KEY_DISABLE, false);
			return;
		}
		IMappingBreakpoint b = getBreakpointForStatement(fStatement, fEditor.getMappingFile());
		if (b == null) {
			modifyAction(action, KEY_DISABLE, false);
			return;
		}
		try {
			// The label offers the opposite of the breakpoint's current state.
			if (b.isEnabled()) {
			  // Show the action as active as disable in context menu
				modifyAction(action, KEY_DISABLE, true);
			} else {
			  // Show the action as active as enable in context menu
			  modifyAction(action, KEY_ENABLE, true);
			}

		} catch (CoreException e) {
      MappingDebugUtils.logError(
			  0,
			  "Cannot read breakpoint properties", e); //$NON-NLS-1$
			// If the state can't be read, the action is greyed out so it cannot toggle blindly.
			modifyAction(action, KEY_DISABLE, false);
		}
	}
}
