/*
 * Connects the import wizard to one connector, found through the QName in connectorQname, which
 * setConfiguration or setConnectorQname must supply first. The usual order is
 * getInitializeProperties, which builds and caches the connection property group from the
 * connector's model manager; then initialize, which writes the user's groups into the discovery
 * configuration, connects and sets isInitialized; then getSearchTree and performImport, which both
 * refuse to run until that flag is set; close clears the flag. newInstance copies the QName to a
 * fresh agent. Failures are logged and rethrown as BaseException.
 */
package com.ibm.etools.mft.connector.ui.discoveryagent;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.ISearchTree;
import com.ibm.adapter.framework.spi.BaseDiscoveryAgent;
import com.ibm.etools.mft.connector.base.ConnectorModelManager;
import com.ibm.etools.mft.connector.ui.plugin.ConnectorUiPlugin;
import com.ibm.etools.mft.connector.ui.plugin.LogFacility;
import com.ibm.etools.mft.connector.ui.properties.ConnectorModelMapper;
import com.ibm.etools.mft.connector.ui.properties.UIModelMapper;
import com.ibm.mb.connector.discovery.framework.IDiscoveryConfiguration;
import com.ibm.mb.connector.discovery.framework.IDiscoveryConnector;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.mb.connector.discovery.framework.impl.TraceUtil;
import com.ibm.mb.connector.discovery.framework.model.configuration.internal.ConfigurationGroupMapper;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/**
 * Defines the Discovery Agent for a connector, identified by the connector QName. This class extends the
 * <code>BaseDiscoveryAgent</code> class.
 * <br><br>
 */
public class DiscoveryAgent extends BaseDiscoveryAgent {

	/**
	 * Copyright statement
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2005, 2011 - All Rights Reserved. "
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern();

	/**
	 * Set only at the end of initialize, after connectForDiscovery returns, so a failed connect
	 * leaves it false; close resets it.
	 */
	private boolean isInitialized = false;
	/**
	 * Key for ConnectorModelManager.getInstance in getInitializeProperties and initialize, and
	 * handed to each SearchTree; null until configured.
	 */
	private String connectorQname = null;
	/**
	 * Stored by initialize once the given environment is found to be non-null.
	 */
	private IEnvironment environment = null;
	
	
	
	public String getConnectorQname() {
		return connectorQname;
	}
	public void setConnectorQname(String connectorQname) {
		this.connectorQname = connectorQname;
	}
	/**
	 * Default constructor for the Discovery Agent.
	 * 
	 * @throws BaseException Generic exception
	 */
	public DiscoveryAgent() throws BaseException {
		super();
		// Set the metadata class. This will instantiate the agent metadata.
		setMetaData(new AgentMetaData());
		
	}

	/*
	 * @see IDiscoveryAgent#setConfiguration(java.lang.String[])
	 */
	@Override
	public void setConfiguration(String[] configuration) throws BaseException {
		// The first entry holds the connector QName
		this.connectorQname = configuration[0];
	}

	/*
	 * @see com.ibm.adapter.framework.IDiscoveryAgent#getConfiguration()
	 */
	public String[] getConfiguration() {
		// Returning null rather than an empty array lets newInstance skip configuring the copy
		// when no QName has been set yet.
		if (connectorQname != null) {
			return new String[] {connectorQname};
		}
		else
			return null;
	}

