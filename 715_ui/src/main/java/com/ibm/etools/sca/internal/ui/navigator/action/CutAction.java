package com.ibm.etools.sca.internal.ui.navigator.action;

import org.eclipse.jface.action.Action;

/**
 * <p>The cut command implementation for the custom model.</p>
 * <p>See {@link Action}.</p>
 */
public class CutAction extends Action {

  /**
   * Cut is never enabled, whatever the selection.
   */
  public boolean isEnabled() {
    return false;
  }
}
