/*
 * Decides whether a Struts action node is realized from its persisted properties and its ILink
 * adapters. If the node carries a "struts.action.create.new.key" property set to "true", that
 * property is removed and the node is reported unrealized for this call, so later calls reach the
 * adapter checks. Otherwise the node is realized only when both its current ILink adapter and a
 * newly obtained one exist. When they differ, the cached adapter is removed while the node still
 * counts as realized.
 */
package com.ibm.etools.model2.diagram.struts.internal.providers.realization;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.IRealizationProvider;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.references.management.ILink;

import java.util.Iterator;

public class StrutsActionRealizationProvider extends StrutsProvider implements
    IRealizationProvider {

  public boolean isRealized(CommonElement element) {
    MNode resourceNode = (MNode) element;

    Property newCreatedNodeProperty = null;
    for (Iterator<Property> i = resourceNode.getPersistedProperties()
        .iterator(); i.hasNext();) {
      Property p = i.next();
      if (p.getName().equals(
          "struts.action.create.new.key")) {
        newCreatedNodeProperty = p;
        // Only the first property with this name is considered.
        break;
      }
    }
    if (newCreatedNodeProperty != null
        && newCreatedNodeProperty.getValue().equals(Boolean.TRUE.toString())) {
      resourceNode.getPersistedProperties()
          .remove(newCreatedNodeProperty);
      newCreatedNodeProperty.setValue(Boolean.toString(false));
      return false;
    }

    ILink strutsActionHandle = (ILink) resourceNode
        .getAdapter(ILink.class);

    if (strutsActionHandle == null) {
      resourceNode.removeAdapter(ILink.class);
      return false;
    }

    // Each path that returns false here also removes the cached ILink adapter.
    Object newAdapter = resourceNode.getNewAdapter(ILink.class);

    if (newAdapter == null) {
      resourceNode.removeAdapter(ILink.class);
      return false;
    }
    if (!newAdapter.equals(strutsActionHandle)) {
      resourceNode.removeAdapter(ILink.class);
    }
    return true;
  }
}
