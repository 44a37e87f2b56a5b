/*
 * Lists each entry of the shared predefined components collection as an element leaf. Each entry's
 * contributor is used as both the handle's URI and its message set name, and its additional
 * information is passed as the last handle argument. Leaves get no project and are flagged as
 * messages. The children are kept in collection order, because no sort is applied here.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.assembly.MessageKind;
import com.ibm.etools.mft.map.predefined.PredefinedComponent;
import com.ibm.etools.mft.map.predefined.PredefinedComponentsCollection;
import com.ibm.etools.mft.map.ui.MapUIPluginMessages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The Predefined Component Folder Node contains all predefined component nodes.
 */
public class PredefinedComponentFolderNode extends AbstractMappableDialogFolderNode {

  public PredefinedComponentFolderNode(AbstractMappableDialogTreeNode treeNode) {
    super(treeNode);
  }

  public String getText() {
    return MapUIPluginMessages.MappableViewer_Folder_PredefinedMessages;
  }

  protected List<AbstractMappableDialogTreeNode> internalGetChildren() {
    List children = new ArrayList();

    // The raw collection is cast through Collection to a typed view, so any entry that is not a
    // PredefinedComponent fails here with a ClassCastException.
    for (PredefinedComponent predefinedComp : (Collection<PredefinedComponent>) (Collection) PredefinedComponentsCollection.instance().getPredefinedComponents()) {
      MessageHandle messageHandle = new MessageHandle(MessageKind.ELEMENT_LITERAL,
                                              predefinedComp.getContributor(),
                                              predefinedComp.getContributor(),
                                              predefinedComp.getNamespace(),
                                              predefinedComp.getSimpleName(),
                                              predefinedComp.getAdditionalInformation());

      // A null project and a true message flag are passed for every predefined component.
      XSDElementNode predefinedComponentLeaf = new XSDElementNode(this, messageHandle, null, true);
      children.add(predefinedComponentLeaf);
    }

    List result = new ArrayList(children.size());
    result.addAll(children);

    return result;
  }
}
