// Stand-in for the application server's Integration Developer refactoring framework's editor location
// provider (com.ibm.wbit.refactor.util.IEditorLocationProvider, the maker's library, not served):
// a change that can say where in its file the change is made.
package com.ibm.wbit.refactor.util;

import java.util.List;

public interface IEditorLocationProvider {

	List<IEditorLocation> getEditorLocations();

	String getCompositeLocationDisplay();
}
