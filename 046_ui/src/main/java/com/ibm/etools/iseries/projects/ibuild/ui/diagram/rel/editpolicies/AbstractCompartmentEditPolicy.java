package com.ibm.etools.iseries.projects.ibuild.ui.diagram.rel.editpolicies;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.application.visual.editor.editparts.ICollapsableEditPart;
import com.ibm.etools.systems.application.visual.editor.editparts.impl.AggregateConnectionEditPart;
import com.ibm.etools.systems.application.visual.editor.editpolicies.AggregateCanonicalConnectionEditPolicy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeCompartmentEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Build rel editpolicy that manages the expanding/collapsing of relations between containers. Diagram expansion is always ordered
 * ShapeCompartment, where artifacts live can have a list of relationships (var dependencies) later, the semantic children of the model are
 * retrieved. These semantic children are then compared to existing build relations that are currently living on the diagram this
 * <code>refreshConnections</code> method synchronizes the diagram relation links to the semantic relation links <br>
 * The semantic to view mappings are used to attempt to create a connection between same elements in the same container as described above.
 * The mappings help find connections between elements that may not be in the same diagram container, but are still dependent.
 */
public abstract class AbstractCompartmentEditPolicy extends AggregateCanonicalConnectionEditPolicy {

    public static final String copyright = "(c) Copyright IBM Corp 2009."; //$NON-NLS-1$

    // Ensure that the expansion code is only done the first time
    private Boolean tagForExpansion = null;

    /**
     * a listing of the current relation link in the model
     **/
    private List<Relationship> semanticLinks = null;

    /**
     * Most of the time when you get the list of semantic links you don't need to change that list This defaults to true
     */
    private boolean readOnly = true;

    /**
     * Default constructor
     */
    public AbstractCompartmentEditPolicy() {
        // Passes true, so the semantic link list is computed once and then reused until deactivate
        // clears it.
        this(true);
    }

    /**
     * @param readOnly
     */
    public AbstractCompartmentEditPolicy(boolean readOnly) {
        setReadOnly(readOnly);
    }

    /**
     * @return the List to check for relations to match across. {Hook method} for the Template pattern.<br>
     *         Gets the semantic children to refresh link references
     */
    protected abstract List getSemanticChildrenList();

    /**
     * Provides a hook for checking on which supported compartments to expand/collapse links on
     * 
     * @param theElement
     *            a child of the view element contained in this editpolicy
     * @return true if this compartment should show the semantic children
     */
    protected boolean applyTo(Object theElement) {
        return true;
    }

    /**
     * Tests if the event is a change of the collapsed state of a drawer style.
     * 
     * @see org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy#shouldHandleNotificationEvent(org.eclipse.emf.common.notify.Notification)
     */
    protected boolean shouldHandleNotificationEvent(Notification event) {
        // Only a change to the drawer style's collapsed flag triggers a refresh; every other model
        // notification is ignored by this policy.
        if (NotationPackage.eINSTANCE.getDrawerStyle_Collapsed().equals(event.getFeature())) {
            return true;
        }
        return false;
    }

    /**
     * Overridden to refresh aggregate connections.
     */
    protected void refreshSemantic() {
        // OVERRIDE this super method in order to refresh the aggregate
        // connections in addition to what is already done.
        refreshAggregateConnections();

        /*
         * Record the existing connections before resynchronization to avoid re-issuing creation requests for connections that are already
         * present in the Diagram
         */
        Collection<Edge> existingConnectionsBeforeRefresh = getExistingConnections();
        // rel editpart will handle issuing a creation command for the models
        if (!isCollapsedEditPart(getHost())) {
            // Only create the diagram if we're not collapsed
            super.refreshSemantic();
            // Marks the expansion as done only after a full refresh, so isFirstTimeToExpand stays
            // true for as long as the host has only ever been collapsed.
            setFirstTimeToExpand(false);
        }

        // There is a chance that when collapsed and then expanded (with an host's image change) that this isn't refreshed
        // especially if it was changed in the collapsed state
        registerSemanticElementToViewMappings((View) getHost().getModel());
        // If a connection only exists in the model, then recreate it in te Diagram by issuing an appropriate command
        refreshConnections(existingConnectionsBeforeRefresh);
    }

