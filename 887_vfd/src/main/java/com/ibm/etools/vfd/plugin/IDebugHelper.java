package com.ibm.etools.vfd.plugin;

/**
 * Provides a way to get an extension to
 * the Debugger that understands a
 * particular type of flow.
 */
public interface IDebugHelper {

    /**
     * Exposes the flow type name, the optional file extension and the delegate that handles that
     * flow type inside the debugger.
     */
    public final static String copyright =
       "Licensed Material - Property of Example Corp "
       + "5724-E11, 5724-E26 "
       + "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. "
       + "US Government Users Restricted Rights - Use,duplication or disclosure " 
       + "restricted by GSA ADP Schedule Contract with Example Corp.";
    
   /**
    * The type of the flow that this debug helper works with.
    * 
    * @return String
    */
   public String getType();
   
   /**
    * A file extension if any for this flow.
    * @return String
    */
   public String getExtension();

   /**
    * The delegate that should run this class.
    * @return IDebugHelperDelegate
    */
   public IDebugHelperDelegate getDelegate();
}
