/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui;

/** Changes typed text into its canonical form (case folding and the like). */
public interface ISystemMassager
{
    String massage(String text);
}
