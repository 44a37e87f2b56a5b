package com.ibm.etools.mapping.codegen.esql;

/**
 * 
 * 
 * This class contains all the ESQL common code patterns used by the ESQL code generator
 * During code generation various data are defined to be replaced into the code patterns. The
 * code patterns are used as such or to assemble logic conditions.
 * 
 * A code pattern has an id and a body. The body is a String data object capable to receive
 * placeholder strings to be used to substitute arbitrary values during code generation
 *
 */
public class EsqlCodePattern
{
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2009, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,"+ //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * A placeholder is this opening token, then 1 to 3 decimal digits, then _Close_. An example is
	 * "{(<[0]>)}". Literal text in a template must not contain this sequence followed by digits
	 * and _Close_, or it will be substituted.
	 */
	public static final String _Open_ = "{(<["; //$NON-NLS-1$
	public static final String _Close_ = "]>)}"; //$NON-NLS-1$

	/**
	 * The length of both _Open_ and _Close_. All offset arithmetic in internalApply relies on the
	 * two tokens having this same length.
	 */
	private static final int _OpenClose_Length = 4;
	private static final String _Insert_0_ = "{(<[0]>)}"; //$NON-NLS-1$
	private static final String _Insert_1_ = "{(<[1]>)}"; //$NON-NLS-1$
	private static final String _Insert_2_ = "{(<[2]>)}"; //$NON-NLS-1$
	private static final String _Insert_3_ = "{(<[3]>)}"; //$NON-NLS-1$
	private static final String _Insert_4_ = "{(<[4]>)}"; //$NON-NLS-1$
	private static final String _Insert_5_ = "{(<[5]>)}"; //$NON-NLS-1$
	private static final String _Insert_6_ = "{(<[6]>)}"; //$NON-NLS-1$

	public static final String ParserCategoryMRM = "\"#WBIMB_PARSER_CATEGORY_MRM\""; //$NON-NLS-1$
	public static final String ParserCategoryXMLNSC = "\"#WBIMB_PARSER_CATEGORY_XMLNSC\""; //$NON-NLS-1$
	public static final String ParserCategoryXML = "\"#WBIMB_PARSER_CATEGORY_XML\""; //$NON-NLS-1$
	public static final String sourceParserCategory = "stackPtr.sourceParserCategory"; //$NON-NLS-1$
	public static final String targetParserCategory = "stackPtr.targetParserCategory"; //$NON-NLS-1$
	public static final String targetParser = "stackPtr.targetParser"; //$NON-NLS-1$
	public static final String sourceMsgRootSuffix = "_msg_root"; //$NON-NLS-1$
	public static final String sourceMsgBodySuffix = "_body"; //$NON-NLS-1$
	static final String globalStackRef = "globalStackRef"; //$NON-NLS-1$
	static final String globalStackPtr = "globalStackPtr"; //$NON-NLS-1$
	static final String localStackPointer = "localStackPtr"; //$NON-NLS-1$
	static final String localStackField = localStackPointer + ".field"; //$NON-NLS-1$
	static final String localStackRef = localStackPointer + "Ref"; //$NON-NLS-1$
	static final String MessageTargetCorrelationName = "target"; //$NON-NLS-1$

	static final String createStacks = //
			"DECLARE stackPtr REFERENCE TO InputLocalEnvironment.SQL.MAP;\n" + //$NON-NLS-1$
			"CREATE FIELD stackPtr.LOCAL_STACK;\n" + //$NON-NLS-1$
			"DECLARE localStackPtr REFERENCE TO stackPtr.LOCAL_STACK;\n"; //$NON-NLS-1$

	/**
	 * Creates the global stack only when stackPtr.GLOBAL_STACK does not yet exist, and starts
	 * frameDepth at 0. A call that finds an existing stack reuses it.
	 */
	static final String createGlobalStack = //
			"DECLARE globalStackRef REFERENCE TO stackPtr.GLOBAL_STACK;\n" + //$NON-NLS-1$
			"IF (NOT LASTMOVE(globalStackRef)) THEN\n" + //$NON-NLS-1$
			"\tCREATE FIELD stackPtr.GLOBAL_STACK;\n" + //$NON-NLS-1$
			"\tDECLARE globalStackPtr REFERENCE TO stackPtr.GLOBAL_STACK;\n" + //$NON-NLS-1$
			"\tCREATE FIELD globalStackPtr.frame;\n" + //$NON-NLS-1$
			"\tCREATE FIELD globalStackPtr.frameDepth;\n" + //$NON-NLS-1$
			"\tSET globalStackPtr.frameDepth = 0;\n" + //$NON-NLS-1$
			"END IF;\n"; //$NON-NLS-1$

	static final String callPushGlobalStack = "CALL sql.map.WBIMB_ESQL_SYS_LIB_PushGlobalStackFrame(stackPtr);\n"; //$NON-NLS-1$

	static final String callPopGlobalStack = "CALL sql.map.WBIMB_ESQL_SYS_LIB_PopGlobalStackFrame(stackPtr);\n"; //$NON-NLS-1$

	/**
	 * PROPAGATE is wrapped in a push and a pop of the global stack frame. frameDepth is then
	 * nonzero while downstream nodes run, so a cleanupStack in that code does not delete the
	 * shared stack.
	 */
	static final String propagate = //
	"CALL sql.map.WBIMB_ESQL_SYS_LIB_PushGlobalStackFrame(stackPtr);\n" + //$NON-NLS-1$
			"PROPAGATE;\n" + //$NON-NLS-1$
			"CALL sql.map.WBIMB_ESQL_SYS_LIB_PopGlobalStackFrame(stackPtr);\n"; //$NON-NLS-1$

	/**
	 * The stack fields and parser fields are deleted only when frameDepth is 0. A nested map that
	 * still has pushed frames leaves them in place for its caller.
	 */
	static final String cleanupStack = //
			"MOVE globalStackRef TO stackPtr.GLOBAL_STACK;\n" + //$NON-NLS-1$
			"IF (LASTMOVE(globalStackRef) AND globalStackRef.frameDepth = 0)THEN\n" + //$NON-NLS-1$
			"\tDELETE FIELD stackPtr.GLOBAL_STACK;\n" + //$NON-NLS-1$
			"\tDELETE FIELD stackPtr.LOCAL_STACK;\n" + //$NON-NLS-1$
			"\tDELETE FIELD stackPtr.sourceParserCategory;\n" + //$NON-NLS-1$
			"\tDELETE FIELD stackPtr.targetParserCategory;\n" + //$NON-NLS-1$
			"\tDELETE FIELD stackPtr.targetParser;\n" + //$NON-NLS-1$
			"END IF;\n"; //$NON-NLS-1$

	/**
	 * Numeric values compared against sourceParserCategory and targetParserCategory in the
	 * generated code: XMLNSC is 2, XML is 1 and MRM is 0. Changing a value here changes how every
	 * category test below dispatches.
	 */
	static final String declareDomainCategoryConstants = //
			"DECLARE " + ParserCategoryXMLNSC + " CONSTANT INTEGER " + Integer.toString(2) + ";\n" + //$NON-NLS-1$
			"DECLARE " + ParserCategoryXML + " CONSTANT INTEGER " + Integer.toString(1) + ";\n" + //$NON-NLS-1$
			"DECLARE " + ParserCategoryMRM + " CONSTANT INTEGER " + Integer.toString(0) + ";\n"; //$NON-NLS-1$


