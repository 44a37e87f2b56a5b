/*
 * Defines the help context ids for the discovery dialog, its toolbar and buttons, and its home,
 * UDDI, URL and workspace pages. Every id is the shared prefix plus a dot-led suffix.
 */
package com.ibm.etools.webservice.discovery.ui;

/**
 * The web services browser help ID contexts.
 */
public class InfoPopIDs {
  /**
   * Because ID is a final String literal, each concatenation below is a compile-time constant. For
   * example, DIALOG becomes "com.ibm.etools.webservice.discovery.ui.discoveryDialog", and that
   * text is copied into the classes that use it.
   */
  public static final String ID = "com.ibm.etools.webservice.discovery.ui";
  public static final String DIALOG = ID + ".discoveryDialog";
  public static final String DIALOG_TOOLBAR = ID + ".toolbar";
  public static final String DIALOG_ADD_PROJECT = ID + ".addToProject";
  public static final String DIALOG_CANCEL = ID + ".cancel";
  public static final String HOME = ID + ".home";
  /**
   * The home page link ids differ only by suffix, so each suffix must be unique to keep the help
   * contexts apart.
   */
  public static final String HOME_UDDI_LINK = ID + ".homeUddiLink";
  public static final String HOME_URL_LINK = ID + ".homeURLLink";
  public static final String HOME_WORK_LINK = ID + ".homeWorkspaceLink";
  public static final String UDDI = ID + ".uddi";
  public static final String UDDI_REGISTRY = ID + ".uddiRegistry";
  public static final String UDDI_SERVICE = ID + ".uddiService";
  public static final String UDDI_GO = ID + ".uddiGo";
  public static final String UDDI_SERVICE_TYPE = ID + ".uddiServiceType";
  public static final String UDDI_TABLE = ID + ".uddiTable";
  public static final String UDDI_DETAILS = ID + ".uddiDetails";
  public static final String URL = ID + ".url";
  public static final String URL_URL = ID + ".urlURL";
  public static final String URL_GO = ID + ".urlGo";
  public static final String URL_DETAILS = ID + ".urlDetails";
  /**
   * The URL page uses one id per table kind (WSDL, HTML, WSIL and DISCO).
   */
  public static final String URL_TABLE_WSDL = ID + ".urlTableWSDL";
  public static final String URL_TABLE_HTML = ID + ".urlTableHTML";
  public static final String URL_TABLE_WSIL = ID + ".urlTableWSIL";
  public static final String URL_TABLE_DISCO = ID + ".urlTableDISCO";
  public static final String WORKSPACE = ID + ".workspace";
  public static final String WORKSPACE_TABLE_WORKSPACE = ID + ".workspaceTableWORKSPACE";
}
