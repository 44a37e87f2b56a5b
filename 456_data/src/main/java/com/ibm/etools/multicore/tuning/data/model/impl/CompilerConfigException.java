/*
 * Checked exception for compiler configuration failures, offering the four usual Exception
 * constructors: empty, message, cause, and message with cause.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

public class CompilerConfigException extends Exception
{

   public CompilerConfigException()
   {}

   public CompilerConfigException(String message, Throwable cause)
   {
      super(message, cause);
   }

   public CompilerConfigException(String message)
   {
      super(message);
   }

   public CompilerConfigException(Throwable cause)
   {
      super(cause);
   }

   private static final long serialVersionUID = 3102383146398983165L;

}
