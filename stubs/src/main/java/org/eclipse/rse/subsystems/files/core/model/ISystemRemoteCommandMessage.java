/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.model;

/** One message a remote command returned: its text and its help text. */
public interface ISystemRemoteCommandMessage
{
    String getMessageText();

    String getMessageHelp();
}
