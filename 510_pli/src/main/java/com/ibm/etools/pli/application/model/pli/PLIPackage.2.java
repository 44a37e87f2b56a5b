package com.ibm.etools.pli.application.model.pli;

import org.eclipse.emf.ecore.EPackage;

public interface PLIPackage extends EPackage
{

	/**
	 * The meta object id for '<em><b>Condition Prefix</b></em>'.
	 */
	int CONDITION_PREFIX = 27;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int CONDITION_PREFIX__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int CONDITION_PREFIX__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int CONDITION_PREFIX__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int CONDITION_PREFIX__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int CONDITION_PREFIX__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int CONDITION_PREFIX__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int CONDITION_PREFIX__PARENT = 6;

	/**
	 * The feature id for '<em><b>Conditions</b></em>'.
	 */
	int CONDITION_PREFIX__CONDITIONS = 7;

	/**
	 * The number of structural features of '<em>Condition Prefix</em>'.
	 */
	int CONDITION_PREFIX_FEATURE_COUNT = 8;

	/**
	 * The meta object id for '<em><b>Condition</b></em>'.
	 */
	int CONDITION = 28;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int CONDITION__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int CONDITION__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int CONDITION__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int CONDITION__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int CONDITION__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int CONDITION__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int CONDITION__PARENT = 6;

	/**
	 * The feature id for '<em><b>Condition Name</b></em>'.
	 */
	int CONDITION__CONDITION_NAME = 7;

	/**
	 * The feature id for '<em><b>Reference</b></em>'.
	 */
	int CONDITION__REFERENCE = 8;

	/**
	 * The number of structural features of '<em>Condition</em>'.
	 */
	int CONDITION_FEATURE_COUNT = 9;

	/**
	 * The meta object id for '<em><b>Condition Prefixable</b></em>'.
	 */
	int CONDITION_PREFIXABLE = 29;

	/**
	 * The feature id for '<em><b>Condition Prefixes</b></em>'.
	 */
	int CONDITION_PREFIXABLE__CONDITION_PREFIXES = 0;

	/**
	 * The number of structural features of '<em>Condition Prefixable</em>'.
	 */
	int CONDITION_PREFIXABLE_FEATURE_COUNT = 1;

	/**
	 * The meta object id for '<em><b>Label Prefix</b></em>'.
	 */
	int LABEL_PREFIX = 30;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int LABEL_PREFIX__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int LABEL_PREFIX__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int LABEL_PREFIX__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int LABEL_PREFIX__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int LABEL_PREFIX__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int LABEL_PREFIX__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int LABEL_PREFIX__PARENT = 6;

	/**
	 * The feature id for '<em><b>Labels</b></em>'.
	 */
	int LABEL_PREFIX__LABELS = 7;

	/**
	 * The number of structural features of '<em>Label Prefix</em>'.
	 */
	int LABEL_PREFIX_FEATURE_COUNT = 8;

	/**
	 * The meta object id for '<em><b>Label</b></em>'.
	 */
	int LABEL = 31;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int LABEL__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int LABEL__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int LABEL__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int LABEL__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int LABEL__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int LABEL__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int LABEL__PARENT = 6;

	/**
	 * The feature id for '<em><b>Name</b></em>'.
	 */
	int LABEL__NAME = 7;

	/**
	 * The feature id for '<em><b>Subscripts</b></em>'.
	 */
	int LABEL__SUBSCRIPTS = 8;

	/**
	 * The number of structural features of '<em>Label</em>'.
	 */
	int LABEL_FEATURE_COUNT = 9;

	/**
	 * The meta object id for '<em><b>Label Prefixable</b></em>'.
	 */
	int LABEL_PREFIXABLE = 32;

	/**
	 * The feature id for '<em><b>Label Prefix</b></em>'.
	 */
	int LABEL_PREFIXABLE__LABEL_PREFIX = 0;

	/**
	 * The number of structural features of '<em>Label Prefixable</em>'.
	 */
	int LABEL_PREFIXABLE_FEATURE_COUNT = 1;

