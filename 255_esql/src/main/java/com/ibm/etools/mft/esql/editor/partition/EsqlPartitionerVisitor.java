/*
 * Walks the top-level parsed ESQL statements in document order and turns each into a TypedPosition
 * tagged with a content-type string, covering unparsed stretches between statements with
 * intermediate positions. partition resets the state and sends each statement through accept to a
 * visit overload, and most overloads funnel into visit(Statement). Every visit relies on fillGap
 * first setting the shared offset and length, and partition advances currentOffset after each
 * statement. Module and routine headers set currentModule and currentRoutine, which later closing
 * statements consume to report routines and modules to the outline info. Routines inside a module
 * are held until END MODULE.
 */
package com.ibm.etools.mft.esql.editor.partition;

import com.ibm.etools.esql.lang.emf.AbstractStatementVisitor;
import com.ibm.etools.esql.lang.esqlexpression.StatementList;
import com.ibm.etools.esql.lang.esqllang.ArgDeclareStatement;
import com.ibm.etools.esql.lang.esqllang.AttachStatement;
import com.ibm.etools.esql.lang.esqllang.CaseStatement;
import com.ibm.etools.esql.lang.esqllang.CaseWhenStatement;
import com.ibm.etools.esql.lang.esqllang.CommentStatement;
import com.ibm.etools.esql.lang.esqllang.CompoundStatement;
import com.ibm.etools.esql.lang.esqllang.ConstantDefinitionStatement;
import com.ibm.etools.esql.lang.esqllang.CorrelationDeclareStatement;
import com.ibm.etools.esql.lang.esqllang.CreateFieldStatement;
import com.ibm.etools.esql.lang.esqllang.DataDeleteStatement;
import com.ibm.etools.esql.lang.esqllang.DataInsertStatement;
import com.ibm.etools.esql.lang.esqllang.DataUpdateStatement;
import com.ibm.etools.esql.lang.esqllang.DatabaseStatement;
import com.ibm.etools.esql.lang.esqllang.DeclareStatement;
import com.ibm.etools.esql.lang.esqllang.DeleteFieldStatement;
import com.ibm.etools.esql.lang.esqllang.DetachStatement;
import com.ibm.etools.esql.lang.esqllang.ElseIfStatement;
import com.ibm.etools.esql.lang.esqllang.ElseStatement;
import com.ibm.etools.esql.lang.esqllang.EndCaseStatement;
import com.ibm.etools.esql.lang.esqllang.EndCompoundStatement;
import com.ibm.etools.esql.lang.esqllang.EndForStatement;
import com.ibm.etools.esql.lang.esqllang.EndIfStatement;
import com.ibm.etools.esql.lang.esqllang.EndLoopStatement;
import com.ibm.etools.esql.lang.esqllang.EndModuleStatement;
import com.ibm.etools.esql.lang.esqllang.EndRepeatStatement;
import com.ibm.etools.esql.lang.esqllang.EndWhileStatement;
import com.ibm.etools.esql.lang.esqllang.EsqlAssignmentStatement;
import com.ibm.etools.esql.lang.esqllang.EsqlFunction;
import com.ibm.etools.esql.lang.esqllang.EsqlNodeModule;
import com.ibm.etools.esql.lang.esqllang.EsqlProcedure;
import com.ibm.etools.esql.lang.esqllang.EsqlSchema;
import com.ibm.etools.esql.lang.esqllang.EvalStatement;
import com.ibm.etools.esql.lang.esqllang.ExternalProcedureCall;
import com.ibm.etools.esql.lang.esqllang.ForStatement;
import com.ibm.etools.esql.lang.esqllang.IfStatement;
import com.ibm.etools.esql.lang.esqllang.IterateStatement;
import com.ibm.etools.esql.lang.esqllang.LeaveStatement;
import com.ibm.etools.esql.lang.esqllang.LoopStatement;
import com.ibm.etools.esql.lang.esqllang.ModuleStatement;
import com.ibm.etools.esql.lang.esqllang.MoveStatement;
import com.ibm.etools.esql.lang.esqllang.PassthruStatement;
import com.ibm.etools.esql.lang.esqllang.PathStatement;
import com.ibm.etools.esql.lang.esqllang.ProcedureCallStatement;
import com.ibm.etools.esql.lang.esqllang.PropagateStatement;
import com.ibm.etools.esql.lang.esqllang.RepeatStatement;
import com.ibm.etools.esql.lang.esqllang.ReturnStatement;
import com.ibm.etools.esql.lang.esqllang.SchemaStatement;
import com.ibm.etools.esql.lang.esqllang.ThrowStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedFunctionStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedProcedureStatement;
import com.ibm.etools.esql.lang.esqllang.UserDefinedRoutineStatement;
import com.ibm.etools.esql.lang.esqllang.WhileStatement;
import com.ibm.etools.mft.esql.editor.outline.EsqlContentOutlineInfo;
import com.ibm.etools.model.gplang.ErrorInStatement;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.IVisitableGpStatement;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.SyntaxNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.text.TypedPosition;

