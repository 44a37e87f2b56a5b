/*
 * Keeps one string per locale for five kinds of portlet text, each in its own map, plus an
 * insertion-ordered set of every locale a setter has been called with. Each setter goes through
 * put, so the set and the maps stay in step, and removeLocale takes a locale out of all of them.
 */
package com.ibm.etools.portlet.wizard.ext;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The locale-specific portlet information (title, short title, keywords, display name,
 * description) per locale string; "unspecified" holds the values for no particular locale.
 */
public class CommonLocaleSpecificInfo {

	private final Set<String> locales = new LinkedHashSet<String>();
	private final Map<String, String> titles = new HashMap<String, String>();
	private final Map<String, String> shortTitles = new HashMap<String, String>();
	private final Map<String, String> keywords = new HashMap<String, String>();
	private final Map<String, String> displayNames = new HashMap<String, String>();
	private final Map<String, String> descriptions = new HashMap<String, String>();

	/** The locales that have information, in the order they were first given. */
	public Set getSpecifiedLocales() {
		// The live set is returned, not a copy, so a caller that removes from it changes which
		// locales this object reports.
		return locales;
	}

	private void put(Map<String, String> map, String locale, String value) {
		// The locale is listed even when value is null, and setting it again keeps its first
		// position.
		locales.add(locale);
		map.put(locale, value);
	}

	public void removeLocale(String locale) {
		locales.remove(locale);
		titles.remove(locale);
		shortTitles.remove(locale);
		keywords.remove(locale);
		displayNames.remove(locale);
		descriptions.remove(locale);
	}

	/**
	 * An unknown locale gives null.
	 */
	public String getTitle(String locale) {
		return titles.get(locale);
	}

	public void setTitle(String locale, String title) {
		put(titles, locale, title);
	}

	public String getShortTitle(String locale) {
		return shortTitles.get(locale);
	}

	public void setShortTitle(String locale, String shortTitle) {
		put(shortTitles, locale, shortTitle);
	}

	public String getKeywords(String locale) {
		return keywords.get(locale);
	}

	public void setKeywords(String locale, String keyword) {
		put(keywords, locale, keyword);
	}

	public String getDisplayName(String locale) {
		return displayNames.get(locale);
	}

	public void setDisplayName(String locale, String displayName) {
		put(displayNames, locale, displayName);
	}

	public String getDescription(String locale) {
		return descriptions.get(locale);
	}
}