	/**
	 * The meta object id for '<em><b>Package Statement</b></em>'.
	 */
	int PACKAGE_STATEMENT = 33;

	/**
	 * The feature id for '<em><b>Condition Prefixes</b></em>'.
	 */
	int PACKAGE_STATEMENT__CONDITION_PREFIXES = CONDITION_PREFIXABLE__CONDITION_PREFIXES;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int PACKAGE_STATEMENT__BEGIN_FILE = CONDITION_PREFIXABLE_FEATURE_COUNT + 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int PACKAGE_STATEMENT__END_FILE = CONDITION_PREFIXABLE_FEATURE_COUNT + 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int PACKAGE_STATEMENT__BEGIN_LINE = CONDITION_PREFIXABLE_FEATURE_COUNT + 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int PACKAGE_STATEMENT__END_LINE = CONDITION_PREFIXABLE_FEATURE_COUNT + 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int PACKAGE_STATEMENT__BEGIN_COLUMN = CONDITION_PREFIXABLE_FEATURE_COUNT + 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int PACKAGE_STATEMENT__END_COLUMN = CONDITION_PREFIXABLE_FEATURE_COUNT + 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int PACKAGE_STATEMENT__PARENT = CONDITION_PREFIXABLE_FEATURE_COUNT + 6;

	/**
	 * The feature id for '<em><b>Label</b></em>'.
	 */
	int PACKAGE_STATEMENT__LABEL = CONDITION_PREFIXABLE_FEATURE_COUNT + 7;

	/**
	 * The feature id for '<em><b>Exports</b></em>'.
	 */
	int PACKAGE_STATEMENT__EXPORTS = CONDITION_PREFIXABLE_FEATURE_COUNT + 8;

	/**
	 * The feature id for '<em><b>Reserves</b></em>'.
	 */
	int PACKAGE_STATEMENT__RESERVES = CONDITION_PREFIXABLE_FEATURE_COUNT + 9;

	/**
	 * The feature id for '<em><b>Options</b></em>'.
	 */
	int PACKAGE_STATEMENT__OPTIONS = CONDITION_PREFIXABLE_FEATURE_COUNT + 10;

	/**
	 * The number of structural features of '<em>Package Statement</em>'.
	 */
	int PACKAGE_STATEMENT_FEATURE_COUNT = CONDITION_PREFIXABLE_FEATURE_COUNT + 11;

	/**
	 * The meta object id for '<em><b>Exports</b></em>'.
	 */
	int EXPORTS = 34;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int EXPORTS__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int EXPORTS__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int EXPORTS__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int EXPORTS__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int EXPORTS__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int EXPORTS__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int EXPORTS__PARENT = 6;

	/**
	 * The number of structural features of '<em>Exports</em>'.
	 */
	int EXPORTS_FEATURE_COUNT = 7;

	/**
	 * The meta object id for '<em><b>Exports All</b></em>'.
	 */
	int EXPORTS_ALL = 35;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int EXPORTS_ALL__BEGIN_FILE = EXPORTS__BEGIN_FILE;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int EXPORTS_ALL__END_FILE = EXPORTS__END_FILE;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int EXPORTS_ALL__BEGIN_LINE = EXPORTS__BEGIN_LINE;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int EXPORTS_ALL__END_LINE = EXPORTS__END_LINE;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int EXPORTS_ALL__BEGIN_COLUMN = EXPORTS__BEGIN_COLUMN;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int EXPORTS_ALL__END_COLUMN = EXPORTS__END_COLUMN;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int EXPORTS_ALL__PARENT = EXPORTS__PARENT;

	/**
	 * The number of structural features of '<em>Exports All</em>'.
	 */
	int EXPORTS_ALL_FEATURE_COUNT = EXPORTS_FEATURE_COUNT + 0;

