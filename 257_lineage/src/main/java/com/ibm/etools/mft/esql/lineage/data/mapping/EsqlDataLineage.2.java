/*
 * Traces ESQL data lineage by walking statements and, through the inner expression visitor, their
 * expressions. It records built-in function uses by source line, and records CallIntoInfo entries
 * for user-defined routine calls on the right side of assignments. For each user-defined routine
 * call it resolves the target, either in this file or at schema scope through the builder symbol
 * table. It then binds the evaluated arguments to the callee's parameters in a freshly pushed
 * variable scope and walks the callee's lineage. The many paired fields are stacks that save the
 * caller's scope before that walk, and they must be pushed and popped in matching order.
 */
package com.ibm.etools.mft.esql.lineage.data.mapping;

import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.etools.esql.lang.emf.AbstractExpressionVisitor;
import com.ibm.etools.esql.lang.emf.AbstractStatementVisitor;
import com.ibm.etools.esql.lang.esqlexpression.AsBitstreamFunction;
import com.ibm.etools.esql.lang.esqlexpression.Cast;
import com.ibm.etools.esql.lang.esqlexpression.DotNetTypeInfo;
import com.ibm.etools.esql.lang.esqlexpression.ExprListBuiltInFunction;
import com.ibm.etools.esql.lang.esqlexpression.ExpressionList;
import com.ibm.etools.esql.lang.esqlexpression.Function;
import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.LeftValue;
import com.ibm.etools.esql.lang.esqlexpression.ParamDeclList;
import com.ibm.etools.esql.lang.esqlexpression.Substring;
import com.ibm.etools.esql.lang.esqlexpression.UDRCall;
import com.ibm.etools.esql.lang.esqlexpression.impl.ParamDeclImpl;
import com.ibm.etools.esql.lang.esqlexpression.impl.ParseOptionListImpl;
import com.ibm.etools.esql.lang.esqllang.UserDefinedRoutineStatement;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.esql.protocol.helper.EsqlParamDeclProxy;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.SyntaxNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.text.Document;

public class EsqlDataLineage extends AbstractStatementVisitor {

	/**
	 * Fetched once when the class loads, from the dependency graph schema's table named
	 * "Builder.SymbolTable". Its column constants are used to read public symbol, absolute URI,
	 * reference offset and signature values from resolved rows.
	 */
	protected static final SymbolTable SYMBOL_TABLE = (SymbolTable) URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.SymbolTable");

	/**
	 * Consulted when a routine call appears on the right of an assignment, to classify the
	 * assignment's left-hand identifier before checking variables.
	 */
	private static final Set<String> builtInCorrelationNames = new HashSet<String>(17);

	/**
	 * Text of the file being walked, used with start offsets to compute line numbers; it is saved
	 * and restored around each callee walk.
	 */
	private Document document;
	/**
	 * Statements whose built-in functions have already been recorded; in-file routines are added
	 * after their lineage walk.
	 */
	private Set<Statement> visited;

	/**
	 * Element context for the current routine; the top is read as the caller element when a
	 * routine call is recorded.
	 */
	private Stack<ElementInfo> inScopeIndices;
	private Stack<Stack<ElementInfo>> inScopeIndicesStack;
	private Stack<ElementInfo> callerElementInfoStack;
	/**
	 * Scopes of local variables, innermost last, mapping a name to the schema references its value
	 * came from.
	 */
	private LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeLocalVariablesMap;
	private Stack<LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>> inScopeLocalVariablesMapStack;
	private LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>> inScopeReferencedVariablesMap;
	private Stack<LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>> inScopeReferencedVariablesMapStack;
	/**
	 * One list of schema references per argument position of the call being resolved, filled while
	 * the arguments are visited.
	 */
	private LinkedList<ArrayList<SchemaReferenceInfo>> currentRoutineArgumentValues;
	private Stack<CallIntoInfo> callIntoInfoStack;
	private ArrayList<SchemaReferenceInfo> argumentValue;
	private Stack<LinkedList<LeftValue>> routineArgumentNodesStack;
	private LinkedList<LeftValue> currentRoutineArgumentNodes;
	private HashMap<String, Statement> allUserDefinedRoutines;
	private Set<Statement> inFileRoutinesBeingCalled;
	private String esqlFileAbsObjURI;
	private String currentSchema;
	private CurrentRoutineFlags flags;

