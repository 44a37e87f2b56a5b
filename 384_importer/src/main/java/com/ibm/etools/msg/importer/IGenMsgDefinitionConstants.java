/*
 * Supplies the fixed names the message-definition importer shares: file extensions for recognising
 * source files by kind, string keys for wizard pages, preferences and import reports, and a few
 * integer error and warning codes. Only constant fields are declared, with no methods, so there is
 * no state to share and no call order to keep. A class reaches the names either by qualifying them
 * with the interface or by implementing it and using them unqualified. Because each field has a
 * compile-time constant initialiser, the Java compiler copies its value into every class that uses
 * it, so an edited value takes effect there only after those classes are recompiled.
 */
package com.ibm.etools.msg.importer;

/**
 * Interface fields are implicitly public, static and final, so the modifiers written on each field
 * add nothing; a class that implements this interface gains every name below without any methods
 * to provide.
 */
public interface IGenMsgDefinitionConstants
{
	/**
	 * Holds a notice string as a compile-time constant; no other field here refers to it, and
	 * nothing in this interface reads or checks its text.
	 */
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";  //$NON-NLS-1$

	/**
	 * The trailing $NON-NLS-1$ marker is a comment read by the Eclipse string externalisation
	 * check, telling it the first literal on the line is deliberately not translated; it has no
	 * effect at run time. The plug-in id equals the package name, but only as a separate literal,
	 * so renaming the package leaves this value unchanged.
	 */
	public static final String PLUGIN_ID							= "com.ibm.etools.msg.importer";  //$NON-NLS-1$

	/**
	 * Extensions are stored lower case and without a leading dot, so a String.equals comparison
	 * needs the part of a file name after its last dot, not including the dot; for schema.xsd that
	 * part, xsd, equals XSD_EXTENSION, while .xsd would not.
	 */
	public static final String DTD_EXTENSION						= "dtd";  //$NON-NLS-1$
	public static final String XSD_EXTENSION						= "xsd";  //$NON-NLS-1$
	/**
	 * The C source group has three extensions, h, c and ccs; each is a separate constant, so code
	 * that accepts C input has to test all three to cover the group.
	 */
	public static final String C_FILE_EXTENSION						= "h";    //$NON-NLS-1$
	public static final String C_FILE_EXTENSION_1					= "c";    //$NON-NLS-1$
	public static final String C_FILE_EXTENSION_2					= "ccs";  //$NON-NLS-1$
	/**
	 * The COBOL group has four extensions, ccp, cbl, cob and cpy; as with the C group, recognising
	 * COBOL input needs a check against each one, for example copybook.cpy matches only
	 * COBOL_FILE_EXTENSION_3.
	 */
	public static final String COBOL_FILE_EXTENSION					= "ccp";  //$NON-NLS-1$
	public static final String COBOL_FILE_EXTENSION_1				= "cbl";  //$NON-NLS-1$
	public static final String COBOL_FILE_EXTENSION_2				= "cob";  //$NON-NLS-1$
	public static final String COBOL_FILE_EXTENSION_3				= "cpy";  //$NON-NLS-1$

	/**
	 * From here on, the string values are dotted keys grouped by prefix rather than sentences; the
	 * value, not the constant name, is what any user of the constant passes on, so a constant can
	 * be renamed freely but editing its string changes the key.
	 */
	public static final String _UI_ERROR_LOADING_SCHEMA_FILE		= "GenMsgDefinition.Error.Loading.Schema.File";  //$NON-NLS-1$
	public static final String _UI_INTERNAL_ERROR					= "GenMsgDefinition.Internal.Error";  //$NON-NLS-1$
	public static final String _UI_ERROR_LOADING_DTD_FILE			= "GenMsgDefinition.Error.Loading.DTD.File";  //$NON-NLS-1$
	public static final String _UI_GENERATE_MSG_DEF_PROGRESS		= "GenMsgDefinition.MsgDefinition.Progress";  //$NON-NLS-1$
	/**
	 * Each progress step key extends the base progress key by one more dotted segment, such as
	 * .GenXSDFromDTD; the shared prefix is naming only, and each key is a distinct string.
	 */
	public static final String _UI_GENERATE_MSG_DEF_PROGRESS_XSD_FROM_DTD
																	= "GenMsgDefinition.MsgDefinition.Progress.GenXSDFromDTD";  //$NON-NLS-1$
	public static final String _UI_GENERATE_MSG_DEF_PROGRESS_VALIDATE_SCHEMA
																	= "GenMsgDefinition.MsgDefinition.Progress.Validate.Schema";  //$NON-NLS-1$
	public static final String _UI_GENERATE_MSG_DEF_PROGRESS_GET_GLOBAL_ELEMENT_LIST
																	= "GenMsgDefinition.MsgDefinition.Progress.Get.Global.Element.List";  //$NON-NLS-1$

