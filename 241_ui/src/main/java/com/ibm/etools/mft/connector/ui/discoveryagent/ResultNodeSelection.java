/*
 * Builds and applies the property pages for the result nodes a user selects in the discovery
 * search tree, and keeps the connector's discovery configuration in step with that selection.
 * createSelectionProperties asks the connector model mapper for object properties for each
 * selected node that has data, stores each group in objProperties keyed by node, and then adds the
 * global selection properties, which it keeps in genericProperties. applySelectionProperties must
 * run after that, because it reads both fields to find the edited groups in the returned property
 * group and write them back into the discovery configuration. acceptAddition and canAdd admit only
 * object-type ResultNode instances that are not already selected, and remove drops a node from
 * both the map and the configuration.
 */
package com.ibm.etools.mft.connector.ui.discoveryagent;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.spi.BaseResultNode;
import com.ibm.adapter.framework.spi.BaseResultNodeSelection;
import com.ibm.etools.mft.connector.base.ConnectorModelManager;
import com.ibm.etools.mft.connector.ui.messages.MessageResource;
import com.ibm.etools.mft.connector.ui.plugin.ConnectorUiPlugin;
import com.ibm.etools.mft.connector.ui.plugin.LogFacility;
import com.ibm.etools.mft.connector.ui.properties.ConnectorModelMapper;
import com.ibm.etools.mft.connector.ui.properties.SelectedObjectTreeGroup;
import com.ibm.etools.mft.connector.ui.properties.TreeProperty;
import com.ibm.etools.mft.connector.ui.properties.UIModelMapper;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTreeElement;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorTreeElement;
import com.ibm.mb.connector.discovery.framework.model.configuration.internal.ConfigurationGroup;
import com.ibm.mb.connector.discovery.framework.model.configuration.internal.ConfigurationGroupMapper;
import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;

public class ResultNodeSelection extends BaseResultNodeSelection {
	public static final String copyright = "Licensed Material - Property of IBM  " //$NON-NLS-1$
			+ "5724-I66 " //$NON-NLS-1$
			+ "(C) Copyright IBM Corporation 2005, 2011 - All Rights Reserved. " //$NON-NLS-1$
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." //$NON-NLS-1$
			.intern();

	/**
	 * Qualified name of the connector; each method uses it to look up the ConnectorModelManager.
	 */
	private String connQName = null;
	/**
	 * Object property group for each selected node. createSelectionProperties fills it,
	 * applySelectionProperties reads it, and remove deletes entries from it.
	 */
	Map<IResultNode, IPropertyGroup> objProperties = new HashMap<IResultNode, IPropertyGroup>();
	/**
	 * Global selection properties from the last createSelectionProperties call, or null when the
	 * mapper returned none; applySelectionProperties skips them when null.
	 */
	IPropertyGroup genericProperties = null;

	/**
	 * Only the connector name is kept; the filter properties argument is not stored.
	 */
	public ResultNodeSelection(IPropertyGroup filterProps, String cQName) {
		connQName = cQName;
	}

	/**
	 * Rebuilds selectionProperties from the current selection. Returns null when no group was
	 * added. When a CoreException or ConnectorException is logged, it returns whatever
	 * selectionProperties held at that point.
	 */
	public IPropertyGroup createSelectionProperties() {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			ConnectorModelManager modelManager = ConnectorModelManager.getInstance(connQName);
			selectionProperties = new BasePropertyGroup("selectionProperties", null, null); //$NON-NLS-1$

			/*
			 * Get Selected Object Properties
			 */

			// A single selected object adds its properties directly
			if (internalSelection.size() == 1) {
				IResultNode rn = (IResultNode) internalSelection.get(0);
				// Nodes without data have no object properties
				if(rn.getData() != null){
					// The mapper is given the node name and the object type of the node's
					// discovery element.
					IPropertyGroup pg = ConnectorModelMapper.getSelectionObjectProperties(rn.getName(), new String[]{(((IDiscoveryTreeElement) rn.getData()).getObjectType())}, modelManager.getContext());
					if (pg != null) {
						((BasePropertyGroup) pg).setDisplayName(MessageResource.PROPERTIES + ":" + rn.getName(), true); //$NON-NLS-1$
						// Recorded so that applySelectionProperties can match the edited group
						// back to this node.
						objProperties.put(rn, pg);
						((BasePropertyGroup) selectionProperties).addProperty(pg);
					}
				}

			} else {
				// Keyed by node name, so two selected nodes with the same name leave only the
				// later group here, while objProperties still holds both.
				Map<String, IPropertyGroup> interactionProperties = new HashMap<String, IPropertyGroup>();
				boolean atLeastOneInteractionProp = false;

				for (Iterator<IResultNode> iter = (internalSelection).iterator(); iter.hasNext();) {
					IResultNode rn = iter.next();
					if(rn.getData() != null){
						IPropertyGroup pg = ConnectorModelMapper.getSelectionObjectProperties(rn.getName(), new String[]{(((IDiscoveryTreeElement) rn.getData()).getObjectType())}, modelManager.getContext());
						if (pg != null) {
							((BasePropertyGroup) pg).setDisplayName(MessageResource.PROPERTIES + ":" + rn.getName(), true); //$NON-NLS-1$
							objProperties.put(rn, pg);
							interactionProperties.put(rn.getName(), pg);

							// Atleast one node has Interaction properties
							if (!atLeastOneInteractionProp) {
								atLeastOneInteractionProp = true;
							}

						}
					}

				}

				// With several nodes, the object groups are shown together under one tree group
				// rather than added one by one. applySelectionProperties reads them back through
				// its SELECTED_OBJECT_TREE property.
				if (atLeastOneInteractionProp) {
					SelectedObjectTreeGroup sotg = new SelectedObjectTreeGroup("selectedObjectProperties", MessageResource.SELECTED_OBJECTS_PROPERTIES, null, interactionProperties); //$NON-NLS-1$
					((BasePropertyGroup) selectionProperties).addProperty(sotg);
				}

			}

			/*
			 * Get Global Selection Properties
			 */
			genericProperties = ConnectorModelMapper.getSelectionProperties(modelManager.getContext());
			// Global properties are placed after the object properties in the returned group.
			if (genericProperties != null)
				((BasePropertyGroup) selectionProperties).addProperty(genericProperties);

			// An empty result is reported as null, and the field is cleared as well.
			if (selectionProperties.getProperties() == null || selectionProperties.getProperties().length == 0)
				return selectionProperties = null;

		} catch (CoreException ce) {
			LogFacility.logErrorMessage(ce.getMessage(), ce);
		} catch (ConnectorException ce) {
			LogFacility.logErrorMessage(ce.getMessage(), ce);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
		return selectionProperties;
	}

