package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.uddiexplorer.viewmodel.HtmlForms;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.util.Validator;
import com.ibm.etools.webservice.viewmodel.HtmlImage;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base for find-by-identifier queries; keeps resultName, maxSearchSet, maxNoResults and a Vector
 * of search identifiers in the property table.
 */
public abstract class FindByIdentAction extends QueryAction {
/**
 * Returns <code>true</code> if all parts of the property table are set; otherwise <code>false</code>.
 */
public boolean populatePropertyTable(HttpServletRequest request) {
	// Populate the property table with the results of the HTML form
	// Find query element parms
	String resultName = request.getParameter("resultName");
	String maxSearchSet = request.getParameter("maxSearchSet");
	String maxNoResults = request.getParameter("maxNoResults");
	// Request path: only the three scalar fields are required; the identifier Vector is always
	// created, so an empty list is accepted.
	if(resultName == null || maxSearchSet == null || maxNoResults == null)
		return false;
	// Values are stored only after all three are present, so a rejected request leaves the table
	// unchanged.
	fPropertyTable.put("resultName", resultName);
	fPropertyTable.put("maxSearchSet", maxSearchSet);
	fPropertyTable.put("maxNoResults", maxNoResults);
	// View object specific parms, the search identifiers.
	Vector searchIds = new Vector();
	// IdentActionHelper fills the fresh Vector from the request parameters.
	IdentActionHelper.populate(searchIds, request);
	fPropertyTable.put("searchIds", searchIds);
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
	String maxSearchSet = (String)props.get("maxSearchSet");
	String maxNoResults = (String)props.get("maxNoResults");
	Vector searchIds = (Vector)props.get("searchIds");
	// Unlike the request path, this path also requires a searchIds Vector and returns false
	// without it.
	if(resultName == null || maxSearchSet == null || maxNoResults == null || searchIds == null)
		return false;
	fPropertyTable.put("resultName", resultName);
	fPropertyTable.put("maxSearchSet", maxSearchSet);
	fPropertyTable.put("maxNoResults", maxNoResults);
	// View object specific parms, the search identifiers.
	Vector ids = new Vector();
	// The identifiers go into a new Vector through IdentActionHelper.copyViewObjects rather than
	// storing the caller's Vector.
	IdentActionHelper.copyViewObjects(ids, searchIds);
	fPropertyTable.put("searchIds", ids);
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
	// Every invalid field adds its own message ending in an HTML line break, so all problems are
	// reported in one string; an empty result means valid.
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
	return HtmlForms.getFindByIdentForm(img, fActionName, imageID, response, fPropertyTable, true);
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
	return HtmlForms.getFindByIdentForm(fHtmlImage, fActionName, imageID, response, fPropertyTable, false);
}
/**
 * Creates the action with default property values.
 * @param image HtmlImage
 */
public FindByIdentAction(HtmlImage image) {
	super(image);
	// Put in default values for Find Service Provider info items
	fPropertyTable.put("resultName", ViewModel.getMessage("DEFAULT_QUERY_NAME"));
	fPropertyTable.put("maxSearchSet", ViewModel.getMessage("DEFAULT_MAX_SEARCH_SET"));
	fPropertyTable.put("maxNoResults", ViewModel.getMessage("DEFAULT_MAX_NO_RESULTS"));
	// Starts with an empty identifier list so run and the forms always find a Vector under
	// "searchIds".
	fPropertyTable.put("searchIds", new Vector());
}
}
