/*
 * Links a source item, such as an action invocation, to a faces action node and records the action
 * name on both the edge and the node. getTargetableNodeDescriptors offers at most one candidate
 * node, built from the FacesActionHandle passed under "web.edgename.key". instantiateNode stores
 * the item's name in BindingUtil.removeVbl form as the node's title. isResolvable later compares
 * names after passing both through BindingUtil.makeVbl. instantiateEdge copies the item name onto
 * the edge and, when present, the "web.dup.index" parameter.
 */
package com.ibm.etools.model2.diagram.faces.providers.edgeresolver;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.IEdgeResolverProvider;
import com.ibm.etools.diagram.model.internal.providers.ModelDescriptor;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class ToFacesActionNodeArtifactEdgeResolver extends FacesProvider
    implements IEdgeResolverProvider {

  /**
   * Only faces action nodes can match. Both the item's name and the node's name go through
   * BindingUtil.makeVbl, so a node title kept in removeVbl form is compared in the same form as
   * the item's name.
   */
  public boolean isResolvable(MNode target, SourceReference ref) {
    if (isFacesActionNode(target)) {
      Item item = ref.getSource();
      String actionName = getStringProperty("faces.action.invocation.item.name", item);

      actionName = BindingUtil.makeVbl(actionName);
      String targetName = getStringProperty("faces.action.node.name", target);

      targetName = BindingUtil.makeVbl(targetName);
      return actionName.equals(targetName);
    }
    return false;
  }

  public void instantiateEdge(MEdge edge, SourceReference reference, MNode target) {
    Item item = reference.getSource();
    String actionName = getStringProperty("faces.action.invocation.item.name", item);

	// When updateStringProperty returns false, the action key is appended as a new persisted
	// property instead.
	if (!updateStringProperty("faces.action.invocation.edge.action.key", actionName, edge)) {
      Property property = DiagramModelFactory.eINSTANCE.createProperty();
      property.setName("faces.action.invocation.edge.action.key");
      property.setValue(actionName);
      edge.getPersistedProperties().add(property);

    }
	
    // Unlike the action key, the duplicate index is always appended as a new property without
    // trying updateStringProperty first. It is written only when the reference carries that
    // parameter.
    Integer dupIndex = (Integer)reference.getParameter("web.dup.index");
    if (dupIndex != null) {
      Property property = DiagramModelFactory.eINSTANCE.createProperty();
      property.setName("web.dup.index");
      property.setValue(dupIndex.toString());
      edge.getPersistedProperties().add(property);
    }
  }

  public Collection getTargetableNodeDescriptors(IElementType targetNodeType,
      SourceReference reference) {

    IHandle targetHandle = (IHandle)reference.getParameter("web.edgename.key");
    // Returns an empty list when the parameter is absent or is some other kind of handle, so no
    // node is offered.
    if ((targetHandle == null) || (!(targetHandle instanceof FacesActionHandle)))
      return Collections.EMPTY_LIST;

    FacesNodeModelDescriptor descriptor = new FacesNodeModelDescriptor((FacesActionHandle)targetHandle);
    // Replaces the plain handle name set by the constructor with its BindingUtil.makeVbl form.
    descriptor.setDisplayName(BindingUtil.makeVbl(targetHandle.getName()));
    return Collections.singleton(descriptor);
  }

  public void instantiateNode(SourceReference reference, MNode target,
      ModelDescriptor modelDescriptor) {
    if (modelDescriptor instanceof FacesNodeModelDescriptor) {
      Item item = reference.getSource();
      String actionName = getStringProperty("faces.action.invocation.item.name", item);

      actionName = BindingUtil.removeVbl(actionName);
      // The title property is set only when a new name property is created. An updated existing
      // property keeps whatever title the node already had.
      if (!updateStringProperty("faces.action.node.name", actionName, target)) {
        Property property = DiagramModelFactory.eINSTANCE.createProperty();
        property.setName("faces.action.node.name");
        property.setValue(actionName);
        target.getPersistedProperties().add(property);
        target.setTitleProperty(property);
      }
    }
  }

  /**
   * Identifies a faces action node by its handle. matches succeeds only for faces action nodes
   * whose adapted FacesActionHandle equals the one given here.
   */
  private class FacesNodeModelDescriptor extends ModelDescriptor {
    private final FacesActionHandle handle;

    public FacesNodeModelDescriptor(FacesActionHandle handle) {
      this.handle = handle;
      setDisplayName(handle.getName());
    }

    public boolean matches(MNode node) {
      if (isFacesActionNode(node)) {
        FacesActionHandle otherHandle = (FacesActionHandle)node
            .getAdapter(FacesActionHandle.class);
        return this.handle.equals(otherHandle);
      }
      return false;
    }

    public FacesActionHandle getHandle() {
      return this.handle;
    }
  }
}
