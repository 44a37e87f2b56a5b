/*
 * Generates the text of an ESQL procedure for a map whose targets are database tables.
 * visit(MapOperation) runs first: it collects the message source roots, creates the expression
 * state and expression visitor, and then createMapProcedure wraps the resolved block in a CREATE
 * PROCEDURE with stack set-up and clean-up code. The INSERT, UPDATE, DELETE and CALL visitors each
 * leave their ESQL text in resolvedContents. Column and mapFrom visits fill the shared
 * columnNameList and mapFromValues fields, which INSERT and UPDATE read and then clear. When an
 * expression resolves differently per source parser domain, the output becomes an IF/ELSEIF chain
 * taken from attributeConstantConditionals, and the debug table helper records offsets around
 * every statement.
 */
package com.ibm.etools.mapping.codegen.esql;

import com.ibm.etools.mapping.codegen.debug.ESQLCodeGenDebugTableHelper;
import com.ibm.etools.mapping.codegen.expression.esql.ESQLExpressionCodeGenVisitor;
import com.ibm.etools.mapping.codegen.expression.esql.MsgToRDBExpressionState;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.TargetNamespace;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;

public class EsqlRDBMapCodeGenVisitor extends AbstractESQLCodeGenCommonCommandVisitor implements IRdbMapStatementVisitor {

	/**
	 * Correlation name that starts every table path in INSERT, UPDATE and DELETE; with DSN "D",
	 * schema "S" and table "T" the path is "Database.D.S.T".
	 */
	private static String ESQL_DB_Correlation_Name = "Database";
	/**
	 * Procedure name, placed in slot {0} of the CREATE PROCEDURE template.
	 */
	private String mapOperationName;
	/**
	 * Column names gathered from the ColumnStatement children of the INSERT or UPDATE being
	 * visited, in visit order; both visitors clear it after use.
	 */
	private ArrayList columnNameList = new ArrayList();
	/**
	 * Holds value lists parallel to columnNameList: one list while no value varies by domain, or
	 * one list per entry of domains, in the same order.
	 */
	private ArrayList mapFromValues = new ArrayList();
	/**
	 * Decides whether the signature gets a placeholder source parameter and whether parser domain
	 * code is emitted from a source root.
	 */
	private boolean isMainMap;
	/**
	 * Filled by EsqlMsgRDBMapRootVisitor in visit(MapOperation); createMapProcedure reads it
	 * afterwards to build the signature.
	 */
	protected ArrayList msgSourceRoots = new ArrayList();

	/**
	 * Parameter list without its enclosing parentheses; it stays empty until createMapProcedure
	 * runs.
	 */
	private String generatedSignature = new String();
	
	private EditDomain editDomain;


	/**
	 * The debug table helper is initialized against the map file before any visit, because every
	 * visit records offsets in it; generatedCode starts empty.
	 */
	public EsqlRDBMapCodeGenVisitor(String operationName, IFile mapFile, EditDomain editDomain, boolean isMainMap) {
		super(editDomain);
		this.generatedCode = new StringBuffer();
		this.mapOperationName = operationName;
		this.debugTableHelper = new ESQLCodeGenDebugTableHelper();
		this.debugTableHelper.initialize(mapFile);
		this.isMainMap = isMainMap;
		this.editDomain = editDomain;
		this.mapFile = mapFile;
	}

