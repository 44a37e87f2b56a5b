/*
 * Stand-in for the Web Tools service policy platform (org.eclipse.wst.ws.service.policy), which
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.service.policy;

/** The names and description shown for a service policy. */
public interface IDescriptor
{
    String getShortName();

    String getLongName();

    String getDescription();
}
