/*
 * Shows a modal dialog for entering or editing a MIME type and its file extension. The
 * one-argument constructor starts from an empty pair in add mode, while the two-argument one edits
 * the given pair. The mode only picks the window title. Each change in either field replaces
 * mimeTypeInfo with a new object holding that field's text and the other field's current value, so
 * getMimeTypeInfo returns the pair as last typed.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.util.MimeTypeInfo;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Dialog page to change mime type of the instance.
 */
public class MimeTypeDialog extends Dialog
{
  public static final String copyright="(c) Copyright Example Corporation 2001.";
  protected MimeTypeInfo mimeTypeInfo;
  /**
   * True when editing an existing pair; only the shell title depends on it.
   */
  protected boolean isEdit;
  
  protected MimeTypeDialog(Shell parent)
  {
    // The delegated constructor sets isEdit to true, so it has to be reset here afterwards.
    this(parent,new MimeTypeInfo("",""));
    isEdit=false;
  }
  
  protected MimeTypeDialog(Shell parent,MimeTypeInfo mimeTypeInfo)
  {
    super(parent);
    this.mimeTypeInfo=mimeTypeInfo;
    isEdit=true;
  }
  
  protected void configureShell(Shell shell)
  {
    super.configureShell(shell);
    shell.setImage(WebSpherePluginGraphicResources.getImage("mimeType"));
    if (isEdit)
      shell.setText(WebSpherePlugin.getResourceStr("L-EditMimeTypeDialogTitle"));
    else
      shell.setText(WebSpherePlugin.getResourceStr("L-AddMimeTypeDialogTitle"));
  }

  /**
   * Lays out two label and text rows in a two-column grid, with margins and spacing converted from
   * dialog units so they scale with the dialog font.
   */
  protected Control createDialogArea(Composite parent)
  {
    // Create the main composite.
    Composite comp=new Composite(parent,SWT.NULL);
    GridLayout layout=new GridLayout();
    layout.numColumns=2;
    layout.marginHeight=convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
    layout.marginWidth=convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
    layout.verticalSpacing=convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
    layout.horizontalSpacing=convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
    comp.setLayout(layout);
    GridData data=new GridData(GridData.FILL_BOTH);
    
    comp.setLayoutData(data);
    comp.setFont(parent.getFont());
    WorkbenchHelp.setHelp(comp,new String[] {"com.ibm.etools.websphere.tools.mtdg0000"});
    
    // Create the mime type label.
    Label label=new Label(comp,SWT.NULL);
    label.setText(WebSpherePlugin.getResourceStr("L-MimeType")); //$NON-NLS-1$
    final Text type=new Text(comp,SWT.BORDER);
    data=new GridData();
    data.widthHint=150;
    type.setLayoutData(data);
    type.setText(mimeTypeInfo.getType());
    type.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent evt)
      {
        // Builds a new MimeTypeInfo instead of changing the old one, keeping the extension from
        // the current object. The object passed into the constructor is never changed by typing.
        mimeTypeInfo=new MimeTypeInfo(type.getText(),mimeTypeInfo.getExtensionStr());
      }
    });
    WorkbenchHelp.setHelp(type,new String[] {"com.ibm.etools.websphere.tools.mtdg0001","com.ibm.etools.websphere.tools.mtdg0000"});
    
    // Create the extension label.
    label=new Label(comp,SWT.NULL);
    label.setText(WebSpherePlugin.getResourceStr("L-Extension")); //$NON-NLS-1$
    final Text extension=new Text(comp,SWT.BORDER);
    data=new GridData();
    data.widthHint=150;
    extension.setLayoutData(data);
    extension.setText(mimeTypeInfo.getExtensionStr());
    extension.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent evt)
      {
        // Mirror of the type listener: keeps the current type and takes the new extension text.
        mimeTypeInfo=new MimeTypeInfo(mimeTypeInfo.getType(),extension.getText());
      }
    });
    WorkbenchHelp.setHelp(extension,new String[] {"com.ibm.etools.websphere.tools.mtdg0002","com.ibm.etools.websphere.tools.mtdg0000"});

    return comp;
  }

  public MimeTypeInfo getMimeTypeInfo()
  {
    return mimeTypeInfo;
  }
}
