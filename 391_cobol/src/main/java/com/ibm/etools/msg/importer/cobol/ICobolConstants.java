/*
 * Holds compile-time constants for the COBOL importer: a trace group name, a types extension id,
 * four file extensions written without a leading dot, dotted lookup keys for progress, report and
 * wizard texts, and five int error codes. There are no methods, so nothing here runs. Every field
 * is a static final String or int set from a constant expression, so the compiler copies its value
 * into each class that reads it. A changed value therefore takes effect only once those classes
 * are rebuilt. Many wizard-page keys near the end name labels for option values declared in
 * ICobolOptionConstants.
 */
package com.ibm.etools.msg.importer.cobol;

/**
 * COBOL IMPORTER CONSTANTS
 */
public class ICobolConstants {

  /**
   * The four literals join into one string at compile time, run together exactly as written with
   * no separator added between the pieces.
   */
  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
                                         "Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
                                         "US Government Users Restricted Rights - " + //$NON-NLS-1$
                                         "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  // The name of the trace group for the importer
  //
public static final String COBOL_IMPORTER_TRACE_GROUP = "MsgModelCobolImporter"; //$NON-NLS-1$

  // The id of the COBOL types extension.
  public static final String COBOL_COBOL_TYPES_EXT_ID =
    "com.ibm.etools.ctc.types.cobol2xsdAndMessages"; //$NON-NLS-1$


  // The extension as a string of the Cobol file
  //
  public static final String COBOL_EXTENSION = "ccp"; //$NON-NLS-1$

  /**
   * File extension for CCP file
   */
public static final String COBOL_FILE_EXTENSION_CCP = "ccp"; //$NON-NLS-1$

  /**
   * File extension for CBL file (CBL)
   */
public static final String COBOL_FILE_EXTENSION_CBL = "cbl"; //$NON-NLS-1$

  /**
   * File extension for COB file 
   */
public static final String COBOL_FILE_EXTENSION_COB = "cob"; //$NON-NLS-1$

  /**
   * File extension for CPY file (COBOL copybook)
   */
public static final String COBOL_FILE_EXTENSION_CPY = "cpy"; //$NON-NLS-1$

/*---------------------------------UI Text----------------------*/
  public static final String NEW_BINDING_NAME = "Cobol2Msg.NewBindingName"; //$NON-NLS-1$
  /**
   * The key drops the "New" that the field name carries, so search by the key text rather than the
   * field name when tracing where it is defined.
   */
  public static final String NEW_COMPLEX_TYPE_NAME = "Cobol2Msg.ComplexTypeName"; //$NON-NLS-1$
  /**
   * Shares the "Cobol2Msg." prefix of the keys around it; the value is a lookup key, not display
   * text.
   */
  public static final String DEFAULT_CWF_WINNT = "Cobol2Msg.DefaultCWFWinNT"; //$NON-NLS-1$

  /**
    * "Read the source file"
    */
  public static final String _UI_READ_SOURCE_FILE_PROGRESS = "Cobol2Msg.MsgDefinition.Read.Source.File.Progress";//$NON-NLS-1$

  /**
    * "Create logical model"
    */
  public static final String _UI_CREATE_LOGICAL_MODEL_PROGRESS = "Cobol2Msg.MsgDefinition.Create.Logical.Model";//$NON-NLS-1$

  /**
    * "Create message definitions"
    */
  public static final String _UI_CREATE_MESSAGE_DEFINITIONS_PROGRESS = "Cobol2Msg.MsgDefinition.Create.Message.Definitions";//$NON-NLS-1$

  /**
    * "Import the language types"
    */
  public static final String _UI_CREATE_IMPORT_LANGUAGE_TYPES_PROGRESS = "Cobol2Msg.MsgDefinition.Import.Language.Types";//$NON-NLS-1$
  
  /**
	* "Populate the physical model"
	*/
public static final String _UI_CREATE_POPULATE_PHYSICAL_MODEL_PROGRESS = "Cobol2Msg.MsgDefinition.Populate.Physical.Model";//$NON-NLS-1$

  /**
    * "Save the resources"
    */
  public static final String _UI_CREATE_SAVE_RESOURCES_PROGRESS = "Cobol2Msg.MsgDefinition.Save.Resources";//$NON-NLS-1$

