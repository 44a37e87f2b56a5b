/*
 * Builds the wizard page that collects a queue manager name, a user name, a password and a start
 * option for a new component, whose name is shown read-only. The component name is copied from the
 * choice page's combo each time the page is entered with Next, which also resets the other fields.
 * refreshQmgrs takes the wizard's full list of queue manager names, removes those already used by
 * the entries of the choice page's component combo, and either rebuilds the drop-down when the
 * combo gains focus or only checks the current text when it loses focus or Next is pressed.
 * getNextPage keeps the user here with an error if the chosen queue manager is taken; otherwise it
 * marks all pages up to the summary page as complete and jumps there. Leaving through Back with
 * text in the combo empties its item list.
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
 * The page of the Command Assist wizard when used
 * for creating configuration managers.
 * Prompts the user to enter a queue manager name, a user name and a password.
 * @see EouPage
 */
public final class CmdAssistWizCreateCnfgMgrPgOne extends EouPage {

    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

    private final static String nlPageKey = "CmdAssistWizCreateCnfgMgrPgOne.";

    // Text fields
    private EouWMQINameText txt_BRKRName;
    private EouUsrNameText txt_UserName;
    private EouPasswordText txt_Password;

    // Widgets
    EouMQNameCombo combo_QMName;
    private EouButton cbox_Start;

    /**
     * Set by refreshQmgrs when the combo's current text equals a queue manager name used by an
     * existing entry; getNextPage reads it to refuse to advance.
     */
    private boolean bQmgrTaken;
    boolean brefreshingQmgr;

    public CmdAssistWizCreateCnfgMgrPgOne() {
        super(nlPageKey);
    }