    /**
     * Overridden to allow for mapping from the semantic element to the corresponding view parent. This method is invoked from within
     * {@link #refreshSemantic()} to reinstate the mapping from the semantic model to the view model for the Diagram after it's been
     * reloaded (ie. After collapse/expand)
     * 
     * @param childView
     *            The View containing the provided semantic element. This is the child we are ultimately interested into the Diagram
     * @return <code>true</code> if this method has registered something.
     */
    protected boolean registerSemanticElementToViewMappings(View childView) {
        // A false result from the superclass means the view was already registered, so the extra
        // artifact-to-container mapping is not added twice.
        if (super.registerSemanticElementToViewMappings(childView) == false) {
            // already register, therefore nothing to do
            return false;
        }
        if (childView.getElement() instanceof Artifact) {
            // If the container is an artifact too
            if (childView.eContainer() != null && ((View)childView.eContainer()).getElement() instanceof Artifact) {
                // Then register mapping
                if (getSemanticElementToViewRegistry() != null) {
                    // Maps a nested artifact to its parent view as well, so connections to a child
                    // can be resolved through the container that holds it.
                    getSemanticElementToViewRegistry().registerSemanticElementToViewMapping(childView.getElement(), childView.eContainer());
                }
            }
        }
        return true;
    }

    /**
     * Returns the currently existing connections located in this element and its compartment(s)
     * 
     * @return the set of edges
     */
    protected Collection<Edge> getExistingConnections() {
        Set<Edge> existingConnections = new HashSet<Edge>();

        View view = (View) getHost().getModel();
        Diagram diagram = view.getDiagram();
        // Scans every edge in the whole diagram, not only those held by the host, because related
        // edges may be stored away from the host's own view.
        List edges = diagram.getEdges();

        // Edges are matched to edit parts through the viewer registry; an edge whose end has no
        // registered edit part is treated as unrelated.
        Map editPartRegistry = getHost().getViewer().getEditPartRegistry();
        EditPart host = getHost();

        for (Iterator iter = edges.iterator(); iter.hasNext();) {
            Edge edge = (Edge)iter.next();

            if (isRelatedConnection(edge, host, editPartRegistry)) {
                existingConnections.add(edge);
            }
        }
        return existingConnections;
    }

    /**
     * A connection is relevant if the source or target of the semantic relationship is the host element or a direct child of it
     * 
     * @param relation
     *            the semantic element containing a given element
     * @return true if the relation is directly connected to a given element
     */
    protected boolean isRelatedSemanticRelationship(Relationship relation) {

        EObject semanticModel = ((View) getHost().getModel()).getElement();
        EObject sourceElement = relation.getSource();
        // Matches only the host element or its direct children; deeper descendants are not
        // counted. The source must not be null here.
        if (sourceElement == semanticModel || sourceElement.eContainer() == semanticModel) {
            return true;
        }

        EObject targetElement = relation.getTarget();
        if (targetElement == semanticModel || targetElement.eContainer() == semanticModel) {
            return true;
        }
        return false;
    }

