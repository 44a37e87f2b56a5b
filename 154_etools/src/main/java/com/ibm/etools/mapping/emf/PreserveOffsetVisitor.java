/*
 * Copies offsets from a reference statement tree onto the statements this visitor walks, matching
 * them purely by visit order. The constructor flattens the reference tree into a list. Each visit
 * then takes the next list entry and uses its start offset as the visited statement's stop offset.
 * The pairing is only correct when both walks meet statements in the same sequence.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.ThrowStatement;

import java.util.List;

/**
 * Sets the stop offset of each visited statement from the start offset of
 * the corresponding statement in the tree given at construction.
 */
public class PreserveOffsetVisitor extends AbstractMsgRdbStatementVisitor {
	/**
	 * Built as a field initializer, so it exists before the constructor body runs and can flatten
	 * the reference tree there.
	 */
	private final TreeToListVisitor treeToListVisitor = new TreeToListVisitor();
	/**
	 * Reference statements consumed front to back; this is state shared by all visits and shrinks
	 * by one per preserved statement.
	 */
	private final List list;

	public PreserveOffsetVisitor(Statement node) {
		// Convert the tree to a list so we can easily walk its elements
		node.accept(treeToListVisitor);
		list = treeToListVisitor.getList();
	}

	/**
	 * Pops the list head and writes its start offset as the stop offset of s. If the reference
	 * starts are 10, 25, 40, the first three statements preserved get stop offsets 10, 25, 40.
	 * Once the list is empty, s and any later statements keep their offsets. The cast fails if an
	 * entry is not a Statement.
	 */
	private void preserveOffset(Statement s) {
		// There are times when the old and new statements do not match.
		// When this happens, preserve the original offset and break out.
		if (!(list.size() > 0)) {
			return;
		}

		s.setStopOffset(((Statement) list.remove(0)).getStartOffset());
	}

	public void visit(AttributeMsgStatement o) {
		// expandBlockContent runs first, so any entries consumed during that call are taken before
		// this statement takes its own.
		expandBlockContent(o);
		preserveOffset(o);
	}

	/**
	 * Like the MapFrom and Throw visits, this takes exactly one entry without calling
	 * expandBlockContent.
	 */
	public void visit(CallOperationStatement o) {
		preserveOffset(o);
	}

	public void visit(ColumnStatement o) {
		expandBlockContent(o);
		preserveOffset(o);
	}

	public void visit(ComplexTypeStatement o) {
		expandBlockContent(o);
		preserveOffset(o);
	}

	public void visit(ConditionStatement o) {
		expandBlockContent(o);
		preserveOffset(o);
	}

	public void visit(DefaultStatement o) {
		expandBlockContent(o);
		preserveOffset(o);
	}

	public void visit(DeleteStatement o) {
		expandBlockContent(o);
		preserveOffset(o);
	}

	public void visit(ElementMsgStatement o) {
		expandBlockContent(o);
		preserveOffset(o);
	}

	public void visit(ForEachStatement o) {
		expandBlockContent(o);
		preserveOffset(o);
	}

	public void visit(InsertStatement o) {
		expandBlockContent(o);
		preserveOffset(o);
	}

	public void visit(MapFromStatement s) {
		preserveOffset(s);
	}

	public void visit(MapOperation o) {
		expandBlockContent(o);
		preserveOffset(o);
	}

	public void visit(MsgTargetMapStatement o) {
		expandBlockContent(o);
		preserveOffset(o);
	}

	public void visit(QualifyStatement o) {
		expandBlockContent(o);
		preserveOffset(o);
	}

	public void visit(SelectStatement o) {
		expandBlockContent(o);
		preserveOffset(o);
	}

	public void visit(SimpleTypeStatement o) {
		expandBlockContent(o);
		preserveOffset(o);
	}

	public void visit(ThrowStatement o) {
		preserveOffset(o);
	}

	public void visit(UpdateStatement o) {
		expandBlockContent(o);
		preserveOffset(o);
	}

	public void visit(WildcardAttributeMsgStatement o) {
		expandBlockContent(o);
		preserveOffset(o);
	}

	public void visit(WildcardMsgStatement o) {
		expandBlockContent(o);
		// Same expand-then-preserve order as the other block statements above.
		preserveOffset(o);
	}
}
