package com.ibm.etools.mft.connector.ui.discoveryagent;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.spi.BaseResultNode;
import com.ibm.etools.mft.connector.base.ConnectorModelManager;
import com.ibm.etools.mft.connector.ui.plugin.LogFacility;
import com.ibm.etools.mft.connector.ui.properties.ConnectorModelMapper;
import com.ibm.etools.mft.connector.ui.properties.UIModelMapper;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTreeElement;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.mb.connector.discovery.framework.model.configuration.internal.ConfigurationGroup;
import com.ibm.mb.connector.discovery.framework.model.configuration.internal.ConfigurationGroupMapper;
import com.ibm.propertygroup.IPropertyGroup;

/**
 * A node in the discovery search tree. Its data is an <code>IDiscoveryTreeElement</code> of the connector
 * identified by the connector QName.
 * <br><br>
 */
public class ResultNode extends BaseResultNode {

	/**
	 * Copyright statement
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2005, 2011 - All Rights Reserved. "
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern();
	

	/**
	 * Package-private so that all lookups in this node use the same connector; it is null after
	 * the default constructor.
	 */
	String connectorQName = null;

	/**
	 * Default constructor for the search node.
	 */
	public ResultNode() {
		
	}

	/**
	 * Creates a search node that contains the data for the object that is represented within the ResultNode.
	 * 
	 * @param name Name of the node.
	 * @param data Data associated with the node.
	 * @param qname The QName of the Connector that this agent resides within
	 * @throws BaseException Generic exception
	 */
	public ResultNode(String name, Object data, String qname) throws BaseException {

		// Passes a null type and null config parameters; configParms is never read by the full
		// constructor.
		this(name, data, null, null, qname);
	}

	/**
	 * Creates a search node that contains the data for the object that is represented within the ResultNode.
	 * 
	 * @param name Name of the node.
	 * @param data Data associated with the node
	 * @param type Type of the node.
	 * @param configParms Properties associated with the node (not used)
	 * @param qname The QName of the Connector that this agent resides within
	 * @throws BaseException Generic exception
	 */

	public ResultNode(String name, Object data, IResultNode.IResultNodeType type, IPropertyGroup configParms, String qname)
			throws BaseException {

		// The QName is stored before the setters run, so it stays set even when a setter throws.
		this();

		//keep the Connector Qname
		this.connectorQName = qname;
		
		if(LogFacility.trace)
			LogFacility.TrcEntry();

		try {
		
			setName(name);
			setData(data);
			setType(type);

		} catch (RuntimeException e) {

			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			// Finish tracing
			if(LogFacility.trace)
				LogFacility.TrcExit();
		}
	}
	

	/*
	 * @see BaseResultNode#createConfigurationParameters()
	 */
	@Override
	public IPropertyGroup createConfigurationParameters() {

		// If the selected node has no enabled properties, record it in the configuration and return null.
		ConnectorModelManager cmm = null;
		try {
			cmm = ConnectorModelManager.getInstance(connectorQName);
		} catch (ConnectorException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		}
		if(getData() != null){
			// The data must be an IDiscoveryTreeElement, or this cast throws ClassCastException.
			configurationParameters = ConnectorModelMapper.getSelectedObjectProperties(((IDiscoveryTreeElement)getData()).getElementId(), 
					((IDiscoveryTreeElement)getData()).getObjectType(), cmm.getContext());
		}
		// A missing or disabled group is still recorded as selected, and null tells the caller
		// there is nothing to edit.
		if (configurationParameters == null || !configurationParameters.isEnabled()) {

			addObjectToConfiguration(this.configurationParameters);
			return null;
		} 
		return super.createConfigurationParameters();
	}

	@Override
	public void applyConfigurationParameters(IPropertyGroup configParms) throws BaseException {
		super.applyConfigurationParameters(configParms);
		// Runs after the base class has applied the values, so the group stored in the
		// configuration matches what was applied.
		addObjectToConfiguration(configParms);
	}
	
	private void addObjectToConfiguration(IPropertyGroup config){
		try{
			ConnectorModelManager cmm = ConnectorModelManager.getInstance(connectorQName);
			String objectType = ((IDiscoveryTreeElement)getData()).getObjectType();
			String elementId = ((IDiscoveryTreeElement)getData()).getElementId();
			// Stays null when no config is given, and that null is what gets passed on to
			// convertToMap.
			ConfigurationGroup[] cgs = null;
			if(config!=null){
				cgs =  new ConfigurationGroup[]{UIModelMapper.mapPGToModel(config)};
			}
			// Registers the object first, so the data-property update that follows has an entry to
			// find.
			cmm.getDiscoveryConfiguration().addSelectedObject(elementId,objectType,null);
			cmm.getDiscoveryConfiguration().updateSelectedObjectDataProperties(elementId, objectType, ConfigurationGroupMapper.convertToMap(cgs));
		} catch(ConnectorException e){
			LogFacility.logErrorMessage(e.getMessage(), e);
		}
		
	}

	public String getQName() {
		return connectorQName;
	}

}
