package com.ibm.etools.fcb.actions;

import org.eclipse.gef.ui.actions.UpdateAction;

/**
 * Observable actions interface.
 */
public interface IFCBObservableAction {

    /**
     * The Copyright String
     */
    static public final String copyright = "Licensed Material - Property of Acme Software " //$NON-NLS-1$
            + "5724-E11, 5724-E26 " //$NON-NLS-1$
            + "(c)Copyright Acme Software 2002, 2007 - All " //$NON-NLS-1$
            + "Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA " //$NON-NLS-1$
            + "ADP Schedule Contract with Acme Software"; //$NON-NLS-1$

    /**
     * Register a dependent action on the observable action.
     */
    void registerDependentAction(UpdateAction action);

    /**
     * Unregister a dependent action on the observable action.
     */
    void unregisterDependentAction(UpdateAction action);
}
