/*
 * Dispatches an events-model object to a type-specific case method, and falls back to defaultCase
 * when that method answers null. The EMF Switch base class calls doSwitch(int, EObject) with the
 * object's classifier ID once isSwitchFor accepts the object's package. Each case casts the
 * object, calls its caseXXX method, and uses defaultCase when that answers null. Every case method
 * here answers null, so a subclass overrides the ones it handles and returns a non-null result to
 * stop the fallback.
 */
package com.ibm.etools.portlet.dojo.ipc.model.events.util;

import com.ibm.etools.portlet.dojo.ipc.model.events.DocumentRoot;
import com.ibm.etools.portlet.dojo.ipc.model.events.DojoEventsType;
import com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage;
import com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType;
import com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType;
import com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType;
import com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy: {@link #doSwitch(EObject)} calls the
 * <code>caseXXX</code> method for the object's class and, when that returns null, the
 * {@link #defaultCase(EObject)}.
 * @see com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage
 */
public class EventsSwitch<T> extends Switch<T>
{
	/**
	 * Shared by all instances and filled in by the first constructor call; isSwitchFor compares
	 * packages against it by identity, not by equality.
	 */
	protected static EventsPackage modelPackage;

	public EventsSwitch()
	{
		// The package singleton is looked up only when it is still unset, so later switches reuse
		// the stored reference.
		if (modelPackage == null)
		{
			modelPackage = EventsPackage.eINSTANCE;
		}
	}

	protected boolean isSwitchFor(EPackage ePackage)
	{
		return ePackage == modelPackage;
	}

	protected T doSwitch(int classifierID, EObject theEObject)
	{
		switch (classifierID)
		{
			case EventsPackage.DOCUMENT_ROOT:
			{
				// The cast relies on the classifier ID matching the object's class. No supertype
				// case is tried between the specific method and the fallback, so a null result
				// goes straight to defaultCase.
				DocumentRoot documentRoot = (DocumentRoot)theEObject;
				T result = caseDocumentRoot(documentRoot);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EventsPackage.DOJO_EVENTS_TYPE:
			{
				DojoEventsType dojoEventsType = (DojoEventsType)theEObject;
				T result = caseDojoEventsType(dojoEventsType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EventsPackage.FUNCTION_TYPE:
			{
				FunctionType functionType = (FunctionType)theEObject;
				T result = caseFunctionType(functionType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE:
			{
				JavaScriptFileType javaScriptFileType = (JavaScriptFileType)theEObject;
				T result = caseJavaScriptFileType(javaScriptFileType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EventsPackage.PUBLISHER_TYPE:
			{
				PublisherType publisherType = (PublisherType)theEObject;
				T result = casePublisherType(publisherType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EventsPackage.SUBSCRIBER_TYPE:
			{
				SubscriberType subscriberType = (SubscriberType)theEObject;
				T result = caseSubscriberType(subscriberType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Classifier IDs other than the six listed here go straight to defaultCase.
			default: return defaultCase(theEObject);
		}
	}

	public T caseDocumentRoot(DocumentRoot object)
	{
		return null;
	}

	public T caseDojoEventsType(DojoEventsType object)
	{
		return null;
	}

	public T caseFunctionType(FunctionType object)
	{
		return null;
	}

	public T caseJavaScriptFileType(JavaScriptFileType object)
	{
		return null;
	}

	public T casePublisherType(PublisherType object)
	{
		return null;
	}

	public T caseSubscriberType(SubscriberType object)
	{
		return null;
	}

	/**
	 * Because this answers null, a switch that overrides no methods returns null for every object.
	 */
	public T defaultCase(EObject object)
	{
		return null;
	}

} //EventsSwitch
