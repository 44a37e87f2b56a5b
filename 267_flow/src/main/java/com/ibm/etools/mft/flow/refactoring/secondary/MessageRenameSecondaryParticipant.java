/*
 * Contributes preview changes for flows that refer to a renamed schema element. initialize wraps
 * the refactoring arguments. createAllChanges takes the affected elements and drops any that match
 * an already kept element at the same reference location. For each remaining element,
 * createChangesFor adds a change only when a reference location is found. Cancellation is checked
 * after each element.
 */
package com.ibm.etools.mft.flow.refactoring.secondary;

import com.ibm.etools.mft.refactor.ui.participant.AbstractElementLevelParticipant;
import com.ibm.etools.mft.refactor.ui.util.ElementRenameArgWrapper;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.util.ChangeUtility;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

/**
 * Participant adding secondary changes for flows that reference a renamed schema element
 * 
 * 
 */
public class MessageRenameSecondaryParticipant extends AbstractElementLevelParticipant {
	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$
	private ElementRenameArgWrapper args;
	@Override
	protected void initialize(RefactoringArguments pArguments)
	{
		super.initialize(pArguments);
		// createChangesFor reads the old and new names from this wrapper, so initialize must run
		// before any change is created.
		args = new ElementRenameArgWrapper(getChangeArguments());
	}

	/**
	 * Finds the location in the flow where the element is referenced and,
	 * if there is one, adds a message rename change for it.
	 */
	@Override
	protected void createChangesFor(IElement element) {
		IFile		file = element.getContainingFile();
		String	location = ChangeUtility.getLocationForSchemaReferenceInFlow(element, args.getOldName());
		
		// An empty location means no reference to the old name was found, so nothing is added for
		// this element.
		if (location.length() > 0)
			addChange(new MessageRenameSecondaryChange(file, element, args.getOldName(), args.getNewName(), location));
	}
	
	@Override
	protected void createAllChanges() throws OperationCanceledException {
		IElement[] affectedElements = getParticipantSpecificAffectedElements();
		
		// A null array adds no changes.
		if (affectedElements != null) {
			ArrayList finalizedAffectedElements = new ArrayList();
			
			for (int i = 0; i < affectedElements.length; i++) {
				// Each element is compared only with those kept so far, so the first one wins: for
				// [A, B, A], where both A's are equal and give the same location, the result is
				// [A, B].
				if (!isDuplicateSecondary(finalizedAffectedElements, affectedElements[i], getChangingElement())) {
					finalizedAffectedElements.add(affectedElements[i]);
				}
			}
			
			Iterator	itr = finalizedAffectedElements.iterator();
			
			while (itr.hasNext()) {
				createChangesFor((IElement)itr.next());
				
				// Checked after each element, so the current element finishes before the exception
				// stops the rest.
				if (isCanceled())
					throw new OperationCanceledException();
			}
		}
	}
	
	/*
	 * Checks if two secondary elements are the same or not 
	 */
	private boolean isDuplicateSecondary(ArrayList secondaries, IElement anElement, IElement changingElement){
		// Becomes true only when an equal element is already kept and both give equal location
		// strings.
		boolean anElementExistsInSecondaryChanges=false;
		
		for (int i = 0; i < secondaries.size(); i++) {
			if (((IElement)secondaries.get(i)).equals(anElement)) {
				// Both lookups use the changing element's name.
				String dupLocation = ChangeUtility.getLocationForSchemaReferenceInFlow((IElement)secondaries.get(i), changingElement.getElementName());
				String elementLocation = ChangeUtility.getLocationForSchemaReferenceInFlow(anElement, changingElement.getElementName());
								
				if(dupLocation.equals(elementLocation)){
					anElementExistsInSecondaryChanges = true;
					break;
				}
			}
		}
		
		return anElementExistsInSecondaryChanges;
	}
}
