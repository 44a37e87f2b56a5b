/*
 * Holds extended resolvers in insertion order and lets callers test and apply them by index, so a
 * caller scans with size() and accept(), then calls resolve() with the same index.
 */
package com.ibm.etools.links.resolution;

import com.ibm.etools.links.resolution.model.ExtendedLinkResolver;
import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.ResolutionResult;

import java.util.ArrayList;

public class ExtendedLinkResolverArray {
	private ArrayList resolvers = new ArrayList();
	
	public void addResolver(ExtendedLinkResolver resolver) {
		resolvers.add(resolver);
	}
	
	public int size() {
		return resolvers.size();
	}
	
	/**
	 * An index outside 0..size()-1 makes ArrayList.get throw IndexOutOfBoundsException.
	 */
	public boolean accept(Link link, Object interimTarget, int i) {
		ExtendedLinkResolver current = (ExtendedLinkResolver) resolvers.get(i);
		return current.accept(link, interimTarget);
	}
	
	public ResolutionResult resolve(Link link, Object interimTarget, int i) {
		ExtendedLinkResolver current = (ExtendedLinkResolver) resolvers.get(i);
		return current.resolve(link, interimTarget);
	}
}
