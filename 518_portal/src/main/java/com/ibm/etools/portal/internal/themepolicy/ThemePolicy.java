package com.ibm.etools.portal.internal.themepolicy;

/**
 * A portal theme policy: named values (such as renderTopNav or sideNavigationStartLevel) that a theme reads
 * through ${themePolicy.name}.
 */
public interface ThemePolicy {

	/** The value of the named property as an int, or defaultValue when it is absent or not a number. */
	int getValueAsInt(String name, int defaultValue);

	/** The value of the named property as a boolean, or defaultValue when it is absent. */
	boolean getValueAsBoolean(String name, boolean defaultValue);
}
