/*
 * Configures Struts action and global nodes in a web diagram, covering new creation, loading, and
 * binding to existing Struts data. configureExisting works out an action path and module from
 * whatever object it is given. It then acts according to the "configure phase" option. In the node
 * phase it writes the path and module as persisted properties and prunes compartments from actions
 * outside the diagram's module. In the edge phase, with defaults on, it walks every compartment
 * item and sub-item and uses processItem to add edges to other diagram nodes that are missing.
 * configureNew gives new action nodes a unique "/actionN" path, a create-new flag and the
 * diagram's module, and configureLoad rebuilds transient global titles and repeats the compartment
 * pruning.
 */
package com.ibm.etools.model2.diagram.struts.providers.config;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.diagram.model.internal.providers.IConfiguratorProvider;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.diagram.model.internal.services.EdgeResolverService;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.providers.reverse.StrutsGlobalMarker;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.jspeditor.vct.dialog.ActionDialogElement;
import com.ibm.etools.struts.utilities.StrutsImageUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

public class StrutsActionConfiguratorProvider extends StrutsProvider implements IConfiguratorProvider {

	/**
	 * The module starts as the element's own module property, but only for action mappings; the
	 * branches on existing below can replace it with the module of the Struts data.
	 */
	public void configureExisting(CommonElement element, Object existing, Map options) {

		String actionPath = null,
			module = null;

		if (isActionMapping(element))
			module = WebProvider.getStringProperty("struts.module.name.key", element);
			
		// This also covers an action mapping that has no module property yet; the element must be
		// an MNode, since it is cast without a check.
		if (module == null)
			module = getModuleName(((MNode)element).getParent());
	
		ActionMappingHandle handle = null;
		// A dialog element supplies both the path and the module, overriding the module found
		// above.
		if (existing instanceof ActionDialogElement){
			ActionDialogElement adElement = (ActionDialogElement)existing;
			actionPath = adElement.getPath();
			module = adElement.getModule();
		}
		
		else if (existing instanceof IAdaptable){
			IAdaptable adaptable = (IAdaptable)existing;
			// When the adaptable yields no handle, actionPath stays null; a global marker then
			// only gets its title, and the node phase below returns early for it.
			handle = (ActionMappingHandle)adaptable.getAdapter(ActionMappingHandle.class);
			if (handle == null){
				if (existing instanceof StrutsGlobalMarker){					
					Property property = DiagramModelFactory.eINSTANCE.createProperty();
					property.setName("struts.action.global.name.key");
					property.setValue(Messages.StrutsGlobal);
					property.setEditable(false);
					// The title goes into the transient list, so it is not saved with the diagram;
					// configureLoad recreates the same property for global nodes.
					element.getTransientProperties().add(property);							
					element.setTitleProperty(property);
				}
			}
			else {
				actionPath = handle.getActionMapping().getPath();
				module = handle.getModulePrefix();
			}	
		}
		else if (existing instanceof ActionMappingHandle){
			handle = (ActionMappingHandle)existing;
			actionPath = handle.getActionMapping().getPath();
			module = handle.getModulePrefix();
		}
		else if (existing instanceof String)
			actionPath = (String)existing;
		
			

		MNode node = (MNode)element;
		// With no "configure phase" option, or any other value, neither branch runs and the
		// element is left unchanged.
		if ("nodePhase".equals(options.get("configure phase"))){
			if (actionPath == null)
				return;

			// When the helper reports no update, a new editable persisted property is created and
			// made the title; the module below follows the same pattern but is not made the title.
			boolean updatedName = WebProvider.updateStringProperty("struts.action.name.key", actionPath, node);
			if (!updatedName) {
				Property property = DiagramModelFactory.eINSTANCE.createProperty();
				property.setName("struts.action.name.key");			
				property.setValue(actionPath);
				property.setEditable(true);					
				element.getPersistedProperties().add(property);							
				element.setTitleProperty(property);
			}

			boolean updatedModule = WebProvider.updateStringProperty("struts.module.name.key", module, node);
			if (!updatedModule) {
				Property moduleName = DiagramModelFactory.eINSTANCE.createProperty();
				moduleName.setName("struts.module.name.key");
				moduleName.setValue(module);
				element.getPersistedProperties().add(moduleName);								
			}
										
			// actions outside the diagram's module keep neither forwards nor data compartments
			if (!isActionInDiagramModule((MNode)element)){
				List compartments = ((MNode)element).getCompartments();			
				// Removing through the iterator keeps the traversal valid while the compartment
				// list shrinks. A compartment whose type is neither the forwards nor the data type
				// hits continue and stays.
				for(Iterator iter = compartments.iterator(); iter.hasNext();){
					Compartment c = (Compartment)iter.next();
					if (! "com.ibm.etools.model2.diagram.struts.ForwardsCompartment".equals(c.getType()))
						if (! "com.ibm.etools.model2.diagram.web.DataCompartment".equals(c.getType()))
							continue;
	
					iter.remove();	
				}
			}			
		}
		else if ("edgePhase".equals(options.get("configure phase")) && Boolean.TRUE.equals(options.get("use defaults"))){
			// A copy of the diagram's nodes, minus this node, is the candidate target list, so no
			// edge is generated from the node back to itself.
			List nodes = new ArrayList(node.getParent().getNodes());
			nodes.remove(node);
			List compartments = node.getCompartments();
			for (Iterator iter = compartments.iterator(); iter.hasNext();) {
				Compartment compartment = (Compartment) iter.next();
				List items = compartment.getItems();
				for (Iterator iterator = items.iterator(); iterator.hasNext();) {
					NodeItem nodeItem = (NodeItem)iterator.next();
					// Each top-level item is processed before its children, and edges from both
					// levels are sourced at this node.
					processItem(options, node, nodes, nodeItem);
					List subItems = nodeItem.getChildren();
					for (Iterator subItr = subItems.iterator(); subItr.hasNext();) {
						SubItem subItem = (SubItem)subItr.next();
						processItem(options, node, nodes, subItem);	
					}
				}				
			}			
		}

	}

