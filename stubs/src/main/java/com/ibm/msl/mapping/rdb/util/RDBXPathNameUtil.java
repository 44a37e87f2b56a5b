// Stand-in for outside code: the mapping engine's RDB name helper (com.ibm.msl.mapping.rdb.util), not available.
package com.ibm.msl.mapping.rdb.util;

/** Stand-in: conversion of database names into names usable in XPath. */
public class RDBXPathNameUtil {

	/** Keeps only the letters, digits and underscores of the name. */
	public static String getAlphanumericName(String name) {
		StringBuilder b = new StringBuilder(name.length());
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.isLetterOrDigit(c) || c == '_')
				b.append(c);
		}
		return b.toString();
	}

	/**
	 * The name as an XPath step: unchanged when it is a name XPath accepts as a step (an NCName),
	 * else as the step msl:db-name('name') (apostrophes doubled, as in an XPath string literal),
	 * the form the converter's path splitting (GDMUtils) reads database names in.
	 */
	public static String conformWithXPath(String name) {
		if (isNCName(name))
			return name;
		return "msl:db-name('" + name.replace("'", "''") + "')"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	private static boolean isNCName(String name) {
		if (name == null || name.length() == 0)
			return false;
		char first = name.charAt(0);
		if (!Character.isLetter(first) && first != '_')
			return false;
		for (int i = 1; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '_' && c != '-' && c != '.')
				return false;
		}
		return true;
	}
}
