/*
 * Stand-in for EMF Transaction (org.eclipse.emf.transaction): Debian has none, and Maven Central
 * serves only 1.1.0 (2007), whose lock calls Platform.getJobManager(), gone from the 4.26 platform,
 * so no editing domain of it can be made. Only the members the project calls are present.
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.command.Command;

/** Base of resource-set listeners: a filter and no-op callbacks. */
public class ResourceSetListenerImpl
{
    private final NotificationFilter filter;

    /** Listens to every notification that changes a value. */
    protected ResourceSetListenerImpl()
    {
        this(NotificationFilter.NOT_TOUCH);
    }

    protected ResourceSetListenerImpl(NotificationFilter filter)
    {
        this.filter = filter;
    }

    public NotificationFilter getFilter()
    {
        return filter;
    }

    /** Before commit: a command to run in the same transaction, or null. */
    public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException
    {
        return null;
    }

    public boolean isAggregatePrecommitListener()
    {
        return false;
    }
}
