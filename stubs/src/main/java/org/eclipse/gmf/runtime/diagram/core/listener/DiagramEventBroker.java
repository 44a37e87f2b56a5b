/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.core.listener;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** Forwards the changes of model objects to the listeners added for them. */
public class DiagramEventBroker
{
    private static final DiagramEventBroker INSTANCE = new DiagramEventBroker();

    public static DiagramEventBroker getInstance(TransactionalEditingDomain domain)
    {
        return INSTANCE;
    }

    private static final class Forwarder extends AdapterImpl
    {
        final NotificationListener listener;

        Forwarder(NotificationListener listener)
        {
            this.listener = listener;
        }

        public void notifyChanged(Notification msg)
        {
            if (!msg.isTouch())
                listener.notifyChanged(msg);
        }
    }

    public void addNotificationListener(EObject target, NotificationListener listener)
    {
        if (target == null || listener == null)
            return;
        for (Iterator i = target.eAdapters().iterator(); i.hasNext();)
        {
            Adapter a = (Adapter)i.next();
            if (a instanceof Forwarder && ((Forwarder)a).listener == listener)
                return;
        }
        target.eAdapters().add(new Forwarder(listener));
    }

    public void removeNotificationListener(EObject target, NotificationListener listener)
    {
        if (target == null)
            return;
        for (Iterator i = target.eAdapters().iterator(); i.hasNext();)
        {
            Adapter a = (Adapter)i.next();
            if (a instanceof Forwarder && ((Forwarder)a).listener == listener)
                i.remove();
        }
    }
}
