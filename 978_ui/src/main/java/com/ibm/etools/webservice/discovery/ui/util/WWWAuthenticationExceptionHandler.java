package com.ibm.etools.webservice.discovery.ui.util;

import org.eclipse.jst.ws.internal.consumption.ui.wsil.DialogWWWAuthentication;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.ws.internal.parser.wsil.WWWAuthenticationException;

/**
 * This class provides a WWW Authentication dialog that takes care of 
 * collecting the username and password on the provideCredentials
 * abstract method.
 */
public abstract class WWWAuthenticationExceptionHandler {
  private DialogWWWAuthentication dialog_;

  /**
   * Handler provides a customized www authentication dialog.
   */
  public WWWAuthenticationExceptionHandler() {
    // The dialog is parented to the active workbench window's shell, so it must be built on the UI
    // thread while a workbench window is active.
    dialog_ = new DialogWWWAuthentication(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
  }
  
  /**
   * Given a WWWAuthenticationException, collect the appropriate username
   * and password from the user and then provide an opportunity for
   * the client to pass over the values to a delegated object.
   */
  public void handleException(WWWAuthenticationException exception) {
    // Shows the authentication dialog; the values read afterward can be null or stale if the user
    // cancels.
    dialog_.handleWWWAuthentication(exception);
    String username = dialog_.getUsername();
    String password = dialog_.getPassword();
    // Credentials are forwarded whatever the dialog returned, and no retry is made here if they
    // are wrong.
    provideCredentials(username, password);
  }
  
  /**
   * Pass over the collected username and password values.  These
   * values may be rejected.  The client should not assume they were
   * correct.  This method should just pass over the values to a
   * delegated object.
   */
  protected abstract void provideCredentials(String username, String password);
}