	class EsqlExpressionLineageVisitor extends AbstractExpressionVisitor
	{
		private Statement statement;

		/*************************************************
		 * Statement and expression lineage visitor methods
		 *************************************************/		
		@Override
		public void visit(Cast cast) {
			int line_number = EsqlUtil.getLineNumber(document, cast.getStartOffset());
			addBuiltInFunctionMap(line_number, "CAST");
			super.visit(cast);
		}

		/**
		 * Visits source, length and value in that order, and only then records the SUBSTRING node
		 * itself through the class-name lookup in handleBuiltInFunction.
		 */
		public void visit(Substring substring) {
			if (substring.getSource() != null) {
				substring.getSource().accept(this);
			}
			if (substring.getSubstringLength() != null) {
				substring.getSubstringLength().accept(this);
			}
			if (substring.getValue() != null) {
				// add to built-in function map
				if (flags.isVisitingEsqlAssignment && !visited.contains(statement)) {
					handleBuiltInFunction(substring.getValue());
				}
				substring.getValue().accept(this);
			}
			handleBuiltInFunction(substring);
		}
		
		/**
		 * The name comes from the node's Function; it is recorded only if it passes the built-in
		 * check, but its argument list is visited either way.
		 */
		public void visit(ExprListBuiltInFunction abif) {
			String bif = ((Function) abif.getFunctionName()).getFunction();

			// add built-in function to map by its name
			if (isBuiltInRoutineName(bif)) {
				int line_number = EsqlUtil.getLineNumber(document, abif.getStartOffset());
				addBuiltInFunctionMap(line_number, bif);
			}
			if (abif.getExpressionList() != null) {
				visitExpressionList(abif.getExpressionList());
			}
		}

