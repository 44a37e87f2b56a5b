/*
 * Validates a parsed mapping operation by walking its statement tree and raising problem markers
 * on the mapping file. Along the way it publishes references and dependencies for sub-map, ESQL
 * and Java calls to the builder tables. The outer visitor handles statements and hands each
 * statement's expressions to the inner ExpressionVisitor, which checks function calls, path
 * predicates and for-expressions and calls back into the outer class to place markers and resolve
 * calls. Two stacks carry state down the walk: targetPath holds one frame per enclosing target
 * structure for repeated-map-from and overwrite checks, and forEachAncestor holds the enclosing
 * for-each statements. validate is the entry point.
 */
package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.mapping.codegen.esql.EsqlCodeGenFunctionUsageHelper;
import com.ibm.etools.mapping.codegen.esql.EsqlParserDomainCategories;
import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.IDerivedTypeProvider;
import com.ibm.etools.mapping.emf.ReferenceFactory;
import com.ibm.etools.mapping.lib.MapTargetBuildingLibrary;
import com.ibm.etools.mapping.lib.XPathAggregateLibrary;
import com.ibm.etools.mapping.lib.XsTypeCastLibrary;
import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.ForExpression;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.SimpleForClauseItem;
import com.ibm.etools.mapping.maplang.SourceRoot;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.MsgTypeCast;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.msg.WildcardStatement;
import com.ibm.etools.mapping.msg.emf.MXSDMessageWildcardHelper;
import com.ibm.etools.mapping.msg.emf.MessageDomainConstraints;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mapping.xsd.MXSDResourceHelper;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.mapping.xsd.XSDDerivedTypeHelper;
import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.model.DependencyTable;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.java.protocol.helper.JavaMethodProxy;
import com.ibm.etools.mft.java.protocol.helper.JavaProtocolHelper;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.map.protocol.MapProtocolMessageParameter;
import com.ibm.etools.mft.map.protocol.MapProtocolSourceTargetParameter;
import com.ibm.etools.mft.mapping.builder.internal.Trace;
import com.ibm.etools.mft.rdb.plugin.ProjectUtil;
import com.ibm.etools.mft.rdb.protocol.RDBDataTypeConverter;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.LiteralExpression;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * This class is to validate map statements.
 *
 */
public class StatementsValidationVisitor extends AbstractMsgRdbStatementVisitor {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
			"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " +//$NON-NLS-1$
			"Contract with Example Corp."; //$NON-NLS-1$ 

	/**
	 * Space-separated list of every aggregate function name, built lazily on first use by the
	 * predicate and for-expression checks and then shared by all instances as marker text.
	 */
	private static String allAggrgateFunctionNames = null;
	/**
	 * Names of the XPath aggregate functions; a message path with a predicate, or a
	 * for-expression, is accepted only inside a call to one of these.
	 */
	private static Set<String> aggrgateFunctionNameSet = XPathAggregateLibrary.getInstance().getFunctionNames();
	/**
	 * Names of the xs: constructor functions; the predicate check climbs through these when
	 * looking for an enclosing aggregate call.
	 */
	private static Set xsTypeConstructorNameSet = XsTypeCastLibrary.getInstance().getFunctionNames();

	/**
	 * This class traverses the MapExpression tree to validate certain patterns in the map.
	 * 
	 *
	 */
	public class ExpressionVisitor extends AbstractGpExpressionVisitor implements IMapExpressionVisitor {

		/**
		 * Function name that is reported as unsupported wherever it appears in a map expression.
		 */
		public static final String ESQL_CARDINALITY = "esql:cardinality"; //$NON-NLS-1$

		/**
		 * This class traverses the MapExpression tree to find an aggregate function
		 * call in a expression.
		 * 
		 *
		 */
		class FindAggregateFunctionVisitor extends AbstractGpExpressionVisitor implements IMapExpressionVisitor {

			/**
			 * Result slot for the current search; findAggregateFunction resets it before each
			 * traversal so one visitor can run several searches.
			 */
			private FunctionCallExpression aggregateFunction;

			/**
			 * Returns an aggregate function call found in expr, or null when none is met. The
			 * search does not descend into an aggregate call's own arguments and does not enter
			 * for-expressions.
			 */
			FunctionCallExpression findAggregateFunction(Expression expr) {
				aggregateFunction = null;
				expr.accept(this);
				return aggregateFunction;
			}

			/**
			 * Left empty, so the search does not descend into for-expressions.
			 */
			public void visit(ForExpression expr) {
			}

			/**
			 * For message roots each path segment's predicate is searched with a fresh visitor,
			 * and the walk returns at the first segment whose predicate holds an aggregate call;
			 * references to other root kinds are not searched. For example a path a[fn:count(b) >
			 * 1]/c yields the fn:count call.
			 */
			public void visit(MappableReferenceExpression expr) {
				MapRoot mapRoot = expr.getMapRoot();
				if (mapRoot instanceof IMsgMapRoot) {
					MsgPathComponent segment = (MsgPathComponent) expr.getNextSegment();
					while (segment != null) {
						Expression predicate = segment.getPredicate();
						if (predicate != null) {
							aggregateFunction = new FindAggregateFunctionVisitor().findAggregateFunction(predicate);
							if (aggregateFunction != null)
								return;
						}
						segment = (MsgPathComponent) segment.getNextSegment();
					}
				}
			}

			/**
			 * An aggregate call is recorded without visiting its arguments; any other call is
			 * traversed normally so aggregates inside its arguments are still found.
			 */
			public void visit(FunctionCallExpression expression) {
				String functionName = expression.getName();
				if (XPathAggregateLibrary.getInstance().getFunctionNames().contains(functionName)) {
					aggregateFunction = expression;
				} else {
					super.visit(expression);
				}
			}
		}

		/**
		 * A message path whose segments carry predicates is acceptable only when an enclosing
		 * aggregate call wraps it, possibly through xs: constructor calls. For example
		 * fn:sum(xs:decimal(a[b>1])) passes, while fn:string(a[b>1]) stops the upward walk at
		 * fn:string and the predicate is reported.
		 */
		public void visit(MappableReferenceExpression expr) {
			MapPathSegment segment = expr.getNextSegment();
			if (segment instanceof MsgPathComponent) {
				boolean isValidContext = false;

				// Walk up the expression tree to see if the
				// source has been surrounded by the aggregate function
				EObject current = expr.eContainer();
				// Climbs through enclosing expressions only; reaching a statement ends the walk
				// with no aggregate found.
				while (current instanceof Expression) {
					if (current instanceof FunctionCallExpression) {
						String functionName = ((FunctionCallExpression) current).getName();
						// check if this function call from the xpath aggregate library
						if (aggrgateFunctionNameSet.contains(functionName)) {
							isValidContext = true;
							break;
						}

						// If this is an XS constructor function, keep tracking the parent
						// Otherwise the parent expression tree will become invalid
						if (!xsTypeConstructorNameSet.contains(functionName))
							break;
					}
					current = current.eContainer();
				}

				if (isValidContext)
					return;

				// A predicate outside an aggregate function call is reported.
				MsgPathComponent comp = (MsgPathComponent) segment;
				// Reports only the first predicate found along the path and then returns, so a
				// path with several predicates gets a single marker.
				do {
					Expression predicate = comp.getPredicate();
					if (predicate != null) {

						// The name list is built once and cached in the static field for all later
						// markers.
						if (allAggrgateFunctionNames == null) {
							StringBuffer buf = new StringBuffer();
							Iterator iter = aggrgateFunctionNameSet.iterator();
							buf.append((String) iter.next());
							while (iter.hasNext()) {
								buf.append(' ');
								buf.append((String) iter.next());
							}
							allAggrgateFunctionNames = buf.toString();
						}

						// Marker arguments are the whole path text, the offending predicate text
						// and the list of aggregate names the path could be wrapped in.
						createMappingMarkerForExpression(expr, "PredicateUnsupported", //$NON-NLS-1$
								IMarker.SEVERITY_ERROR, new Object[] { expr.getText(),
										comp.getPredicate().getText(), allAggrgateFunctionNames });

						return;
					}
					comp = (MsgPathComponent) comp.getNextSegment();
				} while (comp != null);
			}
		}

		/**
		 * This method performs extendsType function validation.
		 * 
		 * @param functionCall the function call to be validated
		 */
		private void extendsTypeFunctionValidation(FunctionCallExpression functionCall) {
			// Expects msgmap:exact-type with three arguments: a message source path, then two
			// literals forming the type's prefix and local name.
			EList argumentList = functionCall.getArgumentList();
			MappableReferenceExpression mappableRef = getFunctionSourcePath("msgmap:exact-type", argumentList); //$NON-NLS-1$

			XSDTypeDefinition derivedBaseType = null;
			// The path must start at the message source root whose name it carries; anything else
			// falls through to the invalid-path marker at the end.
			if (mappableRef != null && isMsgSourcePathValid(mappableRef)) {
				// The base type comes from the last segment: for a bare root reference, from the
				// root element the edit domain maps the root to; otherwise from the element or
				// attribute declaration of the last path component.
				MapPathSegment segment = mappableRef.getLastSegment();
				if (segment instanceof MappableReferenceExpression) {
					MapRoot mapRoot = mappableRef.getMapRoot();
					Object mappable = editDomain.getMappable(mapRoot);
					if (mappable instanceof XSDElementDeclaration) {
						derivedBaseType = ((XSDElementDeclaration) mappable).getResolvedElementDeclaration()
								.getTypeDefinition();
					}
				} // If not mappable root then it is MsgPathComponent
				else if (segment instanceof MsgPathComponent) {
					EObject mappable = segment.getMappable();
					if (mappable instanceof XSDElementDeclaration || mappable instanceof XSDAttributeDeclaration) {
						if (mappable instanceof XSDElementDeclaration) {
							derivedBaseType = ((XSDElementDeclaration) mappable).getResolvedElementDeclaration()
									.getTypeDefinition();
						} else if (mappable instanceof XSDAttributeDeclaration) {
							derivedBaseType = ((XSDAttributeDeclaration) mappable).getResolvedAttributeDeclaration()
									.getTypeDefinition();
						}
					}
				}
				// Neither an element nor an attribute type could be found, so the path counts as
				// invalid.
				if (derivedBaseType == null) {
					createMappingMarkerForExpression(functionCall, "invalidFunctionMsgSourcePath", //$NON-NLS-1$ 
							IMarker.SEVERITY_ERROR, null);
				} else {
					IDerivedTypeProvider derivedTypeProvider = editDomain.getDerivedTypeProvider();
					// Only a base type with registered derived types can be tested against the
					// literal; otherwise the leaf-element marker is raised below.
					if (derivedTypeProvider.hasDerivedType(derivedBaseType)) {
						String literalQName = getFunctionStringArgument(argumentList);
						List derivedTypes = derivedTypeProvider.getDerivedTypes(derivedBaseType);
						boolean found = false;
						// A *: prefix matches any namespace: the literal is cut to its local name
						// and compared with the part after the colon of each derived type's QName.
						// For example *:T matches both p:T and q:T, and a derived QName with no
						// colon is compared whole.
						boolean wildcard = literalQName.startsWith("*:"); //$NON-NLS-1$					

						if (wildcard) {
							literalQName = literalQName.substring(2);
						}

						// Only XSDTypeDefinition entries are compared, and a match on any single
						// derived type accepts the literal.
						for (Object o : derivedTypes) {
							if (o instanceof XSDTypeDefinition) {
								XSDTypeDefinition typedef = (XSDTypeDefinition) o;
								String qn = editDomain.getNamespaceProvider().getQName(typedef);
								if (wildcard) {
									int index = qn.indexOf(':');
									if (index > -1) {
										String localname = qn.substring(index + 1);
										if (localname.equals(literalQName)) {
											found = true;
											break;
										}
									} else {
										if (qn.equals(literalQName)) {
											found = true;
											break;
										}
									}
								} else {
									// Without the wildcard the full prefix:local text must equal
									// the derived type's QName exactly.
									if (qn.equals(getFunctionStringArgument(argumentList))) {
										found = true;
										break;
									}
								}
							}
						}

						if (!found) {
							createMappingMarkerForExpression(functionCall, "invalidExtendsTypeFunctionLiteral", //$NON-NLS-1$
									IMarker.SEVERITY_ERROR, null);
						}
					} else {
						createMappingMarkerForExpression(functionCall, "invalidExtendsTypeFunctionLeafElement", //$NON-NLS-1$
								IMarker.SEVERITY_ERROR, null);
					}
				}

			} else {
				createMappingMarkerForExpression(functionCall, "invalidFunctionMsgSourcePath", //$NON-NLS-1$
						IMarker.SEVERITY_ERROR, null);
			}
		}

		/**
		 * This method return the msmap source path for the function.
		 * @param funcName of which we want to find the source path
		 * @param argumentList of the function
		 * @return MappableReferenceExpression
		 */
		private MappableReferenceExpression getFunctionSourcePath(String funcName, EList argumentList) {
			MappableReferenceExpression mappableRef = null;
			// Arity is part of the check: occurrence needs exactly one argument and exact-type
			// exactly three. Any other count, or a first argument that is not a path reference,
			// returns null so the callers report an invalid source path.
			if ((funcName.equals("msgmap:occurrence") && argumentList.size() == 1) //$NON-NLS-1$
					|| (funcName.equals("msgmap:exact-type") && argumentList.size() == 3)) { //$NON-NLS-1$
				Object o = argumentList.get(0);
				if (o instanceof MappableReferenceExpression)
					mappableRef = (MappableReferenceExpression) o;
			}
			return mappableRef;
		}

		/**
		 * Get extendsType function string argument
		 * @param argumentList
		 * @return qualified name if the argument for extendsType is valid else returns null
		 */
		private String getFunctionStringArgument(EList argumentList) {
			String qualifiedName = null;
			// Only a three-argument call is read; arguments one and two are the prefix and
			// local-name literals.
			if (argumentList.size() == 3) {
				Object prefix = argumentList.get(1);
				Object localname = argumentList.get(2);
				if (localname instanceof LiteralExpression && prefix instanceof LiteralExpression) {
					String literalPrefix = ((LiteralExpression) prefix).getText();
					String literalLocalName = ((LiteralExpression) localname).getText();
					// The local name must be wrapped in matching double or single quotes, while
					// the prefix simply loses its first and last characters. For example 'p' and
					// 'T' give p:T, and an empty quoted prefix '' gives just T.
					if ((literalLocalName.startsWith("\"") && literalLocalName.endsWith("\"")) || //$NON-NLS-1$ //$NON-NLS-2$
							(literalLocalName.startsWith("'") && literalLocalName.endsWith("'"))) { //$NON-NLS-1$ //$NON-NLS-2$
						String innerPrefix = literalPrefix.substring(1, literalPrefix.length() - 1);
						if (innerPrefix.length() > 0) {
							qualifiedName = innerPrefix + ":" //$NON-NLS-1$
									+ literalLocalName.substring(1, literalLocalName.length() - 1);
						} else {
							qualifiedName = literalLocalName.substring(1, literalLocalName.length() - 1);
						}
					}
				}
			}
			return qualifiedName;
		}

