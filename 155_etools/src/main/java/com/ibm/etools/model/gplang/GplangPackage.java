/*
 * Declares the metadata contract of an EMF model for a small statement-and-expression language. It
 * gives one integer ID per model class, one integer ID per structural feature of each class, and
 * getters that return the Ecore meta-objects: the EClass of each class and the EReference or
 * EAttribute of the features the classes add. Class IDs are literals running from 0 to 39, each
 * value used once. Most feature IDs are derived by adding an offset to a parent block's feature
 * count, so a feature a class picks up from a parent keeps the parent's slot number. Callers reach
 * the single package object through eINSTANCE and the model's factory through getGplangFactory().
 * Every int and String here is a compile-time constant that javac copies into the classes using
 * it, so renumbering forces recompiling all of them.
 */
package com.ibm.etools.model.gplang;

import com.ibm.etools.model.gplang.impl.GplangPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extending EPackage means any implementation must also meet Ecore's generic package contract. The
 * int IDs and typed getters below are the model-specific layer on top of it, for EMF code that
 * dispatches on classifier and feature numbers.
 */
public interface GplangPackage extends EPackage {

    /**
     * eNAME and eNS_PREFIX hold the same text but play different roles. The name identifies the
     * package inside Ecore, while the prefix is what EMF writes as the XML namespace prefix when
     * model instances are serialized.
     */
    public static final String eNAME = "gplang";
    
    /**
     * EMF writes the namespace URI into serialized documents and matches it when reading them
     * back. Changing this value leaves previously saved documents pointing at a namespace that no
     * longer matches this package.
     */
    public static final String eNS_URI = "http://www.ibm.com/sfm/2005/gplang";
    
    public static final String eNS_PREFIX = "gplang";
    
    /**
     * This is the only field that is not a compile-time constant, so only reading it triggers the
     * interface's static initialization and the call to GplangPackageImpl.init(). Reading an int
     * ID such as STATEMENT never runs init. If init throws, Java reports
     * ExceptionInInitializerError on that first access and NoClassDefFoundError on every later
     * access to eINSTANCE.
     */
    public static final GplangPackage eINSTANCE = GplangPackageImpl.init();


    /**
     * Class IDs are what int-based dispatch on classifiers compares against. Declaration order
     * here does not follow ID order (13 comes first, 0 next, 28 sits among 16 and 17). A new class
     * therefore needs the next unused value, 40, picked by value rather than by position in the
     * file.
     */
    public static final int ETYPED_REGION = 13;
    
    /**
     * A count of zero means the class has no numbered slots. A class laid out on top of it would
     * start its own features at 0.
     */
    public static final int ETYPED_REGION_FEATURE_COUNT = 0;
    
    /**
     * The getters are instance methods, so they are only reachable through an object such as
     * eINSTANCE, whose creation has already run init().
     */
    public EClass getETypedRegion();
    
    public EClass getSyntaxNode();

	    /**
	     * SyntaxNode also has a zero count, so, like ETypedRegion, it contributes nothing to any
	     * class's feature numbering.
	     */
	    public static final int SYNTAX_NODE = 0;
	    
	    public static final int SYNTAX_NODE_FEATURE_COUNT = 0;

    /**
     * Statement is the base layout for the statement-kind classes. Its single feature and its
     * count are the two values the other statement blocks build on.
     */
    public static final int STATEMENT = 6;

    /**
     * Each statement-kind block below aliases this value, so the block-open reference sits at
     * index 0 on all of them, whether reached directly or through a chain of aliases.
     */
    public static final int STATEMENT__BLOCK_OPEN = 0;
    
    /**
     * This count is the base for derived statement feature IDs. A subclass's first added feature
     * is STATEMENT_FEATURE_COUNT + 0 = 1, its second is 2, and so on.
     */
    public static final int STATEMENT_FEATURE_COUNT = 1;
    
    public EClass getStatement();
    
    /**
     * The block-open feature is typed as an EReference, so it links to another model object rather
     * than holding a plain value.
     */
    public EReference getStatement_BlockOpen();
    
    public EClass getAssignmentStatement();

	    /**
	     * AssignmentStatement reuses Statement's numbering and adds one feature after it.
	     */
	    public static final int ASSIGNMENT_STATEMENT = 1;
	    
	    public static final int ASSIGNMENT_STATEMENT__BLOCK_OPEN = STATEMENT__BLOCK_OPEN;
	    /**
	     * Works out to 1 + 0 = 1. The count below becomes 2, which is where any class laid out on
	     * top of AssignmentStatement would begin numbering.
	     */
	    public static final int ASSIGNMENT_STATEMENT__ASSIGNMENTS = STATEMENT_FEATURE_COUNT + 0;
	    
	    public static final int ASSIGNMENT_STATEMENT_FEATURE_COUNT = STATEMENT_FEATURE_COUNT + 1;
	    
	    public EReference getAssignmentStatement_Assignments();
    
    /**
     * BlockOpenStatement follows Statement's layout and adds two features. ConditionalBlock then
     * builds its numbering on top of this block rather than directly on Statement.
     */
    public static final int BLOCK_OPEN_STATEMENT = 11;

        public static final int BLOCK_OPEN_STATEMENT__BLOCK_OPEN = STATEMENT__BLOCK_OPEN;
        /**
         * BlockContents is 1 + 0 = 1 and InScopeLocalVariables is 1 + 1 = 2, which gives a count
         * of 3.
         */
        public static final int BLOCK_OPEN_STATEMENT__BLOCK_CONTENTS = STATEMENT_FEATURE_COUNT + 0;
        public static final int BLOCK_OPEN_STATEMENT__IN_SCOPE_LOCAL_VARIABLES = STATEMENT_FEATURE_COUNT + 1;
        public static final int BLOCK_OPEN_STATEMENT_FEATURE_COUNT = STATEMENT_FEATURE_COUNT + 2;
        
    /**
     * ConditionalBlock takes its first three slots from BlockOpenStatement by alias, then adds
     * three more. Condition is 3, Label is 4 and Alternatives is 5, for a count of 6.
     */
    public static final int CONDITIONAL_BLOCK = 2;

        public static final int CONDITIONAL_BLOCK__BLOCK_OPEN = BLOCK_OPEN_STATEMENT__BLOCK_OPEN;
        public static final int CONDITIONAL_BLOCK__BLOCK_CONTENTS = BLOCK_OPEN_STATEMENT__BLOCK_CONTENTS;
        public static final int CONDITIONAL_BLOCK__IN_SCOPE_LOCAL_VARIABLES = BLOCK_OPEN_STATEMENT__IN_SCOPE_LOCAL_VARIABLES;
        /**
         * The numbering follows these constant definitions, not the order of the getters further
         * down, which list Label first even though Condition has the lower ID.
         */
        public static final int CONDITIONAL_BLOCK__CONDITION = BLOCK_OPEN_STATEMENT_FEATURE_COUNT + 0;
        public static final int CONDITIONAL_BLOCK__LABEL = BLOCK_OPEN_STATEMENT_FEATURE_COUNT + 1;
        public static final int CONDITIONAL_BLOCK__ALTERNATIVES = BLOCK_OPEN_STATEMENT_FEATURE_COUNT + 2;
        public static final int CONDITIONAL_BLOCK_FEATURE_COUNT = BLOCK_OPEN_STATEMENT_FEATURE_COUNT + 3;

        public EClass getConditionalBlock();

