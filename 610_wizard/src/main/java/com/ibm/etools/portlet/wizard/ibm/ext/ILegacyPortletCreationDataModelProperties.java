package com.ibm.etools.portlet.wizard.ibm.ext;

import com.ibm.etools.portlet.wizard.internal.ext.IPortletAPIExtensionDataModelProperties;

/**
 * This interface extends the {@link IPortletAPIExtensionDataModelProperties}
 * interface to define properties used by the Legacy portlet creation wizard to
 * store data.
 */
public interface ILegacyPortletCreationDataModelProperties extends IPortletAPIExtensionDataModelProperties {

	/** Property storing portlet application UID for the abstract portlet. */
	public static final String PORTLET_APP_UID = "ILegacyPortletCreationDataModelProperties.APAPPUID"; //$NON-NLS-1$
	
	/** Property storing additional legacy specific portlet init params. */
	public static final String PORTLET_CONFIG_PARAMS = "ILegacyPortletCreationDataModelProperties.INITPARAM"; //$NON-NLS-1$
	
	/** Property storing abstract portlet application name. */
	public static final String PORTLET_APP_NAME = "ILegacyPortletCreationDataModelProperties.APP_NAME"; //$NON-NLS-1$
	
	/** Property storing the abstract portlet application portlet ID. */
	public static final String PORTLET_ID = "ILegacyPortletCreationDataModelProperties.APID"; //$NON-NLS-1$
	
	/** Property storing value for the href attribute of the abstract portlet. */ 
	public static final String PORTLET_HREF = "ILegacyPortletCreationDataModelProperties.APHREF"; //$NON-NLS-1$
	
	/** Property storing the concrete portlet application UID. */
	public static final String CONCRETE_PORTLET_APP_UID = "ILegacyPortletCreationDataModelProperties.CPAPPUID"; //$NON-NLS-1$
	
	/** Property storing additional legacy portlet context parameters. */
	public static final String PORTLET_APP_SETTINGS_PARAMS = "ILegacyPortletCreationDataModelProperties.CTX"; //$NON-NLS-1$
	
	/** Property storing the href of the concrete portlet. */
	public static final String CONCRETE_PORTLET_HREF = "ILegacyPortletCreationDataModelProperties.CPHREF"; //$NON-NLS-1$
	
	/** Property storing additional legacy portlet settings. */
	public static final String PORTLET_SETTINGS_PARAMS = "ILegacyPortletCreationDataModelProperties.PSTNG"; //$NON-NLS-1$
	
}
