/*
 * Builds a wizard page where a check box decides whether a group holding a user name and a
 * password field can be edited; checking or unchecking it enables or disables the group, both
 * labels and both fields together, then revalidates the page. The group and its contents are
 * created disabled. When the user presses Next while this page is current, getNextPage marks every
 * page between this one and the page keyed "CmdAssistWizSummaryPgOne." as complete and jumps
 * straight to that summary page.
 */
package com.ibm.etools.mft.eou.wizards.cmdassistwiz;

import com.ibm.etools.mft.eou.widgets.EouButton;
import com.ibm.etools.mft.eou.widgets.EouPasswordText;
import com.ibm.etools.mft.eou.widgets.EouUsrNameText;
import com.ibm.etools.mft.eou.wizards.EouPage;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * The second page of the Command Assist wizard when used for creating brokers.
 * Prompts the user to enter DS maintained user details.
 * @see EouPage
 */
public final class CmdAssistWizCreateBrkrPgTwo extends EouPage {

    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

    /**
     * Passed to the superclass and used as the prefix of every resource lookup here, e.g.
     * nlPageKey + "lbl_DSUserName".
     */
    private final static String nlPageKey = "CmdAssistWizCreateBrkrPgTwo.";

    // Labels
    Label lbl_DSUserName;
    Label lbl_DSPassword;

    // Widgets
    EouButton cbox_DSDetailsOptn;
    EouUsrNameText txt_DSUserName;
    EouPasswordText txt_DSPassword;
    Group grp_DSDetails;

    public CmdAssistWizCreateBrkrPgTwo() {
        super(nlPageKey);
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

        // With no successor, or while validatingPage() reports that a validation is running, the
        // plain successor is returned so the skip below happens only for real navigation.
        if (nextPage == null || validatingPage()) return nextPage;

        // Only a Next press made while this page is the current one triggers the jump to the
        // summary page.
        if (!isNextPressed() || !isCurrentPage()) return nextPage;

        // The summary page is found by its page key; if the wizard has no such page, null is
        // returned and there is no next page.
        IWizardPage finalPage = getWizard().getPage("CmdAssistWizSummaryPgOne.");
        if (finalPage == null) return finalPage;

        // Mark every page up to the summary page as complete
        while (nextPage != finalPage) {
            ((EouPage)nextPage).setPageComplete(true);
            // Each page on the way is cast to EouPage, so a page of another type in this chain
            // would throw ClassCastException; if the chain ends before the summary page, null is
            // returned. E.g. with pages A, B, Summary following this one, A and B are set complete
            // and Summary is returned.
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
            // Runs on every toggle of the check box and reads its new state, so the five controls
            // below never disagree with it.
            public void widgetSelected(SelectionEvent e) {
                // The DS details are only editable while the option is checked
                boolean enabled = cbox_DSDetailsOptn.getSelection();
                grp_DSDetails.setEnabled(enabled);
                lbl_DSUserName.setEnabled(enabled);
                lbl_DSPassword.setEnabled(enabled);
                txt_DSUserName.getControl().setEnabled(enabled);
                txt_DSPassword.getControl().setEnabled(enabled);
                // Re-evaluates the Next and Finish buttons after the fields change between usable
                // and unusable.
                validatePage();
            }
        };

        GridLayout composite1GridLayout = new GridLayout();
        composite1GridLayout.numColumns = 2;
        // Two columns: the check box takes the first row, and the group below spans both columns.
        pageComposite.setLayout(composite1GridLayout);

        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        pageComposite.setLayoutData(gd);
        // ----------------------------------------------------------------------
        cbox_DSDetailsOptn = new EouButton(pageComposite, SWT.CHECK, "cbox_DSDetailsOptn", this);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
        cbox_DSDetailsOptn.setLayoutData(gd);
        cbox_DSDetailsOptn.setText(getResourceString(nlPageKey + "lbl_DSDetailsOptn"));
        // The group and its children are created disabled below, so they stay inert until this
        // listener sees the box checked.
        cbox_DSDetailsOptn.addSelectionListener(selectListener);

        // ----------------------------------------------------------------------

        grp_DSDetails = new Group(pageComposite, SWT.SHADOW_ETCHED_IN);
        GridLayout groupGrid = new GridLayout();
        grp_DSDetails.setLayout(groupGrid);
        // Setting numColumns after setLayout still takes effect, because GridLayout reads the
        // field each time it lays out.
        groupGrid.numColumns = 2;
        gd = new GridData(GridData.FILL_HORIZONTAL);
        grp_DSDetails.setLayoutData(gd);
        // Spanning two columns puts the group on its own row under the check box, filling the page
        // width.
        gd.horizontalSpan = 2;
        grp_DSDetails.setText(getResourceString(nlPageKey + "lbl_DSDetails"));
        grp_DSDetails.setEnabled(false);

        lbl_DSUserName = new Label(grp_DSDetails, SWT.NONE);
        lbl_DSUserName.setText(getResourceString(nlPageKey + "lbl_DSUserName"));
        lbl_DSUserName.setEnabled(false);

        txt_DSUserName = new EouUsrNameText(grp_DSDetails, SWT.SINGLE | SWT.BORDER, "txt_DSUserName", this);
        // Edits feed the modifyListener shared from the superclass, so typing triggers the same
        // page validation as other pages.
        txt_DSUserName.addModifyListener(modifyListener);
        ((Text)txt_DSUserName.getControl()).setEnabled(false);

        lbl_DSPassword = new Label(grp_DSDetails, SWT.NONE);
        lbl_DSPassword.setText(getResourceString(nlPageKey + "lbl_DSPassword"));
        lbl_DSPassword.setEnabled(false);

        txt_DSPassword = new EouPasswordText(grp_DSDetails, SWT.BORDER | SWT.PASSWORD, "txt_DSPassword", this);
        txt_DSPassword.addModifyListener(modifyListener);
        txt_DSPassword.getControl().setEnabled(false);
        // Inside the group, Tab moves from the user name to the password field.
        grp_DSDetails.setTabList(new Control[]{txt_DSUserName,txt_DSPassword});

        // if system level help is available, associate it with new control
        PlatformUI.getWorkbench().getHelpSystem().setHelp(pageComposite, "com.ibm.etools.mft.eou.caw");

        // Only the group is in the page tab list; the check box is left out of it.
        pageComposite.setTabList(new Control[]{grp_DSDetails});

        // setControl must come before validatePage so the page has its control when the buttons
        // are first set.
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
        // Only delegates; this page keeps no state that needs resetting when shown or hidden.
        super.setVisible(visible);
    }
}
