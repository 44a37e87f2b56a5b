// Stand-in for the maker's PDT compiled-code debugger (com.ibm.debug.pdt), which is never fetched.
// Only the members the project calls are present.
package com.ibm.debug.pdt.core.sourcelocator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupParticipant;

/**
 * Source lookup participant of PDT launches: names the source file of a stack frame. The stand-in
 * engine gives no frames, so only plain file names are looked up.
 */
public class PDTSourceLookupParticipant extends AbstractSourceLookupParticipant {

	public String getSourceName(Object object) throws CoreException {
		return object instanceof String ? (String) object : null;
	}
}