		/**
		 * True when the reference starts at a message source root and its name equals that root's
		 * name; false for a null root, any other root kind or a name mismatch.
		 */
		private boolean isMsgSourcePathValid(MappableReferenceExpression mappableRef) {
			MapRoot mapRoot = mappableRef.getMapRoot();
			boolean isMapRootMessageSource = true;
			if (mapRoot == null || !(mapRoot instanceof MsgSourceMapRoot)
					|| !((MsgSourceMapRoot) mapRoot).getRootName().equals(mappableRef.getName())) {
				isMapRootMessageSource = false;
			}
			return isMapRootMessageSource;
		}

		/**
		 * Same test as isMsgSourcePathValid, but any SourceRoot kind is accepted, not only message
		 * sources.
		 */
		private boolean isSourcePathValid(MappableReferenceExpression mappableRef) {
			MapRoot mapRoot = mappableRef.getMapRoot();
			boolean isMapRootSource = true;
			if (mapRoot == null || !(mapRoot instanceof SourceRoot)
					|| !((SourceRoot) mapRoot).getRootName().equals(mappableRef.getName())) {
				isMapRootSource = false;
			}
			return isMapRootSource;
		}

		/**
		 * This method performs occurrence function validation.
		 * 
		 * @param functionCall the function call to be validated
		 */
		private void occurrenceFunctionValidation(FunctionCallExpression functionCall) {
			// The argument must be a single path from a source root; for a message source it must
			// also resolve to a schema item at its last segment, otherwise the same invalid-path
			// marker is raised.
			EList argumentList = functionCall.getArgumentList();
			MappableReferenceExpression mappableRef = getFunctionSourcePath("msgmap:occurrence", argumentList); //$NON-NLS-1$
			if (mappableRef == null || !isSourcePathValid(mappableRef)) {
				createMappingMarkerForExpression(functionCall, "invalidFunctionSourcePath", //$NON-NLS-1$
						IMarker.SEVERITY_ERROR, null);
			} else {
				MapRoot mapRoot = mappableRef.getMapRoot();
				if (mapRoot instanceof MsgSourceMapRoot) {
					Object mappable = mappableRef.getLastSegment().getMappable();
					if (mappable == null) {
						createMappingMarkerForExpression(functionCall, "invalidFunctionSourcePath", //$NON-NLS-1$
								IMarker.SEVERITY_ERROR, null);
					}
				}

			}
		}

		/**
		 * Checks the first argument of an aggregate call. A path reference is searched for
		 * aggregates in its predicates; a for-expression has its return expression and each clause
		 * path searched; either kind with a nested aggregate gets one nested-aggregate marker. Any
		 * other argument is accepted only when it is an xs: constructor call.
		 */
		private void valdiateAggregationCall(String functionName, Expression firstArgument,
				FunctionCallExpression functionCall) {
			if (firstArgument instanceof MappableReferenceExpression) {

				// If detects nested aggregate function call, signal error
				FunctionCallExpression nestedAggregateFunction = new FindAggregateFunctionVisitor()
						.findAggregateFunction(firstArgument);
				if (nestedAggregateFunction != null) {
					createMappingMarkerForExpression(functionCall, "invalidAggregateFunctionNested", //$NON-NLS-1$
							IMarker.SEVERITY_ERROR, new Object[] { nestedAggregateFunction.getText(),
									functionCall.getName() });
				} else if (!"fn:count".equals(functionName)) { //$NON-NLS-1$
					validateSingleMappableReferenceAggregationCall((MappableReferenceExpression) firstArgument,
							functionCall, functionName);
				}
			} else if (firstArgument instanceof ForExpression) {
				// The return expression is what gets aggregated; the clause items bind the paths
				// it iterates over.
				Expression rexpr = ((ForExpression) firstArgument).getReturnExpression();
				List clause = ((ForExpression) firstArgument).getClause();

				// If detects nested aggregate function call, signal error
				FunctionCallExpression nestedAggregateFunction = new FindAggregateFunctionVisitor()
						.findAggregateFunction(rexpr);
				if (nestedAggregateFunction != null) {
					createMappingMarkerForExpression(functionCall, "invalidAggregateFunctionNested", //$NON-NLS-1$
							IMarker.SEVERITY_ERROR, new Object[] { nestedAggregateFunction.getText(),
									functionCall.getName() });

				} else {
					// Clause paths are searched in order and the loop breaks after the first
					// nested aggregate, so nestedAggregateFunction is non-null afterwards exactly
					// when a marker was raised.
					Iterator iterator = clause.iterator();
					while (iterator.hasNext()) {
						SimpleForClauseItem clauseItem = (SimpleForClauseItem) iterator.next();
						nestedAggregateFunction = new FindAggregateFunctionVisitor()
								.findAggregateFunction(clauseItem.getPath());
						if (nestedAggregateFunction != null) {
							createMappingMarkerForExpression(functionCall, "invalidAggregateFunctionNested", //$NON-NLS-1$
									IMarker.SEVERITY_ERROR, new Object[] { nestedAggregateFunction.getText(),
											functionCall.getName() });
							break;
						}
					}

					// Do additional validation since no nested aggregation is detected
					if (nestedAggregateFunction == null) {
						// A plain path as return value gets the same numeric check as a direct
						// argument; any other return expression is judged through the path
						// references it contains.
						if (rexpr instanceof MappableReferenceExpression) {
							validateSingleMappableReferenceAggregationCall((MappableReferenceExpression) rexpr,
									functionCall, functionName);
						} else {
							// Each reference in the return expression must end at a simple item:
							// an element with simple type or simple content, an attribute, a table
							// column or a stored procedure result column. A return expression with
							// no references at all, such as a literal, is rejected as a whole.
							Set mappableRefs = ((ForExpression) firstArgument).getReturnExpressionMappableReferences();
							// Check the return expression is not simple type literal
							// and return expression is mappable reference
							if (!mappableRefs.isEmpty()) {
								Iterator mappableRefsIter = mappableRefs.iterator();
								while (mappableRefsIter.hasNext()) {
									MappableReferenceExpression mappableRef = (MappableReferenceExpression) mappableRefsIter
											.next();
									// Check the return expression is simple type for numeric aggregate function
									Object mappable = mappableRef.getLastSegment().getMappable();

									boolean hasSimpleType = false;
									if (((mappable instanceof XSDElementDeclaration) && XSDApiHelper.getInstance()
											.isSimpleTypeOrHasSimpleContent((XSDElementDeclaration) mappable))
											|| mappable instanceof XSDAttributeDeclaration || mappable instanceof Column
											|| mappable instanceof StoredProcedureResultSetColumn) {
										hasSimpleType = true;
									}
									if (!hasSimpleType) {
										createMappingMarkerForExpression(functionCall,
												"invalidAggregateFunctionSimpleParam", //$NON-NLS-1$ 
												 IMarker.SEVERITY_ERROR, new Object[] { functionCall.getName(),
														mappableRef.getText() });
									}
								}
							} else {
								createMappingMarkerForExpression(functionCall,
										"invalidAggregateFunctionMappableSourceParm", //$NON-NLS-1$
										IMarker.SEVERITY_ERROR, new Object[] { functionCall.getName(),
												rexpr.getText() });
							}
						}

						// Clause paths are checked by root kind: message paths must end at an
						// element declaration, select paths must have no segments past the root,
						// and stored procedure paths exactly one segment; other root kinds pass
						// unchecked.
						Iterator clauseIter = clause.iterator();
						while (clauseIter.hasNext()) {
							SimpleForClauseItem clauseItem = (SimpleForClauseItem) clauseIter.next();
							MappableReferenceExpression sourcePath = clauseItem.getPath();
							MapRoot mapRoot = sourcePath.getMapRoot();

							if (mapRoot instanceof IMsgMapRoot) {
								Object obj = sourcePath.getLastSegment().getMappable();
								if (!(obj instanceof XSDElementDeclaration)) {
									createMappingMarkerForExpression(functionCall,
											"invalidAggregateFunctionMessageClausePath", //$NON-NLS-1$
											IMarker.SEVERITY_ERROR, new Object[] { sourcePath.getText(),
													clauseItem.toString(), functionCall.getName() });
								}
							} else if (mapRoot instanceof SelectStatement) {
								if (sourcePath.getSegmentCount() != 0) {
									createMappingMarkerForExpression(functionCall,
											"invalidAggregateFunctionDBSelectClausePath", //$NON-NLS-1$
											IMarker.SEVERITY_ERROR, new Object[] { sourcePath.getText(),
													clauseItem.toString(), functionCall.getName() });
								}
							} else if (mapRoot instanceof StoredProcedureStatement) {
								if (sourcePath.getSegmentCount() != 1) {
									createMappingMarkerForExpression(functionCall,
											"invalidAggregateFunctionStoredProcedureClausePath", //$NON-NLS-1$
											IMarker.SEVERITY_ERROR, new Object[] { sourcePath.getText(),
													clauseItem.toString(), functionCall.getName() });
								}
							}
						}
					}
				}
			} else {
				// xs: constructor calls are accepted as the argument
				if (!(firstArgument instanceof FunctionCallExpression)
						|| !(((FunctionCallExpression) firstArgument).getName().startsWith("xs:"))) { //$NON-NLS-1$				
					createMappingMarkerForExpression(functionCall, "invalidAggregateFunctionMappableSourceParm", //$NON-NLS-1$ 
							IMarker.SEVERITY_ERROR, new Object[] { functionCall.getName(), firstArgument.getText() });
				}
			}
		}

		/**
		 * Type check for a single path given to a non-count aggregate: simple elements and
		 * attributes must be numeric, table and result-set columns are accepted as they are, and
		 * anything else, such as a complex element or a wildcard, is flagged as not simple.
		 */
		private void validateSingleMappableReferenceAggregationCall(
				MappableReferenceExpression mappableRefExpr, FunctionCallExpression functionCall, String functionName) {

			// Don't do type validation for count function
			if (!"fn:count".equals(functionName)) { //$NON-NLS-1$
				Object mappable = mappableRefExpr.getLastSegment().getMappable();
				if ((mappable instanceof XSDElementDeclaration)
						&& XSDApiHelper.getInstance()
								.isSimpleTypeOrHasSimpleContent((XSDElementDeclaration) mappable)) {
					if (!MapValidationHelper.isNumericItem(mappable)) {
						createMappingMarkerForExpression(functionCall, "invalidAggregateFunctionNumericParam", //$NON-NLS-1$
								IMarker.SEVERITY_ERROR, new Object[] { functionCall.getName(),
										mappableRefExpr.getText() });
					}
				} else if ((mappable instanceof XSDAttributeDeclaration)) {
					if (!MapValidationHelper.isNumericItem(mappable)) {
						createMappingMarkerForExpression(functionCall, "invalidAggregateFunctionNumericParam", //$NON-NLS-1$
								IMarker.SEVERITY_ERROR, new Object[] { functionCall.getName(),
										mappableRefExpr.getText() });
					}
				} else if (mappable instanceof Column || mappable instanceof StoredProcedureResultSetColumn) {
					// database columns are accepted
				} else {
					createMappingMarkerForExpression(functionCall, "invalidAggregateFunctionSimpleParam", //$NON-NLS-1$
							IMarker.SEVERITY_ERROR, new Object[] { functionCall.getName(), mappableRefExpr.getText() });
				}
			}
		}

		/**
		 * Checks the call's argument count against the library's expected counts and returns false
		 * when a marker was raised. The array is read three ways: one entry is an exact count, {n,
		 * -1} means at least n, and a longer list holds the allowed counts. For example {1, 3}
		 * with two arguments fails and the marker lists 1, 3. A null array means no library entry
		 * and passes.
		 */
		private boolean validateLibraryFunctionCallArgumentCount(FunctionCallExpression functionCall) {
			boolean isOK = true;
			int[] parmCounts = EsqlCodeGenFunctionUsageHelper.getLibraryFunctionArgumentCount(functionCall);
			if (parmCounts != null) {
				int numParms = functionCall.getArgumentList().size();
				if (parmCounts.length == 1) {
					if (numParms != parmCounts[0]) {
						isOK = false;
						// A required count of zero uses its own marker text.
						if (parmCounts[0] == 0) {
							createMappingMarkerForExpression(functionCall, "invalidFunctionParamCount0", //$NON-NLS-1$
									IMarker.SEVERITY_ERROR, new Object[] { functionCall.getName() });
						} else {
							createMappingMarkerForExpression(functionCall, "invalidFunctionParamCount", //$NON-NLS-1$
									IMarker.SEVERITY_ERROR, new Object[] {
											functionCall.getName(),
											Integer.toString(parmCounts[0]) });
						}
					}
				} else if (parmCounts.length == 2 && parmCounts[1] == -1) {
					if (numParms < parmCounts[0]) {
						isOK = false;
						createMappingMarkerForExpression(functionCall,
								"invalidFunctionMultiParamCount", //$NON-NLS-1$
								IMarker.SEVERITY_ERROR, new Object[] {
										functionCall.getName(),
										Integer.toString(parmCounts[0]) });
					}
				} else if (parmCounts.length > 1) {
					isOK = false;
					StringBuffer sb = new StringBuffer();
					// The loop stops at the first matching count, so the joined list is complete
					// only when nothing matched, the only case in which it is shown.
					for (int i = 0; i < parmCounts.length; i++) {
						if (numParms == parmCounts[i]) {
							isOK = true;
							break;
						}
						if (i > 0) {
							sb.append(", "); //$NON-NLS-1$
						}
						sb.append(Integer.toString(parmCounts[i]));
					}
					if (!isOK) {
						createMappingMarkerForExpression(functionCall,
								"invalidFunctionMultiParamCount2", //$NON-NLS-1$
								IMarker.SEVERITY_ERROR, new Object[] {
										functionCall.getName(), sb.toString() });
					}
				}
			}

			return isOK;
		}

