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
}