	/**
	 * The meta object id for '<em><b>Exports Procedure List</b></em>'.
	 */
	int EXPORTS_PROCEDURE_LIST = 36;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int EXPORTS_PROCEDURE_LIST__BEGIN_FILE = EXPORTS__BEGIN_FILE;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int EXPORTS_PROCEDURE_LIST__END_FILE = EXPORTS__END_FILE;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int EXPORTS_PROCEDURE_LIST__BEGIN_LINE = EXPORTS__BEGIN_LINE;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int EXPORTS_PROCEDURE_LIST__END_LINE = EXPORTS__END_LINE;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int EXPORTS_PROCEDURE_LIST__BEGIN_COLUMN = EXPORTS__BEGIN_COLUMN;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int EXPORTS_PROCEDURE_LIST__END_COLUMN = EXPORTS__END_COLUMN;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int EXPORTS_PROCEDURE_LIST__PARENT = EXPORTS__PARENT;

	/**
	 * The feature id for '<em><b>Procedures</b></em>'.
	 */
	int EXPORTS_PROCEDURE_LIST__PROCEDURES = EXPORTS_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of '<em>Exports Procedure List</em>'.
	 */
	int EXPORTS_PROCEDURE_LIST_FEATURE_COUNT = EXPORTS_FEATURE_COUNT + 1;

	/**
	 * The meta object id for '<em><b>Procedure List Item</b></em>'.
	 */
	int PROCEDURE_LIST_ITEM = 37;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int PROCEDURE_LIST_ITEM__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int PROCEDURE_LIST_ITEM__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int PROCEDURE_LIST_ITEM__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int PROCEDURE_LIST_ITEM__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int PROCEDURE_LIST_ITEM__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int PROCEDURE_LIST_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int PROCEDURE_LIST_ITEM__PARENT = 6;

	/**
	 * The feature id for '<em><b>Procedure Name</b></em>'.
	 */
	int PROCEDURE_LIST_ITEM__PROCEDURE_NAME = 7;

	/**
	 * The feature id for '<em><b>Environment Name</b></em>'.
	 */
	int PROCEDURE_LIST_ITEM__ENVIRONMENT_NAME = 8;

	/**
	 * The number of structural features of '<em>Procedure List Item</em>'.
	 */
	int PROCEDURE_LIST_ITEM_FEATURE_COUNT = 9;

	/**
	 * The meta object id for '<em><b>Reserves</b></em>'.
	 */
	int RESERVES = 38;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int RESERVES__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int RESERVES__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int RESERVES__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int RESERVES__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int RESERVES__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int RESERVES__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int RESERVES__PARENT = 6;

	/**
	 * The number of structural features of '<em>Reserves</em>'.
	 */
	int RESERVES_FEATURE_COUNT = 7;

	/**
	 * The meta object id for '<em><b>Reserves All</b></em>'.
	 */
	int RESERVES_ALL = 39;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int RESERVES_ALL__BEGIN_FILE = RESERVES__BEGIN_FILE;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int RESERVES_ALL__END_FILE = RESERVES__END_FILE;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int RESERVES_ALL__BEGIN_LINE = RESERVES__BEGIN_LINE;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int RESERVES_ALL__END_LINE = RESERVES__END_LINE;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int RESERVES_ALL__BEGIN_COLUMN = RESERVES__BEGIN_COLUMN;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int RESERVES_ALL__END_COLUMN = RESERVES__END_COLUMN;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int RESERVES_ALL__PARENT = RESERVES__PARENT;

	/**
	 * The number of structural features of '<em>Reserves All</em>'.
	 */
	int RESERVES_ALL_FEATURE_COUNT = RESERVES_FEATURE_COUNT + 0;

	/**
	 * The meta object id for '<em><b>Reserves Variable List</b></em>'.
	 */
	int RESERVES_VARIABLE_LIST = 40;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int RESERVES_VARIABLE_LIST__BEGIN_FILE = RESERVES__BEGIN_FILE;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int RESERVES_VARIABLE_LIST__END_FILE = RESERVES__END_FILE;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int RESERVES_VARIABLE_LIST__BEGIN_LINE = RESERVES__BEGIN_LINE;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int RESERVES_VARIABLE_LIST__END_LINE = RESERVES__END_LINE;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int RESERVES_VARIABLE_LIST__BEGIN_COLUMN = RESERVES__BEGIN_COLUMN;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int RESERVES_VARIABLE_LIST__END_COLUMN = RESERVES__END_COLUMN;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int RESERVES_VARIABLE_LIST__PARENT = RESERVES__PARENT;

