package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.actions.AbstractSelectionAction;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.wizards.mapsource.MapFromSourceWizard;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Action that maps the selected source tree node(s) onto the selected target node(s), either
 * directly or through a wizard.
 */
public class MapFromSourceAction extends AbstractSelectionAction {
	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.mapFromSource"; //$NON-NLS-1$

	public MapFromSourceAction() {
		setEnabled(false);
		setText(bundle.getString("EditorAction.Map.Commands.MapFromSource.label")); //$NON-NLS-1$
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
	}

	/**
	 * Utility method. Check if a mapping can be made with the given node. 
	 */
	private boolean canMapLeaf(AbstractMappableTreeNode node) {
		// Any node ID not listed below cannot be mapped from, so the default stays false.
		boolean result = false; // Think negative
		switch (node.getNodeID()) {
			case 101 :
			case 105 :
			case 106 :
			case 107 :
			case 110 :
			case 112 :
			case 113 :
			case 203 :
			case 204 :
				result = true;
				break;
			case 202 :
			case 205 :
				{
					// For these two IDs only a select, insert or update statement qualifies; a
					// null mappable leaves the result false.
					EObject mappable = node.getMappableReference().getMappable();
					if (mappable != null) {
						EClass mappableEClass = mappable.eClass();
						if (mappableEClass == MaplangPackage.eINSTANCE.getSelectStatement()
							|| mappableEClass == RdbPackage.eINSTANCE.getInsertStatement()
							|| mappableEClass == RdbPackage.eINSTANCE.getUpdateStatement())
							result = true;
					}
					break;
				}
			default :
				break;
		}
		return result;
	}

	/**
	 * Utility method. Checks if the given selection is valid.
	 * @param sourceNode The source node. 
	 * @param targetNode The target node. 
	 * @return True if the given selection is valid; false otherwise.
	 */
	private boolean isSelectionValidForActoin(
		AbstractMappableTreeNode sourceNode,
		AbstractMappableTreeNode targetNode) {
		boolean result = false;
		// When the target is already mapped, the new mapping is allowed only if the target's type
		// is complex with simple or empty content.
		if (targetNode
			.getHelper()
			.getEditDomain()
			.getMappingTable()
			.isTargetMapped(targetNode.getMappableReference())) {
			if (!canMapLeaf(sourceNode))
				return false;
			// Stays null for node IDs other than these four, so the instanceof check below fails
			// and the result is false.
			XSDTypeDefinition xsdType = null;
			switch (targetNode.getNodeID()) {
				case 101 :
				case 112 :
					xsdType = (XSDTypeDefinition) targetNode.getModelObject();
					break;
				case 107 :
				case 113 :
					xsdType =
						((XSDElementDeclaration) targetNode.getModelObject())
							.getResolvedElementDeclaration()
							.getTypeDefinition();
					break;
				default :
					break;
			}
			if (xsdType instanceof XSDComplexTypeDefinition) {
				XSDContentTypeCategory contentTypeCategory =
					((XSDComplexTypeDefinition) xsdType).getContentTypeCategory();
				if (contentTypeCategory == XSDContentTypeCategory.SIMPLE_LITERAL
					|| contentTypeCategory == XSDContentTypeCategory.EMPTY_LITERAL)
					result = true;
			}
		} else {
			// A mappable reference can be mapped from if and only if
			// both the source and target nodes can be mapped.
			result = canMapLeaf(sourceNode) && canMapLeaf(targetNode);
		}

		return result;
	}

	/**
	 * Utility method. Check if the given node is both a leaf node and is mappable.
	 *
	 * @param node The node to be checked.
	 * @return True if a leaf is mappable; otherwise false.
	 */
	private boolean isChildlessMappableLeaf(AbstractMappableTreeNode node) {
		boolean result = false;
		switch (node.getNodeID()) {
			case 101 :
			case 112 :
				// For these IDs the model object is a type definition, so the node is a childless
				// leaf only when that type is simple.
				result = (XSDTypeDefinition) node.getModelObject() instanceof XSDSimpleTypeDefinition;
				break;
			case 105 :
			case 110 :
			case 202 :
				result = true;
				break;
			case 107 :
			case 113 :
				// Element references are resolved first, so a referenced element is judged by the
				// type of its global declaration.
				result = ((XSDElementDeclaration) node.getModelObject())
						.getResolvedElementDeclaration().getTypeDefinition() instanceof XSDSimpleTypeDefinition;
				break;
			default :
				break;
		}
		return result;
	}