/**
 * This object arranges the ESQL document into typed partitions. It visits ESQL
 * statements and records module, routine and declaration elements in the
 * outline information.
 */
public class EsqlPartitionerVisitor extends AbstractStatementVisitor {
	/**
	 * End of the text already covered. fillGap opens its intermediate gap here, and partition
	 * moves it to each statement's stop offset.
	 */
	private int currentOffset;
	/**
	 * offset and length are scratch results written by fillGap and read by the visit method that
	 * called it. partition also compares each statement's start against offset to skip statements
	 * that begin before it.
	 */
	private int offset;
	private int length;
	private TypedPosition moduleStartPosition;
	/**
	 * Most recently accepted position. Outline calls receive this rather than the position just
	 * built, so if that one was dropped as overlapping, they get the earlier one.
	 */
	private TypedPosition fLastPosition;
	/**
	 * Set by a routine header that has a body and cleared when the statement closing that routine
	 * is seen.
	 */
	private UserDefinedRoutineStatement currentRoutine = null;
	private ModuleStatement currentModule = null;
	private TypedPosition routineStartPosition;
	/**
	 * Replaced on each partition call and returned to the caller.
	 */
	private Vector fTypedPositions;
	private EsqlContentOutlineInfo fElementInformation;
	// addTypedPosition drops positions that start before the end of the
	// last added one, so positions must be added in increasing offset order.
	
	private HashMap routinesInCurrentModule = new HashMap();
	
	
	public EsqlPartitionerVisitor(EsqlContentOutlineInfo elementInformation) {
		super();
		fTypedPositions = new Vector();
		this.fElementInformation = elementInformation;
	}
		
	/**
	 * Find any word gaps between the last visited node and the node passed into this function.  If 
	 * a gap is found then designate the area as an intermediate node
	 * @param node
	 */
	private void fillGap( SyntaxNode node ) {
		// A null node or one with no extent returns without touching offset or length.
		if (node == null)
			return;
		if (node.getStopOffset() <= node.getStartOffset())
			return;
		// Example: currentOffset 10 and node 15..30 give an intermediate position at 10 with
		// length 5, then offset 15 and length 15.
		if (node.getStartOffset() > this.currentOffset) {
			TypedPosition position = new TypedPosition(this.currentOffset, node.getStartOffset() - this.currentOffset, "__esql_content_type_intermediate");
			this.addTypedPosition(position);
			offset = node.getStartOffset();
		} else {
			offset = node.getStartOffset();
		}
		length = node.getStopOffset() - offset;
	}
	
	/**
	 * Builds the typed positions for one statement list between documentStart and documentStop,
	 * and returns the fresh Vector.
	 */
	public Vector partition(StatementList node, int documentStart, int documentStop) {
		ArrayList statementList = node.getStatements();
		int count = statementList.size();
		offset = documentStart;
		this.fTypedPositions = new Vector();
		this.currentOffset = documentStart;
		this.routinesInCurrentModule.clear();
		this.fLastPosition = null;
		for (int i = 0; i < count; i++) {
			SyntaxNode element = (SyntaxNode) statementList.get(i);
			// Statements starting before the last recorded offset were already covered and are
			// skipped.
			if (element.getStartOffset() < offset)
				continue;
			// Parsed statements dispatch to the matching visit overload. Anything else is treated
			// as unparseable text and marked as an error.
			if (element instanceof IVisitableGpStatement) {
				((IVisitableGpStatement)element).accept(this);
				currentOffset = element.getStopOffset();
			} else {
				this.fillGap(element);
				// Example: with 5 elements, i = 0..2 run to one character before the next
				// element's start, and i = 3 and 4 run to documentStop.
				if (i < (count-2) ) {
					SyntaxNode nextNode = (SyntaxNode) statementList.get(i + 1);
					currentOffset = nextNode.getStartOffset()-1;
				} else {
					currentOffset = documentStop;
				}
				addTypedPosition(new TypedPosition(offset, currentOffset - offset, "__esql_content_type_error"));
			}
		}
		
		return this.fTypedPositions;
	}