	/**
	 * The new-wizard keys share the GenMsgDefinition.NewWizard prefix, unlike the page keys below,
	 * which sit under GenMsgDefinition.WizardPage.
	 */
	public static final String _UI_CREATE_MSG_DEF_TITLE				= "GenMsgDefinition.NewWizard.title";  //$NON-NLS-1$
	public static final String _UI_CREATE_MSG_DEF_DESC				= "GenMsgDefinition.NewWizard.desc";  //$NON-NLS-1$
	public static final String _UI_CREATE_MSG_DEF_INCLUDE_PATH		= "GenMsgDefinition.NewWizard.IncludePath";  //$NON-NLS-1$

	/**
	 * The decision page keys use .title and .desc suffixes, matching their constant names, unlike
	 * the later source pages.
	 */
	public static final String _UI_WIZARD_PAGE_DECISION_TITLE		= "GenMsgDefinition.WizardPage.Decision.title";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_DECISION_DESC		= "GenMsgDefinition.WizardPage.Decision.desc";  //$NON-NLS-1$

	/**
	 * Five button label keys follow, one for a new empty definition and one each for the XSD, DTD,
	 * C and COBOL sources whose file extensions are declared above.
	 */
	public static final String _UI_WIZARD_PAGE_NEW_MESSAGE_DEFINITION_LABEL
																	= "GenMsgDefinition.WizardPage.Decision.NewMessageDefinitionFile.button";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_GEN_FROM_XSD_LABEL	= "GenMsgDefinition.WizardPage.Decision.GenFromXSD.button";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_GEN_FROM_DTD_LABEL	= "GenMsgDefinition.WizardPage.Decision.GenFromDTD.button";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_GEN_FROM_C_LABEL		= "GenMsgDefinition.WizardPage.Decision.GenFromC.button";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_GEN_FROM_COBOL_LABEL	= "GenMsgDefinition.WizardPage.Decision.GenFromCobol.button";  //$NON-NLS-1$

	/**
	 * The constant named TITLE maps to a key ending in .name, not .title; the DTD, C and COBOL
	 * pages below follow the same pattern, so a search of the key text for title will not find
	 * them.
	 */
	public static final String _UI_WIZARD_PAGE_XSD_TITLE			= "GenMsgDefinition.WizardPage.XMLSchema.name";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_XSD_DESC				= "GenMsgDefinition.WizardPage.XMLSchema.desc";  //$NON-NLS-1$
  /**
   * The duplicate-error key is a prefix of the unsupported-features key two constants below; they
   * remain separate strings, and only the longer one names its failure kind.
   */
  public static final String _UI_WIZARD_PAGE_XSD_DUP_ERROR        = "GenMsgDefinition.WizardPage.XMLSchema.ErrorMessage";
  public static final String _UI_WIZARD_PAGE_XSD_ERROR_PAGE       = "GenMsgDefinition.WizardPage.XMLSchema.ErrorPage";
  public static final String _UI_WIZARD_PAGE_XSD_ERROR_MESSAGE_IMPORT_ERROR
                                                                  = "GenMsgDefinition.WizardPage.XMLSchema.ErrorMessage.UnSupportedFeatures"; //$NON-NLS-1$
	/**
	 * The message set keys share the .MSet. segment in mixed case, while the capability keys a few
	 * constants below use .Mset.; since keys are plain strings, that case difference makes them
	 * different keys.
	 */
	public static final String _UI_WIZARD_PAGE_MSET_SELECTION_DESC	= "GenMsgDefinition.WizardPage.MSet.Selection.Desc";  //$NON-NLS-1$
	public static final String _UI_WIZARD_IMPORTER_MSET_LABEL		= "GenMsgDefinition.WizardPage.MSet.Label";    //$NON-NLS-1$
	public static final String _UI_WIZARD_IMPORTER_MSD_FILE_NAME_LABEL
																	= "GenMsgDefinition.WizardPage.MsdFileName.Label";  //$NON-NLS-1$
	public static final String _UI_WIZARD_IMPORTER_OVERWRITE_EXISTING_MSD_FILE_LABEL
																	= "GenMsgDefinition.WizardPage.Overwrite.Existing.MsdFile.Label";  //$NON-NLS-1$
	public static final String _UI_WIZARD_IMPORTER_SELECT_MSET_FROM_LIST
																	= "GenMsgDefinition.WizardPage.Select.Mset.From.List";  //$NON-NLS-1$
	public static final String _UI_WIZARD_IMPORTER_MSD_FILE_ALREADY_EXIST_MSG
																	= "GenMsgDefinition.WizardPage.MsdFile.AlreadyExist.Msg";  //$NON-NLS-1$
	/**
	 * Four capability keys follow, for a message set lacking XML wire formats, lacking namespace
	 * support, lacking both, or lacking CWF wire formats; the combined case has its own key rather
	 * than being built from the two single ones.
	 */
	public static final String _UI_WIZARD_IMPORTER_MSET_HAS_NO_XMLWIRE_FORMATS
																	= "GenMsgDefinition.WizardPage.Mset.HasNo.XMLWire.Formats";  //$NON-NLS-1$
	public static final String _UI_WIZARD_IMPORTER_MSET_HAS_NO_NAMESPACE_SUPPORT
																  = "GenMsgDefinition.WizardPage.Mset.HasNo.Namespace.Support";  //$NON-NLS-1$
	public static final String _UI_WIZARD_IMPORTER_MSET_HAS_NO_XMLWIRE_FORMATS_AND_NAMESPACE_SUPPORT
																  = "GenMsgDefinition.WizardPage.Mset.HasNo.XMLWire.Formats.And.Namespace.Support";  //$NON-NLS-1$
	public static final String _UI_WIZARD_IMPORTER_MSET_HAS_NO_CWFWIRE_FORMATS
																  = "GenMsgDefinition.WizardPage.Mset.HasNo.CWFWire.Formats";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_MESSAGE_SELECTION_DESC
																	= "GenMsgDefinition.WizardPage.Message.Selection.Desc";  //$NON-NLS-1$

