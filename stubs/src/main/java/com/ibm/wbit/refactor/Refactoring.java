// Stand-in for the application server's Integration Developer refactoring framework's refactoring
// (com.ibm.wbit.refactor.Refactoring, the maker's library, not served): a refactoring run for the
// change arguments it is given (what is renamed or moved), whether references are updated, and the
// changes made for each argument. It hands on to Eclipse LTK refactoring: it is an
// org.eclipse.ltk.core.refactoring.Refactoring whose change is the composite of the changes of all
// its arguments. The maker's participant extension points (which contribute those changes) are not
// in the build, so no participant is loaded and each argument has no changes.
package com.ibm.wbit.refactor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

public class Refactoring extends org.eclipse.ltk.core.refactoring.Refactoring {

	private final ChangeArguments[] arguments;

	private boolean updateReferences = true;

	public Refactoring(ChangeArguments... arguments) {
		this.arguments = arguments == null ? new ChangeArguments[0] : arguments;
	}

	public ChangeArguments[] getArguments() {
		return arguments;
	}

	public boolean isUpdateReferences() {
		return updateReferences;
	}

	public void setUpdateReferences(boolean updateReferences) {
		this.updateReferences = updateReferences;
	}

	/** The changes the participants made for the argument (none without the participant registry). */
	public org.eclipse.ltk.core.refactoring.Change[] getChanges(ChangeArguments argument) {
		return new org.eclipse.ltk.core.refactoring.Change[0];
	}

	public String getName() {
		return getClass().getName();
	}

	public RefactoringStatus checkInitialConditions(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		return new RefactoringStatus();
	}

	public RefactoringStatus checkFinalConditions(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		return new RefactoringStatus();
	}

	public org.eclipse.ltk.core.refactoring.Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		CompositeChange result = new CompositeChange(getName());
		for (ChangeArguments a : arguments)
			result.addAll(getChanges(a));
		return result;
	}
}
