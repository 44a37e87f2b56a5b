package com.ibm.etools.webfacing.core;

/**
 * Receives notice of changes to WebFacing elements.
 */
public interface IElementChangedListener 
{
  public void elementChanged(ElementChangedEvent event);
  /** Drops the listener's view of the model, before the model is read again. */
  public void cleanTree();
}