	/**
	 * Writes the edited values back into the discovery configuration. The base class handles the
	 * group first. Then the global selection group and each stored node's object group are mapped
	 * to configuration maps.
	 */
	@Override
	public void applySelectionProperties(IPropertyGroup properties) throws com.ibm.adapter.framework.BaseException {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		super.applySelectionProperties(properties);
		try {
			ConnectorModelManager modelManager = ConnectorModelManager.getInstance(connQName);

			// Apply Generic Properties
			if (genericProperties != null) {

				// The edited group is found by the name of the global group that
				// createSelectionProperties built.
				IPropertyGroup pgNode = (IPropertyGroup) properties.getProperty(genericProperties.getName());

				// A group named SelectionProps is treated as a container: only its nested groups
				// are mapped, and plain properties at that level are dropped. Any other name is
				// mapped as one group.
				if (pgNode.getName().equals("SelectionProps")) { //$NON-NLS-1$
					IPropertyDescriptor[] selectionPropGroups = pgNode.getProperties();
					List<IPropertyGroup> processedSelPropGroups = new ArrayList<IPropertyGroup>();
					for (int j = 0; j < selectionPropGroups.length; j++) {
						if (selectionPropGroups[j] instanceof IPropertyGroup) {
							processedSelPropGroups.add((IPropertyGroup) selectionPropGroups[j]);
						}
					}

					ConfigurationGroup[] selectionProps = UIModelMapper.mapToModel((IPropertyGroup[]) processedSelPropGroups.toArray((new IPropertyGroup[processedSelPropGroups.size()])));

					// Replace with updated properties
					modelManager.getDiscoveryConfiguration().setSelectionProperties(ConfigurationGroupMapper.convertToMap(selectionProps));
				} else {
					ConfigurationGroup selectionProps[] = { UIModelMapper.mapPGToModel(pgNode) };
					modelManager.getDiscoveryConfiguration().setSelectionProperties(ConfigurationGroupMapper.convertToMap(selectionProps));
				}
			}

			// Apply Selected Object Properties
			Iterator<IResultNode> iter = objProperties.keySet().iterator();

			while (iter.hasNext()) {

				IResultNode node = iter.next();
				Object selNode = null;
				String objectType = null;
				
				// Object type stays null for nodes that are not ResultNode or that have no data.
				if(node instanceof ResultNode){
					ResultNode rn = (ResultNode) node;
					selNode = rn.getData();
					if(selNode != null){
						objectType = ((IDiscoveryTreeElement)selNode).getObjectType();
					}
				}
				

				IPropertyGroup group = objProperties.get(node);

				IPropertyGroup updatedSelObjIP = null;
				// The size of objProperties decides where the edited group is looked up. With
				// exactly one entry, it is looked up directly by the group's name; otherwise it is
				// looked up among the children of the selected object tree.
				if (objProperties.size() != 1) {
					SelectedObjectTreeGroup sotg = (SelectedObjectTreeGroup) properties.getProperty("selectedObjectProperties"); //$NON-NLS-1$
					TreeProperty tree = (TreeProperty) sotg.getProperty("SELECTED_OBJECT_TREE"); //$NON-NLS-1$
					INodeProperty child = tree.getRoot();
					INodeProperty[] children = child.getChildren();

					// Find the proper selected object in the tree.
					for (int j = 0; j < children.length; j++) {
						// Tree children are matched to nodes by name, ignoring case. The first
						// match wins, and updatedSelObjIP stays null when no child matches.
						if (node.getName().equalsIgnoreCase(children[j].getName())) {
							updatedSelObjIP = children[j].createConfigurationProperties();
							break;
						}
					}

				} else {
					updatedSelObjIP = (IPropertyGroup) properties.getProperty(group.getName());
				}

				Map<String, Object> selInteractionProperties = null;
				if (group != null) {
					ConfigurationGroup configGrp[] = { UIModelMapper.mapPGToModel(updatedSelObjIP) };
					selInteractionProperties = ConfigurationGroupMapper.convertToMap(configGrp);
				}
				// Each stored node is updated in the configuration by the element ID of its
				// ConnectorTreeElement and by its object type.
				modelManager.getDiscoveryConfiguration().updateSelectedObjectInteractionProperties(((ConnectorTreeElement) node.getData()).getElementId(), objectType, selInteractionProperties);
			}

		} catch (ConnectorException ce) {
			LogFacility.logErrorMessage(ce.getMessage(), ce);
		} catch (CoreException ce) {
			LogFacility.logErrorMessage(ce.getMessage(), ce);
		} finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}

