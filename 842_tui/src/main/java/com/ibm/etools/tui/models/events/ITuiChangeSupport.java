package com.ibm.etools.tui.models.events;

/**
 * A TUI model object that fires change events must implement this interface
 * if it can group multiple changes into a compound change.
 */
public interface ITuiChangeSupport {

  /**
   * The TUI model object is in change mode until the
   * the corresponding {@link ITuiChangeSupport#endCompoundChange()} is issued.
   */
  public void beginCompoundChange();

  /**
   * Stops the TUI model object's change mode.
   */
  public void endCompoundChange();

  /**
   * Returns <code>true</code> if the TUI model object is in compound change mode.
   */
  public boolean isChanging();
}
