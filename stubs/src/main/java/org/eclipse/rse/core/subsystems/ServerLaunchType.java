/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

/** How the remote server of a connection is started: through its daemon, REXEC, already running, or SSH. */
public final class ServerLaunchType
{
    public static final int DAEMON = 0;
    public static final int REXEC = 1;
    public static final int RUNNING = 2;
    public static final int TELNET = 3;
    public static final int SSH = 4;

    public static final ServerLaunchType DAEMON_LITERAL = new ServerLaunchType(DAEMON, "daemon"); //$NON-NLS-1$
    public static final ServerLaunchType REXEC_LITERAL = new ServerLaunchType(REXEC, "rexec"); //$NON-NLS-1$
    public static final ServerLaunchType RUNNING_LITERAL = new ServerLaunchType(RUNNING, "running"); //$NON-NLS-1$
    public static final ServerLaunchType TELNET_LITERAL = new ServerLaunchType(TELNET, "telnet"); //$NON-NLS-1$
    public static final ServerLaunchType SSH_LITERAL = new ServerLaunchType(SSH, "ssh"); //$NON-NLS-1$

    private static final ServerLaunchType[] VALUES = { DAEMON_LITERAL, REXEC_LITERAL, RUNNING_LITERAL, TELNET_LITERAL, SSH_LITERAL };

    private final int type;
    private final String name;

    private ServerLaunchType(int type, String name)
    {
        this.type = type;
        this.name = name;
    }

    /** The literal of the value; null for an unknown one. */
    public static ServerLaunchType get(int value)
    {
        return value >= 0 && value < VALUES.length ? VALUES[value] : null;
    }

    /** The literal of the name; null for an unknown one. */
    public static ServerLaunchType get(String name)
    {
        for (ServerLaunchType t : VALUES)
            if (t.name.equals(name))
                return t;
        return null;
    }

    public int getType() { return type; }

    public int getValue() { return type; }

    public String getName() { return name; }

    public String getLiteral() { return name; }

    public String toString() { return name; }
}
