/*
 * Builds and registers the Ecore metadata for a statement-and-expression syntax tree, covering
 * each node kind's features, supertypes, operations and visitor signatures. The static init() is
 * the entry point. It obtains or constructs the single package instance, then runs
 * createPackageContents, which allocates every EClass and feature with its numeric ID. Only after
 * that does it run initializePackageContents, which wires supertypes and fills in names, types,
 * bounds and flags. The private EClass fields are the state shared by these two phases and by the
 * public getters, which read features back by position in each class's own feature list; init()
 * freezes the package after both phases.
 */
package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.AndExpression;
import com.ibm.etools.model.gplang.AssignmentExpression;
import com.ibm.etools.model.gplang.AssignmentStatement;
import com.ibm.etools.model.gplang.BlockCloseStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Branch;
import com.ibm.etools.model.gplang.CallStatement;
import com.ibm.etools.model.gplang.ConditionalBlock;
import com.ibm.etools.model.gplang.DivideExpression;
import com.ibm.etools.model.gplang.EqualExpression;
import com.ibm.etools.model.gplang.ErrorInExpression;
import com.ibm.etools.model.gplang.ErrorInStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.GplangFactory;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.GreaterThanExpression;
import com.ibm.etools.model.gplang.GreaterThanOrEqualExpression;
import com.ibm.etools.model.gplang.IGpExpressionVisitor;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.IVisitableGpExpression;
import com.ibm.etools.model.gplang.IVisitableGpStatement;
import com.ibm.etools.model.gplang.LessThanExpression;
import com.ibm.etools.model.gplang.LessThanOrEqualExpression;
import com.ibm.etools.model.gplang.LiteralExpression;
import com.ibm.etools.model.gplang.MinusExpression;
import com.ibm.etools.model.gplang.NotEqualExpression;
import com.ibm.etools.model.gplang.NotExpression;
import com.ibm.etools.model.gplang.OperandExpression;
import com.ibm.etools.model.gplang.OrExpression;
import com.ibm.etools.model.gplang.PlusExpression;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.SyntaxNode;
import com.ibm.etools.model.gplang.ThrowStatement;
import com.ibm.etools.model.gplang.TimesExpression;
import com.ibm.etools.model.gplang.UnaryMinusExpression;
import com.ibm.etools.model.gplang.UnaryPlusExpression;
import com.ibm.etools.model.gplang.VariableDeclarationExpression;
import com.ibm.etools.model.gplang.VariableDeclarationStatement;
import com.ibm.etools.model.gplang.VariableReferenceExpression;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EcorePackageImpl;
import org.eclipse.jface.text.ITypedRegion;

/**
 * Each getter that returns a feature casts an entry of getEStructuralFeatures() by index. That
 * index is the order in which createPackageContents created the class's own features, not the
 * numeric feature ID it passed, so reordering the create calls silently changes what each getter
 * returns.
 */
public class GplangPackageImpl extends EPackageImpl implements GplangPackage {

	/**
	 * Each EClass field stays null until createPackageContents assigns it; a class getter called
	 * earlier returns null, and a feature getter would throw NullPointerException on the null
	 * field.
	 */
	private EClass syntaxNodeEClass = null;

	private EClass assignmentStatementEClass = null;

	private EClass conditionalBlockEClass = null;

	private EClass branchEClass = null;

	private EClass variableDeclarationExpressionEClass = null;

	private EClass variableDeclarationStatementEClass = null;

	private EClass statementEClass = null;

	private EClass iGpStatementVisitorEClass = null;

	private EClass expressionEClass = null;

	private EClass errorInStatementEClass = null;

	private EClass callStatementEClass = null;

	private EClass blockOpenStatementEClass = null;

	private EClass blockCloseStatementEClass = null;

	/**
	 * Stands for JFace's ITypedRegion, initialized as an abstract interface EClass so SyntaxNode
	 * can list it as a supertype.
	 */
	private EClass eTypedRegionEClass = null;

	/**
	 * Wraps the EMF URI class as an abstract, non-generated interface EClass.
	 */
	private EClass euriEClass = null;

	private EClass assignmentExpressionEClass = null;

	private EClass variableReferenceExpressionEClass = null;

	private EClass andExpressionEClass = null;

	private EClass orExpressionEClass = null;

	private EClass notExpressionEClass = null;

	private EClass plusExpressionEClass = null;

	private EClass minusExpressionEClass = null;

	private EClass timesExpressionEClass = null;

	private EClass divideExpressionEClass = null;

	private EClass greaterThanExpressionEClass = null;

	private EClass lessThanExpressionEClass = null;

	private EClass greaterThanOrEqualExpressionEClass = null;

	private EClass lessThanOrEqualExpressionEClass = null;

	private EClass operandExpressionEClass = null;

	private EClass notEqualExpressionEClass = null;

	private EClass iVisitableGpStatementEClass = null;

	private EClass iVisitableGpExpressionEClass = null;

	private EClass iGpExpressionVisitorEClass = null;

	private EClass errorInExpressionEClass = null;

	private EClass equalExpressionEClass = null;

	private EClass unaryMinusExpressionEClass = null;