		/**
		 * Entry for each function call inside a map expression. A wrong argument count ends
		 * processing of this call, its arguments included. Otherwise the call's placement and kind
		 * are checked, then the function-specific semantic check runs, then each argument is
		 * visited.
		 */
		public void visit(FunctionCallExpression functionCall) {
			if (!validateLibraryFunctionCallArgumentCount(functionCall)) {
				return;
			}

			String name = functionCall.getName();
			/**
			 * Checks whether the function call is a map call
			 */
			if (StatementsValidationVisitor.this.isSubMapCallExpression(functionCall)) {
				// A sub-map call is allowed only as the whole value of a map-from or
				// call-operation statement; nested inside another expression it is reported as not
				// a map target.
				if (!(functionCall.eContainer() instanceof MapFromStatement)
						&& !(functionCall.eContainer() instanceof CallOperationStatement)) {
					createMappingMarkerForExpression(functionCall,
							"NotMapTarget", IMarker.SEVERITY_ERROR, new Object[] {name}); //$NON-NLS-1$
				}
			}
			/**
			 * Otherwise checks whether the function call is a map building function
			 */
			else if (MapTargetBuildingLibrary.getInstance().getFunctionNames().contains(name)) {
				// Target-building functions are stricter: they must be the direct value of a
				// map-from statement.
				if (!(functionCall.eContainer() instanceof MapFromStatement)) {
					createMappingMarkerForExpression(functionCall,
							"NotMapTarget", IMarker.SEVERITY_ERROR, new Object[] {name}); //$NON-NLS-1$
				}
			}
			/**
			 * Otherwise checks whether the function call corresponds to Java UDF.
			 */
			else {
				/**
				 * An unresolved Java method invocation is resolved against the registered
				 * Java symbols, which also records its dependencies.
				 */
				if (functionCall.getSymbol() == null
						&& EsqlCodeGenFunctionUsageHelper.isJavaMethodCall(functionCall)) {
					// The nearest enclosing statement anchors any markers and the reference offset
					// recorded for the Java call.
					Statement stmt = getStatement(functionCall);
					if (stmt != null) {
						handleFunctionCall(functionCall, stmt);
					}
				}
			}

			/**
			 * Turn on semantic validation for aggregate function call. Do it on a per function basis.
			 */
			if (XPathAggregateLibrary.getInstance().getFunctionNames().contains(name)) {
				EList argumentList = functionCall.getArgumentList();
				// Only the first argument is inspected by the aggregate checks.
				Expression firstArgument = (Expression) argumentList.iterator().next();
				valdiateAggregationCall(name, firstArgument, functionCall);

			}
			/**
			 * occurrence function validation
			 */
			else if (name.equals("msgmap:occurrence")) { //$NON-NLS-1$
				occurrenceFunctionValidation(functionCall);
			}
			/**
			 * extendsType function validation
			 */
			else if (name.equals("msgmap:exact-type")) { //$NON-NLS-1$
				extendsTypeFunctionValidation(functionCall);
			}
			/**
			 * esql:cardinality is not supported
			 */
			else if (name.equals(ESQL_CARDINALITY)) {
				createMappingMarkerForExpression(functionCall, "invalidCardinalityFunction", //$NON-NLS-1$
						IMarker.SEVERITY_ERROR, null);
			} else if ("fn:empty".equals(name) || "fn:exists".equals(name)) { //$NON-NLS-1$ //$NON-NLS-2$
				// fn:empty and fn:exists require each argument to be a path reference.
				validateArgumentSourceReference(functionCall);
			}

			/**
			 * Continue traversal to function call parameters
			 */
			for (Iterator iter = functionCall.getArgumentList().iterator(); iter.hasNext();) {
				((Expression) iter.next()).accept(this);
			}
		}

		/**
		 * A for-expression is accepted only as the direct argument of an aggregate call; anywhere
		 * else it is reported with the list of aggregate names. Its sub-expressions are not
		 * visited here in either case.
		 */
		public void visit(ForExpression forExpression) {
			EObject current = forExpression.eContainer();
			if (current instanceof FunctionCallExpression) {
				String functionName = ((FunctionCallExpression) current).getName();
				if (XPathAggregateLibrary.getInstance().getFunctionNames().contains(functionName))
					return;
			}

			if (allAggrgateFunctionNames == null) {
				StringBuffer buf = new StringBuffer();
				Iterator iter = aggrgateFunctionNameSet.iterator();
				buf.append((String) iter.next());
				while (iter.hasNext()) {
					buf.append(' ');
					buf.append((String) iter.next());
				}
				allAggrgateFunctionNames = buf.toString();
			}

			createMappingMarkerForExpression(forExpression, "UnsupportedForExpression", //$NON-NLS-1$
					IMarker.SEVERITY_ERROR, new Object[] { forExpression.getText(), allAggrgateFunctionNames });
		}

		/**
		 * Walks up through nested expressions to the first statement container, or returns null
		 * when the chain ends in anything else.
		 */
		private Statement getStatement(Expression sourceExpr) {
			EObject expr = sourceExpr.eContainer();
			if (expr instanceof Statement)
				return (Statement) expr;
			else if (expr instanceof Expression)
				return getStatement((Expression) expr);

			return null;
		}

		/**
		 * Ensures that every argument is a source reference.
		 */
		private void validateArgumentSourceReference(FunctionCallExpression functionCall) {
			// Each non-reference argument raises its own marker, so a call with two literal
			// arguments gets two markers.
			for (Iterator iter = functionCall.getArgumentList().iterator(); iter.hasNext();) {
				Expression arg = (Expression) iter.next();
				if (arg instanceof MappableReferenceExpression) {
					;
				} else {
					createMappingMarkerForExpression(functionCall, "invalidSourceReferenceArgument", //$NON-NLS-1$
							IMarker.SEVERITY_ERROR, new Object[] { functionCall.getName(), arg.getText() });
				}
			}
		}
	}

	/**
	 * Frame on the targetPath stack for one target structure: the structure, its first map-from
	 * statement and value, and whether a deeper mapping was found to overwrite it.
	 */
	private static class ValidateOverwrite {
		MapStructureStatement targetStatement;
		MapFromStatement mapFromStatement;
		Expression mapFromExpression;
		/**
		 * Set by validateOverwrite on an ancestor frame and read by mapFromContainer once the
		 * structure's children have been visited.
		 */
		boolean overwriteDetected;
	}

	/**
	 * Frame on the forEachAncestor stack for one enclosing for-each statement and whether a
	 * repeating target has been met beneath it.
	 */
	private static class ValidateMappedUnderForEach {
		ForEachStatement statement;
		boolean isTargetPathRepeating;
	}

	/**
	 * Builder table that receives a row for each sub-map or Java call reference found in this
	 * file.
	 */
	private static ReferencedTable REFERENCED_TABLE = (ReferencedTable) URIPlugin.getInstance()
			.getDependencyGraphSchema().getTable("Builder.ReferenceTable"); //$NON-NLS-1$
	/**
	 * Dependency table that receives an up-dependency from each resolved Java method resource URI
	 * to the map file.
	 */
	private static DependencyTable DEPENDENCY_TABLE = URIPlugin.getInstance().getDependencyGraphSchema()
			.getDependencyTable();

	/**
	 * Symbol table queried for registered ESQL routine symbols and their signatures when esql:
	 * calls are checked.
	 */
	private SymbolTable SYMBOL_TABLE = DependencyGraphSchema.getInstance().getSymbolTable();

	/**
	 * Supplies mappables, namespaces, derived types, message bodies and the project for everything
	 * being validated.
	 */
	private final EditDomain editDomain;

	private final ExpressionVisitor exprVisitor;
	/**
	 * One frame per enclosing target structure, pushed and popped by mapFromContainer;
	 * validateOverwrite reads the top frame and scans the ones below it.
	 */
	private final Stack<ValidateOverwrite> targetPath = new Stack<ValidateOverwrite>();
	/**
	 * Enclosing for-each statements that sit under some map structure, pushed and popped around
	 * each for-each body.
	 */
	private final Stack<ValidateMappedUnderForEach> forEachAncestor = new Stack<ValidateMappedUnderForEach>();
	/**
	 * Message body element of the current assembly target, set when an assembly target map
	 * statement is visited and used to warn when that body is mapped under a for-each.
	 */
	private EObject currentMessageBody = null;

	/**
	 * Mapping file that receives every marker and is recorded in the reference and dependency
	 * tables.
	 */
	private IFile file;

	/**
	 * Exact condition texts treated as constant true and false by the qualify checks; any other
	 * spelling is visited as an ordinary condition.
	 */
	private static final String booleanTrue = "fn:true()"; //$NON-NLS-1$
	private static final String booleanFalse = "fn:false()"; //$NON-NLS-1$

	private XSDApiHelper xsdHelper;

	/**
	 * One ExpressionVisitor serves every expression of this instance, as it holds no per-call
	 * fields.
	 */
	public StatementsValidationVisitor(EditDomain editDomain, IFile file) {
		super();
		this.editDomain = editDomain;
		this.file = file;
		this.exprVisitor = new ExpressionVisitor();
		this.xsdHelper = XSDApiHelper.getInstance();
	}

	/**
	 * Builds the source side of a sub-map call's binding: each argument that is a message source
	 * path becomes a message parameter, and each argument that is not a path reference becomes a
	 * match-all parameter. Paths from other root kinds add nothing, and a path whose item cannot
	 * be turned into a parameter is traced and skipped, so the list can be shorter than the
	 * argument list.
	 */
	private ArrayList composeMapProtocolMessageSourceParameterList(FunctionCallExpression functionCallExpression) {
		ArrayList functionCallParameterList = new ArrayList();
		for (Iterator argIter = functionCallExpression.getArgumentList().iterator(); argIter.hasNext();) {
			Object arg = argIter.next();
			if (arg instanceof MappableReferenceExpression) {
				MapRoot mapRoot = ((MappableReferenceExpression) arg).getMapRoot();
				if (mapRoot instanceof MsgSourceMapRoot) {
					MsgSourceMapRoot root = (MsgSourceMapRoot) mapRoot;
					MessageHandle handle = root.getHandle();
					MapPathSegment segment = ((MappableReferenceExpression) arg).getLastSegment();
					Object mappable = segment.getMappable();
					// A path that is only the root reference has no segment mappable, so the
					// root's mapped item is taken from the edit domain.
					if (segment instanceof MappableReferenceExpression) {
						mappable = editDomain.getMappable(mapRoot);
					}
					if (mappable != null) {
						MapProtocolMessageParameter parm = composeProtocolParam(root, handle, mappable,
								(MappableReferenceExpression) arg);
						if (parm != null) {
							functionCallParameterList.add(parm);
						} else {
							// A parameter that cannot be composed is traced with a fresh
							// exception's stack and left out of the list.
							Trace.trace("", new NullPointerException().fillInStackTrace()); //$NON-NLS-1$
						}
					} else {
						Trace.trace("", new NullPointerException().fillInStackTrace()); //$NON-NLS-1$
					}
				}
			} else { // Other type of arguments
				functionCallParameterList.add(MapProtocolSourceTargetParameter.createMatchAllParameter(true));
			}
		}
		return functionCallParameterList;
	}

	/**
	 * Builds the target side of the binding from the statement's position: the nearest enclosing
	 * structure statement supplies the mapped item, and the nearest target map statement at or
	 * above it supplies the map root. Only a message target root yields a parameter; otherwise the
	 * list is empty.
	 */
	private ArrayList composeMapProtocolMessageTargetParameterList(Statement statement) {
		ArrayList functionCallParameterList = new ArrayList();
		MapRoot mapRoot = null;
		Object mappable = null;
		Statement current = statement.getBlockOpen();
		while (!(current instanceof MapStructureStatement) && current != null) {
			current = current.getBlockOpen();
		}
		if (current != null) { // Found it a structure statement
			mappable = ((MapStructureStatement) current).getMappable();
			// The search for the target map statement starts at the structure found above, so a
			// structure that is itself a target map statement ends it at once.
			while (!(current instanceof AbstractTargetMapStatement) && current != null) {
				current = current.getBlockOpen();
			}
			if (current != null) { // found the structure statement that represent a root target map statement
				mapRoot = (MapRoot) ((AbstractTargetMapStatement) current).getMappable();
			}
		}
		if (mapRoot instanceof MsgTargetMapRoot) {
			MsgTargetMapRoot msgTargetMapRoot = (MsgTargetMapRoot) mapRoot;
			MapProtocolMessageParameter parm = composeProtocolParam(msgTargetMapRoot,
					msgTargetMapRoot.getHandle(), mappable, null);
			if (parm != null) {
				functionCallParameterList.add(parm);
			} else {
				Trace.trace("", new NullPointerException().fillInStackTrace()); //$NON-NLS-1$
			}
		}
		return functionCallParameterList;
	}

