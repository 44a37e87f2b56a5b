package com.ibm.etools.mapping.codegen.esql;

import com.ibm.etools.mapping.codegen.debug.ESQLCodeGenDebugTableHelper;
import com.ibm.etools.mapping.codegen.expression.esql.ESQLExpressionCodeGenVisitor;
import com.ibm.etools.mapping.codegen.expression.esql.SourceExpressionState;
import com.ibm.etools.mapping.emf.AbstractStatementVisitor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DatabaseOverride;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SchemaOptionKind;
import com.ibm.etools.mapping.maplang.SchemaOverride;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.maplang.TargetNamespace;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Base visitor that turns map statements into ESQL text; each visit leaves its output in
 * resolvedContents for the caller to collect.
 */
public abstract class AbstractESQLCodeGenCommonCommandVisitor extends AbstractStatementVisitor {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	protected static final String booleanTrue = "fn:true"; //$NON-NLS-1$
	protected static final String booleanFalse = "fn:false"; //$NON-NLS-1$

	// ESQL database correlation name
	protected static final String esqlDbCorrelationName = "Database"; //$NON-NLS-1$

	protected ESQLCodeGenDebugTableHelper debugTableHelper;
	
	protected final EditDomain editDomain;

	protected ESQLExpressionCodeGenVisitor esqlExpressionVisitor;
	protected SourceExpressionState expressionState;
	protected StringBuffer generatedCode;
	protected boolean isMainMap;
	// Generated code for a child statement
	protected String resolvedContents;

	private int forEachIndex;
	
	// Used to detect references to NamedMapStructure calls
	protected Stack<BlockOpenStatement> visitedNamedMapStructures = new Stack<BlockOpenStatement>();
	protected MapOperation mo;
	protected IFile mapFile;
	protected ReferencedTable REFERENCED_TABLE;
	
	public AbstractESQLCodeGenCommonCommandVisitor(EditDomain editDomain) {
		this.editDomain = editDomain;
		this.forEachIndex = 0;
		this.REFERENCED_TABLE = (ReferencedTable) (Object) URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.ReferenceTable"); //$NON-NLS-1$
	}

	public String getGeneratedCode() {
		return this.generatedCode.toString();
	}
	
	/**
	 * Counts every correlation name on every open loop source, so a source reached by two nested
	 * loops counts twice.
	 */
	protected int getSourceRefSize() {
		HashMap loopReferences = this.expressionState.getLoopReferences();
		int size = 0;
		for (Iterator iter = loopReferences.keySet().iterator(); iter.hasNext();) {
			Object element = iter.next();
			ArrayList loopCorrelationNames = (ArrayList) loopReferences.get(element);
			if (loopCorrelationNames != null) {
				size += loopCorrelationNames.size();
			}
		}
		return size;
	}

