package com.ibm.etools.iseries.core.dstore.miners.qshell;

import com.ibm.as400.access.JavaApplicationCall;
import com.ibm.etools.systems.dstore.core.model.DataElement;
import com.ibm.etools.systems.dstore.core.model.DataStore;
import com.ibm.etools.systems.dstore.miners.command.patterns.Patterns;

/**
 * Reads the output of the remote shell server that a Java application call runs on the host and
 * adds each line under the session's status element.
 * <p>
 * The receiver that handles prompting reads standard output: a line ending in "&gt;" is the prompt
 * the server prints after each command ("cwd&gt;"); it sets the session's working directory and
 * becomes the last prompt. While ls handling is on, output lines are directory entries, where the
 * server marks directories with a trailing "@". The other receiver reads standard error.
 */
public class QShellOutputReceiver extends Thread
{
    public static final String TYPE_STDOUT = "stdout";
    public static final String TYPE_STDERR = "stderr";
    public static final String TYPE_PROMPT = "prompt";
    public static final String TYPE_FILE = "file";
    public static final String TYPE_DIRECTORY = "directory";

    private static final int WAIT_INCREMENT = 100;

    private final JavaApplicationCall _javaCall;
    private final DataElement _status;
    private final DataStore _dataStore;
    /** The output patterns of the session, chosen by the shell thread for the running program. */
    private final Patterns _patterns;
    private final QShellThread _shell;

    private volatile boolean _keepRunning = true;
    private volatile boolean _handlePrompting = false;
    private volatile boolean _lsHandling = false;
    private DataElement _lastPrompt;

    public QShellOutputReceiver(JavaApplicationCall javaCall, DataElement status, Patterns patterns, QShellThread shell)
    {
        _javaCall = javaCall;
        _status = status;
        _dataStore = status.getDataStore();
        _patterns = patterns;
        _shell = shell;
    }

    /** Whether this receiver reads standard output and tracks the prompt (set before start). */
    public void setHandlePrompting(boolean handlePrompting)
    {
        _handlePrompting = handlePrompting;
    }

    /** Whether the lines that follow are the entries an ls command lists. */
    public void setLSHandling(boolean lsHandling)
    {
        _lsHandling = lsHandling;
    }

    /** The element of the last prompt read, or null before the first. */
    public synchronized DataElement getLastPrompt()
    {
        return _lastPrompt;
    }

    public void finish()
    {
        _keepRunning = false;
    }

    public boolean isFinished()
    {
        return !_keepRunning;
    }

    public void run()
    {
        while (_keepRunning)
        {
            String line = _handlePrompting ? _javaCall.getStandardOutString() : _javaCall.getStandardErrorString();
            if (line == null)
            {
                try
                {
                    sleep(WAIT_INCREMENT);
                }
                catch (InterruptedException e)
                {
                    finish();
                }
            }
            else
            {
                handleLine(line);
            }
        }
    }

    /** Adds one line of output under the status element and sends the change to the client. */
    protected synchronized DataElement handleLine(String line)
    {
        DataElement element;
        if (!_handlePrompting)
        {
            element = _dataStore.createObject(_status, TYPE_STDERR, line);
        }
        else if (line.endsWith(">"))
        {
            _shell.setCWD(line.substring(0, line.length() - 1));
            element = _dataStore.createObject(_status, TYPE_PROMPT, line);
            _lastPrompt = element;
        }
        else if (_lsHandling && line.length() > 0)
        {
            boolean directory = line.endsWith("@");
            String name = directory ? line.substring(0, line.length() - 1) : line;
            element = _dataStore.createObject(_status, directory ? TYPE_DIRECTORY : TYPE_FILE, name, _shell.getCWD());
        }
        else
        {
            element = _dataStore.createObject(_status, TYPE_STDOUT, line);
        }
        _dataStore.refresh(_status);
        return element;
    }
}
