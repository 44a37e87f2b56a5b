package com.ibm.etools.portal.internal.model.topology;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * How a resource link names its resource: by uid or by url (the two attributes it carries).
 */
public final class LinkType extends AbstractEnumerator {
	public static final int UID = 0;

	public static final int URL = 1;

	public static final LinkType UID_LITERAL = new LinkType(UID, "uid"); //$NON-NLS-1$

	public static final LinkType URL_LITERAL = new LinkType(URL, "url"); //$NON-NLS-1$

	private static final LinkType[] VALUES_ARRAY = new LinkType[] {
		UID_LITERAL,
		URL_LITERAL
	};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given name, or null.
	 */
	public static LinkType get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(name))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	/**
	 * Returns the literal with the given value, or null.
	 */
	public static LinkType get(int value) {
		switch (value) {
		case UID: return UID_LITERAL;
		case URL: return URL_LITERAL;
		}
		return null;
	}

	private LinkType(int value, String name) {
		super(value, name);
	}
}
