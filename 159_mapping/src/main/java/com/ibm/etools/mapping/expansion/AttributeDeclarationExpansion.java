/*
 * Expands an XSD attribute declaration into an attribute statement in the parent block. The
 * attribute use containing the declaration supplies a fixed value, which becomes a quoted map-from
 * value, and a prohibited flag, which suppresses the map-from. The statement's name is the QName
 * of the resolved declaration, and the statement is added only when isAdditionRequired finds no
 * equal sibling. Its position comes from a findIndex override that returns 0 when the block
 * already holds an element statement and the schema position is later.
 */
package com.ibm.etools.mapping.expansion;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgFactory;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;
import org.eclipse.xsd.XSDConstraint;

public final class AttributeDeclarationExpansion extends AbstractMsgExpansionStrategy {

	public AttributeDeclarationExpansion(ParentMsgExpansionHandler expansionHandler,
			EObject expansionNode, EObject mappable, MapStructureStatement parent) {
		super(expansionHandler, expansionNode, mappable, parent);
	}

	public void expand() {
		doExpand();
	}

	private void doExpand() {
		XSDAttributeDeclaration attribute = (XSDAttributeDeclaration)expansionNode;
		String fixedValue = null;
		boolean isProhibited = false;
		
		EObject parent = attribute.eContainer();
		if (parent instanceof XSDAttributeUse) {
			XSDConstraint constraint = ((XSDAttributeUse)parent).getConstraint();
			XSDAttributeUseCategory category = ((XSDAttributeUse)parent).getUse();
      if (XSDAttributeUseCategory.PROHIBITED_LITERAL.equals(category)) {
          isProhibited = true;
      }
			if (XSDConstraint.FIXED_LITERAL.equals(constraint)) {
				String lexicalValue = ((XSDAttributeUse)parent).getLexicalValue();
				// The double quotes make the parser read the value as a string literal: a fixed
				// value abc becomes "abc".
				fixedValue = "\"" + lexicalValue + "\"";
			}
		}
		
		XSDAttributeDeclaration resolvedAttribute = attribute.getResolvedAttributeDeclaration();
		EditDomain domain = expansionHandler.getEditDomain();
		AttributeMsgStatement statement = MsgFactory.eINSTANCE.createAttributeMsgStatement();
		// The mappable is the declaration as found, which may be a reference; only the name is
		// taken from the resolved declaration.
		statement.setMappable(attribute);
		statement.setMappableName(domain.getNamespaceProvider().getQName(resolvedAttribute)); 
		if (isAdditionRequired(statement)) {
			// Prohibited attributes get no map-from
			if (!isProhibited) addMapFrom(statement, fixedValue); 
			int index = findIndex();
			boolean hasMapFrom = false;
            EList blockContents = parentStatement.getBlockContents();
            // Index 0 moves past a map-from so the attribute follows it. Example: for block
            // [map-from, element], findIndex gives 0, which becomes 1, so the attribute lands
            // between the two.
            if (index == 0) {
                Iterator it = blockContents.iterator();
                while(it.hasNext()){
                    if (it.next() instanceof MapFromStatement) {
                        hasMapFrom = true;
                        break;
                    }
                }
                if (hasMapFrom) {
                    index = index + 1;
                }
            }
				
			// This position is not passed through adjustIndex; -1, or an index at or past the
			// size, appends.
			if (index != -1 && index < blockContents.size()) {
				blockContents.add(index, statement);
			} else {
				blockContents.add(statement);
			}
		}
	}
	
	/**
	 * Any element statement in the block sets attributeIndex to 0 and stops the scan, so a
	 * positive result from super becomes 0. With no element statements, or when super returns -1
	 * or 0, the value from super is returned unchanged.
	 */
	protected int findIndex() {
		int xsiIndex = super.findIndex();
		int attributeIndex = -1;
		Iterator it = parentStatement.getBlockContents().iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			if (obj instanceof ElementMsgStatement) {
				attributeIndex++;
				break;
			}
		}
		
		if ( attributeIndex != -1 && attributeIndex < xsiIndex) {
			xsiIndex = attributeIndex;
		}
		return xsiIndex;
	}
	

}
