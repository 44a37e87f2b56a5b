package com.ibm.etools.model2.faces.index.webtools.resolution;

/**
 * Constants necessary for the integration.
 */
public interface IIntegrationConstants {
  /**
   * The name of the faces Servlet
   */
  public final static String FACES_SERVLET_CLASSNAME = "javax.faces.webapp.FacesServlet";  //$NON-NLS-1$
}
