/*
 * Import wizard with a single page. The workbench calls init to keep the workbench and selection,
 * addPages builds the page from them, and Finish hands off to the page's finish, whose boolean
 * decides whether the wizard closes.
 */
package com.ibm.etools.pd.security.util;

import com.ibm.etools.pd.security.PDSecurityPlugin;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

/** 
 * Wizard that imports a security certificate into the key store.
 */
public class ImportSecurityCertificate
extends Wizard
implements IImportWizard {
  private IWorkbench  workbench;
  private IStructuredSelection selection;
  private ImportSecurityCertificatePage page;

  public ImportSecurityCertificate() {
    super();
  }
  
  public void addPages() {
    setWindowTitle(PDSecurityPlugin.getResourceString("STR_IMPORT_SECURITY_WTITLE"));
    super.addPages();
    // The page is built from the fields set in init, so init must run before addPages.
    page = new ImportSecurityCertificatePage (workbench, selection);
    addPage(page);
  }
  
  public boolean performFinish() {
    
    return page.finish();
  }
  
  public void init(IWorkbench workbench, IStructuredSelection selection) {  
    this.workbench = workbench;
    this.selection = selection;  
  }

}