	/**
	 * Fills the four template slots in order: {0} the name, {1} the signature, {2} the
	 * declarations, {3} the body. Exactly one {2} argument is added on each path, so MessageFormat
	 * gets four arguments.
	 */
	private String createMapProcedure(MapOperation mapOperation) {

		ArrayList replaceArgs = new ArrayList();
		replaceArgs.add(this.mapOperationName); // create procedure

		// arguments
		StringBuffer signature = new StringBuffer();
		signature.append("(");
		// Only roots whose name starts with "$" become parameters, with the "$" dropped; "$body"
		// gives "IN body REFERENCE,". The trailing comma is closed by the InputLocalEnvironment
		// parameter appended below.
		for (Iterator i = this.msgSourceRoots.iterator(); i.hasNext();) {
			MsgSourceMapRoot sourceRoot = (MsgSourceMapRoot) i.next();
			String sourcePath = sourceRoot.getName();
			if (sourcePath.startsWith("$")) {
				// variable source roots become procedure parameters
				signature.append("IN " + sourcePath.substring(1) + " REFERENCE,");
			}
		}

		// Both branches end the list with InputLocalEnvironment. Only a main map with no source
		// roots gets the extra "#source" parameter before it.
		if (this.isMainMap) {
			if (this.msgSourceRoots.size() == 0) {
				// placeholder source parameter for a main map without source roots
				signature.append("IN \"#source\" REFERENCE, ");
			}
			signature.append("IN InputLocalEnvironment REFERENCE)");
		} else
			signature.append("IN InputLocalEnvironment REFERENCE)");

		// Drops the first and last characters; "(IN a REFERENCE,IN InputLocalEnvironment
		// REFERENCE)" becomes "IN a REFERENCE,IN InputLocalEnvironment REFERENCE".
		this.generatedSignature = signature.substring(1, signature.length() - 1);
		replaceArgs.add(signature.toString());

		StringBuffer mapProcedureCode = new StringBuffer();

		// Slot {2} receives the declarations and slot {3} receives the statements plus the stack
		// clean-up.
		String esqlTemplate = "\n\tCREATE PROCEDURE {0}{1} BEGIN \n{2} {3} \n\tEND;"; //$NON-NLS-1$
		StringBuffer optional = new StringBuffer(); // namespace decls
		// handle namespaces
		for (Iterator i = mapOperation.getNamespaces().iterator(); i.hasNext();) {
			TargetNamespace namespace = (TargetNamespace) i.next();
			String uri = namespace.getNamespaceName();
			String prefix = namespace.getPrefix().getPrefixName();
			// Each target namespace becomes an indented line such as DECLARE "p" NAMESPACE 'uri';
			// these lines follow the stack declarations in slot {2}.
			optional.append(indentString("DECLARE \"" + prefix + "\" NAMESPACE " + "'" + uri + "';\n"));
		}

		// A main map with source roots gets stack declarations, namespaces and the parser domain
		// code of its first root. A main map without roots, and any non-main map, gets only stack
		// declarations and namespaces.
		if (isMainMap) {

			// only the first source root determines the parser domain code
			for (Iterator it = this.msgSourceRoots.iterator(); it.hasNext();) {
				MsgSourceMapRoot root = (MsgSourceMapRoot) it.next();

				StringBuffer sourceParserDomainCode = new StringBuffer();

				// Passing false means the generated stack code has no ELSE branch that adjusts the
				// depth of an earlier frame.
				sourceParserDomainCode.append(createStackDeclarations(false)).append(optional).append(generateSourceRuntimeParserDomainCode(root));
				replaceArgs.add(sourceParserDomainCode.toString());
				break;
			}

			// no msgSourceRoots, expect to find none referred to as well
			if (this.msgSourceRoots.size() == 0) {
				replaceArgs.add(new StringBuffer().append(createStackDeclarations(false)).append(optional).toString());
			}
		} else
			replaceArgs.add(new StringBuffer().append(createStackDeclarations(false)).append(optional).toString());

		// set the debug info before the block contents are resolved
		int offset = mapOperation.getStartOffset();
		// The helper receives the three arguments resolved so far and the template before the body
		// is generated.
		debugTableHelper.setDebugInfoBeforeVisit(offset, replaceArgs, esqlTemplate);
		mapProcedureCode.append(resolveBlockContents(mapOperation));

		// The clean-up text comes after the body, so the stack fields are still present while the
		// mapped statements run.
		mapProcedureCode.append(createStackCleanUpCode());

		replaceArgs.add(mapProcedureCode.toString());

		// The four arguments replace {0} to {3} in the template.
		String s = MessageFormat.format(esqlTemplate, replaceArgs.toArray());
		return s;
	}

	/**
	 * Moves globalStackRef onto GLOBAL_STACK. If that move succeeds and frameDepth is 0, it
	 * deletes GLOBAL_STACK, LOCAL_STACK and sourceParserDomain under stackPtr; otherwise those
	 * fields stay in place.
	 */
	protected String createStackCleanUpCode() {

		StringBuffer buff = new StringBuffer("\t\tMOVE globalStackRef TO stackPtr.GLOBAL_STACK;\n");
		buff.append("\t\tIF (LASTMOVE(globalStackRef) AND globalStackRef.frameDepth = 0)THEN\n");
		buff.append("\t\t\tDELETE FIELD stackPtr.GLOBAL_STACK;\n");
		buff.append("\t\t\tDELETE FIELD stackPtr.LOCAL_STACK;\n");
		buff.append("\t\t\tDELETE FIELD stackPtr.sourceParserDomain;\n");
		buff.append("\t\tEND IF;\n");
		return buff.toString();
	}

