// Stand-in for the application server's Integration Developer refactoring framework's participant context
// (com.ibm.wbit.refactor.IParticipantContext, the maker's library, not served): what a change
// tells the running refactoring, here that a moved file's URI now maps to a new URI.
package com.ibm.wbit.refactor;

import org.eclipse.emf.common.util.URI;

public interface IParticipantContext {

	void updateURI(URI oldURI, URI newURI);
}
