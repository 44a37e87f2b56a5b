/*
 * Stand-in for EMF Transaction (org.eclipse.emf.transaction): Debian has none, and Maven Central
 * serves only 1.1.0 (2007), whose lock calls Platform.getJobManager(), gone from the 4.26 platform,
 * so no editing domain of it can be made. Only the members the project calls are present.
 */
package org.eclipse.emf.transaction;

import java.util.EventObject;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;

/** The notifications of a transaction, given to resource-set listeners. */
public class ResourceSetChangeEvent extends EventObject
{
    private static final long serialVersionUID = 1L;
    private final List<Notification> notifications;

    public ResourceSetChangeEvent(TransactionalEditingDomain source, List<Notification> notifications)
    {
        super(source);
        this.notifications = notifications;
    }

    public TransactionalEditingDomain getEditingDomain()
    {
        return (TransactionalEditingDomain) getSource();
    }

    public List<Notification> getNotifications()
    {
        return notifications;
    }
}
