package com.ibm.etools.mft.connector.ui.discoveryagent;

import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.spi.BasePublishingObject;
import com.ibm.etools.mft.connector.base.ConnectorModelManager;
import com.ibm.etools.mft.connector.ui.plugin.LogFacility;
import com.ibm.etools.mft.connector.ui.properties.ConnectorModelMapper;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.propertygroup.IPropertyGroup;

/**
 * Publishing object for the objects that the user selects. It supplies the runtime connection properties of the
 * connector.
 * <br><br>
 */
public class PublishingObject extends BasePublishingObject {
	

	/**
	 * Represents one or more objects that are selected from the Import table within the Import page of the Import
	 * wizard.
	 */
	private IResultNode[] importNode = null;
	/**
	 * Holds the connector QName; PublishingSet uses it to look up the model manager.
	 */
	private String configName = null;
		
	public String getConfigName() {
		return configName;
	}
	public void setConfigName(String configName) {
		this.configName = configName;
	}
	/**
	 * Instantiates a new <code>PublishingObject</code> with the data objects to be published and the connector
	 * configuration name.
	 * 
	 * @param obj The objects that are being published.
	 * @param config The connector QName used to look up the model manager
	 */
	public PublishingObject(IResultNode[] obj, String config) {

	
		if(LogFacility.trace)
			LogFacility.TrcEntry();

		this.importNode = obj;
		this.configName = config;
		
		if(LogFacility.trace)
			LogFacility.TrcExit();
	}

	/**
	 * Gets the data representing what is being imported
	 * 
	 * @return data The data contained in the <code>PublishingObject</code>.
	 */
	public IResultNode[] getImportData() {

		// Returns the array that was passed in, not a copy, so changes to it show up for all
		// holders.
		return importNode;
	}

	/**
	 * Creates the group of configuration parameters.
	 * <br><br>
	 * 
	 * Simply calls the ConnectorModelMapper method to obtain the relevant property group
	 * 
	 * @return Property group, or <code>null</code> if the model manager cannot be obtained.
	 */
	public IPropertyGroup createConfigurationParameters() {
		
		ConnectorModelManager cmm = null;
		try {
			// A failed lookup is logged and turned into a null result instead of being thrown.
			cmm = ConnectorModelManager.getInstance(configName);
		} catch (ConnectorException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		}
		// The result is also stored in the inherited configurationParameters field, overwriting
		// any earlier value.
		configurationParameters = ConnectorModelMapper.getRuntimeConnectionProperties(cmm.getContext());
		return configurationParameters;
	}
	
}
