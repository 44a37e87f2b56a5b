/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.shells;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * The shell service of this machine (RSE's local shell service): commands run under /bin/sh in
 * the working folder; each output stream is read by a thread that tells the listeners line by
 * line and, at its end, with an event without lines.
 */
public class LocalShellService implements IShellService
{
    public IHostShell launchShell(String initialWorkingDirectory, String[] environment, IProgressMonitor monitor) throws SystemMessageException
    {
        return start(initialWorkingDirectory, null, null, environment);
    }

    public IHostShell launchShell(String initialWorkingDirectory, String encoding, String[] environment, IProgressMonitor monitor) throws SystemMessageException
    {
        return start(initialWorkingDirectory, null, encoding, environment);
    }

    public IHostShell runCommand(String initialWorkingDirectory, String command, String[] environment, IProgressMonitor monitor) throws SystemMessageException
    {
        return start(initialWorkingDirectory, command, null, environment);
    }

    public String[] getHostEnvironment()
    {
        List<String> env = new java.util.ArrayList<String>();
        for (java.util.Map.Entry<String, String> e : System.getenv().entrySet())
            env.add(e.getKey() + '=' + e.getValue());
        return env.toArray(new String[env.size()]);
    }

    private static IHostShell start(String dir, String command, String encoding, String[] environment) throws SystemMessageException
    {
        ProcessBuilder pb = command == null ? new ProcessBuilder("/bin/sh") : new ProcessBuilder("/bin/sh", "-c", command); //$NON-NLS-1$ //$NON-NLS-2$
        if (dir != null && new File(dir).isDirectory())
            pb.directory(new File(dir));
        if (environment != null)
            for (String e : environment)
            {
                int at = e.indexOf('=');
                if (at > 0)
                    pb.environment().put(e.substring(0, at), e.substring(at + 1));
            }
        try
        {
            Process p = pb.start();
            if (command != null)
                p.getOutputStream().close();
            return new Shell(p, encoding == null ? java.nio.charset.Charset.defaultCharset() : java.nio.charset.Charset.forName(encoding));
        }
        catch (IOException e)
        {
            throw new SystemMessageException(e.getMessage());
        }
    }

    private static final class Reader implements IHostShellOutputReader, Runnable
    {
        private final CopyOnWriteArrayList<IHostShellOutputListener> listeners = new CopyOnWriteArrayList<IHostShellOutputListener>();
        private final InputStream in;
        private final boolean error;
        private final java.nio.charset.Charset charset;
        private final Thread thread;
        private boolean ended;

        Reader(InputStream in, boolean error, java.nio.charset.Charset charset)
        {
            this.in = in;
            this.charset = charset;
            this.error = error;
            thread = new Thread(this, "local shell output"); //$NON-NLS-1$
            thread.setDaemon(true);
        }

        public synchronized void addOutputListener(IHostShellOutputListener listener)
        {
            if (!listeners.addIfAbsent(listener))
                return;
            if (!thread.isAlive() && !ended)
                thread.start();
            else if (ended)
                listener.shellOutputChanged(event(new IHostOutput[0]));
        }

        public void removeOutputListener(IHostShellOutputListener listener) { listeners.remove(listener); }

        public boolean isErrorReader() { return error; }

        private IHostShellChangeEvent event(final IHostOutput[] lines)
        {
            final IHostShellOutputReader reader = this;
            return new IHostShellChangeEvent() {
                public IHostShellOutputReader getReader() { return reader; }
                public IHostOutput[] getLines() { return lines; }
                public boolean isError() { return error; }
            };
        }

        public void run()
        {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(in, charset)))
            {
                String line;
                while ((line = r.readLine()) != null)
                {
                    final String text = line;
                    IHostShellChangeEvent ev = event(new IHostOutput[] { new IHostOutput() { public String getString() { return text; } } });
                    for (IHostShellOutputListener l : listeners)
                        l.shellOutputChanged(ev);
                }
            }
            catch (IOException e)
            {
                // the process ended or was destroyed
            }
            synchronized (this)
            {
                ended = true;
            }
            IHostShellChangeEvent end = event(new IHostOutput[0]);
            for (IHostShellOutputListener l : listeners)
                l.shellOutputChanged(end);
        }
    }

    private static final class Shell implements IHostShell
    {
        private final Process process;
        private final Reader out;
        private final Reader err;

        private final java.nio.charset.Charset charset;

        Shell(Process process, java.nio.charset.Charset charset)
        {
            this.process = process;
            this.charset = charset;
            out = new Reader(process.getInputStream(), false, charset);
            err = new Reader(process.getErrorStream(), true, charset);
        }

        public boolean isActive() { return process.isAlive(); }

        public void writeToShell(String command)
        {
            try
            {
                Writer w = new OutputStreamWriter(process.getOutputStream(), charset);
                w.write(command + "\n"); //$NON-NLS-1$
                w.flush();
            }
            catch (IOException e)
            {
                // the shell has ended
            }
        }

        public IHostShellOutputReader getStandardOutputReader() { return out; }

        public IHostShellOutputReader getStandardErrorReader() { return err; }

        public void exit() { process.destroy(); }
    }
}
