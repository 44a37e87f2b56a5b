/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui;

/** One substitution variable of a user action or compile command: its name (with prefix) and description. */
public class SystemCmdSubstVar
{
    private final String name;
    private final String description;

    public SystemCmdSubstVar(String name, String description)
    {
        this.name = name;
        this.description = description;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }
}