	/**
	 * Emits ESQL that points stackPtr at InputLocalEnvironment.SQL.MAP and creates LOCAL_STACK,
	 * with a SOURCE_STACK (nestingLevel, occurrence, sourceLiteral, domain) and expression and
	 * condition fields. It also creates sourceParserDomain and declares the references that
	 * generated statements use.
	 */
	protected String createStackDeclarations(boolean isFunction) {

		StringBuffer stackCode = new StringBuffer();

		stackCode.append("\t\tDECLARE stackPtr REFERENCE TO InputLocalEnvironment.SQL.MAP;\n");

		stackCode.append("\t\tCREATE FIELD stackPtr.LOCAL_STACK;\n");
		stackCode.append("\t\tDECLARE localStackPtr REFERENCE TO stackPtr.LOCAL_STACK;\n");

		stackCode.append("\t\tCREATE FIELD stackPtr.sourceParserDomain;\n");

		stackCode.append("\t\t--create another stack to store the repeating source and current occurrences;\n");
		stackCode.append("\t\tCREATE FIELD localStackPtr.SOURCE_STACK;\n");
		stackCode.append("\t\tDECLARE sourceStackPtr REFERENCE TO localStackPtr.SOURCE_STACK;\n");

		stackCode.append("\t\tCREATE FIELD sourceStackPtr.nestingLevel;\n");

		stackCode.append("\t\tCREATE FIELD sourceStackPtr.occurrence;\n");

		stackCode.append("\t\tCREATE FIELD sourceStackPtr.sourceLiteral;\n");

		stackCode.append("\t\tCREATE FIELD sourceStackPtr.domain;\n");

		stackCode.append("\t\tCREATE FIELD localStackPtr.expression;\n");
		stackCode.append("\t\tDECLARE expression REFERENCE TO localStackPtr.expression;\n");

		stackCode.append("\t\tCREATE FIELD localStackPtr.condition;\n");

		stackCode.append("\t\tDECLARE nestingLevel REFERENCE TO sourceStackPtr.nestingLevel;\n\n");

		stackCode.append("\t\tDECLARE globalStackRef REFERENCE TO stackPtr.GLOBAL_STACK;\n");

		// GLOBAL_STACK is created with frameDepth 0 only when declaring globalStackRef found
		// nothing; the END IF emitted below closes this IF whether or not the ELSE branch is
		// added.
		stackCode.append("\t\tIF (NOT LASTMOVE(globalStackRef)) THEN\n");
		stackCode.append("\t\t\tCREATE FIELD stackPtr.GLOBAL_STACK;\n");
		stackCode.append("\t\t\tDECLARE globalStackPtr REFERENCE TO stackPtr.GLOBAL_STACK;\n");
		stackCode.append("\t\t\tCREATE FIELD globalStackPtr.frame;\n");
		stackCode.append("\t\t\tCREATE FIELD globalStackPtr.frameDepth;\n");
		stackCode.append("\t\t\tSET globalStackPtr.frameDepth = 0;\n");
		// When the global stack exists and frameDepth is above 0, the ELSE branch lowers
		// LOCAL_STACK.depth of frame[frameDepth] by one if it is positive, so a depth of 3 becomes
		// 2. createMapProcedure always passes false.
		if (isFunction) {
			stackCode.append("\t\tELSE\n");
			stackCode.append("\t\t\tDECLARE frameDepth INT;\n");
			stackCode.append("\t\t\tSET frameDepth =  stackPtr.GLOBAL_STACK.frameDepth;\n");
			stackCode.append("\t\t\tIF  (frameDepth > 0) THEN\n");
			stackCode.append("\t\t\t\tDECLARE prevStack REFERENCE TO globalStackRef.frame[frameDepth];\n");
			stackCode.append("\t\t\t\tDECLARE depth INTEGER;\n");
			stackCode.append("\t\t\t\tset depth = prevStack.LOCAL_STACK.depth;\n");
			stackCode.append("\t\t\t\tIF (depth > 0) THEN\n");
			stackCode.append("\t\t\t\t\tSET depth = depth -1;\n");
			stackCode.append("\t\t\t\t\tSET prevStack.LOCAL_STACK.depth = depth;\n");
			stackCode.append("\t\t\t\tEND IF;\n");
			stackCode.append("\t\t\tEND IF;\n");
		}

		stackCode.append("\t\tEND IF;\n");

		return stackCode.toString();
	}

	/**
	 * Always adds a WHERE, so callers must pass a condition. ("x = 1", "Database.D.S.T", "\"T#\"")
	 * gives DELETE FROM Database.D.S.T AS "T#" WHERE x = 1;
	 */
	private String generateDeleteStatement(String condition, String tableName, String tabelReferenceName) {

		StringBuffer deleteStatement = new StringBuffer("DELETE FROM ");
		deleteStatement = new StringBuffer(deleteStatement.toString() + tableName + " AS " + tabelReferenceName);
		deleteStatement.append(" WHERE " + condition + ";\n");
		return deleteStatement.toString();
	}

	/**
	 * Joins columns and values with commas in list order and passes the table path through
	 * handleSchemaOverrides. Columns [A,B] and values [1,v] give INSERT INTO <path>(A,B) VALUES
	 * (1,v);
	 */
	private String generateInsertStatement(InsertStatement insertStatement, ArrayList columns, ArrayList values) {
		StringBuffer insertStm = new StringBuffer();
		// assuming that Database.<rootname> is only there for the tables
		String ESQLtableFullPath = ESQL_DB_Correlation_Name + "." + insertStatement.getDsnName() + "." + insertStatement.getSchemaName() + "."
				+ insertStatement.getTableName();
		insertStm.append("INSERT INTO " + handleSchemaOverrides(ESQLtableFullPath, true));

		insertStm.append("(");
		for (int i = 0; i < columns.size(); i++) {
			if (i > 0) {
				insertStm.append(",");
			}
			insertStm.append((String) columns.get(i));
		}
		insertStm.append(")");
		insertStm.append(" VALUES ");
		insertStm.append("(");
		for (int i = 0; i < values.size(); i++) {
			if (i > 0) {
				insertStm.append(",");
			}
			insertStm.append((String) values.get(i));
		}
		insertStm.append(")" + ";\n");
		return insertStm.toString();

	}

	/**
	 * Pairs columns.get(i) with values.get(i), so values needs at least as many entries as
	 * columns. A null where ends the statement with ";"; otherwise "\n\tWHERE <where>;" is
	 * appended.
	 */
	private String generateUpdateStatement(UpdateStatement updateStatement, ArrayList columns, ArrayList values, String referenceName,
			String where) {

		StringBuffer updateStm = new StringBuffer();
		// assuming that Database.<rootname> is only there for the tables
		String ESQLtableFullPath = ESQL_DB_Correlation_Name + "." + updateStatement.getDsnName() + "." + updateStatement.getSchemaName() + "."
				+ updateStatement.getTableName();
		updateStm.append("UPDATE " + handleSchemaOverrides(ESQLtableFullPath, true) + " AS " + referenceName + "\n");

		updateStm.append("\tSET ");

		for (int i = 0; i < columns.size(); i++) {
			if (i > 0) {
				updateStm.append(",");
			}
			String colName = (String) columns.get(i);
			String value = (String) values.get(i);
			updateStm.append(colName + " = " + value);
		}
		if (where != null)
			updateStm.append("\n\tWHERE " + where + ";\n");
		else
			updateStm.append(";\n"); // complete the UPDATE query
		return updateStm.toString(); // return generated UPDATE statement
	}

