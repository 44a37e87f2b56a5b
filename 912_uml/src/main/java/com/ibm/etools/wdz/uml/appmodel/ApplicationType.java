/*
 * EMF enumerator with exactly two instances, WEB_SERVICES (0) and CTG (1), both made by the
 * private constructor. Lookups by literal, by name or by int value return one of those two, or
 * null when nothing matches.
 */
package com.ibm.etools.wdz.uml.appmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class ApplicationType extends AbstractEnumerator {
	public static final int WEB_SERVICES = 0;

	public static final int CTG = 1;

	public static final ApplicationType WEB_SERVICES_LITERAL = new ApplicationType(
			WEB_SERVICES, "WebServices", "WebServices");

	public static final ApplicationType CTG_LITERAL = new ApplicationType(CTG,
			"CTG", "CTG");

	private static final ApplicationType[] VALUES_ARRAY = new ApplicationType[] {
			WEB_SERVICES_LITERAL, CTG_LITERAL, };

	public static final List VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Compares the literal with each value's toString() in VALUES_ARRAY order, so a null or
	 * unknown literal gives null.
	 */
	public static ApplicationType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ApplicationType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Same scan, but it matches getName(). Here name and literal are equal, so "CTG" finds
	 * CTG_LITERAL either way.
	 */
	public static ApplicationType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ApplicationType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Any int other than 0 or 1, such as 2, falls through the switch and returns null.
	 */
	public static ApplicationType get(int value) {
		switch (value) {
		case WEB_SERVICES:
			return WEB_SERVICES_LITERAL;
		case CTG:
			return CTG_LITERAL;
		}
		return null;
	}

	private ApplicationType(int value, String name, String literal) {
		super(value, name, literal);
	}

}