  /**
   * Although the constant name starts with _UI_WIZARD_PAGE, its key sits under the .Mset. segment,
   * as does the preserve-case key after it.
   */
  public static final String _UI_WIZARD_PAGE_FILE_WITH_DIFFERENT_CASE_EXIST
                                                  = "GenMsgDefinition.WizardPage.Mset.File.Exist.In.Different.Case";

	public static final String _UI_WIZARD_PAGE_PRESERVE_CASE_IN_VARIABLE_NAMES
																	= "GenMsgDefinition.WizardPage.Mset.Preserve.Case";  //$NON-NLS-1$

	/**
	 * These keys sit under .WizardPage.Message., grouping the global element label with the two
	 * select-all choices for elements and types.
	 */
	public static final String _UI_WIZARD_PAGE_MESSAGE_SELECTION_GLOBAL_ELEMENT_LABEL
																	= "GenMsgDefinition.WizardPage.Message.Selection.Global.Element.Label";  //$NON-NLS-1$

	public static final String _UI_WIZARD_IMPORTER_SELECT_ALL_ELEMENTS
																	= "GenMsgDefinition.WizardPage.Message.Select.All.Global.Elements";  //$NON-NLS-1$
	public static final String _UI_WIZARD_IMPORTER_SELECT_ALL_TYPES
																	= "GenMsgDefinition.WizardPage.Message.Select.All.Types";  //$NON-NLS-1$

	/**
	 * The source-structures and imported-structures labels form a pair under .Message.Selection.,
	 * as does the create-all choice that follows.
	 */
	public static final String _UI_WIZARD_PAGE_MESSAGE_SELECTION_SOURCE_STRUCTURES_LABEL
																	= "GenMsgDefinition.WizardPage.Message.Selection.Source.Structures.Label";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_MESSAGE_SELECTION_IMPORTRD_STRUCTURES_LABEL
																	= "GenMsgDefinition.WizardPage.Message.Selection.Imported.Structures.Label";  //$NON-NLS-1$

	public static final String _UI_WIZARD_IMPORTER_CREATE_MESSAGES_FOR_ALL_IMPORTED_STRUCTURES
																	= "GenMsgDefinition.WizardPage.Message.Selection.Create.Message.For.All.Imported.Structures";  //$NON-NLS-1$
	/**
	 * The key for the type prefix label ends in .Prefix.For.Types.And.Groups.Label, covering
	 * groups as well as the types the constant name mentions.
	 */
	public static final String _UI_WIZARD_PAGE_MESSAGE_SELECTION_PREFIX_FOR_TYPES_LABEL
																	= "GenMsgDefinition.WizardPage.Message.Selection.Prefix.For.Types.And.Groups.Label";  //$NON-NLS-1$

	/**
	 * The DTD page has three keys, one fewer than the XSD page above: no error page key exists for
	 * it here.
	 */
	public static final String _UI_WIZARD_PAGE_DTD_TITLE			= "GenMsgDefinition.WizardPage.DTD.name";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_DTD_DESC				= "GenMsgDefinition.WizardPage.DTD.desc";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_DTD_ERROR_MESSAGE_IMPORT_ERROR
																	= "GenMsgDefinition.WizardPage.DTD.ErrorMessage.ImportError";  //$NON-NLS-1$

