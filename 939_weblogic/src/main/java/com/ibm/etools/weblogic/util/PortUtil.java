package com.ibm.etools.weblogic.util;

/**
 * 
 * Contains some useful utility methods for Ports
 * 
 */
public class PortUtil
{
   /**
    * These bounds are public and not final, so code elsewhere can change what counts as valid.
    */
   public static int MIN_PORT = 1;
   public static int MAX_PORT = 65535;

   /** 
    * Makes sure the port is within the range of available ports.
    * @param port String
    * @return boolean true if port is a valid port number.
    */
   public static boolean isValidPort(String port)
   {
      boolean isPort = true;
      int portNumber = 0;
      try
      {
         // Whitespace, null or non-numeric text gives NumberFormatException and so false.
         portNumber = Integer.parseInt(port);
      }
      catch (NumberFormatException e)
      {
         isPort = false;
      }
      if (isPort)
         isPort = isValidPort(portNumber);

      return isPort;
   }

   /**
    * Makes sure the int is a valid port number
    * @param port int
    * @return boolean true if port is a valid port number.
    */
   public static boolean isValidPort(int port)
   {
      return (port >= MIN_PORT && port <= MAX_PORT);
   }
}
