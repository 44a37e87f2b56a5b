/*
 * Reruns a stored query. It reads the QueryAction and the property snapshot that
 * saveActionProperties stored on its QueryElement, feeds the snapshot back with
 * populatePropertyTable(Hashtable) and calls that action's run. It takes no input, so both
 * populate methods accept anything and the form shows a no-inputs message.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.QueryElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.HtmlForms;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.viewmodel.HtmlImage;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RefreshResultAction extends HtmlImageAction {
	private static final HtmlImage htmlImage;

	static {
		htmlImage = HtmlImageAction.createHtmlImage("IMAGE_PATH_REFRESH_RESULT_ENABLED", "IMAGE_PATH_REFRESH_RESULT_FOCUSED", "ALT_REFRESH_RESULT");
	}

	protected QueryElement fModelElement;
	
	public boolean populatePropertyTable(HttpServletRequest request) {
		return true;	
	}

	public boolean populatePropertyTable(Hashtable hashtable) {
		return true;	
	}

	/**
	 * Requires both query properties to be set on the element; the boolean from
	 * populatePropertyTable is ignored, and the result is whatever the stored action's run
	 * returns.
	 */
	public boolean run() {
		QueryElement queryElement = fModelElement;
		// The cast fails with ClassCastException if the stored value is not a QueryAction.
		Action queryAction = (QueryAction)queryElement.getProperty(QueryElement.PROP_QUERY_ACTION).getValue();		
		Hashtable savedPropertyTable = (Hashtable)queryElement.getProperty(QueryElement.PROP_QUERY_ACTION_PROPERTIES).getValue();
		queryAction.populatePropertyTable(savedPropertyTable);
		return queryAction.run();
	}

	public String getHtmlForm(int inputIndex, HttpServletResponse response) {
		return HtmlForms.getNoInputsRequiredForm(
			response,
			htmlImage,
			fActionName,
			ViewModel.getMessage("MSG_INFO_NO_INPUTS_FOR_THIS_ACTION")
			);
	}

	/**
	 * element must be a QueryElement; it is the query this action reruns.
	 */
	public RefreshResultAction(Element element) {
		super(htmlImage);
		fActionName = ActionNames.REFRESH;
		fInputsRequired = 1;		
		fModelElement = (QueryElement)element;
	}	
}
