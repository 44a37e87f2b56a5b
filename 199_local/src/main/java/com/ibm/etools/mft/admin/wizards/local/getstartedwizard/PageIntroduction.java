package com.ibm.etools.mft.admin.wizards.local.getstartedwizard;

import com.ibm.etools.mft.admin.wizards.local.EouMultiLineLabel;
import com.ibm.etools.mft.admin.wizards.local.validating.ValidatingPage;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * First page of the Getting Started wizard: introductory text only.
 */
public final class PageIntroduction extends ValidatingPage
{
    public PageIntroduction(String pageTitle, ImageDescriptor titleImage)
    {
        super(createPageName(PageIntroduction.class.getName()), pageTitle, titleImage);
    }

    public void createControl(Composite parent)
    {
        Composite composite = createComposite(parent);
        EouMultiLineLabel label = new EouMultiLineLabel(composite, SWT.MULTI | SWT.READ_ONLY);
        label.setText(getPageResourceString("text"));
        setControl(composite);
        validatePage();
    }
}
