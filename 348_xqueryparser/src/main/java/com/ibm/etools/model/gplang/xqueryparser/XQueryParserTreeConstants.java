/*
 * Gives each kind of syntax-tree node that the XQuery parser builds an integer id, and pairs each
 * id with a readable name. The ids run without gaps from 0 to 194, and jjtNodeName lists the names
 * in the same order, so a node kind's id is also the index of its name. For example, JJTFLWOREXPR
 * is 40 and jjtNodeName[40] is "FLWORExpr". Any class that implements the interface inherits the
 * ids and the name table as constants.
 */
package com.ibm.etools.model.gplang.xqueryparser;

/**
 * Fields declared in an interface are implicitly public, static and final, so the int ids below
 * are compile-time constants even without modifiers and can serve as case labels in a switch over
 * a node's id.
 */
public interface XQueryParserTreeConstants
{
    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2006, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

	/**
	 * Id 0 is the root node kind, and jjtNodeName[JJTSTART] yields "Start". Inserting or
	 * reordering an id shifts every later index, so the name table, and any code that stores or
	 * switches on ids, must change with it.
	 */
	public int JJTSTART = 0;
	public int JJTQUERYLIST = 1;
	public int JJTMODULE = 2;
	public int JJTVERSIONDECL = 3;
	public int JJTSTRINGLITERAL = 4;
	public int JJTMAINMODULE = 5;
	public int JJTLIBRARYMODULE = 6;
	public int JJTMODULEDECL = 7;
	/**
	 * Ids 8 through 32 cover the prolog: setters, imports, namespace, ordering, collation and base
	 * URI declarations, and variable and function declarations with their parameter lists.
	 */
	public int JJTPROLOG = 8;
	public int JJTSETTER = 9;
	public int JJTIMPORT = 10;
	public int JJTNAMESPACEDECL = 11;
	public int JJTBOUNDARYSPACEDECL = 12;
	public int JJTDEFAULTNAMESPACEDECL = 13;
	public int JJTOPTIONDECL = 14;
	public int JJTORDERINGMODEDECL = 15;
	public int JJTEMPTYORDERDECL = 16;
	public int JJTGREATEST = 17;
	public int JJTLEAST = 18;
	public int JJTCOPYNAMESPACESDECL = 19;
	public int JJTPRESERVEMODE = 20;
	public int JJTINHERITMODE = 21;
	public int JJTDEFAULTCOLLATIONDECL = 22;
	public int JJTBASEURIDECL = 23;
	public int JJTSCHEMAIMPORT = 24;
	public int JJTSCHEMAPREFIX = 25;
	public int JJTMODULEIMPORT = 26;
	public int JJTVARDECL = 27;
	public int JJTEXTERNAL = 28;
	public int JJTCONSTRUCTIONDECL = 29;
	public int JJTFUNCTIONDECL = 30;
	public int JJTPARAMLIST = 31;
	public int JJTPARAM = 32;
	public int JJTENCLOSEDEXPR = 33;
	public int JJTLBRACE = 34;
	public int JJTLBRACEEXPRENCLOSURE = 35;
	public int JJTRBRACE = 36;
	/**
	 * Ids 37 through 54 cover the query body and its top-level expression forms, including the
	 * FLWOR expression and its clauses (40 to 50), quantified, typeswitch and if expressions.
	 */
	public int JJTQUERYBODY = 37;
	public int JJTEXPR = 38;
	public int JJTEXPRSINGLE = 39;
	public int JJTFLWOREXPR = 40;
	public int JJTFORCLAUSE = 41;
	public int JJTPOSITIONALVAR = 42;
	public int JJTLETCLAUSE = 43;
	public int JJTWHERECLAUSE = 44;
	public int JJTORDERBYCLAUSE = 45;
	public int JJTORDERSPECLIST = 46;
	public int JJTORDERSPEC = 47;
	public int JJTORDERMODIFIER = 48;
	public int JJTASCENDING = 49;
	public int JJTDESCENDING = 50;
	public int JJTQUANTIFIEDEXPR = 51;
	public int JJTTYPESWITCHEXPR = 52;
	public int JJTCASECLAUSE = 53;
	public int JJTIFEXPR = 54;
	/**
	 * The name entry for this kind is the lowercase "void" rather than a capitalised rule name,
	 * yet it shares the numbering with every other kind, so jjtNodeName[55] is "void".
	 */
	public int JJTVOID = 55;
	/**
	 * Ids 56 through 68 run through the binary and unary operator expressions in the order the
	 * XQuery grammar nests them, from or and and down to unary. Minus (69) and Plus (70) are
	 * separate kinds for the sign operators.
	 */
	public int JJTOREXPR = 56;
	public int JJTANDEXPR = 57;
	public int JJTCOMPARISONEXPR = 58;
	public int JJTRANGEEXPR = 59;
	public int JJTADDITIVEEXPR = 60;
	public int JJTMULTIPLICATIVEEXPR = 61;
	public int JJTUNIONEXPR = 62;
	public int JJTINTERSECTEXCEPTEXPR = 63;
	public int JJTINSTANCEOFEXPR = 64;
	public int JJTTREATEXPR = 65;
	public int JJTCASTABLEEXPR = 66;
	public int JJTCASTEXPR = 67;
	public int JJTUNARYEXPR = 68;
	public int JJTMINUS = 69;
	public int JJTPLUS = 70;
	public int JJTVALUEEXPR = 71;
	public int JJTVALIDATEEXPR = 72;
	public int JJTVALIDATIONMODE = 73;
	public int JJTEXTENSIONEXPR = 74;
	public int JJTPRAGMA = 75;
	public int JJTPRAGMAOPEN = 76;
	/**
	 * Whitespace has its own node kind here, and separately named variants SForPragma (79) and
	 * SForPI (151) take different ids, so a check for JJTS does not match either of them.
	 */
	public int JJTS = 77;
	public int JJTQNAMEFORPRAGMA = 78;
	public int JJTSFORPRAGMA = 79;
	public int JJTPRAGMACLOSE = 80;
	public int JJTPRAGMACONTENTS = 81;
	public int JJTEXTENSIONCONTENTCHAR = 82;
	/**
	 * Ids 83 through 99 cover path expressions: the leading Slash and SlashSlash, relative paths
	 * and steps, forward and reverse axes with their abbreviated forms, name tests, wildcards and
	 * predicates.
	 */
	public int JJTPATHEXPR = 83;
	public int JJTSLASH = 84;
	public int JJTSLASHSLASH = 85;
	public int JJTRELATIVEPATHEXPR = 86;
	public int JJTSTEPEXPR = 87;
	public int JJTFORWARDAXIS = 88;
	public int JJTABBREVFORWARDSTEP = 89;
	public int JJTREVERSEAXIS = 90;
	public int JJTABBREVREVERSESTEP = 91;
	public int JJTNODETEST = 92;
	public int JJTNAMETEST = 93;
	public int JJTWILDCARD = 94;
	public int JJTNCNAMECOLONSTAR = 95;
	public int JJTSTARCOLONNCNAME = 96;
	public int JJTFILTEREXPR = 97;
	public int JJTPREDICATELIST = 98;
	public int JJTPREDICATE = 99;
	/**
	 * Ids 100 through 111 cover primary expressions. Numeric literals are split into integer
	 * (103), decimal (104) and double (105) kinds under NumericLiteral (102), followed by variable
	 * names, parenthesized and context item expressions, ordered and unordered blocks, and
	 * function calls.
	 */
	public int JJTPRIMARYEXPR = 100;
	public int JJTLITERAL = 101;
	public int JJTNUMERICLITERAL = 102;
	public int JJTINTEGERLITERAL = 103;
	public int JJTDECIMALLITERAL = 104;
	public int JJTDOUBLELITERAL = 105;
	public int JJTVARNAME = 106;
	public int JJTPARENTHESIZEDEXPR = 107;
	public int JJTCONTEXTITEMEXPR = 108;
	public int JJTORDEREDEXPR = 109;
	public int JJTUNORDEREDEXPR = 110;
	public int JJTFUNCTIONCALL = 111;
	/**
	 * Ids 112 through 168 cover constructors. The direct XML-syntax forms, down to single content
	 * characters, quote escapes and curly-brace escapes, come first; the computed forms start at
	 * 161.
	 */
	public int JJTCONSTRUCTOR = 112;
	public int JJTDIRECTCONSTRUCTOR = 113;
	public int JJTDIRELEMCONSTRUCTOR = 114;
	public int JJTLESSTHANOPORTAGO = 115;
	public int JJTSTARTTAGOPEN = 116;
	public int JJTTAGQNAME = 117;
	public int JJTEMPTYTAGCLOSE = 118;
	public int JJTSTARTTAGCLOSE = 119;
	public int JJTDIRATTRIBUTELIST = 120;
	public int JJTVALUEINDICATOR = 121;
	public int JJTDIRATTRIBUTEVALUE = 122;
	public int JJTOPENQUOT = 123;
	public int JJTESCAPEQUOT = 124;
	public int JJTCLOSEQUOT = 125;
	public int JJTOPENAPOS = 126;
	public int JJTESCAPEAPOS = 127;
	public int JJTCLOSEAPOS = 128;
	public int JJTQUOTATTRVALUECONTENT = 129;
	public int JJTQUOTATTRCONTENTCHAR = 130;
	public int JJTAPOSATTRVALUECONTENT = 131;
	public int JJTAPOSATTRCONTENTCHAR = 132;
	public int JJTDIRELEMCONTENT = 133;
	public int JJTELEMENTCONTENTCHAR = 134;
	public int JJTCOMMONCONTENT = 135;
	public int JJTPREDEFINEDENTITYREF = 136;
	public int JJTCHARREF = 137;
	public int JJTLCURLYBRACEESCAPE = 138;
	public int JJTRCURLYBRACEESCAPE = 139;
	public int JJTDIRCOMMENTCONSTRUCTOR = 140;
	/**
	 * Comments, processing instructions and CDATA sections each have a start kind whose name ends
	 * in ForElementContent alongside a plain start kind (141 and 142, 148 and 149, 156 and 157),
	 * so code that handles one opener must list both ids.
	 */
	public int JJTXMLCOMMENTSTARTFORELEMENTCONTENT = 141;
	public int JJTXMLCOMMENTSTART = 142;
	public int JJTXMLCOMMENTEND = 143;
	public int JJTDIRCOMMENTCONTENTS = 144;
	public int JJTCOMMENTCONTENTCHAR = 145;
	public int JJTCOMMENTCONTENTCHARDASH = 146;
	public int JJTDIRPICONSTRUCTOR = 147;
	public int JJTPROCESSINGINSTRUCTIONSTARTFORELEMENTCONTENT = 148;
	public int JJTPROCESSINGINSTRUCTIONSTART = 149;
	public int JJTPITARGET = 150;
	public int JJTSFORPI = 151;
	public int JJTPROCESSINGINSTRUCTIONEND = 152;
	public int JJTDIRPICONTENTS = 153;
	public int JJTPICONTENTCHAR = 154;
	public int JJTCDATASECTION = 155;
	public int JJTCDATASECTIONSTARTFORELEMENTCONTENT = 156;
	public int JJTCDATASECTIONSTART = 157;
	public int JJTCDATASECTIONEND = 158;
	public int JJTCDATASECTIONCONTENTS = 159;
	public int JJTCDATASECTIONCHAR = 160;
	public int JJTCOMPUTEDCONSTRUCTOR = 161;
	public int JJTCOMPDOCCONSTRUCTOR = 162;
	public int JJTCOMPELEMCONSTRUCTOR = 163;
	public int JJTCONTENTEXPR = 164;
	public int JJTCOMPATTRCONSTRUCTOR = 165;
	public int JJTCOMPTEXTCONSTRUCTOR = 166;
	public int JJTCOMPCOMMENTCONSTRUCTOR = 167;
	public int JJTCOMPPICONSTRUCTOR = 168;
	/**
	 * Ids 169 through 190 cover type syntax: single and sequence types, occurrence indicators,
	 * item and atomic types, and the kind tests for any node, documents, text, comments,
	 * processing instructions, attributes and elements, including the schema-based tests and their
	 * declaration and name parts.
	 */
	public int JJTSINGLETYPE = 169;
	public int JJTTYPEDECLARATION = 170;
	public int JJTSEQUENCETYPE = 171;
	public int JJTOCCURRENCEINDICATOR = 172;
	public int JJTITEMTYPE = 173;
	public int JJTATOMICTYPE = 174;
	public int JJTANYKINDTEST = 175;
	public int JJTDOCUMENTTEST = 176;
	public int JJTTEXTTEST = 177;
	public int JJTCOMMENTTEST = 178;
	public int JJTPITEST = 179;
	public int JJTATTRIBUTETEST = 180;
	public int JJTATTRIBNAMEORWILDCARD = 181;
	public int JJTSCHEMAATTRIBUTETEST = 182;
	public int JJTATTRIBUTEDECLARATION = 183;
	public int JJTELEMENTTEST = 184;
	public int JJTELEMENTNAMEORWILDCARD = 185;
	public int JJTSCHEMAELEMENTTEST = 186;
	public int JJTELEMENTDECLARATION = 187;
	public int JJTATTRIBUTENAME = 188;
	public int JJTELEMENTNAME = 189;
	public int JJTTYPENAME = 190;
	/**
	 * The last ids, 191 through 194, are the URI literal and name kinds. QName (193) and
	 * FunctionQName (194) are distinct kinds, so a check for one does not match the other.
	 */
	public int JJTURILITERAL = 191;
	public int JJTNCNAME = 192;
	public int JJTQNAME = 193;
	public int JJTFUNCTIONQNAME = 194;

