/*
 * Model object for one JavaScript file, in the EMF generated style: three containment lists
 * (publishers, subscribers, functions) and a fileName attribute. Each list is created the first
 * time its getter runs, and the reflective eGet, eSet, eUnset and eIsSet choose by feature ID and
 * go through those same getters and setFileName, so lazy creation and change notification happen
 * whichever way a feature is reached. eInverseRemove lets EMF take a contained child out of its
 * list when the child moves to another container.
 */
package com.ibm.etools.portlet.dojo.ipc.model.events.impl;

import com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage;
import com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType;
import com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType;
import com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType;
import com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Java Script File Type</b></em>': the Publisher,
 * Subscriber and Function elements contained by one JavaScriptFile, and its fileName attribute.
 */
public class JavaScriptFileTypeImpl extends EObjectImpl implements JavaScriptFileType
{
	/**
	 * Null until getPublisher is first called; the same holds for subscriber and function.
	 */
	protected EList<PublisherType> publisher;

	protected EList<SubscriberType> subscriber;

	protected EList<FunctionType> function;

	/**
	 * The default that eUnset restores and eIsSet compares against.
	 */
	protected static final String FILE_NAME_EDEFAULT = null;
	protected String fileName = FILE_NAME_EDEFAULT;

	/**
	 * Protected; instances come from the package's factory, as
	 * EventsFactory.eINSTANCE.createJavaScriptFileType() in the builder test.
	 */
	protected JavaScriptFileTypeImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		// Ties this object to its EClass, which the reflective feature IDs refer to.
		return EventsPackage.Literals.JAVA_SCRIPT_FILE_TYPE;
	}

	public EList<PublisherType> getPublisher()
	{
		if (publisher == null)
		{
			// A containment list: adding an element makes this object its container, and the
			// feature ID is what eInverseRemove receives when the element later leaves.
			publisher = new EObjectContainmentEList<PublisherType>(PublisherType.class, this, EventsPackage.JAVA_SCRIPT_FILE_TYPE__PUBLISHER);
		}
		return publisher;
	}

	public EList<SubscriberType> getSubscriber()
	{
		if (subscriber == null)
		{
			subscriber = new EObjectContainmentEList<SubscriberType>(SubscriberType.class, this, EventsPackage.JAVA_SCRIPT_FILE_TYPE__SUBSCRIBER);
		}
		return subscriber;
	}

	public EList<FunctionType> getFunction()
	{
		if (function == null)
		{
			function = new EObjectContainmentEList<FunctionType>(FunctionType.class, this, EventsPackage.JAVA_SCRIPT_FILE_TYPE__FUNCTION);
		}
		return function;
	}

	public String getFileName()
	{
		return fileName;
	}

	/**
	 * Notifies only when eNotificationRequired is true, sending the old and new values; the notice
	 * is sent even when the new name equals the old one.
	 */
	public void setFileName(String newFileName)
	{
		String oldFileName = fileName;
		fileName = newFileName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EventsPackage.JAVA_SCRIPT_FILE_TYPE__FILE_NAME, oldFileName, fileName));
	}

	/**
	 * basicRemove takes the child out of the matching list without starting another inverse
	 * update; any other feature ID goes to the superclass.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE__PUBLISHER:
				return ((InternalEList<?>)getPublisher()).basicRemove(otherEnd, msgs);
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE__SUBSCRIBER:
				return ((InternalEList<?>)getSubscriber()).basicRemove(otherEnd, msgs);
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE__FUNCTION:
				return ((InternalEList<?>)getFunction()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * For these four features resolve and coreType are not used, and a list feature returns the
	 * live list, so changes through it affect this object.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE__PUBLISHER:
				return getPublisher();
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE__SUBSCRIBER:
				return getSubscriber();
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE__FUNCTION:
				return getFunction();
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE__FILE_NAME:
				return getFileName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * A list feature is replaced by clearing and then adding all of newValue, which must be a
	 * Collection of the right element type; a wrong type fails with ClassCastException and null
	 * fails at addAll.
	 */
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE__PUBLISHER:
				getPublisher().clear();
				getPublisher().addAll((Collection<? extends PublisherType>)newValue);
				return;
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE__SUBSCRIBER:
				getSubscriber().clear();
				getSubscriber().addAll((Collection<? extends SubscriberType>)newValue);
				return;
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE__FUNCTION:
				getFunction().clear();
				getFunction().addAll((Collection<? extends FunctionType>)newValue);
				return;
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE__FILE_NAME:
				setFileName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting leaves a list created but empty, which eIsSet then reports as unset; fileName goes
	 * back to the null default.
	 */
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE__PUBLISHER:
				getPublisher().clear();
				return;
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE__SUBSCRIBER:
				getSubscriber().clear();
				return;
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE__FUNCTION:
				getFunction().clear();
				return;
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE__FILE_NAME:
				setFileName(FILE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE__PUBLISHER:
				// A list counts as set only when it exists and has elements, so a list created by
				// a getter but left empty is reported as unset.
				return publisher != null && !publisher.isEmpty();
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE__SUBSCRIBER:
				return subscriber != null && !subscriber.isEmpty();
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE__FUNCTION:
				return function != null && !function.isEmpty();
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE__FILE_NAME:
				// With a null default this reduces to fileName != null; the equals branch would
				// only run with a non-null default.
				return FILE_NAME_EDEFAULT == null ? fileName != null : !FILE_NAME_EDEFAULT.equals(fileName);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass text; otherwise fileName is appended, giving for example
	 * "... (fileName: null)" while no name is set.
	 */
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fileName: ");
		result.append(fileName);
		result.append(')');
		return result.toString();
	}

} //JavaScriptFileTypeImpl
