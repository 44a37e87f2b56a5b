package com.ibm.etools.mft.admin.wizards.local.getstartedwizard;

import com.ibm.etools.mft.admin.wizards.local.EouUserAccount;
import com.ibm.etools.mft.admin.wizards.local.validating.ValidatingButton;
import com.ibm.etools.mft.admin.wizards.local.validating.ValidatingPage;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Page for the service user account; the check box lets the database use the same account
 * (GetStartedWizard.summariseChoices then takes the database user from this page).
 */
public final class PageWMQIUserAccount extends ValidatingPage
{
    EouUserAccount userAccountWidget;
    ValidatingButton checkbox_ShareAccounts;

    public PageWMQIUserAccount(String pageTitle, ImageDescriptor titleImage)
    {
        super(createPageName(PageWMQIUserAccount.class.getName()), pageTitle, titleImage);
    }

    public void createControl(Composite parent)
    {
        Composite composite = createComposite(parent);
        userAccountWidget = new EouUserAccount(composite, 0, this);
        userAccountWidget.addModifyListener(modifyListener);
        userAccountWidget.addFocusListener(focusListener);

        checkbox_ShareAccounts = new ValidatingButton(composite, SWT.CHECK, "shareaccounts", this);
        checkbox_ShareAccounts.button.setText(getPageResourceString("label_for_shareaccounts_checkbox"));

        composite.setTabList(new Control[]{userAccountWidget, checkbox_ShareAccounts});
        setControl(composite);
        validatePage();
    }
}
