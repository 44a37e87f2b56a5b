/*
 * Collects settings for a new component, starting from a read-only name copied from the choice
 * page's combo_componentName. combo_QMName is filled from the wizard's getComboList(-9, null)
 * list, minus each name that some entry in the choice page's combo has under its
 * "QueueManagerName" detail. If the typed name is one of those removed names, bQmgrTaken is set,
 * and both focus loss and Next then show an error and mark the page incomplete. A check box
 * enables a group whose UNS combo and text are filled through refreshUns and refreshUnsQmgr. When
 * Next succeeds, every page up to the summary page is marked complete and the wizard jumps
 * straight to the summary.
 */
package com.ibm.etools.mft.eou.wizards.cmdassistwiz;

import com.ibm.etools.mft.eou.widgets.EouButton;
import com.ibm.etools.mft.eou.widgets.EouMQNameCombo;
import com.ibm.etools.mft.eou.widgets.EouMQNameText;
import com.ibm.etools.mft.eou.widgets.EouPasswordText;
import com.ibm.etools.mft.eou.widgets.EouUsrNameText;
import com.ibm.etools.mft.eou.widgets.EouWMQINameCombo;
import com.ibm.etools.mft.eou.widgets.EouWMQINameText;
import com.ibm.etools.mft.eou.wizards.EouPage;
import com.ibm.etools.mft.eou.wizards.EouWizard;
import com.ibm.etools.mft.eou.wizards.IEouWizard;