	/**
	 * Shared handling for most statement kinds. After fillGap, a statement that closes the current
	 * routine ends it, error nodes get the error type, and anything else is a plain statement.
	 */
	public void visit(Statement node) {
		fillGap( node );
		// check if end routine was reached
		if (this.currentRoutine != null && node.getBlockOpen() == this.currentRoutine) {
			// A statement whose block opener is the current routine closes that routine and
			// becomes its trailer. Outside a module the routine goes straight to the outline;
			// inside one it waits in the map until END MODULE.
			TypedPosition routineEndPosition = new TypedPosition(offset, length, "__esql_content_type_routine_trailer");
			if (this.currentModule == null) {
				// No module
				this.fElementInformation.addRoutine(this.routineStartPosition, routineEndPosition, this.currentRoutine.getRoutineSignature().getRoutineIdentifier().getIdentifier(), this.currentRoutine.getRoutineSignature().getReturnType() != null);
			} else {
			  	// part of module - store the info for now
				this.routinesInCurrentModule.put(this.currentRoutine, new TypedPosition[] {this.routineStartPosition, routineEndPosition});
			}
			addTypedPosition(routineEndPosition);
			this.currentRoutine = null;
		} else if (node.eClass() == GplangPackage.eINSTANCE.getErrorInStatement()) {
			// Parser error nodes are marked so they can be styled separately from valid
			// statements.
			TypedPosition position = new TypedPosition(offset, length, "__esql_content_type_error");
			addTypedPosition(position);		
		} else {
			TypedPosition position = new TypedPosition(offset, length, "__esql_content_type_statement");
			addTypedPosition(position);
		}
	}

	public void visit(ArgDeclareStatement node) {
		this.visit((Statement) node);
	}

	public void visit(AttachStatement node) {
		this.visit((Statement) node);
	}

	public void visit(CaseStatement node) {
		this.visit((Statement) node);		
	}

	public void visit(CaseWhenStatement node) {
		this.visit((Statement) node);		
	}

	/**
	 * Comments are laid out as intermediate text, not as statements.
	 */
	public void visit(CommentStatement node) {
		fillGap( node );
		TypedPosition position = new TypedPosition(offset, length, "__esql_content_type_intermediate");
		addTypedPosition(position);
	}
	/**
	 * BEGIN gets the plain statement type without the routine-end check in visit(Statement).
	 */
	public void visit(CompoundStatement node) {
		fillGap( node );
		TypedPosition position = new TypedPosition(offset, length, "__esql_content_type_statement");
		addTypedPosition(position);
	}
	
	public void visit(ConstantDefinitionStatement node) {
		fillGap( node );
		TypedPosition position = new TypedPosition(offset, length, "__esql_content_type_constants");
		addTypedPosition(position);
		// Only constants outside any block reach the outline.
		if (node.getBlockOpen() == null && fLastPosition != null) {
			this.fElementInformation.addConstantElement(fLastPosition, node);
		}
	}
		
	public void visit(CorrelationDeclareStatement node) {
		this.visit((Statement) node);
	}

	public void visit(CreateFieldStatement node) {
	    this.visit((Statement) node);
	}
	
	public void visit(DatabaseStatement node) {
		this.visit((Statement) node);
	}

	public void visit(DataDeleteStatement node) {
		this.visit((Statement) node);
	}

	public void visit(DataInsertStatement node) {
		this.visit((Statement) node);
	}

	public void visit(DataUpdateStatement node) {
		this.visit((Statement) node);
	}

	public void visit(DeclareStatement node) {
		this.visit((Statement) node);
		// Only SHARED declarations outside any block reach the outline.
		if (node.getBlockOpen() == null && node.isShared() && fLastPosition != null) {
			this.fElementInformation.addSharedElement(fLastPosition, node);
		}
	}