            /**
             * Label is an EAttribute, a value held by the block, while Condition and Alternatives
             * are EReferences to other model objects.
             */
            public EAttribute getConditionalBlock_Label();
            public EReference getConditionalBlock_Condition();
            public EReference getConditionalBlock_Alternatives();
        
    /**
     * Branch takes its block-open slot through ConditionalBlock's alias, which resolves via
     * BlockOpenStatement to Statement's 0.
     */
    public static final int BRANCH = 3;

        public static final int BRANCH__BLOCK_OPEN = CONDITIONAL_BLOCK__BLOCK_OPEN;
        /**
         * Branch's own features start from STATEMENT_FEATURE_COUNT, not from ConditionalBlock's
         * count. Label is 1, BranchTarget is 2, and the count is 3. The same index therefore names
         * different features on the two classes: 1 is BlockContents on ConditionalBlock but Label
         * on Branch. A feature ID is only meaningful together with its class.
         */
        public static final int BRANCH__LABEL = STATEMENT_FEATURE_COUNT + 0;
        public static final int BRANCH__BRANCH_TARGET = STATEMENT_FEATURE_COUNT + 1;
        public static final int BRANCH_FEATURE_COUNT = STATEMENT_FEATURE_COUNT + 2;
    
        public EClass getBranch();
        
            public EAttribute getBranch_Label();
            public EReference getBranch_BranchTarget();
            
            
    /**
     * Expression is the base layout for every expression class. Unlike Statement, its slots are
     * written as literals rather than derived from a parent count.
     */
    public static final int EXPRESSION = 8;
    
        /**
         * This interface declares no getter for slots 0 to 10. Text, at slot 11, is the only
         * Expression feature with its own getter here.
         */
        public static final int EXPRESSION__EANNOTATIONS = 0;
        public static final int EXPRESSION__NAME = 1;
        public static final int EXPRESSION__ORDERED = 2;
        public static final int EXPRESSION__UNIQUE = 3;
        public static final int EXPRESSION__LOWER_BOUND = 4;
        public static final int EXPRESSION__UPPER_BOUND = 5;
        public static final int EXPRESSION__MANY = 6;
        public static final int EXPRESSION__REQUIRED = 7;
        public static final int EXPRESSION__ETYPE = 8;
        public static final int EXPRESSION__EGENERIC_TYPE = 9;
        public static final int EXPRESSION__EOPERATION = 10;
        public static final int EXPRESSION__TEXT = 11;
        
        /**
         * Expression-based classes start their own features at 12. For example,
         * VariableDeclarationExpression's Mutable is 12 + 0 = 12.
         */
        public static final int EXPRESSION_FEATURE_COUNT = 12;
        
        public EClass getExpression();
        
          public EAttribute getExpression_Text();
          
            
    /**
     * VariableDeclarationExpression follows Expression's layout and then appends four features of
     * its own.
     */
    public static final int VARIABLE_DECLARATION_EXPRESSION = 4;

        /**
         * The alias list copies slots 0 to 8, 10 and 11 from Expression. Slot 9 has no name under
         * this class, and the same gap recurs in every Expression-based block below, so slot 9 is
         * reachable only through EXPRESSION__EGENERIC_TYPE.
         */
        public static final int VARIABLE_DECLARATION_EXPRESSION__EANNOTATIONS = EXPRESSION__EANNOTATIONS;
        public static final int VARIABLE_DECLARATION_EXPRESSION__NAME = EXPRESSION__NAME;
        public static final int VARIABLE_DECLARATION_EXPRESSION__ORDERED = EXPRESSION__ORDERED;
        public static final int VARIABLE_DECLARATION_EXPRESSION__UNIQUE = EXPRESSION__UNIQUE;
        public static final int VARIABLE_DECLARATION_EXPRESSION__LOWER_BOUND = EXPRESSION__LOWER_BOUND;
        public static final int VARIABLE_DECLARATION_EXPRESSION__UPPER_BOUND = EXPRESSION__UPPER_BOUND;
        public static final int VARIABLE_DECLARATION_EXPRESSION__MANY = EXPRESSION__MANY;
        public static final int VARIABLE_DECLARATION_EXPRESSION__REQUIRED = EXPRESSION__REQUIRED;
        public static final int VARIABLE_DECLARATION_EXPRESSION__ETYPE = EXPRESSION__ETYPE;
        public static final int VARIABLE_DECLARATION_EXPRESSION__EOPERATION = EXPRESSION__EOPERATION;
        public static final int VARIABLE_DECLARATION_EXPRESSION__TEXT = EXPRESSION__TEXT;
        /**
         * The four added slots come out as Mutable 12, Readable 13, Reference 14 and Assignment
         * 15, for a count of 16.
         */
        public static final int VARIABLE_DECLARATION_EXPRESSION__MUTABLE = EXPRESSION_FEATURE_COUNT + 0;
        public static final int VARIABLE_DECLARATION_EXPRESSION__READABLE = EXPRESSION_FEATURE_COUNT + 1;
        public static final int VARIABLE_DECLARATION_EXPRESSION__REFERENCE = EXPRESSION_FEATURE_COUNT + 2;
        public static final int VARIABLE_DECLARATION_EXPRESSION__ASSIGNMENT = EXPRESSION_FEATURE_COUNT + 3;
        
        public static final int VARIABLE_DECLARATION_EXPRESSION_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 4;

        public EClass getVariableDeclarationExpression();

          /**
           * Mutable, Readable and Reference are attributes holding values. Assignment is the only
           * reference of the four.
           */
          public EAttribute getVariableDeclarationExpression_Mutable();
          public EAttribute getVariableDeclarationExpression_Readable();
          public EAttribute getVariableDeclarationExpression_Reference();
          public EReference getVariableDeclarationExpression_Assignment();
          
          
    /**
     * VariableDeclarationStatement follows Statement's layout. Its Declarations feature is 1 + 0 =
     * 1 and its count is 2.
     */
    public static final int VARIABLE_DECLARATION_STATEMENT = 5;

        public static final int VARIABLE_DECLARATION_STATEMENT__BLOCK_OPEN = STATEMENT__BLOCK_OPEN;
        /**
         * This has the same number as AssignmentStatement's Assignments. Feature IDs repeat freely
         * across sibling classes and only identify a feature together with its class.
         */
        public static final int VARIABLE_DECLARATION_STATEMENT__DECLARATIONS = STATEMENT_FEATURE_COUNT + 0;
        public static final int VARIABLE_DECLARATION_STATEMENT_FEATURE_COUNT = STATEMENT_FEATURE_COUNT + 1;

        public EClass getVariableDeclarationStatement();

          public EReference getVariableDeclarationStatement_Declarations();
    

    /**
     * IGpStatementVisitor has a zero count, like the entries at IDs 30, 31 and 32. Each of them is
     * modeled as a class with no numbered features.
     */
    public static final int IGP_STATEMENT_VISITOR = 7;

        public static final int IGP_STATEMENT_VISITOR_FEATURE_COUNT = 0;
        
        public EClass getIGpStatementVisitor();
        
          
    /**
     * ErrorInStatement adds nothing to Statement's layout. Its count is 1 + 0 = 1, so the
     * block-open reference is its only feature.
     */
    public static final int ERROR_IN_STATEMENT = 9;
    
        public static final int ERROR_IN_STATEMENT__BLOCK_OPEN = STATEMENT__BLOCK_OPEN;

