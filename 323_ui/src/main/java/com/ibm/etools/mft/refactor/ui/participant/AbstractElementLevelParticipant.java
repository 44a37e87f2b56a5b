package com.ibm.etools.mft.refactor.ui.participant;

import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;
import com.ibm.wbit.refactor.elementlevel.IElement;

import org.eclipse.core.runtime.OperationCanceledException;

/**
 * A participant in a change to one element: it adds changes for each element it is given to
 * process, by default the changing element itself.
 */
public abstract class AbstractElementLevelParticipant extends AbstractParticipant {

	private IElement[] affectedElements;

	protected IElement getChangingElement() {
		return ((ElementLevelChangeArguments) getChangeArguments()).getChangingElement();
	}

	/** Sets the elements (for a secondary participant: those referring to the changing one). */
	public void setAffectedElements(IElement[] elements) {
		affectedElements = elements;
	}

	protected IElement[] getParticipantSpecificAffectedElements() {
		if (affectedElements != null)
			return affectedElements;
		IElement changing = getChangingElement();
		return changing == null ? null : new IElement[] { changing };
	}

	protected abstract void createChangesFor(IElement element);

	protected void createAllChanges() throws OperationCanceledException {
		IElement[] elements = getParticipantSpecificAffectedElements();
		if (elements == null)
			return;
		for (int i = 0; i < elements.length; i++) {
			createChangesFor(elements[i]);
			if (isCanceled())
				throw new OperationCanceledException();
		}
	}
}
