package com.ibm.etools.mft.sca.ui.dnd.contributors.properties;

/**
 * Represent the properties that we need to gather from the user or find given a
 * File (such as a WSDL) and select property values that can be set as attributes
 * on the node properties of a node dropped onto a flow.
 * This interface defines W3C Webservices related functionality
 */
public interface ISCAWebservicesDNDProperties {
}
