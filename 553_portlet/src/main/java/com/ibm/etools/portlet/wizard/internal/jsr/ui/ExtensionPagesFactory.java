/*
 * Supplies the extra wizard pages for this portlet type. createExtendedPages returns a one-element
 * array holding a settings page built on the wizard's shared data model, so that page reads and
 * writes the same properties as the rest of the wizard.
 */
package com.ibm.etools.portlet.wizard.internal.jsr.ui;

import com.ibm.etools.portlet.wizard.ext.IExtendedPageGroupFactory;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class ExtensionPagesFactory implements IExtendedPageGroupFactory {

    public DataModelWizardPage[] createExtendedPages(IDataModel datamodel) {
        return new DataModelWizardPage[] { createPortletSettingsPage(datamodel) };
    }

    private JSRPortletSettingsWizardPage createPortletSettingsPage(
            IDataModel datamodel) {
        JSRPortletSettingsWizardPage settingsPage = new JSRPortletSettingsWizardPage(
                datamodel);
        settingsPage.setTitle(WizardUI.ExtensionPagesFactory_PortletSettingsTitle);
        settingsPage.setDescription(WizardUI.ExtensionPagesFactory_PortletSettingsDesc);
        // With a null descriptor the page has no banner image of its own, so JFace shows the
        // wizard's default page image instead.
        settingsPage.setImageDescriptor(null);
        return settingsPage;
    }
}
