/*
 * Groups per-project message set nodes under one folder whose label comes from the plugin
 * messages. For each given project it builds a MessageSetFolderNode with the same mappableKinds
 * mask. It keeps only nodes that report children and sorts them by their displayed folder name,
 * ignoring case.
 */
package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.etools.mft.navigator.NavigatorPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The Message Sets Folder Node groups the message set folder nodes of a set of projects.
 */
public class MessageSetsFolderNode extends AbstractMappableDialogFolderNode {

  /**
   * Compares two nodes by the upper-cased getText of each, which is the project's first message
   * set folder name. Any pair where either node is not a MessageSetFolderNode compares equal.
   */
  public class MessageSetComparator implements Comparator<AbstractMappableDialogTreeNode> {

    public MessageSetComparator() {
    }

    public int compare(AbstractMappableDialogTreeNode node1, AbstractMappableDialogTreeNode node2) {
      int result = 0;
      if (node1 instanceof MessageSetFolderNode && node2 instanceof MessageSetFolderNode) {
        MessageSetFolderNode msetNode1 = (MessageSetFolderNode) node1;
        MessageSetFolderNode msetNode2 = (MessageSetFolderNode) node2;

        String name1 = msetNode1.getText();
        String name2 = msetNode2.getText();

        result = name1.toUpperCase().compareTo(name2.toUpperCase());
      }
      return result;
    }
  }

  private IProject[] messageSetProjects = null;
  private int mappableKinds;

  public MessageSetsFolderNode(AbstractMappableDialogTreeNode parent, IProject[] messageSetProjects, int mappableKinds) {
    super(parent);
    this.messageSetProjects = messageSetProjects;
    this.mappableKinds = mappableKinds;
  }

  protected List<AbstractMappableDialogTreeNode> internalGetChildren() {
    List<AbstractMappableDialogTreeNode> result = new ArrayList<AbstractMappableDialogTreeNode>();
    // A null or empty project array yields an empty child list.
    if (messageSetProjects != null && messageSetProjects.length > 0) {
      MessageSetFolderNode msetNode = null;
      for (int i = 0; i < messageSetProjects.length; i++) {
        msetNode = new MessageSetFolderNode(this, messageSetProjects[i], mappableKinds);
        // Projects whose node has no children are left out, so empty message sets do not show in
        // the tree.
        if (msetNode.hasChildren())
          result.add(msetNode);
        msetNode = null;
      }
    }
    // Sorting relies on getText, which reads each project's first message set folder.
    Collections.sort(result, new MessageSetComparator());
    return result;
  }

  protected ImageDescriptor getImageDescriptor() {
    // The icon is shown only when the parent is the dialog root, an application project node or a
    // library project node; under any other parent the image descriptor is null.
    return isValidParent(getParent())
                                     ? NavigatorPlugin.getInstance().getImageDescriptor(
                                       "full/obj16/msgsetcontainer_obj.gif") : null; //$NON-NLS-1$
  }

  private boolean isValidParent(Object parent) {
    boolean isValid = false;
    if (parent != null) {
      if (parent instanceof MappableDialogRootTreeNode || parent instanceof ApplicationProjectTreeNode
        || parent instanceof LibraryProjectTreeNode) {

        isValid = true;
      }
    }
    return isValid;
  }

  public String getText() {
    return MapUIPluginMessages.MappableViewer_Folder_MsetMessages;
  }
}
