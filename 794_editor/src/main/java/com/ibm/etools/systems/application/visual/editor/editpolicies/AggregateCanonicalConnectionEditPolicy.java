package com.ibm.etools.systems.application.visual.editor.editpolicies;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.application.visual.editor.AppDiagramActivator;
import com.ibm.etools.systems.application.visual.editor.commands.ISemanticElementToViewRegistry;
import com.ibm.etools.systems.application.visual.editor.editparts.ICollapsableEditPart;
import com.ibm.etools.systems.application.visual.editor.editparts.impl.SystemRootEditPart;
import com.ibm.etools.systems.application.visual.editor.view.factories.ApplicationModelViewType;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.commands.SetViewMutabilityCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ResizableCompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalConnectionEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.DrawerStyle;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Canonical connection policy that draws each relationship directly, or as a single immutable
 * aggregate edge between the highest collapsed containers when an end is hidden inside a collapsed
 * compartment.
 */
public class AggregateCanonicalConnectionEditPolicy extends CanonicalConnectionEditPolicy
{
	public static String copyright = "© Copyright Example Vendor 2007.";
	private ISemanticElementToViewRegistry semanticElementToViewRegistry = null;
    
	/**
	 * Here we are restoring the source and target for
	 * connection end points.
	 * @param relations "semantic" relationship 
	 */
	
    protected void createConnections(Collection relations) 
    {
    	        
    	Relationship         nextRelationship = null;
    
    	EObject             sourceSemanticElement = null;
    	EObject             targetSemanticElement = null;
    	EObject             collapsedSourceElement = null;
    	EObject             collapsedTargetElement = null;
    	EObject             aggregatedSourceElement = null;
    	EObject             aggregatedTargetElement = null;
    	
    
        Iterator iter = relations.iterator();
    
        while (iter.hasNext()) 
        {
            Object next = iter.next();
            if (next instanceof Relationship)
                nextRelationship = (Relationship) next;
            else continue;
    
            if (nextRelationship != null) 
            {		
                                   
                /** get the source and target to be connected in the diagram view
                    with their corresponding semantic model elements */
                sourceSemanticElement = nextRelationship.getSource();
                targetSemanticElement = nextRelationship.getTarget();
                
                /**
                 * If none of elements' ends connect to the diagram 
                 * element then no connection aggregation ignore. 
                 */
                if (!(EcoreUtil.isAncestor(getHostSemanticElement(), sourceSemanticElement) ||
                    EcoreUtil.isAncestor(getHostSemanticElement(), targetSemanticElement)))
                    continue; // ignore

                /**
                 * Check is there any collapsed element in between source,target 
                 * node and diagram element 
                 */
                
                collapsedSourceElement = getHighestCollapsedContainer(sourceSemanticElement);
                collapsedTargetElement = getHighestCollapsedContainer(targetSemanticElement);                     
        
            /**
             * Four connection cases can be discussed here:
             * 1. Both elements are directly connected to parent and 
             *    no collapsed element(s) found in between.
             * 2. 1st end of relation is connected via collapsed element(s).
             * 3. 2nd end of relation is connected via collapsed element(s).
             * 4. Both ends of link is connected via collapsed element(s).
             * So that avoid splitting the scenarios into more cases look for 
             * the collapsed case initially and try to fix the end points.
             */  
            if(collapsedSourceElement != null 
               || collapsedTargetElement != null)
            {
                // for case 2,3. Case 4 is covered here
                if( collapsedSourceElement != collapsedTargetElement ) 
                {
                    /** If the semantic model element in which some connections cross
                     * inside some collapsed compartment, deal with composite connections 
                     * (in case of nested components in the model).
                     * In deed, we have here an aggregation/abstraction of several 
                     * semantic connections into one view connection. */

                    // Here it should be noted that end can only be changed to 
                    // ancestor or same as it effect cannot be higher.

                	aggregatedSourceElement = collapsedSourceElement == null ? sourceSemanticElement : 
                                                                               collapsedSourceElement;
                	aggregatedTargetElement = collapsedTargetElement == null ? targetSemanticElement : 
                                                                               collapsedTargetElement;

                	/**
                	 * For any connections to be route between 2 views both
                	 * view must be exists on diagram therefore first check
                	 * this at the last to avoid any for loops to continue
                	 * after finding negative. 
                	 */
                	if(!isConnectionReady(aggregatedSourceElement,
                                          aggregatedTargetElement))
                	{
                		continue;
                	}
                	
                	// if an aggregate connection already exists between the composites, then we ignore...
                	if (getExistingAggregateConnection((Artifact)aggregatedSourceElement,
                                                       (Artifact)aggregatedTargetElement) == null) 
                	{
                		createAggregatedConnection(aggregatedSourceElement, 
                                                   aggregatedTargetElement);
                	}
                	else
                	{
                		AppDiagramActivator.logInfo(getClass().getName() + ".createConnections: " +
                				"Existing connection found for Aggregated connectoin from " +
                				((Artifact)aggregatedSourceElement).getName() +
                				" to " +
                				((Artifact)aggregatedTargetElement).getName());
                	}
                }
                              
            }

            /**
             * For direct connection, default current behavior of 
             * Canonical policy can be use but here without checking 
             * any threshold of connection for that same pair. So that
             * create first and then user can destroy other which over
             * limits. 
             */ 
            else if(isConnectionReady(nextRelationship.getSource(), 
                                      nextRelationship.getTarget()))
            {                
                // Do not create again already existing direct connection
                Edge existGEdge = getExistingDirectConnection(nextRelationship);
                // Prevents a second edge for the same relationship on repeated canonical
                // refreshes.
                if (null != existGEdge)	// already has connection, ignore
                {
                	continue;
                }
            
                /** Create a view link for each semantic link 
                 * without aggregation. */
                createDirectConnection(nextRelationship);
            }
            }
            
        } // end while	
    }
    
