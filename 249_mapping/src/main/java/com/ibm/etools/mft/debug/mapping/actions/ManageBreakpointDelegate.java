package com.ibm.etools.mft.debug.mapping.actions;

import com.ibm.etools.mapping.codegen.debug.ESQLCodeGenDebugTableHelper;
import com.ibm.etools.mft.debug.mapping.breakpoints.IMappingBreakpoint;
import com.ibm.etools.mft.debug.mapping.breakpoints.MappingBreakpoint;
import com.ibm.etools.mft.debug.mapping.utils.MappingDebugUtils;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.IAction;

/**
 * Adds or removes the breakpoint associated with the 
 * line where the caret is positioned in the Map Editor.
 */
public final class ManageBreakpointDelegate extends RulerActionDelegate {
  public static final String copyright = "Licensed Material - Property of Acme 5724-E11, " + //$NON-NLS-1$
    "5724-E26 (c)Copyright Acme Corp. 2002, 2012 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use,duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Resource key prefixes; the menu text switches between add and remove depending on whether a
	 * breakpoint exists.
	 */
	private static final String KEY_ADD = "AddBreakpointAction_popMenu";  //$NON-NLS-1$
	private static final String KEY_REMOVE = "RemoveBreakpointAction_popMenu";  //$NON-NLS-1$

	/**
	 * Finds the first statement, starting at the given one, that is visible in the UI
	 * and can therefore carry a breakpoint. Block contents are searched recursively and,
	 * if <code>checkSiblings</code> is set, the following sibling statements as well.
	 */
	protected Statement locateMappableStatement(Statement s, boolean checkSiblings) {
		// Depth-first: the statement itself, then its block contents, then its later siblings if
		// checkSiblings is set. Returns null if none is visible.
		Statement result = null;
		EList bStatements = null;

	    //  Check if this statement can carry a breakpoint
	    if (ESQLCodeGenDebugTableHelper.treatAsVisibleInUI(s))
	        result = s;
	    
	    //  If this statement can't carry a breakpoint, search the inner contents
	    //  of this BlockOpenStatement
	    if (result == null  &&  s instanceof BlockOpenStatement) {
	    	bStatements = ((BlockOpenStatement) s).getBlockContents();
		    for (int j = 0; result == null  &&  bStatements != null  &&  j < bStatements.size(); j++) {
		        //  Get a Statement for the inner contents of this BlockOpenStatement
		    	if (bStatements.get(j) instanceof Statement) {
		    		// Nested searches pass false so they don't scan siblings; only the top-level
		    		// call looks at the following siblings.
		    		result = locateMappableStatement((Statement) bStatements.get(j), false);
				}
		    }
	    }
	    
	    //  Retrieve next sibling statement in the enclosing block
	    if (checkSiblings && result == null  &&  s.getBlockOpen() != null) {
	    	bStatements = s.getBlockOpen().getBlockContents();
		    // Starts just after s, so earlier siblings are never considered.
		    for (int j = bStatements.indexOf(s) + 1; result == null  &&  bStatements != null  &&  j < bStatements.size(); j++) {
		        //  Get a Statement for the following siblings in the enclosing block
		    	if (bStatements.get(j) instanceof Statement) {
		    		result = locateMappableStatement((Statement) bStatements.get(j), false);
				}
		    }
	    }
	    
		return result;
	}

	/**
	 * Adds a breakpoint at the start of the given statement, unless one already exists there.
	 * @param s the statement to break on
	 * @param r the resource the breakpoint belongs to
	 */
	protected void addBreakpoint(Statement s, IResource r) { 
		// The start offset serves as the breakpoint's position and identity;
		// getBreakpointForStatement matches on it.
		int position = s.getStartOffset();
		try {
			// check breakpoint for statement
			if (getBreakpointForStatement(s, r) == null) {
				String bpname = MappingDebugUtils.getMapCommandName(s);
				// Constructing a MappingBreakpoint is used for its side effect of creating and
				// registering the breakpoint; the reference itself is not kept.
				new MappingBreakpoint(r, position, bpname);
			}
		} catch (CoreException e) {
			MappingDebugUtils.logError(
			  0,
			  "Cannot create mapping breakpoint", e); //$NON-NLS-1$
		}
	}
	
	/**
	 * Removes the specified breakpoint.
	 * @param s the statement the breakpoint belongs to
	 * @param b the breakpoint to remove
	 */
	protected void removeBreakpoint(Statement s, IMappingBreakpoint b) { 
		try {
			// The true argument also deletes the breakpoint's marker from the resource.
			DebugPlugin.getDefault().getBreakpointManager().removeBreakpoint(b, true);
		} catch (CoreException e) {
			MappingDebugUtils.logError(
			  0,
			  "Cannot remove mapping breakpoint", e); //$NON-NLS-1$
		}
	}

	/**
	 * @see IActionDelegate#run
	 */
	public void run(IAction action) {
		// Run does nothing unless an editor, a mapping file and a selected statement are all
		// present.
		if (fStatement == null || fEditor == null || fEditor.getMappingFile() == null) return;
		IMappingBreakpoint b = getBreakpointForStatement(fStatement, fEditor.getMappingFile());
		if (b == null) {
			// add breakpoint
			Statement s = locateMappableStatement(fStatement, true);
			if (s != null) {
				addBreakpoint(s, fEditor.getMappingFile());
				fEditor.selectStatement(s.getStartOffset());
			}
		}
		else {
			// remove breakpoint
			removeBreakpoint(fStatement, b);
		}
	}
	
	/**
	 * @see com.ibm.etools.mft.debug.mapping.actions.RulerActionDelegate#refreshActionState(IAction)
	 */
	protected void refreshActionState(IAction action) {
		// With no target, the action shows the add text and is greyed out.
		if (fStatement == null || fEditor == null || fEditor.getMappingFile() == null) {
			modifyAction(action, KEY_ADD, false);
			return;
		}
		IMappingBreakpoint bp = getBreakpointForStatement(fStatement, fEditor.getMappingFile());
		if (bp == null)
			modifyAction(action, KEY_ADD, true);
		else
			modifyAction(action, KEY_REMOVE, true);
	}
}
