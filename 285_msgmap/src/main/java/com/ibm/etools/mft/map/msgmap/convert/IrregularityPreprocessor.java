/*
 * Normalizes a map operation tree in two phases. A visitor pass walks every block, children last
 * to first. It uses the contentFlags stack to learn whether each container maps any value and
 * lists containers with none in emptyStatements. It also records, in qualifyNeeded, runs of
 * conditions that have content but sit outside a QualifyStatement. Inside a Qualify, conditions
 * reading fn:false() and everything after one reading fn:true() are skipped. fixup then wraps each
 * recorded run in a new QualifyStatement and removes empty statements, so process must reset
 * state, traverse and fix up in that order.
 */
package com.ibm.etools.mft.map.msgmap.convert;

import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public class IrregularityPreprocessor extends AbstractMsgRdbStatementVisitor {
	private List<ConditionsNoQualify> qualifyNeeded;
	/**
	 * One flag per container being visited; recordContentFound sets the top one true when any
	 * descendant maps a value, and each push is popped before the container reports to its parent.
	 */
	Stack<Boolean> contentFlags;
	/**
	 * Blocks with no content, or skipped inside a Qualify; fixup removes them from their parents
	 * unless the Qualify condition rule keeps them.
	 */
	private List<BlockOpenStatement> emptyStatements;
	
	private static final String FnFalse = "fn:false()";
	private static final String FnTrue = "fn:true()";

	private class ConditionsNoQualify {
		private List<ConditionStatement> conditions;
		private BlockOpenStatement container;
		private int position;

		ConditionsNoQualify(List<ConditionStatement> conditions,
				BlockOpenStatement container, int position) {
			this.conditions = new ArrayList<ConditionStatement>(conditions);
			this.container = container;
			this.position = position;
		}
	}

	/**
	 * Fresh collections let one instance process several map operations; fixup runs only after the
	 * whole tree is visited, because it needs the complete lists.
	 */
	public void process(MapOperation mapOp) {

		qualifyNeeded = new ArrayList<ConditionsNoQualify>();
		contentFlags = new Stack<Boolean>();
		emptyStatements = new ArrayList<BlockOpenStatement>();

		mapOp.accept(this);

		fixup();
	}

	private void fixup() {

		// Children are visited last to first, so groups in one container are recorded with falling
		// positions. Replacing a later run with a single Qualify therefore never shifts the index
		// stored for an earlier run. Example: [A, C1, C2, B] becomes [A, Qualify(C1, C2), B].
		for (ConditionsNoQualify noQualify : qualifyNeeded) {
			List contents = noQualify.container.getBlockContents();
			contents.removeAll(noQualify.conditions);

			QualifyStatement qualify = MaplangFactory.eINSTANCE
					.createQualifyStatement();
			qualify.getBlockContents().addAll(noQualify.conditions);
			contents.add(noQualify.position, qualify);
		}

		for (BlockOpenStatement stmt : emptyStatements) {
			BlockOpenStatement parent = stmt.getBlockOpen();
			boolean keep = false;
			// Special rule for conditions in Qualify: remove ones with
			// fn:false(), keep others if a later sibling has content.
			if (stmt instanceof ConditionStatement
					&& parent instanceof QualifyStatement) {
				ConditionStatement condStmt = (ConditionStatement) stmt;
				Expression cond = condStmt.getCondition();
				// A null condition expression is not treated as fn:false() and goes to the sibling
				// check.
				if (cond != null && FnFalse.equals(cond.getText())) {
					keep = false;
				} else {
					List contents = parent.getBlockContents();
					int idx = contents.indexOf(condStmt);
					// Any later sibling not itself listed as empty keeps this condition, so an
					// empty condition followed by one with content stays in place.
					for (int i = idx + 1; i < contents.size(); i++) {
						if (!emptyStatements.contains(contents.get(i))) {
							keep = true;
						}
					}
				}
			}

			if (!keep) {
				List parentContents = parent.getBlockContents();
				parentContents.remove(stmt);
			}
		}
	}

	@Override
	protected void expandBlockContent(BlockOpenStatement container) {

		List contents = container.getBlockContents();

		// Visiting from last to first sets the order of entries in qualifyNeeded, which fixup
		// depends on for stable indices.
		for (int i = contents.size() - 1; i > -1; i--) {
			((Statement) contents.get(i)).accept(this);
		}
	}

	/**
	 * Attribute, element, column, wildcard, condition, default and for-each statements get their
	 * own content flag through visitContainerStatement. The other block kinds only pass through,
	 * so their descendants report to the nearest flagged container.
	 */
	public void visit(AttributeMsgStatement stmt) {

		visitContainerStatement(stmt);
	}
	
	public void visit(CallOperationStatement stmt) {
		expandBlockContent(stmt);
	}

	public void visit(ColumnStatement stmt) {

		visitContainerStatement(stmt);
	}

	public void visit(ComplexTypeMsgStatement stmt) {

		expandBlockContent(stmt);
	}

	public void visit(DeleteStatement stmt) {

		expandBlockContent(stmt);
	}

	public void visit(ElementMsgStatement stmt) {

		visitContainerStatement(stmt);
	}

	public void visit(InsertStatement stmt) {

		expandBlockContent(stmt);
	}

	public void visit(MsgTargetMapStatement stmt) {

		expandBlockContent(stmt);
	}

	public void visit(SelectStatement stmt) {

		expandBlockContent(stmt);
	}

	public void visit(SimpleTypeMsgStatement stmt) {

		expandBlockContent(stmt);
	}
	
	public void visit(StoredProcedureParameterStatement sPPStatement) {
		expandBlockContent(sPPStatement);
	}

	public void visit(StoredProcedureStatement spStatement) {
		expandBlockContent(spStatement);
	}

	public void visit(UpdateStatement stmt) {

		expandBlockContent(stmt);
	}

	public void visit(WildcardAttributeMsgStatement stmt) {

		visitContainerStatement(stmt);
	}

	public void visit(WildcardMsgStatement stmt) {

		visitContainerStatement(stmt);
	}

	public void visit(ConditionStatement stmt) {

		// Only a condition with content can start a group, and the other conditions in its run
		// join it whether or not they have content.
		if (visitContainerStatement(stmt)) {
			BlockOpenStatement container = stmt.getBlockOpen();
			if (!(container instanceof QualifyStatement)) {
				List contents = container.getBlockContents();
				int index = contents.indexOf(stmt);

				// Only the first of a run of conditions starts a new group.
				if (index == 0
						|| !(contents.get(index - 1) instanceof ConditionStatement)) {
					List conditions = new ArrayList(1);
					conditions.add(stmt);
					for (int i = index + 1; i < contents.size(); i++) {
						Statement content = (Statement) contents.get(i);
						if (content instanceof ConditionStatement) {
							conditions.add((ConditionStatement) content);
						} else {
							break;
						}
					}
					qualifyNeeded.add(new ConditionsNoQualify(conditions,
							container, index));
				}
			}
		}
	}

	public void visit(DefaultStatement stmt) {

		visitContainerStatement(stmt);
	}

	public void visit(ForEachStatement stmt) {

		visitContainerStatement(stmt);
	}

	public void visit(MapOperation mapOp) {

		expandBlockContent(mapOp);
	}

	public void visit(MapFromStatement stmt) {

		// A mapping with a value is the leaf that counts as content; a null value leaves every
		// flag unchanged.
		if (stmt.getValue() != null) {
			recordContentFound();
		}
	}

	public void visit(QualifyStatement stmt) {

		Set skip = new HashSet();
		boolean condition = false;

		// First pass, in document order: once a condition reads fn:true(), every later statement
		// is skipped, and earlier ones reading fn:false() are skipped too. The fn:true() condition
		// itself is still visited.
		Iterator itr = stmt.getBlockContents().iterator();
		while (itr.hasNext()) {
			Statement content = (Statement) itr.next();

			if (condition) {
				skip.add(content);
			} else {
				if (content instanceof ConditionStatement) {
					Expression expr = ((ConditionStatement) content)
							.getCondition();
					if (expr != null) {
						String text = expr.getText();
						if (FnTrue.equals(text)) {
							condition = true;
						} else if (FnFalse.equals(text)) {
							skip.add(content);
						}
					}
				}
			}
		}

		// Prep content flag for roll up
		contentFlags.push(new Boolean(false));

		List contents = stmt.getBlockContents();

		boolean bContentFound = false;
		// The top flag is this Qualify's own, set by any visited child that finds content, so once
		// true it stays true.
		for (int i = contents.size() - 1; i > -1; i--) {
			Statement content = (Statement) contents.get(i);

			if (skip.contains(content)) {
				// Skipped blocks are not visited but are listed as empty so fixup removes them;
				// skipped non-block statements are left alone.
				if (content instanceof BlockOpenStatement) {
					BlockOpenStatement open = (BlockOpenStatement) content;
					emptyStatements.add(open);
				}

			} else {
				content.accept(this);
				boolean contentMapped = contentFlags.peek().booleanValue();
				bContentFound = bContentFound || contentMapped;
			}
		}

		contentFlags.pop();

		// Add content if found or add to empty statements.
		if (bContentFound) {
			recordContentFound();
		} else {
			emptyStatements.add(stmt);
		}
	}

	/**
	 * Returns whether any descendant mapped a value. When one did, the enclosing flag is set;
	 * otherwise the container is listed as empty.
	 */
	private boolean visitContainerStatement(BlockOpenStatement container) {

		// Prep content flag
		contentFlags.push(new Boolean(false));

		// Visit container children
		expandBlockContent(container);

		// Check if container has content
		boolean hasContent = contentFlags.peek().booleanValue();
		contentFlags.pop();

		// Add content if found or add to empty statements.
		if (hasContent) {
			recordContentFound();
		} else {
			emptyStatements.add(container);
		}

		return hasContent;
	}

	private void recordContentFound() {

		// Set parent's content status
		if (!contentFlags.isEmpty() && !contentFlags.peek().booleanValue()) {

			contentFlags.pop();
			contentFlags.push(new Boolean(true));
		}
	}
}
