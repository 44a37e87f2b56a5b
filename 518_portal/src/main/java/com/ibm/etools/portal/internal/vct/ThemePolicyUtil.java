/*
 * Interprets EL-style attribute strings such as ${themePolicy.name} and resolves them against the
 * current theme policy, which it takes from the context's option set. getPropertyValue strips the
 * wrapper down to a property name. getIntValue and evaluateValue look that name up, with defaults
 * of 0 and false.
 */
package com.ibm.etools.portal.internal.vct;

import com.ibm.etools.portal.internal.themepolicy.ThemePolicy;
import com.ibm.etools.portal.internal.themepolicy.ThemePolicyManager;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.viewer.vct.OptionSet;

public class ThemePolicyUtil {
	
	private final static String EL_START = "${"; //$NON-NLS-1$
	private final static String EL_END = "}"; //$NON-NLS-1$

	private final static String EL_THEMEPOLICY_NAME = "themePolicy"; //$NON-NLS-1$
	private final static String EL_PORTALTHEMEPOLICYMAP_NAME = "portalThemePolicyMap"; //$NON-NLS-1$

	/**
	 * Expects the context attribute OptionSet to hold a themePolicyManager option; the returned
	 * policy may be null, and the callers check for that.
	 */
	public static ThemePolicy getThemePolicy(Context context) {
		OptionSet options = (OptionSet) context.getAttribute("OptionSet"); //$NON-NLS-1$
		return ((ThemePolicyManager) options.getOption("themePolicyManager")).getCurrentThemePolicy(); //$NON-NLS-1$
	}
	
	/**
	 * Checks only the opening ${themePolicy or ${portalThemePolicyMap; the closing brace is not
	 * required here.
	 */
	public static boolean isThemePolicyValue(String attribute) {
		if (!attribute.startsWith(EL_START + EL_THEMEPOLICY_NAME) && 
				!attribute.startsWith(EL_START + EL_PORTALTHEMEPOLICYMAP_NAME)) 
			return false;
		return true;
	}
	public static boolean isVariable (String attribute) {
		return (attribute.startsWith(EL_START));
	}	
	/**
	 * Returns 0 both when no policy is current and when the attribute is not a complete theme
	 * policy expression.
	 */
	public static int getIntValue(Context context, String attribute){
		ThemePolicy themePolicy = getThemePolicy(context);
		if (themePolicy == null)
			return 0;
		String value = getPropertyValue(attribute);
		return value != null ? 
				themePolicy.getValueAsInt(value, 0) : 
					0;
	}
	public static boolean evaluateValue(Context context, String attribute){
		ThemePolicy themePolicy = getThemePolicy(context);
		if (themePolicy == null)
			return false;
		String value = getPropertyValue(attribute);
		return value != null ? 
				themePolicy.getValueAsBoolean(value, false) : 
					false;
	}
	
	/**
	 * Requires the prefix with its dot and a closing brace: ${portalThemePolicyMap.showTabs} gives
	 * showTabs, while ${themePolicy} or an unclosed ${themePolicy.x gives null.
	 */
	public static String getPropertyValue(String testAttribute){
		String prefix = EL_START + EL_THEMEPOLICY_NAME + "."; //$NON-NLS-1$
		String prefix2 = EL_START + EL_PORTALTHEMEPOLICYMAP_NAME + "."; //$NON-NLS-1$
		String suffix = EL_END;
		
		if (testAttribute.startsWith(prefix)) {
			if (testAttribute.endsWith(suffix)) 
				return testAttribute.substring(prefix.length(), testAttribute.length()-suffix.length());
		} else if (testAttribute.startsWith(prefix2)) {
			if (testAttribute.endsWith(suffix)) 
				return testAttribute.substring(prefix2.length(), testAttribute.length()-suffix.length());
		}
		return null;
	}
	
	/**
	 * Strips any ${...} wrapper, so ${page} gives page; input that lacks either end gives null.
	 */
	public static String getVariableName(String testAttribute){
		String prefix = EL_START;
		String suffix = EL_END;
		
		if (testAttribute.startsWith(prefix) && testAttribute.endsWith(suffix)) {
				return testAttribute.substring(prefix.length(), testAttribute.length()-suffix.length());
		}
		return null;
	}
}
