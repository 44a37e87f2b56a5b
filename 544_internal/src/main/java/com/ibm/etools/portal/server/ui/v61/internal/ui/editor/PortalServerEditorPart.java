/*
 * Editor page for a portal server. init loads the IWPServer adapter from the editor input and
 * records whether the server is read-only. createPartControl then builds a titled scrolled form
 * split into two equal-width columns and fills each with the editor sections registered under a
 * left or right insertion id through insertSections. The sections hold the editing controls, while
 * this page supplies only the title and layout.
 */
package com.ibm.etools.portal.server.ui.v61.internal.ui.editor;

import com.ibm.etools.portal.server.tools.common.IWPServer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.editor.IServerEditorPartInput;
import org.eclipse.wst.server.ui.editor.ServerEditorPart;

/**
 * Master Server Definition Part
 *
 */
public class PortalServerEditorPart extends ServerEditorPart {
  /**
   * Stays null unless the input is server editor input with a non-null server.
   */
  protected IWPServer wpServer = null;
  
  /* (non-Javadoc)
   * @see org.eclipse.ui.IEditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
   */
  public void init(IEditorSite site, IEditorInput input) {
    super.init(site, input);
    
    if (input instanceof IServerEditorPartInput) {
      IServerEditorPartInput sepi = (IServerEditorPartInput) input;
      IServerWorkingCopy origServer = sepi.getServer();
      if (origServer!=null) {
        wpServer = (IWPServer)origServer.loadAdapter(IWPServer.class, null);
      }
      // Read-only state comes from the editor input and is stored in the inherited readOnly field.
      readOnly = sepi.isServerReadOnly();
    }
  }
  
  public void createPartControl(Composite parent) {
    FormToolkit formToolkit = getFormToolkit(parent.getDisplay());
    
    ScrolledForm form = formToolkit.createScrolledForm(parent);
    form.setText(Messages.PortalServerEditorPart_0);
    form.getBody().setLayout(new GridLayout());
    
    Composite formComp = formToolkit.createComposite(form.getBody());
    // Two columns with equal widths, spaced ten pixels apart, holding the left and right section
    // stacks.
    GridLayout layout = new GridLayout(2, true);
    layout.verticalSpacing = 0;
    layout.horizontalSpacing = 10;
    formComp.setLayout(layout);
    formComp.setLayoutData(new GridData(GridData.FILL_BOTH));
    
    Composite compLeft = formToolkit.createComposite(formComp);
    // Each column stacks its sections vertically with no margin so section borders line up with
    // the form.
    layout = new GridLayout(1, true);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    compLeft.setLayout(layout);
    compLeft.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, true));
    // Sections registered for this insertion id are created into the left column; the right column
    // below uses its own id.
    insertSections(compLeft, "com.ibm.etools.portal.server.editor.portal.left"); //$NON-NLS-1$
    
    Composite compRight = formToolkit.createComposite(formComp);
    layout = new GridLayout(1, true);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    compRight.setLayout(layout);
    compRight.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, true));
    insertSections(compRight, "com.ibm.etools.portal.server.editor.portal.right"); //$NON-NLS-1$
  }  
  
  /**
   * Left empty; focus stays where the inserted sections place it.
   */
  public void setFocus() {
    //Nothing to do.
  }
}