	public void visit(DeleteFieldStatement node) {
		this.visit((Statement) node);
	}

	public void visit(DetachStatement node) {
		this.visit((Statement) node);
	}

	public void visit(ElseIfStatement node) {
		this.visit((Statement) node);
	}

	public void visit(ElseStatement node) {
		this.visit((Statement) node);
	}

	public void visit(EndCaseStatement node) {
		this.visit((Statement) node);
	}

	public void visit(EndCompoundStatement node) {
		// check if end routine was reached
		if (this.currentRoutine != null && node.getBlockOpen() != null && node.getBlockOpen().getBlockOpen() == this.currentRoutine) {
			// This END closes the compound block that the current routine opens, so it becomes the
			// routine trailer. The trailer is passed to the outline or stored in the map, but it
			// is not added to the typed positions.
			this.fillGap(node);
			TypedPosition routineEndPosition = new TypedPosition(offset, length, "__esql_content_type_routine_trailer");
			if (this.currentModule == null) {
				// No module
				this.fElementInformation.addRoutine(this.routineStartPosition, routineEndPosition, this.currentRoutine.getRoutineSignature().getRoutineIdentifier().getIdentifier(), this.currentRoutine.getRoutineSignature().getReturnType() != null);
			} else {
			  	// part of module - store the info for now
				this.routinesInCurrentModule.put(this.currentRoutine, new TypedPosition[] {this.routineStartPosition, routineEndPosition});
			}
			this.currentRoutine = null;
		} else {
			// Any other END is an ordinary statement.
			this.visit((Statement) node);
		}
	}

	public void visit(EndForStatement node) {
		this.visit((Statement) node);
	}

	public void visit(EndIfStatement node) {
		this.visit((Statement) node);
	}

	public void visit(EndLoopStatement node) {
		this.visit((Statement) node);
	}

	public void visit(EndModuleStatement node) {
		// Visiting first makes fLastPosition the END MODULE position, so the module spans from its
		// header to its end.
		this.visit((Statement) node);
		if (this.currentModule != null && fLastPosition != null) {
			EsqlContentOutlineInfo.ModuleElement moduleInfo = this.fElementInformation.addModule(moduleStartPosition, fLastPosition, this.currentModule.getModuleName().getIdentifier());
			// HashMap iteration does not keep source order, so module routines reach the outline
			// in no guaranteed order.
			Iterator routines = this.routinesInCurrentModule.keySet().iterator();
			while (routines.hasNext()) {
				UserDefinedRoutineStatement routine = (UserDefinedRoutineStatement) routines.next();
				boolean isReturnRoutine = routine.getRoutineSignature() != null && routine.getRoutineSignature().getReturnType() != null;
				TypedPosition[] positions = (TypedPosition[]) this.routinesInCurrentModule.get(routine);
				this.fElementInformation.addRoutineToModule(positions[0], positions[1], routine.getRoutineSignature().getRoutineIdentifier().getIdentifier(), moduleInfo, isReturnRoutine);
			}
			this.currentModule = null;
			this.routinesInCurrentModule.clear();
		}
		// The module is cleared even when nothing was recorded, so a stray END MODULE leaves no
		// open module.
		this.currentModule = null;
	}

	public void visit(EndRepeatStatement node) {
		this.visit((Statement) node);
	}

	public void visit(EndWhileStatement node) {
		this.visit((Statement) node);
	}

	public void visit(ErrorInStatement node) {
		this.visit((Statement) node);
	}

	public void visit(EsqlAssignmentStatement node) {
		this.visit((Statement) node);
	}

	public void visit(EsqlFunction node) {
		this.visit((Statement) node);
	}

	public void visit(EsqlNodeModule node) {
		this.visit((Statement) node);
	}

	public void visit(EsqlProcedure node) {
		this.visit((Statement) node);
	}

	public void visit(EsqlSchema node) {
		this.visit((Statement) node);
	}

	public void visit(EvalStatement node) {
		this.visit((Statement) node);
	}

	public void visit(ExternalProcedureCall node) {
		this.visit((Statement) node);
	}

	public void visit(ForStatement node) {
		this.visit((Statement) node);
	}