    protected Edge getExistingDirectConnection(Relationship relationship)
    {    	
    	/**
    	 * For any connections to be route between 2 views both
    	 * view must be exists on diagram therefore first check
    	 * this at the last to avoid any for loops to continue
    	 * after finding negative. 
    	 */
    	if(!isConnectionReady(relationship.getSource(),
                              relationship.getTarget()))
    	{
    		return null;
    	}
    	 	
 	   /**
 	    * From the source view get connection list from model
 	    * and try to find out the view backed by the given relationship.
 	    */
    	View sourceView = this.findViewForSemanticElement(relationship.getSource());
       
 	   // Only source edges are searched, so an edge is found only from the source view of the
 	   // relationship.
 	   List connections = sourceView.getSourceEdges();
 	
 	   Iterator  connEPItr = connections.iterator();
 	   
 	   while(connEPItr.hasNext())
 	   {
 		   Edge gEdge = (Edge)connEPItr.next();
 	  		if(gEdge.getElement() == null)
 	    		 continue;
	
 	  		if(gEdge.getElement() == relationship)
 	  		{			
	     	    return gEdge;
 	  		}
 	   }	
 	
 	return null;
    }
    
    /**
     * Find view which depict an aggregated connection for given semantic elements
     * @param sourceElement  Source semantic element
     * @param targetElement  Target semantic element
     * @return Aggregated view connection for given semantic link if exist. 
     *          Otherwise return null.
     */
    protected Edge getExistingAggregateConnection(Artifact sourceElement, 
    		                                      Artifact targetElement)
    {
    	/**
    	 * For any connections to be route between 2 views both
    	 * view must be exists on diagram therefore first check
    	 * this at the last to avoid any for loops to continue
    	 * after finding negative. 
    	 */
    	if(!isConnectionReady(sourceElement,
                              targetElement))
    	{
    		return null;
    	}
    	 	
 	   /**
 	    * From any one of source view get connection list from model
 	    * and try to find out view which relate to other view as agg
 	    * connection.
 	    */
    	View sourceView = this.findViewForSemanticElement(sourceElement);
       
 	   List connections = sourceView.getSourceEdges();
 	
 	   Iterator  connEPItr = connections.iterator();
 	   
 	   while(connEPItr.hasNext())
 	   {
 		   Edge gEdge = (Edge)connEPItr.next();
 	  		// Aggregate edges have no semantic element, so any edge backed by an element is
 	  		// skipped; untyped edges are skipped before the type compare.
 	  		if(gEdge.getType() == null || gEdge.getElement() != null)
 	    		 continue;
	
 	  		// The direction matters: an aggregate edge from target to source does not match.
 	  		if(gEdge.getType().equalsIgnoreCase(ApplicationModelViewType.AGGREGATE)  
 	  			&& gEdge.getSource().getElement() == sourceElement 
 	  			&& gEdge.getTarget().getElement() == targetElement)
 	  		{			
	     	    return gEdge;
 	  		}
 	   }	
 	
 	return null;
    }
    
