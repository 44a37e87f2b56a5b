/*
 * Builds the advanced-options page of the create-broker path. Check boxes enable a statistics
 * archive interval field, an HTTP listener group with a port field and a select-port box, and
 * working and user-defined node directory fields with browse buttons; fast path and
 * publish/subscribe migration boxes stand alone. Each dependent control starts disabled, and one
 * shared selection listener toggles it as its check box changes, while the browse buttons open
 * directory dialogs that write back into the text fields and revalidate. Next from this page
 * always marks each page up to the summary page complete and jumps to it.
 */
package com.ibm.etools.mft.eou.wizards.cmdassistwiz;

import com.ibm.etools.mft.eou.widgets.EouButton;
import com.ibm.etools.mft.eou.widgets.EouFileNameText;
import com.ibm.etools.mft.eou.widgets.EouIntegerText;
import com.ibm.etools.mft.eou.widgets.EouPortNumberText;
import com.ibm.etools.mft.eou.wizards.EouPage;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Command Assistant Wizard (CAW) - Create Broker advanced options page.
 * 
 * <i><b>See Also:</b></i><br>
 * {@link CmdAssistWizCreateBrkrPgOne}<br>
 * {@link CmdAssistWizCreateBrkrPgTwo}
 */
public final class CmdAssistWizCreateBrkrPgThree extends EouPage
{
  // copyright notice.
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
  + "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights" //$NON-NLS-1$
  + " - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Passed to the superclass constructor and prefixed to every resource key this page looks up.
   */
  private static final String nlPageKey = "CmdAssistWizCreateBrkrPgThree."; //$NON-NLS-1$

  Label lbl_HttpLstnr;
  EouButton cbox_StatArcvInterval;
  EouButton cbox_HttpLstnr;
  EouButton cbox_SelectPort;
  EouButton cbox_WorkPathOptn;
  EouButton btn_WorkPath;
  EouButton cbox_UserLilPathOptn;
  EouButton btn_UserLilPath;
  private EouButton cbox_FastPath;
  private EouButton cbox_PubSubMigration;
  EouIntegerText txt_StatArcvInterval;
  EouFileNameText txt_WorkPath;
  EouFileNameText txt_UserLilPath;
  EouPortNumberText txt_HttpLstnr;
  /**
   * Built once in createControl and reopened on every browse, so each keeps its last settings
   * between uses.
   */
  DirectoryDialog dlg_WorkPath;
  DirectoryDialog dlg_UserLilPath;
  Group grp_HttpLstnrDetails; 

  /**
   * Default constructor.
   */
  public CmdAssistWizCreateBrkrPgThree()
  {
    super(nlPageKey);
  }

  /**
   * Get the nlPage key of this page.
   * 
   * @return The key formatted to obtain the resource string of this page.
   */
  public String getNLPageKey()
  {
    return nlPageKey;
  }

  /**
   * getNextPage
   * 
   * @return The next page.
   */
  public IWizardPage getNextPage()
  {
    // With no next page, or while validating, the default next page is returned; the jump below
    // runs only for a real Next press on this page.
    IWizardPage pnp = super.getNextPage();
    if (pnp == null || validatingPage())
      return pnp;

    // follow summary page
    if (isNextPressed() && isCurrentPage())
    {
      // Find SUMMARY Page, and jump to it, setting pages in between complete
      IWizardPage ppSumm = getWizard().getPage(
        "CmdAssistWizSummaryPgOne."); //$NON-NLS-1$
      if (ppSumm == null)
        return ppSumm;

      // Unlike the first page there is no option check here: any Next press skips straight to the
      // summary page, marking each page in between complete. A null before the summary is reached
      // is returned as is.
      IWizardPage ppScan = pnp;
      while (ppScan != ppSumm)
      {
        ((EouPage) ppScan).setPageComplete(true);
        ppScan = ppScan.getNextPage();
        if (ppScan == null)
          return ppScan;
      }
      // ppScan equals ppSumm once the loop ends.
      return ppScan;
    }

    return pnp;
  }