        public static final int ERROR_IN_STATEMENT_FEATURE_COUNT = STATEMENT_FEATURE_COUNT + 0;
    
        public EClass getErrorInStatement();
        

    /**
     * CallStatement has the same one-slot layout as ErrorInStatement.
     */
    public static final int CALL_STATEMENT = 10;
    
        public static final int CALL_STATEMENT__BLOCK_OPEN = STATEMENT__BLOCK_OPEN;

        public static final int CALL_STATEMENT_FEATURE_COUNT = STATEMENT_FEATURE_COUNT + 0;
    
        public EClass getCallStatement();
        
        
    /**
     * BlockCloseStatement adds OpenStatement at 1 + 0 = 1, which gives a count of 2.
     */
    public static final int BLOCK_CLOSE_STATEMENT = 12;

        public static final int BLOCK_CLOSE_STATEMENT__BLOCK_OPEN = STATEMENT__BLOCK_OPEN;
        public static final int BLOCK_CLOSE_STATEMENT__OPEN_STATEMENT = STATEMENT_FEATURE_COUNT + 0;
        
        public static final int BLOCK_CLOSE_STATEMENT_FEATURE_COUNT = STATEMENT_FEATURE_COUNT + 1;
        
        /**
         * The BlockOpenStatement getters are declared here, away from its constants higher up.
         * Where a getter sits in the interface has no effect on any numbering.
         */
        public EClass getBlockOpenStatement();
        
          public EReference getBlockOpenStatement_BlockContents();
          public EReference getBlockOpenStatement_InScopeLocalVariables();
        
        public EClass getBlockCloseStatement();
        
          /**
           * OpenStatement is an EReference, so a close statement links to another model object
           * rather than storing a value.
           */
          public EReference getBlockCloseStatement_OpenStatement();
        
    /**
     * EURI is another featureless class. Its count of 0 leaves nothing for other classes to
     * inherit.
     */
    public static final int EURI = 14;

        public static final int EURI_FEATURE_COUNT = 0;
        
        public EClass getEURI();
        
        
    /**
     * AssignmentExpression follows Expression's layout and adds Lhs at 12 and Rhs at 13, for a
     * count of 14.
     */
    public static final int ASSIGNMENT_EXPRESSION = 15;
    
        public static final int ASSIGNMENT_EXPRESSION__EANNOTATIONS = EXPRESSION__EANNOTATIONS;
        public static final int ASSIGNMENT_EXPRESSION__NAME = EXPRESSION__NAME;
        public static final int ASSIGNMENT_EXPRESSION__ORDERED = EXPRESSION__ORDERED;
        public static final int ASSIGNMENT_EXPRESSION__UNIQUE = EXPRESSION__UNIQUE;
        public static final int ASSIGNMENT_EXPRESSION__LOWER_BOUND = EXPRESSION__LOWER_BOUND;
        public static final int ASSIGNMENT_EXPRESSION__UPPER_BOUND = EXPRESSION__UPPER_BOUND;
        public static final int ASSIGNMENT_EXPRESSION__MANY = EXPRESSION__MANY;
        public static final int ASSIGNMENT_EXPRESSION__REQUIRED = EXPRESSION__REQUIRED;
        public static final int ASSIGNMENT_EXPRESSION__ETYPE = EXPRESSION__ETYPE;
        public static final int ASSIGNMENT_EXPRESSION__EOPERATION = EXPRESSION__EOPERATION;
        public static final int ASSIGNMENT_EXPRESSION__TEXT = EXPRESSION__TEXT;
        /**
         * These happen to equal OperandExpression's LhsExpression and RhsExpression numbers, but
         * they are defined independently, not aliased. Renumbering one set leaves the other
         * unchanged.
         */
        public static final int ASSIGNMENT_EXPRESSION__LHS = EXPRESSION_FEATURE_COUNT + 0;
        public static final int ASSIGNMENT_EXPRESSION__RHS = EXPRESSION_FEATURE_COUNT + 1;
        public static final int ASSIGNMENT_EXPRESSION_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 2;
        
        public EClass getAssignmentExpression();
        
          public EReference getAssignmentExpression_Lhs();
          public EReference getAssignmentExpression_Rhs();
          
    /**
     * VariableReferenceExpression adds Declaration at 12 + 0 = 12, for a count of 13.
     */
    public static final int VARIABLE_REFERENCE_EXPRESSION = 16;
    
        public static final int VARIABLE_REFERENCE_EXPRESSION__EANNOTATIONS = EXPRESSION__EANNOTATIONS;
        public static final int VARIABLE_REFERENCE_EXPRESSION__NAME = EXPRESSION__NAME;
        public static final int VARIABLE_REFERENCE_EXPRESSION__ORDERED = EXPRESSION__ORDERED;
        public static final int VARIABLE_REFERENCE_EXPRESSION__UNIQUE = EXPRESSION__UNIQUE;
        public static final int VARIABLE_REFERENCE_EXPRESSION__LOWER_BOUND = EXPRESSION__LOWER_BOUND;
        public static final int VARIABLE_REFERENCE_EXPRESSION__UPPER_BOUND = EXPRESSION__UPPER_BOUND;
        public static final int VARIABLE_REFERENCE_EXPRESSION__MANY = EXPRESSION__MANY;
        public static final int VARIABLE_REFERENCE_EXPRESSION__REQUIRED = EXPRESSION__REQUIRED;
        public static final int VARIABLE_REFERENCE_EXPRESSION__ETYPE = EXPRESSION__ETYPE;
        public static final int VARIABLE_REFERENCE_EXPRESSION__EOPERATION = EXPRESSION__EOPERATION;
        public static final int VARIABLE_REFERENCE_EXPRESSION__TEXT = EXPRESSION__TEXT;
        public static final int VARIABLE_REFERENCE_EXPRESSION__DECLARATION = EXPRESSION_FEATURE_COUNT + 0;
        public static final int VARIABLE_REFERENCE_EXPRESSION_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 1;

        public EClass getVariableReferenceExpression();
        
          /**
           * Declaration is an EReference, a link to another model object.
           */
          public EReference getVariableReferenceExpression_Declaration();
          
    /**
     * OperandExpression has ID 28 but is declared before the classes that alias its slots (IDs 17
     * to 27, 29 and 34). Java rejects a static initializer that uses a field by simple name before
     * that field's declaration, so this block has to stay above them.
     */
    public static final int OPERAND_EXPRESSION = 28;
    
        public static final int OPERAND_EXPRESSION__EANNOTATIONS = EXPRESSION__EANNOTATIONS;
        public static final int OPERAND_EXPRESSION__NAME = EXPRESSION__NAME;
        public static final int OPERAND_EXPRESSION__ORDERED = EXPRESSION__ORDERED;
        public static final int OPERAND_EXPRESSION__UNIQUE = EXPRESSION__UNIQUE;
        public static final int OPERAND_EXPRESSION__LOWER_BOUND = EXPRESSION__LOWER_BOUND;
        public static final int OPERAND_EXPRESSION__UPPER_BOUND = EXPRESSION__UPPER_BOUND;
        public static final int OPERAND_EXPRESSION__MANY = EXPRESSION__MANY;
        public static final int OPERAND_EXPRESSION__REQUIRED = EXPRESSION__REQUIRED;
        public static final int OPERAND_EXPRESSION__ETYPE = EXPRESSION__ETYPE;
        public static final int OPERAND_EXPRESSION__EOPERATION = EXPRESSION__EOPERATION;
        public static final int OPERAND_EXPRESSION__TEXT = EXPRESSION__TEXT;
        /**
         * LhsExpression is 12 and RhsExpression is 13, for a count of 14. These two slots are what
         * every aliasing binary-operator class exposes.
         */
        public static final int OPERAND_EXPRESSION__LHS_EXPRESSION = EXPRESSION_FEATURE_COUNT + 0;
        public static final int OPERAND_EXPRESSION__RHS_EXPRESSION = EXPRESSION_FEATURE_COUNT + 1;
        public static final int OPERAND_EXPRESSION_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 2;
        