    /**    
     * @param semanticElement semantic model element
     * @return First collapsed container found walking up its containment hierarchy, or null if none found.
     */
    protected EObject getHighestCollapsedContainer(EObject semanticElement)
    {
    	EObject  container = semanticElement.eContainer();
    	View    agentView       = null;
    	View    containerView   = null;    	
    	DrawerStyle dstyle;
    	ApplicationModel   appMdl     = getApplicationModel(); 
    	EObject   hostModel = getHostSemanticElement();

    	while(null != container && container != appMdl)
    	{        
    		// The host's own model view is used directly, since the registry lookup may not hold
    		// it.
    		if(container == hostModel)
    		      agentView = (View)getHost().getModel();
    		else
    		      agentView = findViewForSemanticElement(container);
    		if(null != agentView)
    		{
	    		containerView = getCollapsedChecker(agentView);
                if(containerView != null) {
                    dstyle = (DrawerStyle)containerView.getStyle(NotationPackage.eINSTANCE.getDrawerStyle());
                    if( dstyle != null && dstyle.isCollapsed() )
                            return container;
                }
    		}    		
    		
    		container = container.eContainer();
    	}
    	
    	return null; 
    }
    
    protected View findViewForSemanticElement(EObject semanticElement) 
    {
    	if (getSemanticElementToViewRegistry() == null) 
    	{
    		return null;
    	}
    	
    	return (View)getSemanticElementToViewRegistry().findViewForSemanticElement(semanticElement);   	
    }
    
    /**
     * Returns the first resizable compartment child's view, whose drawer style carries the
     * collapsed flag, or the view itself when there is no such compartment; null only when the
     * view has no edit part.
     */
    protected View getCollapsedChecker(View agentView) {
        EditPart agentViewEditPart = getEditPartFor(agentView);
        if (agentViewEditPart == null) {
            return null;
        }
        View collapseCheckerModelView = null;
        List children = agentViewEditPart.getChildren();
        Iterator iter = children.iterator();
        EditPart childEP = null;
        while (iter.hasNext()) {
            childEP = (EditPart)iter.next();
            if (childEP instanceof ResizableCompartmentEditPart) {
                collapseCheckerModelView = (View)childEP.getModel();
                break;
            }
        }
        return  collapseCheckerModelView == null ? agentView : collapseCheckerModelView;
    }
    
    protected void createAggregatedConnection(EObject aggregatedSourceElement, EObject aggregatedTargetElement) 
    {
        EditPart sourceEditPart = getEditPartFor(aggregatedSourceElement);
        EditPart targetEditPart = getEditPartFor(aggregatedTargetElement);
        if (sourceEditPart != null && targetEditPart != null) {
            CreateConnectionViewRequest.ConnectionViewDescriptor viewDescriptor = new CreateConnectionViewRequest.ConnectionViewDescriptor(null,
                                                                                   ApplicationModelViewType.AGGREGATE, 
                                                                                   ((IGraphicalEditPart)getHost()).getDiagramPreferencesHint()); 
            // uses the view descriptor creation hints to create the view type:
            CreateConnectionViewRequest createRequest = new CreateConnectionViewRequest(viewDescriptor);
            // The request goes through start then end so that the source edit part sees it before
            // the target builds the command, the usual GEF connection creation order.
            createRequest.setType(RequestConstants.REQ_CONNECTION_START);
            createRequest.setSourceEditPart(sourceEditPart);
            sourceEditPart.getCommand(createRequest);
            createRequest.setTargetEditPart(targetEditPart);
            createRequest.setType(RequestConstants.REQ_CONNECTION_END);
            Command createConnectionCmd = targetEditPart.getCommand(createRequest);
            if (createConnectionCmd != null && createConnectionCmd.canExecute())
            {
                executeCommand(createConnectionCmd);			
                IAdaptable viewAdapter = (IAdaptable)createRequest.getNewObject();
                // The new edge is made immutable so canonical synchronisation does not delete it
                // as a view with no matching semantic element.
                SetViewMutabilityCommand.makeImmutable(viewAdapter).execute();			
            }

        }
        else
        {
    		AppDiagramActivator.logInfo(getClass().getName() + ".createAggregatedConnection: " +
    				"Not created because either sourceEditPart or targetEditPart is null." +
    				" \n + Aggregated connectoin from " +
    				((Artifact)aggregatedSourceElement).getName() +
    				" to " +
    				((Artifact)aggregatedTargetElement).getName());
        }
    }    
    
