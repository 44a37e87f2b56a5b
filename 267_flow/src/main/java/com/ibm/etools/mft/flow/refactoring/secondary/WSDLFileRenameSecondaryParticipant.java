package com.ibm.etools.mft.flow.refactoring.secondary;

import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.refactor.ui.participant.AbstractElementLevelParticipant;
import com.ibm.etools.mft.refactor.ui.util.ElementRenameArgWrapper;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.elementlevel.rename.ElementRenameArguments;
import com.ibm.wbit.refactor.util.ChangeUtility;

import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

/**
 * Secondary participant for webservice file
 * 
 */
public class WSDLFileRenameSecondaryParticipant extends AbstractElementLevelParticipant {
	private ElementRenameArgWrapper args;
	
	@Override
	protected void initialize(RefactoringArguments pArguments)
	{
		super.initialize(pArguments);
		args = new ElementRenameArgWrapper(getChangeArguments());
	}
	
	/**
	 * Adds secondary change to file if element is 
	 * referenced by flow
	 */
	@Override
	protected void createChangesFor(IElement element) {
		// This local variable shadows the field, so the raw rename arguments are used here and the
		// wrapper is not.
		ElementRenameArguments args = (ElementRenameArguments)this.getChangeArguments();
		/*
		 * Check whether this element is used in flow
		 * If yes then add the change
		 */
		String	location = ChangeUtility.getLocationForFlowConstructsReference(element);
		
		// An empty location means no flow construct references the element, so no change is added.
		if (location.length() > 0){
			IElement	changingElement = args.getChangingElement();
			QName newNameQN = args.getNewElementName();
			// The affected element is passed first and the changing element second, matching the
			// constructor's parameter order.
			addChange(new WSDLFileRenameSecondaryChange(element, changingElement, newNameQN, location));
		}
	}
}
