package com.ibm.etools.webfacing.wsview;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;

public interface IWSViewUI
{
  /**
   * Categories reuse this constant as their own notice.
   */
  String COPYRIGHT = "(c) Copyright IBM Corporation 2005.";

  /**
   * Create the UI
   */
  public void create();
  
  /**
   * Load the UI tree item with the Website preferences data
   */
  public void load();
  
  /**
   * Add listeners
   *
   */
  public void addListeners();
  
  /**
   * Disable the UI
   */
  public void disable();

  /**
   * Enable the UI
   */
  public void enable();

  public boolean isEnabled();

  /**
   * Return the tree item
   */
  public TreeItem getTreeItem();
  
  /**
   * Return the UI component
   */
  public Composite getComposite();
  
}
