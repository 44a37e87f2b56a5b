package com.ibm.etools.systems.application.visual.editor.srcinfo.editpolicies;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.application.visual.editor.editparts.ICollapsableEditPart;
import com.ibm.etools.systems.application.visual.editor.editparts.impl.AggregateConnectionEditPart;
import com.ibm.etools.systems.application.visual.editor.editpolicies.AggregateCanonicalConnectionEditPolicy;
import com.ibm.etools.systems.application.visual.editor.srcinfo.editparts.SourceContainerCompartmentEditPart;
import com.ibm.etools.systems.application.visual.editor.utils.ArtifactNameComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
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
 * Canonical policy for a source container compartment: semantic children are the container's
 * Artifact contents sorted by name, and connections plus aggregate connections are refreshed
 * together with the collapse state.
 */
public class SourceContainerCompartmentCanonicalEditPolicy
    extends AggregateCanonicalConnectionEditPolicy {

  public static String copyright = "\u00A9 Copyright Northwind Software 2007.";

  /** comparator used to sort the children(friends) */
  private ArtifactNameComparator comparator = null;

  /** tag for expansion operation */
  private Boolean tagForExpansion = null;

  /** the reusable semantic links */
  private List<Relationship> semanticLinks = null;
  
  /**
   * Read-only is the default: semantic links are computed once and then reused for every refresh.
   */
  private boolean readOnly = true;

  /**
   * Default Constructor.
   */
  public SourceContainerCompartmentCanonicalEditPolicy() {
    this(true);
  }

  /**
   * Constructor with readOnly parameter
   * @param readOnly - if true, then do not operate on underlying VI model objects, do not modify
   * the editors contents.
   * If false, then operate on the underlying model objects, do modify the contents of the editor.
   */
  public SourceContainerCompartmentCanonicalEditPolicy(boolean readOnly) {
    comparator = new ArtifactNameComparator();
    setReadOnly(readOnly);
  }

  /*
   * @see org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy#
   * getSemanticChildrenList()
   */
  @Override
  protected List getSemanticChildrenList() {
    List<EObject> result = new ArrayList<EObject>();
    EObject modelObject = ((View) getHost().getModel()).getElement();
    if (modelObject instanceof SourceContainer) {

      EList directChildren = modelObject.eContents();
      int childrenSize = directChildren.size();
      for (int i = 0; i < childrenSize; i++) {
        EObject modelElement = (EObject) directChildren.get(i);
        // Only direct contents are considered, not nested ones; a non-Artifact child is dropped
        // even when applyTo accepts it.
        if (applyTo(modelElement) && modelElement instanceof Artifact) {
          result.add(modelElement);
        }
      }

    }
    // Sorting is skipped for zero or one elements because there is nothing to order.
    if ((result != null) && (result.size() > 1)) {
      Collections.sort(result, comparator);
    }
    return result;
  }

  /**
   * Returns true if the semantic element should be represented by a view and false if the semantic
   * element is not visible and is hence filtered.
   * @param modelElement element that is checked for filtering.
   * @return true if the element should be represented.
   */
  protected boolean applyTo(final Object modelElement) {
    return true;
  }

  /*
   * @see org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy#
   * shouldHandleNotificationEvent(org.eclipse.emf.common.notify.Notification)
   */
  @Override
  protected boolean shouldHandleNotificationEvent(Notification event) {
    // collapse handling
    if (NotationPackage.eINSTANCE.getDrawerStyle_Collapsed().equals(event.getFeature())) {
      // Only changes to the drawer collapsed flag trigger a refresh; every other notification is
      // ignored.
      return true;
    }

    return false;

  }

  /**
   * Need to add collapsing handling(no view refresh when collapsing). and in collapsing process
   * only aggregation links are refreshed.
   */
  @Override
  protected void refreshSemantic() {

    // Aggregate connection visibility is updated first, since it depends only on the current
    // collapse state.
    refreshAggregateConnections();
    // Edges are captured before the child refresh so the connection refresh sees the state as it
    // was before any views are created.
    Collection<Edge> existingConnectionsBeforeRefresh = getExistingConnections();

    // Child views are synchronized only the first time the compartment is expanded; later
    // expansions reuse the views already there.
    if (!isCollapsedEditPart(getHost()) && isFirstTimeToExpand()) {

      super.refreshSemantic();
      setFirstTimeToExpand(false);
    }
    // Mappings must be registered before the connections are refreshed so new edges can resolve
    // their end views.
    registerSemanticElementToViewMappings((View) getHost().getModel());
    refreshConnections(existingConnectionsBeforeRefresh);

  }

  /**
   * Overrides the super class implementation to register the semantic to view mappings before
   * traversing the view tree. This method still calls the super class to perform the registration
   * of all the children of this view. This is to provide the most efficient connection refresh
   * routine.
   * 
   * @param view The root view for which the mappings need to be registered.
   */
  @Override
  protected boolean registerSemanticElementToViewMappings(View view) {
    if (!super.registerSemanticElementToViewMappings(view)) {
      return false;
    }

    // A nested Artifact is also mapped to its containing Artifact's view. Connections to the inner
    // element can then attach to the outer view, for example when the inner one has no view of its
    // own.
    if (view.getElement() instanceof Artifact && view.eContainer() != null
        && ((View) view.eContainer()).getElement() instanceof Artifact
        && getSemanticElementToViewRegistry() != null) {
      getSemanticElementToViewRegistry().registerSemanticElementToViewMapping(view.getElement(),
          view.eContainer());
    }

    return true;
  }

  /**
   * Return the unfiltered list of existing connections views connected to only this commpartments
   * children (not the parent, not recursively).
   * @return the existing connection views
   */
  protected Collection<Edge> getExistingConnections() {

    // A set is used because each edge is added once even when several rules match it.
    Set<Edge> existingConnections = new HashSet<Edge>();

    View view = (View) getHost().getModel();
    Diagram diagram = view.getDiagram();
    List edges = diagram.getEdges();
    Map editPartRegistry = getHost().getViewer().getEditPartRegistry();
    EditPart host = getHost(); // Compartment editPart

    Iterator iter = edges.iterator();
    while (iter.hasNext()) {
      Edge edge = (Edge) iter.next();
      // All diagram edges are scanned, not only the host's own, because nested children's edges
      // live in the diagram's edge list.
      if (isRelatedConnection(edge, host, editPartRegistry)) {
        existingConnections.add(edge);
      }
    }
    return existingConnections;
  }

  /*
   * @see AbstractLinkCanonicalEditPolicy#isRelatedSemanticRelationship(Relationship)
   */
  @Override
  protected boolean isRelatedSemanticRelationship(Relationship relation) {

    EObject semanticModel = ((View) getHost().getModel()).getElement();

    EObject sourceElement = relation.getSource();
    // A relationship counts when either end is the container itself or one of its direct children;
    // deeper descendants do not count.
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
   * Returns true if the connection link is between 2 children of the SourceContainer. The
   * connection can be an edge e1-e2 or a edge-connection e2-e2.
   */
  protected boolean isRelatedConnection(Edge edge, EditPart host, Map editPartRegistry) {

    // If source of the connection is the host or the edit part owning the compartment
    // return true.
    Object source = edge.getSource();
    // Edges whose source or target has no edit part, for example views not yet realized, are never
    // counted as related.
    EditPart sourceEP = (EditPart) editPartRegistry.get(source);
    if (sourceEP == null) {
      return false;
    }
    if (sourceEP == host) {
      return true;
    }
    // For a compartment host, the owning shape is treated the same as the host.
    if ((host instanceof CompartmentEditPart) && sourceEP == host.getParent()) {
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
    if ((host instanceof CompartmentEditPart) && targetEP == host.getParent()) {
      return true;
    }

    // If either source or target parent is the host return true.
    if ((sourceEP.getParent() == host) || (targetEP.getParent() == host)) {
      return true;
    }

    // If source or target is an edge
    if ((sourceEP instanceof ConnectionEditPart) || (targetEP instanceof ConnectionEditPart)) {

      // If both ends are connections, only the source end's connection is inspected.
      ConnectionEditPart endPointEditPart = (sourceEP instanceof ConnectionEditPart) ? (ConnectionEditPart) sourceEP
          : (ConnectionEditPart) targetEP;
      EditPart sourceEP2 = endPointEditPart.getSource();

      if (sourceEP2 == host) {
        return true;
      }

      if ((sourceEP2.getParent() == host)) {
        return true;
      }
      if ((host instanceof CompartmentEditPart) && sourceEP2 == host.getParent()) {
        return true;
      }

      EditPart targetEP2 = endPointEditPart.getTarget();
      if (targetEP2 == host) {
        return true;
      }
      if ((targetEP2.getParent() == host)) {
        return true;
      }
      if ((host instanceof CompartmentEditPart) && targetEP2 == host.getParent()) {
        return true;
      }
    }

    return false;
  }

  /**
   * This method scan the aggregate connections and decides which one should not be visible.
   */
  @SuppressWarnings("unchecked")
  protected void refreshAggregateConnections() {

    // Aggregate connections attach to the owning shape, not to the compartment, so the parent is
    // used for shape compartments.
    GraphicalEditPart ep = null;
    if (getHost() instanceof ShapeCompartmentEditPart) {
      ep = (GraphicalEditPart) getHost().getParent();
    } else {
      ep = (GraphicalEditPart) getHost();
    }
    Collection connectionList = ep.getSourceConnections();
    Iterator it = connectionList.iterator();
    ConnectionEditPart connEP = null;
    while (it.hasNext()) {
      connEP = (ConnectionEditPart) it.next();
      if (connEP instanceof AggregateConnectionEditPart) {
        // An aggregate connection is shown only while the host is collapsed. Once expanded, the
        // individual connections take its place.
        if (isCollapsedEditPart(getHost()) && shouldShowAggregateConnection(connEP)) {
          connEP.getFigure().setVisible(true);
          refreshAggregateConnectionAttachments(connEP, true);
        } else {
          connEP.getFigure().setVisible(false);
          refreshAggregateConnectionAttachments(connEP, false);
        }
      }

    }

    connectionList = ep.getTargetConnections();
    it = connectionList.iterator();
    while (it.hasNext()) {
      connEP = (ConnectionEditPart) it.next();
      if (connEP instanceof AggregateConnectionEditPart) {
        if (isCollapsedEditPart(getHost()) && shouldShowAggregateConnection(connEP)) {
          connEP.getFigure().setVisible(true);

          refreshAggregateConnectionAttachments(connEP, true);
        } else {
          connEP.getFigure().setVisible(false);
          refreshAggregateConnectionAttachments(connEP, false);
        }
      }

    }

  }

  /**
   * Decides visibility from the far end of the connection, meaning whichever end is not the host's
   * parent.
   */
  protected boolean shouldShowAggregateConnection(ConnectionEditPart connEP) {

    IGraphicalEditPart endpointEditPart = null;

    if (((IGraphicalEditPart) connEP.getSource()) == getHost().getParent()) {
      endpointEditPart = (IGraphicalEditPart) connEP.getTarget();
    } else {
      endpointEditPart = (IGraphicalEditPart) connEP.getSource();
    }

    // When the far end is not collapsible itself, the nearest collapsible ancestor decides; a
    // collapsed owner hides the aggregate.
    if (!(endpointEditPart instanceof ICollapsableEditPart)) {
      IGraphicalEditPart owningICollapsableEditPart = (IGraphicalEditPart) getOwningCollapsableEditPart(endpointEditPart);

      // There is an owning ICollapsableEditPart
      if (owningICollapsableEditPart != null) {
        return !((ICollapsableEditPart) owningICollapsableEditPart).isCollapsed();
      } else {
        // Special case of outer ICollapsableEditPart (it only reflexive the
        // collapse expand state)

        return endpointEditPart.getFigure().isVisible();

      }
    }
    // Return normal case
	if (((ICollapsableEditPart) endpointEditPart).getSemanticChildrenNumber() == 1) {
		// Be tolerant when only one element in the container
		return true;
	}

    // A collapsible endpoint with exactly one semantic child always shows the aggregate; otherwise
    // it shows only while that endpoint is collapsed.
    return (((ICollapsableEditPart) endpointEditPart).isCollapsed());

  }

  /**
   * Returns the belonging ICollapsableEditPart (special ICollapsableEditPart) Edit part
   * @param ep the edit part to start the search from
   * @return the nearest ICollapsableEditPart among ep and its ancestors, or null if none
   */
  @Override
  protected ICollapsableEditPart getOwningCollapsableEditPart(EditPart ep) {
    // Returns ep itself if it is collapsible, otherwise the nearest collapsible ancestor, or null
    // at the root.
    EditPart walker = ep;
    while (true) {
      if (walker == null) {
        break;
      }
      if (walker instanceof ICollapsableEditPart) {
        break;
      }
      walker = walker.getParent();
    }

    return (ICollapsableEditPart) walker;
  }

  /**
   * Aggregate connection attachments in need of visibility too, because they are on folder
   * compartments.
   * @param editPart
   * @param isVisible
   */
  protected void refreshAggregateConnectionAttachments(ConnectionEditPart editPart,
      boolean isVisible) {
    // Connections attached to the aggregate connection must follow its visibility, or they would
    // dangle over a hidden line.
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

  protected Collection getConnectionViews() {
    Collection children = getViewChildren();
    Set<Edge> connections = new HashSet<Edge>();
    if (getHost() instanceof IGraphicalEditPart) {
      IGraphicalEditPart gep = (IGraphicalEditPart) getHost();
      if (gep instanceof SourceContainerCompartmentEditPart) {
        gep = (IGraphicalEditPart) gep.getParent();
      }
      getConnectionViews(connections, gep.getNotationView(), children);
    }
    return connections;
  }

  /**
   * Walks the host view and its Node descendants recursively, collecting the edges that
   * shouldIncludeConnection accepts; the set removes duplicates.
   */
  private void getConnectionViews(Set<Edge> connections, View view, Collection viewChildren) {
    /*
     * if nested views available, consider the view that's in the canonical EP
     */
    IGraphicalEditPart gep = (IGraphicalEditPart) getHost();
    if (gep instanceof SourceContainerCompartmentEditPart) {
      gep = (IGraphicalEditPart) gep.getParent();
    }
    View hostView = gep.getNotationView();
    // The host view is always visited. Other views are visited only when shouldCheckForConnections
    // accepts them, and it accepts all by default.
    if ((hostView == view) || shouldCheckForConnections(view, viewChildren)) {
      for (Iterator sourceIter = view.getSourceEdges().listIterator(); sourceIter.hasNext();) {
        Edge sourceEdge = (Edge) sourceIter.next();
        if (shouldIncludeConnection(sourceEdge, viewChildren)) {
          connections.add(sourceEdge);
        }
      }
      for (Iterator targetIter = view.getTargetEdges().listIterator(); targetIter.hasNext();) {
        Edge targetEdge = (Edge) targetIter.next();
        if (shouldIncludeConnection(targetEdge, viewChildren)) {
          connections.add(targetEdge);
        }
      }

      List children = view.getChildren();
      for (Iterator iter = children.listIterator(); iter.hasNext();) {
        View viewChild = (View) iter.next();
        if (viewChild instanceof Node) {
          getConnectionViews(connections, viewChild, viewChildren);
        }
      }
    }
  }

  protected boolean shouldCheckForConnections(View view, Collection viewChildren) {
    return true;
  }

  /**
   * Gets the flag that indicates if the containment canonical refresh routine is being run for the
   * first time.
   * @return <code>true</code> if the containment refresh routine has not been run before;
   * <code>false</code> otherwise.
   */
  protected boolean isFirstTimeToExpand() {
    // Get the tag for expansion
    return tagForExpansion == null;
  }

  /**
   * Sets the flag that indicates whether the containment canonical refresh routine is being run for
   * the first time. The containment refresh routine is the routine executed to refresh the
   * connections of this host to all of its containment children. This method needs to remember if
   * this routine is being executed for the first time for performance reasons. When the routine is
   * executed for the first time, the containment refresh routine needs to refresh all the children
   * of the host. However, subsequent refresh routines only need to refresh the connections that
   * have changed since the last refresh.
   * @param firstTime Pass <code>true</code> to indicate that the refresh routine is going to be run
   * for the first time; pass <code>false</code> otherwise.
   */
  protected void setFirstTimeToExpand(boolean firstTime) {
    // Set the expansion flag.
    tagForExpansion = new Boolean(firstTime);
  }

  /**
   * Updated this canonical refresh routine to reuse previously computed semantic links.
   */
  protected void refreshConnections(Collection existingLinks) {
    // The existingLinks argument is not used here: connections are only created from the semantic
    // list, and nothing is synchronized or deleted.
    Collection relatedSemanticRelations = new HashSet();
    relatedSemanticRelations = getSemanticConnectionsList();
    createConnections(relatedSemanticRelations);
  }

  /**
   * Removes the <code>sourceEdges</code> that have the same semantic element and same source semantic
   * element and same target semantic element as that of <code>relatedSemanticRelations</code> relations
   * in the diagram and deletes the remaining diagram edges.
   * @param relatedSemanticRelations the list of semantic relations to be refreshed
   * @param existingLinks
   */
  protected void syncUpConnections(Collection relatedSemanticRelations, Collection existingLinks) {
    /*
     * The connection view should be deleted only when both the semantic
     * element and semantic endpoints don't match
     */

    Iterator iterExisting = existingLinks.iterator();
    // Matched pairs are removed from both collections, so whatever remains afterwards is what to
    // delete or what to create. The collections must support removal through an iterator.
    while (iterExisting.hasNext()) {
      Edge nextDiagramLink = (Edge) iterExisting.next();
      EObject diagramLinkObject = nextDiagramLink.getElement();
      // Edges with no semantic element are dropped from deletion as well, in line with
      // shouldDeleteView.
      if (nextDiagramLink.getElement() == null) {
        iterExisting.remove();
        continue;
      }
      EObject diagramLinkSrc = nextDiagramLink.getSource().getElement();
      EObject diagramLinkDst = nextDiagramLink.getTarget().getElement();
      Iterator iterSemantic = relatedSemanticRelations.iterator();
      while (iterSemantic.hasNext()) {
        Relationship relationship = (Relationship) iterSemantic.next();
        if (diagramLinkObject == relationship && diagramLinkSrc == relationship.getSource()
            && diagramLinkDst == relationship.getTarget()) {
          iterExisting.remove();
          iterSemantic.remove();
        }
        // all relations that match the diagram link no longer need to be created or deleted.
      }
    }

    // delete the remaining diagram edges that do not match semantic links.
    deleteViews(existingLinks.iterator());
  }

  /**
   * Update this to delete the view without checking to make sure that the source and target
   * endpoints match the semantic element source and target endpoints.
   * 
   * @param view The view whose deletion is being checked.
   */
  @Override
  protected boolean shouldDeleteView(View view) {
    if (view.getElement() == null) {
      /*
       * Do not delete this view (it won't have target or source edit parts either and could cause a
       * stack dump)
       */
      return false;
    }
    return true;
  }

  @Override
  public boolean isEnabled() {
    boolean enabled = super.isEnabled();
    // A collapsed host stays enabled even when the superclass disables it, so collapse
    // notifications are still processed.
    if (!enabled && isCollapsedEditPart(getHost())) {
      enabled = true;
    }
    return enabled;
  }

  /**
   * Overrides the super implementation to reuse the same set of semantic connections during each
   * refresh routine.
   */
  @Override
  protected List getSemanticConnectionsList() {
    // In read-only mode the first computed list is cached and returned on every later call, so
    // model changes after that are not seen. In editable mode the list is recomputed each time.
    if (isReadOnly()) {
      if (semanticLinks == null) {
        Collection<Relationship> links = computeLinksFromSemanticModel();
        semanticLinks = new ArrayList<Relationship>();
        semanticLinks.addAll(links);
      }
      return semanticLinks;
    }

    Collection<Relationship> links = computeLinksFromSemanticModel();
    semanticLinks = new ArrayList<Relationship>();
    semanticLinks.addAll(links);
    return semanticLinks;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  @Override
  protected EObject getSourceElement(EObject relationship) {
    if (relationship instanceof Relationship) {
      return ((Relationship) relationship).getSource();
    }
    return null;
  }

  @Override
  protected EObject getTargetElement(EObject relationship) {
    if (relationship instanceof Relationship) {
      return ((Relationship) relationship).getTarget();
    }
    return null;
  }

  /*
   * @see org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy#deactivate()
   */
  @Override
  public void deactivate() {
    super.deactivate();

    // The cached list is cleared but not set to null, so reactivating returns an empty cache in
    // read-only mode.
    if (semanticLinks != null) {
      semanticLinks.clear();
    }

  }

}
