/*
 * Defines the metamodel contract for message validation rules as an EMF EPackage: the namespace
 * identity, an integer ID for each classifier, and an integer ID for each feature within its
 * class. It also defines accessor methods that return the matching EClass, EAttribute, EReference
 * and EEnum metadata objects. The single package object is created once in eINSTANCE by the
 * implementation class's init(). The nested Literals interface caches the same metadata objects so
 * callers can reach them as constants. Classifier IDs are unique across the package, while feature
 * IDs are local to each class, so the same number means a different feature in each class.
 */
package com.ibm.etools.msg.msgvalidation;

import com.ibm.etools.msg.msgvalidation.impl.MSGValidationPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface MSGValidationPackage extends EPackage {
	/**
	 * eNAME, eNS_URI and eNS_PREFIX are compile-time String constants, so reading them is inlined
	 * by the compiler and does not trigger initialization of eINSTANCE.
	 */
	String eNAME = "msgvalidation";
	String eNS_URI = "http://www.ibm.com/msgmodel/2003/MSGValidation";
	String eNS_PREFIX = "msgvalidation";
	/**
	 * This is the only non-constant field of the outer interface, so it is initialized the first
	 * time eINSTANCE or Literals is touched. Reading the int or String constants alone never runs
	 * init().
	 */
	MSGValidationPackage eINSTANCE = MSGValidationPackageImpl.init();
	/**
	 * Classifier ID 0. Classifier IDs are not in declaration order: MR_RULE_MESSAGE_LEVEL below is
	 * 17, and the package's IDs run from 0 to 18 with no gaps.
	 */
	int MR_RULE_CO_EXISTENCE = 0;
	/**
	 * Features 0 and 1 (annotations and name) head every layout that has them, and the features
	 * this class adds follow them. For example, CO_EXIST_TYPE is 2 and CO_EXIST is 3, giving a
	 * count of 4.
	 */
	int MR_RULE_CO_EXISTENCE__EANNOTATIONS = 0;
	int MR_RULE_CO_EXISTENCE__NAME = 1;
	int MR_RULE_CO_EXISTENCE__CO_EXIST_TYPE = 2;
	int MR_RULE_CO_EXISTENCE__CO_EXIST = 3;
	int MR_RULE_CO_EXISTENCE_FEATURE_COUNT = 4;
	/**
	 * Six features occupy 0 to 5. MR_RULE_MESSAGE_CO_EXISTENCE reuses exactly this numbering, so
	 * these two layouts must change together.
	 */
	int MR_RULE_MESSAGE_LEVEL = 17;
	int MR_RULE_MESSAGE_LEVEL__EANNOTATIONS = 0;
	int MR_RULE_MESSAGE_LEVEL__NAME = 1;
	int MR_RULE_MESSAGE_LEVEL__SOURCE_ELEMENT_PATH = 2;
	int MR_RULE_MESSAGE_LEVEL__DEPENDENT_OCCURRENCE_NUMBER = 3;
	int MR_RULE_MESSAGE_LEVEL__SOURCE_OCCURRENCE_NUMBER = 4;
	int MR_RULE_MESSAGE_LEVEL__VALUE_CONSTRAINTS = 5;
	int MR_RULE_MESSAGE_LEVEL_FEATURE_COUNT = 6;
	/**
	 * The first six IDs match MR_RULE_MESSAGE_LEVEL one for one.
	 */
	int MR_RULE_MESSAGE_CO_EXISTENCE = 1;
	int MR_RULE_MESSAGE_CO_EXISTENCE__EANNOTATIONS = 0;
	int MR_RULE_MESSAGE_CO_EXISTENCE__NAME = 1;
	int MR_RULE_MESSAGE_CO_EXISTENCE__SOURCE_ELEMENT_PATH = 2;
	int MR_RULE_MESSAGE_CO_EXISTENCE__DEPENDENT_OCCURRENCE_NUMBER = 3;
	int MR_RULE_MESSAGE_CO_EXISTENCE__SOURCE_OCCURRENCE_NUMBER = 4;
	int MR_RULE_MESSAGE_CO_EXISTENCE__VALUE_CONSTRAINTS = 5;
	/**
	 * The appended feature's ID equals MR_RULE_MESSAGE_LEVEL_FEATURE_COUNT (6), and this class's
	 * count becomes 6 + 1 = 7.
	 */
	int MR_RULE_MESSAGE_CO_EXISTENCE__CO_EXIST_ELEMENT_PATH = 6;
	int MR_RULE_MESSAGE_CO_EXISTENCE_FEATURE_COUNT = 7;
	/**
	 * Two occurrence-number features at 0 and 1. Every value and constraint layout below starts
	 * with these same two IDs.
	 */
	int MR_RULE_VALUE_BASE = 6;
	int MR_RULE_VALUE_BASE__DEPENDENT_OCCURRENCE_NUMBER = 0;
	int MR_RULE_VALUE_BASE__SOURCE_OCCURRENCE_NUMBER = 1;
	int MR_RULE_VALUE_BASE_FEATURE_COUNT = 2;
	/**
	 * Adds VALUE_CONSTRAINTS at 2 after the two occurrence numbers, so the count is 3.
	 */
	int MR_RULE_CONSTRAINTS_BASE = 2;
	int MR_RULE_CONSTRAINTS_BASE__DEPENDENT_OCCURRENCE_NUMBER = 0;
	int MR_RULE_CONSTRAINTS_BASE__SOURCE_OCCURRENCE_NUMBER = 1;
	int MR_RULE_CONSTRAINTS_BASE__VALUE_CONSTRAINTS = 2;
	int MR_RULE_CONSTRAINTS_BASE_FEATURE_COUNT = 3;
	/**
	 * Source and target values follow the shared occurrence numbers at 2 and 3. This layout does
	 * not include VALUE_CONSTRAINTS, so ID 2 here is a different feature from ID 2 in
	 * MR_RULE_CONSTRAINTS_BASE.
	 */
	int MR_RULE_VALUE_CONSTRAINT = 3;
	int MR_RULE_VALUE_CONSTRAINT__DEPENDENT_OCCURRENCE_NUMBER = 0;
	int MR_RULE_VALUE_CONSTRAINT__SOURCE_OCCURRENCE_NUMBER = 1;
	int MR_RULE_VALUE_CONSTRAINT__SOURCE_VALUE = 2;
	int MR_RULE_VALUE_CONSTRAINT__TARGET_VALUE = 3;
	int MR_RULE_VALUE_CONSTRAINT_FEATURE_COUNT = 4;
	/**
	 * The range bounds take 2 to 5, in the order source-from, source-to, target-from, target-to,
	 * for a count of 2 + 4 = 6.
	 */
	int MR_RULE_VALUE_RANGE_CONSTRAINT = 4;
	int MR_RULE_VALUE_RANGE_CONSTRAINT__DEPENDENT_OCCURRENCE_NUMBER = 0;
	int MR_RULE_VALUE_RANGE_CONSTRAINT__SOURCE_OCCURRENCE_NUMBER = 1;
	int MR_RULE_VALUE_RANGE_CONSTRAINT__SOURCE_RANGE_FROM = 2;
	int MR_RULE_VALUE_RANGE_CONSTRAINT__SOURCE_RANGE_TO = 3;
	int MR_RULE_VALUE_RANGE_CONSTRAINT__TARGET_RANGE_FROM = 4;
	int MR_RULE_VALUE_RANGE_CONSTRAINT__TARGET_RANGE_TO = 5;
	int MR_RULE_VALUE_RANGE_CONSTRAINT_FEATURE_COUNT = 6;
	/**
	 * Keeps the three IDs of MR_RULE_CONSTRAINTS_BASE and adds DEPENDENT at 3.
	 */
	int MR_RULE_SCHEMA_LEVEL_CONSTRAINTS = 7;
	int MR_RULE_SCHEMA_LEVEL_CONSTRAINTS__DEPENDENT_OCCURRENCE_NUMBER = 0;
	int MR_RULE_SCHEMA_LEVEL_CONSTRAINTS__SOURCE_OCCURRENCE_NUMBER = 1;
	int MR_RULE_SCHEMA_LEVEL_CONSTRAINTS__VALUE_CONSTRAINTS = 2;
	int MR_RULE_SCHEMA_LEVEL_CONSTRAINTS__DEPENDENT = 3;
	int MR_RULE_SCHEMA_LEVEL_CONSTRAINTS_FEATURE_COUNT = 4;
	/**
	 * Worked count: three IDs from MR_RULE_CONSTRAINTS_BASE (0 to 2), DEPENDENT at 3 and
	 * DEPENDENT_OCCURRENCES at 4 give a feature count of 5.
	 */
	int MR_RULE_CO_EXISTENCE_CONSTRAINTS = 5;
	int MR_RULE_CO_EXISTENCE_CONSTRAINTS__DEPENDENT_OCCURRENCE_NUMBER = 0;
	int MR_RULE_CO_EXISTENCE_CONSTRAINTS__SOURCE_OCCURRENCE_NUMBER = 1;
	int MR_RULE_CO_EXISTENCE_CONSTRAINTS__VALUE_CONSTRAINTS = 2;
	int MR_RULE_CO_EXISTENCE_CONSTRAINTS__DEPENDENT = 3;
	int MR_RULE_CO_EXISTENCE_CONSTRAINTS__DEPENDENT_OCCURRENCES = 4;
	int MR_RULE_CO_EXISTENCE_CONSTRAINTS_FEATURE_COUNT = 5;
	/**
	 * Deploy layouts start with SOURCE_ELEMENT_PATH at 0 and DEPENDENT_ELEMENTS at 1. Each deploy
	 * variant below repeats these two IDs and appends its own features from 2 upward.
	 */
	int MR_RULES_DEPLOY_BASE = 8;
	int MR_RULES_DEPLOY_BASE__SOURCE_ELEMENT_PATH = 0;
	int MR_RULES_DEPLOY_BASE__DEPENDENT_ELEMENTS = 1;
	int MR_RULES_DEPLOY_BASE_FEATURE_COUNT = 2;
	/**
	 * A class with a feature count of 0. It carries no features of its own in this package.
	 */
	int MR_RULE_TYPE = 9;
	int MR_RULE_TYPE_FEATURE_COUNT = 0;
	/**
	 * Adds the single CO_EXIST_TYPE feature at ID 2, so the count is 2 + 1 = 3.
	 */
	int MR_RULES_DEPLOY_CO_EXISTENCE = 10;
	int MR_RULES_DEPLOY_CO_EXISTENCE__SOURCE_ELEMENT_PATH = 0;
	int MR_RULES_DEPLOY_CO_EXISTENCE__DEPENDENT_ELEMENTS = 1;
	int MR_RULES_DEPLOY_CO_EXISTENCE__CO_EXIST_TYPE = 2;
	int MR_RULES_DEPLOY_CO_EXISTENCE_FEATURE_COUNT = 3;
	int MR_RULES_DEPLOY_MULTI_ELEMENT = 11;
	int MR_RULES_DEPLOY_MULTI_ELEMENT__SOURCE_ELEMENT_PATH = 0;
	int MR_RULES_DEPLOY_MULTI_ELEMENT__DEPENDENT_ELEMENTS = 1;
	int MR_RULES_DEPLOY_MULTI_ELEMENT__MULTI_ELEM_TYPE = 2;
	int MR_RULES_DEPLOY_MULTI_ELEMENT_FEATURE_COUNT = 3;
	/**
	 * This layout does not start with the deploy base pair. ID 0 here is TARGET_ELEMENT_PATH, not
	 * SOURCE_ELEMENT_PATH.
	 */
	int MR_RULES_DEPLOY_DEPENDENT_ELEMENTS = 12;
	int MR_RULES_DEPLOY_DEPENDENT_ELEMENTS__TARGET_ELEMENT_PATH = 0;
	int MR_RULES_DEPLOY_DEPENDENT_ELEMENTS__CONSTRAINTS = 1;
	int MR_RULES_DEPLOY_DEPENDENT_ELEMENTS_FEATURE_COUNT = 2;
	/**
	 * Message name at 0 and its list of validation rules at 1.
	 */
	int MR_RULE_DEPLOY_MESSAGE = 13;
	int MR_RULE_DEPLOY_MESSAGE__MESSAGE_NAME = 0;
	int MR_RULE_DEPLOY_MESSAGE__VALIDATION_RULES = 1;
	int MR_RULE_DEPLOY_MESSAGE_FEATURE_COUNT = 2;
	/**
	 * The message set name at 0 and its messages at 1.
	 */
	int MR_RULE_DEPLOY_MESSAGE_SET = 14;
	int MR_RULE_DEPLOY_MESSAGE_SET__MSET_NAME = 0;
	int MR_RULE_DEPLOY_MESSAGE_SET__MESSAGES = 1;
	int MR_RULE_DEPLOY_MESSAGE_SET_FEATURE_COUNT = 2;
	/**
	 * Follows the annotations and name prefix (0 and 1) with four database location names at 2 to
	 * 5.
	 */
	int MR_RULE_VALID_VALUES = 15;
	int MR_RULE_VALID_VALUES__EANNOTATIONS = 0;
	int MR_RULE_VALID_VALUES__NAME = 1;
	int MR_RULE_VALID_VALUES__DB_NAME = 2;
	int MR_RULE_VALID_VALUES__SCHEMA_NAME = 3;
	int MR_RULE_VALID_VALUES__TABLE_NAME = 4;
	int MR_RULE_VALID_VALUES__COLUMN_NAME = 5;
	int MR_RULE_VALID_VALUES_FEATURE_COUNT = 6;
	/**
	 * Uses the deploy base pair at 0 and 1, then the same four database names at 2 to 5 as
	 * MR_RULE_VALID_VALUES. These are still separate features with their own accessors.
	 */
	int MR_RULES_DEPLOY_VALID_VALUES = 16;
	int MR_RULES_DEPLOY_VALID_VALUES__SOURCE_ELEMENT_PATH = 0;
	int MR_RULES_DEPLOY_VALID_VALUES__DEPENDENT_ELEMENTS = 1;
	int MR_RULES_DEPLOY_VALID_VALUES__DB_NAME = 2;
	int MR_RULES_DEPLOY_VALID_VALUES__SCHEMA_NAME = 3;
	int MR_RULES_DEPLOY_VALID_VALUES__TABLE_NAME = 4;
	int MR_RULES_DEPLOY_VALID_VALUES__COLUMN_NAME = 5;
	int MR_RULES_DEPLOY_VALID_VALUES_FEATURE_COUNT = 6;
	/**
	 * Classifier ID of the package's only enum, so there is no feature count. It is fetched as an
	 * EEnum, not an EClass.
	 */
	int MR_RULE_CO_EXIST_KIND = 18;

	/**
	 * Each class accessor is paired with accessors only for the features that class introduces.
	 * Shared features are reached through the base-layout accessors, such as
	 * getMRRuleValueBase_SourceOccurrenceNumber.
	 */
	EClass getMRRuleCoExistence();

	/**
	 * Returns the attribute holding the co-existence kind, which MR_RULE_CO_EXISTENCE numbers as
	 * feature 2.
	 */
	EAttribute getMRRuleCoExistence_CoExistType();

	EReference getMRRuleCoExistence_CoExist();

	EClass getMRRuleMessageCoExistence();

	EAttribute getMRRuleMessageCoExistence_CoExistElementPath();

	EClass getMRRuleConstraintsBase();

	EReference getMRRuleConstraintsBase_ValueConstraints();

	EClass getMRRuleValueConstraint();

	EAttribute getMRRuleValueConstraint_SourceValue();

	EAttribute getMRRuleValueConstraint_TargetValue();

	EClass getMRRuleValueRangeConstraint();

	EAttribute getMRRuleValueRangeConstraint_SourceRangeFrom();

	EAttribute getMRRuleValueRangeConstraint_SourceRangeTo();

	EAttribute getMRRuleValueRangeConstraint_TargetRangeFrom();

	EAttribute getMRRuleValueRangeConstraint_TargetRangeTo();

	EClass getMRRuleCoExistenceConstraints();

	EAttribute getMRRuleCoExistenceConstraints_DependentOccurrences();

	EClass getMRRuleValueBase();

	/**
	 * This accessor also describes feature 0 in every layout that starts with the two occurrence
	 * numbers.
	 */
	EAttribute getMRRuleValueBase_DependentOccurrenceNumber();

	EAttribute getMRRuleValueBase_SourceOccurrenceNumber();

	EClass getMRRuleSchemaLevelConstraints();

	EReference getMRRuleSchemaLevelConstraints_Dependent();

	EClass getMRRulesDeployBase();

	/**
	 * This accessor serves feature 0 of each deploy layout built on MR_RULES_DEPLOY_BASE.
	 */
	EAttribute getMRRulesDeployBase_SourceElementPath();

	EReference getMRRulesDeployBase_DependentElements();

	EClass getMRRuleType();

	EClass getMRRulesDeployCoExistence();

	EAttribute getMRRulesDeployCoExistence_CoExistType();

	EClass getMRRulesDeployMultiElement();

	EAttribute getMRRulesDeployMultiElement_MultiElemType();

	EClass getMRRulesDeployDependentElements();

	EAttribute getMRRulesDeployDependentElements_TargetElementPath();

	EReference getMRRulesDeployDependentElements_Constraints();

	EClass getMRRuleDeployMessage();

	EAttribute getMRRuleDeployMessage_MessageName();

	EReference getMRRuleDeployMessage_ValidationRules();

	EClass getMRRuleDeployMessageSet();

	EAttribute getMRRuleDeployMessageSet_MsetName();

	EReference getMRRuleDeployMessageSet_Messages();

	EClass getMRRuleValidValues();

	/**
	 * The valid-values accessors here and the deploy variants below return different EAttribute
	 * objects, even though their feature IDs match. A check on one will not match the other.
	 */
	EAttribute getMRRuleValidValues_DbName();

	EAttribute getMRRuleValidValues_SchemaName();

	EAttribute getMRRuleValidValues_TableName();

	EAttribute getMRRuleValidValues_ColumnName();

	EClass getMRRulesDeployValidValues();

	/**
	 * These four accessors mirror the MR_RULE_VALID_VALUES ones, but for the deploy class.
	 */
	EAttribute getMRRulesDeployValidValues_DbName();

	EAttribute getMRRulesDeployValidValues_SchemaName();

	EAttribute getMRRulesDeployValidValues_TableName();

	EAttribute getMRRulesDeployValidValues_ColumnName();

	EClass getMRRuleMessageLevel();

	/**
	 * The one accessor that returns an EEnum. It matches classifier ID 18.
	 */
	EEnum getMRRuleCoExistKind();

	/**
	 * Returns the factory paired with this package, used to create instances of the classes
	 * described above.
	 */
	MSGValidationFactory getMSGValidationFactory();

	/**
	 * Each field is computed once, when Literals is first accessed, by calling the matching
	 * accessor on eINSTANCE. Naming eINSTANCE forces the outer interface, and so init(), to run
	 * first. Literals covers only the classes and the features each class introduces, matching the
	 * accessor set.
	 */
	public interface Literals {
		/**
		 * The constant has the same name as the int classifier ID in the outer interface but holds
		 * the EClass object. Which one is meant depends on whether it is qualified with Literals.
		 */
		EClass MR_RULE_CO_EXISTENCE = MSGValidationPackage.eINSTANCE.getMRRuleCoExistence();
		EAttribute MR_RULE_CO_EXISTENCE__CO_EXIST_TYPE = MSGValidationPackage.eINSTANCE.getMRRuleCoExistence_CoExistType();
		EReference MR_RULE_CO_EXISTENCE__CO_EXIST = MSGValidationPackage.eINSTANCE.getMRRuleCoExistence_CoExist();
		EClass MR_RULE_MESSAGE_CO_EXISTENCE = MSGValidationPackage.eINSTANCE.getMRRuleMessageCoExistence();
		EAttribute MR_RULE_MESSAGE_CO_EXISTENCE__CO_EXIST_ELEMENT_PATH = MSGValidationPackage.eINSTANCE.getMRRuleMessageCoExistence_CoExistElementPath();
		EClass MR_RULE_CONSTRAINTS_BASE = MSGValidationPackage.eINSTANCE.getMRRuleConstraintsBase();
		EReference MR_RULE_CONSTRAINTS_BASE__VALUE_CONSTRAINTS = MSGValidationPackage.eINSTANCE.getMRRuleConstraintsBase_ValueConstraints();
		EClass MR_RULE_VALUE_CONSTRAINT = MSGValidationPackage.eINSTANCE.getMRRuleValueConstraint();
		EAttribute MR_RULE_VALUE_CONSTRAINT__SOURCE_VALUE = MSGValidationPackage.eINSTANCE.getMRRuleValueConstraint_SourceValue();
		EAttribute MR_RULE_VALUE_CONSTRAINT__TARGET_VALUE = MSGValidationPackage.eINSTANCE.getMRRuleValueConstraint_TargetValue();
		EClass MR_RULE_VALUE_RANGE_CONSTRAINT = MSGValidationPackage.eINSTANCE.getMRRuleValueRangeConstraint();
		EAttribute MR_RULE_VALUE_RANGE_CONSTRAINT__SOURCE_RANGE_FROM = MSGValidationPackage.eINSTANCE
				.getMRRuleValueRangeConstraint_SourceRangeFrom();
		EAttribute MR_RULE_VALUE_RANGE_CONSTRAINT__SOURCE_RANGE_TO = MSGValidationPackage.eINSTANCE
				.getMRRuleValueRangeConstraint_SourceRangeTo();
		EAttribute MR_RULE_VALUE_RANGE_CONSTRAINT__TARGET_RANGE_FROM = MSGValidationPackage.eINSTANCE
				.getMRRuleValueRangeConstraint_TargetRangeFrom();
		EAttribute MR_RULE_VALUE_RANGE_CONSTRAINT__TARGET_RANGE_TO = MSGValidationPackage.eINSTANCE
				.getMRRuleValueRangeConstraint_TargetRangeTo();
		EClass MR_RULE_CO_EXISTENCE_CONSTRAINTS = MSGValidationPackage.eINSTANCE.getMRRuleCoExistenceConstraints();
		EAttribute MR_RULE_CO_EXISTENCE_CONSTRAINTS__DEPENDENT_OCCURRENCES = MSGValidationPackage.eINSTANCE
				.getMRRuleCoExistenceConstraints_DependentOccurrences();
		EClass MR_RULE_VALUE_BASE = MSGValidationPackage.eINSTANCE.getMRRuleValueBase();
		EAttribute MR_RULE_VALUE_BASE__DEPENDENT_OCCURRENCE_NUMBER = MSGValidationPackage.eINSTANCE
				.getMRRuleValueBase_DependentOccurrenceNumber();
		EAttribute MR_RULE_VALUE_BASE__SOURCE_OCCURRENCE_NUMBER = MSGValidationPackage.eINSTANCE
				.getMRRuleValueBase_SourceOccurrenceNumber();
		EClass MR_RULE_SCHEMA_LEVEL_CONSTRAINTS = MSGValidationPackage.eINSTANCE.getMRRuleSchemaLevelConstraints();
		EReference MR_RULE_SCHEMA_LEVEL_CONSTRAINTS__DEPENDENT = MSGValidationPackage.eINSTANCE
				.getMRRuleSchemaLevelConstraints_Dependent();
		EClass MR_RULES_DEPLOY_BASE = MSGValidationPackage.eINSTANCE.getMRRulesDeployBase();
		EAttribute MR_RULES_DEPLOY_BASE__SOURCE_ELEMENT_PATH = MSGValidationPackage.eINSTANCE
				.getMRRulesDeployBase_SourceElementPath();
		EReference MR_RULES_DEPLOY_BASE__DEPENDENT_ELEMENTS = MSGValidationPackage.eINSTANCE
				.getMRRulesDeployBase_DependentElements();
		EClass MR_RULE_TYPE = MSGValidationPackage.eINSTANCE.getMRRuleType();
		EClass MR_RULES_DEPLOY_CO_EXISTENCE = MSGValidationPackage.eINSTANCE.getMRRulesDeployCoExistence();
		EAttribute MR_RULES_DEPLOY_CO_EXISTENCE__CO_EXIST_TYPE = MSGValidationPackage.eINSTANCE
				.getMRRulesDeployCoExistence_CoExistType();
		EClass MR_RULES_DEPLOY_MULTI_ELEMENT = MSGValidationPackage.eINSTANCE.getMRRulesDeployMultiElement();
		EAttribute MR_RULES_DEPLOY_MULTI_ELEMENT__MULTI_ELEM_TYPE = MSGValidationPackage.eINSTANCE
				.getMRRulesDeployMultiElement_MultiElemType();
		EClass MR_RULES_DEPLOY_DEPENDENT_ELEMENTS = MSGValidationPackage.eINSTANCE.getMRRulesDeployDependentElements();
		EAttribute MR_RULES_DEPLOY_DEPENDENT_ELEMENTS__TARGET_ELEMENT_PATH = MSGValidationPackage.eINSTANCE
				.getMRRulesDeployDependentElements_TargetElementPath();
		EReference MR_RULES_DEPLOY_DEPENDENT_ELEMENTS__CONSTRAINTS = MSGValidationPackage.eINSTANCE
				.getMRRulesDeployDependentElements_Constraints();
		EClass MR_RULE_DEPLOY_MESSAGE = MSGValidationPackage.eINSTANCE.getMRRuleDeployMessage();
		EAttribute MR_RULE_DEPLOY_MESSAGE__MESSAGE_NAME = MSGValidationPackage.eINSTANCE
				.getMRRuleDeployMessage_MessageName();
		EReference MR_RULE_DEPLOY_MESSAGE__VALIDATION_RULES = MSGValidationPackage.eINSTANCE
				.getMRRuleDeployMessage_ValidationRules();
		EClass MR_RULE_DEPLOY_MESSAGE_SET = MSGValidationPackage.eINSTANCE.getMRRuleDeployMessageSet();
		EAttribute MR_RULE_DEPLOY_MESSAGE_SET__MSET_NAME = MSGValidationPackage.eINSTANCE
				.getMRRuleDeployMessageSet_MsetName();
		EReference MR_RULE_DEPLOY_MESSAGE_SET__MESSAGES = MSGValidationPackage.eINSTANCE
				.getMRRuleDeployMessageSet_Messages();
		EClass MR_RULE_VALID_VALUES = MSGValidationPackage.eINSTANCE.getMRRuleValidValues();
		EAttribute MR_RULE_VALID_VALUES__DB_NAME = MSGValidationPackage.eINSTANCE.getMRRuleValidValues_DbName();
		EAttribute MR_RULE_VALID_VALUES__SCHEMA_NAME = MSGValidationPackage.eINSTANCE
				.getMRRuleValidValues_SchemaName();
		EAttribute MR_RULE_VALID_VALUES__TABLE_NAME = MSGValidationPackage.eINSTANCE.getMRRuleValidValues_TableName();
		EAttribute MR_RULE_VALID_VALUES__COLUMN_NAME = MSGValidationPackage.eINSTANCE.getMRRuleValidValues_ColumnName();
		EClass MR_RULES_DEPLOY_VALID_VALUES = MSGValidationPackage.eINSTANCE.getMRRulesDeployValidValues();
		EAttribute MR_RULES_DEPLOY_VALID_VALUES__DB_NAME = MSGValidationPackage.eINSTANCE
				.getMRRulesDeployValidValues_DbName();
		EAttribute MR_RULES_DEPLOY_VALID_VALUES__SCHEMA_NAME = MSGValidationPackage.eINSTANCE
				.getMRRulesDeployValidValues_SchemaName();
		EAttribute MR_RULES_DEPLOY_VALID_VALUES__TABLE_NAME = MSGValidationPackage.eINSTANCE
				.getMRRulesDeployValidValues_TableName();
		EAttribute MR_RULES_DEPLOY_VALID_VALUES__COLUMN_NAME = MSGValidationPackage.eINSTANCE
				.getMRRulesDeployValidValues_ColumnName();
		EClass MR_RULE_MESSAGE_LEVEL = MSGValidationPackage.eINSTANCE.getMRRuleMessageLevel();
		/**
		 * The last literal is the enum. Like the others, it holds the same object the accessor
		 * returns.
		 */
		EEnum MR_RULE_CO_EXIST_KIND = MSGValidationPackage.eINSTANCE.getMRRuleCoExistKind();
	}
}