	/**
	 * The C page declares six keys: title, description, error page, import error, importer
	 * properties title and importer properties description; the COBOL page further down declares
	 * the same six suffixes with Cobol in place of C.
	 */
	public static final String _UI_WIZARD_PAGE_C_TITLE				= "GenMsgDefinition.WizardPage.C.name";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_C_DESC				= "GenMsgDefinition.WizardPage.C.desc";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_C_ERROR_PAGE			= "GenMsgDefinition.WizardPage.C.ErrorPage";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_C_ERROR_MESSAGE_IMPORT_ERROR
																	= "GenMsgDefinition.WizardPage.C.ErrorMessage.ImportError";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_C_IMPORTER_PROPERTIES_TITLE
																	= "GenMsgDefinition.WizardPage.C.Importer.Properties.name";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_C_IMPORTER_PROPERTIES_DESC
																	= "GenMsgDefinition.WizardPage.C.Importer.Properties.desc";    //$NON-NLS-1$
	/**
	 * The language message selection keys use a .Lang. segment rather than either language name,
	 * so one pair of keys serves both the C and the COBOL paths.
	 */
	public static final String _UI_WIZARD_PAGE_LANG_MESSAGE_SELECTION_TITLE
																	= "GenMsgDefinition.WizardPage.Lang.Message.Selection.Title";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_LANG_MESSAGE_SELECTION_DESC
																	= "GenMsgDefinition.WizardPage.Lang.Message.Selection.Desc";  //$NON-NLS-1$
	/**
	 * This progress key sits under GenMsgDefinition.Wizard., not under
	 * GenMsgDefinition.MsgDefinition.Progress, so it is outside the progress family declared near
	 * the top.
	 */
	public static final String _UI_READ_SOURCE_FILE_PROGRESS
																	= "GenMsgDefinition.Wizard.Read.Source.File.Progress";  //$NON-NLS-1$
	/**
	 * The COBOL page keys mirror the six C page keys above, with .Cobol. in place of .C. in each
	 * value.
	 */
	public static final String _UI_WIZARD_PAGE_COBOL_TITLE			= "GenMsgDefinition.WizardPage.Cobol.name";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_COBOL_DESC			= "GenMsgDefinition.WizardPage.Cobol.desc";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_COBOL_ERROR_PAGE		= "GenMsgDefinition.WizardPage.Cobol.ErrorPage";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_COBOL_ERROR_MESSAGE_IMPORT_ERROR
																	= "GenMsgDefinition.WizardPage.Cobol.ErrorMessage.ImportError";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_COBOL_IMPORTER_PROPERTIES_TITLE
																	= "GenMsgDefinition.WizardPage.Cobol.Importer.Properties.name";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_COBOL_IMPORTER_PROPERTIES_DESC
																	= "GenMsgDefinition.WizardPage.Cobol.Importer.Properties.desc";    //$NON-NLS-1$

    /**
     * The workbench files label sits under .WizardPage. with no language or source segment, so it
     * is not tied to any one source kind.
     */
    public static final String _UI_NEW_MSGDEF_WORKBENCH_FILES_LABEL = "GenMsgDefinition.WizardPage.WorkbenchFiles.Label"; //$NON-NLS-1$

    /**
     * This error key is the only one under .Cobol.Importer.Properties.; the shared importer
     * property keys below use the separate .ImporterProperties. segment.
     */
    public static final String _UI_WIZARD_PAGE_COBOL_IMPORTER_PROPERTIES_ERROR_MSG_INVALID_NULL_CHAR = "GenMsgDefinition.WizardPage.Cobol.Importer.Properties.Error.Msg.Invalid.Null.char";

// ----
// Provided a listing of Importer Properties
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_SOURCE_PLATFORM
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Source.Platform";  //$NON-NLS-1$

