// Stand-in for the application server's Integration Developer refactoring framework's change
// (com.ibm.wbit.refactor.Change, the maker's library, not served): one change of a refactoring,
// with a description, details and the arguments it was made for. It hands on to Eclipse LTK
// refactoring: it is an org.eclipse.ltk.core.refactoring.Change named by its description, always
// valid, and subclasses perform it.
package com.ibm.wbit.refactor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

public abstract class Change extends org.eclipse.ltk.core.refactoring.Change implements IChange {

	public abstract String getChangeDescription();

	public String getChangeDetails() {
		return getChangeDescription();
	}

	public abstract ChangeArguments getChangeArguments();

	public String getName() {
		return getChangeDescription();
	}

	public void initializeValidationData(IProgressMonitor pm) {
	}

	public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		return new RefactoringStatus();
	}

	public Object getModifiedElement() {
		return null;
	}
}