	public void visit(IfStatement node) {
		this.visit((Statement) node);
	}

	public void visit(IterateStatement node) {
		this.visit((Statement) node);
	}

	public void visit(LeaveStatement node) {
		this.visit((Statement) node);
	}

	public void visit(LoopStatement node) {
		this.visit((Statement) node);
	}

	public void visit(ModuleStatement node) {
		fillGap( node );
		// Set before the position is built, so routines seen from here until END MODULE are stored
		// in the map.
		this.currentModule = node;
		this.moduleStartPosition = new TypedPosition(offset, length, "__esql_content_type_module");
		addTypedPosition(this.moduleStartPosition);
	}

	public void visit(MoveStatement node) {
		this.visit((Statement) node);
	}

	public void visit(PassthruStatement node) {
		this.visit((Statement) node);
	}

	/**
	 * PATH statements get their own type and are added to the outline.
	 */
	public void visit(PathStatement node) {
		fillGap( node );
		TypedPosition position = new TypedPosition(offset, length, "__esql_content_type_path");
		addTypedPosition(position);
		if (fLastPosition != null)
			this.fElementInformation.addPathElements(fLastPosition, node);
	}

	public void visit(ProcedureCallStatement node) {
		this.visit((Statement) node);
	}

	public void visit(PropagateStatement node) {
		this.visit((Statement) node);
	}

	public void visit(RepeatStatement node) {
		this.visit((Statement) node);
	}

	public void visit(ReturnStatement node) {
		this.visit((Statement) node);
	}

	/**
	 * Schema declarations get their own type and are added to the outline.
	 */
	public void visit(SchemaStatement node) {
		fillGap( node );
		TypedPosition position = new TypedPosition(offset, length, "__esql_content_type_schema_declaration");
		addTypedPosition(position);
		if (fLastPosition != null)
			this.fElementInformation.addSchemaDeclarationElement(fLastPosition, node);
	}

	public void visit(ThrowStatement node) {
		this.visit((Statement) node);
	}

	/**
	 * Function and procedure headers go to the routine overload, not the generic statement
	 * handler.
	 */
	public void visit(UserDefinedFunctionStatement node) {
		this.visit((UserDefinedRoutineStatement) node);
	}

	public void visit(UserDefinedProcedureStatement node) {
		this.visit((UserDefinedRoutineStatement) node);
	}

	/**
	 * A routine header becomes a header position. A routine with a body stays open until its
	 * closing statement. An external routine is closed at once with a zero-length trailer at the
	 * end of the header, which addTypedPosition accepts because it starts exactly where the header
	 * ends.
	 */
	public void visit(UserDefinedRoutineStatement node) {
		fillGap( node );
		this.routineStartPosition = new TypedPosition(offset, length, "__esql_content_type_routine_header");
		addTypedPosition(this.routineStartPosition);
	    
		if (node.getExternalName() == null) {
			this.currentRoutine = node;
		}
		else {
			// External routines have no body, so the trailer is empty
			TypedPosition routineEndPosition = new TypedPosition(offset + length, 0, "__esql_content_type_routine_trailer");
			if (this.currentModule == null) {
				// No module
				this.fElementInformation.addRoutine(this.routineStartPosition, routineEndPosition, node.getRoutineSignature().getRoutineIdentifier().getIdentifier(), node.getRoutineSignature().getReturnType() != null);
			} else {
			  	// part of module - store the info for now
				this.routinesInCurrentModule.put(node, new TypedPosition[] {this.routineStartPosition, routineEndPosition});
			}
			this.currentRoutine = null;
		}
	}

	public void visit(WhileStatement node) {
		this.visit((Statement) node);
	}
	
	/**
	 * Adds a TypedPosition to the Vector of all typed positions that exist in the document.
	 * 
	 * @param position An ESQL TypedPosition on the document
	 */
	private void addTypedPosition(TypedPosition position) {
	    // Example: last position at offset 10 with length 10 gives lookFor 20, so a position at 18
	    // is dropped and one at 20 is kept.
	    if (fLastPosition != null) {
	        int lookFor = fLastPosition.getOffset() + fLastPosition.getLength();
	        if (position.getOffset() < lookFor)
	            return;
	    }
		this.fTypedPositions.add(position);
		fLastPosition = position;
	}
}
