/*
 * Builds the first page of the create-broker path in the command wizard: a read-only broker name
 * copied from the choice page, an editable queue manager combo, a read-only data source combo,
 * user name and password fields, and start and advanced-options check boxes. Both combos are
 * refilled from wizard-supplied lists when they gain focus. They are only checked, without
 * changing their items, when they lose focus or Next is pressed, and each check sets bQmgrTaken or
 * bNoSuchDatabase for the caller to turn into a page error. getNextPage stays on this page on
 * either error; otherwise, unless advanced options is ticked, it marks each page up to the summary
 * page complete and jumps there.
 */
package com.ibm.etools.mft.eou.wizards.cmdassistwiz;

import com.ibm.etools.mft.eou.widgets.EouButton;
import com.ibm.etools.mft.eou.widgets.EouCombo;
import com.ibm.etools.mft.eou.widgets.EouMQNameCombo;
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
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * Command Assistant Wizard (CAW) - Create Broker start page.
 * <p>
 * <i><b>See Also:</b></i><br>
 * {@link CmdAssistWizCreateBrkrPgTwo}
 */
public final class CmdAssistWizCreateBrkrPgOne extends EouPage
{
  // copyright notice.
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
      + "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights" //$NON-NLS-1$
      + " - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Passed to the superclass constructor and used as the prefix of every resource key this page
   * looks up, such as lbl_QMName or combo_DSName.errormsg2.
   */
  private static final String nlPageKey = "CmdAssistWizCreateBrkrPgOne."; //$NON-NLS-1$

  /**
   * Set by refreshQmgrs when the combo's current text names a queue manager that some existing
   * broker instance already lists; reset to false at the start of each refresh.
   */
  private boolean bQmgrTaken;
  /**
   * Raised at the start of refreshQmgrs and lowered at its last statement.
   */
  boolean brefreshingQmgr;
  /**
   * Set by refreshDatasources when the lists differ and the combo's text is neither blank nor
   * found among the current entries; reset to false at the start of each refresh.
   */
  private boolean bNoSuchDatabase;
  boolean brefreshingDatabase;
  private EouWMQINameText txt_BRKRName;
  private EouPasswordText txt_Password;
  private EouUsrNameText txt_UserName;
  EouMQNameCombo combo_QMName;
  EouCombo combo_DSName;
  private EouButton cbox_Start;
  private EouButton cbox_AdvancedOptions;

  /**
   * Default constructor.
   */
  public CmdAssistWizCreateBrkrPgOne()
  {
    super(nlPageKey);
  }

  /**
   * Compares the data source combo with the current data source list and,
   * unless only checking, refreshes its items.
   */
  final void refreshDatasources(boolean bAllowErrMsg)
  {
    brefreshingDatabase = true;
    // Saved before any change so the user's choice can be tested against the new list and restored
    // after removeAll empties the combo.
    String olddatabase = ((Combo) combo_DSName.getControl()).getText();

    bNoSuchDatabase = false;
    // The wizard's list for -6 feeds this combo; null slots in it are skipped by every loop below,
    // and a null list returns with the combo and bNoSuchDatabase both untouched.
    String[] newlist = (String[]) ((IEouWizard) getWizard()).getComboList(-6, null);
    if (newlist == null)
      return;

    boolean bNeedsChange = false; // TODO: overly simplified?
    int oidx = 0;
    // Walks the list against the combo items in order, skipping null slots; a mismatch, or running
    // out of combo items before the list ends, marks the combo stale. Example: combo [A,B] and
    // list [A,null,C] give A = A, null skipped, then B against C differs, so a change is needed.
    // Extra combo items past the list's end do not count as a change.
    for (int newcnt=0; newcnt<newlist.length; newcnt++)
    {
      if (oidx >= ((Combo) combo_DSName.getControl()).getItemCount())
      {
        bNeedsChange = true;
        break;
      }
      if (newlist[newcnt] != null)
      {
        if (!(((Combo) combo_DSName.getControl()).getItem(oidx++).equals(newlist[newcnt])))
        {
          bNeedsChange = true;
          break;
        }
      }
    }
    // When the lists match, bNoSuchDatabase keeps the false set above, whatever the combo shows.
    if (bNeedsChange)
    {
      bNoSuchDatabase = true;
      // With bAllowErrMsg true the combo is left as it is and only membership of the old text is
      // tested.
      if (bAllowErrMsg) // just check
      {
        for (int newcnt=0; newcnt<newlist.length; newcnt++)
        {
          if (newlist[newcnt] != null)
          {
            if (olddatabase.equals(newlist[newcnt]))
              bNoSuchDatabase = false;
          }
        }
        // if the list has a value, and that's ok then allow blank entry
        if (bNoSuchDatabase && olddatabase.length() == 0)
          bNoSuchDatabase = false;
      }
      else // first boolean false means actually refresh
      {
        ((Combo) combo_DSName.getControl()).removeAll();
        // Refills the combo from the non-null entries, clearing bNoSuchDatabase if the old text is
        // among them.
        for (int newcnt=0; newcnt<newlist.length; newcnt++)
        {
          if (newlist[newcnt] != null)
          {
            ((Combo) combo_DSName.getControl()).add(newlist[newcnt]);
            if (olddatabase.equals(newlist[newcnt]))
            bNoSuchDatabase = false;
          }
        }
        // if the list has a value, and that's ok then allow blank entry
        if (bNoSuchDatabase && olddatabase.length() == 0)
          bNoSuchDatabase = false;
        // The saved text is put back only when it is blank or still listed, so a data source that
        // has vanished is not restored into the emptied combo.
        if (!bNoSuchDatabase)
        {
          ((Combo) combo_DSName.getControl()).setText(olddatabase);
        }
        ((Combo) combo_DSName.getControl()).setVisibleItemCount(((Combo) combo_DSName.getControl()).getItemCount());
      }
    }
    brefreshingDatabase = false;
  }

