package com.ibm.etools.references.management;

import com.ibm.etools.references.internal.management.InternalSpecializedType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A type of link, declared by a plug-in with the <code>linkType</code> extension. Types are equal
 * and ordered by their id.
 */
public class SpecializedType extends InternalSpecializedType implements Comparable<SpecializedType> {

	/**
	 * How deep a query on a link node goes into the resources below it.
	 */
	public static enum Depth {
		/** The resource itself. */
		ZERO,
		/** The resource and its direct members. */
		ONE,
		/** The resource and everything below it. */
		INFINITE
	}

	private final String id;

	private final SpecializedType parent;

	private final boolean pathDependent;

	private final boolean internal;

	private final Map<String, String> properties;

	public SpecializedType(String id, SpecializedType parent, boolean pathDependent, boolean internal,
			Map<String, String> properties) {
		this.id = id;
		this.parent = parent;
		this.pathDependent = pathDependent;
		this.internal = internal;
		this.properties = properties == null ? Collections.<String, String> emptyMap()
				: Collections.unmodifiableMap(new HashMap<String, String>(properties));
	}

	public String getId() {
		return id;
	}

	/**
	 * @return the type this one specializes, or <code>null</code>
	 */
	public SpecializedType getParent() {
		return parent;
	}

	/**
	 * @return whether links of the type depend on the path of their resource (and are to be
	 *         indexed again when it moves)
	 */
	public boolean isPathDependent() {
		return pathDependent;
	}

	/**
	 * @return whether the type is for the indexer's own use (no problem markers, not shown)
	 */
	public boolean isInternal() {
		return internal;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	public int compareTo(SpecializedType other) {
		return id.compareTo(other.id);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof SpecializedType && id.equals(((SpecializedType) obj).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public String toString() {
		return id;
	}
}
