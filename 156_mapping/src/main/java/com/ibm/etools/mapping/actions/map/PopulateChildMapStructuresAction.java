/*
 * Enables and runs an editor action that opens a populate dialog for one selected target map
 * structure. getSelectedTarget decides whether the selection qualifies, and both refreshEnablement
 * and run call it, so enablement and execution apply the same test. Once the dialog is confirmed,
 * the action builds a reference expression for the target and has the selection mediator select
 * and reveal it.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.actions.AbstractSelectionAction;
import com.ibm.etools.mapping.dialogs.statements.PopulateDialog;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.emf.ReferenceFactory;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDTypeDefinition;

public class PopulateChildMapStructuresAction extends AbstractSelectionAction {
	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.populate.children";

	public PopulateChildMapStructuresAction() {
		super();
		// The action starts disabled until refreshEnablement finds a qualifying selection.
		setEnabled(false);
		setText(bundle.getString("EditorAction.Map.Commands.Populate.Children.label"));
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
	}

	public boolean onContextMenu(IMappingViewer viewer) {
		// The action appears on the context menu only when the tree usage has the bit with value 4
		// set; for example, usage 5 qualifies but 3 does not.
		return (viewer.getTreeUsage() & 4) > 0;
	}

	private MapStructureStatement getSelectedTarget() {
		SelectionProviderMediator sMed = getSelectionProvider();
		if (sMed == null) {
			return null;
		}
		// The focused viewer must carry the same usage bit, otherwise the selection does not
		// count.
		if ((sMed.getViewerInFocusUsage() & 4) == 0) {
			return null;
		}

		List selected = sMed.getCommandTreeSelection();
		// Exactly one node must be selected; an empty or multiple selection yields null and
		// disables the action.
		if (selected.size() != 1) {
			return null;
		}

		Object tree = selected.get(0);
		if (!(tree instanceof AbstractMapTreeNode)) {
			return null;
		}

		int treeNodeID = ((AbstractMapTreeNode)tree).getNodeID();
		switch (treeNodeID)
		{
			case 1008:
			case 1009:
			case 1010: {
				Object modelObject = ((AbstractMapTreeNode)tree).getModelObject();
				if (modelObject instanceof MapStructureStatement) {
					MapStructureStatement tgt = (MapStructureStatement)modelObject;
					if (tgt.getMappable() != null) {
						return tgt;
					}
				}
			}
			break;

			case 1015: {
				ElementMsgStatement tgt = (ElementMsgStatement)((AbstractMapTreeNode)tree).getModelObject();
				// An explicit xsi type takes precedence; otherwise the type comes from the
				// resolved element declaration, when the mappable is an XSD element declaration.
				XSDTypeDefinition xsType = tgt.getXsiType();
				if (xsType == null) {
					EObject modelObject = tgt.getMappable();
					if (modelObject != null) {
						EClass eClass = modelObject.eClass();
						if (eClass == XSDPackage.eINSTANCE.getXSDElementDeclaration()) {
							XSDElementDeclaration xsElement = ((XSDElementDeclaration)modelObject).getResolvedElementDeclaration();
							xsType = xsElement.getTypeDefinition();
						}
					}
				}

				if (xsType != null) {
					EClass eClass = xsType.eClass();
					// Only complex type definitions qualify; a simple type or no type leaves the
					// result null.
					if (eClass == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
						return tgt;
					}
				}
			}
			break;
		}

		return null;
	}

	protected void refreshEnablement() {
		setEnabled(getSelectedTarget() != null);
	}

	public void run() {
		MapStructureStatement tgt = getSelectedTarget();
		// The selection is checked again because it may have changed since enablement was
		// computed.
		if (tgt == null) {
			return;
		}
		PopulateDialog dialog = new PopulateDialog(MappingPlugin.getInstance().getShell(), tgt, getEditDomain());
		// The reveal happens only when the dialog returns OK; cancelling leaves the selection
		// unchanged.
		if (dialog.open() == Window.OK) {
			SelectionProviderMediator sMed = getSelectionProvider();
			MappableReferenceExpression mappableReference = new ReferenceFactory(tgt).getReferenceExpression();
			if (mappableReference != null) {
				sMed.selectReveal(mappableReference, 4);
			}
		}
	}
}
