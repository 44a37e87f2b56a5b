package com.ibm.etools.vfd.launching.sourcelookup;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupParticipant;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourceLookupDirector;

public abstract class VFDSourceLookupParticipant extends
		AbstractSourceLookupParticipant {
	
	/**
	 * Map of delegate containers keyed by the corresponding composite source container
	 */
	private Map fDelegateContainers;

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.AbstractSourceLookupParticipant#dispose()
	 */
	public void dispose() {
		// Requires init to have run first; otherwise the map is null and this throws.
		Iterator iterator = fDelegateContainers.values().iterator();
		while (iterator.hasNext()) {
			ISourceContainer container = (ISourceContainer) iterator.next();
			container.dispose();
		}
		// Each delegate is disposed once, and the map is dropped so later lookups cannot reach
		// disposed containers.
		fDelegateContainers= null;
		super.dispose();
	}		

	/**
	 * Returns the delegate container to query for the given source container,
	 * or the given container itself if it has no delegate.
	 * 
	 * @param container the potentially composite source container
	 * @return delegate container or the given container
	 */
	protected ISourceContainer getDelegateContainer(ISourceContainer container) {
		ISourceContainer delegate= (ISourceContainer) fDelegateContainers.get(container);
		if (delegate == null) {
			// With no delegate, the container itself is queried.
			return container;
		} 
		return delegate;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant#init(org.eclipse.debug.core.sourcelookup.ISourceLookupDirector)
	 */
	public void init(ISourceLookupDirector director) {
		super.init(director);
		// Created fresh on every init, so delegates from an earlier director are not kept.
		fDelegateContainers= new HashMap();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant#sourceContainersChanged(org.eclipse.debug.core.sourcelookup.ISourceLookupDirector)
	 */
	public void sourceContainersChanged(final ISourceLookupDirector director) {
	}
}
