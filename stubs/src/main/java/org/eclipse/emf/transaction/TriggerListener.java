/*
 * Stand-in for EMF Transaction (org.eclipse.emf.transaction): Debian has none, and Maven Central
 * serves only 1.1.0 (2007), whose lock calls Platform.getJobManager(), gone from the 4.26 platform,
 * so no editing domain of it can be made. Only the members the project calls are present.
 */
package org.eclipse.emf.transaction;

import java.util.Iterator;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notification;

/** Pre-commit listener that asks for a trigger command per notification the filter lets through. */
public abstract class TriggerListener extends ResourceSetListenerImpl
{
    protected TriggerListener()
    {
        super();
    }

    protected TriggerListener(NotificationFilter filter)
    {
        super(filter);
    }

    /** The trigger commands of the event's notifications, chained; null when there are none. */
    public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException
    {
        CompoundCommand result = new CompoundCommand();
        for (Iterator<Notification> it = event.getNotifications().iterator(); it.hasNext();)
        {
            Notification notification = it.next();
            if (getFilter() == null || getFilter().matches(notification))
            {
                Command command = trigger(event.getEditingDomain(), notification);
                if (command != null)
                    result.append(command);
            }
        }
        return result.isEmpty() ? null : result.unwrap();
    }

    protected abstract Command trigger(TransactionalEditingDomain domain, Notification notification);
}
