/*
 * Connection data editing page that judges completeness and forward navigation against the pages
 * its parent creation page places after it. Navigation asks the parent for the following page, so
 * this page stays usable in the middle of a longer chain.
 */
package com.ibm.etools.portal.server.tools.common.serverwizard.page;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.event.internal.IPropertyChangeListener;
import com.ibm.etools.rft.internal.wizard.page.CreationWizardPage;
import com.ibm.etools.rft.internal.wizard.page.EditConnectionDataWizardPage;
import com.ibm.etools.rft.internal.wizard.page.IActionWizardPage;
import com.ibm.etools.rft.internal.wizard.page.IRequiredWizardPage;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Listener;

/**
 * Wizard page used to update the properties of a Connection Data object.
 */
public class EditPortalConnectionDataWizardPage extends EditConnectionDataWizardPage implements Listener, IPropertyChangeListener, IRequiredWizardPage, IActionWizardPage {

  protected CreationWizardPage parentWizard = null;

  public EditPortalConnectionDataWizardPage(String pageName,
                                      IConnectionData connectionData,
                                      CreationWizardPage parentWizard) {
	super(pageName, connectionData, parentWizard);                                      	
	this.parentWizard   = parentWizard;
  }

  public boolean canFlipToNextPage() {
    boolean complete = super.canFlipToNextPage();

    // Even when the base class says no, flipping is allowed once this page is complete and the
    // parent reports a page after it.
    if (  !complete && super.isPageComplete()
        && parentWizard != null
        && parentWizard.getParentNextPage(this) != null )
      complete = true;

    return complete;
  }

  /**
   * Complete only if this page and all following pages of the parent are complete.
   */
  public boolean isPageComplete() {
    boolean complete = super.isPageComplete();

    if (complete && parentWizard != null) {
      IWizardPage currentPage = this;
      IWizardPage parentNextPage  = parentWizard.getParentNextPage(currentPage);
      // For a chain of this page, B and C ending in null, the result is true only if all three are
      // complete; the identity check stops a parent that returns the same page from looping
      // forever.
      while ( complete && parentNextPage != null && currentPage != parentNextPage) {
        complete &= parentNextPage.isPageComplete();
        currentPage = parentNextPage;
        parentNextPage  = parentWizard.getParentNextPage(currentPage);
      }
    }

    return complete;
  }
}