	/**
	 * The constructor sets generatedCode, so after visit(MapOperation) this returns the procedure
	 * text.
	 */
	public String getGeneratedCode() {
		if (generatedCode != null)
			return generatedCode.toString();
		return null;
	}

	/**
	 * Only meaningful after visit(MapOperation), because createMapProcedure is what sets the
	 * signature.
	 */
	public String getGeneratedSignature() {
		return this.generatedSignature;
	}

	/**
	 * Wraps the call between CALLs that push and pop a global stack frame. The expression text is
	 * a MessageFormat pattern, and the number of insertsTable entries picks the form. With 0, the
	 * pattern is formatted without arguments. With 1, it uses the domains[0] arguments. When the
	 * count equals domains.length, each domain gets an IF/ELSEIF branch. Any other count leaves
	 * only the push and the pop.
	 */
	public void visit(CallOperationStatement callOperationStatement) {
		// The generated expression holds the start of the call; the
		// parameter list is completed here with InputLocalEnvironment.

		StringBuffer callToESQLUDR = new StringBuffer();
		Expression callESQLExp = callOperationStatement.getExpression();
		if (callESQLExp != null) {

			StringBuffer parms = new StringBuffer();

			// set the debug info before visiting the expression so that it
			// belongs to this statement
			int offset = callOperationStatement.getStartOffset();
			// The helper's offset is read before any text is produced, so the instruction's debug
			// range starts where this statement's text begins.
			int estimateINstructionStartOffset = debugTableHelper.getStartOffset();
			debugTableHelper.setDebugInfoBeforeVisit(offset, new ArrayList(), "");

			// generates the expression code; the final string is built below
			this.esqlExpressionVisitor.handleExpression(callESQLExp);

			String resolvedExpText = this.esqlExpressionVisitor.getGeneratedESQLExpression();
			HashMap currSourceTable = esqlExpressionVisitor.getInsertsTable();
			int rectifyOffsetSize = currSourceTable.size();

			ArrayList finalMapArguments = new ArrayList();

			ArrayList argStack = new ArrayList();
			argStack.add("sql.map.WBIMB_ESQL_SYS_LIB_PushGlobalStackFrame(stackPtr)");
			callToESQLUDR.append(MessageFormat.format("CALL {0};\n", argStack.toArray()));

			// The last character of the indented call text is replaced. With no source arguments
			// no comma goes before InputLocalEnvironment, and in the other cases ",
			// InputLocalEnvironment" is appended as a further argument.
			if (rectifyOffsetSize == 0) {
				parms.append(indentString(MessageFormat.format(resolvedExpText, finalMapArguments.toArray())));
				int len = parms.length();
				parms.replace(len - 1, len, "InputLocalEnvironment);\n");
				callToESQLUDR.append(parms.toString());
			} else if (rectifyOffsetSize == 1) {
				parms.append(indentString(MessageFormat.format(resolvedExpText, ((ArrayList) currSourceTable.get(domains[0])).toArray())));
				int len = parms.length();
				parms.replace(len - 1, len, ", InputLocalEnvironment);\n");
				callToESQLUDR.append(parms.toString());

			} else if (rectifyOffsetSize == domains.length) {
				// Branch i uses attributeConstantConditionals[i] and the arguments stored under
				// domains[i]; the chain is closed by a single END IF.
				for (int i = 0; i < domains.length; i++) {
					ArrayList replaceArgs = (ArrayList) currSourceTable.get(domains[i]);
					String ifDomainClause = this.attributeConstantConditionals[i];
					parms.append(ifDomainClause);
					if (ifDomainClause == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t ") {
						parms.append("/*!{" + indentString(MessageFormat.format(resolvedExpText, replaceArgs.toArray())));
						int len = parms.length();
						parms.replace(len - 1, len, ", InputLocalEnvironment);\n}!*/");
					} else {
						parms.append(indentString(MessageFormat.format(resolvedExpText, replaceArgs.toArray())));
						int len = parms.length();
						parms.replace(len - 1, len, ", InputLocalEnvironment);\n");
					}
				}
				parms.append("END IF;\n");
				callToESQLUDR.append(parms.toString());
			}
			argStack = new ArrayList();
			argStack.add("sql.map.WBIMB_ESQL_SYS_LIB_PopGlobalStackFrame(stackPtr)");
			callToESQLUDR.append(MessageFormat.format("CALL {0};\n", argStack.toArray()));
			// UDR symbols are searched in the parameter text and published against the instruction
			// start offset captured above.
			searchAndPublishUDRReferenceSymbols(this.esqlExpressionVisitor.getMapUDRCall(), parms, estimateINstructionStartOffset);
			// no postfix generated because no assignment is made and no
			// operator to apply
			this.resolvedContents = callToESQLUDR.toString();

			// information about INSTRUCTION
			this.debugTableHelper.setDebugInfoAfterVisit(offset, estimateINstructionStartOffset,
					estimateINstructionStartOffset + this.resolvedContents.length(), true);
		} else {
			// keep the number of statements in line with the model
			int offset = callOperationStatement.getStartOffset();
			// Without an expression the statement still records debug info, with zero length, so
			// statement numbering matches the model.
			int estimateINstructionStartOffset = debugTableHelper.getStartOffset();
			debugTableHelper.setDebugInfoBeforeVisit(offset, new ArrayList(), "");
			this.resolvedContents = ""; // do not lose the instruction number
			this.debugTableHelper.setDebugInfoAfterVisit(offset, estimateINstructionStartOffset,
					estimateINstructionStartOffset + this.resolvedContents.length(), true);

		}
	}

