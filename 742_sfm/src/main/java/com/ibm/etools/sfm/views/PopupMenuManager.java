package com.ibm.etools.sfm.views;

import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.util.ServiceFlowModelerUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;

/**
 * This class, which is a subclass of the org.eclipse.jface.action.MenuManager, is for managing a particular
 * popup menu by hiding the menu items contributed by other plugins that are not supported here.
 */
public class PopupMenuManager extends MenuManager {
    public static final String copyright = "Licensed Materials - Property of IBM "+ //$NON-NLS-1$
    "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. "+ //$NON-NLS-1$
    "US Government Users Restricted Rights - "+ //$NON-NLS-1$
    "Use, duplication or disclosure restricted by GSA ADP Schedule "+ //$NON-NLS-1$
    "Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * WEBSERVICE_CONTRIBUTION and WSRR_CONTRIBUTION are compared without regard to case, unlike
     * the other listed ids.
     */
    public static final String WEBSERVICE_CONTRIBUTION = "org.eclipse.wst.ws.ui.webservice.category.popupMenu";
    public static final String WSRR_CONTRIBUTION = "ServiceRegistryViews.wsrrPopupMenu";

    /*
     * Items that show in the context menu.
     */
    private static final String[] SUPPORTED_CONTRIBUTION_ITEMS =
        new String[] {
            "team.main",
            "compareWithMenu",
            "replaceWithMenu",
            "org.eclipse.ui.OpenFileAction",
            "org.eclipse.ui.DeleteResourceAction",
            "org.eclipse.ui.RefreshAction",
            "ValidationAction",
            "org.eclipse.jst.ws.atk.ui.webservice.category.popupMenu",
            "org.eclipse.wst.ws.ui.webservice.category.popupMenu",
            "com.ibm.etools.webservice.atk.ui.webservice.category.popupMenu",
            "com.ibm.etools.adm.cics.techpreview.menu3",
            "ServiceRegistryViews.wsrrPopupMenu",
            "ESTViewMenuPath", "Additions" };

    /**
     * Any id starting with one of these prefixes is shown, with no further check.
     */
    private static final String[] SUPPORTED_CONTRIBUTION_PREFIXES =
        new String[] { "com.ibm.etools.xmlent.ui.launcher", "com.ibm.etools.sfm", "com.ibm.etools.est" };

    /**
     * This is static, so one selection is shared by every PopupMenuManager instance.
     */
    private static Object selection; // current selection

    /**
     * Kept as a field so isSupportedContributionItem can look at sibling items.
     */
    private IContributionItem[] items;

    /**
     * Default constructor, using the super's
     */
    public PopupMenuManager() {
        super();
    }

    /**
     * This method is called to update the menu item menu.
     * We walk through the contributions, look for the problem items, and turn them off if need be.
     * {@inheritDoc}
     * @see org.eclipse.jface.action.MenuManager#update(boolean, boolean)
     * 
     * @param force - if true, do an update even if it detects no update is needed.
     * @param recursive - if true, it recursively updates itself and subsequent submenus.
     */
    protected void update(boolean force, boolean recursive) {
        // Visibility is set before super.update so the rebuilt menu leaves the hidden items out.
        // Items without an id are never hidden.
        items = this.getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].getId() != null && !isSupportedContributionItem(items[i])) {
                // This class never sets an item visible again, so a hidden item stays hidden in
                // later updates.
                items[i].setVisible(false);
            }
        }
        super.update(force, recursive);
    }

    /**
     * This method decides whether an item may stay visible.
     * @param item item - the contribution item that we need to make visible or not.
     * @return boolean - if it is supported or not.
     */
    private boolean isSupportedContributionItem(IContributionItem item) {
        // An item without an id is treated as supported.
        if (item.getId() == null) {
            return true;
        }
        String id = item.getId();

        // If the item begins with one of the given prefixes, show it
        for (int i = 0; i < SUPPORTED_CONTRIBUTION_PREFIXES.length; i++) {
            if (item.getId().startsWith(SUPPORTED_CONTRIBUTION_PREFIXES[i]))
                return true;
        }
        // If the item is in the supported contribution set, show it
        for (int i = 0; i < SUPPORTED_CONTRIBUTION_ITEMS.length; i++) {
            // Listed ids are matched exactly, with case.
            if (SUPPORTED_CONTRIBUTION_ITEMS[i].equals(item.getId())) {
                // but if it's a web service setting, operate differently
                // (for all other settings in the SUPPORTED_CONTRIBUTION_ITEMS we will show the menu option)
                if (item.getId().equalsIgnoreCase(WSRR_CONTRIBUTION) ||
                    item.getId().equalsIgnoreCase(WEBSERVICE_CONTRIBUTION)) {

                    // Only show the web service menu options when a file of one of the
                    // supported project kinds is selected.
                    if (selection instanceof org.eclipse.core.resources.IFile) {
                        // hasNature throws CoreException for closed or missing projects. In that
                        // case the method falls through and returns false.
                        try {
                            // Case 1: It's an Enterprise Service Tool File
                            if (((IFile) selection).getProject().hasNature("com.ibm.etools.est.nature")) {
                                // iterate through menu items to enable on a service/module case
                                for (int j = 0; j < items.length; j++) {
                                    // Both the WSRR item and the web service item take their
                                    // result from the first web service item's current visibility.
                                    if (items[j].getId() != null &&
                                        items[j].getId().equalsIgnoreCase(WEBSERVICE_CONTRIBUTION)) {
                                        return items[j].isVisible();
                                    }
                                }
                                // If there is no web service item in the menu, the item is hidden.
                                return false;
                            } // Case two: it's a custom invoke service file
                            else if (
                                ServiceFlowModelerUtils.isCustomInvokeProject(((IFile) selection).getProject()) && ((IFile) selection).getParent() instanceof IFolder && ((IFolder) ((IFile) selection).getParent()).getName().equals("Services")) {
                                // iterate through menu items to enable on a service/module case
                                for (int j = 0; j < items.length; j++) {
                                    // Case two applies only to files whose direct parent folder is
                                    // named "Services".
                                    if (items[j].getId() != null &&
                                        items[j].getId().equalsIgnoreCase(WEBSERVICE_CONTRIBUTION)) {
                                        return items[j].isVisible();
                                    }
                                }
                                return false;
                            // Case three: It's a file in a flow project
                            } else if (((IFile) selection).getProject().hasNature(NeoSharedResources.FLOW_NATURE)) {
                                // iterate through menu items to enable on a service/module case
                                for (int j = 0; j < items.length; j++) {
                                    if (items[j].getId() != null &&
                                        items[j].getId().equalsIgnoreCase(WEBSERVICE_CONTRIBUTION)) {
                                        return items[j].isVisible();
                                    }
                                }
                                return false;
                            }
                        } catch (CoreException e) {
                            // After logging, the item is hidden like any other unsupported
                            // resource.
                            e.printStackTrace();
                        }
                    }

                    // else -- for any other type of resource, deny the web service contributing menu plugins
                    return false;
                }
                // Every other listed id is shown whatever the selection is.
                return true;
            }
        }
        // Ids that are neither prefixed nor listed are hidden.
        return false;
    }

    /**
     * sets the selection used to decide on the web service menu items
     * @param sel the selection chosen
     */
    public static void setSelection(Object sel) {
        // This must be set before update runs for the web service items to reflect the current
        // resource.
        selection = sel;
    }
}
