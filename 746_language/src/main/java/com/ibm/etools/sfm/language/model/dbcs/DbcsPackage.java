/*
 * Describes the DBCS model's metadata: its name, namespace URI and prefix, the integer IDs of its
 * four classes and two enumerations, the ID of every feature each class carries, and accessors for
 * the matching EClass, EAttribute and EEnum objects. Each class ID is an index into the package's
 * classifiers, and each feature ID is an index into that class's full feature list, with inherited
 * features first. The package hands out the factory through getDbcsFactory, and the factory hands
 * back the package, so either singleton reaches the other.
 */
package com.ibm.etools.sfm.language.model.dbcs;

import com.ibm.etools.sfm.language.model.dbcs.impl.DbcsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

public interface DbcsPackage
	extends EPackage
{
	public final static String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	String eNAME = "dbcs"; //$NON-NLS-1$
	
	String eNS_URI = "http://www.ibm.com/languagemodel/2005/dbcs"; //$NON-NLS-1$

	String eNS_PREFIX = "dbcs"; //$NON-NLS-1$
	
	/**
	 * Built by DbcsPackageImpl.init() when this interface is initialized; reading only the int or
	 * String constants does not trigger that, because they are compile-time constants.
	 */
	DbcsPackage eINSTANCE = DbcsPackageImpl.init();
	
	/**
	 * Class IDs 0 to 3 follow the order the classes are listed here, and each class repeats the
	 * inherited features at the same positions, so ID 1 means name in all four classes.
	 */
	int DBCS_MESSAGE_SET_REP = 0;
	int DBCS_MESSAGE_SET_REP__EANNOTATIONS = 0;
	int DBCS_MESSAGE_SET_REP__NAME = 1;
	int DBCS_MESSAGE_SET_REP__DESCRIPTION = 2;
	int DBCS_MESSAGE_SET_REP__ALTERNATE_DESCRIPTION = 3;
	int DBCS_MESSAGE_SET_REP__SCHEMA_OBJECT = 4;
	int DBCS_MESSAGE_SET_REP__MR_BASE_AUXILIARY_INFO = 5;
	int DBCS_MESSAGE_SET_REP__CHANGE_HISTORY = 6;
	int DBCS_MESSAGE_SET_REP__LOGICAL_MODEL_EXTENSION = 7;
	int DBCS_MESSAGE_SET_REP__SCHEMA_RULES = 8;
	int DBCS_MESSAGE_SET_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;
	/**
	 * Each feature count is one past the highest ID: 10 here, because the message-set
	 * representation lacks the two message-set default features that the other three classes carry
	 * at 10 and 11.
	 */
	int DBCS_MESSAGE_SET_REP_FEATURE_COUNT = 10;
	
	int DBCS_MESSAGE_REP = 1;
	int DBCS_MESSAGE_REP__EANNOTATIONS = 0;
	int DBCS_MESSAGE_REP__NAME = 1;
	int DBCS_MESSAGE_REP__DESCRIPTION = 2;
	int DBCS_MESSAGE_REP__ALTERNATE_DESCRIPTION = 3;
	int DBCS_MESSAGE_REP__SCHEMA_OBJECT = 4;
	int DBCS_MESSAGE_REP__MR_BASE_AUXILIARY_INFO = 5;
	int DBCS_MESSAGE_REP__CHANGE_HISTORY = 6;
	int DBCS_MESSAGE_REP__LOGICAL_MODEL_EXTENSION = 7;
	int DBCS_MESSAGE_REP__SCHEMA_RULES = 8;
	int DBCS_MESSAGE_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;
	int DBCS_MESSAGE_REP__MESSAGE_SET_DEFAULT_REP = 10;
	int DBCS_MESSAGE_REP__MESSAGE_SET_DEFAULTS = 11;
	int DBCS_MESSAGE_REP_FEATURE_COUNT = 12;
	
	int DBCS_STRUCTURE_REP = 2;
	int DBCS_STRUCTURE_REP__EANNOTATIONS = 0;
	int DBCS_STRUCTURE_REP__NAME = 1;
	int DBCS_STRUCTURE_REP__DESCRIPTION = 2;
	int DBCS_STRUCTURE_REP__ALTERNATE_DESCRIPTION = 3;
	int DBCS_STRUCTURE_REP__SCHEMA_OBJECT = 4;
	int DBCS_STRUCTURE_REP__MR_BASE_AUXILIARY_INFO = 5;
	int DBCS_STRUCTURE_REP__CHANGE_HISTORY = 6;
	int DBCS_STRUCTURE_REP__LOGICAL_MODEL_EXTENSION = 7;
	int DBCS_STRUCTURE_REP__SCHEMA_RULES = 8;
	int DBCS_STRUCTURE_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;
	int DBCS_STRUCTURE_REP__MESSAGE_SET_DEFAULT_REP = 10;
	int DBCS_STRUCTURE_REP__MESSAGE_SET_DEFAULTS = 11;
	int DBCS_STRUCTURE_REP_FEATURE_COUNT = 12;
	
	int DBCS_DESC = 3;
	int DBCS_DESC__EANNOTATIONS = 0;
	int DBCS_DESC__NAME = 1;
	int DBCS_DESC__DESCRIPTION = 2;
	int DBCS_DESC__ALTERNATE_DESCRIPTION = 3;
	int DBCS_DESC__SCHEMA_OBJECT = 4;
	int DBCS_DESC__MR_BASE_AUXILIARY_INFO = 5;
	int DBCS_DESC__CHANGE_HISTORY = 6;
	int DBCS_DESC__LOGICAL_MODEL_EXTENSION = 7;
	int DBCS_DESC__SCHEMA_RULES = 8;
	int DBCS_DESC__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;
	int DBCS_DESC__MESSAGE_SET_DEFAULT_REP = 10;
	int DBCS_DESC__MESSAGE_SET_DEFAULTS = 11;
	/**
	 * The description's own attributes follow the twelve inherited ones at 12, 13 and 14, giving a
	 * count of 15; adding an inherited feature would shift all three.
	 */
	int DBCS_DESC__FIELD_DBCS_ARRAY = 12;
	int DBCS_DESC__NSYMBOL = 13;
	int DBCS_DESC__FIELD_ATTRIBUTE = 14;
	int DBCS_DESC_FEATURE_COUNT = 15;
	
	/**
	 * The two enumerations continue the classifier numbering after the four classes, at 4 and 5.
	 */
	int NSYMBOL_ENUMERATION = 4;
	int FIELD_ATTRIBUTE_ENUMERATION = 5;
	
	EClass getDbcsMessageSetRep();

	EClass getDbcsMessageRep();

	EClass getDbcsStructureRep();

	EClass getDbcsDesc();

	/**
	 * These three accessors return the metadata for the DbcsDesc attributes whose IDs are 12, 13
	 * and 14 above.
	 */
	EAttribute getDbcsDesc_FieldDBCSArray();

	EAttribute getDbcsDesc_NSymbol();

	EAttribute getDbcsDesc_FieldAttribute();

	EEnum getNSymbolEnumeration();

	EEnum getFieldAttributeEnumeration();

	DbcsFactory getDbcsFactory();
}
