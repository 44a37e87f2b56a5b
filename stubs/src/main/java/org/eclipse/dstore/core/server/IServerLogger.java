/*
 * Stand-in for the DataStore framework of the Remote System Explorer (org.eclipse.dstore.*), an
 * Eclipse project that neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.dstore.core.server;

/** The server's log. */
public interface IServerLogger
{
    void logInfo(String minerName, String message);

    void logWarning(String minerName, String message);

    void logError(String minerName, String message, Throwable exception);
}
