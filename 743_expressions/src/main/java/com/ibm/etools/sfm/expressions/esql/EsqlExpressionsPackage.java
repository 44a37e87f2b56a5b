/*
 * Describes an expression-tree metamodel to the Eclipse Modeling Framework (EMF). It does this
 * through three parallel layers: integer classifier and feature IDs, accessors that return the
 * matching EClass, EAttribute, EReference and EEnum metadata objects, and a nested Literals
 * interface that caches those objects as constants. The int and String constants are compile-time
 * constants, so they can be read without running any package setup. Reading eINSTANCE, or anything
 * in Literals, first runs EsqlExpressionsPackageImpl.init(). A subtype's feature IDs begin where
 * its supertype's feature count ends, so each count feeds the next type's numbering.
 */
package com.ibm.etools.sfm.expressions.esql;

import com.ibm.etools.sfm.expressions.esql.impl.EsqlExpressionsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Callers reach the model's metadata through eINSTANCE or Literals. The classifier IDs run from 0
 * to 41, one per classifier, and each feature ID is an index local to its owning class.
 */
public interface EsqlExpressionsPackage extends EPackage
{
  /**
   * Short package name; the namespace URI and prefix below are the values EMF writes into and
   * matches against serialized model documents.
   */
  String eNAME = "esql";

  String eNS_URI = "http://www.ibm.com/etools/sfm/expressions/esql";

  String eNS_PREFIX = "sfesql";

  /**
   * Set once, while this interface is being initialized, by the implementation's static init();
   * every Literals field below is read through this instance, so touching Literals forces this
   * step first.
   */
  EsqlExpressionsPackage eINSTANCE = EsqlExpressionsPackageImpl
    .init();

  /**
   * Classifier ID of the root expression type; the other expression kinds reuse its position
   * feature at ID 0.
   */
  int EXPRESSION = 0;

  int EXPRESSION__POSITION = 0;

  /**
   * Types built on Expression number their own features from this count; for example, a type
   * adding one feature gives it ID 1 + 0 = 1 and reaches a count of 2.
   */
  int EXPRESSION_FEATURE_COUNT = 1;

  /**
   * Position has its own four features, numbered 0 to 3 with no inherited offset; the getters
   * below expose them as attributes, not references.
   */
  int POSITION = 1;

  int POSITION__BEGIN_LINE = 0;

  int POSITION__BEGIN_COL = 1;

  int POSITION__END_LINE = 2;

  int POSITION__END_COL = 3;

  int POSITION_FEATURE_COUNT = 4;

  /**
   * The boolean, string and numeric groupings add no features, so each count is 1 + 0 = 1 and each
   * position ID stays 0.
   */
  int BOOLEAN_EXPRESSION = 2;

  int BOOLEAN_EXPRESSION__POSITION = EXPRESSION__POSITION;

  int BOOLEAN_EXPRESSION_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 0;

  int STRING_EXPRESSION = 3;

  int STRING_EXPRESSION__POSITION = EXPRESSION__POSITION;

  int STRING_EXPRESSION_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 0;

  int NUMERIC_EXPRESSION = 4;

  int NUMERIC_EXPRESSION__POSITION = EXPRESSION__POSITION;

  int NUMERIC_EXPRESSION_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 0;

  /**
   * IsNull adds a single expression reference: its ID is 1 + 0 = 1, after the inherited position
   * at 0, and its count is 2. IsNotNull and Not use the same layout.
   */
  int IS_NULL = 5;

  int IS_NULL__POSITION = BOOLEAN_EXPRESSION__POSITION;

  int IS_NULL__EXPRESSION = BOOLEAN_EXPRESSION_FEATURE_COUNT + 0;

  int IS_NULL_FEATURE_COUNT = BOOLEAN_EXPRESSION_FEATURE_COUNT + 1;

  int IS_NOT_NULL = 6;

  int IS_NOT_NULL__POSITION = BOOLEAN_EXPRESSION__POSITION;

  int IS_NOT_NULL__EXPRESSION = BOOLEAN_EXPRESSION_FEATURE_COUNT + 0;

  int IS_NOT_NULL_FEATURE_COUNT = BOOLEAN_EXPRESSION_FEATURE_COUNT + 1;

  int COMPARISON_EXPRESSION = 7;

  int COMPARISON_EXPRESSION__POSITION = BOOLEAN_EXPRESSION__POSITION;