	/**
	 * The element must be an MNode. A global node's title is transient and has to be rebuilt every
	 * time the diagram loads.
	 */
	public void configureLoad(CommonElement element) {
		
		if ("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(((MNode)element).getType())){			
			Property property = DiagramModelFactory.eINSTANCE.createProperty();
			property.setName("struts.action.global.name.key");
			property.setValue(Messages.StrutsGlobal);
			property.setEditable(false);
			element.getTransientProperties().add(property);							
			element.setTitleProperty(property);
		}	
		
			// The compartment pruning is the same as in the node phase of configureExisting, so a
			// loaded node that is outside the diagram's module ends up without forwards or data
			// compartments.
			if (!isActionInDiagramModule((MNode)element)){
				List compartments = ((MNode)element).getCompartments();			
				for(Iterator iter = compartments.iterator(); iter.hasNext();){
					Compartment c = (Compartment)iter.next();
					if (! "com.ibm.etools.model2.diagram.struts.ForwardsCompartment".equals(c.getType()))
						if (! "com.ibm.etools.model2.diagram.web.DataCompartment".equals(c.getType()))
							continue;
	
					iter.remove();	
				}
			}			

	}

	public void configureNew(CommonElement element) {
		
		MNode nodeToConfigure = (MNode) element;
		// The module comes from the parent diagram, so a new node belongs to the module the
		// diagram shows.
		String module = getModuleName(nodeToConfigure.getParent());
		
		if ("com.ibm.etools.model2.diagram.struts.StrutsActionNode".equals(nodeToConfigure.getType())) {
			String newPath = "/action"; //$NON-NLS-1$

			// generate next incremented name
			int increment = 1;
			// The counter starts at 1. For example, if "/action1" and "/action2" already exist,
			// the loop stops at 3 and the path becomes "/action3".
			while(!isUniquePath((MNode)element, newPath, increment)) {
				increment++;
			}

			// add path name to node
			Property property = DiagramModelFactory.eINSTANCE.createProperty();
			property.setName("struts.action.name.key");
			property.setValue(createPath(newPath, increment));
			element.getPersistedProperties().add(property);
			property.setEditable(true);			

			// mark the node as newly created
			Property firstDropProperty = DiagramModelFactory.eINSTANCE.createProperty();
			// A persisted "true" flag that is hidden from display marks the node as newly created.
			firstDropProperty.setName("struts.action.create.new.key");
			firstDropProperty.setValue(Boolean.TRUE.toString());
			element.getPersistedProperties().add(firstDropProperty);							
			firstDropProperty.setDisplayable(false);
			firstDropProperty.setEditable(true);			

			// set title property
			element.setTitleProperty(property); 
			
		    Property moduleName = DiagramModelFactory.eINSTANCE.createProperty();
		    moduleName.setName("struts.module.name.key");
		    moduleName.setValue(module);
		    element.getPersistedProperties().add(moduleName);		    	    
		}
		else if ("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(nodeToConfigure.getType())) {
			Property property = DiagramModelFactory.eINSTANCE.createProperty();
			property.setName("struts.action.global.name.key");
			property.setValue(Messages.StrutsGlobal);
			property.setEditable(false);
			element.getTransientProperties().add(property);							
			element.setTitleProperty(property);
		}

	}

