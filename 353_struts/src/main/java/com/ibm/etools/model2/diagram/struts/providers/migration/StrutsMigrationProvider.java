/*
 * Upgrades diagrams built on the older Struts model in two passes. migrateElement maps each old
 * provider type id to a new node or edge type id and leaves unknown ids as they are.
 * postProcessDiagram then renames old label-style properties to key names on the diagram, on
 * action-mapping and web-application nodes, and on Struts edges, and fills in missing module
 * names. Global forward and exception edges are removed from the model, and a single global node
 * is created in their place when any were found.
 */
package com.ibm.etools.model2.diagram.struts.providers.migration;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.IMigrationProvider;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Diagram;

/**
 * Converts nodes and edges in diagrams to the new meta-model by changing
 * their type attribute.
 */
public class StrutsMigrationProvider extends WebProvider implements IMigrationProvider
{
	/**
	 * Both the module provider and the action mapping provider become an action node; oldVersion
	 * plays no part in the mapping.
	 */
	public void migrateElement(CommonElement element, String oldVersion)
	{
		if ("com.ibm.etools.struts.graphical.providers.model.StrutsModuleProvider".equals(element.getType()))
		{
			element.setType("com.ibm.etools.model2.diagram.struts.StrutsActionNode"); //$NON-NLS-1$
		}
		else if ("com.ibm.etools.struts.graphical.providers.model.ActionMappingProvider".equals(element.getType()))
		{
			element.setType("com.ibm.etools.model2.diagram.struts.StrutsActionNode"); //$NON-NLS-1$
		}
		else if ("com.ibm.etools.struts.graphical.providers.edge.ActionMappingLocalForwardEdgeProvider".equals(element.getType()))
		{
			element.setType("com.ibm.etools.model2.diagram.struts.LocalForward"); //$NON-NLS-1$
		}
		else if ("com.ibm.etools.struts.graphical.providers.edge.ActionMappingGlobalForwardEdgeProvider".equals(element.getType()))
		{
			element.setType("com.ibm.etools.model2.diagram.struts.GlobalForward"); //$NON-NLS-1$
		}
		else if ("com.ibm.etools.struts.graphical.providers.edge.ActionMappingLocalExceptionEdgeProvider".equals(element.getType()))
		{
			element.setType("com.ibm.etools.model2.diagram.struts.LocalException"); //$NON-NLS-1$
		}
		else if ("com.ibm.etools.struts.graphical.providers.edge.ActionMappingGlobalExceptionEdgeProvider".equals(element.getType()))
		{
			element.setType("com.ibm.etools.model2.diagram.struts.GlobalException"); //$NON-NLS-1$
		}
		else if ("com.ibm.etools.struts.graphical.providers.edge.ActionMappingForwardEdgeProvider".equals(element.getType()))
		{
			element.setType("com.ibm.etools.model2.diagram.struts.StaticForward"); //$NON-NLS-1$
		}
		else if ("com.ibm.etools.struts.graphical.providers.edge.ActionMappingIncludeEdgeProvider".equals(element.getType()))
		{
			element.setType("com.ibm.etools.model2.diagram.struts.StaticInclude"); //$NON-NLS-1$
		}
		else if ("com.ibm.etools.struts.graphical.providers.edge.ActionMappingInputEdgeProvider".equals(element.getType()))
		{
			element.setType("com.ibm.etools.model2.diagram.struts.ActionInput"); //$NON-NLS-1$
		}
	}

