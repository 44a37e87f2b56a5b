package com.ibm.etools.portlet.dojo.ipc.model.events.impl;

import com.ibm.etools.portlet.dojo.ipc.model.events.DocumentRoot;
import com.ibm.etools.portlet.dojo.ipc.model.events.DojoEventsType;
import com.ibm.etools.portlet.dojo.ipc.model.events.EventsFactory;
import com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage;
import com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType;
import com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType;
import com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType;
import com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class EventsFactoryImpl extends EFactoryImpl implements EventsFactory
{
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static EventsFactory init()
	{
		try
		{
			EventsFactory theEventsFactory = (EventsFactory)EPackage.Registry.INSTANCE.getEFactory("http://com.ibm.etools.portlet.dojo.ipc/DojoEvents"); 
			if (theEventsFactory != null)
			{
				return theEventsFactory;
			}
		}
		catch (Exception exception)
		{
			EcorePlugin.INSTANCE.log(exception);
		}
		return new EventsFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EventsFactoryImpl()
	{
		super();
	}

	public EObject create(EClass eClass)
	{
		switch (eClass.getClassifierID())
		{
			case EventsPackage.DOCUMENT_ROOT: return createDocumentRoot();
			case EventsPackage.DOJO_EVENTS_TYPE: return createDojoEventsType();
			case EventsPackage.FUNCTION_TYPE: return createFunctionType();
			case EventsPackage.JAVA_SCRIPT_FILE_TYPE: return createJavaScriptFileType();
			case EventsPackage.PUBLISHER_TYPE: return createPublisherType();
			case EventsPackage.SUBSCRIBER_TYPE: return createSubscriberType();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public DocumentRoot createDocumentRoot()
	{
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public DojoEventsType createDojoEventsType()
	{
		DojoEventsTypeImpl dojoEventsType = new DojoEventsTypeImpl();
		return dojoEventsType;
	}

	public FunctionType createFunctionType()
	{
		FunctionTypeImpl functionType = new FunctionTypeImpl();
		return functionType;
	}

	public JavaScriptFileType createJavaScriptFileType()
	{
		JavaScriptFileTypeImpl javaScriptFileType = new JavaScriptFileTypeImpl();
		return javaScriptFileType;
	}

	public PublisherType createPublisherType()
	{
		PublisherTypeImpl publisherType = new PublisherTypeImpl();
		return publisherType;
	}

	public SubscriberType createSubscriberType()
	{
		SubscriberTypeImpl subscriberType = new SubscriberTypeImpl();
		return subscriberType;
	}

	public EventsPackage getEventsPackage()
	{
		return (EventsPackage)getEPackage();
	}

	@Deprecated
	public static EventsPackage getPackage()
	{
		return EventsPackage.eINSTANCE;
	}

} //EventsFactoryImpl
