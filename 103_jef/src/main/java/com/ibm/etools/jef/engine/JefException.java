package com.ibm.etools.jef.engine;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Extends java.lang.Exception. It can carry an inner cause that may be a
 * different kind of java.lang.Throwable (i.e. a java.lang.Exception or a
 * java.lang.Error)
 * 
 */

public final class JefException
   extends Exception
{
   public static final String copyright = "(c) Copyright Example Vendor 2002, 2003, 2004."; //$NON-NLS-1$
   
   private Throwable	innerCause	= null;

   /**
    * Default constructor. Simply invoke java.lang.Exception default constructor
    */
   public JefException()
   {
      super();
   }
   
   /**
    * Exception constructor. Simply invoke java.lang.Exception constructor
    * with assigned message
    */
   public JefException(String msg)
   {
      super(msg);
   }
   
   /**
    * Problem encountered constructor. Create a new Exception with a message and assign 
    * the inner cause
    * 
    * @param msg    	java.lang.String message
    * @param innerCause java.lang.Throwable throwable by the exception's cause
    */
   public JefException (String msg, Throwable innerCause)
   {
      super(msg);
      // This is kept separately from Exception's own cause, so getCause() does not return it.
      this.innerCause = innerCause;
   }
   
	/**
	 * Problem encountered constructor. Create a new Exception with the assigned message created from inner Throwable cause and assign
	 * the inner cause
	 * 
	 * @param innerCause java.lang.Throwable throwable by the exception's cause
	 */
	public JefException (Throwable innerCause)
	{
	   // With a null cause the message is null; with a cause that has no message, its toString()
	   // is used instead.
	   super((innerCause == null)? (null):(innerCause.getMessage()== null)? (innerCause.toString()):(innerCause.getMessage()));
	   this.innerCause = innerCause;
	}
	/**
	 * Return inner Throwable cause 
	 * 
	 * @return java.lang.Throwable innerCause    
	 */
   
	public Throwable getInnerCause() {
		return innerCause;
	}
   
   // printStackTrace for the nested junk
   public void printStackTrace(PrintStream s)
   {
      // The lock on the stream keeps the prefix and the nested trace together when several threads
      // print.
      synchronized (s)
      {
         if (innerCause != null)
         {
            // With a cause present, only the prefix and the cause's trace are printed, and this
            // exception's own frames are left out.
            s.print("com.ibm.etools.jef.engine.JefException"+ ": "); //$NON-NLS-2$ //$NON-NLS-1$
            innerCause.printStackTrace(s);
         }
         else
         {
            super.printStackTrace(s);
         }
      }
   }

   // printStackTrace for the nested junk
   public void printStackTrace(PrintWriter s)
   {
      synchronized (s)
      {
         if (innerCause != null)
         {
            // Same behaviour as the PrintStream form, written to a PrintWriter.
            s.print("com.ibm.etools.jef.engine.JefException"+ ": "); //$NON-NLS-2$ //$NON-NLS-1$
            innerCause.printStackTrace(s);
         }
         else
         {
            super.printStackTrace(s);
         }
      }  
   }
}
