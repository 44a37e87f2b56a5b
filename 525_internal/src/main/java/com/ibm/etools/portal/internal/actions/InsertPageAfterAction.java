/*
 * Inserts a new page directly after the selected navigation element, as its sibling under the same
 * owner. getSelection narrows the raw selection to a navigation element. validateSelection
 * resolves the owner of that element's container and stores it in eTarget. getCommandParameter
 * then finds the selection's index, shows the page dialog and builds the
 * AddPageWithRowAndColumnCommand parameter from title, unique name, initial layout, display locale
 * and portal-version flags. Whether an index is passed depends on whether the selection is the
 * last child.
 */
package com.ibm.etools.portal.internal.actions;

import com.ibm.etools.portal.editor.PortalEditorPlugin;
import com.ibm.etools.portal.internal.dialogs.insert.InsertPageDialog;
import com.ibm.etools.portal.internal.model.commands.AddPageCommand;
import com.ibm.etools.portal.internal.model.commands.AddPageWithRowAndColumnCommand;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.selection.TopologyModelUtil;
import com.ibm.etools.portal.internal.utils.VersionUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

/**
 * Class corresponding to the add Page after menu item.
 * 
 */
public class InsertPageAfterAction extends AbstractUpdateAction {
    /**
     * Owner that will hold the new sibling page. validateSelection sets it and getCommandParameter
     * reads it; null disables the insert.
     */
    protected EObject eTarget = null;

    /**
     * Derives the two flags the add command takes from the portal version of the element's
     * project. The first is true when the version is above 5.0.2 and the second when it is 6 or
     * later, so a 5.1 project yields true and false.
     */
    private AddPageCommand.VersionDependentValue getVersionDependentValue(
            EObject eObject) {
        String portalVersion = ProjectUtil.getPortalVersion(eObject);
        boolean isV52OrGreater = !VersionUtil.isLessThanOrEqualTo(
                portalVersion, "5.0.2"); //$NON-NLS-1$
        boolean isV6OrGreater = VersionUtil.isGreaterThanOrEqualTo(
                portalVersion, "6"); //$NON-NLS-1$
        return new AddPageCommand.VersionDependentValue(isV52OrGreater,
                isV6OrGreater);
    }

    /**
     * Constructor for InsertPageAfterAction.
     */
    protected InsertPageAfterAction() {
        setId("insertpage.after"); //$NON-NLS-1$
        setActionDefinitionId(getClass().getName());
        setDescription(Messages._UI_InsertPageAfterAction_3);
        setText(Messages._UI_InsertPageAfterAction_4);
        setToolTipText(Messages._UI_InsertPageAfterAction_5);
        setImageDescriptor(PortalEditorPlugin.getDefault()
                .getImageDescriptor("elcl16/insafter_menu")); //$NON-NLS-1$
    }

    public EObject getSelection() {
        return TopologyModelUtil.getNavigationElementFromObject(super
                .getSelection());
    }

    protected boolean validateSelection() {
        // Cleared first so an owner from an earlier selection cannot survive a failed check.
        eTarget = null;
        EObject selection = getSelection();
        if (selection != null && selection instanceof NavigationElement) {
            // Top-level elements directly under the topology have no owner
            // to add a sibling page to
            if (!(selection.eContainer() instanceof IbmPortalTopology)) {
                eTarget = TopologyModelUtil
                        .getOwnerToAddPage(selection.eContainer());
            }
        }
        if (eTarget != null) {
            return true;
        }

        return false;
    }

    protected Class getCommandClass() {
        return AddPageWithRowAndColumnCommand.class;
    }

    protected CommandParameter getCommandParameter() {
        if (eTarget != null) {
            EObject selObj = getSelection();
            int indexObj = TopologyModelUtil.getCurrentIndex(selObj);
            // A negative index means the selection's position in its owner was not found, so no
            // dialog opens and the empty parameter is returned.
            if (indexObj > -1) {
                InsertPageDialog dialog = new InsertPageDialog(Display
                        .getCurrent().getActiveShell(), eTarget);

                if (dialog.open() == Window.OK) {
                    AddPageWithRowAndColumnCommand.Detail tempDetail = new AddPageWithRowAndColumnCommand.Detail(
                            ActionUtil.getDisplayLocale(),
                            dialog.getPageTitle(), dialog.getUniqueName(),
                            dialog.getInitialLayout());
                    // If the selection is the last child, the form without an index is used.
                    // Otherwise the new page goes one past it: a selection at index 2 of last
                    // index 5 gives insertion position 3.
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
        // Covers a missing owner, an index not found and a cancelled dialog alike.
        return new CommandParameter(null, null, null);
    }
}
