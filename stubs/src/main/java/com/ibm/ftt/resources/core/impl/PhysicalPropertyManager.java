/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.resources.core.impl;

public class PhysicalPropertyManager
{
    private static final PhysicalPropertyManager MANAGER = new PhysicalPropertyManager();
    private final java.util.Map<Object, java.util.Map<String, String>> overrides = new java.util.HashMap<Object, java.util.Map<String, String>>();

    public static PhysicalPropertyManager getManager()
    {
        return MANAGER;
    }

    /** The value a resource overrides the property with; null when it does not. */
    public synchronized String getPropertyOrOverride(Object resource, String name)
    {
        java.util.Map<String, String> values = overrides.get(resource);
        return values == null ? null : values.get(name);
    }

    /** The persistent property of a resource: its override, or null (added for the MFS editor). */
    public synchronized String getPersistentProperty(Object resource, String name)
    {
        return getPropertyOrOverride(resource, name);
    }

    public synchronized void setOverride(Object resource, String name, String value)
    {
        java.util.Map<String, String> values = overrides.get(resource);
        if (values == null)
            overrides.put(resource, values = new java.util.HashMap<String, String>());
        values.put(name, value);
    }
}
