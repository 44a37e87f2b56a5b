/*
 * Models a SOAP web service connector component of a TWX package. A new connector gets generated
 * IDs and an empty SOAPConnectorConfiguration, while one built from XML is loaded through the
 * superclass. On export it writes a TWComponent element holding the superclass content, followed
 * by a definition child filled in by the SOAP configuration.
 */
package com.ibm.etools.mft.bpm.model;

import com.ibm.etools.mft.bpm.integration.twx.impexp.TWXException;
import com.ibm.etools.mft.bpm.model.twx.TWXPackage;
import com.ibm.etools.mft.bpm.utils.TWXJDOMUtils;
import com.lombardisoftware.client.persistence.common.ID;
import com.lombardisoftware.client.persistence.common.POType;

import org.jdom.Element;

/**
 * The java representation for a web service connector (SOAP). SOAP connector type is the only type supported so far.
 */
public class WSConnector extends TWComponent {

	public static final String TAG_WS_CONNECTOR_ID = "wsConnectorId"; //$NON-NLS-1$
	
	public static final String TAG_DEFINITION = "definition"; //$NON-NLS-1$
	
	private SOAPConnectorConfiguration soapConnectorConfig;
	
	public WSConnector(TWXPackage twxPackage) {
		// The component type passed to the superclass is the simple class name, WSConnector.
		super(twxPackage, WSConnector.class.getSimpleName());
		generateIDs(POType.Component.WSConnector);

		soapConnectorConfig = new SOAPConnectorConfiguration(twxPackage);
	}

	public WSConnector(TWXPackage twxPackage, Element connectorElement) throws TWXException {
		super(twxPackage, WSConnector.class.getSimpleName(), connectorElement);
		loadXML(connectorElement);
	}

	@Override
	public ID<?> getId(Element data) {
		// The identity comes from the wsConnectorId child, the same tag that setId writes.
		return ID.fromExternalString(TWXJDOMUtils.getString(data, TAG_WS_CONNECTOR_ID));
	}

	@Override
	public ID<POType.Component.WSConnector> getId() {
		return POType.Component.WSConnector.cast(super.getId());
	}

	@Override
	public void setId(Element data) {
		data.addContent(TWXJDOMUtils.createElementWithContent(TAG_WS_CONNECTOR_ID, getId()));
	}
	
	public SOAPConnectorConfiguration getSOAPConnectorConfig() {
		return soapConnectorConfig;
	}

	@Override
	public void loadXML(Element connectorElement) throws TWXException {
		super.loadXML(connectorElement);
		
		// connector definition
		connectorElement.getChild(TAG_DEFINITION);
	}
	
	@Override
	public void toXML(Element rootElement) {
		// The wrapper element is attached to the root before the superclass fills it, so the
		// superclass content comes before the definition child.
		Element connectorElement = new Element("TWComponent");		 //$NON-NLS-1$
		rootElement.addContent(connectorElement);
		
		super.toXML(connectorElement);

		// connector definition
		Element connectorDefinitionElement = new Element(TAG_DEFINITION);
		soapConnectorConfig.toXML(connectorDefinitionElement);		
		connectorElement.addContent(connectorDefinitionElement);
	}
}
