package com.ibm.etools.portal.internal.themepolicy;

/**
 * Holds the theme policies of a portal project and which one the page being designed uses
 * (passed to the theme visualizers as the "themePolicyManager" option).
 */
public interface ThemePolicyManager {

	/** The policy of the page being designed, or null when it has none. */
	ThemePolicy getCurrentThemePolicy();
}
