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
 * Abstract class that describes "Find By Taxonomy" action.
 * Real actions as "Find Service Provider By Taxonomy" or "Find Business
 * Service By Taxonomy" are implemented in derived classes.
 */
public abstract class FindByTaxAction extends QueryAction {

  /**
   * Populates the property table with objects from the HttpServletRequest
   * object.
   */
  public boolean populatePropertyTable(HttpServletRequest request) {
    // All three values must be present or nothing is stored and the method returns false, leaving
    // the table as the constructor or an earlier populate left it.
    String resultName = request.getParameter("resultName");
    String maxSearchSet = request.getParameter("maxSearchSet");
    String maxNoResults = request.getParameter("maxNoResults");

    if (resultName != null && maxSearchSet != null && maxNoResults != null) {
      fPropertyTable.put("resultName", resultName);
      fPropertyTable.put("maxSearchSet", maxSearchSet);
      fPropertyTable.put("maxNoResults", maxNoResults);

      // A fresh vector is built on every request, so this action never shares taxonomy view
      // objects with an earlier request.
      Vector searchTaxonomies = new Vector();
      TaxActionHelper.populate(searchTaxonomies, request);
      fPropertyTable.put("searchTaxonomies", searchTaxonomies);
      return true;
    }

    return false;
  } // populatePropertyTable

  /**
   * Populates the property table with objects from another property
   * table. 
   */
  public boolean populatePropertyTable(Hashtable otherTable)
  {
    String resultName = (String)otherTable.get("resultName");
    String maxSearchSet = (String)otherTable.get("maxSearchSet");
    String maxNoResults = (String)otherTable.get("maxNoResults");
    Vector searchTaxonomies = (Vector)otherTable.get("searchTaxonomies");

    // Unlike the request form, a missing taxonomy vector here also rejects the whole copy.
    if (resultName != null && maxSearchSet != null && maxNoResults != null && searchTaxonomies != null) {
      fPropertyTable.put("resultName", resultName);
      fPropertyTable.put("maxSearchSet", maxSearchSet);
      fPropertyTable.put("maxNoResults", maxNoResults);

      // Taxonomies are deep copied so this action and the source table each keep their own
      // selection state.
      Vector newTaxonomies = new Vector();
      TaxActionHelper.copyViewObjects(newTaxonomies, searchTaxonomies);
      fPropertyTable.put("searchTaxonomies", newTaxonomies);
      return true;
    }

    return false;
  } // populatePropertyTable

  // Check if the search name and the result limits are valid.
  protected String validateProperties()
  {
    String resultName = (String)fPropertyTable.get("resultName");
    String maxSearchSet = (String)fPropertyTable.get("maxSearchSet");
    String maxNoResults = (String)fPropertyTable.get("maxNoResults");
    // Each failed check adds one message followed by an HTML line break; an empty string means
    // every property is valid.
    StringBuffer msgbuf = new StringBuffer("");

    if (!Validator.validateString(resultName))
      msgbuf.append(ViewModel.getMessage("MSG_ERROR_INVALID_QUERY_NAME")).append("<br>");

    if (!Validator.validateInteger(maxSearchSet))
      msgbuf.append(ViewModel.getMessage("MSG_ERROR_INVALID_MAX_SEARCH_SET")).append("<br>");

    if (!Validator.validateInteger(maxNoResults))
      msgbuf.append(ViewModel.getMessage("MSG_ERROR_INVALID_MAX_NO_RESULTS")).append("<br>");

    return msgbuf.toString();
  }

  /**
   * Returns an html form for this action with preset read-only values.
   */
  public String getReadOnlyHtmlForm(HtmlImage htmlImage, int actionIndex, HttpServletResponse response)
  {
    return HtmlForms.getFindByTaxForm(htmlImage, fActionName, actionIndex, response, fPropertyTable, true);
  }

  /**
   * Returns an html form for this action with preset values.
   */
  public String getHtmlForm(int actionIndex, HttpServletResponse response)
  {
    return HtmlForms.getFindByTaxForm(fHtmlImage, fActionName, actionIndex, response, fPropertyTable, false);
  }

  /**
   * Constructs a find by taxonomy action.
   */
  public FindByTaxAction(HtmlImage htmlImage)
  {
    super(htmlImage);
    // Defaults come from the message bundle, so the first form shows localized presets before any
    // request is read.
    fPropertyTable.put("resultName", ViewModel.getMessage("DEFAULT_QUERY_NAME"));
    fPropertyTable.put("searchTaxonomies", new Vector());
    fPropertyTable.put("maxSearchSet", ViewModel.getMessage("DEFAULT_MAX_SEARCH_SET"));
    fPropertyTable.put("maxNoResults", ViewModel.getMessage("DEFAULT_MAX_NO_RESULTS"));
  }

} // FindByTaxAction
