package com.ibm.etools.webfacing.wsview;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;

public interface IWSCategory
{
  /**
   * Shares the view interface's notice so both types carry the same text.
   */
  String COPYRIGHT = IWSViewUI.COPYRIGHT;
  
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
  public void disable(boolean isInheritSys);

  /**
   * Enable the UI
   */
  public void enable();

  /**
   * Dispose the UI
   */
  public void dispose();
  
  public boolean isEnabled();

  /**
   * Set the tree item
   * @param item  The tree item representing this composite.
   */
  public void setTreeItem(TreeItem item);
  
  /**
   * Return the tree item
   */
  public TreeItem getTreeItem();
  
  /**
   * Return the UI component
   */
  public Composite getComposite();
  
  /**
   * Return the tree item name
   */
  public String getName();
  
}
