/*
 * Provides the editor action that moves the selection in the focused source or target tree to a
 * previous node, using NavigatePreviousNodeWalker with its flag set to false. It is enabled only
 * when the focused viewer is a source or target tree with exactly one selected item. run takes
 * that item from the matching tree, walks back from it over the edit domain's mapping table and
 * reveals the node found. Unlike the mapped variant, its icons are set once in the constructor and
 * always use the source images.
 */
package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.emf.IMappingTable;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.treehelper.NavigatePreviousNodeWalker;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.viewer.lines.DataTreeViewer;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class NavigatePreviousUnmappedAction extends AbstractSelectionAction {
	
	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.previousUnmapped";

	/**
	 * Context Menu ctor.
	 */
	public NavigatePreviousUnmappedAction() {
		super();
		setEnabled(true);
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
		setText(bundle.getString("EditorAction.Navigate.Goto.previousUnmapped.label"));
		setDisabledImageDescriptor(MappingPlugin.getInstance().getImageDescriptor("dtool16/previous_source_unmapped_nav.gif"));
		setHoverImageDescriptor(MappingPlugin.getInstance().getImageDescriptor("etool16/previous_source_unmapped_nav.gif"));
		setImageDescriptor(MappingPlugin.getInstance().getImageDescriptor("etool16/previous_source_unmapped_nav.gif"));
	}
	
	@Override
	public boolean onContextMenu(IMappingViewer viewer) {
		// usage bits: 1 = source tree, 2 = target tree
		return (viewer.getTreeUsage() & 3) > 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.actions.AbstractAction#refreshEnablement()
	 */
	protected void refreshEnablement() {
		SelectionProviderMediator selectionProvider = (SelectionProviderMediator) getSelectionProvider();
		boolean enablement = false;
		if (selectionProvider != null) {
			int usage = selectionProvider.getViewerInFocusUsage();
			if (((usage & 3) > 0) && ((IStructuredSelection)selectionProvider.getSelection()).size() == 1) {
				enablement = true;
			}
			// setEnabled is skipped when there is no selection provider, so the last state
			// persists.
			setEnabled(enablement);
		}

	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		SelectionProviderMediator selectionProvider = (SelectionProviderMediator) getSelectionProvider();
		if (selectionProvider != null) {
			int usage = selectionProvider.getViewerInFocusUsage();
			IMappingTable mappingTable = getEditDomain().getMappingTable();
			
            AbstractMappableTreeNode result;
            
			DataTreeViewer viewer;
			
			// Only the source bit selects the source tree; every other usage, including 0, takes
			// the target branch.
			if ((usage & 1) > 0) {
				List input = selectionProvider.getSourceTreeSelection();
				viewer = selectionProvider.getSourceViewer();

				AbstractMappableTreeNode node = (AbstractMappableTreeNode) input.get(0);

				// Passing false is the only difference from the walker that
				// NavigatePreviousMappedAction builds.
				NavigatePreviousNodeWalker walker = new NavigatePreviousNodeWalker(mappingTable, viewer, false);
				result = walker.startWalk(node);
			}
			else {
				List input = selectionProvider.getTargetTreeSelection();
				viewer = selectionProvider.getTargetViewer();
				
				AbstractMappableTreeNode node = (AbstractMappableTreeNode) input.get(0);

				NavigatePreviousNodeWalker walker = new NavigatePreviousNodeWalker(mappingTable, viewer, false);
				result = walker.startWalk(node);		
			}
			// When the walker finds nothing, the selection is not changed.
			if (result != null) {
				viewer.selectReveal(new StructuredSelection(result));
			}
		}
	}

}
