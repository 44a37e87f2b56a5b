/*
 * Holds the keys for data model properties: target Java model, schema file, message references,
 * internal WSDL definition, initiate action and portlet ID; all but the portlet ID share the
 * "DataModel." prefix.
 */
package com.ibm.etools.portlet.pagedataview.bp.wizard;

public interface IBPMessageDataModelProperties {

    public static final String TARGET_JAVAMODEL             = "DataModel.javamodel"; //$NON-NLS-1$

    public static final String SCHEMA_FILE                  = "DataModel.schema"; //$NON-NLS-1$

    public static final String MESSAGE_REFERENCES           = "DataModel.messageRefs"; //$NON-NLS-1$

    public static final String INTERNAL_WSDL_DEFINITION     = "DataModel.internalWSDLDefinition"; //$NON-NLS-1$

    public static final String ACTION_INITIATE              = "DataModel.initiateAction"; //$NON-NLS-1$

    public static final String PORTLET_ID                   = "Portlet.ID"; //$NON-NLS-1$
}
