/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

/** An environment variable of a remote system's commands. */
public interface IRemoteSystemEnvVar
{
    String getName();

    void setName(String name);

    String getValue();

    void setValue(String value);
}
