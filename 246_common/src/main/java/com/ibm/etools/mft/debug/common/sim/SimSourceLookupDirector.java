/*
 * Source lookup director for simulator launches. It registers only the Java source lookup
 * participant, so source for stack frames is resolved as for a Java program.
 */
package com.ibm.etools.mft.debug.common.sim;

import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupDirector;
import org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant;
import org.eclipse.jdt.launching.sourcelookup.containers.JavaSourceLookupParticipant;

public class SimSourceLookupDirector extends AbstractSourceLookupDirector {
	
	public static final String COPYRIGHT = ISimConstants.COPYRIGHT;
	
	public void initializeParticipants() {
		addParticipants(new ISourceLookupParticipant[] { new JavaSourceLookupParticipant() });
	}
}
