package com.ibm.etools.sfm.composites;

import com.ibm.etools.sfm.generator.Node;

import org.eclipse.jface.util.IPropertyChangeListener;

/**
 * A node edit composite is something that is capable of displaying a Node in a GUI for editing.
 * It should fire a property change event from its composite when any of its NodeProperties change.
 * It does not need to do this on behalf of internal nested NodeEditComposites. 
 */
public interface INodeEditComposite {

  /**
   * Interface fields are implicitly public, static and final. Every implementor inherits this one,
   * and a class that declares its own field of the same name hides it.
   */
  public final static String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 (C) Copyright Example Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";  //$NON-NLS-1$

  /**
   * Adds a property listener listening to changes on this composite's node.
   * Listeners are notified whenever a value in a widget is edited.
   * @param listener
   */
  public void addPropertyChangeListener(IPropertyChangeListener listener);

  /**
   * Removes a property listener.
   * @param listener
   */
  public void removePropertyChangeListener(IPropertyChangeListener listener);

  /**
   * Populates this composite with components and grabs values from the node.
   */
  public void initialize();

  /**
   * Returns the node this composite is set to.
   * @return the node this composite is set to
   */
  public Node getNode();

  /**
   * Sets the node for this composite.
   * @param node
   * @see #getNode()
   */
  public void setNode(Node node);
}
