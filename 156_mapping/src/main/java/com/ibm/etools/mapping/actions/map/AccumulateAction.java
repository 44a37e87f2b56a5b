/*
 * Lets the user create an accumulate mapping from one selected source tree node to one selected
 * target tree node. refreshEnablement needs a selection provider whose focused viewer's usage
 * shares a bit with mask 3, plus exactly one node on each side. It then asks
 * isValidSourceSelection and isValidTargetSelection, which mostly accept schema components whose
 * type the XSDApiHelper calls numeric, or database columns. run builds mappable references from
 * the first selected node on each side, wraps them in an AccumulateCommand on the editor's command
 * stack, and then selects and reveals the target. The target check is stricter than the source
 * check: it also rejects fixed values, and it accepts a column only under an insert or update
 * statement.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.actions.AbstractSelectionAction;
import com.ibm.etools.mapping.command.mapfrom.AccumulateCommand;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.mxsd.IDerivedTypeElementNode;
import com.ibm.etools.mapping.treenode.mxsd.IMXSDFolderNode;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class AccumulateAction extends AbstractSelectionAction {
	
	/**
	 * The same string is used as both the action id and the action definition id in the
	 * constructor.
	 */
	public static final String ACTION_ID =
		"com.ibm.etools.mft.mapping.accumulate"; //$NON-NLS-1$
	
	public AccumulateAction() {
		super();
		// Starts disabled; only refreshEnablement turns it on, once a suitable selection exists.
		setEnabled(false);
		setText(bundle.getString("EditorAction.Map.Commands.Accumulate.label")); //$NON-NLS-1$
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.actions.AbstractSelectionAction#refreshEnablement()
	 */
	protected void refreshEnablement() {
		boolean enable = false;
		SelectionProviderMediator selectionProvider = getSelectionProvider();
		// Without a selection provider, or when the focused viewer's usage flags share no bit with
		// mask 3, enable stays false.
		if (selectionProvider != null
			&& ((selectionProvider.getViewerInFocusUsage()
				& 3)
				!= 0)) {
			List sourceSelections = selectionProvider.getSourceTreeSelection();
			List targetSelections = selectionProvider.getTargetTreeSelection();
			// Exactly one node per side is required; an empty or multiple selection on either side
			// leaves the action disabled. The casts below assume every selected tree item is an
			// AbstractMappableTreeNode.
			if (sourceSelections.size() == 1 && targetSelections.size() == 1) {
				AbstractMappableTreeNode srcNode = 
					(AbstractMappableTreeNode) sourceSelections.get(0);
				AbstractMappableTreeNode tgtNode =  
					(AbstractMappableTreeNode) targetSelections.get(0);
				enable =
					isValidSourceSelection(srcNode)
						&& isValidTargetSelection(tgtNode);				
			}			
		}		
		setEnabled(enable);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		SelectionProviderMediator selProvider = getSelectionProvider();
		if (selProvider != null) {
			List sourceSelections = selProvider.getSourceTreeSelection();
			List targetSelections = selProvider.getTargetTreeSelection();
			// run re-reads the selection and only guards against empty lists; if more than one
			// node is selected, only the first of each list is used.
			if (sourceSelections.isEmpty() || targetSelections.isEmpty()) return;
			AbstractMappableTreeNode srcNode = (AbstractMappableTreeNode) sourceSelections.get(0);
			AbstractMappableTreeNode tgtNode = (AbstractMappableTreeNode) targetSelections.get(0);
			MappableReferenceExpression srcMre = srcNode.createMappableReference();
			MappableReferenceExpression tgtMre = tgtNode.createMappableReference();
			
			AccumulateCommand command;
			try {
				// Lines-model refresh is switched off while the command is built and executed; the
				// finally block turns it back on even when the constructor or execute throws.
				getActiveEditor().setRefreshForLinesModel(false);
				command =
					new AccumulateCommand(
						getEditDomain(),
						srcMre,
						tgtMre);
				getCommandStack().execute(command);
			} finally {
				getActiveEditor().setRefreshForLinesModel(true);
			}
			
			// select and reveal the target
			getSelectionProvider().selectReveal(tgtMre, 4);
		}
			
	}

	/**
	 * Folder nodes are never valid. Schema components are dispatched on the classifier id of their
	 * EMF class, a database column is valid with no further check, and any other model object
	 * gives false.
	 */
	private boolean isValidSourceSelection(AbstractTreeNode node) {
		boolean isValid = false;
		
		if ((!(node instanceof IMXSDFolderNode))) {
			Object modelObject = node.getModelObject();
			XSDApiHelper helper = XSDApiHelper.getInstance();
			if (modelObject instanceof XSDConcreteComponent) {
				XSDConcreteComponent component = (XSDConcreteComponent) modelObject;
				switch (component.eClass().getClassifierID()) {
					case 8 : // complex type definition
						// Complex type on a derived-type node: the base element must not be
						// abstract, the type itself must not be abstract and must have simple
						// content, and its root type must be a simple type the helper calls
						// numeric; every other path leaves false.
						if ((node instanceof IDerivedTypeElementNode) 
								&& !((IDerivedTypeElementNode) node).getBaseTypeElement().getResolvedElementDeclaration().isAbstract()) {
							XSDComplexTypeDefinition td = (XSDComplexTypeDefinition) component;							
							if (!td.isAbstract() &&
								XSDContentTypeCategory.SIMPLE_LITERAL == td.getContentTypeCategory()) {
								XSDTypeDefinition xsdType = td.getRootType();
								// the root type has to be a numeric simple datatype to be valid
								if (xsdType instanceof XSDSimpleTypeDefinition) {
									XSDSimpleTypeDefinition st = (XSDSimpleTypeDefinition) xsdType;
									if (helper.isNumericDataType(st)) {
										isValid = true;
									}
								}
							}
						}
						break;
					case 50 : // simple type definition
						// Any node that is not a derived-type node stays invalid here, whatever
						// its simple type.
						if ((node instanceof IDerivedTypeElementNode) 
								&& !((IDerivedTypeElementNode) node).getBaseTypeElement().getResolvedElementDeclaration().isAbstract()) {
							isValid = helper.isNumericDataType((XSDSimpleTypeDefinition) component);
						}
						break;
					case 1 : // attribute declaration
						XSDAttributeDeclaration attr = (XSDAttributeDeclaration) modelObject;
						// Prohibited attributes are rejected; the type is read from the resolved
						// declaration, so an attribute reference is judged by the declaration it
						// refers to.
						if (!helper.isProhibited(attr)) {
							XSDAttributeDeclaration resAttr = attr.getResolvedAttributeDeclaration();
							isValid =
								helper.isNumericDataType(
									resAttr.getTypeDefinition());
						}
						break;
					case 13 : // element declaration
						XSDElementDeclaration ed = (XSDElementDeclaration) component;
						// An abstract resolved element leaves the switch with false; the type also
						// comes from the resolved declaration, and a null type definition stays
						// invalid.
						if (ed.getResolvedElementDeclaration().isAbstract()) {
							break;
						}
						XSDTypeDefinition typeDef =
							ed.getResolvedElementDeclaration().getTypeDefinition();
						if (typeDef instanceof XSDSimpleTypeDefinition) {
							isValid =
								helper.isNumericDataType(
									(XSDSimpleTypeDefinition) typeDef);
						} else if (typeDef != null) {
							XSDComplexTypeDefinition td = (XSDComplexTypeDefinition) typeDef; 							
							if (!td.isAbstract() &&
								XSDContentTypeCategory.SIMPLE_LITERAL == td.getContentTypeCategory()) {
								XSDTypeDefinition xsdType = typeDef.getRootType();
								// this has to be a numeric simple datatype to be valid
								if (xsdType instanceof XSDSimpleTypeDefinition) {
									isValid = helper.isNumericDataType((XSDSimpleTypeDefinition) xsdType);
								}
							}
						}
						break;
					default :
						break;
				}				
			} else if (modelObject instanceof RDBColumn) {					
				isValid = true;
			}
		}	
		return isValid;
	}

	/**
	 * Mirrors isValidSourceSelection, but also rejects any base element, element or attribute that
	 * carries a fixed value, and accepts a column only under an insert or update statement.
	 */
	private boolean isValidTargetSelection(AbstractTreeNode node) {
		boolean isValid = false;
		
		if ((!(node instanceof IMXSDFolderNode))) {
			Object modelObject = node.getModelObject();
			XSDApiHelper helper = XSDApiHelper.getInstance();
			if (modelObject instanceof XSDConcreteComponent) {
				XSDConcreteComponent component = (XSDConcreteComponent) modelObject;
				switch (component.eClass().getClassifierID()) {
					case 8 : // complex type definition
						if ((node instanceof IDerivedTypeElementNode)) {
							XSDElementDeclaration ed = ((IDerivedTypeElementNode) node).getBaseTypeElement().getResolvedElementDeclaration();
							// Both checks apply to the base element of the derived-type node, not
							// to the complex type being tested.
							if (!ed.isAbstract() && !helper.hasFixedValue(ed)) {
								XSDComplexTypeDefinition td = (XSDComplexTypeDefinition) component;							
								if (!td.isAbstract() &&
									XSDContentTypeCategory.SIMPLE_LITERAL == td.getContentTypeCategory()) {
									XSDTypeDefinition xsdType = td.getRootType();
									// the root type has to be a numeric simple datatype to be valid
									if (xsdType instanceof XSDSimpleTypeDefinition) {
										XSDSimpleTypeDefinition st = (XSDSimpleTypeDefinition) xsdType;
										if (helper.isNumericDataType(st)) {
											isValid = true;
										}
									}
								}
							}
						}
						break;
					case 1 : // attribute declaration
						XSDAttributeDeclaration attr = (XSDAttributeDeclaration) modelObject;
						if (!helper.isProhibited(attr)) {
							XSDAttributeDeclaration resAttr = attr.getResolvedAttributeDeclaration();
							// The fixed-value check uses the resolved declaration, while the
							// prohibited check above uses the attribute as selected.
							if (!helper.hasFixedValue(resAttr)) {
								isValid =
									helper.isNumericDataType(
										resAttr.getTypeDefinition());
							}
						}
						break;
					case 13 : // element declaration
						XSDElementDeclaration ed = (XSDElementDeclaration) component;
						if (ed.getResolvedElementDeclaration().isAbstract()) {
							break;
						}
						// A fixed value on the resolved element declaration disqualifies it before
						// its type is examined.
						if (helper.hasFixedValue(ed.getResolvedElementDeclaration())) {
							break;
						}
						XSDTypeDefinition typeDef =
							ed.getResolvedElementDeclaration().getTypeDefinition();
						if (typeDef instanceof XSDSimpleTypeDefinition) {
							isValid = helper.isNumericDataType((XSDSimpleTypeDefinition) typeDef);
							// For a simple type, the helper's numeric result is final.
							break;
						} else if (typeDef != null) {
							XSDComplexTypeDefinition td = (XSDComplexTypeDefinition) typeDef; 							
							if (!td.isAbstract() &&
								XSDContentTypeCategory.SIMPLE_LITERAL == td.getContentTypeCategory()) {
								XSDTypeDefinition xsdType = typeDef.getRootType();
								// this has to be a numeric simple datatype to be valid
								if (xsdType instanceof XSDSimpleTypeDefinition) {
									isValid = helper.isNumericDataType((XSDSimpleTypeDefinition) xsdType);
									break;
								}
							}
						}
						// then drop into base type
					case 50 : // simple type definition
						// Derived-type node: valid only if its base element is neither abstract
						// nor fixed and the helper's numeric check passes.
						if (node instanceof IDerivedTypeElementNode) {
							XSDElementDeclaration baseEd = ((IDerivedTypeElementNode) node).getBaseTypeElement().getResolvedElementDeclaration();
							if (!baseEd.isAbstract() && !helper.hasFixedValue(baseEd)) {
								isValid = helper.isNumericDataType((XSDSimpleTypeDefinition)component);
							}
						}
						break;						
				}
				
				
			} else if (modelObject instanceof RDBColumn && node instanceof AbstractMappableTreeNode) {
				// The map root is compared by exact EClass identity with the insert and update
				// statement classes; a null map root, or any other statement type, leaves the
				// column invalid.
				MapRoot mapRoot = ((AbstractMappableTreeNode)node).getMappableReference().getMapRoot();
				if (mapRoot != null) {
					EClass mapRootClass = mapRoot.eClass();
					if (mapRootClass == RdbPackage.eINSTANCE.getInsertStatement() || mapRootClass == RdbPackage.eINSTANCE.getUpdateStatement()) {
						isValid = true;
					}						
				}					
			}
		}	
		return isValid;
	}

	/**
	 * The action is offered in a viewer's context menu when that viewer's tree usage shares a bit
	 * with mask 3, the same mask refreshEnablement tests against the focused viewer's usage.
	 */
	public boolean onContextMenu(IMappingViewer viewer) {
		return (viewer.getTreeUsage() & 3)	> 0;
	}
}
