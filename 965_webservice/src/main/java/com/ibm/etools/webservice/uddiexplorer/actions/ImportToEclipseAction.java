package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.uddiexplorer.viewmodel.HtmlForms;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.viewmodel.HtmlImage;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 *
 * The ImportToEclipseAction allows a user to open  
 * the WSDL derived from a Web Service in the Eclipse Workbench. 
 */
public class ImportToEclipseAction extends HtmlImageAction {

  //
  // The html image for this action.
  //

  private static final HtmlImage htmlImage = HtmlImageAction.createHtmlImage(
									    "IMAGE_PATH_IMPORT_TO_ECLIPSE_ENABLED",
									    "IMAGE_PATH_IMPORT_TO_ECLIPSE_FOCUSED",
									    "ALT_IMPORT_TO_ECLIPSE");

  //
  // Import to Eclipse actions main work done by ImportToFileSystemAction.
  //

  private ImportToFileSystemAction fImportToFileSystemAction;

  //
  // Keeps a copy of the name of the project to which a Web Service
  // is to be imported when populating the prop table for this action.
  //

  private String fWebProjectName;

  //
  // Property table methods
  //

  /**
   * Populate the property table with values from request.
   */
  public boolean populatePropertyTable(HttpServletRequest request) {
    HttpSession session = request.getSession();
    // The project name is read from the session here but from the table key "project" in the other
    // overload.
    fWebProjectName = (String)session.getAttribute("project"); 
    return fImportToFileSystemAction.populatePropertyTable(request);
  } // populatePropertyTable

  /**
   * Populate the property table with values from another
   * property table.
   */
  public boolean populatePropertyTable(Hashtable otherTable) {
    fWebProjectName = (String)otherTable.get("project"); 
    return fImportToFileSystemAction.populatePropertyTable(otherTable);
  } // populatePropertyTable

  /**
   * This action has no effect, since the real work is done
   * by the ImportToFileSystemAction.
   */
  public boolean run() {
    return true;
  } // run

  /**
   * Prepares the shared import state; returns false when there is no WSDL document to import.
   */
  public boolean setupForHtmlForm() {
    // We need to put something in the servlet session context so that the 
    // UI that handles this form will know how to get the image for this action.

    Hashtable parentPropTable = fImportToFileSystemAction.getPropertyTable();
    // The session is found only if the file system action was populated from a request first.
    HttpSession session = (HttpSession)parentPropTable.get("session");
    if (session != null) 
      session.setAttribute("image", htmlImage);
    
    return fImportToFileSystemAction.setupForHtmlForm();
  } // setupForHtmlForm

  /**
   * Returns an string representing an HTML form for this action.
   */
  public String getHtmlForm(int actionIndex, HttpServletResponse response) {
    String processLabel = ViewModel.getMessage("IMPORT_ECLIPSE_WSDL_LABEL");

    // On success the response is redirected to the workbench import page; an IOException from the
    // redirect is ignored and the fallback form is still returned.
    if (setupForHtmlForm()) {
      try {
        response.sendRedirect(response.encodeRedirectURL("import_workbench_ui.jsp"));
      }
      catch (IOException e) {}
    }
    return HtmlForms.getNoInputsRequiredForm(response,
					     htmlImage, processLabel,
					     ViewModel.getMessage("MSG_ERROR_NO_WSDL_FILE"));
  } // getHtmlForm
  
  /**
   * ImportToEclipseAction constructor
   */
  public ImportToEclipseAction(ImportToFileSystemAction fileSystemAction) {
    super(htmlImage);
    fActionName = ActionNames.IMPORT_TO_ECLIPSE;
    // Two inputs make the label open in the property window.
    fInputsRequired = 2;

    // Holds the real state; populate, setup and the WSDL all go through this action.
    fImportToFileSystemAction = fileSystemAction;
  } // ImportToEclipseAction
  
  
} // ImportToEclipseAction