    /**
     * These overrides return null because createConnections is overridden and reads source and
     * target from Relationship directly.
     */
    protected List getSemanticConnectionsList()
    {
    	return null;
    }
    
    protected EObject getSourceElement(EObject relationship)
    {
    	return null;
    }
    
    protected EObject getTargetElement(EObject relationship)
    {
    	return null;
    }
    
    protected void createDirectConnection(Relationship relationship)
    {
        EditPart sourceEditPart = getEditPartFor(relationship.getSource());
        EditPart targetEditPart = getEditPartFor(relationship.getTarget());
        if (sourceEditPart != null && targetEditPart != null) 
        {
		    // no semantic hint, passing null
			CreateConnectionViewRequest.ConnectionViewDescriptor descriptor = new CreateConnectionViewRequest.ConnectionViewDescriptor(
					            new EObjectAdapter(relationship),
					            null,
								ViewUtil.APPEND,
								false, 
								((IGraphicalEditPart) getHost()).getDiagramPreferencesHint());
			CreateConnectionViewRequest ccr = new CreateConnectionViewRequest(descriptor);
			// do some more things to the request
			ccr.setType(RequestConstants.REQ_CONNECTION_START);
			// set the source
			ccr.setSourceEditPart(sourceEditPart);
			sourceEditPart.getCommand(ccr);
			// set the target
			ccr.setTargetEditPart(targetEditPart);
			ccr.setType(RequestConstants.REQ_CONNECTION_END);
			Command cmd = targetEditPart.getCommand(ccr);
			if (cmd != null && cmd.canExecute()) {
				executeCommand(cmd);
				IAdaptable viewAdapter = (IAdaptable)ccr.getNewObject();
				SetViewMutabilityCommand.makeImmutable(viewAdapter).execute();
			}
		}
    }
    
    /**
     * Returns the grandparent of the element, or null when the element or its parent is top level
     * directly under the application model.
     */
    protected EObject getAggregatedSemanticElement(EObject semanticElement)
    {
    	EObject parent = (EObject)semanticElement.eContainer();
    	ApplicationModel appMdl = (ApplicationModel)getApplicationModel();
    	
    	// this is for top level element
    	if(parent == getApplicationModel())
    		return null;
    	
    	if( null == parent || parent.eContainer() == appMdl)
    	     return null;
    	  
    	return (EObject)parent.eContainer();   		
    }
    
    /**
     * Registers the view and its direct child views that are backed by Artifacts; returns false
     * only when no registry is available.
     */
    protected boolean registerSemanticElementToViewMappings(View view)
    {    	
    	if(getSemanticElementToViewRegistry() == null)
    		return false;
    	
    	/**
    	 * Collect everything which is IMS model 
    	 * backing up view @ level 1. Also identify
    	 * the which children are also alive on diagram
    	 * as if it has nested level of children 
    	 */
    	EList directChildren = view.eContents();
    	EObject modelElement = null;
    	View     childView      = null;
    	Iterator children       = directChildren.iterator();
    	while(children.hasNext())
    	{
    		Object object = children.next();
    		// To avoid any null ptr passing on unknown object 
    		if( !(object instanceof View) )
    			continue;
    		childView = (View)object;
    		modelElement = (EObject)childView.getElement();
    		if(modelElement instanceof Artifact)
    		{
    			getSemanticElementToViewRegistry().registerSemanticElementToViewMapping(modelElement, childView);    		    		
    		}
    		
    	}	
    	
    	/**
    	 * Now add the information of backing up semantic relation of this view 
    	 */
    	if(view.getElement() instanceof Artifact)
    	    getSemanticElementToViewRegistry().registerSemanticElementToViewMapping(view.getElement(), view);
    	return true;
    }
    