  /**
   * ComparisonExpression places its comparisonType attribute first, so the IDs come out as type 1,
   * lhs 2 and rhs 3, for a count of 4.
   */
  int COMPARISON_EXPRESSION__COMPARISON_TYPE =
    BOOLEAN_EXPRESSION_FEATURE_COUNT + 0;

  int COMPARISON_EXPRESSION__LHS = BOOLEAN_EXPRESSION_FEATURE_COUNT + 1;

  int COMPARISON_EXPRESSION__RHS = BOOLEAN_EXPRESSION_FEATURE_COUNT + 2;

  int COMPARISON_EXPRESSION_FEATURE_COUNT =
    BOOLEAN_EXPRESSION_FEATURE_COUNT + 3;

  /**
   * Plus, Minus, Times and Divide each extend the numeric grouping with lhs = 1 and rhs = 2, for a
   * count of 3; Concat has the same shape on the string grouping.
   */
  int PLUS = 8;

  int PLUS__POSITION = NUMERIC_EXPRESSION__POSITION;

  int PLUS__LHS = NUMERIC_EXPRESSION_FEATURE_COUNT + 0;

  int PLUS__RHS = NUMERIC_EXPRESSION_FEATURE_COUNT + 1;

  int PLUS_FEATURE_COUNT = NUMERIC_EXPRESSION_FEATURE_COUNT + 2;

  int MINUS = 9;

  int MINUS__POSITION = NUMERIC_EXPRESSION__POSITION;

  int MINUS__LHS = NUMERIC_EXPRESSION_FEATURE_COUNT + 0;

  int MINUS__RHS = NUMERIC_EXPRESSION_FEATURE_COUNT + 1;

  int MINUS_FEATURE_COUNT = NUMERIC_EXPRESSION_FEATURE_COUNT + 2;

  int TIMES = 10;

  int TIMES__POSITION = NUMERIC_EXPRESSION__POSITION;

  int TIMES__LHS = NUMERIC_EXPRESSION_FEATURE_COUNT + 0;

  int TIMES__RHS = NUMERIC_EXPRESSION_FEATURE_COUNT + 1;

  int TIMES_FEATURE_COUNT = NUMERIC_EXPRESSION_FEATURE_COUNT + 2;

  int DIVIDE = 11;

  int DIVIDE__POSITION = NUMERIC_EXPRESSION__POSITION;

  int DIVIDE__LHS = NUMERIC_EXPRESSION_FEATURE_COUNT + 0;

  int DIVIDE__RHS = NUMERIC_EXPRESSION_FEATURE_COUNT + 1;

  int DIVIDE_FEATURE_COUNT = NUMERIC_EXPRESSION_FEATURE_COUNT + 2;

  int CONCAT = 12;

  int CONCAT__POSITION = STRING_EXPRESSION__POSITION;

  int CONCAT__LHS = STRING_EXPRESSION_FEATURE_COUNT + 0;

  int CONCAT__RHS = STRING_EXPRESSION_FEATURE_COUNT + 1;

  int CONCAT_FEATURE_COUNT = STRING_EXPRESSION_FEATURE_COUNT + 2;

  int NOT = 13;

  int NOT__POSITION = BOOLEAN_EXPRESSION__POSITION;

  int NOT__EXPRESSION = BOOLEAN_EXPRESSION_FEATURE_COUNT + 0;

  int NOT_FEATURE_COUNT = BOOLEAN_EXPRESSION_FEATURE_COUNT + 1;

  /**
   * Unary plus and minus each carry one operand reference at ID 1, built on the numeric grouping's
   * count.
   */
  int UNARY_PLUS = 14;

  int UNARY_PLUS__POSITION = NUMERIC_EXPRESSION__POSITION;

  int UNARY_PLUS__EXPRESSION = NUMERIC_EXPRESSION_FEATURE_COUNT + 0;

  int UNARY_PLUS_FEATURE_COUNT = NUMERIC_EXPRESSION_FEATURE_COUNT + 1;

  int UNARY_MINUS = 15;

  int UNARY_MINUS__POSITION = NUMERIC_EXPRESSION__POSITION;

  int UNARY_MINUS__EXPRESSION = NUMERIC_EXPRESSION_FEATURE_COUNT + 0;

  int UNARY_MINUS_FEATURE_COUNT = NUMERIC_EXPRESSION_FEATURE_COUNT + 1;

