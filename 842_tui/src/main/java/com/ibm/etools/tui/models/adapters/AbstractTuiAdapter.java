package com.ibm.etools.tui.models.adapters;

import com.ibm.etools.tui.models.events.TuiModelChangeProvider;

/**
 * This class is the abstract class implementation for all TUI EMF adapters.
 */
public abstract class AbstractTuiAdapter extends TuiModelChangeProvider implements Cloneable {
  
  /**
   * The factory associated with this adapter.
   */
  protected ITuiAdapterFactory adapterFactory;
  
  /**
   * Creates a new <code>AbstractTuiAdapter</code> instance.
   */
  public AbstractTuiAdapter() {
    // The parent constructor runs first so the change-provider state exists before a subclass sets
    // any fields.
    super();
  }
  
  /**
   * Returns the adapted TUI model object.
   * 
   * @return the TUI model object.
   */
  public abstract Object getModel();
  
 /**
  * This method is overriden in order to make it public.
  *
  * @see java.lang.Object#clone()
  */
  public Object clone() throws CloneNotSupportedException {
    // Shallow copy: the clone refers to the same adapterFactory and to whatever listener state
    // TuiModelChangeProvider holds, unless a subclass overrides this.
    return super.clone();
  }
  
  /**
   * Returns the adapter factory that created this adapter.
   * 
   * @return the adapter factory.
   */
  public ITuiAdapterFactory getAdapterFactory() {
      return adapterFactory;
  }
  
  /**
   * Sets the adapter factory that created this adapter.
   * 
   * @param adapterFactory the adapter factory that created this adapter.
   */
  public void setAdapterFactory(ITuiAdapterFactory adapterFactory) {
      this.adapterFactory = adapterFactory;
  }
}
