/*
 * Stand-in for EMF Transaction (org.eclipse.emf.transaction): Debian has none, and Maven Central
 * serves only 1.1.0 (2007), whose lock calls Platform.getJobManager(), gone from the 4.26 platform,
 * so no editing domain of it can be made. Only the members the project calls are present.
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/** Selects the notifications a resource-set listener is told about. */
public abstract class NotificationFilter
{
    /** Lets through notifications that are not touches (they change a value). */
    public static final NotificationFilter NOT_TOUCH = new NotificationFilter()
    {
        public boolean matches(Notification notification)
        {
            return !notification.isTouch();
        }
    };

    public abstract boolean matches(Notification notification);

    /** Notifications whose notifier is an instance of the given class. */
    public static NotificationFilter createNotifierTypeFilter(final EClass eClass)
    {
        return new NotificationFilter()
        {
            public boolean matches(Notification notification)
            {
                return eClass.isInstance(notification.getNotifier());
            }
        };
    }

    /** Notifications of the given event type (Notification.SET, REMOVE, ...). */
    public static NotificationFilter createEventTypeFilter(final int eventType)
    {
        return new NotificationFilter()
        {
            public boolean matches(Notification notification)
            {
                return notification.getEventType() == eventType;
            }
        };
    }

    /** Notifications about the given feature. */
    public static NotificationFilter createFeatureFilter(final EStructuralFeature feature)
    {
        return new NotificationFilter()
        {
            public boolean matches(Notification notification)
            {
                return feature == notification.getFeature();
            }
        };
    }

    /** Notifications matched by this filter or by the other. */
    public NotificationFilter or(final NotificationFilter other)
    {
        final NotificationFilter self = this;
        return new NotificationFilter()
        {
            public boolean matches(Notification notification)
            {
                return self.matches(notification) || other.matches(notification);
            }
        };
    }

    /** Notifications matched by this filter and by the other. */
    public NotificationFilter and(final NotificationFilter other)
    {
        final NotificationFilter self = this;
        return new NotificationFilter()
        {
            public boolean matches(Notification notification)
            {
                return self.matches(notification) && other.matches(notification);
            }
        };
    }
}
