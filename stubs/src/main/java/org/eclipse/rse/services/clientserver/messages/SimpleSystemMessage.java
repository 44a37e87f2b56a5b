/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver.messages;

import org.eclipse.core.runtime.IStatus;

/** A message made in code: its plug-in, id, severity (an IStatus code) and texts. */
public class SimpleSystemMessage extends SystemMessage
{
    private final String pluginId;
    private final int severity;

    public SimpleSystemMessage(String pluginId, int severity, String msg)
    {
        this(pluginId, null, severity, msg);
    }

    public SimpleSystemMessage(String pluginId, int severity, String msg, String msgDetails)
    {
        this(pluginId, null, severity, msg, msgDetails);
    }

    public SimpleSystemMessage(String pluginId, String messageId, int severity, String msg)
    {
        this(pluginId, messageId, severity, msg, null);
    }

    public SimpleSystemMessage(String pluginId, String messageId, int severity, String msg, String msgDetails)
    {
        super(messageId, indicator(severity), msg, msgDetails);
        this.pluginId = pluginId;
        this.severity = severity;
    }

    public String getPluginId()
    {
        return pluginId;
    }

    public int getSeverity()
    {
        return severity;
    }

    private static char indicator(int severity)
    {
        switch (severity)
        {
            case IStatus.ERROR:
                return 'E';
            case IStatus.WARNING:
                return 'W';
            case IStatus.CANCEL:
                return 'U';
            default:
                return 'I';
        }
    }
}