    /**
     * Tests if the edge is related to the comparmentEditPart or if the connection has one of its end point directly o indirectly (but only
     * through a Connection ) related to the comparmentEditPart model
     * 
     * @param edge
     *            an edge to check
     * 
     **/
    protected boolean isRelatedConnection(Edge edge, EditPart host, Map editPartRegistry) {

        Object source = edge.getSource();
        EditPart sourceEP = (EditPart) editPartRegistry.get(source);
        if (sourceEP == null) {
            // A source with no edit part ends the check at once, even if the target would have
            // matched.
            return false;
        }
        if (sourceEP == host) {
            return true;
        }
        // For a compartment host, an edge attached to the owning shape also counts as related.
        if (host instanceof CompartmentEditPart && sourceEP == host.getParent()) {
            return true;
        }

        Object target = edge.getTarget();
        EditPart targetEP = (EditPart) editPartRegistry.get(target);
        if (targetEP == null) {
            return false;
        }
        if (targetEP == host) {
            return true;
        }
        if (host instanceof CompartmentEditPart && targetEP == host.getParent()) {
            return true;
        }

        // the connection is related if the host is the source or target
        // of the connection or if one of it's descendants is the source or
        // target
        if (sourceEP.getParent() == host || targetEP.getParent() == host) {
            return true;
        }

        // edge is not directly connected to the hosting editpart check for
        // indirect connection as described above
        if (sourceEP instanceof ConnectionEditPart || targetEP instanceof ConnectionEditPart) {
            // Handles an edge whose end is itself a connection. If both ends are connections, only
            // the source connection is inspected.
            ConnectionEditPart endPointEditPart = (sourceEP instanceof ConnectionEditPart) ? (ConnectionEditPart) sourceEP
                : (ConnectionEditPart) targetEP;

            EditPart sourceEP2 = endPointEditPart.getSource();
            if (sourceEP2 == host) {
                return true;
            }
            // Assumes both ends of that inner connection have edit parts; a null end would fail
            // here.
            if (sourceEP2.getParent() == host) {
                return true;
            }
            if (host instanceof CompartmentEditPart && sourceEP2 == host.getParent()) {
                return true;
            }

            EditPart targetEP2 = endPointEditPart.getTarget();
            if (targetEP2 == host) {
                return true;
            }
            if (targetEP2.getParent() == host) {
                return true;
            }
            if (host instanceof CompartmentEditPart && targetEP2 == host.getParent()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Show/hide the aggregate connection, based on whether this host is collapsed or not.
     * 
     */
    protected void refreshAggregateConnections() {
        // Get the graphical edit part involved.
        GraphicalEditPart ep = null;
        // The connections hang on the shape, not on its compartment, so a compartment host looks
        // at its parent shape.
        if (getHost() instanceof ShapeCompartmentEditPart) {
            ep = (GraphicalEditPart) getHost().getParent();
        }
        else {
            ep = (GraphicalEditPart) getHost();
        }

        Collection connectionList = ep.getSourceConnections();
        Iterator it = connectionList.iterator();
        ConnectionEditPart connEP = null;

        while (it.hasNext()) {
            connEP = (ConnectionEditPart) it.next();
            if (connEP instanceof AggregateConnectionEditPart) {
                // An aggregate connection is shown only while the host is collapsed. When the host
                // is expanded it is always hidden, together with its attachments.
                if (isCollapsedEditPart(getHost()) && shouldShowAggregateConnection(connEP)) {
                    connEP.getFigure().setVisible(true);
                    refreshAggregateConnectionAttachments(connEP, true);
                }
                else {
                    connEP.getFigure().setVisible(false);
                    refreshAggregateConnectionAttachments(connEP, false);
                }
            }
        }

        // Applies the same rule to connections arriving at the host, so both directions stay in
        // step.
        connectionList = ep.getTargetConnections();
        it = connectionList.iterator();
        while (it.hasNext()) {
            connEP = (ConnectionEditPart) it.next();
            if (connEP instanceof AggregateConnectionEditPart) {
                if (isCollapsedEditPart(getHost()) && shouldShowAggregateConnection(connEP)) {
                    connEP.getFigure().setVisible(true);
                    refreshAggregateConnectionAttachments(connEP, true);
                }
                else {
                    connEP.getFigure().setVisible(false);
                    refreshAggregateConnectionAttachments(connEP, false);
                }
            }
        }

    }

    /**
     * Checks if the aggregate connection should be shown.
     * 
     * @param connEP
     *            The aggregate connection edit part.
     * @return true if the aggregate connection should be shown. False otherwise.
     */
    protected boolean shouldShowAggregateConnection(ConnectionEditPart connEP) {
        // Get the end point edit part that is the opposite of the host.

        IGraphicalEditPart endpointEditPart = null;

        // The host is compared with getHost().getParent(), which picks the far end correctly only
        // when the host is a compartment of the connected shape.
        if (((IGraphicalEditPart) connEP.getSource()) == getHost().getParent()) {
            endpointEditPart = (IGraphicalEditPart) connEP.getTarget();
        }
        else {
            endpointEditPart = (IGraphicalEditPart) connEP.getSource();
        }

        if (endpointEditPart instanceof ICollapsableEditPart) {
            // A collapsable end holding a single semantic child shows the aggregate line even when
            // expanded, since that line stands for the one connection.
            if (((ICollapsableEditPart) endpointEditPart).getSemanticChildrenNumber() == 1) {
                return true;
            }
            if (((ICollapsableEditPart) endpointEditPart).isCollapsed()) {
                return true;
            }
            else {
                return false;
            }
        }

        // For a plain end, the line is shown only while the nearest collapsable ancestor is
        // expanded. With no such ancestor, the end figure's own visibility decides.
        IGraphicalEditPart owningICollapsableEditPart = (IGraphicalEditPart) getOwningCollapsableEditPart(endpointEditPart);
        if (owningICollapsableEditPart != null) {
            return !(((ICollapsableEditPart) owningICollapsableEditPart).isCollapsed());
        }
        else {
            return endpointEditPart.getFigure().isVisible();
        }
    }

    /**
     * @param ep
     *            The edit part to search on.
     * @return The first parent edit part that can collapse/expand. Null if none was found.
     */
    protected ICollapsableEditPart getOwningCollapsableEditPart(EditPart ep) {
        EditPart walker = ep;
        // Walks upward from ep itself, so ep is returned when it is already collapsable; the walk
        // ends at the root with null.
        while (walker != null && !(walker instanceof ICollapsableEditPart)) {
            walker = walker.getParent();
        }
        return (ICollapsableEditPart) walker;
    }

    /**
     * Shows or hide the attachments for the given <code>editPart</code>.
     * 
     * @param editPart
     *            The host edit part.
     * @param isVisible
     *            The target edit parts of the host are shown if true, hidden if otherwise.
     */
    protected void refreshAggregateConnectionAttachments(ConnectionEditPart editPart, boolean isVisible) {
        Collection sourceConnections = editPart.getSourceConnections();
        Iterator it = sourceConnections.iterator();
        while (it.hasNext()) {
            ((IGraphicalEditPart) it.next()).getFigure().setVisible(isVisible);
        }
        it = editPart.getTargetConnections().iterator();
        while (it.hasNext()) {
            ((IGraphicalEditPart) it.next()).getFigure().setVisible(isVisible);
        }
    }

    /**
     * Gets all connection views
     * 
     * @return the connection views for this host
     */
    protected Collection getConnectionViews() {

        Collection children = getViewChildren();
        Set<Edge> connections = new HashSet<Edge>();
        if (getHost() instanceof IGraphicalEditPart) {
            IGraphicalEditPart gep = (IGraphicalEditPart) getHost();
            if (gep instanceof ShapeCompartmentEditPart) {
                gep = (IGraphicalEditPart) gep.getParent();
            }
            // Starts from the shape's notation view, so the shape's own edges and those of all
            // nested nodes are gathered.
            getConnectionViews(connections, gep.getNotationView(), children);
        }

        return connections;
    }

    /**
     * @param connections
     *            A set of connections
     * @param view
     *            The current view to find connections to add
     * @param viewChildren
     *            All the view children to validate against
     */
    @SuppressWarnings("rawtypes")
    private void getConnectionViews(Set<Edge> connections, View view, Collection viewChildren) {

        IGraphicalEditPart gep = (IGraphicalEditPart) getHost();
        if (gep instanceof ShapeCompartmentEditPart) {
            gep = (IGraphicalEditPart) gep.getParent();
        }
        View hostView = gep.getNotationView();
        // The host view is always scanned; descendant views are scanned only when
        // shouldCheckForConnections allows it.
        if (hostView != view && !shouldCheckForConnections((View) view, viewChildren)) {
            return;
        }

        Iterator sourceIter = view.getSourceEdges().listIterator();
        while (sourceIter.hasNext()) {
            Edge sourceEdge = (Edge) sourceIter.next();
            if (shouldIncludeConnection(sourceEdge, viewChildren)) {
                connections.add(sourceEdge);
            }
        }
        Iterator targetIter = view.getTargetEdges().listIterator();
        while (targetIter.hasNext()) {
            Edge targetEdge = (Edge) targetIter.next();
            if (shouldIncludeConnection(targetEdge, viewChildren)) {
                connections.add(targetEdge);
            }
        }
        // Get the child connections if any
        List children = view.getChildren();
        Iterator iter = (children).listIterator();
        while (iter.hasNext()) {
            View viewChild = (View) iter.next();
            // Recurses only into Node children; edges and other non-node views are not descended
            // into.
            if (viewChild instanceof Node) {
                getConnectionViews(connections, viewChild, viewChildren);
            }
        }
    }

    /**
     * This is the first check to validate whether a set of connections should be processed There are two important pieces to this first and
     * it's most important check is if this a ChildElement. For example when dropping a Child onto a container, we don't need to remove
     * connections going into the parent, this check avoids that. the Child check is done here and not under the parents ConnectionEdit part
     * because a list of the view children has to be read and tested for matches. These edit parts are processed before the container and
     * would not have been available yet
     * 
     * @param view
     *            the viewto find connections for
     * @param viewChildren
     *            a list of all the children of the view
     * @return true if the viewchildren should be processed
     */
    protected boolean shouldCheckForConnections(View view, Collection viewChildren) {
        return true;
    }

    /**
     * Called to determine if this is the first time this current editpolicy has been invoked
     * 
     * @return true if the expansion flag has not been set yet
     */
    protected boolean isFirstTimeToExpand() {
        return tagForExpansion == null;
    }

    /**
     * Sets whether this should flag this containers first time for expansion.
     * 
     * @param firstTime
     *            true if this is the first time to be expanded
     */
    protected void setFirstTimeToExpand(boolean firstTime) {
        // Any call, even with false, leaves tagForExpansion non-null, so isFirstTimeToExpand
        // returns false from then on.
        tagForExpansion = new Boolean(firstTime);
    }

    /**
     * Overridden to compare what are semantic relationships between two elements that do not live directly under the same parent. The
     * parent view would have already created the diagram in the refreshSemantic method, we need to over ride the
     * <code>refreshConnections</code>method to plug in the editpolicy so each compartment can do its own piece of work.
     * 
     * @param existingLinks
     *            listing of relations to match
     */
    protected void refreshConnections(Collection existingLinks) {
        // The HashSet is replaced on the next line; in read-only mode the cached list itself is
        // then handed to createConnections.
        Collection relatedSemanticRelations = new HashSet();
        relatedSemanticRelations = getSemanticConnectionsList();
        // Creates new relationships in the model.
        createConnections(relatedSemanticRelations);
    }

    /**
     * Synchronizes view elements with semantic relationships. Removes the matching diagram links and semantic relationships from both
     * collections and deletes the views of the diagram links that do not have a corresponding semantic relationship. This method is
     * overriden to compare what are semantic relationships between two elements that do not live directly under the same parent.
     * 
     * @param relatedSemanticRelations
     *            list of existing semantic links
     * @param existingLinks
     *            list of existing relations to validate against
     */
    protected void syncUpConnections(Collection relatedSemanticRelations, Collection existingLinks) {

        // iterate through the list of linksBuildModel and remove
        // each buildsrc/buildtgt already existing in the diagram
        Iterator iterExisting = existingLinks.iterator();

        // Pairs each diagram edge with a relationship that has the same element, source and
        // target; both entries are removed so neither is created or deleted.
        while (iterExisting.hasNext()) {
            Edge nextDiagramLink = (Edge) iterExisting.next();
            EObject diagramLinkObject = nextDiagramLink.getElement();

            // Edges with no semantic element are dropped from the candidates and never deleted.
            if (nextDiagramLink.getElement() == null) {
                iterExisting.remove();
                continue;
            }

            EObject diagramLinkSrc = nextDiagramLink.getSource().getElement();
            EObject diagramLinkDst = nextDiagramLink.getTarget().getElement();

            Iterator iterSemantic = relatedSemanticRelations.iterator();

            while (iterSemantic.hasNext()) {
                Relationship relationship = (Relationship) iterSemantic.next();
                // Matching is by identity, so a relationship that has an equal but distinct copy
                // will not match.
                if (diagramLinkObject == relationship) {
                    if (diagramLinkSrc == relationship.getSource() && diagramLinkDst == relationship.getTarget()) {
                        // remove this matching diagram & semantic
                        // relationship
                        iterExisting.remove();
                        // The outer iterator's remove is called inside the inner loop. A second
                        // match for the same edge would call it again and throw
                        // IllegalStateException.
                        iterSemantic.remove();
                    }
                }
            }
        }

        // The existing ones remaining are ones that must be removed
        deleteViews(existingLinks.iterator());
    }

    /**
     * @return true if the view has a semantic element, false if it has none
     */
    protected boolean shouldDeleteView(View view) {
        // a view without a semantic element is not deleted
        if (view.getElement() == null) {
            // Keeps purely notational views, such as notes, when the diagram is synchronized.
            return false;
        }
        return true;
    }

    /**
     * Overriden for when collapsed only
     */
    @Override
    public boolean isEnabled() {
        boolean enabled = super.isEnabled();
        if (enabled == false && isCollapsedEditPart(getHost())) {
            // Stays enabled while collapsed even if the superclass disabled it, so aggregate
            // connections still refresh.
            enabled = true;
        }
        return enabled;
    }

    /**
     * Retrieves the list of Build relationships from the Build model and fill the internal list that will be used to compare with the
     * existing diagram connections. The list is recomputed on every call when the readOnly flag is false
     * 
     * @return Returns the list of semantic connections for this <code>EditPart</code>
     */
    protected List getSemanticConnectionsList() {

        // In read-only mode the first result is cached and shared by every caller; later model
        // changes are not seen until deactivate clears it.
        if (isReadOnly()) {
            // is the list already set if so then return it
            if (semanticLinks == null) {
                Collection<Relationship> links = computeLinksFromSemanticModel();
                semanticLinks = new ArrayList();
                semanticLinks.addAll(links);
            }
            return semanticLinks;
        }

        // In writable mode a fresh list is built on every call, so callers may change it freely.
        Collection<Relationship> links = computeLinksFromSemanticModel();
        semanticLinks = new ArrayList();
        semanticLinks.addAll(links);
        return semanticLinks;
    }

    /**
     * @return If this list is considered read only
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Sets whether the list should be cleaned after use
     * 
     * @param readOnly
     *            the readOnly to set
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Extracts the source of a Build Relationship, if possible.
     * 
     * @param relationship
     *            Build Relationship
     * @return EObject which is the source of the Build Relationship.
     */
    protected EObject getSourceElement(EObject relationship) {
        // Returns null for anything that is not a Relationship, including null.
        EObject result = null;
        if (relationship instanceof Relationship) {
            result = ((Relationship) relationship).getSource();
        }
        return result;
    }

    /**
     * Extracts the target of a Build Relationship, if possible.
     * 
     * @param relationship
     *            Build Relationship
     * @return EObject which is the target of the Build Relationship.
     */
    protected EObject getTargetElement(EObject relationship) {
        EObject result = null;
        if (relationship instanceof Relationship) {
            result = ((Relationship) relationship).getTarget();
        }
        return result;
    }

    /**
     * Overridden to clear the list of semantic links
     */
    public void deactivate() {
        super.deactivate();
        if (semanticLinks != null) {
            // The list is cleared but not set to null. In read-only mode a later call returns this
            // empty list instead of recomputing it.
            semanticLinks.clear();
        }
    }
}
