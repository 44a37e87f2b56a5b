/*
 * Two-page wizard that lets the user select and configure the methods of one Service, then saves
 * it. On finish it installs a Web20Fep project facet on the service's project when none is
 * installed, then writes the service to its configuration file. Cancelling writes nothing and only
 * refreshes the service collector for that project. installFacet is static and usable on its own.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.wizard;

import com.ibm.etools.portlet.rpcadapter.core.internal.friend.util.AbstractWeb20Fep;
import com.ibm.etools.portlet.rpcadapter.core.internal.friend.util.Web20FepProjectUtil;
import com.ibm.etools.portlet.rpcadapter.ui.internal.nls.Messages;
import com.ibm.etools.portlet.rpcadapter.ui.internal.wizard.pages.ConfigureMethodsPage;
import com.ibm.etools.portlet.rpcadapter.ui.internal.wizard.pages.SelectServiceMethodsPage;
import com.ibm.etools.webtools.rpcadapter.core.ServiceCollector;
import com.ibm.etools.webtools.rpcadapter.core.internal.model.ConfigFileWriter;
import com.ibm.etools.webtools.rpcadapter.core.model.Service;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class ExposeServiceWizard extends Wizard {

    private Service model;

    /**
     * Constructor for ExposeServiceWizard.
     */
    public ExposeServiceWizard(Service service) {
        model = service;
    }

    /**
     * Returns true only when the facet id is defined, both the faceted project and the facet are
     * obtained, hasVersion accepts the version and no CoreException occurs. The install action is
     * built and applied even when hasVersion is false.
     */
    public static boolean installFacet(IProject project,
            AbstractWeb20Fep.Web20FepProjectFacetVersion version, IProgressMonitor monitor) {
        boolean isDefined = ProjectFacetsManager
                .isProjectFacetDefined(version.getId());
        if (isDefined) {
            try {
                // Passing true converts the project to a faceted project if it is not one yet.
                IFacetedProject facetedProject = ProjectFacetsManager.create(
                        project, true, monitor);
                IProjectFacet facet = ProjectFacetsManager.getProjectFacet(version
                        .getId());

                if (facetedProject != null && facet != null) {
                    isDefined = facet.hasVersion(version.getVersion());
                    IProjectFacetVersion javafacetversion = facet
                            .getVersion(version.getVersion());
                    Set<IFacetedProject.Action> actions = new HashSet<IFacetedProject.Action>();
                    actions.add(new IFacetedProject.Action(
                            IFacetedProject.Action.Type.INSTALL,
                            javafacetversion, null));
                    facetedProject.modify(actions, monitor);
                } else {
                    isDefined = false;
                }
            } catch (CoreException e) {
                // Display.getCurrent is null off the UI thread, so the default display supplies
                // the shell for the error dialog.
                Display display = Display.getCurrent();
                if (display == null)
                    display = Display.getDefault();
                MessageDialog.openError(display.getActiveShell(),
                        Messages.ProjectFacetsUtil_facet_error,
                        Messages.ProjectsFacetUtil_facet_error_desc);
                e.printStackTrace();
                isDefined = false;
            }
        }
        return isDefined;
    }

    public boolean performFinish() {
        IProject project = model.getProject();
        // A null installed version means no Web20Fep facet is present; the install result is
        // ignored, and the service is written either way.
        if (Web20FepProjectUtil.getInstalledWeb20ProjectFacetVersion(project) == null) {
            installFacet(project,
                    Web20FepProjectUtil.getBestWeb20FepVersionToInstallForProject(project),
                    new NullProgressMonitor());
        }
        ConfigFileWriter.writeService(model);
        return true;
    }

    public boolean performCancel() {
        ServiceCollector.getInstance().refreshServices(model.getProject());
        return true;
    }

    public void addPages() {
        // Pages appear in this order, select first and configure second, and both share the same
        // Service model.
        addPage(new SelectServiceMethodsPage("SELECT_SERVICE_METHODS_PAGE",
                model));
        addPage(new ConfigureMethodsPage("CONFIGURE_METHODS_PAGE", model));
    }
    
    public String getWindowTitle() {
        return Messages.ExposeServiceWizard_wizard_title;
    }
}
