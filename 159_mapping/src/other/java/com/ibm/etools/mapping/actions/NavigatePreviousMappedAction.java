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
 * Navigates from the single selected node in the focused source or target tree to the previous
 * mapped node, and selects and reveals it in that same tree.
 */
public class NavigatePreviousMappedAction extends AbstractSelectionAction {

	/**
	 * Action ID
	 */
	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.previousMapped";

	/**
	 * Constructs a new action object for the active mapping editor.
	 */
	public NavigatePreviousMappedAction() {
		super();
		setEnabled(true);
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
		setText(bundle.getString("EditorAction.Navigate.Goto.previousMapped.label")); //$NON-NLS-1$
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
			// Usage bit 1 marks the source tree and bit 2 the target tree, so a value of 3 accepts
			// either of them.
			if ((usage & 3) > 0) {
				// The walk starts from exactly one node, so the action is enabled only when one
				// element is selected.
				if (((IStructuredSelection)mediator.getSelection()).size() == 1) {
					newValue = true;
					// The icons are chosen here rather than in the constructor because they depend
					// on which tree has focus, and they are swapped on each refresh.
					if ((usage & 1) > 0) {
						setDisabledImageDescriptor(MappingPlugin.getInstance().getImageDescriptor(
							"dtool16/previous_source_mapped_nav.gif")); //$NON-NLS-1$
						setHoverImageDescriptor(MappingPlugin.getInstance().getImageDescriptor("etool16/previous_source_mapped_nav.gif")); //$NON-NLS-1$
						setImageDescriptor(MappingPlugin.getInstance().getImageDescriptor("etool16/previous_source_mapped_nav.gif")); //$NON-NLS-1$
					} else if ((usage & 2) > 0) {
						setDisabledImageDescriptor(MappingPlugin.getInstance().getImageDescriptor(
							"dtool16/previous_target_mapped_nav.gif")); //$NON-NLS-1$
						setHoverImageDescriptor(MappingPlugin.getInstance().getImageDescriptor("etool16/previous_target_mapped_nav.gif")); //$NON-NLS-1$
						setImageDescriptor(MappingPlugin.getInstance().getImageDescriptor("etool16/previous_target_mapped_nav.gif")); //$NON-NLS-1$
					}
				}
			}
			// With no mediator, the enablement state is left as it was instead of being set to
			// false.
			setEnabled(newValue);
		}
	}

	public void run() {
		SelectionProviderMediator mediator = getSelectionProvider();
		if (mediator != null) {
			int usage = mediator.getViewerInFocusUsage();
			// Both walkers read the mapping table, which is how they tell mapped nodes from
			// unmapped ones.
			IMappingTable node = getEditDomain().getMappingTable();
			DataTreeViewer treeViewer;
			AbstractMappableTreeNode oldSelection;
			AbstractMappableTreeNode walker;

			// Source takes precedence: when bit 1 is set, the target tree is never consulted.
			// Otherwise the target tree is used.
			if ((usage & 1) > 0) {
				List selection = mediator.getSourceTreeSelection();
				treeViewer = mediator.getSourceViewer();
				// This assumes that refreshEnablement allowed exactly one selection, so get(0) is
				// the only element.
				oldSelection = (AbstractMappableTreeNode) selection.get(0);
				// Passing true as the third argument makes the walker look for mapped nodes;
				// NavigatePreviousUnmappedAction passes false.
				walker = new NavigatePreviousNodeWalker(node, treeViewer, true).startWalk(oldSelection);

			} else {
				List selection = mediator.getTargetTreeSelection();
				treeViewer = mediator.getTargetViewer();
				oldSelection = (AbstractMappableTreeNode) selection.get(0);
				walker = new NavigatePreviousNodeWalker(node, treeViewer, true).startWalk(oldSelection);

			}

			// A null walker means no previous node was found, so the current selection stays as it
			// is.
			if (walker != null) {
				// The node is found again through its tree item so that the selection is made on
				// the object the viewer actually shows.
				TreeItem item = treeViewer.findTreeItem(walker.getMappableReference());
				if (item != null) {
					Object data = item.getData();
					MappableReferenceExpression mre = ((AbstractMappableTreeNode) data).getMappableReference();
					// A node that has no mappable reference cannot be selected by reference, so
					// nothing happens.
					if (mre != null) {
						treeViewer.selectReveal(mre);
					}
				}
			}
		}
	}

}