	/**
	 * Each importer property key below shares the GenMsgDefinition.WizardPage.ImporterProperties.
	 * prefix whatever language it applies to; the order of declaration has no effect on how the
	 * constants behave.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_LABEL
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Compiler.Label";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILEINFO_LABEL
																	= "GenMsgDefinition.WizardPage.ImporterProperties.CompileInfo.Label";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_INCLUDEINFO_LABEL
																	= "GenMsgDefinition.WizardPage.ImporterProperties.IncludeInfo.Label";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_INCLUDEPATH_LABEL
																	= "GenMsgDefinition.WizardPage.ImporterProperties.IncludePath.Label";//$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_ADD
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Add";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_REMOVE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Remove";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_STORAGE_TITLE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Storage.Title";  //$NON-NLS-1$
	/**
	 * The address size label is followed by three choice keys, for 32, 64 and 128 bits, each a
	 * separate constant.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_ADDRESSSIZE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.AddressSize";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_32BIT
																	= "GenMsgDefinition.WizardPage.ImporterProperties.32Bit";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_64BIT
																	= "GenMsgDefinition.WizardPage.ImporterProperties.64Bit";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_128BIT
																	= "GenMsgDefinition.WizardPage.ImporterProperties.128Bit";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_SLD
																	= "GenMsgDefinition.WizardPage.ImporterProperties.SLD";  //$NON-NLS-1$
	/**
	 * Byte order, alignment rule, pack level, enum size and compact labels come first; the endian
	 * and alignment choice keys follow them as separate constants rather than being nested under
	 * their labels.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_BYTEORDER
																	= "GenMsgDefinition.WizardPage.ImporterProperties.ByteOrder";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_ALIGNMENTRULE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.AlignmentRule";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_PACKLEVEL
																	= "GenMsgDefinition.WizardPage.ImporterProperties.PackLevel";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_ENUMSIZE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.EnumSize";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPACT
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Compact";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_LITTLEENDIAN
																	= "GenMsgDefinition.WizardPage.ImporterProperties.LittleEndian";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_BIGENDIAN
																	= "GenMsgDefinition.WizardPage.ImporterProperties.BigEndian";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_NATURAL
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Natural";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_POWER
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Power";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_PACKED
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Packed";    //$NON-NLS-1$
	/**
	 * Code page and floating point format label keys; their choice keys are declared further down,
	 * grouped by the Codepage and IEEE segments in the key values.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_CODEPAGE_LABEL
																	= "GenMsgDefinition.WizardPage.ImporterProperties.CodePage.Label";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_FLOATING_POINT_FORMAT_LABEL
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Floating.Point.Format.Label";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILE_OPTIONS
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Compile.Options";    //$NON-NLS-1$
	/**
	 * Six compiler choice keys follow, starting with an unspecified value; in two of them the
	 * key's last-but-one segment carries a prefix that the constant name does not.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_UNSPECIFIED_VALUE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Compiler.Unspecified.Value";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_MSVC_VALUE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Compiler.Msvc.Value";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_ICC_VALUE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Compiler.icc.Value";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_GCC_VALUE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Compiler.AIXgcc.Value";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_XLC_VALUE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Compiler.AIXxlc.Value";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_COMPILER_OS390_VALUE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Compiler.OS390.Value";    //$NON-NLS-1$
	/**
	 * Three code page choice keys, whose values use .Codepage. in lower case after the first
	 * letter, while the label key above uses .CodePage.; as plain strings these differ.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_CODEPAGE_ISO_VALUE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Codepage.ISO.Value";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_CODEPAGE_CP037_VALUE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Codepage.CP037.Value";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_CODEPAGE_CP1252_VALUE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Codepage.CP1252.Value";    //$NON-NLS-1$
	/**
	 * Five floating point choice keys follow: three extended variants, one non-extended and one
	 * hex format, each under .ImporterProperties.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_IEEE_EXTENDED_INTEL_VALUE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.IEEE.Extended.Intel.Value";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_IEEE_EXTENDED_AIX_VALUE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.IEEE.Extended.AIX.Value";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_IEEE_EXTENDED_OS390_VALUE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.IEEE.Extended.OS390.Value";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_IEEE_NON_EXTENDED_VALUE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.IEEE.Non.Extended.Value";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_IBM_390_HEX_VALUE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.IBM.390.Hex.Value";    //$NON-NLS-1$
	/**
	 * Three platform choice keys, each ending in .Value and sharing the .Platform.Selection.
	 * segment that the platform label key above does not use.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_PLATFORM_WIN32_VALUE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Platform.Selection.Win32.Value";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_PLATFORM_AIX_VALUE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Platform.Selection.AIX.Value";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_PLATFORM_ZOS_VALUE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Platform.Selection.zOS.Value";    //$NON-NLS-1$

	/**
	 * The external decimal sign label is followed by three choices: ASCII, EBCDIC and a custom
	 * EBCDIC form.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_EXTERNAL_DECIMAL_SIGN
																	= "GenMsgDefinition.WizardPage.ImporterProperties.External.Decimal.Sign";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_ASCII
																	= "GenMsgDefinition.WizardPage.ImporterProperties.ASCII";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_EBCDIC
																	= "GenMsgDefinition.WizardPage.ImporterProperties.EBCDIC";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_EBCDIC_CUSTOM
																	= "GenMsgDefinition.WizardPage.ImporterProperties.EBCDIC.Custom";    //$NON-NLS-1$

	/**
	 * Quote, truncation and national symbol settings follow the same shape: a label key, then one
	 * key for each choice, such as double and single after quote.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_QUOTE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Quote";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_DOUBLE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Double";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_SINGLE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Single";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_TRUNC
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Trunc";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_STD
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Std";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_OPT
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Opt";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_BIN
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Bin";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_NSYMBOL
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Nsymbol";    //$NON-NLS-1$

	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_DBCS
																	= "GenMsgDefinition.WizardPage.ImporterProperties.DBCS";    //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_NATIONAL
																	= "GenMsgDefinition.WizardPage.ImporterProperties.National";  //$NON-NLS-1$
	/**
	 * Three option keys whose values read Render.Default.Values.From.Init.Values,
	 * Create.Facets.From.Level.88 and Create.Null.Values.For.All.Fields.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_RENDER_DEFAULTS_FROM_INIT_VALUES
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Render.Default.Values.From.Init.Values";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_CREATE_FACETS_FROM_LEVEL_88
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Create.Facets.From.Level.88";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_CREATE_NULL_VALUES_FOR_ALL_FIELDS
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Create.Null.Values.For.All.Fields";  //$NON-NLS-1$
	/**
	 * The key for the null character value includes a .Create. segment that the constant name does
	 * not.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_NULL_CHARACTER_VALUE
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Create.Null.Character.Value";  //$NON-NLS-1$
	/**
	 * The key text reads .Se.Padding.Character, while the constant name says SET; code that uses
	 * the constant is unaffected, but a search of key text for Set will not find it.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_SET_PADDING_CHARACTER
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Se.Padding.Character";    //$NON-NLS-1$
	/**
	 * The two pad character keys end in .For.String and .For.Packed.Decimal; the first is
	 * singular, though its constant name ends in STRINGS.
	 */
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_PAD_CHAR_FOR_STRINGS
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Pad.Char.For.String";      //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_IMPORTER_PROPERTY_PAD_CHAR_FOR_PACKED_DECIMAL
																	= "GenMsgDefinition.WizardPage.ImporterProperties.Pad.Char.For.Packed.Decimal";	  //$NON-NLS-1$
// End of Importer Properties
// ----

