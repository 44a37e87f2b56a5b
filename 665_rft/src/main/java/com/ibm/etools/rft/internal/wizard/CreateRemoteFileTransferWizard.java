/*
 * Subclass of the select wizard that sets a progress monitor in both constructors and overrides
 * the page factory method so that addPages installs a CreateRemoteFileTransferWizardPage.
 */
package com.ibm.etools.rft.internal.wizard;

import com.ibm.etools.rft.internal.wizard.page.CreateRemoteFileTransferWizardPage;
import com.ibm.etools.rft.internal.wizard.page.CreateSelectRemoteFileTransferWizardPage;

public class CreateRemoteFileTransferWizard extends CreateSelectRemoteFileTransferWizard
{
 public static final String copyright = "(c) Copyright Example Software 2001.";
	
 public CreateRemoteFileTransferWizard()
 {
  super();
  this.setNeedsProgressMonitor(true);
 }

 public CreateRemoteFileTransferWizard(String id)
 {
  super(id);
  this.setNeedsProgressMonitor(true);
 }
	
 /**
  * Called by the inherited addPages; it passes the inherited id, so a non-null id limits the
  * page's factory list to that id.
  */
 protected CreateSelectRemoteFileTransferWizardPage createWizardPage()
 {
  return new CreateRemoteFileTransferWizardPage("page0", id);
 }
}
