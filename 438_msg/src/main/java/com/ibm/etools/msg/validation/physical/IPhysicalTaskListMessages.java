/*
 * Holds the string keys that physical-representation validation passes as message IDs for
 * task-list diagnostics; MRAttributeRefValidator passes PV_TYPESCONFLICT_ERROR with two inserts to
 * DiagnosticFactory.createPhysicalRepDiagnostic. The keys fall into four groups: errors of the
 * form TASKnnn, message fragments that add a dotted suffix to a base number, warnings ending in W,
 * and a closing set of guidance keys. Each constant is implicitly static and final, so callers
 * compile the values in, and changing a value changes the key every caller emits.
 */
package com.ibm.etools.msg.validation.physical;

/**
 * Physical Representation Validator TaskList messages
 */
public interface IPhysicalTaskListMessages {

  /**
   * Holds a notice string, not a message key, even though it has the same type as every key around
   * it.
   */
  public final static String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$

  /**
   * Error keys rise from TASK512 in the plain TASKnnn form, but the sequence has gaps: TASK555,
   * TASK556 and TASK570 to TASK572 are not used here. A new key must be checked against the whole
   * interface rather than taken as the next number.
   */
  public static final String PV_CENTURYWINDOW_ERROR = "TASK512";

  public static final String PV_DAYSINFIRSTWEEK_ERROR = "TASK513";

  public static final String PV_IDATTRNAME_ERROR = "TASK514";

  public static final String PV_WIREFORMATNAME_ERROR = "TASK515";

  public static final String PV_DEFAULTCCSID_ERROR = "TASK516";

  public static final String PV_PACKEDDECIMALPOSITIVECODE_ERROR = "TASK517";

  public static final String PV_INVALIDLENGTHCOUNT_ERROR = "TASK518";

  public static final String PV_LENGTHCONFLICT_ERROR = "TASK519";

  public static final String PV_LENGTHUNSPECIFIED_ERROR = "TASK520";

  public static final String PV_LENGTHUNITS2_ERROR = "TASK521";

  public static final String PV_LENGTHUNITS1_ERROR = "TASK522";

  public static final String PV_TYPESCONFLICT_ERROR = "TASK523";

  public static final String PV_LENGTHCOUNTUNITS_ERROR = "TASK524";

  public static final String PV_LENGTHCOUNTRANGE_ERROR = "TASK525";

  public static final String PV_SIGNED1_ERROR = "TASK526";

  public static final String PV_SIGNED2_ERROR = "TASK527";

  public static final String PV_BYTEALIGNMENT_ERROR = "TASK528";

  public static final String PV_STRINGJUSTIFICATION_ERROR = "TASK529";

  public static final String PV_VDPRANGE_ERROR = "TASK530";

  public static final String PV_PADDINGCHARACTER_ERROR = "TASK531";

  public static final String PV_DUPLICATEXMLGLOBALELEMENTNAME_ERROR = "TASK532";

  public static final String PV_DUPLICATEXMLGLOBALATTRIBUTENAME_ERROR = "TASK533";

  public static final String PV_XMLELEMENTATTRIBUTENAMECONFLICT_ERROR = "TASK534";

  /**
   * The RULE2 to RULE6 parts are part of the identifiers and do not map onto key values; for
   * example, both TASK542 and TASK617 carry RULE6 in their names.
   */
  public static final String PV_DUPLICATEMESSAGERULE2_ERROR = "TASK535";

  public static final String PV_DUPLICATEMESSAGERULE3_ERROR = "TASK536";

  public static final String PV_LENGTHCOUNTNEGATIVE_ERROR = "TASK537";

  public static final String PV_DUPLICATEATTRIBUTERULE4_ERROR = "TASK538";

  public static final String PV_DUPLICATEELEMENTRULE4_ERROR = "TASK539";

  public static final String PV_ATTRIBUTEELEMENTRULE4_ERROR = "TASK540";

