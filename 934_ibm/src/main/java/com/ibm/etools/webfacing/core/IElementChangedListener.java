package com.ibm.etools.webfacing.core;

/**
 * Receives notice of changes to WebFacing elements.
 */
public interface IElementChangedListener 
{
  public void elementChanged(ElementChangedEvent event);
}
