/*
 * Selects the XML Schema instance namespace URI and the name of its nil attribute, based on a
 * schema year given to the constructor. The switch sets both fields once, and the getters return
 * them unchanged.
 */
package com.ibm.etools.webservice.rt.xsd;

import com.ibm.etools.webservice.rt.logger.WORFLogger;

/**
* Constant strings and values needed to parse and serialize XSI
* infoset types.
*/

public class XsiConstants
{
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  // PUBLIC CONSTRUCTOR
  public XsiConstants() 
  {
    // Passes 2001 on, so the year constructor's trace entry is logged first.
    this(XSD_VERSION_DEFAULT);
    WORFLogger.getLogger().log((short) 4, this, "XsiConstants()", "trace entry");

  }
    
  public XsiConstants(int xsdVersion)
  {
    WORFLogger.getLogger().log((short) 4, this, "XsiConstants(int)", "trace entry");

    // Any year other than 1999 or 2000, for example 2002, takes the default branch and yields the
    // 2001 URI and nil.
    switch (xsdVersion)
    {
      case 1999 :
      {
        namespaceUri = NAMESPACE_URI_1999;
        nil          = NIL_1999;
        break;
      } 
      case 2000 :
      {
        namespaceUri = NAMESPACE_URI_2000;
        nil          = NIL_2000;
        break;
      }       
      default :
      {
        namespaceUri = NAMESPACE_URI_2001;
        nil          = NIL_2001;
        break;
      }
    }
  }

  // PUBLIC_METHODS
  public String getNamespaceUri()
  {
    return namespaceUri;
  }
  
  public String getNil()
  {
    return nil;
  }

  // PRIVATE CONSTANTS
  private static final String NAMESPACE_URI_1999  = "http://www.w3.org/1999/XMLSchema-instance";
  /**
   * Both 1999 and 2000 call the attribute null; only the 2001 set uses nil.
   */
  private static final String NIL_1999            = "null";
  private static final String NAMESPACE_URI_2000  = "http://www.w3.org/2000/10/XMLSchema-instance";
  private static final String NIL_2000            = "null";
  private static final String NAMESPACE_URI_2001  = "http://www.w3.org/2001/XMLSchema-instance";
  private static final String NIL_2001            = "nil";
  private static final int    XSD_VERSION_DEFAULT = 2001;

  // INSTANCE MEMBERS
  private String                namespaceUri;
  private String                nil;
}
