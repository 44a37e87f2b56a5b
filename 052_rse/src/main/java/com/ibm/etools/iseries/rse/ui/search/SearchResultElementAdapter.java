/*
 * Adapts search-result tree elements to the RSE view-adapter contract. Root elements stand for a
 * member with its matches and child elements stand for matching statements, so the adapter answers
 * children, parent, text, image and double-click by delegating to those elements. When a popup
 * menu opens, each selected result's library, file and member are turned into a member filter
 * string and resolved through the QSYS object subsystem into member resources. Those members are
 * stored in dataElementSelection, and edit, browse, PDM, compare, copy, move, rename, delete and
 * properties actions are built against them. getSelection returns that same field, so doDelete and
 * doRename act on the members resolved by the latest addActions call. Afterwards the search
 * input's root list is rewritten by matching root names against library/file(member) names, and
 * the tree is refreshed.
 */
package com.ibm.etools.iseries.rse.ui.search;

import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.ResourceTypeUtil;
import com.ibm.etools.iseries.rse.ui.actions.ISeriesCascadingPDMAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSBrowseSrcPhysicalFileMemberFromSearchAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSEditSrcPhysicalFileMemberFromSearchAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSMoveMemberAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSOpenMbrWithLocalAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSOpenMbrWithLocalFromSearchResultAction;
import com.ibm.etools.iseries.rse.ui.actions.QSYSRemotePropertiesAction;
import com.ibm.etools.iseries.rse.ui.resources.QSYSCompareMembersAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.IPDMOptions;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.api.NativeWindowsCalls;
import com.ibm.etools.iseries.subsystems.qsys.cache.IBMiCacheUtil;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.util.NlsUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.internal.ui.actions.SystemCommonDeleteAction;
import org.eclipse.rse.internal.ui.actions.SystemCommonRenameAction;
import org.eclipse.rse.internal.ui.actions.SystemSubMenuManager;
import org.eclipse.rse.internal.ui.view.search.SystemSearchViewContentProvider;
import org.eclipse.rse.internal.ui.view.search.SystemSearchViewPart;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.ISystemDeleteTarget;
import org.eclipse.rse.ui.ISystemRenameTarget;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemMenuManager;
import org.eclipse.rse.ui.actions.ISystemAction;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.actions.SystemCopyToClipboardAction;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.view.AbstractSystemViewAdapter;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ObjectActionContributorManager;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Adapter for search result elements in the search view.
 */
public class SearchResultElementAdapter extends AbstractSystemViewAdapter implements ISystemDeleteTarget, ISystemRenameTarget, IPDMOptions {

    public static final String Copyright = "(C) Copyright Example Corp. 2003, 2008.  All Rights Reserved.";
    /**
     * renameAction, deleteAction and pdAction are created together on the first root-element menu
     * and then reused for every later menu, so they keep the shell passed that first time; only
     * pdAction's selection is reset on each menu.
     */
    private SystemCommonRenameAction renameAction;
    private SystemCommonDeleteAction deleteAction;
    private QSYSRemotePropertiesAction pdAction;
    /**
     * Members resolved from the most recent popup selection; null until a menu resolves at least
     * one member, and left unchanged when resolution stops early through a return.
     */
    private StructuredSelection dataElementSelection;

