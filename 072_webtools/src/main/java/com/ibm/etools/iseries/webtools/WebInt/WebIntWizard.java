/*
 * Eclipse new-object wizard whose constructor titles the dialog from the plugin's localized
 * resource strings and asks for a progress monitor; the workbench passes it the current selection
 * through init.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class WebIntWizard extends Wizard implements INewWizard {
  public static final String Copyright = "(C) Copyright Example Vendor 2002  All Rights Reserved.";

  /**
   * Field initializers run before the constructor body, so the plugin is already set when the
   * constructor looks up the window title.
   */
  private WebIntPlugin plugin = WebIntPlugin.getDefault();  

  private IWorkbench workbench; 
  private IStructuredSelection selection; 
  // Selection from workbench
  private IStructuredSelection fSelection;
  
  protected WTWebIntRegionData wtWebIntRegionData = null;
  protected NewWebIntRegionDataPage fNewWebIntRegionDataPage = null;  
  protected NewJSPPage         fNewJSPPage    = null;
    
  protected NewProgramSpecPage  fNewProgramSpecPage  = null;
  protected NewInputSpecPage    fNewInputSpecPage    = null;
  protected NewOutputSpecPage   fNewOutputSpecPage   = null;
  protected boolean bNew = true;


  /**
   * Constructor for WebIntWizard
   */
  public WebIntWizard() {
    super();
    setWindowTitle(plugin.getResourceString("Web_Interaction_UI_")); //$NON-NLS-1$
    // Tells the hosting wizard dialog to reserve a progress monitor area that long-running
    // operations can report into.
    setNeedsProgressMonitor(true);
  } 

/*
 * @see Wizard#performFinish()
 */
  public boolean performFinish() {
	  return false;
  }

/*
 * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
 */
  public void init(IWorkbench workbench, IStructuredSelection selection) {
  }
    
}
