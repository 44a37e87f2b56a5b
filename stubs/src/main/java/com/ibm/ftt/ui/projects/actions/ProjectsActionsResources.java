/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.ui.projects.actions;

public class ProjectsActionsResources
{
    public static String CheckDependenciesMessageDialog_message1 = "The member's dependencies are known. Check it with the known dependencies, or refresh them first?";
    public static String CheckDependenciesMessageDialog_message2 = "The member's dependencies are not known yet. Refresh them before the syntax check?";
    public static String RefreshDependenciesSyntaxError_syntaxProblemMessage = "The dependencies could not be refreshed because of a syntax problem.";
}
