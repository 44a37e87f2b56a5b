/*
 * Builds an Accumulate mapping command when exactly one source node and one target node are
 * selected in the mapping editor trees. createCommand first checks the selection and the focused
 * viewer, then runs two private predicates on the selected nodes. Each predicate looks at the
 * node's model object: either an XSD component, chosen by its EMF classifier id, or an RDB column.
 * Only after both pass does it check that the target is unmapped and the source repeatable, and
 * build an AccumulateCommand. Every failed check returns the shared UnexecutableCommand instance.
 * onContextMenu separately decides menu visibility from the viewer's tree usage bits.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.actions.AbstractSelectionCommandAction;
import com.ibm.etools.mapping.command.mapfrom.AccumulateCommand;
import com.ibm.etools.mapping.commands.MappableReferenceRepeatabilityHelper;
import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.mxsd.IDerivedTypeElementNode;
import com.ibm.etools.mapping.treenode.mxsd.IMXSDFolderNode;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * The action will be used to derive the "Accumulate" mapping command.
 * 
 *
 */
public class AccumulateAction extends AbstractSelectionCommandAction  {


    /**
     * Used both as the action id and as the action definition id in the constructor, so key
     * bindings and menus refer to this same string.
     */
    public static final String ACTION_ID = "com.ibm.etools.mft.mapping.accumulate"; //$NON-NLS-1$


    public AccumulateAction() {
        super();
        // The action is created disabled; its text comes from the inherited resource bundle.
        this.setEnabled(false);
        this.setText(bundle.getString("EditorAction.Map.Commands.Accumulate.label")); //$NON-NLS-1$
        this.setId(ACTION_ID);
        setActionDefinitionId(ACTION_ID);
    }//end ctor
    

