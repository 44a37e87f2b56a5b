/*
 * Expands an XSD attribute wildcard into a wildcard attribute statement that holds an empty
 * map-from. The statement is added only when isAdditionRequired finds no equal sibling. It goes at
 * the findIndex position, used without adjustIndex, or at the end when that position is -1 or past
 * the block size.
 */
package com.ibm.etools.mapping.expansion;

import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDWildcard;

public class AttributeWildcardExpansion extends AbstractMsgExpansionStrategy {

	public AttributeWildcardExpansion(ParentMsgExpansionHandler expansionHandler,
			EObject expansionNode, EObject mappable, MapStructureStatement parent) {
		super(expansionHandler, expansionNode, mappable, parent);
	}

	public void expand() {
		doExpand();

	}

	private void doExpand() {
		XSDWildcard wildcard = (XSDWildcard)expansionNode;
		
		WildcardAttributeMsgStatement statement = MsgFactory.eINSTANCE.createWildcardAttributeMsgStatement();
		if (statement != null) {
			statement.setMappable(wildcard);
			// The map-from is added before the duplicate check, while the statement is still
			// outside the tree.
			addMapFrom(statement);
			if (isAdditionRequired(statement)) {
				int index = findIndex();
				EList list = parentStatement.getBlockContents();
				if (index != -1 && index <= list.size()) {
					list.add(index, statement);
				} else {
					list.add(statement);
				}
			}
		}
	}
}
