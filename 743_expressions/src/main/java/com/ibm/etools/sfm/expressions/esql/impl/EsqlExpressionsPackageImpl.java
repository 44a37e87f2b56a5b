/*
 * Builds and holds the runtime Ecore metamodel for an ESQL expression tree: forty EClasses and two
 * EEnums. The forty classes run from a root Expression, through boolean, string and numeric
 * branches, down to literals, operators, paths and CASE lists. init is the entry point. It gets
 * one package instance, runs createPackageContents to make each classifier and its features under
 * numeric ids, runs initializePackageContents to name them, wire supertypes and set types,
 * multiplicities and enum literals, and then freezes the package. The accessors pick features by
 * their place in each class's own feature list, so they depend on the creation order in
 * createPackageContents.
 */
package com.ibm.etools.sfm.expressions.esql.impl;

import com.ibm.etools.sfm.expressions.esql.And;
import com.ibm.etools.sfm.expressions.esql.BlobLiteral;
import com.ibm.etools.sfm.expressions.esql.BooleanExpression;
import com.ibm.etools.sfm.expressions.esql.BooleanLiteral;
import com.ibm.etools.sfm.expressions.esql.Case;
import com.ibm.etools.sfm.expressions.esql.Cast;
import com.ibm.etools.sfm.expressions.esql.ComparisonExpression;
import com.ibm.etools.sfm.expressions.esql.ComparisonType;
import com.ibm.etools.sfm.expressions.esql.Concat;
import com.ibm.etools.sfm.expressions.esql.CurrentDate;
import com.ibm.etools.sfm.expressions.esql.CurrentTime;
import com.ibm.etools.sfm.expressions.esql.CurrentTimestamp;
import com.ibm.etools.sfm.expressions.esql.DataType;
import com.ibm.etools.sfm.expressions.esql.DecimalLiteral;
import com.ibm.etools.sfm.expressions.esql.Divide;
import com.ibm.etools.sfm.expressions.esql.EsqlExpressionsFactory;
import com.ibm.etools.sfm.expressions.esql.EsqlExpressionsPackage;
import com.ibm.etools.sfm.expressions.esql.Expression;
import com.ibm.etools.sfm.expressions.esql.FloatLiteral;
import com.ibm.etools.sfm.expressions.esql.Identifier;
import com.ibm.etools.sfm.expressions.esql.IndexExpression;
import com.ibm.etools.sfm.expressions.esql.IntegerLiteral;
import com.ibm.etools.sfm.expressions.esql.IsNotNull;
import com.ibm.etools.sfm.expressions.esql.IsNull;
import com.ibm.etools.sfm.expressions.esql.LeftValue;
import com.ibm.etools.sfm.expressions.esql.Minus;
import com.ibm.etools.sfm.expressions.esql.Not;
import com.ibm.etools.sfm.expressions.esql.Null;
import com.ibm.etools.sfm.expressions.esql.NumericExpression;
import com.ibm.etools.sfm.expressions.esql.Or;
import com.ibm.etools.sfm.expressions.esql.Overlay;
import com.ibm.etools.sfm.expressions.esql.PathComponentList;
import com.ibm.etools.sfm.expressions.esql.PathElement;
import com.ibm.etools.sfm.expressions.esql.Plus;
import com.ibm.etools.sfm.expressions.esql.Position;
import com.ibm.etools.sfm.expressions.esql.Select;
import com.ibm.etools.sfm.expressions.esql.SimpleFunction;
import com.ibm.etools.sfm.expressions.esql.StringExpression;
import com.ibm.etools.sfm.expressions.esql.StringLiteral;
import com.ibm.etools.sfm.expressions.esql.Substring;
import com.ibm.etools.sfm.expressions.esql.Times;
import com.ibm.etools.sfm.expressions.esql.UnaryMinus;
import com.ibm.etools.sfm.expressions.esql.UnaryPlus;
import com.ibm.etools.sfm.expressions.esql.WhenThenList;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Builds on EPackageImpl, which supplies createEClass, createEReference, initEClass,
 * initEReference and the other builders used below. The constructor is private, so code outside
 * this class gets the package only through init.
 */
