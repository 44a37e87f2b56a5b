package com.ibm.etools.mft.admin.wizards.local.getstartedwizard;

import com.ibm.etools.mft.admin.wizards.local.EouMultiLineLabel;
import com.ibm.etools.mft.admin.wizards.local.validating.ValidatingPage;
import com.ibm.etools.mft.admin.wizards.local.validating.ValidatingText;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Page for the names of the project and of the domain connection to create.
 */
public final class PageWMQIProject extends ValidatingPage
{
    ValidatingText field_ProjectName;
    ValidatingText field_ConnectionName;

    public PageWMQIProject(String pageTitle, ImageDescriptor titleImage)
    {
        super(createPageName(PageWMQIProject.class.getName()), pageTitle, titleImage);
    }

    public void createControl(Composite parent)
    {
        Composite composite = createComposite(parent);
        field_ProjectName = createField(composite, "projectname");
        field_ConnectionName = createField(composite, "connectionname");
        composite.setTabList(new Control[]{field_ProjectName, field_ConnectionName});
        setControl(composite);
        validatePage();
    }

    private ValidatingText createField(Composite composite, String name)
    {
        EouMultiLineLabel label = new EouMultiLineLabel(composite, SWT.MULTI | SWT.READ_ONLY);
        label.setText(getPageResourceString("label_for_" + name + "_field"));
        ValidatingText field = new ValidatingText(composite, SWT.BORDER | SWT.SINGLE, name, this);
        field.setToolTipText(getPageResourceString("tooltip_for_" + name + "_field"));
        field.addModifyListener(modifyListener);
        return field;
    }
}