        public EClass getOperandExpression();
          
          public EReference getOperandExpression_LhsExpression();
          public EReference getOperandExpression_RhsExpression();
          
    /**
     * AndExpression copies every slot from OperandExpression, and its count is
     * OPERAND_EXPRESSION_FEATURE_COUNT + 0 = 14, so it adds no features. The same holds for Or,
     * Plus, Minus, Times, Divide, the four ordering comparisons, NotEqual and Equal. Index 12 is
     * the left operand on all twelve of these classes.
     */
    public static final int AND_EXPRESSION = 17;
    
        public static final int AND_EXPRESSION__EANNOTATIONS = OPERAND_EXPRESSION__EANNOTATIONS;
        public static final int AND_EXPRESSION__NAME = OPERAND_EXPRESSION__NAME;
        public static final int AND_EXPRESSION__ORDERED = OPERAND_EXPRESSION__ORDERED;
        public static final int AND_EXPRESSION__UNIQUE = OPERAND_EXPRESSION__UNIQUE;
        public static final int AND_EXPRESSION__LOWER_BOUND = OPERAND_EXPRESSION__LOWER_BOUND;
        public static final int AND_EXPRESSION__UPPER_BOUND = OPERAND_EXPRESSION__UPPER_BOUND;
        public static final int AND_EXPRESSION__MANY = OPERAND_EXPRESSION__MANY;
        public static final int AND_EXPRESSION__REQUIRED = OPERAND_EXPRESSION__REQUIRED;
        public static final int AND_EXPRESSION__ETYPE = OPERAND_EXPRESSION__ETYPE;
        public static final int AND_EXPRESSION__EOPERATION = OPERAND_EXPRESSION__EOPERATION;
        public static final int AND_EXPRESSION__TEXT = OPERAND_EXPRESSION__TEXT;
        public static final int AND_EXPRESSION__LHS_EXPRESSION = OPERAND_EXPRESSION__LHS_EXPRESSION;
        public static final int AND_EXPRESSION__RHS_EXPRESSION = OPERAND_EXPRESSION__RHS_EXPRESSION;
        public static final int AND_EXPRESSION_FEATURE_COUNT = OPERAND_EXPRESSION_FEATURE_COUNT + 0;
        
        /**
         * AndExpression has no feature getters of its own here. Its operands are described through
         * getOperandExpression_LhsExpression and getOperandExpression_RhsExpression.
         */
        public EClass getAndExpression();
        
    /**
     * OrExpression repeats AndExpression's layout exactly, so an operand index read from either
     * class means the same feature.
     */
    public static final int OR_EXPRESSION = 18;
    
        public static final int OR_EXPRESSION__EANNOTATIONS = OPERAND_EXPRESSION__EANNOTATIONS;
        public static final int OR_EXPRESSION__NAME = OPERAND_EXPRESSION__NAME;
        public static final int OR_EXPRESSION__ORDERED = OPERAND_EXPRESSION__ORDERED;
        public static final int OR_EXPRESSION__UNIQUE = OPERAND_EXPRESSION__UNIQUE;
        public static final int OR_EXPRESSION__LOWER_BOUND = OPERAND_EXPRESSION__LOWER_BOUND;
        public static final int OR_EXPRESSION__UPPER_BOUND = OPERAND_EXPRESSION__UPPER_BOUND;
        public static final int OR_EXPRESSION__MANY = OPERAND_EXPRESSION__MANY;
        public static final int OR_EXPRESSION__REQUIRED = OPERAND_EXPRESSION__REQUIRED;
        public static final int OR_EXPRESSION__ETYPE = OPERAND_EXPRESSION__ETYPE;
        public static final int OR_EXPRESSION__EOPERATION = OPERAND_EXPRESSION__EOPERATION;
        public static final int OR_EXPRESSION__TEXT = OPERAND_EXPRESSION__TEXT;
        public static final int OR_EXPRESSION__LHS_EXPRESSION = OPERAND_EXPRESSION__LHS_EXPRESSION;
        public static final int OR_EXPRESSION__RHS_EXPRESSION = OPERAND_EXPRESSION__RHS_EXPRESSION;
        public static final int OR_EXPRESSION_FEATURE_COUNT = OPERAND_EXPRESSION_FEATURE_COUNT + 0;
        
        public EClass getOrExpression();
        
    /**
     * NotExpression aliases Expression directly rather than OperandExpression. Its single operand,
     * Expression, is at 12, and its count is 13. Index 12 therefore means the only operand here
     * but the left operand on AndExpression.
     */
    public static final int NOT_EXPRESSION = 19;
    
        public static final int NOT_EXPRESSION__EANNOTATIONS = EXPRESSION__EANNOTATIONS;
        public static final int NOT_EXPRESSION__NAME = EXPRESSION__NAME;
        public static final int NOT_EXPRESSION__ORDERED = EXPRESSION__ORDERED;
        public static final int NOT_EXPRESSION__UNIQUE = EXPRESSION__UNIQUE;
        public static final int NOT_EXPRESSION__LOWER_BOUND = EXPRESSION__LOWER_BOUND;
        public static final int NOT_EXPRESSION__UPPER_BOUND = EXPRESSION__UPPER_BOUND;
        public static final int NOT_EXPRESSION__MANY = EXPRESSION__MANY;
        public static final int NOT_EXPRESSION__REQUIRED = EXPRESSION__REQUIRED;
        public static final int NOT_EXPRESSION__ETYPE = EXPRESSION__ETYPE;
        public static final int NOT_EXPRESSION__EOPERATION = EXPRESSION__EOPERATION;
        public static final int NOT_EXPRESSION__TEXT = EXPRESSION__TEXT;
        public static final int NOT_EXPRESSION__EXPRESSION = EXPRESSION_FEATURE_COUNT + 0;
        public static final int NOT_EXPRESSION_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 1;
        
        public EClass getNotExpression();
        
          /**
           * Like the other operand links, this is an EReference to another model object.
           */
          public EReference getNotExpression_Expression();
          
    /**
     * Plus, Minus, Times and Divide share OperandExpression's layout, so code that reads operands
     * by index can treat all four through the OPERAND_EXPRESSION constants.
     */
    public static final int PLUS_EXPRESSION = 20;
    
