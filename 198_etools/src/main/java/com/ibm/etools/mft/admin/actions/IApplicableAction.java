package com.ibm.etools.mft.admin.actions;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;

/**
 * Actions implement both IAction and IAdaptable, so a container can treat them as ordinary JFace
 * actions while also querying them through adapters.
 */
public interface IApplicableAction extends IAction, IAdaptable {
    
    public static final String copyright = "Licensed Material - " //$NON-NLS-1$
            + "Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
            + "(c)Copyright Acme Ltd. 2002, 2006 - " //$NON-NLS-1$
            + "All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted " //$NON-NLS-1$
            + "Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure " //$NON-NLS-1$
            + "restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with Acme Ltd."; //$NON-NLS-1$
            
	/*
	 * Returns true if this action is applicable to the current action context, otherwise false
	 */
	public boolean isApplicableForContext();
	
	/*
	 * Called by the action container when the action context changes.
	 * The action container is responsible for informing the action of the context change.
	 * E.g. in the case of a workbench view, the action container would be the view.
	 * Actions should be sensitive to this method, and set their own enablement state
	 */
	public void contextChanged(final BAActionContext context);
}
