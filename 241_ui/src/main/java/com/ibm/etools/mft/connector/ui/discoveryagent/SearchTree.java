/*
 * Runs the connector's discovery query and returns the result as a tree of ResultNode objects. The
 * constructor loads the filter properties defined for the connector. performQuery writes the
 * user's edited filter values into the discovery configuration and then executes the query.
 * createResultNodeSelection passes the connector name to a ResultNodeSelection so that both use
 * the same ConnectorModelManager. Runtime, connector and core failures are rethrown as
 * BaseException with the original as cause.
 */
package com.ibm.etools.mft.connector.ui.discoveryagent;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeResponse;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.spi.BaseResultNodeResponse;
import com.ibm.adapter.framework.spi.BaseSearchTree;
import com.ibm.etools.mft.connector.base.ConnectorModelManager;
import com.ibm.etools.mft.connector.ui.plugin.ConnectorUiPlugin;
import com.ibm.etools.mft.connector.ui.plugin.LogFacility;
import com.ibm.etools.mft.connector.ui.properties.ConnectorModelMapper;
import com.ibm.etools.mft.connector.ui.properties.UIModelMapper;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.mb.connector.discovery.framework.model.configuration.internal.ConfigurationGroup;
import com.ibm.mb.connector.discovery.framework.model.configuration.internal.ConfigurationGroupMapper;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

public class SearchTree extends BaseSearchTree {
	public static final String copyright = "Licensed Material - Property of IBM  " //$NON-NLS-1$
			+ "5724-I66 " //$NON-NLS-1$
			+ "(C) Copyright IBM Corporation 2005, 2011 - All Rights Reserved. " //$NON-NLS-1$
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." //$NON-NLS-1$
			.intern();

	/**
	 * Qualified name used to look up the ConnectorModelManager, which the selection also uses.
	 */
	private String connectorQName;
	/**
	 * Nodes from the latest query; each performQuery call replaces them.
	 */
	private ArrayList<ResultNode> searchResult;

	public SearchTree(String connectorQName) throws BaseException {

		this.connectorQName = connectorQName;

		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			this.setSelectionStyle(1);

			ConnectorModelManager modelManager = ConnectorModelManager.getInstance(this.connectorQName);

			IPropertyGroup filterProperties = ConnectorModelMapper.getDiscoveryFilterProperties(modelManager.getContext());

			// Filter properties are set only when the mapper returns some; otherwise the base
			// class keeps its current value.
			if (filterProperties != null) {
				this.setFilterProperties(ConnectorModelMapper.getDiscoveryFilterProperties(modelManager.getContext()));
			}
		} catch (RuntimeException e1) {
			// Runtime and connector errors both surface as BaseException, with the original
			// exception kept as the cause.
			throw BaseException.createException(e1.getLocalizedMessage(), e1);
		} catch (ConnectorException e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}

	public IResultNodeSelection createResultNodeSelection() {
		return new ResultNodeSelection(this.filterProperties, this.connectorQName);
	}

	/**
	 * Looking up a single node by ID is not supported; this method always throws.
	 */
	public IResultNode getResultNode(String nodeId, IEnvironment env) throws BaseException {
		throw BaseException.createException(ConnectorUiPlugin.getString("FUNCTION_NOT_SUPPORTED"), null); //$NON-NLS-1$
	}

	/**
	 * Requires a non-null environment. When filter values are given, they replace the stored
	 * filter properties before the query runs, so the query sees the user's values.
	 */
	public IResultNodeResponse performQuery(IPropertyGroup filterProperties, IEnvironment env) throws BaseException {

		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			if (env != null) {
				ConnectorModelManager modelManager = ConnectorModelManager.getInstance(connectorQName);

				if (filterProperties != null) {

					// A group named Wizard_FilterProps is treated as a container: only its nested
					// groups are mapped. Any other group is mapped as a single group.
					if (filterProperties.getName().equals("Wizard_FilterProps")) { //$NON-NLS-1$
						IPropertyDescriptor[] propertyGroups = filterProperties.getProperties();
						List<IPropertyGroup> processedPropGroups = new ArrayList<IPropertyGroup>();
						for (int i = 0; i < propertyGroups.length; i++) {
							if (propertyGroups[i] instanceof IPropertyGroup) {
								processedPropGroups.add((IPropertyGroup) propertyGroups[i]);
							}
						}

						ConfigurationGroup[] filterProps = UIModelMapper.mapToModel((IPropertyGroup[]) processedPropGroups.toArray((new IPropertyGroup[processedPropGroups.size()])));

						// Replace with updated properties
						modelManager.getDiscoveryConfiguration().setFilterProperties(ConfigurationGroupMapper.convertToMap(filterProps));

					} else {
						IPropertyGroup[] input = { filterProperties };
						ConfigurationGroup[] filterProps = UIModelMapper.mapToModel(input);
						modelManager.getDiscoveryConfiguration().setFilterProperties(ConfigurationGroupMapper.convertToMap(filterProps));

					}
				}

				// The raw query result is converted into ResultNode objects tied to this connector
				// name.
				this.searchResult = ConnectorModelMapper.mapTree(modelManager.getDiscoveryConnector().executeQuery(), connectorQName);

				IResultNodeResponse resultNodeResponse = null;
				try {
					// The node list is wrapped together with an empty string as the second
					// argument.
					resultNodeResponse = new BaseResultNodeResponse(this.searchResult, "");
				} catch (BaseException e) {
					LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
					throw BaseException.createException(ConnectorUiPlugin.getString("ERROR_CREATING_BASERESULTNODERESPONSE"), e);
				}
				return resultNodeResponse;
			} else {
				throw BaseException.createException(ConnectorUiPlugin.getString("ENVIRONMENT_NOT_INITIALIZED"), null); //$NON-NLS-1$
			}
		} catch (RuntimeException e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} catch (ConnectorException e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} catch (CoreException e) {
			throw BaseException.createException(e.getLocalizedMessage(), e);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
	}
}
