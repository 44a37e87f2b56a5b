/*
 * Adds a new page as a child of the selected element. validateSelection asks TopologyModelUtil for
 * an owner that can take a page and stores it in eTarget. getCommandParameter shows the page
 * dialog against that owner and builds the AddPageWithRowAndColumnCommand parameter from the
 * dialog's title, unique name and initial layout, plus locale and version flags. No insert index
 * is passed.
 */
package com.ibm.etools.portal.internal.actions;

import com.ibm.etools.portal.editor.PortalEditorPlugin;
import com.ibm.etools.portal.internal.dialogs.insert.InsertPageDialog;
import com.ibm.etools.portal.internal.model.commands.AddPageCommand;
import com.ibm.etools.portal.internal.model.commands.AddPageWithRowAndColumnCommand;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.selection.TopologyModelUtil;
import com.ibm.etools.portal.internal.utils.VersionUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

/**
 * Class corresponding to the add Page Child File menu item.
 * 
 */
public class InsertPageChildAction extends AbstractUpdateAction {
    /**
     * Owner for the new child page, found by validateSelection; getCommandParameter does nothing
     * useful while it is null.
     */
    protected EObject eTarget = null;

    /**
     * Protected, so subclasses may override it. The first flag is true above portal 5.0.2 and the
     * second at 6 or later.
     */
    protected AddPageCommand.VersionDependentValue getVersionDependentValue(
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
     * Constructor for InsertPageChildAction.
     */
    protected InsertPageChildAction() {
        setId("insertpage.child");  //$NON-NLS-1$
        setActionDefinitionId( getClass().getName() );
        setDescription(Messages._UI_InsertPageChildAction_3);
        setText(Messages._UI_InsertPageChildAction_4);
        setToolTipText(Messages._UI_InsertPageChildAction_5);
        setImageDescriptor(PortalEditorPlugin.getDefault().getImageDescriptor("elcl16/inschild_menu")); //$NON-NLS-1$
    }

    protected boolean validateSelection() {
        // Here the plain selection from the base class is used, with no narrowing to a navigation
        // element.
        eTarget = TopologyModelUtil.getOwnerToAddPage(getSelection());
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
            // The version flags are taken from the selected element's project, not from the owner.
            EObject selObj = getSelection();
            InsertPageDialog dialog = new InsertPageDialog(Display.getCurrent()
                    .getActiveShell(), eTarget);

            if (dialog.open() == Window.OK) {
                AddPageWithRowAndColumnCommand.Detail tempDetail = new AddPageWithRowAndColumnCommand.Detail(
                        ActionUtil.getDisplayLocale(), dialog.getPageTitle(),
                        dialog.getUniqueName(), dialog.getInitialLayout());
                // No index is given, so the page is handed over as a child of eTarget without a
                // position.
                return new CommandParameter(eTarget, tempDetail,
                        getVersionDependentValue(selObj));
            }
        }
        // Returned when no owner was stored or the user cancelled the dialog.
        return new CommandParameter(null, null, null);
    }

}