	public static final String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE
																	= "GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage";  //$NON-NLS-1$
	/**
	 * The XSD 2.1 options page has four action labels, new, add, remove and modify, followed by
	 * the namespace prefix and namespace URI labels.
	 */
	public static final String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_NEW_LABEL   = "GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.New.label";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_ADD_LABEL   = "GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.Add.label";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_REMOVE_LABEL= "GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.Remove.label";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_MODIFY_LABEL= "GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.Modify.label";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_NSPREFIX_LABEL = "GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.NamespacePrefix.label";  //$NON-NLS-1$
	public static final String _UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE_NSURI_LABEL= "GenMsgDefinition.WizardPage.XMLSchema.21.OptionsPage.NamespaceURI.label";  //$NON-NLS-1$


// ---- Preferences
	public static final String UI_XMLSCHEMA21IMPORT_TITLE = "MSGModel.Preferences.XSD21Import.Title"; //$NON-NLS-1$
	/**
	 * The preference keys use the MSGModel.Preferences. prefix, not GenMsgDefinition., so they
	 * belong to a different key family from the wizard pages.
	 */
	public static final String UI_XMLSCHEMA21IMPORT_DESC  = "MSGModel.Preferences.XSD21Import.Desc"; //$NON-NLS-1$
	/**
	 * Two choice labels, reject and modify, are declared once and shared by all eight setting
	 * labels that follow.
	 */
	public static final String UI_COMBO_OPTION_REJECT = "MSGModel.Preferences.Reject.Label"; //$NON-NLS-1$
	public static final String UI_COMBO_OPTION_MODIFY = "MSGModel.Preferences.Modify.Label"; //$NON-NLS-1$
	/**
	 * Eight setting labels follow, for import, redefine, list, union, abstract complex types,
	 * abstract elements, substitution groups and recursion; by name, each pairs with one of the
	 * rejection keys below.
	 */
	public static final String UI_IMPORT_SETTING    = "MSGModel.Preferences.Import.Label"; //$NON-NLS-1$
	public static final String UI_REDEFINE_SETTING  = "MSGModel.Preferences.Redefine.Label"; //$NON-NLS-1$
	public static final String UI_LIST_SETTING      = "MSGModel.Preferences.List.Label"; //$NON-NLS-1$
	public static final String UI_UNION_SETTING     = "MSGModel.Preferences.Union.Label"; //$NON-NLS-1$
	public static final String UI_ABSTRACT_CT_SETTING = "MSGModel.Preferences.AbstractComplexTypes.Label"; //$NON-NLS-1$
	public static final String UI_ABSTRACT_ELEMENT_SETTING = "MSGModel.Preferences.AbstractElement.Label"; //$NON-NLS-1$
	public static final String UI_SUBSTITUTION_GROUP_SETTING = "MSGModel.Preferences.SubstitutionGroup.Label"; //$NON-NLS-1$
	public static final String UI_RECURSION_SETTING  = "MSGModel.Preferences.Recursion.Label"; //$NON-NLS-1$


