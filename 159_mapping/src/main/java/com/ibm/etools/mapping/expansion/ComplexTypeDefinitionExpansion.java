/*
 * Expands an XSD complex type definition. When the mappable is not a message map root, the parent
 * expansion handler takes over through handleSuperComplexTypeDefinition and nothing is added here.
 * For a message root, an element statement is built with the type as its xsi:type, the type's
 * QName as its name and an empty map-from, and it is appended to the parent block.
 */
package com.ibm.etools.mapping.expansion;

import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgPathComponent;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 *
 * Contains the various methods and strategies for expanding the tree
 */
public class ComplexTypeDefinitionExpansion extends AbstractMsgExpansionStrategy {

	public ComplexTypeDefinitionExpansion(ParentMsgExpansionHandler expansionHandler,
			EObject expansionNode, EObject mappable, MapStructureStatement parent) {
		super(expansionHandler, expansionNode, mappable, parent);
	}

	/**
	 * Creates an element statement for the complex type when the mappable is a
	 * message root; otherwise the handler expands the complex type.
	 */
	public void expand() {
		doExpand();
	}

	public void expand(boolean isRecursive) {
		doExpand(isRecursive);
	}

	private void doExpand() {
		doExpand(false);
	}
	
	private XSDComplexTypeDefinition handleDerivedType() {
		// The cast requires the expansion node to be a complex type definition; with no handler or
		// no path helper, it is returned unchanged.
		XSDComplexTypeDefinition refinedType = (XSDComplexTypeDefinition)expansionNode;
		if (null == expansionHandler) return refinedType;
		if (null == expansionHandler.getPathExpansionHelper()) return refinedType;
		Object lastComponent = null;
		if (null == lastComponent) return refinedType;
		   
		if (lastComponent instanceof MsgPathComponent) {
			XSDTypeDefinition type = ((MsgPathComponent)lastComponent).getXsiType();
			if (null != type && type instanceof XSDComplexTypeDefinition) {
				refinedType = (XSDComplexTypeDefinition)type;				
			}
		}
		
		return refinedType;
	}

	private void doExpand(boolean isRecursive) {
		XSDComplexTypeDefinition complexType = handleDerivedType();
	
		if (!(mappable instanceof IMsgMapRoot)) {
			expansionHandler.handleSuperComplexTypeDefinition(complexType);
		} else {				
			ElementMsgStatement messageStatement = MsgFactory.eINSTANCE.createElementMsgStatement();
			if (null != messageStatement) {
				messageStatement.setXsiType(complexType);
				messageStatement.setMappableName(expansionHandler.getEditDomain().getNamespaceProvider().getQName(complexType));
				addMapFrom(messageStatement);
				// Appended without an isAdditionRequired check or a findIndex position, so each
				// expansion of a root adds another element statement.
				parentStatement.getBlockContents().add(messageStatement);
			}
		}
	}
}
