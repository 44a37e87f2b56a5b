/*
 * Parameter page for the extended playerGenericPlayer tag: the superclass builds the page, and
 * this class only sets the tag name and gives the localized title below.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.ResourceHandler;

public class GenericPlayerParameterPage extends ParameterPage {

  private static final String TITLE = ResourceHandler.getString("UI_PROPPAGE_Datagrid_GenericPlayer_Parameter_1"); //$NON-NLS-1$

  /**
   * Constructor for GenericPlayerParameterPage.
   */
  public GenericPlayerParameterPage() {
    super();
    this.tagName = EXTENDED_PREFIX + "playerGenericPlayer"; //$NON-NLS-1$
  }

  protected String getTitle() {
    return TITLE;
  }

}
