/*
 * Holds shared string constants for the portlet wizard: portlet API type ids, property keys for
 * nested data models, two sets of EJB reference names and interfaces, a context parameter name,
 * and facet ids.
 */
package com.ibm.etools.portlet.wizard.internal;

public interface IPortletWizardConstants {
	public static final String PORTLET_TYPE_JSR = "JSR168";//$NON-NLS-1$
	public static final String PORTLET_TYPE_JSR286 = "JSR286";//$NON-NLS-1$
	
	
	public static final String NESTED_PORTLET_CREATION_DM = "IPortletComponentCreationDataModelProperties.NESTED_PORTLET";
	public static final String NESTED_PORTLET_API_DM = "IPortletComponentCreationDataModelProperties.NESTED_PORTLET_API";
	public static final String NESTED_PORTLET_TYPE_DM = "IPortletCreationDataModelProperties.NESTED_PORTLET_FEATURE";
	/**
	 * PortletDataModelUtil.createBusinessProcessEJBRef uses these three as the default session EJB
	 * reference, and adds it only if the web app has no reference with this name.
	 */
	public static final String EJB_REF_NAME = "ejb/BusinessFlowManagerHome";//$NON-NLS-1$
	public static final String EJB_REF_HOME = "com.ibm.bpe.api.BusinessFlowManagerHome";//$NON-NLS-1$
	public static final String EJB_REF_REMOTE = "com.ibm.bpe.api.BusinessFlowManager";//$NON-NLS-1$
	
	/**
	 * That method uses this set instead when the target runtime's portal component version string
	 * equals "5.1".
	 */
	public static final String EJB_REF_NAME_51 = "ejb/BusinessProcessHome";//$NON-NLS-1$
	public static final String EJB_REF_HOME_51 = "com.ibm.bpe.api.BusinessProcessHome";//$NON-NLS-1$
	public static final String EJB_REF_REMOTE_51 = "com.ibm.bpe.api.BusinessProcess";//$NON-NLS-1$
	public static final String PAGE_CONTEXT_PARAM = "com.ibm.portal.pagecontext.enable";//$NON-NLS-1$
	public static final String CV_SECRET_TYPE = ".SecretType";
	public static final String CV_SLOT_NAME = ".VaultSlotName";
	
	public static final String DOJO_FACET_ID = "portlet.dojo";
	public static final String AJAX_FACET_ID = "ajax.proxy";
    public static final String RPC_FACET_ID = "web2featurepack";

    public static final String JAXRS_FACET_ID = "jst.jaxrs";
	
}
