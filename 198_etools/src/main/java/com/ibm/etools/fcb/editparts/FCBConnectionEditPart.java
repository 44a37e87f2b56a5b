/*
 * Ties an eflow connection model to its draw2d figure in the graphical flow editor. On activate it
 * listens to the model through ModelAdapter and to property changes on the root composite part. A
 * change of the Manhattan routing property swaps the bendpoint policy and rebuilds the routing
 * constraints. refreshVisuals sets the routing from the model's bendpoints, the error state from
 * the editor's connection marker, and breakpoint decorations from debug markers. updateDebugState
 * records the connection's URI, which clearDebugState later passes to the debug helper when the
 * model reports that the connection left its composition.
 */
package com.ibm.etools.fcb.editparts;

import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.editpolicies.FCBBendpointEditPolicy;
import com.ibm.etools.fcb.editpolicies.FCBComponentEditPolicy;
import com.ibm.etools.fcb.editpolicies.FCBConnectionEditPolicy;
import com.ibm.etools.fcb.editpolicies.FCBConnectionEndpointEditPolicy;
import com.ibm.etools.fcb.figure.FCBConnectionBreakpoint;
import com.ibm.etools.fcb.figure.FCBConnectionFigure;
import com.ibm.etools.fcb.figure.FCBNodeFigure;
import com.ibm.etools.fcb.plugin.FCBBendpoint;
import com.ibm.etools.fcb.plugin.FCBDebugHelper;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.RelativeBendpoint;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;

/**
 * A {@link org.eclipse.gef.EditPart} for a
 * {@link com.ibm.etools.eflow.Connection}.
 * <p>
 * The Model for this edit part is a {@link com.ibm.etools.eflow.Connection}.
 */
