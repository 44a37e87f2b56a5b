/*
 * Describes the terminal model's metadata as an EMF package. It fixes the package name, namespace
 * URI and prefix, exposes a singleton instance, and gives every classifier and every structural
 * feature a fixed integer ID. Classifier IDs run without gaps from 0 to 35: the classes take 0–32
 * and the three enumerations take 33–35, though the constants are not declared in that order.
 * Feature IDs restart at 0 inside each class, and each ..._FEATURE_COUNT equals the number of
 * feature IDs listed for that class. The getters return the EClass, EAttribute, EReference and
 * EEnum objects that IBMTerminalPackageImpl builds, and getIBMTerminalFactory returns the factory
 * paired with them.
 */
package com.ibm.etools.terminal.model.ibmterminal;

import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface IBMTerminalPackage extends EPackage{
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * EMF looks this package up in its registry by the namespace URI and writes the URI into
	 * serialized models, so changing the URI stops documents saved with the old one from mapping
	 * to this package.
	 */
	public static final String eNAME = "ibmterminal";

	public static final String eNS_URI = "http://www.ibm.com/terminalmodel/2003/IBMTerminal";

	public static final String eNS_PREFIX = "ibmterminal";

	/**
	 * Reading this field runs the interface's static initialization and so calls
	 * IBMTerminalPackageImpl.init(). The int and String constants here are compile-time constants
	 * that the compiler inlines, so using only them never triggers that initialization.
	 */
	public static final IBMTerminalPackage eINSTANCE = IBMTerminalPackageImpl.init();

	/**
	 * This is ID 20 even though it is declared first, because IDs follow the classifier numbering
	 * and not the order of this file. A new classifier needs an unused number (36 is the first one
	 * free), not a number taken from its position here.
	 */
	public static final int TERMINAL_STRUCTURE_REP = 20;

	/**
	 * The same feature IDs 0 to 11, in the same order, appear in TERMINAL_STRUCTURE_REP,
	 * TERMINAL_GROUP_REP, FIELD_DESC, TERMINAL_TYPE_REP and TERMINAL_MSG_REP, and 0 to 9 appear in
	 * TERMINAL_MSG_SET_REP. No accessor is declared for any of them here.
	 */
	public static final int TERMINAL_STRUCTURE_REP__EANNOTATIONS = 0;

	public static final int TERMINAL_STRUCTURE_REP__NAME = 1;

	public static final int TERMINAL_STRUCTURE_REP__DESCRIPTION = 2;

	public static final int TERMINAL_STRUCTURE_REP__ALTERNATE_DESCRIPTION = 3;

	public static final int TERMINAL_STRUCTURE_REP__SCHEMA_OBJECT = 4;

	public static final int TERMINAL_STRUCTURE_REP__MR_BASE_AUXILIARY_INFO = 5;

	public static final int TERMINAL_STRUCTURE_REP__CHANGE_HISTORY = 6;

	public static final int TERMINAL_STRUCTURE_REP__LOGICAL_MODEL_EXTENSION = 7;

	public static final int TERMINAL_STRUCTURE_REP__SCHEMA_RULES = 8;

	public static final int TERMINAL_STRUCTURE_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;

	public static final int TERMINAL_STRUCTURE_REP__MESSAGE_SET_DEFAULT_REP = 10;

	public static final int TERMINAL_STRUCTURE_REP__MESSAGE_SET_DEFAULTS = 11;

	/**
	 * The count is just the twelve shared features, so the only getter declared for this class is
	 * getTerminalStructureRep.
	 */
	public static final int TERMINAL_STRUCTURE_REP_FEATURE_COUNT = 12;

	public static final int TERMINAL_GROUP_REP = 0;

	public static final int TERMINAL_GROUP_REP__EANNOTATIONS = 0;

	public static final int TERMINAL_GROUP_REP__NAME = 1;

	public static final int TERMINAL_GROUP_REP__DESCRIPTION = 2;

	public static final int TERMINAL_GROUP_REP__ALTERNATE_DESCRIPTION = 3;

	public static final int TERMINAL_GROUP_REP__SCHEMA_OBJECT = 4;

	public static final int TERMINAL_GROUP_REP__MR_BASE_AUXILIARY_INFO = 5;

	public static final int TERMINAL_GROUP_REP__CHANGE_HISTORY = 6;

	public static final int TERMINAL_GROUP_REP__LOGICAL_MODEL_EXTENSION = 7;

	public static final int TERMINAL_GROUP_REP__SCHEMA_RULES = 8;

	public static final int TERMINAL_GROUP_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;

	public static final int TERMINAL_GROUP_REP__MESSAGE_SET_DEFAULT_REP = 10;

	public static final int TERMINAL_GROUP_REP__MESSAGE_SET_DEFAULTS = 11;

	/**
	 * Rows, columns, code page, mapset, map and position continue after the shared layout at
	 * 12–17, giving 12 + 6 = 18 features.
	 */
	public static final int TERMINAL_GROUP_REP__ROWS = 12;

	public static final int TERMINAL_GROUP_REP__COLUMNS = 13;

	public static final int TERMINAL_GROUP_REP__CODE_PAGE = 14;

	public static final int TERMINAL_GROUP_REP__MAPSET = 15;

	public static final int TERMINAL_GROUP_REP__MAP = 16;

	public static final int TERMINAL_GROUP_REP__POSITION = 17;

	public static final int TERMINAL_GROUP_REP_FEATURE_COUNT = 18;

	public static final int FIELD_DESC = 1;

	public static final int FIELD_DESC__EANNOTATIONS = 0;

	public static final int FIELD_DESC__NAME = 1;

	public static final int FIELD_DESC__DESCRIPTION = 2;

	public static final int FIELD_DESC__ALTERNATE_DESCRIPTION = 3;

	public static final int FIELD_DESC__SCHEMA_OBJECT = 4;

	public static final int FIELD_DESC__MR_BASE_AUXILIARY_INFO = 5;

	public static final int FIELD_DESC__CHANGE_HISTORY = 6;

	public static final int FIELD_DESC__LOGICAL_MODEL_EXTENSION = 7;

	public static final int FIELD_DESC__SCHEMA_RULES = 8;

	public static final int FIELD_DESC__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;

	public static final int FIELD_DESC__MESSAGE_SET_DEFAULT_REP = 10;

	public static final int FIELD_DESC__MESSAGE_SET_DEFAULTS = 11;

	/**
	 * FieldDesc's four own features start at 12, so the count is 12 + 4 = 16.
	 */
	public static final int FIELD_DESC__FIELD_BI_DI = 12;

	public static final int FIELD_DESC__FIELD_POSITION = 13;

	public static final int FIELD_DESC__FIELD_HIDDEN = 14;

	public static final int FIELD_DESC__FIELD_PROTECTED = 15;

	public static final int FIELD_DESC_FEATURE_COUNT = 16;

	public static final int TERMINAL_RECO_DESC = 5;

	/**
	 * Invert-match at 0 and optional at 1 keep the same IDs in every recognition descriptor below,
	 * so each descriptor's own features start at 2. The descriptors are attribute, input fields,
	 * numeric fields, text, cursor position, the three colour classes, field and extended-field
	 * attributes, block and checksum. Getters for these two exist only on getTerminalRecoDesc.
	 */
	public static final int TERMINAL_RECO_DESC__INVERT_MATCH = 0;

	public static final int TERMINAL_RECO_DESC__OPTIONAL = 1;

	public static final int TERMINAL_RECO_DESC_FEATURE_COUNT = 2;

	public static final int TERMINAL_ATTRIB = 2;

	public static final int TERMINAL_ATTRIB__INVERT_MATCH = 0;

	public static final int TERMINAL_ATTRIB__OPTIONAL = 1;

	/**
	 * The position reference is at 2 here and in the cursor-position, colour, field and
	 * extended-field descriptors. TERMINAL_TEXT keeps it at 6 and TERMINAL_BLOCK at 4, so always
	 * use the constant of the class being accessed.
	 */
	public static final int TERMINAL_ATTRIB__POSITION_REFERENCE = 2;

	public static final int TERMINAL_ATTRIB_FEATURE_COUNT = 3;

	public static final int TERMINAL_INPUT_FIELDS = 3;

	public static final int TERMINAL_INPUT_FIELDS__INVERT_MATCH = 0;

	public static final int TERMINAL_INPUT_FIELDS__OPTIONAL = 1;

	/**
	 * Input fields and numeric fields have identical layouts, with a count at 2 and three features
	 * in total. They are still separate classifiers, 3 and 4.
	 */
	public static final int TERMINAL_INPUT_FIELDS__COUNT = 2;

	public static final int TERMINAL_INPUT_FIELDS_FEATURE_COUNT = 3;

	public static final int TERMINAL_NUM_FIELDS = 4;

	public static final int TERMINAL_NUM_FIELDS__INVERT_MATCH = 0;

	public static final int TERMINAL_NUM_FIELDS__OPTIONAL = 1;

	public static final int TERMINAL_NUM_FIELDS__COUNT = 2;

	public static final int TERMINAL_NUM_FIELDS_FEATURE_COUNT = 3;

	public static final int TERMINAL_TEXT = 6;

	public static final int TERMINAL_TEXT__INVERT_MATCH = 0;

	public static final int TERMINAL_TEXT__OPTIONAL = 1;

	/**
	 * Text numbers negate 2 and exact case 3. TERMINAL_BLOCK reverses them (exact case 2, negate
	 * 3), so a constant copied from one class to the other selects the opposite flag.
	 */
	public static final int TERMINAL_TEXT__NEGATE = 2;

	public static final int TERMINAL_TEXT__EXACT_CASE = 3;

	public static final int TERMINAL_TEXT__WRAP = 4;

	public static final int TERMINAL_TEXT__VALUE = 5;

	public static final int TERMINAL_TEXT__POSITION_REFERENCE = 6;

	public static final int TERMINAL_TEXT_FEATURE_COUNT = 7;

	public static final int MACRO_ACTIONS = 7;

	/**
	 * Features 0–8 mix references (AID-key input, action, next screen, operation, message) with
	 * attributes (prompt all, name, unsolicited, reusable). The getMacroActions_ accessors below
	 * show which is which through their EReference or EAttribute return types.
	 */
	public static final int MACRO_ACTIONS__MACRO_AIDKEY_INPUT = 0;

	public static final int MACRO_ACTIONS__PROMPT_ALL = 1;

	public static final int MACRO_ACTIONS__NAME = 2;

	public static final int MACRO_ACTIONS__UNSOLICITED = 3;

	public static final int MACRO_ACTIONS__REUSABLE = 4;

	public static final int MACRO_ACTIONS__MACRO_ACTION = 5;

	public static final int MACRO_ACTIONS__NEXT_SCREEN = 6;

	public static final int MACRO_ACTIONS__OPERATION = 7;

	public static final int MACRO_ACTIONS__MESSAGE = 8;

	public static final int MACRO_ACTIONS_FEATURE_COUNT = 9;

	public static final int MACRO_ACTION = 8;

	/**
	 * Every macro step class keeps the position reference at 0, so their own features begin at 1.
	 * These are MACRO_INPUT, MACRO_PROMPT, MACRO_AIDKEY_INPUT, MACRO_STATIC_INPUT and
	 * MACRO_EXTRACT. Only getMacroAction_PositionReference is declared for this feature.
	 */
	public static final int MACRO_ACTION__POSITION_REFERENCE = 0;

	public static final int MACRO_ACTION_FEATURE_COUNT = 1;

	public static final int MACRO_INPUT = 9;

	public static final int MACRO_INPUT__POSITION_REFERENCE = 0;

	/**
	 * Value at 1 recurs in MACRO_AIDKEY_INPUT and MACRO_STATIC_INPUT, and neither declares a value
	 * getter of its own here. MACRO_PROMPT instead puts value at 2, after its name.
	 */
	public static final int MACRO_INPUT__VALUE = 1;

	public static final int MACRO_INPUT_FEATURE_COUNT = 2;

	public static final int MACRO_PROMPT = 10;

	public static final int MACRO_PROMPT__POSITION_REFERENCE = 0;

	public static final int MACRO_PROMPT__NAME = 1;

	/**
	 * Prompt and static input both carry a name, a value and an encrypted flag. Prompt numbers
	 * them 1, 2, 3 and static input numbers them 2, 1, 3, so swapping the constants reads the
	 * wrong feature.
	 */
	public static final int MACRO_PROMPT__VALUE = 2;

	public static final int MACRO_PROMPT__ENCRYPTED = 3;

	public static final int MACRO_PROMPT_FEATURE_COUNT = 4;

	public static final int MACRO_AIDKEY_INPUT = 11;

	public static final int MACRO_AIDKEY_INPUT__POSITION_REFERENCE = 0;

	public static final int MACRO_AIDKEY_INPUT__VALUE = 1;

	public static final int MACRO_AIDKEY_INPUT_FEATURE_COUNT = 2;

	public static final int MACRO_STATIC_INPUT = 12;

	public static final int MACRO_STATIC_INPUT__POSITION_REFERENCE = 0;

	public static final int MACRO_STATIC_INPUT__VALUE = 1;

	public static final int MACRO_STATIC_INPUT__NAME = 2;

	public static final int MACRO_STATIC_INPUT__ENCRYPTED = 3;

	public static final int MACRO_STATIC_INPUT_FEATURE_COUNT = 4;

	public static final int MACRO_EXTRACT = 13;

	public static final int MACRO_EXTRACT__POSITION_REFERENCE = 0;

	public static final int MACRO_EXTRACT__NAME = 1;

	public static final int MACRO_EXTRACT_FEATURE_COUNT = 2;

	/**
	 * This class has no features of its own, so its count is 0. The presentation reference (row,
	 * col, length) and the field reference (ref, pattern) each number their features from 0.
	 */
	public static final int POSITION_REFERENCE = 15;

	public static final int POSITION_REFERENCE_FEATURE_COUNT = 0;

	public static final int PRESENTATION_REFERENCE = 14;

	public static final int PRESENTATION_REFERENCE__ROW = 0;

	public static final int PRESENTATION_REFERENCE__COL = 1;

	public static final int PRESENTATION_REFERENCE__LENGTH = 2;

	public static final int PRESENTATION_REFERENCE_FEATURE_COUNT = 3;

	public static final int FIELD_REFERENCE = 16;

	public static final int FIELD_REFERENCE__REF = 0;

	public static final int FIELD_REFERENCE__PATTERN = 1;

	public static final int FIELD_REFERENCE_FEATURE_COUNT = 2;

	public static final int MACRO_SCREEN = 17;

	/**
	 * The accessors below show type, name and uuid as attributes and macro actions and next screen
	 * as references. Name sits at 1 here but at 2 in MACRO_ACTIONS.
	 */
	public static final int MACRO_SCREEN__TYPE = 0;

	public static final int MACRO_SCREEN__NAME = 1;

	public static final int MACRO_SCREEN__UUID = 2;

	public static final int MACRO_SCREEN__MACRO_ACTIONS = 3;

	public static final int MACRO_SCREEN__NEXT_SCREEN = 4;

	public static final int MACRO_SCREEN_FEATURE_COUNT = 5;

	public static final int DOCUMENTATION = 18;

	/**
	 * Documentation's only feature is the appinfo reference. Appinfo then pairs a source attribute
	 * with a macro-screen reference, giving the chain documentation, appinfo, macro screen.
	 */
	public static final int DOCUMENTATION__APPINFO = 0;

	public static final int DOCUMENTATION_FEATURE_COUNT = 1;

	public static final int APPINFO = 19;

	public static final int APPINFO__SOURCE = 0;

	public static final int APPINFO__MACRO_SCREEN = 1;

	public static final int APPINFO_FEATURE_COUNT = 2;

	public static final int TERMINAL_TYPE_REP = 21;

	public static final int TERMINAL_TYPE_REP__EANNOTATIONS = 0;

	public static final int TERMINAL_TYPE_REP__NAME = 1;

	public static final int TERMINAL_TYPE_REP__DESCRIPTION = 2;

	public static final int TERMINAL_TYPE_REP__ALTERNATE_DESCRIPTION = 3;

	public static final int TERMINAL_TYPE_REP__SCHEMA_OBJECT = 4;

	public static final int TERMINAL_TYPE_REP__MR_BASE_AUXILIARY_INFO = 5;

	public static final int TERMINAL_TYPE_REP__CHANGE_HISTORY = 6;

	public static final int TERMINAL_TYPE_REP__LOGICAL_MODEL_EXTENSION = 7;

	public static final int TERMINAL_TYPE_REP__SCHEMA_RULES = 8;

	public static final int TERMINAL_TYPE_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;

	public static final int TERMINAL_TYPE_REP__MESSAGE_SET_DEFAULT_REP = 10;

	public static final int TERMINAL_TYPE_REP__MESSAGE_SET_DEFAULTS = 11;

	/**
	 * Uuid and the recognition-descriptor reference follow the twelve shared features, so the
	 * count is 12 + 2 = 14.
	 */
	public static final int TERMINAL_TYPE_REP__UUID = 12;

	public static final int TERMINAL_TYPE_REP__TERMINAL_RECO_DESC = 13;

	public static final int TERMINAL_TYPE_REP_FEATURE_COUNT = 14;

	public static final int TERMINAL_CUR_POS = 22;

	public static final int TERMINAL_CUR_POS__INVERT_MATCH = 0;

	public static final int TERMINAL_CUR_POS__OPTIONAL = 1;

	public static final int TERMINAL_CUR_POS__POSITION_REFERENCE = 2;

	public static final int TERMINAL_CUR_POS_FEATURE_COUNT = 3;

	public static final int ATTRIB_COLOR = 25;

	public static final int ATTRIB_COLOR__INVERT_MATCH = 0;

	public static final int ATTRIB_COLOR__OPTIONAL = 1;

	public static final int ATTRIB_COLOR__POSITION_REFERENCE = 2;

	/**
	 * The colour at 3 sits after the three shared descriptor features, and both colour classes
	 * below repeat this numbering from 0 to 3.
	 */
	public static final int ATTRIB_COLOR__COLOR = 3;

	public static final int ATTRIB_COLOR_FEATURE_COUNT = 4;

	public static final int FORE_GROUND_COLOR = 23;

	public static final int FORE_GROUND_COLOR__INVERT_MATCH = 0;

	public static final int FORE_GROUND_COLOR__OPTIONAL = 1;

	public static final int FORE_GROUND_COLOR__POSITION_REFERENCE = 2;

	public static final int FORE_GROUND_COLOR__COLOR = 3;

	/**
	 * Only the foreground colour adds light at 4, which is why getForeGroundColor_Light is the
	 * only extra colour getter and getBackGroundColor has none.
	 */
	public static final int FORE_GROUND_COLOR__LIGHT = 4;

	public static final int FORE_GROUND_COLOR_FEATURE_COUNT = 5;

	public static final int BACK_GROUND_COLOR = 24;

	public static final int BACK_GROUND_COLOR__INVERT_MATCH = 0;

	public static final int BACK_GROUND_COLOR__OPTIONAL = 1;

	public static final int BACK_GROUND_COLOR__POSITION_REFERENCE = 2;

	public static final int BACK_GROUND_COLOR__COLOR = 3;

	public static final int BACK_GROUND_COLOR_FEATURE_COUNT = 4;

	public static final int ATTRIB_FIELD = 26;

	public static final int ATTRIB_FIELD__INVERT_MATCH = 0;

	public static final int ATTRIB_FIELD__OPTIONAL = 1;

	public static final int ATTRIB_FIELD__POSITION_REFERENCE = 2;

	/**
	 * The five flags, protected, numeric, highlighted, penselect and modified, fill 3–7, so the
	 * count is 3 + 5 = 8.
	 */
	public static final int ATTRIB_FIELD__PROTECTED = 3;

	public static final int ATTRIB_FIELD__NUMERIC = 4;

	public static final int ATTRIB_FIELD__HIGHLIGHTED = 5;

	public static final int ATTRIB_FIELD__PENSELECT = 6;

	public static final int ATTRIB_FIELD__MODIFIED = 7;

	public static final int ATTRIB_FIELD_FEATURE_COUNT = 8;

	public static final int ATTRIB_EX_FIELD = 27;

	public static final int ATTRIB_EX_FIELD__INVERT_MATCH = 0;

	public static final int ATTRIB_EX_FIELD__OPTIONAL = 1;

	public static final int ATTRIB_EX_FIELD__POSITION_REFERENCE = 2;

	public static final int ATTRIB_EX_FIELD__DOUBLE_BYTE = 3;

	public static final int ATTRIB_EX_FIELD__HIGHLIGHT = 4;

	public static final int ATTRIB_EX_FIELD_FEATURE_COUNT = 5;

	public static final int TERMINAL_BLOCK = 28;

	public static final int TERMINAL_BLOCK__INVERT_MATCH = 0;

	public static final int TERMINAL_BLOCK__OPTIONAL = 1;

	public static final int TERMINAL_BLOCK__EXACT_CASE = 2;

	public static final int TERMINAL_BLOCK__NEGATE = 3;

	public static final int TERMINAL_BLOCK__POSITION_REFERENCE = 4;

	/**
	 * The block reaches its strings through this reference, per getTerminalBlock_TerminalString
	 * returning an EReference. TERMINAL_STRING's single feature is its value at 0.
	 */
	public static final int TERMINAL_BLOCK__TERMINAL_STRING = 5;

	public static final int TERMINAL_BLOCK_FEATURE_COUNT = 6;

	public static final int TERMINAL_STRING = 29;

	public static final int TERMINAL_STRING__VALUE = 0;

	public static final int TERMINAL_STRING_FEATURE_COUNT = 1;

	public static final int TERMINAL_FIELDS_CHECKSUM = 30;

	public static final int TERMINAL_FIELDS_CHECKSUM__INVERT_MATCH = 0;

	public static final int TERMINAL_FIELDS_CHECKSUM__OPTIONAL = 1;

	public static final int TERMINAL_FIELDS_CHECKSUM__CHECKSUM = 2;

	public static final int TERMINAL_FIELDS_CHECKSUM_FEATURE_COUNT = 3;

	public static final int TERMINAL_MSG_SET_REP = 31;

	public static final int TERMINAL_MSG_SET_REP__EANNOTATIONS = 0;

	public static final int TERMINAL_MSG_SET_REP__NAME = 1;

	public static final int TERMINAL_MSG_SET_REP__DESCRIPTION = 2;

	public static final int TERMINAL_MSG_SET_REP__ALTERNATE_DESCRIPTION = 3;

	public static final int TERMINAL_MSG_SET_REP__SCHEMA_OBJECT = 4;

	public static final int TERMINAL_MSG_SET_REP__MR_BASE_AUXILIARY_INFO = 5;

	public static final int TERMINAL_MSG_SET_REP__CHANGE_HISTORY = 6;

	public static final int TERMINAL_MSG_SET_REP__LOGICAL_MODEL_EXTENSION = 7;

	public static final int TERMINAL_MSG_SET_REP__SCHEMA_RULES = 8;

	public static final int TERMINAL_MSG_SET_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;

	/**
	 * The count of ten stops before the two message-set-default features that the other
	 * representation classes hold at 10 and 11, so IDs 10 and 11 are out of range for this class.
	 */
	public static final int TERMINAL_MSG_SET_REP_FEATURE_COUNT = 10;

	public static final int TERMINAL_MSG_REP = 32;

	public static final int TERMINAL_MSG_REP__EANNOTATIONS = 0;

	public static final int TERMINAL_MSG_REP__NAME = 1;

	public static final int TERMINAL_MSG_REP__DESCRIPTION = 2;

	public static final int TERMINAL_MSG_REP__ALTERNATE_DESCRIPTION = 3;

	public static final int TERMINAL_MSG_REP__SCHEMA_OBJECT = 4;

	public static final int TERMINAL_MSG_REP__MR_BASE_AUXILIARY_INFO = 5;

	public static final int TERMINAL_MSG_REP__CHANGE_HISTORY = 6;

	public static final int TERMINAL_MSG_REP__LOGICAL_MODEL_EXTENSION = 7;

	public static final int TERMINAL_MSG_REP__SCHEMA_RULES = 8;

	public static final int TERMINAL_MSG_REP__MR_BASE_MODEL_ELEMENT_AUXILIARY_INFO = 9;

	public static final int TERMINAL_MSG_REP__MESSAGE_SET_DEFAULT_REP = 10;

	public static final int TERMINAL_MSG_REP__MESSAGE_SET_DEFAULTS = 11;

	public static final int TERMINAL_MSG_REP_FEATURE_COUNT = 12;

	/**
	 * The three enumerations take the IDs after the last class ID, 32, and the last three getters
	 * return them as EEnum objects.
	 */
	public static final int MACRO_SCREEN_TYPE = 33;

	public static final int RECO_COLOR_TYPE = 34;

	public static final int RECO_HIGHLIGHT_TYPE = 35;

	/**
	 * Each getter returns the metadata for the classifier or feature in its name. Getters exist
	 * only for features after the shared leading ones, so TERMINAL_GROUP_REP__NAME has no matching
	 * getTerminalGroupRep_Name.
	 */
	public EClass getTerminalGroupRep();

	public EAttribute getTerminalGroupRep_Rows();

	public EAttribute getTerminalGroupRep_Columns();

	public EAttribute getTerminalGroupRep_CodePage();

	public EAttribute getTerminalGroupRep_Mapset();

	public EAttribute getTerminalGroupRep_Map();

	public EAttribute getTerminalGroupRep_Position();

	public EClass getFieldDesc();

	public EAttribute getFieldDesc_FieldBiDi();

	public EAttribute getFieldDesc_FieldPosition();

	public EAttribute getFieldDesc_FieldHidden();

	public EAttribute getFieldDesc_FieldProtected();

	public EClass getTerminalAttrib();

	/**
	 * The return type tells an attribute from a reference. Here the position reference is an
	 * EReference, whereas rows or counts come back as EAttribute.
	 */
	public EReference getTerminalAttrib_PositionReference();

	public EClass getTerminalInputFields();

	public EAttribute getTerminalInputFields_Count();

	public EClass getTerminalNumFields();

	public EAttribute getTerminalNumFields_Count();

	public EClass getTerminalRecoDesc();

	public EAttribute getTerminalRecoDesc_InvertMatch();

	public EAttribute getTerminalRecoDesc_Optional();

	public EClass getTerminalText();

	public EAttribute getTerminalText_Negate();

	public EAttribute getTerminalText_ExactCase();

	public EAttribute getTerminalText_Wrap();

	public EAttribute getTerminalText_Value();

	public EReference getTerminalText_PositionReference();

	public EClass getMacroActions();

	public EReference getMacroActions_MacroAidkeyInput();

	public EAttribute getMacroActions_PromptAll();

	public EAttribute getMacroActions_Name();

	public EAttribute getMacroActions_Unsolicited();

	public EAttribute getMacroActions_Reusable();

	public EReference getMacroActions_MacroAction();

	public EReference getMacroActions_NextScreen();

	public EReference getMacroActions_Operation();

	public EReference getMacroActions_Message();

	public EClass getMacroAction();

	public EReference getMacroAction_PositionReference();

	public EClass getMacroInput();

	public EAttribute getMacroInput_Value();

	public EClass getMacroPrompt();

	public EAttribute getMacroPrompt_Name();

	public EAttribute getMacroPrompt_Value();

	public EAttribute getMacroPrompt_Encrypted();

	public EClass getMacroAidkeyInput();

	public EClass getMacroStaticInput();

	public EAttribute getMacroStaticInput_Name();

	public EAttribute getMacroStaticInput_Encrypted();

	public EClass getMacroExtract();

	public EAttribute getMacroExtract_Name();

	public EClass getPresentationReference();

	public EAttribute getPresentationReference_Row();

	public EAttribute getPresentationReference_Col();

	public EAttribute getPresentationReference_Length();

	/**
	 * Only the EClass is available, because POSITION_REFERENCE has no features and so no
	 * underscore getter follows it.
	 */
	public EClass getPositionReference();

	public EClass getFieldReference();

	public EAttribute getFieldReference_Ref();

	public EAttribute getFieldReference_Pattern();

	public EClass getMacroScreen();

	public EAttribute getMacroScreen_Type();

	public EAttribute getMacroScreen_Name();

	public EAttribute getMacroScreen_Uuid();

	public EReference getMacroScreen_MacroActions();

	public EReference getMacroScreen_NextScreen();

	public EClass getDocumentation();

	public EReference getDocumentation_Appinfo();

	public EClass getAppinfo();

	public EAttribute getAppinfo_Source();

	public EReference getAppinfo_MacroScreen();

	public EClass getTerminalStructureRep();

	public EClass getTerminalTypeRep();

	public EAttribute getTerminalTypeRep_Uuid();

	public EReference getTerminalTypeRep_TerminalRecoDesc();

	public EClass getTerminalCurPos();

	public EReference getTerminalCurPos_PositionReference();

	public EClass getForeGroundColor();

	public EAttribute getForeGroundColor_Light();

	public EClass getBackGroundColor();

	public EClass getAttribColor();

	public EAttribute getAttribColor_Color();

	public EClass getAttribField();

	public EAttribute getAttribField_Protected();

	public EAttribute getAttribField_Numeric();

	public EAttribute getAttribField_Highlighted();

	public EAttribute getAttribField_Penselect();

	public EAttribute getAttribField_Modified();

	public EClass getAttribExField();

	public EAttribute getAttribExField_DoubleByte();

	public EAttribute getAttribExField_Highlight();

	public EClass getTerminalBlock();

	public EAttribute getTerminalBlock_ExactCase();

	public EAttribute getTerminalBlock_Negate();

	public EReference getTerminalBlock_PositionReference();

	public EReference getTerminalBlock_TerminalString();

	public EClass getTerminalString();

	public EAttribute getTerminalString_Value();

	public EClass getTerminalFieldsChecksum();

	public EAttribute getTerminalFieldsChecksum_Checksum();

	public EClass getTerminalMSGSetRep();

	public EClass getTerminalMSGRep();

	public EEnum getMacroScreenType();

	public EEnum getRecoColorType();

	public EEnum getRecoHighlightType();

	/**
	 * Returns the factory paired with this package, which is used to create objects of the classes
	 * described above.
	 */
	public IBMTerminalFactory getIBMTerminalFactory();

}