	static final String createTempVariables = //
			"CREATE FIELD " + localStackField + ";\n" + //$NON-NLS-1$
			"DECLARE " + localStackRef + " REFERENCE TO " + localStackField + ";\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String createSourceStackForLoop = //
			"CREATE FIELD " + localStackPointer + ".SOURCE_STACK;\n" + //$NON-NLS-1$
			"DECLARE sourceStackPtr REFERENCE TO " + localStackPointer + ".SOURCE_STACK;\n" + //$NON-NLS-1$
			"CREATE FIELD sourceStackPtr.nestingLevel;\n" + //$NON-NLS-1$
			"DECLARE nestingLevel REFERENCE TO sourceStackPtr.nestingLevel;\n" + //$NON-NLS-1$
			"CREATE FIELD sourceStackPtr.occurrence;\n" + //$NON-NLS-1$
			"CREATE FIELD sourceStackPtr.sourceLiteral;\n"; //$NON-NLS-1$

	static final String createSourceParserDomainInStack = //
			"CREATE FIELD " + sourceParserCategory + ";\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String createTargetParserDomainInStack = //
			"CREATE FIELD " + targetParserCategory + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"CREATE FIELD " + targetParser + ";\n"; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Token 0 is the source root correlation name. Tokens 1, 2 and 3 are quoted parser-name lists
	 * for XMLNSC, XML and MRM. The last child's name picks the category and moves the _msg_root
	 * reference to the first child with that name. A name in list 4 is accepted and left
	 * unchanged. Any other name raises the exception.
	 */
	static final String initializeMainMapSourceMessageRootAndParserCategory = //
			"DECLARE " + _Insert_0_ + sourceMsgRootSuffix + " REFERENCE TO " + _Insert_0_ + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"MOVE " + localStackRef + " TO " + _Insert_0_ + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"MOVE " + localStackRef + " LASTCHILD;\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"SET " + localStackField + " = FIELDNAME(" + localStackRef + ");\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"IF " + localStackField + " IN (" + _Insert_1_ + ") THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\tMOVE " + _Insert_0_ + sourceMsgRootSuffix + " FIRSTCHILD NAME FIELDNAME(" + localStackRef + ");\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\tSET " + sourceParserCategory + " = " + ParserCategoryXMLNSC + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"ELSEIF " + localStackField + " IN (" + _Insert_2_ + ") THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\tMOVE " + _Insert_0_ + sourceMsgRootSuffix + " FIRSTCHILD NAME FIELDNAME(" + localStackRef + ");\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\tSET " + sourceParserCategory + " = " + ParserCategoryXML + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"ELSEIF " + localStackField + " IN (" + _Insert_3_ + ") THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\tMOVE " + _Insert_0_ + sourceMsgRootSuffix + " FIRSTCHILD NAME FIELDNAME(" + localStackRef + ");\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\tSET " + sourceParserCategory + " = " + ParserCategoryMRM + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"ELSEIF " + localStackField + " IN (" + _Insert_4_ + ") THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"ELSE\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\tMOVE " + _Insert_0_ + " LASTCHILD;\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\tTHROW EXCEPTION SEVERITY 20 MESSAGE 4680 VALUES(FIELDNAME(" + _Insert_0_ + //$NON-NLS-1$
			"), MessageFlowLabel || \'.\' || NodeLabel);\n" + //$NON-NLS-1$
			"END IF;\n"; //$NON-NLS-1$

	static final String initializeMainMapSourceMessageBody_ns_name = //
			"DECLARE " + _Insert_0_ + "_body" + " REFERENCE TO " + _Insert_0_ + "_msg_root;\n" + //$ //$NON-NLS-1$ //$NON-NLS-2$
			"IF " + localStackField + " IN (" + _Insert_1_ + ") THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\tMOVE " + _Insert_0_ + "_body FIRSTCHILD " + " NAMESPACE '" + _Insert_2_ + "' NAME '" + _Insert_3_ + "';\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"END IF;\n"; //$NON-NLS-1$

	static final String initializeMainMapSourceMessageBody_name = //
			"DECLARE " + _Insert_0_ + "_body" + " REFERENCE TO " + _Insert_0_ + "_msg_root;\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"IF " + localStackField + " IN (" + _Insert_1_ + ") THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\tMOVE " + _Insert_0_ + "_body FIRSTCHILD NAME " + "'" + _Insert_2_ + "';\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"END IF;\n"; //$NON-NLS-1$

	/**
	 * Walks from the source parameter up through its parents and keeps the category of the last
	 * ancestor whose name is in a list. Because the walk goes upward, the topmost match wins. If
	 * nothing matches, the category falls back to MRM. Nothing runs when the category is already
	 * set.
	 */
	static final String setSubmapSourceParserCategory = //
			"DECLARE sourceParam REFERENCE TO " + _Insert_0_ + ";\n" + // 0 source branch
			"IF (" + sourceParserCategory + " IS NULL) THEN\n" + //$NON-NLS-1$
			"\tDECLARE parserName CHAR;\n" + // store parser name
			"\tWHILE (LASTMOVE(sourceParam)) DO\n" + //$NON-NLS-1$
			"\t\tSET parserName = FIELDNAME(sourceParam);\n" + //$NON-NLS-1$
			"\t\tIF parserName IN (" + _Insert_1_ + ") THEN\n" + // 1 XMLNSC parsers //$NON-NLS-1$
			"\t\t\tSET " + sourceParserCategory + " = " + ParserCategoryXMLNSC + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\t\tELSEIF parserName IN (" + _Insert_2_ + ") THEN\n" + // 2 XML parsers //$NON-NLS-1$
			"\t\t\tSET " + sourceParserCategory + " = " + ParserCategoryXML + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\t\tELSEIF parserName IN (" + _Insert_3_ + ") THEN\n" + // 3 MRM parsers //$NON-NLS-1$
			"\t\t\tSET " + sourceParserCategory + " = " + ParserCategoryMRM + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\t\tEND IF;\n" + //$NON-NLS-1$
			"\t\tMOVE sourceParam PARENT;\n" + //$NON-NLS-1$
			"\tEND WHILE;\n" + //$NON-NLS-1$
			"\tIF " + sourceParserCategory + " IS NULL THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\t\tSET " + sourceParserCategory + " = " + ParserCategoryMRM + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\tEND IF;\n" + //$NON-NLS-1$
			"END IF;\n"; //$NON-NLS-1$

	/**
	 * Same as the source version, but token numbers start at 0 because the target reference is
	 * fixed as "target".
	 */
	static final String setSubmapTargetParserCategory = //
			"DECLARE targetParam REFERENCE TO " + MessageTargetCorrelationName + ";\n" + // target branch
			"IF (" + targetParserCategory + " IS NULL) THEN\n" + //$NON-NLS-1$
			"\tDECLARE parserName CHAR;\n" + // store parser name
			"\tWHILE (LASTMOVE(targetParam)) DO\n" + //$NON-NLS-1$
			"\t\tSET parserName = FIELDNAME(targetParam);\n" + //$NON-NLS-1$
			"\t\tIF parserName IN (" + _Insert_0_ + ") THEN\n" + // 0 XMLNSC parsers //$NON-NLS-1$
			"\t\t\tSET " + targetParserCategory + " = " + ParserCategoryXMLNSC + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\t\tELSEIF parserName IN (" + _Insert_1_ + ") THEN\n" + // 1 XML parsers //$NON-NLS-1$
			"\t\t\tSET " + targetParserCategory + " = " + ParserCategoryXML + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\t\tELSEIF parserName IN (" + _Insert_2_ + ") THEN\n" + // 2 MRM parsers //$NON-NLS-1$
			"\t\t\tSET " + targetParserCategory + " = " + ParserCategoryMRM + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\t\tEND IF;\n" + //$NON-NLS-1$
			"\t\tMOVE targetParam PARENT;\n" + //$NON-NLS-1$
			"\tEND WHILE;\n" + //$NON-NLS-1$
			"\tIF " + targetParserCategory + " IS NULL THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\t\tSET " + targetParserCategory + " = " + ParserCategoryMRM + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\tEND IF;\n" + //$NON-NLS-1$
			"END IF;\n"; //$NON-NLS-1$

	/**
	 * MQRFH2C is preferred over MQRFH2. When neither exists, an empty field is created so that the
	 * declared reference is always valid.
	 */
	static final String sourceHeadersCreateMQRFH2Ref = //
		"IF FIELDNAME(" + _Insert_0_ + ".MQRFH2C) IS NOT NULL THEN\n" + //$NON-NLS-1$
		"\tCREATE LASTCHILD OF " + localStackPointer + " DOMAIN 'MQRFH2C' " + //$NON-NLS-1$ //$NON-NLS-2$
		"NAME 'MQRFH2';\n" + //$NON-NLS-1$
		"\tSET " + localStackPointer + ".MQRFH2 = " + _Insert_0_ + ".MQRFH2C;\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"ELSEIF FIELDNAME(" + _Insert_0_ + ".MQRFH2) IS NOT NULL THEN\n" + //$NON-NLS-1$
		"\tCREATE LASTCHILD OF " + localStackPointer + " DOMAIN 'MQRFH2'" + //$NON-NLS-1$ //$NON-NLS-2$
		" NAME 'MQRFH2';\n" + //$NON-NLS-1$
		"\tSET " + localStackPointer + ".MQRFH2 = " + _Insert_0_ + ".MQRFH2;\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"ELSE\n" + //$NON-NLS-1$
		"\tCREATE FIELD " + localStackPointer + ".MQRFH2;\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"END IF;\n" + "DECLARE " + _Insert_0_ + "_MQRFH2_or_MQRFH2C" + //$NON-NLS-1$ //$NON-NLS-2$
		" REFERENCE TO " + localStackPointer + ".MQRFH2;\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String sourceHeaderMQRFH2Existence = //
			"MOVE " + _Insert_0_ + "_MQRFH2_or_MQRFH2C" + " FIRSTCHILD;\n" + //$NON-NLS-1$
	"IF LASTMOVE(" + _Insert_0_ + "_MQRFH2_or_MQRFH2C" + ") THEN\n" + //$NON-NLS-1$
	"\tMOVE " + _Insert_0_ + "_MQRFH2_or_MQRFH2C" + " PARENT;\n" + //$NON-NLS-1$
	_Insert_1_ + "END IF;\n"; //$NON-NLS-1$

	static final String sourceHeadersCopyToTarget = //
			"CALL sql.map.WBIMB_ESQL_SYS_LIB_CopyMessageHeaders(" + _Insert_0_ + ", " + MessageTargetCorrelationName + ");\n";  //$NON-NLS-1$

	static final String callParameter = "CallParam"; //$NON-NLS-1$

	static final String callParameterSourceExpr = //
			"CREATE FIELD " + localStackPointer + "." + _Insert_0_ + ";\n" + //$NON-NLS-2$
			"DECLARE " + _Insert_0_ + " REFERENCE TO " + localStackPointer + "." + _Insert_0_ + ";\n" + //$NON-NLS-2$
			"SET " + localStackPointer + "." + _Insert_0_ + " = " + _Insert_1_ + ";\n"; //$NON-NLS-1$ //$NON-NLS-2$
			
	static final String callParameterSourceReference =  
			"DECLARE " + _Insert_0_ + " REFERENCE TO " + _Insert_1_ + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"IF LASTMOVE(" + _Insert_0_ + ") THEN\n" + //$NON-NLS-1$
			"\tMOVE " + _Insert_0_ + " TO " + _Insert_1_ + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"ELSE\n" + //$NON-NLS-1$
			"\tCREATE FIELD " + localStackPointer + "." + _Insert_0_ + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\tMOVE " + _Insert_0_ + " TO " + localStackPointer + "." + _Insert_0_ + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"END IF;\n"; //$NON-NLS-1$
	
	static final String callMap = "CALL " + _Insert_0_ + "(" + _Insert_1_ + " " + localStackRef + ", InputLocalEnvironment);\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String callRdbOperation = "CALL " + _Insert_0_ + "(" + _Insert_1_ +  "InputLocalEnvironment);\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String callMapTargetMoveToRef = "MOVE " + localStackRef + " TO " + _Insert_0_ + ";\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String conditionEvaluation = //
			"IF " + _Insert_0_ + " THEN\n" + //$NON-NLS-1$
			"\tSET " + localStackField + " = TRUE;\n" + // then
			"ELSE\n" + //$NON-NLS-1$
			"\tSET " + localStackField + " = FALSE;\n" + // else //$NON-NLS-2$
			"END IF;\n"; //$NON-NLS-1$

	/**
	 * Token 0 must contain the conditionEvaluation code that sets localStackPtr.field. The branch
	 * then tests that stored flag rather than evaluating the expression again.
	 */
	static final String conditionBlock = //
			_Insert_0_ + "IF " + localStackField + " THEN\n" + _Insert_1_ + "ELSE\n" + _Insert_2_ + "END IF;\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String createFirstChildName = "CREATE FIRSTCHILD OF " + _Insert_0_ + " NAME '" + _Insert_1_ + "';\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	static final String createFirstChildNamespaceName = //
			"CREATE FIRSTCHILD OF " + _Insert_0_ + " NAMESPACE \"" + _Insert_1_ + "\" NAME '" + _Insert_2_ + "';\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	static final String createLastChildName = "CREATE LASTCHILD OF " + _Insert_0_ + " NAME '" + _Insert_1_ + "';\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	static final String createLastChildNamespaceName = //
			"CREATE LASTCHILD OF " + _Insert_0_ + " NAMESPACE \"" + _Insert_1_ + "\" NAME '" + _Insert_2_ + "';\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	static final String createFirstChildTypeName = //
			"CREATE FIRSTCHILD OF " + _Insert_0_ + " TYPE " + _Insert_1_ + " NAME '" + _Insert_2_ + "';\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	static final String createFirstChildTypeNamespaceName = //
			"CREATE FIRSTCHILD OF " + _Insert_0_ + //$NON-NLS-1$
			" TYPE " + _Insert_1_ + " NAMESPACE \"" + _Insert_2_ + "\" NAME '" + _Insert_3_ + "';\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	static final String createLastChildTypeName = //
			"CREATE LASTCHILD OF " + _Insert_0_ + " TYPE " + _Insert_1_ + " NAME '" + _Insert_2_ + "';\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	static final String createLastChildTypeNamespaceName = //
			"CREATE LASTCHILD OF " + _Insert_0_ + //$NON-NLS-1$
			" TYPE " + _Insert_1_ + " NAMESPACE \"" + _Insert_2_ + "\" NAME '" + _Insert_3_ + "';\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	static final String createEmptyElementMRMCategory = "SET " + _Insert_0_ + " VALUE = NULL;\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String createEmptyElementXMLCategory = "SET " + _Insert_0_ + ".(XML.Content) VALUE = NULL;\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String createEmptyElementXMLNSCCategory = "SET " + _Insert_0_ + ".(XMLNSC.Field) VALUE = NULL;\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String createEmptyElementAnyCategory = //
			"IF " + targetParserCategory + " = " + ParserCategoryMRM + " THEN\n" + //$NON-NLS-1$
			"\tSET " + _Insert_0_ + " VALUE = NULL;\n" + //$NON-NLS-1$
			"ELSEIF " + targetParserCategory + " = " + ParserCategoryXML + " THEN\n" + //$NON-NLS-1$
			"\tSET " + _Insert_0_ + ".(XML.Content) VALUE = NULL;\n" + //$NON-NLS-1$
			"ELSEIF " + targetParserCategory + " = " + ParserCategoryXMLNSC + " THEN\n" + //$NON-NLS-1$
			"\tSET " + _Insert_0_ + ".(XMLNSC.Field) VALUE = NULL;\n" + //$NON-NLS-1$
			"END IF;\n"; //$NON-NLS-1$

	static final String createDomain = "CREATE LASTCHILD OF " + _Insert_0_ + " DOMAIN " + _Insert_1_ + ";\n"; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * When the named domain child already exists, the reference is moved back to its parent, so
	 * the reference ends at the same node in both branches.
	 */
	static final String createDomainIfNotExist = //
			"MOVE " + _Insert_0_ + " LASTCHILD NAME " + _Insert_1_ + ";\n" + //$NON-NLS-1$
			"IF LASTMOVE(" + _Insert_0_ + ") THEN\n" + //$NON-NLS-1$
			"\tMOVE " + _Insert_0_ + " PARENT;\n" + //$NON-NLS-1$
			"ELSE\n" + //$NON-NLS-1$
			"\tCREATE LASTCHILD OF " + _Insert_0_ + " DOMAIN " + _Insert_1_ + ";\n" + "END IF;\n"; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Token 1, the creation code, runs only when the path in token 0 does not resolve.
	 */
	static final String createChildIfNotExist = //
			"MOVE " + localStackRef + " TO " + _Insert_0_ + ";\n" + //$NON-NLS-1$
			"IF NOT LASTMOVE(" + localStackRef + ") THEN\n" + // 0 path to new child, 1 actual creation code //$NON-NLS-1$ //$NON-NLS-2$
			_Insert_1_ + "END IF;\n"; //$NON-NLS-1$

	static final String dbAlias = _Insert_0_ + " AS " + _Insert_1_; //$NON-NLS-1$

	public static final String dbSelectResultSetRow = "\"selectResultRef" + _Insert_0_ + "#\".Rows"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String dbSelectSetResultSet = //
			"SET \"selectResultRef" + _Insert_0_ + "#\".Rows[] =\n\tSELECT " + _Insert_1_ +  //$NON-NLS-1$ //$NON-NLS-2$
			"\n\t\tFROM " + _Insert_2_ + "\n\t\t\tWHERE " + _Insert_3_ + ";\n"; //$NON-NLS-1$

	static final String dbSelectComplete = //
			"CREATE FIELD " + localStackPointer + ".SELECT.ResultSet" + _Insert_0_ + ".Rows;\n" + //$NON-NLS-1$
			"DECLARE \"selectResultRef" + _Insert_0_ + "#\" REFERENCE TO " + localStackPointer + ".SELECT.ResultSet" + _Insert_0_ + ";\n" + _Insert_1_ + _Insert_2_ + // 2 select statement //$NON-NLS-1$
			"DELETE FIELD \"selectResultRef" + _Insert_0_ + "#\";\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String dbSPResultSetDeclaration = //
			"CREATE FIELD " + localStackPointer + ".PROC.\"" + _Insert_0_ + "_" + _Insert_1_ + "\";\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"DECLARE \"" + _Insert_0_ + "_" + _Insert_1_ + "#\" REFERENCE TO " + localStackPointer + ".PROC.\"" + _Insert_0_ + "_" + _Insert_1_ + "\";\n"; //$NON-NLS-1$ //$NON-NLS-2$

	public static final String dbSPParameter = "\"" + _Insert_0_ + "_PARM_" + _Insert_1_ + "\""; // 0 procedure instance, 1 parameter index //$NON-NLS-1$ //$NON-NLS-2$
	public static final String dbSPReturnValue = localStackPointer + ".PROC.\"" + _Insert_0_ + "_RV_" + _Insert_1_ + "\""; // 0 procedure instance, 1 parameter index //$NON-NLS-1$

	public static final String dbSPResultSetRows = "\"" + _Insert_0_ + "_" + _Insert_1_ + "#\".Rows"; //$NON-NLS-1$ //$NON-NLS-2$
	public static final String dbSPResultSetRowsArray = "\"" + _Insert_0_ + "_" + _Insert_1_ + "#\".Rows[]"; //$NON-NLS-1$ //$NON-NLS-2$
	static final String forSPResultSetRef = "\"#" + _Insert_0_ + "_" + _Insert_1_ + "\""; // 0 procedure instance, 1 parameter name //$NON-NLS-1$ //$NON-NLS-2$
	public static final String dbSPResultSetColumn = "\"" + _Insert_0_ + "_" + _Insert_1_ + "#\".Rows.\"" + _Insert_2_ + "\""; // 0 parameter index, 1 GlobalCorrelator, 2 source identifier //$NON-NLS-1$ //$NON-NLS-2$
	public static final String dbSPForResultSetColumn = "\"#" + _Insert_0_ + "_" + _Insert_1_ + "\".\"" + _Insert_2_ + "\""; // 0 parameter index, 1 instanceID, 2 source identifier //$NON-NLS-1$ //$NON-NLS-2$

	static final String dbSPParameterDeclaration = "DECLARE " + _Insert_0_ + " " + _Insert_1_ + ";\n"; // 0 parameter name, 1 parameter type //$NON-NLS-1$ //$NON-NLS-2$
	static final String dbSPSetInputParameter = "SET " + _Insert_0_ + " = " + _Insert_1_ + ";\n"; // 0 parameter name, 1 parameter value //$NON-NLS-1$ //$NON-NLS-2$
	static final String dbSPCallWithSchemaWithReturnValue = "CALL \"WBIMB_" + _Insert_0_ + "_" + _Insert_1_ + "_" + _Insert_2_ + //$NON-NLS-1$ //$NON-NLS-2$
				"\"(" + _Insert_3_ + ") IN " + _Insert_4_ + " INTO " + localStackPointer + ".PROC.\"" + _Insert_1_ + //$NON-NLS-1$ //$NON-NLS-2$
				"_RV_" + _Insert_5_ + "\";\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String dbSPCallWithSchemaWithoutReturnValue = "CALL \"WBIMB_" + _Insert_0_ + "_" + _Insert_1_ + "_" + _Insert_2_ + //$NON-NLS-1$ //$NON-NLS-2$
				"\"(" + _Insert_3_ + ") IN " + _Insert_4_ + ";\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String dbSPCallWithoutSchemaWithReturnValue = "CALL \"WBIMB_" + _Insert_0_ + "_" + _Insert_1_ + "_" + _Insert_2_ + //$NON-NLS-1$ //$NON-NLS-2$
				"\"(" + _Insert_3_ + ") INTO " + localStackPointer + ".PROC.\"" + _Insert_1_ + //$NON-NLS-1$ //$NON-NLS-2$
				"_RV_" + _Insert_4_ + "\";\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String dbSPCallWithoutSchemaWithoutReturnValue = "CALL \"WBIMB_" + _Insert_0_ + "_" + _Insert_1_ + "_" + _Insert_2_ + //$NON-NLS-1$ //$NON-NLS-2$
				"\"(" + _Insert_3_ + ");\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String dbSPDeleteResultSet = "DELETE FIELD " + localStackPointer + ".PROC.\"" + _Insert_0_ + "_" + _Insert_1_ + "\";\n"; // 0 parameter index, 1 instance //$NON-NLS-1$ //$NON-NLS-2$

	static final String dbSPDeleteReturnValue = "DELETE FIELD " + localStackPointer + ".PROC.\"" + _Insert_0_ + "_RV_" + _Insert_1_ + "\";\n"; // 0 parameter index, 1 instance //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The pieces are joined in this order: declarations, then deletions, then result-set setup,
	 * then the input values, and finally the call. The parameters and result fields must exist
	 * before the CALL writes into them.
	 */
	static final String dbSPComplete = _Insert_0_ + _Insert_1_ + _Insert_2_ +  _Insert_3_ + _Insert_4_ +  _Insert_5_; // 0 parameter declarations, 1 return value deletion, 2 resultset array declarations, 3 resultset array deletions, 4 set in- or inout parameters if present, 5 call procedure with correct signature //$NON-NLS-1$

	static final String dbSPCreateProcedureParameters = _Insert_0_ + " " + _Insert_1_ + " " + _Insert_2_; // 0 IN/INOUT/OUT 1 name 2 type //$NON-NLS-1$ //$NON-NLS-2$

	static final String dbSPCreateProcedureReturnValue = "RETURNS " + _Insert_0_; // 0 type //$NON-NLS-1$

	static final String dbSPCreateProcedureResultSets = "DYNAMIC RESULT SETS " + _Insert_0_; // 0 number of result sets //$NON-NLS-1$

	static final String dbSPCreateProcedureSignature = "\"WBIMB_" + _Insert_0_ + "_" + _Insert_1_ + "_" + _Insert_2_ + //$NON-NLS-1$ //$NON-NLS-2$
				"\"(" + _Insert_3_ +") " + _Insert_4_ + " LANGUAGE DATABASE " + _Insert_5_ + " EXTERNAL NAME \"" + _Insert_2_ + "\";\n"; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The external name is wrapped in escaped double quotes, so procedure names with special
	 * characters reach the database quoted.
	 */
	static final String dbSPCreateProcedureSignature_SpecialCharsProcName = "\"WBIMB_" + _Insert_0_ + "_" + _Insert_1_ + "_" + _Insert_2_ + //$NON-NLS-1$ //$NON-NLS-2$
				"\"(" + _Insert_3_ +") " + _Insert_4_ + " LANGUAGE DATABASE " + _Insert_5_ + " EXTERNAL NAME \"\"\"" + _Insert_2_ + "\"\"\";\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String dbSPCreateProcedure = "CREATE PROCEDURE "; //$NON-NLS-1$

	static final String fieldValue = "FIELDVALUE(" + _Insert_0_ + ")"; // 0 path to rse/element/attribute //$NON-NLS-1$ //$NON-NLS-2$

	static final String declareNamespace = "DECLARE \"" + _Insert_0_ + "\" NAMESPACE '" + _Insert_1_ + "';\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	static final String declareReference = "DECLARE " + _Insert_0_ + " REFERENCE TO " + _Insert_1_ + ";\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	static final String forSourceRef = "\"#sr" + _Insert_0_ + "\""; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Token 2 is emitted twice: once before the loop and again after each move to a later sibling.
	 * Token 3 is the loop body. The occurrence counter goes up only after a successful sibling
	 * move, and the source position is restored only when the first reference found something.
	 */
	static final String forLoop = //
			"DECLARE " + _Insert_0_ + " REFERENCE TO " + _Insert_1_ + ";\n" + // 0 correlation name, 1 field path //$NON-NLS-1$ //$NON-NLS-2$
			"IF LASTMOVE(" + _Insert_0_ + ") THEN\n" + // firstIf //$NON-NLS-1$ //$NON-NLS-2$
			"\tCALL sql.map.WBIMB_ESQL_SYS_LIB_SetCurrentSourcePosition(sourceStackPtr, \'" + _Insert_0_ + "\', \'" + _Insert_1_ + "\');\n" + // 0 correlation name, 1 field path //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			_Insert_2_ + //indent
			"\tWHILE (LASTMOVE(" + _Insert_0_ + ")) DO\n" + // 0 correlation name  //$NON-NLS-1$ //$NON-NLS-2$
			_Insert_3_ + // transformation action code //$NON-NLS-1$
			"\t\tMOVE " + _Insert_0_ + " NEXTSIBLING REPEAT NAME;\n" + // 0 correlation name  //$NON-NLS-1$ //$NON-NLS-2$
			"\t\tIF LASTMOVE(" + _Insert_0_ + ") THEN\n" + // secondIf 0 correlation name //$NON-NLS-1$ //$NON-NLS-2$
			"\t\t\tSET sourceStackPtr.occurrence[nestingLevel] = sourceStackPtr.occurrence[nestingLevel] + 1;\n" + //$NON-NLS-1$
			_Insert_2_ + //$NON-NLS-1$
			"\t\tEND IF;\n" + // secondIf //$NON-NLS-1$
			"\tEND WHILE;\n" + //$NON-NLS-1$
			"\tCALL sql.map.WBIMB_ESQL_SYS_LIB_RestoreCurrentSourcePosition(sourceStackPtr);\n" + //$NON-NLS-1$
			"END IF;\n"; // firstIf //$NON-NLS-1$

	static final String mapProc = //
		"CREATE PROCEDURE " + _Insert_0_ +//
			"(" + _Insert_1_ + ") BEGIN\n" + //$NON-NLS-1$ //$NON-NLS-2$
		_Insert_2_ + _Insert_3_ + //$NON-NLS-1$ //$NON-NLS-2$
		_Insert_4_ +
		"END;\n"; //$NON-NLS-1$
	static final String mapProcSourceParameter = "IN " + _Insert_0_ + " REFERENCE"; //$NON-NLS-1$ //$NON-NLS-2$
	static final String mapProcAssemblyTargetParameter = "IN " + _Insert_0_ + " REFERENCE"; //$NON-NLS-1$ //$NON-NLS-2$
	static final String mapProcSubmapTargetParameter = "INOUT " + _Insert_0_ + " REFERENCE"; //$NON-NLS-1$ //$NON-NLS-2$
	static final String mapProcInputLEParameter = "IN InputLocalEnvironment REFERENCE"; //$NON-NLS-1$
	static final String mapProcOutputLEParameter = "IN OutputLocalEnvironment REFERENCE"; //$NON-NLS-1$

	static final String moveToType = //
		"WHILE (LASTMOVE(" + _Insert_0_ + //$NON-NLS-1$
		")) AND (NOT sql.map.\"msgmap:exact-type\"(" + _Insert_0_ + //$NON-NLS-1$
		", " + _Insert_1_ + //$NON-NLS-1$
		", " + _Insert_2_ +  //$NON-NLS-1$
		", " + _Insert_3_ + ")) DO\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"\tMOVE " + _Insert_0_ + " NEXTSIBLING REPEAT NAME;\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"END WHILE;\n"; //$NON-NLS-1$

	static final String parseBitstreamForRoot = //
		"DELETE FIELD " + _Insert_0_ + "." + _Insert_1_ + ";\n" + //$NON-NLS-1$ //$ //$NON-NLS-2$
		"CREATE LASTCHILD OF " + _Insert_0_ + " DOMAIN \'" + _Insert_1_ + "\' " + // 1 domain parser name //$NON-NLS-1$ //$ //$NON-NLS-2$
		_Insert_2_ + ";\n"; // 2 data part //$NON-NLS-1$

	static final String parseBitstream = //
		"CREATE LASTCHILD OF " + _Insert_0_ + " " + //$NON-NLS-1$ //$NON-NLS-2$
		_Insert_1_ + ";\n"; // 1 data part //$NON-NLS-1$

	/**
	 * Deletes the element only when it has no children and a null value. Elements that are missing
	 * or that have content are left untouched.
	 */
	static final String removeEmptyBranch = //
		"MOVE " + localStackRef + " TO " + _Insert_0_ + ";\n" +// 0 path to element //$NON-NLS-1$ //$NON-NLS-2$
		"IF LASTMOVE(" + localStackRef + ") THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"\tMOVE " + localStackRef + " FIRSTCHILD;\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"\tIF (NOT LASTMOVE(" + localStackRef + ")) AND (FIELDVALUE(" + localStackRef + ") IS NULL) THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"\t\tDELETE FIELD " + localStackRef + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"\tEND IF;\n" + //$NON-NLS-1$
		"END IF;\n"; //$NON-NLS-1$

	/**
	 * The name and namespace are set only when the field's name is empty, so a name that is
	 * already present is kept.
	 */
	static final String resetNamespaceName = //
		"IF (LENGTH(FIELDNAME(" + _Insert_0_ + ")) = 0) THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		"\tSET " + _Insert_0_ + " NAMESPACE = " + _Insert_1_ + ";\n" + // 0 path to element, 1 namespace //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"\tSET " + _Insert_0_ + " NAME = " + _Insert_2_ + ";\n" + // 0 path to element, 2 name //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"END IF;\n"; //$NON-NLS-1$

	static final String resetName = //
		"IF (LENGTH(FIELDNAME(" + _Insert_0_ + ")) = 0) THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"\tSET " + _Insert_0_ + " NAME = " + _Insert_1_ + ";\n" + // 0 path to element, 1 name //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"END IF;\n"; //$NON-NLS-1$

	static final String setTargetType1ParserCategory = //
		"IF " + targetParserCategory + " = " + _Insert_1_ + " THEN\n" + // 1 parser category //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"\tSET " + _Insert_0_ + " TYPE = " + _Insert_2_ + ";\n" + // 0 path to target field, 2 type //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"END IF;\n"; //$NON-NLS-1$

	static final String setTargetType2ParserCategory = //
		"IF " + targetParserCategory + " = " + _Insert_1_ + " THEN\n" + // 1 parser category //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"\tSET " + _Insert_0_ + " TYPE = " + _Insert_2_ + ";\n" + // 0 path to target field, 2 type //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"ELSEIF " + targetParserCategory + " = " + _Insert_3_ + " THEN\n" + // 3 parser category //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"\tSET " + _Insert_0_ + " TYPE = " + _Insert_4_ + ";\n" + // 0 path to target field, 4 type //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"END IF;\n"; //$NON-NLS-1$

	static final String setToSourceType = //
		"IF FIELDTYPE(" + _Insert_1_ + ") IS NOT NULL THEN\n" + // 0 path to target field, 1 path to source field //$NON-NLS-1$ //$NON-NLS-2$
		"\tSET " + _Insert_0_ + " TYPE = FIELDTYPE(" + _Insert_1_ + ");\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"END IF;\n"; //$NON-NLS-1$

	static final String setToSourceTypeBasedOnParserCategory = //
		"IF " + targetParserCategory + " = " + _Insert_0_ + " THEN\n" + // 0 parser category  //$NON-NLS-1$ //$NON-NLS-2$
		"\tIF FIELDTYPE(" + _Insert_2_ + ") IS NOT NULL THEN\n" + // 2 path to source field //$NON-NLS-1$ //$NON-NLS-2$
		"\t\tSET " + _Insert_1_ + " TYPE = FIELDTYPE(" + _Insert_2_ + ");\n" + // 1 path to target field, 2 path to source field //$NON-NLS-1$ //$NON-NLS-2$
		"\tEND IF;\n" + //$NON-NLS-1$
		"END IF;\n"; //$NON-NLS-1$

	static final String setTarget = //
			"SET " + _Insert_0_ + " = " + _Insert_1_ + ";\n"; // 0 path to target, 1 source //$NON-NLS-1$ //$NON-NLS-2$

	static final String setTargetWithValue = "SET " + _Insert_0_ + " = FIELDVALUE(" + _Insert_1_ + ");\n"; // 0 path to target, 1 path to source //$NON-NLS-1$ //$NON-NLS-2$

	static final String setTargetValue = //
		"IF " + _Insert_1_ + " IS NOT NULL THEN\n" + // 1 path to source element/attribute //$NON-NLS-1$ //$NON-NLS-2$
		"\tSET " + _Insert_0_ + " VALUE = " + _Insert_1_ + ";\n" + // 0 path to target element/attribute, 1 path to source element/attribute //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		"END IF;\n"; //$NON-NLS-1$

	static final String setTargetValueWithValue = //
		"IF FIELDVALUE(" + _Insert_1_ + ") IS NOT NULL THEN\n" + // 1 path to source element/attribute //$NON-NLS-1$ //$NON-NLS-2$
		"\tSET " + _Insert_0_ + " VALUE = FIELDVALUE(" + _Insert_1_ + ");\n" + // 0 path to target element/attribute, 1 path to source element/attribute //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		"END IF;\n"; //$NON-NLS-1$

	static final String setCDataElementXMLNSCCategory_SourceMre = "SET " + _Insert_0_ + ".(XMLNSC.CDataValue) = FIELDVALUE(" + _Insert_1_ + ");\n"; // 0 path to target XMLNSC element or attribute, parser category shall be \"#WBIMB_PARSER_CATEGORY_XMLNSC\" //$NON-NLS-1$ //$NON-NLS-2$
	static final String setCDataElementXMLNSCCategory_SourceExp = "SET " + _Insert_0_ + ".(XMLNSC.CDataValue) = " + _Insert_1_ + ";\n"; // 0 path to target XMLNSC element or attribute, parser category shall be \"#WBIMB_PARSER_CATEGORY_XMLNSC\" //$NON-NLS-1$ //$NON-NLS-2$
	static final String setCDataElementXMLCategory_SourceMre = "SET " + _Insert_0_ + ".(XML.CDataSection) = FIELDVALUE(" + _Insert_1_ + ");\n"; // 0 path to target XML element or attribute, parser category shall be \"#WBIMB_PARSER_CATEGORY_XML\" //$NON-NLS-1$ //$NON-NLS-2$
	static final String setCDataElementXMLCategory_SourceExp = "SET " + _Insert_0_ + ".(XML.CDataSection) = " + _Insert_1_ + ";\n"; // 0 path to target XML element or attribute, parser category shall be \"#WBIMB_PARSER_CATEGORY_XML\" //$NON-NLS-1$ //$NON-NLS-2$
	static final String setCDataElementMRMCategory = "SET " + _Insert_0_ + " = " + _Insert_1_ + ";\n"; // 0 path to target MRM field, parser category shall be \"#WBIMB_PARSER_CATEGORY_MRM\" //$NON-NLS-1$ //$NON-NLS-2$
	static final String setCDataElementAnyParserCategory_SourceMre = //
		"IF " + targetParserCategory + " = " + ParserCategoryXMLNSC + " THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"\tSET " + _Insert_0_ + ".(XMLNSC.CDataValue) = FIELDVALUE(" + _Insert_1_ + ");\n" + // 0 path to target XMLNSC element or attribute //$NON-NLS-1$ //$NON-NLS-2$
		"ELSEIF " + targetParserCategory + " = " + ParserCategoryXML + " THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"\tSET " + _Insert_0_ + ".(XML.CDataSection) = FIELDVALUE(" + _Insert_1_ + ");\n" + // 0 path to target XML element or attribute //$NON-NLS-1$ //$NON-NLS-2$
		"ELSEIF " + targetParserCategory + " = " + ParserCategoryMRM + " THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"\tSET " + _Insert_0_ + " = " + _Insert_1_ + ";\n" + // 0 path to target MRM field //$NON-NLS-1$ //$NON-NLS-2$
		"END IF;\n"; //$NON-NLS-1$
	static final String setCDataElementAnyParserCategory_SourceExp = //
		"IF " + targetParserCategory + " = " + ParserCategoryXMLNSC + " THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"\tSET " + _Insert_0_ + ".(XMLNSC.CDataValue) = " + _Insert_1_ + ";\n" + // 0 path to target XMLNSC element or attribute //$NON-NLS-1$ //$NON-NLS-2$
		"ELSEIF " + targetParserCategory + " = " + ParserCategoryXML + " THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"\tSET " + _Insert_0_ + ".(XML.CDataSection) = " + _Insert_1_ + ";\n" + // 0 path to target XML element or attribute //$NON-NLS-1$ //$NON-NLS-2$
		"ELSEIF " + targetParserCategory + " = " + ParserCategoryMRM + " THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"\tSET " + _Insert_0_ + " = " + _Insert_1_ + ";\n" + // 0 path to target MRM field //$NON-NLS-1$ //$NON-NLS-2$
		"END IF;\n"; //$NON-NLS-1$

	/**
	 * These patterns write the placeholder tokens out literally rather than through the _Insert_
	 * constants. The text is the same, so apply treats both forms alike.
	 */
	static final String setXsiType_createXmlnsXsiOnDocRoot_XML = //
			"SET target.{(<[0]>)}.{(<[1]>)}.(XML.NamespaceDecl)xmlns:xsi = xsi;\n"; //$NON-NLS-1$

	static final String setXsiType_createXmlnsXsiOnDocRoot_XMLNSC = //
			"SET target.{(<[0]>)}.{(<[1]>)}.(XMLNSC.NamespaceDecl)xmlns:xsi = xsi;\n"; //$NON-NLS-1$

	static final String setXsiType_createXmlnsPrefixOnDocRoot_XML = //
			"SET target.{(<[0]>)}.{(<[1]>)}.(XML.NamespaceDecl)xmlns:\"{(<[2]>)}\" = '{(<[3]>)}';\n"; //$NON-NLS-1$

	static final String setXsiType_createXmlnsPrefixOnDocRoot_XMLNSC = //
		"SET target.{(<[0]>)}.{(<[1]>)}.(XMLNSC.NamespaceDecl)xmlns:\"{(<[2]>)}\" = '{(<[3]>)}';\n"; //$NON-NLS-1$

	static final String setXsiType_createXmlnsXsiOnElement = //
		"IF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_XMLNSC\" THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"\nSET target.(XMLNSC.NamespaceDecl)xmlns:xsi = xsi;\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"ELSEIF stackPtr.targetParser IN ('XMLNS') THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"\nSET target.(XML.NamespaceDecl)xmlns:xsi = xsi;\n" + //$NON-NLS-1$
		"END IF;\n"; //$NON-NLS-1$

	static final String setXsiType_createXmlnsPrefixOnElement = //
		"IF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_XMLNSC\" THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"\nSET target.(XMLNSC.NamespaceDecl)xmlns:\"{(<[0]>)}\" = '{(<[1]>)}';\n" + // 0 prefix, 1 namespace //$NON-NLS-1$ //$NON-NLS-2$
		"ELSEIF stackPtr.targetParser IN ('XMLNS') THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"\nSET target.(XML.NamespaceDecl)xmlns:\"{(<[0]>)}\" = '{(<[1]>)}';\n" + //$NON-NLS-1$ //$NON-NLS-2$
		"END IF;\n"; //$NON-NLS-1$

	static final String setXsiType_xmlnscNs = "SET localStackPtrRef.(XMLNSC.Attribute)xsi:type = '{(<[0]>)}:{(<[1]>)}'" + ";\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String setXsiType_xmlnsc = "SET localStackPtrRef.(XMLNSC.Attribute)xsi:type = '{(<[0]>)}'" + ";\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String setXsiType_xmlnsNs = "SET localStackPtrRef.(XML.Attribute)xsi:type = '{(<[0]>)}:{(<[1]>)}'" + ";\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String setXsiType_xmlns = "SET localStackPtrRef.(XML.Attribute)xsi:type = '{(<[0]>)}'" + ";\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String setXsiType_mrmNs = "SET localStackPtrRef.xsi:type = '{(<[0]>)}:{(<[1]>)}'" + ";\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String setXsiType_mrm = "SET localStackPtrRef.xsi:type = '{(<[0]>)}'" + ";\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String setXsiType_xmlNsUnaware = "SET localStackPtrRef.(XML.Attribute)\"xsi:type\" = '{(<[0]>)}'" + ";\n"; //$NON-NLS-1$ //$NON-NLS-2$

	static final String setXsiType_knownDomain = //
			"{(<[0]>)}MOVE " + localStackRef + " TO {(<[1]>)};\n" + // 1 path to target element or attribute //$NON-NLS-1$ //$NON-NLS-2$
			"IF LASTMOVE(" + localStackRef + ") THEN\n" + //$NON-NLS-1$
			"\tMOVE " + localStackRef + " FIRSTCHILD;\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\tIF (NOT LASTMOVE(" + localStackRef + ")) AND (FIELDVALUE(" + localStackRef + ") IS NULL) THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"\t\tDELETE FIELD " + localStackRef + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"\tELSE\n" + //$NON-NLS-1$
			"\t\tMOVE " + localStackRef + " PARENT;\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"{(<[2]>)}{(<[3]>)}" +  // 2 xsi:type setter, 3 empty string //$NON-NLS-1$
			"\tEND IF;\n" + //$NON-NLS-1$
			"END IF;\n"; //$NON-NLS-1$

	static final String setXsiType_unknownDomain = //
			"{(<[0]>)}MOVE " + localStackRef + " TO {(<[1]>)};\n" + // 1 path to target element or attribute //$NON-NLS-1$ //$NON-NLS-2$
			"IF LASTMOVE(" + localStackRef + ") THEN\n" + //$NON-NLS-1$
			"\tMOVE " + localStackRef + " FIRSTCHILD;\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\tIF (NOT LASTMOVE(" + localStackRef + ")) AND (FIELDVALUE(" + localStackRef + ") IS NULL) THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"\t\tDELETE FIELD " + localStackRef + ";\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"\tELSE\n" + //$NON-NLS-1$
			"\t\tMOVE " + localStackRef + " PARENT;\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"{(<[2]>)}" + // 2 namespace + target prefix deletion //$NON-NLS-1$
			"\t\tIF " + targetParserCategory + " = " + ParserCategoryXMLNSC + " THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"\t\t\t{(<[3]>)}\n" + // 3 target prefix setter for XMLNSC if needed //$NON-NLS-1$
			"\t\tELSEIF " + targetParser + " IN ('MRM') THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\t\t\t{(<[4]>)}\n" + // 4 target prefix setter for MRM if needed //$NON-NLS-1$
			"\t\tELSEIF " + targetParser + " IN ('XMLNS') THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\t\t\t{(<[5]>)}\n" + // 5 target prefix setter for XML if needed //$NON-NLS-1$
			"\t\tELSEIF " + targetParser + " IN ('XML', 'JMSMap', 'JMSStream') THEN\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\t\t\t{(<[6]>)}\n" + // 6 target prefix setter for XML if needed //$NON-NLS-1$
			"\t\tEND IF;\n" + // //$NON-NLS-1$
			"\tEND IF;\n" + // //$NON-NLS-1$
			"END IF;\n"; //$NON-NLS-1$
	
	/**
	 * Apply placeholders if any are present. The placeholders are inserted from the constant object array 
	 * in sequence (e.g. 1st elem replaces {(<[0]>)} ,2nd replaces  {(<[1]>)} ) etc.
	 * Placeholders are tokens of the form
	 * {(<[1]>)} (e.g. 4 characters + 1 to 3 digits + 4 characters)
	 * @param template
	 * @param args the values that replace the placeholder tokens
	 * @return string with placeholders replaced, may be equal to template argument if no
	 * 		 substitutions have been performed
	 */
	public static String apply(String template, Object[] args){
		// The limit is args.length, so the result is cut off just before the first token whose
		// number has no argument. When every token is covered, the whole template is expanded. A
		// template with no opening token comes back unchanged, and args is not read in that case.
		return internalApply(template, args.length, args);
	}
	/**
	 * Returns the length of the expanded text that comes before the first placeholder numbered
	 * indexOfPlaceholderOfInterest or higher. This is the offset at which that placeholder's value
	 * would start. For "A{(<[0]>)}B{(<[1]>)}" with index 1 and args {"x","y"}, the expanded prefix
	 * is "AxB", so the result is 3. Index 0 gives the length of the literal text before the first
	 * token.
	 */
	public static int getLengthBeforeReplacement(String template, int indexOfPlaceholderOfInterest, Object[] args){
		String expandedLine = internalApply(template, indexOfPlaceholderOfInterest, args);
		return expandedLine.length();
	}
	/**
	 * Shared by apply and getLengthBeforeReplacement. Copies the template to a buffer and replaces
	 * each token with the argument its number names. Output stops just before the first token
	 * whose number is at or above indexOfPlaceholderOfInterest. With the template
	 * "A{(<[0]>)}B{(<[1]>)}C" and args {"x","y"}, a limit of 2 gives "AxByC" and a limit of 1
	 * gives "AxB".
	 */
	private static String internalApply(String template, int indexOfPlaceholderOfInterest, Object[] args){
		int placeholderIdx = template.indexOf(_Open_);
		
		// Fast path: a template with no opening token is returned as the same instance, without
		// any copying.
		if (placeholderIdx == -1) {
			return template;
		}
		StringBuffer buffer = new StringBuffer(); 
		
		// Starts at minus the token length so that copyPosPlaceholderEnd + _OpenClose_Length is 0,
		// which makes the first copy begin at the start of the template. Afterwards the variable
		// holds the index where the last closing token begins, or where an unmatched opening token
		// begins. Adding the token length always gives the first character still to copy.
		int copyPosPlaceholderEnd = -_OpenClose_Length;
		final int argsLength = args.length;
	
		while (placeholderIdx > -1) {
			// copy until getting other placeholders
			buffer.append(template.substring(copyPosPlaceholderEnd+_OpenClose_Length , placeholderIdx));
			// Stays false when the text after the opening token is not a well-formed number plus
			// closing token, or when the number has no argument. In either case the opening token
			// is copied through as literal text.
			boolean argsHandlingOK = false;
			// Each branch below handles one token width: one digit, then two, then three. Three
			// digits is the widest form recognised, so placeholder numbers run from 0 to 999.
			int NUM_DIGITS = 1;
			// > 9 placeholders is a special case due to the closing placeholder token contains one character more
			if (template.length() > placeholderIdx + _OpenClose_Length+NUM_DIGITS && _Close_.equals(template.substring(placeholderIdx + _OpenClose_Length+NUM_DIGITS, placeholderIdx + _OpenClose_Length + _OpenClose_Length+NUM_DIGITS))&& Character.isDigit(template.charAt(placeholderIdx + _OpenClose_Length))){
					try {
						// Cannot throw, because the character was already checked with isDigit.
						// The catch only keeps the text literal.
						int placeholderIndex = Integer.parseInt(template.substring(placeholderIdx + _OpenClose_Length, placeholderIdx + _OpenClose_Length + NUM_DIGITS));
						// check if the index to be replaced with args is of interest:
						// we have to check only the indexes before.
						// the other ones will be check in case the current index
						// has been passed successfully 
						if (placeholderIndex >= indexOfPlaceholderOfInterest) return buffer.toString();
						
						// A token whose number is at least args.length is not replaced here. It
						// falls through to the literal-copy path. Through apply this point is
						// never reached, because the limit check above returns first.
						if(placeholderIndex < argsLength) {
							// The argument is added with its toString form, so a null element
							// becomes the text "null". The inserted value is never scanned again,
							// because the search resumes in the template after the token. Tokens
							// inside an argument therefore stay as they are.
							buffer.append(args[placeholderIndex]);
							// to avoid iteration, position to current placeholder
							copyPosPlaceholderEnd = placeholderIdx + _OpenClose_Length+NUM_DIGITS;
							argsHandlingOK=true;
						}
						
					} catch (NumberFormatException e) {
						// not a replace string, just copy out
					}
				
			}else if(template.length() > placeholderIdx + _OpenClose_Length+(NUM_DIGITS+1) && _Close_.equals(template.substring(placeholderIdx + _OpenClose_Length+(NUM_DIGITS+1), placeholderIdx + _OpenClose_Length + _OpenClose_Length+(NUM_DIGITS+1)))  && 
					Character.isDigit(template.charAt(placeholderIdx + _OpenClose_Length)) &&
					Character.isDigit(template.charAt(placeholderIdx + _OpenClose_Length+NUM_DIGITS ))){
				try {
					// Two-digit form, for numbers from 10 to 99. The closing token sits one
					// character later than in the one-digit case. A leading zero, as in "07", is
					// also accepted and parsed as 7.
					int placeholderIndex = Integer.parseInt(template.substring(placeholderIdx + _OpenClose_Length, placeholderIdx + _OpenClose_Length + (NUM_DIGITS+1))); 
					// check if the index to be replaced with args is of interest:
					// we have to check only the indexes before.
					// the other ones will be check in case the current index
					// has been passed successfully 
					if (placeholderIndex >= indexOfPlaceholderOfInterest) return buffer.toString();
					
					if(placeholderIndex < argsLength) {
						buffer.append(args[placeholderIndex]);
						// to avoid iteration, position to current placeholder
						copyPosPlaceholderEnd = placeholderIdx + _OpenClose_Length+(NUM_DIGITS+1);
						argsHandlingOK =true;
					}
				} catch (NumberFormatException e) {
					// not a replace string, just copy out
				}
			} // all other special case
			else if(template.length() > placeholderIdx + _OpenClose_Length+(NUM_DIGITS+2) && _Close_.equals(template.substring(placeholderIdx + _OpenClose_Length+(NUM_DIGITS+2), placeholderIdx + _OpenClose_Length + _OpenClose_Length+(NUM_DIGITS+2)))  && 
					Character.isDigit(template.charAt(placeholderIdx + _OpenClose_Length)) &&
					Character.isDigit(template.charAt(placeholderIdx + _OpenClose_Length+NUM_DIGITS )) && 
					Character.isDigit(template.charAt(placeholderIdx + _OpenClose_Length+(NUM_DIGITS+1) ))){
				try {
					// Three-digit form, for numbers from 100 to 999.
					int placeholderIndex = Integer.parseInt(template.substring(placeholderIdx + _OpenClose_Length, placeholderIdx + _OpenClose_Length + (NUM_DIGITS+2))); 
					// check if the index to be replaced with args is of interest:
					// we have to check only the indexes before.
					// the other ones will be check in case the current index
					// has been passed successfully 
					if (placeholderIndex >= indexOfPlaceholderOfInterest) return buffer.toString();
					if(placeholderIndex < argsLength) {
						buffer.append(args[placeholderIndex]);
						// to avoid iteration, position to current placeholder
						copyPosPlaceholderEnd = placeholderIdx + _OpenClose_Length + (NUM_DIGITS+2);
						argsHandlingOK =true;
					}
				} catch (NumberFormatException e) {
					// not a replace string, just copy out
				}
			}
			// Copies the opening token as-is. copyPosPlaceholderEnd is set to the token's own
			// start, so the following copy resumes right after those four characters. With
			// "{(<[x]>)}", the whole text is kept literally and scanning goes on past it.
			if(!argsHandlingOK){
				buffer.append(_Open_);
				copyPosPlaceholderEnd = placeholderIdx;
			} 
			// The search always starts at the first uncopied character, so an opening token that
			// overlaps a token already processed is not found twice.
			placeholderIdx = template.indexOf(_Open_, copyPosPlaceholderEnd+_OpenClose_Length);
		}
		
		// Copies the text that follows the last token handled.
		buffer.append(template.substring(copyPosPlaceholderEnd+_OpenClose_Length));
		return buffer.toString();
	}
	
}
