/*
 * Configures faces action nodes in the web diagram. A new node gets a name of the form
 * beanN.action that is unused by other action nodes and by the project's managed beans. Loaded and
 * existing nodes also get a "true" from-view filter property when it is missing. For existing
 * nodes the options map picks the phase: the node phase sets the name from the action, and the
 * edge phase with defaults creates the edges that each item or sub-item implies toward other nodes
 * on the diagram. The edge phase relies on the other nodes already being present in the diagram.
 */
package com.ibm.etools.model2.diagram.faces.internal.providers.config;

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
import com.ibm.etools.model2.diagram.faces.internal.DiagramFacesConstants;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.faces.FacesAction;
import com.ibm.etools.references.web.faces.FacesLinkUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

public class FacesActionNodeConfiguratorProvider extends FacesProvider implements IConfiguratorProvider {

	/**
	 * This provider has no transient properties, so configureLoad and configureNew call a no-op.
	 */
	public void addTransientProperties(CommonElement element) {
	}

	/**
	 * The action path comes from a FacesAction adapter, a FacesAction or a String. The IAdaptable
	 * test comes first, so an object that is both goes through getAdapter. For any other kind of
	 * object actionPath stays null, and the node phase does nothing.
	 */
	public void configureExisting(final CommonElement element, Object existing, final Map options) {
		String actionPath = null;
		if (existing instanceof IAdaptable) {
			FacesAction handle = null;
			handle = (FacesAction) ((IAdaptable) existing).getAdapter(FacesAction.class);
			actionPath = (handle).getBeanActionName();
		}
		else
			if (existing instanceof FacesAction) {
				FacesAction handle = null;
				handle = (FacesAction) existing;
				actionPath = (handle).getBeanActionName();
			}
			else if (existing instanceof String) {
				actionPath = ((String)existing);
			}
		MNode node = (MNode) element;
		if (actionPath != null && "nodePhase".equals(options.get("configure phase"))) { //$NON-NLS-1$ //$NON-NLS-2$
			// If the name update reports false, a new editable name property is added and becomes
			// the node's title.
			boolean updatedName = WebProvider.updateStringProperty("faces.action.node.name", actionPath, node); //$NON-NLS-1$
			if (!updatedName) {
				Property property = DiagramModelFactory.eINSTANCE.createProperty();
				property.setName("faces.action.node.name"); //$NON-NLS-1$
				property.setValue(actionPath);
				property.setEditable(true);
				element.getPersistedProperties().add(property);
				element.setTitleProperty(property);
			}
			String property = WebProvider.getStringProperty(DiagramFacesConstants.FACES_ACTION_FILTER_FROMVIEWID, element);
			// The filter property is added only when it is absent or empty, so an existing value
			// is kept.
			if (property == null  ||  property.length() == 0) {
				Property filterFromVIew = DiagramModelFactory.eINSTANCE.createProperty();
				filterFromVIew.setName(DiagramFacesConstants.FACES_ACTION_FILTER_FROMVIEWID);
				filterFromVIew.setValue("true"); //$NON-NLS-1$
				filterFromVIew.setEditable(true);
				element.getPersistedProperties().add(filterFromVIew);
			}
		}
		if ("edgePhase".equals(options.get("configure phase")) &&  //$NON-NLS-1$ //$NON-NLS-2$
			Boolean.TRUE.equals(options.get("use defaults"))) { //$NON-NLS-1$
			// A copy of the diagram's nodes without this node serves as the candidate edge
			// targets, so removing this node leaves the diagram's own list untouched.
			List<MNode> nodes = new ArrayList<MNode>(node.getParent().getNodes());
			nodes.remove(node);
			List<Compartment> compartments = node.getCompartments();
			for (Iterator<Compartment> iter = compartments.iterator(); iter.hasNext();) {
				Compartment compartment = iter.next();
				for (Iterator iterator = compartment.getItems().iterator(); iterator.hasNext();) {
					// look for existing items which have not yet created the item and can be generated
					NodeItem nodeItem = (NodeItem) iterator.next();
					processItem(options, node, nodes, nodeItem);
					// process the item's sub items as well
					List subItems = nodeItem.getChildren();
					Iterator subItr = subItems.iterator();
					while (subItr.hasNext()) {
						SubItem subItem = (SubItem) subItr.next();
						processItem(options, node, nodes, subItem);
					}
				}
			}
		}
	}

	/**
	 * Diagrams saved without the filter property get it set to "true" on load.
	 */
	public void configureLoad(final CommonElement element) {
		String property = WebProvider.getStringProperty(DiagramFacesConstants.FACES_ACTION_FILTER_FROMVIEWID, element);
		if (property == null  ||  property.length() == 0) {
			Property filterFromVIew = DiagramModelFactory.eINSTANCE.createProperty();
			filterFromVIew.setName(DiagramFacesConstants.FACES_ACTION_FILTER_FROMVIEWID);
			filterFromVIew.setValue("true"); //$NON-NLS-1$
			filterFromVIew.setEditable(true);
			element.getPersistedProperties().add(filterFromVIew);
		}
		addTransientProperties(element);

	}