        public static final int PLUS_EXPRESSION__EANNOTATIONS = OPERAND_EXPRESSION__EANNOTATIONS;
        public static final int PLUS_EXPRESSION__NAME = OPERAND_EXPRESSION__NAME;
        public static final int PLUS_EXPRESSION__ORDERED = OPERAND_EXPRESSION__ORDERED;
        public static final int PLUS_EXPRESSION__UNIQUE = OPERAND_EXPRESSION__UNIQUE;
        public static final int PLUS_EXPRESSION__LOWER_BOUND = OPERAND_EXPRESSION__LOWER_BOUND;
        public static final int PLUS_EXPRESSION__UPPER_BOUND = OPERAND_EXPRESSION__UPPER_BOUND;
        public static final int PLUS_EXPRESSION__MANY = OPERAND_EXPRESSION__MANY;
        public static final int PLUS_EXPRESSION__REQUIRED = OPERAND_EXPRESSION__REQUIRED;
        public static final int PLUS_EXPRESSION__ETYPE = OPERAND_EXPRESSION__ETYPE;
        public static final int PLUS_EXPRESSION__EOPERATION = OPERAND_EXPRESSION__EOPERATION;
        public static final int PLUS_EXPRESSION__TEXT = OPERAND_EXPRESSION__TEXT;
        public static final int PLUS_EXPRESSION__LHS_EXPRESSION = OPERAND_EXPRESSION__LHS_EXPRESSION;
        public static final int PLUS_EXPRESSION__RHS_EXPRESSION = OPERAND_EXPRESSION__RHS_EXPRESSION;
        public static final int PLUS_EXPRESSION_FEATURE_COUNT = OPERAND_EXPRESSION_FEATURE_COUNT + 0;
        
        public EClass getPlusExpression();
        
    public static final int MINUS_EXPRESSION = 21;
    
        public static final int MINUS_EXPRESSION__EANNOTATIONS = OPERAND_EXPRESSION__EANNOTATIONS;
        public static final int MINUS_EXPRESSION__NAME = OPERAND_EXPRESSION__NAME;
        public static final int MINUS_EXPRESSION__ORDERED = OPERAND_EXPRESSION__ORDERED;
        public static final int MINUS_EXPRESSION__UNIQUE = OPERAND_EXPRESSION__UNIQUE;
        public static final int MINUS_EXPRESSION__LOWER_BOUND = OPERAND_EXPRESSION__LOWER_BOUND;
        public static final int MINUS_EXPRESSION__UPPER_BOUND = OPERAND_EXPRESSION__UPPER_BOUND;
        public static final int MINUS_EXPRESSION__MANY = OPERAND_EXPRESSION__MANY;
        public static final int MINUS_EXPRESSION__REQUIRED = OPERAND_EXPRESSION__REQUIRED;
        public static final int MINUS_EXPRESSION__ETYPE = OPERAND_EXPRESSION__ETYPE;
        public static final int MINUS_EXPRESSION__EOPERATION = OPERAND_EXPRESSION__EOPERATION;
        public static final int MINUS_EXPRESSION__TEXT = OPERAND_EXPRESSION__TEXT;
        public static final int MINUS_EXPRESSION__LHS_EXPRESSION = OPERAND_EXPRESSION__LHS_EXPRESSION;
        public static final int MINUS_EXPRESSION__RHS_EXPRESSION = OPERAND_EXPRESSION__RHS_EXPRESSION;
        public static final int MINUS_EXPRESSION_FEATURE_COUNT = OPERAND_EXPRESSION_FEATURE_COUNT + 0;
        
        public EClass getMinusExpression();
        
    public static final int TIMES_EXPRESSION = 22;
    
        public static final int TIMES_EXPRESSION__EANNOTATIONS = OPERAND_EXPRESSION__EANNOTATIONS;
        public static final int TIMES_EXPRESSION__NAME = OPERAND_EXPRESSION__NAME;
        public static final int TIMES_EXPRESSION__ORDERED = OPERAND_EXPRESSION__ORDERED;
        public static final int TIMES_EXPRESSION__UNIQUE = OPERAND_EXPRESSION__UNIQUE;
        public static final int TIMES_EXPRESSION__LOWER_BOUND = OPERAND_EXPRESSION__LOWER_BOUND;
        public static final int TIMES_EXPRESSION__UPPER_BOUND = OPERAND_EXPRESSION__UPPER_BOUND;
        public static final int TIMES_EXPRESSION__MANY = OPERAND_EXPRESSION__MANY;
        public static final int TIMES_EXPRESSION__REQUIRED = OPERAND_EXPRESSION__REQUIRED;
        public static final int TIMES_EXPRESSION__ETYPE = OPERAND_EXPRESSION__ETYPE;
        public static final int TIMES_EXPRESSION__EOPERATION = OPERAND_EXPRESSION__EOPERATION;
        public static final int TIMES_EXPRESSION__TEXT = OPERAND_EXPRESSION__TEXT;
        public static final int TIMES_EXPRESSION__LHS_EXPRESSION = OPERAND_EXPRESSION__LHS_EXPRESSION;
        public static final int TIMES_EXPRESSION__RHS_EXPRESSION = OPERAND_EXPRESSION__RHS_EXPRESSION;
        public static final int TIMES_EXPRESSION_FEATURE_COUNT = OPERAND_EXPRESSION_FEATURE_COUNT + 0;
        
        public EClass getTimesExpression();
        
    public static final int DIVIDE_EXPRESSION = 23;
    
        public static final int DIVIDE_EXPRESSION__EANNOTATIONS = OPERAND_EXPRESSION__EANNOTATIONS;
        public static final int DIVIDE_EXPRESSION__NAME = OPERAND_EXPRESSION__NAME;
        public static final int DIVIDE_EXPRESSION__ORDERED = OPERAND_EXPRESSION__ORDERED;
        public static final int DIVIDE_EXPRESSION__UNIQUE = OPERAND_EXPRESSION__UNIQUE;
        public static final int DIVIDE_EXPRESSION__LOWER_BOUND = OPERAND_EXPRESSION__LOWER_BOUND;
        public static final int DIVIDE_EXPRESSION__UPPER_BOUND = OPERAND_EXPRESSION__UPPER_BOUND;
        public static final int DIVIDE_EXPRESSION__MANY = OPERAND_EXPRESSION__MANY;
        public static final int DIVIDE_EXPRESSION__REQUIRED = OPERAND_EXPRESSION__REQUIRED;
        public static final int DIVIDE_EXPRESSION__ETYPE = OPERAND_EXPRESSION__ETYPE;
        public static final int DIVIDE_EXPRESSION__EOPERATION = OPERAND_EXPRESSION__EOPERATION;
        public static final int DIVIDE_EXPRESSION__TEXT = OPERAND_EXPRESSION__TEXT;
        public static final int DIVIDE_EXPRESSION__LHS_EXPRESSION = OPERAND_EXPRESSION__LHS_EXPRESSION;
        public static final int DIVIDE_EXPRESSION__RHS_EXPRESSION = OPERAND_EXPRESSION__RHS_EXPRESSION;
        public static final int DIVIDE_EXPRESSION_FEATURE_COUNT = OPERAND_EXPRESSION_FEATURE_COUNT + 0;
        
        public EClass getDivideExpression();
        
    /**
     * GreaterThan, LessThan and their or-equal forms follow the same shared fourteen-slot layout.
     */
    public static final int GREATER_THAN_EXPRESSION = 24;
    
