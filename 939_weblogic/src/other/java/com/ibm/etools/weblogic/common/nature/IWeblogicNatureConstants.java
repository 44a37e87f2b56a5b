/*
 * Holds the project nature ID strings for WebLogic EJB and web projects, with a separate constant
 * for the 61 and the 70 variant of each kind.
 */
package com.ibm.etools.weblogic.common.nature;

public interface IWeblogicNatureConstants 
{
  public static final String EJB_61_NATURE_ID = "com.ibm.etools.weblogic.ejb.WeblogicEJBNature61";
  public static final String EJB_70_NATURE_ID = "com.ibm.etools.weblogic.ejb.WeblogicEJBNature70";
  public static final String WEB_61_NATURE_ID = "com.ibm.etools.weblogic.web.WeblogicWebNature61";
  public static final String WEB_70_NATURE_ID = "com.ibm.etools.weblogic.web.WeblogicWebNature70";
}
