/*
 * Provides the editor action that moves the selection in the focused source or target tree to a
 * previous node, using NavigatePreviousNodeWalker with its flag set to true. refreshEnablement
 * enables it only when the focused viewer is a source or target tree and exactly one item is
 * selected, and it picks source or target icons to match. run then reads that single node from the
 * matching tree, walks back from it over the edit domain's mapping table, and reveals the node the
 * walker returns.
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

public class NavigatePreviousMappedAction extends AbstractSelectionAction {
	
	/**
	 * Used both as the action id and as the action definition id, so key bindings and menus refer
	 * to the same command.
	 */
	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.previousMapped";

	/**
	 * Context Menu ctor.
	 */
	public NavigatePreviousMappedAction() {
		super();
		setEnabled(true);
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
		setText(bundle.getString("EditorAction.Navigate.Goto.previousMapped.label"));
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
		// With no selection provider, the enabled state and icons are left as they were.
		if (selectionProvider != null) {
			int usage = selectionProvider.getViewerInFocusUsage();
			if (((usage & 3) > 0) && ((IStructuredSelection)selectionProvider.getSelection()).size() == 1) {
				enablement = true;
				// The source bit is tested first, so a usage value with both bits set (3) gets the
				// source icons.
				if ((usage & 1) > 0) {
					setDisabledImageDescriptor(MappingPlugin.getInstance().getImageDescriptor("dtool16/previous_source_mapped_nav.gif"));
					setHoverImageDescriptor(MappingPlugin.getInstance().getImageDescriptor("etool16/previous_source_mapped_nav.gif"));
					setImageDescriptor(MappingPlugin.getInstance().getImageDescriptor("etool16/previous_source_mapped_nav.gif"));
				}
				else if ((usage & 2) > 0) {
					setDisabledImageDescriptor(MappingPlugin.getInstance().getImageDescriptor("dtool16/previous_target_mapped_nav.gif"));
					setHoverImageDescriptor(MappingPlugin.getInstance().getImageDescriptor("etool16/previous_target_mapped_nav.gif"));
					setImageDescriptor(MappingPlugin.getInstance().getImageDescriptor("etool16/previous_target_mapped_nav.gif"));
				}
				
			}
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
			
			// Any usage without the source bit goes to the target branch. The get(0) below relies
			// on the one-item selection that refreshEnablement requires.
			if ((usage & 1) > 0) {
				List input = selectionProvider.getSourceTreeSelection();
				viewer = selectionProvider.getSourceViewer();

				AbstractMappableTreeNode node = (AbstractMappableTreeNode) input.get(0);

				// The true flag is what separates this walker from the one built by the unmapped
				// action, which passes false.
				NavigatePreviousNodeWalker walker = new NavigatePreviousNodeWalker(mappingTable, viewer, true);
				result = walker.startWalk(node);
			}
			else {
				List input = selectionProvider.getTargetTreeSelection();
				viewer = selectionProvider.getTargetViewer();
				
				AbstractMappableTreeNode node = (AbstractMappableTreeNode) input.get(0);

				NavigatePreviousNodeWalker walker = new NavigatePreviousNodeWalker(mappingTable, viewer, true);
				result = walker.startWalk(node);		
			}
			// A null result leaves the current selection unchanged.
			if (result != null) {
				viewer.selectReveal(new StructuredSelection(result));
			}
		}
	}

}
