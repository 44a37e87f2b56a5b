// Stand-in for the application server's Integration Developer refactoring framework's composite
// change proxy (com.ibm.wbit.refactor.internal.CompositeChangeProxy, the maker's library, not
// served): the LTK composite change that groups the changes made for one framework change, with
// that change's arguments and details.
package com.ibm.wbit.refactor.internal;

import org.eclipse.ltk.core.refactoring.CompositeChange;

import com.ibm.wbit.refactor.Change;
import com.ibm.wbit.refactor.ChangeArguments;

public class CompositeChangeProxy extends CompositeChange {

	private final Change change;

	public CompositeChangeProxy(Change change) {
		super(change.getName());
		this.change = change;
	}

	public ChangeArguments getChangeArguments() {
		return change.getChangeArguments();
	}

	public String getChangeDetails() {
		return change.getChangeDetails();
	}
}
