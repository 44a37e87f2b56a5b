package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.uddiexplorer.viewmodel.HtmlForms;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.wstk.service.definition.WSDLServiceInfo;
import com.ibm.wstk.wsdl.WSDLDocument;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 *
 * The ImportToFileSystemAction allows a user to specify a directory
 * and a wsdl filename into which to store an element's (service or
 * operation) derived WSDL.
 * Action generates an action label and HTML form for the ImportToFileSystem 
 * button. Serializes the Service's WSDL to a temp file.
 */
public class ImportToFileSystemAction extends HtmlImageAction {

  //
  // The html image for this action.
  //

  private static final HtmlImage htmlImage = HtmlImageAction.createHtmlImage(
									    "IMAGE_PATH_IMPORT_TO_FILE_SYSTEM_ENABLED", "IMAGE_PATH_IMPORT_TO_FILE_SYSTEM_FOCUSED", "ALT_IMPORT_TO_FILE_SYSTEM");

  //
  // Derived WSDL and its filename.
  //

  private WSDLServiceInfo fWSDLServiceInfo;
  private WSDLDocument fWSDLDocument;
  private String fWSDLBaseFilename = null;

  /**
   * Initializes the WSDL document and its base filename from the
   * WSDLServiceInfo object. Falls back to "temp.wsdl" if the filename
   * is missing or does not end in ".wsdl".
   */
  private final void initWSDLBaseFilename() {
    fWSDLDocument = fWSDLServiceInfo.getWSDLDocument();
    fWSDLBaseFilename = fWSDLServiceInfo.getWSDLFilename();

    // The filename is normalized only when a document exists; otherwise it stays as returned,
    // possibly null.
    if (fWSDLDocument != null) {

      if (fWSDLBaseFilename == null)
	fWSDLBaseFilename = "temp.wsdl";
      else 
	if (fWSDLBaseFilename.endsWith(".wsdl")) {
	  // Both separators are checked so Unix and Windows paths work, for example "c:\\dir\\a.wsdl"
	  // becomes "a.wsdl".
	  int slashPos = Math.max(fWSDLBaseFilename.lastIndexOf("/"),
				  fWSDLBaseFilename.lastIndexOf("\\"));
	  // A separator at index 0 is kept, so "/a.wsdl" stays unchanged.
	  if (slashPos > 0) {
	    fWSDLBaseFilename = fWSDLBaseFilename.substring(slashPos + 1, fWSDLBaseFilename.length());
	  }
	}
	else
	  fWSDLBaseFilename = "temp.wsdl";
    } 
  } // initWSDLBaseFilename

  public final String getWSDLBaseFilename() {
    return fWSDLBaseFilename;
  } // getWSDLBaseFilename

  /**
   * Serializes the WSDL document to a temporary file and returns its
   * path, or null if there is no WSDL document.
   */
  public final String writeTempWSDLFile() throws IOException {
    String tempFilename = null;

    if (fWSDLDocument != null) {
      // Every call creates a new uniquely named file, removed only when the JVM exits.
      File tempFile = File.createTempFile("temp", ".wsdl");
      tempFile.deleteOnExit();
      tempFilename = tempFile.getAbsolutePath();
      fWSDLDocument.write(tempFilename);
    }

    return tempFilename;
  } // writeTempWSDLFile

  //
  // Property table methods
  //

  /**
   * Populate the property table with data from request.
   */
  public boolean populatePropertyTable(HttpServletRequest request) {

    HttpSession session = request.getSession();
    // The session is kept so setupForHtmlForm, also called through ImportToEclipseAction, can
    // publish this action to the JSP.
    fPropertyTable.put("session", session);

    return true;
  } // populatePropertyTable

  /**
   * Populate the property table with data from another property
   * table.
   */
  public boolean populatePropertyTable(Hashtable otherTable) {
    return true;
  } // populatePropertyTable

  /**
   * Run
   */
  public boolean run() {
    return true;
  } // run

  /**
   * There are no properties to validate for this action.
   */
  private String validateProperties() {
    return "";
  } // validateProperties

  /**
   * Set up for the jsp UI that handles this form.
   */
  public boolean setupForHtmlForm() {
    // Without a document there is nothing to import, so the caller shows the no-WSDL message.
    if (fWSDLDocument == null)
      return false;
    
    //
    // Put this action on in the servlet's session context so that the 
    // UI can access. Note that this UI can be the import to filesystem 
    // form or the import to eclipse form.
    //

    HttpSession session = (HttpSession)fPropertyTable.get("session");
    if (session != null) {
      // The JSP looks this action up by this exact attribute name.
      session.setAttribute("Import To Filesystem Action", this);
    }

    return true;
  } // setupForHtmlForm

  /**
   * Returns an string representing an HTML form for this action.
   */
  public String getHtmlForm(int actionIndex, HttpServletResponse response) {

    String formLabel = ViewModel.getMessage("IMPORT_FS_WSDL_LABEL");

    if (setupForHtmlForm()) {
      return HtmlForms.getImportToFileSystemForm(htmlImage,formLabel,
						 actionIndex, 
						 response, 
						 fWSDLBaseFilename);
    }

    return HtmlForms.getNoInputsRequiredForm(response, htmlImage, formLabel, 
					     ViewModel.getMessage("MSG_ERROR_NO_WSDL_FILE"));

  } // getHtmlForm
  
  /**
   * ImportToFileSystemAction constructor
   */
  public ImportToFileSystemAction(WSDLServiceInfo wsdlServiceInfo) {
    super(htmlImage);
    fActionName = ActionNames.IMPORT_TO_FILE_SYSTEM;
    fInputsRequired = 2;

    fWSDLServiceInfo = wsdlServiceInfo;
    // Must run after the service info is set, since it reads the document and filename from it.
    initWSDLBaseFilename(); 
  } // ImportToFileSystemAction
  
} // ImportToFileSystemAction
