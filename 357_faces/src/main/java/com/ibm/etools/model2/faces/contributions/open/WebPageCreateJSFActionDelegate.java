/*
 * Specialises the inherited web-page creation action by overriding getWizard to return a JSF web
 * region wizard, a new instance on each call.
 */
package com.ibm.etools.model2.faces.contributions.open;

import com.ibm.etools.model2.web.providers.open.WebPageCreateJSPActionDelegate;
import com.ibm.etools.webtools.jsfwizard.JSFWebRegionWizard;
import com.ibm.etools.webtools.wizards.webfilewizard.WebFileRegionWizard;

public class WebPageCreateJSFActionDelegate extends WebPageCreateJSPActionDelegate
{
  
  protected WebFileRegionWizard getWizard() {
    return new JSFWebRegionWizard();
  }
  
}
