/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.core.impl.utils;

public class LocalResourcePropertyUtils
{
    public static final String GLOBAL_ID = "com.ibm.ftt.ui.views.navigator"; //$NON-NLS-1$

    /** The persistent property of the name (qualified by the navigator's id). */
    public static org.eclipse.core.runtime.QualifiedName getDefaultQualifiedName(String name)
    {
        return new org.eclipse.core.runtime.QualifiedName(GLOBAL_ID, name);
    }

    /** A resource's local build property; null when it has none. */
    public static String getProperty(org.eclipse.core.resources.IResource resource, String name)
    {
        if (resource == null)
            return null;
        try
        {
            return resource.getPersistentProperty(getDefaultQualifiedName(name));
        }
        catch (org.eclipse.core.runtime.CoreException e)
        {
            return null;
        }
    }

    public static void setProperty(org.eclipse.core.resources.IResource resource, String name, String value)
    {
        try
        {
            resource.setPersistentProperty(getDefaultQualifiedName(name), value);
        }
        catch (org.eclipse.core.runtime.CoreException e)
        {
            TraceUtil_log(e);
        }
    }

    /** The resource's property, else its language's (NAME.language), else "". */
    public static String getPropertyOrOverride(org.eclipse.core.resources.IResource resource, String name, String language)
    {
        String value = getProperty(resource, name);
        if (value == null && language != null)
            value = getProperty(resource, name + "." + language); //$NON-NLS-1$
        return value == null ? "" : value; //$NON-NLS-1$
    }

    public static boolean getBooleanPropertyOrOverride(org.eclipse.core.resources.IResource resource, String name, String language)
    {
        return Boolean.valueOf(getPropertyOrOverride(resource, name, language).trim()).booleanValue();
    }

    private static void TraceUtil_log(Exception e)
    {
        com.ibm.ftt.core.impl.compilers.TraceUtil.log(String.valueOf(e.getMessage()), com.ibm.ftt.core.impl.compilers.TraceUtil.DEBUG);
    }
}