  /**
   * StringLiteral stores its text in a token attribute at ID 1; the integer, decimal and float
   * literals do the same on the numeric grouping, and the boolean literal on the boolean grouping.
   */
  int STRING_LITERAL = 16;

  int STRING_LITERAL__POSITION = STRING_EXPRESSION__POSITION;

  int STRING_LITERAL__TOKEN = STRING_EXPRESSION_FEATURE_COUNT + 0;

  int STRING_LITERAL_FEATURE_COUNT = STRING_EXPRESSION_FEATURE_COUNT + 1;

  /**
   * Substring numbers its references operand 1, fromExp 2 and forExp 3, for a count of 4; code
   * that walks features by ID relies on this order.
   */
  int SUBSTRING = 17;

  int SUBSTRING__POSITION = STRING_EXPRESSION__POSITION;

  int SUBSTRING__OPERAND = STRING_EXPRESSION_FEATURE_COUNT + 0;

  int SUBSTRING__FROM_EXP = STRING_EXPRESSION_FEATURE_COUNT + 1;

  int SUBSTRING__FOR_EXP = STRING_EXPRESSION_FEATURE_COUNT + 2;

  int SUBSTRING_FEATURE_COUNT = STRING_EXPRESSION_FEATURE_COUNT + 3;

  /**
   * Overlay adds four references after position: operand 1, placingExp 2, fromExp 3 and forExp 4,
   * giving a count of 5.
   */
  int OVERLAY = 18;

  int OVERLAY__POSITION = STRING_EXPRESSION__POSITION;

  int OVERLAY__OPERAND = STRING_EXPRESSION_FEATURE_COUNT + 0;

  int OVERLAY__PLACING_EXP = STRING_EXPRESSION_FEATURE_COUNT + 1;

  int OVERLAY__FROM_EXP = STRING_EXPRESSION_FEATURE_COUNT + 2;

  int OVERLAY__FOR_EXP = STRING_EXPRESSION_FEATURE_COUNT + 3;

  int OVERLAY_FEATURE_COUNT = STRING_EXPRESSION_FEATURE_COUNT + 4;

  /**
   * Select sits on the string grouping with operand at 1 and fromExp at 2, for a count of 3.
   */
  int SELECT = 19;

  int SELECT__POSITION = STRING_EXPRESSION__POSITION;

  int SELECT__OPERAND = STRING_EXPRESSION_FEATURE_COUNT + 0;

  int SELECT__FROM_EXP = STRING_EXPRESSION_FEATURE_COUNT + 1;

  int SELECT_FEATURE_COUNT = STRING_EXPRESSION_FEATURE_COUNT + 2;

  int INTEGER_LITERAL = 20;

  int INTEGER_LITERAL__POSITION = NUMERIC_EXPRESSION__POSITION;

  int INTEGER_LITERAL__TOKEN = NUMERIC_EXPRESSION_FEATURE_COUNT + 0;

  int INTEGER_LITERAL_FEATURE_COUNT = NUMERIC_EXPRESSION_FEATURE_COUNT + 1;

  int DECIMAL_LITERAL = 21;

  int DECIMAL_LITERAL__POSITION = NUMERIC_EXPRESSION__POSITION;

  int DECIMAL_LITERAL__TOKEN = NUMERIC_EXPRESSION_FEATURE_COUNT + 0;

  int DECIMAL_LITERAL_FEATURE_COUNT = NUMERIC_EXPRESSION_FEATURE_COUNT + 1;

  int FLOAT_LITERAL = 22;

  int FLOAT_LITERAL__POSITION = NUMERIC_EXPRESSION__POSITION;

  int FLOAT_LITERAL__TOKEN = NUMERIC_EXPRESSION_FEATURE_COUNT + 0;

  int FLOAT_LITERAL_FEATURE_COUNT = NUMERIC_EXPRESSION_FEATURE_COUNT + 1;

  int BOOLEAN_LITERAL = 23;

  int BOOLEAN_LITERAL__POSITION = BOOLEAN_EXPRESSION__POSITION;

  int BOOLEAN_LITERAL__TOKEN = BOOLEAN_EXPRESSION_FEATURE_COUNT + 0;

  int BOOLEAN_LITERAL_FEATURE_COUNT = BOOLEAN_EXPRESSION_FEATURE_COUNT + 1;