    @Override
    public Object[] getChildren(IAdaptable parentElement, IProgressMonitor monitor) {
        // Only root elements have children; child elements, other objects and null all yield null
        // rather than an empty array.
        if (parentElement == null) {
            return null;
        }
        if (parentElement instanceof SearchResultRootElement) {
            return ((SearchResultRootElement) parentElement).getChildren();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasChildren(IAdaptable element) {
        if (element == null) {
            return false;
        }
        // Mirrors getChildren: only a root element can report children, so child elements always
        // appear as leaves.
        if (element instanceof SearchResultRootElement) {
            return ((SearchResultRootElement) element).hasChildren();
        } else {
            return false;
        }
    }

    @Override
    public Object getParent(Object element) {
        if (element == null) {
            return null;
        }
        // Only child elements know their parent; root elements and anything else report none.
        if (element instanceof ISeriesSearchResultChildElement) {
            return ((ISeriesSearchResultChildElement) element).getParent();
        } else {
            return null;
        }
    }

    @Override
    public ImageDescriptor getImageDescriptor(Object element) {
        if (element == null) {
            return null;
        }
        // Both element kinds supply their own image; unknown objects get no image.
        if (element instanceof SearchResultRootElement) {
            return ((SearchResultRootElement) element).getImageDescriptor();
        } else if (element instanceof ISeriesSearchResultChildElement) {
            return ((ISeriesSearchResultChildElement) element).getImageDescriptor();
        } else {
            return null;
        }
    }

    @Override
    public String getText(Object element) {
        if (element == null) {
            return null;
        }
        // Labels come straight from the elements themselves, and unknown objects or null give a
        // null label.
        if (element instanceof SearchResultRootElement) {
            return ((SearchResultRootElement) element).getText();
        } else if (element instanceof ISeriesSearchResultChildElement) {
            return ((ISeriesSearchResultChildElement) element).getText();
        } else {
            return null;
        }
    }

    public String getAbsoluteName(Object element) {
        // The absolute name is the display text, so it is null for any object getText does not
        // recognise.
        return getText(element);
    }

    public String getType(Object element) {
        // Returns the resource type for QSYS resources and an empty string for every other object,
        // null included.
        if (element instanceof IQSYSResource) {
            IQSYSResource de = (IQSYSResource) element;
            return de.getType();
        } else return "";
    }

    /**
     * Adds the popup menu actions for the selected search results.
     */
    public void addActions(SystemMenuManager menu, IStructuredSelection selection, Shell parent, String menuGroup) {

        // An empty selection adds nothing and leaves dataElementSelection as the previous menu set
        // it.
        if (selection.isEmpty()) return;

        // These locals are overwritten on every iteration, so connection and fileSubSystemImpl end
        // up holding the values of the last selected element and are used to resolve every filter
        // string.
        IBMiConnection connection = null;
        QSYSObjectSubSystem fileSubSystemImpl = null;
        String libraryName = null;
        String fileName = null;
        String memberName = null;
        String stmtLine = null;
        String filterStr = null;
        Iterator resultElements = selection.iterator();
        Object resultElement = null;
        // Both tables are keyed by filter string, so selecting the same member twice gives one
        // entry. childResults keeps only the last statement line stored for a member; two matches
        // in the same member leave the line of whichever one was iterated later.
        Hashtable rootFilterStrs = new Hashtable(); // to save non-duplicate filter strings
        Hashtable childResults = new Hashtable();
        boolean childElementFound = false;

        while (resultElements.hasNext()) {

            resultElement = resultElements.next();
            if (resultElement instanceof SearchResultRootElement) {
                SearchResultRootElement issrre = (SearchResultRootElement) resultElement;

                libraryName = issrre.getLibraryName();
                fileName = issrre.getFileName();
                memberName = issrre.getMemberName();
                // For a root element the statement line of its first child is used, so a root is
                // expected to have at least one child.
                stmtLine = ((ISeriesSearchResultChildElement) issrre.getChildren()[0]).getStmtLine();
                connection = issrre.getConnection();
                fileSubSystemImpl = connection.getQSYSObjectSubSystem();

                // generate filter string
                ISeriesMemberFilterString iSeriesMemberFilterString = new ISeriesMemberFilterString();
                iSeriesMemberFilterString.setLibrary(libraryName);
                iSeriesMemberFilterString.setFile(fileName);
                iSeriesMemberFilterString.setMember(memberName);

                // The library/file/member filter string is both the de-duplication key and the
                // text later resolved back into a member resource.
                filterStr = iSeriesMemberFilterString.toString();
                rootFilterStrs.put(filterStr, filterStr); // save filter string
                // Root entries also go into childResults, so the root branch can look up a
                // statement line and a mixed selection still resolves roots in child mode.
                childResults.put(filterStr, stmtLine);
            } else if (resultElement instanceof ISeriesSearchResultChildElement) {
                // A child's parent is cast to a root element to reach the library, file, member
                // and connection of the member it belongs to.
                SearchResultRootElement isrre = (SearchResultRootElement) ((ISeriesSearchResultChildElement) resultElement).getParent();

                libraryName = isrre.getLibraryName();
                fileName = isrre.getFileName();
                memberName = isrre.getMemberName();
                stmtLine = ((ISeriesSearchResultChildElement) resultElement).getStmtLine();
                connection = isrre.getConnection();
                fileSubSystemImpl = connection.getQSYSObjectSubSystem();

                // generate filter string
                ISeriesMemberFilterString iSeriesMemberFilterString = new ISeriesMemberFilterString();
                iSeriesMemberFilterString.setLibrary(libraryName);
                iSeriesMemberFilterString.setFile(fileName);
                iSeriesMemberFilterString.setMember(memberName);

                filterStr = iSeriesMemberFilterString.toString();
                // Child elements are recorded only in childResults, never in rootFilterStrs.
                childResults.put(filterStr, stmtLine);

                childElementFound = true;
            }
        }

        // Any child element in the selection switches to child mode, which adds only edit and
        // browse actions; the full action set is offered only when roots alone are selected.
        if (childElementFound) {
            addActionsForChildElements(menu, parent, menuGroup, connection, fileSubSystemImpl, childResults);
        } else if (!rootFilterStrs.isEmpty()) {
            addActionsForRootElements(menu, parent, menuGroup, connection, fileSubSystemImpl, rootFilterStrs, childResults);
        }

        // Every top-level ISystemAction and submenu receives the shell, viewer and resolved member
        // selection, so the actions work on member resources instead of the search elements that
        // were clicked.
        IContributionItem[] items = menu.getMenuManager().getItems();
        for (int idx = 0; idx < items.length; idx++) {
            if (items[idx] instanceof ActionContributionItem && ((ActionContributionItem) items[idx]).getAction() instanceof ISystemAction) {
                ISystemAction item = (ISystemAction) ((ActionContributionItem) items[idx]).getAction();
                item.setInputs(parent, this.viewer, this.dataElementSelection);
            } else if (items[idx] instanceof SystemSubMenuManager) {
                SystemSubMenuManager item = (SystemSubMenuManager) items[idx];
                item.setInputs(parent, this.viewer, this.dataElementSelection);
            }
        }
    }

    /**
     * Resolves each distinct root filter string into a member, collecting members and their
     * statement lines in two parallel lists, then adds the full action set for those members.
     */
    private void addActionsForRootElements(SystemMenuManager menu, Shell parent, String menuGroup, IBMiConnection connection, QSYSObjectSubSystem fileSubSystemImpl,
            Hashtable filterStrs, Hashtable childResults) {

        // Stays true unless some resolved member is a data member. It gates the edit, compare, PDM
        // edit and merge entries, the CODE actions and the object contributions.
        boolean sourceFileOnly = true;
        ArrayList dataElementArrayList = new ArrayList();
        ArrayList stmtLineArrayList = new ArrayList();
        // Hashtable keys come back in hash order, not selection order, but both lists are appended
        // together, so index i of one always matches index i of the other.
        Enumeration uniqueFilterStrs = filterStrs.keys();
        while (uniqueFilterStrs.hasMoreElements()) {
            String filterStr = (String) uniqueFilterStrs.nextElement();
            Object[] results = null;
            try {
                // Any exception while resolving abandons the whole menu, and dataElementSelection
                // keeps its previous value.
                results = fileSubSystemImpl.resolveFilterString(filterStr, null);
            } catch (InterruptedException e) {
                IBMiRSEPlugin.logError("InterruptedException resolving string when creating popup for search root result" + filterStr, e);
                return;
            } catch (Exception e) {
                IBMiRSEPlugin.logError("Exception resolving string when creating popup for search root result" + filterStr, e);
                return;
            }

            // A null result means the member no longer exists: the user is told, its root is
            // pruned from the tree, and the loop moves on to the next filter string.
            if (results == null) {
                // Output message
                ISeriesMemberFilterString mbrFilter = new ISeriesMemberFilterString(filterStr);
                SystemMessage msg = new SimpleSystemMessage("EVFF5000", 4, NLS.bind(IBMiUIResources.MSG_MEMBER_NOT_FOUND, mbrFilter.getMember(), mbrFilter
                        .getFile()));
                SystemMessageDialog msgDlg = new SystemMessageDialog(IBMiRSEPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), msg);
                msgDlg.open();

                // Since the member is not found, just remove this search result root element from the tree view
                Vector toBeRemovedVector = new Vector();
                // The filter string is passed as text; removeFromTreeView cuts it after the first
                // ")" before comparing it with the root names.
                toBeRemovedVector.addElement(mbrFilter.toString());
                removeFromTreeView(toBeRemovedVector);
                continue;
            }

            // An empty result, unlike null, stops menu building altogether.
            if (results.length == 0) {
                IBMiRSEPlugin.logError("No member returned when creating popup for search root element" + filterStr, null);
                return;
            }

            Object firstObj = results[0];
            // A message object in first place reports an error from the subsystem; it is shown and
            // that member is skipped.
            if (firstObj instanceof SystemMessageObject) {
                SystemMessageDialog.displayErrorMessage(parent, ((SystemMessageObject) firstObj).getMessage());
                continue;
            } else {
                // Only the first resolved object is used for each filter string.
                IQSYSResource element = (IQSYSResource) results[0];
                dataElementArrayList.add(element); // save member objects
                stmtLineArrayList.add(childResults.get(filterStr)); // save results associated with member objectes

                if (ResourceTypeUtil.isDataMember(element)) {
                    sourceFileOnly = false;
                }
            }
        }

        // The selection holds whichever members resolved; if none did, no actions are added.
        this.dataElementSelection = new StructuredSelection(dataElementArrayList.toArray());
        if (this.dataElementSelection.isEmpty()) {
            return;
        }

        // The first collected member alone decides whether the type-specific CODEDSU action is
        // offered.
        IQSYSResource deElement = (IQSYSResource) dataElementArrayList.toArray()[0];

        addEditBrowseActions(menu, parent, menuGroup, stmtLineArrayList, deElement, sourceFileOnly);

        if (sourceFileOnly) {
            menu.add("group.comparewith", new QSYSCompareMembersAction(parent)); //$NON-NLS-1$
        }
        menu.add(menuGroup, new ISeriesSearchAction(parent));

        // The PDM array has 8 slots when sourceFileOnly is true, which adds the edit and merge
        // entries, and 6 otherwise. idx advances only when a slot is filled, so the optional
        // entries leave no null gaps.
        TreeViewer viewer = (TreeViewer) getViewer();
        SystemBaseAction[] actions;
        if (sourceFileOnly)
            actions = new SystemBaseAction[8];
        else
            actions = new SystemBaseAction[6];

        int idx = 0;
        if (sourceFileOnly) {
            actions[idx] = new SearchResultViewPDMAction(parent, viewer, IBMiUIResources.ACTION_NFS_PDMEDIT_LABEL, IBMiUIResources.ACTION_NFS_PDMEDIT_TOOLTIP, null, 2,
                    this);
            idx++;
        }
        actions[idx] = new SearchResultViewPDMAction(parent, viewer, IBMiUIResources.ACTION_NFS_PDMCOPYTO_LABEL, IBMiUIResources.ACTION_NFS_PDMCOPYTO_TOOLTIP, PlatformUI
                .getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_COPY), 3, this);
        idx++;
        actions[idx] = new SearchResultViewPDMAction(parent, viewer, IBMiUIResources.ACTION_NFS_PDMDELETE_LABEL, IBMiUIResources.ACTION_NFS_PDMDELETE_TOOLTIP, PlatformUI
                .getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_TOOL_DELETE), 4, this);
        idx++;
        actions[idx] = new SearchResultViewPDMAction(parent, viewer, IBMiUIResources.ACTION_NFS_PDMRENAME_LABEL, IBMiUIResources.ACTION_NFS_PDMRENAME_TOOLTIP, RSEUIPlugin
                .getDefault().getImageDescriptor("org.eclipse.rse.ui.renameIcon"), 7, this);
        idx++;

