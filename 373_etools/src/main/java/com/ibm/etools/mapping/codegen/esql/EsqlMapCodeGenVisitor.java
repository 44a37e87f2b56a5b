/*
 * Builds the ESQL text of a mapping procedure by visiting a map model's statements. Message-target
 * statements become calls to runtime library procedures that push and pop a target stack. Database
 * statements become SELECT, INSERT, UPDATE, DELETE and stored-procedure CALL statements.
 * visit(MapOperation) first collects the source and target roots; createMapProcedure then builds
 * the CREATE PROCEDURE header, the stack and namespace declarations, and the body, where
 * resolveBlockContents drives the visits of nested statements and each visit leaves its text in
 * resolvedContents for its parent. When a source expression yields different text per source
 * parser domain, one branch per domain is emitted using the inherited domains and
 * attributeConstantConditionals arrays. mappableNameList and mapFromValues are filled while child
 * MapFrom statements are visited and emptied after each database statement, so the children must
 * be visited before that statement's text is generated.
 */
package com.ibm.etools.mapping.codegen.esql;

import com.ibm.etools.mapping.codegen.debug.ESQLCodeGenDebugTableHelper;
import com.ibm.etools.mapping.codegen.expression.esql.ESQLExpressionCodeGenVisitor;
import com.ibm.etools.mapping.codegen.expression.esql.SourceExpressionState;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.TargetNamespace;
import com.ibm.etools.mapping.msg.AssemblyHeader;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.TypeStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.ParameterStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.rdb.StoredProcedureStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.MessageSetsTable;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.GplangFactory;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rlogic.RLParameter;
import com.ibm.etools.rlogic.RLStoredProcedure;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDWildcard;

/**
 * Visitor for both message and database map statements. Its fields carry state across a traversal,
 * such as the SELECT counter, the collected roots and the value lists, and visit(MapOperation)
 * does not reset them.
 */
