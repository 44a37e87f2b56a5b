/*
 * Wizard page that collects a user name and passwords through an EouUserAccount widget and checks
 * them through the wizard's OperationsUtil before letting the wizard move on. The widget's mode
 * decides whether a new account is being created or an existing one is used. getNextPage runs the
 * checks that match that mode. setVisible sets the flag that enables those checks.
 */
package com.ibm.etools.mft.admin.wizards.local.getstartedwizard;

import com.ibm.etools.mft.admin.wizards.local.EouUserAccount;
import com.ibm.etools.mft.admin.wizards.local.operations.OperationsUtil;
import com.ibm.etools.mft.admin.wizards.local.validating.IValidatingPage;
import com.ibm.etools.mft.admin.wizards.local.validating.ValidatingPage;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Dialog page that will accept user name and password information for the user account 
 */
public final class PageDB2UserAccount extends ValidatingPage
{
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Co. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Co."; //$NON-NLS-1$

    /**
     * Set when the page is shown and cleared when getNextPage moves on. The account checks run
     * only while it is set.
     */
    private boolean bPageActivated = false;
    EouUserAccount userAccountWidget;

    /**
	 * Constructor
	 */
	public PageDB2UserAccount(String pageTitle, ImageDescriptor titleImage)
	{
		super(createPageName(PageDB2UserAccount.class.getName()), pageTitle, titleImage);
	}

    /*
     * This page has internal logic wrt to which page is next
     */
    public IWizardPage getNextPage()
    {
        // The wizard must be a GetStartedWizard for this cast to succeed.
        OperationsUtil ou = ((GetStartedWizard) super.wizard).getOperationsUtil();
        if (!currentlyValidating() && !((IValidatingPage) getPreviousPage())
            .currentlyValidating() && bPageActivated)
        {
            // mode 1: a new account is to be created
            boolean creationMode = (userAccountWidget.getMode() == 1) ? true : false;
            String passwd1 = userAccountWidget.getText_Password1().getText();
            String passwd2 = userAccountWidget.getText_Password2().getText();
            String userName = userAccountWidget.getText_UserName().getText();
            if (creationMode)
            {
                // In creation mode the two passwords must match and the user name must not exist
                // yet. For example, entering "abc" and "abd" shows the confirm-password error and
                // moves focus to the second password field.
                if (!passwd1.equals(passwd2))
                {
                    setErrorMessage(getPageResourceString("cnfrmpasswd.errormsg"));
                    setPageComplete(false);
                    userAccountWidget.getText_Password2().setFocus();
                    return this;
                }
                if (ou.query_userAccountExists(userName))
                {
                    // Every failure follows the same pattern: show the error, mark the page
                    // incomplete, focus the field at fault, and return this page so the wizard
                    // stays here.
                    setErrorMessage(ou.getLastError());
                    setPageComplete(false);
                    userAccountWidget.getText_UserName().setFocus();
                    return this;
                }
            } else
            {
                // For an existing account, the name must exist and passwd1 must be its correct
                // password. passwd2 is not checked in this mode.
                if (!ou.query_userAccountExists(userName))
                {
                    setErrorMessage(ou.getLastError());
                    setPageComplete(false);
                    userAccountWidget.getText_UserName().setFocus();
                    return this;
                }
                if (!ou.query_userPasswordCorrect(userName, passwd1))
                {
                    setErrorMessage(ou.getLastError());
                    setPageComplete(false);
                    userAccountWidget.getText_Password1().setFocus();
                    return this;
                }
            }
        }
        bPageActivated = false;
        IWizardPage page = super.getNextPage();
        return (page == null) ? null : page;
    }

    public void createControl(Composite parent)
	{
		Composite composite = createComposite(parent);

        userAccountWidget = new EouUserAccount(composite,0,this);
        userAccountWidget.addModifyListener(modifyListener);
        userAccountWidget.addFocusListener(focusListener);

        Control[] tabOrder = new Control[]{ userAccountWidget};
        composite.setTabList(tabOrder);
		setControl(composite);
		validatePage();
	}

    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);
        if (b)
        {
            bPageActivated = true;
            // Focus goes to the first password field rather than the user name.
            userAccountWidget.getText_Password1().setFocus();
        }
    }
		
}
