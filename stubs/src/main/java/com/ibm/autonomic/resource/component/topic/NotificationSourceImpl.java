/*
 * Stand-in for the resource and manager framework of the maker's Autonomic Computing toolkit
 * (com.ibm.autonomic), the maker's, which is not to be had. Only the members the project calls are
 * present.
 */
package com.ibm.autonomic.resource.component.topic;

import com.ibm.autonomic.manager.NotificationSinkManagmentTopic;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Subscribers with the types they want (none or "*": every type). A subscriber that cannot be
 * reached is dropped.
 */
public class NotificationSourceImpl implements NotificationSourceSupport {
    private final List subscribers = new ArrayList();

    public synchronized void subscribeForNotification(NotificationSinkManagmentTopic sink, String[] types) {
        subscribers.add(new Object[] { sink, types == null ? new ArrayList() : new ArrayList(Arrays.asList(types)) });
    }

    public synchronized boolean publishMessage(Object message, String type) {
        boolean delivered = false;
        for (Iterator i = subscribers.iterator(); i.hasNext();) {
            Object[] s = (Object[]) i.next();
            List types = (List) s[1];
            if (!types.isEmpty() && !types.contains("*") && !types.contains(type))
                continue;
            try {
                ((NotificationSinkManagmentTopic) s[0]).notify(message, type);
                delivered = true;
            } catch (RemoteException e) {
                i.remove();
            }
        }
        return delivered;
    }
}
