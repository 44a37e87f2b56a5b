/*
 * String and int constants shared by the iSeries collectors: resource kind tags, COBOL, CL and RPG
 * keywords and relationship labels, parser command strings, RPG parse attribute names, language
 * codes and object type names. Fields declared in an interface are implicitly public static final,
 * so those written without these modifiers are constants too. Several values repeat under
 * different names, so code comparing against these constants cannot tell such names apart by
 * value.
 */
package com.ibm.etools.iseries.application.collector.util;

/**
 * Constants shared by the iSeries collectors and the COBOL, CL and RPG parsing code.
 */
public interface IISeriesCollectorConstants 
{
  public static final String copyright = "(c) Copyright IBM Corporation 2006.";  //$NON-NLS-1$

  /**
   * Three resource kind tags; each value is compared as a plain string.
   */
  public String PROJECT_MEMBER_TYPE = "PROJECT-MEMBER"; //$NON-NLS-1$
  public String MEMBER_TYPE = "MEMBER"; //$NON-NLS-1$
  public String IFS_FILE_TYPE = "FILE"; //$NON-NLS-1$
    
  public String CALL_KEYWORD = "CALL"; //$NON-NLS-1$
  
  /**
   * "*LIBL" is the IBM i special value for the library list, used instead of a named library.
   */
  public String LIBRARY_LIST = "*LIBL"; //$NON-NLS-1$
  
  public String PROCEDURE_TYPE = "PROCEDURE"; //$NON-NLS-1$
  public String SUBROUTINE_TYPE = "SUBROUTINE"; //$NON-NLS-1$
  public String PROGRAM_NAME = "PROGRAM NAME"; //$NON-NLS-1$

  public String ILE_COBOL_PARSER_QUERY = "parser"; //$NON-NLS-1$
  public String ILE_COBOL_PARSER_PARSE = "parse all"; //$NON-NLS-1$
  
  /**
   * Five underscore characters.
   */
  public String LAYOUTBLANKS = "_____"; //$NON-NLS-1$

  public String BLANK = " "; //$NON-NLS-1$
  
  public String ASTERIX = "*"; //$NON-NLS-1$
  public String HYPHEN = "-"; //$NON-NLS-1$
  
  public String PROGRAMID_KEYWORD = "PROGRAM-ID"; //$NON-NLS-1$
  public String PROCEDURE_SUBTYPE = "COBOL"; //$NON-NLS-1$
  
  /**
   * "(procedure-name)" is literal text inside the label; nothing here substitutes a real name into
   * it.
   */
  public String PERFORM_RELATIONSHIP = "PERFORM (procedure-name)"; //$NON-NLS-1$
  public String PERFORM_KEYWORD = "PERFORM"; //$NON-NLS-1$
  
  /**
   * Both spellings of the COBOL range keyword are listed, so a check for one must also accept the
   * other.
   */
  public String THROUGH_KEYWORD = "THROUGH"; //$NON-NLS-1$
  public String THRU_KEYWORD = "THRU"; //$NON-NLS-1$
  
  public String PERFORM_END_RELATIONSHIP = "End of range of (PERFORM) thru (procedure-name)"; //$NON-NLS-1$
  public String START_THRU_RELATIONSHIP = "Start of range of THROUGH/THRU (procedure-name)"; //$NON-NLS-1$
  public String END_THRU_RELATIONSHIP = "End of range of THROUGH/THRU (procedure-name)"; //$NON-NLS-1$
  
  /**
   * QCBLLESRC and QLBLSRC are the customary IBM i source file names for ILE and OPM COBOL.
   */
  public String DEFAULT_FILE = "QCBLLESRC"; //$NON-NLS-1$
  public String DEFAULT_OPM_FILE = "QLBLSRC"; //$NON-NLS-1$
  
  /**
   * These match the ':' and '.' separators that CollectorHelper.getRSELocation puts into
   * locations.
   */
  public String LOCATION_DELIMITER = ":"; //$NON-NLS-1$
  public String PROFILE_DELIMITER = "."; //$NON-NLS-1$
  public String PERIOD = "."; //$NON-NLS-1$