        actions[idx] = new SearchResultViewPDMAction(parent, viewer, IBMiUIResources.ACTION_NFS_PDMSAVE_LABEL, IBMiUIResources.ACTION_NFS_PDMSAVE_TOOLTIP, null, 9, this);
        idx++;
        actions[idx] = new SearchResultViewPDMAction(parent, viewer, IBMiUIResources.ACTION_NFS_PDMMOVE_LABEL, IBMiUIResources.ACTION_NFS_PDMMOVE_TOOLTIP, RSEUIPlugin.getDefault()
                .getImageDescriptor("org.eclipse.rse.ui.moveIcon"), 11, this);
        idx++;
        actions[idx] = new SearchResultViewPDMAction(parent, viewer, IBMiUIResources.ACTION_NFS_PDMFINDSTR_LABEL, IBMiUIResources.ACTION_NFS_PDMFINDSTR_TOOLTIP, RSEUIPlugin
                .getDefault().getImageDescriptor("org.eclipse.rse.ui.system_searchIcon"), 25, this);
        idx++;
        if (sourceFileOnly) {
            actions[idx] = new SearchResultViewPDMAction(parent, viewer, IBMiUIResources.ACTION_NFS_PDMMERGE_LABEL, IBMiUIResources.ACTION_NFS_PDMMERGE_TOOLTIP, null, 55, this);
            idx++;
        }

