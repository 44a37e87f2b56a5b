/*
 * Refactoring change that does nothing when performed. It only supplies a fixed description,
 * details text and change arguments, so that an entry can appear in the preview without changing
 * anything.
 */
package com.ibm.etools.mft.refactor.ui.change;

import com.ibm.wbit.refactor.Change;
import com.ibm.wbit.refactor.ChangeArguments;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class EmptyChange extends Change {    
	public final static String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor 2006, 2011. - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern();
	String description;
	/**
	 * Both constructors overwrite this default.
	 */
	String details = "change";
	ChangeArguments changeArguments;
	
	/**
	 * The description is reused as the details text.
	 */
	public EmptyChange(String desc, ChangeArguments args){
		description = desc;
		details = description;
		changeArguments = args;
	}
	
	/**
	 * Separate description and details; any argument may be null and is returned as given.
	 */
	public EmptyChange(String desc, String details, ChangeArguments args){
		description = desc;
		this.details = details;
		changeArguments = args;
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.wbit.refactor.Change#getChangeDescription()
	 */
	public String getChangeDescription() {
		return description;
	}
	
	public String getChangeDetails(){
		return details;
	}
	
	public ChangeArguments getChangeArguments() {
		return changeArguments;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wbit.refactor.Change#perform(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public org.eclipse.ltk.core.refactoring.Change perform(IProgressMonitor progressMonitor) throws CoreException {		
		// Performs no work and returns null, so there is nothing to undo.
		return null;
	}
}
