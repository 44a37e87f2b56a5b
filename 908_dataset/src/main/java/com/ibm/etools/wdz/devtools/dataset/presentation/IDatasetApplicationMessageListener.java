package com.ibm.etools.wdz.devtools.dataset.presentation;

/**
 * Callback pair; each method signals only that a message changed, without passing it.
 */
public interface IDatasetApplicationMessageListener {
  /**
   * Triggered when the info message has changed
   */
  public void infoMessageChanged();
  
  /**
   * Triggered when the error message has changed
   */
  public void errorMessageChanged();
}
