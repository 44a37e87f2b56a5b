/*
 * Abstract first page of the default configuration wizard. createControl builds, in order, intro
 * text, an installed-runtime selector and a DB2 instance selector supplied by a subclass. In
 * remove mode it then adds a spacer; in create mode it adds an account group with the operating
 * system user name shown read-only and an editable password. Choosing a runtime in the combo
 * writes its location into the wizard. Both selectors are filled only the first time the page
 * becomes visible.
 */
package com.ibm.etools.mft.eou.wizards.defaultcfgwiz;

import com.ibm.etools.mft.eou.widgets.EouMultiLineLabel;
import com.ibm.etools.mft.eou.widgets.EouPasswordText;
import com.ibm.etools.mft.eou.widgets.EouUsrNameText;
import com.ibm.etools.mft.eou.wizards.EouPage;

import java.util.Vector;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * Abstract superclass for both platform- and db-dependent implementations of Page One
 * within the Default Configuration Wizard.
 */
public abstract class DefaultCfgWizPgOne extends EouPage {


    ////////////////////////////////////////////////////////////////////////////
    //  FIELDS
    ////////////////////////////////////////////////////////////////////////////

    private static final String nlControlKey = "EouUserAccount."; //$NON-NLS-1$
    /**
     * Passed to the EouPage constructor as this page's resource key prefix.
     */
    protected static final String nlPageKey = "DefaultCfgWizPgOne."; //$NON-NLS-1$
    
    /**
     * Mirrors the page's current visibility for subclasses.
     */
    protected boolean pageIsVisible = false;    

    // widgetry ...
    private Group grp_AccountDetails;
    protected EouMultiLineLabel mlbl_IntroInfo;
    protected EouUsrNameText txt_UserName;
    protected EouPasswordText txt_Password;
    private Combo combo_installedLocation;
    private Label lbl_installedLocation;
    /**
     * Stays true until the first setVisible(true), which uses it to fill the selectors only once.
     */
    private boolean justOpened;
    
    protected Combo combo_db2Instance;
    protected Label lbl_db2Instance;
    
    ////////////////////////////////////////////////////////////////////////////
    //  LIFECYCLE
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor
     */
    public DefaultCfgWizPgOne() {
        super(nlPageKey);
        justOpened = true;
    }

    public void createControl(Composite parent) {
        Composite host = new Composite(parent, SWT.NONE);
        super.createControl(host);
        GridLayout hostLayout = new GridLayout();
        hostLayout.numColumns = 1;
        host.setLayout(hostLayout);
        host.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        mlbl_IntroInfo = new EouMultiLineLabel(host, SWT.MULTI | SWT.READ_ONLY, this);
        mlbl_IntroInfo.setText(getResourceString("DefaultCfgWizPgOne.mlbl_IntroInfo")); //$NON-NLS-1$
        mlbl_IntroInfo.setToolTipText(getResourceString("DefaultCfgWizPgOne.mlbl_IntroInfo.tip")); //$NON-NLS-1$

        // The host grid has one column, so widgets appear in the order they are created here.
        addInstalledLocationSelector(host);

        addDb2InstanceSelector(host);

        // In remove mode an invisible separator serves as vertical spacing, the removal help
        // context is set, and setSecondPageCompletePrompt(true) is called.
        if (((DefaultConfigCreatingWizard)getWizard()).isRemoveConfigWizard()) {
            Label separator = new Label(host, SWT.SEPARATOR | SWT.HORIZONTAL);
            GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
            separator.setLayoutData(gd);
            // The spans are changed after setLayoutData, but it is the same GridData object, so
            // they still apply at layout time.
            gd.horizontalSpan = 2;
            gd.verticalSpan = 20;
            separator.setVisible(false);
            PlatformUI.getWorkbench().getHelpSystem().setHelp(host, "com.ibm.etools.mft.eou.rdcw");
            setSecondPageCompletePrompt(true);
        }
        else {
            EouMultiLineLabel mlbl_PasswordPrompt = new EouMultiLineLabel(host, SWT.MULTI | SWT.READ_ONLY, this);
            mlbl_PasswordPrompt.setText(getResourceString("DefaultCfgWizPgOne.mlbl_PasswordPrompt")); //$NON-NLS-1$
            mlbl_PasswordPrompt.setToolTipText(getResourceString("DefaultCfgWizPgOne.mlbl_PasswordPrompt.tip")); //$NON-NLS-1$

            GridData gd = new GridData(GridData.FILL_BOTH);
            grp_AccountDetails = new Group(host, SWT.SHADOW_ETCHED_IN);
            GridLayout accountLayout = new GridLayout();
            grp_AccountDetails.setLayout(accountLayout);
            accountLayout.numColumns = 2;
            gd = new GridData(GridData.FILL_BOTH);
            grp_AccountDetails.setLayoutData(gd);
            gd.horizontalSpan = 2;
            Label prompt;
            prompt = new Label(grp_AccountDetails, SWT.NONE);
            prompt.setText(getResourceString("EouUserAccount.lbl_UserName"));
            // The user name is read-only and preset from the user.name system property, so only
            // the password can be edited.
            txt_UserName = new EouUsrNameText(grp_AccountDetails, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY, "txt_UserName", this);
            txt_UserName.addModifyListener(modifyListener);
            prompt = new Label(grp_AccountDetails, SWT.NONE);
            prompt.setText(getResourceString("EouUserAccount.lbl_Password"));
            txt_Password = new EouPasswordText(grp_AccountDetails, SWT.PASSWORD | SWT.BORDER, "txt_Password", this);
            txt_Password.addModifyListener(modifyListener);
            String osUserName = System.getProperty("user.name");
            txt_UserName.setText(osUserName);
            PlatformUI.getWorkbench().getHelpSystem().setHelp(host, "com.ibm.etools.mft.eou.dcw");
        }
        setControl(host);
        // Validates once, after every control exists.
        validatePage();
    }

