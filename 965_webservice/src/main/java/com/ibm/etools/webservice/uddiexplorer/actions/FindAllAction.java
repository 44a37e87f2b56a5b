/*
 * Base for queries that list everything under an element. Three inputs, the result name and two
 * search limits, live in fPropertyTable and start out as default messages. They are filled from a
 * request or a table, checked by validateProperties, and written into the find-all form.
 * Subclasses supply the image and the query itself.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.uddiexplorer.viewmodel.HtmlForms;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.ViewModel;
import com.ibm.etools.webservice.util.Validator;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import java.util.Hashtable;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A query listing everything under an element: its inputs are the result name and the search
 * limits, as in FindByNameAction without the search name.
 */
public abstract class FindAllAction extends QueryAction {
  /**
   * These are both the request parameter names and the keys of the property tables.
   */
  private static final String[] KEYS = { "resultName", "maxSearchSet", "maxNoResults" };

  public FindAllAction(HtmlImage img) {
    super(img);
    fPropertyTable.put("resultName", ViewModel.getMessage("DEFAULT_QUERY_NAME"));
    fPropertyTable.put("maxSearchSet", ViewModel.getMessage("DEFAULT_MAX_SEARCH_SET"));
    fPropertyTable.put("maxNoResults", ViewModel.getMessage("DEFAULT_MAX_NO_RESULTS"));
  }

  /**
   * Only parameters that are present are copied, so a request missing one makes the table overload
   * return false.
   */
  public boolean populatePropertyTable(HttpServletRequest request) {
    Hashtable props = new Hashtable();
    for (int i = 0; i < KEYS.length; i++)
      if (request.getParameter(KEYS[i]) != null)
        props.put(KEYS[i], request.getParameter(KEYS[i]));
    return populatePropertyTable(props);
  }

  /**
   * All or nothing: all three keys are checked before any is written. A table with resultName and
   * maxSearchSet but no maxNoResults returns false and leaves the earlier values in place.
   */
  public boolean populatePropertyTable(Hashtable props) {
    for (int i = 0; i < KEYS.length; i++)
      if (props.get(KEYS[i]) == null)
        return false;
    for (int i = 0; i < KEYS.length; i++)
      fPropertyTable.put(KEYS[i], props.get(KEYS[i]));
    return true;
  }

  /**
   * Collects a message for every field that fails, each followed by "<br>"; an empty string means
   * all three passed. The name goes through validateString and both limits through
   * validateInteger.
   */
  protected String validateProperties() {
    StringBuffer msg = new StringBuffer();
    if (!Validator.validateString((String) fPropertyTable.get("resultName")))
      msg.append(ViewModel.getMessage("MSG_ERROR_INVALID_QUERY_NAME")).append("<br>");
    if (!Validator.validateInteger((String) fPropertyTable.get("maxSearchSet")))
      msg.append(ViewModel.getMessage("MSG_ERROR_INVALID_MAX_SEARCH_SET")).append("<br>");
    if (!Validator.validateInteger((String) fPropertyTable.get("maxNoResults")))
      msg.append(ViewModel.getMessage("MSG_ERROR_INVALID_MAX_NO_RESULTS")).append("<br>");
    return msg.toString();
  }

  /**
   * Same form as getHtmlForm, but with the image passed in and the fields read-only.
   */
  public String getReadOnlyHtmlForm(HtmlImage img, int imageID, HttpServletResponse response) {
    return HtmlForms.getFindAllForm(img, fActionName, imageID, response, fPropertyTable, true);
  }

  public String getHtmlForm(int imageID, HttpServletResponse response) {
    return HtmlForms.getFindAllForm(fHtmlImage, fActionName, imageID, response, fPropertyTable, false);
  }
}
