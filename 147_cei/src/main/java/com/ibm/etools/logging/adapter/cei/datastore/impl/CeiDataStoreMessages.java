package com.ibm.etools.logging.adapter.cei.datastore.impl;

/**
 * Message keys and resource bundle name for this package.
 */

public interface CeiDataStoreMessages
{              
   /** Bundle name for messages in this package. */

   public final static String CLASS_NAME = 
      "com.ibm.etools.logging.adapter.cei.messages"; //$NON-NLS-1$

   /**
    * Each constant maps a message identifier to the key used in the bundle. Callers look messages
    * up by the value, so changing a value changes which text is shown.
    */
   public final static String CEIDS0010 = "2";  //$NON-NLS-1$
         
   public final static String CEIDS0002 = "3";  //$NON-NLS-1$
   
   public final static String CEIDS0025 = "4";  //$NON-NLS-1$
   
   public final static String CEIDS0026 = "5";  //$NON-NLS-1$
   
   public final static String CEIDS0037 = "6";  //$NON-NLS-1$
   
   public final static String CEIDS0013 = "7";  //$NON-NLS-1$
   
   public final static String CEIDS0040 = "8";  //$NON-NLS-1$
   
   public final static String CEIDS0023 = "9";  //$NON-NLS-1$
   
   public final static String CEIDS0038 = "10";  //$NON-NLS-1$
   
   public final static String CEIDS0024 = "11";  //$NON-NLS-1$
   
   public final static String CEIDS0015 = "12";  //$NON-NLS-1$
   
   public final static String CEIDS0041 = "13";  //$NON-NLS-1$
   
   public final static String CEIDS0019 = "14";  //$NON-NLS-1$
   
   public final static String CEIDS0020 = "15";  //$NON-NLS-1$
   
   public final static String CEIDS0034 = "16";  //$NON-NLS-1$
   
   public final static String CEIDS0021 = "17";  //$NON-NLS-1$
   
   public final static String CEIDS0022 = "18";  //$NON-NLS-1$
   
   /**
    * CEIDS0036 and CEIDS0043 share key "24", so both show the same bundle message. Keep that in
    * mind before editing either value.
    */
   public final static String CEIDS0036 = "24";  //$NON-NLS-1$
   
   public final static String CEIDS0047 = "19";  //$NON-NLS-1$
   
   public final static String CEIDS0042 = "20";  //$NON-NLS-1$
   
   public final static String CEIDS0044 = "21";  //$NON-NLS-1$
   
   public final static String CEIDS0045 = "22";  //$NON-NLS-1$
   
   public final static String CEIDS0046 = "23";  //$NON-NLS-1$
   
   public final static String CEIDS0043 = "24";  //$NON-NLS-1$
   
   public final static String CEIDS0003 = "25";  //$NON-NLS-1$
   
   /**
    * This value, "26", is the literal key AnyElementProcessor logs and throws on a stream read
    * failure.
    */
   public final static String CEIDS0028 = "26";  //$NON-NLS-1$
   
   public final static String CEIDS0030 = "27";  //$NON-NLS-1$
   
   public final static String CEIDS0057 = "28";  //$NON-NLS-1$
   
   public final static String CEIDS0006 = "29";  //$NON-NLS-1$

}