    /**
     * @see com.ibm.etools.mapping.actions.AbstractSelectionCommandAction#createCommand()
     */
    protected Command createCommand() {
    	// Default result that every early exit returns, so callers never receive null.
    	Command command = UnexecutableCommand.INSTANCE;
        // A null mediator, or focus outside both trees, leaves the unexecutable command in place.
        SelectionProviderMediator selectionProviderMediator = getSelectionProvider();
        // 3 = source and target tree usage
        if(selectionProviderMediator != null &&
                (selectionProviderMediator.getViewerInFocusUsage() & 3) != 0) {

            // Both tree selections are read even when focus is only in one tree; the size check
            // below needs both.
            List<?> sourceSelection = selectionProviderMediator.getSourceTreeSelection();
            List<?> targetSelection = selectionProviderMediator.getTargetTreeSelection();

            // Return an unexecutable command if the tree selections do not fulfill the
            // requirement for a valid selection.
            
            // Exactly one item must be selected in each tree in order for this
            // command to be enabled.
            if(sourceSelection.size() != 1 || targetSelection.size() != 1) {
                return command;
            }
            
            // These casts require the selected items to be mappable tree nodes; the validity
            // predicates then look at their model objects.
            AbstractMappableTreeNode sourceNode = (AbstractMappableTreeNode) sourceSelection.get(0);
            AbstractMappableTreeNode targetNode = (AbstractMappableTreeNode) targetSelection.get(0);

            if (!isValidSourceSelection(sourceNode) || !isValidTargetSelection(targetNode)) {
            	return command;
            }
            
            // References are created only after both nodes pass validation, so they are not built
            // for selections that will be rejected.
            MappableReferenceExpression sourceMappableReference = sourceNode.createMappableReference();
            // The target reference is checked against the mapping table of the target node's own
            // edit domain, so a target that already has a mapping yields no command.
            MappableReferenceExpression targetMappableReference = targetNode.createMappableReference();

            // make sure that the target of the accumulate is still unmapped
            if(targetNode.getHelper().getEditDomain().getMappingTable().isTargetMapped(targetMappableReference)) {
            	return command;
            }

            // make sure source mappable is an instance property that is repeatable
            MappableReferenceRepeatabilityHelper repeatabilityHelper = new MappableReferenceRepeatabilityHelper(getEditDomain());
            // Uses the action's edit domain; a source that does not refer to a repeating item
            // cannot be accumulated.
            if(!repeatabilityHelper.isReferencedMappableRepeat(sourceMappableReference)) {
                 return command;
            }
                    
            // The only path that produces an executable command: every check above has passed.
            command = new AccumulateCommand(this.getEditDomain(), sourceMappableReference, targetMappableReference);
        }

        return command;
    }//end method
    
    
    /**
     * Accepts any RDB column, or an XSD element, attribute or type whose effective simple type is
     * numeric. For example, a non-abstract element with a numeric simple type reaches case 13 and
     * returns the isNumericDataType result directly.
     */
    private boolean isValidSourceSelection(AbstractTreeNode sourceNode) {
    	// Folder nodes are rejected before their model object is examined.
    	if (sourceNode instanceof IMXSDFolderNode) {
    		return false;
    	}
    	
    	Object mappable = sourceNode.getModelObject();
        XSDApiHelper xsdHelper = XSDApiHelper.getInstance();

        // make sure source mappable is either a numeric property or a column
        if (mappable instanceof XSDConcreteComponent) {
        	XSDConcreteComponent concreteComponent = (XSDConcreteComponent) mappable;
            // The switch keys on the EMF classifier id of the component's class; the inline
            // comments name the kind each id stands for.
            int classifierId = concreteComponent.eClass().getClassifierID();
            
        	switch (classifierId) {
	        case 8: // complex type definition
	        	// A complex type only counts when shown through a derived-type node whose base
	        	// element is not abstract. The type itself must also be non-abstract with simple
	        	// content, and its root type must be a numeric simple type.
	        	if (sourceNode instanceof IDerivedTypeElementNode && 
	        		!((IDerivedTypeElementNode)sourceNode).getBaseTypeElement().getResolvedElementDeclaration().isAbstract()) {
	        		XSDComplexTypeDefinition resolvedComplexType = (XSDComplexTypeDefinition)mappable;
	            	if (!resolvedComplexType.isAbstract() && 
		            		XSDContentTypeCategory.SIMPLE_LITERAL == resolvedComplexType.getContentTypeCategory()) {
	            		XSDTypeDefinition type = resolvedComplexType.getRootType();
	            		if (type instanceof XSDSimpleTypeDefinition) {
	            			return xsdHelper.isNumericDataType((XSDSimpleTypeDefinition)type);
	            		}
		            }	            	
	        	}
	            return false;
	        // A simple type is accepted only through a derived-type node with a non-abstract base
	        // element; otherwise false.
	        case 50: // simple type definition
	        	if (sourceNode instanceof IDerivedTypeElementNode && 
	        		!((IDerivedTypeElementNode)sourceNode).getBaseTypeElement().getResolvedElementDeclaration().isAbstract()) {
	        		return xsdHelper.isNumericDataType((XSDSimpleTypeDefinition)mappable);
	        	}
	        	return false;
	        case 13: // element declaration
	        	XSDElementDeclaration element = (XSDElementDeclaration)mappable;
	        	// Abstract elements are rejected after resolving references, so an element ref to
	        	// an abstract declaration is also rejected.
	        	if (element.getResolvedElementDeclaration().isAbstract()) {
	        		return false;
	        	}
	            XSDTypeDefinition typeDefinition = element.getResolvedElementDeclaration().getTypeDefinition();
	            // An element with no type definition falls through to false.
	            if (typeDefinition != null) { 
	            	if (typeDefinition instanceof XSDSimpleTypeDefinition) {
	            		return xsdHelper.isNumericDataType((XSDSimpleTypeDefinition)typeDefinition);
	            	} else {
		            	// Any type that is not simple is cast as complex; it qualifies only if its
		            	// content is a simple literal with a numeric root type.
		            	XSDComplexTypeDefinition resolvedComplexType = (XSDComplexTypeDefinition)typeDefinition;
		            	if (!resolvedComplexType.isAbstract() && 
		            		XSDContentTypeCategory.SIMPLE_LITERAL == resolvedComplexType.getContentTypeCategory()) {
		            		XSDTypeDefinition type = typeDefinition.getRootType();
		            		if (type instanceof XSDSimpleTypeDefinition) {
			            		return xsdHelper.isNumericDataType((XSDSimpleTypeDefinition)type);
		            		}
			            }
	            	}
	            }
	            return false;
	        case 1: // attribute declaration
	            XSDAttributeDeclaration attribute = (XSDAttributeDeclaration)mappable;
	            // Prohibited attributes are rejected; otherwise the numeric check uses the
	            // resolved declaration's type, so attribute refs are judged by their target.
	            if (xsdHelper.isProhibited(attribute)) {
	        		return false;
	            }
	            XSDAttributeDeclaration resolvedAttribute = attribute.getResolvedAttributeDeclaration();
	            return xsdHelper.isNumericDataType(resolvedAttribute.getTypeDefinition());
            default:
        		return false;
	        }


	            
        } else if (mappable instanceof RDBColumn) {
            // Columns are accepted as sources without looking at their data type.
            return true;
        } else {
        	return false;
        }
    }
    
