/*
 * Stand-in for the maker's debugger core (com.ibm.debug.pdt.core), which no registry serves.
 * Only the members the project calls are present.
 */
package com.ibm.debug.pdt.core;

import org.eclipse.core.resources.IResource;

/** Maps a workspace resource the debugger shows to the other resources linked to the same source. */
public interface ILinkedResourceMapper
{
    IResource[] getLinkedResource(IResource originalResource);
}
