/*
 * Adds an element statement under a message map root. The statement's xsi type is the simple type
 * being expanded, and it is named by that type's qualified name.
 */
package com.ibm.etools.mapping.expansion;

import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgFactory;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class SimpleTypeDefinitionExpansion extends AbstractMsgExpansionStrategy {

	/*
	 * @see AbstractMsgExpansionStrategy#AbstractMsgExpansionStrategy(ParentMsgExpansionHandler, EObject,
	 *      EObject, MapStructureStatement)
	 */
	public SimpleTypeDefinitionExpansion(
			ParentMsgExpansionHandler parentExpansionHandler, EObject source,
			EObject expansionNode, MapStructureStatement parent) {

		super(parentExpansionHandler, source, expansionNode, parent);
	}

	/*
	 * @see ExpansionStrategy#expand()
	 */
	public void expand() {
		doExpand();
	}

	private void doExpand() {
		// The cast assumes the expansion node is a simple type definition; any other node throws
		// ClassCastException.
		XSDSimpleTypeDefinition mapModelNode = (XSDSimpleTypeDefinition) expansionNode;

		// Both tests check the same thing, so nothing is added unless the mappable is a message
		// map root.
		if (!(mappable instanceof IMsgMapRoot) || !((mappable instanceof IMsgMapRoot))) {
			return;
		} else {
			ElementMsgStatement statement = MsgFactory.eINSTANCE.createElementMsgStatement();
		
			if (statement != null) {
				statement.setXsiType(mapModelNode);
				String qualifiedTypeName = 
						 expansionHandler.getEditDomain().getNamespaceProvider().getQName(mapModelNode);
				statement.setMappableName(qualifiedTypeName);
				addMapFrom(statement);
				// The new statement is appended after any existing block contents, with no check
				// for an equal one already there.
				EList contentList = parentStatement.getBlockContents();
				contentList.add(statement);				
			}
		}
	}
}
