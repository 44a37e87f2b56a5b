/*
 * Defines the nine kinds an application element can have as int constants, each paired with a
 * singleton literal, so callers can switch on getValue() or compare literals with ==. The two get
 * methods map a name or an int back to its literal. VALUES lists the literals in value order, and
 * TopologyPackageImpl copies that list into the model's enum.
 */
package com.ibm.etools.portal.internal.model.topology;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The kind of an application element. The values are the ones the callers test (1 portlet entity, 2 the global settings element, 5 skin, 6 theme, 7 label, 8 URL link).
 */
public final class ApplicationElementType extends AbstractEnumerator {
	public static final int PORTLETDEFINITION = 0;

	public static final int PORTLETENTITY = 1;

	public static final int ANY = 2;

	public static final int SERVICE = 3;

	public static final int WIRE = 4;

	public static final int SKIN = 5;

	public static final int THEME = 6;

	public static final int LABEL = 7;

	public static final int URL_LINK = 8;

	public static final ApplicationElementType PORTLETDEFINITION_LITERAL = new ApplicationElementType(PORTLETDEFINITION, "portletdefinition"); //$NON-NLS-1$

	public static final ApplicationElementType PORTLETENTITY_LITERAL = new ApplicationElementType(PORTLETENTITY, "portletentity"); //$NON-NLS-1$

	public static final ApplicationElementType ANY_LITERAL = new ApplicationElementType(ANY, "any"); //$NON-NLS-1$

	public static final ApplicationElementType SERVICE_LITERAL = new ApplicationElementType(SERVICE, "service"); //$NON-NLS-1$

	public static final ApplicationElementType WIRE_LITERAL = new ApplicationElementType(WIRE, "wire"); //$NON-NLS-1$

	public static final ApplicationElementType SKIN_LITERAL = new ApplicationElementType(SKIN, "skin"); //$NON-NLS-1$

	public static final ApplicationElementType THEME_LITERAL = new ApplicationElementType(THEME, "theme"); //$NON-NLS-1$

	public static final ApplicationElementType LABEL_LITERAL = new ApplicationElementType(LABEL, "label"); //$NON-NLS-1$

	public static final ApplicationElementType URL_LINK_LITERAL = new ApplicationElementType(URL_LINK, "urllink"); //$NON-NLS-1$

	private static final ApplicationElementType[] VALUES_ARRAY = new ApplicationElementType[] {
		PORTLETDEFINITION_LITERAL,
		PORTLETENTITY_LITERAL,
		ANY_LITERAL,
		SERVICE_LITERAL,
		WIRE_LITERAL,
		SKIN_LITERAL,
		THEME_LITERAL,
		LABEL_LITERAL,
		URL_LINK_LITERAL
	};

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given name, or null.
	 */
	public static ApplicationElementType get(String name) {
		// Scans linearly by name through toString(), which AbstractEnumerator answers with the
		// literal's name. get("skin") gives SKIN_LITERAL, while get("Skin") or get(null) matches
		// nothing and returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			if (VALUES_ARRAY[i].toString().equals(name))
				return VALUES_ARRAY[i];
		}
		return null;
	}

	/**
	 * Returns the literal with the given value, or null.
	 */
	public static ApplicationElementType get(int value) {
		// get(5) gives SKIN_LITERAL. Any int outside 0..8, such as 9 or -1, falls through to null.
		switch (value) {
		case PORTLETDEFINITION: return PORTLETDEFINITION_LITERAL;
		case PORTLETENTITY: return PORTLETENTITY_LITERAL;
		case ANY: return ANY_LITERAL;
		case SERVICE: return SERVICE_LITERAL;
		case WIRE: return WIRE_LITERAL;
		case SKIN: return SKIN_LITERAL;
		case THEME: return THEME_LITERAL;
		case LABEL: return LABEL_LITERAL;
		case URL_LINK: return URL_LINK_LITERAL;
		}
		return null;
	}

	/**
	 * The constructor is private, so the nine literals above are the only instances and == between
	 * them is enough.
	 */
	private ApplicationElementType(int value, String name) {
		super(value, name);
	}
}
