/*
 * Holds the two string attributes of a subscriber element, subscriberFunction and topicName, as an
 * EMF object. Each setter stores the value and, when eNotificationRequired is true, sends a SET
 * notification with the old and the new value. eGet, eSet and eUnset map this class's feature IDs
 * onto those same getters and setters. eIsSet reports a field as set when it differs from its null
 * default, and every other ID goes to EObjectImpl.
 */
package com.ibm.etools.portlet.dojo.ipc.model.events.impl;

import com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage;
import com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Subscriber Type</b></em>': the attributes
 * subscriberFunction and topicName of a Subscriber element.
 */
public class SubscriberTypeImpl extends EObjectImpl implements SubscriberType
{
	/**
	 * Both attributes default to null, so eUnset and a set to null leave the same state, and
	 * eIsSet then reports false.
	 */
	protected static final String SUBSCRIBER_FUNCTION_EDEFAULT = null;
	protected String subscriberFunction = SUBSCRIBER_FUNCTION_EDEFAULT;

	protected static final String TOPIC_NAME_EDEFAULT = null;
	protected String topicName = TOPIC_NAME_EDEFAULT;

	protected SubscriberTypeImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return EventsPackage.Literals.SUBSCRIBER_TYPE;
	}

	public String getSubscriberFunction()
	{
		return subscriberFunction;
	}

	public void setSubscriberFunction(String newSubscriberFunction)
	{
		// The old value is kept for the notification; a first setSubscriberFunction("showOrder")
		// reports null then showOrder, and a notification goes out even if the value is unchanged.
		String oldSubscriberFunction = subscriberFunction;
		subscriberFunction = newSubscriberFunction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EventsPackage.SUBSCRIBER_TYPE__SUBSCRIBER_FUNCTION, oldSubscriberFunction, subscriberFunction));
	}

	public String getTopicName()
	{
		return topicName;
	}

	public void setTopicName(String newTopicName)
	{
		String oldTopicName = topicName;
		topicName = newTopicName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EventsPackage.SUBSCRIBER_TYPE__TOPIC_NAME, oldTopicName, topicName));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case EventsPackage.SUBSCRIBER_TYPE__SUBSCRIBER_FUNCTION:
				return getSubscriberFunction();
			case EventsPackage.SUBSCRIBER_TYPE__TOPIC_NAME:
				return getTopicName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case EventsPackage.SUBSCRIBER_TYPE__SUBSCRIBER_FUNCTION:
				// A non-String value fails here with a ClassCastException before the field is
				// touched.
				setSubscriberFunction((String)newValue);
				return;
			case EventsPackage.SUBSCRIBER_TYPE__TOPIC_NAME:
				setTopicName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case EventsPackage.SUBSCRIBER_TYPE__SUBSCRIBER_FUNCTION:
				// Unsetting reuses the setter, so listeners see a SET notification back to null.
				setSubscriberFunction(SUBSCRIBER_FUNCTION_EDEFAULT);
				return;
			case EventsPackage.SUBSCRIBER_TYPE__TOPIC_NAME:
				setTopicName(TOPIC_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case EventsPackage.SUBSCRIBER_TYPE__SUBSCRIBER_FUNCTION:
				// Because the default is null, this is simply subscriberFunction != null; the
				// equals branch would only be reached with a non-null default.
				return SUBSCRIBER_FUNCTION_EDEFAULT == null ? subscriberFunction != null : !SUBSCRIBER_FUNCTION_EDEFAULT.equals(subscriberFunction);
			case EventsPackage.SUBSCRIBER_TYPE__TOPIC_NAME:
				return TOPIC_NAME_EDEFAULT == null ? topicName != null : !TOPIC_NAME_EDEFAULT.equals(topicName);
		}
		return super.eIsSet(featureID);
	}

	public String toString()
	{
		// A proxy prints only the superclass form. Otherwise the text gains, e.g., "
		// (subscriberFunction: showOrder, topicName: order)", with an unset attribute shown as
		// null.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (subscriberFunction: ");
		result.append(subscriberFunction);
		result.append(", topicName: ");
		result.append(topicName);
		result.append(')');
		return result.toString();
	}

} //SubscriberTypeImpl
