/*
 * Configures diagram nodes that stand for faces actions: new nodes get a generated unique name,
 * loaded nodes get any missing from-view-id filter flag, and nodes built from existing actions
 * take their name from an action handle or a string. Name generation checks the other faces action
 * nodes in the diagram and also the project's managed beans, so a generated action never shares
 * its base name with a bean. Configuring an existing element runs in the phase given by the
 * "configure phase" option: the node phase sets properties, and the edge phase walks the node's
 * items and creates the edges their existing references imply to other nodes in the same diagram.
 */
package com.ibm.etools.model2.diagram.faces.providers.config;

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
import com.ibm.etools.model2.diagram.faces.DiagramFacesConstants;
import com.ibm.etools.model2.diagram.faces.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.faces.index.facesconfig.ManagedBeanHandle;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;
import com.ibm.etools.model2.faces.util.FacesImageUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

public class FacesActionNodeConfiguratorProvider extends FacesProvider implements IConfiguratorProvider{

    public FacesActionNodeConfiguratorProvider() {
        super();
    }

    /**
     * Takes the lowest suffix from 1 upward that passes isUniqueName. For example, with an action
     * node already named bean1.action and a managed bean named bean2, suffixes 1 and 2 are
     * rejected and the node becomes bean3.action. The loop has no upper limit and ends only when a
     * free suffix is found.
     */
    public void configureNew(CommonElement element) {
        String preffix = "bean"; //$NON-NLS-1$
        int suffix =1;
        final MNode nodeToConfigure = (MNode)element;
        // find the first suffix that clashes neither with an action node nor with a managed bean
        for(;;suffix++){
            boolean unique = isUniqueName(nodeToConfigure, preffix, suffix, ".action"); //$NON-NLS-1$
            if(!unique){
                continue;
            }else {
                break;
            }
        }
        // The generated name is stored as a persisted, editable property and then made the title,
        // so later isUniqueName calls compare new candidates against it.
        Property prop = DiagramModelFactory.eINSTANCE.createProperty();
        prop.setName("faces.action.node.name"); //$NON-NLS-1$
        String dummyName = createName(preffix, suffix, ".action"); //$NON-NLS-1$
        prop.setValue(dummyName);
        prop.setEditable(true);
        element.getPersistedProperties().add(prop);
		Property prop2 = DiagramModelFactory.eINSTANCE.createProperty();
		prop2.setName(DiagramFacesConstants.FACES_ACTION_FILTER_FROMVIEWID);
		prop2.setValue("true");
		prop2.setEditable(true);
		element.getPersistedProperties().add(prop2);
        element.setTitleProperty(prop);
        addTransientProperties(element);
       
    }

    /**
     * A loaded node that lacks the filter property, or holds it empty, gets it added as "true",
     * the same default configureNew uses; a stored value such as "false" is kept.
     */
    public void configureLoad(CommonElement element) {
		String value = getStringProperty(DiagramFacesConstants.FACES_ACTION_FILTER_FROMVIEWID, element);
		if (value == null || value.length() == 0) {
			Property prop2 = DiagramModelFactory.eINSTANCE.createProperty();
			prop2.setName(DiagramFacesConstants.FACES_ACTION_FILTER_FROMVIEWID);
			prop2.setValue("true");
			prop2.setEditable(true);
			element.getPersistedProperties().add(prop2);
		}
        addTransientProperties(element);
        
    }

    /**
     * Called at the end of configureNew and configureLoad; its body is empty, so no transient
     * properties are added by this class.
     */
    public void addTransientProperties(CommonElement element) {
    }