	/**
	 * Each rejection key repeats its constant name after the XSDSchema.21.Import.Message. prefix,
	 * so the name alone gives the full key.
	 */
	public static final String IMPORT_REJECTED = "XSDSchema.21.Import.Message.IMPORT_REJECTED"; //$NON-NLS-1$
	public static final String REDEFINE_REJECTED = "XSDSchema.21.Import.Message.REDEFINE_REJECTED"; //$NON-NLS-1$
	public static final String LIST_REJECTED = "XSDSchema.21.Import.Message.LIST_REJECTED"; //$NON-NLS-1$
	public static final String UNION_REJECTED = "XSDSchema.21.Import.Message.UNION_REJECTED"; //$NON-NLS-1$
	public static final String ABSTRACT_COMPLEX_TYPE_REJECTED = "XSDSchema.21.Import.Message.ABSTRACT_COMPLEX_TYPE_REJECTED"; //$NON-NLS-1$
	public static final String ABSTRACT_ELEMENT_REJECTED = "XSDSchema.21.Import.Message.ABSTRACT_ELEMENT_REJECTED"; //$NON-NLS-1$
	public static final String SUBSTITUTION_GROUP_REJECTED = "XSDSchema.21.Import.Message.SUBSTITUTION_GROUP_REJECTED"; //$NON-NLS-1$
	public static final String RECURSION_REJECTED = "XSDSchema.21.Import.Message.RECURSION_REJECTED"; //$NON-NLS-1$
	/**
	 * This key has no matching setting label among the eight above; it is the only
	 * XSDSchema.21.Import.Message. key not ending in _REJECTED.
	 */
	public static final String TARGET_NS_HAS_NO_PREFIX = "XSDSchema.21.Import.Message.TARGET_NS_HAS_NO_PREFIX"; //$NON-NLS-1$

	// ---- Import report messages Begin
  