public class EsqlExpressionsPackageImpl extends EPackageImpl implements
		EsqlExpressionsPackage {

	/**
	 * Each EClass field stays null until createPackageContents assigns it, and
	 * initializePackageContents then fills it in. Any get... accessor called before those steps
	 * returns null, and the feature accessors fail on the null field.
	 */
	private EClass expressionEClass = null;

	private EClass positionEClass = null;

	private EClass booleanExpressionEClass = null;

	private EClass stringExpressionEClass = null;

	private EClass numericExpressionEClass = null;

	private EClass isNullEClass = null;

	private EClass isNotNullEClass = null;

	private EClass comparisonExpressionEClass = null;

	private EClass plusEClass = null;

	private EClass minusEClass = null;

	private EClass timesEClass = null;

	private EClass divideEClass = null;

	private EClass concatEClass = null;

	private EClass notEClass = null;

	private EClass unaryPlusEClass = null;

	private EClass unaryMinusEClass = null;

	private EClass stringLiteralEClass = null;

	private EClass substringEClass = null;

	private EClass overlayEClass = null;

	private EClass selectEClass = null;

	private EClass integerLiteralEClass = null;

	private EClass decimalLiteralEClass = null;

	private EClass floatLiteralEClass = null;

	private EClass booleanLiteralEClass = null;

	private EClass currentDateEClass = null;

	private EClass currentTimeEClass = null;

	private EClass currentTimestampEClass = null;

	private EClass blobLiteralEClass = null;

	private EClass leftValueEClass = null;

	private EClass pathComponentListEClass = null;

	private EClass pathElementEClass = null;

	private EClass identifierEClass = null;

	private EClass indexExpressionEClass = null;

	private EClass nullEClass = null;

	private EClass caseEClass = null;

	private EClass whenThenListEClass = null;

	private EClass castEClass = null;

	private EClass simpleFunctionEClass = null;

	private EClass orEClass = null;

	private EClass andEClass = null;

	/**
	 * The two enum classifiers take ids 40 and 41, straight after the last class id, 39, so all
	 * classifiers share one run of ids.
	 */
	private EEnum comparisonTypeEEnum = null;

	private EEnum dataTypeEEnum = null;

	/**
	 * Passes the namespace URI and the factory singleton to EPackageImpl. That constructor puts
	 * the new instance into the global EPackage registry under the URI, which is how later
	 * registry lookups in init find it.
	 */
	private EsqlExpressionsPackageImpl() {
		super("http://www.ibm.com/etools/sfm/expressions/esql", EsqlExpressionsFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every caller in the class loader. Once set, init builds nothing
	 * and only consults the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the single package for this namespace URI, building and freezing it on the first
	 * call. Callers get the interface type, and the concrete instance comes from the registry or
	 * from the private constructor.
	 */
	public static EsqlExpressionsPackage init() {
		// A repeat call returns whatever the registry maps the URI to, which is the instance the
		// first call registered through the constructor. The cast assumes that entry implements
		// the package interface.
		if (isInited)
			return (EsqlExpressionsPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://www.ibm.com/etools/sfm/expressions/esql");

		// The registry lookup runs twice here, once for the instanceof test and once for the
		// value. A registered entry of this exact class is reused. Anything else under the URI, or
		// nothing at all, leads to a new instance, and its constructor registers it.
		EsqlExpressionsPackageImpl theEsqlExpressionsPackage = (EsqlExpressionsPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/etools/sfm/expressions/esql") instanceof EsqlExpressionsPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/etools/sfm/expressions/esql")
				: new EsqlExpressionsPackageImpl());

		// The flag is set before the contents are built. A nested call to init made while classes
		// are being created or initialized then returns the registered, partly built instance
		// instead of starting a second build.
		isInited = true;

		// Creation must come first. initializePackageContents reads the classifier fields and
		// indexes into the feature lists that this step fills; run the other way round, those
		// fields would still be null.
		theEsqlExpressionsPackage.createPackageContents();

		theEsqlExpressionsPackage.initializePackageContents();

		// Freezing marks the finished metadata as complete. It comes last, after every supertype,
		// feature and literal is in place.
		theEsqlExpressionsPackage.freeze();

		return theEsqlExpressionsPackage;
	}

	public EClass getExpression() {
		return expressionEClass;
	}

	/**
	 * Index 0 is a place in Expression's own feature list, where position is the only entry.
	 * Subclasses of Expression inherit this reference instead of holding a copy in their own
	 * lists.
	 */
	public EReference getExpression_Position() {
		return (EReference) expressionEClass.getEStructuralFeatures().get(0);
	}

	public EClass getPosition() {
		return positionEClass;
	}

	public EAttribute getPosition_BeginLine() {
		// The four Position attributes sit at indexes 0 to 3 in the order createPackageContents
		// makes them: beginLine, beginCol, endLine, endCol. Reordering those creation calls would
		// make these getters hand back the wrong attribute.
		return (EAttribute) positionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPosition_BeginCol() {
		return (EAttribute) positionEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPosition_EndLine() {
		return (EAttribute) positionEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPosition_EndCol() {
		return (EAttribute) positionEClass.getEStructuralFeatures().get(3);
	}

	public EClass getBooleanExpression() {
		return booleanExpressionEClass;
	}

	public EClass getStringExpression() {
		return stringExpressionEClass;
	}

	public EClass getNumericExpression() {
		return numericExpressionEClass;
	}

	public EClass getIsNull() {
		return isNullEClass;
	}

	public EReference getIsNull_Expression() {
		// The list index and the feature id differ here. IsNull inherits position as feature id 0,
		// so its expression reference was created with id 1. It is still the first entry of
		// isNullEClass's own feature list, so the index is 0.
		return (EReference) isNullEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIsNotNull() {
		return isNotNullEClass;
	}

	public EReference getIsNotNull_Expression() {
		return (EReference) isNotNullEClass.getEStructuralFeatures().get(0);
	}

	public EClass getComparisonExpression() {
		return comparisonExpressionEClass;
	}

	public EAttribute getComparisonExpression_ComparisonType() {
		// ComparisonExpression's own list holds comparisonType, lhs and rhs at indexes 0, 1 and 2.
		// Their feature ids are 1, 2 and 3 because the inherited position takes id 0.
		return (EAttribute) comparisonExpressionEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getComparisonExpression_Lhs() {
		return (EReference) comparisonExpressionEClass.getEStructuralFeatures()
				.get(1);
	}

	public EReference getComparisonExpression_Rhs() {
		return (EReference) comparisonExpressionEClass.getEStructuralFeatures()
				.get(2);
	}

	public EClass getPlus() {
		return plusEClass;
	}

	public EReference getPlus_Lhs() {
		// The binary operators Plus, Minus, Times, Divide, Concat, Or and And all share one
		// layout: lhs at index 0 and rhs at index 1, created with ids 1 and 2.
		return (EReference) plusEClass.getEStructuralFeatures().get(0);
	}

	public EReference getPlus_Rhs() {
		return (EReference) plusEClass.getEStructuralFeatures().get(1);
	}

	public EClass getMinus() {
		return minusEClass;
	}

	public EReference getMinus_Lhs() {
		return (EReference) minusEClass.getEStructuralFeatures().get(0);
	}

	public EReference getMinus_Rhs() {
		return (EReference) minusEClass.getEStructuralFeatures().get(1);
	}

	public EClass getTimes() {
		return timesEClass;
	}

	public EReference getTimes_Lhs() {
		return (EReference) timesEClass.getEStructuralFeatures().get(0);
	}

	public EReference getTimes_Rhs() {
		return (EReference) timesEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDivide() {
		return divideEClass;
	}

	public EReference getDivide_Lhs() {
		return (EReference) divideEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDivide_Rhs() {
		return (EReference) divideEClass.getEStructuralFeatures().get(1);
	}

	public EClass getConcat() {
		return concatEClass;
	}

	public EReference getConcat_Lhs() {
		return (EReference) concatEClass.getEStructuralFeatures().get(0);
	}

	public EReference getConcat_Rhs() {
		return (EReference) concatEClass.getEStructuralFeatures().get(1);
	}

	public EClass getNot() {
		return notEClass;
	}

	public EReference getNot_Expression() {
		return (EReference) notEClass.getEStructuralFeatures().get(0);
	}

	public EClass getUnaryPlus() {
		return unaryPlusEClass;
	}

	public EReference getUnaryPlus_Expression() {
		return (EReference) unaryPlusEClass.getEStructuralFeatures().get(0);
	}

	public EClass getUnaryMinus() {
		return unaryMinusEClass;
	}

	public EReference getUnaryMinus_Expression() {
		return (EReference) unaryMinusEClass.getEStructuralFeatures().get(0);
	}

	public EClass getStringLiteral() {
		return stringLiteralEClass;
	}

	public EAttribute getStringLiteral_Token() {
		return (EAttribute) stringLiteralEClass.getEStructuralFeatures().get(0);
	}

	public EClass getSubstring() {
		return substringEClass;
	}

	public EReference getSubstring_Operand() {
		// Substring's three references, operand, fromExp and forExp, sit at indexes 0 to 2 and
		// carry ids 1 to 3.
		return (EReference) substringEClass.getEStructuralFeatures().get(0);
	}

	public EReference getSubstring_FromExp() {
		return (EReference) substringEClass.getEStructuralFeatures().get(1);
	}

	public EReference getSubstring_ForExp() {
		return (EReference) substringEClass.getEStructuralFeatures().get(2);
	}

	public EClass getOverlay() {
		return overlayEClass;
	}

	public EReference getOverlay_Operand() {
		// Overlay has four references, operand, placingExp, fromExp and forExp, at indexes 0 to 3.
		// They are created with ids 1 to 4.
		return (EReference) overlayEClass.getEStructuralFeatures().get(0);
	}

	public EReference getOverlay_PlacingExp() {
		return (EReference) overlayEClass.getEStructuralFeatures().get(1);
	}

	public EReference getOverlay_FromExp() {
		return (EReference) overlayEClass.getEStructuralFeatures().get(2);
	}

	public EReference getOverlay_ForExp() {
		return (EReference) overlayEClass.getEStructuralFeatures().get(3);
	}

	public EClass getSelect() {
		return selectEClass;
	}

	public EReference getSelect_Operand() {
		return (EReference) selectEClass.getEStructuralFeatures().get(0);
	}

	public EReference getSelect_FromExp() {
		// Unlike the other fromExp references, Select's is typed LeftValue, not Expression, as set
		// in initializePackageContents.
		return (EReference) selectEClass.getEStructuralFeatures().get(1);
	}

	public EClass getIntegerLiteral() {
		return integerLiteralEClass;
	}

	public EAttribute getIntegerLiteral_Token() {
		// Every literal class holds its value as one String attribute named token, including the
		// integer, decimal, float and boolean literals. Any conversion to a number or boolean
		// happens outside this package.
		return (EAttribute) integerLiteralEClass.getEStructuralFeatures().get(0);
	}

	public EClass getDecimalLiteral() {
		return decimalLiteralEClass;
	}

	public EAttribute getDecimalLiteral_Token() {
		return (EAttribute) decimalLiteralEClass.getEStructuralFeatures().get(0);
	}

	public EClass getFloatLiteral() {
		return floatLiteralEClass;
	}

	public EAttribute getFloatLiteral_Token() {
		return (EAttribute) floatLiteralEClass.getEStructuralFeatures().get(0);
	}

	public EClass getBooleanLiteral() {
		return booleanLiteralEClass;
	}

	public EAttribute getBooleanLiteral_Token() {
		return (EAttribute) booleanLiteralEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * CurrentDate, CurrentTime and CurrentTimestamp add no features of their own. They carry only
	 * the inherited position.
	 */
	public EClass getCurrentDate() {
		return currentDateEClass;
	}

	public EClass getCurrentTime() {
		return currentTimeEClass;
	}

	public EClass getCurrentTimestamp() {
		return currentTimestampEClass;
	}

	public EClass getBlobLiteral() {
		return blobLiteralEClass;
	}

	public EAttribute getBlobLiteral_Token() {
		return (EAttribute) blobLiteralEClass.getEStructuralFeatures().get(0);
	}

	public EClass getLeftValue() {
		return leftValueEClass;
	}

	public EReference getLeftValue_Id() {
		// LeftValue's own list holds id, pathComponentList and messageRef at indexes 0 to 2,
		// matching feature ids 1 to 3.
		return (EReference) leftValueEClass.getEStructuralFeatures().get(0);
	}

	public EReference getLeftValue_PathComponentList() {
		return (EReference) leftValueEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getLeftValue_MessageRef() {
		// messageRef is the one attribute in LeftValue's list, and it comes after the two
		// references, so its index is 2.
		return (EAttribute) leftValueEClass.getEStructuralFeatures().get(2);
	}

	public EClass getPathComponentList() {
		return pathComponentListEClass;
	}

	public EReference getPathComponentList_PathElement() {
		// PathComponentList has no supertype, so nothing is inherited. Its list indexes 0 to 2
		// equal the feature ids it was created with.
		return (EReference) pathComponentListEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getPathComponentList_Next() {
		return (EReference) pathComponentListEClass.getEStructuralFeatures()
				.get(1);
	}

	public EReference getPathComponentList_Position() {
		return (EReference) pathComponentListEClass.getEStructuralFeatures()
				.get(2);
	}

	public EClass getPathElement() {
		return pathElementEClass;
	}

	public EReference getPathElement_NameClause() {
		// PathElement is also a root class: nameClause, indexExp, position and messageRef have
		// matching indexes and ids 0 to 3. It declares its own position reference because it does
		// not inherit the one on Expression.
		return (EReference) pathElementEClass.getEStructuralFeatures().get(0);
	}

	public EReference getPathElement_IndexExp() {
		return (EReference) pathElementEClass.getEStructuralFeatures().get(1);
	}

	public EReference getPathElement_Position() {
		return (EReference) pathElementEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPathElement_MessageRef() {
		return (EAttribute) pathElementEClass.getEStructuralFeatures().get(3);
	}

	public EClass getIdentifier() {
		return identifierEClass;
	}

	public EAttribute getIdentifier_Token() {
		return (EAttribute) identifierEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIndexExpression() {
		return indexExpressionEClass;
	}

	public EReference getIndexExpression_Expression() {
		return (EReference) indexExpressionEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * Null adds no features, so a Null node holds only the inherited position.
	 */
	public EClass getNull() {
		return nullEClass;
	}

	public EClass getCase() {
		return caseEClass;
	}

	public EReference getCase_CaseExp() {
		// Case holds caseExp, whenThenList and elseExp at indexes 0 to 2 under ids 1 to 3. Its
		// when/then pairs hang off the single whenThenList reference.
		return (EReference) caseEClass.getEStructuralFeatures().get(0);
	}

	public EReference getCase_WhenThenList() {
		return (EReference) caseEClass.getEStructuralFeatures().get(1);
	}

	public EReference getCase_ElseExp() {
		return (EReference) caseEClass.getEStructuralFeatures().get(2);
	}

	public EClass getWhenThenList() {
		return whenThenListEClass;
	}

	public EReference getWhenThenList_WhenExp() {
		// WhenThenList has no supertype, so indexes equal ids 0 to 2. next links to the following
		// pair, which makes the WHEN/THEN branches a chain and not a multi-valued list.
		return (EReference) whenThenListEClass.getEStructuralFeatures().get(0);
	}

	public EReference getWhenThenList_ThenExp() {
		return (EReference) whenThenListEClass.getEStructuralFeatures().get(1);
	}

	public EReference getWhenThenList_Next() {
		return (EReference) whenThenListEClass.getEStructuralFeatures().get(2);
	}

	public EClass getCast() {
		return castEClass;
	}

	public EReference getCast_CastExp() {
		// Cast's own list is castExp at index 0 and the dataType attribute at index 1. Their ids
		// are 1 and 2.
		return (EReference) castEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCast_DataType() {
		return (EAttribute) castEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSimpleFunction() {
		return simpleFunctionEClass;
	}

	public EAttribute getSimpleFunction_FunctionName() {
		// SimpleFunction keeps functionName at index 0 and one parameter reference at index 1. The
		// parameter is single-valued, so a function node holds at most one argument expression
		// directly.
		return (EAttribute) simpleFunctionEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getSimpleFunction_Parameter() {
		return (EReference) simpleFunctionEClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getOr() {
		return orEClass;
	}

	public EReference getOr_Lhs() {
		return (EReference) orEClass.getEStructuralFeatures().get(0);
	}

	public EReference getOr_Rhs() {
		return (EReference) orEClass.getEStructuralFeatures().get(1);
	}

	public EClass getAnd() {
		return andEClass;
	}

	public EReference getAnd_Lhs() {
		return (EReference) andEClass.getEStructuralFeatures().get(0);
	}

	public EReference getAnd_Rhs() {
		return (EReference) andEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the enum classifier built in createPackageContents. Its literals come from the Java
	 * enum class ComparisonType and are added in initializePackageContents.
	 */
	public EEnum getComparisonType() {
		return comparisonTypeEEnum;
	}

	public EEnum getDataType() {
		return dataTypeEEnum;
	}

	public EsqlExpressionsFactory getEsqlExpressionsFactory() {
		// The cast holds because the constructor hands EsqlExpressionsFactory.eINSTANCE to
		// EPackageImpl as this package's factory.
		return (EsqlExpressionsFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard, so createPackageContents builds the classifiers at most once even if it
	 * is called again.
	 */
	private boolean isCreated = false;

	/**
	 * Makes every classifier and feature object with its numeric id, but leaves names, types and
	 * supertypes unset. The call order fixes each feature's index in its class's own list, and
	 * every feature accessor above indexes that list.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Feature ids include the features inherited from the supertype.
		expressionEClass = createEClass(0);
		// Expression is the root and owns one reference, position, with id 0. Every class later
		// given Expression or one of its subclasses as supertype therefore starts its own feature
		// ids at 1.
		createEReference(expressionEClass, 0);

		positionEClass = createEClass(1);
		// Position has no supertype, so its four attributes start at id 0.
		createEAttribute(positionEClass, 0);
		createEAttribute(positionEClass, 1);
		createEAttribute(positionEClass, 2);
		createEAttribute(positionEClass, 3);

		// The three category classes get no features here. They exist to group the concrete
		// classes as supertypes in initializePackageContents.
		booleanExpressionEClass = createEClass(2);

		stringExpressionEClass = createEClass(3);

		numericExpressionEClass = createEClass(4);

		isNullEClass = createEClass(5);
		// IsNull's expression is id 1 because id 0 is the position it will inherit. The supertypes
		// are only attached later, so these ids assume that later wiring.
		createEReference(isNullEClass, 1);

		isNotNullEClass = createEClass(6);
		createEReference(isNotNullEClass, 1);

		comparisonExpressionEClass = createEClass(7);
		// Attribute and reference ids share one sequence per class: comparisonType takes 1, then
		// lhs and rhs take 2 and 3.
		createEAttribute(comparisonExpressionEClass, 1);
		createEReference(comparisonExpressionEClass, 2);
		createEReference(comparisonExpressionEClass, 3);

		plusEClass = createEClass(8);
		createEReference(plusEClass, 1);
		createEReference(plusEClass, 2);

		minusEClass = createEClass(9);
		createEReference(minusEClass, 1);
		createEReference(minusEClass, 2);

		timesEClass = createEClass(10);
		createEReference(timesEClass, 1);
		createEReference(timesEClass, 2);

		divideEClass = createEClass(11);
		createEReference(divideEClass, 1);
		createEReference(divideEClass, 2);

		concatEClass = createEClass(12);
		createEReference(concatEClass, 1);
		createEReference(concatEClass, 2);

		notEClass = createEClass(13);
		createEReference(notEClass, 1);

		unaryPlusEClass = createEClass(14);
		createEReference(unaryPlusEClass, 1);

		unaryMinusEClass = createEClass(15);
		createEReference(unaryMinusEClass, 1);

		stringLiteralEClass = createEClass(16);
		createEAttribute(stringLiteralEClass, 1);

		substringEClass = createEClass(17);
		createEReference(substringEClass, 1);
		createEReference(substringEClass, 2);
		createEReference(substringEClass, 3);

		overlayEClass = createEClass(18);
		createEReference(overlayEClass, 1);
		createEReference(overlayEClass, 2);
		createEReference(overlayEClass, 3);
		createEReference(overlayEClass, 4);

		selectEClass = createEClass(19);
		createEReference(selectEClass, 1);
		createEReference(selectEClass, 2);

		integerLiteralEClass = createEClass(20);
		createEAttribute(integerLiteralEClass, 1);

		decimalLiteralEClass = createEClass(21);
		createEAttribute(decimalLiteralEClass, 1);

		floatLiteralEClass = createEClass(22);
		createEAttribute(floatLiteralEClass, 1);

		booleanLiteralEClass = createEClass(23);
		createEAttribute(booleanLiteralEClass, 1);

		currentDateEClass = createEClass(24);

		currentTimeEClass = createEClass(25);

		currentTimestampEClass = createEClass(26);

		blobLiteralEClass = createEClass(27);
		createEAttribute(blobLiteralEClass, 1);

		leftValueEClass = createEClass(28);
		// LeftValue's ids 1 and 2 are references and 3 is an attribute, again continuing after the
		// inherited position at 0.
		createEReference(leftValueEClass, 1);
		createEReference(leftValueEClass, 2);
		createEAttribute(leftValueEClass, 3);

		pathComponentListEClass = createEClass(29);
		// PathComponentList, PathElement and WhenThenList are not Expression subclasses, so their
		// ids restart at 0.
		createEReference(pathComponentListEClass, 0);
		createEReference(pathComponentListEClass, 1);
		createEReference(pathComponentListEClass, 2);

		pathElementEClass = createEClass(30);
		createEReference(pathElementEClass, 0);
		createEReference(pathElementEClass, 1);
		createEReference(pathElementEClass, 2);
		createEAttribute(pathElementEClass, 3);

		identifierEClass = createEClass(31);
		createEAttribute(identifierEClass, 1);

		indexExpressionEClass = createEClass(32);
		createEReference(indexExpressionEClass, 1);

		nullEClass = createEClass(33);

		caseEClass = createEClass(34);
		createEReference(caseEClass, 1);
		createEReference(caseEClass, 2);
		createEReference(caseEClass, 3);

		whenThenListEClass = createEClass(35);
		createEReference(whenThenListEClass, 0);
		createEReference(whenThenListEClass, 1);
		createEReference(whenThenListEClass, 2);

		castEClass = createEClass(36);
		createEReference(castEClass, 1);
		// Cast mixes kinds: castExp is reference id 1 and dataType is attribute id 2.
		createEAttribute(castEClass, 2);

		simpleFunctionEClass = createEClass(37);
		createEAttribute(simpleFunctionEClass, 1);
		createEReference(simpleFunctionEClass, 2);

		orEClass = createEClass(38);
		createEReference(orEClass, 1);
		createEReference(orEClass, 2);

		andEClass = createEClass(39);
		createEReference(andEClass, 1);
		createEReference(andEClass, 2);

		// createEEnum makes empty enum classifiers. Their literals are added only in
		// initializePackageContents.
		comparisonTypeEEnum = createEEnum(40);

		dataTypeEEnum = createEEnum(41);
	}

	/**
	 * Per-instance guard, so names, supertypes and features are set up at most once.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in the objects made by createPackageContents. Nearly all of them are reached through
	 * the public accessors, so it must run after creation.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Sets the package name, XML namespace prefix and namespace URI. The URI is the same
		// string the constructor registered under and init looks up.
		setName("esql");
		setNsPrefix("sfesql");
		setNsURI("http://www.ibm.com/etools/sfm/expressions/esql");

		// Supertype wiring gives each class its inherited position feature. BooleanExpression,
		// StringExpression and NumericExpression sit under Expression, and each concrete class
		// sits under one of the four.
		booleanExpressionEClass.getESuperTypes().add(getExpression());
		stringExpressionEClass.getESuperTypes().add(getExpression());
		numericExpressionEClass.getESuperTypes().add(getExpression());
		isNullEClass.getESuperTypes().add(getBooleanExpression());
		isNotNullEClass.getESuperTypes().add(getBooleanExpression());
		comparisonExpressionEClass.getESuperTypes().add(getBooleanExpression());
		plusEClass.getESuperTypes().add(getNumericExpression());
		minusEClass.getESuperTypes().add(getNumericExpression());
		timesEClass.getESuperTypes().add(getNumericExpression());
		divideEClass.getESuperTypes().add(getNumericExpression());
		concatEClass.getESuperTypes().add(getStringExpression());
		notEClass.getESuperTypes().add(getBooleanExpression());
		unaryPlusEClass.getESuperTypes().add(getNumericExpression());
		unaryMinusEClass.getESuperTypes().add(getNumericExpression());
		stringLiteralEClass.getESuperTypes().add(getStringExpression());
		substringEClass.getESuperTypes().add(getStringExpression());
		overlayEClass.getESuperTypes().add(getStringExpression());
		selectEClass.getESuperTypes().add(getStringExpression());
		integerLiteralEClass.getESuperTypes().add(getNumericExpression());
		decimalLiteralEClass.getESuperTypes().add(getNumericExpression());
		floatLiteralEClass.getESuperTypes().add(getNumericExpression());
		booleanLiteralEClass.getESuperTypes().add(getBooleanExpression());
		// CurrentDate, CurrentTime and CurrentTimestamp are placed under StringExpression, not
		// under a date or time category.
		currentDateEClass.getESuperTypes().add(getStringExpression());
		currentTimeEClass.getESuperTypes().add(getStringExpression());
		currentTimestampEClass.getESuperTypes().add(getStringExpression());
		// BlobLiteral, LeftValue, Identifier, Null, Case, Cast and SimpleFunction attach straight
		// to Expression instead of one of the three typed categories.
		blobLiteralEClass.getESuperTypes().add(getExpression());
		leftValueEClass.getESuperTypes().add(getExpression());
		identifierEClass.getESuperTypes().add(getExpression());
		// IndexExpression counts as a NumericExpression, so it is a full expression with its own
		// inherited position as well as an index holder inside PathElement.
		indexExpressionEClass.getESuperTypes().add(getNumericExpression());
		nullEClass.getESuperTypes().add(getExpression());
		caseEClass.getESuperTypes().add(getExpression());
		castEClass.getESuperTypes().add(getExpression());
		simpleFunctionEClass.getESuperTypes().add(getExpression());
		orEClass.getESuperTypes().add(getBooleanExpression());
		andEClass.getESuperTypes().add(getBooleanExpression());

		// The two false flags mark the class as neither abstract nor an interface. Every class in
		// this package is declared that way, including the category classes.
		initEClass(expressionEClass, Expression.class, "Expression", false,
				false, true);
		// The flag run marks the reference as not transient, not volatile, changeable,
		// containment, not resolving proxies, not unsettable, unique, not derived and ordered.
		// Every reference in this package uses the same run with bounds 0..1, so each node owns at
		// most one child per reference.
		initEReference(getExpression_Position(), this.getPosition(), null, "position", null,
				0, 1, Expression.class, false, false,
				true, true, false, false,
				true, false, true);

		initEClass(positionEClass, Position.class, "Position", false,
				false, true);
		// For attributes the flags mean changeable, not unsettable, not an ID, unique, not derived
		// and ordered. The default literal is null and the bounds are 0..1.
		initEAttribute(getPosition_BeginLine(), ecorePackage.getEInt(), "beginLine", null,
				0, 1, Position.class, false, false,
				true, false, false,
				true, false, true);
		initEAttribute(getPosition_BeginCol(), ecorePackage.getEInt(), "beginCol", null, 0,
				1, Position.class, false, false, true,
				false, false, true,
				false, true);
		initEAttribute(getPosition_EndLine(), ecorePackage.getEInt(), "endLine", null, 0,
				1, Position.class, false, false, true,
				false, false, true,
				false, true);
		initEAttribute(getPosition_EndCol(), ecorePackage.getEInt(), "endCol", null, 0, 1,
				Position.class, false, false, true,
				false, false, true,
				false, true);

		initEClass(booleanExpressionEClass, BooleanExpression.class, "BooleanExpression",
				false, false, true);

		initEClass(stringExpressionEClass, StringExpression.class, "StringExpression",
				false, false, true);

		initEClass(numericExpressionEClass, NumericExpression.class, "NumericExpression",
				false, false, true);

		initEClass(isNullEClass, IsNull.class, "IsNull", false, false,
				true);
		// The child reference is typed Expression, so any node from the tree can be the operand.
		// Because it is a containment, adding a node here takes it out of any parent that held it
		// before.
		initEReference(getIsNull_Expression(), this.getExpression(), null, "expression",
				null, 0, 1, IsNull.class, false, false,
				true, true, false, false,
				true, false, true);

		initEClass(isNotNullEClass, IsNotNull.class, "IsNotNull", false,
				false, true);
		initEReference(getIsNotNull_Expression(), this.getExpression(), null, "expression",
				null, 0, 1, IsNotNull.class, false, false,
				true, true, false, false,
				true, false, true);

		initEClass(comparisonExpressionEClass, ComparisonExpression.class,
				"ComparisonExpression", false, false,
				true);
		// comparisonType is typed by the ComparisonType enum built later in this method. The
		// classifier object already exists from createPackageContents, so referring to it here is
		// valid.
		initEAttribute(getComparisonExpression_ComparisonType(), this
				.getComparisonType(), "comparisonType", null, 0, 1,
				ComparisonExpression.class, false, false,
				true, false, false,
				true, false, true);
		initEReference(getComparisonExpression_Lhs(), this.getExpression(), null, "lhs",
				null, 0, 1, ComparisonExpression.class, false, false,
				true, true, false, false,
				true, false, true);
		initEReference(getComparisonExpression_Rhs(), this.getExpression(), null, "rhs",
				null, 0, 1, ComparisonExpression.class, false, false,
				true, true, false, false,
				true, false, true);

		initEClass(plusEClass, Plus.class, "Plus", false, false,
				true);
		// lhs and rhs on Plus are typed Expression, not NumericExpression. The metamodel therefore
		// accepts, for example, a StringLiteral as an operand, and any type checking must happen
		// elsewhere.
		initEReference(getPlus_Lhs(), this.getExpression(), null, "lhs", null, 0, 1,
				Plus.class, false, false, true,
				true, false, false, true,
				false, true);
		initEReference(getPlus_Rhs(), this.getExpression(), null, "rhs", null, 0, 1,
				Plus.class, false, false, true,
				true, false, false, true,
				false, true);

		initEClass(minusEClass, Minus.class, "Minus", false, false,
				true);
		initEReference(getMinus_Lhs(), this.getExpression(), null, "lhs", null, 0, 1,
				Minus.class, false, false, true,
				true, false, false, true,
				false, true);
		initEReference(getMinus_Rhs(), this.getExpression(), null, "rhs", null, 0, 1,
				Minus.class, false, false, true,
				true, false, false, true,
				false, true);

		initEClass(timesEClass, Times.class, "Times", false, false,
				true);
		initEReference(getTimes_Lhs(), this.getExpression(), null, "lhs", null, 0, 1,
				Times.class, false, false, true,
				true, false, false, true,
				false, true);
		initEReference(getTimes_Rhs(), this.getExpression(), null, "rhs", null, 0, 1,
				Times.class, false, false, true,
				true, false, false, true,
				false, true);

		initEClass(divideEClass, Divide.class, "Divide", false, false,
				true);
		initEReference(getDivide_Lhs(), this.getExpression(), null, "lhs", null, 0, 1,
				Divide.class, false, false, true,
				true, false, false, true,
				false, true);
		initEReference(getDivide_Rhs(), this.getExpression(), null, "rhs", null, 0, 1,
				Divide.class, false, false, true,
				true, false, false, true,
				false, true);

		initEClass(concatEClass, Concat.class, "Concat", false, false,
				true);
		initEReference(getConcat_Lhs(), this.getExpression(), null, "lhs", null, 0, 1,
				Concat.class, false, false, true,
				true, false, false, true,
				false, true);
		initEReference(getConcat_Rhs(), this.getExpression(), null, "rhs", null, 0, 1,
				Concat.class, false, false, true,
				true, false, false, true,
				false, true);

		initEClass(notEClass, Not.class, "Not", false, false,
				true);
		initEReference(getNot_Expression(), this.getExpression(), null, "expression",
				null, 0, 1, Not.class, false, false, true,
				true, false, false, true,
				false, true);

		initEClass(unaryPlusEClass, UnaryPlus.class, "UnaryPlus", false,
				false, true);
		initEReference(getUnaryPlus_Expression(), this.getExpression(), null, "expression",
				null, 0, 1, UnaryPlus.class, false, false,
				true, true, false, false,
				true, false, true);

		initEClass(unaryMinusEClass, UnaryMinus.class, "UnaryMinus", false,
				false, true);
		initEReference(getUnaryMinus_Expression(), this.getExpression(), null, "expression",
				null, 0, 1, UnaryMinus.class, false, false,
				true, true, false, false,
				true, false, true);

		initEClass(stringLiteralEClass, StringLiteral.class, "StringLiteral", false,
				false, true);
		initEAttribute(getStringLiteral_Token(), ecorePackage.getEString(), "token", null,
				0, 1, StringLiteral.class, false, false,
				true, false, false,
				true, false, true);

		initEClass(substringEClass, Substring.class, "Substring", false,
				false, true);
		initEReference(getSubstring_Operand(), this.getExpression(), null, "operand", null,
				0, 1, Substring.class, false, false, true,
				true, false, false, true,
				false, true);
		initEReference(getSubstring_FromExp(), this.getExpression(), null, "fromExp", null,
				0, 1, Substring.class, false, false, true,
				true, false, false, true,
				false, true);
		initEReference(getSubstring_ForExp(), this.getExpression(), null, "forExp", null,
				0, 1, Substring.class, false, false, true,
				true, false, false, true,
				false, true);

		initEClass(overlayEClass, Overlay.class, "Overlay", false, false,
				true);
		initEReference(getOverlay_Operand(), this.getExpression(), null, "operand", null,
				0, 1, Overlay.class, false, false, true,
				true, false, false, true,
				false, true);
		initEReference(getOverlay_PlacingExp(), this.getExpression(), null, "placingExp",
				null, 0, 1, Overlay.class, false, false, true,
				true, false, false, true,
				false, true);
		initEReference(getOverlay_FromExp(), this.getExpression(), null, "fromExp", null,
				0, 1, Overlay.class, false, false, true,
				true, false, false, true,
				false, true);
		initEReference(getOverlay_ForExp(), this.getExpression(), null, "forExp", null, 0,
				1, Overlay.class, false, false, true,
				true, false, false, true,
				false, true);

		initEClass(selectEClass, Select.class, "Select", false, false,
				true);
		initEReference(getSelect_Operand(), this.getExpression(), null, "operand", null, 0,
				1, Select.class, false, false, true,
				true, false, false, true,
				false, true);
		// The target type here is LeftValue, so only LeftValue nodes, not arbitrary expressions,
		// can fill Select's fromExp.
		initEReference(getSelect_FromExp(), this.getLeftValue(), null, "fromExp", null, 0,
				1, Select.class, false, false, true,
				true, false, false, true,
				false, true);

		initEClass(integerLiteralEClass, IntegerLiteral.class, "IntegerLiteral",
				false, false, true);
		// The token is typed EString even for numeric literals. The text is kept as written, so
		// "007" and "7" stay distinct values.
		initEAttribute(getIntegerLiteral_Token(), ecorePackage.getEString(), "token", null,
				0, 1, IntegerLiteral.class, false, false,
				true, false, false,
				true, false, true);

		initEClass(decimalLiteralEClass, DecimalLiteral.class, "DecimalLiteral",
				false, false, true);
		initEAttribute(getDecimalLiteral_Token(), ecorePackage.getEString(), "token", null,
				0, 1, DecimalLiteral.class, false, false,
				true, false, false,
				true, false, true);

		initEClass(floatLiteralEClass, FloatLiteral.class, "FloatLiteral", false,
				false, true);
		initEAttribute(getFloatLiteral_Token(), ecorePackage.getEString(), "token", null,
				0, 1, FloatLiteral.class, false, false,
				true, false, false,
				true, false, true);

		initEClass(booleanLiteralEClass, BooleanLiteral.class, "BooleanLiteral",
				false, false, true);
		initEAttribute(getBooleanLiteral_Token(), ecorePackage.getEString(), "token", null,
				0, 1, BooleanLiteral.class, false, false,
				true, false, false,
				true, false, true);

		initEClass(currentDateEClass, CurrentDate.class, "CurrentDate", false,
				false, true);

		initEClass(currentTimeEClass, CurrentTime.class, "CurrentTime", false,
				false, true);

		initEClass(currentTimestampEClass, CurrentTimestamp.class, "CurrentTimestamp",
				false, false, true);

		initEClass(blobLiteralEClass, BlobLiteral.class, "BlobLiteral", false,
				false, true);
		initEAttribute(getBlobLiteral_Token(), ecorePackage.getEString(), "token", null, 0,
				1, BlobLiteral.class, false, false, true,
				false, false, true,
				false, true);

		initEClass(leftValueEClass, LeftValue.class, "LeftValue", false,
				false, true);
		initEReference(getLeftValue_Id(), this.getIdentifier(), null, "id", null, 0, 1,
				LeftValue.class, false, false, true,
				true, false, false, true,
				false, true);
		initEReference(getLeftValue_PathComponentList(), this.getPathComponentList(), null,
				"pathComponentList", null, 0, 1, LeftValue.class, false,
				false, true, true, false,
				false, true, false, true);
		// messageRef is typed EJavaObject, so it can hold any Java object alongside the modelled
		// structure. The same type is used for PathElement's messageRef.
		initEAttribute(getLeftValue_MessageRef(), ecorePackage.getEJavaObject(),
				"messageRef", null, 0, 1, LeftValue.class, false,
				false, true, false, false,
				true, false, true);

		initEClass(pathComponentListEClass, PathComponentList.class, "PathComponentList",
				false, false, true);
		initEReference(getPathComponentList_PathElement(), this.getPathElement(), null,
				"pathElement", null, 0, 1, PathComponentList.class, false,
				false, true, true, false,
				false, true, false, true);
		// next is a containment of the same class, so a path is a chain in which each link owns
		// the rest. A null next ends the chain.
		initEReference(getPathComponentList_Next(), this.getPathComponentList(), null,
				"next", null, 0, 1, PathComponentList.class, false,
				false, true, true, false,
				false, true, false, true);
		initEReference(getPathComponentList_Position(), this.getPosition(), null,
				"position", null, 0, 1, PathComponentList.class, false,
				false, true, true, false,
				false, true, false, true);

		initEClass(pathElementEClass, PathElement.class, "PathElement", false,
				false, true);
		initEReference(getPathElement_NameClause(), this.getIdentifier(), null,
				"nameClause", null, 0, 1, PathElement.class, false,
				false, true, true, false,
				false, true, false, true);
		initEReference(getPathElement_IndexExp(), this.getIndexExpression(), null,
				"indexExp", null, 0, 1, PathElement.class, false, false,
				true, true, false, false,
				true, false, true);
		initEReference(getPathElement_Position(), this.getPosition(), null, "position",
				null, 0, 1, PathElement.class, false, false,
				true, true, false, false,
				true, false, true);
		initEAttribute(getPathElement_MessageRef(), ecorePackage.getEJavaObject(),
				"messageRef", null, 0, 1, PathElement.class, false,
				false, true, false, false,
				true, false, true);

		initEClass(identifierEClass, Identifier.class, "Identifier", false,
				false, true);
		initEAttribute(getIdentifier_Token(), ecorePackage.getEString(), "token", null, 0,
				1, Identifier.class, false, false, true,
				false, false, true,
				false, true);

		initEClass(indexExpressionEClass, IndexExpression.class, "IndexExpression",
				false, false, true);
		initEReference(getIndexExpression_Expression(), this.getExpression(), null,
				"expression", null, 0, 1, IndexExpression.class, false,
				false, true, true, false,
				false, true, false, true);

		initEClass(nullEClass, Null.class, "Null", false, false,
				true);

		initEClass(caseEClass, Case.class, "Case", false, false,
				true);
		initEReference(getCase_CaseExp(), this.getExpression(), null, "caseExp", null, 0,
				1, Case.class, false, false, true,
				true, false, false, true,
				false, true);
		// The CASE branches are one owned WhenThenList head. Further branches are reached through
		// each entry's next reference.
		initEReference(getCase_WhenThenList(), this.getWhenThenList(), null,
				"whenThenList", null, 0, 1, Case.class, false, false,
				true, true, false, false,
				true, false, true);
		initEReference(getCase_ElseExp(), this.getExpression(), null, "elseExp", null, 0,
				1, Case.class, false, false, true,
				true, false, false, true,
				false, true);

		initEClass(whenThenListEClass, WhenThenList.class, "WhenThenList", false,
				false, true);
		initEReference(getWhenThenList_WhenExp(), this.getExpression(), null, "whenExp",
				null, 0, 1, WhenThenList.class, false, false,
				true, true, false, false,
				true, false, true);
		initEReference(getWhenThenList_ThenExp(), this.getExpression(), null, "thenExp",
				null, 0, 1, WhenThenList.class, false, false,
				true, true, false, false,
				true, false, true);
		// As with PathComponentList, each WhenThenList owns the following entry, and the last
		// entry leaves next unset.
		initEReference(getWhenThenList_Next(), this.getWhenThenList(), null, "next", null,
				0, 1, WhenThenList.class, false, false, true,
				true, false, false, true,
				false, true);

		initEClass(castEClass, Cast.class, "Cast", false, false,
				true);
		initEReference(getCast_CastExp(), this.getExpression(), null, "castExp", null, 0,
				1, Cast.class, false, false, true,
				true, false, false, true,
				false, true);
		// dataType is typed by the DataType enum, so a cast target is limited to that enum's
		// literals.
		initEAttribute(getCast_DataType(), this.getDataType(), "dataType", null, 0, 1,
				Cast.class, false, false, true, false,
				false, true, false, true);

		initEClass(simpleFunctionEClass, SimpleFunction.class, "SimpleFunction",
				false, false, true);
		initEAttribute(getSimpleFunction_FunctionName(), ecorePackage.getEString(),
				"functionName", null, 0, 1, SimpleFunction.class, false,
				false, true, false, false,
				true, false, true);
		// A single containment reference, so a SimpleFunction node keeps at most one argument
		// directly.
		initEReference(getSimpleFunction_Parameter(), this.getExpression(), null,
				"parameter", null, 0, 1, SimpleFunction.class, false,
				false, true, true, false,
				false, true, false, true);

		initEClass(orEClass, Or.class, "Or", false, false,
				true);
		initEReference(getOr_Lhs(), this.getExpression(), null, "lhs", null, 0, 1, Or.class,
				false, false, true, true,
				false, false, true, false, true);
		initEReference(getOr_Rhs(), this.getExpression(), null, "rhs", null, 0, 1, Or.class,
				false, false, true, true,
				false, false, true, false, true);

		initEClass(andEClass, And.class, "And", false, false,
				true);
		initEReference(getAnd_Lhs(), this.getExpression(), null, "lhs", null, 0, 1,
				And.class, false, false, true, true,
				false, false, true, false, true);
		initEReference(getAnd_Rhs(), this.getExpression(), null, "rhs", null, 0, 1,
				And.class, false, false, true, true,
				false, false, true, false, true);

		// Literals are added in this order, which sets their order in the EEnum's literal list.
		// There are six comparison kinds.
		initEEnum(comparisonTypeEEnum, ComparisonType.class, "ComparisonType");
		addEEnumLiteral(comparisonTypeEEnum, ComparisonType.EQUALS_LITERAL);
		addEEnumLiteral(comparisonTypeEEnum, ComparisonType.NOT_EQUALS_LITERAL);
		addEEnumLiteral(comparisonTypeEEnum, ComparisonType.LESS_THAN_LITERAL);
		addEEnumLiteral(comparisonTypeEEnum, ComparisonType.GREATER_THAN_LITERAL);
		addEEnumLiteral(comparisonTypeEEnum,
				ComparisonType.LESS_THAN_OR_EQUAL_TO_LITERAL);
		addEEnumLiteral(comparisonTypeEEnum,
				ComparisonType.GREATER_THAN_OR_EQUAL_TO_LITERAL);

		// DataType gets three literals: character, float and integer.
		initEEnum(dataTypeEEnum, DataType.class, "DataType");
		addEEnumLiteral(dataTypeEEnum, DataType.CHARACTER_LITERAL);
		addEEnumLiteral(dataTypeEEnum, DataType.FLOAT_LITERAL);
		addEEnumLiteral(dataTypeEEnum, DataType.INTEGER_LITERAL);

		// Gives the package a resource identified by its namespace URI, so models that refer to
		// these classifiers can point to them by that URI.
		createResource("http://www.ibm.com/etools/sfm/expressions/esql");
	}

}