        public static final int GREATER_THAN_EXPRESSION__EANNOTATIONS = OPERAND_EXPRESSION__EANNOTATIONS;
        public static final int GREATER_THAN_EXPRESSION__NAME = OPERAND_EXPRESSION__NAME;
        public static final int GREATER_THAN_EXPRESSION__ORDERED = OPERAND_EXPRESSION__ORDERED;
        public static final int GREATER_THAN_EXPRESSION__UNIQUE = OPERAND_EXPRESSION__UNIQUE;
        public static final int GREATER_THAN_EXPRESSION__LOWER_BOUND = OPERAND_EXPRESSION__LOWER_BOUND;
        public static final int GREATER_THAN_EXPRESSION__UPPER_BOUND = OPERAND_EXPRESSION__UPPER_BOUND;
        public static final int GREATER_THAN_EXPRESSION__MANY = OPERAND_EXPRESSION__MANY;
        public static final int GREATER_THAN_EXPRESSION__REQUIRED = OPERAND_EXPRESSION__REQUIRED;
        public static final int GREATER_THAN_EXPRESSION__ETYPE = OPERAND_EXPRESSION__ETYPE;
        public static final int GREATER_THAN_EXPRESSION__EOPERATION = OPERAND_EXPRESSION__EOPERATION;
        public static final int GREATER_THAN_EXPRESSION__TEXT = OPERAND_EXPRESSION__TEXT;
        public static final int GREATER_THAN_EXPRESSION__LHS_EXPRESSION = OPERAND_EXPRESSION__LHS_EXPRESSION;
        public static final int GREATER_THAN_EXPRESSION__RHS_EXPRESSION = OPERAND_EXPRESSION__RHS_EXPRESSION;
        public static final int GREATER_THAN_EXPRESSION_FEATURE_COUNT = OPERAND_EXPRESSION_FEATURE_COUNT + 0;
        
        public EClass getGreaterThanExpression();
        
    public static final int LESS_THAN_EXPRESSION = 25;
    
        public static final int LESS_THAN_EXPRESSION__EANNOTATIONS = OPERAND_EXPRESSION__EANNOTATIONS;
        public static final int LESS_THAN_EXPRESSION__NAME = OPERAND_EXPRESSION__NAME;
        public static final int LESS_THAN_EXPRESSION__ORDERED = OPERAND_EXPRESSION__ORDERED;
        public static final int LESS_THAN_EXPRESSION__UNIQUE = OPERAND_EXPRESSION__UNIQUE;
        public static final int LESS_THAN_EXPRESSION__LOWER_BOUND = OPERAND_EXPRESSION__LOWER_BOUND;
        public static final int LESS_THAN_EXPRESSION__UPPER_BOUND = OPERAND_EXPRESSION__UPPER_BOUND;
        public static final int LESS_THAN_EXPRESSION__MANY = OPERAND_EXPRESSION__MANY;
        public static final int LESS_THAN_EXPRESSION__REQUIRED = OPERAND_EXPRESSION__REQUIRED;
        public static final int LESS_THAN_EXPRESSION__ETYPE = OPERAND_EXPRESSION__ETYPE;
        public static final int LESS_THAN_EXPRESSION__EOPERATION = OPERAND_EXPRESSION__EOPERATION;
        public static final int LESS_THAN_EXPRESSION__TEXT = OPERAND_EXPRESSION__TEXT;
        public static final int LESS_THAN_EXPRESSION__LHS_EXPRESSION = OPERAND_EXPRESSION__LHS_EXPRESSION;
        public static final int LESS_THAN_EXPRESSION__RHS_EXPRESSION = OPERAND_EXPRESSION__RHS_EXPRESSION;
        public static final int LESS_THAN_EXPRESSION_FEATURE_COUNT = OPERAND_EXPRESSION_FEATURE_COUNT + 0;
        
        public EClass getLessThanExpression();
        
    public static final int GREATER_THAN_OR_EQUAL_EXPRESSION = 26;
    
        public static final int GREATER_THAN_OR_EQUAL_EXPRESSION__EANNOTATIONS = OPERAND_EXPRESSION__EANNOTATIONS;
        public static final int GREATER_THAN_OR_EQUAL_EXPRESSION__NAME = OPERAND_EXPRESSION__NAME;
        public static final int GREATER_THAN_OR_EQUAL_EXPRESSION__ORDERED = OPERAND_EXPRESSION__ORDERED;
        public static final int GREATER_THAN_OR_EQUAL_EXPRESSION__UNIQUE = OPERAND_EXPRESSION__UNIQUE;
        public static final int GREATER_THAN_OR_EQUAL_EXPRESSION__LOWER_BOUND = OPERAND_EXPRESSION__LOWER_BOUND;
        public static final int GREATER_THAN_OR_EQUAL_EXPRESSION__UPPER_BOUND = OPERAND_EXPRESSION__UPPER_BOUND;
        public static final int GREATER_THAN_OR_EQUAL_EXPRESSION__MANY = OPERAND_EXPRESSION__MANY;
        public static final int GREATER_THAN_OR_EQUAL_EXPRESSION__REQUIRED = OPERAND_EXPRESSION__REQUIRED;
        public static final int GREATER_THAN_OR_EQUAL_EXPRESSION__ETYPE = OPERAND_EXPRESSION__ETYPE;
        public static final int GREATER_THAN_OR_EQUAL_EXPRESSION__EOPERATION = OPERAND_EXPRESSION__EOPERATION;
        public static final int GREATER_THAN_OR_EQUAL_EXPRESSION__TEXT = OPERAND_EXPRESSION__TEXT;
        public static final int GREATER_THAN_OR_EQUAL_EXPRESSION__LHS_EXPRESSION = OPERAND_EXPRESSION__LHS_EXPRESSION;
        public static final int GREATER_THAN_OR_EQUAL_EXPRESSION__RHS_EXPRESSION = OPERAND_EXPRESSION__RHS_EXPRESSION;
        public static final int GREATER_THAN_OR_EQUAL_EXPRESSION_FEATURE_COUNT = OPERAND_EXPRESSION_FEATURE_COUNT + 0;
        
        public EClass getGreaterThanOrEqualExpression();
        
    public static final int LESS_THAN_OR_EQUAL_EXPRESSION = 27;
    
        public static final int LESS_THAN_OR_EQUAL_EXPRESSION__EANNOTATIONS = OPERAND_EXPRESSION__EANNOTATIONS;
        public static final int LESS_THAN_OR_EQUAL_EXPRESSION__NAME = OPERAND_EXPRESSION__NAME;
        public static final int LESS_THAN_OR_EQUAL_EXPRESSION__ORDERED = OPERAND_EXPRESSION__ORDERED;
        public static final int LESS_THAN_OR_EQUAL_EXPRESSION__UNIQUE = OPERAND_EXPRESSION__UNIQUE;
        public static final int LESS_THAN_OR_EQUAL_EXPRESSION__LOWER_BOUND = OPERAND_EXPRESSION__LOWER_BOUND;
        public static final int LESS_THAN_OR_EQUAL_EXPRESSION__UPPER_BOUND = OPERAND_EXPRESSION__UPPER_BOUND;
        public static final int LESS_THAN_OR_EQUAL_EXPRESSION__MANY = OPERAND_EXPRESSION__MANY;
        public static final int LESS_THAN_OR_EQUAL_EXPRESSION__REQUIRED = OPERAND_EXPRESSION__REQUIRED;
        public static final int LESS_THAN_OR_EQUAL_EXPRESSION__ETYPE = OPERAND_EXPRESSION__ETYPE;
        public static final int LESS_THAN_OR_EQUAL_EXPRESSION__EOPERATION = OPERAND_EXPRESSION__EOPERATION;
        public static final int LESS_THAN_OR_EQUAL_EXPRESSION__TEXT = OPERAND_EXPRESSION__TEXT;
        public static final int LESS_THAN_OR_EQUAL_EXPRESSION__LHS_EXPRESSION = OPERAND_EXPRESSION__LHS_EXPRESSION;
        public static final int LESS_THAN_OR_EQUAL_EXPRESSION__RHS_EXPRESSION = OPERAND_EXPRESSION__RHS_EXPRESSION;
        public static final int LESS_THAN_OR_EQUAL_EXPRESSION_FEATURE_COUNT = OPERAND_EXPRESSION_FEATURE_COUNT + 0;
        
