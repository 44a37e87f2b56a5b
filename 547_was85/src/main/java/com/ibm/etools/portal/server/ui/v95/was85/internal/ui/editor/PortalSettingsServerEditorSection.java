/*
 * Builds the portal settings section of the server editor and, for a server on the local host,
 * checks the stored portal install location against the runtime before showing the settings. A
 * stub runtime only raises an error dialog. A differing install location asks the user and, on
 * yes, runs an operation that sets the location from the runtime. The settings themselves are
 * built by PortalSettingsComposite, which receives the toolkit and this section.
 */
package com.ibm.etools.portal.server.ui.v95.was85.internal.ui.editor;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.ui.v95.was85.internal.ui.wizard.PortalSettingsComposite;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;

/**
 * Portal settings section of the server editor.
 */
public class PortalSettingsServerEditorSection extends ServerEditorSection {

  PortalSettingsComposite comp = null;

  /**
   * Create the portal settings section.
   * 
   * @param parent the parent composite
   */
  public void createSection(Composite parent) {
    super.createSection(parent);
    FormToolkit toolkit = new FormToolkit(parent.getDisplay());
    
    // TWISTIE together with EXPANDED makes the section collapsible and open at first.
    Section section = toolkit.createSection(parent, Section.TITLE_BAR | Section.DESCRIPTION
        | Section.EXPANDED | Section.FOCUS_TITLE | Section.TWISTIE);
    
    section.setText(getText());
    section.setDescription(getDescription());
    section.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
    section.setLayout(new GridLayout(1, false));
    
    Composite c = toolkit.createComposite(section);
    c.setLayout(new GridLayout(1, false));
    toolkit.paintBordersFor(c);
    
    // check if the configuration matches the installation
    IWPServer wpServer = (IWPServer) server.loadAdapter(IWPServer.class, null);
    if (wpServer.getHost().equals("localhost") || wpServer.getHost().equals("127.0.0.1")) {
      WPSRuntime wpsRuntime = (WPSRuntime) wpServer.getIServer().getRuntime().loadAdapter(WPSRuntime.class, null);

      if (wpsRuntime.isStub()) {
        MessageBox msg = new MessageBox(parent.getShell(), SWT.ICON_ERROR);
        msg.setText(Messages.PortalSettingsServerEditorSection_2);
        msg.setMessage(Messages.PortalSettingsServerEditorSection_3);
        msg.open();
      } else {
        String installLocationStr = wpServer.getPortalInstallLocation();
        // A null or empty stored location skips the comparison, so no question is asked.
        if (installLocationStr != null && installLocationStr.length() > 0 ) {
          IPath installLocation = new Path(wpServer.getPortalInstallLocation());
          // Compared as IPath objects rather than strings, so the stored text is parsed into a
          // Path first.
          if (!installLocation.equals(wpsRuntime.getWpsLocation())) {
            MessageBox msg = new MessageBox(parent.getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
            msg.setText(Messages.PortalSettingsServerEditorSection_4);
            // The dialog text, later also the operation label, lists the stored location and the
            // runtime location on separate lines, followed by the question.
            String m = Messages.PortalSettingsServerEditorSection_5 + wpServer.getPortalInstallLocation();
            m += System.getProperty("line.separator");
            m += Messages.PortalSettingsServerEditorSection_6 + wpsRuntime.getWpsLocation().toString();
            m += System.getProperty("line.separator");
            m += Messages.PortalSettingsServerEditorSection_7;
            msg.setMessage(m);
            if (msg.open() == SWT.YES) {
              // update wpServer locally without writing it to file system
              execute(new AbstractOperation(m) {
                public IStatus undo(IProgressMonitor monitor, IAdaptable info)
                        throws ExecutionException {
                  return Status.OK_STATUS;
                }
                public IStatus redo(IProgressMonitor monitor, IAdaptable info)
                        throws ExecutionException {
                  return Status.OK_STATUS;
                }
                public IStatus execute(IProgressMonitor monitor, IAdaptable info)
                        throws ExecutionException {
                  // The runtime's location replaces the stored one as a string, so the two now
                  // name the same path.
                  wpServer.setPortalInstallLocation(wpsRuntime.getWpsLocation().toString());
                  return Status.OK_STATUS;
                }
              });
              
              // Shown only after the user agreed and the operation was handed to execute.
              MessageBox msg2 = new MessageBox(parent.getShell(), SWT.ICON_INFORMATION);
              msg2.setText(Messages.PortalSettingsServerEditorSection_8);
              msg2.setMessage(Messages.PortalSettingsServerEditorSection_9);
              msg2.open();
            }
          }
        }
      }
    }

    // Created after the check in every case, including a stub runtime or a declined dialog, and
    // set as the section's client so it appears inside the collapsible area.
    comp = new PortalSettingsComposite(c, wpServer, toolkit, this);    
    section.setClient(c);
  }
  
  protected String getText() {
    return Messages.PortalSettingsServerEditorSection_0;
  }

  protected String getDescription() {
    return Messages.PortalSettingsServerEditorSection_1;
  }
}
