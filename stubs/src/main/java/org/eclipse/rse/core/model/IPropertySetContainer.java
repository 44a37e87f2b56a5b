/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

/** An object that holds named property sets (hosts, subsystems, contexts, property sets). */
public interface IPropertySetContainer
{
    IPropertySet[] getPropertySets();

    /** The set of the name; null if there is none. */
    IPropertySet getPropertySet(String name);

    /** Makes a new empty set of the name (replacing one of the same name) and answers it. */
    IPropertySet createPropertySet(String name);

    IPropertySet createPropertySet(String name, String description);

    boolean addPropertySet(IPropertySet set);

    boolean removePropertySet(String name);
}
