package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRootVisitor;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapRootVisitor;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.ParameterStatement;
import com.ibm.etools.mapping.rdb.StoredProcedureStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.BasicEList.UnmodifiableEList;
import org.eclipse.emf.common.util.EList;

/**
 * Find all map roots that regard specific, msg, target, rdbms, roots.
 * Use this visitor to collect all map statements into an EList.
 * The ROOTS_* values can be ORed to express the desired combination of roots.
 * Always visits all potential roots, in order of appearance.
 */
public class FindMapRootsVisitor extends AbstractMsgRdbStatementVisitor
	implements IMsgMapRootVisitor, IRdbMapRootVisitor {

	/**
	 * These are bit flags. A statement kind is collected only when every flag it needs is set; for
	 * example, rdb target roots need both ROOTS_TARGET and ROOTS_RDB, which is ROOTS_RDB_TARGET =
	 * 4|16 = 20.
	 */
	public static final int ROOTS_SELECT = 1;
	public static final int ROOTS_SOURCE = 1 << 1;
	public static final int ROOTS_TARGET = 1 << 2;
	public static final int ROOTS_MSG = 1 << 3;
	public static final int ROOTS_RDB = 1 << 4;

	public static final int ROOTS_RDB_TARGET = ROOTS_TARGET | ROOTS_RDB;
	public static final int ROOTS_SEL_RDB_TARGET = ROOTS_SELECT | ROOTS_RDB_TARGET;
	public static final int ROOTS_MSG_SOURCE = ROOTS_SOURCE | ROOTS_MSG;
	public static final int ROOTS_SEL_MSG_SOURCE = ROOTS_SELECT | ROOTS_MSG_SOURCE;
	public static final int ROOTS_MSG_RDB_TARGET = ROOTS_MSG | ROOTS_RDB_TARGET;
	public static final int ROOTS_ALL =
		ROOTS_SELECT | ROOTS_SOURCE | ROOTS_TARGET | ROOTS_MSG | ROOTS_RDB;
	
	/**
	 * Roots accumulate across visits and are never cleared, so use one instance per traversal.
	 */
	private EList roots = new BasicEList();
	private final int rootType;

	public FindMapRootsVisitor(int rootType) {
		this.rootType = rootType;
	}

	public EList getMapRoots() {
		// Returns a snapshot. Roots added by later visits do not appear in a list that was already
		// returned.
		return new UnmodifiableEList(roots.size(), roots.toArray());
	}

	public void visit(AttributeMsgStatement attrMsgStatement) {
		// do nothing, statement can never be a map root
	}

	public void visit(CallOperationStatement callStatement) {
		// collect target-roots in call statements
		if ((rootType & ROOTS_TARGET) > 0 && (rootType & ROOTS_RDB) > 0) {
			roots.add(callStatement);
		}
	}

	public void visit(ColumnStatement colStatement) {
		// do nothing, statement can never be a map root
	}

	public void visit(SimpleTypeMsgStatement simpleMsgTypeStatement) {
		// do nothing, statement can never be a map root
	}

	public void visit(ConditionStatement conditionStatement) {
		// expand block contents to find nested roots
		expandBlockContent(conditionStatement);
	}

	public void visit(DefaultStatement defaultStatement) {
		// expand block contents to find nested roots
		expandBlockContent(defaultStatement);
	}

	public void visit(DeleteStatement deleteStatement) {
		// collect target-roots in delete statement
		if ((rootType & ROOTS_TARGET) > 0 && (rootType & ROOTS_RDB) > 0) {
			roots.add(deleteStatement);
		}
	}

	public void visit(ElementMsgStatement elemMsgStatement) {
		// expand block contents to find nested maps; in all kinds of elements 
		expandBlockContent(elemMsgStatement);
	}

	public void visit(ForEachStatement forEachStatement) {
		// expand block contents to find nested maps
		expandBlockContent(forEachStatement);
	}

	public void visit(InsertStatement insertStatement) {
		// collect target-roots in all insert statements
		if ((rootType & ROOTS_TARGET) > 0 && (rootType & ROOTS_RDB) > 0) {
			roots.add(insertStatement);
		}
	}

	/**
	 * The parameters, which are the map roots, are visited before the body, so the declared roots
	 * come first in the result.
	 */
	public void visit(MapOperation mapOperation) {
		// handle all declarations before body
		for (Iterator i=mapOperation.getEParameters().iterator(); i.hasNext();) {
			MapRoot mapRoot = (MapRoot)i.next();
			mapRoot.accept(this);
		}
		expandBlockContent(mapOperation);
	}

	public void visit(MsgSourceMapRoot mapRootSource) {
		// collect message source-roots
		if ((rootType & ROOTS_SOURCE) > 0 && (rootType & ROOTS_MSG) > 0) {
			roots.add(mapRootSource);
		}
	}

	public void visit(MsgTargetMapRoot mapRootTarget) {
		// collect message target-roots
		if ((rootType & ROOTS_TARGET) > 0 && (rootType & ROOTS_MSG) > 0) {
			roots.add(mapRootTarget);
		}
	}

	public void visit(MsgTargetMapStatement targetMapStatement) {
		// expand block contents to find nested maps
		expandBlockContent(targetMapStatement);
	}

	public void visit(ParameterStatement paramFromColStatement) {
		// do nothing, statement can never be a map root
	}

	public void visit(QualifyStatement qualifyStatement) {
		// expand block contents to find nested maps; in all qualified elements 
		expandBlockContent(qualifyStatement);
	}

	public void visit(SelectStatement selectStatement) {
		// collect select-roots in map operation
		if ((rootType & ROOTS_SELECT) > 0) {
			roots.add(selectStatement);
		}
		// expand block contents to find nested maps
		expandBlockContent(selectStatement);
	}

	public void visit(ComplexTypeMsgStatement complexMsgTypeStatement) {
		// expand block contents to find nested maps; in all kinds of types
		expandBlockContent(complexMsgTypeStatement);
	}

	public void visit(StoredProcedureStatement storedProcStatement) {
		// collect target-roots in stored procedure statements
		if ((rootType & ROOTS_TARGET) > 0 && (rootType & ROOTS_RDB) > 0) {
			roots.add(storedProcStatement);
		}
	}

	public void visit(UpdateStatement updateStatement) {
		// collect target-roots in all update statements
		if ((rootType & ROOTS_TARGET) > 0 && (rootType & ROOTS_RDB) > 0) {
			roots.add(updateStatement);
		}
	}

	public void visit(WildcardAttributeMsgStatement wildAttrMsgStatement) {
		// expand block contents to find nested maps; in all kinds of wildcard attributes
		expandBlockContent(wildAttrMsgStatement);
	}

	public void visit(WildcardMsgStatement wildMsgRootStatement) {
		// expand block contents to find nested maps; in all kinds of wildcard elements
		expandBlockContent(wildMsgRootStatement);
	}
}
