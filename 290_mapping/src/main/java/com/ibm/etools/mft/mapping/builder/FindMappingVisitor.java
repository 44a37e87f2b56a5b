/*
 * Decides whether a statement tree holds any mapping by walking it as a visitor and keeping the
 * answer in one boolean field. Container statements (message items, columns, database operations,
 * conditions, loops, qualifiers) descend into their children through expandBlockContent only while
 * that field is still false. Leaf statements (call operations and map-from statements) write the
 * field from whether they carry an expression or a value. The field starts false when the visitor
 * is built and isMapped does not clear it, so its state carries over between calls on one
 * instance.
 */
package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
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

/**
 * Visitor class for searching statement tree for non-empty expressions.
 * Implemented by overriding the visit methods, expanding the
 * blocks only if not already mapped.
 */
class FindMappingVisitor extends AbstractMsgRdbStatementVisitor {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2012 " //$NON-NLS-1$
			+ "- All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Result of the walk: written by the call-operation and map-from visits, and read by every
	 * container visit to decide whether to descend.
	 */
	private boolean mapped = false;

	/**
	 * Returns true if the given statement, or any of its children, are mapped.
	 * 
	 * @param root
	 * @return boolean
	 */
	boolean isMapped(MapStructureStatement root) {
		// accept dispatches to the visit overload matching the root's type, which expands children
		// through this same visitor, so the field reflects the whole walk by the time accept
		// returns.
		root.accept(this);
		return mapped;
	}

	/**
	 * Pattern shared by all container visits: once the field is true, children are not expanded,
	 * which cuts the rest of the walk short.
	 */
	public void visit(AttributeMsgStatement statement) {
		if (mapped) {
			return;
		}
		expandBlockContent(statement);
	}

	public void visit(CallOperationStatement statement) {
		// A call operation counts as mapped only when it has an expression; the field is assigned
		// rather than OR-ed, so it takes this statement's result.
		mapped = (statement.getExpression() != null);
	}

	public void visit(ColumnStatement statement) {
		if (mapped) {
			return;
		}
		expandBlockContent(statement);
	}

	public void visit(ComplexTypeMsgStatement statement) {
		if (mapped) {
			return;
		}
		expandBlockContent(statement);
	}

	public void visit(DeleteStatement statement) {
		if (mapped) {
			return;
		}
		expandBlockContent(statement);
	}

	public void visit(ElementMsgStatement statement) {
		if (mapped) {
			return;
		}
		expandBlockContent(statement);
	}

	public void visit(InsertStatement statement) {
		if (mapped) {
			return;
		}
		expandBlockContent(statement);
	}

	public void visit(MsgTargetMapStatement statement) {
		if (mapped) {
			return;
		}
		expandBlockContent(statement);
	}

	public void visit(SelectStatement statement) {
		if (mapped) {
			return;
		}
		expandBlockContent(statement);
	}

	public void visit(SimpleTypeMsgStatement statement) {
		if (mapped) {
			return;
		}
		expandBlockContent(statement);
	}

	public void visit(StoredProcedureStatement statement) {
		if (mapped) {
			return;
		}
		expandBlockContent(statement);
	}

	public void visit(StoredProcedureParameterStatement statement) {
		if (mapped) {
			return;
		}
		expandBlockContent(statement);
	}

	public void visit(UpdateStatement statement) {
		if (mapped) {
			return;
		}
		expandBlockContent(statement);
	}

	public void visit(WildcardAttributeMsgStatement statement) {
		if (mapped) {
			return;
		}
		expandBlockContent(statement);
	}

	public void visit(WildcardMsgStatement statement) {
		if (mapped) {
			return;
		}
		expandBlockContent(statement);
	}

	public void visit(MapFromStatement statement) {
		// Same rule for a map-from statement, decided by whether it has a value.
		mapped = (statement.getValue() != null);
	}

	public void visit(ConditionStatement statement) {
		if (mapped) {
			return;
		}
		expandBlockContent(statement);
	}

	public void visit(DefaultStatement statement) {
		if (mapped) {
			return;
		}
		expandBlockContent(statement);
	}

	public void visit(ForEachStatement statement) {
		if (mapped) {
			return;
		}
		expandBlockContent(statement);
	}

	public void visit(QualifyStatement statement) {
		if (mapped) {
			return;
		}
		expandBlockContent(statement);
	}
}