	/**
	 * Describes one message item for a call binding as root name, message set, kind, namespace,
	 * item name and, when known, type namespace and type name. Global declarations are named by
	 * themselves; local ones only through a global type, and a local item with an anonymous type
	 * yields null. Any other mappable kind also yields null.
	 */
	private MapProtocolMessageParameter composeProtocolParam(MapRoot mapRoot, MessageHandle handle, Object mappable,
			MappableReferenceExpression mappableReferenceExpression) {
		String localItemName = ""; //$NON-NLS-1$
		String namespace = ""; //$NON-NLS-1$
		String localTypeName = null;
		String localTypeNamespace = null;
		MessageKind messageKind = null;
		if (mappable instanceof XSDElementDeclaration) { // start with XSD element
			XSDElementDeclaration xsdElementDeclaration = ((XSDElementDeclaration) mappable)
					.getResolvedElementDeclaration();
			// A global element is of element kind, and its type's name is added only when that
			// type is global, with an empty type namespace when the type has none.
			if (xsdElementDeclaration.isGlobal()) { // global
				localItemName = xsdElementDeclaration.getName();
				if (xsdElementDeclaration.getTargetNamespace() != null) {
					namespace = xsdElementDeclaration.getTargetNamespace();
				}
				messageKind = MessageKind.ELEMENT_LITERAL;
				XSDTypeDefinition xsdTypeDef = xsdElementDeclaration.getTypeDefinition();
				if (MapValidationHelper.isGlobalType(xsdTypeDef)) { // the element's type is global
					localTypeName = xsdTypeDef.getName();
					if (xsdTypeDef.getTargetNamespace() != null) {
						localTypeNamespace = xsdTypeDef.getTargetNamespace();
					} else {
						localTypeNamespace = ""; //$NON-NLS-1$
					}
				}
			} else { // not global case ( anonymous type or reference element )
				XSDTypeDefinition xsdTypeDef = xsdElementDeclaration.getTypeDefinition();
				if (!MapValidationHelper.isGlobalType(xsdTypeDef)) {
					return null;
				} else {
					// A local element is described by its global type: the kind follows whether
					// that type is simple or complex, and the type's name stands in for the
					// element's.
					if (xsdTypeDef instanceof XSDSimpleTypeDefinition) {
						messageKind = MessageKind.SIMPLE_TYPE_LITERAL;
					}
					if (xsdTypeDef instanceof XSDComplexTypeDefinition) {
						messageKind = MessageKind.COMPLEX_TYPE_LITERAL;
					}
					localItemName = xsdTypeDef.getName();
					if (xsdTypeDef.getTargetNamespace() != null) {
						namespace = xsdTypeDef.getTargetNamespace();
					}
				}
			}
		} else if (mappable instanceof XSDAttributeDeclaration) {
			// Attributes follow the element rules, with the attribute's simple type in place of
			// the element's type.
			XSDAttributeDeclaration xsdAttributeDeclaration = ((XSDAttributeDeclaration) mappable)
					.getResolvedAttributeDeclaration();
			if (xsdAttributeDeclaration.isGlobal()) {
				localItemName = xsdAttributeDeclaration.getName();
				if (xsdAttributeDeclaration.getTargetNamespace() != null) {
					namespace = xsdAttributeDeclaration.getTargetNamespace();
				}
				messageKind = MessageKind.ATTRIBUTE_LITERAL;
				XSDSimpleTypeDefinition xsdSimpleTypeDef = xsdAttributeDeclaration.getTypeDefinition();
				if (MapValidationHelper.isGlobalType(xsdSimpleTypeDef)) { // the attribute's type is global
					localTypeName = xsdSimpleTypeDef.getName();
					if (xsdSimpleTypeDef.getTargetNamespace() != null) {
						localTypeNamespace = xsdSimpleTypeDef.getTargetNamespace();
					} else {
						localTypeNamespace = ""; //$NON-NLS-1$
					}
				}
			} else { // not global case (anonymous type or reference attribute)
				XSDSimpleTypeDefinition xsdSimpleTypeDef = xsdAttributeDeclaration.getTypeDefinition();
				if (!MapValidationHelper.isGlobalType(xsdSimpleTypeDef)) {
					return null;
				} else {
					messageKind = MessageKind.SIMPLE_TYPE_LITERAL;
					localItemName = xsdSimpleTypeDef.getName();
					if (xsdSimpleTypeDef.getTargetNamespace() != null) {
						namespace = xsdSimpleTypeDef.getTargetNamespace();
					}
				}

			}
		} else if (mappable instanceof XSDSimpleTypeDefinition || mappable instanceof XSDComplexTypeDefinition) {
			// A type mappable is described by its own name, and only when it is global.
			XSDTypeDefinition xsdTypeDef = (XSDTypeDefinition) mappable;
			if (xsdTypeDef instanceof XSDComplexTypeDefinition) {
				messageKind = MessageKind.COMPLEX_TYPE_LITERAL;
			}
			if (xsdTypeDef instanceof XSDSimpleTypeDefinition) {
				messageKind = MessageKind.SIMPLE_TYPE_LITERAL;
			}
			if (!MapValidationHelper.isGlobalType((XSDTypeDefinition) xsdTypeDef)) {
				return null;
			} else {
				localItemName = xsdTypeDef.getName();
				if (xsdTypeDef.getTargetNamespace() != null) {
					namespace = xsdTypeDef.getTargetNamespace();
				}
			}
		} else if (mappable instanceof XSDWildcard) {
			// Wildcards are described with * as the message set and no type. Without a reference
			// expression, the target side, the kind depends on where the wildcard sits: inside a
			// particle it is an element, otherwise an attribute.
			if (mappableReferenceExpression == null) {
				String msgKindStr;
				XSDWildcard wildcard = (XSDWildcard) mappable;
				if (wildcard.getContainer() instanceof XSDParticle) {
					msgKindStr = MessageKind.ELEMENT_LITERAL.getName();
				} else {
					msgKindStr = MessageKind.ATTRIBUTE_LITERAL.getName();
				}
				return new MapProtocolMessageParameter(mapRoot.getRootName(), "*", msgKindStr, "", "", "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			} else {
				// On the source side the concrete entity name from the path is used, with its
				// prefix resolved to a namespace; for example p:Item gives the namespace bound to
				// p and the name Item, and an unbound prefix gives an empty namespace.
				MsgPathComponent pathComponent = (MsgPathComponent) mappableReferenceExpression
						.getLastSegment();
				String entityName = pathComponent.getEntityName();
				String nameSpace = "";
				int colonIndex = entityName.indexOf(':');
				if (colonIndex >= 0) {
					String prefix = entityName.substring(0, colonIndex);
					nameSpace = editDomain.getNamespaceProvider().getNamespace(prefix);
					if (nameSpace == null)
						nameSpace = ""; //$NON-NLS-1$
					entityName = entityName.substring(colonIndex + 1);
				}

				MsgTypeCast typeCast = pathComponent.getTypeCast();
				String msgKindStr;
				// Attribute and wildcard-attribute casts give the attribute kind; every other cast
				// is treated as an element.
				if (typeCast == MsgTypeCast.ATTRIBUTE_LITERAL
						|| typeCast == MsgTypeCast.WILDCARD_ATTRIBUTE_LITERAL) {
					msgKindStr = MessageKind.ATTRIBUTE_LITERAL.getName();
				} else {
					msgKindStr = MessageKind.ELEMENT_LITERAL.getName();
				}
				return new MapProtocolMessageParameter(mapRoot.getRootName(), "*", msgKindStr, nameSpace, //$NON-NLS-1$
						entityName, "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
		} else {
			return null;
		}
		MapProtocolMessageParameter parm = new MapProtocolMessageParameter(mapRoot.getRootName(), handle
				.getMessageSetName(), messageKind.toString(), namespace, localItemName, localTypeNamespace, localTypeName);
		return parm;
	}

	/**
	 * Markers sit on statements, so the expression is climbed to its outermost enclosing
	 * expression and the marker goes on that expression's container; the marker key is the
	 * location prefixed with MappingMarkers_.
	 */
	public void createMappingMarkerForExpression(Expression expr, String location, int serverity,
			Object[] args) {
		Expression parent = expr;
		while (parent.eContainer() instanceof Expression)
			parent = (Expression) parent.eContainer();

		MappingProblemMarker.createMappingMarker(file, "MappingMarkers_" + location, //$NON-NLS-1$
				serverity, (Statement) parent.eContainer(), args);
	}

	/**
	 * Target type of the structure holding a map-from: an explicit xsi type on an element
	 * statement wins, then a type mappable itself, then the resolved type of an element or
	 * attribute, with message roots resolved through the helper. Null when none applies or the
	 * parent is not a structure statement.
	 */
	private XSDTypeDefinition getMappableType(MapFromStatement mapFromStatement) {
		XSDTypeDefinition targetType = null;
		if (mapFromStatement.getBlockOpen() instanceof MapStructureStatement) {
			MapStructureStatement mapStructureStmt = (MapStructureStatement) mapFromStatement
					.getBlockOpen();
			if (mapStructureStmt instanceof ElementMsgStatement) {
				targetType = ((ElementMsgStatement) mapStructureStmt).getXsiType();
				if (targetType != null) {
					return targetType;
				}
			}

			Object mappable = mapStructureStmt.getMappable();
			if (mappable instanceof XSDTypeDefinition) {
				return (XSDTypeDefinition) mappable;
			}

			if (mappable instanceof IMsgMapRoot) {
				// A structure mapped to a message root is resolved to the root's schema item
				// before its type is read.
				mappable = MapValidationHelper.getRootMappable(editDomain, (IMsgMapRoot) mappable);
			}
			if (mappable instanceof XSDElementDeclaration) {
				targetType = ((XSDElementDeclaration) mappable)
						.getResolvedElementDeclaration().getTypeDefinition();
			} else if (mappable instanceof XSDAttributeDeclaration) {
				targetType = ((XSDAttributeDeclaration) mappable)
						.getResolvedAttributeDeclaration().getTypeDefinition();
			}
		}
		return targetType;
	}

	/**
	 * Source type of a path: for a path component the first mappable's xsi type wins, else its
	 * schema component is used; for a bare root reference, the root's item. Elements and
	 * attributes give their resolved type, type definitions give themselves, and anything else
	 * gives null.
	 */
	private XSDTypeDefinition getMappableType(MappableReferenceExpression sourcePath) {

		MapPathSegment lastSegment = sourcePath.getLastSegment();
		XSDConcreteComponent sourceMappable = null;
		XSDTypeDefinition sourceType;

		if (lastSegment instanceof MsgPathComponent) {
			MsgMappable msgMappable = ((MsgPathComponent) lastSegment).getFirstMappable();
			if (msgMappable != null) {
				sourceType = msgMappable.getXsiType();
				if (sourceType != null) {
					return sourceType;
				}
				sourceMappable = msgMappable.getXsdComponent();
			}
		} else if (lastSegment instanceof MappableReferenceExpression) {
			MapRoot mapRoot = ((MappableReferenceExpression) lastSegment).getMapRoot();
			if (mapRoot instanceof IMsgMapRoot) {
				sourceMappable = MapValidationHelper.getRootMappable(editDomain, (IMsgMapRoot) mapRoot);
			}
		}

		sourceType = null;
		if (sourceMappable instanceof XSDElementDeclaration) {
			sourceType = ((XSDElementDeclaration) sourceMappable)
					.getResolvedElementDeclaration().getTypeDefinition();
		} else if (sourceMappable instanceof XSDAttributeDeclaration) {
			sourceType = ((XSDAttributeDeclaration) sourceMappable)
					.getResolvedAttributeDeclaration().getTypeDefinition();
		} else if (sourceMappable instanceof XSDTypeDefinition) {
			sourceType = (XSDTypeDefinition) sourceMappable;
		}

		return sourceType;
	}

	/**
	 * True when the parent is a structure statement whose mapped item the helper classes as
	 * complex.
	 */
	private boolean isComplexParent(Object parent) {
		if (parent instanceof MapStructureStatement) {
			Object mappedTarget = ((MapStructureStatement) parent).getMappable();
			return MapValidationHelper.isComplexMappable(editDomain, mappedTarget);
		} else {
			return false;

		}
	}

	/**
	 * True when the parent is a structure statement mapped to a schema wildcard.
	 */
	private boolean isWildcardParent(Object parent) {
		if (parent instanceof MapStructureStatement) {
			Object mappedTarget = ((MapStructureStatement) parent).getMappable();
			if (!(mappedTarget instanceof XSDWildcard)) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;

		}
	}

	/**
	 * A call counts as a sub-map call when the code generation helper classes it as a map UDR
	 * call.
	 */
	private boolean isSubMapCallExpression(Expression expr) {
		if (expr instanceof FunctionCallExpression
				&& EsqlCodeGenFunctionUsageHelper.isMapUDRFunctionCall((FunctionCallExpression) expr)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the marker key for the first problem in the for-each source, or null when it is
	 * valid: a missing source, a source that is not a path from a source root carrying that root's
	 * name, or a path ending at an attribute.
	 */
	private String isForEachExpressionValid(ForEachStatement forEach) {
		Expression source = forEach.getSource();
		String markerErrorString = null;

		if (source != null) {
			if (source instanceof MappableReferenceExpression) {
				MappableReferenceExpression sourceRefExpr = (MappableReferenceExpression) source;
				MapRoot mapRoot = ((MappableReferenceExpression) source).getMapRoot();
				if (!(mapRoot instanceof SourceRoot)
						|| !((SourceRoot) mapRoot).getRootName().equals(source.getName())) {
					markerErrorString = "invalidForEachSourcePath"; //$NON-NLS-1$
				} else {
					Object mappable = sourceRefExpr.getLastSegment().getMappable();
					if (mappable instanceof XSDAttributeDeclaration) {
						markerErrorString = "nonRepeatingForEachSourcePath"; //$NON-NLS-1$
					}
				}
			} else {
				markerErrorString = "invalidForEachSourcePath"; //$NON-NLS-1$
			}
		} else {
			markerErrorString = "missingForEachExpression"; //$NON-NLS-1$
		}

		return markerErrorString;
	}

	/**
	 * Validates a map-from value against its parent structure in two passes. First
	 * msgmap:empty-element, cdata-element and element-from-bitstream get their own placement
	 * checks, whose markers do not change the result. Then the value is classed by parent kind,
	 * simple, complex or wildcard; a problem there raises one marker naming the statement's path
	 * and returns false, which stops the remaining checks of this map-from.
	 */
	private boolean isMapFromExpressionValid(MapFromStatement mapFromStatement) {

		EObject parent = mapFromStatement.eContainer();
		Expression value = mapFromStatement.getValue();

		if (value instanceof FunctionCallExpression) {
			String functionName = ((FunctionCallExpression) value).getName();
			if ("msgmap:empty-element".equals(functionName)) { //$NON-NLS-1$
				// msgmap:empty-element may only target an element statement.
				if (!(parent instanceof ElementMsgStatement)) {
					createMappingMarkerForExpression(value, "TargetMustBeElement", //$NON-NLS-1$
							IMarker.SEVERITY_ERROR, new Object[] { functionName });
				}
			} else if ("msgmap:cdata-element".equals(functionName)) { //$NON-NLS-1$

				// cdata-element needs an element statement mapped to a declaration with simple
				// type or simple content; anything else gets the simple-element marker.
				if (parent instanceof ElementMsgStatement) {
					Object mappableObj = ((ElementMsgStatement) parent).getMappable();
					boolean isImplementedNS = true;
					if (mappableObj instanceof XSDElementDeclaration) {
						final XSDElementDeclaration mappable = (XSDElementDeclaration) mappableObj;
						if (!xsdHelper.isSimpleTypeOrHasSimpleContent(mappable)) {
							createMappingMarkerForExpression(value, "TargetMustBeSimpleElement", //$NON-NLS-1$
									IMarker.SEVERITY_ERROR, new Object[] { functionName });
						} else {

							Statement statement = mapFromStatement.getBlockOpen();
							MsgTargetMapStatement targetMapStatement = null;

							// Climbs the block-open chain to the enclosing message target map
							// statement to reach the target message handle.
							while (statement != null) {
								if (statement instanceof MsgTargetMapStatement) {
									targetMapStatement = (MsgTargetMapStatement) statement;
									break;
								} else {
									statement = statement.getBlockOpen();
								}
							}
							MessageHandle handle = ((IMsgMapRoot) targetMapStatement.getMapRoot(editDomain
									.getMapOperation())).getHandle();
							// For an assembly target, check the parser domain.
							if (handle.getMessageKind() == MessageKind.ASSEMBLY_LITERAL) {
								// The domain name falls back to the parser name when empty. Only
								// parser domain categories 1 and 2 pass; any other category raises
								// a marker listing the domains from the two type-cast domain
								// lists, and the argument check below is skipped.
								String domainName = handle.getDomainName();
								if (domainName == null || domainName.length() == 0) {
									domainName = handle.getParserName();
								}

								final int category = EsqlParserDomainCategories
										.getParserDomainCategory(domainName);
								if ((category != 2) && (category != 1)) {
									isImplementedNS = false;
								}

								if (!isImplementedNS) {
									StringBuffer buf = new StringBuffer();
									Iterator iter = EsqlParserDomainCategories.domainsXMLNSCTypeCast.iterator();
									String str = null;
									while (iter.hasNext()) {
										str = (String) iter.next();
										buf.append(' ');
										buf.append(str);
									}

									iter = EsqlParserDomainCategories.domainsXMLTypeCast.iterator();
									while (iter.hasNext()) {
										str = (String) iter.next();
										buf.append(' ');
										buf.append(str);
									}

									createMappingMarkerForExpression(value, "DomainSpecificFunction", //$NON-NLS-1$
											IMarker.SEVERITY_ERROR, new Object[] { functionName, buf.toString() });
								}
							}

							// The first argument, when it is a path, must end at a simple element,
							// an attribute or a table column; other path targets are flagged and
							// non-path arguments are left alone.
							if (isImplementedNS) {

								final Expression sourcePath = (Expression) ((FunctionCallExpression) value)
										.getArgumentList().get(0);
								if (sourcePath instanceof MappableReferenceExpression) {
									Object mappable1 = ((MappableReferenceExpression) sourcePath)
											.getLastSegment().getMappable();
									if (mappable1 instanceof XSDElementDeclaration) {
										XSDElementDeclaration xsdElement = ((XSDElementDeclaration) mappable1)
												.getResolvedElementDeclaration();
										if (!xsdHelper.isSimpleTypeOrHasSimpleContent(xsdElement)) {
											createMappingMarkerForExpression(value, "ArgumentTypeString", //$NON-NLS-1$
													IMarker.SEVERITY_ERROR, new Object[] { functionName });
										}
									} else if (mappable1 instanceof XSDAttributeDeclaration
											|| mappable1 instanceof Column) {
										//ok
									} else {
										createMappingMarkerForExpression(value, "ArgumentTypeString", //$NON-NLS-1$
												IMarker.SEVERITY_ERROR, new Object[] { functionName });
									}
								} else {
									//if the argument is not a reference expression, we won't flag the error here
								}
							}
						}
					} else {
						createMappingMarkerForExpression(value, "TargetMustBeSimpleElement", //$NON-NLS-1$
								IMarker.SEVERITY_ERROR, new Object[] { functionName });
					}
				} else {
					createMappingMarkerForExpression(value, "TargetMustBeSimpleElement", //$NON-NLS-1$
							IMarker.SEVERITY_ERROR, new Object[] { functionName });
				}
			} else if ("msgmap:element-from-bitstream".equals(functionName)) { //$NON-NLS-1$
				// element-from-bitstream accepts element, attribute and wildcard target
				// statements.
				if (!(parent instanceof ElementMsgStatement || parent instanceof AttributeMsgStatement || parent instanceof WildcardStatement)) {
					createMappingMarkerForExpression(value, "TargetMustBeElement", //$NON-NLS-1$
							IMarker.SEVERITY_ERROR, new Object[] { functionName });
				}

			}
		}

		String markerErrorString = null;

		// Simple target: a function call is rejected only when it is a sub-map call into a table
		// column. A path value must come from a source root and may be simple, unless it reads the
		// same table the enclosing update writes. Values that are neither paths nor calls pass.
		if (isSimpleParent(parent)) {
			if (value instanceof FunctionCallExpression) {
				/**
				 * A map call into a database column is not allowed.
				 */
				if (isSubMapCallExpression(value)
						&& parent instanceof NamedMapStructureStatement) {
					if (((NamedMapStructureStatement) parent).getMappable() instanceof Column) {
						markerErrorString = "invalidRdbColumnMapFrom"; //$NON-NLS-1$
					}
				}
			} else if ((!isSourcePathValid(value) || !maybeSimple(value))
					&& !isRdbPathForUpdateStatementValid(mapFromStatement)) {
				markerErrorString = "invalidSimple_SimpleTypeMapFrom"; //$NON-NLS-1$
			}
		} else if (isComplexParent(parent)) {
			if (value instanceof FunctionCallExpression) {
				if (!EsqlCodeGenFunctionUsageHelper.isMapUDRFunctionCall((FunctionCallExpression) value)
						&& !MapTargetBuildingLibrary.getInstance().getFunctionNames().contains(
								((FunctionCallExpression) value).getName())) {
					markerErrorString = "invalidComplexTypeMapFrom1"; //$NON-NLS-1$
				}
			} else if (value instanceof MappableReferenceExpression) {
				/**
				 * Check the derived type.
				 */
				XSDTypeDefinition tgtType = getMappableType(mapFromStatement);
				XSDTypeDefinition srcType = getMappableType((MappableReferenceExpression) value);
				if (tgtType != null && srcType != null && 
						!new XSDDerivedTypeHelper().isSameOrDerivedFrom(tgtType, srcType)) {
					markerErrorString = "invalidComplexTypeMapFrom1"; //$NON-NLS-1$
				}
			} else {
				markerErrorString = "invalidComplexTypeMapFrom1"; //$NON-NLS-1$
			}
		} else if (isWildcardParent(parent) && !isSubMapCallExpression(value)
				&& !(value instanceof MappableReferenceExpression)) {
			{
				// Wildcard target: only sub-map calls and path references are accepted.
				markerErrorString = "invalidComplexTypeMapFrom2"; //$NON-NLS-1$
			}
		}
		// The marker names the map-from's reference path as built by ReferenceFactory.
		if (markerErrorString != null) {
			ReferenceFactory rf = new ReferenceFactory(mapFromStatement);
			String path = rf.getReferenceExpression().getPath();
			Object[] args = new Object[] { path };
			MappingProblemMarker.createMappingMarker(file,
					"MappingMarkers_" + markerErrorString, IMarker.SEVERITY_ERROR, mapFromStatement, args); //$NON-NLS-1$

			return false;
		} else {
			return true;
		}

	}

	/**
	 * True only when the map-from's statement sits directly in an update statement and the value
	 * is a path whose root is an update statement on the same DSN, schema and table. Such a path
	 * passes the simple-target check even though it does not start at a source root.
	 */
	private boolean isRdbPathForUpdateStatementValid(MapFromStatement mapFromStatement) {

		boolean isValid = false;
		Statement rdbStmt = (Statement) mapFromStatement.eContainer();
		EObject statementContainer = rdbStmt.eContainer();

		if (statementContainer instanceof UpdateStatement) {
			UpdateStatement updStmt = (UpdateStatement) statementContainer;
			String dsn = updStmt.getDsnName();
			String schemaName = updStmt.getSchemaName();
			String tableName = updStmt.getTableName();

			Expression sourcePath = mapFromStatement.getValue();
			if (mapFromStatement.getValue() instanceof MappableReferenceExpression) {
				MapRoot mapRoot = ((MappableReferenceExpression) sourcePath).getMapRoot();
				if (mapRoot != null && mapRoot instanceof UpdateStatement) {
					UpdateStatement currentStatement = (UpdateStatement) mapRoot;
					if (currentStatement.getDsnName().equals(dsn)
							&& currentStatement.getSchemaName().equals(schemaName)
							&& currentStatement.getTableName().equals(tableName)) {
						isValid = true;
					}
				}
			}
		}

		return isValid;
	}

	

	/**
	 * Records a sub-map call in the reference table. The name is split at its last dot into
	 * namespace and local name, for example a.b.m into a.b and m; a name with no dot, or a dot
	 * only at index 0, keeps the whole name with an empty namespace. The row carries the
	 * statement's start offset and the source and target parameter bindings.
	 */
	private void publishReferenceSymbol(Statement statement, FunctionCallExpression functionCallExpression) {
		String functionName = functionCallExpression.getName();
		String localName = functionName;
		String nameSpace = ""; //$NON-NLS-1$
		int lastDot = functionName.lastIndexOf("."); //$NON-NLS-1$
		if (lastDot > 0) {
			localName = functionName.substring(lastDot + 1);
			nameSpace = functionName.substring(0, lastDot);
		}
		MapProtocolComposer protocolComposer = new MapProtocolComposer();
		String callSymbol = protocolComposer.composeMapProtocolSymbol(nameSpace, localName);
		String bindingValue = protocolComposer.composeSourceAndTargetParameterList(
				composeMapProtocolMessageSourceParameterList(functionCallExpression),
				composeMapProtocolMessageTargetParameterList(statement));
		REFERENCED_TABLE.addReference(file, callSymbol, Integer.toString(statement.getStartOffset()),
				new Integer(1).toString(), bindingValue);
	}

	/**
	 * Non-path values count as possibly simple. A path is simple when its mapped item, or for a
	 * root reference the root's item, is simple per the helper or is a wildcard; a path with no
	 * mapped item is not.
	 */
	private boolean maybeSimple(Expression value) {
		boolean result = false;
		if (value instanceof MappableReferenceExpression) {
			MapPathSegment lastSegment = ((MappableReferenceExpression) value).getLastSegment();
			Object mappedTarget = lastSegment.getMappable();
			if (lastSegment instanceof MappableReferenceExpression &&
					mappedTarget instanceof MapRoot) {
				mappedTarget = editDomain.getMappable((MapRoot) mappedTarget);
			}
			if (mappedTarget != null) {
				result = MapValidationHelper.isSimpleMappable(editDomain, mappedTarget)
						|| mappedTarget instanceof XSDWildcard;
			}
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * True when the parent is a structure statement whose mapped item the helper classes as
	 * simple.
	 */
	private boolean isSimpleParent(Object parent) {
		if (parent instanceof MapStructureStatement) {
			Object mappedTarget = ((MapStructureStatement) parent).getMappable();
			return MapValidationHelper.isSimpleMappable(editDomain, mappedTarget);
		} else {
			return false;
		}
	}

	/**
	 * Non-path values pass; a path must start at a source root and its name must equal that root's
	 * name.
	 */
	protected boolean isSourcePathValid(Expression value) {
		boolean isOK = true;
		if (value instanceof MappableReferenceExpression) {
			MapRoot mapRoot = ((MappableReferenceExpression) value).getMapRoot();
			if (mapRoot == null || !(mapRoot instanceof SourceRoot)
					|| !((SourceRoot) mapRoot).getRootName().equals(value.getName())) {
				isOK = false;
			}
		}
		return isOK;
	}

	/**
	 * Entry point; the walk is skipped when there is no file or the file already holds error
	 * markers.
	 */
	public void validate(MapOperation mapOperation) {
		if (file != null && !MappingProblemMarker.fileContainsErrors(file))
			mapOperation.accept(this);
	}

	/**
	 * Checks the attribute's children through mapFromContainer, then warns when the schema fixes
	 * the attribute's value and the mapped expression differs from it, ignoring quote style
	 * through isEquivalent.
	 */
	public void visit(AttributeMsgStatement attributeMsgStatement) {

		mapFromContainer(attributeMsgStatement);

		// Check if it is "fixed value" and check MapFROM with default value
		MapFromStatement mapFrom = attributeMsgStatement.getMapFrom();

		if (mapFrom != null && mapFrom.getValue() != null) {
			XSDAttributeDeclaration xsdElement = (XSDAttributeDeclaration) attributeMsgStatement
					.getMappable();
			if (XSDApiHelper.getInstance().hasFixedValue(xsdElement)) {
				Expression expr = xsdHelper.getDefaultValue(xsdElement);
				if (!isEquivalent(mapFrom.getValue(), expr)) {
					MappingProblemMarker.createMappingMarker(file,
							"MappingMarkers_fixedValueIncorrect", IMarker.SEVERITY_WARNING, //$NON-NLS-1$
							attributeMsgStatement, new String[] { expr.getText() });
				}
			}
		}

	}

	/**
	 * A sub-map call in a call-operation statement is published as a reference, other expressions
	 * are not checked here, and a missing expression only warns.
	 */
	public void visit(CallOperationStatement callOperationStatement) {

		Expression anExpression = callOperationStatement.getExpression();
		if (anExpression != null) {
			if (isSubMapCallExpression(anExpression)) {
				publishReferenceSymbol(callOperationStatement,
						((FunctionCallExpression) anExpression));
			}
		} else {
			// Call operation statement missing call operation 
			MappingProblemMarker.createMappingMarker(file,
					"MappingMarkers_callNullOperation", IMarker.SEVERITY_WARNING, //$NON-NLS-1$
					callOperationStatement, null);
		}
	}

	public void visit(ColumnStatement columnStatement) {
		expandBlockContent(columnStatement); // Traverse MAPFROM children
	}

	public void visit(ComplexTypeMsgStatement complexElementMsgSatement) {
		mapFromContainer(complexElementMsgSatement);
	}

	/**
	 * The condition is checked by the expression visitor before the branch contents are visited.
	 */
	public void visit(ConditionStatement conditionStatement) {
		Expression condition = conditionStatement.getCondition();
		if (condition != null) {
			condition.accept(exprVisitor);
		}
		expandBlockContent(conditionStatement); // Traverse children of block open for remaining statements 
	}

	/**
	 * The else branch's position is checked before its contents are visited.
	 */
	public void visit(DefaultStatement defaultStatement) {
		validateDefaultStatementSyntax(defaultStatement);

		expandBlockContent(defaultStatement); // Traverse children of block open for remaining statements
	}

	/**
	 * The delete's where clause goes through the expression visitor before the block contents.
	 */
	public void visit(DeleteStatement deleteStatement) {
		Expression whereClause = deleteStatement.getWhereClause();
		if (whereClause != null) {
			whereClause.accept(exprVisitor);
		}
		expandBlockContent(deleteStatement); // Traverse children of block open for remaining statements 
	}

	/**
	 * Runs the assembly body check, then the for-each tracking around the overwrite traversal of
	 * the children, then the fixed-value warning.
	 */
	public void visit(ElementMsgStatement elementMsgStatement) {

		boolean isTargetPathRepeating = false;

		final XSDElementDeclaration elementDecl = (XSDElementDeclaration) elementMsgStatement
				.getMappable();

		// Within an assembly target and below a tracked for-each, mapping the message body element
		// warns when a for-each lies between this element and its nearest target map statement;
		// the upward walk stops at that target statement.
		if (elementDecl != null && currentMessageBody != null && !forEachAncestor.isEmpty()) {
			if (elementDecl.getResolvedElementDeclaration() == currentMessageBody) {
				for (BlockOpenStatement p = elementMsgStatement.getBlockOpen(); p != null; p = p
						.getBlockOpen()) {
					// The first for-each found raises one warning and ends the walk.
					if (p instanceof ForEachStatement) {
						MappingProblemMarker.createMappingMarker(file,
								"MappingMarkers_mulitpleMessageBodyInAssembly", IMarker.SEVERITY_WARNING, //$NON-NLS-1$
								elementMsgStatement, new String[] {});
						break;
					}
					if (p instanceof MsgTargetMapStatement) {
						break;
					}
				}
			}
		}

		// validateMappedTargetPathUnderForEach runs before the children are traversed and
		// cleanForEachHierarchy after, so the for-each mark spans this element's subtree.
		validateMappedTargetPathUnderForEach(elementMsgStatement, isTargetPathRepeating);
		mapFromContainer(elementMsgStatement);
		cleanForEachHierarchy(elementMsgStatement, isTargetPathRepeating);

		// Check if it is "fixed value" and check MapFROM with default value
		MapFromStatement mapFrom = elementMsgStatement.getMapFrom();

		// Same fixed-value warning as for attributes, using the declaration read above.
		if (mapFrom != null && mapFrom.getValue() != null) {

			if (xsdHelper.hasFixedValue(elementDecl)) {
				Expression expr = xsdHelper.getDefaultValue(elementDecl);
				if (!isEquivalent(mapFrom.getValue(), expr)) {
					MappingProblemMarker.createMappingMarker(file,
							"MappingMarkers_fixedValueIncorrect", IMarker.SEVERITY_WARNING, //$NON-NLS-1$
							elementMsgStatement, new String[] { expr.getText() });
				}
			}
		}
	}

	/**
	 * An invalid source raises one marker and the body is not visited. A valid for-each is checked
	 * semantically before it is pushed, so the identical-source test compares it only with its
	 * ancestors.
	 */
	public void visit(ForEachStatement forEachStatement) {
		String markerErrorString = null;
		// markerErrorString will still be null if expression is valid
		markerErrorString = isForEachExpressionValid(forEachStatement);

		if (markerErrorString != null) {
			MappingProblemMarker.createMappingMarker(file, "MappingMarkers_" + markerErrorString, //$NON-NLS-1$
					IMarker.SEVERITY_ERROR, forEachStatement, null);
		} else {
			validateForEachSemantic(forEachStatement);

			ValidateMappedUnderForEach forEachData = new ValidateMappedUnderForEach();
			forEachData.statement = forEachStatement;
			forEachData.isTargetPathRepeating = false;

			// Climbs statement containers to a map structure statement; the for-each is pushed
			// only when one is found, so a for-each outside any target structure is not tracked.
			EObject p = forEachStatement.eContainer();
			while (p != null) {
				if (p instanceof MapStructureStatement) {
					break;
				}

				if (p instanceof Statement) {
					p = ((Statement) p).eContainer();
				} else {
					break;
				}
			}
			if (p != null) {
				forEachAncestor.push(forEachData);
			}

			expandBlockContent(forEachStatement); // Traverse MAPFROM children

			// Pops the innermost entry once the body has been visited.
			if (!forEachAncestor.isEmpty()) {
				forEachAncestor.pop();
			}
		}
	}

	public void visit(InsertStatement insertStatement) {
		// Traverse children of block open for remaining statements 
		expandBlockContent(insertStatement);
	}

	public void visit(SimpleTypeMsgStatement simpleTypeMsgStatement) {
		mapFromContainer(simpleTypeMsgStatement);
	}

	/**
	 * A map-from without a value is ignored. Once isMapFromExpressionValid passes, a call value is
	 * routed by whether its name carries a prefix: prefixed calls go to handleFunctionCall,
	 * unprefixed ones are sub-map calls and are published. The value is then checked by the
	 * expression visitor and by the placement and overwrite rules.
	 */
	public void visit(MapFromStatement mapFromStatement) {
		Expression value = mapFromStatement.getValue();
		if (value == null)
			return;

		if (isMapFromExpressionValid(mapFromStatement)) {

			if (value instanceof FunctionCallExpression) {
				FunctionCallExpression functionCallExpression = (FunctionCallExpression) value;
				String functionName = functionCallExpression.getText();
				// Looks for a colon only in the text before the first parenthesis, so colons
				// inside arguments are ignored; for example fn:sum(a) gives 2 and m(x:y) gives -1.
				int prefixIndex = functionName.substring(0, functionName.indexOf('(')).indexOf(':');
				if (prefixIndex > -1) // handle prefixed calls (ESQL, Java UDF, built-ins)
				{
					handleFunctionCall(functionCallExpression, mapFromStatement);
				} else { // handle mapUDR
					publishReferenceSymbol(mapFromStatement, functionCallExpression);
				}

			}

			value.accept(exprVisitor);

			validateMapFromSemantic(mapFromStatement);
		}
	}

	/**
	 * Resolves a call by its prefix and reports unsupported ones on the statement. fn, xs and xdt
	 * calls must be known XPath functions, msgmap calls known map functions, esql calls must match
	 * the parameter count of a registered routine, java calls must resolve to one method, and any
	 * other prefix is unsupported. After a passing check, each argument that is itself a call is
	 * handled the same way.
	 */
	private void handleFunctionCall(FunctionCallExpression functionCallExpression, Statement statement) {
		String warningKey = null;
		String functionName = functionCallExpression.getText();
		int indexOfOpenBr = functionName.indexOf('(');
		int prefixIndex = functionName.substring(0, indexOfOpenBr).indexOf(':');
		if (prefixIndex < 0) {
			publishReferenceSymbol(statement, functionCallExpression);
		} else {
			String prefix = functionCallExpression.getText().substring(0, prefixIndex);
			// The prefix is cut from the call text up to the colon, for example fn from fn:sum(a).
			if ("fn".equals(prefix) || "xs".equals(prefix) || "xdt".equals(prefix)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (!EsqlCodeGenFunctionUsageHelper.isXPathFunctionCall(functionCallExpression)) {
					warningKey = "unsupportedXPathFunctionCall"; //$NON-NLS-1$
				}
			} else if ("msgmap".equals(prefix)) { //$NON-NLS-1$
				if (!EsqlCodeGenFunctionUsageHelper.isMapScriptFunctionCall(functionCallExpression)) {
					warningKey = "unsupportedBuiltInMapFunctionCall"; //$NON-NLS-1$
				}
			} else if ("esql".equals(prefix)) {
				// The text between prefix and parenthesis is split at its last dot into schema and
				// routine name, for example esql:a.b.f gives namespace a.b and name f, to form the
				// symbol looked up below.
				EList argumentList = functionCallExpression.getArgumentList();
				int actualNumberOfFunctionCallParameters = argumentList.size();
				int libraryFunctionNamePrefixIndex = functionCallExpression.getText().substring(prefixIndex + 1,
						indexOfOpenBr).lastIndexOf(".");
				String localName = functionCallExpression.getText().substring(prefixIndex + 1, indexOfOpenBr);
				String nameSpace = ""; //$NON-NLS-1$
				if (libraryFunctionNamePrefixIndex > 0) {
					nameSpace = localName.substring(0, libraryFunctionNamePrefixIndex);
					localName = localName.substring(libraryFunctionNamePrefixIndex + 1);
				}
				String callSymbol = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol(nameSpace, localName);
				String[] colNames = new String[] { "PUBLIC_SYMBOL" }; // build the qualifier //$NON-NLS-1$
				String[] colValues = new String[] { callSymbol };
				// Symbols and signatures come from two queries with the same qualifier, and the
				// loop pairs them by index.
				Object[] symbolArr = SYMBOL_TABLE.selectColumn(colNames, colValues,
						"PUBLIC_SYMBOL"); //$NON-NLS-1$
				Object[] signatureArr = SYMBOL_TABLE.selectColumn(colNames, colValues,
						"SIGNATURE"); //$NON-NLS-1$
				int occurrence = symbolArr.length;
				boolean matched = false;
				int numberOfParametersDefined = 0;
				// Any registered signature with a matching parameter count is accepted.
				for (int i = 0; i < occurrence; i++) {
					// A signature's parameter part is the text before ::, counted by commas; empty
					// text or a leading :: means no parameters. For example p1,p2::r counts 2, and
					// a signature without :: counts all its comma-separated parts.
					String signature = ((String) signatureArr[i]).trim();
					if (signature.equals("")) { //$NON-NLS-1$
						numberOfParametersDefined = 0;
					} else if (signature.indexOf("::") == 0) { //$NON-NLS-1$
						numberOfParametersDefined = 0;
					} else {
						int indexOfParameterEnd = signature.indexOf("::"); //$NON-NLS-1$
						if (indexOfParameterEnd > 0) {
							String realParams = signature.substring(0, indexOfParameterEnd);
							StringTokenizer tk = new StringTokenizer(realParams, ","); //$NON-NLS-1$						
							numberOfParametersDefined = tk.countTokens();
						} else {
							StringTokenizer tk = new StringTokenizer(signature, ","); //$NON-NLS-1$
							numberOfParametersDefined = tk.countTokens();
						}
					}
					if (actualNumberOfFunctionCallParameters == numberOfParametersDefined) {
						matched = true;
						break;
					}
				}
				// No registered symbol means no check. When symbols exist but none matches, the
				// marker shows the count of the last signature examined, and the argument calls
				// are not examined.
				if (occurrence > 0 && matched == false) {
					MappingProblemMarker.createMappingMarker(file,
							"MappingMarkers_invalidFunctionParamCount", IMarker.SEVERITY_ERROR, //$NON-NLS-1$
							statement, new String[] { functionCallExpression.getName(), numberOfParametersDefined + "" }); //$NON-NLS-1$
					return;
				}
			} else if ("java".equals(prefix)) { //$NON-NLS-1$

				// validateJavaMethodCall returns either the resolved method or a marker key
				// string.
				Object result = validateJavaMethodCall(functionCallExpression);
				if (result instanceof JavaMethodProxy) {
					JavaMethodProxy methodProxy = (JavaMethodProxy) result;
					String symbol = methodProxy.getPublicSymbol();
					// The stored symbol makes visit(FunctionCallExpression) skip this call on
					// later encounters, since it only resolves calls without a symbol.
					functionCallExpression.setSymbol(symbol);
					ArrayList absUris = methodProxy.getAbsUris();

					// Record an up-dependency from each UDR URI to this map file.
					for (int i = 0; i < absUris.size(); i++) {
						String mapUri = "platform:/resource" + file.getFullPath(); //$NON-NLS-1$
						DEPENDENCY_TABLE.addUpDependency((String) absUris.get(i), mapUri);
					}

					// The reference row uses the file's platform resource URI, the statement's
					// start offset and empty binding fields.
					if (symbol != null) {
						String fileName = "platform:/resource" + file.getFullPath().toString(); //$NON-NLS-1$
						REFERENCED_TABLE.addReference(fileName, symbol,
								Integer.toString(statement.getStartOffset()), "", "", "", -1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					}

					// When the method's project is not reachable from the map's project, a project
					// reference to it is added.
					IProject destination = file.getProject();
					ArrayList sources = new ArrayList();
					sources.add(destination);
					Set downProjects = AbstractBuilder.getDownProjects(sources);

					if (!downProjects.contains(methodProxy.getProject())) {
						ArrayList downProjectList = new ArrayList();
						downProjectList.add(methodProxy.getProject());
						ProjectUtil.setProjectReference(destination, downProjectList);
					}

				} else if (result instanceof String) {
					// The result is a marker key
					warningKey = (String) result;
				}

			} else {
				warningKey = "unsupportedFunctionCall"; //$NON-NLS-1$
			}

			if (warningKey != null) {
				MappingProblemMarker.createMappingMarker(file, "MappingMarkers_" + warningKey, //$NON-NLS-1$
						IMarker.SEVERITY_ERROR, statement, new String[] { functionCallExpression.getName() });
				return;
			}

			// Nested calls inside the arguments get the same prefix checks and are reported
			// against the same statement.
			for (Iterator argItr = functionCallExpression.getArgumentList().iterator(); argItr.hasNext();) {
				Object argument = argItr.next();
				if (argument instanceof FunctionCallExpression) {
					handleFunctionCall((FunctionCallExpression) argument, statement);
				}
			}
		}
	}

	/**
	 * Pushes a frame for the structure, visits its children so nested map-from statements can fill
	 * the frame or mark it overwritten, then pops it. An overwrite found by a deeper mapping is
	 * reported on this structure, naming its own map-from path.
	 */
	private void mapFromContainer(MapStructureStatement targetStatement) {

		ValidateOverwrite data = new ValidateOverwrite();

		data.targetStatement = targetStatement;
		this.targetPath.push(data);
		expandBlockContent(targetStatement); // Traverse MAPFROM children
		this.targetPath.pop();
		if (data.overwriteDetected) {
			ReferenceFactory rf = new ReferenceFactory(data.mapFromStatement);
			String path = rf.getReferenceExpression().getPath();
			Object[] args = new Object[] { path };
			MappingProblemMarker.createMappingMarker(file,
					"MappingMarkers_containedOverwriteError", IMarker.SEVERITY_ERROR, targetStatement, args); //$NON-NLS-1$
		}
	}

	/**
	 * When a for-each encloses this statement and has not yet met a repeating target, marks it
	 * repeating if the helper finds this statement's mapped item repeats.
	 */
	private void validateMappedTargetPathUnderForEach(MapStructureStatement statement,
			boolean isTargetPathRepeating) {
		if (!forEachAncestor.isEmpty()) {
			ValidateMappedUnderForEach forEachData = forEachAncestor.peek();

			if (!forEachData.isTargetPathRepeating
					&& MapValidationHelper.isReferencedMappableRepeat(editDomain, statement)) {
				forEachData.isTargetPathRepeating = true;
				isTargetPathRepeating = true;
			}
		}
	}

	/**
	 * When isTargetPathRepeating is true, clears the repeating mark on the innermost for-each
	 * after the statement's children were visited.
	 */
	private void cleanForEachHierarchy(MapStructureStatement statement, boolean isTargetPathRepeating) {
		if (!forEachAncestor.isEmpty()) {
			if (isTargetPathRepeating) {
				ValidateMappedUnderForEach forEachData = forEachAncestor.peek();
				forEachData.isTargetPathRepeating = false;
			}
		}
	}

	/**
	 * An else branch must be the last statement in its enclosing block; an empty block is reported
	 * too.
	 */
	private void validateDefaultStatementSyntax(DefaultStatement defaultStatement) {
		EList statementList = defaultStatement.getBlockOpen().getBlockContents();
		int size = statementList.size();
		if (size < 1 || defaultStatement != statementList.get(size - 1)) {
			MappingProblemMarker.createMappingMarker(file,
					"MappingMarkers_misplacedElseInIf", IMarker.SEVERITY_ERROR, defaultStatement, null); //$NON-NLS-1$
		}
	}

	/**
	 * Only the last block-open child is checked; it must be an element, attribute, wildcard,
	 * target map, for-each, qualify, select or stored procedure statement, and a body with no
	 * block-open child raises nothing. With a valid child, the for-each must sit inside a
	 * block-open statement and must not repeat the source of an enclosing tracked for-each.
	 */
	private void validateForEachSemantic(ForEachStatement forEachStatement) {
		Statement contentToBeVisited = null;
		Iterator cIter = forEachStatement.getBlockContents().iterator();
		int validStatements = 0;
		while (cIter.hasNext()) {
			Statement aStatment = (Statement) cIter.next();
			if (aStatment instanceof BlockOpenStatement) {
				contentToBeVisited = aStatment;
				validStatements++;
			}
		}

		if (!(contentToBeVisited instanceof ElementMsgStatement || contentToBeVisited instanceof WildcardMsgStatement || contentToBeVisited instanceof AttributeMsgStatement
				|| contentToBeVisited instanceof WildcardAttributeMsgStatement
				|| contentToBeVisited instanceof AbstractTargetMapStatement
				|| contentToBeVisited instanceof ForEachStatement || contentToBeVisited instanceof QualifyStatement
				|| contentToBeVisited instanceof SelectStatement || contentToBeVisited instanceof StoredProcedureStatement)) {
			if (contentToBeVisited != null) {
				MappingProblemMarker.createMappingMarker(file,
						"MappingMarkers_forEachInvalidChildStatement", //$NON-NLS-1$
						IMarker.SEVERITY_ERROR, forEachStatement, null);
			}
		} else {
			EObject container = forEachStatement.eContainer();
			if (!(container instanceof BlockOpenStatement)) {
				MappingProblemMarker
						.createMappingMarker(
								file,
								"MappingMarkers_forEachInvalidParentStatement", //$NON-NLS-1$
								IMarker.SEVERITY_ERROR, forEachStatement, null);
			}
			for (Iterator iter = forEachAncestor.iterator(); iter.hasNext();) {
				ForEachStatement statement = ((ValidateMappedUnderForEach) iter.next()).statement;
				if (statement.getSource().equals(forEachStatement.getSource())) { // only for-each statements with a valid source are on the stack
					MappingProblemMarker
							.createMappingMarker(
									file,
									"MappingMarkers_identicalSourcePathForNestedForEach", //$NON-NLS-1$ 
									IMarker.SEVERITY_ERROR, forEachStatement, null);
					break; // One error is enough, breaking the loop.
				}
			}
		}
	}

	/**
	 * Placement and overwrite rules for a map-from with a value. Its container must be a structure
	 * statement. Inside a target structure, non-database map-from statements go through
	 * validateOverwrite, and then sibling structures mapping the same item are counted.
	 */
	private void validateMapFromSemantic(MapFromStatement mapFromStatement) {
		EObject container = mapFromStatement.eContainer();
		if (!(container instanceof MapStructureStatement)) {
			MappingProblemMarker.createMappingMarker(file,
					"MappingMarkers_mapFromInvalidParentStatement", //$NON-NLS-1$
					IMarker.SEVERITY_ERROR, mapFromStatement, null);
		} else {
			if (!this.targetPath.isEmpty()) {

				// Map-from statements under database statements or stored procedure parameters are
				// left out of the overwrite check.
				boolean isRDBUsed = (mapFromStatement.getBlockOpen() instanceof IRdbStatement)
						|| mapFromStatement.getBlockOpen() instanceof StoredProcedureParameterStatement;
				if (!isRDBUsed) {
					validateOverwrite(mapFromStatement);
				}

				MapStructureStatement mapTo = (MapStructureStatement) container;
				Iterator cIter = mapTo.getBlockContents().iterator();
				int validStatements = 0;
				// The sibling count runs only when the target does not repeat and its structure is
				// not directly inside a condition or else branch.
				boolean isInRepeatingElement = MapValidationHelper.isMsgTargetPathRepeat(mapTo,
						editDomain);
				if (!isInRepeatingElement) {
					EObject statement = mapTo.eContainer();
					if (!(statement instanceof ConditionStatement || statement instanceof DefaultStatement)) {
						cIter = ((BlockOpenStatement) statement).getBlockContents().iterator();
						int multipleOverwritePossible = 0;
						while (cIter.hasNext()) {
							Statement aMapFromType = (Statement) cIter.next();
							if (aMapFromType instanceof MapStructureStatement) {
								Object mappable2 = ((MapStructureStatement) aMapFromType).getMappable();
								// Siblings match by equal mappable, this structure included, and
								// only each sibling's first map-from is looked at, counting when
								// it has a value. For example two sibling statements for one
								// element, each with a value, give 2 and one marker on this
								// map-from.
								if (mappable2 != null && mappable2.equals(mapTo.getMappable())) {
									Iterator contentIterator = ((MapStructureStatement) aMapFromType).getBlockContents()
											.iterator();
									while (contentIterator.hasNext()) {
										Statement candidate = (Statement) contentIterator.next();
										if (candidate instanceof MapFromStatement) {
											if (((MapFromStatement) candidate).getValue() != null) {
												multipleOverwritePossible++;
											}
											break; // There should be one mapFrom per structure
										}
									}
								}
							}
						}
						// If there are two or more maps then only report the problem
						if (multipleOverwritePossible > 1) {
							ReferenceFactory rf = new ReferenceFactory(mapFromStatement);
							String path = rf.getReferenceExpression().getPath();
							Object[] args = new Object[] { path };
							MappingProblemMarker.createMappingMarker(file,
									"MappingMarkers_mapFromOverWriteError1", IMarker.SEVERITY_ERROR, mapFromStatement, args); //$NON-NLS-1$	
						}

					}
				}
			}
		}
	}

	/**
	 * Overwrite detection for the innermost target frame. The first map-from is recorded; unless
	 * it maps a fixed value or the schema's default text, frames below are scanned nearest first,
	 * and the first ancestor with its own value whose type, or whose mapped source type, is
	 * complex without simple or mixed content counts as overwritten.
	 */
	private void validateOverwrite(MapFromStatement mapFromStatement) {
		ValidateOverwrite targetData = this.targetPath.peek();
		// A frame that already holds a value means this structure has more than one map-from,
		// which is reported on the structure.
		if (targetData.mapFromExpression != null) {
			MappingProblemMarker.createMappingMarker(file, "MappingMarkers_multipleMapFrom", //$NON-NLS-1$
					IMarker.SEVERITY_ERROR, mapFromStatement.getBlockOpen(), null);
		} else {
			targetData.mapFromStatement = mapFromStatement;
			targetData.mapFromExpression = mapFromStatement.getValue();
			boolean mapVariableDetected = targetData.mapFromExpression != null;
			if (mapVariableDetected) {
				XSDApiHelper apiHelper = XSDApiHelper.getInstance();
				// get(size - 1) is the same top frame that peek() returned above.
				ValidateOverwrite targetPathData = this.targetPath.get(this.targetPath.size() - 1);
				if (targetPathData.targetStatement instanceof ElementMsgStatement) {
					ElementMsgStatement container = (ElementMsgStatement) targetPathData.targetStatement;
					EObject mappable = container.getMappable();
					if (mappable instanceof XSDElementDeclaration) {
						XSDElementDeclaration ele = ((XSDElementDeclaration) mappable)
								.getResolvedElementDeclaration();
						if (ele == null) {
							// unresolved declaration
						} else if (apiHelper.hasFixedValue(ele))
							mapVariableDetected = false; // Do not report over write on fixed elements
						else {
							Expression expr = apiHelper.getDefaultValue(ele);
							if (expr != null && targetPathData.mapFromExpression.getText().equals(expr.getText())) {
								mapVariableDetected = false; // Mapping the default value is not an overwrite
							}
						}
					}
				} else if (targetPathData.targetStatement instanceof AttributeMsgStatement) {
					AttributeMsgStatement container = (AttributeMsgStatement) targetPathData.targetStatement;
					XSDAttributeDeclaration ele = ((XSDAttributeDeclaration) container.getMappable())
							.getResolvedAttributeDeclaration();
					if (ele == null) {
						// unresolved declaration
					} else if (apiHelper.hasFixedValue(ele))
						mapVariableDetected = false; // Do not report over write on fixed elements
					else {
						Expression expr = apiHelper.getDefaultValue(ele);
						if (expr != null && targetPathData.mapFromExpression.getText().equals(expr.getText())) {
							mapVariableDetected = false; // Mapping the default value is not an overwrite
						}
					}

				}
			}
			if (mapVariableDetected) {
				boolean simpleOrMixedTypeDetected = false;
				boolean isSuperTypeComplex = false;
				// Starts one below the top frame, so the structure being mapped is not compared
				// with itself.
				int i = this.targetPath.size() - 2;
				for (; i >= 0; --i) {
					ValidateOverwrite targetPathData = this.targetPath.get(i);
					// Ancestors without a map-from value are skipped.
					if (targetPathData.mapFromExpression != null) {
						XSDTypeDefinition superType = null;
						if (targetPathData.targetStatement instanceof ElementMsgStatement) {
							ElementMsgStatement container = (ElementMsgStatement) targetPathData.targetStatement;
							// if there is xsi type specified, take xsi type first
							superType = container.getXsiType();
							if (superType == null) {
								XSDElementDeclaration ele = ((XSDElementDeclaration) container.getMappable())
										.getResolvedElementDeclaration();
								if (ele == null) {
									// unresolved declaration
								} else
									superType = ele.getType();
							}
						} else if (targetPathData.targetStatement instanceof ComplexTypeMsgStatement) {
							ComplexTypeMsgStatement container = (ComplexTypeMsgStatement) targetPathData.targetStatement;
							superType = (XSDComplexTypeDefinition) container.getMappable();
						}
						if (superType != null) {
							if (superType instanceof XSDComplexTypeDefinition) {
								final XSDApiHelper apiHelper = XSDApiHelper.getInstance();
								XSDComplexTypeDefinition compType = (XSDComplexTypeDefinition) superType;
								// A complex ancestor without simple or mixed content stops the
								// scan as overwritten; with either, the scan goes on to the next
								// ancestor.
								if (apiHelper.isSimpleOrHasSimpleContent(compType)
										|| apiHelper.isComplexTypeWithMixedContent(compType)) {
									isSuperTypeComplex = false;
								} else {
									isSuperTypeComplex = true;
									break;
								}
							} else {
								// Check the map from
								if (targetPathData.mapFromExpression instanceof MappableReferenceExpression) {
									// For an ancestor with a simple type, its own map-from source
									// decides: a source element or message root whose type is
									// complex without simple or mixed content marks an overwrite.
									MapPathSegment lastSegment = ((MappableReferenceExpression) targetPathData.mapFromExpression)
											.getLastSegment();
									XSDTypeDefinition tgtType = null;
									if (lastSegment instanceof MsgPathComponent) {
										MsgMappable firstMappable = ((MsgPathComponent) lastSegment)
												.getFirstMappable();
										if (firstMappable != null) {
											tgtType = firstMappable.getXsiType();
											if (tgtType == null) {
												XSDConcreteComponent tgt = firstMappable.getXsdComponent();
												if (tgt instanceof XSDElementDeclaration) {
													tgtType = ((XSDElementDeclaration) tgt).getTypeDefinition();
												}
												// if complextype, fall back to checking mixed
											}
										}
									} else if (lastSegment instanceof MappableReferenceExpression) {
										MapRoot mapRoot = ((MappableReferenceExpression) lastSegment).getMapRoot();
										if (mapRoot instanceof MsgSourceMapRoot) {
											XSDComponent mapRootComp = (XSDComponent) editDomain
													.getMappable(((MsgSourceMapRoot) mapRoot).getHandle());
											if (mapRootComp instanceof XSDElementDeclaration) {
												tgtType = ((XSDElementDeclaration) mapRootComp).getTypeDefinition();
											}
										}
									}

									if (tgtType != null && tgtType instanceof XSDComplexTypeDefinition) {
										final XSDApiHelper apiHelper = XSDApiHelper.getInstance();
										XSDComplexTypeDefinition compType = (XSDComplexTypeDefinition) tgtType;
										if (apiHelper.isSimpleOrHasSimpleContent(compType)
												|| apiHelper.isComplexTypeWithMixedContent(compType)) {
											// do nothing.
										} else {
											isSuperTypeComplex = true;
											break;
										}
									}

								}

							}
						}
					}
				}
				if (isSuperTypeComplex)
					simpleOrMixedTypeDetected = true;

				// i still indexes the ancestor that ended the loop, since the flag is set only
				// next to a break. That frame is marked for mapFromContainer, and this map-from's
				// marker names its own path and the ancestor's.
				if (simpleOrMixedTypeDetected) {
					{
						targetPath.get(i).overwriteDetected = true;
						ReferenceFactory rf = new ReferenceFactory(this.targetPath.peek().mapFromStatement);
						String path1 = rf.getReferenceExpression().getPath();
						rf = new ReferenceFactory(this.targetPath.get(i).mapFromStatement);
						String path2 = rf.getReferenceExpression().getPath();
						Object[] args = new Object[] { path1, path2 };
						MappingProblemMarker.createMappingMarker(file,
								"MappingMarkers_overwriteError", IMarker.SEVERITY_ERROR, mapFromStatement, args); //$NON-NLS-1$
					}
				}
			}
		}
	}

	/**
	 * Validates a Java method call by its name and argument count, choosing among
	 * overloaded candidates. Returns the JavaMethodProxy on success, otherwise the
	 * marker key describing the problem.
	 */
	public Object validateJavaMethodCall(FunctionCallExpression functionCallExpression) {

		EList paramList = functionCallExpression.getArgumentList();
		int parmCount = paramList.size();
		ArrayList overloadedOptionsArr = new ArrayList();
		String javaMethodName = functionCallExpression.getName();
		// Strips the prefix and then requires a dot past index 0: java:a.B.m gives a.B.m and
		// passes, while java:m or java:.m return the wrong-format key.
		String actualMethodName = javaMethodName.substring(javaMethodName.indexOf(':') + 1);

		// if the method is fully qualified and its not index 0
		int index = actualMethodName.lastIndexOf(".");
		if (index <= 0) {
			return new String("javaMethodWrongFormat");
		}

		//Checks whether the function call is overloaded and gets all the overloaded options
		JavaProtocolHelper jHelper = JavaProtocolHelper.getInstance();
		// Candidates are looked up by the unprefixed name and the call's argument count.
		ArrayList possibleMethodArr = (ArrayList) jHelper.getOverloadedMethods(actualMethodName, parmCount);

		//If function call is overloaded then find the best match
		JavaMethodProxy methodProxy = null;
		// With several candidates, entries with equal names merge into one whose URI list gains
		// the others' URIs, so one method name seen in several resources counts once.
		if (possibleMethodArr.size() > 1) {

			// Merge candidates that have the same name
			Iterator optionIter = possibleMethodArr.iterator();
			while (optionIter.hasNext()) {

				methodProxy = (JavaMethodProxy) optionIter.next();
				boolean isPresent = false;
				Iterator overloadedIter = overloadedOptionsArr.iterator();
				while (overloadedIter.hasNext()) {
					JavaMethodProxy temp = (JavaMethodProxy) overloadedIter.next();
					if (methodProxy.getName().equals(temp.getName())) {
						// Combine the absUris of two methods
						isPresent = true;
						ArrayList absUris = temp.getAbsUris();
						ArrayList uris = methodProxy.getAbsUris();
						absUris.addAll(uris);
						temp.setAbsUris(absUris);
					}
				}
				// If the method is not present add to list
				if (!isPresent) {
					overloadedOptionsArr.add(methodProxy);
				}
			}
		} else if (possibleMethodArr.size() == 1) {
			overloadedOptionsArr = possibleMethodArr;
		} else {
			return new String("javaMethodNotFound");
		}

		// A single distinct candidate is the match without any project filtering.
		if (overloadedOptionsArr.size() == 1) {
			return (JavaMethodProxy) overloadedOptionsArr.get(0);
		}

		// 1. find out the dependent projects, and get the dependentprojects + entryproject
		IProject entryProject = editDomain.getProject();
		ArrayList collection = new ArrayList();
		collection.add(entryProject);
		Set dependentProjects = AbstractBuilder.getDownProjects(collection);

		// 2. remove the candidates which are not under "dependentProjects + entryproject"
		try {
			// Drops candidates outside the reachable projects; after each removal i is set to -1
			// so the loop restarts at index 0 over the shortened list.
			for (int i = 0; i < overloadedOptionsArr.size(); i++) {
				methodProxy = (JavaMethodProxy) overloadedOptionsArr.get(i);
				IProject project2 = methodProxy.getProject();
				if (!dependentProjects.contains(project2)) {
					overloadedOptionsArr.remove(i);
					i = -1; // reset the loop
				}
			}

		} catch (Exception e) {
			// do nothing
		}

		// 3. a single remaining candidate is the match
		if (overloadedOptionsArr.size() == 1) {
			return (JavaMethodProxy) overloadedOptionsArr.get(0);
		}

		// Zero or several remaining candidates both give the ambiguous key.
		return new String("ambiguousJavaMethodCall");
	}

	/**
	 * Warns and skips the walk when the first assembly target root is found and the operation has
	 * no statements, naming that root's message set; otherwise visits the operation's contents.
	 * Only the first assembly root is looked at.
	 */
	public void visit(MapOperation operation) {
		String messageSetName = null;
		for (Iterator iterator = operation.getTargetMapRoots().iterator(); iterator.hasNext();) {
			Object mapRoot = iterator.next();
			if (mapRoot instanceof MsgTargetMapRoot) {
				MessageHandle handle = ((MsgTargetMapRoot) mapRoot).getHandle();
				if (handle.getMessageKind() == MessageKind.ASSEMBLY_LITERAL) {
					if (operation.getBlockContents().size() == 0) {
						messageSetName = handle.getMessageSetName();
					}
					break;
				}
			}
		}

		if (messageSetName != null) {
			MappingProblemMarker.createMappingMarker(file, "MappingMarkers_missingTargetMsgStmt", //$NON-NLS-1$
					IMarker.SEVERITY_WARNING, operation, new Object[] { messageSetName });
		} else {
			expandBlockContent(operation);
		}
	}

	/**
	 * For an assembly target, the message body element is stored for the element checks below this
	 * statement.
	 */
	public void visit(MsgTargetMapStatement msgTargetMapStatement) {
		MsgTargetMapRoot mapRoot = (MsgTargetMapRoot) msgTargetMapStatement.getMappable();
		if (mapRoot.getHandle().getMessageKind() == MessageKind.ASSEMBLY_LITERAL) {
			currentMessageBody = editDomain.getMessageBody(msgTargetMapStatement);
		}
		expandBlockContent(msgTargetMapStatement);
	}

	/**
	 * Checks a qualify block's branches in order. Each entry but the last is a condition; once one
	 * reads fn:true(), every later branch, the last included, is unreachable. fn:false() branches
	 * are dead and not visited, and a missing condition is an error. For example a, fn:true(), b,
	 * else visits a and the true branch and warns on b and else.
	 */
	public void visit(QualifyStatement qualifyStatement) {

		// Dead and unreachable branches are reported as warnings.

		List statementList = qualifyStatement.getBlockContents();
		int size = statementList.size();
		// An empty block has nothing to check.
		if (size == 0)
			return;

		boolean foundTrueLiteral = false;
		// Visit every condition that is not the default condition
		for (int i = 0; i < size - 1; ++i) {
			// Entries before the last are cast to ConditionStatement.
			ConditionStatement condition = (ConditionStatement) statementList.get(i);
			if (foundTrueLiteral) {
				MappingProblemMarker.createMappingMarker(file,
						"MappingMarkers_conditionBranch_unreachable", IMarker.SEVERITY_WARNING, condition, null); //$NON-NLS-1$
			} else {
				Expression lexpr = condition.getCondition();
				if (lexpr != null) {
					String strval = lexpr.getText();
					// Only the exact texts fn:true() and fn:false() are recognised; other
					// spellings are visited as ordinary conditions.
					if (booleanTrue.equals(strval)) {
						foundTrueLiteral = true;
						condition.accept(this);
					} else if (booleanFalse.equals(strval)) // ERROR 
					{
						MappingProblemMarker.createMappingMarker(file,
								"MappingMarkers_conditionBranch_dead", IMarker.SEVERITY_WARNING, condition, null); //$NON-NLS-1$
					} else {
						condition.accept(this);
					}
				} else {
					MappingProblemMarker.createMappingMarker(file,
							"MappingMarkers_conditionBranch_missing", IMarker.SEVERITY_ERROR, condition, null); //$NON-NLS-1$
				}
			}
		}

		// Visit the default branch condition
		Statement lstmt = (Statement) statementList.get(size - 1);
		if (foundTrueLiteral) {
			MappingProblemMarker.createMappingMarker(file, "MappingMarkers_conditionBranch_unreachable", //$NON-NLS-1$
					IMarker.SEVERITY_WARNING, lstmt, null);
		} else {
			// The last entry may be a condition or an else branch; only a condition is tested for
			// fn:false() or a missing expression, and any other condition text, fn:true()
			// included, is visited.
			if (lstmt instanceof ConditionStatement) {
				Expression lexpr = ((ConditionStatement) lstmt).getCondition();
				if (lexpr != null) {
					String strval = lexpr.getText();
					if (booleanFalse.equals(strval)) {
						MappingProblemMarker.createMappingMarker(file,
								"MappingMarkers_conditionBranch_dead", IMarker.SEVERITY_WARNING, lstmt, null); //$NON-NLS-1$
					} else {
						lstmt.accept(this);
					}
				} else {
					MappingProblemMarker.createMappingMarker(file,
							"MappingMarkers_conditionBranch_missing", IMarker.SEVERITY_ERROR, lstmt, null); //$NON-NLS-1$
				}
			} else {
				lstmt.accept(this);
			}
		}
	}

	/**
	 * The select's where clause is checked by the expression visitor before its block contents.
	 */
	public void visit(SelectStatement selectStatement) {
		Expression whereClause = selectStatement.getWhereClause();
		if (whereClause != null) {
			whereClause.accept(exprVisitor);
		}

		// Traverse children of block open for remaining statements 
		expandBlockContent(selectStatement);
	}

	public void visit(StoredProcedureStatement storedProcedureStatement) {
		expandBlockContent(storedProcedureStatement);
	}

	/**
	 * The parameter's data type and input value are checked before its children are visited.
	 */
	public void visit(StoredProcedureParameterStatement storedProcedureParameterStatement) {
		validateStoredProcedureParameter(storedProcedureParameterStatement);
		expandBlockContent(storedProcedureParameterStatement);
	}

	/**
	 * The update's where clause is checked by the expression visitor before its block contents.
	 */
	public void visit(UpdateStatement updateStatement) {
		Expression whereClause = updateStatement.getWhereClause();
		if (whereClause != null) {
			whereClause.accept(exprVisitor);
		}

		// Traverse children of block open for remaining statements 
		expandBlockContent(updateStatement);
	}

	/**
	 * Runs the overwrite traversal, then checks the mapped source against an attribute wildcard.
	 */
	public void visit(WildcardAttributeMsgStatement wildcardAttributeMsgStatement) {
		mapFromContainer(wildcardAttributeMsgStatement);
		MapFromStatement mapFrom = wildcardAttributeMsgStatement.getMapFrom();
		validateWildcardStatement(wildcardAttributeMsgStatement, mapFrom.getValue(),
				true, false, false);

	}

	/**
	 * Element wildcards get the same for-each tracking as elements, then a source check told
	 * whether the wildcard stands for a whole message.
	 */
	public void visit(WildcardMsgStatement wildcardMsgStatement) {
		boolean isTargetPathRepeating = false;

		validateMappedTargetPathUnderForEach(wildcardMsgStatement, isTargetPathRepeating);
		mapFromContainer(wildcardMsgStatement);
		cleanForEachHierarchy(wildcardMsgStatement, isTargetPathRepeating);
		MapFromStatement mapFrom = wildcardMsgStatement.getMapFrom();
		validateWildcardStatement(wildcardMsgStatement, mapFrom.getValue(),
				false, true,
				MXSDMessageWildcardHelper.getInstance().isMessageWildcard(
						(XSDWildcard) wildcardMsgStatement.getMappable()));
	}

	// Compare string only. e.g. "abc" = 'abc' 
	private boolean isEquivalent(Expression e1, Expression e2) {
		// Quote style is ignored when both texts are quoted: 'abc' and "abc" compare equal by
		// their inner text, a quoted and an unquoted text are unequal, and two unquoted texts
		// compare as they are.
		String str1 = e1.getText();
		String str2 = e2.getText();
		if (str1.startsWith("'") && str1.endsWith("'")) { //$NON-NLS-1$//$NON-NLS-2$
			if (str2.startsWith("'") && str2.endsWith("'")) //$NON-NLS-1$ //$NON-NLS-2$
				return str1.equals(str2);
			else if (str2.startsWith("\"") && str2.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
				return str1.substring(1, str1.length() - 1).equals(str2.substring(1, str2.length() - 1));
			else
				return false;
		}

		if (str1.startsWith("\"") && str1.endsWith("\"")) { //$NON-NLS-1$//$NON-NLS-2$
			if (str2.startsWith("\"") && str2.endsWith("\"")) //$NON-NLS-1$ //$NON-NLS-2$
				return str1.equals(str2);
			else if (str2.startsWith("'") && str2.endsWith("'")) //$NON-NLS-1$ //$NON-NLS-2$
				return str1.substring(1, str1.length() - 1).equals(str2.substring(1, str2.length() - 1));
			else
				return false;
		}

		return str1.equals(str2);

	}

	/**
	 * Checks what a wildcard statement's source points at; isAttribute, isElement and isMessage
	 * describe the target wildcard. Element sources suit element wildcards and, for message
	 * wildcards, must carry a message annotation and not be assembly-only; attribute sources suit
	 * only attribute wildcards; wildcard sources must be of the same sort. A sub-map call into a
	 * message wildcard is checked through its registered target parameter.
	 */
	private void validateWildcardStatement(WildcardStatement statement, Expression mapFrom,
			boolean isAttribute, boolean isElement, boolean isMessage) {
		if (mapFrom instanceof MappableReferenceExpression) {
			MappableReferenceExpression sourcePath = (MappableReferenceExpression) mapFrom;
			EObject target = sourcePath.getLastSegment().getMappable();
			if (target instanceof XSDElementDeclaration) {
				if (isElement) {
					XSDElementDeclaration source = ((XSDElementDeclaration) target)
							.getResolvedElementDeclaration();
					if (isMessage) {
						if (new MXSDResourceHelper().hasMRMessageAnnotation(source)) {
							String itemName = source.getName();
							String namespaceName = source.getTargetNamespace();
							String typeName = source.getTypeDefinition().getName();
							String typeNamespace = source.getTypeDefinition().getTargetNamespace();
							if (MessageDomainConstraints.isAssemblyOnlyMessage(namespaceName, itemName,
									typeNamespace, typeName)) {
								MappingProblemMarker
										.createMappingMarker(
												file,
												"MappingMarkers_AssemblyOnlyMessageForWildcard", IMarker.SEVERITY_ERROR, //$NON-NLS-1$
												statement, new String[] { itemName });
							}
						} else {
							MappingProblemMarker.createMappingMarker(file,
									"MappingMarkers_IncompatibleTargetForWildcardMessage", //$NON-NLS-1$
									IMarker.SEVERITY_ERROR, statement, null);
						}
					}
				} else {
					MappingProblemMarker.createMappingMarker(file,
							"MappingMarkers_IncompatibleTargetForWildcardAttribute", //$NON-NLS-1$ 
							IMarker.SEVERITY_ERROR, statement, null);
				}
			} else if (target instanceof XSDAttributeDeclaration) {
				if (isElement) {
					MappingProblemMarker.createMappingMarker(file,
							"MappingMarkers_IncompatibleTargetForWildcardElement", IMarker.SEVERITY_ERROR, statement, //$NON-NLS-1$
							null);
				}
			} else if (target instanceof XSDWildcard) {
				// A wildcard inside a particle is an element wildcard; any other container makes
				// it an attribute wildcard.
				if (((XSDWildcard) target).eContainer() instanceof XSDParticle) {
					if (isAttribute) {
						MappingProblemMarker.createMappingMarker(file,
								"MappingMarkers_IncompatibleTargetForWildcardAttribute", //$NON-NLS-1$ 
								IMarker.SEVERITY_ERROR, statement, null);
					}
				} else {
					if (isElement) {
						MappingProblemMarker.createMappingMarker(file,
								"MappingMarkers_IncompatibleTargetForWildcardElement", //$NON-NLS-1$ 
								IMarker.SEVERITY_ERROR, statement, null);
					}
				}
			} else {
				// If xmlns target is simple element and it is controlled by wildcard, it is still valid.
				// If xmlns target is simple element and it is controlled by element, report error                   
				boolean errorReport = true;
				// With no resolved item, earlier segments are walked back; the first with a mapped
				// item decides, and a wildcard there means the path runs through a wildcard and is
				// accepted.
				if (target == null) {
					MapPathSegment previousSegment = sourcePath.getLastSegment().getPreviousSegment();
					while (previousSegment != null) {
						EObject mappable = previousSegment.getMappable();
						if (mappable instanceof XSDWildcard) {
							errorReport = false;
							break;
						} else if (mappable != null) {
							break;
						}
						previousSegment = previousSegment.getPreviousSegment();
					}
				}
				if (errorReport) {
					if (isAttribute) {
						MappingProblemMarker.createMappingMarker(file,
								"MappingMarkers_IncompatibleTargetForWildcardAttribute", //$NON-NLS-1$
								IMarker.SEVERITY_ERROR, statement, null);
					} else if (isElement) {
						MappingProblemMarker.createMappingMarker(file,
								"MappingMarkers_IncompatibleTargetForWildcardElement", //$NON-NLS-1$
								IMarker.SEVERITY_ERROR, statement, null);
					}
				}
			}
		} else {
			// Only sub-map calls into a message wildcard are checked; other non-path values pass.
			if (isSubMapCallExpression(mapFrom)&& isMessage) {
				// find call symbol for wildcard function call
				String symbol = new MapProtocolComposer().composeMapProtocolSymbol(
						((FunctionCallExpression) mapFrom).getName());
				// find all visible call candidates defined before 
				SymbolTable symbolTable = (SymbolTable) URIPlugin.getInstance().getDependencyGraphSchema()
						.getTable("Builder.SymbolTable"); //$NON-NLS-1$
				// Candidates are the symbols visible on the file's messaging search path, and the
				// check is skipped unless exactly one is found.
				IRow[] rows = symbolTable.selectRowsWithSearchPath(
						new String[] { "PUBLIC_SYMBOL" }, new String[] { symbol }, //$NON-NLS-1$
						new MessagingSearchPath(file));
				if (rows.length != 1)
					return;
				String functionSignature = rows[0].getColumnValue(symbolTable.SIGNATURE_COLUMN).toString();
				MapProtocolComposer protocolComposer = new MapProtocolComposer();
				// The first target parameter in the parsed signature describes the message the
				// sub-map builds; a signature with none means an incompatible target.
				List parameterList = protocolComposer.parseParameterList(functionSignature);
				Iterator iter = parameterList.iterator();

				MapProtocolSourceTargetParameter parameter = null;
				while (iter.hasNext()) {
					MapProtocolSourceTargetParameter param = (MapProtocolSourceTargetParameter) iter.next();
					if (param.isTargetParameter()) {
						parameter = param;
						break;
					}
				}
				if (parameter != null) {
					String itemName = parameter.getItemName();
					String namespaceName = parameter.getNamespaceName();
					String messasgeType = parameter.getTypeName();
					String msgTypeNamespace = parameter.getTypeNameSpace();

					if (MessageDomainConstraints.isAssemblyOnlyMessage(namespaceName, itemName,
							msgTypeNamespace, messasgeType)) {
						MappingProblemMarker
								.createMappingMarker(
										file,
										"MappingMarkers_AssemblyOnlyMessageForWildcard", IMarker.SEVERITY_ERROR, //$NON-NLS-1$ 
										statement, new String[] { itemName });
					}
				} else {
					MappingProblemMarker.createMappingMarker(file,
							"MappingMarkers_IncompatibleTargetForWildcardMessage", //$NON-NLS-1$
							IMarker.SEVERITY_ERROR, statement, null);
				}
				return;
			}
		}
	}

	/**
	 * An unsupported data type is an error, and a parameter whose mode is anything other than OUT
	 * warns when it has no map-from or no value.
	 */
	private void validateStoredProcedureParameter(
			StoredProcedureParameterStatement storedProcedureParameterStatement) {
		if (!RDBDataTypeConverter.isSupportedDataType(storedProcedureParameterStatement.getTypeNo())) {
			MappingProblemMarker.createMappingMarker(file,
					"MappingMarkers_unsupportedDataType", IMarker.SEVERITY_ERROR, //$NON-NLS-1$
					storedProcedureParameterStatement, new Object[] { storedProcedureParameterStatement
							.getTypeName() });
		}

		if (!storedProcedureParameterStatement.getMode().equals("OUT")) {
			MapFromStatement mapFromStatement = storedProcedureParameterStatement.getMapFrom();
			if (mapFromStatement == null || mapFromStatement.getValue() == null) {
				MappingProblemMarker.createMappingMarker(file,
						"MappingMarkers_missingInputParmValue", IMarker.SEVERITY_WARNING, //$NON-NLS-1$
						storedProcedureParameterStatement, new Object[] { storedProcedureParameterStatement
								.getName() });
			}
		}
	}

}