  /**
   * The three current date, time and timestamp classes hold nothing beyond the inherited position,
   * so each count equals EXPRESSION_FEATURE_COUNT, which is 1.
   */
  int CURRENT_DATE = 24;

  int CURRENT_DATE__POSITION = EXPRESSION__POSITION;

  int CURRENT_DATE_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 0;

  int CURRENT_TIME = 25;

  int CURRENT_TIME__POSITION = EXPRESSION__POSITION;

  int CURRENT_TIME_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 0;

  int CURRENT_TIMESTAMP = 26;

  int CURRENT_TIMESTAMP__POSITION = EXPRESSION__POSITION;

  int CURRENT_TIMESTAMP_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 0;

  /**
   * BlobLiteral builds directly on Expression rather than on one of the typed groupings, and its
   * token attribute takes ID 1.
   */
  int BLOB_LITERAL = 27;

  int BLOB_LITERAL__POSITION = EXPRESSION__POSITION;

  int BLOB_LITERAL__TOKEN = EXPRESSION_FEATURE_COUNT + 0;

  int BLOB_LITERAL_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 1;

  /**
   * LeftValue numbers id 1, pathComponentList 2 and messageRef 3; the first two are references and
   * messageRef is an attribute.
   */
  int LEFT_VALUE = 28;

  int LEFT_VALUE__POSITION = EXPRESSION__POSITION;

  int LEFT_VALUE__ID = EXPRESSION_FEATURE_COUNT + 0;

  int LEFT_VALUE__PATH_COMPONENT_LIST = EXPRESSION_FEATURE_COUNT + 1;

  int LEFT_VALUE__MESSAGE_REF = EXPRESSION_FEATURE_COUNT + 2;

  int LEFT_VALUE_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 3;

  /**
   * Unlike the expression types, these IDs are plain literals starting at 0 and do not derive from
   * EXPRESSION_FEATURE_COUNT. Position here is a feature of its own at ID 2, not the inherited
   * slot 0.
   */
  int PATH_COMPONENT_LIST = 29;

  int PATH_COMPONENT_LIST__PATH_ELEMENT = 0;

  int PATH_COMPONENT_LIST__NEXT = 1;

  int PATH_COMPONENT_LIST__POSITION = 2;

  int PATH_COMPONENT_LIST_FEATURE_COUNT = 3;

  /**
   * PathElement is numbered from 0 on its own as well: nameClause 0, indexExp 1, position 2 and
   * the messageRef attribute 3.
   */
  int PATH_ELEMENT = 30;

  int PATH_ELEMENT__NAME_CLAUSE = 0;

  int PATH_ELEMENT__INDEX_EXP = 1;

  int PATH_ELEMENT__POSITION = 2;

  int PATH_ELEMENT__MESSAGE_REF = 3;

  int PATH_ELEMENT_FEATURE_COUNT = 4;

  /**
   * Identifier keeps its name text in a token attribute at ID 1 on top of Expression.
   */
  int IDENTIFIER = 31;

  int IDENTIFIER__POSITION = EXPRESSION__POSITION;

  int IDENTIFIER__TOKEN = EXPRESSION_FEATURE_COUNT + 0;

  int IDENTIFIER_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 1;

  /**
   * IndexExpression wraps one child expression reference at ID 1.
   */
  int INDEX_EXPRESSION = 32;

  int INDEX_EXPRESSION__POSITION = EXPRESSION__POSITION;

  int INDEX_EXPRESSION__EXPRESSION = EXPRESSION_FEATURE_COUNT + 0;

  int INDEX_EXPRESSION_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 1;

  /**
   * Null carries no data beyond its position, so its count stays 1.
   */
  int NULL = 33;

  int NULL__POSITION = EXPRESSION__POSITION;

  int NULL_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 0;

  /**
   * Case numbers caseExp 1, whenThenList 2 and elseExp 3, for a count of 4.
   */
  int CASE = 34;

  int CASE__POSITION = EXPRESSION__POSITION;

  int CASE__CASE_EXP = EXPRESSION_FEATURE_COUNT + 0;

  int CASE__WHEN_THEN_LIST = EXPRESSION_FEATURE_COUNT + 1;

  int CASE__ELSE_EXP = EXPRESSION_FEATURE_COUNT + 2;

  int CASE_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 3;

