/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.core.language.manager;

/** A z/OS source language (COBOL, PLI, ASM, ...) and its build settings. */
public interface ILanguage
{
    String getName();

    /** The compile options of a resource (its property group's); none set here. */
    default String getCompileOptions(Object resource)
    {
        return null;
    }

    /** The JCL step that compiles a member; none set here. */
    default String getCompileStepName(Object member)
    {
        return null;
    }

    /** The SYSLIB data sets of the language for a resource; none set here. */
    default String getSyslibDataSetName(Object resource)
    {
        return null;
    }

    /** The JCL procedure of the compile; the remote build properties' ".PROCNAME" value for the language. */
    default String getCompileProcedureName(java.util.Properties properties)
    {
        return properties.getProperty(getName() + ".PROCNAME", ""); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** The compile steps ("NAME,type:NAME,type"); the ".STEPNAME" value for the language. */
    default String getCompileStepName(java.util.Properties properties)
    {
        return properties.getProperty(getName() + ".STEPNAME", ""); //$NON-NLS-1$ //$NON-NLS-2$
    }

    default String getErrorFeedbackQualifier(java.util.Properties properties)
    {
        return properties.getProperty(getName() + ".XML.LOCATION", ""); //$NON-NLS-1$ //$NON-NLS-2$
    }

    default String getAdditionalJCL(java.util.Properties properties)
    {
        return properties.getProperty(getName() + ".ADDITIONALJCL", ""); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** The SYSLIB data sets, blank separated; the ".SYSLIB" value for the language. */
    default String getSyslibDataSetName(java.util.Properties properties)
    {
        return properties.getProperty(getName() + ".SYSLIB", ""); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** The user substitution variables, ";" separated. */
    default String getUserSubstitutionVariables(java.util.Properties properties)
    {
        return properties.getProperty(getName() + ".USER.VARIABLES", ""); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** The global substitution variables: the ";" separated "GLOBAL.VARIABLES" value. */
    default java.util.Vector<String> getGlobalSubstitutionVariables(java.util.Properties properties)
    {
        java.util.Vector<String> vars = new java.util.Vector<String>();
        for (String var : properties.getProperty("GLOBAL.VARIABLES", "").split(";")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            if (var.length() > 0)
                vars.add(var);
        return vars;
    }
}