	/**
	 * Compares two database names after dropping one layer of enclosing quotes, either triple or
	 * single; names shorter than the guards stay untouched.
	 */
	private boolean doesDbNameMatch(String dbLibName, String genCodeDbName) {
		// if is quoted name, then remove the quotes
		String dbLibNameWithNoQuotes = dbLibName;
		// The length guard of more than 6 keeps the stripped name non-empty, so a name made only
		// of six quotes is compared as it stands.
		if (dbLibName.length() > 6 && dbLibName.startsWith("\"\"\"") && dbLibName.endsWith("\"\"\"")) {
			// truncate the quotes
			dbLibNameWithNoQuotes = dbLibName.substring(3, dbLibName.length() - 3);
		} else if (dbLibName.length() > 2 && dbLibName.startsWith("\"") && dbLibName.endsWith("\"")) {
			// truncate the quotes
			dbLibNameWithNoQuotes = dbLibName.substring(1, dbLibName.length() - 1);
		}

		// if is quoted name, then remove the quotes
		String genCodeDbNameWithNoQuotes = genCodeDbName;
		if (genCodeDbName.length() > 6 && genCodeDbName.startsWith("\"\"\"") && genCodeDbName.endsWith("\"\"\"")) {
			// truncate the quotes
			genCodeDbNameWithNoQuotes = genCodeDbName.substring(3, genCodeDbName.length() - 3);
		} else if (genCodeDbName.length() > 2 && genCodeDbName.startsWith("\"") && genCodeDbName.endsWith("\"")) {
			// truncate the quotes
			genCodeDbNameWithNoQuotes = genCodeDbName.substring(1, genCodeDbName.length() - 1);
		}

		if (dbLibNameWithNoQuotes.equals(genCodeDbNameWithNoQuotes)) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * Method to Handle Database Schema Overrides (schema and dsn)
	 * This is a runtime override. At build time the deployed code will reference the build
	 * time schema. At runtime this object will indicate which dsn and schema names to use
	 * for the deployed code.
	 * 
	 */
	protected String handleSchemaOverrides(String dsn, String schema, String tableName) {
		// Default result is Database.dsn.schema.table, returned unchanged when no override
		// applies.
		StringBuilder converted = new StringBuilder(this.esqlDbCorrelationName);
		converted.append(".");
		converted.append(dsn).append(".");
		converted.append(schema).append(".");
		converted.append(tableName);

		String returnSchema = converted.toString();
		// With no database overrides at all the default form is returned at once.
		Iterator iter = mo.getDbOverride().iterator();
		if (!iter.hasNext()) {
			return returnSchema;
		}

		// Every override is tested and a later match overwrites an earlier result, so the last
		// matching override wins.
		while (iter.hasNext()) {
			DatabaseOverride dbOverride = (DatabaseOverride) iter.next();
			if (doesDbNameMatch(dsn, dbOverride.getDsnName())) { // the dsn names
																		// match
				Iterator iter2 = dbOverride.getSchemaOverride().iterator();
				// When the dsn is supplied through a property the dsn part is left out, giving
				// Database.schema.table.
				if (dbOverride.isUseDsnInProperty()) {
					converted = new StringBuilder(this.esqlDbCorrelationName);
					converted.append(".");
					converted.append(schema).append(".");
					converted.append(tableName);
					returnSchema = converted.toString();
				}

				while (iter2.hasNext()) {
					SchemaOverride schemaOverride = (SchemaOverride) iter2.next();
					// Schema names are matched quote-insensitively, the same way as dsn names.
					if (doesDbNameMatch(schema, schemaOverride.getBuildTimeSchemaName())) { // the
																									// schema
																									// match
																									// at
																									// build
																									// time?
						SchemaOptionKind schemaOption = schemaOverride.getSchemaOption();
						// check for runtime default schema
						if (schemaOption == SchemaOptionKind.RUNTIME_DEFAULT_SCHEMA_LITERAL) {
							// need to remove the schema completely.
							converted = new StringBuilder(this.esqlDbCorrelationName);
							converted.append(".");
							converted.append(tableName);
							returnSchema = converted.toString();
						} else if (schemaOption == SchemaOptionKind.USER_DEFINED_SCHEMA_LITERAL) {
							String userDefinedSchemaName = schemaOverride.getUserDefinedSchemaName();
							// if the schema is one that needs quotes!
							if (RdbCodeGenUtil.containingSpecialCharacters(userDefinedSchemaName)) {
								userDefinedSchemaName = "\"" + userDefinedSchemaName + "\"";
							}

							// if one database maps to multiple dsn
							if (dbOverride.isUseDsnInProperty()) {
								converted = new StringBuilder(esqlDbCorrelationName);
								converted.append(".");
								converted.append(userDefinedSchemaName).append(".");
								converted.append(tableName);
								returnSchema = converted.toString();
							} else {
								// if one database maps to the single dsn
								converted = new StringBuilder(esqlDbCorrelationName);
								converted.append(".");
								converted.append(dsn).append(".");
								converted.append(userDefinedSchemaName).append(".");
								converted.append(tableName);
								returnSchema = converted.toString();
							}
						}
					}
				}
			}
		}

		return returnSchema;
	}

	/*
	 * This is similar to handleSchemaOverrides(String, String, String), but instead
	 * takes a dot-delimited table name with dsn and schema included, e.g.
	 * Database.dsn.schema.table, and returns a potentially overriden version.
	 * The idea is to use this is cases where we already know the Database.dsn.schema.table,
	 * whereas handleSchemaOverrides(String, String, String) is used for formatting.
	 */
	protected String handleSchemaOverrides(String simpleTableName) {
		// Find the first occurrence of double quote. If it is present, we will know if and where
		// schema, table, and column may be delimited.
		int firstDQ = simpleTableName.indexOf('"');
		// With no quotes at all the name is split purely on the first three dots.
		if(firstDQ == -1) {
			// If this is not fully qualified, then we don't care.
			// Find each location of dot character.
			int firstDot = simpleTableName.indexOf('.');
			if(firstDot > -1) {
				int secondDot = simpleTableName.indexOf('.', firstDot + 1);
				if(secondDot > -1) {
					int thirdDot = simpleTableName.indexOf('.', secondDot + 1);
					if(thirdDot > -1) {
						String dsn = simpleTableName.substring(firstDot + 1, secondDot);
						String schema = simpleTableName.substring(secondDot + 1, thirdDot);
						// Last token is table. We no longer care that this is delimited.
						String table = simpleTableName.substring(thirdDot + 1);
						return this.handleSchemaOverrides(dsn, schema, table);
					}
				}
			}
		}
		else {
			// This is fully qualified or nearly fully qualified. We may have to figure out if
			// something is delimited meaning that the first token is actually a dsn.
			int firstDot = simpleTableName.indexOf('.');
			// With quotes present the first token must end before the first quote, otherwise only
			// the dsn is replaced below.
			if(firstDot > -1 && firstDot < firstDQ) {
				int secondDot = simpleTableName.indexOf('.', firstDot + 1);
				if(secondDot > -1) {
					// Check where secondDot is in relation to the double quotes.
					// The second token may or may not be in double quotes.
					String schema = null;
					if(secondDot > firstDQ) {
						// A quoted schema is accepted only when the quote starts right after the
						// first dot and a dot follows the closing quote; the quotes are kept in
						// the schema.
						if(firstDQ == firstDot + 1) { // Assume it is delimited. 
							// Check to see that another dot follows the end of that token.
							int secondDQ = simpleTableName.indexOf('"', firstDQ + 1);
							if(secondDQ > -1 && simpleTableName.charAt(secondDQ + 1) == '.') {
								// This is reasonably the case.
								secondDot = secondDQ + 1;
								schema = simpleTableName.substring(firstDot + 1, secondDot);
							}
						}
						else {
							// This falls into the too-broken category.
						}
					}
					else { // Not an option
						// Both dots lie before the first quote, so the schema is the plain text
						// between them.
						schema = simpleTableName.substring(firstDot + 1, secondDot);
					}
					if(schema != null) {
						// Searching for a quote from the second dot onwards decides whether the
						// table token is quoted.
						int thirdDQ = simpleTableName.indexOf('"', secondDot);
						if(thirdDQ == -1) { // Not delimited.
							StringTokenizer tokenizer = 
								new StringTokenizer(simpleTableName.substring(secondDot + 1), Character.toString('.'));
							if(tokenizer.hasMoreTokens()) {
								String table = tokenizer.nextToken();
								if(tokenizer.hasMoreTokens()) {
									// Remaining token is passed as the table name.
									return this.handleSchemaOverrides(schema, table, tokenizer.nextToken());
								}
							}
						}
						else {
							int thirdDot = simpleTableName.indexOf('.', secondDot + 1);
							if(thirdDot > -1) { // Not delimited.
								String table = null;
								if(thirdDot > thirdDQ) {
									// A quoted table is accepted only when its quote starts right
									// after the second dot and a dot follows its closing quote.
									if(thirdDQ == secondDot + 1) { // Assume it is delimited at this position. 
										// Check to see that another dot follows the end of that token.
										int fourthDQ = simpleTableName.indexOf('"', thirdDQ + 1);
										if(fourthDQ > -1 && simpleTableName.charAt(fourthDQ + 1) == '.') {
											// This is reasonably the case.
											thirdDot = fourthDQ + 1;
											table = simpleTableName.substring(secondDot + 1, thirdDot);
										}
									}
									else {
										// This is too broken to figure out.
									}
								}
								else { // Not an option
									table = simpleTableName.substring(secondDot + 1, thirdDot);
								}
								if(table != null) {
									// Remaining string is passed as the table name.
									return this.handleSchemaOverrides(schema, table, simpleTableName.substring(thirdDot + 1));
								}
							}
						}
					}
				}
			}
		}
		// Just change out dsn token for "Database".
		int dotIndex = simpleTableName.indexOf('.');
		if(dotIndex > -1) {
			return "Database" + simpleTableName.substring(dotIndex);
		}
		return simpleTableName;
	}

	
	/* handleStoredProcedureSchemaOverrides is for handling stored procedure calls
	 * prefix = prefix placed in front of the qualifier
	 * dsnName = dsn name
	 * schemaName = schema name
	 * returns a schema qualified prefix with overriden dsn and schema names,
	 * or null when the runtime default schema is to be used.
	 */
	protected String handleStoredProcedureSchemaOverrides(String prefix, String dsnName, String schemaName, Database db) {
		String oSchema = null;
		StringBuilder converted = new StringBuilder(String.valueOf(prefix));
		converted.append(".\"").append(dsnName).append("\"");
		// Wrap schemaName with quotes to allow dot-delimited names.
		converted.append(".\""); 
		converted.append(RdbCodeGenUtil.handleDelimitedIdentifier(schemaName, db)).append("\"");
		String returnSchema = converted.toString();
		Iterator iter = mo.getDbOverride().iterator();
		if (!iter.hasNext()) {
			return returnSchema;
		}
		while (iter.hasNext()) {
			DatabaseOverride dbOverride = (DatabaseOverride) iter.next();
			// Unlike the table form, dsn and schema here are matched exactly, with no quote
			// stripping.
			if (dsnName.equals(dbOverride.getDsnName())) { // the dsn names match
				Iterator iter2 = dbOverride.getSchemaOverride().iterator();
				if (dbOverride.isUseDsnInProperty()) {
					converted = new StringBuilder(String.valueOf(prefix));
					converted.append(".\"").append(RdbCodeGenUtil.handleDelimitedIdentifier(schemaName, db)).append("\"");
					returnSchema = converted.toString();
				}

				while (iter2.hasNext()) {
					SchemaOverride schemaOverride = (SchemaOverride) iter2.next();
					if (schemaName.equals(schemaOverride.getBuildTimeSchemaName())) { // the schema match at build time?
						SchemaOptionKind schemaOption = schemaOverride.getSchemaOption();
						// check for runtime default schema
						if (schemaOption == SchemaOptionKind.RUNTIME_DEFAULT_SCHEMA_LITERAL) {
							// need to remove the schema completely.
							returnSchema = null;
						} else if (schemaOption == SchemaOptionKind.USER_DEFINED_SCHEMA_LITERAL) {
							// if one database maps to multiple dsn
							if (dbOverride.isUseDsnInProperty()) {
								converted = new StringBuilder(String.valueOf(prefix));
								converted.append(".\"").append(RdbCodeGenUtil.handleDelimitedIdentifier(schemaOverride.getUserDefinedSchemaName(), db)).append("\"");
								returnSchema = converted.toString();
							} else {// if one database maps to the single dsn
								converted = new StringBuilder(String.valueOf(prefix));
								converted.append(".\"").append(dsnName).append("\"");
								converted.append(".\"").append(RdbCodeGenUtil.handleDelimitedIdentifier(schemaOverride.getUserDefinedSchemaName(), db)).append("\"");
								returnSchema = converted.toString();
							}
						}
					}
				}
			}
		}

		return returnSchema;
	}

	/**
	 * Log an error using UtilityPlugin
	 * @param e the exception to log
	 */
	protected void logError(Throwable e) {
		String message = e.getMessage();
		UtilityPlugin plugin = UtilityPlugin.getInstance();

		// Trim the message so that it can be tested to see if it is empty ...
		if (message != null) {
			message = message.trim();
		}

		// Test for a "nested exception" log message
		if (message == null || message.length() == 0) {
			Object[] parms = { e.getClass().getName()};
			plugin.logError(801, parms, parms, e);
		} else {
			String className = e.getClass().getName();
			plugin.logError(800, new Object[] { 
				className }, new Object[] {
				className, message }, e);
		}
	}

	/**
	 * Resolve the contents of a block by visiting each child statement and
	 * concatenating the code generated for it.
	 * @param blockOpenStatement statement whose contents we need to resolve
	 * @return String
	 */
	protected String resolveBlockContents(BlockOpenStatement blockOpenStatement) {
		// Named map structures stay on the stack only while their contents are generated, so
		// nested visits can see which ones are open.
		if (blockOpenStatement instanceof NamedMapStructureStatement) {
			this.visitedNamedMapStructures.push(blockOpenStatement);
		}
		StringBuffer finalSqlStmts = new StringBuffer();
		Statement statement = null;
		EList blockContents = blockOpenStatement.getBlockContents();
		for (Iterator iter = blockContents.iterator(); iter.hasNext();) {
			statement = (Statement) iter.next();
			
			if(statement instanceof StoredProcedureParameterStatement) {
				// stored procedure parameters produce no code here
				continue;
			}
			// Each child visit overwrites resolvedContents, so it must be read straight after
			// accept returns.
			statement.accept(this);
			finalSqlStmts.append(this.resolvedContents);
		}
		if (blockOpenStatement instanceof NamedMapStructureStatement) {
			this.visitedNamedMapStructures.pop();
		}
		return finalSqlStmts.toString();
	}

	protected void searchAndPublishUDRReferenceSymbols(Collection udrCall, StringBuffer buffer, int baseOffset) {
		searchAndPublishUDRReferenceSymbols(udrCall, buffer.toString(), baseOffset);
	}

	/**
	 * Records a reference for each called routine with its offsets in the generated text plus
	 * baseOffset.
	 */
	protected void searchAndPublishUDRReferenceSymbols(Collection udrCall, String generatedESQL, int baseOffset) {
		int begin = 0;
		int end = 0;
		int starting = 0;
		String moduleName = null;
		String symbolName = null;
		// Store off dependencies to the referenced tables!
		for (Iterator iter = udrCall.iterator(); iter.hasNext();) {
			String udrSymbolName = (String) iter.next();
			// Searching resumes after the previous closing parenthesis, so calls must be listed in
			// the order they appear in the generated text.
			begin = generatedESQL.indexOf(udrSymbolName, starting);
			starting = generatedESQL.indexOf(")", begin);
			end = starting;

			// split the udr call into subroutine namespace and subroutine symbol name
			final int index = udrSymbolName.lastIndexOf(".");
			if( index != -1 ) {
				moduleName = udrSymbolName.substring(0, index);
				symbolName = udrSymbolName.substring(index + 1);
			} else {
				moduleName = "";
				symbolName = udrSymbolName;
			}
			final String dependencyId = EsqlProtocolComposer.composeEsqlSchemaScopeSubroutineSymbol( moduleName, symbolName );
			// record the reference with its start and end offsets
			this.REFERENCED_TABLE.addReference( this.mapFile, dependencyId, Integer.toString( baseOffset + begin ), Integer.toString( baseOffset + end ),  "", "", -1 ); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Conditions and defaults produce output only through visit of QualifyStatement.
	 */
	public void visit(ConditionStatement conditionStatement) {
	}

	public void visit(DefaultStatement defaultStatement) {
	}

	/**
	 * Emits a reference loop over the source; a null source produces no code.
	 */
	public void visit(ForEachStatement forEachStatement) {
		Expression sourceExpression = forEachStatement.getSource();
		if (sourceExpression != null) {
			String sourceReferenceName = ""; //$NON-NLS-1$
			if (sourceExpression instanceof MappableReferenceExpression) {
				MappableReferenceExpression mre = (MappableReferenceExpression) sourceExpression;
				MapRoot mapRoot = mre.getMapRoot();
				if (mapRoot instanceof StoredProcedureStatement) {
					StoredProcedureStatement sp = (StoredProcedureStatement) mapRoot;
					String attName = RdbCodeGenUtil.convertESQLNameWithDoubleQuote( mre.getNextSegment().getEntityName() );
					// Stored procedure results get a reference named after the procedure node and
					// column; other sources get a numbered name such as "#sr0".
					sourceReferenceName = EsqlCodePattern.apply( "\"#{(<[0]>)}_{(<[1]>)}\"", //$NON-NLS-1$
							new String [] { EsqlMapCodeGenVisitor.getSPCodeGenNodeName( sp.getNodeName() ), attName } );
				} else {
					sourceReferenceName = EsqlCodePattern.apply( "\"#sr{(<[0]>)}\"", //$NON-NLS-1$
							new String[] { Integer.toString( this.forEachIndex ) });
				}
			}
			// The counter is bumped for every non-null source, so numbered names stay unique
			// within one visitor.
			this.forEachIndex++;

			LinkedHashMap loopRefs = expressionState.getLoopReferences();
			
			esqlExpressionVisitor.handleExpression(sourceExpression);
			String sourceId = EsqlCodePattern.apply( esqlExpressionVisitor.getGeneratedESQLExpression(), esqlExpressionVisitor.getInsertsTable().getDefaultExpressions().toArray() );
			ArrayList correlationVars = new ArrayList(1);
			// Loop references map each source expression to a stack of correlation names, one per
			// open loop on that source.
			correlationVars = (ArrayList) loopRefs.get( sourceId );
			// is this top level
			if (correlationVars == null) {
				correlationVars = new ArrayList();
				correlationVars.add( sourceReferenceName );
				loopRefs.put( sourceId, correlationVars );
			} else {
				correlationVars.add( sourceReferenceName );
				loopRefs.put( sourceId, correlationVars );
			}

			// Detect if this is a loop for a msg choice ...
			String choiceSelectionCode = ""; //$NON-NLS-1$
			if (sourceExpression instanceof MappableReferenceExpression) {
				MappableReferenceExpression mre = (MappableReferenceExpression) sourceExpression;
				MapPathSegment mps = mre.getLastSegment();
				// For a choice member with an xsi type, extra code skips siblings until one with
				// that exact type is found.
				if (mps instanceof MsgPathComponent) {
					List mm = ((MsgPathComponent) mps).getMsgMappables();
					if (!mm.isEmpty()) {
						MsgMappable m = (MsgMappable) mm.get(0);
						if (m != null) {
							XSDTypeDefinition xsiType = m.getXsiType();
							if (xsiType != null) {
								String tn = xsiType.getName();
								String tns = xsiType.getTargetNamespace();
								String pfx = null;
								if (tns != null && tns.length() > 0) {
									Iterator i = this.editDomain.getMapOperation().getNamespaces().iterator();
									while (i.hasNext()) {
										TargetNamespace tnsObj = (TargetNamespace) i.next();
										if (tns.equals(tnsObj.getNamespaceName())) {
											pfx = tnsObj.getPrefix().getPrefixName();
											break;
										}
									}
								}
								String bits[] = null;
								// With no declared prefix for the namespace, empty strings stand
								// in for both prefix arguments.
								if (pfx == null) {
									bits = new String[] {
											sourceReferenceName, "''", "''", "'" + tn + "'" //$NON-NLS-1$ //$NON-NLS-2$
									};
								} else {
									bits = new String[] {
											sourceReferenceName, "'" + pfx + "'", pfx, "'" + tn + "'" //$NON-NLS-1$ //$NON-NLS-2$
									};
								}
								choiceSelectionCode = EsqlCodePattern.apply("WHILE (LASTMOVE({(<[0]>)})) AND (NOT sql.map.\"msgmap:exact-type\"({(<[0]>)}, {(<[1]>)}, {(<[2]>)}, {(<[3]>)})) DO\n\tMOVE {(<[0]>)} NEXTSIBLING REPEAT NAME;\nEND WHILE;\n", bits); //$NON-NLS-1$
							}
						}
					}
				}
			}
			
			String sourceRefPattern = "DECLARE {(<[0]>)} REFERENCE TO {(<[1]>)};\nIF LASTMOVE({(<[0]>)}) THEN\n\tCALL sql.map.WBIMB_ESQL_SYS_LIB_SetCurrentSourcePosition(sourceStackPtr, '{(<[0]>)}', '{(<[1]>)}');\n{(<[2]>)}\tWHILE (LASTMOVE({(<[0]>)})) DO\n{(<[3]>)}\t\tMOVE {(<[0]>)} NEXTSIBLING REPEAT NAME;\n\t\tIF LASTMOVE({(<[0]>)}) THEN\n\t\t\tSET sourceStackPtr.occurrence[nestingLevel] = sourceStackPtr.occurrence[nestingLevel] + 1;\n{(<[2]>)}\t\tEND IF;\n\tEND WHILE;\n\tCALL sql.map.WBIMB_ESQL_SYS_LIB_RestoreCurrentSourcePosition(sourceStackPtr);\nEND IF;\n"; //$NON-NLS-1$
			// Debug start is captured before the children generate code, because nested visits
			// record their own spans.
			int debugTableStartOffset = this.debugTableHelper.getStartOffset() ;
			this.debugTableHelper.recordLengthToBlockContentStart(sourceRefPattern, 3, new String[] { sourceReferenceName, sourceId, choiceSelectionCode });
			String blockContents = resolveBlockContents(forEachStatement);
			resolvedContents = EsqlCodePattern.apply( sourceRefPattern, 
					new String [] { sourceReferenceName, sourceId, choiceSelectionCode, blockContents } );
			this.debugTableHelper.setDebugInfo(forEachStatement.getStartOffset(), debugTableStartOffset, debugTableStartOffset + resolvedContents.length(), true);
			// Pops this loop's name after its body is done; the source entry is dropped once no
			// loop uses it.
			correlationVars = (ArrayList) loopRefs.get( sourceId );
			correlationVars.remove( correlationVars.size() - 1 );
			if ( correlationVars.size() == 0 ) {
		 		loopRefs.remove( sourceId );
			}
		} else {
			resolvedContents = ""; //$NON-NLS-1$
		}
	}

	public void visit(QualifyStatement qualifyStatement) {
		int debugTableStartOffset = this.debugTableHelper.getStartOffset();
		this.debugTableHelper.recordLengthToBlockContentStart(0);
		EList blockContents = qualifyStatement.getBlockContents();
		ArrayList conditions = new ArrayList(blockContents.size());
		DefaultStatement defaultStatement = null;

		for (Iterator iter = blockContents.iterator(); iter.hasNext();) {
			ConditionStatement conditionStatement = null;
			Statement statement = (Statement) iter.next();
			// Any child that is not a condition is taken as the default; only a default with
			// contents is kept.
			if (!(statement instanceof ConditionStatement)) {
				DefaultStatement defaultStatementTemp = (DefaultStatement) statement;

				if (!defaultStatementTemp.getBlockContents().isEmpty()) {
					defaultStatement = defaultStatementTemp;
				}
				continue;
			}

			conditionStatement = (ConditionStatement) statement;
			Expression conditionExpr = conditionStatement.getCondition();
			if (conditionExpr == null) {
				continue;
			}

			String conditionString = conditionExpr.getName();
			// A literal true condition ends the chain: later branches and the default can never
			// run.
			if (booleanTrue.equals(conditionString)) { // compare if the
																// left side contains
																// fn:true
				// if this is true remove all the else parts after this point
				// and make this as the default
				if (!conditionStatement.getBlockContents().isEmpty()) {
					conditions.add(conditionStatement);
				}
				break;
			} else if (booleanFalse.equals(conditionString)) { // compare if the
															// left side contains
															// fn:false
			} else {
				conditions.add((ConditionStatement) conditionStatement);
			}

		}

		// Visit the remaining conditions and the default statement, if present
		resolvedContents = visitConditionStatements( debugTableStartOffset, conditions, defaultStatement );
		this.debugTableHelper.setDebugInfo(qualifyStatement.getStartOffset(), debugTableStartOffset, debugTableStartOffset + resolvedContents.length(), false);
	}

	/**
	 * Builds a nested IF/ELSE chain recursively; it consumes the conditions list, removing the
	 * first each call.
	 */
	private String visitConditionStatements(int debugTableStartOffset, ArrayList conditions, DefaultStatement defaultStatement) {

		// An empty list ends the recursion with the default body, or empty text when there is
		// none.
		if (conditions.isEmpty()) {
			if (defaultStatement != null) {
				this.debugTableHelper.recordBlockContentStart(debugTableStartOffset);
				String defaultContents = resolveBlockContents(defaultStatement);
				this.debugTableHelper.setDebugInfo(defaultStatement.getStartOffset(), debugTableStartOffset, debugTableStartOffset + defaultContents.length(), false);
				return defaultContents;
			}
			return ""; // $NON-NLS-1$
		}

		ConditionStatement conditionStatement = (ConditionStatement) conditions.remove(0);
		Expression conditionExpression = conditionStatement.getCondition();

		int startPosOfStatementToDebugTable = conditionStatement.getStartOffset();

		// the condition expression needs to be moved to its own statement
		String beginSetMRVariable = generateConditionEvaluationBlock( conditionExpression, debugTableStartOffset );
		// condition evaluation, then the IF block and the ELSE block
		String ifPattern = "{(<[0]>)}IF localStackPtr.field THEN\n{(<[1]>)}ELSE\n{(<[2]>)}END IF;\n"; //$NON-NLS-1$
		// Offsets are measured on the pattern so each branch's debug span matches its position in
		// the final text.
		int offset = debugTableStartOffset + EsqlCodePattern.getLengthBeforeReplacement( ifPattern, 1, new String[] {beginSetMRVariable} );
		this.debugTableHelper.recordBlockContentStart( offset );
		String blockContents = resolveBlockContents(conditionStatement);
		offset = debugTableStartOffset + EsqlCodePattern.getLengthBeforeReplacement( ifPattern, 2, new String [] {beginSetMRVariable, blockContents} );
		String elseBlockContents = visitConditionStatements( offset, conditions, defaultStatement );

		String ifGen = EsqlCodePattern.apply( ifPattern, 
			new String [] { beginSetMRVariable, blockContents, elseBlockContents } );
		this.debugTableHelper.setDebugInfo(startPosOfStatementToDebugTable, debugTableStartOffset, debugTableStartOffset + ifGen.length(), true);
		return ifGen;
	}
	
	/**
	 * Evaluates the condition into localStackPtr.field first, so the IF tests only a flag.
	 */
	private String generateConditionEvaluationBlock( Expression conditionExpression, int offset ) {
		this.esqlExpressionVisitor.handleExpression(conditionExpression);
		String generatedESQLExpression = this.esqlExpressionVisitor.getGeneratedESQLExpression();
		String unresolvedTemplate = EsqlCodePattern.apply( "IF {(<[0]>)} THEN\n\tSET localStackPtr.field = TRUE;\nELSE\n\tSET localStackPtr.field = FALSE;\nEND IF;\n", new String[] { generatedESQLExpression }); //$NON-NLS-1$
		String resolvedTemplate = this.esqlExpressionVisitor.getInsertsTable().buildDomainSensitiveStatements(unresolvedTemplate);

		ArrayList udrCall = this.esqlExpressionVisitor.getESQLUDRCall();
		// Called routines are recorded against the text after insert statements are built, since
		// that is the code emitted.
		if (udrCall != null) {
			this.searchAndPublishUDRReferenceSymbols(udrCall, resolvedTemplate, offset);
		}
		return resolvedTemplate;
	}
}
