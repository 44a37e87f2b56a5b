/*
 * Directs source lookup for a debug session that mixes Java and native code: Eclipse's Java
 * participant and the PDT participant are both registered, and a source container type is accepted
 * unless its id appears in a shared static exclusion set.
 */
package com.ibm.etools.unix.launch.pdt.sourceLookup;

import com.ibm.debug.pdt.core.sourcelocator.PDTSourceLookupParticipant;
import com.ibm.etools.systems.launch.remoteJava.IUniversalJavaLaunchConstants;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupDirector;
import org.eclipse.debug.core.sourcelookup.ISourceContainerType;
import org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant;
import org.eclipse.jdt.launching.sourcelookup.containers.JavaSourceLookupParticipant;

public class RemotePDTJavaJNISourceLookupDirector extends AbstractSourceLookupDirector
                                                   implements IUniversalJavaLaunchConstants
{
	/**
	 * Static, so every director instance shares the same exclusions; entries are container type
	 * ids compared against ISourceContainerType.getId().
	 */
	private static Set typesNotSupported = new HashSet();
	
	public void initializeParticipants()
	{
	    // Participants are consulted in array order, so the Java participant is asked for a source
	    // element before the PDT one.
	    addParticipants(new ISourceLookupParticipant[] {
	                        new JavaSourceLookupParticipant(),
	                        new PDTSourceLookupParticipant()         
	    });
	}
	
	public boolean supportsSourceContainerType(ISourceContainerType type)
	{
		return !  typesNotSupported.contains(type.getId());
	}

}