import java.util.HashMap;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public final class CmdAssistWizCreateCnfgMgrPgTwo extends EouPage
{
  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Passed to the base page and returned by getNLPageKey; every resource string on this page is
   * looked up under this same prefix.
   */
  private static final String    nlPageKey = "CmdAssistWizCreateCnfgMgrPgOne.";              

  private EouWMQINameText        txt_BRKRName;                 
  EouMQNameCombo                 combo_QMName;                 
  private EouButton              cbox_DomainNameOptn;          
  private boolean                bAutomatic;                   

  Group                          grp_UnsQmgrDetails;           
  Label                          lbl_UNSName;                  
  Label                          lbl_UnsQmgrName;              
  EouMQNameText                  txt_UnsQmgrName;              
  EouWMQINameCombo               combo_UNSName;                
  EouButton                      cbox_UnsQmgrDetailsOptn;      

  /**
   * Set by refreshQmgrs when the combo text equals a name already claimed by a component, and read
   * by getNextPage and focusLost to block progress.
   */
  private boolean                bQmgrTaken;                   
  /**
   * Set to true while refreshQmgrs rewrites combo_QMName, so focusLost does not start a nested
   * refresh.
   */
  boolean                        brefreshingQmgr;              
  /**
   * True only for the duration of refreshUns.
   */
  boolean                        brefreshingUnsQmgr;           

  public CmdAssistWizCreateCnfgMgrPgTwo()
  {
    super(nlPageKey);
  }

  /**
   * Rebuilds combo_UNSName from getComboList(-7, "2"), but only when the fetched names differ from
   * the items already shown, so an unchanged list keeps the user's selection.
   */
  final void refreshUns()
  {
    int iCounter;
    int iIndex = 0;
    boolean bDiff = false;
    brefreshingUnsQmgr = true;
    String[] sItemNames = (String[]) ((IEouWizard)getWizard()).getComboList(-7, Integer.toString(2));
    String[] currentUnsQmgrs = null;
    // A null list leaves the combo as it is. When the combo is empty, any non-empty list counts as
    // a difference.
    if (sItemNames != null)
    {
      currentUnsQmgrs = ((Combo) combo_UNSName.getControl()).getItems();
      if (currentUnsQmgrs.length == 0)
      {
        if (sItemNames.length > 0)
        {
          bDiff = true;
        }
      }
      else
      {
        // Null entries in the fetched list are skipped, and iIndex advances only for non-null
        // entries. For example, fetched {"A", null, "B"} against items {"A", "B"} finds no
        // difference, while fetched {"A", "C"} against {"A"} reaches "C" with iIndex 1 >= 1 and
        // sets bDiff.
        for (iCounter = 0; iCounter < sItemNames.length; iCounter++)
        {
          if (iIndex >= currentUnsQmgrs.length && sItemNames[iCounter] != null)
          {
            bDiff = true;
            break;
          }
          if (sItemNames[iCounter] != null && !sItemNames[iCounter].equals(currentUnsQmgrs[iIndex++]))
          {
            bDiff = true;
            break;
          }
        }
      }
    }
    // Refills the combo with the non-null names only. The visible item count is set to the item
    // count, so the drop-down shows every entry without scrolling.
    if (bDiff)
    {
      ((Combo) combo_UNSName.getControl()).removeAll();
      for (iCounter = 0; iCounter < sItemNames.length; iCounter++)
      {
        if (sItemNames[iCounter] != null)
        {
          ((Combo) combo_UNSName.getControl()).add(sItemNames[iCounter]);
        }
      }
      ((Combo) combo_UNSName.getControl()).setVisibleItemCount(((Combo) combo_UNSName.getControl()).getItemCount());
    }

    brefreshingUnsQmgr = false;
  }

  /**
   * Copies the "QueueManagerName" value from the selected entry's detail map (getComboList(-8,
   * name)) into txt_UnsQmgrName; a null map or a missing key leaves the text unchanged.
   * iSelectionIndex must be a valid item index, because SWT's Combo.getItem rejects out-of-range
   * values such as -1.
   */
  final void refreshUnsQmgr(int iSelectionIndex)
  {
    String sUNSName = ((Combo) combo_UNSName.getControl()).getItem(iSelectionIndex);
    HashMap sUnsDetails = (HashMap) ((IEouWizard)getWizard()).getComboList(-8, sUNSName);
    if (sUnsDetails != null && sUnsDetails.containsKey("QueueManagerName"))
    {
      txt_UnsQmgrName.setText((String)sUnsDetails.get("QueueManagerName"));
    }
  }

  final void refreshQmgrs(boolean bKeepOldList)
  {
    int iCounter;
    int iIndex = 0;
    boolean bDiff = false;
    brefreshingQmgr = true;
    // Cleared on every call, so a name that was taken earlier does not keep blocking once the
    // lists change.
    bQmgrTaken = false;
    EouWizard wizard = (EouWizard) getWizard();
    // The typed text is captured before any rebuild, because removeAll below also clears the
    // combo's text.
    String sTempQmgrName = ((Combo) combo_QMName.getControl()).getText();
    String[] sQueueManagers = (String[]) ((IEouWizard)getWizard()).getComboList(-9, null);
    if (sQueueManagers == null) return;

    // Each item of the choice page's component combo is looked up with getComboList(-8, item) to
    // find the name that component already uses.
    EouWMQINameCombo comboComponentName = (EouWMQINameCombo)wizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName");
    String[] sItemNames = ((Combo) comboComponentName.getControl()).getItems();
    if (sItemNames != null)
    {
      for (iCounter = 0; iCounter < sItemNames.length; iCounter++)
      {
        HashMap sMap = (HashMap) ((IEouWizard)getWizard()).getComboList(-8, sItemNames[iCounter]);
        if (sMap != null && sMap.containsKey("QueueManagerName"))
        {
          String qMgrName = (String) sMap.get("QueueManagerName");
          int dupIndex = 0;
          boolean bFound = false;
          // Only the first matching entry is nulled out, and bFound stops the search there. For
          // example, with fetched {"QM1", "QM2"}, a component using "QM2" and typed text "QM2",
          // the array becomes {"QM1", null} and bQmgrTaken becomes true.
          while (!bFound && dupIndex < sQueueManagers.length)
          {
            if (sQueueManagers[dupIndex] != null && sQueueManagers[dupIndex].equals(qMgrName))
            {
              sQueueManagers[dupIndex] = null;
              bFound = true;
              if (sTempQmgrName.equals(qMgrName))
              {
                bQmgrTaken = true;
              }
            }
            else
            {
              dupIndex++;
            }
          }
        }
      }
    }

    // Uses the same null-skipping comparison as refreshUns, here against the current combo items.
    for (iCounter = 0; iCounter < sQueueManagers.length; iCounter++)
    {
      if (iIndex >= ((Combo) combo_QMName.getControl()).getItemCount() && sQueueManagers[iCounter] != null)
      {
        bDiff = true;
        break;
      }
      if (sQueueManagers[iCounter] != null && !((Combo) combo_QMName.getControl()).getItem(iIndex++).equals(sQueueManagers[iCounter]))
      {
        bDiff = true;
        break;
      }
    }

    // With bKeepOldList true, the combo is left untouched and only bQmgrTaken is recomputed;
    // getNextPage relies on this.
    if (bDiff && !bKeepOldList)
    {
      ((Combo) combo_QMName.getControl()).removeAll();
      for (iCounter = 0; iCounter < sQueueManagers.length; iCounter++)
      {
        if (sQueueManagers[iCounter] != null)
        {
          ((Combo) combo_QMName.getControl()).add(sQueueManagers[iCounter]);
        }
      }
      ((Combo) combo_QMName.getControl()).setVisibleItemCount(((Combo) combo_QMName.getControl()).getItemCount());
      // Puts back the text the user had typed, so the rebuild does not wipe their input.
      if (sTempQmgrName.length() > 0)
      {
        ((Combo) combo_QMName.getControl()).setText(sTempQmgrName);
      }
    }

    brefreshingQmgr = false;
  }

  public String getNLPageKey()
  {
    return nlPageKey;
  }

  public IWizardPage getNextPage()
  {
    IWizardPage superNextPage = super.getNextPage();
    // When there is no next page, or while the base page is validating, the base result is
    // returned without the taken check or the skip ahead.
    if (superNextPage == null || validatingPage()) return superNextPage;
    if (isNextPressed() && isCurrentPage())
    {
      // Recomputes bQmgrTaken without rebuilding the list. Returning this page keeps the wizard on
      // it while the error is shown.
      refreshQmgrs(true);
      if (bQmgrTaken)
      {
        setMessage(null);
        setErrorMessage(getResourceString("CmdAssistWizCreateCnfgMgrPgOne.combo_QMName.errormsg2"));
        setPageComplete(false);
        return this;
      }
      // Mark the pages up to the summary page complete
      IWizardPage summaryPage = getWizard().getPage("CmdAssistWizSummaryPgOne."); 
      if (summaryPage == null) return summaryPage;

      IWizardPage page = superNextPage;
      // Walks forward from the base next page and marks each page complete, stopping before the
      // summary page. Every page on that path is cast to EouPage, and if the chain ends before the
      // summary, null is returned.
      while (page != summaryPage)
      {
        ((EouPage)page).setPageComplete(true);
        page = page.getNextPage();
        if (page == null) return page;
      }
      return summaryPage;
    }
    return superNextPage;
  }

  public void createControl(Composite parent)
  {
    Composite composite = new Composite(parent, SWT.NONE);
    // The base class sets up its part of the page on the inner composite before any child widgets
    // are added.
    super.createControl(composite);
    EouSelectionListener listener = new EouSelectionListener();
    EouFocusListener focusListener = new EouFocusListener();
    GridLayout layout = new GridLayout();
    Label label;
    Label sepLabel;
    GridData gd;

    layout.numColumns = 2;
    composite.setLayout(layout);
    GridData data;
    composite.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
    label = new Label(composite, SWT.SHADOW_OUT);
    label.setText(getResourceString("CmdAssistWizCreateCnfgMgrPgOne.lbl_BRKRName"));
    // Read-only; setVisible fills it with the component name chosen on the choice page.
    txt_BRKRName = new EouWMQINameText(composite, SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE, "txt_BRKRName", this);
    // Invisible separators spanning both columns only add vertical spacing between rows.
    sepLabel = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
    sepLabel.setLayoutData(gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER));
    gd.horizontalSpan = 2;
    sepLabel.setVisible(false);

    label = new Label(composite, SWT.SHADOW_OUT);
    label.setText(getResourceString("CmdAssistWizCreateCnfgMgrPgOne.lbl_QMName"));
    combo_QMName = new EouMQNameCombo(composite, SWT.DROP_DOWN | SWT.BORDER, "combo_QMName", this);
    combo_QMName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    combo_QMName.setToolTipText(getResourceString("CmdAssistWizCreateCnfgMgrPgOne.combo_QMName.tip"));
    combo_QMName.addModifyListener(modifyListener);
    ((Combo) combo_QMName.getControl()).addSelectionListener(listener);
    ((Combo) combo_QMName.getControl()).addFocusListener(focusListener);

    sepLabel = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
    sepLabel.setLayoutData(gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER));
    gd.horizontalSpan = 2;
    sepLabel.setVisible(false);

    label = new Label(composite, SWT.NONE);
    label.setText(getResourceString("CmdAssistWizCreateCnfgMgrPgOne.lbl_UserName"));
    EouUsrNameText txtUserName = new EouUsrNameText(composite, SWT.SINGLE | SWT.BORDER, "txt_UserName", this);
    txtUserName.setToolTipText(getResourceString("CmdAssistWizCreateCnfgMgrPgOne.txt_UserName.tip"));
    txtUserName.addModifyListener(modifyListener);

    label = new Label(composite, SWT.NONE);
    label.setText(getResourceString("CmdAssistWizCreateCnfgMgrPgOne.lbl_Password"));
    EouPasswordText txtPassword = new EouPasswordText(composite, SWT.PASSWORD | SWT.BORDER, "txt_Password", this);
    txtPassword.setToolTipText(getResourceString("CmdAssistWizCreateCnfgMgrPgOne.txt_Password.tip"));
    txtPassword.addModifyListener(modifyListener);

    sepLabel = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
    sepLabel.setLayoutData(gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER));
    gd.horizontalSpan = 2;
    sepLabel.setVisible(false);

    // UNS QMgr name : begin
    cbox_UnsQmgrDetailsOptn = new EouButton(composite, SWT.CHECK, "cbox_UnsQmgrDetailsOptn", this);
    // The check box drives the group below. The group and every control inside it start disabled
    // and become enabled only in the selection listener.
    cbox_UnsQmgrDetailsOptn.setLayoutData(data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER));
    cbox_UnsQmgrDetailsOptn.setText(getResourceString("CmdAssistWizCreateCnfgMgrPgOne.lbl_UnsQmgrDetailsOptn"));
    cbox_UnsQmgrDetailsOptn.setToolTipText(getResourceString("CmdAssistWizCreateCnfgMgrPgOne.cbox_UnsQmgrDetailsOptn.tip"));
    cbox_UnsQmgrDetailsOptn.addSelectionListener(listener);

    grp_UnsQmgrDetails = new Group(composite, SWT.SHADOW_ETCHED_IN);
    GridLayout grpUnsQmgrDetailsLayout = new GridLayout();
    grp_UnsQmgrDetails.setLayout(grpUnsQmgrDetailsLayout);
    grpUnsQmgrDetailsLayout.numColumns = 2;
    grp_UnsQmgrDetails.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
    data.horizontalSpan = 2;
    grp_UnsQmgrDetails.setText(getResourceString("CmdAssistWizCreateCnfgMgrPgOne.lbl_UnsQmgrDetails"));
    grp_UnsQmgrDetails.setEnabled(false);

    lbl_UNSName = new Label(grp_UnsQmgrDetails, SWT.NONE);
    lbl_UNSName.setText(getResourceString("CmdAssistWizCreateCnfgMgrPgOne.lbl_UNSName"));
    lbl_UNSName.setEnabled(false);

    combo_UNSName = new EouWMQINameCombo(grp_UnsQmgrDetails, SWT.DROP_DOWN | SWT.BORDER, "combo_UNSName", this);
    combo_UNSName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    combo_UNSName.setToolTipText(getResourceString("CmdAssistWizCreateCnfgMgrPgOne.combo_UNSName.tip"));
    combo_UNSName.addModifyListener(modifyListener);
    ((Combo) combo_UNSName.getControl()).addSelectionListener(listener);
    ((Combo) combo_UNSName.getControl()).addFocusListener(focusListener);
    ((Combo) combo_UNSName.getControl()).setEnabled(false);

    lbl_UnsQmgrName = new Label(grp_UnsQmgrDetails, SWT.NONE);
    lbl_UnsQmgrName.setText(getResourceString("CmdAssistWizCreateCnfgMgrPgOne.lbl_UnsQmgrName"));
    lbl_UnsQmgrName.setEnabled(false);

    txt_UnsQmgrName = new EouMQNameText(grp_UnsQmgrDetails, SWT.SINGLE | SWT.BORDER, "txt_UnsQmgrName", this);
    txt_UnsQmgrName.setToolTipText(getResourceString("CmdAssistWizCreateCnfgMgrPgOne.txt_UnsQmgrName.tip"));
    txt_UnsQmgrName.addModifyListener(modifyListener);
    txt_UnsQmgrName.getControl().setEnabled(false);

    grp_UnsQmgrDetails.setTabList(new Control[]{combo_UNSName, txt_UnsQmgrName});
    /* UNS QMgr Name: end */

    PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.mft.eou.caw");
    // The read-only name field and the check box are left out of this tab order.
    composite.setTabList(new Control[]{combo_QMName, txtUserName, txtPassword, grp_UnsQmgrDetails});
    setControl(composite);
    // Runs once after every control exists, so the page's initial completion state reflects the
    // empty fields.
    validatePage();
  }

  public void setVisible(boolean visibility)
  {
    super.setVisible(visibility);
    if (visibility)
    {
      EouWizard wizard = (EouWizard) getWizard();
      // Only a forward arrival refreshes the displayed component name, so returning with Back
      // keeps what is already there.
      if (isNextPressed())
      {
		  EouWMQINameCombo comboComponentName = (EouWMQINameCombo)wizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName");
		  txt_BRKRName.setText(comboComponentName.getText());
		  combo_QMName.setFocus();
      }
    }
    else
    { // Backward
      // Leaving with Back clears a combo that has text. SWT's removeAll also empties the text
      // field, so the next visit starts blank.
      if (isBackPressed())
      {
        if (((Combo) combo_QMName.getControl()).getText().length() > 0)
        {
          ((Combo) combo_QMName.getControl()).removeAll();
        }
        if (((Combo) combo_UNSName.getControl()).getText().length() > 0)
        {
          ((Combo) combo_UNSName.getControl()).removeAll();
        }
      }
    }
  }

  private class EouSelectionListener implements SelectionListener
  {
    public void widgetSelected(SelectionEvent event)
    {
      // Toggling the check box enables or disables the whole group. A disabled field gets the
      // system widget-background colour, and null restores the default colour when it is enabled
      // again.
      if (event.widget == cbox_UnsQmgrDetailsOptn.getControl())
      {
        boolean bSelect = ((Button) cbox_UnsQmgrDetailsOptn.getControl()).getSelection();
        grp_UnsQmgrDetails.setEnabled(bSelect);

        lbl_UNSName.setEnabled(bSelect);
        lbl_UnsQmgrName.setEnabled(bSelect);

        ((Combo) combo_UNSName.getControl()).setEnabled(bSelect);
        ((Combo) combo_UNSName.getControl()).setBackground(bSelect ? null :
                        ((Combo) combo_UNSName.getControl()).getShell().getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));

        ((Text)txt_UnsQmgrName.getControl()).setEnabled(bSelect);
       ((Text)txt_UnsQmgrName.getControl()).setBackground(bSelect ? null :
                        ((Text)txt_UnsQmgrName.getControl()).getShell().getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
        // Enabling loads the UNS list, and disabling clears both the list and the companion text,
        // so no stale value remains.
        if (bSelect)
        {
          refreshUns();
          updatePageDetails();
        }
        else
        {
          ((Combo) combo_UNSName.getControl()).removeAll();
          ((Text)txt_UnsQmgrName.getControl()).setText("");
        }
      }
      else if (event.widget == combo_QMName.getControl())
      {
        refreshUns();
      }
      else if (event.widget == combo_UNSName.getControl())
      {
        // Selecting a UNS entry fills txt_UnsQmgrName from that entry's detail map.
        refreshUnsQmgr(((Combo) combo_UNSName.getControl()).getSelectionIndex());
      }
      else if (event.widget != cbox_DomainNameOptn.getControl() || !isCurrentPage())
      {
        return;
      }
      updatePageDetails();
    }

    public void widgetDefaultSelected(SelectionEvent event)
    {
    }
  }

  // Cross validations
  private class EouFocusListener implements FocusListener
  {
    public void focusGained(FocusEvent focusevent){}

    public void focusLost(FocusEvent event)
    {
      if (event.widget == combo_QMName.getControl())
      {
        // Skipped while a refresh is already rewriting the combo.
        if(!brefreshingQmgr)
        {
          refreshQmgrs(false);
          String sName = ((Combo) combo_QMName.getControl()).getText();
          // An empty name is never reported as taken, even when bQmgrTaken is set.
          if (sName.length() > 0 && bQmgrTaken)
          {
            setMessage(null);
            setErrorMessage(getResourceString("CmdAssistWizCreateCnfgMgrPgOne.combo_QMName.errormsg2"));
            setPageComplete(false);
          }
        }
      }
      else if (event.widget == txt_BRKRName.getControl())
      {
		// A blank component name clears the page message and enables the wizard's Finish button.
		if(txt_BRKRName.getText().trim().length()<=0)
		{
			setMessage(null);
			((EouWizard)getWizard()).enableFinishButton();
		}
	  }
      else if (event.widget == combo_UNSName.getControl())
      {
        // No cross-check is made while the UNS group is switched off.
        if (!((Control) combo_UNSName.getControl()).isEnabled())
        {
          return;
        }
          int location = ((Combo) combo_UNSName.getControl()).getSelectionIndex();
          // Text typed into the combo that matches no item gives a selection index of -1 and
          // clears the companion text.
          if (location < 0)
          {
          	  ((Text)txt_UnsQmgrName.getControl()).setText("");
		  }
      }

      // Every focus loss that is not returned from above refreshes the page details.
      updatePageDetails();
    }
  }
}
