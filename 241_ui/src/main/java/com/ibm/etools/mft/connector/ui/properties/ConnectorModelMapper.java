/*
 * Static helpers that turn a discovery context's definition into property groups for the discovery
 * UI wizard, and turn a discovered object tree into ResultNode trees. For the discovery
 * connection, runtime connection and filter sections, several groups are folded into one named
 * wizard-page group, one group is returned by itself, and an empty group list gives null. The
 * selection and selected-object sections map Group objects through UIModelMapper and then wire
 * their event listeners. ConnectorException and CoreException are logged and end in a null result
 * wherever they are caught, so callers must handle null.
 */
package com.ibm.etools.mft.connector.ui.properties;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.etools.mft.connector.ui.discoveryagent.ResultNode;
import com.ibm.etools.mft.connector.ui.messages.MessageResource;
import com.ibm.etools.mft.connector.ui.plugin.ConnectorUiPlugin;
import com.ibm.etools.mft.connector.ui.plugin.LogFacility;
import com.ibm.mb.common.model.Enums;
import com.ibm.mb.common.model.Group;
import com.ibm.mb.connector.discovery.framework.IDiscoveryContext;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTree;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTreeElement;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.mb.connector.discovery.model.descriptor.DiscoveryGroup;
import com.ibm.mb.connector.discovery.model.descriptor.OutputGroup;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

public class ConnectorModelMapper {

	/**
	 * Reads straight from the definition, with no tracing and no exception handling.
	 */
	static public Enums getSharedEnums(IDiscoveryContext context) {
		return context.getDefinition().getSharedEnums();
	}

