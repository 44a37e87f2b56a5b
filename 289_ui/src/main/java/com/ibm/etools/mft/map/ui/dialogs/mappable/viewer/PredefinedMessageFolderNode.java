/*
 * Lists each entry of the shared predefined message collection as a document-root message leaf
 * with no project, in collection order. Its label is the same message string the predefined
 * component folder uses.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.etools.mft.map.predefined.PredefinedMessage;
import com.ibm.etools.mft.map.predefined.PredefinedMessageCollection;
import com.ibm.etools.mft.map.ui.MapUIPluginMessages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PredefinedMessageFolderNode extends AbstractMappableDialogFolderNode {

  public PredefinedMessageFolderNode(AbstractMappableDialogTreeNode treeNode) {
    super(treeNode);
  }

  public String getText() {
    return MapUIPluginMessages.MappableViewer_Folder_PredefinedMessages;
  }

  protected List<AbstractMappableDialogTreeNode> internalGetChildren() {
    List children = new ArrayList();

    for (PredefinedMessage predefinedComp : (Collection<PredefinedMessage>) (Collection) PredefinedMessageCollection.instance().getPredefinedMessages()) {
      // The handle is built directly from the predefined message rather than from separate URI,
      // set, namespace and name values.
      MessageHandle messageHandle = new MessageHandle(predefinedComp);
      MXSDDocRootMessageNode predefinedMessageRootLeaf = new MXSDDocRootMessageNode(this, messageHandle, null);
      children.add(predefinedMessageRootLeaf);
    }

    List result = new ArrayList(children.size());
    result.addAll(children);

    return result;
  }

}
