/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.terminals;

import java.io.InputStream;
import java.io.OutputStream;

/** A terminal (shell session) on a host: its streams, whether it runs, and its end. */
public interface ITerminalShell
{
    /** The terminal's output. */
    InputStream getInputStream();

    /** The terminal's error output. */
    InputStream getErrorStream();

    /** The terminal's input. */
    OutputStream getOutputStream();

    boolean isActive();

    void exit();
}
