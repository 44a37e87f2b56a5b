/*
 * Inserts a new page directly before the selected navigation element, as its sibling under the
 * same owner. getSelection narrows the raw selection to a navigation element. validateSelection
 * resolves the owner of that element's container into eTarget. getCommandParameter then looks up
 * the selection's index, shows the page dialog against that owner and builds the
 * AddPageWithRowAndColumnCommand parameter with locale, title, unique name, layout and version
 * flags.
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
 * Class corresponding to the add Page Before menu item.
 * 
 */
public class InsertPageBeforeAction extends AbstractUpdateAction {
    /**
     * Owner that receives the new sibling page; set by validateSelection, read by
     * getCommandParameter, null when the action must stay disabled.
     */
    protected EObject eTarget = null;

    /**
     * The first flag is true for portal versions above 5.0.2 and the second for 6 or later. For
     * example, a 6.0 project gives true for both.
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
     * Constructor for InsertPageBeforeAction.
     */
    protected InsertPageBeforeAction() {
        setId("insertpage.before"); //$NON-NLS-1$
        setActionDefinitionId(getClass().getName());
        setDescription(Messages._UI_InsertPageBeforeAction_3);
        setText( Messages._UI_InsertPageBeforeAction_4);
        setToolTipText(Messages._UI_InsertPageBeforeAction_5);
        setImageDescriptor(PortalEditorPlugin.getDefault().getImageDescriptor("elcl16/insbefore_menu")); //$NON-NLS-1$
    }

    public EObject getSelection() {
        return TopologyModelUtil.getNavigationElementFromObject(super
                .getSelection());
    }

    protected boolean validateSelection() {
        // Reset so a failed check never leaves the previous selection's owner behind.
        eTarget = null;
        EObject selObj = getSelection();
        if (selObj != null && selObj instanceof NavigationElement) {
            // An element whose container is the topology itself has no owner to hold a sibling, so
            // eTarget stays null for it.
            if (!(selObj.eContainer() instanceof IbmPortalTopology)) {
                eTarget = TopologyModelUtil.getOwnerToAddPage(selObj
                        .eContainer());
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
            // A negative index means the position was not found, so the dialog is skipped and the
            // empty parameter is returned.
            if (indexObj > -1) {
                InsertPageDialog dialog = new InsertPageDialog(Display
                        .getCurrent().getActiveShell(), eTarget);

                if (dialog.open() == Window.OK) {
                    AddPageWithRowAndColumnCommand.Detail tempDetail = new AddPageWithRowAndColumnCommand.Detail(
                            ActionUtil.getDisplayLocale(),
                            dialog.getPageTitle(), dialog.getUniqueName(),
                            dialog.getInitialLayout());

                    // The selection's own index is passed unchanged, so the new page is placed at
                    // the slot the selection holds now, ahead of it. A selection at index 2 gives
                    // insertion position 2, so no last-child case is needed here.
                    return new CommandParameter(eTarget, tempDetail,
                            getVersionDependentValue(selObj), indexObj);
                }
            }
        }
        return new CommandParameter(null, null, null);
    }
}