    private void addInstalledLocationSelector(Composite parent) {
        lbl_installedLocation = new Label(parent, SWT.SHADOW_OUT);
        lbl_installedLocation.setText(getResourceString("DefaultCfgWizPgOne.lbl_installedLocation"));
        combo_installedLocation = new Combo(parent, SWT.READ_ONLY | SWT.DROP_DOWN | SWT.BORDER);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        combo_installedLocation.setLayoutData(gd);
        combo_installedLocation.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // The combo's indexes match the getValidRuntimes list because selectRuntimePath
                // adds items in list order. For example, with runtimes [("v1","/a"), ("v2","/b")],
                // picking index 1 sets the runtime path to "/b". An index of -1 means nothing is
                // selected and is ignored.
                int selection = combo_installedLocation.getSelectionIndex();
                if (selection >= 0) {
                    DefaultConfigCreatingWizard wiz = (DefaultConfigCreatingWizard)getWizard();
                    java.util.List runtimes = wiz.getValidRuntimes();
                    Object tuple[] = (Object[])runtimes.get(selection);
                    String location = (String)tuple[1];
                    wiz.setRuntimePath(location);
                }
            }
        });
    }
    
    protected abstract void addDb2InstanceSelector(Composite parent);

    ////////////////////////////////////////////////////////////////////////////
    //  PUBLIC METHODS
    ////////////////////////////////////////////////////////////////////////////

    /**
     * getNextPage
     */
    public IWizardPage getNextPage() {
        // Leaving the page forward marks it complete first.
        setPageComplete(true);
        return super.getNextPage();
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        pageIsVisible = visible;
        // The password gets focus each time the page is shown in create mode.
        if (visible) {
            if (!((DefaultConfigCreatingWizard)getWizard()).isRemoveConfigWizard()) {
                if (txt_Password != null)
                    txt_Password.setFocus();
            }
            
            // The selectors are populated only the first time the page is shown
            if (!justOpened)
                return;
            justOpened = false;
            if (((DefaultConfigCreatingWizard)getWizard()).isRemoveConfigWizard())
                setMessage(getResourceString("DefaultCfgWizPgOne.pagecomplete.promptmsg2"));

            // Filling the selectors is deferred until the page is first shown.
            selectRuntimePath();
            selectDb2Instance();
        }
    }

    /**
     * Fills the installed location combo with the valid runtimes and selects the first one.
     */
    private void selectRuntimePath() {
        java.util.List runtimes = ((DefaultConfigCreatingWizard)getWizard()).getValidRuntimes();
        for (int i = 0; i < runtimes.size(); i++) {
            Object tuple [] = (Object[])runtimes.get(i);
            String version = (String)tuple[0];
            String location = (String)tuple[1];
            // Each entry reads "version - location", taken from tuple[0] and tuple[1].
            combo_installedLocation.add(new StringBuffer().append(version).append(" - ").append(location).toString());
        }
        // Selects the first entry, so at least one valid runtime must exist. With exactly one
        // runtime, the combo is disabled and the label switches to the single-location text.
        combo_installedLocation.setText(combo_installedLocation.getItem(0));
        if (runtimes.size() > 1)
            combo_installedLocation.setEnabled(true);
        else {
            lbl_installedLocation.setText(getResourceString("DefaultCfgWizPgOne.lbl_installedLocation2"));
            combo_installedLocation.setEnabled(false);
        }
    }
    
    protected abstract void selectDb2Instance();
    
    /**
     * For subclasses; it relies on addDb2InstanceSelector having assigned both fields.
     */
    protected void hideDb2InstanceCombo() {
        lbl_db2Instance.setVisible(false);
        combo_db2Instance.setVisible(false);
    }

} ///////////////////////////////////////////////////////////////////////////////
