/*
 * Clears query results when its image is chosen. run empties a query element's results directly;
 * for any other element it empties each query linked under "query" and then unlinks it. No inputs
 * are read, so both populatePropertyTable methods accept anything and the form is the no-inputs
 * one.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.uddiexplorer.datamodel.QueryElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.HtmlForms;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Clears query results: on a query element its results are removed; on any other element its
 * queries ("query" relationship) are emptied and cut off.
 */
public class ClearAction extends HtmlImageAction {
  private static final HtmlImage htmlImage = HtmlImageAction.createHtmlImage(
      "IMAGE_PATH_CLEAR_ENABLED", "IMAGE_PATH_CLEAR_FOCUSED", "ALT_CLEAR");
  protected Element fModelElement;

  public ClearAction(Element element) {
    super(htmlImage);
    fActionName = ActionNames.CLEAR;
    fInputsRequired = 1;
    fModelElement = element;
  }

  public boolean populatePropertyTable(HttpServletRequest request) { return true; }
  public boolean populatePropertyTable(Hashtable properties) { return true; }

  public boolean run() {
    if (fModelElement instanceof QueryElement) {
      ((QueryElement) fModelElement).removeAllChildren();
      return true;
    }
    // The queries are gathered first, so the unlinking below does not change the sequence being
    // walked.
    Vector queries = new Vector();
    for (Enumeration e = fModelElement.getElements("query"); e != null && e.hasMoreElements();)
      queries.addElement(e.nextElement());
    for (int i = 0; i < queries.size(); i++) {
      // Every element linked under "query" must be a QueryElement, or the cast throws
      // ClassCastException.
      QueryElement query = (QueryElement) queries.elementAt(i);
      query.removeAllChildren();
      // disconnect cuts the link at both ends, so the query no longer shows up under this element.
      fModelElement.disconnect(query, "query");
    }
    return true;
  }

  public String getHtmlForm(int actionIndex, HttpServletResponse response) {
    return HtmlForms.getNoInputsRequiredForm(response, fHtmlImage, fActionName,
        ViewModel.getMessage("MSG_INFO_NO_INPUTS_FOR_THIS_ACTION"));
  }
}