	private EClass functionCallExpressionEClass = null;

	private EClass literalExpressionEClass = null;

	private EClass throwStatementEClass = null;

	private EClass unaryPlusExpressionEClass = null;

	/**
	 * Static, so it is shared by every instance for the life of the class; once true, init() skips
	 * all work and only looks the package up in the global registry.
	 */
	private static boolean isInited = false;

	/**
	 * Lets createPackageContents run its body once per instance; a second run would add a second
	 * set of classifiers to the package and repoint every field at them.
	 */
	private boolean isCreated = false;

	/**
	 * One-shot guard for initializePackageContents, whose supertype adds would otherwise append
	 * duplicate entries to each class's supertype list.
	 */
	private boolean isInitialized = false;

	/**
	 * Private, so init() is the only way to build the package; the EPackageImpl constructor taking
	 * a namespace URI also puts this instance into EPackage.Registry under that URI, which the
	 * registry lookups in init() rely on.
	 */
	private GplangPackageImpl() {
		super("http://www.ibm.com/wbi/2005/gplang", GplangFactory.eINSTANCE);
	}

	/**
	 * Returns the registered package, building, initializing and freezing it on the first call
	 * only.
	 */
	public static GplangPackage init() {
		// After the first call the registry already maps the namespace URI to the package built
		// then, so that object is returned without creating or initializing anything.
		if (isInited)
			return (GplangPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://www.ibm.com/wbi/2005/gplang");

		// Reuses whatever GplangPackageImpl the registry already holds under the namespace URI; if
		// the entry is missing or of another type, constructs a new instance, which registers
		// itself.
		GplangPackageImpl theGplangPackage = (GplangPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/wbi/2005/gplang") instanceof GplangPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/wbi/2005/gplang")
				: new GplangPackageImpl());

		// Set before any contents are built, so a nested init() call made while this package is
		// still being filled returns the registered instance instead of starting a second build.
		isInited = true;

		// Prefers the registered Ecore package and falls back to EcorePackage.eINSTANCE; its
		// EString, EInt, EBoolean and EParameter classifiers are referenced during initialization.
		EcorePackageImpl theEcorePackage = (EcorePackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage(EcorePackage.eNS_URI) instanceof EcorePackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage(EcorePackage.eNS_URI)
				: EcorePackage.eINSTANCE);

		// Both packages are created before either is initialized, because initialization links
		// classes across packages (Expression takes Ecore's EParameter as a supertype) and needs
		// every target EClass to exist first.
		theGplangPackage.createPackageContents();
		theEcorePackage.createPackageContents();

		theGplangPackage.initializePackageContents();
		theEcorePackage.initializePackageContents();

		// Freezing marks the metadata as complete; later init() calls hand back this same frozen
		// instance.
		theGplangPackage.freeze();

		return theGplangPackage;
	}

	public EClass getSyntaxNode() {
		return syntaxNodeEClass;
	}

	public EClass getAssignmentStatement() {
		return assignmentStatementEClass;
	}