  /**
   * WhenThenList has no position feature; its three references are numbered 0, 1 and 2 with no
   * inherited offset.
   */
  int WHEN_THEN_LIST = 35;

  int WHEN_THEN_LIST__WHEN_EXP = 0;

  int WHEN_THEN_LIST__THEN_EXP = 1;

  int WHEN_THEN_LIST__NEXT = 2;

  int WHEN_THEN_LIST_FEATURE_COUNT = 3;

  /**
   * Cast extends the numeric grouping with the castExp reference at 1 and the dataType attribute
   * at 2.
   */
  int CAST = 36;

  int CAST__POSITION = NUMERIC_EXPRESSION__POSITION;

  int CAST__CAST_EXP = NUMERIC_EXPRESSION_FEATURE_COUNT + 0;

  int CAST__DATA_TYPE = NUMERIC_EXPRESSION_FEATURE_COUNT + 1;

  int CAST_FEATURE_COUNT = NUMERIC_EXPRESSION_FEATURE_COUNT + 2;

  /**
   * SimpleFunction pairs a functionName attribute at 1 with a parameter reference at 2.
   */
  int SIMPLE_FUNCTION = 37;

  int SIMPLE_FUNCTION__POSITION = EXPRESSION__POSITION;

  int SIMPLE_FUNCTION__FUNCTION_NAME = EXPRESSION_FEATURE_COUNT + 0;

  int SIMPLE_FUNCTION__PARAMETER = EXPRESSION_FEATURE_COUNT + 1;

  int SIMPLE_FUNCTION_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 2;

  /**
   * Or and And follow the binary pattern on the boolean grouping: lhs 1, rhs 2, count 3.
   */
  int OR = 38;

  int OR__POSITION = BOOLEAN_EXPRESSION__POSITION;

  int OR__LHS = BOOLEAN_EXPRESSION_FEATURE_COUNT + 0;

  int OR__RHS = BOOLEAN_EXPRESSION_FEATURE_COUNT + 1;

  int OR_FEATURE_COUNT = BOOLEAN_EXPRESSION_FEATURE_COUNT + 2;

  int AND = 39;

  int AND__POSITION = BOOLEAN_EXPRESSION__POSITION;

  int AND__LHS = BOOLEAN_EXPRESSION_FEATURE_COUNT + 0;

  int AND__RHS = BOOLEAN_EXPRESSION_FEATURE_COUNT + 1;

  int AND_FEATURE_COUNT = BOOLEAN_EXPRESSION_FEATURE_COUNT + 2;

  /**
   * The last two classifier IDs belong to the enums returned by getComparisonType and getDataType.
   * Enums have literals instead of structural features, so no feature constants follow them.
   */
  int COMPARISON_TYPE = 40;

  int DATA_TYPE = 41;

  /**
   * Each accessor returns the metadata object for the class or feature that has the matching int
   * constant. The objects come from the package instance, so they are only available once init()
   * has run.
   */
  EClass getExpression();

  EReference getExpression_Position();

  EClass getPosition();

  EAttribute getPosition_BeginLine();

  EAttribute getPosition_BeginCol();

  EAttribute getPosition_EndLine();

  EAttribute getPosition_EndCol();

  EClass getBooleanExpression();

  EClass getStringExpression();

  EClass getNumericExpression();

  EClass getIsNull();

  EReference getIsNull_Expression();

  EClass getIsNotNull();

  EReference getIsNotNull_Expression();

  EClass getComparisonExpression();

  EAttribute getComparisonExpression_ComparisonType();

  EReference getComparisonExpression_Lhs();

  EReference getComparisonExpression_Rhs();

  EClass getPlus();

  EReference getPlus_Lhs();

  EReference getPlus_Rhs();

  EClass getMinus();

  EReference getMinus_Lhs();

  EReference getMinus_Rhs();

  EClass getTimes();

  EReference getTimes_Lhs();

  EReference getTimes_Rhs();

  EClass getDivide();

  EReference getDivide_Lhs();

  EReference getDivide_Rhs();

  EClass getConcat();

  EReference getConcat_Lhs();

  EReference getConcat_Rhs();

  EClass getNot();

  EReference getNot_Expression();

  EClass getUnaryPlus();

  EReference getUnaryPlus_Expression();

  EClass getUnaryMinus();

  EReference getUnaryMinus_Expression();

  EClass getStringLiteral();