  /**
   * createControl
   * 
   * @param parent
   *          The parent composite to locate this page in.
   */
  public void createControl(Composite parent)
  {
    Composite main = new Composite(parent, 0);
    super.createControl(main);

    // One listener serves every toggle box and both browse buttons, choosing its branch by the
    // event's source widget.
    SelectionListener sListener = new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent e)
      {
        if (e.widget == cbox_StatArcvInterval) //stat archiving
        {
          txt_StatArcvInterval.setEnabled(cbox_StatArcvInterval.getSelection());
        }
        else if (e.widget == cbox_HttpLstnr) //http listener
        {
          // the group's children are enabled explicitly along with the group
          grp_HttpLstnrDetails.setEnabled(cbox_HttpLstnr.getSelection());
          lbl_HttpLstnr.setEnabled(cbox_HttpLstnr.getSelection());
          cbox_SelectPort.setEnabled(cbox_HttpLstnr.getSelection());
          // The port field is enabled only when the listener box is ticked and select-port is not.
          // Example: listener ticked and select-port ticked leave the field disabled.
          txt_HttpLstnr.setEnabled(!cbox_SelectPort.getSelection() && cbox_HttpLstnr.getSelection());
        }
        else if (e.widget == cbox_SelectPort) //select port
        {
          // Ticking select-port disables the port field and clears its text, so no typed port
          // remains.
          txt_HttpLstnr.setEnabled(!cbox_SelectPort.getSelection());
          if (cbox_SelectPort.getSelection())
            txt_HttpLstnr.setText(""); //$NON-NLS-1$
        }
        else if (e.widget == cbox_WorkPathOptn) //working path
        {
          ((Button) btn_WorkPath.getControl()).setEnabled(cbox_WorkPathOptn.getSelection());
          ((Text) txt_WorkPath.getControl()).setEnabled(cbox_WorkPathOptn.getSelection());
        }
        else if (e.widget == btn_WorkPath) // open file dialog for working path
        {
          // Open a directory dialog on the text field.
          String workpath = ((Text) txt_WorkPath.getControl()).getText();
          // A non-empty path seeds the dialog's starting folder; a cancelled dialog returns null
          // and leaves the field unchanged.
          if (workpath.length() > 0)
            dlg_WorkPath.setFilterPath(workpath);
          workpath = dlg_WorkPath.open();
          if (workpath != null)
            ((Text) txt_WorkPath.getControl()).setText(workpath);
          // Revalidates because the new text may change whether the page is complete.
          validatePage();
        }
        else if (e.widget == cbox_UserLilPathOptn) //user-lil path
        {
          ((Button) btn_UserLilPath.getControl()).setEnabled(cbox_UserLilPathOptn.getSelection());
          ((Text) txt_UserLilPath.getControl()).setEnabled(cbox_UserLilPathOptn.getSelection());
        }
        else if (e.widget == btn_UserLilPath) // open file dialog for user-lil path
        {
          // Open a directory dialog on the text field.
          String userlilpath = ((Text) txt_UserLilPath.getControl()).getText();
          // Same pattern as the working path: seed the dialog, keep the field on cancel, then
          // revalidate.
          if (userlilpath.length() > 0)
            dlg_UserLilPath.setFilterPath(userlilpath);
          userlilpath = dlg_UserLilPath.open();
          if (userlilpath != null)
            ((Text) txt_UserLilPath.getControl()).setText(userlilpath);
          validatePage();
        }
      }
    };

    GridLayout l = new GridLayout();
    l.numColumns = 2;
    main.setLayout(l);
    main.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    cbox_StatArcvInterval = new EouButton(main, SWT.CHECK,
        "cbox_StatArcvInterval", this); //$NON-NLS-1$
    GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
    this.cbox_StatArcvInterval.setLayoutData(gd);
    gd.horizontalSpan = 2;
    this.cbox_StatArcvInterval.setText(
        this.getResourceString(nlPageKey + "lbl_StatArcvInterval")); //$NON-NLS-1$
      this.cbox_StatArcvInterval.addSelectionListener(sListener);
      // Built with the bounds 10 and 14400 and left disabled until its check box is ticked.
      this.txt_StatArcvInterval = new EouIntegerText(main, SWT.SINGLE
        | SWT.BORDER, "txt_StatArcvInterval", 10, 14400, //$NON-NLS-1$
        this);
    this.txt_StatArcvInterval.addModifyListener(modifyListener);
    this.txt_StatArcvInterval.setEnabled(false);

    // spacer
    Label spacerCol0 = new Label(main, SWT.SEPARATOR | SWT.HORIZONTAL);
    GridData gdSpacer = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
    spacerCol0.setLayoutData(gdSpacer);
    spacerCol0.setVisible(false);

    this.cbox_HttpLstnr = new EouButton(main, SWT.CHECK,
        "cbox_HttpLstnrOptn", this); //$NON-NLS-1$
    gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
    this.cbox_HttpLstnr.setLayoutData(gd);
    gd.horizontalSpan = 2;
    this.cbox_HttpLstnr.setText(
        this.getResourceString(nlPageKey + "lbl_HttpLstnrOptn")); //$NON-NLS-1$
    this.cbox_HttpLstnr.addSelectionListener(sListener);

    // Holds the port label, port field and select-port box; the group and each child start
    // disabled and are enabled together from cbox_HttpLstnr.
    grp_HttpLstnrDetails = new Group(main, SWT.SHADOW_ETCHED_IN);
    GridLayout l2 = new GridLayout();
    grp_HttpLstnrDetails.setLayout(l2);
    l2.numColumns = 2;
    gd = new GridData(GridData.FILL_BOTH);
    grp_HttpLstnrDetails.setLayoutData(gd);
    gd.horizontalSpan = 2;
    grp_HttpLstnrDetails.setText(
        this.getResourceString(nlPageKey + "lbl_HttpLstnrDetails")); //$NON-NLS-1$
    grp_HttpLstnrDetails.setEnabled(false);
    this.lbl_HttpLstnr = new Label(grp_HttpLstnrDetails, SWT.NONE);
    this.lbl_HttpLstnr.setText(
        this.getResourceString(nlPageKey + "lbl_HttpLstnr")); //$NON-NLS-1$
    this.lbl_HttpLstnr.setEnabled(false);
    this.txt_HttpLstnr = new EouPortNumberText(grp_HttpLstnrDetails,
        SWT.SINGLE | SWT.BORDER, "txt_HttpLstnr", //$NON-NLS-1$
        this);
    this.txt_HttpLstnr.addModifyListener(modifyListener);
    // Disabled through its underlying control, matching the unticked listener box.
    this.txt_HttpLstnr.getControl().setEnabled(false);

    this.cbox_SelectPort = new EouButton(grp_HttpLstnrDetails, SWT.CHECK,
        "cbox_SelectPort", this); //$NON-NLS-1$
    gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
    this.cbox_SelectPort.setLayoutData(gd);
    gd.horizontalSpan = 2;
    this.cbox_SelectPort.setText(
        this.getResourceString(nlPageKey + "lbl_SelectPort")); //$NON-NLS-1$
    this.cbox_SelectPort.addSelectionListener(sListener);
    ((Button) this.cbox_SelectPort.getControl()).setEnabled(false);

    // Tabbing inside the group reaches only the port field.
    grp_HttpLstnrDetails.setTabList(new Control[] { this.txt_HttpLstnr });

    // spacer
    Label spacerPort = new Label(main, SWT.SEPARATOR | SWT.HORIZONTAL);
    GridData gdPort = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
    spacerPort.setLayoutData(gdPort);
    gdPort.horizontalSpan = 3;
    spacerPort.setVisible(false);

    // row: checkbox - enable working path
    // row: text - working path
    // row: button - browse for working path
    // row: checkbox - enable user defined node path
    // row: text - user defined node path
    // row: button - browse for user defined node path
    
    this.cbox_WorkPathOptn = new EouButton(main, SWT.CHECK,
        "cbox_WorkPathOptn", this); //$NON-NLS-1$
    gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
    this.cbox_WorkPathOptn.setLayoutData(gd);
    gd.horizontalSpan = 2;
    this.cbox_WorkPathOptn.setText(
        this.getResourceString(nlPageKey + "lbl_WorkPathOptn")); //$NON-NLS-1$
    this.cbox_WorkPathOptn.addSelectionListener(sListener);

    this.txt_WorkPath = new EouFileNameText(main, SWT.SINGLE
              | SWT.BORDER, "txt_WorkPath", this); //$NON-NLS-1$
    this.txt_WorkPath.addModifyListener(modifyListener);
    this.txt_WorkPath.getControl().setEnabled(false);

    this.btn_WorkPath = new EouButton(main, SWT.NONE, "btn_WorkPath", this); //$NON-NLS-1$            
    gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
    this.btn_WorkPath.setLayoutData(gd);
    this.btn_WorkPath.setText(
        this.getResourceString(nlPageKey + "lbl_WorkPath")); //$NON-NLS-1$
    this.btn_WorkPath.addSelectionListener(sListener);
    this.btn_WorkPath.getControl().setEnabled(false);

    // Parented on the page's shell and application-modal, so browsing blocks the wizard until the
    // dialog closes.
    this.dlg_WorkPath = new DirectoryDialog(getShell(), SWT.APPLICATION_MODAL);
    this.dlg_WorkPath.setMessage(
        this.getResourceString(nlPageKey + "dlg_WorkPath.msg")); //$NON-NLS-1$
    this.dlg_WorkPath.setText(
        this.getResourceString(nlPageKey + "dlg_WorkPath.title")); //$NON-NLS-1$

    this.cbox_UserLilPathOptn = new EouButton(main, SWT.CHECK,
        "cbox_UserLilPathOptn", this); //$NON-NLS-1$
    gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
    this.cbox_UserLilPathOptn.setLayoutData(gd);
    gd.horizontalSpan = 2;
    this.cbox_UserLilPathOptn.setText(
        this.getResourceString(nlPageKey + "lbl_UserLilPathOptn")); //$NON-NLS-1$
    this.cbox_UserLilPathOptn.addSelectionListener(sListener);

    this.txt_UserLilPath = new EouFileNameText(main, SWT.SINGLE
       | SWT.BORDER, "txt_UserLilPath", this); //$NON-NLS-1$
    this.txt_UserLilPath.addModifyListener(modifyListener);
    this.txt_UserLilPath.getControl().setEnabled(false);

    this.btn_UserLilPath = new EouButton(main, SWT.NONE, "btn_UserLilPath", this); //$NON-NLS-1$            
    gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
    this.btn_UserLilPath.setLayoutData(gd);
    this.btn_UserLilPath.setText(
        this.getResourceString(nlPageKey + "lbl_UserLilPath")); //$NON-NLS-1$
    this.btn_UserLilPath.addSelectionListener(sListener);
    this.btn_UserLilPath.getControl().setEnabled(false);

    this.dlg_UserLilPath = new DirectoryDialog(getShell(), SWT.APPLICATION_MODAL);
    this.dlg_UserLilPath.setMessage(
        this.getResourceString(nlPageKey + "dlg_UserLilPath.msg")); //$NON-NLS-1$
    this.dlg_UserLilPath.setText(
        this.getResourceString(nlPageKey + "dlg_UserLilPath.title")); //$NON-NLS-1$

    // row: checkbox - enable fast path
    // row: checkbox - enable pubsub migration 
    
    this.cbox_FastPath = new EouButton(main, SWT.CHECK,
        "cbox_FastPath", this); //$NON-NLS-1$
    gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
    this.cbox_FastPath.setLayoutData(gd);
    gd.horizontalSpan = 2;
    this.cbox_FastPath.setText(
        this.getResourceString(nlPageKey + "lbl_FastPath")); //$NON-NLS-1$

    this.cbox_PubSubMigration = new EouButton(main, SWT.CHECK,
        "cbox_PubSubMigration", this); //$NON-NLS-1$
    gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
    this.cbox_PubSubMigration.setLayoutData(gd);
    gd.horizontalSpan = 2;
    this.cbox_PubSubMigration.setText(
        this.getResourceString(nlPageKey + "lbl_PubSubMigration")); //$NON-NLS-1$

    PlatformUI.getWorkbench().getHelpSystem().setHelp(main, "com.ibm.etools.mft.eou.caw"); //$NON-NLS-1$

    // Lists the group rather than its children, so the group's own tab list picks the port field;
    // the check boxes are left out of the tab order.
    main.setTabList(new Control[] { this.txt_StatArcvInterval,
        this.grp_HttpLstnrDetails, this.txt_WorkPath,
        this.txt_UserLilPath });
    this.setControl(main);

    // Runs the inherited validation once, after every control exists.
    this.validatePage();
  }

  /**
   * setVisible
   * 
   * @param b
   *          The visibility state of this wizard page.
   */
  public void setVisible(boolean b)
  {
    // Only delegates: nothing is reset when this page is shown, so advanced choices stay set
    // across Back and Next.
    super.setVisible(b);
  }

}
