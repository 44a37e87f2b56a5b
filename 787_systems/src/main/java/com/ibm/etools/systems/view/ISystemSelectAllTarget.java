package com.ibm.etools.systems.view;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * A target that supports the select all operation.
 */
public interface ISystemSelectAllTarget 
{
    /**
     * Given a structured selection, determines if the
     * Select All option should be enabled.
     * @param selection the current selection
     * @return true or false 
     */
    public boolean enableSelectAll(IStructuredSelection selection);
	
	/**
	 * Perform the select all operation for the given selection.
	 * @param selection the current selection
	 */
	public void doSelectAll(IStructuredSelection selection);
}
