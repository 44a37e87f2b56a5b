package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.viewmodel.HtmlImage;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Placeholder action for finding business entities by interfaces; it takes no input and does no
 * search.
 */
public class FindBusByIntfcAction extends HtmlImageAction {
	private static final HtmlImage htmlImage = createHtmlImage("IMAGE_PATH_FIND_BUS_BY_INTFC_ENABLED",
															   "IMAGE_PATH_FIND_BUS_BY_INTFC_FOCUSED",
															   "ALT_FIND_BUS_BY_INTFC");
	protected RegistryElement fModelElement;
/**
 * Find business entities by interfaces is not enabled.
 * @param request The HTTP servlet request
 * @return Always <code>true</code>.
 */
public boolean populatePropertyTable(HttpServletRequest request) { return true; }
/**
 * Find business entities by interfaces is not enabled.
 * @param props The input properties.
 * @return Always <code>true</code>.
 */
public boolean populatePropertyTable(Hashtable props) { return true; }
/**
 * Find business entities by interfaces is not implemented; only queues a notice.
 * @return Always <code>true</code>.
 */
public boolean run() {
	// Just a stub
	MessageQueue.getInstance().addMessage("No action taken. This action is under construction.");
	// Returns true even though nothing ran, so callers treat this as success.
	return true;
}
/**
 * Returns a placeholder text in place of the HTML form of the action.
 * @return The placeholder text
 */
public String getHtmlForm(int imageID, HttpServletResponse response) {
	return "This action is under construction.";
}
/**
 * Finds business entities by interfaces.
 * @param element The associated registry element
 */
public FindBusByIntfcAction(Element element) {
	super(htmlImage);
	fActionName = ActionNames.FIND_BUSINESS_BY_INTERFACES;
	// Sets three required inputs, although neither populatePropertyTable overload reads any input.
	fInputsRequired = 3;
	fModelElement = (RegistryElement)element;
}
}
