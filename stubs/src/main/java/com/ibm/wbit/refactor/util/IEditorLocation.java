// Stand-in for the application server's Integration Developer refactoring framework's editor location
// (com.ibm.wbit.refactor.util.IEditorLocation, the maker's library, not served): one place in a
// file where a change is made, as an object an editor can go to and a name to show.
package com.ibm.wbit.refactor.util;

public interface IEditorLocation {

	Object getEditorLocation();

	String getLocationDisplayName();
}
