/*
 * Provides a properties entry for server routines that never applies: updateSelection returns
 * false for every selection, and run only reads the current selection without using it.
 */
package com.ibm.etools.subuilder.actions;

import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * - Action to get properties for the server RLRoutine
 */
public class PropertyRoutineServerAction extends SUBuilderAction {
    /**
     * Constructor for PropertyRoutineServerAction.
     */
    public PropertyRoutineServerAction() {
        super(
            SUBuilderPlugin.getString("DATAVIEW_POPUP_ROUTINE_PROPERTIES"),
            3);

    }

    public void run() {
            SUBuilderUtilityImpl.getSelection(
                                              getStructuredSelection());
    }

    /**
     * Returning false for every selection keeps the action off for any selection.
     */
    public boolean updateSelection(IStructuredSelection selection) {
            // Action is disabled
        return false;
    }
}