	/**
	 * A column emits no text of its own; its mapFrom children add the column name and value
	 * expressions to the shared lists.
	 */
	public void visit(ColumnStatement stmt) {
		// to assist in enclosing statement
		Iterator it = stmt.getBlockContents().iterator();
		while (it.hasNext()) {
			Statement sub = (Statement) it.next();
			sub.accept(this);
		}
	}

	// handle DELETE Operation
	public void visit(DeleteStatement deleteStatement) {

		// With no WHERE clause deleteStm stays empty, so no DELETE text is produced for this
		// statement.
		StringBuffer deleteStm = new StringBuffer();
		HashMap tableref = new HashMap(); // table correlation ref map
		StringBuffer tableSrcNameBuffer = new StringBuffer();

		// create a new correlation name instance for the table
		String tabRefName = "\"T#\"";

		tableSrcNameBuffer.append(deleteStatement.getRootName() + "." + deleteStatement.getDsnName() + "." + deleteStatement.getSchemaName() + "."
				+ deleteStatement.getTableName());
		// assuming that Database.<rootname> is only there for the tables
		String ESQLtableFullPath = ESQL_DB_Correlation_Name + "." + deleteStatement.getDsnName() + "." + deleteStatement.getSchemaName() + "."
				+ deleteStatement.getTableName();

		ESQLtableFullPath = handleSchemaOverrides(ESQLtableFullPath, true);
		// Maps "root.dsn.schema.table" to "T#" so that the WHERE expression refers to the table
		// through the same correlation name that generateDeleteStatement uses.
		tableref.put(tableSrcNameBuffer.toString(), tabRefName);
		// set an property to the expressionState that includes the
		// correlation reference name
		((MsgToRDBExpressionState) this.expressionState).setDBCorrelationReferences(tableref);

		// The offset is captured before the WHERE expression is generated, so UDR symbols and
		// debug info are measured from the same start.
		int estimateINstructionStartOffset = debugTableHelper.getStartOffset();

		Expression whereClause = deleteStatement.getWhereClause();
		ArrayList whereClauseStrings = new ArrayList();
		if (whereClause != null) {
			this.esqlExpressionVisitor.handleExpression(whereClause); // generate
			// search
			// expression

			// resolve template
			String resolvedExpText = this.esqlExpressionVisitor.getGeneratedESQLExpression();
			HashMap currSourceTable = this.esqlExpressionVisitor.getInsertsTable();
			// With no insertsTable entries the pattern gives one WHERE string; otherwise there is
			// one string per entry, taken in domains order.
			if (currSourceTable.size() == 0)
				whereClauseStrings.add(MessageFormat.format(resolvedExpText, new ArrayList().toArray()));
			else
				for (int i = 0; i < currSourceTable.size(); i++) {
					whereClauseStrings.add(MessageFormat.format(resolvedExpText, ((ArrayList) currSourceTable.get(domains[i])).toArray()));
				}
			int currentLineNumber = whereClauseStrings.size();
			// generate the final ESQL code and append it to already
			// generated code
			if (currentLineNumber == 1) {
				// One string gives one DELETE, and as many strings as domains give an IF/ELSEIF
				// chain; any other count adds nothing.
				deleteStm.append(generateDeleteStatement((String) whereClauseStrings.get(0), ESQLtableFullPath, tabRefName));
			} else if (currentLineNumber == domains.length) {
				for (int i = 0; i < currentLineNumber; i++) {
					String ifDomainClause = this.attributeConstantConditionals[i];
					deleteStm.append(ifDomainClause);
					if (ifDomainClause == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t ") {
						deleteStm.append("/*!{" + generateDeleteStatement((String) whereClauseStrings.get(i), ESQLtableFullPath, tabRefName)
								+ "}!*/");
					} else {
						deleteStm.append(generateDeleteStatement((String) whereClauseStrings.get(i), ESQLtableFullPath, tabRefName));
					}
				}
				deleteStm.append("END IF;\n");

			}

			// handle UDR call (if any)
			ArrayList udrList = this.esqlExpressionVisitor.getESQLUDRCall();
			if (!udrList.isEmpty()) {
				this.searchAndPublishUDRReferenceSymbols(udrList, deleteStm, estimateINstructionStartOffset);
			}

		}

		// instruction information
		int startOffset = deleteStatement.getStartOffset();
		debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(), "");
		this.resolvedContents = deleteStm.toString();
		debugTableHelper.setDebugInfoAfterVisit(startOffset, estimateINstructionStartOffset, estimateINstructionStartOffset
				+ this.resolvedContents.length(), true);
	}

	// All column statements of an INSERT are collected first:
	// columnNameList holds the column names, mapFromValues holds one list of
	// value expressions, or one list per source domain.
	public void visit(InsertStatement insertStatement) {

		// all the underlying statements are grouped together
		Set currStatementUDRs = new HashSet(); // stores UDR for each current
		// Statement
		StringBuffer insertSrt = new StringBuffer();
		// Visiting the children fills columnNameList and mapFromValues through
		// visit(MapFromStatement); the UDRs of each child go into a set, so duplicates are
		// published once.
		for (Iterator iter = insertStatement.getBlockContents().iterator(); iter.hasNext();) {
			Statement sub = (Statement) iter.next();

			sub.accept(this); // visits underlying statements
			currStatementUDRs.addAll(this.esqlExpressionVisitor.getESQLUDRCall());
		}

		// generate all INSERT statements
		// fetch the column names and value expressions collected above
		int mapNameSize = columnNameList.size();
		int mapExpressionSize = mapFromValues.size();
		// Nothing is emitted unless at least one column and one value list exist. One value list
		// gives a single INSERT; as many lists as domains give an IF/ELSEIF chain with list i in
		// branch i; any other count emits nothing.
		if (mapNameSize > 0 && mapExpressionSize > 0) {
			ArrayList initializedValuesList;
			initializedValuesList = (ArrayList) mapFromValues.get(0);

			if (mapExpressionSize == 1) {
				insertSrt.append(indentString(generateInsertStatement(insertStatement, columnNameList, initializedValuesList)));
			} else if (mapExpressionSize == domains.length) {
				for (int i = 0; i < domains.length; i++) {
					// fetch the next ArrayList of expressions (for all
					// 'from="value"' statements
					ArrayList replaceArgs = (ArrayList) mapFromValues.get(i);
					String ifDomainClause = this.attributeConstantConditionals[i];
					insertSrt.append(indentString(ifDomainClause));
					if (ifDomainClause == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t ") {
						insertSrt.append("/*!{" + indentString(generateInsertStatement(insertStatement, columnNameList, replaceArgs))
								+ "}!*/");
					} else {
						insertSrt.append(indentString(generateInsertStatement(insertStatement, columnNameList, replaceArgs)));
					}
				}
				insertSrt.append("END IF;\n");
			}
		}

		// flush out the values in temp iterator for the next table map
		columnNameList.clear();
		// Clearing must follow generation; without it the next INSERT or UPDATE would inherit
		// these columns and values.
		mapFromValues.clear();

		// instruction information
		int startOffset = insertStatement.getStartOffset();
		int estimateINstructionStartOffset = debugTableHelper.getStartOffset();
		// handle UDR call (if any)
		if (!currStatementUDRs.isEmpty()) {
			this.searchAndPublishUDRReferenceSymbols(currStatementUDRs, insertSrt,
					estimateINstructionStartOffset);
		}
		// Debug info is registered after the UDR symbols are published and before the final text
		// is stored in resolvedContents.
		debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(), "");
		// set the generated code to generated it
		this.resolvedContents = insertSrt.toString();
		debugTableHelper.setDebugInfoAfterVisit(startOffset, estimateINstructionStartOffset, estimateINstructionStartOffset
				+ this.resolvedContents.length(), true);
	}

	/**
	 * Only mapFrom statements directly inside a ColumnStatement contribute. A null value returns
	 * early, so its column name is not added either.
	 */
	public void visit(MapFromStatement mapFromStatement) {

		// the value expression of the mapFrom statement
		Expression value = mapFromStatement.getValue();
		if (value == null) {
			return;
		}
		// get the right sql from the expression visitor
		if (mapFromStatement.eContainer().eClass() == RdbPackage.eINSTANCE.getColumnStatement()) {
			ColumnStatement colStatement = (ColumnStatement) mapFromStatement.eContainer();
			// Get right column name from the parent statement
			this.columnNameList.add(((ColumnStatement) colStatement).getMappableName());
			this.esqlExpressionVisitor.handleExpression(value);
			ArrayList replaceArgs;

			HashMap currSourceTable = esqlExpressionVisitor.getInsertsTable();
			int rectifyOffsetSize = currSourceTable.size();
			String resolvedExpText = this.esqlExpressionVisitor.getGeneratedESQLExpression();
			// if rectifyOffsetSize is 0, no source function was referenced
			if (rectifyOffsetSize == 0) {
				replaceArgs = new ArrayList();
				resolvedExpText = MessageFormat.format(resolvedExpText, replaceArgs.toArray());
				// first column: add a new list of expressions
				if (mapFromValues.size() == 0) {
					ArrayList expressionStrings = new ArrayList();
					expressionStrings.add(resolvedExpText);
					mapFromValues.add(0, expressionStrings);
				} else {
					// put the expression in all existing lists
					for (int i = 0; i < mapFromValues.size(); i++) {
						((ArrayList) mapFromValues.get(i)).add(resolvedExpText);
					}
				}
			} else if (rectifyOffsetSize == 1) {
				// One source reference is resolved with the arguments stored under domains[0] and
				// then treated like a value that does not vary by domain.
				resolvedExpText = MessageFormat.format(resolvedExpText, ((ArrayList) currSourceTable.get(domains[0])).toArray());
				// first column: add a new list of expressions
				if (mapFromValues.size() == 0) {
					ArrayList expressionStrings = new ArrayList();
					expressionStrings.add(resolvedExpText);
					mapFromValues.add(0, expressionStrings);
				} else {
					// put the expression in all existing lists
					for (int i = 0; i < mapFromValues.size(); i++) {
						((ArrayList) mapFromValues.get(i)).add(resolvedExpText);
					}
				}
			} else if (rectifyOffsetSize == domains.length) {
				// The first column resolves per domain, so one new list is started for each
				// domain.
				if (mapFromValues.size() == 0) {
					for (int i = 0; i < domains.length; i++) {
						String domainExpText = MessageFormat.format(resolvedExpText, ((ArrayList) currSourceTable.get(domains[i])).toArray());
						ArrayList expressionStrings = new ArrayList();
						expressionStrings.add(domainExpText);
						mapFromValues.add(i, expressionStrings);
					}
				} else if (mapFromValues.size() == 1) {
					// the shared list is split into one copy per domain
					String domainExpText = MessageFormat.format(resolvedExpText, ((ArrayList) currSourceTable.get(domains[0])).toArray());
					// The removed list serves as a template: every domain gets its own clone, with
					// that domain's value appended, and the template itself is not put back.
					ArrayList keepListSame = (ArrayList) mapFromValues.remove(0);
					ArrayList cloneList = (ArrayList) keepListSame.clone();
					cloneList.add(domainExpText);
					mapFromValues.add(0, cloneList);
					for (int i = 1; i < domains.length; i++) {
						String nextExpText = MessageFormat.format(resolvedExpText, ((ArrayList) currSourceTable.get(domains[i])).toArray());
						ArrayList newListSet = (ArrayList) keepListSame.clone();
						newListSet.add(nextExpText);
						mapFromValues.add(i, newListSet);
					}

				} else if (mapFromValues.size() == domains.length) {
					// The lists are already per domain, so each gets the value resolved for its
					// own domain.
					for (int i = 0; i < domains.length; i++) {
						String domainExpText = MessageFormat.format(resolvedExpText, ((ArrayList) currSourceTable.get(domains[i])).toArray());
						((ArrayList) mapFromValues.get(i)).add(domainExpText);
					}
				}
			}
		}
	}

	/**
	 * Order matters: the root visitor fills msgSourceRoots before createMapProcedure builds the
	 * signature, and the expression visitor is created only after expressionState exists.
	 */
	public void visit(MapOperation mapOperation) {
		// ESQL specific
		this.mo = mapOperation;
		this.expressionState = new MsgToRDBExpressionState(mapOperation, this.isMainMap);
		new DefaultRow(debugTableHelper.getDebugTable());
		// handle input roots (variables)
		Iterator iterator = mapOperation.getMapRoots().iterator();

		// collects the message source roots of the map
		EsqlMsgRDBMapRootVisitor rootVisitor = new EsqlMsgRDBMapRootVisitor(this.msgSourceRoots, new ArrayList(), mapOperation,this.editDomain);
		while (iterator.hasNext()) {
			MapRoot mapRoot = (MapRoot) iterator.next();
			mapRoot.accept(rootVisitor);
		}

		this.esqlExpressionVisitor = new ESQLExpressionCodeGenVisitor(expressionState);
		int indentationLevel = 0;

		int startOffset = mapOperation.getStartOffset();

		// The procedure is recorded from offset 0, the value of indentationLevel, to the length of
		// its text.
		debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(), "");
		this.resolvedContents = createMapProcedure(mapOperation);
		// The procedure text is appended to generatedCode, which getGeneratedCode returns.
		generatedCode.append(this.resolvedContents);
		debugTableHelper.setDebugInfoAfterVisit(startOffset, indentationLevel, indentationLevel + this.resolvedContents.length(), true);
	}

	/**
	 * The correlation map is set before the children and the WHERE clause are visited, so column
	 * values and the WHERE expression both use "T#". Nothing is emitted without at least one
	 * column and one value list, even when a WHERE clause exists.
	 */
	public void visit(UpdateStatement updateStatement) {

		StringBuffer updateStm = new StringBuffer();

		// create a new correlation name instance for the table
		String tabRefName = "\"T#\"";

		StringBuffer tableSrcNameBuffer = new StringBuffer();
		tableSrcNameBuffer.append(updateStatement.getRootName() + "." + updateStatement.getDsnName() + "." + updateStatement.getSchemaName()
				+ "." + updateStatement.getTableName());

		// use the same correlation name for the WHERE clause

		HashMap refMap = new HashMap();
		refMap.put(tableSrcNameBuffer.toString(), tabRefName);

		// set an property to the expressionState that includes the
		// correlation
		// reference name
		((MsgToRDBExpressionState) this.expressionState).setDBCorrelationReferences(refMap);

		Set currStmUDR = new HashSet(); // for each UDR call in each
		// statement.add all.
		for (Iterator iter = updateStatement.getBlockContents().iterator(); iter.hasNext();) {
			Statement sub = (Statement) iter.next();
			// As with INSERT, the children fill columnNameList and mapFromValues, and their UDR
			// calls are gathered in the set.
			sub.accept(this);
			currStmUDR.addAll(this.esqlExpressionVisitor.getESQLUDRCall());
		}

		// fetch the column names and value expressions collected above
		int mapNameSize = columnNameList.size();
		int mapExpressionSize = mapFromValues.size();

		if (mapNameSize > 0 && mapExpressionSize > 0) {
			ArrayList initializedValuesList = (ArrayList) mapFromValues.get(0);

			// Is there any WHERE clause?
			// Retrieve the ArrayList containing the
			// expressionStrings in a ArrayList object
			Expression whereClause = updateStatement.getWhereClause();
			ArrayList whereClauseStrings = new ArrayList();
			if (whereClause != null) {

				this.esqlExpressionVisitor.handleExpression(whereClause); // generate
				// where
				// expression

				// resolve template
				String resolvedExpText = this.esqlExpressionVisitor.getGeneratedESQLExpression();
				HashMap currSourceTable = esqlExpressionVisitor.getInsertsTable();
				// With no insertsTable entries the WHERE pattern gives one string; otherwise there
				// is one string per entry, in domains order.
				if (currSourceTable.size() == 0)
					whereClauseStrings.add(MessageFormat.format(resolvedExpText, new ArrayList().toArray()));
				else
					for (int i = 0; i < currSourceTable.size(); i++) {
						whereClauseStrings.add(MessageFormat.format(resolvedExpText, ((ArrayList) currSourceTable.get(domains[i])).toArray()));
					}
				// add the current UDR call (if any)
				currStmUDR.addAll(this.esqlExpressionVisitor.getESQLUDRCall());
			}

			int whereClauseNumber = whereClauseStrings.size();

			// Cases by (value lists, WHERE strings): (1,0) one UPDATE; (domains,0) a chain over
			// the SET lists; (1,1) one UPDATE with WHERE; (1,domains) a chain with the same SET
			// and a per-domain WHERE; (domains,1) a chain with a per-domain SET and a shared
			// WHERE; equal counts pair list i with WHERE i.
			if ((mapExpressionSize == 1) && (whereClauseNumber == 0)) {
				ArrayList replaceArgs = (ArrayList) mapFromValues.get(0);
				updateStm.append(generateUpdateStatement(updateStatement, columnNameList, replaceArgs, tabRefName, null));
			} else if ((mapExpressionSize == domains.length) && (whereClauseNumber == 0)) {
				for (int i = 0; i < mapExpressionSize; i++) {
					ArrayList replaceArgs = (ArrayList) mapFromValues.get(i);
					String ifDomainClause = this.attributeConstantConditionals[i];
					updateStm.append(ifDomainClause);
					if (ifDomainClause == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t ") {
						updateStm.append("/*!{" + generateUpdateStatement(updateStatement, columnNameList, replaceArgs, tabRefName, null)
								+ "}!*/");
					} else {
						updateStm.append(generateUpdateStatement(updateStatement, columnNameList, replaceArgs, tabRefName, null));
					}
				}
				updateStm.append("END IF;\n");
			} else if ((mapExpressionSize == 1) && (whereClauseNumber == 1)) {
				ArrayList replaceArgs = (ArrayList) mapFromValues.get(0);
				updateStm.append(generateUpdateStatement(updateStatement, columnNameList, replaceArgs, tabRefName, (String) whereClauseStrings
						.get(0)));
			} else if ((mapExpressionSize == 1) && (whereClauseNumber == domains.length)) {
				ArrayList replaceArgs = (ArrayList) mapFromValues.get(0);
				for (int i = 0; i < whereClauseNumber; i++) {
					String ifDomainClause = this.attributeConstantConditionals[i];
					updateStm.append(ifDomainClause);
					if (ifDomainClause == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t ") {
						updateStm.append("/*!{" + generateUpdateStatement(updateStatement, columnNameList, replaceArgs, tabRefName,
								(String) whereClauseStrings.get(i)) + "}!*/");
					} else {
						updateStm.append(generateUpdateStatement(updateStatement, columnNameList, replaceArgs, tabRefName,
								(String) whereClauseStrings.get(i)));
					}
				}
				updateStm.append("END IF;\n");
			} else if ((mapExpressionSize == domains.length) && (whereClauseNumber == 1)) {
				ArrayList whereClauseExpressions = (ArrayList) whereClauseStrings;
				String whereClause2 = (String) whereClauseExpressions.get(0);
				for (int i = 0; i < mapExpressionSize; i++) {
					ArrayList replaceArgs = (ArrayList) mapFromValues.get(i);
					String ifDomainClause = this.attributeConstantConditionals[i];
					updateStm.append(ifDomainClause);
					if (ifDomainClause == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t ") {
						updateStm.append("/*!{" + generateUpdateStatement(updateStatement, columnNameList, replaceArgs, tabRefName,
								(String) whereClauseStrings.get(0)) + "}!*/");
					} else {
						updateStm.append(generateUpdateStatement(updateStatement, columnNameList, replaceArgs, tabRefName,
								(String) whereClauseStrings.get(0)));
					}
				}
				updateStm.append("END IF;\n");
			} else if (mapExpressionSize == whereClauseNumber) {
				for (int i = 0; i < mapExpressionSize; i++) {
					ArrayList replaceArgs = (ArrayList) mapFromValues.get(i);
					String ifDomainClause = this.attributeConstantConditionals[i];
					updateStm.append(ifDomainClause);
					if (ifDomainClause == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t ") {
						updateStm.append("/*!{" + generateUpdateStatement(updateStatement, columnNameList, replaceArgs, tabRefName,
								(String) whereClauseStrings.get(i)) + "}!*/");
					} else {
						updateStm.append(generateUpdateStatement(updateStatement, columnNameList, replaceArgs, tabRefName,
								(String) whereClauseStrings.get(i)));
					}
				}
				updateStm.append("END IF;\n");
			}

		}
		// instruction information
		int startOffset = updateStatement.getStartOffset();
		int estimateINstructionStartOffset = debugTableHelper.getStartOffset();
		// handle UDR call (if any)
		if (!currStmUDR.isEmpty()) {
			this.searchAndPublishUDRReferenceSymbols(currStmUDR, updateStm, estimateINstructionStartOffset);
		}
		// flush out the values in temp iterator for the next table map
		columnNameList.clear();
		// Cleared only after the UPDATE text has been built, so the next table map starts with
		// empty lists.
		mapFromValues.clear();

		// Debug info goes into the helper just before the UPDATE text is stored for the enclosing
		// block.
		debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(), "");
		// set the generated code to generated it
		this.resolvedContents = updateStm.toString();
		debugTableHelper.setDebugInfoAfterVisit(startOffset, estimateINstructionStartOffset, estimateINstructionStartOffset
				+ this.resolvedContents.length(), true);
	}
}
