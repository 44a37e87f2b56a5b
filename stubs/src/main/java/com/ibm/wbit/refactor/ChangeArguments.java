// Stand-in for the application server's Integration Developer refactoring framework's change arguments
// (com.ibm.wbit.refactor.ChangeArguments, the maker's library, not served): the base of the
// arguments that say what a refactoring changes (element or file rename/move). It hands on to
// Eclipse LTK refactoring: the arguments are LTK refactoring arguments, so LTK participants
// receive them in initialize(RefactoringArguments). Each says what it changes: the element, file or
// project.
package com.ibm.wbit.refactor;

import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

public abstract class ChangeArguments extends RefactoringArguments {

	/** What the arguments change: the element, file or project. */
	public abstract Object getChangingObject();
}