	static public IPropertyGroup getDiscoveryConnectionProperties(
			IDiscoveryContext context) {

		// Entry and exit trace calls run only when the debug option is on.
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			DiscoveryGroup discoveryProperties = (DiscoveryGroup) context
					.getDefinition().getDiscoveryConnectionProperties();

			// Group lists fall into three cases: more than one, exactly one, or none; none falls
			// through to null.
			List groups = discoveryProperties.getGroups().getGroup();

			if (groups != null) {
				IPropertyGroup[] pgroups = null;

				// If there is more than 1 group defined in the
				// discovery properties
				// lump these groupings into a single wizard page in the
				// discovery UI wizard
				if (groups.size() > 1) {
					// Lump these groups into one wizardPage
					PropertyGroup wizardPage = new PropertyGroup(
							"Wizard_DiscoveryProperties", "", null); //$NON-NLS-1$ //$NON-NLS-2$
					// The mapper is given wizardPage as parent, so every group ends up inside it.
					// The returned array is not needed in this branch.
					pgroups = UIModelMapper.mapDiscoveryGroupToPG(
							discoveryProperties.getGroups(), context
									.getPropertyNameResolver(), wizardPage);

					// The page combines the groups; for example, two groups give one page holding
					// both.
					return wizardPage;

				} else if (groups.size() == 1) {
					pgroups = UIModelMapper.mapDiscoveryGroupToPG(
							discoveryProperties.getGroups(), context
									.getPropertyNameResolver(), null);
					// With no parent, the single mapped group itself becomes the result.
					return pgroups[0];
				}
			}

		} catch (ConnectorException ce) {
			LogFacility.logErrorMessage(ce.getLocalizedMessage(), ce);
		} catch (CoreException tbe) {
			LogFacility.logErrorMessage(tbe.getLocalizedMessage(), tbe);
		}
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return null;
	}

	static public IPropertyGroup getDiscoveryOutputProperties(
			IDiscoveryContext context) {

		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			OutputGroup discoveryOutputProperties = context.getDefinition()
					.getOutputGenerationProperties();

			// No output generation section means there is nothing to show; the finally block still
			// records the trace exit.
			if (discoveryOutputProperties == null) {
				return null;
			}

			// Identifier, display name and description all use the same key.
			BasePropertyGroup outputPropertiesGroup = new BasePropertyGroup (
					"OUTPUT_PROPERTIES", //$NON-NLS-1$
						"OUTPUT_PROPERTIES", //$NON-NLS-1$
				"OUTPUT_PROPERTIES"); //$NON-NLS-1$
			
			// Empties the new group before it is filled.
			outputPropertiesGroup.removeAll();
			
			com.ibm.mb.connector.discovery.model.descriptor.ContainerEnum containerType = discoveryOutputProperties
					.getContainerType();

			// For application or library containers, the group is passed to a ProjectProperty
			// constructor. Any other container type gets a plain String property keyed by the
			// output definition's id.
			if (containerType
					.equals(com.ibm.mb.connector.discovery.model.descriptor.ContainerEnum.APPLICATION)
					|| containerType
							.equals(com.ibm.mb.connector.discovery.model.descriptor.ContainerEnum.LIBRARY)) {
				// Mapping the container enum as a output project property
				ProjectProperty outputProjectProperty = new ProjectProperty (outputPropertiesGroup);
				
			} else {

				// Map the container enum as a generic property of type String
				BaseSingleValuedProperty outputContainerProperty = 
					new BaseSingleValuedProperty( discoveryOutputProperties.getId(),
												  MessageResource.CONTAINER_NAME, 
												  MessageResource.CONTAINER_NAME_DESCRIPTION,
						  	  					  String.class, null);

				outputPropertiesGroup.addProperty(outputContainerProperty);
			}

			// A relative-path property is added only when the definition sets one, and it is
			// pre-filled with that path.
			String pathRelative = discoveryOutputProperties.getRelativePath();
			if (pathRelative != null) {
				// Map the path Relative attribute value as a generic property
				// of type String
				BaseSingleValuedProperty outputPathRelativeProperty = new BaseSingleValuedProperty( "relativePath" , 
																	 MessageResource.RELATIVE_PATH,
																	 MessageResource.RELATIVE_PATH_DESCRIPTION,
																	 String.class, null);
				outputPathRelativeProperty.setValueAsString(pathRelative);
				outputPropertiesGroup.addProperty(outputPathRelativeProperty);
			}
			
			// An optional nested group is mapped, has its listeners wired, and is added as a child
			// of the output group.
			Group grp = discoveryOutputProperties.getGroup();
			if (grp != null){
				IPropertyGroup pg  =  UIModelMapper.mapGroupToPG(grp, context.getPropertyNameResolver(), null);
				UIModelMapper.initializeEventListeners((PropertyGroup)pg);
				outputPropertiesGroup.addProperty(pg);			
			}
			
			return outputPropertiesGroup;
		
		} catch (ConnectorException ce) {
			LogFacility.logErrorMessage(ce.getLocalizedMessage(), ce);
		} catch (CoreException tbe) {
			LogFacility.logErrorMessage(tbe.getLocalizedMessage(), tbe);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
		return null;
	}

	static public IPropertyGroup getRuntimeConnectionProperties(
			IDiscoveryContext context) {

		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			DiscoveryGroup runtimeProperties = (DiscoveryGroup) context
					.getDefinition().getRuntimeConnectionProperties();

			// A missing runtime section or group container returns null before the group list is
			// read.
			if ((runtimeProperties == null)
					|| (runtimeProperties.getGroups() == null)) {
				return null;
			}

			List groups = runtimeProperties.getGroups().getGroup();

			if (groups == null) {
				return null;
			}
			IPropertyGroup[] pgroups = null;

			// If there is more than 1 group defined in the runtime properties
			// lump these groupings into a single wizard page in the
			// discovery UI wizard
			if (groups.size() > 1) {
				// Lump these groups into one wizardPage
				PropertyGroup wizardPage = new PropertyGroup("Wizard_RuntimeProperties", "", null); //$NON-NLS-1$ //$NON-NLS-2$
				// Folds all runtime groups into one page, as for discovery connection properties.
				pgroups = UIModelMapper.mapDiscoveryGroupToPG(runtimeProperties.getGroups(), context.getPropertyNameResolver(), wizardPage);

				return wizardPage;

			} else if (groups.size() == 1) {
				
				// created a page for this group
				pgroups = UIModelMapper.mapDiscoveryGroupToPG(
						runtimeProperties.getGroups(), context
								.getPropertyNameResolver(), null);
				
				// A single runtime group is returned without a wrapping page.
				return pgroups[0];
			}

		} catch (ConnectorException ce) {
			LogFacility.logErrorMessage(ce.getLocalizedMessage(), ce);
		} catch (CoreException tbe) {
			LogFacility.logErrorMessage(tbe.getLocalizedMessage(), tbe);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
		return null;

	}

	@SuppressWarnings("unused")
	static public IPropertyGroup getSelectedObjectProperties(
			String trueSourceElementName, String selectedObjectName, IDiscoveryContext context) {

		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			// A null object name returns null without consulting the definition.
			if (selectedObjectName == null) {
				return null;
			}
			// The lookup is keyed by both the source element name and the selected object's name.
			Group discoveredObjectGroup = context.getDefinition()
					.getSelectedObjectDataConfigProperties(
							trueSourceElementName, selectedObjectName);

			if (discoveredObjectGroup == null) {
				return null;
			}
			IPropertyGroup pgObjectGroups = UIModelMapper.mapGroupToPG(
					discoveredObjectGroup, context.getPropertyNameResolver(), null);
			UIModelMapper.initializeEventListeners((PropertyGroup)pgObjectGroups);
			return pgObjectGroups;
		} catch (ConnectorException ce) {
			LogFacility.logErrorMessage(ce.getLocalizedMessage(), ce);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
		return null;
	}

	@SuppressWarnings("unused")
	static public IPropertyGroup getSelectionObjectProperties(
			String trueSourceElementName,
			String[] selectedObjectHierarchyList, IDiscoveryContext context) {

		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			// The hierarchy list drives both the lookup and the object-type mapping below.
			Group discoveredObjectGroup = context.getDefinition()
					.getSelectedObjectInterfaceConfigProperties(
							trueSourceElementName,
							selectedObjectHierarchyList);
			if (discoveredObjectGroup == null) {
				return null;
			}

			IPropertyGroup pgObjectGroups = UIModelMapper.mapObjectTypeGroupToPG(
					discoveredObjectGroup, selectedObjectHierarchyList, context.getPropertyNameResolver(), null);
			UIModelMapper
			.initializeEventListeners((PropertyGroup)pgObjectGroups);
			return pgObjectGroups;

		} catch (ConnectorException ce) {
			LogFacility.logErrorMessage(ce.getLocalizedMessage(), ce);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
		return null;
	}

	static public IPropertyGroup getSelectionProperties(IDiscoveryContext context) {
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {

			// Null or empty selection properties give null; the definition getter is called again
			// for each check.
			if (context.getDefinition().getSelectionProperties() == null) {
				return null;
			}

			if (context.getDefinition().getSelectionProperties().length <= 0) {
				return null;
			}

			Group[] groups = context.getDefinition().getSelectionProperties();

			if (groups == null) {
				return null;
			}

			else if (groups.length > 1) {
				// Create a Name for the groups
				PropertyGroup pgroup = new PropertyGroup(
						"SelectionProps", ConnectorUiPlugin.getString("SELECTION_GENERIC_PROPERTIES"), null); //$NON-NLS-1$ //$NON-NLS-2$

				// Each group is mapped into the shared pgroup, so their properties appear side by
				// side under one localized name.
				for (int i = 0; i < groups.length; i++) {

					UIModelMapper.mapGroupToPG(groups[i], context.getPropertyNameResolver(),
							pgroup);
				}

				// Listeners are wired once, after every group has been added to the parent.
				UIModelMapper.initializeEventListeners(pgroup);

				return pgroup;

			} else if (groups.length == 1) {
				
				// A single selection group is mapped alone and its listeners are wired directly.
				IPropertyGroup selectionGRoup = UIModelMapper.mapGroupToPG(groups[0], context.getPropertyNameResolver(), null);
				UIModelMapper.initializeEventListeners((PropertyGroup)selectionGRoup);
				return selectionGRoup;
			}

		} catch (ConnectorException ce) {
			LogFacility.logErrorMessage(ce.getLocalizedMessage(), ce);
		} catch (CoreException tbe) {
			LogFacility.logErrorMessage(tbe.getLocalizedMessage(), tbe);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
		return null;
	}

	static public IPropertyGroup getDiscoveryFilterProperties(
			IDiscoveryContext context) {

		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}

		try {
			DiscoveryGroup filterProperties = (DiscoveryGroup) context
					.getDefinition().getFilterProperties();

			// No filter section gives null, so the wizard shows no filter properties.
			if (filterProperties == null) {
				return null;
			}

			List groups = filterProperties.getGroups().getGroup();

			if (groups == null) {
				return null;
			}
			IPropertyGroup[] pgroups = null;

			// If there is more than 1 group defined in the
			// filter properties
			// lump these groupings into a single wizard page in the
			// discovery UI wizard
			if (groups.size() > 1) {
				// Lump these groups into one wizardPage
				PropertyGroup wizardPage = new PropertyGroup(
						"Wizard_FilterProps", ConnectorUiPlugin.getString("FILTER_PROPERTIES"), null); //$NON-NLS-1$ //$NON-NLS-2$
				// Uses the filter-specific mapper, and the page gets a localized display name.
				pgroups = UIModelMapper.mapFilterDiscoveryGroupToPG(filterProperties
						.getGroups(), context
						.getPropertyNameResolver(), wizardPage);

				return wizardPage;

			} else if (groups.size() == 1) {
				pgroups = UIModelMapper.mapFilterDiscoveryGroupToPG(
						filterProperties.getGroups(), context
								.getPropertyNameResolver(), null);

				return pgroups[0];
			}

		} catch (ConnectorException ce) {
			LogFacility.logErrorMessage(ce.getLocalizedMessage(), ce);
		} catch (CoreException tbe) {
			LogFacility.logErrorMessage(tbe.getLocalizedMessage(), tbe);
		} finally {
			if (LogFacility.trace) {
				LogFacility.TrcExit();
			}
		}
		return null;
	}

	/**
	 * Builds one ResultNode per root element and attaches each root's descendants recursively. For
	 * example, root A with children B and C, where B has child D, gives the list [A] with A→B,C
	 * and B→D. Every node is marked as an OBJECT and copies its element's selectability and
	 * description.
	 */
	static public ArrayList<ResultNode> mapTree(IDiscoveryTree discoveredObjectsTree, String trueSourceElementName) {
		
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		
		ArrayList<ResultNode> resultNodes = new ArrayList<ResultNode>();
		Collection rootNodeCollection = discoveredObjectsTree.getRoot();
		
		Iterator it = rootNodeCollection.iterator();
		
		while (it.hasNext()) {
			
			IDiscoveryTreeElement rootNode = (IDiscoveryTreeElement) it.next();
			ResultNode resultNode;
			
			// If building a node or any of its descendants throws, the error is logged and the
			// loop moves on to the next root. A root already added keeps the children attached
			// before the failure.
			try {
				resultNode = new ResultNode(rootNode.getDisplayName(), rootNode, trueSourceElementName);
				resultNode.setSelectable(rootNode.isSelectable());
				resultNode.setType(IResultNode.IResultNodeType.OBJECT);
				resultNode.setDescription(rootNode.getDescription());

				resultNodes.add(resultNode);

				if (rootNode.getChildElement() != null
						&& rootNode.getChildElement().size() > 0) {

					addChildrenNodes(rootNode, resultNode, trueSourceElementName);
				}

			} catch (BaseException be) {
				LogFacility.logErrorMessage(be.getLocalizedMessage(), be);
			}
		}
		
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
		return resultNodes;
	}

	/**
	 * Depth-first recursion whose depth follows the tree's depth. A BaseException stops this
	 * subtree and propagates up to mapTree.
	 */
	private static void addChildrenNodes(IDiscoveryTreeElement root,
			ResultNode resultNode, String trueSourceElementName) throws BaseException {
		
		if (LogFacility.trace) {
			LogFacility.TrcEntry();
		}
		
		Iterator itChilds = root.getChildElement().iterator();

		while (itChilds.hasNext()) {

			IDiscoveryTreeElement rootChild = (IDiscoveryTreeElement) itChilds.next();
			ResultNode childResultNode = new ResultNode(rootChild.getDisplayName(), rootChild, trueSourceElementName);
			childResultNode.setSelectable(rootChild.isSelectable());
			childResultNode.setType(IResultNode.IResultNodeType.OBJECT);
			childResultNode.setDescription(rootChild.getDescription());

			// Each child is attached to its parent before its own children are added below it.
			resultNode.addChild(childResultNode);
			if (rootChild.getChildElement() != null
					&& rootChild.getChildElement().size() > 0) {
				addChildrenNodes(rootChild, childResultNode, trueSourceElementName);
			}
		}
		
		if (LogFacility.trace) {
			LogFacility.TrcExit();
		}
	}
}