	/**
	 * Returns null to accept the node, or a message to reject it. A node is rejected when it is a
	 * duplicate, when it is not an object node, or when it is not a ResultNode. Any runtime error
	 * becomes the returned message.
	 */
	protected String acceptAddition(IResultNode node) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		String errorMsg = null;
		try {
			if (node instanceof ResultNode) {
				ResultNode rn = (ResultNode) node;
				// Only object nodes can be selected
				if (rn.getType() == IResultNode.IResultNodeType.OBJECT) {
					if (this.internalSelection.contains(node)) {
						errorMsg = ConnectorUiPlugin.getString("DUPLICATE_SELECTION"); //$NON-NLS-1$
					}
				} else {
					LogFacility.logErrorMessage(ConnectorUiPlugin.getString("INVALID_RESULTNODETYPE"), null); //$NON-NLS-1$
					errorMsg = ConnectorUiPlugin.getString("INTERNAL_PROCESSING_ERROR"); //$NON-NLS-1$
				}

			} else {
				LogFacility.logErrorMessage(ConnectorUiPlugin.getString("INVALID_RESULTNODE"), null); //$NON-NLS-1$
				errorMsg = ConnectorUiPlugin.getString("INTERNAL_PROCESSING_ERROR"); //$NON-NLS-1$
			}
		} catch (RuntimeException e) {
			errorMsg = e.getLocalizedMessage();
			LogFacility.logErrorMessage(errorMsg, e);

		} finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
		return errorMsg;

	}

	/**
	 * Makes the same checks as acceptAddition but gives a yes or no answer. Each rejection throws
	 * IllegalArgumentException inside the try, and the catch turns it, or any other runtime error,
	 * into false. Only type errors are logged; duplicates are not.
	 */
	public boolean canAdd(IResultNode resultNode) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		try {
			if (resultNode instanceof ResultNode) {
				if (resultNode.getType() != IResultNode.IResultNodeType.OBJECT) {
					LogFacility.logErrorMessage(ConnectorUiPlugin.getString("INVALID_RESULTNODETYPE"), null); //$NON-NLS-1$
					throw new IllegalArgumentException(ConnectorUiPlugin.getString("INTERNAL_PROCESSING_ERROR")); //$NON-NLS-1$
				} else if (this.internalSelection.contains(resultNode))
					throw new IllegalArgumentException(ConnectorUiPlugin.getString("DUPLICATE_SELECTION")); //$NON-NLS-1$
			} else {
				LogFacility.logErrorMessage(ConnectorUiPlugin.getString("INVALID_RESULTNODE"), null); //$NON-NLS-1$
				throw new IllegalArgumentException(ConnectorUiPlugin.getString("INTERNAL_PROCESSING_ERROR")); //$NON-NLS-1$
			}
		} catch (RuntimeException e) {
			return false;
		} finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}

		return true;
	}

	/**
	 * The base class removes the node from the selection first. Then its stored object group, its
	 * configuration parameters and its entry in the discovery configuration are dropped. A
	 * ConnectorException is logged and not rethrown.
	 */
	@Override
	public void remove(IResultNode resultNode) {
		if (LogFacility.trace)
			LogFacility.TrcEntry();
		super.remove(resultNode);
		try {
			ConnectorModelManager modelManager = ConnectorModelManager.getInstance(connQName);
			objProperties.remove(resultNode);
			// The element ID and object type identify the selected object in the discovery
			// configuration.
			String elementID = ((IDiscoveryTreeElement) resultNode.getData()).getElementId();
			String objectType = ((IDiscoveryTreeElement)resultNode.getData()).getObjectType(); 
			if (resultNode instanceof BaseResultNode)
				((BaseResultNode) resultNode).setConfigurationParameters(null);
			modelManager.getDiscoveryConfiguration().removeSelectedObject(elementID, objectType);
		} catch (ConnectorException ce) {
			LogFacility.logErrorMessage(ce.getMessage(), ce);
		} finally {
			if (LogFacility.trace)
				LogFacility.TrcExit();
		}
	}
}