  public String DECLARATIVES_KEYWORD = "DECLARATIVES"; //$NON-NLS-1$
  public String DECLARATIVES_PROCEDURE_TYPE = "DECLARATIVES PROCEDURE"; //$NON-NLS-1$
  
  public String END_KEYWORD = "END"; //$NON-NLS-1$
  
  public String COBOL_COPY = "COPY"; //$NON-NLS-1$
  public String COPY_DD = "DD"; //$NON-NLS-1$
  public String COPY_DDS = "DDS"; //$NON-NLS-1$
  public String COPY_DDSR = "DDSR"; //$NON-NLS-1$
  public String COPY_DDR = "DDR"; //$NON-NLS-1$
  public String COPY_OF_TRIM = "OF"; //$NON-NLS-1$
  /**
   * The padded forms match the word only when surrounded by blanks inside a line; the trimmed
   * forms compare against single tokens.
   */
  public String COPY_OF = " OF "; //$NON-NLS-1$
  public String COPY_IN = " IN "; //$NON-NLS-1$
  public String COPY_IN_TRIM = "IN"; //$NON-NLS-1$
  
  public String COBOL_AREAA = "areaA"; //$NON-NLS-1$
  public String COBOL_AREAB = "areaB"; //$NON-NLS-1$
  public String COBOL_DIVISION = "division"; //$NON-NLS-1$
  public String COBOL_SECTION = "section"; //$NON-NLS-1$
  
  //ILECobol Parser Constants
  public String ILE_COBOL_PARSER = "ILEcobolSqlCics"; //$NON-NLS-1$
  /**
   * Complete command strings with the parser class name and arguments written out; they are used
   * whole, so their text must stay exact.
   */
  public String ILE_COBOL_PARSER_SET = "set updateProfile.parser com.ibm.etools.iseries.editor.ISeriesEditorCobolILESqlCicsParser"; //$NON-NLS-1$
  public String ILE_COBOL_PARSER_UPDATEPROFILE = "updateProfile"; //$NON-NLS-1$
  public String ILE_COBOL_PARSER_SET_SEQUENCE = "set sequenceNumbers 1 6 7 6"; //$NON-NLS-1$
  
  /*CL Constants*/
  public String ILE_CL_PARSER = "cl"; //$NON-NLS-1$
  public String ILE_CL_PARSER_SET = "set updateProfile.parser com.ibm.etools.iseries.editor.ISeriesEditorCLParser"; //$NON-NLS-1$
  public String ILE_CL_PARSER_UPDATEPROFILE = "updateProfile"; //$NON-NLS-1$
  /**
   * Same value as SUBROUTINE_TYPE.
   */
  public String CL_SUBR = "SUBROUTINE"; //$NON-NLS-1$
  public String CL_INCLUDE = "INCLUDE"; //$NON-NLS-1$
  public String CL_CALL_KEYWORDS = "CALLKEYWORDS"; //$NON-NLS-1$
  public String CL_PGM_KEYWORDS = "PGMKEYWORDS"; //$NON-NLS-1$
  
  /**
   * Both CL subtypes have the same value as OPMCL_LANGUAGE and CL_LANGUAGE.
   */
  public String CL_SUBROUTINE_SUBTYPE="CL"; //$NON-NLS-1$
  public String CL_PROCEDURE_SUBTYPE="CL"; //$NON-NLS-1$
  
  /**
   * Marker name for a procedure reported as undefined.
   */
  public String RPGLE_PV_UNDEFINED_PROC = "**UNDEF**"; //$NON-NLS-1$
  
  /**
   * Attribute and node names; every value in this group is lowercase except XREF_REF, Native and
   * IFS.
   */
  public String RPGLE_PV_XREF_REF = "XREF_REF"; //$NON-NLS-1$
  public String RPGLE_PV_REFLINEACTUALSRC_ATTR = "reflineactualsrc"; //$NON-NLS-1$
  public String RPGLE_PV_MEMBER_ATTR = "member"; //$NON-NLS-1$
  public String RPGLE_PV_LIBRARY_ATTR = "library"; //$NON-NLS-1$
  
