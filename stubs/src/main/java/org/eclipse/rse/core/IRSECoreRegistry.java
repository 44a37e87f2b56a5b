/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core;

/** The system types RSE knows. */
public interface IRSECoreRegistry
{
    IRSESystemType[] getSystemTypes();

    /** The system type of that id; null for an unknown id. */
    IRSESystemType getSystemTypeById(String systemTypeId);
}
