package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.emf.IMappingTable;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;

import java.util.Collection;
import java.util.List;

/**
 * Go To > Matching Target: for the one node selected in the source tree, selects and reveals in the
 * target tree the target nodes it is mapped to, as the editor's mapping table records them.
 */
public class NavigateMatchTargetAction extends AbstractSelectionAction {

	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.matchTarget"; //$NON-NLS-1$

	public NavigateMatchTargetAction() {
		super();
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
		setEnabled(false);
	}

	/**
	 * Offered in the context menu of the source tree (tree usage bit 1).
	 */
	public boolean onContextMenu(IMappingViewer viewer) {
		return (viewer.getTreeUsage() & 1) > 0;
	}

	private MappableReferenceExpression getSelectedReference(SelectionProviderMediator provider) {
		if (provider == null || (provider.getViewerInFocusUsage() & 1) == 0)
			return null;
		List selection = provider.getSourceTreeSelection();
		if (selection == null || selection.size() != 1 || !(selection.get(0) instanceof AbstractMappableTreeNode))
			return null;
		return ((AbstractMappableTreeNode) selection.get(0)).getMappableReference();
	}

	protected void refreshEnablement() {
		MappableReferenceExpression reference = getSelectedReference(getSelectionProvider());
		setEnabled(reference != null && getEditDomain() != null
			&& getEditDomain().getMappingTable().isSourceMapped(reference));
	}

	public void run() {
		SelectionProviderMediator provider = getSelectionProvider();
		MappableReferenceExpression reference = getSelectedReference(provider);
		if (reference == null || getEditDomain() == null)
			return;
		IMappingTable table = getEditDomain().getMappingTable();
		Collection matches = table.getMapFromMRE(reference);
		if (matches != null && !matches.isEmpty())
			provider.getTargetViewer().selectReveal(matches);
	}
}