  EAttribute getStringLiteral_Token();

  EClass getSubstring();

  EReference getSubstring_Operand();

  EReference getSubstring_FromExp();

  EReference getSubstring_ForExp();

  EClass getOverlay();

  EReference getOverlay_Operand();

  EReference getOverlay_PlacingExp();

  EReference getOverlay_FromExp();

  EReference getOverlay_ForExp();

  EClass getSelect();

  EReference getSelect_Operand();

  EReference getSelect_FromExp();

  EClass getIntegerLiteral();

  EAttribute getIntegerLiteral_Token();

  EClass getDecimalLiteral();

  EAttribute getDecimalLiteral_Token();

  EClass getFloatLiteral();

  EAttribute getFloatLiteral_Token();

  EClass getBooleanLiteral();

  EAttribute getBooleanLiteral_Token();

  EClass getCurrentDate();

  EClass getCurrentTime();

  EClass getCurrentTimestamp();

  EClass getBlobLiteral();

  EAttribute getBlobLiteral_Token();

  EClass getLeftValue();

  EReference getLeftValue_Id();

  EReference getLeftValue_PathComponentList();

  EAttribute getLeftValue_MessageRef();

  EClass getPathComponentList();

  EReference getPathComponentList_PathElement();

  EReference getPathComponentList_Next();

  EReference getPathComponentList_Position();

  EClass getPathElement();

  EReference getPathElement_NameClause();

  EReference getPathElement_IndexExp();

  EReference getPathElement_Position();

  EAttribute getPathElement_MessageRef();

  EClass getIdentifier();

  EAttribute getIdentifier_Token();

  EClass getIndexExpression();

  EReference getIndexExpression_Expression();

  EClass getNull();

  EClass getCase();

  EReference getCase_CaseExp();

  EReference getCase_WhenThenList();

  EReference getCase_ElseExp();

  EClass getWhenThenList();

  EReference getWhenThenList_WhenExp();

  EReference getWhenThenList_ThenExp();

  EReference getWhenThenList_Next();

  EClass getCast();

  EReference getCast_CastExp();

  EAttribute getCast_DataType();

  EClass getSimpleFunction();

  EAttribute getSimpleFunction_FunctionName();

  EReference getSimpleFunction_Parameter();

  EClass getOr();

  EReference getOr_Lhs();

  EReference getOr_Rhs();

  EClass getAnd();

  EReference getAnd_Lhs();

  EReference getAnd_Rhs();

  EEnum getComparisonType();

  EEnum getDataType();

  /**
   * Returns the factory that creates instances of this package's classes.
   */
  EsqlExpressionsFactory getEsqlExpressionsFactory();

  /**
   * Gives the same metadata as the accessors, but as constants named like the int IDs above.
   * Inside a type that inherits both interfaces, PLUS is the int 8 while Literals.PLUS is the
   * EClass, so the prefix decides which one is meant.
   */
  interface Literals
  {
    /**
     * Each field is evaluated once, when Literals is first initialized, by calling the matching
     * accessor on eINSTANCE.
     */
    EClass EXPRESSION = eINSTANCE.getExpression();

    EReference EXPRESSION__POSITION = eINSTANCE.getExpression_Position();

    EClass POSITION = eINSTANCE.getPosition();

    EAttribute POSITION__BEGIN_LINE = eINSTANCE.getPosition_BeginLine();

    EAttribute POSITION__BEGIN_COL = eINSTANCE.getPosition_BeginCol();

    EAttribute POSITION__END_LINE = eINSTANCE.getPosition_EndLine();

    EAttribute POSITION__END_COL = eINSTANCE.getPosition_EndCol();

    EClass BOOLEAN_EXPRESSION = eINSTANCE.getBooleanExpression();

    EClass STRING_EXPRESSION = eINSTANCE.getStringExpression();

    EClass NUMERIC_EXPRESSION = eINSTANCE.getNumericExpression();

    EClass IS_NULL = eINSTANCE.getIsNull();

    EReference IS_NULL__EXPRESSION = eINSTANCE.getIsNull_Expression();

    EClass IS_NOT_NULL = eINSTANCE.getIsNotNull();

    EReference IS_NOT_NULL__EXPRESSION = eINSTANCE.getIsNotNull_Expression();

    EClass COMPARISON_EXPRESSION = eINSTANCE.getComparisonExpression();

