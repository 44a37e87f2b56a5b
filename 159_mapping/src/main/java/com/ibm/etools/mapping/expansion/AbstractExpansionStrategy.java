/*
 * Shared base for strategies that expand one schema component, the expansion node, into a
 * structure statement inside a parent block of the mapping tree. Subclasses build the statement
 * and call isAdditionRequired, which compares it with siblings through compare and compareMappable
 * and records a match in existingChildStatement. When the statement is still needed, findIndex
 * finds the node's position by visiting the XSD mappable or the parent's xsi:type, and adjustIndex
 * maps that position onto the block's current contents. Helpers add an empty or fixed-value
 * map-from to a block and build a default condition that is always false.
 */
package com.ibm.etools.mapping.expansion;

import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.impl.ElementMsgStatementImpl;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public abstract class AbstractExpansionStrategy implements
        IExpansionStrategy {
    
    /**
     * Schema component being expanded; subclasses cast it to the XSD type they handle, and
     * findIndex searches for it only when it is an XSDConcreteComponent.
     */
    protected final EObject expansionNode;
    /**
     * What the parent block maps: either an XSD component whose content is searched for the node's
     * position, or a MsgTargetMapRoot whose own mappable is looked up through the edit domain.
     */
    protected final EObject mappable;
    /**
     * Block that receives new statements; its contents are scanned for duplicates, counted for
     * positions and changed in place.
     */
    protected final MapStructureStatement parentStatement;
    /**
     * Null until isAdditionRequired finds a sibling equal to the candidate; later calls overwrite
     * it only on a new match and never clear it.
     */
    protected MapStructureStatement existingChildStatement;
		
    protected AbstractExpansionStrategy(EObject expansionNode, EObject mappable, MapStructureStatement parent) {
        this.expansionNode = expansionNode;
        this.mappable = mappable;
        this.parentStatement = parent;   
        existingChildStatement = null;
   }
    
    public abstract void expand();
    
    // Adds a map-from statement without a value unless the block already has one
    protected void addMapFrom(BlockOpenStatement statement){
		if(hasMapFrom(statement) == true) return;
		MapFromStatement mapFrom = MaplangFactory.eINSTANCE.createMapFromStatement();
		mapFrom.setValue(null);
		statement.getBlockContents().add(mapFrom);
		return;
	}

    /**
     * Like the one-argument form, but a non-null fixedValue is parsed as a mapping expression and
     * becomes the map-from value; a null fixedValue gives the same empty map-from.
     */
    protected void addMapFrom(BlockOpenStatement statement, String fixedValue) {
		
		if(hasMapFrom(statement) == true) return;
		
		MapFromStatement mapFrom = MaplangFactory.eINSTANCE.createMapFromStatement();
		Expression expression = null;
		if(fixedValue != null) expression =  new MappingExpressionParser(fixedValue).getExpression();
		mapFrom.setValue(expression);
		statement.getBlockContents().add(mapFrom);
		return;
	}

    /**
     * Looks only at the direct children of the block, so a map-from nested in a child block does
     * not count; an empty block gives false.
     */
    protected static boolean hasMapFrom(BlockOpenStatement statement) {
		boolean hasIt = false;
		EList list = statement.getBlockContents();
		for(int i = 0; i < list.size(); i++){
			if(list.get(i) instanceof MapFromStatement){
				hasIt = true;
				break;
			}
		}
		return hasIt;
	}

	/*
	 * Adds the statement to the parent block.
	 */
    protected void addStatementToBlock(MapStructureStatement statement, boolean qualify) {
        // Lets subclasses remove an obsolete sibling before the statement is added
        removeObsoleteSibling(statement);

        int index = findIndex();
        if (qualify) {
            // look for an existing qualify statement
            Iterator it = parentStatement.getBlockContents().iterator();
            QualifyStatement qualifyStmt = MaplangFactory.eINSTANCE.createQualifyStatement();
            while (it.hasNext()) {
                Object obj = it.next();
                if (obj instanceof QualifyStatement) {
                    qualifyStmt = (QualifyStatement)obj;
                }
            }
            // In qualify mode the statement is appended to the end of the block whatever index was
            // computed.
            parentStatement.getBlockContents().add(statement);
        } else {
            EList list = parentStatement.getBlockContents();
            int size =list.size();
            // -1 means no position was found, so the statement goes last.
            if (index == -1) {
                list.add(statement);
            } else {
                int pos = adjustIndex(index);
                // A pos equal to size is a valid append position for EList.add(int, Object);
                // anything larger would throw IndexOutOfBoundsException, so add without an index
                // is used instead.
                if (pos <= size) {
                    list.add(pos, statement);
                } else {
                    list.add(statement);
                }
            }
        }
    }
    
    /**
     * Has no effect here; subclasses override it to remove a sibling before addStatementToBlock
     * places the new statement.
     */
    protected void removeObsoleteSibling(MapStructureStatement statement) {
    }

    /**
     * Adjust the index of where this statement should be added to the parent block.
     * When this is called, index is based on the mappable position.  We have to
     * account for existing statements in the block.
     * 
     * @param index
     * @return adjusted index
     */
    protected final int adjustIndex(int index) {
        // Each map-from in the block moves the position one later, and each element or attribute
        // statement before index does the same. Any other statement moves it back by one only
        // while the position is past index and that statement sits at or before index. Example:
        // for block [map-from, qualify, element] and index 1, the map-from gives 2, the qualify at
        // position 1 brings it back to 1, and the element at position 2 is not before 1, so 1 is
        // returned.
        int newIndex = index;
        int currentIndex = 0;
        Iterator it = parentStatement.getBlockContents().iterator(); 
        while (it.hasNext()) {
            Object obj = it.next();
            // Map-from statements always shift the index
            if (obj instanceof MapFromStatement) {
                newIndex = newIndex + 1;
            // Element and attribute statements before the index shift it
            } else if (obj instanceof ElementMsgStatement || obj instanceof AttributeMsgStatement) {
                if (currentIndex < index) newIndex = newIndex + 1;
            // For non message types of statement  
            } else if (newIndex > index && currentIndex <= index){
                newIndex = newIndex - 1;
            }
            currentIndex++;
        }
        return newIndex;
    }

    /**
     * Equal only when the mappables match by compareMappable and, if both are element statements,
     * their xsi:type names are both null or equal strings; a toCompare that is not a
     * MapStructureStatement is never equal.
     */
    public static boolean compare(MapStructureStatement sourceStructureStatement, Object toCompare) {
        boolean equal = false;
        
        if (toCompare instanceof MapStructureStatement) {
            Object target = ((MapStructureStatement)toCompare).getMappable(); 
            equal = compareMappable(sourceStructureStatement, target);
            if (!equal) return equal;
        
            // At this point, mappable matches. Element statements must also agree
            // on their xsi:type refinement
            if (sourceStructureStatement instanceof ElementMsgStatement && toCompare instanceof ElementMsgStatement) {
                String sourceTypeName = ((ElementMsgStatement)sourceStructureStatement).getXsiTypeName();
                String compareTypeName = ((ElementMsgStatement)toCompare).getXsiTypeName();
                if (compareTypeName == null && sourceTypeName != null) {
                    equal = false;
                } else if (compareTypeName != null && sourceTypeName == null) {
                    equal = false;
                } else if (compareTypeName != null && !compareTypeName.equals(sourceTypeName)) {
                    equal = false;			
                } 
            }
        }
        return equal;
    }

    /**
     * Null on either side gives false. Element declarations are resolved first, so a reference and
     * its global declaration compare equal. If the objects differ, the name-and-namespace check
     * can only succeed when both sides are element declarations and the mappable's name is
     * non-null; a null target namespace counts as the empty string.
     */
    public static boolean compareMappable(MapStructureStatement source, Object mappable) {
        boolean equal = false;
        EObject sourceMappable = source.getMappable();
        String sourceName = null;
        String compareName = null;
        String sourceNamespace=null;
        String compareNamespace=null;
        if (mappable == null) {
            return equal;
        }
        if (sourceMappable == null) {
            return equal;
        }

        if (mappable instanceof XSDElementDeclaration) {
            // The parameter is reassigned to the resolved declaration, so the equals check below
            // also compares resolved objects.
            mappable = ((XSDElementDeclaration)mappable).getResolvedElementDeclaration();
            sourceName = ((XSDElementDeclaration)mappable).getName();
            sourceNamespace = ((XSDElementDeclaration)mappable).getTargetNamespace();
            if (sourceNamespace == null) sourceNamespace = "";
        }
        if (sourceMappable instanceof XSDElementDeclaration) {
            sourceMappable = ((XSDElementDeclaration)sourceMappable).getResolvedElementDeclaration();
            compareName = ((XSDElementDeclaration)sourceMappable).getName();
            compareNamespace = ((XSDElementDeclaration)sourceMappable).getTargetNamespace();
            if (compareNamespace == null) compareNamespace = "";
        }
        
        if (mappable.equals(sourceMappable)) {
            equal = true;
        }
        // Compares the name and namespace if equality fails.
        else if (sourceName != null && sourceName.equals(compareName) && compareNamespace.equals(sourceNamespace)) {
            equal = true;
        }
        return equal;
    }
    
    /**
     * Returns the expansion node's position within the parent block in schema order, or -1 to
     * append; callers pass it through adjustIndex or bound-check it.
     */
    protected int findIndex() {
        int index = -1;
        if (expansionNode instanceof XSDConcreteComponent && mappable instanceof XSDConcreteComponent) {
            XSDConcreteComponent source = (XSDConcreteComponent)mappable;
            boolean found = false;
            XSDTypeDefinition xsiType = null;
            int xsiTypeIndex = -1;
            boolean isSpecializationInSet = false;
            
            // Use the xsi:type of the parent element statement, if any
            if (parentStatement instanceof ElementMsgStatementImpl) {
                xsiType = ((ElementMsgStatementImpl)parentStatement).getXsiType();
            } 
            
            // The handler walks the xsi:type looking for the expansion node, and its index is kept
            // only when the node was found there.
            if (xsiType != null) {
                // Check to see if the expansion node exist in the xsi:type
                SecondaryExpansionHandler handler = new SecondaryExpansionHandler((XSDConcreteComponent)expansionNode);
                handler.visitXSDComponent(xsiType);
                isSpecializationInSet  = handler.isItemFound();
                if (isSpecializationInSet) {
                    xsiTypeIndex = handler.getIndex();
                }
            }

            // Traverse the mappable and find the position of the expansion node
            SecondaryExpansionHandler handler = new SecondaryExpansionHandler((XSDConcreteComponent)expansionNode);
            handler.visitXSDComponent(source);        
            found = handler.isItemFound();
            
            // Example: a block of 3 statements and a node at position 2 of the xsi:type give index
            // 5, past the end, so bound-checking callers append.
            if (isSpecializationInSet && !found){
                // Only found in the xsi:type, so place it after the existing contents
                int size = 0;
                EList contents = parentStatement.getBlockContents();   
                if (contents != null) {
                    size = parentStatement.getBlockContents().size();
                }
                index = size + xsiTypeIndex;
            } else {
                // With an xsi:type, a non-attribute node's schema position is shifted by the
                // number of attribute statements already in the block; for example, position 1
                // with two attribute statements gives 3. Without an xsi:type, the handler's
                // position is used as it is.
                int offset = 0;
                // Count the attribute statements already mapped
                for (Object object : parentStatement.getBlockContents()) {
                    if (object instanceof AttributeMsgStatement) {
                        offset = offset + 1;
                    }
                }
                index = handler.getIndex();
                if (xsiType != null) {
                    // If we xsi:type is defined and the addition is not an attribute, we have to account
                    // for the addition of the attributes 
                    if (!(expansionNode instanceof XSDAttributeDeclaration)) {
                        index = index + offset;
                    }
                }                    
            }
        } else if (mappable instanceof MsgTargetMapRoot){
            index = -1;
            EList contents = parentStatement.getBlockContents();            
            XSDElementDeclaration xsdElement = null;
            String nodeName = null;
            if (expansionNode instanceof XSDElementDeclaration) {
                xsdElement = (XSDElementDeclaration)expansionNode;
                xsdElement = xsdElement.getResolvedElementDeclaration();
                nodeName = xsdElement.getName();
            }
            if (this instanceof AbstractMsgExpansionStrategy) {
                AbstractMsgExpansionStrategy strategy = (AbstractMsgExpansionStrategy)this;
                EObject mappable = strategy.expansionHandler.getEditDomain().getMappable((MapRoot)this.mappable);                   
                if (mappable instanceof XSDConcreteComponent) {
                    XSDConcreteComponent component = (XSDConcreteComponent)mappable;
                    SecondaryExpansionHandler handler = new SecondaryExpansionHandler((XSDConcreteComponent)expansionNode);
                    handler.visitXSDComponent(component);
                    index = handler.getIndex();
                }
            }
        }
        return index;
    }
      
    /**
     * fn:false() is the standard XPath function that returns false, so this default condition
     * never holds.
     */
    protected ConditionStatement createDefaultConditionStatement() {
        ConditionStatement condition = MaplangFactory.eINSTANCE.createConditionStatement();
        // Compute the default
        Expression except = new MappingExpressionParser("fn:false()").getExpression();
        condition.setCondition(except);
        return condition;
    }

    /**
     * Returns false when a sibling already maps the same thing. While scanning, each sibling
     * visited up to a match also gets a leading map-from restored through recoverMissingMapFrom.
     */
    protected boolean isAdditionRequired(MapStructureStatement statement) {
        // scan the list and look for nodes with the same mappable
        boolean result = true;
        EList contents = parentStatement.getBlockContents();
        Iterator it = contents.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            boolean equal = compare(statement, obj);
            recoverMissingMapFrom(obj);
            if (equal) {
                result = false;
                // compare is true only for MapStructureStatement siblings, so this cast holds.
                existingChildStatement = (MapStructureStatement)obj;
                break;
            }
        }
        
        if (result) {
            // One last scan through the structure statements of the block. If one of them
            // already holds this statement, it does not have to be added
            ExpansionVisitor visitor = new ExpansionVisitor(statement);
            it = contents.iterator();
            while (it.hasNext()) {
                Object object = it.next();
                if (object instanceof MapStructureStatement) {
                    MapStructureStatement map = (MapStructureStatement)object;
                    // Only structure statements are visited, and the first match the visitor
                    // reports ends the scan with false.
                    map.accept(visitor);
                    if (visitor.isMatch()) {
                        return false;
                    }
                }    
            }
        }
        return result;
    }

    /**
     * Restores the first map-from statement of a named structure statement
     * when it is missing.
     * 
     * @param object
     */
    protected static void recoverMissingMapFrom(Object object) {
		if (object instanceof NamedMapStructureStatement  
				&& hasMapFrom((BlockOpenStatement)object) == false ) {
			// Inserted at index 0 so the restored map-from comes before the block's existing
			// children.
			MapFromStatement mapFrom = MaplangFactory.eINSTANCE.createMapFromStatement();
			mapFrom.setValue(null);
			((BlockOpenStatement)object).getBlockContents().add(0, mapFrom);
		}	
	}
}