  public static final String PV_DUPLICATETUPLERULE5_ERROR = "TASK541";

  /**
   * The same base name also appears as PV_DUPLICATEPAIRRULE6_WARNING with TASK800W, so only the
   * _ERROR or _WARNING suffix and the trailing W in the value tell the two apart.
   */
  public static final String PV_DUPLICATEPAIRRULE6_ERROR = "TASK542";

  public static final String PV_INVALIDREPEATCOUNT_ERROR = "TASK543";

  public static final String PV_REPEATCONFLICT_ERROR = "TASK544";

  public static final String PV_LENGTHCOUNTDATETIMEFLS_ERROR = "TASK545";

  public static final String PV_PHYSICALFORMATNAMELENGTH_ERROR = "TASK546";

  public static final String PV_NULLPADFILL_ERROR = "TASK547";

  public static final String PV_NULLLOGICAL_INTEGER_ERROR = "TASK548";

  public static final String PV_NULLLOGICAL_FLOAT_ERROR = "TASK549";

  public static final String PV_NULLLOGICAL_DECIMAL_ERROR = "TASK550";

  /**
   * TASK551 is the base for PVF_HEXBOOLEAN_TRUE, PVF_HEXBOOLEAN_FALSE and PVF_HEXBOOLEAN_NULL,
   * which append .1 to .3 to it; changing this value without them breaks that pairing.
   */
  public static final String PV_HEXBOOLEAN_ERROR = "TASK551";

  public static final String PV_BOOLEANMISMATCH_ERROR = "TASK552";

  public static final String PV_ELEMENTATTRIBUTERENDER_ERROR = "TASK553";

  public static final String PV_XMLNAME_ERROR = "TASK554";

  /**
   * TASK557 likewise prefixes eight fragment keys, TASK557.1 to TASK557.8, running from
   * PVF_GROUPINDICATOR to PVF_RED.
   */
  public static final String PV_INVALIDMNEMONICMSET_ERROR = "TASK557";

  public static final String PV_TAGLENGTHMSET_ERROR = "TASK558";
  
  /**
   * This is a separate key, TASK559, with no fragments of its own in this interface.
   */
  public static final String PV_TDSHEXBOOLEAN_ERROR = "TASK559";
  
  public static final String PV_INVALIDMNEMONICCTYPE_ERROR = "TASK560";

  public static final String PV_TAGLENGTHCTYPE_ERROR = "TASK561";

  public static final String PV_DUPLICATETDSGLOBALELEMENTTAG_ERROR = "TASK562";

  public static final String PV_PRECISIONVALUE_ERROR = "TASK563";
  
  public static final String PV_PRECISIONVDP_ERROR = "TASK564";

  public static final String PV_DESCOMPOSITION_ERROR = "TASK565";

  public static final String PV_ELEMENTASATTRIBUTEINGROUP_ERROR = "TASK566";
  
  public static final String PV_DUPLICATETDSGLOBALATTRIBUTENAME_ERROR = "TASK567";
  
  public static final String PV_TDSELEMENTATTRIBUTETAGCONFLICT_ERROR = "TASK568";

  public static final String PV_REPEATELEMENTDELIMITER_ERROR = "TASK569";
  
  public static final String PV_INTERPRETELEMENTVALUE_ERROR= "TASK573";

  public static final String PV_LENGTHREFERENCE_ERROR= "TASK574";
  
  public static final String PV_MESSAGINGSTANDARD_ERROR = "TASK575";
  
  public static final String PV_ESCAPERESERVEDCHARCONFLICT_ERROR  = "TASK576"; 
  
  public static final String PV_TAGLENGTHSEPARATOR_ERROR = "TASK577";
  
  public static final String PV_DELIMITEREMPTY_ERROR = "TASK578";
  
  public static final String PV_TAGLENGTHSEPARATORCTYPE_ERROR = "TASK579";
  
