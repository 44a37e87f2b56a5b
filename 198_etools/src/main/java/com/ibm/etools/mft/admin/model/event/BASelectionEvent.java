package com.ibm.etools.mft.admin.model.event;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Event describing changes on the tree selection.
 */
public class BASelectionEvent extends BAEventObject {

    /**
	 * This is the copyright property.
	 */
    public final static String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$
	
    private ISelection ivSelection; 
    
	/**
	 * Constructor for BASelectionEvent.
	 * 
	 * @param source
	 * @param selection
	 */
	public BASelectionEvent(Object source, ISelection selection) {
		
		// A selection event always has the SELECTION_SYNC nature and the SELECTION_CHANGED type.
		super(source, SELECTION_SYNC, SELECTION_CHANGED);
		ivSelection = selection;
	}

	/**
	 * returns the nature id.
	 * 
	 * @return SELECTION_SYNC_ID
	 */
	public String getNatureId() {
		return SELECTION_SYNC_ID;
	}

	/**
	 * @return ISelection
	 */
	public ISelection getSelection() {
		return ivSelection;
	}

	/**
	 * @return the selection as IStructuredSelection, or null if it is not one
	 */
	public IStructuredSelection getStructuredSelection() {
		// Callers must handle null for non-structured selections, including a null selection.
		if (ivSelection instanceof IStructuredSelection)
			return (IStructuredSelection) ivSelection;
		else
			return null;
	}

}
