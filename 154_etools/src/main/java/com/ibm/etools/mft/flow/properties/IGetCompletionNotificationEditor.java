package com.ibm.etools.mft.flow.properties;

/**
 * A property editor that wants to hear when every editor of its property page has been created
 * (the properties manager calls it once, after the page is built).
 */
public interface IGetCompletionNotificationEditor {

	void notifyEditorsCreationComplete();
}
