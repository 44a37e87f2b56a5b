/*
 * Adds a parent expansion handler to the base strategy for expanding message models. isChoice
 * reads the handler's stack of enclosing model groups to tell whether the node lies under a choice
 * group. findOrComposeQualify puts a new statement inside a condition branch of a qualify
 * statement in the parent block, reusing the last qualify statement there or creating one. The
 * condition text comes from formConditionExpression, which subclasses can override, and
 * createDefaultConditionStatement uses it as well.
 */
package com.ibm.etools.mapping.expansion;

import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.QualifyStatement;

import java.util.Iterator;
import java.util.Stack;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDModelGroup;

/**
 *
 * Contains the various methods and strategies for expanding the tree
 */
public abstract class AbstractMsgExpansionStrategy extends AbstractExpansionStrategy {

	/**
	 * Supplies the parent group stack and the edit domain; the base class's findIndex also reaches
	 * it for message target roots.
	 */
	protected final ParentMsgExpansionHandler expansionHandler;

	public AbstractMsgExpansionStrategy(ParentMsgExpansionHandler expansionHandler,
			EObject expansionNode, EObject mappable, MapStructureStatement parent) {
		super(expansionNode, mappable, parent);
		this.expansionHandler = expansionHandler;
	}

	public abstract void expand();

	/**
	 * True as soon as any group on the stack has the CHOICE compositor; a null stack, null groups
	 * and groups without a compositor count as no choice. Each stack entry is cast to
	 * XSDModelGroup.
	 */
	protected final boolean isChoice() {
		Stack parentGroups = expansionHandler.getParentGroups();
		if (parentGroups == null) return false;
		
		Iterator it = parentGroups.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
				
			XSDModelGroup group = (XSDModelGroup) obj;
			if (group == null) continue;

			XSDCompositor cmt = group.getCompositor();
			if (cmt == null) continue;
				
			if (XSDCompositor.CHOICE ==  cmt.getValue()) return true;
		}
		return false;
	}

	protected void findOrComposeQualify(MapStructureStatement statement, boolean canOverlap) {

		QualifyStatement qualifyStmt = null;
		Iterator it = parentStatement.getBlockContents().iterator();

		// look for an existing qualify statement
		while (it.hasNext()) {
			Object child = it.next();
			if (child instanceof QualifyStatement) {
				qualifyStmt = (QualifyStatement)child;
			}
		}
		
		// When there is no qualify statement yet, a new one is created; it only enters the block
		// in the placement step below.
		if (qualifyStmt == null) {
			qualifyStmt = MaplangFactory.eINSTANCE.createQualifyStatement();
		}
	
		// Add statement to a condition block
		ConditionStatement cstmt = MaplangFactory.eINSTANCE.createConditionStatement();
		// Each call adds one more condition branch to the same qualify statement.
		String formedExp = formConditionExpression();
		cstmt.setCondition((new MappingExpressionParser(formedExp).getExpression()));
		cstmt.getBlockContents().add(statement);
		qualifyStmt.getBlockContents().add(cstmt);

		int index = findIndex();

		if (index == -1) {
			parentStatement.getBlockContents().add(qualifyStmt);
		} else {
			int pos = adjustIndex(index);
			EList list = parentStatement.getBlockContents();
			// At or past the end, the qualify statement is appended unless it is already in the
			// block, so a reused one keeps its place.
			if (list.size() <= pos) {
				boolean found = false;
				Iterator ci = parentStatement.getBlockContents().iterator();
				while (ci.hasNext()) {
					Object object = ci.next();
					if (qualifyStmt.equals(object)) {
						found = true;
						break;
					}
				}
				if (!found) ((BasicEList)list).add(qualifyStmt);
			} else {
				// The same check applies to a position inside the list: a reused qualify statement
				// is not moved.
				if (!list.contains(qualifyStmt)) {
					((BasicEList)list).add(pos, qualifyStmt);
				}
			}
		}
	}

	/**
	 * Form condition statement
	 */
	protected String formConditionExpression() {
		return "fn:false()";
	}
	
	/**
	 * Overrides the base version to take its text from formConditionExpression; because it is
	 * final, subclasses can change the condition only through that method.
	 */
	protected final ConditionStatement createDefaultConditionStatement() {
		ConditionStatement condition = MaplangFactory.eINSTANCE.createConditionStatement();
		String formedExp = formConditionExpression();
		condition.setCondition((new MappingExpressionParser(formedExp).getExpression()));
		return condition;
	}
	    
}
