/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

/** An object with a label shown to the user. */
public interface ILabeledObject
{
    String getLabel();

    void setLabel(String label);
}
