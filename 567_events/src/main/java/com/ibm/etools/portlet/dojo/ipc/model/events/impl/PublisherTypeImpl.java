/*
 * Holds the three string attributes of a publisher element (event, object and publisherFunction)
 * as an EMF object. Each typed setter stores the new value and, when eNotificationRequired is
 * true, sends one SET notification that carries the old and the new value. The reflective eGet,
 * eSet and eUnset route this class's feature IDs to those same getters and setters, so reflective
 * and typed changes notify alike. eIsSet compares each field with its null default, and any other
 * feature ID goes to EObjectImpl.
 */
package com.ibm.etools.portlet.dojo.ipc.model.events.impl;

import com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage;
import com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Publisher Type</b></em>': the attributes event,
 * object and publisherFunction of a Publisher element.
 */
public class PublisherTypeImpl extends EObjectImpl implements PublisherType
{
	/**
	 * Every attribute here defaults to null, so for eIsSet and eUnset an attribute that was never
	 * set and one set to null are the same state.
	 */
	protected static final String EVENT_EDEFAULT = null;
	protected String event = EVENT_EDEFAULT;

	protected static final String OBJECT_EDEFAULT = null;
	protected String object = OBJECT_EDEFAULT;

	protected static final String PUBLISHER_FUNCTION_EDEFAULT = null;
	protected String publisherFunction = PUBLISHER_FUNCTION_EDEFAULT;

	protected PublisherTypeImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return EventsPackage.Literals.PUBLISHER_TYPE;
	}

	public String getEvent()
	{
		return event;
	}

	public void setEvent(String newEvent)
	{
		// The old value is captured before the assignment so the notification can carry both
		// values; a first setEvent("onclick") reports null then onclick. A notification is sent
		// even when the new value equals the old one.
		String oldEvent = event;
		event = newEvent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EventsPackage.PUBLISHER_TYPE__EVENT, oldEvent, event));
	}

	public String getObject()
	{
		return object;
	}

	public void setObject(String newObject)
	{
		String oldObject = object;
		object = newObject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EventsPackage.PUBLISHER_TYPE__OBJECT, oldObject, object));
	}

	public String getPublisherFunction()
	{
		return publisherFunction;
	}

	public void setPublisherFunction(String newPublisherFunction)
	{
		String oldPublisherFunction = publisherFunction;
		publisherFunction = newPublisherFunction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EventsPackage.PUBLISHER_TYPE__PUBLISHER_FUNCTION, oldPublisherFunction, publisherFunction));
	}

	/**
	 * resolve and coreType make no difference to these three string features; they are only passed
	 * on to the superclass for IDs this class does not handle.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case EventsPackage.PUBLISHER_TYPE__EVENT:
				return getEvent();
			case EventsPackage.PUBLISHER_TYPE__OBJECT:
				return getObject();
			case EventsPackage.PUBLISHER_TYPE__PUBLISHER_FUNCTION:
				return getPublisherFunction();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case EventsPackage.PUBLISHER_TYPE__EVENT:
				// A value that is not a String fails here with a ClassCastException, before any
				// field changes.
				setEvent((String)newValue);
				return;
			case EventsPackage.PUBLISHER_TYPE__OBJECT:
				setObject((String)newValue);
				return;
			case EventsPackage.PUBLISHER_TYPE__PUBLISHER_FUNCTION:
				setPublisherFunction((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case EventsPackage.PUBLISHER_TYPE__EVENT:
				// Unsetting goes through the setter, so listeners see a SET notification back to
				// null rather than a separate unset event.
				setEvent(EVENT_EDEFAULT);
				return;
			case EventsPackage.PUBLISHER_TYPE__OBJECT:
				setObject(OBJECT_EDEFAULT);
				return;
			case EventsPackage.PUBLISHER_TYPE__PUBLISHER_FUNCTION:
				setPublisherFunction(PUBLISHER_FUNCTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case EventsPackage.PUBLISHER_TYPE__EVENT:
				// With a null default this reduces to event != null; the equals branch would only
				// apply if the default constant were not null.
				return EVENT_EDEFAULT == null ? event != null : !EVENT_EDEFAULT.equals(event);
			case EventsPackage.PUBLISHER_TYPE__OBJECT:
				return OBJECT_EDEFAULT == null ? object != null : !OBJECT_EDEFAULT.equals(object);
			case EventsPackage.PUBLISHER_TYPE__PUBLISHER_FUNCTION:
				return PUBLISHER_FUNCTION_EDEFAULT == null ? publisherFunction != null : !PUBLISHER_FUNCTION_EDEFAULT.equals(publisherFunction);
		}
		return super.eIsSet(featureID);
	}

	public String toString()
	{
		// A proxy prints only the superclass form, without attribute values. Otherwise the result
		// is the superclass text followed by, e.g., " (event: onclick, object: button1,
		// publisherFunction: publishOrder)", and a null attribute prints as null.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (event: ");
		result.append(event);
		result.append(", object: ");
		result.append(object);
		result.append(", publisherFunction: ");
		result.append(publisherFunction);
		result.append(')');
		return result.toString();
	}

} //PublisherTypeImpl