    /**
     * The attribute's values are typed by the COMPARISON_TYPE enum, which is exposed at the end of
     * this interface.
     */
    EAttribute COMPARISON_EXPRESSION__COMPARISON_TYPE = eINSTANCE
      .getComparisonExpression_ComparisonType();

    EReference COMPARISON_EXPRESSION__LHS = eINSTANCE.getComparisonExpression_Lhs();

    EReference COMPARISON_EXPRESSION__RHS = eINSTANCE.getComparisonExpression_Rhs();

    EClass PLUS = eINSTANCE.getPlus();

    EReference PLUS__LHS = eINSTANCE.getPlus_Lhs();

    EReference PLUS__RHS = eINSTANCE.getPlus_Rhs();

    EClass MINUS = eINSTANCE.getMinus();

    EReference MINUS__LHS = eINSTANCE.getMinus_Lhs();

    EReference MINUS__RHS = eINSTANCE.getMinus_Rhs();

    EClass TIMES = eINSTANCE.getTimes();

    EReference TIMES__LHS = eINSTANCE.getTimes_Lhs();

    EReference TIMES__RHS = eINSTANCE.getTimes_Rhs();

    EClass DIVIDE = eINSTANCE.getDivide();

    EReference DIVIDE__LHS = eINSTANCE.getDivide_Lhs();

    EReference DIVIDE__RHS = eINSTANCE.getDivide_Rhs();

    EClass CONCAT = eINSTANCE.getConcat();

    EReference CONCAT__LHS = eINSTANCE.getConcat_Lhs();

    EReference CONCAT__RHS = eINSTANCE.getConcat_Rhs();

    EClass NOT = eINSTANCE.getNot();

    EReference NOT__EXPRESSION = eINSTANCE.getNot_Expression();

    EClass UNARY_PLUS = eINSTANCE.getUnaryPlus();

    EReference UNARY_PLUS__EXPRESSION = eINSTANCE.getUnaryPlus_Expression();

    EClass UNARY_MINUS = eINSTANCE.getUnaryMinus();

    EReference UNARY_MINUS__EXPRESSION = eINSTANCE.getUnaryMinus_Expression();

    EClass STRING_LITERAL = eINSTANCE.getStringLiteral();

    EAttribute STRING_LITERAL__TOKEN = eINSTANCE.getStringLiteral_Token();

    EClass SUBSTRING = eINSTANCE.getSubstring();

    EReference SUBSTRING__OPERAND = eINSTANCE.getSubstring_Operand();

    EReference SUBSTRING__FROM_EXP = eINSTANCE.getSubstring_FromExp();

    EReference SUBSTRING__FOR_EXP = eINSTANCE.getSubstring_ForExp();

    EClass OVERLAY = eINSTANCE.getOverlay();

    EReference OVERLAY__OPERAND = eINSTANCE.getOverlay_Operand();

    EReference OVERLAY__PLACING_EXP = eINSTANCE.getOverlay_PlacingExp();

    EReference OVERLAY__FROM_EXP = eINSTANCE.getOverlay_FromExp();

    EReference OVERLAY__FOR_EXP = eINSTANCE.getOverlay_ForExp();

    EClass SELECT = eINSTANCE.getSelect();

    EReference SELECT__OPERAND = eINSTANCE.getSelect_Operand();

    EReference SELECT__FROM_EXP = eINSTANCE.getSelect_FromExp();

    EClass INTEGER_LITERAL = eINSTANCE.getIntegerLiteral();

    EAttribute INTEGER_LITERAL__TOKEN = eINSTANCE.getIntegerLiteral_Token();

    EClass DECIMAL_LITERAL = eINSTANCE.getDecimalLiteral();

    EAttribute DECIMAL_LITERAL__TOKEN = eINSTANCE.getDecimalLiteral_Token();

    EClass FLOAT_LITERAL = eINSTANCE.getFloatLiteral();

    EAttribute FLOAT_LITERAL__TOKEN = eINSTANCE.getFloatLiteral_Token();

    EClass BOOLEAN_LITERAL = eINSTANCE.getBooleanLiteral();

    EAttribute BOOLEAN_LITERAL__TOKEN = eINSTANCE.getBooleanLiteral_Token();

    EClass CURRENT_DATE = eINSTANCE.getCurrentDate();

    EClass CURRENT_TIME = eINSTANCE.getCurrentTime();

