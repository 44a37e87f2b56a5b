/*
 * Holds the translated user-visible strings for the Dojo IPC wizards, pages, actions and tree
 * labels. Eclipse's NLS class fills these public static fields when the class loads, taking the
 * values from the properties bundle named by BUNDLE_NAME.
 */
package com.ibm.etools.portlet.dojo.ipc.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized messages
 */
public class DojoIPCMessages extends NLS {
	
	/**
	 * This is the base name of the properties bundle. NLS looks for the default file and any
	 * locale-specific variant under this name.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.dojo.ipc.nls.messages";//$NON-NLS-1$
	
	/**
	 * The private constructor means no instance is ever created, because every message is a static
	 * field.
	 */
	private DojoIPCMessages() {}

	/**
	 * NLS.initializeMessages in the static block below fills each field by matching the field name
	 * exactly against a key in the bundle. Renaming a field therefore means renaming its key too.
	 * The fields must stay public, static and non-final, or NLS cannot assign them.
	 */
	public static String EventPublisherDataModelProvider_EmptyEventName;
	public static String EventPublisherDataModelProvider_EventNameAlreadyConnected;
	public static String EventPublisherDataModelProvider_EventNameSpecialCharacters;
	public static String EventPublisherDataModelProvider_EventNameStartWithOn;
	public static String EventPublisherDataModelProvider_FuctionNameConstructor;
	public static String EventPublisherDataModelProvider_FuctionNameEmpty;
	public static String EventPublisherDataModelProvider_FuctionNamePublishSubscribe;
	public static String EventPublisherDataModelProvider_PublishFunctionNameSpecialCharacter;
	public static String EventPublisherDataModelProvider_TopicNameEmpty;
	public static String EventPublisherDataModelProvider_TopicNameHasSpace;
	public static String EventPublisherDataModelProvider_NeedToCreateTopicManually;
	
	public static String PublisherSubscriberOperation_ProgressMonitorDescription;
	
	public static String EventPublisherPage_AboutEventName;
	public static String EventPublisherPage_AboutObject;
	public static String EventPublisherPage_AboutPublisherFunction;
	public static String EventPublisherPage_AboutTopicName;
	public static String EventPublisherPage_DetailsObjectId;
	public static String EventPublisherPage_EventName;
	public static String EventPublisherPage_EventNameDesc;
	public static String EventPublisherPage_ObjectId;
	public static String EventPublisherPage_PublisherDescription;
	public static String EventPublisherPage_PublisherFunction;
	public static String EventPublisherPage_PublisherFunctionDesc;
	public static String EventPublisherPage_PublisherTitle;
	public static String EventPublisherPage_TopicName;	
	public static String EventPublisherPage_TopicNameDesc;
	
	public static String EventPublisherWizard_WizardTitle;
	
	public static String EventSubscriberPage_AboutNumOfArgs;
	public static String EventSubscriberPage_AboutSubscriberFunctionName;
	public static String EventSubscriberPage_AboutTopicName;
	public static String EventSubscriberPage_NumOfArgs;
	public static String EventSubscriberPage_NumOfArgsDesc;
	public static String EventSubscriberPage_SubscriberDescription;
	public static String EventSubscriberPage_SubscriberFunctionName;
	public static String EventSubscriberPage_SubscriberFunctionNameDesc;
	public static String EventSubscriberPage_SubscriberTitle;
	public static String EventSubscriberPage_TopicName;
	public static String EventSubscriberPage_TopicNameDesc;
	
	public static String EventSubscriberWizard_WizardTitle;
	
	public static String InsertPublisherAction_0;
	
	public static String InsertPublisherAction_DropErrorMessage;
	public static String InsertPublisherAction_DropErrorTitle;
	
	public static String InsertPublisherAction_DojoFacetNotInstalled;
	
	public static String InsertSubscriberAction_0;
	

	public static String Dojo_Facet_Required;
	public static String Dojo_Events;
	
	/**
	 * The static initializer runs once, on first access to the class. Until it has run, every
	 * field above reads as null.
	 */
	public static String DojoSettingsPageDescription;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, DojoIPCMessages.class);
	}

}
