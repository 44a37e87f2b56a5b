package com.ibm.etools.msg.dictionary;

import com.ibm.etools.mft.bar.model.BrokerArchiveException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * An exception thrown by the Dictionary generator classes.
 * 
 */
public class DictionaryException extends BrokerArchiveException
{
 
  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
  private Exception _cause = null;

  public DictionaryException()
  {
    super(new Status(IStatus.ERROR, "com.ibm.etools.msg.dictionary", IStatus.OK, "", null)); //$NON-NLS-1$

  }

  public DictionaryException(Exception cause)
  {
    super(new Status(IStatus.ERROR, "com.ibm.etools.msg.dictionary", IStatus.OK, "", cause)); //$NON-NLS-1$
    _cause = cause;
  }

  /**
   * Finds and returns as close as possible to the root cause of this error.
   * That is, it recurses through each exception finds the one lowest in the stack.
   * If no more exceptions are found, this exception is returned.
   * 
   * @return the root cause.
   */
  public Throwable getRootCause()
  {
    // Nested DictionaryExceptions are unwound recursively until a cause of another type, or none,
    // is reached.
    if (_cause instanceof DictionaryException) {
      return ((DictionaryException) _cause).getRootCause();
    }
    // With no cause this exception is its own root, so the result is never null.
    if (_cause == null) {
      return this;
    }
    return _cause;
  }
}
