/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

import java.util.List;

/** A set of resources moved by drag and drop or copy and paste, with the status of the transfer. */
public interface ISystemResourceSet
{
    int size();

    Object get(int index);

    List getResourceSet();

    void addResource(Object resource);

    boolean hasMessage();

    org.eclipse.rse.services.clientserver.messages.SystemMessage getMessage();

    void setMessage(org.eclipse.rse.services.clientserver.messages.SystemMessage message);
}
