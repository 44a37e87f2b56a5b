/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.files.compile;

import org.eclipse.rse.internal.useractions.ui.compile.SystemDefaultCompileCommand;

/** A supplied compile command for remote files: a label, the command and its parameters. */
public class UniversalIBMCompileCommand extends SystemDefaultCompileCommand
{
    private final String label;

    public UniversalIBMCompileCommand(String label, String command, String parms)
    {
        super(command);
        this.label = label;
        setAdditionalParameters(parms);
    }

    public String getLabel()
    {
        return label;
    }
}
