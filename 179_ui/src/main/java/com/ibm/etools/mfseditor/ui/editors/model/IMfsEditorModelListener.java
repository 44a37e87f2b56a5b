package com.ibm.etools.mfseditor.ui.editors.model;

/**
 * Interface to define methods for the MfsEditorModel internal listener.
 */
public interface IMfsEditorModelListener
{
  /**
   * Called when an mapset adapter has been added to the AdapterList. 
   */
  public void mapsetAdapterAdded();
  
  /**
   * Called when an mapset adapter has been removed from the AdapterList. 
   */
  public void mapsetAdapterRemoved();
}
