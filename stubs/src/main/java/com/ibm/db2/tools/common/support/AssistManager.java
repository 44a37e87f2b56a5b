/*
 * Stand-in for the maker's assist manager (com.ibm.db2.tools.common.support), outside code that is not fetched.
 * It keeps the registered native library names and the locale/language policies, and upper-cases text the way
 * SQL folds ordinary identifiers. Only the members the project calls are present.
 */
package com.ibm.db2.tools.common.support;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class AssistManager
{
    private static final Set libraries = new LinkedHashSet();
    private static String localePolicy = "OS";
    private static String languagePolicy = "OS";

    public static void registerLibrary(String name) { libraries.add(name); }

    public static void setLocalePolicy(String policy) { localePolicy = policy; }

    public static void setLanguagePolicy(String policy) { languagePolicy = policy; }

    /** Upper-cases with the root locale, so identifiers fold the same everywhere. */
    public static String toUpperCase(String s) { return s == null ? null : s.toUpperCase(Locale.ROOT); }
}
