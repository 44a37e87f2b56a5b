/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.core.language.manager;

/** The language groups actions are offered for. */
public interface ILanguageActionCorrellatorConstants
{
    String CobolLanguageGroup = "COBOL"; //$NON-NLS-1$
    String PliLanguageGroup = "PLI"; //$NON-NLS-1$
}