	/**
	 * The suffix starts at 1, so the first candidate is "bean1.action". The loop moves on while
	 * isUniqueName finds a clash: if bean1.action already names an action node, the result is
	 * "bean2.action".
	 */
	public void configureNew(final CommonElement element) {
		String newPath = "bean";  //$NON-NLS-1$
		int increment = 1;
		MNode nodeToConfigure = (MNode)element;
		while (!isUniqueName(nodeToConfigure, newPath, increment, ".action")) { //$NON-NLS-1$
			increment++;
		}
		Property property = DiagramModelFactory.eINSTANCE.createProperty();
		property.setName("faces.action.node.name"); //$NON-NLS-1$
		property.setValue(createName(newPath, increment, ".action"));  //$NON-NLS-1$
		property.setEditable(true);

		element.getPersistedProperties().add(property);
		
		Property filterFromVIew = DiagramModelFactory.eINSTANCE.createProperty();
		filterFromVIew.setName(DiagramFacesConstants.FACES_ACTION_FILTER_FROMVIEWID);
		filterFromVIew.setValue("true"); //$NON-NLS-1$
		filterFromVIew.setEditable(true);
		element.getPersistedProperties().add(filterFromVIew);

		// The generated name property becomes the node title only after both properties are added.
		element.setTitleProperty(property);
		addTransientProperties(element);
	}

	/**
	 * Joins the parts, for example ("bean", 3, ".action") gives "bean3.action". A null action
	 * gives "bean3", and a suffix of 0 or less drops the digits.
	 */
	private String createName(String beanName, int intSuffix, String actionName) {
		if (actionName == null) {
			actionName = ""; //$NON-NLS-1$
		}
		if (intSuffix > 0) {
			return beanName + intSuffix + actionName;
		}
		else {
			return beanName + actionName;
		}
	}

	/**
	 * A name is unique only if no faces action node on the same diagram already carries the full
	 * name. The bare bean name, for example "bean2", must also match no managed bean in the
	 * project.
	 */
	private boolean isUniqueName(MNode nodeToConfigure, String beanName, int intsuffix, String actionName) {
		MDiagram d = nodeToConfigure.getParent();
		// inc path check for this model
		String incedPath = createName(beanName, intsuffix, actionName);
		List<MNode> nodes = d.getNodes();
		for (Iterator<MNode> iter = nodes.iterator(); iter.hasNext();) {
			MNode node = iter.next();
			if (FacesProvider.isFacesActionNode(node)) {
				String nodePath = getStringProperty("faces.action.node.name", node); //$NON-NLS-1$
				if (incedPath.equals(nodePath)) {
					return false;
				}
			}
		}
		// else check that it conflicts with none of the project's managed beans
		String justBeanName = createName(beanName, intsuffix, null);
		Collection<ILink> managedBeanHandles = FacesLinkUtil.getAllFacesManagedBeans(
				getProjectForElement(nodeToConfigure), true, null);
		for (Iterator iterator = managedBeanHandles.iterator(); iterator.hasNext();) {
			// check if bean link already exists. If so, not unique
			ILink managedBean = (ILink)iterator.next();
			if (justBeanName.equals(managedBean.getName())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * For every edge type the item can generate and every existing source reference, each
	 * candidate node whose type resolves that edge type and which resolves the reference gets a
	 * new edge. An edge is skipped when the item already has one of the same type to that node, so
	 * repeated runs do not duplicate edges.
	 */
	private void processItem(final Map<String, List> options, final MNode node, final List<MNode> nodes, Item nodeItem) {
		List list = EdgeGeneratorService.getInstance().getGenerableEdgeTypes(nodeItem);
		Iterator gEdgeItr = list.iterator();
		while (gEdgeItr.hasNext()) {
			IElementType edgeType = (IElementType) gEdgeItr.next();
			List references = EdgeGeneratorService.getInstance().generateExistingReferences(nodeItem, edgeType, nodeItem.getElementType());
			Iterator refItr = references.iterator();
			while (refItr.hasNext()) {
				SourceReference reference = (SourceReference) refItr.next();
				Iterator<MNode> nItr = nodes.iterator();
				while (nItr.hasNext()) {
					MNode otherNode = nItr.next();
					// now look at all the nodes to see if this edgetype resolves
					IElementType otherNodeType = otherNode.getElementType();
					// now to see if we can resolve
					List resolvableEdgeTypes = EdgeResolverService.getInstance().getResolvableEdgeTypes(otherNodeType);
					if (resolvableEdgeTypes.contains(edgeType)) {
						if (EdgeResolverService.getInstance().isResolvable(otherNode, reference)) {
							List outputs = EdgeGeneratorService.getInstance().getItemsEdges(nodeItem);
							boolean foundMatch = false; 
							for (Iterator iter = outputs.iterator(); iter.hasNext();) {
								MEdge edge = (MEdge) iter.next();
								// An output edge counts as present only when both its target and
								// its type id match.
								if (otherNode.equals(edge.getTarget())) {
									// found output edge with same target; matching type means it already exists
									if (edgeType.getId().equals(edge.getType())) {
										foundMatch = true;
										break;
									}
								}
							}
							if (!foundMatch) {
								CreateRelationshipRequest req = new CreateRelationshipRequest(
										node.getParent().getModel(), node, otherNode, edgeType);
								IElementType webDiagramType = node.getParent().getElementType();
								// The caller's options travel with the request, and the request is
								// marked as an existing edge carrying its source reference.
								req.addParameters(options);
								req.setParameter("existing edge", Boolean.TRUE); //$NON-NLS-1$
								req.setParameter("source reference", reference); //$NON-NLS-1$
								// The command comes from the diagram's element type and runs only
								// when it can execute; an execution failure is printed, and the
								// loop continues.
								ICommand cmd = webDiagramType.getEditCommand(req);
								if (cmd.canExecute()) {
									try {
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

}
