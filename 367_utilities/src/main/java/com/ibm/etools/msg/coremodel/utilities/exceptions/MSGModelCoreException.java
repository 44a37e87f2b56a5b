/*
 * Wraps a message and an optional cause in an Eclipse error status so that callers receive a
 * CoreException; every constructor builds that status through createStatus.
 */
package com.ibm.etools.msg.coremodel.utilities.exceptions;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class MSGModelCoreException extends CoreException {
  public final static String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  public MSGModelCoreException(String message, Throwable exe) {
    super(createStatus(message, exe));
  }

  public MSGModelCoreException(String message) {
    // Passes a null cause, so the status carries only the message.
    this(message, null);
  }

  public MSGModelCoreException(Throwable exe) {
    // The status text is taken from the cause's own message.
    super(createStatus(exe.getMessage(), exe));
  }

  /**
   * Builds an error status for the given message and cause.
   */
  private static IStatus createStatus(String message, Throwable exe) {
    // Each instance gets ERROR severity and the fixed code 1 under the same plug-in identifier.
    IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.sfm.msg.coremodel.utilities", 1, message, exe);
    return status;
  }
}