        public EClass getLessThanOrEqualExpression();
        
    /**
     * NotEqualExpression takes 29, the number after OperandExpression's 28, while keeping
     * OperandExpression's slot layout.
     */
    public static final int NOT_EQUAL_EXPRESSION = 29;
    
        public static final int NOT_EQUAL_EXPRESSION__EANNOTATIONS = OPERAND_EXPRESSION__EANNOTATIONS;
        public static final int NOT_EQUAL_EXPRESSION__NAME = OPERAND_EXPRESSION__NAME;
        public static final int NOT_EQUAL_EXPRESSION__ORDERED = OPERAND_EXPRESSION__ORDERED;
        public static final int NOT_EQUAL_EXPRESSION__UNIQUE = OPERAND_EXPRESSION__UNIQUE;
        public static final int NOT_EQUAL_EXPRESSION__LOWER_BOUND = OPERAND_EXPRESSION__LOWER_BOUND;
        public static final int NOT_EQUAL_EXPRESSION__UPPER_BOUND = OPERAND_EXPRESSION__UPPER_BOUND;
        public static final int NOT_EQUAL_EXPRESSION__MANY = OPERAND_EXPRESSION__MANY;
        public static final int NOT_EQUAL_EXPRESSION__REQUIRED = OPERAND_EXPRESSION__REQUIRED;
        public static final int NOT_EQUAL_EXPRESSION__ETYPE = OPERAND_EXPRESSION__ETYPE;
        public static final int NOT_EQUAL_EXPRESSION__EOPERATION = OPERAND_EXPRESSION__EOPERATION;
        public static final int NOT_EQUAL_EXPRESSION__TEXT = OPERAND_EXPRESSION__TEXT;
        public static final int NOT_EQUAL_EXPRESSION__LHS_EXPRESSION = OPERAND_EXPRESSION__LHS_EXPRESSION;
        public static final int NOT_EQUAL_EXPRESSION__RHS_EXPRESSION = OPERAND_EXPRESSION__RHS_EXPRESSION;
        public static final int NOT_EQUAL_EXPRESSION_FEATURE_COUNT = OPERAND_EXPRESSION_FEATURE_COUNT + 0;
        
        public EClass getNotEqualExpression();
    
    /**
     * IVisitableGpStatement, IVisitableGpExpression and IGpExpressionVisitor each have a count of
     * zero, so none of them occupies a feature slot.
     */
    public static final int IVISITABLE_GP_STATEMENT = 30;

        public static final int IVISITABLE_GP_STATEMENT_FEATURE_COUNT = 0;
        
        public EClass getIVisitableGpStatement();
        
        
    public static final int IVISITABLE_GP_EXPRESSION = 31;

        public static final int IVISITABLE_GP_EXPRESSION_FEATURE_COUNT = 0;
        
        public EClass getIVisitableGpExpression();
        
        
    public static final int IGP_EXPRESSION_VISITOR = 32;

        public static final int IGP_EXPRESSION_VISITOR_FEATURE_COUNT = 0;
        
        public EClass getIGpExpressionVisitor();
        
        
    /**
     * ErrorInExpression's count is 12 + 0 = 12, so it carries only the slots it takes from
     * Expression, Text included.
     */
    public static final int ERROR_IN_EXPRESSION = 33;
    
        public static final int ERROR_IN_EXPRESSION__EANNOTATIONS = EXPRESSION__EANNOTATIONS;
        public static final int ERROR_IN_EXPRESSION__NAME = EXPRESSION__NAME;
        public static final int ERROR_IN_EXPRESSION__ORDERED = EXPRESSION__ORDERED;
        public static final int ERROR_IN_EXPRESSION__UNIQUE = EXPRESSION__UNIQUE;
        public static final int ERROR_IN_EXPRESSION__LOWER_BOUND = EXPRESSION__LOWER_BOUND;
        public static final int ERROR_IN_EXPRESSION__UPPER_BOUND = EXPRESSION__UPPER_BOUND;
        public static final int ERROR_IN_EXPRESSION__MANY = EXPRESSION__MANY;
        public static final int ERROR_IN_EXPRESSION__REQUIRED = EXPRESSION__REQUIRED;
        public static final int ERROR_IN_EXPRESSION__ETYPE = EXPRESSION__ETYPE;
        public static final int ERROR_IN_EXPRESSION__EOPERATION = EXPRESSION__EOPERATION;
        public static final int ERROR_IN_EXPRESSION__TEXT = EXPRESSION__TEXT;
        
        public static final int ERROR_IN_EXPRESSION_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 0;
        
        public EClass getErrorInExpression();
    
    /**
     * EqualExpression is declared apart from NotEqualExpression, but it uses the same aliases and
     * the same count of 14.
     */
    public static final int EQUAL_EXPRESSION = 34;
    
        public static final int EQUAL_EXPRESSION__EANNOTATIONS = OPERAND_EXPRESSION__EANNOTATIONS;
        public static final int EQUAL_EXPRESSION__NAME = OPERAND_EXPRESSION__NAME;
        public static final int EQUAL_EXPRESSION__ORDERED = OPERAND_EXPRESSION__ORDERED;
        public static final int EQUAL_EXPRESSION__UNIQUE = OPERAND_EXPRESSION__UNIQUE;
        public static final int EQUAL_EXPRESSION__LOWER_BOUND = OPERAND_EXPRESSION__LOWER_BOUND;
        public static final int EQUAL_EXPRESSION__UPPER_BOUND = OPERAND_EXPRESSION__UPPER_BOUND;
        public static final int EQUAL_EXPRESSION__MANY = OPERAND_EXPRESSION__MANY;
        public static final int EQUAL_EXPRESSION__REQUIRED = OPERAND_EXPRESSION__REQUIRED;
        public static final int EQUAL_EXPRESSION__ETYPE = OPERAND_EXPRESSION__ETYPE;
        public static final int EQUAL_EXPRESSION__EOPERATION = OPERAND_EXPRESSION__EOPERATION;
        public static final int EQUAL_EXPRESSION__TEXT = OPERAND_EXPRESSION__TEXT;
        public static final int EQUAL_EXPRESSION__LHS_EXPRESSION = OPERAND_EXPRESSION__LHS_EXPRESSION;
        public static final int EQUAL_EXPRESSION__RHS_EXPRESSION = OPERAND_EXPRESSION__RHS_EXPRESSION;
        public static final int EQUAL_EXPRESSION_FEATURE_COUNT = OPERAND_EXPRESSION_FEATURE_COUNT + 0;
        
        public EClass getEqualExpression();
      
    /**
     * UnaryMinusExpression has the same layout as NotExpression: one operand at 12 and a count of
     * 13.
     */
    public static final int UNARY_MINUS_EXPRESSION = 35;
    
