/*
 * Moves the selection in the focused source or target tree from the single selected node to the
 * next node found by a NavigateNextNodeWalker built with its flag set to false, where the mapped
 * variant passes true. It is registered as a native action under ACTION_ID and placed first in the
 * navigate/goTo menu. refreshEnablement enables it only when run can find a single starting node.
 */
package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.emf.IMappingTable;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.treehelper.NavigateNextNodeWalker;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.viewer.lines.DataTreeViewer;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.TreeItem;

public class NavigateNextUnmappedAction extends AbstractSelectionAction {

    public static final String ACTION_ID =
        "com.ibm.etools.mft.mapping.nextUnmapped"; //$NON-NLS-1$

    public NavigateNextUnmappedAction() {
        super();

        setEnabled(true);

        setId(ACTION_ID);
        setActionDefinitionId(ACTION_ID);
        setText(bundle.getString("EditorAction.Navigate.Goto.nextUnmapped.label"));
        // Icons are fixed here to the source variants and, unlike the mapped variant, are not
        // switched when the target tree has focus.
        setDisabledImageDescriptor(MappingPlugin.getInstance().getImageDescriptor("dtool16/next_source_unmapped_nav.gif"));
        setHoverImageDescriptor(
            MappingPlugin.getInstance().getImageDescriptor(
                "etool16/next_source_unmapped_nav.gif"));
        setImageDescriptor(MappingPlugin.getInstance().getImageDescriptor("etool16/next_source_unmapped_nav.gif"));
    }

    /**
     * Only viewers whose usage has the source bit 1 or target bit 2 show this action; usage 4
     * masks to 0 and is excluded.
     */
    public boolean onContextMenu(IMappingViewer viewer) {
        // 1 = source tree, 2 = target tree
        return (viewer.getTreeUsage() & 3) > 0;
    }

    protected void refreshEnablement() {
        SelectionProviderMediator provider = getSelectionProvider();
        boolean isEnabled = false;

        if (provider != null) {
            int treeUsage = provider.getViewerInFocusUsage();
            if ((treeUsage & 3)
                > 0) {
                IStructuredSelection selection =
                    (IStructuredSelection) provider.getSelection();
                // Exactly one selected element is required because run starts from the first
                // element of the tree selection.
                if (selection.size() == 1) {
                    isEnabled = true;
                }
            }

            setEnabled(isEnabled);
        }
    }

    public void run() {

        SelectionProviderMediator provider = getSelectionProvider();
        if (provider != null) {
            int treeUsage = provider.getViewerInFocusUsage();

            DataTreeViewer treeViewer = null;
            AbstractMappableTreeNode outNode = null;
            AbstractMappableTreeNode inNode = null;
            IMappingTable table = getEditDomain().getMappingTable();

            // With both bits set, 3 & 1 is nonzero, so the source tree wins; any usage without bit
            // 1 is treated as the target tree.
            if ((treeUsage & 1) > 0) {
                List selection = provider.getSourceTreeSelection();
                treeViewer = provider.getSourceViewer();
                inNode = (AbstractMappableTreeNode) selection.get(0);
                NavigateNextNodeWalker walker = new NavigateNextNodeWalker(table, treeViewer, false);
                outNode = walker.startWalk(inNode);
            }
            else {
                List selection = provider.getTargetTreeSelection();
                treeViewer = provider.getTargetViewer();
                inNode = (AbstractMappableTreeNode) selection.get(0);
                NavigateNextNodeWalker walker = new NavigateNextNodeWalker(table, treeViewer, false);
                outNode = walker.startWalk(inNode);
            }

            if (outNode != null) {
                // A walker result with no matching TreeItem or no mappable reference leaves the
                // selection unchanged.
                TreeItem item = treeViewer.findTreeItem(outNode.getMappableReference());
                if (item != null) {
                    AbstractMappableTreeNode data = (AbstractMappableTreeNode) item.getData();

                    MappableReferenceExpression ref = data.getMappableReference();
                    if (ref != null) {
                        treeViewer.selectReveal(ref);
                    }
                }
            }
        }
    }
}