  /**
    * "Creating global element &1"
    */
  public static final String IMPORT_REPORT_CREATE_GLOBAL_ELEMENT = "Cobol2Msg.Import.Report.Create.Global.Element";//$NON-NLS-1$

  /**
    * "Creating message set &1"
    */
  public static final String IMPORT_REPORT_CREATE_MSG = "Cobol2Msg.Import.Report.Create.Msg";//$NON-NLS-1$

  /**
    * "No compile options selected"
    */
  public static final String IMPORT_REPORT_COMPILE_OPTIONS_MSG = "Cobol2Msg.Import.Report.Compile.Options";//$NON-NLS-1$

  /**
   * "Creating enumeration constraint  facet"
   */
  public static final String IMPORT_REPORT_CREATE_FACET_ENUMERATION = "Cobol2Msg.Import.Report.Create.Facet.Enumeration"; //$NON-NLS-1$

  /**
   * "Creating minInclusive constraint  facet"
   */
  public static final String IMPORT_REPORT_CREATE_FACET_MININCLUSIVE = "Cobol2Msg.Import.Report.Create.Facet.MinInclusive"; //$NON-NLS-1$

  /**
   * "Creating maxInclusive constraint  facet"
   */
  public static final String IMPORT_REPORT_CREATE_FACET_MAXINCLUSIVE = "Cobol2Msg.Import.Report.Create.Facet.MaxInclusive"; //$NON-NLS-1$

  /**
   * "Could't create facets for string range"
   */
  public static final String IMPORT_REPORT_UNABLE_TO_CREATE_FACETS_FOR_STRING_RANGE = "Cobol2Msg.Import.Report.Unable.To.Create.Facets.For.String.Range"; //$NON-NLS-1$

  /**
   * "Updating encoding constraints for null value &1 on "
   */
public static final String IMPORT_REPORT_UPDATE_ENCODING_NULL_VALUE_AND_SET_ELEMENTS_TO_NILLABLE = "Cobol2Msg.Import.Report.Update.Encoding.Null.Value.And.Set.Elements.To.Nillable"; //$NON-NLS-1$

  /**
   * "Updated encoding constraints for padding character &1 on "
   */
public static final String IMPORT_REPORT_UPDATE_PADDING_CHARACTER_FOR_STRING = "Cobol2Msg.Import.Report.Update.Padding.Character.For.String"; //$NON-NLS-1$

  // COBOL IMPORT ERROR CODES
  //
public static final int _ERROR_COBOL_SRC_FILE = 234;
/**
 * The codes are plain ints in one flat space and are neither contiguous nor in order (231 follows
 * 234), so check that a new code does not reuse any of the five values already taken.
 */
public static final int _ERROR_UNKNOWN_ = 231;
/**
 * Sits in the same int space as the error codes; only its name marks it as a warning, since the
 * type draws no line between warnings and errors.
 */
public static final int _WARNING_ALIGNMENT = 239;
/**
 * Distinct from the 231 code above, so the two unknown-error cases can be told apart by value.
 */
public static final int _ERROR_UNKOWN_COBOL_SRC_FILE_ = 240;
/**
 * The largest of the five codes; callers compare against the int itself, so renumbering it changes
 * behaviour in every class compiled against it.
 */
public static final int _ERROR_DETAILS_REPORTED_BY_IMPORTER = 256;

  // label of the generate-from-COBOL button
public static final String _UI_WIZARD_PAGE_GEN_FROM_COBOL_LABEL =
    "GenMsgDefinition.WizardPage.Decision.GenFromCobol.button";

  // wizard page title
public static final String _UI_WIZARD_PAGE_COBOL_TITLE =
    "GenMsgDefinition.WizardPage.Cobol.name";

  // wizard page description
public static final String _UI_WIZARD_PAGE_COBOL_DESC =
    "GenMsgDefinition.WizardPage.Cobol.desc";

  // error page title
public static final String _UI_WIZARD_PAGE_COBOL_ERROR_PAGE =
    "GenMsgDefinition.WizardPage.Cobol.ErrorPage";

  // error msg to display when the importer fails
public static final String _UI_WIZARD_PAGE_COBOL_ERROR_MESSAGE_IMPORT_ERROR =
    "GenMsgDefinition.WizardPage.Cobol.ErrorMessage.ImportError";

