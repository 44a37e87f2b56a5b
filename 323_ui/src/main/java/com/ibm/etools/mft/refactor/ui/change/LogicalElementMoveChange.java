/*
 * Change entry describing the move of one element to a new resource. It builds description and
 * detail text for the preview and lazily creates element-move arguments, but performing it changes
 * nothing. The data and new location come from the two-argument constructor, and every method
 * reads them without a null check.
 */
package com.ibm.etools.mft.refactor.ui.change;

import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;
import com.ibm.wbit.refactor.Change;
import com.ibm.wbit.refactor.ChangeArguments;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.osgi.util.TextProcessor;

public class LogicalElementMoveChange extends Change {    
	public final static String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor 2005, 2011 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern();
	protected LogicalElementData fData;
	protected IResource fNewLocation;
	protected ChangeArguments fChangeArgs;
	
	/**
	 * This form leaves the data and location null, and the description, details and arguments
	 * methods dereference both.
	 */
	public LogicalElementMoveChange() {
		super();
	}
	
	public LogicalElementMoveChange(LogicalElementData data, IResource newLocation) {
		super();
		fData = data;
		fNewLocation = newLocation;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wbit.refactor.Change#getChangeDescription()
	 */
	public String getChangeDescription() {
		// The short description uses only the element's local name.
		return NLS.bind(RefactorUIPluginMessages.WIDMove_elementMoveDescription, new Object[] {fData.element.getElementName().getLocalName()});
	}
	
	public String getChangeDetails() {
		// The qualified name is processed with ':/{}' as delimiters, so its namespace punctuation
		// keeps its order in bidi text.
		return  NLS.bind(RefactorUIPluginMessages.WIDMove_elementMoveDetailedDescription, new Object[] {
				TextProcessor.process(fData.element.getElementName().toString(), ":/{}"),
				TextProcessor.process(fNewLocation.getFullPath().toString())
		});
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.refactor.Change#getChangeArguments()
	 */
	public ChangeArguments getChangeArguments() {
		// Created on the first call and then reused, so every caller gets the same arguments
		// object.
		if (fChangeArgs == null){
			fChangeArgs = new ElementLevelMoveArgument(fData.element, fNewLocation);
		}
		return  fChangeArgs;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.refactor.Change#perform(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public org.eclipse.ltk.core.refactoring.Change perform(IProgressMonitor progressMonitor) throws CoreException {		
		//No Op
		return null;
	}
}
