/*
 * Undoable command that inserts a new FCBBendpoint into a connection's bend-point list, at the
 * index held by the FCBBendpointCommand base. The bend point is built from the two relative
 * dimensions the base holds. canExecute refuses when either dimension is missing and then defers
 * to the base checks. Undo removes the entry at that same index.
 */
package com.ibm.etools.fcb.commands;

import com.ibm.etools.fcb.plugin.FCBBendpoint;
import com.ibm.etools.fcb.plugin.FCBPlugin;

public class FCBAddBendpointCommand extends FCBBendpointCommand {

    /**
     * The Copyright Constant
     */
    public static final String copyright = "Licensed Material - Property of Acme Software " //$NON-NLS-1$
            + "5724-E11, 5724-E26 " //$NON-NLS-1$
            + "(c)Copyright Acme Software 2002, 2007 - All " //$NON-NLS-1$
            + "Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA " //$NON-NLS-1$
            + "ADP Schedule Contract with Acme Software"; //$NON-NLS-1$

    public FCBAddBendpointCommand() {

        // Uses the localized default label; the other constructor lets a caller supply its own.
        this(FCBPlugin.getString("cmdl0001")); //$NON-NLS-1$
    }

    public FCBAddBendpointCommand(String label) {
        super(label);
    }

    public boolean canExecute() {
        if (getFirstRelativeDimension() == null
                || getSecondRelativeDimension() == null) {
            return false;
        }
        return super.canExecute();
    }

    public void execute() {
        FCBBendpoint bp = new FCBBendpoint();
        bp.setRelativeDimensions(getFirstRelativeDimension(),
                getSecondRelativeDimension());
        // The index must lie between 0 and the list size; undo removes by the same index, so the
        // list must not shift in between.
        getConnection().getBendPoints().add(getIndex(), bp);
    }

    public void undo() {
        getConnection().getBendPoints().remove(getIndex());
    }
}
