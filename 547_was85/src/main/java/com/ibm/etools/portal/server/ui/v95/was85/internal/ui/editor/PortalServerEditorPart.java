/*
 * Editor page for portal server settings. init takes the server working copy from the editor
 * input, adapts it to IWPServer and copies the read-only flag. createPartControl then builds a
 * scrolled form with two equal-width columns and fills each with the sections contributed under
 * the left and right IDs.
 */
package com.ibm.etools.portal.server.ui.v95.was85.internal.ui.editor;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;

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

@SuppressWarnings("restriction")
public class PortalServerEditorPart extends ServerEditorPart {
  /**
   * Stays null when the input is not a server editor part input, has no server, or the server does
   * not adapt to IWPServer.
   */
  protected IWPServer wpServer = null;

  public PortalServerEditorPart() {
    super();
  }

  public void init(IEditorSite site, IEditorInput input) {
    super.init(site, input);

    if (input instanceof IServerEditorPartInput) {
      IServerEditorPartInput sepi = (IServerEditorPartInput) input;

      IServerWorkingCopy origServer = (IServerWorkingCopy) sepi.getServer();
      if (origServer != null)
        wpServer = (IWPServer) origServer.loadAdapter(IWPServer.class, null);

      // readOnly is set only for server editor part inputs; other inputs keep the inherited value.
      readOnly = sepi.isServerReadOnly();
    }
  }

  public void createPartControl(Composite parent) {

    FormToolkit formToolkit = getFormToolkit(parent.getDisplay());
    ScrolledForm form = formToolkit.createScrolledForm(parent);
    form.setText(Messages.PortalServerEditorPart_0);

    form.getBody().setLayout(new GridLayout());

    Composite formComp= formToolkit.createComposite(form.getBody());
    // Two columns of equal width with 10 pixels between them and no vertical gap.
    GridLayout layout = new GridLayout(2, true);
    layout.verticalSpacing = 0;
    layout.horizontalSpacing = 10;
    formComp.setLayout(layout);
    formComp.setLayoutData(new GridData(GridData.FILL_BOTH));
    
    //Left hand side
    Composite compLeft = formToolkit.createComposite(formComp);
    layout = new GridLayout(1, true);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    compLeft.setLayout(layout);
    compLeft.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, true));
    // Sections registered for the left ID go into this column; the right column below uses the
    // right ID.
    insertSections(compLeft, "com.ibm.etools.portal.server.editor.portal.left");
    
    //Right hand side
    Composite compRight = formToolkit.createComposite(formComp);
    layout = new GridLayout(1, true);
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    compRight.setLayout(layout);
    compRight.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, true));
    insertSections(compRight, "com.ibm.etools.portal.server.editor.portal.right");
  }

  public void setFocus() {
  }
}