	/**
	 * @see com.ibm.etools.mapping.actions.AbstractViewerAction#onContextMenu(IMappingViewer)
	 */
	public boolean onContextMenu(IMappingViewer viewer) {
		// Shown on the source or target viewer.
		return (viewer.getTreeUsage() & 3) > 0;
	}

	/**
	 * @see AbstractAction#refreshEnablement()
	 */
	protected void refreshEnablement() {
		boolean enable = false;
		SelectionProviderMediator mediator = getSelectionProvider();
		if (mediator != null) {
			// The low two bits select the source and target viewers; focus in any other viewer
			// disables the action.
			if ((mediator.getViewerInFocusUsage() & 3) != 0) {
				List sourceSelection = mediator.getSourceTreeSelection();
				List targetSelection = mediator.getTargetTreeSelection();
				// Both source selection and target selection cannot be empty.
				if (!sourceSelection.isEmpty() && !targetSelection.isEmpty()) {
					// Many-to-many is never allowed; many-to-one or one-to-many is delegated to
					// the drag-and-drop link check of the single node.
					if (sourceSelection.size() > 1 && targetSelection.size() > 1) {
						// Say, we'll not accept both primary selection and 
						// auxillary selection having more than one elements.
						enable = false;
					} else if (targetSelection.size() > 1) {
						enable =
							((AbstractTreeNode) sourceSelection.get(0))
								.getDNDDelegate().canLinkOn(targetSelection);
					} else if (sourceSelection.size() > 1) {
						enable =
							((AbstractTreeNode) targetSelection.get(0))
								.getDNDDelegate().canLinkOn(sourceSelection);
					} else {
						// With exactly one node on each side, the casts assume both selections
						// hold mappable tree nodes.
						enable =
							isSelectionValidForActoin(
								(AbstractMappableTreeNode) sourceSelection.get(0),
								(AbstractMappableTreeNode) targetSelection.get(0));
					}
				}
			}
		}
		// Always called, so the action ends up disabled whenever any check above fails.
		setEnabled(enable);
	}

	/**
	 * @see IAction#run()
	 */
	public void run() {
		SelectionProviderMediator mediator = getSelectionProvider();
		if (mediator != null) {
			// Repeats the checks from refreshEnablement because run() can be reached without a
			// fresh enablement check.
			if ((mediator.getViewerInFocusUsage() & 3) != 0) {
				List sourceSelection = mediator.getSourceTreeSelection();
				List targetSelection = mediator.getTargetTreeSelection();
				// If either among the selection is empty, or
				// if both is greater than one, return immediately.
				if (!sourceSelection.isEmpty() && !targetSelection.isEmpty()) {
					if (sourceSelection.size() > 1 && targetSelection.size() > 1) {
						// Say, we'll not accept both primary selection and 
						// auxillary selection having more than one elements.
						return;
					}

					if (targetSelection.size() > 1) {
						((AbstractTreeNode) sourceSelection.get(0))
							.getDNDDelegate()
							.performLinkOn(targetSelection);
						return;
					} else if (sourceSelection.size() > 1) {
						((AbstractTreeNode) targetSelection.get(0))
							.getDNDDelegate()
							.performLinkOn(sourceSelection);
						return;
					} else {
						AbstractMappableTreeNode sourceNode = (AbstractMappableTreeNode) sourceSelection.get(0);
						AbstractMappableTreeNode targetNode = (AbstractMappableTreeNode) targetSelection.get(0);

						// Direct linking is used only when both ends are childless mappable
						// leaves; otherwise the wizard lets the user choose how to map structured
						// nodes.
						if (!isChildlessMappableLeaf(sourceNode) || !isChildlessMappableLeaf(targetNode)) {
							MapFromSourceWizard wizard =
								new MapFromSourceWizard(
									getActiveEditor(),
									getEditDomain(),
									sourceNode,
									targetNode);

							WizardDialog dialog =
								new WizardDialog(
									MappingPlugin.getInstance().getShell(),
									wizard);
							// Zero is the OK return code of the dialog; on cancel the selection is
							// left unchanged.
							if (dialog.open() == 0) {
								// Reveal the mapped target node.
								getSelectionProvider().selectReveal(
									targetNode.getMappableReference(),
									4);
							}
						} else {
							targetNode
								.getDNDDelegate()
								.performLinkOn(sourceSelection);
						}
						return;
					}
				}
			}
		}
	}
}