	public void postProcessDiagram(Diagram diagram, String oldVersion)
	{
		MDiagram semantic = (MDiagram)diagram.getElement();
		if (semantic != null) 
		{
			// The rename reports whether the old property existed; a diagram that lacked it gets a
			// persisted, empty module name instead.
			boolean updated = renamePropertyName("Module Name", "struts.module.name.key", semantic); //$NON-NLS-1$ //$NON-NLS-2$
			if(updated){
				String module = getStringProperty("struts.module.name.key", semantic); //$NON-NLS-1$
				// The old default-module label becomes the empty string, so after migration the
				// default module is always named by an empty value.
				if ("<default module>".equals(module)) //$NON-NLS-1$
				{
					updateStringProperty("struts.module.name.key", "", semantic); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} else {
				// Case where property doesn't exist, but should
				Property moduleProperty = DiagramModelFactory.eINSTANCE.createProperty();
				moduleProperty.setName("struts.module.name.key"); //$NON-NLS-1$
				moduleProperty.setValue(""); //$NON-NLS-1$
				semantic.getPersistedProperties().add(moduleProperty);
			}
			// Read after both branches so it holds the migrated module name, which action nodes
			// without their own module inherit below.
			String webModule = getStringProperty("struts.module.name.key", semantic); //$NON-NLS-1$
			
			List nodes = semantic.getNodes();
			Iterator iter = nodes.iterator();
			while (iter.hasNext())
			{
				MNode node = (MNode)iter.next();
				if (StrutsProvider.isActionMapping(node))
				{
					renamePropertyName("Action Mapping Name", "struts.action.name.key", node); //$NON-NLS-1$ //$NON-NLS-2$
					// Runs after the rename so the title points at the new key.
					makeTitleProperty("struts.action.name.key", node); //$NON-NLS-1$
                    renamePropertyName("Struts Module Name", "struts.module.name.key", node); //$NON-NLS-1$ //$NON-NLS-2$
                    String module = getStringProperty("struts.module.name.key", node); //$NON-NLS-1$
					// A node with no module value gets a persisted property copied from the
					// diagram's module, so each migrated action node ends up with one.
					if (module == null)
					{
						// there is no module property, create one with the diagram's module
						Property moduleProperty = DiagramModelFactory.eINSTANCE.createProperty();
						moduleProperty.setName("struts.module.name.key"); //$NON-NLS-1$
						moduleProperty.setValue(webModule);
						node.getPersistedProperties().add(moduleProperty);
					}
					// The old hidden flag is dropped from migrated nodes, and below from Struts
					// edges.
					deleteStringProperty("hidden", node); //$NON-NLS-1$
				}
				else if (WebProvider.isWebApplicationNode(node))
				{
                    renamePropertyName("Web App Path", "web.path.key", node); //$NON-NLS-1$ //$NON-NLS-2$
                    makeTitleProperty("web.path.key", node); //$NON-NLS-1$
					deleteStringProperty("hidden", node); //$NON-NLS-1$
				}
			}
			
			// Global edges should be removed
			boolean addGlobalNode = false;
			// Edges are read from the diagram's model, and removal through the iterator takes them
			// out of that same list.
			List edges = ((MDiagram)semantic).getModel().getEdges();
			Iterator iter2 = edges.iterator();
			while (iter2.hasNext())
			{
				MEdge edge = (MEdge)iter2.next();
				if (StrutsProvider.isStrutsEdge(edge)) 
                {
                    // All three old name labels map to the same web.edgename.key, so whichever one
                    // an edge carries becomes its name.
                    renamePropertyName("Forward Name", "web.edgename.key", edge); //$NON-NLS-1$ //$NON-NLS-2$
                    renamePropertyName("Local Exception Type", "web.edgename.key", edge); //$NON-NLS-1$ //$NON-NLS-2$
                    renamePropertyName("Global Exception Name", "web.edgename.key", edge); //$NON-NLS-1$ //$NON-NLS-2$
					deleteStringProperty("hidden", edge); //$NON-NLS-1$
				}
				// This test runs for every edge, not only Struts edges; a match is removed at once
				// through the iterator.
				if (StrutsProvider.isGlobalExceptionEdge(edge) || StrutsProvider.isGlobalForwardEdge(edge))
				{
					addGlobalNode = true;
					iter2.remove();
				}
			}
			// One global node is added however many global edges were removed; for example, three
			// removed edges still yield a single node.
			if (addGlobalNode)
			{
				CreateElementRequest req = new CreateElementRequest(semantic, ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode")); //$NON-NLS-1$
				// The edit command comes from the diagram's element type; with no element type, or
				// a command that cannot execute, the edges stay removed and no global node is
				// added.
				if (semantic.getElementType() != null)
				{
					ICommand cmd = semantic.getElementType().getEditCommand(req);
					if (cmd.canExecute())
					{
						try
						{
							cmd.execute(null, null);
						}
						catch (ExecutionException e)
						{
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

}
