package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * (The generated parser of this package is held by no part; this is 258_migration's
 * SqlMigrationParser, the same grammar on the same node factory interface, renamed here.)
 * Table-driven ESQL parser used by the migration tooling: the lexical analyser, the static lookup
 * tables (token and rule names, delimiters, keywords, punctuation, function names), the parse
 * loop and the semantic actions of its grammar rules.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class SqlParser
{
	// Token names indexed by token number. Index 0 is end of input, and "ALL" sits at index 257.
	// The nulls in between are the numbers below 257, which have no name. The keyword, punctuation
	// and function tables below use these same numbers, so inserting, removing or reordering an
	// entry here shifts every later number and breaks those tables.
	final static String yyname [] = {
	"end-of-file",null,null,null,null,null,null,null,null,null,null,null,
	null,null,null,null,null,null,null,null,null,null,null,null,null,null,
	null,null,null,null,null,null,null,null,null,null,null,null,null,null,
	null,null,null,null,null,null,null,null,null,null,null,null,null,null,
	null,null,null,null,null,null,null,null,null,null,null,null,null,null,
	null,null,null,null,null,null,null,null,null,null,null,null,null,null,
	null,null,null,null,null,null,null,null,null,null,null,null,null,null,
	null,null,null,null,null,null,null,null,null,null,null,null,null,null,
	null,null,null,null,null,null,null,null,null,null,null,null,null,null,
	null,null,null,null,null,null,null,null,null,null,null,null,null,null,
	null,null,null,null,null,null,null,null,null,null,null,null,null,null,
	null,null,null,null,null,null,null,null,null,null,null,null,null,null,
	null,null,null,null,null,null,null,null,null,null,null,null,null,null,
	null,null,null,null,null,null,null,null,null,null,null,null,null,null,
	null,null,null,null,null,null,null,null,null,null,null,null,null,null,
	null,null,null,null,null,null,null,null,null,null,null,null,null,null,
	null,null,null,null,null,null,null,null,null,null,null,null,null,null,
	null,null,null,null,null,null,null,null,null,null,null,null,null,null,
	null,null,null,null,null,null,null,"ALL","AND","ANY","AS","ASYMMETRIC",
	"ATTACH","BETWEEN","BEGIN","BIT","BLOB","BOOLEAN","BOTH","BROKER",
	"CALL","CASE","CATALOG","CCSID","CHARACTER","CONSTANT","COUNT",
	"COMPUTE","CREATE","CURRENT_DATE","CURRENT_TIME","CURRENT_TIMESTAMP",
	"CURRENT_GMTD","CURRENT_GMTT","CURRENT_GMTTIME","CURRENT_GMTDATE",
	"CURRENT_GMTTIMESTAMP","LOCAL_TIMEZONE","DATABASE","DATE","DAY",
	"DECIMAL","DECLARE","DELETE","DETACH","DO","DOMAIN","ELSE","ELSEIF",
	"ENCODING","END","ESCAPE","EXCEPTION","EXISTS","EXTERNAL","FALSE",
	"FIELD","FILTER","FIRSTCHILD","FOR","FORMAT","FLOAT","FROM","FUNCTION",
	"GMTTIME","GMTTIMESTAMP","HOUR","IDENTITY","IF","IN","INOUT","INTEGER",
	"INSERT","INTERVAL","INTO","IS","ITEM","ITERATE","LAST",
	"LASTCHILD","LEADING","LEAVE","LIKE","LIST","LOOP","MAX","MIN","MESSAGE",
	"MINUTE","MODULE","MONTH","MOVE","NAME","NAMESPACE","NEXTSIBLING",
	"NULL","NOT","OF","OPTIONS","OR","OUT","PARENT","PATH","PLACING",
	"PREVIOUSSIBLING","PROCEDURE","PROPAGATE","REFERENCE","REPEAT","RETURN",
	"RETURNS","ROW","SCHEMA","SECOND","SELECT","SET","SEVERITY",
	"SIMPLE_FUNCTION","SOME","SUM",
	"SYMMETRIC","THEN","TIME","TIMESTAMP","TO","THE","THROW","TRAILING",
	"TRUE","TYPE","UNKNOWN","UNTIL","UPDATE","USER","UUIDASBLOB","UUIDASCHAR",
	"VALUE","VALUES","WHEN","WHERE","WHILE","YEAR","NE","LT","GT",
	"LE","GE","EQ","PLUS","MINUS","TIMES","DIVIDE","CONCATENATE","COMMA",
	"PERIOD","OPEN_BRACKET","CLOSE_BRACKET","OPEN_SET","CLOSE_SET",
	"OPEN_SQUARE","CLOSE_SQUARE","SEMI_COLON","COLON","POSITION","TRIM",
	"SUBSTRING","OVERLAY","RAND","EXTRACT","ASBITSTREAM","CAST","EVAL",
	"PARSE","PASSTHRU","DATE_LITERAL","TIME_LITERAL","GMTTIME_LITERAL",
	"INTERVAL_LITERAL","TIMESTAMP_LITERAL","GMTTIMESTAMP_LITERAL",
	"INTEGER_LITERAL","DECIMAL_LITERAL","FLOAT_LITERAL","STRING_LITERAL",
	"BIT_LITERAL","BLOB_LITERAL","FIELD_REFERENCE_PATH",
	"OPEN_FIELD_ARRAY_EXPRESSION","CLOSE_FIELD_ARRAY_EXPRESSION",
	"IDENTIFIER","IDENTIFIER_CA_LABEL","IDENTIFIER_CA_NAMESPACE",
	"IDENTIFIER_CA_SCHEMA","IDENTIFIER_CA_OFF","IDENTIFIER_LABEL_DEF",
	"IDENTIFIER_RDB_COLUMN","BETWEEN_AND","POSITION_IN","WHEN_THEN",
	"UNOT",
	};
	// Grammar rules as text, indexed by rule number, with rule 0 as the accept rule. Rules with an
	// empty right-hand side, such as PushStackFrame, SetIdentifierCaOn or TurnKeywordMatchingOn,
	// match no input. They mark points mid-rule where a state change happens, such as opening a
	// stack frame or switching keyword matching. Rules with error or EOF in them let the parse
	// recover from bad or truncated input and go on. The order must match the rule numbering, so
	// entries cannot be sorted or regrouped.
	final static String yyrule [] = {
	"$accept : ESQLResource",
	"ESQLResource : SchemaIdentifierStart ImportStatement SchemaIdentifierEnd",
	"ESQLResource : SchemaIdentifierStart ImportStatement SchemaIdentifierEnd EsqlContents",
	"ESQLResource : SchemaIdentifierStart ImportStatement SchemaIdentifierEnd error EsqlContents",
	"ESQLResource : EsqlContents",
	"ESQLResource : SchemaDeclaration",
	"ESQLResource : SchemaDeclaration SchemaIdentifierStart ImportStatement SchemaIdentifierEnd",
	"ESQLResource : SchemaDeclaration error SchemaIdentifierStart ImportStatement SchemaIdentifierEnd",
	"ESQLResource : SchemaDeclaration SchemaIdentifierStart ImportStatement SchemaIdentifierEnd EsqlContents",
	"ESQLResource : SchemaDeclaration error SchemaIdentifierStart ImportStatement SchemaIdentifierEnd EsqlContents",
	"ESQLResource : SchemaDeclaration SchemaIdentifierStart ImportStatement SchemaIdentifierEnd error EsqlContents",
	"ESQLResource : SchemaDeclaration error EOF",
	"ESQLResource : SchemaDeclaration SchemaIdentifierStart ImportStatement SchemaIdentifierEnd error EOF",
	"ESQLResource : SchemaIdentifierStart ImportStatement SchemaIdentifierEnd error EOF",
	"ESQLResource : SchemaDeclaration error SchemaIdentifierStart ImportStatement SchemaIdentifierEnd error EsqlContents",
	"ESQLResource : SchemaDeclaration EsqlContents",
	"ESQLResource : SchemaDeclaration error EsqlContents",
	"ESQLResource : error EOF",
	"ESQLResource : EOF",
	"NamespaceStarts :",
	"NamespaceEnds :",
	"EsqlContents : EsqlContents EsqlContentElement",
	"EsqlContents : EsqlContentElement",
	"EsqlContentElement : ModuleDefinition",
	"EsqlContentElement : Routine",
	"EsqlContentElement : Statement",
	"ModuleDefinition : DatabaseModuleDefinition",
	"ModuleDefinition : ComputeModuleDefinition",
	"ModuleDefinition : FilterModuleDefinition",
	"DatabaseModuleDefinition : CREATE DATABASE MODULE GeneralIdentifier END MODULE SEMI_COLON",
	"DatabaseModuleDefinition : CREATE DATABASE MODULE GeneralIdentifier ModuleContents END MODULE SEMI_COLON",
	"DatabaseModuleDefinition : CREATE DATABASE MODULE GeneralIdentifier error END MODULE SEMI_COLON",
	"DatabaseModuleDefinition : CREATE DATABASE MODULE GeneralIdentifier ModuleContents EOF",
	"ComputeModuleDefinition : CREATE COMPUTE MODULE GeneralIdentifier END MODULE SEMI_COLON",
	"ComputeModuleDefinition : CREATE COMPUTE MODULE GeneralIdentifier ModuleContents END MODULE SEMI_COLON",
	"ComputeModuleDefinition : CREATE COMPUTE MODULE GeneralIdentifier error END MODULE SEMI_COLON",
	"ComputeModuleDefinition : CREATE COMPUTE MODULE GeneralIdentifier ModuleContents EOF",
	"FilterModuleDefinition : CREATE FILTER MODULE GeneralIdentifier END MODULE SEMI_COLON",
	"FilterModuleDefinition : CREATE FILTER MODULE GeneralIdentifier ModuleContents END MODULE SEMI_COLON",
	"FilterModuleDefinition : CREATE FILTER MODULE GeneralIdentifier error END MODULE SEMI_COLON",
	"FilterModuleDefinition : CREATE FILTER MODULE GeneralIdentifier ModuleContents EOF",
	"ModuleContents : ModuleContents Routine",
	"ModuleContents : ModuleContents DeclareStatement",
	"ModuleContents : Routine",
	"ModuleContents : DeclareStatement",
	"Routine : CREATE RoutineSignature EXTERNAL NAME ResourceName SEMI_COLON",
	"Routine : CREATE RoutineSignature CompaundStatement",
	"Routine : CREATE RoutineSignature CompaundStatement error",
	"Routine : CREATE RoutineSignature error CompaundStatement",
	"Routine : CREATE error CompaundStatement",
	"Routine : CREATE error SEMI_COLON",
	"RoutineSignature : FUNCTION GeneralIdentifier_CA_OFF OPEN_BRACKET CLOSE_BRACKET RETURNS VariableType",
	"RoutineSignature : FUNCTION GeneralIdentifier_CA_OFF OPEN_BRACKET CLOSE_BRACKET RETURNS",
	"RoutineSignature : FUNCTION GeneralIdentifier_CA_OFF OPEN_BRACKET FunctionParamDeclList CLOSE_BRACKET RETURNS VariableType",
	"RoutineSignature : FUNCTION GeneralIdentifier_CA_OFF OPEN_BRACKET FunctionParamDeclList CLOSE_BRACKET RETURNS",
	"RoutineSignature : FUNCTION GeneralIdentifier_CA_OFF OPEN_BRACKET error CLOSE_BRACKET RETURNS VariableType",
	"RoutineSignature : FUNCTION GeneralIdentifier_CA_OFF OPEN_BRACKET error CLOSE_BRACKET RETURNS",
	"RoutineSignature : PROCEDURE GeneralIdentifier_CA_OFF OPEN_BRACKET CLOSE_BRACKET",
	"RoutineSignature : PROCEDURE GeneralIdentifier_CA_OFF OPEN_BRACKET ProcedureParamDeclList CLOSE_BRACKET",
	"RoutineSignature : PROCEDURE GeneralIdentifier_CA_OFF OPEN_BRACKET error CLOSE_BRACKET",
	"SchemaDeclaration : BROKER error SEMI_COLON",
	"SchemaDeclaration : BROKER SCHEMA error SEMI_COLON",
	"SchemaDeclaration : BROKER SCHEMA LeftValue",
	"ImportStatement : PATH error SEMI_COLON",
	"ImportStatement : PATH PathList SEMI_COLON",
	"SchemaIdentifierStart :",
	"SchemaIdentifierEnd :",
	"PathList : PathList COMMA SchemaComponentList",
	"PathList : SchemaComponentList",
	"SchemaComponentList : SchemaComponentList PERIOD GeneralIdentifier_CA_SCHEMA",
	"SchemaComponentList : GeneralIdentifier_CA_SCHEMA",
	"ResourceName : ResourceName DIVIDE SymbolicConstantList",
	"ResourceName : SymbolicConstantList",
	"FunctionParamDeclList : FunctionParamDeclList COMMA FunctionParamDecl",
	"FunctionParamDeclList : FunctionParamDecl",
	"ProcedureParamDeclList : ProcedureParamDeclList COMMA ProcedureParamDecl",
	"ProcedureParamDeclList : ProcedureParamDecl",
	"ReferenceTypeList : ReferenceTypeList ReferenceTypePath",
	"ReferenceTypeList : ReferenceTypePath",
	"FunctionParamDecl : GeneralIdentifier_CA_OFF ArgumentType",
	"FunctionParamDecl : GeneralIdentifier_CA_OFF CONSTANT ArgumentType",
	"FunctionParamDecl : GeneralIdentifier_CA_OFF NAMESPACE",
	"FunctionParamDecl : GeneralIdentifier_CA_OFF NAME",
	"FunctionParamDecl : GeneralIdentifier_CA_OFF VariableType Expression",
	"FunctionParamDecl : GeneralIdentifier_CA_OFF CONSTANT ArgumentType Expression",
	"FunctionParamDecl : GeneralIdentifier_CA_OFF NAMESPACE Expression",
	"FunctionParamDecl : GeneralIdentifier_CA_OFF NAME Expression",
	"FunctionParamDecl : GeneralIdentifier_CA_OFF REFERENCE ReferenceTypeList",
	"ProcedureParamDecl : ParamMode FunctionParamDecl",
	"CompaundStatement : BEGIN END SEMI_COLON",
	"CompaundStatement : BEGIN error END SEMI_COLON",
	"CompaundStatement : BEGIN StatementList END SEMI_COLON",
	"CompaundStatement : BEGIN StatementList EOF",
	"CompaundStatement : Label BEGIN StatementList END GeneralIdentifier_CA_LABEL SEMI_COLON",
	"CompaundStatement : Label BEGIN END GeneralIdentifier_CA_LABEL SEMI_COLON",
	"CompaundStatement : Label BEGIN error END GeneralIdentifier_CA_LABEL SEMI_COLON",
	"CompaundStatement : Label BEGIN StatementList END SEMI_COLON",
	"CompaundStatement : Statement",
	"CompaundStatement : Statement EOF",
	"ArgumentType : VariableType",
	"ArgumentType : REFERENCE",
	"ParamMode : IN",
	"ParamMode : OUT",
	"ParamMode : INOUT",
	"UDRCall : LeftValue OPEN_BRACKET CLOSE_BRACKET",
	"UDRCall : LeftValue OPEN_BRACKET CommaSepExprList CLOSE_BRACKET",
	"StatementList : StatementList CompaundStatement",
	"StatementList : CompaundStatement",
	"PushStackFrame :",
	"PopStackFrame :",
	"ErrorStatement : error SEMI_COLON",
	"SetIdentifierCaOn :",
	"SetUpdateIdentifierCaOn :",
	"SetUpdateIdentifierCaOff :",
	"ExternalProcedureCall : CALL UDRCall EXTERNAL SCHEMA Expression SEMI_COLON",
	"Statement : CALL UDRCall SEMI_COLON",
	"Statement : ExternalProcedureCall",
	"Statement : PROPAGATE SEMI_COLON",
	"Statement : ThrowStatement",
	"Statement : WhileStatement",
	"Statement : IF Expression THEN SEMI_COLON",
	"Statement : ErrorStatement",
	"Statement : SetStatement",
	"Statement : DeclareStatement",
	"Statement : DETACH LeftValue SEMI_COLON",
	"Statement : ATTACH LeftValue TO LeftValue AS DynamicModifier SEMI_COLON",
	"Statement : IfStatement",
	"Statement : CaseStatement",
	"Statement : ForStatement",
	"Statement : LoopStatement",
	"Statement : RepeatStatement",
	"Statement : IterateStatement",
	"Statement : LeaveStatement",
	"Statement : PASSTHRU OPEN_BRACKET CommaSepExprList CLOSE_BRACKET SEMI_COLON",
	"Statement : EVAL OPEN_BRACKET Expression CLOSE_BRACKET SEMI_COLON",
	"Statement : DELETE FIELD LeftValue SEMI_COLON",
	"Statement : DELETE FIRSTCHILD OF LeftValue SEMI_COLON",
	"Statement : DELETE LASTCHILD OF LeftValue SEMI_COLON",
	"Statement : DELETE PREVIOUSSIBLING OF LeftValue SEMI_COLON",
	"Statement : DELETE NEXTSIBLING OF LeftValue SEMI_COLON",
	"Statement : INSERT INTO LeftValue VALUES OPEN_BRACKET FixKeywordMatching ForceKeywordMatchingOff CommaSepExprList CLOSE_BRACKET UnfixKeywordMatching TurnKeywordMatchingOn SEMI_COLON",
	"Statement : INSERT INTO LeftValue FixKeywordMatching ForceKeywordMatchingOff OPEN_BRACKET SetUpdateIdentifierCaOn CaColumnNameList CLOSE_BRACKET SetUpdateIdentifierCaOff UnfixKeywordMatching TurnKeywordMatchingOn VALUES OPEN_BRACKET CommaSepExprList CLOSE_BRACKET SEMI_COLON",
	"Statement : DELETE FROM LeftValue Correlation WhereClause SEMI_COLON",
	"Statement : DELETE FROM LeftValue Correlation error SEMI_COLON",
	"Statement : UPDATE LeftValue PushStackFrame Correlation SET SetUpdateIdentifierCaOn UpdateAssignmentList SetUpdateIdentifierCaOff WhereClause SEMI_COLON",
	"Statement : UPDATE LeftValue PushStackFrame Correlation SET SetUpdateIdentifierCaOn UpdateAssignmentList SetUpdateIdentifierCaOff error SEMI_COLON",
	"Statement : RETURN Expression SEMI_COLON",
	"Statement : RETURN SEMI_COLON",
	"Statement : MoveStatement",
	"Statement : CreateStatement",
	"DeclareStatement : DECLARE ColumnNameList SetIdentifierCaOn VariableType SEMI_COLON",
	"DeclareStatement : DECLARE ColumnNameList SEMI_COLON",
	"DeclareStatement : ConstantDeclare",
	"DeclareStatement : DECLARE ColumnNameList SetIdentifierCaOn VariableType Expression SEMI_COLON",
	"DeclareStatement : DECLARE ColumnNameList SetIdentifierCaOn INTERVAL StringOperand IntervalQualifier SEMI_COLON",
	"DeclareStatement : DECLARE ColumnNameList REFERENCE TO LeftValue SEMI_COLON",
	"ConstantDeclare : DECLARE ColumnNameList SetIdentifierCaOn CONSTANT VariableType Expression SEMI_COLON",
	"ConstantDeclare : DECLARE ColumnNameList NAMESPACE NamespaceStarts GeneralStringOperand_CA_NAMESPACE NamespaceEnds SEMI_COLON",
	"ConstantDeclare : DECLARE ColumnNameList SetIdentifierCaOn NAME Expression SEMI_COLON",
	"WhileStatement : WHILE Expression DO PushStackFrame StatementList END WHILE SEMI_COLON PopStackFrame",
	"WhileStatement : WHILE Expression DO PushStackFrame StatementList EOF",
	"WhileStatement : Label WHILE Expression DO PushStackFrame StatementList END WHILE GeneralIdentifier_CA_LABEL SEMI_COLON PopStackFrame",
	"WhileStatement : WHILE Expression DO SEMI_COLON",
	"WhileStatement : Label WHILE Expression DO SEMI_COLON",
	"WhileStatement : WHILE Expression DO END WHILE SEMI_COLON",
	"WhileStatement : WHILE Expression DO EOF",
	"ThrowStatement : ThrowException SEMI_COLON",
	"ThrowStatement : ThrowException ThrowQualifierClause SEMI_COLON",
	"ThrowStatement : ThrowException ThrowQualifierClause ThrowQualifierClause SEMI_COLON",
	"ThrowStatement : ThrowException ThrowQualifierClause ThrowQualifierClause ThrowQualifierClause SEMI_COLON",
	"ThrowStatement : ThrowException ThrowQualifierClause ThrowQualifierClause ThrowQualifierClause ThrowQualifierClause SEMI_COLON",
	"ThrowQualifierClause : SEVERITY Expression",
	"ThrowQualifierClause : CATALOG StringOperand",
	"ThrowQualifierClause : VALUES OPEN_BRACKET CommaSepExprList CLOSE_BRACKET",
	"ThrowQualifierClause : MESSAGE Expression",
	"ThrowException : THROW USER EXCEPTION",
	"ThrowException : THROW EXCEPTION",
	"IfStatement : IF Expression THEN PushStackFrame StatementList END IF SEMI_COLON PopStackFrame",
	"IfStatement : IF Expression THEN PushStackFrame StatementList ElseClauseList END IF SEMI_COLON PopStackFrame",
	"IfStatement : IF Expression THEN PushStackFrame ElseClauseList END IF SEMI_COLON PopStackFrame",
	"IfStatement : IF Expression THEN PushStackFrame END IF SEMI_COLON PopStackFrame",
	"IfStatement : IF Expression THEN PushStackFrame StatementList ELSE PopStackFrame PushStackFrame StatementList END IF SEMI_COLON PopStackFrame",
	"IfStatement : IF Expression THEN PushStackFrame StatementList ElseClauseList ELSE PopStackFrame PushStackFrame StatementList END IF SEMI_COLON PopStackFrame",
	"IfStatement : IF Expression THEN PushStackFrame ELSE PopStackFrame PushStackFrame StatementList END IF SEMI_COLON PopStackFrame",
	"IfStatement : IF Expression THEN PushStackFrame ELSE PopStackFrame PushStackFrame StatementList EOF",
	"IfStatement : IF Expression THEN PushStackFrame StatementList ELSE PopStackFrame PushStackFrame END IF SEMI_COLON PopStackFrame",
	"IfStatement : IF Expression THEN PushStackFrame ELSE PopStackFrame PushStackFrame END IF SEMI_COLON PopStackFrame",
	"IfStatement : IF Expression THEN PushStackFrame StatementList EOF",
	"IfStatement : IF Expression THEN PushStackFrame EOF",
	"IfStatement : IF Expression THEN PushStackFrame StatementList ELSE PopStackFrame PushStackFrame StatementList EOF",
	"IfStatement : IF Expression THEN PushStackFrame StatementList ELSE PopStackFrame PushStackFrame EOF",
	"IfStatement : IF Expression THEN PushStackFrame ELSE PopStackFrame PushStackFrame EOF",
	"IfStatement : IF Expression THEN PushStackFrame ELSE PopStackFrame SEMI_COLON",
	"IfStatement : IF Expression THEN PushStackFrame StatementList ELSE PopStackFrame SEMI_COLON",
	"ElseClauseList : ElseClauseList ElseClause",
	"ElseClauseList : ElseClause",
	"ElseClause : ELSEIF Expression THEN StatementList",
	"ElseClause : ELSEIF Expression THEN",
	"CaseStatement : CASE Expression CaseClauseList END CASE SEMI_COLON",
	"CaseStatement : CASE CaseClauseList END CASE SEMI_COLON",
	"CaseStatement : CASE Expression CaseClauseList ELSE StatementList END CASE SEMI_COLON",
	"CaseStatement : CASE CaseClauseList ELSE StatementList END CASE SEMI_COLON",
	"CaseClauseList : CaseClauseList CaseClause",
	"CaseClauseList : CaseClause",
	"CaseClause : WHEN Expression WHEN_THEN StatementList",
	"ForStatement : FOR GeneralIdentifier AS LeftValue DO StatementList END FOR SEMI_COLON",
	"LoopStatement : Label LOOP StatementList END LOOP GeneralIdentifier_CA_LABEL SEMI_COLON",
	"LoopStatement : Label LOOP END LOOP GeneralIdentifier_CA_LABEL SEMI_COLON",
	"LoopStatement : Label LOOP StatementList END LOOP SEMI_COLON",
	"LoopStatement : LOOP StatementList END LOOP SEMI_COLON",
	"Label : IDENTIFIER_LABEL_DEF COLON",
	"RepeatStatement : Label REPEAT StatementList UNTIL Expression END REPEAT GeneralIdentifier_CA_LABEL SEMI_COLON",
	"RepeatStatement : Label REPEAT UNTIL Expression END REPEAT GeneralIdentifier_CA_LABEL SEMI_COLON",
	"RepeatStatement : Label REPEAT error UNTIL Expression END REPEAT GeneralIdentifier_CA_LABEL SEMI_COLON",
	"RepeatStatement : REPEAT StatementList UNTIL Expression END REPEAT SEMI_COLON",
	"RepeatStatement : REPEAT UNTIL Expression END REPEAT SEMI_COLON",
	"RepeatStatement : REPEAT error UNTIL Expression END REPEAT SEMI_COLON",
	"RepeatStatement : Label REPEAT error END REPEAT GeneralIdentifier_CA_LABEL SEMI_COLON",
	"IterateStatement : ITERATE GeneralIdentifier_CA_LABEL SEMI_COLON",
	"LeaveStatement : LEAVE GeneralIdentifier_CA_LABEL SEMI_COLON",
	"CreateStatement : CREATE FIELD LeftValue SEMI_COLON",
	"CreateStatement : CREATE FIELD LeftValue AS GeneralIdentifier SEMI_COLON",
	"CreateStatement : CREATE FIELD LeftValue TypeNameSuffix SEMI_COLON",
	"CreateStatement : CREATE FIELD LeftValue AS GeneralIdentifier TypeNameSuffix SEMI_COLON",
	"CreateStatement : CREATE FIELD LeftValue CreateOptions SEMI_COLON",
	"CreateStatement : CREATE FIELD LeftValue AS GeneralIdentifier CreateOptions SEMI_COLON",
	"CreateStatement : CREATE FieldSpecification SEMI_COLON",
	"CreateStatement : CREATE FieldSpecification TypeNameSuffix SEMI_COLON",
	"CreateStatement : CREATE FieldSpecification Domain SEMI_COLON",
	"CreateStatement : CREATE FieldSpecification Domain TypeNameSuffix SEMI_COLON",
	"CreateStatement : CREATE FieldSpecification CreateOptions SEMI_COLON",
	"CreateStatement : CREATE FieldSpecification Domain CreateOptions SEMI_COLON",
	"IdentityClause : IDENTITY PathElement",
	"SetStatement : SET error SEMI_COLON",
	"SetStatement : SET LeftValue EQ Expression SEMI_COLON",
	"SetStatement : SET LeftValue SetQualifier EQ Expression SEMI_COLON",
	"MoveStatement : MOVE GeneralIdentifier MoveDynamicModifier SEMI_COLON",
	"MoveStatement : MOVE GeneralIdentifier TO LeftValue SEMI_COLON",
	"SetQualifier : TYPE",
	"SetQualifier : NAME",
	"SetQualifier : VALUE",
	"SetQualifier : NAMESPACE",
	"QualifierExpression : SetQualifier Expression",
	"QualifierExpression : NAMESPACE TIMES",
	"CreateOptions : FromField",
	"CreateOptions : FromBitStream",
	"CreateOptions : REPEAT",
	"CreateOptions : REPEAT VALUE Expression",
	"FieldSpecification : DynamicModifier OF LeftValue",
	"FieldSpecification : DynamicModifier OF LeftValue AS GeneralIdentifier",
	"FromField : FROM LeftValue",
	"FromBitStream : PARSE OPEN_BRACKET Expression CLOSE_BRACKET",
	"FromBitStream : PARSE OPEN_BRACKET Expression ParseOptionList CLOSE_BRACKET",
	"FromBitStream : PARSE OPEN_BRACKET Expression COMMA Expression COMMA Expression CLOSE_BRACKET",
	"FromBitStream : PARSE OPEN_BRACKET Expression COMMA Expression COMMA Expression COMMA Expression COMMA Expression COMMA Expression CLOSE_BRACKET",
	"ParseOptionList : ParseOptionList ParseOption",
	"ParseOptionList : ParseOption",
	"ParseOption : OPTIONS Expression",
	"ParseOption : ENCODING Expression",
	"ParseOption : CCSID Expression",
	"ParseOption : SET Expression",
	"ParseOption : TYPE Expression",
	"ParseOption : FORMAT Expression",
	"Domain : DOMAIN Expression",
	"MoveDynamicModifier : PARENT",
	"MoveDynamicModifier : ChildSiblingClause",
	"MoveDynamicModifier : ChildSiblingClause MoveTypeNameSuffix",
	"MoveDynamicModifier : SiblingClause RepeatSuffix",
	"DynamicModifier : ChildSiblingClause",
	"DynamicModifier : ChildSiblingClause TypeNameSuffix",
	"DynamicModifier : SiblingClause RepeatSuffix",
	"ChildSiblingClause : ChildClause",
	"ChildSiblingClause : SiblingClause",
	"ChildClause : FIRSTCHILD",
	"ChildClause : LASTCHILD",
	"SiblingClause : PREVIOUSSIBLING",
	"SiblingClause : NEXTSIBLING",
	"TypeNameSuffix : MoveTypeNameSuffix",
	"TypeNameSuffix : MoveTypeNameSuffix QualifierExpression",
	"MoveTypeNameSuffix : QualifierExpression",
	"MoveTypeNameSuffix : QualifierExpression QualifierExpression",
	"MoveTypeNameSuffix : QualifierExpression QualifierExpression QualifierExpression",
	"MoveTypeNameSuffix : IdentityClause",
	"RepeatSuffix : REPEAT TYPE",
	"RepeatSuffix : REPEAT NAME",
	"RepeatSuffix : REPEAT TYPE NAME",
	"VariableType : CHARACTER",
	"VariableType : FLOAT",
	"VariableType : INTEGER",
	"VariableType : BIT",
	"VariableType : BLOB",
	"VariableType : BOOLEAN",
	"VariableType : DECIMAL",
	"VariableType : DATE",
	"VariableType : TIME",
	"VariableType : TIMESTAMP",
	"VariableType : GMTTIME",
	"VariableType : GMTTIMESTAMP",
	"VariableType : INTERVAL",
	"Correlation :",
	"Correlation : AS PathComponentList",
	"CommaSepExprList : Expression",
	"CommaSepExprList : CommaSepExprList COMMA Expression",
	"ColumnNameList : GeneralIdentifier_CA_OFF",
	"ColumnNameList : ColumnNameList COMMA GeneralIdentifier_CA_OFF",
	"CaColumnNameList : ColumnNameIdentifier",
	"CaColumnNameList : CaColumnNameList COMMA SetUpdateIdentifierCaOn ColumnNameIdentifier SetUpdateIdentifierCaOff",
	"GeneralIdentifier : IDENTIFIER",
	"GeneralIdentifier : NonreservedKeyWord",
	"GeneralIdentifier_UPDATE : IDENTIFIER_RDB_COLUMN",
	"GeneralIdentifier_UPDATE : NonreservedKeyWord",
	"GeneralIdentifier_CA_OFF : IDENTIFIER_CA_OFF",
	"GeneralIdentifier_CA_OFF : NonreservedKeyWord",
	"GeneralIdentifier_CA_LABEL : IDENTIFIER_CA_LABEL",
	"GeneralIdentifier_CA_LABEL : NonreservedKeyWord",
	"GeneralIdentifier_CA_SCHEMA : IDENTIFIER_CA_SCHEMA",
	"GeneralIdentifier_CA_SCHEMA : NonreservedKeyWord",
	"GeneralIdentifier_CA_NAMESPACE : IDENTIFIER_CA_NAMESPACE",
	"GeneralIdentifier_CA_NAMESPACE : NonreservedKeyWord",
	"ColumnNameIdentifier : IDENTIFIER_RDB_COLUMN",
	"ColumnNameIdentifier : GeneralIdentifier_CA_OFF",
	"NonreservedKeyWord : ATTACH",
	"NonreservedKeyWord : SET",
	"NonreservedKeyWord : BETWEEN",
	"NonreservedKeyWord : BROKER",
	"NonreservedKeyWord : ASBITSTREAM",
	"NonreservedKeyWord : EVAL",
	"NonreservedKeyWord : PARSE",
	"NonreservedKeyWord : PASSTHRU",
	"NonreservedKeyWord : POSITION",
	"NonreservedKeyWord : SEVERITY",
	"NonreservedKeyWord : SUBSTRING",
	"NonreservedKeyWord : OVERLAY",
	"NonreservedKeyWord : SIMPLE_FUNCTION",
	"NonreservedKeyWord : RAND",
	"NonreservedKeyWord : TRIM",
	"NonreservedKeyWord : EXTRACT",
	"NonreservedKeyWord : CCSID",
	"NonreservedKeyWord : CONSTANT",
	"NonreservedKeyWord : COUNT",
	"NonreservedKeyWord : CURRENT_GMTD",
	"NonreservedKeyWord : CURRENT_GMTT",
	"NonreservedKeyWord : DETACH",
	"NonreservedKeyWord : ENCODING",
	"NonreservedKeyWord : EXISTS",
	"NonreservedKeyWord : FIELD",
	"NonreservedKeyWord : FIRSTCHILD",
	"NonreservedKeyWord : FORMAT",
	"NonreservedKeyWord : GMTTIME",
	"NonreservedKeyWord : GMTTIMESTAMP",
	"NonreservedKeyWord : LASTCHILD",
	"NonreservedKeyWord : LIST",
	"NonreservedKeyWord : MAX",
	"NonreservedKeyWord : MIN",
	"NonreservedKeyWord : MESSAGE",
	"NonreservedKeyWord : MOVE",
	"NonreservedKeyWord : NAME",
	"NonreservedKeyWord : NAMESPACE",
	"NonreservedKeyWord : NEXTSIBLING",
	"NonreservedKeyWord : OPTIONS",
	"NonreservedKeyWord : OF",
	"NonreservedKeyWord : PARENT",
	"NonreservedKeyWord : PATH",
	"NonreservedKeyWord : PLACING",
	"NonreservedKeyWord : PREVIOUSSIBLING",
	"NonreservedKeyWord : PROPAGATE",
	"NonreservedKeyWord : REFERENCE",
	"NonreservedKeyWord : SUM",
	"NonreservedKeyWord : THE",
	"NonreservedKeyWord : THROW",
	"NonreservedKeyWord : TYPE",
	"NonreservedKeyWord : UPDATE",
	"NonreservedKeyWord : USER",
	"NonreservedKeyWord : VALUE",
	"NonreservedKeyWord : DATABASE",
	"NonreservedKeyWord : COMPUTE",
	"NonreservedKeyWord : FILTER",
	"UpdateAssignmentList : UpdateLeftValue EQ Expression",
	"UpdateAssignmentList : UpdateAssignmentList COMMA SetUpdateIdentifierCaOn UpdateLeftValue EQ SetUpdateIdentifierCaOff Expression",
	"WhereClause :",
	"WhereClause : WHERE Expression",
	"Expression : UDRCall",
	"Expression : Operand",
	"Expression : Expression OR Expression",
	"Expression : Expression AND Expression",
	"Expression : PASSTHRU OPEN_BRACKET CommaSepExprList CLOSE_BRACKET",
	"Expression : EVAL OPEN_BRACKET Expression CLOSE_BRACKET",
	"Expression : NOT Operand",
	"Expression : PLUS Operand",
	"Expression : MINUS Operand",
	"Expression : Expression IS NULL",
	"Expression : Expression IS NOT NULL",
	"Expression : Expression IS BooleanOperand",
	"Expression : Expression IS NOT BooleanOperand",
	"Expression : Expression IN OPEN_BRACKET CommaSepExprList CLOSE_BRACKET",
	"Expression : Expression NOT IN OPEN_BRACKET CommaSepExprList CLOSE_BRACKET",
	"Expression : Expression BETWEEN Expression BETWEEN_AND Expression",
	"Expression : Expression NOT BETWEEN Expression BETWEEN_AND Expression",
	"Expression : Expression BETWEEN ASYMMETRIC Expression BETWEEN_AND Expression",
	"Expression : Expression NOT BETWEEN ASYMMETRIC Expression BETWEEN_AND Expression",
	"Expression : Expression BETWEEN SYMMETRIC Expression BETWEEN_AND Expression",
	"Expression : Expression NOT BETWEEN SYMMETRIC Expression BETWEEN_AND Expression",
	"Expression : Expression LIKE Expression",
	"Expression : Expression NOT LIKE Expression",
	"Expression : Expression LIKE Expression ESCAPE Expression",
	"Expression : Expression NOT LIKE Expression ESCAPE Expression",
	"Expression : FOR ALL TableReferenceList OPEN_BRACKET Expression CLOSE_BRACKET",
	"Expression : FOR ANY TableReferenceList OPEN_BRACKET Expression CLOSE_BRACKET",
	"Expression : FOR SOME TableReferenceList OPEN_BRACKET Expression CLOSE_BRACKET",
	"Expression : Expression NE Expression",
	"Expression : Expression LT Expression",
	"Expression : Expression GT Expression",
	"Expression : Expression LE Expression",
	"Expression : Expression GE Expression",
	"Expression : Expression EQ Expression",
	"Expression : Expression CONCATENATE Expression",
	"Expression : Expression PLUS Expression",
	"Expression : Expression MINUS Expression",
	"Expression : Expression TIMES Expression",
	"Expression : Expression DIVIDE Expression",
	"Expression : Expression IntervalQualifier",
	"TableReferenceList : TableReferenceList COMMA LeftValue Correlation",
	"TableReferenceList : LeftValue Correlation",
	"Operand : StringOperand",
	"Operand : NumericOperand",
	"Operand : BooleanOperand",
	"Operand : DateOperand",
	"Operand : IntervalOperand",
	"Operand : UnknownTypeOperand",
	"Operand : SimpleFunction",
	"SimpleFunction : SIMPLE_FUNCTION OPEN_BRACKET CommaSepExprList CLOSE_BRACKET",
	"GeneralStringOperand_CA_NAMESPACE : StringOperand",
	"GeneralStringOperand_CA_NAMESPACE : GeneralIdentifier_CA_NAMESPACE",
	"StringOperand : STRING_LITERAL",
	"StringOperand : TRIM OPEN_BRACKET TrimSpecification Expression FROM Expression CLOSE_BRACKET",
	"StringOperand : TRIM OPEN_BRACKET TrimSpecification FROM Expression CLOSE_BRACKET",
	"StringOperand : TRIM OPEN_BRACKET Expression FROM Expression CLOSE_BRACKET",
	"StringOperand : TRIM OPEN_BRACKET Expression CLOSE_BRACKET",
	"StringOperand : SUBSTRING OPEN_BRACKET Expression FROM Expression CLOSE_BRACKET",
	"StringOperand : SUBSTRING OPEN_BRACKET Expression FROM Expression FOR Expression CLOSE_BRACKET",
	"StringOperand : OVERLAY OPEN_BRACKET Expression PLACING Expression FROM Expression CLOSE_BRACKET",
	"StringOperand : OVERLAY OPEN_BRACKET Expression PLACING Expression FROM Expression FOR Expression CLOSE_BRACKET",
	"TrimSpecification : BOTH",
	"TrimSpecification : LEADING",
	"TrimSpecification : TRAILING",
	"NumericOperand : IntegerOperand",
	"NumericOperand : DecimalOperand",
	"NumericOperand : FloatOperand",
	"IntegerOperand : INTEGER_LITERAL",
	"IntegerOperand : POSITION OPEN_BRACKET Expression POSITION_IN Expression CLOSE_BRACKET",
	"IntegerOperand : POSITION OPEN_BRACKET Expression POSITION_IN Expression FROM Expression CLOSE_BRACKET",
	"IntegerOperand : POSITION OPEN_BRACKET Expression POSITION_IN Expression REPEAT Expression CLOSE_BRACKET",
	"IntegerOperand : POSITION OPEN_BRACKET Expression POSITION_IN Expression FROM Expression REPEAT Expression CLOSE_BRACKET",
	"IntegerOperand : EXTRACT OPEN_BRACKET YEAR FROM Expression CLOSE_BRACKET",
	"IntegerOperand : EXTRACT OPEN_BRACKET MONTH FROM Expression CLOSE_BRACKET",
	"IntegerOperand : EXTRACT OPEN_BRACKET DAY FROM Expression CLOSE_BRACKET",
	"IntegerOperand : EXTRACT OPEN_BRACKET HOUR FROM Expression CLOSE_BRACKET",
	"IntegerOperand : EXTRACT OPEN_BRACKET MINUTE FROM Expression CLOSE_BRACKET",
	"IntegerOperand : RAND OPEN_BRACKET CLOSE_BRACKET",
	"IntegerOperand : RAND OPEN_BRACKET Expression CLOSE_BRACKET",
	"DecimalOperand : DECIMAL_LITERAL",
	"FloatOperand : FLOAT_LITERAL",
	"FloatOperand : EXTRACT OPEN_BRACKET SECOND FROM Expression CLOSE_BRACKET",
	"BooleanOperand : TRUE",
	"BooleanOperand : FALSE",
	"BooleanOperand : UNKNOWN",
	"DateOperand : DATE_LITERAL",
	"DateOperand : TIME_LITERAL",
	"DateOperand : TIMESTAMP_LITERAL",
	"DateOperand : GMTTIME_LITERAL",
	"DateOperand : GMTTIMESTAMP_LITERAL",
	"DateOperand : CURRENT_DATE",
	"DateOperand : CURRENT_TIME",
	"DateOperand : CURRENT_TIMESTAMP",
	"DateOperand : CURRENT_GMTDATE",
	"DateOperand : CURRENT_GMTTIME",
	"DateOperand : CURRENT_GMTTIMESTAMP",
	"IntervalOperand : INTERVAL StringOperand IntervalQualifier",
	"IntervalOperand : LOCAL_TIMEZONE",
	"AsBitstreamFunction : LeftValue OPEN_BRACKET LeftValue AsBitstreamQualifier CLOSE_BRACKET",
	"AsBitstreamFunction : LeftValue OPEN_BRACKET LeftValue AsBitstreamQualifier AsBitstreamQualifier CLOSE_BRACKET",
	"AsBitstreamFunction : LeftValue OPEN_BRACKET LeftValue AsBitstreamQualifier AsBitstreamQualifier AsBitstreamQualifier CLOSE_BRACKET",
	"AsBitstreamFunction : LeftValue OPEN_BRACKET LeftValue AsBitstreamQualifier AsBitstreamQualifier AsBitstreamQualifier AsBitstreamQualifier CLOSE_BRACKET",
	"AsBitstreamFunction : LeftValue OPEN_BRACKET LeftValue AsBitstreamQualifier AsBitstreamQualifier AsBitstreamQualifier AsBitstreamQualifier AsBitstreamQualifier CLOSE_BRACKET",
	"AsBitstreamFunction : LeftValue OPEN_BRACKET LeftValue AsBitstreamQualifier AsBitstreamQualifier AsBitstreamQualifier AsBitstreamQualifier AsBitstreamQualifier AsBitstreamQualifier CLOSE_BRACKET",
	"AsBitstreamQualifier : FORMAT Expression",
	"AsBitstreamQualifier : SET Expression",
	"AsBitstreamQualifier : TYPE Expression",
	"AsBitstreamQualifier : ENCODING Expression",
	"AsBitstreamQualifier : CCSID Expression",
	"AsBitstreamQualifier : OPTIONS Expression",
	"UnknownTypeOperand : BIT_LITERAL",
	"UnknownTypeOperand : BLOB_LITERAL",
	"UnknownTypeOperand : OPEN_BRACKET Expression CLOSE_BRACKET",
	"UnknownTypeOperand : LeftValue",
	"UnknownTypeOperand : Case",
	"UnknownTypeOperand : Cast",
	"UnknownTypeOperand : Select",
	"UnknownTypeOperand : THE OPEN_BRACKET Select CLOSE_BRACKET",
	"UnknownTypeOperand : EXISTS OPEN_BRACKET SELECT PushStackFrame TIMES FROM SelectFromList WhereClause CLOSE_BRACKET",
	"UnknownTypeOperand : NULL",
	"UnknownTypeOperand : RowLiteral",
	"UnknownTypeOperand : ListLiteral",
	"UnknownTypeOperand : AsBitstreamFunction",
	"UnknownTypeOperand : UUIDASBLOB",
	"UnknownTypeOperand : UUIDASBLOB OPEN_BRACKET Expression CLOSE_BRACKET",
	"UnknownTypeOperand : UUIDASCHAR",
	"UnknownTypeOperand : UUIDASCHAR OPEN_BRACKET Expression CLOSE_BRACKET",
	"RowLiteral : ROW OPEN_BRACKET RowList CLOSE_BRACKET",
	"RowList : RowList COMMA Expression",
	"RowList : RowList COMMA Expression AS GeneralIdentifier",
	"RowList : RowList COMMA Expression AS FieldType",
	"RowList : RowList COMMA Expression AS FieldType GeneralIdentifier",
	"RowList : Expression",
	"RowList : Expression AS GeneralIdentifier",
	"RowList : Expression AS FieldType",
	"RowList : Expression AS FieldType GeneralIdentifier",
	"ListLiteral : LIST OPEN_SET CommaSepExprList CLOSE_SET",
	"SymbolicConstantList : SymbolicConstantList PERIOD GeneralIdentifier",
	"SymbolicConstantList : GeneralIdentifier",
	"LeftValue : GeneralIdentifier PERIOD LeftValueFlagOn TurnKeywordMatchingOff PathComponentList LeftValueFlagOff TurnKeywordMatchingOn",
	"LeftValue : GeneralIdentifier",
	"UpdateLeftValue : GeneralIdentifier_UPDATE SetUpdateIdentifierCaOff PERIOD LeftValueFlagOn TurnKeywordMatchingOff PathComponentList LeftValueFlagOff TurnKeywordMatchingOn",
	"UpdateLeftValue : GeneralIdentifier_UPDATE SetUpdateIdentifierCaOff",
	"PathComponentList : PathComponentList PERIOD PathElement",
	"PathComponentList : PathElement",
	"PathElement : TypeClause SpaceClause NameClause IndexExpression",
	"PathElement : TypeClause NameClause IndexExpression",
	"PathElement : TypeClause SpaceClause NameClause",
	"PathElement : SpaceClause NameClause IndexExpression",
	"PathElement : TypeClause NameClause",
	"PathElement : SpaceClause NameClause",
	"PathElement : TypeClause IndexExpression",
	"PathElement : NameClause IndexExpression",
	"PathElement : NameClause",
	"PathElement : TypeClause",
	"PathElement : IndexExpression",
	"ReferenceTypePath : ReferenceTypePath PERIOD ReferenceType",
	"ReferenceTypePath : ReferenceType",
	"ReferenceType : COLON GeneralIdentifier_CA_OFF",
	"ReferenceType : OPEN_SET Expression CLOSE_SET COLON GeneralIdentifier_CA_OFF",
	"ReferenceType : TIMES COLON GeneralIdentifier_CA_OFF",
	"ReferenceType : GeneralIdentifier_CA_OFF COLON GeneralIdentifier_CA_OFF",
	"ReferenceType : GeneralIdentifier_CA_OFF",
	"TypeClause : OPEN_BRACKET FixKeywordMatching Expression CLOSE_BRACKET UnfixKeywordMatching",
	"NameClause : OPEN_SET Expression CLOSE_SET",
	"NameClause : OPEN_SET CLOSE_SET",
	"NameClause : GeneralIdentifier",
	"NameClause : TIMES",
	"SpaceClause : NameClause COLON",
	"SpaceClause : COLON",
	"IndexExpression : OPEN_SQUARE LAST CLOSE_SQUARE",
	"IndexExpression : OPEN_SQUARE CLOSE_SQUARE",
	"IndexExpression : OPEN_SQUARE Expression CLOSE_SQUARE",
	"IndexExpression : OPEN_SQUARE GT Expression CLOSE_SQUARE",
	"IndexExpression : OPEN_SQUARE LT Expression CLOSE_SQUARE",
	"IndexExpression : OPEN_SQUARE GT CLOSE_SQUARE",
	"IndexExpression : OPEN_SQUARE LT CLOSE_SQUARE",
	"TurnKeywordMatchingOff :",
	"ForceKeywordMatchingOff :",
	"TurnKeywordMatchingOn :",
	"FixKeywordMatching :",
	"UnfixKeywordMatching :",
	"LeftValueFlagOn :",
	"LeftValueFlagOff :",
	"FieldType : OPEN_BRACKET SymbolicConstantList CLOSE_BRACKET",
	"Case : CASE SetInCaseClauseFlag WhenThenList ResetInCaseClauseFlag END",
	"Case : CASE SetInCaseClauseFlag WhenThenList ELSE Expression ResetInCaseClauseFlag END",
	"Case : CASE SetInCaseClauseFlag Expression WhenThenList ResetInCaseClauseFlag END",
	"Case : CASE SetInCaseClauseFlag Expression WhenThenList ELSE Expression ResetInCaseClauseFlag END",
	"SetInCaseClauseFlag :",
	"ResetInCaseClauseFlag :",
	"WhenThenList : WhenThenList WHEN Expression WHEN_THEN Expression",
	"WhenThenList : WHEN Expression WHEN_THEN Expression",
	"Cast : CAST OPEN_BRACKET Expression AS DataType CLOSE_BRACKET",
	"Cast : CAST OPEN_BRACKET Expression AS DataType CastEncoding CLOSE_BRACKET",
	"CastEncoding : CCSID Expression",
	"CastEncoding : ENCODING Expression",
	"CastEncoding : CCSID Expression ENCODING Expression",
	"CastEncoding : FORMAT Expression",
	"DataType : CHARACTER",
	"DataType : FLOAT",
	"DataType : INTEGER",
	"DataType : BIT",
	"DataType : BLOB",
	"DataType : BOOLEAN",
	"DataType : DECIMAL",
	"DataType : DATE",
	"DataType : TIME",
	"DataType : TIMESTAMP",
	"DataType : GMTTIME",
	"DataType : GMTTIMESTAMP",
	"DataType : INTERVAL IntervalQualifier",
	"DataType : DECIMAL OPEN_BRACKET Precision COMMA Scale CLOSE_BRACKET",
	"Precision : DECIMAL_LITERAL",
	"Precision : INTEGER_LITERAL",
	"Scale : INTEGER_LITERAL",
	"Select : SELECT PushStackFrame SelectWhat FROM SelectFromList WhereClause",
	"Select : SELECT PushStackFrame error FROM SelectFromList WhereClause",
	"SelectWhat : ExpressionAsColumnNameList",
	"SelectWhat : ColumnFunction",
	"SelectWhat : ITEM Expression Correlation",
	"SelectWhat : COUNT OPEN_BRACKET TIMES CLOSE_BRACKET",
	"ExpressionAsColumnNameList : ExpressionAsColumnNameList COMMA Expression Correlation",
	"ExpressionAsColumnNameList : Expression Correlation",
	"ColumnFunction : SUM OPEN_BRACKET Expression CLOSE_BRACKET",
	"ColumnFunction : COUNT OPEN_BRACKET Expression CLOSE_BRACKET",
	"ColumnFunction : MAX OPEN_BRACKET Expression CLOSE_BRACKET",
	"ColumnFunction : MIN OPEN_BRACKET Expression CLOSE_BRACKET",
	"SelectFromList : SelectFromList COMMA LeftValue Correlation",
	"SelectFromList : LeftValue Correlation",
	"IntervalQualifier : YEAR",
	"IntervalQualifier : MONTH",
	"IntervalQualifier : DAY",
	"IntervalQualifier : HOUR",
	"IntervalQualifier : MINUTE",
	"IntervalQualifier : SECOND",
	"IntervalQualifier : YEAR TO MONTH",
	"IntervalQualifier : DAY TO HOUR",
	"IntervalQualifier : DAY TO MINUTE",
	"IntervalQualifier : DAY TO SECOND",
	"IntervalQualifier : HOUR TO MINUTE",
	"IntervalQualifier : HOUR TO SECOND",
	"IntervalQualifier : MINUTE TO SECOND",
	};
	// Single characters that end a word. Whitespace, including the carriage return, splits words
	// the same way brackets and operators do.
	private static final char [] charDelimiters = { ' ', '\n', '\t', '(', ')', '[', ']', '"', '\'', '{', '}', ';', ',', '.',
		'+', '-', '<', '>', '=', '*', '/', '\r', ':' };
	// Holds the carriage return so that charDelimiterStrings can build its string form with new
	// String(CR), giving "\r".
	private static final char[] CR = new char[] {'\r'};
	// same delimiters as charDelimiters, as strings and in the same order
	private final static String[] charDelimiterStrings = { " ", "\n", "\t", "(", ")", "[", "]", "\"", "'", "{", "}", ";", ",", ".",
		"+", "-", "<", ">", "=", "*", "/", new String(CR), ":" };
	
	protected final static String[] stringDelimiters = { "||", "<>", "<=", ">=", "--", "/*", "*/" };
	
	// Reserved words, parallel to keywordTokens. The entry at index i has the token number
	// keywordTokens[i], so both arrays must keep the same length and order. Most entries follow
	// yyname's order, with a few exceptions. "CHAR" and "CHARACTER" both map to 274, and "INT" and
	// "INTEGER" both map to 321, so each pair is one token. Some words in yyname, such as
	// CURRENT_GMTD, CURRENT_GMTT, SIMPLE_FUNCTION and the function names, are not here. The
	// NonreservedKeyWord rules also let many of these words act as identifiers.
	public final static String[] keywords = { "ALL", "AND", "ANY", "AS", "ASYMMETRIC", "ATTACH",
		"BETWEEN", "BEGIN", "BIT", "BLOB", "BOOLEAN", "BOTH", "BROKER", "CALL", "CASE", "CATALOG", 
		"CCSID", "CHAR", "CHARACTER", "CONSTANT", "COUNT", "COMPUTE", "CREATE", "CURRENT_DATE", 
		"CURRENT_TIME", "CURRENT_TIMESTAMP", "CURRENT_GMTDATE", "CURRENT_GMTTIME", "CURRENT_GMTTIMESTAMP", 
		 "DATABASE", "DATE", "DAY", "DECIMAL",
		"DECLARE", "DELETE", "DETACH", "DO", "DOMAIN", "ELSE", "ELSEIF", "ENCODING", "END",
		"ESCAPE", "EXCEPTION", "EXISTS", "EXTERNAL", "FALSE", "FIELD", "FILTER", "FIRSTCHILD", 
		"FOR", "FORMAT", "FLOAT", "FROM", "FUNCTION", "GMTTIME", "GMTTIMESTAMP", "HOUR", "IDENTITY", "IF", "IN",
		"INOUT", "INSERT", "INT", "INTEGER", "INTERVAL", "INTO", "IS", "ITEM", "ITERATE",
		"LAST", "LASTCHILD", "LEADING", "LEAVE", "LIKE", "LIST", "LOCAL_TIMEZONE", "LOOP", "MAX", "MIN", "MESSAGE", 
		"MINUTE", "MODULE", "MONTH", "MOVE", "NAME", "NAMESPACE", "NEXTSIBLING", "NULL", 
		"NOT", "OF", "OPTIONS", "OR", "OUT", "PARENT", "PATH", "PLACING", "PREVIOUSSIBLING", "PROCEDURE", 
		"PROPAGATE", "REFERENCE", "REPEAT", "RETURN", "RETURNS", "ROW", "SCHEMA", "SECOND", "SELECT", "SET", 
		"SEVERITY", "SOME", "SUM", "SYMMETRIC", "THE", "THROW", "THEN", "TIME", "TIMESTAMP", "TO", "TRAILING", "TRUE", 
		"TYPE", "UNKNOWN", "UPDATE", "USER", "UUIDASBLOB", "UUIDASCHAR", "UNTIL", "VALUE", "VALUES", "WHEN", "WHERE", 
		"WHILE", "YEAR"};
			
	// Operators and separators, parallel to punctuationTokens. Both "<>" and "<" are listed, and
	// "<=" appears after "<". Any lookup that stops at the first entry that is a prefix of the
	// input could therefore return "<" for "<=".
	public final static String[] punctuation = { "<>", "<", ">", "<=", ">=", "=", "+", "-", "*", "/", 
		"(", ")", "||", ",", ";", "{", "}", ".", "[", "]", ":"};

	// token numbers of the keywords above, in the same order
	final static int[] keywordTokens = {257,258,259,260,261,262,263,264,
			265,266,267,268,269,270,271,272,273,274,274,
			275,276,277,278,279,280,281,
			285,284,286,
			288,289,290,291,292,293,294,295,296,297,
			298,299,300,301,302,303,304,305,306,
			307,308,309,310,311,312,313,314,315,316,317,318,319,320,
			322,321,321,323,324,325,326,327,328,329,
			330,331,332,333,287,334,335,336,337,338,339,340,341,342,343,
			344,345,346,347,348,349,350,351,352,353,
			354,355,356,357,358,359,360,
			361,362,363,364,365,366,368,369,370,375,
			376,371,372,373,374,377,378,379,380,382,383,
			384,385,381,386,387,388,389,390,391};

		// token numbers of the punctuation above, in the same order
		public final static int[] punctuationTokens = {392,393,394,395,396,397,398,399,400,
				401,405,406,402,403,411,
				407,408,404,409,410,412	
			};

	// Built-in functions with their own grammar rule, mapped to their token numbers in yyname. For
	// example, POSITION is 413 and PASSTHRU is 423. The numbers 413 to 423 follow COLON at 412 in
	// yyname. Renumbering a token there means changing it here as well. Keys are upper case.
	protected static Hashtable functionNames = null;
	static {
		// Filled once when the class loads. The table is static and shared by every user of the
		// class.
		functionNames = new Hashtable();
		functionNames.put("POSITION", new Integer(413));
		functionNames.put("OVERLAY", new Integer(416));
		functionNames.put("TRIM", new Integer(414));
		functionNames.put("SUBSTRING", new Integer(415));
		functionNames.put("EXTRACT", new Integer(418));
		functionNames.put("CAST", new Integer(420));
		functionNames.put("ASBITSTREAM", new Integer(419));
		functionNames.put("PASSTHRU", new Integer(423));
		functionNames.put("EVAL", new Integer(421));
		functionNames.put("PARSE", new Integer(422));
		functionNames.put("RAND", new Integer(417));
	}

	// Names of functions that share one grammar shape, SIMPLE_FUNCTION ( CommaSepExprList ).
	// Unlike functionNames, they carry no token number of their own, so adding a name here adds no
	// grammar rule. Entries are upper case, and a HashSet keeps one copy of any duplicate name.
	protected static Collection fSimpleFunctionNames;
	static {
		// Filled once when the class loads and shared by all users of the class.
		fSimpleFunctionNames= new HashSet();
		fSimpleFunctionNames.add("LTRIM");
		fSimpleFunctionNames.add("RTRIM");
		fSimpleFunctionNames.add("UCASE");
		fSimpleFunctionNames.add("UPPER");
		fSimpleFunctionNames.add("LCASE");
		fSimpleFunctionNames.add("LOWER");
		fSimpleFunctionNames.add("CARDINALITY");
		fSimpleFunctionNames.add("FIELDNAME");
		fSimpleFunctionNames.add("FIELDNAMESPACE");
		fSimpleFunctionNames.add("ABS");
		fSimpleFunctionNames.add("ABSVAL");
		fSimpleFunctionNames.add("ROUND");
		fSimpleFunctionNames.add("TRUNCATE");
		fSimpleFunctionNames.add("CEILING");
		fSimpleFunctionNames.add("CEIL");
		fSimpleFunctionNames.add("FLOOR");
		fSimpleFunctionNames.add("MOD");
		fSimpleFunctionNames.add("LENGTH");
		fSimpleFunctionNames.add("BITAND");
		fSimpleFunctionNames.add("BITOR");
		fSimpleFunctionNames.add("BITXOR");
		fSimpleFunctionNames.add("BITNOT");
		fSimpleFunctionNames.add("FIELDTYPE");
		fSimpleFunctionNames.add("SQRT");
		fSimpleFunctionNames.add("LASTMOVE");
		fSimpleFunctionNames.add("SAMEFIELD");
		fSimpleFunctionNames.add("COALESCE");
		fSimpleFunctionNames.add("NULLIF");
		fSimpleFunctionNames.add("BITSTREAM");
		fSimpleFunctionNames.add("FIELDVALUE");
		fSimpleFunctionNames.add("ACOS");
		fSimpleFunctionNames.add("ASIN");
		fSimpleFunctionNames.add("ATAN");
		fSimpleFunctionNames.add("ATAN2");
		fSimpleFunctionNames.add("COS");
		fSimpleFunctionNames.add("COSH");
		fSimpleFunctionNames.add("COT");
		fSimpleFunctionNames.add("DEGREES");
		fSimpleFunctionNames.add("EXP");
		fSimpleFunctionNames.add("LN");
		fSimpleFunctionNames.add("LOG");
		fSimpleFunctionNames.add("LOG10");
		fSimpleFunctionNames.add("POWER");
		fSimpleFunctionNames.add("RADIANS");
		fSimpleFunctionNames.add("SIGN");
		fSimpleFunctionNames.add("SIN");
		fSimpleFunctionNames.add("SINH");
		fSimpleFunctionNames.add("TAN");
		fSimpleFunctionNames.add("TANH");
		fSimpleFunctionNames.add("LEFT");
		fSimpleFunctionNames.add("REPLICATE");
		fSimpleFunctionNames.add("RIGHT");
		fSimpleFunctionNames.add("SPACE");
		fSimpleFunctionNames.add("REPLACE");
		fSimpleFunctionNames.add("TRANSLATE");
	}

	// The largest signed 64-bit value, 9223372036854775807 (2^63 - 1), the same as Long.MAX_VALUE.
	// It is a BigDecimal so that an integer literal with more digits than a long can hold can
	// still be compared against it without overflow.
	final static BigDecimal maxInteger = new BigDecimal("9223372036854775807");

	// Starts empty. It is static, so every entry put here is shared across all parses in the same
	// class loader until removed.
	static Hashtable defaultCorrelationNames = new Hashtable();
	String yytext;
	SyntaxNode yylval;

	protected String parseString = null;
	protected int parseStringLength = -1;
	protected int parsePos = 0; // current read position in string
	protected int startPos = 0; // offset at which string begins
	protected int errorPos = -1; // start position of the literal or identifier being read
	protected Vector sqlErrors = null;
	protected boolean verbose = false;
	protected int tokenStart = 0; // start position of token
	/** end position of last token (preceding current token or white-space) */
	protected int lastTokenEnd = 0;
	protected int  fieldRefStart = -1;
	protected boolean keywordMatching = true;
	protected boolean fixKeywordMatching = false;
	protected boolean identifier_ca_namespace = false;
	protected boolean identifier_ca_schema = false; 
	protected boolean fLeftValueFlag = false;
	protected boolean updateIdentifierCa = false;

	/**
	 * name must not be null, since equals is called on it. The comparison is case-sensitive
	 * against getDatasourceName().
	 */
	public final boolean isDatasource(String name) {
		return name.equals(getDatasourceName());
	}

	// subclasses override this to nominate an alternative 'datasource'
	protected String getDatasourceName() {
		return "DataSource";
	}

	/*
	 * Character classes: isLetter, isDigit and isHexit.
	 */
	protected static final boolean isLetter(char c) {
		boolean result = false;
		result = Character.isLetter(c);
		return result;
	}

	/**
	 * Only ASCII 0 to 9 count here, unlike isLetter, which accepts any Unicode letter.
	 */
	protected static final boolean isDigit(char c) {
		boolean result = false;
		switch (c) {
			case '0' :
			case '1' :
			case '2' :
			case '3' :
			case '4' :
			case '5' :
			case '6' :
			case '7' :
			case '8' :
			case '9' :
				result = true;
		}
		return result;
	}

	/**
	 * Hex digits are 0 to 9 plus a to f in either case.
	 */
	protected final boolean isHexit(char c) {
		boolean result = isDigit(c);
		switch (c) {
			case 'a' :
			case 'A' :
			case 'b' :
			case 'B' :
			case 'c' :
			case 'C' :
			case 'd' :
			case 'D' :
			case 'e' :
			case 'E' :
			case 'f' :
			case 'F' :
				result = true;
		}
		return result;
	}

	/**
	 * An identifier must start with a letter, and after that may hold letters, digits and
	 * underscores. An empty string, or one starting with a digit or an underscore, gives false.
	 * Letters follow Character.isLetter, so non-ASCII letters count.
	 */
	public static final boolean isValidIdentifier(String s) {
		boolean result = false;
		int i;
		int length = s.length();
		if (length > 0) {
			i = 0;
			char c = s.charAt(i);
			if (isLetter(c)) {
				result = true;
				for (i = 1; i < s.length(); i++) {
					c = s.charAt(i);

					if (!isLetter(c) && !isDigit(c) && !(c == '_')) {
						result = false;
						break;
					}
				}
			}
		}
		return result;
	}

	/*
	 * Matches a double-quoted identifier; a doubled quote inside it stands
	 * for one quote character.
	 */
	private int matchQuotedString(String _thisToken) {
		int returnValue;
		// This precondition requires that the opening double quote has just been consumed. Without
		// it the method returns -2 and reads nothing more.
		if (parseString.charAt(parsePos - 1) != '\"') {
			returnValue = -2;
		} else {
			errorPos = parsePos - 1;
			char chr = '\"';
			StringBuffer result = new StringBuffer();
			boolean scanning = true;
			while (hasMoreTokens()) {
				_thisToken = nextToken();
				chr = _thisToken.charAt(0);
				// Two quotes in a row stand for one literal quote. For example, the text a""b
				// yields the identifier a"b. A single quote followed by anything else closes the
				// identifier.
				if (chr == '"') {
					if (hasMoreTokens()) {
						_thisToken = peekToken();
						chr = _thisToken.charAt(0);
						if (chr == '"') {
							_thisToken = nextToken();
							result.append('"');
						} else {
							keywordMatching = true;
							scanning = false;
							break;
						}
					} else {
						// A quote at the very end of input closes the identifier.
						scanning = false;
						break;
					}
				} else if (chr == '\n') {
					break;
				} else {
					result.append(_thisToken);
				}
			}
			// errorPos marks the identifier start only while it is being read, and it is reset to
			// -1 once the node is built.
			yytext = result.toString();
			yylval = factory.getIdentifier(yytext, errorPos, parsePos);
			errorPos = -1;
			returnValue = getIdentifierToken();
		}
		return returnValue;
	}

	/**
	 * Matches a numeric literal: integer, decimal, approximate or hexadecimal.
	 */
	private int matchNumber(String _thisToken, int tokenStart) {
		boolean approx = false, numeric = false, hexliteral = false;
		int i = 0, result = 0;
		char c = _thisToken.charAt(i);
		int length = _thisToken.length();
		if (isDigit(c)) {
			result = -2;
			StringBuffer sb = new StringBuffer(_thisToken);
			if (hasMoreTokens()) {
				_thisToken = peekToken();
				c = _thisToken.charAt(0);
				if (c == '.') {
					nextToken();
					sb.append(_thisToken);
					if (hasMoreTokens()) {
						_thisToken = nextToken();
						sb.append(_thisToken);
						if (hasMoreTokens()) {
							_thisToken = peekToken();
							c = _thisToken.charAt(0);
						} else
							c = 0;
					} else
						return 430;
				}

				// A sign joins the number only when the text so far ends in e or E. In that case
				// "1e", "+" and "5" become one token "1e+5", and the sign is not left as an
				// operator.
				if (c == '-' || c == '+') {
					char temp = sb.charAt(sb.length() - 1);
					if ((temp == 'E') || (temp == 'e')) {
						nextToken();
						sb.append(_thisToken);
						if (hasMoreTokens()) {
							_thisToken = nextToken();
							sb.append(_thisToken);
						} else
							return 0;
					}
				}
			}
			_thisToken = sb.toString();
			length = _thisToken.length();
			if (length > 1) {
				c = _thisToken.charAt(1);
				if (c == 'x' || c == 'X') {
					hexliteral = true;
				}
			}

			// The first character is already known to be a digit, so the scan starts at index 1
			// (i++). Hex literals skip this scan because their a to f digits would be read as an
			// exponent or as the end of the number.
			if (!hexliteral) {
				for (i++; i < length; i++) {
					c = _thisToken.charAt(i);
					if (c == 'e' || c == 'E') {
						if (approx) {
							// two e's in a number - fail, EG
							// 4e12e
							result = 432;
							yylval = factory.getFloat(Double.parseDouble(_thisToken.substring(0, i)),
									tokenStart, tokenStart + yytext.length());
							return result;
						}
						approx = true;
						i++;
						if (i < length) {
							c = _thisToken.charAt(i);
							// e/E might be part of an alias:
							// "... from foo a"
							// OR an approxnumber: "... from foo e"
							// only a digit or a sign after it makes it an
							// approx, otherwise we jump out of the logic
							if (!(isDigit(c) || c == '-' || c == '+')) {
								yylval = factory.getFloat(Double.parseDouble(_thisToken.substring(0, i - 1)),
										tokenStart, tokenStart + yytext.length());
								result = 432;
								return result;
							}
						} else {
							result = 432;
							yylval = factory.getFloat(Double.parseDouble(_thisToken.substring(0, i - 1)),
									tokenStart, tokenStart + yytext.length());
							;
							return result;
						}
					} else if (c == '.') {
						if (approx) {
							// e.g., 235e6.<EOL> - call the number an
							// approxnum, and leave the extra . to be
							// parsed as a dot
							yylval = factory.getFloat(Double.parseDouble(_thisToken.substring(0, i - 1)),
									tokenStart, tokenStart + yytext.length());
							;
							result = 432;
							return result;
						}
						if (numeric) {
							// two .'s so it can't be a single number --
							// return a decimal and leave the second . to be
							// treated as a separator
							result = 431;
							BigDecimal bd = new BigDecimal(yytext);
							yylval = factory.getDecimal(bd, 31,
									bd.scale(), tokenStart, tokenStart + yytext.length());
							return result;
						}
						numeric = true;
					} else if (!isDigit(c)) {
						// the number ends before this character
						if (approx) {
							result = 432;
							yylval = factory.getFloat(Double.parseDouble(_thisToken.substring(0, i - 1)),
									tokenStart, tokenStart + yytext.length());
							;
							return result;
						}
						if (numeric) {
							result = 431;
							BigDecimal bd = new BigDecimal(_thisToken.substring(0, i - 1));
							yylval = factory.getDecimal(bd, 31,
									bd.scale(), tokenStart, tokenStart + yytext.length());
							return result;
						}

						try {
							BigDecimal bd = new BigDecimal(yytext);
							if (maxInteger.compareTo(bd) < 0) {
								result = 431;
								yylval = factory.getDecimal(bd, 31,
										bd.scale(), tokenStart, tokenStart + yytext.length());
							} else {
								result = 430;
								yylval = factory.getInteger(new Long(yytext), tokenStart, tokenStart + yytext.length());
							}
						} catch (NumberFormatException e) {
							result = 433;// CHAR
							yylval = factory.getChar(_thisToken, tokenStart, tokenStart + _thisToken.length());
						}
						return result;
					}
				}
			}
			yytext = sb.toString();
			if (approx) { // some type of approximate numeric_values
				result = 432;
				yylval = factory.getFloat(new Double(yytext), tokenStart, tokenStart + yytext.length());
			} else {
				if (numeric) { // it's a complete numeric_values
					result = 431;

					// If BigDecimal cannot parse the text, the literal silently becomes 0.0, so a
					// malformed decimal still yields a decimal node.
					BigDecimal bd = new BigDecimal("0.0");
					try {
						bd = new BigDecimal(yytext);
					} catch (NumberFormatException e) {
						;
					}
					yylval = factory.getDecimal(bd, 31, bd.scale(),
							tokenStart, tokenStart + yytext.length());
				} else if (hexliteral) {
					// it's an integer
					try {
						result = 430;
						long convtVal;
						// -2^63: subtracting it maps 16-digit values with the top bit set onto negative longs
						long twoE63 = Long.MIN_VALUE;
						// This drops the two-character 0x or 0X prefix. A bare "0x" leaves an
						// empty string, so substring(0, 1) throws StringIndexOutOfBoundsException,
						// which the NumberFormatException handler does not catch.
						String subStr = yytext.substring(2).trim();
						String subStr_Sub1 = subStr.substring(0, 1);
						int subStrLength = subStr.length();
						// Only 16-digit values with a leading digit of 8 to F are over the signed
						// range. Shorter values, and 16-digit values starting 0 to 7, go straight
						// to Long.parseLong. More than 16 digits throws NumberFormatException,
						// which falls back to an integer node of 0.
						if (subStrLength == 16 && subStr_Sub1.equals("8")) {
							subStr = "0" + subStr.substring(1);
							long tempVal = Long.parseLong(subStr, 16);
							convtVal = tempVal - (long) twoE63;
						} else if (subStrLength == 16 && subStr_Sub1.equals("9")) {
							subStr = "1" + subStr.substring(1);
							long tempVal = Long.parseLong(subStr, 16);
							convtVal = tempVal - (long) twoE63;
						} else if (subStrLength == 16 && subStr_Sub1.equalsIgnoreCase("A")) {
							subStr = "2" + subStr.substring(1);
							long tempVal = Long.parseLong(subStr, 16);
							convtVal = tempVal - (long) twoE63;
						} else if (subStrLength == 16 && subStr_Sub1.equalsIgnoreCase("B")) {
							subStr = "3" + subStr.substring(1);
							long tempVal = Long.parseLong(subStr, 16);
							convtVal = tempVal - (long) twoE63;
						} else if (subStrLength == 16 && subStr_Sub1.equalsIgnoreCase("C")) {
							subStr = "4" + subStr.substring(1);
							long tempVal = Long.parseLong(subStr, 16);
							convtVal = tempVal - (long) twoE63;
						} else if (subStrLength == 16 && subStr_Sub1.equalsIgnoreCase("D")) {
							subStr = "5" + subStr.substring(1);
							long tempVal = Long.parseLong(subStr, 16);
							convtVal = tempVal - (long) twoE63;
						} else if (subStrLength == 16 && subStr_Sub1.equalsIgnoreCase("E")) {
							subStr = "6" + subStr.substring(1);
							long tempVal = Long.parseLong(subStr, 16);
							convtVal = tempVal - (long) twoE63;
						} else if (subStrLength == 16 && subStr_Sub1.equalsIgnoreCase("F")) {
							subStr = "7" + subStr.substring(1);
							long tempVal = Long.parseLong(subStr, 16);
							convtVal = tempVal - (long) twoE63;
						} else {
							convtVal = Long.parseLong(subStr, 16);
						}
						yylval = factory.getInteger(convtVal, tokenStart, tokenStart + yytext.length());
					} catch (NumberFormatException e) {
						yylval = factory.getInteger(0L, tokenStart, tokenStart + yytext.length());
					}
				} else { // it's an integer
					BigDecimal bd = new BigDecimal("0.0");
					try {
						bd = new BigDecimal(yytext);
					} catch (NumberFormatException e) {
						;
					}
					// A whole number above Long.MAX_VALUE (twoE63Minus1), such as
					// 9223372036854775808, is returned as a decimal node with precision 31 instead
					// of an integer node, so that new Long never overflows.
					if (maxInteger.compareTo(bd) < 0) {
						result = 431;
						yylval = factory.getDecimal(bd, 31, bd.scale(),
								tokenStart, tokenStart + yytext.length());
					} else {
						result = 430;
						yylval = factory.getInteger(new Long(yytext), tokenStart, tokenStart + yytext.length());
					}
				}
			}
		}

		return result;
	}

	// largest value that fits in a long

	static final String twoE63Minus1 = "9223372036854775807";

	private int matchSimpleFunction(String _thisToken) {
		int returnValue = 0;
		// Names are matched in upper case, so function lookup ignores case.
		String upperCase = _thisToken.toUpperCase();
		if (fSimpleFunctionNames.contains(upperCase)) {
			returnValue = 367;
		}
		return returnValue;
	}

	private int matchFunction(String _thisToken) {
		int returnValue = 0;
		String upperCase = _thisToken.toUpperCase();
		Integer value = (Integer) functionNames.get(upperCase);
		if (value != null) {
			returnValue = value.intValue();
			// Function 413 is tagged POSITION. Matching it also sets positionIn, which stays set
			// after this method returns.
			if (returnValue == 413) // POSITION
			{
				positionIn = true;
			}
		}
		return returnValue;
	}

	/**
	 * Match a bit_array_specifier
	 */
	private int matchBitArraySpecifier(String _thisToken, int tokenStart) {
		// When input ends, or the next token is not a quote, a bit node with empty text and end -1
		// is returned.
		if (!hasMoreTokens()) {
			yylval = factory.getBit("", tokenStart, -1);
			return 434;
		}
		StringBuffer sb = new StringBuffer(_thisToken);
		_thisToken = nextToken();
		if (!_thisToken.equals("'")) {
			yylval = factory.getBit("", tokenStart, -1);
			return 434;
		}
		sb.append(_thisToken);
		if (!hasMoreTokens()) {
			yylval = factory.getBit("", tokenStart, -1);
			return 434;
		}
		errorPos = parsePos - 1;
		_thisToken = nextToken();
		// Only 0 and 1 are accepted inside the quotes. At the first other character the literal is
		// cut off and returned with just the characters read so far.
		while (!_thisToken.equals("'")) {
			int length = _thisToken.length();
			for (int i = 0; i < length; ++i) {
				char c = _thisToken.charAt(i);
				if (c != '0' && c != '1') {
					errorPos = -1;
					yytext = sb.toString();
					yylval = factory.getBit(yytext, tokenStart, tokenStart + yytext.length());
					return 434;
				}
			}
			sb.append(_thisToken);
			if (hasMoreTokens())
				_thisToken = nextToken();
			else
				_thisToken = "\'";
		}
		sb.append(_thisToken);
		yytext = sb.toString();
		errorPos = -1;
		yylval = factory.getBit(yytext, tokenStart, tokenStart + yytext.length());
		return 434;
	}

	/**
	 * Match a hexadecimal_array_specifier
	 */
	private int matchHexArraySpecifier(String _thisToken, int tokenStart) {
		// Each early exit returns an empty blob whose end equals tokenStart.
		if (!hasMoreTokens()) {
			yytext = "";
			yylval = factory.getBlob(yytext, tokenStart, tokenStart + yytext.length());
			return 435;
		}
		StringBuffer sb = new StringBuffer(_thisToken);
		_thisToken = nextToken();
		if (!_thisToken.equals("'")) {
			yytext = "";
			yylval = factory.getBlob(yytext, tokenStart, tokenStart + yytext.length());
			return 435;
		}
		sb.append(_thisToken);
		if (!hasMoreTokens()) {
			yytext = "";
			yylval = factory.getBlob(yytext, tokenStart, tokenStart + yytext.length());
			return 435;
		}
		_thisToken = nextToken();
		errorPos = parsePos - 1;
		while (!_thisToken.equals("'")) {
			int length = _thisToken.length();
			for (int i = 0; i < length; ++i) {
				char c = _thisToken.charAt(i);
				// Scanning stops at the first character that is not a hex digit. The literal
				// returned then holds only the valid prefix and has no closing quote.
				if (!isHexit(c)) {
					errorPos = -1;
					yytext = sb.toString();
					yylval = factory.getBlob(yytext, tokenStart, tokenStart + yytext.length());
					return 435;
				}
				sb.append(c);
			}
			if (hasMoreTokens())
				_thisToken = nextToken();
			else {
				yytext = sb.toString();
				yylval = factory.getBlob(yytext, tokenStart, tokenStart + yytext.length());
				return 435;
			}
		}
		sb.append(_thisToken);
		yytext = sb.toString();
		errorPos = -1;
		yylval = factory.getBlob(yytext, tokenStart, tokenStart + yytext.length());
		return 435;
	}

	/** the current state */
	protected int state = INITIAL_STATE;

	protected int curState;

	protected int tmpState;

	protected int setState;

	protected int docOffset = 0;

	protected boolean codeassist = false;

	/** initial state */
	protected static final int INITIAL_STATE = 0;

	/** in a quoted string */
	protected static final int QUOTED_STRING_STATE = 2;

	/** after a date literal */
	protected static final int DATE_LITERAL_STATE = 3;

	/** after a time literal */
	protected static final int TIME_LITERAL_STATE = 4;

	/** after a timestamp literal */
	protected static final int TIMESTAMP_LITERAL_STATE = 5;

	/** after an interval literal */
	protected static final int INTERVAL_LITERAL_STATE = 6;

	public static final String intervalYear = "YEAR";

	public static final String intervalYearToMonth = "YEAR TO MONTH";

	public static final String intervalMonth = "MONTH";

	public static final String intervalDay = "DAY";

	public static final String intervalDayToHour = "DAY TO HOUR";

	public static final String intervalDayToMinute = "DAY TO MINUTE";

	public static final String intervalDayToSecond = "DAY TO SECOND";

	public static final String intervalHour = "HOUR";

	public static final String intervalHourToMinute = "HOUR TO MINUTE";

	public static final String intervalHourToSecond = "HOUR TO SECOND";

	public static final String intervalMinute = "MINUTE";

	public static final String intervalMinuteToSecond = "MINUTE TO SECOND";

	public static final String intervalSecond = "SECOND";

	protected boolean betweenAnd = false;

	protected boolean positionIn = false;

	protected boolean rowAs = false;

	protected boolean whenThen = false;

	protected boolean identifier_ca_off_declare = false;

	protected boolean identifier_ca_off_routine = false;

	protected boolean identifier_ca_label = false;

	protected boolean identifier_label_def = true;

	protected boolean inCaseClauseFlag = false;

	protected boolean inStringLiteral = false;

	private boolean quotedString = false;

	protected boolean importStatement = false;

	protected boolean importName = false;

	protected int openBracCount = 0;

	protected ISyntaxNodeFactory factory;

	boolean yydebug;

	protected final boolean hasMoreTokens() {
		boolean result = false;
		ignoreComments();
		if (parsePos < parseStringLength)
			result = true;
		return result;
	}

	private boolean isDelimiter(String s) {
		char c = s.charAt(0);
		int length = s.length();

		for (int i = 0; i < stringDelimiters.length; i++) {
			String test = stringDelimiters[i];
			length = test.length();
			if (s.length() > length + parsePos && c == test.charAt(0)) {
				int j;
				for (j = 1; j < length && test.charAt(j) == s.charAt(parsePos + j); j++) {
				}
				if (j == length) {
					identifier_ca_label = false;
					return true;
				}
			}
		}

		for (int i = 0; i < charDelimiters.length; i++) {
			if (c == charDelimiters[i]) {
				if (c == '.')
					keywordMatching = false;

				if (c == ')' && !fLeftValueFlag) {
					keywordMatching = true;
				}
				return true;
			}
		}

		return false;
	}

	protected String matchDelimiter() {
		int parseStringLength = parseString.length();

		if (parseStringLength <= parsePos) {
			return null;
		}

		char c = parseString.charAt(parsePos);

		for (int i = 0; i < stringDelimiters.length; i++) {
			String test = stringDelimiters[i];
			int length = test.length();
			if (parseStringLength >= length + parsePos && c == test.charAt(0)) {
				int j;
				for (j = 1; j < length; j++) {
					int pos = parsePos + j;
					char parseChar = parseString.charAt(pos);
					if (test.charAt(j) != parseChar)
						break;
				}
				if (j == length) {
					identifier_ca_label = false;
					return test;
				}
			}
		}

		for (int i = 0; i < charDelimiters.length; i++) {
			if (c == charDelimiters[i]) {
				String delim = charDelimiterStrings[i];
				if (delim.equals("("))
					openBracCount++;
				if (delim.equals(")"))
					openBracCount--;

				if (c == '.')
					keywordMatching = false;

				if(c == ')' && !fLeftValueFlag){
					keywordMatching = true;
				}
				return delim;
			}
		}

		return null;
	}

	protected String matchForwardSlash() {
		char c = parseString.charAt(parsePos);
		String test = "/";

		if (c == test.charAt(0)) {
			c = parseString.charAt(parsePos + 1);
			if (c != '*') {
				return test;
			}
		}
		return null;
	}

	protected String nextToken() {
		String delimiter = matchDelimiter();
		if (delimiter != null) {
			parsePos += delimiter.length();
			return delimiter;
		}

		char c = parseString.charAt(parsePos);
		StringBuffer buff = new StringBuffer();
		buff.append(c);

		parsePos++;
		while (parsePos < parseStringLength) {
			boolean savedKeywordMatching = keywordMatching;
			delimiter = matchDelimiter();
			if (delimiter != null) {
				keywordMatching = savedKeywordMatching;
				break;
			}

			c = parseString.charAt(parsePos);
			buff.append(c);
			parsePos++;
		}

		return buff.toString();
	}

	public int yylex() {
		int tok = lex();
		if (yydebug)
			System.out.println(";  lexed token: " + tok //$NON-NLS-1$
					+ "; yytext=" + yytext //$NON-NLS-1$
					+ "; yylval=" + yylval); //$NON-NLS-1$
		return tok;
	}

	/**
	 * Skip junk characters like whitespace and comments.
	 */
	private void ignoreWhiteSpace() {
		int length = parseStringLength;
		while (parsePos < length) {
			char c = parseString.charAt(parsePos);
			if (c == ' ' || c == '\t' || c == '\n' || c == '\r') {
				if (!fixKeywordMatching)
					keywordMatching = true;
				if (!importName) {
					parsePos++;
					continue;
				}
			} else {
				if (importStatement && !importName)
					importName = true;

				if (ignoreComments()) {
					continue;
				}
			}
			break;
		}
	}
	

	/** Return true if any comments were parsed. */
	protected boolean ignoreComments() {
		if (inStringLiteral) {
			return false;
		}
		boolean result = false;
		int commentStart;

		if (parsePos < parseStringLength) {
			String delimiter;
			commentStart = parsePos;
			delimiter = matchDelimiter();

			while (delimiter != null) {
				if (delimiter.equals("/*")) { //$NON-NLS-1$

					// Within an import statement only the opening delimiter is skipped.
					if (importStatement) {
						parsePos += delimiter.length();
						return false;
					}else{
					
					result = true;
					int nestedBlocks = 1;
					Vector errorPositions = new Vector();
					errorPositions.addElement(new Integer(parsePos + 1));
					parsePos += delimiter.length();

					while ((nestedBlocks > 0) && (parsePos < parseStringLength)) {
						delimiter = matchDelimiter();
						if (delimiter == null) {
							parsePos++;
						} else if (delimiter.equals("/*")) { //$NON-NLS-1$

							parsePos += delimiter.length();
							String testString = matchForwardSlash();

							if (testString != null) {
								nestedBlocks--;
								errorPositions.removeElementAt(nestedBlocks);
								parsePos++;
							} else {
								nestedBlocks++;
								errorPositions.addElement(new Integer(
										parsePos));
							}
						} else if (delimiter.equals("*/")) { //$NON-NLS-1$
							nestedBlocks--;
							errorPositions.removeElementAt(nestedBlocks);
							parsePos += delimiter.length();
						} else {
							parsePos += delimiter.length();
						}
					}
					if (nestedBlocks != 0) {
						Integer InVal = (Integer) errorPositions
								.elementAt(nestedBlocks - 1);
						errorPos = InVal.intValue();
					}
					errorPositions = null;
					if (parsePos < parseStringLength) {
						delimiter = matchDelimiter();
					} else {
						delimiter = null;
					}
				}
			} else if (delimiter.equals("--")) { //$NON-NLS-1$
				result = true;
				while ((parsePos < parseStringLength)
						&& (parseString.charAt(parsePos) != '\n')) {
					parsePos++;
				}
				if (parsePos < parseStringLength) {
					delimiter = matchDelimiter();
				} else {
					delimiter = null;
				}
			} else {
				delimiter = null;
			}
		}
			if (result) {
				factory.getComment(commentStart, parsePos);
			}
		}
		return result;
	}

	protected String peekToken() {
		int startPos = parsePos;
		String s = nextToken();
		parsePos = startPos;
		return s;
	} // do I want debug output?

   int statestk[]; // parser state stack

   int stateptr;

   /**
    * Main token-finding routine of the SQL parser. The parser calls this routine to get the next
    * item in the string. Returns 0 at the end of the input.
    * <p>
    * 
    * Most functionality is implemented as a state machine. The states are:
    * <dl>
    * <dt>0 : <dd>Find an item by looking through the keyword and punctuation tables <dt>2 : <dd>Match up to the next
    * quote character <dt>3 : <dd>Match a DATE literal <dt>4 : <dd>Match a TIME literal <dt>5 : <dd>
    * Match a TIMESTAMP literal <dt>6 : <dd>Match an INTERVAL literal </dl>
    */
   private int lex()
   {
      int tok = -3; // the token code I will return to the parser

      // lastTokenEnd is taken before whitespace is skipped, so it marks the last character of the
      // previous token, not the start of the gap that follows it.
      lastTokenEnd = parsePos - 1;

      ignoreWhiteSpace();

      if (codeassist)
      {
         // In code assist mode, tokens are read only while they begin before docOffset. Once the
         // cursor is reached, lex() reports end of input, so the parser stops at the cursor with
         // its state stack showing what may be typed there.
         if ((parsePos < docOffset) && hasMoreTokens())
         {
            curState = statestk[stateptr];
            tmpState = curState;
            tokenStart = parsePos;
         }
         else
         {
            // This reads the character just before the cursor, so docOffset must be at least 1
            // when codeassist is set.
            char character = parseString.charAt(docOffset-1);

            int candidateState = statestk[stateptr];

            // tmpState is recorded only after whitespace or an opening bracket, and never when the
            // top state is 28. A completion proposed after a separator therefore uses the state
            // reached before it.
            if ((candidateState != 28)
               && ((Character.isWhitespace(character) || (character == '(') || (character == '{') || (character == '['))))
            {
               tmpState = candidateState;
            }

            // setState remembers the last curState taken at the cursor. The update is skipped when
            // the two already match, so repeated end-of-input calls do not keep rewriting
            // curState.
            if (((Character.isWhitespace(character) || (character == '(') || (character == '{') || (character == '['))) &&
                (setState != curState))
            {
               curState = statestk[stateptr];
               setState = curState;
            }

            // yylval is cleared with every end-of-input return, so the parser never sees the
            // previous token's value attached to the end marker.
            yylval = null;
            return 0; // end of input
         }
      }
      else
      {
         if (!hasMoreTokens())
         {
            yylval = null;
            return 0; // end of input
         }
         curState = statestk[stateptr];
         tokenStart = parsePos;
      }
      // This is reached only after hasMoreTokens() has been checked in this call, so nextToken()
      // is expected to return a non-empty string and charAt(0) is safe.
      String s = nextToken(); // read the next token
      int length = s.length();
      char c = s.charAt(0);

      if (yydebug)
         System.out.print("\nState = " + state + ";  parsePos=" + parsePos + ";  tokenStart = " + tokenStart
            + ";  read [" + s + "] from input.");

      // Keyword handlers that introduce literals set state and use continue stateLoop, so the same
      // token is examined again in the literal state. Every other path returns, and state is reset
      // to 0 before each literal state returns.
      stateLoop: while (true)
      {
         switch (state)
         {

            case 0:
            {

               /* ---- Beginning of state 0 ------------------------------- */

               // Check if our string matches any of the known strings:
               // keywords > punctuation > identifiers/variables

               // Check for keywords first. They appear in a table:

               if (verbose)
                  System.out.print("\nReserved words...");

               int i = 0;

               // Keywords are matched without regard to case and win over punctuation, strings,
               // functions, numbers and identifiers. Once keyword matching is switched off, a
               // keyword-spelled word falls through to the identifier checks below.
               if (keywordMatching)
               { // keyword matching may be switched off
                  for (i = 0; i < keywords.length; i++)
                  {
                     if (keywords[i].equalsIgnoreCase(s))
                     {
                        // By default a keyword stops a label from being defined next. The cases
                        // below that set identifier_label_def back to true are the keywords after
                        // which a label may follow.
                        identifier_label_def = false;
                        tok = keywordTokens[i];
                        yytext = keywords[i];
                        // keyword-specific handling, by token code
                        switch (tok)
                        {
                           // After the 263 keyword sets betweenAnd, the next 258 keyword is
                           // returned as 446, a separate token, and the flag is then cleared. Only
                           // that one following occurrence is recoded.
                           case 258:
                              if (betweenAnd)
                              {
                                 betweenAnd = false;
                                 tok = 446;
                              }
                              // The end offset here is a fixed length, not s.length(). Because the
                              // match ignores case, the spelling in the input always has the same
                              // length as the table entry, so the two give the same result.
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 3);
                              return tok;
                           case 263:
                              betweenAnd = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 7);
                              return tok;
                           case 264:
                              identifier_label_def = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                              return tok;
                           case 265:
                              identifier_ca_off_declare = false;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 3);
                              return tok;
                           case 266:
                              identifier_ca_off_declare = false;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 4);
                              return tok;
                           case 267:
                              identifier_ca_off_declare = false;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 7);
                              return tok;
                           case 274:
                              identifier_ca_off_declare = false;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                              return tok;
                           case 275:
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 8);
                              return tok;
                           // The keyword token is swapped for the DATE-literal code 424, and state
                           // 3 decides what to return. If no quoted literal follows, state 3
                           // returns 289 as a plain keyword, so 424 is never returned for that
                           // case.
                           case 289:
                              // possible DATE literal
                              identifier_ca_off_declare = false;
                              tok = 424;
                              state = 3;
                              continue stateLoop;
                           case 291:
                              identifier_ca_off_declare = false;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 7);
                              return tok;
                           case 292:
                              // This is the only keyword that opens a declaration. The other
                              // keyword cases, and ';', close it.
                              identifier_ca_off_declare = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 7);
                              return tok;
                           case 295:
                              identifier_label_def = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                              return tok;
                           case 297:
                              // Inside a CASE clause, this keyword does not allow a following
                              // label definition.
                              if (!inCaseClauseFlag)
                              {
                                 identifier_label_def = true;
                              }

                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                              return tok;
                           case 300:
                              identifier_ca_label = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 3);
                              return tok;
                           case 305:
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 5);
                              return tok;
                           case 311:
                              identifier_ca_off_declare = false;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 5);
                              return tok;
                           case 313:
                              identifier_ca_off_routine = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 8);
                              return tok;
                           case 314:
                              // possible TIME literal
                              identifier_ca_off_declare = false;
                              tok = 426;
                              state = 4;
                              continue stateLoop;
                           case 315:
                              // possible TIMESTAMP literal
                              identifier_ca_off_declare = false;
                              tok = 429;
                              state = 5;
                              continue stateLoop;
                           case 319:
                              if (positionIn)
                              {
                                 positionIn = false;
                                 tok = 447;
                              }
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 2);
                              return tok;
                           case 321:
                              identifier_ca_off_declare = false;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                              return tok;
                           case 323:
                              identifier_ca_off_declare = false;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                              return tok;
                           case 327:
                              identifier_ca_label = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 7);
                              return tok;
                           case 331:
                              identifier_ca_label = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 5);
                              return tok;
                           case 334:
                              identifier_label_def = true;

                              // yylval still holds the previous token's value at this point. When
                              // that previous token was the keyword END, no label definition is
                              // allowed after this keyword. This is why yylval must not be
                              // overwritten before this check.
                              if (yylval instanceof KeyWord)
                              {
                                 if (((KeyWord) yylval).getIdString().equalsIgnoreCase("END"))
                                 {
                                    identifier_label_def = false;
                                 }
                              }

                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                              return tok;
                           case 345:
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 4);
                              return tok;
                           case 355:
                              identifier_ca_off_routine = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 9);
                              return tok;
                           case 357:
                              identifier_ca_off_declare = false;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 9);
                              return tok;
                           case 358:
                              identifier_label_def = true;

                              if (yylval instanceof KeyWord)
                              {
                                 if (((KeyWord) yylval).getIdString().equalsIgnoreCase("END"))
                                 {
                                    identifier_label_def = false;
                                 }
                              }

                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                              return tok;
                           case 371:

                              if (!inCaseClauseFlag)
                              {
                                 identifier_label_def = true;
                              }

                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 4);
                              // The 371 keyword becomes 448 once after the 388 keyword has set
                              // whenThen. The flag is cleared so that later occurrences return 371
                              // again.
                              if (whenThen)
                              {
                                 whenThen = false;
                                 return 448;
                              }
                              return 371;
                           case 372:
                              // possible TIME literal
                              identifier_ca_off_declare = false;
                              // The TIME handler in state 4 returns 372 itself when no literal
                              // follows, so the 425 set here is returned only for a literal.
                              tok = 425;
                              state = 4;
                              continue stateLoop;
                           case 373:
                              // possible TIMESTAMP literal
                              identifier_ca_off_declare = false;
                              tok = 428;
                              state = 5;
                              continue stateLoop;
                           case 378:
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 4);
                              return tok;
                           case 380:
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 7);
                              return tok;
                           case 388:
                              whenThen = true;
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 4);
                              return tok;
                           case 404:
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + 1);
                              return tok;
                           default:
                              yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                              return tok;
                        }
                     }
                  }
               }

               // Punctuation is compared with case, using equals(). A match ends any label
               // context, and only ')' closes a routine context.
               for (i = 0; i < punctuation.length; i++)
               {
                  if (punctuation[i].equals(s))
                  {
                     identifier_ca_label = false;
                     tok = punctuationTokens[i];
                     // ';' ends a statement, so every per-statement flag is reset here and a label
                     // may begin the next statement.
                     if (s.equals(";"))
                     {
                        identifier_label_def = true;
                        identifier_ca_label = false;
                        positionIn = false;
                        identifier_ca_off_declare = false;
                        importName = false;
                        importStatement = false;
                     }
                     else
                     {
                        identifier_label_def = false;
                        if (s.equals(")"))
                        {
                           identifier_ca_off_routine = false;
                        }
                     }
                     yytext = punctuation[i];
                     yylval = factory.getPunctuation(s, tokenStart, tokenStart + s.length());
                     return tok;
                  }
               }

               // Check for identifiers/variables:

               // Start with the easy ones: Delimited ids and strings

               if (verbose)
                  System.out.print("Identifiers...");

               // A double quote starts a delimited identifier. The break leaves the switch, and
               // the enclosing loop then runs state 2 with the same token.
               if (c == '"')
               {
                  state = 2;
                  break;
               }

               if (verbose)
                  System.out.print("String literal...");

               // A single-quoted string is rebuilt from several tokens. A doubled quote '' inside
               // it stands for one quote character, and escapedSingleQuotes counts them so the end
               // offset can still cover the source text.
               if (c == '\'')
               {
                  // push through the text to match up giant string token
                  inStringLiteral = true;

                  // A lone quote at the very end of input is returned as an empty character
                  // literal that spans one character.
                  if (!hasMoreTokens())
                  {
                     // string containing only single quote, return as string
                     // immediately
                     // ie. '
                     yytext = "";
                     yylval = factory.getChar(yytext, tokenStart, tokenStart + 1);
                     inStringLiteral = false;
                     return 433;
                  }
                  StringBuffer buf = new StringBuffer();
                  int escapedSingleQuotes = 0;
                  // errorPos points at the opening quote while the string is being consumed, and
                  // it is cleared only once the literal ends normally. An unterminated literal
                  // therefore leaves errorPos set.
                  errorPos = parsePos - 1;
                  s = nextToken();
                  c = s.charAt(0);

                  // This branch handles input where the token after the opening quote is itself a
                  // quote. The loop below then counts the quotes that follow. An odd run means the
                  // literal continues, and its text is kept up to the next quote.
                  if ((c == '\'') && hasMoreTokens() && (peekToken().charAt(0) != '\''))
                  {
                     // empty string ('') followed by something other than a quote

                     if (hasMoreTokens())
                     {
                        boolean matched = true;
                        String st = peekToken();
                        
                        while (st.equals("'"))
                        {
                           // matched toggles on each quote. Every second quote is appended, so a
                           // run such as ''' after the opening pair adds one quote to the text.
                           matched = !matched;
                           if (!matched)
                           {
                              escapedSingleQuotes++;
                              buf.append(st);                              
                           }
                           
                           nextToken(); // place state after "'"
                           
                           if (!hasMoreTokens())
                           {
                              st = "";
                              yytext = buf.toString();
                              // When input ends early, the node spans only two characters from
                              // tokenStart, whatever was collected.
                              yylval = factory.getChar(yytext, tokenStart, tokenStart +2);
                              inStringLiteral = false;
                              return 433;
                           }
                           
                           st = peekToken();
                        }
                        
                        if(!matched)
                        {
                           buf.append(st);   
                           while (!st.equals("'"))
                           {
                              nextToken(); // place state after "'"
                              
                              if (!hasMoreTokens())
                              {
                                 st = "";                                 
                                 yytext = buf.toString();
                                 yylval = factory.getChar(yytext, tokenStart, tokenStart +2);
                                 inStringLiteral = false;
                                 return 433;
                              }
                              
                              st = peekToken();
                           }
                           
                           nextToken(); //place state after "'"
                        }
                                                                        
                     }

                     yytext = buf.toString();

                     // clear the error position
                     errorPos = -1;
                     // The span is the text length plus one extra source character for each
                     // escaped quote, plus the two delimiting quotes. For example, 'it''s' gives
                     // the text it's: 4 + 1 + 2 = 7 characters.
                     yylval = factory.getChar(yytext, tokenStart, tokenStart + yytext.length() + escapedSingleQuotes + 2);

                     inStringLiteral = false;
                     return 433;
                  }

                  // iterate through text till the next single quote * not * a double
                  // single quote
                  // return to parser as one giant string token

                  while ((c == '\'') && hasMoreTokens() && (peekToken().charAt(0) == '\''))
                  {
                     // push through escaped single quotes
                     escapedSingleQuotes++;
                     nextToken();
                     s = nextToken();
                     c = s.charAt(0);
                     buf.append("'");
                  }

                  // Tokens are appended as-is, whitespace tokens included, until a closing quote
                  // is found that is not followed by another quote.
                  while (c != '\'')
                  {
                     buf.append(s);
                     if (!hasMoreTokens())
                     {
                        yytext = buf.toString();
                        yylval = factory.getChar(yytext, tokenStart, tokenStart + 2);
                        inStringLiteral = false;
                        return 433;
                     }
                     s = nextToken();
                     c = s.charAt(0);
                     if (c == '\'')
                     {

                        // grab the rest of the single quotes
                        while ((c == '\'') && hasMoreTokens() && peekToken().equals("'"))
                        {
                           if (!hasMoreTokens())
                           {
                              yytext = buf.toString();
                              yylval = factory.getChar(yytext, tokenStart, tokenStart + 2);
                              inStringLiteral = false;
                              return 433;
                           }
                           nextToken();
                           if (!hasMoreTokens())
                           {
                              yytext = buf.toString();
                              yylval = factory.getChar(yytext, tokenStart, tokenStart + 2);
                              inStringLiteral = false;
                              return 433;
                           }
                           buf.append('\'');
                           escapedSingleQuotes++;
                           s = nextToken();
                           c = s.charAt(0);
                        }
                     }
                  }

                  yytext = buf.toString();

                  // clear the error position
                  errorPos = -1;
                  // The span is worked out the same way as above, for example 'ab''c' gives 4 + 1
                  // + 2 = 7.
                  yylval = factory.getChar(yytext, tokenStart, tokenStart + yytext.length() + escapedSingleQuotes + 2);

                  inStringLiteral = false;
                  return 433;
               }

               // Now the compound ones: functions.

               if (verbose)
                  System.out.print("Function...");

               // matchSimpleFunction and matchFunction return 0 for no match, so 0 can never be a
               // function token code here.
               if ((tok = matchSimpleFunction(s)) != 0)
               {
                  yytext = s;
                  yylval = factory.getFunction(s, tokenStart, tokenStart + s.length());
                  return tok;
               }
               if ((tok = matchFunction(s)) != 0)
               {
                  yytext = s;
                  yylval = factory.getFunction(s, tokenStart, tokenStart + s.length());
                  return tok;
               }

               // Now for numbers.

               if (verbose)
                  System.out.print("Number...");

               // Numbers are detected only by a leading digit, so these checks come after keywords
               // and functions.
               if (isDigit(c))
               {
                  tok = matchNumber(s, tokenStart);
                  return tok;
               }

               // Now check for BIT literals.
               if (verbose)
                  System.out.print("BIT...");

               // B or X counts as a BIT or BLOB prefix only when it is a single-character token
               // directly followed by a quote. Otherwise the letter is treated as an identifier.
               if ((c == 'B' || c == 'b') && (length == 1))
               {
                  if (hasMoreTokens() && peekToken().equals("\'"))
                  {
                     tok = matchBitArraySpecifier(s, tokenStart);
                     return tok;
                  }
               }

               // Check for BLOB literals. Blob literals begin with x or X and
               // look like X'....'
               if (verbose)
                  System.out.print("BLOB...");

               if ((c == 'X' || c == 'x') && (length == 1))
               {

                  if (hasMoreTokens() && peekToken().equals("'"))
                  {
                     tok = matchHexArraySpecifier(s, tokenStart);
                     return tok;
                  }

               }

               // We should now be left with an IDENTIFIER_CA_xxx token

               if (verbose)
                  System.out.println("IDENTIFIER_CA_xxx...");

               // An identifier's token code depends on the current lexer context flags, so
               // getIdentifierToken() has to read them before any of them change.
               if (isValidIdentifier(s))
               {
                  tok = getIdentifierToken();
                  yytext = s;
                  yylval = factory.getIdentifier(s, tokenStart, tokenStart + yytext.length());
                  return tok;
               }

               // Nothing matched.
               if (verbose)
                  System.out.println("Error");

               yytext = s;
               // When nothing matched, tok is still -3 and is returned as is, except for the
               // escaped or &-prefixed case below.
               debug("\nChar value: " + (int) c);

               /* allow escaped quoted identifiers */
               if (s.endsWith("\\") || s.startsWith("&"))
               {
                  yytext = s;
                  yylval = factory.getIdentifier(s, tokenStart, tokenStart + yytext.length());
                  return 439;
               }

               return tok;

               /* ---- End of state 0 ------------------------------- */
            }

            case 2:

               /* ---- Beginning of state 2 ------------------------- */
               state = 0;
               tok = matchQuotedString(s);
               return tok;

            /* ---- End of state 2 ------------------------------- */

            case 3:
            {

               /* ---- Beginning of state 3 ---- DATE LITERALS ------ */
               state = 0;
               ignoreWhiteSpace();
               StringBuffer dateLiteral = new StringBuffer();
               if (!hasMoreTokens())
               {
                  // no literal follows: plain DATE keyword
                  yytext = "DATE";
                  yylval = factory.getKeyWord(s, tokenStart, tokenStart + "DATE".length());
                  return 289;
               }
               String date = peekToken();
               if (date.charAt(0) != '\'')
               {
                  // no literal follows: plain DATE keyword
                  yytext = "DATE";
                  yylval = factory.getKeyWord(s, tokenStart, tokenStart + "DATE".length());
                  return 289;
               }
               // The first nextToken() consumes the opening quote. The next one reads the year,
               // which must be exactly four digits.
               date = nextToken();

               errorPos = parsePos;
               date = nextToken();
               if (date.length() != 4)
                  dateError();
               for (int ii = 0; ii < 4; ii++)
               {
                  if (!isDigit(date.charAt(ii)))
                     dateError();
               }
               dateLiteral.append(date);
               // The year, month and day are parsed only after their digits have been checked. For
               // example, DATE '2004-02-29' gives year 2004, month 2 and day 29. No calendar range
               // is checked.
               int dateYear = new Integer(date).intValue();

               if (!hasMoreTokens())
                  dateError();
               date = nextToken();
               if (!date.equals("-"))
                  dateError();
               dateLiteral.append(date);

               if (!hasMoreTokens())
                  dateError();
               date = nextToken();
               if (date.length() != 2)
                  dateError();
               if (!isDigit(date.charAt(0)))
                  dateError();
               if (!isDigit(date.charAt(1)))
                  dateError();
               dateLiteral.append(date);
               int dateMonth = new Integer(date).intValue();

               if (!hasMoreTokens())
                  dateError();
               date = nextToken();
               if (!date.equals("-"))
                  dateError();
               dateLiteral.append(date);

               if (!hasMoreTokens())
                  dateError();
               date = nextToken();
               if (date.length() != 2)
                  dateError();
               if (!isDigit(date.charAt(0)))
                  dateError();
               if (!isDigit(date.charAt(1)))
                  dateError();
               dateLiteral.append(date);
               int dateDay = new Integer(date).intValue();

               if (!hasMoreTokens())
                  dateError();
               date = nextToken();
               if (date.charAt(0) != '\'')
                  dateError();

               yytext = dateLiteral.toString();
               errorPos = -1;

               // The date node spans from the DATE keyword through the closing quote, which ends
               // at parsePos - 1.
               yylval = factory.getDate(dateYear, dateMonth, dateDay, tokenStart, parsePos - 1);
               // tok still holds 424, which was set by the keyword handler before it moved to this
               // state.
               return tok;

            /* ---- End of state 3 ------------------------------- */
            }

            case 4:
            {

               /* ---- Beginning of state 4 ---- TIME LITERALS ------- */
               state = 0;
               ignoreWhiteSpace();
               if (!hasMoreTokens())
               {
                  // no literal follows: plain TIME keyword
                  yytext = "TIME";
                  yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                  return 372;
               }

               String time = peekToken();
               if (time.charAt(0) != '\'')
               {
                  // no literal follows: plain TIME keyword
                  yytext = "TIME";
                  yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                  return 372;
               }
               errorPos = parsePos - 1;
               time = nextToken();
               // timeLiteral starts with the opening quote. The hour, minutes and seconds are
               // checked on the joined string and are not added to timeLiteral.
               StringBuffer timeLiteral = new StringBuffer(time);

               if (!hasMoreTokens())
                  timeError();
               time = nextToken();
               if (!hasMoreTokens())
                  timeError();
               // The separators are read but not compared with ':'. Any token in that position is
               // accepted, and the rebuilt string always uses ':'.
               nextToken(); // separator
               if (!hasMoreTokens())
                  timeError();
               String minutesTime = nextToken();
               if (!hasMoreTokens())
                  timeError();
               nextToken(); // separator
               if (!hasMoreTokens())
                  timeError();
               String secondsTime = nextToken();
               time = time + ":" + minutesTime + ":" + secondsTime;
               int timeLength = time.length();
               // The joined string must be exactly 8 characters, HH:MM:SS. This rules out
               // single-digit fields such as 9:05:00.
               if (timeLength != 8)
                  timeError();
               char[] timeChars = new char[timeLength];
               time.getChars(0, timeLength, timeChars, 0);
               int timeCharLength = timeChars.length;
               if (timeCharLength >= 1)
               {
                  if (!isDigit(timeChars[0]))
                     timeError();
               }
               if (timeCharLength >= 2)
               {
                  if (!isDigit(timeChars[1]))
                     timeError();
               }
               if (timeCharLength >= 3)
               {
                  if (timeChars[2] != ':')
                     timeError();
               }
               int timeHour = 0;
               if (timeCharLength >= 2)
                  timeHour = (timeChars[0] - '0') * 10 + (timeChars[1] - '0');
               if (timeCharLength >= 4)
               {
                  if (!isDigit(timeChars[3]))
                     timeError();
               }
               if (timeCharLength >= 5)
               {
                  if (!isDigit(timeChars[4]))
                     timeError();
               }
               if (timeCharLength >= 6)
               {
                  if (timeChars[5] != ':')
                     timeError();
               }
               int timeMins = 0;
               if (timeCharLength >= 5)
                  timeMins = (timeChars[3] - '0') * 10 + (timeChars[4] - '0');
               if (timeCharLength >= 7)
               {
                  if (!isDigit(timeChars[6]))
                     timeError();
               }
               if (timeCharLength >= 8)
               {
                  if (!isDigit(timeChars[7]))
                     timeError();
               }
               int timeSecs = 0;
               if (timeCharLength >= 8)
                  timeSecs = (timeChars[6] - '0') * 10 + (timeChars[7] - '0');

               if (!hasMoreTokens())
                  timeError();
               time = nextToken();
               double timeFraction = 0;
               if (time.equals("."))
               {
                  timeLiteral.append(time);
                  if (!hasMoreTokens())
                     timeError();
                  time = nextToken();
                  for (int tf = 0; tf < time.length(); tf++)
                     if (!isDigit(time.charAt(tf)))
                        timeError();
                  timeLiteral.append(time);
                  // The fraction digits are read as a decimal after "0.", so .250 gives 0.25. With
                  // no fraction part, the value stays 0.
                  timeFraction = (new Double("0." + time + "D")).doubleValue();
                  if (!hasMoreTokens())
                     timeError();
                  time = nextToken();
               }

               if (time.charAt(0) != '\'')
                  timeError();
               timeLiteral.append(time);

               yytext = timeLiteral.toString();
               errorPos = -1;

               yylval = factory.getTime(timeHour, timeMins, timeSecs, timeFraction, tokenStart, parsePos - 1);
               return tok;

            /* ---- End of state 4 ------------------------------- */
            }

            case 5:
            {

               /* ---- Beginning of state 5 ---- TIMESTAMP LITERALS - */

               state = 0;
               ignoreWhiteSpace();
               StringBuffer timestampLiteral = new StringBuffer();
               if (!hasMoreTokens())
               {
                  yytext = s;
                  yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                  return 373;
               }
               String timestamp = peekToken();
               if (timestamp.charAt(0) != '\'')
               {
                  yytext = s;
                  yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                  return 373;
               }
               // The opening quote is appended from the peeked token before it is consumed by the
               // first of the two nextToken() calls below.
               timestampLiteral.append(timestamp);
               errorPos = parsePos;
               timestamp = nextToken();
               timestamp = nextToken();
               if (timestamp.length() != 4)
                  timestampError();
               for (int ii = 0; ii < 4; ii++)
               {
                  if (!isDigit(timestamp.charAt(ii)))
                     timestampError();

               }
               timestampLiteral.append(timestamp);
               int timestampYear = new Integer(timestamp).intValue();

               if (!hasMoreTokens())
                  timestampError();
               timestamp = nextToken();
               if (!timestamp.equals("-"))
                  timestampError();
               timestampLiteral.append(timestamp);

               if (!hasMoreTokens())
                  timestampError();
               timestamp = nextToken();
               if (timestamp.length() != 2)
                  timestampError();
               if (!isDigit(timestamp.charAt(0)))
                  timestampError();
               if (!isDigit(timestamp.charAt(1)))
                  timestampError();
               timestampLiteral.append(timestamp);
               int timestampMonth = new Integer(timestamp).intValue();

               if (!hasMoreTokens())
                  timestampError();
               timestamp = nextToken();
               if (!timestamp.equals("-"))
                  timestampError();
               timestampLiteral.append(timestamp);

               if (!hasMoreTokens())
                  timestampError();
               timestamp = nextToken();
               if (timestamp.length() != 2)
                  timestampError();
               if (!isDigit(timestamp.charAt(0)))
                  timestampError();
               if (!isDigit(timestamp.charAt(1)))
                  timestampError();
               timestampLiteral.append(timestamp);
               int timestampDay = new Integer(timestamp).intValue();
               // Any whitespace between the date part and the time part is skipped, and a single
               // space is written in its place.
               ignoreWhiteSpace();
               timestampLiteral.append(" ");
               if (!hasMoreTokens())
                  timestampError();
               timestamp = nextToken();

               // verify and extract the timestamp hour
               int timestampLength = timestamp.length();
               if (timestampLength != 2)
                  timestampError();
               char[] timestampChars = new char[timestampLength];
               timestamp.getChars(0, timestampLength, timestampChars, 0);
               int timestampHour = 0;
               // The hour must be two digits. Any exception from reading the characters is also
               // reported as a timestamp error.
               try
               {
                  if (!isDigit(timestampChars[0]))
                     timestampError();
                  if (!isDigit(timestampChars[1]))
                     timestampError();
                  timestampHour = (timestampChars[0] - '0') * 10 + (timestampChars[1] - '0');
                  timestampLiteral.append(timestamp);
               }
               catch (Exception e)
               {
                  timestampError();
               }

               // verify and extract the timestamp minutes
               int timestampMins = 0;
               if (!hasMoreTokens())
                  timestampError();
               else
               {
                  // Each separator is taken without checking it, and it is appended along with the
                  // field. This also happens for minutes and seconds.
                  timestamp = nextToken();
                  timestampLiteral.append(timestamp);

                  timestamp = nextToken();
                  timestampLiteral.append(timestamp);

                  timestampLength = timestamp.length();
                  if (timestampLength != 2)
                     timestampError();
                  else
                  {
                     timestampChars = new char[timestampLength];
                     timestamp.getChars(0, timestampLength, timestampChars, 0);
                     if (!isDigit(timestampChars[0]))
                        timestampError();
                     if (!isDigit(timestampChars[1]))
                        timestampError();
                     timestampMins = (timestampChars[0] - '0') * 10 + (timestampChars[1] - '0');
                  }
               }

               // verify and extract the timestamp seconds
               int timestampSecs = 0;
               if (!hasMoreTokens())
                  timestampError();
               else
               {
                  timestamp = nextToken();
                  timestampLiteral.append(timestamp);

                  timestamp = nextToken();
                  timestampLiteral.append(timestamp);

                  timestampLength = timestamp.length();
                  if (timestampLength != 2)
                     timestampError();
                  else
                  {
                     timestampChars = new char[timestampLength];
                     timestamp.getChars(0, timestampLength, timestampChars, 0);
                     if (!isDigit(timestampChars[0]))
                        timestampError();
                     if (!isDigit(timestampChars[1]))
                        timestampError();
                     timestampSecs = (timestampChars[0] - '0') * 10 + (timestampChars[1] - '0');
                  }
               }

               if (!hasMoreTokens())
                  timestampError();
               timestamp = nextToken();
               double timestampFraction = 0;
               if (timestamp.equals("."))
               {
                  timestampLiteral.append(timestamp);

                  if (!hasMoreTokens())
                     timestampError();
                  timestamp = nextToken();
                  for (int tf = 0; tf < timestamp.length(); tf++)
                     if (!isDigit(timestamp.charAt(tf)))
                        timestampError();
                  timestampLiteral.append(timestamp);
                  timestampFraction = (new Double("0." + timestamp + "D"))
                     .doubleValue();
                  if (!hasMoreTokens())
                     timestampError();
                  timestamp = nextToken();
               }
               if (timestamp.charAt(0) != '\'')
                  timestampError();
               timestampLiteral.append(timestamp);

               yytext = timestampLiteral.toString();
               errorPos = -1;

               // The end offset is built from the keyword length plus the rebuilt literal length.
               // The literal includes a single space between date and time, so the span matches
               // the source only when exactly one whitespace character separated them.
               yylval = factory.getTimestamp(timestampYear, timestampMonth, timestampDay, timestampHour, timestampMins, timestampSecs,
                  timestampFraction, tokenStart, tokenStart + s.length() + yytext.length() - 1);
               // tok is 428 or 429 depending on which keyword led here. Both share this state.
               return tok;
            /* ---- End of state 5 ------------------------------- */
            }

            case 6:
            {

               /* ---- Beginning of state 6 ---- INTERVAL LITERALS - */

               state = 0;
               ignoreWhiteSpace();

               // no literal follows
               if (!hasMoreTokens())
               {
                  yytext = s;
                  yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                  return tok;
               }

               String interval = peekToken();
               StringBuffer intervalLiteral = new StringBuffer();
               boolean optionalSign = false;
               // A leading minus sign is kept in the literal, and it makes the literal required
               // even if a quote does not follow.
               if (interval.equals("-"))
               {
                  optionalSign = true;
                  interval = nextToken();
                  intervalLiteral.append(interval);
                  ignoreWhiteSpace();
                  hasMoreTokens();
                  interval = peekToken();
               }

               if (!(interval.equals("'")) && !(optionalSign))
               {
                  yytext = s;
                  yylval = factory.getKeyWord(s, tokenStart, tokenStart + s.length());
                  return tok;
               }
               errorPos = parsePos;
               interval = nextToken();
               intervalLiteral.append(interval);

               hasMoreTokens();
               StringBuffer intervalStringBuf = new StringBuffer();

               interval = nextToken();
               ignoreWhiteSpace();
               // Everything up to the next quote is collected as the interval value. The loop does
               // not check for end of input.
               while (!interval.equals("'"))
               {
                  intervalStringBuf.append(interval);
                  hasMoreTokens();
                  interval = nextToken();
               }
               String intervalString = intervalStringBuf.toString();

               intervalLiteral.append(intervalString);
               intervalLiteral.append(interval);

               ignoreWhiteSpace();
               intervalLiteral.append(" ");
               errorPos = -1;

               hasMoreTokens();

               interval = nextToken();
               StringBuffer intervalQualifierBuf = new StringBuffer(interval);
               // Only these start units can take a TO clause. When no TO follows, parsePos is
               // restored so the next token is read again on the next call.
               if (interval.equalsIgnoreCase("YEAR") || interval.equalsIgnoreCase("DAY") || interval.equalsIgnoreCase("HOUR") || interval.equalsIgnoreCase("MINUTE"))
               {
                  if (hasMoreTokens())
                  {
                     int rememberPos = parsePos;
                     ignoreWhiteSpace();
                     if (hasMoreTokens())
                     {
                        interval = peekToken();
                        if (interval.equalsIgnoreCase("TO"))
                        {
                           nextToken();
                           intervalQualifierBuf.append(" ");
                           intervalQualifierBuf.append(interval);
                           intervalQualifierBuf.append(" ");

                           ignoreWhiteSpace();
                           hasMoreTokens();
                           interval = nextToken();
                           intervalQualifierBuf.append(interval);
                        }
                        else
                        {
                           parsePos = rememberPos; // backtrack if 'TO' not
                                                        // present
                        }
                     }
                  }
               }

               String intervalQualifier = intervalQualifierBuf.toString();

               // try parsing the value according to the qualifier; failures are ignored

               if (intervalQualifier.equalsIgnoreCase("YEAR"))
               {
                  try
                  {
                     Integer.parseInt(intervalString);
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
               }
               else if (intervalQualifier.equalsIgnoreCase("YEAR TO MONTH"))
               {
                  // For YEAR TO MONTH the value has to contain '-'. If it does not, indexOf
                  // returns -1 and substring throws.
                  int dash = intervalString.indexOf("-");
                  String year = intervalString.substring(0, dash);
                  String month = intervalString.substring(dash + 1);

                  try
                  {
                     Integer.parseInt(year);
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
                  try
                  {
                     Integer.parseInt(month);
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
               }
               else if (intervalQualifier.equalsIgnoreCase("MONTH"))
               {
                  try
                  {
                     Integer.parseInt(intervalString);
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
               }
               else if (intervalQualifier.equalsIgnoreCase("DAY"))
               {
                  try
                  {
                     Integer.parseInt(intervalString);
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
               }
               else if (intervalQualifier.equalsIgnoreCase("DAY TO HOUR")
                  || intervalQualifier.equalsIgnoreCase("DAY TO MINUTE")
                  || intervalQualifier.equalsIgnoreCase("DAY TO SECOND"))
               {
               }

               else if (intervalQualifier.equalsIgnoreCase("HOUR"))
               {
                  try
                  {
                     Integer.parseInt(intervalString);
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
               }

               else if (intervalQualifier.equalsIgnoreCase("HOUR TO MINUTE"))
               {
                  // For HOUR TO MINUTE the value has to contain ':'. If it does not, substring
                  // throws in the same way.
                  int colon = intervalString.indexOf(":");
                  String hour = intervalString.substring(0, colon);
                  String minute = intervalString.substring(colon + 1);

                  try
                  {
                     Integer.parseInt(hour);
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
                  try
                  {
                     Integer.parseInt(minute);
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
               }

               else if (intervalQualifier.equalsIgnoreCase("HOUR TO SECOND"))
               {

               }

               else if (intervalQualifier.equalsIgnoreCase("MINUTE"))
               {
                  try
                  {
                     Integer.parseInt(intervalString);
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
               }
               else if (intervalQualifier.equalsIgnoreCase("MINUTE TO SECOND"))
               {

               }
               else if (intervalQualifier.equalsIgnoreCase("SECOND"))
               {
                  try
                  {
                     (new Double(intervalString)).doubleValue();
                  }
                  catch (NumberFormatException nfe)
                  {
                  }
               }
               else
               {
                  factory.getTranslatedString("ESQL0030");
                  (new Object[1])[0] = intervalQualifier;
               }

               intervalLiteral.append(intervalQualifier);
               yytext = intervalLiteral.toString();
               tok = 427;
               // The interval node's end offset uses the literal length, which counts the sign,
               // both quotes, one space and the qualifier.
               yylval = factory.getInterval(intervalQualifier, tokenStart, tokenStart + intervalLiteral.length());
               return tok;

               /* ---- End of state 6 ------------------------------- */
            }

            // Unknown states loop back without consuming input. Only states 0 to 6 are ever set in
            // this method.
            default:
               continue;
         }
      }
   }

SyntaxNode yyval;

static final short yysindex[] = new short[1326];

static final short yyrindex[] = new short[1326];
static final short yycheck[] = new short[26090];			// controls labels on defintions

private void dateError() {
	
}

private void timeError() {
	
}

private void timestampError() {
	
}

protected void yyerror(String s) {
	// this package's factory collects the parse problems: a syntax error is message 0 at the
	// position being read
	factory.addError(factory.getParseProblem(parsePos, 0, 2));
}


public final void setParseString(String s, int startOffset, int length, ISyntaxNodeFactory factory) {
	this.factory = factory;
	// A fresh node stack is started before any input is read, so nodes from an earlier parse are
	// not reused.
	this.factory.newStack();
	
	parseString = s;
	parseStringLength = length;
	parsePos = startOffset;
	startPos = startOffset;
	errorPos = -1;
	// Each call starts a new error list, so errors from an earlier string are dropped.
	sqlErrors = new Vector();
	factory.setSqlParser(this);
}

public void clearErrors() {
	sqlErrors.clear();
}

public final void setParseString(String s, ISyntaxNodeFactory factory) {
	// The whole string is parsed from offset zero.
	setParseString(s, 0, s.length(), factory);
}

public SqlParser() {
	factory = null;
}

public final void setDebug(boolean debug) {
	yydebug = debug;
}

public final void setVerbose(boolean debug) {
	yydebug = debug;
	verbose = debug;
}

public final SyntaxNode parse() {
	
	// The code assist switches are reset before every parse so that state left over from an
	// earlier parse does not change how identifiers are tokenized.
	identifier_ca_label = false;
	identifier_ca_off_declare = false;
	identifier_ca_off_routine = false;
	
	keywordMatching = true;
	try {
		yyparse();
		return yyval;
	}
	catch (Exception e) {
		// a failed parse yields no tree
	}
	
	return null;
}

public Vector getSqlErrors() {
	return sqlErrors;
}

/**
 * The parse is run in code assist mode against the whole string, and the state recorded in
 * tmpState during that run is returned.
 */
public int getCurrentState(String parseString, int offset) {
	docOffset = offset;
	codeassist = true;
	curState = 0;
	setState = 0;
	
	setParseString(parseString, 0, parseString.length(), new DefaultSyntaxNodeFactory());   
	parse(); 
	
	int state = tmpState;
	return state; 
	
}

public Vector getKeywordsFromState() {
	// builds, for every parser state, the list of keywords valid in that state.
	int numStates = SqlParser.yysindex.length;
	
	Vector states = new Vector();
	for (int i = 0; i < numStates; i++) {
		Vector validKeywordList = new Vector();
		// Each state is probed twice, once through its shift base in yysindex and once through its
		// reduce base in yyrindex, so a keyword valid in both may appear twice in the list.
		for (int j = 257; j < 449; j++) { // token values run from 257 to 448
			int yysn = yysindex[i];
			filterKeywords(yysn, j, validKeywordList);
			int yyrn = yyrindex[i];
			filterKeywords(yyrn, j, validKeywordList);
		}
		states.add(validKeywordList);
	}
	return states;
}

public static Vector getTokensFromState() {
	// builds, for every parser state, the list of tokens valid in that state.
	int numStates = SqlParser.yysindex.length;
	
	Vector states = new Vector();
	for (int i = 0; i < numStates; i++) {
		Vector validKeywordList = new Vector();
		for (int j = 257; j < 449; j++) { // token values run from 257 to 448
			int yysn = yysindex[i];
			validKeywordList.addAll(getTokens(yysn, j));
			int yyrn = yyrindex[i];
			validKeywordList.addAll(getTokens(yyrn, j));
		}
		states.add(validKeywordList);
	}
	return states;
}

/**
 * Examines the token identified by the parameter token for validity against the state identified by the parameter index.  
 * @param index index of state to check against
 * @param token token index to check for validity
 */
protected void filterKeywords(int index, int token, Vector validKeywordList) {
	// A zero base means the state has no shift or reduce entries keyed on a token, so nothing is
	// added.
	if (index != 0) { //non-zero index means that we have something to work with.
		// Adding the token to a non-zero state base gives a slot in yycheck, and the token is
		// legal in that state only when yycheck holds the same token there; the bounds test keeps
		// the sum inside the 26090-entry table.
		if ((index += token) >= 0 && index <= 26089) { //upper bound of the yycheck table	
			//from previous instructions, index is now a token value.
			if (SqlParser.yycheck[index] == token) { //if value at that position in parser equals the token, there is a match
				boolean isPunctuation = false;
				for (int k = 0; k < punctuationTokens.length; k++) {
					if (token == punctuationTokens[k]) { //if the token happens to be punctuation, reject the match
						isPunctuation = true;
					}
				}
				if (!isPunctuation) {
					String tokenName = yyname[token];
					// Literal tokens are left out because a literal is not a keyword that could be
					// offered for completion.
					if (!tokenName.endsWith("LITERAL")) {
						validKeywordList.add(yyname[token]);
					}
				} else {
					isPunctuation = false;
				}
			}
		}
	}
}

/**
 * Examines the token identified by the parameter token for validity against the state identified by the parameter index.  
 * @param index index of state to check against
 * @param token token index to check for validity
 */
protected static Vector getTokens(int index, int token) {
	Vector tokens = new Vector();
	if (index != 0) { //non-zero index means that we have something to work with.
		if ((index += token) >= 0 && index <= 26089) { //upper bound of the yycheck table	
			//from previous instructions, index is now a token value.
			if (SqlParser.yycheck[index] == token) { //if value at that position in parser equals the token, there is a match
				String tokenName = yyname[token];
				if (!tokenName.endsWith("LITERAL")) {
					tokens.add(yyname[token]);
				}
			}
		}
	}
	return tokens;
}

/**
 * The checks run in a fixed order, so the label definition flag wins over namespace, schema and
 * label assist, and those win over the DECLARE and routine switches.
 */
private int getIdentifierToken() {
	if (identifier_label_def) {
		identifier_label_def = false;
		// A label definition is reported only once; the flag is cleared here, so the next
		// identifier falls through to the other checks.
		return 444;
	}
	if (identifier_ca_namespace) {
		return 441;
	}
	if (identifier_ca_schema) {
		return 442;
	}
	if (identifier_ca_label) {
		return 440;
	}
	if (identifier_ca_off_declare
		|| identifier_ca_off_routine){
		return 443;
	}
	
	// Like the label definition flag, this one is consumed by a single identifier.
	if (updateIdentifierCa) {
		updateIdentifierCa = false;
		return 445;
	}
	return 439;
}

public static Collection getExprListBuiltInFunctionNames() {
	return fSimpleFunctionNames;
}

void yylexdebug(int state, int ch) {
	String s = null;
	if (ch < 0) {
		ch = 0;
	}
	// Token values stop at 448, so any value above 449 has no name and is reported as an illegal
	// symbol; negative values are treated as zero first.
	if (ch <= 449) {
		s = yyname[ch];
	}
	if (s == null) {
		s = "illegal-symbol";
	}
	debug("state " 
		  + state 
		  + ", reading "
		  + ch 
		  + " (" 
		  + s
		  + ")");
}        //do I want debug output?
  	int yynerrs;            //number of errors so far
  	int yyerrflag;          //was there an error?
  	int yychar;             //the semantic value of the lookahead symbol

    /**
     * These are rule-indexed tables covering rules 0..623. yylhs gives each rule's left-hand
     * nonterminal and yylen its right-hand length.
     */
    static final short[] yylhs = new short[624];
    static final short[] yylen = new short[624];
    /**
     * These are state-indexed tables covering states 0..1325. Per state they hold the default
     * reduction, the shift base and the reduce base.
     */
    static final short[] yydefred = new short[1326];
    /**
     * These are nonterminal-indexed tables covering 145 nonterminals. yygindex is the goto base
     * and yydgoto the default goto target.
     */
    static final short[] yydgoto = new short[145];
    static final short[] yygindex = new short[145];
    /**
     * yytable and yycheck are parallel and must keep the same length. Every bounds test in yyparse
     * uses 26089, the last valid index of both.
     */
    static final short[] yytable = new short[26090];

	//###############################################################
	// method: yyparse : parse input and execute indicated items
	//###############################################################
int yyparse()
{
    boolean doaction;
    init_stacks();
    yynerrs = 0;
    yyerrflag = 0;
    int yyn = 0;
    // A negative yychar means no lookahead is held. The inner loop calls yylex only when yychar <
    // 0. Every consumed token therefore resets yychar to -1 so that the next token is read on
    // demand.
    yychar = -1;              //impossible char forces a read
    int yystate = 0;            //initial state
    state_push(yystate);   //save it
    while (true) //until parsing is done, either correctly, or w/error
      {
      doaction=true;
      if (yydebug) debug("loop");
      //#### NEXT ACTION (from reduction table)
        yyn = yydefred[yystate];
        // yydefred holds the default reduction for a state. A non-zero entry reduces without
        // looking at the lookahead. Zero means the lookahead decides between shift, reduce and
        // error.
        while (yyn == 0) {
          if (yydebug) debug("yyn:"+yyn+"  state:"+yystate+"  char:"+yychar);
          //#### NEXT TOKEN
          if (yychar < 0)       //we want a char?
            {
              yychar = yylex();  //get next token
              //#### ERROR CHECK ####
              if (yychar < 0)    //it it didn't work/error
                {
                  // The lexer signals failure with a negative value. It is mapped to 0, the
                  // end-of-input code, so the table lookups never index with a negative token. At
                  // the top level, 0 is also the only code that lets the parse finish.
                  yychar = 0;      //change it to default string (no -1!)
                  if (yydebug)
                    yylexdebug(yystate,yychar);
                }
            }//yychar<0
            yyn = yysindex[yystate];  //get amount to shift by (shift index)
            if (yyn != 0){
              // The shift index is a base offset for this state. Adding the token code gives a
              // slot in the packed tables. The slot counts only if it lies within 0..26089, the
              // last index of yytable and yycheck, and yycheck at that slot holds the same token.
              // Otherwise the slot belongs to another state, and the shift does not apply.
              if ((yyn += yychar) >= 0 && yyn <= 26089 && yycheck[yyn] == yychar)
                {
                  if (yydebug)
                    debug("state "+yystate+", shifting to state "+yytable[yyn]);
                  //#### NEXT STATE ####
                  yystate = yytable[yyn];//we are in a new state
                  state_push(yystate);   //save it
                  val_push(yylval);      //push our lval as the input for next rule
                  yychar = -1;           //since we have 'eaten' a token, say we need another
                  // yyerrflag counts down from 3 with each token shifted after an error. A new
                  // syntax error is reported only once it has reached 0, so a cascade of errors
                  // right after one mistake yields a single message.
                  if (yyerrflag > 0)     //have we recovered an error?
                    --yyerrflag;        //give ourselves credit
                  // A shift runs no semantic action. doaction is cleared so that the code after
                  // the loop skips the switch and the stack reduction.
                  doaction=false;        //but don't process yet
                  break;   //quit the yyn=0 loop
                }
            }

            yyn = yyrindex[yystate];  //reduce
          // Reduce lookup uses the same packed-table test as the shift lookup, but starts from
          // yyrindex. A zero index means this state has no token-specific reduce, so control falls
          // through to error recovery.
          if ((yyn != 0) && (yyn += yychar) >= 0 && yyn <= 26089 && yycheck[yyn] == yychar)
            {
              if (yydebug) debug("reduce");
              //#### REDUCE ####
              yyn = yytable[yyn];
              doaction=true; //get ready to execute
              break;         //drop down to actions
            }
          else //ERROR RECOVERY
            {
              // A syntax error is counted and reported only when no recovery is in progress. While
              // yyerrflag is above 0, later failures are absorbed silently.
              if (yyerrflag==0)
                {
                  yyerror("syntax error");
                  yynerrs++;
                }
              // Below 3 means this is a fresh error, or at least one token has been shifted since
              // the last one. Values 1 and 2 enter this branch as well. In that case the state
              // stack is unwound to find a state that accepts the error token. With yyerrflag
              // already at 3, no token has been shifted since the last error, so the lookahead
              // token is thrown away instead.
              if (yyerrflag < 3) //low error count?
                {
                  // Setting the flag to 3 means three real tokens must be shifted before another
                  // error is reported.
                  yyerrflag = 3;
                  while (true)   //do until break
                    {
                      // If every state has been popped, no enclosing construct can absorb the
                      // error. The parse then fails with return value 1 instead of reading below
                      // the stack.
                      if (stateptr<0)   //check for under & overflow here
                        {
                          yyerror("stack underflow. aborting...");
                          return 1;
                        }
                      // Token code 256 is the error token. This looks for a state on the stack
                      // that has a shift on it, which is where grammar rules containing error take
                      // over.
                      yyn = yysindex[state_peek(0)];
                      //256 is the error token
                      if ((yyn != 0) && (yyn += 256) >= 0 &&
                          yyn <= 26089 && yycheck[yyn] == 256)
                        {
                          if (yydebug)
                            debug("state "+state_peek(0)+", error recovery shifting to state "+yytable[yyn]+" ");
                          yystate = yytable[yyn];
                          state_push(yystate);
                          // The error token has no semantic value of its own. The current yylval
                          // is pushed so that the value stack stays the same depth as the state
                          // stack. Rules that match error can then still call val_peek on that
                          // position.
                          val_push(yylval);
                          doaction=false;
                          break;
                        }
                      else
                        {
                          if (yydebug)
                            debug("error recovery discarding state "+state_peek(0)+" ");
                          // This underflow check is made again just before popping, so a pop never
                          // runs on an empty stack.
                          if (stateptr<0)   //check for under & overflow here
                            {
                              yyerror("Stack underflow. aborting...");
                              return 1;
                            }
                          // The state and value stacks are always popped together. Popping only
                          // one would shift every later val_peek offset by one.
                          state_pop();
                          val_pop();
                        }
                    }
                }
              else            //discard this token
                {
                  // At end of input, discarding the token cannot make progress. The parse aborts
                  // with 1 instead of looping forever on token 0.
                  if (yychar == 0)
                    return 1; //yyabort
                  if (yydebug)
                    {
                      String s = null;
                      // yyname covers token codes 0..449 only. Larger codes, or codes with no
                      // name, are printed as illegal-symbol.
                      if (yychar <= 449) s = yyname[yychar];
                      if (s == null) s = "illegal-symbol";
                      debug("state "+yystate+", error recovery discards token "+yychar+" ("+s+")");
                    }
                  // Dropping the lookahead forces a fresh yylex call on the next pass. The parser
                  // stays in the same state until a token it can use arrives.
                  yychar = -1;  //read another
                }
              // After recovery yystate may have changed. The inner loop must test the default
              // reduction of the new state before trying the next token.
              yyn = yydefred[yystate];  //look up the default action of the current state again
            }//end error recovery
        }//yyn=defred[yystate]
        // doaction is false after a shift or an error-token shift. Only a reduction, found either
        // through yydefred or through the reduce table, runs an action.
        if (doaction)   //any reason not to?
          {
        // yylen gives the number of symbols on the right-hand side of the rule. That is how many
        // state and value entries the reduction removes.
        int yym=yylen[yyn];          //get count of terminals on rhs
        if (yydebug)
          debug("state "+yystate+", reducing "+yym+" by rule "+yyn+" ("+yyrule[yyn]+")");
        // By default the rule's value is its first right-hand symbol. For a rule of length 3 this
        // is val_peek(2). Actions below overwrite it. Empty rules leave yyval as it was from the
        // previous reduction.
        if (yym>0)                 //if count of rhs not 'nil'
          yyval = val_peek(yym-1); //get current semantic value
        // Inside each action, val_peek(k) is the k-th value from the top. For a rule with n
        // symbols, val_peek(n-1) is the leftmost symbol and val_peek(0) is the rightmost. A node
        // usually spans from getTokenStart of the leftmost value to getTokenEnd of the rightmost.
        switch(yyn)
          {
//########## USER-SUPPLIED ACTIONS ##########
case 1:
{
		// The resource spans only its own body value. Nothing around it, at the top or the bottom
		// of the stack, contributes to the span.
		yyval = factory.getESQLResource(null, val_peek(1),null, val_peek(1).getTokenStart(), val_peek(1).getTokenEnd());
	}

break;
case 2:
{
		// A resource built from a body and a trailing part spans from the first to the last of the
		// two. For example, a start of 10 and an end of 250 give the range 10..250.
		yyval = factory.getESQLResource(null, val_peek(2),val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 3:
{
		yyval = factory.getESQLResource(null, val_peek(3),val_peek(0), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 4:
{
		// Only the trailing part is present here, so it supplies both ends of the span.
		yyval = factory.getESQLResource(null, null,val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 5:
{
		yyval = factory.getESQLResource(val_peek(0), null,null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 6:
{
		yyval = factory.getESQLResource(val_peek(3), val_peek(1),null, val_peek(3).getTokenStart(), val_peek(1).getTokenEnd());
	}

break;
case 7:
{
		yyval = factory.getESQLResource(val_peek(4), val_peek(1),null, val_peek(4).getTokenStart(), val_peek(1).getTokenEnd());
	}

break;
case 8:
{
		yyval = factory.getESQLResource(val_peek(4), val_peek(2),val_peek(0), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 9:
{
		yyval = factory.getESQLResource(val_peek(5), val_peek(2),val_peek(0), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 10:
{
		yyval = factory.getESQLResource(val_peek(5), val_peek(3),val_peek(0), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 11:
{
		yyval = factory.getESQLResource(val_peek(2), null,null, val_peek(2).getTokenStart(), val_peek(2).getTokenEnd());
	}

break;
case 12:
{
		yyval = factory.getESQLResource(val_peek(5), val_peek(3),null, val_peek(5).getTokenStart(), val_peek(3).getTokenEnd());
	}

break;
case 13:
{
		yyval = factory.getESQLResource(null, val_peek(3),null, val_peek(3).getTokenStart(), val_peek(3).getTokenEnd());
	}

break;
case 14:
{
		yyval = factory.getESQLResource(val_peek(6), val_peek(3),val_peek(0), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 15:
{
		yyval = factory.getESQLResource(val_peek(1), null, val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 16:
{
		yyval = factory.getESQLResource(val_peek(2), null, val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 17:
{
		SyntaxNode errToken = val_peek(1);
		// The value in the error position can be null. A null value has no token range, so the
		// resource falls back to the empty span 0..0.
		if (errToken != null) {
			yyval = factory.getESQLResource(null, null, null, val_peek(1).getTokenStart(), val_peek(1).getTokenEnd());
		}else {
			yyval = factory.getESQLResource(null, null, null, 0, 0);
		}
	}

break;
case 18:
{
		// No source symbol is available for this resource, so it gets the fixed span 0..0.
		yyval = factory.getESQLResource(null, null, null, 0, 0);
	}

break;
case 19:
{
		// These two mid-rule actions bracket a region of the grammar. identifier_ca_namespace is
		// true only between them, and each begin action must be matched by its end action.
		identifier_ca_namespace = true;
	}

break;
case 20:
{
		identifier_ca_namespace = false;
	}

break;
case 21:
{
		val_peek(0);
		// The contents list is built left-recursively. Each reduction adds one item to the list
		// held in val_peek(1), and the span grows to end at the new item.
		yyval = factory.getEsqlContents((EsqlContents)val_peek(1), val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		// startPos moves to the current position after each finished construct. Nearly every
		// action that builds a complete statement does the same.
		startPos = parsePos;
	}

break;
case 22:
{
		val_peek(0);
		yyval = factory.getEsqlContents(null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 23:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 24:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 25:
{
		yyval = factory.getCompaundStatement(null, null, val_peek(0), null, null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;	
	}

break;
case 26:
{
		yyval = val_peek(0);
	}

break;
case 27:
{
		yyval = val_peek(0);
	}

break;
case 28:
{
		yyval = val_peek(0);
	}

break;
case 29:
{
		// The module's start token sits 6 symbols below the top, but its contents are taken from
		// val_peek(3). The span runs from that first keyword to the final symbol.
		yyval = factory.getDatabaseModuleDefinition(val_peek(3), null, val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 30:
{
		yyval = factory.getDatabaseModuleDefinition(val_peek(4), val_peek(3), val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 31:
{
		yyval = factory.getDatabaseModuleDefinition(val_peek(4), null, val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 32:
{
		// In this form the span ends at val_peek(1), not at the last symbol.
		yyval = factory.getDatabaseModuleDefinition(val_peek(2), val_peek(1), val_peek(5).getTokenStart(), val_peek(1).getTokenEnd());
		startPos = parsePos;
	}

break;
case 33:
{
		yyval = factory.getComputeModuleDefinition(val_peek(3), null, val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 34:
{
		yyval = factory.getComputeModuleDefinition(val_peek(4), val_peek(3), val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 35:
{
		yyval = factory.getComputeModuleDefinition(val_peek(4), null, val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 36:
{
		yyval = factory.getComputeModuleDefinition(val_peek(2), val_peek(1), val_peek(5).getTokenStart(), val_peek(1).getTokenEnd());
		startPos = parsePos;
	}

break;
case 37:
{
		yyval = factory.getFilterModuleDefinition(val_peek(3), null, val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 38:
{
		yyval = factory.getFilterModuleDefinition(val_peek(4), val_peek(3), val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 39:
{
		yyval = factory.getFilterModuleDefinition(val_peek(4), null, val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 40:
{
		yyval = factory.getFilterModuleDefinition(val_peek(2), val_peek(1), val_peek(5).getTokenStart(), val_peek(1).getTokenEnd());
		startPos = parsePos;
	}

break;
case 41:
{
			yyval = factory.getModuleContents((ModuleContents)val_peek(1), (Expression)val_peek(0),
				val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 42:
{
			yyval = factory.getModuleContents((ModuleContents)val_peek(1), (Expression)val_peek(0),
				val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 43:
{
			yyval = factory.getModuleContents(null, (Expression) val_peek(0),
				val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 44:
{
			yyval = factory.getModuleContents(null, (Expression)val_peek(0),
				val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 45:
{
	  		yyval = factory.getRoutine(val_peek(4), val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	  		startPos = parsePos;

		}

break;
case 46:
{
			yyval = factory.getRoutine(val_peek(1), val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 47:
{
			yyval = factory.getRoutine(val_peek(2), val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 48:
{
			yyval = factory.getRoutine(val_peek(2), val_peek(0), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 49:
{
			yyval = factory.getRoutine(null, val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 50:
{
			// This rule yields only a problem node. It keeps just the span from val_peek(2) to
			// val_peek(0), so that a routine that fails to parse still occupies its place.
			yyval = factory.getRoutineProblem( val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 51:
{
		yyval = factory.getRoutineSignature((Identifier)val_peek(4), null, (KeyWord)val_peek(0), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 52:
{
			yyval = factory.getRoutineSignature((Identifier)val_peek(3), null, null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	   	}

break;
case 53:
{
			yyval = factory.getRoutineSignature((Identifier)val_peek(5), (ParamDeclList)val_peek(3), (KeyWord)val_peek(0), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 54:
{
			yyval = factory.getRoutineSignature((Identifier)val_peek(4), (ParamDeclList)val_peek(2), null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 55:
{
			yyval = factory.getRoutineSignature((Identifier)val_peek(5), null, (KeyWord)val_peek(0), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 56:
{
			yyval = factory.getRoutineSignature((Identifier)val_peek(4), null, null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 57:
{
			yyval = factory.getRoutineSignature((Identifier)val_peek(2), null, null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 58:
{
			yyval = factory.getRoutineSignature((Identifier)val_peek(3), (ParamDeclList)val_peek(1), null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	   	}

break;
case 59:
{
			yyval = factory.getRoutineSignature((Identifier)val_peek(3), null, null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	   	}

break;
case 60:
{
			// No schema name is passed in these forms, only the span. The schema node is given a
			// name only in the form below.
			yyval = factory.getSchemaDeclaration(null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	   	}

break;
case 61:
{
			yyval = factory.getSchemaDeclaration(null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	   	}

break;
case 62:
{
			yyval = factory.getSchemaDeclaration(val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	   	}

break;
case 63:
{
			yyval = factory.getImportStatement(null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 64:
{
			yyval = factory.getImportStatement(val_peek(1), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 65:
{
		// Like the namespace pair above, these actions switch identifier_ca_schema on and off
		// around a region and must stay paired.
		identifier_ca_schema = true;
	}

break;
case 66:
{
		identifier_ca_schema = false;
	}

break;
case 67:
{
			yyval = factory.getPathList(val_peek(2), val_peek(0) , val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;			
		}

break;
case 68:
{
			yyval = factory.getPathList(null, val_peek(0) , val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;			
		}

break;
case 69:
{
			// The schema component list does not move startPos, unlike most list actions here.
			yyval = factory.getSchemaComponentList((SchemaComponentList)val_peek(2),(Identifier)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 70:
{
			yyval = factory.getSchemaComponentList(null,(Identifier)val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 71:
{
		    		yyval = factory.getResourceName(val_peek(2), val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		    		startPos = parsePos;
				}

break;
case 72:
{
		    		yyval = factory.getResourceName(null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		    		startPos = parsePos;
				}

break;
case 73:
{
			yyval = factory.getParamDeclList((ParamDeclList)val_peek(2), (ParamDecl)val_peek(0),
				val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 74:
{
			yyval = factory.getParamDeclList(null, (ParamDecl)val_peek(0),
				val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 75:
{
			yyval = factory.getParamDeclList((ParamDeclList)val_peek(2), (ParamDecl)val_peek(0),
				val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 76:
{
			yyval = factory.getParamDeclList(null, (ParamDecl)val_peek(0),
				val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 77:
{
			yyval = factory.getReferenceTypeList((ReferenceTypeList)val_peek(1), (ExpressionList)val_peek(0),
				val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	}

break;
case 78:
{
			yyval = factory.getReferenceTypeList(null, (ExpressionList)val_peek(0),
				val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	}

break;
case 79:
{
			yyval = factory.getParamDecl(null, val_peek(1), val_peek(0), null, null, null,
				val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 80:
{
			yyval = factory.getParamDecl(null, val_peek(2), val_peek(0), null, val_peek(1), null,
				val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 81:
{
			yyval = factory.getParamDecl(null, val_peek(1), null, null, val_peek(0), null,
				val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 82:
{
			yyval = factory.getParamDecl(null, val_peek(1), null, null, val_peek(0), null,
				val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 83:
{
			yyval = factory.getParamDecl(null, val_peek(2), val_peek(1), null, null, val_peek(0),
				val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 84:
{
			yyval = factory.getParamDecl(null, val_peek(3), val_peek(1), null, val_peek(2), val_peek(0),
				val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 85:
{
			yyval = factory.getParamDecl(null, val_peek(2), null, null, val_peek(1), val_peek(0),
				val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 86:
{
			yyval = factory.getParamDecl(null, val_peek(2), null, null, val_peek(1), val_peek(0),
				val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 87:
{
			yyval = factory.getParamDecl(null, val_peek(2), val_peek(1), val_peek(0), null, null,
				val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 88:
{
			// The node from the declaration is reused, not copied. The mode keyword is attached to
			// it, and its start is pulled back to the mode keyword so that the span includes IN,
			// OUT or INOUT.
			yyval = val_peek(0);
			((ParamDecl)yyval).setMode(val_peek(1)); //IN/OUT/INOUT
			if(yyval!=null && val_peek(0)!=null){
				yyval.setTokenStart(val_peek(1).getTokenStart());
			}
			startPos = parsePos;
		}

break;
case 89:
{
		yyval = factory.getCompaundStatement(null, val_peek(2), null, val_peek(1), null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;	
	}

break;
case 90:
{
		yyval = factory.getCompaundStatement(null, val_peek(3), null, null, null, val_peek(3).getTokenStart(), val_peek(1).getTokenEnd());
		startPos = parsePos;	
	}

break;
case 91:
{
		yyval = factory.getCompaundStatement(null, val_peek(3), val_peek(2), val_peek(1), null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;	
	}

break;
case 92:
{
		yyval = factory.getCompaundStatement(null, val_peek(2), val_peek(1), null, null, val_peek(2).getTokenStart(), val_peek(1).getTokenEnd());
		startPos = parsePos;	
	}

break;
case 93:
{
		SyntaxNode semiColon = val_peek(0);
		semiColon.getTokenEnd();
		// A labelled block carries its start label in val_peek(5) and its end label in
		// val_peek(1). The span runs from the start label to the final symbol.
		yyval = factory.getCompaundStatement(val_peek(5), val_peek(4), val_peek(3), val_peek(2), val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
		// The label check is wrapped so that any exception from it, including a failed cast to
		// Identifier, is only logged. The block node has already been built, so parsing goes on.
		try {
			String startLabel = ((Identifier)val_peek(5)).getId();
			String endLabel = ((Identifier)val_peek(1)).getId();
			factory.compareLabels(startLabel, endLabel);
		} catch (Exception e) {
			EsqlUtil.logError(e);
		}
		startPos = parsePos;
	}

break;
case 94:
{
		yyval = factory.getCompaundStatement(val_peek(4), val_peek(3), null, val_peek(2), val_peek(1), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		try {
			String startLabel = ((Identifier)val_peek(4)).getId();
			String endLabel = ((Identifier)val_peek(1)).getId();
			factory.compareLabels(startLabel, endLabel);
		} catch (Exception e) {
			EsqlUtil.logError(e);
		}
		startPos = parsePos;	
	}

break;
case 95:
{
		yyval = factory.getCompaundStatement(val_peek(5), val_peek(4), null, val_peek(2), val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;	
	}

break;
case 96:
{
		yyval = factory.getCompaundStatement(val_peek(4), val_peek(3), val_peek(2), val_peek(1), null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;	
	}

break;
case 97:
{
		yyval = factory.getCompaundStatement(null, null, val_peek(0), null, null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;	
	}

break;
case 98:
{
		yyval = factory.getCompaundStatement(null, null, val_peek(1), null, null, val_peek(1).getTokenStart(), val_peek(1).getTokenEnd());
		startPos = parsePos;	
	}

break;
case 99:
{

		yyval = val_peek(0);	
		startPos = parsePos;	
	}

break;
case 100:
{

		yyval = val_peek(0);	
		startPos = parsePos;	
	}

break;
case 101:
{
		yyval = val_peek(0);	
		startPos = parsePos;	
	}

break;
case 102:
{
		yyval = val_peek(0);	
		startPos = parsePos;	
	}

break;
case 103:
{
		yyval = val_peek(0);
		startPos = parsePos;		
	}

break;
case 104:
{
		yyval = factory.getUDRCall(val_peek(2), null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;		
	}

break;
case 105:
{
		yyval = factory.getUDRCall(val_peek(3), val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;		
	}

break;
case 106:
{
		yyval = factory.getStatementList((StatementList)val_peek(1), (CompaundStatement)val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		// Here startPos is set to the end of the statement just added, not to parsePos.
		startPos = val_peek(0).getTokenEnd();		
	}

break;
case 107:
{
		yyval = factory.getStatementList(null, (CompaundStatement)val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = val_peek(0).getTokenEnd();		
	}

break;
case 108:
{
			// These two actions push and pop a factory stack frame. They must stay paired so that
			// the frames nest the same way as the blocks they surround.
			factory.pushStackFrame(); 
		}

break;
case 109:
{
			factory.popStackFrame();
		}

break;
case 110:
{
			// Error rules produce an error expression covering the bad text, so that later nodes
			// still see a node in that position.
			yyval = factory.getErrorExpr(val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 111:
{
		identifier_ca_off_declare = false;
	}

break;
case 112:
{
		updateIdentifierCa = true;
	}

break;
case 113:
{
		updateIdentifierCa = false;
	}

break;
case 114:
{
			yyval = factory.getExternalProcedureCall(val_peek(4), val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;		
	}

break;
case 115:
{
		yyval = val_peek(1);
		// The inner node is reused, and its span is widened to take in the delimiters at
		// val_peek(2) and val_peek(0).
		yyval.setTokenStart(val_peek(2).getTokenStart());
		yyval.setTokenEnd	(val_peek(0).getTokenEnd());
			startPos = parsePos;		
	}

break;
case 116:
{
		yyval = val_peek(0);
		startPos = parsePos;		
	}

break;
case 117:
{
			yyval = factory.getPropagateStatement(val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	}

break;
case 118:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 119:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 120:
{
			yyval = factory.getErrorExpr(val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	}

break;
case 121:
{
		yyval = val_peek(0);
	}

break;
case 122:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 123:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 124:
{
			yyval = factory.getDetach((LeftValue)val_peek(1), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 125:
{
			yyval = factory.getAttach(val_peek(5), val_peek(3), val_peek(1), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 126:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 127:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 128:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 129:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 130:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 131:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 132:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 133:
{
		// The same factory call serves the expression form in case 385. setStatement marks this
		// node as the statement form.
		yyval = factory.getPassthru((CommaSepExprList)(val_peek(2)), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		((PassThru)yyval).setStatement();
		startPos = parsePos;		
	}

break;
case 134:
{
		yyval = factory.getEval((Expression)(val_peek(2)), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		((Eval)yyval).setStatement();
		startPos = parsePos;
	}

break;
case 135:
{
		yyval = factory.getMsgDelete(val_peek(2), val_peek(1), null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 136:
{
		yyval = factory.getMsgDelete(val_peek(3), val_peek(1), val_peek(2), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 137:
{
		yyval = factory.getMsgDelete(val_peek(3), val_peek(1), val_peek(2), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 138:
{
		yyval = factory.getMsgDelete(val_peek(3), val_peek(1), val_peek(2), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 139:
{
		yyval = factory.getMsgDelete(val_peek(3), val_peek(1), val_peek(2), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 140:
{
		// The insert span ends at val_peek(1), one symbol before the end of the rule.
		yyval = factory.getInsert((LeftValue)val_peek(9), null, (CommaSepExprList)val_peek(4), val_peek(11).getTokenStart(), val_peek(1).getTokenEnd());
		startPos = parsePos;
	}

break;
case 141:
{
		yyval = factory.getInsert((LeftValue)val_peek(14), (ColumnNameList)val_peek(9), (CommaSepExprList)val_peek(2), val_peek(16).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 142:
{
		yyval = factory.getDelete((LeftValue)val_peek(3), (Correlation)val_peek(2), (WhereClause) val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;		
	}

break;
case 143:
{
		yyval = factory.getDelete((LeftValue)val_peek(3), (Correlation)val_peek(2), null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;		
	}

break;
case 144:
{
		yyval = factory.getUpdate((LeftValue)val_peek(8), (Correlation)val_peek(6), (UpdateAssignmentList)val_peek(3), (WhereClause) val_peek(1), val_peek(9).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;		
	}

break;
case 145:
{
		yyval = factory.getUpdate((LeftValue)val_peek(8), (Correlation)val_peek(6), (UpdateAssignmentList)val_peek(3), null, val_peek(9).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;		
	}

break;
case 146:
{
		yyval = factory.getReturn((Expression)val_peek(1),val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 147:
{
		yyval = factory.getReturn(null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 148:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 149:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 150:
{
		yyval = factory.getDeclare(val_peek(3), val_peek(2), null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 151:
{
		yyval = factory.getDeclare(val_peek(1), null, null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 152:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 153:
{
		yyval = factory.getDeclare(val_peek(4), val_peek(2), val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 154:
{
		yyval = factory.getDeclare(val_peek(5), val_peek(3), null, val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 155:
{
		yyval = factory.getDeclare(val_peek(4), null, val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 156:
{
  			yyval = factory.getConstantDefinition(null, null, val_peek(5), val_peek(2), val_peek(1), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
  			startPos = parsePos;
 		}

break;
case 157:
{
  			yyval = factory.getConstantDefinition(null, val_peek(4), val_peek(5), null, val_peek(2), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
  			startPos = parsePos;
 		}

break;
case 158:
{
  			yyval = factory.getConstantDefinition(val_peek(2), null, val_peek(4), null, val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
  			startPos = parsePos;
 		}

break;
case 159:
{
			yyval = factory.getWhile(null, val_peek(7), val_peek(4), val_peek(8).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;
			}

break;
case 160:
{
			yyval = factory.getWhile(null, val_peek(4), val_peek(1), val_peek(5).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;
			}

break;
case 161:
{
			yyval = factory.getWhile(val_peek(10), val_peek(8), val_peek(5), val_peek(10).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;
			// Unlike in case 93, the label comparison here is not wrapped. An exception from the
			// cast or from compareLabels leaves this action.
			String startLabel = ((Identifier)val_peek(10)).getId();
			factory.compareLabels(startLabel, ((Identifier)val_peek(2)).getId());
			}

break;
case 162:
{
			yyval = factory.getErrorExpr(val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 163:
{
			yyval = factory.getErrorExpr(val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 164:
{
			yyval = factory.getWhile(null, val_peek(4), null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 165:
{
			yyval = factory.getWhile(null, val_peek(2), null, val_peek(3).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;
			}

break;
case 166:
{
			yyval = factory.getThrowStatement(val_peek(1), null,null,null,null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 167:
{
			yyval = factory.getThrowStatement(val_peek(2), val_peek(1),null,null,null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 168:
{
			yyval = factory.getThrowStatement(val_peek(3), val_peek(2),val_peek(1),null,null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 169:
{
			yyval = factory.getThrowStatement(val_peek(4), val_peek(3),val_peek(2),val_peek(1),null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 170:
{
			yyval = factory.getThrowStatement(val_peek(5), val_peek(4),val_peek(3),val_peek(2),val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 171:
{
			yyval = factory.getThrowQualifierClause(val_peek(0),null,null,null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 172:
{
			yyval = factory.getThrowQualifierClause(null, val_peek(0),null,null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 173:
{
			yyval = factory.getThrowQualifierClause(null, null, val_peek(1),null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 174:
{
			yyval = factory.getThrowQualifierClause(null, null, null,val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 175:
{
			yyval = factory.getThrowException(val_peek(1), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 176:
{
			yyval = factory.getThrowException(null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 177:
{
			yyval = factory.getIfThenElse(val_peek(7),val_peek(4), null,null,  val_peek(8).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 178:
{
			yyval = factory.getIfThenElse(val_peek(8),val_peek(5), val_peek(4),null,  val_peek(9).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 179:
{
			yyval = factory.getIfThenElse(val_peek(7),null, val_peek(4),null,  val_peek(8).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 180:
{
			yyval = factory.getIfThenElse(val_peek(6),null, null,null,  val_peek(7).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 181:
{
			yyval = factory.getIfThenElse(val_peek(11),val_peek(8), null,val_peek(4),  val_peek(12).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 182:
{
			yyval = factory.getIfThenElse(val_peek(12),val_peek(9), val_peek(8),val_peek(4),  val_peek(13).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 183:
{
			yyval = factory.getIfThenElse(val_peek(10),null, null,val_peek(4),  val_peek(11).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 184:
{
			yyval = factory.getIfThenElse(val_peek(7),null, null,val_peek(1),  val_peek(8).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 185:
{
			yyval = factory.getIfThenElse(val_peek(10),val_peek(7), null,null,  val_peek(11).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 186:
{
			yyval = factory.getIfThenElse(val_peek(9),null, null,null,  val_peek(10).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 187:
{
			yyval = factory.getIfThenElse(val_peek(4),val_peek(1), null,null,  val_peek(5).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 188:
{
			// The if-node ends at val_peek(2), not at the last symbol.
			yyval = factory.getIfThenElse(val_peek(3),null, null,null,  val_peek(4).getTokenStart(), val_peek(2).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 189:
{
			yyval = factory.getIfThenElse(val_peek(8),val_peek(5), null,val_peek(1),  val_peek(9).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 190:
{
			yyval = factory.getIfThenElse(val_peek(7),val_peek(4),null,null,val_peek(8).getTokenStart(), val_peek(3).getTokenEnd());
			startPos = parsePos;
			}

break;
case 191:
{
			yyval = factory.getIfThenElse(val_peek(6),null,null,null,val_peek(7).getTokenStart(), val_peek(3).getTokenEnd());
			startPos = parsePos;
			}

break;
case 192:
{
			yyval = factory.getIfThenElse(val_peek(5),null,null,null,val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 193:
{
			yyval = factory.getIfThenElse(val_peek(6),val_peek(3),null,null,val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 194:
{
			yyval = factory.getElseClauseList((ElseClauseList)val_peek(1), (ElseClause)val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 195:
{
			yyval = factory.getElseClauseList(null, (ElseClause)val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 196:
{
			yyval = factory.getElseClause(val_peek(2),val_peek(0),val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 197:
{
			yyval = factory.getElseClause(val_peek(1),null,val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 198:
{
			yyval = factory.getCaseStatement(val_peek(4), val_peek(3) ,null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;	
		}

break;
case 199:
{
			yyval = factory.getCaseStatement(null, val_peek(3),null,val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 200:
{
			yyval = factory.getCaseStatement(val_peek(6), val_peek(5) ,val_peek(3),val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;	
		}

break;
case 201:
{
			yyval = factory.getCaseStatement(null, val_peek(5),val_peek(3), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;	
		}

break;
case 202:
{
			yyval = factory.getElseClauseList((ElseClauseList)val_peek(1), (ElseClause)val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			 startPos = parsePos;
		}

break;
case 203:
{
			yyval = factory.getElseClauseList(null, (ElseClause)val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 204:
{
			yyval = factory.getElseClause(val_peek(2),val_peek(0),val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 205:
{
			yyval = factory.getForStatement(val_peek(7), val_peek(5), val_peek(3), val_peek(8).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;		
		}

break;
case 206:
{
			yyval = factory.getLoopStatement(val_peek(6), val_peek(4), val_peek(1), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			String startLabel = ((Identifier)val_peek(6)).getId();
			factory.compareLabels(startLabel, ((Identifier)val_peek(1)).getId());
			startPos = parsePos;
		}

break;
case 207:
{
			yyval = factory.getLoopStatement(val_peek(5), null, val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			String startLabel = ((Identifier)val_peek(5)).getId();
			factory.compareLabels(startLabel, ((Identifier)val_peek(1)).getId());
			startPos = parsePos;
		}

break;
case 208:
{
			yyval = factory.getLoopStatement(val_peek(5), val_peek(3), null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 209:
{
			yyval = factory.getLoopStatement(null, val_peek(3), null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 210:
{
		yyval = val_peek(1);
		startPos = parsePos;
		}

break;
case 211:
{
			yyval = factory.getRepeatStatement(val_peek(8), val_peek(1), val_peek(6), val_peek(4), val_peek(8).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		    String startLabel = ((Identifier)val_peek(8)).getId();
			factory.compareLabels(startLabel, ((Identifier)val_peek(1)).getId());
		}

break;
case 212:
{
			yyval = factory.getRepeatStatement(val_peek(7), val_peek(1), null, val_peek(4), val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		    String startLabel = ((Identifier)val_peek(7)).getId();
			factory.compareLabels(startLabel, ((Identifier)val_peek(1)).getId());
		}

break;
case 213:
{
			yyval = factory.getRepeatStatement(val_peek(8), val_peek(1), null, val_peek(4), val_peek(8).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		    String startLabel = ((Identifier)val_peek(8)).getId();
			factory.compareLabels(startLabel, ((Identifier)val_peek(1)).getId());
		}

break;
case 214:
{
			yyval = factory.getRepeatStatement(null, null, val_peek(5), val_peek(3),  val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 215:
{
			yyval = factory.getRepeatStatement(null, null, null, val_peek(3),  val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 216:
{
			yyval = factory.getRepeatStatement(null, null, null, val_peek(3),  val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 217:
{
			yyval = factory.getRepeatStatement(null, null, null, null,  val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 218:
{
			yyval = factory.getIterateStatement(val_peek(1), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 219:
{
			yyval = factory.getLeaveStatement(val_peek(1), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 220:
{
			yyval = factory.getCreate(val_peek(1),null,null,null,null,null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 221:
{
			yyval = factory.getCreate(val_peek(3),val_peek(1),null,null,null,null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 222:
{
			yyval = factory.getCreate(val_peek(2),null,val_peek(1),null,null,null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 223:
{
			yyval = factory.getCreate(val_peek(4),val_peek(2),val_peek(1),null,null,null, val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 224:
{
			yyval = factory.getCreate(val_peek(2),null,null,val_peek(1),null,null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 225:
{
			yyval = factory.getCreate(val_peek(4),val_peek(2),null,val_peek(1),null,null, val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 226:
{
			yyval = factory.getCreate(null,null,null,null,val_peek(1),null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 227:
{
			yyval = factory.getCreate(null,null,val_peek(1),null,val_peek(2),null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 228:
{
			yyval = factory.getCreate(null,null,null,null,val_peek(2),val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 229:
{
			yyval = factory.getCreate(null,null,val_peek(1),null,val_peek(3),val_peek(2), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 230:
{
			yyval = factory.getCreate(null,null,null,val_peek(1),val_peek(2),null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 231:
{
			yyval = factory.getCreate(null,null,null,val_peek(1),val_peek(3),val_peek(2), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 232:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 233:
{
			yyval = factory.getAssignment(null,null,null/*optOp*/,val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 234:
{
			yyval = factory.getAssignment((LeftValue)val_peek(3),null, (Expression)val_peek(1),val_peek(4).getTokenStart(), val_peek(0).getTokenEnd() );
			startPos = parsePos;
		}

break;
case 235:
{
			yyval = factory.getAssignment((LeftValue)val_peek(4),(KeyWord)val_peek(3), (Expression)val_peek(1),val_peek(5).getTokenStart(), val_peek(0).getTokenEnd() );
			startPos = parsePos;
		}

break;
case 236:
{
			 yyval = factory.getMove(null, val_peek(2), val_peek(1),  val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			 startPos = parsePos;
      }

break;
case 237:
{
		 yyval = factory.getMove(val_peek(1), val_peek(3), null,  val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		 startPos = parsePos;
      }

break;
case 238:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 239:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 240:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 241:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 242:
{
		yyval = factory.getQualifierExpression((KeyWord)val_peek(1), (Expression)val_peek(0),  val_peek(1).getTokenStart(), val_peek(0).getTokenEnd() );
			startPos = parsePos;
	}

break;
case 243:
{
	        Expression expression = factory.getNameClause(null, val_peek(0), null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			yyval = factory.getQualifierExpression((KeyWord)val_peek(1), expression,  val_peek(1).getTokenStart(), val_peek(0).getTokenEnd() );
			startPos = parsePos;
		}

break;
case 244:
{
			yyval = factory.getCreateOptions(null, null, val_peek(0),  val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 245:
{
			yyval = factory.getCreateOptions(null, null, val_peek(0),  val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 246:
{
			yyval = factory.getCreateOptions(val_peek(0), null, null,  val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 247:
{
			yyval = factory.getCreateOptions(val_peek(2), val_peek(1), val_peek(0),  val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 248:
{
			yyval = factory.getFieldSpecification(val_peek(2),val_peek(0),null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 249:
{
			yyval = factory.getFieldSpecification(val_peek(4),val_peek(2),val_peek(0), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 250:
{
		yyval = factory.getFrom((LeftValue)val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd()); 
		startPos = parsePos;
		}

break;
case 251:
{
		yyval = factory.getBitStreamParser(val_peek(1), null, null, null, null, null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 252:
{
		yyval = factory.getBitStreamParser(val_peek(2), null, null, null, null, null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 253:
{
		yyval = factory.getBitStreamParser(val_peek(5), val_peek(3), null, null, null, null, val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 254:
{
		yyval = factory.getBitStreamParser(val_peek(11), val_peek(9), val_peek(7), val_peek(5), val_peek(3), val_peek(1), val_peek(13).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 263:
{ 
		yyval = val_peek(0); 
		startPos = parsePos;
	}

break;
case 264:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 265:
{
		yyval = factory.getDynamicModifier(val_peek(0), null,  val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 266:
{
		yyval = factory.getDynamicModifier(val_peek(1), val_peek(0),  val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 267:
{
		yyval = factory.getDynamicModifier(val_peek(1), val_peek(0),  val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 268:
{
		yyval = factory.getDynamicModifier(val_peek(0), null,  val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 269:
{
		yyval = factory.getDynamicModifier(val_peek(1), val_peek(0),  val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 270:
{
		yyval = factory.getDynamicModifier(val_peek(1), val_peek(0),  val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 271:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 272:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 273:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 274:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 275:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 276:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 277:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 278:
{
		yyval = val_peek(1);
		((TypeNameSuffix)yyval).setFourthQualifier(val_peek(0));
		startPos = parsePos;
		}

break;
case 279:
{
		yyval = factory.getTypeNameSuffix(val_peek(0), null, null, null, null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 280:
{
		yyval = factory.getTypeNameSuffix(val_peek(1), val_peek(0), null, null, null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 281:
{
		yyval = factory.getTypeNameSuffix(val_peek(2), val_peek(1), val_peek(0), null, null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 282:
{
		yyval = factory.getTypeNameSuffix(null, null, null, null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 283:
{
		yyval = factory.getRepeatSuffix(val_peek(0), null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 284:
{
		yyval = factory.getRepeatSuffix(null, val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 285:
{
		yyval = factory.getRepeatSuffix(val_peek(1), val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 286:
{ 
		yyval = val_peek(0);  	
		startPos = parsePos;		
	 }

break;
case 287:
{ 
		yyval = val_peek(0);  	
		startPos = parsePos;		
	 }

break;
case 288:
{ 
     	yyval = val_peek(0);
		startPos = parsePos;	     	
	 }

break;
case 289:
{ 
		yyval = val_peek(0);  
		startPos = parsePos;		
	}

break;
case 290:
{ 
		yyval = val_peek(0);  
		startPos = parsePos;		
	 }

break;
case 291:
{ 
     	  yyval = val_peek(0);
		  startPos = parsePos;	    
		}

break;
case 292:
{
		yyval = val_peek(0);
		startPos = parsePos;	    
		}

break;
case 293:
{
		yyval  = val_peek(0) ;
		startPos = parsePos;
		}

break;
case 294:
{
		yyval = val_peek(0) ;
		startPos = parsePos;
		}

break;
case 295:
{ 
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 296:
{ 
							yyval = val_peek(0); 
		startPos = parsePos;
						}

break;
case 297:
{ 
						yyval = val_peek(0);
						startPos = parsePos;
						}

break;
case 298:
{
						yyval = val_peek(0);
						startPos = parsePos;
						}

break;
case 299:
{
			// This is the empty correlation. It has no path, and both ends are set to parsePos,
			// which gives a zero-length span at the current position.
			yyval = factory.getCorrelation(null, parsePos, parsePos);
			startPos = parsePos;
	}

break;
case 300:
{
			// The correlation name becomes a path-only left value. The correlation span starts at
			// the introducing keyword in val_peek(1).
			SyntaxNode leftValue = factory.getLeftValue(null, (PathComponentList)val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			yyval = factory.getCorrelation(leftValue, val_peek(1).getTokenStart(), leftValue.getTokenEnd());
			startPos = parsePos;
	}

break;
case 301:
{ 
			yyval = factory.getCommaSepExprList(null, (Expression)val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;			 
		}

break;
case 302:
{ 
			yyval = factory.getCommaSepExprList((CommaSepExprList)val_peek(2),(Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;			
		}

break;
case 303:
{
			yyval = factory.getColumnNameList(null, (Identifier)(val_peek(0)), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 304:
{
			yyval = factory.getColumnNameList((ColumnNameList)(val_peek(2)), (Identifier)(val_peek(0)), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 305:
{
			yyval = factory.getColumnNameList(null, (Identifier)(val_peek(0)), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 306:
{
			// The new column name is val_peek(1), and the span ends there, before the trailing
			// symbol.
			yyval = factory.getColumnNameList((ColumnNameList)(val_peek(4)), (Identifier)(val_peek(1)), val_peek(4).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;
		}

break;
case 307:
{
		yyval = val_peek(0);
	}

break;
case 308:
{
		yyval = val_peek(0);
	}

break;
case 309:
{
		yyval = val_peek(0);
	}

break;
case 310:
{
		yyval = val_peek(0);
	}

break;
case 311:
{
		yyval = val_peek(0);
	}

break;
case 312:
{
		yyval = val_peek(0);
	}

break;
case 313:
{
		yyval = val_peek(0);
	}

break;
case 314:
{
		yyval = val_peek(0);
	}

break;
case 315:
{
		yyval = val_peek(0);
	}

break;
case 316:
{
		yyval = val_peek(0);
	}

break;
case 317:
{
		yyval = val_peek(0);
	}

break;
case 318:
{
		yyval = val_peek(0);
	}

break;
case 319:
{
		yyval = val_peek(0);
	}

break;
case 320:
{
		yyval = val_peek(0);
	}

break;
case 321:
{
			// The identifier reuses the keyword's text and span. A keyword in an identifier
			// position therefore becomes an Identifier node.
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 322:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 323:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 324:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 325:
{
			// Function-name tokens are converted through getFunction, not getIdString. The cast
			// must match what the lexer puts on the stack for these tokens.
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 326:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 327:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 328:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 329:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 330:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 331:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 332:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 333:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 334:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 335:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 336:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 337:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 338:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 339:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 340:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 341:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 342:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 343:
{
			// If the cast or the factory call throws, the exception is logged. yyval then keeps
			// the default value set before the switch, which here is the token node itself.
			SyntaxNode node = val_peek(0);
			try{
				yyval = factory.getIdentifier(((KeyWord) node).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
	}

break;
case 344:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 345:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 346:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 347:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 348:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 349:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 350:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 351:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 352:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 353:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 354:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 355:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 356:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 357:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 358:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 359:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 360:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 361:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 362:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 363:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 364:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 365:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 366:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 367:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 368:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 369:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 370:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 371:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 372:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 373:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 374:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 375:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 376:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 377:
{ 
			yyval = factory.getUpdateAssignmentList(null, (LeftValue)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;			
		}

break;
case 378:
{ 
			// Each list entry after the first occupies 4 more symbols. The previous list sits at
			// val_peek(6), the target at val_peek(3) and the value at val_peek(0).
			yyval = factory.getUpdateAssignmentList((UpdateAssignmentList)val_peek(6), (LeftValue)val_peek(3), (Expression)val_peek(0), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos; 			
		}

break;
case 379:
{
			// This is the empty WHERE clause. It has a null expression, starts at parsePos and has
			// end -1. The select and from actions test getExpr for null, so that they never end
			// their span at -1.
			yyval = (SyntaxNode)factory.getWhereClause(null,parsePos, -1);
			startPos = parsePos;
		}

break;
case 380:
{
			yyval = factory.getWhereClause((Expression)val_peek(0),  val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 381:
{ 
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 382:
{ 
		 
		 // Parentheses around a whole condition are removed. The inner expression becomes the
		 // value, so the node for the parenthesised form does not reach this level.
		 if(val_peek(0) instanceof ContainedExpression) {
		 	ContainedExpression expr = (ContainedExpression)val_peek(0);
		 	yyval = expr.getExpression();
		} else
		 	yyval = val_peek(0);
		 
		startPos = parsePos;
		}

break;
case 383:
{
			yyval = factory.getOr((Expression)val_peek(2), (Expression)val_peek(0),  val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 384:
{
			yyval = factory.getAnd((Expression)val_peek(2), (Expression)val_peek(0),  val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 385:
{
		yyval = factory.getPassthru((CommaSepExprList)(val_peek(1)), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 386:
{
		yyval = factory.getEval((Expression)(val_peek(1)), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 387:
{
			yyval = factory.getUnaryNot((Expression)val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 388:
{
			yyval = factory.getUnaryPlus((Expression)val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 389:
{
			yyval = factory.getUnaryMinus((Expression)val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 390:
{
			yyval = factory.getIsNull((Expression)val_peek(2), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd()); 
			startPos = parsePos;
			}

break;
case 391:
{
			yyval = factory.getIsNotNull((Expression)val_peek(3), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 392:
{
				SyntaxNode expr = val_peek(2);
				SyntaxNode operand = val_peek(0); 
			    yyval = factory.getIsBoolean((Expression)expr, (Expression)operand, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	 			startPos = parsePos;
			}

break;
case 393:
{
			yyval = factory.getIsNotBoolean((Expression)val_peek(3), (BOOL)val_peek(0), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 394:
{
			yyval = factory.getIn((Expression)val_peek(4), (CommaSepExprList)val_peek(1), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 395:
{
			yyval = factory.getNotIn((Expression)val_peek(5), (CommaSepExprList)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 396:
{
			// The kind strings are passed exactly as spelled here. Code that receives them
			// compares against these exact strings.
			yyval = factory.getBetween("ASSYMETRIC", (Expression)val_peek(4), (Expression)val_peek(2), (Expression)val_peek(0), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 397:
{
			yyval = factory.getNotBetween("ASSYMETRIC", (Expression)val_peek(5), (Expression)val_peek(2), (Expression)val_peek(0), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 398:
{
			yyval = factory.getBetween("ASSYMETRIC", (Expression)val_peek(5), (Expression)val_peek(2), (Expression)val_peek(0), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 399:
{
			yyval = factory.getNotBetween("ASSYMETRIC", (Expression)val_peek(6), (Expression)val_peek(2), (Expression)val_peek(0), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 400:
{
			yyval = factory.getBetween("SYMETRIC", (Expression)val_peek(5), (Expression)val_peek(2), (Expression)val_peek(0), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 401:
{
			yyval = factory.getNotBetween("SYMETRIC", (Expression)val_peek(6), (Expression)val_peek(2), (Expression)val_peek(0), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 402:
{
			yyval = factory.getLike((Expression)val_peek(2), (Expression)val_peek(0), null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 403:
{
			yyval = factory.getNotLike((Expression)val_peek(3), (Expression)val_peek(0), null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 404:
{
			yyval = factory.getLike((Expression)val_peek(4), (Expression)val_peek(2), (Expression)val_peek(0), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 405:
{
			yyval = factory.getNotLike((Expression)val_peek(5), (Expression)val_peek(2), (Expression)val_peek(0), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 406:
{
			yyval = factory.getQuantified("ALL", (TableReferenceList)val_peek(3), (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 407:
{
			yyval = factory.getQuantified("ANY", (TableReferenceList)val_peek(3), (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 408:
{
			yyval = factory.getQuantified("SOME", (TableReferenceList)val_peek(3), (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 409:
{
			yyval = factory.getNotEqual((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd()); 
			startPos = parsePos;
			}

break;
case 410:
{
			yyval = factory.getLessThan((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 411:
{
			yyval = factory.getGreaterThan((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd()); 
			startPos = parsePos;
			}

break;
case 412:
{
			yyval = factory.getLessThanOrEqual((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 413:
{
			yyval = factory.getGreaterThanOrEqual((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 414:
{
			yyval = factory.getEqual((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd()); 
			startPos = parsePos;
			}

break;
case 415:
{
			yyval = factory.getConcatenate((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 416:
{
			yyval = factory.getPlus((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 417:
{
			yyval = factory.getMinus((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 418:
{
			yyval = factory.getTimes((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 419:
{
			yyval = factory.getDivide((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 420:
{
			yyval = factory.getIntervalExpression(val_peek(1), val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 421:
{
		yyval = factory.getTableReferenceList((TableReferenceList)val_peek(3), (LeftValue)val_peek(1),(Correlation)val_peek(0), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 422:
{
		yyval = factory.getTableReferenceList(null, (LeftValue)val_peek(1),(Correlation)val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 423:
{ 
		yyval = val_peek(0);
	}

break;
case 424:
{ 
		yyval = val_peek(0);
	}

break;
case 425:
{ 
		yyval = val_peek(0);
	}

break;
case 426:
{ 
		yyval = val_peek(0);
	}

break;
case 427:
{ 
		yyval = val_peek(0);
	}

break;
case 428:
{ 
		yyval = val_peek(0);
	}

break;
case 429:
{ 
		yyval = val_peek(0);
	}

break;
case 430:
{ 
			val_peek(3);
			yyval = factory.getExprListBuiltInFunction(val_peek(3), val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd()); 			
	}

break;
case 431:
{ 
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 432:
{ 
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 433:
{ 
		yyval = val_peek(0);
	}

break;
case 434:
{ 
		yyval = factory.getTrim((KeyWord)val_peek(4), (Expression)val_peek(3), (Expression)val_peek(1), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 435:
{ 
		yyval = factory.getTrim((KeyWord)val_peek(3), null, (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 436:
{ 
		yyval = factory.getTrim(null, (Expression)val_peek(3), (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 437:
{ 
		yyval = factory.getTrim(null, null, (Expression)val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 438:
{ 
		yyval = factory.getSubstring((Expression)val_peek(3), (Expression)val_peek(1), null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 439:
{
		yyval = factory.getSubstring((Expression)val_peek(5), (Expression)val_peek(3), (Expression)val_peek(1),  val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 440:
{
		yyval = factory.getOverlay((Expression)val_peek(5), (Expression)val_peek(3), (Expression)val_peek(1), null,  val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 441:
{
		yyval = factory.getOverlay((Expression)val_peek(7), (Expression)val_peek(5), (Expression)val_peek(3), (Expression)val_peek(1),  val_peek(9).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 442:
{ 
		yyval = val_peek(0);
	}

break;
case 443:
{ 
		yyval = val_peek(0);
	}

break;
case 444:
{ 
		yyval = val_peek(0);
	}

break;
case 445:
{ 
		yyval = val_peek(0);
	}

break;
case 446:
{ 
		yyval = val_peek(0);
	}

break;
case 447:
{ 
		yyval = val_peek(0);
	}

break;
case 448:
{ 
		yyval = val_peek(0);
	}

break;
case 449:
{ 
		yyval = factory.getPosition((Expression)val_peek(3), (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 450:
{ 
		yyval = factory.getPosition((Expression)val_peek(5), (Expression)val_peek(3), (Expression)val_peek(1), null, val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 451:
{ 
		yyval = factory.getPosition((Expression)val_peek(5), (Expression)val_peek(3), null, (Expression)val_peek(1), val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 452:
{ 
		yyval = factory.getPosition((Expression)val_peek(7), (Expression)val_peek(5), (Expression)val_peek(3), (Expression)val_peek(1), val_peek(9).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 453:
{ 
		yyval = factory.getExtract("YEAR", (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 454:
{ 
		yyval = factory.getExtract("MONTH", (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 455:
{ 
		yyval = factory.getExtract("DAY", (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 456:
{ 
		yyval = factory.getExtract("HOUR", (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 457:
{ 
		yyval = factory.getExtract("MINUTE", (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 460:
{ 
		yyval = val_peek(0);
	}

break;
case 461:
{ 
		yyval = val_peek(0);
	}

break;
case 462:
{ 
		yyval = factory.getExtract("SECOND", (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());

	}

break;
case 463:
{
		// TRUE maps to 1. Both of the next two forms map to 0.
		yyval = factory.getBOOL(1, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 464:
{
		yyval = factory.getBOOL(0, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 465:
{ 
		yyval = factory.getBOOL(0, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 466:
{ 
		yyval = val_peek(0);
	}

break;
case 467:
{ 
		yyval = val_peek(0);
	}

break;
case 468:
{ 
		yyval = val_peek(0);
	}

break;
case 469:
{ 
		yyval = val_peek(0);
	}

break;
case 470:
{ 
		yyval = val_peek(0);
	}

break;
case 471:
{ 
		yyval = factory.getCurrentDate(val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 472:
{ 
		yyval = factory.getCurrentTime(val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 473:
{ 
		yyval = factory.getCurrentTimestamp(val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 474:
{ 
		yyval = factory.getCurrentGMTDate(val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 475:
{ 
		yyval = factory.getCurrentGMTTime(val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 476:
{ 
		yyval = factory.getCurrentGMTTimestamp(val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 477:
{ 
		// The parenthesised inner node is reused, and its span is widened to take in both
		// delimiters.
		yyval = val_peek(1);
		yyval.setTokenStart(val_peek(2).getTokenStart());
		yyval.setTokenEnd(val_peek(0).getTokenEnd());
	}

break;
case 478:
{ 
		yyval = val_peek(0);
	}

break;
case 479:
{ 
		yyval = factory.getAsBitstreamFunction(val_peek(4), val_peek(2), val_peek(1), null, null, null,
				null, null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 480:
{ 
		yyval = factory.getAsBitstreamFunction(val_peek(5), val_peek(3), val_peek(2), val_peek(1), null, null,
				null, null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 481:
{ 
		yyval = factory.getAsBitstreamFunction(val_peek(6), val_peek(4), val_peek(3), val_peek(2), val_peek(1), null,
				null, null, val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 482:
{ 
		yyval = factory.getAsBitstreamFunction(val_peek(7), val_peek(5), val_peek(4), val_peek(3), val_peek(2), val_peek(1),
				null, null, val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 483:
{ 
		yyval = factory.getAsBitstreamFunction(val_peek(8), val_peek(6), val_peek(5), val_peek(4), val_peek(3), val_peek(2),
				val_peek(1), null, val_peek(8).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 484:
{ 
		yyval = factory.getAsBitstreamFunction(val_peek(9), val_peek(7), val_peek(6), val_peek(5), val_peek(4), val_peek(3),
				val_peek(2), val_peek(1), val_peek(9).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 485:
{ 
		yyval = factory.getAsBitstreamQualifier(val_peek(1), val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 486:
{ 
		yyval = factory.getAsBitstreamQualifier(val_peek(1), val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 487:
{ 
		yyval = factory.getAsBitstreamQualifier(val_peek(1), val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 488:
{ 
		yyval = factory.getAsBitstreamQualifier(val_peek(1), val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 489:
{ 
		yyval = factory.getAsBitstreamQualifier(val_peek(1), val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 490:
{ 
		yyval = factory.getAsBitstreamQualifier(val_peek(1), val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 491:
{ 
		yyval = val_peek(0);
	}

break;
case 492:
{ 
		yyval = val_peek(0);
	}

break;
case 493:
{ 
		// Unlike case 477, the parenthesised inner expression is wrapped in a ContainedExpression.
		// Case 382 unwraps that wrapper again at the condition level.
		yyval = factory.getContainedExpression((Expression)val_peek(1), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	
	}

break;
case 494:
{ 
		yyval = val_peek(0);
	}

break;
case 495:
{
		yyval = val_peek(0);
	}

break;
case 496:
{ 
		yyval = val_peek(0);
	}

break;
case 497:
{ 
		yyval = val_peek(0);
	}

break;
case 498:
{ 
		yyval = factory.getTheSelect((Select)val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 499:
{ 
		yyval = factory.getExists("*", (SelectFromList)val_peek(2), (WhereClause)val_peek(1), val_peek(8).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 500:
{
		yyval = val_peek(0);
	}

break;
case 501:
{
		yyval = val_peek(0);
	}

break;
case 502:
{
		yyval = val_peek(0);
	}

break;
case 503:
{
		yyval = val_peek(0);
	}

break;
case 504:
{ 
		yyval = factory.getUuidasBlob(null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 505:
{ 
		yyval = factory.getUuidasBlob(val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 506:
{ 
		yyval = factory.getUuidAsChar(null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 507:
{ 
		yyval = factory.getUuidAsChar(val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 508:
{ 
		yyval = factory.getRow((RowList)val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 509:
{ 
		yyval = factory.getRowList((RowList)val_peek(2), (Expression)val_peek(0), null, null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 510:
{ 
		yyval = factory.getRowList((RowList)val_peek(4), (Expression)val_peek(2), (Identifier)val_peek(0), null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 511:
{ 
		yyval = factory.getRowList((RowList)val_peek(4), (Expression)val_peek(2), null, (FieldType)val_peek(0), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 512:
{ 
		yyval = factory.getRowList((RowList)val_peek(5), (Expression)val_peek(3), (Identifier)val_peek(0), (FieldType)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 513:
{ 
		yyval = factory.getRowList(null, (Expression)val_peek(0), null, null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 514:
{ 
		yyval = factory.getRowList(null, (Expression)val_peek(2), (Identifier)val_peek(0), null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 515:
{ 
		yyval = factory.getRowList(null, (Expression)val_peek(2), null, (FieldType)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 516:
{ 
		yyval = factory.getRowList(null, (Expression)val_peek(3), (Identifier)val_peek(0), (FieldType)val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 517:
{ 
		yyval = factory.getList((CommaSepExprList)val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 518:
{ 
		yyval = factory.getSymbolicConstantList((SymbolicConstantList)val_peek(2), (Identifier)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 519:
{ 
		yyval = factory.getSymbolicConstantList(null, (Identifier)val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 520:
{ 
		// The path list ends 2 symbols before the rule's end, and the left-value span ends there
		// too.
		yyval =factory.getLeftValue((Identifier)val_peek(6), (PathComponentList)val_peek(2), val_peek(6).getTokenStart(), val_peek(2).getTokenEnd());
	}

break;
case 521:
{ 
		yyval =factory.getLeftValue((Identifier)val_peek(0), null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 522:
{ 
		yyval =factory.getLeftValue((Identifier)val_peek(7), (PathComponentList)val_peek(2), val_peek(7).getTokenStart(), val_peek(2).getTokenEnd());
	}

break;
case 523:
{ 
		yyval =factory.getLeftValue((Identifier)val_peek(1), null, val_peek(1).getTokenStart(), val_peek(1).getTokenEnd());
	}

break;
case 524:
{ 
		yyval = factory.getPathComponentList((PathComponentList)val_peek(2), (PathElement)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 525:
{ 
		yyval = factory.getPathComponentList(null, (PathElement)val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 526:
{ 
		yyval = factory.getPathElement(val_peek(3), val_peek(2), val_peek(1), val_peek(0), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 527:
{ 
		yyval = factory.getPathElement(val_peek(2), null, val_peek(1), val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 528:
{ 
		yyval = factory.getPathElement(val_peek(2), val_peek(1), val_peek(0), null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 529:
{ 
		yyval = factory.getPathElement(null, val_peek(2), val_peek(1), val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 530:
{ 
		yyval = factory.getPathElement(val_peek(1), null, val_peek(0), null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 531:
{ 
		yyval = factory.getPathElement(null, val_peek(1), val_peek(0), null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 532:
{ 
		yyval = factory.getPathElement(val_peek(1), null, null, val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 533:
{ 
		yyval = factory.getPathElement(null, null, val_peek(1), val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 534:
{ 
		yyval = factory.getPathElement(null, null, val_peek(0), null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 535:
{ 
		yyval = factory.getPathElement(val_peek(0), null, null, null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 536:
{ 
		yyval = factory.getPathElement(null, null, null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 537:
{ 
			yyval = factory.getReferenceTypePath((ReferenceTypePath)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 538:
{ 
			yyval = factory.getReferenceTypePath(null, (Expression)val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;		
case 539:
{
			// A bare name after the path separator becomes a path element holding only a name
			// clause. The span takes in the separator at val_peek(1).
			NameClause name2 = factory.getNameClause(null, null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			yyval = factory.getPathElement(null, null, name2, null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 540:
{
			// A namespace-qualified element is built inside out. First the name clause for the
			// space, then the space clause around it, then the local name, and finally the path
			// element spanning all of them.
			NameClause name1 = factory.getNameClause(val_peek(3), null, null, val_peek(4).getTokenStart(), val_peek(2).getTokenEnd());
			SpaceClause space = factory.getSpaceClause(name1, val_peek(4).getTokenStart(), val_peek(1).getTokenEnd());
			NameClause name2 = factory.getNameClause(null, null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			yyval = factory.getPathElement(null, space, name2, null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 541:
{
			NameClause name1 = factory.getNameClause(null, val_peek(2), null, val_peek(2).getTokenStart(), val_peek(2).getTokenEnd());
			SpaceClause space = factory.getSpaceClause(name1, val_peek(2).getTokenStart(), val_peek(1).getTokenEnd());
			NameClause name2 = factory.getNameClause(null, null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());

			yyval = factory.getPathElement(null, space, name2, null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 542:
{
			NameClause name1 = factory.getNameClause(null, null, val_peek(2), val_peek(2).getTokenStart(), val_peek(2).getTokenEnd());
			SpaceClause space = factory.getSpaceClause(name1, val_peek(2).getTokenStart(), val_peek(1).getTokenEnd());
			NameClause name2 = factory.getNameClause(null, null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			yyval = factory.getPathElement(null, space, name2, null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 543:
{
			NameClause name = factory.getNameClause(null, null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			yyval = factory.getPathElement(null, null, name, null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 544:
{ 
			yyval = factory.getTypeClause(val_peek(2), val_peek(4).getTokenStart(), val_peek(1).getTokenEnd());
		}

break;
case 545:
{ 
			yyval = factory.getNameClause(val_peek(1), null, null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 546:
{ 
			yyval = factory.getNameClause(null, null, null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 547:
{ 
			yyval = factory.getNameClause(null, null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 548:
{ 
			yyval = factory.getNameClause(null, val_peek(0), null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 549:
{ 
			yyval = factory.getSpaceClause(val_peek(1), val_peek(1).getTokenStart(), val_peek(1).getTokenEnd());
		}

break;
case 550:
{ 
			yyval = factory.getSpaceClause(null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 551:
{ 
			yyval = factory.getIndexExpression(null, null, val_peek(1), null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 552:
{ 
			yyval = factory.getIndexExpression(null, null, null, null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 553:
{ 
			yyval = factory.getIndexExpression(null, null, null, val_peek(1), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 554:
{
			yyval = factory.getIndexExpression(val_peek(2), null, null, val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	 }

break;
case 555:
{ 
			yyval = factory.getIndexExpression(null, val_peek(2), null, val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 556:
{ 
			yyval = factory.getIndexExpression(null, null, val_peek(1), null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 557:
{
			yyval = factory.getIndexExpression(null, null, val_peek(1), null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 558:
{ 
		// Keyword matching is switched off here only when it has not been locked by the action in
		// case 561. The action in case 559 switches it off regardless of the lock.
		if (!fixKeywordMatching)
			keywordMatching = false;
	}

break;
case 559:
{
		keywordMatching = false;
	}

break;
case 560:
{
		if (!fixKeywordMatching)
			keywordMatching = true;
	}

break;
case 561:
{
		// This locks keyword matching at its current value until case 562 releases it.
		fixKeywordMatching = true;
	}

break;
case 562:
{
		fixKeywordMatching = false;
	}

break;
case 563:
{
		// fLeftValueFlag is true only between this action and its partner below.
		fLeftValueFlag = true;
	}

break;
case 564:
{
		fLeftValueFlag = false;
	}

break;
case 565:
{
        yyval = factory.getFieldType((SymbolicConstantList)val_peek(1), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 566:
{
		yyval = factory.getCase(null, (WhenThenList)val_peek(2), null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 567:
{
		yyval = factory.getCase(null, (WhenThenList)val_peek(4), (Expression)val_peek(2), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 568:
{
		yyval = factory.getCase((Expression)val_peek(3), (WhenThenList)val_peek(2), null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 569:
{
		yyval = factory.getCase((Expression)val_peek(5), (WhenThenList)val_peek(4), (Expression)val_peek(2), val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 570:
{
	// inCaseClauseFlag is true only between this action and its partner below.
	inCaseClauseFlag = true;
	}

break;
case 571:
{
	inCaseClauseFlag = false;
	}

break;
case 572:
{
		yyval = factory.getWhenThenList((WhenThenList)val_peek(4), (Expression)val_peek(2), (Expression)val_peek(0), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 573:
{
		// The first WHEN pair starts at the WHEN keyword in val_peek(3). Later pairs extend the
		// existing list from val_peek(4).
		yyval = factory.getWhenThenList(null, (Expression)val_peek(2), (Expression)val_peek(0), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 574:
{ 
		yyval = factory.getCast((Expression)val_peek(3), (DataType)val_peek(1), null, val_peek(5).getTokenStart(),
				val_peek(0).getTokenEnd());
	}

break;
case 575:
{ 
		yyval = factory.getCast((Expression)val_peek(4), (DataType)val_peek(2), val_peek(1), val_peek(6).getTokenStart(),
				val_peek(0).getTokenEnd());
	}

break;
case 576:
{ 
		yyval = factory.getCastEncoding(val_peek(0), null, null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 577:
{ 
		yyval = factory.getCastEncoding(null, val_peek(0), null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 578:
{ 
		// The encoding node ends at val_peek(2), not at the last symbol.
		yyval = factory.getCastEncoding(val_peek(2), val_peek(0), null, val_peek(3).getTokenStart(), val_peek(2).getTokenEnd());
	}

break;
case 579:
{ 
		yyval = factory.getCastEncoding(null, null, val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 580:
{ 
		// Simple type names get a zero-length span at their token start, for example 42..42, not
		// the token's real end.
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("CHAR", null, null, start, start);
	}

break;
case 581:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("FLOAT", null, null, start, start);
	}

break;
case 582:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("INTEGER", null, null, start, start);
	}

break;
case 583:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("BIT", null, null, start, start);
	}

break;
case 584:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("BLOB", null, null, start, start);
	}

break;
case 585:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("BOOL", null, null, start, start);
	}

break;
case 586:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("DECIMAL", null, null, start, start);
	}

break;
case 587:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("DATE", null, null, start, start);
	}

break;
case 588:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("TIME", null, null, start, start);
	}

break;
case 589:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("TIMESTAMP", null, null, start, start);
	}

break;
case 590:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("GMTTIME", null, null, start, start);
	}

break;
case 591:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("GMTTIMESTAMP", null, null, start, start);
	}

break;
case 592:
{ 
		// In the decimal form, val_peek(3) is the precision and val_peek(1) the scale. The span
		// ends at the scale.
		yyval = factory.getDataType("INTERVAL", (Expression)val_peek(0), null,  val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 593:
{ 
		yyval = factory.getDataType("DECIMAL", (Expression)val_peek(3), (Expression)val_peek(1), val_peek(5).getTokenStart(),
				val_peek(1).getTokenEnd());
	}

break;
case 594:
{ 
		yyval = val_peek(0); 
	}

break;
case 595:
{
		yyval = val_peek(0);
	}

break;
case 596:
{ 
		yyval = val_peek(0);
	}

break;
case 597:
{ 
		// With an empty WHERE clause, whose end is -1, the select ends at the from list. Otherwise
		// it ends at the WHERE clause.
		if (((WhereClause)val_peek(0)).getExpr() == null) {
			yyval = factory.getSelect(val_peek(3), (SelectFromList)val_peek(1), (WhereClause)val_peek(0), val_peek(5).getTokenStart(), val_peek(1).getTokenEnd());
		} else {
			yyval = factory.getSelect(val_peek(3), (SelectFromList)val_peek(1), (WhereClause)val_peek(0), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
		}
	}

break;
case 598:
{ 
		if (((WhereClause)val_peek(0)).getExpr() == null) {
			yyval = factory.getSelect(null, (SelectFromList)val_peek(1), (WhereClause)val_peek(0), val_peek(5).getTokenStart(), val_peek(1).getTokenEnd());
		} else
		yyval = factory.getSelect(null, (SelectFromList)val_peek(1), (WhereClause)val_peek(0), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 599:
{
		yyval = val_peek(0);
	}

break;
case 600:
{
		yyval = val_peek(0);
	}

break;
case 601:
{
       	yyval = factory.getItem((Expression)val_peek(1), (Correlation)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 602:
{
		SyntaxNode node = val_peek(1);
		// This count form takes val_peek(1) without the Expression cast used in case 606.
		yyval = factory.getSelectCount(node,val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 603:
{
      	yyval = factory.getExpressionAsColumnNameList((ExpressionAsColumnNameList)val_peek(3), (Expression)val_peek(1), (Correlation)val_peek(0), val_peek(3).getTokenStart(),val_peek(0).getTokenEnd());
	}

break;
case 604:
{
      	yyval  = factory.getExpressionAsColumnNameList(null, (Expression)val_peek(1), (Correlation)val_peek(0), val_peek(1).getTokenStart(),val_peek(0).getTokenEnd());
	}

break;
case 605:
{
	    yyval = factory.getSelectSum((Expression)val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 606:
{
	    yyval = factory.getSelectCount((Expression)val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 607:
{
	    yyval = factory.getSelectMax((Expression)val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 608:
{
	    yyval = factory.getSelectMin((Expression)val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 609:
{
		// With no correlation path, the from item ends at its left value. This avoids the span of
		// the empty correlation, which sits at parsePos.
		if (((Correlation)val_peek(0)).getPath() == null) {
			yyval = factory.getSelectFromList((SelectFromList)val_peek(3), (LeftValue)val_peek(1),(Correlation)val_peek(0), val_peek(3).getTokenStart(), val_peek(1).getTokenEnd());
		} else {
			yyval = factory.getSelectFromList((SelectFromList)val_peek(3), (LeftValue)val_peek(1),(Correlation)val_peek(0), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
		}
	}

break;
case 610:
{
		if (((Correlation)val_peek(0)).getPath() == null) {
			yyval = factory.getSelectFromList(null, (LeftValue)val_peek(1),(Correlation)val_peek(0), val_peek(1).getTokenStart(), val_peek(1).getTokenEnd());
		} else  {
			yyval = factory.getSelectFromList(null, (LeftValue)val_peek(1),(Correlation)val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		}
	}

break;
case 611:
{  
		yyval = factory.getIntervalQualifier("YEAR", val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 612:
{  
		yyval = factory.getIntervalQualifier("MONTH", val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 613:
{  
		yyval = factory.getIntervalQualifier("DAY", val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 614:
{  
		yyval = factory.getIntervalQualifier("HOUR", val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 615:
{  
		yyval = factory.getIntervalQualifier("MINUTE", val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 616:
{  
		yyval = factory.getIntervalQualifier("SECOND", val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 617:
{ 
		// Compound interval qualifiers span from the first unit to the last. An example is YEAR at
		// val_peek(2) through MONTH at val_peek(0).
		yyval = factory.getIntervalQualifier("YEAR TO MONTH", val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 618:
{ 
		yyval = factory.getIntervalQualifier("DAY TO HOUR", val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 619:
{ 
		yyval = factory.getIntervalQualifier("DAY TO MINUTE", val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 620:
{ 
		yyval = factory.getIntervalQualifier("DAY TO SECOND", val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 621:
{ 
		yyval = factory.getIntervalQualifier("HOUR TO MINUTE", val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 622:
{ 
		yyval = factory.getIntervalQualifier("HOUR TO SECOND", val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 623:
{ 
		yyval = factory.getIntervalQualifier("MINUTE TO SECOND", val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
//########## END OF USER-SUPPLIED ACTIONS ##########
    }//switch
    //#### Now let's reduce... ####
    if (yydebug) debug("reduce");
    // States are popped before the goto lookup. The state now on top is the one that was active
    // before the rule's first symbol, and the goto starts from it.
    state_drop(yym);             //we just reduced yylen states
    yystate = state_peek(0);    //get new state
    // The values are dropped by the same count. yyval was already computed from them, so it stays
    // valid after they leave the stack.
    val_drop(yym);               //corresponding value drop
    // From here on yym holds the left-hand nonterminal of the rule, not the rule length. It
    // indexes the goto tables.
    yym = yylhs[yyn];             //select next TERMINAL(on lhs)
    // Back in state 0 with the start symbol reduced, the whole input forms one resource. State 28
    // is entered as the final state, and the result value is pushed so it stays on the stack.
    if (yystate == 0 && yym == 0)//done? 'rest' state and at first TERMINAL
      {
        debug("After reduction, shifting from state 0 to state 28");
        // State 28 is the final state this parser uses after the start symbol has been reduced
        // from state 0.
        yystate = 28;         //explicitly say we're done
        state_push(28);       //and save it
        val_push(yyval);      //also save the semantic value of parsing
        // Acceptance needs the end-of-input token. Reading one more token here lets trailing input
        // fall back into the loop instead of being ignored.
        if (yychar < 0)            //we want another character?
          {
            yychar = yylex();        //get next character
            if (yychar<0) yychar=0;  //clean, if necessary
            if (yydebug)
              yylexdebug(yystate,yychar);
          }
        // Only token 0 ends the parse with success. Any other token continues parsing from state
        // 28.
        if (yychar == 0)          //Good exit (if lex returns 0 ;-)
          break;                 //quit the loop--all DONE
      }//if yystate
    else                        //else not done yet
      {                         //get next state and push, for next yydefred[]
        // This is the goto step, a packed-table lookup keyed on the exposed state instead of a
        // token. If the check fails, the default target in yydgoto for the nonterminal is used.
        yyn = yygindex[yym];      //find out where to go
        if ((yyn != 0) && (yyn += yystate) >= 0 &&
            yyn <= 26089 && yycheck[yyn] == yystate)
          yystate = yytable[yyn]; //get new state
        else
          yystate = yydgoto[yym]; //else go to new defred
        debug("after reduction, shifting from state "+state_peek(0)+" to state "+yystate+"");
        // The goto state and the rule's value are pushed as a pair. This keeps the state and value
        // stacks equal in depth for the next val_peek.
        state_push(yystate);     //going again, so push state & val...
        val_push(yyval);        //for next action
      }//else
    }
  }//main loop
// Zero is returned only by breaking out after acceptance. Every failure path returns 1 earlier.
return 0;//yyaccept!!
}
//## end of method parse() ######################################

	//###############################################################
	// Run-time support of yyparse: the state and value stacks it works on, its debug output,
	// and the loading of the parse tables.
	//###############################################################

	/** Starting depth of the state and value stacks; a deeper parse doubles them. */
	private static final int YYSTACKSIZE = 500;

	/** Semantic values, kept level with statestk: valstk[i] belongs to statestk[i]. */
	SyntaxNode valstk[];

	/** Index of the top of valstk; -1 when empty. */
	int valptr;

	final boolean init_stacks() {
		statestk = new int[YYSTACKSIZE];
		stateptr = -1;
		valstk = new SyntaxNode[YYSTACKSIZE];
		valptr = -1;
		return true;
	}

	final void state_push(int state) {
		if (stateptr + 1 == statestk.length) {
			int[] grown = new int[statestk.length * 2];
			System.arraycopy(statestk, 0, grown, 0, statestk.length);
			statestk = grown;
		}
		statestk[++stateptr] = state;
	}

	final int state_pop() {
		return statestk[stateptr--];
	}

	final void state_drop(int count) {
		stateptr -= count;
	}

	/** The state relative places below the top: 0 is the top. */
	final int state_peek(int relative) {
		return statestk[stateptr - relative];
	}

	final void val_push(SyntaxNode value) {
		if (valptr + 1 == valstk.length) {
			SyntaxNode[] grown = new SyntaxNode[valstk.length * 2];
			System.arraycopy(valstk, 0, grown, 0, valstk.length);
			valstk = grown;
		}
		valstk[++valptr] = value;
	}

	final SyntaxNode val_pop() {
		return valstk[valptr--];
	}

	final void val_drop(int count) {
		valptr -= count;
	}

	/** The value relative places below the top: 0 is the value of a rule's last symbol. */
	final SyntaxNode val_peek(int relative) {
		return valstk[valptr - relative];
	}

	void debug(String message) {
		if (yydebug) {
			System.out.println(message);
		}
	}

	/**
	 * Fills the parse tables from a tables file (SqlParser.tables, which
	 * grammar/make_tables.py makes from yyname and yyrule): for yylhs, yylen, yydefred, yydgoto,
	 * yysindex, yyrindex, yygindex, yytable and yycheck in this order, the number of entries (an
	 * int) and the entries (shorts). A count that differs from the table's size means the file was
	 * made for another grammar: the tables are then left as they were.
	 */
	public static void initParserTables(DataInputStream in) throws IOException {
		short[][] tables = { yylhs, yylen, yydefred, yydgoto, yysindex, yyrindex, yygindex, yytable, yycheck };
		short[][] read = new short[tables.length][];
		for (int t = 0; t < tables.length; t++) {
			int count = in.readInt();
			if (count != tables[t].length) {
				throw new IOException("Parse table " + t + " has " + count + " entries, the parser expects " //$NON-NLS-1$ //$NON-NLS-2$
						+ tables[t].length);
			}
			read[t] = new short[count];
			for (int i = 0; i < count; i++) {
				read[t][i] = in.readShort();
			}
		}
		synchronized (SqlParser.class) {
			for (int t = 0; t < tables.length; t++) {
				System.arraycopy(read[t], 0, tables[t], 0, read[t].length);
			}
		}
	}
}
