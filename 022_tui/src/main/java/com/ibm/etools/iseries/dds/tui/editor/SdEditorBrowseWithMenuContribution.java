/*
 * Fills a dynamic menu section with one browse-only editor action aimed at the active workbench
 * window's current structured selection. On each menu fill, getContributionItems fetches the
 * selection, updates the single cached action with it and wraps that action in a contribution
 * item.
 */
package com.ibm.etools.iseries.dds.tui.editor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CompoundContributionItem;

public class SdEditorBrowseWithMenuContribution extends CompoundContributionItem
{

    public static final String copyright = "(c) Copyright IBM Corporation 2013."; //$NON-NLS-1$

    /**
     * Built only once, when a structured selection is first seen; every later call reuses this
     * instance.
     */
    private SdEditorBrowseWithAction _browseWithAction;

    /**
     * Constructor for SdEditorBrowseWithMenuContribution.
     */
    public SdEditorBrowseWithMenuContribution()
    {
        super();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.actions.CompoundContributionItem#getContributionItems()
     */
    protected IContributionItem[] getContributionItems()
    {
        List<IContributionItem> contributionList = new ArrayList<IContributionItem>();
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        ISelection selection = window.getSelectionService().getSelection();
        // A non-structured selection returns an empty array, leaving the menu without a browse
        // entry.
        if (selection instanceof IStructuredSelection)
        {
            if (_browseWithAction == null)
            {
                _browseWithAction = new SdEditorBrowseWithAction();
            }
            IStructuredSelection sel = (IStructuredSelection) selection;
            // Repeated on each call so the reused action acts on the selection current at
            // menu-build time rather than an earlier one.
            _browseWithAction.setSelection(sel);
            ActionContributionItem openWith = new ActionContributionItem(_browseWithAction);
            contributionList.add(openWith);
        }
        // Result length is zero or one.
        return (IContributionItem[]) contributionList.toArray(new IContributionItem[contributionList.size()]);
    }

}