	/**
	 * AssignmentStatement creates a single feature of its own, so its assignments reference is at
	 * index 0.
	 */
	public EReference getAssignmentStatement_Assignments() {
		return (EReference) assignmentStatementEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getConditionalBlock() {
		return conditionalBlockEClass;
	}

	/**
	 * Label sits at index 1 because createPackageContents creates condition, then label, then
	 * alternatives for this class; the getters here are not written in list order.
	 */
	public EAttribute getConditionalBlock_Label() {
		return (EAttribute) conditionalBlockEClass.getEStructuralFeatures()
				.get(1);
	}

	public EReference getConditionalBlock_Condition() {
		// Condition was created first for ConditionalBlock, giving index 0.
		return (EReference) conditionalBlockEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getConditionalBlock_Alternatives() {
		// Alternatives was the third feature created for ConditionalBlock, giving index 2.
		return (EReference) conditionalBlockEClass.getEStructuralFeatures()
				.get(2);
	}

	public EClass getBranch() {
		return branchEClass;
	}

	public EAttribute getBranch_Label() {
		// Branch creates label first (index 0) and branchTarget second (index 1).
		return (EAttribute) branchEClass.getEStructuralFeatures().get(0);
	}

	public EReference getBranch_BranchTarget() {
		return (EReference) branchEClass.getEStructuralFeatures().get(1);
	}

	public EClass getVariableDeclarationExpression() {
		return variableDeclarationExpressionEClass;
	}

	public EAttribute getVariableDeclarationExpression_Mutable() {
		// The four VariableDeclarationExpression features sit at indexes 0 to 3 in the order
		// mutable, readable, reference, assignment, matching IDs 11 to 14 assigned in that same
		// order.
		return (EAttribute) variableDeclarationExpressionEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getVariableDeclarationExpression_Readable() {
		return (EAttribute) variableDeclarationExpressionEClass
				.getEStructuralFeatures().get(1);
	}

	public EAttribute getVariableDeclarationExpression_Reference() {
		return (EAttribute) variableDeclarationExpressionEClass
				.getEStructuralFeatures().get(2);
	}

	public EReference getVariableDeclarationExpression_Assignment() {
		return (EReference) variableDeclarationExpressionEClass
				.getEStructuralFeatures().get(3);
	}

	public EClass getVariableDeclarationStatement() {
		return variableDeclarationStatementEClass;
	}

	public EReference getVariableDeclarationStatement_Declarations() {
		return (EReference) variableDeclarationStatementEClass
				.getEStructuralFeatures().get(0);
	}

	public EClass getStatement() {
		return statementEClass;
	}

	public EReference getStatement_BlockOpen() {
		// blockOpen is Statement's only own feature; subclasses inherit it but keep their own
		// features in separate lists starting again at index 0.
		return (EReference) statementEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIGpStatementVisitor() {
		return iGpStatementVisitorEClass;
	}

	public EClass getExpression() {
		return expressionEClass;
	}

	public EAttribute getExpression_Text() {
		// text is at index 0 of Expression's own list even though its feature ID is 10.
		return (EAttribute) expressionEClass.getEStructuralFeatures().get(0);
	}

	public EClass getErrorInStatement() {
		return errorInStatementEClass;
	}

	public EClass getCallStatement() {
		return callStatementEClass;
	}

	public EClass getBlockOpenStatement() {
		return blockOpenStatementEClass;
	}

	public EReference getBlockOpenStatement_BlockContents() {
		// BlockOpenStatement creates blockContents first (index 0) and inScopeLocalVariables
		// second (index 1).
		return (EReference) blockOpenStatementEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getBlockOpenStatement_InScopeLocalVariables() {
		return (EReference) blockOpenStatementEClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getBlockCloseStatement() {
		return blockCloseStatementEClass;
	}

	public EReference getBlockCloseStatement_OpenStatement() {
		// openStatement is the only feature BlockCloseStatement creates.
		return (EReference) blockCloseStatementEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getETypedRegion() {
		return eTypedRegionEClass;
	}

	public EClass getEURI() {
		return euriEClass;
	}

	public EClass getAssignmentExpression() {
		return assignmentExpressionEClass;
	}

	public EReference getAssignmentExpression_Lhs() {
		// lhs is created before rhs, so lhs is index 0 and rhs index 1.
		return (EReference) assignmentExpressionEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getAssignmentExpression_Rhs() {
		return (EReference) assignmentExpressionEClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getVariableReferenceExpression() {
		return variableReferenceExpressionEClass;
	}

	public EReference getVariableReferenceExpression_Declaration() {
		return (EReference) variableReferenceExpressionEClass
				.getEStructuralFeatures().get(0);
	}

	public EClass getAndExpression() {
		return andExpressionEClass;
	}

	public EClass getOrExpression() {
		return orExpressionEClass;
	}

	public EClass getNotExpression() {
		return notExpressionEClass;
	}

	public EReference getNotExpression_Expression() {
		return (EReference) notExpressionEClass.getEStructuralFeatures().get(0);
	}

	public EClass getPlusExpression() {
		return plusExpressionEClass;
	}

	public EClass getMinusExpression() {
		return minusExpressionEClass;
	}

	public EClass getTimesExpression() {
		return timesExpressionEClass;
	}

	public EClass getDivideExpression() {
		return divideExpressionEClass;
	}

	public EClass getGreaterThanExpression() {
		return greaterThanExpressionEClass;
	}

	public EClass getLessThanExpression() {
		return lessThanExpressionEClass;
	}

	public EClass getGreaterThanOrEqualExpression() {
		return greaterThanOrEqualExpressionEClass;
	}

	public EClass getLessThanOrEqualExpression() {
		return lessThanOrEqualExpressionEClass;
	}

	public EClass getOperandExpression() {
		return operandExpressionEClass;
	}

	public EReference getOperandExpression_LhsExpression() {
		// OperandExpression creates lhsExpression then rhsExpression, at indexes 0 and 1; the
		// binary operator classes add nothing and inherit both.
		return (EReference) operandExpressionEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getOperandExpression_RhsExpression() {
		return (EReference) operandExpressionEClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getNotEqualExpression() {
		return notEqualExpressionEClass;
	}

	public EClass getIVisitableGpStatement() {
		return iVisitableGpStatementEClass;
	}

	public EClass getIVisitableGpExpression() {
		return iVisitableGpExpressionEClass;
	}

	public EClass getIGpExpressionVisitor() {
		return iGpExpressionVisitorEClass;
	}

	public EClass getErrorInExpression() {
		return errorInExpressionEClass;
	}

	public EClass getEqualExpression() {
		return equalExpressionEClass;
	}

	public EClass getUnaryMinusExpression() {
		return unaryMinusExpressionEClass;
	}

	public EReference getUnaryMinusExpression_Expression() {
		return (EReference) unaryMinusExpressionEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getFunctionCallExpression() {
		return functionCallExpressionEClass;
	}

	public EReference getFunctionCallExpression_ArgumentList() {
		return (EReference) functionCallExpressionEClass
				.getEStructuralFeatures().get(0);
	}

	public EClass getLiteralExpression() {
		return literalExpressionEClass;
	}

	public EClass getThrowStatement() {
		return throwStatementEClass;
	}

	public EReference getThrowStatement_Exception() {
		return (EReference) throwStatementEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getUnaryPlusExpression() {
		return unaryPlusExpressionEClass;
	}

	public EReference getUnaryPlusExpression_Expression() {
		return (EReference) unaryPlusExpressionEClass.getEStructuralFeatures()
				.get(0);
	}

	public GplangFactory getGplangFactory() {
		// Returns the factory handed to the superclass constructor, GplangFactory.eINSTANCE unless
		// it has since been replaced, typed as GplangFactory.
		return (GplangFactory) getEFactoryInstance();
	}

	/**
	 * Allocates each EClass with its classifier ID and each structural feature with its feature
	 * ID, but sets no names, types or supertypes; those are filled in by
	 * initializePackageContents.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Classifier IDs run from 0 to 39 in field order; each createEClass call also adds the new
		// class to this package's classifiers.
		syntaxNodeEClass = createEClass(0);

		assignmentStatementEClass = createEClass(1);
		// Feature IDs count inherited features: Statement's blockOpen holds ID 0, so features
		// declared on Statement subclasses start at 1.
		createEReference(assignmentStatementEClass, 1);

		conditionalBlockEClass = createEClass(2);
		// ConditionalBlock extends BlockOpenStatement, whose two features take IDs 1 and 2 after
		// Statement's 0, so its own start at 3. The creation order here (reference, attribute,
		// reference) fixes the list indexes 0, 1 and 2 that the getters use.
		createEReference(conditionalBlockEClass, 3);
		createEAttribute(conditionalBlockEClass, 4);
		createEReference(conditionalBlockEClass, 5);

		branchEClass = createEClass(3);
		createEAttribute(branchEClass, 1);
		createEReference(branchEClass, 2);

		variableDeclarationExpressionEClass = createEClass(4);
		// Expression's text holds ID 10, so features declared on Expression subclasses start at
		// 11; mutable, readable, reference and assignment take 11 to 14 in this order.
		createEAttribute(variableDeclarationExpressionEClass, 11);
		createEAttribute(variableDeclarationExpressionEClass, 12);
		createEAttribute(variableDeclarationExpressionEClass, 13);
		createEReference(variableDeclarationExpressionEClass, 14);

		variableDeclarationStatementEClass = createEClass(5);
		createEReference(variableDeclarationStatementEClass, 1);

		statementEClass = createEClass(6);
		createEReference(statementEClass, 0);

		iGpStatementVisitorEClass = createEClass(7);

		expressionEClass = createEClass(8);
		// Expression inherits features from its supertypes, so text is given ID 10 rather than 0.
		createEAttribute(expressionEClass, 10);

		errorInStatementEClass = createEClass(9);

		callStatementEClass = createEClass(10);

		blockOpenStatementEClass = createEClass(11);
		// Both BlockOpenStatement references follow Statement's blockOpen, hence IDs 1 and 2.
		createEReference(blockOpenStatementEClass, 1);
		createEReference(blockOpenStatementEClass, 2);

		blockCloseStatementEClass = createEClass(12);
		createEReference(blockCloseStatementEClass, 1);

		eTypedRegionEClass = createEClass(13);

		euriEClass = createEClass(14);

		assignmentExpressionEClass = createEClass(15);
		createEReference(assignmentExpressionEClass, 11);
		createEReference(assignmentExpressionEClass, 12);

		variableReferenceExpressionEClass = createEClass(16);
		createEReference(variableReferenceExpressionEClass, 11);

		andExpressionEClass = createEClass(17);

		orExpressionEClass = createEClass(18);

		notExpressionEClass = createEClass(19);
		createEReference(notExpressionEClass, 11);

		plusExpressionEClass = createEClass(20);

		minusExpressionEClass = createEClass(21);

		timesExpressionEClass = createEClass(22);

		divideExpressionEClass = createEClass(23);

		greaterThanExpressionEClass = createEClass(24);

		lessThanExpressionEClass = createEClass(25);

		greaterThanOrEqualExpressionEClass = createEClass(26);

		lessThanOrEqualExpressionEClass = createEClass(27);

		operandExpressionEClass = createEClass(28);
		// lhsExpression and rhsExpression take 11 and 12; the operator classes created after this
		// add no features and inherit these two.
		createEReference(operandExpressionEClass, 11);
		createEReference(operandExpressionEClass, 12);

		notEqualExpressionEClass = createEClass(29);

		iVisitableGpStatementEClass = createEClass(30);

		iVisitableGpExpressionEClass = createEClass(31);

		iGpExpressionVisitorEClass = createEClass(32);

		errorInExpressionEClass = createEClass(33);

		equalExpressionEClass = createEClass(34);

		unaryMinusExpressionEClass = createEClass(35);
		createEReference(unaryMinusExpressionEClass, 11);

		functionCallExpressionEClass = createEClass(36);
		createEReference(functionCallExpressionEClass, 11);

		literalExpressionEClass = createEClass(37);

		throwStatementEClass = createEClass(38);
		createEReference(throwStatementEClass, 1);

		unaryPlusExpressionEClass = createEClass(39);
		createEReference(unaryPlusExpressionEClass, 11);
	}

	/**
	 * Fills in the skeleton built by createPackageContents, which must already have run, since
	 * every EClass field read here is null before that.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName("gplang");
		setNsPrefix("gplang");
		setNsURI("http://www.ibm.com/wbi/2005/gplang");

		// Unlike init(), this lookup has no fallback to EcorePackage.eINSTANCE, so the Ecore
		// package has to be registered under its namespace URI before this method runs.
		EcorePackageImpl theEcorePackage = (EcorePackageImpl) EPackage.Registry.INSTANCE
				.getEPackage(EcorePackage.eNS_URI);

		// Supertypes are all added before any initEClass call. The order of the adds fixes each
		// class's supertype list order; for example Statement lists SyntaxNode first and
		// IVisitableGpStatement second.
		syntaxNodeEClass.getESuperTypes().add(this.getETypedRegion());
		assignmentStatementEClass.getESuperTypes().add(this.getStatement());
		conditionalBlockEClass.getESuperTypes().add(this.getBlockOpenStatement());
		branchEClass.getESuperTypes().add(this.getStatement());
		variableDeclarationExpressionEClass.getESuperTypes().add(this.getExpression());
		variableDeclarationStatementEClass.getESuperTypes().add(this.getStatement());
		statementEClass.getESuperTypes().add(this.getSyntaxNode());
		statementEClass.getESuperTypes().add(this.getIVisitableGpStatement());
		// Expression gets three supertypes. SyntaxNode and IVisitableGpExpression declare no
		// features, so the inherited features that push text to ID 10 come from Ecore's
		// EParameter.
		expressionEClass.getESuperTypes().add(this.getSyntaxNode());
		expressionEClass.getESuperTypes().add(theEcorePackage.getEParameter());
		expressionEClass.getESuperTypes().add(this.getIVisitableGpExpression());
		errorInStatementEClass.getESuperTypes().add(this.getStatement());
		callStatementEClass.getESuperTypes().add(this.getStatement());
		blockOpenStatementEClass.getESuperTypes().add(this.getStatement());
		blockCloseStatementEClass.getESuperTypes().add(this.getStatement());
		assignmentExpressionEClass.getESuperTypes().add(this.getExpression());
		variableReferenceExpressionEClass.getESuperTypes().add(this.getExpression());
		// The binary operators extend OperandExpression, not Expression directly, so they share
		// its lhsExpression and rhsExpression features and add none of their own.
		andExpressionEClass.getESuperTypes().add(this.getOperandExpression());
		orExpressionEClass.getESuperTypes().add(this.getOperandExpression());
		notExpressionEClass.getESuperTypes().add(this.getExpression());
		plusExpressionEClass.getESuperTypes().add(this.getOperandExpression());
		minusExpressionEClass.getESuperTypes().add(this.getOperandExpression());
		timesExpressionEClass.getESuperTypes().add(this.getOperandExpression());
		divideExpressionEClass.getESuperTypes().add(this.getOperandExpression());
		greaterThanExpressionEClass.getESuperTypes().add(this.getOperandExpression());
		lessThanExpressionEClass.getESuperTypes().add(this.getOperandExpression());
		greaterThanOrEqualExpressionEClass.getESuperTypes().add(this.getOperandExpression());
		lessThanOrEqualExpressionEClass.getESuperTypes().add(this.getOperandExpression());
		operandExpressionEClass.getESuperTypes().add(this.getExpression());
		notEqualExpressionEClass.getESuperTypes().add(this.getOperandExpression());
		errorInExpressionEClass.getESuperTypes().add(this.getExpression());
		equalExpressionEClass.getESuperTypes().add(this.getOperandExpression());
		unaryMinusExpressionEClass.getESuperTypes().add(this.getExpression());
		functionCallExpressionEClass.getESuperTypes().add(this.getExpression());
		literalExpressionEClass.getESuperTypes().add(this.getExpression());
		throwStatementEClass.getESuperTypes().add(this.getStatement());
		unaryPlusExpressionEClass.getESuperTypes().add(this.getExpression());

		// The booleans after the name are abstract, interface and generated; SyntaxNode is
		// abstract but not an interface.
		initEClass(syntaxNodeEClass, SyntaxNode.class,
				"SyntaxNode", true, false,
				true);
		// Operations only declare signatures in the metadata; a null return type, as in the two
		// setters below, makes an operation void.
		addEOperation(syntaxNodeEClass, ecorePackage.getEString(),
				"getText");
		addEOperation(syntaxNodeEClass, ecorePackage.getEInt(),
				"getStartOffset");
		addEOperation(syntaxNodeEClass, ecorePackage.getEInt(),
				"getStopOffset");

		EOperation op = addEOperation(syntaxNodeEClass, null, "setStartOffset");
		addEParameter(op, ecorePackage.getEInt(), "startOffset");
		op = addEOperation(syntaxNodeEClass, null, "setStopOffset");
		addEParameter(op, ecorePackage.getEInt(), "stopOffset");
		addEOperation(syntaxNodeEClass, ecorePackage.getEString(),
				"getIdString");

		initEClass(
				assignmentStatementEClass,
				AssignmentStatement.class,
				"AssignmentStatement", false, false,
				true);
		// The booleans after the container class are, in order, transient, volatile, changeable,
		// containment, resolve proxies, unsettable, unique, derived and ordered. Here assignments
		// is a stored containment list whose bounds 1 and -1 mean at least one element with no
		// upper limit.
		initEReference(getAssignmentStatement_Assignments(),
				this.getAssignmentExpression(), null, "assignments", null, 1,
				-1, AssignmentStatement.class,
				false, false, true, true,
				false, false, true, false,
				true);

		initEClass(
				conditionalBlockEClass,
				ConditionalBlock.class,
				"ConditionalBlock", true, false,
				true);
		// condition is an optional single containment, stored with the model and not resolving
		// proxies.
		initEReference(getConditionalBlock_Condition(),
				this.getExpression(), null, "condition", null, 0, 1,
				ConditionalBlock.class,
				false, false, true,
				true, false, false,
				true, false, true);
		// The booleans for an attribute are transient, volatile, changeable, unsettable, ID,
		// unique, derived and ordered; label is an optional, stored, changeable string with no
		// default value.
		initEAttribute(getConditionalBlock_Label(), theEcorePackage.getEString(),
				"label", null, 0, 1, ConditionalBlock.class,
				false, false, true, false,
				false, true, false, true);
		// alternatives is transient and not a containment, and it resolves proxies, so it only
		// links to statements owned elsewhere and is not written out when the model is saved.
		initEReference(getConditionalBlock_Alternatives(),
				this.getStatement(), null, "alternatives", null, 0, -1,
				ConditionalBlock.class,
				true, false, true, false,
				true, false, true, false,
				true);

		initEClass(branchEClass, Branch.class, "Branch",
				true, false, true);
		initEAttribute(getBranch_Label(), theEcorePackage.getEString(),
				"label", null, 0, 1, Branch.class,
				false, false, true, false,
				false, true, false, true);
		// branchTarget follows the same pattern as alternatives: a transient, non-containing link
		// to one Statement owned elsewhere.
		initEReference(getBranch_BranchTarget(), this.getStatement(),
				null, "branchTarget", null, 0, 1, Branch.class,
				true, false, true, false,
				true, false, true, false,
				true);

		initEClass(
				variableDeclarationExpressionEClass,
				VariableDeclarationExpression.class,
				"VariableDeclarationExpression", false, false,
				true);
		// mutable and readable default to the literal "true", while reference below has no default
		// value string.
		initEAttribute(getVariableDeclarationExpression_Mutable(),
				theEcorePackage.getEBoolean(), "mutable", "true", 0, 1,
				VariableDeclarationExpression.class,
				false, false, true, false,
				false, true, false, true);
		initEAttribute(getVariableDeclarationExpression_Readable(),
				theEcorePackage.getEBoolean(), "readable", "true", 0, 1,
				VariableDeclarationExpression.class,
				false, false, true, false,
				false, true, false, true);
		initEAttribute(getVariableDeclarationExpression_Reference(),
				theEcorePackage.getEBoolean(), "reference", null, 0, 1,
				VariableDeclarationExpression.class,
				false, false, true, false,
				false, true, false, true);
		// assignment is an optional, stored containment, so a declaration owns at most one
		// AssignmentExpression.
		initEReference(
				getVariableDeclarationExpression_Assignment(),
				this.getAssignmentExpression(), null, "assignment", null, 0,
				1, VariableDeclarationExpression.class,
				false, false, true, true,
				false, false, true, false,
				true);

		initEClass(
				variableDeclarationStatementEClass,
				VariableDeclarationStatement.class,
				"VariableDeclarationStatement", false, false,
				true);
		// declarations needs at least one VariableDeclarationExpression (bounds 1 and -1) and owns
		// each one.
		initEReference(
				getVariableDeclarationStatement_Declarations(),
				this.getVariableDeclarationExpression(), null,
				"declarations", null, 1, -1,
				VariableDeclarationStatement.class,
				false, false, true, true,
				false, false, true, false,
				true);

		initEClass(statementEClass, Statement.class, "Statement",
				true, false, true);
		// blockOpen is declared as the opposite of blockContents, a containment list, so it is the
		// container side. Adding a statement to a block's blockContents sets that statement's
		// blockOpen, and the two initEReference calls must keep naming each other as opposites.
		initEReference(getStatement_BlockOpen(),
				this.getBlockOpenStatement(),
				this.getBlockOpenStatement_BlockContents(), "blockOpen", null,
				0, 1, Statement.class,
				true, false, true, false,
				false, false, true, false,
				true);

		// supportsAlternative is declared with a boolean return type and no parameters.
		op = addEOperation(statementEClass, theEcorePackage.getEBoolean(),
				"supportsAlternative");

		// Both booleans are true, so the statement visitor is an abstract interface EClass.
		initEClass(iGpStatementVisitorEClass, IGpStatementVisitor.class,
				"IGpStatementVisitor", true, true,
				true);

		// Each visit overload takes one concrete statement class. The four overloads cover
		// AssignmentStatement, ErrorInStatement, ThrowStatement and VariableDeclarationStatement,
		// the only Statement subclasses not initialized as abstract.
		op = addEOperation(iGpStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getAssignmentStatement(), "node");

		op = addEOperation(iGpStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getErrorInStatement(), "node");

		op = addEOperation(iGpStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getThrowStatement(), "node");

		op = addEOperation(iGpStatementVisitorEClass, null, "visit");
		addEParameter(op, this.getVariableDeclarationStatement(), "node");

		initEClass(expressionEClass, Expression.class,
				"Expression", true, false,
				true);
		// text is an optional, stored, changeable string with no default value.
		initEAttribute(getExpression_Text(), theEcorePackage.getEString(),
				"text", null, 0, 1, Expression.class,
				false, false, true, false,
				false, true, false, true);

		initEClass(
				errorInStatementEClass,
				ErrorInStatement.class,
				"ErrorInStatement", false, false,
				true);

		initEClass(
				callStatementEClass,
				CallStatement.class,
				"CallStatement", true, false,
				true);

		initEClass(
				blockOpenStatementEClass,
				BlockOpenStatement.class,
				"BlockOpenStatement", true, false,
				true);
		// blockContents is the owning side of the blockOpen pair: a stored containment list of
		// Statements with no bounds beyond zero or more.
		initEReference(getBlockOpenStatement_BlockContents(),
				this.getStatement(), this.getStatement_BlockOpen(),
				"blockContents", null, 0, -1, BlockOpenStatement.class,
				false, false, true, true,
				false, false, true, false,
				true);

		// inScopeLocalVariables is a transient, non-containing list, so it refers to declarations
		// owned elsewhere and is not saved with the block.
		initEReference(getBlockOpenStatement_InScopeLocalVariables(),
				this.getVariableDeclarationExpression(), null,
				"inScopeLocalVariables", null, 0, -1, BlockOpenStatement.class,
				true, false, true, false,
				false, false, true, false,
				true);

		initEClass(
				blockCloseStatementEClass,
				BlockCloseStatement.class,
				"BlockCloseStatement", true, false,
				true);
		// openStatement is required (bounds 1 and 1), stored, not a containment and not resolving
		// proxies, so each close statement must name exactly one opening statement.
		initEReference(getBlockCloseStatement_OpenStatement(),
				this.getBlockOpenStatement(), null, "openStatement", null, 1,
				1, BlockCloseStatement.class,
				false, false, true, false,
				false, false, true, false,
				true);

		// These two EClasses describe existing Java types, ITypedRegion and URI, as abstract
		// interfaces and are marked not generated.
		initEClass(eTypedRegionEClass, ITypedRegion.class, "ETypedRegion",
				true, true, false);

		initEClass(euriEClass, URI.class,
				"EURI", true, true, false);

		initEClass(
				assignmentExpressionEClass,
				AssignmentExpression.class,
				"AssignmentExpression", false, false,
				true);
		// lhs and rhs are each an optional, stored containment of one Expression.
		initEReference(getAssignmentExpression_Lhs(),
				this.getExpression(), null, "lhs", null, 0, 1,
				AssignmentExpression.class,
				false, false, true, true,
				false, false, true, false,
				true);
		initEReference(getAssignmentExpression_Rhs(),
				this.getExpression(), null, "rhs", null, 0, 1,
				AssignmentExpression.class,
				false, false, true, true,
				false, false, true, false,
				true);

		initEClass(
				variableReferenceExpressionEClass,
				VariableReferenceExpression.class,
				"VariableReferenceExpression", false, false,
				true);
		// declaration is stored but not a containment and does not resolve proxies, so it points
		// at a VariableDeclarationExpression owned elsewhere in the tree.
		initEReference(
				getVariableReferenceExpression_Declaration(),
				this.getVariableDeclarationExpression(), null, "declaration",
				null, 0, 1, VariableReferenceExpression.class,
				false, false, true, false,
				false, false, true, false,
				true);

		initEClass(andExpressionEClass, AndExpression.class,
				"AndExpression", false, false,
				true);

		initEClass(orExpressionEClass, OrExpression.class,
				"OrExpression", false, false,
				true);

		initEClass(
				notExpressionEClass,
				NotExpression.class,
				"NotExpression", false, false,
				true);
		// Unlike AssignmentExpression's lhs and rhs, this containment is transient: the nested
		// operand is owned by the NotExpression but skipped when the model is saved.
		initEReference(getNotExpression_Expression(), this
				.getExpression(), null, "expression", null, 0, 1,
				NotExpression.class,
				true, false, true, true,
				false, false, true, false,
				true);

		initEClass(plusExpressionEClass, PlusExpression.class,
				"PlusExpression", false, false,
				true);

		initEClass(minusExpressionEClass, MinusExpression.class,
				"MinusExpression", false, false,
				true);

		initEClass(timesExpressionEClass, TimesExpression.class,
				"TimesExpression", false, false,
				true);

		initEClass(divideExpressionEClass, DivideExpression.class,
				"DivideExpression", false, false,
				true);

		initEClass(
				greaterThanExpressionEClass,
				GreaterThanExpression.class,
				"GreaterThanExpression", false, false,
				true);

		initEClass(lessThanExpressionEClass, LessThanExpression.class,
				"LessThanExpression", false, false,
				true);

		initEClass(
				greaterThanOrEqualExpressionEClass,
				GreaterThanOrEqualExpression.class,
				"GreaterThanOrEqualExpression", false, false,
				true);

		initEClass(
				lessThanOrEqualExpressionEClass,
				LessThanOrEqualExpression.class,
				"LessThanOrEqualExpression", false, false,
				true);

		initEClass(
				operandExpressionEClass,
				OperandExpression.class,
				"OperandExpression", true, false,
				true);
		// Both operand references are transient single containments, the same settings used for
		// the unary operators' expression references.
		initEReference(getOperandExpression_LhsExpression(), this
				.getExpression(), null, "lhsExpression", null, 0, 1,
				OperandExpression.class,
				true, false, true, true,
				false, false, true, false,
				true);
		initEReference(getOperandExpression_RhsExpression(), this
				.getExpression(), null, "rhsExpression", null, 0, 1,
				OperandExpression.class,
				true, false, true, true,
				false, false, true, false,
				true);

		initEClass(
				notEqualExpressionEClass,
				NotEqualExpression.class,
				"NotEqualExpression", false, false,
				true);

		initEClass(
				iVisitableGpStatementEClass,
				IVisitableGpStatement.class,
				"IVisitableGpStatement", true, true,
				true);

		// accept takes the matching visitor type and returns nothing; the expression side below
		// mirrors this with IGpExpressionVisitor.
		op = addEOperation(iVisitableGpStatementEClass, null, "accept");
		addEParameter(op, this.getIGpStatementVisitor(), "visitor");

		initEClass(
				iVisitableGpExpressionEClass,
				IVisitableGpExpression.class,
				"IVisitableGpExpression", true, true,
				true);

		op = addEOperation(iVisitableGpExpressionEClass, null, "accept");
		addEParameter(op, this.getIGpExpressionVisitor(), "visitor");

		initEClass(
				iGpExpressionVisitorEClass,
				IGpExpressionVisitor.class,
				"IGpExpressionVisitor", true, true,
				true);

		// There is one visit overload per Expression subclass not initialized as abstract,
		// twenty-one in all. A new concrete expression class would have no visit signature here
		// unless one is added.
		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getAndExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getAssignmentExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getDivideExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getEqualExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getErrorInExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getFunctionCallExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getGreaterThanExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getGreaterThanOrEqualExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getLessThanExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getLessThanOrEqualExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getLiteralExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getMinusExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getNotEqualExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getNotExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getOrExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getPlusExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getTimesExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getUnaryMinusExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getUnaryPlusExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getVariableDeclarationExpression(), "node");

		op = addEOperation(iGpExpressionVisitorEClass, null, "visit");
		addEParameter(op, this.getVariableReferenceExpression(), "node");

		initEClass(
				errorInExpressionEClass,
				ErrorInExpression.class,
				"ErrorInExpression", false, false,
				true);

		initEClass(equalExpressionEClass, EqualExpression.class,
				"EqualExpression", false, false,
				true);

		initEClass(
				unaryMinusExpressionEClass,
				UnaryMinusExpression.class,
				"UnaryMinusExpression", false, false,
				true);
		initEReference(getUnaryMinusExpression_Expression(), this
				.getExpression(), null, "expression", null, 0, 1,
				UnaryMinusExpression.class,
				true, false, true, true,
				false, false, true, false,
				true);

		initEClass(
				functionCallExpressionEClass,
				FunctionCallExpression.class,
				"FunctionCallExpression", false, false,
				true);
		// argumentList is a transient containment list with bounds 0 and -1, so a call owns any
		// number of argument expressions that are not saved.
		initEReference(getFunctionCallExpression_ArgumentList(),
				this.getExpression(), null, "argumentList", null, 0, -1,
				FunctionCallExpression.class,
				true, false, true, true,
				false, false, true, false,
				true);

		initEClass(
				literalExpressionEClass,
				LiteralExpression.class,
				"LiteralExpression", false, false,
				true);

		initEClass(
				throwStatementEClass,
				ThrowStatement.class,
				"ThrowStatement", false, false,
				true);
		// exception is a stored, optional single containment, unlike the transient operand
		// references of the unary and binary operators.
		initEReference(getThrowStatement_Exception(), this
				.getExpression(), null, "exception", null, 0, 1,
				ThrowStatement.class,
				false, false, true, true,
				false, false, true, false,
				true);

		initEClass(
				unaryPlusExpressionEClass,
				UnaryPlusExpression.class,
				"UnaryPlusExpression", false, false,
				true);
		// The unary plus operand uses the same transient single containment as the unary minus one
		// above.
		initEReference(getUnaryPlusExpression_Expression(), this
				.getExpression(), null, "expression", null, 0, 1,
				UnaryPlusExpression.class,
				true, false, true, true,
				false, false, true, false,
				true);

		// Places the finished package in a resource under its namespace URI, so references to its
		// classes can be written and resolved through that URI.
		createResource("http://www.ibm.com/wbi/2005/gplang");
	}

} //GplangPackageImpl