        // The PDM actions are grouped under one cascading menu entry rather than added to the menu
        // one by one.
        ISeriesCascadingPDMAction cascadingPdmAction = new ISeriesCascadingPDMAction(parent, actions);
        menu.add(menuGroup, cascadingPdmAction);

        // All three are built on first use; since renameAction and deleteAction target this
        // adapter, their work runs through doRename and doDelete below.
        if (renameAction == null)
        {
            renameAction = new SystemCommonRenameAction(parent, this);
            deleteAction = new SystemCommonDeleteAction(parent, this);
            pdAction = new QSYSRemotePropertiesAction(parent);
        }
        // Rename and delete are appended to the "group.reorganize" group, while the other actions
        // go to menuGroup.
        menu.getMenuManager().appendToGroup("group.reorganize", renameAction);//$NON-NLS-1$
        menu.getMenuManager().appendToGroup("group.reorganize", deleteAction);//$NON-NLS-1$

        menu.add(menuGroup, new SystemCopyToClipboardAction(parent, RSEUIPlugin.getTheSystemRegistryUI().getSystemClipboard()));
        menu.add(menuGroup, new QSYSMoveMemberAction(parent));
        menu.getMenuManager().add(new Separator());
        // The properties action is added only when it applies to the resolved members.
        pdAction.setSelection(this.dataElementSelection);
        if (pdAction.isApplicableForSelection()) {
            menu.appendToGroup("group.properties", pdAction);
        }

