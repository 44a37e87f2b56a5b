/*
 * Collects settings for a new UNS component: a read-only name copied from the choice page's
 * combo_componentName, a combo_QMName list taken from the wizard's getComboList(-9, null), user
 * and password fields, and a start check box. Each forward arrival resets the input fields and
 * ticks the check box. Selection and focus loss on the combo refresh its list, and on Next the
 * wizard marks every page up to the summary page complete and jumps there. Unlike the
 * configuration page, no name is excluded or reported as taken.
 */
package com.ibm.etools.mft.eou.wizards.cmdassistwiz;

import com.ibm.etools.mft.eou.widgets.EouButton;
import com.ibm.etools.mft.eou.widgets.EouMQNameCombo;
import com.ibm.etools.mft.eou.widgets.EouPasswordText;
import com.ibm.etools.mft.eou.widgets.EouUsrNameText;
import com.ibm.etools.mft.eou.widgets.EouWMQINameCombo;
import com.ibm.etools.mft.eou.widgets.EouWMQINameText;
import com.ibm.etools.mft.eou.wizards.EouPage;
import com.ibm.etools.mft.eou.wizards.EouWizard;
import com.ibm.etools.mft.eou.wizards.IEouWizard;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public final class CmdAssistWizCreateUnsPgOne extends EouPage
{
  public static final String  copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Passed to the base page, returned by getNLPageKey, and used as the prefix of every resource
   * string on this page.
   */
  private static final String nlPageKey = "CmdAssistWizCreateUnsPgOne.";

  private EouWMQINameText     txt_BRKRName;

  EouMQNameCombo              combo_QMName;

  private EouUsrNameText              txt_UserName;
  private EouPasswordText             txt_Password;
  private EouButton           cbox_Start;

  /**
   * True while refreshQmgrs rewrites the combo, so focusLost does not start another refresh in the
   * middle.
   */
  boolean                     brefreshingQmgr;

  public CmdAssistWizCreateUnsPgOne()
  {
    super(nlPageKey);
  }

  /**
   * Rebuilds combo_QMName from getComboList(-9, null) only when the fetched names differ from the
   * current items; with bKeepOldList true the combo is never touched.
   */
  final void refreshQmgrs(boolean bKeepOldList)
  {
    int iCounter;
    int iIndex = 0;
    boolean bDiff = false;
    String sTempQmgrName = "";
    brefreshingQmgr = true;
    // Captured before the rebuild, because removeAll also clears the combo's text.
    sTempQmgrName = ((Combo) combo_QMName.getControl()).getText();
    String[] sQueueManagers = (String[]) ((IEouWizard)getWizard()).getComboList(-9, null);
    // A null list leaves the combo unchanged.
    if (sQueueManagers == null)
      return;

    // Null entries are skipped, and iIndex advances only for non-null names. For example, fetched
    // {"A", null, "B"} against items {"A", "B"} finds no difference, while fetched {"A", "B"}
    // against {"A"} sets bDiff at "B".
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
    // Refills the combo with the non-null names and sizes the drop-down to show every item.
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
      // Puts back the user's typed text after the rebuild.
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
    // With no next page, or while the base page is validating, the base result is returned
    // unchanged.
    if (superNextPage == null || validatingPage()) return superNextPage;
    if (isNextPressed() && isCurrentPage())
    {
      refreshQmgrs(true);
      // Mark the pages up to the summary page complete
      IWizardPage summaryPage = getWizard().getPage("CmdAssistWizSummaryPgOne."); 
      if (summaryPage == null) return summaryPage;

      IWizardPage page = superNextPage;
      // Marks each page between this one and the summary complete. Every page on that path must be
      // an EouPage, and null is returned if the chain ends before the summary.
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
    label.setText(getResourceString("CmdAssistWizCreateUnsPgOne.lbl_BRKRName"));
    txt_BRKRName = new EouWMQINameText(composite, SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE, "txt_BRKRName", this);
    sepLabel = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
    sepLabel.setLayoutData(gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER));
    gd.horizontalSpan = 2;
    sepLabel.setVisible(false);

    label = new Label(composite, SWT.SHADOW_OUT);
    label.setText(getResourceString("CmdAssistWizCreateUnsPgOne.lbl_QMName"));
    combo_QMName = new EouMQNameCombo(composite, SWT.DROP_DOWN | SWT.BORDER, "combo_QMName", this);
    combo_QMName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    combo_QMName.addModifyListener(modifyListener);
    ((Combo) combo_QMName.getControl()).addSelectionListener(listener);
    ((Combo) combo_QMName.getControl()).addFocusListener(focusListener);

    
    sepLabel = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
    sepLabel.setLayoutData(gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER));
    gd.horizontalSpan = 2;
    sepLabel.setVisible(false);

    label = new Label(composite, SWT.NONE);
    label.setText(getResourceString("CmdAssistWizCreateUnsPgOne.lbl_UserName"));
    txt_UserName = new EouUsrNameText(composite, SWT.SINGLE | SWT.BORDER, "txt_UserName", this);
    txt_UserName.addModifyListener(modifyListener);

    label = new Label(composite, SWT.NONE);
    label.setText(getResourceString("CmdAssistWizCreateUnsPgOne.lbl_Password"));
    txt_Password = new EouPasswordText(composite, SWT.PASSWORD | SWT.BORDER, "txt_Password", this);
    txt_Password.addModifyListener(modifyListener);

    sepLabel = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
    sepLabel.setLayoutData(gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER));
    gd.horizontalSpan = 2;
    sepLabel.setVisible(false);

    cbox_Start = new EouButton(composite, SWT.CHECK, "cbox_Start", this);
    // Spans both columns on its own row and starts selected; setVisible selects it again on each
    // forward arrival.
    cbox_Start.setLayoutData(data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER));
    data.horizontalSpan = 2;
    cbox_Start.setText(getResourceString("CmdAssistWizCreateUnsPgOne.lbl_Start"));
    cbox_Start.setSelection(true);

    PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.mft.eou.caw");
    // The read-only name field and the start check box are not in the tab order.
    composite.setTabList(new Control[]{combo_QMName, txt_UserName, txt_Password});
    setControl(composite);
    validatePage();
  }

  public void setVisible(boolean visibility)
  {
    super.setVisible(visibility);
    if (visibility)
    {
      EouWizard wizard = (EouWizard) getWizard();
      // A forward arrival copies the chosen component name and clears the name, user and password
      // fields, so values from an earlier pass do not carry over.
      if (isNextPressed())
      {
		  EouWMQINameCombo comboComponentName = (EouWMQINameCombo)wizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName");
		  txt_BRKRName.setText(comboComponentName.getText());
        combo_QMName.setText("");
        txt_Password.setText("");
        txt_UserName.setText("");
        cbox_Start.setSelection(true);
        combo_QMName.setFocus();
	  }
    }
    else
    {
      // Leaving with Back clears the combo's items, and SWT's removeAll also empties its text.
      if (isBackPressed() && ((Combo) combo_QMName.getControl()).getText().length() > 0)
      {
        ((Combo) combo_QMName.getControl()).removeAll();
      }
    }
  }

  private class EouSelectionListener implements SelectionListener
  {
    public void widgetSelected(SelectionEvent event)
    {
      if (event.widget == combo_QMName.getControl())
      {
        // Choosing an item re-reads the list so the combo reflects the wizard's current names.
        refreshQmgrs(false);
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
        // Skipped while refreshQmgrs is already running.
        if(!brefreshingQmgr)
        {
          refreshQmgrs(false);
        }
      }
      else if (event.widget == txt_BRKRName.getControl())
      {
		// A blank component name clears the message and enables the wizard's Finish button.
		if(txt_BRKRName.getText().trim().length()<=0)
		{
			setMessage(null);
			((EouWizard)getWizard()).enableFinishButton();
		}
	  }
      // Runs after every focus loss, whichever field lost focus.
      updatePageDetails();
    }
  }
}
