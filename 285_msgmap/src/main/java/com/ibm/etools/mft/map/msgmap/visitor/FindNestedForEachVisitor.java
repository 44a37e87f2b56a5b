/*
 * Decides whether any for-each statement nested in a block iterates over a given input: an element
 * declaration, a wildcard, or a select or stored procedure statement. isIterated walks the block's
 * statements. Container statements recurse into their own blocks and leaf statements are skipped.
 * Each for-each compares the mappable of its source path's last segment with the input. The found
 * flag is set once and never cleared, so the overridden expandBlockContent stops at the first
 * match and an instance answers only one question.
 */
package com.ibm.etools.mft.map.msgmap.visitor;

import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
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
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDWildcard;

public class FindNestedForEachVisitor extends AbstractMsgRdbStatementVisitor {

	private boolean foundForEach;

	/**
	 * Compared by identity, except that element declarations are resolved first, so a reference to
	 * a global element matches the global declaration.
	 */
	private EObject input;

	public FindNestedForEachVisitor(EObject input) {
		this.input = input;
		foundForEach = false;
	}

	/**
	 * Only the given block's contents are searched, not the statement itself. Once a match is
	 * found, every later call returns true.
	 */
	public boolean isIterated(BlockOpenStatement statement) {
		expandBlockContent(statement);
		return foundForEach;
	}

	/**
	 * Stops as soon as a match is found anywhere in the tree, because the flag is shared by every
	 * level of recursion.
	 */
	protected void expandBlockContent(BlockOpenStatement statement) {
		List contents = statement.getBlockContents();
		Iterator it = contents.iterator();
		while (it.hasNext() && !foundForEach) {
			Statement content = (Statement) it.next();
			content.accept(this);
		}
	}

	public void visit(AttributeMsgStatement statement) {
		// do nothing
	}

	public void visit(CallOperationStatement statement) {
		// do nothing
	}

	public void visit(ColumnStatement statement) {
		// do nothing
	}

	public void visit(ElementMsgStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(InsertStatement statement) {
		// do nothing
	}

	public void visit(MsgTargetMapStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(SelectStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(UpdateStatement statement) {
		// do nothing
	}

	public void visit(WildcardAttributeMsgStatement statement) {
		// do nothing
	}

	public void visit(WildcardMsgStatement statement) {
		// do nothing
	}

	public void visit(ConditionStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(DefaultStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(ForEachStatement statement) {
		Expression source = statement.getSource();
		// Only a source that is a plain mappable reference can match. Other sources are ignored,
		// but the body is still searched.
		if (source instanceof MappableReferenceExpression) {
			EObject mappable = ((MappableReferenceExpression) source).getLastSegment().getMappable();
			if (mappable instanceof XSDElementDeclaration) {
				if (((XSDElementDeclaration) mappable).getResolvedElementDeclaration() == input) {
					foundForEach = true;
				}
			} else if (mappable instanceof XSDWildcard) {
				if (mappable == input) {
					foundForEach = true;
				}
			} else if (mappable instanceof SelectStatement || mappable instanceof StoredProcedureStatement) {
				if (mappable == input) {
					foundForEach = true;
				}
			}
		}
		// A for-each that does not match may still hold a matching one in its body.
		if (!foundForEach) {
			expandBlockContent(statement);
		}
	}

	public void visit(MapFromStatement statement) {
		// do nothing
	}

	public void visit(QualifyStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(ComplexTypeMsgStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(SimpleTypeMsgStatement statement) {
		// do nothing
	}

}
