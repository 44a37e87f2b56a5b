/*
 * Links a navigation source to a web page node and copies action and outcome names from the source
 * onto the edge. A page node matches when its adapted HTMLHandle equals the handle in the
 * reference's "web.edgename.key" parameter. getTargetableNodeDescriptors offers one candidate
 * built from that handle, and instantiateNode gives the new node a "web.path.key" title from the
 * handle's name. instantiateEdge picks the property keys first by edge type and then by the source
 * item's type, reading names from the item, its parent or its owning node.
 */
package com.ibm.etools.model2.diagram.faces.providers.edgeresolver;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.diagram.model.internal.providers.IEdgeResolverProvider;
import com.ibm.etools.diagram.model.internal.providers.ModelDescriptor;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class ToWebPageNodeArtifactEdgeResolver extends FacesProvider
    implements IEdgeResolverProvider {

  /**
   * Matching ignores the node's type and depends only on handle equality. A reference without the
   * parameter never resolves.
   */
  public boolean isResolvable(MNode target, SourceReference ref) {
    IHandle targetHandle = (IHandle)ref
        .getParameter("web.edgename.key");

    if (targetHandle != null) {
      HTMLHandle handle = (HTMLHandle)target.getAdapter(HTMLHandle.class);

      if (targetHandle.equals(handle)) {
        return true;
      }
    }
    return false;
  }

  public Collection getTargetableNodeDescriptors(IElementType targetNodeType,
      SourceReference reference) {

    IHandle targetHandle = (IHandle)reference.getParameter("web.edgename.key");
    // Only an HTMLHandle parameter produces a candidate. Anything else yields an empty list.
    if ((targetHandle == null) || (!(targetHandle instanceof HTMLHandle)))
      return Collections.EMPTY_LIST;

    WebPageModelDescriptor descriptor = new WebPageModelDescriptor((HTMLHandle)targetHandle);
    descriptor.setDisplayName(targetHandle.getName());

    return Collections.singleton(descriptor);
  }

  public void instantiateEdge(MEdge edge, SourceReference reference, MNode target) {
    // For page navigation edges, the source item's name becomes the edge's action key, updated in
    // place if possible and otherwise appended.
    if (edge.getType().equals("com.ibm.etools.model2.diagram.faces.PageNavigationEdge")) {
      String pageCodeAction = getStringProperty("faces.action.invocation.item.name", reference
          .getSource());
      if (!updateStringProperty("pagecode.outcome.edge.action.key", pageCodeAction, edge)) {
        Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
        edgeProperty.setName("pagecode.outcome.edge.action.key");
        edgeProperty.setValue(pageCodeAction);
        edge.getPersistedProperties().add(edgeProperty);
      }
    } else if ("com.ibm.etools.model2.diagram.faces.PageNavigationEdge"
        .equals(edge.getType())) {
      Property property = DiagramModelFactory.eINSTANCE.createProperty();
      property.setName("pagecode.outcome.edge.action.key");
      property.setValue("*");
      edge.getPersistedProperties().add(property);

      property = DiagramModelFactory.eINSTANCE.createProperty();
      property.setName("pagecode.outcome.edge.outcome.key");
      String outcome = getStringProperty("pagecode.outcome.subitem.name", reference.getSource());
      property.setValue(outcome);
      edge.getPersistedProperties().add(property);
    }
    // This second step runs for every edge type, and the source item's type decides which further
    // properties are written. For an action invocation item it writes the same action key again
    // through updateStringProperty.
    Item sourceItem = reference.getSource();
    if (sourceItem.getType().equals("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem")) {
      String pageCodeAction = getStringProperty("faces.action.invocation.item.name", sourceItem);
      if (!updateStringProperty("pagecode.outcome.edge.action.key", pageCodeAction, edge)) {
        Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
        edgeProperty.setName("pagecode.outcome.edge.action.key");
        edgeProperty.setValue(pageCodeAction);
        edge.getPersistedProperties().add(edgeProperty);
      }
    } else if (sourceItem.getType().equals("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem")) {
      String pageCodeAction = getStringProperty("faces.action.invocation.item.name", sourceItem);
      if (!updateStringProperty("pagecode.outcome.edge.action.key", pageCodeAction, edge)) {
        Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
        edgeProperty.setName("pagecode.outcome.edge.action.key");
        edgeProperty.setValue(pageCodeAction);
        edge.getPersistedProperties().add(edgeProperty);
      }
    } else if (sourceItem.getType().equals("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem")) {
      String pageCodeAction = getStringProperty("faces.action.invocation.item.name", ((SubItem)sourceItem)
          .getParent());
      if (!updateStringProperty("pagecode.outcome.edge.action.key", pageCodeAction, edge)) {
        Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
        edgeProperty.setName("pagecode.outcome.edge.action.key");
        edgeProperty.setValue(pageCodeAction);
        edge.getPersistedProperties().add(edgeProperty);
      }
      String pageCodeOutcome = getStringProperty("pagecode.outcome.subitem.name", sourceItem);
      if (!updateStringProperty("pagecode.outcome.edge.outcome.key", pageCodeOutcome, edge)) {
        Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
        edgeProperty.setName("pagecode.outcome.edge.outcome.key");
        edgeProperty.setValue(pageCodeOutcome);
        edge.getPersistedProperties().add(edgeProperty);
      }
    } else if ("com.ibm.etools.model2.diagram.faces.FacesActionOutcomeSubItem".equals(sourceItem.getType())) {
      String beanAction = getStringProperty("faces.action.node.name",
          ((SubItem)sourceItem).getNode());
      beanAction = BindingUtil.makeVbl(beanAction);
      if (!updateStringProperty("faces.action.outcome.edge.action", beanAction, edge)) {
        Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
        edgeProperty.setName("faces.action.outcome.edge.action");
        edgeProperty.setValue(beanAction);
        edge.getPersistedProperties().add(edgeProperty);
      }
      String edgeOutcome = getStringProperty("faces.action.outcome.subitem.name", sourceItem);      
      if (!updateStringProperty("faces.action.outcome.edge.outcome", edgeOutcome, edge)) {
        Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
        edgeProperty.setName("faces.action.outcome.edge.outcome");
        edgeProperty.setValue(edgeOutcome);
        edge.getPersistedProperties().add(edgeProperty);
      }
      // Find from view
      NavigationCaseHandle handle = (NavigationCaseHandle)sourceItem.getAdapter(NavigationCaseHandle.class);
      // Stays null when the navigation rule has no from-view element, and that null is then passed
      // to updateStringProperty or stored as the property value.
      String fromView = null;
      if (handle.getNavigationRuleHandle().doesFromViewElementExist()) {
        fromView = handle.getNavigationRuleHandle().getFromView();
      }
      if (!updateStringProperty("faces.action.outcome.edge.fromview", fromView, edge)) {
        Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
        edgeProperty.setName("faces.action.outcome.edge.fromview");
        edgeProperty.setValue(fromView);
        edge.getPersistedProperties().add(edgeProperty);
      }
      
    }
  }

  public void instantiateNode(SourceReference reference, MNode target,
      ModelDescriptor modelDescriptor) {
    // Expects the descriptor created by getTargetableNodeDescriptors. Any other descriptor type
    // fails the cast with a ClassCastException.
    Property title = DiagramModelFactory.eINSTANCE.createProperty();
    title.setName("web.path.key");
    WebPageModelDescriptor desc = (WebPageModelDescriptor)modelDescriptor;
    title.setValue(desc.getHandle().getName());
    target.setTitleProperty(title);
    target.getPersistedProperties().add(title);
    Debug.noop();
  }

  /**
   * Identifies a web page node by its handle. matches accepts only nodes that isWebPageNode
   * accepts and whose adapted HTMLHandle equals the stored one.
   */
  private class WebPageModelDescriptor extends ModelDescriptor {
    private final HTMLHandle handle;

    public WebPageModelDescriptor(HTMLHandle handle) {
      this.handle = handle;
      setDisplayName(handle.getName());
    }

    public boolean matches(MNode node) {
      if (isWebPageNode(node)) {
        HTMLHandle otherHandle = (HTMLHandle)node.getAdapter(HTMLHandle.class);
        return this.handle.equals(otherHandle);
      }
      return false;
    }

    public HTMLHandle getHandle() {
      return this.handle;
    }
  }
}
