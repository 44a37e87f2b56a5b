/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.shells.core.subsystems;

/** One line of output of a remote command shell. */
public interface IRemoteOutput {
    /** "stdout", "stderr", "prompt" (the prompt line with the command sent after it) or "command". */
    String getType();

    String getText();
}
