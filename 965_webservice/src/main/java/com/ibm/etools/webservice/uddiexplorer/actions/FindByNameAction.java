package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.uddiexplorer.viewmodel.HtmlForms;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.util.Validator;
import com.ibm.etools.webservice.viewmodel.HtmlImage;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base for find-by-name queries; keeps resultName, searchName, maxSearchSet and maxNoResults, and
 * a label naming what is searched for.
 */
public abstract class FindByNameAction extends QueryAction {
	/**
	 * Object name for populating fields.
	 */
	private java.lang.String fItemLabel;
/**
 * Returns <code>true</code> if all parts of the property table are set; otherwise <code>false</code>.
 */
public boolean populatePropertyTable(HttpServletRequest request) {
	// Populate the property table with the results of the HTML form
	// Find query element parms
	String resultName = request.getParameter("resultName");
	String searchName = request.getParameter("searchName");
	String maxSearchSet = request.getParameter("maxSearchSet");
	String maxNoResults = request.getParameter("maxNoResults");
	// All four fields, including searchName, must be present; nothing is stored unless every one
	// is non-null.
	if(resultName == null || searchName == null || maxSearchSet == null || maxNoResults == null)
		return false;
	fPropertyTable.put("resultName", resultName);
	fPropertyTable.put("searchName", searchName);
	fPropertyTable.put("maxSearchSet", maxSearchSet);
	fPropertyTable.put("maxNoResults", maxNoResults);
	return true;
}
/**
 * Populates the property table with the given properties.
 * @param props The input properties.
 * @return <code>true</code> if succeeded; otherwise <code>false</code>
 */
public boolean populatePropertyTable(Hashtable props) {
	// Populate the property table with the content of the given properties
	// Find query element parms
	String resultName = (String)props.get("resultName");
	String searchName = (String)props.get("searchName");
	String maxSearchSet = (String)props.get("maxSearchSet");
	String maxNoResults = (String)props.get("maxNoResults");
	// Same rule as the request path: any missing value returns false before the table is changed.
	if(resultName == null || searchName == null || maxSearchSet == null || maxNoResults == null)
		return false;
	fPropertyTable.put("resultName", resultName);
	fPropertyTable.put("searchName", searchName);
	fPropertyTable.put("maxSearchSet", maxSearchSet);
	fPropertyTable.put("maxNoResults", maxNoResults);
	return true;
}
/**
 * Checks the validity of the contents of the property table.
 * @return An empty string if the properties are valid; if a property is not valid,
 *		   then the corresponding reason in a form usable in a user message.
 */
protected String validateProperties() {
	String resultName = (String)fPropertyTable.get("resultName");
	String maxSearchSet = (String)fPropertyTable.get("maxSearchSet");
	String maxNoResults = (String)fPropertyTable.get("maxNoResults");
	// Each failing check appends a message plus an HTML break; searchName is not validated, so an
	// empty name passes.
	StringBuffer msg = new StringBuffer();
	if(!Validator.validateString(resultName))
		msg.append(ViewModel.getMessage("MSG_ERROR_INVALID_QUERY_NAME")).append("<br>");
	if(!Validator.validateInteger(maxSearchSet))
		msg.append(ViewModel.getMessage("MSG_ERROR_INVALID_MAX_SEARCH_SET")).append("<br>");
	if(!Validator.validateInteger(maxNoResults))
		msg.append(ViewModel.getMessage("MSG_ERROR_INVALID_MAX_NO_RESULTS")).append("<br>");
	return msg.toString();
}
/**
 * Returns the HTML required to display the contents
 * of the action; this will be used in a Web page to show a read-only version of the action's form.
 * Accepts the ID of the image because it may be needed in the HTML document and/or script
 * for performing actions on it. The ID is provided to guarantee uniqueness.
 * @param img The HtmlImage representing the on-screen image
 * @param imageID The ID value to use in the string
 * @param response The HTTP servlet response
 * @return The HTML for the action
 */
public String getReadOnlyHtmlForm(HtmlImage img, int imageID, HttpServletResponse response) {
	// The item label set at construction is shown in the form next to the name field.
	return HtmlForms.getFindByNameForm(img, fItemLabel, fActionName, imageID, response, fPropertyTable,
									   true);
}
/**
 * Returns the HTML required to display the contents
 * of the action; this will be used in a Web page to drive the action's input.
 * Accepts the ID of the image because it may be needed in the HTML document and/or script
 * for performing actions on it. The ID is provided to guarantee uniqueness.
 * @param imageID The ID value to use in the string
 * @param response The HTTP servlet response
 * @return The HTML for the action
 */
public String getHtmlForm(int imageID, HttpServletResponse response) {
	return HtmlForms.getFindByNameForm(fHtmlImage, fItemLabel, fActionName, imageID, response, fPropertyTable,
									   false);
}
/**
 * Creates the action with default property values.
 * @param img The HtmlImage representing the on-screen image
 * @param itemLabel The label <code>String</code> for the item for which to find; an example is "Service".
 */
public FindByNameAction(HtmlImage img, String itemLabel) {
	super(img);
	fItemLabel = itemLabel;
	// Put in default values for Find Service Provider info items
	fPropertyTable.put("resultName", ViewModel.getMessage("DEFAULT_QUERY_NAME"));
	// Default name is empty, which validation allows.
	fPropertyTable.put("searchName", "");
	fPropertyTable.put("maxSearchSet", ViewModel.getMessage("DEFAULT_MAX_SEARCH_SET"));
	fPropertyTable.put("maxNoResults", ViewModel.getMessage("DEFAULT_MAX_NO_RESULTS"));
}
}
