/*
 * Builds a mappable reference expression, a linked chain of path segments, for a statement inside
 * a map by climbing its enclosing block statements up to the nearest target map statement. During
 * the climb every map structure statement is pushed on a stack. The map root is then taken from
 * the target statement, and the stack is popped outermost-first to append one message path
 * component per statement behind the expression. getReferenceExpression returns null whenever no
 * root of a known kind was resolved.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.IMsgStatement;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.MsgTypeCast;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.ListIterator;
import java.util.Stack;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDWildcard;

public class ReferenceFactory {

	/**
	 * Kinds of map root recorded in type; getMapRoot assigns only UNKNOWN or MXSD.
	 */
	static final int UNKNOWN = 0;
	static final int MXSD = 1;
	static final int RDB = 2;
	/**
	 * Innermost statement at the bottom, outermost on top; created only when the constructor
	 * walks.
	 */
	private Stack mapStructureStatements; 
	/**
	 * Both the result and the head segment that the first popped component is linked behind.
	 */
	private final MappableReferenceExpression mre =
		MaplangFactory.eINSTANCE.createMappableReferenceExpression();
	private int type;

	public ReferenceFactory(MapFromStatement mapFrom) {
		this(mapFrom, null);
	}

	public ReferenceFactory(MapFromStatement mapFrom, Statement parentStatement) {
		// A null mapFrom turns the walk off, so type keeps its default 0 (UNKNOWN) and
		// getReferenceExpression returns null.
		this(mapFrom != null ? mapFrom.getBlockOpen() : null, parentStatement, mapFrom != null);
	}

	/** Builds the reference for a block statement, walking up from the block itself. */
	public ReferenceFactory(BlockOpenStatement block) {
		this(block, null, true);
	}

	/**
	 * When walk is false nothing is built and the stack stays null.
	 */
	private ReferenceFactory(BlockOpenStatement block, Statement parentStatement, boolean walk) {

		if (walk) {

			mapStructureStatements = new Stack();

			MapPathSegment parentSegment = null;
			BlockOpenStatement statement = null;
			MapRoot mapRoot = null;

			statement =
				getAbstractTargetMapStatement(
					block,
					parentStatement
					);
			mapRoot = getMapRoot(statement);
			// Returning here leaves type UNKNOWN, so callers get null rather than a half-built
			// expression.
			if (mapRoot == null)
				return;
			if (type == UNKNOWN)
				return;
			parentSegment = mre;
			mre.setMapRoot(mapRoot);
			mre.setName(mapRoot.getRootName());

			if (type == MXSD) {

				// drop the outermost message statement if the map root is not a msg assembly
				if (!isMsgAssembly(mapRoot)) {
					// Stack is a Vector, so iterating back from the end visits the top first; the
					// first IMsgStatement met is the one closest to the target map statement, and
					// only that one is removed.
					ListIterator stmts =
						mapStructureStatements.listIterator(
							mapStructureStatements.size());

					while (stmts.hasPrevious()) {
						Object stmt = stmts.previous();
						if (stmt instanceof IMsgStatement) {
							stmts.remove();
							break;
						}
					}
				}

				createMXSDMRE(parentSegment);

			}

		}

	}

	private BlockOpenStatement collectMapStructureStatements(BlockOpenStatement statement) {

		// Stops at the first AbstractTargetMapStatement, or at null past the top, and returns it;
		// e.g. element inside attribute inside target pushes element, then attribute, and returns
		// the target.
		while (!(statement instanceof AbstractTargetMapStatement)) {

			if (statement == null)
				break;

			if (statement instanceof MapStructureStatement)
				mapStructureStatements.push(statement);

			statement = statement.getBlockOpen();

		}
		return statement;

	}

	private void createMXSDMRE(MapPathSegment parentSegment) {

		// Popping gives the outermost statement first, so segments follow the path from root to
		// leaf; an unhandled statement yields null and ends the chain, leaving the rest on the
		// stack.
		while (!mapStructureStatements.empty()) {

			MapPathSegment newSegment =
				createMXSDSegment(
					(MapStructureStatement) mapStructureStatements.pop()
					);
			if (newSegment == null)
				break;
			parentSegment.setNextSegment(newSegment);
			newSegment.setPreviousSegment(parentSegment);
			parentSegment = newSegment;

		}

		// The text is taken only after every segment is linked, so it reflects the full path.
		mre.setText(mre.getPath());

	}

	private MapPathSegment createMXSDSegment(MapStructureStatement statement) {

		MsgPathComponent segment = null;

		// IDs 1 and 2 give wildcard components of element or attribute kind, 11 elements and 12
		// attributes; any other ID leaves segment null. A null mappable gives a component built
		// from a literal and name only.
		switch (statement.eClass().getClassifierID()) {

			case 1 :
				if (statement.getMappable() == null)
					segment =
						MsgFactory.eINSTANCE.createMsgPathComponent(
							MsgTypeCast.WILDCARD_ELEMENT_LITERAL
							);
				else
					segment =
						MsgFactory.eINSTANCE.createMsgPathComponent(
							(XSDWildcard) statement.getMappable()
							);
				break;

			case 2 :
				if (statement.getMappable() == null)
					segment =
						MsgFactory.eINSTANCE.createMsgPathComponent(
							MsgTypeCast.WILDCARD_ATTRIBUTE_LITERAL
							);
				else
					segment =
						MsgFactory.eINSTANCE.createMsgPathComponent(
							(XSDWildcard) statement.getMappable()
							);
				break;

			case 11 :

				ElementMsgStatement elmStmt = (ElementMsgStatement) statement;

				if (elmStmt.getMappable() == null) {
					segment =
						MsgFactory.eINSTANCE.createMsgPathComponent(
							MsgTypeCast.ELEMENT_LITERAL,
							elmStmt.getMappableName(),
							elmStmt.getXsiTypeName()
							);
				} else {

					// A resolved xsi type is passed whole; with only its name, the component is
					// made by name and the declaration is attached afterwards via setMappable.
					if (elmStmt.getXsiType() != null)
						segment =
							MsgFactory.eINSTANCE.createMsgPathComponent(
								elmStmt.getMappableName(),
								(XSDElementDeclaration) elmStmt.getMappable(),
								elmStmt.getXsiTypeName(),
								elmStmt.getXsiType()
								);
					else if (elmStmt.getXsiTypeName() != null) {
						segment =
							MsgFactory.eINSTANCE.createMsgPathComponent(
								MsgTypeCast.ELEMENT_LITERAL,
								elmStmt.getMappableName(),
								elmStmt.getXsiTypeName()
								);
						segment.setMappable(
							elmStmt.getMappableName(),
							(XSDElementDeclaration) elmStmt.getMappable()
							);
					} else
						segment =
							MsgFactory.eINSTANCE.createMsgPathComponent(
								elmStmt.getMappableName(),
								(XSDElementDeclaration) elmStmt.getMappable()
								);

					// Carries the statement's head element onto the bound declaration when one
					// exists.
					if (segment.getFirstMappable() != null) {
						segment.getFirstMappable().setHeadElement(elmStmt.getHeadElement());
					}

				}
				break;

			case 12 :

				AttributeMsgStatement attrStmt = (AttributeMsgStatement) statement;

				if (attrStmt.getMappable() == null)
					segment =
						MsgFactory.eINSTANCE.createMsgPathComponent(
							MsgTypeCast.ATTRIBUTE_LITERAL,
							attrStmt.getMappableName()
							);
				else
					segment =
						MsgFactory.eINSTANCE.createMsgPathComponent(
							attrStmt.getMappableName(),
							(XSDAttributeDeclaration) attrStmt.getMappable()
							);
				break;

		}

		return segment;

	}

	private BlockOpenStatement getAbstractTargetMapStatement(
		BlockOpenStatement statement,
		Statement parentStatement) {

		// With a parent, the parent's chain is climbed only if the block's own chain reaches no
		// target statement; statements from both climbs end up on one stack, and parentStatement
		// must be a BlockOpenStatement.
		if (parentStatement == null)
			return collectMapStructureStatements(statement);
		else {

			BlockOpenStatement blockOpenStatement =
				collectMapStructureStatements(statement);
			if (blockOpenStatement instanceof AbstractTargetMapStatement)
				return blockOpenStatement;

			return collectMapStructureStatements((BlockOpenStatement) parentStatement);

		}

	}

	private MapRoot getMapRoot(BlockOpenStatement statement) {

		// Only a message target map statement yields a root, from its mappable cast to MapRoot.
		if (statement instanceof MsgTargetMapStatement) {
			type = MXSD;
			return (MapRoot) ((MsgTargetMapStatement) statement).getMappable();
		}

		type = UNKNOWN;
		return null;

	}

	public MappableReferenceExpression getReferenceExpression() {

		if (type == UNKNOWN)
			return null;

		return mre;

	}

	private boolean isMsgAssembly(MapRoot mapRoot) {

		if (mapRoot instanceof IMsgMapRoot) {
			MessageHandle handle = ((IMsgMapRoot) mapRoot).getHandle();
			// Headers-and-body and property-and-body messages count as assemblies; the handle is
			// assumed non-null.
			if ((handle.getMessageKind() == MessageKind.HEADERS_AND_BODY_LITERAL)
				|| (handle.getMessageKind()
					== MessageKind.PROPERTY_AND_BODY_LITERAL))
				return true;
		}

		return false;
		
	}

}
