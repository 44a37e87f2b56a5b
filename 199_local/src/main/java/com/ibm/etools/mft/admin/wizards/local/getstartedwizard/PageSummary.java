package com.ibm.etools.mft.admin.wizards.local.getstartedwizard;

import com.ibm.etools.mft.admin.wizards.local.validating.ValidatingPage;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Last page: shows the choices made, written by GetStartedWizard.summariseChoices each time the
 * page is shown.
 */
public final class PageSummary extends ValidatingPage
{
    StyledText textArea;

    public PageSummary(String pageTitle, ImageDescriptor titleImage)
    {
        super(createPageName(PageSummary.class.getName()), pageTitle, titleImage);
    }

    public void createControl(Composite parent)
    {
        Composite composite = createComposite(parent);
        textArea = new StyledText(composite, SWT.BORDER | SWT.MULTI | SWT.READ_ONLY | SWT.V_SCROLL | SWT.H_SCROLL);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.horizontalSpan = 2;
        textArea.setLayoutData(gridData);
        setControl(composite);
        validatePage();
    }

    public void setVisible(boolean b)
    {
        super.setVisible(b);
        if (b)
        {
            ((GetStartedWizard) wizard).summariseChoices(textArea);
            setPageComplete(true);
        }
    }
}
