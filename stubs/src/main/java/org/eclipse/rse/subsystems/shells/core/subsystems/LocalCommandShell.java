/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. This class is the stand-in's own: the shell of a Local
 * connection, a system shell process (sh, or cmd.exe on Windows) on this machine.
 */
package org.eclipse.rse.subsystems.shells.core.subsystems;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Map;

/**
 * A shell process on this machine. Each command sent is followed by an echo of a marker line; when
 * the marker comes back on standard output the command has finished. Each line of output goes to
 * the listener, and the command line itself as a "prompt" line (working directory, '>' and the
 * command), as a remote shell echoes it.
 */
public class LocalCommandShell implements IRemoteCommandShell, org.eclipse.core.runtime.IAdaptable
{
    /** Receives the shell's output and the end of each command and of the shell. */
    public interface Listener
    {
        void output(IRemoteOutput output);

        void commandFinished(String command);

        void shellFinished();
    }

    private static final boolean WINDOWS = System.getProperty("os.name", "").toLowerCase().indexOf("win") >= 0; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    private static int counter = 0;
    /** The environment variables set on each connection's command subsystem, by host. */
    private static final Map ENVIRONMENTS = new java.util.WeakHashMap();

    private final IRemoteCmdSubSystem subSystem;
    private final Process process;
    private final OutputStream stdin;
    private final Listener listener;
    private final String marker;
    private final String directory;
    private final java.util.LinkedList pending = new java.util.LinkedList();
    private volatile boolean active = true;

    public LocalCommandShell(IRemoteCmdSubSystem subSystem, String directory, Map environment, Listener listener) throws IOException
    {
        this.subSystem = subSystem;
        this.listener = listener;
        this.directory = directory;
        synchronized (LocalCommandShell.class)
        {
            marker = "RSE-COMMAND-DONE-" + System.identityHashCode(this) + "-" + (++counter); //$NON-NLS-1$ //$NON-NLS-2$
        }
        ProcessBuilder pb = new ProcessBuilder(WINDOWS ? new String[] { "cmd.exe", "/Q" } : new String[] { "sh" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if (directory != null && new File(directory).isDirectory())
            pb.directory(new File(directory));
        if (environment != null)
            pb.environment().putAll(environment);
        process = pb.start();
        stdin = process.getOutputStream();
        Thread out = reader(process.getInputStream(), "stdout", true); //$NON-NLS-1$
        reader(process.getErrorStream(), "stderr", false).start(); //$NON-NLS-1$
        out.start();
    }

    private Thread reader(final InputStream in, final String type, final boolean isStdout)
    {
        Thread t = new Thread("local shell " + type) //$NON-NLS-1$
        {
            public void run()
            {
                try
                {
                    BufferedReader r = new BufferedReader(new InputStreamReader(in));
                    String line;
                    while ((line = r.readLine()) != null)
                    {
                        if (isStdout && line.trim().equals(marker))
                        {
                            String command;
                            synchronized (pending)
                            {
                                command = pending.isEmpty() ? null : (String) pending.removeFirst();
                            }
                            listener.commandFinished(command);
                        }
                        else
                        {
                            listener.output(new Output(type, line));
                        }
                    }
                }
                catch (IOException e)
                {
                    // the shell is gone
                }
                if (isStdout)
                {
                    try
                    {
                        process.waitFor();
                    }
                    catch (InterruptedException e)
                    {
                        Thread.currentThread().interrupt();
                    }
                    active = false;
                    listener.shellFinished();
                }
            }
        };
        t.setDaemon(true);
        return t;
    }

    /** Sets environment variables for the shells a connection starts from now on. */
    public static void setEnvironment(Object host, String[] names, String[] values)
    {
        synchronized (ENVIRONMENTS)
        {
            Map env = (Map) ENVIRONMENTS.get(host);
            if (env == null)
            {
                env = new java.util.LinkedHashMap();
                ENVIRONMENTS.put(host, env);
            }
            for (int i = 0; i < names.length; i++)
                env.put(names[i], values[i]);
        }
    }

    /** The environment variables set for a connection's shells (empty when none were set). */
    public static Map getEnvironment(Object host)
    {
        synchronized (ENVIRONMENTS)
        {
            Map env = (Map) ENVIRONMENTS.get(host);
            return env == null ? new java.util.HashMap() : new java.util.HashMap(env);
        }
    }

    /** Runs a command in the shell; the listener hears commandFinished(command) when it is done. */
    public void sendCommand(String command) throws IOException
    {
        synchronized (pending)
        {
            pending.addLast(command);
        }
        listener.output(new Output("prompt", (directory == null ? "" : directory) + ">" + command)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        write(command + "\necho " + marker + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** Sends a line of input to the command that runs. */
    public void sendInput(String input) throws IOException
    {
        write(input + "\n"); //$NON-NLS-1$
    }

    private synchronized void write(String text) throws IOException
    {
        if (!active)
            throw new IOException("the shell has ended"); //$NON-NLS-1$
        stdin.write(text.getBytes());
        stdin.flush();
    }

    /** Ends the shell. */
    public void exit()
    {
        try
        {
            write("exit\n"); //$NON-NLS-1$
            stdin.close();
        }
        catch (IOException e)
        {
            // already gone
        }
        process.destroy();
    }

    public boolean isActive()
    {
        return active;
    }

    public IRemoteCmdSubSystem getCommandSubSystem()
    {
        return subSystem;
    }

    private static final class Output implements IRemoteOutput
    {
        private final String type;
        private final String text;

        Output(String type, String text)
        {
            this.type = type;
            this.text = text;
        }

        public String getType()
        {
            return type;
        }

        public String getText()
        {
            return text;
        }

        public String toString()
        {
            return text;
        }
    }

    /** The shell's adapters (its views' adapters) come from the platform's adapter manager. */
    public <T> T getAdapter(Class<T> adapter)
    {
        return org.eclipse.core.runtime.Platform.getAdapterManager().getAdapter(this, adapter);
    }
}