	/**
	 * The feature id for '<em><b>Variables</b></em>'.
	 */
	int RESERVES_VARIABLE_LIST__VARIABLES = RESERVES_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of '<em>Reserves Variable List</em>'.
	 */
	int RESERVES_VARIABLE_LIST_FEATURE_COUNT = RESERVES_FEATURE_COUNT + 1;

	/**
	 * The meta object id for '<em><b>Package Option</b></em>'.
	 */
	int PACKAGE_OPTION = 41;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int PACKAGE_OPTION__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int PACKAGE_OPTION__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int PACKAGE_OPTION__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int PACKAGE_OPTION__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int PACKAGE_OPTION__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int PACKAGE_OPTION__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int PACKAGE_OPTION__PARENT = 6;

	/**
	 * The feature id for '<em><b>Type</b></em>'.
	 */
	int PACKAGE_OPTION__TYPE = 7;

	/**
	 * The number of structural features of '<em>Package Option</em>'.
	 */
	int PACKAGE_OPTION_FEATURE_COUNT = 8;

	/**
	 * The meta object id for '<em><b>Procedure Statement</b></em>'.
	 */
	int PROCEDURE_STATEMENT = 42;

	/**
	 * The feature id for '<em><b>Condition Prefixes</b></em>'.
	 */
	int PROCEDURE_STATEMENT__CONDITION_PREFIXES = CONDITION_PREFIXABLE__CONDITION_PREFIXES;

	/**
	 * The feature id for '<em><b>Label Prefix</b></em>'.
	 */
	int PROCEDURE_STATEMENT__LABEL_PREFIX = CONDITION_PREFIXABLE_FEATURE_COUNT + 0;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int PROCEDURE_STATEMENT__BEGIN_FILE = CONDITION_PREFIXABLE_FEATURE_COUNT + 1;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int PROCEDURE_STATEMENT__END_FILE = CONDITION_PREFIXABLE_FEATURE_COUNT + 2;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int PROCEDURE_STATEMENT__BEGIN_LINE = CONDITION_PREFIXABLE_FEATURE_COUNT + 3;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int PROCEDURE_STATEMENT__END_LINE = CONDITION_PREFIXABLE_FEATURE_COUNT + 4;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int PROCEDURE_STATEMENT__BEGIN_COLUMN = CONDITION_PREFIXABLE_FEATURE_COUNT + 5;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int PROCEDURE_STATEMENT__END_COLUMN = CONDITION_PREFIXABLE_FEATURE_COUNT + 6;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int PROCEDURE_STATEMENT__PARENT = CONDITION_PREFIXABLE_FEATURE_COUNT + 7;

	/**
	 * The feature id for '<em><b>Parameters</b></em>'.
	 */
	int PROCEDURE_STATEMENT__PARAMETERS = CONDITION_PREFIXABLE_FEATURE_COUNT + 8;

	/**
	 * The feature id for '<em><b>Returns</b></em>'.
	 */
	int PROCEDURE_STATEMENT__RETURNS = CONDITION_PREFIXABLE_FEATURE_COUNT + 9;

	/**
	 * The feature id for '<em><b>Options</b></em>'.
	 */
	int PROCEDURE_STATEMENT__OPTIONS = CONDITION_PREFIXABLE_FEATURE_COUNT + 10;

	/**
	 * The feature id for '<em><b>Recursive</b></em>'.
	 */
	int PROCEDURE_STATEMENT__RECURSIVE = CONDITION_PREFIXABLE_FEATURE_COUNT + 11;

	/**
	 * The feature id for '<em><b>Scope Attribute</b></em>'.
	 */
	int PROCEDURE_STATEMENT__SCOPE_ATTRIBUTE = CONDITION_PREFIXABLE_FEATURE_COUNT + 12;