  public static final String PV_TAGLENGTHSEPARATOREMPTY_ERROR = "TASK580";
  
  public static final String PV_TAGGEDFIXEDLENGTHOPEN_ERROR  = "TASK581"; 
  
  public static final String PV_TDSRECURSION_ERROR = "TASK582";
  
  public static final String PV_CWFRECURSION_ERROR = "TASK583";
  
  public static final String PV_COMPOSITIONDES_ERROR = "TASK584";

  /**
   * The UNBOUNDEDMAXOCCURS keys are numbered 1, 2 and 4 in their names but take TASK598, TASK586
   * and TASK588, so name order and value order differ.
   */
  public static final String PV_UNBOUNDEDMAXOCCURS2_ERROR = "TASK586";
  
  public static final String PV_UNBOUNDEDMAXOCCURS4_ERROR  = "TASK588"; 
  
  public static final String PV_NONFLOATPRECISION_ERROR = "TASK589";
  
  public static final String PV_BINARYLENGTH_ERROR = "TASK590";
  
  public static final String PV_PRECISIONDUP_ERROR  = "TASK591";
  
  public static final String PV_DESNULLPADFILL_ERROR  = "TASK592";
  
  public static final String PV_DESNULLPADFILL2_ERROR = "TASK593";
  
  public static final String PV_BOOLEANLENGTHBANNED_ERROR = "TASK594";
  
  public static final String PV_DATAPATTERN_ERROR = "TASK595";
  
  /**
   * PV_MISSINGTAG_ERROR, PV_TAGLENGTH_ERROR and PV_NOLENGTH_ERROR each have a warning twin with
   * the same base name: TASK708W, TASK721W and TASK705W. Code choosing between them must pick the
   * suffix explicitly.
   */
  public static final String PV_MISSINGTAG_ERROR = "TASK596";
  
  public static final String PV_TAGLENGTH_ERROR = "TASK597";
  
  public static final String PV_UNBOUNDEDMAXOCCURS1_ERROR = "TASK598";
  
  public static final String PV_NOLENGTH_ERROR = "TASK600";
  
  public static final String PV_JUSTIFICATION_ERROR = "TASK601";
  
  public static final String PV_TDSPADDINGCHARACTER_ERROR = "TASK602";
  
  public static final String PV_BROKENATTRIBUTELENGTHREF_ERROR = "TASK604";
  
  public static final String PV_BROKENLOCALGROUPLENGTHREF_ERROR = "TASK605";
  
  public static final String PV_BROKENELEMENTLENGTHREF_ERROR = "TASK606";
  
  public static final String PV_BROKENGROUPREFLENGTHREF_ERROR = "TASK607";
  
  public static final String PV_LEADINGSKIPCOUNT_ERROR = "TASK608";
  
  public static final String PV_TRAILINGSKIPCOUNT_ERROR = "TASK609";
  
  public static final String PV_DESCONFLICT_ERROR = "TASK611";
  
  /**
   * This key, PV_INVALID_HEAD_RENDER and PV_COMPOUNDWITHLENGTHREF drop the _ERROR suffix yet keep
   * the plain TASKnnn form of the errors, so the constant name alone does not show whether a key
   * is an error.
   */
  public static final String PV_DES_DP_WITH_SIMPLE_CONTENT = "TASK612";
  
  public static final String PV_INVALID_HEAD_RENDER = "TASK613";
  
  public static final String PV_DESBANSUNORDEREDSET_ERROR = "TASK614";
  
  public static final String PV_COMPOUNDWITHLENGTHREF = "TASK615";
  
  public static final String PV_VALUEATTRNAME_ERROR = "TASK616";
  
  public static final String PV_DUPLICATEREFRULE6_ERROR = "TASK617";  
  
  public static final String PV_ATTRUSED_ERROR = "TASK618";
  
  public static final String PV_BROKENREPEATREF_ERROR = "TASK619";
  
