/*
 * Upgrades diagrams saved in an older Struts diagram format. migrateElement rewrites old provider
 * type ids to new node and edge type ids one element at a time. postProcessDiagram then works on
 * the whole semantic diagram. It renames old display-name properties to key names on the diagram,
 * on action mapping and web application nodes, and on Struts edges, and it drops their "hidden"
 * properties. It also removes global forward and exception edges and adds a global node in their
 * place.
 */
package com.ibm.etools.model2.diagram.struts.internal.providers.migration;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.IMigrationProvider;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Diagram;

public class StrutsMigrationProvider extends WebProvider implements IMigrationProvider {

	/**
	 * Both the module provider and action mapping provider become action nodes; any type not
	 * listed keeps its type.
	 */
	public void migrateElement(CommonElement element, String oldVersion) {
		if ("com.ibm.etools.struts.graphical.providers.model.StrutsModuleProvider".equals(element.getType())) {
			element.setType("com.ibm.etools.model2.diagram.struts.StrutsActionNode");
		} else if ("com.ibm.etools.struts.graphical.providers.model.ActionMappingProvider".equals(element.getType())) {
			element.setType("com.ibm.etools.model2.diagram.struts.StrutsActionNode");
		} else if ("com.ibm.etools.struts.graphical.providers.edge.ActionMappingLocalForwardEdgeProvider".equals(element.getType())) {
			element.setType("com.ibm.etools.model2.diagram.struts.LocalForward");
		} else if ("com.ibm.etools.struts.graphical.providers.edge.ActionMappingGlobalForwardEdgeProvider".equals(element.getType())) {
			element.setType("com.ibm.etools.model2.diagram.struts.GlobalForward");
		} else if ("com.ibm.etools.struts.graphical.providers.edge.ActionMappingLocalExceptionEdgeProvider".equals(element.getType())) {
			element.setType("com.ibm.etools.model2.diagram.struts.LocalException");
		} else if ("com.ibm.etools.struts.graphical.providers.edge.ActionMappingGlobalExceptionEdgeProvider".equals(element.getType())) {
			element.setType("com.ibm.etools.model2.diagram.struts.GlobalException");
		} else if ("com.ibm.etools.struts.graphical.providers.edge.ActionMappingForwardEdgeProvider".equals(element.getType())) {
			element.setType("com.ibm.etools.model2.diagram.struts.StaticForward");
		} else if ("com.ibm.etools.struts.graphical.providers.edge.ActionMappingIncludeEdgeProvider".equals(element.getType())) {
			element.setType("com.ibm.etools.model2.diagram.struts.StaticInclude");
		} else if ("com.ibm.etools.struts.graphical.providers.edge.ActionMappingInputEdgeProvider".equals(element.getType())) {
			element.setType("com.ibm.etools.model2.diagram.struts.ActionInput");
		}
	}
	
	public void postProcessDiagram(Diagram diagram, String oldVersion) {
		MDiagram semantic = (MDiagram) diagram.getElement();
		// A notation diagram without a semantic element is left as it is.
		if (semantic == null) {
			return;
		}
		// The returned flag tells whether an old "Module Name" property was found and renamed; its
		// "<default module>" value becomes an empty string.
		boolean updated = WebProvider.renamePropertyName("Module Name", "struts.module.name.key", semantic);
		if (updated) {
			String module = WebProvider.getStringProperty("struts.module.name.key", semantic);
			if ("<default module>".equals(module)) {
				WebProvider.updateStringProperty("struts.module.name.key", "", semantic);
			}
		} else {
			// When nothing was renamed, a module property with an empty value is added to the
			// diagram.
			Property moduleProperty = DiagramModelFactory.eINSTANCE.createProperty();
			moduleProperty.setName("struts.module.name.key");
			moduleProperty.setValue("");
			semantic.getPersistedProperties().add(moduleProperty);
		}
		// The diagram's module is the default for action nodes that carry none; for example, a
		// diagram saved with "<default module>" gives such nodes an empty module.
		final String webModule = getStringProperty("struts.module.name.key",semantic);

		List<MNode> nodes = semantic.getNodes();
		for (Iterator<MNode> iter = nodes.iterator(); iter.hasNext();) {
			MNode node = iter.next();
			
			// Action mappings are tested first, so a node matching both tests gets only the action
			// mapping handling.
			if (StrutsProvider.isActionMapping(node)) {
				WebProvider.renamePropertyName("Action Mapping Name", "struts.action.name.key", node);
				WebProvider.makeTitleProperty("struts.action.name.key", node);
				WebProvider.renamePropertyName("Struts Module Name", "struts.module.name.key", node);
				String module = WebProvider.getStringProperty("struts.module.name.key", node);

				// A null value means the node had neither the old nor the new module property
				// after the rename.
				if (module == null) {
					Property moduleProperty = DiagramModelFactory.eINSTANCE.createProperty();
					moduleProperty.setName("struts.module.name.key");
					moduleProperty.setValue(webModule);
					node.getPersistedProperties().add(moduleProperty);
				}
				WebProvider.deleteStringProperty("hidden", node);
			} else if (WebProvider.isWebApplicationNode(node)) {
				WebProvider.renamePropertyName("Web App Path", "web.path.key", node);
				WebProvider.makeTitleProperty("web.path.key", node);
				WebProvider.deleteStringProperty("hidden", node);
			}
		}
		
		boolean addGlobalNode = false;
		List<MEdge> edges = semantic.getModel().getEdges();
		for (Iterator<MEdge> iter = edges.iterator(); iter.hasNext();) {
			MEdge edge = iter.next();
			if (StrutsProvider.isStrutsEdge(edge)) {
				// All three old names map to the same edge name key, so whichever one the edge has
				// is renamed.
				WebProvider.renamePropertyName("Forward Name", "web.edgename.key", edge);
				WebProvider.renamePropertyName("Local Exception Type", "web.edgename.key", edge);
				WebProvider.renamePropertyName("Global Exception Name", "web.edgename.key", edge);
				WebProvider.deleteStringProperty("hidden", edge);
			} 
			
			// This test is separate from the Struts edge test, so a global edge is renamed first
			// and then removed.
			if (StrutsProvider.isGlobalExceptionEdge(edge) || StrutsProvider.isGlobalForwardEdge(edge)) {
				addGlobalNode = true;
				// Removing through the iterator drops the edge from the live edge list without a
				// ConcurrentModificationException.
				iter.remove();
			}
		}
		
		// One global node is created however many global edges were removed; for example, three
		// removed edges yield one node.
		if (addGlobalNode) {
			CreateElementRequest req = new CreateElementRequest(semantic, ElementTypeRegistry.getInstance().getType("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode"));
			// Without an element type, or when the command cannot execute, the global edges stay
			// removed and no global node is added.
			if (semantic.getElementType() != null) {
				ICommand cmd = semantic.getElementType().getEditCommand(req);
				if (cmd.canExecute()) {
					try {
						cmd.execute(null, null);
					} catch (ExecutionException e) {
						// An execution failure only prints its trace; the migrated diagram keeps
						// its other changes.
						e.printStackTrace();
					}
				}
			}
		}
	}
}
