/*
 * Adapts the generic portlet settings page for JSR portlets by overriding two group-builder hooks
 * it inherits. The locale group gets a helper that keeps locale entries in step with the data
 * model. The markup mode group gets JSR wording for content types and modes. Each builder also
 * records its composite in a static field that all instances share.
 */
package com.ibm.etools.portlet.wizard.internal.jsr.ui;

import com.ibm.etools.portlet.wizard.internal.newportlet.PortletSettingsWizardPage;
import com.ibm.etools.portlet.wizard.internal.ui.LocaleInfoSynchHelper;
import com.ibm.etools.portlet.wizard.internal.ui.PortletLocaleGroup;
import com.ibm.etools.portlet.wizard.internal.ui.PortletMarkupModeGroup;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class JSRPortletSettingsWizardPage extends PortletSettingsWizardPage {

    private static Composite parent;
    /**
     * Constructor for JSRPortletSettingsWizardPage.
     * 
     * @param model
     */
    public JSRPortletSettingsWizardPage(IDataModel model) {
        super(model);
    }

    protected void createLocaleGroup(Composite parent) {
    	this.parent  = parent;
        // Both the group and its synch helper are bound to the same data model the page was
        // constructed with.
        new PortletLocaleGroup(parent, getDataModel(),
                new LocaleInfoSynchHelper(getDataModel()), true);
    }

    protected void createMarkupModeGroup(Composite parent) {
    	this.parent = parent;
        new PortletMarkupModeGroup(parent, getDataModel(),
                WizardUI.JSRPortletSettingsWizardPage_ContentTypesModes,
                WizardUI.JSRPortletSettingsWizardPage_ContentType);
    }
}