		/**
		 * Handles a call to a named routine. Built-in names are recorded against the current
		 * assignment line. Other names are resolved through the schema list, bound to the callee's
		 * parameters, and followed into the callee's body.
		 */
		public void visit(UDRCall udrcall) {
			SymbolTable symbolTable = SYMBOL_TABLE;

			ExpressionList expressionList;
			// Captured before any scope change so that the same element is recorded for the call,
			// pushed as caller, and restored afterwards.
			ElementInfo elementInfo = inScopeIndices.peek();
			SyntaxNode syntaxNode;

			// add to builtin function map
			if (flags.isVisitingEsqlAssignment && !flags.isVisitingLeftAssignment) {
				if (flags.currentAssignmentLHSIdentifier != null) {
					Identifier id = udrcall.getIdentifier();
					if (id != null && id instanceof Identifier) {
						String identifier = ((Identifier) id).getIdentifier();
						if (identifier != null) {
							if (isBuiltInRoutineName(identifier)) {
								addBuiltInFunctionMap(flags.currentAssignmentLHSLineNumber, identifier);
							}
							// Not a built in function, might be a user defined schema/app/lib function
							else {
								CallIntoInfo callIntoInfo = new CallIntoInfo();
								callIntoInfo.setIsCallStatement(false);
								callIntoInfo.setLineNumber(flags.currentAssignmentLHSLineNumber);
								callIntoInfo.setElementInfo(elementInfo);
								// The checks run in order: a correlation name gives type 2, then a
								// referenced variable gives type 1, then a local variable gives
								// type 0 and its name. A plain field reference matches none of
								// these, but the info is still pushed.
								if (builtInCorrelationNames.contains(flags.currentAssignmentLHSIdentifier)) {
									callIntoInfo.setType(2);
								} else if (isReferencedVariableIdentifier(flags.currentAssignmentLHSIdentifier)) {
									callIntoInfo.setType(1);
								} else if (isLocalVariableIdentifier(flags.currentAssignmentLHSIdentifier)) {
									callIntoInfo.setType(0);
									callIntoInfo.setVariableName(flags.currentAssignmentLHSIdentifier);
								}
								// else a field reference which is why we have nothing to do here
								callIntoInfoStack.push(callIntoInfo);
							}
						}
					}
				}
			}

			// If the udr call statement does not result in a call to a built in routine, then process its
			// arguments
			if (isBuiltInRoutineName(udrcall.getIdentifier().getIdentifier()) == false) {
				flags.isVisitingUDRCall = true;
				currentRoutineArgumentNodes = new LinkedList<LeftValue>();
				routineArgumentNodesStack.push(currentRoutineArgumentNodes);
				// Resolve the signature
				List schemaNames = new ArrayList();
				String name = udrcall.getIdentifier().getIdentifier();
				String text = getStatementText(statement);
				int routineCallStartOffset = udrcall.getStartOffset();
				int routineCallLength = udrcall.getStopOffset() - udrcall.getStartOffset();
				String udrCallSchemaName = udrcall.getSchemaName();

				// With no explicit schema, the current schema is tried first, followed by every
				// path named by this file's public symbols. For example, a call to Foo in schema A
				// whose file publishes a path B tries A, then B.
				if (udrCallSchemaName == null || udrCallSchemaName.isEmpty()) {
					schemaNames.add(currentSchema);

					// Also search the schema paths of the public symbols of this file
					IRow[] fileRows = resolveObjectAbsoluteURI(esqlFileAbsObjURI);
					for (int i = 0; i < fileRows.length; i++) {
						String symbol = (String) fileRows[i].getColumnValue(symbolTable.PUBLIC_SYMBOL_COLUMN);
						if (symbol.startsWith(EsqlProtocolComposer.ESQL_PROTOCOL_PATH)) {
							schemaNames.add(EsqlProtocolComposer.getPathName(symbol));
						}
					}
				}
				else {
					schemaNames.add(udrCallSchemaName);
				}

				for (int i = 0; i < schemaNames.size(); i++) {

					// checking for schema case
					String localSchemaName = currentSchema;
					// An in-file routine is used only when the schema being tried is the current
					// one and the routine name is known in this file.
					if (localSchemaName.equals(schemaNames.get(i)) && allUserDefinedRoutines.containsKey(name)) {
						Statement internalRoutine = allUserDefinedRoutines.get(name);
						boolean isInternalNested = false;
						// secondary resolution within the regular scope
						String symbol = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol((String) schemaNames.get(i), name);
						// If the routine is also published at schema scope, it gets its own fresh
						// index stack. Otherwise the caller's top element is popped for the
						// duration of the call and pushed back afterwards.
						int numSymbols = resolvePublicSymbol(symbol).length;
						if (numSymbols > 0) {
							isInternalNested = true;
						}

						expressionList = udrcall.getArguments();
						if (expressionList != null && expressionList instanceof ParseOptionListImpl) {
							currentRoutineArgumentValues = new LinkedList<ArrayList<SchemaReferenceInfo>>();
							ParseOptionListImpl postlist = (ParseOptionListImpl) expressionList;
							if (postlist != null) {
								EList nodes = postlist.getSyntaxNodes();
								for (int i_node = 0; i_node < nodes.size(); i_node++) {
									syntaxNode = (SyntaxNode) nodes.get(i_node);
									visitSyntaxNode(syntaxNode);
									// Pads the list so that each argument position has an entry
									// even when visiting the argument added none. For example, if
									// the first argument adds nothing, size 0 is less than 1, an
									// empty list is added, and index 0 still lines up with the
									// first parameter.
									if (currentRoutineArgumentValues.size() < i_node + 1) {
										currentRoutineArgumentValues.add(new ArrayList());
									}
								}
							}
						}
						// Get the nodes for the parameter declaration
						UserDefinedRoutineStatement userdrstmt = (UserDefinedRoutineStatement) internalRoutine;
						ParamDeclList paramDeclList = userdrstmt.getRoutineSignature().getArguments();
						EList paramDeclNodes = null;
						if (paramDeclList != null) {
							paramDeclNodes = paramDeclList.getSyntaxNodes();
						}
						// The scopes for local and referenced variables are pushed as a pair, each
						// starting with one map that holds the parameters. Both must be popped
						// together later.
						Document prevDocument = document;
						inScopeLocalVariablesMap = new LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>();
						inScopeLocalVariablesMapStack.push(inScopeLocalVariablesMap);
						inScopeReferencedVariablesMap = new LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>();
						inScopeReferencedVariablesMapStack.push(inScopeReferencedVariablesMap);
						// scope for the parameters of the called routine
						inScopeLocalVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
						inScopeReferencedVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
						for (int i_arg = 0; i_arg < currentRoutineArgumentValues.size(); i_arg++) {
							argumentValue = currentRoutineArgumentValues.get(i_arg);
							for (int i_argv = 0; i_argv < argumentValue.size(); i_argv++) {
								// A REFERENCE parameter is bound to each schema reference of its
								// argument in turn. Any other parameter is given the argument's
								// whole list. An argument with an empty list binds nothing.
								ParamDeclImpl paramDeclArg = (ParamDeclImpl) paramDeclNodes.get(i_arg);
								boolean bRef = "REFERENCE".equals(paramDeclArg.getParamType().getKeyWord());
								if (bRef) {
									SchemaReferenceInfo ref_info = argumentValue.get(i_argv);
									setReferencedVariableMaps(paramDeclArg.getIdentifier().getIdentifier(), ref_info);
								} else {
									putLocalVariableMaps(paramDeclArg.getIdentifier().getIdentifier(), argumentValue);
								}
							}
						}
						callerElementInfoStack.push(elementInfo);
						if (isInternalNested) {
							inScopeIndices = new Stack<ElementInfo>();
							inScopeIndicesStack.push(inScopeIndices);
						} else {
							inScopeIndices.pop();
						}
						// The assignment target is cleared so that calls reached inside the callee
						// are not tied to the caller's assignment. The old line number is kept for
						// mapping output parameters back.
						flags.currentAssignmentLHSIdentifier = null;
						int prevLineNumber = flags.currentAssignmentLHSLineNumber;
						flags.currentAssignmentLHSLineNumber = -1;
						// Only the outer list is cleared; the per-argument lists are already bound
						// into the parameter maps.
						currentRoutineArgumentValues.clear();
						// add to is file routine being called
						inFileRoutinesBeingCalled.add(internalRoutine);
						inFileRoutineLineage(internalRoutine);
						callerElementInfoStack.pop();
						// Restored so that line numbers computed after the call use the caller's
						// document, whatever the callee walk left in the field.
						document = prevDocument;
						if (isInternalNested) {
							inScopeIndicesStack.pop();
							inScopeIndices = inScopeIndicesStack.peek();
						} else {
							inScopeIndices.push(elementInfo);
						}
						// When the callee declares parameters, the pushed scopes are not popped
						// here and are passed to handleReturnOfOutputParameters. Without
						// parameters they are popped at once and the caller's scopes become
						// current again.
						if (paramDeclNodes != null) {
							handleReturnOfOutputParameters(paramDeclNodes, text, prevLineNumber, routineCallStartOffset, routineCallLength);
						}
						else {
							inScopeLocalVariablesMap.removeLast();
							inScopeReferencedVariablesMap.removeLast();
							inScopeLocalVariablesMapStack.pop();
							inScopeReferencedVariablesMapStack.pop();
							inScopeLocalVariablesMap = inScopeLocalVariablesMapStack.peek();
							inScopeReferencedVariablesMap = inScopeReferencedVariablesMapStack.peek();
						}
						// Marks the routine so its statements are not recorded again as built-in
						// uses; the break stops at the first schema that resolves.
						visited.add(internalRoutine);
						break;
					}
					String symbol = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol((String) schemaNames.get(i), name);
					// Schema-scope lookup: only the first matching row is used. Its reference
					// start and stop offsets are read as strings and converted to integers for the
					// callee walk.
					IRow[] rows = resolvePublicSymbol(symbol);
					if (rows.length > 0) {
						String absoluteURI = (String) rows[0].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN);
						String referenceStart = (String) rows[0].getColumnValue(symbolTable.OBJ_REFERENCE_COLUMN);
						String referenceStopOffset = (String) rows[0].getColumnValue(symbolTable.OBJ_REFERENCE_STOP_OFFSET_COLUMN);
						String signature = (String) rows[0].getColumnValue(symbolTable.SIGNATURE_COLUMN);
						// Parameter names and their REFERENCE status come from the decoded
						// signature text, because the callee's syntax tree is not at hand here.
						List paramDecls = decodeRoutineSignature(signature);
						EList postlist = null;

						// Get the arguments in the UDR Call

						expressionList = udrcall.getArguments();
						currentRoutineArgumentValues = new LinkedList<ArrayList<SchemaReferenceInfo>>();
						if (expressionList != null && expressionList instanceof ParseOptionListImpl) {
							postlist = ((ParseOptionListImpl) expressionList).getSyntaxNodes();
							for (int i_node = 0; i_node < postlist.size(); i_node++) {
								syntaxNode = (SyntaxNode) postlist.get(i_node);
								visitSyntaxNode(syntaxNode);
								if (currentRoutineArgumentValues.size() < i_node + 1) {
									currentRoutineArgumentValues.add(new ArrayList());
								}
							}
						}
						Document prevDocument = document;
						inScopeLocalVariablesMap = new LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>();
						inScopeLocalVariablesMapStack.push(inScopeLocalVariablesMap);
						inScopeReferencedVariablesMap = new LinkedList<HashMap<String, ArrayList<SchemaReferenceInfo>>>();
						inScopeReferencedVariablesMapStack.push(inScopeReferencedVariablesMap);
						// scope for the parameters of the called routine
						inScopeLocalVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
						inScopeReferencedVariablesMap.add(new HashMap<String, ArrayList<SchemaReferenceInfo>>());
						for (int i_arg = 0; i_arg < currentRoutineArgumentValues.size(); i_arg++) {
							argumentValue = currentRoutineArgumentValues.get(i_arg);
							for (int i_argv = 0; i_argv < argumentValue.size(); i_argv++) {
								EsqlParamDeclProxy paramDecl = (EsqlParamDeclProxy) paramDecls.get(i_arg);
								boolean bRef = "REFERENCE".equals(paramDecl.getType());
								if (bRef) {
									SchemaReferenceInfo ref_info = argumentValue.get(i_argv);
									setReferencedVariableMaps(paramDecl.getName(), ref_info);
								} else {
									putLocalVariableMaps(paramDecl.getName(), argumentValue);
								}
							}
						}
						flags.currentAssignmentLHSIdentifier = null;
						int prevLineNumber = flags.currentAssignmentLHSLineNumber;
						flags.currentAssignmentLHSLineNumber = -1;
						currentRoutineArgumentValues.clear();
						// A schema-scope callee always gets a fresh index stack, unlike the
						// in-file case, and the previous top stack is restored after the walk.
						inScopeIndices = new Stack<ElementInfo>();
						inScopeIndicesStack.push(inScopeIndices);
						callerElementInfoStack.push(elementInfo);
						schemaScopeRoutineLineage(absoluteURI, new Integer(referenceStart), new Integer(referenceStopOffset), (String) schemaNames.get(i));
						callerElementInfoStack.pop();
						document = prevDocument;
						inScopeIndicesStack.pop();
						inScopeIndices = inScopeIndicesStack.peek();
						// A null postlist means the call had no parse-option argument list, so the
						// parameter scopes are popped here instead of being handed on.
						if (postlist != null) {
							handleReturnOfOutputParameters(paramDecls, text, prevLineNumber, routineCallStartOffset, routineCallLength);
						}
						else {
							inScopeLocalVariablesMap.removeLast();
							inScopeReferencedVariablesMap.removeLast();
							inScopeLocalVariablesMapStack.pop();
							inScopeReferencedVariablesMapStack.pop();
							inScopeLocalVariablesMap = inScopeLocalVariablesMapStack.peek();
							inScopeReferencedVariablesMap = inScopeReferencedVariablesMapStack.peek();
						}
						break;
					}
				}

				// Balances the push of the argument-node list made when processing of this call
				// began.
				routineArgumentNodesStack.pop();
			} else {
				expressionList = udrcall.getArguments();
				if (expressionList != null) {
					visitExpressionList(expressionList);
				}
			}
			// A plain flag, reset on every exit, including the built-in branch that never set it.
			flags.isVisitingUDRCall = false;
		}

