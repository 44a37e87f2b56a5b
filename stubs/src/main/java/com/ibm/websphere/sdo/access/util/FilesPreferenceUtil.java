// Stand-in for the application server's SDO JDBC mediator runtime (the maker's, not served): just what the SDO tools call.
package com.ibm.websphere.sdo.access.util;

import org.eclipse.emf.ecore.xmi.XMLResource;

public class FilesPreferenceUtil {
  /** Metadata files are written in UTF-8. */
  public static void setEncoding(XMLResource resource) {
    resource.setEncoding("UTF-8");
  }
}