	/**
	 * The feature id for '<em><b>Suppress Attribute</b></em>'.
	 */
	int PROCEDURE_STATEMENT__SUPPRESS_ATTRIBUTE = CONDITION_PREFIXABLE_FEATURE_COUNT + 13;

	/**
	 * The number of structural features of '<em>Procedure Statement</em>'.
	 */
	int PROCEDURE_STATEMENT_FEATURE_COUNT = CONDITION_PREFIXABLE_FEATURE_COUNT + 14;

	/**
	 * The meta object id for '<em><b>Attribute</b></em>'.
	 */
	int ATTRIBUTE = 43;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int ATTRIBUTE__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int ATTRIBUTE__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int ATTRIBUTE__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int ATTRIBUTE__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int ATTRIBUTE__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int ATTRIBUTE__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int ATTRIBUTE__PARENT = 6;

	/**
	 * The feature id for '<em><b>Type</b></em>'.
	 */
	int ATTRIBUTE__TYPE = 7;

	/**
	 * The number of structural features of '<em>Attribute</em>'.
	 */
	int ATTRIBUTE_FEATURE_COUNT = 8;

	/**
	 * The meta object id for '<em><b>Macro Reference Attribute</b></em>'.
	 */
	int MACRO_REFERENCE_ATTRIBUTE = 44;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int MACRO_REFERENCE_ATTRIBUTE__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int MACRO_REFERENCE_ATTRIBUTE__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int MACRO_REFERENCE_ATTRIBUTE__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int MACRO_REFERENCE_ATTRIBUTE__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int MACRO_REFERENCE_ATTRIBUTE__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int MACRO_REFERENCE_ATTRIBUTE__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int MACRO_REFERENCE_ATTRIBUTE__PARENT = 6;

	/**
	 * The feature id for '<em><b>Type</b></em>'.
	 */
	int MACRO_REFERENCE_ATTRIBUTE__TYPE = 7;

	/**
	 * The feature id for '<em><b>Reference</b></em>'.
	 */
	int MACRO_REFERENCE_ATTRIBUTE__REFERENCE = 8;

	/**
	 * The number of structural features of '<em>Macro Reference Attribute</em>'.
	 */
	int MACRO_REFERENCE_ATTRIBUTE_FEATURE_COUNT = 9;

	/**
	 * The meta object id for '<em><b>Referable Length Attribute</b></em>'.
	 */
	int REFERABLE_LENGTH_ATTRIBUTE = 45;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int REFERABLE_LENGTH_ATTRIBUTE__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int REFERABLE_LENGTH_ATTRIBUTE__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int REFERABLE_LENGTH_ATTRIBUTE__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int REFERABLE_LENGTH_ATTRIBUTE__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int REFERABLE_LENGTH_ATTRIBUTE__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int REFERABLE_LENGTH_ATTRIBUTE__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int REFERABLE_LENGTH_ATTRIBUTE__PARENT = 6;

	/**
	 * The feature id for '<em><b>Type</b></em>'.
	 */
	int REFERABLE_LENGTH_ATTRIBUTE__TYPE = 7;

	/**
	 * The feature id for '<em><b>Length</b></em>'.
	 */
	int REFERABLE_LENGTH_ATTRIBUTE__LENGTH = 8;

	/**
	 * The feature id for '<em><b>Refer</b></em>'.
	 */
	int REFERABLE_LENGTH_ATTRIBUTE__REFER = 9;

	/**
	 * The number of structural features of '<em>Referable Length Attribute</em>'.
	 */
	int REFERABLE_LENGTH_ATTRIBUTE_FEATURE_COUNT = 10;

	/**
	 * The meta object id for '<em><b>Picture Attribute</b></em>'.
	 */
	int PICTURE_ATTRIBUTE = 46;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int PICTURE_ATTRIBUTE__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int PICTURE_ATTRIBUTE__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int PICTURE_ATTRIBUTE__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int PICTURE_ATTRIBUTE__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int PICTURE_ATTRIBUTE__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int PICTURE_ATTRIBUTE__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int PICTURE_ATTRIBUTE__PARENT = 6;

