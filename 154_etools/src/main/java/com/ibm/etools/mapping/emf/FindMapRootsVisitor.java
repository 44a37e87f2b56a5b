/*
 * Collects map roots and select-like statements from a map statement tree, filtered by a bitmask
 * passed to the constructor. Statements arrive through the visitor callbacks. Block-like
 * statements pass on to expandBlockContent, and a MapOperation first visits its parameter roots.
 * Only the two message root kinds, selects and stored procedure statements are tested against the
 * mask and appended to the shared roots list, in visit order. Results pile up across every accept
 * call on the same instance and are never cleared, so use a new visitor for each search.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRootVisitor;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class FindMapRootsVisitor extends AbstractMsgRdbStatementVisitor implements IMsgMapRootVisitor {
	
	// options for the underlying maproot search
	public static final int ROOTS_SELECT = 0x01;
	/**
	 * Each option is a single bit, so options combine with bitwise OR and are tested with a
	 * bitwise AND against rootType.
	 */
	public static final int ROOTS_SOURCE = 0x02;
	public static final int ROOTS_TARGET = 0x04;
	public static final int ROOTS_MSG    = 0x08;
	public static final int ROOTS_RDB    = 0x10;
	
	/**
	 * For example, ROOTS_MSG_SOURCE is 0x08 | 0x02 = 0x0A, which matches message source roots but
	 * not message target roots.
	 */
	public static final int ROOTS_RDB_TARGET = ROOTS_RDB | ROOTS_TARGET;
	public static final int ROOTS_SEL_RDB_TARGET = ROOTS_SELECT | ROOTS_RDB | ROOTS_TARGET;
	public static final int ROOTS_MSG_SOURCE = ROOTS_MSG | ROOTS_SOURCE;
	public static final int ROOTS_SEL_MSG_SOURCE = ROOTS_SELECT | ROOTS_MSG_SOURCE;
	public static final int ROOTS_MSG_RDB_TARGET = ROOTS_MSG   | ROOTS_RDB | ROOTS_TARGET;

	/**
	 * 0x1F is 0x01 + 0x02 + 0x04 + 0x08 + 0x10, so every option bit is set.
	 */
	public static final int ROOTS_ALL = 0x1F;

	/**
	 * Matches in visit order; a node that is visited twice is added twice, because nothing checks
	 * for duplicates.
	 */
	private EList roots = new BasicEList();
	private final int rootType;
	
	/** Create a visitor to find map roots.
	 * <P>
	 * @param rootType possible values:
	 *    <li> ROOTS_SELECT: select statements
	 *    <li> ROOTS_SOURCE | ROOTS_RDB:
	 *    <li> ROOTS_SOURCE | ROOTS_MSG:
	 *    <li> ROOTS_TARGET | ROOTS_RDB:
	 *    <li> ROOTS_TARGET | ROOTS_MSG:
	 *    <li> ROOTS_ALL; all map structures
	 * <P>
	 */
	public FindMapRootsVisitor(int rootType) {
		// Fixed for the life of the visitor; a mask of zero records nothing, but the search still
		// walks the blocks it reaches.
		this.rootType = rootType;
	}
	
	public EList getMapRoots() {
		// Returns a read-only snapshot of the current matches, so later visits do not show up in a
		// list that was already returned.
		return new BasicEList.UnmodifiableEList(roots.size(), roots.toArray());
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMapStructureVisitor#visit(com.ibm.etools.mapping.maplang.ConditionStatement)
	 */
	public void visit(ConditionStatement node) {
		expandBlockContent(node);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMapStructureVisitor#visit(com.ibm.etools.mapping.maplang.DefaultStatement)
	 */
	public void visit(DefaultStatement node) {
		expandBlockContent(node);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMapStructureVisitor#visit(com.ibm.etools.mapping.maplang.ForEachStatement)
	 */
	public void visit(ForEachStatement node) {
		expandBlockContent(node);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMapStructureVisitor#visit(com.ibm.etools.mapping.maplang.MapOperation)
	 */
	public void visit(MapOperation operation) {
		// Parameters are visited before the operation's body, so parameter roots come ahead of any
		// roots found inside the body.
		Iterator parms = operation.getEParameters().iterator();
		while (parms.hasNext()) {
			// The cast assumes every entry in the parameter list is a MapRoot; any other element
			// throws ClassCastException.
			MapRoot mapRoot = (MapRoot)parms.next();
			mapRoot.accept(this);
		}
		expandBlockContent(operation);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapRootVisitor#visit(com.ibm.etools.mapping.msg.MsgSourceMapRoot)
	 */
	public void visit(MsgSourceMapRoot node) {
		// Both bits must be set: with ROOTS_MSG_SOURCE (0x0A), 0x0A & 0x02 = 2 and 0x0A & 0x08 =
		// 8, so the root is recorded; with ROOTS_SOURCE alone, the MSG test gives 0 and the root
		// is skipped.
		if (((rootType & ROOTS_SOURCE) > 0) && ((rootType & ROOTS_MSG) > 0)) {
			roots.add(node);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapRootVisitor#visit(com.ibm.etools.mapping.msg.MsgTargetMapRoot)
	 */
	public void visit(MsgTargetMapRoot node) {
		// Needs both the TARGET and MSG bits; ROOTS_MSG_SOURCE (0x0A) fails here because 0x0A &
		// 0x04 = 0.
		if (((rootType & ROOTS_TARGET) > 0) && ((rootType & ROOTS_MSG) > 0)) {
			roots.add(node);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapRootVisitor#visit(com.ibm.etools.mapping.msg.MsgTargetMapStatement)
	 */
	public void visit(MsgTargetMapStatement node) {
		expandBlockContent(node);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMapStructureVisitor#visit(com.ibm.etools.mapping.maplang.QualifyStatement)
	 */
	public void visit(QualifyStatement node) {
		expandBlockContent(node);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMapStructureVisitor#visit(com.ibm.etools.mapping.maplang.SelectStatement)
	 */
	public void visit(SelectStatement node) {
		// The select is added before its contents are expanded, so it appears ahead of any roots
		// nested inside it.
		if ((rootType & ROOTS_SELECT) > 0) {
			roots.add(node);
		}
		// The body is searched even when selects are not wanted, so roots nested under a select
		// are still found.
		expandBlockContent(node);
	}

	/**
	 * A stored procedure call is a source root like a select: recorded when selects are asked
	 * for, and its body searched either way.
	 */
	public void visit(com.ibm.etools.mapping.maplang.StoredProcedureStatement node) {
		if ((rootType & ROOTS_SELECT) > 0) {
			roots.add(node);
		}
		expandBlockContent(node);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapRootVisitor#visit(com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement)
	 */
	public void visit(WildcardAttributeMsgStatement node) {
		expandBlockContent(node);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapRootVisitor#visit(com.ibm.etools.mapping.msg.ElementMsgStatement)
	 */
	public void visit(ElementMsgStatement node) {
		expandBlockContent(node);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapRootVisitor#visit(com.ibm.etools.mapping.msg.WildcardMsgStatement)
	 */
	public void visit(WildcardMsgStatement node) {
		expandBlockContent(node);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapRootVisitor#visit(com.ibm.etools.mapping.msg.AttributeMsgStatement)
	 */
	public void visit(AttributeMsgStatement node) {
	}

}