  /**
   * Follows the ".name" and ".desc" suffix pattern of the COBOL page title and description keys
   * above.
   */
  public static final String _UI_WIZARD_PAGE_COBOL_IMPORTER_PROPERTIES_TITLE =
    "GenMsgDefinition.WizardPage.Cobol.Importer.Properties.name";

  public static final String _UI_WIZARD_PAGE_COBOL_IMPORTER_PROPERTIES_DESC =
    "GenMsgDefinition.WizardPage.Cobol.Importer.Properties.desc";

/**
 * The key ends in lowercase "char" while most of its segments are capitalised; string keys match
 * case-sensitively, so copy it exactly.
 */
public static final String _UI_WIZARD_PAGE_COBOL_IMPORTER_PROPERTIES_ERROR_MSG_INVALID_NULL_CHAR =
    "GenMsgDefinition.WizardPage.Cobol.Importer.Properties.Error.Msg.Invalid.Null.char";

/**
 * Same shape as the null-character key above, differing only in the "Pad" segment.
 */
public static final String _UI_WIZARD_PAGE_COBOL_IMPORTER_PROPERTIES_ERROR_MSG_INVALID_PAD_CHAR =
    "GenMsgDefinition.WizardPage.Cobol.Importer.Properties.Error.Msg.Invalid.Pad.char";
  // properties values
  // platform selection
  //
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_PLATFORM_WIN32_VALUE =
    "GenMsgDefinition.WizardPage.ImporterProperties.Platform.Selection.Win32.Value";
/**
 * Each of these three platform keys lines up by name with one of the PLATFORM_SELECTION_* values
 * in ICobolOptionConstants; nothing in the code links them, so adding a platform means adding
 * both.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_PLATFORM_AIX_VALUE =
    "GenMsgDefinition.WizardPage.ImporterProperties.Platform.Selection.AIX.Value";
/**
 * Pairs with PLATFORM_SELECTION_ZOS, whose value contains a slash that this key omits.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_PLATFORM_ZOS_VALUE =
    "GenMsgDefinition.WizardPage.ImporterProperties.Platform.Selection.zOS.Value";
/**
 * Pairs with FLOATING_POINT_FORMAT_COBOL_DEFAULT, the first entry of
 * FLOATING_POINT_FORMAT_COBOL_OPTIONS.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_IEEE_NON_EXTENDED_VALUE =
    "GenMsgDefinition.WizardPage.ImporterProperties.IEEE.Non.Extended.Value";
/**
 * Pairs with FLOATING_POINT_FORMAT_COBOL_OS, the second entry of
 * FLOATING_POINT_FORMAT_COBOL_OPTIONS.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_IBM_390_HEX_VALUE =
    "GenMsgDefinition.WizardPage.ImporterProperties.IBM.390.Hex.Value";
/**
 * Group label for the three sign choices whose keys follow.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_EXTERNAL_DECIMAL_SIGN =
    "GenMsgDefinition.WizardPage.ImporterProperties.External.Decimal.Sign";

/**
 * This key and the next two line up with the three entries of EXT_DECIMAL_SIGN_OPTIONS, in the
 * same order.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_ASCII =
    "GenMsgDefinition.WizardPage.ImporterProperties.ASCII";

public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_EBCDIC =
    "GenMsgDefinition.WizardPage.ImporterProperties.EBCDIC";

/**
 * Pairs with EXT_DECIMAL_SIGN_EBCDIC_CUSTOM, whose value contains a space that the key writes as a
 * dot.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_EBCDIC_CUSTOM =
    "GenMsgDefinition.WizardPage.ImporterProperties.EBCDIC.Custom";

/**
 * Group label; the two choice keys follow in the order double then single, the reverse of
 * QUOTE_OPTIONS.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_QUOTE =
    "GenMsgDefinition.WizardPage.ImporterProperties.Quote";

public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_DOUBLE =
    "GenMsgDefinition.WizardPage.ImporterProperties.Double";

public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_SINGLE =
    "GenMsgDefinition.WizardPage.ImporterProperties.Single";

/**
 * Group label for the three truncation keys that follow, which match TRUNC_OPTIONS in order.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_TRUNC =
    "GenMsgDefinition.WizardPage.ImporterProperties.Trunc";

public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_STD =
    "GenMsgDefinition.WizardPage.ImporterProperties.Std";

public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_OPT =
    "GenMsgDefinition.WizardPage.ImporterProperties.Opt";

/**
 * Last of the three, pairing with TRUNC_BIN.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_BIN =
    "GenMsgDefinition.WizardPage.ImporterProperties.Bin";

/**
 * Group label for the two keys that follow, which match NSYMBOL_OPTIONS in order.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_NSYMBOL =
    "GenMsgDefinition.WizardPage.ImporterProperties.Nsymbol";

public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_DBCS =
    "GenMsgDefinition.WizardPage.ImporterProperties.DBCS";

public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_NATIONAL =
    "GenMsgDefinition.WizardPage.ImporterProperties.National";

/**
 * Declared little first, while ENDIAN_OPTIONS lists big first; match by name, not by position.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_LITTLEENDIAN =
    "GenMsgDefinition.WizardPage.ImporterProperties.LittleEndian";

public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_BIGENDIAN =
    "GenMsgDefinition.WizardPage.ImporterProperties.BigEndian";

/**
 * Title for the group that holds the byte-order choice.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_STORAGE_TITLE =
    "GenMsgDefinition.WizardPage.ImporterProperties.Storage.Title";

/**
 * Label whose choices are the two endian keys above.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_BYTEORDER =
    "GenMsgDefinition.WizardPage.ImporterProperties.ByteOrder";

/**
 * This label and the ones down to the compile-info label are captions for groups of the page
 * rather than choice values.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_LABEL =
    "GenMsgDefinition.WizardPage.ImporterProperties.Compiler.Label";

public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_CODEPAGE_LABEL =
    "GenMsgDefinition.WizardPage.ImporterProperties.CodePage.Label";

/**
 * Caption over the two floating-point format keys above.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_FLOATING_POINT_FORMAT_LABEL =
    "GenMsgDefinition.WizardPage.ImporterProperties.Floating.Point.Format.Label";

public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILE_OPTIONS =
    "GenMsgDefinition.WizardPage.ImporterProperties.Compile.Options";

/**
 * Caption over the three platform keys above.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_SOURCE_PLATFORM =
    "GenMsgDefinition.WizardPage.ImporterProperties.Source.Platform";

public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILEINFO_LABEL =
    "GenMsgDefinition.WizardPage.ImporterProperties.CompileInfo.Label";

/**
 * Field name says "RENDER_DEFAULTS" while the key says "Render.Default.Values"; it lines up with
 * CREATE_DEFAULTS_FROM_INIT_VALUES, whose value must be "true" or "false".
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_RENDER_DEFAULTS_FROM_INIT_VALUES =
    "GenMsgDefinition.WizardPage.ImporterProperties.Render.Default.Values.From.Init.Values";

/**
 * Lines up with CREATE_FACETS_FOR_LEVEL_88, a "true" or "false" option.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_CREATE_FACETS_FROM_LEVEL_88 =
    "GenMsgDefinition.WizardPage.ImporterProperties.Create.Facets.From.Level.88";

/**
 * Lines up with CREATE_NULL_VALUES_FOR_FIELDS, a "true" or "false" option.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_CREATE_NULL_VALUES_FOR_ALL_FIELDS =
    "GenMsgDefinition.WizardPage.ImporterProperties.Create.Null.Values.For.All.Fields";

/**
 * The key carries a "Create" segment that the field name lacks; it lines up with
 * NULL_CHARACTER_VALUE, whose value is a hexadecimal character code.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_NULL_CHARACTER_VALUE =
    "GenMsgDefinition.WizardPage.ImporterProperties.Create.Null.Character.Value";

/**
 * Lines up with ENABLE_PADDING_CHARACTER_SETTINGS, a "true" or "false" option.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_SET_PADDING_CHARACTER =
    "GenMsgDefinition.WizardPage.ImporterProperties.Set.Padding.Character";

/**
 * The key ends in singular "String" though the field says STRINGS; it lines up with
 * STRING_PADDING_CHARACTER.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_PAD_CHAR_FOR_STRINGS =
    "GenMsgDefinition.WizardPage.ImporterProperties.Pad.Char.For.String";
/**
 * Label for the packed-decimal padding character, the second pad-character label after the string
 * one.
 */
public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_PAD_CHAR_FOR_PACKED_DECIMAL =
    "GenMsgDefinition.WizardPage.ImporterProperties.Pad.Char.For.Packed.Decimal";
}