	/**
	 * The feature id for '<em><b>Type</b></em>'.
	 */
	int PICTURE_ATTRIBUTE__TYPE = 7;

	/**
	 * The feature id for '<em><b>Pic Specification</b></em>'.
	 */
	int PICTURE_ATTRIBUTE__PIC_SPECIFICATION = 8;

	/**
	 * The number of structural features of '<em>Picture Attribute</em>'.
	 */
	int PICTURE_ATTRIBUTE_FEATURE_COUNT = 9;

	/**
	 * The meta object id for '<em><b>Precision Spec Attribute</b></em>'.
	 */
	int PRECISION_SPEC_ATTRIBUTE = 47;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int PRECISION_SPEC_ATTRIBUTE__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int PRECISION_SPEC_ATTRIBUTE__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int PRECISION_SPEC_ATTRIBUTE__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int PRECISION_SPEC_ATTRIBUTE__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int PRECISION_SPEC_ATTRIBUTE__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int PRECISION_SPEC_ATTRIBUTE__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int PRECISION_SPEC_ATTRIBUTE__PARENT = 6;

	/**
	 * The feature id for '<em><b>Type</b></em>'.
	 */
	int PRECISION_SPEC_ATTRIBUTE__TYPE = 7;

	/**
	 * The feature id for '<em><b>Digits</b></em>'.
	 */
	int PRECISION_SPEC_ATTRIBUTE__DIGITS = 8;

	/**
	 * The feature id for '<em><b>Scaling Factor</b></em>'.
	 */
	int PRECISION_SPEC_ATTRIBUTE__SCALING_FACTOR = 9;

	/**
	 * The number of structural features of '<em>Precision Spec Attribute</em>'.
	 */
	int PRECISION_SPEC_ATTRIBUTE_FEATURE_COUNT = 10;

	/**
	 * The meta object id for '<em><b>Dimension Attribute</b></em>'.
	 */
	int DIMENSION_ATTRIBUTE = 48;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int DIMENSION_ATTRIBUTE__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int DIMENSION_ATTRIBUTE__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int DIMENSION_ATTRIBUTE__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int DIMENSION_ATTRIBUTE__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int DIMENSION_ATTRIBUTE__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int DIMENSION_ATTRIBUTE__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int DIMENSION_ATTRIBUTE__PARENT = 6;

	/**
	 * The feature id for '<em><b>Type</b></em>'.
	 */
	int DIMENSION_ATTRIBUTE__TYPE = 7;

	/**
	 * The feature id for '<em><b>Bounds</b></em>'.
	 */
	int DIMENSION_ATTRIBUTE__BOUNDS = 8;

	/**
	 * The number of structural features of '<em>Dimension Attribute</em>'.
	 */
	int DIMENSION_ATTRIBUTE_FEATURE_COUNT = 9;

	/**
	 * The meta object id for '<em><b>Bounds</b></em>'.
	 */
	int BOUNDS = 49;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int BOUNDS__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int BOUNDS__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int BOUNDS__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int BOUNDS__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int BOUNDS__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int BOUNDS__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int BOUNDS__PARENT = 6;

	/**
	 * The feature id for '<em><b>Lower Bound</b></em>'.
	 */
	int BOUNDS__LOWER_BOUND = 7;

	/**
	 * The feature id for '<em><b>Upper Bound</b></em>'.
	 */
	int BOUNDS__UPPER_BOUND = 8;

	/**
	 * The number of structural features of '<em>Bounds</em>'.
	 */
	int BOUNDS_FEATURE_COUNT = 9;

	/**
	 * The meta object id for '<em><b>Bound</b></em>'.
	 */
	int BOUND = 50;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int BOUND__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int BOUND__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int BOUND__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int BOUND__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int BOUND__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int BOUND__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int BOUND__PARENT = 6;

	/**
	 * The feature id for '<em><b>Expression</b></em>'.
	 */
	int BOUND__EXPRESSION = 7;

	/**
	 * The feature id for '<em><b>Refer</b></em>'.
	 */
	int BOUND__REFER = 8;

