/*
 * Selects the XML Schema namespace URI and the names used for the nillable attribute and the
 * date-time type, based on a schema year given to the constructor. The constructor's switch sets
 * the three fields once, and the getters only read them, so each instance stays tied to one schema
 * year.
 */
package com.ibm.etools.webservice.rt.xsd;

import com.ibm.etools.webservice.rt.logger.WORFLogger;

/**
* Constant strings and values needed to parse and serialize XML Schema Documents.
*/
public class XsdConstants
{
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  // PUBLIC CONSTRUCTORS
  public XsdConstants()
  {
    // Delegates to the year constructor with 2001, so that constructor's trace message is logged
    // before this one's.
    this(XSD_VERSION_DEFAULT);
    WORFLogger.getLogger().log((short) 4, this, "XsdConstants()", "trace entry");

  }
  
  public XsdConstants(int xsdVersion)
  {
    WORFLogger.getLogger().log((short) 4, this, "XsdConstants(int)", "trace entry");

    // Only 1999 and 2000 match exactly; any other value, such as 2005 or 0, falls to the default
    // branch and gets the 2001 names.
    switch (xsdVersion)
    {
      case 1999 :
      {
        namespaceUri = NAMESPACE_URI_1999;
        nillable     = NILLABLE_1999;
        dateTime     = DATE_TIME_1999;
        break;
      } 
      case 2000 :
      {
        namespaceUri = NAMESPACE_URI_2000;
        nillable     = NILLABLE_2000;
        dateTime     = DATE_TIME_2000;
        break;
      }       
      default :
      {
        namespaceUri = NAMESPACE_URI_2001;
        nillable     = NILLABLE_2001;
        dateTime     = DATE_TIME_2001;
        break;
      }
    }
  }

  // PUBLIC_METHODS
  public String getNamespaceUri()
  {
    return namespaceUri;
  }
  
  public String getNillable()
  {
    return nillable;
  }

  public String getDateTime()
  {
    return dateTime;
  }    

  // PRIVATE CONSTANTS
  private static final String NAMESPACE_URI_1999 = "http://www.w3.org/1999/XMLSchema";
  /**
   * The 1999 and 2000 sets differ only in namespace URI; both use nullable and timeInstant.
   */
  private static final String NILLABLE_1999      = "nullable";
  private static final String DATE_TIME_1999     = "timeInstant";
  private static final String NAMESPACE_URI_2000 = "http://www.w3.org/2000/10/XMLSchema"; 
  private static final String NILLABLE_2000      = "nullable";
  private static final String DATE_TIME_2000     = "timeInstant"; 
  private static final String NAMESPACE_URI_2001 = "http://www.w3.org/2001/XMLSchema";
  private static final String NILLABLE_2001      = "nillable";
  private static final String DATE_TIME_2001     = "dateTime";   
  /**
   * Year used by the no-argument constructor; it is the same set the default branch picks.
   */
  private static final int    XSD_VERSION_DEFAULT = 2001;

  // INSTANCE MEMBERS
  private String                namespaceUri;
  private String                nillable;
  private String                dateTime;
}
