package com.ibm.etools.mft.refactor.ui.participant;

import com.ibm.wbit.refactor.ChangeArguments;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;

/**
 * Base of the broker refactoring participants, on Eclipse LTK: the participant receives the
 * refactoring's change arguments, the subclass adds its changes for each affected element or file,
 * and they are handed back as one composite change (none when nothing was added).
 */
abstract class AbstractParticipant extends RefactoringParticipant {

	private final List<Change> changes = new ArrayList<Change>();

	private IProgressMonitor monitor;

	private RefactoringArguments arguments;

	protected void initialize(RefactoringArguments arguments) {
		this.arguments = arguments;
		initParticipant();
	}

	protected boolean initialize(Object element) {
		return true;
	}

	/** Called once the arguments are known. */
	protected void initParticipant() {
	}

	public ChangeArguments getChangeArguments() {
		return (ChangeArguments) arguments;
	}

	protected void addChange(Change change) {
		changes.add(change);
	}

	protected boolean isCanceled() {
		return monitor != null && monitor.isCanceled();
	}

	/** Adds the changes for every affected element or file. */
	protected abstract void createAllChanges() throws OperationCanceledException;

	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) throws OperationCanceledException {
		return new RefactoringStatus();
	}

	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		monitor = pm;
		changes.clear();
		createAllChanges();
		if (changes.isEmpty())
			return null;
		return new CompositeChange(getName(), changes.toArray(new Change[changes.size()]));
	}

	public String getName() {
		return getClass().getName();
	}
}
