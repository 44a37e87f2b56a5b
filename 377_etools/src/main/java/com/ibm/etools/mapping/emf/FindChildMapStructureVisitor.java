/*
 * Collects, from under a mapping statement, the structural statements that map exactly the same
 * model object as a given path segment or schema component. Each getStatements overload first
 * loads the shared fields mappable, head and type and creates a fresh result set, then starts the
 * traversal. Container statements pass the visitor on to their children. Leaf statements add
 * themselves when their mappable is the same instance, and element statements must also carry the
 * same xsi type. Because this state lives in fields, one traversal must finish before the next
 * getStatements call begins.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public class FindChildMapStructureVisitor extends AbstractMsgRdbStatementVisitor {

	public static final String copyright =
		"Licensed Material - Property of Example Corp. All Rights Reserved.";

	/**
	 * Matched by reference (==) in every leaf visit, so an equal but distinct instance never
	 * matches.
	 */
	private EObject mappable;
	private XSDElementDeclaration head;
	/**
	 * Xsi type that element statements must also carry. The overloads without a head type set it
	 * to null, so there only elements without an xsi type match.
	 */
	private XSDTypeDefinition type;
	private Set foundStructures;
	
	/**
	 * Only the children of statement are visited, not statement itself. For a message path
	 * component, the first mappable supplies the schema component, head element and xsi type. With
	 * no first mappable all three become null, and then only children whose mappable is null are
	 * collected, with element children also needing a null xsi type.
	 */
	public Set getStatements(MapStructureStatement statement, MapPathSegment pathSeg) {
		if (pathSeg instanceof MsgPathComponent) {
			MsgMappable firstMapable= ((MsgPathComponent)pathSeg).getFirstMappable();
			if (firstMapable != null) {
				mappable= firstMapable.getXsdComponent();
				head= firstMapable.getHeadElement();
				type= firstMapable.getXsiType();
			}
			else {
				mappable = head = null;
				type = null;
			}
		}
		else {
			// Any other segment kind supplies only its mappable; type is null, so an element
			// statement matches only when it has no xsi type.
			mappable = pathSeg.getMappable();
			head = null;
			type = null;
		}
		// A new set on each call means a set returned earlier is not changed by later searches.
		foundStructures = new HashSet();
		for (Iterator i=statement.getBlockContents().iterator(); i.hasNext(); ) {
			Statement child = (Statement)i.next();
			child.accept(this);
		}
		return foundStructures;
	}

	public Set getStatements(MsgTargetMapStatement statement, XSDConcreteComponent mapable) {
		mappable= mapable;
		head = null;
		type = null;
		foundStructures = new HashSet();
		// Unlike the first overload, statement itself is visited. Its visit method expands its
		// block, so the target statement is not added, only the matching statements beneath it.
		statement.accept(this);
		return foundStructures;
	}

	public Set getStatements(MsgTargetMapStatement statement, XSDElementDeclaration mapable,
		XSDElementDeclaration headElem, XSDTypeDefinition headType) {
		mappable= mapable;
		head= headElem;
		type= headType;
		foundStructures = new HashSet();
		statement.accept(this);
		return foundStructures;
	}
	
	public void visit(AttributeMsgStatement attrStatement) {
		if (attrStatement.getMappable() == mappable) {
			foundStructures.add(attrStatement);
		}
	}
	
	public void visit(ColumnStatement colStatement) {
		if (colStatement.getMappable() == mappable) {
			foundStructures.add(colStatement);
		}
	}
	
	/**
	 * Leaf visits do not expand their contents, so a match nested inside a matching element is not
	 * collected.
	 */
	public void visit(ElementMsgStatement elemStatement) {
		if ((elemStatement.getMappable() == mappable) && elemStatement.getXsiType() == type) {
			foundStructures.add(elemStatement);
		}
	}
	
	public void visit(InsertStatement insertStatement) {
		expandBlockContent(insertStatement);
	}
	
	public void visit(MsgTargetMapStatement targetMapStatement) {
		expandBlockContent(targetMapStatement);
	}
	
	public void visit(SelectStatement selectStatement) {
		expandBlockContent(selectStatement);
	}

	public void visit(UpdateStatement updateStatement) {
		expandBlockContent(updateStatement);
	}
	
	public void visit(WildcardAttributeMsgStatement wildAttrStatement) {
		if (wildAttrStatement.getMappable() == mappable) {
			foundStructures.add(wildAttrStatement);
		}
	}
	
	public void visit(WildcardMsgStatement wildcardStatement) {
		if (wildcardStatement.getMappable() == mappable) {
			foundStructures.add(wildcardStatement);
		}
	}

	/**
	 * Depth-first in block order; each child dispatches back to the visit method for its own type.
	 */
	protected void expandBlockContent(BlockOpenStatement statement) {
		for (Iterator i=statement.getBlockContents().iterator(); i.hasNext(); ) {
			Statement child = (Statement)i.next();
			child.accept(this);
		}
	}

	public void visit(ComplexTypeMsgStatement complexTypeStatement) {
		if (complexTypeStatement.getMappable() == mappable) {
			foundStructures.add(complexTypeStatement);
		}
	}

	public void visit(SimpleTypeMsgStatement simpleTypeStatement) {
		if (simpleTypeStatement.getMappable() == mappable) {
			foundStructures.add(simpleTypeStatement);
		}
	}

	public void visit(ConditionStatement conditionStatement) {
   		expandBlockContent(conditionStatement);
	}
	public void visit(DefaultStatement defaultStatement) {
   		expandBlockContent(defaultStatement);
	}                                                   
	public void visit(ForEachStatement forEachStatement) {
   		expandBlockContent(forEachStatement);
	}                                            
	public void visit(QualifyStatement qualifyStatement) {
		expandBlockContent(qualifyStatement);
	}

}
