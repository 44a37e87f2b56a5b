/*
 * Directs source lookup for remote PDT debugging, where the PDT participant alone resolves source
 * elements. It accepts only a fixed set of source container types, held in a static set that is
 * filled once when the class loads, and the container type check reduces to a membership test on
 * the type id.
 */
package com.ibm.etools.unix.launch.pdt.sourceLookup;

import com.ibm.debug.pdt.core.sourcelocator.PDTSourceLookupParticipant;
import com.ibm.etools.systems.launch.IUniversalLaunchConstants;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupDirector;
import org.eclipse.debug.core.sourcelookup.ISourceContainerType;
import org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant;
import org.eclipse.debug.core.sourcelookup.containers.DirectorySourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.FolderSourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.ProjectSourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.WorkspaceSourceContainer;

public class RemotePDTSourceLookupDirector extends AbstractSourceLookupDirector
                                           implements IUniversalLaunchConstants
{
    private static Set typesSupported = new HashSet();
	
	/**
	 * Runs once at class load, before any instance can call supportsSourceContainerType, so the
	 * set is complete by the first query.
	 */
	static
	{
        // Source container types accepted by this director
		typesSupported.add(   ProjectSourceContainer.TYPE_ID);
		typesSupported.add(   WorkspaceSourceContainer.TYPE_ID);
		typesSupported.add(  DirectorySourceContainer.TYPE_ID);
		typesSupported.add(    FolderSourceContainer.TYPE_ID);
        // These remote types are named by literal id strings rather than TYPE_ID constants, so an
        // id that differs by even one character is rejected.
        typesSupported.add("com.ibm.debug.pdt.core.sourceContainer.RemoteEngine");
        typesSupported.add("com.ibm.etools.systems.launch.sourceLookup.RemoteArchiveSourceContainer");
		typesSupported.add("com.ibm.etools.systems.launch.sourceLookup.RemoteFolderSourceContainer");
	}
	
	public void initializeParticipants()
	{
	    addParticipants(new ISourceLookupParticipant[] {
	                        new PDTSourceLookupParticipant()
	                  });
	}
	
	public boolean supportsSourceContainerType(ISourceContainerType type)
	{
		// Any id not added in the static block returns false, so supporting another container type
		// means adding its id there.
		return typesSupported.contains(type.getId());
	}
}
