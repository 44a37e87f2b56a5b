package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.emf.IMappingTable;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;

import java.util.Collection;
import java.util.List;

/**
 * Go To > Matching Source: for the one node selected in the target tree, selects and reveals in the
 * source tree the source nodes it is mapped from, as the editor's mapping table records them.
 */
public class NavigateMatchSourceAction extends AbstractSelectionAction {

	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.matchSource"; //$NON-NLS-1$

	public NavigateMatchSourceAction() {
		super();
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
		setEnabled(false);
	}

	/**
	 * Offered in the context menu of the target tree (tree usage bit 2).
	 */
	public boolean onContextMenu(IMappingViewer viewer) {
		return (viewer.getTreeUsage() & 2) > 0;
	}

	private MappableReferenceExpression getSelectedReference(SelectionProviderMediator provider) {
		if (provider == null || (provider.getViewerInFocusUsage() & 2) == 0)
			return null;
		List selection = provider.getTargetTreeSelection();
		if (selection == null || selection.size() != 1 || !(selection.get(0) instanceof AbstractMappableTreeNode))
			return null;
		return ((AbstractMappableTreeNode) selection.get(0)).getMappableReference();
	}

	protected void refreshEnablement() {
		MappableReferenceExpression reference = getSelectedReference(getSelectionProvider());
		setEnabled(reference != null && getEditDomain() != null
			&& getEditDomain().getMappingTable().isTargetMapped(reference));
	}

	public void run() {
		SelectionProviderMediator provider = getSelectionProvider();
		MappableReferenceExpression reference = getSelectedReference(provider);
		if (reference == null || getEditDomain() == null)
			return;
		IMappingTable table = getEditDomain().getMappingTable();
		Collection matches = table.getMapToMRE(reference);
		if (matches != null && !matches.isEmpty())
			provider.getSourceViewer().selectReveal(matches);
	}
}
