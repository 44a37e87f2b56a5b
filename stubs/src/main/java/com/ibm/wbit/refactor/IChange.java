// Stand-in: for the Integration Developer refactoring framework's change interface
// (com.ibm.wbit.refactor.IChange, the maker's library, not served): what the refactoring preview
// reads from one change, here the details text shown in the preview pane and the arguments the
// change was made for.
package com.ibm.wbit.refactor;

public interface IChange {

	String getChangeDetails();

	ChangeArguments getChangeArguments();
}