	/**
	 * Appends a positive increment to the base, so ("/action", 2) gives "/action2"; zero or a
	 * negative value returns the base unchanged.
	 */
	private String createPath(String newPath, int increment) {
		if (increment > 0)
			return new StringBuffer(newPath).append(increment).toString();

		return newPath;
	}

	/**
	 * A candidate path is rejected on the first match in either of two places: the name property
	 * of action-mapping nodes on the diagram, then the names of all action mappings in the
	 * diagram's module found through the web component.
	 */
	private boolean isUniquePath(MNode nodeToConfigure, String newPath, int increment) {
		MDiagram d = nodeToConfigure.getParent(); 
		String incedPath = createPath(newPath, increment);

		List nodes = d.getNodes();
		for(Iterator iter = nodes.iterator(); iter.hasNext();) {
			MNode node = (MNode)iter.next();
			if (isActionMapping(node)){
				String nodePath = getStringProperty("struts.action.name.key", node);
				if (incedPath.equals(nodePath))
					return false;
			}
		}
		
		String module = getModuleName(d);		
		List handles = StrutsImageUtility.getAllActionMappings(getWebComponentHandle(d), module);
		for(Iterator iter = handles.iterator(); iter.hasNext();) {
			ActionMappingHandle handle = (ActionMappingHandle)iter.next();
			if (incedPath.equals(handle.getName()))
				return false;			
		}
		return true;
	}
	
/**
 * For each edge type the item can generate, every existing reference is tested against each
 * candidate node whose type can resolve that edge type. A relationship is created only when the
 * node resolves the reference and the item has no edge of that type to that node yet.
 */
private void processItem(Map options, MNode node, List nodes, Item nodeItem) {
	List list = EdgeGeneratorService.getInstance().getGenerableEdgeTypes(nodeItem); 
	for (Iterator gEdgeItr = list.iterator(); gEdgeItr.hasNext();) {
		IElementType edgeType = (IElementType)gEdgeItr.next();							
		List references = EdgeGeneratorService.getInstance().generateExistingReferences(nodeItem, edgeType, nodeItem.getElementType());
		for (Iterator refItr = references.iterator(); refItr.hasNext();) {
			SourceReference reference = (SourceReference)refItr.next();
			for (Iterator nItr = nodes.iterator(); nItr.hasNext();){
				MNode otherNode = (MNode)nItr.next();
				IElementType otherNodeType = otherNode.getElementType();
				List resolvableEdgeTypes = EdgeResolverService.getInstance().getResolvableEdgeTypes(otherNodeType);
				if (resolvableEdgeTypes.contains(edgeType)){
					boolean resolvable = EdgeResolverService.getInstance().isResolvable(otherNode, reference);								
					if (resolvable){
						List outputs = EdgeGeneratorService.getInstance().getItemsEdges(nodeItem);
						boolean foundMatch = false;
						for (Iterator iter = outputs.iterator(); iter.hasNext();){
							MEdge edge = (MEdge)iter.next();
							// A match needs both the same target node and an edge type equal to
							// the generated type's id.
							if (otherNode.equals(edge.getTarget()))
								if (edgeType.getId().equals(edge.getType())) {
									foundMatch = true;
									break;
								}
						}
						if (!foundMatch){
							// create relationship
							CreateRelationshipRequest req = new CreateRelationshipRequest(node.getParent().getModel(), node , otherNode, edgeType);
							IElementType webDiagramType = node.getParent().getElementType();
							// Options are copied first, so the two fixed parameters set afterward
							// take their place if the options carry the same keys.
							req.addParameters(options);
							req.setParameter("existing edge", Boolean.TRUE);
							req.setParameter("source reference", reference );
							ICommand cmd = webDiagramType.getEditCommand(req); 
							try {
								// An execution failure is printed, and the loops go on to the
								// remaining references and nodes.
								cmd.execute(null, null);
							} catch (ExecutionException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		} 
	}		
}
}