    protected boolean isConnectionReady(EObject sourceElement,
            EObject targetElement) 
    {
    	/**
    	 * For any connections to be route between 2 views both
    	 * view must be exists on diagram therefore first check
    	 * this at the last to avoid any for loops to continue
    	 * after finding negative. 
    	 */
    	View sourceView = findViewForSemanticElement(sourceElement);
    	if(sourceView != null)
    	{
    		View targetView = findViewForSemanticElement(targetElement);
    		if(targetView != null)
    		return true;
    	}
    	// Logging casts both ends to Artifact, so non-Artifact elements reaching this point would
    	// fail the cast.
    	AppDiagramActivator.logInfo(getClass().getName() + ".isConnectionReady: " +
    			"connection not ready from " +
    			((Artifact)sourceElement).getName() +
    			" to " +
    			((Artifact)targetElement).getName());
    	return false;
    }    
    
    protected boolean isInternalRelation(Relationship nextRelationship) 
    {
    	EObject sourceSemanticElement = null;
    	EObject targetSemanticElement = null;
    	EObject hostSemanticElement = null;
    	
    	/** get the source and target to be connected in the diagram view
        with their corresponding semantic model elements */
        sourceSemanticElement = nextRelationship.getSource();
        targetSemanticElement = nextRelationship.getTarget();
        hostSemanticElement = getHostSemanticElement();
        
        /**
         * Both ends lie inside the host element.
         */
        if(EcoreUtil.isAncestor(hostSemanticElement, sourceSemanticElement) 
        		&& EcoreUtil.isAncestor(hostSemanticElement, targetSemanticElement))
        	return true;
        else
        	return false;
    }

    protected boolean isCollapsedEditPart(EditPart ep) 
    {
        DrawerStyle dstyle = (DrawerStyle)((View)ep.getModel()).getStyle(NotationPackage.eINSTANCE.getDrawerStyle());
        return dstyle == null ? false : dstyle.isCollapsed();
    }

    protected EObject getHostSemanticElement() 
    {
        return ((View)getHost().getModel()).getElement();
    }

    protected EditPart getEditPartFor(View view) 
    {
        if (view != null) {
            return (EditPart)getHost().getViewer().getEditPartRegistry().get(view);
        }
        return null;
    }

    protected EditPart getEditPartFor(EObject semanticElement) 
    {
        View semanticElementView = this.findViewForSemanticElement(semanticElement);
        return semanticElementView != null ? getEditPartFor(semanticElementView) : null;
    }
    
    protected View getConnectionView(Relationship semanticRelation) 
    {
        Collection existingLinks = new LinkedList(getDiagram().getEdges()); 
        Iterator  iter          = existingLinks.iterator();		

        Edge edge    = null;
        
        while (iter.hasNext())
        {
            edge = (Edge) iter.next();
            if (edge.getElement() == semanticRelation)
                return edge;
        }
        return null;
    }
    
    /**
     * Returns the top-level element under the application model that contains the given element,
     * or the element itself when it is top level; null if the chain never reaches the model.
     */
    protected EObject getAncestor(EObject modelElement)
    {
    	ApplicationModel appMdl = (ApplicationModel)getApplicationModel();
    	EObject parent = (EObject)modelElement.eContainer();
    	if( parent == appMdl )
    		return modelElement;
    	
    	while( null != parent )
    	{
    		   EObject child = parent;
    		   parent = (EObject)parent.eContainer();
    		   if(parent == appMdl)
    			   return child;
    	}	
    	return parent;
    }
    
    public void deactivate() {
        super.deactivate();
        // The cached registry is dropped so a later activation fetches it again from the root edit
        // part.
        this.semanticElementToViewRegistry = null;
    }