    /**
     * Follows the source rules but also rejects any element or attribute with a fixed value. A
     * column qualifies only when its node's mappable reference points at an insert or update
     * statement.
     */
    private boolean isValidTargetSelection(AbstractTreeNode targetNode) {
    	if (targetNode instanceof IMXSDFolderNode) {
    		return false;
    	}
    	
    	Object mappable = targetNode.getModelObject();
        XSDApiHelper xsdHelper = XSDApiHelper.getInstance();

        // make sure target mappable is either a numeric property without a fixed value
        // or a column of an insert/update statement
        if (mappable instanceof XSDConcreteComponent) {
        	XSDConcreteComponent concreteComponent = (XSDConcreteComponent) mappable;
            int classifierId = concreteComponent.eClass().getClassifierID();
            
        	switch (classifierId) {
	        case 8: // complex type definition
	        	// Unlike the source check, a complex type outside a derived-type node is rejected
	        	// at once.
	        	if (!(targetNode instanceof IDerivedTypeElementNode)) {
	        		return false;
	        	}
	        	
	        	XSDElementDeclaration baseElement = ((IDerivedTypeElementNode)targetNode).getBaseTypeElement().getResolvedElementDeclaration();
	        	// The base element is checked for abstractness and a fixed value before the
	        	// complex type's content is examined.
	        	if (baseElement.isAbstract() || xsdHelper.hasFixedValue(baseElement)) {
	        		return false;
	        	}
	            	        	
	        	XSDComplexTypeDefinition resolvedComplexType = (XSDComplexTypeDefinition)mappable;
	        	if (!resolvedComplexType.isAbstract() && 
	            		XSDContentTypeCategory.SIMPLE_LITERAL == resolvedComplexType.getContentTypeCategory()) {
	        		XSDTypeDefinition type = resolvedComplexType.getRootType();
	        		if (type instanceof XSDSimpleTypeDefinition) {
	        			return xsdHelper.isNumericDataType((XSDSimpleTypeDefinition)type);
	        		}
	            }	            	
	        	return false;
	        case 13: // element declaration
	        	XSDElementDeclaration element = (XSDElementDeclaration)mappable;
	        	if (element.getResolvedElementDeclaration().isAbstract()) {
	        		return false;
	        	}
	        	// A fixed value on the resolved element means the target cannot receive an
	        	// accumulated value.
	        	if (xsdHelper.hasFixedValue(element.getResolvedElementDeclaration())) {
	        		return false;
	        	}
	        	
	            XSDTypeDefinition typeDefinition = element.getResolvedElementDeclaration().getTypeDefinition();
	            // If the type is null, or is complex without a numeric simple root, control falls
	            // into the simple type case below.
	            if (typeDefinition != null) { 
	            	if (typeDefinition instanceof XSDSimpleTypeDefinition) {
	            		return xsdHelper.isNumericDataType((XSDSimpleTypeDefinition)typeDefinition);
	            	} else {
		            	XSDComplexTypeDefinition derivedComplexType = (XSDComplexTypeDefinition)typeDefinition;
		            	if (!derivedComplexType.isAbstract() && 
		            		XSDContentTypeCategory.SIMPLE_LITERAL == derivedComplexType.getContentTypeCategory()) {
		            		XSDTypeDefinition type = typeDefinition.getRootType();
		            		if (type instanceof XSDSimpleTypeDefinition) {
			            		return xsdHelper.isNumericDataType((XSDSimpleTypeDefinition)type);
		            		}
			            }
	            	}
	            }
	            // falls through to the derived type check
	        case 50: // simple type definition
            	// Only derived-type nodes pass: their base element must be non-abstract with no
            	// fixed value, and the mappable itself is then checked as a numeric simple type.
            	if (targetNode instanceof IDerivedTypeElementNode) {
            		XSDElementDeclaration derivedElement = ((IDerivedTypeElementNode)targetNode).getBaseTypeElement().getResolvedElementDeclaration();
            		if (derivedElement.isAbstract()) return false;
            		if (xsdHelper.hasFixedValue(derivedElement)) {
    	        		return false;
    	        	}
            		return xsdHelper.isNumericDataType((XSDSimpleTypeDefinition)mappable);
            	}
        		return false;
            case 1: // attribute declaration
	            XSDAttributeDeclaration attribute = (XSDAttributeDeclaration)mappable;
	            if (xsdHelper.isProhibited(attribute)) {
	        		return false;
	            }
	            XSDAttributeDeclaration resolvedAttribute = attribute.getResolvedAttributeDeclaration();
	            
	            // Unlike the source check, a fixed value on the resolved attribute rejects it.
	            if (xsdHelper.hasFixedValue(resolvedAttribute)) {
	            	return false;
	            }
	            return xsdHelper.isNumericDataType(resolvedAttribute.getTypeDefinition());
            default:
        		return false;
	        }
        } else if (mappable instanceof RDBColumn && targetNode instanceof AbstractMappableTreeNode) {
        	// For a column node the mappable of its reference is taken as the owning statement; a
        	// null statement yields false.
        	EObject targetStatement = ((AbstractMappableTreeNode) targetNode).getMappableReference().getMappable();
            if (targetStatement != null) {
            	EClass statementClass = targetStatement.eClass();
            	// Exact EClass identity is compared, so only these two statement classes match,
            	// not their subclasses.
            	if (statementClass == RdbPackage.eINSTANCE.getInsertStatement() ||
            		statementClass == RdbPackage.eINSTANCE.getUpdateStatement()) {
            		return true;
            	}
            }
            return false;
        } else {
        	return false;
        }
    }
    
    /**
     * Visible when either of the two low usage bits is set: usage 2 gives 2 & 3 = 2, so true,
     * while usage 4 gives 0, so false.
     */
    public boolean onContextMenu(IMappingViewer mappingViewer) {
        // Accumulate action is visible only when trees are visible.
        return (mappingViewer.getTreeUsage() & 3) > 0;
    }//end method


}//end class
