/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.core.language.manager;

/** Tells the language of z/OS sources by their file extension. */
public interface ILanguageManager
{
    /** The language of a file's extension; null for an extension of no language. */
    String getExtensionLanguage(Object resource);

    /** The language of an extension (without the dot). */
    String getExtensionLanguage(String extension, boolean ignoreCase);

    /** The language of a resource; null for none. */
    ILanguage getLanguage(Object resource);

    /** Whether the language belongs to the group (COBOL, PLI). */
    boolean matches(String language, String group);
}
