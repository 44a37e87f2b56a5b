/*
 * Declares the callback side of a visitor over the parser's syntax-tree node classes, with one
 * visit overload per node class. Each overload takes the node and an untyped data argument and
 * returns an untyped result. An implementing class supplies behaviour for each node class, and
 * what one visit returns is exactly what its caller receives. State can therefore be threaded
 * through the data argument, through return values, or through fields of the implementation. Java
 * picks among these overloads by the argument's compile-time type, so a node's own overload runs
 * only where its concrete class is statically known at the call.
 */
package com.ibm.etools.model.gplang.xqueryparser;

/**
 * Every method here is implicitly public and abstract, so an implementing class must define all of
 * them. Adding an overload for a new node class breaks each existing implementation until it
 * defines that method as well.
 */
public interface XQueryParserVisitor
{
/**
 * Interface fields are implicitly public, static and final, so this constant is shared by, and
 * visible unqualified inside, every implementing class.
 */
public static final java.lang.String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * A call whose argument is typed only as SimpleNode resolves to this overload even when the
   * object is a more specific node class. Overload choice is fixed at compile time rather than by
   * the runtime class.
   */
  public Object visit(SimpleNode node, Object data);
  /**
   * Both parameters and the result are Object, so an implementation must cast data and results to
   * whatever types it agreed with its callers. The signature also allows null as data, and what
   * that means is left to each implementation.
   */
  public Object visit(ASTStart node, Object data);
  public Object visit(ASTQueryList node, Object data);
  public Object visit(ASTModule node, Object data);
  public Object visit(ASTVersionDecl node, Object data);
  public Object visit(ASTStringLiteral node, Object data);
  public Object visit(ASTMainModule node, Object data);
  public Object visit(ASTLibraryModule node, Object data);
  public Object visit(ASTModuleDecl node, Object data);
  /**
   * ASTProlog and the declaration overloads that follow each receive their own node type.
   * Per-declaration handling therefore lives in separate methods rather than in one branch over a
   * node kind.
   */
  public Object visit(ASTProlog node, Object data);
  public Object visit(ASTSetter node, Object data);
  public Object visit(ASTImport node, Object data);
  public Object visit(ASTNamespaceDecl node, Object data);
  public Object visit(ASTBoundarySpaceDecl node, Object data);
  public Object visit(ASTDefaultNamespaceDecl node, Object data);
  public Object visit(ASTOptionDecl node, Object data);
  public Object visit(ASTOrderingModeDecl node, Object data);
  public Object visit(ASTEmptyOrderDecl node, Object data);
  /**
   * ASTGreatest and ASTLeast have separate overloads. An implementation tells them apart by which
   * method runs, without inspecting the node.
   */
  public Object visit(ASTGreatest node, Object data);
  public Object visit(ASTLeast node, Object data);
  public Object visit(ASTCopyNamespacesDecl node, Object data);
  public Object visit(ASTPreserveMode node, Object data);
  public Object visit(ASTInheritMode node, Object data);
  public Object visit(ASTDefaultCollationDecl node, Object data);
  public Object visit(ASTBaseURIDecl node, Object data);
  public Object visit(ASTSchemaImport node, Object data);
  public Object visit(ASTSchemaPrefix node, Object data);
  public Object visit(ASTModuleImport node, Object data);
  public Object visit(ASTVarDecl node, Object data);
  public Object visit(ASTExternal node, Object data);
  public Object visit(ASTConstructionDecl node, Object data);
  public Object visit(ASTFunctionDecl node, Object data);
  public Object visit(ASTParamList node, Object data);
  public Object visit(ASTParam node, Object data);
  public Object visit(ASTEnclosedExpr node, Object data);
  /**
   * ASTLbrace, ASTLbraceExprEnclosure and ASTRbrace are visited as nodes of their own. An
   * implementation that walks children meets them alongside the nodes they surround and has to
   * skip or handle them explicitly.
   */
  public Object visit(ASTLbrace node, Object data);
  public Object visit(ASTLbraceExprEnclosure node, Object data);
  public Object visit(ASTRbrace node, Object data);
  public Object visit(ASTQueryBody node, Object data);
  public Object visit(ASTExpr node, Object data);
  public Object visit(ASTExprSingle node, Object data);
  public Object visit(ASTFLWORExpr node, Object data);
  public Object visit(ASTForClause node, Object data);
  public Object visit(ASTPositionalVar node, Object data);
  public Object visit(ASTLetClause node, Object data);
  public Object visit(ASTWhereClause node, Object data);
  public Object visit(ASTOrderByClause node, Object data);
  public Object visit(ASTOrderSpecList node, Object data);
  public Object visit(ASTOrderSpec node, Object data);
  public Object visit(ASTOrderModifier node, Object data);
  /**
   * ASTAscending and ASTDescending, like the other paired keyword nodes here, are told apart by
   * overload rather than by a flag passed in data.
   */
  public Object visit(ASTAscending node, Object data);
  public Object visit(ASTDescending node, Object data);
  public Object visit(ASTQuantifiedExpr node, Object data);
  public Object visit(ASTTypeswitchExpr node, Object data);
  public Object visit(ASTCaseClause node, Object data);
  public Object visit(ASTIfExpr node, Object data);
  /**
   * The operator overloads from here down to ASTCastExpr take distinct node types, and the
   * interface declares no shared overload for them. An implementation that wants common handling
   * has to forward each of these methods to a helper itself.
   */
  public Object visit(ASTOrExpr node, Object data);
  public Object visit(ASTAndExpr node, Object data);
  public Object visit(ASTComparisonExpr node, Object data);
  public Object visit(ASTRangeExpr node, Object data);
  public Object visit(ASTAdditiveExpr node, Object data);
  public Object visit(ASTMultiplicativeExpr node, Object data);
  public Object visit(ASTUnionExpr node, Object data);
  public Object visit(ASTIntersectExceptExpr node, Object data);
  public Object visit(ASTInstanceofExpr node, Object data);
  public Object visit(ASTTreatExpr node, Object data);
  public Object visit(ASTCastableExpr node, Object data);
  public Object visit(ASTCastExpr node, Object data);
  public Object visit(ASTUnaryExpr node, Object data);
  /**
   * ASTMinus and ASTPlus are separate overloads, so a sign-aware implementation can react to each
   * without reading the node's contents.
   */
  public Object visit(ASTMinus node, Object data);
  public Object visit(ASTPlus node, Object data);
  public Object visit(ASTValueExpr node, Object data);
  public Object visit(ASTValidateExpr node, Object data);
  public Object visit(ASTValidationMode node, Object data);
  public Object visit(ASTExtensionExpr node, Object data);
  public Object visit(ASTPragma node, Object data);
  public Object visit(ASTPragmaOpen node, Object data);
  /**
   * ASTS and ASTSForPragma are distinct overloads. An implementation may therefore treat the two
   * node classes differently even where their content is the same.
   */
  public Object visit(ASTS node, Object data);
  public Object visit(ASTQNameForPragma node, Object data);
  public Object visit(ASTSForPragma node, Object data);
  public Object visit(ASTPragmaClose node, Object data);
  public Object visit(ASTPragmaContents node, Object data);
  public Object visit(ASTExtensionContentChar node, Object data);
  /**
   * ASTSlash and ASTSlashSlash below are separate node classes with separate overloads. Code that
   * handles path steps must define both, even if it treats them alike.
   */
  public Object visit(ASTPathExpr node, Object data);
  public Object visit(ASTSlash node, Object data);
  public Object visit(ASTSlashSlash node, Object data);
  public Object visit(ASTRelativePathExpr node, Object data);
  public Object visit(ASTStepExpr node, Object data);
  public Object visit(ASTForwardAxis node, Object data);
  public Object visit(ASTAbbrevForwardStep node, Object data);
  public Object visit(ASTReverseAxis node, Object data);
  public Object visit(ASTAbbrevReverseStep node, Object data);
  public Object visit(ASTNodeTest node, Object data);
  public Object visit(ASTNameTest node, Object data);
  public Object visit(ASTWildcard node, Object data);
  public Object visit(ASTNCNameColonStar node, Object data);
  public Object visit(ASTStarColonNCName node, Object data);
  public Object visit(ASTFilterExpr node, Object data);
  public Object visit(ASTPredicateList node, Object data);
  public Object visit(ASTPredicate node, Object data);
  public Object visit(ASTPrimaryExpr node, Object data);
  /**
   * ASTLiteral, ASTNumericLiteral and the three specific numeric literal classes each get a
   * method. A visitor that cares only about the specific ones must still define the general ones,
   * and the reverse also holds.
   */
  public Object visit(ASTLiteral node, Object data);
  public Object visit(ASTNumericLiteral node, Object data);
  public Object visit(ASTIntegerLiteral node, Object data);
  public Object visit(ASTDecimalLiteral node, Object data);
  public Object visit(ASTDoubleLiteral node, Object data);
  public Object visit(ASTVarName node, Object data);
  public Object visit(ASTParenthesizedExpr node, Object data);
  public Object visit(ASTContextItemExpr node, Object data);
  public Object visit(ASTOrderedExpr node, Object data);
  public Object visit(ASTUnorderedExpr node, Object data);
  public Object visit(ASTFunctionCall node, Object data);
  public Object visit(ASTConstructor node, Object data);
  public Object visit(ASTDirectConstructor node, Object data);
  public Object visit(ASTDirElemConstructor node, Object data);
  /**
   * Tag-delimiter nodes such as ASTStartTagOpen, ASTEmptyTagClose and ASTStartTagClose arrive
   * through their own overloads. Element construction is thus spread across several calls, and any
   * state linking them must live in data or in the implementation.
   */
  public Object visit(ASTLessThanOpOrTagO node, Object data);
  public Object visit(ASTStartTagOpen node, Object data);
  public Object visit(ASTTagQName node, Object data);
  public Object visit(ASTEmptyTagClose node, Object data);
  public Object visit(ASTStartTagClose node, Object data);
  public Object visit(ASTDirAttributeList node, Object data);
  public Object visit(ASTValueIndicator node, Object data);
  public Object visit(ASTDirAttributeValue node, Object data);
  /**
   * Each quote-related class below has its own overload, so an implementation distinguishes the
   * two quoting styles by which method it is in: ASTOpenQuot, ASTEscapeQuot, ASTCloseQuot and
   * their Apos counterparts.
   */
  public Object visit(ASTOpenQuot node, Object data);
  public Object visit(ASTEscapeQuot node, Object data);
  public Object visit(ASTCloseQuot node, Object data);
  public Object visit(ASTOpenApos node, Object data);
  public Object visit(ASTEscapeApos node, Object data);
  public Object visit(ASTCloseApos node, Object data);
  public Object visit(ASTQuotAttrValueContent node, Object data);
  public Object visit(ASTQuotAttrContentChar node, Object data);
  public Object visit(ASTAposAttrValueContent node, Object data);
  public Object visit(ASTAposAttrContentChar node, Object data);
  public Object visit(ASTDirElemContent node, Object data);
  public Object visit(ASTElementContentChar node, Object data);
  public Object visit(ASTCommonContent node, Object data);
  public Object visit(ASTPredefinedEntityRef node, Object data);
  public Object visit(ASTCharRef node, Object data);
  public Object visit(ASTLCurlyBraceEscape node, Object data);
  public Object visit(ASTRCurlyBraceEscape node, Object data);
  public Object visit(ASTDirCommentConstructor node, Object data);
  /**
   * The ForElementContent variants of the comment, processing-instruction and CDATA start nodes
   * are separate classes from the plain start nodes. An implementation has to define both forms
   * even if it handles them identically.
   */
  public Object visit(ASTXmlCommentStartForElementContent node, Object data);
  public Object visit(ASTXmlCommentStart node, Object data);
  public Object visit(ASTXmlCommentEnd node, Object data);
  public Object visit(ASTDirCommentContents node, Object data);
  public Object visit(ASTCommentContentChar node, Object data);
  public Object visit(ASTCommentContentCharDash node, Object data);
  public Object visit(ASTDirPIConstructor node, Object data);
  public Object visit(ASTProcessingInstructionStartForElementContent node, Object data);
  public Object visit(ASTProcessingInstructionStart node, Object data);
  public Object visit(ASTPITarget node, Object data);
  public Object visit(ASTSForPI node, Object data);
  public Object visit(ASTProcessingInstructionEnd node, Object data);
  public Object visit(ASTDirPIContents node, Object data);
  public Object visit(ASTPIContentChar node, Object data);
  public Object visit(ASTCDataSection node, Object data);
  public Object visit(ASTCdataSectionStartForElementContent node, Object data);
  public Object visit(ASTCdataSectionStart node, Object data);
  public Object visit(ASTCdataSectionEnd node, Object data);
  public Object visit(ASTCDataSectionContents node, Object data);
  public Object visit(ASTCDataSectionChar node, Object data);
  /**
   * The computed-constructor overloads parallel the direct ones above, but they share no method
   * with them. Logic common to both families has to be factored out by the implementation.
   */
  public Object visit(ASTComputedConstructor node, Object data);
  public Object visit(ASTCompDocConstructor node, Object data);
  public Object visit(ASTCompElemConstructor node, Object data);
  public Object visit(ASTContentExpr node, Object data);
  public Object visit(ASTCompAttrConstructor node, Object data);
  public Object visit(ASTCompTextConstructor node, Object data);
  public Object visit(ASTCompCommentConstructor node, Object data);
  public Object visit(ASTCompPIConstructor node, Object data);
  /**
   * The type overloads run from ASTSingleType through ASTTypeName and cover type declarations and
   * kind tests. Each test class has its own overload, so one that is left as a trivial method is
   * silently ignored during a walk.
   */
  public Object visit(ASTSingleType node, Object data);
  public Object visit(ASTTypeDeclaration node, Object data);
  public Object visit(ASTSequenceType node, Object data);
  public Object visit(ASTOccurrenceIndicator node, Object data);
  public Object visit(ASTItemType node, Object data);
  public Object visit(ASTAtomicType node, Object data);
  public Object visit(ASTAnyKindTest node, Object data);
  public Object visit(ASTDocumentTest node, Object data);
  public Object visit(ASTTextTest node, Object data);
  public Object visit(ASTCommentTest node, Object data);
  public Object visit(ASTPITest node, Object data);
  public Object visit(ASTAttributeTest node, Object data);
  public Object visit(ASTAttribNameOrWildcard node, Object data);
  public Object visit(ASTSchemaAttributeTest node, Object data);
  public Object visit(ASTAttributeDeclaration node, Object data);
  public Object visit(ASTElementTest node, Object data);
  public Object visit(ASTElementNameOrWildcard node, Object data);
  public Object visit(ASTSchemaElementTest node, Object data);
  public Object visit(ASTElementDeclaration node, Object data);
  public Object visit(ASTAttributeName node, Object data);
  public Object visit(ASTElementName node, Object data);
  public Object visit(ASTTypeName node, Object data);
  /**
   * The name overloads close the interface, and ASTQName and ASTFunctionQName are separate
   * classes. Code that collects names must define both to see every qualified name it reaches.
   */
  public Object visit(ASTURILiteral node, Object data);
  public Object visit(ASTNCName node, Object data);
  public Object visit(ASTQName node, Object data);
  public Object visit(ASTFunctionQName node, Object data);
}
