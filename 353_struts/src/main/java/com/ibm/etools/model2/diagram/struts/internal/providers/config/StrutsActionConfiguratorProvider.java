package com.ibm.etools.model2.diagram.struts.internal.providers.config;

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
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.internal.providers.reverse.StrutsGlobalMarker;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.jspeditor.vct.dialog.ActionDialogElement;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavConcreteActionMappingNode;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

/**
 * Action configurator handles setting up action name
 * ID's for an action which may not yet exist and any commands
 * necessary to fill out it's UI
 */
public class StrutsActionConfiguratorProvider extends StrutsProvider implements
		IConfiguratorProvider {

	/**
	 * Resolves the action path and module from what was dropped, then applies them in the phase
	 * named by the "configure phase" option; any other phase value does nothing.
	 */
	public void configureExisting(CommonElement element, Object existing, Map options) {
		String actionPath = null;
		String module = null;
		// An action mapping may carry its own module property; only when it is absent does the
		// module fall back to the containing diagram.
		if (isActionMapping(element)) {
			module = getStringProperty("struts.module.name.key", element); //$NON-NLS-1$
			if (module == null)
				module = getModuleName(((MNode)element).getParent());
		}
		else {
			module = getModuleName(((MNode)element).getParent());
		}
		ILink handle = null;
		if (existing instanceof ActionDialogElement) {
			ActionDialogElement adElement = (ActionDialogElement) existing;
			actionPath = adElement.getPath();
			// A dialog element overrides the module taken from the diagram, even if its module is
			// null.
			module = adElement.getModule();
		} else if (existing instanceof IAdaptable) {
			handle = (ILink) ((IAdaptable) existing).getAdapter(ILink.class);
			if (handle == null) {
				// Check to see if they dropped the global node in.
				if (existing instanceof StrutsGlobalMarker) {
					// A dropped global marker has no link; it gets a transient, read-only title
					// instead of an action name, and leaves actionPath null so the node phase
					// returns early.
					Property property = DiagramModelFactory.eINSTANCE
							.createProperty();
					property
							.setName("struts.action.global.name.key"); //$NON-NLS-1$
					property.setValue(Messages.StrutsGlobal);
					property.setEditable(false);
					element.getTransientProperties().add(property);
					element.setTitleProperty(property);
				}
			} else {
				actionPath = handle.getName();
				ActionMappingWildcardUtil wcUtil = new ActionMappingWildcardUtil(handle.getContainer().getResource().getProject(), actionPath );
				// For a wildcard mapping, the concrete navigator node supplies its reference URL
				// so the node names the concrete action rather than the pattern.
				if (wcUtil.actionHasWildcards() && existing instanceof StrutsProjNavConcreteActionMappingNode){
				  actionPath = ((StrutsProjNavConcreteActionMappingNode)existing).getReferenceURL();	
				}
				try {
					// On failure the module keeps the value computed above rather than becoming
					// null.
					module = StrutsReferencesUtil.getModuleForILink(handle, null);
				} catch (ReferenceException e) {
					e.printStackTrace();
				}
			}
		} else if (existing instanceof String) {
			actionPath = (String) existing;
		}
		
		MNode node = (MNode) element;
		// The node phase only writes properties; edges are made later in the edge phase, once the
		// other nodes exist in the diagram.
		if ("nodePhase".equals(options.get("configure phase"))) { //$NON-NLS-N$
			if (actionPath == null)
				return;
			// Now set up the action name
			boolean updatedName = WebProvider.updateStringProperty(
					"struts.action.name.key", actionPath, node); //$NON-NLS-1$
			// updateStringProperty returns false when the node has no such property yet, so a new
			// editable persisted property is added and made the title.
			if (!updatedName) {
				// The element doesn't yet exist, so set up the id property to
				// be we want
				Property property = DiagramModelFactory.eINSTANCE
						.createProperty();
				property.setName("struts.action.name.key"); //$NON-NLS-1$
				property.setValue(actionPath);
				property.setEditable(true);
				element.getPersistedProperties().add(property);
				// Correct the title property so it gets the new value we setup.
				element.setTitleProperty(property);
			}
			boolean updatedModule = WebProvider.updateStringProperty(
					"struts.module.name.key", module, node); //$NON-NLS-1$
			// The module property is not made the title; the action name stays the title.
			if (!updatedModule) {
				// The element doesn't yet exist, so set up the id property to
				// be we want
				Property moduleName = DiagramModelFactory.eINSTANCE
						.createProperty();
				moduleName.setName("struts.module.name.key"); //$NON-NLS-1$
				moduleName.setValue(module);
				element.getPersistedProperties().add(moduleName);
			}

			// Forwards and data compartments are only kept for actions in the diagram's own
			// module.
			if (!isActionInDiagramModule((MNode)element)) {
				// Remove the sub-items.
				List compartments = ((MNode)element).getCompartments();
				Iterator iter = compartments.iterator();
				// Removal goes through the iterator so the compartment list can be changed while
				// it is walked.
				while (iter.hasNext()) {
					Compartment c = (Compartment) iter.next();
					if ("com.ibm.etools.model2.diagram.struts.ForwardsCompartment".equals(c //$NON-NLS-1$
							.getType())
							|| "com.ibm.etools.model2.diagram.web.DataCompartment" //$NON-NLS-1$
									.equals(c.getType()))
						iter.remove();
				}
			}
		}
		else if ("edgePhase".equals(options.get("configure phase"))) { //$NON-NLS-N$
			if (Boolean.TRUE.equals(options.get("use defaults"))) {
				// A copy of the diagram's nodes without this node, so no edge is made from the
				// node to itself and later edge creation does not disturb the list being walked.
				List nodes = new ArrayList(((MNode)node).getParent().getNodes());
				nodes.remove(node);
				List compartments = ((MNode)node).getCompartments();
				// Process each compartment of this node
				Iterator iter = compartments.iterator();
				while (iter.hasNext()) {
					Compartment compartment = (Compartment) iter.next();
					List items = compartment.getSortedItems();
					// Process each item of this compartment
					Iterator iterator = items.iterator();
					while(iterator.hasNext()){
						NodeItem nodeItem = (NodeItem) iterator.next();
						// Process this item
						processItem(options, node, nodes, nodeItem);
						
						// Go through each subitem and process that
						List subItems = nodeItem.getChildren();
						Iterator subItr = subItems.iterator();
						while(subItr.hasNext()){
							SubItem subItem = (SubItem) subItr.next();
							processItem(options, node, nodes, subItem);
						}
					}
				}
			}
		}
		
	}

	/**
	 * On load, restores the transient global title, which is not persisted, and again strips
	 * compartments from actions outside the diagram's module.
	 */
	public void configureLoad(CommonElement element) {
		if ("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(((MNode)element).getType())) { //$NON-NLS-1$
			Property property = DiagramModelFactory.eINSTANCE.createProperty();
			property.setName("struts.action.global.name.key"); //$NON-NLS-1$
			property.setValue(Messages.StrutsGlobal);
			property.setEditable(false);
			element.getTransientProperties().add(property);
			element.setTitleProperty(property);
		}
		if (!isActionInDiagramModule((MNode) element)) {
			// Remove the sub-items.
			List compartments = ((MNode) element).getCompartments();
			Iterator iter = compartments.iterator();
			while (iter.hasNext()) {
				Compartment c = (Compartment) iter.next();
				if ("com.ibm.etools.model2.diagram.struts.ForwardsCompartment".equals(c //$NON-NLS-1$
						.getType())
						|| "com.ibm.etools.model2.diagram.web.DataCompartment" //$NON-NLS-1$
								.equals(c.getType()))
					iter.remove();
			}
		}
	}

	/**
	 * A new action gets the first unused path of the form "/action1", "/action2", ..., checked
	 * against both the diagram and the module.
	 */
	public void configureNew(CommonElement element) {
		MNode nodeToConfigure = (MNode) element;
		String module = getModuleName(nodeToConfigure.getParent());
		if ("com.ibm.etools.model2.diagram.struts.StrutsActionNode".equals(nodeToConfigure //$NON-NLS-1$
				.getType())) {
			// The default name is "/action" and newly opened pages will increment this.  Users will step over this of course.
			String newPath = "/action"; //$NON-NLS-N$
			// Starts at 1 so the first candidate is "/action1"; createPath only leaves the suffix
			// off at 0.
			int increment = 1;
			while (!isUniquePath(nodeToConfigure, newPath, increment)) {
				increment++;
			}
			// Setup the name of the new action
			Property property = DiagramModelFactory.eINSTANCE.createProperty();
			property.setName("struts.action.name.key"); //$NON-NLS-1$
			property.setValue(createPath(newPath, increment));
			element.getPersistedProperties().add(property);
			property.setEditable(true);
			
			// Setup a hidden flag marking the action as newly created.
			Property firstDropProperty = DiagramModelFactory.eINSTANCE.createProperty();
			firstDropProperty.setName("struts.action.create.new.key"); //$NON-NLS-1$
			firstDropProperty.setValue(Boolean.TRUE.toString());
			element.getPersistedProperties().add(firstDropProperty);
			firstDropProperty.setDisplayable(false);
			firstDropProperty.setEditable(true);

			// Correct the title property so it gets the new value we setup.
			element.setTitleProperty(property);
			
			// Setup the new module Property
			Property moduleName = DiagramModelFactory.eINSTANCE.createProperty();
			moduleName.setName("struts.module.name.key"); //$NON-NLS-1$
			moduleName.setValue(module);
			element.getPersistedProperties().add(moduleName);
		}
		if ("com.ibm.etools.model2.diagram.struts.StrutsGlobalNode".equals(nodeToConfigure //$NON-NLS-1$
				.getType())) {
			// Non-editable transient title property for the global node.
			Property property = DiagramModelFactory.eINSTANCE.createProperty();
			property.setName("struts.action.global.name.key"); //$NON-NLS-1$
			property.setValue(Messages.StrutsGlobal);
			property.setEditable(false);
			element.getTransientProperties().add(property);
			element.setTitleProperty(property);
		}

	}

	/**
	 * Appends a positive suffix: ("/action", 3) gives "/action3"; zero or less returns the path
	 * unchanged.
	 */
	private String createPath(String newPath, int suffix) {
		if (suffix > 0) {
			return newPath + suffix;
		}
		return newPath;
	}

	/**
	 * False when any action mapping in the diagram, or any action known for the diagram's module,
	 * already uses the suffixed path.
	 */
	private boolean isUniquePath(MNode nodeToConfigure, String newPath, int suffix) {
		// Make sure we have a unique Action in the diagram
		MDiagram d = nodeToConfigure.getParent();
		
		String incedPath = createPath(newPath, suffix);
		List nodes = d.getNodes();
		
		Iterator iter = nodes.iterator();
		while (iter.hasNext()) {
			MNode node = (MNode) iter.next();
			if (isActionMapping(node)) {
				String nodePath = getStringProperty("struts.action.name.key",node); //$NON-NLS-1$
				if (incedPath.equals(nodePath))
					return false;
			}
		}
		// Make sure we have a unique Action in the Module as well.
		IProject project = WebProvider.getProjectForElement(nodeToConfigure);
		String module = getModuleName(d);
		try {
			Set<ILink> handles = StrutsSearchUtil.getAllActionsForModule(project,
					module, null);
			for (Object element : handles) {
				ILink handle = (ILink) element;
				if (incedPath.equals(handle.getName()))
					return false;
			}
		} catch (ReferenceException e) {
			e.printStackTrace();
		}
		return true;
	}

	
	/**
	 * For each edge type the item can generate and each existing source reference, connects the
	 * item's node to every other node that resolves the reference, unless an edge of that type to
	 * that node already exists.
	 */
	private void processItem(Map<Object, Object> options, MNode node, List nodes, Item nodeItem){
		// Get the types of Edges we can Generate off this item
		List list = EdgeGeneratorService.getInstance().getGenerableEdgeTypes(
				nodeItem);
		// Process each Edge we can generate
		Iterator gEdgeItr = list.iterator();
		while (gEdgeItr.hasNext()) {
			IElementType edgeType = (IElementType) gEdgeItr.next();
			
			// Get the source references for this item of the Edge type
			List references = EdgeGeneratorService.getInstance()
					.generateExistingReferences(nodeItem, edgeType, nodeItem.getElementType());
			
			// Process each source reference
			Iterator refItr = references.iterator();
			while (refItr.hasNext()) {
				SourceReference reference = (SourceReference) refItr.next();
				
				// Process each node in this diagram
				Iterator nItr = nodes.iterator();
				while (nItr.hasNext()) {
					MNode otherNode = (MNode) nItr.next();
					IElementType otherNodeType = otherNode.getElementType();
					
					// Get the Edge types this node can resolve
					List resolvableEdgeTypes = EdgeResolverService
							.getInstance().getResolvableEdgeTypes(
									otherNodeType);
					
					// If this node can resolve the edge type of the reference we're processing	
					if (resolvableEdgeTypes.contains(edgeType)){
						// If this node can resolve the reference
						if (EdgeResolverService.getInstance().isResolvable(
								otherNode, reference)) {
							// Get the Edges for the item we're trying to process
							List outputs = EdgeGeneratorService.getInstance()
								.getItemsEdges(nodeItem);
							
							// Process each edge and see if we already have one for this "configure"
							// If we already have an edge for this node/subitem & reference, 
							//  we don't need another.
							boolean foundMatch = false;
							Iterator iter = outputs.iterator();
							while(iter.hasNext()){
								MEdge edge = (MEdge) iter.next();
								// A match needs both the same target node and the same edge type
								// id; another type to the same node still gets its own edge.
								if(otherNode.equals(edge.getTarget())){
									if(edgeType.getId().equals(edge.getType())){
										foundMatch = true;
										break;
									}
								}
							}
							
							if(!foundMatch){
								// create the request to connect the nodes
								CreateRelationshipRequest req = new CreateRelationshipRequest(
										((MNode)node).getParent().getModel(),
										((MNode)node), ((MNode)otherNode),
										edgeType);
				
								// Now create the appropriate edit command and execute it
								IElementType webDiagramType = ((MNode)node)
										.getParent().getElementType();
								// The caller's options are copied first so the two parameters set
								// below override any entries with the same keys.
								req.addParameters(options);
								req.setParameter(
										"existing edge", //$NON-NLS-1$
										Boolean.TRUE);
								req
										.setParameter("source reference", //$NON-NLS-1$
												reference);
								ICommand cmd = webDiagramType
										.getEditCommand(req);
								try {
									// A failed command only prints its trace; the remaining
									// references and nodes are still processed.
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
