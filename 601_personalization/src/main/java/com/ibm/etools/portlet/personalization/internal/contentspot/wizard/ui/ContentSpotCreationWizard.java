/*
 * Wizard that creates a content spot, built on a data-model wizard whose properties are defined by
 * the provider from getDefaultProvider. The constructor first requests a license and only then
 * sets the page image, dialog settings and window title. init stores the workbench selection, and
 * doAddPages hands the data model and that selection to the single creation page. Because the page
 * reads the selection in its own constructor, init has to run before pages are added.
 */
package com.ibm.etools.portlet.personalization.internal.contentspot.wizard.ui;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.contentspot.wizard.ContentSpotDataModelProvider;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * Wizard to create a new ContentSpot.
 */
public class ContentSpotCreationWizard extends DataModelWizard implements INewWizard {

    /**
     * Wizard Page image descriptor
     */
    public static final ImageDescriptor DESC_CONTENT_SPOT_IMAGE = PznPlugin
            .getImageDescriptor("icons/spot_banner.gif");
    /**
     * Selection given by the workbench in init; null until init has run, and passed unchanged to
     * the page in doAddPages.
     */
    private IStructuredSelection selection;

    public ContentSpotCreationWizard() {
        // License Check
        try {
            LicenseCheck.requestLicense(PznPlugin.getDefault(), "com.ibm.etools.portal.feature",
                    "7.5.0");
        } catch (CoreException e) {
            // When the license request throws CoreException, the error is logged and the
            // constructor returns before the page image, dialog settings and title are set.
            PznPlugin.getLogger().logError("License check failed");
            return;
        }

        setDefaultPageImageDescriptor(DESC_CONTENT_SPOT_IMAGE);
        setDialogSettings(PznPlugin.getDefault().getDialogSettings());
        setWindowTitle(PersonalizationUI.NewClassCreationWizard_title);

    }

    public void doAddPages() {
        // The page uses the selection at construction to prefill the source folder and package
        // properties of the shared data model.
        addPage(new ContentSpotCreationWizardPage(getDataModel(), getSelection()));
    }

    protected IDataModelProvider getDefaultProvider() {
        return new ContentSpotDataModelProvider();
    }

    protected IStructuredSelection getSelection() {
        return selection;
    }

    public void init(IWorkbench workbench, IStructuredSelection aSelection) {
        setNeedsProgressMonitor(true);
        this.selection = aSelection;

    }

}
