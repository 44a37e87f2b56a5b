/*
 * Stand-in for the resource and manager framework of the maker's Autonomic Computing toolkit
 * (com.ibm.autonomic), the maker's, which is not to be had. Only the members the project calls are
 * present.
 */
package com.ibm.autonomic.resource.component.topic;

import com.ibm.autonomic.manager.NotificationSinkManagmentTopic;

/** Keeps a source's subscribers and hands them its notifications. */
public interface NotificationSourceSupport {
    void subscribeForNotification(NotificationSinkManagmentTopic sink, String[] types);

    /** Sends the message to the subscribers of its type; true when at least one took it. */
    boolean publishMessage(Object message, String type);
}