        public static final int UNARY_MINUS_EXPRESSION__EANNOTATIONS = EXPRESSION__EANNOTATIONS;
        public static final int UNARY_MINUS_EXPRESSION__NAME = EXPRESSION__NAME;
        public static final int UNARY_MINUS_EXPRESSION__ORDERED = EXPRESSION__ORDERED;
        public static final int UNARY_MINUS_EXPRESSION__UNIQUE = EXPRESSION__UNIQUE;
        public static final int UNARY_MINUS_EXPRESSION__LOWER_BOUND = EXPRESSION__LOWER_BOUND;
        public static final int UNARY_MINUS_EXPRESSION__UPPER_BOUND = EXPRESSION__UPPER_BOUND;
        public static final int UNARY_MINUS_EXPRESSION__MANY = EXPRESSION__MANY;
        public static final int UNARY_MINUS_EXPRESSION__REQUIRED = EXPRESSION__REQUIRED;
        public static final int UNARY_MINUS_EXPRESSION__ETYPE = EXPRESSION__ETYPE;
        public static final int UNARY_MINUS_EXPRESSION__EOPERATION = EXPRESSION__EOPERATION;
        public static final int UNARY_MINUS_EXPRESSION__TEXT = EXPRESSION__TEXT;
        public static final int UNARY_MINUS_EXPRESSION__EXPRESSION = EXPRESSION_FEATURE_COUNT + 0;
        public static final int UNARY_MINUS_EXPRESSION_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 1;
        
        public EClass getUnaryMinusExpression();
        
          public EReference getUnaryMinusExpression_Expression();
          
          
    /**
     * FunctionCallExpression adds ArgumentList at 12 + 0 = 12, for a count of 13.
     */
    public static final int FUNCTION_CALL_EXPRESSION = 36;
    
        public static final int FUNCTION_CALL_EXPRESSION__EANNOTATIONS = EXPRESSION__EANNOTATIONS;
        public static final int FUNCTION_CALL_EXPRESSION__NAME = EXPRESSION__NAME;
        public static final int FUNCTION_CALL_EXPRESSION__ORDERED = EXPRESSION__ORDERED;
        public static final int FUNCTION_CALL_EXPRESSION__UNIQUE = EXPRESSION__UNIQUE;
        public static final int FUNCTION_CALL_EXPRESSION__LOWER_BOUND = EXPRESSION__LOWER_BOUND;
        public static final int FUNCTION_CALL_EXPRESSION__UPPER_BOUND = EXPRESSION__UPPER_BOUND;
        public static final int FUNCTION_CALL_EXPRESSION__MANY = EXPRESSION__MANY;
        public static final int FUNCTION_CALL_EXPRESSION__REQUIRED = EXPRESSION__REQUIRED;
        public static final int FUNCTION_CALL_EXPRESSION__ETYPE = EXPRESSION__ETYPE;
        public static final int FUNCTION_CALL_EXPRESSION__EOPERATION = EXPRESSION__EOPERATION;
        public static final int FUNCTION_CALL_EXPRESSION__TEXT = EXPRESSION__TEXT;
        public static final int FUNCTION_CALL_EXPRESSION__ARGUMENT_LIST = EXPRESSION_FEATURE_COUNT + 0;
        public static final int FUNCTION_CALL_EXPRESSION_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 1;
        
        public EClass getFunctionCallExpression();
        
          /**
           * ArgumentList is an EReference, so the arguments are linked model objects rather than a
           * stored value.
           */
          public EReference getFunctionCallExpression_ArgumentList();
          
    /**
     * LiteralExpression adds no slots. Its count equals Expression's 12, so everything it carries
     * comes from Expression's slots 0 to 11.
     */
    public static final int LITERAL_EXPRESSION = 37;
    
        public static final int LITERAL_EXPRESSION__EANNOTATIONS = EXPRESSION__EANNOTATIONS;
        public static final int LITERAL_EXPRESSION__NAME = EXPRESSION__NAME;
        public static final int LITERAL_EXPRESSION__ORDERED = EXPRESSION__ORDERED;
        public static final int LITERAL_EXPRESSION__UNIQUE = EXPRESSION__UNIQUE;
        public static final int LITERAL_EXPRESSION__LOWER_BOUND = EXPRESSION__LOWER_BOUND;
        public static final int LITERAL_EXPRESSION__UPPER_BOUND = EXPRESSION__UPPER_BOUND;
        public static final int LITERAL_EXPRESSION__MANY = EXPRESSION__MANY;
        public static final int LITERAL_EXPRESSION__REQUIRED = EXPRESSION__REQUIRED;
        public static final int LITERAL_EXPRESSION__ETYPE = EXPRESSION__ETYPE;
        public static final int LITERAL_EXPRESSION__EOPERATION = EXPRESSION__EOPERATION;
        public static final int LITERAL_EXPRESSION__TEXT = EXPRESSION__TEXT;
        
        public static final int LITERAL_EXPRESSION_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 0;
          
        public EClass getLiteralExpression();
        
    /**
     * ThrowStatement's ID sits among the expression IDs, but its features follow Statement's
     * layout. BlockOpen is 0, Exception is 1 + 0 = 1, and the count is 2.
     */
    public static final int THROW_STATEMENT = 38;
    
        public static final int THROW_STATEMENT__BLOCK_OPEN = STATEMENT__BLOCK_OPEN;
        public static final int THROW_STATEMENT__EXCEPTION = STATEMENT_FEATURE_COUNT + 0;
        
        public static final int THROW_STATEMENT_FEATURE_COUNT = STATEMENT_FEATURE_COUNT + 1;
        
        public EClass getThrowStatement();
        
          /**
           * Exception is an EReference to another model object.
           */
          public EReference getThrowStatement_Exception();
          
    /**
     * UnaryPlusExpression mirrors UnaryMinusExpression, with one operand at 12 and a count of 13.
     * Its ID, 39, is the highest in use.
     */
    public static final int UNARY_PLUS_EXPRESSION = 39;
    
        public static final int UNARY_PLUS_EXPRESSION__EANNOTATIONS = EXPRESSION__EANNOTATIONS;
        public static final int UNARY_PLUS_EXPRESSION__NAME = EXPRESSION__NAME;
        public static final int UNARY_PLUS_EXPRESSION__ORDERED = EXPRESSION__ORDERED;
        public static final int UNARY_PLUS_EXPRESSION__UNIQUE = EXPRESSION__UNIQUE;
        public static final int UNARY_PLUS_EXPRESSION__LOWER_BOUND = EXPRESSION__LOWER_BOUND;
        public static final int UNARY_PLUS_EXPRESSION__UPPER_BOUND = EXPRESSION__UPPER_BOUND;
        public static final int UNARY_PLUS_EXPRESSION__MANY = EXPRESSION__MANY;
        public static final int UNARY_PLUS_EXPRESSION__REQUIRED = EXPRESSION__REQUIRED;
        public static final int UNARY_PLUS_EXPRESSION__ETYPE = EXPRESSION__ETYPE;
        public static final int UNARY_PLUS_EXPRESSION__EOPERATION = EXPRESSION__EOPERATION;
        public static final int UNARY_PLUS_EXPRESSION__TEXT = EXPRESSION__TEXT;
        public static final int UNARY_PLUS_EXPRESSION__EXPRESSION = EXPRESSION_FEATURE_COUNT + 0;
        public static final int UNARY_PLUS_EXPRESSION_FEATURE_COUNT = EXPRESSION_FEATURE_COUNT + 1;
        
        public EClass getUnaryPlusExpression();
        
          public EReference getUnaryPlusExpression_Expression();
                
    
    /**
     * The return type is GplangFactory, so callers get the model-specific factory without casting.
     */
    public GplangFactory getGplangFactory();

}
