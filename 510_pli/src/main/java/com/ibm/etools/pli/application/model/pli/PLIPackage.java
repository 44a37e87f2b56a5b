package com.ibm.etools.pli.application.model.pli;

import com.ibm.etools.pli.application.model.pli.impl.PLIPackageImpl;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EReference;

/**
 * Package constants: the copyright text, the namespace values, the singleton
 * instance, and the class and feature identifiers for the PLI model classes.
 */
public interface PLIPackage extends EPackage {
	String copyright = "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	String eNAME = "pli"; //$NON-NLS-1$

	String eNS_URI = "http://com/ibm/etools/pli.ecore"; //$NON-NLS-1$

	String eNS_PREFIX = "com.ibm.etools.pli"; //$NON-NLS-1$

	PLIPackage eINSTANCE = PLIPackageImpl.init();

	int PLI_NODE = 0;

	int PLI_NODE__BEGIN_FILE = 0;

	int PLI_NODE__END_FILE = 1;

	int PLI_NODE__BEGIN_LINE = 2;

	int PLI_NODE__END_LINE = 3;

	int PLI_NODE__BEGIN_COLUMN = 4;

	int PLI_NODE__END_COLUMN = 5;

	int PLI_NODE__PARENT = 6;

	int PLI_NODE_FEATURE_COUNT = 7;

	int STRUCTURE_NODE = 1;

	int STRUCTURE_NODE__BEGIN_FILE = 0;

	int STRUCTURE_NODE__END_FILE = 1;

	int STRUCTURE_NODE__BEGIN_LINE = 2;

	int STRUCTURE_NODE__END_LINE = 3;

	int STRUCTURE_NODE__BEGIN_COLUMN = 4;

	int STRUCTURE_NODE__END_COLUMN = 5;

	int STRUCTURE_NODE__PARENT = 6;

	int STRUCTURE_NODE_FEATURE_COUNT = 7;

	int PROGRAM_STRUCTURE_NODE = 2;

	int PROGRAM_STRUCTURE_NODE__BEGIN_FILE = 0;

	int PROGRAM_STRUCTURE_NODE__END_FILE = 1;

	int PROGRAM_STRUCTURE_NODE__BEGIN_LINE = 2;

	int PROGRAM_STRUCTURE_NODE__END_LINE = 3;

	int PROGRAM_STRUCTURE_NODE__BEGIN_COLUMN = 4;

	int PROGRAM_STRUCTURE_NODE__END_COLUMN = 5;

	int PROGRAM_STRUCTURE_NODE__PARENT = 6;

	int PROGRAM_STRUCTURE_NODE__CONTENTS = 7;

	int PROGRAM_STRUCTURE_NODE_FEATURE_COUNT = 8;

	int MACRO_PROGRAM_STRUCTURE_NODE = 3;

	int MACRO_PROGRAM_STRUCTURE_NODE__BEGIN_FILE = 0;

	int MACRO_PROGRAM_STRUCTURE_NODE__END_FILE = 1;

	int MACRO_PROGRAM_STRUCTURE_NODE__BEGIN_LINE = 2;

	int MACRO_PROGRAM_STRUCTURE_NODE__END_LINE = 3;

	int MACRO_PROGRAM_STRUCTURE_NODE__BEGIN_COLUMN = 4;

	int MACRO_PROGRAM_STRUCTURE_NODE__END_COLUMN = 5;

	int MACRO_PROGRAM_STRUCTURE_NODE__PARENT = 6;

	int MACRO_PROGRAM_STRUCTURE_NODE__CONTENTS = 7;

	int MACRO_PROGRAM_STRUCTURE_NODE_FEATURE_COUNT = 8;

	int NODE_REFERENCE = 4;

	int NODE_REFERENCE__BEGIN_FILE = 0;

	int NODE_REFERENCE__END_FILE = 1;

	int NODE_REFERENCE__BEGIN_LINE = 2;

	int NODE_REFERENCE__END_LINE = 3;

	int NODE_REFERENCE__BEGIN_COLUMN = 4;

	int NODE_REFERENCE__END_COLUMN = 5;

	int NODE_REFERENCE__PARENT = 6;

	int NODE_REFERENCE__NODE = 7;

	int NODE_REFERENCE_FEATURE_COUNT = 8;

	int SOURCE_FILE = 5;

	int SOURCE_FILE__BEGIN_FILE = 0;

	int SOURCE_FILE__END_FILE = 1;

	int SOURCE_FILE__BEGIN_LINE = 2;

	int SOURCE_FILE__END_LINE = 3;

	int SOURCE_FILE__BEGIN_COLUMN = 4;

	int SOURCE_FILE__END_COLUMN = 5;

	int SOURCE_FILE__PARENT = 6;

	int SOURCE_FILE__NAME = 7;

	int SOURCE_FILE_FEATURE_COUNT = 8;

	int PROGRAM_SOURCE_FILE = 6;

	int PROGRAM_SOURCE_FILE__BEGIN_FILE = 0;

	int PROGRAM_SOURCE_FILE__END_FILE = 1;

	int PROGRAM_SOURCE_FILE__BEGIN_LINE = 2;

	int PROGRAM_SOURCE_FILE__END_LINE = 3;

	int PROGRAM_SOURCE_FILE__BEGIN_COLUMN = 4;

	int PROGRAM_SOURCE_FILE__END_COLUMN = 5;

	int PROGRAM_SOURCE_FILE__PARENT = 6;

	int PROGRAM_SOURCE_FILE__NAME = 7;

	int PROGRAM_SOURCE_FILE__PROCESS_DIRECTIVES = 8;

	int PROGRAM_SOURCE_FILE__STATEMENTS = 9;

	int PROGRAM_SOURCE_FILE__MACRO_STRUCTURE = 10;

	int PROGRAM_SOURCE_FILE__PLI_STRUCTURE = 11;

	int PROGRAM_SOURCE_FILE__RESOLVED_INCLUDE_STATEMENTS = 12;

	int PROGRAM_SOURCE_FILE_FEATURE_COUNT = 13;

	int PROCESS_DIRECTIVE = 7;

	int PROCESS_DIRECTIVE__BEGIN_FILE = 0;

	int PROCESS_DIRECTIVE__END_FILE = 1;

	int PROCESS_DIRECTIVE__BEGIN_LINE = 2;

	int PROCESS_DIRECTIVE__END_LINE = 3;

	int PROCESS_DIRECTIVE__BEGIN_COLUMN = 4;

	int PROCESS_DIRECTIVE__END_COLUMN = 5;

	int PROCESS_DIRECTIVE__PARENT = 6;

	int PROCESS_DIRECTIVE__COMPILER_OPTIONS = 7;

	int PROCESS_DIRECTIVE_FEATURE_COUNT = 8;

	int PACKAGE_BLOCK = 8;

	int PACKAGE_BLOCK__BEGIN_FILE = 0;

	int PACKAGE_BLOCK__END_FILE = 1;

	int PACKAGE_BLOCK__BEGIN_LINE = 2;

	int PACKAGE_BLOCK__END_LINE = 3;

	int PACKAGE_BLOCK__BEGIN_COLUMN = 4;

	int PACKAGE_BLOCK__END_COLUMN = 5;

	int PACKAGE_BLOCK__PARENT = 6;

	int PACKAGE_BLOCK__PACKAGE_STATEMENT = 7;

	int PACKAGE_BLOCK__CONTENTS = 8;

	int PACKAGE_BLOCK__END_STATEMENT = 9;

	int PACKAGE_BLOCK_FEATURE_COUNT = 10;

	int PROCEDURE_BLOCK = 9;

	int PROCEDURE_BLOCK__BEGIN_FILE = 0;

	int PROCEDURE_BLOCK__END_FILE = 1;

	int PROCEDURE_BLOCK__BEGIN_LINE = 2;

	int PROCEDURE_BLOCK__END_LINE = 3;

	int PROCEDURE_BLOCK__BEGIN_COLUMN = 4;

	int PROCEDURE_BLOCK__END_COLUMN = 5;

	int PROCEDURE_BLOCK__PARENT = 6;

	int PROCEDURE_BLOCK__PROCEDURE_STATEMENT = 7;

	int PROCEDURE_BLOCK__CONTENTS = 8;

	int PROCEDURE_BLOCK__END_STATEMENT = 9;

	int PROCEDURE_BLOCK_FEATURE_COUNT = 10;

	int BEGIN_BLOCK = 10;

	int BEGIN_BLOCK__BEGIN_FILE = 0;

	int BEGIN_BLOCK__END_FILE = 1;

	int BEGIN_BLOCK__BEGIN_LINE = 2;

	int BEGIN_BLOCK__END_LINE = 3;

	int BEGIN_BLOCK__BEGIN_COLUMN = 4;

	int BEGIN_BLOCK__END_COLUMN = 5;

	int BEGIN_BLOCK__PARENT = 6;

	int BEGIN_BLOCK__BEGIN_STATEMENT = 7;

	int BEGIN_BLOCK__CONTENTS = 8;

	int BEGIN_BLOCK__END_STATEMENT = 9;

	int BEGIN_BLOCK_FEATURE_COUNT = 10;

	int DO_GROUP = 11;

	int DO_GROUP__BEGIN_FILE = 0;

	int DO_GROUP__END_FILE = 1;

	int DO_GROUP__BEGIN_LINE = 2;

	int DO_GROUP__END_LINE = 3;

	int DO_GROUP__BEGIN_COLUMN = 4;

	int DO_GROUP__END_COLUMN = 5;

	int DO_GROUP__PARENT = 6;

	int DO_GROUP__DO_STATEMENT = 7;

	int DO_GROUP__CONTENTS = 8;

	int DO_GROUP__END_STATEMENT = 9;

	int DO_GROUP_FEATURE_COUNT = 10;

	int IF_ELSE_COMPOUND_STATEMENT = 12;

	int IF_ELSE_COMPOUND_STATEMENT__BEGIN_FILE = 0;

	int IF_ELSE_COMPOUND_STATEMENT__END_FILE = 1;

	int IF_ELSE_COMPOUND_STATEMENT__BEGIN_LINE = 2;

	int IF_ELSE_COMPOUND_STATEMENT__END_LINE = 3;

	int IF_ELSE_COMPOUND_STATEMENT__BEGIN_COLUMN = 4;

	int IF_ELSE_COMPOUND_STATEMENT__END_COLUMN = 5;

	int IF_ELSE_COMPOUND_STATEMENT__PARENT = 6;

	int IF_ELSE_COMPOUND_STATEMENT__IF_STATEMENT = 7;

	int IF_ELSE_COMPOUND_STATEMENT__THEN_UNIT = 8;

	int IF_ELSE_COMPOUND_STATEMENT__ELSE_STATEMENT = 9;

	int IF_ELSE_COMPOUND_STATEMENT__ELSE_UNIT = 10;

	int IF_ELSE_COMPOUND_STATEMENT_FEATURE_COUNT = 11;

	int SELECT_GROUP = 13;

	int SELECT_GROUP__BEGIN_FILE = 0;

	int SELECT_GROUP__END_FILE = 1;

	int SELECT_GROUP__BEGIN_LINE = 2;

	int SELECT_GROUP__END_LINE = 3;

	int SELECT_GROUP__BEGIN_COLUMN = 4;

	int SELECT_GROUP__END_COLUMN = 5;

	int SELECT_GROUP__PARENT = 6;

	int SELECT_GROUP__SELECT_STATEMENT = 7;

	int SELECT_GROUP__WHENS = 8;

	int SELECT_GROUP__OTHERWISE = 9;

	int SELECT_GROUP__END_STATEMENT = 10;

	int SELECT_GROUP_FEATURE_COUNT = 11;

	int WHEN_COMPOUND_STATEMENT = 14;

	int WHEN_COMPOUND_STATEMENT__BEGIN_FILE = 0;

	int WHEN_COMPOUND_STATEMENT__END_FILE = 1;

	int WHEN_COMPOUND_STATEMENT__BEGIN_LINE = 2;

	int WHEN_COMPOUND_STATEMENT__END_LINE = 3;

	int WHEN_COMPOUND_STATEMENT__BEGIN_COLUMN = 4;

	int WHEN_COMPOUND_STATEMENT__END_COLUMN = 5;

	int WHEN_COMPOUND_STATEMENT__PARENT = 6;

	int WHEN_COMPOUND_STATEMENT__WHEN_STATEMENT = 7;

	int WHEN_COMPOUND_STATEMENT__UNIT = 8;

	int WHEN_COMPOUND_STATEMENT_FEATURE_COUNT = 9;

	int OTHERWISE_COMPOUND_STATEMENT = 15;

	int OTHERWISE_COMPOUND_STATEMENT__BEGIN_FILE = 0;

	int OTHERWISE_COMPOUND_STATEMENT__END_FILE = 1;

	int OTHERWISE_COMPOUND_STATEMENT__BEGIN_LINE = 2;

	int OTHERWISE_COMPOUND_STATEMENT__END_LINE = 3;

	int OTHERWISE_COMPOUND_STATEMENT__BEGIN_COLUMN = 4;

	int OTHERWISE_COMPOUND_STATEMENT__END_COLUMN = 5;

	int OTHERWISE_COMPOUND_STATEMENT__PARENT = 6;

	int OTHERWISE_COMPOUND_STATEMENT__OTHERWISE_STATEMENT = 7;

	int OTHERWISE_COMPOUND_STATEMENT__UNIT = 8;

	int OTHERWISE_COMPOUND_STATEMENT_FEATURE_COUNT = 9;

	int ON_COMPOUND_STATEMENT = 16;

	int ON_COMPOUND_STATEMENT__BEGIN_FILE = 0;

	int ON_COMPOUND_STATEMENT__END_FILE = 1;

	int ON_COMPOUND_STATEMENT__BEGIN_LINE = 2;

	int ON_COMPOUND_STATEMENT__END_LINE = 3;

	int ON_COMPOUND_STATEMENT__BEGIN_COLUMN = 4;

	int ON_COMPOUND_STATEMENT__END_COLUMN = 5;

	int ON_COMPOUND_STATEMENT__PARENT = 6;

	int ON_COMPOUND_STATEMENT__ON_STATEMENT = 7;

	int ON_COMPOUND_STATEMENT__UNIT = 8;

	int ON_COMPOUND_STATEMENT_FEATURE_COUNT = 9;

	int MACRO_PROCEDURE_BLOCK = 17;

	int MACRO_PROCEDURE_BLOCK__BEGIN_FILE = 0;

	int MACRO_PROCEDURE_BLOCK__END_FILE = 1;

	int MACRO_PROCEDURE_BLOCK__BEGIN_LINE = 2;

	int MACRO_PROCEDURE_BLOCK__END_LINE = 3;

	int MACRO_PROCEDURE_BLOCK__BEGIN_COLUMN = 4;

	int MACRO_PROCEDURE_BLOCK__END_COLUMN = 5;

	int MACRO_PROCEDURE_BLOCK__PARENT = 6;

	int MACRO_PROCEDURE_BLOCK__PROCEDURE_STATEMENT = 7;

	int MACRO_PROCEDURE_BLOCK__CONTENTS = 8;

	int MACRO_PROCEDURE_BLOCK__END_STATEMENT = 9;

	int MACRO_PROCEDURE_BLOCK_FEATURE_COUNT = 10;

	int MACRO_DO_GROUP = 18;

	int MACRO_DO_GROUP__BEGIN_FILE = 0;

	int MACRO_DO_GROUP__END_FILE = 1;

	int MACRO_DO_GROUP__BEGIN_LINE = 2;

	int MACRO_DO_GROUP__END_LINE = 3;

	int MACRO_DO_GROUP__BEGIN_COLUMN = 4;

	int MACRO_DO_GROUP__END_COLUMN = 5;

	int MACRO_DO_GROUP__PARENT = 6;

	int MACRO_DO_GROUP__DO_STATEMENT = 7;

	int MACRO_DO_GROUP__CONTENTS = 8;

	int MACRO_DO_GROUP__END_STATEMENT = 9;

	int MACRO_DO_GROUP_FEATURE_COUNT = 10;

	int MACRO_IF_ELSE_COMPOUND_STATEMENT = 19;

	int MACRO_IF_ELSE_COMPOUND_STATEMENT__BEGIN_FILE = 0;

	int MACRO_IF_ELSE_COMPOUND_STATEMENT__END_FILE = 1;

	int MACRO_IF_ELSE_COMPOUND_STATEMENT__BEGIN_LINE = 2;

	int MACRO_IF_ELSE_COMPOUND_STATEMENT__END_LINE = 3;

	int MACRO_IF_ELSE_COMPOUND_STATEMENT__BEGIN_COLUMN = 4;

	int MACRO_IF_ELSE_COMPOUND_STATEMENT__END_COLUMN = 5;

	int MACRO_IF_ELSE_COMPOUND_STATEMENT__PARENT = 6;

	int MACRO_IF_ELSE_COMPOUND_STATEMENT__IF_STATEMENT = 7;

	int MACRO_IF_ELSE_COMPOUND_STATEMENT__THEN_UNIT = 8;

	int MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_STATEMENT = 9;

	int MACRO_IF_ELSE_COMPOUND_STATEMENT__ELSE_UNIT = 10;

	int MACRO_IF_ELSE_COMPOUND_STATEMENT_FEATURE_COUNT = 11;

	int MACRO_SELECT_GROUP = 20;

	int MACRO_SELECT_GROUP__BEGIN_FILE = 0;

	int MACRO_SELECT_GROUP__END_FILE = 1;

	int MACRO_SELECT_GROUP__BEGIN_LINE = 2;

	int MACRO_SELECT_GROUP__END_LINE = 3;

	int MACRO_SELECT_GROUP__BEGIN_COLUMN = 4;

	int MACRO_SELECT_GROUP__END_COLUMN = 5;

	int MACRO_SELECT_GROUP__PARENT = 6;

	int MACRO_SELECT_GROUP__SELECT_STATEMENT = 7;

	int MACRO_SELECT_GROUP__WHENS = 8;

	int MACRO_SELECT_GROUP__OTHERWISE = 9;

	int MACRO_SELECT_GROUP__END_STATEMENT = 10;

	int MACRO_SELECT_GROUP_FEATURE_COUNT = 11;

	int MACRO_WHEN_COMPOUND_STATEMENT = 21;

	int MACRO_WHEN_COMPOUND_STATEMENT__BEGIN_FILE = 0;

	int MACRO_WHEN_COMPOUND_STATEMENT__END_FILE = 1;

	int MACRO_WHEN_COMPOUND_STATEMENT__BEGIN_LINE = 2;

	int MACRO_WHEN_COMPOUND_STATEMENT__END_LINE = 3;

	int MACRO_WHEN_COMPOUND_STATEMENT__BEGIN_COLUMN = 4;

	int MACRO_WHEN_COMPOUND_STATEMENT__END_COLUMN = 5;

	int MACRO_WHEN_COMPOUND_STATEMENT__PARENT = 6;

	int MACRO_WHEN_COMPOUND_STATEMENT__WHEN_STATEMENT = 7;

	int MACRO_WHEN_COMPOUND_STATEMENT__UNIT = 8;

	int MACRO_WHEN_COMPOUND_STATEMENT_FEATURE_COUNT = 9;

	int MACRO_OTHERWISE_COMPOUND_STATEMENT = 22;

	int MACRO_OTHERWISE_COMPOUND_STATEMENT__BEGIN_FILE = 0;

	int MACRO_OTHERWISE_COMPOUND_STATEMENT__END_FILE = 1;

	int MACRO_OTHERWISE_COMPOUND_STATEMENT__BEGIN_LINE = 2;

	int MACRO_OTHERWISE_COMPOUND_STATEMENT__END_LINE = 3;

	int MACRO_OTHERWISE_COMPOUND_STATEMENT__BEGIN_COLUMN = 4;

	int MACRO_OTHERWISE_COMPOUND_STATEMENT__END_COLUMN = 5;

	int MACRO_OTHERWISE_COMPOUND_STATEMENT__PARENT = 6;

	int MACRO_OTHERWISE_COMPOUND_STATEMENT__OTHERWISE_STATEMENT = 7;

	int MACRO_OTHERWISE_COMPOUND_STATEMENT__UNIT = 8;

	int MACRO_OTHERWISE_COMPOUND_STATEMENT_FEATURE_COUNT = 9;

	int EXPRESSION = 23;

	int EXPRESSION__BEGIN_FILE = 0;

	int EXPRESSION__END_FILE = 1;

	int EXPRESSION__BEGIN_LINE = 2;

	int EXPRESSION__END_LINE = 3;

	int EXPRESSION__BEGIN_COLUMN = 4;

	int EXPRESSION__END_COLUMN = 5;

	int EXPRESSION__PARENT = 6;

	int EXPRESSION_FEATURE_COUNT = 7;

	int ASTERISK = 24;

	int ASTERISK__BEGIN_FILE = 0;

	int ASTERISK__END_FILE = 1;

	int ASTERISK__BEGIN_LINE = 2;

	int ASTERISK__END_LINE = 3;

	int ASTERISK__BEGIN_COLUMN = 4;

	int ASTERISK__END_COLUMN = 5;

	int ASTERISK__PARENT = 6;

	int ASTERISK_FEATURE_COUNT = 7;

	int REFERENCE = 25;

	int REFERENCE__BEGIN_FILE = 0;

	int REFERENCE__END_FILE = 1;

	int REFERENCE__BEGIN_LINE = 2;

	int REFERENCE__END_LINE = 3;

	int REFERENCE__BEGIN_COLUMN = 4;

	int REFERENCE__END_COLUMN = 5;

	int REFERENCE__PARENT = 6;

	int REFERENCE__DECLARATION = 7;

	int REFERENCE_FEATURE_COUNT = 8;

	int LITERAL = 26;

	int LITERAL__BEGIN_FILE = 0;

	int LITERAL__END_FILE = 1;

	int LITERAL__BEGIN_LINE = 2;

	int LITERAL__END_LINE = 3;

	int LITERAL__BEGIN_COLUMN = 4;

	int LITERAL__END_COLUMN = 5;

	int LITERAL__PARENT = 6;

	int LITERAL__VALUE = 7;

	int LITERAL__TYPE = 8;

	int LITERAL_FEATURE_COUNT = 9;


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
  int LABEL_ATTRIBUTE__LABEL_CONSTANTS = 8;
  int LABEL_ATTRIBUTE_FEATURE_COUNT = LABEL_ATTRIBUTE__LABEL_CONSTANTS + 1;

  int ATTRIBUTE_LIST_ATTRIBUTE = 58;

  int ATTRIBUTE_LIST_ATTRIBUTE__BEGIN_FILE = 0;

  int ATTRIBUTE_LIST_ATTRIBUTE__END_FILE = 1;

  int ATTRIBUTE_LIST_ATTRIBUTE__BEGIN_LINE = 2;

  int ATTRIBUTE_LIST_ATTRIBUTE__END_LINE = 3;

  int ATTRIBUTE_LIST_ATTRIBUTE__BEGIN_COLUMN = 4;

  int ATTRIBUTE_LIST_ATTRIBUTE__END_COLUMN = 5;

  int ATTRIBUTE_LIST_ATTRIBUTE__PARENT = 6;

  int ATTRIBUTE_LIST_ATTRIBUTE__TYPE = 7;

  int ATTRIBUTE_LIST_ATTRIBUTE__ATTRIBUTES = 8;

  int ATTRIBUTE_LIST_ATTRIBUTE_FEATURE_COUNT = ATTRIBUTE_LIST_ATTRIBUTE__ATTRIBUTES + 1;

  int VARIABLE_REFERENCING_ATTRIBUTE = 59;

  int VARIABLE_REFERENCING_ATTRIBUTE__BEGIN_FILE = 0;

  int VARIABLE_REFERENCING_ATTRIBUTE__END_FILE = 1;

  int VARIABLE_REFERENCING_ATTRIBUTE__BEGIN_LINE = 2;

  int VARIABLE_REFERENCING_ATTRIBUTE__END_LINE = 3;

  int VARIABLE_REFERENCING_ATTRIBUTE__BEGIN_COLUMN = 4;

  int VARIABLE_REFERENCING_ATTRIBUTE__END_COLUMN = 5;

  int VARIABLE_REFERENCING_ATTRIBUTE__PARENT = 6;

  int VARIABLE_REFERENCING_ATTRIBUTE__TYPE = 7;

  int VARIABLE_REFERENCING_ATTRIBUTE__VARIABLE = 8;

  int VARIABLE_REFERENCING_ATTRIBUTE_FEATURE_COUNT = VARIABLE_REFERENCING_ATTRIBUTE__VARIABLE + 1;

  int DEFINED_ATTRIBUTE = 60;

  int DEFINED_ATTRIBUTE__BEGIN_FILE = 0;

  int DEFINED_ATTRIBUTE__END_FILE = 1;

  int DEFINED_ATTRIBUTE__BEGIN_LINE = 2;

  int DEFINED_ATTRIBUTE__END_LINE = 3;

  int DEFINED_ATTRIBUTE__BEGIN_COLUMN = 4;

  int DEFINED_ATTRIBUTE__END_COLUMN = 5;

  int DEFINED_ATTRIBUTE__PARENT = 6;

  int DEFINED_ATTRIBUTE__TYPE = 7;

  int DEFINED_ATTRIBUTE__VARIABLE = 8;

  int DEFINED_ATTRIBUTE__POSITION = 9;

  int DEFINED_ATTRIBUTE_FEATURE_COUNT = DEFINED_ATTRIBUTE__POSITION + 1;

  int ISUB_DEFINED_ATTRIBUTE = 61;

  int ISUB_DEFINED_ATTRIBUTE__BEGIN_FILE = 0;

  int ISUB_DEFINED_ATTRIBUTE__END_FILE = 1;

  int ISUB_DEFINED_ATTRIBUTE__BEGIN_LINE = 2;

  int ISUB_DEFINED_ATTRIBUTE__END_LINE = 3;

  int ISUB_DEFINED_ATTRIBUTE__BEGIN_COLUMN = 4;

  int ISUB_DEFINED_ATTRIBUTE__END_COLUMN = 5;

  int ISUB_DEFINED_ATTRIBUTE__PARENT = 6;

  int ISUB_DEFINED_ATTRIBUTE__TYPE = 7;

  int ISUB_DEFINED_ATTRIBUTE__VARIABLE = 8;

  int ISUB_DEFINED_ATTRIBUTE__ISUB_EXPRESSION = 9;

  int ISUB_DEFINED_ATTRIBUTE_FEATURE_COUNT = ISUB_DEFINED_ATTRIBUTE__ISUB_EXPRESSION + 1;

  int INITIAL_ATTRIBUTE = 62;

  int INITIAL_ATTRIBUTE__BEGIN_FILE = 0;

  int INITIAL_ATTRIBUTE__END_FILE = 1;

  int INITIAL_ATTRIBUTE__BEGIN_LINE = 2;

  int INITIAL_ATTRIBUTE__END_LINE = 3;

  int INITIAL_ATTRIBUTE__BEGIN_COLUMN = 4;

  int INITIAL_ATTRIBUTE__END_COLUMN = 5;

  int INITIAL_ATTRIBUTE__PARENT = 6;

  int INITIAL_ATTRIBUTE__TYPE = 7;

  int INITIAL_ATTRIBUTE_FEATURE_COUNT = INITIAL_ATTRIBUTE__TYPE + 1;

  int INITIAL_VALUE_ATTRIBUTE = 63;

  int INITIAL_VALUE_ATTRIBUTE__BEGIN_FILE = 0;

  int INITIAL_VALUE_ATTRIBUTE__END_FILE = 1;

  int INITIAL_VALUE_ATTRIBUTE__BEGIN_LINE = 2;

  int INITIAL_VALUE_ATTRIBUTE__END_LINE = 3;

  int INITIAL_VALUE_ATTRIBUTE__BEGIN_COLUMN = 4;

  int INITIAL_VALUE_ATTRIBUTE__END_COLUMN = 5;

  int INITIAL_VALUE_ATTRIBUTE__PARENT = 6;

  int INITIAL_VALUE_ATTRIBUTE__TYPE = 7;

  int INITIAL_VALUE_ATTRIBUTE__ITEMS = 8;

  int INITIAL_VALUE_ATTRIBUTE_FEATURE_COUNT = INITIAL_VALUE_ATTRIBUTE__ITEMS + 1;

  int INITIAL_CALL_ATTRIBUTE = 64;

  int INITIAL_CALL_ATTRIBUTE__BEGIN_FILE = 0;

  int INITIAL_CALL_ATTRIBUTE__END_FILE = 1;

  int INITIAL_CALL_ATTRIBUTE__BEGIN_LINE = 2;

  int INITIAL_CALL_ATTRIBUTE__END_LINE = 3;

  int INITIAL_CALL_ATTRIBUTE__BEGIN_COLUMN = 4;

  int INITIAL_CALL_ATTRIBUTE__END_COLUMN = 5;

  int INITIAL_CALL_ATTRIBUTE__PARENT = 6;

  int INITIAL_CALL_ATTRIBUTE__TYPE = 7;

  int INITIAL_CALL_ATTRIBUTE__CALL_REF = 8;

  int INITIAL_CALL_ATTRIBUTE__ARGUMENTS = 9;

  int INITIAL_CALL_ATTRIBUTE_FEATURE_COUNT = INITIAL_CALL_ATTRIBUTE__ARGUMENTS + 1;

  int INITIAL_TO_ATTRIBUTE = 65;

  int INITIAL_TO_ATTRIBUTE__BEGIN_FILE = 0;

  int INITIAL_TO_ATTRIBUTE__END_FILE = 1;

  int INITIAL_TO_ATTRIBUTE__BEGIN_LINE = 2;

  int INITIAL_TO_ATTRIBUTE__END_LINE = 3;

  int INITIAL_TO_ATTRIBUTE__BEGIN_COLUMN = 4;

  int INITIAL_TO_ATTRIBUTE__END_COLUMN = 5;

  int INITIAL_TO_ATTRIBUTE__PARENT = 6;

  int INITIAL_TO_ATTRIBUTE__TYPE = 7;

  int INITIAL_TO_ATTRIBUTE__ATTRIBUTES = 8;

  int INITIAL_TO_ATTRIBUTE__ITEMS = 9;

  int INITIAL_TO_ATTRIBUTE_FEATURE_COUNT = INITIAL_TO_ATTRIBUTE__ITEMS + 1;

  int INITIAL_ITEM = 66;

  int INITIAL_ITEM__BEGIN_FILE = 0;

  int INITIAL_ITEM__END_FILE = 1;

  int INITIAL_ITEM__BEGIN_LINE = 2;

  int INITIAL_ITEM__END_LINE = 3;

  int INITIAL_ITEM__BEGIN_COLUMN = 4;

  int INITIAL_ITEM__END_COLUMN = 5;

  int INITIAL_ITEM__PARENT = 6;

  int INITIAL_ITEM__ITEM_CONTENT = 7;

  int INITIAL_ITEM_FEATURE_COUNT = INITIAL_ITEM__ITEM_CONTENT + 1;

  int ITERATION_SPECIFICATION = 69;

  int BASED_ATTRIBUTE = 70;

  int ENVIRONMENT_ATTRIBUTE = 71;

  int EXTERNAL_ATTRIBUTE = 72;

  int GENERIC_ATTRIBUTE = 73;

  int ENTRY_WHEN_REFERENCE = 74;

  int GENERIC_DESCRIPTOR = 75;

  int GENERIC_DESCRIPTOR_ANY = 76;

  int GENERIC_DESCRIPTOR_ATTRIBUTES = 77;

  int ENTRY_OTHERWISE_REFERENCE = 78;

  int OPTIONS_ATTRIBUTE = 79;

  int ENTRY_OPTION = 80;

  int LINKAGE_OPTION = 81;

  int NO_MAP_OPTION = 82;

  int VALUE_ATTRIBUTE = 83;

  int DATE_ATTRIBUTE = 84;

  int RESERVED_ATTRIBUTE = 85;

  int SUPPRESS_ATTRIBUTE = 86;

  int PROCEDURE_OPTION = 87;

  int ENTRY_STATEMENT = 88;

  int BEGIN_STATEMENT = 89;

  int BEGIN_OPTION = 90;

  int DO_STATEMENT = 91;

  int DO_TYPE = 92;

  int DO_TYPE1 = 93;

  int DO_TYPE2 = 94;

  int LOOP_CONDITION = 95;

  int DO_TYPE3 = 96;

  int DO_SPECIFICATION = 97;

  int REPETITION_CONDITION = 98;

  int BY_TO_CONDITION = 99;

  int UP_THRU_CONDITION = 100;

  int DOWN_THRU_CONDITION = 101;

  int REPEAT_CONDITION = 102;

  int DO_TYPE4 = 103;

  int IF_STATEMENT = 104;

  int ELSE_STATEMENT = 105;

  int SELECT_STATEMENT = 106;

  int WHEN_STATEMENT = 107;

  int OTHERWISE_STATEMENT = 108;

  int END_STATEMENT = 109;

  int ON_STATEMENT = 110;

  int ON_STATEMENT_SYSTEM_UNIT = 111;

  int ALLOCATE_STATEMENT = 112;

  int ALLOCATION = 113;

  int ALLOCATE_OPTIONS = 114;

  int CONTROLLED_ALLOCATE_OPTIONS = 115;

  int BASED_ALLOCATE_OPTIONS = 116;

  int ASSERT_STATEMENT = 117;

  int ASSERT_TYPE = 118;

  int ASSERT_FALSE_TYPE = 119;

  int ASSERT_TRUE_TYPE = 120;

  int ASSERT_UNREACHABLE_TYPE = 121;

  int ASSERT_COMPARE_TYPE = 122;

  int ASSIGNMENT_STATEMENT = 123;

  int ASSIGN_BY_CLAUSE = 124;

  int ASSIGN_BY_NAME = 125;

  int ASSIGN_BY_DIMACROSS = 126;

  int ATTACH_STATEMENT = 127;

  int CALL_STATEMENT = 128;

  int CANCEL_THREAD_STATEMENT = 129;

  int FILE_CLAUSE = 130;

  int FILE_REFERENCE_CLAUSE = 131;

  int ALL_FILES_CLAUSE = 132;

  int CLOSE_STATEMENT = 133;

  int FLUSH_STATEMENT = 134;

  int OPEN_STATEMENT = 135;

  int OPEN_OPTIONS_GROUP = 136;

  int DECLARE_STATEMENT = 137;

  int DECLARE_PART = 139;

  int DECLARE_PART_ITEM = 140;

  int PLI_NAME = 141;

  int FACTORED_DECLARE_PART_ITEM = 142;

  int DEFINE_ALIAS_STATEMENT = 143;

  int DEFINE_ORDINAL_STATEMENT = 144;

  int ORDINAL_VALUE = 145;

  int DEFINE_STRUCTURE_STATEMENT = 146;

  int STRUCTURE_PART = 147;

  int STRUCTURE_PART_ITEM = 148;

  int FACTORED_STRUCTURE_PART_ITEM = 149;

  int DEFAULT_STATEMENT = 150;

  int DEFAULT_CLAUSE = 151;

  int DEFAULT_DESCRIPTORS_CLAUSE = 152;

  int DEFAULT_RANGE_CLAUSE = 153;

  int FACTORED_DEFAULT_CLAUSE = 154;

  int DEFAULT_VALUE_ATTRIBUTE = 155;

  int VALUE_ATTRIBUTE_LIST = 156;

  int RANGE = 157;

  int RANGE_PREFIX = 158;

  int RANGE_START_END = 159;

  int DELAY_STATEMENT = 160;

  int DELETE_STATEMENT = 161;

  int DETACH_STATEMENT = 162;

  int DISPLAY_STATEMENT = 163;

  int EXIT_STATEMENT = 164;

  int FETCH_STATEMENT = 165;

  int FETCH_PART = 166;

  int RELEASE_STATEMENT = 167;

  int RELEASE_ENTRY_STATEMENT = 168;

  int RELEASE_ALL_STATEMENT = 169;

  int FORMAT_STATEMENT = 170;

  int FORMAT_ITEM = 171;

  int FIELD_WIDTH_FORMAT_ITEM = 172;

  int CFORMAT_ITEM = 173;

  int COLUMN_FORMAT_ITEM = 174;

  int EFORMAT_ITEM = 175;

  int FFORMAT_ITEM = 176;

  int LINE_FORMAT_ITEM = 177;

  int PFORMAT_ITEM = 178;

  int RFORMAT_ITEM = 179;

  int SKIP_FORMAT_ITEM = 180;

  int FORMAT_LIST_FORMAT_ITEM = 181;

  int FREE_STATEMENT = 182;

  int FREE_OPTION = 183;

  int FREE_BASED_OPTION = 184;

  int GET_STATEMENT = 185;

  int GET_STRING_STATEMENT = 186;

  int GET_FILE_STATEMENT = 187;

  int PUT_STATEMENT = 188;

  int PUT_STRING_STATEMENT = 189;

  int PUT_FILE_STATEMENT = 190;

  int STREAM_FILE_OPTION = 191;

  int STREAM_COPY_OPTION = 192;

  int STREAM_CONTROL_OPTION = 193;

  int STREAM_SKIP_OPTION = 194;

  int STREAM_LINE_OPTION = 195;

  int STREAM_PAGE_OPTION = 196;

  int DATA_LIST_ITEM = 197;

  int EXPRESSION_DATA_LIST_ITEM = 198;

  int DO_TYPE3_DATA_LIST_ITEM = 199;

  int DATA_SPECIFICATION = 200;

  int DATA_DATA_SPECIFICATION = 201;

  int LIST_DATA_SPECIFICATION = 202;

  int EDIT_DATA_SPECIFICATION = 203;

  int DATA_LIST_FORMAT_LIST_SPECIFICATIONS = 204;

  int GO_TO_STATEMENT = 205;

  int ITERATE_STATEMENT = 206;

  int LEAVE_STATEMENT = 207;

  int LOCATE_STATEMENT = 208;

  int NULL_STATEMENT = 209;

  int READ_STATEMENT = 210;

  int DATA_TRANSMISSION_OPTION = 211;

  int INTO_KEY_OPTION = 212;

  int SET_KEY_OPTION = 213;

  int WRITE_KEY_OPTION = 214;

  int FROM_OPTION = 215;

  int IGNORE_OPTION = 216;

  int INTO_OPTION = 217;

  int KEY_OPTION = 218;

  int KEY_TO_OPTION = 219;

  int KEY_FROM_OPTION = 220;

  int SET_OPTION = 221;

  int WRITE_STATEMENT = 222;

  int REWRITE_STATEMENT = 223;

  int REVERT_STATEMENT = 224;

  int SIGNAL_STATEMENT = 225;

  int RESIGNAL_STATEMENT = 226;

  int RETURN_STATEMENT = 227;

  int STOP_STATEMENT = 228;

  int WAIT_STATEMENT = 229;

  int IMPLICIT_BUILTIN_DECLARATION = 230;

  int IMPLICIT_DECLARATION = 231;

  int SIMPLE_REFERENCE = 232;

  int DOT_QUALIFIED_REFERENCE = 233;

  int LOCATOR_QUALIFIED_REFERENCE = 234;

  int HANDLE_QUALIFIED_REFERENCE = 235;

  int UNARY_EXPRESSION = 236;

  int PARENTHESIZED_EXPRESSION = 237;

  int BINARY_EXPRESSION = 238;

  int EXPONENTIATION_EXPRESSION = 239;

  int MULTIPLICATION_EXPRESSION = 240;

  int DIVISION_EXPRESSION = 241;

  int ADDITION_EXPRESSION = 242;

  int SUBTRACTION_EXPRESSION = 243;

  int CONCATENATION_EXPRESSION = 244;

  int LESS_THAN_EXPRESSION = 245;

  int NOT_LESS_THAN_EXPRESSION = 246;

  int LESS_THAN_OR_EQUAL_EXPRESSION = 247;

  int EQUALS_EXPRESSION = 248;

  int NOT_EQUALS_EXPRESSION = 249;

  int LESS_THAN_OR_GREATER_THAN_EXPRESSION = 250;

  int GREATER_THAN_OR_EQUAL_EXPRESSION = 251;

  int GREATER_THAN_EXPRESSION = 252;

  int NOT_GREATER_THAN_EXPRESSION = 253;

  int AND_EXPRESSION = 254;

  int XOR_EXPRESSION = 255;

  int OR_EXPRESSION = 256;

  int PREFIX_OPERATOR = 257;

  int INFIX_OPERATOR = 258;

  int MACRO_PROCEDURE_STATEMENT = 259;

  int MACRO_ACTIVATE_STATEMENT = 260;

  int ACTIVATE_PART = 261;

  int MACRO_RETURN_STATEMENT = 262;

  int MACRO_ANSWER_STATEMENT = 263;

  int ANSWER_CONTROL_OPTION = 264;

  int COLUMN_ANSWER_OPTION = 265;

  int PAGE_ANSWER_OPTION = 266;

  int MARGIN_ANSWER_OPTION = 267;

  int SKIP_ANSWER_OPTION = 268;

  int MACRO_CALL_STATEMENT = 269;

  int MACRO_ASSIGNMENT_STATEMENT = 270;

  int MACRO_DEACTIVATE_STATEMENT = 271;

  int MACRO_DECLARE_STATEMENT = 272;

  int MACRO_DECLARE_PART = 273;

  int MACRO_DECLARE_PART_ITEM = 274;

  int MACRO_FACTORED_DECLARE_PART_ITEM = 275;

  int MACRO_DO_STATEMENT = 276;

  int MACRO_DO_TYPE_SKIP = 277;

  int MACRO_END_STATEMENT = 278;

  int MACRO_GO_TO_STATEMENT = 279;

  int MACRO_IF_STATEMENT = 280;

  int MACRO_ELSE_STATEMENT = 281;

  int MACRO_ITERATE_STATEMENT = 282;

  int MACRO_LEAVE_STATEMENT = 283;

  int MACRO_NULL_STATEMENT = 284;

  int MACRO_SELECT_STATEMENT = 285;

  int MACRO_WHEN_STATEMENT = 286;

  int MACRO_OTHERWISE_STATEMENT = 287;

  int MACRO_REPLACE_STATEMENT = 288;

  int MACRO_INCLUDE_STATEMENT = 289;

  int INCLUDABLE = 290;

  int MEMBER_INCLUDABLE = 291;

  int DD_NAME_INCLUDABLE = 292;

  int ABSOLUTE_INCLUDABLE = 293;

  int MACRO_XINCLUDE_STATEMENT = 294;

  int MACRO_INSCAN_STATEMENT = 295;

  int MACRO_XINSCAN_STATEMENT = 296;

  int MACRO_NOTE_STATEMENT = 297;

  int LINE_DIRECTIVE = 298;

  int NO_PRINT_DIRECTIVE = 299;

  int PAGE_DIRECTIVE = 300;

  int POP_DIRECTIVE = 301;

  int PRINT_DIRECTIVE = 302;

  int PUSH_DIRECTIVE = 303;

  int SKIP_DIRECTIVE = 304;

  int EXEC_STATEMENT = 305;

  int EXEC_CICS_STATEMENT = 306;

  int EXEC_DLI_STATEMENT = 307;

  int EXEC_SQL_STATEMENT = 308;

  int MACRO_REFERENCE_STATEMENT = 309;

  int REINIT_STATEMENT = 310;

  int JSON_NAME_ATTRIBUTE = 311;

  int FORCE_ATTRIBUTE = 312;

  int QUALIFY_STATEMENT = 313;

  int QUALIFY_BLOCK = 314;

  int XDEFINE_ALIAS_STATEMENT = 315;

  int XDEFINE_ORDINAL_STATEMENT = 316;

  int XDEFINE_STRUCTURE_STATEMENT = 317;

  int EXPRESSION_LIST_ATTRIBUTE = 318;

  int XML_NAME_ATTRIBUTE = 319;

  int INITACROSS_ATTRIBUTE = 67;

  int INITACROSS_ATTRIBUTE__BEGIN_FILE = 0;

  int INITACROSS_ATTRIBUTE__END_FILE = 1;

  int INITACROSS_ATTRIBUTE__BEGIN_LINE = 2;

  int INITACROSS_ATTRIBUTE__END_LINE = 3;

  int INITACROSS_ATTRIBUTE__BEGIN_COLUMN = 4;

  int INITACROSS_ATTRIBUTE__END_COLUMN = 5;

  int INITACROSS_ATTRIBUTE__PARENT = 6;

  int INITACROSS_ATTRIBUTE__TYPE = 7;

  int INITACROSS_ATTRIBUTE__ITEM_LIST = 8;

  int INITACROSS_ATTRIBUTE_FEATURE_COUNT = INITACROSS_ATTRIBUTE__ITEM_LIST + 1;

  int INITIAL_ITEM_LIST = 68;
	public int ALL_FILES_CLAUSE_FEATURE_COUNT = 7;
	public int CLOSE_STATEMENT__CONDITION_PREFIXES = 0;
	public int CLOSE_STATEMENT__LABEL_PREFIX = 1;
	public int CLOSE_STATEMENT__BEGIN_FILE = 2;
	public int CLOSE_STATEMENT__END_FILE = 3;
	public int CLOSE_STATEMENT__BEGIN_LINE = 4;
	public int CLOSE_STATEMENT__END_LINE = 5;
	public int CLOSE_STATEMENT__BEGIN_COLUMN = 6;
	public int CLOSE_STATEMENT__END_COLUMN = 7;
	public int CLOSE_STATEMENT__PARENT = 8;
	public int CLOSE_STATEMENT__FILE_CLAUSES = 9;
	public int CLOSE_STATEMENT_FEATURE_COUNT = 10;
	public int FLUSH_STATEMENT__CONDITION_PREFIXES = 0;
	public int FLUSH_STATEMENT__LABEL_PREFIX = 1;
	public int FLUSH_STATEMENT__BEGIN_FILE = 2;
	public int FLUSH_STATEMENT__END_FILE = 3;
	public int FLUSH_STATEMENT__BEGIN_LINE = 4;
	public int FLUSH_STATEMENT__END_LINE = 5;
	public int FLUSH_STATEMENT__BEGIN_COLUMN = 6;
	public int FLUSH_STATEMENT__END_COLUMN = 7;
	public int FLUSH_STATEMENT__PARENT = 8;
	public int FLUSH_STATEMENT__FILE_CLAUSE = 9;
	public int FLUSH_STATEMENT_FEATURE_COUNT = 10;
	public int OPEN_STATEMENT__CONDITION_PREFIXES = 0;
	public int OPEN_STATEMENT__LABEL_PREFIX = 1;
	public int OPEN_STATEMENT__BEGIN_FILE = 2;
	public int OPEN_STATEMENT__END_FILE = 3;
	public int OPEN_STATEMENT__BEGIN_LINE = 4;
	public int OPEN_STATEMENT__END_LINE = 5;
	public int OPEN_STATEMENT__BEGIN_COLUMN = 6;
	public int OPEN_STATEMENT__END_COLUMN = 7;
	public int OPEN_STATEMENT__PARENT = 8;
	public int OPEN_STATEMENT__OPEN_GROUPS = 9;
	public int OPEN_STATEMENT_FEATURE_COUNT = 10;
	public int OPEN_OPTIONS_GROUP__BEGIN_FILE = 0;
	public int OPEN_OPTIONS_GROUP__END_FILE = 1;
	public int OPEN_OPTIONS_GROUP__BEGIN_LINE = 2;
	public int OPEN_OPTIONS_GROUP__END_LINE = 3;
	public int OPEN_OPTIONS_GROUP__BEGIN_COLUMN = 4;
	public int OPEN_OPTIONS_GROUP__END_COLUMN = 5;
	public int OPEN_OPTIONS_GROUP__PARENT = 6;
	public int OPEN_OPTIONS_GROUP__FILE_REFERENCE = 7;
	public int OPEN_OPTIONS_GROUP__ATTRIBUTES = 8;
	public int OPEN_OPTIONS_GROUP__TITLE = 9;
	public int OPEN_OPTIONS_GROUP__LINE_SIZE = 10;
	public int OPEN_OPTIONS_GROUP__PAGE_SIZE = 11;
	public int OPEN_OPTIONS_GROUP_FEATURE_COUNT = 12;
	public int DECLARE_STATEMENT__BEGIN_FILE = 0;
	public int DECLARE_STATEMENT__END_FILE = 1;
	public int DECLARE_STATEMENT__BEGIN_LINE = 2;
	public int DECLARE_STATEMENT__END_LINE = 3;
	public int DECLARE_STATEMENT__BEGIN_COLUMN = 4;
	public int DECLARE_STATEMENT__END_COLUMN = 5;
	public int DECLARE_STATEMENT__PARENT = 6;
	public int DECLARE_STATEMENT__PARTS = 7;
	public int DECLARE_STATEMENT_FEATURE_COUNT = 8;
	public int XDECLARE_STATEMENT = 138;
	public int XDECLARE_STATEMENT__BEGIN_FILE = 0;
	public int XDECLARE_STATEMENT__END_FILE = 1;
	public int XDECLARE_STATEMENT__BEGIN_LINE = 2;
	public int XDECLARE_STATEMENT__END_LINE = 3;
	public int XDECLARE_STATEMENT__BEGIN_COLUMN = 4;
	public int XDECLARE_STATEMENT__END_COLUMN = 5;
	public int XDECLARE_STATEMENT__PARENT = 6;
	public int XDECLARE_STATEMENT__PARTS = 7;
	public int XDECLARE_STATEMENT_FEATURE_COUNT = 8;
	public int DECLARE_PART__BEGIN_FILE = 0;
	public int DECLARE_PART__END_FILE = 1;
	public int DECLARE_PART__BEGIN_LINE = 2;
	public int DECLARE_PART__END_LINE = 3;
	public int DECLARE_PART__BEGIN_COLUMN = 4;
	public int DECLARE_PART__END_COLUMN = 5;
	public int DECLARE_PART__PARENT = 6;
	public int DECLARE_PART__LEVEL = 7;
	public int DECLARE_PART__ITEM = 8;
	public int DECLARE_PART__BOUNDS = 9;
	public int DECLARE_PART__ATTRIBUTES = 10;
	public int DECLARE_PART_FEATURE_COUNT = 11;
	public int DECLARE_PART_ITEM__BEGIN_FILE = 0;
	public int DECLARE_PART_ITEM__END_FILE = 1;
	public int DECLARE_PART_ITEM__BEGIN_LINE = 2;
	public int DECLARE_PART_ITEM__END_LINE = 3;
	public int DECLARE_PART_ITEM__BEGIN_COLUMN = 4;
	public int DECLARE_PART_ITEM__END_COLUMN = 5;
	public int DECLARE_PART_ITEM__PARENT = 6;
	public int DECLARE_PART_ITEM_FEATURE_COUNT = 7;
	public int PLI_NAME__BEGIN_FILE = 0;
	public int PLI_NAME__END_FILE = 1;
	public int PLI_NAME__BEGIN_LINE = 2;
	public int PLI_NAME__END_LINE = 3;
	public int PLI_NAME__BEGIN_COLUMN = 4;
	public int PLI_NAME__END_COLUMN = 5;
	public int PLI_NAME__PARENT = 6;
	public int PLI_NAME__NAME = 7;
	public int PLI_NAME_FEATURE_COUNT = 8;
	public int FACTORED_DECLARE_PART_ITEM__BEGIN_FILE = 0;
	public int FACTORED_DECLARE_PART_ITEM__END_FILE = 1;
	public int FACTORED_DECLARE_PART_ITEM__BEGIN_LINE = 2;
	public int FACTORED_DECLARE_PART_ITEM__END_LINE = 3;
	public int FACTORED_DECLARE_PART_ITEM__BEGIN_COLUMN = 4;
	public int FACTORED_DECLARE_PART_ITEM__END_COLUMN = 5;
	public int FACTORED_DECLARE_PART_ITEM__PARENT = 6;
	public int FACTORED_DECLARE_PART_ITEM__PARTS = 7;
	public int FACTORED_DECLARE_PART_ITEM_FEATURE_COUNT = 8;
	public int DEFINE_ALIAS_STATEMENT__BEGIN_FILE = 0;
	public int DEFINE_ALIAS_STATEMENT__END_FILE = 1;
	public int DEFINE_ALIAS_STATEMENT__BEGIN_LINE = 2;
	public int DEFINE_ALIAS_STATEMENT__END_LINE = 3;
	public int DEFINE_ALIAS_STATEMENT__BEGIN_COLUMN = 4;
	public int DEFINE_ALIAS_STATEMENT__END_COLUMN = 5;
	public int DEFINE_ALIAS_STATEMENT__PARENT = 6;
	public int DEFINE_ALIAS_STATEMENT__NAME = 7;
	public int DEFINE_ALIAS_STATEMENT__ATTRIBUTES = 8;
	public int DEFINE_ALIAS_STATEMENT_FEATURE_COUNT = 9;
	public int DEFINE_ORDINAL_STATEMENT__BEGIN_FILE = 0;
	public int DEFINE_ORDINAL_STATEMENT__END_FILE = 1;
	public int DEFINE_ORDINAL_STATEMENT__BEGIN_LINE = 2;
	public int DEFINE_ORDINAL_STATEMENT__END_LINE = 3;
	public int DEFINE_ORDINAL_STATEMENT__BEGIN_COLUMN = 4;
	public int DEFINE_ORDINAL_STATEMENT__END_COLUMN = 5;
	public int DEFINE_ORDINAL_STATEMENT__PARENT = 6;
	public int DEFINE_ORDINAL_STATEMENT__NAME = 7;
	public int DEFINE_ORDINAL_STATEMENT__VALUES = 8;
	public int DEFINE_ORDINAL_STATEMENT__PRECISION_ATTRIBUTE = 9;
	public int DEFINE_ORDINAL_STATEMENT__SIGN_ATTRIBUTE = 10;
	public int DEFINE_ORDINAL_STATEMENT_FEATURE_COUNT = 11;
	public int ORDINAL_VALUE__BEGIN_FILE = 0;
	public int ORDINAL_VALUE__END_FILE = 1;
	public int ORDINAL_VALUE__BEGIN_LINE = 2;
	public int ORDINAL_VALUE__END_LINE = 3;
	public int ORDINAL_VALUE__BEGIN_COLUMN = 4;
	public int ORDINAL_VALUE__END_COLUMN = 5;
	public int ORDINAL_VALUE__PARENT = 6;
	public int ORDINAL_VALUE__MEMBER_NAME = 7;
	public int ORDINAL_VALUE__VALUE = 8;
	public int ORDINAL_VALUE_FEATURE_COUNT = 9;
	public int DEFINE_STRUCTURE_STATEMENT__BEGIN_FILE = 0;
	public int DEFINE_STRUCTURE_STATEMENT__END_FILE = 1;
	public int DEFINE_STRUCTURE_STATEMENT__BEGIN_LINE = 2;
	public int DEFINE_STRUCTURE_STATEMENT__END_LINE = 3;
	public int DEFINE_STRUCTURE_STATEMENT__BEGIN_COLUMN = 4;
	public int DEFINE_STRUCTURE_STATEMENT__END_COLUMN = 5;
	public int DEFINE_STRUCTURE_STATEMENT__PARENT = 6;
	public int DEFINE_STRUCTURE_STATEMENT__STRUCTURE_PARTS = 7;
	public int DEFINE_STRUCTURE_STATEMENT_FEATURE_COUNT = 8;
	public int STRUCTURE_PART__BEGIN_FILE = 0;
	public int STRUCTURE_PART__END_FILE = 1;
	public int STRUCTURE_PART__BEGIN_LINE = 2;
	public int STRUCTURE_PART__END_LINE = 3;
	public int STRUCTURE_PART__BEGIN_COLUMN = 4;
	public int STRUCTURE_PART__END_COLUMN = 5;
	public int STRUCTURE_PART__PARENT = 6;
	public int STRUCTURE_PART__LEVEL = 7;
	public int STRUCTURE_PART__STRUCTURE_PART_ITEM = 8;
	public int STRUCTURE_PART__BOUNDS = 9;
	public int STRUCTURE_PART__ATTRIBUTES = 10;
	public int STRUCTURE_PART_FEATURE_COUNT = 11;
	public int STRUCTURE_PART_ITEM__BEGIN_FILE = 0;
	public int STRUCTURE_PART_ITEM__END_FILE = 1;
	public int STRUCTURE_PART_ITEM__BEGIN_LINE = 2;
	public int STRUCTURE_PART_ITEM__END_LINE = 3;
	public int STRUCTURE_PART_ITEM__BEGIN_COLUMN = 4;
	public int STRUCTURE_PART_ITEM__END_COLUMN = 5;
	public int STRUCTURE_PART_ITEM__PARENT = 6;
	public int STRUCTURE_PART_ITEM_FEATURE_COUNT = 7;
	public int FACTORED_STRUCTURE_PART_ITEM__BEGIN_FILE = 0;
	public int FACTORED_STRUCTURE_PART_ITEM__END_FILE = 1;
	public int FACTORED_STRUCTURE_PART_ITEM__BEGIN_LINE = 2;
	public int FACTORED_STRUCTURE_PART_ITEM__END_LINE = 3;
	public int FACTORED_STRUCTURE_PART_ITEM__BEGIN_COLUMN = 4;
	public int FACTORED_STRUCTURE_PART_ITEM__END_COLUMN = 5;
	public int FACTORED_STRUCTURE_PART_ITEM__PARENT = 6;
	public int FACTORED_STRUCTURE_PART_ITEM__PARTS = 7;
	public int FACTORED_STRUCTURE_PART_ITEM_FEATURE_COUNT = 8;
	public int DEFAULT_STATEMENT__BEGIN_FILE = 0;
	public int DEFAULT_STATEMENT__END_FILE = 1;
	public int DEFAULT_STATEMENT__BEGIN_LINE = 2;
	public int DEFAULT_STATEMENT__END_LINE = 3;
	public int DEFAULT_STATEMENT__BEGIN_COLUMN = 4;
	public int DEFAULT_STATEMENT__END_COLUMN = 5;
	public int DEFAULT_STATEMENT__PARENT = 6;
	public int DEFAULT_STATEMENT__CLAUSES = 7;
	public int DEFAULT_STATEMENT_FEATURE_COUNT = 8;
	public int DEFAULT_CLAUSE__BEGIN_FILE = 0;
	public int DEFAULT_CLAUSE__END_FILE = 1;
	public int DEFAULT_CLAUSE__BEGIN_LINE = 2;
	public int DEFAULT_CLAUSE__END_LINE = 3;
	public int DEFAULT_CLAUSE__BEGIN_COLUMN = 4;
	public int DEFAULT_CLAUSE__END_COLUMN = 5;
	public int DEFAULT_CLAUSE__PARENT = 6;
	public int DEFAULT_CLAUSE__BOUNDS = 7;
	public int DEFAULT_CLAUSE__ATTRIBUTES = 8;
	public int DEFAULT_CLAUSE_FEATURE_COUNT = 9;
	public int DEFAULT_DESCRIPTORS_CLAUSE__BEGIN_FILE = 0;
	public int DEFAULT_DESCRIPTORS_CLAUSE__END_FILE = 1;
	public int DEFAULT_DESCRIPTORS_CLAUSE__BEGIN_LINE = 2;
	public int DEFAULT_DESCRIPTORS_CLAUSE__END_LINE = 3;
	public int DEFAULT_DESCRIPTORS_CLAUSE__BEGIN_COLUMN = 4;
	public int DEFAULT_DESCRIPTORS_CLAUSE__END_COLUMN = 5;
	public int DEFAULT_DESCRIPTORS_CLAUSE__PARENT = 6;
	public int DEFAULT_DESCRIPTORS_CLAUSE__BOUNDS = 7;
	public int DEFAULT_DESCRIPTORS_CLAUSE__ATTRIBUTES = 8;
	public int DEFAULT_DESCRIPTORS_CLAUSE_FEATURE_COUNT = 9;
	public int DEFAULT_RANGE_CLAUSE__BEGIN_FILE = 0;
	public int DEFAULT_RANGE_CLAUSE__END_FILE = 1;
	public int DEFAULT_RANGE_CLAUSE__BEGIN_LINE = 2;
	public int DEFAULT_RANGE_CLAUSE__END_LINE = 3;
	public int DEFAULT_RANGE_CLAUSE__BEGIN_COLUMN = 4;
	public int DEFAULT_RANGE_CLAUSE__END_COLUMN = 5;
	public int DEFAULT_RANGE_CLAUSE__PARENT = 6;
	public int DEFAULT_RANGE_CLAUSE__BOUNDS = 7;
	public int DEFAULT_RANGE_CLAUSE__ATTRIBUTES = 8;
	public int DEFAULT_RANGE_CLAUSE__RANGES = 9;
	public int DEFAULT_RANGE_CLAUSE_FEATURE_COUNT = 10;
	public int FACTORED_DEFAULT_CLAUSE__BEGIN_FILE = 0;
	public int FACTORED_DEFAULT_CLAUSE__END_FILE = 1;
	public int FACTORED_DEFAULT_CLAUSE__BEGIN_LINE = 2;
	public int FACTORED_DEFAULT_CLAUSE__END_LINE = 3;
	public int FACTORED_DEFAULT_CLAUSE__BEGIN_COLUMN = 4;
	public int FACTORED_DEFAULT_CLAUSE__END_COLUMN = 5;
	public int FACTORED_DEFAULT_CLAUSE__PARENT = 6;
	public int FACTORED_DEFAULT_CLAUSE__BOUNDS = 7;
	public int FACTORED_DEFAULT_CLAUSE__ATTRIBUTES = 8;
	public int FACTORED_DEFAULT_CLAUSE__FACTORED_CLAUSES = 9;
	public int FACTORED_DEFAULT_CLAUSE_FEATURE_COUNT = 10;
	public int DEFAULT_VALUE_ATTRIBUTE__BEGIN_FILE = 0;
	public int DEFAULT_VALUE_ATTRIBUTE__END_FILE = 1;
	public int DEFAULT_VALUE_ATTRIBUTE__BEGIN_LINE = 2;
	public int DEFAULT_VALUE_ATTRIBUTE__END_LINE = 3;
	public int DEFAULT_VALUE_ATTRIBUTE__BEGIN_COLUMN = 4;
	public int DEFAULT_VALUE_ATTRIBUTE__END_COLUMN = 5;
	public int DEFAULT_VALUE_ATTRIBUTE__PARENT = 6;
	public int DEFAULT_VALUE_ATTRIBUTE__TYPE = 7;
	public int DEFAULT_VALUE_ATTRIBUTE__ATTRIBUTE_LISTS = 8;
	public int DEFAULT_VALUE_ATTRIBUTE_FEATURE_COUNT = 9;
	public int VALUE_ATTRIBUTE_LIST__BEGIN_FILE = 0;
	public int VALUE_ATTRIBUTE_LIST__END_FILE = 1;
	public int VALUE_ATTRIBUTE_LIST__BEGIN_LINE = 2;
	public int VALUE_ATTRIBUTE_LIST__END_LINE = 3;
	public int VALUE_ATTRIBUTE_LIST__BEGIN_COLUMN = 4;
	public int VALUE_ATTRIBUTE_LIST__END_COLUMN = 5;
	public int VALUE_ATTRIBUTE_LIST__PARENT = 6;
	public int VALUE_ATTRIBUTE_LIST__ATTRIBUTES = 7;
	public int VALUE_ATTRIBUTE_LIST_FEATURE_COUNT = 8;
	public int RANGE__BEGIN_FILE = 0;
	public int RANGE__END_FILE = 1;
	public int RANGE__BEGIN_LINE = 2;
	public int RANGE__END_LINE = 3;
	public int RANGE__BEGIN_COLUMN = 4;
	public int RANGE__END_COLUMN = 5;
	public int RANGE__PARENT = 6;
	public int RANGE_FEATURE_COUNT = 7;
	public int RANGE_PREFIX__BEGIN_FILE = 0;
	public int RANGE_PREFIX__END_FILE = 1;
	public int RANGE_PREFIX__BEGIN_LINE = 2;
	public int RANGE_PREFIX__END_LINE = 3;
	public int RANGE_PREFIX__BEGIN_COLUMN = 4;
	public int RANGE_PREFIX__END_COLUMN = 5;
	public int RANGE_PREFIX__PARENT = 6;
	public int RANGE_PREFIX__RANGE_PREFIX = 7;
	public int RANGE_PREFIX_FEATURE_COUNT = 8;
	public int RANGE_START_END__BEGIN_FILE = 0;
	public int RANGE_START_END__END_FILE = 1;
	public int RANGE_START_END__BEGIN_LINE = 2;
	public int RANGE_START_END__END_LINE = 3;
	public int RANGE_START_END__BEGIN_COLUMN = 4;
	public int RANGE_START_END__END_COLUMN = 5;
	public int RANGE_START_END__PARENT = 6;
	public int RANGE_START_END__RANGE_START = 7;
	public int RANGE_START_END__RANGE_END = 8;
	public int RANGE_START_END_FEATURE_COUNT = 9;
	public int DELAY_STATEMENT__CONDITION_PREFIXES = 0;
	public int DELAY_STATEMENT__LABEL_PREFIX = 1;
	public int DELAY_STATEMENT__BEGIN_FILE = 2;
	public int DELAY_STATEMENT__END_FILE = 3;
	public int DELAY_STATEMENT__BEGIN_LINE = 4;
	public int DELAY_STATEMENT__END_LINE = 5;
	public int DELAY_STATEMENT__BEGIN_COLUMN = 6;
	public int DELAY_STATEMENT__END_COLUMN = 7;
	public int DELAY_STATEMENT__PARENT = 8;
	public int DELAY_STATEMENT__EXPRESSION = 9;
	public int DELAY_STATEMENT_FEATURE_COUNT = 10;
	public int DELETE_STATEMENT__CONDITION_PREFIXES = 0;
	public int DELETE_STATEMENT__LABEL_PREFIX = 1;
	public int DELETE_STATEMENT__BEGIN_FILE = 2;
	public int DELETE_STATEMENT__END_FILE = 3;
	public int DELETE_STATEMENT__BEGIN_LINE = 4;
	public int DELETE_STATEMENT__END_LINE = 5;
	public int DELETE_STATEMENT__BEGIN_COLUMN = 6;
	public int DELETE_STATEMENT__END_COLUMN = 7;
	public int DELETE_STATEMENT__PARENT = 8;
	public int DELETE_STATEMENT__FILE_REFERENCE = 9;
	public int DELETE_STATEMENT__KEY = 10;
	public int DELETE_STATEMENT_FEATURE_COUNT = 11;
	public int DETACH_STATEMENT__CONDITION_PREFIXES = 0;
	public int DETACH_STATEMENT__LABEL_PREFIX = 1;
	public int DETACH_STATEMENT__BEGIN_FILE = 2;
	public int DETACH_STATEMENT__END_FILE = 3;
	public int DETACH_STATEMENT__BEGIN_LINE = 4;
	public int DETACH_STATEMENT__END_LINE = 5;
	public int DETACH_STATEMENT__BEGIN_COLUMN = 6;
	public int DETACH_STATEMENT__END_COLUMN = 7;
	public int DETACH_STATEMENT__PARENT = 8;
	public int DETACH_STATEMENT__THREAD = 9;
	public int DETACH_STATEMENT_FEATURE_COUNT = 10;
	public int DISPLAY_STATEMENT__CONDITION_PREFIXES = 0;

	public static final int DISPLAY_STATEMENT__LABEL_PREFIX = 1;

	public static final int DISPLAY_STATEMENT__BEGIN_FILE = 2;

	public static final int DISPLAY_STATEMENT__END_FILE = 3;

	public static final int DISPLAY_STATEMENT__BEGIN_LINE = 4;

	public static final int DISPLAY_STATEMENT__END_LINE = 5;

	public static final int DISPLAY_STATEMENT__BEGIN_COLUMN = 6;

	public static final int DISPLAY_STATEMENT__END_COLUMN = 7;

	public static final int DISPLAY_STATEMENT__PARENT = 8;

	public static final int DISPLAY_STATEMENT__EXPRESSION = 9;

	public static final int DISPLAY_STATEMENT__REPLY = 10;

	public static final int DISPLAY_STATEMENT__ROUTCDE = 11;

	public static final int DISPLAY_STATEMENT__DESC = 12;

	public static final int DISPLAY_STATEMENT_FEATURE_COUNT = 13;

	public static final int EXIT_STATEMENT__CONDITION_PREFIXES = 0;

	/**
	 * The feature id for the '<em><b>Label Prefix</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EXIT_STATEMENT__LABEL_PREFIX = 1;

	public static final int EXIT_STATEMENT__BEGIN_FILE = 2;

	public static final int EXIT_STATEMENT__END_FILE = 3;

	/**
	 * The feature id for the '<em><b>Begin Line</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EXIT_STATEMENT__BEGIN_LINE = 4;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EXIT_STATEMENT__END_LINE = 5;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EXIT_STATEMENT__BEGIN_COLUMN = 6;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EXIT_STATEMENT__END_COLUMN = 7;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EXIT_STATEMENT__PARENT = 8;

	/**
	 * The number of structural features of the '<em>Exit Statement</em>' class.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EXIT_STATEMENT_FEATURE_COUNT = 9;


	public static final int FETCH_STATEMENT__CONDITION_PREFIXES = 0;

	/**
	 * The feature id for the '<em><b>Label Prefix</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FETCH_STATEMENT__LABEL_PREFIX = 1;

	public static final int FETCH_STATEMENT__BEGIN_FILE = 2;

	public static final int FETCH_STATEMENT__END_FILE = 3;

	/**
	 * The feature id for the '<em><b>Begin Line</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FETCH_STATEMENT__BEGIN_LINE = 4;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FETCH_STATEMENT__END_LINE = 5;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FETCH_STATEMENT__BEGIN_COLUMN = 6;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FETCH_STATEMENT__END_COLUMN = 7;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FETCH_STATEMENT__PARENT = 8;

	public static final int FETCH_STATEMENT__PARTS = 9;

	/**
	 * The number of structural features of the '<em>Fetch Statement</em>' class.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FETCH_STATEMENT_FEATURE_COUNT = 10;

	public static final int FETCH_PART__BEGIN_FILE = 0;

	public static final int FETCH_PART__END_FILE = 1;

	public static final int FETCH_PART__BEGIN_LINE = 2;

	public static final int FETCH_PART__END_LINE = 3;

	public static final int FETCH_PART__BEGIN_COLUMN = 4;

	public static final int FETCH_PART__END_COLUMN = 5;

	public static final int FETCH_PART__PARENT = 6;

	public static final int FETCH_PART__ENTRY = 7;

	public static final int FETCH_PART__SET = 8;

	public static final int FETCH_PART__TITLE = 9;

	public static final int FETCH_PART_FEATURE_COUNT = 10;

	public static final int RELEASE_STATEMENT__CONDITION_PREFIXES = 0;

	/**
	 * The feature id for the '<em><b>Label Prefix</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_STATEMENT__LABEL_PREFIX = 1;

	public static final int RELEASE_STATEMENT__BEGIN_FILE = 2;

	public static final int RELEASE_STATEMENT__END_FILE = 3;

	/**
	 * The feature id for the '<em><b>Begin Line</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_STATEMENT__BEGIN_LINE = 4;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_STATEMENT__END_LINE = 5;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_STATEMENT__BEGIN_COLUMN = 6;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_STATEMENT__END_COLUMN = 7;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_STATEMENT__PARENT = 8;

	/**
	 * The number of structural features of the '<em>Release Statement</em>' class.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_STATEMENT_FEATURE_COUNT = 9;

	public static final int RELEASE_ENTRY_STATEMENT__CONDITION_PREFIXES = 0;

	/**
	 * The feature id for the '<em><b>Label Prefix</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ENTRY_STATEMENT__LABEL_PREFIX = 1;

	public static final int RELEASE_ENTRY_STATEMENT__BEGIN_FILE = 2;

	public static final int RELEASE_ENTRY_STATEMENT__END_FILE = 3;

	/**
	 * The feature id for the '<em><b>Begin Line</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ENTRY_STATEMENT__BEGIN_LINE = 4;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ENTRY_STATEMENT__END_LINE = 5;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ENTRY_STATEMENT__BEGIN_COLUMN = 6;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ENTRY_STATEMENT__END_COLUMN = 7;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ENTRY_STATEMENT__PARENT = 8;

	/**
	 * The feature id for the '<em><b>Entries</b></em>' reference list.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ENTRY_STATEMENT__ENTRIES = 9;

	public static final int RELEASE_ENTRY_STATEMENT_FEATURE_COUNT = 10;

	public static final int RELEASE_ALL_STATEMENT__CONDITION_PREFIXES = 0;

	/**
	 * The feature id for the '<em><b>Label Prefix</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ALL_STATEMENT__LABEL_PREFIX = 1;

	public static final int RELEASE_ALL_STATEMENT__BEGIN_FILE = 2;

	public static final int RELEASE_ALL_STATEMENT__END_FILE = 3;

	/**
	 * The feature id for the '<em><b>Begin Line</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ALL_STATEMENT__BEGIN_LINE = 4;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ALL_STATEMENT__END_LINE = 5;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ALL_STATEMENT__BEGIN_COLUMN = 6;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ALL_STATEMENT__END_COLUMN = 7;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RELEASE_ALL_STATEMENT__PARENT = 8;

	public static final int RELEASE_ALL_STATEMENT_FEATURE_COUNT = 9;

	public static final int FORMAT_STATEMENT__LABEL_PREFIX = 0;

	public static final int FORMAT_STATEMENT__BEGIN_FILE = 1;

	public static final int FORMAT_STATEMENT__END_FILE = 2;

	public static final int FORMAT_STATEMENT__BEGIN_LINE = 3;

	public static final int FORMAT_STATEMENT__END_LINE = 4;

	public static final int FORMAT_STATEMENT__BEGIN_COLUMN = 5;

	public static final int FORMAT_STATEMENT__END_COLUMN = 6;

	public static final int FORMAT_STATEMENT__PARENT = 7;

	public static final int FORMAT_STATEMENT__FORMAT_ITEMS = 8;

	public static final int FORMAT_STATEMENT_FEATURE_COUNT = 9;

	public static final int FORMAT_ITEM__BEGIN_FILE = 0;

	public static final int FORMAT_ITEM__END_FILE = 1;

	public static final int FORMAT_ITEM__BEGIN_LINE = 2;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FORMAT_ITEM__END_LINE = 3;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FORMAT_ITEM__BEGIN_COLUMN = 4;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FORMAT_ITEM__PARENT = 6;

	/**
	 * The feature id for the '<em><b>Iteration Factor</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FORMAT_ITEM__ITERATION_FACTOR = 7;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */

	public static final int FORMAT_ITEM__TYPE = 8;

	public static final int FORMAT_ITEM_FEATURE_COUNT = 9;

	public static final int FIELD_WIDTH_FORMAT_ITEM__BEGIN_FILE = 0;

	public static final int FIELD_WIDTH_FORMAT_ITEM__END_FILE = 1;

	public static final int FIELD_WIDTH_FORMAT_ITEM__BEGIN_LINE = 2;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FIELD_WIDTH_FORMAT_ITEM__END_LINE = 3;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FIELD_WIDTH_FORMAT_ITEM__BEGIN_COLUMN = 4;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FIELD_WIDTH_FORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FIELD_WIDTH_FORMAT_ITEM__PARENT = 6;

	/**
	 * The feature id for the '<em><b>Iteration Factor</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FIELD_WIDTH_FORMAT_ITEM__ITERATION_FACTOR = 7;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */

	public static final int FIELD_WIDTH_FORMAT_ITEM__TYPE = 8;

	/**
	 * The feature id for the '<em><b>Field Width</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FIELD_WIDTH_FORMAT_ITEM__FIELD_WIDTH = 9;

	public static final int FIELD_WIDTH_FORMAT_ITEM_FEATURE_COUNT = 10;

	public static final int CFORMAT_ITEM__BEGIN_FILE = 0;

	public static final int CFORMAT_ITEM__END_FILE = 1;

	public static final int CFORMAT_ITEM__BEGIN_LINE = 2;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int CFORMAT_ITEM__END_LINE = 3;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int CFORMAT_ITEM__BEGIN_COLUMN = 4;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int CFORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int CFORMAT_ITEM__PARENT = 6;

	/**
	 * The feature id for the '<em><b>Iteration Factor</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int CFORMAT_ITEM__ITERATION_FACTOR = 7;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */

	public static final int CFORMAT_ITEM__TYPE = 8;

	public static final int CFORMAT_ITEM__REAL_FORMAT_ITEM = 9;

	public static final int CFORMAT_ITEM_FEATURE_COUNT = 10;

	public static final int COLUMN_FORMAT_ITEM__BEGIN_FILE = 0;

	public static final int COLUMN_FORMAT_ITEM__END_FILE = 1;

	public static final int COLUMN_FORMAT_ITEM__BEGIN_LINE = 2;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int COLUMN_FORMAT_ITEM__END_LINE = 3;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int COLUMN_FORMAT_ITEM__BEGIN_COLUMN = 4;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int COLUMN_FORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int COLUMN_FORMAT_ITEM__PARENT = 6;

	/**
	 * The feature id for the '<em><b>Iteration Factor</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int COLUMN_FORMAT_ITEM__ITERATION_FACTOR = 7;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */

	public static final int COLUMN_FORMAT_ITEM__TYPE = 8;

	/**
	 * The feature id for the '<em><b>Character Position</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int COLUMN_FORMAT_ITEM__CHARACTER_POSITION = 9;

	public static final int COLUMN_FORMAT_ITEM_FEATURE_COUNT = 10;

	public static final int EFORMAT_ITEM__BEGIN_FILE = 0;

	public static final int EFORMAT_ITEM__END_FILE = 1;

	public static final int EFORMAT_ITEM__BEGIN_LINE = 2;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EFORMAT_ITEM__END_LINE = 3;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EFORMAT_ITEM__BEGIN_COLUMN = 4;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EFORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EFORMAT_ITEM__PARENT = 6;

	/**
	 * The feature id for the '<em><b>Iteration Factor</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EFORMAT_ITEM__ITERATION_FACTOR = 7;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */

	public static final int EFORMAT_ITEM__TYPE = 8;

	/**
	 * The feature id for the '<em><b>Field Width</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int EFORMAT_ITEM__FIELD_WIDTH = 9;

	public static final int EFORMAT_ITEM__FRACTIONAL_DIGITS = 10;

	public static final int EFORMAT_ITEM__SIGNIFICANT_DIGITS = 11;

	public static final int EFORMAT_ITEM_FEATURE_COUNT = 12;

	public static final int FFORMAT_ITEM__BEGIN_FILE = 0;

	public static final int FFORMAT_ITEM__END_FILE = 1;

	public static final int FFORMAT_ITEM__BEGIN_LINE = 2;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FFORMAT_ITEM__END_LINE = 3;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FFORMAT_ITEM__BEGIN_COLUMN = 4;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FFORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FFORMAT_ITEM__PARENT = 6;

	/**
	 * The feature id for the '<em><b>Iteration Factor</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FFORMAT_ITEM__ITERATION_FACTOR = 7;

	public static final int FFORMAT_ITEM__TYPE = 8;

	public static final int FFORMAT_ITEM__FIELD_WIDTH = 9;

	public static final int FFORMAT_ITEM__FRACTIONAL_DIGITS = 10;

	public static final int FFORMAT_ITEM__SCALING_FACTOR = 11;

	public static final int FFORMAT_ITEM_FEATURE_COUNT = 12;

	public static final int LINE_FORMAT_ITEM__BEGIN_FILE = 0;

	public static final int LINE_FORMAT_ITEM__END_FILE = 1;

	public static final int LINE_FORMAT_ITEM__BEGIN_LINE = 2;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int LINE_FORMAT_ITEM__END_LINE = 3;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int LINE_FORMAT_ITEM__BEGIN_COLUMN = 4;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int LINE_FORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int LINE_FORMAT_ITEM__PARENT = 6;

	/**
	 * The feature id for the '<em><b>Iteration Factor</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int LINE_FORMAT_ITEM__ITERATION_FACTOR = 7;

	public static final int LINE_FORMAT_ITEM__TYPE = 8;

	public static final int LINE_FORMAT_ITEM__LINE_NUMBER = 9;

	public static final int LINE_FORMAT_ITEM_FEATURE_COUNT = 10;

	public static final int PFORMAT_ITEM__BEGIN_FILE = 0;

	public static final int PFORMAT_ITEM__END_FILE = 1;

	public static final int PFORMAT_ITEM__BEGIN_LINE = 2;

	public static final int PFORMAT_ITEM__END_LINE = 3;

	public static final int PFORMAT_ITEM__BEGIN_COLUMN = 4;

	public static final int PFORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int PFORMAT_ITEM__PARENT = 6;

	/**
	 * The feature id for the '<em><b>Iteration Factor</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int PFORMAT_ITEM__ITERATION_FACTOR = 7;

	public static final int PFORMAT_ITEM__TYPE = 8;

	public static final int PFORMAT_ITEM__PIC_SPECIFICATION = 9;

	public static final int PFORMAT_ITEM_FEATURE_COUNT = 10;

	public static final int RFORMAT_ITEM__BEGIN_FILE = 0;

	public static final int RFORMAT_ITEM__END_FILE = 1;

	public static final int RFORMAT_ITEM__BEGIN_LINE = 2;

	public static final int RFORMAT_ITEM__END_LINE = 3;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int RFORMAT_ITEM__BEGIN_COLUMN = 4;

	public static final int RFORMAT_ITEM__END_COLUMN = 5;

	public static final int RFORMAT_ITEM__PARENT = 6;

	public static final int RFORMAT_ITEM__ITERATION_FACTOR = 7;

	public static final int RFORMAT_ITEM__TYPE = 8;

	public static final int RFORMAT_ITEM__LABEL_REFERENCE = 9;

	public static final int RFORMAT_ITEM_FEATURE_COUNT = 10;

	public static final int SKIP_FORMAT_ITEM__BEGIN_FILE = 0;

	public static final int SKIP_FORMAT_ITEM__END_FILE = 1;

	public static final int SKIP_FORMAT_ITEM__BEGIN_LINE = 2;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int SKIP_FORMAT_ITEM__END_LINE = 3;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int SKIP_FORMAT_ITEM__BEGIN_COLUMN = 4;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int SKIP_FORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int SKIP_FORMAT_ITEM__PARENT = 6;

	/**
	 * The feature id for the '<em><b>Iteration Factor</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int SKIP_FORMAT_ITEM__ITERATION_FACTOR = 7;

	public static final int SKIP_FORMAT_ITEM__TYPE = 8;

	public static final int SKIP_FORMAT_ITEM__RELATIVE_LINE = 9;

	public static final int SKIP_FORMAT_ITEM_FEATURE_COUNT = 10;

	public static final int FORMAT_LIST_FORMAT_ITEM__BEGIN_FILE = 0;

	public static final int FORMAT_LIST_FORMAT_ITEM__END_FILE = 1;

	public static final int FORMAT_LIST_FORMAT_ITEM__BEGIN_LINE = 2;

	public static final int FORMAT_LIST_FORMAT_ITEM__END_LINE = 3;

	public static final int FORMAT_LIST_FORMAT_ITEM__BEGIN_COLUMN = 4;

	public static final int FORMAT_LIST_FORMAT_ITEM__END_COLUMN = 5;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FORMAT_LIST_FORMAT_ITEM__PARENT = 6;

	public static final int FORMAT_LIST_FORMAT_ITEM__ITERATION_FACTOR = 7;

	public static final int FORMAT_LIST_FORMAT_ITEM__TYPE = 8;

	public static final int FORMAT_LIST_FORMAT_ITEM__FORMAT_ITEMS = 9;

	public static final int FORMAT_LIST_FORMAT_ITEM_FEATURE_COUNT = 10;

	public static final int FREE_STATEMENT__CONDITION_PREFIXES = 0;

	/**
	 * The feature id for the '<em><b>Label Prefix</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int FREE_STATEMENT__LABEL_PREFIX = 1;

	public static final int FREE_STATEMENT__BEGIN_FILE = 2;

	public static final int FREE_STATEMENT__END_FILE = 3;

	public static final int FREE_STATEMENT__BEGIN_LINE = 4;

	public static final int FREE_STATEMENT__END_LINE = 5;

	public static final int FREE_STATEMENT__BEGIN_COLUMN = 6;

	public static final int FREE_STATEMENT__END_COLUMN = 7;

	public static final int FREE_STATEMENT__PARENT = 8;

	public static final int FREE_STATEMENT__FREE_OPTIONS = 9;

	public static final int FREE_STATEMENT_FEATURE_COUNT = 10;

	public static final int FREE_OPTION__BEGIN_FILE = 0;

	public static final int FREE_OPTION__END_FILE = 1;

	public static final int FREE_OPTION__BEGIN_LINE = 2;

	public static final int FREE_OPTION__END_LINE = 3;

	public static final int FREE_OPTION__BEGIN_COLUMN = 4;

	public static final int FREE_OPTION__END_COLUMN = 5;

	public static final int FREE_OPTION__PARENT = 6;

	public static final int FREE_OPTION__VARIABLE = 7;

	public static final int FREE_OPTION_FEATURE_COUNT = 8;

	public static final int FREE_BASED_OPTION__BEGIN_FILE = 0;

	public static final int FREE_BASED_OPTION__END_FILE = 1;

	public static final int FREE_BASED_OPTION__BEGIN_LINE = 2;

	public static final int FREE_BASED_OPTION__END_LINE = 3;

	public static final int FREE_BASED_OPTION__BEGIN_COLUMN = 4;

	public static final int FREE_BASED_OPTION__END_COLUMN = 5;

	public static final int FREE_BASED_OPTION__PARENT = 6;

	public static final int FREE_BASED_OPTION__VARIABLE = 7;

	public static final int FREE_BASED_OPTION__IN = 8;

	public static final int FREE_BASED_OPTION_FEATURE_COUNT = 9;

	public static final int GET_STATEMENT__CONDITION_PREFIXES = 0;

	/**
	 * The feature id for the '<em><b>Label Prefix</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int GET_STATEMENT__LABEL_PREFIX = 1;

	public static final int GET_STATEMENT__BEGIN_FILE = 2;

	public static final int GET_STATEMENT__END_FILE = 3;

	public static final int GET_STATEMENT__BEGIN_LINE = 4;

	public static final int GET_STATEMENT__END_LINE = 5;

	public static final int GET_STATEMENT__BEGIN_COLUMN = 6;

	public static final int GET_STATEMENT__END_COLUMN = 7;

	public static final int GET_STATEMENT__PARENT = 8;

	public static final int GET_STATEMENT__DATA_SPECIFICATION = 9;

	public static final int GET_STATEMENT_FEATURE_COUNT = 10;

	public static final int GET_STRING_STATEMENT__CONDITION_PREFIXES = 0;

	/**
	 * The feature id for the '<em><b>Label Prefix</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int GET_STRING_STATEMENT__LABEL_PREFIX = 1;

	public static final int GET_STRING_STATEMENT__BEGIN_FILE = 2;

	public static final int GET_STRING_STATEMENT__END_FILE = 3;

	public static final int GET_STRING_STATEMENT__BEGIN_LINE = 4;

	public static final int GET_STRING_STATEMENT__END_LINE = 5;

	public static final int GET_STRING_STATEMENT__BEGIN_COLUMN = 6;

	public static final int GET_STRING_STATEMENT__END_COLUMN = 7;

	public static final int GET_STRING_STATEMENT__PARENT = 8;

	public static final int GET_STRING_STATEMENT__DATA_SPECIFICATION = 9;

	public static final int GET_STRING_STATEMENT__STRING = 10;

	public static final int GET_STRING_STATEMENT_FEATURE_COUNT = 11;

	public static final int GET_FILE_STATEMENT__CONDITION_PREFIXES = 0;

	/**
	 * The feature id for the '<em><b>Label Prefix</b></em>' reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int GET_FILE_STATEMENT__LABEL_PREFIX = 1;

	public static final int GET_FILE_STATEMENT__BEGIN_FILE = 2;

	public static final int GET_FILE_STATEMENT__END_FILE = 3;

	public static final int GET_FILE_STATEMENT__BEGIN_LINE = 4;

	public static final int GET_FILE_STATEMENT__END_LINE = 5;

	public static final int GET_FILE_STATEMENT__BEGIN_COLUMN = 6;

	public static final int GET_FILE_STATEMENT__END_COLUMN = 7;

	public static final int GET_FILE_STATEMENT__PARENT = 8;

	public static final int GET_FILE_STATEMENT__DATA_SPECIFICATION = 9;

	public static final int GET_FILE_STATEMENT__FILE = 10;

	public static final int GET_FILE_STATEMENT__COPY = 11;

	public static final int GET_FILE_STATEMENT__SKIP = 12;

	public static final int GET_FILE_STATEMENT_FEATURE_COUNT = 13;

	public static final int PUT_STATEMENT__CONDITION_PREFIXES = 0;

	public static final int PUT_STATEMENT__LABEL_PREFIX = 1;

	public static final int PUT_STATEMENT__BEGIN_FILE = 2;

	public static final int PUT_STATEMENT__END_FILE = 3;

	public static final int PUT_STATEMENT__BEGIN_LINE = 4;

	public static final int PUT_STATEMENT__END_LINE = 5;

	public static final int PUT_STATEMENT__BEGIN_COLUMN = 6;

	public static final int PUT_STATEMENT__END_COLUMN = 7;

	public static final int PUT_STATEMENT__PARENT = 8;

	public static final int PUT_STATEMENT__DATA_SPECIFICATION = 9;

	public static final int PUT_STATEMENT_FEATURE_COUNT = 10;

	public static final int PUT_STRING_STATEMENT__CONDITION_PREFIXES = 0;

	public static final int PUT_STRING_STATEMENT__LABEL_PREFIX = 1;

	public static final int PUT_STRING_STATEMENT__BEGIN_FILE = 2;

	public static final int PUT_STRING_STATEMENT__END_FILE = 3;

	/**
	 * The feature id for the '<em><b>Begin Line</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int PUT_STRING_STATEMENT__BEGIN_LINE = 4;

	public static final int PUT_STRING_STATEMENT__END_LINE = 5;

	public static final int PUT_STRING_STATEMENT__BEGIN_COLUMN = 6;

	public static final int PUT_STRING_STATEMENT__END_COLUMN = 7;

	public static final int PUT_STRING_STATEMENT__PARENT = 8;

	public static final int PUT_STRING_STATEMENT__DATA_SPECIFICATION = 9;

	public static final int PUT_STRING_STATEMENT__STRING = 10;

	public static final int PUT_STRING_STATEMENT_FEATURE_COUNT = 11;

	public static final int PUT_FILE_STATEMENT__CONDITION_PREFIXES = 0;

	public static final int PUT_FILE_STATEMENT__LABEL_PREFIX = 1;

	public static final int PUT_FILE_STATEMENT__BEGIN_FILE = 2;

	public static final int PUT_FILE_STATEMENT__END_FILE = 3;

	/**
	 * The feature id for the '<em><b>Begin Line</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int PUT_FILE_STATEMENT__BEGIN_LINE = 4;

	/**
	 * The feature id for the '<em><b>End Line</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int PUT_FILE_STATEMENT__END_LINE = 5;

	/**
	 * The feature id for the '<em><b>Begin Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int PUT_FILE_STATEMENT__BEGIN_COLUMN = 6;

	/**
	 * The feature id for the '<em><b>End Column</b></em>' attribute.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int PUT_FILE_STATEMENT__END_COLUMN = 7;

	/**
	 * The feature id for the '<em><b>Parent</b></em>' container reference.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 * @ordered
	 */
	public static final int PUT_FILE_STATEMENT__PARENT = 8;

	public static final int PUT_FILE_STATEMENT__DATA_SPECIFICATION = 9;

	public static final int PUT_FILE_STATEMENT__FILE = 10;

	public static final int PUT_FILE_STATEMENT__CONTROL_OPTION = 11;

	public static final int PUT_FILE_STATEMENT_FEATURE_COUNT = 12;

	public static final int STREAM_FILE_OPTION__BEGIN_FILE = 0;

	public static final int STREAM_FILE_OPTION__END_FILE = 1;

	public static final int STREAM_FILE_OPTION__BEGIN_LINE = 2;

  int RESIGNAL_STATEMENT__CONDITION_PREFIXES = 0;
  int RESIGNAL_STATEMENT__LABEL_PREFIX = 1;
  int RESIGNAL_STATEMENT__BEGIN_FILE = 2;
  int RESIGNAL_STATEMENT__END_FILE = 3;
  int RESIGNAL_STATEMENT__BEGIN_LINE = 4;
  int RESIGNAL_STATEMENT__END_LINE = 5;
  int RESIGNAL_STATEMENT__BEGIN_COLUMN = 6;
  int RESIGNAL_STATEMENT__END_COLUMN = 7;
  int RESIGNAL_STATEMENT__PARENT = 8;
  int RESIGNAL_STATEMENT_FEATURE_COUNT = 9;
  int RETURN_STATEMENT__CONDITION_PREFIXES = 0;
  int RETURN_STATEMENT__LABEL_PREFIX = 1;
  int RETURN_STATEMENT__BEGIN_FILE = 2;
  int RETURN_STATEMENT__END_FILE = 3;
  int RETURN_STATEMENT__BEGIN_LINE = 4;
  int RETURN_STATEMENT__END_LINE = 5;
  int RETURN_STATEMENT__BEGIN_COLUMN = 6;
  int RETURN_STATEMENT__END_COLUMN = 7;
  int RETURN_STATEMENT__PARENT = 8;
  int RETURN_STATEMENT__EXPRESSION = 9;
  int RETURN_STATEMENT_FEATURE_COUNT = 10;
  int STOP_STATEMENT__CONDITION_PREFIXES = 0;
  int STOP_STATEMENT__LABEL_PREFIX = 1;
  int STOP_STATEMENT__BEGIN_FILE = 2;
  int STOP_STATEMENT__END_FILE = 3;
  int STOP_STATEMENT__BEGIN_LINE = 4;
  int STOP_STATEMENT__END_LINE = 5;
  int STOP_STATEMENT__BEGIN_COLUMN = 6;
  int STOP_STATEMENT__END_COLUMN = 7;
  int STOP_STATEMENT__PARENT = 8;
  int STOP_STATEMENT_FEATURE_COUNT = 9;
  int WAIT_STATEMENT__CONDITION_PREFIXES = 0;
  int WAIT_STATEMENT__LABEL_PREFIX = 1;
  int WAIT_STATEMENT__BEGIN_FILE = 2;
  int WAIT_STATEMENT__END_FILE = 3;
  int WAIT_STATEMENT__BEGIN_LINE = 4;
  int WAIT_STATEMENT__END_LINE = 5;
  int WAIT_STATEMENT__BEGIN_COLUMN = 6;
  int WAIT_STATEMENT__END_COLUMN = 7;
  int WAIT_STATEMENT__PARENT = 8;
  int WAIT_STATEMENT__THREAD = 9;
  int WAIT_STATEMENT_FEATURE_COUNT = 10;
  int IMPLICIT_BUILTIN_DECLARATION__NAME = 0;
  int IMPLICIT_BUILTIN_DECLARATION_FEATURE_COUNT = 1;
  int IMPLICIT_DECLARATION__NAME = 0;
  int IMPLICIT_DECLARATION_FEATURE_COUNT = 1;
  int SIMPLE_REFERENCE__BEGIN_FILE = 0;
  int SIMPLE_REFERENCE__END_FILE = 1;
  int SIMPLE_REFERENCE__BEGIN_LINE = 2;
  int SIMPLE_REFERENCE__END_LINE = 3;
  int SIMPLE_REFERENCE__BEGIN_COLUMN = 4;
  int SIMPLE_REFERENCE__END_COLUMN = 5;
  int SIMPLE_REFERENCE__PARENT = 6;
  int SIMPLE_REFERENCE__DECLARATION = 7;
  int SIMPLE_REFERENCE__SUBSCRIPTS_OR_ARGUMENTS = 8;
  int SIMPLE_REFERENCE_FEATURE_COUNT = 9;
  int DOT_QUALIFIED_REFERENCE__BEGIN_FILE = 0;
  int DOT_QUALIFIED_REFERENCE__END_FILE = 1;
  int DOT_QUALIFIED_REFERENCE__BEGIN_LINE = 2;
  int DOT_QUALIFIED_REFERENCE__END_LINE = 3;
  int DOT_QUALIFIED_REFERENCE__BEGIN_COLUMN = 4;
  int DOT_QUALIFIED_REFERENCE__END_COLUMN = 5;
  int DOT_QUALIFIED_REFERENCE__PARENT = 6;
  int DOT_QUALIFIED_REFERENCE__DECLARATION = 7;
  int DOT_QUALIFIED_REFERENCE__STRUCTURE = 8;
  int DOT_QUALIFIED_REFERENCE__MEMBER = 9;
  int DOT_QUALIFIED_REFERENCE_FEATURE_COUNT = 10;
  int LOCATOR_QUALIFIED_REFERENCE__BEGIN_FILE = 0;
  int LOCATOR_QUALIFIED_REFERENCE__END_FILE = 1;
  int LOCATOR_QUALIFIED_REFERENCE__BEGIN_LINE = 2;
  int LOCATOR_QUALIFIED_REFERENCE__END_LINE = 3;
  int LOCATOR_QUALIFIED_REFERENCE__BEGIN_COLUMN = 4;
  int LOCATOR_QUALIFIED_REFERENCE__END_COLUMN = 5;
  int LOCATOR_QUALIFIED_REFERENCE__PARENT = 6;
  int LOCATOR_QUALIFIED_REFERENCE__DECLARATION = 7;
  int LOCATOR_QUALIFIED_REFERENCE__LOCATOR = 8;
  int LOCATOR_QUALIFIED_REFERENCE__BASED_VARIABLE = 9;
  int LOCATOR_QUALIFIED_REFERENCE_FEATURE_COUNT = 10;
  int HANDLE_QUALIFIED_REFERENCE__BEGIN_FILE = 0;
  int HANDLE_QUALIFIED_REFERENCE__END_FILE = 1;
  int HANDLE_QUALIFIED_REFERENCE__BEGIN_LINE = 2;
  int HANDLE_QUALIFIED_REFERENCE__END_LINE = 3;
  int HANDLE_QUALIFIED_REFERENCE__BEGIN_COLUMN = 4;
  int HANDLE_QUALIFIED_REFERENCE__END_COLUMN = 5;
  int HANDLE_QUALIFIED_REFERENCE__PARENT = 6;
  int HANDLE_QUALIFIED_REFERENCE__DECLARATION = 7;
  int HANDLE_QUALIFIED_REFERENCE__HANDLE = 8;
  int HANDLE_QUALIFIED_REFERENCE__TYPED_STRUCTURE = 9;
  int HANDLE_QUALIFIED_REFERENCE_FEATURE_COUNT = 10;
  int UNARY_EXPRESSION__BEGIN_FILE = 0;
  int UNARY_EXPRESSION__END_FILE = 1;
  int UNARY_EXPRESSION__BEGIN_LINE = 2;
  int UNARY_EXPRESSION__END_LINE = 3;
  int UNARY_EXPRESSION__BEGIN_COLUMN = 4;
  int UNARY_EXPRESSION__END_COLUMN = 5;
  int UNARY_EXPRESSION__PARENT = 6;
  int UNARY_EXPRESSION__PREFIX_OPERATOR = 7;
  int UNARY_EXPRESSION__EXPRESSION = 8;
  int UNARY_EXPRESSION_FEATURE_COUNT = 9;
  int PARENTHESIZED_EXPRESSION__BEGIN_FILE = 0;
  int PARENTHESIZED_EXPRESSION__END_FILE = 1;
  int PARENTHESIZED_EXPRESSION__BEGIN_LINE = 2;
  int PARENTHESIZED_EXPRESSION__END_LINE = 3;
  int PARENTHESIZED_EXPRESSION__BEGIN_COLUMN = 4;
  int PARENTHESIZED_EXPRESSION__END_COLUMN = 5;
  int PARENTHESIZED_EXPRESSION__PARENT = 6;
  int PARENTHESIZED_EXPRESSION__EXPRESSION = 7;
  int PARENTHESIZED_EXPRESSION_FEATURE_COUNT = 8;
  int BINARY_EXPRESSION__BEGIN_FILE = 0;
  int BINARY_EXPRESSION__END_FILE = 1;
  int BINARY_EXPRESSION__BEGIN_LINE = 2;
  int BINARY_EXPRESSION__END_LINE = 3;
  int BINARY_EXPRESSION__BEGIN_COLUMN = 4;
  int BINARY_EXPRESSION__END_COLUMN = 5;
  int BINARY_EXPRESSION__PARENT = 6;
  int BINARY_EXPRESSION__LEFT = 7;
  int BINARY_EXPRESSION__INFIX_OPERATOR = 8;
  int BINARY_EXPRESSION__RIGHT = 9;
  int BINARY_EXPRESSION_FEATURE_COUNT = 10;
  int EXPONENTIATION_EXPRESSION__BEGIN_FILE = BINARY_EXPRESSION__BEGIN_FILE;
  int EXPONENTIATION_EXPRESSION__END_FILE = BINARY_EXPRESSION__END_FILE;
  int EXPONENTIATION_EXPRESSION__BEGIN_LINE = BINARY_EXPRESSION__BEGIN_LINE;
  int EXPONENTIATION_EXPRESSION__END_LINE = BINARY_EXPRESSION__END_LINE;
  int EXPONENTIATION_EXPRESSION__BEGIN_COLUMN = BINARY_EXPRESSION__BEGIN_COLUMN;
  int EXPONENTIATION_EXPRESSION__END_COLUMN = BINARY_EXPRESSION__END_COLUMN;
  int EXPONENTIATION_EXPRESSION__PARENT = BINARY_EXPRESSION__PARENT;
  int EXPONENTIATION_EXPRESSION__LEFT = BINARY_EXPRESSION__LEFT;
  int EXPONENTIATION_EXPRESSION__INFIX_OPERATOR = BINARY_EXPRESSION__INFIX_OPERATOR;
  int EXPONENTIATION_EXPRESSION__RIGHT = BINARY_EXPRESSION__RIGHT;
  int EXPONENTIATION_EXPRESSION_FEATURE_COUNT = BINARY_EXPRESSION_FEATURE_COUNT + 0;
  int MULTIPLICATION_EXPRESSION__BEGIN_FILE = BINARY_EXPRESSION__BEGIN_FILE;
  int MULTIPLICATION_EXPRESSION__END_FILE = BINARY_EXPRESSION__END_FILE;
  int MULTIPLICATION_EXPRESSION__BEGIN_LINE = BINARY_EXPRESSION__BEGIN_LINE;
  int MULTIPLICATION_EXPRESSION__END_LINE = BINARY_EXPRESSION__END_LINE;
  int MULTIPLICATION_EXPRESSION__BEGIN_COLUMN = BINARY_EXPRESSION__BEGIN_COLUMN;
  int MULTIPLICATION_EXPRESSION__END_COLUMN = BINARY_EXPRESSION__END_COLUMN;
  int MULTIPLICATION_EXPRESSION__PARENT = BINARY_EXPRESSION__PARENT;
  int MULTIPLICATION_EXPRESSION__LEFT = BINARY_EXPRESSION__LEFT;
  int MULTIPLICATION_EXPRESSION__INFIX_OPERATOR = BINARY_EXPRESSION__INFIX_OPERATOR;
  int MULTIPLICATION_EXPRESSION__RIGHT = BINARY_EXPRESSION__RIGHT;
  int MULTIPLICATION_EXPRESSION_FEATURE_COUNT = BINARY_EXPRESSION_FEATURE_COUNT + 0;
  int DIVISION_EXPRESSION__BEGIN_FILE = BINARY_EXPRESSION__BEGIN_FILE;
  int DIVISION_EXPRESSION__END_FILE = BINARY_EXPRESSION__END_FILE;
  int DIVISION_EXPRESSION__BEGIN_LINE = BINARY_EXPRESSION__BEGIN_LINE;
  int DIVISION_EXPRESSION__END_LINE = BINARY_EXPRESSION__END_LINE;
  int DIVISION_EXPRESSION__BEGIN_COLUMN = BINARY_EXPRESSION__BEGIN_COLUMN;
  int DIVISION_EXPRESSION__END_COLUMN = BINARY_EXPRESSION__END_COLUMN;
  int DIVISION_EXPRESSION__PARENT = BINARY_EXPRESSION__PARENT;
  int DIVISION_EXPRESSION__LEFT = BINARY_EXPRESSION__LEFT;
  int DIVISION_EXPRESSION__INFIX_OPERATOR = BINARY_EXPRESSION__INFIX_OPERATOR;
  int DIVISION_EXPRESSION__RIGHT = BINARY_EXPRESSION__RIGHT;
  int DIVISION_EXPRESSION_FEATURE_COUNT = BINARY_EXPRESSION_FEATURE_COUNT + 0;
  int ADDITION_EXPRESSION__BEGIN_FILE = BINARY_EXPRESSION__BEGIN_FILE;
  int ADDITION_EXPRESSION__END_FILE = BINARY_EXPRESSION__END_FILE;
  int ADDITION_EXPRESSION__BEGIN_LINE = BINARY_EXPRESSION__BEGIN_LINE;
  int ADDITION_EXPRESSION__END_LINE = BINARY_EXPRESSION__END_LINE;
  int ADDITION_EXPRESSION__BEGIN_COLUMN = BINARY_EXPRESSION__BEGIN_COLUMN;
  int ADDITION_EXPRESSION__END_COLUMN = BINARY_EXPRESSION__END_COLUMN;
  int ADDITION_EXPRESSION__PARENT = BINARY_EXPRESSION__PARENT;
  int ADDITION_EXPRESSION__LEFT = BINARY_EXPRESSION__LEFT;
  int ADDITION_EXPRESSION__INFIX_OPERATOR = BINARY_EXPRESSION__INFIX_OPERATOR;
  int ADDITION_EXPRESSION__RIGHT = BINARY_EXPRESSION__RIGHT;
  int ADDITION_EXPRESSION_FEATURE_COUNT = BINARY_EXPRESSION_FEATURE_COUNT + 0;
  int SUBTRACTION_EXPRESSION__BEGIN_FILE = BINARY_EXPRESSION__BEGIN_FILE;
  int SUBTRACTION_EXPRESSION__END_FILE = BINARY_EXPRESSION__END_FILE;
  int SUBTRACTION_EXPRESSION__BEGIN_LINE = BINARY_EXPRESSION__BEGIN_LINE;
  int SUBTRACTION_EXPRESSION__END_LINE = BINARY_EXPRESSION__END_LINE;
  int SUBTRACTION_EXPRESSION__BEGIN_COLUMN = BINARY_EXPRESSION__BEGIN_COLUMN;
  int SUBTRACTION_EXPRESSION__END_COLUMN = BINARY_EXPRESSION__END_COLUMN;
  int SUBTRACTION_EXPRESSION__PARENT = BINARY_EXPRESSION__PARENT;
  int SUBTRACTION_EXPRESSION__LEFT = BINARY_EXPRESSION__LEFT;
  int SUBTRACTION_EXPRESSION__INFIX_OPERATOR = BINARY_EXPRESSION__INFIX_OPERATOR;
  int SUBTRACTION_EXPRESSION__RIGHT = BINARY_EXPRESSION__RIGHT;
  int SUBTRACTION_EXPRESSION_FEATURE_COUNT = BINARY_EXPRESSION_FEATURE_COUNT + 0;
  int CONCATENATION_EXPRESSION__BEGIN_FILE = BINARY_EXPRESSION__BEGIN_FILE;
  int CONCATENATION_EXPRESSION__END_FILE = BINARY_EXPRESSION__END_FILE;
  int CONCATENATION_EXPRESSION__BEGIN_LINE = BINARY_EXPRESSION__BEGIN_LINE;
  int CONCATENATION_EXPRESSION__END_LINE = BINARY_EXPRESSION__END_LINE;
  int CONCATENATION_EXPRESSION__BEGIN_COLUMN = BINARY_EXPRESSION__BEGIN_COLUMN;
  int CONCATENATION_EXPRESSION__END_COLUMN = BINARY_EXPRESSION__END_COLUMN;
  int CONCATENATION_EXPRESSION__PARENT = BINARY_EXPRESSION__PARENT;
  int CONCATENATION_EXPRESSION__LEFT = BINARY_EXPRESSION__LEFT;
  int CONCATENATION_EXPRESSION__INFIX_OPERATOR = BINARY_EXPRESSION__INFIX_OPERATOR;
  int CONCATENATION_EXPRESSION__RIGHT = BINARY_EXPRESSION__RIGHT;
  int CONCATENATION_EXPRESSION_FEATURE_COUNT = BINARY_EXPRESSION_FEATURE_COUNT + 0;
  int LESS_THAN_EXPRESSION__BEGIN_FILE = BINARY_EXPRESSION__BEGIN_FILE;
  int LESS_THAN_EXPRESSION__END_FILE = BINARY_EXPRESSION__END_FILE;
  int LESS_THAN_EXPRESSION__BEGIN_LINE = BINARY_EXPRESSION__BEGIN_LINE;
  int LESS_THAN_EXPRESSION__END_LINE = BINARY_EXPRESSION__END_LINE;
  int LESS_THAN_EXPRESSION__BEGIN_COLUMN = BINARY_EXPRESSION__BEGIN_COLUMN;
  int LESS_THAN_EXPRESSION__END_COLUMN = BINARY_EXPRESSION__END_COLUMN;
  int LESS_THAN_EXPRESSION__PARENT = BINARY_EXPRESSION__PARENT;
  int LESS_THAN_EXPRESSION__LEFT = BINARY_EXPRESSION__LEFT;
  int LESS_THAN_EXPRESSION__INFIX_OPERATOR = BINARY_EXPRESSION__INFIX_OPERATOR;
  int LESS_THAN_EXPRESSION__RIGHT = BINARY_EXPRESSION__RIGHT;
  int LESS_THAN_EXPRESSION_FEATURE_COUNT = BINARY_EXPRESSION_FEATURE_COUNT + 0;
  int NOT_LESS_THAN_EXPRESSION__BEGIN_FILE = BINARY_EXPRESSION__BEGIN_FILE;
  int NOT_LESS_THAN_EXPRESSION__END_FILE = BINARY_EXPRESSION__END_FILE;
  int NOT_LESS_THAN_EXPRESSION__BEGIN_LINE = BINARY_EXPRESSION__BEGIN_LINE;
  int NOT_LESS_THAN_EXPRESSION__END_LINE = BINARY_EXPRESSION__END_LINE;
  int NOT_LESS_THAN_EXPRESSION__BEGIN_COLUMN = BINARY_EXPRESSION__BEGIN_COLUMN;
  int NOT_LESS_THAN_EXPRESSION__END_COLUMN = BINARY_EXPRESSION__END_COLUMN;
  int NOT_LESS_THAN_EXPRESSION__PARENT = BINARY_EXPRESSION__PARENT;
  int NOT_LESS_THAN_EXPRESSION__LEFT = BINARY_EXPRESSION__LEFT;
  int NOT_LESS_THAN_EXPRESSION__INFIX_OPERATOR = BINARY_EXPRESSION__INFIX_OPERATOR;
  int NOT_LESS_THAN_EXPRESSION__RIGHT = BINARY_EXPRESSION__RIGHT;
  int NOT_LESS_THAN_EXPRESSION_FEATURE_COUNT = BINARY_EXPRESSION_FEATURE_COUNT + 0;
  int LESS_THAN_OR_EQUAL_EXPRESSION__BEGIN_FILE = BINARY_EXPRESSION__BEGIN_FILE;
  int LESS_THAN_OR_EQUAL_EXPRESSION__END_FILE = BINARY_EXPRESSION__END_FILE;
  int LESS_THAN_OR_EQUAL_EXPRESSION__BEGIN_LINE = BINARY_EXPRESSION__BEGIN_LINE;
  int LESS_THAN_OR_EQUAL_EXPRESSION__END_LINE = BINARY_EXPRESSION__END_LINE;
  int LESS_THAN_OR_EQUAL_EXPRESSION__BEGIN_COLUMN = BINARY_EXPRESSION__BEGIN_COLUMN;
  int LESS_THAN_OR_EQUAL_EXPRESSION__END_COLUMN = BINARY_EXPRESSION__END_COLUMN;
  int LESS_THAN_OR_EQUAL_EXPRESSION__PARENT = BINARY_EXPRESSION__PARENT;
  int LESS_THAN_OR_EQUAL_EXPRESSION__LEFT = BINARY_EXPRESSION__LEFT;
  int LESS_THAN_OR_EQUAL_EXPRESSION__INFIX_OPERATOR = BINARY_EXPRESSION__INFIX_OPERATOR;
  int LESS_THAN_OR_EQUAL_EXPRESSION__RIGHT = BINARY_EXPRESSION__RIGHT;
  int LESS_THAN_OR_EQUAL_EXPRESSION_FEATURE_COUNT = BINARY_EXPRESSION_FEATURE_COUNT + 0;
  int EQUALS_EXPRESSION__BEGIN_FILE = BINARY_EXPRESSION__BEGIN_FILE;
  int EQUALS_EXPRESSION__END_FILE = BINARY_EXPRESSION__END_FILE;
  int EQUALS_EXPRESSION__BEGIN_LINE = BINARY_EXPRESSION__BEGIN_LINE;
  int EQUALS_EXPRESSION__END_LINE = BINARY_EXPRESSION__END_LINE;
  int EQUALS_EXPRESSION__BEGIN_COLUMN = BINARY_EXPRESSION__BEGIN_COLUMN;
  int EQUALS_EXPRESSION__END_COLUMN = BINARY_EXPRESSION__END_COLUMN;
  int EQUALS_EXPRESSION__PARENT = BINARY_EXPRESSION__PARENT;
  int EQUALS_EXPRESSION__LEFT = BINARY_EXPRESSION__LEFT;
  int EQUALS_EXPRESSION__INFIX_OPERATOR = BINARY_EXPRESSION__INFIX_OPERATOR;
  int EQUALS_EXPRESSION__RIGHT = BINARY_EXPRESSION__RIGHT;
  int EQUALS_EXPRESSION_FEATURE_COUNT = BINARY_EXPRESSION_FEATURE_COUNT + 0;
  int NOT_EQUALS_EXPRESSION__BEGIN_FILE = BINARY_EXPRESSION__BEGIN_FILE;
  int NOT_EQUALS_EXPRESSION__END_FILE = BINARY_EXPRESSION__END_FILE;
  int NOT_EQUALS_EXPRESSION__BEGIN_LINE = BINARY_EXPRESSION__BEGIN_LINE;
  int NOT_EQUALS_EXPRESSION__END_LINE = BINARY_EXPRESSION__END_LINE;
  int NOT_EQUALS_EXPRESSION__BEGIN_COLUMN = BINARY_EXPRESSION__BEGIN_COLUMN;
  int NOT_EQUALS_EXPRESSION__END_COLUMN = BINARY_EXPRESSION__END_COLUMN;
  int NOT_EQUALS_EXPRESSION__PARENT = BINARY_EXPRESSION__PARENT;
  int NOT_EQUALS_EXPRESSION__LEFT = BINARY_EXPRESSION__LEFT;
  int NOT_EQUALS_EXPRESSION__INFIX_OPERATOR = BINARY_EXPRESSION__INFIX_OPERATOR;
  int NOT_EQUALS_EXPRESSION__RIGHT = BINARY_EXPRESSION__RIGHT;
  int NOT_EQUALS_EXPRESSION_FEATURE_COUNT = BINARY_EXPRESSION_FEATURE_COUNT + 0;
  int LESS_THAN_OR_GREATER_THAN_EXPRESSION__BEGIN_FILE = BINARY_EXPRESSION__BEGIN_FILE;
  int LESS_THAN_OR_GREATER_THAN_EXPRESSION__END_FILE = BINARY_EXPRESSION__END_FILE;
  int LESS_THAN_OR_GREATER_THAN_EXPRESSION__BEGIN_LINE = BINARY_EXPRESSION__BEGIN_LINE;
  int LESS_THAN_OR_GREATER_THAN_EXPRESSION__END_LINE = BINARY_EXPRESSION__END_LINE;
  int LESS_THAN_OR_GREATER_THAN_EXPRESSION__BEGIN_COLUMN = BINARY_EXPRESSION__BEGIN_COLUMN;
  int LESS_THAN_OR_GREATER_THAN_EXPRESSION__END_COLUMN = BINARY_EXPRESSION__END_COLUMN;
  int LESS_THAN_OR_GREATER_THAN_EXPRESSION__PARENT = BINARY_EXPRESSION__PARENT;
  int LESS_THAN_OR_GREATER_THAN_EXPRESSION__LEFT = BINARY_EXPRESSION__LEFT;
  int LESS_THAN_OR_GREATER_THAN_EXPRESSION__INFIX_OPERATOR = BINARY_EXPRESSION__INFIX_OPERATOR;
  int LESS_THAN_OR_GREATER_THAN_EXPRESSION__RIGHT = BINARY_EXPRESSION__RIGHT;
  int LESS_THAN_OR_GREATER_THAN_EXPRESSION_FEATURE_COUNT = BINARY_EXPRESSION_FEATURE_COUNT + 0;
  int GREATER_THAN_OR_EQUAL_EXPRESSION__BEGIN_FILE = BINARY_EXPRESSION__BEGIN_FILE;
  int GREATER_THAN_OR_EQUAL_EXPRESSION__END_FILE = BINARY_EXPRESSION__END_FILE;
  int GREATER_THAN_OR_EQUAL_EXPRESSION__BEGIN_LINE = BINARY_EXPRESSION__BEGIN_LINE;
  int GREATER_THAN_OR_EQUAL_EXPRESSION__END_LINE = BINARY_EXPRESSION__END_LINE;
  int GREATER_THAN_OR_EQUAL_EXPRESSION__BEGIN_COLUMN = BINARY_EXPRESSION__BEGIN_COLUMN;
  int GREATER_THAN_OR_EQUAL_EXPRESSION__END_COLUMN = BINARY_EXPRESSION__END_COLUMN;
  int GREATER_THAN_OR_EQUAL_EXPRESSION__PARENT = BINARY_EXPRESSION__PARENT;
  int GREATER_THAN_OR_EQUAL_EXPRESSION__LEFT = BINARY_EXPRESSION__LEFT;
  int GREATER_THAN_OR_EQUAL_EXPRESSION__INFIX_OPERATOR = BINARY_EXPRESSION__INFIX_OPERATOR;
  int GREATER_THAN_OR_EQUAL_EXPRESSION__RIGHT = BINARY_EXPRESSION__RIGHT;
  int GREATER_THAN_OR_EQUAL_EXPRESSION_FEATURE_COUNT = BINARY_EXPRESSION_FEATURE_COUNT + 0;
  int GREATER_THAN_EXPRESSION__BEGIN_FILE = BINARY_EXPRESSION__BEGIN_FILE;
  int GREATER_THAN_EXPRESSION__END_FILE = BINARY_EXPRESSION__END_FILE;
  int GREATER_THAN_EXPRESSION__BEGIN_LINE = BINARY_EXPRESSION__BEGIN_LINE;
  int GREATER_THAN_EXPRESSION__END_LINE = BINARY_EXPRESSION__END_LINE;
  int GREATER_THAN_EXPRESSION__BEGIN_COLUMN = BINARY_EXPRESSION__BEGIN_COLUMN;
  int GREATER_THAN_EXPRESSION__END_COLUMN = BINARY_EXPRESSION__END_COLUMN;
  int GREATER_THAN_EXPRESSION__PARENT = BINARY_EXPRESSION__PARENT;
  int GREATER_THAN_EXPRESSION__LEFT = BINARY_EXPRESSION__LEFT;
  int GREATER_THAN_EXPRESSION__INFIX_OPERATOR = BINARY_EXPRESSION__INFIX_OPERATOR;
  int GREATER_THAN_EXPRESSION__RIGHT = BINARY_EXPRESSION__RIGHT;
  int GREATER_THAN_EXPRESSION_FEATURE_COUNT = BINARY_EXPRESSION_FEATURE_COUNT + 0;
  int NOT_GREATER_THAN_EXPRESSION__BEGIN_FILE = BINARY_EXPRESSION__BEGIN_FILE;
  int NOT_GREATER_THAN_EXPRESSION__END_FILE = BINARY_EXPRESSION__END_FILE;
  int NOT_GREATER_THAN_EXPRESSION__BEGIN_LINE = BINARY_EXPRESSION__BEGIN_LINE;
  int NOT_GREATER_THAN_EXPRESSION__END_LINE = BINARY_EXPRESSION__END_LINE;
  int NOT_GREATER_THAN_EXPRESSION__BEGIN_COLUMN = BINARY_EXPRESSION__BEGIN_COLUMN;
  int NOT_GREATER_THAN_EXPRESSION__END_COLUMN = BINARY_EXPRESSION__END_COLUMN;
  int NOT_GREATER_THAN_EXPRESSION__PARENT = BINARY_EXPRESSION__PARENT;
  int NOT_GREATER_THAN_EXPRESSION__LEFT = BINARY_EXPRESSION__LEFT;
  int NOT_GREATER_THAN_EXPRESSION__INFIX_OPERATOR = BINARY_EXPRESSION__INFIX_OPERATOR;
	int QUALIFY_BLOCK__BEGIN_FILE = 0;

	int QUALIFY_BLOCK__END_FILE = 1;

	int QUALIFY_BLOCK__BEGIN_LINE = 2;

	int QUALIFY_BLOCK__END_LINE = 3;

	int QUALIFY_BLOCK__BEGIN_COLUMN = 4;

	int QUALIFY_BLOCK__END_COLUMN = 5;

	int QUALIFY_BLOCK__PARENT = 6;

	int QUALIFY_BLOCK__QUALIFY_STATEMENT = 7;

	int QUALIFY_BLOCK__CONTENTS = 8;

	int QUALIFY_BLOCK__END_STATEMENT = 9;

	int QUALIFY_BLOCK_FEATURE_COUNT = 10;

	int QUALIFY_STATEMENT__PARENT = 8;

	int QUALIFY_STATEMENT_FEATURE_COUNT = 9;

	int XDEFINE_ALIAS_STATEMENT__BEGIN_FILE = 0;

	int XDEFINE_ALIAS_STATEMENT__END_FILE = 1;

	int XDEFINE_ALIAS_STATEMENT__BEGIN_LINE = 2;

	int XDEFINE_ALIAS_STATEMENT__END_LINE = 3;

	int XDEFINE_ALIAS_STATEMENT__BEGIN_COLUMN = 4;

	int XDEFINE_ALIAS_STATEMENT__END_COLUMN = 5;

	int XDEFINE_ALIAS_STATEMENT__PARENT = 6;

	int XDEFINE_ALIAS_STATEMENT__NAME = 7;

	int XDEFINE_ALIAS_STATEMENT__ATTRIBUTES = 8;

	int XDEFINE_ALIAS_STATEMENT_FEATURE_COUNT = 9;

	int XDEFINE_ORDINAL_STATEMENT__BEGIN_FILE = 0;

	int XDEFINE_ORDINAL_STATEMENT__END_FILE = 1;

	int XDEFINE_ORDINAL_STATEMENT__BEGIN_LINE = 2;

	int XDEFINE_ORDINAL_STATEMENT__END_LINE = 3;

	int XDEFINE_ORDINAL_STATEMENT__BEGIN_COLUMN = 4;

	int XDEFINE_ORDINAL_STATEMENT__END_COLUMN = 5;

	int XDEFINE_ORDINAL_STATEMENT__PARENT = 6;

	int XDEFINE_ORDINAL_STATEMENT__NAME = 7;

	int XDEFINE_ORDINAL_STATEMENT__VALUES = 8;

	int XDEFINE_ORDINAL_STATEMENT__PRECISION_ATTRIBUTE = 9;

	int XDEFINE_ORDINAL_STATEMENT__SIGN_ATTRIBUTE = 10;

	int XDEFINE_ORDINAL_STATEMENT_FEATURE_COUNT = 11;

	int XDEFINE_STRUCTURE_STATEMENT__BEGIN_FILE = 0;

	int XDEFINE_STRUCTURE_STATEMENT__END_FILE = 1;

	int XDEFINE_STRUCTURE_STATEMENT__BEGIN_LINE = 2;

	int XDEFINE_STRUCTURE_STATEMENT__END_LINE = 3;

	int XDEFINE_STRUCTURE_STATEMENT__BEGIN_COLUMN = 4;

	int XDEFINE_STRUCTURE_STATEMENT__END_COLUMN = 5;

	int XDEFINE_STRUCTURE_STATEMENT__PARENT = 6;

	int XDEFINE_STRUCTURE_STATEMENT__STRUCTURE_PARTS = 7;

	int XDEFINE_STRUCTURE_STATEMENT_FEATURE_COUNT = 8;

	int EXPRESSION_LIST_ATTRIBUTE__BEGIN_FILE = 0;

	int EXPRESSION_LIST_ATTRIBUTE__END_FILE = 1;

	int EXPRESSION_LIST_ATTRIBUTE__BEGIN_LINE = 2;

	int EXPRESSION_LIST_ATTRIBUTE__END_LINE = 3;

	int EXPRESSION_LIST_ATTRIBUTE__BEGIN_COLUMN = 4;

	int EXPRESSION_LIST_ATTRIBUTE__END_COLUMN = 5;

	int EXPRESSION_LIST_ATTRIBUTE__PARENT = 6;

	int EXPRESSION_LIST_ATTRIBUTE__TYPE = 7;

	int EXPRESSION_LIST_ATTRIBUTE__EXPRESSIONS = 8;

	int EXPRESSION_LIST_ATTRIBUTE_FEATURE_COUNT = 9;

	int XML_NAME_ATTRIBUTE__BEGIN_FILE = 0;

	int XML_NAME_ATTRIBUTE__END_FILE = 1;

	int XML_NAME_ATTRIBUTE__BEGIN_LINE = 2;

	int XML_NAME_ATTRIBUTE__END_LINE = 3;

	int XML_NAME_ATTRIBUTE__BEGIN_COLUMN = 4;

	int XML_NAME_ATTRIBUTE__END_COLUMN = 5;

	int XML_NAME_ATTRIBUTE__PARENT = 6;

	int XML_NAME_ATTRIBUTE__TYPE = 7;

	int XML_NAME_ATTRIBUTE__NAME = 8;

	int XML_NAME_ATTRIBUTE_FEATURE_COUNT = 9;

	int LITERAL_TYPE = 320;

	int CONDITION_NAME = 321;

	int PACKAGE_OPTION_TYPE = 322;

	int ATTRIBUTE_TYPE = 323;

	int ENTRY_OPTION_TYPE = 324;

	int SUPPRESS_OPTION = 325;

	int PROCEDURE_OPTION_TYPE = 326;

	int BEGIN_OPTION_TYPE = 327;

	int ASSIGN_OPERATOR = 328;

	int FORMAT_ITEM_TYPE = 329;

	int PREFIX_OPERATOR_TYPE = 330;

	int INFIX_OPERATOR_TYPE = 331;

	int ACTIVATE_OPTION = 332;

	int FORCE_OPTION = 333;

	public EClass getPLINode();

	public EAttribute getPLINode_BeginFile();

	public EAttribute getPLINode_EndFile();

	public EAttribute getPLINode_BeginLine();

	public EAttribute getPLINode_EndLine();

	public EAttribute getPLINode_BeginColumn();

	public EAttribute getPLINode_EndColumn();

	public EReference getPLINode_Parent();

	public EClass getStructureNode();

	public EClass getProgramStructureNode();

	public EReference getProgramStructureNode_Contents();

	public EClass getMacroProgramStructureNode();

	public EReference getMacroProgramStructureNode_Contents();

	public EClass getNodeReference();

	public EReference getNodeReference_Node();

	public EClass getSourceFile();

	public EAttribute getSourceFile_Name();

	public EClass getProgramSourceFile();

	public EReference getProgramSourceFile_ProcessDirectives();

	public EReference getProgramSourceFile_Statements();

	public EReference getProgramSourceFile_MacroStructure();

	public EReference getProgramSourceFile_PliStructure();

	public EReference getProgramSourceFile_ResolvedIncludeStatements();

	public EClass getProcessDirective();

	public EAttribute getProcessDirective_CompilerOptions();

	public EClass getPackageBlock();

	public EReference getPackageBlock_PackageStatement();

	public EReference getPackageBlock_Contents();

	public EReference getPackageBlock_EndStatement();

	public EClass getProcedureBlock();

	public EReference getProcedureBlock_ProcedureStatement();

	public EReference getProcedureBlock_Contents();

	public EReference getProcedureBlock_EndStatement();

	public EClass getBeginBlock();

	public EReference getBeginBlock_BeginStatement();

	public EReference getBeginBlock_Contents();

	public EReference getBeginBlock_EndStatement();

	public EClass getDoGroup();

	public EReference getDoGroup_DoStatement();

	public EReference getDoGroup_Contents();

	public EReference getDoGroup_EndStatement();

	public EClass getIfElseCompoundStatement();

	public EReference getIfElseCompoundStatement_IfStatement();

	public EReference getIfElseCompoundStatement_ThenUnit();

	public EReference getIfElseCompoundStatement_ElseStatement();

	public EReference getIfElseCompoundStatement_ElseUnit();

	public EClass getSelectGroup();

	public EReference getSelectGroup_SelectStatement();

	public EReference getSelectGroup_Whens();

	public EReference getSelectGroup_Otherwise();

	public EReference getSelectGroup_EndStatement();

	public EClass getWhenCompoundStatement();

	public EReference getWhenCompoundStatement_WhenStatement();

	public EReference getWhenCompoundStatement_Unit();

	public EClass getOtherwiseCompoundStatement();

	public EReference getOtherwiseCompoundStatement_OtherwiseStatement();

	public EReference getOtherwiseCompoundStatement_Unit();

	public EClass getOnCompoundStatement();

	public EReference getOnCompoundStatement_OnStatement();

	public EReference getOnCompoundStatement_Unit();

	public EClass getMacroProcedureBlock();

	public EReference getMacroProcedureBlock_ProcedureStatement();

	public EReference getMacroProcedureBlock_Contents();

	public EReference getMacroProcedureBlock_EndStatement();

	public EClass getMacroDoGroup();

	public EReference getMacroDoGroup_DoStatement();

	public EReference getMacroDoGroup_Contents();

	public EReference getMacroDoGroup_EndStatement();

	public EClass getMacroIfElseCompoundStatement();

	public EReference getMacroIfElseCompoundStatement_IfStatement();

	public EReference getMacroIfElseCompoundStatement_ThenUnit();

	public EReference getMacroIfElseCompoundStatement_ElseStatement();

	public EReference getMacroIfElseCompoundStatement_ElseUnit();

	public EClass getMacroSelectGroup();

	public EReference getMacroSelectGroup_SelectStatement();

	public EReference getMacroSelectGroup_Whens();

	public EReference getMacroSelectGroup_Otherwise();

	public EReference getMacroSelectGroup_EndStatement();

	public EClass getMacroWhenCompoundStatement();

	public EReference getMacroWhenCompoundStatement_WhenStatement();

	public EReference getMacroWhenCompoundStatement_Unit();

	public EClass getMacroOtherwiseCompoundStatement();

	public EReference getMacroOtherwiseCompoundStatement_OtherwiseStatement();

	public EReference getMacroOtherwiseCompoundStatement_Unit();

	public EClass getExpression();

	public EClass getAsterisk();

	public EClass getReference();

	public EReference getReference_Declaration();

	public EClass getLiteral();

	public EAttribute getLiteral_Value();

	public EAttribute getLiteral_Type();

	public EClass getConditionPrefix();

	public EReference getConditionPrefix_Conditions();

	public EClass getCondition();

	public EAttribute getCondition_ConditionName();

	public EReference getCondition_Reference();

	public EClass getConditionPrefixable();

	public EReference getConditionPrefixable_ConditionPrefixes();

	public EClass getLabelPrefix();

	public EReference getLabelPrefix_Labels();

	public EClass getLabel();

	public EAttribute getLabel_Name();

	public EAttribute getLabel_Subscripts();

	public EClass getLabelPrefixable();

	public EReference getLabelPrefixable_LabelPrefix();

	public EClass getPackageStatement();

	public EReference getPackageStatement_Label();

	public EReference getPackageStatement_Exports();

	public EReference getPackageStatement_Reserves();

	public EReference getPackageStatement_Options();

	public EClass getExports();

	public EClass getExportsAll();

	public EClass getExportsProcedureList();

	public EReference getExportsProcedureList_Procedures();

	public EClass getProcedureListItem();

	public EReference getProcedureListItem_ProcedureName();

	public EReference getProcedureListItem_EnvironmentName();

	public EClass getReserves();

	public EClass getReservesAll();

	public EClass getReservesVariableList();

	public EReference getReservesVariableList_Variables();

	public EClass getPackageOption();

	public EAttribute getPackageOption_Type();

	public EClass getProcedureStatement();

	public EReference getProcedureStatement_Parameters();

	public EReference getProcedureStatement_Returns();

	public EReference getProcedureStatement_Options();

	public EAttribute getProcedureStatement_Recursive();

	public EReference getProcedureStatement_ScopeAttribute();

	public EReference getProcedureStatement_SuppressAttribute();

	public EClass getAttribute();

	public EAttribute getAttribute_Type();

	public EClass getMacroReferenceAttribute();

	public EReference getMacroReferenceAttribute_Reference();

	public EClass getReferableLengthAttribute();

	public EReference getReferableLengthAttribute_Length();

	public EReference getReferableLengthAttribute_Refer();

	public EClass getPictureAttribute();

	public EReference getPictureAttribute_PicSpecification();

	public EClass getPrecisionSpecAttribute();

	public EAttribute getPrecisionSpecAttribute_Digits();

	public EAttribute getPrecisionSpecAttribute_ScalingFactor();

	public EClass getDimensionAttribute();

	public EReference getDimensionAttribute_Bounds();

	public EClass getBounds();

	public EReference getBounds_LowerBound();

	public EReference getBounds_UpperBound();

	public EClass getBound();

	public EReference getBound_Expression();

	public EReference getBound_Refer();

	public EClass getLevel();

	public EAttribute getLevel_Level();

	public EClass getEntryAttribute();

	public EReference getEntryAttribute_ParameterDescriptions();

	public EClass getParameterDescription();

	public EReference getParameterDescription_Bounds();

	public EReference getParameterDescription_Attributes();

	public EClass getNonStructureParameterDescription();

	public EReference getNonStructureParameterDescription_Asterisk();

	public EClass getStructureParameterDescription();

	public EReference getStructureParameterDescription_Level();

	public EClass getTypeReferencingAttribute();

	public EReference getTypeReferencingAttribute_TypeReference();

	public EClass getLabelAttribute();

	public EReference getLabelAttribute_LabelConstants();

	public EClass getAttributeListAttribute();

	public EReference getAttributeListAttribute_Attributes();

	public EClass getVariableReferencingAttribute();

	public EReference getVariableReferencingAttribute_Variable();

	public EClass getDefinedAttribute();

	public EReference getDefinedAttribute_Variable();

	public EReference getDefinedAttribute_Position();

	public EClass getISubDefinedAttribute();

	public EReference getISubDefinedAttribute_Variable();

	public EAttribute getISubDefinedAttribute_ISubExpression();

	public EClass getInitialAttribute();

	public EClass getInitialValueAttribute();

	public EReference getInitialValueAttribute_Items();

	public EClass getInitialCallAttribute();

	public EReference getInitialCallAttribute_CallRef();

	public EReference getInitialCallAttribute_Arguments();

	public EClass getInitialToAttribute();

	public EReference getInitialToAttribute_Attributes();

	public EReference getInitialToAttribute_Items();

	public EClass getInitialItem();

	public EReference getInitialItem_ItemContent();

	public EClass getIterationSpecification();

	public EReference getIterationSpecification_IterationFactor();

	public EReference getIterationSpecification_IterationItem();

	public EClass getBasedAttribute();

	public EReference getBasedAttribute_Locator();

	public EClass getEnvironmentAttribute();

	public EAttribute getEnvironmentAttribute_Characteristics();

	public EClass getExternalAttribute();

	public EReference getExternalAttribute_EnvironmentName();

	public EClass getGenericAttribute();

	public EReference getGenericAttribute_EntryWhenReferences();

	public EReference getGenericAttribute_EntryOtherwiseReference();

	public EClass getEntryWhenReference();

	public EReference getEntryWhenReference_Entry();

	public EReference getEntryWhenReference_Descriptors();

	public EClass getGenericDescriptor();

	public EClass getGenericDescriptorAny();

	public EClass getGenericDescriptorAttributes();

	public EReference getGenericDescriptorAttributes_Bounds();

	public EReference getGenericDescriptorAttributes_Attributes();

	public EClass getEntryOtherwiseReference();

	public EReference getEntryOtherwiseReference_Entry();

	public EClass getOptionsAttribute();

	public EReference getOptionsAttribute_Options();

	public EClass getEntryOption();

	public EAttribute getEntryOption_EntryOptionType();

	public EClass getLinkageOption();

	public EAttribute getLinkageOption_Linkage();

	public EClass getNoMapOption();

	public EReference getNoMapOption_Parameters();

	public EClass getValueAttribute();

	public EReference getValueAttribute_Expression();

	public EClass getDateAttribute();

	public EReference getDateAttribute_Pattern();

	public EClass getReservedAttribute();

	public EAttribute getReservedAttribute_Imported();

	public EClass getSuppressAttribute();

	public EAttribute getSuppressAttribute_Options();

	public EClass getProcedureOption();

	public EAttribute getProcedureOption_ProcedureOptionType();

	public EClass getEntryStatement();

	public EReference getEntryStatement_Parameters();

	public EReference getEntryStatement_Returns();

	public EReference getEntryStatement_Options();

	public EReference getEntryStatement_ScopeAttribute();

	public EClass getBeginStatement();

	public EReference getBeginStatement_Options();

	public EClass getBeginOption();

	public EAttribute getBeginOption_Type();

	public EClass getDoStatement();

	public EReference getDoStatement_Type();

	public EClass getDoType();

	public EClass getDoType1();

	public EClass getDoType2();

	public EReference getDoType2_LoopCondition();

	public EClass getLoopCondition();

	public EReference getLoopCondition_While();

	public EReference getLoopCondition_Until();

	public EClass getDoType3();

	public EReference getDoType3_Reference();

	public EReference getDoType3_Specifications();

	public EClass getDoSpecification();

	public EReference getDoSpecification_Expression();

	public EReference getDoSpecification_RepetitionCondition();

	public EReference getDoSpecification_LoopCondition();

	public EClass getRepetitionCondition();

	public EClass getByToCondition();

	public EReference getByToCondition_By();

	public EReference getByToCondition_To();

	public EClass getUpThruCondition();

	public EReference getUpThruCondition_Expression();

	public EClass getDownThruCondition();

	public EReference getDownThruCondition_Expression();

	public EClass getRepeatCondition();

	public EReference getRepeatCondition_Expression();

	public EClass getDoType4();

	public EClass getIfStatement();

	public EReference getIfStatement_Expression();

	public EClass getElseStatement();

	public EClass getSelectStatement();

	public EReference getSelectStatement_Expression();

	public EClass getWhenStatement();

	public EReference getWhenStatement_Expressions();

	public EClass getOtherwiseStatement();

	public EClass getEndStatement();

	public EReference getEndStatement_Label();

	public EClass getOnStatement();

	public EReference getOnStatement_Conditions();

	public EAttribute getOnStatement_Snap();

	public EClass getOnStatementSystemUnit();

	public EClass getAllocateStatement();

	public EReference getAllocateStatement_Allocations();

	public EClass getAllocation();

	public EReference getAllocation_Variable();

	public EReference getAllocation_Options();

	public EClass getAllocateOptions();

	public EClass getControlledAllocateOptions();

	public EReference getControlledAllocateOptions_Level();

	public EReference getControlledAllocateOptions_Dimension();

	public EReference getControlledAllocateOptions_Attributes();

	public EClass getBasedAllocateOptions();

	public EReference getBasedAllocateOptions_In();

	public EReference getBasedAllocateOptions_Set();

	public EClass getAssertStatement();

	public EReference getAssertStatement_AssertType();

	public EReference getAssertStatement_DisplayExpression();

	public EClass getAssertType();

	public EClass getAssertFalseType();

	public EReference getAssertFalseType_TestExpression();

	public EClass getAssertTrueType();

	public EReference getAssertTrueType_TestExpression();

	public EClass getAssertUnreachableType();

	public EClass getAssertCompareType();

	public EReference getAssertCompareType_Actual();

	public EReference getAssertCompareType_Expected();

	public EReference getAssertCompareType_Operation();

	public EClass getAssignmentStatement();

	public EReference getAssignmentStatement_Targets();

	public EAttribute getAssignmentStatement_Operator();

	public EReference getAssignmentStatement_Source();

	public EReference getAssignmentStatement_ByClause();

	public EClass getAssignByClause();

	public EClass getAssignByName();

	public EClass getAssignByDimacross();

	public EReference getAssignByDimacross_Index();

	public EClass getAttachStatement();

	public EReference getAttachStatement_Entry();

	public EReference getAttachStatement_Thread();

	public EAttribute getAttachStatement_Environment();

	public EClass getCallStatement();

	public EReference getCallStatement_Subroutine();

	public EReference getCallStatement_Arguments();

	public EClass getCancelThreadStatement();

	public EReference getCancelThreadStatement_Thread();

	public EClass getFileClause();

	public EClass getFileReferenceClause();

	public EReference getFileReferenceClause_FileReference();

	public EClass getAllFilesClause();

	public EClass getCloseStatement();

	public EReference getCloseStatement_FileClauses();

	public EClass getFlushStatement();

	public EReference getFlushStatement_FileClause();

	public EClass getOpenStatement();

	public EReference getOpenStatement_OpenGroups();

	public EClass getOpenOptionsGroup();

	public EReference getOpenOptionsGroup_FileReference();

	public EReference getOpenOptionsGroup_Attributes();

	public EReference getOpenOptionsGroup_Title();

	public EReference getOpenOptionsGroup_LineSize();

	public EReference getOpenOptionsGroup_PageSize();

	public EClass getDeclareStatement();

	public EReference getDeclareStatement_Parts();

	public EClass getDeclarePart();

	public EReference getDeclarePart_Level();

	public EReference getDeclarePart_Item();

	public EReference getDeclarePart_Bounds();

	public EReference getDeclarePart_Attributes();

	public EClass getDeclarePartItem();

	public EClass getPLIName();

	public EAttribute getPLIName_Name();

	public EClass getFactoredDeclarePartItem();

	public EReference getFactoredDeclarePartItem_Parts();

	public EClass getDefineAliasStatement();

	public EReference getDefineAliasStatement_Name();

	public EReference getDefineAliasStatement_Attributes();

	public EClass getDefineOrdinalStatement();

	public EReference getDefineOrdinalStatement_Name();

	public EReference getDefineOrdinalStatement_Values();

	public EReference getDefineOrdinalStatement_PrecisionAttribute();

	public EReference getDefineOrdinalStatement_SignAttribute();

	public EClass getOrdinalValue();

	public EReference getOrdinalValue_MemberName();

	public EReference getOrdinalValue_Value();

	public EClass getDefineStructureStatement();

	public EReference getDefineStructureStatement_StructureParts();

	public EClass getStructurePart();

	public EReference getStructurePart_Level();

	public EReference getStructurePart_StructurePartItem();

	public EReference getStructurePart_Bounds();

	public EReference getStructurePart_Attributes();

	public EClass getStructurePartItem();

	public EClass getFactoredStructurePartItem();

	public EReference getFactoredStructurePartItem_Parts();

	public EClass getDefaultStatement();

	public EReference getDefaultStatement_Clauses();

	public EClass getDefaultClause();

	/**
	 * Part of a default clause
	 * @generated
	 */
	EReference getDefaultClause_Bounds();

	/**
	 * Part of a default clause
	 * @generated
	 */
	EReference getDefaultClause_Attributes();

	/**
	 * A descriptors default clause
	 * @generated
	 */
	EClass getDefaultDescriptorsClause();

	/**
	 * A range default clause
	 * @generated
	 */
	EClass getDefaultRangeClause();

	/**
	 * Range list
	 * @generated
	 */
	EReference getDefaultRangeClause_Ranges();

	/**
	 * A factored default clause
	 * @generated
	 */
	EClass getFactoredDefaultClause();

	/**
	 * Clauses in a factored default
	 * @generated
	 */
	EReference getFactoredDefaultClause_FactoredClauses();

	/**
	 * A default value for an attribute
	 * @generated
	 */
	EClass getDefaultValueAttribute();

	/**
	 * Value attribute lists
	 * @generated
	 */
	EReference getDefaultValueAttribute_AttributeLists();

	/**
	 * A list of value attributes
	 * @generated
	 */
	EClass getValueAttributeList();

	/**
	 * Attributes
	 * @generated
	 */
	EReference getValueAttributeList_Attributes();

	/**
	 * A range
	 * @generated
	 */
	EClass getRange();

	/**
	 * A single range
	 * @generated
	 */
	EClass getRangePrefix();

	/**
	 * The single range
	 * @generated
	 */
	EAttribute getRangePrefix_RangePrefix();

	/**
	 * A range with a start and end bound
	 * @generated
	 */
	EClass getRangeStartEnd();

	/**
	 * The left side of the range
	 * 
	 * @see #getRangeStartEnd()
	 * @generated
	 */
	EAttribute getRangeStartEnd_RangeStart();

	/**
	 * The right side of the range
	 * 
	 * @see #getRangeStartEnd()
	 * @generated
	 */
	EAttribute getRangeStartEnd_RangeEnd();

	/**
	 * DELAY statement
	 * @generated
	 */
	EClass getDelayStatement();

	/**
	 * Expression
	 * @generated
	 */
	EReference getDelayStatement_Expression();

	/**
	 * DELETE statement
	 * @generated
	 */
	EClass getDeleteStatement();

	/**
	 * File
	 * @generated
	 */
	EReference getDeleteStatement_FileReference();

	/**
	 * Key option
	 * @generated
	 */
	EReference getDeleteStatement_Key();

	/**
	 * DETACH statement
	 * @generated
	 */
	EClass getDetachStatement();

	/**
	 * Thread
	 * @generated
	 */
	EReference getDetachStatement_Thread();

	/**
	 * DISPLAY statement
	 * @generated
	 */
	EClass getDisplayStatement();

	/**
	 * Expression
	 * @generated
	 */
	EReference getDisplayStatement_Expression();

	/**
	 * REPLY option
	 * @generated
	 */
	EReference getDisplayStatement_Reply();

	/**
	 * ROUTCDE option
	 * @generated
	 */
	EReference getDisplayStatement_Routcde();

	/**
	 * DESC option
	 * @generated
	 */
	EReference getDisplayStatement_Desc();

	/**
	 * EXIT statement
	 * @generated
	 */
	EClass getExitStatement();

	/**
	 * FETCH statement
	 * @generated
	 */
	EClass getFetchStatement();

	/**
	 * FETCH parts
	 * @generated
	 */
	EReference getFetchStatement_Parts();

	/**
	 * single FETCH part
	 * @generated
	 */
	EClass getFetchPart();

	/**
	 * Entry
	 * @generated
	 */
	EReference getFetchPart_Entry();

	/**
	 * Set
	 * @generated
	 */
	EReference getFetchPart_Set();

	/**
	 * Title
	 * @generated
	 */
	EReference getFetchPart_Title();

	/**
	 * RELEASE statement
	 * @generated
	 */
	EClass getReleaseStatement();

	/**
	 * RELEASE entry statement
	 * @generated
	 */
	EClass getReleaseEntryStatement();

	/**
	 * Entries
	 * @generated
	 */
	EReference getReleaseEntryStatement_Entries();

	/**
	 * RELEASE ALL
	 * @generated
	 */
	EClass getReleaseAllStatement();

	/**
	 * FORMAT statement
	 * @generated
	 */
	EClass getFormatStatement();

	/**
	 * Format items
	 * @generated
	 */
	EReference getFormatStatement_FormatItems();

	/**
	 * Format item
	 * @generated
	 */
	EClass getFormatItem();

	/**
	 * Iteration factor
	 * @generated
	 */
	EReference getFormatItem_IterationFactor();

	/**
	 * The format item type
	 * @generated
	 */
	EAttribute getFormatItem_Type();

	/**
	 * Format item with width
	 * @generated
	 */
	EClass getFieldWidthFormatItem();

	/**
	 * Field width
	 * @generated
	 */
	EReference getFieldWidthFormatItem_FieldWidth();

	/**
	 * C format item
	 * @generated
	 */
	EClass getCFormatItem();

	/**
	 * Real format item
	 * @generated
	 */
	EReference getCFormatItem_RealFormatItem();

	/**
	 * Column format item
	 * @generated
	 */
	EClass getColumnFormatItem();

	/**
	 * Character position
	 * @generated
	 */
	EReference getColumnFormatItem_CharacterPosition();

	/**
	 * E format item
	 * @generated
	 */
	EClass getEFormatItem();

	/**
	 * Fractional digits
	 * @generated
	 */
	EReference getEFormatItem_FractionalDigits();

	/**
	 * Significant digits
	 * @generated
	 */
	EReference getEFormatItem_SignificantDigits();

	/**
	 * F Format item
	 * @generated
	 */
	EClass getFFormatItem();

	/**
	 * Fractional digits
	 * @generated
	 */
	EReference getFFormatItem_FractionalDigits();

	/**
	 * Scaling factor
	 * @generated
	 */
	EReference getFFormatItem_ScalingFactor();

	/**
	 * LINE format item
	 * @generated
	 */
	EClass getLineFormatItem();

	/**
	 * Line number
	 * @generated
	 */
	EReference getLineFormatItem_LineNumber();

	/**
	 * P Format item
	 * @generated
	 */
	EClass getPFormatItem();

	/**
	 * Picture specification
	 * @generated
	 */
	EReference getPFormatItem_PicSpecification();

	/**
	 * R format item
	 * @generated
	 */
	EClass getRFormatItem();

	/**
	 * R format label
	 * @generated
	 */
	EReference getRFormatItem_LabelReference();

	/**
	 * SKIP format item
	 * @generated
	 */
	EClass getSkipFormatItem();

	/**
	 * Relative line
	 * @generated
	 */
	EReference getSkipFormatItem_RelativeLine();

	/**
	 * (format list) format item
	 * @generated
	 */
	EClass getFormatListFormatItem();

	/**
	 * Format items
	 * @generated
	 */
	EReference getFormatListFormatItem_FormatItems();

	/**
	 * FREE statement
	 * @generated
	 */
	EClass getFreeStatement();

	/**
	 * FREE options
	 * @generated
	 */
	EReference getFreeStatement_FreeOptions();

	/**
	 * FREE option
	 * @generated
	 */
	EClass getFreeOption();

	/**
	 * Variable
	 * @generated
	 */
	EReference getFreeOption_Variable();

	/**
	 * Based option (FREE)
	 * @generated
	 */
	EClass getFreeBasedOption();

	/**
	 * IN option
	 * @generated
	 */
	EReference getFreeBasedOption_In();

	/**
	 * GET statement
	 * @generated
	 */
	EClass getGetStatement();

	/**
	 * Data Specification
	 * @generated
	 */
	EReference getGetStatement_DataSpecification();

	/**
	 * GET STRING statement
	 * @generated
	 */
	EClass getGetStringStatement();

	/**
	 * STRING option
	 * @generated
	 */
	EReference getGetStringStatement_String();

	/**
	 * GET FILE statement
	 * @generated
	 */
	EClass getGetFileStatement();

	/**
	 * File option
	 * @generated
	 */
	EReference getGetFileStatement_File();

	/**
	 * Copy option
	 * @generated
	 */
	EReference getGetFileStatement_Copy();

	/**
	 * Skip option
	 * @generated
	 */
	EReference getGetFileStatement_Skip();

	/**
	 * PUT statement
	 * @generated
	 */
	EClass getPutStatement();

	/**
	 * Data Specification
	 * @generated
	 */
	EReference getPutStatement_DataSpecification();

	/**
	 * PUT STRING statement
	 * @generated
	 */
	EClass getPutStringStatement();

	/**
	 * STRING option
	 * @generated
	 */
	EReference getPutStringStatement_String();

	/**
	 * PUT FILE statement
	 * @generated
	 */
	EClass getPutFileStatement();

	/**
	 * File option
	 * @generated
	 */
	EReference getPutFileStatement_File();

	/**
	 * Control options
	 * @generated
	 */
	EReference getPutFileStatement_ControlOption();

	/**
	 * FILE(file ref)
	 * @generated
	 */
	EClass getStreamFileOption();

	/**
	 * Stream file
	 * @generated
	 */
	EReference getStreamFileOption_File();

	/**
	 * COPY(file ref) stream
	 * @generated
	 */
	EClass getStreamCopyOption();

	/**
	 * File
	 * @generated
	 */
	EReference getStreamCopyOption_File();

	/**
	 * Stream control option (SKIP, LINE, PAGE)
	 * @generated
	 */
	EClass getStreamControlOption();

	/**
	 * SKIP(expr) stream
	 * @generated
	 */
	EClass getStreamSkipOption();

	/**
	 * Number of lines
	 * @generated
	 */
	EReference getStreamSkipOption_Lines();

	/**
	 * LINE(expr) stream
	 * @generated
	 */
	EClass getStreamLineOption();

	/**
	 * Line number
	 * @generated
	 */
	EReference getStreamLineOption_Line();

	/**
	 * PAGE(line opt) stream
	 * @generated
	 */
	EClass getStreamPageOption();

	/**
	 * LINE option
	 * @generated
	 */
	EReference getStreamPageOption_LineOption();

	/**
	 * Data List Item
	 * @generated
	 */
	EClass getDataListItem();

	/**
	 * Expression data list item
	 * @generated
	 */
	EClass getExpressionDataListItem();

	/**
	 * Expression
	 * @generated
	 */
	EReference getExpressionDataListItem_Expression();

	/**
	 * Do type 3
	 * @generated
	 */
	EClass getDoType3DataListItem();

	/**
	 * Iteration item
	 * @generated
	 */
	EReference getDoType3DataListItem_Item();

	/**
	 * Sub list
	 * @generated
	 */
	EReference getDoType3DataListItem_Items();

	/**
	 * DO specification
	 * @generated
	 */
	EReference getDoType3DataListItem_DoSpecification();

	/**
	 * Data Specification
	 * @generated
	 */
	EClass getDataSpecification();

	/**
	 * DATA Data Specification
	 * @generated
	 */
	EClass getDataDataSpecification();

	/**
	 * Items
	 * @generated
	 */
	EReference getDataDataSpecification_Items();

	/**
	 * LIST Data Specification
	 * @generated
	 */
	EClass getListDataSpecification();

	/**
	 * Items
	 * @generated
	 */
	EReference getListDataSpecification_Items();

	/**
	 * EDIT data specification
	 * @generated
	 */
	EClass getEditDataSpecification();

	/**
	 * Data Format specs
	 * @generated
	 */
	EReference getEditDataSpecification_DataFormatSpecs();

	/**
	 * Data list Format list specifications
	 * @generated
	 */
	EClass getDataListFormatListSpecifications();

	/**
	 * Data list items
	 * @generated
	 */
	EReference getDataListFormatListSpecifications_DataItems();

	/**
	 * Format List items
	 * @generated
	 */
	EReference getDataListFormatListSpecifications_FormatItems();

	/**
	 * GO TO (GOTO) statement
	 * @generated
	 */
	EClass getGoToStatement();

	/**
	 * Label
	 * @generated
	 */
	EReference getGoToStatement_Label();

	/**
	 * ITERATE statement
	 * @generated
	 */
	EClass getIterateStatement();

	/**
	 * Label
	 * @generated
	 */
	EReference getIterateStatement_Label();

	/**
	 * LEAVE statement
	 * @generated
	 */
	EClass getLeaveStatement();

	/**
	 * Label
	 * @generated
	 */
	EReference getLeaveStatement_Label();

	/**
	 * LOCATE statement
	 * @generated
	 */
	EClass getLocateStatement();

	/**
	 * Based reference
	 * @generated
	 */
	EReference getLocateStatement_BasedVariable();

	/**
	 * File option
	 * @generated
	 */
	EReference getLocateStatement_File();

	/**
	 * SET option
	 * @generated
	 */
	EReference getLocateStatement_Set();

	/**
	 * KEYFROM option
	 * @generated
	 */
	EReference getLocateStatement_KeyFrom();

	/**
	 * NULL statement
	 * @generated
	 */
	EClass getNullStatement();

	/**
	 * READ statement
	 * @generated
	 */
	EClass getReadStatement();

	/**
	 * File option
	 * @generated
	 */
	EReference getReadStatement_File();

	/**
	 * Data Transmission option
	 * @generated
	 */
	EReference getReadStatement_DataTransmissionOption();

	/**
	 * Data transmission option
	 * @generated
	 */
	EClass getDataTransmissionOption();

	/**
	 * INTO KEY option
	 * @generated
	 */
	EClass getIntoKeyOption();

	/**
	 * SET KEY option
	 * @generated
	 */
	EClass getSetKeyOption();

	/**
	 * WRITE key option
	 * @generated
	 */
	EClass getWriteKeyOption();

	/**
	 * FROM option
	 * @generated
	 */
	EClass getFromOption();

	/**
	 * FROM reference
	 * @generated
	 */
	EReference getFromOption_From();

	/**
	 * IGNORE option
	 * @generated
	 */
	EClass getIgnoreOption();

	/**
	 * Expression
	 * @generated
	 */
	EReference getIgnoreOption_Expression();

	/**
	 * INTO option
	 * @generated
	 */
	EClass getIntoOption();

	/**
	 * INTO
	 * @generated
	 */
	EReference getIntoOption_Into();

	/**
	 * key option
	 * @generated
	 */
	EReference getIntoOption_KeyOption();

	/**
	 * KEY option
	 * @generated
	 */
	EClass getKeyOption();

	/**
	 * Key
	 * @generated
	 */
	EReference getKeyOption_Key();

	/**
	 * KEYTO option
	 * @generated
	 */
	EClass getKeyToOption();

	/**
	 * KEYTO
	 * @generated
	 */
	EReference getKeyToOption_KeyTo();

	/**
	 * KEYFROM option
	 * @generated
	 */
	EClass getKeyFromOption();

	/**
	 * KEYFROM
	 * @generated
	 */
	EReference getKeyFromOption_KeyFrom();

	/**
	 * SET option
	 * @generated
	 */
	EClass getSetOption();

	/**
	 * Set
	 * @generated
	 */
	EReference getSetOption_Set();

	/**
	 * Key
	 * @generated
	 */
	EReference getSetOption_Key();

	/**
	 * WRITE statement
	 * @generated
	 */
	EClass getWriteStatement();

	/**
	 * File option
	 * @generated
	 */
	EReference getWriteStatement_File();

	/**
	 * FROM option
	 * @generated
	 */
	EReference getWriteStatement_From();

	/**
	 * KEY option
	 * @generated
	 */
	EReference getWriteStatement_KeyOption();

	/**
	 * REWRITE statement
	 * @generated
	 */
	EClass getRewriteStatement();

	/**
	 * File
	 * @generated
	 */
	EReference getRewriteStatement_File();

	/**
	 * From
	 * @generated
	 */
	EReference getRewriteStatement_From();

	/**
	 * KEY option
	 * @generated
	 */
	EReference getRewriteStatement_Key();

	/**
	 * REVERT statement
	 * @generated
	 */
	EClass getRevertStatement();

	/**
	 * Conditions
	 * @generated
	 */
	EReference getRevertStatement_Conditions();

	/**
	 * SIGNAL statement
	 * @generated
	 */
	EClass getSignalStatement();

	/**
	 * Condition
	 * @generated
	 */
	EReference getSignalStatement_Condition();

	/**
	 * RESIGNAL statement
	 * @generated
	 */
	EClass getResignalStatement();

	/**
	 * RETURN statement
	 * @generated
	 */
	EClass getReturnStatement();

	/**
	 * Expression
	 * @generated
	 */
	EReference getReturnStatement_Expression();

	/**
	 * STOP statement
	 * @generated
	 */
	EClass getStopStatement();

	/**
	 * WAIT statement
	 * @generated
	 */
	EClass getWaitStatement();

	/**
	 * Thread
	 * @generated
	 */
	EReference getWaitStatement_Thread();

	/**
	 * Implicit builtin name
	 * @generated
	 */
	EClass getImplicitBuiltinDeclaration();

	/**
	 * Builtin name
	 * @generated
	 */
	EAttribute getImplicitBuiltinDeclaration_Name();

	/**
	 * Implicit declaration of a variable name
	 * @generated
	 */
	EClass getImplicitDeclaration();

	/**
	 * Implicit declared variable name
	 * @generated
	 */
	EAttribute getImplicitDeclaration_Name();

	/**
	 * Simple reference
	 * @generated
	 */
	EClass getSimpleReference();

	/**
	 * Subscripts or arguments
	 * @generated
	 */
	EReference getSimpleReference_SubscriptsOrArguments();

	/**
	 * Dot qualified reference
	 * @generated
	 */
	EClass getDotQualifiedReference();

	/**
	 * Prefix reference
	 * @generated
	 */
	EReference getDotQualifiedReference_Structure();

	/**
	 * Member reference
	 * @generated
	 */
	EReference getDotQualifiedReference_Member();

	/**
	 * Locator qualified reference
	 * @generated
	 */
	EClass getLocatorQualifiedReference();

	/**
	 * Locator reference
	 * @generated
	 */
	EReference getLocatorQualifiedReference_Locator();

	/**
	 * Based variable reference
	 * @generated
	 */
	EReference getLocatorQualifiedReference_BasedVariable();

	/**
	 * Handle qualified reference
	 * @generated
	 */
	EClass getHandleQualifiedReference();

	/**
	 * Handle reference
	 * @generated
	 */
	EReference getHandleQualifiedReference_Handle();

	/**
	 * Typed structure reference
	 * @generated
	 */
	EReference getHandleQualifiedReference_TypedStructure();

	/**
	 * Unary expression
	 * @generated
	 */
	EClass getUnaryExpression();

	/**
	 * Prefix operators
	 * @generated
	 */
	EReference getUnaryExpression_PrefixOperator();

	/**
	 * Expression
	 * @generated
	 */
	EReference getUnaryExpression_Expression();

	/**
	 * (expression)
	 * @generated
	 */
	EClass getParenthesizedExpression();

	/**
	 * Expression
	 * @generated
	 */
	EReference getParenthesizedExpression_Expression();

	/**
	 * Binary expression
	 * @generated
	 */
	EClass getBinaryExpression();

	/**
	 * Left hand side expression
	 * @generated
	 */
	EReference getBinaryExpression_Left();

	/**
	 * Infix operator
	 * @generated
	 */
	EReference getBinaryExpression_InfixOperator();

	/**
	 * Right hand side expression
	 * @generated
	 */
	EReference getBinaryExpression_Right();

	/**
	 * **
	 * @generated
	 */
	EClass getExponentiationExpression();

	/**
	 * *
	 * @generated
	 */
	EClass getMultiplicationExpression();

	/**
	 * /
	 * @generated
	 */
	EClass getDivisionExpression();

	/**
	 * +
	 * @generated
	 */
	EClass getAdditionExpression();

	/**
	 * -
	 * @generated
	 */
	EClass getSubtractionExpression();

	/**
	 * ||
	 * @generated
	 */
	EClass getConcatenationExpression();

	/**
	 * <
	 * @generated
	 */
	EClass getLessThanExpression();

	/**
	 * ^<
	 * @generated
	 */
	EClass getNotLessThanExpression();

	/**
	 * <=
	 * @generated
	 */
	EClass getLessThanOrEqualExpression();

	/**
	 * =
	 * @generated
	 */
	EClass getEqualsExpression();

	/**
	 * ^=
	 * @generated
	 */
	EClass getNotEqualsExpression();

	/**
	 * <>
	 * @generated
	 */
	EClass getLessThanOrGreaterThanExpression();

	/**
	 * >=
	 * @generated
	 */
	EClass getGreaterThanOrEqualExpression();

	/**
	 * >
	 * @generated
	 */
	EClass getGreaterThanExpression();

	/**
	 * ^>
	 * @generated
	 */
	EClass getNotGreaterThanExpression();

	/**
	 * &
	 * @generated
	 */
	EClass getAndExpression();

	/**
	 * ^
	 * @generated
	 */
	EClass getXorExpression();

	/**
	 * |
	 * @generated
	 */
	EClass getOrExpression();

	/**
	 * Prefix operators
	 * @generated
	 */
	EClass getPrefixOperator();

	/**
	 * Prefix operator
	 * @generated
	 */
	EAttribute getPrefixOperator_Type();

	/**
	 * Infix operators
	 * @generated
	 */
	EClass getInfixOperator();

	/**
	 * Infix operator
	 * @generated
	 */
	EAttribute getInfixOperator_Type();

	/**
	 * %PROCEDURE statement
	 * @generated
	 */
	EClass getMacroProcedureStatement();

	/**
	 * Procedure parameters
	 * @generated
	 */
	EReference getMacroProcedureStatement_Parameters();

	/**
	 * STATEMENT option
	 * @generated
	 */
	EAttribute getMacroProcedureStatement_Statement();

	/**
	 * RETURNS option
	 * @generated
	 */
	EReference getMacroProcedureStatement_Returns();

	/**
	 * %ACTIVATE statement
	 * @generated
	 */
	EClass getMacroActivateStatement();

	/**
	 * Activate parts
	 * @generated
	 */
	EReference getMacroActivateStatement_ActivateParts();

	/**
	 * Activate part
	 * @generated
	 */
	EClass getActivatePart();

	/**
	 * Identifier
	 * @generated
	 */
	EReference getActivatePart_Identifier();

	/**
	 * Activate option
	 * @generated
	 */
	EAttribute getActivatePart_Option();

	/**
	 * %RETURN statement
	 * @generated
	 */
	EClass getMacroReturnStatement();

	/**
	 * (expression)
	 * @generated
	 */
	EReference getMacroReturnStatement_Expression();

	/**
	 * %ANSWER statement
	 * @generated
	 */
	EClass getMacroAnswerStatement();

	/**
	 * Expression
	 * @generated
	 */
	EReference getMacroAnswerStatement_Expression();

	/**
	 * Control option
	 * @generated
	 */
	EReference getMacroAnswerStatement_ControlOption();

	/**
	 * Column option
	 * @generated
	 */
	EReference getMacroAnswerStatement_Column();

	/**
	 * Margins option
	 * @generated
	 */
	EReference getMacroAnswerStatement_Margins();

	/**
	 * Control option
	 * @generated
	 */
	EClass getAnswerControlOption();

	/**
	 * Column(expr)
	 * @generated
	 */
	EClass getColumnAnswerOption();

	/**
	 * Column expression
	 * @generated
	 */
	EReference getColumnAnswerOption_Expression();

	/**
	 * Page
	 * @generated
	 */
	EClass getPageAnswerOption();

	/**
	 * Margins(left, right)
	 * @generated
	 */
	EClass getMarginAnswerOption();

	/**
	 * Left margin
	 * @generated
	 */
	EReference getMarginAnswerOption_LeftMargin();

	/**
	 * right margin
	 * @generated
	 */
	EReference getMarginAnswerOption_RightMargin();

	/**
	 * Skip(expr)
	 * @generated
	 */
	EClass getSkipAnswerOption();

	/**
	 * Number of lines
	 * @generated
	 */
	EReference getSkipAnswerOption_Lines();

	/**
	 * CALL (macro) statement
	 * @generated
	 */
	EClass getMacroCallStatement();

	/**
	 * Subroutine
	 * @generated
	 */
	EReference getMacroCallStatement_Subroutine();

	/**
	 * Arguments
	 * @generated
	 */
	EReference getMacroCallStatement_Arguments();

	/**
	 * Assignment statement
	 * @generated
	 */
	EClass getMacroAssignmentStatement();

	/**
	 * Target
	 * @generated
	 */
	EReference getMacroAssignmentStatement_Target();

	/**
	 * Source
	 * @generated
	 */
	EReference getMacroAssignmentStatement_Source();

	/**
	 * Deactivate statement
	 * @generated
	 */
	EClass getMacroDeactivateStatement();

	/**
	 * Identifiers
	 * @generated
	 */
	EReference getMacroDeactivateStatement_Identifiers();

	/**
	 * %DECLARE statement
	 * @generated
	 */
	EClass getMacroDeclareStatement();

	/**
	 * Declare parts
	 * @generated
	 */
	EReference getMacroDeclareStatement_Parts();

	/**
	 * Macro declare part
	 * @generated
	 */
	EClass getMacroDeclarePart();

	/**
	 * Macro declare item
	 * @generated
	 */
	EReference getMacroDeclarePart_Item();

	/**
	 * Bounds
	 * @generated
	 */
	EReference getMacroDeclarePart_Bounds();

	/**
	 * Attributes
	 * @generated
	 */
	EReference getMacroDeclarePart_Attributes();

	/**
	 * Macro declare part item
	 * @generated
	 */
	EClass getMacroDeclarePartItem();

	/**
	 * Macro factored declare part item
	 * @generated
	 */
	EClass getMacroFactoredDeclarePartItem();

	/**
	 * Factored parts
	 * @generated
	 */
	EReference getMacroFactoredDeclarePartItem_Parts();

	/**
	 * %DO statement
	 * @generated
	 */
	EClass getMacroDoStatement();

	/**
	 * Do type
	 * @generated
	 */
	EReference getMacroDoStatement_Type();

	/**
	 * Do type skip (%DO;)
	 * @generated
	 */
	EClass getMacroDoTypeSkip();

	/**
	 * %END statement
	 * @generated
	 */
	EClass getMacroEndStatement();

	/**
	 * Label
	 * @generated
	 */
	EReference getMacroEndStatement_Label();

	/**
	 * %GOTO statement
	 * @generated
	 */
	EClass getMacroGoToStatement();

	/**
	 * Label
	 * @generated
	 */
	EReference getMacroGoToStatement_Label();

	/**
	 * %IF statement
	 * @generated
	 */
	EClass getMacroIfStatement();

	/**
	 * Expression
	 * @generated
	 */
	EReference getMacroIfStatement_Expression();

	/**
	 * %ELSE statement
	 * @generated
	 */
	EClass getMacroElseStatement();

	/**
	 * %ITERATE statement
	 * @generated
	 */
	EClass getMacroIterateStatement();

	/**
	 * Label
	 * @generated
	 */
	EReference getMacroIterateStatement_Label();

	/**
	 * %LEAVE statement
	 * @generated
	 */
	EClass getMacroLeaveStatement();

	/**
	 * Label
	 * @generated
	 */
	EReference getMacroLeaveStatement_Label();

	/**
	 * %NULL statement
	 * @generated
	 */
	EClass getMacroNullStatement();

	/**
	 * %SELECT statement
	 * @generated
	 */
	EClass getMacroSelectStatement();

	/**
	 * Expression
	 * @generated
	 */
	EReference getMacroSelectStatement_Expression();

	/**
	 * %WHEN statement
	 * @generated
	 */
	EClass getMacroWhenStatement();

	/**
	 * Expressions
	 * @generated
	 */
	EReference getMacroWhenStatement_Expressions();

	/**
	 * %OTHERWISE statement
	 * @generated
	 */
	EClass getMacroOtherwiseStatement();

	/**
	 * %REPLACE statement
	 * @generated
	 */
	EClass getMacroReplaceStatement();

	/**
	 * Macro identifier
	 * @generated
	 */
	EReference getMacroReplaceStatement_Identifier();

	/**
	 * Expression
	 * @generated
	 */
	EReference getMacroReplaceStatement_By();

	/**
	 * %INCLUDE statement
	 * @generated
	 */
	EClass getMacroIncludeStatement();

	/**
	 * Include files
	 * @generated
	 */
	EReference getMacroIncludeStatement_Includes();

	/**
	 * Include file info
	 * @generated
	 */
	EClass getIncludable();

	/**
	 * Member include
	 * @generated
	 */
	EClass getMemberIncludable();

	/**
	 * Member
	 * @generated
	 */
	EAttribute getMemberIncludable_Member();

	/**
	 * DD name include
	 * @generated
	 */
	EClass getDDNameIncludable();

	/**
	 * DD name
	 * @generated
	 */
	EAttribute getDDNameIncludable_DdName();

	/**
	 * Member
	 * @generated
	 */
	EAttribute getDDNameIncludable_Member();

	/**
	 * Absolute path include
	 * @generated
	 */
	EClass getAbsoluteIncludable();

	/**
	 * Absolute path
	 * @generated
	 */
	EReference getAbsoluteIncludable_AbsolutePath();

	/**
	 * %XINCLUDE statement
	 * @generated
	 */
	EClass getMacroXIncludeStatement();

	/**
	 * Include files
	 * @generated
	 */
	EReference getMacroXIncludeStatement_Includes();

	/**
	 * %INSCAN statement
	 * @generated
	 */
	EClass getMacroInscanStatement();

	/**
	 * Filename
	 * @generated
	 */
	EReference getMacroInscanStatement_Filename();

	/**
	 * %XINSCAN statement
	 * @generated
	 */
	EClass getMacroXInscanStatement();

	/**
	 * Filename
	 * @generated
	 */
	EReference getMacroXInscanStatement_Filename();

	/**
	 * %NOTE
	 * @generated
	 */
	EClass getMacroNoteStatement();

	/**
	 * message
	 * @generated
	 */
	EReference getMacroNoteStatement_Message();

	/**
	 * code
	 * @generated
	 */
	EReference getMacroNoteStatement_Code();

	/**
	 * Line directive
	 * @generated
	 */
	EClass getLineDirective();

	/**
	 * Line number
	 * @generated
	 */
	EReference getLineDirective_LineNumber();

	/**
	 * Filename spec
	 * @generated
	 */
	EReference getLineDirective_FileSpecification();

	/**
	 * No print directive
	 * @generated
	 */
	EClass getNoPrintDirective();

	/**
	 * Page directive
	 * @generated
	 */
	EClass getPageDirective();

	/**
	 * Pop directive
	 * @generated
	 */
	EClass getPopDirective();

	/**
	 * Print directive
	 * @generated
	 */
	EClass getPrintDirective();

	/**
	 * Push directive
	 * @generated
	 */
	EClass getPushDirective();

	/**
	 * Skip directive
	 * @generated
	 */
	EClass getSkipDirective();

	/**
	 * Number of lines
	 * @generated
	 */
	EReference getSkipDirective_Lines();

	/**
	 * EXEC statement
	 * @generated
	 */
	EClass getExecStatement();

	/**
	 * EXEC statement code
	 * @generated
	 */
	EAttribute getExecStatement_StatementCode();

	/**
	 * EXEC CICS statement
	 * @generated
	 */
	EClass getExecCicsStatement();

	/**
	 * EXEC DLI statement
	 * @generated
	 */
	EClass getExecDliStatement();

	/**
	 * EXEC SQL statement
	 * @generated
	 */
	EClass getExecSqlStatement();

	/**
	 * A macro invocation
	 * @generated
	 */
	EClass getMacroReferenceStatement();

	/**
	 * Macro reference text
	 * @generated
	 */
	EReference getMacroReferenceStatement_MacroReference();

	/**
	 * REINIT statement
	 * @generated
	 */
	EClass getReinitStatement();

	/**
	 * REINIT reference
	 * @generated
	 */
	EReference getReinitStatement_Reference();

	/**
	 * JSONNAME attribute
	 * @generated
	 */
	EClass getJSONNameAttribute();

	/**
	 * Name
	 * @generated
	 */
	EReference getJSONNameAttribute_Name();

	/**
	 * Force attribute
	 * @generated
	 */
	EClass getForceAttribute();

	/**
	 * Force options
	 * @generated
	 */
	EAttribute getForceAttribute_Options();

	/**
	 * QUALIFY statement
	 * @generated
	 */
	EClass getQualifyStatement();

	/**
	 * QUALIFY ... END statement block
	 * @generated
	 */
	EClass getQualifyBlock();

	/**
	 * QUALIFY statement
	 * @generated
	 */
	EReference getQualifyBlock_QualifyStatement();

	/**
	 * QUALIFY block contents
	 * @generated
	 */
	EReference getQualifyBlock_Contents();

	/**
	 * END statement
	 * @generated
	 */
	EReference getQualifyBlock_EndStatement();

	/**
	 * XDEFINE ALIAS statement
	 * @generated
	 */
	EClass getXDefineAliasStatement();

	/**
	 * Alias
	 * @generated
	 */
	EReference getXDefineAliasStatement_Name();

	/**
	 * Alias attributes
	 * @generated
	 */
	EReference getXDefineAliasStatement_Attributes();

	/**
	 * XDEFINE ORDINAL statement
	 * @generated
	 */
	EClass getXDefineOrdinalStatement();

	/**
	 * ordinal name
	 * @generated
	 */
	EReference getXDefineOrdinalStatement_Name();

	/**
	 * ordinal values
	 * @generated
	 */
	EReference getXDefineOrdinalStatement_Values();

	/**
	 * Precision attribute
	 * @generated
	 */
	EReference getXDefineOrdinalStatement_PrecisionAttribute();

	/**
	 * Sign attribute
	 * @generated
	 */
	EReference getXDefineOrdinalStatement_SignAttribute();

	/**
	 * XDEFINE STRUCTURE statement
	 * @generated
	 */
	EClass getXDefineStructureStatement();

	/**
	 * Structure members
	 * @generated
	 */
	EReference getXDefineStructureStatement_StructureParts();

	/**
	 * An attribute with a list of expressions
	 * @generated
	 */
	EClass getExpressionListAttribute();

	/**
	 * a list of expressions
	 * @generated
	 */
	EReference getExpressionListAttribute_Expressions();

	/**
	 * XMLNAME attribute
	 * @generated
	 */
	EClass getXMLNameAttribute();

	/**
	 * Name
	 * @generated
	 */
	EReference getXMLNameAttribute_Name();

	/**
	 * INITACROSS attribute
	 * @generated
	 */
	EClass getInitacrossAttribute();

	/**
	 * initialization items
	 * @generated
	 */
	EReference getInitacrossAttribute_ItemList();

	/**
	 * Initial item list
	 * @generated
	 */
	EClass getInitialItemList();

	/**
	 * Items
	 * @generated
	 */
	EReference getInitialItemList_Items();

	/**
	 * XDECLARE statement
	 * @generated
	 */
	EClass getXDeclareStatement();

	/**
	 * XDECLARE parts
	 * @generated
	 */
	EReference getXDeclareStatement_Parts();

	/**
	 * Type of literal in an expression
	 * 
	 * @generated
	 */
	EEnum getLiteralType();

	/**
	 * @generated
	 */
	EEnum getConditionName();

	/**
	 * Package options
	 * 
	 * @generated
	 */
	EEnum getPackageOptionType();

	/**
	 * Attributes
	 * 
	 * @generated
	 */
	EEnum getAttributeType();

	/**
	 * Entry attribute options
	 * 
	 * @generated
	 */
	EEnum getEntryOptionType();

	/**
	 * @generated
	 */
	EEnum getSuppressOption();

	/**
	 * Procedure options
	 * 
	 * @generated
	 */
	EEnum getProcedureOptionType();

	/**
	 * Begin statement options
	 * 
	 * @generated
	 */
	EEnum getBeginOptionType();

	/**
	 * Assignment operators
	 * 
	 * @generated
	 */
	EEnum getAssignOperator();

	/**
	 * Unique types of format items
	 * 
	 * @generated
	 */
	EEnum getFormatItemType();

	/**
	 * Prefix operators
	 * 
	 * @generated
	 */
	EEnum getPrefixOperatorType();

	/**
	 * Infix operators
	 * 
	 * @generated
	 */
	EEnum getInfixOperatorType();

	/**
	 * @generated
	 */
	EEnum getActivateOption();

	/**
	 * @generated
	 */
	EEnum getForceOption();

	/**
	 * Gets the factory for this package.
	 * 
	 * @return the factory for this package
	 * 
	 * @generated
	 */
	PLIFactory getPLIFactory();

	int INITIAL_ITEM_LIST__BEGIN_FILE = 0;
	int INITIAL_ITEM_LIST__END_FILE = 1;
	int INITIAL_ITEM_LIST__BEGIN_LINE = 2;
	int INITIAL_ITEM_LIST__END_LINE = 3;
	int INITIAL_ITEM_LIST__BEGIN_COLUMN = 4;
	int INITIAL_ITEM_LIST__END_COLUMN = 5;
	int INITIAL_ITEM_LIST__PARENT = 6;
	int INITIAL_ITEM_LIST__ITEMS = 7;
	int INITIAL_ITEM_LIST_FEATURE_COUNT = 8;
	int ITERATION_SPECIFICATION__BEGIN_FILE = 0;
	int ITERATION_SPECIFICATION__END_FILE = 1;
	int ITERATION_SPECIFICATION__BEGIN_LINE = 2;
	int ITERATION_SPECIFICATION__END_LINE = 3;
	int ITERATION_SPECIFICATION__BEGIN_COLUMN = 4;
	int ITERATION_SPECIFICATION__END_COLUMN = 5;
	int ITERATION_SPECIFICATION__PARENT = 6;
	int ITERATION_SPECIFICATION__ITERATION_FACTOR = 7;
	int ITERATION_SPECIFICATION__ITERATION_ITEM = 8;
	int ITERATION_SPECIFICATION_FEATURE_COUNT = 9;
	int BASED_ATTRIBUTE__BEGIN_FILE = 0;
	int BASED_ATTRIBUTE__END_FILE = 1;
	int BASED_ATTRIBUTE__BEGIN_LINE = 2;
	int BASED_ATTRIBUTE__END_LINE = 3;
	int BASED_ATTRIBUTE__BEGIN_COLUMN = 4;
	int BASED_ATTRIBUTE__END_COLUMN = 5;
	int BASED_ATTRIBUTE__PARENT = 6;
	int BASED_ATTRIBUTE__TYPE = 7;
	int BASED_ATTRIBUTE__LOCATOR = 8;
	int BASED_ATTRIBUTE_FEATURE_COUNT = 9;
	int ENVIRONMENT_ATTRIBUTE__BEGIN_FILE = 0;
	int ENVIRONMENT_ATTRIBUTE__END_FILE = 1;
	int ENVIRONMENT_ATTRIBUTE__BEGIN_LINE = 2;
	int ENVIRONMENT_ATTRIBUTE__END_LINE = 3;
	int ENVIRONMENT_ATTRIBUTE__BEGIN_COLUMN = 4;
	int ENVIRONMENT_ATTRIBUTE__END_COLUMN = 5;
	int ENVIRONMENT_ATTRIBUTE__PARENT = 6;
	int ENVIRONMENT_ATTRIBUTE__TYPE = 7;
	int ENVIRONMENT_ATTRIBUTE__CHARACTERISTICS = 8;
	int ENVIRONMENT_ATTRIBUTE_FEATURE_COUNT = 9;
	int EXTERNAL_ATTRIBUTE__BEGIN_FILE = 0;
	int EXTERNAL_ATTRIBUTE__END_FILE = 1;
	int EXTERNAL_ATTRIBUTE__BEGIN_LINE = 2;
	int EXTERNAL_ATTRIBUTE__END_LINE = 3;
	int EXTERNAL_ATTRIBUTE__BEGIN_COLUMN = 4;
	int EXTERNAL_ATTRIBUTE__END_COLUMN = 5;
	int EXTERNAL_ATTRIBUTE__PARENT = 6;
	int EXTERNAL_ATTRIBUTE__TYPE = 7;
	int EXTERNAL_ATTRIBUTE__ENVIRONMENT_NAME = 8;
	int EXTERNAL_ATTRIBUTE_FEATURE_COUNT = 9;
	int GENERIC_ATTRIBUTE__BEGIN_FILE = 0;
	int GENERIC_ATTRIBUTE__END_FILE = 1;
	int GENERIC_ATTRIBUTE__BEGIN_LINE = 2;
	int GENERIC_ATTRIBUTE__END_LINE = 3;
	int GENERIC_ATTRIBUTE__BEGIN_COLUMN = 4;
	int GENERIC_ATTRIBUTE__END_COLUMN = 5;
	int GENERIC_ATTRIBUTE__PARENT = 6;
	int GENERIC_ATTRIBUTE__TYPE = 7;
	int GENERIC_ATTRIBUTE__ENTRY_WHEN_REFERENCES = 8;
	int GENERIC_ATTRIBUTE__ENTRY_OTHERWISE_REFERENCE = 9;
	int GENERIC_ATTRIBUTE_FEATURE_COUNT = 10;
	int ENTRY_WHEN_REFERENCE__BEGIN_FILE = 0;
	int ENTRY_WHEN_REFERENCE__END_FILE = 1;
	int ENTRY_WHEN_REFERENCE__BEGIN_LINE = 2;
	int ENTRY_WHEN_REFERENCE__END_LINE = 3;
	int ENTRY_WHEN_REFERENCE__BEGIN_COLUMN = 4;
	int ENTRY_WHEN_REFERENCE__END_COLUMN = 5;
	int ENTRY_WHEN_REFERENCE__PARENT = 6;
	int ENTRY_WHEN_REFERENCE__ENTRY = 7;
	int ENTRY_WHEN_REFERENCE__DESCRIPTORS = 8;
	int ENTRY_WHEN_REFERENCE_FEATURE_COUNT = 9;
	int GENERIC_DESCRIPTOR__BEGIN_FILE = 0;
	int GENERIC_DESCRIPTOR__END_FILE = 1;
	int GENERIC_DESCRIPTOR__BEGIN_LINE = 2;
	int GENERIC_DESCRIPTOR__END_LINE = 3;
	int GENERIC_DESCRIPTOR__BEGIN_COLUMN = 4;
	int GENERIC_DESCRIPTOR__END_COLUMN = 5;
	int GENERIC_DESCRIPTOR__PARENT = 6;
	int GENERIC_DESCRIPTOR_FEATURE_COUNT = 7;
	int GENERIC_DESCRIPTOR_ANY__BEGIN_FILE = 0;
	int GENERIC_DESCRIPTOR_ANY__END_FILE = 1;
	int GENERIC_DESCRIPTOR_ANY__BEGIN_LINE = 2;
	int GENERIC_DESCRIPTOR_ANY__END_LINE = 3;
	int GENERIC_DESCRIPTOR_ANY__BEGIN_COLUMN = 4;
	int GENERIC_DESCRIPTOR_ANY__END_COLUMN = 5;
	int GENERIC_DESCRIPTOR_ANY__PARENT = 6;
	int GENERIC_DESCRIPTOR_ANY_FEATURE_COUNT = 7;
	int GENERIC_DESCRIPTOR_ATTRIBUTES__BEGIN_FILE = 0;
	int GENERIC_DESCRIPTOR_ATTRIBUTES__END_FILE = 1;
	int GENERIC_DESCRIPTOR_ATTRIBUTES__BEGIN_LINE = 2;
	int GENERIC_DESCRIPTOR_ATTRIBUTES__END_LINE = 3;
	int GENERIC_DESCRIPTOR_ATTRIBUTES__BEGIN_COLUMN = 4;
	int GENERIC_DESCRIPTOR_ATTRIBUTES__END_COLUMN = 5;
	int GENERIC_DESCRIPTOR_ATTRIBUTES__PARENT = 6;
	int GENERIC_DESCRIPTOR_ATTRIBUTES__BOUNDS = 7;
	int GENERIC_DESCRIPTOR_ATTRIBUTES__ATTRIBUTES = 8;
	int GENERIC_DESCRIPTOR_ATTRIBUTES_FEATURE_COUNT = 9;
	int ENTRY_OTHERWISE_REFERENCE__BEGIN_FILE = 0;
	int ENTRY_OTHERWISE_REFERENCE__END_FILE = 1;
	int ENTRY_OTHERWISE_REFERENCE__BEGIN_LINE = 2;
	int ENTRY_OTHERWISE_REFERENCE__END_LINE = 3;
	int ENTRY_OTHERWISE_REFERENCE__BEGIN_COLUMN = 4;
	int ENTRY_OTHERWISE_REFERENCE__END_COLUMN = 5;
	int ENTRY_OTHERWISE_REFERENCE__PARENT = 6;
	int ENTRY_OTHERWISE_REFERENCE__ENTRY = 7;
	int ENTRY_OTHERWISE_REFERENCE_FEATURE_COUNT = 8;
	int OPTIONS_ATTRIBUTE__BEGIN_FILE = 0;
	int OPTIONS_ATTRIBUTE__END_FILE = 1;
	int OPTIONS_ATTRIBUTE__BEGIN_LINE = 2;
	int OPTIONS_ATTRIBUTE__END_LINE = 3;
	int OPTIONS_ATTRIBUTE__BEGIN_COLUMN = 4;
	int OPTIONS_ATTRIBUTE__END_COLUMN = 5;
	int OPTIONS_ATTRIBUTE__PARENT = 6;
	int OPTIONS_ATTRIBUTE__TYPE = 7;
	int OPTIONS_ATTRIBUTE__OPTIONS = 8;
	int OPTIONS_ATTRIBUTE_FEATURE_COUNT = 9;
	int ENTRY_OPTION__BEGIN_FILE = 0;
	int ENTRY_OPTION__END_FILE = 1;
	int ENTRY_OPTION__BEGIN_LINE = 2;
	int ENTRY_OPTION__END_LINE = 3;
	int ENTRY_OPTION__BEGIN_COLUMN = 4;
	int ENTRY_OPTION__END_COLUMN = 5;
	int ENTRY_OPTION__PARENT = 6;
	int ENTRY_OPTION__ENTRY_OPTION_TYPE = 7;
	int ENTRY_OPTION_FEATURE_COUNT = 8;
	int LINKAGE_OPTION__BEGIN_FILE = 0;
	int LINKAGE_OPTION__END_FILE = 1;
	int LINKAGE_OPTION__BEGIN_LINE = 2;
	int LINKAGE_OPTION__END_LINE = 3;
	int LINKAGE_OPTION__BEGIN_COLUMN = 4;
	int LINKAGE_OPTION__END_COLUMN = 5;
	int LINKAGE_OPTION__PARENT = 6;
	int LINKAGE_OPTION__ENTRY_OPTION_TYPE = 7;
	int LINKAGE_OPTION__PROCEDURE_OPTION_TYPE = 8;
	int LINKAGE_OPTION__LINKAGE = 9;
	int LINKAGE_OPTION_FEATURE_COUNT = 10;
	int NO_MAP_OPTION__BEGIN_FILE = 0;
	int NO_MAP_OPTION__END_FILE = 1;
	int NO_MAP_OPTION__BEGIN_LINE = 2;
	int NO_MAP_OPTION__END_LINE = 3;
	int NO_MAP_OPTION__BEGIN_COLUMN = 4;
	int NO_MAP_OPTION__END_COLUMN = 5;
	int NO_MAP_OPTION__PARENT = 6;
	int NO_MAP_OPTION__ENTRY_OPTION_TYPE = 7;
	int NO_MAP_OPTION__PROCEDURE_OPTION_TYPE = 8;
	int NO_MAP_OPTION__PARAMETERS = 9;
	int NO_MAP_OPTION_FEATURE_COUNT = 10;
	int VALUE_ATTRIBUTE__BEGIN_FILE = 0;
	int VALUE_ATTRIBUTE__END_FILE = 1;
	int VALUE_ATTRIBUTE__BEGIN_LINE = 2;
	int VALUE_ATTRIBUTE__END_LINE = 3;
	int VALUE_ATTRIBUTE__BEGIN_COLUMN = 4;
	int VALUE_ATTRIBUTE__END_COLUMN = 5;
	int VALUE_ATTRIBUTE__PARENT = 6;
	int VALUE_ATTRIBUTE__TYPE = 7;
	int VALUE_ATTRIBUTE__EXPRESSION = 8;
	int VALUE_ATTRIBUTE_FEATURE_COUNT = 9;
	int DATE_ATTRIBUTE__BEGIN_FILE = 0;
	int DATE_ATTRIBUTE__END_FILE = 1;
	int DATE_ATTRIBUTE__BEGIN_LINE = 2;
	int DATE_ATTRIBUTE__END_LINE = 3;
	int DATE_ATTRIBUTE__BEGIN_COLUMN = 4;
	int DATE_ATTRIBUTE__END_COLUMN = 5;
	int DATE_ATTRIBUTE__PARENT = 6;
	int DATE_ATTRIBUTE__TYPE = 7;
	int DATE_ATTRIBUTE__PATTERN = 8;
	int DATE_ATTRIBUTE_FEATURE_COUNT = 9;
	int RESERVED_ATTRIBUTE__BEGIN_FILE = 0;
	int RESERVED_ATTRIBUTE__END_FILE = 1;
	int RESERVED_ATTRIBUTE__BEGIN_LINE = 2;
	int RESERVED_ATTRIBUTE__END_LINE = 3;
	int RESERVED_ATTRIBUTE__BEGIN_COLUMN = 4;
	int RESERVED_ATTRIBUTE__END_COLUMN = 5;
	int RESERVED_ATTRIBUTE__PARENT = 6;
	int RESERVED_ATTRIBUTE__TYPE = 7;
	int RESERVED_ATTRIBUTE__IMPORTED = 8;
	int RESERVED_ATTRIBUTE_FEATURE_COUNT = 9;
	int SUPPRESS_ATTRIBUTE__BEGIN_FILE = 0;
	int SUPPRESS_ATTRIBUTE__END_FILE = 1;
	int SUPPRESS_ATTRIBUTE__BEGIN_LINE = 2;
	int SUPPRESS_ATTRIBUTE__END_LINE = 3;
	int SUPPRESS_ATTRIBUTE__BEGIN_COLUMN = 4;
	int SUPPRESS_ATTRIBUTE__END_COLUMN = 5;
	int SUPPRESS_ATTRIBUTE__PARENT = 6;
	int SUPPRESS_ATTRIBUTE__TYPE = 7;
	int SUPPRESS_ATTRIBUTE__OPTIONS = 8;
	int SUPPRESS_ATTRIBUTE_FEATURE_COUNT = 9;
	int PROCEDURE_OPTION__BEGIN_FILE = 0;
	int PROCEDURE_OPTION__END_FILE = 1;
	int PROCEDURE_OPTION__BEGIN_LINE = 2;
	int PROCEDURE_OPTION__END_LINE = 3;
	int PROCEDURE_OPTION__BEGIN_COLUMN = 4;
	int PROCEDURE_OPTION__END_COLUMN = 5;
	int PROCEDURE_OPTION__PARENT = 6;
	int PROCEDURE_OPTION__PROCEDURE_OPTION_TYPE = 7;
	int PROCEDURE_OPTION_FEATURE_COUNT = 8;
	int ENTRY_STATEMENT__LABEL_PREFIX = 0;
	int ENTRY_STATEMENT__BEGIN_FILE = 1;
	int ENTRY_STATEMENT__END_FILE = 2;
	int ENTRY_STATEMENT__BEGIN_LINE = 3;
	int ENTRY_STATEMENT__END_LINE = 4;
	int ENTRY_STATEMENT__BEGIN_COLUMN = 5;
	int ENTRY_STATEMENT__END_COLUMN = 6;
	int ENTRY_STATEMENT__PARENT = 7;
	int ENTRY_STATEMENT__PARAMETERS = 8;
	int ENTRY_STATEMENT__RETURNS = 9;
	int ENTRY_STATEMENT__OPTIONS = 10;
	int ENTRY_STATEMENT__SCOPE_ATTRIBUTE = 11;
	int ENTRY_STATEMENT_FEATURE_COUNT = 12;
	int BEGIN_STATEMENT__CONDITION_PREFIXES = 0;
	int BEGIN_STATEMENT__LABEL_PREFIX = 1;
	int BEGIN_STATEMENT__BEGIN_FILE = 2;
	int BEGIN_STATEMENT__END_FILE = 3;
	int BEGIN_STATEMENT__BEGIN_LINE = 4;
	int BEGIN_STATEMENT__END_LINE = 5;
	int BEGIN_STATEMENT__BEGIN_COLUMN = 6;
	int BEGIN_STATEMENT__END_COLUMN = 7;
	int BEGIN_STATEMENT__PARENT = 8;
	int BEGIN_STATEMENT__OPTIONS = 9;
	int BEGIN_STATEMENT_FEATURE_COUNT = 10;
	int BEGIN_OPTION__BEGIN_FILE = 0;
	int BEGIN_OPTION__END_FILE = 1;
	int BEGIN_OPTION__BEGIN_LINE = 2;
	int BEGIN_OPTION__END_LINE = 3;
	int BEGIN_OPTION__BEGIN_COLUMN = 4;
	int BEGIN_OPTION__END_COLUMN = 5;
	int BEGIN_OPTION__PARENT = 6;
	int BEGIN_OPTION__TYPE = 7;
	int BEGIN_OPTION_FEATURE_COUNT = 8;
	int DO_STATEMENT__CONDITION_PREFIXES = 0;
	int DO_STATEMENT__LABEL_PREFIX = 1;
	int DO_STATEMENT__BEGIN_FILE = 2;
	int DO_STATEMENT__END_FILE = 3;
	int DO_STATEMENT__BEGIN_LINE = 4;
	int DO_STATEMENT__END_LINE = 5;
	int DO_STATEMENT__BEGIN_COLUMN = 6;
	int DO_STATEMENT__END_COLUMN = 7;
	int DO_STATEMENT__PARENT = 8;
	int DO_STATEMENT__TYPE = 9;
	int DO_STATEMENT_FEATURE_COUNT = 10;
	int DO_TYPE_FEATURE_COUNT = 0;
	int DO_TYPE1_FEATURE_COUNT = 0;
	int DO_TYPE2__BEGIN_FILE = 0;
	int DO_TYPE2__END_FILE = 1;
	int DO_TYPE2__BEGIN_LINE = 2;
	int DO_TYPE2__END_LINE = 3;
	int DO_TYPE2__BEGIN_COLUMN = 4;
	int DO_TYPE2__END_COLUMN = 5;
	int DO_TYPE2__PARENT = 6;
	int DO_TYPE2__LOOP_CONDITION = 7;
	int DO_TYPE2_FEATURE_COUNT = 8;
	int LOOP_CONDITION__BEGIN_FILE = 0;
	int LOOP_CONDITION__END_FILE = 1;
	int LOOP_CONDITION__BEGIN_LINE = 2;
	int LOOP_CONDITION__END_LINE = 3;
	int LOOP_CONDITION__BEGIN_COLUMN = 4;
	int LOOP_CONDITION__END_COLUMN = 5;
	int LOOP_CONDITION__PARENT = 6;
	int LOOP_CONDITION__WHILE = 7;
	int LOOP_CONDITION__UNTIL = 8;
	int LOOP_CONDITION_FEATURE_COUNT = 9;
	int DO_TYPE3__BEGIN_FILE = 0;
	int DO_TYPE3__END_FILE = 1;
	int DO_TYPE3__BEGIN_LINE = 2;
	int DO_TYPE3__END_LINE = 3;
	int DO_TYPE3__BEGIN_COLUMN = 4;
	int DO_TYPE3__END_COLUMN = 5;
	int DO_TYPE3__PARENT = 6;
	int DO_TYPE3__REFERENCE = 7;
	int DO_TYPE3__SPECIFICATIONS = 8;
	int DO_TYPE3_FEATURE_COUNT = 9;
	int DO_SPECIFICATION__BEGIN_FILE = 0;
	int DO_SPECIFICATION__END_FILE = 1;
	int DO_SPECIFICATION__BEGIN_LINE = 2;
	int DO_SPECIFICATION__END_LINE = 3;
	int DO_SPECIFICATION__BEGIN_COLUMN = 4;
	int DO_SPECIFICATION__END_COLUMN = 5;
	int DO_SPECIFICATION__PARENT = 6;
	int DO_SPECIFICATION__EXPRESSION = 7;
	int DO_SPECIFICATION__REPETITION_CONDITION = 8;
	int DO_SPECIFICATION__LOOP_CONDITION = 9;
	int DO_SPECIFICATION_FEATURE_COUNT = 10;
	int REPETITION_CONDITION__BEGIN_FILE = 0;
	int REPETITION_CONDITION__END_FILE = 1;
	int REPETITION_CONDITION__BEGIN_LINE = 2;
	int REPETITION_CONDITION__END_LINE = 3;
	int REPETITION_CONDITION__BEGIN_COLUMN = 4;
	int REPETITION_CONDITION__END_COLUMN = 5;
	int REPETITION_CONDITION__PARENT = 6;
	int REPETITION_CONDITION_FEATURE_COUNT = 7;
	int BY_TO_CONDITION__BEGIN_FILE = 0;
	int BY_TO_CONDITION__END_FILE = 1;
	int BY_TO_CONDITION__BEGIN_LINE = 2;
	int BY_TO_CONDITION__END_LINE = 3;
	int BY_TO_CONDITION__BEGIN_COLUMN = 4;
	int BY_TO_CONDITION__END_COLUMN = 5;
	int BY_TO_CONDITION__PARENT = 6;
	int BY_TO_CONDITION__BY = 7;
	int BY_TO_CONDITION__TO = 8;
	int BY_TO_CONDITION_FEATURE_COUNT = 9;
	int UP_THRU_CONDITION__BEGIN_FILE = 0;
	int UP_THRU_CONDITION__END_FILE = 1;
	int UP_THRU_CONDITION__BEGIN_LINE = 2;
	int UP_THRU_CONDITION__END_LINE = 3;
	int UP_THRU_CONDITION__BEGIN_COLUMN = 4;
	int UP_THRU_CONDITION__END_COLUMN = 5;
	int UP_THRU_CONDITION__PARENT = 6;
	int UP_THRU_CONDITION__EXPRESSION = 7;
	int UP_THRU_CONDITION_FEATURE_COUNT = 8;
	int DOWN_THRU_CONDITION__BEGIN_FILE = 0;
	int DOWN_THRU_CONDITION__END_FILE = 1;
	int DOWN_THRU_CONDITION__BEGIN_LINE = 2;
	int DOWN_THRU_CONDITION__END_LINE = 3;
	int DOWN_THRU_CONDITION__BEGIN_COLUMN = 4;
	int DOWN_THRU_CONDITION__END_COLUMN = 5;
	int DOWN_THRU_CONDITION__PARENT = 6;
	int DOWN_THRU_CONDITION__EXPRESSION = 7;
	int DOWN_THRU_CONDITION_FEATURE_COUNT = 8;
	int REPEAT_CONDITION__BEGIN_FILE = 0;
	int REPEAT_CONDITION__END_FILE = 1;
	int REPEAT_CONDITION__BEGIN_LINE = 2;
	int REPEAT_CONDITION__END_LINE = 3;
	int REPEAT_CONDITION__BEGIN_COLUMN = 4;
	int REPEAT_CONDITION__END_COLUMN = 5;
	int REPEAT_CONDITION__PARENT = 6;
	int REPEAT_CONDITION__EXPRESSION = 7;
	int REPEAT_CONDITION_FEATURE_COUNT = 8;
	int DO_TYPE4__BEGIN_FILE = 0;
	int DO_TYPE4__END_FILE = 1;
	int DO_TYPE4__BEGIN_LINE = 2;
	int DO_TYPE4__END_LINE = 3;
	int DO_TYPE4__BEGIN_COLUMN = 4;
	int DO_TYPE4__END_COLUMN = 5;
	int DO_TYPE4__PARENT = 6;
	int DO_TYPE4_FEATURE_COUNT = 7;
	int IF_STATEMENT__CONDITION_PREFIXES = 0;
	int IF_STATEMENT__LABEL_PREFIX = 1;
	int IF_STATEMENT__BEGIN_FILE = 2;
	int IF_STATEMENT__END_FILE = 3;
	int IF_STATEMENT__BEGIN_LINE = 4;
	int IF_STATEMENT__END_LINE = 5;
	int IF_STATEMENT__BEGIN_COLUMN = 6;
	int IF_STATEMENT__END_COLUMN = 7;
	int IF_STATEMENT__PARENT = 8;
	int IF_STATEMENT__EXPRESSION = 9;
	int IF_STATEMENT_FEATURE_COUNT = 10;
	int ELSE_STATEMENT__LABEL_PREFIX = 0;
	int ELSE_STATEMENT__BEGIN_FILE = 1;
	int ELSE_STATEMENT__END_FILE = 2;
	int ELSE_STATEMENT__BEGIN_LINE = 3;
	int ELSE_STATEMENT__END_LINE = 4;
	int ELSE_STATEMENT__BEGIN_COLUMN = 5;
	int ELSE_STATEMENT__END_COLUMN = 6;
	int ELSE_STATEMENT__PARENT = 7;
	int ELSE_STATEMENT_FEATURE_COUNT = 8;
	int SELECT_STATEMENT__CONDITION_PREFIXES = 0;
	int SELECT_STATEMENT__LABEL_PREFIX = 1;
	int SELECT_STATEMENT__BEGIN_FILE = 2;
	int SELECT_STATEMENT__END_FILE = 3;
	int SELECT_STATEMENT__BEGIN_LINE = 4;
	int SELECT_STATEMENT__END_LINE = 5;
	int SELECT_STATEMENT__BEGIN_COLUMN = 6;
	int SELECT_STATEMENT__END_COLUMN = 7;
	int SELECT_STATEMENT__PARENT = 8;
	int SELECT_STATEMENT__EXPRESSION = 9;
	int SELECT_STATEMENT_FEATURE_COUNT = 10;
	int WHEN_STATEMENT__CONDITION_PREFIXES = 0;
	int WHEN_STATEMENT__BEGIN_FILE = 1;
	int WHEN_STATEMENT__END_FILE = 2;
	int WHEN_STATEMENT__BEGIN_LINE = 3;
	int WHEN_STATEMENT__END_LINE = 4;
	int WHEN_STATEMENT__BEGIN_COLUMN = 5;
	int WHEN_STATEMENT__END_COLUMN = 6;
	int WHEN_STATEMENT__PARENT = 7;
	int WHEN_STATEMENT__EXPRESSIONS = 8;
	int WHEN_STATEMENT_FEATURE_COUNT = 9;
	int OTHERWISE_STATEMENT__BEGIN_FILE = 0;
	int OTHERWISE_STATEMENT__END_FILE = 1;
	int OTHERWISE_STATEMENT__BEGIN_LINE = 2;
	int OTHERWISE_STATEMENT__END_LINE = 3;
	int OTHERWISE_STATEMENT__BEGIN_COLUMN = 4;
	int OTHERWISE_STATEMENT__END_COLUMN = 5;
	int OTHERWISE_STATEMENT__PARENT = 6;
	int OTHERWISE_STATEMENT_FEATURE_COUNT = 7;
	int END_STATEMENT__LABEL_PREFIX = 0;
	int END_STATEMENT__BEGIN_FILE = 1;
	int END_STATEMENT__END_FILE = 2;
	int END_STATEMENT__BEGIN_LINE = 3;
	int END_STATEMENT__END_LINE = 4;
	int END_STATEMENT__BEGIN_COLUMN = 5;
	int END_STATEMENT__END_COLUMN = 6;
	int END_STATEMENT__PARENT = 7;
	int END_STATEMENT__LABEL = 8;
	int END_STATEMENT_FEATURE_COUNT = 9;
	int ON_STATEMENT__CONDITION_PREFIXES = 0;
	int ON_STATEMENT__LABEL_PREFIX = 1;
	int ON_STATEMENT__BEGIN_FILE = 2;
	int ON_STATEMENT__END_FILE = 3;
	int ON_STATEMENT__BEGIN_LINE = 4;
	int ON_STATEMENT__END_LINE = 5;
	int ON_STATEMENT__BEGIN_COLUMN = 6;
	int ON_STATEMENT__END_COLUMN = 7;
	int ON_STATEMENT__PARENT = 8;
	int ON_STATEMENT__CONDITIONS = 9;
	int ON_STATEMENT__SNAP = 10;
	int ON_STATEMENT_FEATURE_COUNT = 11;
	int ON_STATEMENT_SYSTEM_UNIT__BEGIN_FILE = 0;
	int ON_STATEMENT_SYSTEM_UNIT__END_FILE = 1;
	int ON_STATEMENT_SYSTEM_UNIT__BEGIN_LINE = 2;
	int ON_STATEMENT_SYSTEM_UNIT__END_LINE = 3;
	int ON_STATEMENT_SYSTEM_UNIT__BEGIN_COLUMN = 4;
	int ON_STATEMENT_SYSTEM_UNIT__END_COLUMN = 5;
	int ON_STATEMENT_SYSTEM_UNIT__PARENT = 6;
	int ON_STATEMENT_SYSTEM_UNIT_FEATURE_COUNT = 7;
	int ALLOCATE_STATEMENT__CONDITION_PREFIXES = 0;
	int ALLOCATE_STATEMENT__LABEL_PREFIX = 1;
	int ALLOCATE_STATEMENT__BEGIN_FILE = 2;
	int ALLOCATE_STATEMENT__END_FILE = 3;
	int ALLOCATE_STATEMENT__BEGIN_LINE = 4;
	int ALLOCATE_STATEMENT__END_LINE = 5;
	int ALLOCATE_STATEMENT__BEGIN_COLUMN = 6;
	int ALLOCATE_STATEMENT__END_COLUMN = 7;
	int ALLOCATE_STATEMENT__PARENT = 8;
	int ALLOCATE_STATEMENT__ALLOCATIONS = 9;
	int ALLOCATE_STATEMENT_FEATURE_COUNT = 10;
	int ALLOCATION__BEGIN_FILE = 0;
	int ALLOCATION__END_FILE = 1;
	int ALLOCATION__BEGIN_LINE = 2;
	int ALLOCATION__END_LINE = 3;
	int ALLOCATION__BEGIN_COLUMN = 4;
	int ALLOCATION__END_COLUMN = 5;
	int ALLOCATION__PARENT = 6;
	int ALLOCATION__VARIABLE = 7;
	int ALLOCATION__OPTIONS = 8;
	int ALLOCATION_FEATURE_COUNT = 9;
	int ALLOCATE_OPTIONS__BEGIN_FILE = 0;
	int ALLOCATE_OPTIONS__END_FILE = 1;
	int ALLOCATE_OPTIONS__BEGIN_LINE = 2;
	int ALLOCATE_OPTIONS__END_LINE = 3;
	int ALLOCATE_OPTIONS__BEGIN_COLUMN = 4;
	int ALLOCATE_OPTIONS__END_COLUMN = 5;
	int ALLOCATE_OPTIONS__PARENT = 6;
	int ALLOCATE_OPTIONS_FEATURE_COUNT = 7;
	int CONTROLLED_ALLOCATE_OPTIONS__BEGIN_FILE = 0;
	int CONTROLLED_ALLOCATE_OPTIONS__END_FILE = 1;
	int CONTROLLED_ALLOCATE_OPTIONS__BEGIN_LINE = 2;
	int CONTROLLED_ALLOCATE_OPTIONS__END_LINE = 3;
	int CONTROLLED_ALLOCATE_OPTIONS__BEGIN_COLUMN = 4;
	int CONTROLLED_ALLOCATE_OPTIONS__END_COLUMN = 5;
	int CONTROLLED_ALLOCATE_OPTIONS__PARENT = 6;
	int CONTROLLED_ALLOCATE_OPTIONS__LEVEL = 7;
	int CONTROLLED_ALLOCATE_OPTIONS__DIMENSION = 8;
	int CONTROLLED_ALLOCATE_OPTIONS__ATTRIBUTES = 9;
	int CONTROLLED_ALLOCATE_OPTIONS_FEATURE_COUNT = 10;
	int BASED_ALLOCATE_OPTIONS__BEGIN_FILE = 0;
	int BASED_ALLOCATE_OPTIONS__END_FILE = 1;
	int BASED_ALLOCATE_OPTIONS__BEGIN_LINE = 2;
	int BASED_ALLOCATE_OPTIONS__END_LINE = 3;
	int BASED_ALLOCATE_OPTIONS__BEGIN_COLUMN = 4;
	int BASED_ALLOCATE_OPTIONS__END_COLUMN = 5;
	int BASED_ALLOCATE_OPTIONS__PARENT = 6;
	int BASED_ALLOCATE_OPTIONS__IN = 7;
	int BASED_ALLOCATE_OPTIONS__SET = 8;
	int BASED_ALLOCATE_OPTIONS_FEATURE_COUNT = 9;
	int ASSERT_STATEMENT__CONDITION_PREFIXES = 0;
	int ASSERT_STATEMENT__LABEL_PREFIX = 1;
	int ASSERT_STATEMENT__BEGIN_FILE = 2;
	int ASSERT_STATEMENT__END_FILE = 3;
	int ASSERT_STATEMENT__BEGIN_LINE = 4;
	int ASSERT_STATEMENT__END_LINE = 5;
	int ASSERT_STATEMENT__BEGIN_COLUMN = 6;
	int ASSERT_STATEMENT__END_COLUMN = 7;
	int ASSERT_STATEMENT__PARENT = 8;
	int ASSERT_STATEMENT__ASSERT_TYPE = 9;
	int ASSERT_STATEMENT__DISPLAY_EXPRESSION = 10;
	int ASSERT_STATEMENT_FEATURE_COUNT = 11;
	int ASSERT_TYPE__BEGIN_FILE = 0;
	int ASSERT_TYPE__END_FILE = 1;
	int ASSERT_TYPE__BEGIN_LINE = 2;
	int ASSERT_TYPE__END_LINE = 3;
	int ASSERT_TYPE__BEGIN_COLUMN = 4;
	int ASSERT_TYPE__END_COLUMN = 5;
	int ASSERT_TYPE__PARENT = 6;
	int ASSERT_TYPE_FEATURE_COUNT = 7;
	int ASSERT_FALSE_TYPE__BEGIN_FILE = 0;
	int ASSERT_FALSE_TYPE__END_FILE = 1;
	int ASSERT_FALSE_TYPE__BEGIN_LINE = 2;
	int ASSERT_FALSE_TYPE__END_LINE = 3;
	int ASSERT_FALSE_TYPE__BEGIN_COLUMN = 4;
	int ASSERT_FALSE_TYPE__END_COLUMN = 5;
	int ASSERT_FALSE_TYPE__PARENT = 6;
	int ASSERT_FALSE_TYPE__TEST_EXPRESSION = 7;
	int ASSERT_FALSE_TYPE_FEATURE_COUNT = 8;
	int ASSERT_TRUE_TYPE__BEGIN_FILE = 0;
	int ASSERT_TRUE_TYPE__END_FILE = 1;
	int ASSERT_TRUE_TYPE__BEGIN_LINE = 2;
	int ASSERT_TRUE_TYPE__END_LINE = 3;
	int ASSERT_TRUE_TYPE__BEGIN_COLUMN = 4;
	int ASSERT_TRUE_TYPE__END_COLUMN = 5;
	int ASSERT_TRUE_TYPE__PARENT = 6;
	int ASSERT_TRUE_TYPE__TEST_EXPRESSION = 7;
	int ASSERT_TRUE_TYPE_FEATURE_COUNT = 8;
	int ASSERT_UNREACHABLE_TYPE__BEGIN_FILE = 0;
	int ASSERT_UNREACHABLE_TYPE__END_FILE = 1;
	int ASSERT_UNREACHABLE_TYPE__BEGIN_LINE = 2;
	int ASSERT_UNREACHABLE_TYPE__END_LINE = 3;
	int ASSERT_UNREACHABLE_TYPE__BEGIN_COLUMN = 4;
	int ASSERT_UNREACHABLE_TYPE__END_COLUMN = 5;
	int ASSERT_UNREACHABLE_TYPE__PARENT = 6;
	int ASSERT_UNREACHABLE_TYPE_FEATURE_COUNT = 7;
	int ASSERT_COMPARE_TYPE__BEGIN_FILE = 0;
	int ASSERT_COMPARE_TYPE__END_FILE = 1;
	int ASSERT_COMPARE_TYPE__BEGIN_LINE = 2;
	int ASSERT_COMPARE_TYPE__END_LINE = 3;
	int ASSERT_COMPARE_TYPE__BEGIN_COLUMN = 4;
	int ASSERT_COMPARE_TYPE__END_COLUMN = 5;
	int ASSERT_COMPARE_TYPE__PARENT = 6;
	int ASSERT_COMPARE_TYPE__ACTUAL = 7;
	int ASSERT_COMPARE_TYPE__EXPECTED = 8;
	int ASSERT_COMPARE_TYPE__OPERATION = 9;
	int ASSERT_COMPARE_TYPE_FEATURE_COUNT = 10;
	int ASSIGNMENT_STATEMENT__CONDITION_PREFIXES = 0;
	int ASSIGNMENT_STATEMENT__LABEL_PREFIX = 1;
	int ASSIGNMENT_STATEMENT__BEGIN_FILE = 2;
	int ASSIGNMENT_STATEMENT__END_FILE = 3;
	int ASSIGNMENT_STATEMENT__BEGIN_LINE = 4;
	int ASSIGNMENT_STATEMENT__END_LINE = 5;
	int ASSIGNMENT_STATEMENT__BEGIN_COLUMN = 6;
	int ASSIGNMENT_STATEMENT__END_COLUMN = 7;
	int ASSIGNMENT_STATEMENT__PARENT = 8;
	int ASSIGNMENT_STATEMENT__TARGETS = 9;
	int ASSIGNMENT_STATEMENT__OPERATOR = 10;
	int ASSIGNMENT_STATEMENT__SOURCE = 11;
	int ASSIGNMENT_STATEMENT__BY_CLAUSE = 12;
	int ASSIGNMENT_STATEMENT_FEATURE_COUNT = 13;
	int ASSIGN_BY_CLAUSE__BEGIN_FILE = 0;
	int ASSIGN_BY_CLAUSE__END_FILE = 1;
	int ASSIGN_BY_CLAUSE__BEGIN_LINE = 2;
	int ASSIGN_BY_CLAUSE__END_LINE = 3;
	int ASSIGN_BY_CLAUSE__BEGIN_COLUMN = 4;
	int ASSIGN_BY_CLAUSE__END_COLUMN = 5;
	int ASSIGN_BY_CLAUSE__PARENT = 6;
	int ASSIGN_BY_CLAUSE_FEATURE_COUNT = 7;
	int ASSIGN_BY_NAME__BEGIN_FILE = 0;
	int ASSIGN_BY_NAME__END_FILE = 1;
	int ASSIGN_BY_NAME__BEGIN_LINE = 2;
	int ASSIGN_BY_NAME__END_LINE = 3;
	int ASSIGN_BY_NAME__BEGIN_COLUMN = 4;
	int ASSIGN_BY_NAME__END_COLUMN = 5;
	int ASSIGN_BY_NAME__PARENT = 6;
	int ASSIGN_BY_NAME_FEATURE_COUNT = 7;
	int ASSIGN_BY_DIMACROSS__BEGIN_FILE = 0;
	int ASSIGN_BY_DIMACROSS__END_FILE = 1;
	int ASSIGN_BY_DIMACROSS__BEGIN_LINE = 2;
	int ASSIGN_BY_DIMACROSS__END_LINE = 3;
	int ASSIGN_BY_DIMACROSS__BEGIN_COLUMN = 4;
	int ASSIGN_BY_DIMACROSS__END_COLUMN = 5;
	int ASSIGN_BY_DIMACROSS__PARENT = 6;
	int ASSIGN_BY_DIMACROSS__INDEX = 7;
	int ASSIGN_BY_DIMACROSS_FEATURE_COUNT = 8;
	int ATTACH_STATEMENT__CONDITION_PREFIXES = 0;
	int ATTACH_STATEMENT__LABEL_PREFIX = 1;
	int ATTACH_STATEMENT__BEGIN_FILE = 2;
	int ATTACH_STATEMENT__END_FILE = 3;
	int ATTACH_STATEMENT__BEGIN_LINE = 4;
	int ATTACH_STATEMENT__END_LINE = 5;
	int ATTACH_STATEMENT__BEGIN_COLUMN = 6;
	int ATTACH_STATEMENT__END_COLUMN = 7;
	int ATTACH_STATEMENT__PARENT = 8;
	int ATTACH_STATEMENT__ENTRY = 9;
	int ATTACH_STATEMENT__THREAD = 10;
	int ATTACH_STATEMENT__ENVIRONMENT = 11;
	int ATTACH_STATEMENT_FEATURE_COUNT = 12;
	int CALL_STATEMENT__CONDITION_PREFIXES = 0;
	int CALL_STATEMENT__LABEL_PREFIX = 1;
	int CALL_STATEMENT__BEGIN_FILE = 2;
	int CALL_STATEMENT__END_FILE = 3;
	int CALL_STATEMENT__BEGIN_LINE = 4;
	int CALL_STATEMENT__END_LINE = 5;
	int CALL_STATEMENT__BEGIN_COLUMN = 6;
	int CALL_STATEMENT__END_COLUMN = 7;
	int CALL_STATEMENT__PARENT = 8;
	int CALL_STATEMENT__SUBROUTINE = 9;
	int CALL_STATEMENT__ARGUMENTS = 10;
	int CALL_STATEMENT_FEATURE_COUNT = 11;
	int CANCEL_THREAD_STATEMENT__CONDITION_PREFIXES = 0;
	int CANCEL_THREAD_STATEMENT__LABEL_PREFIX = 1;
	int CANCEL_THREAD_STATEMENT__BEGIN_FILE = 2;
	int CANCEL_THREAD_STATEMENT__END_FILE = 3;
	int CANCEL_THREAD_STATEMENT__BEGIN_LINE = 4;
	int CANCEL_THREAD_STATEMENT__END_LINE = 5;
	int CANCEL_THREAD_STATEMENT__BEGIN_COLUMN = 6;
	int CANCEL_THREAD_STATEMENT__END_COLUMN = 7;
	int CANCEL_THREAD_STATEMENT__PARENT = 8;
	int CANCEL_THREAD_STATEMENT__THREAD = 9;
	int CANCEL_THREAD_STATEMENT_FEATURE_COUNT = 10;
	int FILE_CLAUSE__BEGIN_FILE = 0;
	int FILE_CLAUSE__END_FILE = 1;
	int FILE_CLAUSE__BEGIN_LINE = 2;
	int FILE_CLAUSE__END_LINE = 3;
	int FILE_CLAUSE__BEGIN_COLUMN = 4;
	int FILE_CLAUSE__END_COLUMN = 5;
	int FILE_CLAUSE__PARENT = 6;
	int FILE_CLAUSE_FEATURE_COUNT = 7;
	int FILE_REFERENCE_CLAUSE__BEGIN_FILE = 0;
	int FILE_REFERENCE_CLAUSE__END_FILE = 1;
	int FILE_REFERENCE_CLAUSE__BEGIN_LINE = 2;
	int FILE_REFERENCE_CLAUSE__END_LINE = 3;
	int FILE_REFERENCE_CLAUSE__BEGIN_COLUMN = 4;
	int FILE_REFERENCE_CLAUSE__END_COLUMN = 5;
	int FILE_REFERENCE_CLAUSE__PARENT = 6;
	int FILE_REFERENCE_CLAUSE__FILE_REFERENCE = 7;
	int FILE_REFERENCE_CLAUSE_FEATURE_COUNT = 8;
	int ALL_FILES_CLAUSE__BEGIN_FILE = 0;
	int ALL_FILES_CLAUSE__END_FILE = 1;
	int ALL_FILES_CLAUSE__BEGIN_LINE = 2;
	int ALL_FILES_CLAUSE__END_LINE = 3;
	int ALL_FILES_CLAUSE__BEGIN_COLUMN = 4;
	int ALL_FILES_CLAUSE__END_COLUMN = 5;
	int ALL_FILES_CLAUSE__PARENT = 6;
	int STREAM_FILE_OPTION__END_LINE = 3;
	int STREAM_FILE_OPTION__BEGIN_COLUMN = 4;
	int STREAM_FILE_OPTION__END_COLUMN = 5;
	int STREAM_FILE_OPTION__PARENT = 6;
	int STREAM_FILE_OPTION__FILE = 7;
	int STREAM_FILE_OPTION_FEATURE_COUNT = 8;
	int STREAM_COPY_OPTION__BEGIN_FILE = 0;
	int STREAM_COPY_OPTION__END_FILE = 1;
	int STREAM_COPY_OPTION__BEGIN_LINE = 2;
	int STREAM_COPY_OPTION__END_LINE = 3;
	int STREAM_COPY_OPTION__BEGIN_COLUMN = 4;
	int STREAM_COPY_OPTION__END_COLUMN = 5;
	int STREAM_COPY_OPTION__PARENT = 6;
	int STREAM_COPY_OPTION__FILE = 7;
	int STREAM_COPY_OPTION_FEATURE_COUNT = 8;
	int STREAM_CONTROL_OPTION__BEGIN_FILE = 0;
	int STREAM_CONTROL_OPTION__END_FILE = 1;
	int STREAM_CONTROL_OPTION__BEGIN_LINE = 2;
	int STREAM_CONTROL_OPTION__END_LINE = 3;
	int STREAM_CONTROL_OPTION__BEGIN_COLUMN = 4;
	int STREAM_CONTROL_OPTION__END_COLUMN = 5;
	int STREAM_CONTROL_OPTION__PARENT = 6;
	int STREAM_CONTROL_OPTION_FEATURE_COUNT = 7;
	int STREAM_SKIP_OPTION__BEGIN_FILE = 0;
	int STREAM_SKIP_OPTION__END_FILE = 1;
	int STREAM_SKIP_OPTION__BEGIN_LINE = 2;
	int STREAM_SKIP_OPTION__END_LINE = 3;
	int STREAM_SKIP_OPTION__BEGIN_COLUMN = 4;
	int STREAM_SKIP_OPTION__END_COLUMN = 5;
	int STREAM_SKIP_OPTION__PARENT = 6;
	int STREAM_SKIP_OPTION__LINES = 7;
	int STREAM_SKIP_OPTION_FEATURE_COUNT = 8;
	int STREAM_LINE_OPTION__BEGIN_FILE = 0;
	int STREAM_LINE_OPTION__END_FILE = 1;
	int STREAM_LINE_OPTION__BEGIN_LINE = 2;
	int STREAM_LINE_OPTION__END_LINE = 3;
	int STREAM_LINE_OPTION__BEGIN_COLUMN = 4;
	int STREAM_LINE_OPTION__END_COLUMN = 5;
	int STREAM_LINE_OPTION__PARENT = 6;
	int STREAM_LINE_OPTION__LINE = 7;
	int STREAM_LINE_OPTION_FEATURE_COUNT = 8;
	int STREAM_PAGE_OPTION__BEGIN_FILE = 0;
	int STREAM_PAGE_OPTION__END_FILE = 1;
	int STREAM_PAGE_OPTION__BEGIN_LINE = 2;
	int STREAM_PAGE_OPTION__END_LINE = 3;
	int STREAM_PAGE_OPTION__BEGIN_COLUMN = 4;
	int STREAM_PAGE_OPTION__END_COLUMN = 5;
	int STREAM_PAGE_OPTION__PARENT = 6;
	int STREAM_PAGE_OPTION__LINE_OPTION = 7;
	int STREAM_PAGE_OPTION_FEATURE_COUNT = 8;
	int DATA_LIST_ITEM__BEGIN_FILE = 0;
	int DATA_LIST_ITEM__END_FILE = 1;
	int DATA_LIST_ITEM__BEGIN_LINE = 2;
	int DATA_LIST_ITEM__END_LINE = 3;
	int DATA_LIST_ITEM__BEGIN_COLUMN = 4;
	int DATA_LIST_ITEM__END_COLUMN = 5;
	int DATA_LIST_ITEM__PARENT = 6;
	int DATA_LIST_ITEM_FEATURE_COUNT = 7;
	int EXPRESSION_DATA_LIST_ITEM__BEGIN_FILE = 0;
	int EXPRESSION_DATA_LIST_ITEM__END_FILE = 1;
	int EXPRESSION_DATA_LIST_ITEM__BEGIN_LINE = 2;
	int EXPRESSION_DATA_LIST_ITEM__END_LINE = 3;
	int EXPRESSION_DATA_LIST_ITEM__BEGIN_COLUMN = 4;
	int EXPRESSION_DATA_LIST_ITEM__END_COLUMN = 5;
	int EXPRESSION_DATA_LIST_ITEM__PARENT = 6;
	int EXPRESSION_DATA_LIST_ITEM__EXPRESSION = 7;
	int EXPRESSION_DATA_LIST_ITEM_FEATURE_COUNT = 8;
	int DO_TYPE3_DATA_LIST_ITEM__BEGIN_FILE = 0;
	int DO_TYPE3_DATA_LIST_ITEM__END_FILE = 1;
	int DO_TYPE3_DATA_LIST_ITEM__BEGIN_LINE = 2;
	int DO_TYPE3_DATA_LIST_ITEM__END_LINE = 3;
	int DO_TYPE3_DATA_LIST_ITEM__BEGIN_COLUMN = 4;
	int DO_TYPE3_DATA_LIST_ITEM__END_COLUMN = 5;
	int DO_TYPE3_DATA_LIST_ITEM__PARENT = 6;
	int DO_TYPE3_DATA_LIST_ITEM__ITEM = 7;
	int DO_TYPE3_DATA_LIST_ITEM__ITEMS = 8;
	int DO_TYPE3_DATA_LIST_ITEM__DO_SPECIFICATION = 9;
	int DO_TYPE3_DATA_LIST_ITEM_FEATURE_COUNT = 10;
	int DATA_SPECIFICATION__BEGIN_FILE = 0;
	int DATA_SPECIFICATION__END_FILE = 1;
	int DATA_SPECIFICATION__BEGIN_LINE = 2;
	int DATA_SPECIFICATION__END_LINE = 3;
	int DATA_SPECIFICATION__BEGIN_COLUMN = 4;
	int DATA_SPECIFICATION__END_COLUMN = 5;
	int DATA_SPECIFICATION__PARENT = 6;
	int DATA_SPECIFICATION_FEATURE_COUNT = 7;
	int DATA_DATA_SPECIFICATION__BEGIN_FILE = 0;
	int DATA_DATA_SPECIFICATION__END_FILE = 1;
	int DATA_DATA_SPECIFICATION__BEGIN_LINE = 2;
	int DATA_DATA_SPECIFICATION__END_LINE = 3;
	int DATA_DATA_SPECIFICATION__BEGIN_COLUMN = 4;
	int DATA_DATA_SPECIFICATION__END_COLUMN = 5;
	int DATA_DATA_SPECIFICATION__PARENT = 6;
	int DATA_DATA_SPECIFICATION__ITEMS = 7;
	int DATA_DATA_SPECIFICATION_FEATURE_COUNT = 8;
	int LIST_DATA_SPECIFICATION__BEGIN_FILE = 0;
	int LIST_DATA_SPECIFICATION__END_FILE = 1;
	int LIST_DATA_SPECIFICATION__BEGIN_LINE = 2;
	int LIST_DATA_SPECIFICATION__END_LINE = 3;
	int LIST_DATA_SPECIFICATION__BEGIN_COLUMN = 4;
	int LIST_DATA_SPECIFICATION__END_COLUMN = 5;
	int LIST_DATA_SPECIFICATION__PARENT = 6;
	int LIST_DATA_SPECIFICATION__ITEMS = 7;
	int LIST_DATA_SPECIFICATION_FEATURE_COUNT = 8;
	int EDIT_DATA_SPECIFICATION__BEGIN_FILE = 0;
	int EDIT_DATA_SPECIFICATION__END_FILE = 1;
	int EDIT_DATA_SPECIFICATION__BEGIN_LINE = 2;
	int EDIT_DATA_SPECIFICATION__END_LINE = 3;
	int EDIT_DATA_SPECIFICATION__BEGIN_COLUMN = 4;
	int EDIT_DATA_SPECIFICATION__END_COLUMN = 5;
	int EDIT_DATA_SPECIFICATION__PARENT = 6;
	int EDIT_DATA_SPECIFICATION__DATA_FORMAT_SPECS = 7;
	int EDIT_DATA_SPECIFICATION_FEATURE_COUNT = 8;
	int DATA_LIST_FORMAT_LIST_SPECIFICATIONS__BEGIN_FILE = 0;
	int DATA_LIST_FORMAT_LIST_SPECIFICATIONS__END_FILE = 1;
	int DATA_LIST_FORMAT_LIST_SPECIFICATIONS__BEGIN_LINE = 2;
	int DATA_LIST_FORMAT_LIST_SPECIFICATIONS__END_LINE = 3;
	int DATA_LIST_FORMAT_LIST_SPECIFICATIONS__BEGIN_COLUMN = 4;
	int DATA_LIST_FORMAT_LIST_SPECIFICATIONS__END_COLUMN = 5;
	int DATA_LIST_FORMAT_LIST_SPECIFICATIONS__PARENT = 6;
	int DATA_LIST_FORMAT_LIST_SPECIFICATIONS__DATA_ITEMS = 7;
	int DATA_LIST_FORMAT_LIST_SPECIFICATIONS__FORMAT_ITEMS = 8;
	int DATA_LIST_FORMAT_LIST_SPECIFICATIONS_FEATURE_COUNT = 9;
	int GO_TO_STATEMENT__CONDITION_PREFIXES = 0;
	int GO_TO_STATEMENT__LABEL_PREFIX = 1;
	int GO_TO_STATEMENT__BEGIN_FILE = 2;
	int GO_TO_STATEMENT__END_FILE = 3;
	int GO_TO_STATEMENT__BEGIN_LINE = 4;
	int GO_TO_STATEMENT__END_LINE = 5;
	int GO_TO_STATEMENT__BEGIN_COLUMN = 6;
	int GO_TO_STATEMENT__END_COLUMN = 7;
	int GO_TO_STATEMENT__PARENT = 8;
	int GO_TO_STATEMENT__LABEL = 9;
	int GO_TO_STATEMENT_FEATURE_COUNT = 10;
	int ITERATE_STATEMENT__CONDITION_PREFIXES = 0;
	int ITERATE_STATEMENT__LABEL_PREFIX = 1;
	int ITERATE_STATEMENT__BEGIN_FILE = 2;
	int ITERATE_STATEMENT__END_FILE = 3;
	int ITERATE_STATEMENT__BEGIN_LINE = 4;
	int ITERATE_STATEMENT__END_LINE = 5;
	int ITERATE_STATEMENT__BEGIN_COLUMN = 6;
	int ITERATE_STATEMENT__END_COLUMN = 7;
	int ITERATE_STATEMENT__PARENT = 8;
	int ITERATE_STATEMENT__LABEL = 9;
	int ITERATE_STATEMENT_FEATURE_COUNT = 10;
	int LEAVE_STATEMENT__CONDITION_PREFIXES = 0;
	int LEAVE_STATEMENT__LABEL_PREFIX = 1;
	int LEAVE_STATEMENT__BEGIN_FILE = 2;
	int LEAVE_STATEMENT__END_FILE = 3;
	int LEAVE_STATEMENT__BEGIN_LINE = 4;
	int LEAVE_STATEMENT__END_LINE = 5;
	int LEAVE_STATEMENT__BEGIN_COLUMN = 6;
	int LEAVE_STATEMENT__END_COLUMN = 7;
	int LEAVE_STATEMENT__PARENT = 8;
	int LEAVE_STATEMENT__LABEL = 9;
	int LEAVE_STATEMENT_FEATURE_COUNT = 10;
	int LOCATE_STATEMENT__CONDITION_PREFIXES = 0;
	int LOCATE_STATEMENT__LABEL_PREFIX = 1;
	int LOCATE_STATEMENT__BEGIN_FILE = 2;
	int LOCATE_STATEMENT__END_FILE = 3;
	int LOCATE_STATEMENT__BEGIN_LINE = 4;
	int LOCATE_STATEMENT__END_LINE = 5;
	int LOCATE_STATEMENT__BEGIN_COLUMN = 6;
	int LOCATE_STATEMENT__END_COLUMN = 7;
	int LOCATE_STATEMENT__PARENT = 8;
	int LOCATE_STATEMENT__BASED_VARIABLE = 9;
	int LOCATE_STATEMENT__FILE = 10;
	int LOCATE_STATEMENT__SET = 11;
	int LOCATE_STATEMENT__KEY_FROM = 12;
	int LOCATE_STATEMENT_FEATURE_COUNT = 13;
	int NULL_STATEMENT__CONDITION_PREFIXES = 0;
	int NULL_STATEMENT__LABEL_PREFIX = 1;
	int NULL_STATEMENT__BEGIN_FILE = 2;
	int NULL_STATEMENT__END_FILE = 3;
	int NULL_STATEMENT__BEGIN_LINE = 4;
	int NULL_STATEMENT__END_LINE = 5;
	int NULL_STATEMENT__BEGIN_COLUMN = 6;
	int NULL_STATEMENT__END_COLUMN = 7;
	int NULL_STATEMENT__PARENT = 8;
	int NULL_STATEMENT_FEATURE_COUNT = 9;
	int READ_STATEMENT__CONDITION_PREFIXES = 0;
	int READ_STATEMENT__LABEL_PREFIX = 1;
	int READ_STATEMENT__BEGIN_FILE = 2;
	int READ_STATEMENT__END_FILE = 3;
	int READ_STATEMENT__BEGIN_LINE = 4;
	int READ_STATEMENT__END_LINE = 5;
	int READ_STATEMENT__BEGIN_COLUMN = 6;
	int READ_STATEMENT__END_COLUMN = 7;
	int READ_STATEMENT__PARENT = 8;
	int READ_STATEMENT__FILE = 9;
	int READ_STATEMENT__DATA_TRANSMISSION_OPTION = 10;
	int READ_STATEMENT_FEATURE_COUNT = 11;
	int DATA_TRANSMISSION_OPTION__BEGIN_FILE = 0;
	int DATA_TRANSMISSION_OPTION__END_FILE = 1;
	int DATA_TRANSMISSION_OPTION__BEGIN_LINE = 2;
	int DATA_TRANSMISSION_OPTION__END_LINE = 3;
	int DATA_TRANSMISSION_OPTION__BEGIN_COLUMN = 4;
	int DATA_TRANSMISSION_OPTION__END_COLUMN = 5;
	int DATA_TRANSMISSION_OPTION__PARENT = 6;
	int DATA_TRANSMISSION_OPTION_FEATURE_COUNT = 7;
	int INTO_KEY_OPTION_FEATURE_COUNT = 0;
	int SET_KEY_OPTION_FEATURE_COUNT = 0;
	int WRITE_KEY_OPTION_FEATURE_COUNT = 0;
	int FROM_OPTION__BEGIN_FILE = 0;
	int FROM_OPTION__END_FILE = 1;
	int FROM_OPTION__BEGIN_LINE = 2;
	int FROM_OPTION__END_LINE = 3;
	int FROM_OPTION__BEGIN_COLUMN = 4;
	int FROM_OPTION__END_COLUMN = 5;
	int FROM_OPTION__PARENT = 6;
	int FROM_OPTION__FROM = 7;
	int FROM_OPTION_FEATURE_COUNT = 8;
	int IGNORE_OPTION__BEGIN_FILE = 0;
	int IGNORE_OPTION__END_FILE = 1;
	int IGNORE_OPTION__BEGIN_LINE = 2;
	int IGNORE_OPTION__END_LINE = 3;
	int IGNORE_OPTION__BEGIN_COLUMN = 4;
	int IGNORE_OPTION__END_COLUMN = 5;
	int IGNORE_OPTION__PARENT = 6;
	int IGNORE_OPTION__EXPRESSION = 7;
	int IGNORE_OPTION_FEATURE_COUNT = 8;
	int INTO_OPTION__BEGIN_FILE = 0;
	int INTO_OPTION__END_FILE = 1;
	int INTO_OPTION__BEGIN_LINE = 2;
	int INTO_OPTION__END_LINE = 3;
	int INTO_OPTION__BEGIN_COLUMN = 4;
	int INTO_OPTION__END_COLUMN = 5;
	int INTO_OPTION__PARENT = 6;
	int INTO_OPTION__INTO = 7;
	int INTO_OPTION__KEY_OPTION = 8;
	int INTO_OPTION_FEATURE_COUNT = 9;
	int KEY_OPTION__BEGIN_FILE = 0;
	int KEY_OPTION__END_FILE = 1;
	int KEY_OPTION__BEGIN_LINE = 2;
	int KEY_OPTION__END_LINE = 3;
	int KEY_OPTION__BEGIN_COLUMN = 4;
	int KEY_OPTION__END_COLUMN = 5;
	int KEY_OPTION__PARENT = 6;
	int KEY_OPTION__KEY = 7;
	int KEY_OPTION_FEATURE_COUNT = 8;
	int KEY_TO_OPTION__BEGIN_FILE = 0;
	int KEY_TO_OPTION__END_FILE = 1;
	int KEY_TO_OPTION__BEGIN_LINE = 2;
	int KEY_TO_OPTION__END_LINE = 3;
	int KEY_TO_OPTION__BEGIN_COLUMN = 4;
	int KEY_TO_OPTION__END_COLUMN = 5;
	int KEY_TO_OPTION__PARENT = 6;
	int KEY_TO_OPTION__KEY_TO = 7;
	int KEY_TO_OPTION_FEATURE_COUNT = 8;
	int KEY_FROM_OPTION__BEGIN_FILE = 0;
	int KEY_FROM_OPTION__END_FILE = 1;
	int KEY_FROM_OPTION__BEGIN_LINE = 2;
	int KEY_FROM_OPTION__END_LINE = 3;
	int KEY_FROM_OPTION__BEGIN_COLUMN = 4;
	int KEY_FROM_OPTION__END_COLUMN = 5;
	int KEY_FROM_OPTION__PARENT = 6;
	int KEY_FROM_OPTION__KEY_FROM = 7;
	int KEY_FROM_OPTION_FEATURE_COUNT = 8;
	int SET_OPTION__BEGIN_FILE = 0;
	int SET_OPTION__END_FILE = 1;
	int SET_OPTION__BEGIN_LINE = 2;
	int SET_OPTION__END_LINE = 3;
	int SET_OPTION__BEGIN_COLUMN = 4;
	int SET_OPTION__END_COLUMN = 5;
	int SET_OPTION__PARENT = 6;
	int SET_OPTION__SET = 7;
	int SET_OPTION__KEY = 8;
	int SET_OPTION_FEATURE_COUNT = 9;
	int WRITE_STATEMENT__CONDITION_PREFIXES = 0;
	int WRITE_STATEMENT__LABEL_PREFIX = 1;
	int WRITE_STATEMENT__BEGIN_FILE = 2;
	int WRITE_STATEMENT__END_FILE = 3;
	int WRITE_STATEMENT__BEGIN_LINE = 4;
	int WRITE_STATEMENT__END_LINE = 5;
	int WRITE_STATEMENT__BEGIN_COLUMN = 6;
	int WRITE_STATEMENT__END_COLUMN = 7;
	int WRITE_STATEMENT__PARENT = 8;
	int WRITE_STATEMENT__FILE = 9;
	int WRITE_STATEMENT__FROM = 10;
	int WRITE_STATEMENT__KEY_OPTION = 11;
	int WRITE_STATEMENT_FEATURE_COUNT = 12;
	int REWRITE_STATEMENT__CONDITION_PREFIXES = 0;
	int REWRITE_STATEMENT__LABEL_PREFIX = 1;
	int REWRITE_STATEMENT__BEGIN_FILE = 2;
	int REWRITE_STATEMENT__END_FILE = 3;
	int REWRITE_STATEMENT__BEGIN_LINE = 4;
	int REWRITE_STATEMENT__END_LINE = 5;
	int REWRITE_STATEMENT__BEGIN_COLUMN = 6;
	int REWRITE_STATEMENT__END_COLUMN = 7;
	int REWRITE_STATEMENT__PARENT = 8;
	int REWRITE_STATEMENT__FILE = 9;
	int REWRITE_STATEMENT__FROM = 10;
	int REWRITE_STATEMENT__KEY = 11;
	int REWRITE_STATEMENT_FEATURE_COUNT = 12;
	int REVERT_STATEMENT__CONDITION_PREFIXES = 0;
	int REVERT_STATEMENT__LABEL_PREFIX = 1;
	int REVERT_STATEMENT__BEGIN_FILE = 2;
	int REVERT_STATEMENT__END_FILE = 3;
	int REVERT_STATEMENT__BEGIN_LINE = 4;
	int REVERT_STATEMENT__END_LINE = 5;
	int REVERT_STATEMENT__BEGIN_COLUMN = 6;
	int REVERT_STATEMENT__END_COLUMN = 7;
	int REVERT_STATEMENT__PARENT = 8;
	int REVERT_STATEMENT__CONDITIONS = 9;
	int REVERT_STATEMENT_FEATURE_COUNT = 10;
	int SIGNAL_STATEMENT__CONDITION_PREFIXES = 0;
	int SIGNAL_STATEMENT__LABEL_PREFIX = 1;
	int SIGNAL_STATEMENT__BEGIN_FILE = 2;
	int SIGNAL_STATEMENT__END_FILE = 3;
	int SIGNAL_STATEMENT__BEGIN_LINE = 4;
	int SIGNAL_STATEMENT__END_LINE = 5;
	int SIGNAL_STATEMENT__BEGIN_COLUMN = 6;
	int SIGNAL_STATEMENT__END_COLUMN = 7;
	int SIGNAL_STATEMENT__PARENT = 8;
	int SIGNAL_STATEMENT__CONDITION = 9;
	int SIGNAL_STATEMENT_FEATURE_COUNT = 10;
	int NOT_GREATER_THAN_EXPRESSION__RIGHT = 9;
	int NOT_GREATER_THAN_EXPRESSION_FEATURE_COUNT = 10;
	int AND_EXPRESSION__BEGIN_FILE = 0;
	int AND_EXPRESSION__END_FILE = 1;
	int AND_EXPRESSION__BEGIN_LINE = 2;
	int AND_EXPRESSION__END_LINE = 3;
	int AND_EXPRESSION__BEGIN_COLUMN = 4;
	int AND_EXPRESSION__END_COLUMN = 5;
	int AND_EXPRESSION__PARENT = 6;
	int AND_EXPRESSION__LEFT = 7;
	int AND_EXPRESSION__INFIX_OPERATOR = 8;
	int AND_EXPRESSION__RIGHT = 9;
	int AND_EXPRESSION_FEATURE_COUNT = 10;
	int XOR_EXPRESSION__BEGIN_FILE = 0;
	int XOR_EXPRESSION__END_FILE = 1;
	int XOR_EXPRESSION__BEGIN_LINE = 2;
	int XOR_EXPRESSION__END_LINE = 3;
	int XOR_EXPRESSION__BEGIN_COLUMN = 4;
	int XOR_EXPRESSION__END_COLUMN = 5;
	int XOR_EXPRESSION__PARENT = 6;
	int XOR_EXPRESSION__LEFT = 7;
	int XOR_EXPRESSION__INFIX_OPERATOR = 8;
	int XOR_EXPRESSION__RIGHT = 9;
	int XOR_EXPRESSION_FEATURE_COUNT = 10;
	int OR_EXPRESSION__BEGIN_FILE = 0;
	int OR_EXPRESSION__END_FILE = 1;
	int OR_EXPRESSION__BEGIN_LINE = 2;
	int OR_EXPRESSION__END_LINE = 3;
	int OR_EXPRESSION__BEGIN_COLUMN = 4;
	int OR_EXPRESSION__END_COLUMN = 5;
	int OR_EXPRESSION__PARENT = 6;
	int OR_EXPRESSION__LEFT = 7;
	int OR_EXPRESSION__INFIX_OPERATOR = 8;
	int OR_EXPRESSION__RIGHT = 9;
	int OR_EXPRESSION_FEATURE_COUNT = 10;
	int PREFIX_OPERATOR__BEGIN_FILE = 0;
	int PREFIX_OPERATOR__END_FILE = 1;
	int PREFIX_OPERATOR__BEGIN_LINE = 2;
	int PREFIX_OPERATOR__END_LINE = 3;
	int PREFIX_OPERATOR__BEGIN_COLUMN = 4;
	int PREFIX_OPERATOR__END_COLUMN = 5;
	int PREFIX_OPERATOR__PARENT = 6;
	int PREFIX_OPERATOR__TYPE = 7;
	int PREFIX_OPERATOR_FEATURE_COUNT = 8;
	int INFIX_OPERATOR__BEGIN_FILE = 0;
	int INFIX_OPERATOR__END_FILE = 1;
	int INFIX_OPERATOR__BEGIN_LINE = 2;
	int INFIX_OPERATOR__END_LINE = 3;
	int INFIX_OPERATOR__BEGIN_COLUMN = 4;
	int INFIX_OPERATOR__END_COLUMN = 5;
	int INFIX_OPERATOR__PARENT = 6;
	int INFIX_OPERATOR__TYPE = 7;
	int INFIX_OPERATOR_FEATURE_COUNT = 8;
	int MACRO_PROCEDURE_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_PROCEDURE_STATEMENT__BEGIN_FILE = 1;
	int MACRO_PROCEDURE_STATEMENT__END_FILE = 2;
	int MACRO_PROCEDURE_STATEMENT__BEGIN_LINE = 3;
	int MACRO_PROCEDURE_STATEMENT__END_LINE = 4;
	int MACRO_PROCEDURE_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_PROCEDURE_STATEMENT__END_COLUMN = 6;
	int MACRO_PROCEDURE_STATEMENT__PARENT = 7;
	int MACRO_PROCEDURE_STATEMENT__PARAMETERS = 8;
	int MACRO_PROCEDURE_STATEMENT__STATEMENT = 9;
	int MACRO_PROCEDURE_STATEMENT__RETURNS = 10;
	int MACRO_PROCEDURE_STATEMENT_FEATURE_COUNT = 11;
	int MACRO_ACTIVATE_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_ACTIVATE_STATEMENT__BEGIN_FILE = 1;
	int MACRO_ACTIVATE_STATEMENT__END_FILE = 2;
	int MACRO_ACTIVATE_STATEMENT__BEGIN_LINE = 3;
	int MACRO_ACTIVATE_STATEMENT__END_LINE = 4;
	int MACRO_ACTIVATE_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_ACTIVATE_STATEMENT__END_COLUMN = 6;
	int MACRO_ACTIVATE_STATEMENT__PARENT = 7;
	int MACRO_ACTIVATE_STATEMENT__ACTIVATE_PARTS = 8;
	int MACRO_ACTIVATE_STATEMENT_FEATURE_COUNT = 9;
	int ACTIVATE_PART__BEGIN_FILE = 0;
	int ACTIVATE_PART__END_FILE = 1;
	int ACTIVATE_PART__BEGIN_LINE = 2;
	int ACTIVATE_PART__END_LINE = 3;
	int ACTIVATE_PART__BEGIN_COLUMN = 4;
	int ACTIVATE_PART__END_COLUMN = 5;
	int ACTIVATE_PART__PARENT = 6;
	int ACTIVATE_PART__IDENTIFIER = 7;
	int ACTIVATE_PART__OPTION = 8;
	int ACTIVATE_PART_FEATURE_COUNT = 9;
	int MACRO_RETURN_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_RETURN_STATEMENT__BEGIN_FILE = 1;
	int MACRO_RETURN_STATEMENT__END_FILE = 2;
	int MACRO_RETURN_STATEMENT__BEGIN_LINE = 3;
	int MACRO_RETURN_STATEMENT__END_LINE = 4;
	int MACRO_RETURN_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_RETURN_STATEMENT__END_COLUMN = 6;
	int MACRO_RETURN_STATEMENT__PARENT = 7;
	int MACRO_RETURN_STATEMENT__EXPRESSION = 8;
	int MACRO_RETURN_STATEMENT_FEATURE_COUNT = 9;
	int MACRO_ANSWER_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_ANSWER_STATEMENT__BEGIN_FILE = 1;
	int MACRO_ANSWER_STATEMENT__END_FILE = 2;
	int MACRO_ANSWER_STATEMENT__BEGIN_LINE = 3;
	int MACRO_ANSWER_STATEMENT__END_LINE = 4;
	int MACRO_ANSWER_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_ANSWER_STATEMENT__END_COLUMN = 6;
	int MACRO_ANSWER_STATEMENT__PARENT = 7;
	int MACRO_ANSWER_STATEMENT__EXPRESSION = 8;
	int MACRO_ANSWER_STATEMENT__CONTROL_OPTION = 9;
	int MACRO_ANSWER_STATEMENT__COLUMN = 10;
	int MACRO_ANSWER_STATEMENT__MARGINS = 11;
	int MACRO_ANSWER_STATEMENT_FEATURE_COUNT = 12;
	int ANSWER_CONTROL_OPTION__BEGIN_FILE = 0;
	int ANSWER_CONTROL_OPTION__END_FILE = 1;
	int ANSWER_CONTROL_OPTION__BEGIN_LINE = 2;
	int ANSWER_CONTROL_OPTION__END_LINE = 3;
	int ANSWER_CONTROL_OPTION__BEGIN_COLUMN = 4;
	int ANSWER_CONTROL_OPTION__END_COLUMN = 5;
	int ANSWER_CONTROL_OPTION__PARENT = 6;
	int ANSWER_CONTROL_OPTION_FEATURE_COUNT = 7;
	int COLUMN_ANSWER_OPTION__BEGIN_FILE = 0;
	int COLUMN_ANSWER_OPTION__END_FILE = 1;
	int COLUMN_ANSWER_OPTION__BEGIN_LINE = 2;
	int COLUMN_ANSWER_OPTION__END_LINE = 3;
	int COLUMN_ANSWER_OPTION__BEGIN_COLUMN = 4;
	int COLUMN_ANSWER_OPTION__END_COLUMN = 5;
	int COLUMN_ANSWER_OPTION__PARENT = 6;
	int COLUMN_ANSWER_OPTION__EXPRESSION = 7;
	int COLUMN_ANSWER_OPTION_FEATURE_COUNT = 8;
	int PAGE_ANSWER_OPTION__BEGIN_FILE = 0;
	int PAGE_ANSWER_OPTION__END_FILE = 1;
	int PAGE_ANSWER_OPTION__BEGIN_LINE = 2;
	int PAGE_ANSWER_OPTION__END_LINE = 3;
	int PAGE_ANSWER_OPTION__BEGIN_COLUMN = 4;
	int PAGE_ANSWER_OPTION__END_COLUMN = 5;
	int PAGE_ANSWER_OPTION__PARENT = 6;
	int PAGE_ANSWER_OPTION_FEATURE_COUNT = 7;
	int MARGIN_ANSWER_OPTION__BEGIN_FILE = 0;
	int MARGIN_ANSWER_OPTION__END_FILE = 1;
	int MARGIN_ANSWER_OPTION__BEGIN_LINE = 2;
	int MARGIN_ANSWER_OPTION__END_LINE = 3;
	int MARGIN_ANSWER_OPTION__BEGIN_COLUMN = 4;
	int MARGIN_ANSWER_OPTION__END_COLUMN = 5;
	int MARGIN_ANSWER_OPTION__PARENT = 6;
	int MARGIN_ANSWER_OPTION__LEFT_MARGIN = 7;
	int MARGIN_ANSWER_OPTION__RIGHT_MARGIN = 8;
	int MARGIN_ANSWER_OPTION_FEATURE_COUNT = 9;
	int SKIP_ANSWER_OPTION__BEGIN_FILE = 0;
	int SKIP_ANSWER_OPTION__END_FILE = 1;
	int SKIP_ANSWER_OPTION__BEGIN_LINE = 2;
	int SKIP_ANSWER_OPTION__END_LINE = 3;
	int SKIP_ANSWER_OPTION__BEGIN_COLUMN = 4;
	int SKIP_ANSWER_OPTION__END_COLUMN = 5;
	int SKIP_ANSWER_OPTION__PARENT = 6;
	int SKIP_ANSWER_OPTION__LINES = 7;
	int SKIP_ANSWER_OPTION_FEATURE_COUNT = 8;
	int MACRO_CALL_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_CALL_STATEMENT__BEGIN_FILE = 1;
	int MACRO_CALL_STATEMENT__END_FILE = 2;
	int MACRO_CALL_STATEMENT__BEGIN_LINE = 3;
	int MACRO_CALL_STATEMENT__END_LINE = 4;
	int MACRO_CALL_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_CALL_STATEMENT__END_COLUMN = 6;
	int MACRO_CALL_STATEMENT__PARENT = 7;
	int MACRO_CALL_STATEMENT__SUBROUTINE = 8;
	int MACRO_CALL_STATEMENT__ARGUMENTS = 9;
	int MACRO_CALL_STATEMENT_FEATURE_COUNT = 10;
	int MACRO_ASSIGNMENT_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_ASSIGNMENT_STATEMENT__BEGIN_FILE = 1;
	int MACRO_ASSIGNMENT_STATEMENT__END_FILE = 2;
	int MACRO_ASSIGNMENT_STATEMENT__BEGIN_LINE = 3;
	int MACRO_ASSIGNMENT_STATEMENT__END_LINE = 4;
	int MACRO_ASSIGNMENT_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_ASSIGNMENT_STATEMENT__END_COLUMN = 6;
	int MACRO_ASSIGNMENT_STATEMENT__PARENT = 7;
	int MACRO_ASSIGNMENT_STATEMENT__TARGET = 8;
	int MACRO_ASSIGNMENT_STATEMENT__SOURCE = 9;
	int MACRO_ASSIGNMENT_STATEMENT_FEATURE_COUNT = 10;
	int MACRO_DEACTIVATE_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_DEACTIVATE_STATEMENT__BEGIN_FILE = 1;
	int MACRO_DEACTIVATE_STATEMENT__END_FILE = 2;
	int MACRO_DEACTIVATE_STATEMENT__BEGIN_LINE = 3;
	int MACRO_DEACTIVATE_STATEMENT__END_LINE = 4;
	int MACRO_DEACTIVATE_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_DEACTIVATE_STATEMENT__END_COLUMN = 6;
	int MACRO_DEACTIVATE_STATEMENT__PARENT = 7;
	int MACRO_DEACTIVATE_STATEMENT__IDENTIFIERS = 8;
	int MACRO_DEACTIVATE_STATEMENT_FEATURE_COUNT = 9;
	int MACRO_DECLARE_STATEMENT__BEGIN_FILE = 0;
	int MACRO_DECLARE_STATEMENT__END_FILE = 1;
	int MACRO_DECLARE_STATEMENT__BEGIN_LINE = 2;
	int MACRO_DECLARE_STATEMENT__END_LINE = 3;
	int MACRO_DECLARE_STATEMENT__BEGIN_COLUMN = 4;
	int MACRO_DECLARE_STATEMENT__END_COLUMN = 5;
	int MACRO_DECLARE_STATEMENT__PARENT = 6;
	int MACRO_DECLARE_STATEMENT__PARTS = 7;
	int MACRO_DECLARE_STATEMENT_FEATURE_COUNT = 8;
	int MACRO_DECLARE_PART__BEGIN_FILE = 0;
	int MACRO_DECLARE_PART__END_FILE = 1;
	int MACRO_DECLARE_PART__BEGIN_LINE = 2;
	int MACRO_DECLARE_PART__END_LINE = 3;
	int MACRO_DECLARE_PART__BEGIN_COLUMN = 4;
	int MACRO_DECLARE_PART__END_COLUMN = 5;
	int MACRO_DECLARE_PART__PARENT = 6;
	int MACRO_DECLARE_PART__ITEM = 7;
	int MACRO_DECLARE_PART__BOUNDS = 8;
	int MACRO_DECLARE_PART__ATTRIBUTES = 9;
	int MACRO_DECLARE_PART_FEATURE_COUNT = 10;
	int MACRO_DECLARE_PART_ITEM__BEGIN_FILE = 0;
	int MACRO_DECLARE_PART_ITEM__END_FILE = 1;
	int MACRO_DECLARE_PART_ITEM__BEGIN_LINE = 2;
	int MACRO_DECLARE_PART_ITEM__END_LINE = 3;
	int MACRO_DECLARE_PART_ITEM__BEGIN_COLUMN = 4;
	int MACRO_DECLARE_PART_ITEM__END_COLUMN = 5;
	int MACRO_DECLARE_PART_ITEM__PARENT = 6;
	int MACRO_DECLARE_PART_ITEM_FEATURE_COUNT = 7;
	int MACRO_FACTORED_DECLARE_PART_ITEM__BEGIN_FILE = 0;
	int MACRO_FACTORED_DECLARE_PART_ITEM__END_FILE = 1;
	int MACRO_FACTORED_DECLARE_PART_ITEM__BEGIN_LINE = 2;
	int MACRO_FACTORED_DECLARE_PART_ITEM__END_LINE = 3;
	int MACRO_FACTORED_DECLARE_PART_ITEM__BEGIN_COLUMN = 4;
	int MACRO_FACTORED_DECLARE_PART_ITEM__END_COLUMN = 5;
	int MACRO_FACTORED_DECLARE_PART_ITEM__PARENT = 6;
	int MACRO_FACTORED_DECLARE_PART_ITEM__PARTS = 7;
	int MACRO_FACTORED_DECLARE_PART_ITEM_FEATURE_COUNT = 8;
	int MACRO_DO_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_DO_STATEMENT__BEGIN_FILE = 1;
	int MACRO_DO_STATEMENT__END_FILE = 2;
	int MACRO_DO_STATEMENT__BEGIN_LINE = 3;
	int MACRO_DO_STATEMENT__END_LINE = 4;
	int MACRO_DO_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_DO_STATEMENT__END_COLUMN = 6;
	int MACRO_DO_STATEMENT__PARENT = 7;
	int MACRO_DO_STATEMENT__TYPE = 8;
	int MACRO_DO_STATEMENT_FEATURE_COUNT = 9;
	int MACRO_DO_TYPE_SKIP__BEGIN_FILE = 0;
	int MACRO_DO_TYPE_SKIP__END_FILE = 1;
	int MACRO_DO_TYPE_SKIP__BEGIN_LINE = 2;
	int MACRO_DO_TYPE_SKIP__END_LINE = 3;
	int MACRO_DO_TYPE_SKIP__BEGIN_COLUMN = 4;
	int MACRO_DO_TYPE_SKIP__END_COLUMN = 5;
	int MACRO_DO_TYPE_SKIP__PARENT = 6;
	int MACRO_DO_TYPE_SKIP_FEATURE_COUNT = 7;
	int MACRO_END_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_END_STATEMENT__BEGIN_FILE = 1;
	int MACRO_END_STATEMENT__END_FILE = 2;
	int MACRO_END_STATEMENT__BEGIN_LINE = 3;
	int MACRO_END_STATEMENT__END_LINE = 4;
	int MACRO_END_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_END_STATEMENT__END_COLUMN = 6;
	int MACRO_END_STATEMENT__PARENT = 7;
	int MACRO_END_STATEMENT__LABEL = 8;
	int MACRO_END_STATEMENT_FEATURE_COUNT = 9;
	int MACRO_GO_TO_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_GO_TO_STATEMENT__BEGIN_FILE = 1;
	int MACRO_GO_TO_STATEMENT__END_FILE = 2;
	int MACRO_GO_TO_STATEMENT__BEGIN_LINE = 3;
	int MACRO_GO_TO_STATEMENT__END_LINE = 4;
	int MACRO_GO_TO_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_GO_TO_STATEMENT__END_COLUMN = 6;
	int MACRO_GO_TO_STATEMENT__PARENT = 7;
	int MACRO_GO_TO_STATEMENT__LABEL = 8;
	int MACRO_GO_TO_STATEMENT_FEATURE_COUNT = 9;
	int MACRO_IF_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_IF_STATEMENT__BEGIN_FILE = 1;
	int MACRO_IF_STATEMENT__END_FILE = 2;
	int MACRO_IF_STATEMENT__BEGIN_LINE = 3;
	int MACRO_IF_STATEMENT__END_LINE = 4;
	int MACRO_IF_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_IF_STATEMENT__END_COLUMN = 6;
	int MACRO_IF_STATEMENT__PARENT = 7;
	int MACRO_IF_STATEMENT__EXPRESSION = 8;
	int MACRO_IF_STATEMENT_FEATURE_COUNT = 9;
	int MACRO_ELSE_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_ELSE_STATEMENT__BEGIN_FILE = 1;
	int MACRO_ELSE_STATEMENT__END_FILE = 2;
	int MACRO_ELSE_STATEMENT__BEGIN_LINE = 3;
	int MACRO_ELSE_STATEMENT__END_LINE = 4;
	int MACRO_ELSE_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_ELSE_STATEMENT__END_COLUMN = 6;
	int MACRO_ELSE_STATEMENT__PARENT = 7;
	int MACRO_ELSE_STATEMENT_FEATURE_COUNT = 8;
	int MACRO_ITERATE_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_ITERATE_STATEMENT__BEGIN_FILE = 1;
	int MACRO_ITERATE_STATEMENT__END_FILE = 2;
	int MACRO_ITERATE_STATEMENT__BEGIN_LINE = 3;
	int MACRO_ITERATE_STATEMENT__END_LINE = 4;
	int MACRO_ITERATE_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_ITERATE_STATEMENT__END_COLUMN = 6;
	int MACRO_ITERATE_STATEMENT__PARENT = 7;
	int MACRO_ITERATE_STATEMENT__LABEL = 8;
	int MACRO_ITERATE_STATEMENT_FEATURE_COUNT = 9;
	int MACRO_LEAVE_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_LEAVE_STATEMENT__BEGIN_FILE = 1;
	int MACRO_LEAVE_STATEMENT__END_FILE = 2;
	int MACRO_LEAVE_STATEMENT__BEGIN_LINE = 3;
	int MACRO_LEAVE_STATEMENT__END_LINE = 4;
	int MACRO_LEAVE_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_LEAVE_STATEMENT__END_COLUMN = 6;
	int MACRO_LEAVE_STATEMENT__PARENT = 7;
	int MACRO_LEAVE_STATEMENT__LABEL = 8;
	int MACRO_LEAVE_STATEMENT_FEATURE_COUNT = 9;
	int MACRO_NULL_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_NULL_STATEMENT__BEGIN_FILE = 1;
	int MACRO_NULL_STATEMENT__END_FILE = 2;
	int MACRO_NULL_STATEMENT__BEGIN_LINE = 3;
	int MACRO_NULL_STATEMENT__END_LINE = 4;
	int MACRO_NULL_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_NULL_STATEMENT__END_COLUMN = 6;
	int MACRO_NULL_STATEMENT__PARENT = 7;
	int MACRO_NULL_STATEMENT_FEATURE_COUNT = 8;
	int MACRO_SELECT_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_SELECT_STATEMENT__BEGIN_FILE = 1;
	int MACRO_SELECT_STATEMENT__END_FILE = 2;
	int MACRO_SELECT_STATEMENT__BEGIN_LINE = 3;
	int MACRO_SELECT_STATEMENT__END_LINE = 4;
	int MACRO_SELECT_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_SELECT_STATEMENT__END_COLUMN = 6;
	int MACRO_SELECT_STATEMENT__PARENT = 7;
	int MACRO_SELECT_STATEMENT__EXPRESSION = 8;
	int MACRO_SELECT_STATEMENT_FEATURE_COUNT = 9;
	int MACRO_WHEN_STATEMENT__BEGIN_FILE = 0;
	int MACRO_WHEN_STATEMENT__END_FILE = 1;
	int MACRO_WHEN_STATEMENT__BEGIN_LINE = 2;
	int MACRO_WHEN_STATEMENT__END_LINE = 3;
	int MACRO_WHEN_STATEMENT__BEGIN_COLUMN = 4;
	int MACRO_WHEN_STATEMENT__END_COLUMN = 5;
	int MACRO_WHEN_STATEMENT__PARENT = 6;
	int MACRO_WHEN_STATEMENT__EXPRESSIONS = 7;
	int MACRO_WHEN_STATEMENT_FEATURE_COUNT = 8;
	int MACRO_OTHERWISE_STATEMENT__BEGIN_FILE = 0;
	int MACRO_OTHERWISE_STATEMENT__END_FILE = 1;
	int MACRO_OTHERWISE_STATEMENT__BEGIN_LINE = 2;
	int MACRO_OTHERWISE_STATEMENT__END_LINE = 3;
	int MACRO_OTHERWISE_STATEMENT__BEGIN_COLUMN = 4;
	int MACRO_OTHERWISE_STATEMENT__END_COLUMN = 5;
	int MACRO_OTHERWISE_STATEMENT__PARENT = 6;
	int MACRO_OTHERWISE_STATEMENT_FEATURE_COUNT = 7;
	int MACRO_REPLACE_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_REPLACE_STATEMENT__BEGIN_FILE = 1;
	int MACRO_REPLACE_STATEMENT__END_FILE = 2;
	int MACRO_REPLACE_STATEMENT__BEGIN_LINE = 3;
	int MACRO_REPLACE_STATEMENT__END_LINE = 4;
	int MACRO_REPLACE_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_REPLACE_STATEMENT__END_COLUMN = 6;
	int MACRO_REPLACE_STATEMENT__PARENT = 7;
	int MACRO_REPLACE_STATEMENT__IDENTIFIER = 8;
	int MACRO_REPLACE_STATEMENT__BY = 9;
	int MACRO_REPLACE_STATEMENT_FEATURE_COUNT = 10;
	int MACRO_INCLUDE_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_INCLUDE_STATEMENT__BEGIN_FILE = 1;
	int MACRO_INCLUDE_STATEMENT__END_FILE = 2;
	int MACRO_INCLUDE_STATEMENT__BEGIN_LINE = 3;
	int MACRO_INCLUDE_STATEMENT__END_LINE = 4;
	int MACRO_INCLUDE_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_INCLUDE_STATEMENT__END_COLUMN = 6;
	int MACRO_INCLUDE_STATEMENT__PARENT = 7;
	int MACRO_INCLUDE_STATEMENT__INCLUDES = 8;
	int MACRO_INCLUDE_STATEMENT_FEATURE_COUNT = 9;
	int INCLUDABLE__BEGIN_FILE = 0;
	int INCLUDABLE__END_FILE = 1;
	int INCLUDABLE__BEGIN_LINE = 2;
	int INCLUDABLE__END_LINE = 3;
	int INCLUDABLE__BEGIN_COLUMN = 4;
	int INCLUDABLE__END_COLUMN = 5;
	int INCLUDABLE__PARENT = 6;
	int INCLUDABLE_FEATURE_COUNT = 7;
	int MEMBER_INCLUDABLE__BEGIN_FILE = 0;
	int MEMBER_INCLUDABLE__END_FILE = 1;
	int MEMBER_INCLUDABLE__BEGIN_LINE = 2;
	int MEMBER_INCLUDABLE__END_LINE = 3;
	int MEMBER_INCLUDABLE__BEGIN_COLUMN = 4;
	int MEMBER_INCLUDABLE__END_COLUMN = 5;
	int MEMBER_INCLUDABLE__PARENT = 6;
	int MEMBER_INCLUDABLE__MEMBER = 7;
	int MEMBER_INCLUDABLE_FEATURE_COUNT = 8;
	int DD_NAME_INCLUDABLE__BEGIN_FILE = 0;
	int DD_NAME_INCLUDABLE__END_FILE = 1;
	int DD_NAME_INCLUDABLE__BEGIN_LINE = 2;
	int DD_NAME_INCLUDABLE__END_LINE = 3;
	int DD_NAME_INCLUDABLE__BEGIN_COLUMN = 4;
	int DD_NAME_INCLUDABLE__END_COLUMN = 5;
	int DD_NAME_INCLUDABLE__PARENT = 6;
	int DD_NAME_INCLUDABLE__DD_NAME = 7;
	int DD_NAME_INCLUDABLE__MEMBER = 8;
	int DD_NAME_INCLUDABLE_FEATURE_COUNT = 9;
	int ABSOLUTE_INCLUDABLE__BEGIN_FILE = 0;
	int ABSOLUTE_INCLUDABLE__END_FILE = 1;
	int ABSOLUTE_INCLUDABLE__BEGIN_LINE = 2;
	int ABSOLUTE_INCLUDABLE__END_LINE = 3;
	int ABSOLUTE_INCLUDABLE__BEGIN_COLUMN = 4;
	int ABSOLUTE_INCLUDABLE__END_COLUMN = 5;
	int ABSOLUTE_INCLUDABLE__PARENT = 6;
	int ABSOLUTE_INCLUDABLE__ABSOLUTE_PATH = 7;
	int ABSOLUTE_INCLUDABLE_FEATURE_COUNT = 8;
	int MACRO_XINCLUDE_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_XINCLUDE_STATEMENT__BEGIN_FILE = 1;
	int MACRO_XINCLUDE_STATEMENT__END_FILE = 2;
	int MACRO_XINCLUDE_STATEMENT__BEGIN_LINE = 3;
	int MACRO_XINCLUDE_STATEMENT__END_LINE = 4;
	int MACRO_XINCLUDE_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_XINCLUDE_STATEMENT__END_COLUMN = 6;
	int MACRO_XINCLUDE_STATEMENT__PARENT = 7;
	int MACRO_XINCLUDE_STATEMENT__INCLUDES = 8;
	int MACRO_XINCLUDE_STATEMENT_FEATURE_COUNT = 9;
	int MACRO_INSCAN_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_INSCAN_STATEMENT__BEGIN_FILE = 1;
	int MACRO_INSCAN_STATEMENT__END_FILE = 2;
	int MACRO_INSCAN_STATEMENT__BEGIN_LINE = 3;
	int MACRO_INSCAN_STATEMENT__END_LINE = 4;
	int MACRO_INSCAN_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_INSCAN_STATEMENT__END_COLUMN = 6;
	int MACRO_INSCAN_STATEMENT__PARENT = 7;
	int MACRO_INSCAN_STATEMENT__FILENAME = 8;
	int MACRO_INSCAN_STATEMENT_FEATURE_COUNT = 9;
	int MACRO_XINSCAN_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_XINSCAN_STATEMENT__BEGIN_FILE = 1;
	int MACRO_XINSCAN_STATEMENT__END_FILE = 2;
	int MACRO_XINSCAN_STATEMENT__BEGIN_LINE = 3;
	int MACRO_XINSCAN_STATEMENT__END_LINE = 4;
	int MACRO_XINSCAN_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_XINSCAN_STATEMENT__END_COLUMN = 6;
	int MACRO_XINSCAN_STATEMENT__PARENT = 7;
	int MACRO_XINSCAN_STATEMENT__FILENAME = 8;
	int MACRO_XINSCAN_STATEMENT_FEATURE_COUNT = 9;
	int MACRO_NOTE_STATEMENT__LABEL_PREFIX = 0;
	int MACRO_NOTE_STATEMENT__BEGIN_FILE = 1;
	int MACRO_NOTE_STATEMENT__END_FILE = 2;
	int MACRO_NOTE_STATEMENT__BEGIN_LINE = 3;
	int MACRO_NOTE_STATEMENT__END_LINE = 4;
	int MACRO_NOTE_STATEMENT__BEGIN_COLUMN = 5;
	int MACRO_NOTE_STATEMENT__END_COLUMN = 6;
	int MACRO_NOTE_STATEMENT__PARENT = 7;
	int MACRO_NOTE_STATEMENT__MESSAGE = 8;
	int MACRO_NOTE_STATEMENT__CODE = 9;
	int MACRO_NOTE_STATEMENT_FEATURE_COUNT = 10;
	int LINE_DIRECTIVE__BEGIN_FILE = 0;
	int LINE_DIRECTIVE__END_FILE = 1;
	int LINE_DIRECTIVE__BEGIN_LINE = 2;
	int LINE_DIRECTIVE__END_LINE = 3;
	int LINE_DIRECTIVE__BEGIN_COLUMN = 4;
	int LINE_DIRECTIVE__END_COLUMN = 5;
	int LINE_DIRECTIVE__PARENT = 6;
	int LINE_DIRECTIVE__LINE_NUMBER = 7;
	int LINE_DIRECTIVE__FILE_SPECIFICATION = 8;
	int LINE_DIRECTIVE_FEATURE_COUNT = 9;
	int NO_PRINT_DIRECTIVE__BEGIN_FILE = 0;
	int NO_PRINT_DIRECTIVE__END_FILE = 1;
	int NO_PRINT_DIRECTIVE__BEGIN_LINE = 2;
	int NO_PRINT_DIRECTIVE__END_LINE = 3;
	int NO_PRINT_DIRECTIVE__BEGIN_COLUMN = 4;
	int NO_PRINT_DIRECTIVE__END_COLUMN = 5;
	int NO_PRINT_DIRECTIVE__PARENT = 6;
	int NO_PRINT_DIRECTIVE_FEATURE_COUNT = 7;
	int PAGE_DIRECTIVE__BEGIN_FILE = 0;
	int PAGE_DIRECTIVE__END_FILE = 1;
	int PAGE_DIRECTIVE__BEGIN_LINE = 2;
	int PAGE_DIRECTIVE__END_LINE = 3;
	int PAGE_DIRECTIVE__BEGIN_COLUMN = 4;
	int PAGE_DIRECTIVE__END_COLUMN = 5;
	int PAGE_DIRECTIVE__PARENT = 6;
	int PAGE_DIRECTIVE_FEATURE_COUNT = 7;
	int POP_DIRECTIVE__BEGIN_FILE = 0;
	int POP_DIRECTIVE__END_FILE = 1;
	int POP_DIRECTIVE__BEGIN_LINE = 2;
	int POP_DIRECTIVE__END_LINE = 3;
	int POP_DIRECTIVE__BEGIN_COLUMN = 4;
	int POP_DIRECTIVE__END_COLUMN = 5;
	int POP_DIRECTIVE__PARENT = 6;
	int POP_DIRECTIVE_FEATURE_COUNT = 7;
	int PRINT_DIRECTIVE__BEGIN_FILE = 0;
	int PRINT_DIRECTIVE__END_FILE = 1;
	int PRINT_DIRECTIVE__BEGIN_LINE = 2;
	int PRINT_DIRECTIVE__END_LINE = 3;
	int PRINT_DIRECTIVE__BEGIN_COLUMN = 4;
	int PRINT_DIRECTIVE__END_COLUMN = 5;
	int PRINT_DIRECTIVE__PARENT = 6;
	int PRINT_DIRECTIVE_FEATURE_COUNT = 7;
	int PUSH_DIRECTIVE__BEGIN_FILE = 0;
	int PUSH_DIRECTIVE__END_FILE = 1;
	int PUSH_DIRECTIVE__BEGIN_LINE = 2;
	int PUSH_DIRECTIVE__END_LINE = 3;
	int PUSH_DIRECTIVE__BEGIN_COLUMN = 4;
	int PUSH_DIRECTIVE__END_COLUMN = 5;
	int PUSH_DIRECTIVE__PARENT = 6;
	int PUSH_DIRECTIVE_FEATURE_COUNT = 7;
	int SKIP_DIRECTIVE__BEGIN_FILE = 0;
	int SKIP_DIRECTIVE__END_FILE = 1;
	int SKIP_DIRECTIVE__BEGIN_LINE = 2;
	int SKIP_DIRECTIVE__END_LINE = 3;
	int SKIP_DIRECTIVE__BEGIN_COLUMN = 4;
	int SKIP_DIRECTIVE__END_COLUMN = 5;
	int SKIP_DIRECTIVE__PARENT = 6;
	int SKIP_DIRECTIVE__LINES = 7;
	int SKIP_DIRECTIVE_FEATURE_COUNT = 8;
	int EXEC_STATEMENT__CONDITION_PREFIXES = 0;
	int EXEC_STATEMENT__LABEL_PREFIX = 1;
	int EXEC_STATEMENT__BEGIN_FILE = 2;
	int EXEC_STATEMENT__END_FILE = 3;
	int EXEC_STATEMENT__BEGIN_LINE = 4;
	int EXEC_STATEMENT__END_LINE = 5;
	int EXEC_STATEMENT__BEGIN_COLUMN = 6;
	int EXEC_STATEMENT__END_COLUMN = 7;
	int EXEC_STATEMENT__PARENT = 8;
	int EXEC_STATEMENT__STATEMENT_CODE = 9;
	int EXEC_STATEMENT_FEATURE_COUNT = 10;
	int EXEC_CICS_STATEMENT__CONDITION_PREFIXES = 0;
	int EXEC_CICS_STATEMENT__LABEL_PREFIX = 1;
	int EXEC_CICS_STATEMENT__BEGIN_FILE = 2;
	int EXEC_CICS_STATEMENT__END_FILE = 3;
	int EXEC_CICS_STATEMENT__BEGIN_LINE = 4;
	int EXEC_CICS_STATEMENT__END_LINE = 5;
	int EXEC_CICS_STATEMENT__BEGIN_COLUMN = 6;
	int EXEC_CICS_STATEMENT__END_COLUMN = 7;
	int EXEC_CICS_STATEMENT__PARENT = 8;
	int EXEC_CICS_STATEMENT__STATEMENT_CODE = 9;
	int EXEC_CICS_STATEMENT_FEATURE_COUNT = 10;
	int EXEC_DLI_STATEMENT__CONDITION_PREFIXES = 0;
	int EXEC_DLI_STATEMENT__LABEL_PREFIX = 1;
	int EXEC_DLI_STATEMENT__BEGIN_FILE = 2;
	int EXEC_DLI_STATEMENT__END_FILE = 3;
	int EXEC_DLI_STATEMENT__BEGIN_LINE = 4;
	int EXEC_DLI_STATEMENT__END_LINE = 5;
	int EXEC_DLI_STATEMENT__BEGIN_COLUMN = 6;
	int EXEC_DLI_STATEMENT__END_COLUMN = 7;
	int EXEC_DLI_STATEMENT__PARENT = 8;
	int EXEC_DLI_STATEMENT__STATEMENT_CODE = 9;
	int EXEC_DLI_STATEMENT_FEATURE_COUNT = 10;
	int EXEC_SQL_STATEMENT__CONDITION_PREFIXES = 0;
	int EXEC_SQL_STATEMENT__LABEL_PREFIX = 1;
	int EXEC_SQL_STATEMENT__BEGIN_FILE = 2;
	int EXEC_SQL_STATEMENT__END_FILE = 3;
	int EXEC_SQL_STATEMENT__BEGIN_LINE = 4;
	int EXEC_SQL_STATEMENT__END_LINE = 5;
	int EXEC_SQL_STATEMENT__BEGIN_COLUMN = 6;
	int EXEC_SQL_STATEMENT__END_COLUMN = 7;
	int EXEC_SQL_STATEMENT__PARENT = 8;
	int EXEC_SQL_STATEMENT__STATEMENT_CODE = 9;
	int EXEC_SQL_STATEMENT_FEATURE_COUNT = 10;
	int MACRO_REFERENCE_STATEMENT__CONDITION_PREFIXES = 0;
	int MACRO_REFERENCE_STATEMENT__LABEL_PREFIX = 1;
	int MACRO_REFERENCE_STATEMENT__BEGIN_FILE = 2;
	int MACRO_REFERENCE_STATEMENT__END_FILE = 3;
	int MACRO_REFERENCE_STATEMENT__BEGIN_LINE = 4;
	int MACRO_REFERENCE_STATEMENT__END_LINE = 5;
	int MACRO_REFERENCE_STATEMENT__BEGIN_COLUMN = 6;
	int MACRO_REFERENCE_STATEMENT__END_COLUMN = 7;
	int MACRO_REFERENCE_STATEMENT__PARENT = 8;
	int MACRO_REFERENCE_STATEMENT__MACRO_REFERENCE = 9;
	int MACRO_REFERENCE_STATEMENT_FEATURE_COUNT = 10;
	int REINIT_STATEMENT__CONDITION_PREFIXES = 0;
	int REINIT_STATEMENT__LABEL_PREFIX = 1;
	int REINIT_STATEMENT__BEGIN_FILE = 2;
	int REINIT_STATEMENT__END_FILE = 3;
	int REINIT_STATEMENT__BEGIN_LINE = 4;
	int REINIT_STATEMENT__END_LINE = 5;
	int REINIT_STATEMENT__BEGIN_COLUMN = 6;
	int REINIT_STATEMENT__END_COLUMN = 7;
	int REINIT_STATEMENT__PARENT = 8;
	int REINIT_STATEMENT__REFERENCE = 9;
	int REINIT_STATEMENT_FEATURE_COUNT = 10;
	int JSON_NAME_ATTRIBUTE__BEGIN_FILE = 0;
	int JSON_NAME_ATTRIBUTE__END_FILE = 1;
	int JSON_NAME_ATTRIBUTE__BEGIN_LINE = 2;
	int JSON_NAME_ATTRIBUTE__END_LINE = 3;
	int JSON_NAME_ATTRIBUTE__BEGIN_COLUMN = 4;
	int JSON_NAME_ATTRIBUTE__END_COLUMN = 5;
	int JSON_NAME_ATTRIBUTE__PARENT = 6;
	int JSON_NAME_ATTRIBUTE__TYPE = 7;
	int JSON_NAME_ATTRIBUTE__NAME = 8;
	int JSON_NAME_ATTRIBUTE_FEATURE_COUNT = 9;
	int FORCE_ATTRIBUTE__BEGIN_FILE = 0;
	int FORCE_ATTRIBUTE__END_FILE = 1;
	int FORCE_ATTRIBUTE__BEGIN_LINE = 2;
	int FORCE_ATTRIBUTE__END_LINE = 3;
	int FORCE_ATTRIBUTE__BEGIN_COLUMN = 4;
	int FORCE_ATTRIBUTE__END_COLUMN = 5;
	int FORCE_ATTRIBUTE__PARENT = 6;
	int FORCE_ATTRIBUTE__TYPE = 7;
	int FORCE_ATTRIBUTE__OPTIONS = 8;
	int FORCE_ATTRIBUTE_FEATURE_COUNT = 9;
	int QUALIFY_STATEMENT__CONDITION_PREFIXES = 0;
	int QUALIFY_STATEMENT__LABEL_PREFIX = 1;
	int QUALIFY_STATEMENT__BEGIN_FILE = 2;
	int QUALIFY_STATEMENT__END_FILE = 3;
	int QUALIFY_STATEMENT__BEGIN_LINE = 4;
	int QUALIFY_STATEMENT__END_LINE = 5;
	int QUALIFY_STATEMENT__BEGIN_COLUMN = 6;
	int QUALIFY_STATEMENT__END_COLUMN = 7;

	interface Literals {
		/**
		 * PL/I Node
		 * @generated
		 */
		EClass PLI_NODE = eINSTANCE.getPLINode();

		/**
		 * Begin file
		 * @generated
		 */
		EAttribute PLI_NODE__BEGIN_FILE = eINSTANCE.getPLINode_BeginFile();

		/**
		 * End file
		 * @generated
		 */
		EAttribute PLI_NODE__END_FILE = eINSTANCE.getPLINode_EndFile();

		/**
		 * Begin line
		 * @generated
		 */
		EAttribute PLI_NODE__BEGIN_LINE = eINSTANCE.getPLINode_BeginLine();

		/**
		 * end line
		 * @generated
		 */
		EAttribute PLI_NODE__END_LINE = eINSTANCE.getPLINode_EndLine();

		/**
		 * Begin column
		 * @generated
		 */
		EAttribute PLI_NODE__BEGIN_COLUMN = eINSTANCE.getPLINode_BeginColumn();

		/**
		 * end column
		 * @generated
		 */
		EAttribute PLI_NODE__END_COLUMN = eINSTANCE.getPLINode_EndColumn();

		/**
		 * Parent node
		 * @generated
		 */
		EReference PLI_NODE__PARENT = eINSTANCE.getPLINode_Parent();

		/**
		 * A structure node
		 * @generated
		 */
		EClass STRUCTURE_NODE = eINSTANCE.getStructureNode();

		/**
		 * A program structure node
		 * @generated
		 */
		EClass PROGRAM_STRUCTURE_NODE = eINSTANCE.getProgramStructureNode();

		/**
		 * Block contents
		 * @generated
		 */
		EReference PROGRAM_STRUCTURE_NODE__CONTENTS = eINSTANCE.getProgramStructureNode_Contents();

		/**
		 * A macro program structure node
		 * @generated
		 */
		EClass MACRO_PROGRAM_STRUCTURE_NODE = eINSTANCE.getMacroProgramStructureNode();

		/**
		 * Macro block contents
		 * @generated
		 */
		EReference MACRO_PROGRAM_STRUCTURE_NODE__CONTENTS = eINSTANCE.getMacroProgramStructureNode_Contents();

		/**
		 * A common reference to a node
		 * @generated
		 */
		EClass NODE_REFERENCE = eINSTANCE.getNodeReference();

		/**
		 * Target node
		 * @generated
		 */
		EReference NODE_REFERENCE__NODE = eINSTANCE.getNodeReference_Node();

		/**
		 * A source file
		 * @generated
		 */
		EClass SOURCE_FILE = eINSTANCE.getSourceFile();

		/**
		 * The name of the file
		 * @generated
		 */
		EAttribute SOURCE_FILE__NAME = eINSTANCE.getSourceFile_Name();

		/**
		 * A program source file
		 * @generated
		 */
		EClass PROGRAM_SOURCE_FILE = eINSTANCE.getProgramSourceFile();

		/**
		 * Process directives
		 * 
		 * @generated
		 */
		EReference PROGRAM_SOURCE_FILE__PROCESS_DIRECTIVES = eINSTANCE.getProgramSourceFile_ProcessDirectives();

		/**
		 * The program's statements and blocks
		 * 
		 * @generated
		 */
		EReference PROGRAM_SOURCE_FILE__STATEMENTS = eINSTANCE.getProgramSourceFile_Statements();

		/**
		 * MACRO program structure
		 * 
		 * @generated
		 */
		EReference PROGRAM_SOURCE_FILE__MACRO_STRUCTURE = eINSTANCE.getProgramSourceFile_MacroStructure();

		/**
		 * PL/I program structure
		 * 
		 * @generated
		 */
		EReference PROGRAM_SOURCE_FILE__PLI_STRUCTURE = eINSTANCE.getProgramSourceFile_PliStructure();

		/**
		 * Resolved INCLUDE statements
		 * 
		 * @generated
		 */
		EReference PROGRAM_SOURCE_FILE__RESOLVED_INCLUDE_STATEMENTS = eINSTANCE.getProgramSourceFile_ResolvedIncludeStatements();

		/**
		 * A process directive
		 * @generated
		 */
		EClass PROCESS_DIRECTIVE = eINSTANCE.getProcessDirective();

		/**
		 * Compiler options PROCESS directive
		 * @generated
		 */
		EAttribute PROCESS_DIRECTIVE__COMPILER_OPTIONS = eINSTANCE.getProcessDirective_CompilerOptions();

		/**
		 * PACKAGE program object
		 * @generated
		 */
		EClass PACKAGE_BLOCK = eINSTANCE.getPackageBlock();

		/**
		 * PACKAGE statement
		 * @generated
		 */
		EReference PACKAGE_BLOCK__PACKAGE_STATEMENT = eINSTANCE.getPackageBlock_PackageStatement();

		/**
		 * PACKAGE block contents
		 * @generated
		 */
		EReference PACKAGE_BLOCK__CONTENTS = eINSTANCE.getPackageBlock_Contents();

		/**
		 * END statement
		 * @generated
		 */
		EReference PACKAGE_BLOCK__END_STATEMENT = eINSTANCE.getPackageBlock_EndStatement();

		/**
		 * PROCEDURE program object
		 * @generated
		 */
		EClass PROCEDURE_BLOCK = eINSTANCE.getProcedureBlock();

		/**
		 * PROCEDURE statement
		 * @generated
		 */
		EReference PROCEDURE_BLOCK__PROCEDURE_STATEMENT = eINSTANCE.getProcedureBlock_ProcedureStatement();

		/**
		 * Procedure block contents
		 * @generated
		 */
		EReference PROCEDURE_BLOCK__CONTENTS = eINSTANCE.getProcedureBlock_Contents();

		/**
		 * END statement
		 * @generated
		 */
		EReference PROCEDURE_BLOCK__END_STATEMENT = eINSTANCE.getProcedureBlock_EndStatement();

		/**
		 * Begin block
		 * @generated
		 */
		EClass BEGIN_BLOCK = eINSTANCE.getBeginBlock();

		/**
		 * BEGIN statement
		 * @generated
		 */
		EReference BEGIN_BLOCK__BEGIN_STATEMENT = eINSTANCE.getBeginBlock_BeginStatement();

		/**
		 * BEGIN block contents
		 * @generated
		 */
		EReference BEGIN_BLOCK__CONTENTS = eINSTANCE.getBeginBlock_Contents();

		/**
		 * END statement
		 * @generated
		 */
		EReference BEGIN_BLOCK__END_STATEMENT = eINSTANCE.getBeginBlock_EndStatement();

		/**
		 * A statement group and its contents
		 * 
		 * @generated
		 */
		EClass DO_GROUP = eINSTANCE.getDoGroup();

		/**
		 * DO statement
		 * 
		 * @generated
		 */
		EReference DO_GROUP__DO_STATEMENT = eINSTANCE.getDoGroup_DoStatement();

		/**
		 * DO block contents
		 * 
		 * @generated
		 */
		EReference DO_GROUP__CONTENTS = eINSTANCE.getDoGroup_Contents();

		/**
		 * END statement
		 * 
		 * @generated
		 */
		EReference DO_GROUP__END_STATEMENT = eINSTANCE.getDoGroup_EndStatement();

		/**
		 * IF {@code <expression>} THEN ....[ELSE ...] statement
		 * @generated
		 */
		EClass IF_ELSE_COMPOUND_STATEMENT = eINSTANCE.getIfElseCompoundStatement();

		/**
		 * IF statement
		 * @generated
		 */
		EReference IF_ELSE_COMPOUND_STATEMENT__IF_STATEMENT = eINSTANCE.getIfElseCompoundStatement_IfStatement();

		/**
		 * THEN unit
		 * @generated
		 */
		EReference IF_ELSE_COMPOUND_STATEMENT__THEN_UNIT = eINSTANCE.getIfElseCompoundStatement_ThenUnit();

		/**
		 * ELSE statement
		 * @generated
		 */
		EReference IF_ELSE_COMPOUND_STATEMENT__ELSE_STATEMENT = eINSTANCE.getIfElseCompoundStatement_ElseStatement();

		/**
		 * ELSE unit
		 * @generated
		 */
		EReference IF_ELSE_COMPOUND_STATEMENT__ELSE_UNIT = eINSTANCE.getIfElseCompoundStatement_ElseUnit();

		/**
		 * Select group
		 * @generated
		 */
		EClass SELECT_GROUP = eINSTANCE.getSelectGroup();

		/**
		 * SELECT statement
		 * @generated
		 */
		EReference SELECT_GROUP__SELECT_STATEMENT = eINSTANCE.getSelectGroup_SelectStatement();

		/**
		 * WHEN clauses
		 * @generated
		 */
		EReference SELECT_GROUP__WHENS = eINSTANCE.getSelectGroup_Whens();

		/**
		 * OTHERWISE clause
		 * @generated
		 */
		EReference SELECT_GROUP__OTHERWISE = eINSTANCE.getSelectGroup_Otherwise();

		public static final EAttribute ENTRY_OPTION__ENTRY_OPTION_TYPE = eINSTANCE.getEntryOption_EntryOptionType();
		public static final EClass LINKAGE_OPTION = eINSTANCE.getLinkageOption();
		public static final EAttribute LINKAGE_OPTION__LINKAGE = eINSTANCE.getLinkageOption_Linkage();
		public static final EClass NO_MAP_OPTION = eINSTANCE.getNoMapOption();
		public static final EReference NO_MAP_OPTION__PARAMETERS = eINSTANCE.getNoMapOption_Parameters();
		public static final EClass VALUE_ATTRIBUTE = eINSTANCE.getValueAttribute();
		public static final EReference VALUE_ATTRIBUTE__EXPRESSION = eINSTANCE.getValueAttribute_Expression();
		public static final EClass DATE_ATTRIBUTE = eINSTANCE.getDateAttribute();
		public static final EReference DATE_ATTRIBUTE__PATTERN = eINSTANCE.getDateAttribute_Pattern();
		public static final EClass RESERVED_ATTRIBUTE = eINSTANCE.getReservedAttribute();
		public static final EAttribute RESERVED_ATTRIBUTE__IMPORTED = eINSTANCE.getReservedAttribute_Imported();
		public static final EClass SUPPRESS_ATTRIBUTE = eINSTANCE.getSuppressAttribute();
		public static final EAttribute SUPPRESS_ATTRIBUTE__OPTIONS = eINSTANCE.getSuppressAttribute_Options();
		public static final EClass PROCEDURE_OPTION = eINSTANCE.getProcedureOption();
		public static final EAttribute PROCEDURE_OPTION__PROCEDURE_OPTION_TYPE = eINSTANCE.getProcedureOption_ProcedureOptionType();
		public static final EClass ENTRY_STATEMENT = eINSTANCE.getEntryStatement();
		public static final EReference ENTRY_STATEMENT__PARAMETERS = eINSTANCE.getEntryStatement_Parameters();
		public static final EReference ENTRY_STATEMENT__RETURNS = eINSTANCE.getEntryStatement_Returns();
		public static final EReference ENTRY_STATEMENT__OPTIONS = eINSTANCE.getEntryStatement_Options();
		public static final EReference ENTRY_STATEMENT__SCOPE_ATTRIBUTE = eINSTANCE.getEntryStatement_ScopeAttribute();
		public static final EClass BEGIN_STATEMENT = eINSTANCE.getBeginStatement();
		public static final EReference BEGIN_STATEMENT__OPTIONS = eINSTANCE.getBeginStatement_Options();
		public static final EClass BEGIN_OPTION = eINSTANCE.getBeginOption();
		public static final EAttribute BEGIN_OPTION__TYPE = eINSTANCE.getBeginOption_Type();
		public static final EClass DO_STATEMENT = eINSTANCE.getDoStatement();
		public static final EReference DO_STATEMENT__TYPE = eINSTANCE.getDoStatement_Type();
		public static final EClass DO_TYPE = eINSTANCE.getDoType();
		public static final EClass DO_TYPE1 = eINSTANCE.getDoType1();
		public static final EClass DO_TYPE2 = eINSTANCE.getDoType2();
		public static final EReference DO_TYPE2__LOOP_CONDITION = eINSTANCE.getDoType2_LoopCondition();
		public static final EClass LOOP_CONDITION = eINSTANCE.getLoopCondition();
		public static final EReference LOOP_CONDITION__WHILE = eINSTANCE.getLoopCondition_While();
		public static final EReference LOOP_CONDITION__UNTIL = eINSTANCE.getLoopCondition_Until();
		public static final EClass DO_TYPE3 = eINSTANCE.getDoType3();
		public static final EReference DO_TYPE3__REFERENCE = eINSTANCE.getDoType3_Reference();
		public static final EReference DO_TYPE3__SPECIFICATIONS = eINSTANCE.getDoType3_Specifications();
		public static final EClass DO_SPECIFICATION = eINSTANCE.getDoSpecification();
		public static final EReference DO_SPECIFICATION__EXPRESSION = eINSTANCE.getDoSpecification_Expression();
		public static final EReference DO_SPECIFICATION__REPETITION_CONDITION = eINSTANCE.getDoSpecification_RepetitionCondition();
		public static final EReference DO_SPECIFICATION__LOOP_CONDITION = eINSTANCE.getDoSpecification_LoopCondition();
		public static final EClass REPETITION_CONDITION = eINSTANCE.getRepetitionCondition();
		public static final EClass BY_TO_CONDITION = eINSTANCE.getByToCondition();
		public static final EReference BY_TO_CONDITION__BY = eINSTANCE.getByToCondition_By();
		public static final EReference BY_TO_CONDITION__TO = eINSTANCE.getByToCondition_To();
		public static final EClass UP_THRU_CONDITION = eINSTANCE.getUpThruCondition();
		public static final EReference UP_THRU_CONDITION__EXPRESSION = eINSTANCE.getUpThruCondition_Expression();
		public static final EClass DOWN_THRU_CONDITION = eINSTANCE.getDownThruCondition();
		public static final EReference DOWN_THRU_CONDITION__EXPRESSION = eINSTANCE.getDownThruCondition_Expression();
		public static final EClass REPEAT_CONDITION = eINSTANCE.getRepeatCondition();
		public static final EReference REPEAT_CONDITION__EXPRESSION = eINSTANCE.getRepeatCondition_Expression();
		public static final EClass DO_TYPE4 = eINSTANCE.getDoType4();
		public static final EClass IF_STATEMENT = eINSTANCE.getIfStatement();
		public static final EReference IF_STATEMENT__EXPRESSION = eINSTANCE.getIfStatement_Expression();
		public static final EClass ELSE_STATEMENT = eINSTANCE.getElseStatement();
		public static final EClass SELECT_STATEMENT = eINSTANCE.getSelectStatement();
		public static final EReference SELECT_STATEMENT__EXPRESSION = eINSTANCE.getSelectStatement_Expression();
		public static final EClass WHEN_STATEMENT = eINSTANCE.getWhenStatement();
		public static final EReference WHEN_STATEMENT__EXPRESSIONS = eINSTANCE.getWhenStatement_Expressions();
		public static final EClass OTHERWISE_STATEMENT = eINSTANCE.getOtherwiseStatement();
		public static final EClass END_STATEMENT = eINSTANCE.getEndStatement();
		public static final EReference END_STATEMENT__LABEL = eINSTANCE.getEndStatement_Label();
		public static final EClass ON_STATEMENT = eINSTANCE.getOnStatement();
		public static final EReference ON_STATEMENT__CONDITIONS = eINSTANCE.getOnStatement_Conditions();
		public static final EAttribute ON_STATEMENT__SNAP = eINSTANCE.getOnStatement_Snap();
		public static final EClass ON_STATEMENT_SYSTEM_UNIT = eINSTANCE.getOnStatementSystemUnit();
		public static final EClass ALLOCATE_STATEMENT = eINSTANCE.getAllocateStatement();
		public static final EReference ALLOCATE_STATEMENT__ALLOCATIONS = eINSTANCE.getAllocateStatement_Allocations();
		public static final EClass ALLOCATION = eINSTANCE.getAllocation();
		public static final EReference ALLOCATION__VARIABLE = eINSTANCE.getAllocation_Variable();
		public static final EReference ALLOCATION__OPTIONS = eINSTANCE.getAllocation_Options();
		public static final EClass ALLOCATE_OPTIONS = eINSTANCE.getAllocateOptions();
		public static final EClass CONTROLLED_ALLOCATE_OPTIONS = eINSTANCE.getControlledAllocateOptions();
		public static final EReference CONTROLLED_ALLOCATE_OPTIONS__LEVEL = eINSTANCE.getControlledAllocateOptions_Level();
		public static final EReference CONTROLLED_ALLOCATE_OPTIONS__DIMENSION = eINSTANCE.getControlledAllocateOptions_Dimension();
		public static final EReference CONTROLLED_ALLOCATE_OPTIONS__ATTRIBUTES = eINSTANCE.getControlledAllocateOptions_Attributes();
		public static final EClass BASED_ALLOCATE_OPTIONS = eINSTANCE.getBasedAllocateOptions();
		public static final EReference BASED_ALLOCATE_OPTIONS__IN = eINSTANCE.getBasedAllocateOptions_In();
		public static final EReference BASED_ALLOCATE_OPTIONS__SET = eINSTANCE.getBasedAllocateOptions_Set();
		public static final EClass ASSERT_STATEMENT = eINSTANCE.getAssertStatement();
		public static final EReference ASSERT_STATEMENT__ASSERT_TYPE = eINSTANCE.getAssertStatement_AssertType();
		public static final EReference ASSERT_STATEMENT__DISPLAY_EXPRESSION = eINSTANCE.getAssertStatement_DisplayExpression();
		public static final EClass ASSERT_TYPE = eINSTANCE.getAssertType();
		public static final EClass ASSERT_FALSE_TYPE = eINSTANCE.getAssertFalseType();
		public static final EReference ASSERT_FALSE_TYPE__TEST_EXPRESSION = eINSTANCE.getAssertFalseType_TestExpression();
		public static final EClass ASSERT_TRUE_TYPE = eINSTANCE.getAssertTrueType();
		public static final EReference ASSERT_TRUE_TYPE__TEST_EXPRESSION = eINSTANCE.getAssertTrueType_TestExpression();
		public static final EClass ASSERT_UNREACHABLE_TYPE = eINSTANCE.getAssertUnreachableType();
		public static final EClass ASSERT_COMPARE_TYPE = eINSTANCE.getAssertCompareType();
		public static final EReference ASSERT_COMPARE_TYPE__ACTUAL = eINSTANCE.getAssertCompareType_Actual();
		public static final EReference ASSERT_COMPARE_TYPE__EXPECTED = eINSTANCE.getAssertCompareType_Expected();
		public static final EReference ASSERT_COMPARE_TYPE__OPERATION = eINSTANCE.getAssertCompareType_Operation();
		public static final EClass ASSIGNMENT_STATEMENT = eINSTANCE.getAssignmentStatement();
		public static final EReference ASSIGNMENT_STATEMENT__TARGETS = eINSTANCE.getAssignmentStatement_Targets();
		public static final EAttribute ASSIGNMENT_STATEMENT__OPERATOR = eINSTANCE.getAssignmentStatement_Operator();
		public static final EReference ASSIGNMENT_STATEMENT__SOURCE = eINSTANCE.getAssignmentStatement_Source();
		public static final EReference ASSIGNMENT_STATEMENT__BY_CLAUSE = eINSTANCE.getAssignmentStatement_ByClause();
		public static final EClass ASSIGN_BY_CLAUSE = eINSTANCE.getAssignByClause();
		public static final EClass ASSIGN_BY_NAME = eINSTANCE.getAssignByName();
		public static final EClass ASSIGN_BY_DIMACROSS = eINSTANCE.getAssignByDimacross();
		public static final EReference ASSIGN_BY_DIMACROSS__INDEX = eINSTANCE.getAssignByDimacross_Index();
		public static final EClass ATTACH_STATEMENT = eINSTANCE.getAttachStatement();
		public static final EReference ATTACH_STATEMENT__ENTRY = eINSTANCE.getAttachStatement_Entry();
		public static final EReference ATTACH_STATEMENT__THREAD = eINSTANCE.getAttachStatement_Thread();
		public static final EAttribute ATTACH_STATEMENT__ENVIRONMENT = eINSTANCE.getAttachStatement_Environment();
		public static final EClass CALL_STATEMENT = eINSTANCE.getCallStatement();
		public static final EReference CALL_STATEMENT__SUBROUTINE = eINSTANCE.getCallStatement_Subroutine();
		public static final EReference CALL_STATEMENT__ARGUMENTS = eINSTANCE.getCallStatement_Arguments();
		public static final EClass CANCEL_THREAD_STATEMENT = eINSTANCE.getCancelThreadStatement();
		public static final EReference CANCEL_THREAD_STATEMENT__THREAD = eINSTANCE.getCancelThreadStatement_Thread();
		public static final EClass FILE_CLAUSE = eINSTANCE.getFileClause();
		public static final EClass FILE_REFERENCE_CLAUSE = eINSTANCE.getFileReferenceClause();
		public static final EReference FILE_REFERENCE_CLAUSE__FILE_REFERENCE = eINSTANCE.getFileReferenceClause_FileReference();
		public static final EClass ALL_FILES_CLAUSE = eINSTANCE.getAllFilesClause();
		public static final EClass CLOSE_STATEMENT = eINSTANCE.getCloseStatement();
		public static final EReference CLOSE_STATEMENT__FILE_CLAUSES = eINSTANCE.getCloseStatement_FileClauses();
		public static final EClass FLUSH_STATEMENT = eINSTANCE.getFlushStatement();
		public static final EReference FLUSH_STATEMENT__FILE_CLAUSE = eINSTANCE.getFlushStatement_FileClause();
		public static final EClass OPEN_STATEMENT = eINSTANCE.getOpenStatement();
		public static final EReference OPEN_STATEMENT__OPEN_GROUPS = eINSTANCE.getOpenStatement_OpenGroups();
		public static final EClass OPEN_OPTIONS_GROUP = eINSTANCE.getOpenOptionsGroup();
		public static final EReference OPEN_OPTIONS_GROUP__FILE_REFERENCE = eINSTANCE.getOpenOptionsGroup_FileReference();
		public static final EReference OPEN_OPTIONS_GROUP__ATTRIBUTES = eINSTANCE.getOpenOptionsGroup_Attributes();
		public static final EReference OPEN_OPTIONS_GROUP__TITLE = eINSTANCE.getOpenOptionsGroup_Title();
		public static final EReference OPEN_OPTIONS_GROUP__LINE_SIZE = eINSTANCE.getOpenOptionsGroup_LineSize();
		public static final EReference OPEN_OPTIONS_GROUP__PAGE_SIZE = eINSTANCE.getOpenOptionsGroup_PageSize();
		public static final EClass DECLARE_STATEMENT = eINSTANCE.getDeclareStatement();
		public static final EReference DECLARE_STATEMENT__PARTS = eINSTANCE.getDeclareStatement_Parts();
		public static final EClass DECLARE_PART = eINSTANCE.getDeclarePart();
		public static final EReference DECLARE_PART__LEVEL = eINSTANCE.getDeclarePart_Level();
		public static final EReference DECLARE_PART__ITEM = eINSTANCE.getDeclarePart_Item();
		public static final EReference DECLARE_PART__BOUNDS = eINSTANCE.getDeclarePart_Bounds();
		public static final EReference DECLARE_PART__ATTRIBUTES = eINSTANCE.getDeclarePart_Attributes();
		public static final EClass DECLARE_PART_ITEM = eINSTANCE.getDeclarePartItem();
		public static final EClass PLI_NAME = eINSTANCE.getPLIName();
		public static final EAttribute PLI_NAME__NAME = eINSTANCE.getPLIName_Name();
		public static final EClass FACTORED_DECLARE_PART_ITEM = eINSTANCE.getFactoredDeclarePartItem();
		public static final EReference FACTORED_DECLARE_PART_ITEM__PARTS = eINSTANCE.getFactoredDeclarePartItem_Parts();
		public static final EClass DEFINE_ALIAS_STATEMENT = eINSTANCE.getDefineAliasStatement();
		public static final EReference DEFINE_ALIAS_STATEMENT__NAME = eINSTANCE.getDefineAliasStatement_Name();
		public static final EReference DEFINE_ALIAS_STATEMENT__ATTRIBUTES = eINSTANCE.getDefineAliasStatement_Attributes();
		public static final EClass DEFINE_ORDINAL_STATEMENT = eINSTANCE.getDefineOrdinalStatement();
		public static final EReference DEFINE_ORDINAL_STATEMENT__NAME = eINSTANCE.getDefineOrdinalStatement_Name();
		public static final EReference DEFINE_ORDINAL_STATEMENT__VALUES = eINSTANCE.getDefineOrdinalStatement_Values();
		public static final EReference DEFINE_ORDINAL_STATEMENT__PRECISION_ATTRIBUTE = eINSTANCE.getDefineOrdinalStatement_PrecisionAttribute();
		public static final EReference DEFINE_ORDINAL_STATEMENT__SIGN_ATTRIBUTE = eINSTANCE.getDefineOrdinalStatement_SignAttribute();
		public static final EClass ORDINAL_VALUE = eINSTANCE.getOrdinalValue();
		public static final EReference ORDINAL_VALUE__MEMBER_NAME = eINSTANCE.getOrdinalValue_MemberName();
		public static final EReference ORDINAL_VALUE__VALUE = eINSTANCE.getOrdinalValue_Value();
		public static final EClass DEFINE_STRUCTURE_STATEMENT = eINSTANCE.getDefineStructureStatement();
		public static final EReference DEFINE_STRUCTURE_STATEMENT__STRUCTURE_PARTS = eINSTANCE.getDefineStructureStatement_StructureParts();
		public static final EClass STRUCTURE_PART = eINSTANCE.getStructurePart();
		public static final EReference STRUCTURE_PART__LEVEL = eINSTANCE.getStructurePart_Level();
		public static final EReference STRUCTURE_PART__STRUCTURE_PART_ITEM = eINSTANCE.getStructurePart_StructurePartItem();
		public static final EReference STRUCTURE_PART__BOUNDS = eINSTANCE.getStructurePart_Bounds();
		public static final EReference STRUCTURE_PART__ATTRIBUTES = eINSTANCE.getStructurePart_Attributes();
		public static final EClass STRUCTURE_PART_ITEM = eINSTANCE.getStructurePartItem();
		public static final EClass FACTORED_STRUCTURE_PART_ITEM = eINSTANCE.getFactoredStructurePartItem();
		public static final EReference FACTORED_STRUCTURE_PART_ITEM__PARTS = eINSTANCE.getFactoredStructurePartItem_Parts();
		public static final EClass DEFAULT_STATEMENT = eINSTANCE.getDefaultStatement();
		public static final EReference DEFAULT_STATEMENT__CLAUSES = eINSTANCE.getDefaultStatement_Clauses();
		public static final EClass DEFAULT_CLAUSE = eINSTANCE.getDefaultClause();
		public static final EReference DEFAULT_CLAUSE__BOUNDS = eINSTANCE.getDefaultClause_Bounds();
		public static final EReference DEFAULT_CLAUSE__ATTRIBUTES = eINSTANCE.getDefaultClause_Attributes();
		public static final EClass DEFAULT_DESCRIPTORS_CLAUSE = eINSTANCE.getDefaultDescriptorsClause();
		public static final EClass DEFAULT_RANGE_CLAUSE = eINSTANCE.getDefaultRangeClause();
		public static final EReference DEFAULT_RANGE_CLAUSE__RANGES = eINSTANCE.getDefaultRangeClause_Ranges();
		public static final EClass FACTORED_DEFAULT_CLAUSE = eINSTANCE.getFactoredDefaultClause();
		public static final EReference FACTORED_DEFAULT_CLAUSE__FACTORED_CLAUSES = eINSTANCE.getFactoredDefaultClause_FactoredClauses();
		public static final EClass DEFAULT_VALUE_ATTRIBUTE = eINSTANCE.getDefaultValueAttribute();
		public static final EReference DEFAULT_VALUE_ATTRIBUTE__ATTRIBUTE_LISTS = eINSTANCE.getDefaultValueAttribute_AttributeLists();
		public static final EClass VALUE_ATTRIBUTE_LIST = eINSTANCE.getValueAttributeList();
		public static final EReference VALUE_ATTRIBUTE_LIST__ATTRIBUTES = eINSTANCE.getValueAttributeList_Attributes();
		public static final EClass RANGE = eINSTANCE.getRange();
		public static final EClass RANGE_PREFIX = eINSTANCE.getRangePrefix();
		public static final EAttribute RANGE_PREFIX__RANGE_PREFIX = eINSTANCE.getRangePrefix_RangePrefix();
		public static final EClass RANGE_START_END = eINSTANCE.getRangeStartEnd();
    final EAttribute RANGE_START_END__RANGE_START = eINSTANCE
        .getRangeStartEnd_RangeStart();
    final EAttribute RANGE_START_END__RANGE_END = eINSTANCE
        .getRangeStartEnd_RangeEnd();
    final EClass DELAY_STATEMENT = eINSTANCE.getDelayStatement();
    final EReference DELAY_STATEMENT__EXPRESSION = eINSTANCE
        .getDelayStatement_Expression();
    final EClass DELETE_STATEMENT = eINSTANCE.getDeleteStatement();
    final EReference DELETE_STATEMENT__FILE_REFERENCE = eINSTANCE
        .getDeleteStatement_FileReference();
    final EReference DELETE_STATEMENT__KEY = eINSTANCE
        .getDeleteStatement_Key();
    final EClass DETACH_STATEMENT = eINSTANCE.getDetachStatement();
    final EReference DETACH_STATEMENT__THREAD = eINSTANCE
        .getDetachStatement_Thread();
    final EClass DISPLAY_STATEMENT = eINSTANCE.getDisplayStatement();
    final EReference DISPLAY_STATEMENT__EXPRESSION = eINSTANCE
        .getDisplayStatement_Expression();
    final EReference DISPLAY_STATEMENT__REPLY = eINSTANCE
        .getDisplayStatement_Reply();
    final EReference DISPLAY_STATEMENT__ROUTCDE = eINSTANCE
        .getDisplayStatement_Routcde();
    final EReference DISPLAY_STATEMENT__DESC = eINSTANCE
        .getDisplayStatement_Desc();
    final EClass EXIT_STATEMENT = eINSTANCE.getExitStatement();
    final EClass FETCH_STATEMENT = eINSTANCE.getFetchStatement();
    final EReference FETCH_STATEMENT__PARTS = eINSTANCE
        .getFetchStatement_Parts();
    final EClass FETCH_PART = eINSTANCE.getFetchPart();
    final EReference FETCH_PART__ENTRY = eINSTANCE.getFetchPart_Entry();
    final EReference FETCH_PART__SET = eINSTANCE.getFetchPart_Set();
    final EReference FETCH_PART__TITLE = eINSTANCE.getFetchPart_Title();
    final EClass RELEASE_STATEMENT = eINSTANCE.getReleaseStatement();
    final EClass RELEASE_ENTRY_STATEMENT = eINSTANCE
        .getReleaseEntryStatement();
    final EReference RELEASE_ENTRY_STATEMENT__ENTRIES = eINSTANCE
        .getReleaseEntryStatement_Entries();
    final EClass RELEASE_ALL_STATEMENT = eINSTANCE.getReleaseAllStatement();
    final EClass FORMAT_STATEMENT = eINSTANCE.getFormatStatement();
    final EReference FORMAT_STATEMENT__FORMAT_ITEMS = eINSTANCE
        .getFormatStatement_FormatItems();
    final EClass FORMAT_ITEM = eINSTANCE.getFormatItem();
    final EReference FORMAT_ITEM__ITERATION_FACTOR = eINSTANCE
        .getFormatItem_IterationFactor();
    final EAttribute FORMAT_ITEM__TYPE = eINSTANCE.getFormatItem_Type();
    final EClass FIELD_WIDTH_FORMAT_ITEM = eINSTANCE
        .getFieldWidthFormatItem();
    final EReference FIELD_WIDTH_FORMAT_ITEM__FIELD_WIDTH = eINSTANCE
        .getFieldWidthFormatItem_FieldWidth();
    final EClass CFORMAT_ITEM = eINSTANCE.getCFormatItem();
    final EReference CFORMAT_ITEM__REAL_FORMAT_ITEM = eINSTANCE
        .getCFormatItem_RealFormatItem();
    final EClass COLUMN_FORMAT_ITEM = eINSTANCE.getColumnFormatItem();
    final EReference COLUMN_FORMAT_ITEM__CHARACTER_POSITION = eINSTANCE
        .getColumnFormatItem_CharacterPosition();
    final EClass EFORMAT_ITEM = eINSTANCE.getEFormatItem();
    final EReference EFORMAT_ITEM__FRACTIONAL_DIGITS = eINSTANCE
        .getEFormatItem_FractionalDigits();
    final EReference EFORMAT_ITEM__SIGNIFICANT_DIGITS = eINSTANCE
        .getEFormatItem_SignificantDigits();
    final EClass FFORMAT_ITEM = eINSTANCE.getFFormatItem();
    final EReference FFORMAT_ITEM__FRACTIONAL_DIGITS = eINSTANCE
        .getFFormatItem_FractionalDigits();
    final EReference FFORMAT_ITEM__SCALING_FACTOR = eINSTANCE
        .getFFormatItem_ScalingFactor();
    final EClass LINE_FORMAT_ITEM = eINSTANCE.getLineFormatItem();
    final EReference LINE_FORMAT_ITEM__LINE_NUMBER = eINSTANCE
        .getLineFormatItem_LineNumber();
    final EClass PFORMAT_ITEM = eINSTANCE.getPFormatItem();
    final EReference PFORMAT_ITEM__PIC_SPECIFICATION = eINSTANCE
        .getPFormatItem_PicSpecification();
    final EClass RFORMAT_ITEM = eINSTANCE.getRFormatItem();
    final EReference RFORMAT_ITEM__LABEL_REFERENCE = eINSTANCE
        .getRFormatItem_LabelReference();
    final EClass SKIP_FORMAT_ITEM = eINSTANCE.getSkipFormatItem();
    final EReference SKIP_FORMAT_ITEM__RELATIVE_LINE = eINSTANCE
        .getSkipFormatItem_RelativeLine();
    final EClass FORMAT_LIST_FORMAT_ITEM = eINSTANCE
        .getFormatListFormatItem();
    final EReference FORMAT_LIST_FORMAT_ITEM__FORMAT_ITEMS = eINSTANCE
        .getFormatListFormatItem_FormatItems();
    final EClass FREE_STATEMENT = eINSTANCE.getFreeStatement();
    final EReference FREE_STATEMENT__FREE_OPTIONS = eINSTANCE
        .getFreeStatement_FreeOptions();
    final EClass FREE_OPTION = eINSTANCE.getFreeOption();
    final EReference FREE_OPTION__VARIABLE = eINSTANCE
        .getFreeOption_Variable();
    final EClass FREE_BASED_OPTION = eINSTANCE.getFreeBasedOption();
    final EReference FREE_BASED_OPTION__IN = eINSTANCE
        .getFreeBasedOption_In();
    final EClass GET_STATEMENT = eINSTANCE.getGetStatement();
    final EReference GET_STATEMENT__DATA_SPECIFICATION = eINSTANCE
        .getGetStatement_DataSpecification();
    final EClass GET_STRING_STATEMENT = eINSTANCE.getGetStringStatement();
    final EReference GET_STRING_STATEMENT__STRING = eINSTANCE
        .getGetStringStatement_String();
    final EClass GET_FILE_STATEMENT = eINSTANCE.getGetFileStatement();
    final EReference GET_FILE_STATEMENT__FILE = eINSTANCE
        .getGetFileStatement_File();
    final EReference GET_FILE_STATEMENT__COPY = eINSTANCE
        .getGetFileStatement_Copy();
    final EReference GET_FILE_STATEMENT__SKIP = eINSTANCE
        .getGetFileStatement_Skip();
    final EClass PUT_STATEMENT = eINSTANCE.getPutStatement();
    final EReference PUT_STATEMENT__DATA_SPECIFICATION = eINSTANCE
        .getPutStatement_DataSpecification();
    final EClass PUT_STRING_STATEMENT = eINSTANCE.getPutStringStatement();
    final EReference PUT_STRING_STATEMENT__STRING = eINSTANCE
        .getPutStringStatement_String();
    final EClass PUT_FILE_STATEMENT = eINSTANCE.getPutFileStatement();
    final EReference PUT_FILE_STATEMENT__FILE = eINSTANCE
        .getPutFileStatement_File();
    final EReference PUT_FILE_STATEMENT__CONTROL_OPTION = eINSTANCE
        .getPutFileStatement_ControlOption();
    final EClass STREAM_FILE_OPTION = eINSTANCE.getStreamFileOption();
    final EReference STREAM_FILE_OPTION__FILE = eINSTANCE
        .getStreamFileOption_File();
    final EClass STREAM_COPY_OPTION = eINSTANCE.getStreamCopyOption();
    final EReference STREAM_COPY_OPTION__FILE = eINSTANCE
        .getStreamCopyOption_File();
    final EClass STREAM_CONTROL_OPTION = eINSTANCE.getStreamControlOption();
    final EClass STREAM_SKIP_OPTION = eINSTANCE.getStreamSkipOption();
    final EReference STREAM_SKIP_OPTION__LINES = eINSTANCE
        .getStreamSkipOption_Lines();
    final EClass STREAM_LINE_OPTION = eINSTANCE.getStreamLineOption();
    final EReference STREAM_LINE_OPTION__LINE = eINSTANCE
        .getStreamLineOption_Line();
    final EClass STREAM_PAGE_OPTION = eINSTANCE.getStreamPageOption();
    final EReference STREAM_PAGE_OPTION__LINE_OPTION = eINSTANCE
        .getStreamPageOption_LineOption();
    final EClass DATA_LIST_ITEM = eINSTANCE.getDataListItem();
    final EClass EXPRESSION_DATA_LIST_ITEM = eINSTANCE
        .getExpressionDataListItem();
    final EReference EXPRESSION_DATA_LIST_ITEM__EXPRESSION = eINSTANCE
        .getExpressionDataListItem_Expression();
    final EClass DO_TYPE3_DATA_LIST_ITEM = eINSTANCE
        .getDoType3DataListItem();
    final EReference DO_TYPE3_DATA_LIST_ITEM__ITEM = eINSTANCE
        .getDoType3DataListItem_Item();
    final EReference DO_TYPE3_DATA_LIST_ITEM__ITEMS = eINSTANCE
        .getDoType3DataListItem_Items();
    final EReference DO_TYPE3_DATA_LIST_ITEM__DO_SPECIFICATION = eINSTANCE
        .getDoType3DataListItem_DoSpecification();
    final EClass DATA_SPECIFICATION = eINSTANCE.getDataSpecification();
    final EClass DATA_DATA_SPECIFICATION = eINSTANCE
        .getDataDataSpecification();
    final EReference DATA_DATA_SPECIFICATION__ITEMS = eINSTANCE
        .getDataDataSpecification_Items();
    final EClass LIST_DATA_SPECIFICATION = eINSTANCE
        .getListDataSpecification();
    final EReference LIST_DATA_SPECIFICATION__ITEMS = eINSTANCE
        .getListDataSpecification_Items();
    final EClass EDIT_DATA_SPECIFICATION = eINSTANCE
        .getEditDataSpecification();
    final EReference EDIT_DATA_SPECIFICATION__DATA_FORMAT_SPECS = eINSTANCE
        .getEditDataSpecification_DataFormatSpecs();
    final EClass DATA_LIST_FORMAT_LIST_SPECIFICATIONS = eINSTANCE
        .getDataListFormatListSpecifications();
    final EReference DATA_LIST_FORMAT_LIST_SPECIFICATIONS__DATA_ITEMS = eINSTANCE
        .getDataListFormatListSpecifications_DataItems();
    final EReference DATA_LIST_FORMAT_LIST_SPECIFICATIONS__FORMAT_ITEMS = eINSTANCE
        .getDataListFormatListSpecifications_FormatItems();
    final EClass GO_TO_STATEMENT = eINSTANCE.getGoToStatement();
    final EReference GO_TO_STATEMENT__LABEL = eINSTANCE
        .getGoToStatement_Label();
    final EClass ITERATE_STATEMENT = eINSTANCE.getIterateStatement();
    final EReference ITERATE_STATEMENT__LABEL = eINSTANCE
        .getIterateStatement_Label();
    final EClass LEAVE_STATEMENT = eINSTANCE.getLeaveStatement();
    final EReference LEAVE_STATEMENT__LABEL = eINSTANCE
        .getLeaveStatement_Label();
    final EClass LOCATE_STATEMENT = eINSTANCE.getLocateStatement();
    final EReference LOCATE_STATEMENT__BASED_VARIABLE = eINSTANCE
        .getLocateStatement_BasedVariable();
    final EReference LOCATE_STATEMENT__FILE = eINSTANCE
        .getLocateStatement_File();
    final EReference LOCATE_STATEMENT__SET = eINSTANCE
        .getLocateStatement_Set();
    final EReference LOCATE_STATEMENT__KEY_FROM = eINSTANCE
        .getLocateStatement_KeyFrom();
    final EClass NULL_STATEMENT = eINSTANCE.getNullStatement();
    final EClass READ_STATEMENT = eINSTANCE.getReadStatement();
    final EReference READ_STATEMENT__FILE = eINSTANCE
        .getReadStatement_File();
    final EReference READ_STATEMENT__DATA_TRANSMISSION_OPTION = eINSTANCE
        .getReadStatement_DataTransmissionOption();
    final EClass DATA_TRANSMISSION_OPTION = eINSTANCE
        .getDataTransmissionOption();
    final EClass INTO_KEY_OPTION = eINSTANCE.getIntoKeyOption();
    final EClass SET_KEY_OPTION = eINSTANCE.getSetKeyOption();
    final EClass WRITE_KEY_OPTION = eINSTANCE.getWriteKeyOption();
    final EClass FROM_OPTION = eINSTANCE.getFromOption();
    final EReference FROM_OPTION__FROM = eINSTANCE.getFromOption_From();
    final EClass IGNORE_OPTION = eINSTANCE.getIgnoreOption();
    final EReference IGNORE_OPTION__EXPRESSION = eINSTANCE
        .getIgnoreOption_Expression();
    final EClass INTO_OPTION = eINSTANCE.getIntoOption();
    final EReference INTO_OPTION__INTO = eINSTANCE.getIntoOption_Into();
    final EReference INTO_OPTION__KEY_OPTION = eINSTANCE
        .getIntoOption_KeyOption();
    final EClass KEY_OPTION = eINSTANCE.getKeyOption();
    final EReference KEY_OPTION__KEY = eINSTANCE.getKeyOption_Key();
    final EClass KEY_TO_OPTION = eINSTANCE.getKeyToOption();
    final EReference KEY_TO_OPTION__KEY_TO = eINSTANCE
        .getKeyToOption_KeyTo();
    final EClass KEY_FROM_OPTION = eINSTANCE.getKeyFromOption();
    final EReference KEY_FROM_OPTION__KEY_FROM = eINSTANCE
        .getKeyFromOption_KeyFrom();
    final EClass SET_OPTION = eINSTANCE.getSetOption();
    final EReference SET_OPTION__SET = eINSTANCE.getSetOption_Set();
    final EReference SET_OPTION__KEY = eINSTANCE.getSetOption_Key();
    final EClass WRITE_STATEMENT = eINSTANCE.getWriteStatement();
    final EReference WRITE_STATEMENT__FILE = eINSTANCE
        .getWriteStatement_File();
    final EReference WRITE_STATEMENT__FROM = eINSTANCE
        .getWriteStatement_From();
    final EReference WRITE_STATEMENT__KEY_OPTION = eINSTANCE
        .getWriteStatement_KeyOption();
    final EClass REWRITE_STATEMENT = eINSTANCE.getRewriteStatement();
    final EReference REWRITE_STATEMENT__FILE = eINSTANCE
        .getRewriteStatement_File();
    final EReference REWRITE_STATEMENT__FROM = eINSTANCE
        .getRewriteStatement_From();
    final EReference REWRITE_STATEMENT__KEY = eINSTANCE
        .getRewriteStatement_Key();
    final EClass REVERT_STATEMENT = eINSTANCE.getRevertStatement();
    final EReference REVERT_STATEMENT__CONDITIONS = eINSTANCE
        .getRevertStatement_Conditions();
    final EClass SIGNAL_STATEMENT = eINSTANCE.getSignalStatement();
    final EReference SIGNAL_STATEMENT__CONDITION = eINSTANCE
        .getSignalStatement_Condition();
    final EClass RESIGNAL_STATEMENT = eINSTANCE.getResignalStatement();
    final EClass RETURN_STATEMENT = eINSTANCE.getReturnStatement();
    final EReference RETURN_STATEMENT__EXPRESSION = eINSTANCE
        .getReturnStatement_Expression();
    final EClass STOP_STATEMENT = eINSTANCE.getStopStatement();
    final EClass WAIT_STATEMENT = eINSTANCE.getWaitStatement();
    final EReference WAIT_STATEMENT__THREAD = eINSTANCE
        .getWaitStatement_Thread();
    final EClass IMPLICIT_BUILTIN_DECLARATION = eINSTANCE
        .getImplicitBuiltinDeclaration();
    final EAttribute IMPLICIT_BUILTIN_DECLARATION__NAME = eINSTANCE
        .getImplicitBuiltinDeclaration_Name();
    final EClass IMPLICIT_DECLARATION = eINSTANCE.getImplicitDeclaration();
    final EAttribute IMPLICIT_DECLARATION__NAME = eINSTANCE
        .getImplicitDeclaration_Name();
    final EClass SIMPLE_REFERENCE = eINSTANCE.getSimpleReference();
    final EReference SIMPLE_REFERENCE__SUBSCRIPTS_OR_ARGUMENTS = eINSTANCE
        .getSimpleReference_SubscriptsOrArguments();
    final EClass DOT_QUALIFIED_REFERENCE = eINSTANCE
        .getDotQualifiedReference();
    final EReference DOT_QUALIFIED_REFERENCE__STRUCTURE = eINSTANCE
        .getDotQualifiedReference_Structure();
    final EReference DOT_QUALIFIED_REFERENCE__MEMBER = eINSTANCE
        .getDotQualifiedReference_Member();
    final EClass LOCATOR_QUALIFIED_REFERENCE = eINSTANCE
        .getLocatorQualifiedReference();
    final EReference LOCATOR_QUALIFIED_REFERENCE__LOCATOR = eINSTANCE
        .getLocatorQualifiedReference_Locator();
    final EReference LOCATOR_QUALIFIED_REFERENCE__BASED_VARIABLE = eINSTANCE
        .getLocatorQualifiedReference_BasedVariable();
    final EClass HANDLE_QUALIFIED_REFERENCE = eINSTANCE
        .getHandleQualifiedReference();
    final EReference HANDLE_QUALIFIED_REFERENCE__HANDLE = eINSTANCE
        .getHandleQualifiedReference_Handle();
    final EReference HANDLE_QUALIFIED_REFERENCE__TYPED_STRUCTURE = eINSTANCE
        .getHandleQualifiedReference_TypedStructure();
    final EClass UNARY_EXPRESSION = eINSTANCE.getUnaryExpression();
    final EReference UNARY_EXPRESSION__PREFIX_OPERATOR = eINSTANCE
        .getUnaryExpression_PrefixOperator();
    final EReference UNARY_EXPRESSION__EXPRESSION = eINSTANCE
        .getUnaryExpression_Expression();
    final EClass PARENTHESIZED_EXPRESSION = eINSTANCE
        .getParenthesizedExpression();
    final EReference PARENTHESIZED_EXPRESSION__EXPRESSION = eINSTANCE
        .getParenthesizedExpression_Expression();
    final EClass BINARY_EXPRESSION = eINSTANCE.getBinaryExpression();
    final EReference BINARY_EXPRESSION__LEFT = eINSTANCE
        .getBinaryExpression_Left();
    final EReference BINARY_EXPRESSION__INFIX_OPERATOR = eINSTANCE
        .getBinaryExpression_InfixOperator();

        EReference BINARY_EXPRESSION__RIGHT = eINSTANCE.getBinaryExpression_Right();

        EClass EXPONENTIATION_EXPRESSION = eINSTANCE.getExponentiationExpression();

        EClass MULTIPLICATION_EXPRESSION = eINSTANCE.getMultiplicationExpression();

        EClass DIVISION_EXPRESSION = eINSTANCE.getDivisionExpression();

        EClass ADDITION_EXPRESSION = eINSTANCE.getAdditionExpression();

        EClass SUBTRACTION_EXPRESSION = eINSTANCE.getSubtractionExpression();

        EClass CONCATENATION_EXPRESSION = eINSTANCE.getConcatenationExpression();

        EClass LESS_THAN_EXPRESSION = eINSTANCE.getLessThanExpression();

        EClass NOT_LESS_THAN_EXPRESSION = eINSTANCE.getNotLessThanExpression();

        EClass LESS_THAN_OR_EQUAL_EXPRESSION = eINSTANCE.getLessThanOrEqualExpression();

        EClass EQUALS_EXPRESSION = eINSTANCE.getEqualsExpression();

        EClass NOT_EQUALS_EXPRESSION = eINSTANCE.getNotEqualsExpression();

        EClass LESS_THAN_OR_GREATER_THAN_EXPRESSION = eINSTANCE.getLessThanOrGreaterThanExpression();

        EClass GREATER_THAN_OR_EQUAL_EXPRESSION = eINSTANCE.getGreaterThanOrEqualExpression();

        EClass GREATER_THAN_EXPRESSION = eINSTANCE.getGreaterThanExpression();

        EClass NOT_GREATER_THAN_EXPRESSION = eINSTANCE.getNotGreaterThanExpression();

        EClass AND_EXPRESSION = eINSTANCE.getAndExpression();

        EClass XOR_EXPRESSION = eINSTANCE.getXorExpression();

        EClass OR_EXPRESSION = eINSTANCE.getOrExpression();

        EClass PREFIX_OPERATOR = eINSTANCE.getPrefixOperator();

        EAttribute PREFIX_OPERATOR__TYPE = eINSTANCE.getPrefixOperator_Type();

        EClass INFIX_OPERATOR = eINSTANCE.getInfixOperator();

        EAttribute INFIX_OPERATOR__TYPE = eINSTANCE.getInfixOperator_Type();

        EClass MACRO_PROCEDURE_STATEMENT = eINSTANCE.getMacroProcedureStatement();

        EReference MACRO_PROCEDURE_STATEMENT__PARAMETERS = eINSTANCE.getMacroProcedureStatement_Parameters();

        EAttribute MACRO_PROCEDURE_STATEMENT__STATEMENT = eINSTANCE.getMacroProcedureStatement_Statement();

        EReference MACRO_PROCEDURE_STATEMENT__RETURNS = eINSTANCE.getMacroProcedureStatement_Returns();

        EClass MACRO_ACTIVATE_STATEMENT = eINSTANCE.getMacroActivateStatement();

        EReference MACRO_ACTIVATE_STATEMENT__ACTIVATE_PARTS = eINSTANCE.getMacroActivateStatement_ActivateParts();

        EClass ACTIVATE_PART = eINSTANCE.getActivatePart();

        EReference ACTIVATE_PART__IDENTIFIER = eINSTANCE.getActivatePart_Identifier();

        EAttribute ACTIVATE_PART__OPTION = eINSTANCE.getActivatePart_Option();

        EClass MACRO_RETURN_STATEMENT = eINSTANCE.getMacroReturnStatement();

        EReference MACRO_RETURN_STATEMENT__EXPRESSION = eINSTANCE.getMacroReturnStatement_Expression();

        EClass MACRO_ANSWER_STATEMENT = eINSTANCE.getMacroAnswerStatement();

        EReference MACRO_ANSWER_STATEMENT__EXPRESSION = eINSTANCE.getMacroAnswerStatement_Expression();

        EReference MACRO_ANSWER_STATEMENT__CONTROL_OPTION = eINSTANCE.getMacroAnswerStatement_ControlOption();

        EReference MACRO_ANSWER_STATEMENT__COLUMN = eINSTANCE.getMacroAnswerStatement_Column();

        EReference MACRO_ANSWER_STATEMENT__MARGINS = eINSTANCE.getMacroAnswerStatement_Margins();

        EClass ANSWER_CONTROL_OPTION = eINSTANCE.getAnswerControlOption();

        EClass COLUMN_ANSWER_OPTION = eINSTANCE.getColumnAnswerOption();

        EReference COLUMN_ANSWER_OPTION__EXPRESSION = eINSTANCE.getColumnAnswerOption_Expression();

        EClass PAGE_ANSWER_OPTION = eINSTANCE.getPageAnswerOption();

        EClass MARGIN_ANSWER_OPTION = eINSTANCE.getMarginAnswerOption();

        EReference MARGIN_ANSWER_OPTION__LEFT_MARGIN = eINSTANCE.getMarginAnswerOption_LeftMargin();

        EReference MARGIN_ANSWER_OPTION__RIGHT_MARGIN = eINSTANCE.getMarginAnswerOption_RightMargin();

        EClass SKIP_ANSWER_OPTION = eINSTANCE.getSkipAnswerOption();

        EReference SKIP_ANSWER_OPTION__LINES = eINSTANCE.getSkipAnswerOption_Lines();

        EClass MACRO_CALL_STATEMENT = eINSTANCE.getMacroCallStatement();

        EReference MACRO_CALL_STATEMENT__SUBROUTINE = eINSTANCE.getMacroCallStatement_Subroutine();

        EReference MACRO_CALL_STATEMENT__ARGUMENTS = eINSTANCE.getMacroCallStatement_Arguments();

        EClass MACRO_ASSIGNMENT_STATEMENT = eINSTANCE.getMacroAssignmentStatement();

        EReference MACRO_ASSIGNMENT_STATEMENT__TARGET = eINSTANCE.getMacroAssignmentStatement_Target();

        EReference MACRO_ASSIGNMENT_STATEMENT__SOURCE = eINSTANCE.getMacroAssignmentStatement_Source();

        EClass MACRO_DEACTIVATE_STATEMENT = eINSTANCE.getMacroDeactivateStatement();

        EReference MACRO_DEACTIVATE_STATEMENT__IDENTIFIERS = eINSTANCE.getMacroDeactivateStatement_Identifiers();

        EClass MACRO_DECLARE_STATEMENT = eINSTANCE.getMacroDeclareStatement();

        EReference MACRO_DECLARE_STATEMENT__PARTS = eINSTANCE.getMacroDeclareStatement_Parts();

        EClass MACRO_DECLARE_PART = eINSTANCE.getMacroDeclarePart();

        EReference MACRO_DECLARE_PART__ITEM = eINSTANCE.getMacroDeclarePart_Item();

        EReference MACRO_DECLARE_PART__BOUNDS = eINSTANCE.getMacroDeclarePart_Bounds();

        EReference MACRO_DECLARE_PART__ATTRIBUTES = eINSTANCE.getMacroDeclarePart_Attributes();

        EClass MACRO_DECLARE_PART_ITEM = eINSTANCE.getMacroDeclarePartItem();

        EClass MACRO_FACTORED_DECLARE_PART_ITEM = eINSTANCE.getMacroFactoredDeclarePartItem();

        EReference MACRO_FACTORED_DECLARE_PART_ITEM__PARTS = eINSTANCE.getMacroFactoredDeclarePartItem_Parts();

        EClass MACRO_DO_STATEMENT = eINSTANCE.getMacroDoStatement();

        EReference MACRO_DO_STATEMENT__TYPE = eINSTANCE.getMacroDoStatement_Type();

        EClass MACRO_DO_TYPE_SKIP = eINSTANCE.getMacroDoTypeSkip();

        EClass MACRO_END_STATEMENT = eINSTANCE.getMacroEndStatement();

        EReference MACRO_END_STATEMENT__LABEL = eINSTANCE.getMacroEndStatement_Label();

        EClass MACRO_GO_TO_STATEMENT = eINSTANCE.getMacroGoToStatement();

        EReference MACRO_GO_TO_STATEMENT__LABEL = eINSTANCE.getMacroGoToStatement_Label();

        EClass MACRO_IF_STATEMENT = eINSTANCE.getMacroIfStatement();

        EReference MACRO_IF_STATEMENT__EXPRESSION = eINSTANCE.getMacroIfStatement_Expression();

        EClass MACRO_ELSE_STATEMENT = eINSTANCE.getMacroElseStatement();

        EClass MACRO_ITERATE_STATEMENT = eINSTANCE.getMacroIterateStatement();

        EReference MACRO_ITERATE_STATEMENT__LABEL = eINSTANCE.getMacroIterateStatement_Label();

        EClass MACRO_LEAVE_STATEMENT = eINSTANCE.getMacroLeaveStatement();

        EReference MACRO_LEAVE_STATEMENT__LABEL = eINSTANCE.getMacroLeaveStatement_Label();

        EClass MACRO_NULL_STATEMENT = eINSTANCE.getMacroNullStatement();

        EClass MACRO_SELECT_STATEMENT = eINSTANCE.getMacroSelectStatement();

        EReference MACRO_SELECT_STATEMENT__EXPRESSION = eINSTANCE.getMacroSelectStatement_Expression();

        EClass MACRO_WHEN_STATEMENT = eINSTANCE.getMacroWhenStatement();

        EReference MACRO_WHEN_STATEMENT__EXPRESSIONS = eINSTANCE.getMacroWhenStatement_Expressions();

        EClass MACRO_OTHERWISE_STATEMENT = eINSTANCE.getMacroOtherwiseStatement();

        EClass MACRO_REPLACE_STATEMENT = eINSTANCE.getMacroReplaceStatement();

        EReference MACRO_REPLACE_STATEMENT__IDENTIFIER = eINSTANCE.getMacroReplaceStatement_Identifier();

        EReference MACRO_REPLACE_STATEMENT__BY = eINSTANCE.getMacroReplaceStatement_By();

        EClass MACRO_INCLUDE_STATEMENT = eINSTANCE.getMacroIncludeStatement();

        EReference MACRO_INCLUDE_STATEMENT__INCLUDES = eINSTANCE.getMacroIncludeStatement_Includes();

        EClass INCLUDABLE = eINSTANCE.getIncludable();

        EClass MEMBER_INCLUDABLE = eINSTANCE.getMemberIncludable();

        EAttribute MEMBER_INCLUDABLE__MEMBER = eINSTANCE.getMemberIncludable_Member();

        EClass DD_NAME_INCLUDABLE = eINSTANCE.getDDNameIncludable();

        EAttribute DD_NAME_INCLUDABLE__DD_NAME = eINSTANCE.getDDNameIncludable_DdName();

        EAttribute DD_NAME_INCLUDABLE__MEMBER = eINSTANCE.getDDNameIncludable_Member();

        EClass ABSOLUTE_INCLUDABLE = eINSTANCE.getAbsoluteIncludable();

        EReference ABSOLUTE_INCLUDABLE__ABSOLUTE_PATH = eINSTANCE.getAbsoluteIncludable_AbsolutePath();

        EClass MACRO_XINCLUDE_STATEMENT = eINSTANCE.getMacroXIncludeStatement();

        EReference MACRO_XINCLUDE_STATEMENT__INCLUDES = eINSTANCE.getMacroXIncludeStatement_Includes();

        EClass MACRO_INSCAN_STATEMENT = eINSTANCE.getMacroInscanStatement();

        EReference MACRO_INSCAN_STATEMENT__FILENAME = eINSTANCE.getMacroInscanStatement_Filename();

        EClass MACRO_XINSCAN_STATEMENT = eINSTANCE.getMacroXInscanStatement();

        EReference MACRO_XINSCAN_STATEMENT__FILENAME = eINSTANCE.getMacroXInscanStatement_Filename();

        EClass MACRO_NOTE_STATEMENT = eINSTANCE.getMacroNoteStatement();

        EReference MACRO_NOTE_STATEMENT__MESSAGE = eINSTANCE.getMacroNoteStatement_Message();

        EReference MACRO_NOTE_STATEMENT__CODE = eINSTANCE.getMacroNoteStatement_Code();

        EClass LINE_DIRECTIVE = eINSTANCE.getLineDirective();

        EReference LINE_DIRECTIVE__LINE_NUMBER = eINSTANCE.getLineDirective_LineNumber();

        EReference LINE_DIRECTIVE__FILE_SPECIFICATION = eINSTANCE.getLineDirective_FileSpecification();

        EClass NO_PRINT_DIRECTIVE = eINSTANCE.getNoPrintDirective();

        EClass PAGE_DIRECTIVE = eINSTANCE.getPageDirective();

        EClass POP_DIRECTIVE = eINSTANCE.getPopDirective();

        EClass PRINT_DIRECTIVE = eINSTANCE.getPrintDirective();

        EClass PUSH_DIRECTIVE = eINSTANCE.getPushDirective();

        EClass SKIP_DIRECTIVE = eINSTANCE.getSkipDirective();

        EReference SKIP_DIRECTIVE__LINES = eINSTANCE.getSkipDirective_Lines();

        EClass EXEC_STATEMENT = eINSTANCE.getExecStatement();

        EAttribute EXEC_STATEMENT__STATEMENT_CODE = eINSTANCE.getExecStatement_StatementCode();

        EClass EXEC_CICS_STATEMENT = eINSTANCE.getExecCicsStatement();

        EClass EXEC_DLI_STATEMENT = eINSTANCE.getExecDliStatement();

        EClass EXEC_SQL_STATEMENT = eINSTANCE.getExecSqlStatement();

        EClass MACRO_REFERENCE_STATEMENT = eINSTANCE.getMacroReferenceStatement();

        EReference MACRO_REFERENCE_STATEMENT__MACRO_REFERENCE = eINSTANCE.getMacroReferenceStatement_MacroReference();

        EClass REINIT_STATEMENT = eINSTANCE.getReinitStatement();

        EReference REINIT_STATEMENT__REFERENCE = eINSTANCE.getReinitStatement_Reference();

        EClass JSON_NAME_ATTRIBUTE = eINSTANCE.getJSONNameAttribute();

        EReference JSON_NAME_ATTRIBUTE__NAME = eINSTANCE.getJSONNameAttribute_Name();

        EClass FORCE_ATTRIBUTE = eINSTANCE.getForceAttribute();

        EAttribute FORCE_ATTRIBUTE__OPTIONS = eINSTANCE.getForceAttribute_Options();

        EClass QUALIFY_STATEMENT = eINSTANCE.getQualifyStatement();

        EClass QUALIFY_BLOCK = eINSTANCE.getQualifyBlock();

        EReference QUALIFY_BLOCK__QUALIFY_STATEMENT = eINSTANCE.getQualifyBlock_QualifyStatement();

        EReference QUALIFY_BLOCK__CONTENTS = eINSTANCE.getQualifyBlock_Contents();

        EReference QUALIFY_BLOCK__END_STATEMENT = eINSTANCE.getQualifyBlock_EndStatement();

        EClass XDEFINE_ALIAS_STATEMENT = eINSTANCE.getXDefineAliasStatement();

        EReference XDEFINE_ALIAS_STATEMENT__NAME = eINSTANCE.getXDefineAliasStatement_Name();

        EReference XDEFINE_ALIAS_STATEMENT__ATTRIBUTES = eINSTANCE.getXDefineAliasStatement_Attributes();

        EClass XDEFINE_ORDINAL_STATEMENT = eINSTANCE.getXDefineOrdinalStatement();

        EReference XDEFINE_ORDINAL_STATEMENT__NAME = eINSTANCE.getXDefineOrdinalStatement_Name();

        EReference XDEFINE_ORDINAL_STATEMENT__VALUES = eINSTANCE.getXDefineOrdinalStatement_Values();

        EReference XDEFINE_ORDINAL_STATEMENT__PRECISION_ATTRIBUTE = eINSTANCE.getXDefineOrdinalStatement_PrecisionAttribute();

        EReference XDEFINE_ORDINAL_STATEMENT__SIGN_ATTRIBUTE = eINSTANCE.getXDefineOrdinalStatement_SignAttribute();

        EClass XDEFINE_STRUCTURE_STATEMENT = eINSTANCE.getXDefineStructureStatement();

        EReference XDEFINE_STRUCTURE_STATEMENT__STRUCTURE_PARTS = eINSTANCE.getXDefineStructureStatement_StructureParts();

        EClass EXPRESSION_LIST_ATTRIBUTE = eINSTANCE.getExpressionListAttribute();

        EReference EXPRESSION_LIST_ATTRIBUTE__EXPRESSIONS = eINSTANCE.getExpressionListAttribute_Expressions();

        EClass XML_NAME_ATTRIBUTE = eINSTANCE.getXMLNameAttribute();

        EReference XML_NAME_ATTRIBUTE__NAME = eINSTANCE.getXMLNameAttribute_Name();

        EClass INITACROSS_ATTRIBUTE = eINSTANCE.getInitacrossAttribute();

        EReference INITACROSS_ATTRIBUTE__ITEM_LIST = eINSTANCE.getInitacrossAttribute_ItemList();

        EClass INITIAL_ITEM_LIST = eINSTANCE.getInitialItemList();

        EReference INITIAL_ITEM_LIST__ITEMS = eINSTANCE.getInitialItemList_Items();

        EClass XDECLARE_STATEMENT = eINSTANCE.getXDeclareStatement();

        EReference XDECLARE_STATEMENT__PARTS = eINSTANCE.getXDeclareStatement_Parts();

        EEnum LITERAL_TYPE = eINSTANCE.getLiteralType();

        EEnum CONDITION_NAME = eINSTANCE.getConditionName();

        EEnum PACKAGE_OPTION_TYPE = eINSTANCE.getPackageOptionType();

        EEnum ATTRIBUTE_TYPE = eINSTANCE.getAttributeType();

        EEnum ENTRY_OPTION_TYPE = eINSTANCE.getEntryOptionType();

        EEnum SUPPRESS_OPTION = eINSTANCE.getSuppressOption();

        EEnum PROCEDURE_OPTION_TYPE = eINSTANCE.getProcedureOptionType();

        EEnum BEGIN_OPTION_TYPE = eINSTANCE.getBeginOptionType();

        EEnum ASSIGN_OPERATOR = eINSTANCE.getAssignOperator();

        EEnum FORMAT_ITEM_TYPE = eINSTANCE.getFormatItemType();

        EEnum PREFIX_OPERATOR_TYPE = eINSTANCE.getPrefixOperatorType();

        EEnum INFIX_OPERATOR_TYPE = eINSTANCE.getInfixOperatorType();

        EEnum ACTIVATE_OPTION = eINSTANCE.getActivateOption();

        EEnum FORCE_OPTION = eINSTANCE.getForceOption();
		EClass WHEN_COMPOUND_STATEMENT = eINSTANCE.getWhenCompoundStatement();
		EClass OTHERWISE_COMPOUND_STATEMENT = eINSTANCE.getOtherwiseCompoundStatement();
		EClass ON_COMPOUND_STATEMENT = eINSTANCE.getOnCompoundStatement();
		EClass MACRO_PROCEDURE_BLOCK = eINSTANCE.getMacroProcedureBlock();
		EClass MACRO_DO_GROUP = eINSTANCE.getMacroDoGroup();
		EClass MACRO_IF_ELSE_COMPOUND_STATEMENT = eINSTANCE.getMacroIfElseCompoundStatement();
		EClass MACRO_SELECT_GROUP = eINSTANCE.getMacroSelectGroup();
		EClass MACRO_WHEN_COMPOUND_STATEMENT = eINSTANCE.getMacroWhenCompoundStatement();
		EClass MACRO_OTHERWISE_COMPOUND_STATEMENT = eINSTANCE.getMacroOtherwiseCompoundStatement();
		EClass EXPRESSION = eINSTANCE.getExpression();
		EClass ASTERISK = eINSTANCE.getAsterisk();
		EClass REFERENCE = eINSTANCE.getReference();
		EClass LITERAL = eINSTANCE.getLiteral();
		EClass CONDITION_PREFIX = eINSTANCE.getConditionPrefix();
		EClass CONDITION = eINSTANCE.getCondition();
		EClass CONDITION_PREFIXABLE = eINSTANCE.getConditionPrefixable();
		EClass LABEL_PREFIX = eINSTANCE.getLabelPrefix();
		EClass LABEL = eINSTANCE.getLabel();
		EClass LABEL_PREFIXABLE = eINSTANCE.getLabelPrefixable();
		EClass PACKAGE_STATEMENT = eINSTANCE.getPackageStatement();
		EClass EXPORTS = eINSTANCE.getExports();
		EClass EXPORTS_ALL = eINSTANCE.getExportsAll();
		EClass EXPORTS_PROCEDURE_LIST = eINSTANCE.getExportsProcedureList();
		EClass PROCEDURE_LIST_ITEM = eINSTANCE.getProcedureListItem();
		EClass RESERVES = eINSTANCE.getReserves();
		EClass RESERVES_ALL = eINSTANCE.getReservesAll();
		EClass RESERVES_VARIABLE_LIST = eINSTANCE.getReservesVariableList();
		EClass PACKAGE_OPTION = eINSTANCE.getPackageOption();
		EClass PROCEDURE_STATEMENT = eINSTANCE.getProcedureStatement();
		EClass ATTRIBUTE = eINSTANCE.getAttribute();
		EClass MACRO_REFERENCE_ATTRIBUTE = eINSTANCE.getMacroReferenceAttribute();
		EClass REFERABLE_LENGTH_ATTRIBUTE = eINSTANCE.getReferableLengthAttribute();
		EClass PICTURE_ATTRIBUTE = eINSTANCE.getPictureAttribute();
		EClass PRECISION_SPEC_ATTRIBUTE = eINSTANCE.getPrecisionSpecAttribute();
		EClass DIMENSION_ATTRIBUTE = eINSTANCE.getDimensionAttribute();
		EClass BOUNDS = eINSTANCE.getBounds();
		EClass BOUND = eINSTANCE.getBound();
		EClass LEVEL = eINSTANCE.getLevel();
		EClass ENTRY_ATTRIBUTE = eINSTANCE.getEntryAttribute();
		EClass PARAMETER_DESCRIPTION = eINSTANCE.getParameterDescription();
		EClass NON_STRUCTURE_PARAMETER_DESCRIPTION = eINSTANCE.getNonStructureParameterDescription();
		EClass STRUCTURE_PARAMETER_DESCRIPTION = eINSTANCE.getStructureParameterDescription();
		EClass TYPE_REFERENCING_ATTRIBUTE = eINSTANCE.getTypeReferencingAttribute();
		EClass LABEL_ATTRIBUTE = eINSTANCE.getLabelAttribute();
		EClass ATTRIBUTE_LIST_ATTRIBUTE = eINSTANCE.getAttributeListAttribute();
		EClass VARIABLE_REFERENCING_ATTRIBUTE = eINSTANCE.getVariableReferencingAttribute();
		EClass DEFINED_ATTRIBUTE = eINSTANCE.getDefinedAttribute();
		EClass ISUB_DEFINED_ATTRIBUTE = eINSTANCE.getISubDefinedAttribute();
		EClass INITIAL_ATTRIBUTE = eINSTANCE.getInitialAttribute();
		EClass INITIAL_VALUE_ATTRIBUTE = eINSTANCE.getInitialValueAttribute();
		EClass INITIAL_CALL_ATTRIBUTE = eINSTANCE.getInitialCallAttribute();
		EClass INITIAL_TO_ATTRIBUTE = eINSTANCE.getInitialToAttribute();
		EClass INITIAL_ITEM = eINSTANCE.getInitialItem();
		EClass ITERATION_SPECIFICATION = eINSTANCE.getIterationSpecification();
		EClass BASED_ATTRIBUTE = eINSTANCE.getBasedAttribute();
		EClass ENVIRONMENT_ATTRIBUTE = eINSTANCE.getEnvironmentAttribute();
		EClass EXTERNAL_ATTRIBUTE = eINSTANCE.getExternalAttribute();
		EClass GENERIC_ATTRIBUTE = eINSTANCE.getGenericAttribute();
		EClass ENTRY_WHEN_REFERENCE = eINSTANCE.getEntryWhenReference();
		EClass GENERIC_DESCRIPTOR = eINSTANCE.getGenericDescriptor();
		EClass GENERIC_DESCRIPTOR_ANY = eINSTANCE.getGenericDescriptorAny();
		EClass GENERIC_DESCRIPTOR_ATTRIBUTES = eINSTANCE.getGenericDescriptorAttributes();
		EClass ENTRY_OTHERWISE_REFERENCE = eINSTANCE.getEntryOtherwiseReference();
		EClass OPTIONS_ATTRIBUTE = eINSTANCE.getOptionsAttribute();
		EClass ENTRY_OPTION = eINSTANCE.getEntryOption();
	}
}
