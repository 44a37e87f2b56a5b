// Stand-in for IBM WebSphere's UDDI taxonomy tools (UDDITaxonomyTools.jar, com.ibm.uddi.persistence.jdbc.scripts;
// not served by any registry): their message bundle, empty here (the stand-in's messages are its own).
package com.ibm.uddi.persistence.jdbc.scripts;

public class Messages extends java.util.ListResourceBundle
{
  protected Object[][] getContents()
  {
    return new Object[0][];
  }
}
