/*
 * Stand-in for the Web Tools service policy platform (org.eclipse.wst.ws.service.policy), which
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.service.policy;

/** A service policy (for SCA: an intent), known by its id and described by its descriptor. */
public interface IServicePolicy
{
    String getId();

    IDescriptor getDescriptor();
}
