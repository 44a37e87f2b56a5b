package com.ibm.etools.mapping.codegen.esql;

import com.ibm.etools.mapping.codegen.debug.ESQLCodeGenDebugTableHelper;
import com.ibm.etools.mapping.codegen.expression.esql.DomainSensitiveEsqlExps;
import com.ibm.etools.mapping.codegen.expression.esql.ESQLExpressionCodeGenVisitor;
import com.ibm.etools.mapping.codegen.expression.esql.SourceExpressionState;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSet;
import com.ibm.etools.mapping.maplang.StoredProcedureReturnValue;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.maplang.TargetNamespace;
import com.ibm.etools.mapping.msg.AssemblyHeader;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.TypeStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.msg.WildcardStatement;
import com.ibm.etools.mapping.msg.emf.MessageHeaderConstants;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mapping.xsd.XSDApiHelper;
import com.ibm.etools.mapping.xsd.XSDGroupVisitor;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.MessageSetsTable;
import com.ibm.etools.mft.rdb.protocol.RDBDataTypeConverter;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.GplangFactory;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.modelbase.sql.routines.Routine;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * This class generates an ESQL procedure that performs the code generation for
 * message mapping statements.
 */
public class EsqlMapCodeGenVisitor extends
		AbstractESQLCodeGenCommonCommandVisitor implements
		IMsgMapStatementVisitor, IRdbMapStatementVisitor {

	public static final String copyright = "Licensed Material - Property of Sample Vendor. All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Name of the generated ESQL procedure. It also forms part of the
	 * "WBIMB_<procedure>_<node>_<routine>" names of stored procedure wrappers, and
	 * visit(StoredProcedureStatement) overwrites it with a form free of special characters.
	 */
	private String esqlProcedureName;
	/**
	 * Edit domain that supplies mappables, message bodies, the map operation and namespace lookups
	 * for every visit in this class.
	 */
	private EditDomain editDomain;
	/**
	 * Parameter list text built by createMapProcedure; it stays empty until visit(MapOperation)
	 * has run, so getGeneratedSignature is only meaningful afterwards.
	 */
	private String generatedSignature = new String();
	/**
	 * CREATE PROCEDURE statements for called database routines, keyed by the declaration text up
	 * to the first closing parenthesis, so a routine called from several map statements with the
	 * same wrapper name and parameters is stored once.
	 */
	private HashMap<String, String> storedProcedures = new HashMap<String, String>();
	/**
	 * ESQL wrappers for Java methods, keyed by the generated function name; a later call that
	 * produces the same name replaces the earlier entry.
	 */
	private HashMap<String, String> javaMethodMap = new HashMap<String, String>();
	/**
	 * Namespace declarations of the map operation, captured in createMapProcedure when the DECLARE
	 * ... NAMESPACE lines are emitted.
	 */
	private EList mapNamespaces;
	/**
	 * Correlation name handed to the stored procedure schema override logic; when that logic
	 * returns null the generated CALL carries no IN clause.
	 */
	private static String DATABASE_CORRELATION_NAME = "Database";
	// use Db2 Identifier to define a correlation Name
	private static final String TABLE_CORRELATION_NAME = "\"WBIMB_T_\"";
	/**
	 * Running counter for database correlation names: each select visitor starts from it and hands
	 * back its last value, so aliases stay distinct across all selects of one procedure.
	 */
	private int dbCorrelationIndex;
	/**
	 * Suffix counter for CallParam variables. It is never reset, so names stay unique across every
	 * call in one procedure. Example: a first call with two arguments declares CallParam0 and
	 * CallParam1, and the next call starts at CallParam2.
	 */
	private int callParamIndex;
	/**
	 * Source and target map roots, sorted by EsqlMsgRDBMapRootVisitor in visit(MapOperation);
	 * createMapProcedure derives the signature, runtime parser detection and the submap flag from
	 * them, and header folders search the sources for an MQRFH2 header.
	 */
	private ArrayList msgSourceRoots;
	private ArrayList msgTargetRoots;
	/**
	 * True for a map that is not the container input map and has at least one message target; it
	 * drives runtime parser detection and the naming of the first target element.
	 */
	private boolean isMsgSubmap;
	/**
	 * True only while visitLocalEnvironmentFolder resolves its children; while set, every path is
	 * built on outputLEFieldRef with an empty parser name instead of on msgTargetFieldRef.
	 */
	private boolean isLocalEnvironmentParented;
	/**
	 * Path builder rooted at OutputLocalEnvironment, recreated at the start of each target map.
	 */
	private EsqlMessageFieldReference outputLEFieldRef;
	/**
	 * Parser domain of the current target message, chosen by setTargetMessageParserDomain; a
	 * target root without a MessageHandle leaves the value from the previous target map in place.
	 */
	private String targetMessageParserDomain;
	/**
	 * Parser of the folder being generated: a header folder name or the body domain. While it is
	 * null, path elements are built with both the XMLNSC and the XML type expressions.
	 */
	private String currentTargetParser;
	/**
	 * Set at the start of each target map and cleared by the first element, attribute, type or
	 * wildcard visit; in a submap that first element names the target field itself instead of
	 * adding a child.
	 */
	private boolean firstElement;
	/**
	 * Target map being generated; header copying, message body lookup, bitstream parsing and
	 * MQRFH2 type insertion all read it.
	 */
	private MsgTargetMapStatement currentTargetMap;
	/**
	 * Guards generateHeaders so the header copy call is emitted at most once per target map.
	 */
	private boolean currentTargetMapHeaderCopied;
	/**
	 * Set while a main map's message body element resolves its children, so nested elements bypass
	 * the folder-name dispatch in visit(ElementMsgStatement).
	 */
	private boolean visitingMessageBody;
	/**
	 * Path builder rooted at the target parameter; element, attribute and wildcard visits push a
	 * segment before resolving their children and pop it afterwards, so pushes and pops must
	 * balance.
	 */
	private EsqlMessageFieldReference msgTargetFieldRef;
	/**
	 * Path depth at the most recent map-from into the target. It is reset to -1 for each target
	 * map, so the empty-element cleanup, which needs the current depth to be below it, is not
	 * emitted until a map-from has run in a deeper element.
	 */
	private int msgMapFromDepth;
	/**
	 * Accumulators filled by visitRdbTargetMapFrom while the columns of an INSERT or UPDATE are
	 * visited: column names here, value expression texts and their domain-sensitive inserts below,
	 * matched by index. The enclosing statement reads and clears all three.
	 */
	private ArrayList<String> rdbMappableNames = new ArrayList<String>();
	private List<String> rdbMapFromTemplates = new ArrayList<String>();
	private DomainSensitiveEsqlExps rdbMapFromExps = new DomainSensitiveEsqlExps();

	/**
	 * ESQL library function prefix
	 */
	public static final String INTERNAL_PROC_PREFIX = "WBIMB_"; //$NON-NLS-1$

	/**
	 * A flag which indicates whether the current dbms is converted from
	 * another type.
	 */
	private boolean isConverted = false;

	/**
	 * Runs MsgTargetMapPreprocessor over each message target map of the edit domain before any
	 * generation, so the visit methods see the processed targets. The debug table helper is bound
	 * to the map file here, and generation starts with an empty buffer.
	 */
	public EsqlMapCodeGenVisitor(String procedureName, IFile mapFile,
			EditDomain editDomain, boolean isContainerInputMap) {
		super(editDomain);
		msgSourceRoots = new ArrayList();
		msgTargetRoots = new ArrayList();
		this.editDomain = editDomain;
		this.isMainMap = isContainerInputMap;
		this.mapFile = mapFile;
		esqlProcedureName = procedureName;

		callParamIndex = 0;

		Iterator i = editDomain.getMapOperation().getMsgTargetMaps().iterator();
		while (i.hasNext()) {
			MsgTargetMapStatement msgTargetMap = (MsgTargetMapStatement) i
					.next();
			MsgTargetMapPreprocessor preprocessor = new MsgTargetMapPreprocessor(
					editDomain, msgTargetMap);
			preprocessor.process();
		}

		// A fresh buffer per visitor; visit(MapOperation) replaces it with null when generation
		// fails, which getGeneratedCode reports as a null result.
		generatedCode = new StringBuffer();
		debugTableHelper = new ESQLCodeGenDebugTableHelper();
		debugTableHelper.initialize(mapFile);
	}

	public EditDomain getEditDomain() {
		return editDomain;
	}

	public String getGeneratedCode() {
		// Null here means the last visit(MapOperation) caught a WrappedException and discarded its
		// output.
		if (generatedCode != null) {
			return generatedCode.toString();
		}
		return null;
	}

	public String getGeneratedSignature() {
		return generatedSignature;
	}

	/**
	 * Returns the generated stored procedures to the CodeGenVisitor
	 * @return A map of all the stored procedures that were generated
	 */
	public HashMap getStoredProcedures() {
		return storedProcedures;
	}

	/**
	 * Returns the generated java methods to the CodeGenVisitor
	 * @return A map of all the java methods that were generated
	 */
	public HashMap getJavaMethods() {
		return javaMethodMap;
	}

	public void visit(MapOperation mo) {
		try {
			// The expression state and expression visitor must exist before any block contents are
			// resolved, because every statement visit generates its expressions through them.
			this.mo = mo;
			expressionState = new SourceExpressionState(mo, isMainMap);
			esqlExpressionVisitor = new ESQLExpressionCodeGenVisitor(
					expressionState, this);

			// Classifies every map root into the source and target lists before createMapProcedure
			// reads those lists to build the signature and declarations.
			Iterator mapRoots = mo.getMapRoots().iterator();
			EsqlMsgRDBMapRootVisitor rootVisitor = new EsqlMsgRDBMapRootVisitor(
					msgSourceRoots, msgTargetRoots, mo, editDomain);
			while (mapRoots.hasNext()) {
				((MapRoot) mapRoots.next()).accept(rootVisitor);
			}

			// Calculate length of header (none)
			int resolvedContentsStartOffset = 0;
			debugTableHelper
					.recordLengthToBlockContentStart(resolvedContentsStartOffset);

			resolvedContents = createMapProcedure(mo);

			generatedCode.append(resolvedContents);
			// Records the span from offset zero to the end of the procedure text against the
			// operation's start offset in the map source.
			debugTableHelper.setDebugInfo(mo.getStartOffset(),
					resolvedContentsStartOffset, resolvedContentsStartOffset
							+ resolvedContents.length(), false);
		} catch (WrappedException e) {
			// Generation stops at the first wrapped failure: its cause is logged and the buffer is
			// discarded, so callers see no partial procedure.
			logError(e.exception());
			generatedCode = null;
		}
	}

	private String createMapProcedure(MapOperation operation) {
		// Example: a container input map is never a submap; a called map with one message target
		// is.
		isMsgSubmap = !isMainMap && (msgTargetRoots.size() > 0);

		StringBuffer signature = new StringBuffer();
		Iterator i = msgSourceRoots.iterator();
		// Only source roots whose name starts with '$' become parameters, with the sigil removed;
		// a root named $src yields "IN src REFERENCE,".
		while (i.hasNext()) {
			MsgSourceMapRoot sourceRoot = (MsgSourceMapRoot) i.next();
			String sourceRootName = sourceRoot.getName();
			if (sourceRootName.startsWith("$")) { //$NON-NLS-1$
				signature.append(EsqlCodePattern.apply(
						"IN {(<[0]>)} REFERENCE", //$NON-NLS-1$
						new String[] { sourceRootName.substring(1) }));
				signature.append(',');
			}
		}

		// A main map without message sources still declares the "#source" parameter, so its
		// signature keeps a source slot.
		if (isMainMap && msgSourceRoots.size() == 0) {
			signature.append(EsqlCodePattern.apply("IN {(<[0]>)} REFERENCE", //$NON-NLS-1$
					new String[] { "\"#source\"" })); //$NON-NLS-1$
			signature.append(',');
		}

		if (!msgTargetRoots.isEmpty()) {
			// The target is passed IN to the main map but INOUT to a submap, which fills the
			// caller's tree.
			signature.append(EsqlCodePattern.apply(isMainMap ? "IN {(<[0]>)} REFERENCE" : "INOUT {(<[0]>)} REFERENCE", //$NON-NLS-1$ //$NON-NLS-2$
					new String[] { "target" })); //$NON-NLS-1$
			signature.append(',');
		}

		// Every earlier part ends with a comma, so InputLocalEnvironment must always follow them.
		// Example: a submap with source $s and a target gets "IN s REFERENCE,INOUT target
		// REFERENCE,IN InputLocalEnvironment REFERENCE".
		signature.append("IN InputLocalEnvironment REFERENCE"); //$NON-NLS-1$

		// Only a main map with a message target also receives OutputLocalEnvironment.
		if (isMainMap && !msgTargetRoots.isEmpty()) {
			signature.append(',');
			signature.append("IN OutputLocalEnvironment REFERENCE"); //$NON-NLS-1$
		}

		generatedSignature = signature.toString();

		StringBuffer declarations = new StringBuffer();
		// Stack declarations come first because the namespace, parser detection and body code all
		// refer to stackPtr and localStackPtr.
		declarations.append(createStackDeclarations());

		// generate namespace declarations if any
		StringBuffer namespaceDecls = new StringBuffer();
		// Each namespace of the operation becomes one DECLARE; for example prefix p with URI urn:a
		// gives DECLARE "p" NAMESPACE 'urn:a';.
		mapNamespaces = operation.getNamespaces();
		Iterator namespaceDeclared = mapNamespaces.iterator();
		while (namespaceDeclared.hasNext()) {
			TargetNamespace namespace = (TargetNamespace) namespaceDeclared
					.next();
			String URI = namespace.getNamespaceName();
			String prefix = namespace.getPrefix().getPrefixName();
			namespaceDecls.append(EsqlCodePattern.apply(
					"DECLARE \"{(<[0]>)}\" NAMESPACE '{(<[1]>)}';\n", //$NON-NLS-1$
					new String[] { prefix, URI }));
		}
		declarations.append(namespaceDecls);

		// setting parser for main map
		Iterator iter = msgSourceRoots.iterator();
		// Each assembly source gets runtime code that finds its parser and body root; other source
		// kinds need none.
		while (iter.hasNext()) {
			MsgSourceMapRoot msgSourceRoot = (MsgSourceMapRoot) iter.next();
			if (msgSourceRoot.getHandle().getMessageKind() == MessageKind.ASSEMBLY_LITERAL) {
				declarations.append(generateMainMapParserSettingCode(msgSourceRoot));
			}
		}

		if (isMsgSubmap) {
			// The generated loop runs only when no caller has already stored a category on the
			// shared stack. It walks from the first source parameter up to the tree root, testing
			// each field name against the domain lists; because it keeps climbing after a match,
			// the match nearest the root is the one kept, and MRM is used when nothing matches.
			if (msgSourceRoots.size() > 0) {
				MsgSourceMapRoot sourceRoot = (MsgSourceMapRoot) msgSourceRoots
						.get(0);
				declarations
						.append(EsqlCodePattern
								.apply(
								// find the source parser category by walking up
								// from the source parameter
								"DECLARE sourceParam REFERENCE TO {(<[0]>)};\n" //$NON-NLS-1$
										+ "IF (stackPtr.sourceParserCategory IS NULL) THEN\n" //$NON-NLS-1$
										+ "\tDECLARE parserName CHAR;\n" //$NON-NLS-1$
										+ "\tWHILE (LASTMOVE(sourceParam)) DO\n" //$NON-NLS-1$
										+ "\t\tSET parserName = FIELDNAME(sourceParam);\n" //$NON-NLS-1$
										+ "\t\tIF parserName IN ({(<[1]>)}) THEN\n" //$NON-NLS-1$
										+ "\t\t\tSET stackPtr.sourceParserCategory = \"#WBIMB_PARSER_CATEGORY_XMLNSC\";\n" //$NON-NLS-1$
										+ "\t\tELSEIF parserName IN ({(<[2]>)}) THEN\n" //$NON-NLS-1$
										+ "\t\t\tSET stackPtr.sourceParserCategory = \"#WBIMB_PARSER_CATEGORY_XML\";\n" //$NON-NLS-1$
										+ "\t\tELSEIF parserName IN ({(<[3]>)}) THEN\n" //$NON-NLS-1$
										+ "\t\t\tSET stackPtr.sourceParserCategory = \"#WBIMB_PARSER_CATEGORY_MRM\";\n" //$NON-NLS-1$
										+ "\t\tEND IF;\n" //$NON-NLS-1$
										+ "\t\tMOVE sourceParam PARENT;\n" //$NON-NLS-1$
										+ "\tEND WHILE;\n" //$NON-NLS-1$
										+ "\tIF stackPtr.sourceParserCategory IS NULL THEN\n" //$NON-NLS-1$
										+ "\t\tSET stackPtr.sourceParserCategory = \"#WBIMB_PARSER_CATEGORY_MRM\";\n" //$NON-NLS-1$
										+ "\tEND IF;\n" //$NON-NLS-1$
										+ "END IF;\n", //$NON-NLS-1$
										new String[] {
												sourceRoot.getName()
														.substring(1),
												generateCommaSeparatedDomains(EsqlParserDomainCategories.domainsXMLNSCTypeCast),
												generateCommaSeparatedDomains(EsqlParserDomainCategories.domainsXMLTypeCast),
												generateCommaSeparatedDomains(EsqlParserDomainCategories.domainsWithoutTypeCast) }));
			}
			// Same runtime detection as for the source, starting from the target parameter and
			// storing targetParserCategory.
			if (!msgTargetRoots.isEmpty()) {
				declarations
						.append(EsqlCodePattern
								.apply(
								"DECLARE targetParam REFERENCE TO target;\n" //$NON-NLS-1$
										+ "IF (stackPtr.targetParserCategory IS NULL) THEN\n" //$NON-NLS-1$
										+ "\tDECLARE parserName CHAR;\n" //$NON-NLS-1$
										+ "\tWHILE (LASTMOVE(targetParam)) DO\n" //$NON-NLS-1$
										+ "\t\tSET parserName = FIELDNAME(targetParam);\n" //$NON-NLS-1$
										+ "\t\tIF parserName IN ({(<[0]>)}) THEN\n" //$NON-NLS-1$
										+ "\t\t\tSET stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_XMLNSC\";\n" //$NON-NLS-1$
										+ "\t\tELSEIF parserName IN ({(<[1]>)}) THEN\n" //$NON-NLS-1$
										+ "\t\t\tSET stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_XML\";\n" //$NON-NLS-1$
										+ "\t\tELSEIF parserName IN ({(<[2]>)}) THEN\n" //$NON-NLS-1$
										+ "\t\t\tSET stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_MRM\";\n" //$NON-NLS-1$
										+ "\t\tEND IF;\n" //$NON-NLS-1$
										+ "\t\tMOVE targetParam PARENT;\n" //$NON-NLS-1$
										+ "\tEND WHILE;\n" //$NON-NLS-1$
										+ "\tIF stackPtr.targetParserCategory IS NULL THEN\n" //$NON-NLS-1$
										+ "\t\tSET stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_MRM\";\n" //$NON-NLS-1$
										+ "\tEND IF;\n" //$NON-NLS-1$
										+ "END IF;\n", //$NON-NLS-1$
										new String[] {
												generateCommaSeparatedDomains(EsqlParserDomainCategories.domainsXMLNSCTypeCast),
												generateCommaSeparatedDomains(EsqlParserDomainCategories.domainsXMLTypeCast),
												generateCommaSeparatedDomains(EsqlParserDomainCategories.domainsWithoutTypeCast) }));
			}
		}

		String declarationStr = declarations.toString();
		// Slots: procedure name, signature, declarations, block contents and the closing stack
		// cleanup.
		String procedureTemplate = "CREATE PROCEDURE {(<[0]>)}({(<[1]>)}) BEGIN\n" //$NON-NLS-1$
				+ "{(<[2]>)}" + "{(<[3]>)}" + "{(<[4]>)}" + "END;\n"; //$NON-NLS-1$ //$NON-NLS-2$

		// The content offset is measured from the first three filled slots, so it must be recorded
		// before the block contents are resolved, because nested statements compute their own
		// offsets from it.
		debugTableHelper.recordLengthToBlockContentStart(procedureTemplate, 3,
				new String[] { esqlProcedureName, generatedSignature,
						declarationStr });

		String blockContents = resolveBlockContents(operation); // must be done
																// before use
																// of
																// BlockContentOffset
		String procedure = EsqlCodePattern
				.apply(
						procedureTemplate,
						new String[] {
								esqlProcedureName,
								generatedSignature,
								declarationStr,
								blockContents,
								"MOVE globalStackRef TO stackPtr.GLOBAL_STACK;\n" //$NON-NLS-1$
										+ "IF (LASTMOVE(globalStackRef) AND globalStackRef.frameDepth = 0)THEN\n" //$NON-NLS-1$
										+ "\tDELETE FIELD stackPtr.GLOBAL_STACK;\n" //$NON-NLS-1$
										+ "\tDELETE FIELD stackPtr.LOCAL_STACK;\n" //$NON-NLS-1$
										+ "\tDELETE FIELD stackPtr.sourceParserCategory;\n" //$NON-NLS-1$
										+ "\tDELETE FIELD stackPtr.targetParserCategory;\n" //$NON-NLS-1$
										+ "\tDELETE FIELD stackPtr.targetParser;\n" //$NON-NLS-1$
										+ "END IF;\n" }); //$NON-NLS-1$
		return procedure;
	}

	/**
	 * Generates runtime code for an assembly source: it reads the name of the source root's last
	 * child to pick the parser category and moves <root>_msg_root onto that child, declares
	 * <root>_body on the body root element for domains that keep one, and copies any MQRFH2C or
	 * MQRFH2 header into the local stack.
	 */
	private String generateMainMapParserSettingCode(
			MsgSourceMapRoot msgSourceRoot) {
		String msgSourceRootName = msgSourceRoot.getRootName();
		// Strips the '$' sigil so the name can be used as an ESQL identifier; $in becomes in.
		if (msgSourceRootName.startsWith("$")) { //$NON-NLS-1$
			msgSourceRootName = msgSourceRootName.substring(1);
		}
		StringBuffer buf = new StringBuffer(500);
		// The category field is created before the detection code below assigns it.
		buf.append("CREATE FIELD stackPtr.sourceParserCategory;\n"); //$NON-NLS-1$
		MessageHandle msgHandle = msgSourceRoot.getHandle();
		// The generated detection tests the last child's name against the XMLNSC, XML and MRM
		// domain lists; header and folder names fall into an empty branch, and any other name
		// throws with the source root's last field name. The namespace read here decides whether
		// the body move below is qualified.
		String nsName = msgHandle.getNamespaceName();
		// use the field name of the last child to identify the parser
		buf.append(EsqlCodePattern
				.apply(
				"DECLARE {(<[0]>)}_msg_root REFERENCE TO {(<[0]>)};\n" + //$NON-NLS-1$
						"MOVE localStackPtrRef TO {(<[0]>)};\n" + //$NON-NLS-1$
						"MOVE localStackPtrRef LASTCHILD;\n" + //$NON-NLS-1$
						"SET localStackPtr.field = FIELDNAME(localStackPtrRef);\n" + //$NON-NLS-1$
						"IF localStackPtr.field IN ({(<[1]>)}) THEN\n" + //$NON-NLS-1$
						"\tMOVE {(<[0]>)}_msg_root FIRSTCHILD NAME FIELDNAME(localStackPtrRef);\n" //$NON-NLS-1$
						+ "\tSET stackPtr.sourceParserCategory = \"#WBIMB_PARSER_CATEGORY_XMLNSC\";\n" //$NON-NLS-1$
						+ "ELSEIF localStackPtr.field IN ({(<[2]>)}) THEN\n" + //$NON-NLS-1$
						"\tMOVE {(<[0]>)}_msg_root FIRSTCHILD NAME FIELDNAME(localStackPtrRef);\n" //$NON-NLS-1$
						+ "\tSET stackPtr.sourceParserCategory = \"#WBIMB_PARSER_CATEGORY_XML\";\n" //$NON-NLS-1$
						+ "ELSEIF localStackPtr.field IN ({(<[3]>)}) THEN\n" + //$NON-NLS-1$
						"\tMOVE {(<[0]>)}_msg_root FIRSTCHILD NAME FIELDNAME(localStackPtrRef);\n" //$NON-NLS-1$
						+ "\tSET stackPtr.sourceParserCategory = \"#WBIMB_PARSER_CATEGORY_MRM\";\n" //$NON-NLS-1$
						+ "ELSEIF localStackPtr.field IN ({(<[4]>)}) THEN\n" + //$NON-NLS-1$
						"ELSE\n" + //$NON-NLS-1$
						"\tMOVE {(<[0]>)} LASTCHILD;\n" //$NON-NLS-1$
						+ "\tTHROW EXCEPTION SEVERITY 20 MESSAGE 4680 VALUES(FIELDNAME({(<[0]>)}), MessageFlowLabel || '.' || NodeLabel);\n" + //$NON-NLS-1$
						"END IF;\n", //$NON-NLS-1$
				new String[] {
						msgSourceRootName,
						generateCommaSeparatedDomains(EsqlParserDomainCategories.domainsXMLNSCTypeCast),
						generateCommaSeparatedDomains(EsqlParserDomainCategories.domainsXMLTypeCast),
						generateCommaSeparatedDomains(EsqlParserDomainCategories.domainsWithoutTypeCast),
						generateCommaSeparatedDomains(MessageHeaderConstants.FOLDER_AND_HEADER_ROOT_ELEMENTS) }));
		// For domains that keep a root element, <root>_body moves onto the root element named by
		// the message handle, namespace-qualified when the handle has a namespace; otherwise it
		// stays on the parser folder.
		if (nsName != null) {
			buf
					.append(EsqlCodePattern
							.apply(
									"DECLARE {(<[0]>)}_body REFERENCE TO {(<[0]>)}_msg_root;\n" //$NON-NLS-1$
											+ "IF localStackPtr.field IN ({(<[1]>)}) THEN\n" //$NON-NLS-1$
											+ "\tMOVE {(<[0]>)}_body FIRSTCHILD  NAMESPACE '{(<[2]>)}' NAME '{(<[3]>)}';\n" //$NON-NLS-1$
											+ "END IF;\n", //$NON-NLS-1$
									new String[] {
											msgSourceRootName,
											generateCommaSeparatedDomains(EsqlParserDomainCategories.domainsRetainRootElement),
											nsName, msgHandle.getSimpleName() }));
		} else {
			buf
					.append(EsqlCodePattern
							.apply(
									"DECLARE {(<[0]>)}_body REFERENCE TO {(<[0]>)}_msg_root;\n" //$NON-NLS-1$
											+ "IF localStackPtr.field IN ({(<[1]>)}) THEN\n" //$NON-NLS-1$
											+ "\tMOVE {(<[0]>)}_body FIRSTCHILD NAME '{(<[2]>)}';\n" //$NON-NLS-1$
											+ "END IF;\n", //$NON-NLS-1$
									new String[] {
											msgSourceRootName,
											generateCommaSeparatedDomains(EsqlParserDomainCategories.domainsRetainRootElement),
											msgHandle.getSimpleName() }));
		}
		// The header copy prefers MQRFH2C over MQRFH2 and creates an empty MQRFH2 field when
		// neither exists, so <root>_MQRFH2_or_MQRFH2C always refers to an existing field.
		buf
				.append(EsqlCodePattern
						.apply(
								"IF FIELDNAME({(<[0]>)}.MQRFH2C) IS NOT NULL THEN\n" //$NON-NLS-1$
										+ "\tCREATE LASTCHILD OF localStackPtr DOMAIN 'MQRFH2C' NAME 'MQRFH2';\n" //$NON-NLS-1$
										+ "\tSET localStackPtr.MQRFH2 = {(<[0]>)}.MQRFH2C;\n" //$NON-NLS-1$
										+ "ELSEIF FIELDNAME({(<[0]>)}.MQRFH2) IS NOT NULL THEN\n" //$NON-NLS-1$
										+ "\tCREATE LASTCHILD OF localStackPtr DOMAIN 'MQRFH2' NAME 'MQRFH2';\n" //$NON-NLS-1$
										+ "\tSET localStackPtr.MQRFH2 = {(<[0]>)}.MQRFH2;\n" //$NON-NLS-1$
										+ "ELSE\n" //$NON-NLS-1$
										+ "\tCREATE FIELD localStackPtr.MQRFH2;\n" //$NON-NLS-1$
										+ "END IF;\n" //$NON-NLS-1$
										+ "DECLARE {(<[0]>)}_MQRFH2_or_MQRFH2C REFERENCE TO localStackPtr.MQRFH2;\n", //$NON-NLS-1$
								new String[] { msgSourceRootName }));

		return buf.toString();
	}

	/**
	 * Builds the declarations of the local and global stacks used by the
	 * generated procedure.
	 * 
	 * @return the stack declaration ESQL statements
	 */
	protected String createStackDeclarations() {
		// Now set up the local stack
		StringBuffer statements = new StringBuffer();
		// All state lives under InputLocalEnvironment.SQL.MAP, and map calls pass
		// InputLocalEnvironment on, so a called procedure works on the same tree as its caller.
		statements
				.append("DECLARE stackPtr REFERENCE TO InputLocalEnvironment.SQL.MAP;\n"); //$NON-NLS-1$
		// A LOCAL_STACK field is created on each entry; SOURCE_STACK below gets the nestingLevel,
		// occurrence and sourceLiteral fields.
		statements.append("CREATE FIELD stackPtr.LOCAL_STACK;\n"); //$NON-NLS-1$
		statements
				.append("DECLARE localStackPtr REFERENCE TO stackPtr.LOCAL_STACK;\n"); //$NON-NLS-1$

		statements.append("CREATE FIELD localStackPtr.SOURCE_STACK;\n"); //$NON-NLS-1$
		statements
				.append("DECLARE sourceStackPtr REFERENCE TO localStackPtr.SOURCE_STACK;\n"); //$NON-NLS-1$
		statements
				.append("CREATE FIELD sourceStackPtr.nestingLevel;\n"); //$NON-NLS-1$
		statements
				.append("DECLARE nestingLevel REFERENCE TO sourceStackPtr.nestingLevel;\n"); //$NON-NLS-1$
		statements
				.append("CREATE FIELD sourceStackPtr.occurrence;\n"); //$NON-NLS-1$
		statements
				.append("CREATE FIELD sourceStackPtr.sourceLiteral;\n"); //$NON-NLS-1$

		statements.append(EsqlCodePattern.declareDomainCategoryConstants);

		// localStackPtr.field and its reference localStackPtrRef are scratch space that later
		// generated code moves around, for parser detection and empty-element cleanup among
		// others.
		statements.append("CREATE FIELD localStackPtr.field;\n"); //$NON-NLS-1$
		statements
				.append("DECLARE localStackPtrRef REFERENCE TO localStackPtr.field;\n"); //$NON-NLS-1$

		// The global stack is created only when absent, with frameDepth 0, so a procedure called
		// from another finds the caller's stack in place.
		statements
				.append("DECLARE globalStackRef REFERENCE TO stackPtr.GLOBAL_STACK;\n"); //$NON-NLS-1$
		statements.append("IF (NOT LASTMOVE(globalStackRef)) THEN\n"); //$NON-NLS-1$
		statements.append("\tCREATE FIELD stackPtr.GLOBAL_STACK;\n"); //$NON-NLS-1$
		statements
				.append("\tDECLARE globalStackPtr REFERENCE TO stackPtr.GLOBAL_STACK;\n"); //$NON-NLS-1$
		statements.append("\tCREATE FIELD globalStackPtr.frame;\n"); //$NON-NLS-1$
		statements.append("\tCREATE FIELD globalStackPtr.frameDepth;\n"); //$NON-NLS-1$
		statements.append("\tSET globalStackPtr.frameDepth = 0;\n"); //$NON-NLS-1$
		statements.append("END IF;\n"); //$NON-NLS-1$

		return statements.toString();
	}

	/**
	 * Dispatches on the class of the enclosing block: values for a column or stored procedure
	 * parameter are collected for database statements, everything else is generated into the
	 * message target, with element and wildcard targets flagged because they are created
	 * differently.
	 */
	public void visit(MapFromStatement statement) {
		EClass eclass = statement.getBlockOpen().eClass();

		if (eclass == RdbPackage.eINSTANCE.getColumnStatement()
				|| eclass == MaplangPackage.eINSTANCE
						.getStoredProcedureParameterStatement()) {
			visitRdbTargetMapFrom(statement);
		} else {
			this.visitMsgTargetMapFrom(statement, (eclass == MsgPackage.eINSTANCE
					.getElementMsgStatement())
					|| (eclass == MsgPackage.eINSTANCE
							.getWildcardMsgStatement()));
		}
	}

	public void visit(SelectStatement statement) {
		String selectName = statement.getSelectName(); // $db:selectn
		String uniqueIdentifier = ""; //$NON-NLS-1$
		// "$db:select" has ten characters, so "$db:select3" gives identifier 3 and a bare
		// "$db:select" gives an empty identifier.
		if (selectName.startsWith("$db:select") && selectName.length() > 10) { //$NON-NLS-1$
			uniqueIdentifier = selectName.substring(10);
		}
		// The result set lives under localStackPtr.SELECT.ResultSet<id>; the final DELETE removes
		// that field through its reference once the block contents have used the rows.
		String builderTemplate = "CREATE FIELD localStackPtr.SELECT.ResultSet{(<[0]>)}.Rows;\n" //$NON-NLS-1$
				+ "DECLARE \"selectResultRef{(<[0]>)}#\" REFERENCE TO localStackPtr.SELECT.ResultSet{(<[0]>)};\n" //$NON-NLS-1$
				+ "{(<[1]>)}" + "{(<[2]>)}" //$NON-NLS-1$ //$NON-NLS-2$
				+ "DELETE FIELD \"selectResultRef{(<[0]>)}#\";\n"; //$NON-NLS-1$
		int offset = debugTableHelper.getStartOffset();

		// The SET clause must be generated before the offset is recorded, since the recorded
		// length includes it.
		String setClause = generateSetSelectResultSet(uniqueIdentifier,
				statement);

		debugTableHelper.recordLengthToBlockContentStart(builderTemplate, 2,
				new String[] { uniqueIdentifier, setClause });

		//get UDR references in where clause
		ArrayList udrReferences = esqlExpressionVisitor.getESQLUDRCall();
		// The expression visitor still holds the UDR calls found while generating the WHERE
		// clause, and they are published against the SET clause text.
		if (udrReferences != null && !udrReferences.isEmpty()) {
			searchAndPublishUDRReferenceSymbols(udrReferences, setClause,
					offset);
		}
		
		// Block contents are resolved as the third template argument, after the offset has been
		// recorded.
		this.resolvedContents = EsqlCodePattern.apply(builderTemplate,
				new String[] { uniqueIdentifier, setClause,
						resolveBlockContents(statement) });

		debugTableHelper.setDebugInfo(statement.getStartOffset(), offset,
				offset + resolvedContents.length(), true);
	}

	/**
	 * Generates the ESQL statement which fills the rows of the select result
	 * set.
	 * 
	 * @param identifier
	 *            The unique identifier of the select.
	 * @param statement
	 *            The select statement.
	 * @return The ESQL code, or an empty string if nothing is selected.
	 */
	private String generateSetSelectResultSet(String identifier,
			SelectStatement statement) {
		// The select visitor starts from the current correlation counter and fills maps keyed by
		// select output: ESQL paths, FROM correlation names, result-set aliases and WHERE-clause
		// join correlations.
		EsqlRDBSelectMapCodeGenVisitor selectVisitor = new EsqlRDBSelectMapCodeGenVisitor(
				dbCorrelationIndex, statement.getSelectName());
		statement.accept(selectVisitor);

		// update the correlation index using the one returned from the select
		// visitor.
		dbCorrelationIndex = selectVisitor.getIdentifier();

		// get the generated output paths (select list)
		HashMap outputPaths = selectVisitor.getModifiedPaths();

		// get the correlation names for the FROM clause
		HashMap correlationNames = selectVisitor.getSelectCorrelationNames();

		// get the correlation names for the list of output paths
		HashMap columnVariableNames = selectVisitor
				.getColumnPathResultSetAliases();

		HashMap whereClauseCorrelationNames = selectVisitor
				.getWhereClauseCorrelationNames();

		// visit the WHERE clause
		expressionState.setCorrelationReferences(correlationNames,
				whereClauseCorrelationNames, columnVariableNames);
		// The correlation maps set just above let column references in the WHERE clause resolve to
		// the FROM aliases.
		Object whereClause = statement.getWhereClause();

		// A missing WHERE clause is replaced by an fn:false() call, so the WHERE slot of the
		// generated SELECT is never empty.
		if (whereClause == null) {
			FunctionCallExpression falseFunctionCall = GplangFactory.eINSTANCE
					.createFunctionCallExpression();
			falseFunctionCall.setName("fn:false"); //$NON-NLS-1$
			falseFunctionCall.setText("fn:false()"); //$NON-NLS-1$
			whereClause = falseFunctionCall;
		}

		esqlExpressionVisitor.handleExpression((Expression) whereClause);
		String whereClauseString = esqlExpressionVisitor
				.getGeneratedESQLExpression();

		// restore correlation names
		expressionState.setProcessCorrelationFirst(false);
		// The maps are read again after WHERE generation so the select and FROM lists reflect the
		// select visitor's state at that point.
		outputPaths = selectVisitor.getModifiedPaths();
		correlationNames = selectVisitor.getSelectCorrelationNames();
		columnVariableNames = selectVisitor.getColumnPathResultSetAliases();
		whereClauseCorrelationNames = selectVisitor
				.getWhereClauseCorrelationNames();

		// we will need the where clause substituted columns later
		HashMap whereClauseSubstitutedColumnPaths = selectVisitor
				.getWhereClauseSubstitutedColumnPaths();

		// With no output paths and no WHERE-substituted columns there is nothing to fill, so the
		// caller gets an empty SET clause and emits only the result-set field and its deletion.
		if (outputPaths.size() == 0
				&& whereClauseSubstitutedColumnPaths.size() == 0) {
			// there is nothing to do here.
			return ""; //$NON-NLS-1$
		}

		/*
		 * Generate the SELECT list
		 */
		StringBuffer selectList = new StringBuffer();
		// Output paths win; WHERE-substituted columns are selected only when no output path
		// exists. Each entry becomes "path AS alias" with the alias looked up by the same key, for
		// example T1.NAME AS C1, in HashMap iteration order.
		if (outputPaths.values().size() > 0) {
			// Append the ESQL Path with the given Column Name
			Iterator selectListIterator = outputPaths.keySet().iterator();
			Object key = null;
			String columnVariableName = null;
			String path = null;
			while (selectListIterator.hasNext()) {
				key = selectListIterator.next();
				path = (String) outputPaths.get(key);
				columnVariableName = (String) columnVariableNames.get(key);

				selectList.append(EsqlCodePattern.apply(
						"{(<[0]>)} AS {(<[1]>)}", new String[] { path, //$NON-NLS-1$
								columnVariableName }));

				if (selectListIterator.hasNext()) {
					// Append a comma.
					selectList.append(", "); //$NON-NLS-1$
				}
			}
		}
		// Otherwise select the columns substituted in the WHERE clause
		else if (whereClauseSubstitutedColumnPaths.values().size() > 0) {
			Iterator whereVarsVaiterator = whereClauseSubstitutedColumnPaths
					.keySet().iterator();
			Object key = null;
			String columnVariableName = null;
			String path = null;

			while (whereVarsVaiterator.hasNext()) {
				key = whereVarsVaiterator.next();
				path = (String) whereClauseSubstitutedColumnPaths.get(key);
				columnVariableName = (String) columnVariableNames.get(key);

				selectList.append(EsqlCodePattern.apply(
						"{(<[0]>)} AS {(<[1]>)}", new String[] { path, //$NON-NLS-1$
								columnVariableName }));

				if (whereVarsVaiterator.hasNext()) {
					// Append a comma.
					selectList.append(", "); //$NON-NLS-1$
				}
			}
		}

		/*
		 * Generate the FROM tables list
		 */
		StringBuffer fromCorrelations = new StringBuffer();
		// add the plain correlation name references.
		Iterator correlationNamesKeys = correlationNames.keySet().iterator();
		String tableReference = null;
		String correlationName = null;
		// Plain table references are keyed without a root name and pass straight to the schema
		// override lookup.
		while (correlationNamesKeys.hasNext()) {
			// the key is just the table reference. We need to use the schema
			// override codegen configuration to get a handle on the correct
			// dbms.
			tableReference = (String) correlationNamesKeys.next();
			String overriddenReference = handleSchemaOverrides(tableReference);

			correlationName = (String) correlationNames.get(tableReference);

			fromCorrelations.append(EsqlCodePattern.apply("{(<[0]>)} AS {(<[1]>)}", //$NON-NLS-1$
					new String[] { overriddenReference, correlationName }));

			if (correlationNamesKeys.hasNext()) {
				// Append a comma.
				fromCorrelations.append(", "); //$NON-NLS-1$
			}
		}

		// Join tables from the WHERE clause follow the plain ones, separated by a comma only when
		// both lists are non-empty.
		if (!whereClauseCorrelationNames.isEmpty()) {
			if (fromCorrelations.length() > 0) {
				fromCorrelations.append(", "); //$NON-NLS-1$
			}

			// add join table references
			correlationNamesKeys = whereClauseCorrelationNames.keySet()
					.iterator();
			while (correlationNamesKeys.hasNext()) {
				// the key is qualified by a root name; strip it before
				// applying the schema overrides.
				tableReference = (String) correlationNamesKeys.next();
				// Keys here carry a root name before the first dot, so root.DSN.SCHEMA.TABLE
				// becomes DSN.SCHEMA.TABLE; a key without a dot is used whole because indexOf
				// returns -1.
				String overriddenReference = handleSchemaOverrides(tableReference
						.substring(tableReference.indexOf(".") + 1)); //$NON-NLS-1$

				correlationName = (String) whereClauseCorrelationNames
						.get(tableReference);

				fromCorrelations.append(EsqlCodePattern.apply(
						"{(<[0]>)} AS {(<[1]>)}", //$NON-NLS-1$
						new String[] { overriddenReference, correlationName }));

				if (correlationNamesKeys.hasNext()) {
					// Append a comma.
					fromCorrelations.append(", "); //$NON-NLS-1$
				}
			}
		}

		// build the select statement
		String selectListString = selectList.toString();
		String fromCorrelationsString = fromCorrelations.toString();
		this.isConverted = false;
		// Example result: SET "selectResultRef3#".Rows[] = SELECT T1.NAME AS C1 FROM S.T AS T1
		// WHERE T1.ID = 5; spread over three lines.
		String selectStatement = EsqlCodePattern
				.apply(
						"SET \"selectResultRef{(<[0]>)}#\".Rows[] =\n" //$NON-NLS-1$
								+ "\tSELECT {(<[1]>)}\n" + //$NON-NLS-1$
								"\t\tFROM {(<[2]>)}\n" + //$NON-NLS-1$
								"\t\t\tWHERE {(<[3]>)};\n", //$NON-NLS-1$
						new String[] { identifier, selectListString,
								fromCorrelationsString, whereClauseString });

		// The inserts table collected for the WHERE clause wraps the statement in whatever
		// domain-sensitive variants it needs.
		return esqlExpressionVisitor.getInsertsTable()
				.buildDomainSensitiveStatements(selectStatement);
	}

	/**
	 * Generates the call of a database routine in six ordered parts: result-set fields, parameter
	 * declarations and assignments, the CALL, the assignments that read the results, and deletion
	 * of the result-set and return-value fields. It then registers the CREATE PROCEDURE wrapper
	 * that the CALL names.
	 */
	public void visit(StoredProcedureStatement statement) {
		// Set up the Statement
		StringBuffer spStatement = new StringBuffer();
		// Set up the sub-statement arrays
		StringBuffer[] subStatements = new StringBuffer[6];
		// The node name loses '$' and ':' so it can form part of quoted identifiers; $db:sp1
		// becomes dbsp1.
		String esqlNodeName = getSPCodeGenNodeName(statement.getNodeName());
		// The routine's database decides how SQL parameter types convert to ESQL types, here and
		// in the wrapper declaration.
		Routine operation = (Routine) editDomain.getMappable(statement);
		Database database = operation.getSchema().getDatabase();
		// Captured before any text is built, so the debug span covers all six parts.
		int resolvedContentsStartOffset = debugTableHelper.getStartOffset();

		/*
		 * Step 1: Create Result Sets
		 */
		subStatements[0] = new StringBuffer();
		String paramString;
		ArrayList resStrings = new ArrayList();
		// Each result set gets a field localStackPtr.PROC."<node>_<set>" and a reference of the
		// same name with a trailing #; its Rows[] form is passed to the CALL.
		for (Iterator i = statement.getResultSets().iterator(); i.hasNext();) {
			StoredProcedureResultSet res = (StoredProcedureResultSet) i.next();
			subStatements[0]
					.append(EsqlCodePattern
							.apply(
									"CREATE FIELD localStackPtr.PROC.\"{(<[0]>)}_{(<[1]>)}\";\n" //$NON-NLS-1$
											+ "DECLARE \"{(<[0]>)}_{(<[1]>)}#\" REFERENCE TO localStackPtr.PROC.\"{(<[0]>)}_{(<[1]>)}\";\n", //$NON-NLS-1$
									new String[] { esqlNodeName, res.getName() }));
			String resString = EsqlCodePattern.apply("\"{(<[0]>)}_{(<[1]>)}#\".Rows[]", //$NON-NLS-1$
					new String[] { esqlNodeName, res.getName() });
			resStrings.add(resString);
		}
		spStatement.append(subStatements[0]);

		/*
		 * Step 2: Set Parameters
		 */
		subStatements[1] = new StringBuffer();
		ArrayList spParameters = new ArrayList();
		/*
		 * Process in gplang block order.
		 */
		for (Iterator i = statement.getBlockContents().iterator(); i.hasNext();) {
			Object obj = i.next();

			if (obj instanceof StoredProcedureParameterStatement) {
				StoredProcedureParameterStatement arg = (StoredProcedureParameterStatement) obj;

				paramString = EsqlCodePattern.apply(
						"\"{(<[0]>)}_PARM_{(<[1]>)}\"", //$NON-NLS-1$
						new String[] {
								esqlNodeName,
								RdbCodeGenUtil
										.convertESQLNameWithDoubleQuote(arg
												.getName()) });

				RDBDataTypeConverter converter = new RDBDataTypeConverter();
				String esqlType = converter.convertSQLTypeToEsqlType(arg
						.getTypeNo(), database);

				spParameters.add(paramString);

				StringBuffer parameterBuffer = new StringBuffer();
				parameterBuffer.append(EsqlCodePattern.apply(
						"DECLARE {(<[0]>)} {(<[1]>)};\n", new String[] { paramString, //$NON-NLS-1$
								esqlType }));

				// OUT parameters are only declared; others are assigned from their map-from value
				// when one exists, with the assignment wrapped by the expression's inserts table.
				if (!arg.getMode().equals("OUT")) { //$NON-NLS-1$
					MapFromStatement statementMapFrom = arg.getMapFrom();
					if (statementMapFrom != null) {
						if (statementMapFrom.getValue() != null) {
							esqlExpressionVisitor
									.handleExpression(statementMapFrom
											.getValue());
							String mapExp = esqlExpressionVisitor
									.getGeneratedESQLExpression(); // may be RDB
																	// UDR call
							String setStatement = EsqlCodePattern.apply(
									"SET {(<[0]>)} = {(<[1]>)};\n", new String[] { //$NON-NLS-1$
											paramString, mapExp });
							parameterBuffer.append(esqlExpressionVisitor
									.getInsertsTable()
									.buildDomainSensitiveStatements(
											setStatement));
						}
					}
				}
				subStatements[1].append(parameterBuffer);
			}
		}
		spStatement.append(subStatements[1]);

		/*
		 * Step 3: Call procedure
		 */
		String args = ""; //$NON-NLS-1$
		// Arguments are the parameters followed by the result-set rows, comma separated. Example:
		// parameters P1 and P2 and result set R give P1, P2, R; with no parameters the first
		// result set gets no leading comma.
		for (int i = 0; i < spParameters.size(); i++) {
			if (i > 0) {
				args += ", "; //$NON-NLS-1$
			}
			args += spParameters.get(i);
		}
		for (int i = 0; i < resStrings.size(); i++) {
			if (i > 0 || spParameters.size() > 0) {
				args += ", "; //$NON-NLS-1$
			}
			args += resStrings.get(i);
		}

		// A null result means the CALL gets no IN clause.
		String spDatabase = handleStoredProcedureSchemaOverrides(
				DATABASE_CORRELATION_NAME, statement.getDsnName(), statement
						.getSchemaName(), database);
		StoredProcedureReturnValue rv = statement.getReturnValue();

		// Do not allow special characters in the procedure name
		esqlProcedureName = RdbCodeGenUtil
				.handleSpecialCharacters(esqlProcedureName);
		// The procedure name field was overwritten just above with its sanitized form, which is
		// also what generateStoredProcedureStatement and any later stored procedure visit use.
		subStatements[2] = new StringBuffer();
		String sqlProcedureName = RdbCodeGenUtil
				.convertESQLNameWithDoubleQuote(operation.getName());
		// Four CALL forms: with or without IN <database>, and with or without INTO a return-value
		// field localStackPtr.PROC."<node>_RV_<name>".
		if (statement.getReturnValue() == null) {
			if (spDatabase == null) {
				subStatements[2]
						.append(EsqlCodePattern
								.apply(
										"CALL \"WBIMB_{(<[0]>)}_{(<[1]>)}_{(<[2]>)}\"({(<[3]>)});\n", //$NON-NLS-1$
										new String[] { esqlProcedureName,
												esqlNodeName,
												sqlProcedureName, args }));
			} else {
				subStatements[2]
						.append(EsqlCodePattern
								.apply(
										"CALL \"WBIMB_{(<[0]>)}_{(<[1]>)}_{(<[2]>)}\"({(<[3]>)}) IN {(<[4]>)};\n", new String[] { //$NON-NLS-1$
												esqlProcedureName,
												esqlNodeName, sqlProcedureName,
												args, spDatabase }));
			}
		} else {
			if (spDatabase == null) {
				subStatements[2]
						.append(EsqlCodePattern
								.apply(
										"CALL \"WBIMB_{(<[0]>)}_{(<[1]>)}_{(<[2]>)}\"({(<[3]>)}) INTO localStackPtr.PROC.\"{(<[1]>)}_RV_{(<[4]>)}\";\n", //$NON-NLS-1$
										new String[] { esqlProcedureName,
												esqlNodeName, sqlProcedureName,
												args, rv.getName() }));
			} else {
				subStatements[2].append(EsqlCodePattern.apply(
						"CALL \"WBIMB_{(<[0]>)}_{(<[1]>)}_{(<[2]>)}\"({(<[3]>)}) IN {(<[4]>)} INTO localStackPtr.PROC.\"{(<[1]>)}_RV_{(<[5]>)}\";\n", //$NON-NLS-1$
						new String[] { esqlProcedureName, esqlNodeName,
								sqlProcedureName, args, spDatabase,
								rv.getName() }));
			}
		}
		spStatement.append(subStatements[2]);
		// Marks the content start after the first three parts, which are now built; the block
		// contents are resolved after this.
		debugTableHelper.recordLengthToBlockContentStart(
				"{(<[0]>)}{(<[1]>)}{(<[2]>)}{(<[3]>)}{(<[4]>)}{(<[5]>)}", 3, //$NON-NLS-1$
				new String[] { subStatements[0].toString(),
						subStatements[1].toString(), subStatements[2].toString() });

		/*
		 * Step 4: Handle Assignments
		 */
		subStatements[3] = new StringBuffer();
		// Assignments reading the result sets and return value are resolved only after the CALL
		// text exists.
		subStatements[3].append(resolveBlockContents(statement));
		spStatement.append(subStatements[3]);
		// Records the length up to the end of the four parts now built, including the resolved
		// assignments.
		debugTableHelper
				.recordLengthToBlockContentStart(
						"{(<[0]>)}{(<[1]>)}{(<[2]>)}{(<[3]>)}{(<[4]>)}{(<[5]>)}", 4, new String[] { subStatements[0].toString(), subStatements[1].toString(), subStatements[2].toString(), subStatements[3].toString() }); //$NON-NLS-1$

		/*
		 * Step 5: Delete from tree
		 */
		subStatements[4] = new StringBuffer();
		// The result-set fields, and below them the return-value field, are deleted once the
		// assignments have read them, so PROC keeps nothing from this call.
		for (Iterator i = statement.getResultSets().iterator(); i.hasNext();) {
			StoredProcedureResultSet res = (StoredProcedureResultSet) i.next();
			subStatements[4]
					.append(EsqlCodePattern
							.apply(
									"DELETE FIELD localStackPtr.PROC.\"{(<[0]>)}_{(<[1]>)}\";\n", //$NON-NLS-1$
									new String[] { esqlNodeName, res.getName() }));
		}
		spStatement.append(subStatements[4]);

		subStatements[5] = new StringBuffer();
		if (statement.getReturnValue() != null) {
			subStatements[5]
					.append(EsqlCodePattern
							.apply(
									"DELETE FIELD localStackPtr.PROC.\"{(<[0]>)}_RV_{(<[1]>)}\";\n", //$NON-NLS-1$
									new String[] { esqlNodeName,
											statement.getReturnValue()
													.getName() }));
		}
		spStatement.append(subStatements[5]);

		resolvedContents = spStatement.toString();
		debugTableHelper
				.setDebugInfo(statement.getStartOffset(),
						resolvedContentsStartOffset,
						resolvedContentsStartOffset + resolvedContents.length(),
						true);

		// Registering the wrapper after the CALL makes both use the sanitized procedure name.
		generateStoredProcedureStatement(statement, database, esqlNodeName);
	}

	/**
	 * Strips the '$' and ':' characters from a stored procedure node name.
	 */
	public static String getSPCodeGenNodeName(String nodeName) {
		// Example: $db:sp1 becomes dbsp1.
		return nodeName.replace("$", "").replace(":", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/**
	 * Forwards the parameter's map-from to visit(MapFromStatement), which sends it to the database
	 * value accumulators; a parameter without a map-from contributes nothing.
	 */
	public void visit(StoredProcedureParameterStatement statement) {
		MapFromStatement mapFrom = statement.getMapFrom();
		if (mapFrom != null) {
			mapFrom.accept(this);
		}
	}

	/**
	 * Generates the ESQL for one value mapped into a message target, choosing by the value: empty
	 * and CDATA element functions, bitstream parsing, map UDR calls, or a plain assignment for
	 * anything else. A null value yields empty contents.
	 */
	private void visitMsgTargetMapFrom(MapFromStatement statement,
			boolean isElementOrWildcard) {
		String mapFromCode = new String();
		Expression value = statement.getValue();
		if (value != null) {
			boolean isPlainMapping = false;
			if (value instanceof FunctionCallExpression) {
				FunctionCallExpression functionCall = (FunctionCallExpression) value;
				String functionName = functionCall.getName();
				if ("msgmap:empty-element".equals(functionName)) { //$NON-NLS-1$
					// Under OutputLocalEnvironment no parser name is used; in the message target
					// the current parser decides how the empty element is created.
					if (isLocalEnvironmentParented) {
						mapFromCode = outputLEFieldRef
								.generateCreateEmptyElement(""); //$NON-NLS-1$
					} else {
						mapFromCode = msgTargetFieldRef
								.generateCreateEmptyElement(currentTargetParser);
					}
				} else if ("msgmap:cdata-element".equals(functionName)) { //$NON-NLS-1$
					if (isLocalEnvironmentParented) {
						mapFromCode = generateCreateCDataElement(functionCall,
								""); //$NON-NLS-1$
					} else {
						mapFromCode = generateCreateCDataElement(functionCall,
								currentTargetParser);
					}
				} else if ("msgmap:element-from-bitstream".equals(functionName)) { //$NON-NLS-1$
					// Bitstream parsing decides its own placement, so it does not use the element
					// or wildcard flag.
					mapFromCode = visitMsgTargetParseBitstream(functionCall,
							statement);
				} else if (EsqlCodeGenFunctionUsageHelper
						.isMapUDRFunctionCall(functionCall)) {
					mapFromCode = visitMsgTargetMapFromMapUDRCall(functionCall,
							new StringBuffer(), isElementOrWildcard).toString();
				} else {
					isPlainMapping = true;
				}
			} else {
				isPlainMapping = true;
			}

			// The target definition is taken from the enclosing block and stays null when that
			// block is not a structure statement.
			if (isPlainMapping) {
				EObject targetDefinition = null;
				BlockOpenStatement blockOpen = statement.getBlockOpen();
				if (blockOpen instanceof MapStructureStatement) {
					targetDefinition = ((MapStructureStatement) blockOpen)
							.getMappable();
				}
				// a source with simple content mapped to a simple target takes
				// the field value of the source
				boolean useFieldValue = false;
				// Example: a source element whose complex type has simple content, mapped to an
				// attribute or to a simple-type element, yields FIELDVALUE(source) so only its
				// value is copied; an attribute source mapped to an element also uses the field
				// value.
				if (value instanceof MappableReferenceExpression) {
					EObject sourceDefinition = ((MappableReferenceExpression) value)
							.getLastSegment().getMappable();
					if (sourceDefinition instanceof XSDElementDeclaration) {
						XSDTypeDefinition sourceType = ((XSDElementDeclaration) sourceDefinition)
								.getResolvedElementDeclaration().getType();
						if (sourceType.eClass() == XSDPackage.eINSTANCE
								.getXSDComplexTypeDefinition()
								&& XSDContentTypeCategory.SIMPLE_LITERAL == ((XSDComplexTypeDefinition) sourceType)
										.getContentTypeCategory()) {
							if (targetDefinition instanceof XSDAttributeDeclaration) {
								useFieldValue = true;
							} else if (targetDefinition instanceof XSDElementDeclaration
									&& ((XSDElementDeclaration) targetDefinition)
											.getResolvedElementDeclaration()
											.getType() instanceof XSDSimpleTypeDefinition) {
								useFieldValue = true;
							}
						}
					} else if (sourceDefinition instanceof XSDAttributeDeclaration
							&& targetDefinition instanceof XSDElementDeclaration) {
						useFieldValue = true;
					}
				}
				mapFromCode = visitMsgTargetMapFrom(targetDefinition, value,
						new StringBuffer(), useFieldValue).toString();
			}

			// Both ESQL UDR and map UDR calls found in the expression are published against the
			// generated text at the current offset.
			int resolvedContentsStartOffset = debugTableHelper.getStartOffset();
			ArrayList udrReferences = esqlExpressionVisitor.getESQLUDRCall();
			if (udrReferences != null && !udrReferences.isEmpty()) {
				searchAndPublishUDRReferenceSymbols(udrReferences, mapFromCode,
						resolvedContentsStartOffset);
			}
			ArrayList mapUdrReferences = esqlExpressionVisitor.getMapUDRCall();
			if (!mapUdrReferences.isEmpty()) {
				searchAndPublishUDRReferenceSymbols(mapUdrReferences,
						mapFromCode, resolvedContentsStartOffset);
			}
			resolvedContents = mapFromCode;
			debugTableHelper.setDebugInfo(statement.getStartOffset(),
					resolvedContentsStartOffset, resolvedContentsStartOffset
							+ mapFromCode.length(), false);
		} else {
			// Clearing the contents keeps the enclosing block from picking up the text of the
			// previously visited statement.
			resolvedContents = ""; //$NON-NLS-1$
		}
	}

	/**
	 * Generates a CDATA element in the message target from the first argument of
	 * msgmap:cdata-element; with no arguments nothing is generated. The last flag tells the field
	 * reference whether the content came from a mappable reference.
	 */
	private String generateCreateCDataElement(
			FunctionCallExpression functionCall, String parserName) {
		EList arguments = functionCall.getArgumentList();
		if (arguments.size() > 0) {
			Expression content = (Expression) arguments.get(0);
			esqlExpressionVisitor.handleExpression(content);
			DomainSensitiveEsqlExps insertsTable = esqlExpressionVisitor
					.getInsertsTable();
			String contentExpression = esqlExpressionVisitor
					.getGeneratedESQLExpression();
			// The content expression's inserts table wraps the statement built by the field
			// reference.
			return insertsTable.buildDomainSensitiveStatements(msgTargetFieldRef
					.generateCreateCDataElement(parserName, contentExpression,
							content instanceof MappableReferenceExpression));
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Generates the ESQL which parses a bitstream into the target tree.
	 */
	private String visitMsgTargetParseBitstream(
			FunctionCallExpression functionCall, MapFromStatement statement) {
		// The parsed result replaces the whole body only when the target is an assembly and the
		// mapped element resolves to that assembly's message body.
		boolean isMessageBody = false;
		MessageHandle assemblyHandle = null;
		if (currentTargetMap != null) {
			MessageHandle targetHandle = ((IMsgMapRoot) currentTargetMap
					.getMapRoot(mo)).getHandle();
			if (targetHandle.getMessageKind() == MessageKind.ASSEMBLY_LITERAL) {
				assemblyHandle = targetHandle;
				EObject mappable = ((MapStructureStatement) statement
						.getBlockOpen()).getMappable();
				if (mappable instanceof XSDElementDeclaration
						&& editDomain.getMessageBody(targetHandle) == ((XSDElementDeclaration) mappable)
								.getResolvedElementDeclaration()) {
					isMessageBody = true;
				}
			}
		}
		// Collects the inserts tables of every argument so the final statement is wrapped by all
		// of them.
		DomainSensitiveEsqlExps exps = new DomainSensitiveEsqlExps();
		StringBuffer parseCall = new StringBuffer();
		parseCall.append("PARSE"); //$NON-NLS-1$
		parseCall.append('(');
		EList arguments = functionCall.getArgumentList();
		int argumentCount = arguments.size();
		// The first argument is the bitstream expression.
		if (argumentCount > 0) {
			esqlExpressionVisitor.handleExpression((Expression) arguments.get(0));
			exps.add(esqlExpressionVisitor.getInsertsTable());
			parseCall.append(esqlExpressionVisitor.getGeneratedESQLExpression());
		}
		// only the bitstream is given: take type, set and format from the
		// target message
		if (argumentCount == 1 && assemblyHandle != null) {
			// Message sets inside a plugin are skipped. Otherwise the first wire format listed for
			// the set in the message-sets table is used; without one, PARSE gets only the
			// bitstream. The type is {namespace}:name, or the plain name when the namespace is
			// null or empty.
			String messageSetName = assemblyHandle.getMessageSetName();
			if (!PlatformProtocol.isInPlugin(messageSetName)) {
				String namespaceName = assemblyHandle.getNamespaceName();
				String messageType = namespaceName != null
						&& namespaceName.length() != 0 ? new StringBuilder(
						String.valueOf('{')).append(namespaceName).append('}')
						.append(':').append(assemblyHandle.getSimpleName())
						.toString() : assemblyHandle.getSimpleName();
				String wireFormat = null;
				MessageSetsTable messageSetsTable = XSIModelPlugin.getDefault()
						.getMSetCacheSchema().getMessageSetsTable();
				IRow[] rows = messageSetsTable.selectRows(
						new String[] { "XsiTables.MessageSetNameColumn" }, //$NON-NLS-1$
						new String[] { messageSetName });
				if (rows != null && rows.length > 0) {
					String[] wireFormats = (String[]) rows[0]
							.getColumnValue(messageSetsTable.MRM_WIREFORMATS_COLUMN);
					if (wireFormats != null && wireFormats.length > 0) {
						wireFormat = wireFormats[0];
					}
				}
				if (wireFormat != null) {
					parseCall.append(" TYPE '"); //$NON-NLS-1$
					parseCall.append(messageType);
					parseCall.append("' SET '"); //$NON-NLS-1$
					parseCall.append(messageSetName);
					parseCall.append("' FORMAT '"); //$NON-NLS-1$
					parseCall.append(wireFormat);
					parseCall.append("'"); //$NON-NLS-1$
				}
			}
		}
		// More than three arguments add TYPE, SET and FORMAT from arguments 1 to 3, with a
		// prefixed type literal rewritten to {namespace}:name; more than five add ENCODING and
		// CCSID from arguments 4 and 5.
		if (argumentCount > 3) {
			parseCall.append(" TYPE "); //$NON-NLS-1$
			esqlExpressionVisitor.handleExpression((Expression) arguments.get(1), false);
			exps.add(esqlExpressionVisitor.getInsertsTable());
			parseCall.append(generateBitStreamNamespacedLiteral(esqlExpressionVisitor
					.getGeneratedESQLExpression()));
			parseCall.append(" SET "); //$NON-NLS-1$
			esqlExpressionVisitor.handleExpression((Expression) arguments.get(2), false);
			exps.add(esqlExpressionVisitor.getInsertsTable());
			parseCall.append(esqlExpressionVisitor.getGeneratedESQLExpression());
			parseCall.append(" FORMAT "); //$NON-NLS-1$
			esqlExpressionVisitor.handleExpression((Expression) arguments.get(3), false);
			exps.add(esqlExpressionVisitor.getInsertsTable());
			parseCall.append(esqlExpressionVisitor.getGeneratedESQLExpression());
		}
		if (argumentCount > 5) {
			parseCall.append(" ENCODING "); //$NON-NLS-1$
			esqlExpressionVisitor.handleExpression((Expression) arguments.get(4), false);
			exps.add(esqlExpressionVisitor.getInsertsTable());
			parseCall.append(esqlExpressionVisitor.getGeneratedESQLExpression());
			parseCall.append(" CCSID "); //$NON-NLS-1$
			esqlExpressionVisitor.handleExpression((Expression) arguments.get(5), false);
			exps.add(esqlExpressionVisitor.getInsertsTable());
			parseCall.append(esqlExpressionVisitor.getGeneratedESQLExpression());
		}
		boolean isFolderBitstream = false;
		// A seventh argument supplies OPTIONS; if its source text mentions $esql:folderBitstream
		// the result is not treated as a whole message body.
		if (argumentCount > 6) {
			Expression options = (Expression) arguments.get(6);
			parseCall.append(" OPTIONS "); //$NON-NLS-1$
			esqlExpressionVisitor.handleExpression(options, false);
			exps.add(esqlExpressionVisitor.getInsertsTable());
			parseCall.append(esqlExpressionVisitor.getGeneratedESQLExpression());
			isFolderBitstream = options.getText().indexOf(
					"$esql:folderBitstream") > -1; //$NON-NLS-1$
		}
		parseCall.append(')');
		String parseStatement;
		// Under OutputLocalEnvironment and for ordinary elements the parsed tree is added as the
		// last child of the parent path; a full body parse deletes the parser folder and recreates
		// it with the parsed content in the current parser's domain.
		if (isLocalEnvironmentParented) {
			parseStatement = EsqlCodePattern.apply(
					"CREATE LASTCHILD OF {(<[0]>)} {(<[1]>)};\n", //$NON-NLS-1$
					new String[] { outputLEFieldRef.composeParentEsqlPath(),
							parseCall.toString() });
		} else if (isMessageBody && !isFolderBitstream) {
			// replace the whole message body with the parsed one
			parseStatement = EsqlCodePattern
					.apply(
							"DELETE FIELD {(<[0]>)}.{(<[1]>)};\nCREATE LASTCHILD OF {(<[0]>)} DOMAIN '{(<[1]>)}' {(<[2]>)};\n", //$NON-NLS-1$
							new String[] {
									msgTargetFieldRef.getCorrelationName(),
									currentTargetParser, parseCall.toString() });
		} else {
			parseStatement = EsqlCodePattern.apply(
					"CREATE LASTCHILD OF {(<[0]>)} {(<[1]>)};\n", //$NON-NLS-1$
					new String[] { msgTargetFieldRef.composeParentEsqlPath(),
							parseCall.toString() });
		}
		return exps.buildDomainSensitiveStatements(parseStatement);
	}

	/**
	 * Generates the function wrapper for a Java method.
	 * 
	 * @param statement
	 *            The function call whose symbol describes the Java method
	 * @param javaClassName
	 *            The qualified name of the Java method
	 * @return the name of the generated ESQL function, or an empty string
	 */
	public String generateJavaMethodESQLFunction(
			FunctionCallExpression statement, String javaClassName) {

		String symbol = statement.getSymbol();

		// Without a symbol there is no method signature, so no function is generated and the
		// caller gets an empty name.
		if (symbol == null) {
			return "";
		}

		if (JavaMappingUtil.isMethod(symbol)) {
			// Generate statements corresponding to the function
			StringBuffer esqlStatement = new StringBuffer();

			// The function name is WBIMBJAVA_ plus the qualified name with dots turned into
			// underscores, extended below by one suffix per recognised parameter type, so
			// overloads get distinct names.
			StringBuffer esqlMethodName = new StringBuffer("WBIMBJAVA_" //$NON-NLS-1$
					+ javaClassName.replace('.', '_'));

			esqlStatement.append("CREATE FUNCTION "); //$NON-NLS-1$

			ArrayList parameterTypes = new ArrayList();
			StringTokenizer stzr;

			String delim = ","; //$NON-NLS-1$
			String symbolSig = ""; //$NON-NLS-1$

			// Parameters are the comma-separated text between the first '(' and the first ')'; a
			// ')' directly after '(' means no parameters.
			int index = symbol.indexOf("("); //$NON-NLS-1$
			int lastindex = symbol.indexOf(")"); //$NON-NLS-1$

			// checking if the method has parameters
			if (lastindex > index + 1) {
				symbolSig = symbol.substring(index + 1, lastindex).trim();

				if (symbolSig.length() > 0) {
					stzr = new StringTokenizer(symbolSig, delim);

					while (stzr.hasMoreTokens()) {
						String typeWithSquareBrackets = stzr.nextToken();
						int typeIndex = JavaMappingUtil
								.findJavaType(typeWithSquareBrackets);
						// An unrecognised parameter type adds no name suffix and an empty ESQL
						// type in the declaration.
						if (typeIndex != -1) {
							esqlMethodName
									.append("_" + JavaMappingUtil.javaFunctionName[typeIndex]); //$NON-NLS-1$
							parameterTypes
									.add(JavaMappingUtil.equivalentEsqlTypes[typeIndex]);
						} else {
							parameterTypes.add(""); //$NON-NLS-1$
						}
					}
				}
			}

			String returnType = ""; //$NON-NLS-1$
			// The return type is the text after the first ')' up to, but not including, the last
			// character of the symbol.
			returnType = symbol.substring(lastindex + 1, symbol.length() - 1);

			esqlStatement.append(esqlMethodName);

			esqlStatement.append("("); //$NON-NLS-1$

			Iterator iter = parameterTypes.iterator();
			int paramIndex = 0;
			while (iter.hasNext()) {
				if (paramIndex > 0) {
					esqlStatement.append(","); //$NON-NLS-1$
				}
				paramIndex++;
				// Parameters are named arg1, arg2 and so on in declaration order.
				esqlStatement.append("IN arg" + paramIndex + " " + iter.next()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			esqlStatement.append(")"); //$NON-NLS-1$

			esqlStatement.append(" RETURNS "); //$NON-NLS-1$

			int typeIndex = JavaMappingUtil.findJavaType(returnType);
			esqlStatement
					.append(JavaMappingUtil.equivalentEsqlTypes[typeIndex]);

			esqlStatement.append(" LANGUAGE "); //$NON-NLS-1$
			esqlStatement.append("JAVA EXTERNAL NAME "); //$NON-NLS-1$
			esqlStatement.append("\"" + javaClassName + "\";"); //$NON-NLS-1$//$NON-NLS-2$
			// The key of Java Methods is the name of the generated function
			javaMethodMap.put(esqlMethodName.toString(), esqlStatement
					.toString());
			// Callers use the returned name to call the wrapper; the CREATE FUNCTION text itself
			// is kept only in javaMethodMap.
			return esqlMethodName.toString();
		}
		return "";
	}

	/**
	 * Generates the ESQL which calls a message map function.
	 * 
	 * @param statement
	 *            The function call expression to generate the code for.
	 * @return The buffer the code was appended to
	 */
	private StringBuffer visitMsgTargetMapFromMapUDRCall(
			FunctionCallExpression statement, StringBuffer buffer,
			boolean isElementOrWildcard) {

		// Every push of a global stack frame here is matched by the pop appended at the end of
		// this method.
		buffer.append("CALL sql.map.WBIMB_ESQL_SYS_LIB_PushGlobalStackFrame(stackPtr);\n"); //$NON-NLS-1$

		/* handle the message target */
		String setPath = null;
		if (isLocalEnvironmentParented) {
			setPath = outputLEFieldRef.composeEsqlPath();
			msgMapFromDepth = outputLEFieldRef.getPathReferenceDepth();
			// When the target is to be reset, elements and wildcards are always created anew,
			// while other targets are created only when no field exists at the path yet.
			if (outputLEFieldRef.isResetPreviousElement()) {
				String createEmptyElement = outputLEFieldRef
						.generateCreateTargetStatement(
								isElementOrWildcard, "");

				if (!isElementOrWildcard) {
					buffer
							.append(EsqlCodePattern
									.apply(
											"MOVE localStackPtrRef TO {(<[0]>)};\n" + //$NON-NLS-1$
													"IF NOT LASTMOVE(localStackPtrRef) THEN\n" + //$NON-NLS-1$
													"{(<[1]>)}" + //$NON-NLS-1$
													"END IF;\n", //$NON-NLS-1$
											new String[] {
													outputLEFieldRef
															.composeEsqlPath(),
													createEmptyElement }));
				} else {
					buffer.append(createEmptyElement);
				}

			}

		} else {
			setPath = msgTargetFieldRef.composeEsqlPath();
			msgMapFromDepth = msgTargetFieldRef.getPathReferenceDepth();
			// the main map does not reset the top levels of the output tree
			if ((!isMainMap || msgMapFromDepth > 2)
					&& msgTargetFieldRef.isResetPreviousElement()) {
				// Example: in the main map a target at depth 2 is never recreated, while one at
				// depth 3 is, when the field reference asks for a reset.
				String createEmptyElement = msgTargetFieldRef
						.generateCreateTargetStatement(isElementOrWildcard,
								currentTargetParser);

				if (!isElementOrWildcard) {
					buffer
							.append(EsqlCodePattern
									.apply(
											"MOVE localStackPtrRef TO {(<[0]>)};\n" + //$NON-NLS-1$
													"IF NOT LASTMOVE(localStackPtrRef) THEN\n" + //$NON-NLS-1$
													"{(<[1]>)}" + //$NON-NLS-1$
													"END IF;\n", //$NON-NLS-1$
											new String[] {
													msgTargetFieldRef
															.composeEsqlPath(),
													createEmptyElement }));
				} else {
					buffer.append(createEmptyElement);
				}

			}
		}
		// localStackPtrRef is pointed at the target path and passed as the output argument of the
		// call.
		buffer.append(EsqlCodePattern.apply(
				"MOVE localStackPtrRef TO {(<[0]>)};\n", //$NON-NLS-1$
				new String[] { setPath }));

		StringBuffer initResetGPStack = new StringBuffer();

		String name = statement.getName();

		DomainSensitiveEsqlExps paramBuffer = new DomainSensitiveEsqlExps();
		EList paramList = statement.getArgumentList();
		StringBuffer paramsToCall = new StringBuffer();
		for (int i = 0; i < paramList.size(); i++) {

			// Each argument gets a unique CallParam variable. A mappable reference argument points
			// the variable at the source field when that exists, else at a new local field; any
			// other value is copied into a new local field first.
			String paramName = new StringBuilder("CallParam").append(Integer //$NON-NLS-1$
					.toString(callParamIndex++))
					.toString();

			paramsToCall.append(paramName);
			paramsToCall.append(", "); //$NON-NLS-1$

			Expression param = (Expression) paramList.get(i);
			esqlExpressionVisitor.handleExpression(param, i == 0);
			String paramProcessed = esqlExpressionVisitor
					.getGeneratedESQLExpression();
			paramBuffer.add(esqlExpressionVisitor.getInsertsTable());
			// the parameters are initialized before the call
			if (param instanceof MappableReferenceExpression) {
				initResetGPStack
						.append(EsqlCodePattern
								.apply(
										"DECLARE {(<[0]>)} REFERENCE TO {(<[1]>)};\nIF LASTMOVE({(<[0]>)}) THEN\n\tMOVE {(<[0]>)} TO {(<[1]>)};\nELSE\n\tCREATE FIELD localStackPtr.{(<[0]>)};\n\tMOVE {(<[0]>)} TO localStackPtr.{(<[0]>)};\nEND IF;\n", //$NON-NLS-1$
										new String[] { paramName, paramProcessed }));
			} else {
				initResetGPStack
						.append(EsqlCodePattern
								.apply(
										"CREATE FIELD localStackPtr.{(<[0]>)};\nDECLARE {(<[0]>)} REFERENCE TO localStackPtr.{(<[0]>)};\nSET localStackPtr.{(<[0]>)} = {(<[1]>)};\n", //$NON-NLS-1$
										new String[] { paramName, paramProcessed }));
			}
		}

		// The call passes the CallParam variables, then localStackPtrRef and
		// InputLocalEnvironment; two arguments give CallParam0, CallParam1, then localStackPtrRef.
		initResetGPStack
				.append(EsqlCodePattern
						.apply(
								"CALL {(<[0]>)}({(<[1]>)} localStackPtrRef, InputLocalEnvironment);\n", //$NON-NLS-1$
								new String[] { name, paramsToCall.toString() }));
		String initResetGPStackStr = initResetGPStack.toString();
		// The inserts tables of all arguments wrap the parameter setup and the call together.
		String statementString = paramBuffer
				.buildDomainSensitiveStatements(initResetGPStackStr);

		buffer.append(statementString);

		// remove the target element again if the call left it empty
		buffer
				.append(EsqlCodePattern
						.apply(
								"MOVE localStackPtrRef TO {(<[0]>)};\nIF LASTMOVE(localStackPtrRef) THEN\n" + //$NON-NLS-1$
										"\tMOVE localStackPtrRef FIRSTCHILD;\n" + //$NON-NLS-1$
										"\tIF (NOT LASTMOVE(localStackPtrRef)) AND (FIELDVALUE(localStackPtrRef) IS NULL) THEN\n" + //$NON-NLS-1$
										"\t\tDELETE FIELD localStackPtrRef;\n" + //$NON-NLS-1$
										"\tEND IF;\n" + //$NON-NLS-1$
										"END IF;\n", //$NON-NLS-1$
								new String[] { setPath }));

		buffer.append("CALL sql.map.WBIMB_ESQL_SYS_LIB_PopGlobalStackFrame(stackPtr);\n"); //$NON-NLS-1$

		return buffer;
	}

	/**
	 * Generates the ESQL which sets a target field from an expression.
	 * 
	 * @param targetDefinition
	 *            The definition of the target field.
	 * @param expression
	 *            The expression to generate the code for.
	 * @param buffer
	 *            The buffer the code is appended to.
	 * @param p_targetFieldRef
	 *            Whether the field value of the source is used.
	 * @return The buffer
	 */
	private StringBuffer visitMsgTargetMapFrom(EObject targetDefinition,
			Expression expression, StringBuffer buffer,
			boolean p_targetFieldRef) {

		esqlExpressionVisitor.handleExpression(expression);
		String targetValue = esqlExpressionVisitor
				.getGeneratedESQLExpression();
		// With the field-value flag set, the source expression is wrapped, so src.Item becomes
		// FIELDVALUE(src.Item); the bare expression is still passed separately as targetValue.
		String sourceValue = (p_targetFieldRef) ? EsqlCodePattern.apply(
				"FIELDVALUE({(<[0]>)})", new String[] { targetValue }) : //$NON-NLS-1$
				targetValue;

		boolean isSimpleContent = isSimple(targetDefinition);
		String fieldValue;

		// Under OutputLocalEnvironment the simpler setter is used, and repetition and mixed
		// content are not considered.
		if (isLocalEnvironmentParented) {
			msgMapFromDepth = outputLEFieldRef.getPathReferenceDepth();
			fieldValue = outputLEFieldRef.generateSetTargetStatement("", //$NON-NLS-1$
					sourceValue, isSimpleContent);
		} else {

			// The depth recorded here is what later element and wildcard visits compare against to
			// decide on empty-element cleanup.
			msgMapFromDepth = msgTargetFieldRef.getPathReferenceDepth();
			// True for a mappable reference source when the path is deeper than one and no reset
			// is requested, or in a submap at depth one; it is narrowed below by the kind of
			// target.
			boolean targetRepeatsAfterFirstOccurrence = (expression instanceof MappableReferenceExpression
					&& (msgMapFromDepth > 1
							&& !msgTargetFieldRef.isResetPreviousElement() || (isMsgSubmap && msgMapFromDepth == 1)));

			boolean isMixedSimple = false;
			boolean isMixedContent = false;
			if (expression instanceof MappableReferenceExpression) {
				EObject sourceType = ((MappableReferenceExpression) expression)
						.getLastSegment().getMappable();
				// isMixedSimple marks a mixed-content source going into a simple target;
				// isMixedContent below marks a simple source going into a mixed-content target.
				isMixedSimple = isComplexTypeMixedContent(sourceType)
						&& isSimpleContent;
			}
			if (isComplexTypeMixedContent(targetDefinition)
					&& isSimple(expression)) {
				isMixedContent = true;
			}
			// Attributes and simple type elements cannot repeat. If the map
			// statement maps a list of elements in the source to them, we
			// assume that the last element's value is actually wanted.
			if (targetRepeatsAfterFirstOccurrence) {
				// Elements keep the flag only when their type is simple or has simple content,
				// attributes always keep it and wildcards never do; other targets keep the value
				// computed above.
				if (targetDefinition instanceof XSDElementDeclaration) {
					XSDTypeDefinition type = ((XSDElementDeclaration) targetDefinition)
							.getResolvedElementDeclaration().getTypeDefinition();
					targetRepeatsAfterFirstOccurrence = XSDApiHelper
							.getInstance().isSimpleOrHasSimpleContent(type);
				} else if (targetDefinition instanceof XSDAttributeDeclaration) {
					targetRepeatsAfterFirstOccurrence = true;
				} else if (targetDefinition instanceof XSDWildcard) {
					targetRepeatsAfterFirstOccurrence = false;
				}
			}
			fieldValue = msgTargetFieldRef.generateSetTargetStatement(
					currentTargetParser, targetValue, sourceValue,
					targetRepeatsAfterFirstOccurrence, isMixedSimple,
					isMixedContent, isSimpleContent);
		}
		buffer.append(esqlExpressionVisitor.getInsertsTable()
				.buildDomainSensitiveStatements(fieldValue));
		return buffer;
	}

	/**
	 * Accepts a complex type directly or an element whose resolved type is complex; it returns
	 * true only when that type is mixed, and false for anything else, including null.
	 */
	private boolean isComplexTypeMixedContent(EObject type) {
		XSDComplexTypeDefinition complexType = null;
		if (type instanceof XSDComplexTypeDefinition) {
			complexType = (XSDComplexTypeDefinition) type;
		} else if (type instanceof XSDElementDeclaration) {
			XSDTypeDefinition typeDef = ((XSDElementDeclaration) type)
					.getResolvedElementDeclaration().getTypeDefinition();
			if (typeDef instanceof XSDComplexTypeDefinition) {
				complexType = (XSDComplexTypeDefinition) typeDef;
			}
		}
		if (complexType != null && complexType.isMixed()) {
			return true;
		}
		return false;
	}

	/**
	 * Identifies whether the given definition has simple content.
	 * 
	 * @param type
	 * @return true if type has simple content, false otherwise
	 */
	private boolean isSimple(EObject type) {
		if (type instanceof XSDAttributeDeclaration) {
			return true;
		}
		// Database columns always hold simple values.
		if (type instanceof Column) {
			return true;
		}
		if (type instanceof XSDElementDeclaration) {
			if (((XSDElementDeclaration) type).getResolvedElementDeclaration()
					.getType() instanceof XSDComplexTypeDefinition) {
				// An element of complex type counts as simple only when its content is a simple
				// type, that is simple content carrying attributes.
				return (((XSDComplexTypeDefinition) ((XSDElementDeclaration) type)
						.getResolvedElementDeclaration().getType())
						.getContent() instanceof XSDSimpleTypeDefinition);
			} else {
				return (((XSDElementDeclaration) type)
						.getResolvedElementDeclaration().getType() instanceof XSDSimpleTypeDefinition);
			}
		}
		// A reference is judged by the mappable of its last segment.
		if (type instanceof MappableReferenceExpression) {
			return isSimple(((MappableReferenceExpression) type)
					.getLastSegment().getMappable());
		}
		if (type instanceof Expression) {
			// other expressions produce simple values
			return true;
		}
		return false;
	}

	/**
	 * Starts generation for one target message: it resets the per-target state, creates the parser
	 * fields on the shared stack and resolves the target's statements; the main map also detaches
	 * target.Properties first and propagates the result afterwards.
	 */
	public void visit(MsgTargetMapStatement statement) {
		currentTargetMap = statement;
		currentTargetMapHeaderCopied = false;
		// The parser domain must be set before it is handed to the expression state below.
		setTargetMessageParserDomain(statement);
		currentTargetParser = null;

		// pass the parser domain to the expression state
		expressionState.setTargetParserDomain(targetMessageParserDomain);

		firstElement = true; // first in target map. handles names.

		// Fresh path builders ensure no segment from a previous target map carries over.
		outputLEFieldRef = new EsqlMessageFieldReference("OutputLocalEnvironment"); //$NON-NLS-1$
		isLocalEnvironmentParented = false;
		msgTargetFieldRef = new EsqlMessageFieldReference("target"); //$NON-NLS-1$
		msgMapFromDepth = -1;

		StringBuffer stats = new StringBuffer();
		stats.append("CREATE FIELD stackPtr.targetParserCategory;\n"); //$NON-NLS-1$
		stats.append("CREATE FIELD stackPtr.targetParser;\n"); //$NON-NLS-1$
		if (isMainMap) {
			stats.append("DETACH target.Properties;\n"); //$NON-NLS-1$
		}

		int resolvedContentsStartOffset = debugTableHelper.getStartOffset();

		// The content starts after the fixed preamble, whose length is recorded before the block
		// contents are appended.
		debugTableHelper.recordLengthToBlockContentStart(stats.length());

		stats.append(resolveBlockContents(statement));

		// the main map propagates the output
		if (isMainMap) {
			// The main map wraps PROPAGATE in its own frame push and pop.
			stats.append("CALL sql.map.WBIMB_ESQL_SYS_LIB_PushGlobalStackFrame(stackPtr);\n"); //$NON-NLS-1$
			stats.append("PROPAGATE;\n"); //$NON-NLS-1$
			stats.append("CALL sql.map.WBIMB_ESQL_SYS_LIB_PopGlobalStackFrame(stackPtr);\n"); //$NON-NLS-1$
		}
		resolvedContents = stats.toString();
		debugTableHelper.setDebugInfo(statement.getStartOffset(),
				resolvedContentsStartOffset, resolvedContentsStartOffset
						+ resolvedContents.length(), true);
	}

	/**
	 * Generates the code for an attribute in the target. The attribute segment is pushed on the
	 * active path builder, the contents resolved, and the segment popped; the exception is the
	 * first statement of a submap, which names the target field itself and pushes nothing.
	 */
	public void visit(AttributeMsgStatement statement) {
		XSDAttributeDeclaration decl = ((XSDAttributeDeclaration) statement
				.getMappable()).getResolvedAttributeDeclaration();
		String attributeFieldName = decl.getName();

		StringBuffer statements = new StringBuffer();
		int resolvedContentsStartOffset = debugTableHelper.getStartOffset();
		if (isLocalEnvironmentParented) {
			outputLEFieldRef.appendPathElement(attributeFieldName);

			debugTableHelper.recordLengthToBlockContentStart(0);
			statements.append(resolveBlockContents(statement));

			outputLEFieldRef.removeLastPathElement();
		} else {
			// For message folders, we must either populate the name or the
			// first child, not both.
			boolean isFirstSubmapElement = firstElement && isMsgSubmap;
			// Only the first element-like statement of a submap can claim the name; clearing the
			// flag here keeps later siblings from doing so.
			firstElement = false;
			if (isFirstSubmapElement) {
				// Set the name.
				String namespaceName = decl.getTargetNamespace();
				// The generated IF names the field only when it has no name yet; an attribute id
				// without namespace gives SET <path> NAME = 'id'.
				if (namespaceName != null && namespaceName.length() > 0) {
					String namespacePrefix = getNamespacePrefix(namespaceName);
					statements
							.append(EsqlCodePattern
									.apply(
											"IF (LENGTH(FIELDNAME({(<[0]>)})) = 0) THEN\n" + //$NON-NLS-1$
													"\tSET {(<[0]>)} NAMESPACE = {(<[1]>)};\n" + //$NON-NLS-1$
													"\tSET {(<[0]>)} NAME = {(<[2]>)};\n" + //$NON-NLS-1$
													"END IF;\n", //$NON-NLS-1$
											new String[] {
													msgTargetFieldRef
															.composeEsqlPath(currentTargetParser),
													namespacePrefix,
													"'" + attributeFieldName + "'" })); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					statements
							.append(EsqlCodePattern.apply(
									"IF (LENGTH(FIELDNAME({(<[0]>)})) = 0) THEN\n" //$NON-NLS-1$
											+ "\tSET {(<[0]>)} NAME = {(<[1]>)};\n" //$NON-NLS-1$
											+ "END IF;\n", //$NON-NLS-1$
									new String[] {
											msgTargetFieldRef
													.composeEsqlPath(currentTargetParser),
											"'" + attributeFieldName + "'" })); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} else {
				// With a known parser one type expression is used; without one, both the XMLNSC
				// and the XML type expressions are passed.
				if (currentTargetParser != null) {
					String parserName = EsqlMsgPathTypeExpression
							.getAttributeTypeExpression(decl,
									currentTargetParser);
					msgTargetFieldRef
							.appendPathElement(
									currentTargetParser,
									parserName,
									getNamespacePrefix(decl.getTargetNamespace()),
									decl.getName());
				} else {
					String xmlnscTypeName = EsqlMsgPathTypeExpression
							.getXMLNSCTypeExpression(decl);
					String xmlTypeName = EsqlMsgPathTypeExpression
							.getXMLTypeExpression(decl);
					msgTargetFieldRef.appendPathElement("XMLNSC", xmlnscTypeName, "XML", xmlTypeName, //$NON-NLS-1$ //$NON-NLS-2$
							getNamespacePrefix(decl.getTargetNamespace()), decl
									.getName());
				}
			}
			debugTableHelper.recordLengthToBlockContentStart(statements.length());
			statements.append(resolveBlockContents(statement));
			// The first submap element pushed nothing, so it pops nothing.
			if (!isFirstSubmapElement) {
				msgTargetFieldRef.removeLastPathElement();
			}
		}
		debugTableHelper.setDebugInfo(statement.getStartOffset(),
				resolvedContentsStartOffset, resolvedContentsStartOffset
						+ statements.length(), statement);
		resolvedContents = statements.toString();
	}

	/**
	 * Dispatches element statements. Submaps, and elements nested in a main map's message body,
	 * take the generic path; top-level main map elements are matched by name against
	 * LocalEnvironment, Properties, MQRFH2C, MQRFH2 and the other header roots before the message
	 * body check, and anything else is generic.
	 */
	public void visit(ElementMsgStatement statement) {

		StringBuffer statements = null;
		if (!isMainMap) {
			statements = new StringBuffer();
			visitElementMsgStatement(statement);
			statements.append(resolvedContents);
		} else {
			if (visitingMessageBody) {
				statements = new StringBuffer();
				visitElementMsgStatement(statement);
				statements.append(resolvedContents);
			} else {
				XSDElementDeclaration decl = (XSDElementDeclaration) statement
						.getMappable();
				decl = decl.getResolvedElementDeclaration();
				String elementName = decl.getName();

				if (elementName.equals("LocalEnvironment")) {
					statements = visitLocalEnvironmentFolder(statement);
				} else if (elementName.equals("Properties")) {
					statements = visitPropertiesOrHeaderFolder(statement,
							elementName);
				}
				// the MQRFH2/MQRFH2C folder field types are written
				// explicitly
				else if (elementName.equals("MQRFH2C")) {//$NON-NLS-1$
					statements = visitPropertiesOrHeaderFolder(statement,
							elementName);
					// The MQRFH2C and MQRFH2 folders also get their field type inserted into the
					// generated assignments of the standard header properties.
					statements = insertMQRFH2FieldType(statements, "MQRFH2C",//$NON-NLS-1$
							"MQRFH2C.Field");//$NON-NLS-1$
				} else if (elementName.equals("MQRFH2")) {//$NON-NLS-1$
					statements = visitPropertiesOrHeaderFolder(statement,
							elementName);
					statements = insertMQRFH2FieldType(statements, "MQRFH2",//$NON-NLS-1$
							"MQRFH2.Field");//$NON-NLS-1$
				} else if (MessageHeaderConstants.HEADER_ROOT_ELEMENTS
						.contains(elementName)) {
					statements = visitPropertiesOrHeaderFolder(statement,
							elementName);
				} else if (editDomain.getMessageBody(currentTargetMap) == decl) {
					// Message body
					visitingMessageBody = true;
					statements = visitMessageBodyElement(statement);
					visitingMessageBody = false;
				} else {
					statements = new StringBuffer();
					visitElementMsgStatement(statement);
					statements.append(resolvedContents);
				}
			}
		}

		resolvedContents = statements.toString();
	}

	public void visit(ComplexTypeMsgStatement statement) {
		visitTypeStatement(statement);
	}

	public void visit(SimpleTypeMsgStatement statement) {
		visitTypeStatement(statement);
	}

	/**
	 * Type statements add no path segment; they only resolve their contents, and they use up the
	 * first-element slot so a later element in a submap is not treated as the first.
	 */
	private void visitTypeStatement(TypeStatement statement) {
		firstElement = false;
		int resolvedContentsStartOffset = debugTableHelper.getStartOffset();
		debugTableHelper.recordLengthToBlockContentStart(0);
		resolvedContents = resolveBlockContents(statement);
		debugTableHelper.setDebugInfo(statement.getStartOffset(),
				resolvedContentsStartOffset, resolvedContentsStartOffset
						+ resolvedContents.length(), statement);
	}

	public void visit(WildcardAttributeMsgStatement statement) {
		visitWildcardStatement(statement, statement.getMapFrom(), false);
	}

	public void visit(WildcardMsgStatement statement) {
		visitWildcardStatement(statement, statement.getMapFrom(), true);
	}

	/**
	 * Derives the name of a wildcard target from its map-from value, pushes it on the active path
	 * builder, creates the target, resolves the contents and pops the segment again. An element
	 * wildcard takes the name of a source element, an attribute wildcard that of a source
	 * attribute, other references split their entity name, and a map UDR call leaves the name
	 * empty.
	 */
	private void visitWildcardStatement(WildcardStatement statement,
			MapFromStatement mapFrom, boolean isElement) {
		firstElement = false;
		boolean attributePathElement = !isElement;
		String name;
		Expression qualifierExpression = mapFrom.getValue();
		// The namespace prefix of the source declaration is looked up among the map's namespace
		// declarations for the new segment.
		if (qualifierExpression instanceof MappableReferenceExpression) {
			MsgPathComponent pathSegment = (MsgPathComponent) ((MappableReferenceExpression) qualifierExpression)
					.getLastSegment();
			EObject type = pathSegment.getMappable();
			if (isElement && type instanceof XSDElementDeclaration) {
				name = ((XSDElementDeclaration) ((MappableReferenceExpression) qualifierExpression)
						.getLastSegment().getMappable())
						.getResolvedElementDeclaration().getName();
				XSDElementDeclaration elementDecl = ((XSDElementDeclaration) type)
						.getResolvedElementDeclaration();
				String elementNsPrefix = getNamespacePrefix(elementDecl
						.getTargetNamespace());
				if (isLocalEnvironmentParented) {
					outputLEFieldRef.appendPathElement(elementNsPrefix, name,
							attributePathElement);
				} else {
					if (currentTargetParser != null) {
						String parserName = EsqlMsgPathTypeExpression
								.getElementTypeExpression(elementDecl,
										currentTargetParser);
						msgTargetFieldRef.appendPathElement(
								currentTargetParser, parserName,
								elementNsPrefix, name, attributePathElement);
					} else {
						String xmlnscTypeName = EsqlMsgPathTypeExpression
								.getXMLNSCTypeExpression(elementDecl);
						msgTargetFieldRef.appendPathElement("XMLNSC", //$NON-NLS-1$
								xmlnscTypeName, elementNsPrefix, name,
								attributePathElement);
					}
				}
			} else if (!isElement && type instanceof XSDAttributeDeclaration) {
				XSDAttributeDeclaration attrDecl = ((XSDAttributeDeclaration) ((MappableReferenceExpression) qualifierExpression)
						.getLastSegment().getMappable())
						.getResolvedAttributeDeclaration();
				name = attrDecl.getName();

				String attributeNsPrefix = getNamespacePrefix(attrDecl
						.getTargetNamespace());
				if (isLocalEnvironmentParented) {
					outputLEFieldRef.appendPathElement(attributeNsPrefix, name,
							attributePathElement);
				} else {

					if (currentTargetParser != null) {
						String parserName = EsqlMsgPathTypeExpression
								.getAttributeTypeExpression(attrDecl,
										currentTargetParser);
						msgTargetFieldRef.appendPathElement(
								currentTargetParser, parserName,
								attributeNsPrefix, name, attributePathElement);
					} else {
						String xmlnscTypeName = EsqlMsgPathTypeExpression
								.getXMLNSCTypeExpression(attrDecl);
						String xmlTypeName = EsqlMsgPathTypeExpression
								.getXMLNSCTypeExpression(attrDecl);
						msgTargetFieldRef.appendPathElement("XMLNSC", //$NON-NLS-1$
								xmlnscTypeName, "XML", xmlTypeName, //$NON-NLS-1$ 
								attributeNsPrefix, name, attributePathElement);
					}
				}
			} else {
				// split the entity name into prefix and local name
				String entityName = pathSegment.getEntityName();
				name = "";
				String prefix = "";
				if (entityName != null) {
					// Example: ns1:Item gives prefix ns1 and name Item; Item alone gives an empty
					// prefix; a null entity name leaves both empty.
					int colonIndex = entityName.indexOf(':');
					if (colonIndex > -1) {
						prefix = entityName.substring(0, colonIndex);
						name = entityName.substring(colonIndex + 1);
					} else {
						prefix = "";
						name = entityName;
					}
				}
				if (isLocalEnvironmentParented) {
					outputLEFieldRef.appendPathElement(prefix, name,
							attributePathElement);
				} else {
					msgTargetFieldRef.appendPathElement(prefix, name,
							attributePathElement);
				}
			}
		} else if (qualifierExpression instanceof FunctionCallExpression
				&& EsqlCodeGenFunctionUsageHelper
						.isMapUDRFunctionCall((FunctionCallExpression) qualifierExpression)) {
			// create element for map udr, now the name is ""
			name = ""; //$NON-NLS-1$

			if (isLocalEnvironmentParented) {
				outputLEFieldRef.appendPathElement(name,
						attributePathElement);
			} else {
				msgTargetFieldRef.appendPathElement(name,
						attributePathElement);
			}
		} else {
			// Values that are neither a mappable reference nor a map UDR call return here, before
			// anything is pushed, so no pop is needed.
			return;
		}
		StringBuffer statements = new StringBuffer();

		// Element and attribute wildcards differ only in the flag passed to the create statement.
		if (isLocalEnvironmentParented) {
			String createStatement = outputLEFieldRef.generateCreateTargetStatement(
					isElement, "");
			statements.append(createStatement);
		} else {
			String createStatement = msgTargetFieldRef.generateCreateTargetStatement(
					isElement, currentTargetParser);
			statements.append(createStatement);
		}
		int resolvedContentsStartOffset = debugTableHelper.getStartOffset();

		debugTableHelper.recordLengthToBlockContentStart(statements.length());

		statements.append(resolveBlockContents(statement));

		if (isLocalEnvironmentParented) {
			// The cleanup that deletes an empty target is added only when the map-from recorded a
			// deeper path and the wildcard has a name; a map UDR target with an empty name is left
			// in place.
			if ((outputLEFieldRef.getPathReferenceDepth() < msgMapFromDepth)
					&& name.length() > 0) {
				statements
						.append(EsqlCodePattern
								.apply(
										"MOVE localStackPtrRef TO {(<[0]>)};\n" + //$NON-NLS-1$
												"IF LASTMOVE(localStackPtrRef) THEN\n" + //$NON-NLS-1$
												"\tMOVE localStackPtrRef FIRSTCHILD;\n" + //$NON-NLS-1$
												"\tIF (NOT LASTMOVE(localStackPtrRef)) AND (FIELDVALUE(localStackPtrRef) IS NULL) THEN\n" + //$NON-NLS-1$
												"\t\tDELETE FIELD localStackPtrRef;\n" + //$NON-NLS-1$
												"\tEND IF;\n" + //$NON-NLS-1$
												"END IF;\n", //$NON-NLS-1$
										new String[] { outputLEFieldRef
												.composeEsqlPath() }));
			}
		} else {
			if ((msgTargetFieldRef.getPathReferenceDepth() < msgMapFromDepth)
					&& name.length() > 0) {
				statements
						.append(EsqlCodePattern
								.apply(
										"MOVE localStackPtrRef TO {(<[0]>)};\n" + //$NON-NLS-1$
												"IF LASTMOVE(localStackPtrRef) THEN\n" + //$NON-NLS-1$
												"\tMOVE localStackPtrRef FIRSTCHILD;\n" + //$NON-NLS-1$
												"\tIF (NOT LASTMOVE(localStackPtrRef)) AND (FIELDVALUE(localStackPtrRef) IS NULL) THEN\n" + //$NON-NLS-1$
												"\t\tDELETE FIELD localStackPtrRef;\n" + //$NON-NLS-1$
												"\tEND IF;\n" + //$NON-NLS-1$
												"END IF;\n", //$NON-NLS-1$
										new String[] { msgTargetFieldRef
												.composeEsqlPath() }));
			}

		}
		debugTableHelper.setDebugInfo(statement.getStartOffset(),
				resolvedContentsStartOffset, resolvedContentsStartOffset
						+ statements.length(), statement);
		// Pops the segment pushed above, keeping the path builder balanced.
		if (isLocalEnvironmentParented) {
			outputLEFieldRef.removeLastPathElement();
		} else {
			msgTargetFieldRef.removeLastPathElement();
		}
		resolvedContents = statements.toString();
	}

	/**
	 * Generates the code for an element that is not a folder: it decides whether the element
	 * repeats, pushes its segment, creates a new instance when repeating, resolves the contents,
	 * then appends xsi:type handling or empty-element cleanup before popping the segment. The
	 * first element of a submap only names the target field.
	 */
	private void visitElementMsgStatement(ElementMsgStatement statement) {

		XSDElementDeclaration headDecl = (XSDElementDeclaration) statement
				.getMappable();
		XSDElementDeclaration decl = headDecl.getResolvedElementDeclaration();
		XSDElementDeclaration substitutee = statement.getHeadElement();
		String elementName = decl.getName();
		boolean additionalFields = false;

		// For a substituted element the head element's container decides the occurrence bounds.
		EObject container = null;
		if (substitutee != null) {
			container = substitutee.eContainer();
		} else {
			container = headDecl.eContainer();
		}

		// maxOccurs above 1, or -1 for unbounded, makes the element repeating; maxOccurs 1 falls
		// through to the repeating-group check.
		if (container instanceof XSDParticle) {
			int maxCount = ((XSDParticle) container).getMaxOccurs();
			additionalFields = (maxCount > 1 || maxCount == -1);
			if (!additionalFields) {
				XSDElementDeclaration headElement = statement.getHeadElement();
				if (headElement == null) {
					headElement = (XSDElementDeclaration) statement
							.getMappable();
				}

				// traverse towards the root to find the parent map statement
				MapStructureStatement parentMapStatement = null;
				// Walks up the enclosing blocks to the nearest structure statement, whose element,
				// or head element when substituted, is the scope searched for a repeating group.
				BlockOpenStatement blockOpen = statement.getBlockOpen();
				while (blockOpen != null) {
					if (blockOpen instanceof MapStructureStatement) {
						parentMapStatement = (MapStructureStatement) blockOpen;
						break;
					}
					blockOpen = blockOpen.getBlockOpen();
				}

				if (parentMapStatement != null) {
					XSDConcreteComponent mapForDecl = null;
					if (parentMapStatement instanceof ElementMsgStatement) {
						mapForDecl = ((ElementMsgStatement) parentMapStatement)
								.getHeadElement();
						if (mapForDecl == null) {
							mapForDecl = (XSDConcreteComponent) ((ElementMsgStatement) parentMapStatement)
									.getMappable();
						}
					} else {
						EObject mappable = parentMapStatement.getMappable();
						if (mappable instanceof XSDConcreteComponent) {
							mapForDecl = (XSDConcreteComponent) mappable;
						}
					}
					if (mapForDecl != null) {
						// check whether the element is in a repeating group
						XSDGroupVisitor groupVisitor = new XSDGroupVisitor(
								mapForDecl, headElement);
						additionalFields = groupVisitor
								.hasRepeatingGroup(false);
					}
				}
			}
		}

		XSDTypeDefinition type = null;
		// An explicit xsi:type overrides the declared type.
		if (statement.getXsiType() != null) {
			type = statement.getXsiType();
		} else {
			type = (XSDTypeDefinition) decl.getTypeDefinition();
		}

		StringBuffer statements = new StringBuffer();
		int resolvedContentsStartOffset = debugTableHelper.getStartOffset();
		if (isLocalEnvironmentParented) {
			outputLEFieldRef.appendPathElement(elementName, !additionalFields);
			// A repeating element gets a new instance before its contents are resolved, and the
			// path element is given the negated flag.
			if (additionalFields) {
				// repeating element: always create a new instance
				statements.append(outputLEFieldRef
						.generateCreateTargetStatement(true, ""));
			}

			debugTableHelper.recordLengthToBlockContentStart(statements
					.length());

			statements.append(resolveBlockContents(statement));

			// Empty-element cleanup is skipped for msgmap:empty-element targets, which must stay
			// empty, and is emitted only when a deeper map-from ran.
			if (!isCreateEmptyElement(statement)
					&& (outputLEFieldRef.getPathReferenceDepth() < msgMapFromDepth)) {
				statements
						.append(EsqlCodePattern
								.apply(
										"MOVE localStackPtrRef TO {(<[0]>)};\n" + //$NON-NLS-1$
												"IF LASTMOVE(localStackPtrRef) THEN\n" + //$NON-NLS-1$
												"\tMOVE localStackPtrRef FIRSTCHILD;\n" + //$NON-NLS-1$
												"\tIF (NOT LASTMOVE(localStackPtrRef)) AND (FIELDVALUE(localStackPtrRef) IS NULL) THEN\n" + //$NON-NLS-1$
												"\t\tDELETE FIELD localStackPtrRef;\n" + //$NON-NLS-1$
												"\tEND IF;\n" + //$NON-NLS-1$
												"END IF;\n", //$NON-NLS-1$
										new String[] { outputLEFieldRef
												.composeEsqlPath() }));
			}
			outputLEFieldRef.removeLastPathElement();
		} else {
			// For message folders, we must either populate the name or the
			// first child, not both.
			boolean isFirstSubmapElement = firstElement && isMsgSubmap;
			firstElement = false;
			if (isFirstSubmapElement) {
				// Set the name.
				String namespaceName = decl.getTargetNamespace();
				if (namespaceName != null && namespaceName.length() > 0) {
					String namespacePrefix = getNamespacePrefix(namespaceName);
					statements
							.append(EsqlCodePattern
									.apply(
											"IF (LENGTH(FIELDNAME({(<[0]>)})) = 0) THEN\n" + //$NON-NLS-1$
													"\tSET {(<[0]>)} NAMESPACE = {(<[1]>)};\n" + //$NON-NLS-1$
													"\tSET {(<[0]>)} NAME = {(<[2]>)};\n" + //$NON-NLS-1$
													"END IF;\n", //$NON-NLS-1$
											new String[] {
													msgTargetFieldRef
															.composeEsqlPath(currentTargetParser),
													namespacePrefix,
													"'" + elementName + "'" })); //$NON-NLS-1$//$NON-NLS-2$
				} else {
					statements
							.append(EsqlCodePattern.apply(
									"IF (LENGTH(FIELDNAME({(<[0]>)})) = 0) THEN\n" //$NON-NLS-1$
											+ "\tSET {(<[0]>)} NAME = {(<[1]>)};\n" //$NON-NLS-1$
											+ "END IF;\n", //$NON-NLS-1$
									new String[] {
											msgTargetFieldRef
													.composeEsqlPath(currentTargetParser),
											"'" + elementName + "'" })); //$NON-NLS-1$//$NON-NLS-2$
				}
			} else {
				if (currentTargetParser != null) {
					String parserName = EsqlMsgPathTypeExpression
							.getElementTypeExpression(decl, currentTargetParser);
					msgTargetFieldRef
							.appendPathElement(
									currentTargetParser,
									parserName,
									getNamespacePrefix(decl.getTargetNamespace()),
									elementName, !additionalFields);
				} else {
					String xmlnscTypeExpr = EsqlMsgPathTypeExpression
							.getXMLNSCTypeExpression(decl);
					msgTargetFieldRef
							.appendPathElement(
									"XMLNSC", xmlnscTypeExpr, getNamespacePrefix(decl.getTargetNamespace()), elementName, !additionalFields); //$NON-NLS-1$
				}

				// A repeating element gets a new instance each time, created before its contents
				// so they fill that instance.
				if (additionalFields) {
					// repeating element: always create a new instance
					statements
							.append(msgTargetFieldRef
									.generateCreateTargetStatement(true,
											currentTargetParser));
				}
			}

			debugTableHelper.recordLengthToBlockContentStart(statements
					.length());

			statements.append(resolveBlockContents(statement));

			if (!isFirstSubmapElement) {

				if (statement.getXsiType() != null) {
					// A submap cannot know its parser at generation time, so it emits runtime
					// parser tests; a main map knows the domain and declares namespaces on the
					// message root element.
					if (isMsgSubmap) {
						// for submap, we do not know parser domain
						statements
								.append(generateCreateXsiTypeBlockForUnknownDomain(
										msgTargetFieldRef, type));
					} else {
						// the namespace declarations go on the message root
						// element
						XSDElementDeclaration msgBody = (XSDElementDeclaration) editDomain
								.getMessageBody(currentTargetMap);
						msgBody = msgBody.getResolvedElementDeclaration();
						String msgRootNamespaceName = msgBody
								.getTargetNamespace();
						String msgRootNamespacePrefix = getNamespacePrefix(msgRootNamespaceName);
						String msgRootElementName = msgBody.getName();
						String elementName1 = null;
						// Example: prefix ns1 and root Order give "ns1":"Order"; without a prefix,
						// "Order".
						if (msgRootNamespacePrefix == null) {
							elementName1 = new StringBuilder(String.valueOf('"')).append(msgRootElementName)
									.append('"').toString();
						} else {
							elementName1 = new StringBuilder(String.valueOf('"')).append(msgRootNamespacePrefix)
									.append('"').append(':').append('"')
									.append(msgRootElementName).append('"')
									.toString();
						}
						statements
								.append(generateCreateXsiTypeBlockForKnownDomain(
										msgTargetFieldRef, type, elementName1));
					}
				} else if (!isCreateEmptyElement(statement)
						&& (msgTargetFieldRef.getPathReferenceDepth() < msgMapFromDepth)) {
					statements
							.append(EsqlCodePattern
									.apply(
											"MOVE localStackPtrRef TO {(<[0]>)};\n" + //$NON-NLS-1$
													"IF LASTMOVE(localStackPtrRef) THEN\n" + //$NON-NLS-1$
													"\tMOVE localStackPtrRef FIRSTCHILD;\n" + //$NON-NLS-1$
													"\tIF (NOT LASTMOVE(localStackPtrRef)) AND (FIELDVALUE(localStackPtrRef) IS NULL) THEN\n" + //$NON-NLS-1$
													"\t\tDELETE FIELD localStackPtrRef;\n" + //$NON-NLS-1$
													"\tEND IF;\n" + //$NON-NLS-1$
													"END IF;\n", //$NON-NLS-1$
											new String[] { msgTargetFieldRef
													.composeEsqlPath() }));
				}
				// Pops the segment pushed in the non-first branch; the first submap element pushed
				// none.
				msgTargetFieldRef.removeLastPathElement();

			}
		}
		debugTableHelper.setDebugInfo(statement.getStartOffset(),
				resolvedContentsStartOffset, resolvedContentsStartOffset
						+ statements.length(), statement);
		resolvedContents = statements.toString();
	}

	/*
	 * Helper method for generating the xsi:type of an element for the given
	 * parser domain and namespace.
	 */
	private String generateCreateXsiTypeBlockForKnownDomain(
			EsqlMessageFieldReference targetRef, XSDTypeDefinition type,
			String equivalentElementName) {
		// Check if we need to add namespace schema instance
		boolean retainedAttibutes = EsqlParserDomainCategories.domainsNamespaceAware
				.contains(targetMessageParserDomain);
		// Categories 0, 1 and 2 stand for MRM, XML and XMLNSC as the case labels say; any other
		// value adds no declarations and, in the namespace-aware branch, no xsi:type either.
		int parserType = EsqlParserDomainCategories
				.getParserDomainCategory(targetMessageParserDomain);
		String xsiDeclBlock = ""; //$NON-NLS-1$
		// The xmlns:xsi declaration on the message root is added only for namespace-aware domains
		// other than SOAP.
		if (retainedAttibutes && !"SOAP".equals(targetMessageParserDomain)) //$NON-NLS-1$
		{
			switch (parserType) {
			case 1: // XML
				xsiDeclBlock = EsqlCodePattern
						.apply(
								"SET target.{(<[0]>)}.{(<[1]>)}.(XML.NamespaceDecl)xmlns:xsi = xsi;\n", //$NON-NLS-1$
								new Object[] { targetMessageParserDomain,
										equivalentElementName });
				break;

			case 2: // XMLNSC
				xsiDeclBlock = EsqlCodePattern
						.apply(
								"SET target.{(<[0]>)}.{(<[1]>)}.(XMLNSC.NamespaceDecl)xmlns:xsi = xsi;\n", //$NON-NLS-1$
								new Object[] { targetMessageParserDomain,
										equivalentElementName });
				break;
			}
		}

		// Check if name is being placed in a namespace. Create a prefix decl
		// block.
		String namespaceName = type.getTargetNamespace();
		String namespacePrefix = null;

		// The prefix comes from the map's namespace declarations; a namespace without one gives
		// null and so an unprefixed xsi:type.
		if (namespaceName != null && namespaceName.length() > 0) {
			namespacePrefix = getNamespacePrefix(namespaceName);
		}

		String namespaceDecl = ""; //$NON-NLS-1$
		if (namespacePrefix != null && retainedAttibutes) {
			switch (parserType) {
			case 1: // XML
				namespaceDecl = EsqlCodePattern
						.apply(
								"SET target.{(<[0]>)}.{(<[1]>)}.(XML.NamespaceDecl)xmlns:\"{(<[2]>)}\" = '{(<[3]>)}';\n", //$NON-NLS-1$
								new Object[] { targetMessageParserDomain,
										equivalentElementName, namespacePrefix,
										namespaceName });
				break;

			case 2: // XMLNSC
				namespaceDecl = EsqlCodePattern
						.apply(
								"SET target.{(<[0]>)}.{(<[1]>)}.(XMLNSC.NamespaceDecl)xmlns:\"{(<[2]>)}\" = '{(<[3]>)}';\n", //$NON-NLS-1$
								new Object[] { targetMessageParserDomain,
										equivalentElementName, namespacePrefix,
										namespaceName });

				break;
			}
		}

		String setTypeDecl = ""; //$NON-NLS-1$
		if (retainedAttibutes) {
			switch (parserType) {
			case 0: // MRM
				// MRM is given the namespace name itself, not the prefix, in front of the type
				// name.
				if (namespacePrefix == null) {
					setTypeDecl = EsqlCodePattern
							.apply(
									"SET localStackPtrRef.xsi:type = '{(<[0]>)}';\n", //$NON-NLS-1$
									new Object[] { type.getName() });
				} else {
					setTypeDecl = EsqlCodePattern
							.apply(
									"SET localStackPtrRef.xsi:type = '{(<[0]>)}:{(<[1]>)}';\n", //$NON-NLS-1$
									new Object[] { namespaceName,
											type.getName() });
				}
				break;

			case 1: // XML
				if (namespacePrefix == null) {
					setTypeDecl = EsqlCodePattern
							.apply(
									"SET localStackPtrRef.(XML.Attribute)xsi:type = '{(<[0]>)}';\n", //$NON-NLS-1$
									new Object[] { type.getName() });
				} else {
					setTypeDecl = EsqlCodePattern
							.apply(
									"SET localStackPtrRef.(XML.Attribute)xsi:type = '{(<[0]>)}:{(<[1]>)}';\n", //$NON-NLS-1$
									new Object[] { namespacePrefix,
											type.getName() });
				}
				break;

			case 2: // XMLNSC
				if (namespacePrefix == null) {
					setTypeDecl = EsqlCodePattern
							.apply(
									"SET localStackPtrRef.(XMLNSC.Attribute)xsi:type = '{(<[0]>)}';\n", //$NON-NLS-1$
									new Object[] { type.getName() });
				} else {
					setTypeDecl = EsqlCodePattern
							.apply(
									"SET localStackPtrRef.(XMLNSC.Attribute)xsi:type = '{(<[0]>)}:{(<[1]>)}';\n", //$NON-NLS-1$
									new Object[] { namespacePrefix,
											type.getName() });
				}
				break;
			}
		} else {
			// the parser is not namespace aware, so write the attribute name
			// literally
			setTypeDecl = EsqlCodePattern.apply(
					"SET localStackPtrRef.(XML.Attribute)\"xsi:type\" = '{(<[0]>)}';\n", //$NON-NLS-1$
					new Object[] { type.getName() });
		}

		// The declarations apply only to an element with content: an element whose first child is
		// missing and whose value is null is deleted; otherwise the reference moves back to the
		// element and the namespace declaration and xsi:type are set on it.
		String resolvedBlockContents = EsqlCodePattern.apply(
				"{(<[0]>)}" + //$NON-NLS-1$
						"MOVE localStackPtrRef TO {(<[1]>)};\n" + //$NON-NLS-1$
						"IF LASTMOVE(localStackPtrRef) THEN\n" + //$NON-NLS-1$
						"\tMOVE localStackPtrRef FIRSTCHILD;\n" + //$NON-NLS-1$
						"\tIF (NOT LASTMOVE(localStackPtrRef)) AND (FIELDVALUE(localStackPtrRef) IS NULL) THEN\n" + //$NON-NLS-1$
						"\t\tDELETE FIELD localStackPtrRef;\n" + //$NON-NLS-1$
						"\tELSE\n" + //$NON-NLS-1$
						"\t\tMOVE localStackPtrRef PARENT;\n" + //$NON-NLS-1$
						"{(<[2]>)}" + //$NON-NLS-1$
						"{(<[3]>)}" + //$NON-NLS-1$
						"\tEND IF;\n" + //$NON-NLS-1$
						"END IF;\n", //$NON-NLS-1$
				new Object[] { xsiDeclBlock, targetRef.composeEsqlPath(),
						namespaceDecl, setTypeDecl });
		return resolvedBlockContents;
	}

	/*
	 * Helper method for generating the xsi:type of an element for an unknown
	 * parser domain - this needs to work for all parsers, so the choice is
	 * made at runtime.
	 */
	private String generateCreateXsiTypeBlockForUnknownDomain(
			EsqlMessageFieldReference targetRef, XSDTypeDefinition type) {
		// Runtime tests choose between the XMLNSC and XMLNS declarations of xmlns:xsi on the
		// target root; other parsers get none.
		String xsiDeclBlock = "IF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_XMLNSC\" THEN\n\n" + //$NON-NLS-1$
				"SET target.(XMLNSC.NamespaceDecl)xmlns:xsi = xsi;\n" + //$NON-NLS-1$
				"ELSEIF stackPtr.targetParser IN ('XMLNS') THEN\n\n" + //$NON-NLS-1$
				"SET target.(XML.NamespaceDecl)xmlns:xsi = xsi;\n" + //$NON-NLS-1$
				"END IF;\n"; //$NON-NLS-1$

		// Check if name is being placed in a namespace . Create a prefix decl
		// block.
		String namespaceName = type.getTargetNamespace();
		String namespacePrefix = null;

		if (namespaceName != null && namespaceName.length() > 0) {
			namespacePrefix = getNamespacePrefix(namespaceName);
		}

		String namespaceDecl = ""; //$NON-NLS-1$
		if (namespacePrefix != null) {
			namespaceDecl = EsqlCodePattern
					.apply(
							"IF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_XMLNSC\" THEN\n\n" + //$NON-NLS-1$
									"SET target.(XMLNSC.NamespaceDecl)xmlns:\"{(<[0]>)}\" = '{(<[1]>)}';\n" + //$NON-NLS-1$
									"ELSEIF stackPtr.targetParser IN ('XMLNS') THEN\n\n" + //$NON-NLS-1$
									"SET target.(XML.NamespaceDecl)xmlns:\"{(<[0]>)}\" = '{(<[1]>)}';\n" + //$NON-NLS-1$
									"END IF;\n", new Object[] { namespacePrefix, //$NON-NLS-1$
									namespaceName });
		}

		String setTypeDecl_XMLNSC_Parser = ""; //$NON-NLS-1$
		String setTypeDecl_MRM_Parser = ""; //$NON-NLS-1$
		String setTypeDecl_XMLNS_Parser = ""; //$NON-NLS-1$
		String setTypeDecl_XML_Parser = ""; //$NON-NLS-1$
		// Each parser family gets its own assignment text; the runtime IF below picks one by the
		// category or parser name stored on the stack.
		if (namespacePrefix == null) {
			setTypeDecl_XMLNSC_Parser = EsqlCodePattern
					.apply(
							"SET localStackPtrRef.(XMLNSC.Attribute)xsi:type = '{(<[0]>)}';\n", //$NON-NLS-1$
							new Object[] { type.getName() });
			setTypeDecl_MRM_Parser = EsqlCodePattern.apply(
					"SET localStackPtrRef.xsi:type = '{(<[0]>)}';\n", //$NON-NLS-1$ 
					new Object[] { type.getName() });

			setTypeDecl_XMLNS_Parser = EsqlCodePattern.apply(
					"SET localStackPtrRef.(XML.Attribute)xsi:type = '{(<[0]>)}';\n", //$NON-NLS-1$
					new Object[] { type.getName() });
		} else {
			setTypeDecl_XMLNSC_Parser = EsqlCodePattern
					.apply(
							"SET localStackPtrRef.(XMLNSC.Attribute)xsi:type = '{(<[0]>)}:{(<[1]>)}';\n", //$NON-NLS-1$
							new Object[] { namespacePrefix, type.getName() });

			// the MRM parser is not given the namespace prefix, but the
			// namespace name itself
			setTypeDecl_MRM_Parser = EsqlCodePattern
					.apply(
							"SET localStackPtrRef.xsi:type = '{(<[0]>)}:{(<[1]>)}';\n", //$NON-NLS-1$
							new Object[] { namespaceName,
									type.getName() });

			setTypeDecl_XMLNS_Parser = EsqlCodePattern
					.apply(
							"SET localStackPtrRef.(XML.Attribute)xsi:type = '{(<[0]>)}:{(<[1]>)}';\n", //$NON-NLS-1$
							new Object[] { namespacePrefix, type.getName() });
		}

		// the non-namespace aware parsers get the attribute name literally
		setTypeDecl_XML_Parser = EsqlCodePattern
				.apply(
						"SET localStackPtrRef.(XML.Attribute)\"xsi:type\" = '{(<[0]>)}';\n", //$NON-NLS-1$
						new Object[] { type.getName() });

		// Same empty-element cleanup as the known-domain form; XML, JMSMap and JMSStream share the
		// literal xsi:type form.
		String resolvedBlockContents = EsqlCodePattern
				.apply(
						"{(<[0]>)}" //$NON-NLS-1$
								+ "MOVE localStackPtrRef TO {(<[1]>)};\n" + //$NON-NLS-1$
								"IF LASTMOVE(localStackPtrRef) THEN\n" //$NON-NLS-1$
								+ "\tMOVE localStackPtrRef FIRSTCHILD;\n" + //$NON-NLS-1$
								"\tIF (NOT LASTMOVE(localStackPtrRef)) AND (FIELDVALUE(localStackPtrRef) IS NULL) THEN\n" //$NON-NLS-1$
								+ "\t\tDELETE FIELD localStackPtrRef;\n" + //$NON-NLS-1$
								"\tELSE\n" + //$NON-NLS-1$
								"\t\tMOVE localStackPtrRef PARENT;\n" + //$NON-NLS-1$
								"{(<[2]>)}" + //$NON-NLS-1$
								"\t\tIF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_XMLNSC\" THEN\n" //$NON-NLS-1$
								+ "\t\t\t{(<[3]>)}\n" + //$NON-NLS-1$
								"\t\tELSEIF stackPtr.targetParser IN ('MRM') THEN\n" //$NON-NLS-1$
								+ "\t\t\t{(<[4]>)}\n" + //$NON-NLS-1$
								"\t\tELSEIF stackPtr.targetParser IN ('XMLNS') THEN\n" //$NON-NLS-1$
								+ "\t\t\t{(<[5]>)}\n" + //$NON-NLS-1$
								"\t\tELSEIF stackPtr.targetParser IN ('XML', 'JMSMap', 'JMSStream') THEN\n" //$NON-NLS-1$
								+ "\t\t\t{(<[6]>)}\n" + //$NON-NLS-1$
								"\t\tEND IF;\n" + //$NON-NLS-1$
								"\tEND IF;\n" + //$NON-NLS-1$
								"END IF;\n", //$NON-NLS-1$
						new Object[] { xsiDeclBlock, targetRef.composeEsqlPath(),
								namespaceDecl, setTypeDecl_XMLNSC_Parser,
								setTypeDecl_MRM_Parser,
								setTypeDecl_XMLNS_Parser,
								setTypeDecl_XML_Parser });
		return resolvedBlockContents;
	}

	/**
	 * For an assembly the domain name is used, falling back to the parser name when the domain is
	 * null or empty; other message kinds use the parser name.
	 */
	private void setTargetMessageParserDomain(MsgTargetMapStatement map) {
		MapRoot root = map.getMapRoot(editDomain.getMapOperation());
		if (root instanceof MsgTargetMapRoot) {
			Object handle = ((MsgTargetMapRoot) root).getHandle();
			if (handle instanceof MessageHandle) {
				MessageHandle mHandle = (MessageHandle) handle;
				if (mHandle.getMessageKind() == MessageKind.ASSEMBLY_LITERAL) {
					// use the domain of the assembly, else its parser
					targetMessageParserDomain = mHandle.getDomainName();
					if (targetMessageParserDomain == null
							|| targetMessageParserDomain.length() == 0) {
						targetMessageParserDomain = mHandle.getParserName();
					}
				} else {
					targetMessageParserDomain = mHandle.getParserName();
				}
			}
		}
	}

	/**
	 * Returns a CopyMessageHeaders call at most once per target map, and only when the target
	 * assembly's headers are limited to Properties and LocalEnvironment; otherwise an empty
	 * buffer.
	 */
	private StringBuffer generateHeaders() {
		StringBuffer buffer = new StringBuffer();
		// copy the headers only once per target map
		if (!currentTargetMapHeaderCopied) {
			MsgTargetMapRoot root = ((MsgTargetMapRoot) currentTargetMap
					.getMapRoot(editDomain.getMapOperation()));
			if (shouldCopyHeaders(root.getHandle())) {
				boolean isRoot = false;
				String msgSourceRootName = null;
				// The first MsgSourceMapRoot among the operation's parameters supplies the source,
				// with its '$' sigil stripped, so $in becomes in.
				Iterator iterator = mo.getEParameters().iterator();
				while (iterator.hasNext()) {
					Object parameter = iterator.next();
					if (parameter instanceof MsgSourceMapRoot) {
						isRoot = true;
						msgSourceRootName = ((MsgSourceMapRoot) parameter)
								.getRootName();
					}

					// the first message source root is used
					if (isRoot) {
						break;
					}
				}

				if (isRoot && msgSourceRootName != null) {
					String rootNameNoSigil = msgSourceRootName.substring(1);
					buffer
							.append(EsqlCodePattern
									.apply(
											"CALL sql.map.WBIMB_ESQL_SYS_LIB_CopyMessageHeaders({(<[0]>)}, target);\n", //$NON-NLS-1$
											new String[] { rootNameNoSigil }));
				}
				// The flag is set even when no source root was found, so the search is not
				// repeated for this target map.
				currentTargetMapHeaderCopied = true;
			}
		}
		return buffer;
	}

	/**
	 * True for an assembly whose headers are all Properties or LocalEnvironment, including an
	 * assembly with no headers; any other header name, or a handle that is not an assembly, gives
	 * false.
	 */
	private final static boolean shouldCopyHeaders(MessageHandle handle) {
		boolean rtnVal = false;
		if (handle.getMessageKind() == MessageKind.ASSEMBLY_LITERAL) {
			List headers = handle.getHeaders();
			rtnVal = true;
			for (int i = 0; i < headers.size(); i++) {
				AssemblyHeader header = (AssemblyHeader) headers.get(i);
				if (!("Properties".equals(header.getName()) || "LocalEnvironment".equals(header.getName()))) { //$NON-NLS-1$ //$NON-NLS-2$
					rtnVal = false;
					break;
				}
			}
		}
		return rtnVal;
	}

	/**
	 * Resolves a LocalEnvironment folder with isLocalEnvironmentParented set, so its children
	 * build paths under OutputLocalEnvironment; the flag is cleared afterwards and the output path
	 * builder's last segment removed.
	 */
	private StringBuffer visitLocalEnvironmentFolder(
			ElementMsgStatement statement) {
		isLocalEnvironmentParented = true;
		int resolvedContentsStartOffset = debugTableHelper.getStartOffset();
		debugTableHelper.recordLengthToBlockContentStart(0);
		StringBuffer statements = new StringBuffer(
				resolveBlockContents(statement));
		debugTableHelper.setDebugInfo(statement.getStartOffset(),
				resolvedContentsStartOffset, resolvedContentsStartOffset
						+ statements.length(), statement);

		isLocalEnvironmentParented = false;
		outputLEFieldRef.removeLastPathElement();

		return statements;
	}

	/*
	 * Helper method to create a properties or header folder if non-existent.
	 * It also updates the current state of the targetRef as its depth will
	 * have changed.
	 */
	private StringBuffer visitPropertiesOrHeaderFolder(
			ElementMsgStatement statement, String folderName) {
		// MQRFH2 handling is kept only if the first assembly source declares a header with root
		// element MQRFH2 and has a '$'-prefixed name; its <root>_MQRFH2_or_MQRFH2C reference then
		// guards the folder code. Only the first assembly source is examined.
		boolean isRFH2Mapping = "MQRFH2C".equals(folderName) //$NON-NLS-1$ 
				|| "MQRFH2".equals(folderName); //$NON-NLS-1$

		// find whether MQRFH2C/MQRFH2 is provided by the source assembly
		String rfh2RootName = null;
		if (isRFH2Mapping) {
			Iterator iter = this.msgSourceRoots.iterator();
			while (iter.hasNext()) {
				Object obj = iter.next();
				if (obj instanceof MsgSourceMapRoot) {
					MessageHandle handle = ((MsgSourceMapRoot) obj).getHandle();
					if (handle.getMessageKind() == MessageKind.ASSEMBLY_LITERAL) {
						List headers = handle.getHeaders();
						for (Iterator i = headers.iterator(); i.hasNext();) {
							AssemblyHeader h = (AssemblyHeader) i.next();
							if ("MQRFH2".equals(h.getRootElementName())) //$NON-NLS-1$
							{
								String fieldName = ((MsgSourceMapRoot) obj)
										.getName();
								if (fieldName.startsWith("$")) //$NON-NLS-1$
								{
									rfh2RootName = fieldName.substring(1);
									break;
								}
							}
						}
						if (rfh2RootName == null) {
							isRFH2Mapping = false;
						}
						break;
					}
				}
			}
		}

		StringBuffer buffer = new StringBuffer();
		// Header folders are always treated as MRM, and the folder name becomes the current parser
		// for their children.
		buffer
				.append("SET stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_MRM\";\n"); //$NON-NLS-1$

		currentTargetParser = folderName;
		boolean isRepeating = false;
		EObject decl = statement.getMappable();
		if (decl instanceof XSDElementDeclaration) {
			EObject elDeclAs = ((XSDElementDeclaration) decl).eContainer();
			if (elDeclAs instanceof XSDParticle) {
				int repeatCount = ((XSDParticle) elDeclAs).getMaxOccurs();
				// maxOccurs of -1 or above 1 marks a repeating folder, which is always created
				// anew; otherwise an existing last child with the folder name is reused and the
				// folder is created only when absent.
				isRepeating = (repeatCount != -1 && repeatCount <= 1) ? false
						: true;

			}
		}
		if (isRepeating) {
			buffer
					.append(EsqlCodePattern
							.apply(
									"CREATE LASTCHILD OF {(<[0]>)} DOMAIN {(<[1]>)};\n", //$NON-NLS-1$
									new String[] {
											msgTargetFieldRef
													.composeEsqlPath(),
											"'" + folderName + "'" })); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			buffer
					.append(EsqlCodePattern
							.apply(
									"MOVE {(<[0]>)} LASTCHILD NAME {(<[1]>)};\n" + //$NON-NLS-1$
											"IF LASTMOVE({(<[0]>)}) THEN\n" + //$NON-NLS-1$
											"\tMOVE {(<[0]>)} PARENT;\n" + //$NON-NLS-1$
											"ELSE\n" + //$NON-NLS-1$
											"\tCREATE LASTCHILD OF {(<[0]>)} DOMAIN {(<[1]>)};\n" + //$NON-NLS-1$
											"END IF;\n", //$NON-NLS-1$
									new String[] {
											msgTargetFieldRef
													.composeEsqlPath(),
											"'" + folderName + "'" })); //$NON-NLS-1$ //$NON-NLS-2$
		}
		msgTargetFieldRef.appendPathElement(folderName);

		int resolvedContentsStartOffset = debugTableHelper.getStartOffset();

		int statementBlockOffset = buffer.length();
		String propsTree = null;
		if (isRFH2Mapping) {
			// Because the buffer is later wrapped by the MQRFH2 guard, the content start shifts by
			// the guard's text before its body slot.
			statementBlockOffset += EsqlCodePattern.getLengthBeforeReplacement(
					"MOVE {(<[0]>)}_MQRFH2_or_MQRFH2C FIRSTCHILD;\n" + //$NON-NLS-1$
							"IF LASTMOVE({(<[0]>)}_MQRFH2_or_MQRFH2C) THEN\n" + //$NON-NLS-1$
							"\tMOVE {(<[0]>)}_MQRFH2_or_MQRFH2C PARENT;\n" + //$NON-NLS-1$
							"{(<[1]>)}" + //$NON-NLS-1$
							"END IF;\n", //$NON-NLS-1$
					1, new String[] { rfh2RootName });
		}

		debugTableHelper.recordLengthToBlockContentStart(statementBlockOffset);

		buffer.append(resolveBlockContents(statement));
		// Empty-element cleanup is added, as for elements, only when a deeper map-from ran.
		if (!isCreateEmptyElement(statement)
				&& (msgTargetFieldRef.getPathReferenceDepth() < msgMapFromDepth)) {
			buffer
					.append(EsqlCodePattern
							.apply(
									"MOVE localStackPtrRef TO {(<[0]>)};\n" + //$NON-NLS-1$
											"IF LASTMOVE(localStackPtrRef) THEN\n" + //$NON-NLS-1$
											"\tMOVE localStackPtrRef FIRSTCHILD;\n" + //$NON-NLS-1$
											"\tIF (NOT LASTMOVE(localStackPtrRef)) AND (FIELDVALUE(localStackPtrRef) IS NULL) THEN\n" + //$NON-NLS-1$
											"\t\tDELETE FIELD localStackPtrRef;\n" + //$NON-NLS-1$
											"\tEND IF;\n" + //$NON-NLS-1$
											"END IF;\n", //$NON-NLS-1$
									new String[] { msgTargetFieldRef
											.composeEsqlPath() }));
		}

		if (isRFH2Mapping) {
			// The folder code runs only if the source's MQRFH2 copy has a first child.
			propsTree = EsqlCodePattern
					.apply(
							"MOVE {(<[0]>)}_MQRFH2_or_MQRFH2C FIRSTCHILD;\n" + //$NON-NLS-1$
									"IF LASTMOVE({(<[0]>)}_MQRFH2_or_MQRFH2C) THEN\n" + //$NON-NLS-1$
									"\tMOVE {(<[0]>)}_MQRFH2_or_MQRFH2C PARENT;\n" + //$NON-NLS-1$
									"{(<[1]>)}" + //$NON-NLS-1$
									"END IF;\n", //$NON-NLS-1$
							new String[] { rfh2RootName,
									buffer.toString(),
									msgTargetFieldRef.composeEsqlPath() });
		} else {
			propsTree = buffer.toString();
		}

		debugTableHelper
				.setDebugInfo(statement.getStartOffset(),
						resolvedContentsStartOffset,
						resolvedContentsStartOffset + propsTree.length(),
						statement);

		// Pops the folder segment pushed above.
		msgTargetFieldRef.removeLastPathElement();
		return new StringBuffer(propsTree);
	}

	/**
	 * Generates the message body: header copy first, then the target parser name and category on
	 * the stack, the parser folder (created only when missing) and the body contents, with the
	 * root element pushed as an extra segment for domains that keep one. Segments are popped in
	 * reverse order.
	 */
	private StringBuffer visitMessageBodyElement(ElementMsgStatement statement) {
		StringBuffer statements = generateHeaders();

		currentTargetParser = targetMessageParserDomain;
		statements.append("SET stackPtr.targetParser = '" + //$NON-NLS-1$
				targetMessageParserDomain + "';\n"); //$NON-NLS-1$

		// An unrecognised domain category is treated as MRM.
		switch (EsqlParserDomainCategories
				.getParserDomainCategory(targetMessageParserDomain)) {
		case 0: // MRM
			statements
					.append("SET stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_MRM\";\n"); //$NON-NLS-1$
			break;
		case 1: // XML
			statements
					.append("SET stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_XML\";\n"); //$NON-NLS-1$
			break;
		case 2: // XMLNSC
			statements
					.append("SET stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_XMLNSC\";\n"); //$NON-NLS-1$
			break;
		default:
			statements
					.append("SET stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_MRM\";\n"); //$NON-NLS-1$
			break;
		}

		// create the parser folder only if it does not exist yet
		statements
				.append(EsqlCodePattern
						.apply(
								"MOVE {(<[0]>)} LASTCHILD NAME {(<[1]>)};\n" + //$NON-NLS-1$
										"IF LASTMOVE({(<[0]>)}) THEN\n" + //$NON-NLS-1$
										"\tMOVE {(<[0]>)} PARENT;\n" + //$NON-NLS-1$
										"ELSE\n" + //$NON-NLS-1$
										"\tCREATE LASTCHILD OF {(<[0]>)} DOMAIN {(<[1]>)};\n" + //$NON-NLS-1$
										"END IF;\n", //$NON-NLS-1$
								new String[] {
										msgTargetFieldRef.composeEsqlPath(),
										"'" + targetMessageParserDomain //$NON-NLS-1$
												+ "'" })); //$NON-NLS-1$
		msgTargetFieldRef.appendPathElement(targetMessageParserDomain);

		// Create the root element
		XSDElementDeclaration headDecl = (XSDElementDeclaration) statement
				.getMappable();
		XSDElementDeclaration decl = headDecl.getResolvedElementDeclaration();

		String namespacePrefix = getNamespacePrefix(decl.getTargetNamespace());
		String elementName = decl.getName();
		boolean messageBodyInterrimElement = EsqlParserDomainCategories.domainsRetainRootElement
				.contains(targetMessageParserDomain);
		if (messageBodyInterrimElement) {

			// Add namespace qualifier
			msgTargetFieldRef.appendPathElement(namespacePrefix, elementName);
		}

		int resolvedContentsStartOffset = debugTableHelper.getStartOffset();
		debugTableHelper.recordLengthToBlockContentStart(statements.length());

		statements.append(resolveBlockContents(statement));

		XSDTypeDefinition type = null;
		// An xsi:type on the body root uses the quoted root element name, such as "ns1":"Order".
		if ((type = statement.getXsiType()) != null) {
			String elementName1 = null;
			if (namespacePrefix == null) {
				elementName1 = new StringBuilder(String.valueOf('"')).append(
								elementName).append('"').toString();
			} else {
				elementName1 = new StringBuilder(String.valueOf('"')).append(namespacePrefix).append('"')
						.append(':').append('"').append(elementName).append(
								'"').toString();
			}
			statements.append(generateCreateXsiTypeBlockForKnownDomain(
					msgTargetFieldRef, type, elementName1));
		}

		debugTableHelper.setDebugInfo(statement.getStartOffset(),
				resolvedContentsStartOffset, resolvedContentsStartOffset
						+ statements.length(), statement);

		if (messageBodyInterrimElement) {
			msgTargetFieldRef.removeLastPathElement();
		}
		// remove the message root
		msgTargetFieldRef.removeLastPathElement();

		return statements;
	}

	/**
	 * Collects a database value instead of generating text: a column value adds its column name,
	 * and every non-null value adds its expression text and inserts table to the accumulators read
	 * by the enclosing INSERT or UPDATE.
	 */
	private void visitRdbTargetMapFrom(MapFromStatement statement) {
		Expression value = statement.getValue();
		if (value != null) {
			// If the containing map statement is a ColumnStatement object get
			// its mappable name for later use
			EClass eclass = statement.eContainer().eClass();
			if (eclass == RdbPackage.eINSTANCE.getColumnStatement()) {
				NamedMapStructureStatement columnStatement = (NamedMapStructureStatement) statement
						.eContainer();
				rdbMappableNames.add(columnStatement.getMappableName());
			}

			esqlExpressionVisitor.handleExpression(value, false);

			DomainSensitiveEsqlExps insertsTable = esqlExpressionVisitor
					.getInsertsTable();

			rdbMapFromTemplates.add(esqlExpressionVisitor
					.getGeneratedESQLExpression());
			rdbMapFromExps.add(insertsTable);
		}
	}

	/**
	 * Generates the text of a DELETE statement
	 */
	private String generateDeleteStatement(String whereClause,
			String schemaTableNameReference, String correlationName) {
		// Example: reference S.T, alias A and clause A.ID = 1 give DELETE FROM S.T AS A WHERE A.ID
		// = 1;.
		StringBuffer deleteStatement = new StringBuffer(
				"DELETE FROM " + schemaTableNameReference + " AS " + correlationName); //$NON-NLS-1$ //$NON-NLS-2$

		deleteStatement.append(" WHERE " + whereClause + ";\n"); //$NON-NLS-1$ //$NON-NLS-2$

		return deleteStatement.toString();
	}

	/**
	 * Generates the text of an INSERT statement
	 */
	private String generateInsertStatement(InsertStatement statement,
			List<String> ruleMappableNames, List<String> columnValueStrings) {
		StringBuffer insertStatement = new StringBuffer();

		// Data source names with special characters are double-quoted before the schema override
		// lookup builds the table reference.
		String dsnName = statement.getDsnName();
		if (RdbCodeGenUtil.containingSpecialCharacters(dsnName)) {
			dsnName = "\"" + dsnName + "\"";//$NON-NLS-1$ //$NON-NLS-2$
		}
		this.isConverted = false;
		String schemaName = RdbCodeGenUtil
				.handleSpecialCharacters(statement.getSchemaName());
		String tableName = RdbCodeGenUtil.handleSpecialCharacters(statement
				.getTableName());
		String schemaTableNameReference = handleSchemaOverrides(dsnName,
				schemaName, tableName);

		insertStatement.append("INSERT INTO " + schemaTableNameReference); //$NON-NLS-1$ 

		insertStatement.append("("); //$NON-NLS-1$

		// Column names and values are paired by index; names C1, C2 and values 'a', 5 give (C1,C2)
		// VALUES ('a',5).
		for (int i = 0; i < ruleMappableNames.size(); i++) {
			if (i > 0) {
				insertStatement.append(",");//$NON-NLS-1$
			}
			insertStatement.append(RdbCodeGenUtil
					.handleSpecialCharacters(ruleMappableNames.get(i)));
		}
		insertStatement.append(")"); //$NON-NLS-1$

		insertStatement.append(" VALUES "); //$NON-NLS-1$
		insertStatement.append("("); //$NON-NLS-1$
		for (int i = 0; i < columnValueStrings.size(); i++) {
			if (i > 0) {
				insertStatement.append(",");//$NON-NLS-1$
			}
			insertStatement.append(columnValueStrings.get(i));
		}
		insertStatement.append(");\n");//$NON-NLS-1$

		return insertStatement.toString();
	}

	/**
	 * This method generates the "Create Procedure" statement for the procedure
	 * @param statement
	 * @param database
	 * @param esqlNodeName
	 */
	private void generateStoredProcedureStatement(
			StoredProcedureStatement statement, Database database,
			String esqlNodeName) {
		StringBuffer args = new StringBuffer();
		// Each parameter contributes "<mode> <name> <type>", such as IN ID INTEGER, in block order
		// to match the CALL.
		for (Iterator i = statement.getBlockContents().iterator(); i.hasNext();) {
			Object obj = i.next();
			if (obj instanceof StoredProcedureParameterStatement) {
				if (args.length() > 0) {
					args.append(", "); //$NON-NLS-1$
				}
				StoredProcedureParameterStatement arg = (StoredProcedureParameterStatement) obj;
				String esqlType = new RDBDataTypeConverter()
						.convertSQLTypeToEsqlType(arg.getTypeNo(), database);
				args.append(EsqlCodePattern.apply(
						"{(<[0]>)} {(<[1]>)} {(<[2]>)}", //$NON-NLS-1$
						new String[] { arg.getMode(),
								RdbCodeGenUtil.handleSpecialCharacters(arg
										.getName()), esqlType }));
			}
		}

		String sqlReturnType = ""; //$NON-NLS-1$
		StoredProcedureReturnValue rv = statement.getReturnValue();
		if (statement.getReturnValue() != null) {

			RDBDataTypeConverter converter = new RDBDataTypeConverter();
			String esqlReturnType = converter.convertSQLTypeToEsqlType(rv
					.getTypeNo(), database);

			// the procedure signature must repeat the return type
			sqlReturnType = EsqlCodePattern.apply(
					"RETURNS {(<[0]>)}", new String[] { esqlReturnType }); //$NON-NLS-1$
		}

		String resultSet = ""; //$NON-NLS-1$
		int numRes = statement.getResultSets().size();
		// A routine with result sets declares their count; two sets give DYNAMIC RESULT SETS 2.
		if (numRes > 0) {
			resultSet = EsqlCodePattern.apply(
					"DYNAMIC RESULT SETS {(<[0]>)}", new String[] { Integer //$NON-NLS-1$
							.toString(numRes) });
		}

		String esqlUsing = RdbCodeGenUtil
				.convertESQLNameWithDoubleQuote(statement.getProcedureName());

		String createText;
		// a delimited identifier is wrapped in 3 quotes in the external name
		if (RdbCodeGenUtil.isDelimitedIdentifier(
				statement.getProcedureName(), database)) {
			createText = EsqlCodePattern
					.apply(
							"\"WBIMB_{(<[0]>)}_{(<[1]>)}_{(<[2]>)}\"({(<[3]>)}) {(<[4]>)} LANGUAGE DATABASE {(<[5]>)} EXTERNAL NAME \"\"\"{(<[2]>)}\"\"\";\n", //$NON-NLS-1$
							new String[] { esqlProcedureName, esqlNodeName,
									esqlUsing, args.toString(),
									sqlReturnType, resultSet });
		} else {
			createText = EsqlCodePattern
					.apply(
							"\"WBIMB_{(<[0]>)}_{(<[1]>)}_{(<[2]>)}\"({(<[3]>)}) {(<[4]>)} LANGUAGE DATABASE {(<[5]>)} EXTERNAL NAME \"{(<[2]>)}\";\n", //$NON-NLS-1$
							new String[] { esqlProcedureName, esqlNodeName,
									esqlUsing, args.toString(),
									sqlReturnType, resultSet });
		}

		// The key is the wrapper name and parameter list up to the first ')', taken before the
		// CREATE PROCEDURE prefix is added; a later routine with the same key replaces the entry.
		String key = createText.substring(0, createText.indexOf(')') + 1);
		createText = "CREATE PROCEDURE " + createText;//$NON-NLS-1$

		storedProcedures.put(key, createText);
	}

	/**
	 * Generates the text of an UPDATE statement
	 */
	private String generateUpdateStatement(UpdateStatement statement,
			List<String> ruleMappableNames, List<String> columnValueStrings,
			String correlationName, String whereClause) {
		StringBuffer updateStatement = new StringBuffer();

		String dsnName = statement.getDsnName();
		if (RdbCodeGenUtil.containingSpecialCharacters(dsnName)) {
			dsnName = "\"" + dsnName + "\"";//$NON-NLS-1$ //$NON-NLS-2$
		}
		String schemaName = RdbCodeGenUtil
				.handleSpecialCharacters(statement.getSchemaName());
		String tableName = RdbCodeGenUtil.handleSpecialCharacters(statement
				.getTableName());

		updateStatement.append("\tUPDATE " //$NON-NLS-1$
				+ handleSchemaOverrides(dsnName, schemaName, tableName)
				+ " AS " + correlationName + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		updateStatement.append("\t\tSET "); //$NON-NLS-1$
		this.isConverted = false;
		// Names and values are paired by index; for example UPDATE S.T AS A SET C1 = 'x',C2 = 5
		// WHERE A.ID = 1;.
		for (int i = 0; i < ruleMappableNames.size(); i++) {
			if (i > 0) {
				updateStatement.append(",");//$NON-NLS-1$
			}
			updateStatement.append(RdbCodeGenUtil
					.handleSpecialCharacters(ruleMappableNames.get(i))
					+ " = " + columnValueStrings.get(i)); //$NON-NLS-1$
		}
		// A null clause ends the statement without WHERE, so every row of the table is updated.
		if (whereClause != null) {
			updateStatement.append("\n\t\tWHERE " + whereClause + ";\n"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			updateStatement.append(";\n"); //$NON-NLS-1$
		}
		return updateStatement.toString();
	}

	/**
	 * Generates a standalone call of a map function: each argument is bound to a CallParam
	 * variable as in the map UDR target case, and the call passes those followed by
	 * InputLocalEnvironment, inside a global stack frame push and pop. A non-function expression
	 * yields empty contents.
	 */
	public void visit(CallOperationStatement statement) {
		StringBuffer callStatement = new StringBuffer();
		Expression expression = statement.getExpression();
		if (expression instanceof FunctionCallExpression) {
			// The whole expression is handled first so its map UDR calls are known for publishing
			// below.
			esqlExpressionVisitor.handleExpression(expression);
			callStatement.append("CALL sql.map.WBIMB_ESQL_SYS_LIB_PushGlobalStackFrame(stackPtr);\n"); //$NON-NLS-1$
			StringBuffer initParams = new StringBuffer();
			String name = ((FunctionCallExpression) expression).getName();
			DomainSensitiveEsqlExps paramBuffer = new DomainSensitiveEsqlExps();
			EList paramList = ((FunctionCallExpression) expression)
					.getArgumentList();
			StringBuffer paramsToCall = new StringBuffer();
			for (int i = 0; i < paramList.size(); i++) {
				String paramName = new StringBuilder("CallParam").append(Integer //$NON-NLS-1$
						.toString(callParamIndex++)).toString();
				paramsToCall.append(paramName);
				paramsToCall.append(", "); //$NON-NLS-1$
				Expression param = (Expression) paramList.get(i);
				esqlExpressionVisitor.handleExpression(param, i == 0);
				String paramProcessed = esqlExpressionVisitor
						.getGeneratedESQLExpression();
				paramBuffer.add(esqlExpressionVisitor.getInsertsTable());
				if (param instanceof MappableReferenceExpression) {
					initParams
							.append(EsqlCodePattern
									.apply(
											"DECLARE {(<[0]>)} REFERENCE TO {(<[1]>)};\nIF LASTMOVE({(<[0]>)}) THEN\n\tMOVE {(<[0]>)} TO {(<[1]>)};\nELSE\n\tCREATE FIELD localStackPtr.{(<[0]>)};\n\tMOVE {(<[0]>)} TO localStackPtr.{(<[0]>)};\nEND IF;\n", //$NON-NLS-1$
											new String[] { paramName, paramProcessed }));
				} else {
					initParams
							.append(EsqlCodePattern
									.apply(
											"CREATE FIELD localStackPtr.{(<[0]>)};\nDECLARE {(<[0]>)} REFERENCE TO localStackPtr.{(<[0]>)};\nSET localStackPtr.{(<[0]>)} = {(<[1]>)};\n", //$NON-NLS-1$
											new String[] { paramName, paramProcessed }));
				}
			}
			initParams.append(EsqlCodePattern.apply(
					"CALL {(<[0]>)}({(<[1]>)}InputLocalEnvironment);\n", //$NON-NLS-1$
					new String[] { name, paramsToCall.toString() }));
			callStatement.append(paramBuffer
					.buildDomainSensitiveStatements(initParams.toString()));
			callStatement.append("CALL sql.map.WBIMB_ESQL_SYS_LIB_PopGlobalStackFrame(stackPtr);\n"); //$NON-NLS-1$
			int resolvedContentsStartOffset = debugTableHelper.getStartOffset();
			searchAndPublishUDRReferenceSymbols(esqlExpressionVisitor
					.getMapUDRCall(), callStatement, resolvedContentsStartOffset);
			resolvedContents = callStatement.toString();
			debugTableHelper.setDebugInfo(statement.getStartOffset(),
					resolvedContentsStartOffset, resolvedContentsStartOffset
							+ resolvedContents.length(), true);
			return;
		}
		resolvedContents = ""; //$NON-NLS-1$
	}

	/**
	 * Visits the column's children so their map-from values reach the database accumulators; it
	 * generates no text of its own.
	 */
	public void visit(ColumnStatement statement) {
		for (Iterator i = statement.getBlockContents().iterator(); i.hasNext();) {
			Statement subStatement = (Statement) i.next();
			subStatement.accept(this);
		}
	}

	/**
	 * Generates a DELETE for one table; without a WHERE clause nothing is generated.
	 */
	public void visit(DeleteStatement statement) {
		Expression whereClause = statement.getWhereClause();
		if (whereClause != null) {
			StringBuffer deleteStatement = new StringBuffer();
			HashMap whereClauseCorrelationNames = new HashMap();
			StringBuffer tableNameBuf = new StringBuffer();
			// The key root.DSN.SCHEMA.TABLE uses the raw names so WHERE column references match
			// it, while the statement itself uses the escaped names.
			tableNameBuf.append(statement.getRootName() + "." //$NON-NLS-1$
					+ statement.getDsnName() + "." + statement.getSchemaName() //$NON-NLS-1$
					+ "." + statement.getTableName()); //$NON-NLS-1$

			String dsnName = statement.getDsnName();
			if (RdbCodeGenUtil.containingSpecialCharacters(dsnName)) {
				dsnName = "\"" + dsnName + "\"";//$NON-NLS-1$ //$NON-NLS-2$
			}
			this.isConverted = false;
			String schemaName = RdbCodeGenUtil
					.handleSpecialCharacters(statement.getSchemaName());
			String tableName = RdbCodeGenUtil
					.handleSpecialCharacters(statement.getTableName());
			String schemaTableNameReference = handleSchemaOverrides(dsnName,
					schemaName, tableName);

			// Binding the key to the alias before the WHERE clause is generated makes its column
			// references come out through the alias.
			String correlationName = TABLE_CORRELATION_NAME;
			whereClauseCorrelationNames.put(tableNameBuf.toString(),
					correlationName);
			expressionState
					.setDBCorrelationReferences(whereClauseCorrelationNames);

			// Handle Where clause here
			int resolvedContentsStartOffset = this.debugTableHelper
					.getStartOffset();
			esqlExpressionVisitor.handleExpression(whereClause);
			String whereClauseString = esqlExpressionVisitor
					.getGeneratedESQLExpression();

			// Generate the ESQL code for the DELETE statement.
			String expressionStatement = generateDeleteStatement(
					whereClauseString, schemaTableNameReference,
					correlationName);
			DomainSensitiveEsqlExps exps = esqlExpressionVisitor
					.getInsertsTable();
			deleteStatement.append(exps
					.buildDomainSensitiveStatements(expressionStatement));

			// get UDR references in where clause
			ArrayList udrReferences = esqlExpressionVisitor.getESQLUDRCall();
			if (udrReferences != null && !udrReferences.isEmpty()) {
				searchAndPublishUDRReferenceSymbols(udrReferences,
						deleteStatement, resolvedContentsStartOffset);
			}
			
			this.resolvedContents = deleteStatement.toString();

			this.debugTableHelper.setDebugInfo(statement.getStartOffset(),
					resolvedContentsStartOffset, resolvedContentsStartOffset
							+ this.resolvedContents.length(), true);
		} else {
			resolvedContents = ""; //$NON-NLS-1$
		}
	}

	/**
	 * Generates an INSERT from the column values collected while its children are visited, then
	 * clears the accumulators so the next statement starts empty.
	 */
	public void visit(InsertStatement statement) {
		esqlExpressionVisitor.resetArgumentIndex();
		Set insertUDRs = new HashSet();
		StringBuffer insertStatement = new StringBuffer();
		for (Iterator i = statement.getBlockContents().iterator(); i.hasNext();) {
			Statement subStatement = (Statement) i.next();
			subStatement.accept(this);

			// collect the RDB UDRs of the column expressions
			ArrayList udrs = esqlExpressionVisitor.getESQLUDRCall();
			// The UDRs of every column are gathered in one set and published against the finished
			// statement.
			if (udrs != null) {
				insertUDRs.addAll(udrs);
			}
		}

		// The inserts tables of all column values wrap the single INSERT.
		insertStatement.append(rdbMapFromExps
				.buildDomainSensitiveStatements(generateInsertStatement(
						statement, this.rdbMappableNames, rdbMapFromTemplates)));

		this.rdbMappableNames.clear();
		this.rdbMapFromTemplates.clear();
		this.rdbMapFromExps.clear();

		int resolvedContentsStartOffset = this.debugTableHelper
				.getStartOffset();

		if (!insertUDRs.isEmpty()) {
			searchAndPublishUDRReferenceSymbols(insertUDRs, insertStatement,
					resolvedContentsStartOffset);
		}
		
		this.resolvedContents = insertStatement.toString();

		this.debugTableHelper.setDebugInfo(statement.getStartOffset(),
				resolvedContentsStartOffset, resolvedContentsStartOffset
						+ this.resolvedContents.length(), true);

	}

	/**
	 * Generates an UPDATE from the collected column values and the optional WHERE clause, binding
	 * the qualified table name to the alias first so all expressions refer to the table through
	 * it.
	 */
	public void visit(UpdateStatement statement) {
		StringBuffer updateStatement = new StringBuffer();

		// alias the table
		String correlationName = TABLE_CORRELATION_NAME;

		// bind the alias names
		String qualifiedTableName = statement.getRootName() + "." //$NON-NLS-1$
				+ statement.getDsnName() + "." + statement.getSchemaName() //$NON-NLS-1$
				+ "." + statement.getTableName(); //$NON-NLS-1$
		HashMap whereClauseCorrelationNames = new HashMap();
		whereClauseCorrelationNames.put(qualifiedTableName, correlationName);
		expressionState
				.setDBCorrelationReferences(whereClauseCorrelationNames);

		esqlExpressionVisitor.resetArgumentIndex();
		Set updateUDRs = new HashSet();
		for (Iterator i = statement.getBlockContents().iterator(); i.hasNext();) {
			Statement subStatement = (Statement) i.next();
			subStatement.accept(this);

			ArrayList udrs = esqlExpressionVisitor.getESQLUDRCall();
			if (udrs != null) {
				updateUDRs.addAll(udrs);
			}
		}

		Expression whereClause = statement.getWhereClause();
		String whereClauseString = null;
		if (whereClause != null) {
			esqlExpressionVisitor.handleExpression(whereClause, false);
			whereClauseString = esqlExpressionVisitor
					.getGeneratedESQLExpression();
			DomainSensitiveEsqlExps insertsTable = esqlExpressionVisitor
					.getInsertsTable();

			// The WHERE clause's UDRs and inserts join those of the column values, so one wrapper
			// covers the whole statement.
			updateUDRs.addAll(esqlExpressionVisitor.getESQLUDRCall());

			rdbMapFromExps.add(insertsTable);
		}

		String expressionStatement = generateUpdateStatement(statement,
				this.rdbMappableNames, this.rdbMapFromTemplates,
				correlationName, whereClauseString);
		updateStatement.append(rdbMapFromExps
				.buildDomainSensitiveStatements(expressionStatement));

		int resolvedContentsStartOffset = this.debugTableHelper
				.getStartOffset();
		if (!updateUDRs.isEmpty()) {
			searchAndPublishUDRReferenceSymbols(updateUDRs, updateStatement,
					resolvedContentsStartOffset);
		}
		// Cleared so the next INSERT or UPDATE starts with empty accumulators.
		this.rdbMappableNames.clear();
		this.rdbMapFromTemplates.clear();
		this.rdbMapFromExps.clear();

		this.resolvedContents = updateStatement.toString();

		this.debugTableHelper.setDebugInfo(statement.getStartOffset(),
				resolvedContentsStartOffset, resolvedContentsStartOffset
						+ this.resolvedContents.length(), true);
	}

	/**
	 * Returns the corresponding namespace prefix for the specified namespace
	 * name.
	 * 
	 * @param namespaceName
	 *            namespace name
	 * @return prefix name
	 */
	private String getNamespacePrefix(String namespaceName) {
		// Null or empty namespaces have no prefix.
		if (namespaceName == null || namespaceName.length() == 0) {
			return null;
		}

		Iterator decls = editDomain.getMapOperation().getNamespaces().iterator();
		while (decls.hasNext()) {
			TargetNamespace decl = (TargetNamespace) decls.next();
			// The first declaration with a matching namespace wins; no match gives null.
			if (namespaceName.equals(decl.getNamespaceName())) {
				return decl.getPrefix().getPrefixName();
			}
		}
		return null;
	}

	/**
	 * Quotes each domain and joins them with a comma and space in the collection's iteration
	 * order, so XMLNSC and XML give 'XMLNSC', 'XML'; an empty collection gives an empty string.
	 */
	private String generateCommaSeparatedDomains(Collection domains) {
		StringBuffer buffer = new StringBuffer();
		boolean isFirstName = true;
		for (Iterator iter = domains.iterator(); iter.hasNext();) {
			if (isFirstName) {
				isFirstName = false;
			} else {
				buffer.append(", "); //$NON-NLS-1$
			}
			String domainName = (String) iter.next();
			buffer.append("'"); //$NON-NLS-1$
			buffer.append(domainName);
			buffer.append("'"); //$NON-NLS-1$
		}
		return buffer.toString();
	}

	/*
	 * Qualifies a quoted 'prefix:name' literal with the namespace of its
	 * prefix, giving '{namespace}:name'. Other values are returned unchanged.
	 */
	private String generateBitStreamNamespacedLiteral(String value) {
		String prefixedLiteral = value;
		// Only quoted literals longer than three characters that do not already start with '{'
		// qualify, and the prefix must be non-empty. Example: 'p:Msg' with p bound to urn:x
		// becomes '{urn:x}:Msg'; an unbound prefix leaves the value unchanged.
		if (value != null && value.length() > 3 && value.startsWith("'") //$NON-NLS-1$
				&& value.endsWith("'") && value.charAt(1) != '{') { //$NON-NLS-1$
			int colonIndex = value.indexOf(":"); //$NON-NLS-1$
			if (colonIndex > 1) {
				String prefix = value.substring(1, colonIndex);
				String namespaceName = editDomain.getNamespaceProvider()
						.getNamespace(prefix);
				if (namespaceName != null && namespaceName.length() > 0) {
					prefixedLiteral = new StringBuilder("'{").append( //$NON-NLS-1$
							namespaceName).append("}:").append( //$NON-NLS-1$
							value.substring(colonIndex + 1)).toString();
				}
			}
		}

		return prefixedLiteral;
	}

	/*
	 * Inserts the field type into the assignments of the MQRFH2/MQRFH2C header
	 * fields.
	 */
	private StringBuffer insertMQRFH2FieldType(StringBuffer genContent,
			String typeName, String fieldName) {
		String[] propertyNames = new String[] { "Version", "Format", //$NON-NLS-1$ //$NON-NLS-2$
				"Encoding", "CodedCharSetId", "Flags", "NameValueCCSID" }; //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$ //$NON-NLS-5$

		// The target root name without its '$' sigil, so $out gives out, starts each header
		// assignment searched for.
		String targetName = currentTargetMap.getMapRoot(
				editDomain.getMapOperation()).getRootName().substring(1);
		StringBuffer couldBeFieldPrefix = new StringBuffer(targetName).append(
				'.').append('"').append(typeName).append('"').append('.');
		StringBuffer type = new StringBuffer().append('(').append(fieldName)
				.append(')');

		for (int i = 0; i < propertyNames.length; i++) {
			String temp = new StringBuffer(couldBeFieldPrefix.toString())
					.append('"').append(propertyNames[i]).append('"')
					.toString();
			String temp2 = EsqlCodePattern.apply("SET {(<[0]>)} = {(<[1]>)};\n", //$NON-NLS-1$
					new String[] { temp, "" }); //$NON-NLS-1$

			// The search text is the assignment up to its '=', such as SET out."MQRFH2"."Version"
			// with its trailing space.
			String str_SET = temp2.substring(0, temp2.indexOf('='));

			// insert the type right before the property name, so that a
			// header field named like the folder is not affected
			int index = str_SET.lastIndexOf(propertyNames[i]) - 1;
			// Example: (MQRFH2.Field) goes before the quote of "Version", giving SET
			// out."MQRFH2".(MQRFH2.Field)"Version"; the search then resumes past the lengthened
			// text so the same occurrence is not matched again.
			int extendLen = str_SET.length() + type.length();

			int start = 0;
			while ((start = genContent.indexOf(str_SET, start)) > 0) {
				genContent.insert(start + index, type);
				start += extendLen;
			}

		}
		return genContent;
	}

	/**
	 * Checks whether the element is mapped from an empty element.
	 * 
	 * @param statement
	 * @return boolean
	 */
	private boolean isCreateEmptyElement(ElementMsgStatement statement) {
		// True only when the map-from value is a call named msgmap:empty-element; a missing
		// map-from or any other value gives false.
		MapFromStatement mapFrom = statement.getMapFrom();
		if (mapFrom != null) {
			Expression value = mapFrom.getValue();
			if (value instanceof FunctionCallExpression) {
				FunctionCallExpression fno = (FunctionCallExpression) value;
				String name = fno.getName();
				return "msgmap:empty-element".equals(name); //$NON-NLS-1$
			}
		}
		return false;
	}
}