  public static final String PV_TDSRENDERMSGSTANDARD_ERROR = "TASK620";

  public static final String PV_TDSTLOGPADCHAR_ERROR = "TASK621";
  
  public static final String PV_TDSTLOGBOOLEAN_ERROR = "TASK622";

  public static final String PV_NULLLITERALFILL_ERROR = "TASK623";
  
  public static final String PV_TDSRENDER_ERROR = "TASK624";
  
  public static final String PV_CWFREPEATENDOFBITSTREAM_ERROR = "TASK625";
  
  public static final String PV_CWFGROUPREPEATENDOFBITSTREAM_ERROR = "TASK626";
  
  public static final String PV_TAGLENGTHZERO_ERROR = "TASK627";
  
  public static final String PV_XMLENCODINGNULLVALUE_ERROR = "TASK628";
  
  public static final String PV_XSITYPEOUTPUTPOLICY_ERROR  = "TASK629";
  
  public static final String PV_MESSAGEKEYANDALIASSET_ERROR = "TASK630";
  
  public static final String PV_INTERPRETELEMENTVALUEANDVALUEASSET_ERROR = "TASK631";
  
  public static final String PV_XMLDECLENCODING_ERROR = "TASK632";
  
  public static final String PV_XMLDECLVERSION_ERROR = "TASK633";
  
  public static final String PV_DATAPATTERNREGEXP_ERROR = "TASK634";
  
  /**
   * At TASK635, this is the highest plain error key; the fragment and warning keys follow.
   */
  public static final String PV_SIGNSAME_ERROR = "TASK635";

  /*
   * Message fragments
   */
  public final static String PVF_HEXBOOLEAN_TRUE = "TASK551.1"; //$NON-NLS-1$

  /**
   * The fragment keys carry the Eclipse //$NON-NLS-1$ marker, which tells string-externalization
   * checks to skip the literal, while the error and warning keys do not.
   */
  public final static String PVF_HEXBOOLEAN_FALSE = "TASK551.2"; //$NON-NLS-1$

  public final static String PVF_HEXBOOLEAN_NULL = "TASK551.3"; //$NON-NLS-1$

  public final static String PVF_GROUPINDICATOR = "TASK557.1"; //$NON-NLS-1$

  public final static String PVF_GROUPTERMINATOR = "TASK557.2"; //$NON-NLS-1$

  public final static String PVF_TAGDATASEPARATOR = "TASK557.3"; //$NON-NLS-1$

  public final static String PVF_DECIMALPOINT = "TASK557.4"; //$NON-NLS-1$

  public final static String PVF_RESERVEDCHARS = "TASK557.5"; //$NON-NLS-1$

  public final static String PVF_DELIMITER = "TASK557.6"; //$NON-NLS-1$

  public final static String PVF_ESCAPECHARACTER = "TASK557.7"; //$NON-NLS-1$

  public final static String PVF_RED = "TASK557.8"; //$NON-NLS-1$

  /**
   * The seven keys TASK500.1 to TASK500.7 hang off TASK500, which no error constant in this
   * interface defines, so their base is not shared with any error here.
   */
  public final static String PVF_ELEMENT = "TASK500.1"; //$NON-NLS-1$

  public final static String PVF_ATTRIBUTE = "TASK500.2"; //$NON-NLS-1$

  public final static String PVF_ANONELEMENT = "TASK500.3"; //$NON-NLS-1$

  public final static String PVF_COMPOUNDELEMENT = "TASK500.4"; //$NON-NLS-1$

  public final static String PVF_GROUP = "TASK500.5"; //$NON-NLS-1$

  public final static String PVF_LOCAL_GROUP = "TASK500.6"; //$NON-NLS-1$

  public final static String PVF_MESSAGE = "TASK500.7"; //$NON-NLS-1$

  /*
   * Warnings
   */
  public static final String PV_CWFSCHEMAWILDCARD_WARNING = "TASK700W";

