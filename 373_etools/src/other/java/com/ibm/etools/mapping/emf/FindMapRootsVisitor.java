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
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapRootVisitor;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * Collects map roots chosen by a bit mask; a kind is kept only when all of its required bits are
 * set. For example ROOTS_MSG_SOURCE (2 | 8 = 10) keeps message source roots but no select
 * statements.
 */
public class FindMapRootsVisitor extends AbstractMsgRdbStatementVisitor
		implements IMsgMapRootVisitor, IRdbMapRootVisitor {

	/**
	 * Single-bit flags meant to be ORed together; kinds combine a role bit (select, source,
	 * target) with a domain bit (message, rdb).
	 */
	public static final int ROOTS_SELECT = 1 << 0;

	public static final int ROOTS_SOURCE = 1 << 1;

	public static final int ROOTS_TARGET = 1 << 2;

	public static final int ROOTS_MSG = 1 << 3;

	public static final int ROOTS_RDB = 1 << 4;

	/**
	 * Rdb target statements are included in result set.  
	 */
	public static final int ROOTS_RDB_TARGET = ROOTS_TARGET | ROOTS_RDB;

	/**
	 * Select statements and rdb target statements are included
	 * in result set.  
	 */
	public static final int ROOTS_SEL_RDB_TARGET = ROOTS_SELECT | ROOTS_TARGET | ROOTS_RDB;

	/**
	 * Message source map roots are included in result set.  
	 */
	public static final int ROOTS_MSG_SOURCE = ROOTS_SOURCE | ROOTS_MSG;

	/**
	 * Select statements and message source map roots are included
	 * in result set.  
	 */
	public static final int ROOTS_SEL_MSG_SOURCE = ROOTS_SELECT | ROOTS_SOURCE | ROOTS_MSG;

	/**
	 * Message target map roots and rdb target statements are included
	 * in result set.  
	 */
	public static final int ROOTS_MSG_RDB_TARGET = ROOTS_TARGET | ROOTS_RDB | ROOTS_MSG;

	/**
	 * All map roots including select statements are included
	 * in result set.  
	 */
	public static final int ROOTS_ALL = ROOTS_SELECT | ROOTS_SOURCE | ROOTS_TARGET
			| ROOTS_MSG | ROOTS_RDB;

	private EList roots = new BasicEList();
	
	private final int rootType;

	/**
	 * Constructs a visitor for finding which map roots in a node tree are
	 * statements that fulfill target roots, source roots and/or select rules.
	 * 
	 * @param type type of roots to find
	 */
	public FindMapRootsVisitor(int type) {
		this.rootType = type;
	}

	/**
	 * Returns list of map roots found in node tree.
	 * 
	 * @return <code>EList</code> of map root instances from a top level map
	 *         operation tree.
	 */
	public EList getMapRoots() {
		// Returns an unmodifiable snapshot, so later visits do not change lists already handed
		// out.
		return new BasicEList.UnmodifiableEList(roots.size(), roots.toArray());
	}

	public void visit(AttributeMsgStatement node) {
		// do nothing, good root is parent element
	}

	/**
	 * Rdb target statements are leaves for this search; their children are not visited.
	 */
	public void visit(CallOperationStatement node) {
		if ((rootType & ROOTS_TARGET) > 0 && (rootType & ROOTS_RDB) > 0)
			roots.add(node);
	}

	public void visit(ColumnStatement node) {
		// do nothing, good root is parent (foreach, call op) 
	}

	public void visit(ConditionStatement node) {
		expandBlockContent(node);
	}

	public void visit(DefaultStatement node) {
		expandBlockContent(node);
	}

	public void visit(DeleteStatement node) {
		if ((rootType & ROOTS_TARGET) > 0 && (rootType & ROOTS_RDB) > 0)
			roots.add(node);
	}

	public void visit(ElementMsgStatement node) {
		expandBlockContent(node);
	}

	public void visit(ForEachStatement node) {
		expandBlockContent(node);
	}

	public void visit(InsertStatement node) {
		if ((rootType & ROOTS_TARGET) > 0 && (rootType & ROOTS_RDB) > 0)
			roots.add(node);
	}

	/**
	 * Parameters are visited before the body so source and target roots come ahead of statements
	 * in the result.
	 */
	public void visit(MapOperation node) {
		for (Iterator i = node.getEParameters().iterator(); i.hasNext();)
			((MapRoot) i.next()).accept(this);
		expandBlockContent(node);
	}

	public void visit(MsgSourceMapRoot node) {
		if ((rootType & ROOTS_SOURCE) > 0 && (rootType & ROOTS_MSG) > 0)
			roots.add(node);
	}

	public void visit(MsgTargetMapRoot node) {
		if ((rootType & ROOTS_TARGET) > 0 && (rootType & ROOTS_MSG) > 0)
			roots.add(node);
	}

	public void visit(MsgTargetMapStatement node) {
		expandBlockContent(node);
	}

	public void visit(QualifyStatement node) {
		expandBlockContent(node);
	}

	/**
	 * A select is recorded and still expanded, so roots nested inside it are also found.
	 */
	public void visit(SelectStatement node) {
		if ((rootType & ROOTS_SELECT) > 0)
			roots.add(node);
		expandBlockContent(node);
	}

	public void visit(UpdateStatement node) {
		if ((rootType & ROOTS_TARGET) > 0 && (rootType & ROOTS_RDB) > 0)
			roots.add(node);
	}

	public void visit(WildcardAttributeMsgStatement node) {
		expandBlockContent(node);
	}

	public void visit(WildcardMsgStatement node) {
		expandBlockContent(node);
	}
}