public class EsqlMapCodeGenVisitor extends
		AbstractESQLCodeGenCommonCommandVisitor implements
		IMsgMapStatementVisitor, IRdbMapStatementVisitor {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// the name of the esql procedure that is taken from the input
	private String esqlProcedureName;
	/**
	 * Edit domain used to resolve mappables, the current map operation and the message body of a
	 * target map.
	 */
	private EditDomain editDomain;
	// holds the signature for the generated procedure
	private String generatedSignature = new String();
	// the generated CREATE PROCEDURE statements of the called stored
	// procedures
	private HashMap storedProcedures = new HashMap();

	// this holds the source and target map roots
	private ArrayList msgSourceRoots = new ArrayList();
	/**
	 * Filled by the root visitor. An empty list means the procedure gets no target parameter and
	 * no target-side stack fields.
	 */
	private ArrayList msgTargetRoots = new ArrayList();
	// Hold the namespaces local to the map.
	private EList mapNamespaces;

	// holds the alias for the DATABASE namespace
	private static String DATABASE_CORRELATION_NAME = "Database";
	// holds the current select ref index.
	private int selectRefIndex;
	/**
	 * Correlation index for database tables. It is passed into each select visitor and read back
	 * from that visitor's getIdentifier(), so correlation names stay distinct across SELECT
	 * statements.
	 */
	private int dbCorrelationIndex;

	// this ESQL calling map is the submap of another map.
	private boolean isMsgSubmap;

	// this ESQL map needs to set values on the OutputLocalEnvironment
	private boolean isLocalEnvironmentParented;

	// hold the name of the current folder being output, this is used to follow
	// the path when the OutputLocalEnvironment is set.

	private ArrayList outputLocalEnvironmentStack;

	// hold the name of the current parser
	private String targetParserDomain;

	// this is used to hold a value of true only the first time it is hit
	private boolean firstElement;

	// Holds the current (and last) target map output
	private MsgTargetMapStatement currentTargetMap;
	// Allow the copying of the headers to be done once only
	private boolean currentTargetMapHeaderCopied;
	// true while the message body element is being visited
	private boolean visitingMessageBody;

	// Storing whether we have encountered a mime to nonmime mapping
	// that must be mapped as an incomplete transform
	private boolean isMimeToNonMimeIncomplete;

	/**
	 * Prefix of the generated assignment that stores a MapFrom value in the stack's expression
	 * field before the MapFrom library call is given that field's path.
	 */
	private static final String SET_LOCAL_EXPR = "SET localStackPtr.expression = ";

	/**
	 * Column or parameter names collected by visitRdbTargetMapFrom while an INSERT, UPDATE or
	 * stored procedure visits its children. Name i pairs with value i in each list of
	 * mapFromValues.
	 */
	private ArrayList mappableNameList = new ArrayList();
	/**
	 * List of value lists. There is a single list when the values do not depend on the source
	 * parser domain, or one list per domain when they do. It is cleared after each database
	 * statement is generated.
	 */
	private ArrayList mapFromValues = new ArrayList();

	/**
	 * Built lazily by convertSQLTypeToEsqlType on first use.
	 */
	private Hashtable sqlToEsqlTypeHashtable = null;

	/**
	 * Target map names that start with this prefix carry a result set name after it, which is used
	 * to name stored-procedure fields; for "$db:RS" the name is RS.
	 */
	private static final String _dbTargetMapPrefix = "$db:";

	/**
	 * Prefix of the generated wrapper names for stored procedures. The CREATE PROCEDURE text and
	 * the CALL text both build names with it, so the two refer to the same procedure.
	 */
	public static final String INTERNAL_PROC_PREFIX = "WBIMB_";

	/**
	 * Sets up the output buffer and the debug table for mapFile. isMainMap selects the main-map
	 * signature, header handling and PROPAGATE over the submap forms.
	 */
	public EsqlMapCodeGenVisitor(String esqlProcedureName, IFile mapFile,
			EditDomain editDomain, boolean isMainMap) {
		super(editDomain);
		this.generatedCode = new StringBuffer();
		this.esqlProcedureName = esqlProcedureName;
		this.debugTableHelper = new ESQLCodeGenDebugTableHelper();
		this.debugTableHelper.initialize(mapFile);
		this.isMainMap = isMainMap;
		this.editDomain = editDomain;
		this.mapFile = mapFile;
	}

	/**
	 * Returns null after visit(MapOperation) has caught a WrappedException, because that path
	 * discards the buffer.
	 */
	public String getGeneratedCode() {
		if (generatedCode != null) {
			return generatedCode.toString();
		} else {
			return null;
		}
	}

	/**
	 * Parameter list of the generated procedure without its brackets, set by createMapProcedure
	 * and empty before that.
	 */
	public String getGeneratedSignature() {
		return generatedSignature;
	}

	/**
	 * CREATE PROCEDURE texts for called stored procedures, keyed by wrapper name plus the
	 * bracketed parameter part of the procedure name.
	 */
	public HashMap getStoredProcedures() {
		return storedProcedures;
	}

	/**
	 * Visit a MapOperation
	 */
	public void visit(MapOperation mo) {
		// The expression state and expression visitor are created before any statement is visited,
		// because every MapFrom, SELECT and database statement resolves its expressions through
		// them.
		try {
			this.mo = mo;
			expressionState = new SourceExpressionState(mo, isMainMap);
			esqlExpressionVisitor = new ESQLExpressionCodeGenVisitor(
					expressionState);
			// prior to processing the map statements all of the roots need to
			// be visited.
			Iterator roots = mo.getMapRoots().iterator();
			// The root visitor fills msgSourceRoots and msgTargetRoots. createMapProcedure reads
			// both to build the signature and the stack declarations, so this loop must finish
			// first.
			EsqlMsgRDBMapRootVisitor rootVisitor = new EsqlMsgRDBMapRootVisitor(
					msgSourceRoots, msgTargetRoots, mo, editDomain);
			while (roots.hasNext()) {
				((MapRoot) roots.next()).accept(rootVisitor);
			}

			// The whole procedure is recorded as one debug entry running from output offset 0 to
			// the length of the generated text.
			int nOffset = 0;
			int nBeginOffset = mo.getStartOffset();
			this.debugTableHelper.setDebugInfoBeforeVisit(nBeginOffset,
					new ArrayList(), "");
			this.resolvedContents = this.createMapProcedure(mo);
			this.generatedCode.append(this.resolvedContents);
			this.debugTableHelper.setDebugInfoAfterVisit(nBeginOffset,
					nOffset, nOffset + this.resolvedContents.length(), true);

		} catch (WrappedException exc) {
			// On a wrapped failure the error is logged and the buffer is dropped, so
			// getGeneratedCode returns null instead of partial ESQL.
			logError(exc.exception());
			generatedCode = null;
		}
	}

	/**
	 * CREATE PROCEDURE esqlProcedureName
	 */
	private String createMapProcedure(MapOperation mo) {
		// params fills the MessageFormat slots in order: {0} procedure name, {1} bracketed
		// parameter list, {2} declarations, and {3} body plus clean-up.
		ArrayList params = new ArrayList();

		MsgSourceMapRoot root;

		// add the esqlProcedureName to params as {0}
		params.add(esqlProcedureName);

		// Add the source map roots to the argument list
		StringBuffer sbRoots = new StringBuffer();

		sbRoots.append("(");
		// Add all the Sources

		Iterator i = msgSourceRoots.iterator();
		// Only roots whose names begin with "$" become parameters, named without the dollar;
		// "$InputRoot" appends "IN InputRoot REFERENCE,". Each entry ends with a comma because one
		// of the fixed parameters below always follows it.
		while (i.hasNext()) {
			String rootName;

			root = (MsgSourceMapRoot) i.next();
			rootName = root.getName();

			if (rootName.startsWith("$")) {
				sbRoots.append("IN ".concat(rootName.substring(1)).concat(
						" REFERENCE,"));
			}
		}

		// allow for where there is no source, plus we need one for the
		// InputLocalEnvironment
		if (isMainMap) {
			// A main map with no source root still needs a first parameter, so a placeholder named
			// "#source" is declared.
			if (msgSourceRoots.size() == 0) {
				sbRoots.append("IN \"#source\" REFERENCE, ");
			}
			// Example: a main map with source $InputRoot and a target gives (IN InputRoot
			// REFERENCE,IN target REFERENCE, IN InputLocalEnvironment REFERENCE, IN
			// OutputLocalEnvironment REFERENCE).
			if (!msgTargetRoots.isEmpty()) {
				sbRoots
						.append("IN target REFERENCE, IN InputLocalEnvironment REFERENCE, IN OutputLocalEnvironment REFERENCE)");
			} else {
				sbRoots.append("IN InputLocalEnvironment REFERENCE)");
			}
		} else {
			// A submap declares target as INOUT and takes no OutputLocalEnvironment parameter.
			if (!msgTargetRoots.isEmpty()) {
				// target binding
				sbRoots
						.append("INOUT target REFERENCE, IN InputLocalEnvironment REFERENCE)");
			} else {
				sbRoots.append("IN InputLocalEnvironment REFERENCE)");
			}
		}

		// the signature is kept without the enclosing brackets
		generatedSignature = sbRoots.substring(1, sbRoots.length() - 1);

		params.add(sbRoots.toString());

		// the block contents (resolved) go to params as {3}
		StringBuffer resolvedStatements = new StringBuffer();

		// MessageFormat treats single quotes in a pattern as escapes and braces as slots. The
		// template therefore holds neither in literal text, while the argument strings are
		// inserted unchanged.
		String procedureTemplate = "\n\tCREATE PROCEDURE {0}{1} BEGIN \n{2} {3} \n\tEND;";

		StringBuffer declareSection = new StringBuffer();

		// Must be set before createStackDeclarations. That method emits the submap-only runtime
		// parser detection and skips the fixed tree_state assignment when this is true.
		isMsgSubmap = (!isMainMap && msgTargetRoots.size() > 0);

		// create the stack.
		declareSection.append(createStackDeclarations());

		// Now add any namespace's declarations
		StringBuffer declareNamespaces = new StringBuffer();
		TargetNamespace ns;
		String nsURI, nsPrefix;
		// Kept in a field because processXsiTypeName later resolves xsi type prefixes against
		// these namespaces.
		mapNamespaces = mo.getNamespaces();

		// Each map namespace becomes a DECLARE line; prefix ns1 with URI urn:a gives DECLARE "ns1"
		// NAMESPACE 'urn:a';.
		for (Iterator iter = mapNamespaces.iterator(); iter.hasNext();) {
			ns = (TargetNamespace) iter.next();

			nsURI = ns.getNamespaceName();
			nsPrefix = ns.getPrefix().getPrefixName();

			declareNamespaces.append(indentString("DECLARE \"" + nsPrefix
					+ "\" NAMESPACE " + "'" + nsURI + "';\n"));
		}

		declareSection.append(declareNamespaces);

		// Check if there is a parser declaration for the source messages
		for (Iterator i1 = msgSourceRoots.iterator(); i1.hasNext();) {
			root = (MsgSourceMapRoot) i1.next();
			// Literal message kinds have a source parser domain that is known only at runtime, so
			// code to discover it is added for each such source root.
			MessageKind messageKind = root.getHandle().getMessageKind();
			// for 'Literal' modes the parser domain of the source is
			// determined at runtime
			if (messageKind == MessageKind.ASSEMBLY_LITERAL
					|| messageKind == MessageKind.PROPERTY_AND_BODY_LITERAL
					|| messageKind == MessageKind.HEADERS_AND_BODY_LITERAL) {
				declareSection.append(generateSourceRuntimeParserDomainCode(root));
			}
		}

		params.add(declareSection.toString());
		// The debug entry for the procedure header is opened before the body is resolved, so
		// entries for nested statements fall inside it.
		int nOffset = mo.getStartOffset();
		this.debugTableHelper.setDebugInfoBeforeVisit(nOffset, params,
				procedureTemplate);

		// Body statements come first and clean-up last, so the shared stack is removed only after
		// every generated statement has run.
		resolvedStatements.append(resolveBlockContents(mo));
		resolvedStatements.append(createStackCleanUpCode());

		params.add(resolvedStatements.toString());

		return MessageFormat.format(procedureTemplate, params.toArray());
	}

	/**
	 * The generated clean-up removes the stack fields only when the global stack exists and its
	 * frame depth is 0. A map called while frames are still pushed therefore leaves the shared
	 * state in place for its caller.
	 */
	protected String createStackCleanUpCode() {
		StringBuffer sb = new StringBuffer();
		sb
				.append("\t\tMOVE globalStackRef TO stackPtr.GLOBAL_STACK;\n");
		sb
				.append("\t\tIF (LASTMOVE(globalStackRef) AND globalStackRef.frameDepth = 0)THEN\n");
		sb.append("\t\t\tDELETE FIELD stackPtr.GLOBAL_STACK;\n");
		sb.append("\t\t\tDELETE FIELD stackPtr.LOCAL_STACK;\n");
		sb.append("\t\t\tDELETE FIELD stackPtr.sourceParserDomain;\n");
		sb.append("\t\tEND IF;\n");
		return sb.toString();
	}

	/**
	 * Builds ESQL that keeps all runtime state under InputLocalEnvironment.SQL.MAP: a LOCAL_STACK
	 * with a nested SOURCE_STACK, expression and condition fields, and a GLOBAL_STACK with
	 * frameDepth 0 that is created only when absent. Fields used only for target building are
	 * added only when the map has target roots.
	 */
	protected String createStackDeclarations() {
		boolean createTargetTree = !msgTargetRoots.isEmpty();
		StringBuffer declareSection = new StringBuffer();

		// Stack base
		declareSection
				.append("\t\tDECLARE stackPtr REFERENCE TO InputLocalEnvironment.SQL.MAP;\n");
		declareSection.append("\t\tCREATE FIELD stackPtr.LOCAL_STACK;\n");
		declareSection
				.append("\t\tDECLARE localStackPtr REFERENCE TO stackPtr.LOCAL_STACK;\n");
		declareSection
				.append("\t\tCREATE FIELD stackPtr.sourceParserDomain;\n");
		if (createTargetTree) {
			declareSection
					.append("\t\tCREATE FIELD stackPtr.targetParserDomain;\n");
			declareSection
					.append("\t\t--instance number is only set with a closeOccurrence call\n");
			declareSection
					.append("\t\tCREATE FIELD localStackPtr.instanceNumber;\n");
			declareSection
					.append("\t\tCREATE FIELD localStackPtr.iteration;\n");
			// A main map with a target sets tree_state to 3 unconditionally. A submap sets it only
			// when the caller has not created it, in the block further down.
			if (!this.isMsgSubmap) {
				declareSection.append("\t\tCREATE FIELD stackPtr.tree_state;\n");
				declareSection.append("\t\tSET stackPtr.tree_state = 3;\n");
			}
		}
		declareSection
				.append("\t\t--create another stack to store the repeating source and current occurrences;\n");
		declareSection
				.append("\t\tCREATE FIELD localStackPtr.SOURCE_STACK;\n");
		declareSection
				.append("\t\tDECLARE sourceStackPtr REFERENCE TO localStackPtr.SOURCE_STACK;\n");
		declareSection
				.append("\t\tCREATE FIELD sourceStackPtr.nestingLevel;\n");
		declareSection.append("\t\tCREATE FIELD sourceStackPtr.occurrence;\n");
		declareSection
				.append("\t\tCREATE FIELD sourceStackPtr.sourceLiteral;\n");
		declareSection.append("\t\tCREATE FIELD sourceStackPtr.domain;\n");
		declareSection.append("\t\tCREATE FIELD localStackPtr.expression;\n");
		// Convenience reference.
		declareSection
				.append("\t\tDECLARE expression REFERENCE TO localStackPtr.expression;\n");
		declareSection.append("\t\tCREATE FIELD localStackPtr.condition;\n");

		if (createTargetTree) {
			declareSection.append("\t\tCREATE FIELD localStackPtr.fn_sum;\n");
			declareSection.append("\t\tCREATE FIELD localStackPtr.is_atom;\n");
		}
		declareSection
				.append("\t\tDECLARE nestingLevel REFERENCE TO sourceStackPtr.nestingLevel;"
						+ "\n" + "\n");
		declareSection
				.append("\t\tDECLARE globalStackRef REFERENCE TO stackPtr.GLOBAL_STACK;"
						+ "\n");
		// LASTMOVE is false when the reference did not resolve. The global stack is therefore
		// created only by the first map in a chain of calls and reused by maps called from it.
		declareSection
				.append("\t\tIF (NOT LASTMOVE(globalStackRef)) THEN" + "\n");
		declareSection.append("\t\t\tCREATE FIELD stackPtr.GLOBAL_STACK;"
				+ "\n");
		declareSection
				.append("\t\t\tDECLARE globalStackPtr REFERENCE TO stackPtr.GLOBAL_STACK;"
						+ "\n");
		declareSection.append("\t\t\tCREATE FIELD globalStackPtr.frame;"
				+ "\n");
		declareSection.append("\t\t\tCREATE FIELD globalStackPtr.frameDepth;"
				+ "\n");
		declareSection
				.append("\t\t\tSET globalStackPtr.frameDepth = 0;" + "\n");
		declareSection.append("\t\tEND IF;" + "\n");

		// Submap section: tree_state and the source and target parser domains are settled at
		// runtime, because a submap receives references into a tree built by its caller.
		if (isMsgSubmap) {
			declareSection
					.append("\t\t\tIF (FIELDNAME(stackPtr.tree_state) IS NULL) THEN"
							+ "\n");
			declareSection
					.append("\t\t\t\tCREATE FIELD stackPtr.tree_state;"
							+ "\n");
			declareSection
					.append("\t\t\t\tSET stackPtr.tree_state = 3;"
							+ "\n");
			declareSection.append("\t\t\tEND IF;" + "\n");
			// determine the source parser domain.
			// pull out the name of its parser.
			if (msgSourceRoots.size() > 0) {
				MsgSourceMapRoot root = (MsgSourceMapRoot) msgSourceRoots
						.get(0);

				// substring(1) drops the leading "$" of the root name, matching the parameter name
				// used in the signature.
				declareSection
						.append("\n\t\t\tDECLARE sourceParam REFERENCE TO "
								+ root.getName().substring(1) + ";"
								+ "\n");
				declareSection
						.append("\t\t\tIF (stackPtr.sourceParserDomain IS NULL) THEN"
								+ "\n");
				declareSection.append("\t\t\t\tDECLARE parserName CHAR;"
						+ "\n");
				declareSection.append("\t\t\t\t\tWHILE (LASTMOVE(sourceParam)) DO"
						+ "\n");
				declareSection.append("\t\t\t\t\t\t\tSET parserName = FIELDNAME(sourceParam);"
						+ "\n");
				// These LIKE patterns contain no wildcard characters, so the field name must equal
				// one of the listed parser names exactly.
				declareSection.append("\t\t\t\t\t\t\tIF (parserName LIKE 'MRM')"
						+ " OR (parserName LIKE 'XMLNSC') OR (parserName LIKE 'XMLNS')"
						+ " OR (parserName LIKE 'JMSMap') OR (parserName LIKE 'JMSStream')"
						+ " OR ");
				declareSection
						.append("(parserName LIKE 'MIME') OR (parserName LIKE 'XML') OR (parserName LIKE 'IDOC')"
								+ " OR (parserName LIKE 'BLOB') THEN"
								+ "\n");
				declareSection
						.append("\t\t\t\t\t\t\t\tSET stackPtr.sourceParserDomain= parserName;"
								+ "\n");
				declareSection
						.append("\t\t\t\t\t\t\tEND IF;"
								+ "\n");
				declareSection
						.append("\t\t\t\t\t\t\tMOVE sourceParam PARENT;"
								+ "\n");
				declareSection.append("\t\t\t\t\t\tEND WHILE;"
						+ "\n");
				declareSection
						.append("\t\t\t\t\t\tIF stackPtr.sourceParserDomain IS NULL THEN"
								+ "\n");
				declareSection
						.append("\t\t\t\t\t\t\tTHROW EXCEPTION;"
								+ "\n");
				declareSection
						.append("\t\t\t\t\t\tEND IF;"
								+ "\n");
				declareSection.append("\t\t\t\tEND IF;"
						+ "\n");
			}
			// Same upward search as for the source, run from the target reference and storing
			// stackPtr.targetParserDomain.
			if (createTargetTree) {
				declareSection.append("\n\t\t\tDECLARE targetParam REFERENCE TO target;"
					+ "\n");
			declareSection.append("\t\t\tIF (stackPtr.targetParserDomain IS NULL) THEN"
					+ "\n");
			declareSection.append("\t\t\t\tDECLARE parserName CHAR;"
					+ "\n");
			declareSection.append("\t\t\t\t\tWHILE (LASTMOVE(targetParam)) DO"
					+ "\n");
			declareSection.append("\t\t\t\t\t\t\tSET parserName = FIELDNAME(targetParam);"
					+ "\n"); 
				declareSection.append("\t\t\t\t\t\t\tIF (parserName LIKE 'MRM')"
						+ " OR (parserName LIKE 'XMLNSC') OR (parserName LIKE 'XMLNS')"
						+ " OR (parserName LIKE 'JMSMap') OR (parserName LIKE 'JMSStream')"
						+ " OR");
				declareSection
						.append("(parserName LIKE 'MIME') OR (parserName LIKE 'XML') OR (parserName LIKE 'IDOC')"
								+ " OR (parserName LIKE 'BLOB') THEN" + "\n");
				declareSection
						.append("\t\t\t\t\t\t\t\tSET stackPtr.targetParserDomain= parserName;"
								+ "\n");
				declareSection.append("\t\t\t\t\t\t\tEND IF;"
						+ "\n");
				declareSection.append("\t\t\t\t\t\t\tMOVE targetParam PARENT;"
						+ "\n");
				declareSection.append("\t\t\t\t\t\tEND WHILE;"
						+ "\n");
				declareSection.append("\t\t\t\t\t\tIF stackPtr.targetParserDomain IS NULL THEN"
						+ "\n");
				declareSection.append("\t\t\t\t\t\t\tTHROW EXCEPTION;"
						+ "\n");
				declareSection.append("\t\t\t\t\t\tEND IF;"
						+ "\n");
				declareSection.append("\t\t\t\tEND IF;"
					+ "\n");
			}
		}
		
		return declareSection.toString();
	}

	/**
	 * Visit a MapFromStatement
	 */
	public void visit(MapFromStatement mapFrom) {
		// The block that opened the MapFrom decides its kind. Under a column or parameter
		// statement the value feeds a database statement; otherwise it sets a message field.
		EClass containerClass = mapFrom.getBlockOpen().eClass();
		if ((containerClass == RdbPackage.eINSTANCE.getColumnStatement())
				|| (containerClass == RdbPackage.eINSTANCE
						.getParameterStatement()))
			visitRdbTargetMapFrom(mapFrom);
		else
			visitMsgTargetMapFrom(mapFrom);
	}

	/**
	 * Visit a SelectStatement. The selected rows are stored in a temporary
	 * result set which the block contents of the statement refer to.
	 */
	public void visit(SelectStatement selectStatement) {
		// construct the unique table name given an index.
		String selectResultSetName = "selectResultRef_" + selectRefIndex;
		// Example with selectRefIndex 0: result name selectResultRef_0, field
		// InputLocalEnvironment.LOCAL_STACK.SELECT_RESULT1, alias "SELECT_RESULT1#" and full path
		// "SELECT_RESULT1#".selectResultRef_0. The pre-increment makes the next SELECT use index
		// 2.
		String selectResultRefName = "\"" + selectResultSetName + "#\"";
		String selectResultSetFieldName = "InputLocalEnvironment.LOCAL_STACK.SELECT_RESULT"
				+ (++selectRefIndex);
		String selectResultRefNameAlias = "\"SELECT_RESULT" + selectRefIndex
				+ "#\"";
		String selectResultRefNameFQName = selectResultRefNameAlias + "."
				+ selectResultSetName;

		// Get the correlation names of the selected tables
		EsqlRDBSelectMapCodeGenVisitor alieser = null;
		// The select visitor works out correlation names for the selected tables, for tables named
		// only in the where clause, and aliases for column paths, starting its numbering at
		// dbCorrelationIndex.
		alieser = new EsqlRDBSelectMapCodeGenVisitor(dbCorrelationIndex,
				selectStatement.getSelectName());
		StringBuffer selectResultSetBuffer = new StringBuffer();

		selectStatement.accept(alieser);
		selectResultSetBuffer.append("CREATE FIELD "
				+ selectResultSetFieldName + ";\n");
		selectResultSetBuffer.append("DECLARE " + selectResultRefNameAlias
				+ " REFERENCE TO " + selectResultSetFieldName + ";\n");
		// The result set location and the correlation references are registered before the where
		// clause is resolved. This lets the expression visitor turn column paths into result-set
		// or table references.
		expressionState.setResultSetLocation(selectStatement.getSelectName(),
				selectResultRefNameAlias + '.' + selectResultSetName);
		selectResultSetBuffer.append("CREATE FIELD "
				+ selectResultRefNameFQName + ";\n");
		expressionState
				.setCorrelationReferences(alieser.getSelectCorrelationNames(),
						alieser.getWhereClauseCorrelationNames(), alieser
								.getColumnPathResultSetAliases());

		// handle the where clause, without one nothing is selected
		Object conditionExpr = selectStatement.getWhereClause();
		ArrayList sourceDomains = new ArrayList();
		// A missing where clause is replaced by fn:false(), so the generated SELECT always has a
		// WHERE part.
		if (conditionExpr == null) {
			FunctionCallExpression fn = GplangFactory.eINSTANCE
					.createFunctionCallExpression();
			fn.setName("fn:false"); //$NON-NLS-1$
			fn.setText("fn:false()"); //$NON-NLS-1$
			conditionExpr = fn;
		}
		esqlExpressionVisitor.handleExpression((Expression) conditionExpr);
		String esqlExpr = esqlExpressionVisitor.getGeneratedESQLExpression();
		HashMap insertsTable = esqlExpressionVisitor.getInsertsTable();
		// With no per-domain inserts, the expression is formatted once with no arguments.
		// Otherwise it is formatted once per entry using domains[i] as the key, giving one where
		// text per source parser domain.
		if (insertsTable.size() == 0) {
			ArrayList parameters = new ArrayList();
			sourceDomains.add(MessageFormat.format(esqlExpr, parameters
					.toArray()));
		} else {
			for (int i = 0; i < insertsTable.size(); i++) {
				ArrayList parameters = (ArrayList) insertsTable.get(domains[i]);
				sourceDomains.add(MessageFormat.format(esqlExpr, parameters
						.toArray()));
			}
		}
		// One where text needs no runtime branch. A count equal to domains.length yields one
		// branch per domain, headed by attributeConstantConditionals[i] and closed by END IF. Any
		// other count adds no SELECT.
		int nParsers = sourceDomains.size();
		// no source parser switching required
		if (nParsers == 1) {
			selectResultSetBuffer.append(this.generateSelectStatement(alieser,
					selectStatement, selectResultRefNameFQName, (String) sourceDomains
							.get(0)));
		} else if (nParsers == this.domains.length) {
			// apply parser switching
			for (int i = 0; i < nParsers; i++) {
				String switchStatement = attributeConstantConditionals[i];
				selectResultSetBuffer.append(switchStatement);

				if (switchStatement == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t "){
					selectResultSetBuffer.append("/*!{"
							+ this
									.generateSelectStatement(alieser,
											selectStatement, selectResultRefNameFQName,
											(String) sourceDomains.get(i)) + "}!*/");	
				}
				else {
					selectResultSetBuffer.append(this
									.generateSelectStatement(alieser,
											selectStatement, selectResultRefNameFQName,
											(String) sourceDomains.get(i)));
				}				
					}
			selectResultSetBuffer.append("END IF;\n");
		}
		
		// The second DECLARE gives the block contents a short reference name. It is registered as
		// the select reference, so expressions inside the block resolve against the result rows.
		selectResultSetBuffer.append("DECLARE " + selectResultRefName
				+ " REFERENCE TO " + selectResultRefNameFQName + ";\n");
		expressionState.setSelectReference(selectStatement.getSelectName(),
				selectResultRefName);
		// Delete the temporary select data
		String tempDataDeleteText = "\nDELETE FIELD "
				+ selectResultSetFieldName + ";\n";

		// The temporary result field is deleted after the block contents, so its rows exist only
		// while the block's statements run. The select reference is removed from the map
		// afterwards for the same reason.
		int nOffset = this.debugTableHelper.getStartOffset();
		int nBeginOffset = selectStatement.getStartOffset();

		// Used to store the udr's which had been used.
		ArrayList udrGenInfos = esqlExpressionVisitor.getESQLUDRCall();

		// UDR code publisher
		if (udrGenInfos != null && !udrGenInfos.isEmpty())
			searchAndPublishUDRReferenceSymbols(udrGenInfos,
					selectResultSetBuffer, nOffset);

		// Debug info is opened once the SELECT text is known and before the block contents are
		// resolved, so inner statements get their own entries.
		this.debugTableHelper.setDebugInfoBeforeVisit(nBeginOffset, new ArrayList(),
				selectResultSetBuffer.toString());

		// Set the resolve contents.
		this.resolvedContents = selectResultSetBuffer.toString()
				+ resolveBlockContents(selectStatement) + tempDataDeleteText;
		// remove selectReference from the map
		expressionState.getSelectReference().remove(
				selectStatement.getSelectName());
		this.debugTableHelper.setDebugInfoAfterVisit(nBeginOffset, nOffset,
				nOffset + this.resolvedContents.length(), true);
	}

	/**
	 * Generates the SET statement that selects into the result set for one
	 * source parser domain.
	 */
	private String generateSelectStatement(EsqlRDBSelectMapCodeGenVisitor alieser,
			SelectStatement selectStatement, String selectResultRefName,
			String sourceDomainExpression) {
		// table name calcs.
		dbCorrelationIndex = alieser.getIdentifier();
		// Taking the select visitor's identifier back into dbCorrelationIndex keeps the next
		// SELECT's correlation names from clashing with this one's.
		HashMap paths = alieser.getModifiedPaths();
		// Correlation name references for the select statement
		HashMap refs = alieser.getSelectCorrelationNames();
		HashMap whereClauseRefs = alieser.getWhereClauseCorrelationNames();
		HashMap substitutedPaths = alieser.getColumnPathResultSetAliases();
		// Get the correlation name
		Iterator refKeys = refs.keySet().iterator();
		Iterator refVals = refs.values().iterator();

		int selectingOne = 0;
		EObject selectMappable = editDomain.getMappable(selectStatement);
		RDBTable selectingOneTable = null;
		RDBDatabase selectDB = null;
		// If no columns are mapped, select the top row of the first table of
		// the database

		StringBuffer selectStatementBuffer = new StringBuffer();
		StringBuffer sBuffer = new StringBuffer();

		// Mapped column paths give a row list, SET ref[] = (SELECT col AS alias,..., with aliases
		// from getColumnPathResultSetAliases. The trailing comma left by the loop is removed by
		// deleteCharAt.
		if (paths.values().size() > 0) {
			selectStatementBuffer.append("SET " + selectResultRefName + "[] = ");
			sBuffer.append("\n(SELECT ");
			for (Object path : paths.keySet()) {
				String columnNode = (String) paths.get(path);
				String columnAs = (String) substitutedPaths.get(path);
				sBuffer.append(columnNode + " AS " + columnAs + ",");
			}
			sBuffer.deleteCharAt(sBuffer.length() - 1);
		} else {
			
			HashMap hmSubstitutedPaths = alieser.getWhereClauseSubstitutedColumnPaths();
			
			// With no mapped columns, the columns referenced only by the where clause are selected
			// instead, using the same alias lookup.
			if (hmSubstitutedPaths.values().size() > 0) {
				selectStatementBuffer.append("SET " + selectResultRefName + "[] = ");
				sBuffer.append("\n(SELECT ");
				for (Object path : hmSubstitutedPaths.keySet()) {
					String columnNode = (String) hmSubstitutedPaths.get(path);
					String columnAs = (String) substitutedPaths.get(path);
					sBuffer.append(columnNode + " AS " + columnAs + ",");
				}
				sBuffer.deleteCharAt(sBuffer.length() - 1);
				
			}
			else {
			// No fields were found so they must have selected everything
			// then choose the columns
			selectStatementBuffer.append("SET " + selectResultRefName + "[1] = ");
			// With nothing mapped, a single row is assigned to element [1] through THE(SELECT
			// ...). That form needs one extra closing bracket, which the WHERE step adds when
			// selectingOne is set.
			selectingOne = 1;

			// Only the first base table of the database is used. With columns, ITEM selects its
			// first column under correlation "T0#"; without columns, SELECT * is used.
			if (null != selectMappable && selectMappable instanceof RDBDatabase) {
				try {
					// What needs to be selected from the RDBDatabase
					selectDB = (RDBDatabase) selectMappable;
					EList databaseTables = selectDB.getBaseTables();
					// Only grab the first table.
					if (databaseTables.size() > 0) {
						selectingOneTable = (RDBTable) databaseTables.get(0);
						EList tableColumns = selectingOneTable.getColumns();
						if (tableColumns.size() > 0) {
							sBuffer.append("\n(THE(SELECT ITEM \""
									+ (char) ('T') + "0#\""
									+ "." + tableColumns.get(0).toString());
						} else
							sBuffer.append("\n(THE(SELECT *");
					}
				} catch (Exception npe) {
					logError(npe);
				}
			}
			}
		}

		sBuffer.append(" FROM ");
		// Each selected table becomes Database.<text after the first dot> AS <correlation>, passed
		// through handleSchemaOverrides; key a.DSN.SCH.TAB gives Database.DSN.SCH.TAB before
		// overrides.
		if (refs.keySet().size() > 0) {
			while (refKeys.hasNext()) {
				String correlationName = (String) refKeys.next();
				int firstDot = correlationName.indexOf(".");

				String qualifiedName = handleSchemaOverrides(
						DATABASE_CORRELATION_NAME + "."
								+ correlationName.substring(firstDot + 1),
						false);
				sBuffer.append(qualifiedName + " AS " + refVals.next() + ",");
			}
		} else if (whereClauseRefs.keySet().size() > 0) {
			// refs is empty in this branch, so refKeys has no elements and the loop does not run.
			// Tables from the where clause are added by the loop after this chain.
			while (refKeys.hasNext()) {

			}
		} else if (null != selectingOneTable && null != selectDB) {

			// The fallback table for the select-one case uses correlation "T0#", matching the ITEM
			// column reference built above.
			sBuffer.append(DATABASE_CORRELATION_NAME + ".");
			sBuffer.append(selectDB.getName() + ".");
			sBuffer.append(selectingOneTable.getQualifiedName());
			sBuffer.append(" AS " + "\"" + (char) ('T') + "0#\" ");

		}

		// Tables named only in the where clause are appended to the FROM list after the selected
		// tables, using the same naming rule.
		Iterator whereRefKeys = whereClauseRefs.keySet().iterator();
		Iterator whereRefVals = whereClauseRefs.values().iterator();
		while (whereRefKeys.hasNext()) {
			String correlationName = (String) whereRefKeys.next();

			int firstDot = correlationName.indexOf(".");

			String qualifiedName = handleSchemaOverrides(
					DATABASE_CORRELATION_NAME + "."
							+ correlationName.substring(firstDot + 1), false);
			sBuffer.append(qualifiedName + " AS " + whereRefVals.next() + ",");
		}
		// Removes the last character, which is the trailing comma from whichever FROM loop ran
		// last.
		sBuffer.deleteCharAt(sBuffer.length() - 1);

		// The select-one form closes both THE( and the outer bracket, hence "))"; the row-list
		// form needs only one.
		if (selectingOne != 0) {
			sBuffer.append(" WHERE " + sourceDomainExpression + "));\n");
		} else {
			sBuffer.append(" WHERE " + sourceDomainExpression + ");\n");
		}

		selectStatementBuffer.append(sBuffer);
		return selectStatementBuffer.toString();
	}

	/**
	 * Message targeting.
	 * 
	 * @param mapFrom
	 */
	private void visitMsgTargetMapFrom(MapFromStatement mapFrom) {
		// The flag is reset on entry and again after it is used, so each MapFrom starts without a
		// pending MIME-to-non-MIME rewrite.
		isMimeToNonMimeIncomplete = false;
		StringBuffer sb = new StringBuffer();
		Expression expr = mapFrom.getValue();
		ArrayList params;
		// There are three forms of output. A map UDR call is wrapped in a global stack frame push
		// and pop. Under LocalEnvironment the value is assigned along outputLocalEnvironmentStack.
		// In all other cases the value is stored in localStackPtr.expression and the MapFrom
		// library call follows.
		if (expr != null) {
			// check if this is a function call
			if (expr instanceof FunctionCallExpression
					&& EsqlCodeGenFunctionUsageHelper
							.isMapUDRFunctionCall((FunctionCallExpression) expr)) { 
				// The push and pop bracket the UDR call so the called code gets its own frame on
				// the global stack; the pop text must follow the call text.
				params = new ArrayList();

				params.add("sql.map.WBIMB_ESQL_SYS_LIB_PushGlobalStackFrame(stackPtr)");
				sb.append(MessageFormat.format("CALL {0};"
						+ "\n", params.toArray()));

				esqlExpressionVisitor.handleExpression(expr);
				// Insert the FunctionCallExpression, and add a Cast if required
				sb.append(this
						.generateParserSpecificUDRFunctionCallExpressions(
								esqlExpressionVisitor
										.getGeneratedESQLExpression(), params));

				params = new ArrayList();
				params.add("sql.map.WBIMB_ESQL_SYS_LIB_PopGlobalStackFrame(stackPtr)");
				sb.append(MessageFormat.format("CALL {0};"
						+ "\n", params.toArray()));

			} else if (isLocalEnvironmentParented) {
				// capture any inline atom functions being generated
				esqlExpressionVisitor.handleExpression(expr);
				// Inline functions generated for the expression are emitted before the assignment.
				// Each is_atom call adds a numbered test; two calls give
				// localStackPtr.is_atom.result[1] AND localStackPtr.is_atom.result[2].
				ArrayList inlineFunctionStack = esqlExpressionVisitor
						.getInlineFunctionStack();
				Iterator iter = inlineFunctionStack.iterator();
				String inlineFunction;
				StringBuffer inlineFunctionBuffer = new StringBuffer();
				StringBuffer conditionBuffer = new StringBuffer();
				int arrayIndex = 1;
				boolean invokeIsAtom = false;
				// Iterate through the list of inline function and construct the condition
				// also capture any inline function to be placed before the insert of the
				// THROW statement
				while (iter.hasNext()) {
					inlineFunction = (String) iter.next();
					inlineFunctionBuffer.append(inlineFunction + "\n");
					if (inlineFunction.indexOf("sql.map.xpath20.WBIMB_ESQL_SYS_LIB_is_atom") != -1) {
						invokeIsAtom = true;
						if (arrayIndex > 1) {
							conditionBuffer.append(" AND ");
							conditionBuffer.append("localStackPtr.is_atom.result[" + arrayIndex + "]");
						} else {
							conditionBuffer.append("localStackPtr.is_atom.result[" + arrayIndex + "]");
						}
						arrayIndex++;
					}
				}
				String resolvedString = esqlExpressionVisitor
						.getGeneratedESQLExpression(); // getting the
														// generated ESQL
														// expression

				// adding the IF statement in case is_atom function call is being made
				if (invokeIsAtom) {
					// The assignment is placed inside IF ... THEN when any is_atom test exists, so
					// it runs only when every referenced path yields a single value.
					inlineFunctionBuffer.append(indentString("IF "
							+ conditionBuffer.toString() + " THEN\n"));
				}
				if (isLocalEnvironmentParented) {
					// The destination path is joined with dots; the stack [OutputLocalEnvironment,
					// Destination, X] gives SET OutputLocalEnvironment.Destination.X=<value>;.
					Iterator iterator = outputLocalEnvironmentStack.iterator();
					StringBuffer dottedPathBuffer = new StringBuffer();
					while (iterator.hasNext()) {
						dottedPathBuffer.append((String) iterator.next());
						if (iterator.hasNext()) {
							dottedPathBuffer.append(".");
						}
					}
					inlineFunctionBuffer.append("SET " + dottedPathBuffer.toString()
							+ "=" + resolvedString + ";\n");
				}

				// adding the ELSE statement when is_atom function is called
				if (invokeIsAtom) {
					inlineFunctionBuffer.append(indentString("ELSE\n"));
					// Doubled quotes become single quotes when this text passes through
					// MessageFormat in the parser-specific step, which leaves valid ESQL string
					// literals.
					inlineFunctionBuffer.append(indentString("\tTHROW USER"
							+ " EXCEPTION MESSAGE 2949 VALUES(''The message path references multiple values'', "
							+ "''Ensure the message path refers to a single "
							+ "value'', ''Check the message path does not have "
							+ "repeating segments or its repeating segments are "
							+ "bounded by a for statement'');\n"));
					params = new ArrayList();
					inlineFunctionBuffer.append(indentString(MessageFormat.format("END IF;\n",
							params.toArray())));
				}

				// Expression placeholders are filled here once per source parser domain. The text
				// is used as a MessageFormat pattern, so braces and quotes in it are interpreted.
				sb.append(generateParserSpecificRouteToLabelStatement(inlineFunctionBuffer
						.toString()));
				// Deleting and re-creating fn_sum and is_atom stops this MapFrom's inline function
				// results from being read by the next one, whose numbering starts again at 1.
				if (inlineFunctionStack.size() > 0) {
					sb.append(indentString("DELETE FIELD localStackPtr.fn_sum;\n")); //$NON-NLS-1$
					sb.append(indentString("CREATE FIELD localStackPtr.fn_sum;\n")); //$NON-NLS-1$
					sb.append(indentString("DELETE FIELD localStackPtr.is_atom;\n")); //$NON-NLS-1$
					sb.append(indentString("CREATE FIELD localStackPtr.is_atom;\n")); //$NON-NLS-1$
				}
			}// end of outputLocalEnv check
			else { // all other mapping operations
				// Default path: the value is stored in localStackPtr.expression, and that path is
				// then passed to the MapFrom library call.
				String expressionPath = "localStackPtr.expression";
				params = new ArrayList();
				params.add(expressionPath);
				esqlExpressionVisitor.handleExpression(expr);
				// capture any inline atom functions being generated

				ArrayList inlineFunctionStack = esqlExpressionVisitor
						.getInlineFunctionStack();

				Iterator iter = inlineFunctionStack.iterator();
				String inlineFunction;
				StringBuffer inlineFunctionBuffer = new StringBuffer();
				StringBuffer conditionBuffer = new StringBuffer();
				int arrayIndex = 1;
				boolean invokeIsAtom = false;
				// Iterate through the list of inline function and construct the condition
				// also capture any inline function to be placed before the insert of the
				// THROW statement
				while (iter.hasNext()) {
					inlineFunction = (String) iter.next();
					inlineFunctionBuffer.append(inlineFunction + "\n");
					if (inlineFunction.indexOf("sql.map.xpath20.WBIMB_ESQL_SYS_LIB_is_atom") != -1) {
						invokeIsAtom = true;
						if (arrayIndex > 1) {
							conditionBuffer.append(" AND ");
							conditionBuffer.append("localStackPtr.is_atom.result[" + arrayIndex + "]");
						} else {
							conditionBuffer.append("localStackPtr.is_atom.result[" + arrayIndex + "]");
						}
						arrayIndex++;
					}
				}
				String resolvedString = esqlExpressionVisitor
						.getGeneratedESQLExpression(); // getting the
														// generated ESQL
														// expression

				// adding the IF statement in case is_atom function call is being made
				if (invokeIsAtom) {
					inlineFunctionBuffer.append(indentString("IF "
							+ conditionBuffer.toString() + " THEN\n"));
				}
				// The expression is reset to NULL first, so no value from an earlier MapFrom
				// remains when this one does not assign it, as in the BLOB branch below.
				inlineFunctionBuffer.append(SET_LOCAL_EXPR + "NULL;\n");
				params.clear();

				// Check if a blob is being pulled out. If so declare a field in the code to store the blob data in as the
				// 2nd part of this expression requires the source blob to be in scope when parsed.

				if (isMIMEDataBlob) {
					// A resolvedString other than "{0}" is a full expression and is declared
					// directly. Exactly "{0}" is a bare source reference: for the listed tree
					// parsers it is serialised with ASBITSTREAM first, while other domains take it
					// as is.
					if (!resolvedString.equals("{0}"))
					{
						params.add("\tDECLARE partData" + (++nBlobPartData) + " BLOB "+resolvedString+";\n");
						params.add("\tCREATE LASTCHILD OF target DOMAIN(''BLOB'') PARSE(partData"+nBlobPartData+");\n");
						params.add("");
					}
					else
					{
						// pull raw out mime, store as blob, and parse.
						params.add("IF (stackPtr.sourceParserDomain IN (''XMLNSC'', ''XMLNS'', ''JMSMap'', ''JMSStream'', ''MIME'', ''XML'' )) THEN\n" +
						"\tDECLARE partData" + (++nBlobPartData) + " BLOB ASBITSTREAM("+resolvedString+");\n" +
						"\tCREATE LASTCHILD OF target DOMAIN(''BLOB'') PARSE(partData"+nBlobPartData+");\n");
						
						params.add("ELSE\n"+
								"\tDECLARE partData"+ nBlobPartData+ " BLOB "+resolvedString+";\n"+
								"\tCREATE LASTCHILD OF target DOMAIN(''BLOB'') PARSE(partData"+nBlobPartData+");\nEND IF;\n");
						params.add("");						
					}
					
					// The three slots hold the declare, the parse and an empty third part, so one
					// format call covers both cases.
					inlineFunctionBuffer.append(MessageFormat.format(
							"{0} {1} {2}", params.toArray()));
				} else {
					// Non-MIME target: if any domain-0 insert refers to "Data"."BLOB", the value
					// is taken from a BLOB variable when the source domain is MIME, and the flag
					// for the rewrite below is set. Otherwise the plain assignment is emitted.
					if (!this.getTargetParserDomain().equals("MIME")) { 
						ArrayList inserts = (ArrayList) esqlExpressionVisitor.getInsertsTable().get(domains[0]); 
						boolean requiresReferenceBlob = false; 
						if (inserts != null) { 
					    for (int i = 0; i < inserts.size(); i++) { 
							if (((String) inserts.get(i)).indexOf("\"Data\".\"BLOB\"") >= 0) {
								// something inside resolvedString contains a blob reference to the source tree.
								inlineFunctionBuffer.append("IF (stackPtr.sourceParserDomain = ''MIME'') THEN" + "\n");
							 
								// A bare reference "{0}" is wrapped in ASBITSTREAM, and a full
								// expression is declared as BLOB directly. The ELSE branch is left
								// empty here and filled in by the rewrite after the
								// parser-specific step.
								if (resolvedString.equals("{0}")) 
									inlineFunctionBuffer.append("\t\t\tDECLARE partData" + 
																++nBlobPartData + " BLOB ASBITSTREAM(" + resolvedString + ");" 
																 + "\n");
								else 
									inlineFunctionBuffer.append("\t\t\tDECLARE partData" + 
																++nBlobPartData + " BLOB " + resolvedString + ";" + 
																"\n");
								 
								inlineFunctionBuffer.append("\t\t\tSET localStackPtr.expression = partData" + 
														   nBlobPartData + ";" +
														   "\n");
								inlineFunctionBuffer.append("\t\tELSE" + "\n");
								inlineFunctionBuffer.append("\t\tEND IF;" + "\n");
								this.isMimeToNonMimeIncomplete = true; 
								requiresReferenceBlob = true; 
								break; 
							}
				     	} 
				     	if (!requiresReferenceBlob) 
				     		inlineFunctionBuffer.append(SET_LOCAL_EXPR + resolvedString + ";" + "\n");
				     	} 
						else { 
					    	inlineFunctionBuffer.append(SET_LOCAL_EXPR + resolvedString + ";" + "\n");
						} 
					}
					else { 
					    inlineFunctionBuffer.append(SET_LOCAL_EXPR + resolvedString + ";" + "\n");
					} 

					// After the assignment, the MapFrom call receives stackPtr, target and the
					// path of the stored expression.
					params
							.add("sql.map.WBIMB_ESQL_SYS_LIB_MapFrom(stackPtr, target, "
									+ expressionPath + ")");
					String procedureCall = "\t"
							+ indentString(MessageFormat.format("CALL {0};\n", params
									.toArray()));
					params.clear();
					inlineFunctionBuffer.append(procedureCall);
				}

				// adding the ELSE statement when is_atom function is called
				if (invokeIsAtom) {
					inlineFunctionBuffer.append(indentString("ELSE\n"));
					inlineFunctionBuffer.append(indentString("\tTHROW USER EXCEPTION MESSAGE"
									+ " 2949 VALUES(''The message path references multiple values'',"
									+ " ''Ensure the message path refers to a single value'', "
									+ "''Check the message path does not have repeating segments or its "
									+ "repeating segments are bounded by a for statement'');\n"));

					params = new ArrayList();
					inlineFunctionBuffer.append(indentString(MessageFormat.format("END IF;\n",
							params.toArray())));
				}

				// Placeholders are resolved once per source domain, which may repeat the MIME
				// block in several branches. The rewrite below works on the first occurrence that
				// indexOf finds.
				String temp = generateParserSpecificMapFromStatements(inlineFunctionBuffer
						.toString());

				if (isMimeToNonMimeIncomplete) {
					isMimeToNonMimeIncomplete = false;
	
					// We have an incomplete mapping. Add a line of code to
					// ensure that both the if and the else set the expression.
	
					int indexMime = temp.indexOf("IF (stackPtr.sourceParserDomain =");
					
					if (indexMime >= 0)
					{
						int indexBlob, indexEndif;
						String blobCode;
						
						
						// find the blob creation statement in the if mime then clause.
						indexBlob = temp.indexOf("ASBITSTREAM(", indexMime);
						// 12 is the length of "ASBITSTREAM(" and 6 the length of " BLOB ", so
						// blobCode is the text after the keyword up to the closing bracket or
						// semicolon; partData1 BLOB ASBITSTREAM(x); yields x.
						if (indexBlob >= 0)
						{
							indexEndif = temp.indexOf(")", indexBlob);
							blobCode = temp.substring(indexBlob + 12, indexEndif);
						}
						else
						{
							indexBlob = temp.indexOf(" BLOB ", indexMime);
							indexEndif = temp.indexOf(";", indexBlob);
							blobCode = temp.substring(indexBlob + 6, indexEndif);
						}
						
						// The SET is inserted just before the "\t\tEND IF;" that closes the MIME
						// conditional, which places it in the ELSE branch.
						indexEndif = temp.indexOf("\t\tEND IF;",indexEndif);
						if (indexEndif >= 0)
						{
							// required to match indent this came from 
							// the end of generateESQL
							temp = temp.substring(0,indexEndif) + 
								"\t\t\t"+ SET_LOCAL_EXPR + blobCode + ";\n" +
								temp.substring(indexEndif);
						}
						
						// add a comment around the code that is not trying to be a mime to non mime copy.

						if (indexMime == 0)
							temp = "/*!{" + temp;
						else
							temp = temp.substring(0,indexMime) + "/*!{" + temp.substring(indexMime);
						
						// ELSE
						int indexElse = temp.indexOf("\t\tELSE", indexMime);
						
						if (indexElse >=0)
						{
							temp = temp.substring(0, indexElse + 6) + "}!*/" + temp.substring(indexEndif + 6);
						}
						int indexEndIf = temp.indexOf("\t\tEND IF;",indexMime);
						if (indexEndIf >= 0)
						{
							temp = temp.substring(0,indexEndIf) + "/*!{\t\tEND IF;}!*/" + temp.substring(indexEndIf + 9);			
						}
					}
				}
				sb.append(temp);
				if (inlineFunctionStack.size() > 0) {
					sb.append(indentString("DELETE FIELD localStackPtr.fn_sum;\n")); //$NON-NLS-1$
					sb.append(indentString("CREATE FIELD localStackPtr.fn_sum;\n")); //$NON-NLS-1$
					sb.append(indentString("DELETE FIELD localStackPtr.is_atom;\n")); //$NON-NLS-1$
					sb.append(indentString("CREATE FIELD localStackPtr.is_atom;\n")); //$NON-NLS-1$
				}
			}
			// UDR references from both ESQL UDR calls and map UDR calls are published against the
			// current output offset, so the debug table can map them back to the map source.
			int nOffset = this.debugTableHelper.getStartOffset();
			// UDR code publisher
			ArrayList udrGenInfos = esqlExpressionVisitor.getESQLUDRCall();
			if (udrGenInfos != null && !udrGenInfos.isEmpty())
				searchAndPublishUDRReferenceSymbols(udrGenInfos, sb, nOffset);

			ArrayList mapUdrGenInfos = esqlExpressionVisitor.getMapUDRCall();
			if (!mapUdrGenInfos.isEmpty())
				searchAndPublishUDRReferenceSymbols(mapUdrGenInfos, sb, nOffset);

			this.resolvedContents = sb.toString();
			this.debugTableHelper.setDebugInfoAfterVisit(mapFrom.getStartOffset(),
					nOffset, nOffset + sb.length(), false);
		} else {
			// A MapFrom with no value still records an empty debug entry at the current offset.
			int nOffset = this.debugTableHelper.getStartOffset();
			this.resolvedContents = sb.toString();
			this.debugTableHelper.setDebugInfoAfterVisit(mapFrom.getStartOffset(),
					nOffset, nOffset, false);
		}
	}

	/**
	 * Formats the MapFrom text once per source parser domain. One inserts entry gives a single
	 * statement. Entries for every domain give an IF/ELSEIF chain headed by
	 * attributeConstantConditionals and closed by END IF. Any other count formats with no
	 * arguments. Outside the single-entry case, the last character of each formatted line is
	 * dropped and a newline appended.
	 */
	protected String generateParserSpecificRouteToLabelStatement(String bareMapFromLine)
	{

		StringBuffer sb = new StringBuffer();

		HashMap insertsTable = esqlExpressionVisitor.getInsertsTable();
		String mapLine;

		// Get the number of parsers
		int nParsers = insertsTable.size();

		if (nParsers == 1) {
			sb.append(MessageFormat.format(bareMapFromLine,
					((ArrayList) insertsTable.get(domains[0])).toArray())
					.toString());
		} else if (nParsers == domains.length) {
			for (int i = 0; i < domains.length; i++) {
				String switchStatement = attributeConstantConditionals[i];
				sb.append(indentString(switchStatement));

				mapLine = MessageFormat.format(bareMapFromLine,
						((ArrayList) insertsTable.get(domains[i])).toArray());

				if (switchStatement == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t "){
					sb.append("/*!{" + mapLine.substring(0, mapLine.length() - 1) + "}!*/ "	+ "\n");	
				}
				else {
					sb.append(mapLine.substring(0,
							mapLine.length() - 1) + "\n");
				}
			}
			// close the parser switch
			sb.append(indentString("END IF;" + "\n"));
		} else {
			// no parser specific inserts
			mapLine = MessageFormat.format(bareMapFromLine, (new ArrayList())
					.toArray());
			sb.append(mapLine.substring(0, mapLine.length() - 1) + "\n");
		}
		return sb.toString();
	}

	/**
	 * Resets the per-target state (header copy, firstElement, LocalEnvironment stack and flag) and
	 * looks up the target parser domain before any child element is visited, because element and
	 * MapFrom code read targetParserDomain.
	 */
	public void visit(MsgTargetMapStatement mapStatement) {
		this.currentTargetMap = mapStatement;
		this.currentTargetMapHeaderCopied = false;
		setTargetParserDomain(mapStatement);
		this.expressionState.setTargetParserDomain(this.getTargetParserDomain());

		firstElement = true;
		this.outputLocalEnvironmentStack = new ArrayList();
		// Initialize this to false, it will be set to true if the OLE stuff
		// detected.
		isLocalEnvironmentParented = false;

		StringBuffer sb = new StringBuffer();

		// Main map only: Properties is detached before the children build the tree, and a
		// PROPAGATE follows the children, so each target statement sends one message.
		if (this.isMainMap) {
			// detach the target properties.
			sb.append("DETACH target.Properties;" + "\n");
		}

		int nOffset = this.debugTableHelper.getStartOffset();
		int nBeginOffset = mapStatement.getStartOffset();
		this.debugTableHelper.setDebugInfoBeforeVisit(nBeginOffset,
				new ArrayList(), sb.toString());

		sb.append(resolveBlockContents(mapStatement));

		if (this.isMainMap) {
			// add a PROPAGATE
			sb.append("\tPROPAGATE;\n");
		}

		this.resolvedContents = sb.toString();
		this.debugTableHelper.setDebugInfoAfterVisit(nBeginOffset, nOffset,
				nOffset + this.resolvedContents.length(), true);
	}

	/**
	 * Null mappings produce no code. Otherwise the output is a library call naming the attribute
	 * and its namespace ('NULL' when absent), then the child code, then a PopStack.
	 */
	public void visit(AttributeMsgStatement attributeMsgStatement) {
		nullMappingsVisitor.handleNullMappingVisiting(attributeMsgStatement);
		if (nullMappingsVisitor.hasNullMappings()) {
			// Do not generate anything
			this.resolvedContents = "";
			return;
		}
		ArrayList params = new ArrayList();
		XSDAttributeDeclaration attributeDeclaration = ((XSDAttributeDeclaration) attributeMsgStatement
				.getMappable()).getResolvedAttributeDeclaration();

		String namespaceURI = attributeDeclaration.getTargetNamespace();

		boolean isReturn = false;

		String statement;
		// The first element or attribute of a submap is the value returned to the caller.
		// UpdateMapReturnValue therefore replaces the push, and no PopStack is paired with it.
		if (this.isMsgSubmap && firstElement) {
			if (namespaceURI != null) {
				statement = "sql.map.WBIMB_ESQL_SYS_LIB_UpdateMapReturnValue(stackPtr, '"
						+ attributeDeclaration.getName()
						+ "', '"
						+ namespaceURI
						+ "'"
						+ ", target, stackPtr.targetParserDomain, 'ATTRIBUTE'"
						+ ")";
			} else {
				statement = "sql.map.WBIMB_ESQL_SYS_LIB_UpdateMapReturnValue(stackPtr, '"
						+ attributeDeclaration.getName()
						+ "', 'NULL'"
						+ ", target, stackPtr.targetParserDomain, 'ATTRIBUTE'"
						+ ")";
			}
			isReturn = true;
		} else {
			if (namespaceURI != null) {
				statement = "sql.map.WBIMB_ESQL_SYS_LIB_AttributeMsgStatement(localStackPtr, '"
						+ attributeDeclaration.getName()
						+ "', '"
						+ namespaceURI + "'" + ", target, stackPtr.targetParserDomain" + ")";
			} else {
				statement = "sql.map.WBIMB_ESQL_SYS_LIB_AttributeMsgStatement(localStackPtr, '"
						+ attributeDeclaration.getName()
						+ "', 'NULL'"
						+ ", target, stackPtr.targetParserDomain" + ")";
			}
		}
		params.add(statement);

		statement = MessageFormat.format("CALL {0};" + "\n", params
				.toArray());
		params.clear();
		// add the function call statement
		params.add(statement);

		// Slots: {0} the push call, {1} the child code, {2} the pop call or an empty string.
		final String messageFormat = "{0} {1} {2}";
		final int currentOffset = this.debugTableHelper.getStartOffset();
		final int initOffset = attributeMsgStatement.getStartOffset();

		this.debugTableHelper.setDebugInfoBeforeVisit(initOffset, params,
				messageFormat);
		// Cleared after the first push, so only the first statement of a submap uses the
		// return-value form.
		firstElement = false;
		// add the block contents (resolved) to params as {1}
		params.add(resolveBlockContents(attributeMsgStatement));
		ArrayList popParams = new ArrayList();
		if (!isReturn) {
			if (namespaceURI != null) {
				statement = "sql.map.WBIMB_ESQL_SYS_LIB_PopStack(stackPtr, '"
						+ namespaceURI + "'" + ", '" + attributeDeclaration.getName() + "'"
						+ ", target" + ")";
			} else {
				statement = "sql.map.WBIMB_ESQL_SYS_LIB_PopStack(stackPtr, 'NULL', '"
						+ attributeDeclaration.getName() + "'" + ", target" + ")";
			}
			popParams.add(statement);
			params.add(indentString(MessageFormat.format("CALL {0};"
					+ "\n", popParams.toArray())));
		} else {
			params.add("");
		}

		StringBuffer output = new StringBuffer();

		output.append(indentString(MessageFormat.format(messageFormat, params
				.toArray())));

		this.resolvedContents = output.toString();
		this.debugTableHelper.setDebugInfoAfterVisit(attributeMsgStatement
				.getStartOffset(), currentOffset, currentOffset
				+ output.length(), true);
	}

	/**
	 * MIME context is tracked before the null-mapping check. At depth 0 a MIME_Msg root sets
	 * isMIMEMsg, and any other root clears all MIME flags. Inside MIME, Data marks the data
	 * section, and Part or Parts leave it. visitElementMsgStatement uses these flags to detect a
	 * BLOB under Data.
	 */
	public void visit(ElementMsgStatement elementMsgStatement) {

		XSDElementDeclaration elementDeclaration;

		if (this.depth == 0) {
			// At root level check for MIME_Msg
			if (elementMsgStatement.getMappableName().equals("MIME_Msg"))
				isMIMEMsg = true;
			else {
				isMIMEMsg = false;
				isMIMEData = false;
				isMIMEDataBlob = false;
			}
		} else if (isMIMEMsg) { // Only if MIME
			if (elementMsgStatement.getMappableName().equals("Data")) {
				isMIMEData = true;
				isMIMEDataBlob = false;
			} else if (elementMsgStatement.getMappableName().equals("Part")
					|| elementMsgStatement.getMappableName().equals("Parts")) {
				isMIMEData = false;
				isMIMEDataBlob = false;
			}
		}

		nullMappingsVisitor.handleNullMappingVisiting(elementMsgStatement);
		if (nullMappingsVisitor.hasNullMappings()) {
			// Do not generate anything
			this.resolvedContents = "";
			return;
		}

		StringBuffer sb;
		// In the main map, top-level elements are routed by name: LocalEnvironment, Properties,
		// known headers, the message body, or else a plain element. Inside the body every element
		// is plain. Submaps treat all elements as plain.
		if (isMainMap) {
			if (this.visitingMessageBody) {
				// this method looks at the expressions and resolves them
				sb = new StringBuffer();
				this.visitElementMsgStatement(elementMsgStatement);
				sb.append(resolvedContents);
			} else {
				elementDeclaration = (XSDElementDeclaration) elementMsgStatement.getMappable();
				elementDeclaration = elementDeclaration.getResolvedElementDeclaration();
				String name = elementDeclaration.getName();
				ArrayList headerArray = new ArrayList(Arrays
						.asList(IEsqlCodeGenConstants.Headers));

				if (name.equals("LocalEnvironment")) {
					sb = visitLocalEnvironmentFolder(elementMsgStatement);
				} else if (name.equals("Properties")) {
					sb = visitPropertiesOrHeaderFolder(elementMsgStatement,
							elementDeclaration, name);
				} else if (headerArray.contains(name)) {
					sb = visitPropertiesOrHeaderFolder(elementMsgStatement,
							elementDeclaration, name);
				} else if (this.editDomain.getMessageBody(this.currentTargetMap) == elementDeclaration) {
					sb = generateHeaders();
					this.visitingMessageBody = true;
					sb.append(visitMessageBodyElement(elementMsgStatement));
					this.visitingMessageBody = false;
				} else {
					sb = new StringBuffer();
					this.visitElementMsgStatement(elementMsgStatement);
					sb.append(resolvedContents);
				}
			}
		} else {
			// this method looks at the expressions and resolves them
			sb = new StringBuffer();
			this.visitElementMsgStatement(elementMsgStatement);
			sb.append(resolvedContents);
		}

		this.resolvedContents = sb.toString();

	}

	public void visit(ComplexTypeMsgStatement complexTypeMsgStatement) {

		visitTypeStatement(complexTypeMsgStatement);

	}

	public void visit(SimpleTypeMsgStatement simpleTypeMsgStatement) {

		visitTypeStatement(simpleTypeMsgStatement);

	}

	/**
	 * Type statements add no ESQL of their own; they pass on the indented child code. They clear
	 * firstElement before the children, so elements under the type do not use the submap return
	 * form.
	 */
	private void visitTypeStatement(TypeStatement statement) {
		nullMappingsVisitor.handleNullMappingVisiting(statement);
		if (nullMappingsVisitor.hasNullMappings()) {
			// Do not generate anything
			this.resolvedContents = "";
			return;
		}
		ArrayList params = new ArrayList();
		final String messageFormat = "{0}";
		final int currentOffset = this.debugTableHelper.getStartOffset();
		final int initOffset = statement.getStartOffset();

		this.debugTableHelper.setDebugInfoBeforeVisit(initOffset, params,
				messageFormat);
		firstElement = false;
		// add the block contents (resolved) to params as {0}
		params.add(resolveBlockContents(statement));

		StringBuffer output = new StringBuffer();

		output.append(indentString(MessageFormat.format(messageFormat, params
				.toArray())));
		this.resolvedContents = output.toString();

		this.debugTableHelper.setDebugInfoAfterVisit(statement.getStartOffset(),
				currentOffset, currentOffset + output.length(), true);
	}

	/**
	 * A wildcard attribute has no fixed name, so the attribute call and the PopStack use an empty
	 * name and a 'NULL' namespace. firstElement is not changed here.
	 */
	public void visit(WildcardAttributeMsgStatement statement) {
		nullMappingsVisitor.handleNullMappingVisiting(statement);
		if (nullMappingsVisitor.hasNullMappings()) {
			// Do not generate anything
			this.resolvedContents = "";
			return;
		}
		ArrayList params = new ArrayList();
		XSDWildcard wildCard = (XSDWildcard) statement.getMappable();
		String name = "";

		String statementBuffer = "sql.map.WBIMB_ESQL_SYS_LIB_AttributeMsgStatement(localStackPtr, '"
				+ name
				+ "', 'NULL'"
				+ ", target, stackPtr.targetParserDomain" + ")";

		params.add(statementBuffer);
		String statement1 = MessageFormat.format("CALL {0};"
				+ "\n", params.toArray());
		params.clear();
		// add the function call statement
		params.add(statement1);

		final String historyFormatString = "{0} {1} {2}";
		final int currentOffset = this.debugTableHelper.getStartOffset();
		final int initOffset = statement.getStartOffset();

		this.debugTableHelper.setDebugInfoBeforeVisit(initOffset, params,
				historyFormatString);
		// add the block contents (resolved) to params as {1}
		params.add(resolveBlockContents(statement));
		ArrayList popParams = new ArrayList();
		statement1 = "sql.map.WBIMB_ESQL_SYS_LIB_PopStack(stackPtr, 'NULL','"
				+ name + "'" + ", target" + ")";
		popParams.add(statement1);

		StringBuffer output = new StringBuffer();
		String call = MessageFormat.format("CALL {0};"
				+ "\n", popParams.toArray());

		params.add(indentString(call));
		output.append(indentString(MessageFormat.format(historyFormatString,
				params.toArray())));
		this.resolvedContents = output.toString();
		this.debugTableHelper.setDebugInfoAfterVisit(statement.getStartOffset(),
				currentOffset, currentOffset + output.length(), true);

	}

	/**
	 * maxOccurs comes from the enclosing particle and is 0 when there is none. A bound of at most
	 * 1 gives the single-element call, while -1 (unbounded) or a bound above 1 gives the repeating
	 * form.
	 */
	public void visit(WildcardMsgStatement statement) {
		nullMappingsVisitor.handleNullMappingVisiting(statement);
		if (nullMappingsVisitor.hasNullMappings()) {
			// Do not generate anything
			this.resolvedContents = "";
			return;
		}
		ArrayList params = new ArrayList();
		XSDWildcard wildCard = (XSDWildcard) statement.getMappable();
		int maxOccurs = 0;
		EObject parent = wildCard.eContainer();

		if (parent instanceof XSDParticle) {
			XSDParticle particle = (XSDParticle) parent;
			maxOccurs = particle.getMaxOccurs();
		}
		String name = "";
		String statementBuffer;
		if (maxOccurs <= 1 && maxOccurs != -1) {
			statementBuffer = "sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '"
					+ name
					+ "', 'NULL',"
					+ "'NULL'"
					+ ", target, stackPtr.targetParserDomain" + ")";
		} else {
			statementBuffer = "sql.map.WBIMB_ESQL_SYS_LIB_RepeatingElementMsgCommand(localStackPtr, '"
					+ name
					+ "', 'NULL',"
					+ "'NULL'"
					+ ", target, stackPtr.targetParserDomain" + ")";
		}
		params.add(statementBuffer);
		String statement1 = MessageFormat.format("CALL {0};"
				+ "\n", params.toArray());
		params.clear();
		// add the function call statement
		params.add(statement1);

		final String messageFormat = "{0} {1} {2}";
		final int currentOffset = this.debugTableHelper.getStartOffset();
		final int initOffset = statement.getStartOffset();

		this.debugTableHelper.setDebugInfoBeforeVisit(initOffset, params,
				messageFormat);
		firstElement = false;
		// add the block contents (resolved) to params as {1}
		params.add(resolveBlockContents(statement));
		ArrayList popParams = new ArrayList();
		statement1 = "sql.map.WBIMB_ESQL_SYS_LIB_PopStack(stackPtr, 'NULL','"
				+ name + "'" + ", target" + ")";
		popParams.add(statement1);

		StringBuffer output = new StringBuffer();
		String call = MessageFormat.format("CALL {0};"
				+ "\n", popParams.toArray());

		params.add(indentString(call));
		output.append(indentString(MessageFormat.format(messageFormat, params
				.toArray())));
		this.resolvedContents = output.toString();
		this.debugTableHelper.setDebugInfoAfterVisit(statement.getStartOffset(),
				currentOffset, currentOffset + output.length(), true);
	}

	/**
	 * Resolves the element declaration and its maxOccurs, from its particle or from the head
	 * element's particle when it has none. It then emits one of three outputs: a LocalEnvironment
	 * path step, a push, children and pop triple, or only the child code for a MIME Data BLOB.
	 */
	private void visitElementMsgStatement(ElementMsgStatement elementMsgStatement) {
		nullMappingsVisitor.handleNullMappingVisiting(elementMsgStatement);
		if (nullMappingsVisitor.hasNullMappings()) {
			// Do not generate anything
			this.resolvedContents = "";
			return;
		}
		XSDElementDeclaration xsdElementDecl = (XSDElementDeclaration) elementMsgStatement
				.getMappable();
		XSDElementDeclaration elementDeclaration = xsdElementDecl.getResolvedElementDeclaration();
		int maxOccurs = 0;
		EObject parent = xsdElementDecl.eContainer();

		String name = elementDeclaration.getName();

		// The name arrays come from IEsqlCodeGenConstants and are copied into lists only so that
		// contains can be used.
		ArrayList mqLocalEnvArray = new ArrayList(Arrays.asList(IEsqlCodeGenConstants.MQDestinationListFields));
		ArrayList labelArray = new ArrayList(Arrays.asList(IEsqlCodeGenConstants.protocolFolders));
		ArrayList httpDestinationArray = new ArrayList(Arrays.asList(IEsqlCodeGenConstants.HTTPDestinationListFields));

		boolean isReturn = false;
		final String messageFormat;

		if (parent instanceof XSDParticle) {
			XSDParticle particle = (XSDParticle) parent;
			maxOccurs = particle.getMaxOccurs();
		} else {
			XSDElementDeclaration msgElement = elementMsgStatement.getHeadElement();
			if (msgElement != null) {
				parent = msgElement.eContainer();
				if (parent instanceof XSDParticle) {
					XSDParticle particle = (XSDParticle) parent;
					maxOccurs = particle.getMaxOccurs();
				}
			}
		}

		String selectedXsiTypeName = elementMsgStatement.getXsiTypeName();
		if (selectedXsiTypeName != null) {
			selectedXsiTypeName = processXsiTypeName(selectedXsiTypeName);
		}
		// Inside MIME Data, a BLOB element switches to the BLOB branch. MapFrom visits below this
		// element read the flag, and it is cleared when this element finishes.
		if (this.getTargetParserDomain().equals("MIME")) {
			if (isMIMEData && name.equals("BLOB"))
				isMIMEDataBlob = true;
		}
		if (!isMIMEDataBlob) {
			// Destination folders, and destination fields inside the
			// LocalEnvironment, are output as a path on the
			// OutputLocalEnvironment rather than as message elements.
			if (name.equals("Destination")
					|| labelArray.contains(name)
					|| name.equals("DestinationData")
					|| ((mqLocalEnvArray.contains(name) || name
							.equals("labelName")
							|| httpDestinationArray.contains(name)) && isLocalEnvironmentParented)) {
				// Names such as Destination are pushed onto outputLocalEnvironmentStack while the
				// children are resolved and popped afterwards, so a MapFrom below sees the full
				// dotted path. No library call is generated for these levels.
				StringBuffer sb = new StringBuffer();
				this.outputLocalEnvironmentStack.add(name);
				int nOffset = this.debugTableHelper.getStartOffset();
				int nBeginOffset = elementMsgStatement.getStartOffset();
				this.debugTableHelper.setDebugInfoBeforeVisit(nBeginOffset,
						new ArrayList(), sb.toString());

				sb.append(this
						.resolveBlockContents((ElementMsgStatement) elementMsgStatement));
				this.debugTableHelper.setDebugInfoAfterVisit(nBeginOffset, nOffset,
						nOffset + sb.length(), true);
				this.resolvedContents = sb.toString();
				this.outputLocalEnvironmentStack
						.remove(this.outputLocalEnvironmentStack.size() - 1);
			} else { // normal element outputting
				String statement;
				String namespaceURI = elementDeclaration.getTargetNamespace();
				// Example: maxOccurs 1, namespace urn:a and no xsi type give
				// ElementMsgStatement(localStackPtr, 'E', 'urn:a','NULL', target,
				// stackPtr.targetParserDomain). maxOccurs -1 or 5 uses RepeatingElementMsgCommand
				// with the same arguments.
				if (maxOccurs <= 1 && maxOccurs != -1) {
					if (this.isMsgSubmap && firstElement) {
						if (namespaceURI != null) {
							statement = "sql.map.WBIMB_ESQL_SYS_LIB_UpdateMapReturnValue(stackPtr, '"
									+ name
									+ "', '"
									+ namespaceURI
									+ "'"
									+ ", target, stackPtr.targetParserDomain, 'ELEMENT'"
									+ ")";
						} else {
							statement = "sql.map.WBIMB_ESQL_SYS_LIB_UpdateMapReturnValue(stackPtr, '"
									+ name
									+ "', 'NULL'"
									+ ", target, stackPtr.targetParserDomain, 'ELEMENT'"
									+ ")";
						}
						isReturn = true;
					} else {
						if (namespaceURI != null) {
							// The xsi type name has already had its prefix replaced by the
							// namespace URI in processXsiTypeName.
							if (selectedXsiTypeName != null) {
								statement = "sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '"
										+ name
										+ "', '"
										+ namespaceURI
										+ "',"
										+ "'"
										+ selectedXsiTypeName
										+ "'"
										+ ", target, stackPtr.targetParserDomain" + ")";
							} else {
								statement = "sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '"
										+ name
										+ "', '"
										+ namespaceURI
										+ "',"
										+ "'NULL'"
										+ ", target, stackPtr.targetParserDomain" + ")";
							}
						} else {
							if (selectedXsiTypeName != null) {
								statement = "sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '"
										+ name
										+ "', 'NULL',"
										+ "'"
										+ selectedXsiTypeName
										+ "'"
										+ ", target, stackPtr.targetParserDomain" + ")";
							} else {
								statement = "sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '"
										+ name
										+ "', 'NULL',"
										+ "'NULL'"
										+ ", target, stackPtr.targetParserDomain" + ")";
							}
						}
					}
				} else {
					// repeating elements.
					if (namespaceURI != null) {
						if (selectedXsiTypeName != null) {
							statement = "sql.map.WBIMB_ESQL_SYS_LIB_RepeatingElementMsgCommand(localStackPtr, '"
									+ name
									+ "', '"
									+ namespaceURI
									+ "',"
									+ "'"
									+ selectedXsiTypeName
									+ "'"
									+ ", target, stackPtr.targetParserDomain" + ")";
						} else {
							statement = "sql.map.WBIMB_ESQL_SYS_LIB_RepeatingElementMsgCommand(localStackPtr, '"
									+ name
									+ "', '" + namespaceURI + "'," + "'NULL'"
									+ ", target, stackPtr.targetParserDomain" + ")";
						}
					} else {
						if (selectedXsiTypeName != null) {
							statement = "sql.map.WBIMB_ESQL_SYS_LIB_RepeatingElementMsgCommand(localStackPtr, '"
									+ name
									+ "', 'NULL',"
									+ "'"
									+ selectedXsiTypeName
									+ "'"
									+ ", target, stackPtr.targetParserDomain" + ")";
						} else {
							statement = "sql.map.WBIMB_ESQL_SYS_LIB_RepeatingElementMsgCommand(localStackPtr, '"
									+ name
									+ "', 'NULL',"
									+ "'NULL'"
									+ ", target, stackPtr.targetParserDomain" + ")";
						}
					}
				}

				ArrayList params = new ArrayList();
				params.add(statement);

				String statement1 = MessageFormat.format("CALL {0};"
						+ "\n", params.toArray());
				params.clear();
				// add the function call statement
				params.add(statement1);

				messageFormat = "{0} {1} {2}";
				final int currentOffset = this.debugTableHelper.getStartOffset();
				final int initOffset = elementMsgStatement.getStartOffset();

				this.debugTableHelper.setDebugInfoBeforeVisit(initOffset, params,
						messageFormat);
				firstElement = false;
				// add the block contents (resolved) to params as {1}
				params.add(resolveBlockContents(elementMsgStatement));
				ArrayList popParams = new ArrayList();
				if (!isReturn) {
					if (namespaceURI != null) {
						statement1 = "sql.map.WBIMB_ESQL_SYS_LIB_PopStack(stackPtr, '"
								+ namespaceURI
								+ "',"
								+ "'"
								+ elementDeclaration.getName()
								+ "' "
								+ ", target"
								+ ")";
					} else {
						statement1 = "sql.map.WBIMB_ESQL_SYS_LIB_PopStack(stackPtr, 'NULL','"
								+ elementDeclaration.getName() + "' " + ", target" + ")";
					}
					popParams.add(statement1);
					params.add(indentString(MessageFormat.format("CALL {0};"
							+ "\n", popParams.toArray())));
				} else {
					params.add("");
				}

				StringBuffer output = new StringBuffer();

				output.append(indentString(MessageFormat.format(messageFormat,
						params.toArray())));
				this.resolvedContents = output.toString();
				this.debugTableHelper.setDebugInfoAfterVisit(elementMsgStatement
						.getStartOffset(), currentOffset, currentOffset
						+ output.length(), true);
			}
		} else {
			// The BLOB branch wraps only the child code, with empty push and pop slots. It clears
			// isMIMEDataBlob so the next Data part is checked again.
			messageFormat = "{0} {1} {2}";
			ArrayList params = new ArrayList();
			final int currentOffset = this.debugTableHelper.getStartOffset();
			this.debugTableHelper.setDebugInfoBeforeVisit(elementMsgStatement
					.getStartOffset(), params, "");
			firstElement = false;
			// add the block contents (resolved) to params as {0}
			params.add(resolveBlockContents(elementMsgStatement));
			params.add("");
			params.add("");
			isMIMEDataBlob = false; // One time with each Data field if multiple
									// parts.

			StringBuffer output = new StringBuffer();

			output.append(indentString(MessageFormat.format(messageFormat, params
					.toArray())));
			this.resolvedContents = output.toString();
			this.debugTableHelper.setDebugInfoAfterVisit(elementMsgStatement
					.getStartOffset(), currentOffset, currentOffset
					+ output.length(), true);
		}

	}

	protected String getTargetParserDomain() {
		return targetParserDomain;
	}

	/**
	 * Replaces a known prefix with its namespace URI: with prefix ns1 bound to urn:a, "ns1:T"
	 * becomes "urn:a:T". Names without a colon, or with a prefix not found in mapNamespaces, are
	 * returned unchanged. mapNamespaces is null until createMapProcedure has run.
	 */
	protected String processXsiTypeName(String name) {
		int colonIndex = name.indexOf(':');
		if (colonIndex != -1) {
			String prefix = name.substring(0, colonIndex);
			if (mapNamespaces != null) {
				Iterator nsIt = mapNamespaces.iterator();
				while (nsIt.hasNext()) {
					TargetNamespace ns = (TargetNamespace) nsIt.next();
					String nsuri = ns.getNamespaceName();
					if (ns.getPrefix().getPrefixName().equals(prefix)) {
						name = nsuri + ':' + name.substring(colonIndex + 1);
						break;
					}
				}
			}
		}
		return name;
	}

	/**
	 * Looks up the target root's message set in the message set cache and takes the parser name
	 * from the first matching row. When no row matches, or the root is not a message target, the
	 * previous value is kept.
	 */
	protected void setTargetParserDomain(MsgTargetMapStatement mapStatement) {
		// determine correct reference
		MapRoot targetRoot = mapStatement.getMapRoot(editDomain.getMapOperation());
		if (targetRoot instanceof MsgTargetMapRoot) {
			MessageHandle handle = ((MsgTargetMapRoot) targetRoot).getHandle();
			if (handle instanceof MessageHandle) {
				MessageHandle mh = (MessageHandle) handle;
				MessageSetsTable t = XSIModelPlugin.getDefault()
						.getMSetCacheSchema().getMessageSetsTable();
				IRow[] rows = t.selectRows(
						new String[] { "XsiTables.MessageSetNameColumn" },
						new String[] { mh.getMessageSetName() });
				if (rows.length > 0) {
					targetParserDomain = (String) rows[0]
							.getColumnValue(t.PARSER_NAME_COLUMN);
				}
			}
		}
	}

	/**
	 * Emits CopyMessageHeaders from the first message source parameter of the map operation into
	 * target. This happens at most once per target statement and only when shouldCopyHeaders
	 * allows it. The flag is set even when no source was found, so no later attempt is made.
	 */
	private StringBuffer generateHeaders() {
		StringBuffer sb = new StringBuffer();
		// Copy the headers, only do this once.
		if (!this.currentTargetMapHeaderCopied
				&& shouldCopyHeaders(((MsgTargetMapRoot) this.currentTargetMap
						.getMapRoot(this.editDomain.getMapOperation()))
						.getHandle())) {

			boolean found = false;
			String rootName = null;
			
			for (Iterator iterator = this.mo.getEParameters().iterator(); iterator
					.hasNext();) {
				Object ePart = (Object) iterator.next();
				if (ePart instanceof MsgSourceMapRoot) {
					found = true;
					rootName = ((MsgSourceMapRoot) ePart).getRootName();
				}
				if (found) {
					break;

				}
			}
			// The first found source
			if (found) {
				if (rootName != null) {
					// generate the call statement
					rootName = rootName.substring(1);
					sb
							.append("CALL sql.map.WBIMB_ESQL_SYS_LIB_CopyMessageHeaders("
									+ rootName + ", target);\n");
				}
			}
			this.currentTargetMapHeaderCopied = true;
			return sb;
		} else {

			return sb;
		}
	}

	/**
	 * Headers-and-body literal keeps the target's own headers and gives false. Property-and-body
	 * literal gives true. An assembly gives true only when every header is Properties or
	 * LocalEnvironment, so an empty header list also gives true. All other kinds give false.
	 */
	private final static boolean shouldCopyHeaders(MessageHandle handle) {
		MessageKind kind = handle.getMessageKind();
		if (kind == MessageKind.HEADERS_AND_BODY_LITERAL) {
			// DO not generate headers, allow the target side to have
			// expanded its headers
			return false;
		} else if (kind == MessageKind.PROPERTY_AND_BODY_LITERAL) {
			// Generate the headers, there is no other place to put them apart
			// from the target
			return true;
		} else if (kind == MessageKind.ASSEMBLY_LITERAL) {
			// Only when the assembly holds no headers other than properties
			// and local environment
			List headers = handle.getHeaders();
			for (int i = 0; i < headers.size(); i++) {
				AssemblyHeader header = (AssemblyHeader) headers.get(i);
				if (!"Properties".equals(header.getName())
						&& !"LocalEnvironment".equals(header.getName())) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Process the LocalEnvironment folder.
	 * 
	 * @param elementMsgStatement
	 * @return
	 */
	private StringBuffer visitLocalEnvironmentFolder(
			ElementMsgStatement elementMsgStatement) {
		// Sets the LocalEnvironment flag and pushes OutputLocalEnvironment as the path root for
		// the children, then clears the flag and pops the name. MapFrom statements inside
		// therefore write to OutputLocalEnvironment paths instead of the message tree.
		StringBuffer sb = new StringBuffer();
		StringBuffer localSb = new StringBuffer();

		this.isLocalEnvironmentParented = true;
		this.outputLocalEnvironmentStack.add("OutputLocalEnvironment");
		int nOffset = this.debugTableHelper.getStartOffset();
		int nBeginOffset = elementMsgStatement.getStartOffset();
		this.debugTableHelper.setDebugInfoBeforeVisit(nBeginOffset, new ArrayList(),
				localSb.toString());
		localSb.append(resolveBlockContents(elementMsgStatement));
		this.debugTableHelper.setDebugInfoAfterVisit(nBeginOffset, nOffset, nOffset
				+ localSb.length(), true);
		sb.append(localSb.toString());
		this.isLocalEnvironmentParented = false;
		this.outputLocalEnvironmentStack
				.remove(this.outputLocalEnvironmentStack.size() - 1);
		return sb;
	}

	/**
	 * Generates the code to map the elements of the Properties or Header folder
	 * 
	 * @param elementMsgStatement
	 * @param elementDeclaration
	 * @param name
	 * @return
	 */
	private StringBuffer visitPropertiesOrHeaderFolder(
			ElementMsgStatement elementMsgStatement,
			XSDElementDeclaration elementDeclaration, String name) {
		ArrayList params;
		StringBuffer sb = new StringBuffer();
		StringBuffer localSb = new StringBuffer();
		boolean rfhConditional = false;

		// The folder sets stackPtr.targetParserDomain to its own parser name before the push,
		// because the library calls take the domain from that field. MQCFH maps to MQPCF and
		// MQRFH2 maps to MQRFH2C.
		if (name.equals("MQCFH") || name.equals("MQRFH2")) {
			// Use the parser names for these headers
			if (name.equals("MQCFH")) {
				name = "MQPCF";
				localSb
						.append(indentString("SET stackPtr.targetParserDomain = 'MQPCF';\n"));
			} else {
				name = "MQRFH2C";
				rfhConditional = false;
				String srcRootName = null;
				int rootCount = msgSourceRoots.size();
				// Example: a single source $InputRoot gives IF InputRoot_MQRFH2_present THEN. With
				// zero or several sources the condition is FALSE, so the RFH2 block never runs.
				// The IF is closed after the PopStack.
				if (rootCount == 1) {
					srcRootName = ((MapRoot) msgSourceRoots.get(0))
							.getRootName();
					if (srcRootName != null) {
						srcRootName = srcRootName.substring(1);
					}
				}
				localSb
						.append(indentString("IF "
								+ (srcRootName == null ? "FALSE" : srcRootName
										+ "_MQRFH2_present")
								+ " THEN \n"));
				localSb
						.append(indentString("SET stackPtr.targetParserDomain = 'MQRFH2C';\n"));
				rfhConditional = true;
			}
		} else {
			localSb.append(indentString("SET stackPtr.targetParserDomain = '"
					+ name + "';\n"));
		}

		params = new ArrayList();
		String selectedXsiTypeName;
		String namespaceURI = elementDeclaration.getTargetNamespace();
		selectedXsiTypeName = elementMsgStatement.getXsiTypeName();
		if (selectedXsiTypeName != null) {
			selectedXsiTypeName = processXsiTypeName(selectedXsiTypeName);
		}
		if (namespaceURI != null) {
			if (selectedXsiTypeName != null) {
				params
						.add("sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '"
								+ name
								+ "', '"
								+ namespaceURI
								+ "', "
								+ "'"
								+ selectedXsiTypeName
								+ "'"
								+ ", target, stackPtr.targetParserDomain" + ")");
			} else {
				params
						.add("sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '"
								+ name
								+ "', '"
								+ namespaceURI
								+ "', "
								+ "'NULL'"
								+ ", target, stackPtr.targetParserDomain" + ")");
			}
		} else {
			if (selectedXsiTypeName != null) {
				params
						.add("sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '"
								+ name
								+ "', 'NULL', "
								+ "'"
								+ selectedXsiTypeName
								+ "'"
								+ ", target, stackPtr.targetParserDomain" + ")");
			} else {
				params
						.add("sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '"
								+ name
								+ "', 'NULL', "
								+ "'NULL'"
								+ ", target, stackPtr.targetParserDomain" + ")");
			}
		}
		// For MQCFH and MQRFH2, the push and the pop use the parser name rather than the element
		// name.
		localSb.append(indentString(MessageFormat.format("CALL {0};" + "\n",
				params.toArray())));
		int nOffset = this.debugTableHelper.getStartOffset();
		int nBeginOffset = elementMsgStatement.getStartOffset();
		this.debugTableHelper.setDebugInfoBeforeVisit(nBeginOffset, new ArrayList(),
				localSb.toString());
		localSb.append(resolveBlockContents(elementMsgStatement));
		params.clear();
		if (namespaceURI != null) {
			params.add("sql.map.WBIMB_ESQL_SYS_LIB_PopStack(stackPtr, '"
					+ namespaceURI + "', " + "'" + name + "'"
					+ ", target" + ")");
		} else {
			params.add("sql.map.WBIMB_ESQL_SYS_LIB_PopStack(stackPtr, 'NULL', '"
					+ name + "'" + ", target" + ")");
		}
		localSb.append(MessageFormat.format("CALL {0};" + "\n",
				params.toArray()));

		if (rfhConditional)
			localSb.append(indentString("END IF;" + "\n"));

		this.debugTableHelper.setDebugInfoAfterVisit(nBeginOffset, nOffset, nOffset
				+ localSb.length(), true);
		sb.append(localSb.toString());

		return sb;
	}

	/**
	 * Sets the domain to the target parser and pushes a root element named after it, such as
	 * XMLNSC, then resolves the body and pops that element. MRM and MIME bodies resolve their
	 * children directly. Other domains re-enter visit(ElementMsgStatement), which takes the plain
	 * path because visitingMessageBody is true, so the body element itself is also emitted.
	 */
	private StringBuffer visitMessageBodyElement(
			ElementMsgStatement elementMsgStatement) {
		ArrayList params;
		StringBuffer sb = new StringBuffer();

		sb.append(indentString("SET stackPtr.targetParserDomain = '"
				+ targetParserDomain + "';\n"));

		params = new ArrayList();
		params
				.add("sql.map.WBIMB_ESQL_SYS_LIB_ElementMsgStatement(localStackPtr, '"
						+ targetParserDomain
						+ "', 'NULL', "
						+ "'NULL'"
						+ ", target, stackPtr.targetParserDomain" + ")");
		sb.append(indentString(MessageFormat.format("CALL {0};"
				+ "\n", params.toArray())));

		int nOffset = this.debugTableHelper.getStartOffset();
		int nBeginOffset = elementMsgStatement.getStartOffset();
		this.debugTableHelper.setDebugInfoBeforeVisit(nBeginOffset, new ArrayList(),
				sb.toString());

		// MRM and MIME bodies are resolved directly, other bodies are
		// visited as elements
		if ((getTargetParserDomain() != null)
				&& (getTargetParserDomain().equals("MRM") || getTargetParserDomain()
						.equals("MIME"))) {
			sb.append(resolveBlockContents(elementMsgStatement));
		} else {
			visit(elementMsgStatement);
			sb.append(this.resolvedContents);
		}
		params.clear();
		params
				.add("sql.map.WBIMB_ESQL_SYS_LIB_PopStack(stackPtr, 'NULL', '"
						+ targetParserDomain + "'" + ", target)");
		sb.append(indentString(MessageFormat.format("CALL {0};"
				+ "\n", params.toArray())));
		this.debugTableHelper.setDebugInfoAfterVisit(nBeginOffset, nOffset, nOffset
				+ sb.length(), true);
		return sb;
	}

	/**
	 * When the MapFrom has a value, it adds the column or parameter name and one formatted value
	 * to the lists. With zero or one domain, the same value is appended to every list, or a first
	 * list is created. With the full domain count, lists are created per domain, forked from a
	 * single list, or extended index by index.
	 */
	private void visitRdbTargetMapFrom(MapFromStatement mapFrom) {
		Expression expr = mapFrom.getValue();
		if (expr != null) {
			EClass containerClass = mapFrom.eContainer().eClass();
			NamedMapStructureStatement container;
			HashMap insertsTable;
			String baseExpr;
			String currentMapFromVal;
			int nParsers;

			if ((containerClass == RdbPackage.eINSTANCE.getColumnStatement())
					|| (containerClass == RdbPackage.eINSTANCE
							.getParameterStatement())) {
				container = (NamedMapStructureStatement) mapFrom.eContainer();
				mappableNameList.add(container.getMappableName());
			}

			esqlExpressionVisitor.handleExpression(expr);
			insertsTable = esqlExpressionVisitor.getInsertsTable();
			nParsers = insertsTable.size();
			baseExpr = esqlExpressionVisitor.getGeneratedESQLExpression();

			if (nParsers == 0) {
				currentMapFromVal = MessageFormat.format(baseExpr, (new ArrayList())
						.toArray());
				if (mapFromValues.size() != 0) {
					for (int i = 0; i < mapFromValues.size(); i++) {
						((ArrayList) mapFromValues.get(i)).add(currentMapFromVal);
					}
				} else {
					ArrayList tmpParamList = new ArrayList();
					tmpParamList.add(currentMapFromVal);
					mapFromValues.add(0, tmpParamList);
				}
			} else if (nParsers == 1) {
				currentMapFromVal = MessageFormat.format(baseExpr, ((ArrayList) insertsTable
						.get(domains[0])).toArray());
				if (mapFromValues.size() != 0) {
					for (int i = 0; i < mapFromValues.size(); i++) {
						((ArrayList) mapFromValues.get(i)).add(currentMapFromVal);
					}
				} else {
					ArrayList tmpParamList = new ArrayList();
					tmpParamList.add(currentMapFromVal);
					mapFromValues.add(0, tmpParamList);
				}
			} else if (nParsers == domains.length) {
				if (mapFromValues.size() == 0) {
					for (int i = 0; i < domains.length; i++) {
						currentMapFromVal = MessageFormat.format(baseExpr, ((ArrayList) insertsTable
								.get(domains[i])).toArray());
						ArrayList currMapFromParams = new ArrayList();
						currMapFromParams.add(currentMapFromVal);
						mapFromValues.add(i, currMapFromParams);
					}
				} else if (mapFromValues.size() == 1) {
					// Example with two domains: [[a]] and per-domain values x0 and x1 becomes
					// [[a,x0],[a,x1]]. Each list is a clone, so later appends stay per domain.
					currentMapFromVal = MessageFormat.format(baseExpr, ((ArrayList) insertsTable
							.get(domains[0])).toArray());
					ArrayList tmpArray = (ArrayList) mapFromValues.remove(0);
					ArrayList tmpArray1 = (ArrayList) tmpArray.clone();
					tmpArray1.add(currentMapFromVal);
					mapFromValues.add(0, tmpArray1);
					for (int i = 1; i < domains.length; i++) {
						currentMapFromVal = MessageFormat.format(baseExpr, ((ArrayList) insertsTable
								.get(domains[i])).toArray());
						ArrayList tmpParamList = (ArrayList) tmpArray.clone();
						tmpParamList.add(currentMapFromVal);
						mapFromValues.add(i, tmpParamList);
					}
				} else if (mapFromValues.size() == domains.length) {
					for (int i = 0; i < domains.length; i++) {
						currentMapFromVal = MessageFormat.format(baseExpr, ((ArrayList) insertsTable
								.get(domains[i])).toArray());
						((ArrayList) mapFromValues.get(i)).add(currentMapFromVal);
					}
				}
			}
		}
	}

	/**
	 * Example: where text W, table Database.D.S.T and correlation "T#" give DELETE FROM
	 * Database.D.S.T AS "T#" WHERE W;.
	 */
	private String generateDeleteStatement(String where,
			String tableReference, String correlationName) {
		StringBuffer genCodeBuffer = new StringBuffer(
				"DELETE FROM " + tableReference + " AS "
						+ correlationName);
		genCodeBuffer.append(" WHERE " + where + ";\n");
		return genCodeBuffer.toString();
	}

	/**
	 * Convenience function for generating insert statements
	 * 
	 * @param columnNames
	 * @param values
	 * @return
	 */
	private String generateInsertStatement(InsertStatement insertStatement,
			ArrayList columnNames, ArrayList values) {
		// Builds INSERT INTO <table>(cols) VALUES (vals); with column names and values paired by
		// index. When any value reads "Data"."BLOB", the plain INSERT is preceded by a marked IF
		// for non-MIME sources. A marked ELSE branch follows in which each BLOB value is first
		// bound to a partDataN variable through ASBITSTREAM.
		StringBuffer sb = new StringBuffer();

		String correlationName = DATABASE_CORRELATION_NAME + "."
				+ insertStatement.getDsnName() + "."
				+ insertStatement.getSchemaName() + "."
				+ insertStatement.getTableName();

		String[] outvalues = new String[values.size()];

		boolean needsConditional = false;

		for (int i = 0; i < values.size(); i++) {
			if (((String) values.get(i)).indexOf("\"Data\".\"BLOB\"") >= 0) {
				needsConditional = true;
				break;
			}
		}

		if (needsConditional)
			sb.append("/*!{IF (stackPtr.sourceParserDomain <> 'MIME') THEN }!*/"
					+ "\n");
		// insert into <rootName>.<dsnName>.<schemaName>.<tableName>
		// (<columnNames>)
		sb.append("INSERT INTO "
				+ handleSchemaOverrides(correlationName, true));
		sb.append("(");

		// <columnNames>
		for (int i = 0; i < columnNames.size(); i++) {
			if (i > 0)
				sb.append(",");
			sb.append((String) columnNames.get(i));
		}

		// )
		sb.append(")");
		// values
		sb.append(" VALUES ");
		// ('value1','value2'... )
		sb.append("(");

		for (int i = 0; i < values.size(); i++) {
			if (i > 0)
				sb.append(",");
			sb.append((String) values.get(i));
		}

		sb.append(");" + "\n");
		if (needsConditional) {
			sb.append("/*!{ELSE" + "\n");
			for (int i = 0; i < values.size(); i++) {
				outvalues[i] = (String) values.get(i);
				if (((String) values.get(i)).indexOf("\"Data\".\"BLOB\"") >= 0) {
					// Example: with nBlobPartData at 0, a value containing "Data"."BLOB" emits
					// DECLARE partData1 BLOB ASBITSTREAM(value); and the second INSERT uses
					// partData1 in its place.
					sb.append("\tDECLARE partData" + (++nBlobPartData)
							+ " BLOB ASBITSTREAM(" + outvalues[i] + ");"
							+ "\n");
					outvalues[i] = "partData" + nBlobPartData;
				}
			}
			sb.append("INSERT INTO "
					+ handleSchemaOverrides(correlationName, true));
			sb.append("(");

			// <columnNames>
			for (int i = 0; i < columnNames.size(); i++) {
				if (i > 0)
					sb.append(",");
				sb.append((String) columnNames.get(i));
			}

			// )
			sb.append(")");
			// values
			sb.append(" VALUES ");
			// ('value1','value2'... )
			sb.append("(");

			for (int i = 0; i < values.size(); i++) {
				if (i > 0)
					sb.append(",");
				sb.append(outvalues[i]);
			}

			sb.append(");" + "\n");
			sb.append("END IF;}!*/" + "\n");
		}
		return sb.toString();
	}

	/**
	 * Builds the CALL to the wrapper procedure. OUT parameters (mode 4) get fresh null fields.
	 * Other parameters take the mapped value whose column name matches case-insensitively, or else
	 * a fresh null InParm field. One ResultSetN[] argument per result set comes last.
	 */
	private String generateSProcStatement(
			StoredProcedureStatement sProcStatement, ArrayList columnNames,
			ArrayList values) {
		StringBuffer output = new StringBuffer();

		String procName = sProcStatement.getProcedureName();
		RLStoredProcedure rlSProc = (RLStoredProcedure) sProcStatement
				.getMappable();
		String rsName = "";

		String pathName = sProcStatement.getTargetMapName();
		// indexOf == 0 means the name starts with the prefix; otherwise rsName stays empty and the
		// field names have no prefix.
		if (pathName.indexOf(_dbTargetMapPrefix) == 0)
			rsName = sProcStatement.getTargetMapName().substring(
					_dbTargetMapPrefix.length());

		int numResultSets = rlSProc.getResultSets();

		ArrayList procParams = new ArrayList();

		int countInParams = 0;
		int countOutParams = 0;
		boolean inParamNotFound = false;

		for (Iterator i = rlSProc.getParms().iterator(); i.hasNext();) {
			RLParameter rlparam = (RLParameter) i.next();
			// OUT parameter
			if (rlparam.getMode() == 4) {
				countOutParams++;
				// Example: rsName RS and the first OUT parameter give CREATE FIELD
				// localStackPtr.RSOutParm1 VALUE NULL; and the argument localStackPtr.RSOutParm1.
				String outField = "CREATE FIELD localStackPtr." + rsName
						+ "OutParm" + countOutParams + " VALUE NULL;\n";
				output.append(outField);
				procParams.add("localStackPtr." + rsName + "OutParm"
						+ countOutParams);
			} else {
				String paramName = rlparam.getName();
				inParamNotFound = true;
				for (int indexOfColumnNames = 0; indexOfColumnNames < columnNames
						.size(); indexOfColumnNames++) {
					if (paramName.equalsIgnoreCase((String) columnNames
							.get(indexOfColumnNames))) {
						procParams.add((String) values.get(indexOfColumnNames));
						inParamNotFound = false;
						break;
					}
				}
				if (inParamNotFound) {
					String inField = "CREATE FIELD localStackPtr." + rsName
							+ "InParm" + ++countInParams + " VALUE NULL;\n";
					output.append(inField);
					procParams.add("localStackPtr." + rsName + "InParm"
							+ countInParams);
				}
			}
		}

		// create call statement to run the procedure.
		int endOfProcedureName = procName.indexOf('(');

		// Check if this is a valid Procedure name
		if (endOfProcedureName != -1) {
			// Names without '(' produce no CALL, in line with generateSProcCode, which creates no
			// procedure for them.
			procName = procName.substring(0, endOfProcedureName);
			output.append("CALL ");

			int endOfFileName = mapFile.getName().lastIndexOf(".msgmap");
			// Example: DSN D, schema S, procedure P, folder F and file m.msgmap give
			// WBIMB_D_S_P_F_m. generateSProcCode uses the same rule, so the CALL name and the
			// CREATE name are equal.
			String internalProcedureName = INTERNAL_PROC_PREFIX
					+ sProcStatement.getDsnName() + "_"
					+ sProcStatement.getSchemaName() + "_" + procName + "_"
					+ mapFile.getParent().getName() + "_"
					+ mapFile.getName().substring(0, endOfFileName);

			output.append(internalProcedureName);
			output.append("(");
			Iterator params = procParams.iterator();

			while (params.hasNext()) {
				output.append((String) params.next());
				// A comma follows each parameter unless it is the last one and there are no result
				// sets. The result set arguments follow, separated by commas.
				if (params.hasNext() || numResultSets > 0)
					output.append(',');
			}

			for (int i = 1; i <= rlSProc.getResultSets(); i++) {
				output.append("localStackPtr." + rsName + "ResultSet" + i
						+ "[]");
				if (i < rlSProc.getResultSets())
					output.append(',');
			}
			output.append(");" + "\n");
		}

		return output.toString();
	}

	/**
	 * Generates create procedure text
	 * 
	 * @param sProcStatement
	 */
	private void generateSProcCode(StoredProcedureStatement sProcStatement) {
		// Generates CREATE PROCEDURE <wrapper>( IN|INOUT|OUT name type,...) LANGUAGE DATABASE
		// [DYNAMIC RESULT SETS n] EXTERNAL NAME "schema.proc"; and stores it in storedProcedures
		// for output beside the map procedure.
		StringBuffer output = new StringBuffer();
		String procedureName = sProcStatement.getProcedureName();
		int endOfProcedureName = procedureName.indexOf('(');

		// To prevent creating procedures for native sql maps and procedures
		// with incorrect syntax
		if (endOfProcedureName != -1) {

			if (storedProcedures.get(procedureName) == null) {
				procedureName = procedureName.substring(0, endOfProcedureName);
				int endOfFileName = mapFile.getName().lastIndexOf(".msgmap");
				String internalProcedureName = INTERNAL_PROC_PREFIX
						+ sProcStatement.getDsnName() + "_"
						+ sProcStatement.getSchemaName() + "_" + procedureName
						+ "_" + mapFile.getParent().getName() + "_"
						+ mapFile.getName().substring(0, endOfFileName);

				RLStoredProcedure rlSProc = (RLStoredProcedure) sProcStatement
						.getMappable();
				if (rlSProc != null) {

					output.append("CREATE PROCEDURE ");
					output.append(internalProcedureName);
					output.append("( ");

					for (Iterator i = rlSProc.getParms().iterator(); i
							.hasNext();) {
						RLParameter rlparam = (RLParameter) i.next();
						String rlparamDataType = findParmTypeName(rlSProc,
								rlparam, sProcStatement.getProcedureName());
						// Parameters whose type cannot be read from the procedure name are left
						// out of the list. Modes 1, 2 and 4 map to IN, INOUT and OUT; other modes
						// get no direction keyword.
						String esqlDataType = convertSQLTypeToEsqlType(rlparamDataType);

						if (rlparamDataType.length() > 0) {
							switch (rlparam.getMode()) {
							case 1:
								output.append("IN ");
								break;
							case 2:
								output.append("INOUT ");
								break;
							case 4:
								output.append("OUT ");
								break;
							default:
								break;
							}

							output.append(rlparam.getName());
							output.append(' ');
							output.append(esqlDataType);
							if (i.hasNext())
								output.append(',');
						}

					}
					output.append(')');
					output.append(" LANGUAGE DATABASE");
					if (rlSProc.getResultSets() > 0) {
						output.append(" DYNAMIC RESULT SETS ");
						output.append(rlSProc.getResultSets());
					}
					output.append(" EXTERNAL NAME ");
					output.append('\"');
					output.append(rlSProc.getSchema().getName());
					output.append('.');
					output.append(procedureName);
					output.append('\"');
					output.append(';'); // Append a semi-colon to end the
										// statement
					output.append('\n');
					// The key is the wrapper name followed by the bracketed part of the procedure
					// name, for example WBIMB_D_S_P_F_m(a INTEGER).
					storedProcedures.put(internalProcedureName
							+ sProcStatement.getProcedureName().substring(
									endOfProcedureName), output.toString());
				}
			}
		}
	}

	// this will get the parameter type name according to the position on the
	// sent in procedure string.
	// to catch procedures that have the same name and number of parameters
	// but with different parameter types this method must be called separately
	// for each parameter.
	private String findParmTypeName(RLStoredProcedure rlProc, RLParameter parm,
			String procedureNameLongForm) {
		// Reads the type by position from the text between the brackets. For "P(a INTEGER, b
		// VARCHAR)" and the parameter at index 1, the second comma-separated token " b VARCHAR"
		// gives VARCHAR. Returns an empty string when the position is missing or the name has no
		// bracketed part.
		String typeName = "";
		int occurrenceNumber;
		// find position of the parm so we can find it in the procedure string.
		if (parm.getName() != null) {
			occurrenceNumber = rlProc.getParms().indexOf(parm);
			if (occurrenceNumber != -1) {
				StringTokenizer withParentheses, noParentheses;
				try {
					withParentheses = new StringTokenizer(procedureNameLongForm,
							"()");
					if (withParentheses.hasMoreTokens()) {
						// throw away the procedure name
						withParentheses.nextToken();
						if (withParentheses.hasMoreElements()) {
							// the part between the parentheses
							String parms = withParentheses.nextToken();

							int jj = 0;
							noParentheses = new StringTokenizer(parms, ",");
							while (noParentheses.hasMoreTokens()) {
								// At the matching position the token is split on whitespace: the
								// first word is the parameter name and the second is the type.
								if (jj == occurrenceNumber) {
									StringTokenizer token = new StringTokenizer(
											noParentheses.nextToken());
									// throw away the parameter name
									token.nextToken();
									if (token.hasMoreTokens()) {
										// the parameter type
										return token.nextToken();
									}
								} else {
									// suck in the parameter to throw it away
									noParentheses.nextToken();
									jj++;
								}
							}
							return typeName;
						}
					}
				} catch (NoSuchElementException nse) {
				}
			}
		}
		return typeName;
	}

	/**
	 * Only these SQL type names are renamed; convertSQLTypeToEsqlType passes every other name
	 * through unchanged.
	 */
	private void createSqlToEsqlHashtable() {
		sqlToEsqlTypeHashtable = new Hashtable();
		sqlToEsqlTypeHashtable.put("VARCHAR", "CHARACTER");
		sqlToEsqlTypeHashtable.put("CLOB", "CHARACTER");
		sqlToEsqlTypeHashtable.put("SMALLINT", "INTEGER");
		sqlToEsqlTypeHashtable.put("BIGINT", "INTEGER");
		sqlToEsqlTypeHashtable.put("REAL", "FLOAT");
		sqlToEsqlTypeHashtable.put("DOUBLE", "FLOAT");
	}

	/**
	 * Example: VARCHAR gives CHARACTER, and DECIMAL is returned as is. A null name makes
	 * Hashtable.get throw, which yields an empty string.
	 */
	private String convertSQLTypeToEsqlType(String rlparamDataType) {
		if (sqlToEsqlTypeHashtable == null) {
			// none set yet.
			createSqlToEsqlHashtable();
		}
		try {
			String esqlType = (String) sqlToEsqlTypeHashtable
					.get(rlparamDataType);
			if (esqlType == null)
				return rlparamDataType;
			else
				return esqlType;

		} catch (Exception ex) {
			return "";
		}
	}

	/**
	 * Convenience method to create the UpdateStatement for ESQL
	 * 
	 * @param updateStatement
	 * @param columnNames
	 * @param values
	 * @param correlationName
	 * @return
	 */
	private String generateUpdateStatement(UpdateStatement updateStatement,
			ArrayList columnNames, ArrayList values, String correlationName,
			String where) {
		// Builds UPDATE <table> AS <corr> SET col = val,... with an optional WHERE. When a value
		// reads "Data"."BLOB", it uses the same marked MIME and non-MIME branches as
		// generateInsertStatement.
		StringBuffer sb = new StringBuffer();

		String name = DATABASE_CORRELATION_NAME + "."
				+ updateStatement.getDsnName() + "."
				+ updateStatement.getSchemaName() + "."
				+ updateStatement.getTableName();

		boolean needsConditional = false;
		String[] outvalues = new String[values.size()];

		for (int i = 0; i < values.size(); i++) {
			if (((String) values.get(i)).indexOf("\"Data\".\"BLOB\"") >= 0) {
				needsConditional = true;
				break;
			}
		}
		if (needsConditional)
			sb.append("/*!{IF (stackPtr.sourceParserDomain <> 'MIME') THEN }!*/"
					+ "\n");

		sb.append("\tUPDATE "
				+ handleSchemaOverrides(name, true) + " AS "
				+ correlationName + "\n");
		sb.append("\t\tSET ");

		for (int i = 0; i < columnNames.size(); i++) {
			if (i > 0)
				sb.append(",");
			sb.append((String) columnNames.get(i) + " = "
					+ (String) values.get(i));
		}
		// the where expression is optional
		if (where != null)
			sb.append("\n\t\tWHERE " + where + ";"
					+ "\n");
		else
			sb.append(";" + "\n");
		if (needsConditional) {
			sb.append("/*!{ELSE" + "\n");

			for (int i = 0; i < values.size(); i++) {
				outvalues[i] = (String) values.get(i);
				if (((String) values.get(i)).indexOf("\"Data\".\"BLOB\"") >= 0) {
					sb.append("\tDECLARE partData" + (++nBlobPartData)
							+ " BLOB ASBITSTREAM(" + outvalues[i] + ");"
							+ "\n");
					outvalues[i] = "partData" + nBlobPartData;
				}
			}
			sb.append("\tUPDATE "
					+ handleSchemaOverrides(name, true) + " AS "
					+ correlationName + "\n");
			sb.append("\t\tSET ");

			for (int i = 0; i < columnNames.size(); i++) {
				if (i > 0)
					sb.append(",");
				sb.append((String) columnNames.get(i) + " = " + outvalues[i]);
			}
			// the where expression is optional
			if (where != null)
				sb.append("\n\t\tWHERE " + where + ";"
						+ "\n");
			else
				sb.append(";" + "\n");
			sb.append("END IF;}!*/" + "\n");
		}
		return sb.toString();
	}

	/**
	 * Visit a CallOperationStatement
	 * 
	 * @param callOperationStatement
	 */
	public void visit(CallOperationStatement callOperationStatement) {

		// Wraps the call in a push and a pop of a global stack frame and appends
		// InputLocalEnvironment as the last argument of the generated call.
		StringBuffer genCodeBuffer = new StringBuffer();
		Expression expression = callOperationStatement.getExpression();

		if (expression != null) {
			StringBuffer sb = new StringBuffer();
			int startOffset = callOperationStatement.getStartOffset();
			int currOffset = this.debugTableHelper.getStartOffset();
			this.debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(),
					sb.toString());

			esqlExpressionVisitor.handleExpression(expression);
			String expr = esqlExpressionVisitor.getGeneratedESQLExpression();

			HashMap insertsTable = esqlExpressionVisitor.getInsertsTable();
			int nParsers = insertsTable.size();
			ArrayList params;

			params = new ArrayList();
			ArrayList pushParams = new ArrayList();
			// Push the GlobalStackFrame
			pushParams.add("sql.map.WBIMB_ESQL_SYS_LIB_PushGlobalStackFrame(stackPtr)");
			genCodeBuffer.append(MessageFormat.format("CALL {0};"
					+ "\n", pushParams.toArray()));

			if (nParsers == 0) {
				sb.append(indentString(MessageFormat.format(expr, params
						.toArray())));
				// The last character of the formatted call text is replaced. With no inserts,
				// InputLocalEnvironment is added with no comma. With inserts, ",
				// InputLocalEnvironment);" is used, so text ending f(x) becomes f(x,
				// InputLocalEnvironment);.
				int i = sb.length();
				sb.replace(i - 1, i,
						"InputLocalEnvironment);" + "\n");
				genCodeBuffer.append(sb.toString());

			} else if (nParsers == 1) {
				sb.append(indentString(MessageFormat.format(expr, ((ArrayList) insertsTable
						.get(domains[0])).toArray())));
				int i = sb.length();
				sb.replace(i - 1, i,
						", InputLocalEnvironment);" + "\n");
				genCodeBuffer.append(sb.toString());

			} else if (nParsers == this.domains.length) {
				for (int i = 0; i < this.domains.length; i++) {

					params = (ArrayList) insertsTable.get(domains[i]);
					String switchStatement = attributeConstantConditionals[i];
					sb.append(switchStatement);
					if (switchStatement == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t "){						
						sb.append("/*!{" + indentString(MessageFormat.format(expr, params.toArray())));
						int index = sb.length();
						sb.replace(index - 1, index, ", InputLocalEnvironment);" + "\n" + "}!*/");
					}
					else {
						sb.append(indentString(MessageFormat.format(expr, params.toArray())));
						int index = sb.length();
						sb.replace(index - 1, index, ", InputLocalEnvironment);" + "\n");}
				}
					sb.append("END IF;" + "\n");
					genCodeBuffer.append(sb.toString());
				}

			params = new ArrayList();
			// Pop the GlobalStackFrame
			params.add("sql.map.WBIMB_ESQL_SYS_LIB_PopGlobalStackFrame(stackPtr)");
			genCodeBuffer.append(MessageFormat.format("CALL {0};"
					+ "\n", params.toArray()));

			// UDR publishing
			ArrayList arrSymbolReferences = esqlExpressionVisitor.getMapUDRCall();
			searchAndPublishUDRReferenceSymbols(arrSymbolReferences, sb,
					currOffset);

			this.resolvedContents = genCodeBuffer.toString();
			this.debugTableHelper.setDebugInfoAfterVisit(startOffset, currOffset,
					currOffset + this.resolvedContents.length(), true);
		} else {
			// Null expression
			int startOffset = callOperationStatement.getStartOffset();
			int currOffset = this.debugTableHelper.getStartOffset();
			this.debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(),
					"");
			this.resolvedContents = "";
			this.debugTableHelper.setDebugInfoAfterVisit(startOffset, currOffset,
					currOffset + this.resolvedContents.length(), true);
		}
	}

	/**
	 * Visit a ColumnStatement
	 * 
	 * @param columnStatement
	 */
	public void visit(ColumnStatement columnStatement) {
		// Each child is accepted in the loop's update step, after it has been fetched and cast, so
		// every child of the column is visited in order. The MapFrom child records the column name
		// and value.
		Statement statement;
		for (Iterator iterator = columnStatement.getBlockContents().iterator(); iterator
				.hasNext(); statement.accept(this)) {
			statement = (Statement) iterator.next();
		}

	}

	/**
	 * Visit a DeleteStatement
	 * 
	 * @param deleteStatement
	 */
	public void visit(DeleteStatement deleteStatement) {
		// Registers correlation "T#" for the table path built from the root name, so where-clause
		// column paths resolve to it. The DELETE itself uses the Database-prefixed path.
		StringBuffer sb = new StringBuffer();
		HashMap map = new HashMap();
		StringBuffer temp = new StringBuffer();
		temp.append(deleteStatement.getRootName() + "."
				+ deleteStatement.getDsnName() + "."
				+ deleteStatement.getSchemaName() + "."
				+ deleteStatement.getTableName());
		String tableReference = handleSchemaOverrides(DATABASE_CORRELATION_NAME
				+ "."
				+ deleteStatement.getDsnName()
				+ "."
				+ deleteStatement.getSchemaName()
				+ "."
				+ deleteStatement.getTableName(), true);
		String correlationName = "\"T#\"";
		map.put(temp.toString(), correlationName);
		expressionState.setDBCorrelationReferences(map);

		int startOffset = deleteStatement.getStartOffset();
		int currOffset = this.debugTableHelper.getStartOffset();

		Expression whereExpr = deleteStatement.getWhereClause();
		ArrayList sourceDomains = new ArrayList();

		// Without a where clause no DELETE is generated and the output is empty.
		if (whereExpr != null) {

			esqlExpressionVisitor.handleExpression(whereExpr);
			String esqlExpr = esqlExpressionVisitor
					.getGeneratedESQLExpression();

			HashMap insertsTable = esqlExpressionVisitor.getInsertsTable();

			if (insertsTable.size() == 0) {
				ArrayList parameters = new ArrayList();
				sourceDomains.add(MessageFormat.format(esqlExpr, parameters
						.toArray()));
			} else {

				for (int i = 0; i < insertsTable.size(); i++) {
					ArrayList parameters = (ArrayList) insertsTable.get(domains[i]);
					sourceDomains.add(MessageFormat.format(esqlExpr, parameters
							.toArray()));
				}
			}

			int nParsers = sourceDomains.size();

			if (nParsers == 1) {
				sb.append(this.generateDeleteStatement((String) sourceDomains
						.get(0), tableReference, correlationName));
			} else if (nParsers == this.domains.length) {
				for (int i = 0; i < nParsers; i++) {
					String switchStatement = attributeConstantConditionals[i];
					sb.append(switchStatement);
					if (switchStatement == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t "){
						sb.append("/*!{" + this.generateDeleteStatement((String) sourceDomains.get(i),
										tableReference, correlationName) + "}!*/");
					}
					else {
						sb.append(this.generateDeleteStatement((String) sourceDomains.get(i),
										tableReference, correlationName));
					}
				}
				sb.append("END IF;" + "\n");
			}

			ArrayList udrGenInfos = esqlExpressionVisitor.getESQLUDRCall();
			if (udrGenInfos != null && !udrGenInfos.isEmpty())
				searchAndPublishUDRReferenceSymbols(udrGenInfos, sb, currOffset);

		}

		this.debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(), "");

		this.resolvedContents = sb.toString();
		this.debugTableHelper.setDebugInfoAfterVisit(startOffset, currOffset, currOffset
				+ this.resolvedContents.length(), true);
	}

	/**
	 * Visit a InsertStatement
	 * 
	 * @param insertStatement
	 */
	public void visit(InsertStatement insertStatement) {
		// The children fill mappableNameList and mapFromValues through visitRdbTargetMapFrom. UDR
		// references are gathered in a set, so duplicates are published once.
		Set udrs = new HashSet();
		Statement statement;
		int nParsers;
		int nCurrInsertStatements;
		StringBuffer sb = new StringBuffer();
		for (Iterator iterator = insertStatement.getBlockContents().iterator(); iterator
				.hasNext();) {
			statement = (Statement) iterator.next();
			statement.accept(this); // Calls visitRdbTargetMapFrom
			ArrayList udrGenInfos = esqlExpressionVisitor.getESQLUDRCall();
			if (udrGenInfos != null)
				udrs.addAll(udrGenInfos);
		}

		// Length of mappableName array
		nCurrInsertStatements = mappableNameList.size();
		// Length of the arraylist of mapFromValues arrays, one per source
		// parser domain when parser switching is needed
		nParsers = mapFromValues.size();
		// Non zero elements where encountered
		if (nCurrInsertStatements > 0 && nParsers > 0) {
			// One value list gives one INSERT, and one list per domain gives one branch per
			// domain. The lists are cleared after output because they are shared fields.
			ArrayList values = (ArrayList) mapFromValues.get(0);
			if (nParsers == 1) {
				sb.append(indentString((String) generateInsertStatement(
						insertStatement, mappableNameList, values)));
			} else if (nParsers == this.domains.length) {
				// apply parser switching
				for (int i = 0; i < this.domains.length; i++) {
					values = (ArrayList) mapFromValues.get(i);
					String switchStatement = attributeConstantConditionals[i];
					sb.append(indentString(switchStatement));
					
					if (switchStatement == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t "){
						sb.append("/*!{" + indentString(this.generateInsertStatement(insertStatement,
										mappableNameList, values))+ "}!*/");
					}
					else {
						sb.append(indentString(this.generateInsertStatement(insertStatement,
										mappableNameList, values)));	
					}
				
				}
				sb.append("END IF;" + "\n");
			}
		}
		// Clear once insert statement has been output
		mappableNameList.clear();
		mapFromValues.clear();
		int startOffset = insertStatement.getStartOffset();
		int currOffset = this.debugTableHelper.getStartOffset();

		if (!udrs.isEmpty())
			searchAndPublishUDRReferenceSymbols(udrs, sb, currOffset);

		this.debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(), "");

		this.resolvedContents = sb.toString();
		this.debugTableHelper.setDebugInfoAfterVisit(startOffset, currOffset, currOffset
				+ this.resolvedContents.length(), true);
	}

	/**
	 * Visit a ParameterStatement
	 * 
	 * @param parameterStatement
	 */
	public void visit(ParameterStatement parameterStatement) {
		// The ParameterStatement holds a single MapFromStatement
		MapFromStatement mapFrom = parameterStatement.getMapFrom();
		if (mapFrom != null)
			mapFrom.accept(this);
	}

	/**
	 * Visit a StoredProcedureStatement
	 * 
	 * @param sProcStatement
	 */
	public void visit(StoredProcedureStatement sProcStatement) {
		// The CREATE PROCEDURE text is registered first. The for loop's update step collects UDR
		// references after each child has been accepted.
		this.generateSProcCode(sProcStatement);
		StringBuffer sb = new StringBuffer();
		Statement statement;
		Set udrs = new HashSet();

		for (Iterator iterator = sProcStatement.getBlockContents().iterator(); iterator
				.hasNext(); udrs.addAll(esqlExpressionVisitor.getESQLUDRCall())) {
			statement = (Statement) iterator.next();
			statement.accept(this); // Calls visitRdbTargetMapFrom
		}

		// Length of mappableName array
		int nCurrentSProcStatements = mappableNameList.size();
		// Length of mapFromValues array
		int nParsers = mapFromValues.size();

		// With no mapped values the CALL is still generated from empty lists, so every IN
		// parameter is bound to a fresh null field.
		if (nCurrentSProcStatements > 0 && nParsers > 0) {
			ArrayList values = (ArrayList) mapFromValues.get(0);
			if (nParsers == 1) {
				sb.append(indentString(this.generateSProcStatement(sProcStatement, mappableNameList,
								values)));
			} else if (nParsers == this.domains.length) {
				// apply parser switching
				for (int i = 0; i < this.domains.length; i++) {
					values = (ArrayList) mapFromValues.get(i);
					String switchStatement = attributeConstantConditionals[i];
					sb.append(indentString(switchStatement));
					if (switchStatement == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t "){
						sb.append("/*!{" + indentString(this.generateSProcStatement(sProcStatement, 
							mappableNameList,values)) + "}!*/" );
					}
					else {
						sb.append(indentString(this.generateSProcStatement(sProcStatement, mappableNameList,
								values)));
					}
				}
				sb.append("END IF;" + "\n");
			}
		} else
			sb.append(indentString(this.generateSProcStatement(sProcStatement, mappableNameList,
					new ArrayList())));

		// Clear once the statement has been output
		mappableNameList.clear();
		mapFromValues.clear();
		int startOffset = sProcStatement.getStartOffset();
		int currOffset = this.debugTableHelper.getStartOffset();

		if (!udrs.isEmpty())
			searchAndPublishUDRReferenceSymbols(udrs, sb, currOffset);

		this.debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(), "");

		this.resolvedContents = sb.toString();
		this.debugTableHelper.setDebugInfoAfterVisit(startOffset, currOffset, currOffset
				+ this.resolvedContents.length(), true);
	}

	/**
	 * Visit a UpdateStatement
	 * 
	 * @param updateStatement
	 */
	public void visit(UpdateStatement updateStatement) {
		// Registers correlation "T#" for the table path, so column paths in the values and in the
		// where clause resolve to the updated table.
		StringBuffer sb = new StringBuffer();
		String correlationName = "\"T#\"";
		// Construct the name of the table
		String name = updateStatement.getRootName() + "."
				+ updateStatement.getDsnName() + "."
				+ updateStatement.getSchemaName() + "."
				+ updateStatement.getTableName();

		HashMap map = new HashMap();
		map.put(name, correlationName);
		expressionState.setDBCorrelationReferences(map);
		Set udrs = new HashSet();
		 // Iterate over the blockContents of this update statement
		Statement s;
		for (Iterator iterator = updateStatement.getBlockContents().iterator(); iterator
				.hasNext();) {
			s = (Statement) iterator.next();
			s.accept(this); // Calls visitRdbTargetMapFrom
			ArrayList udrGenInfos = esqlExpressionVisitor.getESQLUDRCall();
			if (udrGenInfos != null)
				udrs.addAll(udrGenInfos);
		}

		// Length of mappableName array
		int nCurrentSProcStatements = mappableNameList.size();
		// Length of mapFromValues array
		int nParsers = mapFromValues.size();
		// The UPDATE is emitted only when at least one column value exists. The where clause is
		// formatted per domain like the values. The pairing of value lists and where texts selects
		// one of six shapes: one and none, per domain and none, one and one, one and per domain,
		// per domain and one, or equal counts.
		if (nCurrentSProcStatements > 0 && nParsers > 0) {
			ArrayList values = (ArrayList) mapFromValues.get(0);
			Expression whereExpr = updateStatement.getWhereClause();
			ArrayList sourceDomains = new ArrayList();

			if (whereExpr != null) {
				esqlExpressionVisitor.handleExpression(whereExpr);
				String esqlExpr = esqlExpressionVisitor
						.getGeneratedESQLExpression();
				HashMap insertsTable = esqlExpressionVisitor.getInsertsTable();

				if (insertsTable.size() == 0) {
					ArrayList parameters = new ArrayList();
					sourceDomains.add(MessageFormat.format(esqlExpr, parameters
							.toArray()));
				} else {

					for (int i = 0; i < insertsTable.size(); i++) {
						ArrayList parameters = (ArrayList) insertsTable.get(domains[i]);
						sourceDomains.add(MessageFormat.format(esqlExpr,
								parameters.toArray()));
					}
				}
				udrs.addAll(esqlExpressionVisitor.getESQLUDRCall());
			}
			// apply parser switching
			int nWheres = sourceDomains.size();
			if (nParsers == 1 && nWheres == 0) {
				values = (ArrayList) mapFromValues.get(0);
				sb.append(generateUpdateStatement(updateStatement,
						mappableNameList, values, correlationName, null));
			} else if (nParsers == this.domains.length && nWheres == 0) {
				for (int i = 0; i < nParsers; i++) {
					values = (ArrayList) mapFromValues.get(i);
					String switchStatement = attributeConstantConditionals[i];
					sb.append(switchStatement);
					// Check to see if we need to generate a commented section here
					if (switchStatement == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t ")
					{
						sb.append("/*!{" + this.generateUpdateStatement(updateStatement,
								mappableNameList, values, correlationName, null) + "}!*/");
					}
					else {
						sb.append(this.generateUpdateStatement(updateStatement,
								mappableNameList, values, correlationName, null));
					}
				}
				sb.append("END IF;" + "\n");
			} else if (nParsers == 1 && nWheres == 1) {
				values = (ArrayList) mapFromValues.get(0);
				sb.append(generateUpdateStatement(updateStatement, mappableNameList, values,correlationName, (String) sourceDomains.get(0)));
			} else if (nParsers == 1 && nWheres == this.domains.length) {
				values = (ArrayList) mapFromValues.get(0);
				for (int i = 0; i < nWheres; i++) {
					String switchStatement = attributeConstantConditionals[i];
					sb.append(switchStatement);					
					if (switchStatement == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t "){
						sb.append("/*!{" + this.generateUpdateStatement(updateStatement,
								mappableNameList, values, correlationName,

								(String) sourceDomains.get(i)) + "}!*/" );
					}
					else {
						sb.append(this.generateUpdateStatement(updateStatement,
								mappableNameList, values, correlationName,
								(String) sourceDomains.get(i)));
					}
				}
				sb.append("END IF;" + "\n");
			} else if (nParsers == this.domains.length && nWheres == 1) {
				// A single where text is shared by every per-domain branch, while the value list
				// changes with each branch.
				String where = (String) sourceDomains.get(0);
				for (int i = 0; i < nParsers; i++) {
					values = (ArrayList) mapFromValues.get(i);
					String switchStatement = attributeConstantConditionals[i];
					sb.append(switchStatement);
					if (switchStatement == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t "){
						sb.append("/*!{" +
								this.generateUpdateStatement(updateStatement,
										mappableNameList, values,
										correlationName,
										(String) sourceDomains.get(0))  + "}!*/");
					}
					else {
						sb.append(this.generateUpdateStatement(updateStatement,
								mappableNameList, values, correlationName,
								(String) sourceDomains.get(0)));
					}
				}
				sb.append("END IF;" + "\n");
			} else if (nParsers == nWheres) {
				for (int i = 0; i < nParsers; i++) {
					values = (ArrayList) mapFromValues.get(i);
					String switchStatement = attributeConstantConditionals[i];
					sb.append(switchStatement);
					if (switchStatement == "--!{ELSEIF (stackPtr.sourceParserDomain LIKE 'XMLNSC') THEN\n\t "){
						sb.append("/*!{" + this.generateUpdateStatement(updateStatement,
									mappableNameList, values, correlationName,

							(String) sourceDomains.get(i)) + "}!*/");
					}
					else {
						sb.append(this.generateUpdateStatement(updateStatement,
								mappableNameList, values, correlationName,
								(String) sourceDomains.get(i)));
					}
				}
				sb.append("END IF;" + "\n");
			}
		}
		int startOffset = updateStatement.getStartOffset();
		int currOffset = this.debugTableHelper.getStartOffset();

		if (!udrs.isEmpty())
			searchAndPublishUDRReferenceSymbols(udrs, sb, currOffset);

		// Cleared even when no UPDATE was generated, so the next database statement starts with
		// empty lists.
		mappableNameList.clear();
		mapFromValues.clear();

		this.debugTableHelper.setDebugInfoBeforeVisit(startOffset, new ArrayList(), "");

		this.resolvedContents = sb.toString();
		this.debugTableHelper.setDebugInfoAfterVisit(startOffset, currOffset, currOffset
				+ this.resolvedContents.length(), true);

	}

}
