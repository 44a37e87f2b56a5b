package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.friend.MemoryListener;
import com.ibm.etools.references.internal.friend.TrackingMemoryListener;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.Reference;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Resolutions made during one run of the reference processor, so that the same reference (after
 * the same previous reference of its chain) is not resolved twice. Entries are keyed by the
 * caching keys of the references; the oldest entries go when the cache is full, and all of them on
 * serious memory events.
 */
public class ResolverCache implements TrackingMemoryListener.IMemoryListener {

	private final int capacity;

	private final LinkedHashMap<String, ResolvedReference> cache;

	private long hits;

	private long lookups;

	public ResolverCache(TrackingMemoryListener memoryListener) {
		this.capacity = Math.max(16, InternalAPI.Tweaks.RESOLVER_CACHE_SIZE);
		this.cache = new LinkedHashMap<String, ResolvedReference>(64, 0.75f, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean removeEldestEntry(Map.Entry<String, ResolvedReference> eldest) {
				return size() > capacity;
			}
		};
		if (memoryListener != null) {
			memoryListener.addListener(this);
		}
	}

	private static String key(Reference reference, Reference previous) {
		return reference.getCachingKey() + "|" + (previous == null ? "" : previous.getCachingKey()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return the resolution made earlier for the reference after the previous one, or
	 *         <code>null</code>
	 */
	public synchronized ResolvedReference getCachedResolvedReference(Reference reference, Reference previous) {
		lookups++;
		ResolvedReference rr = cache.get(key(reference, previous));
		if (rr != null) {
			hits++;
		}
		return rr;
	}

	public synchronized void addReference(Reference reference, Reference previous, ResolvedReference resolution) {
		if (resolution != null) {
			cache.put(key(reference, previous), resolution);
		}
	}

	/**
	 * Forgets the resolutions to or from the link, which was removed.
	 */
	public synchronized void removeRRforLink(ILink link) {
		for (Iterator<ResolvedReference> it = cache.values().iterator(); it.hasNext();) {
			ResolvedReference rr = it.next();
			ILink target = rr.getTarget();
			ILink source = rr.getSource();
			if (target == link || source == link || (target != null && link.getId() != -1 && target.getId() == link.getId())) {
				it.remove();
			}
		}
	}

	public synchronized void reset() {
		cache.clear();
	}

	public synchronized void printCacheStats(PrintStream out) {
		out.println("Resolver cache: " + cache.size() + " entries, hit ratio " //$NON-NLS-1$ //$NON-NLS-2$
				+ (lookups == 0 ? 0 : (double) hits / lookups));
	}

	public synchronized void resetCacheStats() {
		hits = 0;
		lookups = 0;
	}

	public void handleMemoryEvent(MemoryListener.Severity severity) {
		if (severity == MemoryListener.Severity.SERIOUS || severity == MemoryListener.Severity.CRITICAL) {
			reset();
		}
	}
}