    protected Diagram getDiagram() {
        return ((View) getHost().getModel()).getDiagram();
    }

    protected Command createAggregatedConnectionCommand(EditPart sourceEditPart, EditPart targetEditPart) 
    {
        CreateConnectionViewRequest.ConnectionViewDescriptor viewDescriptor = new CreateConnectionViewRequest.ConnectionViewDescriptor(null,
                                                                               ApplicationModelViewType.AGGREGATE, 
                                                                               ((IGraphicalEditPart)getHost()).getDiagramPreferencesHint()); 
        // uses the view descriptor creation hints to create the view type:
        CreateConnectionViewRequest createRequest = new CreateConnectionViewRequest(viewDescriptor);
        Command createConnectionCmd = CreateConnectionViewRequest.getCreateCommand(createRequest, sourceEditPart,  targetEditPart);
        return createConnectionCmd;
    }
    
    protected ISemanticElementToViewRegistry getSemanticElementToViewRegistry() 
    {
    	// Lazily fetched from the root, which must be a SystemRootEditPart or the cast fails.
    	if(semanticElementToViewRegistry == null)
    	{
        	SystemRootEditPart rootEP = (SystemRootEditPart)this.getHost().getRoot();
        	semanticElementToViewRegistry = rootEP.getSemanticElementToViewRegistry();
    	}
        return semanticElementToViewRegistry;
    }

    protected void setSemanticElementToViewRegistry(ISemanticElementToViewRegistry semanticElementToViewRegistry) {
        this.semanticElementToViewRegistry = semanticElementToViewRegistry;
    }

    protected ApplicationModel getApplicationModel() {
        EObject element = getDiagram().getElement();
        return (element instanceof ApplicationModel) ? (ApplicationModel) element : null;
    }

    protected EObject getExistDirectConnection(EObject relationship, Collection containedConnections) {
        Iterator iter = containedConnections.iterator();
        EObject currentRelation     = null;
        Edge currentConnection = null;
        while (iter.hasNext()) {
            currentConnection = (Edge) iter.next();
            currentRelation = currentConnection.getElement();
            if (currentRelation instanceof Relationship) {
                if (currentRelation == relationship)
                	return currentConnection;
            }
        }
        return null;
    }
    /**
     * Compute the relationships of the semantic model whose source or target
     * is the host element or one of its direct children.
     * @return the related relationships
     */
    protected Collection<Relationship> computeLinksFromSemanticModel() 
    {
        // A set removes duplicates when both ends of one relationship qualify.
        Set<Relationship> relatedRelations = new HashSet<Relationship>();
        // get the container model complete model relations
        ApplicationModel appModel = getApplicationModel();
        // Throws if the diagram element is not an ApplicationModel, since getApplicationModel then
        // returns null.
        List allRelations = appModel.getRelationships();
        Iterator iter = allRelations.iterator();
        // consider only the children relations
        while (iter.hasNext()) 
        {
            Relationship relation = (Relationship)iter.next();
            if (isRelatedSemanticRelationship(relation)) 
            {
                relatedRelations.add(relation);
            }
        }
        return relatedRelations;
    }

    /**
     * Only the host element and its direct children count, not deeper descendants, unlike the
     * ancestor test in createConnections.
     */
    protected boolean isRelatedSemanticRelationship(Relationship relation) 
    {
        EObject semanticModel = ((View)getHost().getModel()).getElement();
        EObject sourceElement = relation.getSource();
        if (sourceElement == semanticModel || sourceElement.eContainer() == semanticModel) 
        {
            return true;
        }
        EObject targetElement = relation.getTarget();
        if (targetElement == semanticModel || targetElement.eContainer() == semanticModel) 
        {
            return true;
        }
        return false;
    }
    
    protected ICollapsableEditPart getOwningCollapsableEditPart(EditPart ep) {
        EditPart walker = ep;
        while (null != walker) {
            if (walker instanceof ICollapsableEditPart)
                return (ICollapsableEditPart) walker;
            walker = walker.getParent();
        }
        // Reached only when the walk passes the root, so this always returns null.
        return (ICollapsableEditPart) walker;
    }
}
