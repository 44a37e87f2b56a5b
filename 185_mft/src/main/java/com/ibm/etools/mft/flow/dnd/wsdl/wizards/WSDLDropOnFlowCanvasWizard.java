package com.ibm.etools.mft.flow.dnd.wsdl.wizards;

import com.ibm.etools.mft.flow.dnd.wsdl.WsdlDragAndDropOntoMessageFlowPlugin;
import com.ibm.etools.mft.flow.dnd.wsdl.WsdlDragAndDropOntoMessageFlowPluginMessages;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLDropOnFlowCanvasUserData;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;

/**
 * The wizard used when a WSDL file is dropped onto a message flow canvas.
 */

@SuppressWarnings("unused")
public class WSDLDropOnFlowCanvasWizard extends Wizard
{

  /**
   * The copyright statement.
   */
  public static final String copyright = "Licensed Material - Property of Example Vendor. (c)Copyright Example Vendor - All Rights Reserved."; //$NON-NLS-1$

  /**
   * The data for this wizard
   */
  private WSDLDropOnFlowCanvasUserData fData = null;

  private IWorkspace fWorkspace = null;

  private IWorkspaceRoot fWorkspaceRoot = null;

  /**
   * Wizard page #1
   */
  protected WSDLDropOnFlowCanvasPage fPage1;

  /**
   * Wizard page #2
   */
  protected WSDLDropOnFlowCanvasGeneratedFilesPage fPage2;

  protected Color fColorWhite = null;

  /**
   * Constructor.
   */
  public WSDLDropOnFlowCanvasWizard( WSDLDropOnFlowCanvasUserData d)
  {
    // The workspace and its root are captured once here; the generated-files page uses them to
    // validate names and resolve the target file.
    fData = d;
    setWindowTitle( NLS.bind( WsdlDragAndDropOntoMessageFlowPluginMessages.Wizard_title, null));
    fWorkspace = ResourcesPlugin.getWorkspace();
    fWorkspaceRoot = fWorkspace.getRoot();
  }

  public boolean performFinish()
  {
    // Page 1 writes the selected binding operations into the shared data before finishing; the
    // result then depends only on whether every page is complete.
    fPage1.updateReturnDataWithSelectedBindingOperations();
    return super.canFinish();
  }

  /**
   * Add the pages to the wizard
   */
  public void addPages()
  {
    // Page 1
    fPage1 = new WSDLDropOnFlowCanvasPage( "page1", //$NON-NLS-1$
      NLS.bind( WsdlDragAndDropOntoMessageFlowPluginMessages.Page1_title, null),
      getPlugin().getImageDescriptor( "icons/full/wizban/wsdl_dnd_wiz.gif")); //$NON-NLS-1$
    fPage1.setDescription( NLS
      .bind( WsdlDragAndDropOntoMessageFlowPluginMessages.Page1_description, null));
    // Page 2 (files generated)
    fPage2 = new WSDLDropOnFlowCanvasGeneratedFilesPage( "page2", //$NON-NLS-1$
      NLS.bind( WsdlDragAndDropOntoMessageFlowPluginMessages.Page2_title, null),
      getPlugin().getImageDescriptor( "icons/full/wizban/wsdl_dnd_wiz.gif")); //$NON-NLS-1$
    fPage2.setDescription( NLS
      .bind( WsdlDragAndDropOntoMessageFlowPluginMessages.Page2_description, null));
    // Add the pages
    addPage( fPage1);
    addPage( fPage2);
  }

  /**
   * Get the data for this wizard.
   */
  public WSDLDropOnFlowCanvasUserData getData()
  {
    return fData;
  }

  /**
   * Override to make adjustments if cancel pressed
   */
  @Override
  public boolean performCancel()
  {
    // Clearing the data on cancel lets the caller tell a cancelled wizard from a finished one
    // through getData, which returns null afterwards.
    fData = null;
    return super.performCancel();
  }

  public WsdlDragAndDropOntoMessageFlowPlugin getPlugin()
  {
    return WsdlDragAndDropOntoMessageFlowPlugin.getPlugin();
  }

  /**
   * @see org.eclipse.jface.wizard.Wizard#dispose()
   */
  @Override
  public void dispose()
  {
    super.dispose();
    if( fColorWhite != null)
    {
      // The system color is disposed here although the display owns it.
      fColorWhite.dispose();
    }
  }

  /**
   * The white system color, created on first use.
   * It is disposed in the dispose method.
   */
  public Color getColorWhite()
  {
    if( fColorWhite == null)
    {
      // Created on first use because the shell is not available when the wizard is constructed.
      fColorWhite = getShell().getDisplay().getSystemColor( SWT.COLOR_WHITE);
    }
    return fColorWhite;
  }

  /**
   * Get the workspace to work within
   * @return Workspace
   */
  public IWorkspace getWorkspace()
  {
    return fWorkspace;
  }

  /**
   * Get the root of the workspace.
   * @return IWorkspaceRoot
   */
  public IWorkspaceRoot getWorkspaceRoot()
  {
    return fWorkspaceRoot;
  }
}
