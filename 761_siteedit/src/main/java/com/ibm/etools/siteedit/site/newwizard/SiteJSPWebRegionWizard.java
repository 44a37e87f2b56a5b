package com.ibm.etools.siteedit.site.newwizard;

import com.ibm.etools.webtools.wizards.jspwizard.JSPWebRegionWizard;

/**
 * Wizard for New JSP Web Region.
 */
public class SiteJSPWebRegionWizard extends JSPWebRegionWizard
{
  /**
   * This id string identifies the wizard; changing it changes how the wizard is looked up.
   */
  public String getId() { return "com.ibm.etools.siteedit.SiteJSPWebRegionWizard"; }
}
