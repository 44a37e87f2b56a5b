/*
 * Declares the keys of the six boolean sample options for basic legacy portlets. The creation
 * provider registers these keys, sets their defaults and links their enablement.
 */
package com.ibm.etools.portlet.wizard.ibm.internal.basic;

import com.ibm.etools.portlet.wizard.ibm.ext.ILegacyPortletCreationDataModelProperties;

public interface IBasicLegacyPortletCreationDataModelProperties extends ILegacyPortletCreationDataModelProperties{

	/**
	 * Each value is the interface name followed by a short suffix. The provider stores and looks
	 * up options by these exact strings.
	 */
	public static final String ADD_ACTION_LISTENER = "IBasicLegacyPortletCreationDataModelProperties.aListener";
	public static final String ADD_FORM_SAMPLE = "IBasicLegacyPortletCreationDataModelProperties.fSample";	
	public static final String ADD_MESSAGE_LISTENER = "IBasicLegacyPortletCreationDataModelProperties.mListener";
	public static final String ADD_MESSAGE_SENDER = "IBasicLegacyPortletCreationDataModelProperties.mSender";
	public static final String ADD_EVENT_LOG_VIEWER = "IBasicLegacyPortletCreationDataModelProperties.elViewer";
	public static final String ADD_EDIT_EVENT_COUNT = "IBasicLegacyPortletCreationDataModelProperties.eCount";

}