    EClass CURRENT_TIMESTAMP = eINSTANCE.getCurrentTimestamp();

    EClass BLOB_LITERAL = eINSTANCE.getBlobLiteral();

    EAttribute BLOB_LITERAL__TOKEN = eINSTANCE.getBlobLiteral_Token();

    EClass LEFT_VALUE = eINSTANCE.getLeftValue();

    EReference LEFT_VALUE__ID = eINSTANCE.getLeftValue_Id();

    EReference LEFT_VALUE__PATH_COMPONENT_LIST = eINSTANCE
      .getLeftValue_PathComponentList();

    EAttribute LEFT_VALUE__MESSAGE_REF = eINSTANCE.getLeftValue_MessageRef();

    /**
     * As with the int IDs, these two types expose position as an ordinary reference of their own
     * rather than the inherited Expression one.
     */
    EClass PATH_COMPONENT_LIST = eINSTANCE.getPathComponentList();

    EReference PATH_COMPONENT_LIST__PATH_ELEMENT = eINSTANCE
      .getPathComponentList_PathElement();

    EReference PATH_COMPONENT_LIST__NEXT = eINSTANCE.getPathComponentList_Next();

    EReference PATH_COMPONENT_LIST__POSITION = eINSTANCE
      .getPathComponentList_Position();

    EClass PATH_ELEMENT = eINSTANCE.getPathElement();

    EReference PATH_ELEMENT__NAME_CLAUSE = eINSTANCE.getPathElement_NameClause();

    EReference PATH_ELEMENT__INDEX_EXP = eINSTANCE.getPathElement_IndexExp();

    EReference PATH_ELEMENT__POSITION = eINSTANCE.getPathElement_Position();

    EAttribute PATH_ELEMENT__MESSAGE_REF = eINSTANCE.getPathElement_MessageRef();

    EClass IDENTIFIER = eINSTANCE.getIdentifier();

    EAttribute IDENTIFIER__TOKEN = eINSTANCE.getIdentifier_Token();

    EClass INDEX_EXPRESSION = eINSTANCE.getIndexExpression();

    EReference INDEX_EXPRESSION__EXPRESSION = eINSTANCE
      .getIndexExpression_Expression();

    EClass NULL = eINSTANCE.getNull();

    EClass CASE = eINSTANCE.getCase();

    EReference CASE__CASE_EXP = eINSTANCE.getCase_CaseExp();

    EReference CASE__WHEN_THEN_LIST = eINSTANCE.getCase_WhenThenList();

    EReference CASE__ELSE_EXP = eINSTANCE.getCase_ElseExp();

    /**
     * WhenThenList has no position constant here, matching its three-feature layout above.
     */
    EClass WHEN_THEN_LIST = eINSTANCE.getWhenThenList();

    EReference WHEN_THEN_LIST__WHEN_EXP = eINSTANCE.getWhenThenList_WhenExp();

    EReference WHEN_THEN_LIST__THEN_EXP = eINSTANCE.getWhenThenList_ThenExp();

    EReference WHEN_THEN_LIST__NEXT = eINSTANCE.getWhenThenList_Next();

    EClass CAST = eINSTANCE.getCast();

    EReference CAST__CAST_EXP = eINSTANCE.getCast_CastExp();

    EAttribute CAST__DATA_TYPE = eINSTANCE.getCast_DataType();

    EClass SIMPLE_FUNCTION = eINSTANCE.getSimpleFunction();

    EAttribute SIMPLE_FUNCTION__FUNCTION_NAME = eINSTANCE
      .getSimpleFunction_FunctionName();

    EReference SIMPLE_FUNCTION__PARAMETER = eINSTANCE
      .getSimpleFunction_Parameter();

    EClass OR = eINSTANCE.getOr();

    EReference OR__LHS = eINSTANCE.getOr_Lhs();

    EReference OR__RHS = eINSTANCE.getOr_Rhs();

    EClass AND = eINSTANCE.getAnd();

    EReference AND__LHS = eINSTANCE.getAnd_Lhs();

    EReference AND__RHS = eINSTANCE.getAnd_Rhs();

    /**
     * The enum metadata objects, available like the class metadata above.
     */
    EEnum COMPARISON_TYPE = eINSTANCE.getComparisonType();

    EEnum DATA_TYPE = eINSTANCE.getDataType();
  }
}
