package com.ibm.etools.serverattach;

/**
 * Public interface for manipulating the attachServer object.
 */
public interface IAttachServer {

   /**
    *  The port being used to connect between the client and server.
    */
   public static final String PROPERTY_JVMPORT   = "jvm_port";
   /**
    * Attribute keys under which the settings are stored with the server; renaming one loses any
    * value already saved under the old key.
    */
   public static final String PROPERTY_HTTPPORT  = "http_port";
   public static final String PROPERTY_BSFPORT   = "bsf_port";
   public static final String PROPERTY_BSFENABLED = "bsf_enabled";
   public static final String PROPERTY_DEBUGPERSPECTIVE = "debug_perspective";
   /**
    * The same value setDefaults uses for the HTTP port.
    */
   public static final int DEFAULT_HTTP_PORT = 9080;

   /**
    * Returns the port being used by the client to connect to the server.
    *
    * @return the port being used by the client used to connect to the server.
    *
    */
   public int getJVMPort();

   /**
    * Returns the HTTP port of the server.
    *
    * @return the HTTP port of the server.
    */
   public int getHttpPort();
   public int getBSFPort();
   public boolean getBSFEnabled();
   public boolean getSwitchToDebugPerspective();
   
   /**
    * Set the port to be used when trying to attach.
    * 
    * @param value   The port to attach to.
    *
    */
   public void setJVMPort(int value);
   public void setHttpPort(int value);
   public void setBSFPort(int value);
   public void setBSFEnabled(boolean value);
   public void setSwitchToDebugPerspective(boolean value);

}