  public static final String  XMLSCHEMA_IMPORT_REPORT_GENERATED_MESSAGE                    = "XMLSCHEMA_IMPORT_REPORT_GENERATED_MESSAGE"; //$NON-NLS-1$
  /**
   * Each import report key is a string equal to its own constant name, such as
   * XMLSCHEMA_IMPORT_REPORT_SET_ELEMENT_XML_NAME, so a text search finds the constant and the key
   * with one query.
   */
  public static final String  XMLSCHEMA_IMPORT_REPORT_SET_ELEMENT_XML_NAME                 = "XMLSCHEMA_IMPORT_REPORT_SET_ELEMENT_XML_NAME"; //$NON-NLS-1$
  public static final String  XMLSCHEMA_IMPORT_REPORT_SET_ATTRIBUTE_XML_NAME               = "XMLSCHEMA_IMPORT_REPORT_SET_ATTRIBUTE_XML_NAME"; //$NON-NLS-1$
  public static final String  XMLSCHEMA_IMPORT_REPORT_SET_MESSAGE_XML_NAME                 = "XMLSCHEMA_IMPORT_REPORT_SET_MESSAGE_XML_NAME"; //$NON-NLS-1$
  public static final String  XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUP                     = "XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUP"; //$NON-NLS-1$
  public static final String  XMLSCHEMA_IMPORT_REPORT_CREATE_ATTR                          = "XMLSCHEMA_IMPORT_REPORT_CREATE_ATTR"; //$NON-NLS-1$
  public static final String  XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUPREF                  = "XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUPREF"; //$NON-NLS-1$
  /**
   * By name, several of these report keys line up with the preference settings above: abstract
   * complex types and elements are changed, and substitution groups, imports, redefines and
   * recursion are removed.
   */
  public static final String  XMLSCHEMA_IMPORT_REPORT_ABSTRACT_COMPLEXTYPE_CHANGED         = "XMLSCHEMA_IMPORT_REPORT_ABSTRACT_COMPLEXTYPE_CHANGED"; //$NON-NLS-1$
  public static final String  XMLSCHEMA_IMPORT_REPORT_ABSTRACT_ELEMENT_CHANGED             = "XMLSCHEMA_IMPORT_REPORT_ABSTRACT_ELEMENT_CHANGED"; //$NON-NLS-1$
  public static final String  XMLSCHEMA_IMPORT_REPORT_SUBSTITUTION_GROUP_REMOVED           = "XMLSCHEMA_IMPORT_REPORT_SUBSTITUTION_GROUP_REMOVED"; //$NON-NLS-1$
  public static final String  XMLSCHEMA_IMPORT_REPORT_SIMPLE_TYPE_MODIFIED                 = "XMLSCHEMA_IMPORT_REPORT_SIMPLE_TYPE_MODIFIED"; //$NON-NLS-1$
  public static final String  XMLSCHEMA_IMPORT_REPORT_IMPORT_REMOVED                       = "XMLSCHEMA_IMPORT_REPORT_IMPORT_REMOVED"; //$NON-NLS-1$
  public static final String  XMLSCHEMA_IMPORT_REPORT_INCLUDE_ADDED                        = "XMLSCHEMA_IMPORT_REPORT_INCLUDE_ADDED"; //$NON-NLS-1$
  public static final String  XMLSCHEMA_IMPORT_REPORT_REDEFINE_REMOVED                     = "XMLSCHEMA_IMPORT_REPORT_REDEFINE_REMOVED"; //$NON-NLS-1$
  public static final String  XMLSCHEMA_IMPORT_REPORT_RECURSION_REMOVED                    = "XMLSCHEMA_IMPORT_REPORT_RECURSION_REMOVED"; //$NON-NLS-1$
  public static final String  XMLSCHEMA_IMPORT_REPORT_CONTENT_SET_TO_OPEN                  = "XMLSCHEMA_IMPORT_REPORT_CONTENT_SET_TO_OPEN"; //$NON-NLS-1$
  public static final String  XMLSCHEMA_IMPORT_REPORT_MODIFIED_INCLUDE                     = "XMLSCHEMA_IMPORT_REPORT_MODIFIED_INCLUDE"; //$NON-NLS-1$
  public static final String  XMLSCHEMA_IMPORT_REPORT_MODIFIED_IMPORT                      = "XMLSCHEMA_IMPORT_REPORT_MODIFIED_IMPORT"; //$NON-NLS-1$

  /**
   * Five summary keys follow, for error, warning and object counts, elapsed time and file count;
   * like the report keys above, each value equals its constant name.
   */
  public static final String  IMPORT_REPORT_SUMMARY_ERROR_COUNT                            = "IMPORT_REPORT_SUMMARY_ERROR_COUNT"; //$NON-NLS-1$
  public static final String  IMPORT_REPORT_SUMMARY_WARNING_COUNT                          = "IMPORT_REPORT_SUMMARY_WARNING_COUNT"; //$NON-NLS-1$
  public static final String  IMPORT_REPORT_SUMMARY_OBJECT_COUNT                           = "IMPORT_REPORT_SUMMARY_OBJECT_COUNT"; //$NON-NLS-1$
  public static final String  IMPORT_REPORT_SUMMARY_ELAPSED_TIME                           = "IMPORT_REPORT_SUMMARY_ELAPSED_TIME"; //$NON-NLS-1$
  public static final String  IMPORT_REPORT_SUMMARY_FILE_COUNT                             = "IMPORT_REPORT_SUMMARY_FILE_COUNT"; //$NON-NLS-1$

  /**
   * A single key for the per-file import entry, with no XMLSCHEMA prefix, unlike the schema report
   * keys above.
   */
  public static final String  IMPORT_REPORT_IMPORT_FILE                                    = "IMPORT_REPORT_IMPORT_FILE"; //$NON-NLS-1$

  // ---- Import report messages End

	public static final int _ERROR_INCORRECT_PARAM			= 0x0072;
	/**
	 * The two error codes are written in hex, while the warning codes below are decimal; both
	 * forms are plain int constants and are compared only by value.
	 */
	public static final int _ERROR_CREATE_MSG_DEFN			= 0x0074;

	/**
	 * These warning codes are consecutive ints that share nothing with the string keys; by name,
	 * they report a missing CWF layer and a missing XML layer.
	 */
	public static final int REPORT_WARNING_CWF_LAYER_NOT_FOUND = 223;
	public static final int REPORT_WARNING_XML_LAYER_NOT_FOUND = 224;

	/**
	 * A separate warning code, not adjacent to the two above; by name it reports unsupported
	 * namespaces, matching the namespace-support key among the message set capability keys.
	 */
	public static final int REPORT_WARNING_NAMESPACE_NOT_SUPPORTED = 235;

}