    /**
     * Reads the action path from the existing object, then acts on the "configure phase" option:
     * "nodePhase" writes the name and filter properties, and "edgePhase" with "use defaults" equal
     * to Boolean.TRUE generates edges. An existing object of any other kind leaves path null, so
     * the node phase changes nothing.
     */
    public void configureExisting(CommonElement element, Object existing, Map options) {
        String path = null;
        // The IAdaptable test comes first, so a handle that is also adaptable is read through
        // getAdapter rather than cast directly.
        if(existing instanceof IAdaptable){
            FacesActionHandle actionHandle = null;
            final IAdaptable adap = (IAdaptable)existing;
            actionHandle = (FacesActionHandle)adap.getAdapter(facesActionHandleClass==null?facesActionHandleClass = FacesActionHandle.class:facesActionHandleClass);
            path = actionHandle.getName();
        }else if(existing instanceof FacesActionHandle){
            FacesActionHandle actionHandle=null;
            actionHandle = (FacesActionHandle)existing;
            path = actionHandle.getName();
        }else if(existing instanceof String){
            path = (String)existing;
        }
        final MNode node = (MNode)element;
        if(path!=null && "nodePhase".equals(options.get("configure phase"))){ //$NON-NLS-1$ //$NON-NLS-2$
            // When updateStringProperty reports false, a new name property holding the path is
            // added and made the title; when it reports true, no property is created here.
            boolean retval = WebProvider.updateStringProperty("faces.action.node.name", path, node); //$NON-NLS-1$
            if(!retval){
                Property prop = DiagramModelFactory.eINSTANCE.createProperty();
                prop.setName("faces.action.node.name"); //$NON-NLS-1$
                prop.setValue(path);
                prop.setEditable(true);
                element.getPersistedProperties().add(prop);
                element.setTitleProperty(prop);
            }
			// As in configureLoad, a missing or empty filter property is added as "true", and an
			// existing value is not overwritten.
			String value = getStringProperty(DiagramFacesConstants.FACES_ACTION_FILTER_FROMVIEWID, element);
			if (value == null || value.length() == 0) {
				Property prop2 = DiagramModelFactory.eINSTANCE.createProperty();
				prop2.setName(DiagramFacesConstants.FACES_ACTION_FILTER_FROMVIEWID);
				prop2.setValue("true");
				prop2.setEditable(true);
				element.getPersistedProperties().add(prop2);
			}			
        }
        if("edgePhase".equals(options.get("configure phase")) && Boolean.TRUE.equals(options.get("use defaults"))){ //$NON-NLS-1$ //$NON-NLS-2$
            // Copying the diagram's node list lets this node be removed as a possible edge target
            // without changing the diagram itself.
            final List otherNodes = new ArrayList(node.getParent().getNodes());
            otherNodes.remove(node);
            final List compartments = node.getCompartments();
            final Iterator iter = compartments.iterator();
            while (iter.hasNext()) {
                final Compartment compartment = (Compartment)iter.next();
                final List items = compartment.getItems();
                final Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    // Every compartment item must be a NodeItem and every child a SubItem, or the
                    // casts throw ClassCastException; each item is processed before its own
                    // children.
                    NodeItem nodeItem = (NodeItem)iterator.next();
                    processItem(options, node, otherNodes, nodeItem);
                    List subItems = nodeItem.getChildren();
                    Iterator subItr = subItems.iterator();
                    while(subItr.hasNext()){
                        SubItem subItem = (SubItem)subItr.next();
                        processItem(options, node, otherNodes, subItem);
                    }
                }
            }
        }    
    }

    /**
     * For each edge type the item can generate and each existing reference of that type, finds the
     * other nodes whose element type resolves that edge type and that accept the reference, then
     * creates the edge unless it is already present. Creation goes through the diagram element
     * type's edit command rather than building the edge directly.
     */
    private void processItem(Map options, final MNode node, final List otherNodes, Item nodeItem) {
        final List list = EdgeGeneratorService.getInstance().getGenerableEdgeTypes(nodeItem);
        final Iterator gEdgeItr = list.iterator();
        while (gEdgeItr.hasNext()) {
            final IElementType edgeType = (IElementType)gEdgeItr.next();
            List references = EdgeGeneratorService.getInstance().generateExistingReferences(nodeItem, edgeType, nodeItem.getElementType());
            Iterator refItr = references.iterator();
            while (refItr.hasNext()) {
                final SourceReference reference = (SourceReference)refItr.next();
                final Iterator nItr = otherNodes.iterator();
                while (nItr.hasNext()) {
                    final MNode otherNode = (MNode)nItr.next();
                    final IElementType otherNodeType = otherNode.getElementType();
                    final List resolvableEdgeTypes = EdgeResolverService.getInstance().getResolvableEdgeTypes(otherNodeType);
                    if (resolvableEdgeTypes.contains(edgeType) &&
                            EdgeResolverService.getInstance().isResolvable(otherNode, reference)) {
                        // An edge counts as already present when one of the item's edges targets
                        // this node and has a type string equal to the edge type's id.
                        List outputs = EdgeGeneratorService.getInstance().getItemsEdges(nodeItem);
                        boolean foundMatch = false;
                        Iterator iter = outputs.iterator();
                        while (iter.hasNext()) {
                            MEdge edge = (MEdge)iter.next();
                            if (otherNode.equals(edge.getTarget()) && edgeType.getId().equals(edge.getType())) {
                                foundMatch = true;
                                break;
                            }
                        }
                        
                        // only create the edge if the item doesn't already have it
                        if (!foundMatch) {
                            // The request uses the whole node as source and the diagram model as
                            // container, while the duplicate check above looks at the item's
                            // edges.
                            final CreateRelationshipRequest req = new CreateRelationshipRequest(node.getParent().getModel(), node, otherNode, edgeType);
                            final IElementType webDiagramType = node.getParent().getElementType();
                            req.addParameters(options);
                            // These two parameters are set after the caller's options are copied
                            // in, so they take precedence over any option with the same key.
                            req.setParameter("existing edge", Boolean.TRUE); //$NON-NLS-1$
                            req.setParameter("source reference", reference); //$NON-NLS-1$
                            final ICommand cmd = webDiagramType.getEditCommand(req);
                            // A command that cannot execute is skipped without notice; an
                            // ExecutionException is only printed, and the loops go on with the
                            // next node, reference and edge type.
                            if (cmd.canExecute()) {
                                try {
                                    cmd.execute(null, null);
                                }
                                catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Rejects the candidate if any faces action node in the diagram already has the name prefix +
     * suffix + postfix, or if any managed bean of the project has the name without the postfix.
     * For example, suffix 2 checks the nodes for bean2.action and the beans for bean2.
     */
    private boolean isUniqueName(MNode nodeToConfigure, String preffix, int suffix, String postfix) {
        final MDiagram diagram = nodeToConfigure.getParent();
        String incedPath = createName(preffix, suffix, postfix);
        List nodes = diagram.getNodes();
        Iterator iter = nodes.iterator();
        while (iter.hasNext()) {
            MNode node = (MNode)iter.next();
            if(isFacesActionNode(node)){
                String nodePath = getStringProperty("faces.action.node.name", node); //$NON-NLS-1$
                if(incedPath.equals(nodePath)){
                    return false;
                }
            }
        }
        String justBeanName = createName(preffix, suffix, null);
        List managedBeanHandles = FacesImageUtility.getAllManagedBeans(getProjectForElement(nodeToConfigure));
        Iterator iter1 = managedBeanHandles.iterator();
        while (iter1.hasNext()) {
            ManagedBeanHandle beanHandle = (ManagedBeanHandle)iter1.next();
            if(justBeanName.equals(beanHandle.getName())){
                return false;
            }
        }
        return true;
    }
    
    
    /**
     * Joins prefix, number and postfix, treating a null postfix as empty: ("bean", 3, ".action")
     * gives bean3.action, ("bean", 3, null) gives bean3, and a number of 0 or less is left out, so
     * ("bean", 0, ".action") gives bean.action.
     */
    private String createName(String w, int i, String postfix){
        if(postfix==null)postfix=""; //$NON-NLS-1$
            if(i>0){
                return new StringBuffer(String.valueOf(w)).append(i).append(postfix).toString();
            }else{
                return new StringBuffer(String.valueOf(w)).append(postfix).toString();
            }
    }
    
    /**
     * Cache of FacesActionHandle.class, filled on first use in configureExisting and used there as
     * the adapter key.
     */
    static Class facesActionHandleClass;
}
