package com.ibm.etools.portlet.resource.serving;

/**
 * Includes common constant data for portlet namespace, and portlet specification
 * namespaces.
 */
public interface RSNamespace {
  /**
   * Namespace URI of the Portlet 2.0 tag library; RS_TAG_PREFIX is the prefix paired with it.
   */
  String RS_URI = "http://java.sun.com/portlet_2_0"; //$NON-NLS-1$
  String RS_TAG_PREFIX = "portlet"; //$NON-NLS-1$
  
  // Attribute names
  public static final String ATTR_NAME_VAR = "var"; //$NON-NLS-1$
  public static final String ATTR_NAME_ID  = "id" ; //$NON-NLS-1$;
  
  
  /*
   * Element names
   */
  public interface ElementName{
    /**
     * Local name of the resource URL tag, used with RS_TAG_PREFIX as in portlet:resourceURL.
     */
    public static final String RESOURCE_URL = "resourceURL"; //$NON-NLS-1$
  }
}