	/**
	 * The number of structural features of '<em>Bound</em>'.
	 */
	int BOUND_FEATURE_COUNT = 9;

	/**
	 * The meta object id for '<em><b>Level</b></em>'.
	 */
	int LEVEL = 51;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int LEVEL__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int LEVEL__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int LEVEL__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int LEVEL__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int LEVEL__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int LEVEL__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int LEVEL__PARENT = 6;

	/**
	 * The feature id for '<em><b>Level</b></em>'.
	 */
	int LEVEL__LEVEL = 7;

	/**
	 * The number of structural features of '<em>Level</em>'.
	 */
	int LEVEL_FEATURE_COUNT = 8;

	/**
	 * The meta object id for '<em><b>Entry Attribute</b></em>'.
	 */
	int ENTRY_ATTRIBUTE = 52;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int ENTRY_ATTRIBUTE__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int ENTRY_ATTRIBUTE__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int ENTRY_ATTRIBUTE__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int ENTRY_ATTRIBUTE__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int ENTRY_ATTRIBUTE__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int ENTRY_ATTRIBUTE__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int ENTRY_ATTRIBUTE__PARENT = 6;

	/**
	 * The feature id for '<em><b>Type</b></em>'.
	 */
	int ENTRY_ATTRIBUTE__TYPE = 7;

	/**
	 * The feature id for '<em><b>Parameter Descriptions</b></em>'.
	 */
	int ENTRY_ATTRIBUTE__PARAMETER_DESCRIPTIONS = 8;

	/**
	 * The number of structural features of '<em>Entry Attribute</em>'.
	 */
	int ENTRY_ATTRIBUTE_FEATURE_COUNT = 9;

	/**
	 * The meta object id for '<em><b>Parameter Description</b></em>'.
	 */
	int PARAMETER_DESCRIPTION = 53;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int PARAMETER_DESCRIPTION__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int PARAMETER_DESCRIPTION__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int PARAMETER_DESCRIPTION__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int PARAMETER_DESCRIPTION__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int PARAMETER_DESCRIPTION__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int PARAMETER_DESCRIPTION__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int PARAMETER_DESCRIPTION__PARENT = 6;

	/**
	 * The feature id for '<em><b>Bounds</b></em>'.
	 */
	int PARAMETER_DESCRIPTION__BOUNDS = 7;

	/**
	 * The feature id for '<em><b>Attributes</b></em>'.
	 */
	int PARAMETER_DESCRIPTION__ATTRIBUTES = 8;

	/**
	 * The number of structural features of '<em>Parameter Description</em>'.
	 */
	int PARAMETER_DESCRIPTION_FEATURE_COUNT = 9;

	/**
	 * The meta object id for '<em><b>Non Structure Parameter Description</b></em>'.
	 */
	int NON_STRUCTURE_PARAMETER_DESCRIPTION = 54;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int NON_STRUCTURE_PARAMETER_DESCRIPTION__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int NON_STRUCTURE_PARAMETER_DESCRIPTION__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int NON_STRUCTURE_PARAMETER_DESCRIPTION__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int NON_STRUCTURE_PARAMETER_DESCRIPTION__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int NON_STRUCTURE_PARAMETER_DESCRIPTION__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int NON_STRUCTURE_PARAMETER_DESCRIPTION__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int NON_STRUCTURE_PARAMETER_DESCRIPTION__PARENT = 6;

	/**
	 * The feature id for '<em><b>Bounds</b></em>'.
	 */
	int NON_STRUCTURE_PARAMETER_DESCRIPTION__BOUNDS = 7;

	/**
	 * The feature id for '<em><b>Attributes</b></em>'.
	 */
	int NON_STRUCTURE_PARAMETER_DESCRIPTION__ATTRIBUTES = 8;

	/**
	 * The feature id for '<em><b>Asterisk</b></em>'.
	 */
	int NON_STRUCTURE_PARAMETER_DESCRIPTION__ASTERISK = 9;

	/**
	 * The number of structural features of '<em>Non Structure Parameter Description</em>'.
	 */
	int NON_STRUCTURE_PARAMETER_DESCRIPTION_FEATURE_COUNT = 10;

