package com.ibm.etools.portal.server.tools.common.core.admin;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConnectorException;

import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;

/**
 * Waits for the end of an application management task: listens to the server's AppManagement MBean (with the
 * given filter) from construction on, and lets a command wait until a notification naming the task reports it
 * completed or failed.
 */
public class WPSNotificationMediator implements NotificationListener {
	private static final String COMPLETED = "Completed"; //$NON-NLS-1$
	private static final String FAILED = "Failed"; //$NON-NLS-1$

	private final AdminClient adminClient;
	private final ObjectName appManagement;
	private final String description;
	private final String taskName;
	private boolean done = false;
	private String failure = null;

	public WPSNotificationMediator(AdminClient adminClient, NotificationFilter filter, String description, String taskName)
			throws ConnectorException, InstanceNotFoundException, MalformedObjectNameException {
		this.adminClient = adminClient;
		this.description = description;
		this.taskName = taskName;
		Set names = adminClient.queryNames(new ObjectName("WebSphere:type=AppManagement,*"), null); //$NON-NLS-1$
		if (names == null || names.isEmpty())
			throw new InstanceNotFoundException("AppManagement"); //$NON-NLS-1$
		appManagement = (ObjectName) names.iterator().next();
		adminClient.addNotificationListener(appManagement, this, filter, null);
	}

	public synchronized void handleNotification(Notification notification, Object handback) {
		String message = notification.getMessage();
		if (message == null || message.indexOf(taskName) < 0)
			return;
		if (message.indexOf(FAILED) >= 0) {
			failure = message;
			done = true;
			notifyAll();
		} else if (message.indexOf(COMPLETED) >= 0) {
			done = true;
			notifyAll();
		}
	}

	/**
	 * Waits up to the given seconds for the task to end, then stops listening. A failed task, or one that has not
	 * ended in time, is thrown as AdminException.
	 */
	public void waitForNotification(int seconds) throws AdminException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		try {
			synchronized (this) {
				long left;
				while (!done && (left = end - System.currentTimeMillis()) > 0) {
					try {
						wait(left);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						break;
					}
				}
				if (failure != null)
					throw new AdminException(description + ": " + failure); //$NON-NLS-1$
				if (!done)
					throw new AdminException(description + ": no end of " + taskName + " after " + seconds + "s"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		} finally {
			try {
				adminClient.removeNotificationListener(appManagement, this);
			} catch (Exception e) {
				// the listener goes with the connection
			}
		}
	}
}