    /**
      * In Configuration Manager/Broker variant, this method is called to update the list of
      * Queue names so that no QueueManager which is used already appears in the List.
      * @param checkOnly if true, only checks whether the selected QueueManager is already used
      * @see CmdAssistWizCreateCnfgMgrPgOne
      */
    final void refreshQmgrs(boolean checkOnly) {
        brefreshingQmgr = true;
        bQmgrTaken = false;

        EouWizard wizard = (EouWizard)getWizard();
        // The current text is captured before any rebuild so it can be put back after removeAll.
        String qmgr = ((Combo)combo_QMName.getControl()).getText();
        // The wizard supplies every queue manager name through getComboList(-9, null); if it gives
        // none, the combo is left as it is.
        String[] slist = (String[])((IEouWizard)getWizard()).getComboList(-9, null);
        if (slist == null) return;
        // =============================================================================
        // Remove the QueueManager Names that are used by Broker/Configuration Managers
        // already existing.
        // The QueueManager that is parameter to new Configuration Manager
        // to be Created CANNOT be same as that of already existing Broker/Configuration Manager
        // =============================================================================
        String[] cnhb = ((Combo)((EouWMQINameCombo)wizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getControl()).getItems();
        if (cnhb != null) {
            for (int k = 0; k < cnhb.length; k++) {
                HashMap h = (HashMap)((IEouWizard)getWizard()).getComboList(-8, cnhb[k]);
                if (h != null && h.containsKey("QueueManagerName")) {
                    String s = (String)h.get("QueueManagerName");
                    for (int i = 0; i < slist.length; i++) {
                        if (slist[i] != null && slist[i].equals(s)) {
                            slist[i] = null; // indicate that another Configuration Manager/Broker is already using
                            // this QMgr
                            if (qmgr.equals(s)) bQmgrTaken = true;
                            // The break stops at the first matching slot, so a name listed twice
                            // in slist has only one copy removed.
                            break;
                        }
                    }
                }
            }
        }

        // Walks the free names in order against the combo items, with k indexing slist and i the
        // combo; a mismatch, or a free name past the last combo item, means the combo must be
        // rebuilt. E.g. combo [QM1, QM2] and slist [QM1, null, QM2] match, leaving i at 2; slist
        // [QM1, QM3] stops at QM3 versus QM2.
        boolean bmodif = false;
        int i = 0;
        for (int k = 0; k < slist.length; k++) {
            if (i >= ((Combo)combo_QMName.getControl()).getItemCount()) {
                if (slist[k] != null) {
                    bmodif = true;
                    break;
                }
            } else if (slist[k] != null && !((Combo)combo_QMName.getControl()).getItem(i++).equals(slist[k])) {
                bmodif = true;
                break;
            }
        }
        // The combo still holds entries that are no longer available
        if (!bmodif && i < ((Combo)combo_QMName.getControl()).getItemCount()) bmodif = true;
        // In check-only mode the combo is never rebuilt, but bQmgrTaken has still been worked out
        // above.
        if (bmodif && !checkOnly) {
            ((Combo)combo_QMName.getControl()).removeAll();
            for (int k = 0; k < slist.length; k++) {
                if (slist[k] != null) ((Combo)combo_QMName.getControl()).add(slist[k]);
            }
            ((Combo)combo_QMName.getControl()).setVisibleItemCount(((Combo)combo_QMName.getControl()).getItemCount());
            // Puts back what the user had typed or chosen, even a taken name; empty text is left
            // empty.
            if (qmgr.length() > 0) ((Combo)combo_QMName.getControl()).setText(qmgr);
        }
        brefreshingQmgr = false;
    }

    public String getNLPageKey() {
        return nlPageKey;
    }

    /*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizardPage#getNextPage()
	 */
    public IWizardPage getNextPage() {
        IWizardPage nextPage = super.getNextPage();

        // No successor, or a validation in progress, returns the plain successor without any
        // checks.
        if (nextPage == null || validatingPage()) return nextPage;

        // The checks below run only for a Next press made while this page is current.
        if (!isNextPressed() || !isCurrentPage()) return nextPage;

        // Check-only mode recomputes bQmgrTaken for the current text without changing the combo's
        // items.
        refreshQmgrs(true);
        // Returning this page keeps the wizard here; clearing the message lets the error show, and
        // marking the page incomplete disables Next until the page is validated again.
        if (bQmgrTaken) {
            setMessage(null);
            setErrorMessage(getResourceString(nlPageKey + "combo_QMName.errormsg2"));
            setPageComplete(false);
            return this;
        }

        // If the wizard has no summary page, null is returned and there is no next page.
        IWizardPage finalPage = getWizard().getPage("CmdAssistWizSummaryPgOne.");
        if (finalPage == null) return finalPage;

        // Mark every page up to the summary page as complete
        while (nextPage != finalPage) {
            ((EouPage)nextPage).setPageComplete(true);
            // Each page before the summary is cast to EouPage and set complete; if the chain ends
            // first, null is returned.
            nextPage = nextPage.getNextPage();
            if (nextPage == null) return nextPage;
        }

        return finalPage;
    }

    public void createControl(Composite parent) {
        /*
		 * Create container control
		 */
        Composite pageComposite = new Composite(parent, SWT.NONE);
        // Set up page via parent class
        super.createControl(pageComposite);
        /*
		 * Create page content widgets
		 */
        SelectionListener selectListener = new SelectionAdapter() {
            // Choosing an item from the drop-down only revalidates the page.
            public void widgetSelected(SelectionEvent e) {
                validatePage();
            }
        };
        FocusListener listener = new FocusListener() {
            public void focusGained(FocusEvent e) {
                // The same listener object is registered on the combo, and the guard ignores any
                // other widget.
                if (e.widget != combo_QMName.getControl()) return;
                // On focus gain the list is rebuilt so the drop-down offers only free queue
                // managers; on focus loss it only rechecks the text.
                refreshQmgrs(false);
            }

            public void focusLost(FocusEvent e) {
                if (e.widget != combo_QMName.getControl()) return;
                refreshQmgrs(true);
            }
        };
        GridLayout composite1GridLayout = new GridLayout();
        composite1GridLayout.numColumns = 2;
        pageComposite.setLayout(composite1GridLayout);
        GridData gd;
        gd = new GridData(GridData.FILL_HORIZONTAL);
        pageComposite.setLayoutData(gd);
        Label lbl;

        // ----------------------------------------------------------------------
        // Name of the component being created (read-only)
        // ----------------------------------------------------------------------
        lbl = new Label(pageComposite, SWT.SHADOW_OUT);
        lbl.setText(getResourceString(nlPageKey + "lbl_BRKRName"));
        // Read-only, and filled from the choice page in setVisible when the page is entered with
        // Next.
        txt_BRKRName = new EouWMQINameText(pageComposite, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY, "txt_BRKRName", this);
        // ----------------------------------------------------------------------
        lbl = new Label(pageComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
        lbl.setLayoutData(gd);
        gd.horizontalSpan = 2;
        // The hidden separator still takes its grid row across both columns and so adds space
        // between fields.
        lbl.setVisible(false);
        // ----------------------------------------------------------------------
        lbl = new Label(pageComposite, SWT.SHADOW_OUT);
        lbl.setText(getResourceString(nlPageKey + "lbl_QMName"));
        combo_QMName = new EouMQNameCombo(pageComposite, SWT.DROP_DOWN | SWT.BORDER, "combo_QMName", this);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        combo_QMName.setLayoutData(gd);
        combo_QMName.addModifyListener(modifyListener);
        ((Combo)combo_QMName.getControl()).addSelectionListener(selectListener);
        ((Combo)combo_QMName.getControl()).addFocusListener(listener);
        lbl = new Label(pageComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
        lbl.setLayoutData(gd);
        gd.horizontalSpan = 2;
        lbl.setVisible(false);
        // ----------------------------------------------------------------------
        lbl = new Label(pageComposite, SWT.NONE);
        lbl.setText(getResourceString(nlPageKey + "lbl_UserName"));
        txt_UserName = new EouUsrNameText(pageComposite, SWT.SINGLE | SWT.BORDER, "txt_UserName", this);
        txt_UserName.addModifyListener(modifyListener);
        // ----------------------------------------------------------------------
        lbl = new Label(pageComposite, SWT.NONE);
        lbl.setText(getResourceString(nlPageKey + "lbl_Password"));
        txt_Password = new EouPasswordText(pageComposite, SWT.BORDER | SWT.PASSWORD, "txt_Password", this);
        txt_Password.addModifyListener(modifyListener);
        // ----------------------------------------------------------------------
        lbl = new Label(pageComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
        lbl.setLayoutData(gd);
        gd.horizontalSpan = 2;
        lbl.setVisible(false);
        // ----------------------------------------------------------------------
        cbox_Start = new EouButton(pageComposite, SWT.CHECK, "cbox_Start", this);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
        cbox_Start.setLayoutData(gd);
        gd.horizontalSpan = 2;
        cbox_Start.setText(getResourceString(nlPageKey + "lbl_Start"));
        // The start option begins checked, and setVisible checks it again on each forward entry.
        cbox_Start.setSelection(true);
        // ----------------------------------------------------------------------
        // if system level help is available, associate it with new control
        PlatformUI.getWorkbench().getHelpSystem().setHelp(pageComposite, "com.ibm.etools.mft.eou.caw");
        // Set the desired tab list for the composite
        pageComposite.setTabList(new Control[]{combo_QMName,txt_UserName,txt_Password});
        // setControl comes before validatePage so the page has its control when the buttons are
        // first set.
        setControl(pageComposite);
        // Initialise Next and Finish buttons
        validatePage();
        return;
    }

    /*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IDialogPage#setVisible(boolean)
	 */
    public void setVisible(boolean visible) {
        super.setVisible(visible);

        if (visible) {
            EouWizard wizard = (EouWizard)getWizard();
            // Fields are reset and the name recopied only on entry through Next, so returning here
            // through Back keeps what was typed.
            if (isNextPressed()) {
                txt_BRKRName.setText(((EouWMQINameCombo)wizard.getPageControl("CmdAssistWizChoicePgOne.combo_componentName")).getText());
                combo_QMName.setText("");
                txt_Password.setText("");
                txt_UserName.setText("");
                cbox_Start.setSelection(true);
                combo_QMName.setFocus();
            }
        } else {
            // On leaving through Back with text in the combo, its items are removed; the next
            // focus gain fills them again through refreshQmgrs.
            if (isBackPressed() && ((Combo)combo_QMName.getControl()).getText().length() > 0) {
                ((Combo)combo_QMName.getControl()).removeAll();
            }
        }
    }
}
