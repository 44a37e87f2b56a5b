/*
 * Parameter page for the extended inputRowSelect tag: ParameterPage supplies the behaviour, and
 * this class adds only the tag name and a title from resources.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.ResourceHandler;

public class RowSelectParameterPage extends ParameterPage
{
  /**
   * The title is resolved once, when the class loads.
   */
  private static final String TITLE = ResourceHandler.getString("UI_PROPPAGE_Datagrid_RowSelect_Parameter_1"); //$NON-NLS-1$
  /**
   * Constructor for RowSelectParameterPage.
   */
  public RowSelectParameterPage()
  {
    super();
    tagName = new StringBuffer().append(EXTENDED_PREFIX).append("inputRowSelect").toString();
  }
  
  protected String getTitle() {
    return TITLE;
  }
}