    /**
     * Name table indexed by node id, holding one entry per constant above in the same order and
     * ending with "FunctionQName" at index 194. The reference is final but the elements are not,
     * so writing to an element would change the name that every user of the table sees for that
     * id. The trailing comma after the last entry is legal in a Java array initializer and adds no
     * element.
     */
    public static final String[] jjtNodeName = {
        "Start",
        "QueryList",
        "Module",
        "VersionDecl",
        "StringLiteral",
        "MainModule",
        "LibraryModule",
        "ModuleDecl",
        "Prolog",
        "Setter",
        "Import",
        "NamespaceDecl",
        "BoundarySpaceDecl",
        "DefaultNamespaceDecl",
        "OptionDecl",
        "OrderingModeDecl",
        "EmptyOrderDecl",
        "Greatest",
        "Least",
        "CopyNamespacesDecl",
        "PreserveMode",
        "InheritMode",
        "DefaultCollationDecl",
        "BaseURIDecl",
        "SchemaImport",
        "SchemaPrefix",
        "ModuleImport",
        "VarDecl",
        "External",
        "ConstructionDecl",
        "FunctionDecl",
        "ParamList",
        "Param",
        "EnclosedExpr",
        "Lbrace",
        "LbraceExprEnclosure",
        "Rbrace",
        "QueryBody",
        "Expr",
        "ExprSingle",
        "FLWORExpr",
        "ForClause",
        "PositionalVar",
        "LetClause",
        "WhereClause",
        "OrderByClause",
        "OrderSpecList",
        "OrderSpec",
        "OrderModifier",
        "Ascending",
        "Descending",
        "QuantifiedExpr",
        "TypeswitchExpr",
        "CaseClause",
        "IfExpr",
        "void",
        "OrExpr",
        "AndExpr",
        "ComparisonExpr",
        "RangeExpr",
        "AdditiveExpr",
        "MultiplicativeExpr",
        "UnionExpr",
        "IntersectExceptExpr",
        "InstanceofExpr",
        "TreatExpr",
        "CastableExpr",
        "CastExpr",
        "UnaryExpr",
        "Minus",
        "Plus",
        "ValueExpr",
        "ValidateExpr",
        "ValidationMode",
        "ExtensionExpr",
        "Pragma",
        "PragmaOpen",
        "S",
        "QNameForPragma",
        "SForPragma",
        "PragmaClose",
        "PragmaContents",
        "ExtensionContentChar",
        "PathExpr",
        "Slash",
        "SlashSlash",
        "RelativePathExpr",
        "StepExpr",
        "ForwardAxis",
        "AbbrevForwardStep",
        "ReverseAxis",
        "AbbrevReverseStep",
        "NodeTest",
        "NameTest",
        "Wildcard",
        "NCNameColonStar",
        "StarColonNCName",
        "FilterExpr",
        "PredicateList",
        "Predicate",
        "PrimaryExpr",
        "Literal",
        "NumericLiteral",
        "IntegerLiteral",
        "DecimalLiteral",
        "DoubleLiteral",
        "VarName",
        "ParenthesizedExpr",
        "ContextItemExpr",
        "OrderedExpr",
        "UnorderedExpr",
        "FunctionCall",
        "Constructor",
        "DirectConstructor",
        "DirElemConstructor",
        "LessThanOpOrTagO",
        "StartTagOpen",
        "TagQName",
        "EmptyTagClose",
        "StartTagClose",
        "DirAttributeList",
        "ValueIndicator",
        "DirAttributeValue",
        "OpenQuot",
        "EscapeQuot",
        "CloseQuot",
        "OpenApos",
        "EscapeApos",
        "CloseApos",
        "QuotAttrValueContent",
        "QuotAttrContentChar",
        "AposAttrValueContent",
        "AposAttrContentChar",
        "DirElemContent",
        "ElementContentChar",
        "CommonContent",
        "PredefinedEntityRef",
        "CharRef",
        "LCurlyBraceEscape",
        "RCurlyBraceEscape",
        "DirCommentConstructor",
        "XmlCommentStartForElementContent",
        "XmlCommentStart",
        "XmlCommentEnd",
        "DirCommentContents",
        "CommentContentChar",
        "CommentContentCharDash",
        "DirPIConstructor",
        "ProcessingInstructionStartForElementContent",
        "ProcessingInstructionStart",
        "PITarget",
        "SForPI",
        "ProcessingInstructionEnd",
        "DirPIContents",
        "PIContentChar",
        "CDataSection",
        "CdataSectionStartForElementContent",
        "CdataSectionStart",
        "CdataSectionEnd",
        "CDataSectionContents",
        "CDataSectionChar",
        "ComputedConstructor",
        "CompDocConstructor",
        "CompElemConstructor",
        "ContentExpr",
        "CompAttrConstructor",
        "CompTextConstructor",
        "CompCommentConstructor",
        "CompPIConstructor",
        "SingleType",
        "TypeDeclaration",
        "SequenceType",
        "OccurrenceIndicator",
        "ItemType",
        "AtomicType",
        "AnyKindTest",
        "DocumentTest",
        "TextTest",
        "CommentTest",
        "PITest",
        "AttributeTest",
        "AttribNameOrWildcard",
        "SchemaAttributeTest",
        "AttributeDeclaration",
        "ElementTest",
        "ElementNameOrWildcard",
        "SchemaElementTest",
        "ElementDeclaration",
        "AttributeName",
        "ElementName",
        "TypeName",
        "URILiteral",
        "NCName",
        "QName",
        "FunctionQName",
    };
}
