package com.ibm.etools.mft.debug.mapping.actions;

import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mft.debug.mapping.MappingDebugPlugin;
import com.ibm.etools.mft.debug.mapping.breakpoints.IMappingBreakpoint;
import com.ibm.etools.mft.debug.mapping.utils.MappingDebugUtils;
import com.ibm.etools.model.gplang.Statement;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;

/**
 * Implements the actions associated with breakpoints set in the Map editor, 
 * and allows users to add, enable/disable, or remove breakpoints. 
 */
public abstract class RulerActionDelegate implements IEditorActionDelegate {
  public static final String copyright = "Licensed Material - Property of Acme 5724-E11, " + //$NON-NLS-1$
    "5724-E26 (c)Copyright Acme Corp. 2002, 2012 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use,duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Sets the given action to either enabled or disabled, whatever state is different from
	 * the current state of the action, as obtained from <code>IAction.isEnabled()</code>.
	 * If the given action is null, this method will do nothing. Otherwise, it will set the
	 * action to be enabled or disabled, as necessary.
	 * @param action the action to modify
	 * @param enable whether the action should be enabled or disabled
	 */
	protected static final void modifyAction(IAction action, boolean enable) {
		// Only changes the enabled state when it differs, which avoids redundant property-change
		// events.
		if (action == null) return;
		if (action.isEnabled() != enable) action.setEnabled(enable);
	}

	/**
	 * Sets the given action to be enabled or disabled, and updates its text and tooltip.
	 * Enable/disable is set using <code>modifyAction(IAction, boolean)</code>.
	 * The text and tooltip for the action are obtained from <code>MappingDebugPlugin</code>.
	 * @param action the action to modify
	 * @param key the <code>key</code> passed to <code>MappingDebugPlugin.getResourceString</code>,
	 *        which is used to obtain the localized text and tooltip
	 * @param enable whether the action should be enabled or disabled
	 */
	protected static final void modifyAction(IAction action, String key, boolean enable) {
		if (action == null) return;
		// The labels come from resource strings named key + ".label" and key + ".tooltip". A null
		// returned from getResourceString would cause a NullPointerException in equals.
		String text = MappingDebugPlugin.getDefault().getResourceString(key + ".label"); //$NON-NLS-1$

		// Only sets the text when it differs, which avoids needless UI updates.
		if (!text.equals(action.getText())) action.setText(text);

		String tooltip = MappingDebugPlugin.getDefault().getResourceString(key + ".tooltip"); //$NON-NLS-1$
		if (!tooltip.equals(action.getToolTipText())) action.setToolTipText(tooltip);
		modifyAction(action, enable);
	}

	/**
	 * Searches for a mapping breakpoint that is associated with the start offset
	 * of the specified statement in the specified resource.
	 * 
	 * The resource is queried for its mapping breakpoint markers, and the 
	 * BreakpointManager is then queried for the breakpoint of each marker 
	 * in turn. The first mapping breakpoint whose map command ID equals the 
	 * statement's start offset is returned. If none is found, null is returned.
	 * @param s the statement whose start offset is looked up
	 * @param resource a Map file (IFile model object) in the current editor context
	 * @return the matching mapping breakpoint or null if not found 
	 */
	protected static final IMappingBreakpoint getBreakpointForStatement(Statement s, IResource resource) {
	  // Returns null for a null statement or one with a negative offset, which this code treats as
	  // having no position.
	  if (s == null)
	    return null;
	  int position = s.getStartOffset();
	  if (position < 0)
	    return null;
		IMarker[] markers = null;
		try {
			// Only markers directly on this resource are searched, with no descendants and no
			// marker subtypes.
			markers = resource.findMarkers("com.ibm.etools.mft.debug.mapping.mappingBreakpointMarker", false, IResource.DEPTH_ZERO); //$NON-NLS-1$
		} catch (CoreException e) {
			MappingDebugUtils.logError(
			  0,
			  "Error getting markers", e); //$NON-NLS-1$
		}

		// When the marker lookup failed, markers is still null and the search ends with no match.
		if (markers == null || markers.length == 0) return null;

		IBreakpointManager bm = DebugPlugin.getDefault().getBreakpointManager();
		for (int i = 0; i < markers.length; i++) {
			// A marker that has no registered breakpoint yields null, which the instanceof check
			// below skips.
			IBreakpoint b = bm.getBreakpoint(markers[i]);
			if (b instanceof IMappingBreakpoint) {
				 IMappingBreakpoint mb = (IMappingBreakpoint)b;
				 // A breakpoint is matched to its statement by the map command ID equalling the
				 // statement's start offset.
				 if (mb.getMapCommandID() == position) {
				   return mb;  
				 }
			}
		}
		return null;
	}

	/**
	 * The MapEditor in context.
	 */
	protected MapEditor fEditor = null;
	
	/**
	 * The Statement selected (by caret) in fEditor.
	 */
	protected Statement fStatement = null;

	/**
	 * Sets fEditor to the current MapEditor which is currently a part 
	 * of the current context.  If there is no current MapEditor, fEditor
	 * is set to null. Then, refreshActionState(action) is called.
	 * @param action an action
	 * @param targetEditor the current editor
	 */
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		// Any editor that is not a MapEditor clears the context, so subclass actions become
		// disabled.
		if (targetEditor instanceof MapEditor) 
			fEditor = (MapEditor)targetEditor;
		else 
			fEditor = null;			
		// The old selection belongs to the previous editor, so it is cleared.
		fStatement = null;
		refreshActionState(action);
	}

	/**
	 * Sets fStatement to the selected Statement if the selection is an 
	 * IStructuredSelection of size 1 holding a Statement, otherwise to null.  
	 * If fEditor is null, nothing is changed. The action state is refreshed by 
	 * calling refreshActionState(...).  
	 * @param action an action
	 * @param selection a group of objects selected by the user
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Selections made outside a MapEditor are ignored, and fStatement keeps its previous
		// value.
		if (fEditor == null) return;
		fStatement = null;
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection ss = (IStructuredSelection)selection;
			// A multi-element selection leaves fStatement null, so the action is disabled.
			if (ss.size() == 1) {
				Object o = ss.getFirstElement();
				if (o instanceof Statement)
					fStatement = (Statement)o;
			}
		}
		refreshActionState(action);
	}
	
	/**
	 * Updates the appropriate action state, called from the selectionChanged and
	 * setActiveEditor methods.
	 * @param action an action corresponding to the subclass
	 */
	protected abstract void refreshActionState(IAction action);
}
