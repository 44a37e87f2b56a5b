/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.shells.core.model;

/** A line of a remote shell's output, of a type ("stdout", "stderr", ...). */
public class RemoteOutput
{
    private final String type;
    private String text = ""; //$NON-NLS-1$

    public RemoteOutput(Object parent, String type)
    {
        this.type = type;
    }

    public String getType()
    {
        return type;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }
}