public class FCBConnectionEditPart extends AbstractConnectionEditPart
    implements IPropertyChangeListener {
  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26"
      + " (c)Copyright Sample Vendor Ltd. 2002, 2006 "
      + "- All Rights Reserved. US Government Users Restricted Rights - "
      + "Use,duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Sample Vendor Ltd.";

  /**
   * Created lazily by getModelAdapter so that activate and deactivate add and remove the same
   * instance.
   */
  protected ModelAdapter modelAdapter;
  protected FCBGraphicalEditorPart editorPart;
  protected FCBConnectionAccessibleEditPart fAccessibleConnection;
  protected FCBDebugHelper fDebugHelper;
  /**
   * Breakpoint figures that updateDebugState added to the connection figure, kept so that
   * removeAllDebugDecorations can take them off again.
   */
  protected List fDebugDecorations = new LinkedList();
  /**
   * URI of the model as of the last updateDebugState; null until that has run.
   */
  private String connectionURI;

  protected static class FCBConnectionAccessibleEditPart extends
      AccessibleGraphicalEditPart {
    private final FCBConnectionEditPart myEP;

    protected FCBConnectionAccessibleEditPart(FCBConnectionEditPart ep) {
      // ep.super() supplies the enclosing edit part instance that the inner superclass
      // AccessibleGraphicalEditPart requires.
      ep.super();
      myEP = ep;
    }

    /**
     * Builds the accessible name from the prefix strings and the display names of the source and
     * target node figures. If an end is missing or its figure is not an FCBNodeFigure, the
     * exception is swallowed and e.result keeps whatever it held.
     */
    public void getName(AccessibleEvent e) {
      try {
        if (myEP.getFigure() != null) {
          String srcDisplayName = ((FCBNodeFigure) ((GraphicalEditPart) myEP
              .getSource()).getFigure()).getDisplayName();
          String trgDisplayName = ((FCBNodeFigure) ((GraphicalEditPart) myEP
              .getTarget()).getFigure()).getDisplayName();
          e.result = new StringBuffer(FCBPlugin
              .getString("accessibility.connectionNamePrefix")) //$NON-NLS-1$
              .append(' ')
              .append(FCBPlugin.getString("accessibility.connectionSourcePrefix"))
              .append(' ').append(srcDisplayName).append(' ') //$NON-NLS-1$
              .append(FCBPlugin.getString("accessibility.connectionTargetPrefix"))
              .append(' ').append(trgDisplayName).toString();
        }
      } catch (Exception ce) {
      }
    }
  }

  public FCBConnectionEditPart(Object element, FCBDebugHelper debugHelper,
                               FCBGraphicalEditorPart editor) {
    super();
    editorPart = editor;
    fDebugHelper = debugHelper;
    // Other methods cast the model to EObject, FCMConnection and eflow Connection, so the element
    // must be all three.
    setModel(element);
  }

  public void activate() {
    super.activate();
    EObject model = (EObject) getModel();
    model.eAdapters().add(getModelAdapter());
    // The root contents part owns the USE_MANHATTAN property, and deactivate must reach the same
    // part to unregister.
    FCBCompositeEditPart root = (FCBCompositeEditPart) editorPart
        .getPrimaryViewer().getRootEditPart().getContents();
    root.addPropertyChangeListener(this);
    refreshBendpointEditPolicy();
    updateConnectionState();
  }

  /**
   * Undoes activate before the superclass deactivates, so no model or property notification
   * reaches a deactivated part.
   */
  public void deactivate() {
    FCBCompositeEditPart root = (FCBCompositeEditPart) editorPart
        .getPrimaryViewer().getRootEditPart().getContents();
    root.removePropertyChangeListener(this);
    EObject model = (EObject) getModel();
    model.eAdapters().remove(getModelAdapter());
    super.deactivate();
  }

  protected void createEditPolicies() {
    installEditPolicy(EditPolicy.COMPONENT_ROLE, new FCBComponentEditPolicy());
    installEditPolicy(EditPolicy.CONNECTION_ROLE, new FCBConnectionEditPolicy(
        editorPart));
    installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE,
        new FCBConnectionEndpointEditPolicy());
  }

  private void refreshBendpointEditPolicy() {
    // Under Manhattan routing the router computes the path itself, so installing null removes the
    // bendpoint policy. Any other router gets FCBBendpointEditPolicy so that bendpoints can be
    // edited.
    if (((FCBConnectionEditPart) this).getConnectionFigure()
        .getConnectionRouter() instanceof ManhattanConnectionRouter) {
      installEditPolicy(
          EditPolicy.CONNECTION_BENDPOINTS_ROLE, null);
    } else {
      installEditPolicy(
          EditPolicy.CONNECTION_BENDPOINTS_ROLE,
          new FCBBendpointEditPolicy());
    }
  }

  protected IFigure createFigure() {
    return new FCBConnectionFigure();
  }

  protected AccessibleEditPart getAccessibleEditPart() {
    if (fAccessibleConnection == null) {
      fAccessibleConnection = new FCBConnectionAccessibleEditPart(this);
    }
    return fAccessibleConnection;
  }

  public Object getAdapter(Class adapter) {
    // The IPropertySource class is resolved by name on first use and cached in
    // iPropertySourceClass. For that key the answer is the property source already attached to the
    // model as an EMF adapter; none is created here.
    if (adapter == (iPropertySourceClass == null ? iPropertySourceClass = classForName("org.eclipse.ui.views.properties.IPropertySource") : iPropertySourceClass)) {
      return EcoreUtil.getExistingAdapter((Notifier) getModel(),
          iPropertySourceClass == null ? iPropertySourceClass = classForName("org.eclipse.ui.views.properties.IPropertySource") : iPropertySourceClass);
    }
    return super.getAdapter(adapter);
  }

  protected Adapter getModelAdapter() {
    if (modelAdapter == null) {
      modelAdapter = new ModelAdapter(this);
    }
    return modelAdapter;
  }

  public void propertyChange(PropertyChangeEvent event) {
    String property = event.getProperty();
    // Only the routing switch matters here; the policy must be swapped before the constraints are
    // rebuilt for the new router.
    if (property.equals(FCBCompositeEditPart.USE_MANHATTAN)) {
      refreshBendpointEditPolicy();
      updateConnectionState();
    }
  }

  protected void refreshVisuals() {
    updateConnectionState();
    updateErrorState();
    updateDebugState();
  }

  protected static class ModelAdapter extends AdapterImpl {
    private final FCBConnectionEditPart myEP;

    protected ModelAdapter(FCBConnectionEditPart ep) {
      super();
      myEP = ep;
    }

    public void notifyChanged(Notification notification) {
      EStructuralFeature eStructuralFeature = (EStructuralFeature) notification
          .getFeature();
      // A bendpoint edit only needs the routing constraint rebuilt, not a full refresh.
      if (eStructuralFeature == MOF.eflowPackage.getConnection_BendPoints()) {
        myEP.updateConnectionState();
      }
      // Composition going from a value to null means the connection was removed from its flow,
      // which is when breakpoints tied to it are dropped.
      if ((eStructuralFeature == MOF.eflowPackage.getConnection_Composition())
          && (notification.getNewValue() == null)
          && (notification.getOldValue() != null)) {
        myEP.clearDebugState();
      }
    }
  }

  protected void removeAllDebugDecorations() {
    // Each figure here was added by updateDebugState; clearing the list afterwards keeps it in
    // step with the figure.
    Iterator connIterator = fDebugDecorations.iterator();
    while (connIterator.hasNext()) {
      IFigure decoFigure = (IFigure) connIterator.next();
      ((FCBConnectionFigure) getFigure()).removeChildDecoration(decoFigure);
    }
    fDebugDecorations.clear();
  }

  /**
   * Edits markers in place. If at least one marker is a plain flow breakpoint (a flowBreakpoint
   * subtype that is not a flowGlobalBreakpoint), every global breakpoint marker is dropped.
   * Example: [global, plain] becomes [plain], while [global, global] stays as it is because
   * nothing triggers deletion. A CoreException is logged and leaves the list as far as the removal
   * got.
   */
  protected void removeGlobalDebugMarkers(List markers) {
    try {
      boolean delete = false;
      for (Iterator iter = markers.iterator(); iter.hasNext();) {
        IMarker element = (IMarker) iter.next();
        if (!element
            .isSubtypeOf("com.ibm.etools.mft.fcb.flowGlobalBreakpoint") && //$NON-NLS-1$
            element.isSubtypeOf("com.ibm.etools.mft.fcb.flowBreakpoint")) { //$NON-NLS-1$
          delete = true;
          break;
        }
      }

      if (delete) {
        for (Iterator iter = markers.iterator(); iter.hasNext();) {
          IMarker marker = (IMarker) iter.next();
          if (marker
              .isSubtypeOf("com.ibm.etools.mft.fcb.flowGlobalBreakpoint")) { //$NON-NLS-1$
            iter.remove();
          }
        }
      }
    } catch (CoreException ce) {
      FCBUtils.writeToLog(4, 0, ce
          .getMessage(), ce);
    }
  }

  private void updateConnectionState() {
    FCMConnection connection = (FCMConnection) getModel();
    if (connection == null) {
      return;
    }
    Connection con = (Connection) getFigure();
    // A Manhattan router ignores these constraints. Without a parent the work is skipped, and a
    // later refreshVisuals or notification builds the constraints again.
    if (con.getConnectionRouter() instanceof ManhattanConnectionRouter) {
      return;
    }
    if (con.getParent() == null) {
      return;
    }
    List bendPoints = connection.getBendPoints();
    List constraint = new ArrayList(bendPoints.size());
    int i = 0;
    for (Iterator iter = bendPoints.iterator(); iter.hasNext(); i++) {
      FCBBendpoint nextBendpoint = (FCBBendpoint) iter.next();
      // An absolute bendpoint is converted once and its relative form is stored back on the model,
      // so later passes skip the conversion.
      if (!nextBendpoint.isRelative()) {
        makeBendpointRelative(nextBendpoint);
      }
      RelativeBendpoint relativeBendpoint = new RelativeBendpoint(getConnectionFigure());
      relativeBendpoint.setRelativeDimensions(
          nextBendpoint.getFirstRelativeDimension(), nextBendpoint
              .getSecondRelativeDimension());
      // The weight spaces the bendpoints evenly between the anchors: with two bendpoints, i=0
      // gives 1/3 and i=1 gives 2/3.
      relativeBendpoint.setWeight((i + 1) / ((float) bendPoints.size() + 1));
      constraint.add(relativeBendpoint);
    }
    ((Connection) getFigure()).setRoutingConstraint(constraint);
  }

  /**
   * Expresses the absolute location as offsets from the source and target anchor reference points,
   * after translating all three into the connection's relative coordinates. Example: bendpoint
   * (100,50), source ref (40,50) and target ref (160,80) give dimensions (60,0) and (-60,-30).
   */
  private void makeBendpointRelative(FCBBendpoint nextBendpoint) {
    Point absoluteBendpoint = nextBendpoint.getLocation();
    Connection conn = ((Connection) getFigure());
    conn.translateToRelative(absoluteBendpoint);
    Point sourceRef = conn.getSourceAnchor().getReferencePoint();
    Point targetRef = conn.getTargetAnchor().getReferencePoint();
    conn.translateToRelative(sourceRef);
    conn.translateToRelative(targetRef);
    nextBendpoint.setRelativeDimensions(absoluteBendpoint
        .getDifference(sourceRef), absoluteBendpoint.getDifference(targetRef));
  }

  protected void updateErrorState() {
    FCBConnectionFigure cf = (FCBConnectionFigure) getFigure();
    try {
      // Only one marker per connection is used; its severity and message set the figure's error
      // state. Any failure, including a missing attribute, clears the error state instead.
      IMarker marker = editorPart
          .findConnectionMarkerFor((com.ibm.etools.eflow.Connection) getModel());
      if (marker == null) {
        cf.clearErrorState();
      } else {
        cf.setErrorState(((Integer) marker.getAttribute(IMarker.SEVERITY))
            .intValue(), ((String) marker.getAttribute(IMarker.MESSAGE)));
      }
    } catch (Exception e) {
      cf.clearErrorState();
    }
  }

  protected void updateDebugState() {
    // Old decorations are removed first so that repeated refreshes do not stack breakpoint
    // figures.
    removeAllDebugDecorations();
    Vector markers = null;
    boolean revealNeeded = false;
    try {
      markers = editorPart.findDebugMarkersFor((EObject) getModel());
      if (markers.size() > 0) {
        removeGlobalDebugMarkers(markers);
        for (Iterator iter = markers.iterator(); iter.hasNext();) {
          IMarker marker = (IMarker) iter.next();
          // A marker without an isVisible attribute counts as visible.
          if (marker.getAttribute("isVisible", true)) {
            FCBConnectionBreakpoint fBreakpoint = new FCBConnectionBreakpoint((com.ibm.etools.eflow.Connection) getModel(), marker,
                fDebugHelper);
            ((FCBConnectionFigure) getFigure())
                .addChildDecoration(fBreakpoint);
            fDebugDecorations.add(fBreakpoint);
            // One marker that asks to be revealed is enough to scroll the viewer to this
            // connection.
            revealNeeded = revealNeeded
                || FCBUtils.shouldDebugTargetBeRevealed(marker);
          }
        }
      }
    } catch (Exception e) {
    }
    
    // Set after the try so it is recorded even when the marker lookup fails; clearDebugState
    // depends on it.
    connectionURI = EcoreUtil.getURI((com.ibm.etools.eflow.Connection)getModel()).toString();
    
    // Revealing is skipped while the viewer has no control.
    if (revealNeeded && getViewer().getControl() != null) {
      getViewer().reveal(this);
    }
  }

  private void clearDebugState() {
    // Takes the editor's current debug helper, not the one passed to the constructor, and passes
    // the URI recorded by the last updateDebugState.
    FCBDebugHelper debugHelper = this.editorPart.getExtraModelData().getDebugHelper();
    if (debugHelper != null) {
      debugHelper.removeBreakpointWhenConnectionRemoved(this.editorPart.getFlowFile(), connectionURI);
    }
  }

  static Class iPropertySourceClass;

  /**
   * Turns a missing class into NoClassDefFoundError so that callers need not handle a checked
   * exception.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
