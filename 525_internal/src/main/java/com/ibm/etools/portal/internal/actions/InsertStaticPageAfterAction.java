/*
 * Inserts a static page, described by a file or a zip archive, directly after the selected
 * navigation element, and only for portal 6.1 or later. validateSelection first checks the project
 * version of the selection, then resolves the owner of the selection's container into eTarget.
 * getCommandParameter finds the selection's index, runs the static layout wizard and turns its
 * first page's answers into an AddStaticPageWithLayoutCommand detail with a newly generated ID.
 * The parameter carries an index only when the selection is not the last child.
 */
package com.ibm.etools.portal.internal.actions;

import com.ibm.etools.portal.editor.PortalEditorPlugin;
import com.ibm.etools.portal.internal.commands.AddStaticPageWithLayoutCommand;
import com.ibm.etools.portal.internal.dialogs.insert.InsertStaticLayoutPage;
import com.ibm.etools.portal.internal.dialogs.insert.InsertStaticLayoutWizard;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.commands.AddPageCommand;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.selection.TopologyModelUtil;
import com.ibm.etools.portal.internal.utils.VersionUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Class corresponding to the Insert static page after menu item.
 * 
 */
public class InsertStaticPageAfterAction extends AbstractUpdateAction {
    /**
     * Owner for the new static sibling page; stays null when the version or the selection check
     * fails, which disables the action.
     */
    protected EObject eTarget = null;
    protected EObject staticTarget = null;
    Command command = null;

    /**
     * These flags are one step higher than for dynamic pages: the first is true for versions above
     * 6.0 and the second for 6.1 or later. A 6.1 project therefore yields true for both.
     */
    private AddPageCommand.VersionDependentValue getVersionDependentValue(
            EObject eObject) {
        String portalVersion = ProjectUtil.getPortalVersion(eObject);
        boolean isV6OrGreater = !VersionUtil.isLessThanOrEqualTo(
                portalVersion, "6.0"); //$NON-NLS-1$
        boolean isV61OrGreater = VersionUtil.isGreaterThanOrEqualTo(
                portalVersion, "6.1"); //$NON-NLS-1$
        return new AddPageCommand.VersionDependentValue(isV6OrGreater,
                isV61OrGreater);
    }

    /**
     * Constructor for InsertStaticPageAfterAction.
     */
    protected InsertStaticPageAfterAction() {
        setId("insertstaticpage.after"); //$NON-NLS-1$
        setActionDefinitionId(getClass().getName());
        setDescription(Messages._UI_InsertStaticPageAfterAction_3);
        setText(Messages._UI_InsertStaticPageAfterAction_4);
        setToolTipText(Messages._UI_InsertStaticPageAfterAction_5);
        setImageDescriptor(PortalEditorPlugin.getDefault()
                .getImageDescriptor("elcl16/insafter_menu")); //$NON-NLS-1$
    }

    public EObject getSelection() {
        return TopologyModelUtil.getNavigationElementFromObject(super
                .getSelection());
    }

    protected boolean validateSelection() {

        // Static pages are only available for portal 6.1 or later.
        eTarget = null;
        // The version is read through the model object of the narrowed selection, before that
        // selection is null-checked below.
        EObject projectEObject = ModelUtil.getModelObject(getSelection());
        
        
        String version = ProjectUtil.getPortalVersion(projectEObject);
        
        boolean isV61OrGreater = VersionUtil.isGreaterThanOrEqualTo(
                version, "6.1"); //$NON-NLS-1$

        // Only inside this block can eTarget be set; for older portals the action stays disabled
        // regardless of the selection.
        if (isV61OrGreater) {

        EObject selection = getSelection();
        if (selection != null && selection instanceof NavigationElement) {
            // Top-level elements directly under the topology have no owner
            // to add a sibling page to
            if (!(selection.eContainer() instanceof IbmPortalTopology)){
                eTarget = TopologyModelUtil.getOwnerToAddPage(selection.eContainer());
            }
        }

        }
        if (eTarget != null) {
            return true;
        }
        return false;
    }

    protected Class getCommandClass() {
        return AddStaticPageWithLayoutCommand.class;
    }

    protected CommandParameter getCommandParameter() {
        if (eTarget != null) {
            EObject selObj = getSelection();
            int indexObj = TopologyModelUtil.getCurrentIndex(selObj);
            // A negative index means the selection's position was not found, so the wizard never
            // opens.
            if (indexObj > -1) {
                InsertStaticLayoutWizard wizard = new InsertStaticLayoutWizard(
                        Messages.InsertStaticLayoutPageMessageTitle, false);
                WizardDialog dialog = new WizardDialog(Display.getCurrent()
                        .getActiveShell(), wizard);
                if (dialog.open() == Window.OK) {
                    // The cast assumes the wizard's first page is an InsertStaticLayoutPage;
                    // reordering the wizard's pages would break this line.
                    InsertStaticLayoutPage page = (InsertStaticLayoutPage) wizard
                            .getPages()[0];
                    // Stays null unless the user chose a zip archive, in which case the page's zip
                    // file name becomes the path.
                    IPath archivePath = null;
                    if (page.isZipSelected()) {
                        archivePath = new Path(page.getZipFileName());
                    }
                    // The unique ID comes from ModelUtil with the "page" argument rather than from
                    // the user; the markup and display option come from the wizard page.
                    AddStaticPageWithLayoutCommand.Detail tempDetail = new AddStaticPageWithLayoutCommand.Detail(
                            ActionUtil.getDisplayLocale(), page.getPageTitle(),
                            ModelUtil.getUID("page"), page.getFileName(), //$NON-NLS-1$
                            archivePath, page.getMarkup(), page
                                    .getDisplayOption());
                    // For the last child no index is passed; otherwise the page goes one past the
                    // selection, so index 1 of last index 3 gives position 2.
                    if (indexObj == TopologyModelUtil.getLastIndex(selObj)) {
                        return new CommandParameter(eTarget, tempDetail,
                                getVersionDependentValue(selObj));
                    } else {
                        return new CommandParameter(eTarget, tempDetail,
                                getVersionDependentValue(selObj), indexObj + 1);
                    }
                }
            }
        }
        // Used for a missing owner, an unfound index or a cancelled wizard.
        return new CommandParameter(null, null, null);
    }
}
