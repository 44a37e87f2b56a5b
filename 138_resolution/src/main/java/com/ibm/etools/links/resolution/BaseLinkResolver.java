/*
 * Resolves a link in two stages: a primary resolver chosen by the link's runtime class produces a
 * result, and when that result is a target, extended resolvers chosen by link class and target
 * class may transform it further, repeatedly. All lookups go through a LinkResolverRegistry built
 * when this object is created. The outcome of each lookup is cached in per-instance maps keyed by
 * Class. These include negative caches, so a class known to have no match is not searched again.
 */
package com.ibm.etools.links.resolution;

import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.LinkResolver;
import com.ibm.etools.links.resolution.model.NoResolverKnown;
import com.ibm.etools.links.resolution.model.ResolutionResult;
import com.ibm.etools.links.resolution.model.ResolutionTarget;

import java.util.HashMap;
import java.util.HashSet;

public class BaseLinkResolver implements LinkResolver {

	private HashSet noResolverKnown = new HashSet();
	private HashMap resolvers = new HashMap();
	private HashMap extendedResolvers = new HashMap();

	private LinkResolverRegistry registry = new LinkResolverRegistry(); 

	/**
	 * Returns a NoResolverKnown result when no primary resolver is found; otherwise the primary
	 * result goes through extendedResolution, which may hand it back unchanged.
	 */
	public ResolutionResult resolve (Link link) {
		ResolutionResult ret = null;
		LinkResolver resolver = getResolver(link);
		if (resolver == null) {
			ret = new NoResolverKnown(link);
		}else{
			ResolutionResult interimResult = resolver.resolve(link);
			ret = extendedResolution(link, interimResult);
		}
		return ret;
	}
	
	/**
	 * Only the first extended resolver that accepts the link and target is used, and its result is
	 * fed back in recursively. The chain continues while each step yields a type-2 result that
	 * some resolver accepts; any other result type, or no accepting resolver, ends it with the
	 * latest result.
	 */
	private ResolutionResult extendedResolution(Link link, ResolutionResult interimResult) {
		ResolutionResult ret = interimResult;
		// type 2 denotes a target result
		if ((interimResult.getType() == 2)) {
			ResolutionTarget targetResult = (ResolutionTarget) interimResult;
			Object interimTarget = targetResult.getTarget();
			ExtendedLinkResolverArray extendedResolvers = getExtendedResolver(link, interimTarget);
			if (extendedResolvers != null) {
				for (int i = 0; i < extendedResolvers.size(); i++) {
					if (extendedResolvers.accept(link, interimTarget, i)) {
						ResolutionResult nextInterimResult = extendedResolvers.resolve(link, interimTarget, i);
						ret = extendedResolution(link, nextInterimResult);
						return ret;
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Example: for a link of class SubLink whose superclass RegLink is registered, the first call
	 * misses the cache, the registry walks from SubLink to RegLink, creates RegLink's resolver and
	 * caches it under SubLink, so later calls return it directly. A class with no registered
	 * ancestor is logged once and added to noResolverKnown, after which it gets null without a
	 * search. If a match exists but creation fails, nothing is cached and the next call tries
	 * again.
	 */
	private LinkResolver getResolver(Link link) {
		LinkResolver ret = null;
		Class c = link.getClass();
		ret = (LinkResolver) resolvers.get(c);
		if ((ret == null) && !noResolverKnown.contains(c)) {
			Class matchingClass = registry.getMatchingLinkClassFor(c);
			if (matchingClass != null) {
				ret = registry.getResolverFor(matchingClass);
				if (ret != null) {
					resolvers.put(c, ret);
				}
			}else{
				noResolverKnown.add(c);
				Logger.log(Logger.ERROR,
					"No resolver found for link type: " + c.getName());
			}
		} 
		
		return ret;
	}
	
	/**
	 * Hits are cached in a two-level map (link class, then interim target class) and misses in
	 * noExtendedResolverKnown; both are keyed by the runtime classes, not by the matched registry
	 * classes.
	 */
	private ExtendedLinkResolverArray getExtendedResolver(Link link, Object interimTarget) {
		ExtendedLinkResolverArray ret = null;
		Class linkClass = link.getClass();
		Class interimTargetClass = interimTarget.getClass();
		
		HashMap map = (HashMap) extendedResolvers.get(linkClass);
		if (map != null) {
			ret = (ExtendedLinkResolverArray) map.get(interimTargetClass);
		}else{
			// The inner map is created on first sight of a link class so that a later hit can be
			// stored in it.
			map = new HashMap();
			extendedResolvers.put(linkClass, map);
		}
		
		if ((ret == null) && (!noExtendedResolverKnown(linkClass, interimTargetClass))) {
			Class matchedLinkClass = registry.getMatchingLinkClassFor(linkClass);
			if (matchedLinkClass != null) {
				Class matchedInterimTargetClass =
					registry.getMatchingInterimTargetTypeClassFor(matchedLinkClass, interimTargetClass);
				if (matchedInterimTargetClass != null) {
					ret = registry.getExtendedResolverFor(matchedLinkClass, matchedInterimTargetClass);
					if (ret != null) {
						map.put(interimTargetClass, ret);
					}
				}
				// A miss is recorded only when the link class matched but no extended resolver
				// array was obtained; if the link class itself has no match, nothing is recorded
				// and the registry is searched again next time.
				if (ret == null) {
					HashSet set = (HashSet) noExtendedResolverKnown.get(linkClass);
					if (set == null) {
						set = new HashSet();
						noExtendedResolverKnown.put(linkClass, set);
					}
					set.add(interimTargetClass);
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Maps a link class to the set of interim target classes already found to have no extended
	 * resolver.
	 */
	private HashMap noExtendedResolverKnown = new HashMap();
	private boolean noExtendedResolverKnown(Class linkClass, Class interimTargetClass) {
		boolean ret = false;
		HashSet set = (HashSet) noExtendedResolverKnown.get(linkClass);
		if (set != null) {
			ret = set.contains(interimTargetClass);
		}
		return ret;
	}

}
