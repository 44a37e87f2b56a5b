package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.emf.IMappingTable;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.treehelper.NavigatePreviousNodeWalker;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.viewer.lines.DataTreeViewer;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Navigates from the single selected node in the focused tree to the previous unmapped node, and
 * selects and reveals it.
 */
public class NavigatePreviousUnmappedAction extends AbstractSelectionAction {

	/**
	 * Action ID
	 */
	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.previousUnmapped";

	/**
	 * Constructs a new action object for the active mapping editor.
	 */
	public NavigatePreviousUnmappedAction() {
		super();
		setEnabled(true);
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
		setText(bundle.getString("EditorAction.Navigate.Goto.previousUnmapped.label"));//$NON-NLS-1$
		// Only the source-tree icons are set here, and they are never changed, so the target tree
		// shows the source icons too.
		setDisabledImageDescriptor(MappingPlugin.getInstance()
				.getImageDescriptor("dtool16/previous_source_unmapped_nav.gif"));//$NON-NLS-1$
		setHoverImageDescriptor(MappingPlugin.getInstance().getImageDescriptor("etool16/previous_source_unmapped_nav.gif"));//$NON-NLS-1$
		setImageDescriptor(MappingPlugin.getInstance().getImageDescriptor("etool16/previous_source_unmapped_nav.gif"));//$NON-NLS-1$
	}

	/**
	 * Returns true if the action will be visible when invoked from a context
	 * menu in the specified mapping viewer; otherwise, false.
	 * 
	 * @param viewer
	 *            a viewer object
	 * @return true if the action will be visible when invoked from a context
	 *         menu in the specified mapping viewer; otherwise, false
	 */
	public boolean onContextMenu(IMappingViewer viewer) {
		// 3 = source or target tree
		return ((viewer.getTreeUsage() & 3) > 0);
	}

	/**
	 * Refresh the enablement state of the action.
	 * <p>
	 * This default implementation examines the current selection state.
	 * </p>
	 */
	protected void refreshEnablement() {
		boolean newValue = false;
		SelectionProviderMediator mediator = getSelectionProvider();
		if (mediator != null) {
			int usage = mediator.getViewerInFocusUsage();
			// Bit 1 is the source tree and bit 2 the target tree; a mask of 3 accepts either.
			if ((usage & 3) > 0) {
				// The walk needs exactly one starting node.
				if (((IStructuredSelection)mediator.getSelection()).size() == 1) {
					newValue = true;
				}
			}
			// When there is no mediator, the previous enablement state is kept.
			setEnabled(newValue);
		}
	}

	public void run() {
		SelectionProviderMediator mediator = getSelectionProvider();
		if (mediator != null) {
			int usage = mediator.getViewerInFocusUsage();
			IMappingTable node = getEditDomain().getMappingTable();
			DataTreeViewer treeViewer;
			AbstractMappableTreeNode oldSelection;
			AbstractMappableTreeNode walker;

			// The source tree wins whenever bit 1 is set; every other usage falls through to the
			// target tree.
			if ((usage & 1) > 0) {
				List selection = mediator.getSourceTreeSelection();
				treeViewer = mediator.getSourceViewer();
				// Relies on the single selection that refreshEnablement enforces.
				oldSelection = (AbstractMappableTreeNode) selection.get(0);
				// Passing false as the third argument makes the walker look for unmapped nodes.
				walker = new NavigatePreviousNodeWalker(node, treeViewer, false).startWalk(oldSelection);
			} else {
				List selection = mediator.getTargetTreeSelection();
				treeViewer = mediator.getTargetViewer();
				oldSelection = (AbstractMappableTreeNode) selection.get(0);
				walker = new NavigatePreviousNodeWalker(node, treeViewer, false).startWalk(oldSelection);
			}

			// A null result means no previous unmapped node exists, and the selection is left
			// unchanged.
			if (walker != null) {
				TreeItem item = treeViewer.findTreeItem(walker.getMappableReference());
				if (item != null) {
					Object data = item.getData();
					MappableReferenceExpression mre = ((AbstractMappableTreeNode) data).getMappableReference();
					// Nodes without a mappable reference cannot be selected by reference, so they
					// are skipped.
					if (mre != null) {
						treeViewer.selectReveal(mre);
					}
				}
			}
		}
	}

}
