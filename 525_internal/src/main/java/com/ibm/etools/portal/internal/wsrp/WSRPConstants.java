/*
 * Names of the four WSRP services, equal to the default port names WSDLConnection looks for, plus
 * a prefix for producer group IDs.
 */
package com.ibm.etools.portal.internal.wsrp;

public interface WSRPConstants {

	public final String SERVICE_DESCRIPTION_SERVICE_NAME = "WSRPServiceDescriptionService"; //$NON-NLS-1$
	public final String REGISTRATION_SERVICE_NAME = "WSRPRegistrationService"; //$NON-NLS-1$
	public final String MARKUP_SERVICE_NAME = "WSRPBaseService"; //$NON-NLS-1$
	public final String PORTLET_MANAGEMENT_SERVICE_NAME = "WSRPPortletManagementService"; //$NON-NLS-1$
	public static final String PRODUCER_GROUPID_PREFIX = "WSRPPRODUCER_GROUPID:"; //$NON-NLS-1$
}