        if (sourceFileOnly) {
            // pass this adapter so that object contributions are added for the members
            SystemSearchViewContentProvider provider = (SystemSearchViewContentProvider) viewer.getContentProvider();
            ObjectActionContributorManager.getManager().contributeObjectActions(provider.getViewPart(), menu.getMenuManager(), this, new java.util.HashSet());

        }
    }

    /**
     * Browse is always added. Edit and the CODE actions are added only for source members, and
     * every action that takes statement lines gets them in the same order as the resolved members.
     */
    private void addEditBrowseActions(SystemMenuManager menu, Shell parent, String menuGroup, ArrayList stmtLineArrayList, IQSYSResource deElement, boolean sourceFileOnly) {
        IEditorRegistry registry = IBMiRSEPlugin.getDefault().getWorkbench().getEditorRegistry();
        // The editor image is looked up in the editor registry by its id and reused for both the
        // edit and the browse actions.
        ImageDescriptor descriptor = registry.findEditor("com.ibm.etools.systems.editor").getImageDescriptor();
        QSYSBrowseSrcPhysicalFileMemberFromSearchAction browseAction = new QSYSBrowseSrcPhysicalFileMemberFromSearchAction(
                IBMiUIResources.RESID_ACTION_NFS_OPENWITH_NFSEDIT_LABEL, IBMiUIResources.RESID_ACTION_NFS_OPENWITH_NFSEDIT_TIP, descriptor, parent, stmtLineArrayList.toArray());

        if (sourceFileOnly) {
            // Edit for source physical file members.
            QSYSEditSrcPhysicalFileMemberFromSearchAction editAction = new QSYSEditSrcPhysicalFileMemberFromSearchAction(
                    IBMiUIResources.RESID_ACTION_NFS_OPENWITH_NFSEDIT_LABEL, IBMiUIResources.RESID_ACTION_NFS_OPENWITH_NFSEDIT_LABEL, descriptor, parent, stmtLineArrayList.toArray(),
                    false);
            menu.add(menuGroup, editAction);

            // Browse
            menu.add(menuGroup, browseAction);

            // The CODE actions appear only when the native check reports that CODE is installed.
            if (NativeWindowsCalls.isCODEInstalled()) {
                QSYSOpenMbrWithLocalFromSearchResultAction openMbrWithCODEEDIT = new QSYSOpenMbrWithLocalFromSearchResultAction(IBMiUIResources.ACTION_CODEEDIT_LABEL,
                        IBMiUIResources.ACTION_CODEEDIT_TOOLTIP, IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_SYSTEM_CODE_ID), parent, "CODEEDIT \"<&Z>&L/&F(&N)\"",
                        stmtLineArrayList.toArray()); //$NON-NLS-1$

                // The CODEDSU action is built without statement lines, unlike the other two CODE
                // actions.
                QSYSOpenMbrWithLocalAction openMbrWithCODEDSU = new QSYSOpenMbrWithLocalAction(IBMiUIResources.ACTION_CODEDSU_LABEL, IBMiUIResources.ACTION_CODEDSU_TOOLTIP, IBMiRSEPlugin
                        .getDefault().getImageDescriptor(IIBMiConstants.ICON_SYSTEM_CODEDSU_ID), parent, "CODEDSU \"<&Z>&L/&F(&N)\""); //$NON-NLS-1$

                QSYSOpenMbrWithLocalFromSearchResultAction openMbrWithCODEBRWS = new QSYSOpenMbrWithLocalFromSearchResultAction(IBMiUIResources.ACTION_CODEEDIT_LABEL,
                        IBMiUIResources.ACTION_CODEEDIT_TOOLTIP, IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_SYSTEM_CODE_ID), parent, "CODEBRWS \"<&Z>&L/&F(&N)\"",
                        stmtLineArrayList.toArray()); //$NON-NLS-1$
                // Sets the action's own context group; it is still added through menuGroup below.
                openMbrWithCODEBRWS.setContextMenuGroup("group.browsewith");

                menu.add(menuGroup, openMbrWithCODEEDIT);
                menu.add(menuGroup, openMbrWithCODEBRWS);

                // Only the first member's type is checked, even when several members are selected.
                String type = deElement.getType();

                try {
                    // CODEDSU is offered for DSPF, PRTF, PF and MNUDDS types, or for a blank type
                    // when the parent file is QDDSSRC. If looking up the parent throws, the error
                    // is logged and the action is left out; an interrupt skips it without logging.
                    if ((("DSPF").equals(type)) || (("PRTF").equals(type)) || (("PF").equals(type)) || (("MNUDDS").equals(type))
                            || ((type.length() == 0) && ((deElement.getParent().getName().equals("QDDSSRC"))))) { //$NON-NLS-1$ 
                        menu.add(menuGroup, openMbrWithCODEDSU);
                    }
                } catch (SystemMessageException e1) {
                    IBMiRSEPlugin.logError("Error while checking file name", e1);
                } catch (InterruptedException e2) {
                }
            }
        } else {
            // Browse
            menu.add(menuGroup, browseAction);
        }
    }

    /**
     * Uses the same resolution loop as the root case, over every filter string in childResults,
     * but catches every exception in one clause and adds only the edit and browse actions.
     */
    private void addActionsForChildElements(SystemMenuManager menu, Shell parent, String menuGroup, IBMiConnection connection, QSYSObjectSubSystem fileSubSystemImpl, Hashtable childResults) {

        boolean sourceFileOnly = true;
        ArrayList dataElementArrayList = new ArrayList();
        ArrayList stmtLineArrayList = new ArrayList();
        Enumeration uniqueFilterStrs = childResults.keys();
        while (uniqueFilterStrs.hasMoreElements()) {
            String filterStr = (String) uniqueFilterStrs.nextElement();
            Object[] results = null;
            try {
                results = fileSubSystemImpl.resolveFilterString(filterStr, null);
            } catch (Exception e) {
                IBMiRSEPlugin.logError("Exception resolving string when creating popup for search child element" + filterStr, e);
                return;
            }

            // As with roots, a missing member is reported, pruned from the tree and skipped.
            if (results == null) {
                // Output message
                ISeriesMemberFilterString mbrFilter = new ISeriesMemberFilterString(filterStr);
                SystemMessage msg = new SimpleSystemMessage("EVFF5000", 4, NLS.bind(IBMiUIResources.MSG_MEMBER_NOT_FOUND, mbrFilter.getMember(), mbrFilter
                        .getFile()));
                SystemMessageDialog msgDlg = new SystemMessageDialog(IBMiRSEPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), msg);
                msgDlg.open();

                // Since the member is not found, just remove this search result root element from the tree view
                Vector toBeRemovedVector = new Vector();
                toBeRemovedVector.addElement(mbrFilter.toString());
                removeFromTreeView(toBeRemovedVector);
                continue;
            }

            if (results.length == 0) {
                IBMiRSEPlugin.logError("No member returned when creating popup for search child element" + filterStr, null);
                return;
            }

            Object firstObj = results[0];
            if (firstObj instanceof SystemMessageObject) {
                SystemMessageDialog.displayErrorMessage(parent, ((SystemMessageObject) firstObj).getMessage());
                continue;
            } else {
                IQSYSResource element = (IQSYSResource) results[0];
                dataElementArrayList.add(element); // save member objects
                stmtLineArrayList.add(childResults.get(filterStr)); // save results associated with member objectes

                if (ResourceTypeUtil.isDataMember(element)) {
                    sourceFileOnly = false;
                }
            }
        }

        // The resolved members become the selection that getSelection and the menu actions share.
        this.dataElementSelection = new StructuredSelection(dataElementArrayList.toArray());
        if (this.dataElementSelection.isEmpty()) {
            return;
        }

        IQSYSResource deElement = (IQSYSResource) dataElementArrayList.toArray()[0];
        addEditBrowseActions(menu, parent, menuGroup, stmtLineArrayList, deElement, sourceFileOnly);
    }

    /**
     * Return extra property descriptors associated with this "property sheet" behavior.
     * <p><b>Not relevant for remote objects</b>
     */
    protected IPropertyDescriptor[] internalGetPropertyDescriptors() {
        // No extra property descriptors are contributed.
        return null;
    }

    /**
     * Return the current property value for a given property descriptor id, selected object
     * <p><b>Not relevant for remote objects</b>
     */
    public Object internalGetPropertyValue(Object propertyId) {
        // No property values are contributed, whatever the property id.
        return null;
    }

    @Override
    public boolean handleDoubleClick(Object element) {
        // Null and unknown objects are not handled, so false is returned.
        if (element == null) {
            return false;
        }
        if (element instanceof ISeriesSearchResultChildElement) {
            ISeriesSearchResultChildElement childElement = (ISeriesSearchResultChildElement) element;
            // Each element is handed this adapter before it handles the double-click itself.
            childElement.setRootElementAdapter(this);
            return childElement.handleDoubleClick();
        } else if (element instanceof SearchResultRootElement) {
            SearchResultRootElement rootElement = (SearchResultRootElement) element;
            rootElement.setRootElementAdapter(this);
            return rootElement.handleDoubleClick();
        } else return false;
    }

    /**
     * Deleting and renaming a single element are allowed only when the element is not offline in
     * the cache; the no-argument variants below always allow them.
     */
    public boolean canDelete(Object element) {
        return !IBMiCacheUtil.isSelectionOffline(element);
    }

    public boolean canRename(Object element) {
        return !IBMiCacheUtil.isSelectionOffline(element);
    }

    public boolean showDelete() {
        return true;
    }

    public boolean canDelete() {
        return true;
    }

    /**
     * Deletes each member in the resolved selection through that member's own view adapter and
     * stops at the first failure. Members deleted before the failure are still pruned from the
     * tree, and the return value reports whether every delete succeeded.
     */
    public boolean doDelete() {
        IStructuredSelection selection = (IStructuredSelection) getSelection();
        Iterator elements = selection.iterator();

        Object element = null;
        ISystemViewElementAdapter adapter = null;
        boolean ok = true;
        boolean anyOk = false;
        Vector deletedVector = new Vector();
        try {
            while (ok && elements.hasNext()) {
                element = elements.next(); // get the child object
                // find the selected object's adapter
                adapter = SystemAdapterHelpers.getViewAdapter(element);

                // The member's adapter is given this adapter's viewer before the delete is
                // attempted.
                adapter.setViewer(this.viewer);

                // delete the element and collect it for removal from the tree view
                ok = adapter.doDelete(getShell(), element, null);
                // Only members whose delete returned true are collected, so failed members stay
                // listed in the search results.
                if (ok) {
                    anyOk = true;
                    deletedVector.addElement(element);
                }
            }

        } catch (SystemMessageException exc) {
            SystemMessageDialog.displayErrorMessage(getShell(), exc.getSystemMessage());
            ok = false;
        } catch (Exception exc) { // these are unexpected exceptions
            String msg = exc.getMessage();
            // A ClassCastException, or an exception with no message, is reported by its class name
            // instead.
            if ((msg == null) || (exc instanceof ClassCastException)) msg = exc.getClass().getName();
            SystemMessageDialog.displayErrorMessage(getShell(), RSEUIPlugin.getPluginMessage("RSEG1063").makeSubstitution(element, msg));
            ok = false;
        }

        // Pruning happens whenever at least one delete succeeded, even if a later one failed or
        // threw.
        if (anyOk) {
            // Dynamically remove the selected members from the tree view and update the tree view
            removeFromTreeView(deletedVector);
        }

        return ok;
    }

    /**
     * Rebuilds the search input's root list without any root whose name equals a removal key, then
     * updates the view title and refreshes. IQSYSMember keys use their full name; any other key
     * must be a String, cut after its first ")".
     */
    public void removeFromTreeView(Vector toBeRemovedVector) {

        Object[] roots = new Object[0]; // search root elements
        SearchResultInputElement inputElement = null;
        TreeViewer viewer = null;
        if (toBeRemovedVector.size() > 0) {
            viewer = (TreeViewer) getViewer();
            Tree tree = viewer.getTree();
            TreeItem[] treeItems = tree.getItems();
            // The shared input element is reached through the first top-level tree item, so the
            // tree needs at least one item whenever the vector is non-empty.
            TreeItem treeItem = treeItems[0];
            Object data = treeItem.getData();
            if (data instanceof SearchResultRootElement) {
                SearchResultRootElement rootElement = (SearchResultRootElement) data;
                inputElement = rootElement.getInputElement();
                roots = inputElement.getChildren();
            }
        }

        // Kept roots stay in their original order.
        ArrayList newRoots = new ArrayList();

        for (int i = 0; i < roots.length; i++) {
            SearchResultRootElement rootElement = (SearchResultRootElement) roots[i];
            String rootName = rootElement.getName();

            boolean matched = false;
            Enumeration e = toBeRemovedVector.elements();
            while (e.hasMoreElements()) {
                Object element = e.nextElement();
                String memberName;
                if (element instanceof IQSYSMember) {
                    IQSYSMember deElement = (IQSYSMember) element;
                    memberName = deElement.getFullName();
                } else {
                    memberName = (String) element;
                    int idx = memberName.indexOf(")");
                    if (idx >= 0) {
                        // A key like "X(Y) plus trailing text" becomes "X(Y)", and a key with no
                        // ")" is compared whole.
                        memberName = memberName.substring(0, idx + 1);
                    }
                }

                if (rootName.equals(memberName)) {
                    matched = true;
                    break;
                }
            }

            if (!matched) {
                newRoots.add(rootElement);
            }
        }

        // If the vector was empty or the first item was not a root, nothing is changed or
        // refreshed.
        if (inputElement != null)
        {
            inputElement.setChildrenArray(newRoots);
            SystemSearchViewContentProvider provider = (SystemSearchViewContentProvider) viewer.getContentProvider();
            SystemSearchViewPart viewPart = (SystemSearchViewPart) (Object) provider.getViewPart();
            // The title is rebuilt from the input element's text once its children have changed.
            viewPart.setViewPartTitle(inputElement.getText());

            viewer.refresh();
        }
    }

    /**
     * Listener registration is ignored; the selection changes only when a popup menu is built.
     */
    public void addSelectionChangedListener(ISelectionChangedListener arg0) {
    }

    public ISelection getSelection() {
        // Returns the resolved member resources, not the search elements selected in the tree.
        return this.dataElementSelection;
    }

    public void removeSelectionChangedListener(ISelectionChangedListener arg0) {
    }

    /**
     * External attempts to set the selection have no effect.
     */
    public void setSelection(ISelection arg0) {
    }

    public boolean showRename() {
        return true;
    }

    public boolean canRename() {
        return true;
    }

    /**
     * Renames each member in the resolved selection, taking names from newNames in the same order
     * and stopping at the first failure. For each success the old and new library/file(member)
     * names are recorded, and matching roots in the search tree are renamed and refreshed.
     */
    public boolean doRename(String[] newNames) {

        IStructuredSelection selection = (IStructuredSelection) getSelection();
        Iterator elements = selection.iterator();
        selection.size();
        boolean anyOk = false;

        IQSYSMember element = null;
        ISystemViewElementAdapter adapter = null;
        String oldFullName = null;
        boolean ok = true;

        ArrayList oldNamesArray = new ArrayList();
        ArrayList newNamesArray = new ArrayList();
        try {
            int nameIdx = 0;
            while (ok && elements.hasNext()) {
                // Every selected object is expected to be an IQSYSMember; anything else throws and
                // is reported by the general catch.
                element = (IQSYSMember) elements.next();

                // find the selected object's adapter
                adapter = SystemAdapterHelpers.getViewAdapter(element);
                adapter.setViewer(this.viewer);

                // The name is read before the rename call, so the old name is still available
                // afterwards.
                String oldMemberName = element.getName(); // save the member name before rename
                // nameIdx advances once per element, so newNames must hold at least as many
                // entries as the members processed.
                ok = adapter.doRename(getShell(), element, newNames[nameIdx++], null);
                if (ok) {
                    anyOk = true;

                    // Need to save the full names for future use to find the renamed member
                    String libName = element.getLibrary();
                    String fileName = element.getFile();
                    oldFullName = libName + "/" + fileName + "(" + oldMemberName + ")";
                    oldNamesArray.add(oldFullName); // save to an array list

                    // The new name is upper-cased to match how root names are stored. For example,
                    // PGM1 in MYLIB/QRPGSRC renamed to "pgm2" records "MYLIB/QRPGSRC(PGM1)" and
                    // then "MYLIB/QRPGSRC(PGM2)".
                    String newFullName = libName + "/" + fileName + "(" + NlsUtil.toUpperCase(newNames[nameIdx - 1]) + ")";
                    newNamesArray.add(newFullName); // save to an array to list
                }
            } // for each selected item
        } // try
        catch (SystemMessageException exc) {
            SystemMessageDialog.displayErrorMessage(getShell(), exc.getSystemMessage());
            ok = false;
        } catch (Exception exc) { // these are unexpected exceptions
            // Unexpected exceptions are reported with the element being processed and the
            // exception itself.
            SystemMessageDialog.displayErrorMessage(getShell(), RSEUIPlugin.getPluginMessage("RSEG1064").makeSubstitution(element, exc), exc);
            ok = false;
        }

        if (anyOk) {
            // Update the names of the renamed members in the tree view and refresh it
            Object[] roots = new Object[0]; // search root elements
            SearchResultInputElement inputElement = null;
            TreeViewer viewer = null;
            // The input element is found through the first top-level tree item, as in
            // removeFromTreeView.
            if (oldNamesArray.size() > 0) {
                viewer = (TreeViewer) getViewer();
                Tree tree = viewer.getTree();
                TreeItem[] treeItems = tree.getItems();
                TreeItem treeItem = treeItems[0];
                Object data = treeItem.getData();
                if (data instanceof SearchResultRootElement) {
                    SearchResultRootElement rootElement = (SearchResultRootElement) data;
                    inputElement = rootElement.getInputElement();
                    roots = inputElement.getChildren();
                }
            }

            ArrayList newRoots = new ArrayList();

            for (int i = 0; i < roots.length; i++) {
                SearchResultRootElement rootElement = (SearchResultRootElement) roots[i];
                String rootName = rootElement.getName();

                // The first matching old name wins; roots that match nothing are kept unchanged,
                // and no root is removed.
                for (int j = 0; j < oldNamesArray.size(); j++) {
                    String memberName = (String) oldNamesArray.get(j);

                    if (rootName.equals(memberName)) {
                        rootElement.setName((String) newNamesArray.get(j)); // set the new name
                        break;
                    }
                }

                newRoots.add(rootElement);
            }

            // Unlike removeFromTreeView, the view title is left as it is.
            if (inputElement != null) {
                inputElement.setChildrenArray(newRoots);

                viewer.refresh();
            }
        }

        return ok;
    }

    public boolean doDelete(IProgressMonitor monitor) {
        // The progress monitor is ignored; this delegates to the no-argument delete.
        return doDelete();
    }

}