		/**
		 * An empty body, so the operands of AS BITSTREAM are not descended into.
		 */
		public void visit(AsBitstreamFunction asbf) {
		}

		/**
		 * An empty body, so .NET type information is not descended into.
		 */
		public void visit(DotNetTypeInfo dnTypeInfo) {
		}

		/**
		 * Records a built-in use for the node only within assignments or declarations of unvisited
		 * statements. It then dispatches expressions through accept and expression lists through
		 * visitExpressionList, and ignores any other node kind.
		 */
		public void visitSyntaxNode(SyntaxNode syntaxNode) {
			if (flags.isVisitingEsqlAssignment || flags.isVisitingDeclareStatement) {
				// record built-in functions only for statements not yet visited
				if (!visited.contains(statement)) {
					handleBuiltInFunction(syntaxNode);
				}
			}
			if (syntaxNode instanceof Expression) {
				((Expression) syntaxNode).accept(this);
			} else {
				if (syntaxNode instanceof ExpressionList) {
					visitExpressionList((ExpressionList) syntaxNode);
				}
			}
		}

		/*
		 * Auxiliary methods
		 */
		private void handleBuiltInFunction(SyntaxNode syntaxNode) {
			// Left values are assignment targets, not function uses, so they are never recorded.
			if (syntaxNode instanceof LeftValue) {
				return;
			}
			int lineNumber = EsqlUtil.getLineNumber(document, syntaxNode.getStartOffset());
			// derive the function name from the simple name of the node's implementation class
			String bif = syntaxNode.getClass().getName();
			if (bif != null) {
				// For example, a class named ...impl.SubstringImpl yields SubstringImpl and then
				// Substring. Routine calls and expression-list functions use their real function
				// name instead of the class name.
				int index = bif.lastIndexOf('.');
				if (index > 0) {
					bif = bif.substring(index + 1);
					index = bif.lastIndexOf("Impl");
					if (index > 0) {
						bif = bif.substring(0, index);
						if ("UDRCall".equals(bif)) {
							bif = ((UDRCall) syntaxNode).getIdentifier().getIdentifier();
						} else if ("ExprListBuiltInFunction".equals(bif)) {
							bif = ((Function) ((ExprListBuiltInFunction) syntaxNode).getFunctionName()).getFunction();
						}
					}
				}
				// Names derived from classes that are not built-in routines, such as identifiers,
				// are dropped here.
				if (isBuiltInRoutineName(bif)) {
					addBuiltInFunctionMap(lineNumber, bif);
				}
			}
		}
	}
}