	/*
	 * @see IDiscoveryAgent#newInstance()
	 */
	@Override
	public IDiscoveryAgent newInstance() throws BaseException {

		// Each trace entry is paired with the TrcExit in the finally block, so the exit is traced
		// on both the normal and the exception path.
		if(LogFacility.trace)
			LogFacility.TrcEntry();
		DiscoveryAgent agent = null;
		try {

			// Create a new instance of the agent
			agent = new DiscoveryAgent();
			// Pass this agent's configuration on, so that the new agent uses the same connector.
			if (this.getConfiguration() != null) {
				// setConfiguration reads only index 0, and getConfiguration always builds a
				// one-element array, so the copy gets the same QName.
				agent.setConfiguration(this.getConfiguration());
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			// Only runtime exceptions are wrapped here; a BaseException from the constructor
			// passes through unchanged.
			throw BaseException.createException(ConnectorUiPlugin.getString("ERROR_CREATING_NEW_ODA_INSTANCE",
					"DA_DISPLAYNAME"), e);
		} finally {
			// Finish tracing
			if(LogFacility.trace)
				LogFacility.TrcExit();
		}

		return agent;

	}

	/*
	 * @see IDiscoveryAgent#getInitializeProperties
	 */
	public IPropertyGroup getInitializeProperties() throws BaseException {

		if(LogFacility.trace)
			LogFacility.TrcEntry();

		try {
			// Built once per agent and then cached in the inherited field, so a later change of
			// connectorQname does not rebuild it.
			if (initializeProperties == null) {
				initializeProperties = ConnectorModelMapper.getDiscoveryConnectionProperties((ConnectorModelManager
						.getInstance(connectorQname).getContext()));
			}
		} catch (Exception e) {
			// Log the failure and pass it on
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			// Any exception, including a failed model manager lookup, becomes a BaseException
			// carrying the original message.
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}

		return initializeProperties;

	}

	/*
	 * @see IDiscoveryAgent#initialize(IEnvironment, IPropertyGroup)
	 */
	@SuppressWarnings("nls")
	public void initialize(IEnvironment environment, IPropertyGroup initProperties) throws BaseException {
		// TraceUtil.traceLevel is static, so this setting applies to every agent, not just this
		// one.
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
			//Set trace utility level to info while tracing is on.
			TraceUtil.traceLevel =  TraceUtil.Severity.INFO;
		} else {
			//Set trace utility level to error.
			TraceUtil.traceLevel =  TraceUtil.Severity.ERROR;
		}
		try {
			// Validate Environment object
			if (environment != null) {
				// The environment is checked before the properties, so a null environment is
				// reported even when initProperties is also null.
				this.environment = environment;
			} else {
				throw BaseException.createException(ConnectorUiPlugin.getString("ENVIRONMENT_NOT_INITIALIZED"), null);
			}

			// Validate initProperties object
			if (initProperties == null) {
				throw BaseException.createException(ConnectorUiPlugin.getString("INITIALIZE_PROPERTIES_NOT_INITIALIZED"), null);

			} else {
				ConnectorModelManager cmm = ConnectorModelManager.getInstance(connectorQname);
				IDiscoveryConnector connector = cmm.getDiscoveryConnector();
				IDiscoveryConfiguration cfgModel = cmm.getDiscoveryConfiguration();
	
				// A wizard group nests several property groups; collect them all
				if(initProperties.getName().equals("Wizard_DiscoveryProperties")){
					IPropertyDescriptor[] currentPGs = initProperties.getProperties();
					
					List<IPropertyGroup> relevantPGs = new ArrayList<IPropertyGroup>();
					for(int i = 0; i<currentPGs.length ; i++){
						if(currentPGs[i] instanceof IPropertyGroup){
							IPropertyGroup currentPG = (IPropertyGroup) currentPGs[i];
							relevantPGs.add(currentPG);
						} 
					}
					IPropertyGroup[] newPGs = relevantPGs.toArray(new IPropertyGroup[]{});
					cfgModel.setDiscoveryConnectionProperties(ConfigurationGroupMapper.convertToMap(UIModelMapper
									.mapToModel(newPGs)));
				} else{
					// Any other group is mapped on its own, as a one-element array.
					IPropertyGroup[] newPG = new IPropertyGroup[]{initProperties};
					cfgModel.setDiscoveryConnectionProperties(ConfigurationGroupMapper.convertToMap(UIModelMapper
							.mapToModel(newPG)));					
				}
			// Connecting happens after the connection properties are stored, so the connector sees
			// the values just entered.
			connector.connectForDiscovery();
			// Set flag to true so search calls can be made.
			isInitialized = true;
			}
		} catch (RuntimeException e) {
			// All three failure kinds are handled the same way: logged, then wrapped in a
			// BaseException.
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} catch (ConnectorException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} catch (CoreException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		}	
		finally {
			// Finish tracing
			if(LogFacility.trace)
				LogFacility.TrcExit();
		}

	}

	/*
	 * @see IDiscoveryAgent#getSearchTree
	 */
	public ISearchTree getSearchTree() throws BaseException {

		if(LogFacility.trace)
			LogFacility.TrcEntry();

		try {
			if (isInitialized) {
				
				// A new SearchTree is built on every call, keyed by the same connector QName.
				return new SearchTree(connectorQname);
			} else {

				throw BaseException.createException(ConnectorUiPlugin.getString("INITIALIZATION_REQUIRED",
						"DA_DISPLAYNAME"), null);
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			// Finish tracing
			if(LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	/*
	 * @see IDiscoveryAgent#performImport(IEnvironment, IResultNodeSelection)
	 */
	public IImportResult performImport(IEnvironment env, IResultNodeSelection resultNodeSelection)
			throws BaseException {

		if(LogFacility.trace)
			LogFacility.TrcEntry();

		try {
			// Validate Environment object
			if (env == null)
				throw BaseException.createException(ConnectorUiPlugin.getString("ENVIRONMENT_NOT_INITIALIZED"), null);

			// Check initialization
			if (!isInitialized) {

				throw BaseException.createException(ConnectorUiPlugin.getString("INITIALIZATION_REQUIRED"), null);
			}
			// A null selection object throws NullPointerException here, and the catch below turns
			// it into a BaseException.
			IResultNode[] resultNodes = resultNodeSelection.getSelection();
			// A null or empty selection does not produce an empty result; it throws
			// NO_SELECTED_NODES instead.
			if (resultNodes != null && resultNodes.length > 0) {

				//All data passed in is relevant	
				ConnectorImportResult importResult = new ConnectorImportResult(resultNodes);
				// The whole selected array becomes the import data, and PublishingSet later casts
				// it back to IResultNode[].
				return importResult;
			} else {

				throw BaseException.createException(ConnectorUiPlugin.getString("NO_SELECTED_NODES"), null);
			}
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			// Finish tracing
			if(LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	/*
	 * @see IDiscoveryAgent#close()
	 */
	@Override
	public void close() {

		if(LogFacility.trace)
			LogFacility.TrcEntry();
		// Only the flag is cleared, so getSearchTree and performImport fail until initialize runs
		// again; the cached initialization properties are kept.
		isInitialized = false;
		if(LogFacility.trace)
			LogFacility.TrcExit();
	}

}