  /**
   * Compares the queue manager combo with the wizard's list for -9, after removing every queue
   * manager already named by a broker instance. With bAllowErrMsg false it also refills the combo;
   * with true it only sets bQmgrTaken.
   */
  final void refreshQmgrs(boolean bAllowErrMsg)
  {
    brefreshingQmgr = true;
    bQmgrTaken = false;
    EouWizard wiz = (EouWizard) this.getWizard();
    // Captured first so it can be compared with taken names and restored after a refill.
    String oldqmgr = ((Combo) combo_QMName.getControl()).getText();

    // A null list returns before any check, so bQmgrTaken stays false.
    String[] newlist = (String[]) ((IEouWizard) getWizard()).getComboList(-9, null);
    if (newlist == null)
      return;

    /* Build list of 'untaken' queue managers, ie. ones that
           weren't listed against any existing brokers */
    String[]instancenames = ((Combo)((EouWMQINameCombo) wiz.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getControl()).getItems(); //$NON-NLS-1$
    if (instancenames != null)
    {
      // For each instance name in the choice page's component combo, the wizard's -8 lookup
      // returns a map. Its QueueManagerName entry, if present, knocks out the first matching slot
      // of newlist. Example: list [QM1,QM2], one broker on QM2 and old text QM2 give list
      // [QM1,null] and bQmgrTaken true.
      for (int iidx = 0; iidx < instancenames.length; iidx++)
      {
        HashMap brkrinfo = (HashMap) ((IEouWizard) getWizard()).getComboList(-8, instancenames[iidx]);
        if (brkrinfo != null)
        {
          if (brkrinfo.containsKey("QueueManagerName")) //$NON-NLS-1$
          {
            String qmname = (String)brkrinfo.get("QueueManagerName"); //$NON-NLS-1$
            for (int qidx = 0; qidx < newlist.length; qidx++)
            {
              if (newlist[qidx] != null)
              {
                if (newlist[qidx].equals(qmname))
                {
                  if (oldqmgr.equals(qmname))
                    bQmgrTaken = true;
                  // Nulling instead of removing keeps the array length, so the comparison and
                  // refill loops below drop taken names through their null tests.
                  newlist[qidx] = null;
                  break;
                }
              }
            }
          }
        }
      }
    }

    boolean bNeedsChange = false; // TODO: overly simplified?
    int oidx = 0;
    // Same ordered comparison as refreshDatasources, except that running past the combo's items
    // only counts as a change when the pending slot is non-null.
    for (int newcnt=0; newcnt<newlist.length; newcnt++)
    {
      if (oidx >= ((Combo) combo_QMName.getControl()).getItemCount()
          && newlist[newcnt] != null)
      {
        bNeedsChange = true;
        break;
      }
      if (newlist[newcnt] != null)
      {
        if (!(((Combo) combo_QMName.getControl()).getItem(oidx++).equals(newlist[newcnt])))
        {
          bNeedsChange = true;
          break;
        }
      }
    }

    // Items are rebuilt only on a refresh, so the checks made on focus lost or Next never alter
    // the drop-down.
    if (bNeedsChange && !bAllowErrMsg)
    {
      ((Combo) combo_QMName.getControl()).removeAll();
      for (int newcnt=0; newcnt<newlist.length; newcnt++)
      {
        if (newlist[newcnt] != null)
        {
          ((Combo) combo_QMName.getControl()).add(newlist[newcnt]);
        }
      }
      ((Combo) combo_QMName.getControl()).setVisibleItemCount(((Combo) combo_QMName.getControl()).getItemCount());
      // The old text is put back even when it names a taken queue manager; bQmgrTaken, not the
      // combo, reports that case.
      if (oldqmgr.length() > 0)
        ((Combo) combo_QMName.getControl()).setText(oldqmgr);
    }
    brefreshingQmgr = false;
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
    // With no next page, or while the page is being validated, the default next page is returned
    // unchanged; the checks below run only for a real Next press on this page.
    IWizardPage pnp = super.getNextPage();
    if (pnp == null || validatingPage())
      return pnp;

    // follow summary page if check box not ticked
    if (isNextPressed() && isCurrentPage())
    {
      //check for duplicate qmgrs
      // this time allow error messages
      refreshQmgrs(true);
      // Returning this keeps the wizard on the page with the error shown and the page marked
      // incomplete.
      if (bQmgrTaken)
      {
        setMessage(null);
        setErrorMessage(getResourceString(nlPageKey
            + "combo_QMName.errormsg2")); //$NON-NLS-1$
        setPageComplete(false);
        return this;
      }
      //check for non-existant databases
      refreshDatasources(true);
      // The data source check runs only after the queue manager check has passed, so at most one
      // error shows at a time.
      if (bNoSuchDatabase)
      {
        setMessage(null);
        setErrorMessage(getResourceString(nlPageKey
            + "combo_DSName.errormsg2")); //$NON-NLS-1$
        setPageComplete(false);
        return this;
      }

      // With advanced options ticked the normal page order is followed.
      if (cbox_AdvancedOptions.getSelection())
        return pnp;

      // Find SUMMARY Page explicitly and return it
      IWizardPage ppSumm = getWizard().getPage("CmdAssistWizSummaryPgOne."); //$NON-NLS-1$
      if (ppSumm == null)
        return ppSumm;

      // Walks forward from the default next page, marking each skipped page complete so none of
      // them holds back the wizard; a null before the summary page is reached is returned as is.
      IWizardPage ppScan = pnp;
      while (ppScan != ppSumm)
      {
        ((EouPage) ppScan).setPageComplete(true);
        ppScan = ppScan.getNextPage();
        if (ppScan == null)
          return ppScan;
      }
      return ppSumm;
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
    // Shared by both combos and the advanced-options box. It keeps the start box ticked exactly
    // when advanced options is not, and in that case marks the summary page complete.
    SelectionListener sListener = new SelectionAdapter()
    {
  public void widgetSelected(SelectionEvent e)
  {
    // Controls are fetched through the wizard by their qualified names rather than through this
    // page's fields.
    EouWizard wiz = (EouWizard) CmdAssistWizCreateBrkrPgOne.this.getWizard();
    ((EouButton) wiz.getPageControl("CmdAssistWizCreateBrkrPgOne.cbox_Start")).setSelection(!((EouButton) wiz.getPageControl("CmdAssistWizCreateBrkrPgOne.cbox_AdvancedOptions")).getSelection()); //$NON-NLS-1$ //$NON-NLS-2$

    if (!((EouButton) wiz.getPageControl("CmdAssistWizCreateBrkrPgOne.cbox_AdvancedOptions")).getSelection()) //$NON-NLS-1$
    {
          // Enable summary page explicitly
          IWizardPage ppSumm = CmdAssistWizCreateBrkrPgOne.this.getWizard().getPage("CmdAssistWizSummaryPgOne."); //$NON-NLS-1$
          if (ppSumm != null)
          {
            ((EouPage) ppSumm).setPageComplete(true);
          }
        }
  }
    };

    // Focus gained refills a combo with argument false; focus lost only checks it, with true, and
    // reports a taken queue manager or a missing data source as a page error.
    FocusListener fListener = new FocusListener()
    {
  public void focusLost(FocusEvent e)
  {
    if (e.widget == ((Combo) combo_QMName.getControl()))
    {
      refreshQmgrs(true); // critical: bAllowErrMsg
      if (bQmgrTaken)
      {
        setMessage(null);
        setErrorMessage(getResourceString(nlPageKey + "combo_QMName.errormsg2")); //$NON-NLS-1$
        setPageComplete(false);
      }
    }
    else if (e.widget == ((Combo) combo_DSName.getControl()))
    {
      refreshDatasources(true); // critical: bAllowErrMsg
      if (bNoSuchDatabase)
      {
        setMessage(null);
        setErrorMessage(getResourceString(nlPageKey + "combo_DSName.errormsg2")); //$NON-NLS-1$
        setPageComplete(false);
      }
    }
  }

  public void focusGained(FocusEvent e)
  {
    if (e.widget == ((Combo) combo_QMName.getControl()))
      refreshQmgrs(false);
    else if (e.widget == ((Combo) combo_DSName.getControl()))
      refreshDatasources(false);
  }
    };

    GridLayout l = new GridLayout();
    l.numColumns = 2;
    main.setLayout(l);
    main.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    new Label(main, SWT.READ_ONLY).setText(getResourceString(nlPageKey + "lbl_BRKRName")); //$NON-NLS-1$

    // Read-only; setVisible fills it from the choice page's component name.
    this.txt_BRKRName = new EouWMQINameText(main, 
        SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER,
        "txt_BRKRName", this); //$NON-NLS-1$

    // Invisible separators spanning both columns add vertical gaps between rows.
    Label spacerCol0 = null;
    GridData gdSpacer = null;

    // spacer
    spacerCol0 = new Label(main, SWT.SEPARATOR | SWT.HORIZONTAL);
    gdSpacer = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
    spacerCol0.setLayoutData(gdSpacer);
    gdSpacer.horizontalSpan = 2;
    spacerCol0.setVisible(false);

    new Label(main, SWT.READ_ONLY).setText(getResourceString(nlPageKey + "lbl_QMName")); //$NON-NLS-1$

    this.combo_QMName = new EouMQNameCombo(main,
      SWT.DROP_DOWN | SWT.BORDER, "combo_QMName", this); //$NON-NLS-1$
    this.combo_QMName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    this.combo_QMName.addModifyListener(modifyListener);
    ((Combo) combo_QMName.getControl()).addSelectionListener(sListener);
    ((Combo) combo_QMName.getControl()).addFocusListener(fListener);

    // spacer
    spacerCol0 = new Label(main, SWT.SEPARATOR | SWT.HORIZONTAL);
    gdSpacer = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
    spacerCol0.setLayoutData(gdSpacer);
    gdSpacer.horizontalSpan = 2;
    spacerCol0.setVisible(false);

    new Label(main, SWT.READ_ONLY).setText(getResourceString(nlPageKey + "lbl_DSName")); //$NON-NLS-1$

    // Read-only, so a data source can only be chosen from the refreshed list.
    this.combo_DSName = new EouCombo(main, SWT.DROP_DOWN | SWT.READ_ONLY
        | SWT.BORDER, "combo_DSName", this); //$NON-NLS-1$
    this.combo_DSName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    ((Combo) combo_DSName.getControl()).addSelectionListener(sListener);
    ((Combo) combo_DSName.getControl()).addFocusListener(fListener);

    // spacer
    spacerCol0 = new Label(main, SWT.SEPARATOR | SWT.HORIZONTAL);
    gdSpacer = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
    spacerCol0.setLayoutData(gdSpacer);
    gdSpacer.horizontalSpan = 2;
    spacerCol0.setVisible(false);

    new Label(main, SWT.NONE)
        .setText(getResourceString(nlPageKey + "lbl_UserName")); //$NON-NLS-1$
    this.txt_UserName = new EouUsrNameText(main, SWT.SINGLE
        | SWT.BORDER, "txt_UserName", this); //$NON-NLS-1$
    this.txt_UserName.addModifyListener(modifyListener);

    new Label(main, SWT.NONE).setText(getResourceString(nlPageKey + "lbl_Password")); //$NON-NLS-1$
    this.txt_Password = new EouPasswordText(main, SWT.PASSWORD
        | SWT.BORDER, "txt_Password", this); //$NON-NLS-1$
    this.txt_Password.addModifyListener(modifyListener);

    // spacer
    spacerCol0 = new Label(main, SWT.SEPARATOR | SWT.HORIZONTAL);
    gdSpacer = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
    spacerCol0.setLayoutData(gdSpacer);
    gdSpacer.horizontalSpan = 2;
    spacerCol0.setVisible(false);

    // row: checkbox - start Broker after creation

    this.cbox_Start = new EouButton(main, SWT.CHECK, "cbox_Start", this); //$NON-NLS-1$
    GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
    this.cbox_Start.setLayoutData(gd);
    gd.horizontalSpan = 2;
    this.cbox_Start.setText(this
        .getResourceString(nlPageKey + "lbl_Start")); //$NON-NLS-1$
    this.cbox_Start.setSelection(true); // init auto-start checker

    // row: checkbox - user advanced options

    this.cbox_AdvancedOptions = new EouButton(main, SWT.CHECK,
        "cbox_AdvancedOptions", this); //$NON-NLS-1$
    gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
    this.cbox_AdvancedOptions.setLayoutData(gd);
    gd.horizontalSpan = 2;
    this.cbox_AdvancedOptions.setText(this
        .getResourceString(nlPageKey + "lbl_AdvancedOptions")); //$NON-NLS-1$
    this.cbox_AdvancedOptions.setSelection(false); // init advanced options checker
    this.cbox_AdvancedOptions.addSelectionListener(sListener);

    PlatformUI.getWorkbench().getHelpSystem().setHelp(main, "com.ibm.etools.mft.eou.caw"); //$NON-NLS-1$

    // The tab order covers the input controls and leaves out the read-only broker name field.
    main.setTabList(new Control[]
    {
      this.combo_QMName,
      this.combo_DSName,
      this.txt_UserName,
      this.txt_Password,
      this.cbox_Start,
      this.cbox_AdvancedOptions
    });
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
    // When the page is shown after a Next press, every field is reset, the broker name is copied
    // from the choice page and the data source options on the second page are cleared, so each
    // pass starts from defaults.
    super.setVisible(b);
    if (b)
    {
      EouWizard wiz = (EouWizard) this.getWizard();
      if (this.isNextPressed())
      {
        // populate brkrname
        this.txt_BRKRName.setText(((EouWMQINameCombo) wiz.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText()); //$NON-NLS-1$

        this.combo_QMName.setText(""); //$NON-NLS-1$
        this.combo_DSName.setText(""); //$NON-NLS-1$

        this.txt_Password.setText(""); //$NON-NLS-1$
        this.txt_UserName.setText(""); //$NON-NLS-1$
        this.cbox_Start.setSelection(true); // auto-start
        this.cbox_AdvancedOptions.setSelection((false)); // advanced options
        ((EouButton) wiz.getPageControl("CmdAssistWizCreateBrkrPgTwo.cbox_DSDetailsOptn")).setSelection(false); //$NON-NLS-1$
        ((EouUsrNameText) wiz.getPageControl("CmdAssistWizCreateBrkrPgTwo.txt_DSUserName")).setText(""); //$NON-NLS-1$ //$NON-NLS-2$
        ((EouPasswordText) wiz.getPageControl("CmdAssistWizCreateBrkrPgTwo.txt_DSPassword")).setText(""); //$NON-NLS-1$ //$NON-NLS-2$

        // Focusing the queue manager combo fires focusGained, which fills its list straight away.
        combo_QMName.setFocus();
      }
    }
    else
    {
      // Leaving through Back empties any combo that has text, so the next focusGained comparison
      // finds no items and rebuilds the list.
      if (this.isBackPressed())
      {
        if (((Combo) combo_QMName.getControl()).getText().length() > 0)
          ((Combo) combo_QMName.getControl()).removeAll();
        if (((Combo) combo_DSName.getControl()).getText().length() > 0)
          ((Combo) combo_DSName.getControl()).removeAll();
      }
    }
  }

}