  public String RPGLE_PV_COPY_MEMBERS_NODE = "copy_members"; //$NON-NLS-1$
  public String RPGLE_PV_LINENOENDSR_ATTR = "linenoendsr"; //$NON-NLS-1$
  public String RPGLE_PV_LINENOBEGSR_ATTR = "linenobegsr"; //$NON-NLS-1$
  public String RPGLE_PV_SRCIDBEGSR_ATTR = "srcidbegsr"; //$NON-NLS-1$
  public String RPGLE_PV_SRCIDBEGIN_ATTR = "srcidbegin"; //$NON-NLS-1$
  public String RPGLE_PV_SRCIDENDSR_ATTR = "srcidendsr"; //$NON-NLS-1$
  public String RPGLE_PV_SRCIDEND_ATTR = "srcidend"; //$NON-NLS-1$
  
  public String RPGLE_PV_BOUND_PROCEDURES = "bound_procedures"; //$NON-NLS-1$
  
  public String RPGLE_PV_DIRECTIVELINENO = "directivelineno"; //$NON-NLS-1$
  public String RPGLE_PV_DIRECTIVESRCID = "directivesrcid"; //$NON-NLS-1$
  public String RPGLE_PV_LINENOACTUALSRCBEGIN = "linenoactualsrcbegin"; //$NON-NLS-1$
  public String RPGLE_PV_LINENOACTUALSRCEND = "linenoactualsrcend"; //$NON-NLS-1$
  public String RPGLE_PV_PATH_ATTR = "path"; //$NON-NLS-1$
  public String RPGLE_PV_IFDIRECTIVEUSED = "ifdirectiveused"; //$NON-NLS-1$
  public String RPGLE_PV_NATIVE = "Native"; //$NON-NLS-1$
  public String RPGLE_PV_IFS = "IFS"; //$NON-NLS-1$
  public String RPGLE_INZSR = "*INZSR"; //$NON-NLS-1$
  public String RPGLE_PSSR = "*PSSR"; //$NON-NLS-1$
  
  /**
   * The value -1 marks an RPG end position as unknown.
   */
  public int RPGLE_ENDPOSITION_UNKNOWN = -1;
  public String RPGLE_SUBTYPE = "RPG"; //$NON-NLS-1$
  
  /**
   * Property name whose value is the text "hostname".
   */
  public String DUMMY_SOURCE_CONTAINER_CONNECTION_PRPFILE = "hostname"; //$NON-NLS-1$
    
  /**
   * Language codes; OPMRPG_LANGUAGE shares the value "RPG" with RPG_LANGUAGE and RPGLE_SUBTYPE.
   */
  public static final String C_LANGUAGE = "C"; //$NON-NLS-1$
  public static final String CPP_LANGUAGE = "C++"; //$NON-NLS-1$
  public static final String ILERPG_LANGUAGE = "RPGLE"; //$NON-NLS-1$
  public static final String ILECL_LANGUAGE = "CLLE"; //$NON-NLS-1$
  public static final String ILECOBOL_LANGUAGE ="CBLLE"; //$NON-NLS-1$
  public static final String PLX_LANGUAGE="PLX"; //$NON-NLS-1$
  public static final String OPMRPG_LANGUAGE = "RPG"; //$NON-NLS-1$
  public static final String OPMCOBOL_LANGUAGE ="CBL";  //$NON-NLS-1$
  public static final String OPMCL_LANGUAGE = "CL"; //$NON-NLS-1$
  public static final String JAVA_LANGUAGE = "Java"; //$NON-NLS-1$
  
  /**
   * Language family names, used where the ILE and OPM variants are not told apart.
   */
  public static final String UNKNOWN_LANGUAGE = "UNKNOWN"; //$NON-NLS-1$
  public static final String COBOL_LANGUAGE = "COBOL"; //$NON-NLS-1$
  public static final String RPG_LANGUAGE = "RPG"; //$NON-NLS-1$
  public static final String CL_LANGUAGE = "CL"; //$NON-NLS-1$
  
  /**
   * IBM i object type names, each beginning with an asterisk, for programs, service programs and
   * modules.
   */
  public static final String TYPE_PGM = "*PGM"; //$NON-NLS-1$
  public static final String TYPE_SRVPGM = "*SRVPGM"; //$NON-NLS-1$
  public static final String TYPE_MODULE = "*MODULE"; //$NON-NLS-1$
   
} //End of Interface
