/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.compile;

import org.eclipse.rse.core.model.IHost;

/** Gives the value of one substitution variable of a compile command for a selected resource. */
public interface ISystemCompileCommandSubstitutor
{
    void setConnection(IHost connection);

    String getSubstitutionValue(String substitutionVariable, Object context);
}
