package com.ibm.etools.webservice.consumption.ui.wizard.dadx;

import com.ibm.etools.webservice.consumption.dadx.admin.DadxGroupData;
import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * The class DadxGroupDataDialog is a wrapper of DadxPropertyComposite. It is responsible for returning a 
 * DadxGroupData from user specified DADX Group properties in the user interface.
 */

public class DadxGroupDataDialog extends Dialog
{

  private static final String INFOPOP_DDGD_DIALOG =  "com.ibm.etools.webservice.consumption.ui.DDGD0001";

  /**
   * Created eagerly and reused, so saveData in okPressed works on the same composite that
   * createDialogArea filled in.
   */
  private DadxPropertyComposite dadxComposite_ = new DadxPropertyComposite();
  private String                groupName_;
  private DadxGroupData         groupData_;

  /**
   * Constructor for DadxGroupDataDialog.
   */
  public DadxGroupDataDialog(Shell parentShell, String groupName, DadxGroupData groupData)
  {
    super(parentShell);
    groupName_ = groupName;
    groupData_ = groupData;
  }

  protected Control createDialogArea(Composite aParent)
  {    
    aParent.setToolTipText(WebServiceConsumptionUIPlugin.getMessage("%TOOLTIP_DDGD_DIALOG"));
    PlatformUI.getWorkbench().getHelpSystem().setHelp(aParent, INFOPOP_DDGD_DIALOG);
    Shell thisShell = aParent.getShell();
    // Falls back to a new shell only if the parent has none, so the title below always has a shell
    // to go on.
    if (thisShell == null) thisShell = createShell();
    thisShell.setText(WebServiceConsumptionUIPlugin.getMessage("%DIALOG_TITLE_DADX_GROUP"));
    // Create the dialog area.
    Composite composite = dadxComposite_.createComposite(aParent);
    // Data must be set after createComposite, because the composite's widgets only exist from that
    // point.
    dadxComposite_.setData(groupName_, groupData_);
    applyDialogFont(aParent);
    return composite;
  }

  protected void okPressed()
  {
    // Saves before closing, while the widgets still exist; closing first would dispose them.
    dadxComposite_.saveData();
    setReturnCode(OK);
    close();
  }

}
