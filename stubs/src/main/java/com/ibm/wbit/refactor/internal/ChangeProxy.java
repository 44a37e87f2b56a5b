// Stand-in for the application server's Integration Developer refactoring framework's change proxy
// (com.ibm.wbit.refactor.internal.ChangeProxy, the maker's library, not served): the LTK change the
// framework puts in the refactoring's change tree for one framework change (held in the field
// "change"), with that change's arguments; it hands name, validity and performing on to it.
package com.ibm.wbit.refactor.internal;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

import com.ibm.wbit.refactor.Change;
import com.ibm.wbit.refactor.ChangeArguments;

public class ChangeProxy extends org.eclipse.ltk.core.refactoring.Change {

	private final Change change;

	public ChangeProxy(Change change) {
		this.change = change;
	}

	public ChangeArguments getChangeArguments() {
		return change.getChangeArguments();
	}

	public String getName() {
		return change.getName();
	}

	public void initializeValidationData(IProgressMonitor pm) {
		change.initializeValidationData(pm);
	}

	public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		return change.isValid(pm);
	}

	public org.eclipse.ltk.core.refactoring.Change perform(IProgressMonitor pm) throws CoreException {
		return change.perform(pm);
	}

	public Object getModifiedElement() {
		return change.getModifiedElement();
	}

	public <T> T getAdapter(Class<T> adapter) {
		if (adapter.isInstance(change))
			return adapter.cast(change);
		return change.getAdapter(adapter);
	}
}