  /**
   * Warning keys append W to the number and start at TASK700W; like the errors they skip values,
   * for example TASK701W, TASK703W and TASK710W.
   */
  public static final String PV_LENGTHCOUNTZERO_WARNING = "TASK702W";

  public static final String PV_FIXEDLENGTHAL3DEPRECATED1_WARNING = "TASK704W";

  public static final String PV_NOLENGTH_WARNING = "TASK705W";

  public static final String PV_BOOLEANLENGTH1_WARNING = "TASK706W";

  public static final String PV_BOOLEANLENGTH2_WARNING = "TASK707W";

  public static final String PV_MISSINGTAG_WARNING = "TASK708W";

  public static final String PV_EBCDICCUSTOM_WARNING = "TASK709W";
  
  public static final String PV_MESSAGEKEYENUMDEPRECATED_WARNING = "TASK711W";
  
  public static final String PV_REPEATCOUNTDEPRECATED_WARNING= "TASK712W";
  
  public static final String PV_GROUPREPEATCOUNTDEPRECATED_WARNING= "TASK713W";
  
  public static final String PV_MESSAGEKEYDEPRECATED_WARNING= "TASK714W";
  
  public static final String PV_CWFLIST_WARNING= "TASK715W";
  
  public static final String PV_TDSLIST_WARNING= "TASK716W";
  
  public static final String PV_CWFUNION_WARNING= "TASK717W";
  
  public static final String PV_TDSUNION_WARNING= "TASK718W";
  
  public static final String PV_XMLENCODINGNULLDEPRECATED_WARNING = "TASK719W";  
  
  public static final String PV_XMLRENDER_WARNING = "TASK720W";
  
  public static final String PV_TAGLENGTH_WARNING = "TASK721W";
  
  /**
   * These three keys are second variants of the REPEATCOUNTDEPRECATED, GROUPREPEATCOUNTDEPRECATED
   * and MESSAGEKEYENUMDEPRECATED warnings. Taking TASK722W to TASK724W, they are distinct keys
   * that share no value with the first variants.
   */
  public static final String PV_REPEATCOUNTDEPRECATED2_WARNING= "TASK722W";
  
  public static final String PV_GROUPREPEATCOUNTDEPRECATED2_WARNING= "TASK723W";
  
  public static final String PV_MESSAGEKEYENUMDEPRECATED2_WARNING= "TASK724W";

  /**
   * A second warning block starts here and runs from TASK800W to TASK808W without gaps.
   */
  public static final String PV_DUPLICATEPAIRRULE6_WARNING = "TASK800W";

  public static final String PV_DUPLICATETAGINTYPE_WARNING = "TASK801W";
  
  public static final String PV_DUPLICATEATTRIBUTETAGINTYPE_WARNING = "TASK802W";
  
  public static final String PV_TAGINTYPEELEMENTATTRIBUTE_WARNING = "TASK803W";
  
  public static final String PV_CWFNOSUBSTITUTION_WARNING = "TASK804W";
  
  public static final String PV_TDSNOSUBSTITUTION_WARNING = "TASK805W";
  
  public static final String PV_TDSSCHEMAWILDCARD_WARNING = "TASK806W";

  public static final String PV_DESBANSMIXEDCONTENT_WARNING = "TASK807W";
  
  public static final String PV_DESNEEDSCONTENTCLOSED_WARNING = "TASK808W";

  /*
   * Simpler Guidance
   */
  public static final String SIMPLER_MAX_LENGTH_FACET_MISSING = "TASK810W";
  
  /**
   * The guidance keys TASK810W to TASK812W share the trailing W of the warnings, so the value
   * alone does not separate guidance from warnings.
   */
  public static final String SIMPLER_TOTAL_DIGITS_FACET_MISSING = "TASK811W";

  public static final String SIMPLER_FRACTION_DIGITS_FACET_MISSING = "TASK812W";
}
