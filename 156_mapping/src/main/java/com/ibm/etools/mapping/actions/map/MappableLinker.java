/*
 * Decides whether selected source tree nodes may be mapped to target nodes and, unless only
 * validating, records each mapping by executing a MapFromSourceCommand on the edit domain's
 * command stack. Each node is classed as unmappable, simple or complex from its node ID and XSD
 * model object. A source pairs with a target only when both have the same kind and the target
 * passes the per-ID target checks. For complex kinds, the target's type must also be the same as
 * the source's type or derived from it. Many sources may feed one simple target and one source may
 * feed many targets, but many-to-many is refused.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.command.mapfrom.MapFromSourceCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.IMappableRoot;
import com.ibm.etools.mapping.treenode.mxsd.IDerivedTypeElementNode;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.mapping.xsd.XSDDerivedTypeHelper;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDTypeDefinition;

class MappableLinker {
	/**
	 * Kind codes returned by the mappableKind overloads; a pair is linkable only when both codes
	 * are equal.
	 */
	private static final int UNMAPPABLE = 0;
	private static final int SIMPLE = 1;
	private static final int COMPLEX = 2;
	private XSDDerivedTypeHelper dtHelper = null;

	public MappableLinker(){}

	/**
	 * With several targets, the single source is tried against each target in turn. When
	 * validating, the first failing target returns false. Otherwise a failing target is skipped
	 * and the rest are still mapped, so the result is true. For example, with three targets where
	 * the second is unmappable, the first and third get mappings and true is returned.
	 */
	public boolean createMappings(List sources, List targets, boolean validateOnly){
		if(sources.isEmpty() || targets.isEmpty()){
			return false;
		}
		if(sources.size() > 1 && targets.size() > 1){
			return false;
		}
		if(targets.size() > 1){
			for(int i=0;i<targets.size();i++){
				if(!createMappings(sources, (AbstractMappableTreeNode)targets.get(i), validateOnly) && validateOnly){
					return false;
				}
			}
			return true;
		}

		return createMappings(sources, (AbstractMappableTreeNode)targets.get(0), validateOnly);
	}
	
	/**
	 * Returns true only if every check passes and, when executing, no exception is thrown.
	 */
	protected boolean createMappings(List sources, AbstractMappableTreeNode target, boolean validateOnly){
		int targetKind = mappableKind(target);
		// An unmappable target is invalid.
		if (targetKind == UNMAPPABLE) {
			return false;
		}

		// Rejected before any source is examined, because the command is built from a duplicate of
		// this reference.
		MappableReferenceExpression targetReference = target.getMappableReference();
		EditDomain editDomain = target.getHelper().getEditDomain();
		if (targetReference == null) {
			return false;
		}

		// The source is invalid if:
		//	(1) more than 1 source for a complex target, or
		//	(2) any source does not form a valid pair with the target
		if (sources.size() > 1) {
			if (targetKind != SIMPLE) {
				return false;
			}

			for (Iterator itr = sources.iterator(); itr.hasNext();) {
				AbstractTreeNode source = (AbstractTreeNode) itr.next();
				if (invalidPair(target, targetKind, source)) {
					return false;
				}
			}
		} else {
			if (invalidPair(target, targetKind, (AbstractTreeNode) sources.get(0))) {
				return false;
			}
		}

		if (!validateOnly) {
			// The command gets the results of duplicate(), not the reference objects held by the
			// tree nodes.
			MappableReferenceExpression targetRef = (MappableReferenceExpression) targetReference.duplicate();

			EList sourceRefs = new BasicEList(sources.size());

			for (int i = 0; i < sources.size(); i++) {
				AbstractMappableTreeNode sTree = (AbstractMappableTreeNode)sources.get(i);

				MappableReferenceExpression sourceRef = (MappableReferenceExpression) sTree.getMappableReference().duplicate();

				sourceRefs.add(sourceRef);
			}

			// A failure while building, executing or revealing is logged and reported as false. If
			// only the reveal throws, the command has already run.
			try {
				MapFromSourceCommand cmd = new MapFromSourceCommand(editDomain, sourceRefs, targetRef);
				editDomain.getCommandStack().execute(cmd);
				target.getHelper().getSelectionProvider().selectReveal(targetRef, 4);
			}
			catch (Exception ex) {
				UtilityPlugin.getInstance().getMsgLogger().write(ex);
				return false;
			}
		}

		return true;
	}


	/**
	 * Returns true when the pair must not be linked; the type-derivation test runs only after the
	 * kind, node-ID and target checks have passed, and only for complex kinds.
	 */
	private final boolean invalidPair(AbstractTreeNode target, int targetKind, AbstractTreeNode source){
		// No link if the source kind differs from the target kind.
		if (mappableKind(source) != targetKind) {
			return true;
		}

		// No link between two wildcard mappings
		if (target.getNodeID() == 202 && source.getNodeID() == 202) {
			return true;
		}

		// Do not link if target is an aliased element or attribute, fixed value, or abstract type
		if(invalidTarget(target)) {
			return true;
		}

		// A complex target must be of the same type as the source or derived from it.
		if(targetKind == COMPLEX){
			XSDComplexTypeDefinition sType = getComplexType(source);
			XSDComplexTypeDefinition tType = getComplexType(target);

			if (dtHelper == null)
				dtHelper = new XSDDerivedTypeHelper();

			if (!dtHelper.isSameOrDerivedFrom(tType, sType)) {
				return true;
			}


		}
		return false;
	}

	/**
	 * Dispatches on node ID. Derived-type element nodes are judged by their base element, and
	 * attribute declarations by fixed value and abstract type. Element declarations go through
	 * invalidTargetElement, and node 202 is judged by its parent's map root. All other IDs pass.
	 */
	private final boolean invalidTarget(AbstractTreeNode target) {
		switch(target.getNodeID()){
			case 101:
			case 112: {
				IDerivedTypeElementNode dtTarget = (IDerivedTypeElementNode)target;
				return invalidTargetElement(dtTarget.getBaseTypeElement());
			}
			case 105: {
				XSDAttributeDeclaration xsdAttrDecl = (XSDAttributeDeclaration)target.getModelObject();
				//Do not link if the attribute has a fixed value
				if(XSDApiHelper.getInstance().hasFixedValue(xsdAttrDecl.getResolvedAttributeDeclaration())){
					return true;
				}
				//Do not link if the attribute is of an abstract type
				if(XSDApiHelper.getInstance().isOfAbstractType(xsdAttrDecl)){
					return true;
				}
				break;
			}
			case 107:
			case 113: {
				XSDElementDeclaration xsdElDecl = (XSDElementDeclaration)target.getModelObject();
				return invalidTargetElement(xsdElDecl);
			}
			case 202: {
				// No link when  the mapping container is a DeleteStatement.
				AbstractTreeNode parent = target.getParent();
				if(parent instanceof IMappableRoot && ((IMappableRoot)parent).getMapRoot() instanceof DeleteStatement) {
					return true;
				}
				break;
			}
			default:
				break;
		}
		return false;
	}

	/**
	 * A null or unresolvable declaration counts as invalid, as does an abstract element or one
	 * whose resolved declaration has a fixed value.
	 */
	private final boolean invalidTargetElement(XSDElementDeclaration xsdElDecl) {
		if (xsdElDecl == null) {
			return true;
		}
		XSDElementDeclaration xsdElement = xsdElDecl.getResolvedElementDeclaration();
		if (xsdElement == null) {
			return true;
		}
		if (xsdElement.isAbstract()) {
			return true;
		}
		if (XSDApiHelper.getInstance().hasFixedValue(xsdElement.getResolvedElementDeclaration())) {
			return true;
		}
		return false;
	}

	/**
	 * Element IDs yield the resolved element's named or anonymous type when it is exactly a
	 * complex type definition; 101, 106 and 112 cast the model object directly; other IDs give
	 * null.
	 */
	private final XSDComplexTypeDefinition getComplexType(AbstractTreeNode tree){
		XSDComplexTypeDefinition cType = null;
		switch(tree.getNodeID()){
			case 107:
			case 113: {
				XSDElementDeclaration xsdElement = ((XSDElementDeclaration)tree.getModelObject()).getResolvedElementDeclaration();
				if(xsdElement == null) {
					return null;
				}

				XSDTypeDefinition xsdType = xsdElement.getTypeDefinition();
				if(xsdType == null){
					xsdType = xsdElement.getAnonymousTypeDefinition();
				}
				if(xsdType.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()){
					cType = (XSDComplexTypeDefinition)xsdType;
				}
				break;
			}
			case 101:
			case 106:
			case 112: {
				cType = (XSDComplexTypeDefinition)tree.getModelObject();
				break;
			}
			default:
				break;
		}
		return cType;
	}

	/**
	 * A null model object is unmappable whatever the ID, and unlisted IDs default to unmappable.
	 * Attribute nodes are simple unless prohibited, and element nodes take the kind of their
	 * resolved named or anonymous type.
	 */
	private final int mappableKind(AbstractTreeNode tree){
		if(tree.getModelObject() == null) {
			return UNMAPPABLE;
		}

		int kind = UNMAPPABLE;
		switch (tree.getNodeID()) {
			case 101:
			case 112: {
				kind = mappableKind((XSDComplexTypeDefinition)tree.getModelObject());
				break;
			}

			case 105: {
				if (XSDApiHelper.getInstance().isProhibited((XSDAttributeDeclaration)tree.getModelObject())) {
					kind = UNMAPPABLE;
				} else {
					kind = SIMPLE;
				}
				break;
			}

			case 106: {
				kind = mappableKind((XSDTypeDefinition)tree.getModelObject());
				break;
			}

			case 107:
			case 113: {
				XSDElementDeclaration xsdElement = ((XSDElementDeclaration)tree.getModelObject()).getResolvedElementDeclaration();
				if (xsdElement == null) {
					kind = UNMAPPABLE;
					break;
				}

				XSDTypeDefinition xsdType = xsdElement.getTypeDefinition();
				if(xsdType == null){
					xsdType = xsdElement.getAnonymousTypeDefinition();
				}
				kind = mappableKind(xsdType);
				break;
			}

			case 110: {
				kind = SIMPLE;
				break;
			}

			case 102:
			case 103:
			case 104:
			case 108:
			case 109:
			case 111:
			case 201:
			case 203:
			case 204:
			case 205: {
				kind = UNMAPPABLE;
				break;
			}

			case 202: {
				kind = SIMPLE;
				break;
			}

			default:
				kind = UNMAPPABLE;
				break;
		}

		return kind;
	}

	/**
	 * The eClass is compared exactly, so only an XSDComplexTypeDefinition itself is treated as
	 * complex; any other non-null type counts as simple.
	 */
	private final int mappableKind(XSDTypeDefinition xsdType) {
		int kind = UNMAPPABLE;
		if (xsdType == null) {
			kind = UNMAPPABLE;
		} else if (xsdType.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
			kind = mappableKind((XSDComplexTypeDefinition)xsdType);
		} else {
			kind = SIMPLE;
		}
		return kind;
	}

	/**
	 * A complex type with simple content maps like a simple value; every other content category is
	 * complex.
	 */
	private final int mappableKind(XSDComplexTypeDefinition cType){
		if(cType.getContentTypeCategory().equals(
			XSDContentTypeCategory.SIMPLE_LITERAL)){
			return SIMPLE;
		}
		return COMPLEX;
	}
}