	/**
	 * The meta object id for '<em><b>Structure Parameter Description</b></em>'.
	 */
	int STRUCTURE_PARAMETER_DESCRIPTION = 55;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int STRUCTURE_PARAMETER_DESCRIPTION__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int STRUCTURE_PARAMETER_DESCRIPTION__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int STRUCTURE_PARAMETER_DESCRIPTION__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int STRUCTURE_PARAMETER_DESCRIPTION__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int STRUCTURE_PARAMETER_DESCRIPTION__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int STRUCTURE_PARAMETER_DESCRIPTION__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int STRUCTURE_PARAMETER_DESCRIPTION__PARENT = 6;

	/**
	 * The feature id for '<em><b>Bounds</b></em>'.
	 */
	int STRUCTURE_PARAMETER_DESCRIPTION__BOUNDS = 7;

	/**
	 * The feature id for '<em><b>Attributes</b></em>'.
	 */
	int STRUCTURE_PARAMETER_DESCRIPTION__ATTRIBUTES = 8;

	/**
	 * The feature id for '<em><b>Level</b></em>'.
	 */
	int STRUCTURE_PARAMETER_DESCRIPTION__LEVEL = 9;

	/**
	 * The number of structural features of '<em>Structure Parameter Description</em>'.
	 */
	int STRUCTURE_PARAMETER_DESCRIPTION_FEATURE_COUNT = 10;

	/**
	 * The meta object id for '<em><b>Type Referencing Attribute</b></em>'.
	 */
	int TYPE_REFERENCING_ATTRIBUTE = 56;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int TYPE_REFERENCING_ATTRIBUTE__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int TYPE_REFERENCING_ATTRIBUTE__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int TYPE_REFERENCING_ATTRIBUTE__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int TYPE_REFERENCING_ATTRIBUTE__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int TYPE_REFERENCING_ATTRIBUTE__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int TYPE_REFERENCING_ATTRIBUTE__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int TYPE_REFERENCING_ATTRIBUTE__PARENT = 6;

	/**
	 * The feature id for '<em><b>Type</b></em>'.
	 */
	int TYPE_REFERENCING_ATTRIBUTE__TYPE = 7;

	/**
	 * The feature id for '<em><b>Type Reference</b></em>'.
	 */
	int TYPE_REFERENCING_ATTRIBUTE__TYPE_REFERENCE = 8;

	/**
	 * The number of structural features of '<em>Type Referencing Attribute</em>'.
	 */
	int TYPE_REFERENCING_ATTRIBUTE_FEATURE_COUNT = 9;

	/**
	 * The meta object id for '<em><b>Label Attribute</b></em>'.
	 */
	int LABEL_ATTRIBUTE = 57;

	/**
	 * The feature id for '<em><b>Begin File</b></em>'.
	 */
	int LABEL_ATTRIBUTE__BEGIN_FILE = 0;

	/**
	 * The feature id for '<em><b>End File</b></em>'.
	 */
	int LABEL_ATTRIBUTE__END_FILE = 1;

	/**
	 * The feature id for '<em><b>Begin Line</b></em>'.
	 */
	int LABEL_ATTRIBUTE__BEGIN_LINE = 2;

	/**
	 * The feature id for '<em><b>End Line</b></em>'.
	 */
	int LABEL_ATTRIBUTE__END_LINE = 3;

	/**
	 * The feature id for '<em><b>Begin Column</b></em>'.
	 */
	int LABEL_ATTRIBUTE__BEGIN_COLUMN = 4;

	/**
	 * The feature id for '<em><b>End Column</b></em>'.
	 */
	int LABEL_ATTRIBUTE__END_COLUMN = 5;

	/**
	 * The feature id for '<em><b>Parent</b></em>'.
	 */
	int LABEL_ATTRIBUTE__PARENT = 6;

	/**
	 * The feature id for '<em><b>Type</b></em>'.
	 */
	int LABEL_ATTRIBUTE__TYPE = 7;

}
